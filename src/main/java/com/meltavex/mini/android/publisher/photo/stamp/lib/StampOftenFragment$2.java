/*
 * Background loader for the fragment's stamp list. doInBackground reads stamps from the DAO off
 * the UI thread, trims and filters them, and stores the result in the fragment's shared stamps
 * field. onPostExecute then marks the fragment loaded and posts StampOftenFragment$1 to update the
 * views.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.os.AsyncTask;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

class StampOftenFragment$2 extends AsyncTask {
    private StampOftenFragment fragment;

    StampOftenFragment$2(StampOftenFragment fragment) {
        this.fragment = fragment;
    }

    private void handleResult(List<Stamp> list) {
        this.fragment.loaded.set(true);
        this.fragment.activity.runOnUiThread(new StampOftenFragment$1(this.fragment));
        StampUtils.checkStampIds(list);
    }

    private List<Stamp> loadStamps() {
        this.fragment.stamps = this.fragment.stampDao.getStamps(this.fragment.activity);
        if (!Methods.isCollectionEmpty(this.fragment.stamps)) {
            if (this.fragment.stamps.size() > 50) {
                this.fragment.stamps = new ArrayList<>(this.fragment.stamps.subList(0, 50));
            }

            StampUtils.removeInvalidStamps(this.fragment.stamps, true, true);
        } else {
            this.fragment.stamps = new ArrayList<>();
        }

        return this.fragment.stamps;
    }

    @Override
    protected Object doInBackground(Object... params) {
        this.fragment.stamps = this.fragment.stampDao.getStamps(this.fragment.activity);
        if (!Methods.isCollectionEmpty(this.fragment.stamps)) {
            // show at most 50 stamps
            if (this.fragment.stamps.size() > 50) {
                // Copying the sublist gives a list apart from the DAO's, so removeInvalidStamps
                // edits its own copy; 80 stamps become 50 before filtering, so fewer than 50 may
                // remain.
                this.fragment.stamps = new ArrayList(this.fragment.stamps.subList(0, 50));
            }

            StampUtils.removeInvalidStamps(this.fragment.stamps, true, true);
        } else {
            // A list the utility reports as empty is replaced by a new ArrayList, so the UI
            // runnable's size() check sees zero.
            this.fragment.stamps = new ArrayList();
        }

        return this.fragment.stamps;
    }

    @Override
    protected void onPostExecute(Object result) {
        List list = (List)result;
        // loaded is set before the redraw is posted, so a view built later by onCreateView only
        // restores visibility and starts no second fetch.
        this.fragment.loaded.set(true);
        this.fragment.activity.runOnUiThread(new StampOftenFragment$1(this.fragment));
        StampUtils.checkStampIds(list);
    }
}
