package com.meltavex.mini.android.newsfeed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

/**
 * Builds the tip row shown as a header of the feed list (the count of new feeds and news) and
 * asks HorTipsManager to show or hide it. Also carries the recent photos that the photo upload
 * reminder offers.
 */
public class HorTipsBuilder {
    private Activity activity;
    private HorTipsManager manager;
    private TextView tipView;
    private int tipCount;
    private int newsCount;
    public ArrayList<Integer> photoIds = new ArrayList<>();
    public ArrayList<String> photoUrls = new ArrayList<>();

    public HorTipsBuilder(Activity activity, HorTipsManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    /** Adds the (hidden) tip row as a list header. */
    public final void init() {
        tipView = new TextView(activity);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0xFF3B8FE3);
        tipView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                Methods.dpToPx(36)));
        tipView.setVisibility(View.GONE);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTips();
                handleTipsClick();
            }
        });
        manager.addHeaderView(tipView);
    }

    public final void setTipCount(int count) {
        this.tipCount = count;
        refreshTips();
    }

    public final void setNewsCount(int count) {
        this.newsCount = count;
        refreshTips();
    }

    public final boolean isTipShowing() {
        return tipView != null && tipView.getVisibility() == View.VISIBLE;
    }

    /** Lays the tip row out with the list's width; shows it only when asked and a count is there. */
    public final void updateLayout(LinearLayout.LayoutParams params, boolean show) {
        if (tipView == null) {
            return;
        }
        if (params != null && params.height > 0) {
            tipView.setHeight(params.height);
        }
        if (show && (tipCount > 0 || newsCount > 0)) {
            refreshTips();
        } else {
            hideTips();
        }
    }

    /** Shows the row with the current counts, or hides it when both are 0. */
    public final void refreshTips() {
        if (tipView == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tipCount > 0) {
                    tipView.setText(String.valueOf(tipCount));
                    tipView.setVisibility(View.VISIBLE);
                } else if (newsCount > 0) {
                    tipView.setText(String.valueOf(newsCount));
                    manager.showTip5(tipView);
                } else {
                    tipView.setVisibility(View.GONE);
                }
            }
        });
    }

    /** Shows the counts that came in while the feed page was away. */
    public final void showPendingTips() {
        SettingManager settings = SettingManager.getInstance();
        if (settings.getNewsCount() > 0) {
            newsCount = settings.getNewsCount();
            settings.setNewsCountPending(false);
        }
        refreshTips();
    }

    public final void hideNewsTip() {
        newsCount = 0;
        if (tipView != null) {
            manager.hideTip5(tipView);
        }
    }

    public final void hideTips() {
        if (tipView != null) {
            manager.hideTip1(tipView);
            tipView.setVisibility(View.GONE);
        }
    }

    /** A click on a tip without a count clears the special tips that it showed. */
    public static void handleTipsClick() {
        SettingManager.getInstance().setSpecialTipsPending(false);
    }

    /** The photo reminder shows when photos are there and the fetch interval has passed. */
    public final boolean shouldRemind(int lastFetchInterval, int fetchInterval) {
        return !photoIds.isEmpty() && lastFetchInterval >= fetchInterval;
    }
}
