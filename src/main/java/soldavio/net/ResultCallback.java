/*
 * Result sink: onSuccess gets the parsed value, onFail a code and message.
 */
package soldavio.net;

public interface ResultCallback<T> {
    void onSuccess(T object);

    void onFail(int code, String msg);
}
