/*
 * Builds the feed-card behaviour for an item that shares a photo, drawing every value from the
 * shared item mItem held by the NewsfeedEvent base class. The overridden hooks supply the summary
 * and content text, decide whether two events are the same, build a model for the publishing flow,
 * send share requests and add a delete action only when allowed. Taps on the first image open a
 * photo viewer that carries a comment model. Taps on the card body or its bottom area open a
 * comment page instead. Every tap path first checks isLocked() and does nothing while the event is
 * locked.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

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
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedUserSharePagePhoto extends NewsfeedEvent {
    /**
     * Created on the first call to getPhotoClickListener and reused after that, so repeated calls
     * hand back the same listener instance.
     */
    private View.OnClickListener photoClickListener;

    public NewsfeedUserSharePagePhoto(NewsfeedItem newsfeedItem,MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem,miniPublishFragment);
    }

    @Override
    protected final SpannableStringBuilder buildSummaryText(Context context) {
        // The summary is a fixed string resource; no item data goes into it.
        SpannableStringBuilder topicSummaryText = new SpannableStringBuilder(context.getString(2131363207));
        return topicSummaryText;
    }

    @Override
    protected final boolean matchesEvent(NewsfeedEvent event) {
        // The checks run in a fixed order and the first mismatch returns false: type, then source
        // id, then sender id, then the photo id arrays, then the first photo id. For example, two
        // events with the same type and source id but different sender ids fail at the third
        // check.
        if (getType() != event.getType()) {
            StringBuilder sb = new StringBuilder();
            sb.append(getClass().getSimpleName());
            sb.append(" type match fail:real type = ");
            sb.append(getType());
            sb.append(",fake type = ");
            sb.append(event.getType());
            return false;
        } else if (this.mItem.getSourceId() != event.getItem().getSourceId()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(getClass().getSimpleName());
            sb2.append(" SourceId match fail:real SourceId = ");
            sb2.append(this.mItem.getSourceId());
            sb2.append(",fake SourceId = ");
            sb2.append(event.getItem().getSourceId());
            return false;
        } else if (this.mItem.getFromId() != event.getItem().getFromId()) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(getClass().getSimpleName());
            sb3.append(" FromId match fail:real FromId() = ");
            sb3.append(this.mItem.getFromId());
            sb3.append(",fake FromId() = ");
            sb3.append(event.getItem().getFromId());
            return false;
        } else if (getPhotoIds() == null || event.getPhotoIds() == null || getPhotoIds().length <= 0 || event.getPhotoIds().length <= 0) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(getClass().getSimpleName());
            sb4.append(" urls match fail: real MediaIdOfAttachement == ");
            sb4.append(getPhotoIds() == null ? "null," : getPhotoIds().length + ",");
            sb4.append(",fake MediaIdOfAttachement ==");
            sb4.append(event.getPhotoIds() == null ? "null" : Integer.valueOf(event.getPhotoIds().length));
            return false;
        } else if (getPhotoIds()[0] != event.getPhotoIds()[0]) {
            StringBuilder sb5 = new StringBuilder();
            sb5.append(getClass().getSimpleName());
            sb5.append(" url fail:real url = ");
            sb5.append(getPhotoIds()[0]);
            sb5.append(",fake url = ");
            sb5.append(event.getPhotoIds()[0]);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final XiangModel buildXiangModel() {
        // The model gets the current time, the sender's name and id, optional photo info and
        // optional voice info; the fourth argument is always null here.
        String lastName = this.mItem.getFromName();
        long lastId = this.mItem.getFromId();
        String[] bItem = getImageUrls();
        XiangVoiceInfo xiangVoiceInfo = null;
        // Voice info is attached only when the item has a non-zero voice id; otherwise it stays
        // null.
        if (this.mItem.getVoiceId() != 0L) {
            xiangVoiceInfo = new XiangVoiceInfo(this.mItem.getVoiceId(), this.mItem.getVoiceUrl(), this.mItem.getVoiceLength(), this.mItem.getVoicePlayCount(), this.mItem.getVoiceSize(), this.mItem.getVoiceRate());
        }
        // Photo info is built only when image URLs exist. Its description is the first entry of
        // the descriptions array, or null when that array is null.
        return new XiangSharePhotoModel(System.currentTimeMillis(), lastName, lastId, bItem != null ? new XiangPhotoInfo(bItem, this.mItem.getMediaIds(), this.mItem.getTitle(), this.mItem.getSourceId(), this.mItem.getDescriptions() != null ? this.mItem.getDescriptions()[0] : null, this.mItem.getPhotoWidth(), this.mItem.getPhotoHeight()) : null, null, xiangVoiceInfo);
    }

    @Override
    protected final boolean isRepostable() {
        return true;
    }

    @Override
    protected final View.OnClickListener getPhotoClickListener() {
        // Lazy creation: the listener is built once and then cached in the photoClickListener
        // field.
        if (this.photoClickListener == null) {
            this.photoClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NewsfeedUserSharePagePhoto.this.isLocked()) {
                        ((RenrenApplication) VarComponent.getCurrentActivity().getApplication()).setBitmap(Methods.getViewBitmap(v));
                        // The viewer opens on the first media id, so this path needs getMediaIds()
                        // to have at least one entry.
                        RenrenPhotoActivity.launch(VarComponent.getCurrentActivity(), NewsfeedUserSharePagePhoto.this.mItem.getFromId(), NewsfeedUserSharePagePhoto.this.mItem.getFromName(), 0L, "", NewsfeedUserSharePagePhoto.this.mItem.getMediaIds()[0], 0, v);
                    }
                }
            };
        }
        return this.photoClickListener;
    }

    @Override
    protected final void addDeleteAction() {
        // The delete action is added only when the item is the user's own and the item also
        // reports that it can be deleted; if either test fails, no delete entry is added.
        if (this.mItem.isFromSelf() && this.mItem.canDelete()) {
            this.mActionMap.put(NewsfeedEvent.ACTION_DELETE, getDeleteAction());
        }
    }

    @Override
    public final void sendShareRequest(Message msg, INetResponse response) {
        // The owner id fills both of the first two arguments. The comment text is read from
        // msg.obj as a String and is reused to build the extra parameters. The request-extra flag
        // is true only when the item has no voice.
        ServiceProvider.shareFeed(this.mItem.getOwnerId(), this.mItem.getOwnerId(), this.mItem.getResourceId(), (String) msg.obj, response, Methods.buildRequestExtra(VarComponent.getCurrentActivity(), 0, this.mItem.getVoiceId() == 0L, 0), buildExtraParams((String) msg.obj));
    }

    @Override
    public final void setupClickListeners(final NewsfeedHolder holder) {
        // This listener is bound only to image slot 0 of the flip layout.
        holder.flipImageLayout.setImageViewOnClickListener(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NewsfeedUserSharePagePhoto.this.isLocked()) {
                    ((RenrenApplication) VarComponent.getCurrentActivity().getApplication()).setBitmap(Methods.getViewBitmap(v));
                    // The model mixes raw item fields with text rendered by this event. It reads
                    // index 0 of the descriptions, image URL and media id arrays, so all three
                    // must be non-empty.
                    SharePhotoCommentModel sharePhotoCommentModel = new SharePhotoCommentModel(NewsfeedUserSharePagePhoto.this.mItem.getHeadUrl(), NewsfeedUserSharePagePhoto.this.mItem.getUserName(), 0, false, NewsfeedUserSharePagePhoto.this.getActorName(), NewsfeedUserSharePagePhoto.this.mItem.getTime(), NewsfeedUserSharePagePhoto.this.mItem.getCommentCount(), NewsfeedUserSharePagePhoto.this.mItem.getPrivacyLevel(), 0, NewsfeedUserSharePagePhoto.this.getContentText().toString(), NewsfeedUserSharePagePhoto.this.getDescriptionText().toString(), NewsfeedUserSharePagePhoto.this.mItem.getDescriptions()[0], NewsfeedUserSharePagePhoto.this.mItem.getImageUrls()[0], NewsfeedUserSharePagePhoto.this.mItem.getTitle(), NewsfeedUserSharePagePhoto.this.mItem.getOwnerId(), NewsfeedUserSharePagePhoto.this.mItem.getResourceId(), NewsfeedUserSharePagePhoto.this.mItem.getFromId(), NewsfeedUserSharePagePhoto.this.mItem.getMediaIds()[0], NewsfeedUserSharePagePhoto.this.mItem.getSourceId(), NewsfeedUserSharePagePhoto.this.mItem.getOriginOwnerId(), NewsfeedUserSharePagePhoto.this.mItem.getOriginOwnerName(), NewsfeedUserSharePagePhoto.this.mItem.getOriginTitle(), NewsfeedUserSharePagePhoto.this.mItem.getOriginDescription(), NewsfeedUserSharePagePhoto.this.mItem.getOriginImageUrl(), NewsfeedUserSharePagePhoto.this.mItem.getOriginCommentCount(), 0, false, NewsfeedUserSharePagePhoto.this.mItem.getType(), NewsfeedUserSharePagePhoto.this.mItem.getExtraData());
                    NewsfeedItem newsfeedItem = NewsfeedUserSharePagePhoto.this.getItem();
                    // Like, share, reply, source-text and tag data are read from getItem() and
                    // copied onto the model after it is constructed.
                    sharePhotoCommentModel.setLikeData(newsfeedItem.getLikeCount(), newsfeedItem.isLiked(), newsfeedItem.getLikeGid(), newsfeedItem.getOwnerId(), newsfeedItem.getLikeFriends(), newsfeedItem.getLikeUserNames(), newsfeedItem.getLikeHeadUrls());
                    sharePhotoCommentModel.setShareCount(newsfeedItem.getShareCount());
                    sharePhotoCommentModel.setCommentCount(newsfeedItem.getReplyCount());
                    sharePhotoCommentModel.setSourceText(newsfeedItem.getSourceText());
                    sharePhotoCommentModel.setTagIds(newsfeedItem.getTagIds());
                    // Same launch as the photo listener above, but this one also passes the
                    // comment model to the viewer.
                    RenrenPhotoActivity.launch(VarComponent.getCurrentActivity(), NewsfeedUserSharePagePhoto.this.mItem.getFromId(), NewsfeedUserSharePagePhoto.this.mItem.getFromName(), 0L, "", NewsfeedUserSharePagePhoto.this.mItem.getMediaIds()[0], 0, v, sharePhotoCommentModel);
                }
            }
        });
        // A single listener instance serves both the bottom area and the whole item view, so both
        // open the same comment page.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NewsfeedUserSharePagePhoto.this.isLocked()) {
                    SharePhotoCommentModel sharePhotoCommentModel = new SharePhotoCommentModel(NewsfeedUserSharePagePhoto.this.mItem.getHeadUrl(), NewsfeedUserSharePagePhoto.this.mItem.getUserName(), 0, false, NewsfeedUserSharePagePhoto.this.getActorName(), NewsfeedUserSharePagePhoto.this.mItem.getTime(), NewsfeedUserSharePagePhoto.this.mItem.getCommentCount(), NewsfeedUserSharePagePhoto.this.mItem.getPrivacyLevel(), 0, NewsfeedUserSharePagePhoto.this.getContentText().toString(), NewsfeedUserSharePagePhoto.this.getDescriptionText().toString(), NewsfeedUserSharePagePhoto.this.mItem.getDescriptions()[0], NewsfeedUserSharePagePhoto.this.mItem.getImageUrls()[0], NewsfeedUserSharePagePhoto.this.mItem.getTitle(), NewsfeedUserSharePagePhoto.this.mItem.getOwnerId(), NewsfeedUserSharePagePhoto.this.mItem.getResourceId(), NewsfeedUserSharePagePhoto.this.mItem.getFromId(), NewsfeedUserSharePagePhoto.this.mItem.getMediaIds()[0], NewsfeedUserSharePagePhoto.this.mItem.getSourceId(), NewsfeedUserSharePagePhoto.this.mItem.getOriginOwnerId(), NewsfeedUserSharePagePhoto.this.mItem.getOriginOwnerName(), NewsfeedUserSharePagePhoto.this.mItem.getOriginTitle(), NewsfeedUserSharePagePhoto.this.mItem.getOriginDescription(), NewsfeedUserSharePagePhoto.this.mItem.getOriginImageUrl(), NewsfeedUserSharePagePhoto.this.mItem.getOriginCommentCount(), 0, false, NewsfeedUserSharePagePhoto.this.mItem.getType(), NewsfeedUserSharePagePhoto.this.mItem.getExtraData());
                    // Voice page info is attached only when all three conditions hold: the voice
                    // id is non-zero, the voice URL is non-null, and the URL is non-empty.
                    if (NewsfeedUserSharePagePhoto.this.mItem.getVoiceId() != 0L && NewsfeedUserSharePagePhoto.this.mItem.getVoiceUrl() != null && !"".equals(NewsfeedUserSharePagePhoto.this.mItem.getVoiceUrl())) {
                        sharePhotoCommentModel.setPageInfo(NewsfeedUserSharePagePhoto.this.mItem.getVoiceId(), NewsfeedUserSharePagePhoto.this.mItem.getVoiceUrl(), NewsfeedUserSharePagePhoto.this.mItem.getVoiceLength(), NewsfeedUserSharePagePhoto.this.mItem.getVoicePlayCount(), NewsfeedUserSharePagePhoto.this.mItem.getVoiceSize(), NewsfeedUserSharePagePhoto.this.mItem.getVoiceRate());
                    }
                    NewsfeedItem newsfeedItem = NewsfeedUserSharePagePhoto.this.getItem();
                    sharePhotoCommentModel.setLikeData(newsfeedItem.getLikeCount(), newsfeedItem.isLiked(), newsfeedItem.getLikeGid(), newsfeedItem.getOwnerId(), newsfeedItem.getLikeFriends(), newsfeedItem.getLikeUserNames(), newsfeedItem.getLikeHeadUrls());
                    sharePhotoCommentModel.setShareCount(newsfeedItem.getShareCount());
                    sharePhotoCommentModel.setCommentCount(newsfeedItem.getReplyCount());
                    sharePhotoCommentModel.setSourceText(newsfeedItem.getSourceText());
                    sharePhotoCommentModel.setTagIds(newsfeedItem.getTagIds());
                    // Unlike the image tap, this path opens the comment fragment rather than the
                    // photo viewer, and it stores no bitmap first.
                    SharePhotoCommentFragment.launch(VarComponent.getCurrentActivity(), sharePhotoCommentModel);
                }
            }
        };
        holder.bottomSplitLayout.setOnClickListener(onClickListener);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    protected final void bindActionListeners(final NewsfeedHolder holder) {
        holder.tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an entry using the fixed code 22 together with the item's resource and
                // owner ids and two fixed labels.
                newsfeedItemToLaunchEntry(VarComponent.getCurrentActivity(), 22, NewsfeedUserSharePagePhoto.this.mItem.getResourceId(), NewsfeedUserSharePagePhoto.this.mItem.getOwnerId(), "分享照片", "分享");
            }
        });
        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode's first flag is true here; the voice-status card builds the same mode
                // with that flag set to false.
                MiniPublisherMode miniPublisherMode = new MiniPublisherMode(true, 100, false, true, null, false, -1, -1);
                openMiniPublisher(miniPublisherMode, false);
            }
        });
    }

    @Override
    public final void applyHolderStyle(NewsfeedHolder holder, Context context) {
        // The base style is applied first, so the summary colour set next replaces whatever colour
        // the base style chose.
        super.applyHolderStyle(holder, context);
        holder.summaryText.setTextColor(summaryTextColor);
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder title = new SpannableStringBuilder();
        // Only the first description is used. An empty or null first entry gives an empty builder;
        // otherwise the text is parsed for links and emoticons. The descriptions array itself must
        // hold at least one entry.
        if (!TextUtils.isEmpty(this.mItem.getDescriptions()[0])) {
            title.append(this.mItem.getDescriptions()[0]);
            title = LinkAndEmotionParserUtil.getInstance().parseFullText(VarComponent.getAppContext(), title.toString());
        }
        return title;
    }
}
