/*
 * Base for API calls: a subclass supplies a path, a request type, its own parameters and a
 * JSON-to-result parser. This class adds the shared game and version parameters, the headers and
 * the status check. ApiClient uses getRequestType, getUrl, buildHeaders and buildParams to send,
 * then calls parseResponse, which runs checkResponse before parseResult and hands the parsed
 * object to setResult.
 */
package com.netease.mpay.ps.codescanner.network.request;

import android.content.Context;
import android.os.Build;

import com.netease.mpay.ps.codescanner.ServerConfig;
import com.netease.mpay.ps.codescanner.http.BasicNameValuePair;
import com.netease.mpay.ps.codescanner.http.HttpResponseData;
import com.netease.mpay.ps.codescanner.network.RequestException;
import com.netease.mpay.ps.codescanner.res.StringResIds;
import com.netease.mpay.ps.codescanner.utils.LocaleUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class BaseRequest {
    String path;
    int requestType;

    public BaseRequest(int type, String path) {
        this.requestType = type;
        this.path = path;
    }

    /**
     * Any status other than 200 or 201 throws. The message is the body's "reason" when the body is
     * a JSON object with an integer-string "code" and a "reason"; otherwise it is the default
     * data-parsing message. A null body is read as empty text, which fails to parse and so falls
     * back to the default.
     */
    private void checkResponse(Context context, HttpResponseData response) throws RequestException {
        if (response.statusCode != 200 && response.statusCode != 201) {
            ResponseError error = new ResponseError(this, context);
            try {
                JSONObject resp = (JSONObject) new JSONTokener(new String(response.body == null ? new byte[0] : response.body)).nextValue();
                error = new ResponseError(this, Integer.valueOf(resp.getString("code")).intValue(), resp.getString("reason"));
            } catch (ClassCastException | JSONException | NumberFormatException e) {
                // Use default error, do nothing here.
            }
            throw new RequestException(error.reason);
        }
    }

    public String getUrl() {
        return ServerConfig.baseUrl + path;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * Subclass parameters come first, with null treated as none; then game_id, gv (version code),
     * gvn (version name) and the fixed client version cv are appended.
     */
    public ArrayList buildParams(Context context, String gameId) {
        ArrayList params = getParams();
        if (params == null) {
            params = new ArrayList();
        }
        params.add(new BasicNameValuePair("game_id", gameId));
        params.add(new BasicNameValuePair("gv", "" + AppInfo.getInstance(context).versionCode));
        params.add(new BasicNameValuePair("gvn", "" + AppInfo.getInstance(context).versionName));
        params.add(new BasicNameValuePair("cv", "a1.0.0"));
        return params;
    }

    public HashMap buildHeaders(Context context) {
        HashMap headers = new HashMap();
        headers.put("Content-type", "application/x-www-form-urlencoded");
        headers.put("Accept-Language", LocaleUtil.getLocaleTag());
        try {
            String model = Build.MODEL;
            String osVersion = String.valueOf(Build.VERSION.SDK_INT);
            String gameInfo = AppInfo.getInstance(context).packageName + "/" + AppInfo.getInstance(context).versionCode;
            String sdkInfo = "NeteaseMpayCodeScanner" + "/" + "a1.0.0";
            // Models longer than 50 characters are cut; model "Pixel 7" on SDK 33 gives "(Pixel
            // 7;33)", which follows the package tail/version code and SDK token.
            String deviceInfo = "(" + (model.length() > 50 ? model.substring(0, 50) : model) + ";" + osVersion + ")";
            headers.put("User-agent", gameInfo + " " + sdkInfo + " " + deviceInfo);
        } catch (Exception e) {
            // If building the full agent throws, only the SDK name and version are sent.
            headers.put("User-agent", "NeteaseMpayCodeScanner/a1.0.0");
        }
        return headers;
    }

    public void parseResponse(Context context, HttpResponseData response) throws RequestException {
        String errorStr = context.getString(StringResIds.netease_mpay_ps_codescanner__network_err_data_parsing);
        try {
            checkResponse(context, response);
            // A body whose top value is not a JSON object, such as an array, raises
            // ClassCastException and gets the same data-parsing message.
            JSONObject resp = (JSONObject) new JSONTokener(new String(response.body)).nextValue();
            setResult(parseResult(resp));
        } catch (ClassCastException e) {
            throw new RequestException(errorStr);
        } catch (JSONException e) {
            throw new RequestException(errorStr);
        }
    }

    /**
     * May return null; buildParams then starts from an empty list.
     */
    abstract ArrayList getParams();

    abstract void setResult(BaseResponse response);

    abstract BaseResponse parseResult(JSONObject response) throws JSONException;

}
