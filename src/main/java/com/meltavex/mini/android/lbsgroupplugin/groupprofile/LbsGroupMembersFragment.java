/*
 * Shows a group's member list in pages, grouped under owner, admin and member titles, with a
 * gender filter and, in management mode, per-member admin, delete and ownership actions.
 * loadMembers requests a page starting at offset and parses the reply. insertSectionHeaders then
 * adds title and placeholder rows and works out the viewer's role and the admin count, and both
 * lists take the rows before filterMembersByGender rebuilds the displayed list. The adapter reads
 * displayedMembers, userRole, manageable and adminCount directly. Its menus call setAdmin,
 * removeAdmin and the confirm dialogs, which act on selectedMemberId, and every successful action
 * reloads from offset 0.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.nearby.BaseNearbyUserFragment;
import com.meltavex.mini.android.friends.nearby.BaseNearbyUserFragment$NoErrorResult;
import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.lbsgroup.groupprofile.LbsInviteTypeSelectFragment;
import com.meltavex.mini.android.lbsgroup.model.FreshmanMembersData;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ViewMapping(R.layout.lbsgroup_member_list_fragment)
@FlipperHeadMenu(menuTitles = {R.string.lbs_lbs_face_to_face_filter_all, R.string.lbs_lbs_face_to_face_filter_male, R.string.lbs_lbs_face_to_face_filter_female}, menuMethods = {"setFindAll", "setFindMale", "setFindFemale"})
public class LbsGroupMembersFragment extends BaseNearbyUserFragment implements ScrollOverListView$OnPullDownListener {
    // Admin limit; setAdmin and the adapter compare against the same value 4 written as a literal.
    private static final int maxAdminCount = 4;
    private static int modeDefault = -1;
    private static int modeUnknown = 0;
    private static int modeMale = 1;
    private static int modeFemale = 2;

    @ViewMapping(R.id.membersListView)
    private ScrollOverListView listView;

    @ViewMapping(R.id.members_bottom_layout)
    private LinearLayout bottomLayout;

    // Invite header row. It is created only outside management mode, and loadMembers touches it
    // only then.
    View headerView;

    private ViewGroup footerView;

    private View titleBarView;

    TitleBar titleBar6;

    // Management mode, read from the isManageable argument. In this mode rows get action buttons,
    // the invite header, footer and bottom bar are left out, and the title is fixed to the manager
    // title.
    boolean manageable;

    // Section title texts, read in createContentView before any page can load, because
    // insertSectionHeaders copies them into title rows.
    String ownerTitle;
    String adminTitle;
    String emptyAdminTitle;
    String memberTitle;
    String emptyMemberTitle;

    // One builder shared by every member options dialog; showMemberOptions sets its items before
    // each create.
    RenrenConceptDialog$Builder dialogBuilder;

    // Filter option views from the popup, filled once in createLeftView.
    HashMap<Integer, TextView> filterTextViews;
    PopupWindow popup;
    // Holds the portrait screen width, which the icon click uses to center the popup.
    int popupWidth;
    BaseActivity activity;

    EmptyErrorView emptyView;

    // Whether an admin or member title row has been inserted since the last refresh. Both are kept
    // across load-more pages so that later pages add no second title.
    boolean hasAdminSection = false;
    boolean hasMemberSection = false;
    int userRole = 4; // 1: owner, 2: admin, 3: member, 4: none
    // A refresh resets this and insertSectionHeaders adds each page's admins to it. setAdmin and
    // removeAdmin adjust it locally until the reload recounts it.
    int adminCount;

    // Both are read from the arguments. groupInfo may stay null, so the header click checks it
    // before reading state and identity.
    long groupId;
    GroupInfo groupInfo;

    // The member that a pending admin, delete or transfer action targets; showMemberOptions sets
    // it together with selectedMemberName.
    long selectedMemberId = 0;

    // The adapter is created here and reads displayedMembers on every call, so both lists must
    // exist before the list view asks for rows.
    public LbsGroupMembersFragment() {
        filterTextViews = new HashMap<Integer, TextView>();
        membersAdapter = new LbsGroupMembersFragment$MembersListAdapter(this);
        displayedMembers = new ArrayList<FreshmanMembersData>();
        allMembers = new ArrayList<FreshmanMembersData>();
    }

    LbsGroupMembersFragment$MembersListAdapter membersAdapter;

    // allMembers keeps every loaded row, title rows included. displayedMembers is what the adapter
    // shows, and filterMembersByGender rebuilds it from allMembers. Both lists are final and are
    // changed in place.
    final ArrayList<FreshmanMembersData> displayedMembers;
    final ArrayList<FreshmanMembersData> allMembers;

    // filterType copies genderFilter for the title. It stays -1 until a filter is chosen, and
    // getTitleText treats -1 like the all filter.
    private int filterType = -1;
    private int genderFilter = 0;

    String selectedMemberName = "";

    // pageCount is the count the server reported for the last page. offset is where the next page
    // starts and grows by that count, and pageSize is the number of rows asked for. refreshing
    // holds the mode of the last load call.
    int pageCount = 0;
    int pageSize = 40;
    int offset = 0;
    boolean refreshing = false;
    // Set once the content view is built; onResume only clears it.
    private boolean initialized = false;

    // Opens this fragment with the group, viewer role and mode in its arguments. Nothing happens
    // if the context is not a BaseActivity.
    public static void launch(Context context, long groupId, int userType, boolean isManageable) {
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", groupId);
        bundle.putInt("user_type", userType);
        bundle.putBoolean("isManageable", isManageable);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).pushFragment(LbsGroupMembersFragment.class, bundle, null);
        }
    }

    // Returns an empty string once detached and otherwise reads resources. It gives the manager
    // title in management mode, else a title for filterType 1 (male) or 2 (female), with -1 or 0
    // giving the all title.
    public final String getTitleText() {
        if (isDetached()) {
            return "";
        }

        if (manageable) {
            return getResources().getString(R.string.lbs_group_members_title_manager);
        } else {

            int resId = R.string.lbs_group_members_title_all;
            switch (filterType) {
                case 1:
                    resId = R.string.lbs_group_activity_title_male;
                    break;
                case 2:
                    resId = R.string.lbs_group_activity_title_female;
                    break;
                default:
                    break;
            }

            return getResources().getString(resId);
        }
    }

    // Shows the empty view's loading state from any thread by posting it to the UI thread.
    private void showEmptyLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyView.showAndLogSize();
            }
        });
    }

    private String getNoNetworkMessage() {
        return getResources().getString(R.string.network_exception);
    }

    // Asks the viewer to confirm handing the group to selectedMemberName; confirming calls
    // transferOwnership for selectedMemberId.
    void showRemoveConfirmDialog() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
        builder.setMessage(getResources().getString(R.string.lbs_set_group_owner, selectedMemberName))
                .setPositiveButton(R.string.lbs_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transferOwnership();
                    }
                }).setCanceledOnTouchOutside(true)
                .create(R.style.dialog).show();
    }

    // Marks the current fragment as refreshing, then asks the server to make selectedMemberId the
    // owner. The callback clears the refresh mark after every reply, whatever its type.
    private void transferOwnership() {
        Methods.postFragmentRefresh(activity.getCurrentFragment(), true);
        INetResponse setTransferResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject object = (JsonObject) jsonValue;

                    if (Methods.noError(request, object)) {
                        int code = (int) object.getNum("code");
                        String summary = object.getString("summary");
                        // Code 1 is success: the cached group info gets the new admin id and
                        // identity 3, the toast names the member, and the screen closes. Any other
                        // code shows the server's summary text.
                        if (1 == code) {

                            Runnable r = new Runnable() {
                                @Override
                                public void run() {

                                    GroupInfo groupInfo = GroupManager.INSTANCE.getLocalGroupInfo(groupId);
                                    if (groupInfo != null) {
                                        groupInfo.adminId = selectedMemberId;
                                        groupInfo.identity = 3;
                                        GroupManager.INSTANCE.storeGroupInfo(groupInfo);
                                    }

                                    Methods.showToast(getResources().getString(R.string.lbs_set_new_owner_success) + selectedMemberName, false);
                                    activity.goBack();
                                }
                            };
                            runOnUiThread(r);

                        } else {
                            Methods.showToast(summary, false);
                        }
                    } else {
                        // General errors get the network toast. Other failures show a modal
                        // failure dialog on the UI thread.
                        if (Methods.isGeneralError(object)) {
                            Methods.showToast(activity, R.string.network_exception, false);
                        } else {
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {

                                    RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
                                    builder.setMessage(R.string.lbs_set_new_owner_failed).setNegativeButton(R.string.lbs_confirm, null).setCanceledOnTouchOutside(false)
                                            .create(R.style.dialog).show();
                                }
                            };
                            runOnUiThread(r);
                        }

                    }
                }
                Methods.postFragmentRefresh(activity.getCurrentFragment(), false);

            }
        };

        ServiceProvider.transferGroup(setTransferResponse, groupId, selectedMemberId, false);
    }


    // Confirming calls deleteMember, which removes selectedMemberId, the member recorded by
    // showMemberOptions.
    void showDeleteConfirmDialog(final int i) {

        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMember();
            }
        };

        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this.getBaseActivity());
        builder.setMessage(R.string.lbs_incriase_invite_build_au).setPositiveButton(2131756096, okListener).setNegativeButton(R.string.lbs_Cancel, null).create(R.style.dialog).show();

    }

    // Builds the title bar's left icon and its gender filter popup only once; later calls return
    // the same view.
    @Override
    public final View createLeftView(final Context context, ViewGroup container) {
        if (titleBarView == null) {
            View ib = TitleBarUtils.createDrawableIconView(context, R.drawable.common_oper_guide_icon);

            addTitleBarNode(ib, R.drawable.common_oper_guide_icon, R.drawable.common_back_icon);
            if (popup == null) {
                final LinearLayout filterView = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lbsgroup_member_filter_view, null);
                // The popup fills the screen. popupWidth gets the portrait screen width so that
                // the icon click can center the popup.
                final int maxPopupHeight = Variables.screenWidthForPortrait;
                PopupWindow popupWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popup = popupWindow;
                popupWidth = maxPopupHeight;
                popup.setFocusable(true);
                popup.setOutsideTouchable(true);

                // Touches on the popup's own background close it and are consumed, so a tap
                // outside the options dismisses the popup.
                filterView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        popup.dismiss();
                        return true;
                    }
                });

                // keys are the gender filter values: 1 male, 2 female, 0 all
                filterTextViews.put(1, (TextView) filterView.findViewById(R.id.findmale));
                filterTextViews.put(2, (TextView) filterView.findViewById(R.id.findfemale));
                filterTextViews.put(0, (TextView) filterView.findViewById(R.id.findall));

                // Each option keeps its original background as a tag. Its click closes the popup,
                // moves the highlight from the previous option to itself, applies the filter and
                // records the choice in selectedFilter.
                for (final Integer index : filterTextViews.keySet()) {
                    final TextView optionView = filterTextViews.get(index);
                    Drawable drawable = optionView.getBackground();
                    optionView.setTag(drawable);
                    optionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.dismiss();
                            if (selectedFilter != index) {
                                filterTextViews.get(selectedFilter).setSelected(false);
                                optionView.setSelected(true);
                            }
                            if (index == 1) {
                                setFindMale();
                            } else if (index == 2) {
                                setFindFemale();
                            } else if (index == 0) {
                                setFindAll();
                            }

                            selectedFilter = index;
                        }
                    });
                }
                // selectedFilter starts at 0, so the all option is highlighted on the first build.
                TextView selectedTextView = filterTextViews.get(selectedFilter);
                if (selectedTextView != null) {
                    selectedTextView.setSelected(true);
                }
            }

            titleBarView = ib;
            // Centers the popup under the title bar. For an icon 100 px wide and a popupWidth of
            // 720, the x offset is (100 - 720) / 2 = -310. titleBar6 is set by bindCenterView and
            // must be bound before the first click.
            titleBarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int width = v.getRight() - v.getLeft();
                    if (!popup.isShowing()) {
                        popup.showAsDropDown(titleBar6, (width - popupWidth) / 2, 0);
                    }
                }
            });
        }
        return titleBarView;
    }

    // Key of the highlighted filter option, 0 at start.
    int selectedFilter;

    // Rebuilds displayedMembers from allMembers. Filter 0 copies every row, title rows included,
    // while 1 or 2 keep only rows whose gender equals the filter. Callers must bring allMembers up
    // to date before calling this.
    private void filterMembersByGender() {
        displayedMembers.clear();
        if (genderFilter == 0) {
            displayedMembers.addAll(allMembers);
        } else {
            ArrayList<FreshmanMembersData> tmp = new ArrayList<FreshmanMembersData>();

            for (int i = 0; i < allMembers.size(); i++) {
                FreshmanMembersData item = allMembers.get(i);
                if (item.gender == genderFilter) {
                    tmp.add(item);
                }
            }
            displayedMembers.addAll(tmp);
            tmp.clear();
        }

        membersAdapter.notifyDataSetChanged();
        // An empty result shows a filter-specific message for male or female. With filter 0, the
        // empty view is left as it is.
        if (displayedMembers.isEmpty()) {
            switch (genderFilter) {
                case 1:
                    emptyView.showImageMessageNoClick(R.drawable.common_prompt_icon, getResources().getString(R.string.lbs_group_members_filter_empty_male));
                    break;
                case 2:
                    emptyView.showImageMessageNoClick(R.drawable.common_prompt_icon, getResources().getString(R.string.lbs_group_members_filter_empty_female));
                    break;
                default:
                    break;
            }
        } else {
            emptyView.hide();
        }
    }

    // The arguments are read before the super call, and listView and bottomLayout are first used
    // after it.
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ownerTitle = activity.getResources().getString(R.string.lbs_members_list_owner_title);
        adminTitle = activity.getResources().getString(R.string.lbs_members_list_admin_title);
        emptyAdminTitle = activity.getResources().getString(R.string.lbs_members_list_admin_empty);
        memberTitle = activity.getResources().getString(R.string.lbs_members_list_member_title);
        emptyMemberTitle = activity.getResources().getString(R.string.lbs_members_list_member_empty);

        if (args != null) {
            groupId = args.getLong("group_id");
            groupInfo = (GroupInfo) args.getSerializable("group_info");
            userRole = args.getInt("user_type");
            manageable = args.getBoolean("isManageable");
        }

        View view = super.createContentView(inflater, container, savedInstanceState);

        listView.setOnPullDownListener(this);
        listView.setOnItemClickListener(itemClickListener);
        dialogBuilder = new RenrenConceptDialog$Builder(activity);

        // The invite header and the footer exist only outside management mode. They are added
        // before setAdapter, which older ListView versions require.
        if (!manageable) {
            headerView = LayoutInflater.from(activity).inflate(R.layout.lbs_open_invite_header, null, false);
            listView.addHeaderView(headerView);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Invites are refused when the group state is 4 or the groupInfo identity is
                    // 4, each with its own toast.
                    if ((groupInfo != null && groupInfo.state == 4)) {
                        Methods.showToast(activity, R.string.lbs_group_invite_canceled, false);
                        return;
                    }

                    if ((groupInfo != null && groupInfo.identity == 4)) {
                        Methods.showToast(activity, R.string.lbs_group_user_type_people_remove, false);
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", Variables.user_id);
                    bundle.putSerializable("group_info", groupInfo);
                    LbsInviteTypeSelectFragment.show(activity, bundle);
                }
            });

            footerView = (ViewGroup) LayoutInflater.from(this.getBaseActivity()).inflate(R.layout.footer_listview, null, false);
            listView.addFooterView(footerView);
        }

        listView.setAdapter(membersAdapter);

        listView.setPullRefreshEnabled(true, 1);
        listView.setOnScrollListener(new ListViewScrollListener(membersAdapter));

        listView.setFooterDividersEnabled(false);

        emptyView = new EmptyErrorView(this.getBaseActivity(), container, listView);
        // The bottom bar reopens this screen in management mode for the same group and role.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(getBaseActivity(), groupId, userRole, true);
            }
        });

        // This only shows loading; the first page is requested from onEnterAnimationEnd.
        showLoadingView();
        initialized = true;

        return view;
    }

    private static void noOp() {
    }

    // Promotes selectedMemberId. isNetworkUnavailable shows the loading view first and returns
    // early when offline, and the reply callback always dismisses the loading view.
    void setAdmin() {
        if (isNetworkUnavailable()) return;

        INetResponse setResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject object = (JsonObject) jsonValue;

                    if (Methods.noError(request, object)) {
                        refreshing = true;
                        loadMembers(refreshing);
                        // The reload runs asynchronously, so this increment drives the toast
                        // choice. For example, going from 3 to 4 admins shows the over-count
                        // message instead of plain success.
                        adminCount++;

                        if (adminCount < 4) {
                            Methods.showToast(activity, R.string.lbs_group_set_admin_success, false);
                        } else {
                            Methods.showToast(activity, R.string.lbs_group_set_admin_over_count, false);
                        }
                    }


                }

                dismissLoading();
            }
        };

        ServiceProvider.setGroupAdmin(setResponse, groupId, Long.toString(selectedMemberId));
    }

    // Demotes selectedMemberId. On success it reloads from the first page and lowers adminCount
    // before the reload arrives.
    void removeAdmin() {
        if (isNetworkUnavailable()) return;

        INetResponse removeResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject object = (JsonObject) jsonValue;

                    if (Methods.noError(request, object)) {
                        refreshing = true;
                        loadMembers(refreshing);
                        adminCount--;

                        Methods.showToast(activity, R.string.lbs_group_remove_admin_success, false);
                    }

                }

                dismissLoading();
            }
        };

        ServiceProvider.removeGroupAdmin(removeResponse, groupId, Long.toString(selectedMemberId));
    }

    // Returns true when there is no network. It shows the loading view on every call, so a false
    // result leaves loading visible until the caller's reply dismisses it.
    boolean isNetworkUnavailable() {
        showLoadingView();
        if (!Methods.isNetworkAvailable()) {
            dismissLoading();
            Methods.showToast(getResources().getString(R.string.network_exception), false);
            return true;
        }
        return false;
    }

    // Removes selectedMemberId from the group, with the same loading and offline handling as
    // setAdmin.
    private void deleteMember() {
        if (isNetworkUnavailable()) return;

        INetResponse response = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    final JsonObject object = (JsonObject) jsonValue;

                    if (Methods.noError(request, object)) {
                        // The reply is handled on the application handler. The dismissLoading call
                        // below runs right after the post, not after that posted work.
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                int code = (int) object.getNum("code");
                                // Code 1 broadcasts the group profile refresh action, reloads from
                                // offset 0 and confirms with a toast. Any other code shows the
                                // failure toast.
                                if (1 == code) {
                                    Intent intent = new Intent();
                                    intent.setAction("LbsGroupProfileFragment_refresh_action_tag");
                                    activity.sendBroadcast(intent);
                                    refreshing = true;
                                    loadMembers(refreshing);

                                    Methods.showToast(activity, R.string.lbs_group_members_delete_success, false);


                                } else {
                                    Methods.showToast(activity, R.string.lbs_group_members_delete_failed, false);

                                }
                            }
                        });
                    }
                }
                dismissLoading();
            }
        };

        ServiceProvider.deleteGroupMember(response, groupId, Long.toString(selectedMemberId), false);
    }


    // The class annotation names these setters by string as the head-menu actions, and
    // @ProguardKeep keeps those names. Each setter sets the filter, refilters the loaded rows
    // without a request and updates the title.
    @ProguardKeep
    public void setFindAll() {
        genderFilter = 0;
        filterType = genderFilter;
        filterMembersByGender();
        setTitle(getTitleText());
    }

    @ProguardKeep
    public void setFindFemale() {
        genderFilter = 2;
        filterType = genderFilter;
        filterMembersByGender();
        setTitle(getTitleText());
    }

    @ProguardKeep
    public void setFindMale() {
        genderFilter = 1;
        filterType = genderFilter;
        filterMembersByGender();
        setTitle(getTitleText());
    }

    // Keeps the title bar as the anchor the filter popup drops from.
    @Override
    public final void bindCenterView(ViewGroup titleBar) {
        this.titleBar6 = (TitleBar) titleBar;
    }

    // Always returns the all title; getTitleText gives the filtered or manager title.
    @Override
    public final String getTitle() {
        return activity.getString(R.string.lbs_group_members_title_all);
    }

    // Caches the activity used by createContentView, the dialogs and the reply callbacks.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
    }

    @Override
    public final void onDestroy() {
        clear();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (initialized) {
            initialized = false;
        }
    }

    // First load: refreshing is still false and offset is 0, so the first page is appended to the
    // empty lists.
    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        loadMembers(refreshing);
    }

    // Pull-down reload from offset 0; onLoadMore instead appends the next page from the current
    // offset.
    @Override
    public final void onRefresh() {
        refreshing = true;
        loadMembers(refreshing);
    }

    // Maps a tap to displayedMembers by subtracting the header rows. With the invite header
    // present, list row 3 becomes member index 2. Only ids above 0 open a profile, so taps on
    // title and placeholder rows do nothing.
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (parent == listView) {
                position -= listView.getHeaderViewsCount();
                if (position >= 0 && position < displayedMembers.size()) {
                    FreshmanMembersData item = displayedMembers.get(position);
                    if (item.id > 0) {
                        UserFragment2.startProfile(activity, item.id, item.name, item.headUrl,
                                NewsfeedUtils.buildClickStat(2));
                    }
                }
            }
        }
    };

    @Override
    public final void onLoadMore() {
        refreshing = false;
        loadMembers(refreshing);
    }

    // Requests pageSize rows starting at offset, and a refresh first resets offset to 0. The
    // reply's count, not the number of parsed rows, advances offset, and that happens in the
    // callback before the UI-thread work runs.
    final void loadMembers(final boolean refreshing) {
        if (refreshing) {
            offset = 0;
        }

        INetResponse response = new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    final Pair result = checkResponse(jsonValue, iNetRequest);
                    switch ((BaseNearbyUserFragment$NoErrorResult) result.first) {
                        case NOERROR: {
                            listView.notifyLoadComplete();
                            final LbsGroupMembersFragment$FreshmanMembersResponseData data = LbsGroupMembersFragment$FreshmanMembersResponseData.parse((JsonObject) result.second);
                            pageCount = (int) ((JsonObject) result.second).getNum("count");
                            offset += pageCount;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This reads the parameter of the request that produced this
                                    // reply.
                                    if (refreshing) {
                                        // A refresh drops all rows and resets the section flags,
                                        // admin count and role, which insertSectionHeaders then
                                        // derives again from the new page.
                                        displayedMembers.clear();
                                        allMembers.clear();
                                        hasAdminSection = false;
                                        hasMemberSection = false;
                                        adminCount = 0;
                                        userRole = 4;
                                    }
                                    // insertSectionHeaders adds title rows into data.members
                                    // itself, so both lists receive the same rows, titles
                                    // included.
                                    if (data.members != null) {
                                        insertSectionHeaders(data.members);
                                        displayedMembers.addAll(data.members);
                                        allMembers.addAll(data.members);
                                        membersAdapter.notifyDataSetChanged();
                                    }

                                    // The bottom bar shows only when canManageMembers allows it,
                                    // and management mode hides it again below.
                                    if (canManageMembers()) {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomLayout.setVisibility(View.GONE);
                                    }

                                    // Rebuilds displayedMembers from allMembers under the current
                                    // gender filter, replacing the rows just added.
                                    filterMembersByGender();
                                    if (manageable) {
                                        setTitle(getResources().getString(R.string.lbs_group_members_title_manager));
                                        bottomLayout.setVisibility(View.GONE);
                                    } else {
                                        setTitle(getTitleText());
                                    }
                                    listView.refreshComplete();
                                    // A short page ends paging. For example, a count of 25 against
                                    // a pageSize of 40 hides the load-more footer.
                                    if (pageCount < pageSize) {
                                        listView.setHideFooter();
                                    } else {
                                        listView.setShowFooter();
                                    }

                                    // The invite entry in the header is hidden while the viewer
                                    // has no role (4).
                                    if (!manageable) {
                                        if (userRole == 4) {
                                            headerView.findViewById(R.id.lbs_open_invite).setVisibility(View.GONE);
                                        } else {
                                            headerView.findViewById(R.id.lbs_open_invite).setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            });
                            break;
                        }
                        // With no rows yet, the empty view's loading state is shown; either way,
                        // the list shows the network error.
                        case NETWORKERROR: {
                            if (displayedMembers.size() == 0) {
                                showEmptyLoading();
                            }
                            listView.refreshError(RenrenApplication.getContext()
                                    .getResources().getString(R.string.network_exception));
                            break;
                        }
                        default: {
                            listView.refreshError(RenrenApplication
                                    .getContext().getResources()
                                    .getString(R.string.operate_failure));
                            break;
                        }
                    }
                }
                // Loading is dismissed after every reply, whatever its outcome.
                dismissLoading();
            }
        };

        // end carries pageSize, not offset + pageSize.
        int start = offset;
        int end = pageSize;
        ServiceProvider.getGroupMembers(response, groupId, start, end, false);
    }

    // Inserts title and placeholder rows into one page of members in place and sets userRole and
    // adminCount along the way. It relies on server order: the owner (identity 1), then admins
    // (2), then everyone else (above 2). Each insert uses data.add(i++, ...), so i ends on the
    // real member that follows the new row.
    private void insertSectionHeaders(List<FreshmanMembersData> data) {
        if (data.size() == 0) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                FreshmanMembersData membersData = data.get(i);
                // A page that starts with the owner gets the owner title first; a page that starts
                // with anyone else skips its first row.
                if (membersData.identity == 1) {
                    data.add(i++, createSectionItem(ownerTitle, 0));

                    membersData = data.get(i);
                    if (Variables.user_id == membersData.id) {
                        userRole = 1;
                    }
                } else {
                    continue;
                }
            } else {
                // A row with the same identity as the previous one continues the section. Among
                // admins (identity up to 2), each row adds to adminCount. Among the others,
                // finding the viewer sets role 3 and stops the walk.
                if (data.get(i).identity == data.get(i - 1).identity) {
                    if (data.get(i).identity > 2) {
                        if (Variables.user_id == data.get(i).id) {
                            userRole = 3;
                            break;
                        }
                    } else {
                        adminCount++;
                        if (Variables.user_id == data.get(i).id) {
                            userRole = 2;
                        }
                    }
                } else {
                    // A change of identity starts a new section. For example, [owner, admin,
                    // admin, member] becomes [owner title, owner, admin title, admin, admin,
                    // member title, member], with adminCount at 2.
                    if (data.get(i).identity == 2) {
                        data.add(i++, createSectionItem(adminTitle, 0));
                        hasAdminSection = true;

                        if (Variables.user_id == data.get(i).id) {
                            userRole = 2;
                        }
                        adminCount++;
                    } else {
                        // An admin viewer whose page had no admin section gets an admin title and
                        // an empty placeholder before the member title.
                        if (userRole == 2 && !hasAdminSection) {
                            data.add(i++, createSectionItem(adminTitle, 0));
                            data.add(i++, createSectionItem(emptyAdminTitle, -1));
                        }
                        data.add(i++, createSectionItem(memberTitle, 0));
                        hasMemberSection = true;

                        if (Variables.user_id == data.get(i).id) {
                            userRole = 3;
                        }
                    }
                }
            }
        }

        // For an owner whose page held only the owner, size is 2 (the title plus the owner), so an
        // admin title and an empty placeholder are appended.
        if (!hasAdminSection && userRole == 1 && data.size() == 2) {
            data.add(createSectionItem(adminTitle, 0));
            data.add(createSectionItem(emptyAdminTitle, -1));
        }

        // Owners and admins see a member title with an empty placeholder when no member section
        // has been added since the last refresh.
        if (!hasMemberSection && userRole <= 2) {
            data.add(createSectionItem(memberTitle, 0));
            data.add(createSectionItem(emptyMemberTitle, -1));
        }
    }

    // Title rows use id 0 and placeholder rows use -1. The adapter picks the row layout from that
    // id, and the item click ignores both.
    static FreshmanMembersData createSectionItem(String title, int id) {
        FreshmanMembersData membersData = new FreshmanMembersData();
        membersData.name = title;
        membersData.id = id;
        return membersData;
    }

    // Owners may manage once any section exists, admins only once a member section exists, and
    // other roles never.
    private boolean canManageMembers() {
        if (hasAdminSection && hasMemberSection) {
            if (userRole == 1) {
                return true;
            } else if (userRole == 2) {
                return true;
            } else {
                return false;
            }
        } else if (hasAdminSection) {
            if (userRole == 1) {
                return true;
            } else {
                return false;
            }
        } else if (hasMemberSection) {
            if (userRole == 1) {
                return true;
            } else if (userRole == 2) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
