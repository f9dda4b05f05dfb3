/*
 * Shows the discussion groups the user belongs to and drives their loading. On creation it reads
 * from its arguments which action the screen serves, then asks a DB handler to load the stored
 * rooms and their member heads. A refresh asks the server for the group list; that reply stores
 * rooms, sends one room info request per room and sets a counter of pending requests. Finished
 * requests lower the counter, and at zero sendRefreshMessage ends the pull refresh, restores the
 * bar and reloads heads from the database. UI changes go through mMainHandler, with what 0 for a
 * room list and what 1 for the loading state.
 */
package com.meltavex.mini.android.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryGroupList;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryRoomInfo;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QuitRoom;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.concurrent.atomic.AtomicInteger;

@BackTop(method = "clearRooms")
@ViewMapping(R.layout.square_all_group_fragment)
public class AllGroupFragment extends MiniPublishFragment implements
    ScrollOverListView$OnPullDownListener {
  private String unusedText;

  /**
   * Bound by ViewMapUtil.inflateView from the fragment's mapped layout, so it is null until
   * createContentView runs.
   */
  @ViewMapping(R.id.list_single_public_account)
  ScrollOverListView listView;

  /**
   * hashCode, feedId, model and sourceFilter are set only for FEED_TO_TALK and are copied into the
   * broadcast a row tap sends.
   */
  int                                          hashCode;
  EmptyErrorView                               emptyErrorView;
  Handler                                      mHandler;
  String                                       accountName;
  /**
   * Set only for APPSHARE_TO_TALK, when it holds the whole argument bundle.
   */
  Bundle                                       shareArgs;
  GroupInfo                                    groupInfo;
  long                                         feedId;
  String                                       sourceFilter;
  String                                       accountHeadUrl;
  MessageHistory                               forwardMessage;
  AllGroupFragment$AllGroupAdapter             adapter;
  boolean                                      isFromChat;
  long                                         accountUid;
  /**
   * Null when the arguments carry no actionType, which makes a row tap open the plain group chat.
   */
  ChatAction                                   action;
  String                                       accountIntro;
  int                                          model;
  Activity                                     mActivity;
  /**
   * Counts the room info requests still open after a group list reply. The reply replaces this
   * object, and the room info callbacks decrement it.
   */
  AtomicInteger                                pendingRequests;
  /**
   * Receives UI updates from the DB and network callbacks. Its cases read adapter, listView and
   * emptyErrorView, so they need createContentView to have run.
   */
  Handler                                      mMainHandler = new MainUiHandler(this);

  public AllGroupFragment() {
    this.shareArgs = null;
    this.pendingRequests = new AtomicInteger(0);
  }

  @Override
  protected final View createContentView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
    // mActivity is taken here, so row taps and their broadcasts depend on the view having been
    // created.
    this.mActivity = this.getBaseActivity();
    ViewGroup rootView = (ViewGroup) ViewMapUtil.inflateView(this, inflater,
        null);

    ClickMapping.bindClicks(rootView, this);
    // The adapter must exist before the DB handler messages below, since their results are written
    // into it.
    this.adapter = new AllGroupFragment$AllGroupAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnPullDownListener(this);
    this.listView.setVerticalFadingEdgeEnabled(false);
    this.listView.setFooterDividersEnabled(true);
    this.listView.setOnScrollListener(new ListViewScrollListener(
        this.adapter));
    this.emptyErrorView = new EmptyErrorView((Context)this.mActivity,
        rootView, (ListView)null);
    this.mHandler = new DbActionHandler(this);
    // Message 0 loads the stored room list and message 1 loads member heads; they are queued to
    // the DB handler in this order.
    this.mHandler.sendEmptyMessage(0);
    this.mHandler.sendEmptyMessage(1);
    return rootView;
  }

  @Override
  public final String getTitle() {
    return this.getBaseActivity().getString(R.string.chat_my_group);
  }

  @ProguardKeep
  public void clearRooms() {
    boolean isFollowingOnly = Variables.isFollowingOnly;
  }

  /**
   * Sends a quit request for the room. QuitRoomCallback and QuitRoomMessage then dismiss the
   * progress bar and show a toast.
   */
  private void quitRoom(final Room room) {
    final QuitRoomCallback quitRoomCallback = new QuitRoomCallback(this);
    new QuitRoomMessage(this, QuitRoom.newRequest(room.roomId),
        quitRoomCallback).send();
  }

  /**
   * Reads this.args without a null check, so the fragment needs arguments. ChatAction.valueOf
   * throws IllegalArgumentException for an actionType that names no constant.
   */
  @Override
  public final void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    final Bundle fragmentArgs = this.args;
    if (!TextUtils.isEmpty(fragmentArgs.getString("actionType"))) {
      this.action = ChatAction.valueOf(fragmentArgs.getString("actionType"));
      this.forwardMessage = (MessageHistory)fragmentArgs.getSerializable("forwardMessage");
      if (this.action == ChatAction.FEED_TO_TALK) {
        this.sourceFilter = fragmentArgs.getString("source_filter");
        this.feedId = fragmentArgs.getLong("feed_id");
        this.model = fragmentArgs.getInt("model");
        this.hashCode = fragmentArgs.getInt("hash_code");
      }
      if (this.action == ChatAction.GROUP_CARD) {
        this.sourceFilter = fragmentArgs.getString("source_filter");
        this.groupInfo = (GroupInfo)fragmentArgs.getSerializable("group_info");
        this.isFromChat = fragmentArgs.getBoolean("is_from_chat", false);
        fragmentArgs.getString("from_fragment");
      }
      if (this.action == ChatAction.APPSHARE_TO_TALK) {
        // The whole bundle is kept because the share data is parsed from it when a row is tapped.
        this.shareArgs = fragmentArgs;
      }
      if (this.action == ChatAction.PUBLIC_ACCOUNT) {
        this.accountName = fragmentArgs.getString("account_name");
        this.accountIntro = fragmentArgs.getString("account_intro");
        this.accountHeadUrl = fragmentArgs.getString("account_head_url");
        this.accountUid = fragmentArgs.getLong("account_uid");
      }
    }
  }

  /**
   * Sends the same group list request as onRefresh, without changing the bar.
   */
  private void requestGroupList() {
    final GroupListQueryCallback groupListQueryCallback = new GroupListQueryCallback(this);
    new GroupListMessage(this, QueryGroupList.groupListRequestAll(),
        groupListQueryCallback).send();
  }

  /**
   * A refresh starts when the fragment's animation begins, so the server list is requested as the
   * screen animates in.
   */
  @Override
  public final void onAnimationStart(final Animation animation) {
    super.onAnimationStart(animation);
    this.onRefresh();
  }

  @Override
  public final void clear() {
  }

  /**
   * Runs RoomHeadLoadRequest as a DB event; its result reaches the adapter on the UI thread.
   */
  void loadRoomsFromDb() {
    DBEvent.post(new RoomHeadLoadRequest(this, null));
  }

  // Once no room info request is pending, ends the refresh and reloads the member heads.
  void sendRefreshMessage() {
    // Example: with 3 rooms, the group list reply sets the counter to 3, and only the third
    // finished room info request gets past this test.
    if (this.pendingRequests.get() == 0) {
      this.listView.refreshComplete();
      final Message obtainMessage = this.mMainHandler.obtainMessage();
      obtainMessage.what = 1;
      obtainMessage.arg1 = 1;
      // In MainUiHandler, arg1 1 restores the normal bar and arg2 1 redraws the list.
      obtainMessage.arg2 = 1;
      this.mMainHandler.sendMessage(obtainMessage);
      // Message 1 on the DB handler rebuilds heads from the database after the requests finished.
      this.mHandler.sendEmptyMessage(1);
    }
  }

  /**
   * True shows the normal bar and false the action bar; MainUiHandler passes arg1 == 1.
   */
  void updateLoadingState(boolean z) {
    if (z) {
      this.showNormalBar();
    } else {
      this.showActionBar();
    }
  }

  void queryRoomInfo(Room room) {
    RoomInfoQueryCallback roomInfoQueryCallback = new RoomInfoQueryCallback(this);
    new RoomInfoQueryMessage(this, QueryRoomInfo.newRequest(room.roomId),
        roomInfoQueryCallback).send();
  }

  /**
   * Only starts the list view's refresh; this method sends no request itself.
   */
  public final void onPullDownRefresh() {
    this.listView.startRefresh();
  }

  @Override
  public final void onRefresh() {
    // arg1 0 switches to the action bar while the request is out, and arg2 0 leaves the list as it
    // is.
    final Message obtainMessage = this.mMainHandler.obtainMessage();
    obtainMessage.what = 1;
    obtainMessage.arg1 = 0;
    obtainMessage.arg2 = 0;
    this.mMainHandler.sendMessage(obtainMessage);
    final GroupListQueryCallback groupListQueryCallback = new GroupListQueryCallback(this);
    // The reply arrives in GroupListQueryCallback, and status 3 or 5 on the message runs
    // sendRefreshMessage.
    new GroupListMessage(this, QueryGroupList.groupListRequestAll(),
        groupListQueryCallback).send();
  }

  public final void onDestroyView2() {
  }
}
