/*
 * Shows a paged list of users near the device, filtered by gender, and in invite mode lets the
 * user pick several of them and invite them to a group. Loading starts when the fragment's
 * animation starts. If the agreement preference is set, loadPage either asks the locator for a fix
 * (while a bound field holds the 255000000 marker) or requests the next page with the current
 * bounds, gender and page cursor. Each reply is appended to userList on the UI thread before
 * postFinished closes the pull header and footer. In invite mode, taps toggle users in
 * selectedUsers and selectedIds, a horizontal strip mirrors the selection, and the confirm button
 * sends invites in a way chosen by group type. A gender popup and the menu from initMenu both
 * reset the bounds and refresh the list; their opt-out choice clears the stored location and
 * closes the host after confirmation.
 */
package com.meltavex.mini.android.friends.nearby;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.nearby.data.NearbyUserData;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.InviteSomeone;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

@ViewMapping(R.layout.fragment_nearby_user)
public class NearbyUsersFragment extends BaseNearbyUserFragment implements
        ScrollOverListView$OnPullDownListener {

    /**
     * Root returned by the superclass's createContentView; the select-contacts strip is looked up
     * in it and the agree bar is added to it.
     */
    private View rootView;

    private static final int STATUS_INVALID = -1;

    /**
     * Built once by initFilterPopup and reused; the title icon toggles it between shown and
     * dismissed.
     */
    PopupWindow popupWindow;
    EmptyErrorView emptyErrorView;
    @ViewMapping(R.id.fnnu_list_view)
    ScrollOverListView listView;
    ImageView titleIconView;

    /**
     * Kept from createContentView so that initFilterPopup can inflate the popup layout later.
     */
    LayoutInflater mInflater;

    HorizontalScrollView selectContactScroll;
    GridView selectContactGrid;
    private TextView confirmText;
    private TextView countText;
    private LinearLayout selectContactLayout;

    private int screenWidth;
    /**
     * Both sizes are set in createContentView from dp values converted to pixels;
     * updateSelectedView sizes the selection grid from them.
     */
    private int columnWidth;
    private int horizontalSpacing;

    /**
     * Created in createContentView; onStart starts it, onStop stops it unless the list is
     * auto-refreshing, and loadPageFallback asks it for a fix.
     */
    private BDMapLocationImpl locator;
    /**
     * The group fields are set from the group_info argument only in invite mode; groupType chooses
     * how inviteSelectedUsers sends the invites.
     */
    long groupId;
    GroupInfo groupInfo;
    int groupType;

    private int pendingCount;
    private int pendingFilter;
    private static int STATUS_FIRST = 1;
    private static int STATUS_UNSET = -1;
    private static int STATUS_NONE;
    private static int STATUS_ZERO;

    private static int STATUS_ONE = 1;
    private static int STATUS_TWO = 2;
    private static int STATUS_THREE = 3;

    /**
     * Preference key whose stored int must be exactly 1 for loading and the filter icon to be
     * enabled; any other value counts as not allowed.
     */
    private static String ALLOW_AGREEMENT_KEY = "AllowNearbyUserAgreement";
    private View footerView;
    private NearbyUsersFragment$SelectContactGridAdapter selectContactAdapter;
    final NearbyUsersFragment$NearbyUserListAdapter listAdapter = new NearbyUsersFragment$NearbyUserListAdapter(this, (byte) 0);
    /**
     * Rows the list adapter shows; loadPage clears it on reload and appends each page, always
     * inside a UI-thread runnable. Whether it is empty decides if the loading and empty views
     * appear.
     */
    final ArrayList<NearbyUserData> userList = new ArrayList<NearbyUserData>();
    String[] menuItems = null;
    View.OnClickListener[] menuListeners = null;
    AdapterView.OnItemClickListener menuItemClickListener = null;
    private boolean isFirstLoad = true;
    private RelationStatus relationStatus = RelationStatus.NO_WATCH;

    // 对话框
    RenrenConceptDialog dialog = null;
    /**
     * Set by the initMenu listeners to the matching STATUS value.
     */
    int menuIndex = -1;
    /**
     * The value 255000000 acts as a "no position yet" marker: while either bound holds it,
     * loadPage locates first instead of requesting. Filter changes and onRefresh put it back to
     * force a new fix.
     */
    long upperBound = 255000000L;
    long lowerBound = 255000000L;
    // 1 表示男，2 表示女，0 表示全部
    int genderFilter = 0;
    // 当前的page
    int pageCursor = -1;
    // 分类子view
    HashMap<Integer, View> filterViews = new HashMap<Integer, View>();

    // 邀请相关 ======================================================
    boolean isInviteMode = false;
    // 从群聊创建进来的nearby
    boolean fromGroupCreate = false;
    /**
     * Ids already in the group; onUserClicked refuses to select them. Filled from the arguments or
     * by collectMemberIds.
     */
    ArrayList<Long> existingMemberIds = new ArrayList<Long>();
    /**
     * selectedUsers and selectedIds are kept in step. The ordered list feeds the strip and the
     * invites, and the set gives a quick membership check when toggling.
     */
    final ArrayList<NearbyUserData> selectedUsers = new ArrayList<NearbyUserData>();
    final HashSet<Long> selectedIds = new HashSet<Long>();
    //==============================================

    public NearbyUsersFragment() {
    }

    /**
     * Changes only the filter and asks the list to refresh. The bounds are left as they are, so
     * callers that want a new fix reset them first, as the menu listeners do.
     */
    @ProguardKeep
    public void setFindAll() {
        this.genderFilter = 0;
        this.listView.refreshList();
    }

    @ProguardKeep
    public void setFindMale() {
        this.genderFilter = 1;
        this.listView.refreshList();
    }

    @ProguardKeep
    public void setFindFemale() {
        this.genderFilter = 2;
        this.listView.refreshList();
    }

    /**
     * Asks for confirmation before opting out; the message warns that the user will no longer see
     * nearby people either. The positive button asks ServiceProvider to remove the location info
     * and then finishes the host, while the negative button only closes the dialog.
     */
    @ProguardKeep
    public void clearLocationInfoAndExit() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                this.getHostActivity());
        builder.setMessage("选择此功能，您自己也将无法查看附近的人，是否继续？");
        builder.setPositiveButton("坚持关闭",
                new View.OnClickListener() {
                    public void onClick(View v) {
                        clearLocateInfo();
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                    }
                });
        builder.setNegativeButton("我再想想", null).create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.args;
        // In invite mode group_info must be present, because its fields are read at once.
        // group_member_ids may be missing; that case is handled below.
        if (args != null) {
            isInviteMode = args.getBoolean("is_invite", false);
            if (isInviteMode) {
                groupInfo = (GroupInfo) args
                        .getSerializable("group_info");
                groupId = groupInfo.groupId;
                groupType = groupInfo.groupType;
                existingMemberIds = (ArrayList<Long>) args
                        .getSerializable("group_member_ids");
                fromGroupCreate = args.getBoolean("from_group_create",
                        false);
            }
        }

        // A missing member list becomes an empty one, so the contains and add calls later have a
        // list to use, and loadData treats it as needing a fetch.
        if (existingMemberIds == null) {
            existingMemberIds = new ArrayList<Long>();
        }
        // Raw display width in pixels.
        screenWidth = getHostActivity().getWindowManager().getDefaultDisplay().getWidth();

        Drawable defaultDrawable = getResources().getDrawable(
                R.drawable.neartby_user_ic_activita_default);
    }

    @Override
    public final String getTitle() {
        // The title depends only on whether invite mode is on.
        String result = "";
        if (isInviteMode) {
            result = getResources().getString(R.string.group_invite_title);
        } else {
            result = getResources().getString(R.string.nearby_title);
        }
        return result;
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // The icon is created once and reused on later calls. A click builds the popup if needed
        // and toggles it as a drop-down under the icon.
        if (titleIconView == null) {
            titleIconView = TitleBarUtils.createDefaultIconView(context);
            titleIconView.setImageResource(R.drawable.selector_title_bar_filter);
            titleIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initFilterPopup();
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(titleIconView);
                    }

                }
            });
        }
        // Stays hidden until the agreement is saved; the button from addInviteBar makes it visible
        // again.
        if (!isAgreementAllowed()) {
            titleIconView.setVisibility(View.GONE);
        }
        return titleIconView;
    }

    @Override
    public final View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        rootView = super.createContentView(inflater, container,
                savedInstanceState);
        // Must be set before initFilterPopup is called below, because the popup layout is inflated
        // with it.
        this.mInflater = inflater;
        locator = new BDMapLocationImpl(getHostActivity().getApplicationContext());

        listView.setAdapter(listAdapter);
        listView.setOnPullDownListener(this);
        listView.setPullDownEnabled(true, 1);
        listView.setOnScrollListener(new ListViewScrollListener(listAdapter));
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        initFilterPopup();
        emptyErrorView = new EmptyErrorView((Context) getHostActivity(), (ViewGroup) rootView, listView);
        // Without the agreement an agree bar is added, and nothing loads until its button is
        // pressed, because loadData checks the same preference.
        if (!isAgreementAllowed() && rootView instanceof ViewGroup) {
            addInviteBar(inflater, (ViewGroup) rootView);
        }

        // Converts 10dp spacing and 35dp columns to pixels; on a display with density 2 these
        // become 20 and 70.
        horizontalSpacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                        .getDisplayMetrics());
        columnWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 35, getResources()
                        .getDisplayMetrics());
        selectContactLayout = (LinearLayout) rootView
                .findViewById(R.id.layout_select_contacts);
        // The selection strip appears only in invite mode.
        if (isInviteMode) {
            selectContactLayout.setVisibility(View.VISIBLE);
        } else {
            selectContactLayout.setVisibility(View.GONE);
        }
        selectContactScroll = (HorizontalScrollView) selectContactLayout
                .findViewById(R.id.select_contact_hor_scrollview);
        selectContactGrid = (GridView) selectContactLayout
                .findViewById(R.id.contact_grid_view);
        confirmText = (TextView) selectContactLayout
                .findViewById(R.id.confirm_text_view);
        confirmText.setText(R.string.invite);
        countText = (TextView) selectContactLayout
                .findViewById(R.id.count_text_view);
        countText.setVisibility(View.GONE);
        // With nothing selected, a toast asks for at least one friend. Otherwise the invites are
        // sent and the host finishes at once, without waiting for any reply.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedUsers.size() <= 0) {
                    Toast.makeText(getHostActivity(), "请至少选中一个好友",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    inviteSelectedUsers();
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                }
            }
        });
        // Stays unclickable until updateSelectedView sees at least one selection.
        confirmText.setClickable(false);
        selectContactScroll.setSmoothScrollingEnabled(true);
        selectContactAdapter = new NearbyUsersFragment$SelectContactGridAdapter(this, (byte) 0);
        selectContactAdapter.setData(null);
        selectContactGrid.setAdapter(selectContactAdapter);
        // Only the column width is fixed here; updateSelectedView sets the column count and the
        // total width.
        selectContactGrid.setColumnWidth(columnWidth);
        selectContactGrid.setClickable(false);
        selectContactGrid.setAddStatesFromChildren(true);
        selectContactGrid.setVerticalFadingEdgeEnabled(false);
        selectContactGrid.setCacheColorHint(0);
        selectContactGrid.setScrollingCacheEnabled(false);
        selectContactGrid.setDrawingCacheEnabled(false);
        selectContactGrid.setAlwaysDrawnWithCacheEnabled(false);
        selectContactGrid.setWillNotCacheDrawing(true);

        return rootView;
    }

    /**
     * Builds the popup only once. Its four views are keyed 0 to 3: keys 0 to 2 match the
     * genderFilter values and key 3 is the opt-out.
     */
    private void initFilterPopup() {
        if (popupWindow == null) {
            LinearLayout view = (LinearLayout) mInflater.inflate(
                    R.layout.dialog_layout_for_nearby_gender, null);
            int popupWidth = Variables.screenWidthForPortrait;
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // 让popupwindow可以处理输入
            popupWindow.setFocusable(true);
            // 点击外面的空白处关闭popupwindow
            popupWindow.setOutsideTouchable(true);

            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(R.color.common_background)));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            filterViews.put(0,
                    view.findViewById(R.id.menu_all));
            filterViews.put(1, view.findViewById(R.id.menu_man));
            filterViews.put(2,
                    view.findViewById(R.id.menu_woman));
            filterViews.put(3, view.findViewById(R.id.menu_deny));
            // Marks the view of the filter currently in effect as selected.
            if (filterViews.get(genderFilter) != null) {
                filterViews.get(genderFilter).setSelected(true);
            }
            for (final Integer code : filterViews.keySet()) {
                filterViews.get(code).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every choice resets both bounds to the marker, so the next load fixes
                        // the position again.
                        lowerBound = upperBound = 255000000L;
                        // Opt-out only opens the confirmation dialog; the selected filter is left
                        // unchanged.
                        if (code == 3) {// DENY
                            clearLocationInfoAndExit();
                            popupWindow.dismiss();
                            return;
                        }
                        popupWindow.dismiss();
                        // The old view is deselected before the switch, so only the new filter's
                        // view is shown as selected.
                        filterViews.get(genderFilter).setSelected(false);
                        genderFilter = code;
                        filterViews.get(genderFilter).setSelected(true);
                        listView.refreshList();
                    }
                });
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Outside invite mode nothing happens. Otherwise both selection collections are cleared
     * together, then the strip is rebuilt and the rows are redrawn.
     */
    private void resetSelection() {
        if (isInviteMode) {
            this.selectedIds.clear();
            this.selectedUsers.clear();
            updateSelectedView();
            this.listAdapter.notifyDataSetChanged();
        }
    }

    private String getEmptyText() {
        // Returns empty text once detached instead of reading resources.
        if (isDetached()) {
            return "";
        }
        return this.getResources().getString(
                R.string.friends_nearby_loading_in_empty);
    }

    /**
     * Shows the loading text only when there are no rows, so a refresh over existing rows keeps
     * them visible.
     */
    private void postLoading() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userList.isEmpty()) {
                    emptyErrorView.showLoading(getEmptyText());
                }
            }
        });
    }

    void postEmptyState() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread and replaces the list with the empty-tips image and its
                // two text lines.
                loadNoDataForScrollOverListView(listView,
                        getResources().getDrawable(
                                R.drawable.nearby_user_empty_tips),
                        getResources().getString(R.string.nearby_user_empty_tips_line1),
                        getResources().getString(R.string.nearby_user_empty_tips_line2));
            }
        });
    }

    private void postFinished() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Completes with the header and footer closed, the adapter notified and no error.
                // An empty userList therefore ends in the empty tips.
                loadDataCompleted(listView,
                        listAdapter, userList, true, false, true);
            }
        });
    }

    /** Shows the drawable with the two lines of text in place of the empty list. */
    private void loadNoDataForScrollOverListView(ScrollOverListView list, Drawable drawable,
            String line1, String line2) {
        // The list footer is hidden before the message is shown.
        list.setHideFooter();
        emptyErrorView.showDrawableMessage(drawable, line1 + "\n" + line2);
    }

    /**
     * Ends a load: the loading view goes, the pull header and footer close when refreshDone is
     * set, the adapter redraws when notify is set, and the empty view shows only for an empty,
     * error-free result.
     */
    private void loadDataCompleted(ScrollOverListView list, BaseAdapter adapter,
            ArrayList<?> data, boolean refreshDone, boolean isError, boolean notify) {
        dismissLoading();
        if (refreshDone) {
            list.refreshComplete();
            list.notifyLoadMoreComplete();
        }
        if (notify) {
            adapter.notifyDataSetChanged();
        }
        if (data.isEmpty() && !isError) {
            postEmptyState();
        } else {
            emptyErrorView.hide();
        }
    }

    private void reloadFirstPage() {
        // reload true makes loadPage reset the page cursor and clear the rows when the reply
        // arrives.
        loadPage(true);
    }

    private void loadMorePage() {
        // reload false keeps the cursor and appends the next page to the existing rows.
        loadPage(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairs with onStop, which stops the locator.
        locator.onStart();
    }

    private void fetchGroupMembers() {
        // Called by loadData only in invite mode with no known member ids. A reply that is not an
        // object, or that has a nonzero error_code, returns without loading any page. Otherwise
        // the member ids are collected first and the first page is then loaded on the UI thread.
        ServiceProvider.getGroupMembers(
                new INetResponse() {
                    @Override
                    public void response(final INetRequest req,
                                         JsonValue jsonValue) {
                        if (!(jsonValue instanceof JsonObject)) {
                            return;
                        }
                        JsonObject submit = (JsonObject) jsonValue;
                        if (submit.getLong("error_code") != 0) {
                            return;
                        }
                        JsonArray members = submit.getJsonArray("member_list");
                        if (members != null) {
                            collectMemberIds(members);
                        }
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                reloadFirstPage();
                            }
                        });
                    }
                }, groupId, false);
    }

    static void clearLocateInfo() {
        // No response handler is passed, so the outcome of the removal is never observed here.
        ServiceProvider.removeLocateInfo(null, false);
    }

    // update ui =================================================
    final void updateSelectedView() {
        // Rebuilds the strip from the current selection. The confirm button is clickable, and the
        // count is shown, only when something is selected.
        selectContactAdapter.setData(this.selectedUsers);
        selectContactAdapter.notifyDataSetChanged();
        this.confirmText.setClickable(selectedUsers.size() > 0);
        if (selectedUsers.size() > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText("" + selectedUsers.size());
        } else {
            countText.setVisibility(View.GONE);
        }
        // The grid has one more column than there are selections. For 3 selections there are 4
        // columns, and the width is 4 × (10dp + 35dp) = 180dp in pixels.
        int num = selectedUsers.size() + 1;
        this.selectContactGrid.setNumColumns(num);
        LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) this.selectContactGrid
                .getLayoutParams();
        relativeParams.width = num * (horizontalSpacing + columnWidth);
        this.selectContactGrid.setLayoutParams(relativeParams);
        // The scroll to the right end is posted 10 ms later through the application handler rather
        // than run now, so it runs after the width change is applied and shows the newest pick.
        RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
            public void run() {
                if (selectContactScroll != null) {
                    selectContactScroll.fullScroll(View.FOCUS_RIGHT);
                }
            }
        }, 10);
    }

    /**
     * Turns the milliseconds elapsed into a count with a Chinese "seconds/minutes/hours/days ago"
     * suffix. For example, 90,000 ms gives 1 minute and 7,200,000 ms gives 2 hours. Zero or
     * negative elapsed times skip the first three ranges and fall to the day count, so 0 gives 0
     * days.
     */
    static String formatTimeAgo(long timestamp) {
        long recent = System.currentTimeMillis() - timestamp;
        if (recent > 0 && recent < 60000) {
            return recent / 1000 + "秒前";
        }
        if (recent >= 60000 && recent < 3600000) {
            return recent / 60000 + "分钟前";
        }
        if (recent >= 3600000 && recent < 86400000) {
            return recent / 3600000 + "小时前";
        }
        return recent / 86400000 + "天前";
    }

    private static boolean isAgreementAllowed() {
        // Returns true only when the stored value is 1; the value defaults to 0 when absent.
        return SharedPrefHelper.getInt(
                NearbyUsersFragment.ALLOW_AGREEMENT_KEY, 0) == 1;
    }

    public static void saveAgreementAllowed(boolean allowed) {
        // Stores 1 for allowed and 0 otherwise.
        SharedPrefHelper.saveIntToDefault(NearbyUsersFragment.ALLOW_AGREEMENT_KEY,
                allowed ? 1 : 0);
    }

    static void removeUserById(ArrayList<NearbyUserData> users,
                                       long userId) {
        NearbyUserData deleteUser = null;
        // Scans the whole list; only the last user with a matching id is removed.
        for (NearbyUserData user : users) {
            if (user.id == userId) {
                deleteUser = user;
            }
        }
        users.remove(deleteUser);
    }

    private void inviteSelectedUsers() {
        // Group type 0 sends one talk-room iq. Types 1 to 3 go through
        // ServiceProvider.inviteGroupMembers. Any other type sends nothing.
        switch (groupType) {
            case 0:
                // The group's talk room gets one invite iq holding the selected users' ids.
                ArrayList<String> inviteIds = new ArrayList<String>();
                for (NearbyUserData user : selectedUsers) {
                    inviteIds.add(String.valueOf(user.id));
                }
                new IqNodeMessage(InviteSomeone.buildInviteIq(String.valueOf(groupInfo.groupId), inviteIds), null).send();
                return;
            case 1:
            case 2:
            case 3:
                // Joins the ids with commas and no trailing comma; for example, ids 11, 22 and 33
                // become "11,22,33".
                String userIdStr = "";
                for (int i = 0; i < selectedUsers.size(); ++i) {
                    if (i != selectedUsers.size() - 1) {
                        userIdStr += selectedUsers.get(i).id + ",";
                    } else {
                        userIdStr += selectedUsers.get(i).id;
                    }
                }
                ServiceProvider.inviteGroupMembers(
                        new INetResponse() {
                            @Override
                            public void response(final INetRequest req,
                                                 JsonValue jsonValue) {
                                if (!(jsonValue instanceof JsonObject)) {
                                    return;
                                }
                                JsonObject obj = (JsonObject) jsonValue;
                                if (obj.getLong("error_code") != 0) {
                                    return;
                                }
                                // Finishes the host only after a reply with error_code 0; any
                                // other reply is dropped.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getHostActivity() != null) {
                                            getHostActivity().finish();
                                        }
                                    }
                                });
                            }
                        },
                        this.groupId,
                        userIdStr,
                        false);
                return;
            default:
                return;
        }
    }

    final void onUserClicked(NearbyUserData data) {
        if (isInviteMode) {
            // Users already in the group cannot be selected; a toast says so instead.
            if (existingMemberIds.contains(data.id)) {
                Toast.makeText(getHostActivity(), R.string.friend_existed_tip,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // A second tap on a selected user removes it from both the list and the set, keeping
            // the two in step.
            if (selectedIds.contains(data.id)) {
                removeUserById(selectedUsers, data.id);
                selectedIds.remove(data.id);
            } else {
                selectedUsers.add(data);
                selectedIds.add(data.id);
            }
            updateSelectedView();
            listAdapter.notifyDataSetChanged();
        } else {
            // Outside invite mode, a tap opens the user's profile with the id, name, head image
            // url and a click stat.
            UserFragment2.startProfile(
                    this.getHostActivity(),
                    data.id,
                    data.name,
                    data.headUrl,
                    NewsfeedUtils.buildClickStat(6));
        }
    }

    public static void show(Activity ownerActivity, Bundle args) {
        // Only a BaseActivity can host the fragment; any other activity is ignored.
        if (ownerActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) ownerActivity;
            baseActivity.startFragment(NearbyUsersFragment.class, args, null);
        }
    }

    private static int[] sIconIds = new int[]{2131233960, 2131233957, 2131233964, 2131233958,
            2131233967, 2131233961, 2131233959, 2131233962, 2131233968, 2131233963, 2131233966,
            2131233965};
    private static int[] sIconFlags = new int[]{0, 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static Drawable sDefaultDrawable;

    /**
     * 初始化菜单
     */
    public final void initMenu() {
        // Built only once. There are five labels — all nearby people, men only, women only, don't
        // let nearby people find me, cancel — but only four listeners. menuItemClickListener
        // ignores positions 4 and above, so the last label does nothing by itself.
        if (this.menuItems == null) {
            this.getHostActivity().getResources();
            menuItems = new String[]{"全部附近的人", "只看男生", "只看女生",
                    "不允许从附近的人找到我", "取消"};

            View.OnClickListener menuManListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each menu listener resets both bounds to the marker before setting the
                    // filter. Only the "all" listener also dismisses the dialog.
                    menuIndex = STATUS_ONE;
                    lowerBound = upperBound = 255000000L;
                    setFindMale();
                }
            };

            View.OnClickListener menuWomanListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuIndex = STATUS_TWO;
                    lowerBound = upperBound = 255000000L;
                    setFindFemale();
                }
            };

            this.menuListeners = new View.OnClickListener[]{new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuIndex = STATUS_ZERO;
                    lowerBound = upperBound = 255000000L;
                    setFindAll();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }, menuManListener, menuWomanListener, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opting out from the menu goes through the same confirmation as the popup.
                    clearLocationInfoAndExit();
                }
            }};
            this.menuItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (position < menuListeners.length) {
                        menuListeners[position].onClick(view);
                    }

                }
            };
            // STATUS_ZERO is never assigned, so it holds 0.
            menuIndex = STATUS_ZERO;
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // While the list is auto-refreshing, the locator is left running.
        if (!listView.isAutoRefreshing) {
            locator.onStop();
        }
    }

    @Override
    public final void onAnimationStart(Animation anim) {
        // Loading begins when the fragment's animation starts, not in onResume.
        this.loadData();
    }

    @Override
    public final void attachToContainer(ViewGroup container) {
        super.attachToContainer(container);
    }

    final void loadData() {
        // Without the agreement nothing loads. In invite mode with no known member ids, the
        // members are fetched first, and that reply loads the first page.
        if (isAgreementAllowed()) {
            if (isInviteMode) {
                if (existingMemberIds == null || existingMemberIds.isEmpty()) {
                    fetchGroupMembers();
                    return;
                }
            }
            this.loadPage(true);
        }
    }

    // locate =================================================
    final void loadPage(final boolean reload) {
        // The full-screen loading view is shown only on the fragment's first load.
        if (this.isFirstLoad) {
            showLoading();
            isFirstLoad = false;
        }
        // If either bound still holds the marker, the position is fixed first. The locator
        // callback then reloads the first page.
        if (lowerBound == 255000000L || upperBound == 255000000L) {
            loadPageFallback(reload);
        } else {
            this.postLoading();
            // 要是下拉刷新
            if (reload) {
                // During a reload the filter icon stays unclickable until the reply is handled.
                // The cursor goes back to -1, so the request asks for page 0.
                this.titleIconView.setClickable(false);
                pageCursor = -1;
            }
            // The filter is captured now, so rows are tagged with the filter in effect at request
            // time, even if it changes before the reply arrives.
            final int gender = genderFilter;
            INetResponse response = new INetResponse() {
                public void response(final INetRequest req, JsonValue item) {
                    // A reply that is not an object ends the load without touching the rows and
                    // re-enables the filter icon.
                    if (!(item instanceof JsonObject)) {
                        postFinished();
                        titleIconView.setClickable(true);
                        return;
                    }
                    final ArrayList<NearbyUserData> result = NearbyUsersFragment$NearbyUserResponseData.parse(
                            (JsonObject) item).userList;
                    for (NearbyUserData data : result) {
                        data.belongedGenderFlag = gender;
                    }
                    // The list the adapter shows changes on the UI thread, as the adapter needs.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (reload) {
                                userList.clear();
                            }
                            userList.addAll(result);
                            pageCursor++;
                            postFinished();
                            titleIconView.setClickable(true);
                        }
                    });
                }
            };
            // The requested page is pageCursor + 1. After a reload and two successful pages the
            // cursor is 1, so the next load-more asks for page 2.
            ServiceProvider.getAlbumsDefault(lowerBound,
                    upperBound, gender, pageCursor + 1, response, false);
        }
    }

    private void loadPageFallback(final boolean reload) {
        // Shows the loading text only if there are no rows yet, then waits for the locator.
        this.postLoading();
        // 定位完成后重新加载第一页
        // NearbyUsersFragment$10 keeps the fix in the bound fields (degrees times one million) and,
        // with retry set, reloads the first page; a failure shows the network error view.
        locator.startLocate(new NearbyUsersFragment$10(this, true));
    }

    /**
     * Parses the number before the first "米" and drops any decimals. Values under 1000 stay in
     * metres; larger values become km with two truncated decimals. For example, "1234米" gives 1 +
     * "." + 2 + 3 = "1.23km", and 1050 gives "1.05km". A parse failure leaves 0, which gives "0m".
     */
    static String eM(String relativeDistanceDesc) {
        int absoluteDistance = 0;
        try {
            absoluteDistance = (int) Double
                    .parseDouble(relativeDistanceDesc.split("米")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (absoluteDistance < 1000) {
            return absoluteDistance + "m";
        }
        return absoluteDistance / 1000 + "."
                + ((absoluteDistance % 1000) / 100)
                + "" + ((absoluteDistance % 100) / 10) + "km";
    }

    /**
     * Reads the same invite keys as onCreate. Unlike onCreate, it does not replace a missing
     * member list with an empty one.
     */
    private void readInviteArgs(Bundle args) {
        if (args != null) {
            isInviteMode = args.getBoolean("is_invite", false);
            if (isInviteMode) {
                groupInfo = (GroupInfo) args
                        .getSerializable("group_info");
                groupId = groupInfo.groupId;
                groupType = groupInfo.groupType;
                existingMemberIds = (ArrayList<Long>) args
                        .getSerializable("group_member_ids");
                fromGroupCreate = args.getBoolean("from_group_create",
                        false);
            }
        }
    }

    void collectMemberIds(JsonArray items) {
        // Copies the array into typed objects and appends each nonzero user_id. Duplicates are not
        // removed, but the contains checks are unaffected by them.
        JsonObject itemObject[] = new JsonObject[items.size()];
        items.copyTo(itemObject);
        for (JsonObject object : itemObject) {
            if (object.getLong("user_id") != 0l) {
                existingMemberIds.add(object.getLong("user_id"));
            }
        }
    }

    private void addInviteBar(LayoutInflater inflater, final ViewGroup root) {
        // Inflates the bar and adds it to the end of the root. Its button removes the bar, saves
        // the agreement, shows the filter icon and starts loading.
        final View view = inflater.inflate(R.layout.base_fragment, null);
        View agreeButton = view.findViewById(R.id.bar_goto_button);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.removeView(view);
                saveAgreementAllowed(true);
                if (titleIconView != null) {
                    titleIconView.setVisibility(View.VISIBLE);
                }
                loadData();
            }
        });
        root.addView(view);
    }

    @Override
    public final void onRefresh() {
        // Resetting lowerBound alone is enough, because loadPage locates when either bound holds
        // the marker. Each pull-down therefore takes a new fix before reloading.
        this.lowerBound = 255000000L;
        loadPage(true);
    }

    @Override
    public final void onLoadMore() {
        // Keeps the bounds and cursor and appends the next page.
        this.loadPage(false);
    }
}
