/*
 * On a long press, opens a popup for the photo activity's saved image at the bottom center of the
 * parent view. Each press replaces the activity's popupWindow field with a new popup.
 */
package com.sobot.chat.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.sobot.chat.widget.PhotoPopupWindow;

import java.io.File;

class PhotoLongClickListener
    implements android.view.View.OnLongClickListener
{
    final SobotPhotoActivity activity;

    PhotoLongClickListener(SobotPhotoActivity sobotphotoactivity)
    {
        activity = sobotphotoactivity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // The popup opens only when imagePath is non-empty and names an existing file; otherwise
        // the press does nothing.
        if(!TextUtils.isEmpty(activity.imagePath) // 图片路径
        		&& (new File(activity.imagePath)).exists()) // 路径对应的图片存在
        {
            activity.popupWindow = new PhotoPopupWindow(activity, activity.imagePath, "gif");
            activity.popupWindow.showAtLocation(activity.parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // Returns false, so the long press is not consumed and the view's normal click handling
        // can still follow.
        return false;
    }
}
