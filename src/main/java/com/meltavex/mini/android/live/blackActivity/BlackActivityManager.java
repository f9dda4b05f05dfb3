/*
 * Covers part of the screen with fifteen translucent black blocks and uncovers them through an
 * ExplosionField as a server-reported progress index rises. sendEffect asks the service for notice
 * info, and EffectResponseWrapper hands the returned effect number to setCurrentIndex on the UI
 * thread. The first in-range index inflates the stub layout, builds the blocks and hides those
 * already passed; later indexes go to showUpTo, which queues the newly reached blocks 1.5 seconds
 * apart. destroy stops response handling, and doLast tears the layout down.
 */
package com.meltavex.mini.android.live.blackActivity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.animation.ExplosionField;
import com.meltavex.mini.android.live.animation.RecfParticleNewFactory;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponseWrapper;

import java.util.ArrayList;

public class BlackActivityManager {

    final static String TAG = "BlackActivityManager";
    Activity mActivity;
    private FrameLayout parentLayout;
    private View rootView;
    private ViewStub stubView;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    private LinearLayout bottomContainer;
    ExplosionField explosionField;
    private int screenWidth;
    private int screenHeight;
    /**
     * 点亮的顺序视图列表
     */
    private ArrayList<View> views = new ArrayList<View>(15);

    /**
     * Number of blocks already passed; blocks below this position are hidden when the grid is
     * built, and showUpTo queues from here up to the new index.
     */
    private int currentIndex = 0;
    
    private int pendingCount;

    /**
     * Set only by destroy; EffectResponseWrapper checks it both before and after switching to the
     * UI thread.
     */
    public boolean destroyed = false;
    public boolean finished;
    private INetResponseWrapper responseWrapper = null;
    /**
     * True until the first in-range setCurrentIndex call and cleared before the stub lookup, so
     * with no stub, later calls reach showUpTo, which returns because views stays empty.
     */
    private boolean firstShow = true;

    public final void destroy() {
        destroyed = true;
    }

    private INetResponseWrapper getResponseWrapper() {
        if (responseWrapper == null) {
            responseWrapper = new EffectResponseWrapper(this);
        }
        return responseWrapper;
    }

    public BlackActivityManager(FrameLayout parentLayout, Activity activity) {
        this.parentLayout = parentLayout;
        mActivity = activity;
        // The explosion field gets a back-reference to this manager before any layout exists.
        explosionField = new ExplosionField(this.mActivity, new RecfParticleNewFactory());
        explosionField.activityManager = this;
    }

    /**
     * After this, firstShow stays false, so later indexes reach showUpTo, which returns on the
     * size check; the grid is not rebuilt.
     */
    public final void doLast() {
        views.clear();
        parentLayout.removeView(rootView);
        leftContainer = null;
        rightContainer = null;
        bottomContainer = null;
    }
    
    private View createSmallView() {
        View v = new View(mActivity);
        // One fifth of the portrait width by one third of the height: 216 by 640 on a 1080 by 1920
        // screen.
        int w = screenWidth / 5;
        int h = screenHeight / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        v.setBackgroundColor(Color.parseColor("#bf000000"));
        v.setLayoutParams(params);
        return v;
    }

    private View createLargeView() {
        View v = new View(mActivity);
        // Dividing before multiplying keeps whole pixels: a width of 1080 gives 216 * 3 = 648, and
        // a height of 1920 / 9 gives 213, so three stacked blocks come to about the 640-pixel
        // height of their holder.
        int w = screenWidth / 5 * 3;
        int h = screenHeight / 9;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        v.setBackgroundColor(Color.parseColor("#bf000000"));
        v.setLayoutParams(params);
        return v;
    }

    /**
     * Builds the same grid as the first-show branch of setCurrentIndex, reading currentIndex to
     * decide which blocks to hide.
     */
    private void init() {
        stubView = (ViewStub) parentLayout.findViewById(R.id.popup_stub);
        if (stubView == null) {
            return;
        }
        stubView.inflate();

        rootView = parentLayout.findViewById(R.id.grid_container);
        leftContainer = (LinearLayout) rootView.findViewById(R.id.grid_left);
        rightContainer = (LinearLayout) rootView.findViewById(R.id.grid_right);
        bottomContainer = (LinearLayout) rootView.findViewById(R.id.grid_bottom);
        screenHeight = Variables.screenHeightForPortrait;
        screenWidth = Variables.screenWidthForPortrait;

        // 1- 5 添加左列
        for (int i = 1; i < 6; i++) {
            View v = createSmallView();
            views.add(i - 1, v);
            leftContainer.addView(v);
        }

        // 6- 10 添加底部
        for (int i = 6; i < 11; i++) {
            View v = createSmallView();
            views.add(i - 1, v);
            bottomContainer.addView(v);
        }


        View c1 = createSmallView();

        View last = createSmallView();

        views.add(10, c1);
        views.add(11, last);

        LinearLayout rightBottomLayout = new LinearLayout(mActivity);
        rightBottomLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rbParams = new LinearLayout.LayoutParams(
                (screenWidth / 5 * 3), screenHeight / 3);
        rightBottomLayout.setLayoutParams(rbParams);

        View c2 = createLargeView();

        views.add(12, c2);

        rightBottomLayout.addView(c2);
        View c3 = createLargeView();
        rightBottomLayout.addView(c3);
        View c4 = createLargeView();
        rightBottomLayout.addView(c4);

        views.add(13, c4);
        views.add(14, c3);
        c3.setTag("last");

        rightContainer.addView(c1);
        rightContainer.addView(rightBottomLayout);
        rightContainer.addView(last);

        for (int i = 0; i <= currentIndex - 1; i++) {
            if (views.get(i) != null) {
                views.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void setCurrentIndex(int index) {
        // Accepts 0 through 15, where 15 means every block has been passed.
        if (index == -2 || index < 0 || index > 15) {
            return;
        }

        //初始化整个布局
        if (firstShow){
            firstShow = false;
            int startIndex = 0;
            currentIndex = index;
            stubView = (ViewStub) parentLayout.findViewById(R.id.popup_stub);
            if (stubView == null) {
                return;
            }
            stubView.inflate();

            // Block sizes are fractions of the screen size from Variables, so those values have to
            // be set before this runs.
            rootView = parentLayout.findViewById(R.id.grid_container);
            leftContainer = (LinearLayout) rootView.findViewById(R.id.grid_left);
            rightContainer = (LinearLayout) rootView.findViewById(R.id.grid_right);
            bottomContainer = (LinearLayout) rootView.findViewById(R.id.grid_bottom);
            screenHeight = Variables.screenHeightForPortrait;
            screenWidth = Variables.screenWidthForPortrait;

            // 1- 5 添加左列
            for (int i = 1; i < 6; i++) {
                View v = createSmallView();
                // add at an index equal to the current size appends, so these positions hold only
                // while the list starts empty.
                views.add(i - 1, v);
                leftContainer.addView(v);
            }

            // 6- 10 添加底部
            for (int i = 6; i < 11; i++) {
                View v = createSmallView();
                views.add(i - 1, v);
                bottomContainer.addView(v);
            }


            View c1 = createSmallView();

            View last = createSmallView();

            // c1 and last take positions 10 and 11, though last is shown below the wide blocks;
            // c2, c4 and c3 follow, so the middle wide block, tagged "last", comes at the end.
            views.add(10, c1);
            views.add(11, last);

            // Holds the three wide blocks stacked vertically, three fifths of the width and a
            // third of the height, placed between c1 and last in the right column.
            LinearLayout rightBottomLayout = new LinearLayout(mActivity);
            rightBottomLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams rbParams = new LinearLayout.LayoutParams(
                    (screenWidth / 5 * 3), screenHeight / 3);
            rightBottomLayout.setLayoutParams(rbParams);


            View c2 = createLargeView();

            views.add(12, c2);

            rightBottomLayout.addView(c2);
            View c3 = createLargeView();
            rightBottomLayout.addView(c3);
            View c4 = createLargeView();
            rightBottomLayout.addView(c4);

            views.add(13, c4);
            views.add(14, c3);
            c3.setTag("last");

            rightContainer.addView(c1);
            rightContainer.addView(rightBottomLayout);
            rightContainer.addView(last);

            // Hides blocks 0 to index - 1 so only those not yet reached stay dark: index 3 hides
            // views 0, 1 and 2, and index 0 hides none.
            for (int i = startIndex; i <= currentIndex - 1; i++) {
                if (views.get(i) != null) {
                    views.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }else {
            showUpTo(index);
        }
    }

    private void showUpTo(int index) {
        String s = String.valueOf(index);
        // Fewer than fifteen views means the grid was never built or was cleared by doLast.
        if (views.size() != 15) {
            return;
        } else {
            // A repeated index queues nothing new and calls explosionField.scheduleNext instead.
            if (currentIndex == index) {
                explosionField.scheduleNext();
            } else {
                // An index below the current one skips the loop but still lowers currentIndex;
                // index 0 changes nothing.
                if (index > 0) {
                    if (index > 15) {
                        return;
                    }
                    int startIndex;
                    // From currentIndex 4 to index 7, views 4 to 6 are queued at 0, 1.5 and 3
                    // seconds.
                    if (currentIndex <= 0) {
                        startIndex = 0;
                    } else {
                        startIndex = currentIndex;
                    }
                    int pos = 0;
                    for (int i = startIndex; i < index; i++) {
                        final int p = i;
                        final View view = views.get(p);
                        // With no rootView nothing is posted and pos stays the same, yet
                        // currentIndex still moves to index.
                        if (rootView != null) {
                            rootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new StringBuilder("加进去了 ").append(p);
                                    explosionField.queueView(view);
                                }
                            }, (pos) * 1500);
                            pos++;
                        }
                    }
                    currentIndex = index;
                }
            }
        }
    }

    /**
     * Requests notice info for the user and gift; the shared wrapper feeds the reply's effect
     * number back into setCurrentIndex.
     */
    public final void sendEffect(long giftId, long userId) {
        if (responseWrapper == null) {
            responseWrapper = new EffectResponseWrapper(this);
        }
        ServiceProvider.getPlayerNoticeInfo(userId, giftId, responseWrapper, false);
    }
}
