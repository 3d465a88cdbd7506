/*
 * Tests Dump's error reports through the files written under filesDir/crash_reports: an uncaught
 * crash, an OTHER report and a script error, plus device info. Reports are read back as text and
 * checked for key=value lines and "--- file name (text/plain)" attachment headers.
 */
package com.netease.messiah;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.game.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DumpTest {
    private Activity activity;
    private Dump dump;

    @Before
    public void start() {
        activity = Launcher.start().get();
        dump = Dump.getInstance();
    }

    /** The newest report that the crash handler stand-in wrote. */
    private String lastReport() throws Exception {
        // Picks the file whose digits make the largest number, so report_12 beats report_9 where
        // name order would not; a name with no digits makes parseInt throw.
        File newest = null;
        int highest = -1;
        for (File file : new File(activity.getFilesDir(), "crash_reports").listFiles()) {
            int n = Integer.parseInt(file.getName().replaceAll("\\D", ""));
            if (n > highest) {
                highest = n;
                newest = file;
            }
        }
        return new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    @Test
    public void crashIsReportedWithEngineValuesAndScriptStack() throws Exception {
        // The exception escapes a new thread, so it reaches the default uncaught handler; join
        // waits for the thread to end before the report is read.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        thread.start();
        thread.join();

        String report = lastReport();
        assertTrue(report, report.contains("project=messiah-stand-in\n"));
        assertTrue(report.contains("appkey=stand-in-appkey\n"));
        assertTrue(report.contains("engine_version=0.0.0-stand-in\n"));
        assertTrue(report.contains("error_type=CRASH\n"));
        // (?s) lets .* span newlines, so the whole report reduces to the text after crash_id= up
        // to its line end.
        String crashId = report.replaceAll("(?s).*crash_id=([^\n]*)\n.*", "$1");
        // The stack attachment is named after that crash id with .stack appended.
        assertTrue(report.contains("--- file " + crashId + ".stack (text/plain)\nTraceback (stand-in engine):"));
        assertTrue(report.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void otherScriptErrorAndEntityParamReports() throws Exception {
        dump.setResVersion("1.2.3");
        dump.setEntityParam("server", "s7");
        // The resource version and entity param set just before appear in this OTHER report.
        dump.postOther("boot", "slow start");
        String other = lastReport();
        assertTrue(other.contains("error_type=OTHER\n"));
        assertTrue(other.contains("--- file boot.other (text/plain)\nslow start\n"));
        assertTrue(other.contains("res_version=1.2.3\n"));
        assertTrue(other.contains("server=s7\n"));

        dump.postScriptError("main", "Traceback: main.py");
        String script = lastReport();
        // The script report has no error_type and does not carry the earlier boot.other
        // attachment, yet keeps the entity param, so params persist across reports while
        // attachments do not.
        assertFalse(script.contains("error_type"));
        assertFalse(script.contains("boot.other"));
        assertTrue(script.contains("--- file main.script (text/plain)\nTraceback: main.py\n"));
        assertTrue(script.contains("server=s7\n"));
    }

    @Test
    public void deviceInfo() {
        // The model appears as a key=value pair ended by a semicolon.
        assertTrue(dump.getDeviceInfo().contains("model=" + android.os.Build.MODEL + ";"));
        assertTrue(dump.getDeviceInfoDict().containsKey("screen_width"));
    }
}
