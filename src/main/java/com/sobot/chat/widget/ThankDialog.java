/*
 * An AlertDialog that shows only the given message text.
 */
package com.sobot.chat.widget;

import android.app.AlertDialog;
import android.content.Context;

public class ThankDialog extends AlertDialog {
    public ThankDialog(Context context, String text) {
        super(context);
        setMessage(text);
    }
}
