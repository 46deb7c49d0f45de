/*
 * Checks a charge passed as JSON text in the intent. A bad charge finishes the screen at once with
 * a failure; a good one goes to a WebPaymentChannel, which takes over the screen with a web page.
 * Every outcome, including the back key, leaves through answer, which reports in extras rather
 * than in the result code. An image picked for the page comes back through onActivityResult and
 * goes to the page's pending file callback.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pingplusplus.android.a.WebPaymentChannel;

import org.json.JSONObject;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    WebPayment payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject charge;
        try {
            // Any parse error lands here; the text [] is valid JSON but not an object, so it fails
            // too.
            charge = new JSONObject(getIntent().getStringExtra(EXTRA_CHARGE));
        } catch (Exception e) {
            answer(this, "fail", "invalid_charge_json_decode_fail");
            return;
        }
        // Checked before the channel, so {channel:'a_wap'} is reported as missing its credential.
        if (charge.optJSONObject("credential") == null) {
            answer(this, "fail", "invalid_charge_no_credential");
        } else if (!charge.optString("channel").endsWith("_wap")) {
            answer(this, "fail", "invalid_charge_no_such_channel");
        } else {
            payment = new WebPaymentChannel(this, charge);
        }
    }

    public static void answer(Activity activity, String result, String errorMsg) {
        // RESULT_OK is set for fail and cancel too; callers must read pay_result and error_msg to
        // learn the outcome.
        Intent data = new Intent().putExtra("pay_result", result).putExtra("error_msg", errorMsg)
                .putExtra("extra_msg", (String) null);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        answer(this, "cancel", "user_cancelled");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the page's image pick.
        if (requestCode == 2 && payment != null && payment.fileCallback != null) {
            // A cancelled pick or empty data hands null to the page, so the callback is still
            // completed.
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            payment.fileCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
            // Cleared so a later result cannot reach the same callback twice.
            payment.fileCallback = null;
        }
    }
}
