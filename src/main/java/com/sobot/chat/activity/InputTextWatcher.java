/*
 * Calls the chat activity's onInputChanged on each text change. The before and after hooks are
 * empty, so each edit makes one call.
 */
package com.sobot.chat.activity;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher
    implements TextWatcher
{
    final SobotChatActivity activity;

    InputTextWatcher(SobotChatActivity sobotchatactivity)
    {
        activity = sobotchatactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        activity.onInputChanged();
    }
}
