/*
 * Binds one short-video item into a square grid cell and opens the player when the cell is tapped.
 * onViewBound must run first, because it looks up the container, cover, title and count views and
 * sizes the container to a third of the portrait screen width. bindData then records the position,
 * installs the click handler, fills the count and title, and loads the cover. Covers whose URL
 * does not end in ".gif" go through the ordinary loader with a placeholder; GIF covers get a
 * second load whose results are posted to the application handler and shown animated on Wi-Fi or
 * as a still first frame otherwise. setClickAction, fillContent and loadGifImage repeat parts of
 * these steps.
 */
package com.meltavex.mini.android.profile.oct;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.service.DataService;
import com.meltavex.mini.android.profile.shortVideo.ShortVideoModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;
import com.meltavex.mini.android.view.CommonViewControl;
import com.meltavex.mini.android.view.TopRoundedImageView;

import pl.droidsonroids.gif.GifDrawable;

public class ProfileShortVideoViewCtrl extends CommonViewControl {
    private RelativeLayout clickContainer;
    private TopRoundedImageView coverImage;
    private TextView countView;
    private int itemIndex;
    /**
     * Edge length in pixels of each square cell, fixed at construction. For example, a portrait
     * width of 1080 gives 360, and integer division also turns 1081 into 360.
     */
    private final int itemSize;
    /**
     * Index passed to the most recent bindData call; it is only stored here.
     */
    private int position;
    private TextView titleView;

    public ProfileShortVideoViewCtrl() {
        Methods.dipToPixels(0);
        // Read once, so a later change to Variables.screenWidthForPortrait does not resize a
        // control that already exists.
        this.itemSize = Variables.screenWidthForPortrait / 3;
    }

    /**
     * Installs the same tap behaviour that bindData sets up inline. The listener captures the
     * model, so each call replaces the previous listener and its model.
     */
    private void setClickAction(final ShortVideoModel shortVideoModel) {
        this.clickContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A status of 1 blocks playback: the tap shows a toast built from the escaped
                // message string and returns without opening the player.
                if (shortVideoModel.status == 1) {
                    Methods.showToast("\u8be5\u89c6\u9891\u4e0d\u5b58\u5728\u6216\u5df2\u7ecf\u88ab\u5220\u9664", false);
                    return;
                }
                // The player is started from the fallback activity with the model's mUserId, id
                // and userId and a trailing 0, the same arguments bindData passes.
                ShortVideoPlayTerminalFragment.launchFromProfile(VarComponent.getFallbackActivity(), shortVideoModel.mUserId, shortVideoModel.id, shortVideoModel.userId, 0);
            }
        });
    }

    /**
     * Fills the count, title and cover from the model using the same option values as the first
     * half of bindData.
     */
    private void fillContent(ShortVideoModel shortVideoModel) {
        // formatKInt shapes the raw viewer count for display, and the StringBuilder turns its
        // result into a String for setText.
        this.countView.setText(new StringBuilder().append(DataService.formatKInt(shortVideoModel.viewerCount)).toString());
        // trim() removes surrounding whitespace; a null title would throw NullPointerException
        // here.
        this.titleView.setText(shortVideoModel.title.trim());
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = R.drawable.common_default_bg_icon;
        loadOptions.stubImage = R.drawable.common_default_bg_icon;
        loadOptions.cropType = ImageLoaderUtils.CropType.CROP_MIDDLE;
        loadOptions.animationForAsync = true;
        // The placeholder is set synchronously before any load starts, so a reused cell never
        // keeps the previous item's cover while the new one is fetched.
        this.coverImage.setImageResource(loadOptions.imageOnFail);
        // An empty or null URL, or one without the exact lower-case ".gif" suffix, uses the static
        // path. For example, "c/v.jpg" and "c/v.GIF" both take it, while "c/v.gif" falls through
        // to the GIF load below.
        if (TextUtils.isEmpty(shortVideoModel.coverUrl) || !shortVideoModel.coverUrl.endsWith(".gif")) {
            this.coverImage.loadImage(shortVideoModel.coverUrl, loadOptions, new BaseImageLoadingListener());
            return;
        }
        final AutoAttachRecyclingImageView autoAttachRecyclingImageView = this.coverImage;
        String str = shortVideoModel.coverUrl;
        if (autoAttachRecyclingImageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            Drawable drawable = autoAttachRecyclingImageView.getDrawable();
            // A reload is skipped only when the view already holds a recycling drawable whose URI
            // equals this URL, so rebinding the same cover does not restart its load.
            if (drawable == null || !(drawable instanceof IRecyclingDrawable) || !str.equals(((IRecyclingDrawable) drawable).getUri())) {
                LoadOptions loadOptions2 = new LoadOptions();
                // GIF loads turn off the WebP request and set isGif. imageOnFail is 0 for the
                // loader, and the fallback drawable is handled by the listener through i2.
                loadOptions2.setRequestWebp(false);
                loadOptions2.isGif = true;
                final int i2 = 0;
                loadOptions2.imageOnFail = 0;
                final AutoAttachRecyclingImageView autoAttachRecyclingImageView2 = autoAttachRecyclingImageView;
                autoAttachRecyclingImageView.loadImage(str, loadOptions2, new BaseImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, final Drawable drawable, boolean z) {
                        final RecyclingImageView recyclingImageView2 = recyclingImageView;
                        final Drawable drawable2 = drawable;
                        final int i = i2;
                        // All view changes are posted to the application handler, so they run on
                        // that handler's thread whichever thread the loader calls back on.
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (drawable2 instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) drawable2;
                                    // Animate only on Wi-Fi; otherwise show the first frame as a still image.
                                    if (Methods.isWifiConnected(VarComponent.getFallbackActivity())) {
                                        // The animation is rewound to frame 0 before it is
                                        // attached, so each bind starts from the first frame.
                                        gifDrawable.seekToFrame(0);
                                        recyclingImageView2.setImageDrawable(gifDrawable);
                                        recyclingImageView2.setScaleType(ScaleType.CENTER_CROP);
                                        return;
                                    }
                                    // Without Wi-Fi, only the bitmap of frame 0 is shown, so the
                                    // cell holds a still image instead of the animated drawable.
                                    recyclingImageView2.setImageBitmap(gifDrawable.seekToFrameAndGet(0));
                                } else if (drawable2 != null) {
                                    // A drawable that is not a GIF is shown as delivered, and its
                                    // scale type is left unchanged.
                                    recyclingImageView2.setImageDrawable(drawable2);
                                } else if (i != -1) {
                                    recyclingImageView2.setScaleType(ScaleType.CENTER_CROP);
                                    recyclingImageView2.setImageResource(i);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                        // The base listener runs first; the fallback drawable is applied
                        // afterwards on the handler.
                        super.onLoadingFailed(str, recyclingImageView, loadOptions, failReason);
                        final AutoAttachRecyclingImageView autoAttachRecyclingImageView = autoAttachRecyclingImageView2;
                        final int i = i2;
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (i != -1) {
                                    autoAttachRecyclingImageView.setScaleType(ScaleType.CENTER_CROP);
                                    autoAttachRecyclingImageView.setImageResource(i);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                        super.onLoadingStarted(str, recyclingImageView, loadOptions);
                    }
                });
            }
        }
    }

    /**
     * Loads a GIF into the given view, following the same steps as the GIF branch of fillContent.
     * It returns at once for a null view or an empty URL, and skips the load if that URL is
     * already shown.
     */
    private void loadGifImage(final AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str, int i) {
        if (autoAttachRecyclingImageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            Drawable drawable = autoAttachRecyclingImageView.getDrawable();
            if (drawable == null || !(drawable instanceof IRecyclingDrawable) || !str.equals(((IRecyclingDrawable) drawable).getUri())) {
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.setRequestWebp(false);
                loadOptions.isGif = true;
                // The fallback resource used by both callbacks is fixed at 0 here.
                final int i2 = 0;
                loadOptions.imageOnFail = 0;
                final AutoAttachRecyclingImageView autoAttachRecyclingImageView2 = autoAttachRecyclingImageView;
                autoAttachRecyclingImageView.loadImage(str, loadOptions, new BaseImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, final Drawable drawable, boolean z) {
                        final RecyclingImageView recyclingImageView2 = recyclingImageView;
                        final Drawable drawable2 = drawable;
                        final int i = i2;
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (drawable2 instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) drawable2;
                                    // Animate only on Wi-Fi; otherwise show the first frame as a still image.
                                    if (Methods.isWifiConnected(VarComponent.getFallbackActivity())) {
                                        gifDrawable.seekToFrame(0);
                                        recyclingImageView2.setImageDrawable(gifDrawable);
                                        recyclingImageView2.setScaleType(ScaleType.CENTER_CROP);
                                        return;
                                    }
                                    recyclingImageView2.setImageBitmap(gifDrawable.seekToFrameAndGet(0));
                                } else if (drawable2 != null) {
                                    recyclingImageView2.setImageDrawable(drawable2);
                                } else if (i != -1) {
                                    recyclingImageView2.setScaleType(ScaleType.CENTER_CROP);
                                    recyclingImageView2.setImageResource(i);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                        super.onLoadingFailed(str, recyclingImageView, loadOptions, failReason);
                        final AutoAttachRecyclingImageView autoAttachRecyclingImageView = autoAttachRecyclingImageView2;
                        final int i = i2;
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (i != -1) {
                                    autoAttachRecyclingImageView.setScaleType(ScaleType.CENTER_CROP);
                                    autoAttachRecyclingImageView.setImageResource(i);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                        super.onLoadingStarted(str, recyclingImageView, loadOptions);
                    }
                });
            }
        }
    }

    @Override
    protected final void onViewBound() {
        super.onViewBound();
        // The WRAP_CONTENT values are replaced right away, so the container becomes itemSize by
        // itemSize pixels. For example, 360 by 360 on a 1080-pixel portrait width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = this.itemSize;
        layoutParams.height = this.itemSize;
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.width = this.itemSize;
        layoutParams2.height = this.itemSize;
        this.clickContainer = (RelativeLayout) this.mViewRoot.findViewById(R.id.my_layout_container);
        this.coverImage = (TopRoundedImageView) this.mViewRoot.findViewById(R.id.my_video_item_image);
        this.clickContainer.setLayoutParams(layoutParams);
        this.titleView = (TextView) this.mViewRoot.findViewById(R.id.video_describe_text);
        this.countView = (TextView) this.mViewRoot.findViewById(R.id.video_view_count_text);
    }

    /**
     * Main per-item entry point, which can be called repeatedly on a reused cell. Each call
     * overwrites the position, the listener, the texts and the cover state.
     */
    public final void bindData(final ShortVideoModel shortVideoModel, int i) {
        this.position = i;
        this.clickContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shortVideoModel.status == 1) {
                    Methods.showToast("\u8be5\u89c6\u9891\u4e0d\u5b58\u5728\u6216\u5df2\u7ecf\u88ab\u5220\u9664", false);
                    return;
                }
                ShortVideoPlayTerminalFragment.launchFromProfile(VarComponent.getFallbackActivity(), shortVideoModel.mUserId, shortVideoModel.id, shortVideoModel.userId, 0);
            }
        });
        this.countView.setText(new StringBuilder().append(DataService.formatKInt(shortVideoModel.viewerCount)).toString());
        this.titleView.setText(shortVideoModel.title.trim());
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = R.drawable.common_default_bg_icon;
        loadOptions.stubImage = R.drawable.common_default_bg_icon;
        loadOptions.cropType = ImageLoaderUtils.CropType.CROP_MIDDLE;
        loadOptions.animationForAsync = true;
        // Shows the default background icon at once, which is the same resource the static load
        // uses as its stub and failure image.
        this.coverImage.setImageResource(loadOptions.imageOnFail);
        if (TextUtils.isEmpty(shortVideoModel.coverUrl) || !shortVideoModel.coverUrl.endsWith(".gif")) {
            this.coverImage.loadImage(shortVideoModel.coverUrl, loadOptions, new BaseImageLoadingListener());
            return;
        }
        final AutoAttachRecyclingImageView autoAttachRecyclingImageView = this.coverImage;
        String str = shortVideoModel.coverUrl;
        if (autoAttachRecyclingImageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            Drawable drawable = autoAttachRecyclingImageView.getDrawable();
            if (drawable == null || !(drawable instanceof IRecyclingDrawable) || !str.equals(((IRecyclingDrawable) drawable).getUri())) {
                LoadOptions loadOptions2 = new LoadOptions();
                loadOptions2.setRequestWebp(false);
                loadOptions2.isGif = true;
                // Unlike fillContent, the GIF path here falls back to the default background icon.
                // So a failed load, or one that completes without a drawable, ends on the same
                // placeholder as the static path, with CENTER_CROP.
                final int i2 = R.drawable.common_default_bg_icon;
                // The loader gets no failure image of its own; the listener below applies i2
                // instead.
                loadOptions2.imageOnFail = 0;
                final AutoAttachRecyclingImageView autoAttachRecyclingImageView2 = autoAttachRecyclingImageView;
                autoAttachRecyclingImageView.loadImage(str, loadOptions2, new BaseImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, final Drawable drawable, boolean z) {
                        final RecyclingImageView recyclingImageView2 = recyclingImageView;
                        final Drawable drawable2 = drawable;
                        final int i = i2;
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (drawable2 instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) drawable2;
                                    // Animate only on Wi-Fi; otherwise show the first frame as a still image.
                                    if (Methods.isWifiConnected(VarComponent.getFallbackActivity())) {
                                        gifDrawable.seekToFrame(0);
                                        recyclingImageView2.setImageDrawable(gifDrawable);
                                        recyclingImageView2.setScaleType(ScaleType.CENTER_CROP);
                                        return;
                                    }
                                    recyclingImageView2.setImageBitmap(gifDrawable.seekToFrameAndGet(0));
                                } else if (drawable2 != null) {
                                    recyclingImageView2.setImageDrawable(drawable2);
                                } else if (i != -1) {
                                    recyclingImageView2.setScaleType(ScaleType.CENTER_CROP);
                                    recyclingImageView2.setImageResource(i);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                        super.onLoadingFailed(str, recyclingImageView, loadOptions, failReason);
                        final AutoAttachRecyclingImageView autoAttachRecyclingImageView = autoAttachRecyclingImageView2;
                        final int i = i2;
                        // On failure the same fallback placeholder is applied, again through the
                        // application handler.
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (i != -1) {
                                    autoAttachRecyclingImageView.setScaleType(ScaleType.CENTER_CROP);
                                    autoAttachRecyclingImageView.setImageResource(i);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                        super.onLoadingStarted(str, recyclingImageView, loadOptions);
                    }
                });
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.my_video_item_ctrl;
    }
}
