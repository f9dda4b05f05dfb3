/*
 * Activity reached through two static starters that pack a photo, as a Bitmap or a Uri, into an
 * Intent aimed at this class, together with upload and text extras. Both starters fix upload_type
 * to 1 and from to 0, and add poi_data only when it is neither null nor empty. The text field
 * starts as an empty string and is read by the runnable that opens the status publisher.
 */
package com.meltavex.mini.android.publisher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;

public class UploadPhotoEffect extends BaseActivity {
    private int uploadSource;
    private int uploadType;
    String text = "";

    public UploadPhotoEffect() {
        new ArrayList();
        new ArrayList();
        new Handler();
        this.uploadSource = 0;
        this.uploadType = 0;
    }

    public static void startWithBitmap(Activity activity, Bitmap bitmap, int uploadFrom, int i2, String poiData, int i3, String action, String time, String text) {
        new StringBuilder().append("data").append(bitmap);
        Intent intent = new Intent(activity, UploadPhotoEffect.class);
        intent.setAction(action);
        Bundle bundle = new Bundle();
        // The bitmap travels as a Parcelable under the key data, inside a Bundle that is merged
        // into the extras.
        bundle.putParcelable("data", bitmap);
        intent.putExtras(bundle);
        intent.putExtra("upload_from", uploadFrom);
        intent.putExtra("upload_type", 1);
        intent.putExtra("from", 0);
        intent.putExtra("time", time);
        intent.putExtra("text", text);
        if (!TextUtils.isEmpty(poiData)) {
            intent.putExtra("poi_data", poiData);
        }
        activity.startActivity(intent);
    }

    public static void startWithUri(Activity activity, Uri uri, int uploadFrom, int i2, String poiData, int i3, String action, String time, String text) {
        Intent intent = new Intent(activity, UploadPhotoEffect.class);
        intent.setAction(action);
        // A null uri leaves the standard stream extra out rather than storing null.
        if (uri != null) {
            intent.putExtra("android.intent.extra.STREAM", uri);
        }
        intent.putExtra("upload_from", uploadFrom);
        intent.putExtra("upload_type", 1);
        if (!TextUtils.isEmpty(poiData)) {
            intent.putExtra("poi_data", poiData);
        }
        intent.putExtra("from", 0);
        intent.putExtra("time", time);
        intent.putExtra("text", text);
        activity.startActivity(intent);
    }

    /**
     * Adds nothing to the base class's key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }
}
