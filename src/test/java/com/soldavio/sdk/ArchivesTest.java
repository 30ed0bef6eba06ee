package com.soldavio.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import soldavio.server.BackendStandIn;
import soldavio.start.HostDriver;

/**
 * Cloud saves as the Unity game asks for them through GameMainActivity, against the backend
 * stand-in's file service.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivesTest {

    private HostDriver host;
    private GameMainActivity game;

    /** The game sets its receiver, inits and logs in a verified stand-in account in an unrated game. */
    @Before
    public void setUp() {
        host = new HostDriver();
        game = (GameMainActivity) host.launch(GameMainActivity.class);
        host.server.setAgeRating("1", "0");
        BackendStandIn.Account account = host.server.addAccount("saver01", "abc123");
        account.verified = true;
        account.age = 30;
        game.setUnityGameObjectName("Game");
        game.requestSdkInit();
        host.waitFor(1);
        host.answerPermissions(true);
        host.waitFor(3);
        game.requestSdkLogin();
        host.waitFor(2);
        host.click("accountButton");
        host.type("accountEditText", "saver01");
        host.type("passwordEditText", "abc123");
        host.click("loginButton");
        host.waitFor(3);
        UnityPlayer.messages.clear();
    }

    @After
    public void tearDown() {
        host.quit();
    }

    @Test
    public void anUploadedSaveDownloadsToTheSameBytes() throws Exception {
        File save = new File(game.getFilesDir(), "slot1.sav");
        byte[] bytes = "level=7;gold=1200;\u0000\u00ff".getBytes("ISO-8859-1");
        Files.write(save.toPath(), bytes);
        game.requestSdkUploadArchivesFile(save.getPath(), "");
        host.waitFor(2);
        assertEquals("UnitySendMessage Game.onUploadArchivesFileSuccess {}", UnityPlayer.messages.get(0));
        File local = new File(game.getFilesDir(), "restore/slot1.sav");
        game.requestSdkDownloadArchivesFile(true, local.getPath());
        host.waitFor(2);
        assertTrue(UnityPlayer.messages.get(1), UnityPlayer.messages.get(1).startsWith(
                "UnitySendMessage Game.onDownloadArchivesFileSuccess {\"downloadAddress\":"));
        assertTrue(UnityPlayer.messages.get(1).contains("slot1.sav"));
        assertArrayEquals(bytes, Files.readAllBytes(local.toPath()));
    }

    @Test
    public void aMissingFileOrSaveFailsWithTheCodesMessage() {
        game.requestSdkUploadArchivesFile(new File(game.getFilesDir(), "none.sav").getPath(), "none.sav");
        game.requestSdkDownloadArchivesFile(false, "");
        host.waitFor(2);
        assertEquals("UnitySendMessage Game.onUploadArchivesFileFailure {\"msg\":\"存档上传文件失败：文件不存在\"}",
                UnityPlayer.messages.get(0));
        assertEquals("UnitySendMessage Game.onDownloadArchivesFileFailure {\"msg\":\"存档不存在\"}", UnityPlayer.messages.get(1));
    }

    @Test
    public void aReplyThatIsNotJsonFailsTheUploadAndTheDownload() throws Exception {
        File save = new File(game.getFilesDir(), "slot2.sav");
        Files.write(save.toPath(), new byte[] {1, 2, 3});
        host.server.fileServiceBusyPage = true;
        game.requestSdkUploadArchivesFile(save.getPath(), "");
        host.waitFor(2);
        game.requestSdkDownloadArchivesFile(false, "");
        host.waitFor(2);
        assertEquals("UnitySendMessage Game.onUploadArchivesFileFailure {\"msg\":\"上传存档文件失败：接口响应数据无法解析\"}",
                UnityPlayer.messages.get(0));
        assertEquals("UnitySendMessage Game.onDownloadArchivesFileFailure {\"msg\":\"获取存档文件失败：接口响应数据无法解析\"}",
                UnityPlayer.messages.get(1));
    }
}
