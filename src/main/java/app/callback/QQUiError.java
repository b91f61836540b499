package app.callback;

/**
 * Error reported to a CancelableListener by the QQ sign-in flow: a numeric code, a message and a
 * detail text.
 */
public class QQUiError {
    public int code;
    public String msg;
    public String detail;

    public QQUiError(int code, String msg, String detail) {
        this.code = code;
        this.msg = msg;
        this.detail = detail;
    }
}
