/*
 * Shows a modal notice dialog with a fixed message, parts of it highlighted in red, and records
 * acceptance when the single confirm button is pressed. The constructor applies a style looked up
 * by name. onCreate inflates the layout and finds its views through SoldaVioHelper name lookups.
 * The button handler closes the dialog, writes a boolean flag to shared preferences and then
 * notifies the listener held by the callback. Back and outside taps are disabled, and after layout
 * a posted task adjusts the text gravity by line count.
 */
package com.soldavio.okjoysdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import soldavio.util.SoldaVioHelper;
import soldavio.tips.TipsDialogCallback;
import soldavio.tips.TipsListener;

public class SoldaVioSsyxTapTapTipsDialog extends Dialog {

    public Context context;
    public View rootView;
    public TextView contentTextView;
    public Button sureButton;

    /**
     * Text set by the caller and re-applied, wrapped in blank lines, by the posted gravity task
     * when the body fits in two lines or fewer; it is separate from the text built in onCreate.
     */
    public CharSequence content;

    /**
     * Must be a TipsDialogCallback whenever it is non-null, because the confirm handler casts it
     * to reach that type's context and listener.
     */
    public TipsCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resources are found by name at runtime, so renaming the layout or any of the view ids
        // below breaks the lookup at run time rather than at compile time.
        int layout = SoldaVioHelper.getLayoutId(context, "joy_dialog_ssyx_taptap_tips_layout");
        rootView = LayoutInflater.from(context).inflate(layout, null);
        setContentView(rootView);

        View bgView = rootView.findViewById(SoldaVioHelper.getIdId(context, "bgView"));
        sureButton = rootView.findViewById(SoldaVioHelper.getIdId(context, "sureButton"));
        contentTextView = rootView.findViewById(SoldaVioHelper.getIdId(context, "contentTextView"));

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the flag is stored and before the listener runs,
                // so onConfirm sees it already closed.
                cancel();

                if (null != callback) { // 记录已确认提示状态
                    TipsDialogCallback tipsCallback = (TipsDialogCallback) callback;
                    // commit writes synchronously, so the flag is saved before onConfirm runs;
                    // reading the flag back needs these same file and key names.
                    SharedPreferences.Editor editor = tipsCallback.context.getSharedPreferences("OK_JOY_SHARED_PREFERENCES_FILE_SSYX_TAPTAP_TIPS", 0).edit();
                    editor.putBoolean("OK_JOY_SHARED_PREFERENCES_KEY_SSYX_TAPTAP_TIPS", true);
                    editor.commit();
                    TipsListener listener = tipsCallback.listener;
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            }
        });

        // Neither the back key nor an outside tap closes the dialog, which leaves the confirm
        // button as the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 强制居中显示
        contentTextView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the view is laid out, so getLineCount reflects the wrapped text: more
                // than one line keeps vertical centring only, and a single line is centred both
                // ways.
                int lineCount = contentTextView.getLineCount();
                if (lineCount > 1) {
                    contentTextView.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    contentTextView.setGravity(Gravity.CENTER);
                }

                if (lineCount <= 2) {
                    // With at most two lines, the content field's text, padded with a line break
                    // above and below, replaces the styled body.
                    contentTextView.setText("\n"+content+"\n");
                }
            }
        });

        String txt = "十分感谢大家支持《世上英雄》，本次应邀参与TapTap举办的《2022 TapTap 游戏发布会》，同时也是为了回应长期已来一部分玩家的热情要求，我们决定再次在TapTap上放出试玩版本。\n" +
                "\n" +
                "但接下来，可能有部分已经体验过去年8月版本的玩家，将会发现本次的试玩包，与之前的内容基本一样，为此我们做出解释并恳求玩家们的理解。\n" +
                "\n" +
                "从去年八月上线试玩包到目前为止，我们一直都在全力开发游戏内容中，但由于新制作内容暂时无法作为新版本呈现给广大玩家体验，所以一直没有新版本试玩的动作展开。\n" +
                "\n" +
                "但是这一路走来，我们所制作的内容，都有同步更新在我们各个媒体社区中，本次试玩版本中，也在游戏主页面中的“个人中心”，增加了“更新资料”按钮，玩家们可以通过点击查看目前为止我们所公布出来的全部更新内容。\n" +
                "\n" +
                "另外，相信有部分玩家已经参与到我们举办的摩点众筹中，对支持我们游戏的玩家表示再次感谢。\n" +
                "\n" +
                "细心的玩家会发现我们本次众筹只针对STEAM渠道的激活码进行售卖，因为手机游戏基于国家版署规定的版号原因，可能会无法跟上STEAM的发布节奏，我们也会积极筹备版号的申请，只要获得相关资质就会马上发布手机版本。\n" +
                "\n" +
                "仅代表ACME全体员工，再次感谢大家参与到我们本次试玩版的游玩体验中。如给您带来重复体验的不悦，还请各位玩家谅解。";
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(txt);
        // The red spans use fixed character offsets into txt with exclusive ends, so any edit to
        // the text before or inside them changes which characters turn red.
        style.setSpan(new ForegroundColorSpan(getColor(context, "joy_red")), 292, 298, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getColor(context, "joy_red")), 302, 308, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // “个人中心”、“更新资料” 加红字体
        contentTextView.setText(style);
        // LinkMovementMethod lets clickable spans respond to taps, and the clear highlight colour
        // hides the tap highlight.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        contentTextView.setHighlightColor(getColor(context, "joy_clear"));
    }

    @Override
    public void show() { // 刷新状态
        super.show();

        if (!TextUtils.isEmpty(null)) { // 动态设置内容文本属性
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            contentTextView.setHighlightColor(getColor(context, "joy_clear"));
            contentTextView.setText(null);
        }
        if (!TextUtils.isEmpty(null)) { // 动态设置按钮背景
            int backgroundRes = SoldaVioHelper.getDrawableId(context, null);
            sureButton.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * The dialog style is resolved by name before the superclass builds the window, and the
     * context is kept for the name lookups in onCreate.
     */
    public SoldaVioSsyxTapTapTipsDialog(Context context) {
        super(context, SoldaVioHelper.getStyleId(context, "SoldaVioCustomTipsDialogStyle"));
        this.context = context;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public interface TipsCallback {
    }

    /**
     * Looks up a colour resource by name in the host package; an unknown name gives id 0, which
     * getColor rejects by throwing.
     */
    private static int getColor(Context context, String name) {
        return context.getResources().getColor(context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }
}
