/*
 * RxJava consumer that, for every UploadInfo event, ignores the payload and asks the MainPresenter
 * it was built with to run zipAndUploadCrashLogs.
 */
package app.presenter;

import com.zx.a2_melvatec.core.event.UploadInfo;

import io.reactivex.functions.Consumer;

// UploadInfo observer - invokes zipAndUploadCrashLogs()
public final class UploadInfoHandler implements Consumer<UploadInfo> {
    public final MainPresenter presenter;
    public UploadInfoHandler(MainPresenter presenter) { this.presenter = presenter; }
    @Override
    public final void accept(UploadInfo info) { presenter.zipAndUploadCrashLogs(); }
}
