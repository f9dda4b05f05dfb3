/*
 * Builds the feed-card behaviour for a voice status item, reading its data from the base class's
 * mItem. Sharing goes through the voice-status share service, and taps on the card or its bottom
 * area open a voice comment page unless the event is locked. The reply area opens the mini
 * publisher. When a voice download starts, the card posts a play-count update and broadcast
 * through mHandler and also reports the play to the server. The content shown is the item title
 * parsed for links and emoticons.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.comment.VoiceStatusCommentModel;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.VoiceStatusCommentFragment;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

import android.content.Intent;
import android.view.View;

public class NewsfeedUserVoiceStatus extends NewsfeedEvent implements VoiceStatusStatiticsListener {
    public NewsfeedUserVoiceStatus(NewsfeedItem newsfeedItem,MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem,miniPublishFragment);
    }

    @Override
    public final void sendShareRequest(Message message, INetResponse iNetResponse) {
        // The share uses the voice id and owner id, with fixed values 0L and false. The comment
        // text is read from message.obj as a String and is reused for the extra parameters.
        ServiceProvider.shareVoiceStatus(this.mItem.getVoiceId(), this.mItem.getOwnerId(), 0L, (String) message.obj, iNetResponse, false, Methods.buildRequestExtra(VarComponent.getCurrentActivity(), 0, false, 0), buildExtraParams((String) message.obj));
    }

    @Override
    public final void setupClickListeners(NewsfeedHolder newsfeedHolder) {
        // One listener is bound to both the bottom area and the item view. It does nothing while
        // the event is locked.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NewsfeedUserVoiceStatus.this.isLocked()) {
                    // Besides the voice fields, the model receives a fixed value 1 in the position
                    // after the resource id.
                    VoiceStatusCommentModel voiceStatusCommentModel = new VoiceStatusCommentModel(NewsfeedUserVoiceStatus.this.mItem.getHeadUrl(), NewsfeedUserVoiceStatus.this.mItem.getUserName(), 0, false, NewsfeedUserVoiceStatus.this.getActorName(), NewsfeedUserVoiceStatus.this.mItem.getTime(), NewsfeedUserVoiceStatus.this.mItem.getCommentCount(), NewsfeedUserVoiceStatus.this.mItem.getPrivacyLevel(), 0, NewsfeedUserVoiceStatus.this.mItem.getOwnerId(), NewsfeedUserVoiceStatus.this.mItem.getResourceId(), 1, NewsfeedUserVoiceStatus.this.mItem.getVoiceId(), NewsfeedUserVoiceStatus.this.mItem.getVoiceUrl(), NewsfeedUserVoiceStatus.this.mItem.getVoiceLength(), NewsfeedUserVoiceStatus.this.mItem.getVoicePlayCount(), NewsfeedUserVoiceStatus.this.mItem.getVoiceSize(), NewsfeedUserVoiceStatus.this.mItem.getVoiceRate(), NewsfeedUserVoiceStatus.this.mItem.getTitle(), NewsfeedUserVoiceStatus.this.mItem.getType());
                    NewsfeedItem newsfeedItem = NewsfeedUserVoiceStatus.this.getItem();
                    // Like data comes from getItem() and is applied after the model is
                    // constructed.
                    voiceStatusCommentModel.setLikeData(newsfeedItem.getLikeCount(), newsfeedItem.isLiked(), newsfeedItem.getLikeGid(), newsfeedItem.getOwnerId(), newsfeedItem.getLikeFriends(), newsfeedItem.getLikeUserNames(), newsfeedItem.getLikeHeadUrls());
                    VoiceStatusCommentFragment.launch(VarComponent.getCurrentActivity(), voiceStatusCommentModel);
                }
            }
        };
        newsfeedHolder.bottomSplitLayout.setOnClickListener(onClickListener);
        newsfeedHolder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public final void onVoiceDownloadStarted(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("dbg, @onStartDownloadVoice, incCount=");
        sb.append(1);
        // The count update and the broadcast are posted to mHandler and run later on that
        // handler's thread. The server report below is sent right away, so the report and the
        // broadcast are not ordered relative to each other.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The count is changed before the broadcast is built, so the broadcast carries the
                // play count as it stands after updateVoicePlayCount(1).
                NewsfeedUserVoiceStatus.this.updateVoicePlayCount(1);
                // The broadcast carries the feed id and the new count, so any receiver registered
                // for this action can match the feed and update its displayed count.
                Intent intent = new Intent("UPDATE_FEED_VOICE_COUNT_ACTION");
                intent.putExtra("UPDATE_FEED_ID", NewsfeedUserVoiceStatus.this.mItem.getId());
                intent.putExtra("UPDATE_FEED_VOICE_COUNT", NewsfeedUserVoiceStatus.this.mItem.getVoicePlayCount());
                VarComponent.getCurrentActivity().sendBroadcast(intent);
            }
        });
        // Reports one play for this owner and voice; a null response is passed, so nothing here
        // handles the server's reply.
        ServiceProvider.reportVoicePlay(this.mItem.getOwnerId(), this.mItem.getVoiceId(), 1, null);
    }

    @Override
    protected final void bindActionListeners(NewsfeedHolder newsfeedHolder) {
        newsfeedHolder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mode differs from the share-photo card's mode only in its first flag, which
                // is false here; openMiniPublisher also receives true in this class instead of
                // false.
                MiniPublisherMode miniPublisherMode = new MiniPublisherMode(false, 100, false, true, null, false, -1, -1);
                openMiniPublisher(miniPublisherMode, true);
            }
        });
    }

    @Override
    public final void reportStatistics() {
        // Logs a fixed statistics code each time the method is called.
        Methods.logStatistics("10911");
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // The content is the item title parsed for links and emoticons; no description is used
        // here.
        return LinkAndEmotionParserUtil.getInstance().parseFullText(VarComponent.getAppContext(), this.mItem.getTitle());
    }

    @Override
    protected final void addDeleteAction() {
        // The delete action is added only when the item is the user's own and the item also
        // reports that it can be deleted.
        if (this.mItem.isFromSelf() && this.mItem.canDelete()) {
            this.mActionMap.put(NewsfeedEvent.ACTION_DELETE, getDeleteAction());
        }
    }
}
