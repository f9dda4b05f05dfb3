/*
 * Builds an Intent that opens a host activity (TerminalIAcitvity by default) with a fragment class
 * name and its args Bundle as extras. The chained setters add further flags, and show or
 * showForResult launches it. The extras map is not put in the Intent; it is handed over through
 * the static TerminalIAcitvity.pendingExtras just before launch, and the activity's onCreate reads
 * it from there. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK.
 */
package com.meltavex.mini.android.ui.newui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.base.RenrenApplication;

import java.util.HashMap;

public class TerminalIAcitvity$WrapIntent {
    private Context context;
    private HashMap<String, Object> extras;
    private Intent intent;

    /**
     * Uses TerminalIAcitvity as the destination activity.
     */
    public TerminalIAcitvity$WrapIntent(Context context, Class<?> fragmentClass, Bundle args, HashMap<String, Object> extras) {
        this(context, fragmentClass, args, extras, TerminalIAcitvity.class);
    }

    public TerminalIAcitvity$WrapIntent(Context context, Class<?> fragmentClass, Bundle args, HashMap<String, Object> extras, Class<?> desActivityClass) {
        this.intent = null;
        // A null context falls back to the application context. That context is not an Activity,
        // so show will add FLAG_ACTIVITY_NEW_TASK.
        if (context == null) {
            context = RenrenApplication.getContext();
        }
        this.context = context;
        this.intent = new Intent(context, desActivityClass);
        this.intent.putExtra("the_show_fragment", fragmentClass.getName());
        this.intent.putExtra("the_fragment_args", args);
        this.extras = extras;
    }

    /**
     * Variant that takes the fragment as a class-name string instead of a Class, and also records
     * appEnter's class name under "the_dynamic_loader_apk".
     */
    public TerminalIAcitvity$WrapIntent(Context context, Class<?> appEnter, String loadClass, Bundle args, HashMap<String, Object> extras, Class<?> desActivityClass) {
        this.intent = null;
        if (context == null) {
            context = RenrenApplication.getContext();
        }
        this.context = context;
        this.intent = new Intent(context, desActivityClass);
        this.intent.putExtra("the_show_fragment", loadClass);
        this.intent.putExtra("the_fragment_args", args);
        this.intent.putExtra("the_dynamic_loader_apk", appEnter.getName());
        this.extras = extras;
    }

    /**
     * Sets the "is_start_activity_forresult" flag to true; returns this so calls can be chained
     * before showForResult.
     */
    protected final TerminalIAcitvity$WrapIntent setStartForResult() {
        if (this.intent != null) {
            this.intent.putExtra("is_start_activity_forresult", true);
        }
        return this;
    }

    public final Intent getIntent() {
        return this.intent;
    }

    public final TerminalIAcitvity$WrapIntent setWithAnimation(boolean withAnimation) {
        if (this.intent != null) {
            this.intent.putExtra("is_start_activity_with_ainm", withAnimation);
        }
        return this;
    }

    /**
     * pendingExtras is overwritten with this launch's map, null included, so a launch never
     * receives extras left by an earlier one.
     */
    public final void show() {
        TerminalIAcitvity.pendingExtras = this.extras;
        if (!(this.context instanceof Activity)) {
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(this.intent);
    }

    /**
     * onCreate copies this index into the fragment args, unless it is -1.
     */
    public final TerminalIAcitvity$WrapIntent setSelectedTab(int index) {
        if (this.intent != null) {
            this.intent.putExtra("the_selected_tab", index);
        }
        return this;
    }

    /**
     * Without an Activity there is no caller to receive a result, so it falls back to a plain
     * new-task start and requestCode is ignored.
     */
    public final void showForResult(int requestCode) {
        TerminalIAcitvity.pendingExtras = this.extras;
        if (!(this.context instanceof Activity)) {
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(this.intent);
            return;
        }
        ((Activity) this.context).startActivityForResult(this.intent, requestCode);
    }
}
