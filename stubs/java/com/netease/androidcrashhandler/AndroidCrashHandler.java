/* Stand-in for the crash-reporting library (its report server is not reached: each posted report
 * is written as a file under the app's files dir, crash_reports/). */
package com.netease.androidcrashhandler;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

public class AndroidCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AndroidCrashHandler instance;

    private final MyNetworkUtils networkUtils = new MyNetworkUtils();
    private MyCrashCallBack callBack;
    private Thread.UncaughtExceptionHandler previous;
    private String crashIdentity = "";

    public static synchronized AndroidCrashHandler getInstance() {
        if (instance == null) {
            instance = new AndroidCrashHandler();
        }
        return instance;
    }

    public MyNetworkUtils getNetworkUtils() {
        return networkUtils;
    }

    public void setCallBack(MyCrashCallBack callBack) {
        this.callBack = callBack;
    }

    public void setResVersion(String version) {
        networkUtils.getDefaultPostEntity().setParam("res_version", version);
    }

    public void setEngineVersion(String version) {
        networkUtils.getDefaultPostEntity().setParam("engine_version", version);
    }

    /** The id of the crash being reported. */
    public String getCrashIdentity() {
        return crashIdentity;
    }

    /** Installs this handler for uncaught exceptions; the one before it is handed on to. */
    public void startCrashHandle(Context context) {
        networkUtils.setContext(context);
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        crashIdentity = UUID.randomUUID().toString();
        Log.e("CrashHandler", "crash " + crashIdentity + " on " + thread.getName(), error);
        try {
            if (callBack != null) {
                callBack.crashCallBack();
            }
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            MyPostEntity report = new MyPostEntity(networkUtils.getDefaultPostEntity());
            report.setParam("error_type", "CRASH");
            report.setParam("crash_id", crashIdentity);
            report.setFile(trace.toString(), crashIdentity + ".trace", "text/plain");
            networkUtils.post(report);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
