/*
 * Lets the public service account loader drive the blog fragment's progress bar. Show and dismiss
 * go straight to the fragment, and completion does nothing more.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.chat.PublicServiceSettingFragment$IProgressHandler;

class BlogContentFragment$15$1 implements PublicServiceSettingFragment$IProgressHandler {
    private BlogContentFragment$15 listener;

    BlogContentFragment$15$1(BlogContentFragment$15 listener) {
        this.listener = listener;
    }

    @Override
    public final void showProgressBar() {
        this.listener.fragment.showProgressBar();
    }

    @Override
    public final void dismissProgressBar() {
        this.listener.fragment.dismissProgressBar();
    }

    @Override
    public final void onComplete() {
    }
}
