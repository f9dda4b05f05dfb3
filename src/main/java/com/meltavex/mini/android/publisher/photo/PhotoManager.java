/*
 * Launches the gallery, video gallery, camera and crop screens for a result, then routes each
 * result to a stored listener or to the publisher. Each entry point ignores double clicks and
 * builds an options Bundle from a max count and the Option bit flags. It then stores its listener
 * or publish mode in a field and starts the target activity under a request code. The host
 * activity must forward its onActivityResult calls here, and only RESULT_OK results are acted on.
 * Crops take two trips: the picked photo goes to the crop screen under code 105, and that result
 * reaches the crop listener.
 */
package com.meltavex.mini.android.publisher.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.gallery.VideoGalleryActivity;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.camera.CameraActivity;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.effect.CropImageActivity;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class PhotoManager
{
    /**
     * The request codes tell the result routes apart in onActivityResult, so each must differ from
     * the others and from 105, the crop-screen code.
     */
    private static int requestPhotoPick = 10011;
    private static int requestTakePhoto = 10012;
    private static int requestCameraPublish = 10013;
    private static int requestCropPick = 10014;
    private static int requestVideoPick = 10015;
    private static int requestCropVideo = 10016;
    /**
     * The host that starts every screen; its results must be passed back through onActivityResult.
     */
    private BaseActivity activity;
    private PhotoManager$PickListener pickListener;
    private PhotoManager$TakeListener takeListener;
    private PhotoManager$CropListener cropListener;
    /** 发布器模式 */
    private int publishMode = 0;

    public PhotoManager(BaseActivity activity)
    {
        this.activity = activity;
    }

    /** 清除是否显示视频位。 */
    public static int clearShowVideoFlag(int flags,int count) {
        // Clears only bit 1<<4 and keeps the rest; for example 0x1F becomes 0x0F.
        return flags & ~ PhotoManager$Option.optionShowVideo;
    }

    public static int getDefaultPickFlags()
    {
        // Effect, tag, camera, video and preview bits: 1|2|4|16|8 gives 31 (0x1F).
        return PhotoManager$Option.optionNeedEffect
                | PhotoManager$Option.optionNeedTag
                | PhotoManager$Option.optionShowCamera
                | PhotoManager$Option.optionShowVideo
                | PhotoManager$Option.optionShowPreview;
    }

    public static int getDefaultTakeFlags()
    {
        // Like the pick defaults but with thumbnails instead of video: 1|2|4|8|64 gives 79 (0x4F).
        return PhotoManager$Option.optionNeedEffect
                | PhotoManager$Option.optionNeedTag
                | PhotoManager$Option.optionShowCamera
                | PhotoManager$Option.optionShowPreview
                | PhotoManager$Option.optionShowThumb;
    }

    /**
     * Every flag is below bit 31, so a set bit always gives a positive AND and the "> 0" tests are
     * exact. For example, buildOptions(1, optionShowCamera) gives max_count 1, is_single_photo
     * true, show_camera true and every other flag false.
     */
    public static Bundle buildOptions(int maxCount, int flags)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("max_count", maxCount);
        bundle.putBoolean("is_single_photo", maxCount == 1);
        bundle.putBoolean("need_photo_effect", (flags & PhotoManager$Option.optionNeedEffect) > 0);
        bundle.putBoolean("need_photo_tag", (flags & PhotoManager$Option.optionNeedTag) > 0);
        bundle.putBoolean("show_camera", (flags & PhotoManager$Option.optionShowCamera) > 0);
        bundle.putBoolean("show_video", (flags & PhotoManager$Option.optionShowVideo) > 0);
        bundle.putBoolean("show_preview", (flags & PhotoManager$Option.optionShowPreview) > 0);
        bundle.putBoolean("show_confirm", (flags & PhotoManager$Option.optionShowConfirm) > 0);
        bundle.putBoolean("show_thumb", (flags & PhotoManager$Option.optionShowThumb) > 0);
        bundle.putBoolean("need_publish", (flags & PhotoManager$Option.optionNeedPublish) > 0);
        bundle.putBoolean("from_photo_manager", true);
        return bundle;
    }

    /**
     * 打开相册。
     * @param flags 控制各种效果的标记位，详见Option常量。
     * @param extras 附加数据。
     */
    public final void openGallery(int flags, Bundle extras,int publishMode,int mask)
    {
        // A rejected double click returns before any field changes, so the previous listener and
        // mode stay in place.
        if (Methods.isDoubleClick())
        {
            return;
        }
        this.publishMode = publishMode;
        // The maximum count here is fixed at 30.
        Bundle options = buildOptions(30, flags);
        if (extras != null)
        {
            // putAll runs after buildOptions, so an extras key with the same name replaces the
            // built value.
            options.putAll(extras);
        }
        // request_code is written after the extras, so extras cannot override it, and mask is also
        // the code that onActivityResult will see.
        options.putInt("request_code", mask);
        launchGallery(options, mask);
    }

    private void launchGallery(Bundle options, int requestCode)
    {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtras(options);
        activity.startActivityForResult(intent, requestCode);
        // The transition is applied right after the activity starts, the same way at every launch
        // site.
        AnimationManager.applyTransition(activity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }

    private void launchVideoGallery(Bundle options, int requestCode)
    {
        Intent intent = new Intent(activity, VideoGalleryActivity.class);
        intent.putExtras(options);
        activity.startActivityForResult(intent, requestCode);
        AnimationManager.applyTransition(activity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }

    /**
     * 从相册中选取一张照片进行裁剪。
     */
    public final void startCrop(PhotoManager$CropListener listener)
    {
        // Like startCrop, the guard returns before the crop listener is replaced.
        if (Methods.isDoubleClick())
        {
            return;
        }
        this.cropListener = listener;
        // One photo with only the camera entry enabled, so is_single_photo is true and there are
        // no effects or tags.
        Bundle options = buildOptions(1, PhotoManager$Option.optionShowCamera);
        options.putInt("request_code", requestCropPick);
        launchGallery(options, requestCropPick);
    }

    /**
     * 从相册中提取照片。
     * @param listener 监听器。如果不需要监听，传入null即可。
     * @param maxCount 最多可以选择的照片数。
     * @param flags 控制各种效果的标记位，详见Option常量。
     */
    public final void pickPhotos(PhotoManager$PickListener listener, int maxCount, int flags)
    {
        if (Methods.isDoubleClick())
        {
            return;
        }
        // Replaces any earlier pick listener; null is allowed because notifyPickListener checks
        // for it.
        this.pickListener = listener;
        Bundle options = buildOptions(maxCount, flags);
        options.putInt("request_code", requestPhotoPick);
        launchGallery(options, requestPhotoPick);
    }

    /**
     * 从相册中提取照片。
     * @param listener 监听器。如果不需要监听，传入null即可。
     * @param extras 附加数据。
     * @param maxCount 最多可以选择的照片数。
     * @param flags 控制各种效果的标记位，详见Option常量。
     */
    public final void pickPhotosWithExtras(PhotoManager$PickListener listener, Bundle extras, int maxCount, int flags)
    {
        if (Methods.isDoubleClick())
        {
            return;
        }
        this.pickListener = listener;
        Bundle options = buildOptions(maxCount, flags);
        if (extras != null)
        {
            options.putAll(extras);
        }
        // Written after putAll so the result always comes back under requestPhotoPick.
        options.putInt("request_code", requestPhotoPick);
        launchGallery(options, requestPhotoPick);
    }
    
    

    /**
     * 开启相机拍照，如果不需要监听，传入null即可。
     */
    public final void takePhoto(PhotoManager$TakeListener listener, int maxCount, int flags)
    {
        if (Methods.isDoubleClick())
        {
            return;
        }
        // Stored before launch and cleared if the camera returns RESULT_CANCELED.
        this.takeListener = listener;
        Intent intent = new Intent(activity, CameraActivity.class);
        Bundle options = buildOptions(maxCount, flags);
        options.putInt("request_code", requestTakePhoto);
        intent.putExtras(options);
        activity.startActivityForResult(intent, requestTakePhoto);
        AnimationManager.applyTransition(activity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }
    
    /**
     * 从相册中提取多个视频。
     * @param flags 各种控制效果的标记位，详见Option常量。
     * @param extras 附加数据。
     * @param publishMode 发布器展示模式值。
     */
    public final void openVideoGallery(int flags,Bundle extras,int publishMode,int mask) {
        if (Methods.isDoubleClick()) {
            return;
        }
        this.publishMode = publishMode;
        Bundle options = buildOptions(30, flags);
        if (extras != null) {
            options.putAll(extras);
        }
        // The result comes back under mask, so onActivityResult routes it only if mask equals one
        // of the codes it checks.
        options.putInt("request_code", mask);
        Intent intent = new Intent(activity, VideoGalleryActivity.class);
        intent.putExtras(options);
        activity.startActivityForResult(intent, mask);
        AnimationManager.applyTransition(activity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }
    
    /**
     * 从相册中选取一个视频进行裁剪。
     */
    public final void startVideoCrop(PhotoManager$CropListener listener){
        if (Methods.isDoubleClick()) {
            return;
        }
        this.cropListener = listener;
        Bundle options = buildOptions(1, PhotoManager$Option.optionShowCamera);
        options.putInt("request_code", requestCropVideo);
        // This opens the same photo gallery as startCrop; only the request code differs, and that
        // sends the result through cropPickedPhoto instead of cropPhoto.
        launchGallery(options, requestCropVideo);
    }
    
    /**
     * 打开相机。
     * @param flags 各种控制效果的标记位，详见Option常量。
     * @param extras 附加数据。
     * @param publishMode 发布器展示模式值。
     */
    public final void openCamera(int flags, Bundle extras,int publishMode,int mask) 
    {
        if (Methods.isDoubleClick())
        {
            return;
        }
        this.publishMode = publishMode;
        Bundle options = buildOptions(30, flags);
        if (extras != null)
        {
            options.putAll(extras);
        }
        // The result is always sent under requestCameraPublish, whatever mask is, so it reaches
        // publishPickedPhotos with the stored publishMode.
        options.putInt("request_code", requestCameraPublish);
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtras(options);
        activity.startActivityForResult(intent, requestCameraPublish);
        AnimationManager.applyTransition(activity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
      // Each branch matches one request code; for pick and take, RESULT_CANCELED also drops the
      // stored listener, and unmatched codes do nothing.
      if (requestCode == requestPhotoPick)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                notifyPickListener(data);
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
                clearPickListener();
            }
        }
        // 裁剪图片回调。
        else if (requestCode == requestCropPick)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // First step of the photo crop: the picked photo is sent to the crop screen, whose
                // result returns under 105.
                cropPhoto(activity, getPhotoList(data));
            }
        }
        // 裁剪视频回调
        else if (requestCode == requestCropVideo) {
            if (resultCode == Activity.RESULT_OK) {
                cropPickedPhoto(activity,getPhotoList(data));
            }
        }
        // 视频回调。
        else if (requestCode == requestVideoPick) {
            if (resultCode == Activity.RESULT_OK) {
                publishPickedVideos(data, publishMode);
            }
        }
        // 照相回调。
        else if (requestCode == requestTakePhoto)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                notifyTakeListener(data);
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
                clearTakeListener();
            }
        }
        // 编辑回调。
        else if (requestCode == 105)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                notifyCropListener(data);
            }
        }
        // 拍照发布回调。
        else if (requestCode == requestCameraPublish)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                publishPickedPhotos(data,publishMode);
            }
        }
    }

    /** 发起发布。针对照片相册。*/
    private void publishPickedPhotos(Intent data, int publishMode) {
        ArrayList<PhotoInfoModel> arraylists = getPhotoList(data);
        // The list may be null if the result carried no photo_info_list; it is passed on
        // unchecked.
        InputPublisherActivity.showPhotoPublisherFrom(this.activity, 7, arraylists, publishMode);
    }

    private static void cropPhoto(Activity activity, ArrayList<PhotoInfoModel> photoInfos)
    {
        // A null or empty list starts no crop; otherwise only the first photo is cropped.
        if (photoInfos != null && photoInfos.size() > 0)
        {
            final Uri imageUri = Uri.parse("file://" + photoInfos.get(0).filePath);
            final Activity cropActivity = activity;
            // runOnUiThread runs the start at once on the UI thread or posts it there from any
            // other thread.
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    CropImageActivity.startCrop(cropActivity, imageUri, false, true, 105);
                }
            });
        }
    }

    private static void cropPickedPhoto(Activity activity, ArrayList<PhotoInfoModel> photoInfos)
    {
        if (photoInfos != null && photoInfos.size() > 0)
        {
            final Uri imageUri = Uri.parse("file://" + photoInfos.get(0).filePath);
            final Activity cropActivity = activity;
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // Same flow as cropPhoto, but with the two boolean arguments swapped and the
                    // same 105 request code.
                    CropImageActivity.startCrop(cropActivity, imageUri, true, false, 105);
                }
            });
        }
    }

    private void notifyPickListener(Intent data)
    {
        // The listener is not cleared after delivery, so it receives later picks until it is
        // replaced or a pick is cancelled.
        if (pickListener != null)
        {
            ArrayList<PhotoInfoModel> infos = getPhotoList(data);
            if (infos != null && !infos.isEmpty())
            {
                pickListener.onPicked(infos);
            }
        }
    }

    private void notifyTakeListener(Intent data)
    {
        if (takeListener != null)
        {
            ArrayList<PhotoInfoModel> infos = getPhotoList(data);
            if (infos != null && !infos.isEmpty())
            {
                takeListener.onTaken(infos);
            }
        }
    }

    private void notifyCropListener(Intent data)
    {
        if (cropListener != null)
        {
            // A result without extra_image_uri skips the callback.
            Uri uri = (Uri) data.getParcelableExtra("extra_image_uri");
            if (uri != null)
            {
                cropListener.onCropped(uri);
            }
        }
    }

    /** 发起发布。针对视频相册*/
    private void publishPickedVideos(Intent data, int publishMode) {
        ArrayList<PhotoInfoModel> arraylists = getPhotoList(data);
        InputPublisherActivity.showNoLoginPublisher(this.activity, 7, arraylists, publishMode);
    }

    /**
     * Returns null when data is null or the extra is absent, so callers must check for null.
     */
    private static ArrayList<PhotoInfoModel> getPhotoList(Intent data)
    {
        ArrayList<PhotoInfoModel> photoInfoList = null;
        if (data != null)
        {
            photoInfoList = data.getParcelableArrayListExtra("photo_info_list");
        }
        return photoInfoList;
    }

    private void clearTakeListener()
    {
        takeListener = null;
    }

    private void clearPickListener()
    {
        pickListener = null;
    }
}
