package com.soldavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soldavio.start.HostDriver;

/**
 * The bridge a Unity game calls: requests go through its Handler to the SDK and the results come
 * back as UnitySendMessage calls (Unity stand-in), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {

    @Test
    public void initIsHeldUntilTheReceiverIsSetAndLoginArrivesAsJson() throws Exception {
        HostDriver host = new HostDriver();
        try {
            host.server.addAccount("player1", "pass1234").verified = true;
            host.server.account("player1").age = 30;
            host.server.setAgeRating("1", "0");
            GameMainActivity game = (GameMainActivity) host.launch(GameMainActivity.class);
            // Cleared right after launch so that anything sent while the activity was set up does
            // not count, and index 0 is the first answer to a request.
            UnityPlayer.messages.clear();
            game.requestSdkInit();
            host.waitFor(1);
            host.answerPermissions(true);
            host.waitFor(2);
            // Init has finished here, but with no receiver name set, nothing may have been sent
            // yet.
            assertTrue(UnityPlayer.messages.isEmpty());
            game.setUnityGameObjectName("GameRoot");
            assertEquals("[UnitySendMessage GameRoot.onInitSuccess {}]", UnityPlayer.messages.toString());

            game.requestSdkLogin();
            host.waitFor(1);
            host.click("accountButton");
            host.type("accountEditText", "player1");
            host.type("passwordEditText", "pass1234");
            host.click("loginButton");
            host.waitFor(3);
            String prefix = "UnitySendMessage GameRoot.onLoginSuccess ";
            // Index 1, because index 0 holds the onInitSuccess sent when the receiver name was
            // set.
            assertTrue(UnityPlayer.messages.toString(), UnityPlayer.messages.get(1).startsWith(prefix));
            JSONObject login = new JSONObject(UnityPlayer.messages.get(1).substring(prefix.length()));
            assertEquals("player1", login.getString("userName"));
            assertEquals(host.server.account("player1").rid, login.getString("userId"));
        } finally {
            host.quit();
        }
    }
}
