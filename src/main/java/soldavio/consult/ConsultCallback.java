package soldavio.consult;

/**
 * <p>
 *   接在客户端的打开客服请求回调
 * </p>
 *
 */
public interface ConsultCallback {
    /**
     * 客户端打开客服
     */
    void onSuccess();

    /**
     * 客服初始信息设置失败
     * @param info 失败信息
     */
    void onFail(String info);
}
