/*
 * Newsfeed event for a profile album that supplies its comment request, share summary, display
 * template and click handlers. buildContent makes the clickable title wired to ProfileAlbum$1,
 * getFooterListener returns ProfileAlbum$4, and bindViewBinder attaches ProfileAlbum$2 and
 * ProfileAlbum$3 to the comment count and share button. Each listener reads mItem when clicked,
 * not when created.
 */
package com.meltavex.mini.android.profile.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;

public class ProfileAlbum extends NewsfeedEvent {
    public ProfileAlbum(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long j) {
        // Sends the comment text from message.obj and message.arg1 with the item and owner ids and
        // j; message.obj must be non-null or toString throws.
        ServiceProvider.sendAlbumComment(this.mItem.getId(), this.mItem.getOwnerId(), j, message.obj.toString(), message.arg1, iNetResponse, false);
    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        // The base class fills the model first; this method then sets summary and imageCount.
        super.fillShareModel(shareModel);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Summary priority is the extra span, then the item's content span, then the fresh
        // builder.
        if (!TextUtils.isEmpty(getExtraSpan())) {
            spannableStringBuilder = getExtraSpan();
        } else if (!TextUtils.isEmpty(this.mItem.getContentSpan())) {
            spannableStringBuilder = this.mItem.getContentSpan();
        }
        // Empty here only when the fresh builder was kept, so the default string is never appended
        // to the item's own span.
        if (TextUtils.isEmpty(spannableStringBuilder)) {
            spannableStringBuilder.append(RenrenApplication.getContext().getString(2131757343));
        }
        shareModel.summary = spannableStringBuilder;
        int imageCount = this.mItem.getImageCount();
        // Falls back to the photo count when the image count is 0, e.g. 0 images and 12 photos
        // gives 12.
        if (imageCount == 0) {
            imageCount = this.mItem.getPhotoCount();
        }
        shareModel.imageCount = imageCount;
    }

    @Override
    public final View.OnClickListener getFooterListener() {
        return new ProfileAlbum$4(this);
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.MULI_IMAGE;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // length is 0 because the builder is new, so the span starts at the first character.
        int length = spannableStringBuilder.length();
        RichTextParser instance = RichTextParser.getInstance();
        BaseActivity fallbackActivity = VarComponent.getFallbackActivity();
        String title = this.mItem.getTitle();
        NewsfeedItem newsfeedItem = this.mItem;
        String str = RenrenApplication.getContext().getResources().getString(2131755266);
        // Appends the title, an opening parenthesis, the photo count and a string resource, run
        // through the rich text parser; e.g. title Trip with 5 photos gives Trip(5 followed by
        // that resource.
        spannableStringBuilder.append(instance.parseString(fallbackActivity, title + "(" + newsfeedItem.getPhotoCount() + str));
        int length2 = spannableStringBuilder.length();
        ProfileAlbum$1 titleListener = new ProfileAlbum$1(this);
        // The span covers exactly the appended text, from length to length2; flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge is not
        // clickable.
        spannableStringBuilder.setSpan(new TextViewClickableSpan(VarComponent.getTopActivity().getResources().getColor(2131100361), titleListener), length, length2, 33);
        return spannableStringBuilder;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder) {
        // Each bind makes new listeners that hold this event, replacing any set on those views
        // before.
        ProfileAlbum$2 actionListener = new ProfileAlbum$2(this);
        newsfeedViewBinder.commentCountText.setOnClickListener(actionListener);
        newsfeedViewBinder.mShareButton.setOnClickListener(new ProfileAlbum$3(this));
    }
}
