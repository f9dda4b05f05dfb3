/*
 * Settings screen fragment that inflates its layout, registers itself as the click listener on two
 * of its views, and reads its title from a string resource. The title lookup goes through the
 * hosting BaseActivity's resources.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class AccountSettingFragment extends BaseFragment implements View.OnClickListener {
    public AccountSettingFragment() {
        new ProfileModel();
    }

    @Override
    public final String getTitle() {
        // Requires the fragment to be attached, because the title is read through
        // getBaseActivity().
        return getBaseActivity().getResources().getString(2131100749);
    }

    @Override
    public final void clear() {
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getBaseActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent and attachToRoot false, so the returned root is not yet attached
        // to any container.
        ViewGroup root = (ViewGroup) layoutInflater.inflate(R.layout.account_setting_fragment, (ViewGroup) null, false);
        root.findViewById(2131297633).setOnClickListener(this);
        root.findViewById(2131297634).setOnClickListener(this);
        return root;
    }
}
