/*
 * Opens the audience handling for the author of a tapped comment by building a
 * LiveRoomAudienceModel from the comment's head URL, user id and name.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class BaseLiveRoomFragment$81 implements AdapterView.OnItemClickListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$81(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        CommentAdapter$ViewHolder commentAdapter$ViewHolder = (CommentAdapter$ViewHolder) view.getTag();
        // The position stored on the row's ViewHolder replaces the one from the click. The size
        // check skips a position past the end of commentDatas.
        i = commentAdapter$ViewHolder.position;
        if (this.fragment.commentManager.commentDatas.size() > i) {
            LiveCommentData liveCommentData = this.fragment.commentManager.commentDatas.get(i);
            // Comments with a userId of 0 or less have no author to open and are ignored.
            if (liveCommentData.userId > 0) {
                LiveRoomAudienceModel liveRoomAudienceModel = new LiveRoomAudienceModel();
                liveRoomAudienceModel.mainUrl = liveCommentData.headUrl;
                liveRoomAudienceModel.userId = liveCommentData.userId;
                liveRoomAudienceModel.name = liveCommentData.userName;
                this.fragment.handleAudienceClick(liveRoomAudienceModel);
            }
        }
    }
}
