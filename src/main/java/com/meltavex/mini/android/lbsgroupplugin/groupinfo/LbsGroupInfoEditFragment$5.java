/*
 * Tracks queued cover photo uploads so that the grid shows placeholders while they are in flight.
 * onQueued and onSending add placeholders and record them in the fragment's pendingPhotos map;
 * onSucceeded, onFailed and onRemoved take them out and restore the trailing add slot. Every
 * callback is synchronized on this listener, so the list edits of two callbacks cannot interleave,
 * and each edited copy is handed back through runOnUiThread.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.text.TextUtils;

import com.meltavex.mini.android.lbsgroup.model.GroupCovPhotoModel;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.GroupCoverSinglePhotoRequestModel;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$NewFeedStatusListener;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LbsGroupInfoEditFragment$5 implements QueueCommend$NewFeedStatusListener {
    final LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$5(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Placeholders get photoId -1 and the local file path as mainUrl: one per comma-separated path
     * for a GroupRequestModel with resend enabled, and one for a single-photo request.
     */
    private void addPendingPhotos(final BaseRequestModel baseRequestModel) {
        final List<GroupCovPhotoModel> list = new ArrayList<GroupCovPhotoModel>();
        if (baseRequestModel instanceof GroupRequestModel) {
            final GroupRequestModel groupRequestModel = (GroupRequestModel)baseRequestModel;
            final String imagePaths = groupRequestModel.getImagePaths();
            if (!groupRequestModel.isResendEnabled()) {
                return;
            }
            if (!TextUtils.isEmpty(imagePaths)) {
                for (final String path : imagePaths.split(",")) {
                    final GroupCovPhotoModel coverPhotoModel = new GroupCovPhotoModel();
                    coverPhotoModel.photoId = -1L;
                    coverPhotoModel.mainUrl = path;
                    list.add(coverPhotoModel);
                }
            }
        }
        else if (baseRequestModel instanceof GroupCoverSinglePhotoRequestModel) {
            final String filePath = ((GroupCoverSinglePhotoRequestModel)baseRequestModel).filePath;
            final GroupCovPhotoModel coverPhotoModel = new GroupCovPhotoModel();
            coverPhotoModel.photoId = -1L;
            coverPhotoModel.mainUrl = filePath;
            list.add(coverPhotoModel);
        }
        if (list.size() > 0) {
            this.fragment.pendingPhotos.put(baseRequestModel, list);
            final List<GroupCovPhotoModel> coverPhotos = this.fragment.getCoverPhotos();
            // Reversing before inserting at 0 puts the batch at the front in reverse path order;
            // e.g. paths a,b,c give c, b, a followed by the older items.
            Collections.reverse(list);
            coverPhotos.addAll(0, list);
            // Only one item, the last, is dropped here; e.g. with maxPhotoCount 6, a full list of
            // 6 plus one placeholder goes back to 6 by losing its trailing cell.
            if (coverPhotos.size() > this.fragment.maxPhotoCount) {
                coverPhotos.remove(coverPhotos.size() - 1);
            }
            this.fragment.runOnUiThread(new LbsGroupInfoEditFragment$5$2(this, coverPhotos));
        }
    }

    /**
     * Shared end step for a finished request. It strips this request's placeholders by mainUrl,
     * drops a trailing empty model (photoId 0) when the list is over the limit, appends an add
     * slot when there is room and the list ends with a non-empty photo, and then forgets the
     * request.
     */
    private void onRequestDone(final BaseRequestModel baseRequestModel, final boolean failed) {
        if (failed) {
            Methods.showToast(this.fragment.activity, 2131756080, false);
        }
        final List<GroupCovPhotoModel> coverPhotos = this.fragment.getCoverPhotos();
        this.fragment.removePendingPhotos(coverPhotos, baseRequestModel);
        if (coverPhotos.size() > this.fragment.maxPhotoCount) {
            if (coverPhotos.get(coverPhotos.size() - 1).photoId == 0L) {
                coverPhotos.remove(coverPhotos.size() - 1);
            }
        }
        // E.g. maxPhotoCount 6 and [x, y] with y a photo: size 2 is below 6 and y.photoId is not
        // 0, so the result is [x, y, empty].
        if (coverPhotos.size() < this.fragment.maxPhotoCount && coverPhotos.size() > 0 && coverPhotos.get(coverPhotos.size() - 1).photoId != 0L) {
            coverPhotos.add(new GroupCovPhotoModel());
        }
        this.fragment.pendingPhotos.remove(baseRequestModel);
        this.fragment.runOnUiThread(new LbsGroupInfoEditFragment$5$1(this, coverPhotos));
    }

    @Override
    public final void onFailed(final BaseRequestModel<?> baseRequestModel) {
        synchronized (this) {
            this.onRequestDone(baseRequestModel, true);
        }
    }

    @Override
    public final void onQueued(final BaseRequestModel<?> baseRequestModel) {
        synchronized (this) {
            this.addPendingPhotos(baseRequestModel);
        }
    }

    @Override
    public final void onRemoved(final BaseRequestModel<?> baseRequestModel) {
        synchronized (this) {
            this.onRequestDone(baseRequestModel, true);
        }
    }

    @Override
    public final void onSending(final BaseRequestModel<?> baseRequestModel) {
        synchronized (this) {
            // A request already seen by onQueued keeps its placeholders and does not get a second
            // set.
            if (this.fragment.pendingPhotos.containsKey(baseRequestModel)) {
                return;
            }
            this.addPendingPhotos(baseRequestModel);
        }
    }

    @Override
    public final void onSucceeded(final BaseRequestModel<?> baseRequestModel) {
        synchronized (this) {
            // A request with exactly one placeholder is only dropped from the map, and its
            // placeholder stays in the grid list; requests with several go through onRequestDone.
            if (this.fragment.pendingPhotos.containsKey(baseRequestModel) && this.fragment.pendingPhotos.get(baseRequestModel).size() == 1) {
                this.fragment.pendingPhotos.remove(baseRequestModel);
                return;
            }
            this.onRequestDone(baseRequestModel, false);
        }
    }
}
