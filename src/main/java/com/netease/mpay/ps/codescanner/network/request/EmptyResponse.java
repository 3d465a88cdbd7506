/*
 * A BaseResponse subtype that adds no fields or behaviour.
 */
package com.netease.mpay.ps.codescanner.network.request;

public class EmptyResponse extends BaseResponse {

}
