/*
 * Each public method names a server path and passes name/value strings to post, which does the
 * network work on a new thread for each call. The method's parser turns the reply body into a
 * model, also off the main thread. Success, or any failure from the network, the HTTP status or
 * parsing, is posted back through one main-looper Handler. Calls share nothing but the base URL,
 * so their answers may arrive in any order.
 */
package com.sobot.chat.api;

import android.os.Handler;
import android.os.Looper;

import com.sobot.chat.api.model.CommonModel;
import com.sobot.chat.api.model.ZhiChiGroupBase;
import com.sobot.chat.api.model.ZhiChiInitModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Function;

/**
 * Client of the customer-service server at the setting sobot_api_url: posts a JSON object off the
 * main thread; the answer reaches the callback on the main thread.
 */
public class ZhiChiApi {
    private final String baseUrl;
    /**
     * One handler bound to the main looper serves every call, whichever thread made it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ZhiChiApi(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void init(String appkey, ResultCallBack<ZhiChiInitModel> callBack) {
        post("init", ZhiChiInitModel::new, callBack, "appkey", appkey);
    }

    public void sendMsg(String cid, String uid, String content, ResultCallBack<CommonModel> callBack) {
        post("sendMsg", CommonModel::new, callBack, "cid", cid, "uid", uid, "content", content);
    }

    public void input(String cid, String uid, String content, ResultCallBack<CommonModel> callBack) {
        post("input", CommonModel::new, callBack, "cid", cid, "uid", uid, "content", content);
    }

    public void getGroupList(String appkey, ResultCallBack<List<ZhiChiGroupBase>> callBack) {
        // A reply with no data array gives an empty list rather than a failure.
        post("getGroupList", json -> {
            List<ZhiChiGroupBase> groups = new ArrayList<>();
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                groups.add(new ZhiChiGroupBase(data.optJSONObject(i)));
            }
            return groups;
        }, callBack, "appkey", appkey);
    }

    public void postMsg(String appkey, String contact, String content, ResultCallBack<CommonModel> callBack) {
        post("postMsg", CommonModel::new, callBack, "appkey", appkey, "contact", contact, "content", content);
    }

    private <T> void post(String path, Function<JSONObject, T> parser, ResultCallBack<T> callBack, String... params) {
        new Thread(() -> {
            try {
                JSONObject body = new JSONObject();
                // params are read as name, value pairs: "cid", c, "uid", u puts two keys. An odd
                // count throws inside the try and so reaches onFailure.
                for (int i = 0; i < params.length; i += 2) {
                    body.put(params[i], params[i + 1]);
                }
                // The path is appended as it is, so baseUrl must end with a slash: a base ending
                // in /api/ plus init gives /api/init.
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                // Turning output on makes HttpURLConnection send a POST.
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 fails; a 500, for example, fails with the message
                    // "HTTP 500".
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                T result = parser.apply(new JSONObject(
                        new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()));
                mainHandler.post(() -> callBack.onSuccess(result));
            } catch (Exception e) {
                // e.getMessage() may be null, so callers must not depend on the message text.
                mainHandler.post(() -> callBack.onFailure(e, e.getMessage()));
            }
        }).start();
    }
}
