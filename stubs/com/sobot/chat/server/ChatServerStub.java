/*
 * Stand-in for the customer-service server, on loopback, in memory. Companies by appkey: "type"
 * ("2": manual only), "robotCommentTitle", "manualCommentTitle", "groups" ([{groupName, isOnline}]).
 */
package com.sobot.chat.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class ChatServerStub {
    public final Map<String, JSONObject> companies = new ConcurrentHashMap<>();
    /** The requests received, by path. */
    public final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private HttpServer server;

    public ChatServerStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = answer(exchange.getRequestURI().getPath().substring(1),
                    new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            status = 400;
            body = e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized String answer(String path, JSONObject request) throws JSONException {
        JSONObject company = companies.get(request.optString("appkey"));
        boolean inSession = request.optString("uid").equals(sessions.get(request.optString("cid")));
        if (path.matches("sendMsg|input") ? !inSession : company == null || !path.matches("init|getGroupList|postMsg")) {
            throw new JSONException("refused: " + path);
        }
        received.computeIfAbsent(path, p -> new Vector<>()).add(request);
        if (path.equals("init")) {
            String cid = "cid" + sessions.size();
            sessions.put(cid, "uid" + sessions.size());
            return new JSONObject(company, new String[]{"type", "robotCommentTitle", "manualCommentTitle"})
                    .put("cid", cid).put("uid", sessions.get(cid)).toString();
        }
        if (path.equals("getGroupList")) return new JSONObject().put("data", company.optJSONArray("groups")).toString();
        return "{\"code\":\"1\",\"data\":{\"status\":\"1\"}}";
    }
}
