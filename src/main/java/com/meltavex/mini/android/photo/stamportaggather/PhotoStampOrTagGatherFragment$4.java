/*
 * Runnable that hides the soft keyboard for whichever child of the fragment's rootView currently
 * has focus.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.android.utils.Methods;

class PhotoStampOrTagGatherFragment$4 implements Runnable {
    private PhotoStampOrTagGatherFragment fragment;

    PhotoStampOrTagGatherFragment$4(PhotoStampOrTagGatherFragment photoStampOrTagGatherFragment) {
        this.fragment = photoStampOrTagGatherFragment;
    }

    @Override
    public void run() {
        // Any exception, including one from a null rootView, is printed and swallowed, so the task
        // cannot crash the app.
        try {
            Methods.hideKeyboard(this.fragment.rootView.getFocusedChild());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
