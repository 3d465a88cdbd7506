/* Stand-in for the crash-reporting library (its report server is not reached: each posted report
 * is written as a file under the app's files dir, crash_reports/). */
package com.netease.androidcrashhandler;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class MyNetworkUtils {
    private final MyPostEntity defaultPostEntity = new MyPostEntity();
    private Context context;
    private int reports = 0;

    void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The entity every report starts from. */
    public MyPostEntity getDefaultPostEntity() {
        return defaultPostEntity;
    }

    /** Writes the report as crash_reports/report-N.txt. */
    public void post(MyPostEntity entity) {
        if (context == null) {
            Log.e("CrashHandler", "post: crash handler not started");
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : entity.params.entrySet()) {
            text.append(param.getKey()).append('=').append(param.getValue()).append('\n');
        }
        for (Map.Entry<String, String[]> file : entity.files.entrySet()) {
            text.append("--- file ").append(file.getKey()).append(" (").append(file.getValue()[1]).append(")\n")
                    .append(file.getValue()[0]).append('\n');
        }
        File dir = new File(context.getFilesDir(), "crash_reports");
        dir.mkdirs();
        File report;
        synchronized (this) {
            report = new File(dir, "report-" + (++reports) + ".txt");
        }
        try {
            FileOutputStream out = new FileOutputStream(report);
            out.write(text.toString().getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            Log.e("CrashHandler", "post: " + e);
            return;
        }
        Log.i("CrashHandler", "posted " + report.getName());
    }

    /** A script error is posted as any other report; its traceback is the attached .script file. */
    public void postScriptError(MyPostEntity entity) {
        post(entity);
    }
}
