/*
 * Runs the post-message activity's exit step once the thank-you dialog has been dismissed, in
 * reaction to message 1 from DismissThankDialogTask.
 */
package com.sobot.chat.activity;

import android.os.Handler;
import android.os.Message;

class PostMsgHandler extends Handler
{
    final SobotPostMsgActivity activity;

    PostMsgHandler(SobotPostMsgActivity sobotpostmsgactivity)
    {
        activity = sobotpostmsgactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        // exitMode 1 calls afterThanks(true). exitMode 2 sets result code 200 and calls
        // afterThanks(false). Any other mode passes finishFlag instead. Messages other than 1 are
        // ignored.
        case 1:
            if(activity.exitMode == 1)
            {
                activity.afterThanks(true);
                break;
            }
            if(activity.exitMode == 2)
            {
                activity.setResult(200);
                activity.afterThanks(false);
                break;
            } else
            {
                activity.afterThanks(activity.finishFlag);
                break;
            }
        }
    }
}
