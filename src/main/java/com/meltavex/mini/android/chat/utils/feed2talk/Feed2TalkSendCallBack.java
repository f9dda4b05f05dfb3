/*
 * Turns the send lifecycle of a forwarded feed message into chat model states: start sets 8,
 * success sets 7 and error sets 6. An error also shows a toast, and a success shows a centered
 * short toast with the transmit_feed_toast layout on the fallback activity.
 */
package com.meltavex.mini.android.chat.utils.feed2talk;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

public class Feed2TalkSendCallBack implements MessageSendCallBack {
    private ChatMessageModel chatModel = null;

    public Feed2TalkSendCallBack(ChatMessageModel chatModel) {
        this.chatModel = chatModel;
    }

    @Override
    public void onSendError(boolean flag) {
        //发送失败后设置发送失败
        chatModel.notifyState(6, 0);
        // Flag true shows the network-error toast; VoiceUploadResponse's error path always passes
        // true. False shows the chat_send_failed string.
        if (flag)
            Methods.showToastByNetworkError();
        else
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.chat_send_failed), false);
    }

    @Override
    public void onSendStart() {
        chatModel.notifyState(8, 0);
    }

    @Override
    public void onSendSuccess() {
        chatModel.notifyState(7, 0);
        // The layout is inflated from the host's application context, with the host's
        // transmiTtoast_id view as root. If that view is absent, null is passed, which inflate
        // accepts.
        BaseActivity host = VarComponent.getFallbackActivity();
        View toast = LayoutInflater.from(host.getApplicationContext()).inflate(
                R.layout.transmit_feed_toast, (ViewGroup) host.findViewById(R.id.transmiTtoast_id));
        // A Toast built by its constructor has no view, so setView must run before show.
        Toast toasts = new Toast(host);
        toasts.setView(toast);
        toasts.setDuration(Toast.LENGTH_SHORT);
        toasts.setGravity(Gravity.CENTER, 0, 0);
        toasts.show();

    }
    private static void showSuccessToast(){
    	BaseActivity host = VarComponent.getFallbackActivity();
    	View toast = LayoutInflater.from(host.getApplicationContext()).inflate(
                R.layout.transmit_feed_toast, (ViewGroup) host.findViewById(R.id.transmiTtoast_id));
        Toast toasts = new Toast(host);
        toasts.setView(toast);
        toasts.setDuration(Toast.LENGTH_SHORT);
        toasts.setGravity(Gravity.CENTER, 0, 0);
        toasts.show();
    }

}
