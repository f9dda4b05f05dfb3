/*
 * Shows a paged list of photo posts, either the current user's own posts or the posts of one
 * campus module chosen by the "from" and "moduleInfo" arguments. The list view's pull-down and
 * load-more callbacks, and the first load after the enter animation, all go through loadPosts.
 * loadPosts calls the campus service with the current pageIndex. Its response either passes parsed
 * posts to handleResult or passes errors to onListError, and both paths end in onLoadFinished.
 * dataList is shared by the adapter, the delete broadcast receiver and the result handlers, and is
 * only changed on the UI thread. columnWidth is recomputed from the screen width whenever the view
 * is built or the configuration changes.
 */
package com.meltavex.mini.android.ui;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.feed.data.CampusModuleInfo;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.post.PostParser;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.adapter.PictureListviewAdapter;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.ClickUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

@ViewMapping(R.layout.campus_picture_list_fragment)
public class CampusPictureListFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener{
    /**
     * Static, so it holds the last computed width for the whole process rather than per fragment
     * instance, and can be read without a fragment reference.
     */
    public static int columnWidth = 0;
    @ViewMapping(R.id.listview)
    ScrollOverListView mScrollOverListView;

    /**
     * Number of posts asked for in each request; pageIndex starts at 1 and is advanced by
     * handleResult after each successful page.
     */
    private int PAGE_SIZE = 20;
    int pageIndex = 1;
    PictureListviewAdapter adapter;
    boolean isUserList = false;
    View headerView;
    private FrameLayout rootLayout;
    private TextView headerTitle;
    private TextView headerDesc;
    EmptyErrorView emptyErrorView;
    private ImageView titleBarImage;
    Context mContext;
    /**
     * The one list instance given to the adapter, so entries are cleared, added and removed in
     * place rather than replaced.
     */
    ArrayList dataList = new ArrayList();
    CampusModuleInfo moduleInfo;

    public CampusPictureListFragment() {
        new Handler();
    }

    /**
     * 
     * @param use_or_module 
     * 如果true，就是我的相片列表。
     * 如果false，需要传入一个CampusModuleInfo对象，才是校园照片列表
     * @param moduleInfo 
     * 仅在校园照片列表时有用
     */
    public static void launch(Context context, boolean use_or_module, CampusModuleInfo moduleInfo) {
        // The keys "from" and "moduleInfo" must match the ones read back in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putBoolean("from", use_or_module);
        bundle.putSerializable("moduleInfo", moduleInfo);
        // A context that is not a BaseActivity opens nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).pushFragment(CampusPictureListFragment.class, bundle, null);
        }
    }
    
    @Override
    public final String getTitleText() {
        // The user list takes priority; a module list with no module info falls back to the
        // generic campus photo title.
        if (isUserList) {
            return getHostActivity().getString(R.string.neworksgrid_classify_album);
        } else if (moduleInfo != null) {
            return moduleInfo.moduleName;
        }
        return getHostActivity().getString(R.string.campuse_pictures_list_compus_photo);
    }
    
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // The image is built only once and only for module lists, so for the user list this
        // returns null.
        if (!isUserList && titleBarImage == null) {
            titleBarImage = TitleBarUtils.createTitleBarImageView(context, R.drawable.new_campus_title_img_default);
            titleBarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtil.isFastDoubleClick()) {
                        com.meltavex.mini.android.ui.publisher.CampusPublisherFragment.show2(getHostActivity(), moduleInfo);
                    }
                }
            });
        }
        
        return titleBarImage;
    }

    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        // The first page is loaded only after the enter animation ends, with the progress bar
        // shown.
        loadPosts(false, true);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set here because onCreateView uses it for header strings, the empty
        // view and later receiver removal.
        mContext = getHostActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (FrameLayout) ViewMapUtil.inflateView(this, inflater, null);
        // When args is null both defaults stay, so the fragment acts as a module list with no
        // module info and loadPosts only shows the data-error toast.
        if (args != null) {
            isUserList = args.getBoolean("from", false);
            try {
                moduleInfo = (CampusModuleInfo) args.getSerializable("moduleInfo");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter is created after the arguments are read because it needs isUserList.
        adapter = new PictureListviewAdapter(getHostActivity(), this, isUserList, dataList);
        if (!isUserList) {
            headerView = inflater.inflate(R.layout.campus_picture_list_header,null);
            headerView.findViewById(2131296554);
            headerTitle = (TextView) headerView.findViewById(R.id.header_title);
            headerView.findViewById(2131296556);
            headerDesc = (TextView) headerView.findViewById(R.id.header_desc);
            // The default neighbor-photo texts stay in place when no module info was passed.
            headerTitle.setText(mContext.getString(R.string.network_neighbor_neighbor_photo));
            headerDesc.setText(mContext.getString(R.string.network_neighbor_neighbor_photo_desc));
            if (moduleInfo != null) {
                headerTitle.setText(moduleInfo.moduleName);
                headerDesc.setText(moduleInfo.moduleDescription);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = 51;
            rootLayout.addView(headerView, params);
            // The flag is stored per user id and cleared right after the animation is posted, so
            // the banner slides in once for each user.
            if (SharedPrefHelper.getBoolean(Variables.user_id + "_is_first_to_plicture_list", true)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        headerView.setVisibility(View.VISIBLE);
                        // The Y offsets move from minus one header height to 0, so the header
                        // slides down into view over 350 ms and holds there with fill-after.
                        TranslateAnimation animation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF,
                                -1, Animation.RELATIVE_TO_SELF, 0);
                        animation.setDuration(350);
                        animation.setFillAfter(true);
                        animation.setFillEnabled(true);
                        headerView.startAnimation(animation);
                        // After 5000 ms the header slides back up by its own height and is set
                        // GONE; the null check covers the view having been released by then.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TranslateAnimation animation = new TranslateAnimation(
                                                Animation.RELATIVE_TO_SELF, 0,
                                                Animation.RELATIVE_TO_SELF, 0,
                                                Animation.RELATIVE_TO_SELF, 0,
                                                Animation.RELATIVE_TO_SELF, -1);
                                        animation.setDuration(350);
                                        animation.setFillAfter(true);
                                        animation.setFillEnabled(true);
                                        if (null != headerView) {
                                            headerView.startAnimation(animation);
                                            headerView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                        }, 5000);
                    }
                });
                SharedPrefHelper.putBoolean(Variables.user_id + "_is_first_to_plicture_list", false);
            }
        } 
        mScrollOverListView.setAdapter(adapter);
        mScrollOverListView.setOnPullDownListener(this);
        mScrollOverListView.enableAutoFetchMore(true,1);
        mScrollOverListView.setOnScrollListener(new ListViewScrollListener(adapter));
        mScrollOverListView.setFocusableInTouchMode(false);
        // One density-independent pixel converted to whole pixels and truncated by the cast, e.g.
        // 2 px on a density-2.0 screen and 1 px at density 1.5.
        int spacingInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        DisplayMetrics outMetrics = new DisplayMetrics();
        getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthInPixels = outMetrics.widthPixels;
        // Portrait example with a 1080 px width and 2 px spacing: 1080 - 15*2 = 1050, then 1050/2
        // = 525 px per column. Landscape with 1920 px: 1920 - 20*2 = 1880, then 1880/6 = 313 px.
        // Any other orientation keeps the previous value.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            widthInPixels -= 4 * 5 * spacingInPixel;
            columnWidth = widthInPixels / 6;
        } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            widthInPixels -= 5 * 3 * spacingInPixel;
            columnWidth = widthInPixels / 2;
        }

        emptyErrorView = new EmptyErrorView(mContext,rootLayout,mScrollOverListView);
        initProgressBar(rootLayout);
        // Registered on every view creation; onDestroy removes it.
        IntentFilter intentFilter = new IntentFilter("action_delete_post");
        getHostActivity().registerReceiver(deleteReceiver, intentFilter);
        return rootLayout;
    }

    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Removes at most the first post whose id matches the broadcast id, then redraws the
            // list.
            if (action.equals("action_delete_post")) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    long postId = extras.getLong("value_deleted_post_id", -1);
                    // A missing id (default -1) or a null list shows the data-error toast instead.
                    if (postId != -1 && dataList != null) {
                        for (int index = 0 ; index < dataList.size() ; index++) {
                            PostItem postItem = (PostItem) dataList.get(index);
                            if (postItem != null && postItem.getId() == postId) {
                                dataList.remove(index);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        Methods.showToast("数据错误", false);
                    }
                }
            }
        }
    };

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Repeats the column-width rule from onCreateView so a rotation recomputes the shared
        // width before the superclass handles the change.
        int spacingInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        DisplayMetrics outMetrics = new DisplayMetrics();
        getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthInPixels = outMetrics.widthPixels;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            widthInPixels -= 4 * 5 * spacingInPixel;
            columnWidth = widthInPixels / 6;
        } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            widthInPixels -= 5 * 3 * spacingInPixel;
            columnWidth = widthInPixels / 2;
        }
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public final void onRefresh() {
        // Restarts paging from page 1; loadPosts with isFresh true also clears the old items once
        // the response arrives.
        pageIndex =1;
        loadPosts(true, false);
    }

    @Override
    public final void onMore() {
        // Asks for the page in pageIndex, which handleResult has already advanced past the last
        // loaded page.
        loadPosts(false, false);
    }

    public final void onListError(JsonObject jsonObject) {
        // The message is read before switching to the UI thread because the toast branch needs it.
        final String msg = jsonObject.getString("error_msg");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                mScrollOverListView.notifyLoadMoreComplete();
                // A network error marks the footer with a retry text and shows the full-screen
                // error only when nothing is listed. Other errors show the server message and end
                // both the refresh and load-more states.
                if (Methods.isNetworkError(jsonObject)) {
                    mScrollOverListView.notifyNetError(getResources().getString(R.string.Scroll_view_fottter_default));
                    if (dataList.size() <= 0) {
                        emptyErrorView.showNetError();
                    }
                } else {
                    Methods.showToast(msg, false);
                    mScrollOverListView.refreshComplete();
                    mScrollOverListView.notifyLoadMoreComplete();
                }
            }
        });
    }
    
    /**
     * Parsing runs on the calling thread and only the list changes are posted to the UI thread, so
     * the adapter never sees dataList change off that thread.
     */
    private synchronized void handleResult(JsonObject jsonObject, final boolean isFresh) {
        final List dataList1 = PostParser.parsePhotoPosts(jsonObject);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh drops the old items only when the new page has arrived, so the old
                // list stays visible while the request is pending.
                if (isFresh) {
                    dataList.clear();
                }
               
                dataList.addAll(dataList1);
                adapter.notifyDataSetChanged();
                
                // The empty state is shown only for the user's own list; an empty module list only
                // hides the error view.
                if (dataList.size() <= 0 && isUserList) {
                    emptyErrorView.showEmpty(-1, R.string.campus_photo_no_data_me);
                } else {
                    emptyErrorView.hide();
                }

                // The footer stays only when this page brought items and the list has at least 10.
                // An empty page on a non-empty list hides it and shows the no-more-data toast.
                if (dataList1.size() > 0 && dataList.size() >= 10) {
                    mScrollOverListView.setShowFooter();
                } else {
                    mScrollOverListView.setHideFooter();
                    if (dataList1.size() <= 0 && adapter.getCount() > 0) {
                        Methods.showToast(mContext.getString(R.string.Scroll_getdata_null), false);
                    }
                }
                mScrollOverListView.notifyLoadMoreComplete();
                // Incremented on every success, including a refresh: page 1 is loaded and
                // pageIndex becomes 2 for the next onMore.
                pageIndex++;
            }
        });
    }

    private void loadPosts(final boolean isFresh, boolean needShowProgress) {
        if (isFresh) {
            pageIndex=1;
        }
        
        if (needShowProgress) {
            showProgressBar();
        }

        INetResponse iNetResponse = new INetResponse() {
            @Override
            public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                // A response that is not a JSON object reaches only onLoadFinished, so the
                // progress bar is still dismissed.
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        // The pull-refresh header is closed before the result is handled, on every
                        // successful page.
                        mScrollOverListView.refreshComplete();
                        handleResult(jsonObject, isFresh);
                    } else {
                        onListError(jsonObject);
                    }
                }
                onLoadFinished();
            }
        };
      
        // A module list needs moduleInfo for its module id; without it no request is sent and the
        // progress bar is dismissed at once.
        if (!isUserList) {
            if (moduleInfo != null) {
                CampusServiceProvider.getModulePosts("1.0", false,
                        (int) moduleInfo.moduleId, pageIndex, PAGE_SIZE,0,-1,iNetResponse);
            } else {
                Methods.showToast("数据错误", false);
                onLoadFinished();
            }
        } else {
            // The user list asks for posts of the signed-in user id, with the same page and size
            // as module lists.
            CampusServiceProvider.getUserPosts("1.0", false,
                    (int) Variables.user_id, pageIndex, PAGE_SIZE,0,-1,iNetResponse);
        }
    }
    
    public final void onLoadFinished() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Guarded because onRefresh and onMore load without showing the bar.
                if (isProgressBarShowing()) {
                    dismissProgressBar();
                }
            }
        });
    }
    
    @Override
    public final void onDestroy() {
        // mContext holds the host activity the receiver was registered on. The exception is caught
        // because the receiver is not registered if onCreateView never ran.
        if(mContext != null && deleteReceiver != null) {
            try{
                mContext.unregisterReceiver(deleteReceiver);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
