package com.sobot.chat.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener
    implements android.view.View.OnTouchListener
{
    final SobotChatActivity activity;

    ChatTouchListener(SobotChatActivity sobotchatactivity)
    {
        activity = sobotchatactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // 1 is ACTION_UP, so the panel hides when the finger lifts.
        if(motionevent.getAction() == 1)
            activity.hidePanel(activity.panelLayout);
        // Returning false leaves the touch to other handlers, so scrolling still works.
        return false;
    }
}
