/*
 * Robolectric tests of the Sobot customer-service screens. Each test opens a screen, acts through
 * its views, then checks the UI, toasts and dialogs, the results and started activities, and the
 * request bodies that Hosts.server recorded by path. Hosts.serve sets the company the server
 * answers for. The work on the server runs in the background, so every check that depends on it
 * first waits with Hosts.await. The helpers share these sequences: opening a chat, sending and
 * then evaluating, leaving a message, and choosing a skill group.
 */
package com.sobot.chat.activity;

import static com.garrenia.app.phone.Hosts.await;
import static com.garrenia.app.phone.Hosts.serve;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.garrenia.app.phone.Hosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    <T extends SobotBaseActivity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist before
        // the test touches them; the intent may be null.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The chat is returned only once initModel is set, so callers can rely on the cid, the uid and
     * the client mode coming from the served company.
     */
    SobotChatActivity chat(String company) throws Exception {
        serve(company);
        SobotChatActivity chat = start(SobotChatActivity.class, null);
        await(() -> chat.initModel != null);
        return chat;
    }

    /**
     * Sends the text, waits until evaluation is allowed, checks that the message list starts with
     * that text, then presses evaluate. It returns the intent for DCRCActivity, which carries the
     * evaluation bundle.
     */
    Intent sendThenEvaluate(SobotChatActivity chat, String text) throws Exception {
        chat.inputEdit.setText(text);
        chat.sendButton.performClick();
        await(() -> chat.canEvaluate);
        assertEquals(text, chat.messageAdapter.getItem(0));
        chat.findViewByName("sobot_btn_evaluate").performClick();
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(DCRCActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * The background is compared by the resource id it was created from, because two separately
     * inflated drawables never compare equal.
     */
    int background(SobotChatActivity chat) {
        return shadowOf(chat.inputLayout.getBackground()).getCreatedFromResId();
    }

    @Test
    public void chatInputTogglesSendMoreBackgroundAndPanel() throws Exception {
        SobotChatActivity chat = chat("{}");
        chat.inputEdit.setText("你好");
        assertEquals(View.GONE, chat.moreButton.getVisibility());
        // A single space counts as no text: the send button hides, just as the more button hid for
        // real text.
        chat.inputEdit.setText(" ");
        assertEquals(View.GONE, chat.sendButton.getVisibility());
        chat.inputEdit.requestFocus();
        assertEquals(chat.getResDrawableId("sobot_chatting_bottom_bg_focus"), background(chat));
        chat.moreButton.requestFocus();
        assertEquals(chat.getResDrawableId("sobot_chatting_bottom_bg_blur"), background(chat));
        chat.moreButton.performClick();
        assertEquals(View.VISIBLE, chat.panelLayout.getVisibility());
        // The event is an ACTION_UP at (1, 1) with time 0; a touch release on the message list is
        // expected to close the panel.
        chat.findViewByName("sobot_lv_message").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, chat.panelLayout.getVisibility());
    }

    @Test
    public void robotIsEvaluatedOnlyAfterAMessage() throws Exception {
        SobotChatActivity chat = chat("{type:'1',robotCommentTitle:'机器人评价'}");
        // Before any message is sent, asking for a robot evaluation only shows the "evaluate after
        // consultation" toast.
        chat.findViewByName("sobot_btn_evaluate_action").performClick();
        assertEquals(chat.getResString("sobot_after_consultation_to_evaluate_robot"), ShadowToast.getTextOfLatestToast());
        Intent evaluation = sendThenEvaluate(chat, "我要退货");
        assertEquals("我要退货", Hosts.server.received.get("sendMsg").get(0).getString("content"));
        Bundle bundle = evaluation.getBundleExtra("bundle");
        // Robot mode gives client model 301. The cid and uid in the bundle must be exactly the
        // ones the init answer returned.
        assertEquals("301 " + chat.initModel.getCid() + chat.initModel.getUid(), bundle.getString("current_client_model")
                + " " + bundle.getString("cid") + bundle.getString("uid"));

        DCRCActivity screen = start(DCRCActivity.class, evaluation);
        assertEquals("机器人评价", screen.<TextView>findViewByName("sobot_tv_evaluate_title").getText().toString());
        InputMethodManager keyboard = screen.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(screen.inputView, 0);
        // Tapping the evaluation panel outside the input box is expected to hide the soft
        // keyboard.
        screen.findViewByName("sobot_evaluate_panel").performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void manualChatSendsTypingAndEvaluatesTheStaff() throws Exception {
        SobotChatActivity chat = chat("{type:'2',manualCommentTitle:'人工评价'}");
        chat.inputEdit.setText("在吗");
        // Typing alone, with no send, posts an "input" request with the current text; the test
        // waits until that typing status has finished sending.
        await(() -> !chat.isTypingStatusSending);
        assertEquals("在吗", Hosts.server.received.get("input").get(0).getString("content"));
        Bundle bundle = sendThenEvaluate(chat, "在吗").getBundleExtra("bundle");
        // Manual mode gives client model 302, and the manual comment title from the company is
        // passed along.
        assertEquals("302 人工评价", bundle.getString("current_client_model") + " " + bundle.getString("manualCommentTitle"));
    }

    @Test
    public void withNoServerTheChatAndTheMessageSaySo() throws Exception {
        // The shared server is stopped and cleared, so every request from both screens fails to
        // connect.
        if (Hosts.server != null) Hosts.server.stop();
        Hosts.server = null;
        SobotChatActivity chat = start(SobotChatActivity.class, null);
        await(() -> chat.getResString("sobot_net_error").equals(ShadowToast.getTextOfLatestToast()));
        // Reset clears the recorded toasts, so the next wait cannot pass on the toast the chat
        // already showed.
        ShadowToast.reset();
        SobotPostMsgActivity screen = start(SobotPostMsgActivity.class, null);
        screen.submitButton.performClick();
        await(() -> chat.getResString("sobot_net_error").equals(ShadowToast.getTextOfLatestToast()));
        // A submit that fails must leave the message screen open, so nothing typed is lost.
        assertFalse(screen.isFinishing());
    }

    /**
     * Blank message text keeps submit disabled. A real message is submitted, and the helper waits
     * for a dialog to show and then close before returning the screen. The exitMode comes from the
     * intent.
     */
    SobotPostMsgActivity leaveMessage(int exitMode) throws Exception {
        serve("{}");
        SobotPostMsgActivity screen = start(SobotPostMsgActivity.class, new Intent().putExtra("exitMode", exitMode));
        screen.contactEdit.setText("13800000000");
        screen.messageEdit.setText(" ");
        assertFalse(screen.submitButton.isEnabled());
        screen.messageEdit.setText("发票开错了");
        screen.submitButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    @Test
    public void messageLeftReachesTheServerThenTheScreenCloses() throws Exception {
        // exitMode 0 closes the screen after posting. With exitMode 2 the screen instead sets
        // result 200 and stays open.
        assertTrue(leaveMessage(0).isFinishing());
        assertEquals("发票开错了", Hosts.server.received.get("postMsg").get(0).getString("content"));
        SobotPostMsgActivity screen = leaveMessage(2);
        assertEquals(200, shadowOf(screen).getResultCode());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void gifIsDownloadedShownAndSavedAndAMissingOneIsNot() throws Exception {
        // The decoded bytes are written to a temporary file, so the image URL is a local file: URI
        // that the download step can read.
        byte[] gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACwAAAAAAQABAAACAkQBADs=");
        File source = File.createTempFile("pic", ".gif");
        Files.write(source.toPath(), gif);
        SobotPhotoActivity screen = start(SobotPhotoActivity.class, new Intent().putExtra("imageUrl", source.toURI().toString()));
        // imagePath is set only once the download has finished, so the drawable check comes after
        // it.
        await(() -> screen.imagePath != null);
        assertNotNull(screen.imageView.getDrawable());
        screen.imageView.performLongClick();
        screen.popupWindow.getContentView().findViewById(screen.getResId("sobot_btn_save_pic", "id")).performClick();
        // The first listed file is taken as the saved copy; this relies on the pictures folder
        // holding only that one file.
        File saved = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        assertArrayEquals(gif, Files.readAllBytes(saved.toPath()));
        assertTrue(saved.getName().endsWith(".gif"));
        // A single tap on the image closes the viewer.
        screen.imageView.performClick();
        assertTrue(screen.isFinishing());

        SobotPhotoActivity missing = start(SobotPhotoActivity.class, new Intent().putExtra("imageUrl", "file:///no/a.gif"));
        // A missing file shows no error on screen; the only sign is a "图片下载失败" entry logged under
        // sobot_log, and the image stays empty.
        await(() -> ShadowLog.getLogsForTag("sobot_log").stream().anyMatch(log -> log.msg.startsWith("图片下载失败")));
        assertNull(missing.imageView.getDrawable());
    }

    /**
     * Serves two groups, the first online and the second offline. The helper opens the group list
     * with the given msgFlag, waits until both rows are listed, and clicks the row at position,
     * using position as the row id too.
     */
    SobotSkillGroupActivity clickGroup(int msgFlag, int position) throws Exception {
        serve("{groups:[{groupName:'售前',isOnline:'true'},{groupName:'售后',isOnline:'false'}]}");
        SobotSkillGroupActivity screen = start(SobotSkillGroupActivity.class, new Intent().putExtra("msgFlag", msgFlag));
        await(() -> screen.groupAdapter.getCount() == 2);
        screen.<ListView>findViewByName("sobot_lv_skill").performItemClick(null, position, position);
        return screen;
    }

    @Test
    public void onlineGroupIsChosenOfflineOneLeadsToLeavingAMessageWithMsgFlag0() throws Exception {
        SobotSkillGroupActivity screen = clickGroup(0, 0);
        // An offline group is labelled with a "(离线)" suffix after its name.
        assertEquals("售后 (离线)", screen.groupAdapter.getItem(1));
        // Picking an online group returns result 101 with its index, and the same index is stored
        // in the sobot_config preferences.
        assertEquals(101, shadowOf(screen).getResultCode());
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("groupIndex", -1));
        assertEquals(0, screen.getSharedPreferences("sobot_config", 0).getInt("groupIndex", -1));
        screen = clickGroup(0, 1);
        // With msgFlag 0, picking an offline group returns 103 and opens the leave-a-message
        // screen.
        assertEquals(103, shadowOf(screen).getResultCode());
        assertEquals(SobotPostMsgActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen = clickGroup(1, 1);
        // With msgFlag 1, an offline group neither closes the list nor leaves it; only the back
        // button does.
        assertFalse(screen.isFinishing());
        screen.findViewByName("sobot_btn_back").performClick();
        assertTrue(screen.isFinishing());
    }
}
