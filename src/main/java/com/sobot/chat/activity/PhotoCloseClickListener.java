/*
 * Finishes the photo activity on any click of its view.
 */
package com.sobot.chat.activity;

import android.view.View;

class PhotoCloseClickListener
    implements android.view.View.OnClickListener
{
    final SobotPhotoActivity activity;

    PhotoCloseClickListener(SobotPhotoActivity sobotphotoactivity)
    {
        activity = sobotphotoactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
