package com.meltavex.mini.android.privatechat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.gsonbean.PrivateChatInvitedUserBean;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * The host's one-key invite: the active users the server offered ("invited_users") are listed
 * for picking, one of the server's message templates ("templetes") is chosen, and the invitation
 * goes to the picked users. The server counts the uses (three a day).
 */
public class OneBtnCallUsersActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList<PrivateChatInvitedUserBean> users;
    private ArrayList<String> templates;
    private RadioGroup templateGroup;
    private TextView sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_btn_call_users_activity);
        users = (ArrayList<PrivateChatInvitedUserBean>) getIntent().getSerializableExtra("invited_users");
        templates = getIntent().getStringArrayListExtra("templetes");
        if (users == null) {
            users = new ArrayList<PrivateChatInvitedUserBean>();
        }
        if (templates == null) {
            templates = new ArrayList<String>();
        }
        findViewById(R.id.one_btn_call_back).setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.one_btn_call_send);
        sendButton.setOnClickListener(this);

        RecyclerView userList = (RecyclerView) findViewById(R.id.one_btn_call_user_list);
        userList.setLayoutManager(new LinearLayoutManager(this));
        PrivateChatOneBtnInviteAdapter adapter = new PrivateChatOneBtnInviteAdapter(users);
        adapter.setOnSelectedOneUserListener(new PrivateChatOneBtnInviteAdapter.OnSelectedOneUserListener() {
            @Override
            public void onUserSelected() {
                updateSendButton();
            }
        });
        userList.setAdapter(adapter);

        // One radio button per template; the first one is chosen to begin with.
        templateGroup = (RadioGroup) findViewById(R.id.one_btn_call_templates);
        for (int i = 0; i < templates.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(templates.get(i));
            templateGroup.addView(button);
        }
        if (!templates.isEmpty()) {
            templateGroup.check(1);
        }
        updateSendButton();
    }

    private ArrayList<PrivateChatInvitedUserBean> selectedUsers() {
        ArrayList<PrivateChatInvitedUserBean> selected = new ArrayList<PrivateChatInvitedUserBean>();
        for (PrivateChatInvitedUserBean user : users) {
            if (user.isSeleted()) {
                selected.add(user);
            }
        }
        return selected;
    }

    /** Sending needs at least one picked user and a template. */
    void updateSendButton() {
        int count = selectedUsers().size();
        sendButton.setText(count > 0 ? "发送邀请(" + count + ")" : "发送邀请");
        sendButton.setEnabled(count > 0 && templateGroup.getCheckedRadioButtonId() > 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_btn_call_back:
                finish();
                return;
            case R.id.one_btn_call_send:
                sendInvite();
                return;
            default:
                return;
        }
    }

    private void sendInvite() {
        ArrayList<PrivateChatInvitedUserBean> selected = selectedUsers();
        int checked = templateGroup.getCheckedRadioButtonId();
        if (selected.isEmpty() || checked <= 0) {
            return;
        }
        StringBuilder userIds = new StringBuilder();
        for (PrivateChatInvitedUserBean user : selected) {
            if (userIds.length() > 0) {
                userIds.append(',');
            }
            userIds.append(user.getUid());
        }
        sendButton.setEnabled(false);
        JsonObject params = ServiceProvider.getBaseParams(false, true);
        params.put("userIds", userIds.toString());
        params.put("content", templates.get(checked - 1));
        params.put("gz", "compression");
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/friends/postOneKeyInvite",
                params, new INetResponse() {
                    @Override
                    public void onResponse(INetRequest request, JsonValue value) {
                        final boolean sent = value instanceof JsonObject && Methods.noError(request, (JsonObject) value);
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            public void run() {
                                if (sent) {
                                    Methods.showToast("邀请已发送", false);
                                    finish();
                                } else {
                                    updateSendButton();
                                }
                            }
                        });
                    }
                }));
    }
}
