/*
 * Handles a tap on a skill group in the list. An online group is returned to the caller as the
 * chosen index; an offline one may trigger the activity's offline handling instead.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sobot.chat.utils.SharedPreferencesUtil;

class SkillGroupItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final SobotSkillGroupActivity activity;

    SkillGroupItemClickListener(SobotSkillGroupActivity sobotskillgroupactivity)
    {
        activity = sobotskillgroupactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // A null or empty list, or an item with an empty group name, makes the tap do nothing.
        if(activity.groupList != null && activity.groupList.size() > 0
                && !TextUtils.isEmpty(activity.groupList.get(position).getGroupName()))
        {
            // isOnline is a string checked with endsWith true. For a match, the position is stored
            // under groupIndex in both the result bundle and shared preferences, and the activity
            // closes with result 101.
            if(activity.groupList.get(position).isOnline().endsWith("true"))
            {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("groupIndex", position);
                SharedPreferencesUtil.saveIntData(activity.getApplicationContext(), "groupIndex", position);
                intent.putExtras(bundle);
                activity.setResult(101, intent);
                activity.finish();
            } else if(activity.msgFlag == 0)
            {
                activity.setResult(103);
                activity.handleOfflineGroup();
            }
        }
    }
}
