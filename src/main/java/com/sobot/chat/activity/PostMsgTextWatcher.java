/*
 * Re-validates the post-message form through checkInput on each edit. It runs from both
 * onTextChanged and afterTextChanged, so one edit calls it twice.
 */
package com.sobot.chat.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PostMsgTextWatcher
    implements TextWatcher
{
    final SobotPostMsgActivity activity;

    PostMsgTextWatcher(SobotPostMsgActivity sobotpostmsgactivity)
    {
        activity = sobotpostmsgactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        activity.checkInput();
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        activity.checkInput();
    }
}
