/*
 * Bundles the click and menu listeners for one chat adapter around a single shared message slot.
 * The constructor creates each listener once, passing this object, and each one reads adapter and
 * message only when it fires, so a caller must assign message before showing the view or menu
 * those listeners serve. Because the slot is shared, reassigning message redirects every listener
 * at once.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

public class ChatListAdapter$Event {
    /**
     * Final, so every listener built in the constructor keeps reaching the same adapter.
     */
    final ChatListAdapter adapter;
    /**
     * Starts as null; listeners that reach into it, such as the clipboard and appId ones, throw
     * NullPointerException if fired before assignment, while the rest pass null straight to the
     * adapter.
     */
    public ChatMessageModel message;
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener noOpClickListener;
    public AdapterView.OnItemClickListener itemClickListener1;
    public AdapterView.OnItemClickListener itemClickListener2;
    /** 媒体消息（图片、视频、语音、表情、链接、礼物）的菜单：与 itemClickListener4 相同，0 转发，1 删除。 */
    public AdapterView.OnItemClickListener itemClickListener3;
    public AdapterView.OnItemClickListener itemClickListener4;
    public AdapterView.OnItemClickListener itemClickListener5;
    public AdapterView.OnItemClickListener itemClickListener6;
    public AdapterView.OnItemClickListener itemClickListener7;
    public AdapterView.OnItemClickListener itemClickListener8;
    public AdapterView.OnItemClickListener itemClickListener9;
    public AdapterView.OnItemClickListener itemClickListener10;
    public AdapterView.OnItemClickListener itemClickListener11;
    public AdapterView.OnItemClickListener itemClickListener12;
    public AdapterView.OnItemClickListener itemClickListener13;
    public AdapterView.OnItemClickListener itemClickListener14;
    public AdapterView.OnItemClickListener itemClickListener15;
    public View.OnClickListener appOpenClickListener;
    public View.OnClickListener appInstallClickListener;
    /** 删除确认框的"确定"：删除当前菜单对应的消息。 */
    public View.OnClickListener deleteConfirmListener;

    public ChatListAdapter$Event(ChatListAdapter chatListAdapter) {
        this.adapter = chatListAdapter;
        this.message = null;
        this.primaryClickListener = new ChatListAdapter$Event$1(this);
        this.noOpClickListener = new ChatListAdapter$Event$2(this);
        this.itemClickListener1 = new ChatListAdapter$Event$3(this);
        this.itemClickListener2 = new ChatListAdapter$Event$4(this);
        this.itemClickListener4 = new ChatListAdapter$Event$5(this);
        // Both fields now refer to one Event$5 instance; assigning either field later does not
        // update the other.
        this.itemClickListener3 = this.itemClickListener4;
        this.itemClickListener5 = new ChatListAdapter$Event$6(this);
        this.itemClickListener6 = new ChatListAdapter$Event$7(this);
        this.itemClickListener7 = new ChatListAdapter$Event$8(this);
        this.itemClickListener8 = new ChatListAdapter$Event$9(this);
        this.itemClickListener9 = new ChatListAdapter$Event$10(this);
        this.itemClickListener10 = new ChatListAdapter$Event$11(this);
        this.itemClickListener11 = new ChatListAdapter$Event$12(this);
        this.itemClickListener12 = new ChatListAdapter$Event$13(this);
        this.itemClickListener13 = new ChatListAdapter$Event$14(this);
        this.itemClickListener14 = new ChatListAdapter$Event$15(this);
        this.itemClickListener15 = new ChatListAdapter$Event$16(this);
        this.appOpenClickListener = new ChatListAdapter$Event$17(this);
        this.appInstallClickListener = new ChatListAdapter$Event$18(this);
        // Reads message through the enclosing instance when clicked, not when built, so it acts on
        // whatever message was last assigned, the same way the Event$n listeners do.
        this.deleteConfirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.retryOrDeleteMessage(message);
            }
        };
    }
}
