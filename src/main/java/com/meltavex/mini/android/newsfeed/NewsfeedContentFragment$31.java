/*
 * Runnable that shows a festival tip as a floating image: it creates the fragment's floating image
 * view on first use, starts loading the tip's picture with $32 handling the load result, and
 * installs $31$1 as the click handler.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.FestivalActivityRemind.FestivalActivityRemindTip;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class NewsfeedContentFragment$31 implements Runnable {
	final NewsfeedContentFragment fragment;
	final FestivalActivityRemindTip tip;

	NewsfeedContentFragment$31(NewsfeedContentFragment fragment, FestivalActivityRemindTip tip) {
		this.fragment = fragment;
		this.tip = tip;
	}

	public void run() {
		// Created lazily, so later tips reuse the same view.
		if (this.fragment.floatingImage == null) {
			this.fragment.createFloatingImage();
		}

		NewsfeedContentFragment currentFragment = this.fragment;
		AutoAttachRecyclingImageView imageView = this.fragment.floatingImage;
		String picUrl = this.tip.picUrl;

		LoadOptions options = new LoadOptions();
		// The options ask for a non-WebP image treated as a GIF, with a fallback drawable resource
		// if loading fails.
		options.setRequestWebp(false);
		options.imageOnFail = 2131234419;
		options.resContext = RenrenApplication.getContext();
		options.isGif = true;
		imageView.loadImage(picUrl, options, new NewsfeedContentFragment$32(currentFragment, imageView));
		// Set after the load starts; it replaces any click listener left by an earlier tip.
		this.fragment.floatingImage.setOnClickListener(new NewsfeedContentFragment$31$1(this));
	}
}
