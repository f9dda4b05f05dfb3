/*
 * Shows the friends that the server matches from the phone's address book, in a paged list with
 * pull-to-refresh, load-more and a one-tap "follow all" action. createContentView reads all local
 * contacts, wires up the views and picks the first visible layout from network state.
 * onAnimationStart, onRefresh, onMore and the agree button call loadFriendList, whose callback
 * turns each page into items in the static friendItems list and hands that list to the adapter.
 * pageIndex, isRefresh, requested and adapterDetached carry state between requests and their
 * responses. syncAddressBook marks the loaded items as followed and disables the action text until
 * the singlewatch broadcast enables it again.
 */
package com.meltavex.mini.android.friends.contact;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.contact.Contact;
import com.meltavex.mini.android.contact.ContactManager;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.ImportFriendsHeadImageFragment;
import com.meltavex.mini.android.loginfree.LoginFreeFactory;
import com.meltavex.mini.android.loginfree.LoginFreeItem;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * 从通讯录获取好友的界面代码
 */
@BackTop(method = "returnTopScroll")
public class GetFriendsFragment extends MiniPublishFragment implements ScrollOverListView$OnPullDownListener{
    private static final int DEFAULT_STATE = 1;
    SharedPreferences preferences;
    private ContactManager contactManager;
    private Contact[] contacts;
    FrameLayout rootView;
    RelativeLayout contentLayout;
    LinearLayout noPermissionLayout;
    LinearLayout agreeLayout;
    RelativeLayout emptyLayout;
    RelativeLayout footerLayout;
    EmptyErrorView emptyErrorView;
    TextView actionText;
    Activity activity;
    private Button agreeButton;
    private ImageView tipImage;
    private ImageView bannerImage;
    private View bottomView;
    private TextView rightTitle;
    ScrollOverListView listView;
    GetFriendsAdapter adapter;
    private TextView titleText3;
    private static int requestType = 2;
    private static int searchType = 2;
    private int pageIndex=1;
    /**
     * Page size sent with every request; the response handler also uses it to decide whether
     * another page exists.
     */
    private static int COUNT = 50;
    private Resources resources;
    /**
     * Set true by onRefresh and false by onMore; the response handler reads it and, when true,
     * empties the list before adding the new page.
     */
    boolean isRefresh;
    View tipView;
    private TextView statusText;
    /**
     * Becomes true as soon as any parsed item has a non-zero user id; addFriendsFromJson then
     * shows the footer and the header tip.
     */
    boolean hasWatchable = false;
    /**
     * Starts from the global filter key, or an empty string when that is null, and goes to every
     * contact-friends request; clear() sets it to null.
     */
    private String filterKey = Variables.filterKey == null ? "" : Variables.filterKey;
    
    /**
     * For any non-null intent with the singlewatch action, re-enables the follow-all text and
     * restores its normal colour, undoing what a successful syncAddressBook did.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null)
                return;
            
             actionText.setEnabled(true);
             actionText.setTextColor(RenrenApplication.getContext().getResources().getColor(R.color.more_color));
             
        }
    };

    /**
     * Static, so every instance of this fragment shares it; it holds LoginFreeItem objects, which
     * syncAddressBook relies on when it casts each element.
     */
    protected static ArrayList<Object> friendItems = new ArrayList<Object>();
    
    /**
     * Posts to the UI thread, so network callbacks and other threads can call it.
     */
    protected final void setFooterVisible(final boolean visible) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (visible) {
                    listView.setShowFooter();
                } else {
                    listView.setHideFooter();
                }
            }

        });
        
    }

    /**
     * Empties the shared item list and the adapter, detaches the adapter, clears each visible
     * row's tag and drops the contacts and filter key; onDestroy calls it.
     */
    @Override
    public final void clear() {
        setFooterVisible(false);
        if (friendItems != null) {
            friendItems.clear();
        }
        if (adapter != null) {
            adapter.clear();
        }
        if (listView != null) {
            listView.setAdapter(null);
            for (int i = 0; i < listView.getChildCount(); i++) {
                final View v = listView.getChildAt(i);
                v.setTag(null);
            }
        }
        contacts = null;
        filterKey = null;
    }

    public final ListView getListView() {
        return listView;
    }

    /**
     * The adapter is notified so rows lay out again for the new configuration; landscape hides the
     * banner and portrait shows it, and any other orientation leaves it as it was.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adapter.notifyDataSetChanged();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tipImage.setVisibility(View.GONE);
        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tipImage.setVisibility(View.VISIBLE);
        }
    }
    

    /**
     * clear() runs first so the shared static list is emptied before teardown; the receiver
     * unregistered here is the one registered at the end of createContentView.
     */
    @Override
    public final void onDestroy() {
        clear();
        RelationSynchManager.getInstance().removeListener("key_address");
        if(getBaseActivity() != null && refreshReceiver != null)
            getBaseActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * The title-bar text view opens ImportFriendsHeadImageFragment with is_from_addFriend set to
     * true and logs the click.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup root) {
        rightTitle = TitleBarUtils.createSelectorTextView(context,
                context.getResources().getString(R.string.gmail_fragment_main_attention_13));
        rightTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_addFriend", true);
                getBaseActivity().startFragment(ImportFriendsHeadImageFragment.class, bundle, null);
                OpLog.forKey("Bg").withAction("Ad").commit();
            }
        });
        return rightTitle;
    }

    /**
     * Contacts are read here, before any load, because the first loadFriendList call uploads them.
     */
    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        activity = getBaseActivity();
        resources = getResources();
        contactManager = ContactManager.getInstance(activity);
        contacts = contactManager.getAllContacts();
        rootView = (FrameLayout) inflater.inflate(R.layout.search_result_friend, parent, false);
        preferences = activity.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.loading_layout);//loading
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.icontact_search_listview);//content
        listView = (ScrollOverListView) rootView.findViewById(R.id.friend_gallery_listview);
        listView.setHideHeader();
        listView.setOnPullDownListener(this);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setItemsCanFocus(true);
        listView.setFooterDividersEnabled(false);
        noPermissionLayout =(LinearLayout) rootView.findViewById(R.id.no_permission_layout);//断网
        agreeLayout = (LinearLayout) rootView.findViewById(R.id.agree_permission_layout);
        tipView = rootView.findViewById(R.id.top_layout);//头部的提示文字
        tipView.setVisibility(View.GONE);
        actionText = (TextView)rootView.findViewById(R.id.action_text);//头部可点击的文字
        footerLayout = (RelativeLayout) rootView.findViewById(R.id.more_foot_view);//底部根布局
        View footerView = rootView.findViewById(R.id.add_friends_footer_layout);//底部的布局  只有footerLayout 是可见的  这个布局不可见 先暂存下
        
        footerLayout.setVisibility(View.GONE);
        /**
         * 有权限的引导图片
         */
        tipImage = (ImageView) rootView.findViewById(R.id.bdn_banner);
        /**
         * 开启读取权限的button
         */
        agreeButton = (Button) rootView.findViewById(R.id.agree_button);
        // Saves the agreement under a per-user key, "<user_id>_agree_term", then either shows the
        // content and loads the first page when online, or shows the no-permission layout when
        // offline.
        agreeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences sp = preferences;
                if(sp != null){
                    sp.edit().putBoolean(Variables.user_id +"_agree_term", true).commit();
                }
                if(Methods.isNetworkAvailable()){
                    agreeLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            // The progress bar is shown only when the fragment has one; the error
                            // view is hidden so the two don't overlap.
                            if(hasProgressBar()){
                              showProgressBar();
                              emptyErrorView.hide();
                            }
                        }
                    });
                    loadFriendList();//加载数据
                }else{
                  emptyLayout.setVisibility(View.GONE);
                  agreeLayout.setVisibility(View.GONE);
                  noPermissionLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        

        /**
         * 添加一键关注按钮点击事件
         */
        actionText.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                syncAddressBook();

            }
        });

        // The starting layout follows network state; onAnimationStart loads data only when the
        // content layout is visible here.
        if (Methods.isNetworkAvailable()) {
            contentLayout.setVisibility(View.VISIBLE);
        }else{
          emptyLayout.setVisibility(View.GONE);
          noPermissionLayout.setVisibility(View.VISIBLE);
        }
        adapter = new GetFriendsAdapter(activity,this);
        listView.setAdapter(adapter);
        attachToContainer(rootView);
        // Built after attachToContainer so that rootView is already in place when the error view
        // attaches to it.
        emptyErrorView = new EmptyErrorView(activity, rootView, listView);
        // Sets the same banner rule as onConfigurationChanged for the orientation in effect at
        // creation.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tipImage.setVisibility(View.GONE);
        } else {
            tipImage.setVisibility(View.VISIBLE);
        }
        // Stays registered until onDestroy unregisters it.
        getBaseActivity().registerReceiver(refreshReceiver, new IntentFilter("com.meltavex.android.mobile.profile.singlewatch"));
        
        return rootView;
    }

    /**
     * The first load starts when the entry animation starts, but only when the content layout is
     * visible, that is, the network was available at creation.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        if (contentLayout.getVisibility() == View.VISIBLE) {
            //第一次进来 is网络加载
            if(hasProgressBar()){
              showProgressBar();
              emptyErrorView.hide();
            }
            //加载数据
            loadFriendList();
        }
    }

    /**
     * Pull-to-refresh goes back to page 1, and isRefresh makes the response replace the list
     * rather than add to it.
     */
    @Override
    public final void onRefresh() {
        pageIndex = 1;
        isRefresh = true;
        loadFriendList();

    }

    /**
     * Asks for the next page; isRefresh false makes the response add to the items already held.
     */
    @Override
    public final void onMore() {
        pageIndex++;
        isRefresh = false;
        loadFriendList();

    }

    /**
     * Starts the list's refresh animation by code and then follows the same path as a pull.
     */
    @Override
    public final void refresh() {
        listView.startRefresh();
        onRefresh();
    }
    
    
    /**
     * Every call sends the current pageIndex, COUNT, requestType and filterKey; the other
     * arguments are passed unchanged on each page.
     */
    final void loadFriendList() {
        
        INetResponse responseLister = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest request, final JsonValue response) {
                new StringBuilder("getContactList response = ").append(response.toJsonString());
                runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        noPermissionLayout.setVisibility(View.GONE);
                        // A response that isn't a JSON object only stops the refresh indicator;
                        // the progress bar is still dismissed at the end.
                        if (!(response instanceof JsonObject)) {
                            listView.refreshComplete();
                        }
                        if (response instanceof JsonObject) {
                            JsonObject jsonObject = (JsonObject) response;
                            if (Methods.noError(request, jsonObject)) {
                                // Clearing before adding means a refresh replaces the list instead
                                // of adding page 1 again.
                                if (isRefresh) {
                                    clearFriendItems();
                                }
                                listView.refreshComplete();
                                // Measured before this page is added. With count 120: first page
                                // holds 0, and 120 > 0+50 shows the footer; second holds 50, 120 >
                                // 100 shows it; third holds 100, 120 > 150 hides it.
                                final long totalCount =  friendItems == null ? 0 : friendItems.size();

                                setFooterVisible(jsonObject
                                        .getNum("count") > totalCount + COUNT);
                                final JsonArray ja = jsonObject
                                        .getJsonArray("friend_list");

                                // The adapter is attached again only if an earlier empty result
                                // detached it.
                                if (ja != null && ja.size() > 0) {
                                    addFriendsFromJson(ja);
                                    if (adapterDetached) {
                                        listView.setAdapter(adapter);
                                        adapterDetached = false;
                                    }
                                }
                                
                                // A ViewStub leaves the hierarchy once inflated, so the lookup
                                // below returns it, and inflates it, only while it has never been
                                // inflated.
                                if (friendItems != null && friendItems.size() == 0)  {//展示没结果
                                    footerLayout.setVisibility(View.GONE);

                                    ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.empty_view_stub2);
                                    if (viewStub != null) {
                                        viewStub.inflate();
                                    }
                                    
                                    listView.setAdapter(null);
                                    adapterDetached = true;
                                    if (viewStub != null) {
                                        listView.setEmptyView(viewStub);
                                    }

                                    setFooterVisible(false);
                                }
                            } else if (Methods.isGeneralError(jsonObject)) {
                                listView.refreshComplete();
                                if (friendItems != null && friendItems.size() == 0)  {//展示没结果
                                    footerLayout.setVisibility(View.GONE);
                                    noPermissionLayout.setVisibility(View.VISIBLE);
                                }

                                setFooterVisible(false);
                            } else {
                                listView.refreshComplete();
                                footerLayout.setVisibility(View.GONE);

                                ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.empty_view_stub2);
                                if (viewStub != null) {
                                    viewStub.inflate();
                                }

                                listView.setAdapter(null);
                                adapterDetached = true;
                                if (viewStub != null) {
                                    listView.setEmptyView(viewStub);
                                }

                                setFooterVisible(false);

                            }

                        }
                        // Runs in every branch, including non-object responses, so the progress
                        // bar never stays up after a reply.
                        if (isProgressBarShowing()) {
                            dismissProgressBar();
                        }
                    }
                });
           
            
            }
        };
        if(requested){
            //传递过来的contacts数据已经不为null，所以在isRequested 为true的情况下 通讯录数据传null
            ServiceProvider.getContactFriends(null, pageIndex, COUNT, requestType, filterKey, 5,
                    responseLister, 10100, 0);
        }else{
            // The first request carries the local contacts and sets requested, so later pages and
            // refreshes send null instead.
            ServiceProvider.getContactFriends(contacts, pageIndex, COUNT, requestType, filterKey, 5,
                    responseLister, 10100, 0);
            requested = true;
        }
            
    }
    
    /**
     * Follows all address-book contacts; when the reply's result is 1, every item with a non-zero
     * user id becomes SINGLE_WATCH, the adapter is updated, a toast and log are issued and the
     * action text is greyed and disabled.
     */
    private void syncAddressBook(){
        ServiceProvider.followAllContacts(new INetResponse() {
            
            @Override
            public final void onResponse(final INetRequest request, final JsonValue response) {
               
                final JsonObject jo = (JsonObject) response;
                if (Methods.noError(request, jo)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            
                            if (jo.getNum("result") == 1L) {
                                
                                // Items whose user id is 0 keep their relation status.
                                for(int i = 0; i < friendItems.size(); i++){
                                    LoginFreeItem item = (LoginFreeItem) friendItems.get(i);
                                    if(item.getUserId() != 0){
                                        item.relationStatus = RelationStatus.SINGLE_WATCH;//点击一键关注后刷新此条item
                                    }
                                }
                                adapter.setItems(friendItems);
                                
                                Methods.showToast("一键关注成功",false);
                                //头部一键关注文字点击以后应该处于不可点击状态  且颜色变灰
                                OpLog.forKey("Bg").withAction("Ab").commit();
                                actionText.setTextColor(RenrenApplication.getContext().getResources().getColor(R.color.mail_item_unread_background));
                                actionText.setEnabled(false);
                            }
                        }
                    });

                }
            }
        }, "3G_ANDROID_ADDRESSBOOK", false);
    }

    
    
    /**
     * Pushes the now-empty list to the adapter so the old rows vanish before the refreshed page
     * arrives.
     */
    private void clearFriendItems() {
        if (friendItems != null) {
            friendItems.clear();
        }
        if (friendItems != null && adapter != null) {
            adapter.setItems(friendItems);
        }
    }

    /**
     * The BackTop annotation on the class names this method; the keep annotation preserves its
     * name.
     */
    @ProguardKeep
    public void returnTopScroll() {// 返回顶部

        if (listView != null) {
            listView.scrollToTop();
        }
    }

    /**
     * resources is assigned in createContentView, so this must not be called before that.
     */
    @Override
    public final String getTitle() {

        return resources.getString(R.string.search_friend_4);
    }

    /**
     * Opens this fragment with no arguments.
     */
    public static void launch(BaseActivity activity) {
        activity.startFragment(GetFriendsFragment.class,null,null);
    }

    /**
     * Copies the array into JsonObject entries, builds an item from each through LoginFreeFactory
     * and adds those that aren't null to the shared list, then hands the whole list to the
     * adapter.
     */
    private void addFriendsFromJson(JsonArray ja) {

        if (ja == null) {
            return;
        }
        final JsonObject[] data = new JsonObject[ja.size()];
        ja.copyTo(data);
        for (final JsonObject jsonObject : data) {
            LoginFreeItem item = LoginFreeFactory.fromJson(jsonObject);
            if (item != null) {
                friendItems.add(item);
            }
            if (item != null && item.getUserId() != 0) {
                hasWatchable = true;
            }
        }
        if (hasWatchable) {
            footerLayout.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(friendItems);
    }
    
    /**
     * Makes the same network-based choice as createContentView: the content layout when online,
     * otherwise the loading layout hidden and the no-permission layout shown.
     */
    private void showView(){
        if (Methods.isNetworkAvailable()) {
            contentLayout.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.GONE);
            noPermissionLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * False until the first request has uploaded the contacts; loadFriendList sets it and then
     * sends null contacts.
     */
    private boolean requested = false;
    
    /**
     * True while an empty or failed result has detached the adapter; the next non-empty page
     * attaches it again and resets this.
     */
    private boolean adapterDetached = false;
    
}
