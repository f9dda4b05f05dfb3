/*
 * Renders a shared name-card feed inside a chat row and opens the card owner's profile when it is
 * tapped. It reuses the photo feed facade but replaces both its binder and its click handler.
 * bindView makes the card section visible and themes its background by message direction. It then
 * fills the gender icon, the second text line, the avatar, the title and the content text, and
 * attaches the long-press handler and the listener from createItemClickListener. Where a tap leads
 * depends on whether the card's ownerId matches the signed-in user's id in Variables.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Variables;

/**
 * Subclass of the photo facade whose bindView and createItemClickListener are both final, so the
 * name-card layout and tap behavior cannot be overridden further down.
 */
public class ChatItemFacade_FeedNameCard extends ChatItemFacade_FeedPhoto
{
    /**
     * The male icon appears only when gender equals "男生" exactly; any other non-empty value gets
     * the female icon, and null or empty hides the view with GONE so it takes no space.
     */
    private static void setGenderIcon(ImageView imageView, String gender) {
    	if(!TextUtils.isEmpty(gender)){
    		imageView.setImageResource(gender.equals("男生") ? R.drawable.feed_namecard_male_icon : R.drawable.feed_namecard_female_icon);
    		imageView.setVisibility(View.VISIBLE);
    	}else{
    		imageView.setVisibility(View.GONE);
    	}

    }
    /**
     * Null or empty text hides the view with GONE without clearing its old text, so the stale text
     * stays set but is not shown.
     */
    private static void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
    /**
     * Both branches pass the same bundle: the card owner's id under "uid" and the model content
     * under "name".
     */
    @Override
    public final OnClickListener createItemClickListener(final FeedDataModel model, final ChatListAdapter adapter) {
        return new OnClickListener(){

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("uid", model.ownerId);
                bundle.putString("name", model.getContent());
                // A card for the signed-in user goes through ProfileFragment2016.startProfile; any
                // other user's card opens the same fragment class as a second fragment through
                // DesktopActivityManager.
                if (model.ownerId == Variables.user_id) {
                    ProfileFragment2016.startProfile(adapter.activity, bundle);
                } else {
                    DesktopActivityManager.getInstance().openSecondFragment(adapter.activity, null, ProfileFragment2016.class, bundle, null);
                }

            }
        };
    }
    @Override
    public final void bindView(View contentView, FeedDataModel model, ChatListAdapter adapter) {
        // The card container is made visible here and is looked up again below to reach its
        // children.
        contentView.findViewById(R.id.chat_feednamecard_content).setVisibility(View.VISIBLE);
        LinearLayout chat_chatitem_bg = (LinearLayout)contentView.findViewById(R.id.chat_feednamecard_bg);
        // Received messages get the other-side feed background and sent ones get the own-side
        // background, applied through ThemeManager, which is given the setter name, the drawable
        // resource and the Drawable type.
        if (model.chatMessage.isReceived()) {
            ThemeManager.getInstance().applyNode((View)chat_chatitem_bg, "setBackgroundDrawable", R.drawable.chat_emotion_other_feed_bg, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode((View)chat_chatitem_bg, "setBackgroundDrawable", R.drawable.chat_emotion_myfeed_bg, Drawable.class);
        }
        View feedmessage_namecard_content = contentView.findViewById(R.id.chat_feednamecard_content);
        TextView feedmessage_namecard_content_name = (TextView)feedmessage_namecard_content.findViewById(R.id.feedmessage_namecard_content_name);
        TextView feedmessage_namecard_content_school = (TextView)feedmessage_namecard_content.findViewById(R.id.feedmessage_namecard_content_school);
        ImageView feedmessage_namecard_content_sex = (ImageView)feedmessage_namecard_content.findViewById(R.id.feedmessage_namecard_content_sex);
        TextView feedmessage_namecard_content_home = (TextView)feedmessage_namecard_content.findViewById(R.id.feedmessage_namecard_content_home);
        View feedmessage_divider = feedmessage_namecard_content.findViewById(R.id.feedmessage_video_content_lines);
        RelativeLayout feednamecard_content_bottom = (RelativeLayout)feedmessage_namecard_content.findViewById(R.id.feednamecard_content_bottom);
        // The bottom bar from the shared layout is always hidden for name cards.
        feednamecard_content_bottom.setVisibility(View.GONE);
        ImageView feedcontent_video_icon = null;
        // The video icon is looked up and hidden only for received messages; for sent messages it
        // is left as it is.
        if (model.chatMessage.isReceived()) {
            feedcontent_video_icon = (ImageView)feedmessage_namecard_content.findViewById(R.id.feed_video_icon);
            feedcontent_video_icon.setVisibility(View.GONE);
        }
        feedmessage_divider.setVisibility(View.VISIBLE);
        // cardPhone drives the gender icon with the same rule as setGenderIcon: "男生" gives the
        // male icon, any other non-empty value gives the female icon, and null or empty hides it.
        String str = model.cardPhone;
        if (!TextUtils.isEmpty(str)) {
        	feedmessage_namecard_content_sex.setImageResource(str.equals("男生") ? R.drawable.feed_namecard_male_icon : R.drawable.feed_namecard_female_icon);
            feedmessage_namecard_content_sex.setVisibility(View.VISIBLE);
        } else {
            feedmessage_namecard_content_sex.setVisibility(View.GONE);
        }
        // cardEmail fills the text line next to the gender icon and is hidden when null or empty.
        str = model.cardEmail;
        if (!TextUtils.isEmpty(str)) {
            feedmessage_namecard_content_home.setText(str);
            feedmessage_namecard_content_home.setVisibility(View.VISIBLE);
        } else {
            feedmessage_namecard_content_home.setVisibility(View.GONE);
        }
        AutoAttachRecyclingImageView imageView = (AutoAttachRecyclingImageView)feedmessage_namecard_content.findViewById(R.id.feedmessage_namecard_content_pic);
        // The default head image is shown while the avatar loads and again if the load fails.
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.common_default_head;
        loadOptions.imageOnFail = R.drawable.common_default_head;
        // A null or empty picture URL is passed on as an empty string rather than null.
        imageView.loadImage(!TextUtils.isEmpty(model.getPicUrl()) ? model.getPicUrl() : "", loadOptions, null);
        // The title goes into the name line and the content text into the school line, both
        // through the parent facade's helpers.
        this.bindTitle(feedmessage_namecard_content_name, model, adapter);
        this.bindContentText(feedmessage_namecard_content_school, model, adapter);
        // Clickability is cleared after bindContentText, so the school line's final flag is false
        // whatever that helper set.
        feedmessage_namecard_content_school.setClickable(false);
        // Long press and tap are both set on the whole card container, not on its individual
        // lines.
        ChatItemFacade_Feed$OnFeedLongClickImpl onFeedLongClickImpl = new ChatItemFacade_Feed$OnFeedLongClickImpl(adapter, model);
        feedmessage_namecard_content.setOnLongClickListener(onFeedLongClickImpl);
        feedmessage_namecard_content.setOnClickListener(this.createItemClickListener(model, adapter));
        ((TextView)feedmessage_namecard_content.findViewById(R.id.chat_feed_comment_empty_view)).setVisibility(View.GONE);
    }
}
