/*
 * Receives the result of the notice request. If the server reports a notice with non-empty
 * content, it sets AppState.noticeShown and shows a tips dialog, whose sure button later resumes
 * the flow through NoticeDialogListener. If there is no notice, or the request fails, the
 * continuation runs at once, so a missing notice never blocks the caller.
 */
package soldavio.action2;

import android.app.Activity;
import android.text.TextUtils;

import com.soldavio.okjoysdk.entity.response.SoldaVioNoticeResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.data.AppState;
import soldavio.util.SoldaVioHelper;

public final class NoticeFetchCallback implements HttpResultCallback {

    public final Activity activity;
    /**
     * May be null, in which case nothing is resumed; every path checks for null before calling it.
     */
    public final ContinueCallback continuation;

    public NoticeFetchCallback(Activity activity, ContinueCallback continuation) {
        this.activity = activity;
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object arg) {
        // arg must be a SoldaVioNoticeResponseModel; anything else throws ClassCastException.
        SoldaVioNoticeResponseModel noticeResponseModel = (SoldaVioNoticeResponseModel) arg;

        String noticeContent = noticeResponseModel.data.getContent();
        String noticeExisted = noticeResponseModel.data.getHasnotice();// 是否存在公告：1：有公告

        // Both conditions must hold: a flag of "1" with empty content is treated as no notice and
        // continues at once.
        if (noticeExisted.equals("1") && !TextUtils.isEmpty(noticeContent)) {// 有公告
            AppState.noticeShown = true;

            SoldaVioCustomTipsDialog mTipsDialog = new SoldaVioCustomTipsDialog(activity);
            mTipsDialog.content = noticeContent;
            // The flow does not continue here; it waits for the dialog's sure button.
            mTipsDialog.show();
            mTipsDialog.listener = new NoticeDialogListener(this);
        } else {
            SoldaVioHelper.logDebug("没有公告");
            if(this.continuation == null) return;
            this.continuation.onContinue();
        }

    }

    @Override
    public void onFail(int i, String errMsg) {
        SoldaVioHelper.logDebug("获取公告接口失败：" + errMsg);
        if(this.continuation == null) return;
        this.continuation.onContinue();
    }
}
