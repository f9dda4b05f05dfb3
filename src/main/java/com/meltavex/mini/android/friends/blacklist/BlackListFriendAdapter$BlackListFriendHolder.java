/*
 * Inflates one blacklist row layout and keeps references to its title, avatar, remove button,
 * remove container and divider, so a reused row can be rebound without looking them up again. The
 * adapter creates one holder per newly created row and stores it as that row's tag.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class BlackListFriendAdapter$BlackListFriendHolder {
    private BlackListFriendAdapter adapter;
    private LayoutInflater inflater;
    public AutoAttachRecyclingImageView avatarView;
    public LinearLayout divider;
    public ImageView removeButton;
    public LinearLayout removeContainer;
    public LinearLayout rootView;
    public TextView titleView;

    public BlackListFriendAdapter$BlackListFriendHolder(BlackListFriendAdapter blackListFriendAdapter) {
        this.inflater = (LayoutInflater) blackListFriendAdapter.context.getSystemService("layout_inflater");
        // Inflating with a null parent returns the layout's root LinearLayout itself. The root's
        // XML layout parameters are not applied against any parent.
        this.rootView = (LinearLayout) this.inflater.inflate(R.layout.blacklist_friend_item, null);
        this.titleView = (TextView) this.rootView.findViewById(R.id.title);
        this.avatarView = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.head_image);
        this.removeButton = (ImageView) this.rootView.findViewById(R.id.blacklist);
        this.divider = (LinearLayout) this.rootView.findViewById(R.id.divider);
        this.removeContainer = (LinearLayout) this.rootView.findViewById(R.id.black_list_container);
    }
}
