/*
 * Callback for sending the chat's typing status. It reaches the activity through the owning
 * TypingStatusTask, clears isTypingStatusSending on both success and failure, and logs the
 * outcome.
 */
package com.sobot.chat.activity;

import com.sobot.chat.api.ResultCallBack;
import com.sobot.chat.api.model.CommonModel;
import com.sobot.chat.utils.LogUtils;

class TypingStatusCallback
    implements ResultCallBack<CommonModel>
{

    final TypingStatusTask owner;

    TypingStatusCallback(TypingStatusTask task)
    {
        owner = task;
    }

    // 正在输入状态回调
    @Override
    public void onSuccess(CommonModel commonModel)
    {
    	//正在输入状态已成功发送给后台。
    	owner.activity.isTypingStatusSending=false;
        // Success is logged only when the code is 1 and the data status is 1. Other responses are
        // accepted without logging, but the flag above is already cleared.
        if(commonModel!=null && commonModel.getCode().trim().equals("1")){
        	if(commonModel.getData().getStatus().equals("1")){
        		LogUtils.i("正在输入--------发送成功");
        	}
        }
    }

    @Override
    public void onFailure(Exception exception, String message)
    {
    	//正在输入状态发送出现异常。
    	owner.activity.isTypingStatusSending=false;
    	// The flag is cleared before logging, so a failed send does not block the next typing
    	// status.
    	LogUtils.i("正在输入--------发送失败");
    	
    }

    @Override
    public void onProgress(long l, long l1, boolean flag)
    {
    }
}
