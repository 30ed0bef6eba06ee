/*
 * Holds the state of a WeChat login: app id, state string, API handle, listener and pending flag,
 * all public and mutable. SingletonHolder creates a single shared instance when the holder class
 * is first initialized.
 */
package soldavio.api;

import com.soldavio.okjoysdk.login.third.wx.listener.SoldaVioWXLoginListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信第三方登录的登录状态容器
 */

public class WxLoginSession {
    public String appId;
    public String wxState;
    public IWXAPI wxApi;
    public SoldaVioWXLoginListener wxLoginListener;
    public boolean loginPending;

    public static class SingletonHolder {
        public static final WxLoginSession instance = new WxLoginSession();
    }
}
