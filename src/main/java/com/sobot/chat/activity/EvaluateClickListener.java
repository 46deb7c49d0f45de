/*
 * Decides what a tap on the evaluate button does in the chat activity: show a hint, or open
 * DCRCActivity to rate either the robot or a human agent. The choice depends on
 * currentClientModel, the init type, and the isEvaluated, evaluateDisabled and canEvaluate flags.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sobot.chat.utils.LogUtils;

class EvaluateClickListener
    implements android.view.View.OnClickListener
{
    final SobotChatActivity activity;

    EvaluateClickListener(SobotChatActivity sobotchatactivity)
    {
        activity = sobotchatactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The robot branch is taken only for model 301 with an init type other than 2. getType is
        // parsed only when the model is 301, and it must hold an integer or parseInt throws. Any
        // other model, or type 2, takes the human-agent branch.
        if(activity.currentClientModel == 301 && Integer.parseInt(activity.initModel.getType()) != 2){
        	 if(activity.isEvaluated){
            	// 顾客已经对机器人评价过。
                activity.showHint(activity.getResString("sobot_completed_the_evaluation"));
                return;
        	}else{
	        	 if(activity.canEvaluate){
                    //当前模式是机器人在线模式（对机器人可评价）
                    LogUtils.i("当前模式是--："+activity.currentClientModel);
	        		// The robot evaluation packs the model, commentFlag, robot comment title, cid
	        		// and uid into one bundle stored under the key bundle.
	        		Intent intent = new Intent(activity,DCRCActivity.class);
	        		Bundle bundle =new Bundle();
	        		//机器人在线状态下，顾客对机器人评价。
	        		bundle.putString("current_client_model",activity.currentClientModel+"");
	        		bundle.putBoolean("flag",activity.commentFlag);
	        		// 通过机器人给之进行的评价
                    bundle.putString("robotCommentTitle", activity.initModel.getRobotCommentTitle());
                    bundle.putString("cid", activity.initModel.getCid());
                    bundle.putString("uid", activity.initModel.getUid());
                    intent.putExtra("bundle", bundle);
                    activity.startActivity(intent);
	        	}else{
	        		activity.showHint(activity.getResString("sobot_after_consultation_to_evaluate_robot"));
	        	}
        	}
        	
        }else{
            if(activity.isEvaluated){
            	// 只要评价过就不能再评价。
            	activity.showHint(activity.getResString("sobot_completed_the_evaluation"));
            }else{
	        	// evaluateDisabled is checked before canEvaluate, so a disabled evaluation shows
	        	// its hint even when canEvaluate is true.
	        	if(activity.evaluateDisabled){
	        		activity.showHint(activity.getResString("sobot_unable_to_evaluate"));
	        	}else if(activity.canEvaluate){
	        		//当前模式是人工在线模式；（对人工可以评价）
	        		activity.commentFlag=false;
	        		activity.currentClientModel=302;
	        		Intent intent = new Intent(activity,DCRCActivity.class);
	        		Bundle bundle =new Bundle();
	        		bundle.putString("current_client_model",activity.currentClientModel+"");// 通过人工给之进行的评价
	        		bundle.putBoolean("flag",activity.commentFlag);
                    bundle.putString("manualCommentTitle", activity.initModel.getManualCommentTitle());
                    bundle.putString("cid", activity.initModel.getCid());
                    bundle.putString("uid", activity.initModel.getUid());
                    intent.putExtra("bundle", bundle);
                    activity.startActivity(intent);
	        	}else{
	        		//除了以上情况提示：客服服务结束后才能评价客服服务质量
	        		activity.showHint(activity.getResString("sobot_after_consultation_to_evaluate_custome_service"));
	        	}
            }
        }
    }
}
