// Stand-in for QQ Connect's com.tencent.tauth.IUiListener: the sign-in outcome.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
