/*
 * Shows the full text of one table row, passed by ShowDBFragment under "data", in a DBTextView
 * that can be dragged to pan.
 */
package com.meltavex.mini.android.setting.dbinquire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class DBDataDetailsFragment extends BaseFragment
{
    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        return layoutInflater.inflate(R.layout.db_fragment_view, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        setTitle("详情");
        // The shared layout also holds the TabView grid, which is hidden here so only the text
        // view shows.
        view.findViewById(R.id.gridView_data).setVisibility(View.GONE);
        ((DBTextView) view.findViewById(R.id.text_focusing)).setText((String) this.args.get("data"));
    }
}
