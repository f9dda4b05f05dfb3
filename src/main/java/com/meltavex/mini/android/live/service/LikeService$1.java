/*
 * UI-thread step that shows one like image at a point through the given animation manager. Only
 * the first bitmap in the array is used.
 */
package com.meltavex.mini.android.live.service;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.meltavex.mini.android.like.LikeAnimationManager;

final class LikeService$1 implements Runnable {
    private LikeAnimationManager likeAnim;
    private PointF point;
    private Bitmap[] bitmaps;

    LikeService$1(LikeAnimationManager likeAnimationManager, PointF pointF, Bitmap[] bitmapArr) {
	this.likeAnim = likeAnimationManager;
	this.point = pointF;
	this.bitmaps = bitmapArr;
    }

    @Override
    public final void run() {
	likeAnim.showLike(point, bitmaps[0]);
    }
}
