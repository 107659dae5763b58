/*
 * Sends one form POST per call, each on its own new thread, and hands the answer's data back on
 * the main thread. init must run first, because it sets the base address and the main-thread
 * Handler that every post uses. When a request fails, whether from a network error, a bad answer
 * or a non-zero code, the callback gets null after a toast with the reason. It is called exactly
 * once per post in every case.
 */
package com.dradevel.sdk.milusdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The game platform's server. Answers are {"code":0,"msg":"...","data":...}; any other code is a
 * failure whose msg is shown to the player.
 */
public class Api {
    /** Read from the app's string "api_base_url". */
    public static String baseUrl;
    /**
     * Tied to the main Looper, so results reach the callback on the UI thread; it is null until
     * init runs.
     */
    private static Handler handler;

    public interface ResponseCallBack {
        /** Called on the main thread with the answer's data, or null when the request failed. */
        void onResponse(JsonElement data);
    }

    public static void init(Context context) {
        // The string is looked up by name at run time, so the resource must exist in the app that
        // embeds the SDK.
        baseUrl = context.getString(ResourceUtil.getStringId(context, "api_base_url"));
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Posts the params as a form off the main thread.
     */
    public static void post(Context context, final String path, final Map<String, String> params, final ResponseCallBack callBack) {
        // Uses the application context so the thread does not hold the caller's activity, and the
        // toast still works after that activity closes.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonElement data = null;
                // The fixed network-error message is kept when the request throws; only an answer
                // with a non-zero code replaces it.
                String msg = "网络异常，请稍后重试";
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        // A null value is sent as an empty string, not skipped: {"a": null}
                        // becomes "a=&".
                        String value = param.getValue() == null ? "" : param.getValue();
                        // Only values are URL-encoded, keys are not, and the body ends with '&'.
                        // For example, {id=5, name=a b} gives "id=5&name=a+b&", in the map's own
                        // iteration order.
                        body.append(param.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
                    }
                    // The path is appended as is, with no separator, so baseUrl must carry the
                    // trailing one; PayWebActivity builds "pay/page" and "pay/result" the same
                    // way.
                    HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(10000);
                    // Connecting and reading each wait up to 10 seconds, so a dead server fails
                    // after at most about 20 seconds.
                    conn.setReadTimeout(10000);
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // For an HTTP error status, getInputStream throws, and the catch below turns
                    // that into a failure with the default message.
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(conn.getInputStream(), "UTF-8")).getAsJsonObject();
                    // A missing "code" or "msg" field, or an answer that is not an object, throws
                    // and ends the same way, as a failure.
                    if (json.get("code").getAsInt() == 0) {
                        data = json.get("data");
                    } else {
                        msg = json.get("msg").getAsString();
                    }
                } catch (Exception e) {
                    // The error is only logged; the caller learns of it through the null result
                    // and the toast.
                    Log.e("milusdk", path + ": " + e);
                }
                final JsonElement result = data;
                final String failure = msg;
                // The toast is shown before the callback runs, so a callback that opens another
                // screen does not hide it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            Toast.makeText(appContext, failure, Toast.LENGTH_SHORT).show();
                        }
                        callBack.onResponse(result);
                    }
                });
            }
        }).start();
    }
}
