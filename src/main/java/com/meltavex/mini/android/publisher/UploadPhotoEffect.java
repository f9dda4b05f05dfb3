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

    public static void startWithBitmap(Activity activity, Bitmap bitmap, int i, int i2, String str, int i3, String str2, String str3, String str4) {
        new StringBuilder().append("data").append(bitmap);
        Intent intent = new Intent(activity, UploadPhotoEffect.class);
        intent.setAction(str2);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bitmap);
        intent.putExtras(bundle);
        intent.putExtra("upload_from", i);
        intent.putExtra("upload_type", 1);
        intent.putExtra("from", 0);
        intent.putExtra("time", str3);
        intent.putExtra("text", str4);
        if (!TextUtils.isEmpty(str)) {
            intent.putExtra("poi_data", str);
        }
        activity.startActivity(intent);
    }

    public static void startWithUri(Activity activity, Uri uri, int i, int i2, String str, int i3, String str2, String str3, String str4) {
        Intent intent = new Intent(activity, UploadPhotoEffect.class);
        intent.setAction(str2);
        if (uri != null) {
            intent.putExtra("android.intent.extra.STREAM", uri);
        }
        intent.putExtra("upload_from", i);
        intent.putExtra("upload_type", 1);
        if (!TextUtils.isEmpty(str)) {
            intent.putExtra("poi_data", str);
        }
        intent.putExtra("from", 0);
        intent.putExtra("time", str3);
        intent.putExtra("text", str4);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }
}
