/*
 * Adapts an Activity to PaymentContext. PayOrchestrator builds one per payment with a RENEW or
 * MEMBER scene. Channels read that scene, navigate through this host and get the Google Play
 * handler given at construction.
 */
package app.network2;

import app.util.IntentNavigator;

import android.app.Activity;

import com.zx.a2_melvatec.payment.model.PayScene;

import pay.wechat.GooglePlayHandler;
import pay.wechat.PaymentContext;

/**
 * Activity 作用域的支付上下文，统一处理跳转与 Google Play 能力暴露。
 */
public class ActivityPayHost implements PaymentContext {
    public final Activity activity;
    public final PayScene scene;
    public final GooglePlayHandler callback;

    public ActivityPayHost(Activity activity, PayScene scene, GooglePlayHandler callback) {
        this.activity = activity;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public PayScene getScene() {
        return scene;
    }

    @Override
    public void navigateTo(String url) {
        // Opens the URL in an article screen on the held Activity, under a fixed title.
        IntentNavigator.openArticleWithTitle(activity, url, "Swiftlynx支付");
    }

    @Override
    public pay.wechat.GooglePlayHandler getGooglePlayHandler() {
        return callback;
    }
}
