/*
 * RxJava consumer that, for each UploadLogFile event, ignores the event and asks the MainPresenter
 * given at construction to run preUploadLogs.
 */
package app.presenter;

import com.zx.a2_melvatec.core.event.UploadLogFile;

import io.reactivex.functions.Consumer;

// UploadLogFile observer - invokes preUploadLogs()
public final class LogFileUploadHandler implements Consumer<UploadLogFile> {
    public final MainPresenter presenter;
    public LogFileUploadHandler(MainPresenter presenter) { this.presenter = presenter; }
    @Override
    public final void accept(UploadLogFile event) { presenter.preUploadLogs(); }
}
