/*
 * Click handler for cancelling the publisher. It logs the event, sets the static isFinishMySelf
 * flag, calls prepareExit, and unfocuses and disables the text input. It also removes the keyboard
 * listener and replaces any pending message 0 on uiHandler with a new one. A third-party
 * share-link theme sends a cancel back to the calling app and finishes, while a video theme with a
 * callback URL opens that URL with a status appended.
 */
package com.meltavex.mini.android.publisher;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

class InputPublisherFragment$43 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$43(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticsManager.logPhotoPub("5");
        InputPublisherFragment.isFinishMySelf = true;
        this.fragment.prepareExit();
        this.fragment.views.contentEditText.clearFocus();
        this.fragment.views.contentEditText.setEnabled(false);
        this.fragment.views.rootLayout.clearFocus();
        this.fragment.views.rootLayout.setOnKeyboardChangeListener(null);
        // Removing first keeps at most one message 0 queued, even after repeated clicks.
        this.fragment.uiHandler.removeMessages(0);
        this.fragment.uiHandler.sendEmptyMessage(0);
        if (this.fragment.fromThirdApp && (this.fragment.theme instanceof SharePublishLinkTheme)) {
            ThirdAppShare.sendCancelToApp(this.fragment.args.getString("share_messageKey"));
            InputPublisherFragment.finishAfterShareFor(this.fragment);
        } else if ((this.fragment.theme instanceof VideoPublisherTheme) && !TextUtils.isEmpty(((VideoPublisherTheme) this.fragment.theme).callbackUrl)) {
            // The URL is callbackUrl followed by fullUrl and then &status=1, opened with an empty
            // title.
            BaseWebViewFragment.openTitled(RenrenApplication.getContext(), "", ((VideoPublisherTheme) this.fragment.theme).callbackUrl + ((VideoPublisherTheme) this.fragment.theme).fullUrl + "&status=1", true);
        }
        // This toast depends only on the static isFromThirdShare flag and is shown whichever theme
        // branch above ran.
        if (InputPublisherActivity.isFromThirdShare) {
            Methods.showToast("示例网分享取消", false);
        }
    }
}
