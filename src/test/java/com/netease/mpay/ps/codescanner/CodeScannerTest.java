/*
 * Drives the QR scanner screen end to end under Robolectric. Each test starts the game activity
 * against a fresh local ScannerServer and opens CodeScannerActivity through the same Channel call
 * the game makes. It then feeds synthetic camera preview frames that hold a QR code and drains the
 * main looper until the dialogs, finish or result appear. Outcomes are read from the dialog text,
 * the activity result code, and the last UniSDK log line, which records what the caller's callback
 * was told. Reflection reaches the scanner's private camera and feedback player, and the static
 * ServerConfig.baseUrl is repointed at local servers.
 */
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CodeScannerTest {
    /**
     * A new server for each test; it answers from the sessions and orders added to it, and its
     * logins list keeps each login request as a map of fields.
     */
    private ScannerServer server;
    private Activity game;
    /**
     * The player id after Channel login, read from the SDK's UIN property; payment codes are built
     * from it and each login must send it back as session_id.
     */
    private String uid;

    @Before
    public void startGameAndServer() throws Exception {
        server = new ScannerServer();
        // baseUrl is static, so it must point at this test's server before the scanner sends any
        // request; transportAndDataErrors later overwrites it within its own test.
        ServerConfig.baseUrl = server.baseUrl();
        game = Launcher.start().get();
        Channel.getInstance().login();
        uid = SdkMgr.getInst().getPropStr("UIN");
        // Every MediaPlayer source reports a 100 ms duration and no preparation delay, so the
        // scanner's shutter sound can prepare and play in decodedCodePlaysShutterAndVibrates.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            }
        });
        // Drops the lines logged during startup and login, so callerGot can only see what the
        // scanner logged.
        ShadowLog.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the scanner as the game does, through Channel and the SDK. */
    private ActivityController<CodeScannerActivity> openScanner(Bundle savedState) {
        // Under Robolectric the game's startActivityForResult only records the intent. The intent
        // is read back here and the screen is built from it, so the screen gets exactly the extras
        // the game sent. The extra "game-extra" comes back as the nonce in qrLoginConfirmed.
        Channel.getInstance().presentQRCodeScanner("game-extra", 9);
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        ActivityController<CodeScannerActivity> controller = Robolectric.buildActivity(CodeScannerActivity.class, intent);
        // setup runs the lifecycle through resume and visible; the Bundle form also restores the
        // saved state, which is how the first test checks recreation.
        return savedState == null ? controller.setup() : controller.setup(savedState);
    }

    /**
     * The screen may release its Camera and open another one after a network loss, so callers
     * fetch the camera again through this field rather than keep a reference.
     */
    private static Camera camera(CodeScanner scanner) throws Exception {
        Field field = CodeScanner.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(scanner);
    }

    /** Shows the code to the camera: one NV21 preview frame with the code's luminance in its Y plane. */
    private static void show(CodeScannerActivity screen, String text) throws Exception {
        Camera camera = camera(screen.codeScanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is 20 pixels narrower than the frame's shorter side, which leaves a quiet
        // margin when it is centred; a 640x480 preview gives side 460.
        int side = Math.min(size.width, size.height) - 20;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // An NV21 frame holds a full-size Y plane followed by interleaved chroma at quarter
        // resolution, so w*h*3/2 bytes; 640x480 gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Light background luma 200 against dark modules at 20 gives the decoder strong contrast.
        java.util.Arrays.fill(frame, (byte) 200);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // cx and cy shift frame coordinates into the code's square; with 640x480 and side
                // 460, frame pixel (90, 10) is code pixel (0, 0).
                int cx = x - (size.width - side) / 2, cy = y - (size.height - side) / 2;
                if (cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy)) frame[y * size.width + x] = 20;
            }
        }
        // The chroma bytes after the Y plane are set to the neutral 128, so the frame is
        // grey-scale.
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        // Delivers the frame to the registered preview callback as a camera would. The idle call
        // runs work already posted to the main looper; replies from background threads are waited
        // for with await.
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to 1500 rounds of 10 ms, about 15 seconds. Each round drains the main looper, because
        // results from background threads reach the UI only when the looper runs them.
        for (int i = 0; i < 1500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a condition met on the last round still passes and a
        // timeout fails with a message instead of hanging.
        assertTrue("timed out", condition.call());
    }

    /** Waits for a message dialog (a confirm or an alert) and returns it. */
    private static Dialog awaitMessage() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The dialog must be showing and must have the message view; this tells a confirm
                // or alert apart from other dialogs that lack that view.
                return d != null && d.isShowing() && d.findViewById(IdRes.netease_mpay_ps_codescanner__alert_message) != null;
            }
        });
        // No looper work runs between the last check and this call, so this is the dialog that met
        // the condition.
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(IdRes.netease_mpay_ps_codescanner__alert_message)).getText().toString();
    }

    private static void awaitFinish(final Activity screen) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** What the SDK stand-in's scanner callback was last told. */
    private static String callerGot() {
        // Takes the last line under the UniSDK tag, so a test that expects a fresh message must
        // clear ShadowLog first. With no such line, get(-1) throws IndexOutOfBoundsException.
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UniSDK");
        return logs.get(logs.size() - 1).msg;
    }

    private String string(int id) {
        // Resolves text through the game activity, so assertions compare against the current
        // resources and not fixed English.
        return game.getString(id);
    }

    @Test
    public void screenOpensWithTitlePreviewAndViewfinder() throws Exception {
        CodeScannerActivity screen = openScanner(null).get();
        assertEquals("Scan QR code", ((TextView) screen.findViewById(IdRes.netease_mpay_ps_codescanner__action_title)).getText().toString());
        assertTrue(screen.findViewById(IdRes.netease_mpay_ps_codescanner__login_codescanner_preview) instanceof SurfaceView);
        assertTrue(screen.findViewById(IdRes.netease_mpay_ps_codescanner__login_codescanner_frame) instanceof ViewfinderView);
        assertEquals(View.VISIBLE, screen.findViewById(IdRes.netease_mpay_ps_codescanner__login_codescan_status_msg).getVisibility());
        // The preview must be running as soon as setup ends, before any frame has been sent.
        assertTrue(shadowOf(camera(screen.codeScanner)).isPreviewing());

        Bundle saved = new Bundle();
        // A saved state bearing the BundleFlags flag makes the recreated screen finish during
        // setup; openScanner reads a second intent here because Channel is called again.
        com.netease.mpay.ps.codescanner.utils.BundleFlags.putFlag(saved);
        assertTrue(openScanner(saved).get().isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp-h280dp")
    public void statusMessageHidesOnAShortScreen() {
        CodeScannerActivity screen = openScanner(null).get();
        assertEquals(View.GONE, screen.findViewById(IdRes.netease_mpay_ps_codescanner__login_codescan_status_msg).getVisibility());
    }

    @Test
    public void qrLoginConfirmed() throws Exception {
        server.addSession("U1", "player@example.com");
        CodeScannerActivity screen = openScanner(null).get();
        show(screen, "https://game.example/qrcode?uuid=U1");
        Dialog confirm = awaitMessage();
        assertEquals("Log in as player@example.com?", message(confirm));
        // The positive button sends the login; the screen finishes only after the server replies,
        // hence the wait.
        confirm.findViewById(IdRes.netease_mpay_ps_codescanner__alert_positive).performClick();
        awaitFinish(screen);

        // Result code 1 follows a confirmed login, and paymentCodeOfThePlayer expects 2 after a
        // payment code.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("QR scanner onFinish: SUCCESS ", callerGot());
        java.util.Map<String, String> login = server.logins.get(0);
        // The login must carry the player's UIN as session_id, the SDK's SESSION as token, and the
        // extra passed to presentQRCodeScanner as nonce.
        assertEquals(uid, login.get("session_id"));
        assertEquals(SdkMgr.getInst().getPropStr("SESSION"), login.get("token"));
        assertEquals("game-extra", login.get("nonce"));
    }

    @Test
    public void qrLoginCancelledReturnsToGame() throws Exception {
        server.addSession("U2", "player@example.com");
        CodeScannerActivity screen = openScanner(null).get();
        show(screen, "https://game.example/qrcode?uuid=U2");
        // Cancelling needs no server call, so the screen is already finishing right after the
        // click and no login is posted.
        awaitMessage().findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("QR scanner onFinish: RETURN_GAME ", callerGot());
        assertTrue(server.logins.isEmpty());
    }

    @Test
    public void unknownLoginCodeShowsServerReasonAndScansAgain() throws Exception {
        server.addSession("U3", "second@example.com");
        CodeScannerActivity screen = openScanner(null).get();
        // The uuid OLD has no session on the server, and the server's own reason text is shown as
        // it is.
        show(screen, "https://game.example/qrcode?uuid=OLD");
        Dialog error = awaitMessage();
        assertEquals("This QR code has expired", message(error));
        // Dismissing the error resumes scanning, so a second frame on the same screen is decoded
        // and leads to a confirm.
        error.findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative).performClick();
        show(screen, "https://game.example/qrcode?uuid=U3");
        assertEquals("Log in as second@example.com?", message(awaitMessage()));
    }

    @Test
    public void paymentCodeOfThePlayer() throws Exception {
        // The order belongs to uid, so the code is accepted and the screen finishes without any
        // dialog.
        server.addOrder(uid, "ORDER-9");
        CodeScannerActivity screen = openScanner(null).get();
        show(screen, "https://game.example/pay?uid=" + uid + "&order_id=ORDER-9");
        awaitFinish(screen);
        assertEquals(2, shadowOf(screen).getResultCode());
        // The callback gets the uid and the order id, separated by a space.
        assertEquals("QR scanner onScanPaymentSuccess: " + uid + " ORDER-9", callerGot());
    }

    @Test
    public void paymentCodeOfAnotherPlayerOrUnknownOrder() throws Exception {
        CodeScannerActivity screen = openScanner(null).get();
        // An order id the server does not know gives its not-found reason; dismissing that error
        // keeps the screen open for the next frame.
        show(screen, "https://game.example/pay?uid=" + uid + "&order_id=NOPE");
        Dialog error = awaitMessage();
        assertEquals("Order NOPE was not found", message(error));
        error.findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative).performClick();

        // A uid other than the logged-in player's is rejected with a local message. Dismissing
        // this error closes the screen at once and reports UID_MISMATCH with the uid from the
        // code.
        show(screen, "https://game.example/pay?uid=someone-else&order_id=ORDER-9");
        Dialog mismatch = awaitMessage();
        assertEquals(string(com.netease.mpay.ps.codescanner.res.StringResIds.netease_mpay_ps_codescanner__scan_err_payment_uid), message(mismatch));
        mismatch.findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("QR scanner onFinish: UID_MISMATCH someone-else", callerGot());
    }

    @Test
    public void transportAndDataErrors() throws Exception {
        // Port 0 lets the system pick a free port. The root context answers every path with an
        // HTML page, and /empty answers with 503 and no body.
        com.sun.net.httpserver.HttpServer plain = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
                byte[] body = "<html>busy</html>".getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        plain.createContext("/empty", new com.sun.net.httpserver.HttpHandler() {
            public void handle(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            }
        });
        plain.start();
        CodeScannerActivity screen = openScanner(null).get();
        // baseUrl is switched only after the screen opens, so only the scan's request reaches this
        // server.
        ServerConfig.baseUrl = "http://127.0.0.1:" + plain.getAddress().getPort();
        show(screen, "https://game.example/qrcode?uuid=U1");
        Dialog error = awaitMessage();
        // A 200 reply whose body is HTML rather than the expected data gives the parsing error.
        assertEquals(string(com.netease.mpay.ps.codescanner.res.StringResIds.netease_mpay_ps_codescanner__network_err_data_parsing), message(error));
        error.findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative).performClick();

        // HttpServer matches the longest path prefix, so requests now reach the 503 handler; a
        // status with no body also yields the parsing error.
        ServerConfig.baseUrl = "http://127.0.0.1:" + plain.getAddress().getPort() + "/empty";
        show(screen, "https://game.example/qrcode?uuid=U1");
        error = awaitMessage();
        // The server stops once the dialog is up, so the next request to that port is refused; the
        // screen reports this as the server-read error.
        plain.stop(0);
        assertEquals(string(com.netease.mpay.ps.codescanner.res.StringResIds.netease_mpay_ps_codescanner__network_err_data_parsing), message(error));
        error.findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative).performClick();

        ServerConfig.baseUrl = "http://127.0.0.1:" + plain.getAddress().getPort();
        show(screen, "https://game.example/qrcode?uuid=U1");
        error = awaitMessage();
        assertEquals(string(com.netease.mpay.ps.codescanner.res.StringResIds.netease_mpay_ps_codescanner__network_err_server_read), message(error));
        error.findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative).performClick();

        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) game.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With the active network's extra info set to cmwap, the same refused request shows the
        // cmwap-specific message instead.
        shadowOf(cm.getActiveNetworkInfo()).setExtraInfo("cmwap");
        show(screen, "https://game.example/qrcode?uuid=U1");
        error = awaitMessage();
        assertEquals(string(com.netease.mpay.ps.codescanner.res.StringResIds.netease_mpay_ps_codescanner__network_err_cmwap_bad_network), message(error));
        error.findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative).performClick();

        // Text that is not a game URL is rejected on the device, with no request.
        show(screen, "hello, not a game code");
        assertEquals(string(com.netease.mpay.ps.codescanner.res.StringResIds.netease_mpay_ps_codescanner__scan_err_qrcode), message(awaitMessage()));
    }

    @Test
    public void backAndHomeReturnToGame() throws Exception {
        CodeScannerActivity screen = openScanner(null).get();
        // Back finishes the screen at once and reports RETURN_GAME, just as a cancelled login
        // does.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals("QR scanner onFinish: RETURN_GAME ", callerGot());

        // The log is cleared before the second screen opens, so callerGot cannot return the line
        // from the first one.
        ShadowLog.clear();
        screen = openScanner(null).get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(IdRes.netease_mpay_ps_codescanner__action_home).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("QR scanner onFinish: RETURN_GAME ", callerGot());
    }

    @Test
    public void networkLossPausesScannerUntilConfirmed() throws Exception {
        CodeScannerActivity screen = openScanner(null).get();
        // The first Camera is kept, because the screen releases it on network loss and reads a new
        // one when scanning resumes.
        Camera before = camera(screen.codeScanner);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) game.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity broadcast makes the screen release the camera
        // and show the network error.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        Dialog lost = awaitMessage();
        assertEquals(string(com.netease.mpay.ps.codescanner.res.StringResIds.netease_mpay_ps_codescanner__scan_err_network), message(lost));
        assertTrue(shadowOf(before).isReleased());

        // The negative button restarts the preview, checked on the camera read afresh through
        // reflection.
        lost.findViewById(IdRes.netease_mpay_ps_codescanner__alert_negative).performClick();
        assertTrue(shadowOf(camera(screen.codeScanner)).isPreviewing());
    }

    @Test
    public void decodedCodePlaysShutterAndVibrates() throws Exception {
        CodeScannerActivity screen = openScanner(null).get();
        // Any decodable text triggers the feedback, even text that is not a game code.
        show(screen, "hello");
        Field feedbackField = ActivityCodeScanner.class.getDeclaredField("feedback");
        feedbackField.setAccessible(true);
        Field playerField = com.netease.mpay.ps.codescanner.res.ScanFeedback.class.getDeclaredField("player");
        playerField.setAccessible(true);
        // Reaches the private player of ScanFeedback through the scanner's private feedback field;
        // setup's media info provider lets it prepare and play.
        android.media.MediaPlayer player = (android.media.MediaPlayer) playerField.get(feedbackField.get(screen.codeScanner));
        assertTrue(player.isPlaying());
        android.os.Vibrator vibrator = (android.os.Vibrator) screen.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        assertEquals(200L, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void previewSizeMatchesTheLandscapeScreenInEitherShape() {
        // The camera is opened only to build Camera.Size values, which are inner-class instances,
        // and it is released at the end.
        Camera camera = Camera.open();
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        metrics.widthPixels = 1920;
        metrics.heightPixels = 1080;
        PreviewSizeCalculator calculator = new PreviewSizeCalculator(null, metrics);
        // From the offered sizes, the one equal to the landscape screen is chosen: 1920x1080 over
        // 1280x720.
        assertEquals(new android.graphics.Point(1920, 1080), calculator.calculatePreviewSize(
                java.util.Arrays.asList(camera.new Size(1280, 720), camera.new Size(1920, 1080)), null));
        // A 1080x1920 size matches the screen with its sides swapped and is returned as given, not
        // rotated.
        assertEquals(new android.graphics.Point(1080, 1920), calculator.calculatePreviewSize(
                java.util.Arrays.asList(camera.new Size(1080, 1920)), null));
        // 1280x720 has the screen's 16:9 shape but a smaller size, and offered alone it gives null
        // rather than a best fit.
        assertEquals(null, calculator.calculatePreviewSize(java.util.Arrays.asList(camera.new Size(1280, 720)), null));
        camera.release();
    }
}
