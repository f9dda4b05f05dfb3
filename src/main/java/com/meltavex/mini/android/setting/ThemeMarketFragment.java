/*
 * Shows the skin market: a list of all skins, with a banner gallery in the list's header. The skin
 * list is requested when the fragment's animation starts. The response fills allSkins and
 * bannerSkins, and then on the UI thread the list adapter is set. setupGallery then wires up the
 * gallery, its indicator dots and a Timer that advances the banner every five seconds. While the
 * view exists, the fragment listens to ThemeManager's skin directory observer and to the theme
 * change broadcast, so it can re-sync download states and refresh the list. onDestroy unregisters
 * both and cancels the timer.
 */
package com.meltavex.mini.android.setting;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.skinUtils.GuideGallery;
import com.meltavex.mini.android.setting.skinUtils.ImageAdapter;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class ThemeMarketFragment extends BaseFragment implements ThemeDirListener {

    ScrollOverListView listView;

    SkinMarketListAdapter adapter;
    GuideGallery gallery;
    LinearLayout indicatorLayout;
    ThemeMarketFragment$ImageTimerTask imageTimerTask;

    /**
     * allSkins is a synchronized list, and onThemeDirChanged holds its lock while iterating;
     * bannerSkins is a plain list.
     */
    List<SkinModel> allSkins = Collections.synchronizedList(new ArrayList<SkinModel>());
    List<SkinModel> bannerSkins = new ArrayList<SkinModel>();
    /**
     * Left margin for each indicator dot, taken from Methods.dpToPx(10).
     */
    int offset = Methods.dpToPx(10);
    private View rootView;
    private View headerView;
    private BroadcastReceiver themeChangeReceiver = new ThemeMarketFragment$1(this);

    public ThemeMarketFragment() {
        super();
    }

    private void loadSkinList() {
        ServiceProvider.requestSkinPackageList(1, 0, new ThemeMarketFragment$5(this));
    }

    /**
     * The dots are rebuilt from scratch on every selection. With 3 banners and selection 1, dot 1
     * gets the focused image and dots 0 and 2 the unfocused one. A single banner gets no dots, and
     * each dot is 15 by 15 pixels.
     */
    void updateIndicators(int selection) {
        indicatorLayout.removeAllViews();
        if (bannerSkins.size() == 1) {
            return;
        }
        for (int i = 0; i < bannerSkins.size(); i++) {
            ImageView iv = new ImageView(getHostActivity());
            iv.setImageResource(i == selection ? R.drawable.about_guide_point_focused
                    : R.drawable.about_guide_point_unfocused);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(15, 15);
            param.setMargins(offset, 0, 0, 0);
            iv.setLayoutParams(param);
            indicatorLayout.addView(iv);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // The list is requested here, when the animation begins, and every call appends the parsed
        // skins to both lists.
        ServiceProvider.requestSkinPackageList(1, 0, new ThemeMarketFragment$5(this));
    }

    @Override
    public final void onThemeDirChanged() {
        // Holding the synchronized list's lock for the whole loop stops concurrent adds from
        // breaking the iteration.
        synchronized (allSkins) {
            for (SkinModel skin : allSkins) {
                // Only the two settled states change: downLoaded becomes download when the files
                // are gone, and download becomes downLoaded when they appear. Skins in the
                // downloading state are left alone.
                if (skin.state.equals(SkinModel.State.downLoaded) && !ThemeManager.getInstance().isDownloaded(skin)) {
                    skin.state = SkinModel.State.download;
                } else if (skin.state.equals(SkinModel.State.download) && ThemeManager.getInstance().isDownloaded(skin)) {
                    skin.state = SkinModel.State.downLoaded;
                }
            }
        }
        getHostActivity().runOnUiThread(new ThemeMarketFragment$6(this));
    }

    public final void setupGallery() {
        gallery.setImageActivity(this);
        gallery.setOnItemSelectedListener(new ThemeMarketFragment$2(this));

        ImageAdapter adapter = new ImageAdapter(bannerSkins, getHostActivity());
        gallery.setAdapter(adapter);
        gallery.setOnItemClickListener(new ThemeMarketFragment$3(this));
        // With zero or one banner there is nothing to rotate, so the timer is cancelled and
        // gestures are turned off.
        if (bannerSkins.size() <= 1) {
            if (timer != null) {
                timer.cancel();
            }
            gallery.gesturesDisabled = true;
            return;
        }
        gallery.setSelection(3);
        gallery.setAnimationDuration(1000);
        imageTimerTask = new ThemeMarketFragment$ImageTimerTask(this);
        // The first tick comes after 5 seconds and then every 5 seconds after that;
        // ThemeMarketFragment$4 sets the task running 1.5 seconds after setup.
        timer.scheduleAtFixedRate(imageTimerTask, 5000, 5000);
        new ThemeMarketFragment$4(this).start();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_theme_market_layout, null);
        headerView = inflater.inflate(R.layout.feed_header_skin_market, null);
        listView = (ScrollOverListView) rootView.findViewById(R.id.theme_list);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        listView.refreshable = false;
        listView.setShowFooter(false, 0);
        listView.addHeaderView(headerView);
        gallery = (GuideGallery) headerView.findViewById(R.id.gallery);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.gallery_indicator);
        // These are registered here and removed in onDestroy, so the observer listener and the
        // receiver stay active for as long as the fragment does.
        ThemeManager.getInstance().getSkinDirObserver().addListener(this);
        IntentFilter filter = new IntentFilter("action_theme_change_finish");
        getHostActivity().registerReceiver(themeChangeReceiver, filter);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        ThemeManager.getInstance().getSkinDirObserver().removeListener(this);
        getHostActivity().unregisterReceiver(themeChangeReceiver);
        // The Timer is created along with the fragment, so it exists and is cancelled here even
        // when setupGallery never scheduled a task.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Set by ThemeMarketFragment$4 after its first start, so a later run sees true and does not
     * wake the timer task again.
     */
    public boolean autoScrollStarted;
    /**
     * The Handler is created with the fragment, so its messages are handled on the thread that
     * constructs the fragment.
     */
    final Handler handler = new ThemeMarketFragment$7(this);
    private Timer timer = new Timer();
}
