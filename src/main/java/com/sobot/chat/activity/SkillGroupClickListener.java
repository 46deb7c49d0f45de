/*
 * Sends any click on its view to the skill-group activity's goBack, whatever view was clicked.
 */
package com.sobot.chat.activity;

import android.view.View;

class SkillGroupClickListener
    implements android.view.View.OnClickListener
{
    final SobotSkillGroupActivity activity;

    SkillGroupClickListener(SobotSkillGroupActivity sobotskillgroupactivity)
    {
        activity = sobotskillgroupactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.goBack();
    }
}
