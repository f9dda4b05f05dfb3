/*
 * Abstract base for the friend list adapters: it holds a list of user ids, a Handler and a
 * LayoutInflater, and leaves count, items and row views to subclasses. Its static helpers load
 * head images by URL, using the default head drawable both while loading and on failure. Its
 * instance helpers open a user profile or a one-to-one chat from a row.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.view.ChatGroupHeadView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommonFriendsListAdapter extends BaseAdapter {
    public List<Long> uidList = new ArrayList();
    public Context mContext;
    public Handler mHandler;
    protected LayoutInflater mInflater;

    public BaseCommonFriendsListAdapter(Context context) {
        this.mContext = context;
        // new Handler() binds to the looper of the thread that runs the constructor, so the
        // adapter has to be built on a looper thread such as the main thread.
        this.mHandler = new Handler();
        this.mInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
    }

    /**
     * A null or empty URL is skipped, so the head view keeps whatever it already showed.
     */
    protected static void loadHeadImage(ChatGroupHeadView chatGroupHeadView, String str) {
        if (!TextUtils.isEmpty(str)) {
            chatGroupHeadView.setUrl(str);
        }
    }

    /**
     * Single-picture heads (avatars, page icons) load as photos with the default head image.
     */
    protected static void loadHeadImage(AutoAttachRecyclingImageView imageView, String str) {
        loadPhoto(imageView, str);
    }

    /**
     * A null or empty URL returns before any load, leaving the current image in place.
     */
    protected static void loadPhoto(AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str) {
        if (!TextUtils.isEmpty(str)) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.resContext = RenrenApplication.getContext();
            loadOptions.stubImage = R.drawable.common_default_head;
            loadOptions.imageOnFail = R.drawable.common_default_head;
            autoAttachRecyclingImageView.loadImage(str, loadOptions, null);
    
        }
    }

    /**
     * Duplicates are kept, and every call refreshes the whole list.
     */
    public final void addUid(long j) {
        this.uidList.add(Long.valueOf(j));
        notifyDataSetChanged();
    }

    /**
     * Opens the profile of user j, with str as the display name.
     */
    protected final void openUserProfile(long j, String str) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", j);
        bundle.putString("name", str);
        UserFragment2.startProfileWithName(this.mContext, j, str);
    }

    public final void openChat(String str, long j) {
        // The chat opens only when the "bt_switch_chat" flag in the "setting" preferences is true.
        // A missing key counts as true, and a false flag makes the call do nothing.
        if (this.mContext.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("bt_switch_chat", true)) {
            ChatContentFragment.show(this.mContext, j, str, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
        }
    }

    /**
     * Subclasses supply the count, the items, the ids and the row views.
     */
    public abstract int getCount();

    public abstract Object getItem(int i);

    public abstract long getItemId(int i);

    public abstract View getView(int i, View view, ViewGroup viewGroup);
}
