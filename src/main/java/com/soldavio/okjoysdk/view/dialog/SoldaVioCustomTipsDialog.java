/*
 * A modal tip dialog with a message, a confirm button and a cancel button. Each button closes the
 * dialog and then notifies an optional TipsButtonListener. Callers set content, sureButtonStyle,
 * singleButtonMode and listener before show, which fills in the text, swaps the confirm background
 * and, by default, hides the cancel button and re-anchors confirm. onCreate, run by the first
 * show, finds the views, so the view work in show depends on it.
 */
package com.soldavio.okjoysdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import soldavio.util.SoldaVioHelper;

public class SoldaVioCustomTipsDialog extends Dialog {

    public Context context;

    public View contentView;
    public Button cancelButton;
    public Button sureButton;
    public TextView contentTextView;

    /**
     * The default false hides the cancel button during show; set it to true to keep both buttons.
     */
    public boolean singleButtonMode = false;

    public String content;

    /**
     * Drawable resource name for the confirm button background; empty or null keeps the layout's
     * own background.
     */
    public String sureButtonStyle;

    public interface TipsButtonListener {
        void onCancelButtonClick(View view);
        void onSureButtonClick(View view);
    }
    public TipsButtonListener listener;

    public SoldaVioCustomTipsDialog(@NonNull Context context) {
        super(context, SoldaVioHelper.getStyleId(context, "SoldaVioCustomTipsDialogStyle"));
        this.context = context;
    }

    @Override
    public void show(){
        super.show();
        // Empty or null content leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(content)){
            contentTextView.setText(content);
        }

        if (!TextUtils.isEmpty(sureButtonStyle)){
            int drawableId = SoldaVioHelper.getDrawableId(context, sureButtonStyle);
            sureButton.setBackgroundResource(drawableId);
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

            // A new id plus removing and re-adding the button lets the freshly cloned
            // ConstraintSet address it, and connect then moves only its left edge to bgImageView's
            // left edge.
            sureButton.setId(View.generateViewId());
            layout.removeView(sureButton);
            layout.addView(sureButton);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);

            int sureId = sureButton.getId();
            int viewId = SoldaVioHelper.getIdId(context, "bgImageView");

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

        int viewId = SoldaVioHelper.getLayoutId(context, "joy_dialog_custom_tips_layout");
        contentView = LayoutInflater.from(context).inflate(viewId, null);
        setContentView(contentView);

        ImageView bgImageView = contentView.findViewById(SoldaVioHelper.getIdId(context, "bgImageView"));
        cancelButton = contentView.findViewById(SoldaVioHelper.getIdId(context, "cancelButton"));
        sureButton = contentView.findViewById(SoldaVioHelper.getIdId(context, "sureButton"));
        contentTextView = contentView.findViewById(SoldaVioHelper.getIdId(context, "contentTextView"));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();

                if (listener != null){
                    listener.onCancelButtonClick(view);
                }
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like cancel, confirm calls cancel before the listener, so the callback runs with
                // the dialog already closing.
                cancel();

                if (listener != null){
                    listener.onSureButtonClick(view);
                }
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Posting defers the check until the view has been laid out, because getLineCount returns
        // 0 before layout. For example, a message wrapping to two lines gets CENTER_VERTICAL and
        // keeps its default horizontal start, while a one-line message gets CENTER in both
        // directions.
        contentTextView.post(new Runnable() {
            @Override
            public void run() {
                if (contentTextView.getLineCount() > 1){
                    contentTextView.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    contentTextView.setGravity(Gravity.CENTER);
                }
            }
        });
    }
}
