package com.soldavio.okjoysdkdemo;

import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;

/**
 * Keep super.onCreate() so SoldaVioSdkApplication's own startup still runs.
 */
public class GameApplication extends SoldaVioSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
