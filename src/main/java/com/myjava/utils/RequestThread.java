/*
 * Sends one form-encoded POST and reports the outcome through a callback. Callers add fields with
 * SetParam before starting the thread. run then writes the collected body, reads the whole reply
 * as one JSON object and calls onCallBack exactly once: with the reply's result, msg and roleData,
 * or with code 0 and the exception text if any step throws.
 */
package com.myjava.utils;

import com.myandroid.utils.Logcat;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/** POSTs its params form-encoded to the game server and hands its JSON answer to the callback, on this thread. */
public class RequestThread extends Thread {
    private final String url;
    private final RespCallBack callBack;
    private final StringBuilder params = new StringBuilder();

    public interface RespCallBack {
        void onCallBack(int queryidx, String ret, JSONArray roleData, JSONObject answer);
    }

    public RequestThread(String url, RespCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
    }

    /**
     * Adds '&' only between fields, so two calls give a=1&b=2. Keys go in unencoded, and
     * String.valueOf turns a null value into the text null before it is encoded.
     */
    public void SetParam(String key, String value) {
        if (this.params.length() > 0) {
            this.params.append('&');
        }
        try {
            this.params.append(key).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void run() {
        JSONObject answer;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(this.params.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
                // The \\A delimiter matches only at the start of input, so next() returns the
                // entire body. An empty body throws and is handled by the catch.
                answer = new JSONObject(in.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            Logcat.showInfo("request " + this.url + " failed: " + e);
            this.callBack.onCallBack(0, e.toString(), null, null);
            return;
        }
        // optInt gives 0 when result is missing, the same code a failed request reports.
        // optJSONArray gives null when roleData is absent.
        this.callBack.onCallBack(answer.optInt("result"), answer.optString("msg"), answer.optJSONArray("roleData"), answer);
    }
}
