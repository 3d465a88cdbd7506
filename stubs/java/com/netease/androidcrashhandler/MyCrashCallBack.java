/* Stand-in for the crash-reporting library (its report server is not reached: each posted report
 * is written as a file under the app's files dir, crash_reports/). */
package com.netease.androidcrashhandler;

/** Called on a crash, before the report is posted. */
public interface MyCrashCallBack {
    void crashCallBack();
}
