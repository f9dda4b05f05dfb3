/*
 * Keeps a text field's @mentions and the frequent-friends adapter's checkedStates in step. Tapping
 * a friend's avatar adds or removes that friend's "@name(uid)" mention and flips its check state.
 * Tapping the last entry or the share-at view parses the current mentions and opens
 * AtFriendsFragment with them. A selection that comes back by broadcast reaches insertFriends
 * through FreqFriendReceiver, which merges it into the text.
 */
package com.meltavex.mini.android.friends.at;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class AtFreqFriendsComponent implements View.OnClickListener {
    private static int modeDefault = 0;
    private static int modeSingle = 1;
    private static int modeMultiple = 2;
    private static int modeGroup = 3;
    private static int modeCurrent = 1;

    private View atBarView;
    private EditText inputEditText;
    private HListView horizontalList;
    private Context context;

    // 当前用户Id
    private long mUserId;
    private int pendingCount = 0;

    // 常用@列表适配器
    private AtFreqFriendsAdapter adapter;

    /**
     * Compared with the clicked position to tell friend entries apart from the final "others"
     * entry.
     */
    private ArrayList<FriendItem> friendItems = new ArrayList<FriendItem>();
    // At数量上限
    private static final int MAX_AT_COUNT = 10;
    // idList的大小
    private static final int ID_LIST_SIZE = 14;
    // 当前的@数量
    private int atCount;

    private long[] idArray;
    private ArrayList<String> nameList = new ArrayList<String>();
    private ArrayList<Long> selectedIds;

    // 广播接收者实例
    private BroadcastReceiver receiver;

    /**
     * 统计当前的At数量, 并检查是否超过上限
     * @param isAfterInsert 为true时，超过上限会提示并返回false；为false时总是通过
     * @return 是否通过检查
     */
    private boolean checkAtLimit(boolean isAfterInsert) {
        // 当前At数量
        atCount = AtFreqFriendsTools.countAtMentions(inputEditText.getText().toString());

        // Only blocks additions: with 10 mentions already in the text, an avatar tap shows a toast
        // and adds nothing, while opening the picker still passes.
        if (atCount >= MAX_AT_COUNT && isAfterInsert) {
            Methods.showToast(context.getResources().getString(R.string.at_frequency_friends_pass_max_at_count), false);
            return false;
        }
        return true;
    }

    /**
     * 按friends中的@好友更新输入框：移除不再出现的@，在光标处插入新增的@
     *
     * @param friends 选择的@好友文本
     */
    public final void insertFriends(String friends) {
        int originalIndex = inputEditText.getSelectionStart();
        String str = inputEditText.getText().toString();
        //去除
        ArrayList<Long> removedIds = AtFreqFriendsTools.getAtUids(str);
        // The copies are pruned while the originals stay unchanged for the membership tests below.
        ArrayList<Long> removedIds2 = new ArrayList<Long>();
        removedIds2.addAll(removedIds);
        //添加
        ArrayList<Long> addedIds = AtFreqFriendsTools.getAtUids(friends);
        ArrayList<Long> addedIds2 = new ArrayList<Long>();
        addedIds2.addAll(addedIds);

        // Leaves only ids that are in the text but not in the new selection, which are stripped
        // from the text later; i-- keeps the index on the element that slid into the removed slot.
        for(int i = 0; i< removedIds2.size(); i++){
            long id = removedIds2.get(i);
            if(addedIds.contains(id)){
                removedIds2.remove(id);
                i--;
            }
        }
        // Leaves ids found in both the text and the selection, which are cut from the inserted
        // string so they are not duplicated. Example: text holds 1 and 2 and the selection holds 2
        // and 3; 1 is removed from the text, 2 is dropped from the insert, and only 3 is added.
        for(int i = 0; i<addedIds2.size(); i++){
            long id = addedIds2.get(i);
            if(!removedIds.contains(id)){
                addedIds2.remove(id);
                i--;
            }
        }

        if(addedIds2.size() != 0){
            String inserted = friends;
            for(int i=0; i<addedIds2.size(); i++){
                long toDelete = addedIds2.get(i);
                inserted = AtFreqFriendsTools.removeAtMention(inserted, toDelete);
            }
            friends = inserted;
        }

        // The insert uses the cursor position read before any removal, and the removals run
        // afterwards on the combined text.
        StringBuilder sb = new StringBuilder(str);
        sb.insert(originalIndex, friends);
        str = sb.toString();

        if( removedIds2.size() != 0 ){
            for(int i=0; i<removedIds2.size(); i++){
                long toDelete = removedIds2.get(i);
                str = AtFreqFriendsTools.removeAtMention(str, toDelete);
            }
        }

        // The whole text is rebuilt as a spannable. The cursor goes just past the first occurrence
        // of the inserted text, or to the end when nothing was inserted.
        inputEditText.setText(AtFreqFriendsTools.createAtSpannable(context, str));
        if (friends != null && friends.length() != 0) {
            inputEditText.setSelection(str.indexOf(friends) + friends.length());
        } else {
            inputEditText.setSelection(str.length());
        }
    }

    /**
     * 点击事件
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.freq_friend_avatar:
            int position = (Integer) v.getTag();
            // 当当前位置不是"其他好友"时
            if (position < friendItems.size() - 1) {
                String name = adapter.getFriendAt(position).name;
                long uid = adapter.getFriendAt(position).uid;
                String oneMention = "@" + name + "(" + uid + ")";
                // checkedStates decides whether this tap removes the mention or adds it.
                boolean hasInserted = Boolean.TRUE.equals(adapter.checkedStates.get(uid));
                if (hasInserted) {
                    String str = inputEditText.getText().toString();
                    str = AtFreqFriendsTools.removeAtMention(str, uid);

                    inputEditText.setText(AtFreqFriendsTools.createAtSpannable(context, str));
                    inputEditText.setSelection(str.length());

                    adapter.checkedStates.put(uid, false);
                } else {
                    // 判断当前数量, 是否超过上限
                    if (!checkAtLimit(true)) {
                        return;
                    }
                    int index = inputEditText.getSelectionStart();

                    // Inserting through the Editable keeps the spans of existing mentions instead
                    // of rebuilding the whole text.
                    Editable editable = inputEditText.getEditableText();
                    editable.insert(index, AtFreqFriendsTools.createAtSpannable(context, oneMention));
                    adapter.checkedStates.put(uid, true);
                }
                // Redraws the check icons from the updated checkedStates.
                adapter.notifyDataSetChanged();
            } else {
                // 当点击的是最后一个时，能够进入@选择界面
                if (!checkAtLimit(false)) {
                    return;
                }
                String str = inputEditText.getText().toString();
                // A fresh array on each launch keeps ids from an earlier launch out; nameList is
                // cleared for the same reason.
                idArray = new long[ID_LIST_SIZE];
                nameList.clear();
                AtFreqFriendsTools.parseAtMentionsLimited(str, idArray, nameList);
                Bundle b = new Bundle();
                b.putLong("userId", 0);
                b.putInt("privacy", 0);
                // 当前的@数量
                b.putInt("currentAtCount", atCount);
                b.putInt("type", 8);
                b.putInt("from_which_activity", 1);
                b.putLongArray("idList", idArray);
                b.putStringArrayList("nameList", nameList);
                TerminalIAcitvity.startFragment(context, AtFriendsFragment.class, b);
            }
            break;
        // Builds the same bundle as the last avatar entry, but opens the fragment with
        // showFragment instead of startFragment.
        case R.id.tv_share_at:
            if (!checkAtLimit(false)) {
                return;
            }

            String str = inputEditText.getText().toString();
            idArray = new long[ID_LIST_SIZE];
            nameList.clear();
            AtFreqFriendsTools.parseAtMentionsLimited(str, idArray, nameList);

            Bundle b = new Bundle();
            b.putLong("userId", 0);
            b.putInt("privacy", 0);
            // 当前的@数量
            b.putInt("currentAtCount", atCount);
            b.putInt("type", 8);
            b.putInt("from_which_activity", 1);
            b.putLongArray("idList", idArray);
            b.putStringArrayList("nameList", nameList);
            TerminalIAcitvity.showFragment(context, AtFriendsFragment.class, b, null);
            break;
        default:
            break;
        }
    }


    /**
     * 广播接收者
     */
    public class FreqFriendReceiver extends BroadcastReceiver {
        // 外部类引用
        private AtFreqFriendsComponent component;

        /**
         * 构造函数
         * @param component 外部类实例引用
         */
        private FreqFriendReceiver(AtFreqFriendsComponent component) {
            this.component = component;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String friendsExt = intent.getStringExtra("friends");
                int from = intent.getIntExtra("from_which", -1);
                // 判断是哪个Activity启动的
                if (component.context instanceof InputPublisherActivity) {
                    if (from == 0) {
                        component.insertFriends(friendsExt);
                    }
                } else if (from == 1) {
                    component.insertFriends(friendsExt);
                }
            }
        }
    }
}
