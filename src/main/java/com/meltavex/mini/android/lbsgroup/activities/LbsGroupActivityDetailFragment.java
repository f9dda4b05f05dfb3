/*
 * Screen showing one group activity: its title, time, place, summary, creator and up to six
 * participant heads, with a join or leave button and a title-bar cancel menu. openFromRoomId is
 * the entry point; it looks up the Room and then starts this fragment inside the calling activity
 * or in a terminal activity. onCreateView reads the launch arguments into package-private fields
 * and records the activity id at the front of a recent-ids preference. It then builds the header
 * and requests the detail. DetailResponseHandler overwrites those fields from the reply, and
 * HeaderRefreshTask and StateRefreshTask repaint from them on the UI thread. The listener and task
 * classes in this package read and write these fields directly, so the fields are the shared state
 * of the whole screen.
 */
package com.meltavex.mini.android.lbsgroup.activities;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Logger;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;

public class LbsGroupActivityDetailFragment extends BaseFragment implements
		ScrollOverListView$OnPullDownListener {

	private static final String TAG = "LbsGroupActivityDetailFragment";
	/**
	 * Created in onCreateView. isOwnerOrMember logs through it, so that method needs the view to
	 * be created first.
	 */
	private Logger logger;
	/**
	 * Sent as the page size of every detail request.
	 */
	private static final int PAGE_SIZE = 20;
	private static final int PAGE_START = 0;

	/**
	 * This id and activityId come only from the launch arguments. Every join, leave, cancel and
	 * detail request uses them.
	 */
	long groupId;
	long activityId;
	/**
	 * 0 enables the join or leave button and the cancel menu; any other value disables both.
	 */
	int state;
	/**
	 * CalendarSyncClickListener expects the form yyyy-MM-dd HH:mm.
	 */
	String beginTime;
	/**
	 * Deserialised from the arguments. isOwnerOrMember reads its owner id and room id, the
	 * calendar sync takes roomName, and the cancel message is saved against it.
	 */
	Room room;
	String location;
	String subject;
	String summary;
	/**
	 * 0 shows the joined state with a leave action; any other value offers joining.
	 */
	int userState;
	/**
	 * Number of minutes before beginTime at which the calendar reminder is scheduled.
	 */
	int remindMinutes;
	String creatorName;
	String creatorHeadUrl;
	long creatorId;
	ScrollOverListView listView;
	LinearLayout joinLayout;
	TextView joinText;
	/**
	 * Set by onRefresh and cleared by DetailResponseHandler, which then completes the pull-down.
	 */
	boolean refreshing = false;
	/**
	 * The base activity cached in onCreateView, used for UI-thread posts and by the listeners.
	 */
	BaseActivity activity;
	ProgressDialog progressDialog;
	/**
	 * Calendar sync prompt that JoinDialogShower shows after a successful join.
	 */
	RenrenConceptDialog syncDialog;
	/**
	 * Shared builder that CancelActivityClickListener reuses for its options list.
	 */
	RenrenConceptDialog$Builder dialogBuilder;

	// header

	TextView titleView; // 标题
	TextView summaryView; // 描述
	TextView beginTimeView; // 创建时间
	TextView locationView; // 地点
	AutoAttachRecyclingImageView creatorHeadView; // 发起人头像
	TextView creatorNameView; // 发起人名字
	LinearLayout participantsLayout; // 参加的人
	TextView participantsTitle; // 参加的人
	GridView headGrid;
	ImageView emptyImage;
	TextView emptyText;
	HeadAdapter headAdapter;
	/**
	 * Cap on how many ids the recent-ids preference keeps.
	 */
	private static final int MAX_ACTIVITY_IDS = 100;

	/**
	 * The most heads shown in the grid; HeadAdapter.setItems pads up to the same six slots.
	 */
	private static final int MAX_HEAD_COUNT = 6;

	/**
	 * Refilled by DetailResponseHandler on each reply, and handed to HeadAdapter, which copies it.
	 */
	ArrayList<AdapterItem> participants = new ArrayList<AdapterItem>(
			MAX_HEAD_COUNT);

	/**
	 * Toggles the empty-state views and returns at most six members. A list of up to six comes
	 * back as the same object; a longer list comes back as a new list of the first six, so 9
	 * members give items 0 to 5. It changes view visibility, so it must run on the UI thread after
	 * onCreateView.
	 */
	ArrayList<AdapterItem> filterParticipants(
			ArrayList<AdapterItem> list) {
		int size = list.size();
		if (size > 0) {
			emptyText.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
			headGrid.setVisibility(View.VISIBLE);
			participantsLayout.setClickable(true);
			if (list.size() > MAX_HEAD_COUNT) {
				ArrayList<AdapterItem> result = new ArrayList<AdapterItem>();
				for (int i = 0; i < MAX_HEAD_COUNT; i++) {
					result.add(list.get(i));
				}
				return result;
			} else {
				return list;
			}
		} else {
			emptyImage.setVisibility(View.GONE);
			headGrid.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			participantsLayout.setClickable(false);
			return list;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Can be called from reply handlers, because the redraw is posted to the UI thread as
	 * StateRefreshTask.
	 */
	final void refreshUserState() {
		new StringBuilder("userState ").append(userState);
		getBaseActivity().runOnUiThread(new StateRefreshTask(this));
	}

	/**
	 * Builds a CalendarData with only activityId and groupId set and passes it to cancelReminder.
	 * It runs after leaving and after cancelling.
	 */
	void syncToCalendar() {
		CalendarData activity = new CalendarData();
		activity.activityId = activityId;
		activity.groupId = groupId;
		RenCalendar.getInstance().cancelReminder(activity);
	}

	/**
	 * Returns true when the current user is the room's group owner, or when the local group info
	 * gives them identity 1 or 2. Membership alone returns false. A non-numeric owner or room id
	 * throws NumberFormatException; an empty owner id is checked before the parse.
	 */
	final boolean isOwnerOrMember() {
		logger.logDebug("userId  " + Variables.user_id + " ownerId "
				+ room.groupOwnerId);
		boolean isOwner = !TextUtils.isEmpty(room.groupOwnerId)
				&& Variables.user_id == Long.valueOf(room.groupOwnerId)
						.longValue();
		GroupInfo groupInfo = GroupManager.INSTANCE
				.getLocalGroupInfo(Long.parseLong(room.roomId));
		boolean isAdmin = groupInfo != null
				&& (groupInfo.identity == 1 || groupInfo.identity == 2);
		return isOwner || isAdmin;

	}

	/**
	 * Starts an asynchronous detail request whose reply goes to DetailResponseHandler. It is
	 * called on view creation, on pull-down refresh, and after a join or a leave.
	 */
	final void loadDetail() {
		INetResponse response = new DetailResponseHandler(this);
		ServiceProvider.requestGroupActivityDetail(groupId, (int) activityId,
				PAGE_SIZE, response);
	}

	/**
	 * Posts a database lookup for the room. The fragment starts only when RoomLookupRequest gets a
	 * non-null Room, and that start happens back on the UI thread.
	 */
	public static void openFromRoomId(Context context, long roomId,
			ActivityDataWapper wrapper, boolean isInTerminal, String from) {
		DBEvent.post(new RoomLookupRequest(roomId, isInTerminal, context,
				wrapper, from));
	}

	/**
	 * Packs the wrapper fields under the argument keys and starts the fragment inside the calling
	 * activity. context must be a BaseActivity, or the cast throws.
	 */
	static void startDetailActivity(Context context, Room room,
			ActivityDataWapper wrapper, String from) {
		Bundle extras = new Bundle();
		extras.putLong("activityId", wrapper.activityId);
		extras.putLong("groupId", wrapper.groupId);
		extras.putString("subject", wrapper.name);
		extras.putString("summary", wrapper.summary);
		extras.putString("location", wrapper.location);
		extras.putString("positionId", wrapper.startTime);
		extras.putString("beginTime", wrapper.endTime);
		extras.putInt("state", wrapper.state);
		extras.putInt("user_state", wrapper.memberCount);
		extras.putInt("remind_time", wrapper.maxMembers);
		extras.putString("source", from);
		extras.putString("creator_head_url", wrapper.creatorName);
		extras.putString("creator_name", wrapper.coverUrl);
		extras.putLong("creator_id", wrapper.createTime);
		extras.putSerializable(ROOM_KEY_ARG, room);
		((BaseActivity) context).startFragment(
				LbsGroupActivityDetailFragment.class, extras, null);
	}

	/**
	 * Takes the same arguments as startDetailActivity but hosts the fragment in TerminalIAcitvity,
	 * so any Context works.
	 */
	static void startDetailInTerminal(Context context, Room room,
			ActivityDataWapper wrapper, String from) {
		Bundle extras = new Bundle();
		extras.putLong("activityId", wrapper.activityId);
		extras.putLong("groupId", wrapper.groupId);
		extras.putString("subject", wrapper.name);
		extras.putString("summary", wrapper.summary);
		extras.putString("location", wrapper.location);
		extras.putString("positionId", wrapper.startTime);
		extras.putString("beginTime", wrapper.endTime);
		extras.putInt("state", wrapper.state);
		extras.putInt("user_state", wrapper.memberCount);
		extras.putInt("remind_time", wrapper.maxMembers);
		extras.putString("creator_head_url", wrapper.creatorName);
		extras.putString("creator_name", wrapper.coverUrl);
		extras.putLong("creator_id", wrapper.createTime);
		extras.putSerializable(ROOM_KEY_ARG, room);
		extras.putString("source", from);
		TerminalIAcitvity.startFragment(context,
				LbsGroupActivityDetailFragment.class, extras);

	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created first, because the logging below and isOwnerOrMember depend on it.
		logger = new Logger<LbsGroupActivityDetailFragment>(this);

		// Spinner that JoinClickListener shows and JoinResponseHandler dismisses. The user can
		// cancel it.
		progressDialog = new ProgressDialog(getBaseActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		// Reads the launch arguments that startDetailActivity or startDetailInTerminal packed.
		groupId = args.getLong("groupId");
		activityId = args.getLong("activityId");
		subject = args.getString("subject");
		summary = args.getString("summary");

		// An empty summary and an empty location get fixed placeholder texts, the same ones
		// DetailResponseHandler uses.
		if (TextUtils.isEmpty(summary)) {
			summary = "\u672a\u586b\u5199\u6d3b\u52a8\u4ecb\u7ecd";
		}
		Methods.log("summary " + summary);
		location = args.getString("location");
		if (TextUtils.isEmpty(location)) {
			location = "\u65e0";
		}
		logger.logDebug("location " + location);
		beginTime = args.getString("beginTime");
		logger.logDebug("beginTime " + beginTime);
		state = args.getInt("state");
		userState = args.getInt("user_state");
		new StringBuilder("userState ").append(userState);
		remindMinutes = args.getInt("remind_time");
		logger.logDebug("remind_time " + remindMinutes);

		creatorId = args.getLong("creator_id");
		creatorName = args.getString("creator_name");
		creatorHeadUrl = args.getString("creator_head_url");
		// The Room travels as a Serializable under ROOM_KEY_ARG.
		room = (Room) args.getSerializable(ROOM_KEY_ARG);

		activity = getBaseActivity();
		dialogBuilder = new RenrenConceptDialog$Builder(activity);
		// 已读取本地存放的信息
		SharedPreferences preferences = getBaseActivity().getSharedPreferences(
				ChatContentFragment.NEWEST_ACTIVITIES_KEY,
				Context.MODE_PRIVATE);
		// Stored as a semicolon-separated list, newest first.
		String ids = preferences
				.getString("activityids", "");
		// TextUtils.split returns an empty array for an empty string, so the first run starts with
		// no ids.
		String idArray[] = TextUtils.split(ids, ";");
		ArrayList<String> idsList = new ArrayList<String>();
		for (String str : idArray) {
			idsList.add(str);
		}
		// Move-to-front: any existing copy is removed, then the id is inserted at index 0, so each
		// id appears once.
		if (idsList.contains(Long.toString(activityId))) {
			idsList.remove(Long.toString(activityId));
		}
		idsList.add(0, Long.toString(activityId));
		String idString = "";
		// Keeps at most 100 ids; for example, 101 entries after the insert drop the oldest one.
		// The list is never empty here because the current id was just added, so size - 1 is at
		// least 0.
		int size = idsList.size() > MAX_ACTIVITY_IDS ? MAX_ACTIVITY_IDS
				: idsList.size();
		// Joins the kept ids with semicolons and no trailing separator, so [7, 3, 5] becomes
		// 7;3;5.
		for (int i = 0; i < size - 1; i++) {
			idString += (idsList.get(i) + ";");
		}
		idString += idsList.get(size - 1);
		// commit writes the preference synchronously on the calling thread.
		preferences.edit()
				.putString("activityids", idString).commit();

		// When removeGroupMessage reports a removal, the group id is broadcast as a string under
		// groupid.
		if (ChatContentFragment.removeGroupMessage(activityId, groupId)) {
			Intent removeIntent = new Intent(
					"com.meltavex.mini.lbsgroup.activity");
			removeIntent.putExtra("groupid", String.valueOf(groupId));
			getBaseActivity().sendBroadcast(removeIntent);
		}

		// Inflated without a parent, then attached through attachToContainer.
		View view = inflater.inflate(R.layout.activity_detail_fragment, null);
		this.attachToContainer((ViewGroup) view);
		listView = (ScrollOverListView) view
				.findViewById(R.id.activity_detail_list_view);
		joinLayout = (LinearLayout) view
				.findViewById(R.id.join_activity_layout);
		joinText = (TextView) view.findViewById(R.id.join_text);

		View headerView = inflater.inflate(R.layout.activity_detail_header,
				null);

		// The sync dialog is built now but shown only after a successful join.
		syncDialog = new RenrenConceptDialog$Builder(activity).create();
		syncDialog.setTitle("\u662f\u5426\u9009\u62e9\u540c\u6b65\u81f3\u65e5\u5386");
		syncDialog.setPositiveButton("\u786e\u5b9a", new CalendarSyncClickListener(this));
		syncDialog.setNegativeButton("\u53d6\u6d88", new CalendarCancelListener(this));

		titleView = (TextView) headerView.findViewById(R.id.activity_title);
		summaryView = (TextView) headerView
				.findViewById(R.id.activity_summary_text);
		beginTimeView = (TextView) headerView.findViewById(R.id.begin_text);
		locationView = (TextView) headerView
				.findViewById(R.id.event_location_text);

		FrameLayout creatorLayout = (FrameLayout) headerView
				.findViewById(R.id.creator_layout);
		creatorLayout.setOnClickListener(new CreatorClickListener(this));

		creatorHeadView = (AutoAttachRecyclingImageView) headerView
				.findViewById(R.id.creator_head_view);
		creatorNameView = (TextView) headerView.findViewById(R.id.creator_name);
		participantsLayout = (LinearLayout) headerView
				.findViewById(R.id.participants_view_layout);
		participantsLayout
				.setOnClickListener(new ParticipantsClickListener(this));
		participantsTitle = (TextView) headerView
				.findViewById(R.id.participants_title);
		// 头像List
		headGrid = (GridView) headerView.findViewById(R.id.head_grid);

		// The adapter starts from the still-empty participants list; the grid fills after the
		// first detail reply.
		headAdapter = new HeadAdapter(this, participants);
		headGrid.setAdapter(headAdapter);

		emptyImage = (ImageView) headerView
				.findViewById(R.id.participants_empty_image);
		emptyText = (TextView) headerView
				.findViewById(R.id.participants_empty_text);

		// The header first shows the argument values, so the screen has content before the reply
		// arrives.
		beginTimeView.setText("" + beginTime);
		locationView.setText(location);
		titleView.setText(subject);
		summaryView.setText(summary);
		LoadOptions options = new LoadOptions();
		options.stubImage = R.drawable.common_default_head;
		options.imageOnFail = R.drawable.common_default_head;
		creatorHeadView.loadImage(creatorHeadUrl, options, null);
		creatorNameView.setText(creatorName);

		listView.addHeaderView(headerView);
		listView.setDivider(null);
		listView.setOnPullDownListener(this);
		// The list has no rows of its own; all content sits in the header view.
		listView.setAdapter(null);
		// The progress bar stays up until ListStopTask hides it after the detail reply.
		showProgressBar();
		loadDetail();
		// Draws the join button from the argument state right away; the reply redraws it later.
		refreshUserState();
		return view;
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		loadDetail();

	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Called by DetailResponseHandler; the repaint runs on the UI thread through
	 * HeaderRefreshTask.
	 */
	void updateHeadCount(int count) {
		activity.runOnUiThread(new HeaderRefreshTask(this, count));
	}

	/**
	 * Sends the action com.meltavex.lbsgroup.activity. The id and subject parameters, not the
	 * fields, go into the extras.
	 */
	void broadcastCancel(final long id, final String subject) {
		new StringBuilder("sendCancleBroadCast ").append(activityId);
		Intent intent = new Intent("com.meltavex.lbsgroup.activity");
		intent.putExtra("activityid", id);
		intent.putExtra("activitysubject", subject);
		getBaseActivity().sendBroadcast(intent);
	}

	/**
	 * Repeats the header setup from onCreateView on a given view that contains the header widgets.
	 */
	private void initViews(View view) {

		syncDialog = new RenrenConceptDialog$Builder(activity).create();
		syncDialog.setTitle("\u662f\u5426\u9009\u62e9\u540c\u6b65\u81f3\u65e5\u5386");
		syncDialog.setPositiveButton("\u786e\u5b9a", new CalendarSyncClickListener(this));
		syncDialog.setNegativeButton("\u53d6\u6d88", new CalendarCancelListener(this));

		titleView = (TextView) view.findViewById(R.id.activity_title);
		summaryView = (TextView) view.findViewById(R.id.activity_summary_text);
		beginTimeView = (TextView) view.findViewById(R.id.begin_text);
		locationView = (TextView) view.findViewById(R.id.event_location_text);

		FrameLayout creatorLayout = (FrameLayout) view
				.findViewById(R.id.creator_layout);
		creatorLayout.setOnClickListener(new CreatorClickListener(this));

		creatorHeadView = (AutoAttachRecyclingImageView) view
				.findViewById(R.id.creator_head_view);
		creatorNameView = (TextView) view.findViewById(R.id.creator_name);
		participantsLayout = (LinearLayout) view
				.findViewById(R.id.participants_view_layout);
		participantsLayout
				.setOnClickListener(new ParticipantsClickListener(this));
		participantsTitle = (TextView) view
				.findViewById(R.id.participants_title);
		// 头像List
		headGrid = (GridView) view.findViewById(R.id.head_grid);

		headAdapter = new HeadAdapter(this, participants);
		headGrid.setAdapter(headAdapter);

		emptyImage = (ImageView) view
				.findViewById(R.id.participants_empty_image);
		emptyText = (TextView) view.findViewById(R.id.participants_empty_text);

		beginTimeView.setText("" + beginTime);
		locationView.setText(location);
		titleView.setText(subject);
		summaryView.setText(summary);
		LoadOptions options = new LoadOptions();
		options.stubImage = R.drawable.common_default_head;
		options.imageOnFail = R.drawable.common_default_head;
		creatorHeadView.loadImage(creatorHeadUrl, options, null);
		creatorNameView.setText(creatorName);
	}

	/**
	 * Argument key for the serialized Room, shared by both start methods and onCreateView.
	 */
	private static final String ROOM_KEY_ARG = "room_key";

	/******************************** titlebar ***********************************************/
	/******************************** titlebar ***********************************************/

	@Override
	public View createLeftView(final Context context, final ViewGroup container) {
		// An existing title-bar view is reused; only its listener and visibility are applied
		// again.
		if (headMenuView == null) {
			headMenuView = TitleBarUtils.createDefaultIconView(context);
			headMenuView.setImageResource(R.drawable.back_selector);
		}

		// A tap starts the cancel flow in CancelActivityClickListener.
		headMenuView.setOnClickListener(new CancelActivityClickListener(this));

		// Same visibility rule as HeaderRefreshTask. This method only ever hides the view;
		// HeaderRefreshTask makes it visible when allowed.
		if (state != 0) {
			headMenuView.setVisibility(View.GONE);
		} else if (Variables.user_id != creatorId && !isOwnerOrMember()) {
			headMenuView.setVisibility(View.GONE);
		}

		return headMenuView;

	}

	@Override
	public View createCenterView(Context context, ViewGroup container) {
		// The center of the title bar shows a fixed activity-info title.
		TextView textView = TitleBarUtils.createEllipsizedTextView(context);
		textView.setText(R.string.activity_info);
		return textView;
	}

}
