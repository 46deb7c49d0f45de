/*
 * Shows a full-screen image. The imageUrl extra is downloaded into the cache directory under the
 * URL's last path segment. showGif records the local path and displays the file as one decoded
 * bitmap. Taps and long presses on the image go to PhotoCloseClickListener and
 * PhotoLongClickListener.
 */
package com.sobot.chat.activity;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sobot.chat.utils.DownloadUtil;
import com.sobot.chat.widget.PhotoPopupWindow;

import java.io.File;

public class SobotPhotoActivity extends SobotBaseActivity {
    View parentView;
    ImageView imageView;
    String imagePath;
    PhotoPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResLayoutId("sobot_photo_activity"));
        parentView = findViewByName("sobot_rl_gif");
        imageView = findViewByName("sobot_image_view");
        imageView.setOnClickListener(new PhotoCloseClickListener(this));
        imageView.setOnLongClickListener(new PhotoLongClickListener(this));
        String url = getIntent().getStringExtra("imageUrl");
        // Two URLs that end in the same segment share one cache file; the later download
        // overwrites the earlier one.
        DownloadUtil.download(url, new File(getCacheDir(), Uri.parse(url).getLastPathSegment()),
                new GifDownloadCallback(this));
    }

    void showGif(String path) {
        imagePath = path;
        // BitmapFactory yields one still frame even for an animated file, and null if the file
        // cannot be decoded.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
