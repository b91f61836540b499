/*
 * Connects a dialog's cancel event to the presenter given at construction, so cancelling reports
 * no file. The DialogInterface argument is not read.
 */
package app.presenter;

import android.content.DialogInterface;
import com.zx.a2_melvatec.app.presenter.MainPresenterImpl;

// Dialog cancel listener - passes a null result to deliverFileResult
public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final MainPresenterImpl presenter;
    public CancelDialogListener(MainPresenterImpl presenter) { this.presenter = presenter; }
    @Override
    public final void onCancel(DialogInterface dialog) { presenter.deliverFileResult(null); }
}
