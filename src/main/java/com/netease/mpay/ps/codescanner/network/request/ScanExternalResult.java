/*
 * BaseResponse subtype with no fields; ScanExternalRequest returns one for every response.
 */
package com.netease.mpay.ps.codescanner.network.request;

public class ScanExternalResult extends BaseResponse {
}
