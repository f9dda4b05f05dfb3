/*
 * Shows a chat bubble for a shared photo and handles taps on it. bindView picks the bubble
 * background by message direction and fills in the headline, summary and any location address. It
 * loads the cover from a local file path when the source id is set, falling back to the remote
 * cover URL if that load fails. On a successful local load, resetViews clears the bubble
 * background and overlay drawable. Tapping the bubble gathers every photo message in the adapter's
 * list and opens the image viewer at the tapped one. A long press uses the feed's shared handler,
 * and tapping the summary opens the footer link.
 */
package com.meltavex.mini.android.chat.utils;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatImageViewActivity;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.CommonShareDialogType;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.node.Poi;

import java.util.ArrayList;

public class ChatItemFacade_OnlyPhoto extends ChatItemFacade_Feed {

    /**
     * Builds the image list lazily at click time, so it reflects the adapter's message list as it
     * is when the user taps.
     */
    @Override
    public View.OnClickListener createItemClickListener(final FeedDataModel feedDataModel,
            final ChatListAdapter pAdapter) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View pView) {
                // images and messages are filled in step, one entry each per photo, so the viewer
                // can map an image index back to its message.
                ArrayList<Bundle> images = new ArrayList<Bundle>();
                ArrayList<ChatMessageModel> messages = new ArrayList<ChatMessageModel>();
                // Remains -1 if the tapped message's history is not found in the list.
                int firstIndex = -1;

                // Walks messages in list order; e.g. for [IMAGE, text, tapped photo share], the
                // tapped entry is reached when images holds 1 bundle, so firstIndex becomes 1.
                for (ChatMessageModel oneMsg : pAdapter.messageList) {
                    MessageHistory history = oneMsg.getMessageHistory();
                    if (history.type == MessageType.APPMSG) {
                        // shareType is parsed with Integer.parseInt, which throws
                        // NumberFormatException if the value is not a decimal integer.
                        if (CommonShareDialogType.getShareDialogType(Integer
                                .parseInt(history.appMsg.shareType.getValue())) == CommonShareDialogType.ONLY_PHOTO) {
                            // 当前点击的消息在图片列表中的位置
                            if (feedDataModel.chatMessage.getMessageHistory().equals(history)) {
                                // Taken before the bundle is added, so it equals the index the
                                // tapped image will have.
                                firstIndex = images.size();
                            }

                            Bundle image = new Bundle();
                            image.putString("small_url", history.appMsg.resLowUrl.getValue());

                            image.putString("large_url", history.appMsg.resHighUrl.getValue());
                            image.putString("local_url", history.data2);
                            images.add(image);
                            // Only photo APPMSGs go into messages, so positions in messages match
                            // those in images.
                            messages.add(oneMsg);
                        }
                    }

                    // Plain image messages are included too; for them data0 and data1 hold the
                    // small and large URLs, and data2 holds the local path, as with shares.
                    if (history.type == MessageType.IMAGE) {
                        Bundle image = new Bundle();
                        image.putString("small_url", history.data0);
                        image.putString("large_url", history.data1);
                        image.putString("local_url", history.data2);
                        images.add(image);
                        messages.add(oneMsg);
                    }
                }

                ChatImageViewActivity.startFromFeed(pAdapter.activity, feedDataModel, images,
                        firstIndex, messages);
            }
        };
    }

    @Override
    public void bindView(final View pView, final FeedDataModel feedDataModel,
            final ChatListAdapter pAdapter) {
        final View rootView = pView.findViewById(R.id.only_photo);
        FrameLayout bubble_bg = (FrameLayout) pView.findViewById(R.id.only_photo_bubble_bg);
        // Received and sent messages get different bubble backgrounds through the theme manager,
        // which calls setBackgroundDrawable on bubble_bg.
        if (feedDataModel.chatMessage.isReceived()) {
            ThemeManager.getInstance().applyNode(bubble_bg,
                    "setBackgroundDrawable",
                    2131234314, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(bubble_bg,
                    "setBackgroundDrawable",
                    2131234315, Drawable.class);
        }
        rootView.setVisibility(View.VISIBLE);
        TextView feedHeadline = (TextView) rootView.findViewById(R.id.message_card_headline);
        TextView feedSummary = (TextView) rootView.findViewById(R.id.message_content);
        AutoAttachRecyclingImageView coverImage = (AutoAttachRecyclingImageView) rootView
                .findViewById(R.id.message_card_cover_img);
        View feedFooter = rootView.findViewById(R.id.feed_footer);
        RelativeLayout location_container = (RelativeLayout) rootView
                .findViewById(R.id.poi_location);
        TextView tvLocation = (TextView) rootView.findViewById(R.id.tv_poi_address);
        ImageView hotImageView = (ImageView) rootView.findViewById(R.id.hot_right_top);
        // The top-right marker is always hidden for this message kind.
        hotImageView.setVisibility(View.GONE);

        feedFooter.setVisibility(View.VISIBLE);

        feedHeadline.setText(feedDataModel.headline);

        // A non-empty source id is treated as a local file path and wrapped in the FILE scheme;
        // the remote cover URL is used only if that load fails.
        if (!TextUtils.isEmpty(feedDataModel.getSourceId())) {
            final String sourceId = feedDataModel.getSourceId();
            final String coverUrl = feedDataModel.getCoverUrl();
            if (!TextUtils.isEmpty(sourceId)) {
                coverImage.loadImage(RecyclingUtils$Scheme.FILE.wrap(sourceId), null,
                        new BaseImageLoadingListener() {

                            @Override
                            public void onLoadingComplete(String pArg0, RecyclingImageView pArg1,
                                    LoadOptions pArg2, Drawable pDrawable, boolean isCache) {
                                super.onLoadingComplete(pArg0, pArg1, pArg2, pDrawable, isCache);
                                // After a local load succeeds, the bubble background and overlay
                                // are cleared so only the photo shows.
                                resetViews(rootView);
                            }

                            @Override
                            public void onLoadingFailed(String pArg0, RecyclingImageView pArg1,
                                    LoadOptions pArg2, FailReason pArg3) {
                                // On failure the same view loads the remote cover URL, or an empty
                                // string when it is null.
                                super.onLoadingFailed(pArg0, pArg1, pArg2, pArg3);
                                ((AutoAttachRecyclingImageView) pArg1).loadImage(
                                        coverUrl != null ? coverUrl : "", null, null);
                            }
                        });
            }
        } else if (!TextUtils.isEmpty(feedDataModel.getCoverUrl())) {
            // Reached only when there is no source id but a non-empty cover URL, so the null check
            // here never picks the empty string.
            coverImage.loadImage(feedDataModel.getCoverUrl() != null ? feedDataModel.getCoverUrl()
                    : "", null, null);
        }

        if (feedDataModel.hasSummary()) {
            feedSummary.setVisibility(View.VISIBLE);
            // The summary line is a string resource formatted with the sender's nickname, not the
            // feed summary text itself.
            String itemContent = RenrenApplication.getContext().getString(
                    2131755555, feedDataModel.getNickname());
            feedSummary.setText(itemContent);
        } else {
            feedSummary.setVisibility(View.GONE);
        }
        // Needs appMsg to be non-null; the location row shows only when the POI has a non-empty
        // address.
        Poi po = feedDataModel.chatMessage.getMessageHistory().appMsg.poi;

        if (po != null && po.addressNode != null && !TextUtils.isEmpty(po.addressNode.getValue())) {
            location_container.setVisibility(View.VISIBLE);
            tvLocation.setText(po.addressNode.getValue());
        } else {
            location_container.setVisibility(View.GONE);
        }

        // Same view as bubble_bg, so both long press and tap are handled on the whole bubble.
        View mIeVisibleLayout = rootView.findViewById(R.id.only_photo_bubble_bg);
        mIeVisibleLayout.setOnLongClickListener(createLongClickListener(feedDataModel, pAdapter));
        mIeVisibleLayout.setOnClickListener(createItemClickListener(feedDataModel, pAdapter));

        // The summary gets a click listener only when it is shown.
        if (feedDataModel.hasSummary()) {
            feedSummary.setOnClickListener(createClickListener(feedDataModel));
        }

    }

    /**
     * 加载本地图片
     * 
     * @param imageView
     * @param localPath
     * @param fallbackUrl 当本地下载失败时，采用这个url。
     * @param rootView
     */
    private void loadLocalImage(AutoAttachRecyclingImageView imageView, String localPath,
            final String fallbackUrl, final View rootView) {
        // Loads nothing for a null or empty path; otherwise it behaves like the local-file branch
        // in bindView, with fallbackUrl loaded on failure.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }

        imageView.loadImage(RecyclingUtils$Scheme.FILE.wrap(localPath), null,
                new BaseImageLoadingListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onLoadingComplete(String pArg0, RecyclingImageView pArg1,
                            LoadOptions pArg2, Drawable pDrawable, boolean pIsCache) {
                        super.onLoadingComplete(pArg0, pArg1, pArg2, pDrawable, pIsCache);
                        resetViews(rootView);
                    }

                    @Override
                    public void onLoadingFailed(String pArg0, RecyclingImageView pArg1,
                            LoadOptions pArg2, FailReason pArg3) {
                        super.onLoadingFailed(pArg0, pArg1, pArg2, pArg3);
                        ((AutoAttachRecyclingImageView) pArg1).loadImage(fallbackUrl != null ? fallbackUrl
                                : "", null, null);
                    }
                });

    }

    /**
     * 清除背景和图片
     * 
     * @param rootView
     */
    @SuppressWarnings("deprecation")
    protected static void resetViews(View rootView) {
        // Clears the background of a view found by a raw id, then removes the bitmap from the
        // overlay ImageView; rootView must contain both.
        rootView.findViewById(2131296890).setBackgroundDrawable(null);
        ((ImageView) rootView.findViewById(R.id.only_photo_bubble_bg_drawable))
                .setImageBitmap(null);

    }

    @Override
    public final View.OnClickListener createClickListener(final FeedDataModel feedDataModel) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View pView) {
                // Opens the footer as a link in the top activity's in-app web view, and only when
                // it is non-empty.
                if (!TextUtils.isEmpty(feedDataModel.footer)) {
                    InnerWebViewFragment.show(VarComponent.getTopActivity(),
                            feedDataModel.footer);
                }
            }
        };
    }

    @Override
    protected final View.OnLongClickListener createLongClickListener(
            final FeedDataModel feedDataModel, final ChatListAdapter pAdapter) {
        // Long presses use the feed facade's shared handler, built from the adapter and this
        // message's data.
        return new ChatItemFacade_Feed$OnCommonLongClickImpl(pAdapter, feedDataModel);
    }

}
