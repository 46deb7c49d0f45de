/*
 * Read-only view over one group entry. isOnline returns the raw text, and a missing key yields an
 * empty string.
 */
package com.sobot.chat.api.model;

import org.json.JSONObject;

public class ZhiChiGroupBase {
    private final JSONObject json;

    public ZhiChiGroupBase(JSONObject json) {
        this.json = json;
    }

    public String getGroupName() {
        return json.optString("groupName");
    }

    public String isOnline() {
        return json.optString("isOnline");
    }
}
