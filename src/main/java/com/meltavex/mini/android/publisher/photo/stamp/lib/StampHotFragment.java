/*
 * Fragment that shows the hot stamps in a grid. It owns the shared stamp list and the loaded flag.
 * onCreate must run first to set the activity, DAO and parser that the loading task uses.
 * onCreateView either rebinds the existing adapter once loading has finished or starts
 * StampHotFragment$1 to fill the list from the cache and then from the server. The static
 * bindAdapter lets that task and its callbacks swap in a new adapter.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.StampJsonDAO;
import com.meltavex.mini.android.log.LogUtil;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StampHotFragment extends Fragment {
	FragmentActivity activity;
	StampHotFragment$HotStampAdapter adapter;
	GridView gridView;
	private View rootView;
	/**
	 * Shared list filled by the loading task and its callbacks; each adapter reads it directly.
	 */
	List<Stamp> stamps;
	/**
	 * Turns true in the loading task's onPostExecute and is never reset here, so only the first
	 * view creation starts a load.
	 */
	AtomicBoolean loaded;
	StampJsonDAO stampJsonDAO;
	StampPaser stampPaser;
	ProgressBar progressBar;

	/**
	 * 最热贴图
	 */
	public StampHotFragment() {
		stamps = new ArrayList<Stamp>();
		loaded = new AtomicBoolean(false);
	}

	private void initAdapter() {
		progressBar.setVisibility(View.GONE);
		adapter = new StampHotFragment$HotStampAdapter(StampHotFragment.this, stamps);
		gridView.setAdapter(adapter);
	}

	public static Fragment newInstance() {
		StampHotFragment stampHotFragment = new StampHotFragment();
		return stampHotFragment;
	}

	private void showGrid() {
		progressBar.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
		gridView.setAdapter(adapter);
	}

	// Lets the loading task and its callbacks show the loaded stamps
	static void bindAdapter(StampHotFragment fragment) {
		// A new adapter is built on each call; progressBar and gridView must already be set by
		// onCreateView.
		fragment.progressBar.setVisibility(View.GONE);
		fragment.adapter = new StampHotFragment$HotStampAdapter(fragment, fragment.stamps);
		fragment.gridView.setAdapter(fragment.adapter);
	}

	private void loadStamps() {
		new StampHotFragment$1(this).execute(new Void[0]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.d("tag_frag_life", this);
		activity = this.getActivity();
		stampJsonDAO = new StampJsonDAO();
		stampPaser = new StampPaser();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.d("tag_frag_life", this);
		rootView = inflater.inflate(R.layout.item_grid_stamp_hot, null);

		gridView = (GridView) rootView.findViewById(R.id.app_gridview_popular);
		progressBar = (ProgressBar) rootView.findViewById(R.id.app_progressbar_popular);
		// After the first load, a recreated view reuses the existing adapter without loading
		// again.
		if (loaded.get()) {
			progressBar.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			gridView.setAdapter(adapter);
		}else {
			new StampHotFragment$1(this).execute(new Void[0]);
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		LogUtil.d("tag_frag_life", this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		LogUtil.d("tag_frag_life", this);
		super.onPause();
	}

	@Override
	public void onResume() {
		LogUtil.d("tag_frag_life", this);
		super.onResume();
	}

	@Override
	public void onStop() {
		LogUtil.d("tag_frag_life", this);
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		LogUtil.d("tag_frag_life", this);
		super.onViewCreated(view, savedInstanceState);
	}
}
