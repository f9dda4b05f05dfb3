/*
 * Builds a wall of up to 165 brick images over a live room and keeps the number shown in step with
 * a count sent by the server. A server reply parsed in requestBrickList goes through refreshBricks
 * onto the UI thread. There init inflates the layout once and places every brick hidden, and
 * updateBricks then compares the list length with the bricks already shown. New bricks drop in
 * from the top with showBrick, and surplus ones are blown apart by explodeBrick. The two brick
 * lists, their counters and each brick's isAdded flag are shared state that these steps must keep
 * in agreement.
 */
package com.meltavex.mini.android.live.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class BrickActivityManager {
    private static String TAG = "BrickActivityManager";

    /**
     * 二维数组的第一维是行，第二维是列，只用来确定行数和列数
     */
    int[][] brickGrid = new int[30][6];

    /**
     * 外层的120个砖块
     */
    List<BrickConfig> primaryBricks = new ArrayList<BrickConfig>();
    /**
     * Number of outer bricks whose isAdded is true. updateBricks raises and lowers it together
     * with the flags, and adds secondaryCount to it to get the count now shown.
     */
    int primaryCount = 0;

    //内层的45个砖块
    List<BrickConfig> secondaryBricks = new ArrayList<BrickConfig>();
    /**
     * Same counter for the 45 inner bricks, which are only filled once every outer brick is shown
     * and are the first to be released.
     */
    int secondaryCount = 0;

    View rootView;
    Activity mActivity;
    /**
     * Width and usable height in pixels, the usable height being the portrait screen height minus
     * the status bar; every brick size is derived from these two values.
     */
    int[] screenSize;

    /**
     * 砖块的尺寸信息
     *
     */
    BrickInfo layoutInfo;

    FrameLayout brickLayout;

    /**
     * Server switch. It starts at 1 so the first request goes out, and the "result" of each reply
     * overwrites it, so any other value stops requestBrickList from sending again.
     */
    int brickStatus = 1;
    /**
     * Set before the ViewStub is looked up, so a missing stub is not searched for again on later
     * calls.
     */
    boolean initialized = false;
    //图片编号到drawable资源id的映射
    private HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();

    /**
     * Maps the keys "01" to "13" to drawable ids looked up by name, e.g. key "07" to the drawable
     * named live_video_brick_07; getIdentifier gives 0 when no drawable has that name.
     */
    public BrickActivityManager(FrameLayout rootView, Activity context) {
        int[] screenSize = {Variables.screenWidthForPortrait, Variables.screenHeightForPortrait - Variables.statusBarHeight};
        this.rootView = rootView;
        mActivity = context;
        this.screenSize = screenSize;

        layoutInfo = new BrickInfo();

        for (int i = 1; i <= 13; i++) {
            // Two digits with a leading zero, so 1 becomes "01", the same form as the image keys
            // that arrive in the server's list.
            String imageKey = String.format("%02d", i);
            String imageName = "live_video_brick_" + imageKey;
            int sourceId = context.getResources().getIdentifier(imageName, "drawable",
                                                                context.getPackageName());
            resourceIds.put(imageKey, sourceId);
        }
    }

    /**
     * Makes one brick appear. Its image comes from imageKey and is left unchanged when the key is
     * not in the map; the brick is shown at the top of the layout and slides down over one second
     * to the top margin recorded when it was laid out.
     */
    final void showBrick(final BrickConfig config) {

        Integer resId = resourceIds.get(config.imageKey);
        if (resId != null) {
            config.brickView.setImageResource(resId);
        }

        config.brickView.setVisibility(View.VISIBLE);
        //先放到顶部，再平移到目标位置
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) config.brickView.getLayoutParams();
        // The view starts at margin 0 and the animation moves it by config.topMargin, so the slide
        // ends exactly on the brick's own row.
        layoutParams.topMargin = 0;
        config.brickView.setLayoutParams(layoutParams);

        //前后的动画效果位置偏移
        TranslateAnimation appearAnimation = new TranslateAnimation(0, 0, 0, config.topMargin);
        appearAnimation.setDuration(1000);
        appearAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                // A TranslateAnimation moves only the drawing, not the layout position. The
                // animation is therefore cleared and the real margin set here; otherwise the brick
                // would jump back to the top when the animation ends.
                config.brickView.clearAnimation();

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) config.brickView.getLayoutParams();
                layoutParams.topMargin = config.topMargin;
                config.brickView.setLayoutParams(layoutParams);

                // Runs after the layout change has been posted. A brick that was set GONE by then
                // is shown again if it is still added.
                config.brickView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (config.isAdded && config.brickView.getVisibility() == View.GONE) {
                            config.brickView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        config.brickView.startAnimation(appearAnimation);

    }

    /**
     * 从下往上、从左往右排布砖块
     * 首列更宽，其余列使用同一宽度（屏宽的1/5）
     */
    private void layoutBricks() {
        // Needs brickLayout to be inflated first, since every brick view is added to it.
        final int screenWidth = screenSize[0];
        Stack<BrickConfig> antiQueueBrickHouses = new Stack<BrickConfig>();

        // Example: a 1080 px wide, 1860 px tall usable screen gives unitWidth 216 and unitHeight
        // ceil(62.0) = 62; rounding up makes the 30 rows cover at least the full height.
        layoutInfo.unitWidth = (screenWidth / 5);
        layoutInfo.unitHeight = (int) Math.ceil(screenSize[1] / 30f);

        //第0列砖块的宽度
        layoutInfo.firstWidth = layoutInfo.unitWidth + BrickInfo.firstWidthExtra;
        // Bricks are wider (by the width extras) and taller (by heightExtra) than the spacing
        // between them, so neighbours overlap rather than leave gaps.
        layoutInfo.width = layoutInfo.unitWidth + BrickInfo.wideWidthExtra;

        //偶数行左移半块砖
        final int wideLeftPadding = layoutInfo.unitWidth / 2;

        // Rows are walked from the bottom (29) up to the top (0), so list order, and with it the
        // order in which bricks are filled, starts at the bottom of the screen.
        for (int row = brickGrid.length - 1; row >= 0; row--) {
            for (int col = 0; col < brickGrid[0].length; col++) {
                // Odd rows hold 5 bricks at full offsets and even rows hold 6 bricks shifted left
                // by half a unit: 15 × 5 + 15 × 6 = 165 bricks, which isInner splits into 120
                // outer and 45 inner.
                if (row % 2 == 1) {
                    if (col < 5) {

                        final BrickConfig config = createBrick(row, col, true);
                        FrameLayout.LayoutParams brickParams;
                        int brickLeftMargin;
                        if (col == 0) {
                            brickParams = new FrameLayout.LayoutParams(layoutInfo.firstWidth,
                                                                       layoutInfo.unitHeight + BrickInfo.heightExtra);
                            // The first column is wider and starts left of x = 0 by
                            // firstLeftOffset, so the row's left end overhangs the screen edge.
                            brickLeftMargin = col * layoutInfo.unitWidth - BrickInfo.firstLeftOffset;
                        } else {
                            brickParams = new FrameLayout.LayoutParams(layoutInfo.width,
                                                                       layoutInfo.unitHeight + BrickInfo.heightExtra);
                            brickLeftMargin = col * layoutInfo.unitWidth;
                        }

                        brickParams.leftMargin = brickLeftMargin;
                        brickParams.topMargin = row * layoutInfo.unitHeight;
                        brickLayout.addView(config.brickView, brickParams);
                        int leftMargin = brickParams.leftMargin;
                        config.topMargin = brickParams.topMargin;

                        if(config.isInner()){
                            secondaryBricks.add(config);
                        }else{
                            primaryBricks.add(config);
                        }
                    }
                } else {
                    final BrickConfig config = createBrick(row, col, false);
                    FrameLayout.LayoutParams brickParams;
                    int brickLeftMargin;
                    if (col == 0) {
                        brickParams = new FrameLayout.LayoutParams(layoutInfo.firstWidth,
                                                                   layoutInfo.unitHeight + BrickInfo.heightExtra);
                        brickLeftMargin = col * layoutInfo.unitWidth - BrickInfo.firstLeftOffset;
                    } else {
                        brickParams = new FrameLayout.LayoutParams(layoutInfo.width,
                                                                   layoutInfo.unitHeight + BrickInfo.heightExtra);
                        brickLeftMargin = col * layoutInfo.unitWidth;
                    }

                    // Example with unitWidth 216: wideLeftPadding is 108, so column 5 starts at 5
                    // × 216 − 108 = 972, and the bricks at both ends of an even row overhang the
                    // screen edges.
                    brickParams.leftMargin = brickLeftMargin - wideLeftPadding;
                    brickParams.topMargin = row * layoutInfo.unitHeight;
                    brickLayout.addView(config.brickView, brickParams);
                    int leftMargin = brickParams.leftMargin;
                    config.topMargin = brickParams.topMargin;

                    // Even-row bricks are stacked and, once all 6 are in, popped into the lists
                    // right to left. Odd rows are added left to right, so the fill order snakes
                    // back and forth up the wall.
                    antiQueueBrickHouses.push(config);

                    if (antiQueueBrickHouses.size() == 6) { //6列全部加上
                        while (!antiQueueBrickHouses.isEmpty()) {
                            BrickConfig brickItem = antiQueueBrickHouses.pop();
                            if(brickItem.isInner()){
                                secondaryBricks.add(brickItem);
                            }else{
                                primaryBricks.add(brickItem);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Brings the number of shown bricks to the length of the server list, which carries one image
     * key per brick. List positions 0–119 belong to the outer bricks and 120–164 to the inner
     * ones.
     */
    private  void updateBricks(List<String> brickArray) {
        //服务端返回的砖块数
        final int currentCount = brickArray.size();
        // 165 is the total of 120 outer and 45 inner bricks; a longer list is ignored completely
        // rather than partly applied.
        if (currentCount < 0 || currentCount > 165) {
            return;
        }
        int count = primaryCount + secondaryCount;

        if (currentCount > count) { //新增砖块
            // Example: 5 bricks shown and a list of 8 gives addedCount 3. Outer slots 0–4 are
            // skipped as already added, and slots 5, 6 and 7 take the keys at list[5], list[6] and
            // list[7].
            int addedCount = currentCount - secondaryCount - primaryCount;

            // 这里是从外层一圈开始加砖块
            int loop1 = 0;
            int loop2 = 0;
            // Outer bricks are filled first, in list order from the bottom, and the loop stops as
            // soon as addedCount reaches 0. Bricks already shown keep their old image key.
            for (loop1 = 0; loop1 < 120 && addedCount > 0; loop1++) {
                if (!primaryBricks.get(loop1).isAdded) {
                    primaryBricks.get(loop1).isAdded = true;
                    primaryBricks.get(loop1).imageKey = brickArray.get(loop1);
                    primaryCount++;
                    --addedCount;
                    showBrick(primaryBricks.get(loop1));
                }
            }

            // Inner bricks are reached only when the outer ring has no free slot left; inner slot
            // n reads its key from list position n + 120.
            for (loop2 = 0; loop2 < 45 && addedCount > 0; loop2++) {
                if (!secondaryBricks.get(loop2).isAdded) {
                    secondaryBricks.get(loop2).isAdded = true;
                    secondaryBricks.get(loop2).imageKey = brickArray.get(loop2 + 120);
                    secondaryCount++;
                    --addedCount;
                    showBrick(secondaryBricks.get(loop2));
                }
            }

        } else if (currentCount < (secondaryCount + primaryCount)) {
            //砖块被释放

            int deletedCount = secondaryCount + primaryCount - currentCount;
            /**
             * 从里层的开始释放
             */
            for (int loop = 45 - 1; loop >= 0 && deletedCount > 0; loop--) {
                // Releasing walks both lists backwards, inner bricks first, so the bricks filled
                // last go first. E.g. 122 shown and a list of 120 removes inner slots 1 and 0.
                if (secondaryBricks.get(loop).isAdded) {
                    // The flag and counter change before the explosion, so a brick that
                    // explodeBrick skips because it is already hidden still counts as released.
                    secondaryBricks.get(loop).isAdded = false;
                    secondaryCount--;
                    deletedCount--;

                    explodeBrick(secondaryBricks.get(loop));
                }
            }

            // Outer bricks are released only after every inner brick has gone, from slot 119
            // downwards.
            for (int loop = 120 - 1; loop >= 0 && deletedCount > 0; loop--) {
                if (primaryBricks.get(loop).isAdded) {
                    primaryBricks.get(loop).isAdded = false;
                    primaryCount--;
                    deletedCount--;

                    explodeBrick(primaryBricks.get(loop));
                }
            }
        }
    }

    /**
     * Created on the first explosion and reused for every later one.
     */
    private ExplosionFieldSurfaceView explosionField;

    //爆炸效果，并隐藏砖块
    final void explodeBrick(final BrickConfig config) {

        if (explosionField == null) {
            explosionField = new ExplosionFieldSurfaceView(mActivity,new RecfParticleNewFactory());
        }

        // Hidden or fully transparent bricks are left alone, so nothing explodes where no brick
        // can be seen.
        if (config.brickView.getVisibility() != View.VISIBLE) {
            return;
        } else if (config.brickView.getAlpha() == 0f) {
            return;
        }

        Rect rect = new Rect();
        config.brickView.getGlobalVisibleRect(rect);

        // The brick's screen rectangle is moved into the explosion view's space by subtracting the
        // top of that view's parent and the top of the window's visible frame. E.g. a parent top
        // of 0 and a visible frame starting at 60 px shift it up by 60.
        ViewGroup parentView = ((ViewGroup) explosionField.getParent());
        int lowerEdge = parentView.getTop();

        Rect outRect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

        rect.offset(0, -lowerEdge - outRect.top);

        // A zero-size rectangle means no part of the brick is on screen, so there is nothing to
        // capture.
        if (rect.width() == 0) {
            return;
        } else if (rect.height() == 0) {
            return;
        }

        // 爆炸效果
        Bitmap bitmap = Utils.captureView(config.brickView);
        // The bitmap is taken while the brick is still visible; hiding it afterwards lets the
        // particles drawn from that snapshot take the brick's place.
        config.brickView.setVisibility(View.GONE);
        explosionField.explode(bitmap, rect);
    }

    /**
     * Updates run on the UI thread because they add, show and hide views. init is called first so
     * that the bricks exist; an empty outer list means init returned early (setting off or stub
     * not found), and then nothing is changed.
     */
    private void refreshBricks(final List<String> brickArray){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
                if (primaryBricks.isEmpty()) {
                    return;
                }
                updateBricks(brickArray);
            }
        });
    }

    /**
     * 服务器每次会返回砖块总数，这里需要和已有的做一下比对，来添加新的砖块、或者删减已有的砖块
     *
     */
    private void requestBrickList(final long roomId, final int watcherCount){
        // No request is sent once the server has turned the activity off, or while the local
        // setting is disabled.
        if (brickStatus != 1) {
            return;
        } else if (!SettingManager.getInstance().isLiveActivityEnabled()) {
            return;
        }

        LiveRoomService.getPlayerFoolInfo(roomId, watcherCount, new INetResponse(){
            @Override
            public final void onResponse(final INetRequest inetRequest, final JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject) jsonValue;
                if (LiveMethods.noError(inetRequest, jsonObject)) {
                    // A missing "result" reads as -1, which also stops later requests.
                    brickStatus = (int) jsonObject.getNum("result", -1L);
                    final String brickList = jsonObject.getString("brickList");
                    Methods.logInfo("BrickActivityManager", jsonValue.toString());
                    if (brickStatus == 1) {
                        // An empty or missing brickList means zero bricks, so every shown brick is
                        // released.
                        if (!TextUtils.isEmpty(brickList)) {
                            String[] array = brickList.split(",");
                            if (array != null && array.length > 0) {
                                // Each comma-separated entry is one brick's image key, e.g.
                                // "03,11,01" shows three bricks with images 03, 11 and 01.
                                final List<String> brickArray = Arrays.asList(array);
                                refreshBricks(brickArray);
                            }
                        } else {
                            refreshBricks(new ArrayList<String>());
                        }
                    }
                }
            }
        }, false);
    }

    /**
     * Every brick starts GONE and uses FIT_XY, so its image stretches to the overlapping brick
     * size. waveShift is stored as oddRow, which isInner uses to choose the inner bounds.
     */
    final BrickConfig createBrick(int row, int col, boolean waveShift) {
        ImageView brickBox = new ImageView(mActivity);
        brickBox.setScaleType(ImageView.ScaleType.FIT_XY);
        brickBox.setVisibility(View.GONE);
        BrickConfig config = new BrickConfig();
        config.brickView = brickBox;
        config.oddRow = waveShift;
        config.row = row;
        config.column = col;
        return config;
    }

    /**
     * 展开ViewStub并排布所有砖块（默认隐藏），只执行一次
     */
    private void init() {
        // The setting is checked on every call, before the once-only guard, so a call made while
        // the activity is disabled does not use up the one-time setup.
        if (!SettingManager.getInstance().isLiveActivityEnabled()) {
            return;
        }

        if(!initialized){
            initialized = true;
            // If the stub is not found, the lists stay empty and refreshBricks then skips every
            // update.
            ViewStub vs = (ViewStub) rootView.findViewById(R.id.live_fool_brick_shield);
            if (vs == null) {
                return;
            } else {
                vs.inflate();
            }
            brickLayout = (FrameLayout) rootView.findViewById(R.id.live_fool_brick);
            /**
             * 先进后出
             */
            Stack<BrickConfig> antiQueueBrickHouses = new Stack<BrickConfig>();

            final int screenWidth = screenSize[0];

            // Same sizing and placement as layoutBricks, done here right after the stub is
            // inflated so that brickLayout is set before any view is added.
            layoutInfo.unitWidth = (screenWidth / 5);
            layoutInfo.unitHeight = (int) Math.ceil(screenSize[1] / 30f);

            //第0列砖块的宽度
            layoutInfo.firstWidth = layoutInfo.unitWidth + BrickInfo.firstWidthExtra;
            layoutInfo.width = layoutInfo.unitWidth + BrickInfo.wideWidthExtra;

            //偶数行左移半块砖
            final int wideLeftPadding = layoutInfo.unitWidth / 2;

            for (int row = brickGrid.length - 1; row >= 0; row--) {
                for (int col = 0; col < brickGrid[0].length; col++) {
                    if (row % 2 == 1) {
                        if (col < 5) {

                            final BrickConfig config = createBrick(row, col, true);
                            FrameLayout.LayoutParams brickParams;
                            int brickLeftMargin;
                            if (col == 0) {
                                brickParams = new FrameLayout.LayoutParams(layoutInfo.firstWidth,
                                                                           layoutInfo.unitHeight + BrickInfo.heightExtra);
                                brickLeftMargin = col * layoutInfo.unitWidth - BrickInfo.firstLeftOffset;
                            } else {
                                brickParams = new FrameLayout.LayoutParams(layoutInfo.width,
                                                                           layoutInfo.unitHeight + BrickInfo.heightExtra);
                                brickLeftMargin = col * layoutInfo.unitWidth;
                            }

                            brickParams.leftMargin = brickLeftMargin;
                            brickParams.topMargin = row * layoutInfo.unitHeight;
                            brickLayout.addView(config.brickView, brickParams);
                            int leftMargin = brickParams.leftMargin;
                            config.topMargin = brickParams.topMargin;

                            if(config.isInner()){
                                secondaryBricks.add(config);
                            }else{
                                primaryBricks.add(config);
                            }
                        }
                    } else {
                        final BrickConfig config = createBrick(row, col, false);
                        FrameLayout.LayoutParams brickParams;
                        int brickLeftMargin;
                        if (col == 0) {
                            brickParams = new FrameLayout.LayoutParams(layoutInfo.firstWidth,
                                                                       layoutInfo.unitHeight + BrickInfo.heightExtra);
                            brickLeftMargin = col * layoutInfo.unitWidth - BrickInfo.firstLeftOffset;
                        } else {
                            brickParams = new FrameLayout.LayoutParams(layoutInfo.width,
                                                                       layoutInfo.unitHeight + BrickInfo.heightExtra);
                            brickLeftMargin = col * layoutInfo.unitWidth;
                        }

                        brickParams.leftMargin = brickLeftMargin - wideLeftPadding;
                        brickParams.topMargin = row * layoutInfo.unitHeight;
                        brickLayout.addView(config.brickView, brickParams);
                        int leftMargin = brickParams.leftMargin;
                        config.topMargin = brickParams.topMargin;

                        antiQueueBrickHouses.push(config);

                        if (antiQueueBrickHouses.size() == 6) { //6列全部加上
                            while (!antiQueueBrickHouses.isEmpty()) {
                                BrickConfig brickItem = antiQueueBrickHouses.pop();
                                if(brickItem.isInner()){
                                    secondaryBricks.add(brickItem);
                                }else{
                                    primaryBricks.add(brickItem);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
