/*
 * Sends form-encoded POST requests through one lazily created Volley queue tied to the application
 * instance. Post copies every parameter into a string map and decodes the body with the charset
 * named in the response headers. It wraps that body in a ResponseParse for the success callback,
 * and any Volley error goes to the failure callback.
 */
package jz.jingshi.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import jz.jingshi.system.JingZhengApp;

/** Form POSTs through one app-wide Volley queue; both callbacks run on the main thread. */
public class GetNetData {

    public interface Succeed {
        void succeed(ResponseParse r);
    }

    public interface Failure {
        void failure(VolleyError e);
    }

    private static RequestQueue queue;

    /**
     * synchronized stops two threads that call at the same moment from building two queues.
     */
    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(JingZhengApp.getInstance());
        }
        return queue;
    }

    public static void Post(String url, Succeed s, Failure f) {
        Post(url, new HashMap<String, Object>(), s, f);
    }

    public static void Post(String url, HashMap<String, Object> params, final Succeed s, final Failure f) {
        final Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // String.valueOf turns a null value into the text null and any other object into its
            // toString, so no parameter is dropped.
            form.put(e.getKey(), String.valueOf(e.getValue()));
        }
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        s.succeed(new ResponseParse(response));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                f.failure(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // JSON text is UTF-8 unless the server names another charset.
                String text = new String(response.data,
                        Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
                // Cache headers are still parsed, but setShouldCache(false) below keeps the answer
                // out of the cache.
                return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // Every POST to one endpoint shares its URL, so no answer may be reused from the cache.
        request.setShouldCache(false);
        queue().add(request);
    }
}
