/*
 * Exercises the demo's user centre, role submission, game progress point and the float-view,
 * account-change and log switches. Each test runs after init on a fresh HostDriver that is quit in
 * tearDown. logIn adds a verified 30-year-old account to host.server, optionally with a phone, and
 * logs it in through the account form. Checks use the host's toasts, the lines MainActivity logs,
 * host.server's records and SDK statics in AppState and SoldaVioAgeFloatViewService.
 */
package com.soldavio.okjoysdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.function.rightAge.SoldaVioAgeFloatViewService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import soldavio.data.AppState;
import soldavio.server.BackendStandIn;
import soldavio.start.HostDriver;

/**
 * The demo's user centre, submit role, game progress point and small switches, for a logged-in
 * account the backend stand-in holds as verified.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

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

    /** Logs in by account and password; the stand-in holds the account as a verified adult. */
    private BackendStandIn.Account logIn(String phone) {
        BackendStandIn.Account account = host.server.addAccount("tester01", "secret1");
        account.verified = true;
        account.age = 30;
        account.phone = phone;
        host.click("loginButton");
        host.waitFor(2);
        // A tips dialog may or may not come before the login screen, so 确定 is clicked only when
        // one is shown.
        if (host.dialog() != null) {
            host.click("确定");
        }
        host.click("accountButton");
        host.type("accountEditText", "tester01");
        host.type("passwordEditText", "secret1");
        host.click("loginButton");
        host.waitFor(3); // the welcome banner goes after 2 s
        assertTrue(host.toasts.toString(), host.toasts.contains("登录成功"));
        return account;
    }

    /** What the demo's listeners logged. */
    private boolean heard(String line) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.equals(line)) {
                return true;
            }
        }
        return false;
    }

    /** Sends the code the screen asks for and types the one the stand-in sent. */
    private void code(String phone) {
        // rightButton asks host.server to send a code, and after 1 s the code sent to that phone
        // is typed.
        host.click("rightButton");
        host.waitFor(1);
        host.type("codeEditText", host.server.lastSmsCode(phone));
    }

    @Test
    public void userCentreOpensWithTheAccountAndClosesToTheListener() {
        logIn("");
        host.click("userCenterButton");
        assertTrue(heard("个人中心打开成功"));
        assertTrue(host.screen().contains("当前账号：tester01"));
        host.click("helpButton");
        assertTrue(host.screen().contains("customServiceButton"));
        host.click("backButton");
        host.click("realNameButton");
        // The account is verified, so realNameButton only toasts and opens nothing.
        assertTrue(host.toasts.contains("您已完成实名认证"));
        host.click("backButton");
        // Backing out of the user centre reaches the close listener and returns to MainActivity.
        assertTrue(heard("个人中心已关闭"));
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void userCentreNeedsALogin() {
        // Init alone, with the flag cleared, is not a login, so the user centre refuses to open.
        AppState.loggedIn = false; // as in a fresh process
        host.click("userCenterButton");
        assertTrue(host.toasts.contains("SDK未登录"));
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void changesThePasswordWithAnSmsCode() {
        BackendStandIn.Account account = logIn("13900000003");
        host.click("userCenterButton");
        host.click("modifyPwdButton");
        code("13900000003");
        host.type("pwdEditText", "newpass1");
        host.type("repwdEditText", "newpass1");
        host.click("sureButton");
        host.waitFor(1);
        assertTrue(host.toasts.toString(), host.toasts.contains("密码修改成功"));
        // The stored password is md5 of the new password, the salt and the new password again, so
        // "newpass1" gives md5("newpass1" + PASSWORD_SALT + "newpass1").
        assertEquals(BackendStandIn.md5("newpass1" + BackendStandIn.PASSWORD_SALT + "newpass1"), account.password);
        assertTrue(host.screen().contains("modifyPwdButton"));
    }

    @Test
    public void passwordFormRulesAndAWrongCode() {
        logIn("13900000003");
        host.click("userCenterButton");
        host.click("modifyPwdButton");
        // Four submits each hit one rule in turn: empty code, "abc" shorter than 6, "newpass1"
        // against "newpass2", then the server's rejection of code 000000.
        host.click("sureButton");
        host.type("codeEditText", "000000");
        host.type("pwdEditText", "abc");
        host.click("sureButton");
        host.type("pwdEditText", "newpass1");
        host.type("repwdEditText", "newpass2");
        host.click("sureButton");
        host.type("repwdEditText", "newpass1");
        host.click("sureButton");
        host.waitFor(1);
        // Only the last four toasts are compared, which drops the init and login toasts.
        assertEquals("[验证码不能为空, 密码长度不能小于6位, 两次输入密码不一致, 密码修改失败：验证码错误]",
                host.toasts.subList(host.toasts.size() - 4, host.toasts.size()).toString());
    }

    @Test
    public void bindsAPhoneToAnAccountWithoutOne() {
        BackendStandIn.Account account = logIn("");
        host.click("userCenterButton");
        host.click("modifyPwdButton");
        // Without a bound phone, the password change is refused before any form opens.
        assertTrue(host.toasts.contains("此账号未绑定手机号码，无法修改密码"));
        host.click("bindingPhoneButton");
        host.type("phoneEditText", "13900000004");
        code("13900000004");
        host.click("nextButton");
        host.waitFor(1);
        assertTrue(host.toasts.toString(), host.toasts.contains("绑定手机成功"));
        assertEquals("13900000004", account.phone);
        host.click("bindingPhoneButton");
        // Once a phone is bound, the binding button only toasts the bound number.
        assertTrue(host.toasts.contains("您已绑定手机号码：13900000004"));
    }

    @Test
    public void logsOutFromTheUserCentre() {
        logIn("");
        host.click("userCenterButton");
        host.click("logoutButton");
        // 确定 answers the logout confirmation.
        host.click("确定");
        assertTrue(host.toasts.contains("注销成功"));
        assertFalse(AppState.loggedIn);
        assertFalse(host.top() instanceof com.soldavio.okjoysdk.usercenter.activity.SoldaVioUserCenterActivity);
    }

    @Test
    public void submitsTheRoleAndKeepsIt() {
        BackendStandIn.Account account = logIn("");
        host.click("roleInfoButton");
        host.waitFor(1);
        assertTrue(host.toasts.contains("角色信息提交成功"));
        // The demo's role is stored under the account's rid plus "/1/1" and marked created.
        assertTrue(host.server.roles.get(account.rid + "/1/1").created);
        assertEquals("1", AppState.roleModel.getRoleId());
    }

    /** The game submits its role, as the demo's button does; replies arrive within a second. */
    private void submit(SoldaVioSdkRoleModel role) {
        OKJOYSDK.getInstance().submitRoleInfo(host.top(), "", role);
        host.waitFor(1);
    }

    @Test
    public void roleScenesAndMissingFields() {
        SoldaVioSdkRoleModel role = new SoldaVioSdkRoleModel();
        AppState.loggedIn = false; // as in a fresh process
        // Before login, the SDK refuses with "SDK未登录" whatever the fields hold.
        submit(role);
        assertTrue(host.toasts.contains("角色信息提交失败：SDK未登录"));
        logIn("");
        // Empty fields are checked in order, so scene is reported first and then roleName once
        // scene and roleId are set.
        submit(role);
        assertTrue(host.toasts.contains("角色信息提交失败：scene不能为空"));
        role.setScene("login");
        role.setRoleId("7");
        submit(role);
        assertTrue(host.toasts.contains("角色信息提交失败：roleName不能为空"));
        role.setRoleName("勇者");
        role.setRoleLevel("3");
        role.setServerId("2");
        role.setVipLevel("0");
        submit(role);
        assertTrue(host.toasts.contains("角色信息提交成功"));
        // A "login" scene submit stores the role with created false.
        assertFalse(host.server.roles.values().iterator().next().created);
        role.setScene("level");
        int requests = host.server.requests.size();
        host.toasts.clear();
        submit(role);
        // The "level" scene sends no request, since the count is unchanged, yet still reports
        // success.
        assertEquals(requests, host.server.requests.size());
        assertTrue(host.toasts.contains("角色信息提交成功"));
        // role/login comes from the earlier "login" scene submit.
        assertTrue(host.server.requests.contains("role/login"));
    }

    @Test
    public void gameProgressPointReachesItsListener() {
        BackendStandIn.Account account = logIn("");
        host.click("roleInfoButton");
        host.waitFor(1);
        host.click("submitGameProgressButton");
        host.waitFor(1);
        // The listener prints an empty ext, while the report line carries ext=null.
        assertTrue(heard("游戏进度打点上报成功：point = 新手引导1 ext = "));
        assertTrue(host.server.reports.toString(), host.server.reports.contains("message/timePoint rid=" + account.rid + " roleid=1 point=新手引导1 ext=null"));
    }

    @Test
    public void theSmallSwitches() {
        // The static view would otherwise survive from an earlier test.
        SoldaVioAgeFloatViewService.ageFloatWindowView = null; // as in a fresh process
        logIn("");
        assertNotNull(SoldaVioAgeFloatViewService.getAgeFloatWindowView());
        host.click("closeRightAgeFloatViewButton");
        assertNull(SoldaVioAgeFloatViewService.getAgeFloatWindowView());
        host.click("closeAccountChangeButton");
        host.click("userCenterButton");
        // After closeAccountChangeButton, the user centre shows no logoutButton.
        assertFalse(host.screen().contains("logoutButton"));
        OKJOYSDK.getInstance().setSdkAccountChangeClose(host.top(), false);
        OKJOYSDK.getInstance().setLogOpen(false);
        int logs = ShadowLog.getLogsForTag("soldavio_sdk_log").size();
        host.click("backButton");
        // With logging off, backing out of the user centre adds no soldavio_sdk_log lines, and
        // turning it back on makes reopening it add some.
        assertEquals(logs, ShadowLog.getLogsForTag("soldavio_sdk_log").size());
        OKJOYSDK.getInstance().setLogOpen(true);
        host.click("userCenterButton");
        assertTrue(logs < ShadowLog.getLogsForTag("soldavio_sdk_log").size());
    }
}
