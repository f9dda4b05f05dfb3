/*
 * Sizes, picks URL variants for, loads and saves newsfeed photos, and drives a GIF play button.
 * The create*Setting methods compare each image's width-to-height ratio with wideRatioLimit,
 * tallRatioLimit and mediumRatioLimit to choose a display box based on screenWidth. getPhotoType
 * and detectPhotoType use the same limits to choose a PhotoType, and buildPhotoUrl turns that type
 * into a resized server URL or leaves the URL unchanged. The grid, thumbnail and single-photo
 * paths pair options from createLoadOptions with a listener from createLoadingListener before
 * calling the view's loadImage; loadGif builds its own options and listener. GIF button state is
 * applied through updateLoadState, which runs view changes on the main thread.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.newsfeed.BlogImageView;
import com.meltavex.mini.android.newsfeed.ImageViewSetting;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.photo.RenrenPhotoUtil;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.NetworkType;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.IconImageView$IconType;
import com.meltavex.mini.android.view.RoteProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Instance sizes are computed once, in the constructor, from the portrait screen width.
 * imageController's image mode steers URL choice. The static helpers need no instance.
 */
public class NewsfeedImageHelper {
  /**
   * Load states read by applyLoadState. Playing and paused show the GIF button with different
   * icons, loading shows only the progress bar, and error hides both.
   */
  private static final int STATE_PLAYING = 1;
  private static final int STATE_PAUSED = 2;
  private static final int stateLoading = 3;
  private static final int stateError = 4;
  // 宽高比例阈值
  private static float wideRatioLimit = 6;
  /**
   * A width/height ratio below this makes a portrait image SINGLE_LONG and stops isDisplayable. A
   * ratio above wideRatioLimit (6) makes an image SINGLE_WIDE; for example, 1200x100 has ratio 12.
   */
  private static float tallRatioLimit = 0.5555555f;
  /**
   * Portrait images with a ratio between tallRatioLimit and this value are drawn at scaleFactor of
   * the view width in createSetting, createWidthSetting and createSmartSetting.
   */
  private static float mediumRatioLimit = 0.73170733f;
  // 图片收缩的视觉效果
  private static float scaleFactor = 0.8f;
  /**
   * Longest side, in pixels, that loadPhoto decodes without a target size. It is also the longest
   * side isDisplayable accepts for GIF playback.
   */
  private static int maxPixelSize = 2048;
  /**
   * Upper limit on the photos bindImageGrid fills; a total-count badge goes on child index 8.
   */
  private static int maxGridImages = 9;

  /**
   * getImageModeAuto on this controller steers buildPhotoUrl; mode 2 gives SINGLE_NOMAL a separate
   * suffix.
   */
  protected ImageController imageController;
  private int imageMargin;
  /**
   * Base width for every create*Setting method, copied from Variables.screenWidthForPortrait in
   * initSizes.
   */
  public int screenWidth;
  private int contentPadding;
  private int itemPadding;
  private int itemSpacing;
  private int imageGap;
  /**
   * Side of the square cell loadThumbnail requests: a fifth of the portrait width after padding
   * and four imageGap gaps.
   */
  public int thumbSize;
  /**
   * Side of the square cell bindImageGrid requests: a third of the portrait width after padding
   * and two imageMargin margins.
   */
  private int gridThumbSize;
  private Bitmap placeholderBitmap;

  /**
   * Lazily created by getInstance. The public constructor can still create further instances, each
   * computing its own sizes.
   */
  private static NewsfeedImageHelper instance;


  public enum PhotoType {
    MULTI, SINGLE_NOMAL, SINGLE_LONG, SINGLE_WIDE, GIF_ICON, IMAGE_400X400Q85, IMAGE_WIDTH720Q85, IMAGE_300X300Q85
  }

  /** The first entry of the array, or null for a null or empty array. */
  public static String getFirstValue(final String[] array) {
    return getItemAt(array, 0);
  }

  /** The first entry of the array, or 0 for a null or empty array. */
  public static int getFirstValue(final int[] array) {
    return array != null && array.length > 0 ? array[0] : 0;
  }

  /**
   * Bounds-checked read. A null array, a negative index or an index at or past the length gives
   * null rather than an exception.
   */
  public static String getItemAt(final String[] array, final int i) {
    if (array != null && i >= 0 && i < array.length) {
      return array[i];
    }
    return null;
  }

  /**
   * initSizes must run first so that screenWidth and the thumbnail sizes are set. The placeholder
   * is decoded once and then handed out by getPlaceholderBitmap.
   */
  public NewsfeedImageHelper() {
    initSizes();
    imageController = ImageController.getInstance();
    placeholderBitmap = BitmapFactory.decodeResource(RenrenApplication
        .getContext().getResources(), 2131234419);
  }

  /**
   * 只负责加载图片，并布局相关参数.
   */
  private void bindImageGrid(final FrameLayout container, final String[] photoUrls,
      final int[] photoHash, int[] photoWidth, int[] photoHeight,
      final View.OnClickListener[] onClickListeners, int totalCount) {

    // No URLs hides the whole grid; the children keep whatever they showed before.
    if (photoUrls == null || photoUrls.length <= 0) {
      container.setVisibility(View.GONE);
      return;
    }

    container.setVisibility(View.VISIBLE);

    // At most nine cells are filled even if more URLs are passed. totalCount carries the real
    // number for the badge.
    final int photoCount = Math.min(photoUrls.length,
        NewsfeedImageHelper.maxGridImages);

    // 宽高.
    if (photoWidth == null || photoHeight == null || photoWidth.length == 0
        || photoHeight.length == 0) {
      // Missing size arrays become all-zero arrays. getPhotoType(0, 0) then yields SINGLE_NOMAL,
      // so every cell gets NO_ICON. Size arrays that are supplied must have an entry for each
      // photo shown.
      photoWidth = new int[photoCount];
      photoHeight = new int[photoCount];
      for (int i = 0; i < photoCount; i++) {
        photoWidth[i] = 0;
        photoHeight[i] = 0;
      }
    }

    final int size = gridThumbSize;

    // 生成url
    final String[] urlsArray = new String[photoCount];
    for (int i = 0; i < urlsArray.length; i++) {
      // Server URLs get the MULTI suffix. Anything not starting with "http" is treated as a local
      // path and wrapped in the file scheme for the loader.
      urlsArray[i] = buildPhotoUrl(PhotoType.MULTI, photoUrls[i]);
      if (urlsArray[i] != null && !urlsArray[i].startsWith("http")) {
        urlsArray[i] = RecyclingUtils$Scheme.FILE.wrap(urlsArray[i]);
      }
    }

    // One options object and one listener, both sized to the grid cell, are shared by every cell
    // in this pass.
    final LoadOptions options = createLoadOptions(size, size);
    final ImageLoadingListener listener = createLoadingListener(size, size);
    int photoIndex = 0;

    // j walks every child, while photoIndex advances only on IconImageView children that receive a
    // photo. The two counters can differ when the container holds other views.
    for (int j = 0; j < container.getChildCount(); ++j) {
      final View curView = container.getChildAt(j);
      if (!(curView instanceof IconImageView)) {
        continue;
      }

      final IconImageView zoomImageView = (IconImageView) curView;
      if (j < urlsArray.length) {
        zoomImageView.loadImage(urlsArray[photoIndex], options, listener);
        zoomImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        zoomImageView.setVisibility(View.VISIBLE);
        NewsfeedImageHelper.setIconForType(zoomImageView, NewsfeedImageHelper
            .getPhotoType(photoWidth[photoIndex], photoHeight[photoIndex]));
        if (onClickListeners != null) {
          // Listeners are indexed by photo, so the array must have an entry for each photo shown.
          zoomImageView.setOnClickListener(onClickListeners[photoIndex]);
        }
        // Only child index 8 shows the badge, and only when more than nine photos exist. For
        // example, totalCount 15 puts 15 on the ninth cell; every other cell is reset to 0 so
        // recycled views lose an old badge.
        if (totalCount > 9 && j == 8) {
          zoomImageView.setImageCount(totalCount);
        } else {
          zoomImageView.setImageCount(0);
        }
        photoIndex++;
      } else {
        zoomImageView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Maps a PhotoType to the corner icon: long, wide and GIF get their own icons, and every other
   * type clears it.
   */
  private static void setIconForType(final IconImageView imageView,
      NewsfeedImageHelper.PhotoType type) {
    if (type == PhotoType.SINGLE_LONG) {
      imageView.setIconType(IconImageView$IconType.LONG_ICON);
    } else if (type == PhotoType.SINGLE_WIDE) {
      imageView.setIconType(IconImageView$IconType.WIDE_ICON);
    } else if (type == PhotoType.GIF_ICON) {
      imageView.setIconType(IconImageView$IconType.GIF_ICON);
    } else {
      imageView.setIconType(IconImageView$IconType.NO_ICON);
    }
  }

  public final Bitmap getPlaceholderBitmap() {
    return placeholderBitmap;
  }

  /**
   * The box is screenWidth wide by default. Landscape images cap their height at width/6. Very
   * tall portraits become a square. Moderately tall portraits shrink to 0.8 of the width. For
   * example, at 720: 1200x100 gives 720x120, 500x1000 gives 720x720, 600x1000 gives 576x960, and
   * 800x1000 gives 720x900.
   */
  public final ImageViewSetting createSetting(float width, float height,
      boolean isRecyclingMode) {
    final int viewWidth = this.screenWidth + Methods.dpToPx(0);
    ImageView.ScaleType scale_type = ImageView.ScaleType.CENTER_CROP;
    float scale_width = 0;
    float scale_height = 0;

    // A zero width or height has no usable ratio, so the image falls back to a square of the view
    // width.
    if (width != 0 && height != 0) {

      if (width >= height) {
        /** 横长条 **/

        scale_width = viewWidth;

        float ratio = width / height;

        if (ratio > NewsfeedImageHelper.wideRatioLimit) {

          /** 超长款 **/

          scale_height = scale_width / NewsfeedImageHelper.wideRatioLimit;

        } else {

          /** 正常横长款 **/

          scale_height = viewWidth * height / width;

        }
      } else {

        /** 竖长条 **/
        float ratio = width / height;
        if (ratio < NewsfeedImageHelper.tallRatioLimit) {

          /** 超长款 **/
          scale_width = viewWidth;
          scale_height = scale_width;

        } else {

          /** 正常竖长款 **/
          if (ratio < mediumRatioLimit) {

            /** 还是比较长 **/

            scale_width = viewWidth * scaleFactor;

          } else {

            /** 压缩的不那么厉害，或者不压缩 **/
            scale_width = viewWidth;

          }

          // The height keeps the source ratio for the chosen width. The int casts at the return
          // truncate; for example, 720x0.8 is 576.0, which gives 576.
          scale_height = scale_width * height / width;
        }
      }
    } else {
      scale_width = viewWidth;
      scale_height = scale_width;
    }
    return new ImageViewSetting((int) width, (int) height, (int) scale_width,
        (int) scale_height, scale_type);
  }

  /**
   * Landscape follows createSetting. Portrait images at or above the tall limit fix the height to
   * screenWidth and narrow the width. For example, 600x1000 at 720 gives 432x720. Taller portraits
   * become a 720 square.
   */
  public final ImageViewSetting createCenterCropSetting(float width,
      float height) {
    final int viewWidth = this.screenWidth;
    ImageView.ScaleType scale_type = ImageView.ScaleType.CENTER_CROP;
    float scale_width = 0;
    float scale_height = 0;

    if (width != 0 && height != 0) {
      if (width >= height) {
        /** 横长条 **/
        scale_width = viewWidth;
        float ratio = width / height;
        if (ratio > NewsfeedImageHelper.wideRatioLimit) {
          /** 超长款 **/
          scale_height = viewWidth / NewsfeedImageHelper.wideRatioLimit;
        } else {
          /** 正常横长款 **/
          scale_height = viewWidth * height / width;
        }
      } else {
        /** 竖长条 **/
        scale_width = viewWidth;
        float ratio = width / height;
        if (ratio >= NewsfeedImageHelper.tallRatioLimit) {
          /** 正常竖长款 **/
          scale_height = viewWidth;
          scale_width = viewWidth * width / height;

        } else {
          /** 超长款 **/
          scale_height = scale_width;
        }
      }
    } else {
      scale_width = viewWidth;
      scale_height = scale_width;
    }
    return new ImageViewSetting((int) width, (int) height, (int) scale_width,
        (int) scale_height, scale_type);
  }

  /**
   * Same sizing rules as createSetting, taking the base width from screenWidth alone.
   */
  public final ImageViewSetting createWidthSetting(final float width,
      final float height) {

    final int viewWidth = this.screenWidth;
    final ImageView.ScaleType scale_type = ImageView.ScaleType.CENTER_CROP;
    float scale_width = 0;
    float scale_height = 0;

    if (width != 0 && height != 0) {

      if (width >= height) {

        /** 横长条 **/

        scale_width = viewWidth;

        final float ratio = width / height;

        if (ratio > NewsfeedImageHelper.wideRatioLimit) {

          /** 超长款 **/

          scale_height = scale_width / NewsfeedImageHelper.wideRatioLimit;

        } else {

          /** 正常横长款 **/

          scale_height = viewWidth * height / width;

        }
      } else {

        /** 竖长条 **/
        final float ratio = width / height;
        if (ratio < NewsfeedImageHelper.tallRatioLimit) {

          /** 超长款 **/
          scale_width = viewWidth;
          scale_height = scale_width;

        } else {

          /** 正常竖长款 **/
          if (ratio < mediumRatioLimit) {

            /** 还是比较长 **/

            scale_width = viewWidth * scaleFactor;

          } else {

            /** 压缩的不那么厉害，或者不压缩 **/
            scale_width = viewWidth;

          }

          scale_height = scale_width * height / width;
        }
      }
    } else {
      scale_width = viewWidth;
      scale_height = scale_width;
    }
    return new ImageViewSetting((int) width, (int) height, (int) scale_width,
        (int) scale_height, scale_type);
  }

  /** The view size for one image of the given size in a list row, as createSmartSetting. */
  public final ImageViewSetting getImageViewSetting(int width, int height) {
    return createSmartSetting(width, height);
  }

  /**
   * Like createWidthSetting, except that an image under 350 pixels on either side, whose ratio is
   * neither beyond the wide limit nor below mediumRatioLimit, keeps its own size. For example,
   * 300x200 gives 300x200, while 400x300 at 720 gives 720x540.
   */
  public final ImageViewSetting createSmartSetting(float width, float height) {

    final int viewWidth = this.screenWidth;
    final ImageView.ScaleType scale_type = ImageView.ScaleType.CENTER_CROP;
    float scale_width = 0;
    float scale_height = 0;

    if (width != 0 && height != 0) {
      if (width >= height) {
        /** 横长条 **/
        scale_width = viewWidth;
        final float ratio = width / height;

        if (ratio > NewsfeedImageHelper.wideRatioLimit) {
          /** 超长款 **/
          scale_height = scale_width / NewsfeedImageHelper.wideRatioLimit;
        } else {
          // This check runs only for landscape images inside the wide limit; an extra-wide small
          // image still takes the full width.
          if (width < 350 || height < 350) {
            scale_width = width;
            scale_height = height;
          } else {
            /** 正常横长款 **/
            scale_height = viewWidth * height / width;
          }
        }
      } else {
        /** 竖长条 **/
        final float ratio = width / height;
        if (ratio < NewsfeedImageHelper.tallRatioLimit) {
          /** 超长款 **/
          scale_width = viewWidth;
          scale_height = scale_width;
        } else {
          /** 正常竖长款 **/
          if (ratio < mediumRatioLimit) {
            /** 还是比较长 **/
            scale_width = viewWidth * scaleFactor;
            // Moderately tall portraits always shrink to 0.8 of the width, even when small.
            scale_height = scale_width * height / width;
          } else {
            if (width < 350 || height < 350) {
              scale_width = width;
              scale_height = height;
            } else {
              /** 压缩的不那么厉害，或者不压缩 **/
              scale_width = viewWidth;
              scale_height = scale_width * height / width;
            }
          }
        }
      }
    } else {
      scale_width = viewWidth;
      scale_height = scale_width;
    }

    return new ImageViewSetting((int) width, (int) height, (int) scale_width,
        (int) scale_height, scale_type);
  }

  /**
   * The base width is screenWidth plus Methods.dpToPx(20). Portrait images within the tall limit
   * get a box whose height equals that width, with the width narrowed to keep the ratio. Other
   * cases follow createCenterCropSetting.
   */
  public final ImageViewSetting createPaddedSetting(float width, float height,
      boolean isRecyclingMode) {

    final int returnValues = Methods.dpToPx(20);
    final int viewWidth = this.screenWidth + returnValues;
    final ImageView.ScaleType scale_type = ImageView.ScaleType.CENTER_CROP;
    float scale_width = 0;
    float scale_height = 0;

    if (width != 0 && height != 0) {

      if (width >= height) {

        /** 横长条 **/

        scale_width = viewWidth;

        float ratio = width / height;

        if (ratio > NewsfeedImageHelper.wideRatioLimit) {

          /** 超长款 **/

          scale_height = scale_width / NewsfeedImageHelper.wideRatioLimit;

        } else {

          /** 正常横长款 **/

          scale_height = viewWidth * height / width;

        }
      } else {

        /** 竖长条 **/

        scale_width = viewWidth;

        float ratio = width / height;

        if (ratio < NewsfeedImageHelper.tallRatioLimit) {

          /** 超长款 **/

          scale_height = scale_width;

        } else {

          /** 正常竖长款 **/

          scale_height = viewWidth;
          scale_width = viewWidth * width / height;

        }
      }
    } else {
      scale_width = viewWidth;
      scale_height = scale_width;
    }

    return new ImageViewSetting((int) width, (int) height, (int) scale_width,
        (int) scale_height, scale_type);
  }

  /**
   * Both thumbnail sizes round to the nearest pixel through the + 0.5 before the int cast. For
   * example, if the screen is 720, Methods.dpToPx(20) gives 40 and imageMargin is 2, the grid cell
   * is (720 - 40 - 4) / 3 = 225.33, which gives 225.
   */
  private void initSizes() {
    imageMargin = Methods.dpToPx(1);
    imageGap = (int) RenrenApplication.getContext().getResources()
        .getDimension(R.dimen.home_image_padding);
    screenWidth = Variables.screenWidthForPortrait;
    gridThumbSize = (int) ((Variables.screenWidthForPortrait
        - Methods.dpToPx(20) - 2 * imageMargin) / 3f + 0.5);
    thumbSize = (int) ((Variables.screenWidthForPortrait
        - Methods.dpToPx(20) - 4 * imageGap) / 5f + 0.5);
  }

  /**
   * Synchronized, so threads calling at once still share a single instance. Sizes reflect the
   * portrait width at first use.
   */
  public static synchronized NewsfeedImageHelper getInstance() {
    if (instance == null) {
      instance = new NewsfeedImageHelper();
    }
    return instance;
  }

  /**
   * Loads one square thumbnail of thumbSize with the stub and fail images set and async animation
   * on. The badge appears only for a full-size strip at position 8 with more than nine photos;
   * otherwise it is cleared.
   */
  public final void loadThumbnail(final IconImageView imageView, String uri,
                            int position, int total, boolean isFullSize) {
    final int size = thumbSize;
    String properUrl = buildPhotoUrl(PhotoType.MULTI, uri);
    // URLs without "http" are local paths and need the file scheme before the loader sees them.
    if (properUrl != null && !properUrl.startsWith("http")) {
      properUrl = RecyclingUtils$Scheme.FILE.wrap(properUrl);
    }

    final LoadOptions options = createLoadOptions(size, size);
    options.animationForAsync = true;
    options.stubImage = 2131234419;
    final ImageLoadingListener listener = createLoadingListener(size, size);
    if (imageView instanceof IconImageView) {
      imageView.loadImage(properUrl, options, listener);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setVisibility(View.VISIBLE);

      if (isFullSize && total > 9 && position == 8) {
        imageView.setImageCount(total);
      } else {
        imageView.setImageCount(0);
      }
    }
  }

  /**
   * Null when the feed has no image URLs, because getPhotoUrls returns an empty array in that
   * case.
   */
  public static String getFirstPhotoUrl(final NewsfeedItem feed) {
    final String[] urls = getPhotoUrls(feed);

    if (urls != null && urls.length > 0) {
      return urls[0];
    }

    return null;
  }

  /**
   * The feed must be non-null. The first list whose first entry is non-empty wins, in the order
   * primary, secondary, tertiary; then a non-null single URL is wrapped in a one-element array.
   * With none of these the result is an empty array, never null.
   */
  public static String[] getPhotoUrls(final NewsfeedItem feed) {
    String[] photoUrls = new String[0];

    if (feed.getPrimaryImageUrls() != null && feed.getPrimaryImageUrls().length > 0
        && !TextUtils.isEmpty(feed.getPrimaryImageUrls()[0])) {
      photoUrls = feed.getPrimaryImageUrls();
    } else if (feed.getSecondaryImageUrls() != null && feed.getSecondaryImageUrls().length > 0
        && !TextUtils.isEmpty(feed.getSecondaryImageUrls()[0])) {
      photoUrls = feed.getSecondaryImageUrls();
    } else if (feed.getTertiaryImageUrls() != null && feed.getTertiaryImageUrls().length > 0
        && !TextUtils.isEmpty(feed.getTertiaryImageUrls()[0])) {
      photoUrls = feed.getTertiaryImageUrls();
    } else if (feed.getSingleImageUrl() != null) {
      photoUrls = new String[]{feed.getSingleImageUrl()};
    }

    return photoUrls;
  }

  /**
   * 只负责加载图片，然后情况处理布局.
   */
  public final void loadPhoto(final IconImageView imageView,
      final ImageViewSetting setting, final String uri, final int widthPixels,
      final int heightPixels, final int fileType) {

    // The ratio picks the type. fileType 1 also lets a ".gif" URL become GIF_ICON, which
    // buildPhotoUrl leaves unsuffixed so the original file is fetched.
    PhotoType type = getPhotoType(widthPixels, heightPixels);
    if (fileType == 1) {
      type = detectPhotoType(widthPixels, heightPixels, uri);
    }
    String url = buildPhotoUrl(type, uri);
    if (url != null && !url.startsWith("http")) {
      url = RecyclingUtils$Scheme.FILE.wrap(url);
    }
    // Images no larger than 2048 on either side request size 0x0. Larger ones request the
    // setting's box. For example, 3000x1000 uses setting.w by setting.h.
    boolean noScale = widthPixels <= NewsfeedImageHelper.maxPixelSize
        && heightPixels <= NewsfeedImageHelper.maxPixelSize;
    LoadOptions options;
    if (noScale) {
      options = createLoadOptions(0, 0);
    } else {
      options = createLoadOptions(setting.w, setting.h);
    }

    final ImageLoadingListener listener;
    // The listener's size is used only when the view's scale type is MATRIX, to fit the drawable
    // into the box.
    listener = createLoadingListener(setting.w, setting.h);

    setIconForType(imageView, type);

    // SINGLE_NOMAL keeps whatever scale type the view already has; every other type is
    // center-cropped.
    if (type != PhotoType.SINGLE_NOMAL) {
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    // Clearing the old drawable first stops a recycled view from showing the previous photo while
    // the new one loads.
    imageView.setImageDrawable(null);
    imageView.loadImage(url, options, listener);
    imageView.setVisibility(View.VISIBLE);
  }

  /**
   * A ratio below tallRatioLimit or a side over 2048 is rejected. Float division means a zero
   * height gives infinity or NaN, neither below the limit; so 0x0 counts as displayable, and 500x0
   * counts as displayable too.
   */
  public static boolean isDisplayable(float widthPixels, float heightPixels) {
    float ratio = widthPixels / heightPixels;
    boolean tooTall = ratio < NewsfeedImageHelper.tallRatioLimit;
    boolean tooLarge = (widthPixels > NewsfeedImageHelper.maxPixelSize
        || heightPixels > NewsfeedImageHelper.maxPixelSize);
    return !(tooTall || tooLarge);
  }

  /**
   * True when the second width is strictly less than the first.
   */
  private static boolean isSmallerThan(int pic_w, int scale_pic_w) {
    return (scale_pic_w < pic_w);
  }

  /**
   * Strict bounds: a landscape ratio must be under 6, and a portrait ratio must be above
   * tallRatioLimit. A ratio exactly at either limit is outside.
   */
  private static boolean isWithinRatio(float pic_w, float pic_h) {
    if (pic_w >= pic_h) {
      float ratio = pic_w / pic_h;
      return (ratio < NewsfeedImageHelper.wideRatioLimit);
    } else {
      float ratio = pic_w / pic_h;
      return (ratio > tallRatioLimit);
    }
  }

  /**
   * Same choice as buildPhotoUrl's switch, but isLargePhoto takes the place of the GIF check.
   * GIF_ICON, and SINGLE_NOMAL with no condition met, give null.
   */
  private String getPhotoUrlSuffix(PhotoType type, boolean isLargePhoto) {
    String suffix = null;

    int mode = imageController.getImageModeAuto();

    switch (type) {
    case MULTI:
      suffix = "m3w200h200q85lt";
      break;
    case SINGLE_NOMAL:
      if (mode == 2) {
        suffix = "m2w480hq85lt";
      } else if (isLowBandwidth() || isLargePhoto) {
        suffix = "m2w720hq85lt";
      }
      break;
    case SINGLE_LONG:
    case SINGLE_WIDE:
      suffix = "m3w600h600q70lt";
      break;
    case IMAGE_400X400Q85:
      suffix = "m3w400h400q85lt";
      break;
    case IMAGE_WIDTH720Q85:
      suffix = "m2w720hq85lt";
      break;
    case IMAGE_300X300Q85:
      suffix = "m3w300h300q85lt";
      break;
    }

    return suffix;
  }

  /**
   * Any network other than wifi or 4G counts as low bandwidth. On wifi or 4G, a portrait width
   * under 720 still counts. For example, wifi at 1080 gives false, and wifi at 480 gives true.
   */
  public static boolean isLowBandwidth() {
    boolean network = NetworkType.get() != NetworkType.wifi
        && NetworkType.get() != NetworkType._4g;
    boolean screen = Variables.screenWidthForPortrait < 720;
    return network ? true : screen;
  }

  /**
   * For example, 4000x500 (ratio 8) gives SINGLE_WIDE and 300x1000 (ratio 0.3) gives SINGLE_LONG.
   * A zero side, or a ratio inside both limits, gives SINGLE_NOMAL.
   */
  public static PhotoType getPhotoType(int origWidth, int origHeight) {
    PhotoType type = PhotoType.SINGLE_NOMAL;
    if (origWidth == 0 || origHeight == 0)
      return type;
    float ratio = origWidth / (float) origHeight;
    if (ratio > NewsfeedImageHelper.wideRatioLimit) {
      type = PhotoType.SINGLE_WIDE;
    } else if (ratio < NewsfeedImageHelper.tallRatioLimit) {
      type = PhotoType.SINGLE_LONG;
    } else {
      type = PhotoType.SINGLE_NOMAL;
    }
    return type;
  }

  /**
   * Same ratio rules as getPhotoType. A ".gif" ending matters only inside the limits, so a very
   * wide GIF is still typed SINGLE_WIDE.
   */
  private static PhotoType detectPhotoType(int origWidth, int origHeight,
      String url) {
    PhotoType type = PhotoType.SINGLE_NOMAL;
    if (origWidth == 0 || origHeight == 0)
      return type;
    float ratio = origWidth / (float) origHeight;
    if (ratio > NewsfeedImageHelper.wideRatioLimit) {
      type = PhotoType.SINGLE_WIDE;
    } else if (ratio < NewsfeedImageHelper.tallRatioLimit) {
      type = PhotoType.SINGLE_LONG;
    } else {
      if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
        type = PhotoType.GIF_ICON;
      } else {
        type = PhotoType.SINGLE_NOMAL;
      }
    }
    return type;
  }

  public final String buildPhotoUrl(final NewsfeedImageHelper.PhotoType photoType,
      final String url) {
    // Empty and non-http values come back unchanged; callers wrap local paths in the file scheme.
    if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
      return url;
    }
    // domain is everything before the last slash, so the suffix is inserted as a new "/p/" segment
    // just before the file name.
    String domain = url.substring(0, url.lastIndexOf("/"));

    final StringBuilder sb = new StringBuilder();
    final boolean isGifUrl = url.endsWith(".gif");
    final int mode = imageController.getImageModeAuto();

    String suffix = null;
    switch (photoType) {
    case MULTI:
      suffix = "m3w200h200q85lt";
      break;
    case SINGLE_NOMAL:
      // SINGLE_NOMAL gets a suffix only in mode 2, on low bandwidth, or for a ".gif" URL;
      // otherwise the URL is returned untouched.
      if (mode == 2) {
        suffix = "m2w480hq85lt";
      } else if (NewsfeedImageHelper.isLowBandwidth() || isGifUrl) {
        suffix = "m2w720hq85lt";
      }
      break;
    case SINGLE_LONG:
    case SINGLE_WIDE:
      suffix = "m3w600h600q70lt";
      break;
    case IMAGE_400X400Q85:
      suffix = "m3w400h400q85lt";
      break;
    case IMAGE_WIDTH720Q85:
      suffix = "m2w720hq85lt";
      break;
    case IMAGE_300X300Q85:
      suffix = "m3w300h300q85lt";
      break;
    default:
      break;
    }

    if (!TextUtils.isEmpty(suffix)) {
      // 在文件名前插入尺寸和质量参数
      sb.append(domain);
      sb.append("/p/");
      sb.append(suffix);
      sb.append("_");
      sb.append(url.substring(domain.length() + 1));

      // A GIF URL that gets a suffix also gets ".jpg" appended, so "x.gif" ends as
      // "..._x.gif.jpg".
      if (isGifUrl) {
        sb.append(".jpg");
      }

      return sb.toString();
    }

    return url;
  }

  /**
   * Loads the full GIF into the view and mirrors progress, play, pause and failure onto the button
   * and the progress bar. WebP is not requested for this load.
   */
  public final void loadGif(final AutoAttachRecyclingImageView image,
      final String url, final ImageView loadButton,
      final RoteProgressBar loading) {
    LoadOptions op = new LoadOptions();
    op.setRequestWebp(false);
    op.imageOnFail = 2131234419;
    op.resContext = RenrenApplication.getContext();
    op.isGif = true;

    ImageLoadingListener listener = new BaseImageLoadingListener() {
      @Override
      public void onLoadingProgress(final int current, final int count) {
        // Each progress callback switches to the loading state and passes current straight to the
        // progress bar.
        updateLoadState(loadButton, loading, stateLoading);
        loading.setProgress(current);
      };

      @Override
      public boolean onNeedProgress() {
        return true;
      }

      @Override
      public void onLoadingComplete(String url,
          com.meltavex.mini.android.img.recycling.view.RecyclingImageView imageView,
          LoadOptions options, Drawable drawable, boolean isFromMemCache) {
        super.onLoadingComplete(url, imageView, options, drawable, isFromMemCache);
        if (drawable instanceof GifDrawable) {
          GifDrawable gifDrawable = (GifDrawable) drawable;

          // A hidden GifDrawable is made visible with restart set. A visible one that has stopped
          // is started. Either way, playback resumes after the load.
          if (!gifDrawable.isVisible()) {
            gifDrawable.setVisible(true, true);
          } else if (!gifDrawable.isRunning()) {
            gifDrawable.start();
          }
        }

        updateLoadState(loadButton, loading, STATE_PLAYING);

      };

      @Override
      public void onLoadingFailed(String url,
          com.meltavex.mini.android.img.recycling.view.RecyclingImageView view,
          LoadOptions options, FailReason failReason) {
        super.onLoadingFailed(url, view, options, failReason);
        // This request's options always have isGif set, so a failure or cancel returns the button
        // to paused; the error state needs options that are null or not GIF.
        int state = (options != null && options.isGif) ? STATE_PAUSED
            : stateError;
        updateLoadState(loadButton, loading, state);

      };

      @Override
      public void onLoadingCancelled(String url,
          com.meltavex.mini.android.img.recycling.view.RecyclingImageView view,
          LoadOptions options) {
        super.onLoadingCancelled(url, view, options);
        int state = (options != null && options.isGif) ? STATE_PAUSED
            : stateError;
        updateLoadState(loadButton, loading, state);

      };
    };

    image.loadImage(url, op, listener);
  }

  /**
   * fileType 1 marks a GIF. It gets a paused play button unless userType is 1, and tapping toggles
   * playback. Non-GIF photos load normally and hide both the button and the spinner.
   */
  public final void loadPhotoWithGif(final IconImageView image,
      final ImageViewSetting setting, final String uri,
      final int widthPixels, final int heightPixels, final int fileType,
      final ImageView loadButton, final RoteProgressBar loading,
      final int userType) {
    if (fileType == 1) {

      loadPhoto(image, setting, uri, widthPixels, heightPixels, fileType);

      if (userType != 1) {
        updateLoadState(loadButton, loading, STATE_PAUSED);

        loadButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            // Images rejected by isDisplayable never play inline; the tap is forwarded to the
            // image view's own click handling.
            if (isDisplayable(widthPixels, heightPixels)) {
              // A second tap on a running GIF stops it instead of reloading it.
              if(image.isGifRunning(uri)){
                image.stopGif();
                updateLoadState(loadButton, loading, STATE_PAUSED);
                return;
              }
              loadGif(image, uri, loadButton, loading);
              OpLog.forKey("Ah").withValue("Aa").submit();
            }else{
              image.performClick();
            }
          }
        });
      }
    } else {
      // userType is passed in loadPhoto's fileType position, so detectPhotoType runs here only
      // when userType equals 1.
      loadPhoto(image, setting, uri, widthPixels, heightPixels,
              userType);
      updateLoadState(loadButton, loading, stateError);
    }

  }
  /**
   * Loader callbacks can arrive off the main thread. Android views must be changed on the main
   * thread, so off-thread calls are posted to the application handler.
   */
  private void updateLoadState(final ImageView loadButton,
                                      final RoteProgressBar loading,
                                      final int stateType) {
    if (Methods.isOnMainThread()) {
      applyLoadState(loadButton, loading, stateType);
    } else {
      RenrenApplication.getApplicationHandler().post(new Runnable() {
        @Override
        public void run() {
          applyLoadState(loadButton, loading, stateType);
        }
      });
    }
  }
  /**
   * Unknown state values fall through and leave both views as they were.
   */
  private static void applyLoadState(ImageView loadButton,
      RoteProgressBar loading, int stateType) {
    switch (stateType) {
    case STATE_PLAYING:
      loading.setVisibility(View.GONE);
      loadButton.setImageResource(R.drawable.pic_common_gif_red);
      loadButton.setVisibility(View.VISIBLE);

      break;
    case STATE_PAUSED:
      loading.setVisibility(View.GONE);
      loadButton.setImageResource(R.drawable.gif_yellow_sign);
      loadButton.setVisibility(View.VISIBLE);

      break;
    case stateLoading:
      loading.setVisibility(View.VISIBLE);
      loadButton.setVisibility(View.GONE);
      break;
    case stateError:
      loading.setVisibility(View.GONE);
      loadButton.setVisibility(View.GONE);
      break;
    default:
      break;
    }
  }

  /**
   * Listener for cells of w by h. A MATRIX view gets a matrix fitting the drawable into that box;
   * any other scale type is forced to center-crop. The base class then finishes the load.
   */
  public final ImageLoadingListener createLoadingListener(final int w,
      final int h) {
    return new BaseImageLoadingListener() {
      @Override
      public void onLoadingComplete(
          final String imageUri,
          final com.meltavex.mini.android.img.recycling.view.RecyclingImageView view,
          final LoadOptions options, final Drawable drawable,
          final boolean isFromMemoryCache) {
        if (view.getScaleType().equals(ImageView.ScaleType.MATRIX)) {
          final Matrix fitMatrix = ImageController.computeFitMatrix(
              drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), w, h);

          view.setImageMatrix(fitMatrix);
        } else {
          view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        super.onLoadingComplete(imageUri, view, options, drawable,
            isFromMemoryCache);
      };

      @Override
      public void onLoadingFailed(final String imageUri,
          final com.meltavex.mini.android.img.recycling.view.RecyclingImageView view,
          final LoadOptions options, final FailReason failReason) {
        super.onLoadingFailed(imageUri, view, options, failReason);
        // Failure reasons are shown as a toast only in debug mode.
        if (DebugManager.isDebugMode()) {
          Methods.showToast(
              FailReason.toMessage(RenrenApplication.getContext(), failReason), false);
        }
      }
    };
  }

  /**
   * Shared options for ordinary photo loads: WebP requested, async animation on, a fixed fail
   * image, and the requested size (0x0 from loadPhoto for images that fit within 2048).
   */
  public static LoadOptions createLoadOptions(int w, int h) {
    LoadOptions op = new LoadOptions();
    op.animationForAsync = true;
    op.setRequestWebp(true);
    op.imageOnFail = 2131234419;
    op.setSize(w, h);
    op.resContext = RenrenApplication.getContext();
    return op;
  }

  /**
   * A result missing, or under 300x200, is not displayed. A BlogImageView then gets the background
   * colour and is hidden, and the boundary gets a border. Larger results show the view and clear
   * the boundary background.
   */
  private static ImageLoadingListener createLayoutListener(final long bgcolor,
      final LinearLayout boundary) {
    return new BaseImageLoadingListener() {
      @Override
      public void onLoadingComplete(
          final String imageUri,
          final com.meltavex.mini.android.img.recycling.view.RecyclingImageView view,
          final LoadOptions options, final Drawable drawable,
          final boolean isFromMemoryCache) {
        if (drawable == null
            || (drawable.getIntrinsicWidth() < 300 || drawable
                .getIntrinsicHeight() < 200)) {
          if (view instanceof BlogImageView) {
            ((BlogImageView) view).setDefaultBg(bgcolor);
            view.setVisibility(View.GONE);
            boundary.setBackgroundResource(R.drawable.image_layout_border);
          }
          // Returning here skips super, so a drawable that is too small is never handed on to the
          // base listener.
          return;
        } else {
          view.setVisibility(View.VISIBLE);
          boundary.setBackground(null);
        }
        super.onLoadingComplete(imageUri, view, options, drawable,
            isFromMemoryCache);
      }

      @Override
      public void onLoadingFailed(
          final String imageUri,
          final com.meltavex.mini.android.img.recycling.view.RecyclingImageView view,
          final LoadOptions options, final FailReason failReason) {
        if (view instanceof BlogImageView) {
          ((BlogImageView) view).setDefaultBg(bgcolor);
          view.setVisibility(View.GONE);
          boundary.setBackgroundResource(R.drawable.image_layout_border);
        }
      }
    };
  }

  /**
   * getPhotoIds must be non-null; an empty array sends photo id 0. An old feed sends album id 0
   * instead of its own.
   */
  public static void openPhotoViewer(final NewsfeedItem feed,
      final boolean oldFeed) {
    PhotosNew.startPhotosActivity(VarComponent.getTopActivity(),
        feed.getActorId(), feed.getActorName(), oldFeed ? 0 : feed.getAlbumId(),
        feed.getPhotoIds().length > 0 ? feed.getPhotoIds()[0] : 0,
        feed.getTitle(), null, null, null, null, null, null, 
        null, 0, null, 0, 0,-100,feed.getAlbumPrivacy());
  }

  /**
   * RenrenPhotoUtil.getImageType decides the path: 1 streams a GIF to disk on a new thread, 0
   * saves the bitmap, and -1 shows an invalid-file toast.
   */
  public static void saveImage(final String url) {
    int imageType = RenrenPhotoUtil.getImageType(url);
    try {
      switch (imageType) {
      // gif image operation
      case 1:
        new Thread(new Runnable() {

          @Override
          public void run() {
            HttpURLConnection conn = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            File gifFile = null;
            try {

              URL gifUrl = new URL(url);
              conn = (HttpURLConnection) gifUrl.openConnection();
              conn.connect();
              inputStream = conn.getInputStream();

              // On failure this file is deleted in the catch, so a partial download is not left
              // behind.
              gifFile = RenrenPhotoUtil.createGifFile();
              outputStream = new FileOutputStream(gifFile);
              int bufferlength = 0;
              int downloaded = 0;
              // original size: url address's file length
              int originalsize = conn.getContentLength();

              // The response is copied 1024 bytes at a time; downloaded counts the bytes written.
              byte buffers[] = new byte[1024];
              // copy the response into the file
              while ((bufferlength = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, bufferlength);
                downloaded += bufferlength;
                Message message = new Message();
                message.what = 1;

                message.arg1 = (int) (((float) downloaded / (float) originalsize) * 100);
              }
              outputStream.close();
              inputStream.close();
              // The gallery update and the success toast happen only when the byte count equals
              // the reported content length. If the length is unknown (-1), the counts never
              // match, so nothing is shown. Exceptions on this thread are handled in its own catch
              // and never reach the outer catch.
              if (downloaded == originalsize) {
                Message message1 = new Message();
                message1.what = 2;

                ImageUtil.notifyGallery(RenrenApplication.getContext(), gifFile.getPath());
                Methods.showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.sd_card_saving_completion)
                    + gifFile.getPath(), true);
              }
            } catch (Exception e) {

              Message message2 = new Message();
              message2.what = 3;

              e.printStackTrace();
              if (gifFile != null) {
                gifFile.delete();
              }
              Methods.showToast(RenrenApplication.getContext().getResources()
                  .getString(R.string.sd_card_saving_failure), false);
            } finally {
              if (conn != null)
                conn.disconnect();
              try {
                if (inputStream != null)
                  inputStream.close();
                if (outputStream != null)
                  outputStream.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }
        }).start();
        break;
      // default image operation
      case 0:
        // The file name joins a prefix, the current time in milliseconds and the URL's extension,
        // so repeated saves of one URL do not overwrite each other.
        String absoluteFile = RenrenPhotoUtil.photoDir + "renren_"
            + String.valueOf(System.currentTimeMillis())
            + RecyclingUtils.getFileExtension(url);
        File imgFile = RecyclingUtils.saveBitmapToFile(url, absoluteFile,
            false, null);
        // When the first save returns null, the image is loaded with no target view and without a
        // memory copy. The save is then retried once in the completion callback, which shows
        // success or failure.
        if (imgFile == null) {
          LoadOptions option = new LoadOptions();
          option.createMemory = false;
          RecyclingImageLoader.displayImage(null, url, option,
              new BaseImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri,
                    RecyclingImageView view, LoadOptions options,
                    Drawable drawable, boolean isFromMemoryCache) {
                  File imgFile = RecyclingUtils.saveBitmapToFile(url,
                      absoluteFile, false, null);
                  if (imgFile != null) {
                    ImageUtil.notifyGallery(RenrenApplication
                            .getContext(), imgFile.getAbsolutePath());
                    Methods.showToast(RenrenApplication.getContext()
                        .getResources()
                        .getString(R.string.sd_card_saving_completion)
                        + imgFile.getAbsolutePath(), true);
                  } else {
                    Methods.showToast(RenrenApplication.getContext()
                        .getResources()
                        .getString(R.string.sd_card_saving_failure), false);
                  }
                }
              });
        } else {
          ImageUtil.notifyGallery(RenrenApplication.getContext(), imgFile
              .getAbsolutePath());
          Methods.showToast(RenrenApplication.getContext().getResources()
              .getString(R.string.sd_card_saving_completion)
              + imgFile.getAbsolutePath(), true);
        }
        break;
      case -1:
        // invalid file

        Methods.showToast(RenrenApplication.getContext().getResources()
            .getString(2131755252), false);
        break;
      default:
        break;
      }
    } catch (Exception e) {
      // Covers only work on the calling thread: the type check, the non-GIF save and starting the
      // loader or thread.
      Methods.showToast(RenrenApplication.getContext().getResources()
          .getString(R.string.sd_card_saving_failure), false);
      e.printStackTrace();
    }
  }

  /**
   * Integers that no method in this class reads.
   */
  private static int STATE_COMPLETE = 1;
  private static int STATE_PAUSE = 2;

}
