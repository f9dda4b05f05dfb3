/*
 * Receives the broadcast that carries the friends picked for @mentions and merges that mention
 * text into the fragment's content editor at the cursor. It reads the uids already mentioned in
 * the editor and the uids in the new text, then splits them two ways. Uids found in both are
 * removed from the text being inserted, so they are not mentioned twice. Uids found only in the
 * old text are removed from the merged result. The result is rebuilt as a spannable through
 * AtFreqFriendsTools, and the cursor is placed after the inserted part.
 * CampusPublisherFragment.initView registers it and onDestroy unregisters it.
 */
package com.meltavex.mini.android.ui.publisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;

import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

/**
 * 接收选择@好友结果的广播
 */
class CampusPublisherFragment$FreqFriendReceiver extends BroadcastReceiver {
    /**
     * Held so the receiver can reach the fragment's package-private contentEditor and mActivity.
     */
    private CampusPublisherFragment fragment;

    CampusPublisherFragment$FreqFriendReceiver(CampusPublisherFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String at = intent.getStringExtra("friends");
            Methods.logText(at);
            // A null or empty "friends" extra leaves the editor untouched.
            if (TextUtils.isEmpty(at)) {
                return;
            }
            if (fragment.contentEditor != null) {
                // 光标停留处
                int index = fragment.contentEditor.getSelectionStart();

                String s = fragment.contentEditor.getText().toString();

                // 原文中at插入的好友以及常去好友的集合
                ArrayList atIdList = AtFreqFriendsTools.getAtUids(s);
                ArrayList atChangeList = new ArrayList();
                atChangeList.addAll(atIdList);

                // 现在加入的at好友以及常去好友的集合
                ArrayList newIdList = AtFreqFriendsTools.getAtUids(at);
                ArrayList newChangeList = new ArrayList();
                newChangeList.addAll(newIdList);

                // 找到相同好友
                for (int i = 0; i < atChangeList.size(); i++) {
                    long id = (Long) atChangeList.get(i);
                    if (newIdList.contains(id)) {
                        atChangeList.remove(Long.valueOf(id));
                        i--;
                    }
                }
                // Keeps only the new uids the old text already has. With the example above,
                // newChangeList = [7].
                for (int i = 0; i < newChangeList.size(); i++) {
                    long id = (Long) newChangeList.get(i);
                    if (!atIdList.contains(id)) {
                        newChangeList.remove(Long.valueOf(id));
                        i--;
                    }
                }

                // 从新加好友中去掉原文已有的好友
                if (newChangeList.size() != 0) {
                    // Strips each shared uid from the inserted text, so a friend who is already
                    // mentioned is not inserted again.
                    for (int i = 0; i < newChangeList.size(); i++) {
                        at = AtFreqFriendsTools.removeAtMention(at,
                                ((Long) newChangeList.get(i)).longValue());
                    }
                }

                // The trimmed mention text is spliced in at the selection start that was read
                // before setText.
                String tempResult = s.substring(0, index) + at
                        + s.substring(index, s.length());

                // 取消好友
                if (atChangeList.size() != 0) {
                    // Uids that are only in the old text are removed from the whole merged text,
                    // not just from the old part.
                    for (int i = 0; i < atChangeList.size(); i++) {
                        tempResult = AtFreqFriendsTools.removeAtMention(tempResult,
                                ((Long) atChangeList.get(i)).longValue());
                    }
                }
                // setText replaces the editor contents, so the selection has to be set again
                // below.
                SpannableString spanText = AtFreqFriendsTools.createAtSpannable(
                        fragment.mActivity, tempResult);
                fragment.contentEditor.setText(spanText);

                // 光标放到最后一个好友名后面
                if (at == null || at.length() == 0)
                    fragment.contentEditor.setSelection(tempResult.length());
                else
                    fragment.contentEditor.setSelection(tempResult.indexOf(at)
                            + at.length());
            }
        }
    }
}
