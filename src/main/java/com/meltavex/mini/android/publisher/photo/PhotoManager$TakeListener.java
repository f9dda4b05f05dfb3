/*
 * PhotoManager calls onTaken only with a non-empty photo list, after the camera returns RESULT_OK.
 */
package com.meltavex.mini.android.publisher.photo;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;

import java.util.ArrayList;

/**
 * 照相的监听器。用户拍照结束并回到发布器之后，此接口会被调用。
 */
public interface PhotoManager$TakeListener
{
    void onTaken(ArrayList<PhotoInfoModel> infos);
}
