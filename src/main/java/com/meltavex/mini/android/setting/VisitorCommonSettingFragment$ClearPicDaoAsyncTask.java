/*
 * Deletes the app's caches on a background thread, then finishes up on the main thread.
 * clearCaches runs its steps in order: the mod interface cache, the picture store, the audio
 * cache, the cache directory, and then the fragment's external cache, files and external files
 * directories. onPostExecute then closes the progress dialog, restarts the cache-size measurement
 * and empties the in-memory image cache.
 */
package com.meltavex.mini.android.setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.PicDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.shortvideo.ModInterface;
import com.meltavex.mini.android.utils.Methods;

class VisitorCommonSettingFragment$ClearPicDaoAsyncTask extends AsyncTask<Void, Integer, Void> {
    private VisitorCommonSettingFragment fragment;
    private ProgressDialog dialog;

    public VisitorCommonSettingFragment$ClearPicDaoAsyncTask(VisitorCommonSettingFragment visitorCommonSettingFragment, ProgressDialog dialog) {
        super();
        this.fragment = visitorCommonSettingFragment;
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return clearCaches();
    }

    private Void clearCaches() {
        try {
            // Any failure from the mod interface is only printed, and reset runs in every case, so
            // the later deletions still happen.
            try {
                ModInterface.Loader.getModInterface().clearCache(RenrenApplication.getContext());
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                ModInterface.Loader.reset();
            }
            // 清除大图缓存
            ((PicDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PIC)).clearPicStore(this.fragment.activity);
            Methods.clearAudioCache(this.fragment.activity.getApplicationContext());
            Methods.clearCacheDirectory();
            Methods.deleteFileRecursively(this.fragment.externalCacheDir);
            Methods.deleteFileRecursively(this.fragment.filesDir);
            Methods.deleteFileRecursively(this.fragment.externalFilesDir);
        } catch (NotFoundDAOException notFoundDaoException) {
            notFoundDaoException.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // This refresh takes effect only if the earlier size thread has been stopped, because
        // startCacheSizeThread returns while its started flag is set.
        this.fragment.startCacheSizeThread();
        RecyclingImageLoader.clearMemoryCache();
        Methods.showToast("缓存已清除", false);
    }
}
