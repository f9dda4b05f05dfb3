package com.meltavex.mini.android.live.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

/**
 * A plain dialog shown over a live room. Subclasses set their content and bind their views in
 * init(), which runs once when the dialog is first created.
 */
public abstract class LiveRoomDialog extends Dialog {

    protected Activity activity;

    public LiveRoomDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    /** Sets the content view and binds the dialog's views. */
    public abstract void init();
}
