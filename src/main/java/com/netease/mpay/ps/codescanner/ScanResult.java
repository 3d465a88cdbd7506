package com.netease.mpay.ps.codescanner;

/**
 * Holder for one scan. All fields are package-private, not final, and set by the constructor.
 */
public class ScanResult {
    String text, format, source, extra, label;

    long timestamp;

    public ScanResult(String text, String format, String source,
                      String extra, String label, long timestamp) {
        this.text = text;
        this.format = format;
        this.source = source;
        this.extra = extra;
        this.label = label;
        this.timestamp = timestamp;
    }
}
