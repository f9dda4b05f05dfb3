/*
 * Background job that uploads the selected photos to a room's album. A single photo goes straight
 * to LbsGroupAlbumUtil.uploadPhotosToAlbum for the room that Room.loadOrSave returns for roomId.
 * Two or more photos are compressed one by one and queued as one GroupRequestModel with the room
 * as source and request type 28. On success it neither dismisses the progress bar nor finishes the
 * activity; only an Exception or OutOfMemoryError does that.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.lbsgroup.album.LbsGroupAlbumUtil;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.module.Room;

import java.io.File;
import java.util.ArrayList;

class InputPublisherFragment$41 implements Runnable {
    private InputPublisherFragment fragment;
    private String content;

    InputPublisherFragment$41(InputPublisherFragment inputPublisherFragment, String content) {
        this.fragment = inputPublisherFragment;
        this.content = content;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // With an empty photo list the run does nothing.
            if (this.fragment.photoInfoList.size() > 0) {
                // Same rule as the photo post: quality 1 on Wi-Fi, 3G, 4G or the option2 setting,
                // otherwise 2. Here it only chooses the first boolean passed to compressImage.
                int quality = (Methods.isWifiConnected(this.fragment.activity) || Methods.is3GConnected(this.fragment.activity) || Methods.is4GConnected(this.fragment.activity) || SettingManager.getInstance().getUploadQualityOption() == R.id.option2) ? 1 : 2;
                if (this.fragment.photoInfoList.size() == 1) {
                    Room room = Room.loadOrSave(String.valueOf(this.fragment.roomId), null);
                    ArrayList<String> pathList = new ArrayList<>();
                    // This loop runs exactly once, because this branch handles a list of one
                    // photo.
                    for (int i = 0; i < this.fragment.photoInfoList.size(); i++) {
                        pathList.add(this.fragment.photoInfoList.get(i).originalPath);
                    }
                    LbsGroupAlbumUtil.uploadPhotosToAlbum(room, String.valueOf(InputPublisherFragment.albumIdOf(this.fragment)), this.fragment.albumInfo.albumTitle, pathList, 0, this.content, NewsfeedUtils.buildVipStampIds(this.fragment.photoInfoList), InputPublisherFragment.starlightFiltersOf(this.fragment, this.fragment.photoInfoList));
                    // Returning here leaves the queue path below for lists of two or more photos.
                    return;
                }
                String buildVipStampIds = NewsfeedUtils.buildVipStampIds(this.fragment.photoInfoList);
                String stampInfo = InputPublisherFragment.starlightFiltersOf(this.fragment, this.fragment.photoInfoList);
                // Built with the album title and type 99, then given the room id as source, send
                // mode 0, request type 28 and resend enabled.
                GroupRequestModel groupRequestModel = new GroupRequestModel(this.fragment.photoInfoList.size(), quality, this.fragment.albumInfo.albumTitle, buildVipStampIds, stampInfo, 99);
                groupRequestModel.setSourceId(this.fragment.roomId);
                groupRequestModel.setSendMode(0);
                groupRequestModel.setDescription(this.content);
                groupRequestModel.setRequestType(28);
                groupRequestModel.setResendEnable(true);
                int added = 0;
                for (int i2 = 0; i2 < this.fragment.photoInfoList.size(); i2++) {
                    String originalPath = this.fragment.photoInfoList.get(i2).originalPath;
                    // photoSourceId is parsed as an int for compressImage. A non-numeric value
                    // throws NumberFormatException, which the catch below turns into closing the
                    // activity.
                    int intValue = Integer.valueOf(this.fragment.photoInfoList.get(i2).photoSourceId).intValue();
                    // A missing file is skipped without any log, and it does not advance the
                    // position counter.
                    if (new File(originalPath).exists()) {
                        String compressedImagePath = quality == 1 ? this.fragment.imageManager.compressImage(intValue, originalPath, true, true) : this.fragment.imageManager.compressImage(intValue, originalPath, false, true);
                        new StringBuilder("compressedImagePath").append(compressedImagePath);
                        // Only the first added image carries the description and extra JSON.
                        // Positions run 1, 2 and so on over existing files only, and every image
                        // gets the same album id.
                        if (added == 0) {
                            groupRequestModel.addAlbumImage(Long.valueOf(System.currentTimeMillis()), compressedImagePath, 0, this.fragment.sourceType, String.valueOf(InputPublisherFragment.albumIdOf(this.fragment)), this.content, this.fragment.extraJson == null ? null : this.fragment.extraJson.toJsonString(), compressedImagePath, ++added);
                        } else {
                            groupRequestModel.addAlbumImage(Long.valueOf(System.currentTimeMillis()), compressedImagePath, 0, this.fragment.sourceType, String.valueOf(InputPublisherFragment.albumIdOf(this.fragment)), null, null, compressedImagePath, ++added);
                        }
                    }
                }
                QueueManager.getInstance().addModel(groupRequestModel, false);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            this.fragment.dismissProgressBar();
            if (this.fragment.theme != null) {
                this.fragment.theme.onStop();
            }
            this.fragment.activity.finish();
        } catch (Exception e2) {
            e2.printStackTrace();
            this.fragment.dismissProgressBar();
            if (this.fragment.theme != null) {
                this.fragment.theme.onStop();
            }
            this.fragment.activity.finish();
        }
    }
}
