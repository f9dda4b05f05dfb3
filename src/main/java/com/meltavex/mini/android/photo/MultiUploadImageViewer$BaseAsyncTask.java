/*
 * Base for the viewer's save tasks. Before the background work it shows the viewer's progress
 * dialog and sets its saving flag; afterwards it dismisses the dialog and clears the flag.
 * Subclass overrides must call super to keep this.
 */
package com.meltavex.mini.android.photo;

import android.os.AsyncTask;

abstract class MultiUploadImageViewer$BaseAsyncTask extends AsyncTask {
    private MultiUploadImageViewer viewer;

    MultiUploadImageViewer$BaseAsyncTask(MultiUploadImageViewer multiUploadImageViewer) {
        this.viewer = multiUploadImageViewer;
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        if (this.viewer.progressDialog.isShowing()) {
            this.viewer.progressDialog.dismiss();
        }
        this.viewer.saving.set(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.viewer.progressDialog.show();
        this.viewer.saving.set(true);
    }
}
