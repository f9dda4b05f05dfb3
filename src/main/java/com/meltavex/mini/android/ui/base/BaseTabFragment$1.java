/*
 * Performs a tab switch posted by BaseTabFragment.switchTab on the activity handler. If another
 * fragment sits on top of the activity's stack, it only stores the index as pendingIndex, which
 * onStart retries.
 */
package com.meltavex.mini.android.ui.base;

import android.os.Bundle;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager;

final class BaseTabFragment$1 implements Runnable {
	private BaseTabFragment tabFragment;
	private int index;
	private boolean tabChanged;

	BaseTabFragment$1(BaseTabFragment tabFragment, int index, boolean tabChanged) {
		this.tabFragment = tabFragment;
		this.index = index;
		this.tabChanged = tabChanged;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		FragmentManager manager = tabFragment.getBaseActivity().getFragmentStack();
		if (manager != null) {
			BaseFragment top = manager.getTopFragment();
			if (top != null && top != tabFragment) {
				// Another fragment is on top, switch when this one starts again
				tabFragment.pendingIndex = index;
				return;
			}
		}

		// previousIndex is set first so adjustAnimationType can pick the direction, e.g. 0 to 2
		// gives PUSH and 2 to 0 gives POP.
		tabFragment.previousIndex = tabFragment.currentIndex;
		tabFragment.currentIndex = index;

		BaseTabFragment$TabFragmentInfo info = tabFragment.tabInfos.get(index);

		Bundle arguments = info.arguments;
		// A non-null Bundle is the tab's own stored one, so the flag is written into it.
		if (arguments == null) {
			arguments = new Bundle();
		}
		arguments.putBoolean("args_bool_show_titlebar", false);
		tabFragment.fragmentHelper.startFragmentInContainer(info.fragmentClass, arguments, info.extraParams, BaseTabFragment.containerViewId);
		tabFragment.fragmentManager.getTopFragment().setParentTabFragment(tabFragment);

		tabFragment.onTabSelected(tabFragment.currentIndex, tabChanged);
	}
}
