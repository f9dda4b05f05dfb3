/*
 * Background job that packs the selected photos into one GroupRequestModel and hands it to the
 * upload queue. It picks an upload quality from the network state and settings, and builds the
 * model for either another user as target or the album. It compresses each photo file that exists
 * and adds it as a group image, records stamp and filter statistics, marks the chosen share
 * targets and queues the model. After queuing, it saves the photos to the gallery, dismisses the
 * progress bar and finishes the activity. Any Exception or OutOfMemoryError thrown along the way
 * is logged, dismisses the progress bar, stops the theme if one is set and finishes the activity.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.photo.FilterLogUtil;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.RandomStampUtil;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.queue.GroupRequestModel.SHARE_TYPE;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.OpLogItem$Builder;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.File;
import java.util.ArrayList;

class InputPublisherFragment$40 implements Runnable {
    private InputPublisherFragment fragment;
    private String content;
    /**
     * The three share flags decide which share types the model receives and which op-log action
     * types are submitted.
     */
    private boolean shareToWeixin;
    private boolean shareToWeibo;
    private boolean shareToQQ;

    InputPublisherFragment$40(InputPublisherFragment inputPublisherFragment, String content, boolean shareToWeixin, boolean shareToWeibo, boolean shareToQQ) {
        this.fragment = inputPublisherFragment;
        this.content = content;
        this.shareToWeixin = shareToWeixin;
        this.shareToWeibo = shareToWeibo;
        this.shareToQQ = shareToQQ;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // With an empty photo list the run does nothing: nothing is queued, the progress bar
            // stays and the activity stays open.
            if (this.fragment.photoInfoList.size() > 0) {
                // Quality is 1 when Wi-Fi, 3G or 4G is connected or the upload quality setting is
                // option2; otherwise it is 2. For example, no such connection with the other
                // setting gives 2. Later, quality 1 is passed to compression as true.
                int quality = (Methods.isWifiConnected(this.fragment.activity) || Methods.is3GConnected(this.fragment.activity) || Methods.is4GConnected(this.fragment.activity) || SettingManager.getInstance().getUploadQualityOption() == R.id.option2) ? 1 : 2;
                Methods.writeLogFile("InputPublisherFragment::------ quality is " + quality);
                // Both stamp summaries are built from the whole list before any file check, so
                // they include photos whose files turn out to be missing.
                String vipStampIds = NewsfeedUtils.buildVipStampIds(this.fragment.photoInfoList);
                String stampInfo = InputPublisherFragment.starlightFiltersOf(this.fragment, this.fragment.photoInfoList);
                GroupRequestModel groupRequestModel;
                // A positive target user id that differs from the current user selects the
                // constructor carrying the target's id, name and head URL. Otherwise the album
                // title and mType are used.
                if (this.fragment.targetUserId > 0L && this.fragment.targetUserId != Variables.user_id) {
                    groupRequestModel = new GroupRequestModel(this.fragment.photoInfoList.size(), quality, "\u624b\u673a\u76f8\u518c", 0, 0, this.fragment.targetUserId, this.fragment.targetName, this.fragment.targetHeadUrl, vipStampIds, stampInfo);
                } else {
                    groupRequestModel = new GroupRequestModel(this.fragment.photoInfoList.size(), quality, this.fragment.albumInfo.albumTitle, vipStampIds, stampInfo, this.fragment.mType);
                }
                groupRequestModel.setDescription(this.content);
                groupRequestModel.setExtraInfo(this.fragment.extraJson == null ? null : this.fragment.extraJson.toJsonString());
                // comma-separated paths of at most the first ten photos
                StringBuilder pathBuilder = new StringBuilder(this.fragment.photoInfoList.get(0).originalPath);
                // With 12 photos the loop stops after i = 9, so the string holds ten paths joined
                // by nine commas.
                for (int i = 1; i < this.fragment.photoInfoList.size() && i <= 9; i++) {
                    pathBuilder.append(",");
                    pathBuilder.append(this.fragment.photoInfoList.get(i).originalPath);
                }
                // Only a single-photo post gets a shareImagePath: the photo's sharePath, or its
                // originalPath when sharePath is null or empty.
                if (this.fragment.photoInfoList.size() == 1) {
                    String sharePath = this.fragment.photoInfoList.get(0).sharePath;
                    groupRequestModel.shareImagePath = sharePath == null || sharePath.equals("") ? this.fragment.photoInfoList.get(0).originalPath : sharePath;
                    new StringBuilder("\u6dfb\u52a0\u5fae\u4fe1\u5206\u4eab\u7684\u5355\u56fe\u8def\u5f84").append(groupRequestModel.shareImagePath);
                }
                // The count is the full list size and is set before the loop finds out which files
                // exist.
                groupRequestModel.setPhotoCount(this.fragment.photoInfoList.size());
                groupRequestModel.setImagePaths(pathBuilder.toString());
                groupRequestModel.setResendEnable(true);
                // Because && binds tighter than ||, resend is turned off in three cases: posting
                // to another user whose targetType is not 3, album privacy level 4, or album
                // privacy level -1.
                if (this.fragment.targetUserId > 0L && this.fragment.targetUserId != Variables.user_id && this.fragment.targetType != 3 || this.fragment.albumInfo.privacyLevel == 4
                        || this.fragment.albumInfo.privacyLevel == -1) {
                    groupRequestModel.setResendEnable(false);
                }
                // True for nine or fewer photos and false from ten on; it is passed unchanged to
                // every compression call.
                boolean withinLimit = this.fragment.photoInfoList != null && this.fragment.photoInfoList.size() <= 9;
                // Missing files do not advance this counter. For example, if only photos 0 and 2
                // exist, they get positions 1 and 2, and photo 0 carries the description.
                int added = 0;
                for (int i = 0; i < this.fragment.photoInfoList.size(); i++) {
                    // The file shown: the edited copy once the editor saved one.
                    String originalPath = this.fragment.photoInfoList.get(i).filePath;
                    ArrayList<Stamp> stamps = this.fragment.photoInfoList.get(i).stampList;
                    // A stamp list with a dynamic stamp is rendered into a new image. That image
                    // replaces the path used below and is stored back on the photo through
                    // saveEditedPhotoFor.
                    if (RandomStampUtil.containsDynamicStamp(stamps)) {
                        originalPath = RandomStampUtil.composeStampImage(originalPath, stamps);
                        InputPublisherFragment.saveEditedPhotoFor(this.fragment, originalPath, this.fragment.photoInfoList.get(i));
                    }
                    // A missing file is only logged and skipped; the loop goes on with the next
                    // photo.
                    if (!new File(originalPath).exists()) {
                        Methods.writeLogFile("InputPublisherFragment::------ file is not exist, originalPath is " + originalPath);
                    } else {
                        String sourcePath = this.fragment.photoInfoList.get(i).sourcePath;
                        // The file name is the part of sourcePath after the last slash. When there
                        // is no slash, lastIndexOf gives -1, substring(0) follows and the whole
                        // path is used.
                        String fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
                        new StringBuilder("before compressAndSaveImage NO. ").append(i);
                        String compressedImagePath = MultiImageManager.compressAndSaveImage(System.currentTimeMillis(), originalPath, quality == 1, true, withinLimit);
                        new StringBuilder("after compressAndSaveImage NO. ").append(i);
                        Methods.writeLogFile("InputPublisherFragment::------ compressedImagePath is " + compressedImagePath);
                        new StringBuilder("compressedImagePath").append(compressedImagePath);
                        String description;
                        String extraJson;
                        // only the first image carries the description and extra data
                        if (added == 0) {
                            description = this.content;
                            extraJson = this.fragment.extraJson == null ? null : this.fragment.extraJson.toJsonString();
                        } else {
                            description = null;
                            extraJson = null;
                        }
                        // The album id always comes from the first photo. Positions are 1-based and
                        // count the images added. Null stamps give an empty stamp-id string.
                        groupRequestModel.addGroupImage(Long.valueOf(System.currentTimeMillis()), fileName, compressedImagePath, 0, this.fragment.sourceType, this.fragment.sourceName, description, extraJson,
                                String.valueOf(this.fragment.photoInfoList.get(0).albumId), ++added, 0,
                                this.fragment.photoInfoList.get(i).mTagInfo,
                                this.fragment.photoInfoList.get(i).stampList != null
                                        ? NewsfeedUtils.buildStampJson(this.fragment.photoInfoList.get(i).stampList) : "",
                                UploadImageUtil.buildFilterJson(this.fragment.photoInfoList.get(i).filterType));
                        // Only photos with a non-empty stamp list write the global stampFromCamera
                        // flag, which is true only when entranceType is 2. Such photos also log
                        // one click event per stamp id.
                        if (this.fragment.photoInfoList.get(i).stampList != null
                                && !this.fragment.photoInfoList.get(i).stampList.isEmpty()) {
                            if (this.fragment.entranceType == 2) {
                                Variables.stampFromCamera = true;
                            } else {
                                Variables.stampFromCamera = false;
                            }
                            for (Stamp stamp : this.fragment.photoInfoList.get(i).stampList) {
                                StatisticsLog.PUBLISHER_BUTTON_CLICK.log().setParam(stamp.id).commit();
                            }
                        }
                        // Filter selection is logged once for every photo whose file exists,
                        // stamped or not.
                        FilterLogUtil.logFilterSelected(UploadImageUtil.getFilterType(this.fragment.photoInfoList.get(i).filterType));
                    }
                }
                // Share op logs are sent only when thirdShareState is nonzero. Fa is sent for
                // shareToWeixin alone, Fb for shareToWeibo alone, both Fa and Fb when both are
                // set, and Fc when neither is; shareToQQ plays no part here.
                if (this.fragment.thirdShareState != 0) {
                    OpLogItem$Builder opLogBuilder;
                    if (this.shareToWeixin && !this.shareToWeibo) {
                        opLogBuilder = OpLog.create("Zj").setActionType("Fa");
                    } else if (this.shareToWeibo && !this.shareToWeixin) {
                        opLogBuilder = OpLog.create("Zj").setActionType("Fb");
                    } else if (this.shareToWeibo && this.shareToWeixin) {
                        OpLog.create("Zj").setActionType("Fa").submit();
                        opLogBuilder = OpLog.create("Zj").setActionType("Fb");
                    } else {
                        opLogBuilder = OpLog.create("Zj").setActionType("Fc");
                    }
                    opLogBuilder.submit();
                }
                // In third-share mode 2 with a nonzero thirdShareState, Db is always submitted,
                // and Da is submitted too when shareToWeixin or shareToWeibo is set.
                if (SettingManager.getInstance().getThirdShareMode() == 2 && this.fragment.thirdShareState != 0) {
                    OpLog.create("Zh").setActionType("Db").submit();
                    if (this.shareToWeixin || this.shareToWeibo) {
                        OpLog.create("Zh").setActionType("Da").submit();
                    }
                }
                // Each chosen target sets its shared flag, adds its SHARE_TYPE at most once thanks
                // to the contains check, and refreshes the share text. Types are added in the
                // order WX, QQ, WB.
                if (this.shareToWeixin) {
                    groupRequestModel.wxShared = true;
                    if (!groupRequestModel.shareTypes.contains(GroupRequestModel.SHARE_TYPE.WX)) {
                        groupRequestModel.shareTypes.add(GroupRequestModel.SHARE_TYPE.WX);
                    }
                    groupRequestModel.updateShareTypeText();
                }
                if (this.shareToQQ) {
                    groupRequestModel.qqShared = true;
                    if (!groupRequestModel.shareTypes.contains(GroupRequestModel.SHARE_TYPE.QQ)) {
                        groupRequestModel.shareTypes.add(GroupRequestModel.SHARE_TYPE.QQ);
                    }
                    groupRequestModel.updateShareTypeText();
                }
                if (this.shareToWeibo) {
                    groupRequestModel.wbShared = true;
                    if (!groupRequestModel.shareTypes.contains(GroupRequestModel.SHARE_TYPE.WB)) {
                        groupRequestModel.shareTypes.add(GroupRequestModel.SHARE_TYPE.WB);
                    }
                    groupRequestModel.updateShareTypeText();
                }
                // Queuing comes before the gallery save and finishing, so an error in those later
                // steps still leaves the request queued.
                QueueManager.getInstance().addModel(groupRequestModel, false);
                InputPublisherFragment.logExtendUploadFor(this.fragment);
                Methods.writeLogFile("InputPublisherFragment::------ addOneRequest");
                InputPublisherFragment.saveToGalleryFor(this.fragment, this.fragment.photoInfoList);
                this.fragment.dismissProgressBar();
                this.fragment.finishActivity(this.fragment.activity);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Methods.writeLogFile("InputPublisherFragment::------ uploadPhoto catch OutOfMemoryError: " + e.getMessage());
            this.fragment.dismissProgressBar();
            if (this.fragment.theme != null) {
                this.fragment.theme.onStop();
            }
            this.fragment.activity.finish();
        } catch (Exception e2) {
            e2.printStackTrace();
            Methods.writeLogFile("InputPublisherFragment::------ uploadPhoto catch Exception " + e2.getMessage());
            this.fragment.dismissProgressBar();
            if (this.fragment.theme != null) {
                this.fragment.theme.onStop();
            }
            this.fragment.activity.finish();
        }
    }
}
