package com.meltavex.mini.android.livetv.DialogManager;

import android.content.Context;

/**
 * Builds the TVLiveOverDialog of a room.
 */
public class TVLiveOverDialog$Builder {
    private final Context context;

    public TVLiveOverDialog$Builder(Context context) {
        this.context = context;
    }

    public final TVLiveOverDialog create(int themeResId, String name) {
        return new TVLiveOverDialog(context, themeResId, name);
    }
}
