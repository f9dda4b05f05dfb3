/*
 * Binds a public-account chat row that shows one image-and-text card. It reads only the first
 * entry of the message's item list, then sizes and loads the cover image from the screen width. It
 * fills the title and digest views and attaches a ChatItemFacade_SingleImageText$1 listener that
 * carries the card's values to a web view. The container is shown and the head view hidden before
 * any item data is checked.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.view.MessageHeadView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.log.RenrenLog;
import com.meltavex.mini.android.utils.Variables;

public class ChatItemFacade_SingleImageText extends ChatItemFacade {
    private static final String LOG_TAG = "PublicAccountImageTextMsg";

    @Override
    public final void bindContent(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        RenrenLog.d(LOG_TAG, String.valueOf(chatMessageModel.itemList));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.chat_public_account_imagetext_item);
        MessageHeadView messageHeadView = (MessageHeadView) view.findViewById(R.id.message_head_view);
        TextView titleView = (TextView) view.findViewById(R.id.chat_public_account_text);
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.chat_public_account_image);
        TextView digestView = (TextView) view.findViewById(R.id.chat_public_account_message_text);
        // These visibility changes run even when itemList is null or empty, so the row still shows
        // the card container.
        linearLayout.setVisibility(View.VISIBLE);
        messageHeadView.setVisibility(View.GONE);
        if (chatMessageModel.itemList != null) {
            // An empty list returns before any view text or listener is set. Only index 0 is read,
            // and any later items are ignored.
            if (chatMessageModel.itemList != null && chatMessageModel.itemList.size() == 0) {
                return;
            }
            String url = chatMessageModel.itemList.get(0).urlNode.getValue();
            String title = chatMessageModel.itemList.get(0).title.getValue();
            String digest = chatMessageModel.itemList.get(0).digest.getValue();
            String cover = chatMessageModel.itemList.get(0).cover.getValue();
            String fromUserName = chatMessageModel.fromUserName;
            // Cover spans the screen width minus margins; height keeps a 265:160 ratio of the padded width
            int width = ((WindowManager) chatListAdapter.activity.getSystemService("window")).getDefaultDisplay().getWidth() - ((int) (30.0f * Variables.density));
            // Integer math example at density 2.0 on a 720px display: width = 720 - 60 = 660, and
            // height = (660 - 52) * 160 / 265 = 97280 / 265 = 367, truncated.
            int height = ((width - ((int) (Variables.density * 26.0f))) * 160) / 265;
            ViewGroup.LayoutParams layoutParams = autoAttachRecyclingImageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            autoAttachRecyclingImageView.setLayoutParams(layoutParams);
            // A null cover is passed on as an empty string, so loadImage is still called on every
            // bind instead of being skipped.
            if (cover != null) {
                autoAttachRecyclingImageView.loadImage(cover, null, null);
            } else {
                autoAttachRecyclingImageView.loadImage("", null, null);
            }
            // An empty title leaves the title view as it was, while the digest is always written,
            // even when it is null.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            digestView.setText(digest);
            // A new listener is built per bind with this item's values, so a recycled row opens
            // the link of the message it now shows.
            linearLayout.setOnClickListener(new ChatItemFacade_SingleImageText$1(this, url, title, cover, digest, chatMessageModel, fromUserName, chatListAdapter));
        }
    }
}
