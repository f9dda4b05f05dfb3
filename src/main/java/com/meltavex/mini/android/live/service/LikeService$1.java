package com.meltavex.mini.android.live.service;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.meltavex.mini.android.like.LikeAnimationManager;

/**
 * Runs on the UI thread. Only bitmaps[0] is filled by playLikeAnimation, so only it is shown.
 */
final class LikeService$1 implements Runnable {
    private LikeAnimationManager val$likeAnim;
    private PointF val$point;
    private Bitmap[] val$bitmaps;

    LikeService$1(LikeAnimationManager likeAnimationManager, PointF pointF, Bitmap[] bitmapArr) {
	this.val$likeAnim = likeAnimationManager;
	this.val$point = pointF;
	this.val$bitmaps = bitmapArr;
    }

    @Override
    public final void run() {
	val$likeAnim.showLike(val$point, val$bitmaps[0]);
    }
}
