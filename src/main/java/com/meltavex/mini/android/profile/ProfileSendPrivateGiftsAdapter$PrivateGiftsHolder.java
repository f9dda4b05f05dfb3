/*
 * View holder that caches the five child views of one private gift row, stored as the row's tag so
 * recycled rows skip the findViewById lookups.
 */
package com.meltavex.mini.android.profile;

import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class ProfileSendPrivateGiftsAdapter$PrivateGiftsHolder {
	public AutoAttachRecyclingImageView mPictureView;
	public TextView mNameView;
	public TextView mPriceView;
	public TextView mPostscriptView;
	public TextView mTimeView;
	private ProfileSendPrivateGiftsAdapter mOwner;

	public ProfileSendPrivateGiftsAdapter$PrivateGiftsHolder(
			ProfileSendPrivateGiftsAdapter adapter) {
	}
}
