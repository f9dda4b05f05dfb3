/*
 * Shows a Christmas decoration over the live room when the activity setting is on. init inflates
 * the decoration's ViewStub once, then loadDecorate reads two animated PNG assets from the file
 * cache, sizes each view from the screen width and the image's aspect ratio, and starts both
 * looping. The drawables are held only weakly, so destroy stops whichever ones are still alive.
 * setDecorVisible and addDecorView act on the inflated decoration view.
 */
package com.meltavex.mini.android.live.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.apng.animaware.ApngAnimDrawable;
import com.meltavex.mini.android.view.apng.assist.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 圣诞装饰，根据开关控制显示
 * 
 */
public class ChristmasActivityManager {
	private static String TAG = "ChristmasActivityManager";

	private boolean initialized = false;

	private String bottomAssetPath;
	private String topAssetPath;

	private View rootView;

	private View decorView;
	private WeakReference<ApngAnimDrawable> upDrawableRef;
	private WeakReference<ApngAnimDrawable> downDrawableRef;

	public ChristmasActivityManager(FrameLayout rootView) {
		this.rootView = rootView;
	}

	/**
	 * indicate 0 loads the lower decoration at full width and 1 the upper one at half width. A
	 * missing cached file or an unreadable size leaves the view untouched.
	 */
	private void loadDecorate(final ImageView frontView, final int indicate) {

		String key = "";
		if (indicate == 0) {
			key = "assets://christmasanim/christmas_down_decorate.png";
		} else if (indicate == 1) {
			key = "assets://christmasanim/christmas_up_decorate.png";
		}

		final File assetFile = FileUtils.getCachedFile(key);
		if (assetFile == null) {
			return;
		}

		final ApngAnimDrawable animDrawable = new ApngAnimDrawable(assetFile.getAbsolutePath());

		final int[] size = FileUtils.getApngSize(assetFile.getAbsolutePath());
		if (size == null) {
			return;
		}

		final int screenWidth = Variables.screenWidthForPortrait;
		final int originalWidth = size[0];
		final int originalHeight = size[1];

		final ViewGroup.LayoutParams layoutParams = frontView.getLayoutParams();
		if (indicate == 0) {
			this.downDrawableRef = new WeakReference<ApngAnimDrawable>(animDrawable);

			// Example: a 750 × 200 image on a 1080 px screen gives scale 1.44 and height 288; the
			// width -1 is MATCH_PARENT.
			float blockScale = (screenWidth * 1.0f) / originalWidth;
			layoutParams.width = -1;
			layoutParams.height = Math.round(originalHeight * blockScale);

		} else if (indicate == 1) {
			this.upDrawableRef = new WeakReference<ApngAnimDrawable>(animDrawable);

			// Half width keeps the ratio too: the same 750 × 200 image at 540 px gives scale 0.72
			// and height 144.
			layoutParams.width = screenWidth / 2;
			float blockScale = (layoutParams.width * 1.0f) / originalWidth;
			layoutParams.height = Math.round(originalHeight * blockScale);

		}

		frontView.setLayoutParams(layoutParams);
		frontView.setImageDrawable(animDrawable);
		animDrawable.setLoopForever(Integer.MAX_VALUE);
		animDrawable.start();

	}

	public final void addDecorView(List<View> views) {
		// The contains check keeps the view from being added twice when this is called more than
		// once.
		if (views.contains(this.decorView) == false) {
			views.add(this.decorView);
		}
	}

	public final void setDecorVisible(boolean show) {
		if (this.decorView != null) {
			// INVISIBLE rather than GONE, so hiding the decoration keeps its space in the layout.
			this.decorView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public final void destroy() {
		if (this.upDrawableRef != null) {
			final ApngAnimDrawable upDrawable = this.upDrawableRef.get();
			if (upDrawable != null) {
				upDrawable.stop();
			}
		}

		if (this.downDrawableRef != null) {
			final ApngAnimDrawable downDrawable = this.downDrawableRef.get();
			if (downDrawable != null) {
				downDrawable.stop();
			}
		}
	}

	/**
	 * 
	 * 装饰视图放在ViewStub中，首次调用时展开
	 * 
	 */
	public final void init() {
		if (!SettingManager.getInstance().isLiveActivityEnabled()){
			return;
		}

		// initialized is set before the stub lookup, so a missing stub is not retried; the setting
		// check above still runs on every call.
		if (this.initialized == false) {
			initialized = true;
			//添加装饰视图
			ViewStub vs = (ViewStub) this.rootView.findViewById(R.id.live_christmas_decorate_shield);
			if (vs == null) {
				return;
			} else {
				vs.inflate();
			}

			this.decorView = this.rootView.findViewById(R.id.live_christmas_decorate);
			final ImageView upView = (ImageView) this.decorView.findViewById(R.id.live_christmas_background_up);
			final ImageView downView = (ImageView) this.decorView.findViewById(R.id.live_christmas_background_down);

			loadDecorate(downView, 0);
			loadDecorate(upView, 1);
		}
	}
}
