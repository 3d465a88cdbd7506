/*
 * Pairs a server error code and reason with the request that received them; the context
 * constructor supplies code -1 and the localized data-parsing message as the default.
 */
package com.netease.mpay.ps.codescanner.network.request;

import android.content.Context;

import com.netease.mpay.ps.codescanner.res.StringResIds;

class ResponseError {
    final BaseRequest request;
    int code;
    String reason;

    ResponseError(BaseRequest request, int code, String reason) {
        this.request = request;
        this.code = code;
        this.reason = reason;
    }

    public ResponseError(BaseRequest request, Context context) {
        this(request, -1, context.getString(StringResIds.netease_mpay_ps_codescanner__network_err_data_parsing));
    }
}
