/*
 * Click handler for sharing. If a load error is already shown, it only repeats that error tip.
 * Otherwise it resets privacy to its default and calls shareComment with a fallback message and
 * the fragment's argument bundle.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class BaseCommentFragment$21 implements View.OnClickListener {
    private BaseCommentFragment fragment;

    BaseCommentFragment$21(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.errorShown) {
            Methods.showToast(this.fragment.loadErrorTip, false);
            return;
        }
        this.fragment.privacy = this.fragment.privacyDefault;
        this.fragment.shareComment(RenrenApplication.getContext().getResources().getString(R.string.share_is_noting_to_share_toast), this.fragment.getArgsBundle());
    }
}
