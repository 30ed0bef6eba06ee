/*
 * A constraint layout holding a single image that serves as the floating age badge. Its
 * constructor sizes the image to 50 by 64 dp, sets the default eight-plus drawable, and publishes
 * that size through static fields the service reads when it builds the window params. A notch
 * helper supplies the screen's safe rectangle at construction and again on each configuration
 * change; the service uses it for the initial horizontal offset. Taps on the image go to a
 * listener set later, and setImageResName swaps the drawable by resource name.
 */
package com.soldavio.okjoysdk.function.rightAge;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import soldavio.notch.NotchHelper;
import soldavio.util.SoldaVioHelper;

public class SoldaVioAgeFloatWindowView extends ConstraintLayout {

    public Activity mActivity;

    public ImageView imageView;

    public SoldaVioAgeFloatWindowViewOnListener onListener;

    /**
     * This is static, so the service reads whatever value the most recently constructed view
     * wrote. It holds 50dp converted to pixels for the device.
     */
    public static int viewWidth;



    public static int viewHeight;

    public java.lang.String imageResName;
    public WindowManager.LayoutParams mLayoutParams;

    public WindowManager.LayoutParams getmLayoutParams() {
        return mLayoutParams;
    }

    public void setmLayoutParams(WindowManager.LayoutParams mLayoutParams) {
        this.mLayoutParams = mLayoutParams;
    }

    /**
     * Notch helper created from the activity; it is the source of windowSafeAreaRect.
     */
    public NotchHelper baseAdapter;
    /**
     * 安全区域 去除异形屏
     * */
    public Rect windowSafeAreaRect;

    public Rect getWindowSafeAreaRect() {
        return windowSafeAreaRect;
    }

    public interface SoldaVioAgeFloatWindowViewOnListener{

        public void onClick();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换
        windowSafeAreaRect = baseAdapter.getSafeRect();
    }

    public SoldaVioAgeFloatWindowView(Activity context) {
        super(context);
        mActivity = context;
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        imageView = new ImageView(mActivity);
        int width = SoldaVioHelper.dpToPx(mActivity,50.0f);
        int height = SoldaVioHelper.dpToPx(mActivity,64.0f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                height);
        lp.gravity = Gravity.CENTER;
        // The drawable is chosen by its name string; setImageResName uses the same lookup to
        // replace it.
        int resourId = SoldaVioHelper.getDrawableId(mActivity, "joy_age_eight_plus");
        imageView.setBackgroundResource(resourId);
        addView(imageView);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setOnListener is called do nothing.
                if(onListener!=null){
                    onListener.onClick();
                }
            }
        });
        viewWidth = width;
        viewHeight = height;

        WindowManager.LayoutParams mParams = mLayoutParams;
        // 设置LayoutParams(全局变量）相关参数
        if (null != mParams) {
            // 窗口的宽
            mParams.width = width;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // 刷新显示
            windowManager.updateViewLayout(this, mParams);
        }

        baseAdapter = NotchHelper.create(mActivity);
        windowSafeAreaRect = baseAdapter.getSafeRect();
    }


    public void show() {
        // Alpha is reset to fully opaque along with visibility, so a badge faded elsewhere becomes
        // fully visible again.
        setVisibility(VISIBLE);
        setAlpha(1.0f);
    }

    public void setImageResName(String imageResName) {
        this.imageResName = imageResName;
        // A null or empty name is still stored, but the current drawable is kept.
        if(!TextUtils.isEmpty(imageResName)){
            int resourId = SoldaVioHelper.getDrawableId(mActivity, imageResName);
            imageView.setBackgroundResource(resourId);
        }
    }

    public void setOnListener(SoldaVioAgeFloatWindowViewOnListener onListener) {
        this.onListener = onListener;
    }
}
