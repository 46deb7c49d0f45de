/*
 * Hides the soft keyboard of a DCRCActivity's input view whenever its view is clicked; the clicked
 * view itself is ignored.
 */
package com.sobot.chat.activity;

import android.view.View;

import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

class ChatPanelClickListener implements View.OnClickListener
{
    final DCRCActivity activity;

    ChatPanelClickListener(DCRCActivity dcrcactivity)
    {
        activity = dcrcactivity;
    }

    @Override
    public void onClick(View view)
    {
        KeyboardUtil.hideKeyboard(activity.inputView);
    }
}
