/*
 * Handles the server's reply to a game application that GameLibraryPresenter.applyGame uploads. On
 * success it shows a toast, deletes the cached "gameApply" folder, adds the package name to the
 * apply map kept by the presenter's DataManager, and refreshes ApplyGameActivity if that screen is
 * still on the activity stack. On error it only shows a toast.
 */
package app.presenter;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.ui.main.activity.ApplyGameActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.analytics.ApiErrorObserver;
import app.util.AppUtils;
import event.ActivityStack;
import view.BaseView;

public class ApplyGameObserver extends ApiErrorObserver<BaseResponse> {
    public final GameLibraryPresenter presenter;
    public final String packageName;

    public ApplyGameObserver(GameLibraryPresenter p, BaseView v, String errorMsg, String packageName) {
        super(v, errorMsg);
        this.presenter = p;
        this.packageName = packageName;
    }

    @Override
    public void onNext(BaseResponse baseResponse) {
        AppUtils.showToastSafe("申请成功,我们将尽快处理");

        // File.delete removes a plain file or an empty directory only; on failure it returns false
        // instead of throwing, and the result is not checked here.
        File applyFolder = new File(Constants.cacheBaseDir, "gameApply");
        if (applyFolder.exists()) {
            applyFolder.delete();
        }

        // A null map, as on the first application, is replaced by a new one so the put below
        // cannot fail.
        Map<String, String> applyApp = presenter.getApplyApp();
        if (applyApp == null) {
            applyApp = new HashMap<>();
        }
        applyApp.put(packageName, "1");
        presenter.setApplyApp(applyApp);

        ApplyGameActivity activity = ActivityStack.Holder.getInstance().findActivity(ApplyGameActivity.class);
        if (activity != null) {
            activity.refreshAdapter();
        }
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.showToastSafe("网络错误,请重新申请");
    }
}
