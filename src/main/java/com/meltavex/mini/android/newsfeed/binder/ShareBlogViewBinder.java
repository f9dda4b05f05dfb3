/*
 * Share binder for blog posts: it shows the share title as the one-line title and the item's
 * description as a two-line summary, and it always hides the thumbnail. Most of its overrides are
 * final, so subclasses cannot change these choices.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class ShareBlogViewBinder extends NewsfeedShareBinder {

    public ShareBlogViewBinder(int layoutId, BaseFragment fragment) {
        super(layoutId, fragment);
    }

    @Override
    public final CharSequence getTitleText(NewsfeedEvent event) {
        return event.getItem().getShareTitle();

    }

    @Override
    public final CharSequence getDescriptionText(NewsfeedEvent event) {
        // This text reaches bindSummary through the base bindContent.
        return event.getItem().getDescription();
    }

    @Override
    public final void bindDescription(CharSequence description, View.OnClickListener clickListener) {
        super.bindDescription(description, clickListener);
    }

    /**
     * 绑定摘要 如果摘要为空，则隐藏TextView
     *
     * @param summary
     * 	摘要。
     */
    @Override
    public final void bindSummary(CharSequence summary) {
        if (summaryView != null) {
            // An empty summary hides the view, but the text is still passed to setEllipsizedText.
            summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
            // The width passed is the portrait screen width less the embedded-image padding on
            // both sides; 75dp is passed as the last argument.
            setEllipsizedText(summaryView, summary, 2, (Variables.screenWidthForPortrait - 2 * (int) RenrenApplication
                    .getContext().getResources().getDimension(
                            R.dimen.newsfeed_share_embedded_image_padding)), Methods.dpToPx(75));
        }
    }

    @Override
    public final int getDefaultImageResId() {
        return R.drawable.share_blog_icon;
    }

    @Override
    public final void bindImage(String imageUrl, View.OnClickListener listener, int defaultResId) {
        // The thumbnail is hidden whatever URL or listener is passed, so bindCover never loads an
        // image in this binder.
        imageView.setVisibility(View.GONE);
    }

    @Override
    public final String getImageUrl (NewsfeedEvent event) {
        String imageurl = NewsfeedImageHelper.getFirstPhotoUrl (event.getItem ());
        // Builds a MULTI photo URL from the item's first photo URL through imageHelper.
        return imageHelper.buildPhotoUrl (NewsfeedImageHelper.PhotoType.MULTI, imageurl);
    }
}
