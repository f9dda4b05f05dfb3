/*
 * Builds one newsfeed row for a user's batch of public photos, shown as a multi-image grid, and
 * supplies its click handlers, action-menu entries, share data, chat-history conversion and
 * comment sending. The constructor falls back to the attachment URLs when the item has no image
 * URLs. buildContent picks a caption and stores it in title, which hasValidTitle later reads, so
 * the delete and hide actions depend on buildContent having run first. onContentReady fills
 * mActionMap with labelled listeners, while most get…Listener methods build their listener once
 * and cache it in a field. checkEvent matches a fakeEvent to this event by type group or by any
 * shared image URL.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedContentRecommendFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.interaction.FeedSocialInteractionFragment;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareAlbumModel;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class NewsfeedUserPhotoPublicMore extends NewsfeedEvent {
    /**
     * Starts empty and is overwritten by buildContent, possibly with null; hasValidTitle tests
     * whatever value is current.
     */
    private String title = "";
    /**
     * Each listener field is filled lazily by its getter. The delete, source and photo fields stay
     * null while their conditions fail, and their getters retry on every call.
     */
    private View.OnClickListener moreClickListener;
    private View.OnClickListener deleteClickListener;
    private View.OnClickListener sourceClickListener;
    private View.OnClickListener shareAlbumClickListener;
    private View.OnClickListener favoriteAlbumClickListener;
    private View.OnClickListener saveImageClickListener;
    private View.OnClickListener removeImageClickListener;
    private View.OnClickListener photoClickListener;

    public NewsfeedUserPhotoPublicMore(NewsfeedItem newsfeedItem,
            MiniPublishFragment publishFragment) {
        super(newsfeedItem, publishFragment);
        // The row's grid shows the item's photos, its attachments.
        if (newsfeedItem.getImageUrls() == null) {
            newsfeedItem.setImageUrls(newsfeedItem.getAttachmentUrls());
        }
    }

    public int getCategory() {
        return 1;
    }


    @Override
    public NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.MULI_IMAGE;
    }

    /**
     * Sends the comment text carried in msg.obj, along with msg.arg1, against the feed's source id
     * and actor id. The comment extra is flagged when the related id is 0, and buildCommentParams
     * receives the same text.
     */
    @Override
    public void handleResponse(Message msg, INetResponse response, long currentTime) {
        ServiceProvider.sendFeedComment(mItem.getSourceId(), 0L,
                mItem.getActorId(), currentTime,
                (String) msg.obj, msg.arg1, response, false,
                Methods.buildCommentExtra(VarComponent.getTopActivity(), 0, mItem.getRelatedId() == 0,
                        mItem.getRelatedInfo()), buildCommentParams(this, (String) msg.obj));
    }

    /**
     * startShare receives this value from several listeners, so they pass 136 for supported types
     * and 8 otherwise; getToggleListener always passes 8 instead.
     */
    @Override
    public int getPriority() {
        if (isSupportedType()) {
            return 136;
        } else {
            return 8;
        }
    }

    /**
     * Fills the feed-talk part of the given history in place and returns the same object. Index 0
     * of the cover URLs and photo ids is read, so both arrays must hold at least one entry. The
     * display text is formatted with the album photo count.
     */
    @Override
    public MessageHistory convertHistory(MessageHistory messageHistory) {
        messageHistory.feedTalk.coverUrl = mItem.getCoverUrls()[0];
        messageHistory.feedTalk.photoId = String.valueOf(mItem.getPhotoIdArray()[0]);
        messageHistory.feedTalk.content = VarComponent.getActivityResources().getString(R.string.feedtalk_display_text_share_people_photo_album, new Object[]{mItem.getAlbumPhotoCount()});
        messageHistory.feedTalk.shareType = "0";
        return messageHistory;
    }

    /**
     * The model is stamped with the current time, titled with the actor name and owned by the
     * actor id. Its photo info carries every URL, id, width and height, but only the first
     * description, or null when there are none.
     */
    @Override
    public XiangModel getXiangModel() {
        String title = mItem.getActorName();
        long ownerId = mItem.getActorId();
        XiangPhotoInfo photoInfo = new XiangPhotoInfo(mItem.getImageUrlArray(), mItem.getPhotoIdArray(), mItem.getTitle(), mItem.getSourceId(), mItem.getPhotoDescriptions() != null ? mItem.getPhotoDescriptions()[0] : null, mItem.getPhotoWidths(), mItem.getPhotoHeights());
        return new XiangShareAlbumModel(System.currentTimeMillis(), title, ownerId, photoInfo, null);
    }

    /**
     * True only when the item asks for a title check and the caption stored by buildContent passes
     * isValidText. Before buildContent has run, the initial empty string is tested.
     */
    private boolean hasValidTitle() {
        if (!mItem.isTitleCheckNeeded()) {
            return false;
        }
        RichTextParser textParser = RichTextParser.getInstance();
        if (!RichTextParser.isValidText(title)) {
            return false;
        }
        return true;
    }

    /**
     * The summary comes from the extra span if it is non-empty, otherwise from the item's summary
     * span if non-empty, otherwise from a fixed string.
     */
    @Override
    public void fillShareModel(ShareModel shareModel) {
        super.fillShareModel(shareModel);
        SpannableStringBuilder shareContent = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(getExtraSpan()))
            shareContent = getExtraSpan();
        else if (!TextUtils.isEmpty(mItem.getSummarySpan()))
            shareContent = mItem.getSummarySpan();
        // Reaching this branch means neither span was assigned, so the append goes into the fresh
        // builder and never alters the item's own spans.
        if (TextUtils.isEmpty(shareContent)) {

            shareContent.append(RenrenApplication.getContext().getString(R.string.newsfeed_share_model_ding_photo_profile));
        }
        shareModel.summary = shareContent;
        int imageCount = mItem.getPhotoCount();
        // Falls back to the album count only when the photo count is zero, for example photo count
        // 0 and album count 12 gives 12.
        imageCount = imageCount == 0 ? mItem.getAlbumPhotoCount() : imageCount;
        shareModel.imageCount = imageCount;
    }

    @Override
    public boolean isShareable() {
        return true;
    }

    /**
     * A new listener is returned on each call. Taps are ignored while the row is expanded.
     * Otherwise the tapped view's bitmap is handed to the application for the viewer, and the
     * photos open for the origin user when that id is non-zero, else for the actor. The origin
     * name falls back the same way when empty, and viewing starts at the first photo id.
     */
    @Override
    public View.OnClickListener getContentListener() {
        return new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (mIsExpanded) {
                    return;
                }
                RenrenApplication mRenrenApplication = (RenrenApplication) VarComponent.getTopActivity()
                        .getApplication();
                mRenrenApplication.setBitmap(Methods
                        .getImageViewBitmap(v));
                RenrenPhotoActivity.showPhotos(
                        VarComponent.getTopActivity(),
                        mItem.getOriginUserId() != 0 ? mItem
                                .getOriginUserId()
                                : mItem.getActorId(),
                        TextUtils.isEmpty(mItem
                                .getOriginUserName()) ? mItem.getActorName()
                                : mItem.getOriginUserName(),
                        getItem().getSourceId(), getItem()
                        .getTitle(), getPhotoIds()[0],
                        0, v);

            }};
    }
    @Override
    protected void onContentReady() {
        // Computed once so that the hide and delete conditions below see the same caption result.
        final boolean hasValidTitle = hasValidTitle();
        mActionMap.put(RETRY_LABEL, getTopListener());
        mActionMap.put(UNFOLLOW_LABEL, createPublishListener(this));
        if (!isSupportedType()) {
            // MORE gets its own entry only for unsupported types.
            mActionMap.put(MORE_LABEL, createDefaultListener(mItem));
        }
        mActionMap.put(REPORT_LABEL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(), mItem.getActorId(), "收藏相册", "收藏");
            }
        });
        // 相册动态没配文作者可以屏蔽
        if (canReport() && !hasValidTitle
                && (mItem.getPageType() == 0
                || mPublishFragment instanceof NewsfeedContentRecommendFragment)) {
            // Uses the same rule as getPhotoListener, which builds an equivalent listener for the
            // row itself.
            mActionMap.put(HIDE_LABEL, createProfileListener(mItem.getActorId(),
                    mItem.getActorName()));
        }
        mActionMap.put(CANCEL_LABEL, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                NewsfeedImageHelper helper = NewsfeedImageHelper.getInstance();
                // The false flag is passed straight to openPhotoViewer, as in getNameListener.
                helper.openPhotoViewer(mItem,false);
            }

        });
        mActionMap.put(CONFIRM_LABEL, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Saves each image URL in order, one call per URL, like getBodyListener.
                String[] imageUrls = getImageUrls();
                for (int i = 0; i < imageUrls.length; i++) {
                    NewsfeedImageHelper.saveImage(imageUrls[i]);
                }
            }
        });
        // The arguments index the first photo id and the first description (null when there are no
        // descriptions), so the photo id array must be non-empty whenever forwarding is allowed.
        if (canForward(mItem)) {
            mActionMap.put(SHARE_LABEL, createClickListener(
                            2, mItem.getPhotoIdArray()[0], null,
                            getFirstImageUrl(),
                            mItem.getPhotoDescriptions() != null ? mItem.getPhotoDescriptions()[0] : null, null,
                            mItem.getActorId(), mItem.getActorName(), null));
        }
        // Uses the same rule as getHeaderListener, with the caption result computed above.
        if (mItem.deletable && mItem.isOwnFeed() && !hasValidTitle
                && (mItem.getPageType() == 0
                || mPublishFragment instanceof NewsfeedContentRecommendFragment)) {
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
        }
    }

    /**
     * Built once and reused, separate from the instance stored under UNFOLLOW_LABEL.
     */
    @Override
    public View.OnClickListener getMoreListener() {
        if (moreClickListener == null) {
            moreClickListener = createPublishListener(this);
        }
        return moreClickListener;
    }

    @Override
    public View.OnClickListener getFooterListener() {
        // A new listener is returned on each call. Ignored while expanded; otherwise opens the
        // interaction screen for this item's id.
        return new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (mIsExpanded) {
                    return;
                }
                FeedSocialInteractionFragment.start(
                        VarComponent.getFallbackActivity(),
                        mItem.getId(), mItem);


            }

        };
    }

    /**
     * The expand argument is not used. Only viewers other than the actor are checked. For example,
     * a viewer who is not the actor on an item with share privacy 0 gets the toast and no share,
     * while the actor always reaches startShare with priority 8.
     */
    @Override
    public View.OnClickListener getToggleListener(boolean expand) {
        return new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (Variables.user_id != mItem.getActorId()) {
                    if (mItem.getSharePrivacy() != 99) {
                        Methods.showToast(mPublishFragment.getResources()
                                .getString(
                                        R.string.newsfeed_share_toast_share),
                                false);
                        return;
                    }
                }
                startShare(VarComponent.getTopActivity(), 8,
                        mItem.getSourceId(), mItem.getActorId(), "分享相册", "分享");
            }

        };
    }

    /**
     * Built once; opens the photo viewer for the whole item.
     */
    @Override
    public View.OnClickListener getNameListener() {
        if (saveImageClickListener == null) {
            saveImageClickListener = new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    NewsfeedImageHelper helper = NewsfeedImageHelper.getInstance();
                    helper.openPhotoViewer(mItem,false);
                }

            };
        }
        return saveImageClickListener;
    }

    @Override
    public View.OnClickListener getHeaderListener() {
        // Built only once the ownership, deletability, caption and page conditions hold, otherwise
        // null is returned. Once built, the listener stays even if the caption later changes.
        if (deleteClickListener == null && mItem.deletable && mItem.isOwnFeed()
                && !hasValidTitle()
                && (mItem.getPageType() == 0
                || mPublishFragment instanceof NewsfeedContentRecommendFragment)) {
            deleteClickListener = createItemActionListener(mItem);
        }
        return deleteClickListener;
    }

    @Override
    public View.OnClickListener getTopListener() {

        // This cached listener is also stored under RETRY_LABEL by onContentReady.
        if (shareAlbumClickListener == null) {
            shareAlbumClickListener = new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Stops when checkBindPhone returns true, before any privacy check.
                    if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
                        return;
                    }
                    // Unlike getToggleListener, this check applies to the actor too.
                    if (mItem.getSharePrivacy() != 99) {
                        Methods.showToast(mPublishFragment.getResources()
                                .getString(
                                        R.string.newsfeed_share_toast_share),
                                false);
                        return;
                    }
                    startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(), mItem.getActorId(), "分享相册", "分享");
                }

            };
        }
        return shareAlbumClickListener;
    }

    @Override
    public View.OnClickListener getAvatarListener() {
        // Built once; starts the album share with the type-dependent priority.
        if (favoriteAlbumClickListener == null) {
            favoriteAlbumClickListener = new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(), mItem.getActorId(), "收藏相册", "收藏");
                }

            };
        }
        return favoriteAlbumClickListener;
    }

    @Override
    public View.OnClickListener getBottomListener() {
        // Stays null while forwarding is not allowed, and is built from the same arguments as the
        // SHARE_LABEL entry.
        if (photoClickListener == null && canForward(mItem)) {
            photoClickListener = createClickListener(
                            2, mItem.getPhotoIdArray()[0], null,
                            getFirstImageUrl(),
                            mItem.getPhotoDescriptions() != null ? mItem.getPhotoDescriptions()[0] : null, null,
                            mItem.getActorId(), mItem.getActorName(), null);
        }
        return photoClickListener;
    }

    @Override
    public View.OnClickListener getPhotoListener() {
        // Stays null until reporting is allowed, the caption is not valid and the page condition
        // holds, matching the HIDE_LABEL rule.
        if (sourceClickListener == null && canReport() && !hasValidTitle()
                && (mItem.getPageType() == 0
                || mPublishFragment instanceof NewsfeedContentRecommendFragment)) {
            sourceClickListener = createProfileListener(mItem.getActorId(),
                    mItem.getActorName());
        }
        return sourceClickListener;
    }
    @Override
    public View.OnClickListener getBodyListener() {
        // Built once; saves every image URL one after another.
        if (removeImageClickListener == null) {
            removeImageClickListener = new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    String[] imageUrls = getImageUrls();
                    for (int i = 0; i < imageUrls.length; i++) {
                        NewsfeedImageHelper.saveImage(imageUrls[i]);
                    }
                }
            };
        }
        return removeImageClickListener;
    }
    @Override
    public SpannableStringBuilder buildContent(){
        // The caption is the first photo description, or the second when the first is missing or
        // empty. For example, ["", "Beach"] yields "Beach", and a null array yields an empty
        // builder.
        SpannableStringBuilder imgTitle = new SpannableStringBuilder();
        String tmpTitle = null;
        if (mItem.getPhotoDescriptions() != null && mItem.getPhotoDescriptions().length > 0) {
            tmpTitle = mItem.getPhotoDescriptions()[0];
        }
        if (TextUtils.isEmpty(tmpTitle)) {
            if (mItem.getPhotoDescriptions() != null && mItem.getPhotoDescriptions().length > 1) {
                tmpTitle = mItem.getPhotoDescriptions()[1];
            }
        }
        // Stored even when null so that hasValidTitle reflects the latest build.
        title = tmpTitle;
        if (!TextUtils.isEmpty(tmpTitle)) {
            imgTitle.append(tmpTitle);
            RichTextParser textParser = RichTextParser.getInstance();

            // The plain text is replaced by the parser's rich-text result for this item.
            imgTitle = textParser.parseText(VarComponent.getFallbackActivity(),imgTitle.toString() ,mItem);
        }
        return imgTitle;

    }
    @Override
    protected boolean checkEvent(NewsfeedEvent fakeEvent) {
        // When the types differ, the result depends only on whether both belong to the same type
        // group; the log text built here is not emitted.
        if(getType() != fakeEvent.getType()){
            StringBuilder log = new StringBuilder();
            log.append(this.getClass().getSimpleName());
            log.append(" type match fail:");
            log.append("real type = ").append(getType()).append(",fake type = ").append(fakeEvent.getType());
            return  isSameTypeGroup(getType(), fakeEvent.getType());
        }
        String[] real = getImageUrls();
        String[] xiang = fakeEvent.getImageUrls();
        // Returns false if either side has no URL list.
        if (real == null || xiang == null) {
            StringBuilder log = new StringBuilder();
            log.append(this.getClass().getSimpleName());
            log.append(" urls match fail:");
            log.append(real == null ? "real urls == null," : ",");
            log.append(xiang == null ? "xiangUrls urls == null" : "");
            return false;
        }
        boolean isEqual = false;
        // Returns true at the first URL found on both sides. For example, real [a, b] and fake [c,
        // b] match at i = 1, j = 1; with no common URL it falls through to false.
        for (int i = 0; i < real.length; i++) {
            String realStr = real[i];
            for (int j = 0; j < xiang.length; j++) {
                String xiangStr = xiang[j];
                if (realStr.equals(xiangStr)) {
                    isEqual = true;
                    Methods.logInfo("FakeFeedMatcher", "equal4Xiang return : true");
                    return isEqual;
                }
            }
        }
        Methods.logInfo("FakeFeedMatcher", "equal4Xiang return : false  \u5176\u5b83\u539f\u56e0");
        return isEqual;
    }


    @Override
    protected final void bindViewBinder(NewsfeedViewBinder viewBinder) {
        // Sets action type 2 on the item before delegating to the refresh listener.
        viewBinder.commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItem.setActionType(2);
                getRefreshListener().onClick(v);
            }
        });
        viewBinder.hiddenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the same privacy rule as getTopListener, without the phone-binding
                // check.
                if (mItem.getSharePrivacy() != 99) {
                    Methods.showToast(mPublishFragment.getResources()
                            .getString(
                                    R.string.newsfeed_share_toast_share),
                            false);
                    return;
                }
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(), mItem.getActorId(), "分享相册", "分享");
            }
        });
    }

}
