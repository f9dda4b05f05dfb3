/*
 * Collects quick taps on a like button into batched like requests. onTouch hands a short
 * DOWN-to-UP press to handleTouch, which checks package and monitor limits, adds the like to
 * likeData locally, plays the animation and schedules clickTask under taskKey. Each tap pushes the
 * send back to 5000 ms after the latest tap, and reaching 500 taps posts the batch at once. When
 * clickTask runs it moves tapCount into pendingCount, resets tapCount and sends one addLikeUser
 * request for the whole batch. A per-batch listener restores that batch's count before
 * responseListener either deducts it from a limited package or, on error 1004, calls
 * handleLikeFailure to switch packages.
 */
package com.meltavex.mini.android.like;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.meltavex.mini.android.like.type.Like;
import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 点赞点击监听类. 
 */
public class LikeOnTouchListener implements View.OnTouchListener {

    /**
     * 点击计数.
     */
    int tapCount;

    /**
     * 挂起的任务的clickCount.
     */
    int pendingCount;
    
    /**
     * 点赞任务.
     */
    private Runnable clickTask;

    private AtomicBoolean busyFlag = new AtomicBoolean(false);

    /**
     *  点赞包
     */
    LikePkg likePkg;
    
    /**
     * 点赞动画管理类
     */
    private LikeAnimationManager animationManager;

    /**
     * 最多可以动态点赞的数量.
     */
    private int maxLikes = Integer.MAX_VALUE;

    private FrameLayout animationContainer;

    /**
     * 点赞任务的HashCode. 用于与LikeExecutor进行交互. 
     */
    private int taskKey;

    /**
     * 点赞的类型.
     */
    Like like;

    /**
     * 指定的触摸坐标, -1表示使用事件坐标. 
     */
    private float touchX = -1;
    private float touchY = -1;

    /**
     * 点赞的开始时间
     */
    long startTime;

    // 点赞请求附带的密码
    String password;

    /**
     * 点赞数据.
     */
    LikeData likeData;

    private LikeSimpleClickTracker clickTracker;
    
    /**
     * 点赞的来源. 
     */
    String source;

    /**
     * 点赞的额外属性. 
     */
    String extra;
    
    private static int CODE_1001 = 1001;
    private static int CODE_1002 = 1002;
    private static int CODE_1002_DUPLICATE = 1002;
    private static int CODE_1003 = 1003;
    private static int CODE_1004 = 1004;
    private static int CODE_1005 = 1005;

    /** 点击的上限 */
    private static final int MAX_TAP_COUNT = 500;
    /** 延迟发送的时间 */
    private static final int DELAY_MS = 5000;
    private static int LIMIT_7 = 7;
    private static int LIMIT_6 = 6;
    
    /**
     * 记录touch时刻的时间戳. 
     */
    public long lastTouchTime;

    /**
     * 点赞响应监听器. 
     */
    INetResponse responseListener = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            if (response instanceof JsonObject) {
                JsonObject jo = (JsonObject) response;
                if (Methods.noError(request, jo)) {
                    // pendingCount holds the tap count of the batch this response answers. The
                    // remaining count is clamped so it never goes below 0.
                    final int count = pendingCount;
                    if (likePkg != null && likePkg.limited) {
                        // For example, limitCountLeft 10 and a batch of 12 gives -2, which is
                        // raised to 0 before the package is saved.
                        likePkg.limitCountLeft -= count;
                        likePkg.limitCountLeft = Math.max(likePkg.limitCountLeft, 0);
                        LikePkgManager.saveLikePkg(likePkg);
                    }
                } else {
                    // Only error code 1004 leads to a package switch; any other error code is
                    // ignored here.
                    final int error = (int) jo.getNum("error_code");
                    switch (error) {
                    case 1004:
                        handleLikeFailure();
                    default:
                    }
                }
            }
        }
    };

    /**
     * 构造函数
     */
    public LikeOnTouchListener(LikeData likeData) {
        if (likeData == null) {
            throw new IllegalArgumentException("LikeData can not be null");
        }
        this.likeData = likeData;
        final String code = String.valueOf(likeData.getAuthorId()) + likeData.getTargetId();
        // This key is built the same way as in LikeOnClickListener, so both listeners for one
        // author and target share a LikeExecutor slot.
        taskKey = code.hashCode();
        init();
    }

    /**
     * 构造一个有数量限制的LikeOnTouchListener对象
     * 
     */
    public LikeOnTouchListener(LikeData likeData, int maxLikes) {
        if (likeData == null) {
            throw new IllegalArgumentException("LikeData can not be null");
        }
        this.likeData = likeData;
        final String code = String.valueOf(likeData.getAuthorId()) + likeData.getTargetId();
        taskKey = code.hashCode();
        // maxLikes is later passed to LikeDataUpdater.addLike as the cap for each local increment.
        this.maxLikes = maxLikes;
        init();
    }

    /**
     * 向点赞执行器中加入一个点赞任务.
     */
    private void postClickTask() {
        // Cancelling first removes the delayed copy queued by handleTouch, so the batch is posted
        // right away instead of waiting out its delay.
        cancelClickTask();
        LikeExecutor.SINGLETON.postInstant(taskKey, clickTask);
    }

    /**
     * 从点赞执行器中removeCallbacks点赞任务.
     */
    private void cancelClickTask() {
        if (clickTask != null) {
            LikeExecutor.SINGLETON.cancel(taskKey, true);
        }
    }

    /**
     * 点赞包不可用时调用. 清空计数并切换到默认点赞. 
     */
    final void handleLikeFailure() {
        if (LikePkgManager.isInRandom()) {
            // Resetting tapCount drops taps that are counted but not yet sent. The package is
            // removed from the cache, and the default package is used only when no likes remain.
            tapCount = 0;
            LikePkgManager.removePkgFromCache(likePkg);
            if (LikePkgManager.getLikeCount() == 0) {
                LikePkgManager.useDefaultPkg();
            }
            refreshLike();
        } else {
            // Outside random mode a toast is shown and the listener always falls back to the
            // default package.
            Methods.showToast(2131756159, false);
            tapCount = 0;
            LikePkgManager.useDefaultPkg();
            refreshLike();
        }
    }

    private JsonObject buildClickParams(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        JsonObject params = new JsonObject();
        params.put("source", source);
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra);
        }
        params.put("action", "click");
        return params;
    }

    
    private void setMaxLikes(int maxLikes) {
        this.maxLikes = maxLikes;
    }

    /**
     * 初始化数据
     */
    private void init() {
        // refreshLike runs first so like, likePkg and clickTracker are set before any tap arrives.
        refreshLike();
        animationManager = new LikeAnimationManager();
        clickTask = new Runnable() {
            @Override
            public void run() {
                if (tapCount == 0) {
                    // 仅作为双重保险, 正常情况下不会被调用
                    return;
                }
                // For example, 8 taps gives pendingCount 8 and tapCount 0, so any later taps start
                // a new batch.
                pendingCount = tapCount;
                tapCount = 0;
                final int sentCount = pendingCount;
                final INetResponse batchListener = new INetResponse() {
                    @Override
                    public void onResponse(INetRequest request, JsonValue response) {
                        // A later batch can overwrite pendingCount before this response arrives.
                        // If batch A sends 8 and batch B sends 3 first, pendingCount is 3, and
                        // this resets it to 8 so that A's own count is deducted.
                        pendingCount = sentCount;
                        responseListener.onResponse(request, response);
                    }
                };
                final long curTime = System.currentTimeMillis();
                int actionType = 0;
                if (likePkg != null) {
                    if (likePkg.limited) {
                        actionType = 1;
                    } else {
                        actionType = 0;
                    }
                }
                ServiceProvider.addLikeUser(
                        actionType,
                        likeData.getTargetId(), likeData.getAuthorId(), like.type, 
                        pendingCount, startTime, curTime, password, batchListener, 
                        false, buildClickParams(source), 1);
                // likeData was already raised by handleTouch; it is synced at send time, before
                // the server answers.
                LikeManager.getInstance().syncLikeData(likeData);
                LikeMonitor.getInstance().saveCount();
            }
        };
    }

    
    /**
     * 更新like, like包等点赞时必要数据. 
     */
    public final void refreshLike() {
        like = LikePkgManager.getLikeByType(LikeHelper.resolveLikeType(likeData));
        if (like != null) {
            likePkg = LikePkgManager.getPkgOfLike(like);
        } else {
            like = new Like();
            // Clearing likePkg makes the limit checks skip and makes each tap count 1 until a Like
            // is found again.
            likePkg = null;
        }
        // The tracker is rebuilt for the newly resolved like each time.
        clickTracker = new LikeSimpleClickTracker(VarComponent.getFallbackActivity(), like, likeData);
    }

    /**
     * 设置动画容器. 
     */
    public final void setAnimationContainer(FrameLayout container) {
        // The container is set only when both the manager and the container are non-null;
        // otherwise the previous container stays.
        if (animationManager != null && container != null) {
            animationManager.setContainer(container);
            animationContainer = container;
        }
    }

    /**
     * 设置点赞来源. 
     */
    public final void setSource(String source) {
        this.source = source;
    }

    public final void setStatisticsSource(String source) {
        setSource(source);
    }

    public final void setStatisticsTag(String tag) {
        setSource(tag);
    }

    public final void setLikeContainer(FrameLayout container) {
        setAnimationContainer(container);
    }

    /** A fixed screen point where the like animation starts, in place of the touch point. */
    public final void setStartPosition(int x, int y) {
        // A fixed position is used only while both coordinates differ from -1; setting (-1, -1)
        // goes back to the event's raw coordinates.
        touchX = x;
        touchY = y;
    }

    /**
     * 设置点赞的额外信息. 
     */
    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void handleTouch(MotionEvent event) {
        if (likeData == null) {
            return;
        }
        if (likePkg != null && likePkg.limited) {
            if (likePkg.limitCountLeft <= 0) {
                // 可用点赞数用完时, 切换到默认类型
                handleLikeFailure();
                return;
            }
            // Once the batch equals the remaining count, for example 3 of 3, the next tap posts
            // the batch at once and is not counted.
            if (tapCount >= likePkg.limitCountLeft) {
                postClickTask();
                return;
            }
        }
        if (LikeMonitor.getInstance().isOverLimit()) {
            return;
        }

        // If the manager no longer holds this like, it is resolved again before its bitmap is
        // fetched.
        if (!LikePkgManager.containsLike(like)) {
            refreshLike();
        }
        final Bitmap bitmap = LikePkgManager.getLikeBitmap(like.type);

        float x = event.getRawX();
        float y = event.getRawY();
        if (touchX != -1 && touchY != -1) {
            x = touchX;                                             
            y = touchY;
        }
        // 根据传入的FrameLayout修正指定的偏移量
        PointF point = null;
        if (animationContainer != null) {
            final int location[] = Methods.getLocationOnScreen(animationContainer);
            // Raw screen coordinates become container-relative; for example, raw (300, 500) in a
            // container at (100, 200) gives (200, 300).
            final float offsetX = x - location[0];
            final float offsetY = y - location[1];
            point = new PointF(offsetX, offsetY);
        } else {
            point = new PointF(x, y);
        }
        // 第一次点击
        if (tapCount == 0) {
            // Only the first tap of a batch stamps startTime and registers clickTask with put.
            startTime = System.currentTimeMillis();
            LikeExecutor.SINGLETON.put(taskKey, clickTask);
        }

        tapCount++;

        // Each tap adds the package's ratio, or 1 when there is no package.
        final int value = (likePkg == null ? 1 : likePkg.ratio);
        // For example, a package ratio of 3 adds 3 per tap, with maxLikes passed along as the cap.
        LikeDataUpdater.addLike(likeData, like.type, maxLikes, value);
        if (tapCount > 5) {
            // The tracker records clicks only from the sixth tap of a batch onward.
            clickTracker.recordClick(bitmap);
        }
        animationManager.showLike(point, bitmap);
        // At 500 taps the batch is sent at once; below that, each tap restarts the 5000 ms delay,
        // so the batch goes out 5000 ms after the last tap.
        if (tapCount >= MAX_TAP_COUNT) {
            postClickTask();
        } else {
            if (tapCount != 1) {
                // 非首次点击时先取消已挂起的任务
                cancelClickTask();
            }
            // 5000ms之后发送
            LikeExecutor.SINGLETON.postDelay(taskKey, clickTask, DELAY_MS);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != null) {
            // The view still handles the event itself, and returning true keeps the rest of the
            // gesture coming to this listener.
            v.onTouchEvent(event);
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastTouchTime = System.currentTimeMillis();
            break;
        case MotionEvent.ACTION_UP:
            // Only an UP that follows its DOWN within the system tap timeout counts as a tap;
            // longer presses add nothing.
            if (System.currentTimeMillis() - lastTouchTime < ViewConfiguration.getTapTimeout()) {
                handleTouch(event);
            }
            break;
        }
        return true;
    }

    /**
     * 指定点赞动画使用的触摸坐标. 
     */
    public final void setTouchOffset(float x, float y) {
        // Writes the same fields as setStartPosition, but accepts float coordinates.
        this.touchX = x;
        this.touchY = y;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

}
