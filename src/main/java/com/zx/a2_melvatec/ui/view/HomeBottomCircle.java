/*
 * Bottom circle button whose icon shows either a mode-select look or the current network-mode
 * icon, and whose label switches between selected and unselected text. setCheck(true) sets the
 * selected label and leaves the icon to showCurrentMode. showSwitchMode stores the flag that
 * showCurrentMode reads and then redraws. The label and icon views are found only in the
 * two-argument constructor, which the one-argument constructor calls, so both constructors prepare
 * every method.
 */
package com.zx.a2_melvatec.ui.view;

import app.util.CommonUtils;
import app.util.ConfigLock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.a2_melvatec.R;

import androidx.annotation.Nullable;

public class HomeBottomCircle extends LinearLayout {

    TextView mTvHome;
    ImageView mIvMode;
    private boolean isShowModeSelect;//是否显示模式选择
    public HomeBottomCircle(Context context) {
        this(context,null);
    }

    public boolean isShowSelect() {
        return isShowModeSelect;
    }

    public void setCheck(boolean isCheck) {
        // 仅获取并释放配置锁，作为同步屏障
        synchronized (ConfigLock.class) {
        }
        // The unchecked branch sets the icon directly, with no animation, and ignores the
        // mode-select flag.
        if (isCheck) {
            mTvHome.setText(R.string.co_mode_cur);
            mTvHome.setTextColor(getResources().getColor(R.color.textColor));
            showCurrentMode();

        } else {
            mTvHome.setText(R.string.main_button_text_unselected);
            mTvHome.setTextColor(getResources().getColor(R.color.main_tab_text_color));
            mIvMode.setImageResource(R.mipmap.ic_mode_select);
            mIvMode.setBackgroundResource(R.drawable.circle_shape_bg_bottom_mode);
        }
    }
    public void showCurrentMode() {
        // 仅获取并释放配置锁，作为同步屏障
        synchronized (ConfigLock.class) {
        }
        // The select state plays the enlarge animation and the mode state plays the backward one.
        // Both use an overshoot interpolator, so the icon briefly passes its end scale.
        if (isShowModeSelect) {
            mIvMode.setImageResource(R.mipmap.ic_home_bottom_select);
            mIvMode.setBackgroundResource(R.drawable.circle_shape_bg_bottom_select);
            Animation animationo = AnimationUtils.loadAnimation(getContext(), R.anim.icon_enlarge);
            animationo.setInterpolator(new OvershootInterpolator());
            mIvMode.startAnimation(animationo);
        } else {
            // Each mode code maps to an image resource; any code other than 1, 3, 12 or 13 falls
            // to the default, so mode 4 gets the default icon.
            int mode = CommonUtils.getNetModeCode();
            mIvMode.setBackgroundResource(R.mipmap.circle_shape_bg_transparent);
            int resId;
            // 按当前网络模式选择图标
            switch (mode) {
                case 1:
                    resId = 2131624009;
                    break;
                case 3:
                    resId = 2131624010;
                    break;
                case 12:
                    resId = 2131624013;
                    break;
                case 13:
                    resId = 2131624011;
                    break;
                default:
                    resId = 2131624014;
                    break;
            }
            mIvMode.setImageResource(resId);
            Animation animationo = AnimationUtils.loadAnimation(getContext(), R.anim.icon_enlarge_backward);
            animationo.setInterpolator(new OvershootInterpolator());
            mIvMode.startAnimation(animationo);
        }
    }

    public void  showSwitchMode(boolean isShowSwitchMode ){
        // The flag is stored before the redraw so that showCurrentMode sees the new value.
        isShowModeSelect=isShowSwitchMode;
        // 仅获取并释放配置锁，作为同步屏障
        synchronized (ConfigLock.class) {
        }
        showCurrentMode();
    }

    public HomeBottomCircle(Context context,  @Nullable  AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_homepage_bottombutton, this, true);
         mIvMode=findViewById(R.id.iv_mode);
         mTvHome=findViewById(R.id.tv_home);


    }





}
