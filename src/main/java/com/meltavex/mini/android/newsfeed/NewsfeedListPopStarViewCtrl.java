/*
 * Binds a popularity-star model to the header view. After the base class binds its part, this
 * class loads the star photo with stub and failure images and sets the name text.
 */
package com.meltavex.mini.android.newsfeed;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper.PhotoType;
import com.meltavex.mini.android.newsfeed.model.PopularityPopStarModel;

// 人气之星

public class NewsfeedListPopStarViewCtrl extends NewsfeedBasePopStarViewCtrl {
    private int popStarCount;

    @Override
    protected final void resetView() {
        super.resetView();
    }

    @Override
    public final void bindModel(PopularityPopStarModel model) {
        String starSubHead = null;
        super.bindModel(model);

        LoadOptions lo = new LoadOptions();
        lo.animationForAsync = true;
        lo.stubImage = R.drawable.popularity_star_default_img;
        lo.imageOnFail = 2131232819;
        // The model's nickName field is used as the photo source. A value ending in .jpg is
        // rebuilt through NewsfeedImageHelper as an IMAGE_400X400Q85 URL. Any other value,
        // including null or empty, goes to loadImage unchanged.
        String photoUrl = model.nickName;
        if (!TextUtils.isEmpty(photoUrl)) {
            if (photoUrl.endsWith(".jpg")) {
                photoUrl = NewsfeedImageHelper.getInstance().buildPhotoUrl(
                        PhotoType.IMAGE_400X400Q85, model.nickName);
            }
        }
        starPhotoView.loadImage(photoUrl, lo, new BaseImageLoadingListener());
        // The name label shows starAvatarUrl in full, and a null value clears it so a reused
        // header shows no earlier name.
        if (model.starAvatarUrl != null) {
            if (model.starAvatarUrl.length() > 5) {
                starSubHead = String.format("%s%s",
                        model.starAvatarUrl.substring(0, 5), "...");
            }
            starNameView.setText(model.starAvatarUrl);
        } else {
            starNameView.setText("");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.newsfeed_popstar_header;
    }
}
