/*
 * Names the scanner's outcomes, each tied to a fixed integer: 0 for SUCCESS, 101 to 103 for the
 * rest.
 */
package com.netease.mpay.ps.codescanner;

public enum CodeScannerRetCode {
    SUCCESS(0),
    PARAM_INVALID(101),
    UID_MISMATCH(102),
    RETURN_GAME(103),;

    private int code;

    CodeScannerRetCode(int code) {
        this.code = code;
    }
}
