/*
 * Shows a paged grid of stamp themes, four per row. On first view creation it runs the cache task
 * to show stored themes at once, and with no cache it loads page 1 from the server. Pages arrive
 * through responseListener, which appends them to the adapter, or replaces and re-caches the list
 * while refreshing is set. The fields page, refreshing and cacheLoaded are shared with the cache
 * task and the adapter; they decide which page is requested and whether the cache is read again.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.StampJsonDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.log.LogUtil;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StampThemeFragment extends Fragment implements ScrollOverListView$OnPullDownListener {
    /**
     * This is the page size for every request made here, matching the literal 32 that the cache
     * task passes.
     */
    private static int PAGE_SIZE = 32;
    FragmentActivity activity;
    StampThemeFragment$StampThemeAdapter adapter;
    /**
     * Set once a list has been shown from the cache or a page-1 reload has ended in success or
     * error, so a recreated view skips the cache task.
     */
    AtomicBoolean cacheLoaded = new AtomicBoolean(false);
    EmptyErrorView emptyErrorView;
    StampJsonDAO jsonDao;
    ScrollOverListView listView;
    /**
     * This is the next page to request, starting at 1; each non-empty response moves it on by one.
     */
    int page = 1;
    ProgressBar progressBar;
    /**
     * True while page 1 is being reloaded; the response then replaces the adapter contents and
     * rewrites the cache instead of appending.
     */
    boolean refreshing;
    private View rootView;
    private INetResponse responseListener;
    StampPaser stampPaser;

    public static StampThemeFragment newInstance() {
        StampThemeFragment stampThemeFragment = new StampThemeFragment();
        Methods.logInfo("StampLibFragment", "new StampThemeFragment");
        return stampThemeFragment;
    }

    /**
     * Every request uses the shared responseListener, and page is read at call time, so callers
     * must set page first.
     */
    private void requestPage() {
        ServiceProvider.getStampThemeList(false, this.page, PAGE_SIZE, true, this.responseListener);
    }

    @Override // com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener
    public final void onLoadMore() {
        requestPage();
    }

    /**
     * Besides the list listener, the cache task calls this when nothing is cached.
     */
    @Override // com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener
    public final void onRefresh() {
        this.refreshing = true;
        this.page = 1;
        requestPage();
    }

    /**
     * Ends whichever loading state the list is in. It must run after the adapter update, because
     * that update reads refreshing to choose between replace and append, and this method clears
     * it.
     */
    private void finishLoading() {
        if (this.refreshing) {
            this.listView.refreshComplete();
            this.refreshing = false;
            this.cacheLoaded.set(true);
            return;
        }
        this.listView.notifyLoadMoreComplete();
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtil.d("tag_frag_life", this);
        this.activity = getActivity();
        // If the DAO factory throws NotFoundDAOException, the trace is printed and jsonDao stays
        // null.
        try {
            this.jsonDao = (StampJsonDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.STAMP_JSON);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        this.stampPaser = new StampPaser(this.activity);
        this.adapter = new StampThemeFragment$StampThemeAdapter(this);
        // The handler posts its view and adapter work with runOnUiThread, and it handles only a
        // JsonObject response.
        this.responseListener = new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    final JsonObject jsonObject = (JsonObject) jsonValue;
                    StampThemeFragment.this.hideProgressBar();
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        StampThemeFragment.this.activity.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                List<Stamp> parsePhotoChartList = StampThemeFragment.this.stampPaser.parseStampList(jsonObject);
                                // An empty page means no more data, so the footer is hidden and
                                // page stays where it is.
                                if (parsePhotoChartList == null || parsePhotoChartList.size() <= 0) {
                                    StampThemeFragment.this.listView.setHideFooter();
                                } else {
                                    // A non-empty page keeps paging going: an enabled footer is
                                    // shown again, and otherwise auto fetch is switched back on.
                                    if (StampThemeFragment.this.listView.isFooterEnabled()) {
                                        StampThemeFragment.this.listView.setShowFooter();
                                    } else {
                                        StampThemeFragment.this.listView.enableAutoFetchMore(true, 1);
                                    }
                                    StampThemeFragment.this.page++;
                                    // Load-more appends and a refresh replaces; only a refresh
                                    // result, which is page 1, is written to the cache.
                                    StampThemeFragment.this.adapter.updateStamps(!StampThemeFragment.this.refreshing, parsePhotoChartList);
                                    if (StampThemeFragment.this.refreshing) {
                                        StampThemeFragment.this.jsonDao.insertJson(StampThemeFragment.this.activity, "type_stamp_lib_theme", jsonObject.toJsonString());
                                    }
                                }
                                StampThemeFragment.this.finishLoading();
                                StampThemeFragment.this.updateEmptyView();
                            }
                        });
                    } else {
                        Methods.showToast(jsonObject.getString("error_msg"), false);
                        // A failed refresh still marks the cache step done, so a recreated view
                        // will not rerun the cache task.
                        if (StampThemeFragment.this.refreshing) {
                            StampThemeFragment.this.cacheLoaded.set(true);
                        }
                        StampThemeFragment.this.activity.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                StampThemeFragment.this.finishLoading();
                            }
                        });
                    }
                }
            }
        };
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LogUtil.d("tag_frag_life", this);
        this.rootView = layoutInflater.inflate(R.layout.square_full_listview, (ViewGroup) null);
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.chat_msg_listview);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.full_listview_progress);
        this.listView.setOnPullDownListener(this);
        // Pull-to-refresh is switched off on the list; in this file onRefresh is reached from the
        // cache task.
        this.listView.setRefreshable(false);
        this.listView.setHeadBg(R.color.white);
        this.listView.setFooterViewBackground(getResources().getColor(R.color.white));
        this.emptyErrorView = new EmptyErrorView(this.activity, null, this.listView);
        this.listView.setAdapter(this.adapter);
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(listViewScrollListener);
        this.listView.enableAutoFetchMore(true, 1);
        // If this instance has already shown a list, the adapter still holds the stamps, so only
        // the spinner is hidden. Otherwise the cache task runs and may fall through to onRefresh.
        if (this.cacheLoaded.get()) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            new StampThemeFragment$ThemeStampTask(this, (byte) 0).execute(new Void[0]);
        }
        return this.rootView;
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("tag_frag_life", this);
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d("tag_frag_life", this);
    }

    @Override // android.support.v4.app.Fragment
    public void onPause() {
        LogUtil.d("tag_frag_life", this);
        super.onPause();
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        LogUtil.d("tag_frag_life", this);
        super.onResume();
    }

    @Override // android.support.v4.app.Fragment
    public void onStop() {
        LogUtil.d("tag_frag_life", this);
        super.onStop();
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        LogUtil.d("tag_frag_life", this);
        super.onViewCreated(view, bundle);
    }

    /**
     * Checks visibility on the calling thread but changes it through runOnUiThread, since the
     * network callback calls it.
     */
    private void hideProgressBar() {
        if (this.progressBar.getVisibility() != View.GONE) {
            this.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    StampThemeFragment.this.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The empty state depends on stamps, not rows: zero stamps shows the no-data view, and
     * anything else hides it.
     */
    private void updateEmptyView() {
        if (this.adapter.getStampCount() == 0) {
            this.emptyErrorView.show(R.drawable.common_icon_no_square, R.string.common_no_data);
        } else {
            this.emptyErrorView.hide();
        }
    }
}
