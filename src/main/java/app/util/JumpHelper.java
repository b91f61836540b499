package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.event.CustomerService;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.ui.main.activity.LivingCalendarActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MoreSettingActivity;
import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity;
import com.zx.a2_melvatec.ui.main.activity.ScanActivity;
import com.zx.a2_melvatec.ui.main.activity.ThemeActivity;
import com.zx.a2_melvatec.ui.main.activity.TroubleActivity;

import event.EventBus;

/**
 * Opens the target of a banner, popup, push or ad. The link is either a page code (the numbers
 * the welfare page also handles: 0 member page, 1 home, 2 welfare, 3 customer service, 4 share,
 * 5 scan, 6 personal center, 7 more settings, 8 trouble shooting, 9 themes, 10 devices, 17 living
 * calendar) or a web address. A target with a WeChat original id opens that mini program at
 * innerLink instead. isWithUid 1 adds the user's uid to the web or mini-program link. The beans
 * carry jumpType and isWithUid as int, Integer or String, so both are taken as Object; jumpType
 * picks nothing here. from names the page the jump starts on.
 */
public final class JumpHelper {

    private JumpHelper() {
    }

    public static void jump(Context context, String url, Object jumpType, String originalId, String innerLink,
                            Object isWithUid, String from) {
        jumpWithPath(context, url, jumpType, originalId, innerLink, isWithUid, from);
    }

    public static void jumpWithPath(Context context, String url, Object jumpType, String originalId, String innerLink,
                                    Object isWithUid, String from) {
        boolean withUid = toInt(isWithUid) == 1;
        if (!AppUtils.isBlankOrNull(originalId)) {
            String link = innerLink == null ? "" : innerLink;
            AppUtils.openWeChatMiniProgram(originalId, withUid ? appendUid(link) : link);
            return;
        }
        if (AppUtils.isBlankOrNull(url)) {
            return;
        }
        if (url.matches("[0-9]+")) {
            openPage(context, url, from);
            return;
        }
        IntentNavigator.openArticleWithTitle(context, withUid ? appendUid(url) : url, "");
    }

    /** The living calendar for a logged-in user, the login page otherwise. */
    public static void jumpToLivingOrLogin(Activity activity) {
        if (LoginState.isLoggedIn()) {
            activity.startActivity(new Intent(activity, LivingCalendarActivity.class));
        } else {
            LoginActivity.start(activity, 1);
        }
    }

    private static void openPage(Context context, String code, String from) {
        switch (code) {
            case "0":
                EventBus.Holder.getInstance().post(new GotoMemberPage());
                break;
            case "1":
                EventBus.Holder.getInstance().post(new GotoMainPage());
                break;
            case "2":
                IntentNavigator.openArticleWithLink(context, "", "welfare");
                break;
            case "3":
                EventBus.Holder.getInstance().post(new CustomerService(from));
                break;
            case "4":
                AppUtils.showShareDialogWithLogin(context, null, 4);
                break;
            case "5":
                start(context, ScanActivity.class);
                break;
            case "6":
                start(context, PersonalCenterActivity.class);
                break;
            case "7":
                start(context, MoreSettingActivity.class);
                break;
            case "8":
                start(context, TroubleActivity.class);
                break;
            case "9":
                start(context, ThemeActivity.class);
                break;
            case "10":
                SensorTracker.setAuthSource("\u8bbe\u5907");
                IntentNavigator.openArticleWithLink(context, "", "equipmentManage");
                break;
            case "17":
                start(context, LivingCalendarActivity.class);
                break;
            default:
                AppLogger.log("jump: no page for code " + code + " from " + from);
                break;
        }
    }

    private static void start(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Adds uid as a new query parameter or appends it to the query; an empty uid changes nothing. */
    private static String appendUid(String link) {
        DataManager dm = MelvaTecApplication.getDataManager();
        String uid = dm != null && dm.getUserConfig() != null ? dm.getUserConfig().getUid() : "";
        if (AppUtils.isBlankOrNull(uid)) {
            return link;
        }
        return link.contains("?") ? link + "&uid=" + uid : link + "?uid=" + uid;
    }

    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String && ((String) value).trim().matches("-?[0-9]+")) {
            return Integer.parseInt(((String) value).trim());
        }
        return -1;
    }
}
