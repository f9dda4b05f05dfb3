/*
 * Dismiss listener that lets the fragment react when its dialog closes, by passing the fragment to
 * BlogContentFragment.onDialogDismissed.
 */
package com.meltavex.mini.android.blog;

import android.content.DialogInterface;

class BlogContentFragment$23 implements DialogInterface.OnDismissListener {
    private BlogContentFragment fragment;

    BlogContentFragment$23(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BlogContentFragment.onDialogDismissed(this.fragment);
    }
}
