/*
 * Stand-in for the APICloud engine's JavaScript call: holds the call's arguments and keeps the last
 * answer, in the form JavaScript would receive it, so the host can read it.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {
    public final JSONObject args;
    public String answer;

    public UZModuleContext(JSONObject args) {
        this.args = args;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public boolean optBoolean(String name) {
        return args.optBoolean(name);
    }

    /**
     * The delete flag is ignored here, whereas APICloud uses it to drop the JavaScript callback
     * after answering.
     */
    public void success(JSONObject ret, boolean delete) {
        answer = "success " + ret;
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        answer = "error " + ret + " " + err;
    }
}
