/* Stand-in for the crash-reporting library (its report server is not reached: each posted report
 * is written as a file under the app's files dir, crash_reports/). */
package com.netease.androidcrashhandler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/** One report: its params and its attached files. */
public class MyPostEntity {
    final Map<String, String> params = new TreeMap<String, String>();
    /** file name -> { content, mime type } */
    final Map<String, String[]> files = new LinkedHashMap<String, String[]>();

    public MyPostEntity() {
    }

    public MyPostEntity(MyPostEntity other) {
        params.putAll(other.params);
        files.putAll(other.files);
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public void setFile(String content, String fileName, String mimeType) {
        files.put(fileName, new String[] { content, mimeType });
    }
}
