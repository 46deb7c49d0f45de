/*
 * Download callback for the photo activity's GIF. Failures and progress are only logged. On
 * success, the saved file's absolute path is handed to showGif, so a failed download gives the
 * user no feedback from here.
 */
package com.sobot.chat.activity;

import com.sobot.chat.utils.DownloadUtil;
import com.sobot.chat.utils.LogUtils;

import java.io.File;

class GifDownloadCallback
    implements DownloadUtil.DownloadCallback
{
    final SobotPhotoActivity activity;

    GifDownloadCallback(SobotPhotoActivity sobotphotoactivity)
    {
        activity = sobotphotoactivity;
    }

    @Override
    public void onFailure(Exception exception, String message, int code)
    {
        LogUtils.w("\u56FE\u7247\u4E0B\u8F7D\u5931\u8D25:" + message, exception);
    }

    @Override
    public void onProgress(int progress)
    {
       LogUtils.i("gif\u56FE\u7247\u4E0B\u8F7D\u8FDB\u5EA6:" + progress);
    }

    @Override
    public void onSuccess(File file)
    {
    	LogUtils.i("down load onSuccess gif" + file.getAbsolutePath());
        activity.showGif(file.getAbsolutePath());
    }
}
