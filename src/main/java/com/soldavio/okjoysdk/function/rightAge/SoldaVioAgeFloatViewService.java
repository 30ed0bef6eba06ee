/*
 * Hosts the age badge as an overlay view added directly to the window manager, and hands itself
 * out through a local binder so callers can drive it. The view and its layout params are static,
 * so at most one badge exists per process. The params also outlive hide, so a recreated badge
 * keeps the last position. show either reveals the existing view or builds and adds a new one
 * against the SDK's current activity. hide removes the view and clears the static reference, so
 * the next show rebuilds it.
 */
package com.soldavio.okjoysdk.function.rightAge;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;

import soldavio.util.SoldaVioHelper;

public class SoldaVioAgeFloatViewService extends Service {
    public static SoldaVioAgeFloatWindowView ageFloatWindowView;
    public static WindowManager.LayoutParams smallWindowParams;// 在小浮窗界面更新位置使用

    public SoldaVioAgeFloatViewService() {
    }

    public static SoldaVioAgeFloatWindowView getAgeFloatWindowView() {
        return ageFloatWindowView;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns this same service instance.
        return new SoldaVioAgeFloatViewServiceBinder();
    }

    public class SoldaVioAgeFloatViewServiceBinder extends Binder {
        public SoldaVioAgeFloatViewService getService(){
            return SoldaVioAgeFloatViewService.this;
        }
    }

    /**
     * 创建浮窗
     *
     * @param activity
     */
    public void createSmallWindow(Activity activity) {

        // The activity's window manager attaches the overlay to that activity's window.
        WindowManager windowManager = (WindowManager) activity.getSystemService(WINDOW_SERVICE);
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // This guard stops a repeated show from adding a second view.
        if (ageFloatWindowView == null) {
            ageFloatWindowView = new SoldaVioAgeFloatWindowView(activity);
            // The params are built only the first time; later recreations reuse them, including
            // any position already changed.
            if (smallWindowParams == null) {
                smallWindowParams = new WindowManager.LayoutParams();
                smallWindowParams.format = PixelFormat.RGBA_8888;
                // FLAG_NOT_FOCUSABLE leaves key input with the window beneath.
                smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                smallWindowParams.gravity = Gravity.TOP | Gravity.RIGHT;
                // With TOP|RIGHT gravity, x is measured from the right edge, so the safe area's
                // left inset becomes the right offset. y places the badge 40dp below the top.
                smallWindowParams.x = ageFloatWindowView.getWindowSafeAreaRect().left;
                smallWindowParams.y = SoldaVioHelper.dpToPx(activity, 40.0f);
                // The view constructor just above set viewWidth and viewHeight to 50dp by 64dp in
                // pixels.
                smallWindowParams.width = SoldaVioAgeFloatWindowView.viewWidth;
                smallWindowParams.height = SoldaVioAgeFloatWindowView.viewHeight;
            }
            ageFloatWindowView.setmLayoutParams(smallWindowParams);
            windowManager.addView(ageFloatWindowView, smallWindowParams);
        }
    }



    public void show(){
        if(ageFloatWindowView!=null){
            ageFloatWindowView.show();
        }else{
            createSmallWindow(OKJOYSDK.getInstance().getmActivity());
        }
    }

    public void hide(){
        if(ageFloatWindowView!=null){
            WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(ageFloatWindowView);
            // Clearing the reference after removal makes the next show create and add a fresh
            // view.
            ageFloatWindowView=null;
        }
    }

    private void destroyFloatWindowView() {
        if (ageFloatWindowView != null) {
            ageFloatWindowView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the static reference is cleared here; hide is what removes the view from the
        // window.
        destroyFloatWindowView();
    }

}
