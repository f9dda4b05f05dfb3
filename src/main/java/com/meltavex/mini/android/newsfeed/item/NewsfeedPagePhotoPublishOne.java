/*
 * Adapts a page's single-photo newsfeed item, which may carry a voice clip, to the NewsfeedEvent
 * hooks. Comments are posted against the first photo id, and both sharing and the share model
 * always treat the item as one photo. As a VoiceStatusStatiticsListener it reacts when a voice
 * download starts. It posts a play-count increase and a broadcast to mHandler, and reports the
 * play to the server right away on the calling thread. Click listeners read the inherited mItem at
 * click time. The holder and photo listeners skip their work while isLocked() is true.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.PhotoCommentModel;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangSharePhotoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVoiceInfo;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

/**
 * The listener interface adds the voice callbacks onVoiceDownloadStart and recordVoiceStatistics
 * on top of the feed event hooks.
 */
public class NewsfeedPagePhotoPublishOne extends NewsfeedEvent implements VoiceStatusStatiticsListener {
    public NewsfeedPagePhotoPublishOne(NewsfeedItem paramNewsfeedItem, MiniPublishFragment paramMiniPublishFragment) {
        super(paramNewsfeedItem, paramMiniPublishFragment);
    }

    @Override
    public final XiangModel buildShareModel() {
        String userName = this.mItem.getUserName();
        long userId = this.mItem.getUserId();
        // The caption is the first description when the array is non-null. Image URLs, ids, title,
        // album id and sizes pass through unchanged.
        XiangPhotoInfo imageInfo = new XiangPhotoInfo(this.mItem.getImageUrls(), this.mItem.getPhotoIds(),
                this.mItem.getTitle(), this.mItem.getAlbumId(),
                this.mItem.getDescriptions() != null ? this.mItem.getDescriptions()[0] : null,
                this.mItem.getImageWidths(), this.mItem.getImageHeights());
        // Always a photo share, whatever the number of ids. Voice info is attached only when the
        // voice id is non-zero, so an item with voice id 0 shares a plain photo.
        return
                new XiangSharePhotoModel(System.currentTimeMillis(), userName, userId, imageInfo, null,
                        this.mItem.getVoiceId() != 0L ? new XiangVoiceInfo(this.mItem.getVoiceId(),
                                this.mItem.getVoiceUrl(),
                                this.mItem.getVoiceLength(),
                                this.mItem.getVoicePlayCount(),
                                this.mItem.getVoiceSize(),
                                this.mItem.getVoiceRate())
                                : null
                );
    }

    @Override
    public final void publishFeed(Message paramMessage, INetResponse paramINetResponse) {
        // The album id is 0 and the photo id is the first id, the reverse of the multi-photo item.
        // The voice length passed to the extra is fixed at 0 here, while the extra still records
        // whether the voice id is 0.
        ServiceProvider.addComment(0L, this.mItem.getPhotoIds()[0], this.mItem.getUserId(), 0L, (String) paramMessage.obj, paramMessage.arg1, paramINetResponse, false,
                Methods.buildCommentExtra(VarComponent.getCurrentActivity(), 0, this.mItem.getVoiceId() == 0L, 0),
                parseAtInfo((String) paramMessage.obj));
    }

    @Override
    public final void bindHolderClicks(NewsfeedHolder paramNewsfeedHolder) {
        // One listener instance serves both bottomSplitLayout and itemView. It logs a feed click
        // when the item asks for statistics, then opens the photo comment page.
        View.OnClickListener local1 = new View.OnClickListener() {
            public void onClick(View paramView) {
                if (!NewsfeedPagePhotoPublishOne.this.isLocked()) {
                    if (NewsfeedPagePhotoPublishOne.this.mItem.needsClickStatistics()) {
                        StatisticsManager.logFeedClick();
                    }
                    // The model takes the first photo id as its photo and also receives the full
                    // description and image arrays. The literal 0, false and null arguments are
                    // fixed for every click.
                    PhotoCommentModel localAlbumCommentModel = new PhotoCommentModel(NewsfeedPagePhotoPublishOne.this.mItem.getActorId(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getUserName(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getUserId(),
                            0, Boolean.valueOf(false), NewsfeedPagePhotoPublishOne.this.getCommentSource(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getHeadUrl(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getCommentCount(), NewsfeedPagePhotoPublishOne.this
                            .mItem.getPublishTime(), 0, NewsfeedPagePhotoPublishOne.this.mItem.getDescriptions(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getImageUrls(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getMainImageUrl(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getPhotoIds()[0], null,
                            NewsfeedPagePhotoPublishOne.this.mItem.getTitle(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getShareUserId(), NewsfeedPagePhotoPublishOne.this.mItem.getShareUserName(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getShareTitle(), NewsfeedPagePhotoPublishOne.this.mItem.getShareContent(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getShareSourceId(), NewsfeedPagePhotoPublishOne.this.mItem.getShareSourceType(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getAlbumId(),
                            false,
                            NewsfeedPagePhotoPublishOne.this.mItem.getType(),
                            NewsfeedPagePhotoPublishOne.this.mItem.getFromTag()
                    );


                    // Voice fields are copied in only when the item has a non-zero voice id and a
                    // non-null, non-empty voice URL. An item with an id but an empty URL opens
                    // without them.
                    if (NewsfeedPagePhotoPublishOne.this.mItem.getVoiceId() != 0L && NewsfeedPagePhotoPublishOne.this.mItem.getVoiceUrl() != null && !"".equals(NewsfeedPagePhotoPublishOne.this.mItem.getVoiceUrl())) {
                        localAlbumCommentModel.setPhotoInfo(
                                NewsfeedPagePhotoPublishOne.this.mItem.getVoiceId(),
                                NewsfeedPagePhotoPublishOne.this.mItem.getVoiceUrl(),
                                NewsfeedPagePhotoPublishOne.this.mItem.getVoiceLength(),
                                NewsfeedPagePhotoPublishOne.this.mItem.getVoicePlayCount(),
                                NewsfeedPagePhotoPublishOne.this.mItem.getVoiceSize(),
                                NewsfeedPagePhotoPublishOne.this.mItem.getVoiceRate());
                    }
                    // Like info and the remaining counters are copied from getItem() through
                    // setters after construction, before the page is shown.
                    NewsfeedItem localNewsfeedItem = NewsfeedPagePhotoPublishOne.this.getItem();
                    localAlbumCommentModel.setLikeInfo(localNewsfeedItem.getLikeGid(), localNewsfeedItem.isLiked(), localNewsfeedItem.getLikeHeadUrl(), localNewsfeedItem.getUserId(), localNewsfeedItem.getLikeNames(), localNewsfeedItem.getLikeUids(), localNewsfeedItem.getLikeUserCount());
                    localAlbumCommentModel.setPictureIndex(localNewsfeedItem.getLikeCount());
                    localAlbumCommentModel.setPictureCount(localNewsfeedItem.getReplyCount());
                    localAlbumCommentModel.setSummary(localNewsfeedItem.getExtraInfo());
                    localAlbumCommentModel.setTagIndexes(localNewsfeedItem.getTagPhotoIds());
                    // Opens the page on whatever activity is current at click time.
                    PhotoCommentFragment.show(VarComponent.getCurrentActivity(), localAlbumCommentModel);
                }
            }
        };
        paramNewsfeedHolder.bottomSplitLayout.setOnClickListener(local1);
        paramNewsfeedHolder.itemView.setOnClickListener(local1);
    }

    @Override
    public final void onVoiceDownloadStart(int paramInt){
        StringBuilder localStringBuilder = new StringBuilder("hzd, @onStartDownloadVoice, incCount=");
        localStringBuilder.append(1);
        // The increase and the broadcast run on mHandler's thread. The play count is read after
        // increaseVoicePlayCount, so receivers matching the feed id get the count as it stands
        // after that call.
        mHandler.post(new Runnable()
        {
            public void run() {
                NewsfeedPagePhotoPublishOne.this.increaseVoicePlayCount(1);
                Intent intent = new Intent("UPDATE_FEED_VOICE_COUNT_ACTION");
                intent.putExtra("UPDATE_FEED_ID", NewsfeedPagePhotoPublishOne.this.mItem.getId());
                intent.putExtra("UPDATE_FEED_VOICE_COUNT", NewsfeedPagePhotoPublishOne.this.mItem.getVoicePlayCount());
                VarComponent.getCurrentActivity().sendBroadcast(intent);
            }
        });
        // The server report runs immediately on the calling thread, without waiting for the posted
        // Runnable. It uses only the first voice owner id and is skipped when that array is null
        // or empty. The reported count is always 1 whatever paramInt holds.
        long[] arrayOfLong = mItem.getVoiceOwnerIds();
        if ((arrayOfLong != null) && (arrayOfLong.length > 0))
            ServiceProvider.reportVoicePlay(arrayOfLong[0], mItem.getVoiceId(), 1, null);
    }

    @Override
    protected final void bindActionClicks(NewsfeedHolder paramNewsfeedHolder){
        paramNewsfeedHolder.playLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                // A different fixed mode from the multi-photo item, shown with true as the second
                // argument. This listener has no isLocked() check.
                MiniPublisherMode localMiniPublisherMode = new MiniPublisherMode(false, 100, true, true, null, false, -1, -1);
                NewsfeedPagePhotoPublishOne.this.showMiniPublisher(localMiniPublisherMode, true);
            }
        });

        paramNewsfeedHolder.tagLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                // type 22 shares a single photo
                NewsfeedPagePhotoPublishOne.this.share(
                        VarComponent.getCurrentActivity(), 22,
                        NewsfeedPagePhotoPublishOne.this.mItem.getPhotoIds()[0],
                        NewsfeedPagePhotoPublishOne.this.mItem.getUserId(),
                        "分享照片", "分享");
            }
        });
    }

    @Override
    public final void recordVoiceStatistics(){
        // Logs one fixed statistics code, regardless of item state.
        Methods.logStatistics("10912");
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // Only the first description is used, with no fallback to a second one as in the
        // multi-photo item.
        String pagePhotosFeedInfo = this.mItem.getDescriptions()[0];
        SpannableStringBuilder pagePhotosFeedTitleStr = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(pagePhotosFeedInfo)){
            pagePhotosFeedTitleStr.append(pagePhotosFeedInfo);
            // The builder is replaced by the parser's result rather than appended to, so the
            // returned object is the parser's own builder.
            pagePhotosFeedTitleStr = LinkAndEmotionParserUtil.getInstance().parseFullText(VarComponent.getContext(), pagePhotosFeedTitleStr.toString());
        }
        // When the description is empty, the untouched empty builder is returned rather than null.
        return pagePhotosFeedTitleStr;

    }

    @Override
    protected final boolean isSupported(){
        return true;
    }

    @Override
    protected final View.OnClickListener getClickListener(){
        // A new listener is created on every call rather than cached, so each caller gets a
        // distinct instance.
        return  new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                if (!NewsfeedPagePhotoPublishOne.this.isLocked())
                {
                    ((RenrenApplication)VarComponent.getCurrentActivity().getApplication()).setBitmap(Methods.captureViewBitmap(paramView));
                    // Chooses the same fallbacks as the multi-photo item. A non-zero origin user
                    // id wins over the feed user id, and a non-empty origin name wins over the
                    // user name. The viewer starts at the first feed photo id.
                    RenrenPhotoActivity.show(VarComponent.getCurrentActivity(), NewsfeedPagePhotoPublishOne.this.mItem.getOriginUserId() != 0L ? NewsfeedPagePhotoPublishOne.this.mItem.getOriginUserId() : NewsfeedPagePhotoPublishOne.this.getFeedUserId(), TextUtils.isEmpty(NewsfeedPagePhotoPublishOne.this.mItem.getOriginUserName()) ? NewsfeedPagePhotoPublishOne.this.mItem.getUserName() : NewsfeedPagePhotoPublishOne.this.mItem.getOriginUserName(), NewsfeedPagePhotoPublishOne.this.getFeedAlbumId(), NewsfeedPagePhotoPublishOne.this.getTitle(), NewsfeedPagePhotoPublishOne.this.getFeedPhotoIds()[0], 0, NewsfeedPagePhotoPublishOne.this.mItem.getPhotoExtra(), paramView);
                }
            }
        };}

    @Override
    protected final void addDeleteAction(){
        // A delete action is added only when the feed is the user's own and is also marked
        // deletable.
        if ((this.mItem.isOwnFeed()) && (this.mItem.isDeletable())) {
            this.mActionMap.put(ACTION_DELETE, getDeleteAction());
        }
    }

    @Override
    protected final boolean hasFooter(){
        // Always shows the footer.
        return true ;
    }

}
