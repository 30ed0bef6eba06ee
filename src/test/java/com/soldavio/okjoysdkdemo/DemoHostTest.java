/*
 * Checks the demo host's start screen and its init button against host.server, with a fresh
 * launched MainActivity per test and quit in tearDown. The first test finds every button id in the
 * screen dump and sees info/forceUpdate requested only after the click. The second runs init with
 * permissions allowed and expects the success toast and the full set of init requests.
 */
package com.soldavio.okjoysdkdemo;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soldavio.start.HostDriver;

/**
 * The demo host and the SDK jobs its buttons start, through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoHostTest {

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

    /** Clicks initButton and lets init run to its end, permissions allowed. */
    private void init() {
        host.click("initButton");
        host.waitFor(1);
        host.answerPermissions(true);
        host.waitFor(2);
    }

    @Test
    public void startsWithItsButtonsAndAClickReachesTheSdk() {
        String screen = host.screen();
        for (String id : new String[]{"initButton", "loginButton", "logoutButton", "payButton", "roleInfoButton",
                "userCenterButton", "rewardAdButton", "interstitialAdButton", "archivesUpLoadFileButton",
                "archivesGetFileButton", "closeRightAgeFloatViewButton", "closeAccountChangeButton", "submitGameProgressButton"}) {
            // The screen dump writes each view as two spaces, its id and its type, so this matches
            // a button and not just any text containing the id.
            assertTrue(id, screen.contains("  " + id + " Button"));
        }
        assertTrue(!host.server.requests.contains("info/forceUpdate"));
        host.click("initButton");
        host.waitFor(1);
        // The request appears only after the click and one second, which shows that nothing is
        // sent at launch.
        assertTrue(host.server.requests.contains("info/forceUpdate"));
    }

    @Test
    public void initReachesTheGamesListener() {
        init();
        assertTrue(host.toasts.toString(), host.toasts.contains("SDK 初始化成功"));
        // containsAll ignores order and repeats, so these five routes only need to appear at least
        // once.
        assertTrue(host.server.requests.containsAll(java.util.Arrays.asList(
                "info/forceUpdate", "info/sdkContent", "system/init", "system/activate", "info/advParams")));
    }
}
