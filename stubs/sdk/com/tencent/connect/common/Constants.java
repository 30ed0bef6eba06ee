// Stand-in for QQ Connect's com.tencent.connect.common.Constants: the login option keys the project sets.
package com.tencent.connect.common;

public class Constants {
    public static final String KEY_SCOPE = "scope";
    public static final String KEY_RESTORE_LANDSCAPE = "restore_landscape";
}
