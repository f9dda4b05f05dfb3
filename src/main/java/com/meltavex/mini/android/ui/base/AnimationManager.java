package com.meltavex.mini.android.ui.base;

import android.app.Activity;

/**
 * Applies the window transition of an AnimationManager$ActivityAnimationType to an activity that is being opened
 * (forward) or closed (back). Call it right after startActivity or finish.
 */
public class AnimationManager {

    public static void applyTransition(Activity activity, boolean forward, AnimationManager$ActivityAnimationType type) {
        if (activity == null || type == null) {
            return;
        }
        if (forward) {
            activity.overridePendingTransition(type.forwardEnter, type.forwardExit);
        } else {
            activity.overridePendingTransition(type.backEnter, type.backExit);
        }
    }

    public static void overrideTransition(Activity activity, boolean forward, AnimationManager$ActivityAnimationType type) {
        applyTransition(activity, forward, type);
    }

    public static void overrideActivityTransition(Activity activity, boolean forward, AnimationManager$ActivityAnimationType type) {
        applyTransition(activity, forward, type);
    }

    public static void applyActivityAnimation(Activity activity, boolean forward, AnimationManager$ActivityAnimationType type) {
        applyTransition(activity, forward, type);
    }

    public static void startActivityAnimation(Activity activity, boolean forward, AnimationManager$ActivityAnimationType type) {
        applyTransition(activity, forward, type);
    }

    public static void setActivityAnimation(Activity activity, boolean forward, AnimationManager$ActivityAnimationType type) {
        applyTransition(activity, forward, type);
    }

    public static void applyAnimation(Activity activity, boolean forward, AnimationManager$ActivityAnimationType type) {
        applyTransition(activity, forward, type);
    }

    public static void runActivityAnimation(Activity activity, boolean forward, AnimationManager$ActivityAnimationType type) {
        applyTransition(activity, forward, type);
    }
}
