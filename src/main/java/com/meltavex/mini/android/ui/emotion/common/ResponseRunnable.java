/*
 * Applies the package-list response on the UI thread and always hides the loading bar. For a
 * JsonObject without error, it parses listEmotions, refreshes their statuses, picks the
 * showInBanner entries for the gallery and installs a new EmotionListAdapter. An error response
 * shows the empty view instead.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import android.view.View;

class ResponseRunnable implements Runnable {
    private SetListResponse owner;
    private JsonValue value;
    private INetRequest request;

    ResponseRunnable(final SetListResponse owner, final JsonValue value, final INetRequest request) {
        this.owner = owner;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        if (this.owner.fragment.isProgressBarShowing()) {
            this.owner.fragment.dismissProgressBar();
        }
        if (this.value instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject) this.value;
            if (Methods.noError(this.request, jsonObject)) {
                // Replaces the whole list; the broadcast receivers read this new list from now on.
                this.owner.fragment.listEmotions = BigEmotionPkg.parseList(jsonObject);
                // Statuses are set from disk before the adapter exists, so the first bind already
                // shows them.
                this.owner.fragment.refreshPkgStatus();
                if (this.owner.fragment.listEmotions != null) {
                    // A value that is not a JsonObject, or a parsed list that is null or empty,
                    // leaves the screen with no rows and no empty view.
                    if (this.owner.fragment.listEmotions.size() > 0) {
                        // A fresh banner list, so setupGallery's ImageAdapter gets only this
                        // response's banner packages, in list order.
                        this.owner.fragment.bannerEmotions = new ArrayList<BigEmotionPkg>();
                        for (final BigEmotionPkg bigEmotionPkg : this.owner.fragment.listEmotions) {
                            if (bigEmotionPkg.showInBanner) {
                                this.owner.fragment.bannerEmotions.add(bigEmotionPkg);
                            }
                        }
                        // The gallery is shown and started only when some package is marked for
                        // the banner.
                        if (this.owner.fragment.bannerEmotions != null && this.owner.fragment.bannerEmotions.size() != 0) {
                            this.owner.fragment.gallery.setVisibility(View.VISIBLE);
                            this.owner.fragment.setupGallery();
                        } else {
                            this.owner.fragment.gallery.setVisibility(View.GONE);
                        }
                        // The adapter keeps listEmotions itself as pkgList, so a status change
                        // made through either one is seen by both.
                        this.owner.fragment.adapter = new EmotionListAdapter(this.owner.fragment, this.owner.fragment.listEmotions, this.owner.fragment.mHandler, (byte) 0);
                        this.owner.fragment.listView.setAdapter(this.owner.fragment.adapter);
                        this.owner.fragment.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else {
                this.owner.fragment.emptyView.show(R.drawable.common_ic_no_result, R.string.empty_no_data_tip);
            }
        }
    }
}
