/*
 * Binds a chat row for an app or game message. It shows the app-game layout, picks the bubble skin
 * by message direction, and fills the headline, content text, cover image and an optional
 * recommended-by summary. Then it attaches listeners. Item and summary clicks do nothing, and a
 * long click goes to the common feed handler. Received messages also get a settings icon whose
 * click opens the adapter's resend dialog through ChatItemFacade_AppGame$OnAppMsgSettingClickImpl.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

/**
 * Reuses bindContentText from the feed-photo facade it extends, and replaces the bind step and the
 * listener factories with app-game behaviour.
 */
public class ChatItemFacade_AppGame extends ChatItemFacade_FeedPhoto {

    @Override
    public final void bindView(View convertView, FeedDataModel dataModel, ChatListAdapter chatListAdapter) {
        int i;
        String str;
        View appGameContentLayout = convertView.findViewById(R.id.appgame_layout);
        appGameContentLayout.setVisibility(View.VISIBLE);
        LinearLayout backgroundLayout = (LinearLayout) convertView.findViewById(R.id.region_background);
        // Received messages get the white box skin and sent ones the blue one. ThemeManager
        // applies it by calling the named setter with a Drawable parameter.
        if (dataModel.chatMessage.isReceived()) {
            i = R.drawable.skin_mask_box_white;
        } else {
            i = R.drawable.skin_mask_box_blue;
        }
        ThemeManager.getInstance().applyNode(backgroundLayout, "setBackgroundDrawable", i, Drawable.class);
        TextView headlineTextView = (TextView) appGameContentLayout.findViewById(R.id.headline);
        TextView photoTextView = (TextView) appGameContentLayout.findViewById(R.id.photo_text);
        TextView summaryView = (TextView) appGameContentLayout.findViewById(R.id.summary);
        View rippleBackground = appGameContentLayout.findViewById(R.id.ripple_background);
        ((RelativeLayout) appGameContentLayout.findViewById(R.id.rl_send_fail)).setVisibility(View.GONE);
        // Only received messages have the settings icon made visible and given a click listener
        // that opens the resend dialog.
        if (dataModel.chatMessage.isReceived()) {
            ImageView appMsgSetting = (ImageView) appGameContentLayout.findViewById(R.id.appmsg_setting);
            appMsgSetting.setVisibility(View.VISIBLE);
            appMsgSetting.setOnClickListener(createAppMsgSettingClick(dataModel, chatListAdapter));
        }
        rippleBackground.setVisibility(View.VISIBLE);
        headlineTextView.setText(dataModel.headline);
        bindContentText(photoTextView, dataModel, chatListAdapter);
        AutoAttachRecyclingImageView pv = (AutoAttachRecyclingImageView) appGameContentLayout.findViewById(R.id.photo);
        LoadOptions options = new LoadOptions();
        // The default icon serves both while the cover loads and if loading fails.
        options.stubImage = R.drawable.common_default_icon;
        options.imageOnFail = R.drawable.common_default_icon;
        // A null cover URL is turned into an empty string, so loadImage always gets a non-null URL
        // and falls back to the fail image.
        if (dataModel.getCoverUrl() != null) {
            str = dataModel.getCoverUrl();
        } else {
            str = "";
        }
        pv.loadImage(str, options, null);
        // The summary line formats the sender's nickname into the recommended-by string. Without a
        // summary the view is hidden.
        if (dataModel.hasSummary()) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(RenrenApplication.getContext().getString(R.string.chat_item_appmsg_recommend_by, new Object[]{dataModel.getNickname()}));
        } else {
            summaryView.setVisibility(View.GONE);
        }
        // Runs after bindContentText, so it overrides any clickable state that call set.
        photoTextView.setClickable(false);
        // The long click goes to the shared feed handler, and the click goes to the no-op item
        // listener defined below.
        View bindingContent = appGameContentLayout.findViewById(R.id.region_background);
        bindingContent.setOnLongClickListener(createLongClickListener(dataModel, chatListAdapter));
        bindingContent.setOnClickListener(createItemClickListener(dataModel, chatListAdapter));
        // The summary click listener is attached only when a summary is shown, and it is a no-op.
        if (dataModel.hasSummary()) {
            summaryView.setOnClickListener(createClickListener(dataModel));
        }
    }

    @Override
    public final View.OnClickListener createItemClickListener(FeedDataModel vo, ChatListAdapter adapter) {
        // App game items do nothing on click.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        };
    }

    @Override
    public final View.OnClickListener createClickListener(FeedDataModel vo) {
        // The summary does nothing on click.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        };
    }

    /**
     * Passes the adapter first: the listener's constructor takes the adapter before the feed model
     * and keeps only the model's chatMessage.
     */
    private static View.OnClickListener createAppMsgSettingClick(FeedDataModel chatMessage, ChatListAdapter adapter) {
        return new ChatItemFacade_AppGame$OnAppMsgSettingClickImpl(adapter, chatMessage);
    }

    /**
     * Long presses share the common feed long-click handler instead of a type-specific menu.
     */
    @Override
    protected final View.OnLongClickListener createLongClickListener(FeedDataModel dataModel, ChatListAdapter chatListAdapter) {
        return new ChatItemFacade_Feed$OnCommonLongClickImpl(chatListAdapter, dataModel);
    }
}
