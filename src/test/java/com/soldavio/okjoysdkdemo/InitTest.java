/*
 * Covers the failure paths of the demo's initButton. A missing SOLDAVIO_GAMEID meta-data fails
 * before any request, a failed system/init shows the server's message and retries from its sure
 * button, and a denied permission shows the requester's dialog, whose button asks again. Each test
 * launches MainActivity on a fresh HostDriver and quits it in tearDown.
 */
package com.soldavio.okjoysdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soldavio.start.HostDriver;

/**
 * The error paths of the demo's initButton: missing configuration, a failed system/init, a denied permission.
 */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private HostDriver host;

    @Before
    public void setUp() {
        host = new HostDriver();
        host.launch(MainActivity.class);
    }

    @After
    public void tearDown() {
        host.quit();
    }

    /**
     * The waits give 1 s for the permission prompt and 2 s for init to reply after the answer.
     */
    private void clickInitAndAnswer(boolean allow) {
        host.click("initButton");
        host.waitFor(1);
        host.answerPermissions(allow);
        host.waitFor(2);
    }

    @Test
    public void aMissingGameIdFailsOnTheListenerWithoutARequest() {
        // The key is removed from the package's own meta-data through the shadow package manager,
        // so the SDK reads it as unconfigured.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                host.top().getPackageName()).applicationInfo.metaData.remove("SOLDAVIO_GAMEID");
        host.click("initButton");
        host.waitFor(1);
        // toString of the list equals this only when that message is the single toast.
        assertEquals("[初始化参数 gameId 未配置]", host.toasts.toString());
        assertFalse(host.server.requests.contains("info/forceUpdate"));
    }

    @Test
    public void aFailedSystemInitShowsTheServersMessageAndItsSureButtonRunsInitAgain() {
        // From here system/init answers code 2001 with this message, until it is reset.
        host.server.failInit(2001, "服务器维护中，请稍后再试");
        clickInitAndAnswer(true);
        assertTrue(host.screen().contains("服务器维护中，请稍后再试"));
        assertFalse(host.toasts.contains("SDK 初始化成功"));
        // Code 0 with an empty message lets the retry succeed.
        host.server.failInit(0, "");
        host.click("确定");
        host.waitFor(3);
        assertTrue(host.toasts.toString(), host.toasts.contains("SDK 初始化成功"));
        // Two requests: the failed one and the retry started by the sure button.
        assertEquals(2, java.util.Collections.frequency(host.server.requests, "system/init"));
    }

    @Test
    public void aDeniedPermissionShowsTheRequestersDialogWhichAsksAgain() {
        clickInitAndAnswer(false);
        assertTrue(host.screen().contains("游戏运行需要一些必要的权限，请给予授权"));
        // With the permission denied, init stops before system/init.
        assertFalse(host.server.requests.contains("system/init"));
        host.click("申请");
        host.answerPermissions(true);
        host.waitFor(2);
        assertTrue(host.toasts.toString(), host.toasts.contains("SDK 初始化成功"));
    }
}
