/*
 * First screen of the database browser: lists five database files, two of them named with the
 * current user id, and opens DBDataInquireFragment for the tapped one.
 */
package com.meltavex.mini.android.setting.dbinquire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;

public class DBFragment extends BaseFragment
{
    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        return layoutInflater.inflate(R.layout.fragment_statistic, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        setTitle("数据库");
        ScrollOverListView scrollOverListView = (ScrollOverListView) view.findViewById(R.id.statistic_listview);
        // Order matters because the row position becomes the database index: account.db is 0,
        // oplogcache.db 1, the renren database 2, report_info 3 and the talk database 4. This
        // matches DBDataInquireFragment and DBOperation.
        ArrayList arrayList = new ArrayList();
        arrayList.add("account.db");
        arrayList.add("oplogcache.db");
        arrayList.add("renren_" + Variables.user_id + ".db");
        arrayList.add("report_info");
        arrayList.add("talk_" + Variables.user_id + ".db");
        scrollOverListView.setAdapter(new DBAdapter(getBaseActivity(), arrayList));
        scrollOverListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                Bundle bundle = new Bundle();
                // The id from DBAdapter is the position, so tapping "report_info" passes 3.
                bundle.putInt("id", (int) id);
                getBaseActivity().startFragment(DBDataInquireFragment.class, bundle, null);
            }
        });
    }
}
