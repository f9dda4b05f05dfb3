/*
 * Holds the views of one photo tile, so that ContactFriendPhotoListAdapter can store it as a row's
 * tag and reuse an inflated row without looking up its views again.
 */
package com.meltavex.mini.android.friends.contact.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class ContactFriendPhotoListAdapter$ViewHolder {
    public AutoAttachRecyclingImageView photoView;
    private ContactFriendPhotoListAdapter adapter;
    public RelativeLayout overlayLayout;
    public TextView countText;

    public ContactFriendPhotoListAdapter$ViewHolder(ContactFriendPhotoListAdapter adapter) {
    }
}
