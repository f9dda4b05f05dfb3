/*
 * Sends the same view states as the other send callbacks: 8 on start, 7 on success and 6 on error.
 * On both success and error it also shows one short custom toast, centered on screen, built from
 * common_toast_view in the fallback activity.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;

/**
 *       描述:名片发送回调类
 */
public class GroupCardSendImpl implements MessageSendCallBack {

    private ChatMessageModel messageModel = null;

    public GroupCardSendImpl(ChatMessageModel messageModel) {
        this.messageModel = messageModel;
    }

    @Override

    public void onSendError(boolean showRetry) {
        messageModel.notifyState(6, 0);

        showGroupCardToast();
    }

    @Override

    public void onSendStart() {
        messageModel.notifyState(8, 0);
    }

    @Override

    public void onSendSuccess() {
        messageModel.notifyState(7, 0);

        showGroupCardToast();

    }

    /**
     * 显示群名片发送提示Toast
     */
    private static void showGroupCardToast() {
        BaseActivity activity = VarComponent.getFallbackActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The activity's toast_layout_root is passed as root. If that lookup returns null, the
        // inflated layout comes back unattached and is used as the toast's own view.
        View layout = inflater.inflate(R.layout.common_toast_view,
                (ViewGroup) activity.findViewById(R.id.toast_layout_root));

        Toast toast = new Toast(activity);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
