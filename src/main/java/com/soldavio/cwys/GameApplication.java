/*
 * Application subclass whose startup work is all done by the SDK base class's onCreate.
 */
package com.soldavio.cwys;

import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;

public class GameApplication extends SoldaVioSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // 接入SDK版的Application，将父类相关的初始化内容完成
    }
}
