/*
 * Key listener on the fragment's root view. It returns true for the Back key, so the view consumes
 * Back key events that reach it, and lets other keys pass.
 */
package com.meltavex.mini.android.contact;

import android.view.KeyEvent;
import android.view.View;

class ContactRecommendFragment$2 implements
        View.OnKeyListener {
    private ContactRecommendFragment fragment;
    
    ContactRecommendFragment$2(ContactRecommendFragment fragment){
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
