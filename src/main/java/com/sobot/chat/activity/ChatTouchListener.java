/*
 * Hides the chat activity's panel layout when a touch ends; down and move events leave it alone.
 */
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
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
            activity.hidePanel(activity.panelLayout);
        // Returns false, so the event is not consumed and the touched view still handles it as
        // usual.
        return false;
    }
}
