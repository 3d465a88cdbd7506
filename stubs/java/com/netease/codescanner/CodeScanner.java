/* Stand-in for the camera QR code scanner library: the camera is android.hardware.Camera (the device,
 * Robolectric's camera under tests), preview frames are decoded with ZXing. */
package com.netease.codescanner;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.netease.codescanner.camera.CameraConfigurationManager;
import com.netease.codescanner.common.Logging;
import com.netease.codescanner.widget.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Opens the camera on resume(), decodes its NV21 preview frames and hands the first code's text to
 * onCodeDecoded; no other code is handed on until resumeDecode(). pause() releases the camera.
 */
public abstract class CodeScanner implements Camera.PreviewCallback {
    protected final Activity activity;
    private final SurfaceView preview;
    private final ViewfinderView viewfinder;
    private CameraConfigurationManager.CalculatePreviewSizeCallback sizeCallback;
    private Camera camera;
    private boolean decoding = true;

    public CodeScanner(Activity activity, SurfaceView preview, ViewfinderView viewfinder, CodeScanConfig config) {
        this.activity = activity;
        this.preview = preview;
        this.viewfinder = viewfinder;
    }

    protected abstract void onCodeDecoded(String text);

    public void setFindPreviewSizeCallback(CameraConfigurationManager.CalculatePreviewSizeCallback callback) {
        sizeCallback = callback;
    }

    public void resume() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Logging.e("camera open failed: " + e);
            return;
        }
        if (camera == null) {
            Logging.e("no camera");
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (sizeCallback != null && parameters.getSupportedPreviewSizes() != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            Point size = sizeCallback.calculatePreviewSize(parameters.getSupportedPreviewSizes(),
                    new Point(metrics.widthPixels, metrics.heightPixels));
            if (size != null) {
                parameters.setPreviewSize(size.x, size.y);
                camera.setParameters(parameters);
            }
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            Logging.logStackTrace(e);
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        viewfinder.invalidate();
    }

    public void pause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void resumeDecode() {
        decoding = true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!decoding || data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return;
        }
        decoding = false;
        onCodeDecoded(result.getText());
    }
}
