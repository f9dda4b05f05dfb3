/*
 * Applies a finished load on the UI thread. It lets the activity react, closes the loading dialog,
 * and chooses between the empty view and the grid.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

class LoadFinishRunnable implements Runnable {

    private GalleryLoadListener listener;

    LoadFinishRunnable(GalleryLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.onLoadComplete();
        if (listener.activity.loadingDialog != null
                && listener.activity.loadingDialog.isShowing()) {
            listener.activity.loadingDialog.dismiss();
        }
        // 如果相册为空，显示相册为空的提示界面
        if ((listener.activity.count <= 0) && (!listener.activity.isLoading)) {
            listener.activity.gridView.setVisibility(View.GONE);
            listener.activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            listener.activity.emptyView.setVisibility(View.GONE);
            listener.activity.gridView.setVisibility(View.VISIBLE);
            // The adapter is refreshed only once it exists; showing the grid does not depend on
            // it.
            if (listener.activity.adapter != null) {
                listener.activity.adapter.notifyDataSetChanged();
            }
        }
    }

}
