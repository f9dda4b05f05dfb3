/*
 * Shows download progress as one child view inside a horizontal LinearLayout, with the child's
 * width set to a fraction of the bar's width. The constructor reads the margin and color
 * attributes, raises negative margins to zero, converts the margins from dp to px, and adds the
 * child with width 0 and full height. setProgress then resizes the child by updating its layout
 * params and invalidating the bar.
 */
package com.meltavex.mini.android.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

public class SkinDownloadprogressBar extends LinearLayout {
    private float progress = 0.0f;
    private LayoutParams progressParams;

    private int margin_top_bottom,margin_left_right;
    private int progressColor;
    
    public SkinDownloadprogressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View progressView = new View(context);
        progressView.setBackgroundDrawable(RenrenApplication.getContext().getResources().
                getDrawable(R.drawable.settings_delete_bt));
        // -1 is MATCH_PARENT, so the child fills the height. Its width starts at 0 because
        // progress starts at 0.
        progressParams = new LayoutParams((int) progress,-1);
        
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.SkinDownloadprogressBar);
        // Attributes are read by their position in R.styleable.SkinDownloadprogressBar: index 2
        // for the vertical margin, 1 for the horizontal margin and 0 for the color.
        margin_top_bottom = ta.getInt(2,0);
        margin_left_right = ta.getInt(1,0);
        progressColor = ta.getInt(0, 0);
        ta.recycle();
        // Negative margins are raised to zero before the dp-to-px conversion. For example, 10 dp
        // at density 2 becomes 20 px.
        if (margin_top_bottom<0) margin_top_bottom=0;
        if (margin_left_right<0) margin_left_right=0;
        margin_top_bottom = Methods.dpToPx(margin_top_bottom);
        margin_left_right = Methods.dpToPx(margin_left_right);
        addView(progressView, progressParams);
    }

    /**
     * Uses the attribute constructor with no attributes, so the bar is also prepared for
     * setProgress.
     */
    public SkinDownloadprogressBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int arg1, int arg2, int arg3,
            int arg4) {
        super.onLayout(changed, arg1, arg2, arg3, arg4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Negative values become 0, and values above 1 throw. For example, if getWidth() is 600 and
     * 2 * margin_left_right is 80, a progress of 0.5 gives a width of 260 px. Before
     * layout getWidth() is 0, so the width is 0.
     */
    public void setProgress(float proc) throws Exception{
        progress = proc;
        if (progress<0) progress = 0;
        if (progress >1) throw new Exception("这个值应该是在0~1之间的小数");
        new StringBuilder("总宽度  ").append(getWidth());
        new StringBuilder("减去的总宽度  ").append(Methods.dpToPx(2*margin_left_right));
        // margin_left_right is already in px, so the two side margins are subtracted directly from
        // the measured width.
        progressParams.width = (int) (progress*(getWidth()-2*margin_left_right));
        new StringBuilder("设置的宽度  ").append(progressParams.width);
        // Child 0 is the view added in the constructor. Setting the same params object back on it
        // makes the new width take effect at the next layout pass.
        getChildAt(0).setLayoutParams(progressParams);
        invalidate();
    }
}
