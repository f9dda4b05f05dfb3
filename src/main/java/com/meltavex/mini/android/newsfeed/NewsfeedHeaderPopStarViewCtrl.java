/*
 * Binds one pop-star entry into its layout: a photo, a name, and a ranking line built from
 * model.position.
 */
package com.meltavex.mini.android.newsfeed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper.PhotoType;
import com.meltavex.mini.android.newsfeed.model.PopularityPopStarModel;
import com.meltavex.mini.android.service.VarComponent;

public class NewsfeedHeaderPopStarViewCtrl extends NewsfeedBasePopStarViewCtrl {
    private ViewGroup container;

    private TextView titleView;

    private TextView popularityText;

    @Override
    protected final void findViews() {
        // super.findViews() runs before this class looks up popularityText from rootView.
        super.findViews();
        rootView.findViewById(R.id.title_tv);
        rootView.findViewById(R.id.container);
        popularityText = (TextView) rootView.findViewById(R.id.popularity_tv);

    }

    /**
     * After the base binding, loads the photo with its own placeholder and failure drawables. The
     * photo URL comes from model.nickName and the shown name from model.starAvatarUrl.
     */
    @Override
    public final void bindModel(PopularityPopStarModel model) {
        super.bindModel(model);
        final LoadOptions options = new LoadOptions();
        options.stubImage = 2131232818;
        options.imageOnFail = 2131232819;
        String url = model.nickName;
        // Only a non-empty value ending in ".jpg" is rebuilt with buildPhotoUrl at
        // IMAGE_WIDTH720Q85; anything else, including null, goes to loadImage unchanged.
        if (!TextUtils.isEmpty(url) && url.endsWith(".jpg")) {
            url = NewsfeedImageHelper.getInstance().buildPhotoUrl(NewsfeedImageHelper.PhotoType.IMAGE_WIDTH720Q85, url);
        }
        starPhotoView.loadImage(url, options, null);
        final String nickName = model.starAvatarUrl!=null?model.starAvatarUrl :"";
        starNameView.setText(nickName);
        // model.position fills the format argument of the string resource, which is looked up
        // through the fallback activity.
        popularityText.setText(VarComponent.getFallbackActivity().getString(2131755953, model.position));
    }

    @Override
    public final int getLayoutId() {
        return 2131428058;
    }

}
