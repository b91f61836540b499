/*
 * Opens AgentWebActivity through explicit intents whose extras carry a title and a link, and in
 * the two goToWebActivityDetail overloads also a direct URL under article_URL. Each helper builds
 * a fresh Intent and starts it from the given context. goToAgentWeb chooses its link extra from
 * the shared proxy status.
 */
package com.zx.a2_melvatec.utils;

import android.content.Context;
import android.content.Intent;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.proxystatus.ProxyStatusBean;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;

public class StartActivitesUtils {

    public static void goToWebActivity(Context context, String title, String articleLink) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("article_title", title);
        intent.putExtra("article_link", articleLink);
        context.startActivity(intent);
    }

    /**
     * Blank title and link extras are put explicitly, so the receiving screen reads empty strings
     * next to article_URL rather than null for absent extras.
     */
    public static void goToWebActivityDetail(Context context, String url) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("article_title", "");
        intent.putExtra("article_link", "");
        intent.putExtra("article_URL", url);
        context.startActivity(intent);
    }

    public static void goToWebActivityDetail(Context context, String url, String titile) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("article_title", titile);
        intent.putExtra("article_link", "");
        intent.putExtra("article_URL", url);
        context.startActivity(intent);
    }

    /**
     * A status of "1", "2" or "3" sends the link "agent", and any other value, such as "0" or "",
     * sends "apply". A null status would make the string switch throw NullPointerException.
     */
    public static void goToAgentWeb(Context context) {
        String title = context.getResources().getString(R.string.agent);
        Intent intent = new Intent(context, AgentWebActivity.class);
        String agent;
        ProxyStatusBean proxyStatusBean = BeanFactroy.getBeanInstance(ProxyStatusBean.class);
        switch (proxyStatusBean.getProxyStatus()) {
            case "1":
            case "2":
            case "3":
                agent = "agent";
                break;
            default:
                agent = "apply";
        }
        intent.putExtra("article_title", title);
        intent.putExtra("article_link", agent);
        context.startActivity(intent);
    }
}
