/*
 * Shows a privacy explanation list with two tabs in its header; tapping a tab swaps the list
 * between two ArrayAdapters built from string arrays. onCreate builds both adapters, so it must
 * run before onCreateView attaches one. leftTabSelected records which adapter is showing, with
 * true meaning tab one. onClick uses it to ignore taps on the tab that is already shown.
 */
package com.meltavex.mini.android.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

public class MainPrivacyExplainFragment extends BaseFragment implements View.OnClickListener {
    private BaseActivity activity;
    private TextView     leftTab;
    private TextView     rightTab;
    private ListView     listView;
    private View         rootView;
    private LinearLayout headerView;
    private LinearLayout footerView;

    private ArrayAdapter<String> tabOneAdapter;
    private ArrayAdapter<String> tabTwoAdapter;
    private String[] tabOneItems;
    private String[] tabTwoItems;
    /**
     * True while tabOneAdapter is on the list. It starts true, and every tab switch updates it
     * together with the adapter.
     */
    private boolean leftTabSelected = true;

    /**
     * Switches to tab two. The second_tab branch of onClick performs the same steps inline.
     */
    private void showTabTwo() {
        leftTab.setBackgroundResource(R.drawable.privacy_explain_true_left);
        // Text colors are opaque ARGB values; the two tabs always get opposite styles.
        leftTab.setTextColor(0xff2f9bff);

        rightTab.setBackgroundResource(R.drawable.privacy_explain_false_right);
        rightTab.setTextColor(0xffffffff);

        listView.setAdapter(tabTwoAdapter);

        leftTabSelected = false;
    }

    /**
     * The inverse of showTabTwo. onCreateView calls it to set the starting tab.
     */
    private void showTabOne() {
        leftTab.setBackgroundResource(R.drawable.privacy_explain_false_left);
        leftTab.setTextColor(0xffffffff);

        rightTab.setBackgroundResource(R.drawable.privacy_explain_true_right);
        rightTab.setTextColor(0xff2f9bff);

        listView.setAdapter(tabOneAdapter);

        leftTabSelected = true;
    }

    /**
     * Needs headerView, footerView and rootView to be inflated already, as onCreateView does
     * before its own copy of these steps.
     */
    private void initViews() {

        leftTab = (TextView) headerView.findViewById(R.id.first_tab);
        rightTab = (TextView) headerView.findViewById(R.id.second_tab);
        listView = (ListView) rootView.findViewById(R.id.explain_list);

        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);

        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setAdapter(tabOneAdapter);
    }

    @Override
    public final View createRightView(Context context, ViewGroup container) {
        TextView rightView = TitleBarUtils.createEllipsizedTextView(context);
        rightView.setText(R.string.privacy_explain);
        return rightView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();

        // Both arrays and both adapters are built once here, and every tab switch reuses the same
        // adapter instance.
        tabOneItems = activity.getResources().getStringArray(R.array.privacy_explain_item);
        tabTwoItems = activity.getResources().getStringArray(R.array.privacy_explain_item_second_tab);
        tabOneAdapter = new ArrayAdapter<String>(activity, R.layout.privacy_explain_cell_layout,
                tabOneItems);
        tabTwoAdapter = new ArrayAdapter<String>(activity, R.layout.privacy_explain_cell_layout,
                tabTwoItems);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(activity, R.layout.explain_layout, null);
        headerView = (LinearLayout) View.inflate(activity, R.layout.explain_layout_headerview, null);
        footerView = (LinearLayout) View.inflate(activity, R.layout.explain_layout_footerview, null);
        leftTab = (TextView) headerView.findViewById(R.id.first_tab);
        rightTab = (TextView) headerView.findViewById(R.id.second_tab);
        listView = (ListView) rootView.findViewById(R.id.explain_list);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        // The header and footer are added before any adapter is set, which ListView requires on
        // older platform versions. They stay in place when the adapter is swapped.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        // The list starts on tab one, with the tab visuals and leftTabSelected set to match.
        showTabOne();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Ignored when tab two is already shown; otherwise it performs the same steps as
            // showTabTwo.
            case R.id.second_tab:
                if (!leftTabSelected) {
                    return;
                }
                leftTab.setBackgroundResource(R.drawable.privacy_explain_true_left);
                leftTab.setTextColor(0xff2f9bff);

                rightTab.setBackgroundResource(R.drawable.privacy_explain_false_right);
                rightTab.setTextColor(0xffffffff);

                listView.setAdapter(tabTwoAdapter);

                leftTabSelected = false;
                break;
            // Ignored when tab one is already shown; otherwise it performs the same steps as
            // showTabOne.
            case R.id.first_tab:
                if (leftTabSelected) {
                    return;
                }
                leftTab.setBackgroundResource(R.drawable.privacy_explain_false_left);
                leftTab.setTextColor(0xffffffff);

                rightTab.setBackgroundResource(R.drawable.privacy_explain_true_right);
                rightTab.setTextColor(0xff2f9bff);

                listView.setAdapter(tabOneAdapter);

                leftTabSelected = true;
                break;
        }
    }
}
