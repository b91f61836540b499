/*
 * Callback with one method that receives a string.
 */
package app.ui.callback;

public interface TextCallback {
    void onText(String text);
}
