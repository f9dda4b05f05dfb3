/*
 * Shows one tag's recommended users in a paged list with pull-to-refresh and load-more.
 * newInstance stores the tag, onCreate reads it back, and onViewCreated wires up the list, adapter
 * and response callback before it requests the first page. Each response is parsed into the shared
 * friends list. The adapter, footer, progress bar and empty view are then updated on the UI
 * thread. pageIndex and isRefreshing are shared between the pull listener and the response
 * callback, and they decide which page is fetched and whether the list is replaced or extended.
 */
package com.meltavex.mini.android.discover;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRedStarSingleFragment extends Fragment {
  ProgressBar            progressBar;
  Activity               mActivity;
  FrameLayout            rootLayout;
  ScrollOverListView     listView;
  RecommendFriendsAdapter adapter;
  EmptyErrorView         emptyErrorView;
  List<RecommendFriend> friends = new ArrayList<RecommendFriend>();
  int                    pageIndex         = 0;
  private String         tagName;
  private static final String TAG_NAME = "arg_ctag_name";
  private static int COUNT =  10;
  boolean                isRefreshing      = false;
  private ListViewScrollListener scrollListener;
  private INetResponse   responseListener;
  /**
   * Pull-down resets pageIndex to 0 and marks a refresh, so the next response replaces the list.
   * Pulling up for more keeps pageIndex, so the next page is appended.
   */
  private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {
  @Override
  public final void onRefresh() {
    isRefreshing = true;
    pageIndex = 0;
    loadFriends();
    }

    @Override
    public final void onMore() {
      isRefreshing = false;
      loadFriends();
    }
  };

  /**
   * When refresh is true the list is cleared before parsing, so a refresh replaces the old
   * entries; a null or empty array then leaves the list empty. Otherwise each parsed entry is
   * appended to friends.
   */
  private void parseFriends(JsonArray fArray, boolean refresh) {
    if(refresh) {
      friends.clear();
    }
    if (fArray != null && fArray.size() > 0) {
      final int len = fArray.size();
      JsonObject jFriendObject = null;
      JsonArray photoList = null;
      JsonObject obj = null;
      for (int i = 0; i < len; i++) {
        RecommendFriend friend = new RecommendFriend();
        // Reset for each entry so that an entry without photo_list never reuses the previous
        // entry's photos.
        photoList = null;
        jFriendObject = (JsonObject) fArray.get(i);
        friend. uid = jFriendObject.getNum("user_id");
        friend.name = jFriendObject.getString("user_name");
        friend.gender = jFriendObject.getString("gender");
        friend.headUrl = jFriendObject.getString("head_url");
        friend.reason = jFriendObject.getString("reason");
        friend.personalInfo = jFriendObject.getString("personal_info");
        // Optional counts are only assigned when the key is present; otherwise the friend keeps
        // the value it was constructed with.
        if (jFriendObject.containsKey("photo_count")) {
          friend.photoCount = (int) jFriendObject.getNum("photo_count");
        }
        if (jFriendObject.containsKey("all_latest_photo_count")) {
          friend.allLatestPhotoCount = (int) jFriendObject.getNum("all_latest_photo_count");
        }
        if (jFriendObject.containsKey("photo_list")) {
          photoList = jFriendObject.getJsonArray("photo_list");
        }
        if (jFriendObject.containsKey("userRedAndVipInfoResponse")) {
          obj = jFriendObject.getJsonObject("userRedAndVipInfoResponse");
          friend.starIconFlag = obj.getNumOrDefault("star_icon_flag", 0);
          friend.redHostFlag = (int)obj.getNumOrDefault("red_host_flag", 0);
        }
        // Photos are built only when photo_count is positive and a photo_list was present. For
        // example, photo_count 0 with a non-empty list leaves photos and photoFlag untouched.
        if (friend.photoCount > 0 && photoList != null) {
          final int photoLen = photoList.size();
          friend.photoFlag = 1;
          friend.photos = new ArrayList<RecommendFriend.PhotoInfo>();
          for (int j = 0; j < photoLen; j++) {
            JsonObject jPhoto = (JsonObject) photoList.get(j);
            RecommendFriend.PhotoInfo info = new RecommendFriend.PhotoInfo();
            info.albumId = jPhoto.getNum("album_id");
            info.photoId = jPhoto.getNum("id");
            info.url = jPhoto.getString("img_main");
            friend.photos.add(info);
          }
        }
        friends.add(friend);
      }
    }
  }

  public DiscoverRedStarSingleFragment() {

  }

  /**
   * The tag is stored under TAG_NAME in the arguments, and onCreate reads it back into tagName,
   * which every request sends.
   */
  public static DiscoverRedStarSingleFragment newInstance(String tagId) {
    DiscoverRedStarSingleFragment fragment = new DiscoverRedStarSingleFragment();
    Bundle args = new Bundle();
    args.putString(TAG_NAME, tagId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The activity is kept for the network callback, which posts its view updates through
    // runOnUiThread.
    mActivity = getActivity();
    tagName = getArguments().getString(TAG_NAME);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootLayout = (FrameLayout) inflater.inflate(
        R.layout.discover_red_star_fragment_entry, container,false);
    return rootLayout;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The same adapter instance is given to both the list and the scroll listener.
    adapter = new RecommendFriendsAdapter(mActivity, 4);
    listView = (ScrollOverListView) rootLayout.findViewById(R.id.scroll_over_list_view);
    listView.setAdapter(adapter);
    listView.setOnPullDownListener(pullDownListener);
    scrollListener = new ListViewScrollListener(adapter);
    listView.setOnScrollListener(scrollListener);
    emptyErrorView = new EmptyErrorView(getActivity(), rootLayout);

    // Parsing runs inside the callback, while every view change is posted through runOnUiThread.
    responseListener = new INetResponse()
    {
      @Override
      public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
          final JsonObject object = (JsonObject) response;
          if (Methods.noError(request, object)) {
            final boolean hasMore =object.getBool("has_more");
            parseFriends(object.getJsonArray("friends"), isRefreshing);
            mActivity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  hideProgressBar();
                  // pageIndex counts completed loads. After a refresh it goes from 0 to 1, so the
                  // following onMore asks for page 1.
                  pageIndex++;
                  if (isRefreshing) {
                    listView.refreshComplete();
                  }
                  adapter.setFriends(friends);
                  if (hasMore) {
                    listView.setShowFooter();
                  } else {
                    // When the server reports no further pages, load-more is switched off and the
                    // end-of-list footer is shown.
                    listView.setLoadMoreEnabled(false, 1);
                    listView.setShowFooterNoMoreComments();
                  }
                  listView.notifyLoadMoreComplete();
                  // If friends is non-empty the empty view is hidden; if it is empty the
                  // no-activities hint is shown.
                  updateEmptyView(false);
              }
            });
          } else {
            // On a failed request the spinners are stopped and the network error is shown only if
            // the list is empty. The toast appears only during a refresh and only for a general
            // error.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                  hideProgressBar();
                  if (isRefreshing) {
                    listView.refreshComplete();
                  }
                  listView.notifyLoadMoreComplete();
                  updateEmptyView(true);
                  if (isRefreshing) {
                    if (Methods.isGeneralError(object)) {
                      Methods.showToast(mActivity.getResources().getString(
                                            R.string.Network_requests_error), false);
                    }
                  }
           }
         });
       }
      }
     }
    };
    // The first load runs with pageIndex 0 and isRefreshing false, so its results are appended to
    // the still-empty list.
    loadFriends();
    progressBar = (ProgressBar) rootLayout.findViewById(R.id.gender_choose_dialog_loading_progress);
  }

  final void loadFriends() {
    // Requests page pageIndex with a page size of 10 for tagName; the other arguments are fixed.
    ServiceProvider.getRecommendFriendsByTag(responseListener,1,1,5,pageIndex,10,tagName,false);
  }

  // Shows the error or empty hint when there is nothing to list
  private void updateEmptyView(boolean error) {
    if (friends.size() == 0) {
      if (error) {
          emptyErrorView.showNetError();
          listView.setHideFooter();
      } else {
          emptyErrorView.show(R.drawable.discover_ico_activity_no, R.string.no_activities);
          listView.setHideFooter();
      }
    } else {
      emptyErrorView.hide();
    }
  }

  private void hideProgressBar() {
    // The visibility check skips posting another hide once the bar is already gone.
    if (progressBar.getVisibility() != View.GONE) {
      mActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          progressBar.setVisibility(View.GONE);
        }
      });
    }
  }

}
