/*
 * Wraps Google Sign-In in a process-wide singleton: init builds a client that asks for an ID token
 * and email, signIn launches the account picker with request code RC_SIGN_IN, and the activity
 * forwards its result to onActivityResult. Calls must follow that order, since signIn uses the
 * client that init stores. A successful result hands the ID token to a TextCallback; a failure is
 * recorded in analytics and the stat reporter and shown to the user as a toast.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import app.analytics.AnalyticsTracker;
import app.ui.callback.TextCallback;

public class GoogleSignInHelper {
    /**
     * Request code that ties startActivityForResult in signIn to the check in onActivityResult.
     */
    public final static int RC_SIGN_IN = 9001;
    /**
     * Null until init runs; each init replaces it with a client built from the given activity.
     */
    public GoogleSignInClient client;
    public static final String LOG_TAG = "GoogleActivity";

    private GoogleSignInHelper() {
    }

    /**
     * 静态内部类单例持有者
     */
    public static class GoogleSignInHolder {
        public static final GoogleSignInHelper instance = new GoogleSignInHelper();

        private GoogleSignInHolder() {
        }
    }

    /**
     * 获取单例实例
     */
    public static GoogleSignInHelper getInstance() {
        return GoogleSignInHelper.GoogleSignInHolder.instance;
    }

    /**
     * 创建一个 GoogleSignInOptions 实例本处为请求ID令牌和邮件
     * 然后使用它通过getClient()来配置一个新的GoogleSignInClient
     */
    public void init(Activity activity) {
        // requestIdToken uses the web client id from resources as the audience of the issued ID
        // token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // 使用“GoogleSignInOptions”获取一个“GoogleSignInClient”，您将使用它登录。
        client = GoogleSignIn.getClient(
                activity,            // context
                gso             // 我们配置创建
        );
    }


    /**
     * 谷歌登录方法
     */
    public void signIn(Activity activity) {
        Intent signInIntent = client.getSignInIntent();
        // The result comes back through the activity's onActivityResult, which has to pass it to
        // the method below.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * 处理谷歌登录结果，成功时把 ID 令牌交给 textCallback
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, TextCallback textCallback) {

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which sends
                // control to the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String tokenId = account.getIdToken();
                textCallback.onText(tokenId);
            } catch (ApiException e) {
                String errorPV = "APP_LogInGoogleFail_PV";
                AnalyticsTracker.SingletonHolder.INSTANCE.init(MelvaTecApplication.getInstance(), errorPV, "Google登录失败");
                StatReporter.ensureStartTime();
                StatReporter.trackLoginResult("Google", false, "登录", null, e.getMessage());

                // The error text is matched for 12500; only that case gets the update-services
                // prompt, and every other failure gets the generic sign-in message.
                if(e.toString().contains("12500")){
                    CommonUtils.showToastOnUiThread(activity, activity.getString(R.string.google_update_services_prompt));
                }else {
                    CommonUtils.showToastOnUiThread(activity, activity.getString(R.string.find_new_google_sign_in));
                }
            }
        } else {
            // A result for any other request code is also counted as a Google login failure in
            // analytics, with no toast and no callback.
            String errorPV = "APP_LogInGoogleFail_PV";
            AnalyticsTracker.SingletonHolder.INSTANCE.init(MelvaTecApplication.getInstance(), errorPV, "Google登录失败");

        }
    }
}
