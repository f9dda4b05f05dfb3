package com.meltavex.mini.android.live;

import com.meltavex.mini.android.ui.view.FullScreenGuideView$ViewShowListener;
import com.meltavex.mini.android.ui.view.FullScreenGuideView$ViewDismissListener;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.comment.Danmu.DanmuShowManager;
import com.meltavex.mini.android.live.comment.LiveUserAnimUtil;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.manager.LiveRoomDialog;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerProxy;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.util.DoubleEndedArrayList;
import com.meltavex.mini.android.live.util.NameUtil;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Incoming comments wait in pendingQueue. A fixed-rate timer removes at most one per tick and
 * appends it to commentDatas on the UI thread. The adapter reads commentDatas directly, so it must
 * only change on the UI thread.
 */
public class LiveCommentManager {
    LinkedBlockingDeque<LiveCommentData> pendingQueue;
    public DoubleEndedArrayList<LiveCommentData> commentDatas;
    public CommentHelper commentHelper;
    public LiveComingViewManager comingViewManager;
    private TimerTask commentTask;
    ListView commentListView;
    CommentAdapter commentAdapter;
    TextView headerView;
    TextView unreadHintView;
    private LiveRoomAudienceModel audienceModel;
    private Handler mainHandler;
    private Handler handler;
    private Timer timer;
    private long startTime;
    private int width;
    private int height;
    WeakReference<Activity> activityRef;
    private static LiveCommentManager instance;
    public boolean autoScrollEnabled;
    static String TAG="LiveCommentManager";
    boolean isVodMode=false;
	public boolean isLocked;
    private List<Long> shieldedUserIds;//已屏蔽用户id
	public boolean isPaused;
    public boolean isAtBottom;
	public int lastVisiblePosition;
	private LinearLayout containerLayout;
	private static int maxLineWidth=140;
    private static int maxLineCount=39;
    /**
     * 50 ms per tick caps the display rate at 20 comments per second, however fast they are
     * queued.
     */
    private static long scrollPeriod=50;
    private LiveCommentData pendingData;
    private boolean pendingFlag;
    private int extraOffset;
    int lastDataCount;
    private static int defaultPriority=1;
    private FullScreenGuideView guideView;
    public boolean guideShowing;
    private android.widget.LinearLayout guideContainer;
	private long lastGuideTime;
	private int guideOffset;
	private boolean hasGuide;
	private LinearLayout commentLayout;
    private View.OnClickListener clickListener;
    private LiveGiftShowManager giftShowManager;
    DanmuShowManager danmuManager;
	private LiveRoomDialog roomDialog;
	BaseLiveRoomFragment roomFragment;




	/**
	 * The welcome entry is a system item (commentType 2, userId -1) placed first in every new
	 * list.
	 */
	public LiveCommentManager(LinearLayout container, BaseLiveRoomFragment fragment, int type) {
        this.shieldedUserIds=new ArrayList<Long>();
        this.timer=new Timer();
        this.isVodMode=false;
        this.commentDatas=new DoubleEndedArrayList<LiveCommentData>();
        if(commentDatas.size()==0){
                LiveCommentData item=new LiveCommentData();
                item.commentType=2;
                item.userId=-1;
                item.userName="示例平台";
                item.content="欢迎各位来到直播间，直播内容包括任何低俗和暴露的内容将会被封禁账号，安全部门会24小时巡查哦~";
                commentDatas.addFirst(item);
        }
        pendingQueue=new LinkedBlockingDeque<LiveCommentData>();
        autoScrollEnabled=true;
        isAtBottom=false;
        lastVisiblePosition=-1;
        lastDataCount=0;
        guideShowing=false;
        Methods.dpToPx(60);
        containerLayout=container;
        roomFragment=fragment;
        LiveVideoActivity activity=roomFragment.liveActivity;
        this.activityRef=new WeakReference<Activity>(activity);
        init(type);
        // The static instance is set only after init, so getInstance never returns a half-built
        // manager from this constructor.
        instance= this;
	}
    public LiveCommentManager(LinearLayout container, Activity activity, int type){
        this.shieldedUserIds=new ArrayList<Long>();
        this.timer=new Timer();
        this.isVodMode=false;
        this.commentDatas=new DoubleEndedArrayList<LiveCommentData>();
        if(commentDatas.size()==0){
                LiveCommentData item=new LiveCommentData();
                item.commentType=2;
                item.userId=-1;
                item.userName="示例平台";
                item.content="欢迎各位来到直播间，直播内容包括任何低俗和暴露的内容将会被封禁账号，安全部门会24小时巡查哦~";
                commentDatas.addFirst(item);
        }
        pendingQueue=new LinkedBlockingDeque<LiveCommentData>();
        autoScrollEnabled=true;
        isAtBottom=false;
        lastVisiblePosition=-1;
        lastDataCount=0;
        guideShowing=false;
        Methods.dpToPx(60);
        containerLayout=container;
        this.activityRef=new WeakReference<Activity>(activity);
        init(type);
        instance= this;
    }
    private void enqueueComments(ArrayList<LiveCommentData> comments){
        pendingQueue.addAll(comments);
    }
	private static void clearStatic(){

	}
	/**
	 * Scans from the front and returns the id of the first matching notice (commentType 1).
	 * Returns -1 when there is none.
	 */
	private long getLatestNoticeId(){
        for(int index=0;index<commentDatas.size();index++){
            if(commentDatas.get(index).commentType==1){
                // Notices from other users always count. The user's own notices count only once
                // their commentId is positive.
                if(commentDatas.get(index).userId!= Variables.user_id||(commentDatas.get(index).userId==Variables.user_id && commentDatas.get(index).commentId>0)){
                    return commentDatas.get(index).commentId;
                }
            }
        }
        return -1;
    }
    public static void resetStatic(){

	}

    private void startScrollTimer() {
       // commentTask only holds the newest task. Cancelling the Timer in releaseResources stops
       // every task scheduled on it.
       commentTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread. A room page's manager drains
                // nothing until its roomFragment has roomInfo; one built with the Activity
                // constructor (no room page) drains at once.
                if(roomFragment!=null&&roomFragment.roomInfo==null){
                    return;
                }
                // In VOD mode the queue is only drained when the player debug flag is set.
                if(isVodMode&&!LiveVideoPlayerManagerProxy.debugEnabled){
                    return;
                }
                // pollFirst returns null on an empty queue. addCommentToList still runs so the
                // danmu view advances.
                LiveCommentData comment=pendingQueue.pollFirst();
                addCommentToList(comment);
                if(LiveCommentManager.this.comingViewManager!=null&&comment!=null){
                    if(LiveUserAnimUtil.isAnimEligible(comment)||LiveUserAnimUtil.isFollowerEligible(comment)){
                        LiveCommentManager.this.comingViewManager.addComment(comment);
                    }
                    LiveCommentManager.this.comingViewManager.scheduleNext();
                }
                // Scrolls only when the back count changed since the last tick. lastDataCount
                // remembers that count so an idle list is not scrolled every 50 ms.
                if(LiveCommentManager.this.autoScrollEnabled&& LiveCommentManager.this.lastDataCount!=LiveCommentManager.this.commentDatas.backSize()){
                    LiveCommentManager.this.lastDataCount=LiveCommentManager.this.commentDatas.backSize();
                    scrollToPosition(commentDatas.size());
                }
                if(LiveCommentManager.this.lastVisiblePosition<LiveCommentManager.this.commentDatas.backSize()) {
                    int position = commentDatas.toRawIndex(LiveCommentManager.this.lastVisiblePosition, false);
                    int defaultOffset = 7;
                    if(roomFragment!=null&&roomFragment.roomInfo != null) {
                        if (roomFragment.roomInfo.roomMode == 1) {
                            defaultOffset = 8;
                        }
                    }
                    // The hint is only considered once the list holds more than 7 entries (8 when
                    // roomMode is 1) and the mapped position lies inside the list.
                    if(position>=0&&commentDatas.size()>defaultOffset&&position<=commentDatas.size()-1){
                        // View changes must happen on the UI thread, not on the Timer thread.
                        runOnUiThread2(new Runnable() {
                            @Override
                            public void run() {
                                // Unread = back count minus rows already reached. For example,
                                // backSize 12 with lastVisiblePosition 8 gives 3.
                                int count = commentDatas.backSize() - (LiveCommentManager.this.lastVisiblePosition + 1);
                                if (count > 0 && !LiveCommentManager.this.autoScrollEnabled) {
                                    unreadHintView.setVisibility(View.VISIBLE);
                                    if(activityRef!=null&&activityRef.get()!=null){
                                        unreadHintView.setText(activityRef.get().getString(R.string.vod_comments_new_unread,count));
                                    }
                                } else {
                                    unreadHintView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                }
            }
        };
        timer.scheduleAtFixedRate(commentTask,0,scrollPeriod);
    }
	/**
	 * This ends with lastVisiblePosition at -1, the same reset that seekVod performs.
	 */
	private void resetScrollState() {
		lastVisiblePosition=0;
		isAtBottom=false;
		lastDataCount=0;
		lastVisiblePosition=-1;
	}
	/**
	 * Any earlier overlay is dismissed and dropped first, so at most one guideView exists at a
	 * time.
	 */
	private void showGuideView() {
		if(activityRef!=null) {
            if(activityRef!=null&&activityRef.get()==null){
                return;
            }
			if(guideView!=null){
				if(guideView.isShowing()){
					guideView.dismiss();
				}
				guideView=null;
			}
			guideView=new FullScreenGuideView(activityRef.get());
			guideView.guideView.setOnClickListener(null);
			guideView.guideView.setClickable(false);
			guideView.guideView.setLongClickable(false);
            guideView.setParentView(activityRef.get().getWindow().getDecorView().findViewById(R.id.live_video_container));
			guideView.setBackgroundColor(Color.TRANSPARENT);
			guideView.setDismissOnClick(false);
			guideView.setOnDismissListener(new FullScreenGuideView$ViewDismissListener() {
				@Override
				public void onDismiss() {
                    if (LiveCommentManager.this.comingViewManager != null) {
                        LiveCommentManager.this.comingViewManager.dismiss();
                    }
					LiveCommentManager.this.restoreFromGuide();

					LiveCommentManager.this.commentAdapter.setLargeFont(false);
					notifyDataSetChanged();

					if (LiveCommentManager.this.comingViewManager != null) {
						LiveCommentManager.this.comingViewManager.setLargeText(false);
                        LiveCommentManager.this.comingViewManager.show();
					}
				}
			});
			// The show listener switches to large text and the dismiss listener switches back. The
			// coming view is hidden around each change and shown again afterwards.
			guideView.setOnShowListener(new FullScreenGuideView$ViewShowListener() {
				@Override
				public void onShow() {
					if(LiveCommentManager.this.comingViewManager!=null){
						LiveCommentManager.this.comingViewManager.dismiss();
					}
					LiveCommentManager.this.commentAdapter.setLargeFont(true);
					notifyDataSetChanged();
					if(LiveCommentManager.this.comingViewManager!=null){
						LiveCommentManager.this.comingViewManager.setLargeText(true);
                        LiveCommentManager.this.comingViewManager.show();
					}
				}
			});
            LiveCommentManager.this.guideContainer = new LinearLayout(activityRef.get());
            LiveCommentManager.this.guideContainer.setBackgroundDrawable(activityRef.get().getResources().getDrawable(R.drawable.transparent_background));
			guideView.addView(LiveCommentManager.this.guideContainer,Gravity.BOTTOM, 0,0,0,0,null);
		}
	}

    /**
     * Returns when the container is already empty, which means commentLayout has already moved
     * into the guide overlay.
     */
    private void enterGuideLayout() {
        if(containerLayout.getChildCount()<=0){
        	return;
        }
		// The on-screen size is read before the child is removed. The container is then pinned to
		// that size so it does not collapse.
		height=containerLayout.getHeight();
		width=containerLayout.getWidth();
        containerLayout.removeView(commentLayout);
        ViewGroup.LayoutParams layoutParams=containerLayout.getLayoutParams();
        layoutParams.height=height;
        layoutParams.width=width;
        containerLayout.requestLayout();
        ViewGroup.MarginLayoutParams listParams=(ViewGroup.MarginLayoutParams) commentListView.getLayoutParams();
        listParams.height= Methods.dpToPx(205);
        listParams.rightMargin=0;
        commentListView.requestLayout();
		if(activityRef!=null&&activityRef.get()!=null) {
			if(guideView!=null){
				if(guideView.isShowing()){
					guideView.dismiss();
				}
				guideView=null;
			}
			guideView=new FullScreenGuideView(activityRef.get());
			guideView.guideView.setOnClickListener(null);
			guideView.guideView.setClickable(false);
			guideView.guideView.setLongClickable(false);
			guideView.setParentView(activityRef.get().getWindow().getDecorView().findViewById(R.id.live_video_container));
			guideView.setBackgroundColor(Color.TRANSPARENT);
			guideView.setDismissOnClick(false);
			guideView.setOnDismissListener(new FullScreenGuideView$ViewDismissListener() {
				@Override
				public void onDismiss() {
					if(LiveCommentManager.this.comingViewManager!=null){
						LiveCommentManager.this.comingViewManager.dismiss();
					}
					LiveCommentManager.this.restoreFromGuide();
					LiveCommentManager.this.commentAdapter.setLargeFont(false);
					notifyDataSetChanged();
                    if (LiveCommentManager.this.comingViewManager != null) {
                        LiveCommentManager.this.comingViewManager.setLargeText(false);
                        LiveCommentManager.this.comingViewManager.show();
                    }
				}
			});
			guideView.setOnShowListener(new FullScreenGuideView$ViewShowListener() {
				@Override
				public void onShow() {
					if(LiveCommentManager.this.comingViewManager!=null){
						LiveCommentManager.this.comingViewManager.dismiss();
					}
					LiveCommentManager.this.commentAdapter.setLargeFont(true);
					notifyDataSetChanged();
					if(LiveCommentManager.this.comingViewManager!=null){
						LiveCommentManager.this.comingViewManager.setLargeText(true);
                        LiveCommentManager.this.comingViewManager.show();
					}
				}
			});
            LiveCommentManager.this.guideContainer = new LinearLayout(activityRef.get());
            LiveCommentManager.this.guideContainer.setBackgroundDrawable(activityRef.get().getResources().getDrawable(R.drawable.transparent_background));
			guideView.addView(LiveCommentManager.this.guideContainer,Gravity.BOTTOM, 0,0,0,0,null);
		}
        if(guideContainer!=null) {
            guideContainer.addView(commentLayout);
            if(activityRef!=null&&activityRef.get()!=null){
                updateBottomMargin(activityRef.get().findViewById(R.id.operation_layer_container));
            }
        }
        // guideShowing is set only after the overlay is shown. toggleGuideMode and exitGuideMode
        // branch on it.
        guideView.show();
        guideShowing=true;
    }
    private void restoreLayout() {

		ViewGroup.LayoutParams layoutParams=containerLayout.getLayoutParams();
		layoutParams.height=height;
		layoutParams.width=width;
		containerLayout.requestLayout();

        ViewGroup.MarginLayoutParams listParams=(ViewGroup.MarginLayoutParams) commentListView.getLayoutParams();
        listParams.height=Methods.dpToPx(205) ;
        listParams.rightMargin=0;
        commentListView.requestLayout();

	}

	private void expandLayout() {
        ViewGroup.LayoutParams layoutParams=containerLayout.getLayoutParams();
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT ;
        layoutParams.width=width;
        containerLayout.requestLayout();
        ViewGroup.MarginLayoutParams listParams=(ViewGroup.MarginLayoutParams) commentListView.getLayoutParams();
        listParams.height=Methods.dpToPx(185);
        listParams.rightMargin=(int) (Variables.screenWidthForPortrait *0.2f) ;
        commentListView.requestLayout();
	}

	public static LiveCommentManager getInstance() {
		return instance;
	}
	private void resetHeader(final boolean scrollToTop){
		runOnUiThread2(new Runnable() {
			@Override
			public void run() {
				headerView.setText("");
                if (scrollToTop) {
                    (LiveCommentManager.this).scrollToPosition(0);
                }
			}
		});
	}

	public static void destroy(){

	}
	private  boolean isShielded(LiveCommentData comment){
      if(comment!=null){
          return shieldedUserIds.contains(comment.userId);
      }
        return false;
	}
	/**
	 * For example, a 1920 px portrait height in live mode gives 1920 - 200 - 200 = 1520. A 100 px
	 * view then gives (1520 - 100) / 96.0 ≈ 14.8. VOD mode subtracts another 56.
	 */
	private double computeSpeed(int viewHeight){
        int maxTranslation;
        if(isVodMode){
            maxTranslation=Variables.screenHeightForPortrait-200-56;
        }
        else{
            maxTranslation=Variables.screenHeightForPortrait-200 ;
        }
        maxTranslation-=200;
        return (maxTranslation-viewHeight)/96.0;
    }


    /**
     * Returns silently when the Activity is gone, leaving views, adapter and timer unset.
     */
    private void init(int orientation) {
        if (activityRef!=null) {
            if(activityRef!=null&&activityRef.get()==null){
                return;
            }
			unreadHintView = (TextView) containerLayout.findViewById(R.id.unread_comments_hint);
			commentListView=(ListView) containerLayout.findViewById(R.id.comment_listview);
			headerView=new TextView(activityRef.get());
            commentLayout = (LinearLayout) containerLayout.findViewById(R.id.rl_layer);
			comingViewManager=new LiveComingViewManager(activityRef, containerLayout, orientation);
            FrameLayout.LayoutParams listParams;
            // The list is 165dp high in the recorder, 195dp when roomMode is 1 and 185dp
            // otherwise. The right margin reserves a fifth of the portrait width, e.g. 216 px on a
            // 1080 px screen.
            if(activityRef.get() instanceof LiveRecorderActivity){
                // The casts need the list's parent to be a FrameLayout and the hint's parent a
                // LinearLayout; any other parent throws ClassCastException.
                listParams=(FrameLayout.LayoutParams) commentListView.getLayoutParams();
                listParams.height= Methods.dpToPx(165);
                listParams.rightMargin=(int)(Variables.screenWidthForPortrait *0.2f) ;
                commentListView.setLayoutParams(listParams);
            }
            else {
                if(roomFragment!=null&&roomFragment.roomInfo!=null) {
                    if (roomFragment.roomInfo.roomMode == 1) {
                        listParams = (FrameLayout.LayoutParams) commentListView.getLayoutParams();
                        listParams.height = Methods.dpToPx(195);
                        listParams.rightMargin = (int) (Variables.screenWidthForPortrait * 0.2f);
                        commentListView.setLayoutParams(listParams);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) unreadHintView.getLayoutParams();
                        layoutParams.topMargin = Methods.dpToPx(-20);
                        unreadHintView.setLayoutParams(layoutParams);
                    } else {
                        listParams = (FrameLayout.LayoutParams) commentListView.getLayoutParams();
                        listParams.height = Methods.dpToPx(185);
                        listParams.rightMargin = (int) (Variables.screenWidthForPortrait * 0.2f);
                        commentListView.setLayoutParams(listParams);
                    }
                }
                else{
                    listParams=(FrameLayout.LayoutParams) commentListView.getLayoutParams();
                    listParams.height=Methods.dpToPx(185);
                    listParams.rightMargin = (int) (Variables.screenWidthForPortrait * 0.2f);
                    commentListView.setLayoutParams(listParams);
                }
            }

            headerView.setTextColor(Color.rgb(255,255,255));
            headerView.setTextSize(12);
			// The header occupies list position 0, so every data row sits one position later. This
			// is why scrollToPosition adds 1, onScroll subtracts 1 and the unread hint selects
			// size() + 1.
			commentListView.addHeaderView(headerView);
			commentListView.setItemsCanFocus(true);
			commentListView.setFocusable(false);
			commentListView.setAddStatesFromChildren(true);
			commentListView.setFocusableInTouchMode(false);
			commentListView.setVerticalFadingEdgeEnabled(false);
            commentListView.setDivider(null);
			commentListView.setHeaderDividersEnabled(false);
			commentListView.setFooterDividersEnabled(false);
            commentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // lastVisibleIndex is an exclusive end, not a row index. With the header plus
                    // 20 rows (total 21), first visible 12 and 9 visible, it is 21, which equals
                    // the total, so the list counts as at the bottom.
                    int lastVisibleIndex = firstVisibleItem + visibleItemCount;
                    if (lastVisibleIndex == totalItemCount && totalItemCount > 0) {
                        isAtBottom = true;
                    } else {
                        isAtBottom = false;
                    }
                    int tempPosition = -1;
                    if (totalItemCount > 0) {
                        if (lastVisibleIndex <= totalItemCount) {
                            if (lastVisibleIndex <= 0) {
                                lastVisibleIndex = 1;
                            }
                            int temp = lastVisibleIndex;
                            // Clamped to size() + 1 (header plus all rows), so temp - 1 never
                            // exceeds the number of data rows.
                            if (lastVisibleIndex > commentDatas.size() + 1) {
                                temp = commentDatas.size() + 1;
                            }
                            // temp - 1 is the count of data rows up to and including the last
                            // visible one, because position 0 is the header.
                            tempPosition = commentDatas.toBackIndex(temp - 1);
                        }
                    }
                    // lastVisiblePosition only ever grows here. Scrolling back up does not lower
                    // it, so the unread count is measured from the furthest row reached.
                    if (tempPosition > lastVisiblePosition) {
                        lastVisiblePosition = tempPosition;
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    switch (scrollState) {
                        // Touching the list stops auto scroll. Only coming to rest at the bottom
                        // restarts it. A fling leaves the flag unchanged.
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            // 拖动:当用户滚动屏幕时，用户不停对屏幕进行触或移动
                            LiveCommentManager.this.autoScrollEnabled = false;
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            // 静止:屏幕停止滚动
                            if (isAtBottom) {
                                LiveCommentManager.this.autoScrollEnabled = true;
                            }
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            break;
                        default:
                            break;
                    }
                }
            });
            commentAdapter=new CommentAdapter(activityRef.get(),roomFragment);
            // setAdapter must happen on the UI thread. runOnUiThread runs at once when already
            // there and posts otherwise.
            runOnUiThread2(new Runnable() {
                @Override
                public void run() {
                    commentAdapter.setComments(commentDatas);
                    commentListView.setAdapter(commentAdapter);
                    commentAdapter.notifyDataSetChanged();
                }
            });
            // This task has the same body as the one in startScrollTimer. Both read shared fields
            // from the Timer thread and touch views only through runOnUiThread2.
            commentTask = new TimerTask() {
                @Override
                public void run() {
                    if(roomFragment!=null&&roomFragment.roomInfo==null){
                        return;
                    }
                    if(isVodMode&&!LiveVideoPlayerManagerProxy.debugEnabled){
                        return;
                    }
                    LiveCommentData comment=pendingQueue.pollFirst();
                    addCommentToList(comment);
                    LiveComingViewManager viewManager=comingViewManager;
                    if(viewManager!=null&&comment!=null){
                        if(LiveUserAnimUtil.isAnimEligible(comment)||LiveUserAnimUtil.isFollowerEligible(comment)){
                            viewManager.addComment(comment);
                        }
                        viewManager.scheduleNext();
                    }
                    if(autoScrollEnabled&& lastDataCount !=LiveCommentManager.this.commentDatas.backSize()){
                        lastDataCount =LiveCommentManager.this.commentDatas.backSize();
                        scrollToPosition(commentDatas.size());
                    }
                    if(lastVisiblePosition<LiveCommentManager.this.commentDatas.backSize()) {
                        int position = commentDatas.toRawIndex(lastVisiblePosition, false);
                        int defaultOffset = 7;
                        if(roomFragment!=null&&roomFragment.roomInfo != null) {
                            if (roomFragment.roomInfo.roomMode == 1) {
                                defaultOffset = 8;
                            }
                        }
                        if(position>=0&&commentDatas.size()>defaultOffset&&position<=commentDatas.size()-1){
                            runOnUiThread2(new Runnable() {
                                @Override
                                public void run() {
                                    int count = LiveCommentManager.this.commentDatas.backSize() - (lastVisiblePosition + 1);
                                    if (count > 0 && !LiveCommentManager.this.autoScrollEnabled) {
                                        unreadHintView.setVisibility(View.VISIBLE);
                                        if(activityRef!=null&&activityRef.get()!=null){
                                            unreadHintView.setText(activityRef.get().getString(R.string.vod_comments_new_unread,count));
                                        }
                                    } else {
                                        unreadHintView.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                    }
                }
            };
			// The first tick runs immediately (delay 0). The timer keeps running until
			// releaseResources cancels it.
			timer.scheduleAtFixedRate(commentTask,0,scrollPeriod);
            // Jumping to size() + 1 lands on the last row past the header. Every row is then
            // counted as read and auto scroll resumes.
            unreadHintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentListView.setSelection(commentDatas.size() + 1);
                    lastVisiblePosition = commentDatas.backSize() - 1;
                    unreadHintView.setVisibility(View.GONE);
                    autoScrollEnabled = true;

                }
            });
            danmuManager=new DanmuShowManager((FrameLayout) containerLayout.findViewById(R.id.live_comment_danmu_view_portrait));
		}
	}
	public final void enqueueAll(ArrayList<LiveCommentData> comments){
		pendingQueue.addAll(comments);
	}
	/**
	 * The Runnable is dropped when the Activity is gone or resources have been released.
	 */
	public final void postDelayedIfAlive(long delayMs, Runnable r){
        if(activityRef==null||activityRef.get()==null||containerLayout==null){
            return;
        }
        containerLayout.postDelayed(r, delayMs);

    }

    public final void setGiftShowManager(LiveGiftShowManager giftShowManager) {
        comingViewManager.setGiftShowManager(giftShowManager);
    }

    public final void initCommentHelper(boolean isVod,long roomId,long lastUserTime){
        this.isVodMode=isVod;
        // The helper type follows the mode. isVodMode also decides whether the timer drains the
        // queue.
        this.commentHelper=isVod?new VODCommentHelper(this):new LiveCommentHelper(this);
        commentHelper.roomId=roomId;
        commentHelper.lastUserTime=lastUserTime;
        commentHelper.createResponseWrapper();

    }
    /**
     * Only views[0] is read, so at least one argument is required or this throws
     * ArrayIndexOutOfBoundsException. guideContainer's params must be RelativeLayout.LayoutParams.
     */
    public final void updateBottomMargin(View... views) {
    	if(guideView==null){
    		return;
    	}
		int bottom=0;
		// only the first view is taken into account
		for(int index=0;index<=0;index++){
			View view=views[index];
			if(view!=null&&view.getVisibility()==View.VISIBLE){
				ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams) view.getLayoutParams();
				// These are layout-param values, not measured sizes. A WRAP_CONTENT or
				// MATCH_PARENT height is negative, hence the clamp to 0 below.
				bottom+=layoutParams.height+layoutParams.bottomMargin;
			}
		}
		RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) guideContainer.getLayoutParams();
		layoutParams.width=RelativeLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.bottomMargin=bottom>0?bottom:0;
		guideContainer.setPadding(0,0,0, Methods.dpToPx(55));
		guideContainer.setLayoutParams(layoutParams);
    }
    public final void onCommentsPaused(){

    }
    /**
     * This only calls requestLatestUsers on the helper, so initCommentHelper must have run first.
     */
    public final void pauseComments(){
		commentHelper.requestLatestUsers();
    }
	/**
	 * This calls onRoomEnter on the helper.
	 */
	public final void stopComments(){
		commentHelper.onRoomEnter();
		return;
	}
	public final void pauseVod(){
		if(commentHelper instanceof VODCommentHelper){
            ((VODCommentHelper) commentHelper).setBuffering(true);
			return;
       	}
	}
	public final void resumeVod(){
		if(commentHelper instanceof VODCommentHelper){
            ((VODCommentHelper) commentHelper).setBuffering(false);
        }
    }

	/**
	 * The timer is cancelled before anything is cleared, so no later tick queues work against
	 * emptied data.
	 */
	public final void releaseResources(){
		// getInstance returns null from here on, unless a newer manager has been constructed.
		// Until then it returns the most recently constructed manager.
		if(LiveCommentManager.instance==this){
			LiveCommentManager.instance=null;
		}
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        if(commentTask!=null){
            commentTask.cancel();
            commentTask=null;
        }
        if(comingViewManager!=null){
            comingViewManager.destroy();
            comingViewManager=null;
        }
        // The data is cleared on the UI thread because the adapter reads it there.
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                commentDatas.clear();
                commentAdapter.notifyDataSetInvalidated();
                if(commentHelper instanceof VODCommentHelper){
                    ((VODCommentHelper) commentHelper).paused=true;
                }
            }
        });

        // After this, notifyDataSetChanged is a no-op, and hideView and showView would throw
        // NullPointerException.
        containerLayout=null;
        Methods.logInfo("释放资源了","释放资源了");

    }
	public final void hideView(){
		containerLayout.setVisibility(View.INVISIBLE);
    }
	public final void showView(){
		containerLayout.setVisibility(View.VISIBLE);
    }
	public final void onEnter(){

    }

    public final void onExit(){

    }
	/**
	 * This calls onRoomLeave on the helper.
	 */
	public final void refreshComments(){
		commentHelper.onRoomLeave();
		return;
	}

	/**
	 * Enters the overlay when it is not showing and the container still holds the comment layout;
	 * otherwise dismisses it. guideShowing is cleared only through restoreFromGuide, which the
	 * dismiss listener calls.
	 */
	public final void toggleGuideMode(){
		if (!guideShowing) {
			if (this.containerLayout.getChildCount() > 0) {
				LiveCommentManager.this.height = LiveCommentManager.this.containerLayout.getHeight();
				LiveCommentManager.this.width = LiveCommentManager.this.containerLayout.getWidth();

				LiveCommentManager.this.containerLayout.removeView(LiveCommentManager.this.commentLayout);
                ViewGroup.LayoutParams layoutParams=LiveCommentManager.this.containerLayout.getLayoutParams();
                layoutParams.height=LiveCommentManager.this.height;
                layoutParams.width=LiveCommentManager.this.width;
                LiveCommentManager.this.containerLayout.requestLayout();

                ViewGroup.MarginLayoutParams listParams=(ViewGroup.MarginLayoutParams) LiveCommentManager.this.commentListView.getLayoutParams();
                listParams.height=Methods.dpToPx(205);
                listParams.rightMargin=0;
                LiveCommentManager.this.commentListView.requestLayout();
				if(this.activityRef!=null&&this.activityRef.get()!=null) {
					if(guideView!=null){
						if(guideView.isShowing()){
							guideView.dismiss();
						}
						guideView=null;
					}
					guideView=new FullScreenGuideView(this.activityRef.get());
					guideView.guideView.setOnClickListener(null);
					guideView.guideView.setClickable(false);
					guideView.guideView.setLongClickable(false);
					guideView.setParentView(this.activityRef.get().getWindow().getDecorView().findViewById(R.id.live_video_container));
					guideView.setBackgroundColor(Color.TRANSPARENT);
					guideView.setDismissOnClick(false);
					guideView.setOnDismissListener(new FullScreenGuideView$ViewDismissListener() {
						@Override
						public void onDismiss() {
							if(LiveCommentManager.this.comingViewManager!=null){
								LiveCommentManager.this.comingViewManager.dismiss();
							}
							LiveCommentManager.this.restoreFromGuide();
                            LiveCommentManager.this.commentAdapter.setLargeFont(false);
                            notifyDataSetChanged();
                            if (LiveCommentManager.this.comingViewManager != null) {
                                LiveCommentManager.this.comingViewManager.setLargeText(false);
                                    LiveCommentManager.this.comingViewManager.show();
                            }
						}
					});
					guideView.setOnShowListener(new FullScreenGuideView$ViewShowListener() {
						@Override
						public void onShow() {
                            if (LiveCommentManager.this.comingViewManager != null) {
                                LiveCommentManager.this.comingViewManager.dismiss();
                            }
							LiveCommentManager.this.commentAdapter.setLargeFont(true);
							notifyDataSetChanged();

							if (LiveCommentManager.this.comingViewManager != null) {
								LiveCommentManager.this.comingViewManager.setLargeText(true);
								LiveCommentManager.this.comingViewManager.show();
							}
						}
					});
                    LiveCommentManager.this.guideContainer = new LinearLayout(this.activityRef.get());
                    LiveCommentManager.this.guideContainer.setBackgroundDrawable(activityRef.get().getResources().getDrawable(R.drawable.transparent_background));
					guideView.addView(LiveCommentManager.this.guideContainer,Gravity.BOTTOM,0,0,0,0,null);
				}
                if(LiveCommentManager.this.guideContainer!=null) {
                    LiveCommentManager.this.guideContainer.addView(LiveCommentManager.this.commentLayout);
                    if(activityRef!=null&&activityRef.get()!=null){
                        updateBottomMargin(activityRef.get().findViewById(R.id.operation_layer_container));
                    }
                }
				guideView.show();
                guideShowing=true;

			}
		}
		else{
			if(guideView!=null){
				guideView.dismiss();
				guideView=null;

			}
		}
		return;
	}
	public final void exitGuideMode(){
		if(guideShowing){
			restoreFromGuide();
		}
		return;
	}
	/**
	 * commentLayout is removed from guideContainer before being re-added below, because a View can
	 * have only one parent. addView throws IllegalStateException otherwise.
	 */
	public final void restoreFromGuide(){
		if(guideView!=null){
        	this.guideView.dismiss();
        	if(guideContainer!=null) {
        		guideContainer.removeView(commentLayout) ;
        		guideContainer=null;
       		}
	       	guideView=null;
    	}
		// The empty-container check stops a second add when the layout is already back in place.
		if(containerLayout!=null&&containerLayout.getChildCount()==0) {
	        this.containerLayout.addView(this.commentLayout);

			ViewGroup.LayoutParams layoutParams=containerLayout.getLayoutParams();
	        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
	        // The width comes from the value saved when guide mode was entered.
	        layoutParams.width=LiveCommentManager.this.width;
	        containerLayout.requestLayout();

            ViewGroup.MarginLayoutParams listParams=(ViewGroup.MarginLayoutParams) commentListView.getLayoutParams();
            int listHeight=185;
            if(activityRef!=null&&activityRef.get() instanceof LiveRecorderActivity){
                listHeight=165;
            }
            else if(roomFragment!=null&&roomFragment.roomInfo!=null&&roomFragment.roomInfo.roomMode==1){
                listHeight=195;
            }
            listParams.height=Methods.dpToPx(listHeight);
            listParams.rightMargin=(int)(Variables.screenWidthForPortrait *0.2f);
	        commentListView.requestLayout();
       	}
		guideShowing=false;

	}

	public final void refreshLive(){
		if(commentHelper instanceof LiveCommentHelper){
			((LiveCommentHelper)commentHelper).refreshLive();
		}

	}

	public final void setVodDuration(long duration){
		if(commentHelper instanceof VODCommentHelper){
			((VODCommentHelper)commentHelper).duration=duration;
		}

	}
	/**
	 * Both the shown and the pending comments are dropped so comments from before the seek do not
	 * appear after it.
	 */
	public final void seekVod(long seekPosition){
		if(commentHelper instanceof VODCommentHelper){
            // -1 means nothing has been seen yet, so any position from onScroll counts as newer.
            lastVisiblePosition=0;
            isAtBottom=false;
            lastDataCount=0;
            lastVisiblePosition=-1;
            runOnUiThread2(new Runnable() {
                @Override
                public void run() {
                    commentDatas.clear();
                    pendingQueue.clear();
                    notifyDataSetChanged();
                }
            });
			((VODCommentHelper)commentHelper).seekPosition=seekPosition;
            // This touches a view directly, so seekVod must be called on the UI thread.
            unreadHintView.setVisibility(View.GONE);
        }

	}

	/**
	 * Duplicates are kept. A user added twice must be removed twice before isShieldedUser returns
	 * false.
	 */
	public final void addShieldedUser(long userId){
        if(shieldedUserIds!=null){
            shieldedUserIds.add(userId);
        }
    }
    public final void removeShieldedUser(long userId){
        if(shieldedUserIds!=null){
            // Long.valueOf selects remove(Object). A plain long would widen to no int overload and
            // would not compile as an index removal, so the boxing is deliberate.
            shieldedUserIds.remove(Long.valueOf(userId));
        }
    }
    public final boolean isShieldedUser(long userId){
       return shieldedUserIds.contains(userId);
    }

    public final void enqueueComment(LiveCommentData commentData){
        pendingQueue.add(commentData);
    }
    public final void addComment(LiveCommentData commentData){
        pendingQueue.add(commentData);
    }
    /**
     * Null comments are ignored. audienceModel may still be null at this point.
     */
    public final void prepareComment(LiveCommentData comment){
        if(comment==null){
            return;
        }
        LiveRoomAudienceModel.updateFromComment(comment, audienceModel);
        comment.userName=NameUtil.stripWhitespaceAndArabic(comment.userName);
    }
    public final void setAudienceModel(LiveRoomAudienceModel model){
        this.audienceModel=model;
    }

    /**
     * Work is dropped without notice once the Activity has been collected.
     */
    public final void runOnUiThread2(Runnable r){
        if(activityRef==null||activityRef.get()==null){
            return;
        }
        activityRef.get().runOnUiThread(r);
    }
    public final void addCommentToList(final LiveCommentData comment){
        if(comment!=null) {
            runOnUiThread2(new Runnable() {
                @Override
                public void run() {
                    prepareComment(comment);
                    // A comment is listed when it is self-sent or has danmuType 0. So a danmuType
                    // 1 comment reaches danmuManager only when it is self-sent; danmu from others
                    // are dropped here.
                    boolean visible = comment.isSelfSent || comment.danmuType == 0;
                    if (visible) {
                        commentDatas.addLast(comment);
                        notifyDataSetChanged();
                        if(danmuManager!=null&&comment.danmuType==1){
                            danmuManager.addComment(comment);
                        }

                    }
                }
            });
        }
        // This is posted on every call, including the null comment of an empty tick, so the danmu
        // view advances once per timer tick.
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                if(danmuManager!=null){
                    danmuManager.showNextComment();
                }
            }
        });
    }
	public final void setVodTimes(long startTime,long duration){
		if(commentHelper instanceof VODCommentHelper){
			((VODCommentHelper)commentHelper).startTime=startTime;
			((VODCommentHelper)commentHelper).duration=duration;
        }

	}

    public final void addJsonEnterMessage(final String jsonEnterComment){
        // The cast throws if the text parses to something other than an object. A null parse
        // result returns without queuing anything.
        JsonObject comment = (JsonObject) JsonParser.parseString(jsonEnterComment);
        if(comment==null){
            return;
        }
        final LiveCommentData commentData=new LiveCommentData();
        commentData.commentId=0;
        commentData.guardHonorName=comment.getString("honorName");
        commentData.carName=comment.getString("carName");
        // This is 1 only when the "isVip" string reads "true" ignoring case. A missing value gives
        // 0.
        commentData.vipState=Boolean.parseBoolean(comment.getString("isVip"))?1:0;
        commentData.vipInfo.parse(comment,"guard talk");
        commentData.planetUrlInfo.parse(comment,"guard talk");
        commentData.userName=comment.getString("name");
        commentData.isEnterMessage=true;
        commentData.action=comment.getString("action");
        commentData.carName=comment.getString("carName");
        commentData.carId=(int)comment.getNum("carId");
        commentData.guardHonorName=comment.getString("honorName");
        commentData.guardOrder=((int)comment.getNum("honorOrder"));
        commentData.isGuard=true;
        commentData.enterType=1;
        commentData.consumeLevel.imageLevel=(int)comment.getNumOrDefault("imgLevel",0L);
        commentData.consumeLevel.level=(int)comment.getNumOrDefault("level",0L);
        commentData.commentType=4;
        JsonValue value=comment.getJsonValue("dynamicApng");
        if(value!=null){
            String json=value.toString();
            // Only the text between the first '[' and the last ']' of the serialized value is
            // passed to parseArray.
            if(json.contains("[")&&json.contains("]")) {
                json=json.substring(json.indexOf("[")+1,json.lastIndexOf("]"));
                JsonArray array = JsonArray.parseArray(json);
                if(array!=null&&array.size()>0){
                    commentData.apngAnimItems=new GiftAnimItem[array.size()];
                    for(int index=0,size=array.size();index<size;index++) {
                        // Each element must be an object or the cast throws. A null element leaves
                        // a null slot in apngAnimItems.
                        JsonObject item = (JsonObject) array.get(index);
                        if (item != null) {
                            String url=item.getString("url");
                            int count = (int) item.getNum("count");
                            commentData.apngAnimItems[index]=new GiftAnimItem();
                            commentData.apngAnimItems[index].sampleSize=256;
                            commentData.apngAnimItems[index].actUrl=url;
                            commentData.apngAnimItems[index].maxPlays=count;
                        }
                    }
                }
            }
        }
        JsonValue urlValue=comment.getJsonValue("dynamicUrl");
        if(urlValue!=null){
            String json=urlValue.toString();
            if(json.contains("[")&&json.contains("]")) {
                json=json.substring(json.indexOf("[")+1,json.lastIndexOf("]"));
                JsonArray array = JsonArray.parseArray(json);
                if(array!=null&&array.size()>0){
                    int size=array.size();
                    commentData.urlAnimItems=new GiftAnimItem[size];
                    // The item array is sized from the parsed array, so the indices here always
                    // stay in range.
                    for(int index=0,size2=array.size();index<size2;index++) {
                        JsonObject item = (JsonObject) array.get(index);
                        if (item != null) {
                            String url=item.getString("url");
                            int count = (int) item.getNum("count");
                            commentData.urlAnimItems[index]=new GiftAnimItem();
                            commentData.urlAnimItems[index].sampleSize=256;
                            commentData.urlAnimItems[index].actUrl=url;
                            commentData.urlAnimItems[index].maxPlays=count;
                            // Only the last dynamicUrl item is marked playedOnce.
                            if(index==size-1){
                                commentData.urlAnimItems[index].playedOnce=true;
                            }
                        }
                    }
                }
            }
        }
        // addFirst puts the enter message ahead of everything already queued, so the next tick
        // shows it.
        pendingQueue.addFirst(commentData);
    }

    public final void addSelfComment(final String commentText){
    	final LiveCommentData selfComment = new LiveCommentData();
        selfComment.headUrl =Variables.head_url;
        selfComment.userId = Variables.user_id;
        selfComment.content = commentText;
        selfComment.userName = Variables.user_name;
        // commentId 0 marks a locally created entry. getLatestNoticeId ignores own entries until
        // they carry a positive id.
        selfComment.commentId = 0;
        if (LiveCommentManager.this.audienceModel != null) {
            selfComment.consumeLevel.copyFrom(LiveCommentManager.this.audienceModel.consumeLevel);
            selfComment.commentColor = LiveCommentManager.this.audienceModel.commentColor;
            selfComment.vipState = LiveCommentManager.this.audienceModel.vipState;
            selfComment.vipInfo.copyFrom(LiveCommentManager.this.audienceModel.vipUrlInfo);
            selfComment.planetUrlInfo.copyFrom(LiveCommentManager.this.audienceModel.planetUrlInfo);
            selfComment.isGuard = LiveCommentManager.this.audienceModel.isGuard;
            selfComment.roomName = LiveCommentManager.this.audienceModel.roomName;
        }
        if(LiveCommentManager.this.commentDatas!=null) {
            // Own comments also jump the queue, so they appear on the next tick rather than behind
            // a backlog.
            pendingQueue.addFirst(selfComment);
        }
    }
    public final void addSelfNotice(final String commentText){
        final LiveCommentData selfComment = new LiveCommentData();
        selfComment.headUrl =Variables.head_url;
        selfComment.userId = Variables.user_id;
        selfComment.content = commentText;
        selfComment.userName = Variables.user_name;
        selfComment.commentId = 0;
        // danmuType 1 together with isSelfSent puts the notice both in the list and in the danmu
        // view.
        selfComment.danmuType = 1;
        selfComment.isSelfSent = true;
        if (LiveCommentManager.this.audienceModel != null) {
            selfComment.consumeLevel.copyFrom(LiveCommentManager.this.audienceModel.consumeLevel);
            selfComment.commentColor = LiveCommentManager.this.audienceModel.commentColor;
            selfComment.vipState = LiveCommentManager.this.audienceModel.vipState;
            selfComment.vipInfo.copyFrom(LiveCommentManager.this.audienceModel.vipUrlInfo);
            selfComment.planetUrlInfo.copyFrom(LiveCommentManager.this.audienceModel.planetUrlInfo);
            selfComment.isGuard = LiveCommentManager.this.audienceModel.isGuard;
            selfComment.roomName = LiveCommentManager.this.audienceModel.roomName;
        }
        if(LiveCommentManager.this.commentDatas!=null) {
            pendingQueue.addFirst(selfComment);
        }
    }
    public final void scrollToPosition(int index){
        // This does nothing while the user has scrolled away, so incoming comments never pull the
        // list back against a drag.
        if(commentListView!=null&&autoScrollEnabled){
            // The index is clamped to [0, size()] before the header offset is applied.
            if(index>commentDatas.size()){
                index=commentDatas.size();
            }
            if(index<0){
                index=0;
            }
            final int position=index;
            runOnUiThread2(new Runnable() {
                @Override
                public void run() {
                    if (commentListView != null) {
                        // The + 1 skips the header row, so index 0 maps to list position 1, the
                        // first comment.
                        commentListView.smoothScrollToPosition(position+1);
                    }
                }
            });
        }
    }


    /**
     * This does nothing before init has built the adapter and after releaseResources. Callers on
     * the Timer thread must post it to the UI thread.
     */
    public final void notifyDataSetChanged(){
        if(containerLayout==null||commentAdapter==null){
            return;
        }
        commentAdapter.notifyDataSetChanged();
    }


}
