/*
 * Restyles the chat input area on focus changes, choosing a focus or blur background looked up by
 * drawable name.
 */
package com.sobot.chat.activity;

import android.view.View;

class InputFocusChangeListener
    implements android.view.View.OnFocusChangeListener
{
    final SobotChatActivity activity;

    InputFocusChangeListener(SobotChatActivity sobotchatactivity)
    {
        activity = sobotchatactivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if(flag)
        {
            // Gaining focus with non-blank text swaps the more button for the send button. Blank
            // text leaves both buttons as they are, and losing focus never swaps them back.
            if(activity.inputEdit.getText().toString().trim().length() != 0)
            {
                activity.sendButton.setVisibility(View.VISIBLE);
                activity.moreButton.setVisibility(View.GONE);
            }
            activity.inputLayout.setBackgroundResource(activity.getResDrawableId("sobot_chatting_bottom_bg_focus"));
        } else
        {
            activity.inputLayout.setBackgroundResource(activity.getResDrawableId("sobot_chatting_bottom_bg_blur"));
        }
    }
}
