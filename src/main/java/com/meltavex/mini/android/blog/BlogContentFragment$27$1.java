/*
 * Sets the relation label on the main thread from an integer state.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import android.view.View;

class BlogContentFragment$27$1 implements Runnable {
    private int state;
    private BlogContentFragment$27 callback;

    BlogContentFragment$27$1(BlogContentFragment$27 blogContentFragment$27, int state) {
        this.callback = blogContentFragment$27;
        this.state = state;
    }

    @Override
    public void run() {
        // State 0 hides the label. State 1 shows the request-sent text and makes the label
        // unclickable. State 2 shows the watch text and makes it clickable. Any other value hides
        // it, as 0 does.
        switch (this.state) {
            case 0:
                this.callback.fragment.actionView.setVisibility(View.GONE);
                return;
            case 1:
                this.callback.fragment.actionView.setText(this.callback.fragment.mResources.getString(R.string.singlrfeed_relation_sendreq));
                this.callback.fragment.actionView.setVisibility(View.VISIBLE);
                this.callback.fragment.actionView.setClickable(false);
                this.callback.fragment.actionView.setTextAppearance(RenrenApplication.getContext(), R.xml.text_sytle_7596CF);
                return;
            case 2:
                this.callback.fragment.actionView.setVisibility(View.VISIBLE);
                this.callback.fragment.actionView.setText(this.callback.fragment.mResources.getString(R.string.singlrfeed_relation_watch));
                // Only state 2 leaves the label clickable.
                this.callback.fragment.actionView.setClickable(true);
                this.callback.fragment.actionView.setTextAppearance(RenrenApplication.getContext(), R.xml.text_sytle_7596CF);
                return;
            default:
                this.callback.fragment.actionView.setVisibility(View.GONE);
                return;
        }
    }
}
