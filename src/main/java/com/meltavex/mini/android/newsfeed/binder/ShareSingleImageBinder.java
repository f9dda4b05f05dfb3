/*
 * Binds a shared single-image feed item: a square cover image, an optional audio player and a
 * title line. bindCover pulls the first photo URL, its image type and its size class from the
 * item, then hands them to setupImage along with the click listener from createClickListener, and
 * finally calls setAudio. initChildViews must run before any binding, because it looks up
 * audioView and titleView, which setAudio and the title styling rely on.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper.PhotoType;
import com.meltavex.mini.android.photo.NewsFeedPhotoActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.AudioComponentView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.IconImageView$IconType;

public class ShareSingleImageBinder extends NewsfeedShareBinder {
    private AudioComponentView audioView;
    private TextView titleView;

    public ShareSingleImageBinder(int newsfeedType, BaseFragment context) {
        super(newsfeedType, context);
    }

    /**
     * Returns null for a locked event, so setupImage installs no click action. Otherwise the
     * listener captures this item and opens the photo viewer on it.
     */
    private OnClickListener createClickListener(final NewsfeedEvent event) {
        if (event.isLocked()) {
            return null;
        }
        final NewsfeedItem item = event.getItem();
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RenrenApplication) VarComponent.getTopActivity().getApplication()).setBitmap(Methods.getImageViewBitmap(v));
                // Opens at the first photo id with index 0 and passes the whole id array and the
                // event's URLs, so getPhotoIds() must hold at least one entry or the [0] access
                // throws.
                NewsFeedPhotoActivity.launch(VarComponent.getTopActivity(), item.getUserId(), item.getUserName(), item.getSourceId(), item.getTitle(), item.getPhotoIds()[0], 0, v, item.getPhotoIds(), event.getImageUrls());
            }
        };
    }

    /**
     * Every cover is a square of share_newsfeed_cover_normal_size pixels, loaded as WebP with an
     * async animation, a stub while loading and a default image on failure.
     */
    public final void setupImage(IconImageView imageView, String path, int imageType, PhotoType photoType, OnClickListener listener) {
        LoadOptions loadOptions;
        int coverWidth = RenrenApplication.getContext().getResources().getDimensionPixelSize(R.dimen.share_newsfeed_cover_normal_size);
        loadOptions = new LoadOptions();
        loadOptions.animationForAsync = true;
        loadOptions.setRequestWebp(true);
        loadOptions.imageOnFail = R.drawable.common_default_image;
        loadOptions.stubImage = R.drawable.newsfeed_default_bg;
        loadOptions.setSize(coverWidth, coverWidth);
        // The badge is chosen in a fixed order: GIF first, then long, then wide, else none. For
        // example, imageType 1 on a SINGLE_LONG photo gets the GIF icon.
        if (imageType == 1) {
            imageView.setIconType(IconImageView$IconType.GIF_ICON);
        } else if (photoType == PhotoType.SINGLE_LONG) {
            imageView.setIconType(IconImageView$IconType.LONG_ICON);
        } else if (photoType == PhotoType.SINGLE_WIDE) {
            imageView.setIconType(IconImageView$IconType.WIDE_ICON);
        } else {
            imageView.setIconType(IconImageView$IconType.NO_ICON);
        }
        // The URL is always built for PhotoType.MULTI; photoType only chooses the badge.
        imageView.loadImage(imageHelper.buildPhotoUrl(PhotoType.MULTI, path), loadOptions, null);
        imageView.setOnClickListener(listener);
    }

    /**
     * A null or empty URL hides the player and leaves its old data untouched. Otherwise the player
     * is shown, loaded with the model and flagged.
     */
    public final void setAudio(String audioUrl, AudioModel model) {
        if (TextUtils.isEmpty(audioUrl)) {
            this.audioView.setVisibility(View.GONE);
            return;
        }
        this.audioView.setVisibility(View.VISIBLE);
        this.audioView.setAudioData(model);
        this.audioView.setAudioStatusFlag(true);
    }

    @Override
    protected final void initChildViews(View view) {
        // The base views are bound first, so imageView is ready for bindCover. The title is set to
        // 12 units, which TextView treats as scaled pixels.
        super.initChildViews(view);
        this.audioView = (AudioComponentView) view.findViewById(R.id.newsfeedAudioview);
        this.titleView = (TextView) view.findViewById(R.id.newsfeed_source_tag_tv);
        this.titleView.setTextSize(12.0f);
    }

    @Override
    public final CharSequence getTitleText(NewsfeedEvent newsfeedEvent) {
        CharSequence text = newsfeedEvent.getItem().getContent();
        // When the content is null or empty, the default cover caption resource is shown instead.
        if (TextUtils.isEmpty(text)) {
            return RenrenApplication.getContext().getString(R.string.soloUpload_cover_img_defalut);
        }
        return text;
    }

    @Override
    public final void bindCover(NewsfeedEvent event) {
        NewsfeedItem item = event.getItem();
        // The image type is the first value of the item's image-type list, and the size class
        // comes from the item's pixel width and height.
        setupImage(this.imageView, NewsfeedImageHelper.getFirstPhotoUrl(item), NewsfeedImageHelper.getFirstValue(item.getImageTypes()), NewsfeedImageHelper.getPhotoType(event.getItem().getImageWidth(), event.getItem().getImageHeight()), createClickListener(event));
        setAudio(event.getItem().getAudioUrl(), event.getItem().getAudioModel());
    }
}
