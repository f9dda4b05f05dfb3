/*
 * Handles the refresh broadcast that LbsGroupInfoEditFragment registers: an intent with extras
 * carries new cover photos, which go to the front of the grid's data, and an intent without extras
 * makes the fragment refetch the group profile. Both cases mark covers as changed.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

class LbsGroupInfoEditFragment$1 extends BroadcastReceiver {
	private LbsGroupInfoEditFragment fragment;

	LbsGroupInfoEditFragment$1(final LbsGroupInfoEditFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(final Context context,
			final Intent intent) {
		if (intent != null) {
			this.fragment.coverChanged = true;
			if (intent.getExtras() != null) {
				final ArrayList photos = (ArrayList) intent
						.getSerializableExtra("new_cover_photos");
				final int size = photos.size();
				// Each new photo uses up one free slot; e.g. maxNum 5 and 2 photos leaves 3.
				this.fragment.maxNum = this.fragment.maxNum - size;
				Collections.reverse(photos);
				this.fragment.photoAdapter.getData().addAll(0, photos);
			} else {
				this.fragment.fetchGroupInfo();
			}
		}
	}
}
