/*
 * Hosts the stamp library fragment, which SingleFragmentActivity gets through createFragment. On
 * both create and destroy it clears the recycling image loader's memory cache and requests garbage
 * collection, freeing cached image memory around the stamp screens.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.log.LogUtil;
import com.meltavex.mini.android.ui.base.SingleFragmentActivity;

public class StampLibActivity extends SingleFragmentActivity {
	@Override
	protected final Fragment createFragment() {
		return StampLibFragment.newInstance();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RecyclingImageLoader.clearMemoryCache();
		System.gc();
		LogUtil.d("fraglife", this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RecyclingImageLoader.clearMemoryCache();
		System.gc();
		LogUtil.d("fraglife", this);
	}

}
