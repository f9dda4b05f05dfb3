package com.meltavex.mini.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.newsfeed.ImageViewSetting;
import com.meltavex.mini.android.newsfeed.NewsFeedImageController;
import com.meltavex.mini.android.utils.Methods;

/**
 * A row of images of a feed item that the user flips through sideways. The count is set first,
 * then each image by index, then refresh() lays the row out. The flip listener hears how far
 * the row has moved from the first image, against the width of one image.
 */
public class FlipImageLayout extends HorizontalScrollView {

    public interface OnFlipListener {
        void onFlip(int scrolled, int imageWidth);
    }

    private final LinearLayout row;
    private int imageCount;
    private int mode;
    private boolean video;
    private OnFlipListener onFlipListener;

    public FlipImageLayout(Context context) {
        this(context, null);
    }

    public FlipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Keeps count image views in the row and goes back to the first one. A given listener hears
     * when the image mode of the feed changes by itself.
     */
    public void setImageCountAndMode(int count, int mode, NewsFeedImageController.ModeAutoChangeListener listener, boolean video) {
        this.imageCount = Math.max(0, count);
        this.mode = mode;
        this.video = video;
        while (row.getChildCount() > imageCount) {
            row.removeViewAt(row.getChildCount() - 1);
        }
        while (row.getChildCount() < imageCount) {
            IconImageView imageView = new IconImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (row.getChildCount() > 0) {
                params.leftMargin = Methods.dpToPx(mode == 1 ? 8 : 5);
            }
            row.addView(imageView, params);
        }
        if (listener != null) {
            NewsFeedImageController.getInstance().setModeAutoChangeListener(listener);
        }
        scrollTo(0, 0);
    }

    public void setLeftMargin(int leftMargin) {
        row.setPadding(leftMargin, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
    }

    public void setImageUrl(String url, int index, IconImageView$IconType iconType, ImageViewSetting setting) {
        IconImageView imageView = getImage(index);
        if (imageView == null || setting == null) {
            return;
        }
        imageView.setImageSetting(setting);
        if (setting.scaleType != null) {
            imageView.setScaleType(setting.scaleType);
        }
        setImageUrl(url, index, iconType, setting.w, setting.h);
    }

    public void setImageUrl(String url, int index, IconImageView$IconType iconType, int width, int height) {
        IconImageView imageView = getImage(index);
        if (imageView == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
        if (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setIconType(iconType);
        imageView.loadImage(url);
    }

    public void setImageViewOnClickListener(int index, View.OnClickListener listener) {
        IconImageView imageView = getImage(index);
        if (imageView != null) {
            imageView.setOnClickListener(listener);
        }
    }

    public void setIconForImageByIndex(IconImageView$IconType iconType, int index) {
        IconImageView imageView = getImage(index);
        if (imageView != null) {
            imageView.setIconType(iconType);
        }
    }

    public void refresh() {
        row.requestLayout();
        invalidate();
    }

    /** The image at the left edge of the row. */
    public int getCurrentIndex() {
        int x = getScrollX();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.getRight() > x) {
                return i;
            }
        }
        return 0;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setOnFlipListener(OnFlipListener listener) {
        this.onFlipListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onFlipListener != null && row.getChildCount() > 0) {
            int imageWidth = Math.max(1, row.getChildAt(0).getWidth());
            onFlipListener.onFlip(l, imageWidth);
        }
    }

    private IconImageView getImage(int index) {
        if (index < 0 || index >= row.getChildCount()) {
            return null;
        }
        return (IconImageView) row.getChildAt(index);
    }
}
