/*
 * Click listener that opens the share publisher from the host activity and gives it a $6$1 handler
 * on the application's main looper, so the entered text is handled on the UI thread.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherActivity;

class BlogContentFragment$6 implements View.OnClickListener {
    final BlogContentFragment fragment;

    BlogContentFragment$6(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        InputPublisherActivity.showShareRenrenPublisher(fragment.getHostActivity(), new BlogContentFragment$6$1(this, RenrenApplication.getContext().getMainLooper()));
    }
}
