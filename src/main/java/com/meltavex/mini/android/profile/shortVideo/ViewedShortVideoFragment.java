/*
 * Lists short videos a user has viewed, in one of two modes chosen by the fromType argument. Mode
 * 1 reads history from a local DAO or JSON cache through HistoryDataTask; mode 2 pages through the
 * server list with pull-to-refresh and load-more. Both paths fill the shared videoList and end in
 * refreshViews, which posts the redraw to the application handler. On the owner's page, or when
 * the user id is 0, a title button toggles an edit mode whose bottom bar offers select-all and
 * delete. Deletes go to the DAO in mode 1 and to the server in mode 2. The static saveViewedRecord
 * adds a watched video to the JSON cache, using an id list kept in settings to skip repeats.
 */
package com.meltavex.mini.android.profile.shortVideo;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView$OnPullDownListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.ViewedShortVideoDAO;
import com.meltavex.mini.android.discover.DiscoverContentListScrollListener;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Vector;

public class ViewedShortVideoFragment extends BaseFragment implements View.OnClickListener, MultiColumnListView$OnPullDownListener {
    /**
     * These values match the fromType argument: 1 means local history and 2 means the server list.
     */
    private static int FROM_HISTORY = 1;
    private static int FROM_SHORT_VIDEO = 2;
    /**
     * 观看历史的有效时间
     */
    public static long VIEW_EXPIRE_MS = 15 * 24 * 60 * 60 * 1000;
    private static long lastExpireCheck = 0L;
    /**
     * 是否为自己的页面
     */
    private boolean isOwner = false;
    /**
     * Stays 0 when no "uid" argument is given. HistoryDataTask takes the JSON-cache path for 0,
     * and initViews and createLeftView treat 0 like the owner's page.
     */
    long mUserId = 0L;
    /**
     * 是否全选标记
     */
    boolean allSelected = false;
    /**
     * MultiColumnListView用于显示
     */
    ArrayList<ShortVideoModel> videoList = new ArrayList<ShortVideoModel>();
    /**
     * 去重清单
     */
    Vector<Long> videoIdSet = new Vector<Long>();
    /**
     * 选中记录
     */
    ArrayList<ShortVideoModel> selectedList = new ArrayList<ShortVideoModel>();
    /**
     * 瀑布流列间距
     */
    private int mOffset = Methods.dpToPx(5);
    /**
     * 短视频缩略图的宽度
     */
    int columnWidth = 0;
    /**
     * 短视频缩略图的高度
     */
    int imageHeight = 0;
    /**
     * 是否处于编辑模式
     */
    boolean inEditMode = false;

    /**
     * 根（FrameLayout作为容器存放底部编辑条和listview）
     */
    private FrameLayout rootView;
    /**
     * 瀑布流列表
     */
    MultiColumnListView listView;
    /**
     * listView 的 LayoutParams
     */
    private FrameLayout.LayoutParams listLayoutParams;
    /**
     * 标题栏按钮，用于弹出编辑条
     */
    TextView selectButton;
    /**
     * 底部编辑条
     */
    LinearLayout editBar2;
    /**
     * 全选按钮
     */
    TextView selectAllButton;
    /**
     * 删除按钮
     */
    TextView deleteButton;

    /**
     * 空页面中的录制按钮
     */
    private TextView recordButton;
    /**
     * 空页面包含的录制入口容器
     */
    View recordEntry;
    /**
     * Created in initViews over the list; the redraw runnable shows or hides it.
     */
    EmptyErrorView emptyErrorView;
    /**
     * 观看历史数据加载任务
     */
    private ViewedShortVideoFragment$HistoryDataTask historyTask = new ViewedShortVideoFragment$HistoryDataTask(this);

    ViewedShortVideoFragment$ProfileViewedVideoAdapter adapter;

    /**
     * Page size for both the server request and the DAO query.
     */
    int pageSize = 20;
    /**
     * Server's total, set by the page callback and compared with videoList.size() to decide
     * whether the footer shows.
     */
    int totalCount =0;
    /**
     * Read by the page callback: true means the reply replaces the list, false means it is
     * appended.
     */
    boolean isFirstPage = true;
    /**
     * Server page number, starting at 1. onRefresh resets it and onLoadMore increments it.
     */
    private int pageIndex = 1;
    /**
     * Built on the first confirmation and reused after that.
     */
    RenrenConceptDialog deleteDialog;

    /**
     * Cover height as a multiple of column width: portrait covers are 4/3 as tall as wide,
     * landscape covers 3/4.
     */
    float portraitRatio = 4f / 3f;
    float landscapeRatio = 3f / 4f;

    /**
     * 1 for history and 2 for the server list. Any other value loads nothing, and the title falls
     * back to the base one.
     */
    int fromType;

    /**
     * Must run before initViews, which reads fromType, mUserId and isOwner.
     */
    private void loadArguments() {
        if (args != null) {
            mUserId = args.getLong("uid");
            fromType = args.getInt("fromType");
        }
        isOwner = (mUserId == Variables.user_id);
    }

    /**
     * Two columns share the screen minus one gap. For example, a 720px width and a 10px offset
     * give (720 - 10) / 2 = 355.
     */
    private void computeColumnWidth() {
        columnWidth = (Variables.screenWidthForPortrait - mOffset)/2;
    }


  /**
   * 追加观看记录
   */
    public static void saveViewedRecord(long viewedTime, ShortVideoItem item, int viewedUserId) {
        // If the settings flag says the cache is not ready, the old cache file is deleted. The
        // flag is set just below, so this happens only once.
        if (!SettingManager.getInstance().isViewedVideoCacheReady()) {
            JasonFileUtil.deleteCachedFiles(JasonFileUtil$JASONCACHETYPE.VIEWED_SHORT_VIDEO, null);
        }
        String currentUserHistory = SettingManager.getInstance().getViewedVideoIds();
        SettingManager.getInstance().setViewedVideoCacheReady(true);
        // 按完整的id比较，避免一个id是另一个id的一部分时被误判为已记录
        if (("," + currentUserHistory + ",").contains("," + item.id + ",")) {
            return;
        } else {
            // For example, history "12,345" and id 34 become "12,345,34". The id is recorded
            // before the JSON file is written.
            String newVals = currentUserHistory + "," + item.id;
            SettingManager.getInstance().setViewedVideoIds(newVals);
        }
        JsonValue jsonValues = JasonFileUtil.readJsonDefault(JasonFileUtil$JASONCACHETYPE.VIEWED_SHORT_VIDEO);
        JsonArray jsonArray;
        final JsonObject jsonObject =new JsonObject();
        jsonObject.put("id", item.id);
        jsonObject.put("userId", item.userId);
        jsonObject.put("totalTime", item.totalTime);
        jsonObject.put("createTime", item.createTime);
        jsonObject.put("coverUrl", item.coverUrl);
        jsonObject.put("title", item.title);
        jsonObject.put("headUrl", item.headUrl);
        jsonObject.put("viewerCount", item.viewerCount);
        jsonObject.put("viewedTime", viewedTime);
        jsonObject.put("viewedUserId", 0);
        if (jsonValues == null) {
            jsonArray = new JsonArray();
        } else {
            // The file is deleted before being rewritten with saveText, and the new entry goes in
            // at index 0, so the newest view comes first.
            JasonFileUtil.deleteCachedFiles(JasonFileUtil$JASONCACHETYPE.VIEWED_SHORT_VIDEO, null);
            jsonArray = JsonArray.parseArray(jsonValues.toJsonString().substring(1, jsonValues.toJsonString().length()));
        }
        jsonArray.insert(jsonObject,0);
        JasonFileUtil.saveText(JasonFileUtil$JASONCACHETYPE.VIEWED_SHORT_VIDEO, jsonArray.toJsonString());
    }

    public static void start(Context context, long userId, int from) {
        Bundle bundle;
        bundle =new Bundle();
        bundle.putLong("uid", userId);
        bundle.putInt("fromType", from);
        TerminalIAcitvity.startFragment(context, ViewedShortVideoFragment.class, bundle);
    }

    /**
     * Posting lets background callbacks request a redraw; the work itself runs on the application
     * handler's thread.
     */
    final void refreshViews() {
        RenrenApplication.getApplicationHandler().post(new ViewedShortVideoFragment$7(this));
    }

    private void updateFooter() {
        RenrenApplication.getApplicationHandler().post(new ViewedShortVideoFragment$2(this));
    }

    /**
     * Appends to videoList without clearing it. It skips entries with "status" 1 and entries older
     * than VIEW_EXPIRE_MS. HistoryDataTask calls it in the background for user id 0.
     */
    public final void loadLocalHistory() {
        if (!SettingManager.getInstance().isViewedVideoCacheReady()) {
            JasonFileUtil.deleteCachedFiles(JasonFileUtil$JASONCACHETYPE.VIEWED_SHORT_VIDEO, null);
        }
        JsonValue jsonValue = JasonFileUtil.readJsonDefault(JasonFileUtil$JASONCACHETYPE.VIEWED_SHORT_VIDEO);
        if (jsonValue ==null){
            return;
        }
        JsonArray jsonArray = JsonArray.parseArray(jsonValue.toJsonString().substring(1, jsonValue.toJsonString().length()));
        if (jsonArray != null) {
            if (jsonArray.size() == 0) {
                return;
            }
            JsonObject[] datas = new JsonObject[jsonArray.size()];
            jsonArray.copyTo(datas);
            for (JsonObject jsonObject : datas) {
                if (jsonObject != null) {
                    if ((int)jsonObject.getNum("status") != 1) {
                        ShortVideoModel model = ShortVideoModel.fromJson(jsonObject);
                        // VIEW_EXPIRE_MS is 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms, about 15
                        // days, and fits in an int. An entry viewed 16 days ago is dropped; one
                        // viewed 14 days ago is kept.
                        long before30Days = System.currentTimeMillis() - VIEW_EXPIRE_MS;//15天内浏览的视频才显示
                        if (model != null && model.viewedTime > before30Days) {
                            videoList.add(model);
                        }
                    }
                }
            }
        }
    }

    private void reloadIfNeeded() {
        if (isProgressBarShowing()) {
            dismissProgressBar();
        }
    }

    private void initRecordEntry() {
        ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.no_short_video_layout);
        if (viewStub == null) {
            return;
        }
        viewStub.inflate();
        recordButton = (TextView) rootView.findViewById(R.id.no_beaty_btn);
        recordEntry = rootView.findViewById(R.id.record_beaty_entry);
        recordButton.setOnClickListener(new ViewedShortVideoFragment$3(this));
    }

    private View.OnClickListener createEditClickListener() {
        return new ViewedShortVideoFragment$4(this);
    }

    /**
     * Does nothing with an empty selection, so the dialog never opens with nothing to delete.
     */
    private void showDeleteConfirm() {
        if (selectedList.size() == 0) {
            return;
        }
        if (deleteDialog ==null) {
            RenrenConceptDialog$Builder builder =new RenrenConceptDialog$Builder(getBaseActivity());
            builder.setMessage("你确定要删除这些视频吗？");
            builder.setPositiveButton("确定", new ViewedShortVideoFragment$5(this));

            builder.setNegativeButton("取消", new ViewedShortVideoFragment$6(this));
            deleteDialog = builder.create();
        }
        deleteDialog.show();
    }

    /**
     * Select-all skips items already chosen, so with 3 of 5 selected it ends with 5 and the label
     * "(5)". Clearing drops the whole selection.
     */
    private void toggleSelectAll() {
        if (allSelected) {
            allSelected = false;
            selectedList.clear();
            selectAllButton.setText("全选");
        } else {
            allSelected = true;
            selectAllButton.setText("取消全选");

            for (ShortVideoModel item : videoList) {
                if (!selectedList.contains(item)) {
                    selectedList.add(item);
                }
            }
        }
        deleteButton.setText((selectedList.size() > 0) ? "删除" + "(" + selectedList.size() + ")" : "删除");
        deleteButton.setTextColor(selectedList.size() == 0 ?
                getResources().getColor(R.color.deep_gray) : getResources().getColor(R.color.BW4));
        adapter.notifyDataSetChanged();
    }


    private void exitEditMode() {
        //reset edit logic
        if (editBar2 == null) {
            return;
        }

        editBar2.setVisibility(View.GONE);
        setListBottomMargin(View.GONE);
        selectButton.setText("选择");
        inEditMode = false;
        allSelected = false;
    }

    /**
     * 请求服务端删除选中的视频
     */
    private void deleteSelectedRemote() {
        // Joins the selected ids with commas; for example, ids 7, 9 and 12 give "7,9,12". Each
        // item leaves videoList before the request is sent, and the reply is handled by the $8
        // callback.
        StringBuilder ids = new StringBuilder();

        final int lastPos = selectedList.size()-1;

        for (int i = 0; i <= lastPos; i++) {
            ShortVideoModel item =selectedList.get(i);
            ids.append("" + item.id);

            if (i != lastPos) {
                ids.append(",");
            }
            if (videoList.contains(item)) {
                videoList.remove(item);
            }
        }
        ServiceProvider.deletePlayedShortVideos(new ViewedShortVideoFragment$8(this), ids.toString());
    }

    private void postClearSelection() {
        RenrenApplication.getApplicationHandler().post(new ViewedShortVideoFragment$9(this));
    }

    /**
     * 请求服务端短视频列表
     */
    private void requestServerList() {
        // The callback reads isFirstPage, so onRefresh and onLoadMore set it and pageIndex before
        // calling this.
        ViewedShortVideoFragment$1 callback = new ViewedShortVideoFragment$1(this);
        ServiceProvider.getPlayedShortVideoList(mUserId, pageIndex, pageSize, false, callback);
    }

    private static JsonValue buildViewedJson(long viewedTime, ShortVideoItem item, int viewedUserId) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.put("id", item.id);
        jsonObject.put("userId", item.userId);
        jsonObject.put("totalTime", item.totalTime);
        jsonObject.put("createTime", item.createTime);
        jsonObject.put("coverUrl", item.coverUrl);
        jsonObject.put("title", item.title);
        jsonObject.put("headUrl", item.headUrl);
        jsonObject.put("viewerCount", item.viewerCount);
        jsonObject.put("viewedTime", viewedTime);
        jsonObject.put("viewedUserId", viewedUserId);
        return jsonObject;
    }

    private void initViews(){
        listView = (MultiColumnListView)rootView.findViewById(R.id.waterfall);
        listView.setOffset(mOffset);
        listView.setAdapter(adapter);

        listLayoutParams = (FrameLayout.LayoutParams)listView.getLayoutParams();
        DiscoverContentListScrollListener discoverContentListScrollListener = new DiscoverContentListScrollListener(adapter);
        listView.setOnScrollListener(discoverContentListScrollListener);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setItemsCanFocus(true);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        listView.setSelector(R.drawable.group_activity_category_bg);
        listView.setOnPullDownListener(this);
        adapter =new ViewedShortVideoFragment$ProfileViewedVideoAdapter(this, getBaseActivity());
        listView.setAdapter(adapter);

        // History mode turns off pull-to-refresh, which onRefresh ignores for that mode anyway.
        if (fromType == FROM_HISTORY) {
            listView.setRefreshable(false);
        }
        emptyErrorView = new EmptyErrorView(getBaseActivity(), rootView, listView);

        //底部编辑栏：是否属于自己的页面，否则不显示编辑栏
        if (!isOwner && mUserId != 0) {
            return;
        }
        final ViewStub viewStub1 =(ViewStub) rootView.findViewById(R.id.edit_bottom_view1);
        if (viewStub1 ==null) {
            return;
        }
        // The edit bar starts hidden; the title button's listener shows it.
        viewStub1.inflate();
        editBar2 = (LinearLayout)rootView.findViewById(R.id.short_video_edit_bar);
        editBar2.setVisibility(View.GONE);

        selectAllButton = (TextView)rootView.findViewById(R.id.select_all);
        deleteButton = (TextView)rootView.findViewById(R.id.delete);

        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        ViewStub viewStub2 = (ViewStub) rootView.findViewById(R.id.no_short_video_layout);
        if (viewStub2 ==null) {
            return;
        }
        // The empty-page record entry is inflated only on the owner's path, so recordEntry can be
        // null and the redraw checks it.
        viewStub2.inflate();
        recordButton =(TextView)rootView.findViewById(R.id.no_beaty_btn);
        recordEntry = rootView.findViewById(R.id.record_beaty_entry);
        recordButton.setOnClickListener(new ViewedShortVideoFragment$3(this));
    }

    /**
     * 删除本地数据库中的一条观看记录
     */
    private void deleteLocalItem(long id, int viewerid) {
        try {
            final ViewedShortVideoDAO dao = (ViewedShortVideoDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.VIEWED_SHORT_VIDEO);
            dao.deleteItem(getBaseActivity(), id, viewerid);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 为底部编辑条留出边距
     */
    final void setListBottomMargin(int visibility) {
        // Reserves 50dp at the bottom so the edit bar does not cover the last row. The margin
        // changes the list's existing layout params.
        if (visibility == View.VISIBLE) {
            listLayoutParams.setMargins(0, 0, 0, Methods.dpToPx(50));
        } else {
            listLayoutParams.setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        // The button and its listener are set up even when null is returned, so selectButton is
        // never null for the redraw and edit-mode code.
        selectButton = TitleBarUtils.createSelectorTextView(context, "");
        selectButton.setOnClickListener(new ViewedShortVideoFragment$4(this));
        selectButton.setTextColor(getResources().getColor(R.color.short_play_public_color));
        if (!isOwner && mUserId != 0) {
            return null;
        }
        return selectButton;
    }

    @Override
    public final void startEnterAnimation() {
        super.startEnterAnimation();

        if (fromType == FROM_HISTORY) {
            if (hasProgressBar()) {
                showProgressBar();
            }
            // The task is an AsyncTask created with the fragment, so it can run only once. A
            // second execute on the same instance throws IllegalStateException.
            historyTask.execute(Variables.user_id);
            return;
        } else if (fromType == FROM_SHORT_VIDEO) {
            requestServerList();
        }
    }

    public final void deleteSelected() {
        if (fromType == FROM_HISTORY) {
            // Equal sizes count as "all selected"; for example, 5 of 5 removes everything for
            // Variables.user_id in one DAO call instead of one call per item.
            if (selectedList.size() == videoList.size()) {
                try {
                    ((ViewedShortVideoDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.VIEWED_SHORT_VIDEO))
                            .deleteAllItem(getBaseActivity(), Variables.user_id);
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
                videoList.clear();
            } else {
                for (ShortVideoModel item : selectedList) {
                    deleteLocalItem(item.id, item.viewedUserId);
                    if (videoList.contains(item)) {
                        videoList.remove(item);
                    }
                }
            }
            // Reset and redraw immediately, because the local delete needs no reply.
            selectedList.clear();
            adapter.setData(videoList);
            deleteButton.setTextColor(getResources().getColor(R.color.deep_gray));
            deleteButton.setText("删除");
            refreshViews();
            return;
        }
        if (fromType == FROM_SHORT_VIDEO) {
            deleteSelectedRemote();
        }
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        final View centerView = super.createCenterView(context, viewGroup);
        return centerView;
    }

    @Override
    public void onClick(View v) {
        // Only the select-all and delete buttons register this fragment as their listener.
        switch(v.getId()) {
            case R.id.select_all:
                toggleSelectAll();
                break;
            case R.id.delete:
                showDeleteConfirm();
                break;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = (FrameLayout)(inflater.inflate(R.layout.fragment_profile_short_video, null));
        // loadArguments must come before initViews, which branches on fromType, isOwner and
        // mUserId.
        loadArguments();
        initViews();
        computeColumnWidth();
        attachToContainer(rootView);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (!historyTask.isCancelled()) {
            // cancel(true) may interrupt a query that is still running; a task that has not
            // started yet skips its query.
            historyTask.cancel(true);
        }
        historyTask=null;

        if (videoList != null) {
            videoList.clear();
        }
        videoList=null;
        if (videoIdSet != null) {
            videoIdSet.clear();
        }
        videoIdSet =null;
    }

    @Override
    public final void onRefresh() {
        // Only the server list refreshes: page 1 with isFirstPage set, so the reply replaces the
        // list.
        if (fromType == FROM_SHORT_VIDEO) {
            isFirstPage = true;
            pageIndex = 1;
            requestServerList();
        }
    }

    @Override
    public final String getTitle() {
        if (fromType == FROM_HISTORY) {
            return "观看历史";
        } else if (fromType == FROM_SHORT_VIDEO) {
            return "短视频";
        }
        return super.getTitle();
    }

    @Override
    public final void onLoadMore() {
        if (fromType == FROM_HISTORY) {
            return;
        } else if (fromType == FROM_SHORT_VIDEO) {
            // After a refresh pageIndex is 1, so the first load-more requests page 2, and its
            // reply is appended.
            isFirstPage = false;
            pageIndex++;
            requestServerList();
        }
    }
}
