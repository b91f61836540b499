package app.presenter;

import android.content.DialogInterface;

// Dialog cancel listener - passes a null result to deliverFileResult
public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final H5PaymentPresenter presenter;
    public CancelDialogListener(H5PaymentPresenter presenter) { this.presenter = presenter; }
    /**
     * A cancelled dialog still answers deliverFileResult, with null as the result.
     */
    @Override
    public final void onCancel(DialogInterface dialog) { presenter.deliverFileResult(null); }
}
