/*
 * Starts a batch upload of photos into a group album by queuing one single-photo request per path.
 * All requests report to one shared LbsGroupAlbumUploadResponse through separate listener
 * wrappers. The class also builds a comma-joined list of filter types from photo models.
 */
package com.meltavex.mini.android.lbsgroup.album;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.queue.GroupSinglePhotoRequestModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mobile.android.network.talk.db.module.Room;

import java.util.ArrayList;

public class LbsGroupAlbumUtil {

    public static void uploadPhotosToAlbum(final Room room, final String albumId, final String currentAlbum,
                                           final ArrayList<String> paths, final int hasGif,
                                           final String remark, final String extraInfo, final String extraData) {

        int totalPhotos = paths.size();
        // The response is created with the path count so it knows when the last answer has
        // arrived; an empty list queues nothing, and no message is ever sent.
        LbsGroupAlbumUploadResponse response = new LbsGroupAlbumUploadResponse(room, totalPhotos, albumId, currentAlbum, remark);

        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            LbsGroupAlbumUploadResponseListener listener = new LbsGroupAlbumUploadResponseListener(response);
            GroupSinglePhotoRequestModel photoRequestModel = new GroupSinglePhotoRequestModel(
                    System.currentTimeMillis(),
                    Long.parseLong(room.groupId),
                    albumId,
                    currentAlbum,
                    path,
                    remark,
                    0,
                    false,
                    extraInfo,
                    extraData);
            photoRequestModel.buildRequests();
            photoRequestModel.setCreateTime(System.currentTimeMillis());
            photoRequestModel.setRequestType(31);
            photoRequestModel.setOnResponseListener(listener);

            QueueManager.getInstance().addModel(photoRequestModel, false);
        }

    }

    /**
     * Only photos whose filterType equals the STARLIGHT ordinal are included, each followed by a
     * comma: two such photos with ordinal k give "k,k,", and a null or empty list gives an empty
     * string.
     */
    public static String joinFilterTypes(ArrayList<PhotoInfoModel> photoInfoModels) {
        String filterTypes = "";
        if (photoInfoModels != null && photoInfoModels.size() > 0) {
            for (PhotoInfoModel photoInfoModel : photoInfoModels) {
                if (photoInfoModel.filterType == FilterType.STARLIGHT.ordinal()) {
                    filterTypes += photoInfoModel.filterType + ",";
                }
            }
        }

        return filterTypes;
    }
}
