/* Stand-in for the camera QR code scanner library: the camera is android.hardware.Camera (the device,
 * Robolectric's camera under tests), preview frames are decoded with ZXing. */
package com.netease.codescanner;

public class CodeScanConfig {
    /** Kept for callers; this stand-in draws no error preview. */
    public boolean decode_generateErrorPreview = false;
}
