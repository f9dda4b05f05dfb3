/*
 * Shows the short videos published under the user id in Variables.user_id as a two-column grid,
 * loads them a page at a time from the server, and lets the user select videos and delete them in
 * one batch. Pull-down and load-more callbacks set pageIndex and refreshing. loadVideos then
 * fetches a page and, on the application handler, merges it into videos, using videoIds to drop
 * duplicates. refreshVideoList and updateFooter then redraw the grid. A toggle button owned by the
 * enclosing screen switches edit mode; item taps routed through the nested adapter change
 * selectedVideos, and the delete button confirms and sends the comma-joined ids. The first page is
 * requested from startEnterAnimation, and onDestroy sets the lists to null so that late callbacks
 * stop.
 */
package com.meltavex.mini.android.profile.shortVideo;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView$OnPullDownListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.DiscoverContentListScrollListener;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;
import com.meltavex.mini.android.video.recorder.ShortVideoRecorderActivity;
import com.meltavex.mini.android.view.NoScrollViewpager;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Vector;

import pl.droidsonroids.gif.GifDrawable;

public class ProfilePublishShortVideoFragment extends BaseFragment implements View.OnClickListener, MultiColumnListView$OnPullDownListener {
    private static int STATE_BROWSE;
    private static int STATE_DELETE;
    private int loadState;
    EmptyErrorView emptyErrorView;
    RenrenConceptDialog deleteDialog;
    MultiColumnListView listView;
    ProfileViewedVideoAdapter adapter;
    private FrameLayout.LayoutParams listLayoutParams;
    private boolean loaded = false;
    private long mUserId = 0;
    /**
     * Gap between the two columns in pixels, converted from 5dp in the constructor; it is also
     * subtracted from the screen width when itemWidth is computed.
     */
    private int mOffset;
    /**
     * Rewritten by the adapter for each cover it sizes, so it holds only the height of the most
     * recently sized item.
     */
    int itemHeight = 0;
    int itemWidth = 0;
    boolean editMode;
    private int pageSize;
    /**
     * Total reported by the server; compared with videos.size() to decide whether the load-more
     * footer is shown.
     */
    int totalCount;
    /**
     * True when the next response should replace the list rather than extend it. onRefresh sets it
     * and onLoadMore clears it; it starts true so that the first load starts from an empty list.
     */
    boolean refreshing;
    /**
     * One-based page number sent with each request; onRefresh resets it to 1 and onLoadMore
     * advances it before loading.
     */
    private int pageIndex;
    /**
     * Height-to-width factors for covers: 4:3 tall for portrait videos and 3:4 for landscape ones;
     * square videos use the width as the height.
     */
    float portraitRatio = 1.3333334f;
    float landscapeRatio = 0.75f;
    private FrameLayout rootView;
    private TextView recordButton;
    /**
     * Passed in by the enclosing screen; this fragment changes its text and visibility and
     * installs its click listener.
     */
    TextView editToggleButton;
    LinearLayout bottomBar;
    /**
     * Lets the select-all button alternate between selecting every video and clearing the
     * selection.
     */
    boolean allSelected = false;
    /**
     * Loaded videos in display order; the adapter is handed this same list through setData, and
     * onDestroy sets the field to null.
     */
    ArrayList<ShortVideoModel> videos;
    /**
     * Ids already in videos, used to drop an item that appears again in a later page; cleared
     * together with videos on refresh.
     */
    Vector<Long> videoIds;
    /**
     * Videos picked in edit mode; the adapter reads it to restore checkbox state and
     * deleteSelectedVideos reads it to build the request.
     */
    ArrayList<ShortVideoModel> selectedVideos;
    TextView selectAllButton;
    TextView deleteButton;
    /**
     * Pager that hosts this fragment; refreshVideoList shows the edit toggle only while page 0 is
     * current.
     */
    NoScrollViewpager viewPager;
    View recordEntryView;

    static {
        ProfilePublishShortVideoFragment.STATE_BROWSE = 1;
        ProfilePublishShortVideoFragment.STATE_DELETE = 2;
    }

    /**
     * Only sets defaults; views are created later in onCreateView, so the list, adapter and
     * bottom-bar fields stay null until then.
     */
    public ProfilePublishShortVideoFragment(final NoScrollViewpager viewPager, final TextView editToggleButton) {
        this.videos = new ArrayList<ShortVideoModel>();
        this.videoIds = new Vector<Long>();
        this.selectedVideos = new ArrayList<ShortVideoModel>();
        this.mOffset = Methods.dpToPx(5);
        this.editMode = false;
        this.pageSize = 20;
        this.totalCount = 0;
        this.refreshing = true;
        this.pageIndex = 1;
        this.editToggleButton = editToggleButton;
        this.viewPager = viewPager;
    }

    /**
     * Two columns share the portrait screen width minus one gap. For example, a 1080-pixel screen
     * with a 15-pixel gap gives (1080 - 15) / 2 = 532 pixels per column, with integer division
     * dropping the half pixel.
     */
    private void computeItemWidth() {
        this.itemWidth = (Variables.screenWidthForPortrait - this.mOffset) / 2;
    }

    // Shows the list, the empty view or the record entry depending on the loaded data
    private void refreshVideoList() {
        // Posted to the application handler, the same place where loadVideos and resetSelection
        // change the lists, so the adapter is updated after those changes.
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null list, which onDestroy leaves behind, takes the empty branch.
                if (ProfilePublishShortVideoFragment.this.videos != null && ProfilePublishShortVideoFragment.this.videos.size() != 0) {
                    // The toggle is made visible only while the pager is on page 0; on other pages
                    // its visibility is left unchanged.
                    if (viewPager.getCurrentItem() == 0) {
                        editToggleButton.setVisibility(View.VISIBLE);
                        editToggleButton.setText("选择");
                    }
                    emptyErrorView.hide();
                    if (recordEntryView != null) {
                        recordEntryView.setVisibility(View.GONE);
                    }
                } else {
                    // With nothing to select, the toggle is hidden. The record entry appears only
                    // when the network is up; otherwise the error view shows a no-connection image
                    // and message.
                    editToggleButton.setVisibility(View.GONE);
                    if (Methods.isNetworkAvailable()) {
                        if (recordEntryView != null) {
                            recordEntryView.setVisibility(View.VISIBLE);
                        }
                        emptyErrorView.hide();
                    } else {
                        emptyErrorView.showImageMessageNoClick(R.drawable.video_playback_noconnection_nonet, "暂时的分别为了更美秒的重逢");
                    }
                }
                // Each redraw ends edit mode, so a finished load or delete returns the grid to
                // browsing.
                exitEditMode();
                adapter.setData(videos);
                // Both the refresh and the load-more spinners are stopped, because this runs after
                // either kind of load.
                listView.notifyRefreshComplete();
                listView.notifyLoadMoreComplete();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void updateFooter() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                // For example, with totalCount 45 the footer stays after two pages of 20, and it
                // is hidden once a third page brings the list to 45; a null list also hides it.
                if (ProfilePublishShortVideoFragment.this.videos != null && ProfilePublishShortVideoFragment.this.videos.size() < ProfilePublishShortVideoFragment.this.totalCount) {
                    ProfilePublishShortVideoFragment.this.listView.setShowFooter();
                } else {
                    ProfilePublishShortVideoFragment.this.listView.setHideFooter();
                }
            }
        });
    }

    /**
     * Inflates the record stub once. ViewStub.inflate replaces the stub in the layout, so a later
     * call finds no stub and returns early. The record button consults
     * BindPhoneUtils.checkBindPhone first, and a true result stops the recorder from launching.
     */
    private void initRecordEntry() {
        final ViewStub viewStub = (ViewStub) this.rootView.findViewById(R.id.view_stub_video_record);
        if (viewStub == null) {
            return;
        }
        viewStub.inflate();
        this.recordButton = (TextView) this.rootView.findViewById(R.id.video_record_btn);
        this.recordEntryView = this.rootView.findViewById(R.id.video_record_entry);
        this.recordButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                if (BindPhoneUtils.checkBindPhone(getBaseActivity())) {
                    return;
                }
                ShortVideoRecorderActivity.startWithoutTag(getBaseActivity());
            }
        });
    }

    /**
     * Builds the listener for the external toggle button. Each press clears the selection and
     * resets the delete button. It then switches between showing the bottom bar (edit mode, with a
     * 50dp list margin via setBottomBarMargin(0)) and hiding it (browse mode, no margin via 8). It
     * ends with a redraw, so items show or hide their checkboxes.
     */
    private View.OnClickListener createEditModeListener() {
        return new View.OnClickListener() {
            public void onClick(final View view) {
                // Without the bottom bar there are no select or delete buttons, so the toggle does
                // nothing.
                if (ProfilePublishShortVideoFragment.this.bottomBar == null) {
                    return;
                }
                ProfilePublishShortVideoFragment.this.selectedVideos.clear();
                ProfilePublishShortVideoFragment.this.deleteButton.setText((CharSequence)"删除");
                ProfilePublishShortVideoFragment.this.deleteButton.setTextColor(ProfilePublishShortVideoFragment.this.getResources().getColor(2131099873));
                ProfilePublishShortVideoFragment.this.allSelected = false;
                if (ProfilePublishShortVideoFragment.this.bottomBar.getVisibility() == View.VISIBLE) {
                    ProfilePublishShortVideoFragment.this.bottomBar.setVisibility(View.GONE);
                    ProfilePublishShortVideoFragment.this.editToggleButton.setText((CharSequence)"选择");
                    ProfilePublishShortVideoFragment.this.editMode = false;
                    ProfilePublishShortVideoFragment.this.setBottomBarMargin(8);
                } else {
                    ProfilePublishShortVideoFragment.this.bottomBar.setVisibility(View.VISIBLE);
                    ProfilePublishShortVideoFragment.this.editToggleButton.setText((CharSequence)"取消");
                    ProfilePublishShortVideoFragment.this.editMode = true;
                    ProfilePublishShortVideoFragment.this.setBottomBarMargin(0);
                    ProfilePublishShortVideoFragment.this.selectAllButton.setText((CharSequence)"全选");
                }
                ProfilePublishShortVideoFragment.this.adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Does nothing when the selection is empty. The dialog is built on first use and kept in
     * deleteDialog, so later calls reuse the same instance and its listeners. Confirming calls
     * deleteSelectedVideos; cancelling only closes the dialog.
     */
    private void showDeleteConfirmDialog() {
        if (this.selectedVideos.size() == 0) {
            return;
        }
        if (this.deleteDialog == null) {
            final RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this.getBaseActivity());
            builder.setMessage((CharSequence)"你确定要删除这些视频吗？");
            builder.setPositiveButton((CharSequence)"确定", new View.OnClickListener() {
                public void onClick(final View view) {
                    deleteSelectedVideos();
                }
            });
            builder.setNegativeButton((CharSequence)"取消", new View.OnClickListener() {
                public void onClick(final View view) {
                    deleteDialog.cancel();
                }
            });
            this.deleteDialog = builder.create();
        }
        this.deleteDialog.show();
    }

    /**
     * Switches between selecting every loaded video and clearing the selection; videos already
     * selected are skipped so none is added twice. The labeled block acts as an if/else. A
     * non-empty selection labels the delete button with its count and the highlight color, so
     * three selected videos give a label ending in (3). An empty selection restores the plain
     * label and the default color. Both paths redraw items so checkboxes follow the selection.
     */
    private void toggleSelectAll() {
        if (this.allSelected) {
            this.allSelected = false;
            this.selectedVideos.clear();
            this.selectAllButton.setText((CharSequence)"全选");
        } else {
            this.allSelected = true;
            this.selectAllButton.setText((CharSequence)"取消全选");
            for (final ShortVideoModel shortVideoModel : this.videos) {
                if (!this.selectedVideos.contains(shortVideoModel)) {
                    this.selectedVideos.add(shortVideoModel);
                }
            }
        }
        TextView textView2;
        emptySelection: {
            TextView textView;
            if (this.selectedVideos.size() > 0) {
                textView = this.deleteButton;
                final StringBuilder sb = new StringBuilder("删除(");
                sb.append(this.selectedVideos.size());
                sb.append(")");
                textView.setText((CharSequence)sb.toString());
            }
            else {
                textView2 = this.deleteButton;
                break emptySelection;
            }
            this.deleteButton.setTextColor(this.getResources().getColor(2131100247));
            this.adapter.notifyDataSetChanged();
            return;
        }
        textView2.setText((CharSequence)"删除");
        this.deleteButton.setTextColor(this.getResources().getColor(2131099873));
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Resets the bottom bar, the list margin, the toggle label and both flags without changing
     * selectedVideos or redrawing; refreshVideoList refreshes the adapter right after calling it.
     */
    private void exitEditMode() {
        if (this.bottomBar == null) {
            return;
        }
        this.bottomBar.setVisibility(View.GONE);
        this.setBottomBarMargin(8);
        this.editToggleButton.setText((CharSequence)"选择");
        this.editMode = false;
        this.allSelected = false;
    }

    /**
     * Joins the selected ids with commas and sends one batch request. Ids 11, 12 and 13 give
     * 11,12,13, with no comma after the last id because i equals size there. The lists change only
     * after the server reports result 1; an error or any other result shows a toast and keeps the
     * selection.
     */
    private void deleteSelectedVideos() {
        final StringBuilder sb = new StringBuilder();
        for (int size = this.selectedVideos.size() - 1, i = 0; i <= size; ++i) {
            final ShortVideoModel shortVideoModel = this.selectedVideos.get(i);
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(shortVideoModel.id);
            sb.append(sb2.toString());
            if (i != size) {
                sb.append(",");
            }
        }
        ServiceProvider.batchDeleteShortVideos(new INetResponse() {
            @Override
            public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject)jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    if (jsonObject.getNum("result") == 1L) {
                        resetSelection();
                    }
                    else {
                        Methods.showToast((CharSequence)"删除异常，请稍后再试", true);
                    }
                }
                else {
                    Methods.showToast((CharSequence)"删除异常，请稍后再试", true);
                }
            }
        }, sb.toString());
    }

    /**
     * On the application handler, removes every selected video from videos by equality and empties
     * the selection. It then hands the list back to the adapter, resets the delete button and
     * redraws through refreshVideoList, which also ends edit mode.
     */
    private void resetSelection() {
        RenrenApplication.getApplicationHandler().post((Runnable)new Runnable() {
            @Override
            public void run() {
                if (ProfilePublishShortVideoFragment.this.videos != null) {
                    ProfilePublishShortVideoFragment.this.videos.removeAll(ProfilePublishShortVideoFragment.this.selectedVideos);
                }
                ProfilePublishShortVideoFragment.this.selectedVideos.clear();
                ProfilePublishShortVideoFragment.this.adapter.setData(ProfilePublishShortVideoFragment.this.videos);
                ProfilePublishShortVideoFragment.this.deleteButton.setText((CharSequence)"删除");
                ProfilePublishShortVideoFragment.this.deleteButton.setTextColor(ProfilePublishShortVideoFragment.this.getResources().getColor(2131099873));
                ProfilePublishShortVideoFragment.this.refreshVideoList();
            }
        });
    }

    /**
     * Requests page pageIndex with pageSize items for Variables.user_id. Whether the result
     * replaces or extends videos depends on the refreshing flag set by onRefresh or onLoadMore
     * before the call.
     */
    private void loadVideos() {
        ServiceProvider.getPlayerShortVideoList(Variables.user_id, this.pageIndex, this.pageSize, false, new INetResponse() {
            @Override
            public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
                // The lists are shared with the adapter, so they are changed on the application
                // handler only.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be destroyed while the request is in flight; onDestroy
                        // sets videos to null, so the response is dropped.
                        if (ProfilePublishShortVideoFragment.this.videos == null) {
                            return;
                        }
                        final JsonObject jsonObject = (JsonObject)jsonValue;
                        if (Methods.noError(iNetRequest, jsonObject)) {
                            final JsonArray videoList = jsonObject.getJsonArray("play_short_video_list");
                            // totalCount is updated from every successful response, including one
                            // with an empty page.
                            ProfilePublishShortVideoFragment.this.totalCount = (int)jsonObject.getNum("total_count");
                            // The old list and id set are cleared only once a successful response
                            // has arrived, so a failed refresh keeps the previous items on screen.
                            if (ProfilePublishShortVideoFragment.this.refreshing) {
                                ProfilePublishShortVideoFragment.this.videos.clear();
                                ProfilePublishShortVideoFragment.this.videoIds.clear();
                            }
                            if (videoList != null && videoList.size() != 0) {
                                // The JSON array is copied into an array so that each entry can be
                                // read as a JsonObject; null entries are skipped.
                                final JsonObject[] array = new JsonObject[videoList.size()];
                                videoList.copyTo(array);
                                for (final JsonObject item : array) {
                                    if (item != null) {
                                        // entries with status 1 are skipped
                                        if ((int)item.getNum("status") != 1) {
                                            final ShortVideoModel model = ShortVideoModel.fromJson(item);
                                            // An id already in videoIds is dropped, so an item
                                            // repeated across pages is listed once.
                                            if (model != null && !ProfilePublishShortVideoFragment.this.videoIds.contains(model.id)) {
                                                ProfilePublishShortVideoFragment.this.videoIds.add(model.id);
                                                ProfilePublishShortVideoFragment.this.videos.add(model);
                                            }
                                        }
                                    }
                                }
                                ProfilePublishShortVideoFragment.this.refreshVideoList();
                                ProfilePublishShortVideoFragment.this.updateFooter();
                            }
                            else {
                                // An empty page still redraws, so the spinners stop and the empty
                                // state appears, but the footer is left as it was.
                                ProfilePublishShortVideoFragment.this.refreshVideoList();
                            }
                        }
                        else {
                            // A failed load-more asks for the same page again next time.
                            if (!ProfilePublishShortVideoFragment.this.refreshing && ProfilePublishShortVideoFragment.this.pageIndex > 1) {
                                // For example, a failed request for page 3 moves pageIndex back to
                                // 2. A failed refresh leaves pageIndex at 1.
                                --ProfilePublishShortVideoFragment.this.pageIndex;
                            }
                            ProfilePublishShortVideoFragment.this.refreshVideoList();
                            ProfilePublishShortVideoFragment.this.updateFooter();
                        }
                    }
                });
            }
        });
    }

    /**
     * Repeats the setup done in onCreateView: it binds the list and creates the adapter. It wires
     * the bottom bar when that stub is still present, and the record entry only when both stubs
     * are present. Inflating a ViewStub removes it from the layout, so running this after
     * onCreateView stops at the first stub check.
     */
    private void initViews() {
        this.listView = (MultiColumnListView)this.rootView.findViewById(2131297247);
        this.listView.setOffset(this.mOffset);
        this.listView.setAdapter(this.adapter);
        this.listLayoutParams = (FrameLayout.LayoutParams)this.listView.getLayoutParams();
        final DiscoverContentListScrollListener onScrollListener = new DiscoverContentListScrollListener(this.adapter);
        this.listView.setOnScrollListener(onScrollListener);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setItemsCanFocus(true);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setDivider((Drawable)null);
        this.listView.setSelector(2131234143);
        this.listView.setOnPullDownListener((MultiColumnListView$OnPullDownListener)this);
        this.adapter = new ProfileViewedVideoAdapter(this, this.getBaseActivity());
        this.listView.setAdapter(this.adapter);
        this.emptyErrorView = new EmptyErrorView((Context)this.getBaseActivity(), this.rootView, (View)this.listView);
        final ViewStub viewStub = (ViewStub)this.rootView.findViewById(R.id.view_stub_bottom_bar);
        if (viewStub == null) {
            return;
        }
        viewStub.inflate();
        this.bottomBar = (LinearLayout)this.rootView.findViewById(R.id.bottom_bar);
        this.bottomBar.setVisibility(View.GONE);
        this.selectAllButton = (TextView)this.rootView.findViewById(R.id.select_all_button);
        this.deleteButton = (TextView)this.rootView.findViewById(R.id.delete_button);
        this.selectAllButton.setOnClickListener((View.OnClickListener)this);
        this.deleteButton.setOnClickListener((View.OnClickListener)this);
        this.editToggleButton.setOnClickListener(this.createEditModeListener());
        final ViewStub viewStub2 = (ViewStub)this.rootView.findViewById(R.id.view_stub_video_record);
        if (viewStub2 == null) {
            return;
        }
        viewStub2.inflate();
        this.recordButton = (TextView)this.rootView.findViewById(R.id.video_record_btn);
        this.recordEntryView = this.rootView.findViewById(R.id.video_record_entry);
        this.recordButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                if (BindPhoneUtils.checkBindPhone(getBaseActivity())) {
                    return;
                }
                ShortVideoRecorderActivity.startWithoutTag(getBaseActivity());
            }
        });
    }

    // Leaves room for the bottom bar when it is visible
    final void setBottomBarMargin(final int n) {
        // Callers pass 0 (View.VISIBLE) when the bar appears and 8 (View.GONE) when it hides; any
        // nonzero value clears the margin. Only the layout params object taken from the list is
        // changed.
        if (n == 0) {
            this.listLayoutParams.setMargins(0, 0, 0, Methods.dpToPx(50));
        } else {
            this.listLayoutParams.setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public final void startEnterAnimation() {
        // The first page is fetched here rather than in onCreateView, using the constructor
        // defaults of page 1 with refreshing set.
        super.startEnterAnimation();
        this.loadVideos();
    }

    @Override
    public final View createCenterView(final Context context, final ViewGroup viewGroup) {
        return super.createCenterView(context, viewGroup);
    }

    @Override
    public void onClick(final View view) {
        // Handles the two bottom-bar buttons registered in onCreateView; other ids are ignored.
        switch (view.getId()) {
            case R.id.select_all_button: {
                this.toggleSelectAll();
                break;
            }
            case R.id.delete_button: {
                this.showDeleteConfirmDialog();
                break;
            }
        }
    }

    @Override
    protected final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflates the layout without a parent, then configures the list and inflates the
        // bottom-bar and record stubs; the record stub is looked up only when the bottom-bar stub
        // was found.
        this.rootView = (FrameLayout)layoutInflater.inflate(2131428262, (ViewGroup)null);
        this.showTitleBar = false;
        this.listView = (MultiColumnListView)this.rootView.findViewById(2131297247);
        this.listView.setOffset(this.mOffset);
        this.listView.setAdapter(this.adapter);
        this.listLayoutParams = (FrameLayout.LayoutParams)this.listView.getLayoutParams();
        final DiscoverContentListScrollListener onScrollListener = new DiscoverContentListScrollListener(this.adapter);
        this.listView.setOnScrollListener(onScrollListener);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setItemsCanFocus(true);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setDivider((Drawable)null);
        this.listView.setSelector(2131234143);
        this.listView.setOnPullDownListener((MultiColumnListView$OnPullDownListener)this);
        // The adapter keeps a reference to this fragment so it can read editMode, selectedVideos,
        // the item size fields and the delete button.
        this.adapter = new ProfileViewedVideoAdapter(this, this.getBaseActivity());
        this.listView.setAdapter(this.adapter);
        // The error view is attached over the list; refreshVideoList hides it or fills it with the
        // no-connection message.
        this.emptyErrorView = new EmptyErrorView((Context)this.getBaseActivity(), this.rootView, (View)this.listView);
        final ViewStub viewStub = (ViewStub)this.rootView.findViewById(R.id.view_stub_bottom_bar);
        if (viewStub != null) {
            viewStub.inflate();
            this.bottomBar = (LinearLayout)this.rootView.findViewById(R.id.bottom_bar);
            this.bottomBar.setVisibility(View.GONE);
            this.selectAllButton = (TextView)this.rootView.findViewById(R.id.select_all_button);
            this.deleteButton = (TextView)this.rootView.findViewById(R.id.delete_button);
            this.selectAllButton.setOnClickListener((View.OnClickListener)this);
            this.deleteButton.setOnClickListener((View.OnClickListener)this);
            // The external toggle gets its listener only when the bottom bar exists.
            this.editToggleButton.setOnClickListener(this.createEditModeListener());
            final ViewStub viewStub2 = (ViewStub)this.rootView.findViewById(R.id.view_stub_video_record);
            if (viewStub2 != null) {
                viewStub2.inflate();
                this.recordButton = (TextView)this.rootView.findViewById(R.id.video_record_btn);
                this.recordEntryView = this.rootView.findViewById(R.id.video_record_entry);
                this.recordButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                    public void onClick(final View view) {
                        if (BindPhoneUtils.checkBindPhone(getBaseActivity())) {
                            return;
                        }
                        ShortVideoRecorderActivity.startWithoutTag(getBaseActivity());
                    }
                });
            }
        }
        // The column width is fixed here, once per view creation, before any item is bound.
        this.itemWidth = (Variables.screenWidthForPortrait - this.mOffset) / 2;
        this.attachToContainer(this.rootView);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        // Clears both lists and sets them to null. Callbacks still queued on the application
        // handler then see null videos: loadVideos returns early, and refreshVideoList takes its
        // empty branch.
        super.onDestroy();
        if (this.videos != null) {
            this.videos.clear();
        }
        this.videos = null;
        if (this.videoIds != null) {
            this.videoIds.clear();
        }
        this.videoIds = null;
    }

    @Override
    public final void onRefresh() {
        // Pull-down restarts paging at page 1 and marks the response to replace the current list.
        this.refreshing = true;
        this.pageIndex = 1;
        this.loadVideos();
    }

    @Override
    public final String getTitle() {
        return "短视频";
    }

    @Override
    public final void onLoadMore() {
        // Moves to the next page before loading so the response is appended; a failed response
        // moves pageIndex back.
        this.refreshing = false;
        ++this.pageIndex;
        this.loadVideos();
    }

    /**
     * Grid adapter that reads selection and sizing state directly from the owning fragment instead
     * of keeping its own copy; bindItem overrides the base class hook that fills one holder.
     */
    public static class ProfileViewedVideoAdapter extends ShortVideoAdapter
    {
        final ProfilePublishShortVideoFragment fragment;

        public ProfileViewedVideoAdapter(final ProfilePublishShortVideoFragment fragment, final Context context) {
            super(context);
            this.fragment = fragment;
        }

        // In edit mode toggles the selection, otherwise opens the video
        private View.OnClickListener createClickListener(final ShortVideoHolder shortVideoHolder, final ShortVideoModel shortVideoModel) {
            // One listener is created per bind and set on both the cover and the checkbox, so
            // tapping either has the same effect. In edit mode it updates the holder's checkbox
            // and overlay directly, without a full redraw, and the delete button label follows the
            // new count. Outside edit mode it opens the play screen, passing 0 as the last
            // argument when the short-video play switch is on and 1 when it is off.
            return new View.OnClickListener() {
                public void onClick(final View view) {
                    if (fragment.editMode) {
                        StringBuilder sb = null;
                        if (fragment.selectedVideos.contains(shortVideoModel)) {
                            fragment.selectedVideos.remove(shortVideoModel);
                            shortVideoHolder.mCheckBox.setChecked(false);
                            shortVideoHolder.overlay.setVisibility(View.GONE);
                        } else {
                            fragment.selectedVideos.add(shortVideoModel);
                            shortVideoHolder.mCheckBox.setChecked(true);
                            shortVideoHolder.overlay.setVisibility(View.VISIBLE);
                        }
                        // Same labeled-block pattern as toggleSelectAll: a count label with the
                        // highlight color while videos remain selected, and the plain label with
                        // the default color once the last one is removed.
                        TextView textView2;
                        emptySelection:
                        {
                            TextView textView;
                            if (fragment.selectedVideos.size() > 0) {
                                textView = fragment.deleteButton;
                                sb = new StringBuilder("删除(");
                                sb.append(fragment.selectedVideos.size());
                                sb.append(")");
                                textView.setText((CharSequence) sb.toString());
                            }
                            else {
                                textView2 = fragment.deleteButton;
                                break emptySelection;
                            }
                            fragment.deleteButton.setTextColor(fragment.getResources().getColor(2131100247));
                            return;
                        }
                        textView2.setText((CharSequence) "删除");
                        fragment.deleteButton.setTextColor(fragment.getResources().getColor(2131099873));
                    } else if (SettingManager.getInstance().isShortVideoPlaySwitchOn()) {
                        ShortVideoPlayTerminalFragment.launch(fragment.getBaseActivity(), shortVideoModel.id, shortVideoModel.userId, 0);
                    } else {
                        ShortVideoPlayTerminalFragment.launch(fragment.getBaseActivity(), shortVideoModel.id, shortVideoModel.userId, 1);
                    }
                }
            };
        }

        /**
         * Shows or hides the four text fields together, while the avatar is hidden in both modes.
         * bindItem passes 8 (View.GONE) in edit mode and 0 (View.VISIBLE) otherwise.
         */
        private static void setHolderVisibility(final ShortVideoHolder shortVideoHolder, final int visibility) {
            shortVideoHolder.viewCountText.setVisibility(visibility);
            shortVideoHolder.dateText.setVisibility(visibility);
            shortVideoHolder.nameText.setVisibility(visibility);
            shortVideoHolder.durationText.setVisibility(visibility);
            shortVideoHolder.avatarImage.setVisibility(View.GONE);
        }

        // Sizes the cover by the video's orientation and loads it unless it is already shown
        private void bindImage(final ShortVideoHolder shortVideoHolder, final ShortVideoModel shortVideoModel) {
            // A missing cover view or an empty URL leaves the holder as it is. The reload check
            // compares the current drawable's URI with the model's, so a recycled view already
            // showing this cover keeps its size, listeners and image.
            if (shortVideoHolder.coverImage != null && !TextUtils.isEmpty(shortVideoModel.coverUrl)) {
                Drawable drawable = shortVideoHolder.coverImage.getDrawable();
                if (drawable == null || !(drawable instanceof IRecyclingDrawable) || !shortVideoModel.coverUrl.equals(((IRecyclingDrawable) drawable).getUri())) {
                    // The height derives from the column width. With itemWidth 532, a portrait
                    // video gets (int)(532 * 1.3333334) = 709, a landscape one gets (int)(532 *
                    // 0.75) = 399, and a square one gets 532.
                    fragment.itemHeight = fragment.itemWidth;
                    if (shortVideoModel.height > shortVideoModel.width) {
                        fragment.itemHeight = (int) (fragment.itemWidth * fragment.portraitRatio);
                    } else if (shortVideoModel.height < shortVideoModel.width) {
                        fragment.itemHeight = (int) (fragment.itemWidth * fragment.landscapeRatio);
                    }
                    // The size is applied to the layout params of the holder's divider, with a 5dp
                    // top margin; the height is also stored in the fragment's shared itemHeight
                    // field.
                    final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shortVideoHolder.divider.getLayoutParams();
                    layoutParams.height = fragment.itemHeight;
                    layoutParams.width = fragment.itemWidth;
                    layoutParams.setMargins(0, Methods.dpToPx(5), 0, 0);
                    shortVideoHolder.coverImage.setOnClickListener(this.createClickListener(shortVideoHolder, shortVideoModel));
                    shortVideoHolder.mCheckBox.setOnClickListener(this.createClickListener(shortVideoHolder, shortVideoModel));
                    if (shortVideoModel == null) {
                        shortVideoHolder.coverImage.setVisibility(View.INVISIBLE);
                    } else {
                        final LoadOptions loadOptions = new LoadOptions();
                        loadOptions.setRequestWebp(false);
                        // Covers are requested as GIFs without WebP, so the completion callback
                        // may receive a GifDrawable.
                        loadOptions.isGif = true;
                        shortVideoHolder.coverImage.loadImage(shortVideoModel.coverUrl, loadOptions, new BaseImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final Drawable drawable, final boolean b) {
                                RenrenApplication.getApplicationHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An animated cover is held on its first frame by seeking
                                        // to frame 0 and is cropped to fill the view. Other
                                        // drawables are set as they are, and a null result leaves
                                        // the placeholder in place.
                                        if (drawable instanceof GifDrawable) {
                                            final GifDrawable gifDrawable = (GifDrawable) drawable;
                                            gifDrawable.seekToFrame(0);
                                            recyclingImageView.setImageDrawable(gifDrawable);
                                            recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        } else if (drawable != null) {
                                            recyclingImageView.setImageDrawable(drawable);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onLoadingFailed(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final FailReason failReason) {
                                // On failure, the placeholder is set again on the application
                                // handler.
                                super.onLoadingFailed(s, recyclingImageView, loadOptions, failReason);
                                RenrenApplication.getApplicationHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        recyclingImageView.setImageResource(R.drawable.common_default_image_bg);
                                    }
                                });
                            }

                            @Override
                            public void onLoadingStarted(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions) {
                                super.onLoadingStarted(s, recyclingImageView, loadOptions);
                                // The placeholder is set right away, not posted, so a recycled
                                // view stops showing its old cover while the new one loads.
                                recyclingImageView.setImageResource(R.drawable.common_default_image_bg);
                            }
                        });
                    }
                }
            }
        }

        /**
         * Builds the viewer-count label: the number and the following space in one color at 15sp,
         * and the two-character suffix in another color at 12sp. For 128 the text has 6
         * characters, so the first spans cover 0 to 4 and the last cover 4 to 6. Flag 33 is
         * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
         */
        private SpannableString buildViewCountText(final int n) {
            final StringBuilder sb = new StringBuilder();
            sb.append(n);
            sb.append(" 观看");
            final SpannableString spannableString = new SpannableString((CharSequence) sb.toString());
            final int length = spannableString.length();
            spannableString.setSpan((Object) new ForegroundColorSpan(this.fragment.getResources().getColor(2131100396)), 0, length - 2, 33);
            spannableString.setSpan((Object) new ForegroundColorSpan(this.fragment.getResources().getColor(2131100398)), length - 2, length, 33);
            spannableString.setSpan((Object) new AbsoluteSizeSpan(Methods.spToPx(15)), 0, length - 2, 33);
            spannableString.setSpan((Object) new AbsoluteSizeSpan(Methods.spToPx(12)), length - 2, length, 33);
            return spannableString;
        }

        @Override
        public final void bindItem(final Object o, final ShortVideoHolder shortVideoHolder) {
            // Fills one recycled holder from a model. View state is set in both branches because
            // the holder may have shown another video, or the other mode, before.
            final ShortVideoModel shortVideoModel = (ShortVideoModel)o;
            this.bindImage(shortVideoHolder, shortVideoModel);
            shortVideoHolder.avatarImage.loadImage(shortVideoModel.headUrl);
            final TextView dateText = shortVideoHolder.dateText;
            final int viewerCount = shortVideoModel.viewerCount;
            final StringBuilder sb = new StringBuilder();
            sb.append(viewerCount);
            sb.append(" 观看");
            // Same spans as buildViewCountText, built inline; the label goes into the holder's
            // dateText.
            final SpannableString spannableString = new SpannableString((CharSequence)sb.toString());
            final int length = spannableString.length();
            spannableString.setSpan((Object)new ForegroundColorSpan(this.fragment.getResources().getColor(2131100396)), 0, length - 2, 33);
            spannableString.setSpan((Object)new ForegroundColorSpan(this.fragment.getResources().getColor(2131100398)), length - 2, length, 33);
            spannableString.setSpan((Object)new AbsoluteSizeSpan(Methods.spToPx(15)), 0, length - 2, 33);
            spannableString.setSpan((Object)new AbsoluteSizeSpan(Methods.spToPx(12)), length - 2, length, 33);
            dateText.setText((CharSequence)spannableString);
            // nameText receives the creation time in friendly form, and durationText receives
            // totalTime divided by 1000, so 15500 is formatted as 15.
            shortVideoHolder.nameText.setText((CharSequence)DateFormat.getFriendlyTime(shortVideoModel.createTime));
            shortVideoHolder.durationText.setText((CharSequence)Methods.formatDuration(shortVideoModel.totalTime / 1000));
            // Edit mode swaps the text fields for the checkbox; the selected look is restored
            // afterwards from selectedVideos.
            if (this.fragment.editMode) {
                shortVideoHolder.mCheckBox.setVisibility(View.VISIBLE);
                setHolderVisibility(shortVideoHolder, 8);
            } else {
                shortVideoHolder.mCheckBox.setVisibility(View.GONE);
                setHolderVisibility(shortVideoHolder, 0);
            }
            // An empty title hides viewCountText in either mode. A non-empty title is shown
            // trimmed only outside edit mode; in edit mode the field stays hidden by
            // setHolderVisibility.
            if (TextUtils.isEmpty((CharSequence)shortVideoModel.title)) {
                shortVideoHolder.viewCountText.setVisibility(View.GONE);
            } else if (!this.fragment.editMode) {
                shortVideoHolder.viewCountText.setText((CharSequence)shortVideoModel.title.trim());
                shortVideoHolder.viewCountText.setVisibility(View.VISIBLE);
            }
            // Checkbox and overlay are set from selectedVideos on every bind, so a recycled view
            // does not keep the previous item's selected look.
            if (this.fragment.selectedVideos.contains(shortVideoModel)) {
                shortVideoHolder.mCheckBox.setChecked(true);
                shortVideoHolder.overlay.setVisibility(View.VISIBLE);
            } else {
                shortVideoHolder.mCheckBox.setChecked(false);
                shortVideoHolder.overlay.setVisibility(View.GONE);
            }
        }
    }
}
