/*
 * Lists the service groups for the app key, one row per group showing its name and an online or
 * offline label. The raw list is kept in groupList beside the rows. A failed request shows the
 * network error hint. handleOfflineGroup replaces this screen with the leave-message form, and
 * goBack just closes it.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sobot.chat.api.ResultCallBack;
import com.sobot.chat.api.model.ZhiChiGroupBase;

import java.util.List;

public class SobotSkillGroupActivity extends SobotBaseActivity implements ResultCallBack<List<ZhiChiGroupBase>> {
    List<ZhiChiGroupBase> groupList;
    int msgFlag;
    ArrayAdapter<String> groupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResLayoutId("sobot_skill_group_activity"));
        // 0 when the extra is absent.
        msgFlag = getIntent().getIntExtra("msgFlag", 0);
        findViewByName("sobot_btn_back").setOnClickListener(new SkillGroupClickListener(this));
        ListView list = findViewByName("sobot_lv_skill");
        groupAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(groupAdapter);
        list.setOnItemClickListener(new SkillGroupItemClickListener(this));
        api.getGroupList(getResString("sobot_appkey"), this);
    }

    @Override
    public void onSuccess(List<ZhiChiGroupBase> groups) {
        groupList = groups;
        for (ZhiChiGroupBase group : groups) {
            // Rows are appended in list order, so row position i matches groupList index i as long
            // as only this method fills the adapter. For example, a group named Sales with
            // isOnline "true" gives "Sales (" plus the sobot_online text plus ")".
            groupAdapter.add(group.getGroupName() + " ("
                    + getResString(group.isOnline().endsWith("true") ? "sobot_online" : "sobot_offline") + ")");
        }
    }

    @Override
    public void onFailure(Exception exception, String message) {
        showHint(getResString("sobot_net_error"));
    }

    void goBack() {
        finish();
    }

    void handleOfflineGroup() {
        startActivity(new Intent(this, SobotPostMsgActivity.class));
        finish();
    }
}
