/*
 * Send button handler that routes the share by target. Several contacts go through group creation
 * first. A single target is sent through CommonDialogForShare$8 in normal mode or
 * CommonDialogForShare$7 in simple mode. Afterwards it hides the keyboard and dismisses the
 * dialog, and in normal mode it opens ThirdAppDialogForShare with the stored extras.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class CommonDialogForShare$3 implements View.OnClickListener {
    private CommonDialogForShare share;

    CommonDialogForShare$3(CommonDialogForShare share) {
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        // 获取留言文本
        String text = share.commentEdit.getText() == null ? null : share.commentEdit.getText().toString();
        // 如果要分享的对象是多个联系人，则新建群发起群聊天
        if (share.shareData.multiple) {
            // Group creation is asynchronous, and CommonDialogForShare$5$1 reads the comment again
            // from commentEdit once the room exists, so the text read above is not used on this
            // path.
            share.createGroupAndShare();
        }
        else {
            // 真正执行分享的方法
            if (!share.isSimpleMode) {
                share.sendShareMessageUi(share.shareData.targetId, share.shareData.sourceType, text);
            } else {
                long targetId = share.shareData.targetId;
                MessageSource sourceType = share.shareData.sourceType;
                // The target id and source are read now and passed by value, so the request keeps
                // them even if shareData changes later.
                DBEvent.post(new CommonDialogForShare$7(share, null, targetId, sourceType, text));
            }
            
        }
        
        if (share.getCurrentFocus() != null) {
            ((InputMethodManager) share.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    share.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The dialog is dismissed at once, before any database or network step of the share has
        // finished; those steps run as their own events.
        share.dismiss();
        if (!share.isSimpleMode) {
            ThirdAppDialogForShare dialog = new ThirdAppDialogForShare(share.mActivity, share.extras);
            dialog.show();
         }
    }
}
