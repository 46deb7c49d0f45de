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
        // Passes true to this activity's access$6300 on every click.
        SobotChatActivity.access$6300(this.activity, true);
    }
}
