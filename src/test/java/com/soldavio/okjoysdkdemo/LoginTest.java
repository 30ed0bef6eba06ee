/*
 * Runs the login flows the demo's loginButton starts, each after a finished init, and checks
 * success toasts, screens and the routes recorded by host.server. The helpers chain: login opens
 * the SDK login and agrees to the age tips, account fills the account form, skipRealName confirms
 * the play-time tips and backs out of real-name, and visitor runs a whole visitor login. Accounts
 * with special needs, such as a real-name requirement, activation or a wrong password, are set up
 * on host.server before login. Tests that log in twice rely on the saved user from the first
 * login.
 */
package com.soldavio.okjoysdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soldavio.okjoysdk.login.activity.SoldaVioLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import soldavio.start.HostDriver;

/**
 * The demo's loginButton and logoutButton after init: account, phone-code, visitor and token logins,
 * logout, and the post-login chain's rules, through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private HostDriver host;

    @Before
    public void setUp() {
        host = new HostDriver();
        host.launch(MainActivity.class);
        host.click("initButton");
        host.waitFor(1);
        host.answerPermissions(true);
        host.waitFor(2);
    }

    @After
    public void tearDown() {
        host.quit();
    }

    /** loginButton, then the rated game's age tips agreed. */
    private void login() {
        host.click("loginButton");
        host.waitFor(1);
        host.click("agreeButton");
        host.click("确定");
        host.waitFor(1);
    }

    /**
     * The login screen's own button also has the id loginButton, so this click submits the form
     * rather than reopening the SDK.
     */
    private void account(String name, String password) {
        host.click("accountButton");
        host.type("accountEditText", name);
        host.type("passwordEditText", password);
        host.click("loginButton");
        host.waitFor(2);
    }

    /** The unverified user's play-time tips, then the real-name screen left by its back button. */
    private void skipRealName() {
        host.click("确定");
        host.waitFor(1);
        host.click("backButton");
        host.waitFor(1);
    }

    /** A visitor login to its end, the banner gone. */
    private void visitor() {
        login();
        host.click("visitorButton");
        host.waitFor(2);
        skipRealName();
        host.waitFor(2);
    }

    /**
     * It counts every "登录成功" toast, so a second login adds to the count instead of being hidden by
     * contains.
     */
    private int successes() {
        return Collections.frequency(host.toasts, "登录成功");
    }

    @Test
    public void accountLoginRunsTheChainAndReachesTheGamesListener() {
        login();
        // tester01 is not added to host.server first, and the expected "注册成功" text shows that this
        // login registers the name.
        account("tester01", "secret123");
        skipRealName();
        assertTrue(host.screen().contains("tester01，注册成功！"));
        assertEquals(1, successes());
        assertTrue(host.server.requests.toString(), host.server.requests.containsAll(Arrays.asList("system/activateLogin",
                "info/notice", "system/gameExtends", "user/login", "user/activation", "user/registerReport",
                "user/realNameState", "/time.php", "user/info")));
        // After 10 s the welcome banner has gone, and the socket has sent a report message first
        // and at least one heartbeat.
        host.waitFor(10);
        assertFalse(host.screen().contains("注册成功"));
        assertTrue(host.server.socketMessages.get(0).startsWith("type=report&"));
        assertTrue(host.server.socketMessages.contains("type=heartbeat"));
    }

    @Test
    public void aGameSettingsReplyThatIsNotJsonSkipsTheAgeTipsAndOpensTheLoginScreen() {
        // With gameExtends answering a non-JSON page, the age tips are skipped, so the login
        // screen is checked right after loginButton without the agree clicks.
        host.server.busyPageRoute = "system/gameExtends";
        host.click("loginButton");
        host.waitFor(1);
        assertTrue(host.screen(), host.screen().contains("accountButton"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheLoginScreenStays() {
        host.server.addAccount("tester02", "secret123");
        login();
        account("tester02", "wrong999");
        assertTrue(host.toasts.contains("账号或密码错误"));
        assertTrue(host.screen().contains("passwordEditText"));
        assertEquals(0, successes());
    }

    @Test
    public void phoneCodeLoginReachesTheGamesListener() {
        login();
        host.type("phoneEditText", "13800138000");
        host.click("codeButton");
        host.waitFor(1);
        // One second after sending, the code button shows a countdown whose text starts with 5.
        assertTrue(host.screen().contains("rightButton Button \"5"));
        // lastSmsCode returns the code host.server recorded for that phone.
        host.type("codeEditText", host.server.lastSmsCode("13800138000"));
        host.click("nextButton");
        host.waitFor(2);
        skipRealName();
        assertEquals(1, successes());
        assertTrue(host.server.requests.contains("user/freeLogin"));
    }

    @Test
    public void anEmptyPhoneOrAWrongCodeShowsAMessageAndStays() {
        login();
        // With the phone field empty, the click only toasts and sends no sms/send.
        host.click("codeButton");
        assertTrue(host.toasts.contains("手机号不能为空"));
        assertFalse(host.server.requests.contains("sms/send"));
        host.type("phoneEditText", "13800138000");
        host.click("codeButton");
        host.waitFor(1);
        host.type("codeEditText", "000000");
        host.click("nextButton");
        host.waitFor(1);
        assertTrue(host.toasts.contains("验证码错误"));
        assertTrue(host.screen().contains("codeEditText"));
        assertEquals(0, successes());
    }

    @Test
    public void visitorLoginReachesTheGamesListener() {
        visitor();
        assertEquals(1, successes());
        assertTrue(host.server.requests.contains("user/openLogin"));
    }

    @Test
    public void aSavedUserLogsInAgainByTokenWithoutTheLoginScreen() {
        // The first visitor login saves the user, so this second login goes by user/tokenLogin
        // without the login activity, and the count reaches 2.
        visitor();
        login();
        assertFalse(host.top() instanceof SoldaVioLoginActivity);
        host.waitFor(1);
        skipRealName();
        assertEquals(2, successes());
        assertTrue(host.server.requests.contains("user/tokenLogin"));
    }

    @Test
    public void aRejectedTokenOpensTheLoginScreen() {
        visitor();
        // From here the token is refused, so the second login shows the expiry toast, falls back
        // to the login screen and leaves the count at 1.
        host.server.setRejectTokens(true);
        login();
        assertTrue(host.toasts.contains("登录已过期，请重新登录"));
        assertTrue(host.top() instanceof SoldaVioLoginActivity);
        assertEquals(1, successes());
    }

    @Test
    public void logoutReachesTheGamesListenerAndTheDemoLogsInAgain() {
        visitor();
        host.click("logoutButton");
        assertTrue(host.toasts.contains("注销成功"));
        host.waitFor(1);
        host.click("agreeButton");
        host.click("确定");
        host.waitFor(1);
        assertTrue(host.top() instanceof SoldaVioLoginActivity);
        // After logout, the next login opens the login screen and sends no token login.
        assertFalse(host.server.requests.contains("user/tokenLogin"));
    }

    @Test
    public void aRequiredRealNameOpensTheScreenWithoutBackAndSubmitsTheId() {
        host.server.addAccount("tester03", "secret123");
        // With the real-name requirement set, the real-name screen has no backButton and the login
        // only completes once the name and ID are submitted.
        host.server.setRealNameRequired("tester03", true);
        login();
        account("tester03", "secret123");
        host.click("确定");
        host.waitFor(1);
        assertFalse(host.screen().contains("backButton"));
        host.type("nameEditText", "张三");
        host.type("idCardEditText", "110101199001011237");
        host.click("sureButton");
        host.waitFor(1);
        assertTrue(host.server.requests.contains("user/realName"));
        assertTrue(host.server.account("tester03").verified);
        assertEquals(1, successes());
    }

    @Test
    public void anAccountNeedingActivationAsksForACodeAndThenLogsIn() {
        host.server.addAccount("tester04", "secret123");
        host.server.setNeedsActivation("tester04", true);
        login();
        account("tester04", "secret123");
        // The activation prompt holds the login back, so no success toast appears until the code
        // is sent.
        assertEquals(0, successes());
        // The first code in host.server.activationCodes is typed, since only one is issued here.
        host.type("codeEditText", host.server.activationCodes.iterator().next());
        host.click("sureButton");
        host.waitFor(2);
        skipRealName();
        assertTrue(host.server.requests.contains("user/activationCode"));
        assertEquals(1, successes());
    }
}
