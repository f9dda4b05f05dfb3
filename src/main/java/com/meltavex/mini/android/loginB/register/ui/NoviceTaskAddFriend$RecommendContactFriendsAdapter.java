/*
 * Binds recommendation entries into grid cells: each holder exposes parallel arrays of row
 * layouts, avatars, names, subtitles and checkboxes, indexed by cell slot. Filled slots show the
 * entry and toggle its follow flag on tap; empty slots are blanked but keep their size.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;
import com.meltavex.mini.android.loginB.register.adapter.CommendRecommendFriendAdapter;
import com.meltavex.mini.android.utils.Methods;

public class NoviceTaskAddFriend$RecommendContactFriendsAdapter extends CommendRecommendFriendAdapter {

    private NoviceTaskAddFriend friend;


    public NoviceTaskAddFriend$RecommendContactFriendsAdapter(NoviceTaskAddFriend friend, Context context, LayoutInflater inflater) {
        super(context, inflater);
        this.friend = friend;
    }

    @Override
    public final void bindItem(CommendRecommendFriendAdapter.RecommendHolder holder, int index, Object data, View convertView) {
        RecomendAndFriendsInfo recomendAndFriendsInfo = (RecomendAndFriendsInfo) data;
        holder.rowLayouts[index].setVisibility(View.VISIBLE);
        // Every cell shares the fragment's one itemLayoutParams, so all slots get the same width
        // and margins.
        holder.rowLayouts[index].setLayoutParams(friend.itemLayoutParams);
        holder.avatars[index].loadImage(recomendAndFriendsInfo.head_url, imageOptions, null);
        holder.avatars[index].setCornerRadius(Methods.dpToPx(44));
        holder.nameViews[index].setText(recomendAndFriendsInfo.user_name);
        // Entries whose reason equals the contact-book label show that reason; all others show
        // personalInfo.
        holder.subtitleViews[index].setText(recomendAndFriendsInfo.reason.equals("通讯录好友") ? recomendAndFriendsInfo.reason : recomendAndFriendsInfo.personalInfo);
        holder.checkBoxes[index].setChecked(recomendAndFriendsInfo.defaultFollow);
        // These are four separate listeners over the same entry and checkbox, so tapping the cell,
        // avatar, name or subtitle toggles it alike.
        holder.rowLayouts[index].setOnClickListener(new NoviceTaskAddFriend$7(friend, recomendAndFriendsInfo, holder.checkBoxes[index]));
        holder.avatars[index].setOnClickListener(new NoviceTaskAddFriend$7(friend, recomendAndFriendsInfo, holder.checkBoxes[index]));
        holder.nameViews[index].setOnClickListener(new NoviceTaskAddFriend$7(friend, recomendAndFriendsInfo, holder.checkBoxes[index]));
        holder.subtitleViews[index].setOnClickListener(new NoviceTaskAddFriend$7(friend, recomendAndFriendsInfo, holder.checkBoxes[index]));
    }

    @Override
    public final void bindEmptyItem(CommendRecommendFriendAdapter.RecommendHolder holder, int index) {
        holder.avatars[index].setImageBitmap(null);
        holder.rowLayouts[index].setLayoutParams(friend.itemLayoutParams);
        // INVISIBLE rather than GONE keeps the empty slot's width, so filled cells in a short row
        // stay aligned.
        holder.rowLayouts[index].setVisibility(View.INVISIBLE);
        holder.rowLayouts[index].setOnClickListener(null);
    }
}
