/*
 * Sends form parameters through Volley and turns the response body into a JSONArray, handing it to
 * the listener on success and a ParseError to the error listener when the body cannot be decoded
 * or is not an array.
 */
package com.design.NTPL_CART.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Like CustomVolleyJsonRequest, for an answer that is a bare JSON array.
 */
public class CustomVolleyJsonArrayRequest extends Request<JSONArray> {

    private final Response.Listener<JSONArray> listener;
    private final Map<String, String> params;

    public CustomVolleyJsonArrayRequest(int method, String url, Map<String, String> params,
                                        Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoding goes through CustomVolleyJsonRequest.text, so both request types read the
            // charset from the same response headers; the cache entry comes from those headers
            // too.
            return Response.success(new JSONArray(CustomVolleyJsonRequest.text(response)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // A body such as {"status":"1"} is an object, not an array, and so ends up here.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        listener.onResponse(response);
    }
}
