// Stand-in for TapTap's com.tapsdk.bootstrap.account.TapLoginResultListener: the sign-in outcome.
package com.tapsdk.bootstrap.account;

import com.tapsdk.bootstrap.exceptions.TapError;
import com.tds.common.entities.AccessToken;

public interface TapLoginResultListener {
    void loginSuccess(AccessToken accessToken);

    void loginCancel();

    void loginFail(TapError error);
}
