/*
 * Writes the pending rotations to the image files in the background, then finishes the viewer.
 * super.onPostExecute runs first, so the dialog is dismissed before the activity closes.
 */
package com.meltavex.mini.android.photo;

class MultiUploadImageViewer$ConfirmTask extends MultiUploadImageViewer$BaseAsyncTask {
    private MultiUploadImageViewer viewer;

    MultiUploadImageViewer$ConfirmTask(MultiUploadImageViewer multiUploadImageViewer) {
        super(multiUploadImageViewer);
        this.viewer = multiUploadImageViewer;
    }

    @Override
    protected Object doInBackground(Object... params) {
        this.viewer.saveReversedBitmaps();
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        this.viewer.finish();
    }
}
