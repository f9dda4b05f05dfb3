/*
 * Shows the emoticon package store, with a banner gallery header above a list of packages from the
 * server. onCreateView starts PkgListTask, which fills localPkgList from storage and then requests
 * the server list. pkgListResponse parses that reply into serverPkgList and merges it with the
 * local list, carrying over downloaded and in-use state and deleting local packages the server no
 * longer lists. It then collects the banner packages and, on the UI thread, sets up the gallery
 * and a new LikePkgAdapter. A broadcast receiver registered in onCreate keeps progress and in-use
 * flags current, and a Timer driving ImageTimerTask auto-scrolls the banner.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.like.type.LikeParser;
import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.setting.skinUtils.GuideGallery;
import com.meltavex.mini.android.setting.skinUtils.ImageAdapter;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.emotion.LikePkgDetailFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LikePkgListFragment extends BaseFragment {
    /**
     * Set in onCreate and used as the context for views, the adapter and the detail screen.
     */
    BaseActivity activity;
    /**
     * Stays null until the server response arrives, so every refresh checks it first.
     */
    LikePkgAdapter adapter;
    // 加载图片到Gallery控件
    GuideGallery gallery;
    ScrollOverListView listView;
    LinearLayout indicatorLayout;

    // gallery自动滚屏task
    ImageTimerTask galleryTask;
    /**
     * Set by the starter thread in setupGallery once the 1.5 second delay has passed.
     */
    public boolean galleryStarted;
    /**
     * localPkgList is filled by PkgListTask. serverPkgList is filled by pkgListResponse and read
     * by the adapter and the receiver. bannerPkgList holds the server packages flagged for the
     * banner and backs the gallery adapter.
     */
    volatile List<LikePkg> localPkgList = new ArrayList<LikePkg>();
    volatile List<LikePkg> serverPkgList = new ArrayList<LikePkg>();
    volatile List<LikePkg> bannerPkgList = new ArrayList<LikePkg>();

    LikeParser parser;

    private View headerView;
    private FrameLayout rootView;
    private static String TAG = "FragmentLikePkgList";
    /**
     * Maps package broadcasts to state changes: delete sets progress 0, loaded sets 100, set marks
     * one package in use, and random clears all in-use flags. A missing pkg_id is read as -2.
     */
    private BroadcastReceiver pkgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.meltavex.mini.android.ACTION_DELETE_LIKE_PKG".equals(action)) {
                int pkgId = intent.getIntExtra("pkg_id", -2);
                setPkgProgress(pkgId, 0);
            } else if ("com.meltavex.mini.android.ACTION_LOADED_LIKE_PKG".equals(action)) {
                int loadedPkgId = intent.getIntExtra("pkg_id", -2);
                setPkgProgress(loadedPkgId, 100);
            } else if ("com.meltavex.mini.android.ACTION_SET_LIKE_PKG".equals(action)) {
                int pkgId = intent.getIntExtra("pkg_id", -2);
                selectPkgById(pkgId);
            } else if ("com.meltavex.mini.android.ACTION_RANDOM_LIKE_PKG".equals(action)) {
                clearSelection();
            }
        }
    };

    /**
     * Needs listView to exist already, because the header is added to it.
     */
    private void initHeaderView() {
        headerView = View.inflate(activity, R.layout.guide_gallery, null);
        gallery = (GuideGallery) headerView.findViewById(R.id.like_pkg_poster);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator);
        listView.addHeaderView(headerView);
    }

    /**
     * Clears the in-use flag on every server package and refreshes the list if the adapter exists.
     */
    private void clearSelection() {
        for (LikePkg pkg : serverPkgList) {
            pkg.inUse = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void mergeLocalAndServerPkgs() {
        // Merging runs only when both lists are non-empty. Matching between the lists relies on
        // LikePkg equality, through retainAll and indexOf.
        if (localPkgList.size() != 0 && serverPkgList.size() != 0) {
            Methods.logInfo(TAG, "mLocalPkgList:" + localPkgList);
            Methods.logInfo(TAG, "mServerPkgList:" + serverPkgList);
            List<LikePkg> commonPkgList = new ArrayList<LikePkg>(localPkgList);
            commonPkgList.retainAll(serverPkgList);
            Methods.logInfo(TAG, "commonPkgList:" + commonPkgList);
            List<LikePkg> updateList = new ArrayList<LikePkg>();
            for (LikePkg commonPkg : commonPkgList) {
                int index = serverPkgList.indexOf(commonPkg);
                LikePkg serverPkg = serverPkgList.get(index);
                // A server package that also exists locally counts as downloaded and takes the
                // local in-use flag and like items.
                serverPkg.setProgress(100);

                serverPkg.inUse = commonPkg.inUse;
                serverPkg.likes.clear();
                serverPkg.likes.addAll(commonPkg.likes);

                // Only server copies that the manager reports as changed from the stored copy are
                // passed to updatePkgs.
                if (LikePkgManager.isPkgChanged(commonPkg, serverPkg)) {
                    updateList.add(serverPkg);
                }
            }
            LikePkgManager.updatePkgs(updateList);

            // 剩下的都是要删除的
            localPkgList.removeAll(commonPkgList);
            LikePkgManager.deletePkgs(localPkgList);
        }
        // Banner packages are collected even when the merge was skipped.
        collectBannerPkgs();
    }

    final void collectBannerPkgs() {
        // 挑选banner用的图
        if (serverPkgList.size() == 0) {
            return;
        }

        for (LikePkg pkg : serverPkgList) {
            if (pkg.showInBanner) {
                bannerPkgList.add(pkg);
            }
        }
    }

    public static void start(Context context) {
        TerminalIAcitvity.startFragment(context, LikePkgListFragment.class, null);
    }

    private void setPkgProgress(int pkgId, int progress) {
        // Updates every server package with this id, then refreshes the rows so bindPkgState shows
        // the new state.
        for (LikePkg pkg : serverPkgList) {
            if (pkg.id == pkgId) {
                pkg.setProgress(progress);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据id更新一个包选中或非选中状态，其余的为非选中状态
     *
     * @param pkg
     */
    private void selectPkg(LikePkg pkg) {
        selectPkgById(pkg.id);
    }

    /**
     * 更新Gallery下方的"●,○"
     *
     * @param selectedIndex
     */
    private void updateIndicator(int selectedIndex) {
        // Rebuilds one dot per banner package, with the dot at selectedIndex drawn as focused. A
        // single banner gets no dots. Each dot is 15x15px with an offset (10dp) left margin.
        indicatorLayout.removeAllViews();
        if (bannerPkgList.size() == 1) {
            return;
        }
        for (int i = 0; i < bannerPkgList.size(); i++) {
            ImageView img = new ImageView(activity);

            img.setImageResource(i == selectedIndex ? R.drawable.page_indicator_focused_icon
                    : R.drawable.page_indicator_unfocused_icon);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(offset, 0, 0, 0);
            img.setLayoutParams(params);

            indicatorLayout.addView(img);
        }
    }

    final void selectPkgById(int pkgId) {
        for (LikePkg pkg : serverPkgList) {
            // Packages with this id become in use and all others become not in use, so selecting
            // also clears any previous choice.
            pkg.inUse = pkg.id == pkgId;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from the response runnable only when bannerPkgList is non-empty, which keeps the
     * modulo operations below from dividing by zero.
     */
    public final void setupGallery() {
        // gallery初始化
        gallery.setImageActivity(this);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Gallery positions are reduced modulo the banner count. For example, with 5
                // banners, position 7 marks dot 2.
                updateIndicator(position % bannerPkgList.size());

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ImageAdapter imgAdapter = new ImageAdapter(activity, bannerPkgList);
        gallery.setAdapter(imgAdapter);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                int position = itemPosition % bannerPkgList.size();
                LikePkg pkg = bannerPkgList.get(position);
                LikePkgDetailFragment.start(activity, pkg);
            }
        });

        // With one banner, the timer is cancelled and gestures are disabled, so the banner neither
        // rotates nor swipes.
        if (bannerPkgList.size() <= 1) {
            if (galleryTimer != null) {
                galleryTimer.cancel();
            }
            gallery.gesturesDisabled = true;
        } else {
            gallery.setSelection(3);

            // 设置轮播动画
            gallery.setAnimationDuration(1000);

            // 设置定时器task
            galleryTask = new ImageTimerTask(this);
            // 定时器：5秒后每5秒滚屏一次
            galleryTimer.scheduleAtFixedRate(galleryTask, 5 * 1000, 5 * 1000);

            // After 1.5 seconds, while holding the task's monitor, this thread sets ready and
            // wakes any run waiting in ImageTimerTask, unless the gallery has already started. The
            // timer's first run comes after 5 seconds.
            new Thread() {

                public void run() {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 定时器才开始转轮播
                    synchronized (galleryTask) {
                        if (!galleryStarted) {
                            galleryTask.ready = true;
                            galleryTask.notifyAll();
                        }
                    }
                    galleryStarted = true;
                }
            }.start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        parser = new LikeParser();

        IntentFilter filter = new IntentFilter("com.meltavex.mini.android.ACTION_DELETE_LIKE_PKG");
        filter.addAction("com.meltavex.mini.android.ACTION_LOADED_LIKE_PKG");
        filter.addAction("com.meltavex.mini.android.ACTION_SET_LIKE_PKG");
        filter.addAction("com.meltavex.mini.android.ACTION_RANDOM_LIKE_PKG");
        LikePkgManager.registerReceiver(filter, pkgReceiver);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_getfriend_reward, null);
        listView = (ScrollOverListView) rootView.findViewById(R.id.sina_friend_die_list);
        headerView = View.inflate(activity, R.layout.guide_gallery, null);
        gallery = (GuideGallery) headerView.findViewById(R.id.like_pkg_poster);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator);
        listView.addHeaderView(headerView);
        listView.setRefreshable(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps a list position to a serverPkgList index by subtracting 2, so position 2
                // opens the first package.
                LikePkg pkg = serverPkgList.get(position - 2);
                // A package that is still downloading does not open its detail screen.
                if (pkg.getProgress() > 0 && pkg.getProgress() < 100) {
                    // 不可点击
                    return;
                }
                LikePkgDetailFragment.start(activity, pkg);
            }
        });

        attachToContainer(rootView);
        
        // The progress bar stays up until the response runnable dismisses it.
        showProgressBar();
        new PkgListTask(this).execute(new Void[0]); // 请求本地小秀列表
        return rootView;
    }

    /**
     * Receives the timer's messages. On what == 1 it sends a right key press to the gallery, with
     * sound effects briefly turned off so the auto-scroll makes no click sound.
     */
    final Handler galleryHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case 1:
                    gallery.setSoundEffectsEnabled(false);
                    // use onKeyDown(KEYCODE_DPAD_RIGHT) to auto-rotate the
                    // gallery
                    gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    gallery.setSoundEffectsEnabled(true);
            }
        }
    };
    /**
     * Each fragment has one timer. It is cancelled in onDestroy, or in setupGallery when there is
     * one banner, and cancelling it stops the ImageTimerTask runs.
     */
    private Timer galleryTimer = new Timer();
    /**
     * The left margin of each indicator dot.
     */
    int offset = Methods.dpToPx(10);

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver before the fragment goes away, so broadcasts no longer touch
        // its lists.
        LikePkgManager.unregisterReceiver(pkgReceiver);
        pkgReceiver = null;
        galleryTimer.cancel();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Refreshes the rows on return, so package state changed on other screens is shown.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.like_share_expression);
    }

    INetResponse pkgListResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue json) {
            // Only a JsonObject reply is handled. Any other value leaves the progress bar showing
            // and sets no adapter.
            if (json instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) json;

                // 先检测错误
                if (Methods.noError(request, jsonObject)) {
                    // Entries that fail to parse (null) are dropped. Default packages are removed
                    // from both lists before the merge.
                    List<LikePkg> parsedPkgs = new ArrayList<LikePkg>();
                    JsonArray array = jsonObject.getJsonArray("list");
                    if (array != null && array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            LikePkg pkg = parser.parsePkg((JsonObject) array.get(i));
                            if (pkg != null) {
                                parsedPkgs.add(pkg);
                            }
                        }
                    }
                    serverPkgList.addAll(parsedPkgs);
                    LikePkgManager.removeDefaultPkgs(serverPkgList);
                    LikePkgManager.removeDefaultPkgs(localPkgList);
                    mergeLocalAndServerPkgs();
                }
                // Runs even when the reply carried an error. In that case the lists and the banner
                // stay as they were before the request.
                activity.runOnUiThread(new Runnable() {

                    public void run() {
                        dismissProgressBar();
                        if (Methods.isCollectionEmpty(bannerPkgList)) {
                            gallery.setVisibility(View.GONE);
                            indicatorLayout.setVisibility(View.GONE);
                        } else {
                            gallery.setVisibility(View.VISIBLE);
                            indicatorLayout.setVisibility(View.VISIBLE);
                            setupGallery();
                        }
                        // A new adapter is created for each response and set on the list.
                        adapter = new LikePkgAdapter(LikePkgListFragment.this);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

}
