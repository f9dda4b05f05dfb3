/*
 * Fragment screen that lists users near the viewer or at a chosen school, with a school picker and
 * filters for sex, class and hometown. createContentView restores the saved school and filter
 * conditions from SettingManager, builds the school, filter, class and hometown popups once each,
 * and wires the pull-down list. The first load runs from onEnterAnimationEnd through refreshList,
 * and onRefresh and onLoadMore also go through loadNearbyUsers. That method either draws from
 * cached JSON while location is pending, or asks the server for one page by school or by
 * coordinates. Picking a school, through selectSchool or applySchoolArguments, stores it and
 * requests the school's info before the list state resets. Static fields such as listMode,
 * currentSchoolName, schoolNameCache and placeholderDrawable are shared by every instance.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.EditTextWithClearButton;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The class is also the pull-down listener of nearbyListView, so that list calls onRefresh and
 * onLoadMore on it.
 */
@BackTop(method = "returnTop")
public class FindOtherSchoolFriendsFragment extends BaseFindSchoolFriendsFragment implements
        ScrollOverListView$OnPullDownListener {

    /**
     * Static, so it is loaded in onCreate and shared by every instance of this fragment.
     */
    static Drawable placeholderDrawable;
    /**
     * Set together with schoolNameCache in createContentView and selectSchool, so the value
     * outlives a single instance.
     */
    static String currentSchoolName;

    // 列表显示模式
    static int listMode = 2;

    static int pageIndex = 0;

    // 星座名称
    private static String[] zodiacNames = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座" };

    // 各月星座分界日期
    private static int[] zodiacDays = { 0, 20, 19, 21, 20, 21, 22, 23, 23, 23,
            24, 23, 22 };

    /**
     * Fills the school search hint when the picker is built, and is refreshed whenever a school is
     * picked.
     */
    static String schoolNameCache = null;

    static int[] tabIconIds = { 2130837725, 2130837727, 2130837728, 2130837726 };

    /**
     * Set to true when a refresh request starts and cleared by clearLoadingMore.
     */
    boolean isLoadingMore;
    private RelativeLayout schoolSearchLayout;
    TextView schoolSearchHint;
    private FrameLayout hometownFrame;
    private FrameLayout provinceFrame;
    EditTextWithClearButton schoolSearchEdit;
    ListView schoolResultList;
    FindOtherSchoolFriendsFragment$SchoolAdapter schoolAdapter;
    String recentSchoolName;
    long recentSchoolId;
    ListView schoolListView;
    EmptyErrorView emptyErrorView;
    InputMethodManager inputMethodManager;
    LayoutInflater mInflater;
    RelativeLayout classFilterLayout;
    RelativeLayout hometownFilterLayout;
    private LinearLayout findAllLayout;
    LinearLayout sexFilterLayout;
    TextView sexAllText;
    LinearLayout sexMaleLayout;
    TextView sexFemaleText;
    private TextView sexMaleText;
    private TextView sexOtherText;

    // 保存查询的条件
    int lastClassCondition;
    /**
     * Compared with "全部" in createContentView to choose the filter button label.
     */
    String lastHometownCondition;
    /**
     * Hometown id and name are sent with each school query; resetFilters puts them back to 0 and
     * "全部".
     */
    int lastHometownId;
    String lastHometownName;

    PopupWindow classPopup;
    PopupWindow hometownPopup;
    ListView classListView;
    ListView hometownListView;
    ImageView classArrow;
    ImageView hometownArrow;
    View findAllIndicator;
    View findFemaleIndicator;
    int screenWidth;
    private BaseLocationImpl locationHelper;
    long savedUserId;
    long savedSchoolIdCache;

    // 当前选择的学校
    long schoolId;// 当前选择的学校id
    String schoolName;// 当前选择的学校name

    /**
     * The saved sex condition. Only its default check picks the filter label, while findSex holds
     * the live choice that is sent with queries.
     */
    int lastSexCondition;
    /**
     * Sex code set by setFindAll, setFindMale and setFindFemale: 0 all, 1 male, 2 female.
     */
    int findSex;
    TextView schoolNameText;
    LinearLayout schoolRow;
    ScrollOverListView nearbyListView;
    TextView filterButton;
    PopupWindow sexPopup;
    PopupWindow schoolPopup;
    private TextView titleText;

    final FindOtherSchoolFriendsFragment$NearbyUserListAdapter nearbyUserAdapter = new FindOtherSchoolFriendsFragment$NearbyUserListAdapter(this,
            (byte) 0);
    /**
     * Users from the last cached rebuild, with repeated ids removed. headerUsers and bodyUsers
     * split them according to listMode.
     */
    final ArrayList<NearbyUserData> allUsers = new ArrayList<>();
    final ArrayList<NearbyUserData> headerUsers = new ArrayList<>();
    final ArrayList bodyUsers = new ArrayList<>();

    // 255000000 表示尚未取得坐标
    long latitude = 255000000L;
    /**
     * Both values are replaced by saveLocation. While either still holds the sentinel,
     * loadNearbyUsers takes the cached path.
     */
    long longitude = 255000000L;

    /**
     * Index of the last page loaded, with -1 meaning none. Requests ask for currentPage + 1, so
     * page 0 follows a refresh.
     */
    int currentPage = -1;

    // 附近用户列表的点击监听器
    private AdapterView.OnItemClickListener nearbyItemClickListener = new FindOtherSchoolFriendsFragment$1(this);

    /**
     * Maps sex codes 0 to 3 to the option views of the filter popup. It stays empty until
     * initFilterPopup runs, which is why every get is null-checked.
     */
    HashMap<Integer, View> sexOptionViews = new HashMap<>();

    private boolean pendingRefreshToast = false;

    /**
     * Class years 1988 to 2014 followed by a trailing 0, filled in createContentView.
     */
    ArrayList<Integer> yearList = new ArrayList<Integer>();

    ArrayList provinceList = new ArrayList<>();

    // 班级选择popwindow的adapter
    private FindOtherSchoolFriendsFragment$ClassListAdapter classListAdapter = new FindOtherSchoolFriendsFragment$ClassListAdapter(this);

    private FindOtherSchoolFriendsFragment$HometownListAdapter hometownListAdapter = new FindOtherSchoolFriendsFragment$HometownListAdapter(this);

    /**
     * School names shown in the picker. selectSchool puts names it has not seen at the front.
     */
    ArrayList schoolNames = new ArrayList<>();
    ArrayList filteredSchools = new ArrayList<>();
    /**
     * Sent as school_type by searchSchoolByName.
     */
    int schoolType = 5;

    private AdapterView.OnItemClickListener schoolItemClickListener = new FindOtherSchoolFriendsFragment$22(this);

    final FindOtherSchoolFriendsFragment$SchoolListAdapter schoolSearchAdapter = new FindOtherSchoolFriendsFragment$SchoolListAdapter(this);

    final List searchResults = new ArrayList<>();

    /**
     * School name to id for names added by selectSchool. It is null until the first new name
     * arrives.
     */
    Map paramsMap = null;

    private AdapterView.OnItemClickListener classItemClickListener = new FindOtherSchoolFriendsFragment$40(this);

    private AdapterView.OnItemClickListener hometownItemClickListener = new FindOtherSchoolFriendsFragment$HometownItemClickListener(this);

    /**
     * Wraps the work in a runnable for the UI thread, so callers running on other threads can use
     * it.
     */
    static void showEmptyErrorOnUi(FindOtherSchoolFriendsFragment fragment) {
        fragment.runOnUiThread(new FindOtherSchoolFriendsFragment$20(fragment));
    }

    /**
     * The service takes the user id before the school id, the reverse of this method's parameter
     * order.
     */
    static void requestSchoolFriends(FindOtherSchoolFriendsFragment fragment, long schoolId, long userId) {
        ServiceProvider.getSchoolFriends(userId, schoolId, new FindOtherSchoolFriendsFragment$23(fragment));
    }

    /**
     * Loads the nearby list. refresh true starts again from page 0, and false asks for the page
     * after currentPage.
     */
    private void loadNearbyUsers(final boolean refresh, final long schoolId) {
        // If either coordinate is still the sentinel, location is requested. Meanwhile the list is
        // drawn from the last JSON cached in settings. With no cache, nothing on screen changes
        // here.
        if (this.longitude == 255000000L || this.latitude == 255000000L) {
            this.locationHelper.locate(false, new FindOtherSchoolFriendsFragment$17(this, true));
            String responseStr = SettingManager.getInstance().getNearbyUsersJson();
            if (responseStr != null) {
                // Clearing all three lists makes the rebuilt page replace what was shown instead
                // of adding to it.
                this.allUsers.clear();
                this.headerUsers.clear();
                this.bodyUsers.clear();
                final FindOtherSchoolFriendsFragment$NearbyUserResponseData responseData = FindOtherSchoolFriendsFragment$NearbyUserResponseData
                        .parse(JsonObject.parseObject(responseStr));
                nearbyListView.notifyRefreshComplete();

                if (responseData.userList != null) {
                    // 跳过已存在的用户
                    for (int i = 0; i < responseData.userList.size(); i++) {
                        // allUsers was just cleared, so this check only drops ids repeated inside
                        // the same response. For example, ids 7, 9, 7 keep 7 and 9.
                        boolean isNew = true;
                        for (int j = 0; j < allUsers.size(); j++) {
                            if (allUsers.get(j).id == responseData.userList.get(i).id) {
                                isNew = false;
                                break;
                            }
                        }
                        if (isNew) {
                            allUsers.add(responseData.userList.get(i));

                        }
                    }

                }

                // 处理显示模式
                if (allUsers.size() == 0) {
                    // 空
                } else if (allUsers.size() <= 4) {
                    // 单一列表模式
                    listMode = 0;
                    // One to four users: listMode 0 and every user goes to the body. For example,
                    // 3 users give an empty header and a body of 3.
                    for (int i = 0; i < allUsers.size(); i++) {
                        bodyUsers.add(allUsers.get(i));
                    }
                } else if (allUsers.size() == 5) {
                    // 5人模式
                    listMode = 1;
                    // Exactly five: the first user is the header and the other four are the body.
                    headerUsers.add(allUsers.get(0));
                    for (int i = 1; i < allUsers.size(); i++) {
                        bodyUsers.add(allUsers.get(i));
                    }
                } else if (allUsers.size() > 5) {
                    // 两个英雄模式
                    listMode = 2;

                    // More than five: the first two users start the header.
                    headerUsers.add(allUsers.get(0));
                    headerUsers.add(allUsers.get(1));
                    // Inserts null at index listMode, which is 2 here, so the third header slot is
                    // empty. Users at index 2 to 5 go to the body and users from 6 on follow the
                    // null in the header. With 8 users the header is u0, u1, null, u6, u7 and the
                    // body is u2 to u5.
                    headerUsers.add(listMode, null); // 第三个位置留空
                    for (int i = 2; i < allUsers.size(); i++) {
                        if (i < 6) {
                            bodyUsers.add(allUsers.get(i));
                        } else {
                            headerUsers.add(allUsers.get(i));
                        }
                    }

                }

                // A single notify after the whole rebuild, so the adapter never sees a half-built
                // split.
                nearbyUserAdapter.notifyDataSetChanged();

                // 处理footer
                if (responseData.hasMore) {
                    // The footer follows the cached response's hasMore flag.
                    nearbyListView.setShowFooter();
                } else {
                    nearbyListView.setHideFooter();
                }
                nearbyListView.notifyLoadMoreComplete();
                // The empty view appears only when the cached response gave no users.
                if (allUsers.size() == 0) {
                    showEmptyView();
                }

                RenrenApplication.getHandler().postDelayed(new FindOtherSchoolFriendsFragment$35(this), 500L);

                // Clears any progress bar left by selectSchool or applySchoolArguments.
                if (isProgressBarShowing()) {
                    dismissProgressBar();
                }
                // Set by onRefresh. In this path the refresh result is shown once and the
                // flag is cleared.
                if (pendingRefreshToast) {
                    nearbyListView.showRefreshResult(getHostActivity().getString(2131362564));
                    Methods.onRefreshFinished();
                    pendingRefreshToast = false;
                }
            }
        } else {
            // Server path, taken once both coordinates are known.
            runOnUiThread(new FindOtherSchoolFriendsFragment$19(this));
            // A refresh resets currentPage to -1 so the request below asks for page 0. It also
            // makes the filter button unclickable while the request runs.
            if (refresh) {
                filterButton.setClickable(false);
                currentPage = -1;
                isLoadingMore = true;
            }
            // The filters are copied now and handed to the callback along with schoolId and
            // refresh.
            int sex = this.findSex;
            int hometownId = this.lastHometownId;
            String hometownName = this.lastHometownName;
            FindOtherSchoolFriendsFragment$18 response = new FindOtherSchoolFriendsFragment$18(this, schoolId, refresh, sex,
                    hometownId, hometownName);
            // A positive schoolId queries by school and sends the hometown name wrapped in quotes,
            // so 全部 is sent as "全部". Any other id queries by coordinates. Both ask for page
            // currentPage + 1.
            if (schoolId > 0L) {
                ServiceProvider.getSchoolNearbyUsers(Variables.isMainSite, schoolId, sex, hometownId,
                        "\"" + hometownName + "\"", currentPage + 1, response, false);
            } else {
                ServiceProvider.getNearbyUsers(longitude, latitude, sex, currentPage + 1, response, false);
            }
        }
    }

    /**
     * The loading argument is ignored. The flag is always cleared and false is returned.
     */
    static boolean clearLoadingMore(FindOtherSchoolFriendsFragment fragment, boolean loading) {
        fragment.isLoadingMore = false;
        return false;
    }

    /**
     * Takes the text before the first "米", parses it as a number and truncates it to whole metres.
     * The result is shown in km with two decimals, rounded up to the next 10 m.
     */
    static String formatDistance(String distance) {
        int m = 0;
        // Any failure, including null or non-numeric text, leaves m at 0, which prints as
        // "0.01km".
        try {
            m = (int) Double.parseDouble(distance.split("米")[0]);
        } catch (Exception e) {
            e.printStackTrace();
            m = 0;
        }
        // Below 1000 m: 5 gives 0.01km, 35 gives 0.04km, 95 gives 0.10km, 250 gives 0.25km, 253
        // gives 0.26km, 295 gives 0.30km and 995 gives 1.00km. From 1000 m the same rule applies
        // to the remainder: 1250 gives 1.25km, 1253 gives 1.26km, 1295 gives 1.30km and 1995 gives
        // 2.00km. In that last case m / 1000 + 1 is added as ints before the text is joined.
        return m < 1000 ? m < 10 ? "0.01km" : m >= 10 && m <= 90 ? (m % 10 == 0 ? "0.0"
                + m / 10 + "km"
                : "0.0" + (m / 10 + 1) + "km")

                : m > 90 && m <= 100 ? "0.10km" : m > 100 && m <= 990 ? (m % 10 == 0 ? "0."
                        + m / 100 + m % 100 / 10 + "km"
                        : m / 10 % 10 == 9 ? "0." + (m / 100 + 1) + "0km" : "0."
                                + m / 100 + (m % 100 / 10 + 1) + "km")
                        : "1.00km"
                : m % 1000 % 100 % 10 == 0 ? m / 1000 + "." + m % 1000 / 100
                        + m % 1000 % 100 / 10 + "km"
                        : (m % 1000 % 100 / 10 == 9 && m % 1000 / 100 != 9) ? m / 1000
                                + "." + (m % 1000 / 100 + 1) + "0km"
                                : (m % 1000 % 100 / 10 == 9 && m % 1000 / 100 == 9) ? m / 1000
                                        + 1 + ".00km"
                                        : m / 1000 + "." + m % 1000 / 100
                                                + (m % 1000 % 100 / 10 + 1)
                                                + "km";
    }

    static void showSchoolSearchKeyboard(FindOtherSchoolFriendsFragment fragment) {
        // The keyboard is requested only once the manager and the search field both exist.
        if (fragment.inputMethodManager != null && fragment.schoolSearchEdit != null) {
            fragment.inputMethodManager.showSoftInput(fragment.schoolSearchEdit, 0);
        }
    }

    /**
     * Sends school_name, the fragment's schoolType and parse_type 1 as a JSON string. Results come
     * back through the callback created here.
     */
    static void searchSchoolByName(FindOtherSchoolFriendsFragment fragment, String schoolName) {
        FindOtherSchoolFriendsFragment$25 response = new FindOtherSchoolFriendsFragment$25(fragment);
        JsonObject params = new JsonObject();
        params.put("school_name", schoolName);
        params.put("school_type", fragment.schoolType);
        params.put("parse_type", 1L);
        ServiceProvider.searchSchool(response, 4, params.toJsonString(), 1, false);
    }

    /**
     * Runs 200 ms after onCreate, off the UI thread: when the school popup opened at start, its
     * search field gets the keyboard.
     */
    static void onAutoRefresh(FindOtherSchoolFriendsFragment fragment) {
        // Checking isShowing keeps the keyboard from being raised when the picker was not opened
        // at start.
        if (fragment.schoolPopup != null && fragment.schoolPopup.isShowing()) {
            showSchoolSearchKeyboard(fragment);
        }
    }

    /**
     * Puts every filter back to its default (all sexes, all classes, hometown "全部") and shows the
     * default label on the filter button.
     */
    static void resetFilters(FindOtherSchoolFriendsFragment fragment) {
        // The view for the old sex code is deselected before setFindAll changes findSex, then the
        // view for code 0 is selected. The null checks cover a filter popup that was never built.
        if (fragment.sexOptionViews.get(fragment.findSex) != null) {
            fragment.sexOptionViews.get(fragment.findSex).setSelected(false);
        }
        fragment.setFindAll();
        if (fragment.sexOptionViews.get(fragment.findSex) != null) {
            fragment.sexOptionViews.get(fragment.findSex).setSelected(true);
        }
        fragment.lastHometownId = 0;
        fragment.lastHometownName = "全部";
        if (fragment.sexAllText != null) {
            fragment.sexAllText.setText("全部");
            // sexFemaleText gets lastHometownName, which was just set to "全部", so both labels read
            // the same. It relies on sexFemaleText being found whenever sexAllText was, since
            // initFilterPopup sets both.
            fragment.sexFemaleText.setText(fragment.lastHometownName);
        }
        // This is the same label createContentView shows when every saved condition is at its
        // default.
        fragment.filterButton.setText(2131362556);
    }

    /**
     * Keeps the position the server resolved (degrees times one million) on the page, and stores
     * it in the account's settings.
     */
    static void saveLocation(FindOtherSchoolFriendsFragment fragment, long longitude, long latitude) {
        // Once both values leave the sentinel, the next loadNearbyUsers goes to the server.
        fragment.longitude = longitude;
        fragment.latitude = latitude;
        SettingManager.getInstance().setLong("find_school_longitude", longitude);
        SettingManager.getInstance().setLong("find_school_latitude", latitude);
    }

    /**
     * Makes the picked school the current one: it is stored, shown in the school row, and the
     * list reloads for it once the school's info is back.
     */
    final void selectSchool(String name, long id) {
        hideSoftInput();
        this.schoolName = name;
        this.schoolId = id;
        // Both static names are updated, so the picker hint of a later instance shows this school.
        currentSchoolName = schoolNameCache = name;
        // A name already listed keeps its place and its first id in paramsMap. Only new names are
        // added, at the front.
        if (!schoolNames.contains(name)) {
            schoolNames.add(0, name);
            if (paramsMap == null) {
                paramsMap = new HashMap();
            }
            paramsMap.put(name, Long.valueOf(id));
            schoolSearchAdapter.notifyDataSetChanged();
        }
        // Saved as the cached school so it can be restored later from settings.
        SettingManager.getInstance().setCachedSchoolName(name);
        SettingManager.getInstance().setCachedSchoolId(id);
        schoolNameText.setText(name);
        schoolRow.setVisibility(View.VISIBLE);
        // The picker may already be closed when this is called, hence the check.
        if (schoolPopup.isShowing()) {
            schoolPopup.dismiss();
        }
        // requestSchool is asynchronous. The progress indicator shows until loading clears it, and
        // the pull-down list state is reset at once.
        requestSchool(id);
        setProgressVisible(true);
        nearbyListView.resetState();
    }

    /**
     * Puts the school search back to its start: no typed text or results, the hint in place of the
     * field, and the school list shown.
     */
    final void resetSchoolSearch() {
        // Clearing the text comes before hiding the field, so an old query is not left behind for
        // the next search.
        schoolSearchEdit.setText("");
        schoolSearchEdit.setVisibility(View.GONE);
        schoolSearchHint.setVisibility(View.VISIBLE);
        schoolResultList.setVisibility(View.GONE);
        schoolListView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a fresh first-page load for the current school. It is called by onRefresh and
     * onEnterAnimationEnd.
     */
    final void refreshList() {
        loadNearbyUsers(true, this.schoolId);
    }

    private void initFilterPopup() {
        // The filter popup is built once. Later calls reuse the existing one and its views.
        if (sexPopup == null) {
            LinearLayout contentView = (LinearLayout) mInflater.inflate(R.layout.find_schoolmates_sex_filter, null);
            sexFilterLayout = (LinearLayout) contentView.findViewById(2131232011);
            sexMaleLayout = (LinearLayout) contentView.findViewById(2131232015);
            sexAllText = (TextView) contentView.findViewById(2131232010);
            sexFemaleText = (TextView) contentView.findViewById(2131232014);
            sexMaleText = (TextView) contentView.findViewById(2131232018);
            sexOtherText = (TextView) contentView.findViewById(2131232019);

            contentView.findViewById(2131232017);

            classFilterLayout = (RelativeLayout) contentView.findViewById(2131232009);

            hometownFilterLayout = (RelativeLayout) contentView.findViewById(2131232013);

            findAllIndicator = contentView.findViewById(2131232012);
            findFemaleIndicator = contentView.findViewById(2131232016);
            findAllLayout = (LinearLayout) contentView.findViewById(2131231999);

            findAllLayout.setOnClickListener(new FindOtherSchoolFriendsFragment$EmptyClickListener(this));
            sexFilterLayout.setOnClickListener(new FindOtherSchoolFriendsFragment$ClassArrowClickListener(this));
            sexAllText.setOnClickListener(new FindOtherSchoolFriendsFragment$ClassButtonClickListener(this));
            sexMaleLayout.setOnClickListener(new FindOtherSchoolFriendsFragment$HometownButtonClickListener(this));
            sexFemaleText.setOnClickListener(new FindOtherSchoolFriendsFragment$10(this));
            sexMaleText.setOnClickListener(new FindOtherSchoolFriendsFragment$11(this));
            sexOtherText.setOnClickListener(new FindOtherSchoolFriendsFragment$12(this));

            int btnHeight = Variables.screenWidthForPortrait;

            sexPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            setPopupAnimation(sexPopup);

            sexPopup.setFocusable(true);
            // Focus lets the popup take key events, and with the background drawable set below, a
            // touch outside can close it.
            sexPopup.setOutsideTouchable(true);

            sexPopup.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(2131165256)));

            sexPopup.setOnDismissListener(new FindOtherSchoolFriendsFragment$13(this));

            contentView.setOnTouchListener(new FindOtherSchoolFriendsFragment$14(this));

            // Keys 0 to 3 are option views. Codes 0, 1 and 2 match setFindAll, setFindMale and
            // setFindFemale. The view for the current findSex starts selected.
            sexOptionViews.put(0, contentView.findViewById(2131232006));
            sexOptionViews.put(1, contentView.findViewById(2131232003));
            sexOptionViews.put(2, contentView.findViewById(2131232000));
            sexOptionViews.put(3, contentView.findViewById(2131232021));
            if (sexOptionViews.get(findSex) != null) {
                sexOptionViews.get(findSex).setSelected(true);
            }

            // Each option view gets a listener that carries its own key.
            for (Integer sex : sexOptionViews.keySet()) {
                sexOptionViews.get(sex)
                        .setOnClickListener(new FindOtherSchoolFriendsFragment$15(this, sex));
            }
        }
    }

    final void showEmptyView() {
        runOnUiThread(new FindOtherSchoolFriendsFragment$21(this));
    }

    final void hideSoftInput() {
        // The guard checks the cached fields, but the manager used below is fetched again from the
        // host activity.
        if (this.inputMethodManager != null && this.schoolSearchEdit != null) {
            ((InputMethodManager) this.getHostActivity().getSystemService(
                    "input_method")).hideSoftInputFromWindow(this.schoolSearchEdit
                    .getWindowToken(), 2);
        }
    }

    /**
     * month runs from 1 to 12. A day before that month's boundary gives the sign that started in
     * the previous month, otherwise the next one. For example, (1, 10) gives 摩羯座 because 10 < 20,
     * (1, 25) gives 水瓶座, and (12, 25) wraps through month % 12 to 摩羯座.
     */
    public static String getZodiac(int month, int day) {
        return day < zodiacDays[month] ? zodiacNames[month - 1]
                : zodiacNames[month % 12];
    }

    /**
     * Returns the request so callers can keep it. The school info arrives in the callback created
     * here.
     */
    final INetRequest requestSchool(long schoolId) {
        FindOtherSchoolFriendsFragment$24 response = new FindOtherSchoolFriendsFragment$24(this);
        return ServiceProvider.getSchoolInfo(Variables.isMainSite, schoolId, response, false);
    }

    static void clearServerLocation(FindOtherSchoolFriendsFragment fragment) {
        // Sends the clear request with no callback, so no result is handled here.
        ServiceProvider.clearLocation(null, false);
    }

    public static void saveAllowNearbyAgreement(boolean isClick) {
        // Always stores 0 under this key, whatever isClick is.
        SharedPrefHelper.putInt("AllowNearbyUserAgreement", 0);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(2131362562);
    }

    @Override
    public final void onRefresh() {
        // Set before loading so the refresh result can be shown once and then cleared.
        pendingRefreshToast = true;
        refreshList();
    }

    @Override
    public final void onLoadMore() {
        // refresh false keeps currentPage, so the next page is requested.
        loadNearbyUsers(false, this.schoolId);
    }

    @Override
    public final void applySchoolArguments() {
        // The arguments apply only with a non-empty name and a non-zero id. Unlike selectSchool,
        // this writes nothing to settings and leaves schoolNameCache unchanged. Either way the
        // list state is reset.
        hideSoftInput();
        Bundle data = this.args;
        if (data != null
                && !TextUtils.isEmpty(data.getString("schoolName"))
                && data.getLong("schoolId") != 0L) {
            this.schoolName = data.getString("schoolName");
            this.schoolId = data.getLong("schoolId");
            currentSchoolName = schoolName;
            schoolNameText.setText(currentSchoolName);
            schoolRow.setVisibility(View.VISIBLE);
            requestSchool(this.schoolId);
            setProgressVisible(true);
            schoolPopup.dismiss();
        }
        nearbyListView.resetState();
    }

    @Override
    public final View createContentView(LayoutInflater mInflater, ViewGroup group, Bundle bundle) {
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.find_schoolmates_main, group, false);
        ThemeManager.getInstance().applyNode(view, "setBackgroundColor", 2131165270, int.class);
        this.mInflater = mInflater;
        // Restores the school, the saved user, the cached school id and the three filter
        // conditions from settings.
        schoolId = SettingManager.getInstance().getFindSchoolId();
        schoolName = SettingManager.getInstance().getFindSchoolName();
        savedUserId = SettingManager.getInstance().getSavedUserId();
        savedSchoolIdCache = SettingManager.getInstance().getSavedSchoolIdCache();
        lastSexCondition = SettingManager.getInstance().getFindSexCondition();
        findSex = SettingManager.getInstance().getFindSexCondition();
        lastClassCondition = SettingManager.getInstance().getFindClassCondition();
        lastHometownId = SettingManager.getInstance().getFindClassCondition();
        lastHometownName = SettingManager.getInstance().getFindHometownCondition();
        lastHometownCondition = SettingManager.getInstance().getFindHometownCondition();
        schoolNameCache = currentSchoolName = schoolName;
        // Cleared first so a rebuilt view does not repeat years. 1988 to 2014 plus the trailing 0
        // gives 28 entries.
        yearList.clear();
        for (int year = 1988; year <= 2014; year++) {
            yearList.add(Integer.valueOf(year));
        }
        yearList.add(Integer.valueOf(0));
        // The last entry "全部" is the value resetFilters and the filter label check treat as no
        // hometown filter.
        String[] provinces = { "北京", "天津", "重庆", "上海", "河北", "山西",
                "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽",
                "福建", "江西", "山东", "河南", "湖北", "湖南",
                "广东", "海南", "四川", "贵州", "云南", "陕西",
                "甘肃", "青海", "台湾", "内蒙古", "广西", "宁夏",
                "新疆", "西藏", "香港", "澳门", "全部" };
        // Cleared for the same reason as yearList.
        provinceList.clear();
        for (int i = 0; i < provinces.length; i++) {
            provinceList.add(provinces[i]);
        }
        // Each popup is built once per fragment. A second createContentView keeps the existing
        // popups and the views found in them.
        if (schoolPopup == null) {
            LinearLayout layout = (LinearLayout) this.mInflater.inflate(R.layout.find_schoolmates_school_picker, null);
            int btnHeight = Variables.screenWidthForPortrait;
            schoolPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            setPopupAnimation(schoolPopup);
            schoolPopup.setFocusable(true);
            schoolPopup.setOutsideTouchable(true);
            schoolPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(2131165256)));
            schoolPopup.setOnDismissListener(new FindOtherSchoolFriendsFragment$26(this));
            layout.setOnTouchListener(new FindOtherSchoolFriendsFragment$27(this));
            layout.findViewById(2131230933);
            schoolSearchLayout = (RelativeLayout) layout.findViewById(2131230934);
            schoolSearchHint = (TextView) layout.findViewById(2131230937);
            // The hint shows schoolNameCache, which was set from schoolName just above.
            schoolSearchHint.setText(schoolNameCache);
            schoolSearchEdit = (EditTextWithClearButton) layout.findViewById(2131230932);
            schoolSearchLayout.setOnClickListener(new FindOtherSchoolFriendsFragment$28(this));
            layout.findViewById(2131230938);
            hometownFrame = (FrameLayout) layout.findViewById(2131230926);
            hometownFrame.setOnClickListener(new FindOtherSchoolFriendsFragment$29(this));
            provinceFrame = (FrameLayout) layout.findViewById(2131230929);
            provinceFrame.setOnClickListener(new FindOtherSchoolFriendsFragment$30(this));
            schoolListView = (ListView) layout.findViewById(2131230939);
            schoolListView.setDivider(null);
            schoolListView.setAdapter(schoolSearchAdapter);
            schoolListView.setOnItemClickListener(schoolItemClickListener);
            schoolListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            schoolListView.setOnTouchListener(new FindOtherSchoolFriendsFragment$31(this));
            schoolListView.setFooterDividersEnabled(false);
            schoolListView.setDivider(null);
            // 按输入的学校名字查询
            schoolResultList = (ListView) layout.findViewById(2131230940);
            schoolSearchEdit.addTextChangedListener(new FindOtherSchoolFriendsFragment$32(this));
            schoolAdapter = new FindOtherSchoolFriendsFragment$SchoolAdapter(this);
            schoolResultList.setAdapter(schoolAdapter);
            schoolResultList.setDivider(null);
            schoolResultList.setOnItemClickListener(new FindOtherSchoolFriendsFragment$33(this));
            schoolResultList.setOnTouchListener(new FindOtherSchoolFriendsFragment$34(this));
            schoolResultList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Must run before the class and hometown popups are wired, because resetFilters and the
        // filter button rely on its views.
        initFilterPopup();
        if (classPopup == null) {
            LinearLayout layout = (LinearLayout) this.mInflater.inflate(R.layout.find_schoolmates_class_list, null);
            classPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            setPopupAnimation(classPopup);
            classPopup.setFocusable(true);
            classPopup.setOutsideTouchable(true);
            classPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(2131165416)));
            classPopup.setOnDismissListener(new FindOtherSchoolFriendsFragment$38(this));
            layout.setOnTouchListener(new FindOtherSchoolFriendsFragment$39(this));
            classListView = (ListView) layout.findViewById(2131230915);
            classListView.setDivider(null);
            classListView.setAdapter(classListAdapter);
            classListView.setOnItemClickListener(classItemClickListener);
            classListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            classListView.setFooterDividersEnabled(false);
            classListView.setDivider(null);
        }
        if (hometownPopup == null) {
            LinearLayout layout = (LinearLayout) this.mInflater.inflate(R.layout.find_schoolmates_hometown_list, null);
            hometownPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            setPopupAnimation(hometownPopup);
            hometownPopup.setFocusable(true);
            hometownPopup.setOutsideTouchable(true);
            hometownPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(2131165416)));
            hometownPopup.setOnDismissListener(new FindOtherSchoolFriendsFragment$41(this));
            layout.setOnTouchListener(new FindOtherSchoolFriendsFragment$42(this));
            hometownListView = (ListView) layout.findViewById(2131230941);
            hometownListView.setDivider(null);
            hometownListView.setAdapter(hometownListAdapter);
            hometownListView.setOnItemClickListener(hometownItemClickListener);
            hometownListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            hometownListView.setFooterDividersEnabled(false);
            hometownListView.setDivider(null);
        }
        schoolRow = (LinearLayout) view.findViewById(2131230917);
        schoolNameText = (TextView) view.findViewById(2131230921);
        schoolNameText.setText(currentSchoolName);
        view.findViewById(2131230918);
        titleText = (TextView) view.findViewById(2131230922);
        titleText.setOnClickListener(new FindOtherSchoolFriendsFragment$3(this));
        // The location helper is created for each view. Its setup calls onCreate first and then
        // sets its flags and switches.
        locationHelper = new BaseLocationImpl(getHostActivity());
        locationHelper.onCreate();
        locationHelper.setLocateFlags(true, false);
        locationHelper.enableLocate(true);
        locationHelper.disableAutoLocate(false);
        nearbyListView = (ScrollOverListView) view.findViewById(2131230924);
        nearbyListView.setAdapter(nearbyUserAdapter);
        nearbyListView.setOnPullDownListener(this);
        nearbyListView.setOnItemClickListener(nearbyItemClickListener);
        // Load-more on this list reaches onLoadMore through the pull-down listener set above.
        nearbyListView.setLoadMoreEnabled(true, 1);
        nearbyListView.setOnScrollListener(new ListViewScrollListener(nearbyUserAdapter));
        nearbyListView.setFooterDividersEnabled(false);
        nearbyListView.setDivider(null);
        emptyErrorView = new EmptyErrorView(getHostActivity(), null, nearbyListView);
        // When settings call for a school choice, the picker opens at once over the whole screen.
        // Any exception while showing it is printed and ignored, so the view is still returned.
        if (SettingManager.getInstance().shouldChooseSchool()) {
            schoolNameCache = currentSchoolName;
            try {
                if (!schoolPopup.isShowing()) {
                    schoolPopup.showAtLocation(schoolRow, 119, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new StringBuilder("mLastSexCondition").append(lastSexCondition).append(",mLastClassCondition")
                .append(lastClassCondition).append(",mLastHometownCondition").append(lastHometownCondition);
        filterButton = (TextView) view.findViewById(2131230923);
        // The default label appears only when sex is 0, class is 0 and hometown is "全部". Any other
        // saved condition gives the other label.
        if (lastSexCondition == 0 && lastClassCondition == 0 && "全部".equals(lastHometownCondition)) {
            filterButton.setText(2131362556);
        } else {
            filterButton.setText(2131362557);
        }
        filterButton.setOnClickListener(new FindOtherSchoolFriendsFragment$4(this));
        setAnchorView(schoolRow);
        return view;
    }

    @Override
    public final void onLayoutReady(ViewGroup viewGroup) {
        super.onLayoutReady(viewGroup);
    }

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        new StringBuilder("mLon:").append(longitude).append("mLat:")
                .append(latitude);
        SettingManager.getInstance().shouldChooseSchool();
        // The list's first load waits until the enter animation ends.
        refreshList();
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        TextView titleView = TitleBarUtils.createTitleTextView(context, " 找人");
        titleView.setOnClickListener(new FindOtherSchoolFriendsFragment$16(this));
        return titleView;
    }

    @Override
    public final boolean handleBack(Bundle args) {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public final void scrollListToTop() {
        if (nearbyListView != null) {
            // Jumps straight to row 0 with no animation, unlike returnTop.
            nearbyListView.setSelection(0);
        }
    }

    @ProguardKeep
    public void clearLocationInfoAndExit() {
        // Confirmation dialog. The positive button runs the clearing callback, and the negative
        // button only closes the dialog.
        new RenrenConceptDialog$Builder(this.getHostActivity())
                .setMessage(2131363116)
                .setPositiveButton(2131363051, new FindOtherSchoolFriendsFragment$5(this))
                .setNegativeButton(2131363048, null)
                .create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.args;
        // Arguments can supply the starting school. The "from" value is read but not kept.
        if (args != null) {
            schoolName = args.getString("schoolName");
            schoolId = args.getLong("schoolId");
            args.getString("from");
        }
        screenWidth = getHostActivity().getWindowManager()
                .getDefaultDisplay().getWidth();

        placeholderDrawable = getResources().getDrawable(2130838278);

        inputMethodManager = (InputMethodManager) getHostActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // The task runs once, 200 ms later, on the Timer's own thread rather than the UI thread.
        final TimerTask autoTask = new FindOtherSchoolFriendsFragment$2(this);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    autoTask.run();
                } finally {
                    // The finally cancels the timer even if the task throws, so the timer thread
                    // ends after this single run.
                    timer.cancel();
                }
            }
        }, 200L);
    }

    /**
     * 滚动回列表顶部
     */
    @ProguardKeep
    public void returnTop() {
        int target = 0;
        if (nearbyListView != null) {
            int num = nearbyListView.getFirstVisiblePosition();
            // Acts only when the list is not already at the top, meaning the first visible row is
            // not 0 or it is scrolled partly out. It reads child 0, so it expects at least one row
            // to be laid out.
            if (num != 0 || nearbyListView.getChildAt(0).getTop() != 0) {
                // When far down, the smooth scroll targets nine rows above the first visible one,
                // so 15 gives 6. Otherwise it targets 0. Two follow-up tasks then run at 200 ms
                // and 250 ms.
                int position = num > 9 ? num - 9 : target;
                nearbyListView.smoothScrollToPosition(position);
                nearbyListView.postDelayed(new FindOtherSchoolFriendsFragment$36(this), 200L);
                nearbyListView.postDelayed(new FindOtherSchoolFriendsFragment$37(this), 250L);
            }
        }
    }

    @ProguardKeep
    public void setFindAll() {
        // Code 0 is the all-sexes choice that resetFilters restores and that the default filter
        // label checks for.
        findSex = 0;
    }

    @ProguardKeep
    public void setFindFemale() {
        findSex = 2;
    }

    @ProguardKeep
    public void setFindMale() {
        findSex = 1;
    }
}
