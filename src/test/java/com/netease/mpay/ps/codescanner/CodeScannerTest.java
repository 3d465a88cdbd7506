package com.netease.mpay.ps.codescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.netease.codescanner.CodeScanner;
import com.netease.codescanner.widget.ViewfinderView;
import com.netease.game.Launcher;
import com.netease.messiah.Channel;
import com.netease.mpay.ps.codescanner.res.IdRes;
import com.netease.ntunisdk.base.SdkMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CodeScannerTest {
    private ScannerServer server;
    private Activity game;
    private String uid;

    @Before
    public void startGameAndServer() throws Exception {
        server = new ScannerServer();
        ServerConfig.baseUrl = server.baseUrl();
        game = Launcher.start().get();
        Channel.getInstance().login();
        uid = SdkMgr.getInst().getPropStr("UIN");
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            }
        });
        ShadowLog.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the scanner as the game does, through Channel and the SDK. */
    private ActivityController<CodeScannerActivity> openScanner(Bundle savedState) {
        Channel.getInstance().presentQRCodeScanner("game-extra", 9);
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        ActivityController<CodeScannerActivity> controller = Robolectric.buildActivity(CodeScannerActivity.class, intent);
        return savedState == null ? controller.setup() : controller.setup(savedState);
    }

    private static Camera camera(CodeScanner scanner) throws Exception {
        Field field = CodeScanner.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(scanner);
    }

    /** Shows the code to the camera: one NV21 preview frame with the code's luminance in its Y plane. */
    private static void show(CodeScannerActivity screen, String text) throws Exception {
        Camera camera = camera(screen.codeScanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height) - 20;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 200);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int cx = x - (size.width - side) / 2, cy = y - (size.height - side) / 2;
                if (cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy)) frame[y * size.width + x] = 20;
            }
        }
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.call()) { for (ShadowLog.LogItem l : ShadowLog.getLogs()) { System.out.println("LOG " + l.tag + ": " + l.msg + " " + l.throwable); if (l.throwable != null) l.throwable.printStackTrace(System.out); } System.out.println("DLG " + ShadowDialog.getLatestDialog()); }
        assertTrue("timed out", condition.call());
    }

    @Test
    public void screenOpensWithTitlePreviewAndViewfinder() throws Exception {
        CodeScannerActivity screen = openScanner(null).get();
        assertEquals("Scan QR code", ((TextView) screen.findViewById(IdRes.netease_mpay_ps_codescanner__action_title)).getText().toString());
        assertTrue(screen.findViewById(IdRes.netease_mpay_ps_codescanner__login_codescanner_preview) instanceof SurfaceView);
        assertTrue(screen.findViewById(IdRes.netease_mpay_ps_codescanner__login_codescanner_frame) instanceof ViewfinderView);
        assertEquals(View.VISIBLE, screen.findViewById(IdRes.netease_mpay_ps_codescanner__login_codescan_status_msg).getVisibility());
        assertTrue(shadowOf(camera(screen.codeScanner)).isPreviewing());
        System.out.println("preview " + camera(screen.codeScanner).getParameters().getPreviewSize().width + "x" + camera(screen.codeScanner).getParameters().getPreviewSize().height);
    }

    @Test
    public void qrLoginConfirmed() throws Exception {
        server.addSession("U1", "player@example.com");
        final CodeScannerActivity screen = openScanner(null).get();
        show(screen, "https://game.example/qrcode?uuid=U1");
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof android.app.AlertDialog && d.isShowing();
            }
        });
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Log in as player@example.com?", ((TextView) confirm.findViewById(IdRes.netease_mpay_ps_codescanner__alert_message)).getText().toString());
        confirm.findViewById(IdRes.netease_mpay_ps_codescanner__alert_positive).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals(uid, server.logins.get(0).get("session_id"));
        System.out.println(server.logins);
        System.out.println(ShadowLog.getLogsForTag("UniSDK").get(ShadowLog.getLogsForTag("UniSDK").size() - 1).msg);
    }
}
