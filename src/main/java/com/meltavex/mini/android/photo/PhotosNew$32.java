/*
 * Click handler that sends the album into a chat session as a feed card. It builds a
 * MessageHistory of type FEED_TO_TALK from the shared dataHolder and opens
 * RecentSessionContentFragment with it in a bundle. An album with no photos only shows a toast.
 */
package com.meltavex.mini.android.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.RecentSessionContentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;

class PhotosNew$32
implements View.OnClickListener {
    private PhotosNew photos;

    PhotosNew$32(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public void onClick(View view) {
        if (this.photos.hasNoPhotos()) {
            String string = RenrenApplication.getContext().getResources().getString(2131755240);
            Methods.showToast(string, false);
            return;
        }
        MessageHistory messageHistory = new MessageHistory();
        messageHistory.type = MessageType.FEED_TO_TALK;
        messageHistory.feedTalk = new FeedTalk();
        // Special user ids get feed type 2013; all other ids get 709.
        messageHistory.feedTalk.type = Integer.toString(Methods.isSpecialUserId(this.photos.dataHolder.ownerId) ? 2013 : 709);
        messageHistory.data0 = FeedTalk.class.getName();
        messageHistory.feedTalk.sourceId = Long.toString(0);
        messageHistory.feedTalk.ownerId = Long.toString(this.photos.dataHolder.ownerId);
        messageHistory.feedTalk.albumId = Long.toString(this.photos.getParentAlbumId());
        messageHistory.feedTalk.userName = this.photos.dataHolder.mUserName;
        messageHistory.feedTalk.title = this.photos.dataHolder.mAlbumName;
        // The first large URL is used unless it is empty and head URLs exist. With no large URLs,
        // the first head URL is used. With no head URLs, the first large URL is kept even when it
        // is empty.
        if (this.photos.dataHolder.largeUrls != null) {
            if (this.photos.dataHolder.headUrls == null) {
                messageHistory.feedTalk.imageUrl = this.photos.dataHolder.largeUrls.get(0);
            } else if (TextUtils.isEmpty(this.photos.dataHolder.largeUrls.get(0))) {
                messageHistory.feedTalk.imageUrl = this.photos.dataHolder.headUrls.get(0);
            } else {
                messageHistory.feedTalk.imageUrl = this.photos.dataHolder.largeUrls.get(0);
            }
        } else {
            messageHistory.feedTalk.imageUrl = this.photos.dataHolder.headUrls.get(0);
        }
        // The photo id and the item text, type and flag all come from the first photo, at index 0.
        // The flag is "0" when that item is enabled and "1" otherwise.
        messageHistory.feedTalk.photoId = Long.toString(this.photos.dataHolder.photoIds.get(0));
        // The content string puts photosCount into a resource template.
        messageHistory.feedTalk.content = VarComponent.getActivityResources().getString(2131755725, new Object[]{this.photos.dataHolder.photosCount});
        messageHistory.feedTalk.status = "0";
        messageHistory.feedTalk.itemText = this.photos.dataHolder.photoItems.get(0).getText();
        messageHistory.feedTalk.itemType = Integer.toString(this.photos.dataHolder.photoItems.get(0).getType());
        FeedTalk feedTalk = messageHistory.feedTalk;
        String string2 = this.photos.dataHolder.photoItems.get(0).isEnabled() ? "0" : "1";
        feedTalk.itemFlag = string2;
        messageHistory.feedTalk.albumType = String.valueOf(this.photos.dataHolder.albumType);
        Bundle bundle = new Bundle();
        // The bundle carries fixed values, with user and feed ids of 0. hash_code sends the
        // dataHolder's hashCode along with the message.
        bundle.putInt("action_type", 5);
        bundle.putInt("type", 7);
        bundle.putLong("userId", 0);
        bundle.putString("source_filter", "com.meltavex.mini.android.ALBUM_FEED_TO_TALK_ACTION");
        bundle.putLong("feed_id", 0);
        bundle.putSerializable("feed_message", messageHistory);
        bundle.putInt("hash_code", this.photos.dataHolder.hashCode());
        TerminalIAcitvity.showFragment(VarComponent.getTopActivity(), RecentSessionContentFragment.class, bundle, null);
    }
}
