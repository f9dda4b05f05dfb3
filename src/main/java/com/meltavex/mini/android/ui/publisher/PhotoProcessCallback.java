/*
 * Callback that MultiImageManager calls when photo processing is over. It writes the processed
 * path into photoPaths at index. The processed file is copied once to a "_org" path, which is
 * recorded in originalPaths. It then builds an UploadPhotoEffect intent carrying that one photo
 * plus all the fragment's ids, paths and metadata lists. On the UI thread,
 * PhotoProcessStartRunnable cancels the progress dialog and starts the editor with request code
 * 3001. A cancel only cancels the dialog. fragment and progressDialog must be set before either
 * callback runs.
 */
package com.meltavex.mini.android.ui.publisher;

import android.app.ProgressDialog;
import android.content.Intent;

import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.gallery.MultiImageManager$OnAllProcessOverCallback;
import com.meltavex.mini.android.publisher.PublisherUtil;
import com.meltavex.mini.android.publisher.UploadPhotoEffect;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

class PhotoProcessCallback implements MultiImageManager$OnAllProcessOverCallback {
    /**
     * Private and not assigned in this class, so it keeps its default 0, the first photo.
     */
    private int index;
    CampusPublisherFragment fragment;
    ProgressDialog progressDialog;

    @Override
    public final void onAllProcessOver() {
        int photoId = Integer.parseInt((String) fragment.photoIds.get(index));
        // 将photoPaths修改为经过效果处理后的图片地址
        String scrPath = MultiImageManager.getProcessedPath(photoId);
        PublisherUtil.setListItem(fragment.photoPaths, index, scrPath);
        Methods.logInfo("pathqbb", "setAllProcessOverCallback scrPath:" + scrPath);
        // 将originalPaths修改为拷贝出来的图片地址
        String desPath = MultiImageManager.getPathWithSuffix(photoId, "_org");
        File src = new File(scrPath);
        File des = new File(desPath);
        // The copy is made only once; later runs reuse the existing "_org" file.
        if (!des.exists()) {
            FileUtils.copyFile(src, des);
        }
        PublisherUtil.setListItem(fragment.originalPaths, index, desPath);

        Intent editorIntent = new Intent(fragment.mActivity,
                UploadPhotoEffect.class);
        // ids and paths hold just the photo being edited, while "all_id" and "all_path" carry
        // every photo along with its position in "index".
        ArrayList ids = new ArrayList();
        ids.add(fragment.photoIds.get(index));
        ArrayList paths = new ArrayList();
        paths.add(fragment.originalPaths.get(index));
        // The snapshot lets rebuildPhotoList work from the set as it was before editing.
        fragment.selectedPhotoIds.clear();
        fragment.selectedPhotoIds.addAll(fragment.photoIds);
        // 传入所有ID
        editorIntent.putExtra("all_id", fragment.photoIds);
        editorIntent.putExtra("all_path", fragment.originalPaths);
        editorIntent.putExtra("index", index);
        editorIntent.putExtra("photo_id_list", ids);
        editorIntent.putExtra("photo_list", paths);
        editorIntent.putExtra("filter_list", fragment.filterList);
        editorIntent.putExtra("exif_list", fragment.exifList);
        editorIntent.putExtra("lat_list", fragment.latList);
        editorIntent.putExtra("lon_list", fragment.lonList);
        editorIntent
                .putExtra("lon_lat_source_list", fragment.lonLatSourceList);
        // upload_from is 16 for this editor launch, versus 4441 for the gallery launch.
        editorIntent.putExtra("upload_from", 16);
        // Runs the dialog and activity work on the main thread.
        fragment.runOnUiThread(new PhotoProcessStartRunnable(this, editorIntent));
    }

    @Override
    public final void onProcessCancel() {
        // On cancel, the dialog is cancelled on the UI thread and no editor opens.
        fragment.runOnUiThread(new PhotoProcessCancelRunnable(this));
    }
}
