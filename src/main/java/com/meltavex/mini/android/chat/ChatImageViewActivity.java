/*
 * Shows one image full screen, or a swipeable set of pages when more than one entry is passed, and
 * offers menus to save the shown bitmap to the gallery, push the related chat history entry back
 * to its chat list, or decode a QR code from it. Static start methods pack URLs and flags into
 * intent extras, and onCreate reads them to pick the single-image layout or the pager layout. Load
 * callbacks keep the selected image in currentBitmap, which the save action and decodeQrFromBitmap
 * read, and clear isSaved so a newly loaded image can be saved. sCurrentMessage and sMessageList
 * are static: the message and feed starters set them before launching, and onDestroy clears them.
 */
package com.meltavex.mini.android.chat;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.Result;
import com.meltavex.mini.android.barcode.DecodeLocalImageThread;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.photo.PhotoViewAttacher;
import com.meltavex.mini.android.photo.RenrenPhotoView;
import com.meltavex.mini.android.photo.RenrenPhotoViewPager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The class-level and field-level ViewMapping ids are consumed on the single-image path, where
 * onCreate inflates through ViewMapUtil.inflateView. The pager path calls setContentView with a
 * layout id and finds each page's views by id inside initPageView instead.
 */
@ViewMapping(2131428506)
public class ChatImageViewActivity extends BaseActivity implements ITitleBar {

    /**
     * Zoomable view for the full image in single-image mode. loadNetImage loads into it, and
     * initView attaches the tap, double-tap, long-press and show/hide listeners to it.
     */
    @ViewMapping(2131296945)
    RenrenPhotoView photoView;
    /**
     * In single-image mode this bar is hidden at once when hideTitle is set, and otherwise hidden
     * one second after initView runs. Taps, double taps and the photo view's show/hide callbacks
     * then toggle it unless isFromOthers or hideTitle is set.
     */
    @ViewMapping(2131302285)
    TitleBar titleBar;
    /**
     * When set, createLeftView hides the back icon, unless isFromEventDetail is also set.
     */
    boolean isFromGroupInfo;
    /**
     * Created only on the pager path, so decodeQrFromPager checks it for null before asking it for
     * a bitmap.
     */
    ChatImageViewActivity$ViewPagerAdapter pagerAdapter;
    private View leftView;
    /**
     * Holds the most recently shown menu dialog. Each menu call replaces it, and onDestroy
     * dismisses it if it is still showing.
     */
    RenrenConceptDialog dialog;
    /**
     * Bitmap of the image on screen, and the one used by saving and by decodeQrFromBitmap. It
     * stays null until a load completes with a BitmapDrawable. While it is null, long presses
     * return false and no menu opens.
     */
    Bitmap currentBitmap;
    String smallUrl;
    String largeUrl;
    /**
     * Placeholder view for the small URL in single-image mode. When its load completes or fails,
     * initView runs and the large or local image loads into photoView.
     */
    @ViewMapping(2131296948)
    AutoAttachRecyclingImageView imageView;
    /**
     * When true, tap, double-tap and show/hide callbacks leave the title bar alone, and a
     * single-image long press opens showSaveOnlyMenu instead of showShareMenu. It also stops
     * saveBitmapToGallery from writing the file path back into the chat message.
     */
    boolean isFromOthers = false;
    boolean isFromEventDetail = false;
    /**
     * When true, the title bar is hidden from the start, and gestures never bring it back.
     */
    boolean hideTitle = false;
    /**
     * Set after a successful save and cleared by every completed load and by preloadImage. While
     * it is set, saveCurrentImage shows a toast instead of writing another copy of the same image.
     */
    boolean isSaved = false;
    /**
     * Each Bundle describes one page with small_url, large_url and local_url keys. More than one
     * entry selects the pager layout. The entry at currentIndex is read by preloadImage, and the
     * entry at a page's position by initPageView.
     */
    ArrayList<Bundle> imageUrlList = null;
    String localUrl;
    /**
     * Position of the selected page. onPageSelected updates it. Load callbacks compare their own
     * page index with it so that only the visible page sets currentBitmap.
     */
    int currentIndex;
    int currentPageNum = 1;
    /**
     * Stays -1 until the pager path sets it to the number of pages. updateCurrentHistory uses it
     * to decide whether sMessageList lines up one message per page.
     */
    int pageCount = -1;
    RenrenPhotoViewPager viewPager;
    /**
     * Static so the launching screen can hand it over without serialising it. startFromMessage and
     * startFromFeed set it, and onDestroy clears it. It is used only when its size equals
     * pageCount.
     */
    static ArrayList<ChatMessageModel> sMessageList;
    /**
     * The message the viewer was opened for. It is the fallback in updateCurrentHistory, the only
     * source in refreshHistory, and the target of the path write-back in saveBitmapToGallery.
     */
    static ChatMessageModel sCurrentMessage;
    private String TAG;
    private String decorationUrl;
    private boolean isFromProfile;
    private boolean isPage;
    private boolean imageLoaded;

    /**
     * Page index from the "location" extra. getInt gives 0 when the key is absent.
     */
    private int initialIndex;

    @ViewMapping(2131296947)
    private ProgressBar progressBar;
    /**
     * Kept as a field after it is registered with the pager. Only onPageSelected does any work.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    // Receives the results of decoding a QR code from the current image
    Handler decodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The what codes handled are 1, 2, 5 and 6. Codes 1, 5 and 6 show a failure toast,
            // code 2 carries the decoded text in msg.obj, and any other code is ignored.
            switch (msg.what) {
                case 1:
                    Methods.showToast("识别失败", false);
                    return;
                case 2:
                    Uri uri = Uri.parse(msg.obj.toString());
                    String scheme = uri.getScheme();
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        Methods.showToast(String.valueOf(msg.obj), false);
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // On API 16 and above, the browser starts in a new task and any existing task
                    // for it is cleared. CLEAR_TASK only works together with NEW_TASK, which is
                    // why both flags are added.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    // resolveActivity returns null when no installed app can open the link. The
                    // text is then shown as a toast, which avoids the ActivityNotFoundException
                    // that startActivity would throw.
                    if (intent.resolveActivity(ChatImageViewActivity.this.getPackageManager()) != null) {
                        ChatImageViewActivity.this.startActivity(intent);
                        return;
                    } else {
                        Methods.showToast(String.valueOf(msg.obj), false);
                        return;
                    }
                case 5:
                    Methods.showToast("请求失败", false);
                    return;
                case 6:
                    Methods.showToast("识别失败", false);
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        Methods.logInfo("ChatImageViewActivity", "onCreate()");
        super.onCreate(bundle);
        // getExtras is used without a null check. Every start method in this class puts a Bundle
        // of extras on the intent.
        Bundle extras = getIntent().getExtras();
        this.smallUrl = extras.getString("small_url");
        this.largeUrl = extras.getString("large_url");
        this.localUrl = extras.getString("local_url");
        this.isFromOthers = extras.getBoolean("isFromOthers");
        this.hideTitle = extras.getBoolean("hideTitle");
        this.imageUrlList = extras.getParcelableArrayList("image_url_list");
        this.isFromGroupInfo = extras.getBoolean("isFromGroupInfo", false);
        // The key is read with the same spelling that startWithEventFlags writes, and the two must
        // stay identical for the flag to arrive.
        this.isFromEventDetail = extras.getBoolean("isFromEventDeatail", false);
        extras.getBoolean("isFromProfile", false);
        extras.getBoolean("isPage", false);
        extras.getString("decorationUrl");
        // A null list or a list with one entry takes the single-image path below, which reads the
        // top-level URL keys. That is why startFromGroupInfo copies the only entry's URLs to the
        // top level.
        if (this.imageUrlList != null && this.imageUrlList.size() > 1) {
            setContentView(2131428507);
            this.viewPager = (RenrenPhotoViewPager) findViewById(2131302711);
            this.initialIndex = getIntent().getExtras().getInt("location");
            this.currentIndex = this.initialIndex;
            this.pageCount = this.imageUrlList.size();
            this.pagerAdapter = new ChatImageViewActivity$ViewPagerAdapter(this, this);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setpagerCount(this.pageCount);
            // The pager is placed on the starting page before the change listener is registered,
            // so this first positioning does not go through onPageSelected and preloadImage.
            this.viewPager.setCurrentItem(this.initialIndex);
            this.viewPager.setCurrentIndex(this.initialIndex);
            this.pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // currentIndex must be updated before preloadImage runs, because preloadImage
                    // reads the list entry at currentIndex.
                    ChatImageViewActivity.this.currentIndex = position;
                    ChatImageViewActivity.this.preloadImage();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            this.viewPager.setOnPageChangeListener(this.pageChangeListener);
            // Returning here keeps the single-image setup below from running on the pager layout,
            // where the mapped fields it uses are not bound.
            return;
        }
        // Inflates the layout from the class-level ViewMapping and fills the annotated fields.
        // bindClicks then wires click handlers on the inflated view.
        View view = ViewMapUtil.inflateView(this, (LayoutInflater) getSystemService("layout_inflater"), null);
        setContentView(view);
        ClickMapping.bindClicks(view, this);
        // The small image loads first. initView runs when it completes or fails, so the title bar,
        // the gesture listeners and the large or local load are set up either way. A cancelled
        // load calls nothing, and in that case initView never runs.
        this.imageView.loadImage(this.smallUrl, null, new BaseImageLoadingListener() {
            @Override
            public void onLoadingComplete(String uri, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean needAnimation) {
                super.onLoadingComplete(uri, view, options, drawable, needAnimation);
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                ChatImageViewActivity.this.initView();
            }

            @Override
            public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions options) {
            }

            @Override
            public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options, FailReason obj) {
                super.onLoadingFailed(uri, view, options, obj);
                ChatImageViewActivity.this.initView();
            }

            @Override
            public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions options) {
            }
        });
    }

    /**
     * Runs once, from the small-image load callback. It sets up the title bar, starts the
     * full-size load into photoView, and attaches the gesture listeners that drive the title bar
     * and the menus.
     */
    private void initView() {
        this.titleBar.setTitleBarListener(this);
        // When hideTitle is false, the bar stays visible for 1000 ms and is then hidden through
        // the application-wide handler, so the user briefly sees the back and menu controls.
        if (this.hideTitle) {
            this.titleBar.setVisibility(View.GONE);
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ChatImageViewActivity.this.titleBar.setVisibility(View.GONE);
                }
            };
            Handler applicationHandler = RenrenApplication.getApplicationHandler();
            applicationHandler.postDelayed(runnable, 1000L);
        }
        // A local file path takes priority over the network. The large URL is loaded only when
        // both the large and the small URL are non-empty, so a call that passes only a large URL
        // shows nothing beyond the placeholder.
        if (!TextUtils.isEmpty(this.localUrl)) {
            Methods.logInfo("ChatImageViewActivity", "set bitmap for local");
            String str = this.localUrl;
            if (!TextUtils.isEmpty(str)) {
                // wrap turns the plain file path into a URI with the file scheme, the form the
                // image loader takes for local files.
                String wrap = RecyclingUtils$Scheme.FILE.wrap(str);
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.imageOnFail = 2131231763;
                loadOptions.highQuality();
                loadNetImage(wrap);
            }
        } else if (!TextUtils.isEmpty(this.largeUrl) && !TextUtils.isEmpty(this.smallUrl)) {
            Methods.logInfo("ChatImageViewActivity", "set bitmap for net");
            loadNetImage(this.largeUrl);
        }
        // The photo view reports when its info overlay should hide or show. The title bar follows
        // those reports only when neither isFromOthers nor hideTitle is set.
        this.photoView.setIShowOrHideInfoListener(new RenrenPhotoView.IShowOrHideInfoListener() {
            @Override
            public void onHideInfo() {
                if (ChatImageViewActivity.this.isFromOthers || ChatImageViewActivity.this.hideTitle) {
                    return;
                }
                ChatImageViewActivity.this.titleBar.setVisibility(View.GONE);
            }

            @Override
            public void onShowInfo() {
                if (ChatImageViewActivity.this.isFromOthers || ChatImageViewActivity.this.hideTitle) {
                    return;
                }
                ChatImageViewActivity.this.titleBar.setVisibility(View.VISIBLE);
            }
        });
        // Returning false while no bitmap has loaded lets the long press go on to other handlers.
        // Once a bitmap exists, the menu depends on isFromOthers.
        this.photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ChatImageViewActivity.this.currentBitmap == null) {
                    return false;
                }
                if (ChatImageViewActivity.this.isFromOthers) {
                    ChatImageViewActivity.this.showSaveOnlyMenu();
                } else {
                    ChatImageViewActivity.this.showShareMenu();
                }
                return true;
            }
        });
        // A tap flips the bar between VISIBLE and GONE. A bar in the INVISIBLE state matches
        // neither branch and is left unchanged.
        this.photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (ChatImageViewActivity.this.isFromOthers || ChatImageViewActivity.this.hideTitle) {
                    return;
                }
                if (ChatImageViewActivity.this.titleBar.getVisibility() == View.VISIBLE) {
                    ChatImageViewActivity.this.titleBar.setVisibility(View.GONE);
                } else if (ChatImageViewActivity.this.titleBar.getVisibility() == View.GONE) {
                    ChatImageViewActivity.this.titleBar.setVisibility(View.VISIBLE);
                }
            }
        });
        this.photoView.setOnDoubleTapListener(new PhotoViewAttacher.OnDoubleTapListener() {
            @Override
            public void onDoubleTap(View v, float previousScale, float currentScale) {
                if (ChatImageViewActivity.this.isFromOthers || ChatImageViewActivity.this.hideTitle) {
                    return;
                }
                // A double tap that changes the zoom scale always hides the bar so the zoomed
                // image is unobstructed. When the scale stays the same, it toggles the bar like a
                // single tap.
                if (currentScale != previousScale) {
                    ChatImageViewActivity.this.titleBar.setVisibility(View.GONE);
                } else if (ChatImageViewActivity.this.titleBar.getVisibility() == View.GONE) {
                    ChatImageViewActivity.this.titleBar.setVisibility(View.VISIBLE);
                } else if (ChatImageViewActivity.this.titleBar.getVisibility() == View.VISIBLE) {
                    ChatImageViewActivity.this.titleBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Prepares one pager page for the given position, using views found inside that page. It
     * repeats the title-bar logic of initView with a 300 ms auto-hide, loads the local path
     * through loadImageWithFallback or else the large URL through loadImageWithOptions, and
     * attaches per-page gesture listeners.
     */
    final void initPageView(View view, final int position) {
        Methods.logInfo("ChatImageViewActivity", "initView()");
        String pageSmallUrl = this.imageUrlList.get(position).getString("small_url");
        String pageLargeUrl = this.imageUrlList.get(position).getString("large_url");
        String pageLocalUrl = this.imageUrlList.get(position).getString("local_url");
        // These views are looked up inside the page view passed in, so each page has its own photo
        // view, title bar, placeholder and progress bar, separate from the activity's mapped
        // fields.
        RenrenPhotoView pagePhotoView = (RenrenPhotoView) view.findViewById(2131296945);
        final TitleBar pageTitleBar = (TitleBar) view.findViewById(2131302285);
        AutoAttachRecyclingImageView pageImageView = (AutoAttachRecyclingImageView) view.findViewById(2131296948);
        ProgressBar pageProgressBar = (ProgressBar) view.findViewById(2131296947);
        pageTitleBar.setTitleBarListener(this);
        if (this.hideTitle) {
            pageTitleBar.setVisibility(View.GONE);
        } else {
            RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageTitleBar.setVisibility(View.GONE);
                }
            }, 300L);
        }
        // As in initView, the local path wins. The large URL is loaded only when both the large
        // and the small URL for this page are non-empty.
        if (!TextUtils.isEmpty(pageLocalUrl)) {
            loadImageWithFallback(pagePhotoView, pageImageView, pageProgressBar, pageLocalUrl, pageLargeUrl, position);
        } else if (!TextUtils.isEmpty(pageLargeUrl) && !TextUtils.isEmpty(pageSmallUrl)) {
            loadImageWithOptions(pagePhotoView, pageImageView, pageProgressBar, pageLargeUrl, position);
        }
        pagePhotoView.setIShowOrHideInfoListener(new RenrenPhotoView.IShowOrHideInfoListener() {
            @Override
            public void onHideInfo() {
                if (ChatImageViewActivity.this.isFromOthers || ChatImageViewActivity.this.hideTitle) {
                    return;
                }
                pageTitleBar.setVisibility(View.GONE);
            }

            @Override
            public void onShowInfo() {
                if (ChatImageViewActivity.this.isFromOthers || ChatImageViewActivity.this.hideTitle) {
                    return;
                }
                pageTitleBar.setVisibility(View.VISIBLE);
            }
        });
        pagePhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // position is captured per page. A long press on a page that is not the selected
                // one, or before any bitmap exists, returns false and opens no menu.
                if (position != ChatImageViewActivity.this.currentIndex || ChatImageViewActivity.this.currentBitmap == null) {
                    return false;
                }
                ChatImageViewActivity.this.showImageMenu();
                return true;
            }
        });
        pagePhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (ChatImageViewActivity.this.isFromOthers || ChatImageViewActivity.this.hideTitle) {
                    return;
                }
                if (pageTitleBar.getVisibility() == View.VISIBLE) {
                    pageTitleBar.setVisibility(View.GONE);
                } else if (pageTitleBar.getVisibility() == View.GONE) {
                    pageTitleBar.setVisibility(View.VISIBLE);
                }
            }
        });
        pagePhotoView.setOnDoubleTapListener(new PhotoViewAttacher.OnDoubleTapListener() {
            @Override
            public void onDoubleTap(View v, float previousScale, float currentScale) {
                if (ChatImageViewActivity.this.isFromOthers || ChatImageViewActivity.this.hideTitle) {
                    return;
                }
                if (currentScale != previousScale) {
                    pageTitleBar.setVisibility(View.GONE);
                } else if (pageTitleBar.getVisibility() == View.GONE) {
                    pageTitleBar.setVisibility(View.VISIBLE);
                } else if (pageTitleBar.getVisibility() == View.VISIBLE) {
                    pageTitleBar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadLocalImage(String filePath, String largeUrl) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        RecyclingUtils$Scheme.FILE.wrap(filePath);
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231763;
        loadOptions.highQuality();
    }

    /**
     * Loads url into the single-image photoView. A null or empty url returns without starting a
     * load. On success it replaces currentBitmap and clears isSaved, so the new image can be
     * saved.
     */
    public final void loadNetImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231761;
        loadOptions.highQuality();
        this.photoView.loadImage(url, null, new BaseImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions options) {
            }

            @Override
            public void onLoadingComplete(String uri, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean needAnimation) {
                super.onLoadingComplete(uri, view, options, drawable, needAnimation);
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                // A drawable that is not a BitmapDrawable leaves the earlier currentBitmap in
                // place, but isSaved is still cleared below.
                if (bitmap != null) {
                    ChatImageViewActivity.this.currentBitmap = bitmap;
                }
                ChatImageViewActivity.this.isSaved = false;
            }

            @Override
            public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options, FailReason obj) {
                super.onLoadingFailed(uri, view, options, obj);
            }

            @Override
            public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions options) {
            }
        });
    }

    /**
     * Loads a page's local file, and once that completes starts a second load into the same views
     * through loadImageWithOptions. A failed or cancelled local load stops there, and no network
     * load follows.
     */
    private void loadImageWithFallback(final RenrenPhotoView renrenPhotoView, final AutoAttachRecyclingImageView autoAttachRecyclingImageView, final ProgressBar progressBar, final String filePath, final String largeUrl, final int pageIndex) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        String wrap = RecyclingUtils$Scheme.FILE.wrap(filePath);
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231763;
        loadOptions.highQuality();
        renrenPhotoView.loadImage(wrap, null, new BaseImageLoadingListener() {
            @Override
            public void onLoadingComplete(String uri, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean needAnimation) {
                super.onLoadingComplete(uri, view, options, drawable, needAnimation);
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                if (bitmap != null) {
                    // Only the selected page updates currentBitmap, so a neighbouring page that
                    // finishes loading off screen cannot replace the image that save and QR
                    // decoding act on.
                    if (pageIndex == ChatImageViewActivity.this.currentIndex) {
                        ChatImageViewActivity.this.currentBitmap = bitmap;
                    }
                    ChatImageViewActivity.this.isSaved = false;
                }
                // At 9,600,000 bytes or more, the follow-up uses this page's small URL instead
                // of this page's large URL. At 4 bytes per pixel that threshold is 2,400,000
                // pixels, for example 2000 x 1200.
                String followUpUrl = (bitmap == null || bitmap.getByteCount() < 9600000) ? largeUrl : ChatImageViewActivity.this.imageUrlList.get(pageIndex).getString("small_url");
                // TextUtils.isEmpty already treats null as empty. Either way, a missing follow-up
                // URL ends the chain after the local image.
                if (followUpUrl == null || TextUtils.isEmpty(followUpUrl)) {
                    return;
                }
                ChatImageViewActivity.this.loadImageWithOptions(renrenPhotoView, autoAttachRecyclingImageView, progressBar, followUpUrl, pageIndex);
            }

            @Override
            public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options, FailReason obj) {
                super.onLoadingFailed(uri, view, options, obj);
            }

            @Override
            public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions options) {
            }

            @Override
            public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions options) {
            }
        });
    }

    /**
     * Loads str into the given page views with fail-image options. A null or empty str returns at
     * once. The index i ties the result to a page, so the selected-page check below can compare it
     * with currentIndex.
     */
    public final void loadImageWithOptions(RenrenPhotoView renrenPhotoView, final AutoAttachRecyclingImageView autoAttachRecyclingImageView, final ProgressBar progressBar, final String str, final int i) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231761;
        loadOptions.highQuality();
        renrenPhotoView.loadImage(str, loadOptions, new BaseImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions options) {
            }

            @Override
            public void onLoadingComplete(String uri, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean needAnimation) {
                super.onLoadingComplete(uri, view, options, drawable, needAnimation);
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                if (bitmap != null) {
                    // currentBitmap is taken only when the page is the selected one.
                    if (i == ChatImageViewActivity.this.currentIndex) {
                        ChatImageViewActivity.this.currentBitmap = bitmap;
                        // The placeholder and progress bar are hidden only when the load finishes
                        // on the selected page. A page that completes off screen keeps both
                        // visible.
                        if (autoAttachRecyclingImageView != null) {
                            autoAttachRecyclingImageView.setVisibility(View.GONE);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    // isSaved is cleared even for pages that are off screen, so any completed load
                    // makes saving possible again.
                    ChatImageViewActivity.this.isSaved = false;
                }
            }

            @Override
            public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options, FailReason obj) {
                super.onLoadingFailed(uri, view, options, obj);
            }

            @Override
            public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions options) {
            }
        });
    }

    /**
     * Opens a profile image with isFromOthers and hideTitle forced to true. The title bar is
     * hidden, gestures never toggle it, and a long press offers only the single menu item.
     * overridePendingTransition right after startActivity sets the enter and exit animations.
     */
    public static void startFromProfile(String decorationUrl, boolean isCanClick, boolean isPage, Activity context, String smallUrl, String largeUrl, boolean isFromOthers) {
        Bundle bundle = new Bundle();
        bundle.putString("decorationUrl", decorationUrl);
        bundle.putString("small_url", smallUrl);
        bundle.putString("large_url", largeUrl);
        bundle.putBoolean("isFromProfile", true);
        bundle.putBoolean("isPage", isPage);
        bundle.putBoolean("isFromOthers", true);
        bundle.putBoolean("hideTitle", true);
        Intent intent = new Intent(context, ChatImageViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(2130771982, 2130772060);
    }

    /**
     * Sets isFromOthers true and stores the event flag. With both set, createLeftView keeps the
     * back icon visible, because its event-detail check comes before the isFromOthers check.
     */
    private static void startWithEventFlags(Activity activity, String smallUrl, String largeUrl, boolean hideTitle, boolean isFromEventDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("small_url", smallUrl);
        bundle.putString("large_url", largeUrl);
        bundle.putBoolean("isFromEventDeatail", isFromEventDetail);
        bundle.putBoolean("isFromOthers", true);
        bundle.putBoolean("hideTitle", hideTitle);
        Intent intent = new Intent(activity, ChatImageViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130771982, 2130772060);
    }

    /**
     * The statics are assigned before startActivity so the new activity can read them. The history
     * fields data0, data1 and data2 become the small, large and local URLs. isFromOthers false
     * turns on the full menus and the path write-back after a save.
     */
    public static void startFromMessage(Activity activity, ChatMessageModel messageModel, ArrayList<Bundle> imageUrlList, int index, ArrayList<ChatMessageModel> messages) {
        Bundle bundle = new Bundle();
        sCurrentMessage = messageModel;
        sMessageList = messages;
        MessageHistory messageHistory = messageModel.getMessageHistory();
        bundle.putString("small_url", messageHistory.data0);
        bundle.putString("large_url", messageHistory.data1);
        bundle.putString("local_url", messageHistory.data2);
        bundle.putBoolean("isFromOthers", false);
        bundle.putParcelableArrayList("image_url_list", imageUrlList);
        bundle.putInt("location", index);
        Intent intent = new Intent(activity, ChatImageViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130771982, 2130772060);
    }

    /**
     * The thumbnail URL fills both the small and the large key, and the extra id goes into
     * local_url. Because initView and initPageView prefer a non-empty local value, that id is
     * tried before the thumbnail.
     */
    public static void startFromFeed(Activity activity, FeedDataModel feedDataModel, ArrayList<Bundle> imageUrlList, int index, ArrayList<ChatMessageModel> messages) {
        Bundle bundle = new Bundle();
        sCurrentMessage = feedDataModel.chatMessage;
        sMessageList = messages;
        bundle.putString("small_url", feedDataModel.getThumbUrl());
        bundle.putString("large_url", feedDataModel.getThumbUrl());
        bundle.putString("local_url", feedDataModel.getExtraId());
        bundle.putBoolean("isFromOthers", false);
        bundle.putParcelableArrayList("image_url_list", imageUrlList);
        bundle.putInt("location", index);
        Intent intent = new Intent(activity, ChatImageViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130771982, 2130772060);
    }

    /**
     * The isFromOthers parameter is not read: the extra is always set to true, together with
     * hideTitle.
     */
    public static void startFromOthers(Activity context, String smallUrl, String largeUrl, boolean isFromOthers) {
        Bundle bundle = new Bundle();
        bundle.putString("small_url", smallUrl);
        bundle.putString("large_url", largeUrl);
        bundle.putBoolean("isFromOthers", true);
        bundle.putBoolean("hideTitle", true);
        Intent intent = new Intent(context, ChatImageViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(2130771982, 2130772060);
    }

    // Forms the profile screens call startFromOthers by.
    public static void show(Activity context, String smallUrl, String largeUrl, boolean isFromOthers) {
        startFromOthers(context, smallUrl, largeUrl, isFromOthers);
    }

    /**
     * Identical to show. Both forward every argument to startFromOthers.
     */
    public static void showImage(Activity context, String smallUrl, String largeUrl, boolean isFromOthers) {
        startFromOthers(context, smallUrl, largeUrl, isFromOthers);
    }

    /**
     * Sets neither isFromOthers nor hideTitle, so title bar gestures work, while isFromGroupInfo
     * hides the back icon. The index goes into "location" for the pager's starting page.
     */
    public static void startFromGroupInfo(Activity activity, ArrayList<Bundle> imageUrlList, int index) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("image_url_list", imageUrlList);
        // With exactly one entry, onCreate takes the single-image path, which reads only the
        // top-level keys, so that entry's URLs are copied up. With two or more, only the list is
        // used.
        if (imageUrlList.size() == 1) {
            bundle.putString("small_url", imageUrlList.get(0).getString("small_url"));
            bundle.putString("large_url", imageUrlList.get(0).getString("large_url"));
            bundle.putString("local_url", imageUrlList.get(0).getString("local_url"));
        }
        bundle.putInt("location", index);
        bundle.putBoolean("isFromGroupInfo", true);
        Intent intent = new Intent(activity, ChatImageViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130771982, 2130772060);
    }

    /**
     * Reads the same keys with the same defaults as the start of onCreate, including the
     * misspelled event key.
     */
    private void readIntentExtras(Bundle bundle) {
        this.smallUrl = bundle.getString("small_url");
        this.largeUrl = bundle.getString("large_url");
        this.localUrl = bundle.getString("local_url");
        this.isFromOthers = bundle.getBoolean("isFromOthers");
        this.hideTitle = bundle.getBoolean("hideTitle");
        this.imageUrlList = bundle.getParcelableArrayList("image_url_list");
        this.isFromGroupInfo = bundle.getBoolean("isFromGroupInfo", false);
        this.isFromEventDetail = bundle.getBoolean("isFromEventDeatail", false);
        bundle.getBoolean("isFromProfile", false);
        bundle.getBoolean("isPage", false);
        bundle.getString("decorationUrl");
    }

    /**
     * Runs on every page selection. It loads the selected page's local path, or else its large
     * URL, into a new RenrenPhotoView that is not added to any layout, only to obtain a bitmap. It
     * then clears isSaved one second later.
     */
    private void preloadImage() {
        String string = this.imageUrlList.get(this.currentIndex).getString("local_url");
        final String string2 = this.imageUrlList.get(this.currentIndex).getString("large_url");
        final RenrenPhotoView renrenPhotoView = new RenrenPhotoView(this);
        if (!TextUtils.isEmpty(string)) {
            renrenPhotoView.loadImage(string, null, new BaseImageLoadingListener() {
                @Override
                public void onLoadingComplete(String uri, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean needAnimation) {
                    super.onLoadingComplete(uri, view, options, drawable, needAnimation);
                    Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                    if (bitmap != null) {
                        // This is how currentBitmap follows the newly selected page for the
                        // long-press menu and saving. It is replaced only when a BitmapDrawable
                        // arrives.
                        ChatImageViewActivity.this.currentBitmap = bitmap;
                    }
                    // This uses the same 9,600,000-byte threshold as loadImageWithFallback. Below
                    // it, or with no bitmap, the page's large URL is loaded next. At or above it,
                    // the activity-level smallUrl from the extras is used instead of the page's
                    // own small URL.
                    String str = (bitmap == null || bitmap.getByteCount() < 9600000) ? string2 : ChatImageViewActivity.this.smallUrl;
                    if (str == null || TextUtils.isEmpty(str)) {
                        return;
                    }
                    LoadOptions loadOptions = new LoadOptions();
                    loadOptions.imageOnFail = 2131231763;
                    loadOptions.highQuality();
                    renrenPhotoView.loadImage(str, null, new BaseImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String uri, RecyclingImageView view2, LoadOptions options, Drawable drawable, boolean needAnimation) {
                            super.onLoadingComplete(uri, view2, options, drawable, needAnimation);
                            Bitmap bitmap2 = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                        }

                        @Override
                        public void onLoadingCancelled(String uri, RecyclingImageView view2, LoadOptions options) {
                        }

                        @Override
                        public void onLoadingFailed(String uri, RecyclingImageView view2, LoadOptions options, FailReason obj) {
                            super.onLoadingFailed(uri, view2, options, obj);
                        }

                        @Override
                        public void onLoadingStarted(String uri, RecyclingImageView view2, LoadOptions options) {
                        }
                    });
                }

                @Override
                public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions options) {
                }

                @Override
                public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options, FailReason obj) {
                    super.onLoadingFailed(uri, view, options, obj);
                }

                @Override
                public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions options) {
                }
            });
        } else {
            renrenPhotoView.loadImage(string2, null, new BaseImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions options) {
                }

                @Override
                public void onLoadingComplete(String uri, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean needAnimation) {
                    super.onLoadingComplete(uri, view, options, drawable, needAnimation);
                    Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                }

                @Override
                public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options, FailReason obj) {
                    super.onLoadingFailed(uri, view, options, obj);
                }

                @Override
                public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions options) {
                }
            });
        }
        // The delayed reset runs whether or not the loads succeed, so after a swipe the new page
        // is treated as unsaved within about a second.
        Handler applicationHandler = RenrenApplication.getApplicationHandler();
        applicationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ChatImageViewActivity.this.isSaved = false;
            }
        }, 1000L);
    }

    private void onPauseHook() {
    }

    private void onResumeHook() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The statics are cleared so a later viewer cannot pick up this viewer's messages. A dialog
     * still showing is dismissed so its window is not leaked when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.currentBitmap != null) {
            this.currentBitmap = null;
        }
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        sCurrentMessage = null;
        sMessageList = null;
    }

    /**
     * Creates the back icon, which finishes the activity. The event-detail check comes first:
     * startWithEventFlags also sets isFromOthers, and with this order the icon stays visible.
     * Otherwise, others or group info hide it, and any other case keeps the view's default
     * visibility.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        this.leftView = TitleBarUtils.createDrawableIconView(context, 2131231119);
        this.leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatImageViewActivity.this.finish();
            }
        });
        if (this.isFromEventDetail) {
            this.leftView.setVisibility(View.VISIBLE);
        } else if (this.isFromOthers || this.isFromGroupInfo) {
            this.leftView.setVisibility(View.GONE);
        }
        return this.leftView;
    }

    @Override
    public final void bindLeftView(final ViewGroup viewGroup) {
    }

    /**
     * Tapping the centre icon opens showImageMenu, the same menu a long press opens on a pager
     * page.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        ImageView iconView = TitleBarUtils.createThemedIconView(context);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatImageViewActivity.this.showImageMenu();
            }
        });
        return iconView;
    }

    @Override
    public final void bindCenterView(ViewGroup viewGroup) {
        viewGroup.setBackgroundResource(2131234282);
    }

    /**
     * The counter text is computed once, when the title bar asks for this view. It reads "1/1" for
     * a null or single-entry list, and otherwise joins currentPageNum + 1 and pageCount with a
     * slash.
     */
    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        TextView titleView = TitleBarUtils.createEllipsizedTextView(context);
        if (this.imageUrlList == null || this.imageUrlList.size() <= 1) {
            titleView.setText("1/1");
        } else {
            int i = this.currentPageNum + 1;
            titleView.setText(String.valueOf(i) + "/" + String.valueOf(this.pageCount));
        }
        return titleView;
    }

    /**
     * Entering uses the PICTURE_SHOW animation from AnimationManager. Exiting falls back to
     * BaseActivity's own transition.
     */
    @Override
    public final void applyTransition(boolean isExit) {
        if (!isExit) {
            AnimationManager.applyTransition(this, isExit, AnimationManager$ActivityAnimationType.PICTURE_SHOW);
        } else {
            super.applyTransition(isExit);
        }
    }

    /**
     * Menu for pager pages and the centre icon. Index 0 saves currentBitmap, index 1 sends the
     * current page's history entry back to its chat list, and index 2 decodes a QR code from the
     * pager adapter's primary bitmap.
     */
    public final void showImageMenu() {
        String[] strArr = {getString(2131755934), getString(2131755502), getString(2131755503)};
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this);
        builder.setTitle(getResources().getString(2131756422));
        builder.setItems(strArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        ChatImageViewActivity.this.saveCurrentImage();
                        return;
                    case 1:
                        ChatImageViewActivity.this.updateCurrentHistory();
                        return;
                    case 2:
                        ChatImageViewActivity.this.decodeQrFromPager();
                        return;
                    default:
                        return;
                }
            }
        });
        this.dialog = builder.create();
        this.dialog.show();
    }

    /**
     * Picks the message for the visible page when sMessageList holds exactly one message per page.
     * For example, with 4 pages, 4 messages and currentIndex 2, it uses the third message. With 3
     * messages and 4 pages, it falls back to sCurrentMessage. A null choice does nothing.
     */
    private void updateCurrentHistory() {
        ChatMessageModel chatMessageModel;
        if (sMessageList == null || sMessageList.size() != this.pageCount) {
            chatMessageModel = sCurrentMessage;
        } else {
            chatMessageModel = sMessageList.get(this.currentIndex);
        }
        if (chatMessageModel == null) {
            return;
        }
        final MessageHistory messageHistory = chatMessageModel.getMessageHistory();
        // toId is parsed as a long to look up the open chat list adapter. A non-numeric toId
        // throws NumberFormatException here.
        if (Variables.chatListAdapterMap.containsKey(Long.parseLong(messageHistory.toId))) {
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 27;
                    // The adapter is looked up again inside the posted runnable because it may be
                    // gone by the time the runnable runs. In that case, or with no list view, the
                    // message is dropped. Otherwise a message with what 27 carrying the history
                    // entry goes to the list view.
                    ChatListAdapter chatListAdapter = Variables.chatListAdapterMap.get(Long.parseLong(messageHistory.toId));
                    message.obj = messageHistory;
                    if (chatListAdapter == null || chatListAdapter.getChatListView() == null) {
                        return;
                    }
                    chatListAdapter.getChatListView().sendMessage(message);
                }
            });
        }
    }

    /**
     * Same hand-off as updateCurrentHistory but always for sCurrentMessage. showShareMenu uses it
     * for the single-image case.
     */
    private void refreshHistory() {
        if (sCurrentMessage == null) {
            return;
        }
        final MessageHistory messageHistory = sCurrentMessage.getMessageHistory();
        if (Variables.chatListAdapterMap.containsKey(Long.parseLong(messageHistory.toId))) {
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 27;
                    ChatListAdapter chatListAdapter = Variables.chatListAdapterMap.get(Long.parseLong(messageHistory.toId));
                    message.obj = messageHistory;
                    if (chatListAdapter == null || chatListAdapter.getChatListView() == null) {
                        return;
                    }
                    chatListAdapter.getChatListView().sendMessage(message);
                }
            });
        }
    }

    /**
     * Decodes from the pager adapter's primary bitmap, not from currentBitmap. Without an adapter
     * or a bitmap, it shows a toast and returns false. decodeHandler is handed to decodeBitmap,
     * and the boolean is true only for a non-null Result; the menu callers ignore it.
     */
    private boolean decodeQrFromPager() {
        Result result;
        if (this.pagerAdapter != null && this.pagerAdapter.getPrimaryBitmap() != null) {
            result = DecodeLocalImageThread.decodeBitmap(this.pagerAdapter.getPrimaryBitmap(), this.decodeHandler);
        } else {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755247), false);
            result = null;
        }
        return result != null;
    }

    /**
     * Same as decodeQrFromPager but reads currentBitmap, the bitmap the single-image loads and
     * preloadImage keep up to date.
     */
    private boolean decodeQrFromBitmap() {
        Result result;
        if (this.currentBitmap == null) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755247), false);
            result = null;
        } else {
            result = DecodeLocalImageThread.decodeBitmap(this.currentBitmap, this.decodeHandler);
        }
        return result != null;
    }

    /**
     * Opened by a single-image long press when isFromOthers is set. Its only item, index 0, runs a
     * QR decode on currentBitmap.
     */
    public final void showSaveOnlyMenu() {
        String[] strArr = {getString(2131755503)};
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this);
        builder.setTitle(getResources().getString(2131756422));
        builder.setItems(strArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        ChatImageViewActivity.this.decodeQrFromBitmap();
                        return;
                    default:
                        return;
                }
            }
        });
        this.dialog = builder.create();
        this.dialog.show();
    }

    /**
     * Single-image long-press menu with the same three labels as showImageMenu. Here index 1 calls
     * refreshHistory and index 2 decodes from currentBitmap, because this path has no pager
     * adapter.
     */
    public final void showShareMenu() {
        String[] strArr = {getString(2131755934), getString(2131755502), getString(2131755503)};
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this);
        builder.setTitle(getResources().getString(2131756422));
        builder.setItems(strArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        ChatImageViewActivity.this.saveCurrentImage();
                        return;
                    case 1:
                        ChatImageViewActivity.this.refreshHistory();
                        return;
                    case 2:
                        ChatImageViewActivity.this.decodeQrFromBitmap();
                        return;
                    default:
                        return;
                }
            }
        });
        this.dialog = builder.create();
        this.dialog.show();
    }

    /**
     * A one-item menu whose only entry saves currentBitmap.
     */
    public final void showDialog() {
        String[] strArr = {"保存到手机"};
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this);
        builder.setTitle(getResources().getString(2131756422));
        builder.setItems(strArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        ChatImageViewActivity.this.saveCurrentImage();
                        return;
                    default:
                        return;
                }
            }
        });
        this.dialog = builder.create();
        this.dialog.show();
    }

    /**
     * On the first save since the last load, it writes currentBitmap and hides the title bar one
     * second later. While isSaved is still set, it only shows a toast. The delayed runnable checks
     * titleBar for null in case the field is unset.
     */
    private void saveCurrentImage() {
        if (!this.isSaved) {
            // A null bitmap is handled inside saveBitmapToGallery, which shows a toast without
            // writing anything and leaves isSaved false.
            saveBitmapToGallery(this.currentBitmap);
            RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ChatImageViewActivity.this.titleBar == null) {
                        return;
                    }
                    ChatImageViewActivity.this.titleBar.setVisibility(View.GONE);
                }
            }, 1000L);
            return;
        }
        Methods.showToast(2131755864, true);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a timestamped file, such as a name built from
     * System.currentTimeMillis() followed by .jpg, in the pictures directory. It then inserts a
     * MediaStore row whose _data column holds the file path so the gallery lists it, sets isSaved,
     * and toasts the directory.
     */
    final void saveBitmapToGallery(Bitmap bitmap) {
        try {
            if (bitmap != null) {
                ContentValues contentValues = new ContentValues();
                String str = Methods.getRenrenPicturesDir(null) + "/";
                File file = new File(str);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File imageFile = new File(file, "renren_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                // The finally block closes the stream even when compress throws, and the outer
                // catch then reports the failure.
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
                contentValues.put("_data", imageFile.getPath());
                contentValues.put("description", "Image from renren_android");
                contentValues.put("mime_type", "image/jpeg");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                this.isSaved = true;
                // Only a single image opened from a chat message, with isFromOthers false and no
                // page list, gets its history data2 pointed at the saved file and stored.
                // startFromMessage passes data2 as local_url, so later opens of that message load
                // the file first.
                if (!this.isFromOthers && this.imageUrlList == null) {
                    sCurrentMessage.getMessageHistory().data2 = imageFile.getAbsolutePath();
                    sCurrentMessage.getMessageHistory().save();
                }
                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755248) + str, true);
                return;
            }
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755247), false);
        } catch (Exception e) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755249), false);
            e.printStackTrace();
        }
    }
}
