/*
 * Starts activities for in-app web pages, mini-game pages, external links and the MeiQia
 * customer-service chat, filling each intent with named extras. Article openers first report the
 * page through StatReporter.checkDevicePage. The customer-service path reports the entry point and
 * chooses which client id and details to send.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.meiqia.MeiQiaClientId;
import com.zx.a2_melvatec.core.bean.proxystatus.ProxyStatusBean;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.activity.MinGameAgentWebActivity;

import java.util.HashMap;

public class IntentNavigator {

    /**
     * Opens the invite page in AgentWebActivity, choosing link agent or apply from the cached
     * proxy review status.
     */
    public static void openProxyArticle(Context context) {
        String articleTitle = context.getResources().getString(R.string.drawer_invite);
        Intent intent = new Intent(context, AgentWebActivity.class);

        String link = "agent";
        String reviewstatus = BeanCache.resolve(ProxyStatusBean.class).getProxyStatus();
        // Statuses 1, 2 and 3 keep agent; any other value, null included, switches to apply.
        if (!"1".equals(reviewstatus) && !"2".equals(reviewstatus) && !"3".equals(reviewstatus)) {
            link = "apply";
        }

        intent.putExtra("article_title", articleTitle);
        intent.putExtra("article_link", link);

        context.startActivity(intent);
    }

    /** The app's default page is the main screen. */
    public static void openDefaultPage(Context context) {
        context.startActivity(new Intent(context, com.zx.a2_melvatec.ui.main.activity.MainActivity.class));
    }

    public static void openUrl(Context context, String url) {
        // The system picks the handler by the URI's scheme, and startActivity throws
        // ActivityNotFoundException when none matches.
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

    /**
     * Passes the URL, game id, game activity id and countdown flag to MinGameAgentWebActivity as
     * extras.
     */
    public static void openMinGameWeb(Context context, String url, int gameId, int gameActivity, boolean isShowCountdown) {
        Intent intent = new Intent(context, MinGameAgentWebActivity.class);
        intent.putExtra("game_url", url);
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_activity", gameActivity);
        intent.putExtra("game_show_countdown", isShowCountdown);
        context.startActivity(intent);
    }

    /**
     * Reports the link and title, then opens the page with the link in article_link and no
     * article_URL.
     */
    public static void openArticleWithLink(Context context, String title, String link) {
        StatReporter.checkDevicePage(link, title);
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("article_title", title);
        intent.putExtra("article_link", link);
        context.startActivity(intent);
    }

    /**
     * Title and link extras are empty; the page is given as a full URL in article_URL instead.
     */
    public static void openArticleUrl(Context context, String url) {
        StatReporter.checkDevicePage(url, "");
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("article_title", "");
        intent.putExtra("article_link", "");
        intent.putExtra("article_URL", url);
        context.startActivity(intent);
    }

    /**
     * Like openArticleUrl, but with a title.
     */
    public static void openArticleWithTitle(Context context, String url, String title) {
        StatReporter.checkDevicePage(url, title);
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("article_title", title);
        intent.putExtra("article_link", "");
        intent.putExtra("article_URL", url);
        context.startActivity(intent);
    }

    public static void openCustomerService(Context context, String messageText, String entrance) {
        // The entrance is reported before either branch, so every call is tracked.
        StatReporter.trackCsEntryClick(entrance);

        final DataManager manager = MelvaTecApplication.getDataManager();
        // When the stored client id is empty by isBlankOrNull, the id comes from the cached
        // MeiQiaClientId bean and no client info is sent.
        if (CommonUtils.isBlankOrNull(manager.getMeiQiaClientId())) {
            MQIntentBuilder builder = new MQIntentBuilder(context)
                    .setCustomizedId(BeanCache.resolve(MeiQiaClientId.class).getMeiQiaClientId());
            // TextUtils.isEmpty treats null and empty alike, so no pre-sent message is queued for
            // either.
            if (!TextUtils.isEmpty(messageText)) {
                builder.setPreSendTextMessage(messageText);
            }
            Intent intent = builder.build();
            context.startActivity(intent);
        } else {
            HashMap<String, String> map = new HashMap<>();
            String AVATAR_URL =
                    "https://cdn.example/avatar.png";
            map.put("avatar", AVATAR_URL);

            HashMap<String, String> clientInfoMap = new HashMap<>();

            BaseUserInfo info = manager.getUserInfo();
            // Phone is the area code, a space, then the number; the keys are Chinese labels for
            // phone, email, UID and current line name.
            clientInfoMap.put("电话", manager.getLoginAreaCode() + " " + info.getPhone());
            clientInfoMap.put("邮箱", info.getEmail());
            clientInfoMap.put("UID", manager.getUserConfig().getUid());
            // The line name is included only when a default line bean is set.
            if (manager.getDefaultlineBean() != null) {
                clientInfoMap.put("当前链接线路名称", manager.getDefaultlineBean().getLineName());
            }
            // setClientInfo carries the avatar map, and updateClientInfo carries the user details.
            MQIntentBuilder builder = new MQIntentBuilder(context).setCustomizedId(manager.getMeiQiaClientId())
                    .setClientInfo(map)
                    .updateClientInfo(clientInfoMap);
            if (!TextUtils.isEmpty(messageText)) {
                builder.setPreSendTextMessage(messageText);
            }
            Intent intent = builder.build();
            context.startActivity(intent);
        }
    }
}
