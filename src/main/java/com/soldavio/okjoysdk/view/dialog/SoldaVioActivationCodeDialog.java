/*
 * Shows a modal dialog where the user types an activation code and submits it to a server for
 * verification. onCreate inflates the layout and wires the two buttons. show must run afterwards
 * because it works on the views onCreate found, and while singleButtonMode is false it hides the
 * cancel button and re-anchors the confirm button. The listener field must hold an
 * ActivationDialogListener: both click handlers cast it and read its checker, which supplies the
 * activity, an identifier and a ContinueLoginListener callback.
 */
package com.soldavio.okjoysdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.soldavio.okjoysdk.view.widget.SoldaVioCustomEditText;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activation2.ActivationDialogListener;
import soldavio.activation2.ActivationStatusCallback;
import soldavio.activation2.ActivationSubmitCallback;
import soldavio.activation2.ContinueLoginListener;
import soldavio.callback.ActivationCodeRequest;
import soldavio.callback.ActivationCodeResponseHandler;
import soldavio.util.SoldaVioHelper;

public class SoldaVioActivationCodeDialog extends Dialog {

    public Context context;

    public View contentView;
    public Button cancelButton;
    public Button sureButton;
    public SoldaVioCustomEditText codeEditText;

    /**
     * When false, the default, show hides the cancel button and leaves only the confirm button;
     * when true, both buttons stay visible.
     */
    public boolean singleButtonMode = false;

    /**
     * Declares no methods; the click handlers cast the listener to ActivationDialogListener, so
     * any other implementation throws ClassCastException on click.
     */
    public interface ActivationCodeListener {

    }
    public ActivationCodeListener listener;

    public SoldaVioActivationCodeDialog(@NonNull Context context) {
        super(context, SoldaVioHelper.getStyleId(context, "SoldaVioCustomTipsDialogStyle"));
        this.context = context;
    }

    @Override
    public void show(){
        // super.show runs onCreate on first display, so the buttons and contentView used below are
        // set only after this call.
        super.show();
        String sureButtonDrawableName = null;
        if (!TextUtils.isEmpty(sureButtonDrawableName)) {
            int sureButtonDrawableId = SoldaVioHelper.getDrawableId(context, sureButtonDrawableName);
            sureButton.setBackgroundResource(sureButtonDrawableId);
        }

        String cancelButtonDrawableName = null;
        if (!TextUtils.isEmpty(cancelButtonDrawableName)) {
            int cancelButtonDrawableId = SoldaVioHelper.getDrawableId(context, cancelButtonDrawableName);
            cancelButton.setBackgroundResource(cancelButtonDrawableId);
        }

        if (!singleButtonMode) {
            // 隐藏取消按钮，并把确定按钮重新约束到背景图左侧
            cancelButton.setVisibility(View.GONE);

            ConstraintLayout layout = (ConstraintLayout) contentView;

            // The button takes a newly generated id and is removed and added back, so it becomes
            // the last child; the ConstraintSet cloned next records it under that new id.
            sureButton.setId(View.generateViewId());
            layout.removeView(sureButton);
            layout.addView(sureButton);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);

            int sureId = sureButton.getId();
            int viewId = SoldaVioHelper.getIdId(context, "bgImageView");

            // Only the left edge is re-linked, to bgImageView's left edge; the other constraints
            // cloned from the layout are kept and written back by applyTo.
            constraintSet.connect(sureId, ConstraintSet.LEFT, viewId, ConstraintSet.LEFT);

            constraintSet.applyTo(layout);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int viewId = SoldaVioHelper.getLayoutId(context, "joy_dialog_activation_code_layout");
        contentView = LayoutInflater.from(context).inflate(viewId, null);
        setContentView(contentView);

        ImageView bgImageView = contentView.findViewById(SoldaVioHelper.getIdId(context, "bgImageView"));
        cancelButton = contentView.findViewById(SoldaVioHelper.getIdId(context, "cancelButton"));
        sureButton = contentView.findViewById(SoldaVioHelper.getIdId(context, "sureButton"));
        codeEditText = contentView.findViewById(SoldaVioHelper.getIdId(context, "codeEditText"));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, and then the checker's ContinueLoginListener gets
                // onCancel; with no listener or a null callback, the dialog just closes.
                cancel();

                if (listener != null) {
                    ContinueLoginListener statusCallback = ((ActivationDialogListener) listener).checker.callback;
                    if (statusCallback != null) {
                        statusCallback.onCancel();
                    }
                }
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the button does nothing, because the checker that supplies the
                // activity and identifier is reached only through it.
                if (listener != null) {
                    String code = codeEditText.getText();
                    ActivationDialogListener dialogListener = (ActivationDialogListener) listener;
                    SoldaVioHelper.logDebug("输入的激活码是：" + code);
                    // An empty entry only shows a toast and keeps the dialog open. Otherwise a
                    // progress dialog appears, and the code is posted together with the checker's
                    // activity and identifier.
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(dialogListener.checker.activity, "激活码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(dialogListener.checker.activity);
                        progressDialog.message = "验证中...";
                        progressDialog.show();
                        ActivationStatusCallback controller = dialogListener.checker;
                        Activity activity = controller.activity;
                        String identifier = controller.code;
                        // Neither the progress dialog nor this dialog is dismissed in this
                        // handler; the progress dialog is handed to ActivationSubmitCallback along
                        // with the listener, and that callback is wrapped by the response handler.
                        ActivationSubmitCallback submitCallback = new ActivationSubmitCallback(dialogListener, progressDialog);
                        SoldaVioHelper.postRequest("https://sdk.gameservice.example/common/?ct=user&ac=activationCode",
                                new ActivationCodeRequest(activity, identifier, code).getRequestParams(),
                                new ActivationCodeResponseHandler(submitCallback));
                    }
                }
            }
        });

        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // cancel button or code that dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
