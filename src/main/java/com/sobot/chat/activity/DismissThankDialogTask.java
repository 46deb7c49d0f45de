/*
 * Waits two seconds, dismisses the thank-you dialog, and then, if notifyAfter is set, posts
 * message 1 to the post-message activity's handler.
 */
package com.sobot.chat.activity;

import com.sobot.chat.widget.ThankDialog;

class DismissThankDialogTask
    implements Runnable
{
    final SobotPostMsgActivity activity;
    final ThankDialog dialog;
    final boolean notifyAfter;

    DismissThankDialogTask(SobotPostMsgActivity sobotpostmsgactivity, ThankDialog thankdialog, boolean notifyAfter)
    {
        activity = sobotpostmsgactivity;
        dialog = thankdialog;
        this.notifyAfter = notifyAfter;
    }

    @Override
    public void run()
    {
        try
        {
            // This sleeps whichever thread runs the task. On the UI thread it would freeze the
            // screen for two seconds. An interrupt or any other exception silently skips both the
            // dismiss and the message.
            Thread.sleep(2000L);
            dialog.dismiss();
            // PostMsgHandler turns message 1 into an afterThanks call.
            if(notifyAfter)
                activity.handler.sendEmptyMessage(1);
        }
        catch(Exception exception) { }
    }
}
