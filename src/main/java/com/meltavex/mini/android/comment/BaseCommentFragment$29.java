/*
 * Runnable that replaces the fragment's content with a blocking error dialog. It hides the root
 * view and marks the error as shown. It then builds a dialog whose button and dismissal both lead
 * out of the screen.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import android.view.View;

class BaseCommentFragment$29 implements Runnable {
    final BaseCommentFragment fragment;

    BaseCommentFragment$29(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override
    public void run() {
        this.fragment.rootView.setVisibility(View.GONE);
        // errorShown is what makes the share button show loadErrorTip instead of sharing.
        this.fragment.errorShown = true;
        RenrenConceptDialog create = new RenrenConceptDialog$Builder(this.fragment.getBaseActivity()).setTitle(NewsfeedUtils.getString(R.string.network_delicious_error_item_not_available)).setPositiveButton("确定", new BaseCommentFragment$29$1(this)).create();
        create.setOnDismissListener(new BaseCommentFragment$29$2(this));
        // Touches outside the dialog cannot close it.
        create.setOutsideCancelable(false);
        create.show();
    }
}
