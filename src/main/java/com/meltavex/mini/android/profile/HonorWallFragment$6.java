/*
 * Download handler for a badge animation that was not yet cached. On success it moves the temp
 * file into the cache under the name built by buildHonorWallPath. If that move returns a result,
 * it posts a reload of the animation for the same slot, URL and model. On failure it lets the base
 * handler deal with the file and shows a toast. The slot, URL and model fields are package-visible
 * because the posted reload reads them.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;

// 下载APNG文件，成功后移入缓存并重新加载动画，失败时提示
class HonorWallFragment$6 extends FileHttpResponseHandler {
    final HonorWallFragment fragment;
    private String filePath;
    private String apngName;
    final AutoAttachRecyclingImageView imageView;
    final String picUrl;
    final ProfileHonorModel honorModel;

    @Override
    public final void onProgress(int i, int j) {
        super.onProgress(i, j);
    }

    private void cacheApng() {
        if (ApngDownloadUtil.moveToCache(new File(filePath), apngName) != null) {
            RenrenApplication.getApplicationHandler().post(new HonorWallFragment$6$1(this));
        }
    }

    private void showLoadError(Throwable throwable, File file) {
        super.onFailure(throwable, file);
        Methods.showToast("加载预览动画失败", false);
    }

    @Override
    public final void onFailure(Throwable throwable, Object obj) {
        // The failure object is cast to File before it is passed to the base handler.
        super.onFailure(throwable, (File) obj);
        Methods.showToast("加载预览动画失败", false);
    }

    @Override
    public final void onSuccess(Object obj) {
        // When moveToCache returns null, no reload is posted and the slot keeps its static image.
        if (ApngDownloadUtil.moveToCache(new File(filePath), apngName) != null) {
            RenrenApplication.getApplicationHandler().post(new HonorWallFragment$6$1(this));
        }
    }

    /**
     * path must be the temp file the download writes to, and name must be the cache key that
     * loadApngAnim checks with isCached; a mismatch means the reload never finds the file.
     */
    HonorWallFragment$6(HonorWallFragment fragment, String path, String name, AutoAttachRecyclingImageView imageview, String picurl, ProfileHonorModel honormodel) {
        super();
        this.fragment = fragment;
        filePath = path;
        apngName = name;
        imageView = imageview;
        picUrl = picurl;
        honorModel = honormodel;
    }
}
