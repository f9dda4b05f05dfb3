/*
 * Drop-down popup that lists the user's albums for selection, backed by the album adapter and a
 * pull-to-refresh list view. showCachedAlbums fills the list from a cached album response, then
 * requests page 1 from the server. Pull-down refresh reloads page 1 and load-more fetches the next
 * page. The shared loadingMore flag tells the adapter whether to replace or append, and tells the
 * list which completion to signal. Callers set the listener, call showCachedAlbums, then
 * showAsDropDown on a TextView anchor whose trailing icon a row click later changes.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class SelectAlbumPopupWindow extends PopupWindow implements
        ScrollOverListView$OnPullDownListener {
    /**
     * Anchor from showAsDropDown, cast to TextView. Row clicks change its trailing drawable, so it
     * is null until the popup is first shown.
     */
    TextView mTitleView;
    ScrollOverListView albumListView;
    SelectAlbumPopupWindow$AlbumAdapter albumAdapter;

    public Context mContext;

    /**
     * True while the current request is a load-more. The adapter's setData and the response
     * handlers read it to choose append or replace, and load-more or refresh completion.
     */
    boolean loadingMore = false;
    /**
     * Next page to request. loadAlbums sends this value and increments it once the server replies
     * without error, so after a successful request for page 1 it holds 2.
     */
    private int pageNumber = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Size of the last server page before filtering, compared with PAGE_SIZE to decide whether the
     * load-more footer is shown.
     */
    int lastPageSize = 0;
    SelectAlbumPopupWindow$OnAlbumSelectListener onAlbumSelectListener;
    private ListViewScrollListener scrollListener;

    /**
     * Builds the list view in code and registers this popup as its pull listener. It also wires
     * the adapter and a scroll listener that wraps it, and makes the popup focusable and closable
     * by outside touches.
     */
    public SelectAlbumPopupWindow(Context context) {
        super(context);
        mContext = context;
        albumListView = new ScrollOverListView(mContext);
        albumListView.setBackgroundResource(2131231688);
        albumListView.setPadding(0, DisplayUtil.dipToPx(10.0F), 0, 0);
        albumListView.setDivider(null);
        albumListView.setHeadBg(2131100332);
        albumListView.setFooterViewBackground(0);
        albumListView.setCacheColorHint(0);
        albumListView.setFadingEdgeLength(0);
        albumListView.setVerticalFadingEdgeEnabled(false);
        albumListView.setVerticalScrollBarEnabled(false);
        albumListView.setScrollbarFadingEnabled(false);
        albumListView.setOnPullDownListener(this);
        albumAdapter = new SelectAlbumPopupWindow$AlbumAdapter(this);
        albumListView.setAdapter(albumAdapter);
        scrollListener = new ListViewScrollListener(albumAdapter);
        albumListView.setOnScrollListener(scrollListener);
        setContentView(albumListView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    public final void setOnAlbumSelectListener(SelectAlbumPopupWindow$OnAlbumSelectListener listener) {
        onAlbumSelectListener = listener;
    }

    /**
     * Inserts a locally created album at the top of the list with size 0. It uses the same keys
     * the adapter and the row click handler read.
     */
    public final void addLocalAlbum(String title, long id, int sourceControl,
            int type) {
        JsonObject album = new JsonObject();
        album.put("title", title);
        album.put("id", id);
        album.put("sourceControl", sourceControl);
        album.put("album_type", type);
        album.put("size", 0L);
        albumAdapter.prependAlbum(album);
    }

    /**
     * Resets to a first-page load and tells loadAlbums whether the cache gave any album. If it
     * did, the server reply only rewrites the cache, and the visible list stays as loaded from the
     * cache.
     */
    public final void showCachedAlbums() {
        loadingMore = false;
        pageNumber = 1;
        // 加载相册缓存
        boolean hasCache = loadAlbumsFromCache();
        // 重新加载相册
        loadAlbums(hasCache);
    }

    /**
     * Returns true only when the cached response is a JSON object whose album_list keeps at least
     * one album after filtering. The footer uses the unfiltered count, so 20 cached albums with 5
     * filtered out still show the footer.
     */
    private boolean loadAlbumsFromCache() {
        JsonValue albumData = JasonFileUtil
                .readJsonDefault(JasonFileUtil$JASONCACHETYPE.ALBUM_LIST);
        if (albumData == null) {
            return false;
        }
        if (albumData instanceof JsonObject) {
            JsonObject jObj = (JsonObject) albumData;
            JsonArray jArray = jObj.getJsonArray("album_list");
            int size = jArray.size();
            new StringBuilder("getJasonValueFromCache").append(
                    jArray.size()).toString();
            if (jArray != null) {
                JsonObject[] array = new JsonObject[jArray.size()];
                jArray.copyTo(array);

                // 过滤类型为 3 的相册
                List<JsonObject> albumList = new ArrayList<JsonObject>();
                for (JsonObject album : array) {
                    long type = album.getNum("album_type");
                    if (3L != type) {
                        albumList.add(album);
                    }
                }
                boolean hasAlbum = albumList.size() > 0;
                // setData clears first here, because showCachedAlbums has just set loadingMore to
                // false.
                albumAdapter.setData(albumList);
                if (size < PAGE_SIZE) {
                    albumListView.setHideFooter();
                } else {
                    albumListView.setShowFooter();
                }
                return hasAlbum;
            }
        }
        return false;
    }

    /**
     * Stores the whole raw response, not the filtered list, so every cache read filters again.
     */
    private static void saveAlbumsToCache(JsonValue response) {
        JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.ALBUM_LIST, null, response);
    }

    /**
     * Advances pageNumber only when the server replies without error.
     */
    private void loadAlbums(final boolean hasCache) {
        // 加载数据
        ServiceProvider.getAlbumsByPage(-1L, Variables.user_id, pageNumber,
                PAGE_SIZE, new INetResponse() {
                    // Acts only on JSON object replies. A reply without error advances the page,
                    // and on page-1 loads it rewrites the cache. An error reply ends the pending
                    // refresh or load-more instead.
                    @Override
                    public final void onResponse(INetRequest request,
                            JsonValue response) {
                        new StringBuilder("loadAlbumData response obj = ")
                                .append(response.toJsonString()).toString();
                        if (response instanceof JsonObject) {
                            final JsonObject jObj = (JsonObject) response;
                            if (Methods.noError(request, jObj)) {
                                pageNumber++;
                                JsonArray jArray = jObj.getJsonArray("album_list");

                                // A reply without album_list ends the pending refresh or load-more
                                // and hides the footer. pageNumber has already been advanced at
                                // this point.
                                if (jArray == null) {
                                    RenrenApplication.getApplicationHandler()
                                            .post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (loadingMore) {
                                                        albumListView.notifyLoadMoreComplete();
                                                    } else {
                                                        albumListView.refreshComplete();
                                                    }
                                                    albumListView.setHideFooter();
                                                }
                                            });
                                    return;
                                }
                                new StringBuilder("ja = ")
                                        .append(jArray.toString()).toString();
                                new StringBuilder("ja.size() = ").append(
                                        jArray.size()).toString();
                                // Counted before filtering, so a full page of 20 with some type-3
                                // entries still counts as 20 and keeps load-more on offer.
                                lastPageSize = jArray.size();
                                JsonObject[] array = new JsonObject[jArray
                                        .size()];

                                // 过滤类型为 3 的相册
                                final List<JsonObject> albumList = new ArrayList<JsonObject>();
                                jArray.copyTo(array);
                                for (JsonObject album : array) {
                                    long type = album.getNum("album_type");
                                    if (3L != type) {
                                        albumList.add(album);
                                    }
                                }
                                // 刷新
                                if (!loadingMore) {
                                    saveAlbumsToCache(response);
                                }
                                // With no cached albums on screen, the filtered page goes to the
                                // adapter. When hasCache is true the handler ends after the cache
                                // write and leaves the adapter as it is.
                                if (!hasCache) {
                                    new StringBuilder("FromServer").append(
                                            albumList.size()).toString();
                                    RenrenApplication.getApplicationHandler()
                                            .post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    albumAdapter
                                                            .setData(albumList);
                                                    if (loadingMore) {
                                                        albumListView.notifyLoadMoreComplete();
                                                    } else {
                                                        albumListView.refreshComplete();
                                                    }
                                                    // A page of 20 shows the footer so another page can
                                                    // be requested; a page of 7 hides it.
                                                    if (lastPageSize < PAGE_SIZE) {
                                                        albumListView.setHideFooter();
                                                    } else {
                                                        albumListView.setShowFooter();
                                                    }
                                                }
                                            });

                                    return;
                                }
                            } else {
                                // On a server error pageNumber is unchanged, so the next load-more
                                // asks for the same page again; for load-more the footer is shown
                                // again.
                                RenrenApplication.getApplicationHandler()
                                        .post(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (loadingMore) {
                                                    albumListView.notifyLoadMoreComplete();
                                                    albumListView.setShowFooter();
                                                } else {
                                                    albumListView.refreshComplete();
                                                }
                                            }
                                        });
                            }
                        }

                    }
                }, false, false, true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        new StringBuilder("showAsDropDown mAlbumAdapter.getCount() = ").append(
                albumAdapter.getCount()).toString();
        // Height is 10dp plus 44dp per adapter row, including the fixed first row, capped at half
        // the portrait screen height. For example, 3 albums give 4 rows: 10 + 176 = 186dp before
        // the cap.
        int height = (Variables.screenHeightForPortrait / 2);
        if (albumAdapter.getCount() > 0) {
            height = Math.min(
                    Methods.dpToPx(10) + (Methods.dpToPx(44) * albumAdapter.getCount()),
                    (Variables.screenHeightForPortrait / 2));
        }
        setHeight(height);
        // Saved for the row click handler; an anchor that is not a TextView makes this cast throw
        // ClassCastException.
        mTitleView = (TextView) anchor;
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public final void onRefresh() {
        loadingMore = false;
        pageNumber = 1;
        loadAlbums(false);
    }

    @Override
    public final void onLoadMore() {
        loadingMore = true;
        loadAlbums(false);
    }
}
