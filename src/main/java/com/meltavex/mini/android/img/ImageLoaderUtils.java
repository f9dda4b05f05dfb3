/*
 * Decodes bitmaps from resources, byte streams and files into a BitmapCache that holds the bitmap,
 * the source dimensions and the sample factor used, shrunk to fit a "width*height" size key. Three
 * decoders first read only the bounds, then let computeSampleSize pick the factor, then decode
 * again with that factor. decodeFromFile can also crop with BitmapRegionDecoder and retries with a
 * doubled factor on OutOfMemoryError. The screen size key is computed once and kept in a static
 * field that every decoder falls back to when given an empty key.
 */
package com.meltavex.mini.android.img;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderUtils
{
    private static String TAG                     = "IMAGE_LOADER";
    /**
     * Number of decode attempts that decodeFromFile and decodeFileScaled make when decoding runs
     * out of memory.
     */
    private static int    maxRetries              = 3;
    /**
     * Joins width and height in size keys, so 720 and 1280 give "720*1280".
     */
    private static char   sizeSeparator           = '*';
    private static int    defaultScreenWidth      = 720;

    private static int    maxDecodeBytes          = 10*1024;

    /**
     * Filled lazily by getScreenSizeKey and never reset, so later changes to the screen values in
     * Variables are not picked up.
     */
    private static String screenSizeKey           = null;

    private static String fallbackSizeKey         = null;

    /**
     * Decode result: the dimensions are those of the source before sampling, and cropType tells
     * whether a crop was really applied.
     */
    public static class BitmapCache
    {
      public Bitmap bitmap;
      public int realHeight; // real image height if no thumb
      public int realWidth; // real image width if no thumb
      public int sampleSize; // actual thumb width=real/thumb
      public CropType cropType = CropType.CROP_NOTHING;
    }

    public enum CropType
    {
        CROP_NOTHING,
        CROP_HEAD, // cut height to the target aspect ratio, from top
        CROP_MIDDLE // centered square of the shorter side
    }

    /**
     * Upper bound used only by computeSafeSampleSize: twice the portrait screen width once it is
     * known, 2048 before that.
     */
    private static int getMaxDimension() {
      if(Variables.screenWidthForPortrait > 0) {
        return 2*Variables.screenWidthForPortrait;
      }
      return 2048;
    }

    /**
     * Uses the portrait screen values when both are positive, otherwise the application's current
     * display metrics, and caches whichever key it built.
     */
    public static String getScreenSizeKey() {
      if(TextUtils.isEmpty(screenSizeKey)) {
        if(Variables.screenWidthForPortrait > 0
          && Variables.screenHeightForPortrait > 0) {
          screenSizeKey = formatSizeKey(Variables.screenWidthForPortrait,
              Variables.screenHeightForPortrait);
        } else {
          final DisplayMetrics metrics
            = RenrenApplication.getContext().getResources()
              .getDisplayMetrics();

          screenSizeKey = formatSizeKey(metrics.widthPixels, metrics.heightPixels);
        }
      }
      return screenSizeKey;
    }

    /**
     * Returns null for a null Resources or a non-positive id, and when the full decode throws an
     * Exception; an OutOfMemoryError is not an Exception and reaches the caller.
     */
    public static BitmapCache decodeFromResource(Resources res,
            int resId, String sizeKey) {
      BitmapCache bmpCache = null;

      if (res == null || resId <= 0) {
        return null;
      }
      if(TextUtils.isEmpty(sizeKey)) {
        sizeKey = getScreenSizeKey();
      }

      bmpCache = new BitmapCache();

      // 1. decode bounds
      BitmapFactory.Options opts = new BitmapFactory.Options();
      // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the factor
      // is known before the real decode.
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(res, resId, opts);

      bmpCache.realHeight = opts.outHeight;
      bmpCache.realWidth = opts.outWidth;
      bmpCache.sampleSize = computeSampleSize(
          opts.outWidth, opts.outHeight, sizeKey);

      // 2. decode real size
      opts = ImageUtil.getDecodeOptions(opts, false);
      // Set after getDecodeOptions so that the second decode uses the computed factor.
      opts.inSampleSize = bmpCache.sampleSize;

      try {
        bmpCache.bitmap = BitmapFactory.decodeResource(res, resId, opts);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
      return bmpCache;
    }

    /**
     * Reads the whole stream into memory first because it must be decoded twice, once for bounds
     * and once for pixels.
     */
    public static BitmapCache decodeFromStream(InputStream inStream, String sizeKey) {
      BitmapCache cache = null;
      if(inStream == null) {
        return null;
      }
      if(TextUtils.isEmpty(sizeKey)) {
        sizeKey = getScreenSizeKey();
      }

      byte[] data = null;
      try {
        data = ImageUtil.readBytes(inStream);
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      }

      cache = new BitmapCache();

      // 1. decode bounds
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(
          data, 0, data.length, opts);

      cache.realHeight = opts.outHeight;
      cache.realWidth = opts.outWidth;
      cache.sampleSize = computeSampleSize(
          opts.outWidth, opts.outHeight, sizeKey);

      // 2. decode real size
      opts = ImageUtil.getDecodeOptions(opts, false);
      opts.inSampleSize = cache.sampleSize;

      try {
        cache.bitmap = BitmapFactory.decodeByteArray(data, 0,
            data.length, opts);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }

      return cache;
    }

    // If sizeKey is empty, fix image size to screen size
    public static BitmapCache decodeFromFile(String path, String sizeKey, CropType cropType) {
      BitmapCache cache = null;
      if(TextUtils.isEmpty(path)) {
        return null;
      }
      if(TextUtils.isEmpty(sizeKey)) {
        sizeKey = getScreenSizeKey();
      }

      cache = new BitmapCache();

      // 1. decode bounds
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, opts);

      cache.realHeight = opts.outHeight;
      cache.realWidth = opts.outWidth;
      int sample = computeSampleSize(
          opts.outWidth, opts.outHeight, sizeKey);

      // 2. decode real size
      opts = ImageUtil.getDecodeOptions(opts, false);
      opts.inSampleSize = sample;
      cache.sampleSize = sample;

      int width, height;
      // A key missing a width or height parses to 0, and the real dimension is used instead.
      width = parseWidth(sizeKey);
      height = parseHeight(sizeKey);
      if(width <= 0) {
        width = cache.realWidth;
      }
      if(height <= 0) {
        height = cache.realHeight;
      }
      Rect cropRect = new Rect(0, 0, cache.realWidth, cache.realHeight);
      // BitmapRegionDecoder needs API level 10; on older systems the image is decoded whole
      // whatever cropType was asked for.
      if(cropType != CropType.CROP_NOTHING
        && Methods.isSdkAtLeast(10)) {
        if(cropType == CropType.CROP_HEAD) {
          // Height the crop needs to keep the target aspect ratio: for a 1000x3000 source and key
          // "500*400", 1000*400/500 = 800 < 3000, so the top 1000x800 is kept; when the result
          // reaches the real height, nothing is cropped.
          width = cache.realWidth*height/width;
          if(width < cache.realHeight) {
            height = width;
            cropRect = new Rect(0, 0, cache.realWidth, height);
          } else {
            cropType = CropType.CROP_NOTHING;
          }
        } else if(cropType == CropType.CROP_MIDDLE) {
          // For a 1200x800 source the side is 800, left 200 and top 0, giving Rect(200, 0, 1000,
          // 800); a square source has no offset and is left uncropped.
          width = Math.min(cache.realWidth, cache.realHeight);
          height = width;
          int left = (cache.realWidth-width)/2;
          int top = (cache.realHeight-height)/2;
          if(left > 0 || top > 0) {
            cropRect = new Rect(left, top, left+width, top+height);
          } else
            cropType = CropType.CROP_NOTHING;
        }
      }

      int tries = 0;

      FileInputStream fis = null;
      try {
        // The stream only supplies a file descriptor for whole-file decoding; if the file cannot
        // be opened, the cache is returned with its bounds but no bitmap.
        fis = new FileInputStream(path);
      } catch (FileNotFoundException e1) {
        Methods.closeStreamQuietly(fis);
        return cache;
      }
      try {
        // retry with a larger sample size when running out of memory
        while(tries < maxRetries) {
          tries++;
          try {
            if(cropType != CropType.CROP_NOTHING
              && Methods.isSdkAtLeast(10)) {
              cache.cropType = cropType;
              try {

                BitmapRegionDecoder decoder
                  = BitmapRegionDecoder.newInstance(path, true);
                try {
                  cache.bitmap = decoder.decodeRegion(cropRect, opts);
                } finally {
                  decoder.recycle();
                }

                if(cache.bitmap == null)
                  throw new RuntimeException("decode failed");
              } catch (Exception e) {
                e.printStackTrace();
                cache.cropType = CropType.CROP_NOTHING;
                cache.bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, opts);
              }
            } else {
              cache.bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, opts);
            }
            break;
          } catch (OutOfMemoryError e) {
            opts.inSampleSize *= 2;
            cache.sampleSize = opts.inSampleSize;
          } catch (Exception e) {
            e.printStackTrace();
            cache = null;
            break;
          }
        }
      } finally {
        Methods.closeStreamQuietly(fis);
      }

      return cache;
    }

    /**
     * Inverse of parseWidth and parseHeight.
     */
    public static String formatSizeKey(int width, int height) {
      return width+""+sizeSeparator+""+height;
    }

    /**
     * Takes the ceiling ratio on each axis and keeps the smaller one: 3000x2000 against "720*1280"
     * gives min(ceil(3000/720)=5, ceil(2000/1280)=2) = 2. The factor stays 1 unless the width
     * exceeds the target width, even when only the height is too large.
     */
    public static int computeSampleSize(int width, int height, String sizeKey) {
      int sampleSize = 1;

      int foundWidth, foundHeight;

      if(width > 0 && height >0 && !TextUtils.isEmpty(sizeKey)) {
        foundWidth = parseWidth(sizeKey);
        foundHeight = parseHeight(sizeKey);

        int ratioHeight = 1;
        if(height > foundHeight && foundHeight > 0)
          ratioHeight = (int) Math.ceil( (float)height / (float)foundHeight);

        if(width > foundWidth && foundWidth > 0) {
          sampleSize = (int) Math.ceil( (float)width / (float)foundWidth);
          sampleSize = Math.min(sampleSize, ratioHeight);
        }
      }
      return sampleSize;
    }

    // make sure not decode image too large
    public static int computeSafeSampleSize(int width, int height, String sizeKey) {
      int sampleSize = computeSampleSize(width, height, sizeKey);
      final int MAX_DIMENSION = getMaxDimension();
      while(width/sampleSize  > MAX_DIMENSION){
        sampleSize *= 2;
      }
      while(height/sampleSize > MAX_DIMENSION){
        sampleSize *= 2;
      }
      return sampleSize;
    }

    /**
     * Text before the first separator; 0 when there is no separator or it comes first. Non-numeric
     * text throws NumberFormatException.
     */
    public static int parseWidth(String sizeKey) {
      int width = 0;
      int pos = -1;

      if(!TextUtils.isEmpty(sizeKey)) {
        pos = sizeKey.indexOf(sizeSeparator);
        if(pos > 0) {
          width = Integer.valueOf(sizeKey.substring(0, pos));
        }
      }
      return width;
    }

    /**
     * Text after the first separator, or 0 without one; a key ending in the separator leaves an
     * empty string and throws NumberFormatException.
     */
    public static int parseHeight(String sizeKey) {
      int height = 0;

      if(!TextUtils.isEmpty(sizeKey)) {
        int pos = sizeKey.indexOf(sizeSeparator);
        if(pos >= 0 && pos < sizeKey.length()) {
          height = Integer.valueOf(sizeKey.substring(pos+1));
        }
      }
      return height;
    }

    /**
     * Has no bounds pass and no target size: starts at factor 1 and adds 1 after each
     * OutOfMemoryError, over up to maxRetries attempts, so realWidth and realHeight stay 0.
     */
    public static BitmapCache decodeFileScaled(String filepath) {
      if(TextUtils.isEmpty(filepath)) {
        return null;
      }
      BitmapCache cache = new BitmapCache();

      BitmapFactory.Options opts = new BitmapFactory.Options();

      // 2. decode real size
      opts = ImageUtil.getDecodeOptions(opts, false);

      opts.inSampleSize = 1;
      cache.sampleSize = opts.inSampleSize;

      int tries = 0;
      do {
        try{
          // Recorded before each attempt, so sampleSize matches the factor of the last decode
          // tried.
          cache.sampleSize = opts.inSampleSize;
          cache.bitmap = BitmapFactory.decodeFile(filepath, opts);
          break;
        } catch (OutOfMemoryError e) {
          opts.inSampleSize += 1;
        } catch(Exception e) {
          e.printStackTrace();
          return null;
        }
      } while(++tries < maxRetries);

      return cache;
    }
}
