/*
 * Handler on the given Looper that turns share messages into share requests. Codes 0 to 2 and 4 to
 * 12 take the text from obj and the page id from arg2. They send the share through the fragment's
 * sendShareRequest with its responseListener, wrapping the call in the two InputPublisherFragment
 * markers. Code 3 sets only the markers, and other codes are ignored.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;

class PhotoStampOrTagGatherFragment$7 extends Handler {
    private PhotoStampOrTagGatherFragment fragment;

    PhotoStampOrTagGatherFragment$7(PhotoStampOrTagGatherFragment photoStampOrTagGatherFragment, Looper looper) {
        super(looper);
        this.fragment = photoStampOrTagGatherFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                InputPublisherFragment.markSentFlagOther();
                // obj must hold a String, or this cast throws.
                String text = (String) message.obj;
                int pageId = message.arg2;
                new StringBuilder("shareHandler pageId = ").append(pageId);
                this.fragment.sendShareRequest(null, text, pageId, this.fragment.responseListener);
                InputPublisherFragment.markFinishMySelf();
                return;
            case 3:
                InputPublisherFragment.markSentFlagOther();
                InputPublisherFragment.markFinishMySelf();
                return;
            default:
                return;
        }
    }
}
