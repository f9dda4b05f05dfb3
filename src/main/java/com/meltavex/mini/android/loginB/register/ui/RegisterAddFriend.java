/*
 * Fragment that shows recommended friends in a four-column grid; the user checks friends there
 * before a batch follow. Static start methods set entryType, isDirectEntry and preloadedFriends
 * before the host activity creates the fragment, and the listeners and callbacks in this package
 * read those statics. When the entry animation starts, the page either shows a preloaded list or
 * requests recommendations, first starting contact and location upload if needed. Network replies
 * reach the views through runnables posted with runOnUiThread. Each item's defaultFollow flag is
 * its checked state, shared by the adapter, the select-all label and the confirm button.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.contact.ContactObserveService;
import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.loginB.contact.BackgroundThreads;
import com.meltavex.mini.android.loginB.contact.ContactLoader;
import com.meltavex.mini.android.loginB.contact.LocationLoader;
import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;
import com.meltavex.mini.android.loginB.register.adapter.CommendRecommendFriendAdapter;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友推荐页：展示推荐好友列表，勾选后批量关注
 */

public class RegisterAddFriend extends BaseRegisterFragment {


	/**
	 * Shows "完成" for entryType 2 or 4 outside direct entry; its clicks go to ConfirmClickListener.
	 */
	private Button confirmButton;
	
	//全选
	TextView selectAllView;
	private ScrollOverListView friendListView;

	/**
	 * Inflated page layout; LoadingStateRunnable looks up the empty and loading roots in it.
	 */
	ViewGroup rootView;

	/**
	 * Package-visible so SelectAllClickListener and UpdateListRunnable can redraw the grid after
	 * changing check flags.
	 */
	RecommendContactFriendsAdapter recommendAdapter;
	/**
	 * Mutable list of the friends shown. The adapter, ItemCheckClickListener,
	 * SelectAllClickListener and ConfirmClickListener all read or change the same item objects.
	 */
	ArrayList<RecomendAndFriendsInfo> friendList = new ArrayList<RecomendAndFriendsInfo>();
	
    /**
     * Sent as the page size of each recommendation request.
     */
    private static final int pageSize = 50;
    
	/**
	 * A quarter of the portrait width after dpToPx(2), plus 1, using integer division. For
	 * example, a width of 1080 where dpToPx(2) gives 6 yields (1080 - 6) / 4 + 1 = 269.
	 */
	private int itemWidth = (Variables.screenWidthForPortrait - Methods.dpToPx(2)) / 4 + 1;
	private int itemPadding = Methods.dpToPx(10);

	/**
	 * One shared instance for every grid slot the adapter binds; initViews builds it.
	 */
	LinearLayout.LayoutParams itemLayoutParams;

	/**
	 * Static, so it is shared by every instance. startDirect sets it to true; start sets it back
	 * to false.
	 */
	static boolean isDirectEntry = false;
	
	/**
	 * Set from start's loginType, or to 5 by startDirect. It chooses button text, empty view
	 * content, request arguments, logging and navigation.
	 */
	static int entryType = 0;
	
	/**
	 * Set by start (null through startWithoutFriends). startDirect sets it to null, so a list
	 * from an earlier start call is not reused.
	 */
	private static ArrayList<RecomendAndFriendsInfo> preloadedFriends;

	/**
	 * Raw popular tags reply stored by LabelListResponse; null until that reply arrives.
	 */
	JsonValue labelJson = null;

	
	private void refreshFinishButton(){
		showEmptyState(false);
		if(!isDirectEntry){
			if(entryType == 2
					||entryType == 4){
				confirmButton.setText("完成");
			}
		}
	}

	/**
	 * The reply reaches labelJson through LabelListResponse.
	 */
	private void requestLabelList(){
		ServiceProvider.requestPopularTags(
				new LabelListResponse(this), 4);
	}

	/**
	 * Creates a new listener per view. The adapter attaches four of them to each cell, so tapping
	 * any part of the cell toggles the same item.
	 */
	private View.OnClickListener createItemClickListener(final RecomendAndFriendsInfo friendInfo, CheckBox checkbox) {
		return new ItemCheckClickListener(RegisterAddFriend.this, friendInfo, checkbox);
	}

	/**
	 * 启动注册好友推荐页，可传入预先拉取的好友列表
	 * @param context
	 * @param loginType
	 * @param preLoadFriendsList
	 */
	public static void start(Context context, int loginType,
			ArrayList<RecomendAndFriendsInfo> preLoadFriendsList) {
		Bundle b = new Bundle();
		// The statics are written before the fragment starts because createContentView and
		// onAnimationStart read them on the new instance. isDirectEntry is reset so an earlier
		// startDirect does not carry over.
		RegisterAddFriend.entryType = loginType;
		RegisterAddFriend.isDirectEntry = false;
		RegisterAddFriend.preloadedFriends = preLoadFriendsList;
		TerminalIAcitvity.startFragment(context, RegisterAddFriend.class, b);
	}
	
	private void bindClickListeners() {
		rootView.findViewById(R.id.register_hotpeople_ll).setOnClickListener(new OpenHotPeopleListener(RegisterAddFriend.this));
		confirmButton.setOnClickListener(new ConfirmClickListener(RegisterAddFriend.this));
	}

	private void startContactUpload() {
		BackgroundThreads.INSTANCE.mLocation = new BaseLocationImpl(getHostActivity().getApplicationContext());
		BackgroundThreads.INSTANCE.mLocationLoader = new LocationLoader(BackgroundThreads.INSTANCE.mLocation);
		BackgroundThreads.INSTANCE.mContactLoader = new ContactLoader();
		BackgroundThreads.INSTANCE.mLocation.onCreate();
		BackgroundThreads.INSTANCE.mLocation.setLocateFlags(false , true);
		BackgroundThreads.INSTANCE.mLocation.enableLocate(true);
		BackgroundThreads.INSTANCE.mLocation.disableAutoLocate(false);
		BackgroundThreads.INSTANCE.mLocationLoader.start();
		SettingManager.getInstance().setContactUploadStarted(true);
		SettingManager.getInstance().setLocationUploadStarted(true);
		getHostActivity().startService(new Intent(getHostActivity(), ContactObserveService.class));
		if (PreferenceManager.getDefaultSharedPreferences(
				getHostActivity()).getInt("is_allow_upload_contact", 1) == 1) {
			if(!BackgroundThreads.INSTANCE.mContactLoader.isRunning()){
				BackgroundThreads.INSTANCE.mContactLoader.setResponseListener(new ContactUploadResponse(RegisterAddFriend.this));
				BackgroundThreads.INSTANCE.mContactLoader.start();
			}
		}
	}

	/**
	 * Posts UpdateListRunnable so the adapter refresh runs on the UI thread even when called from
	 * a network callback.
	 */
	private void showRecommendList() {
		runOnUiThread(new UpdateListRunnable(RegisterAddFriend.this));
	}

	final void requestRecommendFriends() {
		RecommendFriendsResponse r = new RecommendFriendsResponse(this);

		// "0" is sent for direct entry or entryType 2 and "3" otherwise. For example, start with
		// loginType 1 sends "3".
		String firstRequest = "";
		if (isDirectEntry) {
			firstRequest = "0";
		} else {
			if (entryType == 2) {
				firstRequest = "0";
			} else {
				firstRequest = "3";
			}
		}
		// The reply goes to RecommendFriendsResponse.
		ServiceProvider.recommendGroupsAndFriends(255000000L,255000000L,"",0L,"",1, pageSize,firstRequest, r);
	}

	
	private boolean isAllChecked() {
		for (RecomendAndFriendsInfo info : friendList) {
			if (!info.defaultFollow) {
				return false;
			}
		}
		return true;
	}
	
	private boolean isNoneChecked() {
		for (RecomendAndFriendsInfo info : friendList) {
			if (info.defaultFollow) {
				return false;
			}
		}
		return true;
	}
	
	private void refreshSelectAllText() {
		boolean isChecked = true;
		for (RecomendAndFriendsInfo item : friendList) {
			if (!item.defaultFollow) {
				isChecked =  false;
				break;
			}
		}
		if (isChecked) {
			selectAllView.setText("取消全选");
		} else {
			selectAllView.setText("全部选中");
		}
	}

	private void restartContactUpload() {
		// Replaces whatever location and contact loaders BackgroundThreads.INSTANCE held with new
		// ones. It then starts locating, sets both upload flags in SettingManager to true and
		// starts ContactObserveService.
		BackgroundThreads.INSTANCE.mLocation = new BaseLocationImpl(getHostActivity().getApplicationContext());
		BackgroundThreads.INSTANCE.mLocationLoader = new LocationLoader(BackgroundThreads.INSTANCE.mLocation);
		BackgroundThreads.INSTANCE.mContactLoader = new ContactLoader();
		BackgroundThreads.INSTANCE.mLocation.onCreate();
		BackgroundThreads.INSTANCE.mLocation.setLocateFlags(false , true);
		BackgroundThreads.INSTANCE.mLocation.enableLocate(true);
		BackgroundThreads.INSTANCE.mLocation.disableAutoLocate(false);
		BackgroundThreads.INSTANCE.mLocationLoader.start();
		SettingManager.getInstance().setContactUploadStarted(true);
		SettingManager.getInstance().setLocationUploadStarted(true);
		getHostActivity().startService(new Intent(getHostActivity(), ContactObserveService.class));
		// Contact upload starts only if the preference is 1 (a missing value counts as 1) and the
		// new loader is not already running. The loader's reply then calls requestRecommendFriends
		// through ContactUploadResponse.
		if (PreferenceManager.getDefaultSharedPreferences(
					getHostActivity()).getInt("is_allow_upload_contact", 1) == 1) {
			if(!BackgroundThreads.INSTANCE.mContactLoader.isRunning()){
				BackgroundThreads.INSTANCE.mContactLoader.setResponseListener(new ContactUploadResponse(RegisterAddFriend.this));
				BackgroundThreads.INSTANCE.mContactLoader.start();
			}
		}
	}

	public static void startDirect(Context context, int loginType,
			boolean isDirectEntry) {

		Bundle b = new Bundle();
		// Whatever arguments are passed, entryType is always 5 and isDirectEntry always true here.
		// preloadedFriends is cleared so onAnimationStart requests a fresh list.
		RegisterAddFriend.entryType = 5;
		RegisterAddFriend.isDirectEntry = true;
		RegisterAddFriend.preloadedFriends = null;
		OpLog.forKey("Zh").
		setCategory("Pc").submit();

		TerminalIAcitvity.startFragment(context, RegisterAddFriend.class, b);
	}

	private void setupListView(LayoutInflater inflater) {
		// listview
		friendListView.setRefreshable(false);
		recommendAdapter = new RegisterAddFriend.RecommendContactFriendsAdapter(this, getHostActivity(), inflater);
		recommendAdapter.setRowCount(4);
		friendListView.setAdapter(recommendAdapter);
		// listLayout params
		itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0F);
		itemLayoutParams.setMargins(itemPadding / 2, itemPadding, itemPadding / 2, 0);
	
	}
	
	private void initViews(LayoutInflater inflater) {
		// Both lookups must succeed, because later code uses friendList and confirmButton without
		// null checks.
		friendListView = (ScrollOverListView) rootView.findViewById(R.id.list);
		confirmButton = (Button) rootView.findViewById(R.id.btn_next);
		// For any entryType other than 1, the empty view's text and image are replaced.
		if (entryType != 1) {
			TextView bottomText = (TextView) rootView.findViewById(R.id.empty_title);
			bottomText.setText("网络不佳，服务器君失联了");
			ImageView topImage = (ImageView) rootView.findViewById(R.id.empty_bottom);
			topImage.setImageResource(R.drawable.common_empty_view_icon_two);
		}
		// Pull-to-refresh is turned off. The adapter lays out 4 items per row, matching
		// itemWidth's quarter of the screen.
		friendListView.setRefreshable(false);
		recommendAdapter = new RegisterAddFriend.RecommendContactFriendsAdapter(this, getHostActivity(), inflater);
		recommendAdapter.setRowCount(4);
		friendListView.setAdapter(recommendAdapter);
		// listLayout params
		itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0F);
		// Half the padding on each side adds up to a full itemPadding gap between neighbouring
		// cells.
		itemLayoutParams.setMargins(itemPadding / 2, itemPadding, itemPadding / 2, 0);
	
	}

	//全选或者取消全选
	private void setAllChecked(boolean isChecked) {
		for(RecomendAndFriendsInfo item : friendList) {
			item.defaultFollow = isChecked;
		}
		recommendAdapter.notifyDataSetChanged();
	}

	/**
	 * Safe to call from any thread: the view change runs later on the UI thread through
	 * LoadingStateRunnable.
	 */
	final void showEmptyState(boolean isEmpty) {
		runOnUiThread(new LoadingStateRunnable(RegisterAddFriend.this, isEmpty));
	}
	
	/**
	 * 不带预拉取好友列表启动本页面
	 * @param context
	 * @param loginType
	 */
	private static void startWithoutFriends(Context context, int loginType){
		start(context, loginType, null);
	}
	
	
	@Override
	public final View createRightView(Context context, ViewGroup container) {
		// Starts with empty text and hidden. UpdateListRunnable sets its label, and
		// LoadingStateRunnable shows it once the list is non-empty.
		selectAllView = TitleBarUtils.createSelectorTextView(context, ""); 
		selectAllView.setVisibility(View.INVISIBLE);
		selectAllView.setOnClickListener(new SelectAllClickListener(RegisterAddFriend.this));
		return selectAllView;
	}
	

	@Override
	protected final View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.login_b_register_getfriend_layout, container, false);
		// rootView must be assigned before initViews, which looks up every view through it.
		rootView = root;
		setTitle("添加好友");
		initViews(inflater);
		// The page starts in the loading state; the empty view appears only after a failed or
		// empty reply.
		showEmptyState(false);
		// Outside direct entry, entryType 2 or 4 changes the button text to "完成"; in every other
		// case the layout's text stays.
		if(!isDirectEntry){
			if(entryType == 2
					|| entryType == 4){
				confirmButton.setText("完成");
			}
		}
		rootView.findViewById(R.id.register_hotpeople_ll).setOnClickListener(new OpenHotPeopleListener(RegisterAddFriend.this));
		confirmButton.setOnClickListener(new ConfirmClickListener(RegisterAddFriend.this));
		return root;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		OpLog.forKey("Zc").
			setCategory("Ga").
			submit();
		// The progress bar stays visible until LoadingStateRunnable hides it.
		showProgressBar();
		// Without a preloaded list there are three paths. If contact upload was already started,
		// recommendations are requested at once. Otherwise upload is started, and its reply
		// requests them; any entryType other than 1 also requests at once. For example, entryType
		// 1 on a first upload shows nothing until the contact reply arrives.
		if (preloadedFriends == null || preloadedFriends.size() ==0) {
			if (SettingManager.getInstance().isContactUploadStarted(false)) {
				requestRecommendFriends();
			} else {
				if (entryType != 1) {
					requestRecommendFriends();
				}	
				restartContactUpload();
			}
		} 
		else {
			// The preloaded items are the caller's objects, so check changes made here also show
			// in them.
			friendList.addAll(preloadedFriends);
			showRecommendList();
		}
		// Tags are requested on every path, independent of the friend list.
		requestLabelList();
	}

	@Override
	public final View createLeftView(Context context, ViewGroup container) {
		View backView = TitleBarUtils.createThemedIconView(context); 
		backView.setOnClickListener(new BackClickListener(RegisterAddFriend.this));
		return backView;
	}

	public final void handleRecommendResponse(JsonObject jsonObj) {
		// A null object or a reply without friends_recommend shows the empty state. A list that
		// parses to null or empty keeps the current friendList and still shows it. An empty
		// friendList then reaches the empty state through UpdateListRunnable.
		if (jsonObj == null) {
			showEmptyState(true);
			return;
		}else if (jsonObj.getJsonObject("friends_recommend") != null) {
			List<RecomendAndFriendsInfo> recomendFriends = RecomendAndFriendsInfo
					.parseFriendList(jsonObj.getJsonObject("friends_recommend")
							.getJsonArray("friends"));
			
			if (recomendFriends != null && recomendFriends.size() != 0) {
				friendList.clear();
				friendList.addAll(recomendFriends);
			}
			
			showRecommendList();
			return;	
		}
		showEmptyState(true);
	}

	
	 @Override
	 public final boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) { 
			 
			 // On back, entryType 4 finishes registration the same way the confirm button does.
			 // Any other type shows the exit dialog. Both paths return the super result.
			 if(entryType == 4){
				 Intent intent = new Intent("register_from_nologin_publisher");
				 getHostActivity().sendBroadcast(intent);
				 onRegisterSuccess(false, null, null, 0, 0, "desktop");
				 return super.onKeyDown(keyCode, event);
			 }
			 
			 showDefaultExitDialog();
		 }
		return super.onKeyDown(keyCode, event);
	 } 

	/**
	 * Binds friends into a grid row; position indexes the holder's per-slot arrays.
	 */
	public class RecommendContactFriendsAdapter extends CommendRecommendFriendAdapter {

		private RegisterAddFriend parent;

		public RecommendContactFriendsAdapter(RegisterAddFriend parent,
				Context context, LayoutInflater inflater) {
			super(context, inflater);
			this.parent = parent;
		}

		@Override
		public final void bindItem(RecommendHolder holder, int position, Object item,
				View listItemView) {

			RecomendAndFriendsInfo recommendContactInfo = (RecomendAndFriendsInfo) item;
			// Every bind resets the slot's visibility and layout, since bindEmptyItem may have
			// hidden the same slot when it was used for a shorter row.
			holder.rowLayouts[position].setVisibility(View.VISIBLE);
			holder.rowLayouts[position].setLayoutParams(itemLayoutParams);
			holder.avatars[position].loadImage(recommendContactInfo.head_url,
					imageOptions, null);
			holder.avatars[position].setCornerRadius(Methods.dpToPx(44));

			holder.nameViews[position].setText(recommendContactInfo.user_name);
			// Contact friends show the reason text "通讯录好友"; all others show personalInfo. reason
			// must be non-null, because equals is called on it.
			if (recommendContactInfo.reason.equals("通讯录好友")) {
				holder.subtitleViews[position].setText(recommendContactInfo.reason);
			} else {
				holder.subtitleViews[position]
						.setText(recommendContactInfo.personalInfo);
			}
			// The checkbox is set from defaultFollow on every bind, so notifyDataSetChanged after
			// a bulk change redraws every state.
			holder.checkBoxes[position].setChecked(recommendContactInfo.defaultFollow);
			// Row, avatar, name and subtitle each get their own listener for the same item.
			holder.rowLayouts[position]
					.setOnClickListener(createItemClickListener(
							recommendContactInfo, holder.checkBoxes[position]));
			holder.avatars[position]
				.setOnClickListener(createItemClickListener(
						recommendContactInfo, holder.checkBoxes[position]));
			holder.nameViews[position]
				.setOnClickListener(createItemClickListener(
						recommendContactInfo, holder.checkBoxes[position]));
			holder.subtitleViews[position]
				.setOnClickListener(createItemClickListener(
						recommendContactInfo, holder.checkBoxes[position]));
		}
		
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 try {
			 return super.getView(position, convertView, parent);
		 } catch (NullPointerException  e) {
			 e.printStackTrace();
			 notifyDataSetChanged();
			 return null;
		 }
	 }
		
		@Override
		public final void bindEmptyItem(RecommendHolder holder, int position) {
			// Fills a slot that has no friend, for example slots 3 and 4 when the last row holds
			// 2. The old avatar is cleared, and the slot keeps its width but is hidden and
			// unclickable.
			holder.avatars[position].setImageBitmap(null);
			holder.rowLayouts[position].setLayoutParams(itemLayoutParams);
			holder.rowLayouts[position].setVisibility(View.INVISIBLE);
			holder.rowLayouts[position].setOnClickListener(null);
		}
	}

}
