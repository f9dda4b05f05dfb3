/*
 * Shows a user's albums in two ViewPager tabs: page 0 is a timeline of albums with photo previews,
 * page 1 a plain album list. For each tab, a pull listener asks ProfileDataHelper for a page, and
 * the matching INetResponse parses the result. It then posts a Runnable that merges the items into
 * albumItems or timelineAlbums, updates adapter, footer and empty view, and ends the list's
 * refresh indicators. Page counters and refreshing flags are shared between each listener and its
 * response. onCreate must run before onCreateView, which attaches the adapters it builds.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseListView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

@BackTop(method = "returnTop")
public class ProfileAlbumFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the "uid" argument in onCreate. When it equals Variables.user_id, isSelf is set.
     */
    long uid;
    String userName;

    /**
     * Album tab page size; a response with fewer items than this is taken as the last page.
     */
    int pageSize = 20;

    /**
     * init data
     */
    BaseActivity activity;
    /**
     * Built in onCreate and shared with both adapters, which inflate their rows through it.
     */
    LayoutInflater mInflater;
    /**
     * Gap between grid cells in pixels, set from 2dp in onCreateView and read by OuterListAdapter.
     */
    int spacing;

    /**
     * Refresh
     */
    boolean[] pageLoaded = new boolean[2];

    /**
     * Album tab data
     */
    boolean albumRefreshing = false;
    /**
     * Next album page to request. A pull refresh resets it to 1, and every successful response
     * advances it, empty ones included. So after a refresh the next load-more asks for page 2.
     */
    int albumPage = 1;
    /**
     * Album tab items accumulated across pages, handed whole to albumAdapter.setItems after each
     * response.
     */
    ArrayList albumItems = new ArrayList();

    /**
     * Timeline tab data
     */
    boolean timelineRefreshing = false;
    /**
     * Next timeline page to request, kept by the same rules as albumPage.
     */
    int timelinePage = 1;
    /**
     * Read directly by OuterListAdapter, so any change must be followed by
     * timelineAdapter.notifyDataSetChanged.
     */
    ArrayList timelineAlbums = new ArrayList();

    /**
     * Side of each square grid cell in pixels. The 80 is only a starting value; onCreateView
     * replaces it with a third of the screen width minus two gaps. Example: 1080 px at density 3
     * gives spacing 6 and columnWidth (1080 - 12) / 3 = 356.
     */
    int columnWidth = 80;

    /**
     * UI
     */
    private ImageView backButton;
    private TextView titleText;
    private View titleBar;

    /**
     * True when viewing one's own profile. The title then uses the first-person label, and the
     * timeline keeps password-protected albums.
     */
    boolean isSelf;

    /**
     * Album tab pull actions. Refresh flags the request as a refresh so the response clears old
     * items, and restarts at page 1. Load-more clears the flag and asks for the current albumPage.
     */
    private ScrollOverListView$OnPullDownListener albumPullListener = new ScrollOverListView$OnPullDownListener() {

        @Override
        public final void onRefresh() {
            ProfileAlbumFragment.this.albumRefreshing = true;
            ProfileAlbumFragment.this.albumPage = 1;
            ProfileDataHelper.getAlbums(uid,
                    ProfileAlbumFragment.this.albumPage,
                    pageSize, albumResponse, false);
        }

        @Override
        public final void onLoadMore() {
            ProfileAlbumFragment.this.albumRefreshing = false;
            ProfileDataHelper.getAlbums(uid,
                    ProfileAlbumFragment.this.albumPage,
                    pageSize, albumResponse, false);
        }
    };

    /**
     * Handles album tab pages. The list is parsed in the callback itself. All changes to
     * albumItems, the adapter and the list are posted through the application handler.
     */
    INetResponse albumResponse = new INetResponse() {

        @Override
        public final void response(INetRequest request, JsonValue jsonObject) {
            final JsonObject object = (JsonObject) jsonObject;
            if (Methods.isResponseOk(request, object)) {
                final ArrayList list = ProfileDataHelper.parseAlbums(object);
                // A full page means more may follow. Example: with pageSize 20, a page of 20 items
                // shows the footer and a page of 13 hides it.
                final boolean hasMore = list.size() < pageSize ? false : true;
                RenrenApplication.getHandler().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Only a refresh replaces the data; load-more appends to what is
                                // already shown.
                                if (albumRefreshing && albumItems != null) {
                                    albumItems.clear();
                                }
                                albumPage++;
                                if (albumItems != null) {
                                    albumItems.addAll(list);
                                    setAlbumFooterVisible(hasMore);
                                    albumAdapter.setItems(albumItems);
                                    // The empty view appears only when nothing is loaded after the
                                    // merge, so an empty later page keeps earlier items on screen.
                                    if (albumItems.size() == 0) {
                                        albumEmptyView.show(
                                                2130838154,
                                                R.string.profile_nothing_album);
                                    }
                                } else {
                                    albumEmptyView.show(
                                            2130838154,
                                            R.string.profile_nothing_album);
                                }
                                // Both completion calls are made whichever gesture started the
                                // request.
                                if (albumList != null) {
                                    albumList.refreshComplete();
                                    albumList.loadMoreComplete();
                                }
                            }
                        });
            } else {
                RenrenApplication.getHandler().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // On failure, loaded items stay visible. The network-error view
                                // appears only when the tab has nothing to show, and the footer is
                                // hidden either way.
                                if (Methods
                                        .isNetworkError(object)
                                        && albumItems != null
                                        && albumItems.size() == 0) {
                                    albumEmptyView.show(
                                            2130838154,
                                            R.string.profile_network_error_click_refresh);
                                }
                                setAlbumFooterVisible(false);
                                if (albumList != null) {
                                    albumList.refreshComplete();
                                    albumList.loadMoreComplete();
                                }
                            }
                        });
            }
        }
    };

    /**
     * Timeline pull actions, mirroring albumPullListener. Requests ask for 8 albums per page, the
     * same count the response uses to judge hasMore.
     */
    private ScrollOverListView$OnPullDownListener timelinePullListener = new ScrollOverListView$OnPullDownListener() {

        @Override
        public final void onRefresh() {
            ProfileAlbumFragment.this.timelineRefreshing = true;
            ProfileAlbumFragment.this.timelinePage = 1;
            ProfileDataHelper.getTimeAlbums(uid, ProfileAlbumFragment.this.timelinePage, 8, 6, timelineResponse, false);
        }

        @Override
        public final void onLoadMore() {
            ProfileAlbumFragment.this.timelineRefreshing = false;
            ProfileDataHelper.getTimeAlbums(uid,
                    ProfileAlbumFragment.this.timelinePage, 8, 6, timelineResponse, false);
        }
    };

    /**
     * Handles timeline pages. Unlike the album tab, it builds TimeAlbum and TimePhotoInfo objects
     * itself from album_list and each album's photo_list before posting the merge.
     */
    INetResponse timelineResponse = new INetResponse() {

        @Override
        public final void response(INetRequest request, JsonValue jsonObject) {
            final JsonObject object = (JsonObject) jsonObject;
            if (Methods.isResponseOk(request, object)) {
                final ArrayList list = new ArrayList();
                // Counted before filtering, so hasMore follows how many albums the server sent,
                // not how many are kept. Example: 8 returned with 3 locked for another viewer
                // leaves 5 in list, yet hasMore stays true.
                final int rawCount = object != null && object.getJsonArray("album_list") != null
                        ? object.getJsonArray("album_list").size() : 0;
                if (object != null) {
                    JsonArray albumList = object.getJsonArray("album_list");
                    if (albumList == null || albumList.size() == 0) {
                        // 没有数据
                    } else {

                        int albumListSize = albumList.size();
                        for (int i = 0; i < albumListSize; i++) {
                            JsonObject rootObj = (JsonObject) albumList.get(i);
                            ProfileAlbumFragment$TimeAlbum albumObj = new ProfileAlbumFragment$TimeAlbum(ProfileAlbumFragment.this);
                            albumObj.parseJson(rootObj);
                            // The owner sees every album. Anyone else skips each album whose
                            // has_password is 1, together with its photos.
                            if (isSelf || (albumObj.hasPassword != 1)) {
                                JsonArray photoList = rootObj.getJsonArray("photo_list");
                                int photoListSize = photoList.size();
                                for (int j = 0; j < photoListSize; j++) {
                                    JsonObject photoObj = (JsonObject) photoList
                                            .get(j);
                                    ProfileAlbumFragment$TimePhotoInfo photoInfo = new ProfileAlbumFragment$TimePhotoInfo(ProfileAlbumFragment.this);
                                    // Album id and title are copied before parsing, because
                                    // TimePhotoInfo.parseJson does not read them and the grid's
                                    // click handlers need them.
                                    photoInfo.albumId = albumObj.albumId;
                                    photoInfo.albumTitle = albumObj.title;
                                    photoInfo.parseJson(photoObj);
                                    albumObj.photos.add(photoInfo);
                                }
                                list.add(albumObj);
                            }
                        }

                    }
                }
                RenrenApplication.getHandler().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (timelineRefreshing && timelineAlbums != null) {
                                    timelineAlbums.clear();
                                }
                                timelinePage++;
                                // 8 matches the page size requested by timelinePullListener.
                                boolean hasMore = rawCount < 8 ? false : true;

                                if (timelineAlbums != null) {
                                    timelineAlbums.addAll(list);
                                    setTimelineFooterVisible(hasMore);
                                    // OuterListAdapter keeps no copy of its data, so this call is
                                    // what makes the merged albums appear.
                                    timelineAdapter.notifyDataSetChanged();
                                    if (timelineAlbums.size() == 0) {
                                        timelineEmptyView.show(
                                                2130838154,
                                                R.string.profile_nothing_album);
                                    }
                                } else {
                                    timelineEmptyView.show(
                                            2130838154,
                                            R.string.profile_nothing_album);
                                }
                                if (timelineList != null) {
                                    timelineList.refreshComplete();
                                    timelineList.loadMoreComplete();
                                }
                            }
                        });
            } else {
                RenrenApplication.getHandler().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // As on the album tab, existing rows stay on failure; the error
                                // view shows only when the timeline is empty.
                                if (Methods
                                        .isNetworkError(object)
                                        && timelineAlbums != null
                                        && timelineAlbums.size() == 0) {
                                    timelineEmptyView.show(
                                            2130838154,
                                            R.string.profile_network_error_click_refresh);
                                }
                                setTimelineFooterVisible(false);
                                if (timelineList != null) {
                                    timelineList.refreshComplete();
                                    timelineList.loadMoreComplete();
                                }
                            }
                        });
            }
        }
    };

    ProfileAlbumFragment$OuterListAdapter timelineAdapter;

    ProfileAlbumAdapter albumAdapter;

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
    }

    /**
     * Posts to the UI thread, so it can be called from the response path and from onCreateView
     * alike. The flag is captured at call time.
     */
    protected final void setTimelineFooterVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    timelineList.setShowFooter();
                } else {
                    timelineList.setHideFooter();
                }
            }
        });
    }

    /**
     * Builds the title bar once and caches it in titleBar; later calls return the same view. It
     * depends on isSelf and userName, which onCreate sets.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        if (titleBar == null) {
            titleBar = TitleBarUtils.createTitleBar();
            this.backButton = (ImageView) titleBar
                    .findViewById(R.id.profile_back_button);
            this.backButton
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBaseActivity().goBack();
                        }
                    });
            this.titleText = (TextView) titleBar
                    .findViewById(R.id.title_bar_text);

            // 缩略主页名字
            String name = isSelf ? "我" : this.userName;
            // 缩略主页的max字数
            if (name.length() > 8) {
                // Names over 8 characters are cut to the first 8 plus an ellipsis. Example: a
                // 12-character name keeps 8 characters and gains "...".
                name = name.substring(0, 8) + "...";
            }

            // Available width is the screen width less 90dp, converted to pixels for the current
            // density.
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            final int width = metrics.widthPixels
                    - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    90, metrics);

            // 设置HeaderBar TextView 如果太长，后面显示...
            TextPaint paint = titleText.getPaint();
            // Trims the name further to that width minus five text-size widths, leaving room for
            // the suffix appended below.
            name = TextUtils.ellipsize(name, paint, width - paint.getTextSize() * 5,
                    TextUtils.TruncateAt.END).toString();

            this.titleText.setText(name + "的相册");
        }
        return titleBar;
    }

    LinearLayout timelineLayout;
    private LinearLayout timelineTab;
    private LinearLayout albumTab;
    private ViewPager viewPager;
    CheckBox timelineTabCheck;
    CheckBox albumTabCheck;

    /**
     * Tab taps act like a radio pair. Tapping the already-checked tab does nothing. Otherwise both
     * boxes flip and the pager moves, which also fires onPageSelected and sets the same states
     * again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_time_tab:
                if (!timelineTabCheck.isChecked()) {
                    timelineTabCheck.setChecked(true);
                    albumTabCheck.setChecked(false);
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.album_album_tab:
                if (!albumTabCheck.isChecked()) {
                    albumTabCheck.setChecked(true);
                    timelineTabCheck.setChecked(false);
                    viewPager.setCurrentItem(1);
                }
                break;
        }

    }


    /**
     * Requires "uid" and "name" in the fragment arguments. The adapters created here are attached
     * in onCreateView, so this must run first.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mInflater = LayoutInflater.from(getBaseActivity());
        Bundle bundle2 = this.args;
        this.uid = bundle2.getLong("uid");
        this.isSelf = this.uid == Variables.user_id;
        this.userName = bundle2.getString("name");
        activity = getBaseActivity();
        albumAdapter = new ProfileAlbumAdapter(activity, this.userName);
        timelineAdapter = new ProfileAlbumFragment$OuterListAdapter(this);
        dataHelper = ProfileDataHelper.getInstance();
    }

    ProfileDataHelper dataHelper;

    LinearLayout albumLayout;
    RenrenBaseListView albumList;

    RenrenBaseListView timelineList;
    EmptyErrorView albumEmptyView;
    EmptyErrorView timelineEmptyView;

    private ListViewScrollListener scrollListener;

    /**
     * Inflates the frame and the two tab layouts separately; pagerAdapter adds and removes these
     * same layout objects as its pages. Both lists get identical setup and start with footers
     * hidden until a response reports more pages. Grid sizes are computed here, before any
     * timeline data can arrive, since the first load waits for setPrimaryItem.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View contentView = inflater.inflate(R.layout.profile_album_frame, null);
        viewPager = (ViewPager) contentView.findViewById(R.id.album_view_pager);
        timelineTab = (LinearLayout) contentView.findViewById(R.id.album_time_tab);
        albumTab = (LinearLayout) contentView.findViewById(R.id.album_album_tab);
        timelineTabCheck = (CheckBox) contentView.findViewById(R.id.album_time_tab_check);
        albumTabCheck = (CheckBox) contentView.findViewById(R.id.album_album_tab_check);
        timelineTab.setOnClickListener(this);
        albumTab.setOnClickListener(this);

        albumLayout = (LinearLayout) inflater.inflate(R.layout.profile_album_album_tab, null);
        timelineLayout = (LinearLayout) inflater.inflate(R.layout.profile_album_time_tab, null);

        albumList = (RenrenBaseListView) albumLayout.findViewById(R.id.album_album_list);
        albumList
                .setOnPullDownListener(albumPullListener);
        albumList.setItemsCanFocus(true);
        albumList.setFocusable(false);
        albumList.setAddStatesFromChildren(true);
        albumList.setFocusableInTouchMode(false);
        albumList.setVerticalFadingEdgeEnabled(false);
        albumList.setDivider(null);
        this.scrollListener = new ListViewScrollListener(
                this.albumAdapter);
        albumList.setOnScrollListener
                (scrollListener);
        albumList.setHeaderDividersEnabled(false);
        albumList.setFooterDividersEnabled(false);
        setAlbumFooterVisible(false);
        albumList.setScrollingCacheEnabled(false);
        albumList.setAdapter(albumAdapter);

        timelineList = (RenrenBaseListView) timelineLayout.findViewById(R.id.album_time_list);
        timelineList
                .setOnPullDownListener(timelinePullListener);
        timelineList.setItemsCanFocus(true);
        timelineList.setFocusable(false);
        timelineList.setAddStatesFromChildren(true);
        timelineList.setFocusableInTouchMode(false);
        timelineList.setVerticalFadingEdgeEnabled(false);
        timelineList.setDivider(null);
        timelineList.setOnScrollListener(new ListViewScrollListener(
                timelineAdapter));
        timelineList.setHeaderDividersEnabled(false);
        timelineList.setFooterDividersEnabled(false);
        setTimelineFooterVisible(false);
        timelineList.setScrollingCacheEnabled(false);
        timelineList.setAdapter(timelineAdapter);

        final float dp2 = 2;
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, metrics);
        columnWidth = (metrics.widthPixels - 2 * spacing) / 3;

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Keeps the checkboxes in step when the user swipes instead of tapping a tab.
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    timelineTabCheck.setChecked(true);
                    albumTabCheck.setChecked(false);
                } else {
                    timelineTabCheck.setChecked(false);
                    albumTabCheck.setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //设置空界面、错误界面
        albumEmptyView = new EmptyErrorView(activity, albumLayout, albumList);
        // Both empty views must exist before the first response runs, since each response shows
        // them directly.
        timelineEmptyView = new EmptyErrorView(activity, timelineLayout, timelineList);
        return contentView;
    }

    /**
     * Two fixed pages backed by the prebuilt layouts: position 0 is the timeline, 1 the album
     * list. instantiateItem returns the layout itself, so isViewFromObject is a plain identity
     * check.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(View container, int position, Object object) {
            LinearLayout layout = position == 0 ? timelineLayout : albumLayout;
            ((ViewPager) container).removeView(layout);
        }

        @Override
        public int getCount() {
            return 2; // two tabs
        }

        @Override
        public Object instantiateItem(View container, int position) {
            LinearLayout layout = position == 0 ? timelineLayout : albumLayout;
            ((ViewPager) container).addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            // setPrimaryItem is called repeatedly. pageLoaded lets each tab call refreshList only
            // the first time it becomes primary, so the album tab is not fetched until the user
            // opens it.
            if (!pageLoaded[position] && position == 0) {
                pageLoaded[position] = true;
                timelineList.refreshList();
            }

            if (!pageLoaded[position] && position == 1) {
                pageLoaded[position] = true;
                albumList.refreshList();
            }

        }
    };

    /**
     * Looked up by the name given in the class's BackTop annotation, so renaming it breaks that
     * link. Scrolls whichever tab is checked back to its first row.
     */
    @ProguardKeep
    public void returnTop() {
        if (timelineTabCheck.isChecked() && timelineList != null) {
            timelineList.setSelection(0);
        }
        if (albumTabCheck.isChecked() && albumList != null) {
            albumList.setSelection(0);
        }
    }

    /**
     * Same as setTimelineFooterVisible, for the album list; onCreateView calls it before the
     * adapter is set.
     */
    protected final void setAlbumFooterVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    albumList.setShowFooter();
                } else {
                    albumList.setHideFooter();
                }
            }
        });
    }
}
