package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.os.AsyncTask;
import android.os.Bundle;

import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The "often used" page: the stamps stored on this device, most recently used first.
 */
public class MiniStampOftenFragment extends MiniStampFragment {
    private AsyncTask<Void, Void, List<Stamp>> task;

    public static MiniStampOftenFragment newInstance(StampCategoryInfo info) {
        MiniStampOftenFragment fragment = new MiniStampOftenFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_stamp_category_info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final void onCancelled() {
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    protected final void loadStamps(List<Stamp> list) {
        loadStarted.set(true);
        task = new AsyncTask<Void, Void, List<Stamp>>() {
            @Override
            protected List<Stamp> doInBackground(Void... params) {
                List<Stamp> stamps = StampUtils.getStampList();
                if (stamps == null) {
                    return new ArrayList<Stamp>();
                }
                Collections.sort(stamps, new Comparator<Stamp>() {
                    @Override
                    public int compare(Stamp a, Stamp b) {
                        return a.updateTime == b.updateTime ? 0 : (a.updateTime > b.updateTime ? -1 : 1);
                    }
                });
                return stamps;
            }

            @Override
            protected void onPostExecute(List<Stamp> stamps) {
                showStamps(stamps);
            }
        };
        task.execute();
    }

    @Override
    protected final List<Stamp> getCachedStamps() {
        loadStamps(null);
        return null;
    }

    @Override
    protected final int getFragmentHash() {
        return hashCode();
    }
}
