/*
 * Finishes a successful joined-groups reply on the UI thread. It adds the parsed stamp to the list
 * when there is one, stores the list in the bundle under "stamp_list" and opens the photo
 * publisher through the binder's root.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.os.Bundle;

import com.meltavex.mini.android.publisher.photo.PhotoManager;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

import java.util.ArrayList;

class SingleImageViewBinder$8$1$1 implements Runnable {
    private int result;
    private Stamp stamp;
    private ArrayList stampList;
    private Bundle bundle;
    private SingleImageViewBinder$8$1 parent;

    SingleImageViewBinder$8$1$1(SingleImageViewBinder$8$1 o, int result, Stamp stamp, ArrayList stampList, Bundle bundle) {
        this.parent = o;
        this.result = result;
        this.stamp = stamp;
        this.stampList = stampList;
        this.bundle = bundle;
    }

    public void run() {
        // A missing result field defaults to -1, which is nonzero. So only an explicit result of 0
        // or a null stamp leaves the list empty.
        if (result != 0 && stamp != null) {
            stampList.add(stamp);
        }

        bundle.putParcelableArrayList("stamp_list", stampList);
        int flags = PhotoManager
                .clearShowVideoFlag(31, 16);
        parent.outer.binder.mRoot.startPhotoPublisher(flags, bundle, 0);
    }
}
