/*
 * View holder for one grid cell, keeping the avatar image view and the name text view so the
 * adapter can bind without repeating findViewById.
 */
package com.meltavex.mini.android.contact;

import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class ContactGridViewAdapter$Holder {
    AutoAttachRecyclingImageView avatarView;
    TextView nameView;
    
    private ContactGridViewAdapter owner;
    
    ContactGridViewAdapter$Holder(ContactGridViewAdapter contactGridViewAdapter){
    }
}
