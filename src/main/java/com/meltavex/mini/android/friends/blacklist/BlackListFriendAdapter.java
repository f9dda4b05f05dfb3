/*
 * Backs a list of blacklisted friends, with one row per entry in friendModes, which stays null
 * until setFriendModes is called. Each row shows a single-line ellipsized name, an avatar loaded
 * by URL and a divider. The avatar opens the friend's profile. The remove button and its container
 * send a removal request, and the reply, handled on the fragment's UI thread, updates friendModes
 * and reports emptiness to the change listener. Row views are reused through a holder stored in
 * each row's tag.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;

public class BlackListFriendAdapter extends BaseAdapter {
    /**
     * Receives the empty or non-empty state after each successful server removal.
     */
    BlackListAdapterChangeListener changeListener = null;
    Context context;
    /**
     * While this is null, getCount reports 0 and getItem returns null. Removal replies change this
     * same list in place.
     */
    ArrayList<BlackListFriendMode> friendModes;
    /**
     * Used by removal replies to run their handling on the UI thread. While it is null, those
     * replies are dropped.
     */
    BaseFragment fragment;
    // Narrower maximum name width when true
    public boolean useCompactWidth = true;

    /**
     * The fragment is stored as a BaseFragment, so BlackListFriendFragment must be one.
     */
    public BlackListFriendAdapter(Context context, BlackListFriendFragment blackListFriendFragment, BlackListAdapterChangeListener blackListAdapterChangeListener) {
        this.context = context;
        this.fragment = blackListFriendFragment;
        this.changeListener = blackListAdapterChangeListener;
    }

    /**
     * Repeats getView's binding steps on a view whose tag must already hold a holder, including
     * the listeners and the last-row divider.
     */
    private void bindView(View view, BlackListFriendMode blackListFriendMode, int i) {
        BlackListFriendAdapter$BlackListFriendHolder holder = (BlackListFriendAdapter$BlackListFriendHolder) view.getTag();
        holder.titleView.setSingleLine();
        holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
        float f = this.useCompactWidth ? 145.0f : 275.0f;
        int i2 = (int) ((f * Variables.density) + 0.5f);
        holder.titleView.setMaxWidth(i2);
        holder.titleView.setText(blackListFriendMode.getName());
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = 2131231207;
        loadOptions.imageOnFail = 2131231207;
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = holder.avatarView;
        String headUrl = blackListFriendMode.getHeadUrl() != null ? blackListFriendMode.getHeadUrl() : "";
        autoAttachRecyclingImageView.loadImage(headUrl, loadOptions, null);
        holder.avatarView.setOnClickListener(new BlackListFriendAdapter$1(this, blackListFriendMode));
        holder.removeContainer.setOnClickListener(new BlackListFriendAdapter$2(this, blackListFriendMode));
        holder.removeButton.setOnClickListener(new BlackListFriendAdapter$3(this, blackListFriendMode));
        view.setOnClickListener(new BlackListFriendAdapter$4(this, blackListFriendMode));
        if (i != getCount() - 1) {
            holder.divider.setBackgroundResource(2131234395);
        } else {
            holder.divider.setBackgroundResource(2131234394);
        }
    }

    /**
     * Attaches the same four click listeners that getView sets, each capturing the given friend.
     */
    private void bindClickListeners(BlackListFriendAdapter$BlackListFriendHolder blackListFriendHolder, BlackListFriendMode blackListFriendMode, View view) {
        blackListFriendHolder.avatarView.setOnClickListener(new BlackListFriendAdapter$1(this, blackListFriendMode));
        blackListFriendHolder.removeContainer.setOnClickListener(new BlackListFriendAdapter$2(this, blackListFriendMode));
        blackListFriendHolder.removeButton.setOnClickListener(new BlackListFriendAdapter$3(this, blackListFriendMode));
        view.setOnClickListener(new BlackListFriendAdapter$4(this, blackListFriendMode));
    }

    /**
     * Sends the removal request with the friend's uid as a decimal string and false as the third
     * argument. BlackListFriendAdapter$5 handles the reply.
     */
    protected final void removeFromBlackList(BlackListFriendMode blackListFriendMode) {
        ServiceProvider.removeFromBlacklist(new BlackListFriendAdapter$5(this, blackListFriendMode), String.valueOf(blackListFriendMode.getUid()), false);
    }

    /**
     * Passes the entry's uid, name and head URL to the profile screen. Unlike the row binding, it
     * does not replace a null head URL.
     */
    protected final void openUserProfile(BlackListFriendMode blackListFriendMode) {
        UserFragment2.startProfileWithHeadUrl(this.context, blackListFriendMode.getUid(), blackListFriendMode.getName(), blackListFriendMode.getHeadUrl());
    }

    /**
     * Empties the list in place and refreshes. With a null list nothing happens, and in either
     * case the change listener is not notified.
     */
    protected final void clear() {
        if (this.friendModes != null) {
            this.friendModes.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.friendModes == null ? 0 : this.friendModes.size();
    }

    @Override
    public Object getItem(int i) {
        return this.friendModes == null ? null : this.friendModes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so after a removal every row below it takes a new id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Returns no view when no list has been set. getCount is 0 in that state.
        if (this.friendModes == null) {
            return null;
        }
        BlackListFriendAdapter$BlackListFriendHolder blackListFriendHolder;
        View itemView;
        // A new row gets a holder that inflates the layout and is stored as the tag. A recycled
        // row reuses the holder from its tag, so any convertView must have been created by this
        // adapter.
        if (view == null) {
            blackListFriendHolder = new BlackListFriendAdapter$BlackListFriendHolder(this);
            itemView = blackListFriendHolder.rootView;
            itemView.setTag(blackListFriendHolder);
        } else {
            itemView = view;
            blackListFriendHolder = (BlackListFriendAdapter$BlackListFriendHolder) view.getTag();
        }
        BlackListFriendMode blackListFriendMode = this.friendModes.get(i);
        // Read back from the tag, this is the same holder chosen above.
        BlackListFriendAdapter$BlackListFriendHolder holder = (BlackListFriendAdapter$BlackListFriendHolder) itemView.getTag();
        holder.titleView.setSingleLine();
        holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Maximum title width in dp is converted to pixels with rounding. At density 2.0, the
        // compact 145 dp gives (int)(290 + 0.5) = 290 px, and the wide 275 dp gives 550 px.
        float f = this.useCompactWidth ? 145.0f : 275.0f;
        int i2 = (int) ((f * Variables.density) + 0.5f);
        holder.titleView.setMaxWidth(i2);
        holder.titleView.setText(blackListFriendMode.getName());
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = 2131231207;
        loadOptions.imageOnFail = 2131231207;
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = holder.avatarView;
        // A missing head URL is passed to loadImage as an empty string rather than null.
        String headUrl = blackListFriendMode.getHeadUrl() != null ? blackListFriendMode.getHeadUrl() : "";
        autoAttachRecyclingImageView.loadImage(headUrl, loadOptions, null);
        // Fresh listeners are attached on every bind, so a recycled row acts on the friend it
        // shows now, not the one it showed before.
        holder.avatarView.setOnClickListener(new BlackListFriendAdapter$1(this, blackListFriendMode));
        holder.removeContainer.setOnClickListener(new BlackListFriendAdapter$2(this, blackListFriendMode));
        holder.removeButton.setOnClickListener(new BlackListFriendAdapter$3(this, blackListFriendMode));
        itemView.setOnClickListener(new BlackListFriendAdapter$4(this, blackListFriendMode));
        // The last row gets a different divider background from all the rows above it. The choice
        // follows getCount, so the old last row only changes after a refresh.
        if (i != getCount() - 1) {
            holder.divider.setBackgroundResource(2131234395);
        } else {
            holder.divider.setBackgroundResource(2131234394);
        }
        return itemView;
    }

    /**
     * Keeps the given list itself as the backing list, so a caller's later changes appear after
     * the next refresh. Passing null makes the adapter empty.
     */
    public final void setFriendModes(ArrayList<BlackListFriendMode> arrayList) {
        this.friendModes = arrayList;
        notifyDataSetChanged();
    }
}
