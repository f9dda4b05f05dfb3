/*
 * Decides what a stamp tap does by first checking whether its image is already on disk;
 * resolveStamp starts it. The background step reads the stored local path and keeps the database
 * row in step with the file system. The main-thread step then hands a ready stamp to the listener,
 * shows the preview dialog, or starts a download.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.StampDAO;

import java.io.File;

final class StampUtils$9
extends AsyncTask {
    private Stamp stamp;
    private OnClickStampListener listener;
    private boolean showDialogIfMissing;
    private Activity activity;

    StampUtils$9(Stamp stamp, OnClickStampListener onClickStampListener, boolean showDialogIfMissing, Activity activity) {
        this.stamp = stamp;
        this.listener = onClickStampListener;
        this.showDialogIfMissing = showDialogIfMissing;
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        StampDAO stampDAO = new StampDAO();
        String localPath = stampDAO.getStampLocalPathById(RenrenApplication.getContext(), this.stamp.id);
        // A recorded path with the file present updates the row and returns the path. With no
        // recorded path, the row is still updated and the empty or null path comes back.
        if (!TextUtils.isEmpty(localPath)) {
            if (new File(localPath).exists()) {
                stampDAO.updateStamp(RenrenApplication.getContext(), this.stamp);
                return localPath;
            } else {
                // the recorded file is gone, so drop the stale record
                stampDAO.deleteStampById(RenrenApplication.getContext(), this.stamp.id);
                return null;
            }
        }
        stampDAO.updateStamp(RenrenApplication.getContext(), this.stamp);
        return localPath;
    }

    @Override
    protected final void onPostExecute(Object object) {
        String localPath = (String)object;
        super.onPostExecute(localPath);
        // Any non-empty path means a usable file. The stamp is marked status 3 with that path, the
        // same state the download failure callback sets.
        if (!TextUtils.isEmpty(localPath)) {
            this.stamp.status = 3;
            this.stamp.localPath = localPath;
            this.listener.onStampRemoved(this.stamp);
            return;
        }
        // With no file, showDialogIfMissing chooses between letting the user confirm in the
        // preview dialog and downloading right away.
        if (this.showDialogIfMissing) {
            StampUtils.showStampPreviewDialog(this.stamp, this.listener, this.activity);
            return;
        }
        StampUtils.downloadStamp(this.stamp, this.listener);
    }
}
