/*
 * Posted once a downloaded animation has been moved into the cache; it calls loadApngAnim again,
 * which can now find the file under the same cache key.
 */
package com.meltavex.mini.android.profile;

// 下载完成后重新加载APNG动画
class HonorWallFragment$6$1 implements Runnable {
    private HonorWallFragment$6 handler;

    HonorWallFragment$6$1(HonorWallFragment$6 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadApngAnim(handler.imageView, handler.picUrl, handler.honorModel);
    }

}
