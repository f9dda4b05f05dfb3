/*
 * Click listener for the close image of the InputPublisherFragment$58 guide. It always dismisses
 * guideView; then, only if isWXAppInstalled and a user is logged in, it selects
 * leftActionImageView and, unless mType is 99, sets the share-selected state.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$58$1 implements View.OnClickListener {
    private InputPublisherFragment$58 runnable;

    InputPublisherFragment$58$1(InputPublisherFragment$58 inputPublisherFragment_58) {
        this.runnable = inputPublisherFragment_58;
    }

    @Override
    public void onClick(View view) {
        // guideView is read from the fragment at click time, so this dismisses whichever guide the
        // fragment holds then.
        this.runnable.fragment.guideView.dismiss();
        if (this.runnable.fragment.isWXAppInstalled()) {
            if (InputPublisherFragment.isUserLoggedIn()) {
                this.runnable.fragment.views.leftActionImageView.setSelected(true);
                if (this.runnable.fragment.mType != 99) {
                    InputPublisherFragment.setShareSelected(this.runnable.fragment, true);
                    return;
                }
                return;
            }
        }
    }
}
