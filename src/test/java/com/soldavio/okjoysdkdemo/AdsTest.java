/*
 * Drives the demo's ad buttons and direct OKJOYSDK ad calls after a finished init, then checks the
 * ad listeners' lines that MainActivity logs, the host's toasts and the SDK log. Each test gets a
 * fresh HostDriver with MainActivity launched, and tearDown quits it. tearDown also clears the
 * standin.ads system property, which one test sets to silence ad loading. The attribution test
 * needs no init, because the recorded GDTAction calls and the activation report happen at
 * application start.
 */
package com.soldavio.okjoysdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qq.gdt.action.GDTAction;
import com.soldavio.okjoysdk.api.api.OKJOYSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soldavio.start.HostDriver;

/**
 * Reward and interstitial ads through the demo's buttons after init (TopOn stand-in), and the
 * attribution tracker the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private HostDriver host;

    @Before
    public void setUp() {
        host = new HostDriver();
        host.launch(MainActivity.class);
    }

    @After
    public void tearDown() {
        // System properties outlive a test in the same JVM, so the "silent" mode set by one test
        // would otherwise reach the next one.
        System.clearProperty("standin.ads");
        host.quit();
    }

    /**
     * Waits 1 s for the permission request, allows it, then gives init 2 s to finish.
     */
    private void init() {
        host.click("initButton");
        host.waitFor(1);
        host.answerPermissions(true);
        host.waitFor(2);
    }

    /** What the demo's ad listeners logged, in order, for lines starting with that text. */
    private List<String> said(String start) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.startsWith(start)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Test
    public void rewardAdPlaysToTheGamesListener() {
        init();
        host.click("rewardAdButton");
        assertEquals(Arrays.asList("激励广告开始播放", "激励广告结束播放", "激励广告激励回调", "激励广告被关闭"), said("激励"));
    }

    @Test
    public void interstitialNeedsAPlacementAndPlaysAKnownOne() {
        init();
        host.click("interstitialAdButton");
        // Index 1, because toast 0 is the init-success toast.
        assertEquals("播放广告 placementID 不能为空", host.toasts.get(1));
        // The button's call carries no placement, so the SDK is called directly with placement
        // "2".
        OKJOYSDK.getInstance().showInterstitialAd(host.top(), "2");
        host.settle();
        assertEquals(Arrays.asList("插屏广告播放失败", "插屏广告展示", "插屏广告开始播放", "插屏广告结束播放", "插屏广告被关闭"), said("插屏"));
    }

    @Test
    public void rewardFailsForAnUnknownPlacementAndWhenTheLoadTimesOut() {
        init();
        // Placement "9" is expected to give the "placementID 不合法" toast checked below.
        OKJOYSDK.getInstance().showRewardAd(host.top(), "9");
        host.settle();
        System.setProperty("standin.ads", "silent");
        host.click("rewardAdButton"); // the preloaded ad plays; the network stays silent after it
        // The second click finds no loaded ad while the network stays silent, so the loading text
        // shows.
        host.click("rewardAdButton");
        assertTrue(host.screen().contains("加载中..."));
        // 15.5 s lets the load time out, so the "广告加载超时" toast appears and the loading dialog is
        // gone.
        host.waitFor(15.5);
        assertEquals(Arrays.asList("SDK 初始化成功", "播放广告 placementID 不合法", "广告加载超时"), host.toasts);
        assertTrue(host.dialog() == null);
    }

    @Test
    public void bannerOfTheServersConfigIsPreloadedForItsPlacement() {
        init();
        List<String> sdkLog = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("soldavio_sdk_log")) {
            sdkLog.add(item.msg);
        }
        assertTrue(sdkLog.contains("TopOn SDK preload ad call onBannerLoaded"));
    }

    @Test
    public void manifestsTrackerIsStartedByTheApplicationAndReportsActivation() {
        // Only the last two entries of the recorded GDTAction calls are compared, because earlier
        // tests in the same JVM may have added their own.
        assertEquals(Arrays.asList("GDTAction.init gdtset ***", "GDTAction.logAction START_APP"),
                GDTAction.calls.subList(GDTAction.calls.size() - 2, GDTAction.calls.size()));
        // One second lets the activation report reach host.server.reports, which must then hold
        // exactly that one line.
        host.waitFor(1);
        assertEquals(Arrays.asList("system/adReport adtype=tencent eventtype=0 extend= GDTAction.init(application,"
                + "gdtUserActionSetID=gdtset,gdtAppSecretKey=gdtkey)"), host.server.reports);
    }
}
