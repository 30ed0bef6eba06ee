// Stand-in for UC Gism's com.gism.sdk.callback.onOaidGetCallback (reached by reflection): receives the OAID.
package com.gism.sdk.callback;

public interface onOaidGetCallback {
    void onOaidGet(String oaid);
}
