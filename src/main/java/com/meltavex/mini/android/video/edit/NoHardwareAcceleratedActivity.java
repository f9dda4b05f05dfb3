/*
 * Opens a fragment, given by class, inside this TerminalIAcitvity subclass. Each static helper
 * builds a WrapIntent, which puts the fragment's class name and its argument Bundle into an Intent
 * aimed at NoHardwareAcceleratedActivity and keeps an optional extras map. show starts the
 * activity directly. startForResult uses startActivityForResult when the context is an Activity.
 * Both assign the extras map to pendingExtras before launching, rather than putting it into the
 * Intent.
 */
package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

import java.util.HashMap;

public class NoHardwareAcceleratedActivity extends TerminalIAcitvity {

    /**
     * A null context or class skips the launch without notice.
     */
    public static void startFragment(Context context, Class<?> actClass, Bundle args) {
        if (context != null && actClass != null) {
            new WrapIntent(context, actClass, args, null).show();
        }
    }

    public static void startFragmentForResult(Context context, Class<?> actClass, Bundle args, int requestCode) {
        // A null context is replaced by the application context inside WrapIntent; because that is
        // not an Activity, startForResult then starts the activity without a result.
        new WrapIntent(context, actClass, args, null).setForResult().startForResult(requestCode);
    }

    public static void startFragmentForResultWithExtras(Context context, Class<?> actClass, Bundle args, int requestCode, HashMap<String, Object> extras) {
        new WrapIntent(context, actClass, args, extras).setForResult().startForResult(requestCode);
    }

    /**
     * Same as startFragment, but also carries the extras map.
     */
    public static void showFragment(Context context, Class<?> actClass, Bundle args, HashMap<String, Object> extras) {
        if (context != null && actClass != null) {
            new WrapIntent(context, actClass, args, extras).show();
        }
    }

    public static class WrapIntent {
        private Intent intent = null;
        private Context context = null;
        /**
         * Kept until show or startForResult assigns it to pendingExtras; it never goes into the
         * Intent.
         */
        private HashMap<String, Object> extras = null;

        public WrapIntent(Context context, Class<?> actClass, Bundle args, HashMap<String, Object> extras) {
            this(context, actClass, args, extras, NoHardwareAcceleratedActivity.class);
        }

        private WrapIntent(Context context, Class<?> actClass, Bundle args, HashMap<String, Object> extras, Class<?> activity) {
            // Falls back to the application context, which is not an Activity, so a launch from it
            // gets FLAG_ACTIVITY_NEW_TASK.
            this.context = context != null ? context : RenrenApplication.getContext();
            intent = new Intent(this.context, activity);
            // The fragment is named by its fully qualified class name under "the_show_fragment".
            intent.putExtra("the_show_fragment", actClass.getName());
            intent.putExtra("the_fragment_args", args);
            this.extras = extras;
        }

        /**
         * Names the fragment by the given string instead, and records actClass's name under a
         * separate key.
         */
        private WrapIntent(Context context, Class<?> actClass, String fragmentName, Bundle args, HashMap<String, Object> extras, Class<?> activity) {
            this.context = context != null ? context : RenrenApplication.getContext();
            intent = new Intent(this.context, activity);
            intent.putExtra("the_show_fragment", fragmentName);
            intent.putExtra("the_fragment_args", args);
            intent.putExtra("the_dynamic_loader_apk", actClass.getName());
            this.extras = extras;
        }

        private Intent getIntent() {
            return intent;
        }

        private WrapIntent setStartActivityWithAnim(boolean anim) {
            if (intent != null) {
                intent.putExtra("is_start_activity_with_ainm", anim);
            }
            return this;
        }

        private WrapIntent setSelectedTab(int index) {
            if (intent != null) {
                intent.putExtra("the_selected_tab", index);
            }
            return this;
        }

        /**
         * Only sets a flag on the intent; the result helpers chain it before startForResult.
         */
        protected WrapIntent setForResult() {
            if (intent != null) {
                intent.putExtra("is_start_activity_forresult", true);
            }
            return this;
        }

        public void show() {
            pendingExtras = extras;
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags already set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            pendingExtras = extras;
            // Without an Activity there is no startActivityForResult, so the activity is started
            // plainly and no result comes back.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }
}
