/*
 * Parameter wrapping a single public string value, which may be null.
 */
package com.netease.mpay.ps.codescanner.callback;

public class StringParam extends BaseParam {
    public String value;

    public StringParam(String value) {
        this.value = value;
    }
}
