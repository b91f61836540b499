/*
 * Lists the token entries of the MoreDevices record held in ServiceLocator and shows its
 * online-limit notice. The notice is orange with a title for SVIP records and red without a title
 * otherwise. How the screen ends decides what goes on the event bus: confirmVerifyOnline posts a
 * VerifyOnline with verify 0 and skips cleanup, while any other exit, such as the close button,
 * lets onDestroy post CleanUserInfo.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.login.MoreDevices;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.VerifyOnline;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.DeviceLoginAdapter;

import app.util.AppUtils;
import app.util.ServiceLocator;

import event.EventBus;

public class MoreLoginDialog extends BaseDialog
{
    @BindView(R.id.more_login_rl)
    protected RecyclerView moreLoginRl;
    @BindView(R.id.const_tag)
    ConstraintLayout constTag;
    @BindView(R.id.iv_tag_icon)
    ImageView ivTagIcon;
    @BindView(R.id.tv_tag_title)
    TextView tvTagTitle;
    @BindView(R.id.tv_tag_desc)
    TextView tvTagDesc;

    /**
     * Stays true unless confirmVerifyOnline runs, so every other way of closing the screen
     * triggers the CleanUserInfo post in onDestroy.
     */
    public boolean needCleanUserInfo = true;

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_more_login;
    }

    @Override
    public void setDimAmount(float amount)
    {
        // The requested amount is ignored; the dim is always 0.9.
        super.setDimAmount(0.9f);
    }

    @Override
    public void initView(View rootView)
    {

        MoreDevices moreDevices = ServiceLocator.resolve(MoreDevices.class);

        DeviceLoginAdapter userLineAdapter =
                new DeviceLoginAdapter(R.layout.item_device_login, moreDevices.getUserTokenList(), this);
        moreLoginRl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        moreLoginRl.setAdapter(userLineAdapter);
        String tipsContent = moreDevices.getOnlineLimitContent();

        // SVIP uses an orange background and a lighter orange description, with title and icon
        // shown. Others get red for both colours, with title and icon hidden.
        if (moreDevices.isSvip())
        {
            showOnlineLimitTag(moreDevices.getOnlineLimitTitle(), tipsContent, R.mipmap.dev_limit_hint
                                                                                     , R.drawable
                                                                                               .shape_dialog_devlimit_orange_bg
                                                                                     , R.color.text_orange
                                                                                     , R.color.text_orange_light
                                                                                     , false);
        }
        else
        {
            showOnlineLimitTag(moreDevices.getOnlineLimitTitle(), tipsContent, R.mipmap.time_limit_hint
                                                                                     , R.drawable
                                                                                               .shape_dialog_devlimit_bg
                                                                                     , R.color.text_red, R.color.text_red
                                                                                     , true);

        }


    }

    @OnClick({R.id.close_iv})
    public void onViewClicked(View view)
    {
        // Only the close button is bound. It finishes without clearing needCleanUserInfo, so
        // onDestroy posts CleanUserInfo.
        switch (view.getId())
        {
            case R.id.close_iv:
                finish();
                break;

        }
    }

    public void confirmVerifyOnline()
    {

        // Reuses the VerifyOnline instance held in ServiceLocator, setting verify to 0 before
        // posting it. The flag is cleared before finish, so onDestroy skips cleanup.
        VerifyOnline verifyOnline = ServiceLocator.resolve(VerifyOnline.class);
        verifyOnline.setVerify(0);
        EventBus.Holder.getInstance().post(verifyOnline);
        needCleanUserInfo = false;
        finish();
    }


    /**
     * 限制登陆数量弹窗
     */
    public final void showOnlineLimitTag(String title, String content, int logo, int bg, int color1, int color2, boolean hideTitle)
    {
        // color1 colours the title and is passed to the highlight call; color2 is the
        // description's base colour. With hideTitle true, the title and logo arguments are not
        // used and the description is centred in bold.
        constTag.setBackgroundResource(bg);

        if (!hideTitle)
        {

            ivTagIcon.setImageResource(logo);
            tvTagTitle.setText(title);
            tvTagTitle.setTextColor(getColor(color1));
            tvTagTitle.setVisibility(View.VISIBLE);
            ivTagIcon.setVisibility(View.VISIBLE);
            tvTagDesc.setGravity(Gravity.START);
        }
        else
        {
            tvTagTitle.setVisibility(View.GONE);
            ivTagIcon.setVisibility(View.GONE);
            tvTagDesc.setGravity(Gravity.CENTER);
            tvTagDesc.setTypeface(Typeface.DEFAULT_BOLD);
        }

        tvTagDesc.setTextColor(getColor(color2));

        AppUtils.setHighlightedText(this, tvTagDesc, content, color1);

    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Posted after super.onDestroy, and only when the screen did not end through
        // confirmVerifyOnline.
        if (needCleanUserInfo)
        {
            EventBus.Holder.getInstance().post(new CleanUserInfo());
        }

    }


}
