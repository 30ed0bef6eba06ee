/*
 * Turns the notice reply into a callback result: onSuccess parses the body into the notice model
 * and passes the whole model on when its code is 0.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioNoticeResponseModel;

public final class NoticeResponseHandler implements HttpResponseCallback {

    /**
     * 游戏公告的回调
     */
    public final HttpResultCallback callback;

    public NoticeResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // A null callback is tolerated; results then go nowhere.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioNoticeResponseModel noticeResponseModel = new Gson().fromJson(responseData, SoldaVioNoticeResponseModel.class);
        // Non-zero codes go to onFail with the reply's msg, e.g. code 6 becomes onFail(6, msg), on
        // the same path as errors given to onFailure.
        switch (noticeResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(noticeResponseModel);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(noticeResponseModel.getCode(), noticeResponseModel.getMsg());
                }
                break;
        }
    }
}
