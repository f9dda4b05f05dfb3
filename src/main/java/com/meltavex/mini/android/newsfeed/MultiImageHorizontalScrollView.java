/*
 * A horizontal strip of square thumbnails kept in a LinearLayout that must be the scroll view's
 * first child. setView fills that container: it adds newly inflated IconImageViews and records
 * their positions in viewIndexMap, hides surplus children, and then loads one URL into each
 * visible child through NewsfeedImageHelper. A tap looks up the tapped view's position, stores it
 * as the current index and posts a task that centres and highlights it; setCurrentItem does the
 * same at once when the index changes. setView must run first, because setCenter and setSelected
 * use childContainer, which is only assigned there. scrollEnabled controls both touch scrolling
 * and tap handling.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper.PhotoType;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;

import java.util.HashMap;
import java.util.Map;

public class MultiImageHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {
    private static final String TAG = "MultiImageHorizontalScrollView";
    /**
     * Fetched lazily in setView; it stays null until then.
     */
    private LinearLayout childContainer;
    private int imageCount;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * photoIds, secondValues and thirdValues run parallel to mUrls by index; their getters return
     * 0 when an array is null or empty.
     */
    private int[] photoIds;
    private int[] secondValues;
    private int[] thirdValues;
    /**
     * -1 means no item has been chosen yet, so the first setCurrentItem call always scrolls, even
     * for index 0.
     */
    private int mCurrentIndex = -1;
    private boolean scrollEnabled = true;
    /**
     * Holds only the views that setView adds, each mapped to its child position; onClick uses it
     * to turn a tapped view into an index.
     */
    private Map<View, Integer> viewIndexMap = new HashMap<>();
    private String[] mUrls;
    private MultiImageHorizontalScrollView$OnItemClickListener itemClickListener;
    private NewsfeedImageHelper imageHelper;

    public MultiImageHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MultiImageHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.imageHelper = NewsfeedImageHelper.getInstance();
        setSmoothScrollingEnabled(true);
    }

    /**
     * Gives the view square params, thumbSize on each side, the same size setView requests for the
     * image loads.
     */
    private void applyImageSize(View view) {
        int size = this.imageHelper.thumbSize;
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
    }

    /**
     * Returns only the image view; the holder is discarded once the listener and size are applied.
     */
    private View createItemView() {
        MultiImageHorizontalScrollView$ViewHolder viewHolder = new MultiImageHorizontalScrollView$ViewHolder(this, this.mInflater.inflate(2131427984, null, false), (byte) 0);
        viewHolder.imageView.setOnClickListener(this);
        applyImageSize(viewHolder.imageView);
        return viewHolder.imageView;
    }

    private void init() {
        this.mInflater = LayoutInflater.from(this.mContext);
        this.imageHelper = NewsfeedImageHelper.getInstance();
        setSmoothScrollingEnabled(true);
    }

    /**
     * Past the null-or-empty check there is no bounds check, so an index beyond a non-empty array
     * throws.
     */
    private int getPhotoIdAt(int n) {
        if (this.photoIds != null && this.photoIds.length > 0) {
            return this.photoIds[n];
        }
        return 0;
    }

    private int getOwnerIdAt(int n) {
        if (this.secondValues != null && this.secondValues.length > 0) {
            return this.secondValues[n];
        }
        return 0;
    }

    private int getFlagAt(int n) {
        if (this.thirdValues != null && this.thirdValues.length > 0) {
            return this.thirdValues[n];
        }
        return 0;
    }

    /**
     * Returns null instead of throwing when n is outside the container's children.
     */
    private View getChildViewAt(int n) {
        if (n >= 0 && n < this.childContainer.getChildCount()) {
            return this.childContainer.getChildAt(n);
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing while scrolling is disabled or no listener is set.
        if (this.itemClickListener != null && this.scrollEnabled) {
            int position = this.mCurrentIndex = this.viewIndexMap.get(view).intValue();
            // The index is stored right away, but centring and highlighting run 5 ms later in a
            // message on that handler rather than inside the click callback.
            VarComponent.getFallbackActivity().getHandler().postDelayed(new MultiImageHorizontalScrollView$1(this, position), 5L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so the base class never scrolls while disabled.
        if (!this.scrollEnabled) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setCenter(int n) {
        View view = this.childContainer.getChildAt(n);
        if (view == null) {
            return;
        }
        // scroll so that the child sits in the middle of the screen
        int scrollX = view.getLeft() - Variables.screenWidthForPortrait / 2 + view.getWidth() / 2;
        new StringBuilder("smooth scroll to index: ").append(n).append("  view.getWidth():  ").append(view.getWidth()).append("   Variables.screenWidthForPortrait:  ").append(Variables.screenWidthForPortrait).append(" view.getLeft: ").append(view.getLeft());
        this.smoothScrollTo(scrollX, 0);
    }

    public void setCurrentItem(int n) {
        // Repeating the current index is a no-op, so an index that onClick already stored will not
        // scroll again.
        if (n != this.mCurrentIndex) {
            this.mCurrentIndex = n;
            this.setCenter(n);
            this.setSelected(n);
        }
    }

    public void setOnItemClickListener(MultiImageHorizontalScrollView$OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setScrollEnable(boolean bl) {
        // false also disables tap handling in onClick, not just touch scrolling.
        this.scrollEnabled = bl;
    }

    /**
     * Exactly one child gets the highlight background and every other child has its background
     * cleared; an n outside the children, such as -1, clears them all.
     */
    public void setSelected(int n) {
        int n2 = this.childContainer.getChildCount();
        int n3 = 0;
        while (n3 < n2) {
            if (n3 != n) {
                new StringBuilder("set selected  false at position ").append(n3);
                this.childContainer.getChildAt(n3).setBackgroundResource(0);
            } else {
                new StringBuilder("set selected  true at position ").append(n3);
                this.childContainer.getChildAt(n3).setBackgroundResource(2131232905);
            }
            ++n3;
        }
    }

    public void setView(String[] urls, int[] photoIds, int[] secondValues, int[] thirdValues, int totalCount, boolean hideImageCount) {
        if (this.childContainer == null) {
            // The cast requires the first child to be a LinearLayout.
            this.childContainer = (LinearLayout) this.getChildAt(0);
        }
        // With null urls the strip keeps its previous content.
        if (urls == null) {
            return;
        }
        this.mUrls = urls;
        this.photoIds = photoIds;
        this.secondValues = secondValues;
        this.thirdValues = thirdValues;
        this.imageCount = urls.length;
        int n2 = this.childContainer.getChildCount();
        new StringBuilder("\u7167\u7247\u5f20\u6570\u4e3a\uff1a").append(this.imageCount).append(" child\u4e2a\u6570\u4e3a\uff1a").append(n2);
        // Example: 3 children and 5 URLs adds 2 views, at positions 3 and 4.
        if (n2 < this.imageCount) {
            int n3 = this.imageCount - n2;
            int n = 0;
            while (n < n3) {
                MultiImageHorizontalScrollView$ViewHolder viewHolder = new MultiImageHorizontalScrollView$ViewHolder(this, this.mInflater.inflate(2131427984, null, false), (byte) 0);
                viewHolder.imageView.setOnClickListener(this);
                this.applyImageSize(viewHolder.imageView);
                IconImageView iconImageView = viewHolder.imageView;
                this.childContainer.addView(iconImageView);
                ++n2;
                // n2 has just been incremented, so n2 - 1 is the new child's position.
                this.viewIndexMap.put(iconImageView, n2 - 1);
                new StringBuilder("child\u4e0d\u8db3\uff0c\u6dfb\u52a0\u4f4d\u7f6e\u4e3a\uff1a").append(n2);
                ++n;
            }
        } else if (n2 > this.imageCount) {
            int n = this.imageCount;
            while (n < n2) {
                this.childContainer.getChildAt(n).setVisibility(View.GONE);
                new StringBuilder("child\u5bcc\u4f59\uff0c\u9690\u85cf\u4f4d\u7f6e\u4e3a\uff1a").append(n);
                ++n;
            }
        }
        n2 = 0;
        while (n2 < this.imageCount) {
            NewsfeedImageHelper helper = this.imageHelper;
            IconImageView iconImageView = (IconImageView) this.childContainer.getChildAt(n2);
            String url = this.mUrls[n2];
            boolean showCount = !hideImageCount;
            int size = helper.thumbSize;
            String photoUrl = helper.buildPhotoUrl(NewsfeedImageHelper.PhotoType.MULTI, url);
            // A non-http result is treated as a local path and wrapped in the file scheme; a null
            // passes through unchanged.
            if (photoUrl != null && !photoUrl.startsWith("http")) {
                photoUrl = RecyclingUtils$Scheme.FILE.wrap(photoUrl);
            }
            LoadOptions options = NewsfeedImageHelper.createLoadOptions(size, size);
            options.animationForAsync = true;
            options.stubImage = 2131234419;
            ImageLoadingListener listener = helper.createLoadingListener(size, size);
            // The cast above has already succeeded, so this check only skips a null child.
            if (iconImageView instanceof IconImageView) {
                iconImageView.loadImage(photoUrl, options, listener);
                iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // This re-shows a child that an earlier call with fewer URLs had hidden.
                iconImageView.setVisibility(View.VISIBLE);
                // the ninth thumbnail carries the total count when there are more than nine images
                if (showCount && totalCount > 9 && n2 == 8) {
                    iconImageView.setImageCount(totalCount);
                } else {
                    // Views are reused across setView calls, so a count left on a thumbnail from a
                    // previous call must be cleared here.
                    iconImageView.setImageCount(0);
                }
            }
            ++n2;
        }
    }
}
