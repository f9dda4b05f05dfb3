/*
 * Describes one newsfeed entry in which a user shares a photo album, as a NewsfeedEvent subclass
 * that fills the base class's hooks. bindHolder and bindActionListeners attach the numbered
 * listener classes to holder views. Those listeners read this object's mItem and isBusy when they
 * run, so they reflect the item's state at click time. buildContent wraps the title in a clickable
 * span that uses the cached listener from getClickListener. The share path has two steps.
 * buildShareModel produces an XiangShareAlbumModel, and sendShareRequest posts the share text from
 * a Message to ServiceProvider.shareFeed.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareAlbumModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedPageShareAlbum extends NewsfeedEvent {
    /**
     * Created on first use by getClickListener and then reused, so every content span built for
     * this entry shares one listener instance.
     */
    private View.OnClickListener clickListener;

    public NewsfeedPageShareAlbum(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    // Lets the listener classes open the publisher; the flag is ignored and false is always passed
    static void launchPublisherFor(NewsfeedPageShareAlbum album, MiniPublisherMode mode, boolean ignored) {
        album.launchPublisher(mode, false);
    }

    @Override
    protected final SpannableStringBuilder getShareLabel(Context context) {
        // The label comes from a string resource and carries no spans.
        return new SpannableStringBuilder(context.getString(2131363203));
    }

    @Override
    public final void sendShareRequest(Message message, INetResponse iNetResponse) {
        // message.obj must hold the share text as a String, or the cast fails. The owner id is
        // passed as both of the first two arguments, and the same text is signed by getSignature.
        ServiceProvider.shareFeed(this.mItem.getOwnerId(), this.mItem.getOwnerId(), this.mItem.getTimestamp(), (String) message.obj, iNetResponse, Methods.buildShareParams(VarComponent.getCurrentActivity(), 0, true, 0), getSignature((String) message.obj));
    }

    @Override
    protected final void bindActionListeners(NewsfeedHolder newsfeedHolder) {
        // The play layout opens the publisher and the tag layout starts the share action.
        newsfeedHolder.playLayout.setOnClickListener(new NewsfeedPageShareAlbum$3(this));
        newsfeedHolder.tagLayout.setOnClickListener(new NewsfeedPageShareAlbum$4(this));
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The builder is still empty here, so length is 0 and the span below covers the whole
        // bracketed text. For example, the title "Trip" gives "【Trip】", and the span runs from 0
        // to 6.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append("【" + this.mItem.getTitle() + "】");
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
        // clickable.
        spannableStringBuilder.setSpan(new TextViewClickableSpan(this.context, getClickListener()), length, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }

    @Override
    public final void bindHolder(NewsfeedHolder newsfeedHolder) {
        // The image listener is attached only when photo ids are null or empty, or the first id is
        // 0. For example, ids {0, 5} attach it, while {7} leaves the image without this listener.
        if (getPhotoIds() == null || getPhotoIds().length <= 0 || getPhotoIds()[0] == 0) {
            newsfeedHolder.flipImageLayout.setImageViewOnClickListener(0, new NewsfeedPageShareAlbum$1(this));
        }
        // One instance serves both the bottom bar and the whole row, so tapping either opens the
        // same comment page.
        NewsfeedPageShareAlbum$2 commentListener = new NewsfeedPageShareAlbum$2(this);
        newsfeedHolder.bottomSplitLayout.setOnClickListener(commentListener);
        newsfeedHolder.itemView.setOnClickListener(commentListener);
    }

    @Override
    public final XiangModel buildShareModel() {
        String sourceTag = this.mItem.getSourceTag();
        long sourceId = this.mItem.getSourceId();
        String[] photoUrls = getImageUrls();
        // When getImageUrls returns null, no photo info is built and the model carries null.
        // Otherwise only the first thumbnail URL is used, or null when there is no thumbnail
        // array.
        XiangPhotoInfo photoInfo = photoUrls != null ? new XiangPhotoInfo(photoUrls, this.mItem.getPhotoIds(), this.mItem.getTitle(), this.mItem.getAlbumId(), this.mItem.getThumbUrls() != null ? this.mItem.getThumbUrls()[0] : null, this.mItem.getPhotoWidth(), this.mItem.getPhotoHeight()) : null;
        // The current wall-clock time is recorded in milliseconds when the model is built.
        return new XiangShareAlbumModel(System.currentTimeMillis(), sourceTag, sourceId, photoInfo, null);
    }

    @Override
    protected final boolean isRepostable() {
        return true;
    }

    @Override
    protected final View.OnClickListener getClickListener() {
        // The listener is created lazily, on the first call only.
        if (this.clickListener == null) {
            this.clickListener = new NewsfeedPageShareAlbum$5(this);
        }
        return this.clickListener;
    }

    @Override
    protected final void addDeleteAction() {
        // The delete action is added only for the user's own feed when the item is also deletable.
        // Otherwise mActionMap gets no delete entry.
        if (this.mItem.isSelfFeed() && this.mItem.isDeletable()) {
            this.mActionMap.put(NewsfeedEvent.ACTION_DELETE, getDeleteAction());
        }
    }

    @Override
    protected final boolean isActionEnabled() {
        return true;
    }
}
