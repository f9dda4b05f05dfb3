/*
 * Background task started by the clear-cache confirm button. doInBackground clears the module
 * cache, the picture store, the audio cache and the cache directory. It then deletes the external
 * cache, files and external files directories. onPostExecute runs on the UI thread: it dismisses
 * the progress dialog, starts a new size count, sets cacheCleared and clears the in-memory image
 * cache.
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

class CommonSettingFragment$ClearPicDaoAsyncTask extends AsyncTask<Void, Void, Void> {
    private CommonSettingFragment fragment;
    private ProgressDialog progressDialog;

    public CommonSettingFragment$ClearPicDaoAsyncTask(CommonSettingFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        try {
            try {
                ModInterface.Loader.getModInterface().clearCache(RenrenApplication.getContext());
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                ModInterface.Loader.reset();
            }
            ((PicDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PIC)).clearPicStore(this.fragment.activity);
            Methods.clearAudioCache(this.fragment.activity.getApplicationContext());
            Methods.clearCacheDirectory();
            Methods.deleteFileRecursively(this.fragment.externalCacheDir);
            Methods.deleteFileRecursively(this.fragment.filesDir);
            Methods.deleteFileRecursively(this.fragment.externalFilesDir);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.fragment.startCacheSizeThread();
        CommonSettingFragment.cacheCleared = true;
        RecyclingImageLoader.clearMemoryCache();
        Methods.showToast("缓存已清除", false);
    }
}
