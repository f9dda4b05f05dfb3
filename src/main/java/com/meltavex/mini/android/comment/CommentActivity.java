/*
 * Hosts a comment fragment in an overlay-style activity. setContentView wraps the given view in a
 * full-size FrameLayout with a 10dp top inset and keeps the view hidden. onStart then fades in a
 * dark backdrop and grows the content from the bottom-left corner, and runs this only while the
 * content is still hidden. finish removes the backdrop and plays a slide-out transition.
 */
package com.meltavex.mini.android.comment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class CommentActivity extends TerminalIAcitvity {
    private View contentView;
    private FrameLayout frameLayout;
    private Animation animation;

    /**
     * Builds an intent that names the fragment class to show and its argument bundle. It returns
     * early on a repeated tap, and it launches only when the context is an Activity, because the
     * overridePendingTransition call needs one. With any other context nothing is started.
     */
    private static void startCommentActivity(Context context, Class<?> clazz, Bundle bundle) {
        if (Methods.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("the_show_fragment", clazz.getName());
        intent.putExtra("the_fragment_args", bundle);
        if (context instanceof Activity) {
            // Both transition animations are 0, so the system transition is suppressed and
            // onStart's own animation is the only entrance effect.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The backdrop drawable is cleared so the dimmed wrapper does not stay visible while the
        // exit transition plays.
        this.frameLayout.setBackgroundDrawable(null);
        overridePendingTransition(R.anim.push_from_top_in_unresponse, R.anim.push_to_top_out_unresponse);
    }

    @Override
    public void setContentView(View view) {
        // The passed-in view is not set directly. It becomes the only child of a new FrameLayout
        // that fills the window, and that wrapper is what onStart animates.
        this.frameLayout = new FrameLayout(this);
        this.frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int dpToPx = Methods.dpToPx(10);
        this.frameLayout.setPadding(0, dpToPx, 0, 0);
        this.frameLayout.addView(view);
        // The view starts invisible so onStart can detect the first start and animate it in.
        // Because onStart makes it visible afterwards, later starts skip the animation.
        view.setVisibility(View.INVISIBLE);
        view.setBackgroundResource(R.drawable.mini_comment_bg);
        view.setPadding(0, Methods.dpToPx(3), 0, 0);
        this.contentView = view;
        super.setContentView(this.frameLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.contentView.getVisibility() != View.VISIBLE) {
            // Animates the wrapper's background alpha from 0 to 166 over 200 ms through the
            // ViewHolder's color property. This produces a dimming backdrop.
            Animator duration = ObjectAnimator.ofInt(new CommentActivity$ViewHolder(this.frameLayout), "color", new int[]{0, 166}).setDuration(200);
            duration.setInterpolator(new AccelerateInterpolator());
            this.contentView.setPivotX(0.0f);
            // The pivot is x = 0 and y = the portrait screen height. With this pivot, the scaling
            // below makes the content grow out of the bottom-left corner.
            this.contentView.setPivotY((float) Variables.screenHeightForPortrait);
            Animator duration2 = ObjectAnimator.ofFloat(this.contentView, "scaleX", new float[]{0.0f, 1.0f}).setDuration(300);
            duration2.setInterpolator(new DecelerateInterpolator());
            Animator duration3 = ObjectAnimator.ofFloat(this.contentView, "scaleY", new float[]{0.0f, 1.0f}).setDuration(300);
            duration3.setInterpolator(new DecelerateInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            // The backdrop fade (200 ms, accelerating) and both scale animations (300 ms,
            // decelerating) start together.
            animatorSet.playTogether(new Animator[]{duration, duration2, duration3});
            animatorSet.start();
            // Set right after start() so the content is shown while it is still at scale 0. This
            // also marks the entrance as done for later onStart calls.
            this.contentView.setVisibility(View.VISIBLE);
        }
    }
}
