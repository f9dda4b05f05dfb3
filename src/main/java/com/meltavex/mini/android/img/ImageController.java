/*
 * Works out the effective image mode from the user's saved mode and the current network type, and
 * keeps that result in a process-wide singleton. The constructor reads the saved mode, measures
 * the network once, and registers a receiver so that later connectivity changes call
 * refreshNetworkState. getImageMode resolves the auto setting (4) from networkState and, when the
 * network is unknown, from lastImageMode, which calls made with true update. The class also
 * rewrites image URLs between the width tags in sizeTags, and builds a scale-and-centre matrix for
 * drawing.
 */
package com.meltavex.mini.android.img;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.net.ConnectivityManager;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageController {
    private static int maxHeight;
    private static int maxWidth;
    private static int modeAuto;
    private static int modeThird;
    private static int modeWap;
    private static int modeWifi;
    private static int netAuto;
    private static int netThird;
    private static int netWap;
    private static int netWifi;
    private static int sizeMode;
    private static final int[] sizeTable = null;
    private static final String[] sizeTags;
    private static final int[] sizeTableSecond = null;
    private static final int[] sizeTableThird = null;
    private static final String[] sizeNameTable = null;
    private static ImageController sInstance;

    static {
        maxWidth = 480;
        maxHeight = 240;
        modeWifi = 1;
        modeWap = 2;
        modeThird = 3;
        modeAuto = 4;
        netWifi = 1;
        netWap = 2;
        netThird = 3;
        netAuto = 4;
        int[] iArr = new int[]{maxWidth, maxHeight, 150, 100};
        iArr = new int[]{506, 300, 480, 144, 300, 90, 240, 72};
        iArr = new int[]{506, 300, 144, 480, 90, 300, 72, 240};
        String[] strArr = new String[]{"m3w506h506q90lt", "m3w300h300q70lt", "m3w480h144q85lt", "m3w144h480q85lt", "m3w300h90q85lt", "m3w90h300q85lt", "m3w240h72q85lt", "m3w72h240q85lt"};
        strArr = new String[]{"m2w480hq85lt", "m2w240hq85lt", "m2w150hq85lt", "m2w100hq80lt"};
        // sizeTags ends up as the four width-only tags, ordered from widest (480) to narrowest
        // (100). getSizeVariants depends on that order, since it returns the tags that come before
        // the matched one.
        sizeTags = strArr;
    }

    private ConnectivityManager connectivityManager;
    /**
     * Holds the value from getNetworkType: 0 for no recognised network, 1 to 4 otherwise. It is -1
     * only before the first refresh.
     */
    private int networkState = -1;
    private int imageMode = -1;
    private WeakReference<ImageController$ModeAutoChangeListener> modeListener;
    /**
     * Holds -1 until a mode is remembered. It is filled from SettingManager on demand or by
     * getImageMode(true).
     */
    private int lastImageMode = -1;

    /**
     * The saved mode must be read before refreshNetworkState, because that call runs getImageMode,
     * which reads this.imageMode.
     */
    private ImageController() {
        RenrenApplication.getContext().getSystemService("connectivity");
        this.imageMode = SettingManager.getInstance().getImageMode();
        refreshNetworkState();

        registerNetworkReceiver(ConnectivityManager.CONNECTIVITY_ACTION);

    }

    /**
     * The first call builds the instance, which registers a receiver on the application context.
     * RenrenApplication must therefore already have a context.
     */
    public static synchronized ImageController getInstance() {
        ImageController imageController;
        synchronized (ImageController.class) {
            if (sInstance == null) {
                sInstance = new ImageController();
            }
            imageController = sInstance;
        }
        return imageController;
    }

    public static void reset() {
    }

    private void init() {

    }

    /**
     * Reset network state.
     */
    final void refreshNetworkState() {
        this.networkState = getNetworkType();
        new StringBuilder("mCurrentNetWorkState: ").append(this.networkState);

        // Passing false keeps this computation from overwriting lastImageMode. In auto mode with
        // no recognised network, the call may still load lastImageMode from settings the first
        // time.
        int mode = getImageMode(false);
        new StringBuilder("current imagemode: ").append(mode);
        new StringBuilder("last imagemode: ").append(this.lastImageMode);
        if (this.lastImageMode != -1 && this.lastImageMode != mode) {
            mode = this.imageMode;
        }

    }

    private int getNetworkState() {
        return this.networkState;
    }

    private static int readImageModeSetting() {
        return SettingManager.getInstance().getImageMode();
    }

    /**
     * The checks run in priority order, so Wi-Fi wins over any cellular link and 4G over 3G. The
     * results are 1 for Wi-Fi, 4 for 4G, 3 for 3G, 2 for 2G and 0 for none.
     */
    public static int getNetworkType() {
        if (Methods.isWifiConnected(RenrenApplication.getContext())) {
            return netWifi;
        }
        if (Methods.is4GConnected(RenrenApplication.getContext())) {
            return netAuto;
        }
        if (Methods.is3GConnected(RenrenApplication.getContext())) {
            return netThird;
        }
        if (Methods.is2GConnected(RenrenApplication.getContext())) {
            return netWap;
        }
        return 0;
    }

    /**
     * Any setting other than auto (4) is returned as it is. In auto mode, networkState 1, 3 or 4
     * yields 3, and 2 yields 2. For 0 the method falls back to lastImageMode, loaded from
     * SettingManager and defaulting to 2. Example: setting 4 with networkState 0 and nothing saved
     * returns 2. With z true, the result is stored in lastImageMode.
     */
    private int getImageMode(boolean z) {
        int imageModeResult = modeThird;
        if (this.imageMode != modeAuto) {
            imageModeResult = this.imageMode;
        } else if (this.networkState != modeWifi && this.networkState != modeAuto && this.networkState != modeThird) {
            if (this.networkState == modeWap) {
                imageModeResult = netWap;
            } else {
                if (this.lastImageMode == -1) {
                    this.lastImageMode = SettingManager.getInstance().getLastImageMode();
                    if (this.lastImageMode == -1) {
                        this.lastImageMode = netWap;
                    }
                }
                imageModeResult = this.lastImageMode;
            }
        }
        if (z) {
            this.lastImageMode = imageModeResult;
        }
        return imageModeResult;
    }


    // Scales by the longer source side; centres horizontally when the scaled source is narrower than the target
    public static Matrix computeFitMatrix(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {


        // When the sides are equal, the height branch is used.
        float scale;
        if (sourceWidth > sourceHeight) {
            scale = targetWidth / sourceWidth;
        } else {
            scale = targetHeight / sourceHeight;
        }
        int scaledWidth = (int) (sourceWidth * scale);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, 0.0f, 0.0f);
        // Example: a 100x200 source with a 100x100 target gives scale 0.5 and a scaled width of
        // 50. Since 1.0 > 0.5, the matrix shifts right by (100 - 50) / 2 = 25.
        if (targetWidth / sourceWidth > targetHeight / sourceHeight) {
            matrix.postTranslate((targetWidth - scaledWidth) / 2.0f, 0.0f);
        }
        return matrix;
    }


    /**
     * Finds size tag in URL and returns its index in the sizeTags.
     *
     * @param url
     * @return Index of found size tag in the internal array or -1 if not found.
     */
    private static int indexOfSizeTag(String url) {
        // Returns the first tag, in table order, whose "p/<tag>_" form appears in the URL.
        for (int i = 0; i < sizeTags.length; i++) {
            if (url.contains("p/" + sizeTags[i] + "_")) {
                return i;
            }
        }
        return -1;
    }

    private void registerNetworkReceiver(String action) {
        Context appContext = RenrenApplication.getContext();

        IntentFilter filter = new IntentFilter(action);
        // Each call registers a new receiver instance. The constructor calls this once per
        // controller.
        appContext.registerReceiver(new ImageController$NetworkStateRecevier(this), filter);
    }

    /**
     * Passes true, so each call also records the resolved mode as lastImageMode for later auto
     * resolution when the network is unknown.
     */
    public final int getImageModeAuto() {
        return getImageMode(true);
    }

    /** Mode 1 shows no images: feeds show a text summary in their place. */
    public final boolean isNoImageMode() {
        // In auto mode the network branches yield 3 or 2. A result of 1 therefore comes from the
        // user setting or from a remembered lastImageMode.
        return getImageModeAuto() == 1;
    }

    public final boolean isDefaultSummaryEnabled() {
        return isNoImageMode();
    }

    /** Reads the network state again and with it the image mode in use. */
    public static void refreshAutoMode() {
        getInstance().refreshNetworkState();
    }

    public static void checkImageMode() {
        refreshAutoMode();
    }

    public final int getImageModeSetting() {
        return this.imageMode;
    }

    public final boolean isImageModeWifi() {
        return getImageMode(true) == modeWifi;
    }

    public final void setModeAutoChangeListener(ImageController$ModeAutoChangeListener listener) {
        if (listener == null) {
            this.modeListener = null;
        }
    }

    /**
     * Updates only the in-memory setting. Nothing is written to SettingManager, and the new value
     * takes effect on the next getImageMode call.
     */
    public final void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    /**
     * Returns one URL for each wider tag. Example: a URL containing "p/m2w150hq85lt_" (index 2)
     * yields two URLs, with m2w480hq85lt and m2w240hq85lt. The method returns null when no tag
     * matches, and an empty list for the widest tag.
     */
    public final List<String> getSizeVariants(String url) {
        int sizeIdx = indexOfSizeTag(url);
        if (sizeIdx == -1) {
            return null;
        }
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < sizeIdx; i++) {
            result.add(url.replace(sizeTags[sizeIdx], sizeTags[i]));
        }
        return result;
    }

    /**
     * Example: ".../p/m2w240hq85lt_abc.gif.jpg" becomes ".../abc.gif". A URL without a known tag
     * is returned unchanged.
     */
    public final String stripSizeTag(String uri) {
        int index = indexOfSizeTag(uri);
        if (index == -1) {
            return uri;
        }
        String tag = sizeTags[index];
        String newUri = uri.replace("p/" + tag + "_", "");
        if (newUri.endsWith(".gif.jpg")) {
            newUri = newUri.replace(".gif.jpg", ".gif");
        }
        return newUri;
    }
}
