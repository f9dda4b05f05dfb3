/*
 * Reply handler for a comment row that acts only when the settings require a phone-binding check.
 * A user without a bound phone is asked to bind one. For a comment the current user did not write,
 * it calls commentInterface.sendComment with a reply prefix plus the author's name, the comment
 * id, the author's uid and 0.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class ReplyClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem item;

    ReplyClickListener(CommentAdapter adapter, CommentItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {
        // When no check is required, the click does nothing at all.
        if (SettingManager.getInstance().needsBindPhoneCheck()) {
            if (!SettingManager.getInstance().hasBoundPhone()) {
                BindPhoneUtils.showBindPhoneDialog(this.adapter.mActivity);
            } else if (this.item.getUid() != Variables.user_id) {
                this.adapter.commentInterface.sendComment(new StringBuilder().append(
                        RenrenApplication.getContext().getResources()
                                .getString(R.string.comment_digalog_reply))
                        .append(this.item.getName())
                        .toString(), this.item.getId(), this.item.getUid(), 0);
            }
        }
    }
}
