/*
 * Store screen that lists big-emotion packages under a header holding an auto-scrolling banner
 * gallery and a row of page dots. onCreate creates the UiHandler and registers the downloaded and
 * delete receivers, and onCreateView builds the list and header. When the fragment's animation
 * starts, it sends the package-list request, whose SetListResponse hands the result to
 * ResponseRunnable on the UI thread. That runnable fills listEmotions and bannerEmotions, calls
 * refreshPkgStatus and setupGallery, and installs the EmotionListAdapter. The package-private
 * fields are the state these helper classes read and write, and onDestroy unregisters the
 * receivers and cancels the timer.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.base.RenrenApplication;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.skinUtils.GuideGallery;
import com.meltavex.mini.android.setting.skinUtils.ImageAdapter;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifData;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BigEmotionStoreFragment extends BaseFragment {
    private static int nextId = 1;
    private int curIndex;
    /**
     * DelayThread only releases the waiting AutoScrollTask while this is still false, and then
     * sets it true.
     */
    public boolean delayFinished;
    private FrameLayout rootView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private View headerView;
    private BroadcastReceiver downloadedReceiver;
    private BroadcastReceiver deleteReceiver;
    GuideGallery gallery;
    ListView listView;
    EmptyErrorView emptyView;
    LinearLayout indicatorLayout;
    /**
     * Left margin in pixels between page dots, from Methods.dpToPx(10) when the fragment is
     * constructed.
     */
    int offset;
    Context mContext;
    /**
     * UiHandler created in onCreate. EmotionListAdapter hands it to each active download task, and
     * UiHandler refreshes the list on what 0 messages.
     */
    Handler mHandler;
    /**
     * Packages parsed from the store response, null until that response arrives. ResponseRunnable
     * passes this same reference to the adapter as its pkgList.
     */
    List<BigEmotionPkg> listEmotions;
    EmotionListAdapter adapter;
    /**
     * The showInBanner entries of listEmotions, in list order. They feed the gallery's
     * ImageAdapter and the page dots; the list starts empty and is replaced by ResponseRunnable.
     */
    List<BigEmotionPkg> bannerEmotions;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment, which is where the gallery steps posted from the timer thread run.
     */
    final Handler autoScrollHandler;
    AutoScrollTask imageTimerTask;
    /**
     * One timer per fragment. Once cancelled in setupGallery or onDestroy, it accepts no new
     * tasks.
     */
    private Timer timer;

    public BigEmotionStoreFragment() {
        this.downloadedReceiver = new DownloadedReceiver(this);
        this.deleteReceiver = new DeleteReceiver(this);
        this.autoScrollHandler = new AutoScrollHandler(this);
        this.timer = new Timer();
        this.bannerEmotions = new ArrayList<BigEmotionPkg>();
        this.offset = Methods.dpToPx(10);
    }

    /**
     * The gallery and the dot row live in the header view, which becomes the list header so they
     * scroll with the rows. This must run after both layouts are inflated.
     */
    private void initView() {
        this.gallery = (GuideGallery) this.headerView.findViewById(R.id.header_header_header_gallery);
        this.listView = (ListView) this.rootView.findViewById(R.id.list);
        this.listView.addHeaderView(this.headerView);
        // The empty view wraps the list but stays hidden until ResponseRunnable reports an error
        // response.
        this.emptyView = new EmptyErrorView(this.getHostActivity(), this.rootView, this.listView);
        this.emptyView.hide();
        this.indicatorLayout = (LinearLayout) this.headerView.findViewById(R.id.joined_interesting_group_list_layout);
    }

    /**
     * Rebuilds the page dots with dot n lit; a single banner item leaves the row empty. Each dot
     * is 15 by 15 pixels with offset as its left margin, the same dots PageSelectedListener builds
     * on each selection.
     */
    private void updateIndicator(final int n) {
        this.indicatorLayout.removeAllViews();
        if (this.bannerEmotions.size() == 1) {
            return;
        }
        for (int i = 0; i < this.bannerEmotions.size(); ++i) {
            final ImageView imageView = new ImageView(this.mContext);
            int imageResource;
            if (i == n) {
                imageResource = R.drawable.dot_enable;
            } else {
                imageResource = R.drawable.dot_disable;
            }
            imageView.setImageResource(imageResource);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(this.offset, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            this.indicatorLayout.addView(imageView);
        }
    }

    /**
     * Listens for the broadcasts handled by DownloadedReceiver and DeleteReceiver. It is called
     * once from onCreate, after mContext is set.
     */
    private void registerReceiver() {
        final IntentFilter intentFilter = new IntentFilter("com.meltavex.camera.android.big.emotion.downloaded");
        this.mContext.registerReceiver(this.downloadedReceiver, intentFilter);
        final IntentFilter intentFilter2 = new IntentFilter("com.meltavex.mini.android.big.emotion.del");
        this.mContext.registerReceiver(this.deleteReceiver, intentFilter2);
    }

    /**
     * Each receiver is nulled after it is unregistered, so this must run only once and after
     * registerReceiver; onDestroy is its caller.
     */
    private void unregisterReceiver() {
        this.mContext.unregisterReceiver(this.downloadedReceiver);
        this.downloadedReceiver = null;
        this.mContext.unregisterReceiver(this.deleteReceiver);
        this.deleteReceiver = null;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        Methods.logInfo("emotionqbb1", "store onEnterAnimationEnd");
        super.onAnimationStart(animation);
        ServiceProvider.requestSkinPackageList("1.0", false, "android", 1000, 3, new SetListResponse(this));
    }

    /**
     * Must run on the UI thread with a non-empty bannerEmotions, which ResponseRunnable checks
     * before calling it.
     */
    public final void setupGallery() {
        this.gallery.setImageActivity(this);
        this.gallery.setOnItemSelectedListener(new PageSelectedListener(this));
        this.gallery.setAdapter(new ImageAdapter(this.bannerEmotions, this.getHostActivity(), 1));
        this.gallery.setOnItemClickListener(new ItemClickListener(this));
        // With zero or one banner item there is nothing to scroll, so the timer is cancelled for
        // good and the gallery's gesturesDisabled is set.
        if (this.bannerEmotions.size() <= 1) {
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.gallery.gesturesDisabled = true;
            return;
        }
        // Starts at position 3. The listeners wrap positions modulo the banner count, so with two
        // items this shows item 1 and lights dot 1.
        this.gallery.setSelection(3);
        this.gallery.setAnimationDuration(1000);
        this.imageTimerTask = new AutoScrollTask(this);
        // The first auto step comes after 5 s and then one every 5 s. Each run blocks until its
        // ready flag is true, which DelayThread sets after 1.5 s.
        this.timer.scheduleAtFixedRate(this.imageTimerTask, 5000L, 5000L);
        new DelayThread(this).start();
    }

    /**
     * Derives each package's status from its download URL. The text between the last '/' and the
     * last '.zip' names a folder in the big-emotion directory on external storage, e.g.
     * .../smile.zip gives folder smile. A package whose folder path is in GifData.syncEmotionNames
     * and holds at least one file gets status 0, and keeps it on Wi-Fi or when it is not VIP-only.
     * Every other package with a usable URL is reset to status 2 with progress 0.
     */
    public final void refreshPkgStatus() {
        Methods.logInfo("emotionqbb", "setPkgStatus");
        if (this.listEmotions != null && this.listEmotions.size() > 0) {
            Methods.logInfo("emotionqbb", "mListEmotions != null");
            for (final BigEmotionPkg bigEmotionPkg : this.listEmotions) {
                final int lastIndex = bigEmotionPkg.downloadUrl.lastIndexOf("/");
                final int lastIndex2 = bigEmotionPkg.downloadUrl.lastIndexOf(".zip");
                // URLs without a '/' before a '.zip' keep whatever status they already had.
                if (lastIndex != -1 && lastIndex2 != -1 && lastIndex < lastIndex2) {
                    final String substring = bigEmotionPkg.downloadUrl.substring(lastIndex + 1, lastIndex2);
                    final String string = String.valueOf(Environment.getExternalStorageDirectory()) + "/Renren/.big_emotion/" + substring;
                    Methods.logInfo("emotionqbb", "pkgPath: " + string);
                    final File file = new File(string);
                    if (GifData.syncEmotionNames.contains(string) && file.isDirectory() && file.listFiles() != null && file.listFiles().length > 0) {
                        bigEmotionPkg.mStatus = 0;
                        // A VIP-only package without Wi-Fi drops out of this check and is reset to
                        // 2 below, even when its folder is on disk.
                        if (Methods.isWifiConnected(RenrenApplication.getContext()) || !bigEmotionPkg.vipOnly) {
                            continue;
                        }
                    }
                    bigEmotionPkg.mStatus = 2;
                    bigEmotionPkg.mProgress = 0;
                }
            }
            Methods.logInfo("emotionqbb", "GifData.downloadedBigEmotions: " + GifData.syncEmotionNames);
            Methods.logInfo("emotionqbb", "mListEmotions: " + this.listEmotions);
            // adapter is still null on the first load, because ResponseRunnable calls this before
            // it creates the adapter.
            if (this.adapter != null) {
                Methods.logInfo("emotionqbb", "notifyDataSetChanged");
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        Methods.logInfo("emotionqbb", "onCreate");
        super.onCreate(bundle);
        // The host activity, used for receivers, inflation, dots and starting detail screens. It
        // must be set before registerReceiver runs.
        this.mContext = this.getHostActivity();
        this.mHandler = new UiHandler(this);
        this.registerReceiver();
    }

    @Override
    protected final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated without a parent; attachToContainer adds the root, and the progress bar stays
        // until ResponseRunnable dismisses it.
        this.rootView = (FrameLayout) layoutInflater.inflate(R.layout.list, null, false);
        this.headerView = layoutInflater.inflate(R.layout.header_header_header, null, false);
        this.initView();
        this.attachToContainer(this.rootView);
        this.showProgressBar();
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver();
        // Cancelling the timer stops any further auto-scroll runs from being scheduled once the
        // fragment is gone.
        this.timer.cancel();
    }

    @Override
    public final void onResume() {
        Methods.logInfo("emotionqbb1", "store onResume");
        super.onResume();
        // Redraws rows on return so statuses changed meanwhile, such as progress held by download
        // tasks, show up. This is skipped before the first response.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            Methods.logInfo("emotionqbb1", "store onResume notifyDataSetChanged");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Methods.logInfo("emotionqbb", "BigEmotionStoreFragment onStop");
    }
}
