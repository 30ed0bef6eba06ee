// Stand-in for TapTap's com.tds.common.entities.AccessToken: the token pair a TapTap sign-in hands back.
package com.tds.common.entities;

public class AccessToken {
    public String accessToken;
    public String macKey;

    public AccessToken(String accessToken, String macKey) {
        this.accessToken = accessToken;
        this.macKey = macKey;
    }
}
