/*
 * Listens to the APK download that AgentWebViewClient starts. On the result callback it toasts the
 * download_apk string on the activity, defers to the adapter and returns false, while progress and
 * success do nothing.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;

import android.net.Uri;

import com.download.library.Extra;
import com.download.library.DownloadListenerAdapter;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.activity.BaseActivity;

public class DownloadErrorListener extends DownloadListenerAdapter {
    public final AgentWebViewClient client;

    public DownloadErrorListener(AgentWebViewClient agentWebViewClient) {
        this.client = agentWebViewClient;
    }

    @Override
    public boolean onResult(Throwable throwable, Uri uri, String str, Extra extra) {
        // Compiles as a BaseActivity because AgentWebActivity is one of its subtypes.
        BaseActivity activity = client.activity;
        // The toast shows for every result, whatever throwable holds.
        AppUtils.showToastOnUiThread(activity, activity.getResources().getString(R.string.download_apk));
        super.onResult(throwable, uri, str, extra);
        return false;
    }

    @Override
    public void onProgress(String url, long total, long written, long percent) {

    }

    @Override
    public void onDownloadSuccess(Uri uri, String name, Extra extra) {

    }
}
