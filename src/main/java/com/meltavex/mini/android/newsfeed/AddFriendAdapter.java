/*
 * Binds a list of FriendItem rows to a ScrollOverListView, each with avatar, name, optional
 * description and an add button whose look follows the item's requestState. A button tap goes
 * through AddFriendAdapter$2 to sendFriendRequest, which posts AddFriendAdapter$3 to mark the item
 * pending and calls ServiceProvider.addFriend with AddFriendAdapter$4 as callback. The reply then
 * sets requestState to 3 or back to 0 on the UI thread and redraws. The list is the one passed to
 * setFriendItems, so state changes on its items show on the next getView.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.utils.PinyinSearch;

import java.util.ArrayList;

public class AddFriendAdapter extends BaseAdapter {
    // Broadcast action sent after a friend request has been accepted by the server.
    public static String ACTION_REC_FRIEND_STATUS = "com.meltavex.mini.android.update.recfriendstatu";
    /**
     * context, resources and fragment are package-visible because the listener and runnable
     * classes in this package read them directly.
     */
    Context context;
    Resources resources;
    BaseFragment fragment;
    private ScrollOverListView listView;
    /**
     * Raw list of FriendItem; null until setFriendItems, which getCount treats as an empty list.
     */
    private ArrayList friendItems;
    /**
     * Passed unchanged to ServiceProvider.addFriend.
     */
    private int htfType;
    /**
     * When true, getView caps the name width at 145 dp instead of 275 dp.
     */
    public boolean compactLayout = true;
    private LayoutInflater inflater;

    public AddFriendAdapter(Context context, ScrollOverListView listView, BaseFragment fragment, int htfType) {
        this.context = context;
        resources = context.getResources();
        // The fragment argument is cast to AddFriendsFragement, so any other BaseFragment throws
        // ClassCastException here.
        this.fragment = (AddFriendsFragement) fragment;
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.htfType = htfType;
        if (listView != null) {
            this.listView = listView;
        }
    }

    // Opens the profile page of the given friend.
    static void openProfile(AddFriendAdapter adapter, FriendItem friendItem) {
        UserGroupsFragmentMini.start(adapter.context, Long.valueOf(friendItem.getUid()).longValue(), friendItem.getName(), friendItem.getHeadUrl());
    }

    /**
     * Null items are ignored. The request message is a localized string formatted with the current
     * user's name, and the pending state is posted to the UI thread before addFriend is called, so
     * the button turns disabled while the request is in flight.
     */
    public final void sendFriendRequest(FriendItem friendItem, String str) {
        if (friendItem != null) {
            StatisticsManager.logEvent(1, "3", String.valueOf(friendItem.getUid()));
            String string = resources.getString(2131362529, Variables.user_name);
            fragment.runOnUiThread(new AddFriendAdapter$3(this, friendItem));
            ServiceProvider.addFriend(friendItem.getUid(), string, new AddFriendAdapter$4(this, friendItem), false, htfType, 4, null, null);
        }
    }

    public final void setFriendItems(ArrayList arrayList) {
        friendItems = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Empties the friend list in place, so the list passed to setFriendItems is emptied too, and
     * drops the inflater, resources and fragment; the adapter must not render rows after this
     * call.
     */
    protected final void clear() {
        if (listView != null) {
            listView = null;
        }
        if (resources != null) {
            resources = null;
        }
        if (fragment != null) {
            fragment = null;
        }
        if (friendItems != null) {
            friendItems.clear();
            notifyDataSetChanged();
        }
        if (inflater != null) {
            inflater = null;
        }
        if (fragment != null) {
            fragment = null;
        }
        if (resources != null) {
            resources = null;
        }
    }

    public int getCount() {
        return friendItems == null ? 0 : friendItems.size();
    }

    /**
     * Returns null only when no list was set; an out-of-range index throws from ArrayList.get.
     */
    public Object getItem(int i) {
        return friendItems == null ? null : (FriendItem) friendItems.get(i);
    }

    /**
     * The position doubles as the id, so ids change whenever the list changes.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        AddFriendAdapter$Holder holder;
        // A new row is inflated and its views cached in a Holder set as the tag; a recycled row
        // reuses that Holder.
        if (convertView == null) {
            holder = new AddFriendAdapter$Holder(this);
            convertView = inflater.inflate(R.layout.recommend_friend_list_item, null);
            holder.avatar = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.testing_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.testing_name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.testing_text);
            holder.actionButton = (Button) convertView.findViewById(R.id.recommend_friend_list_item_add_button);
            holder.divider = convertView.findViewById(R.id.testing_view);
            convertView.setTag(holder);
        } else {
            holder = (AddFriendAdapter$Holder) convertView.getTag();
        }
        // The avatar is blanked first, so both the bound path and the empty-row path start without
        // the old picture.
        holder.clear();
        // Unlike getItem, this reads friendItems directly, so getView requires setFriendItems to
        // have been called.
        FriendItem friendItem = (FriendItem) friendItems.get(position);
        // Only items with a non-empty name are bound; otherwise the row's name, subtitle, button
        // and click listeners are cleared.
        if (!(friendItem == null || TextUtils.isEmpty(friendItem.getName()))) {
            convertView.setOnClickListener(new AddFriendAdapter$1(this, friendItem));
            holder.name.setSingleLine();
            holder.name.setEllipsize(TextUtils.TruncateAt.END);
            // Widths are dp converted to pixels with rounding: at density 2.0, 145 dp gives
            // (int)(290.0 + 0.5) = 290 px and 275 dp gives 550 px.
            if (compactLayout) {
                holder.name.setMaxWidth((int) ((145.0f * Variables.density) + 0.5f));
            } else {
                holder.name.setMaxWidth((int) ((275.0f * Variables.density) + 0.5f));
            }
            holder.name.setText(PinyinSearch.formatName(friendItem));
            if (!TextUtils.isEmpty(friendItem.desc)) {
                String description = friendItem.desc;
                holder.subtitle.setText(description);
                holder.subtitle.setVisibility(View.VISIBLE);
            } else {
                holder.subtitle.setVisibility(View.GONE);
            }
            // Existing friends get the same disabled button as pending or sent requests; the
            // current user's own row hides the button.
            if (friendItem.isFriend) {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setEnabled(false);
                holder.actionButton.setText(resources.getString(2131362375));
                holder.actionButton.setTextColor(resources.getColor(2131165425));
            } else if (friendItem.getUid() == Variables.user_id) {
                holder.actionButton.setVisibility(View.GONE);
            } else {
                holder.actionButton.setVisibility(View.VISIBLE);
                // Any other requestState leaves the button's enabled state, text and color as the
                // recycled convertView had them.
                switch (friendItem.requestState) {
                    case 0:
                        holder.actionButton.setEnabled(true);
                        holder.actionButton.setText(resources.getString(2131362362));
                        holder.actionButton.setTextColor(resources.getColor(R.color.share_blue));
                        break;
                    case 1:
                        holder.actionButton.setEnabled(false);
                        holder.actionButton.setText(resources.getString(2131362375));
                        holder.actionButton.setTextColor(resources.getColor(2131165425));
                        break;
                    case 3:
                        holder.actionButton.setEnabled(false);
                        holder.actionButton.setText(resources.getString(2131362375));
                        holder.actionButton.setTextColor(resources.getColor(2131165425));
                        break;
                }
            }
            // The listener is set on every bound row, including friends, where the button is
            // disabled, and the user's own row, where it is hidden.
            holder.actionButton.setOnClickListener(new AddFriendAdapter$2(this, friendItem));
            // Both the stub and the failure image are the default head drawable; a null head URL
            // is replaced by an empty string before loading.
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = R.drawable.common_default_head;
            loadOptions.imageOnFail = R.drawable.common_default_head;
            if (friendItem.getHeadUrl() != null) {
                holder.avatar.loadImage(friendItem.getHeadUrl(), loadOptions, null);
            } else {
                holder.avatar.loadImage("", loadOptions, null);
            }
            // The last row hides its divider with INVISIBLE, which keeps its layout space.
            if (position == getCount() - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            convertView.setOnClickListener(null);
            holder.name.setText("");
            holder.subtitle.setVisibility(View.GONE);
            holder.actionButton.setOnClickListener(null);
            holder.actionButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
