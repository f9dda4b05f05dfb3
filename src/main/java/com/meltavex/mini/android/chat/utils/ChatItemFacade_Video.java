/*
 * Fills in the video part of a chat row for one message. It shows a loading indicator while the
 * video is loading or is still being sent without data0. It attaches the tap and long-press
 * listeners to the play icon and the cover. It sets the cover from the remote cover in data1 or,
 * failing that, from a thumbnail made from the local video in data3.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMaskImageView;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;

public class ChatItemFacade_Video extends ChatItemFacade {

    @Override
    protected final void bindContent(View v, ChatMessageModel chatMessageModel,
            ChatListAdapter chatListAdapter) {
        v.findViewById(R.id.chat_video_area)
                .setVisibility(View.VISIBLE);
        ChatMaskImageView iv = (ChatMaskImageView) v
                .findViewById(R.id.chat_item_video_cover);
        ImageView playIcon = (ImageView) v.findViewById(R.id.chat_video_play);
        View loadingIcon = v.findViewById(R.id.chat_video_loading);

        // For example, an outgoing message with status SEND_ING and empty data0 shows the
        // indicator; once data0 is filled in, only isVideoLoading keeps it visible.
        if (chatMessageModel.isVideoLoading || (chatMessageModel.getMessageHistory().status == MessageStatus.SEND_ING && TextUtils.isEmpty(chatMessageModel.getMessageHistory().data0))) {
            loadingIcon.setVisibility(View.VISIBLE);
        } else {
            loadingIcon.setVisibility(View.GONE);
        }

        // The play icon's listener gets the loading view, which it hides when it cancels.
        playIcon.setOnClickListener(new ChatItemFacade_Video$1(this, chatMessageModel, loadingIcon));
        iv.setOnClickListener(new ChatItemFacade_Video$VideoCoverOnClickListener(this, chatMessageModel, chatListAdapter));
        iv.setOnLongClickListener(new ChatItemFacade_Video$2(this, chatListAdapter, chatMessageModel));

        iv.setImageResource(R.drawable.chatlist_progress_imageview_default);
        String videoPath = chatMessageModel.getMessageHistory().data1;
        if (!TextUtils.isEmpty(videoPath)) {
            iv.loadImage(videoPath);
        } else {
            // no remote cover yet, build one from the local video file
            Bitmap bitmap = getVideoThumbnail(chatMessageModel.getMessageHistory().data3);
            if (bitmap == null) {
                iv.setImageResource(R.drawable.chatlist_progress_imageview_default);
            } else {
                iv.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * MICRO_KIND asks the platform for a small thumbnail; a null result, as when the file cannot
     * be decoded, makes bindContent fall back to the placeholder.
     */
    private static Bitmap getVideoThumbnail(String videoPath) {
        return ThumbnailUtils.createVideoThumbnail(videoPath,
                MediaStore.Images.Thumbnails.MICRO_KIND);
    }
}
