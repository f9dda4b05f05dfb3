/*
 * Background thread that turns a photo post into one CampusGroupRequestModel and queues it with
 * QueueManager. It picks an image quality from the network type and the photo-quality setting. It
 * joins all photo paths into the caption extra and copies the fragment's post type, title, campus
 * id, content, share flag and uid into the model's setters. Each photo file that exists is then
 * compressed and added as an upload request, numbered from its position starting at 1. The publish
 * click starts it right before finishing the activity, and it reads the fragment's fields while
 * that happens.
 */
package com.meltavex.mini.android.ui.publisher;

import com.meltavex.mini.android.queue.CampusGroupRequestModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.settingManager.SettingManager;

import java.io.File;

class CampusPublisherFragment$PostTextAndPhotoThread extends Thread {
    private CampusPublisherFragment fragment;

    CampusPublisherFragment$PostTextAndPhotoThread(CampusPublisherFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        super.run();
        // Reading quality on this thread keeps the settings lookup and the compression below off
        // the UI thread.
        int netInfo = Methods.getNetworkType(fragment.mActivity);
        // Wifi或选中该画质设置时为1，否则为2
        int sharpImgType = netInfo == 1 ? 1
                : SettingManager.getInstance().getPhotoQuality() == 2131296287 ? 1
                : 2;

        // Type 2 (photo post) gets 20005 and any other type gets 20003 at the model level.
        CampusGroupRequestModel smallCampusGroupRequestModel;
        if (fragment.publishType == 2) {
            smallCampusGroupRequestModel = new CampusGroupRequestModel(
                    fragment.photoPaths.size(), sharpImgType,
                    20005);
        } else {
            smallCampusGroupRequestModel = new CampusGroupRequestModel(
                    fragment.photoPaths.size(), sharpImgType,
                    20003);
        }

        // get(0) needs at least one path; the publish click starts this thread only when
        // photoPaths is non-empty. Example: ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
        StringBuilder sb = new StringBuilder((String) fragment.photoPaths.get(0));
        for (int i = 1; i < fragment.photoPaths.size(); i++) {
            sb.append(",").append((String) fragment.photoPaths.get(i));
        }
        smallCampusGroupRequestModel.setCaptionExtra(sb.toString());

        smallCampusGroupRequestModel.setTotalCount(fragment.photoPaths.size());
        smallCampusGroupRequestModel.setResendEnable(false);

        // These setters carry post data: the uploaded count holds publishType, the pending count
        // holds campusId cast to int, and the fail count holds shareFlag.
        smallCampusGroupRequestModel.setUploadedCount(fragment.publishType);
        if (fragment.publishType != 2) {
            smallCampusGroupRequestModel.setCaption(fragment.mTitle);
        }
        smallCampusGroupRequestModel.setPendingCount((int) fragment.campusId);
        smallCampusGroupRequestModel.setDescription(fragment.mContent);
        smallCampusGroupRequestModel.setFailCount(fragment.shareFlag);

        smallCampusGroupRequestModel.setUid(fragment.uid);
        // photoIds and photoPaths are read by the same index, so they must stay aligned.
        // Integer.valueOf throws NumberFormatException on an id that is not numeric.
        for (int i = 0; i < fragment.photoPaths.size(); i++) {
            String path = (String) fragment.photoPaths.get(i);
            int photoId = Integer.valueOf((String) fragment.photoIds.get(i));
            File file = new File(path);
            // A missing file is skipped but keeps its place. The remaining requests keep their
            // position numbers, so [ok, missing, ok] adds requests 1 and 3.
            if (!file.exists()) {
            } else {
                // sharpImgType 1 is passed as true, which asks compressImage for the sharper
                // variant.
                path = fragment.multiImageManager.compressImage(photoId, path,
                        sharpImgType == 1, true);
                // Here only type 1 maps to 20003 and every other type maps to 20005, the reverse
                // of the test used for the model above.
                int params = (fragment.publishType == 1 ? 20003
                        : 20005);
                smallCampusGroupRequestModel.addFakeUploadBinRequest(params,
                        System.currentTimeMillis(), path, i + 1);
            }
        }

        // The fragment's only work left is this queued model; QueueManager takes it over from
        // here.
        QueueManager.getInstance().addModel(smallCampusGroupRequestModel, false);
    }
}
