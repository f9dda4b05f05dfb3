/*
 * Receives the Uri of the cropped image after a successful crop result.
 */
package com.meltavex.mini.android.publisher.photo;

import android.net.Uri;

/** 裁剪监听器。只有在用户选择了一个图片，并且进入裁剪程序并成功的时候，才会回调此接口的数据。 */
public interface PhotoManager$CropListener
{
    void onCropped(Uri imageUri);
}
