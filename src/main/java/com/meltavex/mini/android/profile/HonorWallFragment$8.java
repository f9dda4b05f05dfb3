/*
 * Prefetch task run on its own thread. For a non-null model with a non-empty gifUrl that is not
 * yet cached, it downloads the file to a temp path derived from the URL.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;

// 在后台预下载尚未缓存的APNG动画文件
final class HonorWallFragment$8 implements Runnable {
	final ProfileHonorModel honorModel;

	HonorWallFragment$8(ProfileHonorModel profileHonorModel) {
		honorModel = profileHonorModel;
	}

	@Override
	public final void run() {
		if (honorModel == null)
			return;
		else if (!TextUtils.isEmpty(honorModel.gifUrl)) {
			if (!ApngDownloadUtil.isCached(this.honorModel.gifUrl)) {
				new StringBuilder("downLoadApngFiles: ").append(this.honorModel.gifUrl);
				// The same path is handed to the success handler, which moves that exact file into
				// the cache.
				final String localPath = ApngDownloadUtil.createTempFilePath(this.honorModel.gifUrl);

				ApngDownloadUtil.download(this.honorModel.gifUrl, localPath, new HonorWallFragment$8$1(this, localPath), new HonorWallFragment$8$2(this));
			}
		}
	}

}
