/*
 * Fragment that lists the user's stamps in a grid. onCreate builds the DAO and the adapter once.
 * onCreateView inflates the layout and attaches the adapter, then either starts
 * StampOftenFragment$2 to load stamps or, if a load has finished, only restores visibility. The
 * loader and its UI runnable read and write this fragment's package-visible fields directly, so
 * stamps, the views and loaded are state shared across threads.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.StampDAO;
import com.meltavex.mini.android.log.LogUtil;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StampOftenFragment extends Fragment {
    private static int MAX_SHOWN_STAMPS = 50;

    private View rootView;
    FragmentActivity activity;

    StampDAO stampDao;
    /**
     * Starts empty and is replaced, not cleared, by the loader; the adapter compares its item
     * count with this list's size.
     */
    List<Stamp> stamps = new ArrayList<>();
    GridView gridView;
    StampOftenFragment$GridViewAdapter adapter;
    ProgressBar progressBar;
    ImageView emptyView;

    /**
     * Atomic because the loader sets it while onCreateView reads it; the shown code only ever sets
     * it to true.
     */
    AtomicBoolean loaded = new AtomicBoolean(false);

    private void refreshOnUiThread() {
        activity.runOnUiThread(new StampOftenFragment$1(this));
    }

    private void updateEmptyView(){
        progressBar.setVisibility(View.GONE);
        if (stamps.size() == 0) {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public static StampOftenFragment newInstance(){
        StampOftenFragment fragment = new StampOftenFragment();
        return fragment;
    }

    private void fetchStamps() {
        // Each call starts a new AsyncTask; the empty Void array passes no parameters to
        // doInBackground.
        new StampOftenFragment$2(this).execute(new Void[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("tag_frag_life", this);
        activity = getActivity();
        stampDao = new StampDAO();
        // The adapter is built here and not in onCreateView, so a rebuilt view reattaches the same
        // adapter and its items.
        adapter = new StampOftenFragment$GridViewAdapter(this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("tag_frag_life",this);
        rootView = inflater.inflate(R.layout.photo_publisher_stamp_browser_fragment, null);
        gridView = (GridView) rootView.findViewById(R.id.gv);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        emptyView = (ImageView) rootView.findViewById(R.id.empty_view);

        gridView.setAdapter(adapter);
        // If a load has finished, for example when the view is destroyed and built again, only
        // visibility is reset and no new fetch starts; otherwise a fetch starts, and the redraw
        // after loading hides the progress bar.
        if (loaded.get()) {
            progressBar.setVisibility(View.GONE);
            if (stamps.size() == 0) {
                gridView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            fetchStamps();
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("tag_frag_life",this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d("tag_frag_life",this);
    }

    @Override
    public void onPause() {
        LogUtil.d("tag_frag_life",this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("tag_frag_life",this);
    }

    @Override
    public void onStop() {
        LogUtil.d("tag_frag_life",this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtil.d("tag_frag_life",this);
        super.onViewCreated(view, savedInstanceState);
    }
}
