/*
 * Shows a small draggable overlay window that streams one live room and falls back to a cover
 * image. showForRoom stores the room id and calls createFloatingWindow, which attaches the
 * inflated layout to WindowManager, binds the views and starts the room request. The response
 * arrives on the application handler and either starts the player on Wi-Fi or shows a placeholder
 * whose status text a Timer animates through the main-thread handler. The player reports back
 * through onStateChanged, which switches between video and placeholder or tears everything down.
 * Dragging moves the window within screen bounds, and a quick tap opens the room in
 * LiveVideoActivity.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.profile.oct.FloatPlayer;
import com.meltavex.mini.android.profile.oct.KSYFloatPlayer;
import com.meltavex.mini.android.profile.oct.OnFloatPlayerCallback;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 屏幕悬浮窗view
 */
public class LiveFloatingScreenView implements View.OnClickListener,View.OnTouchListener,OnFloatPlayerCallback {
    /**
     * Used to inflate the layout, read connectivity, send the broadcast and launch the room
     * screen; setActivity must be called before showForRoom, because createFloatingWindow inflates
     * with it.
     */
    Activity mActivity;
    private int roomId;
    /**
     * Root of the overlay window; null means no window is attached. Its identity also tags network
     * requests, so replacing or clearing it makes pending responses drop out.
     */
    private View mLayout;
    private SurfaceView mSurfaceView;

    FloatPlayer floatPlayer;
    TextView statusText;
    private ImageView closeButton;

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    private FrameLayout touchLayout;
    private int touchDownX =0;
    private int touchDownY =0;
    private long touchDownTime =0;

    private FrameLayout placeholderLayout;

    AutoAttachRecyclingImageView coverImage;
    String coverUrl;
    long playerId;

    /**
     * Tick counter for the status animation. It grows by one per second while a placeholder timer
     * runs and is never reset, so the dot cycle carries on across placeholder sessions.
     */
    int count = 0;
    private Timer timer;
    private View responseLayout;
    /**
     * Bound to the main looper so timer ticks, which run on the Timer's own thread, update
     * statusText on the UI thread. msg.what modulo 4 picks the label with zero to three trailing
     * dots; for example, tick 6 gives 6 % 4 = 2 and the two-dot label.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String label = "";
            switch (msg.what % 4){
                case 0:
                    label = "直播中";
                    break;
                case 1:
                    label = "直播中.";
                    break;
                case 2:
                    label = "直播中..";
                    break;
                case 3:
                    label = "直播中...";
                default:
                    break;
            }
            statusText.setText(label);
        }
    };

    public LiveFloatingScreenView(){

    }

    private void showView(){
        if (mLayout != null) {
            mLayout.setVisibility(View.VISIBLE);
        } else {
            initView();
        }
        requestPlayUrl();
    }

    /**
     * release() runs first, so any previous window, player and timer are torn down and mLayout
     * changes, which makes answers to older requests fail the layout check. With top-left gravity
     * the window starts 109dp left of the right screen edge; since it is 84dp wide, its right side
     * sits 25dp inside the edge, and its top is 117dp down.
     */
    private void createFloatingWindow() {
        release();

        windowManager = (WindowManager) RenrenApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        mLayout = LayoutInflater.from(mActivity).inflate(R.layout.view_floating_screen_live, null);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;   //设置图片格式，效果为背景透明
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;  //设置系统提示窗口类型
        layoutParams.width = width;
        layoutParams.height = high;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable, so key input keeps going to the window underneath while touches on the
        // overlay still reach touchLayout.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.x = Variables.screenWidthForPortrait - DisplayUtil.dip2px(109.0F);
        layoutParams.y = DisplayUtil.dip2px(117.0F);

        // A TYPE_SYSTEM_ALERT window needs the system alert window permission; if it is missing,
        // addView fails and the steps below do not run.
        windowManager.addView(mLayout, layoutParams);

        // Views are bound only after the layout exists, and the request goes out last, so its
        // callback finds coverImage and floatPlayer set.
        initView();
        requestPlayUrl();
    }

    private void addFloatingWindow() {
        windowManager = (WindowManager) RenrenApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        mLayout = LayoutInflater.from(mActivity).inflate(R.layout.view_floating_screen_live, null);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;   //设置图片格式，效果为背景透明
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;  //设置系统提示窗口类型
        layoutParams.width = width;
        layoutParams.height = high;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.x = Variables.screenWidthForPortrait - DisplayUtil.dip2px(109.0F);
        layoutParams.y = DisplayUtil.dip2px(117.0F);

        windowManager.addView(mLayout, layoutParams);

    }

    /**
     * Overlay size in pixels, 84dp by 150dp. These must stay declared above maxX and maxY, whose
     * initializers read them.
     */
    private final int width = DisplayUtil.dip2px(84.0F);
    private final int high = DisplayUtil.dip2px(150.0F);



    /**
     * Captures the layout current at call time and posts the answer to the application handler.
     * The answer is forwarded only if that same layout is still attached, so a response that
     * arrives after release or after a newer showForRoom is ignored. responseLayout records which
     * layout the forwarded answer belongs to.
     */
    private void requestPlayUrl(){
        final View requestLayout = mLayout;
        ServiceProvider.getLiveRoom(roomId, new INetResponse() {
            @Override
            public void onResponse(final INetRequest request, final JsonValue response) {
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (requestLayout != null && requestLayout == mLayout) {
                            responseLayout = requestLayout;
                            responseListener.onResponse(request, response);
                        }
                    }
                });
            }
        }, false);
    }

    /**
     * Posts to the application handler a second time and checks mLayout against responseLayout
     * again, which catches a release between the two posts. Responses that are not objects are
     * ignored. On success it takes play_url, cover_img_url and player_id; playerId is used later
     * when a tap opens the room. An error reply closes the window.
     */
    private INetResponse responseListener = new INetResponse() {
        @Override
        public final void onResponse(final INetRequest request, JsonValue response) {
            if (response instanceof JsonObject) {
                final JsonObject result = (JsonObject) response;
                RenrenApplication.getApplicationHandler().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (mLayout == null || mLayout != responseLayout) {
                                    return;
                                }
                                if (Methods.noError(request, result, false)) {
                                    String playUrl = result.getString("play_url");
                                    coverUrl = result.getString("cover_img_url");
                                    playerId = result.getNum("player_id");


                                    mActivity.sendBroadcast(new Intent(BaseLiveRoomFragment.ACTION_LIVE_FLOAT_WINDOW));

                                    //设置封面图
                                    coverImage.loadImage(coverUrl);

                                    //判断网络状态，若是wifi环境则自动播放，非wifi环境则显示封面图
                                    if(isWifiConnected()){
                                        floatPlayer.updatePlayUrl(playUrl);
                                    } else {
                                        showPlaceholder();
                                    }
                                } else {
                                    release();
                                }
                            }
                        }
                );
            }
        }
    };

    /**
     * Shows the cover placeholder instead of the video and starts the status animation. Any
     * running timer is cancelled first, so only one tick source feeds the handler. The new timer
     * fires at once and then every 1000 ms until release cancels it.
     */
    final void showPlaceholder(){
        mSurfaceView.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        placeholderLayout.setVisibility(View.VISIBLE);

        if (timer != null) {
            timer.cancel();
        }
        timer=new Timer();
        TimerTask task=new TimerTask(){
            public void run() {
                Message message = new Message();
                message.what = count++;
                handler.sendMessage(message);
            }
        };

        timer.schedule(task,0,1000);
    }

    private void showVideo(){
        closeButton.setVisibility(View.VISIBLE);
        placeholderLayout.setVisibility(View.GONE);
        mSurfaceView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when an active network exists and it is Wi-Fi. With no active network,
     * getActiveNetworkInfo returns null and the result is false.
     */
    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Drag limits that keep the whole window on screen, based on the portrait screen size read
     * when this object is constructed. For example, a 1080 px wide screen with a 252 px window
     * (84dp at 3x density) gives maxX = 828.
     */
    private int maxX = Variables.screenWidthForPortrait - width;
    private int maxY = Variables.screenHeightForPortrait - high;

    /**
     * Binds child views of the current mLayout, so it must run after mLayout is inflated. Each
     * call creates a new KSYFloatPlayer on the surface, and the player reports back through
     * onStateChanged.
     */
    private void initView() {
        touchLayout = (FrameLayout) mLayout.findViewById(R.id.touch_layout);
        touchLayout.setOnTouchListener(this);


        mSurfaceView = (SurfaceView) mLayout.findViewById(R.id.live_floating_screen_surfaceview);
        placeholderLayout = (FrameLayout) mLayout.findViewById(R.id.live_floating_screen_placeholder);

        coverImage = (AutoAttachRecyclingImageView) mLayout.findViewById(R.id.live_floating_screen_cover_image);
        statusText = (TextView) mLayout.findViewById(R.id.live_floating_screen_mid_text);

        closeButton = (ImageView) mLayout.findViewById(R.id.floating_screen_live_close_button);
        closeButton.setOnClickListener(this);

        floatPlayer = new KSYFloatPlayer(mActivity, mSurfaceView);

        floatPlayer.setCallback(this);

    }

    private void startPlay(String playUrl){
        mActivity.sendBroadcast(new Intent(BaseLiveRoomFragment.ACTION_LIVE_FLOAT_WINDOW));

        //设置封面图
        coverImage.loadImage(coverUrl);

        //判断网络状态，若是wifi环境则自动播放，非wifi环境则显示封面图
        if(isWifiConnected()){
            floatPlayer.updatePlayUrl(playUrl);
        } else {
            showPlaceholder();
        }
    }

    /**
     * Tears down the window, player and timer. Clearing mLayout also invalidates any outstanding
     * room request. The view removal is guarded by mLayout, so a second call does not remove the
     * view again.
     */
    public final void release(){
        if (mLayout != null) {
            windowManager.removeView(mLayout);
            mLayout = null;
        }
        if (floatPlayer != null) {
            floatPlayer.release();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Hides without tearing down. It returns early when there is no window or the window is
     * already invisible; otherwise it makes the window invisible and pauses a playing stream. The
     * window stays attached, so release is still needed to remove it.
     */
    public final void hide() {
        if (mLayout == null) {
            return;
        }
        if (mLayout != null && mLayout.getVisibility() == View.INVISIBLE) {
            return;
        }
        if (mLayout != null) {
            mLayout.setVisibility(View.INVISIBLE);
        }
        if (floatPlayer != null && floatPlayer.isPlaying()) {
            floatPlayer.pause();
        }
    }

    /**
     * False for a hidden (INVISIBLE) window and after release.
     */
    public final boolean isShowing() {
        return mLayout != null && mLayout.getVisibility() == View.VISIBLE;
    }

    public final void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * The argument is stored as the room id used by the request and by tap navigation; each call
     * rebuilds the window from scratch.
     */
    public final void showForRoom(int levelId) {
        roomId = levelId;
        createFloatingWindow();
    }

    @Override
    public final void onStateChanged(int curState) {
        switch (curState) {
            case 0:
                showVideo();
                break;
            case 1:
                Methods.showToast("播放结束",false);
                release();
                break;
            case 2:
                showPlaceholder();
                break;
            case 3:
                showVideo();
                break;
            case 4:
                Methods.showToast("网络无法连接，请检查您的网络", false);
                floatPlayer.release();
                showPlaceholder();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.floating_screen_live_close_button:
                release();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int screenX = (int) event.getRawX();
        int screenY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start position and time used by both the drag and the tap test.
                touchDownX = screenX;
                touchDownY = screenY;
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Applies the offset since the previous event and then updates the stored point,
                // so movement is incremental. The result is clamped to 0..maxX and 0..maxY; for
                // example, x at 10 moved by -30 becomes -20 and is set to 0.
                int deltaX = screenX - touchDownX;
                int deltaY = screenY - touchDownY;
                touchDownX = screenX;
                touchDownY = screenY;
                layoutParams = (WindowManager.LayoutParams) mLayout.getLayoutParams();
                layoutParams.x += deltaX;
                layoutParams.y += deltaY;
                if (layoutParams.x < 0) {
                    layoutParams.x = 0;
                }
                if (layoutParams.y < 0) {
                    layoutParams.y = 0;
                }
                if (layoutParams.x > maxX) {
                    layoutParams.x = maxX;
                }
                if (layoutParams.y > maxY) {
                    layoutParams.y = maxY;
                }
                windowManager.updateViewLayout(mLayout, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // Counts as a tap when less than the system tap timeout has passed since DOWN,
                // whatever the distance moved. A tap opens the room player with a one-item list
                // that holds roomId and playerId narrowed to int.
                long touchTime = System.currentTimeMillis() - touchDownTime;
                if (touchTime < ViewConfiguration.getTapTimeout()) {    //如果是单击则跳转到相应直播间
                    ArrayList<LiveDataItem> liveDataItems = new ArrayList<>();
                    LiveDataItem liveDataItem = new LiveDataItem();
                    liveDataItem.roomId = roomId;
                    liveDataItem.userId = (int) playerId;
                    liveDataItems.add(liveDataItem);
                    LiveVideoActivity.startPlayback(mActivity,0,false,1,liveDataItems);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
