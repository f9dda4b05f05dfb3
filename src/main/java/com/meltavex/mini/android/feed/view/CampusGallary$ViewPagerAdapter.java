/*
 * Supplies the gallery's ViewPager with one prebuilt page per photo URL and loads each photo when
 * its page becomes the primary one. The constructor inflates every page up front into the
 * activity's holders list, so page index, holder index and URL index all match, and it also writes
 * the activity's galleryData and count, which later code reads. instantiateItem and destroyItem
 * only add and remove those same views. setPrimaryItem rewrites the URL through the activity's
 * size choice, starts the load and wires listeners that drive the loading, progress and failure
 * views; on success the image gains tap-to-close and a long-press save dialog.
 */
package com.meltavex.mini.android.feed.view;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingBitmapDrawable;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mobile.android.network.talk.db.orm.util.Log;
import com.meltavex.mini.android.photo.PhotoViewAttacher;
import com.meltavex.mini.android.photo.RenrenPhotoBasePagerAdapter;
import com.meltavex.mini.android.photo.RenrenPhotoBaseView;
import com.meltavex.mini.android.photo.RenrenPhotoDebugManager;
import com.meltavex.mini.android.profile.photographerPlan.PhotographerMoudle;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.RoteProgressBar;

import java.io.File;
import java.util.HashMap;

class CampusGallary$ViewPagerAdapter extends RenrenPhotoBasePagerAdapter {
    /**
     * Maps an original photo URL to its pending listener; an entry is put just before a load
     * starts and removed when that load completes or fails. A second load of the same URL replaces
     * the earlier entry.
     */
    HashMap loadingListeners = new HashMap();
    private LayoutInflater layoutInflater;
    Context mContext;
    final CampusGallary activity;
    int initialPosition;
    /**
     * Starts at -1 so the first setPrimaryItem call, whatever its position, differs from it and
     * triggers a load.
     */
    private int lastPrimaryIndex = -1;
    private View currentView;
    /**
     * Cleared once the initial page starts loading; the shown code never sets it back to true.
     */
    boolean firstLoad = true;
    /**
     * Directory prefix for saved images, built once per adapter from the storage path plus a
     * trailing slash.
     */
    final String sdFilePath = (Methods.getStoragePath(null) + "/");

    public CampusGallary$ViewPagerAdapter(CampusGallary campusGallary, PhotographerMoudle photographerMoudle, Context context, int initialPosition) {
        this.activity = campusGallary;
        campusGallary.galleryData = photographerMoudle;
        this.mContext = context;
        this.initialPosition = initialPosition;
        // count must be set here: getCount and the activity's setpagerCount read it, and it bounds
        // the holder loop below.
        this.activity.count = this.activity.galleryData.photoUrls.size();
        // Every page is inflated eagerly, one holder per URL, appended in order so holders.get(i)
        // is the page for photoUrls.get(i); an empty URL list creates no holders and a zero count.
        for (int i2 = 0; i2 < this.activity.count; i2++) {
            // The inflater is fetched on the first pass and reused for the rest; with no URLs it
            // is never fetched.
            if (this.layoutInflater == null) {
                this.layoutInflater = this.activity.getLayoutInflater();
            }
            RelativeLayout relativeLayout = (RelativeLayout) this.layoutInflater.inflate(R.layout.feed_campus_gallary_item_layout, null);
            CampusGallary$ViewHolder viewHolder = new CampusGallary$ViewHolder(campusGallary, (byte) 0);
            viewHolder.image = (AutoAttachRecyclingImageView) relativeLayout.findViewById(R.id.image);
            viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.loadingView = relativeLayout.findViewById(R.id.pic_loading);
            viewHolder.progressBar = (RoteProgressBar) relativeLayout.findViewById(R.id.progress_loading);
            viewHolder.rootView = relativeLayout;
            viewHolder.failView = relativeLayout.findViewById(R.id.fail_loading);
            this.activity.holders.add(viewHolder);
        }
    }

    @Override
    public int getCount() {
        return this.activity.count;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Returns the prebuilt root view for position i rather than inflating one; that same view
        // object is the page key, which isViewFromObject compares by identity.
        CampusGallary$ViewHolder holder = (CampusGallary$ViewHolder) this.activity.holders.get(i);
        View view = holder.rootView;
        ((ViewPager) viewGroup).addView(view);
        return view;
    }

    private String createImageUrlWithWhiteList(String str, int i) {
        int i2;
        String str2;
        int type = this.activity.getDownloadPhotoType(i);
        Log.d("wlfCreateImageUrl", "createImageUrlWithWhiteList url = " + str + "\ntype = " + type);
        String substring = str.substring(0, str.lastIndexOf("/"));
        switch (type) {
            case 0:
                i2 = 240;
                break;
            case 1:
                i2 = 480;
                break;
            case 2:
                i2 = 640;
                break;
            default:
                // Any other type rebuilds the URL from its two halves, which yields the input
                // string unchanged.
                str2 = substring + "/" + str.substring((substring + "/").length());
                Log.w("wlfCreateImageUrl", "result = " + str2);
                return str2;
        }
        str2 = substring + "/p/" + ("m2w" + i2 + "hq85lt_") + str.substring((substring + "/").length());
        Log.w("wlfCreateImageUrl", "result = " + str2);
        return str2;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final RenrenPhotoBaseView getPhotoView() {
        return null;
    }

    /**
     * Returns the bitmap shown in the current primary page, or null if there is no current view,
     * the child with that id is missing, or its drawable is not a BitmapDrawable; the save action
     * passes this to saveImage.
     */
    public final Bitmap getCurrentBitmap() {
        ImageView imageView;
        if (!(this.currentView == null || (imageView = (ImageView) this.currentView.findViewById(2131297105)) == null)) {
            Drawable drawable = imageView.getDrawable();
            if (!(drawable == null || !(drawable instanceof BitmapDrawable))) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, final int i, Object obj) {
        final CampusGallary$ViewHolder holder;
        // ViewPager calls this repeatedly for the same page, so the view and index are refreshed
        // every time, but the load below runs only when the index differs from the last one seen.
        this.currentView = (View) obj;
        this.activity.currentIndex = i;
        if (this.activity.currentIndex != this.lastPrimaryIndex) {
            this.lastPrimaryIndex = this.activity.currentIndex;
            holder = (CampusGallary$ViewHolder) this.activity.holders.get(i);
            final String str = this.activity.galleryData.photoUrls.get(i);
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = -1;
            // The listener captures this page's holder, index i and original URL str, so its
            // callbacks touch only this page's views even if the user has paged on.
            BaseImageLoadingListener listener = new BaseImageLoadingListener() {
                @Override
                public final void onLoadingStarted(String imageUrl, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                    super.onLoadingStarted(imageUrl, recyclingImageView, loadOptions);
                    holder.loadingView.setVisibility(View.VISIBLE);
                    // Only the first load of the initial page clears the flag; later loads leave
                    // it false.
                    if (CampusGallary$ViewPagerAdapter.this.firstLoad && CampusGallary$ViewPagerAdapter.this.initialPosition == i) {
                        CampusGallary$ViewPagerAdapter.this.firstLoad = false;
                    }
                }

                @Override
                public final void onLoadingFailed(String imageUrl, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                    super.onLoadingFailed(imageUrl, recyclingImageView, loadOptions, failReason);
                    // On failure the fail view is shown and the listener entry is dropped. The
                    // loading view is hidden on this path.
                    Methods.showToast(FailReason.getMessage(CampusGallary$ViewPagerAdapter.this.mContext, failReason), false);
                    holder.loadingView.setVisibility(View.GONE);
                    holder.failView.setVisibility(View.VISIBLE);
                    if (str != null) {
                        CampusGallary$ViewPagerAdapter.this.loadingListeners.remove(str);
                    }
                }

                @Override
                public final void onLoadingComplete(String imageUrl, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable recyclingBitmapDrawable, boolean needAnimation) {
                    // The drawable and gesture handling apply only when the callback supplies a
                    // view; the bookkeeping after this block runs either way.
                    if (recyclingImageView != null) {
                        recyclingImageView.setImageDrawable(recyclingBitmapDrawable);
                        recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // A new attacher is created on each completed load of this page; its tap
                        // closes the gallery and its long press offers saving.
                        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(recyclingImageView);
                        photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                            @Override
                            public final void onViewTap(View view, float x, float y) {
                                CampusGallary$ViewPagerAdapter.this.activity.finish();
                            }
                        });
                        photoViewAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                String[] strArr = {"保存到本地"};
                                new RenrenConceptDialog$Builder(CampusGallary$ViewPagerAdapter.this.activity).setItems(strArr, new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView parent, View view, int position, long id) {
                                        if (position == 0) {
                                            try {
                                                // Saves using the URL at the current index of the
                                                // activity's list, which by now holds the rewritten
                                                // URL, to a file named with the current time in
                                                // milliseconds, passing the current page's bitmap.
                                                File file = RecyclingUtils.saveImage(CampusGallary$ViewPagerAdapter.this.activity.photographer.photoUrls.get(CampusGallary$ViewPagerAdapter.this.activity.currentIndex), CampusGallary$ViewPagerAdapter.this.sdFilePath + "renrenCampus_" + String.valueOf(System.currentTimeMillis()), true, CampusGallary$ViewPagerAdapter.this.getCurrentBitmap());
                                                if (file != null) {
                                                    ImageUtil.scanFile(CampusGallary$ViewPagerAdapter.this.activity, file.getAbsolutePath());
                                                    Methods.showToast(RenrenApplication.context.getResources().getString(R.string.file_save_to) + file.getAbsolutePath(), true);
                                                    return;
                                                }
                                                // A null file is turned into an exception so the
                                                // single catch below shows the same failure toast
                                                // for both cases.
                                                throw new RuntimeException("saveCurrentImageTo return false");
                                            } catch (Exception e) {
                                                Methods.showToast(RenrenApplication.context.getResources().getString(R.string.file_save_fail), false);
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }).create().show();
                                // Returning false reports the long press as not consumed.
                                return false;
                            }
                        });
                    }
                    // Marks page i as loaded; adding an index already in the set changes nothing.
                    CampusGallary$ViewPagerAdapter.this.activity.loadedPages.add(i);
                    if (DebugManager.isDebugEnabled()) {
                        RenrenPhotoDebugManager.getInstance().onLoadEnd(str, i);
                    }
                    holder.loadingView.setVisibility(View.GONE);
                    int i = CampusGallary$ViewPagerAdapter.this.activity.getResources().getConfiguration().orientation;
                    if (str != null) {
                        CampusGallary$ViewPagerAdapter.this.loadingListeners.remove(str);
                    }
                }

                @Override
                public final boolean onNeedProgress() {
                    // Records the download start with the photo debug manager on every call, not
                    // only when debugging is enabled as in onLoadingComplete, then returns true.
                    RenrenPhotoDebugManager.getInstance().onDownloadStart(str);
                    return true;
                }

                @Override
                public final void onLoadingProgress(int i, int i2) {
                    super.onLoadingProgress(i, i2);
                    // The first argument is passed straight to the bar as its progress value.
                    holder.progressBar.setProgress(i);
                }
            };
            // The map is keyed by the original URL, matching the remove calls in both callbacks,
            // while the load itself uses the rewritten URL.
            this.loadingListeners.put(str, listener);
            String url = createImageUrlWithWhiteList(str, i);
            // Store the resized URL back in the photo list
            this.activity.photographer.photoUrls.set(i, url);
            holder.image.loadImage(url, loadOptions, listener);
        }
    }
}
