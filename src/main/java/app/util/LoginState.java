/*
 * Static helpers for the user's account display and login state, with no state of their own. Tag
 * helpers build tag data with fixed colors and turn a tag into a styled TextView. The two VIP
 * renderers sort the caller's membership list in place. They use the entry at index 1 when there
 * are two or more, move its parsed end time slightly earlier, and choose text from
 * TimeUtils.splitDuration. Most of the login checks derive from hasNoLocalCredentials, which reads
 * two keys from shared preferences. The account-type checks read the user info held by the
 * application's data manager.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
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

public class LoginState {
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_VIP = 1;
    public static final int STATUS_SVIP = 2;

    /**
     * Replaces the caller's list contents rather than appending: any earlier tags are dropped,
     * leaving exactly one tag whose name and title come from the same string resource.
     */
    public static void setDefaultTag(List<BaseUserInfo.TagInfoBean> outList, Context context) {
        outList.clear();
        BaseUserInfo.TagInfoBean item = new BaseUserInfo.TagInfoBean();
        item.setColor("#FA5389");
        item.setTagName(context.getResources().getString(R.string.batman_s680));
        item.setTagTitle(context.getResources().getString(R.string.batman_s680));
        outList.add(item);
    }

    /**
     * Returns a new two-element list in a fixed order; createDefaultUserInfo uses it for the
     * placeholder user's tags.
     */
    public static List<BaseUserInfo.TagInfoBean> createDefaultTags(Context context) {
        List<BaseUserInfo.TagInfoBean> tags = new ArrayList<>();
        BaseUserInfo.TagInfoBean batman = new BaseUserInfo.TagInfoBean();
        batman.setColor("#37467D");
        batman.setTagName(context.getResources().getString(R.string.batman_s20));
        batman.setTagTitle(context.getResources().getString(R.string.batman_s20));
        BaseUserInfo.TagInfoBean online = new BaseUserInfo.TagInfoBean();
        online.setColor("#496CFF");
        online.setTagName(context.getResources().getString(R.string.batman_s300));
        online.setTagTitle(context.getResources().getString(R.string.batman_s300));
        tags.add(batman);
        tags.add(online);
        return tags;
    }

    public static ViewGroup.LayoutParams createTagLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds a 5 dp end margin, converted through AppUtils.dpToPx, so tags laid out in a row are
        // spaced apart.
        params.setMarginEnd(AppUtils.dpToPx(5.0f));
        return params;
    }

    public static TextView createTagView(BaseUserInfo.TagInfoBean tagInfo, Context context) {
        GradientDrawable bg = new GradientDrawable();
        // The corner radius here and the padding below are raw pixels, while the text size of 10
        // is in sp.
        bg.setCornerRadius(10.0f);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        // A blank or null color falls back to a fixed color; a non-blank string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (AppUtils.isBlankOrNull(tagInfo.getColor())) {
            bg.setColor(Color.parseColor("#CDAA7D"));
        } else {
            bg.setColor(Color.parseColor(tagInfo.getColor()));
        }
        textView.setBackgroundDrawable(bg);
        textView.setPadding(10, 10, 10, 10);
        textView.setText(tagInfo.getTagName());
        textView.setTextSize(10.0f);
        return textView;
    }

    /**
     * Swaps the first two entries only when the second has grade 2, e.g. [grade 1, grade 2]
     * becomes [grade 2, grade 1], while [grade 2, grade 1] stays as it is; lists shorter than two
     * are left unchanged.
     */
    public static void swapVipIfGradeTwo(List<BaseUserInfo.VipInfoBean> vipList) {
        if (vipList.size() > 1) {
            BaseUserInfo.VipInfoBean first = vipList.get(0);
            if (vipList.get(1).getGrade() == 2) {
                vipList.set(0, vipList.get(1));
                vipList.set(1, first);
            }
        }
    }

    public static void updateVipBadge(Context context, List<BaseUserInfo.VipInfoBean> vipList, ViewGroup header, UserConfigVersionBean.UserParamBean userParam) {
        ImageView badge = header.findViewById(R.id.svipSign);
        TextView tvTitle = header.findViewById(R.id.textSvipTitle);
        TextView tvTime = header.findViewById(R.id.textTime);
        // The views are looked up before this check, but an empty list returns without changing
        // any of them.
        if (vipList.size() == 0) {
            return;
        }
        tvTitle.setVisibility(View.VISIBLE);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Sorts the caller's list in place by the natural ordering of VipInfoBean, so the caller
        // sees the new order afterwards.
        Collections.sort(vipList);
        // With two or more entries, the sorted entry at index 1 is shown rather than index 0; a
        // single entry is used directly.
        BaseUserInfo.VipInfoBean vip = (vipList.size() > 1) ? vipList.get(1) : vipList.get(0);
        Date now = new Date();
        Date endTime = null;
        try {
            // The end time is parsed in the device's default time zone; if parsing fails, the
            // exception is printed and endTime stays null when it reaches splitDuration.
            endTime = fmt.parse(vip.getEndTime());
            // end two minutes early
            Calendar cal = Calendar.getInstance();
            cal.setTime(endTime);
            // An end time of 10:00:00 is treated as 09:58:00.
            cal.add(Calendar.MINUTE, -2);
            endTime = cal.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int[] diff = TimeUtils.splitDuration(now, endTime);
        tvTitle.setTextColor(context.getResources().getColor(R.color.white));
        // Grade 2 shows the SVIP badge and the remaining time; any other grade shows the trial
        // badge and hides the time line.
        if (2 == vip.getGrade()) {
            badge.setImageResource(R.mipmap.ic_qf_svip);
            String text = context.getResources().getString(R.string.batman_s152);
            String highlight = context.getResources().getString(R.string.batman_s137);
            String prefix = context.getResources().getString(R.string.batman_s152);
            SpannableString spannable = new SpannableString(text);
            // The colored span runs from the length of the highlight string to the length of the
            // full text, e.g. a 4-character highlight in a 10-character text recolors characters 4
            // to 9; setSpan throws if the highlight is longer than the text.
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_F8DCB5)), highlight.length(), prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannable);
            // A diff[0] of 7 or more and one from 1 to 6 both put diff[0] into the same string;
            // diff[1] is used only when diff[0] is 0 or less, and the time text is cleared when
            // diff[1] is negative too.
            if (diff[0] >= 7) {
                tvTime.setText(String.format(context.getResources().getString(R.string.batman_s604), String.valueOf(diff[0])));
            } else if (diff[0] > 0) {
                tvTime.setText(String.format(context.getResources().getString(R.string.batman_s604), String.valueOf(diff[0])));
            } else if (diff[1] >= 0) {
                tvTime.setText(String.format(context.getResources().getString(R.string.batman_s605), String.valueOf(diff[1])));
            } else {
                tvTime.setText("");
            }
            tvTime.setVisibility(View.VISIBLE);
        } else {
            badge.setImageResource(R.mipmap.ic_exper);
            String trial = String.format(context.getResources().getString(R.string.batman_s140), vip.getSpeedUpDays());
            String text = context.getResources().getString(R.string.batman_s584);
            String highlight = context.getResources().getString(R.string.batman_s585);
            String prefix = context.getResources().getString(R.string.batman_s584);
            SpannableString spannable = new SpannableString(text);
            // Same span rule as the grade 2 branch, applied to the trial strings.
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_F8DCB5)), highlight.length(), prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannable);
            tvTime.setVisibility(View.GONE);
        }
    }

    public static void hideVipLayouts(ViewGroup header) {
        header.findViewById(2131297922).setVisibility(View.GONE);
        // Both layouts must exist in the header: findViewById returns null for an absent id, and
        // the visibility call would then throw.
        header.findViewById(R.id.rlNoVip).setVisibility(View.GONE);
    }

    public static boolean isRouterAccount() {
        BaseUserInfo userInfo = MelvaTecApplication.getDataManager().getUserInfo();
        // False when there is no user info; true only for a router account type of exactly 1.
        return userInfo != null && 1 == userInfo.getRouterAccountType();
    }

    public static boolean isSpecialAccount() {
        BaseUserInfo userInfo = MelvaTecApplication.getDataManager().getUserInfo();
        // False when there is no user info; true only for an account type of exactly 2.
        return userInfo != null && 2 == userInfo.getAccountType();
    }

    // true when neither a password nor a third-party login status is stored
    public static boolean hasNoLocalCredentials() {
        try {
            SharedPreferences pref = MelvaTecApplication.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
            // A password of "" with a third-party status of "x" gives false, because either stored
            // value is enough to count as credentials.
            boolean passwordEmpty = AppUtils.isBlankOrNull(pref.getString("password", ""));
            boolean thirdStatusEmpty = AppUtils.isBlankOrNull(pref.getString("thirdstatus", ""));
            return passwordEmpty && thirdStatusEmpty;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading preferences is treated as having no credentials, so every
            // check built on this method then reports the user as not logged in.
            return true;
        }
    }

    /**
     * Compares by identity, not equals: if current is the first entry, the second is returned, and
     * otherwise the first is returned, even when current is not in the list. At least two entries
     * are needed when current is first.
     */
    public static BaseUserInfo.VipInfoBean getOtherVipInfo(List<BaseUserInfo.VipInfoBean> vipList, BaseUserInfo.VipInfoBean current) {
        BaseUserInfo.VipInfoBean first = vipList.get(0);
        return current == first ? vipList.get(1) : vipList.get(0);
    }

    /**
     * Placeholder user with the two default tags, empty contact strings, zero flags and account
     * type, and a null svip.
     */
    public static BaseUserInfo createDefaultUserInfo(Context context) {
        BaseUserInfo userInfo = new BaseUserInfo();
        userInfo.setTagInfo(createDefaultTags(context));
        userInfo.setVipDay("");
        userInfo.setShowGiveQualification(0);
        userInfo.setSvip(null);
        userInfo.setVerified(0);
        userInfo.setAccountType(0);
        userInfo.setPhone("");
        userInfo.setAreaCode("");
        userInfo.setEmail("");
        return userInfo;
    }

    public static void findVipViews(List<BaseUserInfo.VipInfoBean> vipList, ViewGroup header) {
        if (vipList.size() == 0) {
            return;
        }
        ImageView vipLabel = header.findViewById(R.id.svipSign);
        TextView tvTitle = header.findViewById(R.id.textSvipTitle);
        TextView tvTime = header.findViewById(R.id.textTime);
    }

    /**
     * Unlike swapVipIfGradeTwo, this swaps the first two entries whatever their grades.
     */
    public static void swapVipInfo(List<BaseUserInfo.VipInfoBean> vipList) {
        if (vipList.size() > 1) {
            BaseUserInfo.VipInfoBean first = vipList.get(0);
            vipList.set(0, vipList.get(1));
            vipList.set(1, first);
        }
    }

    public static void updateNavigationHeader(NavigationView navView, Context context, List<BaseUserInfo.VipInfoBean> vipList) {
        ImageView vipLabel = navView.getHeaderView(0).findViewById(R.id.vipLabel);
        LinearLayout llYesVip = navView.getHeaderView(0).findViewById(R.id.llYesVip);
        LinearLayout llNoVip = navView.getHeaderView(0).findViewById(R.id.llNoVip);
        Button btnBuy = navView.getHeaderView(0).findViewById(R.id.textBuy);
        ImageView vipIcon = navView.getHeaderView(0).findViewById(R.id.ivSvip);
        TextView tvTitle = navView.getHeaderView(0).findViewById(R.id.tvSVIPHintFlow);
        // The buy button text is set before any branch, so every path below leaves it set.
        btnBuy.setText(context.getResources().getString(R.string.batman_s324));
        // An empty list shows the non-member state: the member icon is hidden and llYesVip is
        // shown in place of llNoVip.
        if (vipList.size() == 0) {
            vipIcon.setVisibility(View.GONE);
            vipLabel.setImageResource(R.mipmap.normal_vip_label);
            tvTitle.setText(context.getResources().getString(R.string.batman_s261));
            llYesVip.setVisibility(View.VISIBLE);
            llNoVip.setVisibility(View.GONE);
            return;
        }
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This date pattern comes from a string resource and is used only for the end date shown
        // when 7 or more units remain.
        SimpleDateFormat fmtCn = new SimpleDateFormat(context.getResources().getString(R.string.batman_s34));
        Collections.sort(vipList);
        BaseUserInfo.VipInfoBean vip = (vipList.size() > 1) ? vipList.get(1) : vipList.get(0);
        // Grade 1 returns early with its own icon and the title hidden, without looking at the end
        // time.
        if (vip.getGrade() == 1) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.mipmap.ic_s20);
            vipLabel.setImageResource(R.mipmap.normal_vip_label_gone);
            tvTitle.setVisibility(View.GONE);
            llYesVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            return;
        }
        vipLabel.setImageResource(R.mipmap.normal_vip_label_gone);
        Date now = new Date();
        Date endTime = null;
        try {
            endTime = fmt.parse(vip.getEndTime());
            // end thirty seconds early
            Calendar cal = Calendar.getInstance();
            cal.setTime(endTime);
            // An end of 12:00:00 counts as 11:59:30, so at 11:59:45
            // the membership is already shown as ended.
            cal.add(Calendar.SECOND, -30);
            endTime = cal.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null endTime, from a parse failure, falls through to the expired display below, as
        // does any end time at or before now.
        if (endTime != null && endTime.after(now)) {
            vipIcon.setVisibility(View.VISIBLE);
            llYesVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            String svipLabel = context.getResources().getString(R.string.batman_s628);
            vipIcon.setImageResource(R.mipmap.ic_s300);
            int[] diff = TimeUtils.splitDuration(now, endTime);
            // Checks run from diff[0] down to diff[1]; if all of them fail, the method returns
            // with the title made visible but its text left from an earlier call.
            if (diff[0] >= 7) {
                tvTitle.setText(String.format(context.getResources().getString(R.string.batman_s667), svipLabel, fmtCn.format(endTime)));
                tvTitle.setTextColor(context.getResources().getColor(2131099838));
                return;
            }
            if (diff[0] > 0) {
                tvTitle.setText(String.format(context.getResources().getString(R.string.batman_s270), svipLabel, String.valueOf(diff[0])));
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_FFC24A));
                return;
            }
            if (diff[1] >= 0) {
                tvTitle.setText(String.format(context.getResources().getString(R.string.batman_s271), svipLabel, String.valueOf(diff[1]), String.valueOf(diff[2])));
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_FFC24A));
                return;
            }
            return;
        }
        // Reached when the membership has ended or its end time could not be parsed.
        vipIcon.setVisibility(View.GONE);
        tvTitle.setText(context.getResources().getString(R.string.batman_s260));
        tvTitle.setTextColor(context.getResources().getColor(2131099838));
        llNoVip.setVisibility(View.VISIBLE);
        llYesVip.setVisibility(View.GONE);
        vipLabel.setImageResource(R.mipmap.normal_vip_label_gone);
    }

    // ---- login state as the screens ask for it; "logged in" means local credentials exist ----

    public static boolean hasLocalCredentials() {
        // Every getter from here through needsLogin returns hasNoLocalCredentials or its negation,
        // so they re-read preferences on each call and always agree with one another.
        return !hasNoLocalCredentials();
    }

    public static boolean isLoggedIn() {
        return !hasNoLocalCredentials();
    }

    public static boolean isLoggedOut() {
        // isLoggedOut and the five getters after it are true exactly when hasLocalCredentials and
        // isLoggedIn are false.
        return hasNoLocalCredentials();
    }

    public static boolean isNotLoggedIn() {
        return hasNoLocalCredentials();
    }

    /** A guest (tourist) has no stored credentials and so no account of its own. */
    public static boolean isGuest() {
        return hasNoLocalCredentials();
    }

    public static boolean isTourist() {
        return hasNoLocalCredentials();
    }

    public static boolean needLogin() {
        return hasNoLocalCredentials();
    }

    public static boolean needsLogin() {
        return hasNoLocalCredentials();
    }

    public static boolean hasLoginToken() {
        // Reads the token store instead of preferences, so it can differ from isLoggedIn; for
        // example, a stored password with no token makes isLoggedIn true but this method false.
        return !AppUtils.isBlankOrNull(TokenStore.getInstance().getToken());
    }

    /** No account has been entered on this install yet and no credentials are stored. */
    public static boolean isFirstLaunch() {
        com.zx.a2_melvatec.core.DataManager dm = MelvaTecApplication.getDataManager();
        // True only when no credentials are stored and the data manager is null or has a blank
        // login account; a remembered account with cleared credentials gives false.
        return hasNoLocalCredentials() && (dm == null || AppUtils.isBlankOrNull(dm.getLoginAccount()));
    }

    /** Router accounts are the sub-accounts that may not add devices. */
    public static boolean isSubAccount() {
        // Same result as isRouterAccount, so it is false whenever user info is missing.
        return isRouterAccount();
    }

    /** Account type 2 is the restricted account: no member tab and no global mode. */
    public static boolean isLimited() {
        // isLimited and shouldUseNewPersonalCenter both return isSpecialAccount, so they always
        // give the same answer.
        return isSpecialAccount();
    }

    /** The restricted account gets the reduced personal center (logout and password only). */
    public static boolean shouldUseNewPersonalCenter() {
        return isSpecialAccount();
    }
}
