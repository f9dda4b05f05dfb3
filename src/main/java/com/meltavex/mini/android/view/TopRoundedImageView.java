package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meltavex.mini.android.img.recycling.drawable.TopRoundedDrawable;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

/**
 * Rounded image view that rounds only the top corners, for cover images sitting on a card.
 */
public class TopRoundedImageView extends RoundedImageView {
    public TopRoundedImageView(Context context) {
        super(context);
    }

    public TopRoundedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TopRoundedImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(TopRoundedDrawable.toTopRoundedDrawable(drawable, this.mScaleType, this.mCornerRadius, this.mBorderWidth, this.mBorderColor));
    }
}
