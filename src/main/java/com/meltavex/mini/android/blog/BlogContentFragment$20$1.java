/*
 * Updates the relation label on the main thread after a successful relation request, choosing the
 * text from the returned status.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.relation.RelationStatus;
import android.view.View;

class BlogContentFragment$20$1 implements Runnable {
    private RelationStatus status;
    private BlogContentFragment$20 callback;

    BlogContentFragment$20$1(BlogContentFragment$20 blogContentFragment$20, RelationStatus relationStatus) {
        this.callback = blogContentFragment$20;
        this.status = relationStatus;
    }

    @Override
    public void run() {
        // All work is skipped when actionView is null.
        if (this.callback.fragment.actionView != null) {
            String str = "";
            // APPLY_WATCH shows the request-sent text and SINGLE_WATCH the watched text, both with
            // the same text appearance. Any other status keeps the empty string and the current
            // appearance.
            switch (this.status) {
                case APPLY_WATCH:
                    str = this.callback.fragment.mResources.getString(R.string.singlrfeed_relation_sendreq);
                    this.callback.fragment.actionView.setTextAppearance(RenrenApplication.getContext(), R.xml.text_sytle_7596CF);
                    break;
                case SINGLE_WATCH:
                    str = this.callback.fragment.mResources.getString(R.string.singlrfeed_relation_watched);
                    this.callback.fragment.actionView.setTextAppearance(RenrenApplication.getContext(), R.xml.text_sytle_7596CF);
                    break;
            }
            this.callback.fragment.actionView.setText(str);
            this.callback.fragment.actionView.setVisibility(View.VISIBLE);
            // After every successful result the label is shown but no longer clickable, so taps on
            // it stop.
            this.callback.fragment.actionView.setClickable(false);
        }
    }
}
