/*
 * Shows a paged, checkable list of recommended users during registration and sends friend requests
 * for the ones left checked. The first page arrives as a JSON string in the fragment arguments,
 * and later pages are fetched when the load-more footer loads. Every response goes through
 * handleRecommendResponse, which appends parsed users to groupItems or friendItems and rebuilds
 * displayItems with a parallel checkStates list. Row taps change an item's checked flag, its
 * selectedItems membership and its checkStates entry together, and updateCountBadge shows the
 * count in the title bar. The title-bar button turns flag-20 selections into user ids and posts
 * them in batches of at most 15 before leaving through enterDesktop.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.LoadMoreViewItem;
import com.meltavex.mini.android.view.LoadMoreViewItem$onLoadListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public class RecommendGroupsFragment extends BaseGetSchoolFragment {
   private TextView titleTextView;
   private TextView sendTextView;
   private TextView countTextView;
   private ViewGroup rootView;
   ListView mGroupListView;
   /**
    * Rows in display order: a subtitle row (flag 2) at index 0, then groupItems, then friendItems.
    * Both adapters read this list directly.
    */
   ArrayList displayItems = new ArrayList();
   /**
    * Items whose friend request will be sent; kept in step with each item's checked flag by the
    * click listener and by handleRecommendResponse.
    */
   ArrayList selectedItems = new ArrayList();
   /**
    * One Boolean per displayItems index, in the same order and of the same length.
    * updateCountBadge counts its true entries.
    */
   ArrayList checkStates = new ArrayList();
   /**
    * User ids collected when the send button is tapped; every addFriends response callback clears
    * the whole list.
    */
   final ArrayList pendingIds = new ArrayList();
   private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView parent, View view, int position, long id) {
         if(parent == RecommendGroupsFragment.this.mGroupListView) {
            // Maps a ListView position to a displayItems index. A tap on the load-more footer
            // gives an index equal to displayItems.size() and is ignored by the range check. No
            // header views are added in this class, so the later lookups by position hit the same
            // row.
            int index = position - RecommendGroupsFragment.this.mGroupListView.getHeaderViewsCount();
            if(index >= 0 && index < RecommendGroupsFragment.this.displayItems.size()) {
               RecommendGroupsFragment.this.displayItems.get(index);
               CheckBox checkBox = (CheckBox)view.findViewById(2131231856);
               // The checkbox, selectedItems, the item's checked flag and checkStates are flipped
               // together so the adapter, the badge and the send button all agree after a tap.
               if(checkBox.isChecked()) {
                  checkBox.setChecked(false);
                  RecommendGroupsFragment.this.selectedItems.remove(RecommendGroupsFragment.this.displayItems.get(position));
                  ((RecomendAndFriendsInfo)RecommendGroupsFragment.this.displayItems.get(position)).checked = false;
                  RecommendGroupsFragment.this.checkStates.set(position, Boolean.valueOf(false));
               } else {
                  checkBox.setChecked(true);
                  RecommendGroupsFragment.this.selectedItems.add(RecommendGroupsFragment.this.displayItems.get(position));
                  ((RecomendAndFriendsInfo)RecommendGroupsFragment.this.displayItems.get(position)).checked = true;
                  RecommendGroupsFragment.this.checkStates.set(position, Boolean.valueOf(true));
               }

               RecommendGroupsFragment.this.updateCountBadge();
            }
         }

      }
   };
   private String responseJson;
   RecommendGroupsFragment$RecommendGroupListViewAdapter listAdapter;
   LoadMoreViewItem loadMoreView;
   /**
    * Page number for the next request. It starts at 1 and is raised by one after each response is
    * rendered, so the first load-more asks for page 2.
    */
   AtomicInteger pageIndex;
   /**
    * Users parsed with mode 0, which arrive pre-checked. These and friendItems grow with every
    * response, and their combined size is compared with friendsTotal to decide whether to page
    * further.
    */
   ArrayList groupItems;
   ArrayList friendItems;
   /**
    * Total number of users available, overwritten by each response.
    */
   long friendsTotal;
   EmptyErrorView emptyErrorView;
   int schoolId;
   String schoolName;
   String phoneNumber;

   public RecommendGroupsFragment() {
      this.pageIndex = new AtomicInteger(1);
      this.groupItems = new ArrayList();
      this.friendItems = new ArrayList();
   }

   // mode 0 keeps address book friends (pre-checked), mode 1 keeps all others
   private static ArrayList parseRecommendList(JsonArray array, int mode) {
      // Returns null for a null array, otherwise a new list of flag-20 items. Mode 0 keeps only
      // items whose reason equals the fixed marker text and marks them checked, and mode 1 keeps
      // only the others. Calling both modes on one array therefore splits it with no overlap; any
      // other mode gives an empty list.
      ArrayList list = null;
      if(array != null) {
         list = new ArrayList();
         JsonObject[] objects = new JsonObject[array.size()];
         array.copyInto(objects);
         int count = objects.length;

         for(int index = 0; index < count; ++index) {
            JsonObject object = objects[index];
            RecomendAndFriendsInfo info = new RecomendAndFriendsInfo();
            info.userId = object.getNum("user_id");
            info.name = object.getString("user_name");
            info.headImageUrl = object.getString("head_url");
            object.getString("gender");
            object.getString("school");
            info.remark = object.getString("reason");
            object.getString("birthday_year");
            object.getString("birthday_month");
            object.getString("birthday_day");
            object.getString("personal_info");
            info.flag = 20;
            if(mode == 0 && info.remark.equals("通讯录好友")) {
               info.checked = true;
               list.add(info);
               StringBuilder addedLog = new StringBuilder();
               addedLog.append("添加: ");
               addedLog.append(info.remark);
            }

            if(mode == 1 && !info.remark.equals("通讯录好友")) {
               list.add(info);
               StringBuilder otherAddedLog = new StringBuilder();
               otherAddedLog.append("添加: ");
               otherAddedLog.append(info.remark);
            }

            StringBuilder reasonLog = new StringBuilder();
            reasonLog.append("Reason: ");
            reasonLog.append(info.remark);
         }
      }

      return list;
   }

   final void updateCountBadge() {
      // Counts the true entries in checkStates: for example, [false, true, false, true] gives 2,
      // which is shown in the badge, while a count of 0 hides the badge with its text reset to
      // "0". countTextView stays null until createRightView runs, hence the null checks.
      int checkedCount = 0;
      Iterator iterator = this.checkStates.iterator();

      while(iterator.hasNext()) {
         if(((Boolean)iterator.next()).booleanValue()) {
            ++checkedCount;
         }
      }

      if(checkedCount > 0) {
         StringBuilder countLog = new StringBuilder(" (");
         countLog.append(Integer.toString(checkedCount));
         countLog.append(")");
         if(this.countTextView != null) {
            this.countTextView.setText(Integer.toString(checkedCount));
            this.countTextView.setVisibility(View.VISIBLE);
         }
      } else if(this.countTextView != null) {
         this.countTextView.setText("0");
         this.countTextView.setVisibility(View.GONE);
      }

   }

   @Override
   protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = (ViewGroup)inflater.inflate(R.layout.register_recommend_groups_fragment, container, false);
      if(BackgroundThreads.INSTANCE.locationLoader.isDone()) {
         LocationResult result = (LocationResult)BackgroundThreads.INSTANCE.locationLoader.getResult();
         if(result != null && result.success) {
            long latitude = result.latitude;
            long longitude = result.longitude;
         }
      }

      // The arguments supply the school and the phone number used by later page requests, plus the
      // first page of results as a JSON string that is parsed at the end of this method.
      if(this.args != null) {
         this.schoolId = this.args.getInt("school_id");
         this.schoolName = this.args.getString("school_name");
         this.phoneNumber = this.args.getString("phoneNumber");
         this.args.getString("year");
         this.responseJson = this.args.getString("response_json_str");
      }

      new RecommendGroupsFragment$RecommendGroupAdapter(this);
      this.listAdapter = new RecommendGroupsFragment$RecommendGroupListViewAdapter(this);
      this.mGroupListView = (ListView)this.rootView.findViewById(2131231852);
      this.mGroupListView.setDivider(null);
      this.loadMoreView = LoadMoreViewItem.createFromActivity(this.getHostActivity());
      // The footer's listener fetches the next page only while friendsTotal exceeds the number of
      // users already held. Without a phone number it calls enterDesktop instead of sending a
      // request.
      this.loadMoreView.setOnLoadListener(new LoadMoreViewItem$onLoadListener() {
         @Override
         public final void onLoadMore() {
            if(RecommendGroupsFragment.this.friendsTotal > RecommendGroupsFragment.this.groupItems.size() + RecommendGroupsFragment.this.friendItems.size()) {
               // Location stays at -1 unless the background location lookup has finished and
               // succeeded.
               long latitude = -1L;
               long longitude = -1L;
               LocationResult result;
               if(BackgroundThreads.INSTANCE.locationLoader != null && BackgroundThreads.INSTANCE.locationLoader.isDone() && (result = (LocationResult)BackgroundThreads.INSTANCE.locationLoader.getResult()) != null && result.success) {
                  latitude = result.latitude;
                  longitude = result.longitude;
               }

               if(TextUtils.isEmpty(RecommendGroupsFragment.this.phoneNumber)) {
                  RecommendGroupsFragment.this.enterDesktop();
               } else {
                  // Asks for page pageIndex with 50 users per page; GetRecommendRep sends the
                  // reply back into handleRecommendResponse.
                  ServiceProvider.getRecommendFriends(latitude, longitude, RecommendGroupsFragment.this.phoneNumber, RecommendGroupsFragment.this.schoolId, RecommendGroupsFragment.this.schoolName, RecommendGroupsFragment.this.pageIndex.get(), 50, new RecommendGroupsFragment$GetRecommendRep(RecommendGroupsFragment.this));
               }
            }

         }
      });
      // The footer follows the data rows, so its ListView position equals displayItems.size().
      this.mGroupListView.addFooterView(this.loadMoreView);
      if(this.listAdapter != null) {
         this.mGroupListView.setAdapter(this.listAdapter);
      }

      this.mGroupListView.setOnItemClickListener(this.itemClickListener);
      this.mGroupListView.setOnScrollListener(new AbsListView.OnScrollListener() {
         private int lastVisibleIndex = 0;

         @Override
         public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Last visible ListView position, footer included.
            this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
         }

         @Override
         public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Starts loading only when the footer is the last visible position, scrolling has
            // stopped (state 0 is idle), more users remain and no load is already running. For
            // example, with 11 rows the footer sits at position 11.
            if(this.lastVisibleIndex == RecommendGroupsFragment.this.displayItems.size() && scrollState == 0 && RecommendGroupsFragment.this.friendsTotal > (long)RecommendGroupsFragment.this.groupItems.size() + (long)RecommendGroupsFragment.this.friendItems.size() && !RecommendGroupsFragment.this.loadMoreView.isLoading()) {
               RecommendGroupsFragment.this.loadMoreView.startLoading();
            }

         }
      });
      this.emptyErrorView = new EmptyErrorView(this.getHostActivity().getApplicationContext(), this.rootView, this.mGroupListView);
      // Renders the first page taken from the arguments; the list refresh inside is posted with
      // runOnUiThread.
      this.handleRecommendResponse((JsonObject) JsonParser.parseString(this.responseJson));
      this.updateCountBadge();
      return this.rootView;
   }

   @Override
   final void onCitySelected() {
   }

   @Override
   public final View createRightView(Context context, ViewGroup container) {
      FrameLayout layout = TitleBarUtils.createInflatedFrame();
      layout.setBackgroundColor(this.getResources().getColor(2131165414));
      this.sendTextView = (TextView)layout.findViewById(2131231890);
      this.sendTextView.setText("发送");
      this.countTextView = (TextView)layout.findViewById(2131231891);
      // The badge is updated here as well because countTextView only exists from this point on,
      // while earlier updates skipped it.
      this.updateCountBadge();
      layout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // finishRegistration runs first on every tap, whether or not anything is selected.
            RecommendGroupsFragment.this.finishRegistration();
            if(RecommendGroupsFragment.this.selectedItems != null && RecommendGroupsFragment.this.selectedItems.size() > 0) {
               int index;
               for(index = 0; index < RecommendGroupsFragment.this.selectedItems.size(); ++index) {
                  // Only flag-20 items contribute ids; flag-10 and other items are skipped. Each
                  // userId is narrowed to int.
                  int type = ((RecomendAndFriendsInfo)RecommendGroupsFragment.this.selectedItems.get(index)).flag;
                  if(type != 10) {
                     if(type == 20) {
                        RecommendGroupsFragment.this.pendingIds.add(Integer.valueOf((int) ((RecomendAndFriendsInfo)RecommendGroupsFragment.this.selectedItems.get(index)).userId));
                     }
                  }
               }

               if(!RecommendGroupsFragment.this.pendingIds.isEmpty()) {
                  // requests are sent in batches of at most 15 ids
                  if(RecommendGroupsFragment.this.pendingIds.size() > 15) {
                     try {
                        // The batch count is the ceiling of size / 15. For example, 37 ids give
                        // remainder 7 and three batches covering [0,15), [15,30) and [30,37),
                        // while 30 ids give two full batches.
                        int remainder = RecommendGroupsFragment.this.pendingIds.size() % 15;
                        int batchCount;
                        if(remainder == 0) {
                           batchCount = RecommendGroupsFragment.this.pendingIds.size() / 15;
                        } else {
                           batchCount = 1 + RecommendGroupsFragment.this.pendingIds.size() / 15;
                        }

                        StringBuilder sizeLog = new StringBuilder();
                        sizeLog.append("size ");
                        sizeLog.append(batchCount);

                        for(int batch = 0; batch < batchCount; ++batch) {
                           int start = batch * 15;
                           boolean lastPartial;
                           // Only the last batch, and only when the size is not a multiple of 15,
                           // takes the shorter remainder slice.
                           if(batchCount == batch + 1 && remainder != 0) {
                              lastPartial = true;
                           } else {
                              lastPartial = false;
                           }

                           if(lastPartial) {
                              // Each slice is copied into a new list because subList is only a
                              // view of pendingIds, and that list is cleared by each response
                              // callback.
                              ServiceProvider.addFriends(new ArrayList(RecommendGroupsFragment.this.pendingIds.subList(start, start + remainder)), new INetResponse() {
                                 @Override
                                 public final void onResponse(INetRequest request, JsonValue value) {
                                    RecommendGroupsFragment.this.pendingIds.clear();
                                 }
                              }, null);
                           } else {
                              ServiceProvider.addFriends(new ArrayList(RecommendGroupsFragment.this.pendingIds.subList(start, start + 15)), new INetResponse() {
                                 @Override
                                 public final void onResponse(INetRequest request, JsonValue value) {
                                    RecommendGroupsFragment.this.pendingIds.clear();
                                 }
                              }, null);
                           }
                        }
                     } catch (Exception e) {
                        StringBuilder errorLog = new StringBuilder();
                        errorLog.append("error ");
                        errorLog.append(e);
                     }
                  } else {
                     // Fifteen or fewer ids go out in a single request that is given pendingIds
                     // itself.
                     ServiceProvider.addFriends(RecommendGroupsFragment.this.pendingIds, new INetResponse() {
                        @Override
                        public final void onResponse(INetRequest request, JsonValue value) {
                           RecommendGroupsFragment.this.pendingIds.clear();
                        }
                     }, null);
                  }
               }

               // After the collection loop, index equals selectedItems.size(), so this branch runs
               // whenever the selection was non-empty. It shows a confirmation toast, clears the
               // selection and leaves.
               if(index == RecommendGroupsFragment.this.selectedItems.size() && index != 0) {
                  Toast.makeText(RecommendGroupsFragment.this.getHostActivity(), "好友申请正在发送,请等待审核", Toast.LENGTH_SHORT).show();
                  RecommendGroupsFragment.this.selectedItems.clear();
                  RecommendGroupsFragment.this.enterDesktop();
               }
            } else {
               RecommendGroupsFragment.this.enterDesktop();
            }
         }
      });
      return layout;
   }

   @Override
   public final View createCenterView(Context context, ViewGroup container) {
      this.titleTextView = TitleBarUtils.createTitleTextView(context, this.getResources().getString(2131362854));
      this.titleTextView.setTextSize(20.0F);
      this.titleTextView.setEnabled(false);
      this.titleTextView.setTextColor(this.getResources().getColor(2131165460));
      return this.titleTextView;
   }

   @Override
   final void onSchoolSelected() {
   }

   @Override
   public final void onDestroy() {
      this.clear();
      super.onDestroy();
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back is consumed (returns true) and goes to enterDesktop; other keys return false so
      // default handling applies.
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         this.enterDesktop();
         return true;
      } else {
         return false;
      }
   }

   @Override
   final void onProvinceSelected(String value) {
   }

   @Override
   final void onDepartmentSelected(String value) {
   }

   @Override
   final boolean usesAdjustPan() {
      return false;
   }

   /**
    * Called from network threads and from createContentView. Off the main thread it re-posts
    * itself with the same response and returns, so everything below runs on the main looper.
    */
   public final void handleRecommendResponse(JsonObject response) {
      if(Looper.myLooper() != Looper.getMainLooper()) {
         final JsonObject pendingResponse = response;
         this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               RecommendGroupsFragment.this.handleRecommendResponse(pendingResponse);
            }
         });
         return;
      }

      if(response.containsKey("groups_recommend")) {
         JsonObject groupsRecommend = response.getJsonObject("groups_recommend");
         if(groupsRecommend.containsKey("group_list") && groupsRecommend.getNum("count") > 0L) {
            groupsRecommend.getJsonArray("group_list");
         }
      }

      // Each page's friends are split in two: mode-0 items go to groupItems and the rest to
      // friendItems. Both lists accumulate across pages, while friendsTotal takes the latest
      // reported value.
      if(response.getJsonObject("friends_recommend") != null) {
         this.friendsTotal = response.getJsonObject("friends_recommend").getNum("total");
         response.getJsonObject("friends_recommend").getNum("comu_count");
         if(this.friendsTotal > 0L) {
            JsonArray friends = response.getJsonObject("friends_recommend").getJsonArray("friends");
            this.groupItems.addAll(parseRecommendList(friends, 0));
            this.friendItems.addAll(parseRecommendList(friends, 1));
         }
      }

      // displayItems and checkStates are rebuilt from scratch with the subtitle row first, which
      // keeps the two lists the same length and aligned by index.
      this.displayItems.clear();
      this.checkStates.clear();
      RecomendAndFriendsInfo header = new RecomendAndFriendsInfo();
      header.flag = 2;
      header.subtitle = this.getResources().getString(2131363171);
      this.displayItems.add(header);
      this.checkStates.add(Boolean.valueOf(false));
      if(this.groupItems.size() > 0) {
         this.groupItems.size();
         Iterator groupIterator = this.groupItems.iterator();

         while(groupIterator.hasNext()) {
            RecomendAndFriendsInfo groupItem = (RecomendAndFriendsInfo)groupIterator.next();
            this.checkStates.add(Boolean.valueOf(true));
            // The contains check keeps selectedItems free of duplicates when later pages rebuild
            // the list with the same group items.
            if(!this.selectedItems.contains(groupItem)) {
               this.selectedItems.add(groupItem);
            }

            this.displayItems.add(groupItem);
         }
      }

      if(this.friendItems.size() > 0) {
         Iterator friendIterator = this.friendItems.iterator();

         while(friendIterator.hasNext()) {
            RecomendAndFriendsInfo friendItem = (RecomendAndFriendsInfo)friendIterator.next();
            this.checkStates.add(Boolean.valueOf(false));
            this.displayItems.add(friendItem);
         }
      }

      // This final pass makes checkStates follow each item's checked flag, overriding the defaults
      // set above, and drops unchecked items from selectedItems. For example, header, g1
      // (checked), f1, f2 gives [false, true, false, false]. Taps made by the click listener
      // survive a rebuild because they are stored on the item objects.
      for(int index = 0; index < this.displayItems.size(); ++index) {
         if(((RecomendAndFriendsInfo)this.displayItems.get(index)).checked) {
            this.checkStates.set(index, Boolean.valueOf(true));
         } else {
            this.checkStates.set(index, Boolean.valueOf(false));
            this.selectedItems.remove(this.displayItems.get(index));
         }
      }

      if(this.displayItems.size() == 0) {
         this.enterDesktop();
      } else {
         this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               RecommendGroupsFragment.this.loadMoreView.setClickable(true);
               RecommendGroupsFragment.this.loadMoreView.setFocusable(true);
               RecommendGroupsFragment.this.pageIndex.getAndAdd(1);
               // Once the users held reach friendsTotal, the footer is hidden and removed, which
               // stops further paging; a failed removal is only printed.
               if(RecommendGroupsFragment.this.friendsTotal <= (long)(RecommendGroupsFragment.this.groupItems.size() + RecommendGroupsFragment.this.friendItems.size())) {
                  try {
                     RecommendGroupsFragment.this.loadMoreView.setVisibility(View.GONE);
                     RecommendGroupsFragment.this.mGroupListView.removeFooterView(RecommendGroupsFragment.this.loadMoreView);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }

               // The adapter reads displayItems directly, so this refresh must come after the
               // rebuild above.
               RecommendGroupsFragment.this.listAdapter.notifyDataSetChanged();
               RecommendGroupsFragment.this.updateCountBadge();
               RecommendGroupsFragment.this.loadMoreView.stopLoading();
            }
         });
      }

      // Shows a network message only when the adapter is empty and no network is available; in
      // every other case the error view is hidden.
      this.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            if(RecommendGroupsFragment.this.listAdapter.getCount() <= 0) {
               if(!Methods.isNetworkAvailable(RecommendGroupsFragment.this.getHostActivity(), false)) {
                  RecommendGroupsFragment.this.emptyErrorView.showMessage("网络不给力，请稍后重试");
                  return;
               }

               RecommendGroupsFragment.this.emptyErrorView.hide();
            } else {
               RecommendGroupsFragment.this.emptyErrorView.hide();
            }

         }
      });
   }
}
