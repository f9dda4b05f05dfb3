/*
 * Callback for a planet APNG download that the manager starts for one anim and URL. When the file
 * is ready, it points the anim's first gift item at the cache path for the URL and asks the
 * manager to play it. A failed save only deletes the temp file.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.comment.LiveComingAnim;
import com.meltavex.mini.android.live.giftanim.ApngDownloadInfo;
import com.meltavex.mini.android.live.giftanim.OnApngDownloadListener;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.mini.android.view.apng.assist.FileUtils;

import java.io.File;

class LiveComingViewManager$14 implements OnApngDownloadListener {
	private LiveComingViewManager manager;

	private String imageUrl;

	private LiveComingAnim anim;

	LiveComingViewManager$14(final LiveComingViewManager manager, final String s, final LiveComingAnim anim) {
		this.manager = manager;
		this.imageUrl = s;
		this.anim = anim;
	}

	@Override
	public final void onDownloaded(final ApngDownloadInfo apngDownloadInfo) {
		this.anim.planetInfo.giftAnimItems[0].imagePath = ApngDownloadUtil
				.getFileCachePath(this.imageUrl);
		this.manager.showApng(this.anim);
	}

	@Override
	public final void onSaved(final ApngDownloadInfo apngDownloadInfo, final String s) {
		// The saved temp file must first move into the cache. If moveToCache returns null, both
		// the temp file and any cache file for the URL are deleted and nothing plays.
		if (ApngDownloadUtil.moveToCache(new File(s), this.imageUrl) != null) {
			this.anim.planetInfo.giftAnimItems[0].imagePath = ApngDownloadUtil
					.getFileCachePath(this.imageUrl);
			this.manager.showApng(this.anim);
			return;
		}
		FileUtils.deleteFile(new File(s));
		FileUtils.deleteFileByPath(ApngDownloadUtil
				.getFileCachePath(this.imageUrl));
	}

	@Override
	public final void onSaveFailed(final ApngDownloadInfo apngDownloadInfo, final String s) {
		FileUtils.deleteFile(new File(s));
	}
}
