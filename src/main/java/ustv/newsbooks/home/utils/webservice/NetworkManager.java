/*
 * A process-wide Volley request queue whose HTTPS connections trust only the certificates in a
 * bundled BKS keystore. getInstance builds the single instance on first use, and its constructor
 * creates the queue on a HurlStack with that socket factory. sendRequest posts form parameters to
 * one server script, chooses the action through the case query parameter, and reports the parsed
 * JSON object to a ResponseCallback. The keystore password comes from the native getstore method,
 * so the compression library must load in the static initializer before any instance is built.
 */
package ustv.newsbooks.home.utils.webservice;

import android.content.Context;
import android.util.Base64;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

import tv.tap195.pro.R;

import ustv.newsbooks.home.USTVHUB;
import ustv.newsbooks.home.utils.Crypto;
import ustv.newsbooks.home.utils.AppUtils;

public class NetworkManager {

    /**
     * Created lazily under the class lock in getInstance. The queue is built from the context
     * passed on the first call, and contexts passed later are ignored.
     */
    private static NetworkManager instance;

    public RequestQueue requestQueue;

    private NetworkManager(Context context) {
        requestQueue = Volley.newRequestQueue(context, new HurlStack(null, createSslSocketFactory(context)));
    }

    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    public native static String getstore(String a, String b, int z);

    static {
        System.loadLibrary("compression");
    }

    /**
     * The callback's flag has three outcomes. It is true with the parsed object, false with null
     * when the body is not a JSON object, and null with null on any network or HTTP error. acase
     * is appended to the query string without encoding and also becomes the request tag, so
     * requestQueue.cancelAll(acase) cancels pending calls of that case.
     */
    public void sendRequest(final String acase, final String token, final Map params, final ResponseCallback<JSONObject> callback) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://streaming.example/app/foot/index_tvtappro19_v5.php?case=" + acase,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            callback.onResult(true, json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onResult(false, null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        callback.onResult(null, null);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("app-token", token);
                headers.put("User-Agent", "USER-AGENT-tvtap-APP-V2");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // A 30-second timeout with zero retries means each POST is attempted once and never resent
        // after a timeout or failure.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(acase);

        requestQueue.add(stringRequest);
    }

    /**
     * Any failure here, including a wrong keystore password or a missing native library symbol, is
     * rethrown as AssertionError. The singleton's constructor then fails instead of falling back
     * to the default trust store.
     */
    private SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            KeyStore trusted = KeyStore.getInstance("BKS");

            InputStream in = context.getResources().openRawResource(R.raw.bundle);
            try {
                // the keystore password is derived natively from the dex checksum
                trusted.load(in, new String(Base64.decode(Crypto.decrypt(
                        getstore(
                                AppUtils.getDexChecksum(USTVHUB.getAppContext()),
                                AppUtils.getFallbackKey(USTVHUB.getAppContext()),
                                Crypto.getKeyCode(USTVHUB.getAppContext())
                        )
                ), Base64.DEFAULT)).toCharArray());
            } finally {
                // Closing in finally releases the raw resource stream even when load throws.
                in.close();
            }
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            tmf.init(trusted);
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslcontext.init(null, tmf.getTrustManagers(), null);
            return sslcontext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            throw new AssertionError(e);
        }
    }

}
