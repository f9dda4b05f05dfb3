/*
 * Shows the social-circle tab: onCreateView inflates the layout, and initViews makes the my-groups
 * entry clickable with this fragment as its listener. A click on that entry logs an operation and
 * opens PageContentFragment through TerminalIAcitvity, with a Bundle holding from=3 and the
 * current user id.
 */
package com.meltavex.mini.android.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Variables;

public class MySocialFragment extends BaseFragment implements View.OnClickListener {
    /** 我的圈子入口 */
    private LinearLayout contentLayout;
    private LinearLayout extraLayout;

    private void initViews(View view) {
        contentLayout = (LinearLayout) view.findViewById(R.id.tab_friend_my_groups);
        contentLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so any other view sent to this listener falls through to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.tab_friend_my_groups:
                OpLog.forKey("Hh").subKey("Ac").submit();
                Bundle arg = new Bundle();
                arg.putInt("from", 3);
                arg.putLong("userId", Variables.user_id);
                TerminalIAcitvity.showFragment(getHostActivity(),PageContentFragment.class, arg, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout parameters are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.lay_tab_friend, null);
        initViews(view);
        return view;
    }

    @Override
    public final String getTitle() {
        return "我的社交圈";
    }
    
}
