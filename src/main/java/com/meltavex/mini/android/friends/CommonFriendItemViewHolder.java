/*
 * Caches the subviews of one friend row so that adapters can fill them without repeated lookups.
 * init looks up every field from an inflated row once, before any binding. Any id missing from a
 * given row layout leaves its field null, so callers check fields before use. clear drops the
 * avatar images so a reused row does not show them.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class CommonFriendItemViewHolder {
    public AutoAttachRecyclingImageView avatarView;
    /**
     * Private, and touched only by init and clear.
     */
    private AutoAttachRecyclingImageView backgroundAvatarView;
    public ImageButton actionButton;
    public TextView countView;
    public ImageView genderIconView;
    public CheckBox mCheckBox;
    public TextView nameView;
    public int position;
    public TextView statusView;
    public TextView subtitleView;
    public TextView timeView;
    public ImageView vipIconView;
    public ImageView badgeView;
    public ImageView arrowIcon;
    public View dividerView;
    
    
    /**
     * Sets both avatar drawables to null. The null checks let this run on layouts that lack either
     * view.
     */
    public final void clear() {
        if (this.avatarView != null) {
            this.avatarView.setImageDrawable(null);
        }
        if (this.backgroundAvatarView != null) {
            this.backgroundAvatarView.setImageDrawable(null);
        }
    }

    /**
     * Must run on the inflated row before any field is used. findViewById returns null for ids the
     * layout lacks, so any field may end up null.
     */
    public final void init(View view) {
        this.avatarView = (AutoAttachRecyclingImageView) view.findViewById(R.id.avatar);
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        this.backgroundAvatarView = (AutoAttachRecyclingImageView) view.findViewById(R.id.frame);
        this.timeView = (TextView) view.findViewById(R.id.friend_item_time);
        this.genderIconView = (ImageView) view.findViewById(R.id.gender);
        this.statusView = (TextView) view.findViewById(R.id.attr_tv_group);
        this.actionButton = (ImageButton) view.findViewById(R.id.rest_btn_request);
        this.countView = (TextView) view.findViewById(R.id.request_reciter_count);
        this.mCheckBox = (CheckBox) view.findViewById(R.id.common_friend_item_check_box);
        this.vipIconView = (ImageView) view.findViewById(R.id.rest_iv_vip);
        this.badgeView = (ImageView) view.findViewById(R.id.badge);
        this.arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
        this.dividerView = view.findViewById(R.id.divider);
    }
}
