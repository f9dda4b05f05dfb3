package com.meltavex.mini.android.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.NotifyGroupConfig;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

/**
 * 修改群聊名称：发出改名请求，服务器确认后群的新名字存入数据库并关闭本页。
 */
public class GroupChatNameEditorFragment extends BaseFragment {
    private Room room;
    private EditText nameInput;

    public static void show(Context context, Room room) {
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        TerminalIAcitvity.showFragment(context, GroupChatNameEditorFragment.class, args, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (args != null) {
            room = (Room) args.getSerializable("room");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.chat_group_name_editor, null);
        nameInput = (EditText) root.findViewById(R.id.group_name_input);
        if (room != null && room.roomName != null) {
            nameInput.setText(room.roomName);
            nameInput.setSelection(nameInput.getText().length());
        }
        root.findViewById(R.id.group_name_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
            }
        });
        return root;
    }

    @Override
    public String getTitle() {
        return "群聊名称";
    }

    final void saveName() {
        final String name = nameInput.getText().toString().trim();
        if (room == null || TextUtils.isEmpty(name)) {
            Methods.showToast("名称不能为空", false);
            return;
        }
        if (name.equals(room.roomName)) {
            getBaseActivity().finish();
            return;
        }
        NotifyGroupConfig handler = new NotifyGroupConfig(room) {
            @Override
            public void applyConfig(Iq iq) {
                super.applyConfig(iq);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getBaseActivity() != null) {
                            getBaseActivity().finish();
                        }
                    }
                });
            }

            @Override
            public void onError(XMPPNode node) {
                super.onError(node);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Methods.showToast("修改失败，请稍后重试", false);
                    }
                });
            }
        };
        new IqNodeMessage(NotifyGroupConfig.buildGroupNameIq(room.roomId, name), handler).send();
    }
}
