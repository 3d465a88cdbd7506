/*
 * Parameter holding a public name and a public value, both assignable and possibly null.
 */
package com.netease.mpay.ps.codescanner.callback;

public class NameValueParam extends BaseParam {
    public String name;
    public String value;

    public NameValueParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
