/*
 * Shows one row of a gift ranking list by reusing the base live-room ranking adapter's holder,
 * binding and follow-button logic, and adds its own row layout, a fixed-width follow button and a
 * star count. getView builds a row or recycles one, lets the base class's bindView fill it, then
 * sets the score text. updateFollowButton runs the base update first and then restyles the button,
 * so its relation styling and width win over anything the base class set.
 */
package com.meltavex.mini.android.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.live.giftRanking.GiftRankingPersonInfo;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter$RankingPersonHolder;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.utils.Methods;

public class GiftRankingListAdapter extends LiveRoomGiftRankingAdapter {

    /**
     * The uid is handed to the base class unchanged, with null as the third constructor argument.
     */
    public GiftRankingListAdapter(Context context, String uid) {
        super(context, uid, null);
    }

    @Override
    public final void updateFollowButton(LiveRoomGiftRankingAdapter$RankingPersonHolder holder,
            GiftRankingPersonInfo user) {
        // The base update runs first, so the relation styling and the 60 dp width set below
        // override whatever it applied.
        super.updateFollowButton(holder, user);

        RelationUtils.updateRelationButton(holder.followButton, user.relationStatus);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.followButton
                .getLayoutParams();
        // A button with no layout params yet gets new LinearLayout params; their MATCH_PARENT
        // width is replaced on the next line anyway.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // The width is given in pixels converted from 60 dp, so the button keeps the same physical
        // width at every screen density.
        layoutParams.width = Methods.dpToPx(60);
        holder.followButton.setLayoutParams(layoutParams);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftRankingPersonInfo user = (GiftRankingPersonInfo) getItem(position);
        LiveRoomGiftRankingAdapter$RankingPersonHolder holder = null;
        View view = null;
        // A row is inflated only when no recycled view is offered; the holder is stored as the
        // view's tag so later calls reuse the looked-up children instead of searching the layout
        // again.
        if (convertView == null) {
            holder = new LiveRoomGiftRankingAdapter$RankingPersonHolder(this);
            view = mInflater.inflate(R.layout.gift_ranking_person_item, null);
            holder.container = (LinearLayout) view
                    .findViewById(R.id.gift_ranking_person_container);
            holder.rankIcon = (ImageView) view.findViewById(R.id.gift_ranking_person_rank_icon);
            holder.rankText = (TextView) view.findViewById(R.id.gift_rangking_person_rank_text);
            holder.avatarView = (CommonHeadImageView) view
                    .findViewById(R.id.gift_ranking_person_avatar);
            holder.badgeIcon = (ImageView) view.findViewById(R.id.gift_ranking_person_level_icon);
            holder.photoView = (AutoAttachRecyclingImageView) view
                    .findViewById(R.id.room_gift_ranking_photo);
            view.findViewById(R.id.room_gift_ranking_photo_layout);
            holder.nameView = (TextView) view.findViewById(R.id.gift_ranking_person_name);
            holder.descriptionView = (TextView) view
                    .findViewById(R.id.room_gift_ranking_description);
            holder.scoreView = (TextView) view.findViewById(R.id.gift_ranking_person_score);
            holder.followButton = (TextView) view.findViewById(R.id.room_gift_ranking_follows);
            view.setTag(holder);
        } else {
            holder = (LiveRoomGiftRankingAdapter$RankingPersonHolder) convertView.getTag();
            view = convertView;
        }
        // The base class binds the shared fields first, so the score handling after it has the
        // last say on scoreView.
        bindView(holder, user, position, true);
        // findViewById returns null when the layout lacks the id, hence the check. Zero stars hide
        // the view with GONE and free its space; any other value, negative included, is shown as
        // decimal text, e.g. 120 shows "120".
        if (holder.scoreView != null) {
            if (user.giftStars != 0) {
                holder.scoreView.setText("" + user.giftStars);
                holder.scoreView.setVisibility(View.VISIBLE);
            } else {
                holder.scoreView.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
