/*
 * Popup with cancel and save buttons. Save copies the file at imagePath into the app's external
 * pictures directory, shows either the saved path or the error message, and dismisses the popup
 * either way.
 */
package com.sobot.chat.widget;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sobot.chat.activity.SobotBaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoPopupWindow extends PopupWindow {
    public PhotoPopupWindow(SobotBaseActivity activity, String imagePath, String type) {
        // Full width; the height wraps the content.
        super(View.inflate(activity, activity.getResLayoutId("sobot_photo_popup"), null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentView().findViewById(activity.getResId("sobot_btn_cancel", "id")).setOnClickListener(view -> dismiss());
        getContentView().findViewById(activity.getResId("sobot_btn_save_pic", "id")).setOnClickListener(view -> {
            File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    System.currentTimeMillis() + "." + type);
            try (InputStream in = new FileInputStream(imagePath); OutputStream out = new FileOutputStream(saved)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The hint is the sobot_pic_saved text followed by the full path of the saved
                // file.
                activity.showHint(activity.getResString("sobot_pic_saved") + saved);
            } catch (IOException e) {
                activity.showHint(e.getMessage());
            }
            dismiss();
        });
    }
}
