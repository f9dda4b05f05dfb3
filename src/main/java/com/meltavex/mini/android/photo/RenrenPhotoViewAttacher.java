/*
 * An attacher that fits the image to the view width and sets the zoom limits from that fit.
 * resetToFit computes the width scale, derives the max and min zoom from it, rebuilds the base
 * matrix as a scale followed by a translation, and applies it through updateDisplayMatrix.
 */
package com.meltavex.mini.android.photo;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 主力使用的PhotoViewAttacher,在scale部分的值会和自己的需求不同
 *
 */

public class RenrenPhotoViewAttacher extends PhotoViewAttacher {
    private final static float maxScaleFactor = 3f;
    private final static float minScaleFactor = 2f;

    public RenrenPhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }

    @SuppressWarnings("unused")
    private float computeFitScale(Drawable drawable) {
        ImageView imageView = this.getImageView();
        if (imageView != null) {
            if (drawable == null) {
                return 1.0f;
            }
            float tempMinScale = 1.0f;
            float imageWidth = drawable.getIntrinsicWidth();
            float initScale = (float) imageView.getWidth()
                    / imageWidth;
            this.setMaxScale(initScale * 4);
            if (initScale >= 1) {
                tempMinScale = (float) 1 / initScale;
            }
            this.setMinScale(tempMinScale);

            return initScale;
        }
        return 1.0f;
    }

    @Override
    protected final void resetToFit(Drawable drawable) {
        ImageView imageView = this.getImageView();
        if (imageView != null) {
            if (drawable == null) {
                return;
            }
        } else {
            return;
        }
        float tempMinScale = 1.0f;
        float scale;
        float imageWidth = drawable.getIntrinsicWidth();
        ImageView imageView1 = this.getImageView();
        if (imageView1 != null && drawable != null) {
            // The scale maps the intrinsic width to the view width. Max zoom is four times that;
            // min zoom is its inverse when the fit enlarges the image, otherwise 1. A 1080 view
            // over a 540 image gives scale 2, max 8, min 0.5; a 2160 image gives 0.5, max 2, min
            // 1.
            float initScale = scale = (float) imageView1.getWidth()
                    / imageWidth;
            this.setMaxScale(initScale * 4);
            if (initScale >= 1) {
                tempMinScale = (float) 1 / initScale;
            }
            this.setMinScale(tempMinScale);
        } else {
            scale = 1.0f;
        }

        float viewWidth = imageView.getWidth();// 获取显示图片区域的宽度
        float viewHeight = imageView.getHeight();// 获取显示图片区域的高度
        int drawableWidth = drawable.getIntrinsicWidth();// 图片的实际宽度
        int drawableHeight = drawable.getIntrinsicHeight();// 图片的实际高度
        new StringBuilder("viewWidth = ").append(viewWidth)
                .append(" viewHeight = ").append(viewHeight)
                .append(" drawableWidth = ").append(drawableWidth)
                .append(" drawableHeight = ").append(drawableHeight);

        // The reset comes first so that repeated fits do not add onto the previous scale and
        // translation.
        this.getBaseMatrix().reset();

        /** 缩放图片 **/
        this.getBaseMatrix().postScale(scale, scale);

        // 用于对图片位移进行微调
        float tranX = 0, tranY = 0;

        // 图片未缩放时的区域
        RectF rect = new RectF(0, 0, drawableWidth, drawableHeight);

        float height = drawableHeight * scale;
        // An image shorter than the view is centred vertically: a scaled height of 600 in a 1920
        // view gives tranY 660. A taller image gets tranY 0 and is aligned to the top.
        if (height <= viewHeight) {
            // 居中显示
            tranY = (viewHeight - height) / 2F;

        } else {
            // 有可能出了边界问题
            if (rect.top <= 0) {
                tranY = -rect.top;
            }
        }

        float width = drawableWidth * scale;
        // The scale already matches the view width, so this normally comes out as 0.
        tranX = (viewWidth - width) / 2F;
        this.getBaseMatrix().postTranslate(tranX, tranY);
        this.updateDisplayMatrix();
    }
}
