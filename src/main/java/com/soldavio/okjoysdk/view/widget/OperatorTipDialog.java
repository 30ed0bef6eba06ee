/*
 * Builds a centered white tip dialog in code inside onCreate. The dialog is a vertical
 * LinearLayout sized from the screen dimensions, holding an optional title with a divider, a
 * scrollable message area, and an optional right-aligned confirm row with its own divider. The
 * public headerHeight field carries the title's height into the size of the scroll area. The
 * public buttonClickListener is read when the confirm text is tapped and is called before the
 * dialog dismisses itself.
 */
package com.soldavio.okjoysdk.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class OperatorTipDialog extends Dialog {

    /**
     * Stays zero unless the title branch runs. The scroll area's height subtracts it, so the title
     * and the message share contentHeight between them.
     */
    public float headerHeight;

    /**
     * Converts dp to pixels using the system display metrics rather than the dialog context's
     * metrics. For example, 35 dp at density 3.0 gives 105 px.
     */
    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("dev-test", "onCreate: call ......");

        Context context = getContext();

        // 计算弹窗的尺寸
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int verticalOrientation = Configuration.ORIENTATION_PORTRAIT;
        int contentWidth;
        int contentHeight;
        // Portrait makes the box wide and short, and landscape makes it narrow and tall. A
        // 1080x1920 portrait screen gives 810x672 px, and the same screen in landscape (1920x1080)
        // gives 672x810 px. The int casts drop any fractions.
        if (Resources.getSystem().getConfiguration().orientation == verticalOrientation) {
            contentWidth = (int)(screenWidth * 0.75f);
            contentHeight = (int)(screenHeight * 0.35f);
        } else {
            contentWidth = (int)(screenWidth * 0.35f);
            contentHeight = (int)(screenHeight * 0.75f);
        }
        // The same params object is passed again to setContentView, so the box keeps this size and
        // stays centered in the window.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);

        LinearLayout contentView = new LinearLayout(context);
        contentParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(contentParams);
        contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        contentView.setOrientation(LinearLayout.VERTICAL);

        //////////////////////////////////////////////////
        // 标题
        String title = null;
        // The title row and its 1 dp divider are added only for a non-empty title. headerHeight is
        // set here first so that the scroll height computed below accounts for it.
        if (!TextUtils.isEmpty(title)) {
            headerHeight = dpToPx(35);
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(contentWidth, (int) 0.0f);
            TextView headerView = new TextView(context);
            headerView.setLayoutParams(headerParams);
            headerView.setText(title);
            headerView.setGravity(Gravity.CENTER);
            headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            headerView.setTextColor(Color.parseColor("#212121"));
            contentView.addView(headerView);

            View splitView = new View(context);
            LinearLayout.LayoutParams splitParams = new LinearLayout.LayoutParams(contentWidth, (int)dpToPx(1));
            splitView.setLayoutParams(splitParams);
            splitView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            contentView.addView(splitView);
        }

        //////////////////////////////////////////////////
        // 内容
        ScrollView scrollView = new ScrollView(context);
        // The scroll area takes the rest of the box. With contentHeight 672 and a 105 px header it
        // gets 567 px; with no header it gets the full 672.
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(contentWidth, (int)(contentHeight - 0.0f - headerHeight));
        scrollView.setLayoutParams(scrollViewParams);
        scrollView.setVerticalScrollBarEnabled(false); // Disable vertical scroll bar
        RelativeLayout contentLayout = new RelativeLayout(context);
        // The inner layout fills the scroll view, while the message TextView wraps its content, so
        // long text grows past the viewport and scrolls.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scrollView.addView(contentLayout);

        TextView messageTextView = new TextView(context);
        RelativeLayout.LayoutParams messageTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is applied as raw pixels, not dp, so it looks smaller on denser screens.
        int margin = 10;
        messageTextViewParams.setMargins(margin, margin, margin, margin);
        messageTextView.setLayoutParams(messageTextViewParams);
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        messageTextView.setTextColor(Color.parseColor("#212121"));
        String message = null;
        messageTextView.setText(message);
        contentLayout.addView(messageTextView);

        // Added after the optional title, so the vertical layout stacks title, divider, then
        // message.
        contentView.addView(scrollView);

        //////////////////////////////////////////////////
        String positive = null;
        // The button row and its divider appear only for non-empty positive text. The divider is
        // added before the panel so it sits between the message and the buttons.
        if (!TextUtils.isEmpty(positive)) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(contentWidth, (int) 0.0f);
            LinearLayout buttonPanel = new LinearLayout(context);
            buttonPanel.setLayoutParams(linearLayoutParams);
            buttonPanel.setOrientation(LinearLayout.HORIZONTAL);
            buttonPanel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

            if (!TextUtils.isEmpty(positive)) {
                TextView okButton = new TextView(context);
                LinearLayout.LayoutParams okButtonParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, // Width
                        (int)(0.0f - dpToPx(2)) // Height
                );
                okButtonParams.setMarginStart(0);
                okButtonParams.setMarginEnd(0);
                okButton.setLayoutParams(okButtonParams);
                okButton.setText(positive);
                okButton.setTextSize(0);
                okButton.setTextColor(Color.parseColor("#1976D2"));
                okButton.setGravity(Gravity.CENTER);
                // buttonClickListener is read at click time, so it can be assigned after the
                // dialog is shown. The dialog dismisses whether or not a listener is set.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 执行 OK 按钮点击的逻辑
                        if (buttonClickListener != null) {
                            buttonClickListener.onClick(okButton);
                        }
                        dismiss();
                    }
                });
                buttonPanel.addView(okButton);
            }

            View splitView = new View(context);
            LinearLayout.LayoutParams splitParams = new LinearLayout.LayoutParams(contentWidth, (int)dpToPx(1));
            splitView.setLayoutParams(splitParams);
            splitView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            contentView.addView(splitView);

            contentView.addView(buttonPanel);
        }



        //////////////////////////////////////////////////
        setContentView(contentView, contentParams);
    }

    /**
     * Protected, so instances come from subclasses or from this package.
     */
    protected OperatorTipDialog(Context context) {
        super(context);
    }

    /**
     * Optional callback; it receives the confirm TextView as its view argument.
     */
    public View.OnClickListener buttonClickListener;

}
