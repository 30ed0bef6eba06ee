package soldavio.api;

/**
 * 接口的回调接口
 *
 * @param <T> 接口返回的内容的类型
 */
public interface ResultCallback<T> {
    /**
     * result may be null: the parsers for responses without data pass null.
     */
    void onSuccess(T result);
    void onFail(int code, String failContent);
}
