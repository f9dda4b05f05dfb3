/*
 * Drives the on-screen PK between the local room and another room. It first sizes the bar, effect
 * area and result panel, then moves the bar status and pkPhase through match, heartbeat,
 * settlement and end. onPkUpdate decides on each update whether to fetch the line record, poll the
 * heartbeat or send a match request; startPk fetches the result and runs the settlement. Replies
 * arrive in the numbered handler classes, which post their UI work back and call pollHeartbeat,
 * fetchPkResult or hideInvite. currentPkId is static, so every instance shares one PK id, and -1
 * means no id is known.
 */
package com.meltavex.mini.android.live.pkgame;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 连麦PK界面元素控制类
 */
public class LivePkHelper implements LivePkHelperI{

    /**
     * Id from the last successful match or line record reply; the constructor, showResult and
     * hideInvite reset it to -1. pollHeartbeat and fetchPkResult send this value, not a parameter.
     */
    static int currentPkId = -1;
    private boolean isHost;
    /**
     * Callbacks call get() on this reference to reach runOnUiThread, the dialog context and
     * sendBroadcast.
     */
    WeakReference<Activity> activityRef;
    /**通用信息面板，PK提示和PK胜负结算结果均显示在此面板*/
    View pkPanel;
    /**PK结算时左侧人物view*/
    View leftStarView;
    /**PK结算时右侧人物view*/
    View rightStarView;
    /**PK提示view*/
    View resultView;
    /**PK场景时的左侧头像*/
    RoundedImageView leftAvatar;
    /**PK场景时的右侧头像*/
    RoundedImageView rightAvatar;
    /**PK场景时，左边胜负图标*/
    ImageView leftWinIcon;
    /**PK场景时，右边胜负图标*/
    ImageView rightWinIcon;
    /**PK比分条*/
    LivePkBarLayout pkBar;
    /**PK结束后特效view*/
    FrameLayout effectLayout;
    /**PK开关*/
    ImageView pkToggle;
    /**根布局*/
    private View rootView;
    /**PK请求对话框*/
    LivePkReqDialog reqDialog;
    /**
     * Created in initView; it plays the star intro and shows the donor avatars.
     */
    LiveStarPk starPk;
    /**双方打赏者头像URL，传给星星pk界面*/
    JsonArray donorListOne;
    /**
     * Both lists are set to null before each heartbeat or result reply fills them.
     */
    JsonArray donorListTwo;
    /**角色，连麦者为1*/
    int pkRole = 0;
    /**当前pk的动画显示阶段
     * 0未进入星星pk
     * 1异步过程中
     * 2星星pk完成*/
    volatile int pkPhase = 0;
    /**屏幕高度减去状态栏高度*/
    private int contentHeight = Variables.screenHeightForPortrait-Variables.statusBarHeight;

    /**
     * @param rootView 包含PK相关view的根布局
     * @param isHost 当前登陆者是否是房主
     */
    public LivePkHelper(Activity activity, View rootView, ImageView pkToggle, boolean isHost) {
        // Only a weak reference is kept, so the helper does not keep the activity from being
        // collected.
        this.activityRef = new WeakReference<>(activity);
        this.pkToggle = pkToggle;
        this.rootView = rootView;
        this.isHost = isHost;
        // Clears the shared id, so a new helper does not continue with the PK id left by an
        // earlier one.
        currentPkId = -1;
        // initView reads contentHeight, which the field initializer has already set before the
        // constructor body runs.
        initView();
    }

    private void initView() {

        pkBar = (LivePkBarLayout) rootView.findViewById(R.id.live_pk_liveroom_layout_pk_bar);
        FrameLayout.LayoutParams barLayoutParams = (FrameLayout.LayoutParams) pkBar.getLayoutParams();
        // The bar is placed at 65% of the content height, raised by 60 dp. With contentHeight 1800
        // and dipToPx(60.0F) returning 180, this gives 989, not 990, because 0.65f widened to
        // double is slightly below 0.65 and the cast truncates.
        barLayoutParams.topMargin = (int) (contentHeight*(double) 0.65f - DisplayUtil.dipToPx(60.0F));
        barLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        barLayoutParams.height = DisplayUtil.dipToPx(45.0F);
        barLayoutParams.leftMargin = DisplayUtil.dipToPx(15.0F);
        barLayoutParams.rightMargin = DisplayUtil.dipToPx(15.0F);
        pkBar.setLayoutParams(barLayoutParams);

        effectLayout = (FrameLayout) rootView.findViewById(R.id.live_pk_effect_layout);
        FrameLayout.LayoutParams effectLayoutParams = (FrameLayout.LayoutParams) effectLayout.getLayoutParams();
        // The effect area starts at 15% of the content height and covers half the screen width and
        // half the content height; showEffectLayout later moves it to the left or right half.
        effectLayoutParams.topMargin = (int) (contentHeight*0.15f);
        effectLayoutParams.width = Variables.screenWidthForPortrait/2;
        effectLayoutParams.height = (contentHeight)/2;
        effectLayout.setLayoutParams(effectLayoutParams);

        pkPanel = rootView.findViewById(R.id.live_pk_panel);
        FrameLayout.LayoutParams pkPanelParams = (FrameLayout.LayoutParams) pkPanel.getLayoutParams();
        // The panel's top sits 72 dp below the top of the effect area. For example, 270 + 216 =
        // 486 when contentHeight is 1800 and dipToPx(72.0F) returns 216.
        pkPanelParams.topMargin =  (int) (contentHeight*0.15f + DisplayUtil.dipToPx(72.0F));
        pkPanel.setLayoutParams(pkPanelParams);
        //子view从pkPanel中查找
        leftStarView =  pkPanel.findViewById(R.id.live_pk_left_star);
        rightStarView = pkPanel.findViewById(R.id.live_pk_right_star);
        resultView = pkPanel.findViewById(R.id.live_pk_result_layout);
        leftAvatar = (RoundedImageView) pkPanel.findViewById(R.id.live_pk_left_avatar);
        rightAvatar = (RoundedImageView) pkPanel.findViewById(R.id.live_pk_right_avatar);
        leftWinIcon = (ImageView) pkPanel.findViewById(R.id.live_pk_left_star_win_icon);
        rightWinIcon = (ImageView) pkPanel.findViewById(R.id.live_pk_right_star_win_icon);
        starPk = new LiveStarPk(activityRef.get(), rootView, isHost);
    }

    private void requestMatchInfo(final long roomId, final long otherRoomId) {
        ServiceProvider.getLineRecord((int)roomId, otherRoomId, new LivePkHelper$4(this, roomId), false);
    }


    /**
     * Sends a match request for the two rooms; LivePkHelper$3 stores the returned id and starts
     * the heartbeat for roomId.
     */
    private void requestPkStart(final int roomId, int otherRoomId){
        ServiceProvider.requestPkMatch(roomId, otherRoomId, new LivePkHelper$3(this, roomId), false);
    }

    /**
     * The request is keyed by currentPkId, so callers store the id first; roomId only goes to
     * LivePkHelper$5, which uses it to decide which side of the reply is local.
     */
    final void pollHeartbeat(final long roomId) {
        ServiceProvider.getPkCondition(currentPkId, new LivePkHelper$5(this, roomId), false);
    }

    /**
     * 星星pk动画
     */
    void playScaleAnimation(){
        // Both star views grow from half size to 1.3 and then settle at 1 over 1800 ms, with all
        // four animators running together.
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator scaleLeftXAnim = ObjectAnimator.ofFloat(leftStarView, "scaleX", 0.5f, 1.3f, 1f);
        ObjectAnimator scaleLeftYAnim = ObjectAnimator.ofFloat(leftStarView, "scaleY", 0.5f, 1.3f, 1f);
        ObjectAnimator scaleRightXAnim = ObjectAnimator.ofFloat(rightStarView,"scaleX", 0.5f, 1.3f, 1f);
        ObjectAnimator scaleRightYAnim = ObjectAnimator.ofFloat(rightStarView,"scaleY", 0.5f, 1.3f, 1f);
        scaleSet.playTogether(scaleLeftXAnim, scaleLeftYAnim, scaleRightXAnim, scaleRightYAnim);
        scaleSet.setDuration(1800).start();
    }

    /**
     * Fades both star views to alpha 0 over 800 ms. Because it is posted at 2200 ms, it starts
     * after the 1800 ms scale animation has ended.
     */
    void playFadeAnimation(){
        AnimatorSet fadeSet = new AnimatorSet();
        ObjectAnimator fadeLeftAlpha = ObjectAnimator.ofFloat(leftStarView, "alpha", 1f, 0f);
        ObjectAnimator fadeRightAlpha = ObjectAnimator.ofFloat(rightStarView, "alpha", 1f, 0f);
        fadeSet.playTogether(fadeLeftAlpha, fadeRightAlpha);
        fadeSet.setDuration(800).start();
    }

    /**
     * Shows the star pair in place of the hint: frontUrl goes to the left avatar and backUrl to
     * the right, and the two icon resources swap sides according to isWinnerFront.
     */
    void showPkPlayers(boolean isWinnerFront, String frontUrl, String backUrl){
        pkPanel.setVisibility(View.VISIBLE);
        leftStarView.setVisibility(View.VISIBLE);
        rightStarView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        leftAvatar.loadImage(frontUrl);
        rightAvatar.loadImage(backUrl);
        if(isWinnerFront){
            leftWinIcon.setImageResource(2131232167);
            rightWinIcon.setImageResource(2131232160);
        }else{
            leftWinIcon.setImageResource(2131232160);
            rightWinIcon.setImageResource(2131232167);
        }
    }

    /**
     * Puts the effect area over the left half when isFront is true and the right half otherwise,
     * then runs LivePkHelper$9 once on a new Timer thread.
     */
    void showEffectLayout(boolean isFront){
        effectLayout.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams effectLayoutParams  = (FrameLayout.LayoutParams) effectLayout.getLayoutParams();
        if(isFront){
            effectLayoutParams.leftMargin = 0;
        }else{
            effectLayoutParams.leftMargin = Variables.screenWidthForPortrait/2;
        }
        effectLayout.setLayoutParams(effectLayoutParams);
        final Timer timer = new Timer();
        final TimerTask effectTask = new LivePkHelper$9(this);
        // The wrapper cancels the timer in finally, so its thread ends after the single run even
        // if the effect task throws.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    effectTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 0);
    }

    /**
     * Built during construction with Handler's no-argument constructor, so it is bound to the
     * constructing thread's Looper, and messages from LivePkHelper$9 are handled there.
     */
    Handler effectHandler = new LivePkHelper$8(this);


    /**
     * 发起pk，刷新层数据
     * @param uid 当前房间的id
     * @param otherRoomId 对方房间号
     * @param showAnimation 是否展示结算扣除特效
     * @param callback 如果不展示则回调该接口
     */
    @Override
    public final void startPk(int uid, int otherRoomId, final boolean showAnimation, final UnPunishI callback) {
        // Proceeds only from bar status -1 or 1; in any other status the call is ignored and the
        // callback is not invoked.
        int status = pkBar.getStatus();
        if(status!=-1
                && status!=1) return;
        pkPanel.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        // Without a known id it first requests a match through LivePkHelper$6, which saves the id
        // and then calls fetchPkResult; otherwise it fetches the result directly.
        if(currentPkId<0){
            ServiceProvider.requestPkMatch(uid, otherRoomId, new LivePkHelper$6(this, uid, showAnimation, callback),false);
        }else{
            fetchPkResult(uid, showAnimation, callback);
        }
    }


    /**
     * 获取PK结果
     *
     * @param uid 当前房间的id
     * @param showAnimation 是否展示结算扣除特效
     * @param callback 如果不展示则回调该接口
     */
    final void fetchPkResult(final int uid, final boolean showAnimation, final UnPunishI callback) {
        // The result is looked up by currentPkId; uid reaches LivePkHelper$7 as the local room,
        // which is compared with winRoomId and uidOne.
        ServiceProvider.getPkResult(currentPkId, new LivePkHelper$7(this, uid, showAnimation, callback), false);
    }


    /**
     * 重置PK状态，30秒后若状态未变则复原
     */
    @Override
    public final void reset(){
        // Each call posts its own delayed check, so repeated resets leave several LivePkHelper$2
        // checks pending on pkBar.
        pkBar.setPkStatus(0);
        pkPanel.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        pkBar.postDelayed(new LivePkHelper$2(this),30000);
    }

    /**
     * 清除PK状态并隐藏所有PK视图
     */
    @Override
    public final void showResult() {
        // Unlike hideInvite, it also clears the role, hides the bar itself and calls resetStatus
        // instead of setting status 3.
        currentPkId = -1;
        pkRole = 0;
        pkPhase = 0;
        effectLayout.setVisibility(View.GONE);
        pkPanel.setVisibility(View.GONE);
        pkBar.setVisibility(View.GONE);
        pkBar.resetStatus();
    }


    /**
     * 显示PK提示，3秒后结束PK
     */
    @Override
    public final void showInvite(){
        // The star views are hidden so the panel shows resultView alone.
        if(pkBar.getStatus()!=1) return;
        pkPanel.setVisibility(View.VISIBLE);
        leftStarView.setVisibility(View.GONE);
        rightStarView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        // The fade lasts 3000 ms, the same as the delay of the end task, so the PK ends as the
        // hint reaches alpha 0.
        pkPanel.post(new LivePkHelper$10(this));
        pkPanel.postDelayed(new LivePkHelper$11(this), 3000);
    }

    /**
     * 结束PK，界面复原
     */
    @Override
    public final void hideInvite() {
        // Shared end path for failed replies, the invite timeout and the end of the punishment;
        // clearing the id and phase lets a later onPkUpdate start over from the line record.
        currentPkId = -1;
        pkPhase = 0;
        pkPanel.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        pkBar.setPkStatus(3);
        if(pkToggle!=null) pkToggle.setSelected(false);
        if(starPk!=null) starPk.clearAvatars();
        pkBar.stopTimer();
    }

    @Override
    public final int getStatus(){
        return pkBar.getStatus();
    }

    /**
      * 收到pk请求，显示请求对话框，30秒后自动关闭
      * @param uid 连麦观众id
      * @param uName 连麦观众姓名
      */
    @Override
    public final void onInvited(final long uid, final String uName){
        // The bar goes to status 3 on every invite, but a new dialog is built only when none is
        // showing. A repeated invite while a dialog is open therefore neither replaces it nor
        // posts another close task.
        pkBar.setPkStatus(3);
        if(reqDialog==null || !reqDialog.isShowing()){
            reqDialog = new LivePkReqDialog(activityRef.get(), uid, uName);
            reqDialog.show();
            // The delayed close reads reqDialog when it runs, so it closes whichever dialog is
            // current at that moment.
            pkToggle.postDelayed(new LivePkHelper$1(this), 30000);
        }
    }

    /**
     * PK状态更新
     * @param myRoomId
     * @param otherRoomId
     * @param role 连麦者角色为1
     */
    @Override
    public final void onPkUpdate(long myRoomId, long otherRoomId, int role) {
        // Every update stops the bar's timer and hides the panel and effect area before any early
        // return below.
        pkBar.stopTimer();
        pkPanel.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        pkRole = role;
        // Role 0 marks the toggle selected; an update with any other role leaves the toggle as it
        // is.
        if(pkToggle!=null && role==0) pkToggle.setSelected(true);
        int status = pkBar.getStatus();
        // While the star intro is running in phase 1, the update stops here; LivePkHelper$4$1$1
        // starts the heartbeat when the intro finishes.
        if(pkPhase==1) return;
        //尚未获取PK记录
        if(currentPkId<0
                && status!=1
                && pkPhase==0
           ){
            // LivePkHelper$4 then either plays the star intro for role 1 or goes straight to
            // status 1 and the heartbeat.
            ServiceProvider.getLineRecord((int) myRoomId, otherRoomId, new LivePkHelper$4(this, myRoomId), false);
            return;
        }
        //PK进行中，继续轮询心跳
        if(currentPkId>0
                && status==1
           ) {
            // A known id with the bar in status 1 only polls the heartbeat again.
            pollHeartbeat(myRoomId);
            return;
        }
        // Any other combination sends a new match request, for example currentPkId -1 with status
        // 1, or a known id while the bar is not in status 1; the long room ids are cast to int for
        // this request.
        requestPkStart((int) myRoomId, (int) otherRoomId);
    }
}
