/*
 * Runs the Pingpp APICloud module and the Sobot chat screen under Robolectric, acting as the host,
 * and prints what they answer. One UZModuleContext is shared by every module call, so each printed
 * answer is the one left by the latest call. For createPayment, the test starts the payment screen
 * itself, closes its page unpaid and hands the screen's result to onActivityResult. Then a type
 * '1' company is served and the chat screen is opened. The test waits for the chat's init model
 * before it prints the client mode.
 */
package com.sobot.chat.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garrenia.app.phone.Hosts;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.apicloud.ModulePingpp;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: does the hosts' part (APICloud, Android, the server) and prints what the app answers. */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    @Test
    public void start() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        ModulePingpp module = new ModulePingpp(new UZWebView(host));
        UZModuleContext js = new UZModuleContext(new JSONObject("{enabled:true}"));
        module.jsmethod_getVersion(js);
        System.out.println("getVersion: " + js.answer);
        module.jsmethod_setDebugMode(js);
        // The charge goes into the same args object that the earlier calls read, because
        // createPayment takes it from this shared context.
        js.args.put("charge", "{channel:'alipay_wap',credential:{alipay_wap:'https://pay.example/charge'}}");
        module.jsmethod_createPayment(js);
        // The module asks the host activity to start the payment screen for a result; Robolectric
        // records that request instead of running it.
        var started = shadowOf(host).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        // The payment page is taken as the first child of the content view; closing its window
        // through the chrome client plays the user leaving without paying.
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(page).getWebChromeClient().onCloseWindow(page);
        module.onActivityResult(started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        System.out.println("createPayment, page closed unpaid: " + js.answer);

        Hosts.serve("{type:'1'}");
        SobotChatActivity chat = Robolectric.setupActivity(SobotChatActivity.class);
        // Init completes in the background, so reading the client mode before initModel is set
        // would show the state before init.
        Hosts.await(() -> chat.initModel != null);
        System.out.println("chat client mode after init: " + chat.currentClientModel);
    }
}
