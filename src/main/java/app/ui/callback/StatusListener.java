/*
 * Three callbacks with no arguments for start, success and error, so an error carries no detail.
 */
package app.ui.callback;

/**
 * 状态回调接口
 */
public interface StatusListener {
    void onStart();
    void onSuccess();
    void onError();
}
