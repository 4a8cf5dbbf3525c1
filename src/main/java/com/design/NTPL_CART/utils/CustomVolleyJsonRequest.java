/*
 * Wraps Volley's Request for form-posted calls that answer with a JSON object: getParams supplies
 * the body, parseNetworkResponse decodes the bytes with text and builds the object, and
 * deliverResponse passes it to the listener. The static post helper queues such a request on
 * AppController's queue and unwraps the "data" array for screens.
 */
package com.design.NTPL_CART.utils;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the map as form parameters (a null map sends no body) and parses the answer as a JSON
 * object.
 */
public class CustomVolleyJsonRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> params;

    public CustomVolleyJsonRequest(int method, String url, Map<String, String> params,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Undecodable bytes, or text that is not a JSON object, become a ParseError, which
            // goes to the error listener rather than the listener.
            return Response.success(new JSONObject(text(response)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }

    /**
     * Called with the "data" array of a successful answer; it may throw JSONException while
     * reading the array, which post catches and prints.
     */
    public interface DataListener {
        void onData(JSONArray data) throws JSONException;
    }

    /**
     * Posts the params and hands the "data" array of an answer whose status holds "1" to the
     * listener; other answers and errors leave the screen as it is.
     */
    public static void post(String url, Map<String, String> params, final DataListener listener) {
        AppController.getInstance().addToRequestQueue(new CustomVolleyJsonRequest(Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    // getString throws when "status" is missing, and a status of "0" fails the
                    // contains test, so in both cases onData is not called.
                    if (response.getString("status").contains("1")) {
                        listener.onData(response.getJSONArray("data"));
                    }
                } catch (JSONException e) {
                    // Exceptions thrown by onData land here as well, so a listener that fails
                    // partway keeps whatever it already changed.
                    e.printStackTrace();
                }
            }
        }, null), "json store req");
    }

    /**
     * Uses the charset named in the Content-Type header, which HttpHeaderParser replaces with
     * ISO-8859-1 when none is given; CustomVolleyJsonArrayRequest shares this method.
     */
    static String text(NetworkResponse response) throws UnsupportedEncodingException {
        return new String(response.data, HttpHeaderParser.parseCharset(response.headers));
    }
}
