/*
 * Hosts a vertical pager of live and VOD rooms, one page per LiveDataItem in the newlists
 * argument. onCreate reads the list and the start position, and onCreateView builds the pager, the
 * guide and one room fragment per item, then registers listeners. The helper classes share its
 * package-private fields, mainly mList and roomFragments, which must keep the same length and
 * order. switchToRoom either scrolls to a known room or asks RoomUserService to enter it.
 */
package com.meltavex.mini.android.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveRoomFragment;
import com.meltavex.mini.android.live.VODRoomFragment;
import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.VerticalFragmentAdapter;
import com.meltavex.mini.android.utils.Variables;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用一个VerticalViewPager实现直播间上下滑动切换
 */
public class LiveVerticalFragment extends BaseFragment {
    /**
     * Null until initViews runs, which is why the lifecycle forwards below check it.
     */
    VerticalFragmentAdapter pagerAdapter;
    private HashMap<Integer, BaseFragment> roomFragmentCache = new HashMap<>();
    VerticalViewPager viewPager;
    LottieAnimationView guideAnimation;
    String prefsName = "LiveVerticalFragment";
    private List<BaseFragment> historyFragments;
    private List<BaseFragment> pendingFragments;
    List<BaseFragment> roomFragments;
    /**
     * onCreate replaces this with the newlists argument.
     */
    List<LiveDataItem> mList = new ArrayList<>();
    /**
     * Index of the selected page, clamped by initViews and updated by LivePageChangeListener.
     */
    int currentPosition = -1;
    private int pageIndex;
    private int scrollState;
    /**
     * Time in ms of the last end-of-list toast, used to throttle it.
     */
    long timestamp = 0;
    private View mContentView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mList = (List<LiveDataItem>) args.getSerializable("newlists");
        currentPosition = args.getInt("newposition", 0);
        historyFragments = new ArrayList<>();
        pendingFragments = new ArrayList<>();
        roomFragments = new ArrayList<>();
    }
    @Override
    protected final View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState)
    {
        mContentView = mInflater.inflate(R.layout.vertical_layout01, null);
        initViews(mContentView);
        registerListeners();
        return mContentView;
    }

    private void initViews(View view) {
        showTitleBar = false;
        viewPager = (VerticalViewPager) view.findViewById(R.id.vertical_viewpager);
        guideAnimation = (LottieAnimationView) view.findViewById(R.id.guide_view);
        //是否需要滑动引导
        SharedPreferences prefs = getHostActivity().getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        // The guide plays only until showguide is saved as false, and only when there is more than
        // one page.
        boolean needGuide = prefs.getBoolean("showguide", true);
        if (needGuide && mList.size() > 1) {
            guideAnimation.setVisibility(View.VISIBLE);
            guideAnimation.playAnimation();
        } else {
            guideAnimation.setVisibility(View.GONE);
        }
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new LiveRoomPagerAdapter(this, getHostActivity(), null, null);
        viewPager.setAdapter(pagerAdapter);
        // Example: position 5 with 3 items becomes 2, and an empty list gives -1.
        if (currentPosition >= mList.size()) {
            currentPosition = mList.size() - 1;
        }
        viewPager.setCurrentItem(currentPosition);
        //按类型为每一项预先创建房间fragment
        for (int i = 0; i < mList.size(); i++) {
            BaseLiveRoomFragment bf;
            LiveDataItem item = mList.get(i);
            // liveState 0 (on air) gets a live room; every other value gets a VOD room.
            if (item.liveState == 0) {
                bf = (BaseLiveRoomFragment) new LiveRoomFragment();
            } else {
                bf = (BaseLiveRoomFragment) new VODRoomFragment();
            }
            // Appending in mList order keeps roomFragments aligned with mList, which
            // createFragment relies on.
            roomFragments.add(bf);
        }
    }
    private void registerListeners() {
        viewPager.setOnPageChangeListener(new LivePageChangeListener(this));
        IntentFilter filter=new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // onDestroy unregisters this only when pagerAdapter is set, that is, after initViews ran.
        getHostActivity().registerReceiver(networkReceiver, filter);
    }
    private BroadcastReceiver networkReceiver = new LiveNetworkReceiver(this);
    @Override
    public final void onDestroy() {
        // Pauses the visible room first, then destroys each room fragment, unregisters the
        // receiver and empties both shared lists.
        BaseLiveRoomFragment fragment = pagerAdapter != null
                ? (BaseLiveRoomFragment) pagerAdapter.getPrimaryFragment() : null;
        if (fragment != null) {
            fragment.onRoomPaused();
        }
        for(int i = 0;i<roomFragments.size();i++){
            BaseLiveRoomFragment baseroom = (BaseLiveRoomFragment) roomFragments.get(i);
            baseroom.onDestroy();
        }
        if (networkReceiver != null && pagerAdapter != null) {
            getHostActivity().unregisterReceiver(networkReceiver);
        }
        mList.clear();
        roomFragments.clear();
        super.onDestroy();
    }
    @Override
    public final void onPause() {
        super.onPause();
        if(pagerAdapter != null){
            pagerAdapter.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(pagerAdapter != null){
            pagerAdapter.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if(pagerAdapter != null){
            pagerAdapter.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if(pagerAdapter != null){
            pagerAdapter.onStop();
        }
    }

    /**
     * Scrolls smoothly to the first item whose roomId matches; otherwise it requests entry, and
     * EnterRoomCallback appends the room as a page. Example: for rooms [7, 9], roomId 9 scrolls to
     * index 1, while roomId 4 sends a request.
     */
    public final void switchToRoom(long roomId, long liveId) {
        int index = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (roomId == mList.get(i).roomId) {
                index = i;
                break;
            }
        }
        if (-1 != index) {
            viewPager.setCurrentItem(index, true);
        } else {
            RoomUserService.enterRoom(roomId, liveId, Variables.user_id, 0, 0,
                    false, new EnterRoomCallback(this, roomId, liveId));
        }
    }
}
