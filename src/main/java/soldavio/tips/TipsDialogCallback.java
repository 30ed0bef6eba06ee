/*
 * Keeps the context and the confirm listener, both final and set once by the constructor, for the
 * TapTap tips dialog's confirm step.
 */
package soldavio.tips;

import android.content.Context;

import com.soldavio.okjoysdk.view.dialog.SoldaVioSsyxTapTapTipsDialog;

// TapTap 提示弹窗确认按钮所需数据
public class TipsDialogCallback implements SoldaVioSsyxTapTapTipsDialog.TipsCallback {
    public final Context context;
    public final TipsListener listener;

    public TipsDialogCallback(Context context, TipsListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
