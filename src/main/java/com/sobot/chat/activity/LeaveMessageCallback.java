/*
 * Handles the result of a leave-message request. Failure shows the network-error hint; success
 * shows the thank-you dialog with a fixed success message and true.
 */
package com.sobot.chat.activity;

import com.sobot.chat.api.ResultCallBack;
import com.sobot.chat.api.model.CommonModel;

class LeaveMessageCallback
    implements ResultCallBack<CommonModel>
{
    final SobotPostMsgActivity activity;

    LeaveMessageCallback(SobotPostMsgActivity sobotpostmsgactivity)
    {
        activity = sobotpostmsgactivity;
    }

    @Override
    public void onFailure(Exception exception, String message)
    {
        activity.showHint(activity.getResString("sobot_net_error"));
    }

    @Override
    public void onProgress(long l, long l1, boolean flag)
    {
    }

    @Override
    public void onSuccess(CommonModel commonmodel)
    {
        activity.showThankDialog("留言成功!\n我们将尽快联系您", true);
    }
}
