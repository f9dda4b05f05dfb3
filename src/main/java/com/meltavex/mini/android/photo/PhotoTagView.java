package com.meltavex.mini.android.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A tag (a comment or an @ of a friend) laid over a photo. It lives in a container that overlays
 * the photo view and keeps its spot as a TagLocation, in thousandths of the shown photo, so it
 * follows the photo when it is zoomed or moved (relocate). Movable tags can be dragged.
 */
public class PhotoTagView extends FrameLayout {

    /** The distance in pixels from a tag's edge to the point it marks. */
    public static int tagCenterOffset = 20;

    /** The tag's point is at its left edge and it reaches to the right. */
    public static final int DIRECTION_RIGHT = 0;
    /** The tag's point is at its right edge and it reaches to the left. */
    public static final int DIRECTION_LEFT = 1;

    private View photoView;
    private PhotoTagView$TagLocation location;
    private PhotoTagView$TagLocation originLocation;
    private boolean canMove = true;
    private int tagDirection = DIRECTION_RIGHT;
    private float downX;
    private float downY;
    private boolean moved;

    public PhotoTagView(Context context) {
        super(context);
    }

    public PhotoTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new tag showing layoutId, added to container over photoView; it is placed once a location
     * or a point is set.
     */
    public static PhotoTagView create(ViewGroup container, View photoView, int layoutId) {
        PhotoTagView tagView = new PhotoTagView(container.getContext());
        LayoutInflater.from(container.getContext()).inflate(layoutId, tagView, true);
        tagView.photoView = photoView;
        tagView.setVisibility(View.INVISIBLE);
        container.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tagView;
    }

    public static PhotoTagView createTagView(ViewGroup container, View photoView, int layoutId) {
        return create(container, photoView, layoutId);
    }

    /** The rectangle the image takes in its view now, or null when it shows none. */
    public static RectF getImageBounds(View view) {
        if (view instanceof IPhotoView) {
            RectF rect = ((IPhotoView) view).getDisplayRect();
            return rect != null ? new RectF(rect) : null;
        }
        if (!(view instanceof ImageView)) {
            return null;
        }
        ImageView imageView = (ImageView) view;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = imageView.getImageMatrix();
        if (matrix != null) {
            matrix.mapRect(rect);
        }
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    /** Shows text in the tag's first text view. */
    public void setTagText(String text) {
        TextView textView = findTextView(this);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTagDirection(int direction) {
        this.tagDirection = direction;
        relocate(location);
    }

    public int getTagDirection() {
        return tagDirection;
    }

    public void setLocation(PhotoTagView$TagLocation location) {
        this.location = location;
        relocate(location);
    }

    public void setTagLocation(PhotoTagView$TagLocation location) {
        setLocation(location);
    }

    /** The location the tag had when it was made, kept while it is dragged. */
    public void setOriginLocation(PhotoTagView$TagLocation location) {
        this.originLocation = location != null ? new PhotoTagView$TagLocation(location.horizontal, location.vertical) : null;
    }

    public PhotoTagView$TagLocation getOriginLocation() {
        return originLocation;
    }

    public PhotoTagView$TagLocation getLocation() {
        return location;
    }

    public PhotoTagView$TagLocation getTagLocation() {
        return location;
    }

    public PhotoTagView$TagLocation getCurrentLocation() {
        return location;
    }

    /** Places the tag's point on the point (x, y) of the container and keeps it as its location. */
    public void setCenter(float x, float y) {
        RectF bounds = getPhotoBounds();
        if (bounds != null && bounds.width() > 0 && bounds.height() > 0) {
            int horizontal = (int) ((x - bounds.left) * 1000 / bounds.width());
            int vertical = (int) ((y - bounds.top) * 1000 / bounds.height());
            horizontal = Math.max(0, Math.min(1000, horizontal));
            vertical = Math.max(0, Math.min(1000, vertical));
            setLocation(new PhotoTagView$TagLocation(horizontal, vertical));
        }
    }

    public void setPosition(float x, float y) {
        setCenter(x, y);
    }

    /** Moves the tag to location on the photo as it is shown now. */
    public void relocate(PhotoTagView$TagLocation location) {
        if (location == null) {
            return;
        }
        final RectF bounds = getPhotoBounds();
        if (bounds == null) {
            return;
        }
        float x = bounds.left + location.horizontal * bounds.width() / 1000f;
        float y = bounds.top + location.vertical * bounds.height() / 1000f;
        if (getWidth() == 0 && getHeight() == 0) {
            // Not laid out yet: place it once its size is known.
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0 || getHeight() > 0) {
                        relocate(PhotoTagView.this.location);
                    }
                }
            });
            return;
        }
        float left = tagDirection == DIRECTION_LEFT ? x - getWidth() + tagCenterOffset : x - tagCenterOffset;
        float top = y - getHeight() / 2f;
        setTranslationX(left - getLeft());
        setTranslationY(top - getTop());
        if (getVisibility() == View.INVISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void updateLocation(PhotoTagView$TagLocation location) {
        relocate(location);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relocate(location);
    }

    /** A short pulse drawing the eye to the tag. */
    public void startTagAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        startAnimation(animation);
    }

    public void handleClick() {
        performClick();
    }

    /** Takes the tag off the photo. */
    public void remove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canMove || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canMove) {
            return super.onTouchEvent(event);
        }
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                if (parent != null && parent.getParent() != null) {
                    parent.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (moved || Math.abs(dx) > 8 || Math.abs(dy) > 8) {
                    moved = true;
                    downX = event.getRawX();
                    downY = event.getRawY();
                    float pointX = getLeft() + getTranslationX() + dx
                            + (tagDirection == DIRECTION_LEFT ? getWidth() - tagCenterOffset : tagCenterOffset);
                    float pointY = getTop() + getTranslationY() + dy + getHeight() / 2f;
                    setCenter(pointX, pointY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private RectF getPhotoBounds() {
        RectF bounds = getImageBounds(photoView);
        if (bounds != null && photoView != null && photoView.getParent() == getParent()) {
            bounds.offset(photoView.getLeft(), photoView.getTop());
        }
        return bounds;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
