/*
 * Shows a paged list of recommended people under a search entry and four header entries, and holds
 * a dialog for picking a university. loadFriends requests one page at a time. FriendListResponse
 * parses each page into the shared friends list, then a UI task advances pageIndex and passes the
 * list to the adapter; a pull-down refresh resets the page to 0 and clears the list. While the
 * school guide setting is on and the cached profile lacks school data, a location lookup feeds
 * coordinates into a recommended-universities request and registers a receiver for edited school
 * data. The dialog's listeners write the chosen school name and id onto the fragment, and
 * confirming sends them through saveUniversity, whose response updates the cached profile.
 */
package com.meltavex.mini.android.discover;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.friends.search.SearchFriendManager;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.profile.ProfileCompleteFragment;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.info.EditSchoolFillFragment;
import com.meltavex.mini.android.profile.info.NewSchool;
import com.meltavex.mini.android.profile.info.NewSchoolInfo;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@BackTop(method="returnTop")
public class DiscoverRelationshipFragment extends BaseFragment {
   /**
    * Must stay equal to the literal 1011 passed by SchoolRadioListener to
    * EditSchoolFillFragment.startEditSchoolFragment.
    */
   private static int requestCodeEditSchool = 1011;
   /**
    * Action the school receiver filters on. A broadcast must use exactly this string to reach
    * SchoolChangedReceiver.
    */
   private static String actionEditSchoolFinished = "action.edit.school.finished";
   private String TAG;
   BaseActivity baseActivity;
   View titleBarView;
   private PopupWindow popupWindow;
   EmptyErrorView emptyErrorView;
   private ImageView iconView;
   ScrollOverListView listView;
   private LinearLayout rootView;
   private FrameLayout containerLayout;
   private LinearLayout headerLayout;
   private TextView firstEntryView;
   private TextView secondEntryView;
   private TextView thirdEntryView;
   private TextView fourthEntryView;
   RecommendFriendsAdapter adapter;
   private TextView searchView;
   /**
    * Name of the currently chosen school. It is written by the dialog defaults,
    * SchoolRadioListener, onActivityResult and SchoolChangedReceiver, and read by
    * SchoolConfirmListener and saveUniversity.
    */
   String schoolName;
   /**
    * Set in SchoolSelectDialog.onCreate and null until the dialog has been created.
    * onActivityResult and SchoolChangedReceiver write to it, so both rely on the dialog having
    * been shown first.
    */
   TextView schoolNameView;
   View dialogView;
   /**
    * Request parameters for saving the school. They come from the edit-school screen (via result
    * or broadcast), or saveUniversity builds them when either these or schoolInfo are missing.
    */
   HashMap<String, String> schoolParams;
   ProfileModel profileModel;
   NewSchoolInfo schoolInfo;
   BroadcastReceiver schoolReceiver;
   /**
    * University id sent when the school is saved. It is copied from firstUnivId or secondUnivId,
    * or set to -1 when the user picks the custom-school row.
    */
   int selectedUnivId;
   /**
    * Both ids are filled from the recommended-universities response. secondUnivId is written only
    * when that response holds exactly two entries.
    */
   int firstUnivId;
   int secondUnivId;
   private int itemHeight;
   private int itemMargin;
   private LayoutInflater mInflater;
   private int entryWidth = 0;
   /**
    * Accumulates every loaded page. parseFriends clears it only for a pull-down load, so paging
    * with onMore appends to it.
    */
   List<RecommendFriend> friends = new ArrayList<>();
   private int pageSize = 20;
   /**
    * Zero-based page requested by loadFriends. PullDownListener.onRefresh resets it to 0, and
    * FriendListSuccessTask increments it only after a page has been parsed successfully.
    */
   int pageIndex = 0;
   private int currentTab = 1;
   /**
    * Set by SearchClickListener and consumed once by playPendingSearchAnimation on the next
    * onResume.
    */
   public boolean pendingSearchAnimation = false;
   /**
    * Key read from each photo object when parseFriends builds PhotoInfo urls.
    */
   String photoUrlKey = "img_main";
   private boolean fromNewsfeed = false;
   /**
    * All four header entries share this one listener instance.
    */
   private View.OnClickListener entryClickListener = new EmptyClickListener(this);
   private ScrollOverListView$OnPullDownListener pullDownListener = new PullDownListener(this);

   /**
    * Clears the flag before hiding the title bar, so repeated onResume calls after one search
    * click hide it only once.
    */
   private void playPendingSearchAnimation() {
      if (this.pendingSearchAnimation) {
         this.pendingSearchAnimation = false;
         SearchFriendAnimationUtil.hideTitleBar(this.getBaseActivity(), this.view, this.titleBarView);
      }
   }

   /**
    * The header has to be added before setAdapter: on older Android versions ListView rejects
    * addHeaderView once an adapter is set. The scroll listener wraps the same adapter that the
    * list displays.
    */
   private void initListView() {
      this.listView = (ScrollOverListView)this.rootView.findViewById(2131301174);
      this.headerLayout = (LinearLayout)this.mInflater.inflate(2131427548, null);
      this.listView.addHeaderView(this.headerLayout);
      this.adapter = new RecommendFriendsAdapter(this.baseActivity, 1);
      this.listView.setOnPullDownListener(this.pullDownListener);
      ListViewScrollListener scrollListener = new ListViewScrollListener(this.adapter);
      this.listView.setOnScrollListener(scrollListener);
      this.listView.setDivider(null);
      this.listView.setAdapter(this.adapter);
   }

   /**
    * Sizes the four header entries from one dimension resource, with the screen width as the lower
    * bound on their combined width.
    */
   private void initEntryViews() {
      this.entryWidth = (int)this.baseActivity.getResources().getDimension(2131165384);
      this.firstEntryView = (TextView)this.rootView.findViewById(2131301460);
      this.secondEntryView = (TextView)this.rootView.findViewById(2131298696);
      this.thirdEntryView = (TextView)this.rootView.findViewById(2131299979);
      this.fourthEntryView = (TextView)this.rootView.findViewById(2131297231);
      // widen the four entries so that together they fill the screen width
      if (this.entryWidth > 0 && this.entryWidth * 4 - Variables.screenWidthForPortrait < 0) {
         // For example, an entryWidth of 160 with a portrait width of 720 gives 640 < 720, so each
         // entry becomes round(720 / 4) = 180. An entryWidth of 0 skips this branch and stays 0.
         this.entryWidth = Math.round((float)Variables.screenWidthForPortrait / 4.0F);
      }

      // One LayoutParams object is shared by all four views, so changing it later changes all
      // four.
      ViewGroup.LayoutParams layoutParams = this.firstEntryView.getLayoutParams();
      layoutParams.width = this.entryWidth;
      this.firstEntryView.setLayoutParams(layoutParams);
      this.secondEntryView.setLayoutParams(layoutParams);
      this.thirdEntryView.setLayoutParams(layoutParams);
      this.fourthEntryView.setLayoutParams(layoutParams);
      this.firstEntryView.setOnClickListener(this.entryClickListener);
      this.secondEntryView.setOnClickListener(this.entryClickListener);
      this.thirdEntryView.setOnClickListener(this.entryClickListener);
      this.fourthEntryView.setOnClickListener(this.entryClickListener);
   }

   private void initSearchView() {
      this.searchView.setText(2131755681);
      this.searchView.setOnClickListener(new SearchClickListener(this));
   }

   private void setTitleBarView(View titleBarView) {
      this.titleBarView = titleBarView;
   }

   private void initView() {
      this.searchView = (TextView)this.rootView.findViewById(2131297709);
      this.containerLayout = (FrameLayout)this.rootView.findViewById(2131300962);
   }

   private void initEmptyView() {
      this.emptyErrorView = new EmptyErrorView(this.getBaseActivity(), this.rootView, this.listView);
      this.attachToContainer(this.containerLayout);
   }

   /**
    * Reads whether the fragment was opened from the newsfeed. Without args, fromNewsfeed keeps its
    * default of false.
    */
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.baseActivity = this.getBaseActivity();
      if (this.args != null) {
         this.fromNewsfeed = this.args.getBoolean("is_from_NewsfeedContentFragment", false);
      }

   }

   /**
    * Keeps a system layout inflater in mInflater for initListView's header. The root is inflated
    * without a parent and returned as the fragment's view.
    */
   @Override
   protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      this.mInflater = (LayoutInflater)this.getBaseActivity().getSystemService("layout_inflater");
      this.rootView = (LinearLayout)inflater.inflate(2131427547, null);
      return this.rootView;
   }

   /**
    * Title shown for this fragment.
    */
   @Override
   public final String getTitle() {
      return "搜索";
   }

   @Override
   public final View createLeftView(Context context, ViewGroup group) {
      return null;
   }

   @Override
   public final void onStart() {
      super.onStart();
   }

   /**
    * Starts the first page load (appending, since fromPullDown is false) when the enter animation
    * starts, then runs the school guide check. That check uses the in-memory cached profile first
    * and falls back to parsing the cached profile JSON for the current user.
    */
   @Override
   public final void onAnimationStart(Animation animation) {
      if (this.hasProgressBar()) {
         this.showProgressBar();
      }

      this.loadFriends(false);
      if (SettingManager.getInstance().needSchoolGuide()) {
         this.profileModel = ProfileDataHelper.getInstance().getCachedModel(this.baseActivity);
         if (this.profileModel == null) {
            ProfileDataHelper helper = ProfileDataHelper.getInstance();
            ProfileDataHelper.getInstance();
            RenrenApplication.getContext();
            this.profileModel = helper.parseModelSimple(ProfileDataHelper.loadCachedJson(JasonFileUtil$JASONCACHETYPE.PROFILE_INFO, Variables.user_id));
         }

         if (this.profileModel != null) {
            new StringBuilder("schoolInfo = ").append(this.profileModel.schoolInfoJson);
            // School JSON that is present and not "{}" counts as existing school data and turns
            // the guide off for good.
            if (!TextUtils.isEmpty(this.profileModel.schoolInfoJson) && !this.profileModel.schoolInfoJson.equals("{}")) {
               SettingManager.getInstance().setNeedSchoolGuide(false);
            } else {
               // Otherwise the guide also turns off when the JSON mentions "university_name" and
               // its first school has a non-empty name. In every other case a location lookup
               // starts, and its listener goes on to fetch recommended universities.
               NewSchoolInfo info = new NewSchoolInfo();
               info.loadFromJson(this.profileModel.schoolInfoJson);
               if (this.profileModel.schoolInfoJson != null && this.profileModel.schoolInfoJson.contains("university_name") && !TextUtils.isEmpty(info.schools.get(0).schoolName)) {
                  SettingManager.getInstance().setNeedSchoolGuide(false);
               } else {
                  (new BDMapLocationImpl(RenrenApplication.getContext())).startLocate(new LocationStatusListener(this));
               }
            }
         }
      }

   }

   @Override
   public final void onResume() {
      this.playPendingSearchAnimation();
   }

   /**
    * -1 is Activity.RESULT_OK. Only a successful return from the edit-school screen (request code
    * requestCodeEditSchool) copies its params, name and school info onto the fragment. The name is
    * shown in the dialog, which therefore must already exist.
    */
   @Override
   protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
      if (resultCode == -1 && requestCode == requestCodeEditSchool) {
         this.schoolParams = (HashMap)intent.getSerializableExtra("params");
         this.schoolName = intent.getStringExtra("school_name");
         this.schoolInfo = (NewSchoolInfo)intent.getParcelableExtra("school_info");
         this.schoolNameView.setText(this.schoolName);
         new StringBuilder("updateSchoolParams: ").append(this.schoolParams != null ? this.schoolParams.toString() : null);
      }

      super.onActivityResult(requestCode, resultCode, intent);
   }

   /**
    * The order matters here. searchView and containerLayout must be looked up before
    * initSearchView and attachToContainer, and the list must exist before EmptyErrorView is built
    * around it.
    */
   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      this.getBaseActivity().getResources().getDimension(2131165687);
      this.getBaseActivity().getResources().getDimension(2131165688);
      this.searchView = (TextView)this.rootView.findViewById(2131297709);
      this.containerLayout = (FrameLayout)this.rootView.findViewById(2131300962);
      this.initListView();
      this.initEntryViews();
      this.initSearchView();
      this.setTitleBarView(this.titleBar);
      this.emptyErrorView = new EmptyErrorView(this.getBaseActivity(), this.rootView, this.listView);
      this.attachToContainer(this.containerLayout);
   }

   /**
    * With a list view present, the refresh goes through the list. The remaining branches reset
    * pageIndex to 0 and reload with clearing, either through the pull-down listener or directly.
    */
   @Override
   public final void refreshData() {
      if (this.listView != null) {
         this.listView.startRefresh();
      } else if (this.pullDownListener != null) {
         this.pullDownListener.onRefresh();
      } else {
         this.pageIndex = 0;
         this.loadFriends(true);
      }

   }

   /**
    * Unregisters the school receiver only if location handling registered it, and removes this
    * screen's relation-sync listener under the key "key_discover_relation".
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      if (this.schoolReceiver != null) {
         this.baseActivity.unregisterReceiver(this.schoolReceiver);
      }

      RelationSynchManager.getInstance();
      RelationSynchManager.removeListener("key_discover_relation");
   }

   /**
    * The class-level BackTop annotation names this method by the string "returnTop", so a rename
    * must be matched there. ProguardKeep keeps the name intact for that lookup.
    */
   @ProguardKeep
   public void returnTop() {
      if (this.listView != null) {
         this.listView.setSelection(0);
      }

   }

   /**
    * Same school guide decision as in onAnimationStart. It returns right after starting the
    * location lookup, and otherwise turns the guide off once a profile model is available.
    */
   private void checkSchoolInfo() {
      if (SettingManager.getInstance().needSchoolGuide()) {
         this.profileModel = ProfileDataHelper.getInstance().getCachedModel(this.baseActivity);
         if (this.profileModel == null) {
            ProfileDataHelper helper = ProfileDataHelper.getInstance();
            ProfileDataHelper.getInstance();
            RenrenApplication.getContext();
            this.profileModel = helper.parseModelSimple(ProfileDataHelper.loadCachedJson(JasonFileUtil$JASONCACHETYPE.PROFILE_INFO, Variables.user_id));
         }

         if (this.profileModel != null) {
            new StringBuilder("schoolInfo = ").append(this.profileModel.schoolInfoJson);
            if (TextUtils.isEmpty(this.profileModel.schoolInfoJson) || this.profileModel.schoolInfoJson.equals("{}")) {
               NewSchoolInfo info = new NewSchoolInfo();
               info.loadFromJson(this.profileModel.schoolInfoJson);
               if (!this.profileModel.schoolInfoJson.contains("university_name") || TextUtils.isEmpty(info.schools.get(0).schoolName)) {
                  (new BDMapLocationImpl(RenrenApplication.getContext())).startLocate(new LocationStatusListener(this));
                  return;
               }
            }

            SettingManager.getInstance().setNeedSchoolGuide(false);
         }
      }

   }

   /**
    * Registers at most once: the null check keeps a second location callback from adding another
    * receiver. onDestroy unregisters it.
    */
   private void registerSchoolReceiver() {
      if (this.schoolReceiver != null) {
         return;
      }
      IntentFilter filter = new IntentFilter();
      filter.addAction(actionEditSchoolFinished);
      this.schoolReceiver = new SchoolChangedReceiver(this);
      // Only broadcasts sent from within this app reach the receiver.
      Methods.registerAppReceiver(this.baseActivity, this.schoolReceiver, filter);
   }

   /**
    * When either schoolParams or schoolInfo is missing, both are rebuilt from schoolName and
    * selectedUnivId as a single school at index 0, serialized under "save_university_info".
    * Otherwise the params supplied by the edit-school screen are sent unchanged.
    */
   private void saveUniversity() {
      if (this.schoolParams == null || this.schoolInfo == null) {
         this.schoolParams = new HashMap<>();
         NewSchool school = new NewSchool();
         school.schoolName = this.schoolName;
         school.extraId = this.selectedUnivId;
         this.schoolInfo = new NewSchoolInfo();
         this.schoolInfo.addSchool(0, school);
         this.schoolParams.put("save_university_info", this.schoolInfo.toJsonByType(0));
      }

      SaveUniversityResponse response = new SaveUniversityResponse(this);
      ServiceProvider.requestUpdateInfoMap(1, this.schoolParams, response);
   }

   /**
    * Needs both profileModel and schoolInfo to be non-null. It stores the school info's string
    * form as the profile's school JSON and writes the model back to the profile cache.
    */
   private void updateProfileSchool() {
      this.profileModel.schoolInfoJson = this.schoolInfo.toString();
      ProfileDataHelper helper = ProfileDataHelper.getInstance();
      RenrenApplication.getContext();
      helper.updateCachedModel(this.profileModel);
   }

   private void readDimensions() {
      this.getBaseActivity().getResources().getDimension(2131165687);
      this.getBaseActivity().getResources().getDimension(2131165688);
   }

   /**
    * An empty list shows the error view on failure or the empty view otherwise, and hides the
    * footer in both cases. A non-empty list hides the view.
    */
   private void updateEmptyView(boolean isError) {
      if (this.friends.size() == 0) {
         if (isError) {
            this.emptyErrorView.showAndLogSize();
            this.listView.setHideFooter();
            return;
         }
         this.emptyErrorView.show(2131231236, 2131756486);
         this.listView.setHideFooter();
         return;
      }
      this.emptyErrorView.hide();
   }

   /**
    * Requests page pageIndex of size pageSize. The flag passes through to FriendListResponse,
    * where it decides whether the list is cleared and whether the pull-down header is completed.
    */
   final void loadFriends(boolean fromPullDown) {
      FriendListResponse response = new FriendListResponse(this, fromPullDown);
      ServiceProvider.recommendFromLiveVideo(this.pageIndex, this.pageSize, 5, response, false, 1);
   }

   /**
    * Coordinates are in millionths of a degree. The failure path passes 0, 0.
    */
   private void loadNearbyFriends(long latitudeE6, long longitudeE6) {
      ServiceProvider.getRecommendUniversities(new UniversityListCallback(this), latitudeE6, longitudeE6);
   }

   private void showSchoolDialog(String firstSchoolName, String dialogTitle, String secondSchoolName, String secondSchoolHint) {
      (new SchoolSelectDialog(this, this.baseActivity, 2131821053, firstSchoolName, dialogTitle, secondSchoolName, secondSchoolHint)).show();
   }

   /**
    * Both flags are ignored: this shows the progress bar if one exists and loads the current page
    * without clearing.
    */
   private void refreshFriends(boolean first, boolean second) {
      if (this.hasProgressBar()) {
         this.showProgressBar();
      }

      this.loadFriends(false);
   }

   /**
    * Turns each JSON object into a RecommendFriend and appends it to friends. A null or empty
    * array leaves the list as it is, or just cleared when clear is true.
    */
   private void parseFriends(JsonArray friendArray, boolean clear) {
      if (clear) {
         this.friends.clear();
      }

      if (friendArray != null && friendArray.size() > 0) {
         int size = friendArray.size();
         // Declared outside the loop, but it is used only when the current object has
         // "photo_list". That keeps a previous friend's photos from being attached to the next
         // one.
         JsonArray photoArray = null;

         for (int i = 0; i < size; ++i) {
            RecommendFriend friend = new RecommendFriend();
            JsonObject friendObject = (JsonObject)friendArray.get(i);
            new StringBuilder("推荐好友数据 = ").append(friendObject.toJsonString());
            friend.uid = friendObject.getNum("user_id");
            friend.headUrl = friendObject.getJsonObject("user_urls").getString("head_url");
            friend.name = friendObject.getString("user_name");
            friend.reason = friendObject.getString("school_info");
            friendObject.getString("type");
            friend.tag = friendObject.getString("share_friend_info");
            if (friendObject.containsKey("userRedAndVipInfoResponse")) {
               // Both flags default to 0 when missing inside the nested object.
               friend.birthday = friendObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
               friend.status = (int)friendObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
            }

            if (friendObject.containsKey("photo_count")) {
               friend.age = (int)friendObject.getNum("photo_count");
            }

            if (friendObject.containsKey("hasFollowed")) {
               // 0 or 1 maps to NO_WATCH, 2 to SINGLE_WATCH and 3 to DOUBLE_WATCH. Any other value
               // leaves relationStatus unchanged.
               int followState = (int)friendObject.getNum("hasFollowed");
               if (followState != 0 && followState != 1) {
                  if (followState == 2) {
                     friend.relationStatus = RelationStatus.SINGLE_WATCH;
                  } else if (followState == 3) {
                     friend.relationStatus = RelationStatus.DOUBLE_WATCH;
                  }
               } else {
                  friend.relationStatus = RelationStatus.NO_WATCH;
               }
            }

            // This check runs after the follow mapping, so it wins. For example, hasFollowed = 2
            // together with ahasRequestB = true ends as APPLY_WATCH.
            if (friendObject.containsKey("ahasRequestB") && friendObject.getBool("ahasRequestB")) {
               friend.relationStatus = RelationStatus.APPLY_WATCH;
            }

            if (friendObject.containsKey("all_latest_photo_count")) {
               friend.score = (int)friendObject.getNum("all_latest_photo_count");
            }

            if (friendObject.containsKey("photo_list")) {
               photoArray = friendObject.getJsonArray("photo_list");
            }

            if (friendObject.containsKey("liveInfo")) {
               // A positive roomId marks the friend online. For example, roomId 0 gives online =
               // false.
               friend.roomId = friendObject.getJsonObject("liveInfo").getNum("roomId");
               if (friend.roomId > 0L) {
                  friend.online = true;
               } else {
                  friend.online = false;
               }
            }

            if (friendObject.containsKey("hot_count")) {
               friend.lastUpdateTime = friendObject.optNum("hot_count", 0L);
            }

            if (friendObject.containsKey("donorList")) {
               // Only the first donor is read. Its name goes into city and its tiny_url into
               // school.
               JsonArray donorArray = friendObject.getJsonArray("donorList");
               if (donorArray != null && donorArray.size() > 0) {
                  JsonObject donorObject = (JsonObject)donorArray.get(0);
                  if (donorObject != null) {
                     donorObject.optNum("userId", 0L);
                     friend.city = donorObject.getString("userName");
                     JsonObject donorUrls = donorObject.getJsonObject("userUrls");
                     if (donorUrls != null) {
                        friend.school = donorUrls.getString("tiny_url");
                     }
                  }
               }
            }

            // Photos are attached only when photo_count (stored in age) is positive. For example,
            // photo_count 0 skips the list even if "photo_list" is present. PhotoInfo width and
            // height take album_id and id.
            if (friendObject.containsKey("photo_list") && friend.age > 0 && photoArray != null) {
               friend.sex = 1;
               friend.photos = new ArrayList<>();

               for (int j = 0; j < photoArray.size(); ++j) {
                  JsonObject photoObject = (JsonObject)photoArray.get(j);
                  RecommendFriend.PhotoInfo photoInfo = new RecommendFriend.PhotoInfo();
                  photoInfo.width = photoObject.getNum("album_id");
                  photoInfo.height = photoObject.getNum("id");
                  photoInfo.url = photoObject.getString(this.photoUrlKey);
                  friend.photos.add(photoInfo);
               }
            }

            this.friends.add(friend);
         }
      }

   }

   /**
    * Runs on the application handler after the save request. The cached profile is updated only
    * when the response has no error and result equals 1. A result other than 1 shows a failure
    * toast, and an error response does nothing here.
    */
   class SaveUniversityTask implements Runnable {
      private SaveUniversityResponse outerListener;
      private INetRequest request;
      private JsonObject response;

      SaveUniversityTask(SaveUniversityResponse outerListener, INetRequest request, JsonObject response) {
         this.outerListener = outerListener;
         this.request = request;
         this.response = response;
      }

      @Override
      public void run() {
         if (Methods.noError(this.request, this.response)) {
            if ((int)this.response.getNum("result") == 1) {
               this.outerListener.outerFragment.updateProfileSchool();
               // A stage of -1 is replaced with the first stage title, so a stage that is already
               // set is never overwritten.
               if (SettingManager.getInstance().getProfileCompleteStage() == -1) {
                  SettingManager.getInstance().setProfileCompleteStage(ProfileCompleteFragment.stageTitle(0));
               }
            } else {
               Methods.showToast("添加学校失败", false);
            }

         }
      }

   }

   /**
    * Converts degrees to millionths by truncating to long: for example, 39.9042 becomes 39904200.
    * It then requests nearby universities and registers the school receiver.
    */
   class LocationSuccessTask implements Runnable {
      private LocationStatusListener outerClass;
      private double latitude;
      private double longitude;

      LocationSuccessTask(LocationStatusListener outerClass, double latitude, double longitude) {
         this.outerClass = outerClass;
         this.latitude = latitude;
         this.longitude = longitude;
      }

      @Override
      public void run() {
         long latitudeE6 = (long)(this.latitude * 1000000.0D);
         long longitudeE6 = (long)(this.longitude * 1000000.0D);
         new StringBuilder("location success : ").append(latitudeE6).append(" , ").append(longitudeE6);
         this.outerClass.outerFragment.loadNearbyFriends(latitudeE6, longitudeE6);
         this.outerClass.outerFragment.registerSchoolReceiver();
      }
   }

   /**
    * Ends every loading indicator that a failed page load may have started, then shows the error
    * state if the list is empty.
    */
   class FriendListErrorTask implements Runnable {
      private FriendListResponse outerListener;
      private JsonObject errorObject;

      FriendListErrorTask(FriendListResponse outerListener, JsonObject errorObject) {
         this.outerListener = outerListener;
         this.errorObject = errorObject;
      }

      @Override
      public void run() {
         DiscoverRelationshipFragment fragment = this.outerListener.outerFragment;
         if (fragment.hasProgressBar() && fragment.isProgressBarShowing()) {
            fragment.dismissProgressBar();
         }

         if (this.outerListener.fromPullDown) {
            fragment.listView.refreshComplete();
         }

         fragment.listView.notifyLoadMoreComplete();
         fragment.updateEmptyView(true);
         // Network errors get a toast only for non-pull-down loads.
         if (!this.outerListener.fromPullDown && Methods.isNetworkError(this.errorObject)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756355), false);
         }

      }
   }

   /**
    * The start and cancel callbacks do nothing. Success hops to the UI thread before loading,
    * while failure falls back to coordinates 0, 0 and loads directly.
    */
   class LocationStatusListener implements BDMapLocationImpl$LocateStatusListener {
      DiscoverRelationshipFragment outerFragment;

      LocationStatusListener(DiscoverRelationshipFragment outerFragment) {
         this.outerFragment = outerFragment;
      }

      @Override
      public final void onLocateStart() {
      }

      @Override
      public final void onLocateCancel() {
      }

      @Override
      public final void onLocateSuccess(double latitude, double longitude) {
         this.outerFragment.runOnUiThread(new DiscoverRelationshipFragment.LocationSuccessTask(this, latitude, longitude));
      }

      @Override
      public final void onLocateFailed(String message) {
         this.outerFragment.loadNearbyFriends(0L, 0L);
         this.outerFragment.registerSchoolReceiver();
      }
   }

   /**
    * Carries the fromPullDown flag from loadFriends through to the parse step and the UI tasks. A
    * value that is not a JSON object produces no follow-up task.
    */
   class FriendListResponse implements INetResponse {
      final DiscoverRelationshipFragment outerFragment;
      final boolean fromPullDown;

      FriendListResponse(DiscoverRelationshipFragment outerFragment, boolean fromPullDown) {
         this.outerFragment = outerFragment;
         this.fromPullDown = fromPullDown;
      }

      @Override
      public final void onResponse(INetRequest request, JsonValue value) {
         if (value instanceof JsonObject) {
            JsonObject responseObject = (JsonObject)value;
            if (Methods.noError(request, responseObject)) {
               responseObject.getNum("total");
               // Parsing happens here, before the UI task is posted. The pull-down flag doubles as
               // the clear flag, so a refresh replaces the list instead of appending to it.
               this.outerFragment.parseFriends(responseObject.getJsonArray("friends"), this.fromPullDown);
               this.outerFragment.runOnUiThread(new FriendListSuccessTask(this));
               return;
            }

            this.outerFragment.runOnUiThread(new FriendListErrorTask(this, responseObject));
         }
      }
   }

   /**
    * Advances pageIndex first, so the next onMore asks for the following page. It then hands the
    * whole accumulated list to the adapter and marks the load finished.
    */
   class FriendListSuccessTask implements Runnable {
      private FriendListResponse outerListener;

      FriendListSuccessTask(FriendListResponse outerListener) {
         this.outerListener = outerListener;
      }

      @Override
      public void run() {
         DiscoverRelationshipFragment fragment = this.outerListener.outerFragment;
         fragment.pageIndex++;
         if (fragment.hasProgressBar() && fragment.isProgressBarShowing()) {
            fragment.dismissProgressBar();
         }

         if (this.outerListener.fromPullDown) {
            fragment.listView.refreshComplete();
         }

         fragment.adapter.setFriends(fragment.friends);
         fragment.listView.updateFooter(false, 1);
         fragment.listView.setShowFooterNoMoreComments();
         fragment.listView.notifyLoadMoreComplete();
         fragment.updateEmptyView(false);
      }
   }

   /**
    * Stores the second recommended university's id only when the response held exactly two
    * entries.
    */
   class UniversityListTask implements Runnable {
      private UniversityListCallback outerListener;
      private int count;
      private JsonArray universityArray;

      UniversityListTask(UniversityListCallback outerListener, int count, JsonArray universityArray) {
         this.outerListener = outerListener;
         this.count = count;
         this.universityArray = universityArray;
      }

      @Override
      public void run() {
         if (this.count == 2) {
            ((JsonObject)this.universityArray.get(1)).getString("univName");
            this.outerListener.outerFragment.secondUnivId = (int)((JsonObject)this.universityArray.get(1)).getNum("univId");
            ((JsonObject)this.universityArray.get(1)).getString("reason");
         }
      }

   }

   /**
    * Ignores responses whose array is null, whose count is 0, or whose count differs from the
    * array size. For example, count 2 with three entries returns early. The first entry's id is
    * stored before the UI task handles the second.
    */
   class UniversityListCallback extends INetResponseWrapper {
      final DiscoverRelationshipFragment outerFragment;

      UniversityListCallback(DiscoverRelationshipFragment outerFragment) {
         this.outerFragment = outerFragment;
      }

      @Override
      public final void onSuccessResponse(INetRequest request, JsonObject responseObject) {
         responseObject.toJsonString();
         JsonArray universityArray = responseObject.getJsonArray("universityList");
         int count = (int)responseObject.getNum("count");
         if (universityArray != null && count != 0) {
            if (count != universityArray.size()) {
               return;
            }

            ((JsonObject)universityArray.get(0)).getString("univName");
            this.outerFragment.firstUnivId = (int)((JsonObject)universityArray.get(0)).getNum("univId");
            ((JsonObject)universityArray.get(0)).getString("reason");
            this.outerFragment.runOnUiThread(new DiscoverRelationshipFragment.UniversityListTask(this, count, universityArray));
         }

      }
   }

   /**
    * Sets the flag so the next onResume hides the title bar again. It also sets the search hint to
    * the same string shown in searchView and starts the title-bar-to-list transition.
    */
   class SearchClickListener implements View.OnClickListener {
      private DiscoverRelationshipFragment outerFragment;

      SearchClickListener(DiscoverRelationshipFragment outerFragment) {
         this.outerFragment = outerFragment;
      }

      @Override
      public void onClick(View view) {
         this.outerFragment.pendingSearchAnimation = true;
         SearchFriendManager.getInstance().setSearchHintText(this.outerFragment.getResources().getString(2131755681));
         SearchFriendAnimationUtil.setAnimating(false);
         SearchFriendAnimationUtil.hideTitleBarAndShowList(this.outerFragment.baseActivity, this.outerFragment.view, this.outerFragment.titleBarView, 11, null);
      }
   }

   class EmptyClickListener implements View.OnClickListener {
      private DiscoverRelationshipFragment outerFragment;

      EmptyClickListener(DiscoverRelationshipFragment outerFragment) {
      }

      @Override
      public void onClick(View view) {
      }
   }

   /**
    * onRefresh restarts from page 0 with clearing. onMore requests the current pageIndex, which
    * the last successful load has already advanced.
    */
   class PullDownListener implements ScrollOverListView$OnPullDownListener {
      private DiscoverRelationshipFragment outerFragment;

      PullDownListener(DiscoverRelationshipFragment outerFragment) {
         this.outerFragment = outerFragment;
      }

      @Override
      public final void onRefresh() {
         this.outerFragment.pageIndex = 0;
         this.outerFragment.loadFriends(true);
      }

      @Override
      public final void onMore() {
         this.outerFragment.loadFriends(false);
      }
   }

   /**
    * Cancelling also turns the school guide off, so the dialog is not offered again.
    */
   class SchoolCancelListener implements View.OnClickListener {
      private SchoolSelectDialog outerDialog;

      SchoolCancelListener(SchoolSelectDialog outerDialog) {
         this.outerDialog = outerDialog;
      }

      @Override
      public void onClick(View view) {
         this.outerDialog.dismiss();
         SettingManager.getInstance().setNeedSchoolGuide(false);
         OpLog.forPage("Bo").withAction("Ab").submit();
      }
   }

   /**
    * The guide is turned off before any other check. An empty name or the literal "其他大学" dismisses
    * without saving; any other name is toasted, saved through saveUniversity and logged.
    */
   class SchoolConfirmListener implements View.OnClickListener {
      private SchoolSelectDialog outerDialog;

      SchoolConfirmListener(SchoolSelectDialog outerDialog) {
         this.outerDialog = outerDialog;
      }

      @Override
      public void onClick(View view) {
         SettingManager.getInstance().setNeedSchoolGuide(false);
         this.outerDialog.dismiss();
         if (!TextUtils.isEmpty(this.outerDialog.outerFragment.schoolName)) {
            if (this.outerDialog.outerFragment.schoolName.equals("其他大学")) {
               return;
            }

            Methods.showToast(this.outerDialog.outerFragment.schoolName, false);
            this.outerDialog.outerFragment.saveUniversity();
            OpLog.forPage("Bo").withAction("Aa").submit();
         }

      }
   }

   /**
    * Each of the three radio ids sets the school name and id: the first two use the dialog's names
    * with firstUnivId or secondUnivId. The third takes the typed name, uses id -1 and opens the
    * edit-school screen with request code 1011, whose result comes back through onActivityResult.
    * Other ids are ignored.
    */
   class SchoolRadioListener implements RadioGroup.OnCheckedChangeListener {
      private SchoolSelectDialog outerDialog;

      SchoolRadioListener(SchoolSelectDialog outerDialog) {
         this.outerDialog = outerDialog;
      }

      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
         if (checkedId != 2131297508) {
            if (checkedId != 2131297512) {
               if (checkedId != 2131297515) {
                  return;
               }

               this.outerDialog.outerFragment.schoolName = this.outerDialog.outerFragment.schoolNameView.getText().toString();
               this.outerDialog.outerFragment.selectedUnivId = -1;
               EditSchoolFillFragment.startEditSchoolFragment(this.outerDialog.outerFragment.baseActivity, 1011, this.outerDialog.outerFragment.profileModel, 0);
            } else {
               this.outerDialog.outerFragment.schoolName = this.outerDialog.secondSchoolName;
               this.outerDialog.outerFragment.selectedUnivId = this.outerDialog.outerFragment.secondUnivId;
            }
         } else {
            this.outerDialog.outerFragment.schoolName = this.outerDialog.firstSchoolName;
            this.outerDialog.outerFragment.selectedUnivId = this.outerDialog.outerFragment.firstUnivId;
         }
      }
   }

   /**
    * Publishes its view and the school-name view onto the fragment, so the fragment's result and
    * broadcast handlers can update the name shown.
    */
   class SchoolSelectDialog extends Dialog {
      final String firstSchoolName;
      final String secondSchoolName;
      final DiscoverRelationshipFragment outerFragment;
      private String dialogTitle;
      private String secondSchoolHint;

      SchoolSelectDialog(DiscoverRelationshipFragment outerFragment, Context context, int theme, String firstSchoolName, String dialogTitle, String secondSchoolName, String secondSchoolHint) {
         super(context, 2131821053);
         this.outerFragment = outerFragment;
         this.firstSchoolName = firstSchoolName;
         this.dialogTitle = dialogTitle;
         this.secondSchoolName = secondSchoolName;
         this.secondSchoolHint = secondSchoolHint;
      }

      @Override
      protected void onCreate(Bundle bundle) {
         super.onCreate(bundle);
         this.outerFragment.dialogView = this.outerFragment.baseActivity.getLayoutInflater().inflate(2131427499, null);
         this.setContentView(this.outerFragment.dialogView);
         this.outerFragment.schoolNameView = (TextView)this.outerFragment.dialogView.findViewById(2131297516);
         ((TextView)this.outerFragment.dialogView.findViewById(2131297509)).setText(this.firstSchoolName);
         ((TextView)this.outerFragment.dialogView.findViewById(2131297507)).setText(this.dialogTitle);
         // With no second school, its name, hint and radio button are all hidden.
         if (TextUtils.isEmpty(this.secondSchoolName)) {
            this.outerFragment.dialogView.findViewById(2131297513).setVisibility(View.GONE);
            this.outerFragment.dialogView.findViewById(2131297511).setVisibility(View.GONE);
            this.outerFragment.dialogView.findViewById(2131297512).setVisibility(View.GONE);
         } else {
            ((TextView)this.outerFragment.dialogView.findViewById(2131297513)).setText(this.secondSchoolName);
            ((TextView)this.outerFragment.dialogView.findViewById(2131297511)).setText(this.secondSchoolHint);
         }

         ((RadioGroup)this.outerFragment.dialogView.findViewById(2131297517)).setOnCheckedChangeListener(new SchoolRadioListener(this));
         ((RadioButton)this.outerFragment.dialogView.findViewById(2131297508)).setChecked(true);
         // Sets the first-school defaults directly, so they hold whether or not checking the radio
         // button triggered SchoolRadioListener.
         this.outerFragment.schoolName = this.firstSchoolName;
         this.outerFragment.selectedUnivId = this.outerFragment.firstUnivId;
         this.outerFragment.dialogView.findViewById(2131297514).setOnClickListener(new SchoolConfirmListener(this));
         this.outerFragment.dialogView.findViewById(2131297506).setOnClickListener(new SchoolCancelListener(this));
      }
   }

   /**
    * Hands the response to SaveUniversityTask on the application handler, so the profile update
    * and toast run there instead of in this callback.
    */
   class SaveUniversityResponse implements INetResponse {
      final DiscoverRelationshipFragment outerFragment;

      SaveUniversityResponse(DiscoverRelationshipFragment outerFragment) {
         this.outerFragment = outerFragment;
      }

      @Override
      public final void onResponse(INetRequest request, JsonValue value) {
         JsonObject responseObject = (JsonObject)value;
         RenrenApplication.getApplicationHandler().post(new DiscoverRelationshipFragment.SaveUniversityTask(this, request, responseObject));
      }
   }

   /**
    * Copies the edited school params, name and info from the broadcast onto the fragment and shows
    * the name. Like onActivityResult, it needs schoolNameView to have been set by the dialog.
    */
   class SchoolChangedReceiver extends BroadcastReceiver {
      private DiscoverRelationshipFragment outerFragment;

      SchoolChangedReceiver(DiscoverRelationshipFragment outerFragment) {
         this.outerFragment = outerFragment;
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         this.outerFragment.schoolParams = (HashMap)intent.getSerializableExtra("params");
         this.outerFragment.schoolName = intent.getStringExtra("school_name");
         this.outerFragment.schoolInfo = (NewSchoolInfo)intent.getSerializableExtra("school_info");
         this.outerFragment.schoolNameView.setText(this.outerFragment.schoolName);
         new StringBuilder("updateSchoolParams: ").append(this.outerFragment.schoolParams != null ? this.outerFragment.schoolParams.toString() : null);
      }
   }
}
