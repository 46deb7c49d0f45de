/*
 * On any click, hides the soft keyboard attached to the post-message activity's message field;
 * flag 0 asks for no extra hide options.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener
    implements android.view.View.OnClickListener
{
    final SobotPostMsgActivity activity;

    HideKeyboardClickListener(SobotPostMsgActivity sobotpostmsgactivity)
    {
        activity = sobotpostmsgactivity;
    }

    @Override
    public void onClick(View view)
    {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.messageEdit.getWindowToken(), 0);
    }
}
