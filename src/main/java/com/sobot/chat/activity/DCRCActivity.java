/*
 * Shows an evaluation screen whose title comes from the launch intent's bundle. When
 * current_client_model is "301" the title is the bundle's robotCommentTitle value; any other model
 * uses manualCommentTitle. Clicks on the evaluation panel go to ChatPanelClickListener.
 */
package com.sobot.chat.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

public class DCRCActivity extends SobotBaseActivity {
    EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResLayoutId("sobot_dcrc_activity"));
        Bundle bundle = getIntent().getBundleExtra("bundle");
        TextView title = findViewByName("sobot_tv_evaluate_title");
        title.setText(bundle.getString("301".equals(bundle.getString("current_client_model"))
                ? "robotCommentTitle" : "manualCommentTitle"));
        inputView = findViewByName("sobot_add_content");
        findViewByName("sobot_evaluate_panel").setOnClickListener(new ChatPanelClickListener(this));
    }
}
