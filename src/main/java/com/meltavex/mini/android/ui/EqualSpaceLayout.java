/*
 * Lays out visible children in one row (orientation 0) or one column (orientation 1) with equal
 * gaps. columnCount comes from the screen width as (width − 40dp) / (40dp + 5dp). onMeasure
 * measures the children and stores totalWidth and totalHeight. onLayout divides the leftover space
 * by columnCount to get the gap and starts half a gap before the edge, so it depends on a prior
 * measure pass.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class EqualSpaceLayout extends ViewGroup {

    private int mOrientation = 0;
    private int totalWidth;
    private int totalHeight;
    private int visibleChildCount;
    private int columnCount;
    private int padding;

    public EqualSpaceLayout(Context context) {
        this(context, null);
    }

    public EqualSpaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads android:orientation; 0, the default, is horizontal.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.orientation});

        mOrientation = styledAttributes.getInt(0, 0);

        styledAttributes.recycle();

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int mSpaces = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics) + 0.5);// dp
        int mSlotWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics) + 0.5);// dp
        padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics) + 0.5);
        // At density 2 on a 1080-pixel screen: spaces 80, slot 80, padding 10, so (1080 − 80) / 90
        // gives 11 columns.
        columnCount = (screenWidth - mSpaces) / (mSlotWidth + padding);
    }

    /**
     * Repeats the constructor's calculation, so the column count can be refreshed after the screen
     * width changes.
     */
    private void updateColumnCount() {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int mSpaces = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics) + 0.5);// dp
        int mSlotWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics) + 0.5);// dp
        padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics) + 0.5);
        columnCount = (screenWidth - mSpaces) / (mSlotWidth + padding);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        if (count == 0) {
            return;
        }
        final int widthSize = r - l;
        final int heightSize = b - t;
        int extraSpace = 0;
        if (mOrientation == 0) {
            // With width 1080, totalWidth 880 and 11 columns, the gap is 200 / 11 = 18 and start
            // is -9.
            extraSpace = (widthSize - totalWidth) / columnCount;
        } else if (mOrientation == 1) {
            extraSpace = (heightSize - totalHeight) / columnCount;
        }
        // 起始位置向前偏移半个间距
        final int start = -extraSpace / 2;
        int left = start;
        int top = start;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mOrientation == 0) {
                // Only the child at the last index is pinned to the last column; with 11 columns,
                // gap 18, start -9 and width 80, left = 198 − 9 + 800 = 989. If that child is GONE
                // it is skipped and no child is pinned.
                if (i == count - 1) {
                    left = columnCount * extraSpace + start + (columnCount - 1) * child.getMeasuredWidth();
                    child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                } else {
                    // Each other child sits one gap after the previous right edge, so the first
                    // child's left is -9 + 18 = 9.
                    int childLeft = left + extraSpace;
                    left = childLeft + child.getMeasuredWidth();
                    child.layout(childLeft, 0, left, child.getMeasuredHeight());
                }
            } else if (mOrientation == 1) {
                // Vertical children stack the same way, with a gap before each, starting at start
                // + extraSpace.
                int childTop = top + extraSpace;
                top = childTop + child.getMeasuredHeight();
                child.layout(0, childTop, child.getMeasuredWidth(), top);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        // Visible children are counted first so that the available size can be split among them.
        visibleChildCount = 0;
        for (int i = 0; i < count; i++) {
            if (getChildAt(i).getVisibility() == GONE) {
                continue;
            }
            visibleChildCount++;
        }

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // do nothing if all children are gone
        if (visibleChildCount == 0) {
            setMeasuredDimension(widthSize, heightSize);
            return;
        }

        int contentWidthSpec, contentHeightSpec;

        if (mOrientation == 0) {
            // Each child is capped AT_MOST at an equal share of the width, e.g. 1080 across 4
            // children gives 270.
            int divider = MeasureSpec.getSize(widthMeasureSpec) / visibleChildCount;
            contentWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(divider),
                    MeasureSpec.AT_MOST);
            contentHeightSpec = heightMeasureSpec;
        } else {
            int divider = MeasureSpec.getSize(heightMeasureSpec) / visibleChildCount;
            contentHeightSpec = MeasureSpec.makeMeasureSpec(divider, MeasureSpec.AT_MOST);
            contentWidthSpec = widthMeasureSpec;
        }

        totalWidth = totalHeight = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final LayoutParams lp = child.getLayoutParams();
            int msw = contentWidthSpec;
            if (mOrientation == 0) {
                // 对指定了具体尺寸的维度进行限制
                if (lp.width >= 0) {
                    // A fixed width is taken exactly but never larger than the share: lp.width 300
                    // with share 270 gives EXACTLY 270.
                    msw = MeasureSpec.makeMeasureSpec(
                            Math.min(MeasureSpec.getSize(contentWidthSpec), lp.width),
                            MeasureSpec.EXACTLY);
                }
            }
            int msh = contentHeightSpec;
            if (mOrientation == 1) {
                // 对指定了具体尺寸的维度进行限制
                if (lp.height >= 0) {
                    msh = MeasureSpec.makeMeasureSpec(
                            Math.min(MeasureSpec.getSize(contentHeightSpec), lp.height),
                            MeasureSpec.EXACTLY);
                }
            }
            child.measure(msw, msh);

            if (mOrientation == 0) {
                // Overwritten on each pass, so the last visible child's width decides it: 11
                // columns × 80 gives 880.
                totalWidth = columnCount * child.getMeasuredWidth();
            } else {
                // In a column, the widest child sets the width.
                totalWidth = Math.max(totalWidth, child.getMeasuredWidth());
            }
            if (mOrientation == 1) {
                // In a column, the heights add up; in a row, the tallest child sets the height.
                totalHeight += child.getMeasuredHeight();
            } else {
                totalHeight = Math.max(totalHeight, child.getMeasuredHeight());
            }
        }

        // resolveSize takes the spec size under EXACTLY and the smaller value under AT_MOST.
        setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec),
                resolveSize(totalHeight, heightMeasureSpec));
    }

}
