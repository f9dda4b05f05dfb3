/*
 * Fragment that lists the user's albums for picking one, with a header row that opens album
 * creation. On the first load it shows albums from the album-list cache and then requests pages of
 * 20 from the server. refresh resets pageNum to 1, and onLoadMore asks for the next page. The
 * SelectAlbumFragment$2 callbacks read and write count, showingCache, cacheWritten, pageNum and
 * adapter, so these package-private fields are shared state between the fragment and its
 * callbacks. Albums of type 3 are left out on both the cache and the network path.
 */
package com.meltavex.mini.android.publisher;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.lbs.LbsBaseFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class SelectAlbumFragment extends LbsBaseFragment implements ScrollOverListView$OnPullDownListener {

  /**
   * Total album count from the latest cache read or server response; SelectAlbumFragment$2$2
   * compares it with pageNum to hide or show the footer.
   */
  int count;

  /**
   * Set once the first successful network response is saved, so later pages never overwrite the
   * cache.
   */
  boolean cacheWritten = false;  
  ScrollOverListView listView2;

  private View headerView;// header that opens album creation

  /**
   * 重新加载相册列表
   */
  private void reloadAlbums() {
    // Unlike refresh, this leaves pageNum as it is, so it requests whatever page comes next.
    loadAlbums(true);
  }

  private void setupListView(LayoutInflater inflater) {
    listView2 = getListView();
    listView2.setOnPullDownListener(this);
    listView2.setItemsCanFocus(true);
    listView2.setVerticalFadingEdgeEnabled(false);
    // A transparent cache hint stops a solid color from being drawn behind rows while scrolling.
    listView2.setCacheColorHint(0x00000000);

    headerView = inflater.inflate(R.layout.addalbum, null);
    // setOnClickListener below makes a view clickable again, so taps on the header still open
    // album creation.
    headerView.setClickable(false);
    headerView.setFocusable(false);
    headerView.findViewById(R.id.album_select_personal_right).setVisibility(View.GONE);
    TextView personAlbum = (TextView) headerView.findViewById(R.id.album_select_personal_name);
    personAlbum.setText(RenrenApplication.getContext().getResources().getString(R.string.select_person_header));
    // The header is added before setAdapter, which older Android ListView versions require.
    listView2.addHeaderView(headerView);

    // The adapter starts empty; loadCachedAlbums and the response runnables fill it.
    adapter = new SelectAlbumFragment$AlbumListAdapter(this, null, null, mActivity, listView2);
    listView2.setAdapter(adapter);

    headerView.setOnClickListener(new SelectAlbumFragment$1(this));

    ListViewScrollListener scrollListener = new ListViewScrollListener(adapter);
    listView2.setOnScrollListener(scrollListener);
  }

  /**
   * Returns true only when the cache holds an object whose non-null album_list keeps at least one
   * album after filtering. For example, a cache holding only type 3 albums clears the adapter and
   * returns false, so a refresh will still show the progress bar.
   */
  private boolean loadCachedAlbums() {
    JsonValue jv = JasonFileUtil.readJsonDefault(JasonFileUtil$JASONCACHETYPE.ALBUM_LIST);
    if (jv == null) {
      return false;
    }
    if(jv instanceof JsonObject) {
      JsonObject jsonObject = (JsonObject) jv;
      JsonArray array = jsonObject.getJsonArray("album_list");
      // 获得相册数
      count = (int)jsonObject.getNum("count");
      if (array != null) {
        JsonObject[] arr = new JsonObject[array.size()];
        array.copyTo(arr);
        ArrayList<Object> list = new ArrayList<Object>();
            for (JsonObject json : arr) {
              long type = json.getNum("album_type");
              //albums of type 3 are not offered for selection
              if (3 != type) {  	
                list.add(json);
              }
            }
        // Clearing first means a repeated cache read never duplicates rows.
        adapter.clear();
        adapter.addAllItems(list);
        return list.size() > 0;
      }
    }
    return false;
  }

  private void resetHeaderClickListener() {
    headerView.setOnClickListener(new SelectAlbumFragment$1(this));
  }

  private static void saveAlbumCache(JsonValue json) {
    JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.ALBUM_LIST, null, json);   
  }

  private static void openSelectAlbum(Activity activity) {
    if (activity instanceof BaseActivity) {
      ((BaseActivity) activity).startFragment(SelectAlbumFragment.class, null, null);
    }
  }

  /**
   * Makes the cache be read only once per fragment instance, on the first loadAlbums call.
   */
  private boolean firstLoad = true;

  /**
   * 从网络端加载相册列表
   * @param isRefresh 是否为刷新
   */
  private void loadAlbums(boolean isRefresh) {
    //是否第一次加载
    if (firstLoad) {
      //先看本地是否有缓存
      showingCache = loadCachedAlbums();
      firstLoad = false;
    }
    //如果没有缓存且是刷新，则显示进度条
    if (!showingCache && isRefresh && isProgressBarReady()) {
      showProgressBar();
    }

    INetResponse albumResponse = new SelectAlbumFragment$2(this, isRefresh);
    // pageNum++ sends the current page and then advances, so after this call pageNum names the
    // next page. The footer check in SelectAlbumFragment$2$2 relies on this, and 20 must match the
    // page size used there.
    ServiceProvider.getAlbumList(-1L, Variables.user_id, pageNum++, 20, albumResponse, false, false, true);
  }

  int pageNum = 1;
  /**
   * True while the visible rows come from the cache; the first network result then replaces them
   * instead of appending.
   */
  boolean showingCache = false;
  SelectAlbumFragment$AlbumListAdapter adapter;

  @Override
  protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.createContentView(inflater, container, savedInstanceState);
    FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_album_index, container, false);
    // The inflated layout's children are removed, so the list view becomes its only child.
    frameLayout.removeAllViews();  
    setupListView(inflater);
    frameLayout.addView(listView2);
    attachToContainer(frameLayout);
    return frameLayout;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    // The first load starts when the entry animation starts and runs as a refresh with the current
    // pageNum.
    loadAlbums(true);
  }

  @Override
  public final void clear() {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  @Override
  public final void onRefresh() {
    listView2.triggerRefresh();
  }

  @Override
  public final void refresh() {
    // pageNum is reset before loading, so the request asks for page 1, the response replaces the
    // list, and the footer check starts again from the first page.
    this.pageNum = 1;
    loadAlbums(true);
  }
  //加载底部数据
  @Override
  public final void onLoadMore() {
    // false keeps the existing rows; the response appends to them unless cached rows are still
    // showing.
    loadAlbums(false);
  }

  @Override
  public final String getTitle() {
    return this.getHostActivity().getString(R.string.select_person_title);
  }
}
