/*
 * Forwards any click on its view to the chat activity's evaluate call with false, whatever view
 * was clicked.
 */
package com.sobot.chat.activity;

import android.view.View;

class ChatActionClickListener
    implements android.view.View.OnClickListener
{
    final SobotChatActivity activity;

    ChatActionClickListener(SobotChatActivity sobotchatactivity)
    {
        activity = sobotchatactivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.evaluate(false);
    }
}
