/*
 * Callback pair: onDone signals completion and onFail carries a text message.
 */
package soldavio.background;

public interface DownloadListener {
    void onDone();
    void onFail(String info);
}
