/*
 * Lists the school administrators held in the shared CampusVariables.schoolAdmins. The list is
 * shown when it has entries; otherwise an empty-state text is shown instead. Tapping an
 * administrator opens the user's own profile when the administrator is the logged-in user, and
 * opens that administrator's groups page otherwise.
 */
package com.meltavex.mini.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.feed.adapter.AdminListAdapter;
import com.meltavex.mini.android.feed.data.CampusAdminInfo;
import com.meltavex.mini.android.profile.UserFragment;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.Variables;

public class CampusAdminListFragment extends BaseFragment
{
  private View rootView;
  private ListView listView;
  private TextView emptyView;
  AdminListAdapter adapter;

  @Override
  public final String getTitle()
  {
    return "管理员";
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without a parent, and the view is returned to the base fragment to be attached.
    this.rootView = inflater.inflate(R.layout.campus_admin_list_fragment, null);
    this.listView = ((ListView)this.rootView.findViewById(R.id.admin_list));

    //设置admin列表
    this.adapter = new AdminListAdapter(getBaseActivity(), CampusVariables.schoolAdmins);
    this.listView.setAdapter(this.adapter);

    //空列表的布局处理
    this.emptyView = ((TextView)this.rootView.findViewById(R.id.empty_view));
    // A null or zero-size list counts as empty: the list is hidden and the empty text is shown.
    if((CampusVariables.schoolAdmins != null) && (CampusVariables.schoolAdmins.size() > 0))
    {
      this.listView.setVisibility(View.VISIBLE);
      this.emptyView.setVisibility(View.GONE);
    }
    else
    {
      this.listView.setVisibility(View.GONE);
      this.emptyView.setVisibility(View.VISIBLE);
    }
    //跳转到个人主页
    this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView parent, View view, int position, long id)
      {
        long userId = ((CampusAdminInfo)adapter.getItem(position)).userId;
        // The administrator's id is compared with the logged-in user's id to choose between the
        // personal profile and the groups page.
        if(userId == Variables.user_id)
          UserFragment.show(getBaseActivity(),Variables.user_id,Variables.user_name);
        else
          UserGroupsFragmentMini.start(getBaseActivity(), ((CampusAdminInfo)adapter.getItem(position)).userId, ((CampusAdminInfo)adapter.getItem(position)).name, null);
      }
    });
    return this.rootView;
  }


  @Override
  public final void onDestroy()
  {
    super.onDestroy();
  }
}
