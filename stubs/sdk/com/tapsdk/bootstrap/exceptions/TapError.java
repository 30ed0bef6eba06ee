// Stand-in for TapTap's com.tapsdk.bootstrap.exceptions.TapError: why a TapTap sign-in failed.
package com.tapsdk.bootstrap.exceptions;

public class TapError {
    public int code;
    public String detailMessage;

    public TapError(int code, String detailMessage) {
        this.code = code;
        this.detailMessage = detailMessage;
    }
}
