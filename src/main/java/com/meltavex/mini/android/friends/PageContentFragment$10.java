/*
 * Runnable built with a parsed response and a message. When the response is a general error it
 * switches the fragment to its empty state. Otherwise it ends the list's refresh and shows the
 * message as a toast.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileRefreshRunnable implements Runnable {
    private PageContentFragment fragment;
    private JsonObject jsonObject;
    private String message;

    ProfileRefreshRunnable(PageContentFragment pageContentFragment, JsonObject jsonObject, String str) {
        this.fragment = pageContentFragment;
        this.jsonObject = jsonObject;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (Methods.isGeneralError(this.jsonObject)) {
            PageContentFragment.showEmptyStateFor(this.fragment);
        } else {
            // Only the success path ends the list refresh here; the error path leaves that to
            // showEmptyStateFor.
            this.fragment.listView.refreshComplete();
            Methods.showToast(this.message, false);
        }
        if (!this.fragment.isRefreshing) {
            Methods.isGeneralError(this.jsonObject);
        }
    }
}
