/*
 * Implements CancelableListener with empty bodies, so a caller can pass it when every callback is
 * to be ignored.
 */
package app.callback;

public class NoOpCallback implements CancelableListener {
    @Override
    public void onError(QQUiError uiError) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onResult(Object value) {

    }

    @Override
    public void onCancel() {

    }
}
