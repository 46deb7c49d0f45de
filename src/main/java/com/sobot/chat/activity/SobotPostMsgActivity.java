/*
 * Leave-a-message form. The submit button posts the contact text and message text, with the app
 * key, through ZhiChiApi, and LeaveMessageCallback receives the answer. Text watchers on both
 * fields drive checkInput. showThankDialog shows a thank-you dialog while a separate thread runs
 * DismissThankDialogTask. afterThanks closes the screen only when it is told to.
 */
package com.sobot.chat.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.sobot.chat.widget.ThankDialog;

public class SobotPostMsgActivity extends SobotBaseActivity {
    final PostMsgHandler handler = new PostMsgHandler(this);
    int exitMode;
    boolean finishFlag;
    EditText contactEdit;
    EditText messageEdit;
    android.view.View submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResLayoutId("sobot_post_msg_activity"));
        // 0 when the caller sets no exitMode extra.
        exitMode = getIntent().getIntExtra("exitMode", 0);
        // true when the caller sets no finishFlag extra.
        finishFlag = getIntent().getBooleanExtra("finishFlag", true);
        contactEdit = findViewByName("sobot_post_email");
        messageEdit = findViewByName("sobot_post_et_content");
        submitButton = findViewByName("sobot_btn_submit");
        contactEdit.addTextChangedListener(new PostMsgTextWatcher(this));
        messageEdit.addTextChangedListener(new PostMsgContentWatcher(this));
        findViewByName("sobot_post_msg_layout").setOnClickListener(new HideKeyboardClickListener(this));
        submitButton.setOnClickListener(view -> api.postMsg(getResString("sobot_appkey"),
                contactEdit.getText().toString(), messageEdit.getText().toString(), new LeaveMessageCallback(this)));
    }

    void checkInput() {
        // Both fields must hold non-blank text: contact "a@b" with content "   " keeps submit
        // disabled. Until a watcher first calls this method, the layout's own enabled state
        // applies.
        submitButton.setEnabled(contactEdit.getText().toString().trim().length() > 0
                && messageEdit.getText().toString().trim().length() > 0);
    }

    void showThankDialog(String text, boolean notifyAfter) {
        ThankDialog dialog = new ThankDialog(this, text);
        dialog.show();
        // The dialog is already showing when the thread starts; notifyAfter is passed on to
        // DismissThankDialogTask.
        new Thread(new DismissThankDialogTask(this, dialog, notifyAfter)).start();
    }

    void afterThanks(boolean finish) {
        if (finish) {
            finish();
        }
    }
}
