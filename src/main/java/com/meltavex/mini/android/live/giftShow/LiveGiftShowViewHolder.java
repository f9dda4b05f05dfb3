/*
 * Holds the views of one gift banner. LiveGiftAnimView scales and fades animLayout, plays bomb
 * animations in apngView, and sizes apngView from containerLayout's width.
 */
package com.meltavex.mini.android.live.giftShow;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;

public class LiveGiftShowViewHolder {
    public LinearLayout animLayout;
    public ApngSurfaceView apngView;
    public RoundedImageView avatarImage;
    public LiveGiftAnimView animView;
    public LinearLayout containerLayout;
    public RoundedImageView toAvatarImage;
    public TextView comboText;
    public TextView giftNameText;
    public TextView senderNameText;
}
