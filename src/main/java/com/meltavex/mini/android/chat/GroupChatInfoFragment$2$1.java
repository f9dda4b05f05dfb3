/*
 * Runnable run on the UI thread after the members load; it hands the filled member list to the
 * adapter and attaches the adapter to the grid.
 */
package com.meltavex.mini.android.chat;

class GroupChatInfoFragment$2$1 implements Runnable {
    private GroupChatInfoFragment$2 outer;

    GroupChatInfoFragment$2$1(GroupChatInfoFragment$2 o) { outer = o; }

    @Override
    public void run() {
        this.outer.adapter.setData(outer.members);
        this.outer.fragment.membersGrid.setAdapter(this.outer.adapter);
        // 群信息页不需要点击群成员，点击群成员触发成员头像的点击事件
        this.outer.fragment.membersGrid.setClickable(false);
    }
}
