/*
 * Drives photo capture and selection for uploads: it launches the camera or the in-app gallery
 * with fixed request codes, and onActivityResult then routes each result by request code to
 * cropping, a direct upload, a MediaStore insert or a broadcast of the chosen image path. The
 * caller's uploadFrom value picks the gallery mode, the crop options and the request code, and so
 * decides which result branches apply. Uploads go through ServiceProvider.uploadPhoto with one
 * shared response handler, which moves to the activity's UI thread and reports progress and
 * failure as broadcasts. The camera and photo URIs and several settings are written to a Parcel,
 * but the activity and fragment are not, so they must be set again after restoring.
 */
package com.meltavex.mini.android.base;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.loginfree.UploadPortraitFragment;
import com.meltavex.mini.android.publisher.UploadPhotoEffect;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.effect.CropImageActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.FileUtils;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as both the launcher of pick and capture intents and the listener for their
 * results. Its URI fields must stay the same between launching an intent and handling its result.
 */
public class PhotoUploadLogic implements Parcelable, PreferenceManager.OnActivityResultListener {
    /**
     * Path of the file being uploaded, set just before an upload starts. It is sent in the
     * upload_state and upload_finish broadcasts so receivers can match them to a local image.
     */
    String localUrl;
    Activity activity;
    int uploadFrom;
    private BaseFragment fragment;
    /**
     * File URI that takePhoto asks the camera to write to. The camera result branches (102, 104,
     * 107, 109, 401) read it back, and it is parceled so a restored instance still knows where the
     * capture went.
     */
    private Uri cameraUri;
    /**
     * Both limits start at the same value and are reset to it when a 101 gallery result succeeds.
     * They travel through the Parcel.
     */
    private long maxFileSize = 255000000;
    private long maxTotalSize = 255000000;
    /**
     * Cleared on a successful 101 result; describeContents returns its hash, so it must never be
     * null.
     */
    private String time = "";
    /**
     * Passed on to UploadPhotoEffect for camera uploads (request 401); it is set from the
     * constructor or setPoiData.
     */
    private String poiData = "";
    /**
     * Text passed with a 401 camera upload and cleared to null after each capture is handled, so
     * it is used at most once.
     */
    private String photoContent = "";
    /**
     * Only the Parcel constructor can set this true. When it is true, most result branches finish
     * the hosting activity once their work is done.
     */
    private boolean finishAfterUpload = false;
    /**
     * Guards canPickPhoto so two quick pick requests cannot both launch the gallery.
     */
    private Object lock = new Object();
    /**
     * Becomes false when the gallery is launched and true again at the start of onActivityResult
     * for any request code. Until then, further gallery requests are ignored without feedback.
     */
    private boolean canPickPhoto = true;
    /**
     * One handler is shared by every upload this instance starts, so responses reach it in
     * whatever order the network delivers them.
     */
    private INetResponse uploadResponse = new UploadResponseHandler(this);
    /**
     * URI of the first gallery photo chosen for cropping or upload. It is cleared after a crop
     * result so a stale selection is not reused.
     */
    private Uri photoUri;


    /**
     * The fragment is needed when uploadFrom is 6, because the crop and 113 results then pass the
     * image to it cast as UploadPortraitFragment.
     */
    public PhotoUploadLogic(Activity activity, int uploadFrom, BaseFragment fragment) {
        this(activity, uploadFrom, "");
        this.fragment = fragment;
    }

    /**
     * poiData must not be null, because it is written to the Parcel and checked with
     * TextUtils.isEmpty before use.
     */
    public PhotoUploadLogic(Activity activity, int uploadFrom, String poiData) {
        this.activity = activity;
        this.uploadFrom = uploadFrom;
        this.poiData = poiData;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or every later value
     * shifts. activity, fragment and localUrl are not restored and remain null until setActivity
     * and setFragment are called, so any method that touches the activity fails before then.
     */
    public PhotoUploadLogic(Parcel source) {
        this.cameraUri = source.readParcelable(Uri.class.getClassLoader());
        this.maxFileSize = source.readLong();
        this.maxTotalSize = source.readLong();
        this.time = source.readString();
        this.uploadFrom = source.readInt();
        this.poiData = source.readString();
        this.photoContent = source.readString();
        this.finishAfterUpload = source.readInt() == 1;
        this.photoUri = source.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Raw Creator used by the Parcel framework to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {
        public Object createFromParcel(Parcel source) {
            return new PhotoUploadLogic(source);
        }

        public Object[] newArray(int size) {
            return new PhotoUploadLogic[size];
        }
    };

    public int describeContents() {
        return time.hashCode();
    }

    /**
     * Write order is part of the format that the Parcel constructor reads: URI, two longs, string,
     * int, two strings, an int flag (1 means true) and the photo URI. Adding a field means
     * changing both places in the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cameraUri, 0);
        dest.writeLong(maxFileSize);
        dest.writeLong(maxTotalSize);
        dest.writeString(time);
        dest.writeInt(uploadFrom);
        dest.writeString(poiData);
        dest.writeString(photoContent);
        dest.writeInt(finishAfterUpload ? 1 : 0);
        dest.writeParcelable(photoUri, flags);
    }

    /**
     * Starts the crop screen, which returns under request code 105. Only uploadFrom 15 swaps the
     * two boolean options passed to CropImageActivity.
     */
    private void cropPhoto(Uri uri) {
        if (uploadFrom == 15) {
            CropImageActivity.startCropForResult(activity, uri, true, false, 105);
        } else {
            CropImageActivity.startCropForResult(activity, uri, false, true, 105);
        }
    }

    /**
     * Opens the system camera, which writes a full-size image to a new file. The given requestCode
     * decides which onActivityResult branch handles the capture.
     */
    private void takePhoto(int requestCode) {

        // Without mounted external storage no output file can be created, so the method only shows
        // a resource string toast.
        final String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The upload directory under external storage is created on first use.
            String filePath = Environment.getExternalStorageDirectory() + "/Renren/UploadImage/";
            File dirFile = new File(filePath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // The file name includes the current time in milliseconds, so each capture gets a new
            // file and does not overwrite an earlier one.
            File file = new File(dirFile, "renren_" + String.valueOf(System.currentTimeMillis()) + ".jpg");

            // Stored before the camera starts, because the camera result gives no reliable path
            // and the result branches rebuild the File from this URI.
            cameraUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Methods.showToast(2131362398);
        }
    }

    /**
     * Opens the in-app gallery with upload_from and request_code extras; the chosen paths come
     * back in the photo_list extra under the same request code.
     */
    private void pickFromGallery(final int requestCode) {
        new StringBuilder("pickupPic ").append(canPickPhoto);
        final String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            Methods.showToast(2131362397);
        } else {
            // The check and the reset of canPickPhoto happen under the lock, so only the first of
            // two concurrent calls starts the gallery.
            synchronized (lock) {

                if (canPickPhoto) {
                    canPickPhoto = false;
                    Intent intent = new Intent(activity, GalleryActivity.class);
                    intent.putExtra("upload_from", uploadFrom);
                    intent.putExtra("request_code", requestCode);
                    // These sources want one image only. For uploadFrom 12 it depends on the
                    // request code: 108 (chat single pick) is single, while 106 through
                    // selectUploadSource allows several.
                    if (uploadFrom == 5
                            || uploadFrom == 1
                            || (uploadFrom == 12 && requestCode == 108)
                            || uploadFrom == 15
                            || uploadFrom == 17
                            || uploadFrom == 18
                            || uploadFrom == 19)
                        intent.putExtra("is_single_photo", true);

                    Methods.logInfo("qbbqbb", "PhotoUploadLogic startActivityForResult");
                    // The transition override is applied after startActivityForResult, so it
                    // affects the gallery's entry animation.
                    activity.startActivityForResult(intent, requestCode);
                    AnimationManager.overrideTransition(activity, true,
                            AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
                }
            }
        }
    }

    /**
     * Tells receivers where an upload stands. The shown code sends 0 just before each upload and 1
     * when the server reports failure, together with uploadFrom and localUrl.
     */
    final void broadcastUploadState(int state) {
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.android.ui.uploadphotoeffect.upload_state");
        intent.putExtra("upload_state", state);
        intent.putExtra("upload_from", uploadFrom);
        intent.putExtra("local_url", localUrl);
        activity.sendBroadcast(intent);
    }

    /**
     * Changing uploadFrom also changes which request code pickPhoto uses and how results are
     * handled, so set it before launching a pick.
     */
    public final void setUploadFrom(int uploadFrom) {
        this.uploadFrom = uploadFrom;
    }

    /**
     * Must be called after restoring from a Parcel, because every launch, broadcast and result
     * branch uses the activity.
     */
    public final void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public final void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Maps the menu index to a source: 11 is camera to 107, 12 is multi-photo gallery to 106, 13
     * is camera to 109 and 14 is gallery to 108. Other indexes do nothing.
     */
    public final void selectUploadSource(int index) {

        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            switch (index) {
                case 11:
                    takePhoto(107);
                    break;
                case 12:
                    pickFromGallery(106);
                    break;
                case 13:
                    takePhoto(109);
                    break;
                case 14:
                    pickFromGallery(108);
                    break;
            }
        } else {
            // Unlike the inner launch helpers, this storage check shows its own resource string
            // toast before any launch is tried.
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362054), false);
        }
    }

    /**
     * Only uploadFrom 6 may pick a portrait source: index 0 uses the camera (104) and index 1 the
     * gallery (103). Both go on to the crop screen. Any other uploadFrom shows a resource string
     * toast instead.
     */
    public final void selectPortraitSource(int index) {
        if (uploadFrom == 6) {
            String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                switch (index) {
                    case 0:
                        takePhoto(104);
                        break;
                    case 1:
                        pickFromGallery(103);
                        break;
                }
            } else {
                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362054), false);
            }
        } else {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362055), false);
        }
    }

    /**
     * Chooses the gallery request code from uploadFrom. Sources 5, 17 and 15 use 103, which goes
     * through cropping. 18 uses 112, which uploads directly. All others use 101, and for 7 a
     * statistics event is logged first.
     */
    public final void pickPhoto() {
        if (uploadFrom == 5
                || uploadFrom == 17
                || uploadFrom == 15) {
            pickFromGallery(103);
        } else if (uploadFrom == 18) {
            pickFromGallery(112);
        } else {
            if (uploadFrom == 7) {
                Methods.logStatistics("12004");
            }
            pickFromGallery(101);
        }
    }

    /**
     * After a failed upload the gallery opens again with the given request code, to pick the
     * photos once more.
     */
    public final void handleUploadFail(int requestCode) {
        pickFromGallery(requestCode);
    }

    public final void setPoiData(String poiData) {
        this.poiData = poiData;
    }

    /**
     * Stored until a 401 camera capture sends it to UploadPhotoEffect.
     */
    public final void setPhotoContent(String photoContent) {
        this.photoContent = photoContent;

        Methods.logDebug("photoContent:" + this.photoContent);
    }

    @SuppressWarnings("unchecked")
    public boolean onActivityResult(int requestCode, int resultCode, final Intent data) {
        Methods.logInfo("qbbqbb", "PhotoUploadLogic onActivityResult");
        // Reset here for every request code, not only gallery ones, so any result reopens the pick
        // gate.
        canPickPhoto = true;
        // Camera result that is only registered with MediaStore and the media scanner; nothing is
        // uploaded on this path.
        if (requestCode == 102) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The row describes the camera file as a JPEG with the current time as the
                    // date taken.
                    ContentValues values = new ContentValues();
                    if (cameraUri != null) {
                        values.put(MediaStore.Images.Media.DATA, cameraUri.getPath());
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image from renren_android");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                        File file = new File(cameraUri.getPath());
                        // The camera may leave the output file missing or empty. In that case the
                        // empty file is deleted and the small bitmap in the "data" extra is used
                        // instead. The MediaStore row is inserted only for a valid file.
                        if (file.exists() && file.length() > 0) {
                            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            RenrenApplication.appContext.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(file)));

                            photoContent = null;
                            if (finishAfterUpload) {
                                activity.finish();
                            }
                        } else {
                            if (file.exists()) {
                                file.delete();
                            }
                            if (data != null) {
                                Bitmap bmp = (Bitmap) data.getExtras().get("data");
                                if (bmp != null) {
                                    photoContent = null;
                                    if (finishAfterUpload) {
                                        activity.finish();
                                    }
                                }
                            }
                        }
                    }
                    break;
                // The cancel toast is skipped only for uploadFrom 10.
                case Activity.RESULT_CANCELED:
                    if (uploadFrom != 10) {
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362056), false);
                    }
                    if (finishAfterUpload) {
                        activity.finish();
                    }
                    break;
                // Any result code other than OK or CANCELED shows a resource string error toast.
                default:
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362057), false);
                    if (finishAfterUpload) {
                        activity.finish();
                    }
                    break;
            }
        } else if (requestCode == 101) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Both limits go back to their starting value for the next pick.
                    maxFileSize = 255000000;
                    maxTotalSize = 255000000;
                    time = "";
                    try {
                        photoContent = null;
                    } catch (Exception e) {
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362058), false, true);
                    }
                    new StringBuilder("POI Info ::::::::").append(poiData).append("photoContent").append(photoContent).append("uploadFrom").append(uploadFrom);
                    if (finishAfterUpload) {
                        activity.finish();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    new StringBuilder("uploadFrom").append(uploadFrom);
                    if (uploadFrom != 7
                            && uploadFrom != 1) {
                        activity.runOnUiThread(new Runnable() {

                            public void run() {
                            }
                        });
                    }
                    if (finishAfterUpload) {
                        activity.finish();
                    }
                    break;
                default:
                    // The error toast is posted to the UI thread via runOnUiThread.
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362060), false);
                        }
                    });
                    if (finishAfterUpload) {
                        activity.finish();
                    }
                    break;
            }
        } else if (requestCode == 104) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    cropPhoto(cameraUri);
                    break;
                case Activity.RESULT_CANCELED:
                    break;
                default:
                    break;
            }
        } else if (requestCode == 103) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        List<String> list = data.getStringArrayListExtra("photo_list");
                        if (list != null && list.size() > 0) {
                            photoUri = Uri.parse("file://" + list.get(0));
                            cropPhoto(photoUri);

                        }
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    break;
                default:
                    break;
            }
        } else if (requestCode == 112) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        List<String> list = data.getStringArrayListExtra("photo_list");
                        // A non-empty takepicture_url means the photo was taken from inside the
                        // gallery, and the code takes the re-encode path for it.
                        String path = data.getStringExtra("takepicture_url");
                        if (list != null && list.size() > 0) {
                            photoUri = Uri.parse("file://" + list.get(0));
                            File file = new File(photoUri.getPath());
                            if (file.exists() && file.length() > 0) {
                                localUrl = photoUri.getPath();
                                // The image is decoded with 1024 by 1024 bounds, saved scaled,
                                // then compressed with 80. Only non-null bytes are uploaded, after
                                // state 0 is broadcast.
                                if (!TextUtils.isEmpty(path)) {
                                    String oldPath = localUrl;
                                    Bitmap old_img = ImageUtil.decodeBitmap(oldPath, 1024, 1024);
                                    String compressPath = ImageUtil.saveScaledBitmap(oldPath, old_img);
                                    byte[] data_compress = Methods.compressImage(compressPath, 80);
                                    if (data_compress != null) {
                                        broadcastUploadState(0);
                                        ServiceProvider.uploadPhoto(data_compress, 0,
                                                "10551", "", uploadResponse);
                                    }
                                } else {

                                    // The whole file is read into an array sized to its length,
                                    // and those raw bytes are uploaded unchanged.
                                    byte[] old_data = null;
                                    try {
                                        FileInputStream in = new FileInputStream(file);
                                        old_data = new byte[(int) file.length()];
                                        try {
                                            new DataInputStream(in).readFully(old_data);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            in.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    // old_data stays null only when the file cannot be opened, and
                                    // then neither the broadcast nor the upload happens.
                                    if (old_data != null) {
                                        broadcastUploadState(0);
                                        ServiceProvider.uploadPhoto(old_data, 0,
                                                "10551", "", uploadResponse);
                                    }

                                }
                            }

                            if (finishAfterUpload) {
                                activity.finish();
                            }

                        }

                    }

                    break;

                case Activity.RESULT_CANCELED:
                    break;
                default:
                    break;
            }
        } else if (requestCode == 105) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Uri imageUri = bundle.getParcelable("extra_image_uri");
                        File newFile = new File(imageUri.getPath());
                        // Portrait flow: the cropped file goes to the fragment instead of being
                        // uploaded here, so the fragment must be an UploadPortraitFragment.
                        if (uploadFrom == 6) {
                            ((UploadPortraitFragment) fragment).uploadPortrait(newFile, uploadFrom, 103);
                            if (finishAfterUpload) {
                                activity.finish();
                            }
                        } else {
                            // Upload is attempted only for an existing non-empty file. Otherwise
                            // the activity may finish without any upload.
                            if (newFile.exists() && newFile.length() > 0) {
                                localUrl = imageUri.getPath();
                                byte[] old_data = null;
                                try {
                                    FileInputStream in = new FileInputStream(newFile);
                                    old_data = new byte[(int) newFile.length()];
                                    try {
                                        new DataInputStream(in).readFully(old_data);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        in.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }

                                if (old_data != null) {
                                    broadcastUploadState(0);
                                    ServiceProvider.uploadPhoto(old_data, 0,
                                            "10551", "", uploadResponse);
                                }
                                // The gallery selection is cleared after it has been cropped and
                                // uploaded, so a later result cannot use it again.
                                if (photoUri != null) {
                                    photoUri = null;
                                }
                            } else {
                                if (finishAfterUpload) {
                                    activity.finish();
                                }
                            }

                        }
                    }
                    break;
                // Canceling the crop shows a resource string toast and also drops the pending
                // gallery selection.
                case Activity.RESULT_CANCELED:
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362059), false);
                    if (photoUri != null) {
                        photoUri = null;
                    }
                    break;
                default:
                    if (photoUri != null) {
                        photoUri = null;
                    }
                    break;
            }
        } else if (requestCode == 108) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent("com.meltavex.mini.chat_image_path_action");
                intent.putExtra("request_code", requestCode);
                intent.putExtra("chat_image_path", data.getStringArrayListExtra("photo_list").get(0));
                activity.sendBroadcast(intent);
            }
        } else if (requestCode == 109) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraUri != null) {
                    ContentValues values = new ContentValues();
                    if (cameraUri != null) {
                        values.put(MediaStore.Images.Media.DATA, cameraUri.getPath());
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image from renren_android");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                        String urlString = cameraUri.getPath();
                        File file = new File(urlString);
                        // A non-empty file is ready: it is inserted, scanned and broadcast, then
                        // the method returns at once.
                        if (file.exists() && file.length() > 0) {
                            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            RenrenApplication.appContext.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(file)));
                            Intent intent = new Intent("com.meltavex.mini.chat_image_path_action");
                            intent.putExtra("request_code", requestCode);
                            intent.putExtra("chat_image_path", urlString);
                            activity.sendBroadcast(intent);


                            if (finishAfterUpload) {
                                activity.finish();
                            }
                            return false;
                        } else {
                            // When the camera left no usable file, the thumbnail bitmap from the
                            // data extra is saved to that same path. This keeps the path in the
                            // MediaStore row and broadcast valid.
                            if (file.exists()) {
                                file.delete();
                            }
                            if (data != null) {
                                Bitmap bmp = (Bitmap) data.getExtras().get("data");
                                if (bmp != null) {
                                    ImageUtil.saveBitmap(bmp, urlString, true);
                                    activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                                    RenrenApplication.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                    Intent intent = new Intent("com.meltavex.mini.chat_image_path_action");
                                    intent.putExtra("request_code", requestCode);
                                    intent.putExtra("chat_image_path", urlString);
                                    activity.sendBroadcast(intent);

                                    photoContent = null;
                                    if (finishAfterUpload) {
                                        activity.finish();
                                    }
                                    return false;
                                }
                            } else {
                                // With no usable file and no data intent there is nothing to send,
                                // so the method returns without a broadcast.
                                return false;
                            }
                        }
                    }
                    String urlString = cameraUri.getPath();
                    new StringBuilder("IMAGE PATH------>").append(urlString);
                }
            }
        } else if (requestCode == 107) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraUri != null) {
                    ContentValues values = new ContentValues();
                    if (cameraUri != null) {
                        values.put(MediaStore.Images.Media.DATA, cameraUri.getPath());
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image from renren_android");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                        String urlString = cameraUri.getPath();
                        Intent intent = new Intent("com.meltavex.mini.chat_image_path_action");
                        File file = new File(urlString);
                        if (file.exists() && file.length() > 0) {
                            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            RenrenApplication.appContext.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(file)));
                            intent.putExtra("chat_image_path", urlString);

                            intent.putExtra("is_need_compress", true);
                            activity.sendBroadcast(intent);

                            if (finishAfterUpload) {
                                activity.finish();
                            }
                            return false;
                        } else {
                            if (file.exists()) {
                                file.delete();
                            }
                            // No fallback to the thumbnail bitmap here: a missing file with no
                            // data intent returns at once.
                            if (data == null) {
                                return false;
                            }
                        }
                    }
                    String urlString = cameraUri.getPath();
                    new StringBuilder("IMAGE PATH------>").append(urlString);
                }
            }
        } else if (requestCode == 106) {
            if (resultCode == Activity.RESULT_OK) {
                new Intent("com.meltavex.mini.chat_image_path_action");
                // The two lists are matched by index, so idList.get(i) describes list.get(i).
                ArrayList<String> list = data.getStringArrayListExtra("photo_list");
                ArrayList<String> idList = data.getStringArrayListExtra("photo_id_list");
                data.getBooleanExtra("is_need_compress", false);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String path = list.get(i);
                        // fall back to the path stored for the image id
                        if (TextUtils.isEmpty(path) && idList != null && idList.size() > i) {
                            path = MultiImageManager.getImagePath(Long.parseLong(idList.get(i)));
                        }
                        // Each broadcast is posted with a 500 ms delay from its own loop step.
                        // Handler delays count from the time of each call, so the broadcasts go
                        // out in list order.
                        RenrenApplication.getHandler().postDelayed(new ChatImagePathTask(this, path), 500L);
                    }
                }
                if (finishAfterUpload) {
                    activity.finish();
                }
            }
        } else if (requestCode == 113) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        List<String> list = data.getStringArrayListExtra("photo_list");
                        if (list != null && list.size() > 0) {
                            photoUri = Uri.parse("file://" + list.get(0));
                            File file = new File(photoUri.getPath());
                            // For uploadFrom 6 the picked file is handed to the portrait fragment
                            // without cropping.
                            if (uploadFrom == 6) {
                                ((UploadPortraitFragment) fragment).uploadPortrait(file, uploadFrom, 103);
                            } else {

                                Intent it = new Intent(activity,
                                        UploadPhotoEffect.class);
                                it.setAction("android.intent.action.RENREN_SHOTUPLOAD");

                                it.putExtra("upload_type",
                                        1);
                                it.putExtra("upload_from", uploadFrom);
                                if (!TextUtils.isEmpty(poiData)) {
                                    it.putExtra("poi_data", poiData);
                                }
                                if (file.exists() && file.length() > 0) {
                                    List<String> pathList = new ArrayList<String>();
                                    List<String> idList = new ArrayList<String>();
                                    idList.add("0");
                                    pathList.add(file.getAbsolutePath());
                                    String path = data.getStringExtra("takepicture_url");
                                    idList = new ArrayList<String>();
                                    if (!TextUtils.isEmpty(path)) {
                                        idList.add(String.valueOf(MultiImageManager.getMediaIdByPath(RenrenApplication.getContext(), path)));

                                    } else {
                                        idList = data.getStringArrayListExtra("photo_id_list");
                                    }
                                    break;
                                }
                            }
                        }
                        if (finishAfterUpload) {
                            activity.finish();
                        }
                    }
                    break;
                default:
                    break;
            }

        } else if (requestCode == 401) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    ContentValues values = new ContentValues();
                    if (cameraUri != null) {
                        values.put(MediaStore.Images.Media.DATA, cameraUri.getPath());
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image from renren_android");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                        File file = new File(cameraUri.getPath());
                        if (file.exists() && file.length() > 0) {
                            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            RenrenApplication.appContext.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(file)));

                            // A valid full-size file is passed by URI after it is registered with
                            // MediaStore.
                            UploadPhotoEffect.startWithUri(activity, cameraUri, uploadFrom, 1, poiData, 0, "android.intent.action.RENREN_SHOTUPLOAD", "", photoContent);
                            photoContent = null;
                            if (finishAfterUpload) {
                                activity.finish();
                            }
                        } else {
                            if (file.exists()) {
                                file.delete();
                            }
                            if (data != null) {
                                Bitmap bmp = (Bitmap) data.getExtras().get("data");
                                if (bmp != null) {
                                    // If the file is missing, the camera's thumbnail bitmap is
                                    // passed instead, so the image is smaller than a full capture.
                                    UploadPhotoEffect.startWithBitmap(activity, bmp, uploadFrom, 1, poiData, 0, "android.intent.action.RENREN_SHOTUPLOAD", "", photoContent);

                                    photoContent = null;
                                    if (finishAfterUpload) {
                                        activity.finish();
                                    }
                                }
                            }
                        }
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    if (finishAfterUpload) {
                        activity.finish();
                    }
                    break;
                default:
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362057), false);
                    if (finishAfterUpload) {
                        activity.finish();
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Sends one chat image path with is_need_compress true. It runs later on the application
     * handler, so it uses the activity held by the logic at run time.
     */
    private class ChatImagePathTask implements Runnable {

        private PhotoUploadLogic logic;
        private String photoPath;

        ChatImagePathTask(PhotoUploadLogic logic, String photoPath) {
            this.logic = logic;
            this.photoPath = photoPath;
        }

        @Override
        public void run() {
            Intent intent = new Intent("com.meltavex.mini.chat_image_path_action");
            intent.putExtra("chat_image_path", photoPath);
            intent.putExtra("is_need_compress", true);
            logic.activity.sendBroadcast(intent);
        }
    }

    /**
     * Hands every upload response to the activity's UI thread via runOnUiThread, so the toasts and
     * broadcasts that follow run there.
     */
    private class UploadResponseHandler implements INetResponse {

        final PhotoUploadLogic logic;

        UploadResponseHandler(PhotoUploadLogic logic) {
            this.logic = logic;
        }

        @Override
        public final void response(final INetRequest request, final JsonValue response) {
            logic.activity.runOnUiThread(new UploadResponseRunnable(this, response, request));
        }
    }

    /**
     * Handles one upload response on the UI thread. It reaches shared state through
     * responder.logic, so it sees the current uploadFrom and localUrl, not their values when the
     * upload started.
     */
    private class UploadResponseRunnable implements Runnable {

        private UploadResponseHandler responder;
        private JsonValue responseValue;
        private INetRequest request;

        UploadResponseRunnable(UploadResponseHandler responder, JsonValue responseValue, INetRequest request) {
            this.responder = responder;
            this.responseValue = responseValue;
            this.request = request;
        }


        @Override
        public void run() {
            JsonObject obj;
            // Responses that are not JSON objects are ignored without any toast or broadcast.
            if (responseValue instanceof JsonObject) {
                obj = (JsonObject) responseValue;
                Methods.logInfo(this, "tag", "<----response UploadPortraitFragment headPhotoResponse obj = " + responseValue);
                if (Methods.isResponseSuccess(request, obj)) {
                    // Only sources 5, 17 and 18 report success, and only when result is 1. They
                    // show a toast and broadcast upload_finish with uploadFrom and localUrl.
                    if (responder.logic.uploadFrom == 5 || responder.logic.uploadFrom == 17 || responder.logic.uploadFrom == 18) {
                        if (obj.getNum("result") == 1) {
                            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362782), true);
                            Intent intent = new Intent();
                            intent.setAction("com.meltavex.mini.android.ui.uploadphotoeffect.upload_finish");

                            intent.putExtra("upload_from", responder.logic.uploadFrom);
                            intent.putExtra("local_url", responder.logic.localUrl);
                            responder.logic.activity.sendBroadcast(intent);

                        }
                    }
                } else {
                    // On failure the server's error_msg is shown, and state 1 is broadcast so
                    // listeners can react.
                    Methods.showToast(obj.getString("error_msg"), false);
                    responder.logic.broadcastUploadState(1);
                }

            }
        }
    }

}
