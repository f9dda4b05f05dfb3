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

/**
 * Puts a placeholder span into the text, loads the tagged image, and swaps in a bitmap span on the
 * view's UI thread.
 */
public class BaseImageSpanLoaderForRenren extends NetImageSpanLoader
{
  /**
   * If set and non-empty, slot 0 receives the loaded span.
   */
  public ImageSpan[] spans;
  boolean useDefaultSize = true;
  int width = 0;
  int height = 0;
  public int verticalAlignment = 1;
  private int placeholderResId = 0;

  private BaseImageSpanLoaderForRenren(String paramString, TextView paramTextView)
  {
    super(paramString, paramTextView);
  }

  public BaseImageSpanLoaderForRenren(String paramString, TextView paramTextView, int paramInt)
  {
    super(paramString, paramTextView);
    this.placeholderResId = paramInt;
  }

  /**
   * Both int arguments are ignored. Alignment is always 1 and the placeholder is always a fixed
   * resource.
   */
  public BaseImageSpanLoaderForRenren(String paramString, TextView paramTextView, int paramInt1, int paramInt2)
  {
    super(paramString, paramTextView);
    this.verticalAlignment = 1;
    this.placeholderResId = 2131233217;
  }

  private void setSpans(ImageSpan[] paramArrayOfImageSpan)
  {
    this.spans = paramArrayOfImageSpan;
  }

  private void setVerticalAlignment(int paramInt)
  {
    this.verticalAlignment = paramInt;
  }

  private void setPlaceholderResId(int paramInt)
  {
    this.placeholderResId = paramInt;
  }

  // Uses a fixed 19x15 size whatever the arguments are.
  public final void setSize(int paramInt1, int paramInt2)
  {
    this.width = 19;
    this.height = 15;
    this.useDefaultSize = false;
  }

  @Override
  public final ReplaceImageSpan createImageSpan()
  {
    // Three cases: a scaled placeholder when a custom size is set, the resource at its own size
    // otherwise, and an invisible 1x1 drawable when no resource id is set.
    if (this.placeholderResId > 0)
    {
      if ((!this.useDefaultSize) && (this.height > 0) && (this.width > 0))
      {
        // The cast requires the placeholder resource to load as a BitmapDrawable. Any other
        // drawable type throws ClassCastException.
        BitmapDrawable localBitmapDrawable = NetImageSizeControlUtils.scaleDrawable((BitmapDrawable)ContextCompat.getDrawable(this.textView.getContext(), this.placeholderResId), this.width, this.height);
        return new ReplaceImageSpan(localBitmapDrawable, this.verticalAlignment).setTag(this.tag);
      }
      return new ReplaceImageSpan(this.textView.getContext(), this.placeholderResId).setTag(this.tag);
    }
    ColorDrawable localColorDrawable = new ColorDrawable(0);
    // A drawable-based span draws within the drawable's bounds, so the invisible placeholder is
    // given a 1x1 box.
    localColorDrawable.setBounds(0, 0, 1, 1);
    return new ReplaceImageSpan(localColorDrawable, this.verticalAlignment).setTag(this.tag);
  }

  @Override
  public final void loadImage2(final String paramString)
  {
    // A new view is created only to drive the image loader. The result goes into a span, not into
    // this view.
    new AutoAttachRecyclingImageView(this.textView.getContext()).loadImage(paramString, LoadOptions.defaultOption(), new ImageLoadingListener()
    {
      @Override
      public void onLoadingCancelled(String paramAnonymousString, RecyclingImageView paramAnonymousRecyclingImageView, LoadOptions paramAnonymousLoadOptions)
      {
      }

      @Override
      public void onLoadingComplete(final String paramAnonymousString, RecyclingImageView paramAnonymousRecyclingImageView, LoadOptions paramAnonymousLoadOptions, final Drawable paramAnonymousDrawable, boolean paramAnonymousBoolean)
      {
        // Posted so that the text is changed on the TextView's UI thread, whichever thread calls
        // onLoadingComplete.
        BaseImageSpanLoaderForRenren.this.textView.post(new Runnable()
        {
          @Override
          public void run()
          {
            BitmapDrawable localBitmapDrawable;
            // A GIF is wrapped as a still BitmapDrawable. Any other non-bitmap drawable is
            // dropped, and the placeholder stays.
            if ((paramAnonymousDrawable instanceof GifDrawable))
            {
              localBitmapDrawable = new BitmapDrawable(((GifDrawable)paramAnonymousDrawable).seekToFrameAndGet(0));
            }
            else
            {
              if (!(paramAnonymousDrawable instanceof BitmapDrawable))
                return;
              localBitmapDrawable = (BitmapDrawable)paramAnonymousDrawable;
            }
            Bitmap localBitmap;
            // Same size rule as the placeholder: the custom width and height when set, otherwise
            // createHalfSizeBitmap.
            if ((!BaseImageSpanLoaderForRenren.this.useDefaultSize) && (BaseImageSpanLoaderForRenren.this.height > 0) && (BaseImageSpanLoaderForRenren.this.width > 0))
              localBitmap = NetImageSizeControlUtils.createScaledBitmap(localBitmapDrawable, BaseImageSpanLoaderForRenren.this.width, BaseImageSpanLoaderForRenren.this.height);
            else
              localBitmap = NetImageSizeControlUtils.createHalfSizeBitmap(localBitmapDrawable);
            // A null bitmap leaves the placeholder in place.
            if (localBitmap == null)
              return;
            VerticalImageSpan localVerticalImageSpan = new VerticalImageSpan(BaseImageSpanLoaderForRenren.this.textView.getContext(), localBitmap, BaseImageSpanLoaderForRenren.this.verticalAlignment);
            if ((BaseImageSpanLoaderForRenren.this.spans != null) && (BaseImageSpanLoaderForRenren.this.spans.length > 0))
              BaseImageSpanLoaderForRenren.this.spans[0] = localVerticalImageSpan;
            // Uses the tag reported by the loader. It must equal the placeholder's tag, or nothing
            // is swapped.
            BaseImageSpanLoaderForRenren.this.applySpan(paramAnonymousString, localVerticalImageSpan);
          }
        });
      }

      // On failure or cancellation nothing changes, and the placeholder remains.
      @Override
      public void onLoadingFailed(String paramAnonymousString, RecyclingImageView paramAnonymousRecyclingImageView, LoadOptions paramAnonymousLoadOptions, FailReason paramAnonymousFailReason)
      {
      }

      @Override
      public void onLoadingProgress(int paramAnonymousInt1, int paramAnonymousInt2)
      {
      }

      @Override
      public void onLoadingStarted(String paramAnonymousString, RecyclingImageView paramAnonymousRecyclingImageView, LoadOptions paramAnonymousLoadOptions)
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
