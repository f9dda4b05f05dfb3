/*
 * Holds the widgets of one comment row as package-visible fields. AvatarLoadingListener reads
 * replyImage from it so it can show that image after a load finishes.
 */
package com.meltavex.mini.android.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.ui.base.AudioComponentView;

class ViewHolder {
    AutoAttachRecyclingImageView avatarImage;
    AutoAttachRecyclingImageView pictureImage;
    ImageView flagIcon;
    ImageView giftIcon;
    AutoAttachRecyclingImageView stickerImage;
    AutoAttachRecyclingImageView badgeImage;
    TextView nameText;
    TextView contentText;
    AudioComponentView audioView;
    CoolEmotionLayout emotionView;
    TextView countText;
    View divider;
    LinearLayout rootLayout;
    TextView time;
    AutoAttachRecyclingImageView replyImage;
    AutoAttachRecyclingImageView decorImage;
    AutoAttachRecyclingImageView levelImage;
    private CommentAdapter adapter;

    private ViewHolder(CommentAdapter adapter) {
        super();
    }

    /**
     * This is the only non-private constructor; it delegates to the private one, and its byte
     * argument is not read.
     */
    ViewHolder(CommentAdapter adapter, byte unused) {
        this(adapter);
    }
}
