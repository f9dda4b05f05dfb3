/*
 * Load callback for the planet nobility logo. On success the logo is sized to the manager's
 * iconWidth by iconHeight and wrapped in a VerticalImageSpan. On failure the default head drawable
 * is used instead. Either way setContentSpan builds the banner text for the stored user name and
 * anim, so that text appears only after this load reports. Start, progress and cancel are ignored.
 */
package com.meltavex.mini.android.live;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.comment.LiveComingAnim;
import com.meltavex.mini.android.utils.VerticalImageSpan;

class LiveComingViewManager$15 implements ImageLoadingListener {
	private LiveComingViewManager manager;

	private String userName;

	private LiveComingAnim anim;

	LiveComingViewManager$15(LiveComingViewManager manager, String user, LiveComingAnim anim) {
		this.manager = manager;
		this.userName = user;
		this.anim = anim;
	}

	@Override
	public void onLoadingStarted(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions) {

	}


	@Override
	public void onLoadingFailed(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final FailReason failReason) {
		VerticalImageSpan imageSpan = new VerticalImageSpan(RenrenApplication.getContext(), R.drawable.common_default_head);
		this.manager.setContentSpan(this.userName
				, imageSpan, anim);
	}

	@Override
	public boolean onNeedProgress() {
		// No progress callbacks are requested.
		return false;
	}

	@Override
	public void onLoadingProgress(final int i, final int i1) {

	}

	@Override
	public void onLoadingCancelled(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions) {

	}

	@Override
	public void onLoadingComplete(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final Drawable drawable, final boolean b) {
		// Bounds are set before wrapping. iconWidth and iconHeight are assigned 19 by 15 dp just
		// before this load begins.
		drawable.setBounds(0, 0, this.manager.iconWidth, this.manager.iconHeight);
		VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
		this.manager.setContentSpan(this.userName
				, imageSpan, anim);
	}
}
