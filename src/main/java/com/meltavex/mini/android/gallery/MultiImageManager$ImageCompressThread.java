/*
 * Compresses a batch of images off the main thread as an AsyncTask and reports the outcome through
 * the owning manager's handler. setImages must be called before execute, because the background
 * step reads both lists by the same index and expects them to be the same length. Each id string
 * is parsed as an int and passed with its path to the manager's compressImage. The loop stops at
 * the first image whose result is an empty string.
 */
package com.meltavex.mini.android.gallery;

import android.os.Message;

import java.util.ArrayList;

public class MultiImageManager$ImageCompressThread extends android.os.AsyncTask {
    private ArrayList<String> imageIds;
    private ArrayList<String> imagePaths;
    private MultiImageManager manager;
    /**
     * Starts true, so an empty batch finishes without failing and is reported with arg1 0.
     */
    private boolean allSucceeded = true;

    public MultiImageManager$ImageCompressThread(MultiImageManager manager) {
        this.manager = manager;
    }

    private void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (this.manager.mHandler != null) {
            Message message = Message.obtain();
            message.arg1 = this.allSucceeded ? 0 : -1;
            this.manager.mHandler.sendMessage(message);
        }
    }

    private Void compressAll() {
        for (int i = 0; i < this.imageIds.size(); i++) {
            int intValue = Integer.valueOf(this.imageIds.get(i)).intValue();
            if ("".equals(this.manager.compressImage(intValue, this.imagePaths.get(i), true, false))) {
                this.allSucceeded = false;
                return null;
            }
        }
        return null;
    }

    public final void setImages(ArrayList<String> imageIds, ArrayList<String> imagePaths) {
        this.imageIds = imageIds;
        this.imagePaths = imagePaths;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        for (int i = 0; i < this.imageIds.size(); i++) {
            // A non-numeric id throws NumberFormatException here.
            int intValue = Integer.valueOf(this.imageIds.get(i)).intValue();
            if ("".equals(this.manager.compressImage(intValue, this.imagePaths.get(i), true, false))) {
                this.allSucceeded = false;
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (this.manager.mHandler != null) {
            Message message = Message.obtain();
            // The message is sent only when the manager has a handler, and the handler tests arg1
            // against -1.
            message.arg1 = this.allSucceeded ? 0 : -1;
            this.manager.mHandler.sendMessage(message);
        }
    }
}
