package com.meltavex.mini.android.friends.nearby;

import android.text.TextUtils;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public final class NearbyUserUtils
{
	public static void loadAvatar(AutoAttachRecyclingImageView paramAutoAttachRecyclingImageView, String paramString)
	{
		// A null or empty URL leaves the current image in place.
		if (TextUtils.isEmpty(paramString))
			return;
		LoadOptions localLoadOptions = new LoadOptions();
		// The same drawable is used while loading and on failure.
		localLoadOptions.stubImage = 2131231207;
		localLoadOptions.imageOnFail = 2131231207;
		paramAutoAttachRecyclingImageView.loadImage(paramString, localLoadOptions, null);
	}

	public static void setGenderIcon(ImageView paramImageView, int paramInt)
	{
		// -1 hides the icon. 1 selects one icon, and any other value the other. Visibility (0
		// VISIBLE, 8 GONE) changes only when needed.
		if (paramInt == -1)
		{
			if (paramImageView.getVisibility() == 0)
				paramImageView.setVisibility(8);
			return;
		}
		paramImageView.setImageResource(paramInt == 1 ? 2131234260 : 2131234258);
		if (paramImageView.getVisibility() != 0)
			paramImageView.setVisibility(0);
	}
}
