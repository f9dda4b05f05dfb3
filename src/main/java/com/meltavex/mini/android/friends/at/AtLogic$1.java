/*
 * Handles a tap on a row of the friend list by building an "@name(uid) " string from the tapped
 * FriendItem and putting it in the editor in place of the '@' and the query typed after it, as
 * tracked by AtLogic's atStart and atQuery. Nothing is inserted unless the adapter, the editor and
 * the item exist, the same "(uid)" is not already in the text, and a filter is active (atStart 0
 * or more).
 */
package com.meltavex.mini.android.friends.at;

import android.text.Editable;
import android.view.View;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.at.view.AdapterView;

// 点击好友列表项，将好友插入输入框
class AtLogic$1 implements AdapterView.OnItemClickListener
{
    private AtLogic logic;
    
    AtLogic$1(final AtLogic logic) {
        this.logic = logic;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (this.logic.adapter == null) {
            return;
        }
        if (this.logic.editText == null) {
            return;
        }
        final FriendItem friendItem = (FriendItem)this.logic.adapter.getItem(position);
        if (friendItem == null) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        // The trailing space closes the mention, and the "(uid)" part is what the duplicate check
        // below searches for.
        sb.append("@").append(friendItem.name).append("(").append(friendItem.uid).append(") ");
        // 不允许添加同一个人两次
        if (this.logic.editText.getText().toString().indexOf("(" + friendItem.uid + ")") < 0) {
            final Editable editableText = this.logic.editText.getEditableText();
            if (editableText != null) {
                if (this.logic.atStart < 0) {
                    return;
                }
                // 替换范围可能超出文本长度
                if (this.logic.atStart + this.logic.atQuery.length() + 1 > editableText.length()) {
                    // Clips the end to the text length: with atStart 4 and query "ab" the range
                    // would end at 7, so in a 6-character text indices 4 to 6 are replaced.
                    editableText.replace(this.logic.atStart, editableText.length(), AtFreqFriendsTools.createAtSpannable(this.logic.mContext, sb.toString()));
                    return;
                }
                // In the normal case the range covers the '@' plus the query, so atStart 4 and
                // query "ab" replace indices 4 up to 7, exclusive.
                editableText.replace(this.logic.atStart, this.logic.atStart + this.logic.atQuery.length() + 1, AtFreqFriendsTools.createAtSpannable(this.logic.mContext, sb.toString()));
            }
        }
    }
}
