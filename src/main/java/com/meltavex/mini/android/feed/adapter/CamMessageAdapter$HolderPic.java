/*
 * Holds the views of one picture-style message row, so getView can reuse an inflated row through
 * its tag without looking the views up again.
 */
package com.meltavex.mini.android.feed.adapter;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;

class CamMessageAdapter$HolderPic {
    TextView contentText;
    TextView timeText;
    AutoAttachRecyclingImageView avatarView;
    AutoAttachRecyclingImageView picView;
    View unreadMask;

    CamMessageAdapter$HolderPic() {
    }
}
