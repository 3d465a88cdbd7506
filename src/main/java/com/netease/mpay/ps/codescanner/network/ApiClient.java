/*
 * Sends a BaseRequest over HTTP and turns transport failures into localized RequestException
 * messages. The constructor stores the context and game id and fills the error-code table. send
 * takes the method type, URL, headers and parameters from the request, lets the request parse the
 * reply, and consults the table through resolveErrorRes only when HttpUtil throws an
 * HttpException.
 */
package com.netease.mpay.ps.codescanner.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.netease.mpay.ps.codescanner.http.HttpException;
import com.netease.mpay.ps.codescanner.http.HttpResponseData;
import com.netease.mpay.ps.codescanner.http.HttpUtil;
import com.netease.mpay.ps.codescanner.network.request.BaseRequest;
import com.netease.mpay.ps.codescanner.res.StringResIds;
import com.netease.mpay.ps.codescanner.util.NetworkUtil;

import java.util.HashMap;

public class ApiClient {

    private Context context;
    private String gameId;
    /**
     * Maps HttpException codes 1 through 9 to string resource ids, filled once by initErrorMap
     * from the constructor.
     */
    private HashMap errorCodeMap;

    public ApiClient(Context c, String gid) {
        context = c;
        gameId = gid;
        initErrorMap(c);
    }

    /**
     * Codes missing from the table get the generic fetch-url message, and codes 3 and 4 give the
     * cmwap bad-network message instead of their own when NetworkUtil.isCmwap is true. For
     * example, code 4 on such a connection yields the cmwap message, while code 12 yields the
     * generic one.
     */
    private Integer resolveErrorRes(int errCode) {
        Integer res = (Integer)errorCodeMap.get(errCode);
        if(res == null){
            return StringResIds.netease_mpay_ps_codescanner__network_err_fetchurl_others;
        }else if ((errCode == 4 || errCode == 3)
                && NetworkUtil.isCmwap(context)) {
            return StringResIds.netease_mpay_ps_codescanner__network_err_cmwap_bad_network;
        }
        return res;
    }

    @SuppressLint("UseSparseArrays")
    private void initErrorMap(Context context) {
        errorCodeMap = new HashMap();

        errorCodeMap.put(4, StringResIds.netease_mpay_ps_codescanner__network_err_client_protocol);
        errorCodeMap.put(5, StringResIds.netease_mpay_ps_codescanner__network_err_request_method);
        errorCodeMap.put(2, StringResIds.netease_mpay_ps_codescanner__network_err_server_status);
        errorCodeMap.put(3, StringResIds.netease_mpay_ps_codescanner__network_err_server_read);
        errorCodeMap.put(1, StringResIds.netease_mpay_ps_codescanner__network_err_param_encoding);
        errorCodeMap.put(6, StringResIds.netease_mpay_ps_codescanner__network_err_no_perr_certificate);
        errorCodeMap.put(8, StringResIds.netease_mpay_ps_codescanner__network_err_no_perr_certificate_date_error);
        errorCodeMap.put(7, StringResIds.netease_mpay_ps_codescanner__network_err_invalid_url_address);
        errorCodeMap.put(9, StringResIds.netease_mpay_ps_codescanner__network_err_illegal_param);
    }

    /**
     * Only HttpException is translated here; a RequestException thrown by parseResponse for a bad
     * status or an unparsable body passes through unchanged.
     */
    public void send(BaseRequest request) throws RequestException {
        try {
            HttpResponseData responseData =
                    HttpUtil.request(request.getRequestType(),
                            request.getUrl(),
                            request.buildHeaders(context),
                            request.buildParams(context, gameId),
                            10000,
                            10000);
            request.parseResponse(context, responseData);
        } catch (HttpException e) {
            int resId = resolveErrorRes(e.getCode());
            throw new RequestException(context.getString(resId));
        }
    }
}
