/*
 * Follows one explosion of one view for an ExplosionField. On start it marks the field busy and
 * hides the source view. On end it drops the animator from both of the field's collections, clears
 * the busy flag and schedules the next queue check. When the exploded view is tagged "last", it
 * also calls the manager's doLast and removes the whole field from the activity's content view.
 */
package com.meltavex.mini.android.live.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

class ExplosionAnimationListener extends AnimatorListenerAdapter {
    private ExplosionField field;
    private View view;

    ExplosionAnimationListener(ExplosionField field, View view) {
        super();
        this.field = field;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing the animator from both collections stops onDraw from painting it and lets
        // explodeView start a new explosion for the same view.
        field.animators.remove(animation);
        field.animatorsByView.remove(view);
        if (view != null) {
            view.setBackgroundColor(0x00000000);
            Object obj = view.getTag();
            // A non-null tag is cast to String before the comparison, so tags on exploded views
            // must be strings.
            if (obj != null) {
                if ("last".equals((String) obj)) {
                    if (field.activityManager != null) {
                        field.activityManager.doLast();
                    }
                    Activity activity = (Activity) field.getContext();
                    ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    viewGroup.removeView(field);
                }
            }
        }

        System.gc();
        // The flag is cleared before scheduling so that the runnable posted here finds the field
        // idle and can take the next queued view.
        field.animating = false;
        field.scheduleNext();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        field.animating = true;
        // The real view disappears while the overlay paints its particles in its place; it stays
        // invisible after the animation ends.
        view.setVisibility(View.INVISIBLE);
    }
}
