/*
 * Abstract fragment that fetches a barcode url and shows it as a static image or an animated GIF,
 * with share and save buttons. requestBarCode asks the server for the url, BaseBarCodeFragment$8
 * hands it to downloadBarCode, and BaseBarCodeFragment$1 sends ".gif" urls to loadGifFromCache and
 * all others to loadBarCodeImage. A GIF comes from a static soft-reference cache, then a file
 * cache, then a download handled by BaseBarCodeFragment$4. The imageLoaded flag and the progress
 * bar are shared by these callbacks, which clear the bar when a load ends. onCreateView must run
 * before any method that touches the views.
 */
package com.meltavex.mini.android.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.gif.Gif;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public abstract class BaseBarCodeFragment extends BaseFragment {
    private static final String TAG = "BaseBarCodeFragment";
    // Decoded GIFs keyed by their url, kept softly so memory pressure can drop them
    private static HashMap<String, SoftReference<Gif>> gifCache;
    /**
     * Shown for urls without the ".gif" suffix; BaseBarCodeFragment$1 shows gifView instead for
     * GIF urls.
     */
    protected AutoAttachRecyclingImageView barCodeImage;
    private LinearLayout barCodeContainer;
    private ViewGroup rootView;
    protected ImageView placeholderImage;
    protected GifView gifView;
    private RoundedImageView avatarImage;
    protected TextView nameView;
    protected TextView descriptionView;
    protected TextView tipView;
    private TextView shareButton;
    private TextView saveButton;
    /**
     * Holds the drawing cache that saveQrImageToSdCard captures; onDestroy recycles it.
     */
    private Bitmap cacheBitmap;
    /**
     * Starts as fixed text from the constructor. A failed static load replaces it with the
     * fail-reason message, and a save attempted with nothing drawn toasts it.
     */
    protected String loadFailMessage;
    /**
     * Set false when BaseBarCodeFragment$1 starts a load, and set true again by every success,
     * failure, cancel or server-error path.
     */
    protected boolean imageLoaded;
    /**
     * imageUrl and gifUrl record the last static and GIF urls loaded; shareBarCode checks gifUrl
     * first.
     */
    private String imageUrl;
    protected Gif gif;
    protected String gifUrl;
    private ImageView mLogoView;
    public String barCodeUrl;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that constructs the
     * fragment. Download progress is posted through it.
     */
    protected Handler mHandler;
    public boolean hasDynamicUrl;
    /**
     * True at construction so the first onResume does not reset the GIF; later resumes do.
     */
    private boolean skipNextResume;

    static {
        // The cache is static, so all instances of all subclasses share it, and an entry outlives
        // the fragment until its soft reference is cleared.
        gifCache = new HashMap<String, SoftReference<Gif>>();
    }

    protected BaseBarCodeFragment() {
        this.loadFailMessage = "二维码图片未加载成功";
        this.mHandler = new Handler();
        this.skipNextResume = true;
        this.hasDynamicUrl = false;
    }

    protected abstract void refreshBarCode();

    protected abstract void onBarCodeReady();

    @Override
    public final void onAnimationStart(final Animation animation) {
        if (this.hasProgressBar()) {
            this.showProgressBar();
        }
        this.refreshBarCode();
    }

    protected final void showItemsDialog(final String[] array, final AdapterView.OnItemClickListener onItemClickListener) {
        new RenrenConceptDialog$Builder(this.getHostActivity()).setItems(array, onItemClickListener).create(2131820763).show();
    }

    /**
     * The url is recorded right away, while the GIF-or-image choice and the view changes in
     * BaseBarCodeFragment$1 run later on the UI thread.
     */
    protected final void downloadBarCode(final String barCodeUrl) {
        final StringBuilder append = new StringBuilder("downLoadBarCode url = ");
        append.append(barCodeUrl);
        this.barCodeUrl = barCodeUrl;
        this.runOnUiThread(new BaseBarCodeFragment$1(this, barCodeUrl));
    }

    /**
     * The two calls take the arguments in different orders: $8 gets b as the save flag, n as the
     * id and n3 as the type, while the request gets n, n2 and n3. For example, requestBarCode(42,
     * 1, 3, true) requests with (42, 1, 3) and, on success, saves the url under id 42 and type 3.
     */
    public final void requestBarCode(final long n, final int n2, final int n3, final boolean b) {
        if (this.hasProgressBar()) {
            this.showProgressBar();
        }
        ServiceProvider.getDIYResultUrl(new BaseBarCodeFragment$8(this, b, n, n3), n, n2, n3, false);
    }

    /**
     * Writes the bytes to the file cache path that RecyclingUtils derives from the url.
     * loadGifFromCache reads the same path and shareBarCode hands it on. A failed write is
     * printed, not thrown.
     */
    static void saveBytesToCache(final byte[] array, final String s) {
        final String fileCachePath = RecyclingUtils.getFileCachePath(s);
        final File file = new File(fileCachePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(array);
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Remembers the url for shareBarCode, then loads it with null options; BaseBarCodeFragment$2
     * ends the loading state.
     */
    protected final void loadBarCodeImage(final String imageUrl) {
        this.imageUrl = imageUrl;
        this.barCodeImage.loadImage(imageUrl, null, new BaseBarCodeFragment$2(this));
    }

    /**
     * Tries three sources in order: the soft-reference memory cache, the file cache, then a
     * download. Only a memory hit sets gifView here; the file and download paths go through
     * onGifDataLoaded.
     */
    protected final void loadGifFromCache(final String gifUrl) {
        this.gifUrl = gifUrl;
        // Both checks are needed because a key can remain after its soft reference has been
        // cleared.
        if (BaseBarCodeFragment.gifCache.containsKey(this.gifUrl) && BaseBarCodeFragment.gifCache.get(this.gifUrl).get() != null) {
            this.runOnUiThread(new BaseBarCodeFragment$3(this));
            this.gif = BaseBarCodeFragment.gifCache.get(this.gifUrl).get();
            this.gifView.setGif(this.gif);
            return;
        }
        // Reached only on a memory miss, so the recycling loader's memory cache is emptied just
        // before a GIF is read from disk or downloaded.
        RecyclingImageLoader.clearMemoryCache();
        final File file = new File(RecyclingUtils.getFileCachePath(this.gifUrl));
        // An empty cache file counts as a miss and falls through to the download.
        if (file.exists() && file.length() > 0L) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                final byte[] array = new byte[fileInputStream.available()];
                fileInputStream.read(array);
                this.onGifDataLoaded(array);
                return;
            } catch (Exception ex) {
                // A broken cache file is removed and the GIF is downloaded again
                ex.printStackTrace();
                file.delete();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
        }
        // When the download is complete, BaseBarCodeFragment$4 writes the bytes to the file cache
        // and calls onGifDataLoaded.
        ServiceProvider.downloadImage(this.gifUrl, new BaseBarCodeFragment$4(this), 1);
    }

    /**
     * gifUrl must already be set by loadGifFromCache because it is the cache key. Decoding runs on
     * the caller's thread; only the view update is posted.
     */
    final void onGifDataLoaded(final byte[] array) {
        this.gif = new Gif(array, 0, array.length);
        BaseBarCodeFragment.gifCache.put(this.gifUrl, new SoftReference<Gif>(this.gif));
        this.runOnUiThread(new BaseBarCodeFragment$7(this));
    }

    public final View createExtraView(final Context context, final ViewGroup viewGroup) {
        return null;
    }

    /**
     * A null or empty url returns before any request. The reply goes to a BaseBarCodeFragment$9
     * built with false, so it is not inspected.
     */
    protected final void saveDynamicBarCode(final long n, final String s, final int n2, final boolean b) {
        final StringBuilder append = new StringBuilder("saveDynamicBarCode id = ");
        append.append(n);
        final StringBuilder append2 = new StringBuilder(" url = ");
        append2.append(s);
        final StringBuilder append3 = new StringBuilder(" type = ");
        append3.append(n2);
        if (TextUtils.isEmpty((CharSequence) s)) {
            return;
        }
        ServiceProvider.saveDynamicBarCode(new BaseBarCodeFragment$9(this, false), n, s, n2, false);
    }

    /**
     * Finds the views the other methods rely on, so those methods need this to have run first; the
     * avatar gets a 30 dp corner radius.
     */
    @Override
    protected final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = (ViewGroup) layoutInflater.inflate(2131427395, (ViewGroup) null, false);
        this.barCodeContainer = (LinearLayout) this.rootView.findViewById(2131296521);
        this.barCodeImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(2131301987);
        this.avatarImage = (RoundedImageView) this.rootView.findViewById(2131296523);
        this.avatarImage.setCornerRadius(Methods.dpToPx(30));
        this.gifView = (GifView) this.rootView.findViewById(2131298250);
        this.nameView = (TextView) this.rootView.findViewById(2131296525);
        this.descriptionView = (TextView) this.rootView.findViewById(2131296524);
        this.tipView = (TextView) this.rootView.findViewById(2131296522);
        // Enabled so saveQrImageToSdCard can read the container's rendered pixels through
        // getDrawingCache.
        this.barCodeContainer.setDrawingCacheEnabled(true);
        this.attachToContainer(this.rootView);
        this.shareButton = (TextView) this.rootView.findViewById(2131296676);
        this.saveButton = (TextView) this.rootView.findViewById(2131296677);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        if (this.cacheBitmap != null && !this.cacheBitmap.isRecycled()) {
            this.cacheBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.skipNextResume) {
            this.skipNextResume = false;
            return;
        }
        // After the first resume, gifView is released and given the current gif again; both must
        // exist for this to happen.
        if (this.gifView != null && this.gif != null) {
            this.gifView.release();
            this.gifView.setGif(this.gif);
        }
    }

    protected final void saveQrImageToSdCard(final String s) {
        // While neither view has a drawable, nothing is saved and the load fail message is shown
        // instead.
        if (this.barCodeImage.getDrawable() == null && this.gifView.getDrawable() == null) {
            Methods.showToast(this.loadFailMessage, false);
            return;
        }
        this.cacheBitmap = this.barCodeContainer.getDrawingCache();
        // A null drawing cache ends the save without any message.
        if (this.cacheBitmap != null) {
            final Bitmap cacheBitmap = this.cacheBitmap;
            // The write needs external storage in the "mounted" state; otherwise a resource string
            // is toasted and nothing is written.
            if (!Environment.getExternalStorageState().equals("mounted")) {
                Methods.showToastWithResStr(this.getHostActivity(), 2131755792);
                return;
            }
            try {
                final String sdFilePath = Methods.getSdFilePath(null);
                final StringBuilder append = new StringBuilder("sdFilePath = ");
                append.append(sdFilePath);
                final File file = new File(sdFilePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name joins s with the thread's CPU time from currentThreadTimeMillis, not
                // wall-clock time. For example, s "42" and 1234 give "example_QrImage_421234.jpg".
                final File file2 = new File(file, "example_QrImage_" + s + SystemClock.currentThreadTimeMillis() + ".jpg");
                final FileOutputStream fileOutputStream = new FileOutputStream(file2);
                try {
                    cacheBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
                // The gallery is told about the new file before the success toast, which appends
                // the directory path to a resource string.
                ImageUtil.notifyGallery(this.getHostActivity().getApplicationContext(), file2.getAbsolutePath());
                Methods.showToast(String.valueOf(this.getHostActivity().getString(2131755248)) + sdFilePath, true);
            } catch (Exception ex) {
                ex.printStackTrace();
                Methods.showToast(this.getHostActivity().getString(2131755249), false);
            }
        }
    }

    /**
     * Needs onCreateView to have run first. A null n gives a save button that does nothing when
     * clicked.
     */
    protected final void setButtonListeners(final Long n) {
        this.shareButton.setOnClickListener(new BaseBarCodeFragment$5(this));
        this.saveButton.setOnClickListener(new BaseBarCodeFragment$6(this, n));
    }

    protected final void loadAvatar(final String s, final int stubImage) {
        final LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = 2131231207;
        loadOptions.imageOnFail = 2131231207;
        // A null or empty url is passed on as "", so loadImage still runs with these options.
        if (!TextUtils.isEmpty((CharSequence) s)) {
            this.avatarImage.loadImage(s, loadOptions, null);
        } else {
            this.avatarImage.loadImage("", loadOptions, null);
        }
    }

    protected final void shareBarCode() {
        if (this.barCodeImage.getDrawable() == null && this.gifView.getDrawable() == null) {
            Methods.showToast("二维码还未加载，无法分享", false);
            return;
        }
        // gifUrl takes priority once any GIF has been loaded, and the true flag marks the GIF
        // case.
        if (this.gifUrl != null) {
            final String fileCachePath = RecyclingUtils.getFileCachePath(this.gifUrl);
            InputPublisherActivity.showStatusPublisherWithImage(this.getHostActivity(), fileCachePath, true, this.gifUrl);
            return;
        }
        // The static case passes the loader's file cache path for imageUrl, with false.
        if (this.imageUrl != null) {
            final String fileCachePath2 = RecyclingUtils.getFileCachePath(this.imageUrl);
            InputPublisherActivity.showStatusPublisherWithImage(this.getHostActivity(), fileCachePath2, false, this.imageUrl);
        }
    }
}
