/*
 * Request host for the prefetch download; isActive returns true on every check.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.newnet.IRequestHost;

// 下载请求的宿主始终有效
class HonorWallFragment$8$2 implements IRequestHost {

	private HonorWallFragment$8 task;

	HonorWallFragment$8$2(HonorWallFragment$8 task) {
	}

	@Override
	public final boolean isActive() {
		return true;
	}

}
