package com.meltavex.mini.android.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 向还不能直接聊天的陌生人打招呼：输入一句话（留空则用默认的问候语）发出，成功后关闭。
 */
public class GreetFragment extends BaseFragment {
    private long uid;
    private EditText greetInput;

    public static void show(Context context, long uid) {
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        TerminalIAcitvity.showFragment(context, GreetFragment.class, args, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (args != null) {
            uid = args.getLong("uid");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.chat_greet, null);
        greetInput = (EditText) root.findViewById(R.id.greet_input);
        root.findViewById(R.id.greet_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGreeting();
            }
        });
        return root;
    }

    @Override
    public String getTitle() {
        return RenrenApplication.getContext().getString(R.string.greet_say_hello);
    }

    final void sendGreeting() {
        String message = greetInput.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            message = RenrenApplication.getContext().getString(R.string.greet_say_hello);
        }
        ServiceProvider.sendGreeting(uid, null, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, final JsonValue value) {
                if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Methods.showToast("已打招呼", false);
                            if (getBaseActivity() != null) {
                                getBaseActivity().finish();
                            }
                        }
                    });
                }
            }
        }, false, 596, 3, message, null);
    }
}
