/*
 * View holder for one nearby-user row. Each field is annotated with the layout id it binds to, and
 * the class annotation names the row layout. The adapter passes this class to
 * ViewMapUtil.obtainPairWithView and gets back a holder paired with the row view.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.nearby_user_list_item)
public class NearbyUsersFragment$NearbyUserItemHolder {
    @ViewMapping(R.id.avatar)
    public RoundedImageView avatar;

    @ViewMapping(R.id.vip_icon)
    public ImageView vipIcon;

    @ViewMapping(R.id.name)
    public TextView nameText;

    @ViewMapping(R.id.gender_icon)
    public ImageView genderIcon;
    @ViewMapping(R.id.divider)
    public View divider;

    @ViewMapping(R.id.subtitle)
    public TextView subtitleText;

    /**
     * Container of the photo strip; the adapter sends its clicks to the fragment's onUserClicked.
     */
    @ViewMapping(R.id.profile_photo_layout)
    public LinearLayout photoContainer;
    @ViewMapping(R.id.profile_photo)
    public HListView horizontalList;

    /**
     * Shows the relation state; the click handler reads its text to choose between opening a chat
     * and sending a follow request.
     */
    @ViewMapping(R.id.contact_status)
    public SelectorTextView actionButton;

    /**
     * Shown in invite mode; its checked state follows whether the user's id is in the fragment's
     * selectedIds.
     */
    @ViewMapping(R.id.status_sign_container)
    public CheckBox checkBox;

    @ViewMapping(R.id.time)
    public TextView timeText;

    @ViewMapping(R.id.common_friends)
    public TextView commonFriendsText;

    @ViewMapping(R.id.no_profile_photo_icon)
    public ImageView photoIcon;
}
