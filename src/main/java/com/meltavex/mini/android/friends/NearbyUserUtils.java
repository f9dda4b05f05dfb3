/*
 * Helpers for nearby-user rows: loading an avatar into a recycling image view and showing a gender
 * icon from the gender code.
 */
package com.meltavex.mini.android.friends;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;

public final class NearbyUserUtils {
    public static void loadImage(AutoAttachRecyclingImageView imageView, String imageUrl) {
        // An empty or null URL starts no load, leaving the view as it was.
        if (!TextUtils.isEmpty(imageUrl)) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = 2130837599;
            loadOptions.imageOnFail = 2130837599;
            imageView.loadImage(imageUrl, loadOptions, null);
        }
    }

    public static void setGender(ImageView imageView, int state) {
        // -1 hides the icon; 1 shows one icon and any other value the other; visibility is only
        // changed when it differs.
        if (state == -1) {
            if (imageView.getVisibility() == View.VISIBLE) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setImageResource(
                    state == 1 ? 2130838279 : 2130838275);
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
