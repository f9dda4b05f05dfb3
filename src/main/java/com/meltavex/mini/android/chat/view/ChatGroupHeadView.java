/*
 * Shows a square group avatar built from one to four head bitmaps. The View tag holds the expected
 * head count. setUrls, setDefaultBitmap and setImageResource store an Integer there, clear the
 * bitmap list and refill it, either at once or as image loads finish. onDraw reads the tag back,
 * pads missing heads with a default icon and hands the list to ChatGroupBitmaps.drawGroupHeads. A
 * generation counter and the list of pending futures keep load results tied to the latest setUrls.
 */
package com.meltavex.mini.android.chat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.img.DefaultIconUtils;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import pl.droidsonroids.gif.GifDrawable;

import java.util.ArrayList;
import java.util.concurrent.Future;

public class ChatGroupHeadView extends View {
    /**
     * Its order decides which layout slot each head takes.
     */
    protected ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private ArrayList<Future<?>> futures = new ArrayList<Future<?>>();
    /**
     * Incremented by each setUrls. A load callback acts only while the value it captured still
     * matches.
     */
    private int loadGeneration;

    /**
     * Both sides hold the shorter of the sizes given to onSizeChanged. They stay zero until the
     * first layout, which suppresses drawing.
     */
    private int viewWidth;
    private int viewHeight;

    public ChatGroupHeadView(Context context) {
        super(context);
    }

    public ChatGroupHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatGroupHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns false for a null or empty new list, and true when there is no old list, it is empty,
     * or the sizes differ. Otherwise it counts every (new, old) pair that is the same String
     * object, and reports no change only when that total equals the list size.
     */
    private boolean hasChangedUrls(ArrayList<String> new_urls) {
        if (new_urls == null) {
            return false;
        }

        if (new_urls.size() == 0) {
            return false;
        }

        if (getTag() == null) {
            return true;
        }

        @SuppressWarnings("unchecked")
        ArrayList<String> old_urls = (ArrayList<String>) getTag();

        if (old_urls == null) {
            return true;
        }

        if (old_urls.size() == 0) {
            return true;
        }

        if (new_urls.size() != old_urls.size()) {
            return true;
        } else {
            int same = 0;
            for (int i = 0; i < new_urls.size(); i++) {
                for (int j = 0; j < old_urls.size(); j++) {
                    if (new_urls.get(i) == old_urls.get(j)) {
                        same++;
                    }
                }
            }
            if (same == new_urls.size()) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int tagInt = 0;
        if (getTag() != null) {
            // Tags set by this class are Integers, so String.valueOf followed by parseInt recovers
            // the count. A non-numeric tag makes parseInt throw NumberFormatException.
            tagInt = Integer.parseInt(String.valueOf(getTag()));
        }

        // Draws only when 1 to 4 heads are expected and no more bitmaps than that have arrived.
        // For example, tag 3 with 2 loaded passes and the third slot is padded, while tag 5 draws
        // nothing.
        if (viewWidth > 0 && viewHeight > 0 && bitmaps != null
                && bitmaps.size() > 0 && bitmaps.size() < 5 && tagInt > 0
                && tagInt < 5 && bitmaps.size() <= tagInt) {

            // 数量不足时用默认头像补齐
            ArrayList<Bitmap> drawBitmaps = bitmaps;
            if (bitmaps.size() != tagInt) {
                Bitmap defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
                if (defaultBitmap != null) {
                    // A copy keeps the padding out of the shared list that later loads append to.
                    // If the default icon is null, the short list is drawn as is, still laid out
                    // for tagInt heads.
                    drawBitmaps = new ArrayList<Bitmap>(bitmaps);
                    int missing = tagInt - bitmaps.size();
                    for (int i = 0; i < missing; i++) {
                        drawBitmaps.add(defaultBitmap);
                    }
                }
            }
            ChatGroupBitmaps.drawGroupHeads(canvas, viewWidth, drawBitmaps, 0.16f,
                    tagInt);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller measured side wins, so the view is always square.
        int min = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
        this.setMeasuredDimension(min, min);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        viewWidth = viewHeight = Math.min(w, h);
    }

    public void setDefaultBitmap() {
        Bitmap defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
        if (defaultBitmap != null) {
            if (bitmaps != null) {
                bitmaps.clear();
            }
            // A tag of 1 makes onDraw expect exactly one head.
            setTag(1);
            bitmaps.add(defaultBitmap);
            invalidate();
        }
    }

    public void setImageResource(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // Only a BitmapDrawable is accepted; any other drawable type fails this cast.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmaps != null) {
            bitmaps.clear();
        }
        setTag(1);
        bitmaps.add(bitmap);
        invalidate();
    }

    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(url);
        setUrls(urls);
    }

    public void setUrls(ArrayList<String> urls) {
        if (urls == null) {
            return;
        }
        if (urls.size() == 0) {
            return;
        }
        // setUrls的主要思想是可以获取多个url
        setTag(urls.size());
        // Captured by this call's listeners, so results from any earlier call are dropped once
        // this value moves on.
        final int generation = ++loadGeneration;
        if (bitmaps != null) {
            bitmaps.clear();
        }
        if (futures != null) {
            // Loads still queued for the previous urls are cancelled before the references are dropped.
            for (Future<?> f : futures) {
                if (f != null) {
                    // cancel(false) does not interrupt a load that is already running, so its
                    // callback may still arrive and is then filtered by the generation check.
                    f.cancel(false);
                }
            }
            futures.clear();
        }
        for (int i = 0; i < urls.size(); i++) {
            final String url = urls.get(i);
            // men_head.gif 直接使用默认头像
            if (!TextUtils.isEmpty(url) && url.endsWith("men_head.gif")) {
                Bitmap b = DefaultIconUtils.getDefaultIconSecond();
                if (b != null) {
                    // Added during this loop, so these heads take slots ahead of any load that
                    // completes after setUrls returns.
                    bitmaps.add(b);
                    invalidate();
                }
            } else {
                // 异步加载组内头像
                Future<?> future = RecyclingImageLoader.displayImage(null,
                        urls.get(i), null,
                        new BaseImageLoadingListener() {

                            // Set in the instance initializer, these fields pin the view and this
                            // iteration's url for the callback.
                            private ChatGroupHeadView headView;

                            private String expectedUrl;

                            {
                                headView = ChatGroupHeadView.this;
                                expectedUrl = url;
                            }

                            @Override
                            public void onLoadingComplete(String imageUri,
                                    RecyclingImageView view,
                                    LoadOptions loadOptions, Drawable drawable,
                                    boolean loadedFromCache) {
                                // Callbacks for any other uri, or from an earlier setUrls, are ignored.
                                if (generation == headView.loadGeneration && imageUri != null
                                        && imageUri.equals(expectedUrl)) {
                                    Bitmap bitmap = null;
                                    if (drawable instanceof GifDrawable) {
                                        GifDrawable gifDrawable = (GifDrawable) drawable;
                                        // For a GIF, only frame 0 is taken as a still bitmap.
                                        bitmap = gifDrawable.seekToFrameAndGet(0);
                                    } else {
                                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    }
                                    // Appended in completion order, so with several urls the slot
                                    // order can differ from the url order.
                                    headView.bitmaps.add(bitmap);
                                    headView.invalidate();
                                }
                            }
                        });
                // Kept so that the next setUrls can cancel it.
                futures.add(future);
            }
        }
    }
}
