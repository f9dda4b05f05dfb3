/*
 * AsyncTask started from onCreateView. It reads every like package from LikePkgManager on a worker
 * thread, then on the main thread hands the list to pkgAdapter and recomputes the delete bar.
 * Because it is a raw AsyncTask, the result arrives as Object and is cast back to a list of
 * LikePkg.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.AsyncTask;
import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.like.type.LikePkgManager;

import java.util.List;

/**
 * 加载本地喜欢包列表
 */
class MyLikeEmotionSkinFragment$GetLocalLikePkgTask extends AsyncTask {
    private MyLikeEmotionSkinFragment owner;

        private MyLikeEmotionSkinFragment$GetLocalLikePkgTask(MyLikeEmotionSkinFragment owner) {
            super();
            this.owner = owner;
        }

        /**
         * The byte argument is ignored; it only selects this package-visible constructor over the
         * private one.
         */
        MyLikeEmotionSkinFragment$GetLocalLikePkgTask(MyLikeEmotionSkinFragment owner, byte flag) {
            this(owner);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return loadLocalPkgs();
        }

        @Override
        protected final void onPostExecute(Object result) {
            applyPkgList(((List<LikePkg>) result));
        }

        private void applyPkgList(List<LikePkg> list) {
            // Runs from onPostExecute on the main thread, so changing the adapter and the bottom
            // bar's views is allowed here.
            owner.pkgAdapter.setData(list);
            owner.updateDeleteBar();
        }

        private static List<LikePkg> loadLocalPkgs() {
            return LikePkgManager.getAllLikePkgs();
        }
    }
