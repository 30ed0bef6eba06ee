/*
 * A modal age-tips dialog with message text, a toggleable agree button and a confirm button. The
 * agree button flips the agreed flag and swaps between the normal and selected drawables. Confirm
 * closes the dialog and calls the optional TipsButtonListener whether or not agreed is set, so
 * callers that depend on agreement must read agreed themselves. show, which runs onCreate on first
 * display, applies content and, unless singleButtonMode is true, re-anchors the confirm button.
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

public class SoldaVioRightAgeTipsDialog extends Dialog {

    public Context context;

    public View contentView;
    public Button sureButton;
    public TextView contentTextView;
    public Button agreeButton;

    public boolean singleButtonMode = false;
    /**
     * Starts false and flips on every agree click: one click makes it true, a second makes it
     * false again.
     */
    public boolean agreed = false;

    public String content;

    public interface TipsButtonListener {
        void onSureButtonClick(View view);
    }
    public TipsButtonListener listener;

    public SoldaVioRightAgeTipsDialog(@NonNull Context context) {
        super(context, SoldaVioHelper.getStyleId(context, "SoldaVioRightAgeTipsDialogStyle"));
        this.context = context;
    }

    @Override
    public void show(){
        super.show();
        if (!TextUtils.isEmpty(content)){
            contentTextView.setText(content);
        }

        // Nothing is hidden here. With singleButtonMode false, the default, only the confirm
        // button's left edge is moved to bgImageView's left edge.
        if (!singleButtonMode) {
            // 把确定按钮重新约束到背景图左侧
            ConstraintLayout layout = (ConstraintLayout) contentView;

            // After the new id and the remove and re-add, the cloned ConstraintSet holds the
            // button under that id, so connect can target it.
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

        int viewId = SoldaVioHelper.getLayoutId(context, "joy_dialog_right_age_tips_layout");
        contentView = LayoutInflater.from(context).inflate(viewId, null);
        setContentView(contentView);

        ImageView bgImageView = contentView.findViewById(SoldaVioHelper.getIdId(context, "bgImageView"));
        sureButton = contentView.findViewById(SoldaVioHelper.getIdId(context, "sureButton"));
        contentTextView = contentView.findViewById(SoldaVioHelper.getIdId(context, "contentTextView"));
        agreeButton = contentView.findViewById(SoldaVioHelper.getIdId(context, "agreeButton"));
        TextView tipsTextView = contentView.findViewById(SoldaVioHelper.getIdId(context, "tipsTextView"));

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreed = !agreed;
                // The normal drawable is fetched first and replaced only when agreed is now true,
                // so after each click the background matches the flag.
                int drawableId = SoldaVioHelper.getDrawableId(context, "joy_btn_agree_normal");
                if (agreed){
                    drawableId = SoldaVioHelper.getDrawableId(context, "joy_btn_agree_selected");
                }

                agreeButton.setBackgroundResource(drawableId);
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the listener runs, and agreed is not checked, so
                // confirm works even without agreeing.
                cancel();

                if (listener != null){
                    listener.onSureButtonClick(view);
                }
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Deferred until layout, because getLineCount is 0 before then. Two or more lines get
        // CENTER_VERTICAL and keep the default horizontal start; a single line gets CENTER.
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
