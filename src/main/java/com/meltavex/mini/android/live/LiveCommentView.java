/*
 * Shows one live comment bubble with avatar, user name and text that stays opaque for five
 * seconds, fades out over the next second and is then hidden. setViewData drives each cycle: it
 * cancels any pending hide, hides the view at once, clears the hidden flag, makes the view visible
 * again and restarts both the fade and the six-second hide. The hidden flag keeps hide from
 * repeating its work until the next comment arrives.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Variables;

import java.util.concurrent.atomic.AtomicBoolean;
import android.view.View;

public class LiveCommentView extends LinearLayout {
    private LiveAninationListener animationListener;
    private int paddingLeft;
    private int paddingRight;
    private AlphaAnimation fadeAnimation;
    private Runnable hideRunnable;
    private TextView userNameView;
    public LiveCommentData commentData;
    private LoadOptions loadOptions;
    private AutoAttachRecyclingImageView headImage;
    private TextView contentView;
    private int maxContentWidth = 0;
    private AtomicBoolean hidden = new AtomicBoolean(false);

    /**
     * Removing the pending task stops the previous comment's hide from cutting the new one short,
     * and hide also clears any running fade.
     */
    private void cancelScheduledHide() {
        removeCallbacks(this.hideRunnable);
        hide();
    }

    private void resetHidden() {
        this.hidden.set(false);
    }

    private void showAndScheduleHide() {
        if (this.fadeAnimation != null) {
            startAnimation(this.fadeAnimation);
        }
        // The 6000 ms delay equals the fade's 5000 ms start offset plus its 1000 ms duration, so
        // the view is hidden just as it becomes fully transparent.
        postDelayed(this.hideRunnable, 6000L);
    }

    public LiveCommentView(Context context) {
        super(context);
        init();
    }

    public LiveCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Example: a 1080 px portrait width gives 720, then 720 - 86 - 40 = 594 px as the content
        // text's maximum width.
        this.maxContentWidth = (Variables.screenWidthForPortrait * 2) / 3;
        this.maxContentWidth -= 86;
        this.maxContentWidth -= 40;
        this.loadOptions = new LoadOptions();
        this.loadOptions.stubImage = R.drawable.common_default_head;
        this.loadOptions.imageOnFail = R.drawable.common_default_head;
        this.fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.fadeAnimation.setStartOffset(5000L);
        this.fadeAnimation.setDuration(1000L);
        // Fill-after keeps the view transparent after the fade until hide clears the animation.
        this.fadeAnimation.setFillAfter(true);
        this.hideRunnable = new LiveCommentView$1(this);
    }

    private void setAnimationListener(LiveAninationListener listener) {
        this.animationListener = listener;
    }

    public final void hide() {
        if (!this.hidden.get()) {
            setVisibility(View.INVISIBLE);
            clearAnimation();
            this.hidden.set(true);
        }
    }

    @Override // android.widget.LinearLayout, android.view.ViewGroup, android.view.View
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.headImage = (AutoAttachRecyclingImageView) findViewById(R.id.live_comment_head_image);
        this.userNameView = (TextView) findViewById(R.id.live_comment_user_name);
        this.contentView = (TextView) findViewById(R.id.live_comment_content);
        // init ran in the constructor, before inflation finished, so maxContentWidth is already
        // set here.
        this.contentView.setMaxWidth(this.maxContentWidth);
    }

    public void setViewData(LiveCommentData newCommentData) {
        if (newCommentData != null) {
            this.commentData = newCommentData;
            this.headImage.loadImage(this.commentData.headUrl, this.loadOptions, null);
            this.userNameView.setText(this.commentData.userName);
            this.contentView.setText(this.commentData.content);
            // The order matters: cancelScheduledHide leaves hidden true, so resetHidden must
            // follow it, or the newly scheduled hide would be skipped and the faded view would
            // stay VISIBLE.
            cancelScheduledHide();
            resetHidden();
            setVisibility(VISIBLE);
            showAndScheduleHide();
        }
    }
}
