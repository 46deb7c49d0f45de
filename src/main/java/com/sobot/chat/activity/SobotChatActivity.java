/*
 * Chat screen. On create it wires the input, panel and evaluation listeners and asks the server to
 * start a session for the app key. The init answer supplies the session model: its cid and uid go
 * with every later message and typing notice, and its type picks the client mode, 302 when type is
 * "2" and 301 otherwise. Sent text appears in the plain list only after the server accepts it. All
 * server callbacks arrive on the main thread, so they update views directly.
 */
package com.sobot.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.sobot.chat.api.ResultCallBack;
import com.sobot.chat.api.model.CommonModel;
import com.sobot.chat.api.model.ZhiChiInitModel;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

public class SobotChatActivity extends SobotBaseActivity implements ResultCallBack<ZhiChiInitModel> {
    ZhiChiInitModel initModel;
    /**
     * Stays 0 until init succeeds, which matches neither mode, so no typing status is sent before
     * then.
     */
    int currentClientModel;
    boolean isEvaluated, canEvaluate, evaluateDisabled, commentFlag, isTypingStatusSending;
    EditText inputEdit;
    View sendButton, moreButton, inputLayout, panelLayout;
    ArrayAdapter<String> messageAdapter;
    /**
     * Built during field initialisation with this; it only keeps the reference, so no view is
     * touched yet.
     */
    final TypingStatusTask typingStatusTask = new TypingStatusTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResLayoutId("sobot_chat_activity"));
        inputEdit = findViewByName("sobot_et_sendmessage");
        sendButton = findViewByName("sobot_btn_send");
        moreButton = findViewByName("sobot_btn_more");
        inputLayout = findViewByName("sobot_input_layout");
        panelLayout = findViewByName("sobot_panel");
        ListView messageList = findViewByName("sobot_lv_message");
        messageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        messageList.setAdapter(messageAdapter);

        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        inputEdit.setOnFocusChangeListener(new InputFocusChangeListener(this));
        inputEdit.setOnClickListener(new ChatInputClickListener(this));
        messageList.setOnTouchListener(new ChatTouchListener(this));
        findViewByName("sobot_btn_evaluate").setOnClickListener(new EvaluateClickListener(this));
        moreButton.setOnClickListener(new ChatToggleClickListener(this));
        findViewByName("sobot_btn_evaluate_action").setOnClickListener(new ChatActionClickListener(this));
        sendButton.setOnClickListener(view -> sendMessage());

        // Until this call succeeds, initModel stays null and sendMessage reports a network error
        // instead of sending.
        api.init(getResString("sobot_appkey"), this);
    }

    @Override
    public void onSuccess(ZhiChiInitModel model) {
        initModel = model;
        currentClientModel = "2".equals(model.getType()) ? 302 : 301;
    }

    @Override
    public void onFailure(Exception exception, String message) {
        showHint(getResString("sobot_net_error"));
    }

    void onInputChanged() {
        // Whitespace-only text counts as blank: "  " hides the send button and shows the more
        // button.
        boolean blank = inputEdit.getText().toString().trim().length() == 0;
        sendButton.setVisibility(blank ? View.GONE : View.VISIBLE);
        moreButton.setVisibility(blank ? View.VISIBLE : View.GONE);
        // Only mode 302 sends typing status. initModel is always set by then, because the mode is
        // assigned only in onSuccess.
        if (currentClientModel == 302) {
            typingStatusTask.run();
        }
    }

    void switchPanel(boolean show) {
        if (show) {
            panelLayout.setVisibility(View.VISIBLE);
            KeyboardUtil.hideKeyboard(inputEdit);
        } else {
            hidePanel(panelLayout);
        }
    }

    void hidePanel(View panel) {
        panel.setVisibility(View.GONE);
    }

    void evaluate(boolean flag) {
        commentFlag = flag;
        // Passes a null view, so EvaluateClickListener runs as if clicked, after commentFlag has
        // been set.
        new EvaluateClickListener(this).onClick(null);
    }

    private void sendMessage() {
        // Captured now, so the list shows the text as it was sent even if the user edits the field
        // before the answer.
        String text = inputEdit.getText().toString();
        if (initModel == null) {
            onFailure(null, null);
            return;
        }
        api.sendMsg(initModel.getCid(), initModel.getUid(), text, new ResultCallBack<CommonModel>() {
            @Override
            public void onSuccess(CommonModel model) {
                // The field is cleared only on success; on failure the text stays for another try.
                messageAdapter.add(text);
                inputEdit.setText("");
                // Evaluation becomes possible once at least one message has been accepted.
                canEvaluate = true;
            }

            @Override
            public void onFailure(Exception exception, String message) {
                SobotChatActivity.this.onFailure(exception, message);
            }
        });
    }
}
