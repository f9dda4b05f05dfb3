/*
 * Decodes local image files into bitmaps, optionally cropping a top region or a centered square,
 * and fronts a shared drawable cache keyed by string. The public loaders first ask the singleton's
 * cache, then decode. A bounds-only pass reads the dimensions, sample sizes are derived from the
 * requested size string, and the real decode runs in a retry loop. On API 19 and later with no
 * crop, each attempt tries to recycle a mutable bitmap from RecyclingImageLoader.cachedBitmaps
 * through inBitmap, removing the chosen entry from that shared set while holding its lock. Decode
 * failures surface as the last caught Throwable or an ImageLoadException, which the public loaders
 * turn into null.
 */
package com.meltavex.mini.android.view.apng;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$ImageLoadException;
import com.meltavex.mini.android.img.recycling.drawable.RecyclingBitmapDrawable;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Iterator;

public class ApngImageLoader
{
  private static final int MAX_SIZE_DIFF = 100000;
  private String TAG;

  private ApngImageLoader()
  {
  }

  /**
   * Lets the holder class in this package construct the singleton; the byte argument is ignored
   * and only separates this from the private no-argument constructor.
   */
  ApngImageLoader(byte dummy)
  {
    this();
  }

  private static boolean isKitKatOrLater()
  {
    return Methods.isSdkAtLeast(19);
  }

  /**
   * Scans the shared cachedBitmaps set, dropping cleared or immutable entries as it goes. An exact
   * match on sampled width, height and config is removed and returned at once. Otherwise the
   * candidate whose allocation exceeds the needed byte count m by the least, and by under 100000
   * bytes, is reconfigured to the target size. Example: m of 40000 with candidates of 45000 and
   * 120000 bytes gives surpluses of 5000 and 80000, so the 45000-byte bitmap wins.
   */
  @TargetApi(19)
  private static Bitmap findReusableBitmapInSet(BitmapFactory.Options options, HashSet<SoftReference<Bitmap>> reusableBitmaps)
  {
    Iterator<SoftReference<Bitmap>> iterator = RecyclingImageLoader.cachedBitmaps.iterator();
    // Target size after subsampling, by integer division: a 1000 by 800 source at inSampleSize 4
    // gives 250 by 200.
    int i = options.outWidth / options.inSampleSize;
    int j = options.outHeight / options.inSampleSize;
    Bitmap.Config config = options.inPreferredConfig;
    int m = ImageUtil.getBitmapByteCount(i, j, config);
    SoftReference<Bitmap> bestReference = null;
    // Smallest acceptable surplus so far; starting at Integer.MAX_VALUE lets the first fitting
    // candidate be taken.
    int n = 2147483647;
    Bitmap bestBitmap = null;
    while (iterator.hasNext())
    {
      SoftReference<Bitmap> reference = iterator.next();
      Bitmap candidate = reference.get();
      if ((candidate == null) || (!candidate.isMutable()))
      {
        iterator.remove();
        continue;
      }
      if (canUseForInBitmap(candidate, options))
      {
        iterator.remove();
        bestBitmap = candidate;
        break;
      }
      int i1;
      try
      {
        // getAllocationByteCount only exists from API 19; without it the whole search returns
        // null, though entries already pruned stay removed.
        i1 = candidate.getAllocationByteCount();
      }
      catch (NoSuchMethodError e)
      {
        e.printStackTrace();
        return null;
      }
      // Remember the smallest bitmap that is large enough to be reconfigured
      int i2 = i1 - m;
      if ((i2 >= 0) && (i2 < 100000) && (i2 < n))
      {
        bestReference = reference;
        n = i2;
      }
    }
    if ((bestBitmap == null) && (bestReference != null))
    {
      try
      {
        bestBitmap = bestReference.get();
        // Reconfigure resizes the reused bitmap in place; if anything here throws, including a
        // reference cleared since the scan, null is returned and the decoder allocates a fresh
        // bitmap.
        bestBitmap.reconfigure(i, j, config);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        bestBitmap = null;
      }
      // The chosen entry leaves the set whether or not reconfiguration succeeded, so it is not
      // offered again.
      reusableBitmaps.remove(bestReference);
    }
    return bestBitmap;
  }

  /**
   * Returns the cached bitmap for key if present, else decodes uri with cropping per loadOptions.
   * Any Throwable, including an OutOfMemoryError left after all retries, is logged and yields
   * null, as does createMemory being false.
   */
  public static Bitmap loadCroppedBitmap(String key, String uri, LoadOptions loadOptions)
  {
    Bitmap bitmap = ApngImageLoader$SingletonCreator.INSTANCE.getCachedBitmap(key);
    if (bitmap != null)
      return bitmap;
    try
    {
      return decodeCroppedFile(uri, loadOptions);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Drops a rejected reuse target; true tells the retry loop another attempt is worthwhile, false
   * that the failure did not involve inBitmap.
   */
  @TargetApi(11)
  private static boolean clearInBitmap(BitmapFactory.Options options)
  {
    if (options.inBitmap != null)
    {
      options.inBitmap = null;
      return true;
    }
    return false;
  }

  public static ApngImageLoader getInstance()
  {
    return ApngImageLoader$SingletonCreator.INSTANCE;
  }

  /**
   * Same cache-then-decode flow as loadCroppedBitmap but never crops; failures yield null.
   */
  private static Bitmap loadBitmap(String key, String uri, LoadOptions loadOptions)
  {
    Bitmap bitmap = ApngImageLoader$SingletonCreator.INSTANCE.getCachedBitmap(key);
    if (bitmap != null)
      return bitmap;
    try
    {
      return decodeFile(uri, loadOptions);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * inBitmap needs mutable output, so mutability is requested unless inPurgeable is set. A
   * matching cached bitmap then becomes the decode target; when none is found, any inBitmap
   * already set is kept.
   */
  @TargetApi(11)
  private static void applyReusableBitmap(BitmapFactory.Options options)
  {
    if (!options.inPurgeable)
      options.inMutable = true;
    Bitmap bitmap = getBitmapFromReusableSet(options);
    if (bitmap != null)
      options.inBitmap = bitmap;
  }

  /**
   * Exact-fit test: the candidate must equal the sampled dimensions and the preferred config.
   */
  private static boolean canUseForInBitmap(Bitmap bitmap, BitmapFactory.Options options)
  {
    int i = options.outWidth / options.inSampleSize;
    int j = options.outHeight / options.inSampleSize;
    return (bitmap.getWidth() == i) && (bitmap.getHeight() == j) && (bitmap.getConfig() == options.inPreferredConfig);
  }

  /**
   * Exact-fit-only scan of the shared set that removes dead or immutable references and the match
   * it returns.
   */
  private static Bitmap findReusableBitmapInCache(BitmapFactory.Options options)
  {
    Iterator<SoftReference<Bitmap>> iterator = RecyclingImageLoader.cachedBitmaps.iterator();
    while (iterator.hasNext())
    {
      Bitmap bitmap = iterator.next().get();
      if ((bitmap == null) || (!bitmap.isMutable()))
      {
        iterator.remove();
      }
      else if (canUseForInBitmap(bitmap, options))
      {
        iterator.remove();
        return bitmap;
      }
    }
    return null;
  }

  /**
   * Decodes the path behind a file-scheme uri at a sample size derived from
   * loadOptions.sizeString. An empty path raises an exception, and createMemory false returns null
   * before the file is read.
   */
  private static Bitmap decodeFile(String uri, LoadOptions loadOptions) throws Throwable
  {
    new StringBuilder("decodeFileToDrawable(), uri:").append(uri);
    String str = RecyclingUtils$Scheme.FILE.crop(uri);
    if (TextUtils.isEmpty(str))
      throw new Exception("unknown");
    if (!loadOptions.createMemory)
      return null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Bounds-only pass fills outWidth and outHeight without allocating pixels; both sample sizes
    // are computed from them.
    options.inJustDecodeBounds = true;
    File file = new File(str);
    BitmapFactory.decodeFile(str, options);
    int k = ImageLoaderUtils.computeSampleSize(options.outWidth, options.outHeight, loadOptions.sizeString);
    int m = ImageLoaderUtils.computeSafeSampleSize(options.outWidth, options.outHeight, loadOptions.sizeString);
    boolean bool = isKitKatOrLater();
    // The options object is replaced here, so inSampleSize must be assigned after this call.
    options = ImageUtil.createDecodeOptions(options, bool);
    options.inSampleSize = k;
    // High-quality loads keep the normal size k; others use the safe size m, and k then tracks the
    // size in use so OOM doubling starts from it.
    if (!loadOptions.isHighQuality())
    {
      options.inSampleSize = m;
      k = m;
    }
    Bitmap bitmap = null;
    Throwable failure = null;
    FileInputStream fileInputStream = null;
    try
    {
      fileInputStream = new FileInputStream(str);
      int j = 0;
      // Retry with a larger sample size on OOM, or without inBitmap on a mismatch
      while (j <= 3)
      {
        // The counter is checked before it is incremented, so at most four attempts run; OOM at
        // sample sizes 2, 4, 8 and 16 ends the loop with the last error.
        j++;
        if (bool)
          applyReusableBitmap(options);
        try
        {
          bitmap = BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null, options);
          // A null result without an exception deletes the source file, ignoring the deletion's
          // outcome.
          if (bitmap == null)
          {
            try
            {
              file.delete();
            }
            catch (Exception e)
            {
            }
          }
        }
        catch (OutOfMemoryError e)
        {
          // The error is kept for rethrowing if every attempt fails, and doubling the sample size
          // halves both output dimensions.
          failure = e;
          k *= 2;
          options.inSampleSize = k;
          continue;
        }
        catch (IllegalArgumentException e)
        {
          failure = e;
          e.printStackTrace();
          // After clearing, applyReusableBitmap runs again at the top of the loop and may attach a
          // different candidate, since the rejected one already left the set.
          if (clearInBitmap(options))
            continue;
          break;
        }
        catch (Exception e)
        {
          failure = e;
          new StringBuilder("decodeFileToDrawable - ").append(e);
          break;
        }
        break;
      }
    }
    catch (FileNotFoundException e)
    {
      failure = e;
      e.printStackTrace();
    }
    finally
    {
      if (fileInputStream != null)
        try
        {
          fileInputStream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
    }
    // A bitmap wins; otherwise the last recorded failure is rethrown; with neither, as when an
    // attempt returned null without throwing, an ImageLoadException is thrown.
    if (bitmap != null)
      return bitmap;
    if (failure != null)
      throw failure;
    throw new RecyclingUtils$ImageLoadException(null, 0);
  }

  /**
   * Works like decodeFile, but on API 10 and later can decode only a region: CROP_HEAD keeps the
   * top part matching the requested aspect ratio and CROP_MIDDLE keeps a centered square. A crop
   * that would cover the whole image becomes CROP_NOTHING, region failures fall back to a full
   * decode, and bitmap reuse applies only while no crop is in effect.
   */
  private static Bitmap decodeCroppedFile(String uri, LoadOptions loadOptions) throws Throwable
  {
    new StringBuilder("decodeFileToDrawable(), uri:").append(uri);
    String str = RecyclingUtils$Scheme.FILE.crop(uri);
    if (TextUtils.isEmpty(str))
      throw new Exception("unknown");
    if (!loadOptions.createMemory)
      return null;
    ImageLoaderUtils.CropType cropType = loadOptions.cropType;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    File file = new File(str);
    BitmapFactory.decodeFile(str, options);
    int j = options.outHeight;
    int k = options.outWidth;
    int m = ImageLoaderUtils.computeSampleSize(options.outWidth, options.outHeight, loadOptions.sizeString);
    int n = ImageLoaderUtils.computeSafeSampleSize(options.outWidth, options.outHeight, loadOptions.sizeString);
    boolean bool = isKitKatOrLater();
    options = ImageUtil.createDecodeOptions(options, bool);
    options.inSampleSize = m;
    // A non-positive parsed width or height falls back to the source dimension.
    int i2 = ImageLoaderUtils.parseWidth(loadOptions.sizeString);
    int i3 = ImageLoaderUtils.parseHeight(loadOptions.sizeString);
    if (i2 <= 0)
      i2 = k;
    if (i3 <= 0)
      i3 = j;
    // Defaults to the whole image; region coordinates are in source pixels, while inSampleSize
    // scales the output.
    Rect rect = new Rect(0, 0, k, j);
    if ((cropType != ImageLoaderUtils.CropType.CROP_NOTHING) && (Methods.isSdkAtLeast(10)))
    {
      if (cropType == ImageLoaderUtils.CropType.CROP_HEAD)
      {
        // Height giving the requested aspect ratio at full source width: a 100x50 request on a
        // 400x600 source gives 50*400/100 = 200, so the top 400x200 is decoded; a result reaching
        // the full height cuts nothing.
        int i4 = i3 * k / i2;
        if (i4 < j)
          rect = new Rect(0, 0, k, i4);
        else
          cropType = ImageLoaderUtils.CropType.CROP_NOTHING;
      }
      else if (cropType == ImageLoaderUtils.CropType.CROP_MIDDLE)
      {
        // Centered square of side min(width, height): a 400x600 source gives side 400 and offsets
        // 0 and 100, so rect (0,100,400,500); a square source has no offset and is not cropped.
        int i6 = Math.min(k, j);
        int i7 = (k - i6) / 2;
        int i8 = (j - i6) / 2;
        if ((i7 > 0) || (i8 > 0))
          rect = new Rect(i7, i8, i7 + i6, i6 + i8);
        else
          cropType = ImageLoaderUtils.CropType.CROP_NOTHING;
      }
    }
    else if (!loadOptions.isHighQuality())
    {
      options.inSampleSize = n;
      m = n;
    }
    Bitmap bitmap = null;
    Throwable failure = null;
    FileInputStream fileInputStream = null;
    try
    {
      fileInputStream = new FileInputStream(str);
      int i5 = 0;
      // Retry with a larger sample size on OOM, or without inBitmap on a mismatch
      while (i5 <= 3)
      {
        i5++;
        // An earlier failed region decode may have switched cropType to CROP_NOTHING, after which
        // later attempts also use reuse and a full decode.
        if ((bool) && (cropType == ImageLoaderUtils.CropType.CROP_NOTHING))
          applyReusableBitmap(options);
        try
        {
          if ((cropType == ImageLoaderUtils.CropType.CROP_NOTHING) || (!Methods.isSdkAtLeast(10)))
          {
            bitmap = BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null, options);
          }
          else
          {
            try
            {
              // The region decoder is opened from the path on each attempt and recycled right
              // after decoding, even if decodeRegion throws.
              BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(str, true);
              try
              {
                bitmap = regionDecoder.decodeRegion(rect, options);
              }
              finally
              {
                regionDecoder.recycle();
              }
              // A null region result becomes an IOException so it takes the same full-decode
              // fallback as a failure to open the decoder.
              if (bitmap == null)
                throw new IOException("decodeRegion failed, return null");
            }
            catch (IOException e)
            {
              // Region decoding failed, decode the whole image instead
              e.printStackTrace();
              cropType = ImageLoaderUtils.CropType.CROP_NOTHING;
              // The whole image is decoded, so a sample size below the safe one is raised to it; m
              // of 1 with n of 2 decodes at 2.
              if (m < n)
              {
                options.inSampleSize = n;
                m = n;
              }
              bitmap = BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null, options);
            }
          }
          // processTransfer runs only on a decoded bitmap and replaces it; a null return deletes
          // the file below, as a failed decode does.
          if ((bitmap != null) && (loadOptions.isProcessTransfer))
            bitmap = ImageUtil.processTransfer(str, bitmap);
          if (bitmap == null)
          {
            try
            {
              file.delete();
            }
            catch (Exception e)
            {
            }
          }
        }
        catch (OutOfMemoryError e)
        {
          failure = e;
          m *= 2;
          options.inSampleSize = m;
          continue;
        }
        catch (IllegalArgumentException e)
        {
          failure = e;
          e.printStackTrace();
          if (clearInBitmap(options))
            continue;
          break;
        }
        catch (Exception e)
        {
          failure = e;
          new StringBuilder("decodeFileToDrawable - ").append(e);
          break;
        }
        break;
      }
    }
    catch (FileNotFoundException e)
    {
      failure = e;
      e.printStackTrace();
    }
    finally
    {
      if (fileInputStream != null)
        try
        {
          fileInputStream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
    }
    if (bitmap != null)
      return bitmap;
    if (failure != null)
      throw failure;
    throw new RecyclingUtils$ImageLoadException(null, 0);
  }

  /**
   * Requires known bounds, with both out dimensions positive, and holds the shared set's lock
   * while searching and removing. From API 19 a best-fit search that may reconfigure a larger
   * bitmap is used; earlier versions accept only exact fits.
   */
  private static Bitmap getBitmapFromReusableSet(BitmapFactory.Options options)
  {
    Bitmap reusable = null;
    if ((options.outHeight > 0) && (options.outWidth > 0))
    {
      synchronized (RecyclingImageLoader.cachedBitmaps)
      {
        if (!RecyclingImageLoader.cachedBitmaps.isEmpty())
        {
          if (Methods.isSdkAtLeast(19))
          {
            reusable = findReusableBitmapInSet(options, RecyclingImageLoader.cachedBitmaps);
          }
          else
          {
            Iterator<SoftReference<Bitmap>> iterator = RecyclingImageLoader.cachedBitmaps.iterator();
            while (iterator.hasNext())
            {
              Bitmap candidate = iterator.next().get();
              if ((candidate == null) || (!candidate.isMutable()))
              {
                iterator.remove();
              }
              else if (canUseForInBitmap(candidate, options))
              {
                iterator.remove();
                return candidate;
              }
            }
          }
        }
        return reusable;
      }
    }
    return null;
  }

  private static void init()
  {
  }

  /**
   * Only RecyclingBitmapDrawable entries yield a bitmap; any other drawable, or a miss, gives
   * null.
   */
  public final synchronized Bitmap getCachedBitmap(String key)
  {
    Drawable drawable = RecyclingImageLoader.getCachedDrawable(key);
    if ((drawable instanceof RecyclingBitmapDrawable))
      return ((RecyclingBitmapDrawable)drawable).getBitmap();
    return null;
  }

  /**
   * Wraps the bitmap with the application's resources so getCachedBitmap can unwrap it later under
   * the same key.
   */
  public final synchronized void putBitmap(String key, Bitmap bitmap)
  {
    RecyclingImageLoader.cacheDrawable(key, new RecyclingBitmapDrawable(RenrenApplication.getContext().getResources(), bitmap));
  }

  /**
   * Recycles the cached bitmap before dropping its entry, so anything still holding that bitmap
   * can no longer draw it; null keys are ignored.
   */
  public final synchronized void removeBitmap(String key)
  {
    if (key != null)
    {
      Bitmap bitmap = getCachedBitmap(key);
      if (bitmap != null)
        bitmap.recycle();
      RecyclingImageLoader.removeCachedDrawable(key);
    }
  }
}
