/*
 * Lays out up to maxSize image views from a NineGridViewAdapter as a grid of equal square cells.
 * setAdapter picks rows, columns and spacing from the image count, adds or removes children to
 * match the previous count, and requests layout. onMeasure derives the cell size from the
 * available width, and onLayout places each child by row and column. The view hides itself when
 * the adapter has no images. dispatchItemClick forwards a click to the registered listener.
 */
package com.meltavex.mini.android.newsfeed.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.adapter.NineGridViewAdapter;
import com.meltavex.mini.android.newsfeed.model.NineGridImageInfo;
import com.meltavex.mini.android.utils.Methods;

import java.util.Arrays;
import java.util.List;

/**
 * 九宫格显示多张图片
 */
public class NineGridView extends ViewGroup {

	/** 一个新鲜事最多有多少张图片 */
	private int maxSize = 9;

	/** 图片之间的间距 */
	private int gridSpacing = Methods.dpToPx(7);

	/** 显示行数 */
	private int rowCount;

	/** 显示列数 */
	private int columnCount;

	/** 子View 宽度 */
	private int itemWidth;

	/** 子View 高度 */
	private int itemHeight;

	/**
	 * Images currently shown, capped at maxSize. It is null until the first non-empty setAdapter,
	 * and its size drives both onLayout and the add/remove diff.
	 */
	private List<NineGridImageInfo> imageInfos;
	private NineGridViewAdapter adapter;
	private NineGridView$OnItemClickListener onItemClickListener;

	private static final int MODE_DEFAULT = 1;

	/**
	 * 显示模式
	 */
	private int mode = MODE_DEFAULT;
	/**
	 * Read from styleable index 2. Only MODE_DEFAULT changes the grid shape in setAdapter.
	 */
	private static int sDefaultMode = MODE_DEFAULT;
	private static int sReserved = 0;

	public NineGridView(final Context context) {
		this(context, null);
	}

	public NineGridView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NineGridView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		// 获得我们所定义的自定义样式属性
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
		// Styleable entries are read by position: 0 spacing, 1 max size, 2 mode. The field values
		// act as the defaults.
		gridSpacing = (int) array.getDimension(0, gridSpacing);
		maxSize = array.getInt(1, maxSize);
		mode = array.getInt(2, mode);
		array.recycle();
		// One cache slot per allowed image; getOrCreateChildView grows the array if needed.
		childViews = new View[maxSize];
		new BaseImageLoadingListener();
		loadOptions = new LoadOptions();
		loadOptions.stubImage = 2131234419;
		loadOptions.imageOnFail = 2131234419;
		loadOptions.animationForAsync = true;
	}

	private View[] childViews;
	private LoadOptions loadOptions;
	private BaseImageLoadingListener imageLoadingListener;

	/**
	 * childViews grows when index is past its end; whatever view the adapter returns is cached
	 * for reuse.
	 */
	private View getOrCreateChildView(final int index) {
		// For example, index 9 with 9 slots copies the array into 10 slots and keeps the cached
		// views at 0 to 8.
		if (index >= childViews.length) {
			childViews = Arrays.copyOf(childViews, index + 1);
		}
		final View oldView = childViews[index];
		final View newView = adapter.getView(index, childViews[index], this);
		if (newView != oldView) {
			childViews[index] = newView;
		}
		return newView;
	}

	public void setAdapter(final NineGridViewAdapter adapter) {
		int dataFrom = 0;
		final List<NineGridImageInfo> dataTo;
		this.adapter = adapter;
		final List<NineGridImageInfo> imageInfos = adapter.getImageInfos();
		// A null or empty list hides the grid and returns. Only the adapter field has changed by
		// then, so imageInfos and the children keep their earlier state.
		if (imageInfos != null && !imageInfos.isEmpty()) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
			return;
		}

		int newShowCount = imageInfos.size();
		// maxSize of 0 or less means no cap. For example, 12 images with maxSize 9 show the first
		// 9.
		if (maxSize > 0 && newShowCount > maxSize) {
			dataTo = imageInfos.subList(0, maxSize);
			newShowCount = dataTo.size();
		} else {
			dataTo = imageInfos;
		}

		// 不管模式及显示的行列数
		rowCount = newShowCount / 3 + (newShowCount % 3 == 0 ? 0 : 1);
		columnCount = 3;

		if (mode == MODE_DEFAULT) {
			// In the default mode, 2 or 4 images use two columns (1 or 2 rows) with 10 dp spacing.
			// Other counts reset to 7 dp and three columns, overriding any spacing from attributes
			// or setGridSpacing.
			if (newShowCount == 4 || newShowCount == 2) {
				rowCount = newShowCount / 2;
				columnCount = 2;
				gridSpacing = Methods.dpToPx(10);
			} else {
				gridSpacing = Methods.dpToPx(7);
				rowCount = newShowCount / 3 + (newShowCount % 3 == 0 ? 0 : 1);
				columnCount = 3;
			}

		}

		// The first binding adds one child per image. Later bindings only trim or extend the tail,
		// so existing children stay attached and are passed back to adapter.getView in onLayout.
		if (this.imageInfos == null) {
			final int len = newShowCount;
			for (dataFrom = 0; dataFrom < len; dataFrom++) {

				final View newChild = getOrCreateChildView(dataFrom);
				// A null view stops setAdapter here. Children added so far stay attached,
				// imageInfos is not updated and no layout is requested.
				if (newChild == null) {
					return;
				}

				addView(newChild, generateDefaultLayoutParams());
			}
		} else {
			final int oldShowCount = this.imageInfos.size();
			// For example, 5 old images and 3 new ones remove the children at positions 3 and 4.
			if (oldShowCount > newShowCount) {
				removeViews(newShowCount, oldShowCount - newShowCount);
			} else if (oldShowCount < newShowCount) {

				for (dataFrom = oldShowCount; dataFrom < newShowCount; dataFrom++) {
					final View newChild = getOrCreateChildView(dataFrom);
					if (newChild == null) {
						return;
					}

					addView(newChild, generateDefaultLayoutParams());
				}
			}
		}

		this.imageInfos = dataTo;
		requestLayout();
	}

	public final int getMaxSize() {
		return maxSize;
	}

	public void setOnItemClickListener(final NineGridView$OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setGridSpacing(final int gridSpacing) {
		this.gridSpacing = gridSpacing;
	}

	/**
	 * Does nothing when no listener is registered.
	 */
	public final void dispatchItemClick(final View v, final int position,
			final NewsfeedEvent newsfeed, final List<NineGridImageInfo> imageInfo) {
		if (onItemClickListener == null) {
			return;
		}
		onItemClickListener.onItemClick(v, position, newsfeed);
	}

	public void setMaxSize(final int maxShowSize) {
		// A changed size discards the cached views and allocates max(old, new) slots, so going
		// from 9 to 4 still allocates 9. Attached children are not touched.
		if (maxSize != maxShowSize) {
			childViews = new View[Math.max(maxSize, maxShowSize)];
		}
		maxSize = maxShowSize;
	}

	/**
	 * Cell i goes to row i / columnCount and column i % columnCount. For example, index 4 with 3
	 * columns lands at row 1, column 1, with left = paddingLeft + itemWidth + gridSpacing.
	 */
	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r,
			final int b) {
		if (imageInfos == null) {
			return;
		}
		final int childrenCount = imageInfos.size();
		for (int index = 0; index < childrenCount; index++) {
			// Each position is laid out with the view the adapter returns for the attached child
			// at that index.
			final View child = adapter.getView(index, getChildAt(index), this);
			final int rowNum = index / columnCount;
			final int columnNum = index % columnCount;
			int childLeft = getPaddingLeft() + ((itemWidth + gridSpacing) * columnNum);
			int childTop = getPaddingTop() + ((itemHeight + gridSpacing) * rowNum);
			int childRight = childLeft + itemWidth;
			int childBottom = childTop + itemHeight;
			child.layout(childLeft, childTop, childRight, childBottom);
		}
	}

	/**
	 * Cells are square. A width of 300 with no padding, 3 columns and 7 px spacing gives (300 -
	 * 14) / 3 = 95 px cells, a measured width of 299 and, for 2 rows, a height of 2 * 95 + 7 =
	 * 197.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		final int totalWidth = width - getPaddingLeft() - getPaddingRight();
		int height = 0;
		// With no images the height stays 0, and itemWidth and itemHeight keep their earlier
		// values.
		if (imageInfos != null && imageInfos.size() > 0) {

			itemWidth = itemHeight = (totalWidth - gridSpacing * (columnCount - 1)) / columnCount;
			width = columnCount * itemWidth + gridSpacing * (columnCount - 1) + getPaddingLeft()
					+ getPaddingRight();
			height = rowCount * itemHeight + gridSpacing * (rowCount - 1) + getPaddingTop()
					+ getPaddingBottom();
		}

		// 设置图片加载尺寸
		loadOptions.setSize(itemWidth, itemHeight);

		// Every child is measured to exactly the square cell size.
		final int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
		final int childHeightSpec = childWidthSpec;

		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);
			child.measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(width, height);
	}
}
