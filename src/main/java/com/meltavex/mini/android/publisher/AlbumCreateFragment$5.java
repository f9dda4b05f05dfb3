/*
 * Button listener that, like cancelling, drops the pending choice by restoring the committed
 * selection through refreshTypeText.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class AlbumCreateFragment$5 implements View.OnClickListener {
    private AlbumCreateFragment fragment;

    AlbumCreateFragment$5(AlbumCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refreshTypeText();
    }
}
