/*
 * Handles taps on gallery cells. A tap on the leading camera cell either returns to the caller
 * with an open_camera result or launches CameraActivity for a result. Any other tap is mapped back
 * to a galleryItems index and handled by item type and current selection. A video tap replaces the
 * whole selection with that video, a photo tap with nothing selected opens the publisher with that
 * one photo, and a photo tap while photos are selected toggles it. The activity's selection lists
 * (selectedIds, selectedPaths, selectedVideos, photoInfoList) are shared with the adapter and the
 * other handlers.
 */
package com.meltavex.mini.android.gallery;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.PublisherOpLog;
import com.meltavex.mini.android.publisher.camera.CameraActivity;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

class GalleryActivity$MyOnItemClickListener implements AdapterView.OnItemClickListener {
    private GalleryActivity activity;

    GalleryActivity$MyOnItemClickListener(GalleryActivity galleryActivity, byte b) {
        this(galleryActivity);
    }

    private GalleryActivity$MyOnItemClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        if (this.activity.hasCameraItem) {
            if (position == 0) {
                Intent camera;
                // When openCameraResult is set, the activity finishes with RESULT_OK (-1) and its
                // extras plus open_camera instead of starting the camera itself.
                if (this.activity.openCameraResult) {
                    camera = new Intent();
                    camera.putExtra("open_camera", true);
                    camera.putExtras(this.activity.extras);
                    this.activity.setResult(-1, camera);
                    this.activity.finishWithoutHooks(false);
                    return;
                }
                // Logs one of two events depending on request code 10015 and the account check;
                // the camera is launched either way.
                if (this.activity.requestCode != 10015 && Methods.restoreDefaultAccount(this.activity.mContext)) {
                    PublisherOpLog.logCaEvent("Ca");
                } else {
                    OpLog.forKey("Zj").withSubKey("Ba").submit();
                }
                camera = new Intent(this.activity, CameraActivity.class);
                // The activity's extras bundle is changed in place before being copied into the
                // intent, so these flags stay on it afterwards; mediaType 2 sets show_video false
                // and 1 sets it true.
                this.activity.extras.putBoolean("show_thumb", false);
                if (this.activity.mediaType == 2) {
                    this.activity.extras.putBoolean("show_video", false);
                }
                if (this.activity.mediaType == 1) {
                    this.activity.extras.putBoolean("show_video", true);
                }
                camera.putExtras(this.activity.extras);
                this.activity.startActivityForResult(camera, this.activity.requestCode);
                AnimationManager.applyTransition(this.activity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
                return;
            }
            // Shift past the camera cell: grid position 1 becomes galleryItems index 0.
            position--;
        }
        GalleryItem item = this.activity.galleryItems.get(position);
        // In selectMode only videos are acted on: a photo tap gets a toast, tapping the selected
        // video clears all selection lists and refreshes the grid and count, and tapping any other
        // video gets a different toast.
        if (this.activity.selectMode) {
            if (!item.isVideo()) {
                Methods.showToast("\u7167\u7247\u548c\u89c6\u9891\u4e0d\u80fd\u540c\u65f6\u53d1\u5e03", false);
            } else if (item.isSelected()) {
                String.valueOf(item.getId());
                item.setSelected(false);
                GalleryActivity.refreshVideoSelection(this.activity, false);
                this.activity.selectedPaths.clear();
                this.activity.selectedIds.clear();
                this.activity.selectedVideos.clear();
                if (this.activity.adapter != null) {
                    this.activity.adapter.notifyDataSetChanged();
                }
                this.activity.updateSelectionCount(this.activity.selectedVideos.size());
            } else {
                Methods.showToast("\u4e00\u6b21\u53ea\u80fd\u53d1\u5e03\u4e00\u6761\u89c6\u9891", false);
            }
        } else if (item.isVideo()) {
            // A video tap is refused with a toast while any photo is in photoInfoList.
            if (this.activity.photoInfoList.size() > 0) {
                Methods.showToast("\u7167\u7247\u548c\u89c6\u9891\u4e0d\u80fd\u540c\u65f6\u53d1\u5e03", false);
                return;
            }
            VideoItem videoItem = (VideoItem) item;
            // A true result from checkVideoInvalid ends the tap here.
            if (GalleryActivity.checkVideoInvalid(this.activity, videoItem)) {
                return;
            }
            String id = String.valueOf(item.getId());
            // All three selection lists are cleared and refilled with just this video, so at most
            // one video is ever selected, before the activity is told.
            this.activity.selectedIds.clear();
            this.activity.selectedPaths.clear();
            this.activity.selectedVideos.clear();
            this.activity.selectedIds.add(id);
            this.activity.selectedPaths.add(item.getPath());
            this.activity.selectedVideos.add(videoItem);
            GalleryActivity.setVideoSelected(this.activity, true);
            GalleryActivity.handleVideoSelected(this.activity);
        } else if (this.activity.photoInfoList.size() == 0) {
            ArrayList<PhotoInfoModel> arrayList = new ArrayList<>();
            GalleryItem galleryItem = this.activity.galleryItems.get(position);
            String valueOf = String.valueOf(galleryItem.getId());
            PhotoInfoModel photoInfoModel = new PhotoInfoModel(valueOf, galleryItem.getPath());
            photoInfoModel.imageUrl = galleryItem.getImageUrl();
            // inJustDecodeBounds reads only the image header, so width and height are filled in
            // without decoding the pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(galleryItem.getPath(), options);
            photoInfoModel.width = options.outWidth;
            photoInfoModel.height = options.outHeight;
            arrayList.add(photoInfoModel);
            // pendingFlag is set before the publisher opens; SelectBackgroundItemListener clears
            // it when it finishes the activity.
            this.activity.pendingFlag.set(true);
            OpLog.forKey("Ca").withSubKey("Cc").submit();
            this.activity.openPublisher(arrayList);
            if (this.activity.requestCode == 10015 && !Methods.restoreDefaultAccount(this.activity.mContext)) {
                OpLog.forKey("Zj").withSubKey("Ba").submit();
            }
        } else {
            // Here at least one photo is already selected, so this photo is toggled using the
            // tapped cell's holder.
            GalleryActivity$ViewHolder galleryActivity$ViewHolder = (GalleryActivity$ViewHolder) view.getTag();
            GalleryActivity.toggleSelection(this.activity, galleryActivity$ViewHolder, position);
        }
    }
}
