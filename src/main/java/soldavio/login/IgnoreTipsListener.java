/*
 * A tips-dialog listener with empty cancel and confirm handlers; the real-name submit context
 * given to the constructor is dropped.
 */
package soldavio.login;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

/**
 * 提示监听-不做任何处理
 */
public class IgnoreTipsListener implements SoldaVioCustomTipsDialog.OnButtonClickListener {

    public IgnoreTipsListener(RealNameSubmitContext realNameSubmitContext) {
    }

    @Override
    public void onCancelButtonClick(View v) {
        //取消，不用做任何事
    }

    @Override
    public void onSureButtonClick(View v) {
        //确定-不用做任何处理
    }

}
