/*
 * Read-only view over a reply object. Absent keys read as empty strings through optString, and
 * getData wraps the nested data object in the same way.
 */
package com.sobot.chat.api.model;

import org.json.JSONObject;

public class CommonModel {
    private final JSONObject json;

    public CommonModel(JSONObject json) {
        this.json = json;
    }

    public String getCode() {
        return json.optString("code");
    }

    public CommonModel getData() {
        return new CommonModel(json.optJSONObject("data"));
    }

    public String getStatus() {
        return json.optString("status");
    }
}
