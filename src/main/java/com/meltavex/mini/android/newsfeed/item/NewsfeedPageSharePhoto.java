/*
 * A newsfeed entry for a photo shared in single-page mode, built on NewsfeedEvent by overriding
 * its hooks. Content is the first photo caption, and isPhotoShare marks the entry for photo
 * handling. Two tap paths open different screens. The photo listener from getPhotoClickListener
 * and the first flip image store a bitmap of the tapped view on the application and open
 * RenrenPhotoActivity. Taps on the item view or the bottom split open SharePhotoCommentFragment.
 * Each path builds the same SharePhotoCommentModel from mItem plus like, share, reply, source-text
 * and tag data from getItem(), reading index 0 of the caption, large-URL and photo-id arrays.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.SharePhotoCommentModel;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangSharePhotoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVoiceInfo;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.SharePhotoCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

/**
 * 单页模式分享的照片
 */
public class NewsfeedPageSharePhoto extends NewsfeedEvent {
    /**
     * Created on the first getPhotoClickListener call and reused after that.
     */
    private View.OnClickListener clickListener;

    public NewsfeedPageSharePhoto(NewsfeedItem newsfeedItem, MiniPublishFragment mFragment) {
        super(newsfeedItem, mFragment);
    }

    @Override
    public final XiangModel buildXiangModel() {
        XiangSharePhotoModel xiangModel = null;
        // Album id and album owner go into the model unchanged, even when no image URLs exist.
        String albumId = mItem.getAlbumId();
        long ownerId = mItem.getAlbumOwnerId();
        String[] urls = getImageUrls();

        XiangVoiceInfo voiceInfo = null;
        XiangPhotoInfo photoInfo = null;
        // A voice id of 0 means no voice part, so voiceInfo stays null.
        if (mItem.getVoiceId() != 0) {
            // 语音
            voiceInfo = new XiangVoiceInfo(mItem.getVoiceId(), mItem.getTinyVoiceUrl(), mItem.getMiddleVoiceUrl(),
                    mItem.getLargeVoiceUrl(), mItem.getVoiceUrl(), mItem.getVoiceLength());
        }
        // Photo info is built only when URLs exist. Only the first caption is used, and a null
        // captions array gives a null caption rather than an error.
        if (urls != null) {
            photoInfo = new XiangPhotoInfo(urls, mItem.getPhotoIds(), mItem.getTitle(), mItem.getPhotoFullId(),
                    mItem.getPhotoCaptions() != null ? mItem.getPhotoCaptions()[0] : null,
                    mItem.getPhotoPosition(), mItem.getPhotoCount());
        }

        // The timestamp is the build time, and the fifth argument is passed as null.
        xiangModel = new XiangSharePhotoModel(System.currentTimeMillis(), albumId, ownerId,
                photoInfo, null, voiceInfo);
        return xiangModel;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder contentSpannable = new SpannableStringBuilder();
        // A null captions array or an empty first caption gives an empty builder. Only caption 0
        // is used even when several photos exist.
        if (mItem.getPhotoCaptions() != null && !TextUtils.isEmpty(mItem.getPhotoCaptions()[0])) {
            contentSpannable.append(mItem.getPhotoCaptions()[0]);
            // The caption is re-parsed from its string, and the parser's result replaces the
            // builder, so the returned object is the parsed one.
            contentSpannable = LinkAndEmotionParserUtil.getInstance().parseFullText(VarComponent.getAppContext(), contentSpannable.toString());
        }
        return contentSpannable;
    }

    @Override
    protected final SpannableStringBuilder buildPlaceholderText(Context context) {
        return new SpannableStringBuilder(context.getString(R.string.network_item_newsfeed_page_sharephoto));
    }

    @Override
    protected final void addDeleteAction() {
        // The delete action is added only for an owned, deletable item.
        if (mItem.isOwner()) {
            if (mItem.isDeletable()) {
                mActionMap.put(ACTION_DELETE, getDeleteAction());
            }
        }
    }

    @Override
    protected final boolean isPhotoShare() {
        return true;
    }

    @Override
    protected final boolean isDetailShown() {
        return true;
    }

    @Override
    protected final View.OnClickListener getPhotoClickListener() {
        // Built lazily, so repeated calls return one shared listener.
        if (clickListener == null) {
            clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isLocked()) {
                        ((RenrenApplication) VarComponent.getRootActivity().getApplication()).setBitmap(Methods.getViewBitmap(v));
                        // Index 0 of the caption, large-URL and photo-id arrays is read without a
                        // check, so a null or empty array throws here when the photo is tapped.
                        SharePhotoCommentModel model = new SharePhotoCommentModel(mItem.getFeedId(), mItem.getActorId(),
                                0, false, getActorName(), mItem.getActorHeadUrl(), mItem.getCommentCount(),
                                mItem.getTime(), 0, getTitleText().toString(), getDescriptionText().toString(),
                                mItem.getPhotoCaptions()[0], mItem.getLargeUrls()[0], mItem.getTitle(), mItem.getSourceId(), mItem.getOwnerId(),
                                mItem.getAlbumOwnerId(), mItem.getPhotoIds()[0], mItem.getPhotoFullId(), mItem.getImageWidth(), mItem.getImageHeight(), mItem.getLargeImageWidth(),
                                mItem.getLargeImageHeight(), mItem.getOriginOwnerId(), mItem.getOriginOwnerName(), 0, false,
                                mItem.getType(), mItem.getSourceType());
                        NewsfeedItem newsfeedItem = getItem();
                        model.setLikeInfo(newsfeedItem.getLikeCount(), newsfeedItem.isLiked(),
                                newsfeedItem.getLikeNames(), newsfeedItem.getSourceId(),
                                newsfeedItem.getLikeIds(), newsfeedItem.getLikeHeadUrls(),
                                newsfeedItem.getLikeKey());
                        // Share and reply counts, source text and tag ids are copied so the photo
                        // screen has the same data as the comment page.
                        model.setShareCount(newsfeedItem.getShareCount());
                        model.setReplyCount(newsfeedItem.getReplyCount());
                        model.setSourceText(newsfeedItem.getSourceText());
                        model.setTagIds(newsfeedItem.getTagIds());
                        // The viewer opens at the first photo id in the album owner's album; the
                        // tapped view and the model are passed along, with 0L, "" and 0 as fixed
                        // arguments.
                        RenrenPhotoActivity.show(VarComponent.getRootActivity(), mItem.getAlbumOwnerId(), mItem.getAlbumId(), 0L, "", mItem.getPhotoIds()[0], 0, v, model);
                    }
                }

            };
        }
        return clickListener;
    }

    @Override
    protected final void bindActionButtons(NewsfeedHolder holder) {
        holder.tagLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The type code 22 is passed as given, with a fixed title and label; no URL is
                // involved, unlike the link entry.
                shareContent(VarComponent.getRootActivity(), 22, mItem.getOwnerId(), mItem.getSourceId(), "分享照片", "分享");
            }
        });
        holder.playLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MiniPublisherMode mpm = new MiniPublisherMode(true, 100, false, true, null, false, -1, -1);
                showMiniPublisher(mpm, false);
            }
        });
    }

    @Override
    public final void bindViews(NewsfeedHolder holder, Context context) {
        super.bindViews(holder, context);
        // Set after super.bindViews so this colour overrides any colour applied there.
        holder.summaryText.setTextColor(defaultTextColor);
    }

    @Override
    public final void bindClickListeners(NewsfeedHolder holder) {
        // Only flip image 0 gets this listener. It does what getPhotoClickListener does but also
        // logs the click when the item asks for it.
        holder.flipImageLayout.setImageViewOnClickListener(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLocked()) {
                    if (mItem.needsClickLog()) {
                        StatisticsManager.logFeedClick();
                    }
                    ((RenrenApplication) VarComponent.getRootActivity().getApplication()).setBitmap(Methods.getViewBitmap(v));
                    SharePhotoCommentModel model = new SharePhotoCommentModel(mItem.getFeedId(), mItem.getActorId(),
                            0, false, getActorName(),
                            mItem.getActorHeadUrl(), mItem.getCommentCount(),
                            mItem.getTime(), 0,
                            getTitleText().toString(), getDescriptionText().toString(),
                            mItem.getPhotoCaptions()[0],
                            mItem.getLargeUrls()[0], mItem.getTitle(),
                            mItem.getSourceId(), mItem.getOwnerId(),
                            mItem.getAlbumOwnerId(), mItem.getPhotoIds()[0],
                            mItem.getPhotoFullId(),
                            mItem.getImageWidth(),
                            mItem.getImageHeight(),
                            mItem.getLargeImageWidth(), mItem.getLargeImageHeight(),
                            mItem.getOriginOwnerId(), mItem.getOriginOwnerName(),
                            0,
                            false, mItem.getType(),
                            mItem.getSourceType()
                    );

                    NewsfeedItem newsfeedItem = getItem();
                    model.setLikeInfo(newsfeedItem.getLikeCount(),
                            newsfeedItem.isLiked(),
                            newsfeedItem.getLikeNames(),
                            newsfeedItem.getSourceId(),
                            newsfeedItem.getLikeIds(),
                            newsfeedItem.getLikeHeadUrls(),
                            newsfeedItem.getLikeKey());
                    model.setShareCount(newsfeedItem.getShareCount());
                    model.setReplyCount(newsfeedItem.getReplyCount());
                    model.setSourceText(newsfeedItem.getSourceText());
                    model.setTagIds(newsfeedItem.getTagIds());
                    RenrenPhotoActivity.show(VarComponent.getRootActivity(),
                            mItem.getAlbumOwnerId(),
                            mItem.getAlbumId(),
                            0L,
                            "",
                            mItem.getPhotoIds()[0],
                            0,
                            v,
                            model);
                }
            }
        });

        // Same model as the photo path, but this path stores no bitmap and opens the comment
        // fragment instead of the photo viewer.
        View.OnClickListener commentOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLocked()) {
                    SharePhotoCommentModel model = new SharePhotoCommentModel(mItem.getFeedId(), mItem.getActorId(), 0, false, getActorName(), mItem.getActorHeadUrl(), mItem.getCommentCount(), mItem.getTime(), 0, getTitleText().toString(), getDescriptionText().toString(), mItem.getPhotoCaptions()[0], mItem.getLargeUrls()[0], mItem.getTitle(), mItem.getSourceId(), mItem.getOwnerId(), mItem.getAlbumOwnerId(), mItem.getPhotoIds()[0], mItem.getPhotoFullId(), mItem.getImageWidth(), mItem.getImageHeight(), mItem.getLargeImageWidth(), mItem.getLargeImageHeight(), mItem.getOriginOwnerId(), mItem.getOriginOwnerName(), 0, false, mItem.getType(), mItem.getSourceType());
                    NewsfeedItem newsfeedItem = getItem();
                    model.setLikeInfo(newsfeedItem.getLikeCount(), newsfeedItem.isLiked(), newsfeedItem.getLikeNames(), newsfeedItem.getSourceId(), newsfeedItem.getLikeIds(), newsfeedItem.getLikeHeadUrls(), newsfeedItem.getLikeKey());
                    model.setShareCount(newsfeedItem.getShareCount());
                    model.setReplyCount(newsfeedItem.getReplyCount());
                    model.setSourceText(newsfeedItem.getSourceText());
                    model.setTagIds(newsfeedItem.getTagIds());
                    SharePhotoCommentFragment.show(VarComponent.getRootActivity(), model);
                }
            }
        };

        // Bottom split and whole item view share one listener, so both open the same comment page.
        holder.bottomSplitLayout.setOnClickListener(commentOnClickListener);
        holder.itemView.setOnClickListener(commentOnClickListener);
    }

    @Override
    public final void sendServiceRequest(Message message, INetResponse iNetResponseCallback) {
        // The third client-info flag is true only when the item has no voice: voice id 0 gives
        // true, and voice id 5 gives false. message.obj must be a String for both casts.
        ServiceProvider.shareFeed(mItem.getSourceId(),
                mItem.getSourceId(),
                mItem.getOwnerId(),
                (String) message.obj,
                iNetResponseCallback,
                Methods.buildClientInfo(VarComponent.getRootActivity(), 0,
                        mItem.getVoiceId() == 0,
                        0), getForwardExtra((String) message.obj));

    }
}
