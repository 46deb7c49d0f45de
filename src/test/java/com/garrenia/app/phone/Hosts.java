/*
 * Test helpers. serve starts the chat server once, on the port given in sobot_api_url, and reuses
 * it across tests; each call replaces the company answer under the app key and clears the recorded
 * requests. setting reads string resources by name, as the screens do. await polls a condition
 * while draining the main looper, because ZhiChiApi posts its answers there.
 */
package com.garrenia.app.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.sobot.chat.server.ChatServerStub;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The customer-service stand-in where sobot_api_url points, serving one company; the main looper. */
public final class Hosts {
    public static ChatServerStub server;

    public static ChatServerStub serve(String company) throws Exception {
        if (server == null) server = new ChatServerStub().start(Uri.parse(setting("sobot_api_url")).getPort());
        server.companies.put(setting("sobot_appkey"), new JSONObject(company));
        server.received.clear();
        return server;
    }

    static String setting(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 25 ms give about five seconds before the final assert fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling runs the callbacks posted to the main looper, which would otherwise stay
            // queued.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
