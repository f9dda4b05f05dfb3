package com.meltavex.mini.android.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What a split view does besides being a view: it decides whether the split shows (a split
 * with split children shows while one of them does) and draws its box behind the content. The
 * box is the view less the complex shadow around it; its padding is the border, drawn in the
 * border colour, with rounded corners on the ends that the style closes; the rest is the
 * background (a colour or a drawable). Simple shadows are bands of colour along the inner side
 * of the box's edges.
 */
public class SplitFunctions {
    private final View view;
    private final List<View> splitChildren = new ArrayList<View>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final RectF inner = new RectF();
    private final Path path = new Path();

    private boolean enabled = true;
    private boolean hidden;
    private SplitViewAttrs$SplitStyle style;
    private int borderColor;
    private int backgroundColor;
    private Drawable backgroundDrawable;
    private ComplexShadow complexShadow;
    private int cornerRadius;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean noIndent;
    private boolean trimBottom;
    private boolean topFlush;
    private boolean bottomFlush;
    private SimpleShadow leftShadow;
    private SimpleShadow topShadow;
    private SimpleShadow rightShadow;
    private SimpleShadow bottomShadow;
    private Object[] lastState;

    public SplitFunctions(View view, SplitViewAttrs attrs) {
        this.view = view;
        this.style = attrs.splitStyle != null ? attrs.splitStyle : SplitViewAttrs$SplitStyle.INVALID;
        this.borderColor = attrs.borderColor;
        this.backgroundColor = attrs.shadowColor;
        this.complexShadow = attrs.compoundShadow;
        this.paddingLeft = attrs.leftBorderSize;
        this.paddingTop = attrs.topBorderSize;
        this.paddingRight = attrs.rightBorderSize;
        this.paddingBottom = attrs.bottomBorderSize;
    }

    /** A view whose visibility decides this split's: the split shows while one of them does. */
    public void addSplitChild(View child) {
        if (child != null && !splitChildren.contains(child)) {
            splitChildren.add(child);
        }
    }

    /** The visibility the split should have (View.VISIBLE or View.GONE). */
    public int getVisibility2() {
        if (hidden) {
            return View.GONE;
        }
        if (splitChildren.isEmpty()) {
            return view.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE;
        }
        for (View child : splitChildren) {
            if (child.getVisibility() == View.VISIBLE) {
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    public int getVisibility() {
        return getVisibility2();
    }

    /** Hides the split whatever its children show. */
    public void hide() {
        hidden = true;
        view.setVisibility(View.GONE);
    }

    /** A disabled split draws no box. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        view.invalidate();
    }

    /**
     * Records the state the split is laid out for; true when it differs from the last one, so
     * that the caller lays the split out again.
     */
    public boolean updateState(SplitViewAttrs$SplitStyle style, SplitViewAttrs$SplitStyle highlightStyle,
            boolean changeExtendLayout, boolean hasActions, Object pictureType, int imageMode,
            boolean anchorTop, boolean anchorBottom, boolean fromHome) {
        Object[] state = new Object[] {style, highlightStyle, changeExtendLayout, hasActions,
                pictureType, imageMode, anchorTop, anchorBottom, fromHome};
        if (Arrays.equals(state, lastState)) {
            return false;
        }
        lastState = state;
        return true;
    }

    public void setStyle(SplitViewAttrs$SplitStyle style) {
        this.style = style;
        view.invalidate();
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.backgroundDrawable = null;
        view.invalidate();
    }

    public void setBackgroundDrawable(int resId) {
        this.backgroundDrawable = view.getResources().getDrawable(resId);
        view.invalidate();
    }

    public void setComplexShadowType(ComplexShadow$Type type) {
        this.complexShadow = ComplexShadow.getShadow(type);
        view.invalidate();
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        view.invalidate();
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        view.invalidate();
    }

    /** The border widths. */
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        view.invalidate();
    }

    /** The box fills the view: no room is kept for the complex shadow. */
    public void setNoIndent(boolean noIndent) {
        this.noIndent = noIndent;
    }

    /** The box ends at the view's bottom padding instead of the view's bottom. */
    public void setTrimBottom(boolean trimBottom) {
        this.trimBottom = trimBottom;
        view.invalidate();
    }

    /** The top of the box has square corners and no complex shadow: it joins the box above. */
    public void setTopFlush(boolean flush) {
        this.topFlush = flush;
        view.invalidate();
    }

    /** The bottom of the box has square corners and no complex shadow. */
    public void setBottomFlush(boolean flush) {
        this.bottomFlush = flush;
        view.invalidate();
    }

    public void setShadows(SimpleShadow left, SimpleShadow top, SimpleShadow right, SimpleShadow bottom) {
        this.leftShadow = left;
        this.topShadow = top;
        this.rightShadow = right;
        this.bottomShadow = bottom;
        view.invalidate();
    }

    public void draw(Canvas canvas) {
        if (!enabled || style == null || style == SplitViewAttrs$SplitStyle.INVALID) {
            return;
        }
        boolean closedTop = !topFlush && (style == SplitViewAttrs$SplitStyle.TOP || style == SplitViewAttrs$SplitStyle.ALL_IN_ONE);
        boolean closedBottom = !bottomFlush && (style == SplitViewAttrs$SplitStyle.BOTTOM || style == SplitViewAttrs$SplitStyle.ALL_IN_ONE);
        box.set(0, 0, view.getWidth(), view.getHeight());
        if (trimBottom) {
            box.bottom = view.getHeight() - view.getPaddingBottom() + paddingBottom;
        }
        ComplexShadow shadow = noIndent ? null : complexShadow;
        if (shadow != null) {
            box.left += shadow.getLeft();
            box.right -= shadow.getRight();
            if (closedTop) {
                box.top += shadow.getTop();
            }
            if (closedBottom) {
                box.bottom -= shadow.getBottom();
            }
            drawComplexShadow(canvas, shadow, closedTop, closedBottom);
        }
        if (box.width() <= 0 || box.height() <= 0) {
            return;
        }
        fillBox(canvas, box, borderColor, closedTop, closedBottom, cornerRadius);
        inner.set(box.left + paddingLeft, box.top + paddingTop, box.right - paddingRight, box.bottom - paddingBottom);
        if (inner.width() > 0 && inner.height() > 0) {
            if (backgroundDrawable != null) {
                backgroundDrawable.setBounds((int) inner.left, (int) inner.top, (int) inner.right, (int) inner.bottom);
                backgroundDrawable.draw(canvas);
            } else {
                int radius = Math.max(0, cornerRadius - Math.max(paddingLeft, paddingTop));
                fillBox(canvas, inner, backgroundColor, closedTop, closedBottom, radius);
            }
        }
        drawBands(canvas, topShadow, 0);
        drawBands(canvas, bottomShadow, 1);
        drawBands(canvas, leftShadow, 2);
        drawBands(canvas, rightShadow, 3);
    }

    private void fillBox(Canvas canvas, RectF rect, int color, boolean roundTop, boolean roundBottom, int radius) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        if (radius <= 0 || (!roundTop && !roundBottom)) {
            canvas.drawRect(rect, paint);
            return;
        }
        float t = roundTop ? radius : 0;
        float b = roundBottom ? radius : 0;
        path.reset();
        path.addRoundRect(rect, new float[] {t, t, t, t, b, b, b, b}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /** side: 0 top, 1 bottom, 2 left, 3 right; bands go from the edge inwards. */
    private void drawBands(Canvas canvas, SimpleShadow shadow, int side) {
        if (shadow == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        float offset = 0;
        for (int i = 0; i < shadow.sizes.length && i < shadow.colors.length; i++) {
            paint.setColor(shadow.colors[i]);
            float size = shadow.sizes[i];
            switch (side) {
            case 0:
                canvas.drawRect(box.left, box.top + offset, box.right, box.top + offset + size, paint);
                break;
            case 1:
                canvas.drawRect(box.left, box.bottom - offset - size, box.right, box.bottom - offset, paint);
                break;
            case 2:
                canvas.drawRect(box.left + offset, box.top, box.left + offset + size, box.bottom, paint);
                break;
            default:
                canvas.drawRect(box.right - offset - size, box.top, box.right - offset, box.bottom, paint);
                break;
            }
            offset += size;
        }
    }

    private void drawComplexShadow(Canvas canvas, ComplexShadow shadow, boolean closedTop, boolean closedBottom) {
        drawPatch(canvas, shadow.getLeftShadow(), (int) box.left - shadow.getLeft(), (int) box.top, (int) box.left, (int) box.bottom);
        drawPatch(canvas, shadow.getRightShadow(), (int) box.right, (int) box.top, (int) box.right + shadow.getRight(), (int) box.bottom);
        if (closedTop) {
            drawPatch(canvas, shadow.getTopShadow(), (int) box.left - shadow.getLeft(), (int) box.top - shadow.getTop(),
                    (int) box.right + shadow.getRight(), (int) box.top);
        }
        if (closedBottom) {
            drawPatch(canvas, shadow.getBottomShadow(), (int) box.left - shadow.getLeft(), (int) box.bottom,
                    (int) box.right + shadow.getRight(), (int) box.bottom + shadow.getBottom());
        }
    }

    private static void drawPatch(Canvas canvas, NinePatchDrawable patch, int left, int top, int right, int bottom) {
        if (patch == null || right <= left || bottom <= top) {
            return;
        }
        patch.setBounds(left, top, right, bottom);
        patch.draw(canvas);
    }
}
