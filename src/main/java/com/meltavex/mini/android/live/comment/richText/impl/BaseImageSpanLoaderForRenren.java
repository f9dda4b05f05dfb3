/*
 * Concrete loader that inserts a placeholder span, downloads an image using the tag as its URL,
 * and swaps in a span built from the result. createImageSpan chooses one of three placeholders: a
 * scaled resource drawable, the resource at its own size, or a transparent 1x1 drawable when no
 * resource is set. loadImage2 drives an off-screen recycling image view. On completion it posts to
 * the TextView's queue to convert the result to a bitmap, size it and apply it. Both paths read
 * the same size fields, and setSize switches them from the defaults to fixed dimensions.
 */
package com.meltavex.mini.android.live.comment.richText.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.comment.richText.NetImageSpanLoader;
import com.meltavex.mini.android.live.comment.richText.ReplaceImageSpan;
import com.meltavex.mini.android.live.util.NetImageSizeControlUtils;
import com.meltavex.mini.android.utils.VerticalImageSpan;

import pl.droidsonroids.gif.GifDrawable;

public class BaseImageSpanLoaderForRenren extends NetImageSpanLoader
{
  /**
   * When non-null and non-empty, its first slot receives the loaded span so the caller can read it
   * back.
   */
  public ImageSpan[] spans;
  /**
   * While true, placeholders use the resource's own size and loaded images go through
   * createHalfSizeBitmap.
   */
  boolean useDefaultSize = true;
  int width = 0;
  int height = 0;
  /**
   * Applied to the scaled and empty placeholders and to the loaded span. The unscaled resource
   * placeholder uses ReplaceImageSpan's fixed alignment instead.
   */
  public int verticalAlignment = 1;
  /**
   * Zero or less means there is no placeholder resource, which gives the transparent 1x1
   * placeholder.
   */
  private int placeholderResId = 0;

  private BaseImageSpanLoaderForRenren(String tag, TextView textView)
  {
    super(tag, textView);
  }

  public BaseImageSpanLoaderForRenren(String tag, TextView textView, int placeholderResId)
  {
    super(tag, textView);
    this.placeholderResId = placeholderResId;
  }

  public BaseImageSpanLoaderForRenren(String tag, TextView textView, int alignment, int resId)
  {
    super(tag, textView);
    this.verticalAlignment = 1;
    this.placeholderResId = 2131233217;
  }

  private void setSpans(ImageSpan[] spans)
  {
    this.spans = spans;
  }

  private void setVerticalAlignment(int alignment)
  {
    this.verticalAlignment = alignment;
  }

  private void setPlaceholderResId(int resId)
  {
    this.placeholderResId = resId;
  }

  // Uses a fixed 19x15 size whatever the arguments are.
  public final void setSize(int width, int height)
  {
    this.width = 19;
    this.height = 15;
    this.useDefaultSize = false;
  }

  @Override
  public final ReplaceImageSpan createImageSpan()
  {
    if (this.placeholderResId > 0)
    {
      // Scaling needs setSize to have been called and both dimensions to be positive.
      if ((!this.useDefaultSize) && (this.height > 0) && (this.width > 0))
      {
        // The cast expects the resource to yield a BitmapDrawable. It is scaled to width by
        // height, for example 19 by 15 after setSize.
        BitmapDrawable placeholder = NetImageSizeControlUtils.scaleDrawable((BitmapDrawable)ContextCompat.getDrawable(this.textView.getContext(), this.placeholderResId), this.width, this.height);
        return new ReplaceImageSpan(placeholder, this.verticalAlignment).setTag(this.tag);
      }
      return new ReplaceImageSpan(this.textView.getContext(), this.placeholderResId).setTag(this.tag);
    }
    ColorDrawable emptyDrawable = new ColorDrawable(0);
    // The 1x1 bounds give the span a size, so its character still lays out while showing nothing.
    emptyDrawable.setBounds(0, 0, 1, 1);
    return new ReplaceImageSpan(emptyDrawable, this.verticalAlignment).setTag(this.tag);
  }

  @Override
  public final void loadImage2(final String url)
  {
    // A new view is created on each call only to drive the loader. The result arrives through the
    // listener, not through the view.
    new AutoAttachRecyclingImageView(this.textView.getContext()).loadImage(url, LoadOptions.defaultOption(), new ImageLoadingListener()
    {
      @Override
      public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions loadOptions)
      {
      }

      @Override
      public void onLoadingComplete(final String uri, RecyclingImageView view, LoadOptions loadOptions, final Drawable loadedDrawable, boolean needAnimation)
      {
        // Posting to the TextView's message queue keeps the span swap and setText on the view's
        // own thread.
        BaseImageSpanLoaderForRenren.this.textView.post(new Runnable()
        {
          @Override
          public void run()
          {
            BitmapDrawable bitmapDrawable;
            if ((loadedDrawable instanceof GifDrawable))
            {
              // For a GIF only the first frame is used, as a static bitmap.
              bitmapDrawable = new BitmapDrawable(((GifDrawable)loadedDrawable).seekToFrameAndGet(0));
            }
            else
            {
              // Any other drawable type is dropped and the placeholder stays.
              if (!(loadedDrawable instanceof BitmapDrawable))
                return;
              bitmapDrawable = (BitmapDrawable)loadedDrawable;
            }
            Bitmap bitmap;
            if ((!BaseImageSpanLoaderForRenren.this.useDefaultSize) && (BaseImageSpanLoaderForRenren.this.height > 0) && (BaseImageSpanLoaderForRenren.this.width > 0))
              bitmap = NetImageSizeControlUtils.createScaledBitmap(bitmapDrawable, BaseImageSpanLoaderForRenren.this.width, BaseImageSpanLoaderForRenren.this.height);
            else
              bitmap = NetImageSizeControlUtils.createHalfSizeBitmap(bitmapDrawable);
            // A null bitmap also leaves the placeholder in place.
            if (bitmap == null)
              return;
            VerticalImageSpan loadedSpan = new VerticalImageSpan(BaseImageSpanLoaderForRenren.this.textView.getContext(), bitmap, BaseImageSpanLoaderForRenren.this.verticalAlignment);
            if ((BaseImageSpanLoaderForRenren.this.spans != null) && (BaseImageSpanLoaderForRenren.this.spans.length > 0))
              BaseImageSpanLoaderForRenren.this.spans[0] = loadedSpan;
            // The loader's reported uri is used as the tag, so the swap happens only if it equals
            // the tag the placeholder was created with.
            BaseImageSpanLoaderForRenren.this.applySpan(uri, loadedSpan);
          }
        });
      }

      // Failure and cancellation leave the placeholder as it is.
      @Override
      public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions loadOptions, FailReason failReason)
      {
      }

      @Override
      public void onLoadingProgress(int current, int total)
      {
      }

      @Override
      public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions loadOptions)
      {
      }

      @Override
      public boolean onNeedProgress()
      {
        return false;
      }
    });
  }
}
