/*
 * Fragment that shows the short videos of one tag in a multi-column list, with a header banner and
 * a floating record bar. start() packs the tag id and name into arguments for a terminal activity,
 * and onViewCreated reads them, builds the views and listeners, then calls onRefresh. onRefresh
 * and onLoadMore request a page through ServiceProvider with netResponse. The response callback
 * runs parseResponse, which updates the header fields and videoList; the view work is then posted
 * to the UI thread as HeaderUpdateTask and ListUiUpdateTask. Its package-private fields are the
 * state those helper classes read and write.
 */
package com.meltavex.mini.android.video.tag;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.ShortVideoAggregateModel;
import com.meltavex.mini.android.video.ShortVideoAggregatePageAdapter;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

    public class ShortVideoTagFragment extends BaseFragment implements MultiColumnListView$OnPullDownListener {
    String tagName;
    int tagId;
    ShortVideoAggregatePageAdapter adapter;
    MultiColumnListView listView;
    ViewGroup headerView;
    /**
     * Cached in onCreateView for BackClickListener, which finishes it.
     */
    BaseActivity hostActivity;
    /**
     * Shared with ListUiUpdateTask. parseResponse clears it on a refresh and appends on a
     * load-more, so it holds every page loaded since the last refresh.
     */
    ArrayList<ShortVideoAggregateModel> videoList = new ArrayList<ShortVideoAggregateModel>();
    /**
     * Set by onRefresh and cleared by onLoadMore or ListUiUpdateTask; it tells the adapter whether
     * an update came from a refresh.
     */
    boolean refreshing = false;
    /**
     * Set by onLoadMore; while it is true parseResponse appends instead of replacing.
     * ListUiUpdateTask clears it on the UI thread.
     */
    boolean loadingMore = false;
    /**
     * Computed in parseResponse from total_count; it chooses between the loading footer and the
     * no-more footer.
     */
    boolean hasMore = false;
    int pageSize = 10;
    /**
     * Counts pages already requested. Each request asks for offset pageIndex * pageSize and then
     * increments it, so offsets run 0, 10, 20 until onRefresh resets to 0.
     */
    int pageIndex = 0;
    /**
     * Header data from the first tagInfo entry. The empty and 0 defaults make HeaderUpdateTask
     * hide the banner until a response fills them.
     */
    String headImageUrl = "";
    String tagDescription = "";
    int tagType = 0;
    RelativeLayout headerBanner;
    AutoAttachRecyclingImageView headerImage;
    TextView descriptionText;
    EmptyErrorView emptyView;
    /**
     * Written by ScrollTouchHandler from touch direction and read by the scroll listener.
     */
    boolean scrollingUp = false;
    /**
     * Tracks whether the record bar is on screen, so that show and hide animations start only on a
     * change.
     */
    boolean barVisible = true;
    /**
     * Created once and reused; they slide the record bar down by 90 dp and back over 300 ms.
     */
    ObjectAnimator hideAnimator;
    ObjectAnimator showAnimator;
    private ShortVideoTagFrameLayout scrollFrame;
    private RelativeLayout recordBar;
    private RelativeLayout headerRecordButton;
    private LayoutInflater mInflater;
    private FrameLayout rootView;
    /**
     * One response object serves both refresh and load-more; parseResponse tells them apart by
     * loadingMore.
     */
    private INetResponse netResponse = new ShortVideoTagFragment$TagInfoResponse(this);
    private TextView titleText14;
    private TextView subtitleText;

    /**
     * Writes the tag_id and tag_name keys that readArgs and onViewCreated read back.
     */
    public static void start(Context context, int tagId, String tagName) {
        Bundle params = new Bundle();
        params.putInt("tag_id", tagId);
        params.putString("tag_name", tagName);
        TerminalIAcitvity.startFragment(context, ShortVideoTagFragment.class, params);
    }

    /**
     * When args is null, tagId stays 0 and tagName null.
     */
    private void readArgs() {
        if (this.args != null) {
            tagId = args.getInt("tag_id");
            tagName = args.getString("tag_name");
        }
    }

    private void initViews() {
        // Names over 10 characters are cut to the first 10 plus "...", all wrapped in #. For
        // example, ABCDEFGHIJKL becomes #ABCDEFGHIJ...#, and a null or empty name uses a fixed
        // placeholder.
        setTitle(TextUtils.isEmpty(tagName)? "#\u6807\u7b7e#" : tagName.length() > 10?("#" + tagName.substring(0, 10)+"...#") :("#" + tagName+"#"));
        scrollFrame = (ShortVideoTagFrameLayout)rootView.findViewById(R.id.scroll_layout);
        listView = (MultiColumnListView)rootView.findViewById(R.id.tag_short_video_list);
        recordBar = (RelativeLayout)rootView.findViewById(R.id.record_bar_layout);
        recordBar.setOnClickListener(recordClickListener);
        if (hideAnimator == null) {
            // Animating translationY from 0 to 90 dp pushes the bar down out of view; the show
            // animator runs the reverse.
            hideAnimator = ObjectAnimator.ofFloat(recordBar, "translationY", 0, Methods.dpToPx(90));
            hideAnimator.setDuration(300);
        }
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(recordBar, "translationY", Methods.dpToPx(90), 0);
            showAnimator.setDuration(300);
        }
        // Inflated with no parent because addHeaderView attaches it to the list.
        headerView = (ViewGroup) mInflater.inflate(R.layout.short_video_tag_header, null, false);
        headerBanner = (RelativeLayout)headerView.findViewById(R.id.tag_image_layout);
        headerImage = (AutoAttachRecyclingImageView)headerView.findViewById(R.id.tag_banner_image);
        titleText14 = (TextView)headerView.findViewById(R.id.tag_title_14);
        descriptionText = (TextView)headerView.findViewById(R.id.description_text);
        if (tagName.length() > 10) {
            String substring = tagName.substring(0, 10);
            titleText14.setText(substring + "...");
        } else {
            titleText14.setText(tagName);
        }
        headerRecordButton = (RelativeLayout)headerView.findViewById(R.id.header_upload_layout);
        headerRecordButton.setOnClickListener(recordClickListener);
        listView.addHeaderView(headerView);
        adapter = new ShortVideoAggregatePageAdapter(getBaseActivity(), 1);
        listView.setOnPullDownListener(this);
        listView.setOffset(Methods.dpToPx(5));
        listView.setAdapter(adapter);
        ShortVideoTagFragment$ShortVideoScrollListener scrollListener = new ShortVideoTagFragment$ShortVideoScrollListener(this, adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setItemsCanFocus(true);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        listView.setSelector(R.drawable.common_grid_selector);
        emptyView = new EmptyErrorView(getBaseActivity(), rootView, listView);
        scrollFrame.setOnScrollTouchListener(new ShortVideoTagFragment$ScrollTouchHandler(this));
    }

    /**
     * Only changes fields; every view update goes through runOnUiThread.
     */
    void parseResponse(JsonObject jsonObject) {
        if (jsonObject == null){
            return;
        }

        JsonArray tagList = jsonObject.getJsonArray("tagInfo");
        // With no tagInfo the previous header fields are kept, but the header task below still
        // runs.
        if (tagList == null || tagList.size() == 0) {
        } else {
            JsonObject[] tagObjs = new JsonObject[tagList.size()];
            tagList.copyInto(tagObjs);
            // Only the first tag entry is read; any others are ignored.
            headImageUrl = tagObjs[0].getString("headImgUrl");
            tagType = (int)tagObjs[0].getNum("type");
            tagDescription = tagObjs[0].getString("description");
        }
        runOnUiThread(new ShortVideoTagFragment$HeaderUpdateTask(this));


        JsonArray jsonArray = jsonObject.getJsonArray("new_short_video_list");
        // A missing or empty page leaves videoList and hasMore as they were and only refreshes the
        // list UI.
        if (jsonArray == null) {
            refreshListUi();
            return;
        }
        if (jsonArray.size() == 0) {
            refreshListUi();
            return;
        }
        // pageIndex was incremented when the request was sent, so pageSize * pageIndex is the
        // count loaded after this page. For example, with total_count 25 the first page gives 10 <
        // 25, so hasMore is true; the third gives 30 ≥ 25, so it is false. A missing total_count
        // counts as 0, which gives false.
        hasMore = jsonObject.optNum("total_count", 0L) > pageSize * pageIndex;
        JsonObject[] videoObjs = new JsonObject[jsonArray.size()];
        jsonArray.copyInto(videoObjs);
        // A refresh replaces the list, and a load-more appends to it.
        if (!loadingMore) {
            if (videoList != null) {
                videoList.clear();
            }
        }
        for (JsonObject jsonObject1 : videoObjs) {
            ShortVideoAggregateModel model = ShortVideoAggregateModel.fromJson(jsonObject1);
            // Entries that fromJson returns null for are skipped.
            if (model != null) {
                videoList.add(model);
            }
        }
        refreshListUi();
    }

    /**
     * Inflates the root with no parent and keeps the inflater so the header can be inflated later
     * in onViewCreated.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_short_video_tag, null);
        this.mInflater = inflater;
        this.hostActivity = getBaseActivity();
        attachToContainer(rootView);
        return rootView;
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
            if (this.args != null) {
                tagId = args.getInt("tag_id");
                tagName = args.getString("tag_name");
            }
            // Same title format as in initViews.
            setTitle(TextUtils.isEmpty(tagName)? "#\u6807\u7b7e#" : tagName.length() > 10?("#" + tagName.substring(0, 10)+"...#") :("#" + tagName+"#"));
            scrollFrame = (ShortVideoTagFrameLayout)rootView.findViewById(R.id.scroll_layout);
            listView = (MultiColumnListView)rootView.findViewById(R.id.tag_short_video_list);
            recordBar = (RelativeLayout)rootView.findViewById(R.id.record_bar_layout);
            // recordClickListener is a field initializer, so it is already set here even though it
            // is declared at the end of the class.
            recordBar.setOnClickListener(recordClickListener);
            if (hideAnimator == null) {
                hideAnimator = ObjectAnimator.ofFloat(recordBar, "translationY", 0, Methods.dpToPx(90));
                hideAnimator.setDuration(300);
            }
            if (showAnimator == null) {
                showAnimator = ObjectAnimator.ofFloat(recordBar, "translationY", Methods.dpToPx(90), 0);
                showAnimator.setDuration(300);
            }
            headerView = (ViewGroup) mInflater.inflate(R.layout.short_video_tag_header, null, false);
            headerBanner = (RelativeLayout)headerView.findViewById(R.id.tag_image_layout);
            headerImage = (AutoAttachRecyclingImageView)headerView.findViewById(R.id.tag_banner_image);
            titleText14 = (TextView)headerView.findViewById(R.id.tag_title_14);
            descriptionText = (TextView)headerView.findViewById(R.id.description_text);
            // Same 10-character cut as the title but without # marks; a null name sets null text.
            if (tagName != null && tagName.length() > 10) {
                String substring = tagName.substring(0, 10);
                titleText14.setText(substring + "...");
            } else {
                titleText14.setText(tagName);
            }
            headerRecordButton = (RelativeLayout)headerView.findViewById(R.id.header_upload_layout);
            headerRecordButton.setOnClickListener(recordClickListener);
            listView.addHeaderView(headerView);
            adapter = new ShortVideoAggregatePageAdapter(getBaseActivity(), 1);
            listView.setOnPullDownListener(this);
            listView.setOffset(Methods.dpToPx(5));
            listView.setAdapter(adapter);
            // Each view creation gets a new listener, so its last-bottom and last-count tracking
            // starts fresh.
            ShortVideoTagFragment$ShortVideoScrollListener scrollListener = new ShortVideoTagFragment$ShortVideoScrollListener(this, adapter);
            listView.setOnScrollListener(scrollListener);
            listView.setVerticalFadingEdgeEnabled(false);
            listView.setItemsCanFocus(true);
            listView.setFooterDividersEnabled(false);
            listView.setDivider(null);
            listView.setSelector(R.drawable.common_grid_selector);
        emptyView = new EmptyErrorView(getBaseActivity(), rootView, listView);
        scrollFrame.setOnScrollTouchListener(new ShortVideoTagFragment$ScrollTouchHandler(this));
        // Runs last because the response path uses listView, adapter and emptyView, which must
        // exist by then.
        onRefresh();
    }

    /**
     * Posts LoadIfAttachedTask, which only dismisses the progress bar if it is showing.
     */
    void loadIfAttached() {
        ShortVideoTagFragment.this.runOnUiThread(new ShortVideoTagFragment$LoadIfAttachedTask(this));
    }

    @Override
    public final void onRefresh() {
        refreshing = true;
        pageIndex = 0;
        // The post-increment sends offset 0 and leaves pageIndex at 1, so the next load-more asks
        // for offset 10.
        ServiceProvider.getTagHotVideoList(false, netResponse, (pageIndex++) * pageSize, pageSize, tagId);
    }

    /**
     * Requests the next page at pageIndex * pageSize and increments pageIndex. Clearing refreshing
     * makes the later UI update pass false to the adapter.
     */
    @Override
    public final void onLoadMore() {
        loadingMore = true;
        refreshing = false;
        ServiceProvider.getTagHotVideoList(false, netResponse, (pageIndex++) * pageSize, pageSize, tagId);
    }

    /**
     * Called by parseResponse and the response callback; all list view changes go through
     * ListUiUpdateTask on the UI thread.
     */
    final void refreshListUi(){
        ShortVideoTagFragment.this.runOnUiThread(new ShortVideoTagFragment$ListUiUpdateTask(this));
    }

    /**
     * The left slot holds a text button with a fixed label at size 14, colour #282828 and 15 dp
     * right padding, which opens the share popup.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        TextView shareView = TitleBarUtils.createSelectorTextView(getBaseActivity(), "\u5206\u4eab");
        shareView.setTextSize(14);
        shareView.setTextColor(Color.parseColor("#282828"));
        shareView.setPadding(0, 0, Methods.dpToPx(15), 0);
        shareView.setOnClickListener(new ShortVideoTagFragment$ShareClickListener(this));
        return shareView;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        // Keeps the base center view and only adds a click that finishes the host activity.
        View centerView = super.createCenterView(context, container);
        centerView.setOnClickListener(new ShortVideoTagFragment$BackClickListener(this));

        return centerView;
    }

    /**
     * Shared by the record bar and the header's record button.
     */
    private View.OnClickListener recordClickListener = new ShortVideoTagFragment$RecordClickListener(this);
}
