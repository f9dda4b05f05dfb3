/*
 * Full-screen detail page for an app promoted with a video ad. It reads the ad data from its
 * launch intent and lays out a horizontally scrolling grid of screenshots whose dot indicator
 * follows the scroll position. Taps on the open, download and icon views are reported, then either
 * open the installed app or call startDownload. A package-added receiver, registered in onCreate
 * and removed in onDestroy, rechecks installation so the open button can relabel itself. launch is
 * the entry point, and onCreate needs the videoData extra with a non-null tags list.
 */
package com.meltavex.mini.android.newsfeed.insert.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.IntegralVideoData;
import com.meltavex.mini.android.newsfeed.monitor.utils.DeviceInfoUtils;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.SimpleAppWebViewFragment;

import java.util.ArrayList;

public class IntegralVideoAppDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "robin";
    private ViewPager mViewPager;
    private LinearLayout dotLayout;
    private ArrayList<View> pageViews = new ArrayList<View>();
    /**
     * Points at videoData.tags once onCreate runs. The grid adapter and the dot count use the same
     * list, so the grid width and the number of dots agree.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    IntegralVideoData videoData;
    /**
     * One indicator per tag, built by initDotsFromData. Index i stands for grid column i and is
     * read by the scroll listener.
     */
    ImageView[] dotViews;
    Button openButton;
    /**
     * Written by checkAppInstalled. onCreate, onClick and the install receiver read it to choose
     * between opening the app and calling startDownload.
     */
    boolean installed = false;
    /**
     * Set to this in onCreate and read by ImageAdapter when it builds cells.
     */
    Context mContext;
    private String adId;
    private String reportUrl;
    private String installedPackage;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private IntegralVideoAppDetailActivity$AppInstallReceiver installReceiver;
    private LinearLayout dotIndicatorLayout;
    private RelativeLayout topLayout;
    private RelativeLayout detailLayout;
    private ScrollListenerHorizontalScrollView horizontalScrollView;
    private GridView gridView;
    private ImageView closeButton;
    private TextView downloadButton;
    private TextView downloadCountView;
    private AutoAttachRecyclingImageView appIconView;
    private RatingBar ratingBar;
    /**
     * Screenshot cell height and width in pixels, derived in onCreate from the portrait screen
     * width and read by ImageAdapter and the scroll listener.
     */
    int itemHeight;
    int itemWidth;

    /**
     * Reads the extras that launch puts in. videoData must be present, because its tags are read
     * at once.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        videoData = (IntegralVideoData) intent.getSerializableExtra("videoData");
        reportUrl = intent.getStringExtra("reportUrl");
        adId = intent.getStringExtra("adId");
        imageUrls = videoData.tags;
    }

    /**
     * Starts this screen with the ad data and report fields as extras and with the fade
     * animations. A null data returns early, because onCreate cannot run without it.
     */
    public static void launch(Activity act, IntegralVideoData data, String reportUrl, String adId) {
        if (data == null) {
            return;
        }

        Intent intent = new Intent(act, IntegralVideoAppDetailActivity.class);
        intent.putExtra("videoData", data);
        intent.putExtra("reportUrl", reportUrl);
        intent.putExtra("adId", adId);
        act.startActivity(intent);
        // This call must come right after startActivity for the animations to apply to that
        // transition.
        act.overridePendingTransition(R.anim.video_play_fade_in,
                R.anim.video_play_fade_out);
    }


    /**
     * Adds one dot per pageViews entry to page_num. Each dot is wrap-content, with a 10 px left
     * and 5 px bottom margin and the indicator selector as background.
     */
    private void initDotsFromViews() {
        dotLayout = (LinearLayout) findViewById(R.id.page_num);
        dotViews = new ImageView[pageViews.size()];
        for (int i = 0; i < dotViews.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 0, 5);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.video_ad_indicator_selector);
            dotViews[i] = imageView;

            dotLayout.addView(imageView);
        }
    }

    /**
     * Adds one 10 by 10 px dot per tag to dot_indicator_layout, with a 10 px gap before each. The
     * first dot starts selected, matching the unscrolled strip.
     */
    private void initDotsFromData() {
        dotIndicatorLayout = (LinearLayout) findViewById(R.id.dot_indicator_layout);
        dotViews = new ImageView[videoData.tags.size()];
        for (int i = 0; i < dotViews.length; i++) {
            ImageView imageView = new ImageView(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(10, 0, 0, 0);

            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(i == 0?
                    R.drawable.integral_video_app_detail_dot_select : R.drawable.integral_video_app_detail_dot_normal);
            dotViews[i] = imageView;

            dotIndicatorLayout.addView(imageView);
        }
    }

    /**
     * Refreshes installedPackage and installed together, so onClick opens the same package the
     * check found.
     */
    final void checkAppInstalled() {
        installedPackage = DeviceInfoUtils.findPackageNameByLabel(null);
        installed = Methods.isPackageInstalled(Methods.getApplication(), installedPackage.trim());
    }

    private void startDownload() {
        String packageName = null;
        // An empty or null link shows a toast and stops before either download path.
        if (TextUtils.isEmpty(packageName)) {
            Toast.makeText(mContext, "下载连接无效!", Toast.LENGTH_SHORT).show();
            return;
        }
        String source = null;
        // A link ending in .apk goes to NewsfeedInsertUtil.downloadWithConfirm. Any other link
        // opens in the app web view on the activity that VarComponent.getTopActivity returns.
        if (packageName.endsWith(".apk")) {
            NewsfeedInsertUtil.downloadWithConfirm(null, source, adId,
                    1, "0",
                    reportUrl, true);
        } else {
            SimpleAppWebViewFragment.openAppWebView(VarComponent.getTopActivity(), "",
                    packageName, adId, 1,
                    "0", null, reportUrl);
        }
    }

    private void unregisterInstallReceiver() {
        // The null check means unregistering is attempted only for a receiver this activity
        // created.
        if (installReceiver != null) {
            unregisterReceiver(installReceiver);
        }
    }

    /**
     * Wires the same views as onCreate. It reads videoData, imageUrls and installed, so the intent
     * data and the install check must come first.
     */
    private void initView() {
        topLayout = (RelativeLayout) findViewById(R.id.top_view);
        topLayout.setOnClickListener(this);

        horizontalScrollView = (ScrollListenerHorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
        horizontalScrollView
                .setHorizontalScrollViewListener(new IntegralVideoAppDetailActivity$1(this));

        int screenWidth = Variables.screenWidthForPortrait;
        gridView = (GridView) findViewById(R.id.image_grid);
        gridView.setNumColumns(videoData.tags.size());
        itemHeight = 6 * screenWidth / 9;
        itemWidth = 7 * itemHeight / 4;
        ViewGroup.LayoutParams gridLayoutParams = gridView.getLayoutParams();
        gridLayoutParams.height = itemHeight;
        gridLayoutParams.width = itemWidth * imageUrls.size();

        gridView.setLayoutParams(gridLayoutParams);
        gridView.setAdapter(new IntegralVideoAppDetailActivity$ImageAdapter(this, videoData.tags));
        gridView.setOnItemClickListener(this);

        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(this);

        openButton = (Button) findViewById(R.id.open_button);
        if (installed) {
            openButton.setText("打开");
        }
        openButton.setOnClickListener(this);

        downloadButton = (TextView) findViewById(R.id.download_button);
        downloadButton.setOnClickListener(this);
        final String appName = null;
        downloadButton.setText(appName);

        downloadCountView = (TextView) findViewById(R.id.app_download_amount);
        final String downloadNum = "0";
        downloadCountView.setText(downloadNum + "人已下载");

        appIconView = (AutoAttachRecyclingImageView) findViewById(R.id.app_icon);
        appIconView.setOnClickListener(this);
        String imageUrl = null;
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231763;
        loadOptions.stubImage = 2131231763;
        appIconView.loadImage(imageUrl, loadOptions, (ImageLoadingListener) null);

        ratingBar = (RatingBar) findViewById(R.id.download_score);
        ratingBar.setRating(0.0f);

        initDotsFromData();
    }

    /**
     * Gives the dot at position the pressed drawable and resets the rest to the selector. A
     * position outside the array leaves every dot unpressed.
     */
    private void selectDot(int position) {
        for (int i = 0; i < dotViews.length; i++) {
            if (i == position) {
                dotViews[i].setBackgroundResource(R.drawable.video_ad_indicator_press);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.video_ad_indicator_selector);
            }
        }
    }

    /**
     * Uses the same range test as the scroll listener class. With offset 720 and itemWidth 1260,
     * scrollX 0 falls in [-540, 720) and selects the first dot.
     */
    private void selectDotForScroll(int scrollX) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int specialOffset = 2 * itemWidth - width; // 一个屏幕正好显示两张截图

        int selected = 0;
        specialOffset /= 2;
        int itemsCount = videoData.tags.size();
        for (int i = 0; i < itemsCount; i++) {
            if (scrollX < (itemWidth) * (i) + specialOffset && scrollX >= (itemWidth) * (i - 1) + specialOffset) {
                selected = i;
                break;
            } else selected = itemsCount - 1;
        }

        for (int i = 0; i < itemsCount; i++) {
            if (i == selected) {
                dotViews[i].setBackgroundResource(R.drawable.integral_video_app_detail_dot_select);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.integral_video_app_detail_dot_normal);
            }
        }
    }

    private void registerReceiver() {
        installReceiver = new IntegralVideoAppDetailActivity$AppInstallReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // The package scheme is needed because package-added broadcasts carry a package: data URI,
        // which a filter without a scheme does not match.
        intentFilter.addDataScheme("package");
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        registerReceiver(installReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.insert_video_ad_detail);
        mContext = this;


        Intent intent = getIntent();
        videoData = (IntegralVideoData) intent.getSerializableExtra("videoData");
        reportUrl = intent.getStringExtra("reportUrl");
        adId = intent.getStringExtra("adId");
        imageUrls = videoData.tags;

        // The receiver is registered before checkAppInstalled, so an install that finishes between
        // the two still reaches the receiver's recheck.
        installReceiver = new IntegralVideoAppDetailActivity$AppInstallReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addDataScheme("package");
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        registerReceiver(installReceiver, intentFilter);
        checkAppInstalled();

        topLayout = (RelativeLayout) findViewById(R.id.top_view);
        topLayout.setOnClickListener(this);

        horizontalScrollView = (ScrollListenerHorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
        horizontalScrollView
                .setHorizontalScrollViewListener(new IntegralVideoAppDetailActivity$1(this));

        int screenWidth = Variables.screenWidthForPortrait;
        gridView = (GridView) findViewById(R.id.image_grid);
        gridView.setNumColumns(videoData.tags.size());
        // On a 1080 px portrait width, itemHeight = 6*1080/9 = 720 and itemWidth = 7*720/4 = 1260.
        // Integer division truncates at each step.
        itemHeight = 6 * screenWidth / 9;
        itemWidth = 7 * itemHeight / 4;
        ViewGroup.LayoutParams gridLayoutParams = gridView.getLayoutParams();
        gridLayoutParams.height = itemHeight;
        // The grid is one row with a column per tag, so five screenshots make it 5 * 1260 = 6300
        // px wide inside the horizontal scroll view.
        gridLayoutParams.width = itemWidth * imageUrls.size();

        gridView.setLayoutParams(gridLayoutParams);
        gridView.setAdapter(new IntegralVideoAppDetailActivity$ImageAdapter(this, videoData.tags));
        gridView.setOnItemClickListener(this);

        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(this);

        openButton = (Button) findViewById(R.id.open_button);
        // installed was set by the check above, so an app that is already present shows the open
        // label from the start.
        if (installed) {
            openButton.setText("打开");
        }
        openButton.setOnClickListener(this);

        downloadButton = (TextView) findViewById(R.id.download_button);
        downloadButton.setOnClickListener(this);
        final String appName = null;
        downloadButton.setText(appName);

        downloadCountView = (TextView) findViewById(R.id.app_download_amount);
        final String downloadNum = "0";
        downloadCountView.setText(downloadNum + "人已下载");

        appIconView = (AutoAttachRecyclingImageView) findViewById(R.id.app_icon);
        appIconView.setOnClickListener(this);
        String imageUrl = null;
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231763;
        // The icon uses its own placeholder and failure drawable, distinct from the one the
        // screenshots use.
        loadOptions.stubImage = 2131231763;
        appIconView.loadImage(imageUrl, loadOptions, (ImageLoadingListener) null);

        ratingBar = (RatingBar) findViewById(R.id.download_score);
        ratingBar.setRating(0.0f);

        // Must follow setContentView and the videoData read, because it looks up
        // dot_indicator_layout and counts the dots from tags.
        initDotsFromData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the receiver from outliving the activity,
        // which the framework would report as a leak.
        if (installReceiver != null) {
            unregisterReceiver(installReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_button:
            case R.id.download_button:
            case R.id.app_icon: {
                // All three views share this path: the tap is reported first, then handled.
                NewsfeedInsertUtil.reportFeedAction(reportUrl, adId, "0",
                        0, 1,
                        14);
                // installed picks the action. Once the receiver sees the install, the same buttons
                // open installedPackage instead of downloading.
                if (installed) {
                    DeviceInfoUtils.openApp2(installedPackage);
                } else {
                    startDownload();
                }
                break;
            }
            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position > pageViews.size()) {
            return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Marks the dots the same way as selectDot: the page's dot gets the pressed drawable and
        // all others get the selector.
        for (int i = 0; i < dotViews.length; i++) {
            if (i == position) {
                dotViews[i].setBackgroundResource(R.drawable.video_ad_indicator_press);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.video_ad_indicator_selector);
            }
        }
    }
}
