package com.meltavex.mini.android.chat.utils;

import android.view.View;
import android.widget.GridView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatContentFragment$InputEvent;
import com.meltavex.mini.android.chat.ChatInputAdapter;
import com.meltavex.mini.android.chat.ChatInputAdapter$ChatInputItem;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入框"+"展开的功能面板（R.id.chat_publisher_grid 里的格子），格子的点击交给 ChatContentFragment$InputEvent。
 * 单聊：照片、拍照、视频、礼物、闪聊；群聊：照片、拍照、视频、好友，新生群另有活动和投票；直播私聊只有照片和拍照。
 */
public class ChatPublisherComponent {
    private final BaseActivity activity;
    private final ChatContentFragment$InputEvent inputEvent;
    private final List<ChatInputAdapter$ChatInputItem> items = new ArrayList<>();
    private ChatInputAdapter adapter;
    private GridView grid;
    private MessageSource source = MessageSource.SINGLE;
    private RoomType roomType;
    private long userId;
    private boolean liveMode;

    public ChatPublisherComponent(BaseActivity activity, ChatContentFragment$InputEvent inputEvent) {
        this.activity = activity;
        this.inputEvent = inputEvent;
    }

    public final void init(View rootLayout, MessageSource source, RoomType roomType, long userId) {
        this.source = source;
        this.roomType = roomType;
        this.userId = userId;
        this.grid = (GridView) rootLayout.findViewById(R.id.chat_publisher_grid);
        rebuild();
    }

    public final void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
        rebuild();
    }

    private void rebuild() {
        items.clear();
        items.add(new ChatInputAdapter$ChatInputItem(android.R.drawable.ic_menu_gallery, "照片", inputEvent.photoPickClickListener));
        items.add(new ChatInputAdapter$ChatInputItem(android.R.drawable.ic_menu_camera, "拍照", inputEvent.takePhotoClickListener));
        if (!liveMode) {
            items.add(new ChatInputAdapter$ChatInputItem(android.R.drawable.ic_media_play, "视频", inputEvent.videoClickListener));
            if (source == MessageSource.GROUP) {
                items.add(new ChatInputAdapter$ChatInputItem(android.R.drawable.ic_menu_myplaces, "好友", inputEvent.friendsClickListener));
                if (roomType == RoomType.FRESH_MAN_GROUP) {
                    items.add(new ChatInputAdapter$ChatInputItem(android.R.drawable.ic_menu_my_calendar, "活动", inputEvent.activitiesClickListener));
                    items.add(new ChatInputAdapter$ChatInputItem(android.R.drawable.ic_menu_agenda, "投票", inputEvent.voteClickListener));
                }
            } else {
                items.add(new ChatInputAdapter$ChatInputItem(android.R.drawable.ic_menu_send, "礼物", inputEvent.giftClickListener));
                items.add(new ChatInputAdapter$ChatInputItem(android.R.drawable.ic_menu_call, "闪聊", inputEvent.flashChatClickListener));
            }
        }
        // 补空格子让最后一行对齐（每行 4 格）
        while (items.size() % 4 != 0) {
            items.add(new ChatInputAdapter$ChatInputItem());
        }
        if (grid == null) {
            return;
        }
        if (adapter == null) {
            adapter = new ChatInputAdapter(items);
            grid.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
