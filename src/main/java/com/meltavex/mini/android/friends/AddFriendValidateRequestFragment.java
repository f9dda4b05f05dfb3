package com.meltavex.mini.android.friends;

import android.app.Activity;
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

/**
 * The friend-request form: the user writes a short message to the person asked, and "send" hands
 * it to AddFriendAction with the request type, source and class name the opener gave. The page
 * closes once the request went through.
 */
public class AddFriendValidateRequestFragment extends BaseFragment implements IAddFriendActionListener {
    private static final String ARG_UID = "uid";
    private static final String ARG_TYPE = "type";
    private static final String ARG_SOURCE_TYPE = "source_type";
    private static final String ARG_CLASS_NAME = "class_name";
    private static final String ARG_HEAD_URL = "head_url";

    private EditText messageEdit;

    public static void show(Activity activity, long uid, int type, int sourceType, String className, String headUrl) {
        Bundle args = new Bundle();
        args.putLong(ARG_UID, uid);
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_SOURCE_TYPE, sourceType);
        args.putString(ARG_CLASS_NAME, className);
        args.putString(ARG_HEAD_URL, headUrl);
        TerminalIAcitvity.show(activity, AddFriendValidateRequestFragment.class, args);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_friend_validate_request, null);
        messageEdit = (EditText) view.findViewById(R.id.add_friend_validate_message);
        view.findViewById(R.id.add_friend_validate_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
        return view;
    }

    @Override
    public String getTitle() {
        return "好友申请";
    }

    final void sendRequest() {
        if (args == null) {
            return;
        }
        String message = messageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        new AddFriendAction(this, getHostActivity()).sendAddFriendRequest(args.getLong(ARG_UID), message,
                args.getInt(ARG_TYPE), null, args.getInt(ARG_SOURCE_TYPE), args.getString(ARG_CLASS_NAME),
                args.getString(ARG_HEAD_URL));
    }

    @Override
    public void onAddFriendCancelled() {
    }

    @Override
    public void onAddFriendFailed() {
        Methods.showToast("申请发送失败", false);
    }

    @Override
    public void onAddFriendRemoved() {
    }

    @Override
    public void onAddFriendRequested() {
    }

    @Override
    public void onAddFriendSucceeded() {
        Methods.showToast("申请已发送", false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getHostActivity().finish();
            }
        });
    }
}
