/*
 * Handles a failed joined-groups reply on the UI thread. It opens the photo publisher with an
 * empty stamp list in the bundle, using the same flag computation and call as the success path.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.os.Bundle;

import com.meltavex.mini.android.publisher.photo.PhotoManager;

import java.util.ArrayList;

class SingleImageViewBinder$8$1$2
        implements Runnable {
    private Bundle bundle;
    private ArrayList stampList;
    private SingleImageViewBinder$8$1 parent;

    SingleImageViewBinder$8$1$2(SingleImageViewBinder$8$1 o, Bundle bundle, ArrayList stampList) {
        this.parent = o;
        this.bundle = bundle;
        this.stampList = stampList;
    }

    public void run() {
        bundle.putParcelableArrayList("stamp_list", stampList);
        int flags = PhotoManager
                .clearShowVideoFlag(31, 16);
        parent.outer.binder.mRoot.startPhotoPublisher(flags, bundle, 0);
    }
}
