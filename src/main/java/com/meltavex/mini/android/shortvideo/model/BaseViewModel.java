/*
 * Wraps the caller's Bundle of screen options and a two-way trigger that subclasses use to call
 * back into the host. Reads fall back to Bundle defaults. Each trigger call is a no-op, or returns
 * null, when no trigger was given.
 */
package com.meltavex.mini.android.shortvideo.model;

import android.os.Bundle;
import android.os.Handler;

import com.meltavex.mini.android.shortvideo.ModInterface;

public class BaseViewModel {
    protected Bundle bundle = new Bundle();
    public ModInterface.Trigger.TwowaysTrigger trigger;

    public BaseViewModel(Bundle bundle, ModInterface.Trigger trigger) {
        this.bundle = bundle;
        // The cast fails with ClassCastException unless the trigger is a TwowaysTrigger or null.
        this.trigger = (ModInterface.Trigger.TwowaysTrigger) trigger;
    }

    public final Object invokeTrigger(int triggerId, Object arg1, Object arg2) {
        if (this.trigger == null) {
            return null;
        }
        return this.trigger.invoke(triggerId, arg1, arg2);
    }

    public final void invokeTriggerOnHandler(final int triggerId, final Object arg1, final Object arg2, Handler handler) {
        if (this.trigger == null) {
            return;
        }
        // The invocation runs later on the handler's thread, and its result is discarded.
        handler.post(new Runnable() {
            @Override
            public void run() {
                BaseViewModel.this.trigger.invoke(triggerId, arg1, arg2);
            }
        });
    }

    public final long getMinRecordingMs() {
        // Missing keys give a 2000 ms minimum and a 300000 ms (five-minute) maximum.
        return this.bundle.getLong("MinRecordingMS", 2000L);
    }

    public final long getMaxRecordingMs() {
        return this.bundle.getLong("MaxRecordingMS", 300000L);
    }

    public final boolean getBoolean(String key) {
        return this.bundle.getBoolean(key);
    }

    public final Bundle getBundle(String key) {
        return this.bundle.getBundle(key);
    }

    public final int getInt(String key) {
        return this.bundle.getInt(key);
    }

    public final String getString(String key) {
        return this.bundle.getString(key);
    }

    public final void registCallback(ModInterface.Trigger cb) {
        if (this.trigger == null) {
            return;
        }
        this.trigger.registCallback(cb);
    }
}
