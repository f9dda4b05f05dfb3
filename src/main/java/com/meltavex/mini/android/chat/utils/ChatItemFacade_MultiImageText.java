/*
 * Renders a chat message that carries a list of articles as one card: a large first slot with a
 * cover image and title, and up to three smaller slots below it, each with a thumbnail and title.
 * bindContent does all the work in order. It looks up each slot's views under the multi-part
 * container and sizes the first slot from the screen width. It then copies each article's strings
 * into DataItem objects, shows exactly as many slots as there are articles, loads the images and
 * sets titles. Finally it attaches click listeners that open the article link in an in-app web
 * view. initViewItems, fillDataItems and bindItems split the same steps into three calls, which
 * must run in that order on the same ViewItem and DataItem arrays.
 */
package com.meltavex.mini.android.chat.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.view.MessageHeadView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.log.RenrenLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

/**
 * 专用于显示多图文消息
 * */
public class ChatItemFacade_MultiImageText extends ChatItemFacade {

    private static final String LOG_TAG = "PublicAccountImageTextMsg";

    /**
     * Number of slots in the layout; the ViewItem and DataItem arrays are sized by it, and the
     * lookups assume index 0 is the large slot and 1 to 3 are the small ones.
     */
    private static final int MAX_IMAGE_COUNT = 4;

    /**
     * Used only for slots 1 to 3, so the small thumbnails show the same drawable while loading and
     * when loading fails; slot 0 loads with default options.
     */
    private static final LoadOptions IMAGE_LOAD_OPTIONS = new LoadOptions() {
        {
            stubImage = 2131231207;
            imageOnFail = 2131231207;
        }
    };

    /**
     * One entry's strings copied from itemList; any field may be null.
     */
    private static class DataItem {
        /**
         * 原文链接
         * */
        String mUrl;
        /**
         * 标题
         * */
        String mTitle;
        /**
         * 摘要
         * */
        String mDigest;
        /**
         * 封面图片URL
         * */
        String coverUrl;
    }

    /**
     * Views for one slot; dividerView stays null for slots 0 and 1, so callers null-check it
     * before changing visibility.
     */
    private static class ViewItem {

        TextView titleView;

        AutoAttachRecyclingImageView imageView;

        ViewGroup container;

        View dividerView;
    }

    /**
     * Needs pViews to hold MAX_IMAGE_COUNT non-null ViewItem objects; fills them in place and
     * returns the multi-part container so the caller can change its visibility.
     */
    private static View initViewItems(View pView,
            ChatListAdapter pChatListAdapter, ViewItem[] pViews) {
        View parentView = pView.findViewById(R.id.mul_img_text_part);

        pViews[0].dividerView = null;

        pViews[1].dividerView = null;

        pViews[2].dividerView = parentView.findViewById(R.id.chat_image_text_divider_2);

        pViews[3].dividerView = parentView.findViewById(R.id.chat_image_text_divider_3);

        pViews[0].container = (FrameLayout) parentView.findViewById(R.id.main_image_area);

        pViews[1].container = (LinearLayout) parentView
                .findViewById(R.id.chat_image_text_slave_container_1);

        pViews[2].container = (LinearLayout) parentView
                .findViewById(R.id.chat_image_text_slave_container_2);

        pViews[3].container = (LinearLayout) parentView
                .findViewById(R.id.chat_image_text_slave_container_3);

        pViews[0].titleView = (TextView) parentView.findViewById(R.id.chat_image_text_title_1);

        pViews[0].imageView = (AutoAttachRecyclingImageView) parentView
                .findViewById(R.id.chat_image_text_image_1);

        // Each small slot reuses the same child ids, so the lookup is scoped to that slot's own
        // container rather than to parentView.
        for (int i = 1; i < MAX_IMAGE_COUNT; i++) {
            pViews[i].titleView = (TextView) pViews[i].container
                    .findViewById(R.id.main_msg_extra_content_title);

            pViews[i].imageView = (AutoAttachRecyclingImageView) pViews[i].container
                    .findViewById(R.id.chat_image_text_image_slave_extra_content);
        }

        WindowManager wm = (WindowManager) pChatListAdapter.activity
                .getSystemService(Context.WINDOW_SERVICE);
        // Card width is the screen width minus 30dp, e.g. 1080px at density 3 gives 1080 - 90 =
        // 990px.
        int containerWidth = wm.getDefaultDisplay().getWidth()
                - (int) (30 * Variables.density);
        // Height keeps a 265:160 ratio of the width minus 26dp; continuing the example, (990 - 78)
        // * 160 / 265 = 145920 / 265, which truncates to 550px.
        int containerHeight = (containerWidth - (int) (26 * Variables.density)) * 160 / 265;
        ViewGroup.LayoutParams params = pViews[0].container.getLayoutParams();
        params.width = containerWidth;
        params.height = containerHeight;
        pViews[0].container.setLayoutParams(params);

        // The message head is hidden because this card stands on its own without it.
        MessageHeadView headView = (MessageHeadView) pView.findViewById(R.id.message_head);
        headView.setVisibility(View.GONE);

        return parentView;
    }

    /**
     * Needs the views from initViewItems and the strings from fillDataItems; pItemCount must be
     * between 0 and MAX_IMAGE_COUNT.
     */
    private void bindItems(View pView, ViewItem[] pViewItems, DataItem[] pDataItems,
            int pItemCount, final String fromUserName, final ChatListAdapter pAdapter) {
        pView.setVisibility(View.VISIBLE);
        for (int i = 0; i < MAX_IMAGE_COUNT; i++) {
            if (pViewItems[i].container != null) {
                pViewItems[i].container.setVisibility(View.VISIBLE);
            }
            if (pViewItems[i].dividerView != null) {
                pViewItems[i].dividerView.setVisibility(View.VISIBLE);
            }
        }

        // Every slot is first made visible, then slots from pItemCount onward are hidden, so a
        // layout last bound with fewer items shows its slots again; with 3 items only slot 3 and
        // its divider are hidden.
        for (int i = pItemCount; i < MAX_IMAGE_COUNT; i++) {
            if (pViewItems[i].container != null) {
                pViewItems[i].container.setVisibility(View.GONE);
            }
            if (pViewItems[i].dividerView != null) {
                pViewItems[i].dividerView.setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < pItemCount; i++) {
            // A null cover URL is passed to the loader as an empty string, but the click bundle
            // below still receives the raw value.
            String imageUrl = pDataItems[i].coverUrl == null ? "" : pDataItems[i].coverUrl;

            if (i == 0) {
                pViewItems[i].imageView.loadImage(imageUrl, null, null);
            } else {
                pViewItems[i].imageView.loadImage(imageUrl, IMAGE_LOAD_OPTIONS, null);
            }

            // Here a null title leaves whatever text the view already had.
            if (pDataItems[i].mTitle != null) {
                pViewItems[i].titleView.setText(pDataItems[i].mTitle);
            }

            // Copies into finals so each listener keeps the strings of its own slot rather than
            // the loop's last values.
            final String url = pDataItems[i].mUrl;
            final String title = pDataItems[i].mTitle;
            final String imgurl = pDataItems[i].coverUrl;
            final String description = pDataItems[i].mDigest;
            pViewItems[i].container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RenrenLog.d(LOG_TAG, "url:" + url + "|title:" + title + "|cover:" + imgurl
                            + "|digest:" + description + "|fname:" + fromUserName);
                    Bundle bundle = new Bundle();
                    bundle.putString("msgTitle", title);
                    bundle.putString("imgUrl", imgurl);
                    bundle.putString("description", description);
                    bundle.putString("publicAccountName", fromUserName);
                    bundle.putBoolean("isFromPublicShare", true);
                    Methods.openInnerWebView(url, pAdapter.activity, bundle);
                }
            });
        }
    }

    /**
     * pItemCount must not exceed pItems.length or itemList.size(), and every node must be
     * non-null.
     */
    private static void fillDataItems(ChatMessageModel pModel, DataItem[] pItems, int pItemCount) {
        for (int i = 0; i < pItemCount; i++) {
            pItems[i].mUrl = pModel.itemList.get(i).urlNode.getValue();
            pItems[i].mTitle = pModel.itemList.get(i).title.getValue();
            pItems[i].mDigest = pModel.itemList.get(i).digest.getValue();
            pItems[i].coverUrl = pModel.itemList.get(i).cover.getValue();
        }
    }

    /**
     * Returns without touching any view when there are fewer than two articles; otherwise shows at
     * most MAX_IMAGE_COUNT of them, e.g. 6 articles give msgItemCount 4.
     */
    @Override
    public final void bindContent(View pView, ChatMessageModel pModel, ChatListAdapter pAdapter) {
        // itemList must be non-null here.
        RenrenLog.d(LOG_TAG, pModel.itemList.toString());

        if (pModel.itemList.size() < 2) {
            // 少于两条时不按多图文消息显示
            return;
        }

        // 最多显示 MAX_IMAGE_COUNT 条
        int msgItemCount = Math.min(pModel.itemList.size(), MAX_IMAGE_COUNT);

        // Fresh ViewItem and DataItem objects are created on every bind, so nothing from earlier
        // binds is held in these arrays.
        ViewItem[] pViews = new ViewItem[MAX_IMAGE_COUNT];
        DataItem[] pItems = new DataItem[MAX_IMAGE_COUNT];
        for (int i = 0; i < MAX_IMAGE_COUNT; i++) {
            pViews[i] = new ViewItem();
            pItems[i] = new DataItem();
        }

        /**
         * 初始化各个view
         * */
        View mParentView = pView.findViewById(R.id.mul_img_text_part);

        pViews[0].dividerView = null;

        pViews[1].dividerView = null;

        pViews[2].dividerView = mParentView.findViewById(R.id.chat_image_text_divider_2);

        pViews[3].dividerView = mParentView.findViewById(R.id.chat_image_text_divider_3);

        pViews[0].container = (FrameLayout) mParentView.findViewById(R.id.main_image_area);

        pViews[1].container = (LinearLayout) mParentView
                .findViewById(R.id.chat_image_text_slave_container_1);

        pViews[2].container = (LinearLayout) mParentView
                .findViewById(R.id.chat_image_text_slave_container_2);

        pViews[3].container = (LinearLayout) mParentView
                .findViewById(R.id.chat_image_text_slave_container_3);

        pViews[0].titleView = (TextView) mParentView.findViewById(R.id.chat_image_text_title_1);

        pViews[0].imageView = (AutoAttachRecyclingImageView) mParentView
                .findViewById(R.id.chat_image_text_image_1);

        for (int i = 1; i < MAX_IMAGE_COUNT; i++) {
            pViews[i].titleView = (TextView) pViews[i].container
                    .findViewById(R.id.main_msg_extra_content_title);

            pViews[i].imageView = (AutoAttachRecyclingImageView) pViews[i].container
                    .findViewById(R.id.chat_image_text_image_slave_extra_content);
        }

        // Same sizing as in initViewItems: width is screen width minus 30dp, and height is (width
        // - 26dp) * 160 / 265 in integer pixels.
        WindowManager wm = (WindowManager) pAdapter.activity
                .getSystemService(Context.WINDOW_SERVICE);
        int containerWidth = wm.getDefaultDisplay().getWidth()
                - (int) (30 * Variables.density);
        int containerHeight = (containerWidth - (int) (26 * Variables.density)) * 160 / 265;
        ViewGroup.LayoutParams params = pViews[0].container.getLayoutParams();
        params.width = containerWidth;
        params.height = containerHeight;
        pViews[0].container.setLayoutParams(params);

        MessageHeadView headView = (MessageHeadView) pView.findViewById(R.id.message_head);
        headView.setVisibility(View.GONE);

        /**
         * 将数据填充进DataItem
         * */
        for (int i = 0; i < msgItemCount; i++) {
            // Each of the four nodes of an article must be non-null; getValue may still return
            // null, which the binding steps below handle.
            pItems[i].mUrl = pModel.itemList.get(i).urlNode.getValue();
            pItems[i].mTitle = pModel.itemList.get(i).title.getValue();
            pItems[i].mDigest = pModel.itemList.get(i).digest.getValue();
            pItems[i].coverUrl = pModel.itemList.get(i).cover.getValue();
        }

        final String fromUserName = pModel.fromUserName;

        /**
         * 绑定数据
         * */
        mParentView.setVisibility(View.VISIBLE);
        for (int i = 0; i < MAX_IMAGE_COUNT; i++) {
            if (pViews[i].container != null) {
                pViews[i].container.setVisibility(View.VISIBLE);
            }
            if (pViews[i].dividerView != null) {
                pViews[i].dividerView.setVisibility(View.VISIBLE);
            }
        }

        // With exactly 2 articles, slots 2 and 3 and both dividers are hidden, leaving the large
        // slot and one small slot.
        for (int i = msgItemCount; i < MAX_IMAGE_COUNT; i++) {
            if (pViews[i].container != null) {
                pViews[i].container.setVisibility(View.GONE);
            }
            if (pViews[i].dividerView != null) {
                pViews[i].dividerView.setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < msgItemCount; i++) {
            String imageUrl = pItems[i].coverUrl == null ? "" : pItems[i].coverUrl;

            // Only the large first slot loads without the stub and failure drawable.
            if (i == 0) {
                pViews[i].imageView.loadImage(imageUrl, null, null);
            } else {
                pViews[i].imageView.loadImage(imageUrl, IMAGE_LOAD_OPTIONS, null);
            }

            // A null title clears the view's text.
            if (pItems[i].mTitle != null) {
                pViews[i].titleView.setText(pItems[i].mTitle);
            } else {
                pViews[i].titleView.setText("");
            }

            final String url = pItems[i].mUrl;
            final String title = pItems[i].mTitle;
            final String imgurl = pItems[i].coverUrl;
            final String description = pItems[i].mDigest;
            // The click logs the article's fields, then opens its URL in the in-app web view with
            // the title, cover, digest and sender name in a Bundle flagged as a public share.
            pViews[i].container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RenrenLog.d(LOG_TAG, "url:" + url + "|title:" + title + "|cover:" + imgurl
                            + "|digest:" + description + "|fname:" + fromUserName);
                    Bundle bundle = new Bundle();
                    bundle.putString("msgTitle", title);
                    bundle.putString("imgUrl", imgurl);
                    bundle.putString("description", description);
                    bundle.putString("publicAccountName", fromUserName);
                    bundle.putBoolean("isFromPublicShare", true);
                    Methods.openInnerWebView(url, pAdapter.activity, bundle);
                }
            });
        }
    }

}
