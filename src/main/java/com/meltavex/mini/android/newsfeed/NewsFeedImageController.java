/*
 * Decides how news-feed images are sized, scaled and fetched, based on an image-mode setting and
 * the current network. A lazily built singleton reads the mode from SettingManager and registers a
 * connectivity receiver. Each connectivity broadcast calls refreshNetworkState, which resolves the
 * mode again and, when the setting is 4 and the resolved value changed, notifies a weakly held
 * listener. resolveImageMode feeds both the sizing methods and getRightUrl2, which inserts a
 * "p/<spec>_" segment before the file name to request a resized or cropped copy. findSpecIndex
 * lets expandWhitelistUrls and stripWhitelistPrefix recognise and undo the resize form of that
 * rewrite.
 */
package com.meltavex.mini.android.newsfeed;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.setting.SettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewsFeedImageController {
    /**
     * Widths that the resize branch of getRightUrl2 rounds to; index i pairs with m2Specs[i].
     */
    private static final int[] dimensionLevels = {480, 240, 150, 100}; /* 目标尺寸 */
    /**
     * sourceWidths[j] and sourceHeights[j] give the size that buildCropUrl assumes for m3Specs[j],
     * so these three arrays must keep the same length and order.
     */
    private static final int[] sourceWidths = {506, 300, 480, 144, 300, 90, 240, 72};    /* 裁剪方式对应的图片的宽 */
    private static final int[] sourceHeights = {506, 300, 144, 480, 90, 300, 72, 240};   /* 裁剪方式对应的图片的高 */
    private static final String[] m3Specs = { /* 裁剪方式的参数 */
            "m3w506h506q90lt", "m3w300h300q70lt", "m3w480h144q85lt", "m3w144h480q85lt",
            "m3w300h90q85lt", "m3w90h300q85lt", "m3w240h72q85lt", "m3w72h240q85lt"};
    /**
     * One entry per dimensionLevels entry, in the same order; findSpecIndex searches it front to
     * back, and expandWhitelistUrls uses the index order.
     */
    private static final String[] m2Specs = {"m2w480hq85lt", "m2w240hq85lt", "m2w150hq85lt", "m2w100hq80lt"};
    /**
     * Built on the first getInstance call and never reset in this class; only getInstance should
     * construct it, because the constructor registers a receiver.
     */
    private static NewsFeedImageController instance;
    private final ConnectivityManager connectivityManager;
    /**
     * Weak, so holding the listener here does not keep it reachable; refreshNetworkState checks
     * get() for null before calling it.
     */
    private WeakReference modeListenerRef;
    /**
     * Stays -1 only until refreshNetworkState runs in the constructor; after that it holds 1, 2 or
     * 3 from detectNetworkType.
     */
    private int networkState = -1;
    /**
     * Read from settings when the singleton is built and again on each mode resolution.
     */
    private int imageMode = -1;
    /**
     * Holds the last mode resolved with caching, or the fallback used under setting 4 when there
     * is no network; -1 means unset. refreshNetworkState compares a fresh resolution against it to
     * detect an automatic change.
     */
    private int cachedImageMode = -1;

    private NewsFeedImageController() {
        connectivityManager = (ConnectivityManager)
                RenrenApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        imageMode = SettingManager.getInstance().getImageMode();
        // Must run after connectivityManager is assigned, because detectNetworkType reads it; this
        // also sets networkState before any mode resolution.
        refreshNetworkState();

        // network listener
        Context context = RenrenApplication.getContext();
        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiver mBroadcastReceiver = new NetworkStateRecevier();
        // Registered on the application context, and each broadcast calls refreshNetworkState on
        // the singleton.
        context.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Uses the larger of the two fit ratios, so the image covers the whole screenWidth by
     * targetHeight box, scaled from the top-left. When the width overflows, the image also shifts
     * left to centre it. Example: a 200x100 image in a 300x300 box gives ratios 1.5 and 3, so
     * scale 3, scaled width 600, and a shift of (300-600)/2 = -150.
     */
    public static Matrix buildScaleMatrix(float actWidth, float actHeight,
                                          float screenWidth, float targetHeight) {
        float scale = Math.max(targetHeight / actHeight,
                screenWidth / actWidth);
        int l_w = (int) (actWidth * scale);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, 0, 0);
        if (screenWidth / actWidth < targetHeight / actHeight) { // 裁剪宽
            matrix.postTranslate((screenWidth - l_w) / 2, 0);
        }
        return matrix;
    }

    /**
     * Scores each m3Specs entry by the sum of its absolute width and height differences from the
     * target. It keeps only entries with the source's orientation that are smaller than the source
     * on at least one side, then inserts "p/<spec>_" before the file name. A square source matches
     * no entry, and then i stays 0. Example: a 1000x200 source with a 240x240 target scores
     * 300x300 lowest (60+60=120), so it picks index 1. The URL must contain a '/', or substring
     * throws.
     */
    private static String buildCropUrl(final String url, int actWidth, int actHeight, int targetWidth, int targetHeight) {
        int i = 0;
        int min = Integer.MAX_VALUE, tmp;
        for (int j = 0; j < sourceWidths.length; j++) {
            tmp = Math.abs(sourceWidths[j] - targetWidth) + Math.abs(sourceHeights[j] - targetHeight);
            if (((sourceWidths[j] >= sourceHeights[j] && actWidth > actHeight) ||
                    (sourceWidths[j] <= sourceHeights[j] && actWidth < actHeight)) && //高宽比相同的方式中选取
                    (sourceWidths[j] < actWidth || sourceHeights[j] < actHeight) && //裁剪图要比原图小,以便显示更清晰
                    tmp < min) {
                min = tmp;
                i = j;
            }
        }
        String baseUrl = url.substring(0, url.lastIndexOf("/"));
        StringBuilder croppedUrl = new StringBuilder();
        croppedUrl.append(baseUrl).append("/").append("p").append("/")
                .append(m3Specs[i])
                .append("_").append(url.substring(baseUrl.length() + 1));
        // A GIF name gets ".jpg" appended after it, so "a.gif" becomes "p/<spec>_a.gif.jpg".
        if (url.endsWith(".gif")) {
            croppedUrl.append(".jpg");
        }
        new StringBuilder("crop url:").append(croppedUrl.toString());
        return croppedUrl.toString();
    }

    /**
     * Reads the setting again on every call. Under setting 4, Wi-Fi (1) gives mode 3 and another
     * active network (2) gives mode 2. With no network it reuses cachedImageMode, seeding it first
     * from getLastImageMode and then from 2 if that is also -1. Any other setting is returned
     * unchanged. With useCachedValue true, the result is stored, which moves the baseline that
     * refreshNetworkState compares against.
     */
    private int resolveImageMode(boolean useCachedValue) {
        int result = -1;
        imageMode = SettingManager.getInstance().getImageMode();
        // mode 4 follows the network state
        if (imageMode == 4) {
            switch (networkState) {
                case 1:
                    result = 3;
                    break;
                case 2:
                    result = 2;
                    break;
                default:
                    if (cachedImageMode == -1) {
                        cachedImageMode = SettingManager.getInstance().getLastImageMode();
                        if (cachedImageMode == -1) {
                            cachedImageMode = 2;
                        }
                    }
                    result = cachedImageMode;
                    break;
            }
        } else {
            result = imageMode;
        }
        if (useCachedValue) {
            cachedImageMode = result;
        }
        return result;
    }

    /**
     * Returns the index of the first m2Specs entry found as "p/<spec>_" in the URL, or -1; a null
     * URL throws from contains.
     */
    private static int findSpecIndex(String url) {
        int toReturn = -1;
        String key;
        for (int i = 0, len = m2Specs.length; i < len; i++) {
            key = "p/" + m2Specs[i] + "_";
            if (url.contains(key)) {
                toReturn = i;
                break;
            }
        }
        return toReturn;
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances and register two
     * receivers.
     */
    public static synchronized NewsFeedImageController getInstance() {
        if (instance == null) {
            instance = new NewsFeedImageController();
        }
        return instance;
    }

    /**
     * Resolves the mode without storing it, so cachedImageMode still holds the earlier result. The
     * listener fires only when that earlier value is set and differs, the setting is 4, and the
     * listener is still reachable. cachedImageMode moves to the new value only when a caching
     * resolution runs, such as getCurrentImageMode.
     */
    final void refreshNetworkState() {
        networkState = detectNetworkType();
        new StringBuilder("mCurrentNetWorkState: ").append(networkState);
        int mCurrentImageMode = resolveImageMode(false);
        new StringBuilder("current imagemode: ").append(mCurrentImageMode);
        new StringBuilder("last imagemode: ").append(cachedImageMode);
        if (cachedImageMode != -1 && cachedImageMode != mCurrentImageMode &&
                imageMode == 4 && modeListenerRef != null && modeListenerRef.get() != null) {
            ((ModeAutoChangeListener) modeListenerRef.get()).onAutoChange();
        }
    }

    /**
     * Returns null for mode 1. toSave forces mode 2 and skips the network and the cache. When
     * either side is unknown (0), the box is a square of the high or low preset with MATRIX
     * scaling. Mode 3 fixes the width at the high preset: wide or square images get CENTER_CROP
     * with the height set by the aspect ratio, and tall images get a square box with MATRIX. Other
     * modes fix the long side at the low preset.
     */
    public final ImageViewSetting getImageViewSetting(float actWidth,
                                                      float actHeight, boolean forChat, boolean toSave) {
        int mode = toSave ? 2 : resolveImageMode(true);
        if (mode == 1) {
            return null;
        }
        float baseWidth = 0.0F, baseHeight = 0.0F;
        ImageViewSetting imageViewSetting;
        int actWidth1;
        int actHeight1;
        ImageView.ScaleType scaleType;

        if (actWidth == 0.0F || actHeight == 0.0F) {
            if (mode == 3) {
                if (forChat) {
                    baseWidth = Variables.highImageSizeForChat;
                    baseHeight = Variables.highImageSizeForChat;
                } else {
                    baseWidth = Variables.highImageSize;
                    baseHeight = Variables.highImageSize;
                }
            } else if (forChat) {
                baseWidth = Variables.lowImageSizeForChat;
                baseHeight = Variables.lowImageSizeForChat;
            } else {
                baseWidth = Variables.lowImageSize;
                baseHeight = Variables.lowImageSize;
            }
            scaleType = ScaleType.MATRIX;
        } else if (mode == 3) {
            if (forChat) {
                baseWidth = Variables.highImageSizeForChat;
            } else {
                baseWidth = Variables.highImageSize;
            }
            if (actWidth >= actHeight) {
                scaleType = ScaleType.CENTER_CROP;
                // The short side never drops below 0.3 of the fixed side. Example: a 1000x200
                // image with a 300 preset gets height 300*0.3 = 90 because 0.2 < 0.3, and a
                // 1000x500 image gets 150.
                if (actHeight / actWidth < 0.3F) {
                    baseHeight = baseWidth * 0.3F;
                } else {
                    baseHeight = baseWidth * actHeight / actWidth;
                }
            } else {
                baseHeight = baseWidth;
                scaleType = ScaleType.MATRIX;
            }

        } else {
            // Square images fall to the else branch here, so they get a fixed height and MATRIX,
            // unlike mode 3.
            if (actWidth > actHeight) {
                scaleType = ScaleType.CENTER_CROP;

                if (forChat) {
                    baseWidth = Variables.lowImageSizeForChat;
                } else {
                    baseWidth = Variables.lowImageSize;
                }

                if (actHeight / actWidth < 0.3F) {
                    baseHeight = baseWidth * 0.3F;
                } else {
                    baseHeight = baseWidth * actHeight / actWidth;
                }
            } else {

                if (forChat) {
                    baseHeight = Variables.lowImageSizeForChat;
                } else {
                    baseHeight = Variables.lowImageSize;
                }

                if (actWidth / actHeight < 0.3F) {
                    baseWidth = baseHeight * 0.3F;
                } else {
                    baseWidth = actWidth / actHeight * baseHeight;
                }

                scaleType = ScaleType.MATRIX;
            }
        }

        // Sizes are truncated to int, so fractional box sides round down.
        actWidth1 = (int) actWidth;
        actHeight1 = (int) actHeight;
        int screenWidth = (int) baseWidth;
        int screenHeight = (int) baseHeight;
        imageViewSetting = new ImageViewSetting(actWidth1, actHeight1, screenWidth, screenHeight,
                scaleType);

        return imageViewSetting;
    }

    /**
     * Without specifiedSize, this delegates to getImageViewSetting. With it, mode 1 returns null
     * and the box is always square: both sides take the fixed high preset in mode 3 or the low
     * preset in mode 2. Tall images get MATRIX and others get CENTER_CROP. Any other mode leaves
     * both sides 0.
     */
    public final ImageViewSetting getImageSettingForSize(int actWidth,
                                                         int actHeight, boolean forChat, boolean specifiedSize,
                                                         NewsFeedAssembler$EventSource source, boolean toSave) {
        if (specifiedSize) {
            int width = actWidth;
            int height = actHeight;
            int screenWidth = 0;
            int screenHeight = 0;
            int mode = toSave ? 2 : resolveImageMode(true);
            if (mode == 1) {
                return null;
            }

            ScaleType scaleType;
            if (actWidth == 0 || actHeight == 0) {
                if (forChat) {
                    if (mode == 3) {
                        screenWidth = Variables.highFixedImageSizeForChat;
                        screenHeight = Variables.highFixedImageSizeForChat;
                    } else if (mode == 2) {
                        screenWidth = Variables.lowImageSizeForChat;
                        screenHeight = Variables.lowImageSizeForChat;
                    }
                } else {
                    if (mode == 3) {
                        screenWidth = Variables.highFixedImageSize;
                        screenHeight = Variables.highFixedImageSize;
                    } else if (mode == 2) {
                        screenWidth = Variables.lowImageSize;
                        screenHeight = Variables.lowImageSize;
                    }
                }

                scaleType = ScaleType.MATRIX;
            } else {
                if (forChat) {
                    if (mode == 3) {
                        screenWidth = Variables.highFixedImageSizeForChat;
                    } else if (mode == 2) {
                        screenWidth = Variables.lowImageSizeForChat;
                    }
                } else {
                    if (mode == 3) {
                        screenWidth = Variables.highFixedImageSize;
                    } else if (mode == 2) {
                        screenWidth = Variables.lowImageSize;
                    }
                }

                if (width < height) {
                    scaleType = ScaleType.MATRIX;
                    screenHeight = screenWidth;
                } else {
                    scaleType = ScaleType.CENTER_CROP;
                    screenHeight = screenWidth;
                }
            }
            return new ImageViewSetting(width, height, screenWidth, screenHeight, scaleType);
        } else {
            return getImageViewSetting(actWidth, actHeight, forChat, toSave);
        }
    }

    /* 根据像素自适应计算一个新的url地址,用于获取合适大小的图片 */
    public final String getRightUrl2(int type, String url, int actWidth,
                                     int actHeight, final int targetWidth, final int targetHeight) {
        // Long side over short side, so at least 1. One zero side gives Infinity, which takes the
        // crop branch; both sides zero give NaN, which takes the resize branch.
        float ratio = (float) Math.max(actHeight, actWidth) / Math.min(actHeight, actWidth);
        int choosedWidth = targetWidth;
        int choosedHeight = targetHeight;
        // Caps the target at 480 in mode 3 and 240 in mode 2; other modes keep the caller's
        // target.
        int mode = resolveImageMode(true);
        if (mode == 3) {
            choosedWidth = Math.min(targetWidth, 480);
            choosedHeight = Math.min(targetHeight, 480);
        } else if (mode == 2) {
            choosedWidth = Math.min(targetWidth, 240);
            choosedHeight = Math.min(targetHeight, 240);
        }
        new StringBuilder("getRightUrl(), url:").append(url).append(", feedType:").append(type)
                .append(", bigWidth:").append(actWidth).append(", bigHeight:").append(actHeight)
                .append(", destW:").append(choosedWidth).append(", destH:").append(choosedHeight);

        // Returns the URL unchanged when it is empty or not http, when its type is one of the
        // listed feed types, or when it is a non-GIF image that is already narrower than the
        // target with a ratio under 3.3333333.
        if (TextUtils.isEmpty(url) ||
                !url.startsWith("http") ||
                (actWidth != 0 && actWidth < choosedWidth && //图片实际宽度小于宽度的话就不裁了,直接显示
                        actHeight != 0 && ratio < 3.3333333F && !url.endsWith(".gif")) || //高宽比不大于3.333
                type == 107 ||
                type == 110 ||
                type == 2005 ||
                type == 2006 ||
                type == 9006 ||
                type == 9007 ||
                type == 10) {
            return url;
        }

        // A ratio of exactly 3.3333333 passes neither test, so it goes to the resize branch.
        if (ratio > 3.3333333F) {
            url = buildCropUrl(url, actWidth, actHeight, choosedWidth, choosedHeight);
        } else { // 非裁剪方式
            int res = 2;
            int min = Integer.MAX_VALUE, tmp;
            // Picks the dimensionLevels entry nearest the target width, and ties keep the earlier
            // entry. Example: a target of 200 gives distances 280, 40, 50 and 100, so index 1.
            for (int i = 0, len = dimensionLevels.length; i < len; i++) {
                tmp = Math.abs(dimensionLevels[i] - choosedWidth);
                if (tmp < min) {
                    min = tmp;
                    res = i;
                }
            }
            // Keeps a non-GIF original when its own width is at least as close to the target as
            // the chosen level. Example: a source 250 wide with target 200 gives 50 > 40, so the
            // URL is rewritten with m2Specs[1].
            if (Math.abs(actWidth - choosedWidth) <= min && !url.endsWith(".gif")) {
                return url;
            }
            String baseUrl = url.substring(0, url.lastIndexOf("/"));
            StringBuilder croppedUrl = new StringBuilder();
            croppedUrl.append(baseUrl).append("/").append("p").append("/").append(m2Specs[res]).append("_")
                    .append(url.substring(baseUrl.length() + 1));
            if (url.endsWith(".gif")) {
                croppedUrl.append(".jpg");
            }
            new StringBuilder("whitteLIst url:").append(croppedUrl.toString());
            return croppedUrl.toString();
        }
        return url;
    }

    /**
     * Keeps only one listener; a new call replaces the previous one.
     */
    public final void setModeAutoChangeListener(ModeAutoChangeListener modeAutoChangeprBinder) {
        modeListenerRef = new WeakReference(modeAutoChangeprBinder);
    }

    /**
     * Clears only when the given object is the current listener, so removing an older listener
     * leaves a newer one in place.
     */
    public final void removeModeAutoChangeListener(ModeAutoChangeListener modeAutoChangeprBinder) {
        if (modeListenerRef != null && modeAutoChangeprBinder == modeListenerRef.get()) {
            modeListenerRef = null;
        }
    }

    /**
     * For a URL rewritten with m2Specs[i], returns copies that use each earlier spec from index 0
     * to i-1, in order. Index 0 yields an empty list, and a URL without an m2 segment yields null.
     */
    public final List expandWhitelistUrls(String url) {
        List urls = new ArrayList();
        int i = findSpecIndex(url);
        if (i == -1) {
            return null;
        }
        for (int j = 0; j < i; j++) {
            urls.add(url.replace(m2Specs[i], m2Specs[j]));
        }
        return urls;
    }

    /**
     * Removes "p/<spec>_" and turns ".gif.jpg" back into ".gif", which undoes the resize branch of
     * getRightUrl2. m3 crop URLs are not recognised and come back unchanged.
     */
    public final String stripWhitelistPrefix(String url) {
        int i = findSpecIndex(url);
        if (i == -1) {
            return url;
        }
        String result = url.replace("p/" + m2Specs[i] + "_", "");
        if (result.endsWith(".gif.jpg")) {
            result = result.replace(".gif.jpg", ".gif");
        }
        return result;
    }

    /**
     * Shows the prompt only when the setting asks for it and the mode setting is 4; as a side
     * effect it also refreshes imageMode. The positive button opens SettingFragment.
     */
    public final void showModeChangeDialog(final BaseActivity activity) {
        boolean show = SettingManager.getInstance().shouldShowImageModeDialog();
        imageMode = SettingManager.getInstance().getImageMode();
        new StringBuilder("show: ").append(show);
        new StringBuilder("currentImage: ").append(imageMode);
        if (show && imageMode == 4) {

            RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
            builder.setMessage(activity.getString(R.string.settings_images_mode_change_dialog_message));
            builder.setPositiveButton(activity.getString(R.string.settings_images_mode_to_settings), new View.OnClickListener() {
                public void onClick(View view) {
                    activity.startFragment(SettingFragment.class, null, null);
                }
            });
            builder.setNegativeButton(activity.getString(R.string.settings_images_mode_to_settings_cancel), null);
            builder.create().show();
        }
    }

    /**
     * Caches the result, so it also updates the baseline that refreshNetworkState compares
     * against.
     */
    public final int getCurrentImageMode() {
        return resolveImageMode(true);
    }

    // 1: wifi connected, 2: other active network, 3: no network
    public final int detectNetworkType() {
        int i = 3;
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            i = 1;
        } else {
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo) {
                i = 2;
            }
        }
        return i;
    }

    public interface ModeAutoChangeListener {
        public void onAutoChange();
    }

    /**
     * Calls getInstance rather than the enclosing instance; both are the same object once the
     * singleton exists.
     */
    class NetworkStateRecevier extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            NewsFeedImageController.getInstance().refreshNetworkState();
        }
    }
}
