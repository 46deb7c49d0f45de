/*
 * Read-only view over the session init reply. type decides the chat's client mode, and cid and uid
 * go with every message and typing notice. Missing keys read as empty strings.
 */
package com.sobot.chat.api.model;

import org.json.JSONObject;

public class ZhiChiInitModel {
    private final JSONObject json;

    public ZhiChiInitModel(JSONObject json) {
        this.json = json;
    }

    public String getType() {
        return json.optString("type");
    }

    public String getRobotCommentTitle() {
        return json.optString("robotCommentTitle");
    }

    public String getManualCommentTitle() {
        return json.optString("manualCommentTitle");
    }

    public String getCid() {
        return json.optString("cid");
    }

    public String getUid() {
        return json.optString("uid");
    }
}
