/*
 * Runnable that refreshes the tag header from the fields parseResponse stored on the fragment. It
 * is posted to the UI thread because it touches views. The banner is hidden when there is no image
 * URL or the tag type is 0 or 1. Otherwise it is shown, the description row appears when text
 * exists, and the image loads with a default drawable as both placeholder and failure image.
 */
package com.meltavex.mini.android.video.tag;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;

class ShortVideoTagFragment$HeaderUpdateTask implements Runnable{
       private ShortVideoTagFragment fragment;

       ShortVideoTagFragment$HeaderUpdateTask(ShortVideoTagFragment fragment){
             this.fragment = fragment;
        }
        @Override
        public void run() {
            if (TextUtils.isEmpty(fragment.headImageUrl) || fragment.tagType == 0 || fragment.tagType ==1){
                fragment.headerBanner.setVisibility(View.GONE);
            } else {
                fragment.headerBanner.setVisibility(View.VISIBLE);
                // Description views are only ever made visible here, so an empty description
                // leaves them as the layout inflated them.
                if (!TextUtils.isEmpty(fragment.tagDescription)){
                    fragment.descriptionText.setVisibility(View.VISIBLE);
                    fragment.headerView.findViewById(R.id.description_part_layout).setVisibility(View.VISIBLE);
                    fragment.descriptionText.setText(fragment.tagDescription);
                }
                LoadOptions loadOptions = LoadOptions.defaultOption();
                loadOptions.stubImage = R.drawable.about_information_default;
                loadOptions.imageOnFail = R.drawable.about_information_default;
                fragment.headerImage.loadImage(fragment.headImageUrl, loadOptions, null);
            }
        }

    }
