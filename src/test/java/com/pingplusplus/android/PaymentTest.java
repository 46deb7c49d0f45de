/*
 * Drives the payment flow the way a script would. A module call starts PaymentActivity for a
 * result from a host activity. The test builds that activity from the captured intent, steers its
 * web view, and feeds the finished screen's result back to the module. Each test reads the
 * module's reply from the shared UZModuleContext answer string. The tests cover success and cancel
 * redirects, closing the window, a second credential shape, bad charges, and passing a picked
 * image to the page.
 */
package com.pingplusplus.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.pingplusplus.apicloud.ModulePingpp;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Keys are unquoted and strings single-quoted, which the lenient org.json parser accepts.
     */
    static final String CHARGE = "{channel:'alipay_wap',credential:{alipay_wap:'https://pay.test/page'},"
            + "extra:{success_url:'https://shop.test/ok',cancel_url:'https://shop.test/back'}}";
    final Activity host = Robolectric.setupActivity(Activity.class);
    final ModulePingpp module = new ModulePingpp(new UZWebView(host));
    final UZModuleContext js = new UZModuleContext(new JSONObject());

    WebViewEx createPayment(String charge) throws Exception {
        js.args.put("charge", charge);
        module.jsmethod_createPayment(js);
        // The start request the module made on the host is captured and replayed as a real
        // activity. payment is package-private and reachable only because this test shares the
        // package.
        return Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get().payment.webView;
    }

    String answer(WebViewEx page) {
        Activity screen = (Activity) page.getContext();
        // Hands the screen's result code and intent to the module under REQUEST_CODE_PAYMENT, as
        // the system would.
        module.onActivityResult(Pingpp.REQUEST_CODE_PAYMENT, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return js.answer;
    }

    @Test
    public void createPaymentAnswersSuccessOnceAndCancelAsCode5() throws Exception {
        WebViewEx page = createPayment(CHARGE);
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertEquals("https://pay.test/page", shadowOf(page).getLastLoadedUrl());
        // A URL that matches neither prefix is loaded in the same view.
        client.shouldOverrideUrlLoading(page, "https://pay.test/step2");
        assertEquals("https://pay.test/step2", shadowOf(page).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(page, "https://shop.test/ok?order=1");
        // Ignored, because the success redirect already disabled the channel; only success is
        // answered.
        client.shouldOverrideUrlLoading(page, "https://shop.test/back");
        assertEquals("success {\"result\":\"success\"}", answer(page));

        page = createPayment(CHARGE);
        // Closing the page reports a cancel with code 5.
        shadowOf(page).getWebChromeClient().onCloseWindow(page);
        assertEquals("error {\"result\":\"cancel\"} {\"code\":5,\"msg\":\"用户取消操作\"}", answer(page));

        // Here the credential is an object that holds url rather than a plain string, and that url
        // is loaded.
        page = createPayment("{channel:'qgbc_wap',credential:{qgbc_wap:{url:'https://q.test/'}}}");
        assertEquals("https://q.test/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void getVersionAndSetDebugMode() throws Exception {
        module.jsmethod_getVersion(js);
        assertEquals("success {\"version\":\"2.1.14\"}", js.answer);
        js.args.put("enabled", true);
        module.jsmethod_setDebugMode(js);
        assertTrue(PingppLog.DEBUG);
    }

    @Test
    public void badChargesAreAnsweredWithTheirError() throws Exception {
        // The module itself rejects [] with code 0, before any screen starts.
        js.args.put("charge", "[]");
        module.jsmethod_createPayment(js);
        assertEquals("error {\"result\":\"fail\"} {\"code\":0,\"msg\":\"Charge 对象格式不正确\"}", js.answer);
        String[][] cases = {{"[]", "invalid_charge_json_decode_fail"}, {"{channel:'a_wap'}", "invalid_charge_no_credential"},
                {"{channel:'alipay',credential:{alipay:'x'}}", "invalid_charge_no_such_channel"}};
        for (String[] c : cases) {
            Intent result = shadowOf(Robolectric.buildActivity(PaymentActivity.class,
                    new Intent().putExtra(PaymentActivity.EXTRA_CHARGE, c[0])).setup().get()).getResultIntent();
            assertEquals("fail " + c[1], result.getStringExtra("pay_result") + " " + result.getStringExtra("error_msg"));
        }
    }

    @Test
    public void pickedImageIsHandedToThePage() throws Exception {
        WebViewEx page = createPayment(CHARGE);
        PaymentActivity screen = (PaymentActivity) page.getContext();
        Uri[][] handed = {null};
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> handed[0] = uris, null);
        Uri image = Uri.parse("content://media/1");
        // receiveResult answers the pick the screen started; PaymentActivity acts only on request
        // code 2.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, handed[0]);
        // The field is cleared after use, so a repeated result cannot call the page again.
        assertNull(screen.payment.fileCallback);
    }
}
