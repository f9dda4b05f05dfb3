/*
 * Opens the fragment's share URL when a share-link view is tapped, offering URLs on the sample
 * host to WebProtocolDealUtil first and otherwise opening them as a web page.
 */
package com.meltavex.mini.android.shareContent;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.WebProtocolDealUtil;

class ShareLinkClickListener implements View.OnClickListener {
    private ShareLinkCommentFragment fragment;

    ShareLinkClickListener(ShareLinkCommentFragment shareLinkCommentFragment) {
        this.fragment = shareLinkCommentFragment;
    }

    @Override
    public void onClick(View v) {
        // The share URL lives in the fragment's owner-name slot, filled from share_url or the
        // response url; a null or empty value makes the tap do nothing.
        String shareUrl = this.fragment.getOwnerName();
        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.contains("//public.sample.example/")) {
                // Falls back to the web page when the protocol is not handled.
                if (WebProtocolDealUtil.handleUrl(v, shareUrl)) {
                    return;
                }
            }
            Methods.openWebPage(shareUrl, this.fragment.mActivity);
        }
    }
}
