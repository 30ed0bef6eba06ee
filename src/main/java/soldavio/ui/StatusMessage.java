/*
 * Mutable holder for an integer code and a message string.
 */
package soldavio.ui;

public class StatusMessage {
    public int code;
    public String message;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
