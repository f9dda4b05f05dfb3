/*
 * Fragment that shows recommended friends from its feedRecModel array in an AddFriendAdapter list.
 * createContentView builds the list view, turns each model into a JSON object and parses it with
 * FriendFactory.parseRelationUserItem into the fragment's friendItems, which the adapter then
 * holds as its own list. The adapter's compactLayout follows the screen orientation, and onDestroy
 * calls clear() to release the list, adapter and views.
 */
package com.meltavex.mini.android.newsfeed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.friends.FriendFactory;
import com.meltavex.mini.android.ui.base.BaseSecondFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

@BackTop(method = "returnTopScroll")
public class AddFriendsFragement extends BaseSecondFragment {
    private Activity activity;
    private AddFriendAdapter adapter;
    @ProguardKeep
    private FeedRecModel[] feedRecModel;
    private ArrayList friendItems = new ArrayList();
    private int htfType;
    private ScrollOverListView listView;
    private FrameLayout rootView;

    @Override
    protected final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.activity = getHostActivity();
        this.rootView = (FrameLayout) layoutInflater.inflate(R.layout.recommend_friends_layout, viewGroup, false);
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.recommend_friends_listview);
        this.listView.setHideHeader();
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setItemsCanFocus(true);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setDivider(null);
        // Reads htf from the fragment's args, which must be non-null; the value goes to the
        // adapter for its addFriend calls.
        this.htfType = this.args.getInt("htf");
        this.adapter = new AddFriendAdapter(this.activity, this.listView, this, this.htfType);
        JsonArray jsonArray = null;
        // A null or empty model array sets no items, so the list shows no rows.
        if (this.feedRecModel != null && this.feedRecModel.length > 0) {
            JsonArray jsonArray2 = new JsonArray();
            for (int i = 0; i < this.feedRecModel.length; i++) {
                JsonObject jsonObject = new JsonObject();
                // Each model's getters fill the JSON keys the parser reads: isDone gives is_friend
                // 1 or 0, getSourceName the head_url, getTime the user_id and getTitle the
                // network.
                if (this.feedRecModel[i].isDone()) {
                    jsonObject.put("is_friend", 1L);
                } else {
                    jsonObject.put("is_friend", 0L);
                }
                jsonObject.put("user_name", this.feedRecModel[i].getUserName());
                jsonObject.put("head_url", this.feedRecModel[i].getSourceName());
                jsonObject.put("user_id", this.feedRecModel[i].getTime());
                jsonObject.put("network", this.feedRecModel[i].getTitle());
                jsonArray2.addValue(jsonObject);
            }
            jsonArray = jsonArray2;
        }
        if (jsonArray != null) {
            // The array is copied out so each entry can be iterated as a JsonObject, and each
            // parsed item is appended to friendItems.
            JsonObject[] jsonObjectArr = new JsonObject[jsonArray.size()];
            jsonArray.copyInto(jsonObjectArr);
            for (JsonObject itemJson : jsonObjectArr) {
                this.friendItems.add(FriendFactory.parseRelationUserItem(itemJson));
            }
            this.adapter.setFriendItems(this.friendItems);
        }
        this.listView.setAdapter(this.adapter);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which gives wide rows; any other
        // value gives compact rows.
        if (this.activity.getResources().getConfiguration().orientation == 2) {
            this.adapter.compactLayout = false;
        } else {
            this.adapter.compactLayout = true;
        }
        return this.rootView;
    }

    public void onViewCreated(View view, Bundle bundle) {
    }

    /**
     * Empties friendItems, the same list the adapter holds, then has the adapter drop its
     * references, detaches the adapter and clears each visible row's Holder tag before dropping
     * the list view.
     */
    public final void clear() {
        if (this.friendItems != null) {
            this.friendItems.clear();
        }
        if (this.adapter != null) {
            this.adapter.clear();
        }
        if (this.listView != null) {
            this.listView.setAdapter(null);
            for (int i = 0; i < this.listView.getChildCount(); i++) {
                this.listView.getChildAt(i).setTag(null);
            }
            this.listView = null;
        }
    }

    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.adapter.notifyDataSetChanged();
        // Only orientations 2 (landscape) and 1 (portrait) change compactLayout; any other value
        // keeps the previous setting.
        if (configuration.orientation == 2) {
            this.adapter.compactLayout = false;
        } else if (configuration.orientation == 1) {
            this.adapter.compactLayout = true;
        }
    }

    public final void onDestroy() {
        clear();
        super.onDestroy();
    }

    @ProguardKeep
    public void returnTopScroll() {
        if (this.listView != null) {
            this.listView.scrollToTop();
        }
    }
}
