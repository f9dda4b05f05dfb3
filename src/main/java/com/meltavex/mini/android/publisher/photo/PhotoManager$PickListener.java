/*
 * PhotoManager calls onPicked only with a non-empty photo list, after a gallery pick returns
 * RESULT_OK.
 */
package com.meltavex.mini.android.publisher.photo;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;

import java.util.ArrayList;

/**
 * 图片的监听器。用户选择了并回到发布器之后，此接口会被调用。如果用户没有选择照片，或者点返回，此接口不会被调用。
 */
public interface PhotoManager$PickListener
{
    /** 基类中默认是空实现。 */
    void onCancel();

    void onPicked(ArrayList<PhotoInfoModel> infos);
}
