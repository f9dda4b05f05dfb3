/*
 * Third step of the database browser: shows every row of one table in a TabView and lets the user
 * open the selected row's text in DBDataDetailsFragment. The table name and database index come
 * from the arguments in onCreateView, and the view is looked up in onViewCreated. Loading starts
 * in onAnimationStart, which therefore needs tabView to be set already.
 */
package com.meltavex.mini.android.setting.dbinquire;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

public class ShowDBFragment extends BaseFragment
{
    private int mPosition;
    /**
     * Table name from the "data" argument, used both as the screen title and as the table to
     * query.
     */
    private String title4;
    TabView tabView;

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup)
    {
        View createSelectorTextView = TitleBarUtils.createSelectorTextView(context, "详情");
        createSelectorTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String selectedRowText = tabView.getSelectedRowText();
                // With no selected row (null or empty text), the button does nothing.
                if (!TextUtils.isEmpty(selectedRowText))
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", selectedRowText);
                    getBaseActivity().startFragment(DBDataDetailsFragment.class, bundle, null);
                }
            }
        });
        return createSelectorTextView;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        super.onAnimationStart(animation);
        // Loading begins when the fragment's animation starts, not when the view is created.
        DBOperation.loadTableData(this.tabView, this.title4, getBaseActivity(), this.mPosition);
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        this.title4 = (String) this.args.get("data");
        this.mPosition = ((Integer) this.args.get("id")).intValue();
        return layoutInflater.inflate(R.layout.db_fragment_view, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        setTitle(this.title4);
        view.findViewById(R.id.text_focusing).setVisibility(View.GONE);
        this.tabView = (TabView) view.findViewById(R.id.gridView_data);
    }
}
