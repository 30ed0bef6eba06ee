/*
 * Dialog button handler: sure resumes the owner's continuation, while cancel does nothing, so the
 * flow stays stopped.
 */
package soldavio.action2;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public class NoticeDialogListener implements SoldaVioCustomTipsDialog.TipsButtonListener {

    public final NoticeFetchCallback owner;

    public NoticeDialogListener(NoticeFetchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelButtonClick(View v) {

    }

    @Override
    public void onSureButtonClick(View v) {
        // A null continuation means there is nothing to resume.
        if(this.owner.continuation == null) return;
        this.owner.continuation.onContinue();
    }
}
