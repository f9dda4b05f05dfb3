/*
 * Settings screen for visitors with two entries, each opening another fragment through the
 * activity's startFragment. The view is inflated without a parent and given a themed background by
 * ThemeManager. Both entries are then wired to this fragment's onClick, which picks the target
 * fragment by view id.
 */
package com.meltavex.mini.android.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

public class VisitorSettingFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Cached in onCreate; onClick uses it to start the child fragments.
	 */
	private BaseActivity activity;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getBaseActivity();

	}

	@Override
	public final String getTitle() {
		return getBaseActivity().getResources().getString(2131756974);

	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup contentView = (ViewGroup) inflater.inflate(
				2131428711, null, false);
		// applyNode receives the setter name setBackgroundColor, a color resource as the value and
		// int.class as the parameter type.
		ThemeManager.getInstance().applyNode(contentView,
				"setBackgroundColor", 2131099791,
				int.class);
		bindViews(contentView);
		return contentView;
	}

	private void bindViews(ViewGroup contentView) {
		View view = contentView.findViewById(R.id.visitor_common_setting);
		view.setOnClickListener(this);
		contentView.findViewById(R.id.about_renren).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.visitor_common_setting:
			// Both targets are started with two null arguments; unknown ids reach default and do
			// nothing.
			activity.startFragment(VisitorCommonSettingFragment.class, null,
					null);
			break;
		case R.id.about_renren:
			activity.startFragment(AboutRenrenFragment.class, null, null);
			break;
		default:
			break;
		}
	}

}
