/*
 * Shows one user's live rooms as a paged list, 10 rooms per page, from
 * ServiceProvider.getLiveRoomList. A pull-down refresh and the entry animation reload page 1
 * through loadLiveList, and onMore asks for the next page. Both replies go to responseCallback,
 * which uses isRefresh to replace or extend liveItems and uses loadedRoomIds to drop rooms already
 * shown, and then calls showView. showView posts to the application handler to stop the indicators
 * and choose between the rows, an empty message and a no-network message. A receiver registered in
 * onCreate removes deleted rooms, and onDestroy unregisters it and nulls liveItems.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.live.LiveAggregateItemAdapter;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  ProfileLiveFragment extends BaseFragment implements  ScrollOverListView$OnPullDownListener {
    private BaseActivity activity;
    private FrameLayout rootView;
    ScrollOverListView listView;
    LiveAggregateItemAdapter adapter = null;
    List<LiveDataItem> liveItems = new ArrayList();
    EmptyErrorView errorView;

    long userId;
    /**
     * One-based page last requested. onMore raises it before sending, and a failed load-more
     * lowers it again, so if page 3 fails it goes back to 2 and the next onMore asks for 3 again.
     */
    private int pageIndex = 1;
    private int COUNT;
    boolean isRefresh =true;
    /**
     * Used as a set, so only the keys matter and every value is null. It holds the ids of rooms
     * already in liveItems, so a page that overlaps the previous one adds no duplicates. A
     * successful refresh clears it together with liveItems.
     */
    Map<Long,Object> loadedRoomIds = new HashMap<Long,Object>();

    private int [] location = new int[2];

    public ProfileLiveFragment(){

    }
    private ProfileLiveFragment(long id){
        userId = id;
    }
    /**
     * Puts the user id under "uid", which initUserId reads back, and the model under "model",
     * which this class never reads.
     */
    public static void launch(Context mContext, long userID, ProfileModel model) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("model",model);
        bundle.putLong("uid",userID);


        TerminalIAcitvity.startFragment(mContext,
            ProfileLiveFragment.class,
            bundle
        );
    }
    /**
     * Keeps only rooms whose live_room_id is not yet in loadedRoomIds and records each kept id, so
     * rooms stay in server order without repeats. A null or empty array gives an empty list, not
     * null. Example: with ids 5 and 6 loaded and a page holding 6 and 7, only room 7 is returned
     * and 7 joins the set.
     */
    private ArrayList<LiveDataItem> parseRoomList(JsonArray roomJsonArray){
        ArrayList<LiveDataItem> rooms = new ArrayList<LiveDataItem>();
        if(roomJsonArray!= null && roomJsonArray.size()>0){
            int length = roomJsonArray.size();
            for(int i=0;i<length;i++){
                JsonObject obj = (JsonObject)roomJsonArray.get(i);
                long rid = obj.getLong("live_room_id");
                if(!loadedRoomIds.containsKey(rid)){
                    loadedRoomIds.put(rid, null);
                    rooms.add(LiveDataItem.parse(obj));
                }

            }
        }
        return rooms;
    }

    /**
     * A missing "uid" reads as 0, and 0 or a negative id falls back to Variables.user_id, the id
     * that initViews and showView treat as the own profile, so launch with id 0 lists one's own
     * rooms.
     */
    private void initUserId(){
        userId = args.getLong("uid");
        if(userId<=0){
            userId = Variables.user_id;
        }
    }
    private void setFooterVisible(boolean show){
        if(show){
            listView.setShowFooter();
        }else{
            listView.setHideFooter();
        }
    }
    /**
     * The page size of 10 matches the full-page test in the callback that decides whether the
     * load-more footer is shown.
     */
    private void loadLiveList(){
        pageIndex = 1;
        isRefresh = true;
        ServiceProvider.getLiveRoomList(userId, pageIndex, 10, responseCallback, false);
    }
    private void initErrorView(){
        errorView = new EmptyErrorView(activity, rootView, listView);
    }
    /**
     * Both refresh and load-more use this callback, and isRefresh tells them apart. A response
     * that fails Methods.noError steps load-more back one page and ends the indicators.
     */
    private INetResponse responseCallback = new  INetResponse() {
        @Override
        public void response(INetRequest request, JsonValue response) {
            final JsonObject jsonObject = (JsonObject)response;
            // liveItems is null only after onDestroy, and the reply is then dropped without
            // touching the views.
            if(liveItems==null){
                return;
            }
            if(Methods.noError(request,jsonObject,false)){
                // Old rows are cleared only once a refresh succeeds, so a failed refresh leaves
                // the previous list on screen.
                if(isRefresh){
                    liveItems.clear();
                    loadedRoomIds.clear();
                }
                JsonArray array = jsonObject.getJsonArray("live_room_info_list");
                // Counted before duplicates are removed, so the footer choice below follows what
                // the server sent, not what was added.
                final int returnedCount = (array==null?0:array.size());
                final ArrayList<LiveDataItem> list =  parseRoomList(array);
                // With nothing new the footer is left as it was. After a refresh liveItems is
                // already empty here, so showView shows the empty message.
                if(list==null || list.size()==0){
                    showView();
                    return;
                }
                liveItems.addAll(list);
                // If the reply comes before onCreateView has set listView, the update waits 100
                // ms. The runnable checks listView again and skips the footer and showView if it
                // is still null.
                int delayTime = (listView==null?100:0);
                RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                    public void run() {
                        if(listView!=null){
                            // A full page of 10 rooms shows the load-more footer, and fewer show
                            // the end footer. The size counts every room the server returned,
                            // including ones already loaded.
                            if(returnedCount>=10){
                                listView.setShowFooter();
                            }else{
                                listView.setShowFooterNoMoreComments();
                            }
                            showView();
                            }
                        }
                }, delayTime);
            }else{
                if(!isRefresh){
                    pageIndex-=1;
                }
                showView();
            }
        }
    };
    /**
     * All view calls run inside the posted runnable. It ends both the refresh and the load-more
     * indicator, whichever was active, hides the progress bar, then passes liveItems to the
     * adapter and shows one of three things: the no-network message for an empty list without
     * network, the empty message for an empty list, or the rows.
     */
    private void showView(){
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
                dismissProgressBar();
                // When the adapter is null or rows exist, the branches below hide this message
                // again, so it stays only while the adapter's list is empty.
                if(!Methods.isNetworkAvailable()){
                    listView.setHideFooter();
                    listView.setHideFooter();
                    errorView.show(R.drawable.common_ico_none, R.string.no_internet_msg);
                }
                if(adapter!=null){
                    adapter.setData(liveItems);
                    if(liveItems.size()==0 && !Methods.isNetworkAvailable()){
                        listView.setHideFooter();
                        listView.setHideFooter();
                        errorView.show(R.drawable.common_ico_none, R.string.no_internet_msg);
                    }else if(liveItems.size()==0){
                        adapter.showEmpty = true;
                        // The own profile gets a prompt with no click action, and another user's
                        // profile gets the standard no-data message.
                        if(Variables.user_id==userId){
                            errorView.showImageMessageNoClick(R.drawable.common_icon_empty,"还没有内容呢，赶快开启第一次直播吧!");
                        }else{
                            errorView.show(R.drawable.common_icon_empty, R.string.not_get_data);
                        }
                        listView.setHideFooter();
                    }else{
                        errorView.hide();
                    }
                }else{
                    listView.setHideFooter();
                    errorView.hide();
                }
            }
        });

    }
    /**
     * Removes the row whose room id matches the DELETE_LIVE_ID extra, which is 0 when missing.
     * showView is called once on each pass of the loop.
     */
    private  BroadcastReceiver deleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final long deleteId = intent.getLongExtra("DELETE_LIVE_ID",
                        0l);
                for (int i = 0; i < liveItems.size(); i++) {
                    LiveDataItem info = liveItems.get(i);
                    if (info != null && deleteId == info.roomId) {
                        liveItems.remove(i);
                    }
                    showView();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initUserId();
        super.onCreate(savedInstanceState);
        // Registered on getBaseActivity(), but onDestroy unregisters it through the activity field
        // that onCreateView sets.
        getBaseActivity().registerReceiver(deleteReceiver, new IntentFilter("com.meltavex.mini.android.DELETE_LIVE"));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_profile_live, null);
        activity = getBaseActivity();
        initViews();
        initErrorView();
        initProgressBar(rootView);

        if (hasProgressBar()) {
            showProgressBar();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
    /**
     * Clears the image memory cache before building the list. The adapter is flagged isSelf for
     * the own profile, and this fragment becomes the pull-down listener, so the list calls
     * onRefresh and onMore.
     */
    private void  initViews(){
        RecyclingImageLoader.clearMemoryCache();
        listView = (ScrollOverListView)rootView.findViewById(R.id.live_profile_listview);
        adapter = new LiveAggregateItemAdapter(activity);
        if(userId == Variables.user_id){
            adapter.isSelf=true;
        }
        ListViewScrollListener listener = new ListViewScrollListener(adapter);
        listView.setOnScrollListener(listener);
        listView.setAdapter(adapter);
        listView.setOnPullDownListener(this);
        listView.setRefreshable(true);
    }
    @Override
    public void onMore() {
        isRefresh = false;
        pageIndex+=1;
        ServiceProvider.getLiveRoomList(userId, pageIndex, 10, responseCallback, false);
    }

    @Override
    public String getTitle() {
        return "直播回放";
    }

    private void refreshIfVisible(boolean stateChanged) {
        if (hasProgressBar()) {
            showProgressBar();
        }
    }
    private void returnTop(){
        if(listView!=null){
            listView.setSelection(0);
        }
    }

    @Override
    public void onRefresh() {
        loadLiveList();
    }

    /**
     * The entry animation starts the first load of page 1; onCreateView itself sends no request.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        loadLiveList();
    }


    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * Nulling liveItems makes responseCallback drop replies still in flight. Unregistering is
     * skipped when activity was never set, that is when onCreateView did not run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveItems != null) {
            liveItems.clear();
            liveItems = null;
        }
        if (activity != null) {
            if (deleteReceiver != null) {
                activity.unregisterReceiver(deleteReceiver);
            }
        }
    }
    /**
     * Tells whether the first visible row's top sits at or below 84 dp plus the status bar, in
     * window coordinates, and an empty list counts as hidden. Example: if dpToPx(84) is 168 and
     * statusBarHeight is 50, a row top at y 218 or more gives true and one at 200 gives false.
     */
    public boolean isHeaderHidden() {
        if (listView.getChildAt(0) != null) {
            listView.getChildAt(0).getLocationInWindow(location);
            return location[1] >= Methods.dpToPx(84) + Variables.statusBarHeight;
        }
        return true;
    }
}
