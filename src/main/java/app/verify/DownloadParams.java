/*
 * Holds the settings for one download request: priority, network and callback codes with defaults
 * 10, 7, 1 and 3, plus a storage path and a tag. toString prints every field except tag, with the
 * path in quotes.
 */
package app.verify;

public final class DownloadParams {
    public String fileStorePath;
    public String tag;
    public int priority = 10;
    public int network = 7;
    public int callbackCondition = 1;
    public int callbackType = 3;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Param{priority=");
        builder.append(this.priority);
        builder.append(", network=");
        builder.append(this.network);
        builder.append(", callbackCondition=");
        builder.append(this.callbackCondition).append(", callbackType=").append(this.callbackType).append(", fileStorePath='");
        return builder.append(this.fileStorePath).append('\'').append('}').toString();
    }
}
