/*
 * Common base for the chat screens. In onCreate it creates the ZhiChiApi from the sobot_api_url
 * string. Its helpers find layouts, strings, drawables and views by resource name at run time, not
 * through generated ids.
 */
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sobot.chat.api.ZhiChiApi;

public class SobotBaseActivity extends Activity {
    ZhiChiApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api is null until this line, so subclasses must call super.onCreate before they use it.
        api = new ZhiChiApi(getResString("sobot_api_url"));
    }

    public int getResId(String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type, so a misspelt name
        // shows up only when the id is used.
        return getResources().getIdentifier(name, type, getPackageName());
    }

    public String getResString(String name) {
        return getString(getResId(name, "string"));
    }

    public int getResDrawableId(String name) {
        return getResId(name, "drawable");
    }

    public int getResLayoutId(String name) {
        return getResId(name, "layout");
    }

    public <T extends View> T findViewByName(String name) {
        // The view type is inferred from the assignment, so a wrongly declared type fails there
        // with ClassCastException.
        return findViewById(getResId(name, "id"));
    }

    public void showHint(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
