/*
 * Handles the server's answer to an accept-friend request for one item and its button. Only JSON
 * objects are examined; any other value is ignored, and the button stays as it was. A response
 * that passes the error check with result 1 does several things. It records the item as handled in
 * the local store, posts the accepted UI update, asks the server to drop the news entry,
 * broadcasts a friends-list sync and takes the item out of the count. Every other JSON outcome
 * posts a button reset, through $12$2 or $12$3.
 */
package com.meltavex.mini.android.friends;

import android.content.Intent;
import android.widget.TextView;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsFriendDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.news.NewsFriendItem;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

// 接受好友申请后的回调处理

class NewFriendsAdapter$12 implements INetResponse {
    final NewFriendsAdapter adapter;
    final NewsFriendItem item;
    final TextView textView;

    NewFriendsAdapter$12(NewFriendsAdapter adapter, NewsFriendItem item, TextView textView) {
        this.adapter = adapter;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;

            if (Methods.noError(iNetRequest, jsonObject)) {
                // result is cast to int, so only a value of 1 counts as success.
                if (((int) jsonObject.getNum("result")) == 1) {
                    // Mode 1 is set before updateStatusById, so the stored row is written with it.
                    item.setMode(1);

                    try {
                        ((NewsFriendDAO) DAOFactory.getInstance().getDAO(
                                DAOFactory$DAOTYPE.NEWS_FRIEND)).updateStatusById(
                                adapter.mContext, item);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }

                    // UI changes go through mHandler, the handler created with the adapter,
                    // instead of being made in this callback.
                    adapter.mHandler
                            .post(new NewFriendsAdapter$12$1(this));
                    NewFriendsAdapter.removeNewsById(item.getNewsId());
                    Intent intent = new Intent(
                            "com.meltavex.mini.android.action.incSyncFriendsList");
                    adapter.mContext.sendBroadcast(intent);
                    // removeItem only lowers newFriendCount and updates the fragment list. The
                    // entry stays in items and is redrawn by the setButtonMode call posted above.
                    adapter.removeItem(item);
                } else {
                    adapter.mHandler
                            .post(new NewFriendsAdapter$12$2(
                                    this));
                }
            } else {
                // When Methods.noError rejects the response, the button is reset without a toast;
                // the result != 1 branch above shows one.
                adapter.mHandler
                        .post(new NewFriendsAdapter$12$3(this));
            }
        }
    }
}
