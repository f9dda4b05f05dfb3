/*
 * Builds an Intent that opens an activity hosting a fragment named by its class, carrying the
 * fragment class name and its Bundle arguments as extras. The chainable setters each add an
 * optional extra and return the same wrapper, and show or showForResult then starts the activity.
 * Extra data that is not carried in the intent goes through the static
 * TransparentTerminalActivity.pendingMap, which is overwritten just before each launch, so if two
 * launches happen back to back the later map wins.
 */
package com.meltavex.mini.android.ui.newui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.HashMap;

public class TransparentTerminalActivity$WrapIntent {
    private Context context;
    private HashMap<String, Object> dataMap;
    private Intent intent = null;

    /**
     * The public constructor always targets TransparentTerminalActivity.
     */
    public TransparentTerminalActivity$WrapIntent(Context context, Class<?> fragmentClass, Bundle args, HashMap<String, Object> tmpMap) {
        this(context, fragmentClass, args, tmpMap, TransparentTerminalActivity.class);
    }

    private TransparentTerminalActivity$WrapIntent(Context context, Class<?> fragmentClass, Bundle args, HashMap<String, Object> tmpMap, Class<?> fragmentName) {
        // A null context falls back to getContext(). That context is not an Activity, so show adds
        // FLAG_ACTIVITY_NEW_TASK.
        if (context == null) {
            context = RenrenApplication.getContext();
        }
        this.context = context;
        this.intent = new Intent(context, fragmentName);
        // Only the class name string travels in the intent; the receiving activity loads the class
        // by that name.
        this.intent.putExtra("the_show_fragment", fragmentClass.getName());
        this.intent.putExtra("the_fragment_args", args);
        this.dataMap = tmpMap;
    }

    /**
     * This variant takes the fragment name as a string and also records the loader class name in
     * an extra.
     */
    private TransparentTerminalActivity$WrapIntent(Context context, Class<?> dynamicLoader, String fragmentName, Bundle args, HashMap<String, Object> tmpMap, Class<?> cls) {
        if (context == null) {
            context = RenrenApplication.getContext();
        }
        this.context = context;
        this.intent = new Intent(context, cls);
        this.intent.putExtra("the_show_fragment", fragmentName);
        this.intent.putExtra("the_fragment_args", args);
        this.intent.putExtra("the_dynamic_loader_apk", dynamicLoader.getName());
        this.dataMap = tmpMap;
    }

    private Intent getIntent() {
        return this.intent;
    }

    private TransparentTerminalActivity$WrapIntent selectTab(int i) {
        if (this.intent != null) {
            this.intent.putExtra("the_selected_tab", i);
        }
        return this;
    }

    protected final TransparentTerminalActivity$WrapIntent markForResult() {
        if (this.intent != null) {
            this.intent.putExtra("is_start_activity_forresult", true);
        }
        return this;
    }

    public final TransparentTerminalActivity$WrapIntent setAnimated(boolean mode) {
        if (this.intent != null) {
            this.intent.putExtra("is_start_activity_with_ainm", mode);
        }
        return this;
    }

    public final void show() {
        TransparentTerminalActivity.pendingMap = this.dataMap;
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(this.context instanceof Activity)) {
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(this.intent);
        // Activity contexts are cast to BaseActivity here, so any Activity passed in must be a
        // BaseActivity or the cast throws.
        if (this.context instanceof Activity) {
            ((BaseActivity) this.context).overridePendingTransition(R.anim.slide_left_in, 0);
        }
    }

    /**
     * With a context that is not an Activity, this falls back to a plain startActivity, so no
     * result comes back and requestCode goes unused.
     */
    public final void showForResult(int requestCode) {
        TransparentTerminalActivity.pendingMap = this.dataMap;
        if (!(this.context instanceof Activity)) {
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(this.intent);
            return;
        }
        ((Activity) this.context).startActivityForResult(this.intent, requestCode);
    }
}
