/*
 * Draws a group portrait as a mosaic of up to four member images inside one view. setUrls keeps
 * the first four URLs. It fills each slot from the image loader's memory cache, or shows a
 * placeholder until the loader delivers the bitmap. onMeasure records the size, and
 * layoutImageRects splits it into one rect per image with a 2-pixel gap. onDraw then paints each
 * slot's drawable into its rect, and when there are no URLs a dark placeholder fills the whole
 * view.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.ImageLoader$HttpImageRequest;
import com.meltavex.mini.android.img.ImageLoader$TagResponse;
import com.meltavex.mini.android.img.ImageLoaderManager;

import java.util.ArrayList;

/**
 * 生成Group Portrait
 * 
 * 
 * 
 */
public class GroupChatPortraitView extends View {

	private int viewWidth;
	private int viewHeight;

	/**
	 * Static, so the two placeholders are decoded once and shared by every instance.
	 */
	private static Drawable defaultPortrait;
	private static BitmapDrawable emptyPortrait;

	String[] mUrls;
	Rect[] imageRects = new Rect[4];
	/**
	 * Slot i is drawn into imageRects[i] and holds the default placeholder until a bitmap is set.
	 */
	Drawable[] imageDrawables = new BitmapDrawable[4];
	private Rect emptyRect = new Rect();

	public GroupChatPortraitView(Context context) {
		super(context);
		loadDefaultDrawables(context);
	}

	public GroupChatPortraitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Every constructor loads the defaults and creates the Rect objects that
		// layoutImageRects and onDraw use.
		loadDefaultDrawables(context);
	}

	public GroupChatPortraitView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		loadDefaultDrawables(context);
	}

	// 根据目标头像的宽高将原图居中裁剪
	public static Bitmap cropToAspect(Bitmap bitmap, int Tw, int Th) {
		if (bitmap == null) {
			return null;
		}
		if (Tw == 0 || Th == 0) {
			return bitmap;
		}
		float ptZ;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		new StringBuilder("").append(" w h ").append(w).append(", ").append(h);
		// Compares the target and source aspect ratios and crops the excess from the wider or the
		// taller side, keeping the centre. For a 200x100 bitmap and a 50x50 target, ptZ = 1 - 0.5
		// > 0, so w = 100*50/50 = 100 and columns 50 to 150 are kept. Equal ratios return the
		// bitmap untouched.
		ptZ = ((float) Th / (float) Tw) - ((float) h / (float) w);
		if (ptZ > 0) {
			w = h * Tw / Th;
			bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2,
					0, w, h);

		} else if (ptZ < 0) {
			// For a 100x200 bitmap and a 50x50 target, h = 50*100/50 = 100 and rows 50 to 150 are
			// kept.
			h = Th * w / Tw;
			bitmap = Bitmap.createBitmap(bitmap, 0,
					(bitmap.getHeight() - h) / 2, w, h);
		}
		return bitmap;
	}

	private void loadDefaultDrawables(Context context) {
		if (defaultPortrait == null) {
			defaultPortrait = new BitmapDrawable(context.getResources(),
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.chatroom_portrait_default));
		}
		if (emptyPortrait == null) {
			emptyPortrait = new BitmapDrawable(context.getResources(),
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.chatroom_portrait_dark));
		}
		for (int i = 0; i < imageDrawables.length; i++) {
			imageDrawables[i] = defaultPortrait;
			imageRects[i] = new Rect();
		}
	}

	private void layoutImageRects() {
		// Does nothing until the view has been measured; onMeasure calls it again once real sizes
		// are known.
		if (viewWidth > 0 && viewHeight > 0) {
			if (mUrls == null || mUrls.length <= 0) {
				emptyRect.set(0, 0, viewWidth, viewHeight);
				return;
			}
			if (mUrls.length == 1) {
				imageRects[0].set(0, 0, viewWidth, viewHeight);
			} else {
				int pt1;
				int pt2;
				// Each cell is half of the space left after a 2-pixel gap. For a 100x100 view, pt1
				// = (int)(0.5 + 98/2) = 49, so the cells span 0..49 and 51..100.
				pt1 = (int) (0.5 + ((viewWidth - 2) / 2));
				pt2 = (int) (0.5 + ((viewHeight - 2) / 2));
				if (mUrls.length == 2) {
					// |[0]|[1]|
					int v = (viewHeight - pt2) / 2;
					int v2 = (int) (0.5 + (v));
					imageRects[0].set(0, v2, pt1, v2 + pt2);
					imageRects[1].set(pt1 + 2, v2, viewWidth, v2 + pt2);
				} else {
					if (mUrls.length == 3) {
						// | [ 0 ] |
						// |[1] [2]|
						int v = (viewWidth - pt1) / 2;
						int v2 = (int) (0.5 + v);
						imageRects[0].set(v2, 0, v2 + pt1, pt2);
						imageRects[1].set(0, pt2 + 2, pt1, viewHeight);
						imageRects[2].set(pt1 + 2, pt2 + 2, viewWidth,
								viewHeight);
					} else {
						// Counts above four never reach this point, because setUrls caps the array
						// at four entries.
						if (mUrls.length == 4) {
							// |[0] [1]|
							// |[2] [3]|
							imageRects[0].set(0, 0, pt1, pt2);
							imageRects[1].set(pt1 + 2, 0, viewWidth, pt2);
							imageRects[2].set(0, pt2 + 2, pt1, viewHeight);
							imageRects[3].set(pt1 + 2, pt2 + 2, viewWidth,
									viewHeight);
						}
					}
				}
			}
		}

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mUrls != null && mUrls.length > 0 && imageRects != null) {
			for (int i = 0; i < mUrls.length; i++) {
				imageDrawables[i].setBounds(imageRects[i]);
				imageDrawables[i].draw(canvas);
			}
		} else {
			emptyPortrait.setBounds(emptyRect);
			emptyPortrait.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		layoutImageRects();
	}

	/**
	 * Note that setUrls later puts the static placeholder back into every slot that misses the
	 * memory cache.
	 */
	public void setDefaultDrawable(Drawable drawable) {
		for (int i = 0; i < imageDrawables.length; i++) {
			imageDrawables[i] = drawable;
		}
	}

	public void setUrls(ArrayList list) {
		if (list == null || list.size() == 0) {
			mUrls = new String[0];
			layoutImageRects();
			postInvalidate();
			return;
		}
		int count = list.size();
		// Only the first four entries of the list are used.
		if ((list.size() > 4)) {
			count = 4;
		}
		// The rects are recomputed only when the count changes; otherwise the previous layout is
		// kept.
		if (mUrls == null || mUrls.length != count) {
			mUrls = new String[count];
			layoutImageRects();
		}

		for (int i = 0; i < mUrls.length; i++) {
			mUrls[i] = (String) list.get(i);
			final int position = i;
			final String url = mUrls[i];
			ImageLoader$HttpImageRequest request = new ImageLoader$HttpImageRequest(url, true);
			ImageLoader loader = ImageLoaderManager
					.get(1, getContext());
			Bitmap cache = loader.getMemoryCache(request);

			if (cache != null) {
				// Crops to the cell's current size. Before the first measure the rect is empty,
				// and cropToAspect returns the bitmap unchanged.
				cache = cropToAspect(cache, imageRects[i].right
						- imageRects[i].left, imageRects[i].bottom
						- imageRects[i].top);
				imageDrawables[i] = new BitmapDrawable(getContext()
						.getResources(), cache);
			} else {
				imageDrawables[i] = defaultPortrait;
				loader.get(request,  new ImageLoader$TagResponse<Object>(url) {

					@Override
					public final void failed() {

					}

					@Override
					protected final void handleBitmap(Bitmap bitmap, final Object tag) {
						String tagStr = (String) tag;
						// Drops stale results. setUrls may have been called again with other URLs
						// before this load finished, so the bitmap is kept only if the slot still
						// holds the requested URL.
						if (mUrls != null && mUrls.length > position
								&& tagStr.equals(mUrls[position])) {
							Bitmap newB = cropToAspect(bitmap,
									imageRects[position].right
											- imageRects[position].left,
									imageRects[position].bottom
											- imageRects[position].top);
							imageDrawables[position] = new BitmapDrawable(
									getContext().getResources(), newB);
							new StringBuilder("").append("===isshow: ")
									.append(isShown());
							// Redraws right away only while the view is shown; otherwise the new
							// drawable appears on the next draw.
							if (isShown()) {
								postInvalidate();
							}
						}
					}
				});
			}
			postInvalidate();
		}

	}
}
