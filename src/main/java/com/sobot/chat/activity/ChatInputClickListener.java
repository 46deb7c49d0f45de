/*
 * Forwards a click to the chat activity's onInputChanged, the same call InputTextWatcher makes on
 * every text change.
 */
package com.sobot.chat.activity;

import android.view.View;

class ChatInputClickListener implements View.OnClickListener
{
    final SobotChatActivity activity;

    ChatInputClickListener(SobotChatActivity sobotchatactivity)
    {
        activity = sobotchatactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onInputChanged();
    }
}
