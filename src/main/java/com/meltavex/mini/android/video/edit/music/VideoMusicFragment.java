/*
 * Shows one tab of a paged music list for a category. Pages are requested from the service
 * starting at page 1. The shared response handler appends each result to musicItems on the UI
 * thread, and the adapter displays them. The first page is requested when the fragment's entry
 * animation starts, and later pages when the list asks to load more. A click marks one item
 * selected and reports it to the edit listener. setPlayers must be called before the view is
 * created, because the players are passed to the adapter only then.
 */
package com.meltavex.mini.android.video.edit.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.video.edit.MusicPlayer;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManager;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.List;

class VideoMusicFragment extends BaseFragment implements VideoEditMusicAdapter$IItemClickListener,
        ScrollOverListView$OnPullDownListener {
    VideoEditMusicAdapter adapter;
    private View rootView;
    ScrollOverListView listView;
    private int categoryId;
    /**
     * Grows page by page: the response task appends to this same list and then hands the whole
     * list to the adapter.
     */
    List<VideoMusicItem> musicItems = new ArrayList<VideoMusicItem>();
    private VideoMusicFragment$IMusicEditListener editListener;
    /**
     * Copied onto every parsed item, so each item records which tab it came from.
     */
    int fragmentIndex;
    private MusicPlayer musicPlayer;
    private ShortVideoPlayManager playManager;

    private INetResponse responseListener = new VideoMusicFragment$1(this);
    /**
     * Next page number to request. It advances when a request is sent, not when its response comes
     * back.
     */
    private int pageIndex = 1;

    public VideoMusicFragment(int categoryId, int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
        this.categoryId = categoryId;
    }

    private void loadPage() {
        // Each call sends the current page number and then advances it, so the first call asks for
        // page 1, the next for page 2, and so on.
        ServiceProvider.getVideoMusicList(categoryId, pageIndex++, false, responseListener);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        loadPage();
    }

    public void setMusicEditListener(VideoMusicFragment$IMusicEditListener listener) {
        this.editListener = listener;
    }

    public void setPlayers(ShortVideoPlayManager playManager, MusicPlayer musicPlayer) {
        this.playManager = playManager;
        this.musicPlayer = musicPlayer;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131428697, null);
        return rootView;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // editListener and adapter must already exist here: the listener is set from outside, and
        // the adapter is created in onViewCreated.
        editListener.onEditStateChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (ScrollOverListView) rootView.findViewById(2131299906);
        // Only the footer is used, for loading more; onRefresh is empty, so a pull-down does
        // nothing.
        listView.setHideHeader();
        listView.setFooterViewBackground(2131100332);
        listView.setOnPullDownListener(this);
        adapter = new VideoEditMusicAdapter(getHostActivity());
        // Passes the players stored by setPlayers so far; a later setPlayers call does not reach
        // this adapter.
        adapter.setPlayers(playManager, musicPlayer);
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        ListViewScrollListener scrollListener = new ListViewScrollListener(adapter);
        listView.setOnScrollListener(scrollListener);
    }

    public void setSelected(int position) {
        // Sets selected to true only for the item at position. Passing -1 clears every selection,
        // and the check below skips it.
        for (int i = 0; i < musicItems.size(); i++) {
            VideoMusicItem item = musicItems.get(i);
            if (i == position) {
                item.selected = true;
            } else {
                item.selected = false;
            }
        }
        if (position >= 0) {
            musicItems.get(position).selected = true;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Selection is applied and handed on before the listener is told, so onEditStateChanged sees the new state.
     */
    @Override
    public void onItemClick(int position) {
        setSelected(position);
        editListener.onItemSelected(musicItems.get(position));
        editListener.onEditStateChanged();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }
}
