/*
 * Touch handler on the share-code prompt's root view: each touch event dismisses the dialog when
 * one is set and broadcasts dismissAction with share_code_dialog_show false.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;

class DismissOnTouchListener implements View.OnTouchListener {
    private LiveToGetShareCodeView view;

    DismissOnTouchListener(LiveToGetShareCodeView liveToGetShareCodeView) {
        this.view = liveToGetShareCodeView;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        if (this.view.dialog != null) {
            this.view.dialog.dismiss();
        }
        Intent intent = new Intent(LiveToGetShareCodeView.dismissAction);
        intent.putExtra("share_code_dialog_show", false);
        RenrenApplication.getContext().sendBroadcast(intent);
        // Returns false, leaving the event unconsumed so the view's normal touch handling still
        // runs.
        return false;
    }
}
