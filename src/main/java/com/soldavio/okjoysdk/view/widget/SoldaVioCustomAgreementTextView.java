/*
 * A checkbox-like compound view that inflates its layout into itself, then sets up a toggle button
 * and a label from XML attributes read through SoldaVioHelper. The public agreed flag holds the
 * checked state. The button's click handler flips the flag and swaps the background between the
 * selected and normal drawables, keeping the image in step with the state.
 */
package com.soldavio.okjoysdk.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import soldavio.util.SoldaVioHelper;

/**
 * <p>
 * 勾选框
 * </p>
 */
public class SoldaVioCustomAgreementTextView extends androidx.constraintlayout.widget.ConstraintLayout {

    public Button agreeButton;
    public TextView textView;
    public View rootView;
    public boolean agreed = false;

    /**
     * Instances created in code pass null attributes, so every value falls back to its default.
     */
    public SoldaVioCustomAgreementTextView(Context context) {
        this(context, null);
    }

    public SoldaVioCustomAgreementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = SoldaVioHelper.getLayoutId(context, "joy_textview_custom_agreement");
        // With attachToRoot set to true, inflate returns this view, so rootView is the widget
        // itself and the lookups below search its inflated children.
        rootView = inflater.inflate(layoutId, this, true);
        agreeButton = rootView.findViewById(SoldaVioHelper.getIdId(context, "agreeButton"));
        textView = rootView.findViewById(SoldaVioHelper.getIdId(context, "textView"));

        // Defaults to true, so the box starts checked unless the isAgree attribute says otherwise.
        agreed = (Boolean)SoldaVioHelper.getAttributeValue(context, attrs, "isAgree", Boolean.class, true);
        int agreeBgId = SoldaVioHelper.getDrawableId(context, "joy_btn_agree_selected");
        int resId = agreed ? agreeBgId: SoldaVioHelper.getDrawableId(context, "joy_btn_agree_normal");

        // 勾选按钮初始化
        agreeButton.setBackgroundResource(resId);
        agreeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled first and the drawable is then chosen from the new state, so
                // one tap on a checked box shows the normal image.
                agreed = !agreed;
                int btnBgId = SoldaVioHelper.getDrawableId(context, "joy_btn_agree_normal");
                if (agreed) {
                    btnBgId = SoldaVioHelper.getDrawableId(context, "joy_btn_agree_selected");
                }
                agreeButton.setBackgroundResource(btnBgId);
            }
        });

        // 文本相关
        String text = (String) SoldaVioHelper.getAttributeValue(context, attrs, "text", String.class, "");
        textView.setText(text);

        // The label color is fixed at black; no attribute overrides it.
        int textColor = Color.parseColor("#000000");
        textView.setTextColor(textColor);

        // TextView.setTextSize(float) treats the value as sp, so the default size is 14 sp.
        int textSize = (Integer) SoldaVioHelper.getAttributeValue(context, attrs, "textSize", Integer.class, 14);
        textView.setTextSize(textSize);
    }
}
