/*
 * Binds a newsfeed short-video row. bindContent copies the item's video width and height into
 * fields, then loads the cover, sizes the player area and installs the play-button listener, in
 * that order, because the cover scale type and the surface size both read those fields.
 * initChildViews must have run first so the views are set. The view fields are package-visible so
 * the click listener and player callback classes can change them. The player field set by the
 * click listener is the one the state callback later starts or destroys.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.video.VideoKSYPlayer;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

/**
 * Newfeed 里.短视频 的ViewBinder
 */
public class NewShortVideoViewBinder extends NewsfeedViewBinder {
    private int videoWidth; // 视频宽度 必须通过item设置
    private int videoHeight; // 视频高度 必须通过item设置

    public FrameLayout videoContainer;
    SurfaceView videoSurface;
    AutoAttachRecyclingImageView coverImage;
    public ImageView playButton;
    ImageView loadingImage;

    /**
     * Square side of the player area: the portrait screen width less 15 dp on each side. If
     * dpToPx(15) returns 45 on a 1080-pixel screen, the side is 1080 - 90 = 990.
     */
    private int playerSize = Variables.screenWidthForPortrait - Methods.dpToPx(15) * 2;

    public NewShortVideoViewBinder(int layoutId,
                                   BaseFragment fragment) {
        // The superclass always gets new_shortvideo_layout, whatever layoutId is passed.
        super(R.layout.new_shortvideo_layout, fragment);
    }

    @Override
    protected final void initChildViews(final View parent) {
        videoContainer = (FrameLayout) parent
                .findViewById(R.id.video_container);
        videoSurface = (SurfaceView) parent.findViewById(R.id.player_surface);
        // Asks for the surface to sit above other SurfaceViews in the window while staying behind
        // the window itself.
        videoSurface.setZOrderMediaOverlay(true);
        coverImage = (AutoAttachRecyclingImageView) parent.findViewById(R.id.cover);
        playButton = (ImageView) parent.findViewById(R.id.play);
        loadingImage = (ImageView) parent.findViewById(R.id.loading);
        super.addRecycledView(coverImage);
    }

    @Override
    public final void bindContent(final NewsfeedEvent newsfeedEvent) {
        videoWidth = newsfeedEvent.getItem().videoWidth;
        videoHeight = newsfeedEvent.getItem().videoHeight;

        bindCover(newsfeedEvent);
        bindPlayer(newsfeedEvent);
        bindActionButton(newsfeedEvent);
    }

    private void bindCover(final NewsfeedEvent newsfeedEvent) {
        // Only landscape videos get FIT_CENTER, so the whole frame shows; square items and items
        // with zero dimensions fall to CENTER_CROP.
        if (videoWidth > videoHeight) {
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        //是否是gif格式
        boolean coverFormatIsGif = newsfeedEvent.getItem().coverType == 1;
        String url = newsfeedEvent.getItem().coverUrl;

        if (!coverFormatIsGif) {

            LoadOptions options = new LoadOptions();
            options.imageOnFail = R.drawable.short_video_item_error_cover;
            options.stubImage = R.drawable.short_video_item_error_cover;


            // Non-GIF covers use the error cover as both stub and failure image.
            coverImage.loadImage(url, options, new NewShortVideoViewBinder$2(this));
        } else {
            loadGifCover(coverImage, url, -1);
        }
    }

    private void loadGifCover(AutoAttachRecyclingImageView imageView,
                              String coverUrl, int placeholderResId) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        imageView.setTag(coverUrl);

        Drawable drawable = imageView.getDrawable();
        // When the view already shows a recycling drawable loaded from this same URL, the GIF is
        // restarted instead of being loaded again.
        if (drawable != null && drawable instanceof IRecyclingDrawable
                && coverUrl.equals(((IRecyclingDrawable) drawable).getUri())) {
            imageView.startGif();
            return;
        }

        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.short_video_item_error_cover;
        options.imageOnFail = R.drawable.short_video_item_error_cover;
        options.setRequestWebp(false);
        options.isGif = true;
        // imageOnFail ends as 0 because this later assignment replaces the one above.
        options.imageOnFail = 0;

        imageView.loadImage(coverUrl, options, new NewShortVideoViewBinder$3(this, placeholderResId, imageView));
    }

    public VideoKSYPlayer player;

    /**
     * Sizes the container and surface the same way as bindPlayer, without installing the click
     * listener.
     */
    private void layoutVideo() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                playerSize, playerSize);
        layoutParams.gravity = Gravity.CENTER;
        videoContainer.setLayoutParams(layoutParams);

        if (videoWidth != 0 && videoHeight != 0) {
            if (videoHeight > videoWidth) {
                videoSurface.setLayoutParams(new FrameLayout.LayoutParams(
                        playerSize, (int) ((float) playerSize / videoWidth * videoHeight),
                        Gravity.CENTER));
            } else {
                videoSurface.setLayoutParams(new FrameLayout.LayoutParams(
                        playerSize, playerSize * videoHeight / videoWidth,
                        Gravity.CENTER));
            }
        } else {
            videoSurface.setLayoutParams(new FrameLayout.LayoutParams(
                    playerSize, playerSize,
                    Gravity.CENTER));
        }
    }

    private void bindPlayer(final NewsfeedEvent newsfeedEvent) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                playerSize, playerSize);
        layoutParams.gravity = Gravity.CENTER;
        videoContainer.setLayoutParams(layoutParams);

        // Surface width is always playerSize and height follows the video aspect ratio. With
        // playerSize 990, a 720 x 1280 video gives 990 / 720 * 1280 = 1760, taller than the square
        // container and centred in it, while a 1280 x 720 video gives 990 * 720 / 1280 = 556 after
        // integer division.
        if (videoWidth != 0 && videoHeight != 0) {
            if (videoHeight > videoWidth) {
                videoSurface.setLayoutParams(new FrameLayout.LayoutParams(
                        playerSize, (int) ((float) playerSize / videoWidth * videoHeight),
                        Gravity.CENTER));
            } else {
                videoSurface.setLayoutParams(new FrameLayout.LayoutParams(
                        playerSize, playerSize * videoHeight / videoWidth,
                        Gravity.CENTER));
            }
        } else {
            // A zero width or height skips the division and uses a square surface.
            videoSurface.setLayoutParams(new FrameLayout.LayoutParams(
                    playerSize, playerSize,
                    Gravity.CENTER));
        }

        // A new listener is made on each bind, so a tap plays the event currently bound to this
        // row.
        playButton.setOnClickListener(new NewShortVideoViewBinder$1(this, newsfeedEvent));
    }

}
