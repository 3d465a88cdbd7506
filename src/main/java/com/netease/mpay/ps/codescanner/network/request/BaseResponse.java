/*
 * Marker base type for results passed from parseResult to setResult.
 */
package com.netease.mpay.ps.codescanner.network.request;

public abstract class BaseResponse {
}
