/*
 * Shows a photographer's photos full screen in a swipeable pager and lets the user make the
 * current photo the cover photo. launch packs the photographer object and a start index into a
 * "data" bundle. onCreate reads that bundle back, builds one page view per entry in tagNames
 * through the inner adapter, and wires the buttons. The adapter loads a page's image when the page
 * becomes the primary item and records finished pages in loadedPositions; that set, together with
 * the screen orientation, decides whether the menu toggle is shown. Saving sends the current
 * page's photo and album ids to ServiceProvider.setCoverPhoto, returns RESULT_CODE and finishes.
 */
package com.meltavex.mini.android.profile.photographerPlan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.photo.PhotoViewAttacher;
import com.meltavex.mini.android.photo.RenrenPhotoBasePagerAdapter;
import com.meltavex.mini.android.photo.RenrenPhotoBaseView;
import com.meltavex.mini.android.photo.RenrenPhotoDebugManager;
import com.meltavex.mini.android.photo.RenrenPhotoViewAttacher;
import com.meltavex.mini.android.photo.RenrenPhotoViewPager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.RoteProgressBar;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotographerLargeImgActivity extends BaseActivity {
    /**
     * Number of pages; the adapter constructor sets it from tagNames.size(), so it is zero until
     * initViews builds the adapter.
     */
    int count;
    RenrenPhotoViewPager viewPager;
    /**
     * One holder per page, created in page order, so index i here is page i of the pager.
     */
    List<ViewHolder> viewHolders = new ArrayList();
    /**
     * Set by the adapter constructor to the same object as photographer; the adapter reads tag
     * names through this field.
     */
    PhotographerMoudle moudle;
    View toggleButton = null;
    /**
     * Pages whose image has finished loading. The menu toggle is shown only for pages in this set.
     */
    Set<Integer> loadedPositions = new HashSet();
    static int REQUEST_CODE = 111;
    public static int RESULT_CODE = 112;
    /**
     * Start page taken from the intent; it is used both for the adapter's focus page and for the
     * pager's first item.
     */
    private int position;
    private View backButton;
    private View saveButton;
    private View cancelButton;
    PhotographerMoudle photographer;
    INetResponse responseListener;
    View bottomPanel;
    /**
     * Written by the adapter's setPrimaryItem and read by the save button to pick which photo and
     * album id to send.
     */
    int mCurrentPosition;

    /**
     * Nests the extras under "data" because readArguments reads both values from that bundle. Any
     * exception while starting is printed and swallowed, so the caller gets no signal that the
     * launch failed.
     */
    public static void launch(BaseActivity baseActivity, PhotographerMoudle photographerMoudle, int position2) {
        try {
            Intent intent = new Intent(baseActivity, PhotographerLargeImgActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("photographer", photographerMoudle);
            bundle.putInt("position", position2);
            intent.putExtra("data", bundle);
            baseActivity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void applyTransition(boolean z) {
        // When z is true the base class handles the transition; otherwise there is no enter
        // animation (0) and only a fixed exit animation resource is used.
        if (z) {
            super.applyTransition(z);
        } else {
            overridePendingTransition(0, 2130771983);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // readArguments must run before initViews, since the adapter built there needs
        // photographer. initViews must run before the visibility check below, because it assigns
        // toggleButton.
        super.onCreate(bundle);
        setContentView(2131428134);
        readArguments();
        initViews();
        initResponseListener();
        bindClickListeners();
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. At this point only orientation is
        // checked, not whether the current page has loaded.
        if (getResources().getConfiguration().orientation == 2) {
            this.toggleButton.setVisibility(View.GONE);
        } else {
            this.toggleButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Uses the same rule as onLoadingComplete: hide in landscape, and also hide in portrait
        // while the current page's image has not finished.
        if (configuration.orientation == 2 || !this.loadedPositions.contains(Integer.valueOf(this.viewPager.getCurrentItem()))) {
            this.toggleButton.setVisibility(View.GONE);
        } else {
            this.toggleButton.setVisibility(View.VISIBLE);
        }
        super.onConfigurationChanged(configuration);
    }

    private void readArguments() {
        Intent intent = getIntent();
        // Reads the nested "data" bundle written by launch; opening the activity without it makes
        // getBundleExtra return null and the read fails.
        this.photographer = (PhotographerMoudle) intent.getBundleExtra("data").getSerializable("photographer");
        this.position = intent.getBundleExtra("data").getInt("position");
    }

    private void initViews() {
        this.viewPager = (RenrenPhotoViewPager) findViewById(R.id.photographer_pager);
        this.toggleButton = findViewById(R.id.upload_photo_toggle_menu);
        this.bottomPanel = findViewById(R.id.upload_photo_panel);
        this.backButton = findViewById(R.id.btn_back);
        this.saveButton = findViewById(R.id.upload_photo_save);
        this.cancelButton = findViewById(R.id.chatroom_edit_input_button_container);
        // The constructor sets count and creates every view holder, so setpagerCount(count) below
        // must come after this line.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, this.photographer, this, this.position);
        this.viewPager.setAdapter(viewPagerAdapter);
        this.viewPager.requestFocus();
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public final void onPageScrollStateChanged(int i) {
                // Any change of scroll state, including the start of a drag, closes the bottom
                // panel.
                hideView(PhotographerLargeImgActivity.this.bottomPanel);
            }

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageSelected(int i) {
                PhotographerLargeImgActivity.this.viewPager.setCurrentIndex(i);
                // Only hides the toggle for pages that have not loaded. It never shows the toggle
                // here; a load completing later does that.
                if (PhotographerLargeImgActivity.this.loadedPositions.size() > 0 && PhotographerLargeImgActivity.this.loadedPositions.contains(Integer.valueOf(i))) {
                    return;
                }
                PhotographerLargeImgActivity.this.toggleButton.setVisibility(View.GONE);
            }
        });
        // Pager index and the custom current index both start at the page passed in through
        // launch.
        this.viewPager.setCurrentItem(this.position);
        this.viewPager.setpagerCount(this.count);
        this.viewPager.setCurrentIndex(this.position);
    }

    /**
     * Shows the toggle whenever the current page has loaded, without the landscape check used
     * elsewhere.
     */
    private void updateToggleButton() {
        if (this.loadedPositions.contains(Integer.valueOf(this.viewPager.getCurrentItem()))) {
            this.toggleButton.setVisibility(View.VISIBLE);
        } else {
            this.toggleButton.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        this.toggleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PhotographerLargeImgActivity.this.toggleView(PhotographerLargeImgActivity.this.bottomPanel);
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Indexes photoIds and albumIds with the pager position, so both lists must line
                // up with tagNames and hold at least count entries. The request runs
                // asynchronously, and the activity finishes right after with RESULT_CODE without
                // waiting for the reply.
                ServiceProvider.setCoverPhoto(PhotographerLargeImgActivity.this.photographer.photoIds.get(PhotographerLargeImgActivity.this.mCurrentPosition), PhotographerLargeImgActivity.this.photographer.albumIds.get(PhotographerLargeImgActivity.this.mCurrentPosition), PhotographerLargeImgActivity.this.responseListener, false);
                PhotographerLargeImgActivity.this.hideView(PhotographerLargeImgActivity.this.bottomPanel);
                PhotographerLargeImgActivity.this.setResult(PhotographerLargeImgActivity.RESULT_CODE);
                PhotographerLargeImgActivity.this.finish();
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancel only closes the panel; the activity stays open.
                PhotographerLargeImgActivity.this.hideView(PhotographerLargeImgActivity.this.bottomPanel);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PhotographerLargeImgActivity.this.finish();
            }
        });
    }

    private void initResponseListener() {
        // The reply can arrive after the save handler has already finished the activity, so it
        // touches no views and only shows error_msg as a toast when Methods.noError rejects the
        // response.
        this.responseListener = new INetResponse() {

            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (!Methods.noError(iNetRequest, jsonObject)) {
                    Methods.showToast(jsonObject.getString("error_msg"), true);
                }
            }
        };
    }

    private void showView(View view) {
        // Acts only on an actual change of visibility, so repeated calls do not replay the fade
        // animation; a null view is ignored.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        }
    }

    final void hideView(View view) {
        // Same guard as showView: the fade-out plays only when the view was visible.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_out));
        }
    }

    // Shows the view when it is hidden, otherwise hides it.
    private void toggleView(View view) {
        // A null view goes to hideView, which ignores it, so toggling a missing panel does
        // nothing.
        if (view == null || view.getVisibility() == View.VISIBLE) {
            hideView(view);
        } else {
            showView(view);
        }
    }

    /**
     * Supplies pages from the prebuilt view holders instead of inflating on demand, and starts an
     * image load each time a new page becomes primary.
     */
    class ViewPagerAdapter extends RenrenPhotoBasePagerAdapter {
        Context mContext;
        /**
         * Cleared once the focus page starts loading.
         */
        boolean initialLoad = true;
        /**
         * Holds the listener of each load in progress, keyed by its URL. A second load of the same
         * URL replaces the earlier entry, and completion or failure removes it.
         */
        HashMap<String, BaseImageLoadingListener> listeners = new HashMap<>();
        private LayoutInflater inflater;
        /**
         * Starts at -1 so the first setPrimaryItem call always loads its page.
         */
        private int mLastPosition = -1;
        private View rootView;
        int focusPosition;
        final PhotographerLargeImgActivity activity;

        public ViewPagerAdapter(PhotographerLargeImgActivity photographerLargeImgActivity, PhotographerMoudle photographerMoudle, Context context, int i) {
            this.activity = photographerLargeImgActivity;
            photographerLargeImgActivity.moudle = photographerMoudle;
            this.mContext = context;
            this.focusPosition = i;
            // Sets the outer count before the loop below reads it, so exactly one holder is
            // created per tag name.
            PhotographerLargeImgActivity.this.count = PhotographerLargeImgActivity.this.moudle.tagNames.size();
            for (int i2 = 0; i2 < photographerLargeImgActivity.count; i2++) {
                createViewHolder();
            }
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            ((ViewPager) viewGroup).removeView((View) obj);
        }

        @Override
        public int getCount() {
            return PhotographerLargeImgActivity.this.count;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            // Reuses the prebuilt holder for page i; the holder's root layout is both the added
            // view and the object the pager keeps for the page.
            ViewHolder viewHolder = PhotographerLargeImgActivity.this.viewHolders.get(i);
            View view = viewHolder.rootLayout;
            ((ViewPager) viewGroup).addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity check works because instantiateItem returns the view itself as the page
            // key.
            return view == obj;
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
            PhotographerLargeImgActivity.this.mCurrentPosition = i;
            if (PhotographerLargeImgActivity.this.mCurrentPosition != this.mLastPosition) {
                this.mLastPosition = PhotographerLargeImgActivity.this.mCurrentPosition;
                loadPageImage(i, PhotographerLargeImgActivity.this.viewHolders.get(i));
            }
        }

        @Override
        public final RenrenPhotoBaseView getPhotoView() {
            return null;
        }

        private void loadPageImage(final int i, final ViewHolder viewHolder) {
            // Loads the resized variant of the tag's URL; the same string is the key under which
            // the listener is stored and later removed.
            final String url = buildSizedUrl(PhotographerLargeImgActivity.this.moudle.tagNames.get(i));
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = -1;
            loadOptions.highQuality();
            loadOptions.setRequestWebp(true);
            BaseImageLoadingListener baseImageLoadingListener = new BaseImageLoadingListener() {

                @Override
                public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                    super.onLoadingStarted(str, recyclingImageView, loadOptions);
                    viewHolder.loadingView.setVisibility(View.VISIBLE);
                    viewHolder.failView.setVisibility(View.GONE);
                    // Clears initialLoad only when the page that started loading is the start page
                    // passed in from the activity.
                    if (ViewPagerAdapter.this.initialLoad && ViewPagerAdapter.this.focusPosition == i) {
                        ViewPagerAdapter.this.initialLoad = false;
                    }
                }

                @Override
                public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
                    if (recyclingImageView != null) {
                        recyclingImageView.setImageDrawable(drawable);
                        recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // Attaches zoom handling to the loaded image and makes a tap on it open or
                        // close the bottom panel.
                        new RenrenPhotoViewAttacher(recyclingImageView).setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                            @Override
                            public final void onViewTap(View view, float x, float y) {
                                PhotographerLargeImgActivity.this.toggleView(PhotographerLargeImgActivity.this.bottomPanel);
                            }
                        });
                    }
                    PhotographerLargeImgActivity.this.loadedPositions.add(Integer.valueOf(i));
                    viewHolder.loadingView.setVisibility(View.GONE);
                    // The load may finish after the user has swiped to another page, so the toggle
                    // follows the current item, not page i. For example, page 2 completing while
                    // page 3 is shown and not yet loaded keeps the toggle hidden.
                    if (PhotographerLargeImgActivity.this.getResources().getConfiguration().orientation == 2 || !PhotographerLargeImgActivity.this.loadedPositions.contains(Integer.valueOf(PhotographerLargeImgActivity.this.viewPager.getCurrentItem()))) {
                        PhotographerLargeImgActivity.this.toggleButton.setVisibility(View.GONE);
                    } else {
                        PhotographerLargeImgActivity.this.toggleButton.setVisibility(View.VISIBLE);
                    }
                    ViewPagerAdapter.this.removeListener(url);
                    if (DebugManager.isDebugEnabled()) {
                        RenrenPhotoDebugManager.getInstance().onLoadEnd(url, i);
                    }
                }

                @Override
                public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                    super.onLoadingFailed(str, recyclingImageView, loadOptions, failReason);
                    ViewPagerAdapter.this.showLoadFailure(viewHolder, failReason);
                    ViewPagerAdapter.this.removeListener(url);
                }

                @Override
                public void onLoadingProgress(int i, int i2) {
                    super.onLoadingProgress(i, i2);
                    // Only the first progress value is passed to the round progress bar.
                    viewHolder.progressBar.setProgress(i);
                }

                @Override
                public boolean onNeedProgress() {
                    // Reports the download start to the debug manager on every load, whereas
                    // onLoadEnd reports only when debugging is enabled. Returning true asks for
                    // progress callbacks.
                    RenrenPhotoDebugManager.getInstance().onDownloadStart(url);
                    return true;
                }
            };
            putListener(url, baseImageLoadingListener);
            viewHolder.photoView.loadImage(url, loadOptions, baseImageLoadingListener);
        }

        /**
         * Same loading steps as loadPageImage, except it does not hide the fail view on start and
         * shows the toggle in portrait whether or not the current page has loaded.
         */
        private void loadPageImageAlt(final int i, final ViewHolder viewHolder) {
            final String url = buildSizedUrl(PhotographerLargeImgActivity.this.moudle.tagNames.get(i));
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = -1;
            loadOptions.highQuality();
            loadOptions.setRequestWebp(true);
            BaseImageLoadingListener baseImageLoadingListener = new BaseImageLoadingListener() {

                @Override
                public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                    super.onLoadingStarted(str, recyclingImageView, loadOptions);
                    viewHolder.loadingView.setVisibility(View.VISIBLE);
                    if (ViewPagerAdapter.this.initialLoad && ViewPagerAdapter.this.focusPosition == i) {
                        ViewPagerAdapter.this.initialLoad = false;
                    }
                }

                @Override
                public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
                    if (recyclingImageView != null) {
                        recyclingImageView.setImageDrawable(drawable);
                        recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        new RenrenPhotoViewAttacher(recyclingImageView).setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                            @Override
                            public final void onViewTap(View view, float x, float y) {
                                PhotographerLargeImgActivity.this.toggleView(PhotographerLargeImgActivity.this.bottomPanel);
                            }
                        });
                    }
                    PhotographerLargeImgActivity.this.loadedPositions.add(Integer.valueOf(i));
                    viewHolder.loadingView.setVisibility(View.GONE);
                    if (PhotographerLargeImgActivity.this.getResources().getConfiguration().orientation == 2) {
                        PhotographerLargeImgActivity.this.toggleButton.setVisibility(View.GONE);
                    } else {
                        PhotographerLargeImgActivity.this.toggleButton.setVisibility(View.VISIBLE);
                    }
                    ViewPagerAdapter.this.removeListener(url);
                    if (DebugManager.isDebugEnabled()) {
                        RenrenPhotoDebugManager.getInstance().onLoadEnd(url, i);
                    }
                }

                @Override
                public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                    super.onLoadingFailed(str, recyclingImageView, loadOptions, failReason);
                    ViewPagerAdapter.this.showLoadFailure(viewHolder, failReason);
                    ViewPagerAdapter.this.removeListener(url);
                }

                @Override
                public void onLoadingProgress(int i, int i2) {
                    super.onLoadingProgress(i, i2);
                    viewHolder.progressBar.setProgress(i);
                }

                @Override
                public boolean onNeedProgress() {
                    RenrenPhotoDebugManager.getInstance().onDownloadStart(url);
                    return true;
                }
            };
            putListener(url, baseImageLoadingListener);
            viewHolder.photoView.loadImage(url, loadOptions, baseImageLoadingListener);
        }

        private void putListener(String str, BaseImageLoadingListener baseImageLoadingListener) {
            this.listeners.put(str, baseImageLoadingListener);
        }

        private void removeListener(String str) {
            // A null key is skipped, so nothing is removed for it.
            if (str != null) {
                this.listeners.remove(str);
            }
        }

        private void showLoadFailure(ViewHolder viewHolder, FailReason failReason) {
            Methods.showToast(FailReason.a(this.mContext, failReason), false);
            // Shows the fail view over the page after the toast.
            viewHolder.failView.setVisibility(View.VISIBLE);
        }

        // Inserts "/p/m2w640hq85lt_" before the file name of http URLs; GIFs get a ".jpg" suffix.
        private String buildSizedUrl(String str) {
            // Empty or non-http strings are returned unchanged.
            if (TextUtils.isEmpty(str) || !str.startsWith("http")) {
                return str;
            }
            String substring = str.substring(0, str.lastIndexOf("/"));
            StringBuilder sb = new StringBuilder();
            sb.append(substring);
            sb.append("/p/");
            sb.append("m2w640hq85lt");
            sb.append("_");
            // Skips past the slash, so only the file name follows the inserted segment.
            sb.append(str.substring(substring.length() + 1));
            if (str.endsWith(".gif")) {
                sb.append(".jpg");
            }
            new StringBuilder("whitteLIst url:").append(sb.toString());
            return sb.toString();
        }

        private void createViewHolder() {
            if (this.inflater == null) {
                this.inflater = this.activity.getLayoutInflater();
            }
            // Inflated without a parent because the pager attaches the layout later, in
            // instantiateItem.
            RelativeLayout relativeLayout = (RelativeLayout) this.inflater.inflate(2131428133, null);
            ViewHolder viewHolder = new ViewHolder(this.activity);
            viewHolder.photoView = (AutoAttachRecyclingImageView) relativeLayout.findViewById(R.id.personal_photo_photographer);
            viewHolder.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.loadingView = relativeLayout.findViewById(R.id.show_loading);
            viewHolder.progressBar = (RoteProgressBar) relativeLayout.findViewById(R.id.round_loading);
            viewHolder.rootLayout = relativeLayout;
            viewHolder.failView = relativeLayout.findViewById(R.id.show_load_fail);
            // Appending keeps viewHolders in creation order, which instantiateItem and
            // setPrimaryItem rely on to map position i to holder i.
            this.activity.viewHolders.add(viewHolder);
        }
    }

    /**
     * Groups the views of one page: the zoomable photo, the loading overlay with its progress bar,
     * the failure view, and the root layout added to the pager.
     */
    static class ViewHolder {
        public AutoAttachRecyclingImageView photoView;
        public RoteProgressBar progressBar;
        public View loadingView;
        public View rootLayout;
        public View failView;
        private ImageView imageView;
        private PhotographerLargeImgActivity activity;

        private ViewHolder(PhotographerLargeImgActivity photographerLargeImgActivity) {
            this.activity = photographerLargeImgActivity;
        }
    }
}
