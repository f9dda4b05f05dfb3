/*
 * Fills the header of a comment screen through a NewsfeedHolder built over the given view.
 * bindLikeData lays out the like-count text and up to eight liker avatars. bindImageList lays out
 * up to nine images with a counter that fades as the user flips. bindPictureType enables the split
 * sections and has the holder's assembler lay them out. The bind calls save their arguments in
 * fields, and bindPictureType registers this object with the shared NewsFeedImageController; when
 * that controller reports an automatic mode change, onAutoChange replays both bindings on the UI
 * thread unless the fragment is detached.
 */
package com.meltavex.mini.android.comment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeListFragment;
import com.meltavex.mini.android.newsfeed.ImageViewSetting;
import com.meltavex.mini.android.newsfeed.NewsFeedAssembler;
import com.meltavex.mini.android.newsfeed.NewsFeedAssembler$PictureType;
import com.meltavex.mini.android.newsfeed.NewsFeedAssembler$EventSource;
import com.meltavex.mini.android.newsfeed.NewsFeedImageController;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoShareCommentFragment;
import com.meltavex.mini.android.view.FlipImageLayout;
import com.meltavex.mini.android.view.IconImageView$IconType;
import com.meltavex.mini.android.view.Split;
import com.meltavex.mini.android.view.SplitViewAttrs;

import java.util.ArrayList;

public class CommentHeadController implements NewsFeedImageController.ModeAutoChangeListener {
    /**
     * Both format strings and the gap size are read once, when the class loads, from the
     * application context; each format is given the like count.
     */
    private static String manyLikesFormat = RenrenApplication.getContext().getString(R.string.feed_vertical_boolean_like_many_people);
    private static String likeCountFormat = RenrenApplication.getContext().getString(R.string.feed_vertical_boolean_like_some_people);
    private static final int gapSize = RenrenApplication.getContext().getResources().getDimensionPixelSize(R.dimen.img_reference_gap_size);

    /**
     * Shared singleton whose current image mode decides most of the layout in bindImageList.
     */
    private NewsFeedImageController imageController;
    private NewsfeedHolder holder;
    BaseActivity activity;
    private BaseCommentFragment fragment;
    /**
     * The fields from here through imageClickListeners keep the last bindImageList arguments, and
     * enabled and pictureType keep the last bindPictureType arguments, so onAutoChange can rebind
     * with them.
     */
    boolean showHeader;
    boolean isFeedStyle;
    int imageWidth;
    boolean isVideo;
    String[] imageUrls;
    int[] gifFlags;
    int[] imageWidths;
    int[] imageHeights;
    View.OnClickListener[] imageClickListeners;
    boolean enabled;
    NewsFeedAssembler$PictureType pictureType;

    /**
     * The holder wraps the given view, so every bind call below writes into that view's children.
     */
    public CommentHeadController(BaseActivity activity, View view, BaseCommentFragment fragment) {
        this.imageController = NewsFeedImageController.getInstance();
        this.activity = activity;
        this.holder = new NewsfeedHolder(view);
        this.fragment = fragment;
    }

    /**
     * A zero-length animation from alpha to the same alpha, with fill-after, leaves the footer
     * panel drawn at that alpha until the next call.
     */
    private static void setHolderAlpha(NewsfeedHolder holder, float alpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        holder.footerPanel.startAnimation(alphaAnimation);
    }

    public final void bindLikeData(LikeData likeData) {
        final String likeId;
        long[] userIds;
        int n = likeData.getLikeCount();
        TextView mediaText = holder.mediaText;
        ViewGroup.LayoutParams layoutParams = holder.mediaText.getLayoutParams();
        // -2 is WRAP_CONTENT, so the text is only as tall as its lines.
        layoutParams.height = -2;
        String likeText;
        // The text width is the portrait screen width minus room for seven avatars when the count
        // is above eight, and for eight otherwise. With a 720 px screen, a 10 px gap, 60 px
        // avatars and a 4 px border, 12 likes give 720 - 490 - 4 + 10 = 236 px and 5 likes give
        // 720 - 560 - 4 + 10 = 166 px.
        if (n > 8) {
            layoutParams.width = Variables.screenWidthForPortrait - (gapSize + Variables.headImageSize) * 7 - SplitViewAttrs.defaultBorderSize + gapSize;
            holder.mediaText.setLayoutParams(layoutParams);
            likeText = String.format(manyLikesFormat, n);
        } else {
            layoutParams.width = Variables.screenWidthForPortrait - (gapSize + Variables.headImageSize) * 8 - SplitViewAttrs.defaultBorderSize + gapSize;
            holder.mediaText.setLayoutParams(layoutParams);
            likeText = String.format(likeCountFormat, n);
        }
        mediaText.setText(likeText);
        // With zero likes the listener is cleared, so one set by an earlier binding of the same
        // holder does not stay active.
        if (n > 0) {
            likeId = likeData.getLikeId();
            holder.mediaText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LikeListFragment.start(activity, likeId);
                }
            });
        }
        else {
            holder.mediaText.setOnClickListener(null);
        }

        String[] userNames;
        userIds = likeData.getUserIds();
        userNames = likeData.getUserNames();
        final String[] headUrls = likeData.getHeadUrls();
        // headUrls must be non-null here, and headUrls and any non-null userNames need at least as
        // many entries as avatars drawn, since they are read at the same indexes as userIds.
        if (n > 0 && userIds != null && userIds.length > 0) {
            if (likeData.getUserNames() != null) {
                final StringBuilder sb = new StringBuilder();
                for (final String s : likeData.getUserNames()) {
                    sb.append(s + ", ");
                }
            }
            holder.contentSplitLayout.setVisibility(View.VISIBLE);
            // The avatar count is the like count capped by the number of ids. For example, 12
            // likes with 10 ids give 10 and then 7 below, while 8 likes with 8 ids stay 8.
            if (n > userIds.length) {
                n = userIds.length;
            }
            // With more than eight likes one slot is left for the counter text.
            if (n >= 8 && likeData.getLikeCount() > 8) {
                n = 7;
            }
            holder.contentFlipLayout.setImageCountAndMode(n, 1, this, false);
            holder.contentFlipLayout.setLeftMargin(SplitViewAttrs.defaultBorderSize);
            for (int i = 0; i < n; ++i) {
                final long l = userIds[i];
                final String userName = userNames != null ? userNames[i] : null;
                final String headUrl = headUrls[i];
                holder.contentFlipLayout.setImageUrl(headUrl, i, IconImageView$IconType.NO_ICON, Variables.headImageSize, Variables.headImageSize);
                holder.contentFlipLayout.setImageViewOnClickListener(i, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A zero user id makes the avatar tap do nothing.
                        if (l != 0L) {
                            UserGroupsFragmentMini.start(activity, l, userName, headUrl);
                        }
                    }
                });
            }
            holder.contentFlipLayout.refresh();
        }
        else {
            holder.contentSplitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In image mode 1 it only hides the action section. With null or empty urls it returns without
     * touching the views.
     */
    public final void bindImageList(boolean enable, int width, boolean header, boolean video, String[] urls, int[] flags, int[] widths, int[] heights, View.OnClickListener[] clickListeners) {
        this.isFeedStyle = enable;
        this.imageWidth = width;
        this.showHeader = header;
        this.isVideo = video;
        this.imageUrls = urls;
        this.gifFlags = flags;
        this.imageWidths = widths;
        this.imageHeights = heights;
        this.imageClickListeners = clickListeners;
        if (imageController.getCurrentImageMode() == 1) {
            this.holder.actionLayout.getSplitFunctions().hide();
        }
        else {
            if (urls == null || urls.length <= 0) {
                return;
            }
            this.holder.actionLayout.setVisibility(View.VISIBLE);
            this.holder.flipImageLayout.setVisibility(View.VISIBLE);
            int imageCount;
            // At most nine images are shown, so 12 urls give nine and the counter later reads 9.
            if (urls.length < 9) {
                imageCount = urls.length;
            } else {
                imageCount = 9;
            }
            int leftMargin = 0;
            this.holder.flipImageLayout.setImageCountAndMode(imageCount, 2, null, fragment instanceof VideoShareCommentFragment);
            // The left margin is applied only for two or more images, and the same value is added
            // to the counter's margin below.
            if (imageCount > 1) {
                if (enable) {
                    leftMargin = SplitViewAttrs.shadowWidthMedium - (SplitViewAttrs.shadowWidthLarge - SplitViewAttrs.defaultBorderSize);
                } else {
                    if (imageController.getCurrentImageMode() == 3 && !(fragment instanceof VideoShareCommentFragment)) {
                        leftMargin = SplitViewAttrs.defaultBorderSize;
                    }
                    else {
                        leftMargin = SplitViewAttrs.defaultBorderSize;
                    }
                }
                this.holder.flipImageLayout.setLeftMargin(leftMargin);
            }
            // Missing sizes become zero arrays of imageCount entries. Sizes that are given, and
            // clickListeners, must have at least imageCount entries, since all are read at index
            // k.
            if (widths == null || heights == null || widths.length == 0 || heights.length == 0) {
                widths = new int[imageCount];
                heights = new int[imageCount];
                for (int j = 0; j < imageCount; ++j) {
                    widths[j] = 0;
                    heights[j] = 0;
                }
            }
            for (int k = 0; k < imageCount; ++k) {
                // The controller picks a display size from the source size and style, then a URL
                // for that size; a flag of 1 adds the GIF icon.
                ImageViewSetting imageViewSetting = imageController.getImageSettingForSize(widths[k], heights[k], enable, imageCount > 1, NewsFeedAssembler$EventSource.FROM_COMMENT, fragment instanceof VideoShareCommentFragment);
                final String rightUrl2 = imageController.getRightUrl2(width, urls[k], widths[k], heights[k], imageViewSetting.w, imageViewSetting.h);
                this.holder.flipImageLayout.setImageUrl(rightUrl2, k, IconImageView$IconType.NO_ICON, imageViewSetting);
                this.holder.flipImageLayout.setImageViewOnClickListener(k, clickListeners[k]);
                if (flags != null && flags[k] == 1) {
                    this.holder.flipImageLayout.setIconForImageByIndex(IconImageView$IconType.GIF_ICON, k);
                }
                int w = imageViewSetting.w;
                View view;
                // The divider follows the controller's mode even for video share fragments, and it
                // is re-laid out on every pass, so the last image's width decides the footer
                // divider's position.
                if (NewsFeedImageController.getInstance().getCurrentImageMode() == 2) {
                    view = this.holder.photoDivider;
                } else {
                    view = this.holder.footerDivider;
                }
                if (view.getVisibility() != View.GONE) {
                    if (view == this.holder.photoDivider) {
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(Variables.dividerWidth, Variables.dividerHeight);
                        linearLayoutParams.topMargin = Methods.dpToPx(10);
                        view.setLayoutParams(linearLayoutParams);
                    }
                    else {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Variables.dividerWidth, Variables.dividerHeight, Gravity.LEFT | Gravity.BOTTOM);
                        // Centres the divider under the image with rounding: w = 300 and a divider
                        // width of 40 give 260 / 2.0 + 0.5 = 130.5, cast to 130.
                        layoutParams.leftMargin = (int) ((w - layoutParams.width) / 2.0f + 0.5);
                        layoutParams.bottomMargin = Methods.dpToPx(15);
                        view.setLayoutParams(layoutParams);
                    }
                }
            }
            if (video) {
                this.holder.flipImageLayout.setIconForImageByIndex(IconImageView$IconType.VIDEO_ICON, 0);
            }
            this.holder.flipImageLayout.refresh();
            final NewsfeedHolder holder = this.holder;
            int currentImageMode;
            // Video share fragments always follow the mode 2 counter rules.
            if (fragment instanceof VideoShareCommentFragment) {
                currentImageMode = 2;
            } else {
                currentImageMode = imageController.getCurrentImageMode();
            }
            // The counter is hidden and made transparent in mode 3 with one image and in mode 2
            // with fewer than three images; in every other mode it is shown.
            if (3 == currentImageMode) {
                if (imageCount < 2) {
                    holder.footerPanel.setVisibility(View.GONE);
                    setHolderAlpha(holder, 0.0f);
                    return;
                }
            }
            else if (2 == currentImageMode && imageCount < 3) {
                holder.footerPanel.setVisibility(View.GONE);
                setHolderAlpha(holder, 0.0f);
                return;
            }
            holder.footerPanel.setVisibility(View.VISIBLE);
            final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM);
            // Mode 3 insets the counter by 10 dp and mode 2 by 5 dp, both added to the grid's left
            // margin; other modes leave it at bottom-left with no margin.
            if (3 == currentImageMode) {
                layoutParams2.leftMargin = Methods.dpToPx(10) + leftMargin;
                layoutParams2.bottomMargin = Methods.dpToPx(10);
            }
            else if (2 == currentImageMode) {
                layoutParams2.leftMargin = Methods.dpToPx(5) + leftMargin;
                layoutParams2.bottomMargin = Methods.dpToPx(5);
            }
            holder.footerPanel.setLayoutParams(layoutParams2);
            holder.footerText.setText(String.valueOf(imageCount));
            // The counter starts fully visible only when the grid shows its first image.
            if (holder.flipImageLayout.getCurrentIndex() == 0) {
                setHolderAlpha(holder, 1.0f);
            }
            else {
                setHolderAlpha(holder, 0.0f);
            }
            holder.flipImageLayout.setOnFlipListener(new FlipImageLayout.OnFlipListener() {
                @Override
                public final void onFlip(final int n, final int n2) {
                    // Fade the counter out while flipping away from the first image.
                    float n3;
                    // Alpha is 1 - n / n2 clamped to 0..1: n = 30 and n2 = 120 give 0.75, and any
                    // n at or past n2 gives 0.
                    if ((n3 = 1.0f - n * 1.0f / n2) < 0.0f) {
                        n3 = 0.0f;
                    }
                    if (n3 > 1.0f) {
                        n3 = 1.0f;
                    }
                    setHolderAlpha(holder, n3);
                }
            });
        }
    }

    /**
     * Sets each split section's enabled state from the flag and lays the sections out for the
     * comment screen. Registering this object as the listener is what lets later mode changes
     * reach onAutoChange.
     */
    public final void bindPictureType(boolean explicitFlag, final NewsFeedAssembler$PictureType pictureType) {
        this.enabled = explicitFlag;
        this.pictureType = pictureType;
        // The attachment section is left visible only for share-link comment fragments.
        if (!(fragment instanceof ShareLinkCommentFragment)) {
            this.holder.attachLayout.getSplitFunctions().hide();
        }
        this.holder.photoLayout.getSplitFunctions().setEnabled(this.enabled);
        this.holder.mediaLayout.getSplitFunctions().setEnabled(this.enabled);
        this.holder.imageGridLayout.getSplitFunctions().setEnabled(this.enabled);
        this.holder.actionLayout.getSplitFunctions().setEnabled(this.enabled);
        this.holder.rightSplitText.getSplitFunctions().setEnabled(this.enabled);
        this.holder.leftSplitText.getSplitFunctions().setEnabled(this.enabled);
        this.holder.splitTextView.getSplitFunctions().setEnabled(this.enabled);
        this.holder.attachLayout.getSplitFunctions().setEnabled(this.enabled);
        this.holder.footerLayout.getSplitFunctions().setEnabled(this.enabled);
        this.holder.getAssembler().layoutItems(explicitFlag, pictureType, NewsFeedAssembler$EventSource.FROM_COMMENT, fragment instanceof VideoShareCommentFragment);
        this.holder.itemView.setVisibility(View.VISIBLE);
        NewsFeedImageController.getInstance().setModeAutoChangeListener(this);
    }

    /**
     * Only sections visible at call time get the listener, so call this after the bind methods
     * have set visibility; photoLayout gets it in every case.
     */
    public final void setClickListenerAll(final View.OnClickListener onClickListener) {
        for (final Split split : (ArrayList<Split>) holder.splitLayoutSubset) {
            if (split.getSplitFunctions().getVisibility() == View.VISIBLE) {
                split.getSplitView().setOnClickListener(onClickListener);
            }
        }
        holder.photoLayout.setOnClickListener(onClickListener);
    }

    public final NewsfeedHolder getHolder() {
        return holder;
    }

    /**
     * Re-applies the assembler's decorations without rebinding any data.
     */
    public final void refreshFeed() {
        holder.getAssembler().applyDecorations(NewsFeedAssembler$EventSource.FROM_COMMENT);
    }

    @Override
    public final void onAutoChange() {
        // The image list is rebound first and the picture type second, both from the saved fields.
        // If bindImageList never ran, its saved urls are null and it returns early unless the mode
        // is 1.
        if (!this.fragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CommentHeadController.this.bindImageList(CommentHeadController.this.isFeedStyle, CommentHeadController.this.imageWidth, CommentHeadController.this.showHeader, CommentHeadController.this.isVideo, CommentHeadController.this.imageUrls, CommentHeadController.this.gifFlags, CommentHeadController.this.imageWidths, CommentHeadController.this.imageHeights, CommentHeadController.this.imageClickListeners);
                    CommentHeadController.this.bindPictureType(CommentHeadController.this.enabled, CommentHeadController.this.pictureType);
                    NewsFeedImageController.getInstance().showModeChangeDialog(CommentHeadController.this.activity);
                }
            });
        }
    }
}
