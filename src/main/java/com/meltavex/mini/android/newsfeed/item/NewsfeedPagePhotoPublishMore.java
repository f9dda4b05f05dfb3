/*
 * Adapts a page's multi-photo newsfeed item to the NewsfeedEvent hooks: it builds the share model,
 * posts comments against the album, renders the description text and wires click listeners onto
 * the holder's views. The share and comment paths branch on how many photo ids the item holds.
 * More than one id becomes an album share, and otherwise a single-photo share that may carry voice
 * data. Each listener reads the inherited mItem at click time rather than copying values at bind
 * time, so later changes to the item show up in what the listener opens. The holder, play and
 * photo listeners return early while isLocked() is true, but the tagLayout share listener does not
 * check it.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.AlbumCommentModel;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareAlbumModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangSharePhotoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVoiceInfo;
import com.meltavex.mini.android.photo.AlbumCommentFragment;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedPagePhotoPublishMore extends NewsfeedEvent {
    /**
     * Created lazily by getClickListener and then reused, so every call after the first returns
     * the same listener instance.
     */
    private View.OnClickListener clickListener;

    public NewsfeedPagePhotoPublishMore(NewsfeedItem paramNewsfeedItem, MiniPublishFragment paramMiniPublishFragment) {
        super(paramNewsfeedItem, paramMiniPublishFragment);
    }

    @Override
    public final XiangModel buildShareModel() {
        String userName = this.mItem.getUserName();
        long userId = this.mItem.getUserId();
        // The caption is the first description when the descriptions array is non-null, and null
        // otherwise. Widths and heights pass through unchanged.
        XiangPhotoInfo imageInfo = new XiangPhotoInfo(this.mItem.getImageUrls(), this.mItem.getPhotoIds(),
                this.mItem.getTitle(), this.mItem.getAlbumId(),
                this.mItem.getDescriptions() != null ? this.mItem.getDescriptions()[0] : null,
                this.mItem.getImageWidths(), this.mItem.getImageHeights());
        // The photo count picks the model. For example, ids {5, 6} give an album share with no
        // voice, while ids {5} give a photo share that gets a XiangVoiceInfo only when the voice
        // id is non-zero. Both models are stamped with the current time.
        return
                this.mItem.getPhotoIds().length > 1 ? new XiangShareAlbumModel(System.currentTimeMillis(), userName, userId, imageInfo, null)
                        : new XiangSharePhotoModel(System.currentTimeMillis(), userName, userId, imageInfo, null,
                                this.mItem.getVoiceId() != 0L ? new XiangVoiceInfo(this.mItem.getVoiceId(),this.mItem.getVoiceUrl(), this.mItem.getVoiceLength(), this.mItem.getVoicePlayCount(),this.mItem.getVoiceSize(), this.mItem.getVoiceRate())
                                        :null
                );
    }

    @Override
    public final void publishFeed(Message paramMessage, INetResponse paramINetResponse) {
        // The comment targets the album id with photo id 0. The text comes from msg.obj and is
        // also parsed for @ mentions, and arg1 is passed through unchanged. The extra records
        // whether the item has no voice (voice id 0) together with the voice length.
        ServiceProvider.addComment(this.mItem.getAlbumId(), 0L, this.mItem.getUserId(), 0L, (String) paramMessage.obj, paramMessage.arg1,
                paramINetResponse, false,
                Methods.buildCommentExtra(VarComponent.getCurrentActivity(), 0, this.mItem.getVoiceId() == 0L,
                        this.mItem.getVoiceLength()),
                parseAtInfo((String) paramMessage.obj));
    }

    @Override
    public final void bindHolderClicks(NewsfeedHolder paramNewsfeedHolder) {
        // One listener instance is set on both bottomSplitLayout and itemView, so tapping either
        // opens the same album comment page.
        View.OnClickListener local1 = new View.OnClickListener() {
            public void onClick(View paramView) {
                if (!NewsfeedPagePhotoPublishMore.this.isLocked()) {
                    if (NewsfeedPagePhotoPublishMore.this.mItem.needsClickStatistics()) {
                        StatisticsManager.logFeedClick();
                    }
                    // Built from the item's current fields each time the listener fires. The
                    // literal 0, false and null arguments are fixed for every click.
                    AlbumCommentModel localAlbumCommentModel = new AlbumCommentModel(NewsfeedPagePhotoPublishMore.this.mItem.getActorId(),
                            NewsfeedPagePhotoPublishMore.this.mItem.getUserName(), 0, Boolean.valueOf(false),
                            NewsfeedPagePhotoPublishMore.this.getCommentSource(), NewsfeedPagePhotoPublishMore.this.mItem.getHeadUrl(),
                            NewsfeedPagePhotoPublishMore.this.mItem.getCommentCount(), NewsfeedPagePhotoPublishMore.this.mItem
                            .getPublishTime(), 0, NewsfeedPagePhotoPublishMore.this.mItem.getTitle(), NewsfeedPagePhotoPublishMore.this
                            .mItem.getImageUrls(), NewsfeedPagePhotoPublishMore.this.mItem.getDescriptions(), NewsfeedPagePhotoPublishMore.this.mItem.getAlbumPhotoCount(),
                            NewsfeedPagePhotoPublishMore.this.mItem.getShareUserId(), NewsfeedPagePhotoPublishMore.this.mItem.getShareUserName(),
                            NewsfeedPagePhotoPublishMore.this.mItem.getShareTitle(), NewsfeedPagePhotoPublishMore.this.mItem.getShareContent(),
                            NewsfeedPagePhotoPublishMore.this.mItem.getShareSourceId(), NewsfeedPagePhotoPublishMore.this.mItem.getShareSourceType(),
                            NewsfeedPagePhotoPublishMore.this.mItem.getUserId(), NewsfeedPagePhotoPublishMore.this.mItem.getAlbumId(), null,
                            NewsfeedPagePhotoPublishMore.this.mItem.getPhotoIds(), NewsfeedPagePhotoPublishMore.this.mItem.getLargeImageUrls(),
                            false, NewsfeedPagePhotoPublishMore.this.mItem.getType(),
                            NewsfeedPagePhotoPublishMore.this.mItem.getImageWidths(), NewsfeedPagePhotoPublishMore.this.mItem.getImageHeights(),
                            NewsfeedPagePhotoPublishMore.this.mItem.getFromTag());
                    // After construction, like info, counts, extra info and tag photo ids are
                    // copied from getItem() through setters. The comment count set here is the
                    // item's reply count.
                    NewsfeedItem localNewsfeedItem = NewsfeedPagePhotoPublishMore.this.getItem();
                    localAlbumCommentModel.setLikeInfo(localNewsfeedItem.getLikeGid(), localNewsfeedItem.isLiked(), localNewsfeedItem.getLikeHeadUrl(), localNewsfeedItem.getUserId(), localNewsfeedItem.getLikeNames(),localNewsfeedItem.getLikeUids(), localNewsfeedItem.getLikeUserCount());
                    localAlbumCommentModel.setLikeCount(localNewsfeedItem.getLikeCount());
                    localAlbumCommentModel.setCommentCount(localNewsfeedItem.getReplyCount());
                    localAlbumCommentModel.setExtra(localNewsfeedItem.getExtraInfo());
                    localAlbumCommentModel.setPhotoIds(localNewsfeedItem.getTagPhotoIds());
                    // Opens the comment page on whatever activity is current when the click
                    // happens, not the one that was current at bind time.
                    AlbumCommentFragment.show(VarComponent.getCurrentActivity(), localAlbumCommentModel);
                }
            }
        };
        paramNewsfeedHolder.bottomSplitLayout.setOnClickListener(local1);
        paramNewsfeedHolder.itemView.setOnClickListener(local1);
    }

    @Override
    protected final void bindActionClicks(NewsfeedHolder paramNewsfeedHolder){
        paramNewsfeedHolder.playLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                if (NewsfeedPagePhotoPublishMore.this.isLocked()) {
                    return;
                }
                // Fixed publisher mode. The false passed to showMiniPublisher is the one
                // difference from the single-photo item, which passes true.
                MiniPublisherMode localMiniPublisherMode = new MiniPublisherMode(true, 100, false, true, null, false, -1, -1);
                NewsfeedPagePhotoPublishMore.this.showMiniPublisher(localMiniPublisherMode, false);
            }
        });

        paramNewsfeedHolder.tagLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                // type 22 shares a single photo, type 136 shares the whole album
                if (NewsfeedPagePhotoPublishMore.this.mItem.getPhotoIds().length < 2){
                    // Reached when fewer than two ids exist, and shares the photo id at index 0
                    // under a string resource label.
                    NewsfeedPagePhotoPublishMore.this.share(
                            VarComponent.getCurrentActivity(), 22,
                            NewsfeedPagePhotoPublishMore.this.mItem.getPhotoIds()[0],
                            NewsfeedPagePhotoPublishMore.this.mItem.getUserId(),
                            RenrenApplication.getInstance().getResources().getString(R.string.share_selected_pics), "分享");
                }else{
                    // Two or more ids share the album id instead of any single photo.
                    NewsfeedPagePhotoPublishMore.this.share(
                            VarComponent.getCurrentActivity(), 136,
                            NewsfeedPagePhotoPublishMore.this.mItem.getAlbumId(),
                            NewsfeedPagePhotoPublishMore.this.mItem.getUserId(),
                            RenrenApplication.getInstance().getResources().getString(R.string.share_selected_albums), "分享");
                }
            }
        });

    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // Falls back to the second description only when the first is empty and a second one
        // exists. For example, {"", "Trip"} yields "Trip", while {""} leaves the text empty.
        String pagePhotosFeedInfo = this.mItem.getDescriptions()[0];
        if (TextUtils.isEmpty(pagePhotosFeedInfo) && this.mItem.getDescriptions().length > 1){
            pagePhotosFeedInfo = this.mItem.getDescriptions()[1];
        }
        // Empty text yields an empty builder rather than null, so callers can append to or display
        // the result directly.
        SpannableStringBuilder pagePhotosFeedTitleStr = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(pagePhotosFeedInfo)){
            // The parser turns the raw description into a span-bearing builder, and its result is
            // appended into the fresh builder.
            pagePhotosFeedTitleStr.append(LinkAndEmotionParserUtil.getInstance().parseFullText(VarComponent.getContext(), pagePhotosFeedInfo));
        }
        return pagePhotosFeedTitleStr;

    }

    @Override
    protected final boolean isSupported(){
        // Unconditionally reports support, so this item type is never filtered out by that check.
        return true;
        }

    @Override
    protected final View.OnClickListener getClickListener(){
        // The listener is built once and cached in clickListener, so repeated calls return the
        // same instance.
        if (this.clickListener == null) {
            this.clickListener = new View.OnClickListener() {
                public void onClick(View paramView) {
                    if (!NewsfeedPagePhotoPublishMore.this.isLocked()) {
                        ((RenrenApplication) VarComponent.getCurrentActivity().getApplication()).setBitmap(Methods.captureViewBitmap(paramView));
                        // Uses the origin user id when it is non-zero, and otherwise the feed user
                        // id. Uses the origin user name when it is non-empty, and otherwise the
                        // item's user name. The viewer opens at the first feed photo id with index
                        // 0.
                        RenrenPhotoActivity.show(VarComponent.getCurrentActivity(), NewsfeedPagePhotoPublishMore.this.mItem.getOriginUserId() != 0L ? NewsfeedPagePhotoPublishMore.this.mItem.getOriginUserId() : NewsfeedPagePhotoPublishMore.this.getFeedUserId(), TextUtils.isEmpty(NewsfeedPagePhotoPublishMore.this.mItem.getOriginUserName()) ? NewsfeedPagePhotoPublishMore.this.mItem.getUserName() : NewsfeedPagePhotoPublishMore.this.mItem.getOriginUserName(), NewsfeedPagePhotoPublishMore.this.getFeedAlbumId(), NewsfeedPagePhotoPublishMore.this.getTitle(), NewsfeedPagePhotoPublishMore.this.getFeedPhotoIds()[0], 0, NewsfeedPagePhotoPublishMore.this.mItem.getPhotoExtra(), paramView);
                    }
                }
            };
        }

        return this.clickListener;
    }

    @Override
    protected final void addDeleteAction(){
        // A delete action is added only when the feed is the user's own and is also marked
        // deletable. Otherwise the action map is left untouched.
        if ((this.mItem.isOwnFeed()) && (this.mItem.isDeletable())) {
            this.mActionMap.put(ACTION_DELETE, getDeleteAction());
        }
    }

    @Override
    protected final boolean hasFooter(){
        // Always shows the footer for this item type.
        return true;
    }
}
