/*
 * Keeps one shared handle to the floating age-badge service. intent starts and binds the service,
 * the connection callback stores the bound instance, and show and hide forward to it only once
 * that binding has arrived. hide also stops and unbinds the service, so intent must be called
 * again before show can do anything.
 */
package com.soldavio.okjoysdk.function.rightAge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;

/**
 * @Description: 浮标管理器
 */
public class SoldaVioAgeFloatManager {
    /**
     * Holder-class idiom: INSTANCE is created on the first getInstance call, and class
     * initialization makes that creation happen only once.
     */
    public static class SoldaVioHolder {
        public static final SoldaVioAgeFloatManager INSTANCE = new SoldaVioAgeFloatManager();
    }

    public SoldaVioAgeFloatViewService mService;

    private SoldaVioAgeFloatManager() {
    }

    public static final SoldaVioAgeFloatManager getInstance() {
        return SoldaVioHolder.INSTANCE;
    }


    /**
     * Fills mService from the service's local binder. Binding is asynchronous, so mService stays
     * null until this runs some time after intent.
     */
    public final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mService = ((SoldaVioAgeFloatViewService.SoldaVioAgeFloatViewServiceBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mService = null;
        }
    };

    public void intent(Context context){
        Intent intent = new Intent(context, SoldaVioAgeFloatViewService.class);
        context.startService(intent);
        // Because the service is both started and bound, it is not stopped by an unbind alone;
        // destroy does both.
        context.bindService(intent,mServiceConnection,Context.BIND_AUTO_CREATE);
    }

    public void destroy(Context context){
        // Any exception, such as unbinding a connection that was never bound, is swallowed.
        try {
            context.stopService(new Intent(context,SoldaVioAgeFloatViewService.class));
            context.unbindService(mServiceConnection);
        }catch (Exception e){

        }
    }

    public void show(){
        // Until the connection callback has run, show does nothing.
        if(mService!=null){
            mService.show();
        }
    }

    public void hide(){
        if(mService!=null){
            mService.hide();
            destroy(SoldaVioSdkApplication.getAppContext());
        }
    }

    public SoldaVioAgeFloatViewService getmService() {
        return mService;
    }
}
