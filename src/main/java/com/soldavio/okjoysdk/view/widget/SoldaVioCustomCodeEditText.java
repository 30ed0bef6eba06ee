/*
 * An input widget with a left icon and an optional right button, built by inflating a layout into
 * itself and styling its parts from XML attributes. A TextWatcher keeps the public text field
 * equal to the EditText's contents after each edit, and setText writes the field and the EditText
 * together. getText returns that field rather than reading the EditText. This variant also reads a
 * buttonText attribute for the button's label.
 */
package com.soldavio.okjoysdk.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import soldavio.util.SoldaVioHelper;

/**
 * <p>
 * 带图标的输入框
 * </p>
 */
public class SoldaVioCustomCodeEditText extends androidx.constraintlayout.widget.ConstraintLayout {

    public ImageView iconImageView;
    public EditText editText;
    public Button rightButton;
    public View rootView;

    /**
     * Null until setText is called or the watcher first runs; after that it mirrors the EditText.
     */
    public String text;

    public SoldaVioCustomCodeEditText(Context context) {
        this(context, null);
    }

    public SoldaVioCustomCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = SoldaVioHelper.getLayoutId(context, "joy_layout_custom_edit_text_code");
        // Because attachToRoot is true, inflate returns this view, so rootView is the widget and
        // the ids below are looked up among its children.
        rootView = inflater.inflate(layoutId, this, true);
        iconImageView = rootView.findViewById(SoldaVioHelper.getIdId(context, "iconImageView"));
        editText = rootView.findViewById(SoldaVioHelper.getIdId(context, "editText"));
        rightButton = rootView.findViewById(SoldaVioHelper.getIdId(context, "rightButton"));

        // 左侧图像
        Drawable iconImage = (Drawable) SoldaVioHelper.getAttributeValue(context, attrs, "iconImage", Drawable.class, null);
        // Without an iconImage attribute, the image defined in the layout stays.
        if (iconImage != null) {
            iconImageView.setImageDrawable(iconImage);
        }
        // The icon is shown by default. A false value uses GONE, so the icon also frees its space
        // in the layout.
        boolean iconImageVisibility = (boolean)SoldaVioHelper.getAttributeValue(context, attrs, "iconImageVisibility", Boolean.class, true);
        iconImageView.setVisibility(iconImageVisibility ? View.VISIBLE : View.GONE );

        // 输入框中的提示文本
        String hint = (String) SoldaVioHelper.getAttributeValue(context, attrs, "hint", String.class, "");
        // A non-empty hint gets a 13 dp absolute size span (true selects dip units) and a fixed
        // grey color, independent of the typed text's size. An empty hint leaves the layout's own
        // hint in place.
        if (!TextUtils.isEmpty(hint)) {
            SpannableString ss = new SpannableString(hint);
            //绝对大小（dp）
            ss.setSpan(new AbsoluteSizeSpan(13, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setHint(new SpannedString(ss));
            editText.setHintTextColor(Color.rgb(106, 104, 104));
        }

        // 输入框类型
        String inputType = (String)SoldaVioHelper.getAttributeValue(context, attrs, "inputType", String.class, "");
        // Only text, password, number and phone are mapped. Any other value, including the empty
        // default, keeps the input type from the layout.
        if ("text".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("password".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if ("number".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("phone".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // The right button is hidden with GONE unless buttonVisibility is true.
        boolean buttonVisibility = (boolean)SoldaVioHelper.getAttributeValue(context, attrs, "buttonVisibility", Boolean.class, false);
        rightButton.setVisibility(buttonVisibility ? View.VISIBLE : View.GONE);

        // 右侧按钮图像
        Drawable buttonImage = (Drawable) SoldaVioHelper.getAttributeValue(context, attrs, "buttonImage", Drawable.class, null);
        if (buttonImage != null) {
            rightButton.setBackground(buttonImage);
        }

        String buttonText = (String) SoldaVioHelper.getAttributeValue(context, attrs, "buttonText", String.class, "");
        // An empty buttonText keeps the label defined in the layout.
        if (!TextUtils.isEmpty(buttonText)) {
            rightButton.setText(buttonText);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including programmatic setText calls, so text always
                // holds the latest contents.
                text = editable.toString();
            }
        });
    }


    public EditText getEditText() {
        return this.editText;
    }

    public String getText() {
        return text;
    }

    /**
     * For null or empty input, the EditText is cleared. Either way the watcher then writes the
     * field back from the EditText.
     */
    public void setText(String text) {
        // The EditText update below fires afterTextChanged, which replaces this value. For
        // example, setText(null) ends with text equal to "".
        this.text = text;
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setText("");
        }
    }

    @Override
    public void setConstraintSet(ConstraintSet set) {
        // Applies the constraints through ConstraintLayout first, then logs the call.
        super.setConstraintSet(set);
        SoldaVioHelper.logDebug("setConstraintSet");
    }
}
