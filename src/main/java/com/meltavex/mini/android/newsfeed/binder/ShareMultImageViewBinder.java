/*
 * Shows a shared post's images in a grid view. bindCover takes the event's image URLs, makes one
 * click listener per image, picks the column count, and passes all three to showImages. showImages
 * rewrites each URL through the image helper and hands the lists to the grid. A click opens either
 * the origin album or a photo viewer at the tapped image, depending on whether the item has usable
 * photo ids. The title falls back from the event's extra span to the share title to a string
 * resource.
 */
package com.meltavex.mini.android.newsfeed.binder;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedShareMultiImageView;
import com.meltavex.mini.android.photo.NewsFeedPhotoActivity;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

import java.util.Arrays;

public class ShareMultImageViewBinder extends NewsfeedShareBinder {

    private static final String TAG = "MultImageViewBinderNew";

    private NewsfeedShareMultiImageView multiImageView;

    public ShareMultImageViewBinder(int templateId, BaseFragment fragment) {
        super(templateId, fragment);
    }

    /**
     * Returns null for an expanded event, so the grid gets no listener for that image. When photo
     * ids are null, empty or start with 0, every image opens the same origin album. Otherwise
     * position, the image's index in the URL array, indexes the photo id array, so that array must
     * be at least as long as the URL array.
     */
    private View.OnClickListener createClickListener(final NewsfeedEvent data, final int position) {
        if (data.mIsExpanded) {
            return null;
        }
        final NewsfeedItem item = data.getItem();
        if (item.getPhotoIds() == null || item.getPhotoIds().length <= 0 || item.getPhotoIds()[0] == 0) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotosNew.startPhotosActivity(VarComponent.getTopActivity(),
                            item.getOriginOwnerId(), item.getOriginOwnerName(), item.getOriginAlbumId(), 0,
                            item.getTitle(), null, null, null, null,
                            null, null, null, 0, null, 0, 0, -100, item.getSourceType());
                }
            };
        } else {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 图片地址取自当前绑定的事件
                    NewsFeedPhotoActivity.launch(VarComponent.getTopActivity(),
                            item.getOriginOwnerId() != 0 ? item.getOriginOwnerId() : item.getActorId(),
                            TextUtils.isEmpty(item.getOriginOwnerName()) ? item.getActorName() : item.getOriginOwnerName(),
                            item.getAlbumId(), item.getTitle(),
                            item.getPhotoIds()[position], 0, v,
                            item.getPhotoIds(), currentEvent.getImageUrls());
                }
            };
        }
    }

    /**
     * listeners must line up with oldUrls index by index. A helper result that does not start with
     * "http", such as "/sdcard/a.jpg", is wrapped with the file scheme; a null result stays null.
     */
    public final void showImages(String[] oldUrls, View.OnClickListener[] listeners, int columnCount) {

        String[] newUrls = new String[oldUrls.length];
        for (int i = 0; i < oldUrls.length; i++) {
            newUrls[i] = imageHelper.buildPhotoUrl(NewsfeedImageHelper.PhotoType.MULTI, oldUrls[i]);
            // 非网络地址按本地文件处理
            if (newUrls[i] != null && !newUrls[i].startsWith("http")) {
                newUrls[i] = RecyclingUtils$Scheme.FILE.wrap(newUrls[i]);
            }
        }

        multiImageView.setImages(Arrays.asList(newUrls), Arrays.asList(listeners), columnCount);
    }

    @Override
    protected final void initChildViews(View v) {
        super.initChildViews(v);
        multiImageView = (NewsfeedShareMultiImageView) v
                .findViewById(R.id.multiimage_view);
    }

    @Override
    public final CharSequence getTitleText(NewsfeedEvent data) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // An extra span replaces the new builder, so the event's own span object is returned. The
        // resource string is appended only when both sources are empty.
        if (!TextUtils.isEmpty(data.getExtraSpan())) {
            builder = data.getExtraSpan();
        } else if (!TextUtils.isEmpty(data.getItem().getShareTitle())) {
            builder = new SpannableStringBuilder(data.getItem().getShareTitle());
        }
        if (TextUtils.isEmpty(builder)) {
            builder.append(RenrenApplication.getContext().getString(R.string.n412_108));
        }
        return builder;
    }

    @Override
    public final void bindCover(NewsfeedEvent data) {
        final String[] urls = data.getImageUrls();
        // With no URLs the grid still gets one empty URL, no listeners and one column, so the
        // previous images are replaced.
        if (urls == null || urls.length == 0) {
            multiImageView.setImages(Arrays.asList(new String[]{""}), null, 1);
            return;
        }
        View.OnClickListener[] listeners = new View.OnClickListener[urls.length];
        for (int i = 0; i < urls.length;i++) {
            listeners[i] = createClickListener(data, i);
        }
        // A display column count of 0 means unset and falls back to the item's default count.
        int columnCount = data.getItem().getDisplayColumns();
        if (columnCount == 0) {
            columnCount = data.getItem().getDefaultColumns();
        }
        showImages(urls, listeners, columnCount);
    }

}
