/*
 * Forwards any click on its view to the chat activity's switchPanel call with true, whatever view
 * was clicked.
 */
package com.sobot.chat.activity;

import android.view.View;

class ChatToggleClickListener
    implements android.view.View.OnClickListener
{
    final SobotChatActivity activity;

    ChatToggleClickListener(SobotChatActivity sobotchatactivity)
    {
        activity = sobotchatactivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.switchPanel(true);
    }
}
