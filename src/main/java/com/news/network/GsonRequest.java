/*
 * A Volley request that sends form parameters, decodes the UTF-8 reply body with Gson into the
 * given class, and reports to an APIRequestCallback. Successes reach onResponse. Parse failures
 * and network failures both pass through parseNetworkError, which builds an APIError, clears the
 * stored token on a 403 reply, and calls onErrorResponse.
 */
package com.news.network;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.news.utils.PreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final APIRequestCallback listener;
    private Map<String, String> parameters = null;

    public GsonRequest(int method, String url, Class<T> clazz,
                       Map<String, String> parameters, APIRequestCallback listener) {
        super(method, url, null);
        this.clazz = clazz;
        this.listener = listener;
        this.parameters = parameters;
        // With a maximum retry count of -1, Volley's retry check fails on the first retry attempt,
        // so each request is sent only once.
        setRetryPolicy(
                new DefaultRetryPolicy(0, -1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "*/*");
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        // This is null for the GET requests, and Volley then sends no body.
        return parameters;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result = null;
        try {
            String json = new String(
                    response.data, "utf-8");
            // An empty body makes Gson return null, and onResponse then receives that null.
            result = Response.success(
                    gson.fromJson(
                            json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(parseNetworkError(new ParseError(e)));
        } catch (JsonSyntaxException e) {
            result = Response.error(parseNetworkError(new ParseError(e)));
        }
        return result;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // This is the only place the callback hears of errors, because no Volley error listener is
        // given, so parseNetworkResponse hands its parse errors here too. It runs on Volley's
        // network thread, not the main thread.
        tryParseError(volleyError);
        return volleyError;
    }

    private void tryParseError(VolleyError volleyError) {
        APIError apiError = new APIError();
        try {
            // networkResponse is null for connection failures and for the ParseErrors built above.
            // The resulting exception is caught below, so those cases still send a plain APIError.
            String error = new String(volleyError.networkResponse.data, "UTF-8");
            Log.e("error", error);
            // 403 means the stored token is no longer valid
            if (volleyError.networkResponse.statusCode == 403) {
                // Clearing the token makes RegisterManager.shouldRegisterDevice return true, so
                // the device registers again on its next check.
                apiError.isTokenExpired = true;
                PreferencesUtils.saveToken("");
            }
            sendError(apiError);
        } catch (Exception ex) {
            sendError(apiError);
        }
    }

    private void sendError(APIError apiError) {
        listener.onErrorResponse(apiError);
    }
}
