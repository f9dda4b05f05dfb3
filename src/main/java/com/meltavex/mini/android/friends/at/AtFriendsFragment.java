/*
 * Friend picker for @ mentions with three tabs: frequent @ friends (0), all or shared friends (1),
 * and the page list (2). Each tab loads through a helper thread or MyFriendsDataManager, parses
 * into its own cache list through applyFriendArray, sorts into dataHolder, and reloads the adapter
 * on the UI thread through refreshListOnUi. Selections live in the parallel lists idList and
 * nameList. refreshSelectionText rebuilds idListStr and nameTagStr from them and draws each tag as
 * a span, and the edit text's watcher turns deleted text back into removals.
 */
package com.meltavex.mini.android.friends.at;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.BaseCommonFriendListFragment;
import com.meltavex.mini.android.friends.CommonFriendListAdapter;
import com.meltavex.mini.android.friends.CommonFriendListDataHolder;
import com.meltavex.mini.android.friends.CommonFriendListLayoutHolder;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.FriendSelectAdapter;
import com.meltavex.mini.android.friends.FriendSelectAdapter$OnFriendItemSelectListener;
import com.meltavex.mini.android.friends.FriendsDrawableSpan;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.android.friends.SelectedEditText;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择要@的联系人页面
 * 
 * 点击完成后通过广播 at_freq_friends_back 返回所选好友。
 */
@BackTop(method="returnTopScroll")
public class AtFriendsFragment extends BaseCommonFriendListFragment implements
    RadioGroup.OnCheckedChangeListener, FriendSelectAdapter$OnFriendItemSelectListener, ScrollOverListView$OnPullDownListener{

  /**
   * Cap on selections, checked by isSelectionFull.
   */
  private static int MAX_SELECTED = 10;
  private static int COUNT = 20;
  /**
   * Read from the arguments. With 0, tab 1 shows the user's own friends; with 1, it shows friends
   * shared with userId.
   */
  int privacy;

  /**
   * Sent by the friend-list callback on error and received by loginReceiver, which onCreate
   * registers.
   */
  static String RELOGIN_ACTION = "com.meltavex.mini.android.friends.reloginIncSync";
  /**
   * Owner of the shared-friends list; forced to 0 when privacy is 0.
   */
  long userId;
  /**
   * Starting page for the page-list and shared-friends requests.
   */
  public int pageIndex = 1;
  int pageSize = 2000;
  // 朋友列表
  List<FriendItem> atFriendList = new ArrayList<FriendItem>();
  /**
   * Tab 0 cache. applyFriendArray replaces it, and its loader reuses it unless forceRefresh is
   * set.
   */
  List<FriendItem> atCacheList = new ArrayList<FriendItem>();
  /**
   * Tab 2 cache, handled in the same way as the tab 0 cache.
   */
  List<FriendItem> pageCacheList = new ArrayList<FriendItem>();
  // Set when atFriendList holds shared friends; the own-friends load clears it.
  boolean sharedFriendsLoaded = false;
  /**
   * Ids as "id@ " pieces. It matches the start of the edit text and marks where the search key
   * begins.
   */
  StringBuffer idListStr;
  StringBuffer nameTagStr;
  List<String> nameList = new ArrayList<String>();
  /**
   * Parallel to nameList: entry i of each belongs to the same friend, so removals must keep the
   * two lists aligned.
   */
  List<Long> idList = new ArrayList<Long>();

  /**
   * Tag separator; "@ " ends each id in idListStr and is what the watcher splits on.
   */
  String split = "@";
  String spaceSeparator = " ";
  /**
   * A span ends one past its separator position, and the touch listener subtracts the same amount.
   */
  int offsetCorrection = 1;

  /**
   * Positions of '@' in idListStr with a leading 0, rebuilt by findSeparatorPositions.
   */
  List<Integer> separatorPositions;
  /**
   * Old and new splits of the edit text, written by the text watcher across its before and after
   * callbacks.
   */
  String[] previousSplitIds;
  String[] currentSplitIds;
  private List<TextView> selectedTextViews = new ArrayList<TextView>();
  protected SelectedEditText editText;

  /**
   * Set by onRefresh to bypass the caches; reset when a response or callback finishes.
   */
  boolean forceRefresh = false;
  /**
   * Keeps loadFriendList from starting a second manager request while one is pending.
   */
  boolean loadingInProgress = false;
  /**
   * When true, tab 1 itself asked for friends, so the callback updates the UI; when false, the
   * callback only stores the list.
   */
  boolean loadingFromNetwork = false;
  EmptyErrorView emptyErrorView;

  CommonFriendListDataHolder dataHolder;
  CommonFriendListLayoutHolder layoutHolder;
  FriendSelectAdapter friendAdapter;
  TextView emptyTextView;
  SegmentedRadioGroup tabGroup;
  private RadioButton radioTabAll;
  private RadioButton radioTabRecent;
  private RadioButton radioTabShared;
  int currentTab = 0;
  private int TYPE_ALL = 0;
  private static int sDefaultTab = 1;
  private static int sLastTab = 0;
  private int cachedTabFlagA;
  private int cachedTabFlagB;

  private int type;
  private ViewGroup rootView;
  private int unusedCounter;
  private boolean pendingFlag;
  private String[] selectedNameArray;

  // used by diy emotion
  boolean fromDiyEmotion = false;
  /**
   * Every nonzero value is reported as 1 by the done button.
   */
  int fromWhichActivity;
  /**
   * Head URL of the single pick in diy emotion mode; null when nothing is picked.
   */
  String selectedHeadUrl;

  /**
   * Registered in onCreate and unregistered in onDestroy.
   */
  private BroadcastReceiver loginReceiver = new AtFriendsFragment$1(this);

  /**
   * 刷新列表在UI线程
   */
  final void refreshListOnUi(){
    // Called from loader threads, so all UI work goes through the posted runnable.
    runOnUiThread(new AtFriendsFragment$12(this));
  }

  /**
   * 在UI线程重新加载当前标签的数据
   */
  private void reloadCurrentTab(){
    Methods.logInfo("", "--privacy==" + privacy);
    // Showing progress and dispatching the tab load both happen in the posted runnable.
    runOnUiThread(new AtFriendsFragment$9(this));
  }

  private void buildIdStrings(){
    idListStr = new StringBuffer();
    nameTagStr = new StringBuffer();
    for (int i = 0; i < idList.size() && i < nameList.size(); i++){
      idListStr.append(idList.get(i)).append(split + spaceSeparator);
      nameTagStr.append("@").append(nameList.get(i)).append("(").append(
          idList.get(i)).append(")" + spaceSeparator);
    }
  }

  /**
   * 显示选中列表
   */
  final void refreshSelectionText(){
    if (idList.size() >= 0){
      idListStr = new StringBuffer();
      nameTagStr = new StringBuffer();
      for (int i = 0; i < idList.size() && i < nameList.size(); i++){
        idListStr.append(idList.get(i)).append(split + spaceSeparator);
        nameTagStr.append("@").append(nameList.get(i)).append("(").append(
            idList.get(i)).append(")" + spaceSeparator);
      }
      // createSelectionSpans first sets the plain ids as the text, so the watcher sees two text
      // changes.
      editText.setText(createSelectionSpans());
      // The cursor goes after the tags, where search text starts.
      editText.setSelection(idListStr.length());
    }
  }

  private boolean isSelectionFull(){
    // With MAX_SELECTED 10 and the counter at 0, a tenth pick is allowed and an eleventh is
    // refused.
    return (idList.size() + unusedCounter) >= MAX_SELECTED;
  }

  /**
   * 编辑文本监听
   */
  private void addSelectionWatcher(){
    editText.addTextChangedListener(new AtFriendsFragment$8(this));
  }

  // 正确计算偏移
  private List<Integer> findSeparatorPositions(){
    // Starts with 0 so that entries i and i+1 bound tag i; the loop adds each later '@' and stops
    // at -1. For example, "11@ 22@ " gives [0, 2, 6].
    List<Integer> positions = new ArrayList();
    int index = 0;
    positions.add(index);
    while ((index >= 0 && index < idListStr.length())){
      index = idListStr.indexOf(split, index + 1);
      Methods.logInfo("renren", "--indexvalue =="+index);
      if (index >= 0){
        positions.add(index);
      }
    }
    return positions;
  }

  private SpannableString createSelectionSpans(){
    Methods.logInfo("renren", "--createEditSpan idListStr=="+idListStr.toString()+"**");
    // The plain ids are set first so the SpannableString copies that text.
    editText.setText(idListStr);
    SpannableString spanString = new SpannableString(editText.getText());
    separatorPositions = findSeparatorPositions();
    int len = separatorPositions.size();
    // There are len - 1 tags for len positions. With [0, 2, 6], tag 0 spans 0 to 3 ("11@") and tag
    // 1 spans 2 + 1 + 1 = 4 to 7 ("22@").
    for (int i = 0; i < len && i < len - 1; i++){
      int startPos = 0;
      int endPos = 0;
      TextView textView = new TextView(activity);
      textView.setBackgroundResource(2131233439);
      textView.setPadding(20, 5, 20, 6);
      textView.setTextSize(14);
      textView.setTextColor(this.getResources().getColor(2131099891));
      textView.setClickable(true);
      textView.setGravity(Gravity.CENTER_VERTICAL);
      Methods.logInfo("renren", String.valueOf(separatorPositions.get(i)) + ","
          + String.valueOf(separatorPositions.get(i + 1)));
      // The friend's name is drawn over the id, so nameList needs at least as many entries as
      // there are tags.
      textView.setText(nameList.get(i));
      selectedTextViews.add(textView);
      FriendsDrawableSpan imageSpan = new FriendsDrawableSpan(activity, textView);
      if (i == 0){
        startPos = separatorPositions.get(i);
      }else{
        startPos = separatorPositions.get(i) + split.length() + spaceSeparator.length();
      }
      endPos = separatorPositions.get(i+1)+offsetCorrection;
      if (startPos >= 0 && endPos >= 0){
        spanString.setSpan(imageSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return spanString;
  }

  /**
   * 显示标签栏，来自自定义表情时隐藏第三个标签
   */
  private void setupTabGroup(){
    tabGroup.setVisibility(View.VISIBLE);
    // Tab changes come back to this fragment through onCheckedChanged.
    tabGroup.setOnCheckedChangeListener(this);
    if (fromDiyEmotion) {
      radioTabShared.setVisibility(View.GONE);
    }
  }

  final void loadFriendList(){
    // A filled atFriendList is reused only when tab 1 asked for it and no refresh is pending.
    if (loadingFromNetwork && atFriendList != null && atFriendList.size() > 0 && !forceRefresh){
      dataHolder.setFriendsSorted(atFriendList);
      setEmptyViewVisible(false);
      refreshListOnUi();
      return;
    }else{
      if (loadingFromNetwork){
        hideLoadingState();
      }
    }
    // A pending request will still call back, so a second one is not started.
    if (loadingInProgress){
      return;
    }
    AtFriendsFragment$4 request = new AtFriendsFragment$4(this);
    // Cleared again by every outcome of the callback.
    loadingInProgress = true;
    // A pull-to-refresh always goes to the network; otherwise the manager's data is used when it
    // already has friends.
    if (loadingFromNetwork && forceRefresh){
      MyFriendsDataManager.getInstance().requestFriendList(request, false);
    }else if (MyFriendsDataManager.getInstance().hasFriends()){
      MyFriendsDataManager.getInstance().loadFriendListIfAvailable(request);
    }else{
      MyFriendsDataManager.getInstance().requestFriendList(request, false);
    }
  }

  // 最经常@的好友加载,使用缓存
  final void loadAtFriendsThread(){
    new AtFriendsFragment$5(this).start();
  }

  // 列表页好友加载
  final void loadPageFriendsThread(){
    new AtFriendsFragment$6(this).start();
  }

  //共享朋友页面
  final void loadSharedFriendsThread(){
    new AtFriendsFragment$7(this).start();
  }

  /**
   * Same dispatch as selectTab but without the unchanged-tab check, so a reload repeats the
   * current tab's load.
   */
  void dispatchTabLoad(){
    switch (currentTab) {
    case 0:
      loadAtFriendsThread();
      break;
    case 1:
      if (privacy == 0) {
        loadingFromNetwork = true;
        loadFriendList();
      } else if (privacy == 1) {
        loadSharedFriendsThread();
      }
      break;
    case 2:
      loadPageFriendsThread();
      break;
    default:
      break;
    }
  }

  /**
   * 从选择列表中删除的好友
   */
  void removeSelectedFriend(Long id, int index) {
    // -1 comes from indexOf when the id is not selected, and it is ignored.
    if (index != -1) {
      idList.remove(index);
      nameList.remove(index);
      Methods.logInfo("", "-------idList.size=="+idList.size()+"**");  
      Methods.logInfo("", "-------nameList.size=="+nameList.size()+"**");
      // 刷新选中列表
      refreshSelectionText();
      // Removing by index keeps idList and nameList aligned; the map entry then unticks the friend
      // in the list.
      dataHolder.checkedUidMap.put(id, false);
      friendAdapter.notifyDataSetChanged();
    }
  }
  
  
  /**
   * 更新搜索无结果提示的显示状态
   * 
   * @param isDisplay
   *          boolean 是否处于搜索状态中，true表示搜索状态中
   */
  void updateEmptyView(boolean isDisplay){
    // Outside search, the no-result text always stays hidden.
    if (isDisplay && friendAdapter.getCount() <= 0) {
      emptyTextView.setVisibility(View.VISIBLE);
    }else{
      emptyTextView.setVisibility(View.GONE);
    }

  }

  /**
   * 切换标签并加载对应列表
   */
  private void selectTab(int index) {
    if (index == currentTab) {
      // 选择不变时,什么也不做
      return;
    }else {
      currentTab = index;
      switch (index) {
      case 0:// 常@的好友
        loadAtFriendsThread();
        break;
      case 1:// 全部好友
        if (privacy == 0) {
          loadingFromNetwork = true;
          loadFriendList();
        } else if (privacy == 1) {
          loadSharedFriendsThread();
        }
        break;
      case 2:// 列表页好友
        loadPageFriendsThread();
        break;
      default:
        break;
      }
    }
  }
  
  /**
   * 初始化@记录
   */
  void init() {
    // Only marks ids as checked; removeSelectedFriend and onFriendItemSelected do the unticking.
    for (int i = 0; i < idList.size(); i++) {
      dataHolder.checkedUidMap.put(idList.get(i), true);
    }
  }

  private void readArguments(Bundle arguments){
    if (arguments != null){
      fromWhichActivity = arguments.getInt("from_which_activity");
      fromDiyEmotion = arguments.getBoolean("from_diy_emotion");
      type = arguments.getInt("type");
      userId = arguments.getLong("userId", 0l);
      privacy = arguments.getInt("privacy");
      if (privacy == 0){
        // 自己
        userId = 0;
      }

      // The id array is read up to its first 0, which ends it. nameList is used as given, so its
      // length can differ from idList, and loops bound themselves by both.
      idList.clear();
      nameList.clear();
      final long[] idListArray = arguments.getLongArray("idList");
      nameList = arguments.getStringArrayList("nameList");
      if (idListArray != null && nameList != null){
        for (int i = 0; i < idListArray.length; i++){
          if (idListArray[i] != 0){
            idList.add(idListArray[i]);
          }else{
            break;
          }
        }
      }else{
        // Without both arrays nameList becomes empty and no ids are added.
        nameList = new ArrayList<String>();
      }
    }else{
      // onCreate sets type to 8 afterwards in every case.
      type = 8;
    }
  }
  
  @Override
  public final CommonFriendListAdapter getAdapter(){
    // Created once. It needs dataHolder and layoutHolder to exist and registers this fragment for
    // item taps.
    if (friendAdapter == null){
      friendAdapter = new FriendSelectAdapter(activity, dataHolder, layoutHolder.friendListView, layoutHolder);
      friendAdapter.setOnFriendItemSelectListener(this);
    }
    return friendAdapter;
  }

  @Override
  public final CommonFriendListLayoutHolder getLayoutHolder(){
    if (layoutHolder == null){
      layoutHolder = new CommonFriendListLayoutHolder();
    }
    return layoutHolder;
  }

  @Override
  public final CommonFriendListDataHolder getDataHolder(){
    if (dataHolder == null){
      dataHolder = new CommonFriendListDataHolder();
      dataHolder.setType(8);
    }
    return dataHolder;
  }

  /**
   * Used on animation start and after relogin; the callback hands the result on to loadFriendList.
   */
  public final void loadFriendData(){
    AtFriendsFragment$16 request = new AtFriendsFragment$16(this);
    MyFriendsDataManager.getInstance().requestFriendList(request, false);
  }

  protected final void hideLoadingState(){
    runOnUiThread(new AtFriendsFragment$11(this));
  }

  @Override
  public final View createLeftView(Context context, ViewGroup container) {
    View textView = TitleBarUtils.createSelectorTextView(activity, "完成");
    textView.setLayoutParams(TitleBarUtils.createLeftMarginParams());
    textView.setOnClickListener(new AtFriendsFragment$10(this));
    return textView;
  }

  @Override
  public final void onAnimationStart(Animation animation){
    // The current tab loads through the posted runnable; the friend fetch that follows runs with
    // loadingFromNetwork cleared.
    reloadCurrentTab();
    loadingFromNetwork = false;
    loadFriendData();
  }

  @Override
  public final void onFriendItemSelected(FriendItem item){
    Map<Long, Boolean> checkedUidMap = dataHolder.checkedUidMap;
    if (checkedUidMap != null){
      if (item == null){
        return;
      }
      // A friend missing from the map counts as unchecked, so the tap checks it.
      boolean isChecked = true;
      if (checkedUidMap.containsKey(item.uid)){
        isChecked = !checkedUidMap.get(item.uid);
      }
      if (fromDiyEmotion) {
        //单选
        if (idList.size() > 0) {
          // Every earlier pick is unticked first, so at most one stays checked.
          for (Long id : idList) {
            dataHolder.checkedUidMap.put(id, false);
          }
        }
        String headUrl = null;
        if (isChecked) {
          idList.clear();
          nameList.clear();
          idList.add(item.uid);
          nameList.add(item.name);
          headUrl = item.headUrl;
        } else {
          // Tapping the picked friend again clears the selection and sets the head URL to null.
          idList.clear();
          nameList.clear();
        }
        selectedHeadUrl = headUrl;
        dataHolder.checkedUidMap.put(item.uid, isChecked);
        refreshSelectionText();
        Methods.hideKeyboard(editText);
      } else {
        if (isChecked) {
          // selected
          if (isSelectionFull()) {
            // A full selection refuses the pick with a toast and leaves the map unchanged.
            Methods.showToast(RenrenApplication.getContext().getResources()
                .getString(2131755021), true);
            return;
          }
          // If the map and idList disagree, a check on an id already listed removes it instead.
          if (idList.contains(item.uid) == false) {
            idList.add(item.uid);
            nameList.add(item.name);
          } else {
            // item.uid is a long value, not an int, so this removes by value rather than by index.
            idList.remove(item.uid);
            nameList.remove(item.name);
            isChecked = false;
          }
        } else {
          // unselected
          idList.remove(item.uid);
          nameList.remove(item.name);
        }
        dataHolder.checkedUidMap.put(item.uid, isChecked);
        refreshSelectionText();
        Methods.hideKeyboard(editText);
      }
    }
  }

  public final void setEmptyViewVisible(boolean isDisplay){
    // Safe to call from loader threads, since the change is posted to the UI thread.
    runOnUiThread(new AtFriendsFragment$15(this, isDisplay));
  }

  @Override
  public void clear(){    
  }

  public final void handleError(JsonObject errorJson){
    // errorJson must not be null; the message is read here and shown on the UI thread.
    String msg = errorJson.getString("error_msg");
    runOnUiThread(new AtFriendsFragment$13(this, errorJson, msg));
  }

  public final void applyFriendArray(JsonArray firendArray){
    // The target list follows currentTab at call time. A null array stands for an empty result,
    // and the list is sorted only when parsing gives friends.
    switch (currentTab) {
    case 0:
      atCacheList = dataHolder.parseFriends(firendArray, 0);
      if (atCacheList != null && atCacheList.size() > 0) {
        dataHolder.setFriendsSorted(atCacheList);
      }
      break;
    case 1:
      atFriendList = dataHolder.parseFriends(firendArray, 0);
      if (atFriendList != null && atFriendList.size() > 0) {
        dataHolder.setFriendsSorted(atFriendList);
      }
      break;
    case 2:
      pageCacheList = dataHolder.parseFriends(firendArray, 15);
      if (pageCacheList != null && pageCacheList.size() > 0) {
        dataHolder.setFriendsSorted(pageCacheList);
      }
    default:
      break;
    }
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    int index = 0;
    // Maps the three radio button ids looked up in onCreateView to tabs 0, 1 and 2; any other id
    // is ignored.
    switch (checkedId) {
    case 2131296749:
      index = 0;
      break;
    case 2131296756:
      index = 1;
      break;
    case 2131296755:
      index = 2;
      break;
    default:
      return;
    }
    selectTab(index);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // Arguments are read first, and type is then fixed to 8 whatever they held.
    readArguments(this.args);
    type = 8;
    IntentFilter filter = new IntentFilter(RELOGIN_ACTION);
    // Paired with the unregister in onDestroy.
    activity.registerReceiver(loginReceiver, filter);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    rootView = (ViewGroup)mInflater.inflate(2131428604, null);
    editText = (SelectedEditText)rootView.findViewById(2131298156);
    emptyTextView = (TextView)rootView.findViewById(2131296482);
    tabGroup = (SegmentedRadioGroup)rootView.findViewById(2131301569);
    radioTabAll = (RadioButton)rootView.findViewById(2131296756);
    radioTabRecent = (RadioButton)rootView.findViewById(2131296749);
    radioTabShared = (RadioButton)rootView.findViewById(2131296755);
    // setupTabGroup uses radioTabShared, so it runs after the lookups.
    setupTabGroup();
    editText.setOnTouchListener(new AtFriendsFragment$2(this));
    addSelectionWatcher();
    rootView.setOnKeyListener(new AtFriendsFragment$3(this));
    attachToContainer(rootView);
    return rootView;
  }

  @Override
  public final void onDestroy(){
    activity.unregisterReceiver(loginReceiver);
    super.onDestroy();
  }

  @Override
  public final void onRefresh(){
    // Set before the reload so the loaders skip their caches and no progress bar shows.
    forceRefresh = true;
    reloadCurrentTab();
  }

  @Override
  public final void onResume(){
    super.onResume();
    // Redraws the tags for any selected ids, such as ones passed in the arguments.
    if (idList.size() > 0){
      refreshSelectionText();
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState){
    super.onViewCreated(view, savedInstanceState);
    layoutHolder.friendListView.setOnPullDownListener(this);
    layoutHolder.selectedEditText = editText;
    // Created here, so the empty-view runnables depend on onViewCreated having run.
    emptyErrorView = new EmptyErrorView(activity, rootView, layoutHolder.friendListView);
    if (fromDiyEmotion) {
      // In diy emotion mode the tag text is hidden, and the pick shows only as a tick in the list.
      editText.setVisibility(View.GONE);
    }
  }

  public final void setEmpty(){
    // The adapter's header and section keys are cleared on the calling thread before the empty
    // view is shown on the UI thread.
    friendAdapter.headerKeys.clear();
    friendAdapter.sectionKeys.clear();
    runOnUiThread(new AtFriendsFragment$14(this));
  }

  @Override
  public final String getTitle() {
    return "选择联系人";
  }

  @Override
  public final void onLoadMore() {
  }
}
