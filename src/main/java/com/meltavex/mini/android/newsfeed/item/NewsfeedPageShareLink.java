/*
 * A newsfeed entry for a web link shared in single-page mode, built on NewsfeedEvent by overriding
 * its hooks. bindViews fills the attachment area with the optional content text, the first image
 * unless the image mode is 1, and the attach title. The listener from getClickListener opens the
 * link's URL in a browser, while taps on the item view or the bottom split open
 * ShareLinkCommentFragment with a model copied from the item. Like, comment and forward are
 * switched off; the tag layout starts a link share and the play layout opens the mini publisher.
 * sendServiceRequest shares the feed with the text carried in message.obj.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.ShareLinkCommentModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsFeedImageController;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareLinkModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

/**
 * 单页模式分享的网页链接
 */
public class NewsfeedPageShareLink extends NewsfeedEvent {
    /**
     * Built at most once, on the first getClickListener call, and then reused as clickListener.
     */
    private View.OnClickListener defaultClickListener;
    /**
     * Listener handed out by getClickListener; once set, later calls return the same instance and
     * never rebuild it.
     */
    private View.OnClickListener clickListener;

    public NewsfeedPageShareLink(NewsfeedItem newsfeedItem, MiniPublishFragment mFragment) {
        super(newsfeedItem, mFragment);
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // Only the item title becomes the content; LinkAndEmotionParserUtil turns its links and
        // emoticons into spans, using the app context rather than a view's context.
        spannable.append(LinkAndEmotionParserUtil.getInstance().parseFullText(VarComponent.getAppContext(),mItem.getTitle()));
        return spannable;
    }

    @Override
    protected final SpannableStringBuilder buildPlaceholderText(Context context) {
        // Placeholder is a fixed string resource, with nothing taken from the item.
        return new SpannableStringBuilder(context.getString(R.string.network_item_newsfeed_page_sharelink));
    }

    @Override
    protected final void addDeleteAction() {
        // The delete action is added only when the item is both owned and deletable; otherwise
        // mActionMap is left as it is.
        if(mItem.isOwner()){
            if(mItem.isDeletable()){
                mActionMap.put(ACTION_DELETE, getDeleteAction());
            }
        }
    }


    @Override
    protected final boolean isDetailShown() {
        return true;
    }

    @Override
    protected final View.OnClickListener getClickListener() {
        // The first call builds the default listener and stores it in clickListener, so every
        // later call returns that same object.
        if (clickListener == null) {
            if (defaultClickListener == null) {
                defaultClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // While the entry is locked, a tap does nothing.
                        if (!isLocked()) {
                            // 启动浏览器,打开URL;
                            Methods.openUrlInBrowser(mItem.getUrl(), VarComponent.getRootActivity());
                        }
                    }
                };
            }

            clickListener = defaultClickListener;
        }
        return clickListener;

    }

    /**
     * This entry reports like, comment and forward all as unsupported.
     */
    @Override
    public final boolean supportsLike() {
        return false;
    }

    @Override
    public final boolean supportsComment() {
        return false;
    }

    @Override
    public final boolean supportsForward() {
        return false;
    }

    @Override
    public final XiangModel buildXiangModel() {
        XiangShareLinkModel xiangShareLinkModel = null;
        XiangPhotoInfo photoInfo = null;
        // A null array leaves photoInfo null, so the model has no image part; an empty but
        // non-null array still builds a XiangPhotoInfo.
        String[] urls = getImageUrls();
        if (urls != null) {
            photoInfo = new XiangPhotoInfo(urls);
        }
        // The timestamp is the moment this model is built, not the item's time, and the second
        // argument is passed as null.
        xiangShareLinkModel = new XiangShareLinkModel(System.currentTimeMillis(), null, mItem.getTitle(), mItem.getDescription(), mItem.getUrl(), photoInfo);
        return xiangShareLinkModel;
    }

    @Override
    protected final void bindActionButtons(NewsfeedHolder holder) {
        holder.tagLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The type code 21 is passed as given, with the owner, source id, URL and a fixed
                // label.
                shareLinkContent(VarComponent.getRootActivity(), 21, mItem.getOwnerId(), mItem.getSourceId(), mItem.getUrl(), "分享");
            }
        });
        holder.playLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The mini publisher opens with a fixed mode, and false is the second argument to
                // showMiniPublisher.
                MiniPublisherMode mpm = new MiniPublisherMode(true, 100, false, true, null, false, -1, -1);
                showMiniPublisher(mpm, false);
            }
        });
    }

    @Override
    public final void bindViews(NewsfeedHolder holder, Context context) {
        // Base binding runs first so the attachment settings below override what it set.
        super.bindViews(holder, context);
        // 显示content
        holder.attachLayout.setVisibility(View.VISIBLE);
        // Content shows only when non-empty. The click listener is cleared and
        // CustomLinkMovementMethod set so that taps reach the link spans in the SPANNABLE text.
        if (!TextUtils.isEmpty(mItem.getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setOnClickListener(null);
            holder.contentText.setText(mItem.getContent(), TextView.BufferType.SPANNABLE);
            holder.contentText.setMovementMethod(CustomLinkMovementMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
        // 显示图片
        if (NewsFeedImageController.getInstance().getCurrentImageMode() != 1) {
            String[] urls = getImageUrls();
            if (urls != null && urls.length > 0) {
                holder.attachImage.setVisibility(View.VISIBLE);
                int newsfeedAttachSize = context.getResources().getDimensionPixelSize(R.dimen.network_item_newsfeed_page_multi_attach_image_height);
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.setSize(newsfeedAttachSize, newsfeedAttachSize);
                loadOptions.stubImage = R.drawable.common_default_image;
                loadOptions.imageOnFail = R.drawable.common_default_image_failed;
                // Stub and failure drawables cover the time before loading ends and a failed load.
                holder.attachImage.loadImage(urls[0], loadOptions, null);
            } else {
                holder.attachImage.setVisibility(View.GONE);
            }
        } else {
            holder.attachImage.setVisibility(View.GONE);
        }
        // 显示title
        if (!TextUtils.isEmpty(mItem.getAttachTitle())) {
            holder.attachText.setVisibility(View.VISIBLE);
            holder.attachText.setText(mItem.getAttachTitle());
        } else {
            holder.attachText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindClickListeners(NewsfeedHolder holder) {
        // One listener is shared by the bottom split and the whole item view, so both open the
        // same comment page.
        View.OnClickListener mClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLocked()) {
                    // The click is counted only for items that ask for click logging.
                    if (mItem.needsClickLog()) {
                        StatisticsManager.logFeedClick();
                    }
                    // Item fields fill the model, with literal 0 and false passed for the
                    // remaining slots; the like data is added next from getItem().
                    ShareLinkCommentModel model = new ShareLinkCommentModel(mItem.getFeedId(), mItem.getActorId(), 0, false, getActorName(),
                            mItem.getActorHeadUrl(), mItem.getCommentCount(), mItem.getTime(), 0,
                            getTitleText().toString(), mItem.getThumbUrl(), mItem.getTitle(), mItem.getSummary(),
                            mItem.getDescription(), mItem.getSourceId(), mItem.getOwnerId(),
                            mItem.getUrl(), 0, false, mItem.getType());

                    NewsfeedItem newsfeedItem = getItem();
                    model.setLikeInfo(newsfeedItem.getLikeCount(), newsfeedItem.isLiked(),
                            newsfeedItem.getLikeNames(), newsfeedItem.getSourceId(),
                            newsfeedItem.getLikeIds(), newsfeedItem.getLikeHeadUrls(),
                            newsfeedItem.getLikeKey());
                    ShareLinkCommentFragment.show(VarComponent.getRootActivity(), model);
                }
            }
        };

        holder.bottomSplitLayout.setOnClickListener(mClickListener);
        holder.itemView.setOnClickListener(mClickListener);

    }

    @Override
    public final void sendServiceRequest(Message message, INetResponse iNetResponseCallback) {
        // The source id goes in both of the first two slots. message.obj must be a String: it is
        // cast for both the share text and the forward extra, and the client info passes true.
        ServiceProvider.shareFeed(mItem.getSourceId(),
                mItem.getSourceId(),
                mItem.getOwnerId(),
                (String) message.obj,
                iNetResponseCallback,
                Methods.buildClientInfo(VarComponent.getRootActivity(), 0, true, 0),
                getForwardExtra((String) message.obj));

    }
}
