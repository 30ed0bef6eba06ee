/*
 * Displays a banner at the top of the screen that greets the user after login. Callers set
 * userName and isRegistered before show. show fills the text view found in onCreate with either
 * the registration-success or the welcome-back message, and leaves the layout text untouched when
 * userName is empty.
 */
package com.soldavio.okjoysdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import soldavio.util.SoldaVioHelper;

public class SoldaVioLoginSuccessBannerDialog extends Dialog {
    public Context context;
    public View contentView;
    public String userName;
    public TextView textView;
    public boolean isRegistered;

    @Override
    public void show(){
        super.show();
        // For example, userName "abc" with isRegistered true shows "abc，注册成功！", and with false
        // shows "abc，欢迎回来！".
        if (!TextUtils.isEmpty(userName)){
            if (isRegistered){
                textView.setText(userName + "，注册成功！");
            } else {
                textView.setText(userName + "，欢迎回来！");
            }
        }
    }

    public SoldaVioLoginSuccessBannerDialog(@NonNull Context context) {
        super(context, SoldaVioHelper.getStyleId(context, "SoldaVioLoginSuccessBannerDialogStyle"));
        this.context = context;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int viewId = SoldaVioHelper.getLayoutId(context, "joy_dialog_login_success_banner_layout");
        contentView = LayoutInflater.from(context).inflate(viewId, null);
        setContentView(contentView);

        // TOP gravity pins the window to the top of the screen, and the transparent background
        // removes the default dialog frame, so only the inflated layout is visible.
        getWindow().setGravity(Gravity.TOP);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        textView = contentView.findViewById(SoldaVioHelper.getIdId(context, "textView"));
    }
}
