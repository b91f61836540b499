/*
 * Callback that receives an int each time an index is selected.
 */
package app.ui.callback;

/**
 * 索引回调接口
 */
public interface IndexCallback {
    void onIndexSelected(int count);
}
