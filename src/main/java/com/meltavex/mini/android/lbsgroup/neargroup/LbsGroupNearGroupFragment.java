/*
 * Shows nearby places and their groups in an expandable list, with a rotating hot-group gallery in
 * the list header or in the empty-result footer. onAnimationStart, onRefresh and onLoadMore go
 * through loadData; a fresh load calls startLocating, whose fix triggers requestPoiGroups and
 * refreshNearbyGroups with the stored coordinates. POI responses are parsed into parallel display
 * lists for poiAdapter and into capped cached lists that chained AsyncTasks from startSaveTask
 * write to LbsGroupDao. pullRefreshing and loadingMore decide which list state a response resets;
 * each savingX flag is set under its cached list's lock.
 */
package com.meltavex.mini.android.lbsgroup.neargroup;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.friends.search.SearchFriendManager;
import com.meltavex.mini.android.gallery.LbsGroupNearGroupGallery;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.lbsgroup.LbsGroupRecommendationGroupFragment;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$EnterGroupProfile;
import com.meltavex.mini.android.lbsgroup.adapter.LbsGroupNearGroupGalleryAdapter;
import com.meltavex.mini.android.lbsgroup.create.LbsGroupCreateFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.lbsgroup.model.PoiGroupRelationModel;
import com.meltavex.mini.android.lbsgroup.model.PoiModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ExpandableListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverExpandableListView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;

@BackTop(method = "backTop")
public class LbsGroupNearGroupFragment extends BaseFragment implements
        OnClickListener, ScrollOverListView$OnPullDownListener {
    // 其他状态主要用于在没有数据时，显示哪个控件。
    private static final int STATE_LIST = 0;

    /**
     * showStateView uses these values to make exactly one of poiListView, resultContainer and
     * loadingView3 visible; refreshEmptyState picks the value.
     */
    private static final int STATE_LOADING = 1;

    private static final int STATE_EMPTY = 2;

    /**
     * Page size sent with pageIndex to getPoisByLocation on every POI request, first page and
     * load-more alike.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Ids for startSaveTask. SAVE_POI, when done, starts SAVE_GROUPS, which in turn starts
     * SAVE_RELATIONS; CLEAR_RELATIONS runs LbsGroupDao.clearNearbyGroups and, on a true result,
     * starts SAVE_POI.
     */
    private static final int TASK_SAVE_POI = 1;

    private static final int TASK_SAVE_GROUPS = 2;

    private static final int TASK_SAVE_RELATIONS = 3;

    private static final int TASK_CLEAR_RELATIONS = 4;

    /**
     * Header states for postHeaderState: HIDE removes headerView from the list, SHOW adds it back
     * if absent, and CHECK asks loadCachedGroups to fill the gallery from the file cache and keeps
     * or removes the header by its result.
     */
    private static final int HEADER_HIDE = 0;

    private static final int HEADER_SHOW = 1;

    private static final int HEADER_CHECK = 2;

    /**
     * Rows go into the cached lists only while poiGroupCount is at most this value. poiGroupCount
     * grows after a POI is handled, so the POI that crosses the cap is still cached: with group
     * counts 8, 9 and 6, the third POI sees 17 and is cached, then the total becomes 23 and later
     * POIs are not.
     */
    private static final int MAX_CACHED_ROWS = 20;
    /**
     * One adapter shared by both galleries; bindBottomGallery gives it to footerGallery and takes
     * it from headerGallery, and the header setup does the opposite.
     */
    LbsGroupNearGroupGalleryAdapter galleryAdapter;
    LbsGroupNearGroupGallery headerGallery;
    LbsGroupNearGroupGallery footerGallery;
    private ArrayList<GroupInfo> cachedGroups;

    View loadingView3;
    View resultContainer;
    BaseFragment parentFragment;
    BaseActivity activity;
    ScrollOverExpandableListView poiListView;
    LbsGroupNearPoiAdapter poiAdapter;
    View parentView;// 做动画需要
    EmptyErrorView emptyErrorView;
    private Button createGroupButton;
    private Button recommendButton;
    TextView headerTitle;
    TextView footerTitle;
    RadioGroup headerIndicatorGroup;
    RadioGroup footerIndicatorGroup;
    /**
     * Only the first startLocating call starts the background read of stored POI groups.
     */
    private boolean firstLoad = true;

    protected boolean needsReload = false;

    int poiGroupCount = 0;// 已缓存的poi所含群组的数量

    /**
     * Size of cachedPois when the last save chain was started; parsePoiList starts a new chain
     * only when cachedGroupLists has grown past it.
     */
    int lastSavedPoiCount = 0;

    /**
     * Rows waiting to be written by startSaveTask. Each cached list's own monitor guards it
     * together with its savingX flag; additions and clearStaleLists skip a list while its flag is
     * set.
     */
    ArrayList<PoiModel> cachedPois = new ArrayList<PoiModel>();

    ArrayList<ArrayList<GroupInfo>> cachedGroupLists = new ArrayList<ArrayList<GroupInfo>>();

    /**
     * POI-to-group links, one per parsed group of a real POI, written last in the save chain.
     */
    ArrayList<PoiGroupRelationModel> cachedRelations = new ArrayList<PoiGroupRelationModel>();

    /**
     * Every task made by startSaveTask is added here; onDestroy cancels those still RUNNING.
     * parsePoiList and the CLEAR task empty the list before a new chain without cancelling the
     * older tasks.
     */
    ArrayList<AsyncTask<Void, Void, ?>> runningTasks = new ArrayList<AsyncTask<Void, Void, ?>>();

    /**
     * True only while the save task for cachedPois is inside its synchronized loop; the next two
     * flags do the same for their lists.
     */
    protected boolean savingPois = false;

    protected boolean savingGroups = false;

    protected boolean savingRelations = false;

    /**
     * Set by onRefresh; cleared when the POI response ends or when a location fix fails. While
     * true, loadData does not post the fragment refresh indicator.
     */
    protected boolean pullRefreshing = false;

    /**
     * Set by onLoadMore and cleared by the response. While true, loadData fetches the next page
     * without locating, recommend groups are ignored, the display lists are kept, and only newly
     * added POIs are expanded.
     */
    protected boolean loadingMore = false;

    /**
     * Next page to request. It goes up by one for each response with a positive count and back to
     * 0 on a forced reload.
     */
    int pageIndex = 0;

    /**
     * Both coordinates start at 255000000. onResume treats that exact pair, with the list visible,
     * as the cue to post the refresh indicator and start locating; a location fix overwrites both.
     */
    double mLatitude = 255000000;

    double mLongitude = 255000000;

    /**
     * Set when the search entry is tapped; the next onResume clears it and hides the title bar
     * once.
     */
    boolean returnedFromSearch = false;

    /**
     * Index i holds the groups of displayPois entry i; parsePoiList passes both to
     * poiAdapter.setData. A POI whose group_list is missing gets a null entry here.
     */
    ArrayList<ArrayList<GroupInfo>> displayGroupLists = new ArrayList<ArrayList<GroupInfo>>();

    ArrayList<PoiModel> displayPois = new ArrayList<PoiModel>();

    private BDMapLocationImpl locationService;

    private int pendingPoiIndex;

    /**
     * Read from the arguments in onCreate; when false, poiListView gets MATCH_PARENT layout
     * parameters in onCreateView.
     */
    private boolean fromCreateGroup;

    /**
     * Current gallery contents, refilled only inside the UI runnable of fillGalleryItems; the
     * gallery listeners read it by position modulo its size.
     */
    ArrayList<GroupNearGalleryItem> galleryItems = new ArrayList<GroupNearGalleryItem>();
    /**
     * Whether headerView is currently added to poiListView, so postHeaderState does not add it
     * twice.
     */
    boolean headerVisible = true;

    /**
     * Chooses which gallery restoreGallerySelection moves: true for the list header, false after
     * bindBottomGallery.
     */
    boolean headerGalleryActive = true;

    /**
     * Gallery position the next rotation tick selects. fillGalleryItems sets it to size*100 and
     * each selection sets size*100+position+1; with 5 items, selecting position 3 gives 504, which
     * is item 4 modulo 5, so the next tick advances by one.
     */
    int galleryPosition = 0;

    /**
     * Created with no Looper argument, so it runs mRunnable on the looper of the thread that
     * builds the fragment.
     */
    Handler mHandler = new Handler();

    /**
     * Rotation loop: selects galleryPosition, then reposts itself every 3000 ms until
     * removeCallbacks in refreshNearbyGroups, fillGalleryItems or onDestroy stops it.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The selection listener reacts by setting galleryPosition one further, which is what
            // moves the next tick forward.
            restoreGallerySelection();
            // 延迟3秒轮换gallery
            mHandler.postDelayed(mRunnable, 3000);
        }
    };
    /**
     * Inflated in onCreateView; postHeaderState adds it to and removes it from poiListView, and
     * every header update checks it for null first.
     */
    View headerView;
    /**
     * The count field of the hot-group response or file cache. It sets the number of indicator
     * dots, which can differ from galleryItems.size(); the selection listeners highlight a dot
     * only when one exists at the position.
     */
    int totalGroupCount;
    /**
     * Sum of the count fields of POI responses since the last forced reload.
     */
    int totalPoiCount;

    /**
     * Replaces galleryItems with the groups in the array, keeping only id, name and image URL. The
     * array is read on the calling thread; the list, the adapter and the titles are updated on the
     * UI thread, where the galleries read the list. A null array leaves everything unchanged. Both callers pass only non-empty arrays,
     * and the UI step reads item 0.
     */
    final void fillGalleryItems(JsonArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        // Elements are copied into a JsonObject array of the same size, so each entry of
        // group_list is expected to be an object.
        JsonObject[] jsonObjects = new JsonObject[jsonArray.size()];
        jsonArray.copyTo(jsonObjects);
        final ArrayList<GroupNearGalleryItem> items = new ArrayList<GroupNearGalleryItem>();
        for (JsonObject jsonObject : jsonObjects) {
            GroupNearGalleryItem galleryItem = new GroupNearGalleryItem();
            long groupId = jsonObject.getNum("group_id");
            galleryItem.setGroupId(groupId);

            long groupType = jsonObject.getNum("group_type");

            String groupName = jsonObject.getString("group_name");
            galleryItem.setGroupName(groupName);

            String groupImgUrl = jsonObject.getString("group_img_url");
            galleryItem.setImageUrl(groupImgUrl);

            String groupDescription = jsonObject.getString("group_description");

            long groupMembersCount = jsonObject.getNum("group_members_count");
            long maxMemberCount = jsonObject.getNum("max_member_count");

            String groupNumber = jsonObject.getString("group_number");
            String groupMainUrl = jsonObject.getString("group_main_url");

            items.add(galleryItem);
        }
        // The caller's array is emptied once the items are built; GroupNearGalleryListener writes
        // its response to the file cache before calling this method.
        jsonArray.clear();
        // 通过适配器将数据装入
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is refilled in place, so the adapter and the gallery listeners keep
                // working on the same galleryItems object.
                galleryItems.clear();
                galleryItems.addAll(items);
                galleryAdapter.setItems(galleryItems);
                // Starts far from 0 at a multiple of the size: with 6 items the value is 600,
                // which is item 0 modulo 6 and matches the titles set below.
                galleryPosition = galleryItems.size() * 100;
                headerGalleryActive = true;
                // Removing before posting keeps a single rotation loop; two posted copies would
                // each reschedule and double the rotation rate.
                mHandler.removeCallbacks(mRunnable);
                mHandler.post(mRunnable);
                headerTitle.setText(galleryItems.get(0).getGroupName());
                footerTitle.setText(galleryItems.get(0).getGroupName());
            }
        });
    }

    /**
     * 刷新空白页.
     */
    private void refreshEmptyState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checks run in order: any POI row shows the list; offline shows the list with
                // emptyErrorView; gallery items move the gallery into the empty footer; otherwise
                // the loading view stays.
                if (poiAdapter.getCount() > 0) {
                    showStateView(STATE_LIST);
                    emptyErrorView.hide();
                    return;
                }
                if (!Methods.isNetworkAvailable()) {
                    showStateView(STATE_LIST);
                    emptyErrorView.showAndLogSize();
                    return;
                }
                // bindBottomGallery runs before the footer is shown, so the visible footer already
                // holds the adapter and fresh dots.
                if (galleryItems.size() > 0) {
                    bindBottomGallery();
                    showStateView(STATE_EMPTY);
                    emptyErrorView.hide();
                } else {
                    showStateView(STATE_LOADING);
                    emptyErrorView.hide();
                }
            }
        });
    }

    /**
     * 读取缓存的群组,成功时返回true.
     */
    private boolean loadCachedGroups() {
        // Reads the NEARBY_GROUP_GALLERY file cache that GroupNearGalleryListener writes. It
        // returns true only when the cache exists, count is positive, group_list is non-empty and
        // headerView is set; a positive count with an empty list returns false.
        JsonObject obj = (JsonObject) JasonFileUtil
                .readJsonDefault(JasonFileUtil$JASONCACHETYPE.NEARBY_GROUP_GALLERY);
        if (obj != null) {
            JsonArray postArray = obj.getJsonArray("group_list");
            totalGroupCount = (int) obj.getNum("count");
            if (totalGroupCount > 0) {
                if (postArray != null && postArray.size() > 0) {
                    fillGalleryItems(postArray);
                    if (headerView != null) {
                        // Dots are rebuilt from scratch, one per totalGroupCount, and the header
                        // is made visible, the same steps a live response takes.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                headerIndicatorGroup.removeAllViews();
                                for (int i = 0; i != totalGroupCount; i++) {
                                    ImageView image = new ImageView(getBaseActivity());
                                    image
                                            .setImageResource(R.drawable.lbsgroup_page_control);
                                    image.setPadding(4, 0, 0, 0);
                                    headerIndicatorGroup.addView(image);
                                }
                                headerView.setVisibility(View.VISIBLE);
                            }
                        });
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void startLocating() {
        // Only the first call starts a background thread that reads the stored nearby POI-group
        // JSON from LbsGroupDao and reads the length of poi_group_list; a JSONException there is
        // printed rather than thrown.
        if (firstLoad) {
            firstLoad = false;
            new Thread(new Runnable() {
                public void run() {
                    JSONObject jsonObj = LbsGroupDao.getNearbyPoiGroupsJson();
                    if (jsonObj == null) {
                        return;
                    }
                    try {
                        jsonObj.getJSONArray("poi_group_list").length();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        // Every call starts a new locate request; the listener below hops to the UI thread before
        // touching fields or views.
        locationService.startLocate(new BDMapLocationImpl$LocateStatusListener() {
            @Override
            public final void onLocateStart() {
            }

            @Override
            public final void onLocateSuccess(final double latitude,
                                              final double longitude) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Coordinates are stored before both requests, since requestPoiGroups and
                        // refreshNearbyGroups read mLatitude and mLongitude when they build their
                        // requests. reset=true makes the POI response end the pull-down state.
                        mLatitude = latitude;
                        mLongitude = longitude;
                        requestPoiGroups(true);
                        refreshNearbyGroups();
                    }
                });
                // 成功
            }

            @Override
            public final void onLocateFailed(final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed fix still ends the refresh indicator and pull-down state. The
                        // list stays shown, and hot groups are requested with the last known
                        // coordinates.
                        Methods.postFragmentRefresh(parentFragment, false);
                        if (pullRefreshing) {
                            poiListView.resetStateDelayed();
                            pullRefreshing = false;
                        }
                        Methods.showToast(error, false);
                        refreshNearbyGroups();
                    }
                });
            }

            @Override
            public final void onLocateCancel() {
            }
        });
    }

    /**
     * Moves the gallery from the list header to the empty-result footer and switches the rotation
     * to the footer. Each call replaces the footer indicator with totalGroupCount dots.
     */
    private void bindBottomGallery() {
        if (headerGallery != null) {
            headerGallery.setAdapter(null);
        }
        headerGalleryActive = false;
        footerGallery.setAdapter(galleryAdapter);
        // Removing first keeps repeated calls from stacking dots: a second call with
        // totalGroupCount 4 still leaves 4.
        footerIndicatorGroup.removeAllViews();
        for (int i = 0; i != totalGroupCount; i++) {
            ImageView image = new ImageView(getBaseActivity());
            image.setImageResource(R.drawable.lbsgroup_page_control);
            image.setPadding(4, 0, 0, 0);
            footerIndicatorGroup.addView(image);
        }
    }

    private void clearStaleLists() {// 清空要保存的列表（缓存），正在保存的列表除外
        // Each list is cleared under the same monitor its save task holds while writing, and
        // skipped while its savingX flag is set, so a list being written is not emptied.
        synchronized (cachedPois) {
            if (!savingPois)
                cachedPois.clear();
        }
        synchronized (cachedGroupLists) {
            if (!savingGroups)
                cachedGroupLists.clear();
        }
        synchronized (cachedRelations) {
            if (!savingRelations)
                cachedRelations.clear();
        }
    }

    private void clearDisplayLists() {// 清空要展示的列表（内存）
        displayPois.clear();
        displayGroupLists.clear();
    }

    private void restoreGallerySelection() {
        // Selects galleryPosition on whichever gallery currently holds the adapter.
        if (headerGalleryActive) {
            headerGallery.setSelection(galleryPosition);
        } else {
            footerGallery.setSelection(galleryPosition);
        }
    }

    /**
     * Handles the hot-group response: it stores and shows the groups, falls back to the file cache
     * on an error, and hides the header when the count is zero or less.
     */
    private final class GroupNearGalleryListener implements INetResponse {
        final LbsGroupNearGroupFragment fragment;

        public GroupNearGalleryListener(LbsGroupNearGroupFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            JsonObject jsonObject = (JsonObject) response;

            // HEADER_CHECK tries the file cache; the header stays only if loadCachedGroups finds
            // usable data.
            if (!Methods.noError(request, jsonObject, false)) {
                // 请求出错时改用缓存
                fragment.postHeaderState(HEADER_CHECK);
                return;
            }

            if (jsonObject == null) {
                return;
            }

            JsonArray jsonArray = jsonObject.getJsonArray("group_list");

            totalGroupCount = (int) jsonObject.getNum("count");

            if (totalGroupCount > 0) {
                // A positive count with a missing or empty list returns without changing the
                // header or the cache.
                if (jsonArray == null || jsonArray.size() <= 0) {
                    return;
                }

                // The whole response goes to the file cache before fillGalleryItems empties the
                // array it is handed; loadCachedGroups reads this cache later.
                JasonFileUtil.writeJsonDefault(JasonFileUtil$JASONCACHETYPE.NEARBY_GROUP_GALLERY, response);

                fillGalleryItems(jsonArray);

                // Dots and visibility are set on the UI thread; HEADER_SHOW then re-adds the
                // header if an earlier HIDE or failed CHECK removed it.
                if (headerView != null) {
                    fragment.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            headerIndicatorGroup.removeAllViews();
                            for (int i = 0; i != totalGroupCount; i++) {
                                ImageView image = new ImageView(getBaseActivity());
                                image
                                        .setImageResource(R.drawable.lbsgroup_page_control);
                                image.setPadding(4, 0, 0, 0);
                                headerIndicatorGroup.addView(image);
                            }
                            headerView.setVisibility(View.VISIBLE);
                            fragment.postHeaderState(HEADER_SHOW);
                        }
                    });
                }
            } else {
                // 没有群组时隐藏头部
                fragment.postHeaderState(HEADER_HIDE);
            }
        }
    }

    private void refreshNearbyGroups() {
        // Stops rotation first; fillGalleryItems restarts it when the response has groups.
        // requestNearbyGroups sends the same request without stopping the loop.
        mHandler.removeCallbacks(mRunnable);
        INetResponse listener = new GroupNearGalleryListener(
                LbsGroupNearGroupFragment.this);
        ServiceProvider.requestHotGroups(listener, mLatitude, mLongitude);
    }

    private void requestNearbyGroups() {
        INetResponse listener = new GroupNearGalleryListener(
                LbsGroupNearGroupFragment.this);
        ServiceProvider.requestHotGroups(listener, mLatitude, mLongitude);
    }

    private ArrayList<GroupInfo> parseGroupList(JsonArray jsonArray,
                                                String poiId) {
        // A missing group list yields null, which parsePoiList stores as that POI's entry in
        // displayGroupLists.
        if (jsonArray == null)
            return null;
        ArrayList<GroupInfo> groupInfos = new ArrayList<GroupInfo>();
        JsonObject[] jsonObjects = new JsonObject[jsonArray.size()];
        jsonArray.copyTo(jsonObjects);
        for (JsonObject jsonObject : jsonObjects) {
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.groupName = jsonObject.getString("group_name");
            groupInfo.groupId = jsonObject.getNum("group_id");
            groupInfo.memberCount = (int) jsonObject
                    .getNum("group_members_count");
            groupInfo.groupImgUrl = jsonObject.getString("group_img_url");
            groupInfo.maxMemberCount = (int) jsonObject
                    .getNum("max_member_count");
            groupInfo.extraNew = jsonObject.getString("extra_new");
            groupInfo.groupDescription = jsonObject
                    .getString("group_description");

            String showType = jsonObject.getString("show_type");
            // show_type is split on '|'. With fewer than three parts the flags are set to 0;
            // otherwise each part equal to "1" adds its weight, 2 for the first, 1 for the second
            // and 4 for the third, so "1|0|1" adds 6.
            String[] showTypeChild = showType.split("\\|");

            if (showTypeChild.length < 3) {
                groupInfo.showFlags = 0;
            } else {
                if (showTypeChild[0].equals("1")) {
                    groupInfo.showFlags += 2;
                }
                if (showTypeChild[1].equals("1")) {
                    groupInfo.showFlags += 1;
                }
                if (showTypeChild[2].equals("1")) {
                    groupInfo.showFlags += 4;
                }
            }
            // 建立poi与group的关系
            synchronized (cachedRelations) {
                // poiGroupCount is raised in parsePoiList only after this whole list is parsed, so
                // all groups of one POI get the same cache decision. Recommend groups go through
                // their own loop and record no links.
                if (poiGroupCount <= MAX_CACHED_ROWS && !savingRelations) {
                    cachedRelations.add(new PoiGroupRelationModel(poiId,
                            groupInfo.groupId));
                }
            }

            groupInfo.level = (int) jsonObject.getNum("level");
            groupInfo.groupScore = jsonObject.getNum("groupScore");
            groupInfo.vipType = (int) jsonObject.getNum("vipType");
            groupInfo.levelIcon = jsonObject.getString("level_icon");

            groupInfos.add(groupInfo);
        }
        jsonArray.clear();
        return groupInfos;
    }

    /**
     * Wires the search entry, the POI list and the header gallery inside container; onCreateView
     * performs the same steps inline.
     */
    private void initViews(LayoutInflater inflater, FrameLayout container) {

        TextView searchEditText = (TextView) container
                .findViewById(R.id.search_bttn);
        searchEditText.setText(R.string.lbsgroup_edit_text_hint);
        searchEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the trip to search so the next onResume restores the title bar; the search
                // animation gets the current coordinates.
                returnedFromSearch = true;
                SearchFriendManager.getInstance().setSearchHintText(
                        getResources().getString(R.string.lbsgroup_edit_text_hint));
                SearchFriendAnimationUtil.hideTitleBarAtPoint(activity, view,
                        parentView, 4, mLatitude,
                        mLongitude);
            }
        });

        poiListView = (ScrollOverExpandableListView) container
                .findViewById(R.id.lbsgroup_neargroup_listView);
        headerView = inflater.inflate(R.layout.lbsgroup_gallery_header, null);
        headerGallery = (LbsGroupNearGroupGallery) headerView
                .findViewById(R.id.lbs_group_gallery);
        headerIndicatorGroup = (RadioGroup) headerView
                .findViewById(R.id.group_indicator_group);
        headerTitle = (TextView) headerView
                .findViewById(R.id.group_near_title);
        galleryAdapter = new LbsGroupNearGroupGalleryAdapter(activity);
        // The header takes the new adapter and the footer drops any it had, so only one gallery
        // shows the items.
        if (footerGallery != null) {
            footerGallery.setAdapter(null);
        }
        headerGalleryActive = true;
        headerGallery.setAdapter(galleryAdapter);
        headerGallery.setFocusable(true);

        headerGallery.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (galleryItems == null || galleryItems.size() <= 0) {
                    Methods.showToast("数据错误", false);
                    return;
                }
                // Gallery positions run past the item count, so the position is taken modulo the
                // size: with 5 items, position 503 opens the group feed of item 3, tagged
                // NEARBY_GROUP.
                int pos = galleryItems.size() != 0 ? position
                        % galleryItems.size() : position;
                GroupNearGalleryItem item = galleryItems.get(pos);
                if (item != null) {
                    LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(
                            item.getGroupId());
                    builder.setEnterWay(StatisticsEnum$EnterGroupProfile.NEARBY_GROUP);
                    LbsGroupFeedFragment.start(parentFragment.getBaseActivity(), builder);
                }
            }
        });
        headerGallery
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        if (galleryItems.size() != 0) {
                            position = position % galleryItems.size();
                        }

                        // Dots number totalGroupCount, which can be below the item count, so a dot
                        // is highlighted only when one exists at the reduced position; otherwise
                        // the title and galleryPosition stay as they are.
                        if (headerIndicatorGroup != null
                                && headerIndicatorGroup.getChildCount() > position) {
                            for (int i = 0; i != headerIndicatorGroup
                                    .getChildCount(); i++) {
                                ImageView image = (ImageView) headerIndicatorGroup
                                        .getChildAt(i);
                                image
                                        .setImageResource(R.drawable.lbsgroup_page_control);
                            }
                            ImageView image = (ImageView) headerIndicatorGroup
                                    .getChildAt(position);
                            headerTitle.setText(galleryItems.get(position)
                                            .getGroupName());
                            image
                                    .setImageResource(R.drawable.lbsgroup_page_control_hl_background);
                            // Points the rotation one past the selected item: with 5 items and
                            // position 3 this is 504, item 4 modulo 5.
                            galleryPosition = galleryItems.size() * 100
                                    + position + 1;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        // The header is added here, before setAdapter, and headerVisible starts true to match.
        poiListView.addHeaderView(headerView);
        poiAdapter = new LbsGroupNearPoiAdapter(activity);
        poiListView.setAdapter(poiAdapter);
        poiListView.setFooterDividersEnabled(false);
        poiListView.setDivider(null);
        poiListView.setItemsCanFocus(true);
        poiListView.setAddStatesFromChildren(true);
        poiListView.setFocusableInTouchMode(true);
        poiListView.setVerticalFadingEdgeEnabled(false);
        poiListView.setOnPullDownListener(this);
        poiListView.setFooterEnabled(true, 1);
        // The scroll listener gets poiAdapter; the pull-down listener set above is this fragment.
        poiListView
                .setOnScrollListener(new ExpandableListViewScrollListener(
                        poiAdapter));
        poiListView.setGroupIndicator(null);
        // 去掉系统默认的展开/收起图标

        if (!fromCreateGroup) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            float density = Variables.density;
            poiListView.setLayoutParams(params);
        }
    }

    /**
     * Inflates a new headerView with its gallery, dots and title and wires the same click and
     * selection listeners as onCreateView, without adding the header to the list.
     */
    private void initHeaderGallery(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.lbsgroup_gallery_header, null);
        headerGallery = (LbsGroupNearGroupGallery) headerView
                .findViewById(R.id.lbs_group_gallery);
        headerIndicatorGroup = (RadioGroup) headerView
                .findViewById(R.id.group_indicator_group);
        headerTitle = (TextView) headerView
                .findViewById(R.id.group_near_title);
        galleryAdapter = new LbsGroupNearGroupGalleryAdapter(activity);
        if (footerGallery != null) {
            footerGallery.setAdapter(null);
        }
        headerGalleryActive = true;
        headerGallery.setAdapter(galleryAdapter);
        headerGallery.setFocusable(true);

        headerGallery.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (galleryItems == null || galleryItems.size() <= 0) {
                    Methods.showToast("数据错误", false);
                    return;
                }
                int pos = galleryItems.size() != 0 ? position
                        % galleryItems.size() : position;
                GroupNearGalleryItem item = galleryItems.get(pos);
                if (item != null) {
                    LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(
                            item.getGroupId());
                    builder.setEnterWay(StatisticsEnum$EnterGroupProfile.NEARBY_GROUP);
                    LbsGroupFeedFragment.start(parentFragment.getBaseActivity(), builder);
                }
            }
        });

        headerGallery
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        if (galleryItems.size() != 0) {
                            position = position % galleryItems.size();
                        }

                        if (headerIndicatorGroup != null
                                && headerIndicatorGroup.getChildCount() > position) {
                            for (int i = 0; i != headerIndicatorGroup
                                    .getChildCount(); i++) {
                                ImageView image = (ImageView) headerIndicatorGroup
                                        .getChildAt(i);
                                image
                                        .setImageResource(R.drawable.lbsgroup_page_control);
                            }
                            ImageView image = (ImageView) headerIndicatorGroup
                                    .getChildAt(position);
                            headerTitle.setText(galleryItems.get(position)
                                            .getGroupName());
                            image
                                    .setImageResource(R.drawable.lbsgroup_page_control_hl_background);
                            // Same rotation step as the other selection listeners: the next tick
                            // selects the item after this position.
                            galleryPosition = galleryItems.size() * 100
                                    + position + 1;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }

    /**
     * Entry point for all list loads. A non-load-more call ends in startLocating, and the location
     * callback then requests the first page; a load-more call requests the next page at once.
     */
    private void loadData(boolean forceRefresh) {
        // Pull-down and load-more leave the fragment refresh indicator alone; other loads turn it
        // on, and the POI response or a failed fix turns it off.
        if (!pullRefreshing && !loadingMore) {
            Methods.postFragmentRefresh(parentFragment, true);
        }

        // A forced reload empties the display lists and paging, so the next request asks for page
        // 0. The cached lists are left for clearStaleLists.
        if (forceRefresh) {// 如果强制刷新的话
            displayGroupLists.clear();
            displayPois.clear();
            pageIndex = 0;
            totalPoiCount = 0;
        }

        if (loadingMore) {// 如果是加载更多
            requestPoiGroups(false);
            return;
        } else {
            startLocating();
            return;
        }
    }

    /**
     * reset is true after a location fix and false for load-more; it only chooses which list state
     * the tail of the response resets.
     */
    final void requestPoiGroups(final boolean reset) {
        INetResponse poiListener = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request,
                                         JsonValue response) {
                // A response that is not a JsonObject skips all parsing but still runs the tail
                // below.
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;

                    if (Methods.noError(request, jsonObject)) {
                        JsonArray poiGroupArray = jsonObject
                                .getJsonArray("poi_group_list");
                        JsonObject recommendGroupsJson = jsonObject
                                .getJsonObject("recommend_groups");
                        int count = (int) jsonObject.getNum("count");
                        // Recommend groups are parsed only on a non-load-more response and are
                        // appended to the display lists ahead of the POIs of this page.
                        if (!loadingMore && recommendGroupsJson != null) {
                            new StringBuilder("recommend_groups")
                                    .append(recommendGroupsJson.toJsonString());
                            // 对推荐群组.就把推荐群组处理成一个Poi.将其加入展示列表中
                            JsonArray recommendGroupJsonArray = recommendGroupsJson
                                    .getJsonArray("group_list");
                            parseRecommendGroups(recommendGroupJsonArray);
                        }
                        // count is the number of POIs in this page. With a positive count,
                        // pageIndex goes up by one and totalPoiCount by count, so two pages of 10
                        // leave pageIndex 2 and totalPoiCount 20; a count of 0 leaves the footer
                        // as it was.
                        if (count > 0) {
                            pageIndex += 1;
                            totalPoiCount += count;
                            if (poiGroupArray != null
                                    && poiGroupArray.size() > 0) {
                                // The display and cached lists are reset, with poiGroupCount, only
                                // for a first page without recommend groups; clearing after
                                // parseRecommendGroups would drop the row it just appended.
                                if (loadingMore || recommendGroupsJson != null) {
                                    // 不处理
                                } else {
                                    poiGroupCount = 0;
                                    clearDisplayLists();// 所有的显示列表都清空。
                                    clearStaleLists();// 清空缓存列表，正在保存的列表除外。
                                }
                                parsePoiList(poiGroupArray);
                            }
                            final int hasMore = (int) jsonObject
                                    .getNum("has_more");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // has_more equal to 1 shows the load-more footer; any other
                                    // value hides it.
                                    if (hasMore == 1) {
                                        poiListView.setShowFooter();
                                    } else {
                                        poiListView.setHideFooter();
                                    }
                                }
                            });
                        }
                    } else {
                        showError(jsonObject);
                    }
                }
                // The tail runs for every response: the empty state is refreshed, the pull-down or
                // footer state is reset according to reset, and the fragment refresh indicator is
                // ended.
                refreshEmptyState();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reset) {
                            poiListView.resetStateDelayed();
                            pullRefreshing = false;
                        } else {
                            loadingMore = false;
                            poiListView.resetFooterState();
                        }
                    }
                });
                Methods.postFragmentRefresh(parentFragment, false);
            }
        };

        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);

        // groupIds from the recommend_nearby_group preferences is sent with each request,
        // defaulting to an empty string when the key is absent.
        SharedPreferences recommendNearbyGroup = activity.getSharedPreferences(
                "recommend_nearby_group", Context.MODE_PRIVATE);
        String groupIds = recommendNearbyGroup.getString("groupIds", "");

        // pageIndex is advanced only when a response with a positive count arrives, so the request
        // names the page after the last one received.
        ServiceProvider.getPoisByLocation(poiListener, mLatitude, mLongitude,
                pageIndex, PAGE_SIZE, groupIds, false);

    }

    /**
     * Finds the loading view, result container and footer gallery in container and wires the
     * footer gallery and the buttons to this fragment; the footer gallery gets no adapter here.
     */
    private void initFooter(FrameLayout container) {
        loadingView3 = container.findViewById(R.id.loadingView3);
        resultContainer = container.findViewById(R.id.result_container);
        View footer = resultContainer.findViewById(R.id.result_footer);
        footer.setVisibility(View.VISIBLE);
        footerGallery = (LbsGroupNearGroupGallery) footer
                .findViewById(R.id.lbs_group_gallery);
        footerIndicatorGroup = (RadioGroup) footer
                .findViewById(R.id.group_indicator_group);
        footerTitle = (TextView) footer.findViewById(R.id.group_near_title);
        // The adapter is created only when absent; the header setup makes its own, and
        // bindBottomGallery later hands the current one to the footer.
        if (galleryAdapter == null) {
            galleryAdapter = new LbsGroupNearGroupGalleryAdapter(activity);
        }

        footerGallery.setFocusable(true);
        footerGallery.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (galleryItems == null || galleryItems.size() <= 0) {
                    Methods.showToast("数据错误", false);
                    return;
                }
                int pos = galleryItems.size() != 0 ? position
                        % galleryItems.size() : position;
                GroupNearGalleryItem item = galleryItems.get(pos);
                if (item != null) {
                    LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(
                            item.getGroupId());
                    builder.setEnterWay(StatisticsEnum$EnterGroupProfile.NEARBY_GROUP);
                    LbsGroupFeedFragment.start(parentFragment.getBaseActivity(), builder);
                }
            }
        });

        footerGallery
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        if (galleryItems.size() != 0) {
                            position = position % galleryItems.size();
                        }

                        // Same dot guard as the header; footer dots are built by bindBottomGallery
                        // from totalGroupCount.
                        if (footerIndicatorGroup != null
                                && footerIndicatorGroup.getChildCount() > position) {
                            for (int i = 0; i != footerIndicatorGroup
                                    .getChildCount(); i++) {
                                ImageView image = (ImageView) footerIndicatorGroup
                                        .getChildAt(i);
                                image
                                        .setImageResource(R.drawable.lbsgroup_page_control);
                            }
                            ImageView image = (ImageView) footerIndicatorGroup
                                    .getChildAt(position);
                            footerTitle.setText(galleryItems.get(position)
                                            .getGroupName());
                            image
                                    .setImageResource(R.drawable.lbsgroup_page_control_hl_background);
                            galleryPosition = galleryItems.size() * 100
                                    + position + 1;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        createGroupButton = (Button) container
                .findViewById(R.id.buttom_create_group);

        // go_near_group_more and create_new_group_head open the recommendation screen in onClick;
        // both buttons fall to its other branch.
        container.findViewById(R.id.go_near_group_more).setOnClickListener(
                this);
        createGroupButton.setOnClickListener(this);

        container.findViewById(R.id.create_new_group_head).setOnClickListener(
                this);

        recommendButton = (Button) container
                .findViewById(R.id.buttom_go_recommend);

        recommendButton.setOnClickListener(this);
    }

    /**
     * Each state posts one UI update that shows a single view and hides the other two; any other
     * value does nothing.
     */
    private void showStateView(int state) {
        switch (state) {
            case STATE_LOADING:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        poiListView.setVisibility(View.GONE);
                        resultContainer.setVisibility(View.GONE);
                        loadingView3.setVisibility(View.VISIBLE);
                    }
                });

                break;
            case STATE_LIST:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        poiListView.setVisibility(View.VISIBLE);
                        resultContainer.setVisibility(View.GONE);
                        loadingView3.setVisibility(View.GONE);
                    }
                });
                break;
            case STATE_EMPTY:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        poiListView.setVisibility(View.GONE);
                        resultContainer.setVisibility(View.VISIBLE);
                        loadingView3.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * All header changes run on the UI thread and are skipped before headerView exists.
     * headerVisible keeps addHeaderView from adding the same header twice.
     */
    private void postHeaderState(final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (headerView == null) {
                    return;
                }
                switch (state) {
                    case HEADER_HIDE:
                        headerVisible = false;
                        poiListView.removeHeaderView(headerView);
                        break;
                    case HEADER_SHOW:
                        if (!headerVisible) {
                            headerVisible = true;
                            poiListView.addHeaderView(headerView);
                        }
                        break;
                    case HEADER_CHECK:
                        // loadCachedGroups also refills the gallery and dots; on false the header
                        // is removed, so a failed request with no usable cache leaves the list
                        // without a gallery.
                        if (loadCachedGroups()) {
                            if (!headerVisible) {
                                headerVisible = true;
                                poiListView.addHeaderView(headerView);
                            }
                        } else {
                            headerVisible = false;
                            poiListView.removeHeaderView(headerView);
                        }
                        break;
                }
            }
        });
    }

    // 任务1完成后启动任务2,任务2完成后启动任务3.
    private AsyncTask<Void, Void, ?> startSaveTask(int taskId) {
        // Builds the task for taskId and records it in runningTasks before returning it; the
        // caller executes it. An unknown id records and returns null.
        AsyncTask<Void, Void, ?> currentTask = null;
        switch (taskId) {
            case TASK_SAVE_POI:
                currentTask = new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // Cancellation is checked once at the start; a cancel during the loop is
                        // not checked again, and the next task is still started.
                        if (isCancelled()) {
                            return null;
                        }
                        // The lock is held for the whole write, so parsePoiList and
                        // clearStaleLists wait for it on this list; savingPois is true only inside
                        // this block.
                        synchronized (cachedPois) {
                            savingPois = true;
                            for (PoiModel poiModel : cachedPois) {
                                if (poiModel != null) {
                                    LbsGroupDao.saveNearbyPoi(poiModel.poiId,
                                            poiModel.poiName,
                                            poiModel.distance,
                                            poiModel.count);
                                }
                            }
                            savingPois = false;
                            // The next task is created and executed from this background thread,
                            // giving the order POIs, then groups, then relations.
                            AsyncTask<Void, Void, ?> nextTask = startSaveTask(TASK_SAVE_GROUPS);
                            nextTask.execute();
                            return null;
                        }
                    }
                };
                break;
            case TASK_SAVE_GROUPS:
                currentTask = new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        if (isCancelled()) {
                            return null;
                        }
                        synchronized (cachedGroupLists) {
                            savingGroups = true;
                            // Null lists from POIs without group_list and null entries are
                            // skipped; group ids are stored as decimal strings.
                            for (ArrayList<GroupInfo> groupInfos : cachedGroupLists) {
                                if (groupInfos != null) {
                                    for (GroupInfo groupInfo : groupInfos) {
                                        if (groupInfo != null) {
                                            LbsGroupDao
                                                    .saveNearbyGroup(
                                                            Long
                                                                    .toString(groupInfo.groupId),
                                                            groupInfo.groupName,
                                                            groupInfo.groupImgUrl,
                                                            groupInfo.memberCount,
                                                            groupInfo.maxMemberCount,
                                                            groupInfo.extraNew);
                                        }
                                    }
                                }
                            }
                            savingGroups = false;
                            AsyncTask<Void, Void, ?> nextTask = startSaveTask(TASK_SAVE_RELATIONS);
                            nextTask.execute();
                            return null;
                        }
                    }
                };
                break;
            case TASK_SAVE_RELATIONS:
                currentTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        if (isCancelled()) {
                            return null;
                        }
                        // Last step of the chain; it starts nothing after itself.
                        synchronized (cachedRelations) {
                            savingRelations = true;
                            for (PoiGroupRelationModel relation : cachedRelations) {
                                if (relation != null) {
                                    LbsGroupDao.linkPoiToGroup(relation.poiId,
                                            Long.toString(relation.groupId));
                                }
                            }
                            savingRelations = false;
                        }
                        return null;
                    }
                };
                break;
            case TASK_CLEAR_RELATIONS:
                currentTask = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        if (isCancelled()) {
                            return null;
                        }
                        Boolean ope = LbsGroupDao.clearNearbyGroups();
                        return ope;
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        new StringBuilder("clear ope:").append(result);
                        // When a task is cancelled, AsyncTask calls onCancelled instead of
                        // onPostExecute, so the null returned on cancellation does not reach this
                        // unboxing. A true result forgets earlier tasks and starts a new save
                        // chain.
                        if (result) {
                            synchronized (runningTasks) {
                                runningTasks.clear();
                            }
                            startSaveTask(TASK_SAVE_POI).execute();
                        }
                        super.onPostExecute(result);
                    }
                };
                break;
        }
        synchronized (runningTasks) {
            runningTasks.add(currentTask);
        }
        return currentTask;
    }

    /**
     * Expands every group at index offset or above that has children, walking from the last group
     * down; with 20 groups and offset 10, groups 19 to 10 are checked.
     */
    private void expandGroupsFrom(final int offset) {
        int groupCount = poiAdapter.getGroupCount();
        for (int groupPosition = groupCount - 1; groupPosition >= offset; groupPosition--) {
            if (poiAdapter.getChildrenCount(groupPosition) > 0) {
                poiListView.expandGroup(groupPosition);
            }
        }
    }

    /**
     * Opens this fragment through TerminalIAcitvity with a new bundle holding only the
     * isfromisFromCreateGroup flag set to true; mBundle is not passed on.
     */
    public static void show(Activity mActivity, Bundle mBundle) {
        Bundle mBundle2 = new Bundle();
        mBundle2.putBoolean("isfromisFromCreateGroup", true);
        TerminalIAcitvity.startFragment(mActivity,
                LbsGroupNearGroupFragment.class, mBundle2);
    }

    private void readArguments() {
        // Reads the same key that show writes; a missing key means false.
        fromCreateGroup = args.getBoolean("isfromisFromCreateGroup", false);
    }

    /**
     * Turns one page of POI entries into display rows and cache rows, then on the UI thread hands
     * the display lists to poiAdapter and may start the save chain. A null or empty array returns
     * before any UI work.
     */
    public final void parsePoiList(JsonArray jsonObjects) {
        if (jsonObjects == null)
            return;
        if (jsonObjects.size() == 0) {
            return;
        }
        final int displayCount = jsonObjects.size();

        JsonObject[] poiGroupArray = new JsonObject[displayCount];
        jsonObjects.copyTo(poiGroupArray);
        for (JsonObject jsonObject : poiGroupArray) {
            PoiModel poi = new PoiModel();
            poi.poiName = jsonObject.getString("poi_name");
            poi.distance = jsonObject.getDouble("poi_distance");
            poi.poiId = jsonObject.getString("poi_id");
            JsonObject groups = jsonObject.getJsonObject("groups");
            // poi.count is the count field of groups, and it is what feeds poiGroupCount, not the
            // length of group_list.
            poi.count = (int) groups.getNum("count");
            JsonArray groupList = groups.getJsonArray("group_list");

            String poiId = poi.poiId;

            ArrayList<GroupInfo> group = parseGroupList(groupList, poiId);
            displayGroupLists.add(group);
            displayPois.add(poi);

            synchronized (cachedPois) {
                // Same cap as for relations, checked before this POI's count is added.
                if (poiGroupCount <= MAX_CACHED_ROWS && !savingPois) {
                    cachedPois.add(poi);
                }
            }
            synchronized (cachedGroupLists) {
                if (poiGroupCount <= MAX_CACHED_ROWS && !savingGroups) {
                    cachedGroupLists.add(group);
                }
            }
            poiGroupCount += poi.count;
        }
        // The input array is emptied once its entries are copied and parsed.
        jsonObjects.clear();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setData gets the full display lists each time; only the expansion step depends
                // on loadingMore.
                poiAdapter.setData(displayPois, displayGroupLists);
                if (loadingMore) {
                    int startIndex = displayPois.size() - displayCount;// 假设当前有20个元素，加载进来10个，那么新的要展开的元素就是第10个
                    expandGroupsFrom(startIndex);// 只展开新的
                } else {
                    expandGroupsFrom(0);// 展开所有的
                }
                // A save chain starts only when cachedGroupLists grew since the last one: a first
                // page caching 3 rows starts it and sets lastSavedPoiCount to cachedPois.size(),
                // 3, and a next page that caches nothing leaves 3, so no new chain.
                int currentCount = cachedGroupLists.size();
                if (currentCount > lastSavedPoiCount) {
                    lastSavedPoiCount = cachedPois.size();
                    // Earlier tasks are dropped from the list without being cancelled. The
                    // SAVE_POI task also starts its own SAVE_GROUPS and that one a SAVE_RELATIONS,
                    // in addition to the two started here.
                    synchronized (runningTasks) {
                        runningTasks.clear();
                    }
                    startSaveTask(TASK_SAVE_POI).execute();
                    startSaveTask(TASK_SAVE_GROUPS).execute();
                    startSaveTask(TASK_SAVE_RELATIONS).execute();
                }
            }
        });
    }

    /**
     * Parses recommend groups like parseGroupList, plus group_disatance, but records no POI-group
     * links. The groups are appended as one row under a made-up PoiModel and also cached under the
     * cap; requestPoiGroups does not use the returned list.
     */
    public final ArrayList<GroupInfo> parseRecommendGroups(JsonArray jsonArray) {
        if (jsonArray == null)
            return null;
        ArrayList<GroupInfo> groupInfos = new ArrayList<GroupInfo>();
        JsonObject[] jsonObjects = new JsonObject[jsonArray.size()];
        jsonArray.copyTo(jsonObjects);
        for (JsonObject jsonObject : jsonObjects) {
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.groupName = jsonObject.getString("group_name");
            groupInfo.groupId = jsonObject.getNum("group_id");
            groupInfo.memberCount = (int) jsonObject
                    .getNum("group_members_count");
            groupInfo.groupImgUrl = jsonObject.getString("group_img_url");
            groupInfo.maxMemberCount = (int) jsonObject
                    .getNum("max_member_count");
            groupInfo.extraNew = jsonObject.getString("extra_new");
            groupInfo.groupDescription = jsonObject
                    .getString("group_description");
            groupInfo.groupDistance = jsonObject.getString("group_disatance");
            String showType = jsonObject.getString("show_type");
            String[] showTypeChild = showType.split("\\|");

            if (showTypeChild.length < 3) {
                groupInfo.showFlags = 0;
            } else {
                if (showTypeChild[0].equals("1")) {
                    groupInfo.showFlags += 2;
                }
                if (showTypeChild[1].equals("1")) {
                    groupInfo.showFlags += 1;
                }
                if (showTypeChild[2].equals("1")) {
                    groupInfo.showFlags += 4;
                }
            }

            groupInfo.level = (int) jsonObject.getNum("level");
            groupInfo.groupScore = jsonObject.getNum("groupScore");
            groupInfo.vipType = (int) jsonObject.getNum("vipType");
            groupInfo.levelIcon = jsonObject.getString("level_icon");

            groupInfos.add(groupInfo);
        }
        jsonArray.clear();

        // The synthetic POI gets the literal name poi_name, distance -0.1 and a count of 2
        // whatever the group count, and no poiId; poiGroupCount still grows by the real number of
        // groups.
        PoiModel mPoiModel = new PoiModel();
        mPoiModel.poiName = "poi_name";
        mPoiModel.distance = -0.1;// 表示这个Poi对应的是推荐群组
        mPoiModel.count = 2;

        displayGroupLists.add(groupInfos);
        displayPois.add(mPoiModel);

        synchronized (cachedPois) {
            if (poiGroupCount <= MAX_CACHED_ROWS && !savingPois) {
                cachedPois.add(mPoiModel);
            }
        }
        synchronized (cachedGroupLists) {
            if (poiGroupCount <= MAX_CACHED_ROWS && !savingGroups) {
                cachedGroupLists.add(groupInfos);
            }
        }
        poiGroupCount += groupInfos.size();
        return groupInfos;
    }

    @Override
    public final View createLeftView(Context context, ViewGroup group) {
        // The cancel button shares onClick; its id is neither of the two recommendation ids, so a
        // tap takes the create-group branch.
        TextView createCancelTitleButton = TitleBarUtils.createSelectorTextView(
                activity, activity.getString(R.string.common_cancel));
        createCancelTitleButton.setOnClickListener(this);
        return createCancelTitleButton;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.lbsgroup_neargroup_title);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // startLocating runs here and again through loadData(true), since loadData locates
        // whenever loadingMore is false.
        startLocating();
        loadData(true);
    }

    @Override
    public final void bindCenterView(ViewGroup container) {
        // parentView is passed to the search animations in the search click handler and in
        // onResume.
        parentView = container;
    }

    @ProguardKeep
    public void backTop() {
        // Row 0 is the header gallery while it is attached to the list.
        poiListView.setSelection(0);
    }

    public final void showError(JsonObject result) {
        // Reads error_msg on the calling thread and posts LbsGroupNearGroupFragment$22, which
        // checks for a general error and shows either the network message or this text.
        final String msg = result.getString("error_msg");
        runOnUiThread(new LbsGroupNearGroupFragment$22(
                LbsGroupNearGroupFragment.this, result, msg));
    }

    @Override
    public void onClick(View v) {
        // create_new_group_head and go_near_group_more open the recommendation screen; every other
        // view wired to this listener, the two footer buttons and the title button, opens group
        // creation with is_from_neargroup set.
        int viewId = v.getId();
        if (viewId == R.id.create_new_group_head
                || viewId == R.id.go_near_group_more) {
            LbsGroupRecommendationGroupFragment.start(activity);
        } else {
            Bundle params = new Bundle();
            params.putBoolean("is_from_neargroup", true);
            LbsGroupCreateFragment.launch(activity, params);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parentFragment is this fragment itself; it is the target of postFragmentRefresh and the
        // source of the activity for group feeds.
        parentFragment = this;
        activity = getBaseActivity();
        // The location service is built from the application context and stopped in onDestroy.
        locationService = new BDMapLocationImpl(getBaseActivity()
                .getApplicationContext());
        // Arguments are read here, before onCreateView reads fromCreateGroup.
        readArguments();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = (FrameLayout) inflater.inflate(
                R.layout.lbsgroup_findfriends, null, false);

        // The footer parts are found first; footerGallery gets its listeners but no adapter until
        // bindBottomGallery.
        loadingView3 = layout.findViewById(R.id.loadingView3);
        resultContainer = layout.findViewById(R.id.result_container);
        View footer = resultContainer.findViewById(R.id.result_footer);
        footer.setVisibility(View.VISIBLE);
        footerGallery = (LbsGroupNearGroupGallery) footer
                .findViewById(R.id.lbs_group_gallery);
        footerIndicatorGroup = (RadioGroup) footer
                .findViewById(R.id.group_indicator_group);
        footerTitle = (TextView) footer.findViewById(R.id.group_near_title);
        if (galleryAdapter == null) {
            galleryAdapter = new LbsGroupNearGroupGalleryAdapter(activity);
        }

        footerGallery.setFocusable(true);
        footerGallery.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (galleryItems == null || galleryItems.size() <= 0) {
                    Methods.showToast("数据错误", false);
                    return;
                }
                int pos = galleryItems.size() != 0 ? position
                        % galleryItems.size() : position;
                GroupNearGalleryItem item = galleryItems.get(pos);
                if (item != null) {
                    LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(
                            item.getGroupId());
                    builder.setEnterWay(StatisticsEnum$EnterGroupProfile.NEARBY_GROUP);
                    LbsGroupFeedFragment.start(parentFragment.getBaseActivity(), builder);
                }
            }
        });

        footerGallery
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        if (galleryItems.size() != 0) {
                            position = position % galleryItems.size();
                        }

                        if (footerIndicatorGroup != null
                                && footerIndicatorGroup.getChildCount() > position) {
                            for (int i = 0; i != footerIndicatorGroup
                                    .getChildCount(); i++) {
                                ImageView image = (ImageView) footerIndicatorGroup
                                        .getChildAt(i);
                                image
                                        .setImageResource(R.drawable.lbsgroup_page_control);
                            }
                            ImageView image = (ImageView) footerIndicatorGroup
                                    .getChildAt(position);
                            footerTitle.setText(galleryItems.get(position)
                                            .getGroupName());
                            image
                                    .setImageResource(R.drawable.lbsgroup_page_control_hl_background);
                            // With 4 items and position 2 this sets 403, which is item 3 modulo 4,
                            // so the next tick selects item 3.
                            galleryPosition = galleryItems.size() * 100
                                    + position + 1;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        createGroupButton = (Button) layout
                .findViewById(R.id.buttom_create_group);

        layout.findViewById(R.id.go_near_group_more)
                .setOnClickListener(this);
        createGroupButton.setOnClickListener(this);

        layout.findViewById(R.id.create_new_group_head).setOnClickListener(
                this);

        recommendButton = (Button) layout
                .findViewById(R.id.buttom_go_recommend);

        recommendButton.setOnClickListener(this);

        TextView searchEditText = (TextView) layout
                .findViewById(R.id.search_bttn);
        searchEditText.setText(R.string.lbsgroup_edit_text_hint);
        searchEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                returnedFromSearch = true;
                SearchFriendManager.getInstance().setSearchHintText(
                        getResources().getString(R.string.lbsgroup_edit_text_hint));
                SearchFriendAnimationUtil.hideTitleBarAtPoint(activity, view,
                        parentView, 4, mLatitude,
                        mLongitude);
            }
        });

        poiListView = (ScrollOverExpandableListView) layout
                .findViewById(R.id.lbsgroup_neargroup_listView);
        headerView = inflater.inflate(R.layout.lbsgroup_gallery_header, null);
        headerGallery = (LbsGroupNearGroupGallery) headerView
                .findViewById(R.id.lbs_group_gallery);
        headerIndicatorGroup = (RadioGroup) headerView
                .findViewById(R.id.group_indicator_group);
        headerTitle = (TextView) headerView
                .findViewById(R.id.group_near_title);
        // A new adapter replaces the one made above for the footer, and the footer drops its
        // adapter, so the header gallery alone shows items until bindBottomGallery moves it.
        galleryAdapter = new LbsGroupNearGroupGalleryAdapter(activity);
        if (footerGallery != null) {
            footerGallery.setAdapter(null);
        }
        headerGalleryActive = true;
        headerGallery.setAdapter(galleryAdapter);
        headerGallery.setFocusable(true);

        headerGallery.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (galleryItems == null || galleryItems.size() <= 0) {
                    Methods.showToast("数据错误", false);
                    return;
                }
                int pos = galleryItems.size() != 0 ? position
                        % galleryItems.size() : position;
                GroupNearGalleryItem item = galleryItems.get(pos);
                if (item != null) {
                    LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(
                            item.getGroupId());
                    builder.setEnterWay(StatisticsEnum$EnterGroupProfile.NEARBY_GROUP);
                    LbsGroupFeedFragment.start(parentFragment.getBaseActivity(), builder);
                }
            }
        });
        headerGallery
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        if (galleryItems.size() != 0) {
                            position = position % galleryItems.size();
                        }

                        if (headerIndicatorGroup != null
                                && headerIndicatorGroup.getChildCount() > position) {
                            for (int i = 0; i != headerIndicatorGroup
                                    .getChildCount(); i++) {
                                ImageView image = (ImageView) headerIndicatorGroup
                                        .getChildAt(i);
                                image
                                        .setImageResource(R.drawable.lbsgroup_page_control);
                            }
                            ImageView image = (ImageView) headerIndicatorGroup
                                    .getChildAt(position);
                            headerTitle.setText(galleryItems.get(position)
                                            .getGroupName());
                            image
                                    .setImageResource(R.drawable.lbsgroup_page_control_hl_background);
                            galleryPosition = galleryItems.size() * 100
                                    + position + 1;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        // The header is added before setAdapter and headerVisible starts true to match;
        // postHeaderState changes both later.
        poiListView.addHeaderView(headerView);
        poiAdapter = new LbsGroupNearPoiAdapter(activity);
        poiListView.setAdapter(poiAdapter);
        poiListView.setFooterDividersEnabled(false);
        poiListView.setDivider(null);
        poiListView.setItemsCanFocus(true);
        poiListView.setAddStatesFromChildren(true);
        poiListView.setFocusableInTouchMode(true);
        poiListView.setVerticalFadingEdgeEnabled(false);
        poiListView.setOnPullDownListener(this);
        poiListView.setFooterEnabled(true, 1);
        poiListView
                .setOnScrollListener(new ExpandableListViewScrollListener(
                        poiAdapter));
        poiListView.setGroupIndicator(null);
        // 去掉系统默认的展开/收起图标

        if (!fromCreateGroup) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            float density = Variables.density;
            poiListView.setLayoutParams(params);
        }

        // emptyErrorView is built over the layout and the list; refreshEmptyState shows or hides
        // it.
        emptyErrorView = new EmptyErrorView(activity, layout, poiListView);

        attachToContainer(layout);

        return layout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the pending callback stops the 3000 ms loop, which would otherwise keep
        // reposting and holding this fragment through mRunnable.
        mHandler.removeCallbacks(mRunnable);
        locationService.onStop();// 关闭定位服务
        synchronized (runningTasks) {
            // Only RUNNING tasks are cancelled, with interruption; PENDING and FINISHED ones are
            // left as they are.
            for (AsyncTask<Void, Void, ?> task : runningTasks) {
                if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                    task.cancel(true);
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        // pullRefreshing is set before loadData so the fragment indicator is skipped and the
        // response resets the pull-down state.
        pullRefreshing = true;
        loadData(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A return from search restores the title bar once.
        if (returnedFromSearch) {
            returnedFromSearch = false;
            SearchFriendAnimationUtil.hideTitleBar(getBaseActivity(), view, parentView);
        }
        // With both coordinates still at their initial 255000000 and the list visible, no fix has
        // been stored yet, so locating is started again with the refresh indicator on.
        if (mLatitude == 255000000 && mLongitude == 255000000
                && poiListView.getVisibility() == View.VISIBLE) {
            Methods.postFragmentRefresh(parentFragment, true);
            startLocating();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        setTitleBarShown(true);
    }

    @Override
    public final void onLoadMore() {
        // loadingMore must be set before loadData, which reads it to skip locating and request the
        // next page; the response clears it.
        loadingMore = true;
        loadData(false);
    }
}
