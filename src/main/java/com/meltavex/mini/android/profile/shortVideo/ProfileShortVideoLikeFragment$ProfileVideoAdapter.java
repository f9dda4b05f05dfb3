/*
 * Binds one short video to a grid cell. It sizes the cover container from the column width and the
 * video's orientation, attaches a click listener and starts a GIF-capable cover load. It then
 * fills in the view count, the friendly creation time and the duration. Cover work is skipped when
 * the cell already holds a recycling drawable with the same URI, so rebinding a cell does not
 * reload its image. Heights are written into the fragment's shared itemHeight, and the column
 * width and ratios are read from it.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.DateFormat;

public class ProfileShortVideoLikeFragment$ProfileVideoAdapter extends
        ShortVideoAdapter {
    /**
     * Owning fragment; it supplies columnWidth, the aspect ratios, the resources for colors and
     * the host activity used to launch playback.
     */
    final ProfileShortVideoLikeFragment fragment;

    public ProfileShortVideoLikeFragment$ProfileVideoAdapter(
            ProfileShortVideoLikeFragment profileVideoFragment, Context context) {
        super(context);

        this.fragment = profileVideoFragment;
    }

    /**
     * bind cover image.
     */
    private void bindCover(final ShortVideoAdapter.ShortVideoHolder holder,
            final ShortVideoModel model) {
        // Returns early when there is no cover view or the URL is empty, leaving the cell's
        // current image and click listener as they were.
        if (holder.coverImage == null || TextUtils.isEmpty(model.coverUrl)) {
            return;
        }

        Drawable currentDrawable = holder.coverImage.getDrawable();
        // A recycling drawable whose URI equals coverUrl means the image is already current, so
        // sizing and loading are not redone.
        if (currentDrawable != null
                && (currentDrawable instanceof IRecyclingDrawable)
                && model.coverUrl.equals(((IRecyclingDrawable) currentDrawable)
                        .getUri())) {
            return;
        }
        // Square videos keep the column width as their height; portrait ones use 4/3 of it and
        // landscape ones 3/4. E.g. a columnWidth of 357 gives 476 for portrait and 267 for
        // landscape.
        fragment.itemHeight = fragment.columnWidth;
        if (model.height > model.width) {
            fragment.itemHeight = (int) (fragment.columnWidth * fragment.portraitRatio);
        } else if (model.height < model.width) {
            fragment.itemHeight = (int) (fragment.columnWidth * fragment.landscapeRatio);
        }
        // The divider's params are cast to FrameLayout.LayoutParams, so the divider must sit in a
        // FrameLayout. It gets the computed size and a 5dp top margin.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.divider
                .getLayoutParams();
        params.height = fragment.itemHeight;
        params.width = fragment.columnWidth;
        params.setMargins(0, Methods
                .dpToPx(5), 0, 0);
        holder.coverImage.setOnClickListener(createClickListener(model));
        if (model == null) {
            holder.coverImage.setVisibility(View.INVISIBLE);
            return;
        }

        // WebP is not requested and isGif is set so animated covers arrive as GIF drawables, which
        // the listener then rewinds.
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setRequestWebp(false);
        loadOptions.isGif = true;
        holder.coverImage.loadImage(model.coverUrl, loadOptions,
                new ProfileShortVideoLikeFragment$ProfileVideoAdapter$2(this));

    }

    /**
     * create click listener.
     */
    private View.OnClickListener createClickListener(
            final ShortVideoModel model) {
        return new ProfileShortVideoLikeFragment$ProfileVideoAdapter$1(this,
                model);
    }

    /**
     * build view count text.
     */
    private SpannableString buildViewCountText(int viewCount) {
        // Appends the count and a three-character suffix made of a space and two characters, then
        // styles the text in two ranges split at length - 2. E.g. 1234 gives 7 characters: range
        // 0-5 covers the digits plus the space, and range 5-7 covers the last two characters.
        StringBuilder builder = new StringBuilder();
        builder.append(viewCount);
        String countText = " 观看";
        builder.append(countText);
        SpannableString spanString = new SpannableString(builder.toString());
        int length = spanString.length();
        // The first range gets the view color at 15sp; the last two characters get the create-time
        // color at 12sp.
        spanString.setSpan(new ForegroundColorSpan(fragment.getResources()
                .getColor(R.color.profile_video_view_color)), 0, length
                - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(fragment.getResources()
                .getColor(R.color.short_video_create_time_color)), length
                - 2, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(Methods.spToPx(15)), 0, length
                - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(Methods.spToPx(12)), length
                - 2, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    public final void bindItem(Object item, final ShortVideoAdapter.ShortVideoHolder holder) {
        // item must be a ShortVideoModel; any other type makes the cast throw.
        ShortVideoModel model = (ShortVideoModel) item;

        // Same checks as bindCover. When there is no cover view or URL, or the view already shows
        // this coverUrl, sizing, the click listener and loading are skipped, and only the text
        // fields below are bound.
        if (holder.coverImage == null || TextUtils.isEmpty(model.coverUrl)) {
        } 
        else {

            Drawable currentDrawable = holder.coverImage.getDrawable();
            if (currentDrawable != null
                    && (currentDrawable instanceof IRecyclingDrawable)
                    && model.coverUrl
                            .equals(((IRecyclingDrawable) currentDrawable)
                                    .getUri())) {
            } else {
                // Same orientation rule as bindCover: square keeps columnWidth, taller uses
                // portraitRatio, wider uses landscapeRatio.
                fragment.itemHeight = fragment.columnWidth;
                if (model.height > model.width) {
                    fragment.itemHeight = (int) (fragment.columnWidth * fragment.portraitRatio);
                } else if (model.height < model.width) {
                    fragment.itemHeight = (int) (fragment.columnWidth * fragment.landscapeRatio);
                }

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.divider
                        .getLayoutParams();
                params.height = fragment.itemHeight;
                params.width = fragment.columnWidth;
                params.setMargins(0, Methods
                        .dpToPx(5), 0,
                        0);
                // A fresh listener is attached on each cover bind so the click opens the model now
                // bound to this cell.
                holder.coverImage
                        .setOnClickListener(new ProfileShortVideoLikeFragment$ProfileVideoAdapter$1(
                                this, model));
                if (model == null) {
                    holder.coverImage.setVisibility(View.INVISIBLE);
                } else {

                    // Each load gets its own listener instance, which posts the result to the
                    // application handler.
                    LoadOptions loadOptions = new LoadOptions();
                    loadOptions.setRequestWebp(false);
                    loadOptions.isGif = true;
                    holder.coverImage
                            .loadImage(
                                    model.coverUrl,
                                    loadOptions,
                                    new ProfileShortVideoLikeFragment$ProfileVideoAdapter$2(
                                            this));
                }
            }
        }

        // avatar
        holder.avatarImage.loadImage(model.headUrl);

        // view count
        holder.dateText.setText(buildViewCountText(model.viewerCount));
        // date
        holder.nameText.setText(DateFormat.getFriendlyTime(model.createTime));

        // duration
        holder.durationText.setText(Methods.formatDuration(model.totalTime / 1000));

        // title
        if (TextUtils.isEmpty(model.title)) {
            // viewCountText is only shown or hidden by whether the title is empty; no text is set
            // on it here.
            holder.viewCountText.setVisibility(View.GONE);
        } else {
            holder.viewCountText.setVisibility(View.VISIBLE);
        }

        // dateText carries the view count and nameText the creation time. These and the duration
        // are always shown, while the avatar is hidden even though it is loaded above.
        holder.dateText.setVisibility(View.VISIBLE);
        holder.nameText.setVisibility(View.VISIBLE);
        holder.durationText.setVisibility(View.VISIBLE);
        holder.avatarImage.setVisibility(View.GONE);

    }
}
