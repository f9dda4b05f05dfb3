/*
 * Cancel-reply callback for the mini publisher. Its constructor ignores the fragment, and the
 * class declares no methods of its own.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class CancelReplyListener	 implements MiniPublisherMode.onCancelReplyListener {
    CancelReplyListener(ShareBlogContentFragment f) {
    }
}
