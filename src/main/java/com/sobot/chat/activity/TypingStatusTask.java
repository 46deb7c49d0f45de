/*
 * Sends the chat input's current text as a typing notice. The call is skipped while the activity's
 * isTypingStatusSending flag is set, so run never starts a second request while that flag is set.
 * Whatever clears the flag decides when the next notice can go out.
 */
package com.sobot.chat.activity;

class TypingStatusTask implements Runnable {
    final SobotChatActivity activity;

    TypingStatusTask(SobotChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isTypingStatusSending) {
            activity.isTypingStatusSending = true;
            activity.api.input(activity.initModel.getCid(), activity.initModel.getUid(),
                    activity.inputEdit.getText().toString(), new TypingStatusCallback(this));
        }
    }
}
