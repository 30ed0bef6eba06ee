/*
 * A loading dialog built on ProgressDialog with a named style and a custom layout. onCreate
 * inflates the layout, makes the dialog non-cancelable and finds the message label. show applies
 * the public message field only after the base show has run, so callers set message before calling
 * show.
 */
package com.soldavio.okjoysdk.view.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import soldavio.util.SoldaVioHelper;

/**
 * <p>
 * 自定义加载动画
 * </p>
 */
public class SoldaVioCustomProgressDialog extends ProgressDialog {

    public View rootView;
    public Context context;
    public TextView messageView;
    /**
     * Read only inside show, so changing it while the dialog is visible has no effect until the
     * next show.
     */
    public String message;

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so messageView exists before it is used
        // below. A null or empty message keeps the label's previous text.
        super.show();
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    public SoldaVioCustomProgressDialog(Context context) {
        // The style is looked up by name through SoldaVioHelper and passed as the dialog theme.
        super(context, SoldaVioHelper.getStyleId(context, "SoldaVioCustomTipsDialogStyle"));
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = SoldaVioHelper.getLayoutId(context, "joy_dialog_progress_loading_layout");
        // Inflated with no parent; setContentView then places it in the dialog window.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(rootView);
        // Neither the back key nor outside touches close the dialog, so code must call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageView = rootView.findViewById(SoldaVioHelper.getIdId(context, "textView"));

    }
}
