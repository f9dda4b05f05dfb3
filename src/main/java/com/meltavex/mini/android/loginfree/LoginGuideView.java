/*
 * A full-size FrameLayout that inflates one layout holding an image, a text and a
 * loading-animation view. It exposes package-visible fields that GuideImageLoadingListener and
 * GuideHideRunnable read and write. The shouldUpdate flag controls image updates: it starts true,
 * and setData, GuideHideRunnable and the listener's cancel and failure paths set it to false. Once
 * it is false, a finished load no longer touches the image. stopAnimation and clearText are the
 * shared reset steps used by those classes.
 */
package com.meltavex.mini.android.loginfree;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class LoginGuideView extends FrameLayout {
    private AnimationDrawable animationDrawable;
    View animationView;
    private OnGuideViewClickListener clickListener;
    private String TAG;
    /**
     * GuideImageLoadingListener.onLoadingComplete reads this flag, and a false value makes it
     * ignore a late load result.
     */
    boolean shouldUpdate;
    AutoAttachRecyclingImageView imageView;
    private int pageIndex;
    private View guideView;
    private TextView textView;
    Handler mHandler;
    LoginGuideData guideData;
    /**
     * Created once per view in the constructor. The listener removes it from mHandler when a load
     * ends, so it cannot clear a newly set image.
     */
    Runnable hideRunnable;

    public LoginGuideView(Context context) {
        this(context, null, 0);
    }

    public LoginGuideView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoginGuideView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.shouldUpdate = true;
        this.hideRunnable = new GuideHideRunnable(this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // View.inflate with a null root returns the inflated view itself, which becomes this
        // layout's only child. findViewById returns null for an id that is missing from that
        // layout.
        this.guideView = View.inflate(getContext(), 2131427904, null);
        this.imageView = (AutoAttachRecyclingImageView) this.guideView.findViewById(2131298523);
        this.textView = (TextView) this.guideView.findViewById(2131299684);
        this.animationView = this.guideView.findViewById(2131298524);
        addView(this.guideView);
        // Setting any click listener, even an empty one, makes the inflated view clickable, so
        // taps on it are consumed there.
        this.guideView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
            }
        });
    }

    private void setupClickListener() {
        this.guideView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

            }
        });
    }

    private void resetState() {

    }

    private void releaseState() {

    }

    private void startAnimation() {
        this.animationView.setVisibility(View.VISIBLE);
        // The background of animationView must be an AnimationDrawable, or this cast throws. The
        // reference is kept so that stopAnimation can stop it later.
        this.animationDrawable = (AnimationDrawable) this.animationView.getBackground();
        this.animationDrawable.start();
    }

    final void stopAnimation() {
        this.animationView.setVisibility(View.GONE);
        // animationDrawable stays null until startAnimation runs. The null check lets
        // stopAnimation be called before that, and the view is hidden in every case.
        if (this.animationDrawable != null && this.animationDrawable.isRunning()) {
            this.animationDrawable.stop();
        }
    }

    final void clearText(boolean loaded) {
        this.textView.setText(null);
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.guideView = View.inflate(getContext(), 2131427904, null);
        this.imageView = (AutoAttachRecyclingImageView) this.guideView.findViewById(2131298523);
        this.textView = (TextView) this.guideView.findViewById(2131299684);
        this.animationView = this.guideView.findViewById(2131298524);
        addView(this.guideView);
    }

    public void setData(LoginGuideData loginGuideData) {
        this.guideData = loginGuideData;
        // A fresh LoadOptions with imageOnFail set to 0 takes the branch below that sets a null
        // bitmap, so the image is cleared.
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 0;
        stopAnimation();
        // Setting this to false here means a load still running for the previous data will not set
        // its image.
        this.shouldUpdate = false;
        clearText(false);
        if (loadOptions.imageOnFail > 0) {
            this.imageView.setImageResource(loadOptions.imageOnFail);
        } else if (loadOptions.imageOnFail == 0) {
            this.imageView.setImageBitmap(null);
        }
    }

    /**
     * This overload takes an OnGuideViewClickListener rather than a View.OnClickListener, so it
     * does not replace the View method. It only stores the listener.
     */
    public void setOnClickListener(OnGuideViewClickListener guideViewClickListener) {
        this.clickListener = guideViewClickListener;
    }

    /**
     * Plain data for one guide entry. setData only stores it in guideData.
     */
    public static class LoginGuideData {
        public int action;
        public String label;
        public int duration;
        public int priority;
        public String text;
        public String url;
    }

    /**
     * A single-method callback for a tap on the guide.
     */
    public interface OnGuideViewClickListener {
        void onGuideClick();
    }
}
