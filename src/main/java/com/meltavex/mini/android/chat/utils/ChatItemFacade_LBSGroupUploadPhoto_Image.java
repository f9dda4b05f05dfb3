/*
 * Draws the photos of one group-upload chat message as a grid of up to nine square cells, three
 * per row, or as one large square when there is a single photo. setMessage sizes the cells from
 * the shared screen width. setUrls then sets the layout height by row count, stores the URLs and
 * fills each cell from the image loader's memory cache, or from an asynchronous request while a
 * shared placeholder stands in. onMeasure records the measured size and places the cell
 * rectangles, and onDraw paints each drawable into its rectangle. screenWidth, cellSize and the
 * placeholder are static, so every instance shares them.
 */
package com.meltavex.mini.android.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.ImageLoader$HttpImageRequest;
import com.meltavex.mini.android.img.ImageLoader$TagResponse;
import com.meltavex.mini.android.img.ImageLoaderManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.orm.util.ReflectionUtils;

import java.util.ArrayList;

public class ChatItemFacade_LBSGroupUploadPhoto_Image extends View {
    private static final int GRID_WIDTH_DP = 79;
    private static final int TOP_OFFSET_DP = 10;
    private static final int BASE_OFFSET = 0;
    private static final int MAX_PHOTOS = 9;
    private static final int GAP_DP = 2; // 每张图片块的水平垂直间隔
    private static final int BOTTOM_PADDING_DP = 6;
    /**
     * Width kept free on the right; computeCellSize subtracts it before splitting the rest into
     * three cells.
     */
    private static final int OFFSET_RIGHT_DP = 50;

    /**
     * Decoded once by the first init and reused by every instance for cells whose bitmap has not
     * loaded yet.
     */
    private static BitmapDrawable placeholderDrawable;

    /**
     * Shared by all instances; every constructor and setScreenWidth overwrite it, and setMessage
     * does nothing while it is negative.
     */
    private static int screenWidth;
    private static int cellSize = Methods.dpToPx(GRID_WIDTH_DP);
    private static final int gap = Methods.dpToPx(GAP_DP);
    private static final int topOffset = Methods.dpToPx(TOP_OFFSET_DP);
    private static final int footerPadding = Methods.dpToPx(BOTTOM_PADDING_DP);
    private static final int reservedWidth = Methods.dpToPx(OFFSET_RIGHT_DP);

    private ImageLoader imageLoader;
    private int mHeight;
    private int mWidth;
    Rect[] cellRects = new Rect[MAX_PHOTOS];
    BitmapDrawable[] cellDrawables = new BitmapDrawable[MAX_PHOTOS];
    private Rect fullRect = new Rect();
    String[] mUrls;

    public ChatItemFacade_LBSGroupUploadPhoto_Image(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display width less 84dp (cell width plus 5dp), so a 360dp-wide display gives 276dp; this
        // replaces any value set earlier through setScreenWidth.
        screenWidth = wm.getDefaultDisplay().getWidth() - Methods.dpToPx(GRID_WIDTH_DP + 5);
    }

    /**
     * Does nothing until the view has a measured size, so a call before the first measure leaves
     * the rectangles unchanged. Cell i sits in column i % 3 and row i / 3, at x = col * (cellSize
     * + gap) and y = topOffset + row * (cellSize + gap); cell 4, for example, starts at (cellSize
     * + gap, topOffset + cellSize + gap).
     */
    private void updateCellRects() {
        if (mWidth > 0 && mHeight > 0 && mUrls != null && mUrls.length > 0) {
            int w = cellSize;
            int h = cellSize;
            // A single photo fills the whole three-by-three area, cellSize * 3 + gap * 2 per side,
            // matching the height setUrls gives for one photo.
            if (mUrls.length == 1) {
                cellRects[0].set(BASE_OFFSET, topOffset, BASE_OFFSET + w * 3 + gap * 2, topOffset + h * 3
                        + gap * 2);
                return;
            }
            // Cases fall through on purpose: starting at the photo count, each case sets its own
            // cell and runs down to cell 0, where case 2 breaks.
            switch (mUrls.length) {
                case 9:
                    cellRects[8].set(BASE_OFFSET + w * 2 + gap * 2, topOffset + h * 2 + gap * 2,
                            BASE_OFFSET + w * 3 + gap * 2,
                            topOffset + h * 3 + gap * 2);
                case 8:
                    cellRects[7].set(BASE_OFFSET + w + gap, topOffset + h * 2 + gap * 2, BASE_OFFSET + w * 2
                            + gap, topOffset + h * 3 + gap * 2);
                case 7:
                    cellRects[6].set(BASE_OFFSET, topOffset + h * 2 + gap * 2, BASE_OFFSET + w, topOffset + h
                            * 3 + gap * 2);
                case 6:
                    cellRects[5].set(BASE_OFFSET + w * 2 + gap * 2, topOffset + h + gap, BASE_OFFSET + w * 3
                            + gap * 2, topOffset + h * 2 + gap);
                case 5:
                    cellRects[4].set(BASE_OFFSET + w + gap, topOffset + h + gap, BASE_OFFSET + w * 2
                            + gap, topOffset + h * 2 + gap);
                case 4:
                    cellRects[3].set(BASE_OFFSET, topOffset + h + gap, BASE_OFFSET + w, topOffset + h * 2
                            + gap);
                case 3:
                    cellRects[2].set(BASE_OFFSET + w * 2 + gap * 2, topOffset, BASE_OFFSET + w * 3
                            + gap * 2, topOffset + h);
                case 2:
                    cellRects[1].set(BASE_OFFSET + w + gap, topOffset, BASE_OFFSET + w * 2
                            + gap, topOffset + h);
                    cellRects[0].set(BASE_OFFSET, topOffset, BASE_OFFSET + w, topOffset + h);
                    break;
                case 1:
                    cellRects[0].set(BASE_OFFSET, topOffset, BASE_OFFSET + w, topOffset + h);
                    break;
                default:
                    break;
            }

        } else if (mWidth > 0 && mHeight > 0) {
            fullRect.set(0, 0, mWidth, mHeight);
        }
    }

    /**
     * Center-crops without scaling: it keeps the side that already fits in full and trims the
     * other side equally at both ends. Returns null for a null bitmap, and the bitmap itself when
     * a target side is zero or the ratios are equal.
     */
    public static Bitmap cropBitmap(Bitmap srcBitmap, int width, int height) {
        if (srcBitmap == null) {
            return null;
        }
        if (width == 0 || height == 0) {
            return srcBitmap;
        }
        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();
        float srcRate = (float) bitmapHeight / bitmapWidth;
        float rate = (float) height / width;
        // 如果target大于bitmap的高宽比,截bitmap的宽
        if (rate - srcRate > 0) {
            // Example: a 400x300 bitmap with a 100x100 target has rate 1.0 above srcRate 0.75, so
            // newWidth = 100 * 300 / 100 = 300 and the crop starts at x = (400 - 300) / 2 = 50,
            // giving a 300x300 square.
            int newWidth = width * bitmapHeight / height;
            return Bitmap.createBitmap(srcBitmap, (bitmapWidth - newWidth) / 2, 0, newWidth,
                    bitmapHeight);
        } else if (rate - srcRate < 0) { // 如果target小于bitmap的高宽比,截bitmap的高
            int newHeight = height * bitmapWidth / width;
            return Bitmap.createBitmap(srcBitmap, 0, (bitmapHeight - newHeight) / 2, bitmapWidth, newHeight);
        }
        return srcBitmap;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    /**
     * 计算每张图片块的大小
     */
    private static void computeCellSize(int screenWidth) {
        // Splits the width left after the reserved margin and two gaps into three cells, rounded
        // to the nearest pixel; 996px with a 150px margin and 6px gaps gives (996 - 150 - 12) / 3
        // = 278. The result is static, so it changes the cell size of every instance.
        cellSize = Math.round((float) ((screenWidth + BASE_OFFSET - reservedWidth - (gap * 2)) / 3.0));
    }

    /**
     * A single photo is requested at three cells square, otherwise at one cell. A cache hit is
     * cropped to the cell's current rectangle at once. On a miss the asynchronous result is used
     * only if that index still holds the same URL, so late results for a rebound view are ignored.
     */
    private void loadImage(int index, String url) {
        ImageLoader$HttpImageRequest request = new ImageLoader$HttpImageRequest(url, true);
        if (mUrls.length == 1) {
            request.setSize(cellSize * 3, cellSize * 3);
        } else {
            request.setSize(cellSize, cellSize);
        }
        Bitmap bmp = imageLoader.getMemoryCache(request);
        if (bmp != null) {
            Bitmap targetBmp = cropBitmap(bmp, cellRects[index].right - cellRects[index].left, cellRects[index].bottom - cellRects[index].top);
            cellDrawables[index] = new BitmapDrawable(getContext().getResources(), targetBmp);
        } else {
            imageLoader.get(request, new ImageLoader$TagResponse(url) {

                @Override
                protected void handleBitmap(Bitmap bmp, Object tag) {
                    String loadedUrl = (String) tag;
                    if (mUrls != null && mUrls.length > index && loadedUrl.equals(mUrls[index])) {
                        Bitmap targetBmp = cropBitmap(bmp, cellRects[index].right - cellRects[index].left, cellRects[index].bottom - cellRects[index].top);
                        cellDrawables[index] = new BitmapDrawable(getContext().getResources(), targetBmp);
                        if (isShown()) {
                            postInvalidate();
                        }
                    }
                }

                @Override
                public void failed() {

                }
            });
        }
        postInvalidate();
    }

    /**
     * Gives every cell the placeholder and an empty Rect, so updateCellRects can call set and
     * onDraw can draw without null checks.
     */
    private void init(Context context) {
        imageLoader = ImageLoaderManager.get(1, getContext());
        if (placeholderDrawable == null) {
            placeholderDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.drawable.common_photo_bg));
        }
        for (int i = 0; i < MAX_PHOTOS; i++) {
            cellDrawables[i] = placeholderDrawable;
            cellRects[i] = new Rect();
        }
    }

    /**
     * Takes at most the first nine URLs and sets the height by rows: one photo gets the three-cell
     * square, two or three get one row, four to six get two rows plus a gap, and seven to nine get
     * three rows plus two gaps, each plus topOffset and footerPadding. A null or empty list leaves
     * an empty array, so onDraw hides the view.
     */
    private void setUrls(ArrayList<String> urls) {
        if (urls != null && urls.size() != 0) {
            setVisibility(VISIBLE);
            int photoNum = MAX_PHOTOS;
            if (urls.size() <= MAX_PHOTOS) {
                photoNum = urls.size();
            }
            if (photoNum == 1) {
                setLayoutParams(new LinearLayout.LayoutParams(screenWidth, topOffset + cellSize * 3 + gap * 2
                        + footerPadding));
            } else if (photoNum <= 3) {
                setLayoutParams(new LinearLayout.LayoutParams(screenWidth, topOffset + cellSize
                        + footerPadding));
            } else if (photoNum <= 6) {
                setLayoutParams(new LinearLayout.LayoutParams(screenWidth, topOffset + cellSize * 2 + gap
                        + footerPadding));
            } else {
                setLayoutParams(new LinearLayout.LayoutParams(screenWidth, topOffset + cellSize * 3 + gap * 2
                        + footerPadding));
            }
            // The array and rectangles are rebuilt only when the count changes; with the same
            // count the earlier layout is reused.
            if (mUrls == null || mUrls.length != photoNum) {
                mUrls = new String[photoNum];
                updateCellRects();
            }
            for (int i = 0; i < mUrls.length; i++) {
                mUrls[i] = urls.get(i);
                String url = mUrls[i];
                ImageLoader$HttpImageRequest request = new ImageLoader$HttpImageRequest(url, true);
                if (mUrls.length == 1) {
                    request.setSize(cellSize * 3, cellSize * 3);
                } else {
                    request.setSize(cellSize, cellSize);
                }
                Bitmap bmp = imageLoader.getMemoryCache(request);
                if (bmp != null) {
                    // Cells are square, so cropping to cellSize on each side gives the right
                    // aspect ratio even before the first measure.
                    Bitmap targetBmp = cropBitmap(bmp, cellSize, cellSize);
                    cellDrawables[i] = new BitmapDrawable(getContext().getResources(), targetBmp);
                } else {
                    // Resets the cell so a reused view does not keep showing the previous
                    // message's bitmap while this one loads.
                    cellDrawables[i] = placeholderDrawable;
                    final int index = i;
                    imageLoader.get(request, new ImageLoader$TagResponse(url) {

                        @Override
                        protected void handleBitmap(Bitmap bmp, Object tag) {
                            String loadedUrl = (String) tag;
                            if (mUrls != null && mUrls.length > index && loadedUrl.equals(mUrls[index])) {
                                Bitmap targetBmp = cropBitmap(bmp, cellRects[index].right - cellRects[index].left, cellRects[index].bottom - cellRects[index].top);
                                cellDrawables[index] = new BitmapDrawable(getContext().getResources(), targetBmp);
                                if (isShown()) {
                                    postInvalidate();
                                }
                            }
                        }

                        @Override
                        public void failed() {

                        }
                    });
                }
                postInvalidate();
            }
        } else {
            mUrls = new String[]{};
            updateCellRects();
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mUrls == null || mUrls.length <= 0 || cellRects == null) {
            setVisibility(GONE);
            return;
        }
        // Only the first mUrls.length cells are drawn; later entries may still hold an earlier
        // message's values.
        for (int i = 0; i < mUrls.length; i++) {
            cellDrawables[i].setBounds(cellRects[i]);
            cellDrawables[i].draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        updateCellRects();
    }

    public void setMessage(MessageHistory message) {
        // A negative shared width skips the whole bind, and the view keeps what it showed before.
        if (screenWidth < 0) {
            return;
        }
        // Must run before setUrls, because the layout height and request sizes there come from
        // cellSize.
        computeCellSize(screenWidth);
        setUrls(ReflectionUtils.toStringList(message.data4));
    }

}
