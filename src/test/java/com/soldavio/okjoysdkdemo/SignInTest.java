/*
 * Covers the demo's third-party sign-ins and the login screen's help and agreement links against
 * host.server. setUp gives a rating with anti-addiction off and runs init, so openLogin reaches
 * the login screen without any tips. signIn lands a new WeChat, QQ or TapTap user on the real-name
 * screen, submits an ID and expects the listener's success and a verified account. The
 * standin.signin.wx property switches the WeChat sign-in to cancel, and tearDown clears it.
 */
package com.soldavio.okjoysdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qiyukf.unicorn.api.Unicorn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soldavio.data.AppState;
import soldavio.start.HostDriver;

/**
 * The demo's WeChat, QQ and TapTap sign-ins and the help centre, through the sign-in stand-ins and
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private HostDriver host;

    @Before
    public void setUp() {
        host = new HostDriver();
        host.launch(MainActivity.class);
        host.server.setAgeRating("1", "0");
        host.server.antiAddiction = false;
        host.click("initButton");
        host.waitFor(1);
        host.answerPermissions(true);
        host.waitFor(2);
    }

    private void openLogin() {
        host.click("loginButton");
        host.waitFor(2);
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.signin.wx");
        host.quit();
    }

    /** Taps a sign-in button; a new account lands on the real-name screen, verifying ends at the game's listener. */
    private void signIn(String button, String user) {
        openLogin();
        host.click(button);
        host.waitFor(2);
        assertTrue(host.screen().contains("sureButton Button \"提交认证\""));
        host.type("nameEditText", "张三");
        host.type("idCardEditText", "110101199001010015");
        host.click("sureButton");
        host.waitFor(2);
        assertTrue(host.toasts.toString(), host.toasts.contains("登录成功"));
        assertTrue(host.server.account(user).verified);
        // A finished sign-in returns to the demo's MainActivity.
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void weChatSignsIn() {
        signIn("wxButton", "wx_player1");
    }

    @Test
    public void qqSignsIn() {
        signIn("qqButton", "qq_player1");
    }

    @Test
    public void tapTapSignsIn() {
        signIn("tapButton", "taptap_player1");
    }

    @Test
    public void aCancelledWeChatSignInStaysOnTheLoginScreen() {
        // With "cancel", WeChat reports the user's cancel, so no user/thirdLogin is sent and the
        // login screen stays.
        System.setProperty("standin.signin.wx", "cancel");
        openLogin();
        host.click("wxButton");
        host.waitFor(1);
        assertTrue(host.toasts.toString(), host.toasts.contains("微信登录失败：微信授权：用户取消"));
        assertTrue(!host.server.requests.contains("user/thirdLogin"));
        assertTrue(host.screen().contains("wxButton Button"));
    }

    @Test
    public void helpCentreOpensCustomerServiceAndTheAgreements() {
        openLogin();
        // The WeChat sign-in first makes wx_player1 the current user, which customer service then
        // looks up.
        host.click("wxButton");
        host.waitFor(2);
        host.click("helpButton");
        host.click("customServiceButton");
        host.waitFor(1);
        assertTrue(host.server.requests.contains("user/detail"));
        // Customer service opens with the account's rid as user id and user data holding the name.
        assertEquals(host.server.account("wx_player1").rid, Unicorn.lastOpenedUserId);
        assertTrue(Unicorn.lastOpenedUserData.contains("'value':'wx_player1'"));
        host.click("userAgreementButton");
        host.waitFor(1);
        assertTrue(host.screen().contains("titleTextView TextView \"用户协议\""));
        assertTrue(host.screen().contains("/page/protocol.html"));
        // Closes the protocol page before opening the privacy one.
        host.click("closeButton");
        host.click("privacyAgreementButton");
        host.waitFor(1);
        assertTrue(host.screen().contains("titleTextView TextView \"隐私政策\""));
        assertTrue(host.screen().contains("/page/policy.html"));
    }

    @Test
    public void theAgreementLinkOnThePhoneCodeScreenOpensTheProtocol() {
        openLogin();
        host.type("phoneEditText", "13800000001");
        host.click("codeButton");
        host.waitFor(1);
        host.click("注册协议");
        host.waitFor(1);
        assertTrue(host.screen().contains("/page/protocol.html"));
    }

    @Test
    public void signInButtonsShowOnlyForThePlatformsGameExtendsNames() {
        // With these ids, only qqButton is expected among the three sign-in buttons.
        host.server.setPlatformIds("0", "1100000001", "0", "");
        // As in a fresh process: no ids from an earlier test's gameExtends.
        AppState.wxAppId = AppState.tapClientId = AppState.tapClientSecret = null;
        openLogin();
        String screen = host.screen();
        assertTrue(screen, screen.contains("qqButton") && !screen.contains("wxButton") && !screen.contains("tapButton"));
    }
}
