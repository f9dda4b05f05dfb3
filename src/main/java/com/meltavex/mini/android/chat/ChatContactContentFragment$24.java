/*
 * Every outcome ends with onLoadComplete on the fragment. Failure and error end the
 * pull-to-refresh animation only while isRefreshing is set, and they leave the flag unchanged. A
 * successful load either stores a non-empty list as the sorted friends and clears the pinyin
 * cache, or marks the fragment empty. After either case it ends the refresh animation and clears
 * isRefreshing.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

/**
 * 加载好友列表的回调
 */
class ChatContactContentFragment$24 implements MyFriendsDataManager$ILoadFriendListRequest {
    private ChatContactContentFragment chatFragment;

    ChatContactContentFragment$24(ChatContactContentFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onFailed() {
        // onFailed and onError run the same steps; the JSON body passed to onError is never read.
        if (chatFragment.isRefreshing) {
            chatFragment.layoutHolder.friendListView.refreshComplete();
        }
        chatFragment.onLoadComplete();
    }

    @Override
    public final void onError(JsonObject jsonObject) {
        if (chatFragment.isRefreshing) {
            chatFragment.layoutHolder.friendListView.refreshComplete();
        }
        chatFragment.onLoadComplete();
    }

    @Override
    public final void onLoaded(List<FriendItem> list) {

        // A null list and an empty list both go to setEmpty.
        if (list != null && list.size() > 0) {
            chatFragment.dataHolder.setFriendsSorted(list);//刷新好友列表的数据
            PinyinUtils.clearCache();
        } else {
            chatFragment.setEmpty();
        }

        chatFragment.onLoadComplete();
        chatFragment.layoutHolder.friendListView.refreshComplete();
        chatFragment.isRefreshing = false;
    }
}
