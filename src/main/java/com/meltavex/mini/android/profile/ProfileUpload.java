/*
 * Lets a BaseActivity pick one photo from GalleryActivity as a profile cover and passes its file
 * path to an OnGetCoverListener. markUploadFromCover must run first so that openGalleryForCover
 * acts. openGalleryForCover checks external storage and then starts the gallery with request code
 * 404. The activity must forward its results to onActivityResult, which reopens the gallery gate
 * and reports the chosen path. galleryReady, checked and cleared under lock, stops a second launch
 * until a result comes back.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class ProfileUpload implements PreferenceManager.OnActivityResultListener
{


  // activity,用来打开图库

  private BaseActivity activity;
  public ProfileUpload(BaseActivity activity) {
      this.activity = activity;
  }

  /**
   * Same value as the literal request code passed to startActivityForResult and matched in
   * onActivityResult.
   */
  private static int galleryRequestCode = 404;

  /**
   * Same value that markUploadFromCover writes into uploadFrom and that openGalleryForCover
   * requires.
   */
  private static int coverCuttingModeCode = 304;



  /**
   * Zero until markUploadFromCover runs, and sent to the gallery as the upload_from extra.
   */
  private int uploadFrom;

  private ProfileUpload$OnGetCoverListener coverListener;
  /**
   * 打开图库
   */
  private void openGallery(int requestMode) {
      // Does the same storage check and launch as openGalleryForCover, but without requiring the
      // 304 mode.
      String status = Environment.getExternalStorageState();
      if (!status.equals(Environment.MEDIA_MOUNTED)) {
          Methods.showToastWithResStr(R.string.common_network_error);
          return;
      }
      synchronized (lock) {
          if (galleryReady) {
              galleryReady = false;
              Intent intent = new Intent(activity, GalleryActivity.class);
              intent.putExtra("upload_from", uploadFrom);
              intent.putExtra("is_single_photo", true);
              activity.startActivityForResult(intent, 404);
              AnimationManager.applyActivityAnimation(activity, true,
                      AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
          }
      }
  }


  public final void setCoverListener(
          ProfileUpload$OnGetCoverListener coverListener) {
      this.coverListener = coverListener;
  }

  /**
   * 进行选择相册操作
   */
  public final void openGalleryForCover() {
      // Does nothing unless markUploadFromCover was called first.
      if (uploadFrom == 304) {
          String status = Environment.getExternalStorageState();
          if (!status.equals(Environment.MEDIA_MOUNTED)) {
              Methods.showToastWithResStr(R.string.common_network_error);
              return;
          }
          synchronized (lock) {
              if (galleryReady) {
                  // Clearing galleryReady before launching means later calls do nothing until
                  // onActivityResult sets it back.
                  galleryReady = false;
                  Intent intent = new Intent(activity,
                          GalleryActivity.class);
                  intent.putExtra("upload_from",
                          uploadFrom);
                  intent.putExtra("is_single_photo", true);
                  activity.startActivityForResult(intent, 404);
                  AnimationManager.applyActivityAnimation(activity, true,
                          AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
              }
          }
      }
  }


  public final void markUploadFromCover(int taskId) {
      // Switches the mode so that openGalleryForCover will open the gallery.
      uploadFrom = 304;
  }


  private Object lock = new Object();
  /**
   * 表示图库界面是否就绪
   */
  private boolean galleryReady = true;

  private Uri cutPhotoUri;

@Override
public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Reopened for every request and result code, including a cancelled pick, so the gallery can
    // be opened again.
    galleryReady = true;
    ArrayList<PhotoInfoModel> modelList = null;
    PhotoInfoModel tmp = null;
    switch (requestCode) {
    case 404:
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                return false;
            }
          // Only a RESULT_OK reply that carries a photo_info_list extra reaches the listener, and
          // every path returns false.
          modelList =  intent.getParcelableArrayListExtra("photo_info_list");
          if (modelList == null) {
              return false;
          }
         
          if (modelList.size() ==1) {
              System.out.println("2222");
          }
          
          if (modelList != null) {
            tmp = modelList.get(modelList.size() - 1);
            cutPhotoUri = Uri.parse("file://" +tmp.filePath);
            new StringBuilder(" getPhotoCutUrl").append(cutPhotoUri.getPath());
            // With no listener set, the pick is kept only in cutPhotoUri.
            if (coverListener != null) {
                coverListener.onCoverSelected(cutPhotoUri.getPath());
             }
          }
        }
        return false;
    }
    return false;
}
}
