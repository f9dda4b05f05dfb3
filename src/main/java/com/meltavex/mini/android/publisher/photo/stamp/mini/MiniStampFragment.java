package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.publisher.photo.stamp.OnClickStampListener;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.utils.Methods;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One page of the stamp panel in the photo editor: a grid of the stamps of one category. The
 * page shows its cached stamps first (getCachedStamps) and then what loadStamps fetches. A tap on
 * a stamp goes to the activity when it listens for stamp clicks.
 */
public abstract class MiniStampFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected StampCategoryInfo categoryInfo;
    protected final StampPaser stampParser = new StampPaser();
    protected final AtomicBoolean loadStarted = new AtomicBoolean(false);
    protected GridView gridView;
    protected StampAdapter adapter;

    protected abstract void onCancelled();

    protected abstract void loadStamps(List<Stamp> list);

    protected abstract List<Stamp> getCachedStamps();

    protected abstract int getFragmentHash();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryInfo = arguments.getParcelable("key_stamp_category_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = new GridView(mActivity);
        gridView.setNumColumns(4);
        int padding = Methods.dpToPx(8);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
        adapter = new StampAdapter(mActivity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Stamp stamp = (Stamp) adapter.getItem(position);
                adapter.setStamp(stamp);
                if (mActivity instanceof OnClickStampListener) {
                    ((OnClickStampListener) mActivity).onStampSelected(stamp);
                }
            }
        });
        return gridView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Stamp> cached = getCachedStamps();
        if (cached != null) {
            showStamps(cached);
        }
    }

    @Override
    public void onDestroy() {
        onCancelled();
        super.onDestroy();
    }

    /**
     * Shows the list; a page that is no longer attached ignores it.
     */
    protected void showStamps(List<Stamp> stamps) {
        if (adapter == null || !isAdded()) {
            return;
        }
        adapter.setData(stamps);
    }

    /**
     * The pager came to this page from the page on its left.
     */
    public void onSelectedFromLeft() {
        onSelected();
    }

    /**
     * The pager came to this page from the page on its right.
     */
    public void onSelectedFromRight() {
        onSelected();
    }

    private void onSelected() {
        if (!loadStarted.get() && adapter != null && adapter.getCount() == 0) {
            loadStamps(null);
        }
    }
}
