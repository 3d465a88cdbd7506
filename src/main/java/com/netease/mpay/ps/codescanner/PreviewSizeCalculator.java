/*
 * Picks a camera preview size equal to the display's pixel size in either orientation, serving as
 * the camera configuration's preview-size callback.
 */
package com.netease.mpay.ps.codescanner;

import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import com.netease.codescanner.camera.CameraConfigurationManager;

import java.util.List;

class PreviewSizeCalculator implements CameraConfigurationManager.CalculatePreviewSizeCallback {

    final CodeScannerActivity activity;
    final DisplayMetrics metrics;


    PreviewSizeCalculator(CodeScannerActivity activity, DisplayMetrics metrics) {
        this.activity = activity;
        this.metrics = metrics;
    }


    @Override
    public Point calculatePreviewSize(List previewSizes, Point point) {

        for (Camera.Size totalSize : (List<Camera.Size>) previewSizes) {
            // A landscape or square size matches only in the same orientation, e.g. 1920x1080
            // against a 1920x1080 display; a portrait 1080x1920 size is checked with its sides
            // swapped against that display.
            if (totalSize.width >= totalSize.height) {
                if (totalSize.width == this.metrics.widthPixels && totalSize.height == this.metrics.heightPixels)
                    return new Point(totalSize.width, totalSize.height);
                continue;
            }

            // portrait-shaped size: compare against the display with sides swapped
            if (totalSize.height == this.metrics.widthPixels && totalSize.width == this.metrics.heightPixels)
                return new Point(totalSize.width, totalSize.height);
        }

        // With no exact match the result is null; the point argument is never read.
        return null;
    }
}
