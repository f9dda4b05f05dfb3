/*
 * Shows a stamp library screen with three parts: an auto-advancing banner pager with a dot
 * indicator, a set of horizontal stamp sections, and a paged three-column grid of stamps with
 * pull-to-refresh and load-more, plus a search overlay. initView wires the views and fires three
 * requests (section info, stamp list, banners); online they are sent together through
 * ServiceProvider.batchRun. Each response is parsed in its callback, and the shared lists and
 * views are then changed inside runOnUiThread. The isRefreshing and isLoadingMore flags decide
 * whether the page index and lists are reset, and they are cleared in updateEmptyView. Recent
 * search stamps are loaded per user at start and written back through SettingManager in onPause.
 */
package com.meltavex.mini.android.photo.stamportaggather;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.InnerViewPager;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoStampLibraryFragment extends BaseFragment implements InnerViewPager.OnSingleTouchListener, ScrollOverListView$OnPullDownListener {
    /**
     * toThumbnailUrl inserts this text in place of the last separator of an image url.
     */
    private static final String THUMBNAIL_PATH_PREFIX = "/p/m2w300hq85lt_";
    /**
     * The three list headers are inflated in onCreateView and added to stampListView in initView
     * in this order: banner, horizontal sections, search.
     */
    private FrameLayout bannerHeader;
    private FrameLayout horizontalListHeader;
    FrameLayout searchHeader;
   
    InputMethodManager inputMethodManager;
    LayoutInflater mInflater;
    ScrollOverListView stampListView;
    PhotoStampLibraryFragment$StampLibraryAdapter stampAdapter;
    SearchEditText searchEditText;
    LinearLayout searchLayout;
    private ImageView searchClearButton;
    private ListView searchResultListView;
    EmptyErrorView emptyErrorView;
    SearchStampAdapter searchAdapter;
    PhotoStampLibraryFragment$StampLibraryBannerAdapter bannerAdapter;
    /**
     * Holds one inflated row per section model; requestStampTypes clears it and refills it on
     * every response.
     */
    LinearLayout sectionContainer;

    /**
     * All stamps shown in the grid, in arrival order; cleared on refresh and appended to on each
     * page that is not empty.
     */
    List<Stamp> stamps = new LinkedList();
    /**
     * Stamps with a nonzero serverTime that are already in the grid; parseNewStamps checks it to
     * drop repeats across pages, and it is cleared when a refresh response arrives.
     */
    List<Stamp> loadedStamps = new LinkedList();
    /**
     * Grid rows of three stamps, rebuilt from stamps after each list response and followed by
     * stampAdapter.notifyDataSetChanged.
     */
    List<PhotoStampLibraryFragment$StampLibraryContentListItem> contentItems = new LinkedList();
    /**
     * Next page to request; reset to 1 when a refresh request is built and raised by one only when
     * a response brings stamps.
     */
    int pageIndex = 1;
    /**
     * Set by initial load and onRefresh, cleared by onLoadMore and by updateEmptyView once the
     * list response has been applied.
     */
    boolean isRefreshing = false;
    boolean isLoadingMore = false;
    /**
     * Stamps asked for per page; 60 stamps fill 20 grid rows of three.
     */
    private int mPageSize = 60;
    StampPaser stampParser = new StampPaser(null);
    
    List<Stamp> cachedStamps = new LinkedList();
    /**
     * Loaded from SettingManager for the current user in initView and saved back in onPause.
     */
    List<Stamp> recentSearchStamps = new LinkedList();
    
 // banner轮转层
 	ArrayList<PhotoStampLibraryFragment$StampLibraryBannerData> bannerDataList = new ArrayList<PhotoStampLibraryFragment$StampLibraryBannerData>();
 	InnerViewPager bannerPager;
 	RadioGroup bannerIndicator;
 	/**
 	 * Banner position that bannerRunnable moves the pager to next; onPageSelected overwrites it
 	 * with the selected page.
 	 */
 	int mCurrentIndex;
 	/**
 	 * Starts as 5 in dip; initView converts it to pixels with Methods.dipToPx before the indicator
 	 * dots use it as left padding.
 	 */
 	int indicatorPadding = 5;
 	private FrameLayout rootView;

 	Handler bannerHandler = new Handler();
 	/**
 	 * Moves the banner pager to mCurrentIndex, advances the index, and posts itself again after
 	 * 2000 ms, so one posted instance keeps the banner turning until the callbacks are removed in
 	 * onDestroy or onSingleTap.
 	 */
 	Runnable bannerRunnable = new Runnable() {
 		public void run() {
 			// Any exception stops this chain without an error, because the repost is skipped when
 			// an earlier line throws.
 			try {
 				bannerPager.setCurrentItem(mCurrentIndex);
 				mCurrentIndex++;
 				bannerHandler.postDelayed(bannerRunnable, 2000);
 			} catch (Exception e) {
 			}
 		}
 	};
    
    
    private View titleLeftView;
    private View titleRightView;
    private View titleMiddleView;
    /**
     * Section models from the last stamp-types response, kept next to the views built from them.
     */
    List<PhotoStampLibraryFragment$HorizontalStampModel> horizontalModels = new LinkedList();

    String sectionTitleText = null;

	/**
	 * Runs the same start-up sequence as the top of initView: it fetches the input method service,
	 * marks a refresh, issues the three requests (batched only when online) and loads the recent
	 * search stamps.
	 */
	private void loadInitialData() {
		inputMethodManager = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		isRefreshing = true;
		if (!Methods.isNetworkAvailable()) {
			requestStampTypes(false);
			requestStampList(false);
			requestBanner(false);
		} else {
			ServiceProvider.batchRun(requestStampTypes(true), requestStampList(true), requestBanner(true));
		}
		recentSearchStamps = loadRecentStamps();
	}
  

    /**
     * Does nothing until inputMethodManager is set; the stamp list's window token is used to
     * dismiss the keyboard.
     */
    private void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.stampListView.getWindowToken(), 0);
        }

    }

    /**
     * Returns null when photo_chart_list is absent or empty, otherwise one Stamp per entry in
     * array order, parsed by stampParser.
     */
    private List<Stamp> parseStampList(JsonObject json) {
        List<Stamp> g = null;

        JsonArray photo_chart_list = json.getJsonArray("photo_chart_list");
        if (photo_chart_list != null && photo_chart_list.size() > 0) {
            g = new LinkedList();
            for (int j = 0; j < photo_chart_list.size(); j++) {
                JsonObject photo_chart = (JsonObject) photo_chart_list.get(j);
                new StringBuilder("StampPaser parseJson obj = ").append(photo_chart.toJsonString());
                Stamp stamp = stampParser.parseStamp(photo_chart);
                g.add(stamp);
            }
        }
        return g;
    }
    
    /**
     * Applies bannerDataList to the adapter on the UI thread; a non-empty list shows the banner,
     * restarts auto-advance and redraws the dots, and an empty one hides the whole banner header.
     */
    void refreshBannerOnUi() {
 		getBaseActivity().runOnUiThread(new Runnable() {
 			@Override
 			public void run() {
 				bannerAdapter.setList(bannerDataList);
 				bannerAdapter.notifyDataSetChanged();
 				if (bannerDataList.size() != 0) {
 				    setContentVisible(true);
 					// Removing the pending callback before posting keeps only one bannerRunnable
 					// chain queued, so repeated refreshes do not speed up the rotation.
 					bannerHandler.removeCallbacks(bannerRunnable);
 					bannerHandler.postDelayed(bannerRunnable, 2000);
 					rebuildIndicator();
 				} else {
 				    setContentVisible(false);
                }
 			}
 		});
 	}
    
    /**
     * Posts rebuildIndicator to the UI thread; onPageSelected calls this after it updates
     * mCurrentIndex.
     */
    private void refreshIndicatorOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rebuildIndicator();
            }
        });
    }
    
    /**
     * Draws one dot per real banner item and highlights the current one; with zero or one item the
     * indicator stays empty and hidden.
     */
    void rebuildIndicator() {
 		bannerIndicator.removeAllViews();
 		bannerIndicator.setVisibility(View.GONE);
 		if (bannerAdapter == null) {
 			return;
 		}
 		int s = bannerAdapter.getRealCount();
 		if (s <= 1) {
 			// 不轮转,不显示点
 			return;
 		}
 		bannerIndicator.setVisibility(View.VISIBLE);
 		// The index can run past the item count, so it is reduced modulo the count: with 3 items
 		// and mCurrentIndex 7, dot 1 is highlighted.
 		int cur = mCurrentIndex % s;
 		int i = 0;
 		while (i < s) {
 			ImageView v = new ImageView(getBaseActivity());
 			v.setImageResource(i == cur?R.drawable.personal_banner_point_p:R.drawable.personal_banner_point_n);
 			v.setPadding(indicatorPadding, 0, 0, 0);
 			bannerIndicator.addView(v);
 			i++;
 		}
 	}
    
    /**
     * Two stamps match when both are non-null and their ids and names are equal, with null
     * counting as equal only to null; for example ids null/null and names "a"/"a" give true, and a
     * null stamp on either side gives false.
     */
    public static boolean isSameStampContent(Stamp from, Stamp to) {
		if (from instanceof Stamp) {
		    if (to instanceof Stamp) {
                if (from.id == null) {
                    if (to.id != null) {
                        return false;
                    }
                } else if (!from.id.equals(to.id)) {
                    return false;
                }
                if (from.name == null) {
                    if (to.name != null) {
                        return false;
                    }
                } else if (!from.name.equals(to.name)) {
                    return false;
                }
                return true;
            }
		}
		return false;
	}
    
	/**
	 * Inflates one section row, fills its title, count, description and horizontal stamp list, and
	 * appends it to sectionContainer; a tap on the headline or on any list item opens the gather
	 * screen for sectionId.
	 */
	private void addStampSection(final int sectionId, final String sectionName, final int sectionType, int photoCount,
            String sectionDesc, List<PhotoStampLibraryFragment$HorizontalStampItem> items, final Stamp headerStamp,
            boolean isMoreVisible, int itemType) {
        LinearLayout v = (LinearLayout) mInflater.inflate(R.layout.photo_horizontal_list_item, null);
		RelativeLayout headline = (RelativeLayout) v.findViewById(R.id.headline);
		headline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoStampOrTagGatherFragment.startGather(getBaseActivity(), sectionId, sectionName, sectionType);
            }
        });
		TextView tv_name = (TextView) v.findViewById(R.id.section_name);
		if (!TextUtils.isEmpty(sectionName)) {
			tv_name.setText(sectionName);
			tv_name.setVisibility(View.VISIBLE);
		} else {
			tv_name.setVisibility(View.GONE);
		}
		TextView tv_photo_count = (TextView) v.findViewById(R.id.photo_count);
		// The count text is shown only for a positive count; 0 hides it.
		if (photoCount > 0) {
			tv_photo_count.setText("共"+photoCount + "张");
			tv_photo_count.setVisibility(View.VISIBLE);
		} else {
			tv_photo_count.setVisibility(View.GONE);
		}
		TextView tv_right = (TextView) v.findViewById(R.id.right);
		// The right-hand link appears only when the section has items; a tap does nothing unless
		// headerStamp has a non-empty id.
		if (items != null && items.size() > 0) {
			tv_right.setVisibility(View.VISIBLE);
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (headerStamp != null && !TextUtils.isEmpty(headerStamp.id)) {
                        // The header stamp id must be numeric, otherwise Integer.valueOf throws
                        // when the link is tapped.
                        PhotoStampOrTagGatherFragment.startGather(getBaseActivity(), Integer.valueOf(headerStamp.id).intValue(), sectionName, sectionType);
                    }
                }
            });
		} else {
			tv_right.setVisibility(View.GONE);
		}
		TextView tv_showdesc = (TextView) v.findViewById(R.id.show_desc);
		if (!TextUtils.isEmpty(sectionDesc)) {
			tv_showdesc.setText(sectionDesc);
			tv_showdesc.setVisibility(View.VISIBLE);
		} else {
			tv_showdesc.setVisibility(View.GONE);
		}
		HListView stamp_list = (HListView) v.findViewById(R.id.stamp_list);
		PhotoStampLibraryFragment$StampHorizontalAdapter sticker = new PhotoStampLibraryFragment$StampHorizontalAdapter(this, items, itemType);
		stamp_list.setAdapter(sticker);
		stamp_list.setCacheColorHint(0);
		stamp_list.setVerticalFadingEdgeEnabled(false);
		stamp_list.setItemsCanFocus(true);
		stamp_list.setFooterDividersEnabled(false);
		stamp_list.setDivider(null);
		stamp_list.setOnItemClickListener(new com.meltavex.mini.android.friends.at.view.AdapterView.OnItemClickListener() {
			public void onItemClick(
					com.meltavex.mini.android.friends.at.view.AdapterView<?> parent, View view, int position,
					long id) {
				PhotoStampOrTagGatherFragment.startGather(getBaseActivity(),sectionId,sectionName,sectionType);
			}
		});
		// Rows appear in the order of the calls, which follows the order of the models in the
		// response.
		this.sectionContainer.addView(v);
	}

	/**
	 * Stores a one-element JSON array holding the user id and the recent stamps as a JSON string,
	 * so loadRecentStamps can reject data saved under another user.
	 */
	private void saveRecentStamps() {
        JSONArray array = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put("userId", Variables.user_id);  //用户id
            obj.put("searchStampDataOnce", stampsToJson(this.recentSearchStamps));
            array.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
            array = null;
        }
        SettingManager.getInstance().setSearchStampDataOnce(array.toString());
    }
    
    /**
     * Returns null when nothing is stored, when the stored user differs from the current one, or
     * when the JSON cannot be read; otherwise it returns the stamps parsed from the stored string.
     */
    private List<Stamp> loadRecentStamps() {
        String jsonData = SettingManager.getInstance().getSearchStampDataOnce();
        List<Stamp> recentStamps = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONArray array = new JSONArray(jsonData);
                JSONObject jsonObject = array.getJSONObject(0);
                // Stamps saved under another account are ignored rather than shown to this user.
                if (Variables.user_id != jsonObject.getLong("userId")) {
                    return null;
                }
                String searchData = jsonObject.getString("searchStampDataOnce");
                if (searchData != null) {
                    recentStamps = parseSearchStamps(searchData);
                    return recentStamps;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return recentStamps;
    }

	/**
	 * Finishes whichever list action is pending (pull-to-refresh shows a network error when
	 * offline) and then picks the empty view from the current stamps.
	 */
	private void updateEmptyView() {
		if (this.isRefreshing) {
			if (!Methods.isNetworkAvailable()) {
				this.stampListView.refreshError(getBaseActivity().getResources().getString(R.string.network_exception));
			} else {
				this.stampListView.refreshComplete();
			}
			this.isRefreshing = false;
		}
		if (this.isLoadingMore) {
			this.stampListView.loadMoreComplete();
			this.isLoadingMore = false;
		}
		// The offline check comes first, so an empty grid with no network shows the no-network
		// image instead of the no-data hint.
		if (this.stamps.size() == 0 && !Methods.isNetworkAvailable()) {
			this.emptyErrorView.show(R.drawable.common_icon_network, R.string.common_no_network);
			return;
		}
		if(this.stamps.size() == 0){
			this.emptyErrorView.show(R.drawable.common_icon_nodata, R.string.get_new_stamp);
		}else{
			this.emptyErrorView.hide();
		}
	}
    
    /**
     * Writes id, name and type of each stamp as a JSON array string; a null or empty list, or a
     * JSON error, gives an empty string, which parseSearchStamps reads back as null.
     */
    private static String stampsToJson(List<Stamp> stamps) {
        if (stamps == null || stamps.size() <= 0) {
            return "";
        }
        JSONArray jsonStampArray = new JSONArray();
        try {
            for (Stamp stamp : stamps) {
                JSONObject obj = new JSONObject();
                obj.put("stamp_id", stamp.id);
                obj.put("stamp_name", stamp.name);
                obj.put("stamp_type", stamp.type);
                jsonStampArray.put(obj);
            }
            return jsonStampArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    // Groups the stamps into rows of three; a short last row is filled up with empty stamps.
    private List<PhotoStampLibraryFragment$StampLibraryContentListItem> buildContentItems(List<Stamp> stamps) {
        if ((stamps == null) || (stamps.size() <= 0)) {
            return null;
        }
        List<PhotoStampLibraryFragment$StampLibraryContentListItem> items = new LinkedList();
        int i = 0;
        while (i < stamps.size()) {
            int k = i + 1;
            int m = i + 2;
            if ((k < stamps.size()) && (m < stamps.size())) {
                PhotoStampLibraryFragment$StampLibraryContentListItem contentItem = new PhotoStampLibraryFragment$StampLibraryContentListItem(this);
                contentItem.leftStamp = stamps.get(i);
                contentItem.centerStamp = stamps.get(k);
                contentItem.rightStamp = stamps.get(m);
                i += 3;
                items.add(contentItem);
                continue;
            }
            // Fewer than three stamps remain here; for 7 stamps, rows 0-2 and 3-5 are full, and 7
            // % 3 == 1 puts stamp 6 on the left, with center and right sharing one new empty
            // Stamp.
            if (stamps.size() % 3 == 1) {
                PhotoStampLibraryFragment$StampLibraryContentListItem contentItem = new PhotoStampLibraryFragment$StampLibraryContentListItem(this);
                contentItem.leftStamp = stamps.get(stamps.size() - 1);
                contentItem.rightStamp = contentItem.centerStamp = new Stamp();
                items.add(contentItem);
                i = k;
                continue;
            }
            // Two stamps remain: for 8 stamps the last row holds stamps 6 and 7 and a new empty
            // Stamp on the right, and i jumps to 8 to end the loop.
            PhotoStampLibraryFragment$StampLibraryContentListItem contentItem = new PhotoStampLibraryFragment$StampLibraryContentListItem(this);
            contentItem.leftStamp = stamps.get(stamps.size() - 2);
            contentItem.centerStamp = stamps.get(stamps.size() - 1);
            contentItem.rightStamp = new Stamp();
            items.add(contentItem);
            i = m;
        }
        return items;
    }
    
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // The view is created once and reused on later calls; the click goes back only while an
        // activity is attached.
        if (titleLeftView == null) {
            titleLeftView = TitleBarUtils.createBackButton(context);
            titleLeftView.setBackgroundResource(R.drawable.photomain_img_morepopup);
            titleLeftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBaseActivity() != null) {
                        getBaseActivity().goBack();
                    }
                }
            });
        }
        return titleLeftView;
    }
    
    @Override
    public final View createRightView(Context context, ViewGroup container) {
        // Created once; a tap opens the search bar, focuses the field and asks for the soft
        // keyboard when the input method service is available.
        if (titleRightView == null) {
            titleRightView = TitleBarUtils.createRightImageView(context);
            ((ImageView) titleRightView).setImageResource(R.drawable.common_btn_search_newui_selector);
            titleRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchLayout.setVisibility(View.VISIBLE);
                    searchEditText.requestFocus();
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(searchEditText, 0);
                    }
                }
            });
        }
        return titleRightView;
    }
    
    
    /**
     * Returns null for a null or empty list; otherwise the first stamp whose numeric id equals
     * stampId, or stamps.get(0) when none does: with ids "5","9", stampId 9 gives the second stamp
     * and stampId 3 gives the first.
     */
    private static Stamp findStampById(int stampId, List<Stamp> stamps) {
        Stamp found = new Stamp();
        if ((stamps == null) || (stamps.size() <= 0)) {
            return null;
        }
        int i;
        for (i = 0; i < stamps.size(); i++) {
            // Each id is parsed with Integer.valueOf, so an id that is not numeric throws
            // NumberFormatException.
            if (Integer.valueOf(stamps.get(i).id).intValue() == stampId) {
                found = stamps.get(i);
                break;
            }
        }
        // falls back to the first stamp when no id matches
        return i == stamps.size() ? stamps.get(0) : found;
    }

    /**
     * Two stamps share a key only when both serverTimes are nonzero and equal; two stamps with
     * serverTime 0 never match.
     */
    private static boolean isSameStampKey(Stamp from, Stamp to) {
        if (from instanceof Stamp) {
            if (to instanceof Stamp) {
                if ((from.serverTime != 0)
                        && (to.serverTime != 0)
                        && (from.serverTime == to.serverTime)) {
                    return true;
                }
            }

        }
        return false;
    }
        
    /**
     * Parses one page of stamps and drops those whose nonzero serverTime is already in
     * loadedStamps; accepted stamps are recorded there, so a repeat inside the same page is
     * dropped as well.
     */
    private List<Stamp> parseNewStamps(JsonObject json) {
        List<Stamp> stamps = null;

        JsonArray photo_chart_list = json.getJsonArray("photo_chart_list");
        if (photo_chart_list != null && photo_chart_list.size() > 0) {
            stamps = new LinkedList();
            int i = 0;
            boolean isContains = false;
            while (true) {
                if (i >= photo_chart_list.size()) {
                    break;
                }
                JsonObject json_stamp = (JsonObject) photo_chart_list.get(i);
                new StringBuilder("StampPaser parseJson obj = ").append(json_stamp.toJsonString());
                Stamp stamp = stampParser.parseStamp(json_stamp);

                //添加逻辑去除重复数据
                isContains = false;

                // Stamps without a serverTime cannot be compared, so they are always added and
                // never recorded.
                if (stamp.serverTime ==  0) {
                    stamps.add(stamp);
                } else {
                    //对比本地缓存的数据，判断是否重复
                    if (loadedStamps != null && loadedStamps.size() > 0) {
                        int j = 0;
                        for (; j < loadedStamps.size(); j++) {
                            if (isSameStampKey(stamp, loadedStamps.get(j))) {
                                break;
                            }
                        }
                        // Reaching the end of the loop means no loaded stamp shares this key; the
                        // flag marks the stamp to be added.
                        if (j == loadedStamps.size()) {//此数据不在本地，可以添加
                            isContains = true;
                        }
                    } else {
                        isContains = true;
                    }
                    if (isContains) {
                        stamps.add(stamp);
                        // Recording the stamp here lets later pages and later entries of this page
                        // detect it as a duplicate.
                        loadedStamps.add(stamp);
                    }
                }

                i++;
            }
        }
        return stamps;
    }
    
    
    /**
     * Opens this fragment through TerminalIAcitvity.show with no arguments.
     */
    private static void launchActivity(Context context) {
        TerminalIAcitvity.show(context, PhotoStampLibraryFragment.class, null);
    }
    
    /**
     * Splits the url at its last character 47, drops that character, and joins the part before it,
     * THUMBNAIL_PATH_PREFIX and the part after it; an empty or null url gives an empty string.
     */
    static String toThumbnailUrl(String url) {
        String str = "";
        if (!TextUtils.isEmpty(url)) {
            int lastIndexOf = url.lastIndexOf(47);
            StringBuilder sb = new StringBuilder();
            sb.append(url.substring(0, lastIndexOf)).append(THUMBNAIL_PATH_PREFIX).append(url.substring(lastIndexOf + 1, url.length()));
            str = sb.toString();
        }
        return str;
    }
    
    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        // Created once with a fixed title and the settings title color, then reused.
        if (titleMiddleView == null) {
            titleMiddleView = TitleBarUtils.createTitleTextView(context);
            ((TextView) titleMiddleView).setText("贴纸");
            ((TextView) titleMiddleView).setTextColor(getBaseActivity().getResources().getColor(R.color.settings_title_color));
        }
        return titleMiddleView;
    }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
      // rootView is inflated only once and reused, while the three header layouts are inflated
      // again on every call; the progress bar is shown while data loads.
      if (rootView == null) {
          rootView = (FrameLayout)inflater.inflate(R.layout.photo_stamp_inner_list, null);
      }
      mInflater = inflater;
      bannerHeader = (FrameLayout) inflater.inflate(R.layout.photo_tag_list_header,null);
      horizontalListHeader = (FrameLayout) inflater.inflate(R.layout.photo_horizontal_list, null);
      searchHeader = (FrameLayout) inflater.inflate(R.layout.photo_searsh_header, null);
      
      initProgressBar(this.rootView);
      if (hasProgressBar()) {
          showProgressBar();
      }
      return this.rootView;
  }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The section title text is read once here, before initView builds the rest of the screen.
        sectionTitleText = getBaseActivity().getResources().getString(2131756541);
        initView();
    }
  
	/**
	 * Builds the request for one page of stamps; the response handler reads isRefreshing when it
	 * runs, not when the request is built, to decide whether to replace or append.
	 */
	private INetRequest requestStampList(boolean refresh) {
		// A refresh always starts again from the first page.
		if (isRefreshing) {
			this.pageIndex = 1;
		}

        INetResponse listener = new INetResponse() {
			public void response(INetRequest request, JsonValue value) {
				if (isRefreshing) {
					// loadedStamps is cleared before parsing, so the new first page is not
					// filtered against stamps of the discarded list.
					loadedStamps.clear();
				}
				final List<Stamp> newStamps = value instanceof JsonObject ? parseNewStamps((JsonObject) value) : null;
				runOnUiThread(new Runnable() {
					public void run() {
						// Clearing on the UI thread keeps the change in the same step as the
						// adapter notification.
						if (isRefreshing) {
							stamps.clear();
						}
						if (newStamps != null && newStamps.size() > 0) {
							stamps.addAll(newStamps);
							// The page index advances only on a page that is not empty, so an
							// empty response asks for the same page again next time.
							pageIndex = pageIndex + 1;
						}
						contentItems.clear();
						List<PhotoStampLibraryFragment$StampLibraryContentListItem> items = buildContentItems(stamps);
						if (items != null) {
							contentItems.addAll(items);
						}
						stampAdapter.notifyDataSetChanged();
						updateEmptyView();
					}
				});
			}

			public void addToSendList(INetRequest request) {
			}
		};
		// pageIndex and mPageSize are read when the request is built, so onLoadMore asks for the
		// page after the last one that brought stamps.
		return ServiceProvider.getPhotoChartList(refresh, pageIndex, mPageSize, 1, listener);
	}
  
	/**
	 * Requests the section info; on response the section models are parsed in the callback, and on
	 * the UI thread the old sections are removed and one row per model is added.
	 */
	private INetRequest requestStampTypes(boolean refresh) {
		return ServiceProvider
				.getPhotoChartExtInfo(
						new INetResponse() {
							public void response(INetRequest request,
									JsonValue value) {
								if (!(value instanceof JsonObject)) {
									return;
								}
								final List<PhotoStampLibraryFragment$HorizontalStampModel> models = parseBannerModels((JsonObject) value);
								runOnUiThread(new Runnable() {
									public void run() {
										horizontalModels.clear();
										// Old rows are always removed, so a response without
										// models leaves the section area empty.
										sectionContainer.removeAllViews();
										if (models == null) {
											return;
										}
										horizontalModels.addAll(models);
										for (PhotoStampLibraryFragment$HorizontalStampModel model : models) {
											// The model type is passed both as the section type
											// and as the item type of the horizontal adapter.
											addStampSection(model.normalId, model.name, model.type,
													model.photoCount, model.showDesc, model.items,
													model.defaultStamp, model.addTag, model.type);
										}
									}
								});
							}

							public void addToSendList(INetRequest request) {
							}
						}, 1, refresh);

	}
    
	/**
	 * Requests the banners; any JSON object response triggers refreshBannerOnUi with the current
	 * bannerDataList.
	 */
	private INetRequest requestBanner(boolean refresh) {
		return ServiceProvider.getStampBanners(
				new INetResponse() {
					public void response(INetRequest request,
							JsonValue value) {
						if (value instanceof JsonObject) {
							refreshBannerOnUi();
						}
					}

					public void addToSendList(INetRequest request) {
					}
				}, refresh);
	}

    /**
     * Finds the section container, issues the three requests, then builds the grid with its three
     * headers, the search overlay and the banner; the request callbacks use stampAdapter,
     * emptyErrorView and the banner fields assigned further down.
     */
    private void initView() {
        sectionContainer = (LinearLayout) horizontalListHeader.findViewById(R.id.section_list);
        inputMethodManager = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        isRefreshing = true;
        // Offline, each request is built with refresh false and none is batched; online all three
        // are built with refresh true and sent together through ServiceProvider.batchRun.
        if (!Methods.isNetworkAvailable()) {
            requestStampTypes(false);
            requestStampList(false);
            requestBanner(false);
        } else {
            ServiceProvider.batchRun(requestStampTypes(true), requestStampList(true),requestBanner(true));
        }
        recentSearchStamps = loadRecentStamps();
        stampAdapter = new PhotoStampLibraryFragment$StampLibraryAdapter(this);
        stampListView = (ScrollOverListView) rootView.findViewById(R.id.photo_stamp_library_list);
        stampListView.addHeaderView(bannerHeader);
        stampListView.addHeaderView(horizontalListHeader);
        stampListView.addHeaderView(searchHeader);
        
        // The search header keeps its space in the list but is not shown.
        searchHeader.setVisibility(View.INVISIBLE);
        this.stampListView.setOnPullDownListener(this);
        this.stampListView.setAdapter(this.stampAdapter);
        this.stampListView.setOnScrollListener(new ListViewScrollListener(this.stampAdapter));
        this.stampListView.enableAutoFetchMore(true, 1);
        this.stampListView.setVerticalFadingEdgeEnabled(false);
        this.stampListView.setFooterDividersEnabled(false);
        this.stampListView.setDivider(null);
        this.emptyErrorView = new EmptyErrorView(getBaseActivity(), this.rootView, this.stampListView);
        this.searchLayout = ((LinearLayout) this.rootView.findViewById(R.id.edit_content_layout));
        this.searchEditText = (SearchEditText) this.rootView.findViewById(R.id.edit_content);
        this.searchEditText.setHintTextColor(-10919051);
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each change with text sends a new search request; clearing the text only hides the
            // result list.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    if (searchResultListView != null) {
                        searchResultListView.setVisibility(View.GONE);
                    }
                    return;
                }
                searchStamps(s.toString());
            }
        });
        this.searchClearButton = ((ImageView) this.rootView.findViewById(R.id.edit_content_clear_or_back));
        this.searchResultListView = ((ListView) this.rootView.findViewById(R.id.art_search));
        this.searchAdapter = new SearchStampAdapter(getBaseActivity(), SearchStampAdapter.FROM_LIST);
        this.searchResultListView.setDivider(null);
        this.searchResultListView.setAdapter(this.searchAdapter);
        this.searchResultListView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Action 0 is MotionEvent.ACTION_DOWN, so the keyboard closes as soon as the user
                // touches the results.
                if (event.getAction() == 0) {
                    hideKeyboard();
                }
                // Returning false leaves the touch to the list, so scrolling and item clicks still
                // work.
                return false;
            }
        });
        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof Stamp) {
                    Stamp stamp = (Stamp) item;
                    if (!TextUtils.isEmpty(stamp.id)) {
                        // Results carry numeric ids built in searchStamps, so Integer.valueOf can
                        // parse them here.
                        PhotoStampOrTagGatherFragment.startGather(getBaseActivity(), Integer.valueOf(stamp.id).intValue(), stamp.name, stamp.type);
                    }
                }
            }
        });
        this.searchClearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With text present a tap only clears it; with the field already empty it closes
                // the search bar and shows the grid and banner again, so two taps close a search
                // with text.
                if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                    hideKeyboard();
                    PhotoStampLibraryFragment.this.setContentVisible(true);
                    searchLayout.setVisibility(View.GONE);
                    stampListView.setVisibility(View.VISIBLE);
                    if (searchResultListView != null) {
                        searchResultListView.setVisibility(View.GONE);
                    }
                    searchEditText.setText("");
                } else {
                    searchEditText.setText("");
                }
            }
        });
        if (this.rootView != null) {
            this.rootView.setBackgroundColor(getBaseActivity().getResources().getColor(R.color.scroll_overlay_background));
        }


    	bannerPager = (InnerViewPager) bannerHeader.findViewById(R.id.popular_content);
    	bannerIndicator  = (RadioGroup) bannerHeader.findViewById(R.id.point_layout);
        
        bannerAdapter = new PhotoStampLibraryFragment$StampLibraryBannerAdapter(this, getBaseActivity());
        // The padding is converted here once, before any dot is drawn.
        indicatorPadding = Methods.dipToPx(indicatorPadding);
        
        // The banner stays hidden until refreshBannerOnUi sees a non-empty banner list.
        setContentVisible(false);
        this.bannerPager.setAdapter(bannerAdapter);
        this.bannerPager.setOnSingleTouchListener(this);
        this.bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // A manual page change restarts the 2000 ms delay and syncs mCurrentIndex and the dots
            // to the chosen page.
            public void onPageSelected(int position) {
            	bannerHandler.removeCallbacks(bannerRunnable);
    			bannerHandler.postDelayed(bannerRunnable, 2000);
                mCurrentIndex = position;
                refreshIndicatorOnUi();
            }
        });

    }


    /**
     * Sends the key as a search request and shows the results in searchAdapter; each result
     * becomes a Stamp holding only an id and a name.
     */
    private void searchStamps(String key) {
        ServiceProvider.searchPhotoCharts(new INetResponse()
            {
              public void response(INetRequest request, JsonValue value)
              {
                if (value instanceof JsonObject)
                {
                  try
                  {
                    JsonArray dataSet = ((JsonObject) value).getJsonArray("dataSet");
                    if (dataSet != null)
                    {
                      final List<Stamp> results = new LinkedList();
                      for (int i = 0; i < dataSet.size(); i++)
                      {
                        JsonObject template = ((JsonObject) dataSet.get(i)).getJsonObject("photo_template");
                        // Entries without photo_template are skipped, so the results can be fewer
                        // than the entries in dataSet.
                        if (template == null) {
                          continue;
                        }
                        Stamp stamp = new Stamp();
                        // The number is cast to int before it becomes a string, so normal_id 12.0
                        // gives the id "12".
                        stamp.id = ((int) template.getNum("normal_id") + "");
                        stamp.name = template.getString("show_title");
                        results.add(stamp);
                      }
                      runOnUiThread(new Runnable() {
                        public void run() {
                          searchAdapter.setStamps(results);
                          // The visibility follows the current text, so results that arrive after
                          // the field was cleared stay hidden.
                          if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                              searchResultListView.setVisibility(View.VISIBLE);
                          } else {
                              searchResultListView.setVisibility(View.GONE);
                          }
                        }
                      });
                    }
                  }
                  catch (Exception e)
                  {
                    e.printStackTrace();
                  }
                }
              }

              public void addToSendList(INetRequest request)
              {
              }
            }
          , key, 0, 0, false);
    }
    
    
    /**
     * Reads the string written by stampsToJson back into stamps; any JSON error discards the whole
     * list and returns null rather than a partial list.
     */
    private static List<Stamp> parseSearchStamps(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Stamp> stamps = new LinkedList();
        try {
            JSONArray list = new JSONArray(json);
            for (int i = 0; i < list.length(); i++) {
                JSONObject json_Stamp = list.getJSONObject(i);
                Stamp infoEntity = new Stamp();
                infoEntity.id = json_Stamp.getString("stamp_id");
                infoEntity.name = json_Stamp.getString("stamp_name");
                infoEntity.type = json_Stamp.getInt("stamp_type");
                stamps.add(infoEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            stamps = null;
        }
        return stamps;
    }
    
    /**
     * Turns photo_chartextinfo_list into section models; entries without photo_chart_detail_info
     * or with an empty photo_chartinfo_list are skipped, and an absent or empty array gives null.
     */
    final List<PhotoStampLibraryFragment$HorizontalStampModel> parseBannerModels(JsonObject json) {
        JsonArray array = json.getJsonArray("photo_chartextinfo_list");
        List<PhotoStampLibraryFragment$HorizontalStampModel> models;
        if (array != null && array.size() > 0) {
            JsonObject[] objects = new JsonObject[array.size()];
            // The entries are copied into a typed array once and then read by index.
            array.copyInto(objects);
            models = new LinkedList();
            for (int i = 0; i < array.size(); i++) {
                JsonObject chartInfo = objects[i];
                if (chartInfo != null) {
                    PhotoStampLibraryFragment$HorizontalStampModel model = new PhotoStampLibraryFragment$HorizontalStampModel(this, (byte) 0);
                    List<Stamp> chartStamps = parseStampList(chartInfo);
                    JsonObject detail = chartInfo.getJsonObject("photo_chart_detail_info");
                    JsonArray infoList = chartInfo.getJsonArray("photo_chartinfo_list");
                    // Only an add_tag value of exactly 1 counts as true.
                    boolean addTag = (int) chartInfo.getNum("add_tag") == 1;
                    if (detail != null && infoList != null && infoList.size() > 0) {
                        model.photoCount = (int) detail.getNum("photo_count");
                        model.normalId = (int) detail.getNum("normal_id");
                        model.type = (int) detail.getNum("type");
                        model.name = detail.getString("name");
                        // read but not kept
                        detail.getString("show_url");
                        detail.getString("show_title");
                        model.showDesc = detail.getString("show_desc");
                        // The default stamp comes from this entry's own photo_chart_list; it is
                        // null when that list is absent or empty.
                        model.defaultStamp = findStampById(model.normalId, chartStamps);
                        model.addTag = addTag;
                        List<PhotoStampLibraryFragment$HorizontalStampItem> items = new LinkedList();
                        for (int j = 0; j < infoList.size(); j++) {
                            JsonObject info = (JsonObject) infoList.get(j);
                            PhotoStampLibraryFragment$HorizontalStampItem item = new PhotoStampLibraryFragment$HorizontalStampItem(this, (byte) 0);
                            // only the large image url is kept
                            info.getNum("normal_id");
                            info.getNum("type");
                            info.getString("name");
                            info.getNum("photo_id");
                            info.getNum("photo_owner_id");
                            // Only the large image url of each info entry is stored in the item.
                            item.imageUrl = info.getString("img_large");
                            info.getNum("img_large_width");
                            info.getNum("img_large_height");
                            info.getNum("create_time");
                            items.add(item);
                        }
                        model.items = items;
                        models.add(model);
                    }
                }
            }
        } else {
            models = null;
        }
        return models;
    }

  /**
   * Shows or hides the banner header, pager and indicator together.
   */
  final void setContentVisible(boolean visible) {
      this.bannerHeader.setVisibility(visible?View.VISIBLE:View.GONE);
      this.bannerPager.setVisibility(visible?View.VISIBLE:View.GONE);
      this.bannerIndicator.setVisibility(visible?View.VISIBLE:View.GONE);
  }

  @Override
  public final void onLoadMore() {
        this.isLoadingMore = true;
        this.isRefreshing = false;
        requestStampList(false);
    }

    @Override
    public final void onRefresh() {
        this.isRefreshing = true;

        if (!Methods.isNetworkAvailable()) {
            requestStampTypes(false);
            requestStampList(false);
            requestBanner(false);
        } else {
            ServiceProvider.batchRun(requestStampTypes(true), requestStampList(true),requestBanner(true));
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
    }



    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (this.searchLayout.getVisibility() == View.VISIBLE) {
                    if (searchClearButton != null) {
                        // Because of the clear button's logic, the first back press clears the
                        // typed text and a second one closes the search.
                        searchClearButton.performClick();
                        return true;
                    }
                } else {
                    this.getBaseActivity().goBack();
                }
            }
            return super.onKeyDown(keyCode, event);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught above; the key is then reported as not
        // handled.
        return false;
    }
    
   

    @Override
    public final void onPause() {
        super.onPause();
        saveRecentStamps();
    }

    @Override
    public final void onDestroy() {
        // Removing the pending callback ends the banner auto-advance chain before the fragment
        // goes away.
        bannerHandler.removeCallbacks(bannerRunnable);
        super.onDestroy();
    }

    @Override
    public final void onSingleTap() {
		// The pager position is reduced modulo the real banner count; for example position 5 with
		// 3 banners selects banner 2.
		int currentPosition = bannerPager.getCurrentItem()%bannerAdapter.getRealCount();
		bannerHandler.removeCallbacks(bannerRunnable);
	    OpLog.create("Ad").commit();
		// A banner with a link opens it in a web view; one without opens the gather screen for its
		// chart.
		if (!TextUtils.isEmpty(bannerDataList.get(currentPosition).link)) {
			BaseWebViewFragment.show(getBaseActivity(), null, bannerDataList.get(currentPosition).link);
			return;
		}
		PhotoStampOrTagGatherFragment.startGather(getBaseActivity(),bannerDataList.get(currentPosition).chartId, bannerDataList.get(currentPosition).name, 2);
	}
}
