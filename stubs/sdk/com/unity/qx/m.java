// Stand-in for the Unity build's helper com.unity.qx.m: r(activity) is the engine's own start-up step, which has
// nothing to do outside a Unity build.
package com.unity.qx;

import android.content.Context;

public class m {
    public static void r(Context context) {
    }
}
