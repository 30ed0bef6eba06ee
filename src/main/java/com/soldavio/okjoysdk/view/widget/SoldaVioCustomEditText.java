/*
 * An input widget with a left icon and an optional right image button, inflated into itself and
 * configured from XML attributes. A TextWatcher copies the EditText's contents into the public
 * text field after every change, so getText reads that cached field. setText updates both the
 * field and the EditText. setInputType lets callers change the keyboard type later, using the same
 * names that the inputType attribute accepts.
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
public class SoldaVioCustomEditText extends androidx.constraintlayout.widget.ConstraintLayout {

    public ImageView iconImageView;
    /**
     * Starts null. Once the watcher fires or setText runs, it holds the EditText's current
     * contents.
     */
    public String text;
    public EditText editText;
    public Button rightButton;
    public View rootView;

    public SoldaVioCustomEditText(Context context) {
        this(context, null);
    }

    public SoldaVioCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = SoldaVioHelper.getLayoutId(context, "joy_layout_custom_edit_text");
        // inflate with attachToRoot set to true returns this widget, so the findViewById calls
        // search the children it just added.
        rootView = inflater.inflate(layoutId, this, true);
        iconImageView = rootView.findViewById(SoldaVioHelper.getIdId(context, "iconImageView"));
        editText = rootView.findViewById(SoldaVioHelper.getIdId(context, "editText"));
        rightButton = rootView.findViewById(SoldaVioHelper.getIdId(context, "rightButton"));

        // 左侧图像
        Drawable iconImage = (Drawable) SoldaVioHelper.getAttributeValue(context, attrs, "iconImage", Drawable.class, null);
        // Without an iconImage attribute, the icon stays as defined in the layout.
        if (iconImage != null) {
            iconImageView.setImageDrawable(iconImage);
        }
        // Visible by default. A false value uses GONE rather than INVISIBLE, so the input can take
        // the icon's space.
        boolean iconImageVisibility = (boolean)SoldaVioHelper.getAttributeValue(context, attrs, "iconImageVisibility", Boolean.class, true);
        iconImageView.setVisibility(iconImageVisibility ? View.VISIBLE : View.GONE );

        // 输入框中的提示文本
        String hint = (String) SoldaVioHelper.getAttributeValue(context, attrs, "hint", String.class, "");
        // The hint is drawn at 13 dp through an absolute size span (true means dip units) and in a
        // fixed grey. An empty hint attribute keeps whatever hint the layout sets.
        if (!TextUtils.isEmpty(hint)) {
            SpannableString ss = new SpannableString(hint);
            //绝对大小（dp）
            ss.setSpan(new AbsoluteSizeSpan(13, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setHint(new SpannedString(ss));
            editText.setHintTextColor(Color.rgb(106, 104, 104));
        }

        // 输入框类型
        String inputType = (String)SoldaVioHelper.getAttributeValue(context, attrs, "inputType", String.class, "");
        // Unrecognised names and the empty default leave the layout's input type untouched.
        if ("text".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("password".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if ("number".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("phone".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // The button defaults to hidden (GONE); only a true buttonVisibility attribute shows it.
        boolean buttonVisibility = (boolean)SoldaVioHelper.getAttributeValue(context, attrs, "buttonVisibility", Boolean.class, false);
        rightButton.setVisibility(buttonVisibility ? View.VISIBLE : View.GONE);

        // 右侧按钮图像
        Drawable buttonImage = (Drawable) SoldaVioHelper.getAttributeValue(context, attrs, "buttonImage", Drawable.class, null);
        // The drawable replaces the button's background, not a foreground image.
        if (buttonImage != null) {
            rightButton.setBackground(buttonImage);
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
                // This is the only place that updates text from user edits, so getText is only as
                // current as the last afterTextChanged call.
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
     * For null or empty input, the EditText is cleared.
     */
    public void setText(String text) {
        // Setting the EditText fires the watcher, which overwrites this field with the EditText's
        // string. As a result, setText(null) leaves text equal to "".
        this.text = text;
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setText("");
        }
    }

    /**
     * Uses the same mapping as the inputType attribute, and an unrecognised or null name leaves
     * the current type unchanged. "password" combines the text class with the password variation,
     * so the input is masked.
     */
    public void setInputType(String inputType) {
        if ("text".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("password".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if ("number".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("phone".equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    @Override
    public void setConstraintSet(ConstraintSet set) {
        // Delegates to ConstraintLayout, then writes a debug log entry.
        super.setConstraintSet(set);
        SoldaVioHelper.logDebug("setConstraintSet");
    }
}
