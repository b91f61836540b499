/*
 * Fills membership UI from lists of VipInfoBean: the speed-mode header, the navigation drawer
 * header and coloured tag TextViews. It also has helpers that reorder the VIP list and build
 * default tag lists. headStatus and sideHeadStatus both sort the caller's list in place and take
 * its second entry when there are two or more. They then parse that entry's end time and pass it
 * with the current time to DateCalculationUtils.returnShowDate, whose entries 0 and 1 pick the day
 * or hour wording.
 */
package com.zx.a2_melvatec.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserConfigVersionBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ViewStatusHelpUtils {
    private static final int days = 0;
    private static final int hours = 1;
    private static final int minutes = 2;

    /**
     * Views are looked up before the empty check, and an empty list returns with them unchanged.
     * Collections.sort reorders the caller's own list by the bean's natural ordering, so later
     * readers see the sorted order.
     */
    public static void headStatus(Context mContext, List<BaseUserInfo.VipInfoBean> infos, ViewGroup headLayout, UserConfigVersionBean.UserParamBean userParamBean) {

        ImageView memberLogo = (ImageView) headLayout.findViewById(R.id.speedmode_member_logo_iv);//会员标签
        TextView memberInfo = (TextView) headLayout.findViewById(R.id.speedmode_member_info_tv);//会员信息
        TextView speedDay = (TextView) headLayout.findViewById(R.id.speedmode_spped_day_tv);

        if (infos.size() == 0) {
            return;
        }

        memberInfo.setVisibility(View.VISIBLE);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Collections.sort(infos);
        BaseUserInfo.VipInfoBean infoBean;
        if (infos.size() > 1) {
            infoBean = infos.get(1);
        } else {
            infoBean = infos.get(0);
        }
        Date endDate = null;
        Date nowDate = new Date();
        try {
            // The end time must match yyyy-MM-dd HH:mm:ss and is moved two minutes earlier. On a
            // parse failure endDate stays null and is still passed to returnShowDate.
            endDate = format.parse(infoBean.getEndTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            calendar.add(Calendar.MINUTE, -2);
            endDate = calendar.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int[] dates = DateCalculationUtils.returnShowDate(nowDate, endDate);

        // White is the base colour, and the gold span below overrides only part of the text.
        memberInfo.setTextColor(mContext.getResources().getColor(R.color.white));
        if (2 == infoBean.getGrade()) {
            memberLogo.setImageResource(R.mipmap.svip);
            SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.svip));
            String prefix = mContext.getResources().getString(R.string.svip_firset);
            String text = mContext.getResources().getString(R.string.svip);
            // The gold span runs from the end of the prefix string to the end of the full string.
            // For example, a 4-character prefix in a 10-character text colours characters 4 to 9.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorGold)), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            memberInfo.setText(spannableString);

            String dateStr;
            // Seven or more days and one to six days use the same leftdays text. With no whole
            // days left, an hour count of 0 or more shows lefthours, and a negative count clears
            // the text.
            if (dates[0] >= 7) {
                dateStr = String.format(mContext.getResources().getString(R.string.leftdays), String.valueOf(dates[0]));
            } else if (dates[0] > 0) {
                dateStr = String.format(mContext.getResources().getString(R.string.leftdays), String.valueOf(dates[0]));
            } else if (dates[1] >= 0) {
                dateStr = String.format(mContext.getResources().getString(R.string.lefthours), String.valueOf(dates[1]));
            } else {
                dateStr = "";
            }
            speedDay.setText(dateStr);
            speedDay.setVisibility(View.VISIBLE);
        } else {
            // Any grade other than 2 shows the silver logo and hides the remaining-time line.
            memberLogo.setImageResource(R.mipmap.silver_small);

            String str = String.format(mContext.getResources().getString(R.string.success_speed), infoBean.getSpeedUpDays());
            SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.distinguished));
            String prefix = mContext.getResources().getString(R.string.distinguished_first);
            String text = mContext.getResources().getString(R.string.distinguished);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorGold)), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            memberInfo.setText(spannableString);
            speedDay.setVisibility(View.GONE);
        }
    }

    /**
     * The casts check that the found views are a LinearLayout and a RelativeLayout, and a view of
     * another type throws ClassCastException.
     */
    public static void headStatusDynamicLayout(ViewGroup headLayout) {
        ((LinearLayout) headLayout.findViewById(R.id.speedmode_spped_recharge_tv)).setVisibility(View.GONE);
        ((RelativeLayout) headLayout.findViewById(R.id.speedmode_member_info_add_rl)).setVisibility(View.GONE);
    }

    public static ViewGroup.LayoutParams createParentLayout() {
        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width and height wrap content, with a 5dp end margin converted to pixels by
        // CommonUtils.dp2px.
        parentLayoutParams.setMarginEnd(CommonUtils.dp2px(5));
        return parentLayoutParams;
    }

    public static TextView createTagView(BaseUserInfo.TagInfoBean tagBean, Context mContext) {
        GradientDrawable drawable = new GradientDrawable();//创建drawable
        // Corner radius and padding are raw pixels, while setTextSize(10f) is in sp. An empty tag
        // colour falls back to #CDAA7D. A non-empty one must be a format Color.parseColor accepts,
        // such as #RRGGBB, or it throws IllegalArgumentException.
        drawable.setCornerRadius(10);
        TextView tagTV = new TextView(mContext);
        tagTV.setGravity(Gravity.CENTER);
        tagTV.setTextColor(mContext.getResources().getColor(R.color.white));
        if (CommonUtils.isEmpty(tagBean.getColor())) {
            drawable.setColor(Color.parseColor("#CDAA7D"));
        } else {
            drawable.setColor(Color.parseColor(tagBean.getColor()));
        }
        tagTV.setBackgroundDrawable(drawable);
        tagTV.setPadding(10, 10, 10, 10);
        tagTV.setText(tagBean.getTagName());

        tagTV.setTextSize(10f);
        return tagTV;
    }

    public static void sideHeadStatus(NavigationView view, Context mContext, List<BaseUserInfo.VipInfoBean> vipInfoBeans) {
        // Every view comes from header view 0, which must exist and contain these ids.
        ImageView avatarLoginIv = (ImageView) view.getHeaderView(0).findViewById(R.id.nav_header_login_avatar_iv);//头像
        LinearLayout twoButton = (LinearLayout) view.getHeaderView(0).findViewById(R.id.nav_header_two_button_ll);//两个button
        LinearLayout oneButton = (LinearLayout) view.getHeaderView(0).findViewById(R.id.nav_header_one_button_ll);//续购button
        Button renewalButton = (Button) view.getHeaderView(0).findViewById(R.id.nav_header_login_renewal_tv);//续购
        ImageView avatarLabelIv = (ImageView) view.getHeaderView(0).findViewById(R.id.nav_header_login_avatar_label_iv);//标签
        TextView avatarStatusTv = (TextView) view.getHeaderView(0).findViewById(R.id.nav_header_login_status_tv);//状态

        renewalButton.setText(mContext.getResources().getString(R.string.person));

        // An empty list gives the logged-out look: avatar_logout, the notloggedin text and the
        // two-button row.
        if (vipInfoBeans.size() == 0) {
            avatarLabelIv.setVisibility(View.GONE);
            avatarLoginIv.setImageResource(R.mipmap.avatar_logout);
            avatarStatusTv.setText(mContext.getResources().getString(R.string.notloggedin));
            avatarStatusTv.setVisibility(View.VISIBLE);
            twoButton.setVisibility(View.VISIBLE);
            oneButton.setVisibility(View.GONE);
            return;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatDay = new SimpleDateFormat(mContext.getResources().getString(R.string.date_day));
        Collections.sort(vipInfoBeans);
        BaseUserInfo.VipInfoBean infoBean;
        if (vipInfoBeans.size() > 1) {
            infoBean = vipInfoBeans.get(1);
        } else {
            infoBean = vipInfoBeans.get(0);
        }

        // Grade 1 shows the vip tag and one button and returns before any end-time parsing, so its
        // expiry is not checked here.
        if (infoBean.getGrade() == 1) {//普通会员
            avatarLabelIv.setVisibility(View.VISIBLE);
            avatarLabelIv.setImageResource(R.mipmap.viptag);

            avatarLoginIv.setImageResource(R.mipmap.avatar_login);

            avatarStatusTv.setVisibility(View.GONE);

            twoButton.setVisibility(View.GONE);
            oneButton.setVisibility(View.VISIBLE);
            return;
        }


        avatarLoginIv.setImageResource(R.mipmap.avatar_login);

        Date endDate = null;
        Date nowDate = new Date();
        try {
            // The end time is moved 30 seconds earlier. An unparsable or null end time leaves
            // endDate null, which leads into the expired branch below.
            endDate = format.parse(infoBean.getEndTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            calendar.add(Calendar.SECOND, -30);
            endDate = calendar.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Expired means the adjusted end time is not after now, so an end time only 20 seconds
        // ahead already counts as expired.
        if (endDate == null || !endDate.after(nowDate)) {
            avatarLabelIv.setVisibility(View.GONE);
            avatarStatusTv.setText(mContext.getResources().getString(R.string.gold_membership_nodays));
            avatarStatusTv.setVisibility(View.VISIBLE);
            avatarStatusTv.setTextColor(mContext.getResources().getColor(R.color.colorPurpleLight));
            oneButton.setVisibility(View.VISIBLE);
            twoButton.setVisibility(View.GONE);
            avatarLoginIv.setImageResource(R.mipmap.avatar_login);
            return;
        }

        avatarLabelIv.setVisibility(View.VISIBLE);
        twoButton.setVisibility(View.GONE);
        oneButton.setVisibility(View.VISIBLE);
        avatarStatusTv.setVisibility(View.VISIBLE);

        String svip = mContext.getResources().getString(R.string.goldmember);
        avatarLabelIv.setImageResource(R.mipmap.sviptag);


        int[] dates = DateCalculationUtils.returnShowDate(nowDate, endDate);
        // Seven or more days shows the end date in the date_day pattern in light purple, and one
        // to six days shows the day count in orange. Otherwise the hours and dates[2] are shown.
        // If dates[1] is negative, no branch runs and the status text keeps its earlier content.
        if (dates[0] >= 7) {
            avatarStatusTv.setText(String.format(mContext.getResources().getString(R.string.noexpired),
                    svip,
                    formatDay.format(endDate)));
            avatarStatusTv.setTextColor(mContext.getResources().getColor(R.color.colorPurpleLight));
        } else if (dates[0] > 0) {
            avatarStatusTv.setText(String.format(mContext.getResources().getString(R.string.expireddate),
                    svip,
                    String.valueOf(dates[0])));
            avatarStatusTv.setTextColor(mContext.getResources().getColor(R.color.colororange));
        } else if (dates[1] >= 0) {
            avatarStatusTv.setText(String.format(mContext.getResources().getString(R.string.expireddefinite),
                    svip,
                    String.valueOf(dates[1])
                    , String.valueOf(dates[2])
            ));
            avatarStatusTv.setTextColor(mContext.getResources().getColor(R.color.colororange));
        }
    }

    /**
     * Swaps the first two entries in place, and leaves lists with fewer than two entries as they
     * are.
     */
    public static void reverse(List<BaseUserInfo.VipInfoBean> tempList) {
        if (tempList.size() > 1) {
            BaseUserInfo.VipInfoBean tempInfo = tempList.get(0);
            tempList.set(0, tempList.get(1));
            tempList.set(1, tempInfo);
        }
    }

    /**
     * Moves the second entry to the front only if its grade is 2. For grades [1, 2] the list
     * becomes [2, 1], while [2, 1] or [1, 1] stay unchanged.
     */
    public static void goldMemberFirst(List<BaseUserInfo.VipInfoBean> tempList) {
        if (tempList.size() > 1) {
            BaseUserInfo.VipInfoBean tempInfo = tempList.get(0);
            if (tempList.get(1).getGrade() == 2) {
                tempList.set(0, tempList.get(1));
                tempList.set(1, tempInfo);
            }
        }
    }

    /**
     * Compares by reference, not by equals. If the first entry is activeVipConfig, the list needs
     * a second entry or get(1) throws IndexOutOfBoundsException. Otherwise the first entry is
     * returned, even when activeVipConfig is not in the list.
     */
    public static BaseUserInfo.VipInfoBean otherVipBean(List<BaseUserInfo.VipInfoBean> mvipInfoBeans, BaseUserInfo.VipInfoBean activeVipConfig) {
        if (mvipInfoBeans.get(0) == activeVipConfig) {
            return mvipInfoBeans.get(1);
        } else {
            return mvipInfoBeans.get(0);
        }
    }

    public static void resetHeadStatus(List<BaseUserInfo.VipInfoBean> vipInfos, ViewGroup headLayout) {
        if (vipInfos.size() == 0) {
            return;
        }
        ImageView memberLogo = (ImageView) headLayout.findViewById(R.id.speedmode_member_logo_iv);//会员标签
        TextView memberInfo = (TextView) headLayout.findViewById(R.id.speedmode_member_info_tv);//会员信息
        TextView speedDay = (TextView) headLayout.findViewById(R.id.speedmode_spped_day_tv);

    }

    public static boolean noLoginStatus() {
        // True only when both the stored login password and the third-party status are empty by
        // CommonUtils.isEmpty. Either one being set makes it false.
        return CommonUtils.isEmpty(MelvaTecApplication.getAppComponent().getDataManager().getLoginPassword()) && CommonUtils.isEmpty(MelvaTecApplication.getAppComponent().getDataManager().getThirdStatus());
    }

    public static BaseUserInfo resetBaseUserInfo(Context mContext) {
        // Builds a fresh BaseUserInfo whose only field set here is the login-and-register tag
        // list.
        BaseUserInfo baseUserInfo = new BaseUserInfo();
        baseUserInfo.setTagInfo(creatLoginAndRegisterInfo(mContext));
        return baseUserInfo;
    }

    private static List<BaseUserInfo.TagInfoBean> creatLoginAndRegisterInfo(Context mContext) {
        // The list holds the login tag first, then the register tag, and each tag uses one string
        // resource for both name and title.
        List<BaseUserInfo.TagInfoBean> list = new ArrayList<>();

        BaseUserInfo.TagInfoBean loginTag = new BaseUserInfo.TagInfoBean();
        loginTag.setColor("#37467D");
        loginTag.setTagName(mContext.getResources().getString(R.string.login));
        loginTag.setTagTitle(mContext.getResources().getString(R.string.login));

        BaseUserInfo.TagInfoBean registerTag = new BaseUserInfo.TagInfoBean();
        registerTag.setColor("#496CFF");
        registerTag.setTagName(mContext.getResources().getString(R.string.registered));
        registerTag.setTagTitle(mContext.getResources().getString(R.string.registered));

        list.add(loginTag);
        list.add(registerTag);

        return list;
    }

    public static void creatGoldMemberAgentTag(List<BaseUserInfo.TagInfoBean> tagInfo, Context mContext) {
        // Clears the caller's list in place and leaves a single understand_more tag, so the list
        // passed in must be mutable.
        tagInfo.clear();

        BaseUserInfo.TagInfoBean agentBean = new BaseUserInfo.TagInfoBean();
        agentBean.setColor("#FA5389");
        agentBean.setTagName(mContext.getResources().getString(R.string.understand_more));
        agentBean.setTagTitle(mContext.getResources().getString(R.string.understand_more));

        tagInfo.add(agentBean);
    }
}
