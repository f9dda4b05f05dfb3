/*
 * Stores every keyboard change reported by the input layout in the fragment's keyboardState. For
 * state 100 it also calls hideSoftInput; all other states are only stored.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.publisher.InputPublisherLayout;

final class BlogPublisherFragment$3 implements InputPublisherLayout.KeyboardChangeListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$3(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onKeyboardChanged(int i) {
        this.fragment.keyboardState = i;
        switch (i) {
            case 100:
                this.fragment.hideSoftInput();
                return;
            default:
                return;
        }
    }
}
