/*
 * Request host for the animation download started in loadApngAnim; isActive reports true on every
 * check, whatever the fragment's state.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.newnet.IRequestHost;

// 下载请求的宿主始终有效
class HonorWallFragment$7 implements IRequestHost {
    private HonorWallFragment fragment;

    HonorWallFragment$7(HonorWallFragment honorwallfragment) {
    }

    @Override
    public final boolean isActive() {
        return true;
    }

}
