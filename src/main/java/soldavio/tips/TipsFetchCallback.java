/*
 * HTTP result callback that replaces TipsStore.tipsList with the fetched tips and logs each tip's
 * site and content. A failure is only logged and leaves the stored list unchanged.
 */
package soldavio.tips;

import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoModel;

import java.util.ArrayList;

import soldavio.callback.HttpResultCallback;

import soldavio.util.SoldaVioHelper;

/**
 * <p>
 *   提示信息接口的回调
 * </p>
 *
 */
public final class TipsFetchCallback implements HttpResultCallback {

    public TipsFetchCallback() {}

    @Override
    public void onSuccess(Object o) {
        // The result object is cast without a check, so it must be an ArrayList of tips models.
        ArrayList<SoldaVioTipsInfoModel> tipsArray = (ArrayList<SoldaVioTipsInfoModel>) o;
        // The list is stored by reference, and getContent reads it from then on.
        TipsStore.tipsList = tipsArray;
        for (int i=0; i<tipsArray.size(); i++) {
            SoldaVioTipsInfoModel tipsInfoModel = tipsArray.get(i);
            SoldaVioHelper.logDebug(tipsInfoModel.getSite());
            SoldaVioHelper.logDebug(tipsInfoModel.getContent());
        }
    }

    @Override
    public void onFail(int resultCode, String message) {
        SoldaVioHelper.logDebug("提示信息接口失败：" + message);
    }
}
