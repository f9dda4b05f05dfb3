/*
 * Shows short videos in a vertical pager, one play fragment per video, taking its list either from
 * a user's own short videos or from recommendations. The launch helpers pack the arguments into a
 * bundle. onCreate reads them and records the opening video as watched, and onCreateView wires the
 * pager and sends the first batched request. Each batch asks for info on the opening video plus
 * one list page; the list reply, handled on the UI thread, appends to videoItems and adds matching
 * fragments, then builds the adapter on the first load or only notifies it on later ones. Paging
 * state (offset, pageNumber, hasMorePages, loadingVideos, refreshing) is shared by the page
 * listener and the callbacks, lifecycle hooks are passed on to the adapter, and onDestroy releases
 * the players.
 */
package com.meltavex.mini.android.video.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ksyun.ks3.util.DateUtil;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.event.EventShare;
import com.meltavex.mini.android.profile.LiveFloatingScreen;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.play.entity.PlayShortVideoItem;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频播放入口
 */
public class ShortVideoPlayTerminalFragment extends BaseFragment {

    private static int sDefaultIndex;
    private static int sInitialPage = 1;
    /**
     * Bundle key under which each launch helper stores a two-int array; nothing in this class
     * reads it back.
     */
    private static String KEY_SOFT_INPUT_MODE = "value_soft_input_mode";

    /**
     * Argument keys written by the launch helpers; all but the soft-input key are read back in
     * readArguments.
     */
    private static String KEY_PROFILE_USER_ID = "value_profileshortvideo_userid";
    private static String KEY_USED_FOR = "value_used_for";
    private static String KEY_VIDEO_ID   = "value_video_id";
    private static String KEY_USER_ID = "value_user_id";
    private static String KEY_AUTO_SHOW_GIFT_DIALOG = "value_auto_show_gift_select_dialog";


    VerticalViewPager viewPager;
    private View mContentView;
    /**
     * Items shown by the pager, in page order; fragments holds one play fragment per index, and
     * the adapter's count is this list's size.
     */
    List<ShortVideoItem> videoItems;
    private ImageView backButton;
    private String sourceTag;
    ImageView hintImage;
    RRFragmentAdapter pagerAdapter;
    /**
     * Parsed from the info reply for the opening video; on the first load it is put first, and the
     * personal list drops its duplicate.
     */
    PlayShortVideoItem headerVideoItem;
    /**
     * False from the start of a drag until the pager settles, so an idle state while it is still
     * false means the drag ended without moving to another page.
     */
    boolean scrollSettled;
    /**
     * Taken from the profile-user key, 0 if absent, and handed to every loadVideo call.
     */
    long mUserId = 0;
    /**
     * -1 until the first list reply shows page 0; the page listener and onDestroy only touch
     * fragments while it is in range.
     */
    int currentPosition = -1;
    List<BaseFragment> fragments;
    private int usedFor; // 0为个人短视频列表，1为推荐短视频列表
    private long videoId;
    private long userId;
    /**
     * Recommendation paging: index of the last item held so far, 0 before the first reply; limit
     * is the count asked for each time.
     */
    int offset = 0;
    private int limit = 20;
    /**
     * Personal-list paging: next page to request, advanced only when a reply added items.
     */
    int pageNumber = 1;
    private int pageSize = 20;
    /**
     * 1 while more items may exist; set from total_count for the personal list and from hasMore
     * for recommendations.
     */
    int hasMorePages = 1;
    private boolean autoShowGiftDialog;
    /**
     * True from loadVideos until a list callback finishes, so the page listener does not start a
     * second request.
     */
    boolean loadingVideos = false;
    /**
     * Set from the loadVideos argument: false builds the adapter and puts the header item first,
     * true only appends and notifies the adapter.
     */
    boolean refreshing = false;

    /**
     * Installs a listener that loads more when a drag ends without changing page and, on each page
     * change, starts the new video and pauses the old one.
     */
    private void bindPageListener(){


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Idle after a drag that never reached settling means the user pulled at
                        // the edge, so the next batch is requested if more may exist.
                        if(scrollSettled == false && hasMorePages == 1){
                            // 滑动过一下才加载
                            if(!loadingVideos){
                                loadVideos(true);
                            }
                        }
                        // Resetting here means a later idle state without a new drag does not
                        // trigger another load.
                        scrollSettled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        scrollSettled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        scrollSettled = true;
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Before the first list reply currentPosition is -1, so page changes are ignored.
                if (currentPosition >= 0 && currentPosition < fragments.size()) {

                    OpLog.forKey("Aw").withSubKey("Ba").withDetail("Ae").commit();
                    // 标记该视频是看过的
                    long videoId = videoItems.get(position).id;
                    markVideoWatched(videoId);
                    ShortVideoPlayFragment nextFrag = (ShortVideoPlayFragment) fragments.get(position);
                    // The new page is started before the old one is paused, and currentPosition
                    // moves only afterwards, so lastFrag is still the page that was on screen.
                    nextFrag.loadVideo(videoId,  mUserId);
                    ShortVideoPlayFragment lastFrag = (ShortVideoPlayFragment) fragments.get(currentPosition);
                    lastFrag.pauseOrStop();
                    currentPosition = position;

                    // 如果正好是最后一个
                    if(position == videoItems.size() - 1 && hasMorePages == 1){
                        // Reaching the final page appends the next batch; true keeps the adapter
                        // and only notifies it.
                        loadVideos(true);
                    }
                }
            }
        });
    }



    /**
     * Packs the start video, user and list type into a bundle and opens this fragment in
     * TerminalIAcitvity; the list type picks which list request loadVideos sends.
     */
    public static void launch(Context context,long videoId, long usedId, int usedFor) {

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USED_FOR, usedFor);
        bundle.putLong(KEY_VIDEO_ID, videoId);
        bundle.putLong(KEY_USER_ID, usedId);
        bundle.putIntArray(KEY_SOFT_INPUT_MODE, new int[]{2, 0});

        TerminalIAcitvity.startFragment(context, ShortVideoPlayTerminalFragment.class, bundle);
    }

    /**
     * Same bundle as launch, with the auto-show-gift key also set.
     */
    public static void launchAutoShowGift(Context context,long videoId, long usedId, int usedFor, boolean autoShow) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USED_FOR, usedFor);
        bundle.putLong(KEY_VIDEO_ID, videoId);
        bundle.putLong(KEY_USER_ID, usedId);
        bundle.putBoolean(KEY_AUTO_SHOW_GIFT_DIALOG, true);
        bundle.putIntArray(KEY_SOFT_INPUT_MODE, new int[]{2, 0});

        TerminalIAcitvity.startFragment(context, ShortVideoPlayTerminalFragment.class, bundle);
    }

    /**
     * Same bundle as launch, adding the profile user id that readArguments turns into mUserId and
     * storing list type 0.
     */
    public static void launchFromProfile(Context context,long userId, long videoId, long userId2, int usedFor) {

        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PROFILE_USER_ID, userId);
        bundle.putInt(KEY_USED_FOR, 0);
        bundle.putLong(KEY_VIDEO_ID, videoId);
        bundle.putLong(KEY_USER_ID, userId2);
        bundle.putIntArray(KEY_SOFT_INPUT_MODE, new int[]{2, 0});


        TerminalIAcitvity.startFragment(context, ShortVideoPlayTerminalFragment.class, bundle);
    }

    /**
     * Compares the id's decimal text with each stored string, so stored ids never need parsing; an
     * empty array gives false.
     */
    private static boolean containsId(long needleId, String[] haystack) {
        for (String str: haystack) {
            if (String.valueOf(needleId).equals(str)) {
                return true;
            }
        }

       return false;
    }

    /**
     * Keeps a per-user daily record in shared preferences shaped as date_id#id#..., with at most
     * five distinct ids for today; the fifth new id logs an event and broadcasts the task-entrance
     * count action. Example: stored "D_1#2#3#4" with today D and id 5 becomes "D_1#2#3#4#5", count
     * 4 + 1 = 5, so the broadcast fires; a sixth id then returns early because count is 5.
     */
    final void markVideoWatched(long videoId) {
        String watchedString = SharedPrefHelper.getStringWithDefault(Variables.user_id + "profile_task_watch_short_video_ids", "");
        // No record yet, so one is started with today's date.
        if (TextUtils.isEmpty(watchedString)) {
            SharedPrefHelper.saveStringToDefault(Variables.user_id + "profile_task_watch_short_video_ids", DateUtil.getTodayDate()+ "_"+this.videoId);
        } else {
            String[] idsStr = watchedString.split("_");
            String dateStr = idsStr[0];
            // Only a record from today counts toward the five.
            if (DateUtil.getTodayDate().equals(dateStr)) {
                String recordIdStr = idsStr[1];
                String[] recordIds = recordIdStr.split("#");
                int count = recordIds.length;
                // Five ids already recorded means today's target is met, so nothing more is
                // stored.
                if (recordIdStr == null || count >= 5) {
                    return;
                }
                if (containsId(videoId, recordIds)) {
                  return;
                }
                String newRecord = recordIdStr + "#"+ videoId;
                SharedPrefHelper.saveStringToDefault(Variables.user_id + "profile_task_watch_short_video_ids", DateUtil.getTodayDate()+"_"+newRecord);
                if (count+1 == 5) {
                    // 发送任务入口计数广播
                    OpLog.forKey("Ze").withSubKey("Fb").withDetail("Bb").commit();
                    Intent intent = new Intent("com.meltavex.mini.android.action_task_entrance_add_count");
                    getBaseActivity().sendBroadcast(intent);
                }
            } else {
                // A record from an earlier day is replaced by today's date and this id, restarting
                // the count at one.
                SharedPrefHelper.saveStringToDefault(Variables.user_id + "profile_task_watch_short_video_ids", DateUtil.getTodayDate()+"_"+videoId);
            }
        }
    }

    /**
     * Finds the back button, which logs an event and finishes the activity, clears the setting
     * manager's play flag, and keeps one pager page alive on each side of the current one.
     */
    private void initViews() {
        showTitleBar = false;
        mContentView.findViewById(R.id.top_panel);
        backButton = (ImageView) mContentView.findViewById(R.id.game_basic_info_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OpLog.forKey("Aw").withSubKey("Ba").withDetail("Af").commit();
                getBaseActivity().finish();
            }
        });

        if (SettingManager.getInstance().getPlayFlag() == true) {
            SettingManager.getInstance().setPlayFlag(false);

        }

        viewPager = (VerticalViewPager) mContentView.findViewById(R.id.short_video_pager);
        viewPager.setOffscreenPageLimit(1);

    }

    /**
     * Errors leave headerVideoItem as it was, and the list is then shown without a header if none
     * was parsed.
     */
    private INetResponseWrapper videoInfoCallback = new INetResponseWrapper() {

        @Override
        public void onSuccessResponse(INetRequest req, JsonObject result) {
            new StringBuilder("短视频info = ").append(result.toJsonString());
            headerVideoItem = PlayShortVideoItem.parse(result);

        }

        @Override
        public void onErrorResponse(INetRequest request, JsonValue error) {
        }

    };

    /**
     * Sends one batch: info on the opening video plus one list page, recommendations when usedFor
     * is 1 and the personal list when it is 0. The refresh flag and loading mark are set before
     * sending because the callbacks read them.
     */
    final void loadVideos(boolean refresh) {
        refreshing = refresh;
        loadingVideos = true;
        INetRequest[] requests = new INetRequest[2];
        // Info is requested again on every load, and each reply replaces headerVideoItem.
        requests[0] = ServiceProvider.getPlayShortVideoInfo(true, videoInfoCallback, videoId);
        if(usedFor == 1){
            // Recommendations page by offset and limit, the personal list by pageNumber and
            // pageSize.
            requests[1] = ServiceProvider.getRecommendVideos(userId, videoId, Variables.user_id, offset, limit,
                    recommendListCallback, true);
        }else if(usedFor == 0){
            requests[1] = ServiceProvider.getPlayerShortVideoList(userId, pageNumber, pageSize, true, videoListCallback);
        }

        ServiceProvider.runBatch(requests );
    }

    private INetResponse videoListCallback = new INetResponseWrapper() {

        @Override
        public void onSuccessResponse(INetRequest req, final JsonObject result) {
            // The pager reads videoItems and fragments on the UI thread, so they change there too.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onVideoList(result);
                }
            });
        }

        // Example: the first reply holds 20 items, one of them the header video; with the header
        // put first and its copy skipped, that gives 20 items and 20 fragments, pageNumber becomes
        // 2, and total_count 45 > 20 keeps hasMorePages at 1.
        private void onVideoList(JsonObject result) {
            new StringBuilder("个人短视频列表 = ").append(result.toJsonString());
            int mTotalCount = 0;
            // A reply without total_count leaves 0, so hasMorePages drops to 0 after this page.
            if (result.containsKey("total_count") == true) {
                mTotalCount = (int) result.getNum("total_count");
            }

            JsonArray array = result.getJsonArray("play_short_video_list");
            if (array != null) {
                ShortVideoItem shortVideoItem = null;
                // On later pages only items past the old size get new fragments; on page 1 every
                // item does.
                int lastOffset = 0;
                // pullUp，需要在已有的基础上追加
                if(pageNumber != 1){
                    lastOffset = videoItems.size();
                }
                if(!refreshing){
                    // The header goes first only on the first load, so page 0 is the video that
                    // was opened.
                    if(headerVideoItem != null){
                        videoItems.add(headerVideoItem.videoItem);
                    }
                }
                for (int i = 0; i < array.size(); i++) {
                    shortVideoItem = ShortVideoItem.parse((JsonObject) array.get(i));
                    // The listed copy of the header video is skipped so it appears once.
                    if(headerVideoItem == null || headerVideoItem.videoItem == null
                            || shortVideoItem.id != headerVideoItem.videoItem.id){
                        videoItems.add(shortVideoItem);
                    }
                }

                // 保持fragments数量和items数量一致
                for (int i = lastOffset; i < videoItems.size(); ++i) {
                    ShortVideoPlayFragment fragment = new ShortVideoPlayFragment();
                    ShortVideoItem item = videoItems.get(i);
                    fragment.setVideoItem(item);
                    fragments.add(fragment);
                }
                // The page advances only when items were added, so an empty page is asked for
                // again.
                if(videoItems.size() > lastOffset){
                    pageNumber++;
                }
                if(mTotalCount > videoItems.size()){
                    hasMorePages = 1;
                }else{
                    hasMorePages = 0;
                }

                // 刷新的时候用不着
                if(!refreshing){
                    // First load: build the adapter over the shared lists, show page 0 and start
                    // its video here, since the page listener ignores changes while
                    // currentPosition is still -1.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pagerAdapter = new RRFragmentAdapter(getBaseActivity(), null, null) {
                                @Override
                                public BaseFragment createFragment(int i) {
                                    // Each page reuses the prebuilt fragment for its index, with
                                    // its title bar hidden.
                                    fragments.get(i).showTitleBar = false;
                                    return fragments.get(i);
                                }

                                @Override
                                public int getCount() {
                                    if(videoItems == null){
                                        return 0;
                                    }
                                    return videoItems.size();
                                }

                            };
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setCurrentItem(0);
                            currentPosition = 0;
                            // An empty list leaves the pager blank, with currentPosition at 0.
                            if (fragments.size() == 0 || videoItems.size() == 0) {
                                return;
                            }

                            long videoId = videoItems.get(currentPosition).id;
                            ShortVideoPlayFragment nextFrag = (ShortVideoPlayFragment) fragments.get(currentPosition);
                            nextFrag.loadVideo(videoId, mUserId);
                        }
                    });

                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Appends only notify, so the pager keeps its current page; the
                            // adapter is null if no first load has built it yet.
                            if(pagerAdapter != null){
                                pagerAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                refreshing = false;
            }
            // Cleared even when the reply had no list, so a later scroll can retry.
            loadingVideos = false;

        }

        @Override
        public void onErrorResponse(INetRequest request, JsonValue error) {
            super.onErrorResponse(request, error);
            // Clears the loading mark so a later drag or last-page visit can retry.
            loadingVideos = false;
        };
    };

    private INetResponse recommendListCallback = new INetResponseWrapper() {

        @Override
        public void onSuccessResponse(INetRequest req, final JsonObject result) {
            // The pager reads videoItems and fragments on the UI thread, so they change there too.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRecommendList(result);
                }
            });
        }

        // Example: the first reply with the header and 20 items gives 21 items, fragments 0 to 20
        // built from index 0, offset 20; the next reply adds 20, so index is 21, fragments 21 to
        // 40 are added and offset becomes 40.
        private void onRecommendList(JsonObject result) {
            new StringBuilder("推荐短视频列表 = ").append(result.toJsonString());
            // A reply without hasMore keeps the previous value.
            if (result.containsKey("hasMore")) {
                hasMorePages = (int) result.getNum("hasMore");
            }

            JsonArray array = result.getJsonArray("playShortVideoInfoList");
            if (array != null) {
                ShortVideoItem shortVideoItem = null;
                // 刷新不需要，一直都是在往后加的
                if(!refreshing){
                    if(headerVideoItem != null){
                        videoItems.add(headerVideoItem.videoItem);
                    }
                }
                for (int i = 0; i < array.size(); i++) {
                    shortVideoItem = ShortVideoItem.parse((JsonObject) array.get(i));
                    videoItems.add(shortVideoItem);
                }

                int index = 0;
                if(offset != 0){
                    index = offset + 1;
                }
                // 保持fragments数量和items数量一致
                for (int i = index; i < videoItems.size(); ++i) {
                    ShortVideoPlayFragment fragment = new ShortVideoPlayFragment();
                    ShortVideoItem item = videoItems.get(i);
                    fragment.setVideoItem(item);
                    fragments.add(fragment);
                }
                // offset becomes the last index; it is sent with the next request and marks where
                // the next fragments start.
                offset = videoItems.size() - 1;

                // 刷新的时候用不着
                if(!refreshing){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same first-load setup as for the personal list: adapter over the
                            // shared lists, page 0 shown and its video started here.
                            pagerAdapter = new RRFragmentAdapter(getBaseActivity(), null, null) {
                                @Override
                                public BaseFragment createFragment(int i) {
                                    fragments.get(i).showTitleBar = false;
                                    return fragments.get(i);
                                }

                                @Override
                                public int getCount() {
                                    if(videoItems == null){
                                        return 0;
                                    }
                                    return videoItems.size();
                                }

                            };
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setCurrentItem(0);
                            currentPosition = 0;
                            if (fragments.size() == 0 || videoItems.size() == 0) {
                                return;
                            }

                            long videoId = videoItems.get(currentPosition).id;
                            ShortVideoPlayFragment nextFrag = (ShortVideoPlayFragment) fragments.get(currentPosition);
                            nextFrag.loadVideo(videoId,  mUserId);
                        }
                    });

                }else{
                    // Later replies only notify the adapter, which keeps the current page.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(pagerAdapter != null){
                                pagerAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                refreshing = false;
            }
            loadingVideos = false;

        }



        @Override
        public void onErrorResponse(INetRequest request, JsonValue error) {
            super.onErrorResponse(request, error);
            // Clears the loading mark so a later drag or last-page visit can retry.
            loadingVideos = false;
        };
    };
    /**
     * Copies the launch bundle into fields; a missing list type or video id reads as 0 by Bundle's
     * defaults.
     */
    private void readArguments() {
        Bundle b = args;
        if(b != null){
            mUserId = b.getLong(KEY_PROFILE_USER_ID, 0);
            usedFor = b.getInt(KEY_USED_FOR);
            videoId = b.getLong(KEY_VIDEO_ID);
            userId = b.getLong(KEY_USER_ID, 0);
            b.getBoolean(KEY_AUTO_SHOW_GIFT_DIALOG, false);
        }
    }
    /**
     * Registers with EventBus only if not yet registered, creates the item list and records the
     * opening video as watched before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Counts open instances in shared preferences; onDestroy counts back down.
        SharedPrefHelper.saveIntToDefault("Short_Video_Play_Terminal", SharedPrefHelper.getInt("Short_Video_Play_Terminal")+1);
        videoItems = new ArrayList<ShortVideoItem>();
        readArguments();
        markVideoWatched(videoId);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {

        // Inflates the layout and sets up the back button, play flag and pager as initViews and
        // bindPageListener do, then starts the first load.
        mContentView = View.inflate(getBaseActivity(), R.layout.vp,
                null);
        showTitleBar = false;
        mContentView.findViewById(R.id.top_panel);
        backButton = (ImageView) mContentView.findViewById(R.id.game_basic_info_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OpLog.forKey("Aw").withSubKey("Ba").withDetail("Af").commit();
                getBaseActivity().finish();
            }
        });

        if (SettingManager.getInstance().getPlayFlag() == true) {
            SettingManager.getInstance().setPlayFlag(false);

        }

        viewPager = (VerticalViewPager) mContentView.findViewById(R.id.short_video_pager);

        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if(!scrollSettled && hasMorePages == 1){
                            // 滑动过一下才加载
                            if(!loadingVideos){
                                loadVideos(true);
                            }
                        }
                        scrollSettled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        scrollSettled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        scrollSettled = true;
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                if (currentPosition >= 0 && currentPosition < fragments.size()) {

                    OpLog.forKey("Aw").withSubKey("Ba").withDetail("Ae").commit();
                    // 标记该视频是看过的
                    long videoId = videoItems.get(position).id;
                    markVideoWatched(videoId);
                    ShortVideoPlayFragment nextFrag = (ShortVideoPlayFragment) fragments.get(position);
                    nextFrag.loadVideo(videoId,  mUserId);
                    ShortVideoPlayFragment lastFrag = (ShortVideoPlayFragment) fragments.get(currentPosition);
                    lastFrag.pauseOrStop();
                    currentPosition = position;

                    // 如果正好是最后一个
                    if(position == videoItems.size() - 1 && hasMorePages == 1 && !loadingVideos){
                        // The last-page load is also skipped while a request is in flight.
                        loadVideos(true);
                    }
                }
            }
        });

        // The list exists before the requests whose replies fill it.
        fragments = new ArrayList<BaseFragment>();
        // refreshing false, so the reply builds the adapter and shows page 0.
        loadVideos(false);
        // A floating live screen that is showing is hidden while this player is open.
        if (LiveFloatingScreen.INSTANCE.fSViewIsShow()) {
            LiveFloatingScreen.INSTANCE.hideFloatingScreen();
        }

        return mContentView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The decrement never takes the counter below zero.
        if(SharedPrefHelper.getInt("Short_Video_Play_Terminal") != 0){
            SharedPrefHelper.saveIntToDefault("Short_Video_Play_Terminal", SharedPrefHelper.getInt("Short_Video_Play_Terminal")-1);
        }
        ShortVideoPlayFragment fragment;
        // 列表还没加载完成时没有当前页
        if (currentPosition >= 0 && currentPosition < fragments.size()) {
            // The page on screen is paused before all players are released.
            fragment = (ShortVideoPlayFragment) fragments.get(currentPosition);
            fragment.pauseForBackground();
        }
        // Every prebuilt fragment is asked to release its player, then the list is emptied.
        for(int i = 0; i < fragments.size(); i ++){
            fragment = (ShortVideoPlayFragment) fragments.get(i);
            fragment.releasePlayer();
        }
        fragments.clear();
        super.onDestroy();
    }

    /**
     * EventBus main-thread handler: an enabled share event makes the page at currentPosition
     * request adding a share.
     */
    public void onEventMainThread(EventShare eventShare) {
        if (eventShare.enabled) {
            ShortVideoPlayFragment fragment = (ShortVideoPlayFragment) fragments.get(currentPosition);
            fragment.requestAddShare();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter exists only after the first list reply, so lifecycle calls before then are
        // dropped; after that each is passed on to the adapter.
        if (pagerAdapter != null) {
            pagerAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passed on after the fragment's own resume.
        if (pagerAdapter != null) {
            pagerAdapter.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passed on after the fragment's own start.
        if (pagerAdapter != null) {
            pagerAdapter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passed on after the fragment's own stop, as in the other three hooks.
        if (pagerAdapter != null) {
            pagerAdapter.onStop();
        }
    }
}
