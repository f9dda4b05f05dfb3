/*
 * Shows a group's activities in a pull-to-refresh list with two tabs, each backed by its own list
 * and fetched in pages of COUNT items. A network callback appends parsed rows to primaryActivities
 * or secondaryActivities. updateListOnUi then recomputes offset from the shown list's size and
 * compares it with that tab's total to decide the footer, and onRequestFinished clears the refresh
 * state and stops the loading indicators. The second tab first asks for its total count when
 * secondaryTotal is still zero, then chains the page request. Broadcasts, pull-down and activity
 * results all funnel into refresh, and the static open methods launch the fragment with a Room in
 * its arguments.
 */
package com.meltavex.mini.android.lbsgroup.activities;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.lbsgroup.adapter.LbsGroupActivitiesAdapter;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;

/**
 * Acts as the list's pull-down listener, so the list calls onRefresh on pull-down and onMore when
 * more rows are wanted.
 */
public class LbsGroupActivitiesFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    /**
     * Page size sent with every page request. In the second tab, a page shorter than this marks
     * the last page.
     */
    private static final int COUNT = 20;

    ScrollOverListView   listView;
    Room                 room;
    /**
     * Holds the same literal that open writes and onCreateView reads, so the three must stay in
     * step.
     */
    private static final String roomKeyExtra = "room_key";
    /**
     * Id sent with every request. onCreateView parses it from room.groupId only when that string
     * is all digits; otherwise it keeps its default of 0.
     */
    long   roomId;
    TextView   footerText;
    ImageView  footerImage;
    LinearLayout tabOthers;
    LinearLayout tabMine;
    /**
     * While true, the next successful page response clears the matching list before appending, so
     * a refresh replaces rows rather than adding to them. onRequestFinished sets it back to false.
     */
    boolean        isRefreshing    = false;
    /**
     * Start index for the next page request. Both tabs share it, so every tab change, refresh or
     * load-more resets it before loading.
     */
    int            offset          = 0;
    /**
     * True selects the "mine" tab with primaryActivities and loadPrimaryPage; false selects the
     * other tab's list and loader.
     */
    boolean        isPrimaryList   = true;
    /**
     * Guards that the loaders check before sending a request. updateListOnUi and switchList set
     * them from the offset/total comparison.
     */
    boolean        hasMorePrimary  = true;
    boolean        hasMoreSecondary= true;
    Context mContext;
    LbsGroupActivitiesAdapter adapter;
    ArrayList<ActivityDataWapper> primaryActivities = new ArrayList<ActivityDataWapper>();
    ArrayList<ActivityDataWapper> secondaryActivities = new ArrayList<ActivityDataWapper>();
    /**
     * Zero is read as "total unknown", which makes loadSecondaryPage request the count before any
     * page.
     */
    int secondaryTotal = 0;
    /**
     * Overall number of activities reported by the server, compared with the loaded list size to
     * decide whether another page exists.
     */
    int primaryTotal = 0;
    private static final String TAG                 = "LbsGroupActivities";
    /**
     * Action registered for refreshReceiver in onCreateView; a broadcast with this action reloads
     * the current tab.
     */
    private static       String refreshAction       = "com.meltavex.activity.refresh";
    /**
     * Request code matched in onActivityResult to trigger a refresh.
     */
    private static       int    requestCode         = 10022;

    private View           rootView;
    /**
     * Registered at most once in onCreateView and set back to null in onDestroy after
     * unregistering.
     */
    private CalendarReciever calendarReciever;

    /**
     * Builds the response handler first, then sends the request for COUNT items starting at
     * offset, but only while hasMorePrimary is true.
     */
    private void loadPrimaryPage() {
        INetResponse primaryResponse = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest request, JsonValue jsonValue) {
                // A response that is not a JSON object skips all parsing but still reaches
                // onRequestFinished, so the spinners stop either way.
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    new StringBuilder("error ").append(Methods.noError(request, jsonObject));
                    if (Methods.noError(request, jsonObject)) {
                        // Clearing happens only on a successful response, so a failed refresh
                        // keeps the rows already shown.
                        if (isRefreshing) {
                            primaryActivities.clear();
                        }
                        // Number of rows in this page. When it is zero the array is not read at
                        // all and the list stays as it is.
                        final int tmpTotal = (int) jsonObject.getNum("count");
                        new StringBuilder("count ").append(tmpTotal);
                        new StringBuilder("offset ============>>>>>>>>>>>>  ").append(offset);
                        // Stored before parsing so that updateListOnUi can compare it with the new
                        // list size.
                        primaryTotal = (int) jsonObject.getNum("all_activity_count");
                        hasMorePrimary = true;
                        if (tmpTotal > 0) {
                            JsonArray arrays = jsonObject
                                    .getJsonArray("group_activity_list");
                            for (int i = 0; i < arrays.size(); i++) {
                                JsonObject array = (JsonObject) arrays
                                        .get(i);

                                final ActivityDataWapper item = new ActivityDataWapper();

                                item.activityId = array.getNum("activity_id");
                                item.groupId = array
                                        .getNum("group_id");
                                item.name = array
                                        .getString("subject");
                                item.summary = array
                                        .getString("summary");
                                item.location = array
                                        .getString("location");
                                // A null or empty location is replaced with a fixed placeholder so
                                // the row never shows a blank location.
                                if (TextUtils.isEmpty(item.location)) {
                                    item.location = "无";
                                }
                                item.startTime = array
                                        .getString("poi_id");
                                item.endTime = array
                                        .getString("begin_time");
                                item.state = (int) array
                                        .getNum("state");
                                item.creatorName = array
                                        .getString("creator_head_url");
                                item.createTime = array
                                        .getNum("creator_id");
                                item.coverUrl = array
                                        .getString("creator_name");
                                item.avatarUrl = array
                                        .getString("creator_time");
                                item.maxMembers = (int) array
                                        .getNum("remind_time");
                                item.memberCount = (int) array
                                        .getNum("user_state");
                                primaryActivities.add(item);

                            }
                        }
                        // The UI pass shows whichever list isPrimaryList selects when it runs, not
                        // necessarily the one just filled.
                        updateListOnUi();
                    } else {
                        // The current list size decides the display: with rows already shown the
                        // error appears as a toast, and with none it replaces the footer text.
                        showErrorMessage("网络错误,请稍后重试", true,
                                primaryActivities.size());
                    }
                }
                // Reached on success, server error and non-object responses alike, so loading
                // state is always cleared.
                onRequestFinished();
            }
        };
        if (hasMorePrimary)
            ServiceProvider.loadAllGroupActivities(roomId, offset, COUNT, primaryResponse,
                    false);
    }

    /**
     * Uses two handlers: countResponse stores the total and then chains the page request, while
     * secondaryResponse parses the page exactly as the primary loader does.
     */
    private void loadSecondaryPage() {
        final INetResponse secondaryResponse = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        if (isRefreshing) {
                            secondaryActivities.clear();
                        }
                        final int tmpTotal = (int) jsonObject.getNum("count");
                        hasMoreSecondary = true;
                        // A short page fixes the total as offset plus rows received. For example,
                        // offset 20 with 7 rows gives 27, so updateListOnUi then sees a list size
                        // of 27 equal to the total and hides the footer. A full page of 20 leaves
                        // the earlier total unchanged.
                        if (tmpTotal == 0 || tmpTotal < COUNT) {
                            secondaryTotal = offset + tmpTotal;
                        }
                        if (tmpTotal > 0) {
                            JsonArray arrays = jsonObject
                                    .getJsonArray("group_activity_list");
                            for (int i = 0; i < arrays.size(); i++) {
                                JsonObject array = (JsonObject) arrays
                                        .get(i);
                                final ActivityDataWapper item = new ActivityDataWapper();

                                item.activityId = array
                                        .getNum("activity_id");
                                item.groupId = array
                                        .getNum("group_id");
                                item.name = array
                                        .getString("subject");
                                item.summary = array
                                        .getString("summary");
                                item.location = array
                                        .getString("location");
                                // The same placeholder as in the primary loader is used for an
                                // empty location.
                                if (TextUtils.isEmpty(item.location)) {
                                    item.location = "无";
                                }
                                item.startTime = array
                                        .getString("poi_id");
                                item.endTime = array
                                        .getString("begin_time");
                                item.state = (int) array
                                        .getNum("state");
                                item.creatorName = array
                                        .getString("creator_head_url");
                                item.createTime = array
                                        .getNum("creator_id");
                                item.coverUrl = array
                                        .getString("creator_name");
                                item.avatarUrl = array
                                        .getString("creator_time");
                                item.memberCount = (int) array
                                        .getNum("user_state");
                                item.maxMembers = (int) array
                                        .getNum("remind_time");
                                secondaryActivities.add(item);

                            }
                        }
                        // The UI pass recomputes offset from secondaryActivities.size(), so the
                        // next onMore continues after these rows.
                        updateListOnUi();
                    } else {
                        // As in the primary loader, the error shows as a toast when rows exist and
                        // in the footer otherwise.
                        showErrorMessage("网络错误,请稍后重试", true,
                                secondaryActivities.size());
                    }
                }
                onRequestFinished();
            }
        };

        // Handles the count request that loadSecondaryPage sends while secondaryTotal is zero.
        final INetResponse countResponse = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest request, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                // The error branch here runs before the type check, and the same noError result is
                // checked again below.
                if (Methods.noError(request, jsonObject)) {
                } else {
                    showErrorMessage("网络错误,请稍后重试", true,
                            secondaryActivities.size());
                }
                // Only a valid response stores the total and starts the page request, using the
                // offset current at that moment.
                if (jsonValue instanceof JsonObject) {
                    if (Methods.noError(request, jsonObject)) {
                        // If the server reports zero, secondaryTotal stays 0 and the next load
                        // asks for the count again.
                        secondaryTotal = (int) jsonObject.getNum("group_activity_count");
                        ServiceProvider.loadGroupActivities(roomId, offset,
                                COUNT, secondaryResponse);
                    }
                }
                // Stops the indicators after the count step. The chained page response calls
                // onRequestFinished again when it arrives.
                onRequestFinished();
            }
        };

        // The guard is checked once at call time; the chained request from countResponse does not
        // check it again.
        if (hasMoreSecondary) {
            // The total is fetched first while it is still unknown
            if (secondaryTotal != 0){
                ServiceProvider.loadGroupActivities(roomId, offset, COUNT,
                        secondaryResponse);
            } else {
                ServiceProvider.loadGroupActivityCount(roomId, countResponse);
            }
        }
    }

    /**
     * Posts to the UI thread because the network callbacks that call it may run elsewhere.
     * Example: with primaryTotal 45 and 20 rows loaded, offset 20 < 45, so the load-more footer
     * shows and hasMorePrimary stays true. With 45 rows loaded, offset 45 >= 45 hides the footer
     * and sets hasMorePrimary to false.
     */
    private void updateListOnUi() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isPrimaryList) {
                    // Taking offset from the list size keeps the next request aligned with the
                    // rows actually held, even after a refresh cleared the list.
                    offset = primaryActivities.size();
                    adapter.setDataList(primaryActivities);
                    // An empty list (offset 0) enters this branch regardless of the total and
                    // shows the empty-state hint instead of a load-more footer.
                    if (offset < primaryTotal || offset == 0) {
                        if (offset != 0) {
                            hideFooter();
                            hasMorePrimary = true;
                            listView.setShowFooter();
                        } else {
                            listView.setHideFooter();
                            showFooterHint();
                        }
                    } else { // offset >= total
                        hideFooter();
                        hasMorePrimary = false;
                        listView.setHideFooter();
                    }
                } else {
                    offset = secondaryActivities.size();
                    adapter.setDataList(secondaryActivities);
                    if (offset < secondaryTotal || offset == 0) {
                        if (offset != 0) {
                            hideFooter();
                            hasMoreSecondary = true;
                            listView.setShowFooter();
                        } else {
                            listView.setHideFooter();
                            showFooterHint();
                        }
                    } else { // offset >= total
                        hideFooter();
                        hasMoreSecondary = false;
                        listView.setHideFooter();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Flags change on the calling thread, while the view calls are posted to the UI thread.
     */
    private void onRequestFinished() {
        isRefreshing = false;
        // Setting both guards back to true lets the next refresh or onMore reach the server.
        hasMorePrimary = true;
        hasMoreSecondary = true;

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress bar, pull-down header and load-more indicator are all stopped
                // together, whichever of them started.
                dismissProgressBar();
                listView.refreshComplete();
                listView.notifyLoadMoreComplete();
            }
        });
    }

    /**
     * The hint text depends on the selected tab, and both the text and the icon are made visible.
     */
    private void showFooterHint() {
        if (isPrimaryList) {
            footerText.setText(R.string.lbs_group_activity_load_firstpage_message);
        } else {
            footerText.setText(R.string.lbs_group_activity_load_otherpage_message);
        }
        footerText.setVisibility(View.VISIBLE);
        footerImage.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the footer takes no space when hidden.
     */
    final void hideFooter() {
        footerText.setVisibility(View.GONE);
        footerImage.setVisibility(View.GONE);
    }

    /**
     * Passes the Room as a Serializable under "room_key", which onCreateView reads back, and
     * stores the flag under "showallactivities".
     */
    public static void open(Context context, Room room,
                            boolean showAllActivities) {
        Bundle args = new Bundle();
        args.putSerializable("room_key", room);
        args.putBoolean("showallactivities", showAllActivities);
        TerminalIAcitvity.showFragment(context,
                LbsGroupActivitiesFragment.class, args, null);
    }

    /**
     * Posts a database request whose input is roomId. The result callback opens the fragment only
     * when a Room came back, always passing false as the flag.
     */
    public static void openRoomById(final Context context,
                                    final long roomId, final boolean showAllActivities,
                                    final String launcher) {
        DBEvent.post(new DBInUiRequest(roomId) {

            @Override
            public final Object dbOperation(Object input) {
                // The input is the roomId given to the DBInUiRequest constructor, boxed as a Long.
                return queryRoom((Long) input);
            }

            @Override
            public final void onDbOperationFinishInUI(Object input, Object result) {
                Room room = (Room) result;
                if (room != null) {
                    open(context, room, false);
                }
            }

            private Room queryRoom(Long roomId) {
                // Looks the room up by the decimal string form of its id.
                return Room.loadOrSave(String.valueOf(roomId), null);
            }

            private void openRoom(Room room) {
                if (room != null) {
                    open(context, room, false);
                }
            }
        });
    }

    /**
     * Runs through the application handler so that view changes happen on its thread. A count
     * above zero means rows are visible, so a toast is used instead of overwriting the footer.
     */
    private void showErrorMessage(final String message,
                                  final boolean turnVisible, final int count) {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                new StringBuilder("showErrorMessage ").append(message);
                if (count > 0) {
                    Methods.showToast(message, false);
                } else {
                    footerText.setText(message);
                    // turnVisible controls the text and the image together.
                    footerText.setVisibility(turnVisible ? View.VISIBLE
                            : View.GONE);
                    footerImage.setVisibility(turnVisible ? View.VISIBLE
                            : View.GONE);
                }
            }
        });
    }

    /**
     * Any broadcast matching refreshAction reloads the current tab from offset 0.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    /**
     * Swaps the adapter to the chosen list and sets its footer from the cached total, loading only
     * when that list is empty. Example: switching to a tab with 20 of 45 rows shows the load-more
     * footer without a request, while a tab with 0 rows shows the progress bar and fetches its
     * first page.
     */
    public final void switchList(boolean mine) {
        isPrimaryList = mine;
        if (isPrimaryList) {
            offset = primaryActivities.size();
            adapter.setDataList(primaryActivities);
            if (offset < primaryTotal || offset == 0) {
                if (offset != 0) {
                    hideFooter();
                    hasMorePrimary = true;
                    listView.setShowFooter();
                } else {
                    // Unlike updateListOnUi, an empty list here starts a load instead of showing
                    // the hint.
                    showProgressBar();
                    loadPrimaryPage();
                }
            } else { // offset >= total
                hideFooter();
                hasMorePrimary = false;
                listView.setHideFooter();
            }
        } else {
            offset = secondaryActivities.size();
            adapter.setDataList(secondaryActivities);
            if (offset < secondaryTotal || offset == 0) {
                if (offset != 0) {
                    hideFooter();
                    hasMoreSecondary = true;
                    listView.setShowFooter();
                } else {
                    showProgressBar();
                    loadSecondaryPage();
                }
            } else { // offset >= total
                hideFooter();
                hasMoreSecondary = false;
                listView.setHideFooter();
            }
        }
        // Needed because setDataList swapped the list behind the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes whenever this request code returns, whatever the resultCode.
        if (requestCode == LbsGroupActivitiesFragment.requestCode) {
            refresh();
        }
    }

    /**
     * Repeats the view setup of onCreateView but parses room.groupId directly, so a non-numeric id
     * throws NumberFormatException here. The receiver it registers is held only in a local
     * variable.
     */
    private void init() {
        IntentFilter filter = new IntentFilter("com.meltavex.mini.android.AlARM");

        CalendarReciever reciever = new CalendarReciever();
        mContext.registerReceiver(reciever, filter);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.lbs_group_activities_layout,
                null);

        initProgressBar((ViewGroup) rootView);

        listView = (ScrollOverListView) rootView.findViewById(R.id.lbs_group_activities_list);
        LinearLayout footer = (LinearLayout) inflater.inflate(R.layout.lbs_load_footer_message, null);
        footerText = (TextView) footer.findViewById(R.id.lbs_common_list_footer_message);
        footerImage = (ImageView) footer.findViewById(R.id.lbs_common_list_footer_image);
        listView.addFooterView(footer);
        adapter = new LbsGroupActivitiesAdapter(mContext, Long.parseLong(room.groupId), primaryActivities);
        listView.setAdapter(adapter);
        listView.enableAutoFetchMore(true, 1);
        listView.setFooterDividersEnabled(false);
        listView.setOnPullDownListener(this);
        ListViewScrollListener scrollListener = new ListViewScrollListener(adapter);
        listView.setOnScrollListener(scrollListener);

        tabOthers = (LinearLayout) rootView.findViewById(R.id.lbs_group_activities_tab_others);
        tabOthers.setSelected(false);
        tabOthers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchList(false);
                tabOthers.setSelected(true);
                tabMine.setSelected(false);
                setTitle(mContext.getResources().getString(R.string.lbs_group_activities_other));
            }
        });

        tabMine = (LinearLayout) rootView.findViewById(R.id.lbs_group_activities_tab_mine);
        tabMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchList(true);
                tabOthers.setSelected(false);
                tabMine.setSelected(true);
                setTitle(mContext.getResources().getString(R.string.lbs_group_activities_mine));
            }
        });
        tabMine.setSelected(true);

        showProgressBar();
        loadPrimaryPage();
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        // Without a host activity no button is created and null is returned.
        if (getHostActivity() != null) {
            View actionBarTextView = TitleBarUtils.createSelectorTextView(context,
                    "发起");
            actionBarTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the create-activity screen for the current room.
                    LbsGroupCreateActivityFragment.launch(getHostActivity(), room);
                }
            });
            return actionBarTextView;
        }
        return null;
    }

    /**
     * Order matters here: mContext and roomId must be set before the adapter is built and
     * loadPrimaryPage runs, because both use them.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        getHostActivity().registerReceiver(this.refreshReceiver, new IntentFilter(
                LbsGroupActivitiesFragment.refreshAction));
        // With no arguments, room stays null and roomId stays 0.
        Bundle data = this.args;
        if (data != null) {
            room = (Room) data.getSerializable("room_key");
        } else {
            room = null;
        }
        // Every later registerReceiver call and every runOnUiThread cast to Activity depends on
        // this field.
        mContext = getHostActivity();

        // A null room or a non-digit groupId leaves roomId at its default of 0.
        if (room != null && TextUtils.isDigitsOnly(room.groupId))
            roomId = Long.valueOf(room.groupId);

        IntentFilter filter = new IntentFilter("com.meltavex.mini.android.AlARM");
        // The null check prevents a second registration if the view is created again before
        // onDestroy.
        if (calendarReciever == null) {
            calendarReciever = new CalendarReciever();
            mContext.registerReceiver(calendarReciever, filter);
        }
        LayoutInflater inflater2 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater2.inflate(R.layout.lbs_group_activities_layout, null);
        initProgressBar((ViewGroup) rootView);
        listView = (ScrollOverListView) rootView.findViewById(R.id.lbs_group_activities_list);
        LinearLayout footer = (LinearLayout) inflater2.inflate(R.layout.lbs_load_footer_message, null);
        footerText = (TextView) footer.findViewById(R.id.lbs_common_list_footer_message);
        footerImage = (ImageView) footer.findViewById(R.id.lbs_common_list_footer_image);
        listView.addFooterView(footer);
        // The adapter starts on primaryActivities, which matches isPrimaryList being true and the
        // "mine" tab being selected below.
        adapter = new LbsGroupActivitiesAdapter(mContext, roomId, primaryActivities);
        listView.setAdapter(adapter);
        listView.enableAutoFetchMore(true, 1);
        listView.setFooterDividersEnabled(false);
        listView.setOnPullDownListener(this);
        ListViewScrollListener scrollListener = new ListViewScrollListener(adapter);
        listView.setOnScrollListener(scrollListener);
        tabOthers = (LinearLayout) rootView.findViewById(R.id.lbs_group_activities_tab_others);
        // Tab clicks switch the list first, then update the selection state and title.
        tabOthers.setSelected(false);
        tabOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchList(false);
                tabOthers.setSelected(true);
                tabMine.setSelected(false);
                setTitle(mContext.getResources().getString(R.string.lbs_group_activities_other));
            }
        });

        tabMine = (LinearLayout) rootView.findViewById(R.id.lbs_group_activities_tab_mine);
        tabMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchList(true);
                tabOthers.setSelected(false);
                tabMine.setSelected(true);
                setTitle(mContext.getResources().getString(R.string.lbs_group_activities_mine));
            }
        });
        tabMine.setSelected(true);

        // Loads the first "mine" page with offset still 0.
        showProgressBar();
        loadPrimaryPage();
        return rootView;
    }

    /**
     * Unregisters both receivers registered in onCreateView.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // clear the receiver
        getHostActivity().unregisterReceiver(refreshReceiver);
        if (calendarReciever != null) {
            mContext.unregisterReceiver(calendarReciever);
            // Cleared so that a repeated call does not unregister the same receiver twice.
            calendarReciever = null;
        }
    }

    @Override
    public final void onRefresh() {
        refresh();
    }

    /**
     * Only the visible tab reloads. Setting its guard to true and offset to 0 makes the request
     * start from the first page. synchronized serialises calls to refresh only.
     */
    public final synchronized void refresh() {
        isRefreshing = true;
        if (isPrimaryList) {
            hasMorePrimary = true;
            offset = 0;
            loadPrimaryPage();
        } else {
            hasMoreSecondary = true;
            offset = 0;
            loadSecondaryPage();
        }
    }

    /**
     * The offset comes from the current list size, so with 40 rows loaded the next request starts
     * at 40.
     */
    @Override
    public final void onMore() {
        if (isPrimaryList) {
            offset = primaryActivities.size();
            loadPrimaryPage();
        } else {
            offset = secondaryActivities.size();
            loadSecondaryPage();
        }
    }

    /**
     * Always returns the "mine" title; the tab click handlers change the title when the user
     * switches tabs.
     */
    @Override
    public final String getTitle() {
        return getResources().getString(R.string.lbs_group_activities_mine);
    }
}
