/* Stand-in for the camera QR code scanner library: the camera is android.hardware.Camera (the device,
 * Robolectric's camera under tests), preview frames are decoded with ZXing. */
package com.netease.codescanner.camera;

import android.graphics.Point;

import java.util.List;

public class CameraConfigurationManager {
    /** Picks the preview size from the camera's sizes (Camera.Size) and the screen; null keeps the camera's. */
    public interface CalculatePreviewSizeCallback {
        Point calculatePreviewSize(List previewSizes, Point screen);
    }
}
