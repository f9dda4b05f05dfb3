/*
 * Holds the content, time, avatar and mask views of one talk-style row, so getView can reuse them
 * from the row's tag.
 */
package com.meltavex.mini.android.feed.adapter;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;

class CamMessageAdapter$HolderTalk {
    TextView contentText;
    TextView timeText;
    AutoAttachRecyclingImageView avatarView;
    View unreadMask;

    CamMessageAdapter$HolderTalk(CamMessageAdapter camMessageAdapter) {
    }
}
