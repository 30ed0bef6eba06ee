/*
 * Launches the cwys MainActivity under Robolectric with GameApplication as the application, clicks
 * initButton, allows the permission prompt and expects the init-success text as the only toast.
 */
package com.soldavio.cwys;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import soldavio.start.HostDriver;

/**
 * The cwys host with its own application class, through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class CwysHostTest {

    @Test
    public void initThroughItsButtonReachesItsListener() {
        HostDriver host = new HostDriver();
        try {
            host.launch(MainActivity.class);
            host.click("initButton");
            host.waitFor(1);
            host.answerPermissions(true);
            host.waitFor(2);
            assertEquals(Collections.singletonList("SDK 初始化成功"), host.toasts);
        } finally {
            // quit runs in finally, so the driver is released even when the assertion fails.
            host.quit();
        }
    }
}
