/*
 * Callback contract for a cancelable operation: error, progress, result or cancellation.
 */
package app.callback;

public interface CancelableListener {
    void onError(QQUiError uiError);

    void onProgress(int progress);

    void onResult(Object value);

    void onCancel();
}
