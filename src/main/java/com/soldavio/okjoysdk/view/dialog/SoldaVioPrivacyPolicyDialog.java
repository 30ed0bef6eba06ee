/*
 * Shows a consent dialog for the privacy policy that the user cannot dismiss, with clickable,
 * underlined spans in its body text for the service agreement and the privacy policy. onCreate
 * builds the views through initDialog, and show() then adjusts them, optionally reducing the
 * dialog to the agree button alone. Agreeing closes the dialog, stores a consent boolean in
 * SharedPreferences and hands off to a continuation. Rejecting once only shows a toast and clears
 * LoginFlags' first-reject flag, while rejecting again exits the app. Both button handlers cast
 * the listener field to PrivacyPolicyDialogListener, so it must hold that type.
 */
package com.soldavio.okjoysdk.view.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import soldavio.dialog.ContinueListener;
import soldavio.login2.LoginFlags;
import soldavio.login2.PrivacyPolicyContinuation;
import soldavio.login2.PrivacyPolicyDialogListener;
import soldavio.privacy.PrivacyPolicyClickSpan;
import soldavio.privacy.ThemeUnderlineSpan;
import soldavio.privacy.ThemeUnderlineSpanAlt;
import soldavio.privacy.UserAgreementClickSpan;
import soldavio.util.SoldaVioHelper;

/**
 * <p>名称：
 *  SoldaVioPrivacyPolicyDialog
 * </p>
 *
 * <p>描述：
 *  隐私政策弹窗
 * </p>
 *
 **/
public class SoldaVioPrivacyPolicyDialog extends Dialog {

    /**
     * Kept for lookups by name through SoldaVioHelper, because the style, layout, view ids and
     * colors are all resolved from strings at runtime.
     */
    public Context context;
    public View rootView;
    /**
     * Must be set before a button is tapped for anything to happen; when it is null, the agree
     * button only closes the dialog and the cancel button does nothing.
     */
    public PolicyListener listener;
    public Button cancelButton;
    public Button sureButton;
    public TextView contentTextView;
    /**
     * Read only by the posted layout check in initDialog, which shows it in place of the spanned
     * text when the body fits in two lines or fewer.
     */
    public CharSequence contentText;
    /**
     * When true, show() hides the cancel button and moves the agree button.
     */
    public boolean singleButton = false;

    public SoldaVioPrivacyPolicyDialog(@NonNull Context context) {
        super(context, SoldaVioHelper.getStyleId(context, "SoldaVioCustomTipsDialogStyle"));
        this.context = context;
    }

    /**
     * Called from onCreate, so it runs once, when the dialog is first shown.
     */
    private void initDialog() {
        int layoutId = SoldaVioHelper.getLayoutId(context, "joy_dialog_privacy_policy_layout");
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(rootView);

        // 初始化控件
        View bgView = rootView.findViewById(SoldaVioHelper.getIdId(context, "bgView"));
        cancelButton = (Button) rootView.findViewById(SoldaVioHelper.getIdId(context, "cancelButton"));
        sureButton = (Button) rootView.findViewById(SoldaVioHelper.getIdId(context, "sureButton"));
        contentTextView = (TextView) rootView.findViewById(SoldaVioHelper.getIdId(context, "contentTextView"));

        // 事件监听
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener) {
                    PrivacyPolicyDialogListener dialogListener = (PrivacyPolicyDialogListener) listener;
                    // The first tap only warns and clears the flag, so the next tap takes the else
                    // branch and exits.
                    if(LoginFlags.isFirstReject) {
                        // 首次拒绝时只提示，再次拒绝才退出游戏
                        SoldaVioHelper.logDebug("用户首次拒绝隐私协议，吐司提示");
                        Toast.makeText(dialogListener.context, "再次确认退出游戏", Toast.LENGTH_LONG).show();
                        LoginFlags.setFirstReject(false);
                    } else {
                        SoldaVioHelper.logDebug("用户再次拒绝隐私协议");
                        LoginFlags.PrivacyListener privacyListener = dialogListener.privacyListener;
                        if(null != privacyListener) {
                            // exitApp needs the activity held by PrivacyListenerImpl, so the
                            // stored privacy listener must be that implementation.
                            LoginFlags.PrivacyListenerImpl listenerImpl = (LoginFlags.PrivacyListenerImpl) privacyListener;
                            SoldaVioHelper.logDebug("用户拒绝同意隐私协议，退出游戏");
                            SoldaVioHelper.exitApp(listenerImpl.activity);
                        }
                    }
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭弹窗
                cancel();

                if(null != listener) {
                    // 记录已同意隐私政策，然后继续初始化
                    PrivacyPolicyDialogListener dialogListener = (PrivacyPolicyDialogListener) listener;
                    // The consent flag is written with commit, which is synchronous, so it is
                    // stored before the continuation resumes initialization.
                    SharedPreferences.Editor editor = dialogListener.context.getSharedPreferences("OK_JOY_SHARED_PREFERENCES_FILE_INIT_PERMISSION",
                            Context.MODE_PRIVATE).edit();
                    editor.putBoolean("OK_JOY_SHARED_PREFERENCES_KEY_INIT_PERMISSION", true);
                    editor.commit();
                    continueInit(dialogListener.context, new PrivacyPolicyContinuation(dialogListener));
                }
            }
        });

        // 点击弹窗外围时，不关闭弹窗
        setCancelable(false);
        // Together with setCancelable(false), neither the back key nor a touch outside can close
        // the dialog, so the user must pick one of the buttons.
        setCanceledOnTouchOutside(false);

        // Posted so it runs after layout, when getLineCount reflects the real wrapped text rather
        // than 0.
        contentTextView.post(new Runnable() {
            @Override
            public void run() {
                int line = contentTextView.getLineCount();
                if(line > 1) {
                    contentTextView.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    contentTextView.setGravity(Gravity.CENTER);
                }

                // For example, a one-line body gets gravity CENTER and a blank line above and
                // below; this sets plain text, replacing the spanned content set further down.
                if(line <= 2) {
                    contentTextView.setText("\n" + contentText + "\n");
                }
            }
        });

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，" +
                "包括不限于：为了向您提供游戏内容、内容分享等服务，我们需要收集您的设备信息，" +
                "操作日志等个人信息。您可阅读《服务协议》和《隐私政策》了解详细信息。" +
                "如您同意，请点击“同意”开始接受我们的服务。");

        ThemeUnderlineSpan userAgreementClickSpan = new ThemeUnderlineSpan(this);
        ThemeUnderlineSpanAlt privacyPolicyClickSpan = new ThemeUnderlineSpanAlt(this);
        // The offsets are fixed character positions in the sentence above, so editing that text
        // means recomputing them; each range gets both a click span and an underline span.
        sb.setSpan(new UserAgreementClickSpan(this), 82,
                88, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new PrivacyPolicyClickSpan(this), 89,
                95, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(userAgreementClickSpan, 82, 88,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(privacyPolicyClickSpan, 89, 95,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        contentTextView.setText(sb);
        // LinkMovementMethod is what lets the click spans receive taps; the joy_clear highlight
        // keeps the tapped text from showing a colored background.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        contentTextView.setHighlightColor(getColor(context, "joy_clear"));
    }

    @Override
    public void show() {
        // On the first call, super.show() triggers onCreate, so initDialog has created the views
        // before the code below touches them.
        super.show();

        String contentText = null;
        if(!TextUtils.isEmpty(contentText)) {
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // 解决点击事件抖动的情况（点击事件背景色变成透明的）
            int transparent = getColor(this.context, "joy_clear");
            contentTextView.setHighlightColor(transparent);
            contentTextView.setText(contentText);
        }

        // 二次设置确定按钮的背景
        String customSureBackground = null;
        if(!TextUtils.isEmpty(customSureBackground)) {
            int sureBackgroundResId = SoldaVioHelper.getDrawableId(this.context, customSureBackground);
            sureButton.setBackgroundResource(sureBackgroundResId);
        }

        // 二次设置取消按钮的背景
        String customCancelBackground = null;
        if(!TextUtils.isEmpty(customCancelBackground)) {
            int cancelBackgroundResId = SoldaVioHelper.getDrawableId(this.context, customCancelBackground);
            cancelButton.setBackgroundResource(cancelBackgroundResId);
        }

        // 隐藏取消按钮，并调整确定按钮的位置
        if(singleButton) {
            // Runs on every show() while singleButton is true. The agree button gets a new
            // generated id and is re-added to the layout. A ConstraintSet cloned from the current
            // constraints then connects its left edge to bgView's left edge.
            cancelButton.setVisibility(View.GONE);
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            sureButton.setId(View.generateViewId());
            constraintLayout.removeView(sureButton);
            constraintLayout.addView(sureButton);

            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(sureButton.getId(), ConstraintSet.LEFT,
                    SoldaVioHelper.getIdId(context, "bgView"), ConstraintSet.LEFT);
            set.applyTo(constraintLayout);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    /**
     * Resolves an ACTION_VIEW intent for the URL first. If no app can handle it, a toast is shown
     * instead of calling startActivity, which would otherwise throw; otherwise a chooser lets the
     * user pick among the matching apps.
     */
    public static void openBrowser(SoldaVioPrivacyPolicyDialog dialog, Context context, String url) {
        Intent intent =new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        //检查系统是否有默认浏览器，没有的话app不崩溃
        if (intent.resolveActivity(context.getPackageManager()) != null){
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            Log.i("soldavio_sdk_log", "componentName == " + componentName.getClassName());
            context.startActivity(Intent.createChooser(intent,"请选择打开的浏览器"));
        } else {
            Toast.makeText(context, "请下载浏览器后再试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Empty; the button handlers cast the stored instance to PrivacyPolicyDialogListener to reach
     * its context and privacy listener.
     */
    public interface PolicyListener {
    }

    /**
     * Looks up a color by resource name in the app's own package; getIdentifier returns 0 for an
     * unknown name, which makes getColor throw Resources.NotFoundException.
     */
    private static int getColor(Context context, String name) {
        return context.getResources().getColor(context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }

    // 同意后继续初始化：交给 continuation
    private static void continueInit(Context context, ContinueListener continuation) {
        // Passes control to the continuation; the context argument is not used here.
        continuation.onContinue();
    }

}
