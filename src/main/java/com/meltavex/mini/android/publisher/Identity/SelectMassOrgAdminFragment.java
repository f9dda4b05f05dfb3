/*
 * Shows a pickable list of admins passed in through the argument Bundle and returns the chosen one
 * to the caller's activity. launch packs the list and the preselected id and starts this fragment
 * for a result; onViewCreated wires the list view and the adapter, then reads those arguments
 * back, and onAnimationStart moves the current user to the top and hands the list to the adapter.
 * A row tap marks it, sends RESULT_OK with the full list and the chosen index, and closes the
 * screen, while the title bar's left icon closes it with RESULT_CANCELED. The click handler
 * indexes into adminList, whose order matches the adapter's copy as of the last setInfoList call.
 */
package com.meltavex.mini.android.publisher.Identity;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;

public class SelectMassOrgAdminFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    MassOrgAdminAdapter adminAdapter;
    BaseActivity activity;
    private LayoutInflater mLayoutInflater;
    private ViewGroup rootView;
    private ScrollOverListView listView;
    private ImageView titleBarView;
    /**
     * Replaced by the list from the arguments once they are read; onAnimationStart then reorders
     * it in place.
     */
    ArrayList<MassOrgnizationInfo> adminList = new ArrayList<>();

    /**
     * Reads the list and preselected id the way onViewCreated does; a missing list closes the
     * screen, and the id reaches the adapter only if the adapter already exists.
     */
    private void loadArguments() {
        if (this.args != null) {
            this.adminList = this.args.getParcelableArrayList("mass_admin_list");
            if (this.adminList == null) {
                getBaseActivity().goBack();
                return;
            }
            long selectedId = this.args.getLong("selected_mass_admin_id", -1);
            if (this.adminAdapter != null) {
                this.adminAdapter.setSelectedAdminId(selectedId);
            }
        }
    }

    /**
     * A null or empty list opens nothing. The result comes back under the given request code.
     */
    public static void launch(Context context, ArrayList<MassOrgnizationInfo> adminList, long selectedId, int requestCode) {
        // selectedId travels as a long; readers fall back to -1 when the key is absent, which the
        // adapter treats as no explicit choice.
        if (adminList == null || adminList.size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("mass_admin_list", adminList);
        bundle.putLong("selected_mass_admin_id", selectedId);
        TerminalIAcitvity.startFragmentForResult(context, SelectMassOrgAdminFragment.class, bundle, requestCode);
    }

    // Moves the current user to the top of the list
    private void insertCurrentUser() {
        // Only the first matching entry is removed, and the replacement is rebuilt from Variables,
        // so other fields of the old entry such as roleType and memberCount are dropped. For
        // example, with user 42 at index 3 of five entries, the list ends with 42 at index 0 and
        // still five entries; with no match it grows to six.
        int index = -1;
        if (this.adminList != null && this.adminList.size() > 0) {
            for (int i = 0; i < this.adminList.size(); i++) {
                if (this.adminList.get(i).userId == Variables.user_id) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            this.adminList.remove(index);
        }
        MassOrgnizationInfo massOrgnizationInfo = new MassOrgnizationInfo();
        massOrgnizationInfo.userId = Variables.user_id;
        massOrgnizationInfo.name = Variables.user_name;
        massOrgnizationInfo.headUrl = Variables.head_url;
        this.adminList.add(0, massOrgnizationInfo);
    }

    /**
     * Returns the first index whose userId equals the current user's, or -1 for a null, empty or
     * non-matching list.
     */
    private int findCurrentUserIndex() {
        int i = 0;
        if (this.adminList == null || this.adminList.size() <= 0) {
            return -1;
        }
        while (i < this.adminList.size()) {
            if (this.adminList.get(i).userId == Variables.user_id) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Sets up the list as onViewCreated does; the adapter is also the scroll listener so it can
     * switch image caching with the scroll state.
     */
    private void initView() {
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.admin_list_view);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFadingEdgeLength(0);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setSelector(R.drawable.list_item_bg);
        this.adminAdapter = new MassOrgAdminAdapter(this.activity);
        this.listView.setAdapter(this.adminAdapter);
        this.listView.setOnScrollListener(this.adminAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions are shifted by one for the list header
                int index = position - 1;
                // Taps on the header or past the list's end do nothing; for example, position 3
                // selects adminList entry 2.
                if (index < 0 || index >= SelectMassOrgAdminFragment.this.adminList.size()) {
                    return;
                }
                long adminId = SelectMassOrgAdminFragment.this.adminList.get(index).userId;
                SelectMassOrgAdminFragment.this.adminAdapter.setSelectedAdminId(adminId);
                SelectMassOrgAdminFragment.this.adminAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The whole list goes back under admin_mass_id with the chosen position under
                // selected_index, so the caller picks the entry out of this returned order, which
                // can differ from what it sent because the current user was moved to the top.
                intent.putExtra("admin_mass_id", SelectMassOrgAdminFragment.this.adminList);
                intent.putExtra("selected_index", index);
                // -1 is Activity.RESULT_OK.
                SelectMassOrgAdminFragment.this.activity.setResult(-1, intent);
                SelectMassOrgAdminFragment.this.activity.goBack();
            }
        });
        attachToContainer(this.rootView);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int index = -1;
        if (this.adminList != null && this.adminList.size() > 0) {
            for (int i = 0; i < this.adminList.size(); i++) {
                if (this.adminList.get(i).userId == Variables.user_id) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            this.adminList.remove(index);
        }
        MassOrgnizationInfo massOrgnizationInfo = new MassOrgnizationInfo();
        massOrgnizationInfo.userId = Variables.user_id;
        massOrgnizationInfo.name = Variables.user_name;
        massOrgnizationInfo.headUrl = Variables.head_url;
        this.adminList.add(0, massOrgnizationInfo);
        this.adminAdapter.setInfoList(this.adminList);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        // The icon and its listener are built once and reused on later calls.
        if (this.titleBarView == null) {
            this.titleBarView = TitleBarUtils.createThemedIconView(context);
            this.titleBarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 0 is Activity.RESULT_CANCELED, and no Intent is attached.
                    SelectMassOrgAdminFragment.this.activity.setResult(0);
                    SelectMassOrgAdminFragment.this.activity.goBack();
                }
            });
        }
        return this.titleBarView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept because the adapter, the title and the click handlers use it later.
        this.activity = getBaseActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mLayoutInflater = layoutInflater;
        // Inflated without a parent; onViewCreated and initView look up the list inside this root.
        this.rootView = (ViewGroup) this.mLayoutInflater.inflate(R.layout.fragment_user_identity, null);
        return this.rootView;
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh has nothing to load, so the list's refresh state is ended at once.
        this.listView.refreshComplete();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Adapter and listeners are set up before the arguments are read, so the preselected id
        // can be applied to the adapter right away.
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.admin_list_view);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFadingEdgeLength(0);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setSelector(R.drawable.list_item_bg);
        this.adminAdapter = new MassOrgAdminAdapter(this.activity);
        this.listView.setAdapter(this.adminAdapter);
        this.listView.setOnScrollListener(this.adminAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // Positions are shifted by one for the list header
                int index = position - 1;
                if (index < 0 || index >= SelectMassOrgAdminFragment.this.adminList.size()) {
                    return;
                }
                long adminId = SelectMassOrgAdminFragment.this.adminList.get(index).userId;
                SelectMassOrgAdminFragment.this.adminAdapter.setSelectedAdminId(adminId);
                SelectMassOrgAdminFragment.this.adminAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("admin_mass_id", SelectMassOrgAdminFragment.this.adminList);
                intent.putExtra("selected_index", index);
                SelectMassOrgAdminFragment.this.activity.setResult(-1, intent);
                SelectMassOrgAdminFragment.this.activity.goBack();
            }
        });
        attachToContainer(this.rootView);
        // A missing list closes the screen; a missing id falls back to -1.
        if (this.args != null) {
            this.adminList = this.args.getParcelableArrayList("mass_admin_list");
            if (this.adminList == null) {
                getBaseActivity().goBack();
                return;
            }
            long selectedId = this.args.getLong("selected_mass_admin_id", -1);
            if (this.adminAdapter != null) {
                this.adminAdapter.setSelectedAdminId(selectedId);
            }
        }
    }

    @Override
    public final String getTitle() {
        return this.activity.getResources().getString(R.string.install_status_install);
    }

    @Override
    public final void refresh() {
    }
}
