/*
 * Name and value accessors read when encoding request parameters.
 */
package com.netease.mpay.ps.codescanner.http;

public interface NameValue {
    public String getName();

    public String getValue();
}
