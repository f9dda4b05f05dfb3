/*
 * Image loading listener for the floating festival image: when loading finishes it makes a GIF
 * drawable visible or starts its animation, then shows the image view; when loading fails it hides
 * the view. onNeedProgress asks for progress callbacks, but onLoadingProgress ignores them, and
 * cancellation is only passed to the base class.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.FestivalActivityRemind.FestivalActivityRemindTip;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import pl.droidsonroids.gif.GifDrawable;

class NewsfeedContentFragment$32 extends BaseImageLoadingListener {

	NewsfeedContentFragment$32(NewsfeedContentFragment newsfeedContentFragment,
			AutoAttachRecyclingImageView aarivGif) {
		this.fragment = newsfeedContentFragment;
		this.imageView = aarivGif;
	}

	NewsfeedContentFragment fragment;
	FestivalActivityRemindTip tip;
	private AutoAttachRecyclingImageView imageView;

	public void onLoadingProgress(int current, int max) {

	};

	public void onLoadingCancelled(String imageUrl, RecyclingImageView view,
			LoadOptions options) {
		super.onLoadingCancelled(imageUrl, view, options);
	}

	public void onLoadingComplete(String imageUrl, RecyclingImageView view,
			LoadOptions options, Drawable drawable, boolean isCacheImage) {
		super.onLoadingComplete(imageUrl, view, options, drawable, isCacheImage);
		// setVisible(true, true) makes a hidden GIF visible and restarts it; a GIF that is already
		// visible is started only when not running, so a playing animation is left as is.
		if (drawable instanceof GifDrawable) {
			GifDrawable gifDrawable = (GifDrawable) drawable;
			if (!gifDrawable.isVisible()) {
				gifDrawable.setVisible(true, true);
			} else if (!gifDrawable.isRunning()) {
				gifDrawable.start();
			}
		}
		// The view is shown for any drawable, GIF or not.
		imageView.setVisibility(View.VISIBLE);
	}

	public void onLoadingFailed(String imageUrl, RecyclingImageView view,
			LoadOptions options, FailReason failReason) {
		super.onLoadingFailed(imageUrl, view, options, failReason);
		// GONE also removes the view from layout, so a failed picture leaves no empty space.
		view.setVisibility(View.GONE);
	}

	public boolean onNeedProgress() {
		return true;
	}
}
