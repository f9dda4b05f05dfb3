/*
 * Helpers for nearby-user rows: one loads an avatar with a fallback image, the other shows or
 * hides a gender icon.
 */
package com.meltavex.mini.android.friends.nearby;

import android.text.TextUtils;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import android.view.View;
import android.view.View;

public final class NearbyUserUtils
{
	public static void loadAvatar(AutoAttachRecyclingImageView imageView, String url)
	{
		// A null or empty URL returns early, leaving the view's current image untouched.
		if (TextUtils.isEmpty(url))
			return;
		LoadOptions options = new LoadOptions();
		// The same resource serves as the placeholder while loading and as the image on failure.
		options.stubImage = 2131231207;
		options.imageOnFail = 2131231207;
		imageView.loadImage(url, options, null);
	}

	public static void setGenderIcon(ImageView imageView, int gender)
	{
		// -1 hides the icon; visibility is changed only when it differs from the wanted state.
		if (gender == -1)
		{
			if (imageView.getVisibility() == View.VISIBLE)
				imageView.setVisibility(View.GONE);
			return;
		}
		// Gender 1 picks one icon; any other value apart from -1, such as 0 or 2, picks the other.
		imageView.setImageResource(gender == 1 ? 2131234260 : 2131234258);
		if (imageView.getVisibility() != View.VISIBLE)
			imageView.setVisibility(View.VISIBLE);
	}
}
