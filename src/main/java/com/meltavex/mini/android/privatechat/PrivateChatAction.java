/*
 * Shows an invite dialog when a Message node whose type is "invite_chat" arrives. The constructor
 * registers the action for Message nodes, and matches() picks out invites. handle() passes each
 * matched node to handleMessage, which keeps the sender uid in a Bundle and schedules a two-button
 * dialog on the top activity's UI thread. The shared hintEnabled flag lets only one dialog be
 * scheduled at a time. Either button dismisses the dialog and sets the flag again. "立即查看" also
 * opens PrivateChatLiveActivity with the bundle.
 */
package com.meltavex.mini.android.privatechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.PrivateChatNode;

public class PrivateChatAction extends Action {

    /**
     * Cleared once a dialog is scheduled and set again by either dialog button. While it is false,
     * incoming messages are dropped, not queued.
     */
    volatile boolean hintEnabled = true;

    public PrivateChatAction() {
        // Passing Message.class ties this action to Message nodes, so matches() and handle() cast
        // each node to Message.
        super(Message.class);
    }

    private void handleMessage(Message message) {
        // An invite that arrives while the application reports it is in the background is dropped,
        // not deferred.
        if (RenrenApplication.isInBackground()) {
            return;
        }
        if (message == null) {
            return;
        }
        // Quick check without the lock so most messages skip the work below; the synchronized
        // block rechecks.
        if (!hintEnabled) {
            return;
        }

        final PrivateChatNode inviteInfo = message.inviteInfo;
        inviteInfo.typeNode.getValue();
        // The fromNode value is the only one kept; it becomes "linking_uid" in the bundle.
        final String linkingUid = inviteInfo.fromNode.getValue();
        inviteInfo.headNode.getValue();
        inviteInfo.nameNode.getValue();
        inviteInfo.levelNode.getValue();
        inviteInfo.followNode.getValue();

        Bundle bundle = new Bundle();
        bundle.putString("linking_uid", linkingUid);

        // Checking and clearing the flag under one lock means that when two invites are handled at
        // once, only the first goes on to show a dialog and the second returns.
        synchronized (this) {
            if (!hintEnabled) {
                return;
            }
            hintEnabled = false;
        }
        showHintDialog(bundle);
    }

    private static boolean isInviteMessage(Message message) {
        // The comparison is case-sensitive, and a null type throws NullPointerException here.
        return message.type.equals("invite_chat");
    }

    private void showHintDialog(final Bundle bundle) {
        // The topmost activity at this moment hosts the dialog and later starts the live activity.
        // runOnUiThread lets handleMessage be called from any thread.
        final Activity context = RenrenApplication.getTopActivity();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrivateChatHintDialog.SetTwoBttonClickListener clickListener = new PrivateChatHintDialog.SetTwoBttonClickListener() {
                    @Override
                    public final void onSetButtons(Button leftButton, Button
                            rightButton, final PrivateChatHintDialog dialog) {
                        leftButton.setText("忽略");
                        leftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Setting the flag again lets the next invite show a new dialog.
                                PrivateChatAction.this.hintEnabled = true;
                            }
                        });

                        rightButton.setText("立即查看");
                        rightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                PrivateChatAction.this.hintEnabled = true;
                                Intent intent = new Intent(context, PrivateChatLiveActivity
                                        .class);
                                // The bundle is nested under "linking_user_data", so the receiving
                                // activity reads it as a Bundle extra and finds "linking_uid"
                                // inside it.
                                intent.putExtra("linking_user_data", bundle);
                                context.startActivity(intent);
                            }
                        });
                    }
                };
                // 设置文字
                PrivateChatHintDialog.OnDealTextListener textListener = new PrivateChatHintDialog
                        .OnDealTextListener() {
                    @Override
                    public final void onDealText(TextView firstTV, TextView
                            secondTV) {
                        Spanned str = null;
                        // API 24 and up use the two-argument fromHtml with compact mode. Older
                        // levels use the one-argument form. Both get the same markup.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            str = Html.fromHtml("<font color='#333333'>您收到一条</font" +
                                            "><font color='#ff2f60'>1v1视频</font><font color='#333333'>申请</font>",
                                    Html.FROM_HTML_MODE_COMPACT);
                        } else {
                            str = Html.fromHtml("<font" +
                                    " color='#333333'>您收到一条</font><font color='#ff2f60'>1v1视频</font><font color='#333333'>申请</font>");
                        }
                        firstTV.setText(str);
                        // The cast requires firstTV's parent to be a FrameLayout. The 48dp top
                        // margin moves the single line down, because secondTV is hidden just
                        // below.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) firstTV.getLayoutParams();
                        layoutParams.topMargin = DisplayUtil.dipToPx(48.0f);
                        secondTV.setVisibility(View.GONE);
                    }
                };

                PrivateChatHintDialog mPrivateChatHintDialog = new PrivateChatHintDialog(context,
                        DisplayUtil.dipToPx(135.0f), clickListener, textListener);
                mPrivateChatHintDialog.show();
                // The flag stays cleared while the dialog shows. Both button handlers set it back.
                PrivateChatAction.this.hintEnabled = false;
            }
        });
    }

    @Override
    public void handle(XMPPNode xmppNode) {
        handleMessage((Message) xmppNode);
    }


    @Override
    public boolean matches(XMPPNode xmppNode) {
        return isInviteMessage((Message) xmppNode);
    }
}
