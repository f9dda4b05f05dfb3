/*
 * Cancel listener for the type dialog that discards the pending choice by having refreshTypeText
 * copy the committed selection back and redraw the label.
 */
package com.meltavex.mini.android.publisher;

import android.content.DialogInterface;

class AlbumCreateFragment$4 implements DialogInterface.OnCancelListener {
    private AlbumCreateFragment fragment;

    AlbumCreateFragment$4(AlbumCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.fragment.refreshTypeText();
    }
}
