/*
 * Broadcast receiver that decides which notice banner to show at the top of the group chat. It
 * reads a groupid extra. When the static groupMessageCache holds entries for that group, it shows
 * a banner with their count that opens the activity list. Otherwise, an intent carrying a
 * NotificationEvent action shows the avatar prompt (10001) or the invite prompt (10002), and the
 * first action seen is remembered in pageLimit. An intent without an action hides the count views
 * and dismisses the banner.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.utils.Variables;

class ChatContentFragment$8 extends BroadcastReceiver {
    final ChatContentFragment fragment;

    ChatContentFragment$8(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long groupId;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing extras bundle gives -1, which takes the no-cache path. A bundle without
            // groupid makes parseLong throw NumberFormatException.
            groupId = Long.parseLong(extras.getString("groupid"));
        } else {
            groupId = -1;
        }
        // A group whose cached list is absent or empty takes the notification-action path. Only a
        // non-empty list reaches the activity-count banner at the end.
        if (ChatContentFragment.groupMessageCache.get(groupId) == null || ChatContentFragment.groupMessageCache.get(groupId).size() <= 0) {
            NotificationEvent.log("receve modify >>> ");
            if (NotificationEvent.hasAction(intent)) {
                NotificationEvent.log("receve modify === " + NotificationEvent.getAction(intent));
                // 10000 means no action has been stored yet, so only the first action is kept. For
                // example, 10001 followed by 10002 leaves pageLimit at 10001.
                if (this.fragment.pageLimit == 10000) {
                    this.fragment.pageLimit = NotificationEvent.getAction(intent);
                }
                ChatContentFragment$NoticeLayoutMode mode;
                ChatContentFragment$NoticeLayoutMode$onCloseCallBack closeCallBack;
                switch (NotificationEvent.getAction(intent)) {
                    case 10001:
                        // The avatar prompt appears when the room is known and the current user
                        // is the group owner. Otherwise nothing is shown.
                        if (this.fragment.currentGroupRoom != null && String.valueOf(Variables.user_id).equals(this.fragment.currentGroupRoom.groupOwnerId)) {
                            mode = ChatContentFragment$NoticeLayoutMode.INSTANCE.init(this.fragment.rootLayout).title("上传你的群头像，吸引更多帅哥美女加入").titleOnClickListener(new ChatContentFragment$8$4(this));
                            closeCallBack = new ChatContentFragment$8$3(this);
                            break;
                        }
                        return;
                    case 10002:
                        // When pageLimit holds 10001, the invite prompt is skipped, so an earlier
                        // avatar prompt blocks the invite banner.
                        if (this.fragment.pageLimit != 10001) {
                            mode = ChatContentFragment$NoticeLayoutMode.INSTANCE.init(this.fragment.rootLayout).title("群里太冷清啦，快去邀请你的好友加入吧").titleOnClickListener(new ChatContentFragment$8$6(this));
                            closeCallBack = new ChatContentFragment$8$5(this);
                            break;
                        }
                        return;
                    case 10003:
                        if (this.fragment.pageLimit != 10001 && this.fragment.pageLimit != 10002) {
                            return;
                        }
                        return;
                    default:
                        return;
                }
                // Only the two shown cases reach this point with mode and closeCallBack set; every
                // other case returns earlier.
                mode.setOnClose(closeCallBack).isLeftIconShow(true).leftIcon(2131234318).show(this.fragment.rootLayout);
                return;
            }
            // With no action, the count views are hidden on the UI thread and any visible banner
            // is dismissed.
            this.fragment.activity.runOnUiThread(new ChatContentFragment$8$7(this));
            ChatContentFragment$NoticeLayoutMode.INSTANCE.dismiss(this.fragment.rootLayout);
            return;
        }
        // unreadCount receives the number of cached entries for this group, the same number shown
        // in the banner title.
        this.fragment.unreadCount = ChatContentFragment.groupMessageCache.get(groupId).size();
        ChatContentFragment$NoticeLayoutMode.INSTANCE.init(this.fragment.rootLayout).title("群里正在组织" + ChatContentFragment.groupMessageCache.get(Long.valueOf(groupId)).size() + "个新活动").titleOnClickListener(new ChatContentFragment$8$2(this)).setOnClose(new ChatContentFragment$8$1(this)).isLeftIconShow(true).leftIcon(2131234318).show(this.fragment.rootLayout);
    }
}
