/*
 * Loads all locally stored packages off the UI thread. Back on the UI thread, it appends them to
 * the fragment's localPkgList and only then requests the server package list, with pkgListResponse
 * as the callback, so the local list is filled before the merge in that response.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.AsyncTask;
import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.service.ServiceProvider;

import java.util.List;

class PkgListTask extends AsyncTask {
    private LikePkgListFragment fragment;

    PkgListTask(LikePkgListFragment fragment) { this.fragment = fragment; }

    @Override
    protected final Object doInBackground(Object[] params) {
        List<LikePkg> pkgs = LikePkgManager.getAllLikePkgs();
        return pkgs;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<LikePkg> pkgs = (List<LikePkg>) result;
        addLocalPkgs(pkgs);
    }

    private static List<LikePkg> loadAllPkgs() {
        return LikePkgManager.getAllLikePkgs();
    }

    private void addLocalPkgs(List<LikePkg> pkgs) {
        fragment.localPkgList.addAll(pkgs);
        // 请求表情包数据
        ServiceProvider.requestLikeIconPackageList(false, 0, Integer.MAX_VALUE, "1,2", fragment.pkgListResponse);
    }
}
