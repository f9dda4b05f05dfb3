/*
 * Binds a short-video feed item inside a SquareRectView: a cover that starts playback, a video
 * surface and a like gesture. initChildViews looks up the views, hides the labels, shows a fixed
 * type label and adds the video surface. bindContent then sets the model's ids, sets squareView's
 * mode and visibility from the image settings, resets the player, subscribes the view to the
 * VideoModel, and wires the cover click to VideoPlayerController. The fields coverView, squareView
 * and videoView are shared with the click and touch listeners, so they must be set by
 * initChildViews before any bind or touch.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.video.SquareRectView;
import com.meltavex.mini.android.newsfeed.video.VideoModel;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.TimeUtils;

public class ShortVideoViewBinder extends NewsfeedViewBinder {
    public SquareRectView squareView;
    public View coverView;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView durationView;
    private TextView typeLabel;
    View videoView;

    /**
     * Wraps the like gesture so that, while the cover is hidden, touches go to the cover's click
     * handler. Each touch in that state is consumed, so the like logic never sees it.
     */
    static class VideoOnTouchListener extends LikeOnTouchListener {
        private ShortVideoViewBinder binder;

        public VideoOnTouchListener(ShortVideoViewBinder binder, LikeData likeData) {
            super(likeData);
            this.binder = binder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While the cover is hidden, a touch starts playback instead of the like gesture
            if (this.binder.coverView.getVisibility() != View.VISIBLE) {
                this.binder.coverView.performClick();
                return true;
            }
            return super.onTouch(v, event);
        }
    }

    public ShortVideoViewBinder(int newsfeedType, BaseFragment context) {
        super(newsfeedType, context);
    }

    /**
     * With TextureView support, a TextureView is created and inserted at child index 0, so
     * squareView's later children draw over it. Otherwise videoView is a plain View that is never
     * attached, yet it is still what play receives.
     */
    private void addVideoView(Context context) {
        LayoutParams videoParmas = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (VideoPlayerController.isTextureViewSupported()) {
            TextureView textureView = new TextureView(context);
            textureView.setId(2131302686);
            textureView.setLayoutParams(videoParmas);
            this.squareView.addView(textureView, 0);
            this.videoView = textureView;
            return;
        }
        this.videoView = new View(context);
    }

    /**
     * Repeats bindContent's wiring except the final bindActionButton. It writes playingId and
     * imageUrl before checking videoModel, so it needs a non-null model.
     */
    private void bindVideo(final NewsfeedEvent event) {
        int curMode;
        this.squareView.setNewsfeedEvent(event);
        VideoModel videoModel = event.getItem().videoModel;
        videoModel.playingId = event.getItem().getSourceId();
        videoModel.imageUrl = NewsfeedImageHelper.getFirstPhotoUrl(event.getItem());
        switch (ImageController.getInstance().getImageModeAuto()) {
            case 2:
                this.squareView.setMode(2, false);
                break;
            case 3:
                this.squareView.setMode(0, false);
                break;
            default:
                this.squareView.setMode(0, false);
                break;
        }
        SquareRectView squareRectView = this.squareView;
        if (ImageController.getInstance().isImageModeWifi()) {
            curMode = 8;
        } else {
            curMode = 0;
        }
        squareRectView.setVisibility(curMode);
        this.squareView.resetPlayer();
        if (videoModel != null) {
            videoModel.addObserver(this.squareView);
            videoModel.updateViewState(this.squareView);
        }
        this.coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event.getItem().videoStatus == 0) {
                    Methods.showToast("视频审核中,请稍后再试", false);
                    return;
                }
                VideoPlayerController.getInstance().setCallback(videoModel);
                VideoPlayerController.getInstance().play(event.getItem().getSourceId(), event.getItem().getActorId(), ShortVideoViewBinder.this.videoView, 0, ShortVideoViewBinder.this.squareView);
            }
        });
        setDuration(33000);
    }

    @Override
    protected final void initChildViews(View view) {
        this.squareView = (SquareRectView) view.findViewById(R.id.video_square_rect_view);
        // A root view with zero left and right padding marks squareView as being in a comment
        // context. Any horizontal padding marks it as a feed context.
        if (view == null || view.getPaddingLeft() != 0 || view.getPaddingRight() != 0) {
            this.squareView.setIsFromComment(false);
        } else {
            this.squareView.setIsFromComment(true);
        }
        this.coverView = view.findViewById(R.id.newsfeed_short_video_cover_view);
        this.firstLabel = (TextView) view.findViewById(R.id.newsfeed_photo_dynamic_label);
        this.secondLabel = (TextView) view.findViewById(R.id.newsfeed_photo_ware_label);
        this.durationView = (TextView) view.findViewById(R.id.newsfeed_video_duration);
        this.typeLabel = (TextView) view.findViewById(R.id.newsfeed_video_type_label);
        // The duration and both photo labels start hidden, and only the type label is shown.
        this.durationView.setVisibility(View.GONE);
        this.firstLabel.setVisibility(View.GONE);
        this.secondLabel.setVisibility(View.GONE);
        this.typeLabel.setVisibility(View.VISIBLE);
        this.typeLabel.setText("视频");
        addVideoView(view.getContext());
        // The thumbnail is registered with the base class's addRecycledView after addVideoView has
        // set up the surface.
        super.addRecycledView(this.squareView.thumbImage);
    }

    public final void setDuration(long duration) {
        // TimeUtils.formatHourMinuteSecond formats the value; both bind paths pass the fixed
        // 33000.
        this.durationView.setText(TimeUtils.formatHourMinuteSecond(duration));
    }

    public final void setLikeListener(LikeData likeData) {
        // Replaces any earlier touch listener on squareView with a new one wrapping this likeData.
        this.squareView.setOnTouchListener(new VideoOnTouchListener(this, likeData));
    }

    @Override
    public final void bindContent(final NewsfeedEvent event) {
        int curMode;
        this.squareView.setNewsfeedEvent(event);
        final VideoModel videoModel = event.getItem().videoModel;
        // Every later use of videoModel is checked for null except the click listener, which
        // passes it to setCallback as it is.
        if (videoModel != null) {
            videoModel.playingId = event.getItem().getSourceId();
            videoModel.imageUrl = NewsfeedImageHelper.getFirstPhotoUrl(event.getItem());
        }
        // An auto image mode of 2 selects squareView mode 2, and every other value, including 3,
        // selects mode 0.
        switch (ImageController.getInstance().getImageModeAuto()) {
            case 2:
                this.squareView.setMode(2, false);
                break;
            case 3:
                this.squareView.setMode(0, false);
                break;
            default:
                this.squareView.setMode(0, false);
                break;
        }
        SquareRectView squareRectView = this.squareView;
        // The values 8 and 0 are View.GONE and View.VISIBLE, so in Wi-Fi image mode the whole
        // square is hidden.
        if (ImageController.getInstance().isImageModeWifi()) {
            curMode = 8;
        } else {
            curMode = 0;
        }
        squareRectView.setVisibility(curMode);
        // The player is reset before the model subscribes squareView and pushes its current state,
        // so the view shows this item's state rather than a recycled one.
        this.squareView.resetPlayer();
        if (videoModel != null) {
            videoModel.addObserver(this.squareView);
            videoModel.updateViewState(this.squareView);
        }
        this.coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A videoStatus of 0 shows a toast and does not play. Any other status sets the
                // model as the player callback and plays into videoView with squareView as the
                // container.
                if (event.getItem().videoStatus == 0) {
                    Methods.showToast("视频审核中,请稍后再试", false);
                    return;
                }
                VideoPlayerController.getInstance().setCallback(videoModel);
                VideoPlayerController.getInstance().play(event.getItem().getSourceId(), event.getItem().getActorId(), ShortVideoViewBinder.this.videoView, 0, ShortVideoViewBinder.this.squareView);
            }
        });
        setDuration(33000);
        // The action buttons are bound last, after the video wiring.
        super.bindActionButton(event);
    }

    @Override
    protected final SpannableStringBuilder getContentText(NewsfeedEvent newsfeedEvent) {
        SpannableStringBuilder text = newsfeedEvent.getItem().getContent();
        // The fixed short-video text replaces the content only when the content is empty and Wi-Fi
        // image mode is on. In any other case the content is returned, even when empty.
        return (TextUtils.isEmpty(text) && this.imageController.isImageModeWifi()) ? new SpannableStringBuilder(String.format("发布了短视频", new Object[]{Integer.valueOf(1)})) : text;
    }
}
