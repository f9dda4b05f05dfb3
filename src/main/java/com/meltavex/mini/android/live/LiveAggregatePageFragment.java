/*
 * Runs the live tab: a pull-to-refresh list of hot live rooms under an auto-advancing banner, with
 * trailer, new-player and tag rows spliced in, plus a followed-live counter, a one-time guide and
 * a floating APNG entry. onViewCreated finds the views and builds the remaining reply handlers.
 * loadData then sends one batch of nine requests whose replies fill bannerList, trailerList,
 * newPlayerList, questionItem and the entry config fields, while liveListResponse merges rooms
 * into dataList through fillDataList and hands it to hotItemAdapter. Load-more goes through
 * refreshPlayers, with pageIndex and roomIdSet carrying paging and de-duplication between calls.
 * Three timers repeat while the page is shown: the 3 s banner step, the 5 s trailer rotation and
 * the 10 s followed-live poll, whose result reaches followCountView through mHandler.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.discover.DiscoverBannerData;
import com.meltavex.mini.android.discover.InnerViewPager;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.live.giftanim.GiftAnim;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.model.LiveAggregateTag;
import com.meltavex.mini.android.live.model.NewPlayer;
import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BackTop(method = "returnTop")
public class LiveAggregatePageFragment extends BaseFragment {
    /**
     * Static, so LiveAggregateHandler reaches it without an instance; it holds whichever view the
     * latest onViewCreated found.
     */
    static LiveFollowCountView followCountView;
    FrameLayout bannerContainer;
    LinearLayout.LayoutParams bannerLayoutParams;
    InnerViewPager bannerPager;
    LinearLayout indicatorLayout;
    EmptyErrorView emptyErrorView;
    RelativeLayout guideLayout;

    ScrollOverListView listView;
    LiveAggregateHotItemAdapter hotItemAdapter = null;
    LiveDataItem questionItem;
    View liveCoverView;
    /**
     * 1-based page of the hot list, 14 rooms per page; pull refresh sets it back to 1, and each
     * successful list reply adds 1 on the UI thread.
     */
    int pageIndex = 1;
    /**
     * True while a whole-page reload is in flight (loadData, pull refresh) and false for
     * load-more; reply handlers read it to decide whether to clear dataList and bannerList first.
     */
    boolean isRefreshing = false;
    Handler bannerHandler = new Handler();
    ArrayList<DiscoverBannerData> bannerList = new ArrayList<>();
    /**
     * Pager position, not a bannerList index: it is mapped back with % getRealCount wherever a
     * banner or dot is picked.
     */
    int mCurrentIndex = 0;
    /**
     * Keys are room ids already placed in dataList, so paged replies never add a room twice;
     * values stay null. Cleared on pull refresh and set to null in onDestroy, after which
     * fillDataList adds nothing.
     */
    Map<Long, Object> roomIdSet = new HashMap<>();
    private int headerHeight;
    private boolean mIsResume;
    /**
     * The handler sees the fragment only through a WeakReference and drops messages once it is
     * cleared.
     */
    Handler mHandler = new LiveAggregatePageFragment$LiveAggregateHandler(new WeakReference<LiveAggregatePageFragment>( this ));
    private LayoutInflater mInflater;
    ArrayList<LiveAggregateTag> tagList = new ArrayList<LiveAggregateTag>();
    ArrayList<NewPlayer> newPlayerList = new ArrayList<NewPlayer>();
    ArrayList<LiveTrailerItem> trailerList = new ArrayList<LiveTrailerItem>();
    ArrayList<LiveFollowModel> followList = new ArrayList<LiveFollowModel>();
    BaseActivity activity;
    /**
     * Last values from the list's onScroll, kept for checkTrailerCycle, which also runs from
     * onStart.
     */
    int firstVisibleItem, visibleItemCount;
    /**
     * List position treated as the trailer row: header count plus 4, set in onViewCreated.
     */
    private int trailerThreshold;
    private INetResponse bannerResponse;
    private INetResponse questionResponse;
    INetResponse liveListResponse;
    private RelativeLayout rootView;
    private RelativeLayout contentLayout;
    private FullScreenGuideView fullScreenGuideView;
    /**
     * Set in onCreateView; onStop logs the seconds since then.
     */
    private long createTime;
    private int COUNT;
    private static String TAG = "LiveAggregatePageFragment";
    private static String subChangedAction = "com.meltavex.mini.android.SUB_CHANGED_ACTION";
    /**
     * Must stay equal to the case value in LiveAggregateHandler.handleMessage.
     */
    private static int MSG_UPDATE_LIST = 1000;
    /**
     * Action apngStatusReceiver listens for; the receiver is registered in onCreate and
     * unregistered in onDestroy.
     */
    private static String apngUpdateAction = "com.meltavex.mini.android.live.update.apngsurfaceview";
    /**
     * Last AbsListView scroll state seen (0 idle, 1 touch scroll, 2 fling); the APNG slide logic
     * compares the old and new states.
     */
    int scrollState;
    ApngSurfaceView apngView;
    /**
     * 0 when the APNG entry sits in place, apngWidth when slid off to the right; set when an
     * animation starts, not when it ends.
     */
    int apngOffset;
    /**
     * Set by the doll game open-flag reply; onResume replays the animation only when it is true.
     */
    boolean apngEnabled;
    String giftAnimUrl;
    String webUrl;
    /**
     * Slide distance for the APNG entry: 58 dp in pixels.
     */
    int apngWidth;
    private INetResponse giftEntranceResponse;
    private INetResponse dollGameOpenResponse;
    private INetResponse dollGameJumpResponse;

    /**
     * Mixed list handed to hotItemAdapter: LiveDataItem rows, plus trailerList, newPlayerList and
     * tagList, each inserted whole as one element.
     */
    List<Object> dataList;
    /**
     * In dp until onViewCreated converts it to pixels for the indicator dots' left margin.
     */
    int indicatorMargin;
    private Map<Integer, TextView> textViewMap;
    LiveAggregatePageFragment$LiveBannerAdapter bannerAdapter;
    private INetResponse trailerResponse;
    private INetResponse redPersonResponse;

    /**
     * The reply handlers and listeners built here touch views only when they fire, so they can
     * exist before onCreateView; the rest are built by initResponses.
     */
    public LiveAggregatePageFragment() {
        scrollState = 0;
        apngOffset = 0;
        apngEnabled = false;
        giftAnimUrl = "";
        webUrl = "";
        apngWidth = DisplayUtil.dipToPx(58.0F);

        dataList = new ArrayList<Object>();
        indicatorMargin = 10;
        textViewMap = new HashMap<Integer, TextView>();

        trailerResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject object = (JsonObject) jsonValue;
                new StringBuilder("liveTrailerResponse: ").append(object.toJsonString());
                if (Methods.noError(iNetRequest, object)) {
                    // Emptied before the array check: a successful reply without
                    // livePreviewInfoList leaves trailerList empty and returns before setTrailers.
                    trailerList.clear();
                    JsonArray array = object.getJsonArray("livePreviewInfoList");
                    if (array == null) {
                        return;
                    }
                    // copyTo fills the sized array so the entries can be walked as JsonObject;
                    // entries that fromShowJson turns into null are skipped.
                    JsonObject[] entries = new JsonObject[array.size()];
                    array.copyTo(entries);
                    JsonObject[] items = entries;
                    int count = items.length;
                    for (int index = 0; index < count; ++index) {
                        JsonObject entry = items[index];
                        LiveTrailerItem trailerItem = LiveTrailerItem.fromShowJson(entry);
                        if (trailerItem != null) {
                            trailerList.add(trailerItem);
                        }
                    }
                    // The same list object is what fillDataList inserts into dataList as the
                    // trailer row.
                    hotItemAdapter.setTrailers(trailerList);
                }
            }
        };
        redPersonResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject object = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, object)) {
                    if (object == null) {
                        return;
                    }
                    JsonArray array = object.getJsonArray("redPersonRoomInfoList");
                    if (array == null) {
                        return;
                    }
                    // Cleared only after the array is found, so a reply without
                    // redPersonRoomInfoList keeps the previous new players.
                    newPlayerList.clear();
                    JsonObject[] entries = new JsonObject[array.size()];
                    array.copyTo(entries);
                    JsonObject[] items = entries;
                    int count = items.length;
                    for (int index = 0; index < count; ++index) {
                        JsonObject entry = items[index];
                        NewPlayer newPlayerItem = NewPlayer.fromJson(entry);
                        if (newPlayerItem != null) {
                            newPlayerList.add(newPlayerItem);
                        }
                    }
                    hotItemAdapter.setNewPlayers(newPlayerList);
                }
            }
        };

        giftEntranceResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject object = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, object)) {
                    // Kept so onResume can restart the animation after onPause has hidden the
                    // view.
                    giftAnimUrl = object.getString("content");
                    // Playing touches apngView, so it is posted to the UI thread; the open-flag
                    // reply can still hide the view if it is handled later.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            playGiftAnim(giftAnimUrl);
                        }
                    });
                }

            }
        };
        // Content must parse as an int. 1 shows the entry; any other number hides it and stops the
        // animation. An unset key (no content) changes nothing, as for the other config replies.
        dollGameOpenResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject object = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, object) && object.containsKey("content")) {
                    String s = object.getString("content");
                    apngEnabled = Integer.parseInt(s) == 1;

                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (apngEnabled) {
                                apngView.setVisibility(View.VISIBLE);
                            } else {
                                apngView.setVisibility(View.GONE);
                                apngView.stopAnim();
                            }
                        }
                    });
                }
            }
        };
        dollGameJumpResponse = new INetResponse(){
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject object = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, object)) {
                    // Target of the APNG entry's click; an empty value makes the click only log.
                    webUrl = object.getString("content");
                }
            }
        };
        pullDownListener = new ScrollOverListView$OnPullDownListener() {
            @Override
            public void onRefresh() {
                // Pull refresh restarts paging at page 1 and forgets seen room ids, so the
                // reloaded page is not filtered against the old one.
                isRefreshing = true;
                pageIndex = 1;
                roomIdSet.clear();
                // false, so loadData shows no progress bar.
                loadData(false);
            }

            @Override
            public void onMore() {
                // Load-more appends: isRefreshing false stops liveListResponse from clearing
                // dataList, and only the hot list is requested for the current pageIndex.
                isRefreshing = false;
                refreshPlayers(false);
            }
        };
        trailerCycleRunnable = new LiveAggregatePageFragment$TrailerCycleRunnable(this) {
            public void run() {
                // Advances the trailer row and re-posts itself every 5 s until checkTrailerCycle
                // or onPause removes it.
                hotItemAdapter.nextTrailerPage();
                listView.postDelayed(trailerCycleRunnable, 5000L);
            }
        };
        guideClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                OpLog.forKey("Xp").section("Aa").detail("Ab").submit();
				// The first element may be the quiz item, a plain room or a spliced list; only a
				// LiveDataItem opens a room, but the guide hides whenever the list is non-empty.
				if (dataList != null && dataList.size() > 0) {
					hideGuide();
					Object item = dataList.get(0);
					if (item == null) {
						return;
					}
					if (item instanceof LiveDataItem) {
						LiveDataItem dataItem = (LiveDataItem) dataList.get(0);
						LiveVideoActivity.start(getBaseActivity(), dataItem.roomId, dataItem.userId);
					}
				}
			}
		};
        apngStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Status 1 shows and 2 hides the APNG entry; a missing extra reads as 0 and, like
                // any other value, changes nothing.
                int status = intent.getIntExtra("apngsurfacevi_status", 0);
                if (status == 1) {
                    apngView.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    apngView.setVisibility(View.GONE);
                }
            }
        };
    }

    
    
	/**
	 * Must run before loadData, which passes these fields into its requests; onViewCreated calls
	 * it after the views exist.
	 */
	private void initResponses() {
        questionResponse = new INetResponseWrapper() {
            @Override
            public final void onSuccessResponse(INetRequest request, JsonObject object) {
                new StringBuilder("答题秀：").append(object.toJsonString());
                if (object.containsKey("showStatus")) {
                    // showStatus 1 keeps the quiz room for fillDataList; any other value, a
                    // missing key or an error reply clears questionItem.
                    if ((int) object.getNum("showStatus") == 1) {
                        // quiz show is running: put its room at the top of the list
                        JsonObject roomInfo= object.getJsonObject("roomInfo");
                        questionItem = LiveDataItem.parse(roomInfo);
                        // The question count is also shown as the room's tv text, with tvLiveFlag
                        // set to 1.
                        questionItem.questionCount=(int)object.getNum("questionCount");
                        questionItem.tvLiveFlag=1;
                        questionItem.tvInfo=String.valueOf(questionItem.questionCount);
                    }else {
                        questionItem=null;
                    }
                }else{
                    questionItem=null;
                }
            }

            @Override
            public final void onErrorResponse(INetRequest request,JsonValue value) {
                questionItem=null;
            }
        };

       liveListResponse = new INetResponse(){
           @Override
            public final void onResponse(INetRequest request,JsonValue value) {
                // Replies that are not JSON objects are ignored: no progress bar dismissal and no
                // footer change.
                if (!(value instanceof JsonObject)) {
                    return;
                }
                final JsonObject object = (JsonObject)value;
                if (Methods.noError(request,object)) {
                    // Computed from the page just requested, before pageIndex moves on. Example:
                    // total_count 30 on page 2 gives 30 > 28, so another page exists; on page 3,
                    // 30 > 42 fails. A missing total_count reads as 0 and ends paging.
                    final boolean hasMore = object.getNumOrDefault("total_count",0L)>pageIndex*14;
                    // Merges rows into dataList on the reply's thread; the adapter only sees the
                    // result in the UI runnable below.
                    fillDataList(object.getJsonArray("live_room_info_list"), isRefreshing);

                    runOnUiThread(new Runnable(){
                        public void run() {
                            // Incremented on the UI thread, so the next refreshPlayers asks for
                            // the following page.
                            pageIndex+=1;
                            if (hasProgressBar() && isProgressBarShowing()) {
                                dismissProgressBar();
                            }
                            if (isRefreshing){
                                listView.refreshComplete();
                            }
                            
                            hotItemAdapter.setData(dataList);
                            if(hasMore){
                            	listView.setShowFooter();
                            }else{
                            	// With no more pages, load-more is switched off and the footer
                            	// shows the end marker.
                            	listView.setLoadMoreEnabled(false, 1);
                                listView.setShowFooterNoMoreComments();
                            }
                            listView.notifyLoadMoreComplete();
                            updateEmptyState(false);
                            // The guide appears only for logged-in users with setting type 1 who
                            // have not yet seen it; showGuide clears that flag.
                            if (SettingManager.getInstance().isLogin()&&LoginUtils.getSettingType()==1&&SettingManager.getInstance().shouldShowLiveGuide()) {
                                showGuide();
                            }
                        }
                    });
                    return;
                }else {
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            if (hasProgressBar() && isProgressBarShowing()) {
                                dismissProgressBar();
                            }
                            // The error path leaves dataList and pageIndex untouched;
                            // updateEmptyState(true) shows the error view only if dataList is
                            // empty.
                            if (isRefreshing) {
                                listView.refreshComplete();
                            }
                            listView.notifyLoadMoreComplete();

                            updateEmptyState(true);
                            // A toast is shown only for load-more failures that
                            // Methods.isGeneralError reports; a failed reload shows no toast.
                            if (!isRefreshing && Methods.isGeneralError(object)) {
                                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.common_api_error), false);
                            }
                        }
                    });
                }
            }
        };
        bannerResponse=new INetResponse() {
            @Override
            public final void onResponse(INetRequest request,JsonValue value) {
                JsonObject object = (JsonObject)value;
                // On success during a reload the old banners are dropped even when the reply has
                // no bannerList; a failed reply keeps them.
                boolean clearOld = false;
                ArrayList<DiscoverBannerData> parsed = null;
                if (Methods.noError(request,object)) {
                    if (bannerList != null) {
                        if (isRefreshing) {
                            clearOld = true;
                        }
                    }
                    if (object != null) {
                        JsonArray array = object.getJsonArray("bannerList");
                        if (array != null) {
                            parsed = new ArrayList<>();
                            JsonObject[] entries = new JsonObject[array.size()];
                            array.copyTo(entries);
                            for (JsonObject entry : entries) {
                                DiscoverBannerData bannerData = DiscoverBannerData.fromJson(entry);
                                if (bannerData != null) {
                                    parsed.add(bannerData);
                                }
                            }
                        }
                    }
                }
                // Copied into finals for the UI runnable, so every bannerList change happens on
                // the UI thread.
                final boolean clear = clearOld;
                final ArrayList<DiscoverBannerData> items = parsed;
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (clear) {
                            bannerList.clear();
                        }
                        // A parsed list replaces the banners, even when it is empty.
                        if (items != null) {
                            bannerList.clear();
                            bannerList.addAll(items);
                        }
                        // Called on failure too, so the banner area matches bannerList after every
                        // reply.
                        updateBanner();
                    }
                });
            }
        };
      
    }

	/**
	 * Shows or collapses the banner area from bannerList and restarts the pager at a fresh
	 * position. Returns early while activity is still unset, before onCreateView.
	 */
	private void updateBanner() {
		if (activity==null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
		    public void run() {
		        if (bannerList == null) {
		            return;
		        }
		        // No banners: autoplay stops and the container collapses to height 0 rather than
		        // being hidden.
		        if (bannerList.size()==0) {
		            bannerHandler.removeCallbacks(bannerRunnable);
		            bannerLayoutParams.height = 0;
		            bannerContainer.setLayoutParams(bannerLayoutParams);
		        }else {
		            if (bannerContainer.getVisibility() != View.VISIBLE) {
		                bannerContainer.setVisibility(View.VISIBLE);
		            }
		            // -2 is WRAP_CONTENT, which undoes an earlier collapse.
		            bannerLayoutParams.height = -2;
		            bannerContainer.setLayoutParams(bannerLayoutParams);
		            indicatorLayout.removeAllViews();
		        	int count = bannerList.size();
		            // With several banners the pager starts at position count, which maps to
		            // banner 0 through % count; for example, 3 banners start at position 3. A
		            // single banner keeps the old index.
		            if (count > 1) {
		                mCurrentIndex = count;
		            }
		            Methods.logInfo("showBanner", " "+mCurrentIndex+"   "+count);
		            bannerPager.setAdapter(bannerAdapter);
		            bannerAdapter.setItems(bannerList);
		            bannerPager.setCurrentItem(mCurrentIndex);
		            updateIndicators();
		        }
		    }
		});
		
	}

	/**
	 * Rebuilds one dot per real banner and highlights the one for mCurrentIndex; with one banner
	 * or none, the row stays hidden.
	 */
	private void updateIndicators(){
        indicatorLayout.setVisibility(View.GONE);
        if (bannerAdapter == null) {
            return;
        }
        int count=bannerAdapter.getRealCount();
        if (count <= 1) {
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            // Example: 3 banners and mCurrentIndex 7 select dot 1.
            int i = mCurrentIndex % count;
            for (int j=0;j<count;j++){
                ImageView imageView=new ImageView(getSafeContext());
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(-2,-2);
                layoutParams.gravity=Gravity.CENTER_VERTICAL;
                layoutParams.leftMargin=indicatorMargin;
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(j==i? R.drawable.live_banner_dot_selected:R.drawable.live_banner_dot_unselect);
                indicatorLayout.addView(imageView,layoutParams);
            }
        }
    }

    private void initEmptyView(){
        emptyErrorView = new EmptyErrorView(activity,rootView,listView);
    }
    /**
     * z is true after a failed reply: an empty list then shows the error view, while an empty
     * successful reply shows the no-content icon and message. Either way the footer is hidden; a
     * non-empty list hides the view.
     */
    private void updateEmptyState(boolean z){
        if (dataList==null){
            return;
        }
        if (dataList.size()==0){
            if (z) {
                emptyErrorView.showAndLogSize();
                listView.setHideFooter();
            }else {
                emptyErrorView.show(R.drawable.common_ic_nocontent, R.string.listview_no_comment_msg);
                listView.setHideFooter();
            }
        }else{
            emptyErrorView.hide();
        }
    }

    private ScrollOverListView$OnPullDownListener pullDownListener;
    LiveAggregatePageFragment$TrailerCycleRunnable trailerCycleRunnable;
    ArrayList<Integer> currentUserIds = new ArrayList<>();
    ArrayList<Integer> lastUserIds = new ArrayList<>();
    ArrayList<LiveDataItem> allLivingList = new ArrayList<>();
    /**
     * Steps the pager one position every 3 s; with one banner or none it stops re-posting itself.
     * onPageSelected also re-posts it, so each page change restarts the 3 s wait.
     */
    Runnable bannerRunnable = new Runnable() {
        public void run() {
            if (bannerAdapter.getRealCount() > 1) {
                mCurrentIndex++;
                if (bannerPager != null) {
                    bannerPager.setCurrentItem(mCurrentIndex);
                }
                bannerHandler.postDelayed(bannerRunnable,3000);
            }
        }
    };

    /**
     * Waits 1200 ms on a plain background thread, then slides the APNG entry back in only if the
     * list is still idle and the entry is still out, so a scroll resumed meanwhile keeps it
     * hidden.
     */
    private void scheduleSlideOut() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1200);
                    if (scrollState == 0 && apngOffset == apngWidth) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                slideApngIn();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Moves the entry from apngWidth back to 0 over 800 ms and marks it in place at once.
     */
    void slideApngIn() {
        apngOffset = 0;
        ObjectAnimator.ofFloat(apngView, "translationX", apngWidth, 0F).setDuration(800).start();
    }

    private void slideApngOut() {
        apngOffset = apngWidth;
        ObjectAnimator.ofFloat(apngView, "translationX", 0F, (float) apngWidth).setDuration(800).start();
    }

    /**
     * Rotation runs only when there are more than 4 trailers and the trailer position lies in the
     * visible range. Example with threshold 5: first 2 and 6 visible cover 2..8, so rotation
     * starts; first 6 stops it. expanded keeps the runnable from being posted twice.
     */
    void checkTrailerCycle() {
        if (trailerList.size() <= 4 || firstVisibleItem > trailerThreshold || firstVisibleItem + visibleItemCount < trailerThreshold) {
            if (trailerCycleRunnable.expanded) {
                listView.removeCallbacks(trailerCycleRunnable);
                trailerCycleRunnable.expanded = false;
            }
        } else {
            if (!trailerCycleRunnable.expanded) {
                listView.postDelayed(trailerCycleRunnable, 5000);
                trailerCycleRunnable.expanded = true;
            }
        }
    }
    /**
     * Falls back to the application context while activity is unset, before onCreateView.
     */
    final Context getSafeContext() {
        if (activity == null) {
            return RenrenApplication.getContext();
        }
        return activity;
    }
    //引导
    View.OnClickListener guideClickListener;
    private BroadcastReceiver apngStatusReceiver;

    /**
     * Marks the guide as seen for good, flags it as on screen, and bobs it up 5 dp and back
     * forever (-1 and 2 are ValueAnimator's INFINITE and REVERSE).
     */
    private void showGuide() {
        OpLog.forKey("Xp").section("Aa").detail("Aa").submit();
        SettingManager.getInstance().setShowLiveGuide(false);
        SettingManager.getInstance().setLiveGuideShowing(true);
        liveCoverView.setVisibility(View.VISIBLE);
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setOnClickListener(guideClickListener);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(guideLayout, "translationY", 0F, DisplayUtil.dipToPx(-5.0F), 0F);
        objectAnimator.setRepeatCount(-1);
        objectAnimator.setRepeatMode(2);
        objectAnimator.setDuration(800).start();
    }

    /**
     * Clears the on-screen flag and sends the novel_short_video_guide broadcast app-wide.
     */
    final void hideGuide() {
        guideLayout.setVisibility(View.GONE);
        SettingManager.getInstance().setLiveGuideShowing(false);
        Intent intent=new Intent();
        intent.setAction("novel_short_video_guide");
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Builds the request for up to 50 followed live rooms from offset 0 and posts the parsed
     * result to mHandler; loadData batches it, while refreshRunnable ignores the returned request.
     */
    final INetRequest requestLiveRooms(boolean fromCache) {
        INetResponse resp = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject object = (JsonObject)jsonValue;
                if (LiveMethods.noError(iNetRequest,object,false)){
                    JsonArray array;
                    JsonObject[] entries;
                    if (object==null){
                        return;
                    }
                    array = object.getJsonArray("liveRoomSimpleInfoList");
                    int liveCount=0;
                    // Emptied on every successful reply, so an empty list sends liveCount 0 with
                    // no new lives.
                    if (followList!=null) {
                        followList.clear();
                    }
                    if (array!=null && array.size()!=0){
                        liveCount=array.size();
                        entries = new JsonObject[liveCount];
                        array.copyTo(entries);
                        // The previous poll's user ids move to lastUserIds; an empty reply skips
                        // this, so both id lists keep their contents.
                        if (currentUserIds != null) {
                            lastUserIds.clear();
                            lastUserIds.addAll(currentUserIds);
                            currentUserIds.clear();
                        }
                        for (JsonObject subLivingInfo : entries) {
                            LiveFollowModel liveFollowModel = LiveFollowModel.fromJson(subLivingInfo);
                            if (liveFollowModel != null) {
                                // Collects at most 3 users who were not live at the previous poll;
                                // for example, last ids {7, 9} and a reply of 7, 4, 5, 6, 8 give
                                // 4, 5, 6.
                                if (!lastUserIds.contains(liveFollowModel.userId) && followList.size() < 3) {
                                    followList.add(liveFollowModel);
                                }
                                currentUserIds.add(liveFollowModel.userId);
                                // allLivingList gains only rooms it does not hold yet, matched by
                                // roomId; nothing here removes rooms.
                                boolean itemIsNew = true;
                                for (LiveDataItem item : allLivingList) {
                                    if (item.roomId == liveFollowModel.roomId) {
                                        itemIsNew = false;
                                    }
                                }
                                if (itemIsNew) {
                                    LiveDataItem dataItem = new LiveDataItem();
                                    dataItem.roomId = liveFollowModel.roomId;
                                    dataItem.userId = liveFollowModel.userId;
                                    dataItem.headUrl = liveFollowModel.headUrl;
                                    dataItem.userName = liveFollowModel.userName;
                                    allLivingList.add(dataItem);
                                }
                            }
                        }
                    }
                    // followCountView.setData reads this Bundle on mHandler's thread.
                    Bundle bundle = new Bundle();
                    bundle.putInt("liveCount", liveCount);
                    bundle.putSerializable("newLivingList", followList);
                    bundle.putSerializable("newAllLivingList", allLivingList);
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_UPDATE_LIST;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);

                }

            }
        };
        INetRequest request = ServiceProvider.getSimpleFollowLiveList(0, 50, fromCache, resp);
        return request;
    }

    /**
     * Reloads the whole page as one batch of nine slots. Here fromCache only decides the progress
     * bar: onAnimationStart is the one caller passing true.
     */
    final void loadData(boolean fromCache) {
        // Set before any reply arrives, so the banner and list handlers replace their lists rather
        // than append.
        isRefreshing = true;
        if (hasProgressBar() && fromCache) {
            showProgressBar();
        }
        // slots 3 and 5 stay empty for visitors
        INetRequest[] requests = new INetRequest[9];
        requests[0] = ServiceProvider.getLiveBannerListRequest(bannerResponse, true);
        requests[1] = ServiceProvider.getNewPlayerListByUser(redPersonResponse, true, Variables.user_id);
        requests[2] = ServiceProvider.fetchLatestLivePreview(trailerResponse, true, 0, 20, true);
        if (SettingManager.getInstance().isLogin()) {
            requests[3] = ServiceProvider.getLiveTriviaAnswerShow(questionResponse, true);
        }
        requests[4] = ServiceProvider.getHotLiveRoomList(pageIndex, 14, 1, true, liveListResponse);
        if (SettingManager.getInstance().isLogin()) {
            requests[5] = requestLiveRooms(true);
        }
        requests[6] = ServiceProvider.getClientConfig(true, giftEntranceResponse, "android_doll_game_entrance_img_url");
        requests[7] = ServiceProvider.getClientConfig(true, dollGameOpenResponse, "android_is_doll_game_open");
        requests[8] = ServiceProvider.getClientConfig(true, dollGameJumpResponse, "android_doll_game_jump_url");
        ServiceProvider.runBatch(requests);
    }

    /**
     * Requests only the hot-list page for the current pageIndex; its reply goes through
     * liveListResponse like the batched one.
     */
    private void refreshPlayers(boolean fromCache) {
        if (hasProgressBar() && fromCache) {
            showProgressBar();
        }
        ServiceProvider.getHotLiveRoomList(pageIndex,14,1,false,liveListResponse);
    }

    /**
     * Shows apngView and plays url through a new GiftAnim with no practical play limit
     * (Integer.MAX_VALUE).
     */
    final void playGiftAnim(String url) {
        apngView.setVisibility(View.VISIBLE);
        GiftAnim giftAnim = new GiftAnim(getBaseActivity(), apngView, null);
        GiftAnimItem item = new GiftAnimItem();
        item.maxPlays = Integer.MAX_VALUE;
        item.actUrl = url;
        giftAnim.postApngItem(item);
    }

    private static SpannableStringBuilder buildCountSpan(String numberStr) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(numberStr);
        ForegroundColorSpan start = new ForegroundColorSpan(Color.rgb(0xa0, 0xa0, 0xa0));
        ForegroundColorSpan end = new ForegroundColorSpan(Color.rgb(0xa0, 0xa0, 0xa0));
        ForegroundColorSpan middle = new ForegroundColorSpan(Color.rgb(0x64, 0x64, 0x64));
        spannableStringBuilder.setSpan(start, 0, 0 + 3, 33);
        spannableStringBuilder.setSpan(middle, 3, spannableStringBuilder.length() - 4, 33);
        spannableStringBuilder.setSpan(end, spannableStringBuilder.length() - 4, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }
    /**
     * Merges one page of rooms into dataList, spliced rows included. On a reload it first clears
     * dataList and puts a running quiz room (liveState 0) at the top.
     */
    private void fillDataList(JsonArray array,boolean isRefreshing ){
        if (roomIdSet == null) {
            return;
        }

        if(isRefreshing){
            dataList.clear();
        }
        if (questionItem!=null&&isRefreshing &&(questionItem.liveState==0)){
            dataList.add(questionItem);
        }
        if (array != null && array.size() > 0) {
            //add live aggregate head here ,trailer new players
            int rowCount = array.size();
            // Row flags are fixed before the loop, so a later slot shifts by one only when the
            // earlier list really has a row.
            boolean trailerRow=!Methods.isCollectionEmpty(trailerList);
            boolean newPlayersRow=!Methods.isCollectionEmpty(newPlayerList);
            for (int i = 0; i < rowCount; i++) {
                //预告
                if(dataList.size()==8&&!Methods.isCollectionEmpty(trailerList)){
                    dataList.add(trailerList);
                }
                //新人榜
                if(dataList.size()==14+(trailerRow?1:0)&&!Methods.isCollectionEmpty(newPlayerList)){
                    dataList.add(newPlayerList);
                }
                //热门标签
                if(dataList.size() ==22+(trailerRow?1:0)+(newPlayersRow?1:0) &&!Methods.isCollectionEmpty(tagList)){
                    dataList.add(tagList);
                }


                JsonObject object = (JsonObject) array.get(i);
                long roomId = object.getNum("live_room_id");
                // Rooms already seen in an earlier page, or earlier in this one, are skipped and
                // do not count toward the slot sizes.
                if (!roomIdSet.containsKey(roomId)) {
                    roomIdSet.put(roomId, null);
                    LiveDataItem dataItem = LiveDataItem.parse(object);
                    dataList.add(dataItem);
                }
            }
        }
    }

	private void initViews() {
        RecyclingImageLoader.clearMemoryCache();
        liveCoverView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.live_aggregate_cover, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootView.addView(liveCoverView, params);
        guideLayout = (RelativeLayout) liveCoverView.findViewById(R.id.live_guide_layout);
        listView = (ScrollOverListView) rootView.findViewById(R.id.aggregate_list_view);
        /**
         * 初始化 header
         */
        LinearLayout header = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.live_list_header, null);
        listView.addHeaderView(header);

        hotItemAdapter=new LiveAggregateHotItemAdapter(activity);
        listView.setOnPullDownListener(pullDownListener);
        trailerThreshold = listView.getHeaderViews().size() + 4;
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(hotItemAdapter, 3) {
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
                super.onScroll(absListView, i, i2, i3);
                firstVisibleItem = i;
                visibleItemCount = i2;
                checkTrailerCycle();
            }

            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == 1&& guideLayout.getVisibility()==View.VISIBLE) {
                    hideGuide();
                }
                if (scrollState == 0 && i == 1 && apngOffset == 0) {
                    slideApngOut();
                }
                if (i == 0 && apngOffset == apngWidth) {
                    scheduleSlideOut();
                }
                scrollState = i;
            }
        };
        listView.setOnScrollListener(listViewScrollListener);
        listView.setAdapter(hotItemAdapter);
        followCountView=(LiveFollowCountView)rootView.findViewById(R.id.live_follow_count_view);
        apngView = (ApngSurfaceView) rootView.findViewById(R.id.live_apng_view);
        apngView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                OpLog.forKey("As").section("Bb").submit();
                if (!TextUtils.isEmpty(webUrl)) {
                    BaseWebViewFragment.openUrl(activity, "抓娃娃", webUrl);
                }
            }
        });
        bannerPager = (InnerViewPager) header.findViewById(R.id.show_banner_pager);
        bannerAdapter = new LiveAggregatePageFragment$LiveBannerAdapter(this,getSafeContext());
        bannerPager.setAdapter(bannerAdapter);
        bannerContainer = (FrameLayout) header.findViewById(R.id.banner_container);
        bannerLayoutParams = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        bannerPager.setOnSingleTouchListener(new InnerViewPager.OnSingleTouchListener() {
            @Override
            public final void onSingleTap() {
                OpLog.forKey("Bl").section("Ac").submit();
                if(!SettingManager.getInstance().isLogin()){
                    new VisitorUnLoginPW(activity, Variables.screenWidthForPortrait,-2, 1, 0, "desktop").showAtLocation(bannerPager, Gravity.BOTTOM, 0, 0);
                    return;
                }
                int index=bannerPager.getCurrentItem()%bannerAdapter.getRealCount();
                bannerHandler.removeCallbacks(bannerRunnable);
                BaseWebViewFragment.openIfAllowed(getSafeContext(),null,bannerList.get(index).jumpUrl);
            }
        });
        bannerContainer = (FrameLayout) header.findViewById(R.id.banner_container);
        bannerLayoutParams = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        indicatorLayout = (LinearLayout) header.findViewById(R.id.show_ovalLayout);
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
                if (i == 1&& guideLayout.getVisibility()==View.VISIBLE) {
                    hideGuide();
                }
            }

            public void onPageScrolled(int i, float v, int i2) {
            }

            public void onPageSelected(int i) {
                int r = i % bannerAdapter.getRealCount();
                if (r < 0){}else if (r >= bannerList.size()) {}else{
                    for (int i3 = 0; i3 < indicatorLayout.getChildCount(); i3++) {
                        ImageView imageView = (ImageView) indicatorLayout.getChildAt(i3);
                        imageView.setImageResource(i3 == r ? R.drawable.live_banner_dot_selected : R.drawable.live_banner_dot_unselect);
                    }
                    mCurrentIndex=i;
                    bannerHandler.removeCallbacks(bannerRunnable);
                    bannerHandler.postDelayed(bannerRunnable,3000);
                }
            }
        });
        indicatorMargin = Methods.dpToPx(indicatorMargin);
    }

    /**
     * Prefers the list's autoRefresh; otherwise calls the pull listener's onRefresh, which resets
     * paging and reloads.
     */
    @Override
    public final void refresh() {
        if (listView != null) {
            listView.autoRefresh();
            return;
        }
        if (pullDownListener != null) {
            pullDownListener.onRefresh();
            return;
        }
        isRefreshing = true;
        pageIndex = 1;
        loadData(false);
    }

    @Override
	public final String getTitle() {
		return getResources().getString(R.string.mainframetabtopview_live_aggregate_page);
	}

	/**
	 * The first load starts with the page's animation and is the only loadData call that passes
	 * true.
	 */
	@Override
    public final void onAnimationStart(Animation animation) {
        loadData(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the activity and unregistered in onDestroy; the two calls must stay
        // paired.
        getBaseActivity().registerReceiver(apngStatusReceiver, new IntentFilter(apngUpdateAction));
    }

    @ProguardKeep
    public void returnTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Sets activity and createTime; the views are looked up later in onViewCreated.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.live_aggregate_layout, null);
        activity = getBaseActivity();
        createTime = System.currentTimeMillis();
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getBaseActivity().unregisterReceiver(apngStatusReceiver);
        if (tagList != null) {
            tagList.clear();
        }

        if (trailerList != null) {
            trailerList.clear();
        }
        if (newPlayerList != null) {
            newPlayerList.clear();
        }
        if (dataList!=null){
            dataList.clear();
        }
        if (bannerList != null) {
            bannerList.clear();
        }
        if (roomIdSet != null) {
            roomIdSet.clear();
            // Nulled, so any reply handled after destruction makes fillDataList return without
            // touching dataList.
            roomIdSet = null;
        }
        if (textViewMap != null) {
            textViewMap.clear();
            textViewMap = null;
        }
        bannerHandler.removeCallbacks(bannerRunnable);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops trailer rotation; onStart's checkTrailerCycle restarts it from the last scroll
        // position.
        if (trailerCycleRunnable.expanded) {
            listView.removeCallbacks(trailerCycleRunnable);
            trailerCycleRunnable.expanded = false;
        }
        if (guideLayout.getVisibility() ==View.VISIBLE) {
            hideGuide();
        }
        // A visible entry is stopped, set back in place with offset 0, then hidden; onResume
        // replays it.
        if (apngView.getVisibility() == View.VISIBLE) {
            apngView.stopAnim();
            if (apngOffset == apngWidth) {
                slideApngIn();
            }
            apngView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Replays only when the entry is hidden, the open flag is on and an image URL has arrived.
        if (apngView.getVisibility() == View.GONE && apngEnabled && !TextUtils.isEmpty(giftAnimUrl)) {
            playGiftAnim(giftAnimUrl);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        checkTrailerCycle();
        // Removing before posting keeps a single pending banner step and a single poll.
        bannerHandler.removeCallbacks(bannerRunnable);
        bannerHandler.postDelayed(bannerRunnable,3000);
        if (mHandler != null) {
            mHandler.removeCallbacks( refreshRunnable);
            // First followed-live poll 10 s after start; refreshRunnable then repeats itself until
            // onStop removes it.
            mHandler.postDelayed(refreshRunnable,10000L);
        }

    }

    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (SettingManager.getInstance().isLogin()) {
                requestLiveRooms(false);
            }
            if (mHandler != null) {
                // Re-posts for visitors too, so the loop keeps ticking and picks up a later login.
                mHandler.postDelayed(refreshRunnable,10000L);
            }
        }
    };

    @Override
    public final void onStop() {
        super.onStop();
        long current = System.currentTimeMillis();
        // Logs the duration at most once per 86400 * 100 ms (8,640,000 ms), across instances,
        // using the time stored in SettingManager.
        if ((current - SettingManager.getInstance().getLastLiveDurationLogTime()) > 86400 * 100L) {
            // Whole seconds since onCreateView; for example, 125400 ms logs 125.
            long duration = (current - createTime) / 1000;
            OpLog.forKey("Bu").section("Ea").extra("{duration:" + duration + "}").submit();
            SettingManager.getInstance().setLastLiveDurationLogTime(current);
        }
        bannerHandler.removeCallbacks(bannerRunnable);
        if (mHandler != null) {
            mHandler.removeCallbacks( refreshRunnable);
        }
    }

    /**
     * Adds the guide cover over rootView, wires the list, the APNG entry and the banner pager,
     * then converts the dot margin and builds the empty view and the reply handlers.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclingImageLoader.clearMemoryCache();
        liveCoverView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.live_aggregate_cover, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootView.addView(liveCoverView, params);
        guideLayout = (RelativeLayout) liveCoverView.findViewById(R.id.live_guide_layout);
        listView = (ScrollOverListView) rootView.findViewById(R.id.aggregate_list_view);
        /**
         * 初始化 header
         */
        LinearLayout header = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.live_list_header, null);
        listView.addHeaderView(header);

        hotItemAdapter=new LiveAggregateHotItemAdapter(activity);
        listView.setOnPullDownListener(pullDownListener);
        // The header count is read after addHeaderView, so with one header the threshold is 5.
        trailerThreshold = listView.getHeaderViews().size() + 4;
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(hotItemAdapter, 3) {
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
                super.onScroll(absListView, i, i2, i3);
                firstVisibleItem = i;
                visibleItemCount = i2;
                checkTrailerCycle();
            }

            public void onScrollStateChanged(AbsListView absListView, int i) {
                // A drag on the list hides the guide.
                if (i == 1&& guideLayout.getVisibility()==View.VISIBLE) {
                    hideGuide();
                }
                // Starting a drag from idle slides the entry out if it is in place; reaching idle
                // while it is out starts the delayed slide back. Fling (2) does neither.
                if (scrollState == 0 && i == 1 && apngOffset == 0) {
                    slideApngOut();
                }
                if (i == 0 && apngOffset == apngWidth) {
                    scheduleSlideOut();
                }
                scrollState = i;
            }
        };
        listView.setOnScrollListener(listViewScrollListener);
        listView.setAdapter(hotItemAdapter);
        // Static field, overwritten each time a view is created.
        followCountView=(LiveFollowCountView)rootView.findViewById(R.id.live_follow_count_view);
        apngView = (ApngSurfaceView) rootView.findViewById(R.id.live_apng_view);
        apngView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                OpLog.forKey("As").section("Bb").submit();
                if (!TextUtils.isEmpty(webUrl)) {
                    BaseWebViewFragment.openUrl(activity, "抓娃娃", webUrl);
                }
            }
        });
        bannerPager = (InnerViewPager) header.findViewById(R.id.show_banner_pager);
        // activity is already set by onCreateView, so the adapter gets the activity context.
        bannerAdapter = new LiveAggregatePageFragment$LiveBannerAdapter(this,getSafeContext());
        bannerPager.setAdapter(bannerAdapter);
        bannerContainer = (FrameLayout) header.findViewById(R.id.banner_container);
        bannerLayoutParams = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        // Tap on a banner: visitors get the login popup; others stop autoplay and open the banner
        // under the current position. For example, position 5 with 3 banners opens bannerList[2].
        bannerPager.setOnSingleTouchListener(new InnerViewPager.OnSingleTouchListener() {
            @Override
            public final void onSingleTap() {
                OpLog.forKey("Bl").section("Ac").submit();
                if(!SettingManager.getInstance().isLogin()){
                    new VisitorUnLoginPW(activity, Variables.screenWidthForPortrait,-2, 1, 0, "desktop").showAtLocation(bannerPager, Gravity.BOTTOM, 0, 0);
                    return;
                }
                int index=bannerPager.getCurrentItem()%bannerAdapter.getRealCount();
                bannerHandler.removeCallbacks(bannerRunnable);
                BaseWebViewFragment.openIfAllowed(getSafeContext(),null,bannerList.get(index).jumpUrl);
            }
        });
        bannerContainer = (FrameLayout) header.findViewById(R.id.banner_container);
        bannerLayoutParams = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        indicatorLayout = (LinearLayout) header.findViewById(R.id.show_ovalLayout);
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
                // Dragging the pager also hides the guide.
                if (i == 1&& guideLayout.getVisibility()==View.VISIBLE) {
                    hideGuide();
                }
            }

            public void onPageScrolled(int i, float v, int i2) {
            }

            public void onPageSelected(int i) {
                // Maps the pager position to a banner; the size check skips positions whose banner
                // is not in bannerList.
                int r = i % bannerAdapter.getRealCount();
                if (r < 0){}else if (r >= bannerList.size()) {}else{
                    for (int i3 = 0; i3 < indicatorLayout.getChildCount(); i3++) {
                        ImageView imageView = (ImageView) indicatorLayout.getChildAt(i3);
                        imageView.setImageResource(i3 == r ? R.drawable.live_banner_dot_selected : R.drawable.live_banner_dot_unselect);
                    }
                    // Keeps the pager position, not r, so autoplay continues from where the user
                    // left it, and the 3 s wait restarts.
                    mCurrentIndex=i;
                    bannerHandler.removeCallbacks(bannerRunnable);
                    bannerHandler.postDelayed(bannerRunnable,3000);
                }
            }
        });
        // Converted from the 10 dp set in the constructor; updateIndicators reads the pixel value.
        indicatorMargin = Methods.dpToPx(10);
        // The empty view wraps rootView and listView, so both must be found first.
        initEmptyView();
        // Builds the banner, quiz and hot-list reply handlers that loadData needs to be non-null.
        initResponses();
        attachToContainer(rootView);
    }

}
