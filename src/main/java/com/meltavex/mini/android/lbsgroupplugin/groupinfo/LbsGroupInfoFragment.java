/*
 * Shows a group's profile screen: a list view whose header holds the cover, logo, name, members
 * grid, album, intro and QR code, plus a bottom bar for joining. onCreate registers two broadcast
 * receivers and reads the arguments into groupInfo and room, and onCreateView builds the views and
 * sends the first profile request. Each profile response replaces groupInfo and starts a fresh
 * DataLoadTask on the main thread, while the group's talk room is looked up on the DBEvent queue
 * and sets the notification toggle. Pull-to-refresh, the refresh broadcast, activity results and
 * join responses all refetch, and needsRefresh holds one refetch back until onResume.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$EnterGroupProfile;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$ClickTypeApplyToGroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatImageViewActivity;
import com.meltavex.mini.android.chat.view.GroupMembersGridView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum;
import com.meltavex.mini.android.lbsgroup.album.LbsGroupAlbumTimeGridView;
import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.lbsgroup.groupprofile.LbsGroupProfileSettingFragmentProxy;
import com.meltavex.mini.android.lbsgroup.model.GroupCovPhotoModel;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.lbsgroupplugin.view.CoverViewV3;
import com.meltavex.mini.android.lbsgroupplugin.view.ListViewForCover2;
import com.meltavex.mini.android.profile.ListViewForCover.CoverListRefreshListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.List;

public class LbsGroupInfoFragment extends BaseFragment implements CoverListRefreshListener {
    BaseActivity activity;

    AutoAttachRecyclingImageView coverThumbImage;
    protected CoverViewV3 coverView;

    View introSection;
    TextView introTextView;
    TextView introEditView;

    ViewGroup headerView;

    TextView albumTitleView;
    TextView albumCountView;
    LbsGroupAlbumTimeGridView albumGrid;
    TextView albumDateView;
    RoundedImageView albumCoverImage;
    View albumEmptyView;
    private View spareHeaderView;

    AutoAttachRecyclingImageView qrCodeImage;

    GroupInfo groupInfo;

    GroupInfoCoverPhotoAdapter coverPhotoAdapter;

    RoundedImageView groupLogoView;
    TextView groupNameView;
    GroupMembersGridView membersGrid;
    TextView membersCountView;
    FrameLayout bottomBarLayout;
    TextView bottomBarText;
    private View spareRootView;

    View rootView;
    public ListViewForCover2 coverListView;
    TextView layoutText;
    ImageView layoutIcon;
    View layoutButton;
    View membersSection;
    View membersDivider;

    TextView toggleText;
    ImageView toggleIcon;
    Room room;

    /**
     * Statistics type sent with a join request; set in parseArguments only when the arguments
     * carry it, and requestJoinGroup falls back to homepage when it is null.
     */
    StatisticsEnum$ClickTypeApplyToGroup applyClickType;

    /**
     * Load type last handed to a DataLoadTask: LOAD_TYPE_ALL_DATA (4) after a profile response,
     * LOAD_TYPE_PHOTO_ALBUM_ONLY (3) from the photo reload methods.
     */
    int loadType = LOAD_TYPE_ALL_DATA;
    static final int LOAD_TYPE_ALL_DATA = 4;
    private static final int LOAD_TYPE_PHOTO_ALBUM_ONLY = 3;

    int defaultLoadType = LOAD_TYPE_ALL_DATA;
    private static int maxCoverCount = 8;
    int photoColumns = 1;
    /**
     * Passed to the edit screen as its "type" argument by openEditFragment.
     */
    int editMode = 1;
    boolean isRefreshable = true;

    private StatisticsEnum$EnterGroupProfile enterWay = StatisticsEnum$EnterGroupProfile.OTHERS_ENTER_WAY;

    /**
     * Captured once when the fragment is built; openGroupSetting reads Variables.user_id again at
     * click time instead.
     */
    long mUserId = Variables.user_id;

    /**
     * The single load task in flight; each reload cancels it before replacing it, so at most one
     * task is meant to be current.
     */
    LbsGroupInfoFragment$DataLoadTask dataLoadTask;

    /**
     * Set to true at construction and after every profile response; onResume reattaches
     * coverPhotoAdapter only once this is false, and this class never clears it itself.
     */
    boolean adapterPending = true;

    private boolean isLoading = false;
    private String TAG = "LbsGroupInfoFragment";
    private LayoutInflater mInflater;

    /**
     * Closes the host activity when the group delete broadcast arrives, so the screen never stays
     * open on a deleted group.
     */
    private BroadcastReceiver deleteGroupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LbsGroupInfoFragment.this.getActivity().finish();
        }
    };
    /**
     * On the profile refresh broadcast, refetches at once while isLoading is set; otherwise it
     * only raises needsRefresh so the next onResume does the refetch.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isLoading) {
                requestGroupDetails(true);
            }
            else {
                needsRefresh = true;
            }
        }
    };

    /**
     * One-shot flag consumed by onResume, which clears it before refetching so a second resume
     * does not refetch again.
     */
    boolean needsRefresh = false;

    /**
     * Request code 301 with RESULT_OK refetches the profile without the progress bar; 7415 with
     * RESULT_OK and a non-empty "barcode_url" extra replaces groupInfo.qrcodeUrl, and an empty or
     * missing extra keeps the old URL. Other codes are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 301:
                if (resultCode == BaseActivity.RESULT_OK) {
                    requestGroupDetails(true);
                }
                break;
            case 7415:
                if (resultCode == BaseActivity.RESULT_OK && data != null) {
                    String codeUrl = data.getStringExtra("barcode_url");
                    if (!TextUtils.isEmpty(codeUrl)) {
                        groupInfo.qrcodeUrl = codeUrl;
                    }
                }
                break;
        }
    }

    /**
     * Receivers are registered on the activity here and unregistered in onDestroy; the two must
     * stay paired, since unregistering a receiver that was never registered throws
     * IllegalArgumentException. parseArguments runs before any view exists, so groupInfo is set
     * before onCreateView's first request uses its groupId.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        IntentFilter deleteFilter = new IntentFilter("com.meltavex.mini.android.LbsGroupProfileSettingFragment_delete_group_action");
        activity.registerReceiver(deleteGroupReceiver, deleteFilter);
        IntentFilter refreshFilter = new IntentFilter("LbsGroupProfileFragment_refresh_action_tag");
        activity.registerReceiver(refreshReceiver, refreshFilter);
        parseArguments();
    }


    /**
     * Order matters: initHeaderView creates headerView and coverPhotoAdapter, which initListView
     * then adds as the list header and wraps in the scroll listener; swapping them would pass
     * nulls. The first profile request goes out last, once every view it updates exists.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mInflater = inflater;
        rootView = inflater.inflate(R.layout.lbs_group_container, null, false);
        initBottomBar();
        initHeaderView();
        bindLayoutButton();
        initListView();
        setupViewsAndLoad();
        return rootView;
    }

    /**
     * Undoes the two registrations made in onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(deleteGroupReceiver);
        activity.unregisterReceiver(refreshReceiver);
    }

    /**
     * A pending refresh wins over reattaching the adapter, because the refetch will restart the
     * load anyway. Otherwise the existing adapter is set again, but only when adapterPending is
     * false.
     */
    @Override
    public final void onResume() {
        if (needsRefresh) {
            needsRefresh = false;
            requestGroupDetails(true);
        } else {
            if (!adapterPending) {
                coverListView.setAdapter(coverPhotoAdapter);
            }
        }
        super.onResume();
        setTitleBarShown(false);
    }

    public final void onHidden() {
    }

    /** The cover photo list has no further pages. */
    @Override
    public final void onLoadMore() {
    }

    /**
     * Pull-to-refresh from the cover list: refetches with isRefresh true, so no progress bar is
     * shown over the list's own indicator.
     */
    @Override
    public final void refresh() {
        requestGroupDetails(true);
    }


    @Override
    public final String getTitle() {
        return getResources().getString(R.string.lbs_group_info);
    }

    /**
     * Inflates the list header and wires its views: logo, name, share, members grid, notification
     * toggle, album, square entry, intro, members count and QR placeholder. It also creates
     * coverPhotoAdapter, which initListView needs.
     */
    private void initHeaderView() {
        headerView = (ViewGroup) mInflater.inflate(R.layout.lbs_group_info_header, null);
        
        coverView = (CoverViewV3) headerView.findViewById(R.id.ll_cover_content);
        coverView.setOnClickListener(null);
        coverView.setEditable(false);

        groupLogoView = (RoundedImageView) headerView.findViewById(R.id.group_logo);
        groupLogoView.setBorderColor(getResources().getColor(R.color.white));
        groupLogoView.setBorderWidth(Methods.dpToPx(3));
        groupLogoView.setCornerRadius(Methods.dpToPx(49));
        groupLogoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logo URL the tap opens the editor to set one; otherwise the image viewer
                // gets a single entry whose small and large URLs are both the logo URL, starting
                // at index 0.
                if (TextUtils.isEmpty(groupInfo.groupImgUrl)) {
                    openEditFragment();
                } else {
                    ArrayList<Bundle> infos = new ArrayList<>();
                    Bundle bundle = new Bundle();
                    bundle.putString("large_url", groupInfo.groupImgUrl);
                    bundle.putString("small_url", groupInfo.groupImgUrl);
                    infos.add(bundle);
                    ChatImageViewActivity.startFromGroupInfo(activity,
                            infos, 0);
                }

            }

        });

        groupNameView = (TextView) headerView.findViewById(R.id.group_name);

        ImageView shareButton = (ImageView) headerView.findViewById(R.id.share_button);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialogUtils.showShareDialog(activity, false, null, groupInfo
                        .getGenerateShareFeed(false));
            }
        });
        membersGrid = (GroupMembersGridView) headerView
                .findViewById(R.id.members_gridview);
        membersGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item ids above zero are treated as user ids and open that member's feed in this
                // group; an id of zero or below opens the group settings instead.
                if (id > 0) {
                    LbsGroupUserFeedFragment.showLbsGroupUserFeedFragment(groupInfo.groupId, groupInfo.groupName,
                            id);
                } else {
                    openGroupSetting();
                }
            }
        });
        coverPhotoAdapter = new GroupInfoCoverPhotoAdapter(LbsGroupInfoFragment.this);

        headerView.findViewById(2131299169);
        toggleText = (TextView) headerView.findViewById(2131299171);
        toggleIcon = (ImageView) headerView.findViewById(2131299170);

        // 相册部分
        albumTitleView = (TextView) headerView.findViewById(R.id.album_title);

        albumGrid = (LbsGroupAlbumTimeGridView) headerView.findViewById(R.id.grid_view);
        View albumClickView = headerView.findViewById(R.id.album_click_layout);
        albumClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenListItem.openLbsGroupPhotoTimeFragment(activity, groupInfo.groupId, groupInfo.groupName);
            }
        });

        albumDateView = (TextView) headerView.findViewById(R.id.current_date);

        albumCoverImage = (RoundedImageView) headerView.findViewById(R.id.current_cover_img);
        albumCoverImage.setCornerRadius(Methods.dpToPx(35));

        View coverClickView = headerView.findViewById(R.id.current_cover_img_click_area);
        coverClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入广场
                OpenListItem.openLbsGroupSquareFragment(activity, groupInfo.groupId, groupInfo.groupName);
            }

        });

        albumCountView = (TextView) headerView.findViewById(R.id.album_info_count);

        albumEmptyView = headerView.findViewById(R.id.album_info_empty_layout);

        // 群简介部分
        introSection = headerView.findViewById(R.id.lbs_group_info_intro_section);
        View introSectionDivider = headerView.findViewById(R.id.lbs_group_info_intro_section_divider);
        membersSection = headerView.findViewById(R.id.lbs_group_info_intro_section_members);
        membersSection.setOnClickListener(new LbsGroupInfoFragment$14(this));
        membersCountView = (TextView) headerView.findViewById(R.id.members_count_view);
        membersDivider = headerView.findViewById(R.id.lbs_group_info_members_section_divider);
        introEditView = (TextView) headerView.findViewById(R.id.intro_tv_edit);

        introEditView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openEditFragment();

            }
        });
        introTextView = (TextView) headerView.findViewById(R.id.intro_text);

        coverThumbImage = (AutoAttachRecyclingImageView) headerView
                .findViewById(R.id.intro_imageview);

        qrCodeImage = (AutoAttachRecyclingImageView) headerView.findViewById(R.id.group_barcode);
        qrCodeImage.setImageResource(R.drawable.common_bg);
    }

    /**
     * Configures the cover list with no dividers and no focus on items, and hands headerView to
     * the list three ways: as a ListView header and as the header and cover header of
     * ListViewForCover2.
     */
    private void initListView() {
        coverListView = (ListViewForCover2) rootView.findViewById(R.id.group_coverphoto_listview);
        coverListView.setDivider(null);
        coverListView.setCoverListRefreshListener(this);
        coverListView.setOnScrollListener(new ListViewScrollListener(
                coverPhotoAdapter));
        coverListView.setItemsCanFocus(false);
        coverListView.setFocusable(false);
        coverListView.setAddStatesFromChildren(true);
        coverListView.setFocusableInTouchMode(false);
        coverListView.setVerticalFadingEdgeEnabled(false);
        // addHeaderView has to come before an adapter is set on older ListView versions, and here
        // it runs before onResume first sets one.
        coverListView.addHeaderView(headerView);
        coverListView.setHeaderView(headerView);
        coverListView.setCoverHeader(headerView);

        coverListView.setHeaderDividersEnabled(false);
        coverListView.setDividerHeight(0);
        coverListView.setFooterDividersEnabled(false);
        coverListView.setScrollingCacheEnabled(false);
    }

    /**
     * Reads the launch arguments; with no args only dataLoadTask is created, and groupInfo, room
     * and enterWay keep their defaults.
     */
    private void parseArguments() {
        dataLoadTask = new LbsGroupInfoFragment$DataLoadTask(this);
        if (args != null) {
            // Bundle.getLong returns 0 when "group_id" is absent. A group not cached locally gets
            // a new GroupInfo that carries only this id until the first response fills it.
            long groupId = args.getLong("group_id");
            groupInfo = GroupManager.INSTANCE.getLocalGroupInfo(groupId);
            if (groupInfo == null) {
                groupInfo = new GroupInfo();
                groupInfo.groupId = groupId;
            }

            room = (Room) args.getSerializable("mCurrentRoom");

            String enterTypeStr = args
                    .getString("enter_group_profile_type");

            if (!TextUtils.isEmpty(enterTypeStr)) {
                // Enum valueOf throws IllegalArgumentException when the string names no constant,
                // so the argument has to match a StatisticsEnum$EnterGroupProfile name exactly.
                enterWay = StatisticsEnum$EnterGroupProfile.valueOf(enterTypeStr);
            }

            // Two-step lookup: "request_join_group_type" holds a key, and that key is also the
            // enum name. For example, if it holds "homepage" and the args carry a non-empty string
            // under "homepage", applyClickType becomes homepage; an empty value leaves it null.
            String requestJoinGroupKey = args.getString("request_join_group_type");
            String requestJoinGroup = args.getString(requestJoinGroupKey);

            if (!TextUtils.isEmpty(requestJoinGroup)) {
                applyClickType = StatisticsEnum$ClickTypeApplyToGroup.valueOf(requestJoinGroupKey);
            }

            // With no room in the arguments, the first groupRoom lookup also runs on the DBEvent
            // queue. bindRoomInfo then posts a second step to the same queue.
            if (room == null) {
                DBEvent.post(new Runnable() {
                    @Override
                    public void run() {
                        bindRoomInfo(groupRoom(String.valueOf(groupInfo.groupId)));
                    }
                });
            }
        }

    }

    /**
     * The bottom bar does nothing for a member (hasAlreadyJoined equal to 1); any other value
     * sends a join request.
     */
    private void initBottomBar() {
        bottomBarLayout = (FrameLayout) rootView.findViewById(R.id.bottom_bar_layout);
        bottomBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((groupInfo.hasAlreadyJoined == 1)) {
                    return;
                } else {
                    requestJoinGroup();
                }
            }
        });
        bottomBarText = (TextView) rootView.findViewById(R.id.bottom_bar_text);
    }

    /**
     * 绑定群成员或者加入群的相关view
     */
    private void bindLayoutButton() {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.layout_button_layout);
        layoutText = (TextView) rootView.findViewById(R.id.layout_button_text);
        layoutIcon = (ImageView) rootView.findViewById(R.id.layout_button_image);
        // Members enter the group chat; everyone else joins (with a reason where the group asks one).
        layout.setOnClickListener(new LbsGroupInfoFragment$9(this));

        // The separate layout button always opens the group settings, whatever the membership
        // state.
        layoutButton = rootView.findViewById(R.id.group_layout_button);
        layoutButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openGroupSetting();
            }
        });
    }

    /**
     * attachToContainer gets the top of rootView's hierarchy. The first request passes false, so
     * it is the one profile fetch here that shows the progress bar.
     */
    private void setupViewsAndLoad() {
        ViewGroup containerView = (ViewGroup) rootView.getRootView();
        attachToContainer(containerView);

        requestGroupDetails(false);
    }

    /**
     * Sets loadType before building the task and also passes it to execute. Cancelling an
     * AsyncTask means onCancelled runs instead of onPostExecute, so an earlier task does not
     * deliver its result after this one starts.
     */
    private void reloadAllData() {
        loadType = LOAD_TYPE_ALL_DATA;
        if (dataLoadTask != null) {
            dataLoadTask.cancel(true);
        }
        dataLoadTask = new LbsGroupInfoFragment$DataLoadTask(this);
        dataLoadTask.execute(loadType);
    }

    /**
     * Same cancel-and-replace step as reloadAllData, but with the photo-album-only load type (3).
     */
    private void reloadPhotos() {
        // 加载
        loadType = LOAD_TYPE_PHOTO_ALBUM_ONLY;
        if (dataLoadTask != null) {
            dataLoadTask.cancel(true);
        }
        dataLoadTask = new LbsGroupInfoFragment$DataLoadTask(this);
        dataLoadTask.execute(loadType);
    }

    /**
     * Same steps as reloadPhotos: cancel the current task, then run a new one with
     * LOAD_TYPE_PHOTO_ALBUM_ONLY.
     */
    private void refreshPhotos() {

        // 加载
        loadType = LOAD_TYPE_PHOTO_ALBUM_ONLY;
        if (dataLoadTask != null) {
            dataLoadTask.cancel(true);
        }
        dataLoadTask = new LbsGroupInfoFragment$DataLoadTask(this);
        dataLoadTask.execute(loadType);
    
    }
    /**
     * Looks up the album and intro views in headerView again and reattaches the album, square and
     * intro-edit click handlers that initHeaderView also sets. Unlike initHeaderView it gives the
     * members section no click listener.
     */
    private void bindAlbumViews() {
        albumTitleView = (TextView) headerView.findViewById(R.id.album_title);

        albumGrid = (LbsGroupAlbumTimeGridView) headerView.findViewById(R.id.grid_view);
        View albumClickView = headerView.findViewById(R.id.album_click_layout);
        albumClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenListItem.openLbsGroupPhotoTimeFragment(activity, groupInfo.groupId, groupInfo.groupName);
            }
        });

        albumDateView = (TextView) headerView.findViewById(R.id.current_date);

        albumCoverImage = (RoundedImageView) headerView.findViewById(R.id.current_cover_img);
        albumCoverImage.setCornerRadius(Methods.dpToPx(35));

        View coverClickView = headerView.findViewById(R.id.current_cover_img_click_area);
        coverClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入广场
                OpenListItem.openLbsGroupSquareFragment(activity, groupInfo.groupId, groupInfo.groupName);
            }

        });

        albumCountView = (TextView) headerView.findViewById(R.id.album_info_count);

        albumEmptyView = headerView.findViewById(R.id.album_info_empty_layout);

        // 群简介部分
        introSection = headerView.findViewById(R.id.lbs_group_info_intro_section);
        View introSectionDivider = headerView.findViewById(R.id.lbs_group_info_intro_section_divider);
        membersSection = headerView.findViewById(R.id.lbs_group_info_intro_section_members);
        membersCountView = (TextView) headerView.findViewById(R.id.members_count_view);
        membersDivider = headerView.findViewById(R.id.lbs_group_info_members_section_divider);
        introEditView = (TextView) headerView.findViewById(R.id.intro_tv_edit);

        introEditView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openEditFragment();

            }
        });
        introTextView = (TextView) headerView.findViewById(R.id.intro_text);

        coverThumbImage = (AutoAttachRecyclingImageView) headerView
                .findViewById(R.id.intro_imageview);

        qrCodeImage = (AutoAttachRecyclingImageView) headerView.findViewById(R.id.group_barcode);
        qrCodeImage.setImageResource(R.drawable.common_bg);
        
    }

    /**
     * Profile responses can arrive off the main thread, and AsyncTask.execute must be called on
     * the main thread, so the reload is posted through runOnUiThread.
     */
    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadAllData();
            }
        });
    }

    /**
     * Shows the progress bar, sends the join through ServiceProvider.saveDynamicTwoDivCodeUrl with
     * the group id and the statistics type code, and hides the bar when the response comes back.
     */
    private void requestJoinGroup() {
        setLoadingState(true);
        INetResponse response = new INetResponse() {

            @Override
            public void response(INetRequest request, JsonValue value) {
                setLoadingState(false);
                // A response that is not a JSON object is passed on as null to
                // ServiceError.fromJson. The checks run in a fixed order: three known error codes
                // first, then any other failure, then success. Only "already in group" and success
                // refetch the profile.
                JsonObject result = value instanceof JsonObject ? (JsonObject) value : null;
                ServiceError error = ServiceError.fromJson(result);
                if (error.errorCode == ServiceError.ERROR_CODE_GROUP_NOT_EXIST) {
                    Methods.showToast(R.string.lbs_group_error_code_group_not_exist, false);
                } else if (error.errorCode == ServiceError.ERROR_CODE_JOIN_NEED_APPROVE) {
                    Methods.showToast(R.string.lbs_group_error_code_need_approve, false);
                } else if (error.errorCode == ServiceError.ERROR_CODE_IN_GROUP) {
                    Methods.showToast(R.string.lbs_group_error_code_in_group, false);
                    requestGroupDetails(true);
                } else if (!error.isSucess()) {
                    Methods.showToast(R.string.lbs_group_error_code_other_error, false);
                } else {
                    Methods.showToast(R.string.lbs_group_join_successful, false);
                    requestGroupDetails(true);
                }
            }
        };
        
        long groupId = groupInfo.groupId;
        // With no type from the arguments the join counts as coming from the homepage.
        StatisticsEnum$ClickTypeApplyToGroup requestType = applyClickType != null ? applyClickType
                : StatisticsEnum$ClickTypeApplyToGroup.homepage;
        ServiceProvider.saveDynamicTwoDivCodeUrl(response, groupId, null, requestType.type, false);
    }

    /**
     * Fetches the group profile in one batch. Only a first load (isRefresh false) shows the
     * progress bar, but every response hides it, including a malformed one.
     */
    final void requestGroupDetails(boolean isRefresh) {
        if (!isRefresh) {
            setLoadingState(true);
        }
        INetResponse response = new INetResponse() {
            @Override
            public void response(INetRequest iNetReuqest, JsonValue jsonValue) {

                // A non-object reply shows an error toast and keeps the current groupInfo
                // unchanged.
                if (!(jsonValue instanceof JsonObject)) {
                    Methods.showToast("返回数据有误", false);
                    setLoadingState(false);
                    return;
                }

                JsonObject json = (JsonObject)jsonValue;
                // The parsed info replaces groupInfo as a new object, and the old groupId is
                // written back. For example, a fragment opened for group 42 keeps groupId 42
                // whatever id the response carries, so later requests and room lookups stay on the
                // same group.
                GroupInfo oldGroupInfo = groupInfo;
                long oldGroupId = oldGroupInfo.groupId;
                groupInfo = new GroupInfo();
                groupInfo.parseGroupInfo(json);
                groupInfo.groupId = oldGroupId;
                setLoadingState(false);
                // Marks the adapter as not ready again before the reload starts, so an onResume in
                // between does not reattach it early.
                adapterPending = true;
                refreshOnUiThread();
                // Only when no room came in the arguments. groupRoom runs on the thread that
                // delivers the response, and bindRoomInfo then repeats the lookup on the DBEvent
                // queue.
                if (room == null) {
                    bindRoomInfo(groupRoom(String.valueOf(groupInfo.groupId)));
                }
            }
        };

        INetRequest request = ServiceProvider.getGroupProfile(response, groupInfo.groupId,
                255000000L, 255000000L, enterWay.getType(), true);
        ServiceProvider.runBatch(new INetRequest[]{request});
    }

    /**
     * true shows the "on" text and icon of the notification toggle, false the "off" pair.
     */
    private void updateToggleState(boolean state) {
        if (state) {
            toggleText.setText(R.string.circle_menu_on);
            toggleIcon.setImageResource(R.drawable.circle_menu_on_icon);
        } else {
            toggleText.setText(R.string.circle_menu_off);
            toggleIcon.setImageResource(R.drawable.circle_menu_off_icon);
        }
    }

    /**
     * Takes only the room's id from its argument, which must be non-null. The fresh room is loaded
     * on the DBEvent queue and stored in the room field, and only the toggle update is posted back
     * to the main thread, so views are never touched from the queue.
     */
    private void bindRoomInfo(final Room room) {
        DBEvent.post(new Runnable() {
            @Override
            public void run() {
                final Room loadedRoom = groupRoom(room.roomId);
                LbsGroupInfoFragment.this.room = loadedRoom;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateToggleState(loadedRoom.notification);
                    }
                });
            }
        });
    }

    /**
     * Posts to the main thread so network callbacks can call it from any thread.
     */
    protected final void setLoadingState(final boolean loadingState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingState) {
                    showProgressBar();
                } else {
                    dismissProgressBar();
                }
            }
        });

    }

    /**
     * Builds the edit screen's arguments from the current groupInfo and starts it in
     * TerminalIAcitvity. It also replaces this fragment's args field with the bundle it passes.
     */
    public final void openEditFragment() {
        LbsGroupInfoEditFragment$ParamsBuilder builder = new LbsGroupInfoEditFragment$ParamsBuilder(
                groupInfo.groupId,
                groupInfo.groupImgUrl,
                groupInfo.groupName,
                groupInfo.poiName,
                groupInfo.groupDescription,
                editMode);
        // picList must be non-null here. Copying it into a new ArrayList gives the edit screen its
        // own list rather than groupInfo's.
        List<GroupCovPhotoModel> existCoverPhotos = groupInfo.picList;
        builder.coverPhotos = new ArrayList<>();
        builder.coverPhotos.addAll(existCoverPhotos);
        // Remaining cover slots: for example, maxCoverPicNum 8 with 3 photos gives max_num 5,
        // while max_photo_count stays 8. It goes negative if the list already holds more than the
        // maximum.
        builder.maxNum = groupInfo.maxCoverPicNum - groupInfo.picList.size();
        builder.maxPhotoCount = groupInfo.maxCoverPicNum;
        Bundle bundle = new Bundle();
        bundle.putLong("id", builder.id);
        bundle.putString("url", builder.url);
        bundle.putString("name", builder.name);
        bundle.putString("address", builder.address);
        bundle.putString("intro", builder.intro);
        bundle.putInt("type", builder.type);
        if (builder.coverPhotos != null) {
            bundle.putSerializable("cover_photo_urls", builder.coverPhotos);
        }
        bundle.putInt("max_num", builder.maxNum);
        bundle.putInt("max_photo_count", builder.maxPhotoCount);
        args = bundle;
        TerminalIAcitvity.startFragment(activity, LbsGroupInfoEditFragment.class, args);
    }

    /**
     * The group's talk room, loaded or saved under its id and typed as a group. Runs DB work.
     */
    static Room groupRoom(String roomId) {
        Room room = Room.loadOrSave(roomId, null);
        // The room is written back only when its type differs, so repeated calls for the same id
        // save at most once.
        if (room.roomType != RoomType.GROUP) {
            room.roomType = RoomType.GROUP;
            room.save();
        }
        return room;
    }

    /**
     * The group's settings screen, with the same arguments the group feed passes it.
     */
    final void openGroupSetting() {
        // Passes the whole groupInfo as a serializable, plus its identity, notify type, visibility
        // and group type as separate ints, and the current user id.
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", groupInfo);
        bundle.putInt("current_user_type", groupInfo.identity);
        bundle.putInt("current_notify_type", groupInfo.notifyType);
        bundle.putInt("current_visible_type", groupInfo.visibleState);
        bundle.putInt("current_group_type", groupInfo.groupType);
        bundle.putLong("mUserId", Variables.user_id);
        LbsGroupProfileSettingFragmentProxy.launch(activity, bundle);
    }

    /**
     * Static entry points that take the fragment as a parameter and reach its members, including
     * the private requestJoinGroup, openCoverPhoto and bindRoomInfo.
     */
    static void refreshInfo(LbsGroupInfoFragment fragment, boolean isRefresh) {
        fragment.requestGroupDetails(isRefresh);
    }

    /**
     * Away from the group screen the refresh waits for the next onResume.
     */
    static void refreshFallback(LbsGroupInfoFragment fragment, boolean needsRefresh) {
        fragment.needsRefresh = needsRefresh;
    }

    static void selectGridItem(LbsGroupInfoFragment fragment, int position) {
        fragment.openCoverPhoto(position);
    }

    static void joinGroupDirectly(LbsGroupInfoFragment fragment) {
        fragment.requestJoinGroup();
    }

    static void applyRoom(LbsGroupInfoFragment fragment, Room room) {
        fragment.bindRoomInfo(room);
    }

    /**
     * The room's values were copied into groupInfo; the header shows them.
     */
    static void onGroupDataLoaded(LbsGroupInfoFragment fragment) {
        fragment.runOnUiThread(new LbsGroupInfoFragment$17(fragment));
    }

    /**
     * The footer under more than eight cover photos, shown while the list may refresh.
     */
    final void showMoreFooter(boolean show) {
        if (show) {
            coverListView.setShowFooter();
        } else {
            coverListView.setHideFooter();
        }
    }

    /**
     * Cover item ids 0 and -2 open the edit screen. Any other id opens the image viewer with every
     * cover photo in picList order, starting at position, so the adapter position has to match the
     * photo's index in picList.
     */
    private void openCoverPhoto(int position) {
        if (coverPhotoAdapter.getItemId(position) != 0 && coverPhotoAdapter.getItemId(position) != -2) {
            ArrayList<Bundle> infos = new ArrayList<Bundle>();
            for (int i = 0; i < groupInfo.picList.size(); i++) {
                Bundle bundle = new Bundle();
                GroupCovPhotoModel mode = groupInfo.picList.get(i);
                bundle.putString("small_url", mode.tinyUrl);
                bundle.putString("large_url", mode.largeUrl);
                bundle.putString("local_url", mode.mainUrl);
                infos.add(bundle);
            }
            ChatImageViewActivity.startFromGroupInfo(activity, infos, position);
        } else {
            // 进入编辑页面
            openEditFragment();
        }
    }

}
