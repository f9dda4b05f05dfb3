package com.meltavex.mini.android.ui.base;

import com.meltavex.mini.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.ui.base.fragment.AbstractFragment;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.FragmentHelper;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager$AnimationType;
import com.meltavex.mini.android.ui.newui.StackLayout;
import com.meltavex.mini.android.ui.newui.StackLayout$ViewAnimationSetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * Hosts tabs in its own FragmentManager, shown inside the StackLayout. Lifecycle, key, menu and
 * result events are forwarded to that manager.
 */
public abstract class BaseTabFragment extends BaseFragment implements StackLayout$ViewAnimationSetListener {

	/**
	 * Id of the {@link StackLayout} that holds the tab fragments
	 */
	protected static int containerViewId = 2131297334;

	/**
	 * The parent {@link StackLayout}
	 */
	private StackLayout stackLayout;

	/**
	 * A tab's index is its position here. Tabs are only ever appended, so indices returned by
	 * addTab stay valid.
	 */
	List<BaseTabFragment$TabFragmentInfo> tabInfos = new ArrayList<BaseTabFragment$TabFragmentInfo>();

	/**
	 * The index of previous tab, -1 if no tab was selected before
	 */
	int previousIndex = -1;

	/**
	 * The index of current tab, -1 if no tab is selected yet
	 */
	public int currentIndex = -1;

	/**
	 * The index of pending tab to transact. 
	 */
	int pendingIndex = -1;

	/**
	 * {@inheritDoc}
	 */
	@Override
	final protected void onViewStateRestored() {
		// Every fragment in this tab's stack is told, from bottom to top. Null entries are
		// skipped.
		super.onViewStateRestored();
		Stack<BaseFragment> stack = fragmentManager.getFragmentStack();
		if (stack != null) {
			for (int i = 0, size = stack.size(); i < size; i++) {
				BaseFragment reference = stack.get(i);
				if (reference != null) {
					reference.restoreSavedViewState();
				}
			}
		}
	}

	/**
	 * Init all views after super classes have been initialized in {@link #onViewCreated(View, Bundle)}
	 */
	protected abstract void onInitViews();

	/**
	 * Helper function for adding a new tab {@link Fragment} for this {@link BaseTabFragment}
	 * 
	 * @param clazz FragmentClass
	 * @param args Parameters
	 * @param extraParams Extra parameters stored with the tab
	 * @return TabIndex, e.g., "0, 1...."
	 */
	protected final int addTab(Class clazz, Bundle args, HashMap extraParams) {
		BaseTabFragment$TabFragmentInfo tabInfo = new BaseTabFragment$TabFragmentInfo(this);
		tabInfo.fragmentClass = clazz;
		tabInfo.arguments = args;
		tabInfo.extraParams = extraParams;
		tabInfos.add(tabInfo);
		// The first tab added gets 0 and the third gets 2.
		return tabInfos.size() - 1;
	}

	/**
	 * Get current Root {@link Fragment} container, if exist, return it, otherwise return null. 
	 * 
	 * @return Current Root {@link Fragment} container, if exist, return it, otherwise return null
	 */
	public final BaseFragment getCurrentFragment() {
		// This is the top of this tab host's own manager, not the activity's root manager. It
		// throws ClassCastException if that top is not a BaseFragment.
		return fragmentManager.getTopFragment();
	}

	/**
	 * Resolve the transition animation from the previous and the current tab index.
	 */
	@Override
	public final FragmentManager$AnimationType adjustAnimationType(FragmentManager$AnimationType type) {
		// NOTHING passes through unchanged. So does any first selection or a reselection of the
		// same tab.
		if (type != FragmentManager$AnimationType.NOTHING) {
			if (previousIndex != -1 && currentIndex != -1 && previousIndex != currentIndex) {
				// A move to a higher index pushes and a move to a lower one pops. For example, tab
				// 0 to 2 is PUSH and 2 to 0 is POP.
				if (previousIndex < currentIndex) {
					type = FragmentManager$AnimationType.PUSH;
				} else {
					type = FragmentManager$AnimationType.POP;
				}
			}
		}
		return type;
	}

	/**
	 * Switch to particular {@link Fragment} index in this {@link BaseTabFragment}
	 * 
	 * @param index The destination root {@link Fragment} index 
	 * @param tabChanged Passed on to {@link #onTabSelected(int, boolean)}
	 */
	public final void switchTab(final int index, final boolean tabChanged) {
		// Same as current one or over bound, return
		if (index < 0 || index >= tabInfos.size() || (currentIndex == index)) {
			// Out-of-range or current indices are ignored silently. onTabSelected is not called
			// for them.
			return;
		}

		// The switch runs later on the UI handler. The index is checked only here, not again when
		// the task runs.
		getBaseActivity().getHandler().post(new BaseTabFragment$1(this, index, tabChanged));
	}

	/**
	 * Called after a tab has been switched, does nothing by default
	 * @param index The current selected index
	 */
	public void onTabSelected(int index, boolean tabChanged) {

	}

	/**
	 * FragmentManager
	 */
	FragmentManager fragmentManager;

	/**
	 * Fragment Navigator
	 */
	FragmentHelper fragmentHelper;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		fragmentManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean onContextItemSelected(MenuItem item) {
		return fragmentManager.dispatchContextItemSelected(item);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every later lifecycle method uses this manager. A subclass overriding onCreate must call
		// super before touching tabs.
		fragmentManager = new FragmentManager(savedInstanceState, getBaseActivity());
		fragmentHelper = new FragmentHelper(fragmentManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	final protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout must contain containerViewId. Otherwise the StackLayout lookup is null and
		// the next line throws.
		// 2130903243 names this layout in a numbering whose type 0x03 holds string arrays here.
		View rootView = inflater.inflate(R.layout.base_tab_fragment, null, false);
		stackLayout = (StackLayout) rootView.findViewById(containerViewId);
		stackLayout.setViewAnimationSetListener(this);
		return rootView;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		fragmentManager.dispatchDestroy();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Child fragments see the key first. This fragment handles it only if they do not.
		return (fragmentManager.onKeyDown(keyCode, event)) ? true : super.onKeyDown(keyCode, event);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPause() {
		super.onPause();
		fragmentManager.dispatchPause();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	final public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// This key must match the one written in onSaveInstanceState.
			Parcelable parcelable = savedInstanceState.getParcelable("android:support:tabfragments");
			fragmentManager.restoreAllState(parcelable);

			Stack<BaseFragment> stack = fragmentManager.getFragmentStack();
			if (stack != null) {
				for (int i = 0, size = stack.size(); i < size; i++) {
					BaseFragment reference = stack.get(i);
					if (reference != null) {
						// Restored fragments do not carry the link back to their tab host, so it
						// is set again here.
						reference.setParentTabFragment(this);
					}
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onResume() {
		super.onResume();
		fragmentManager.dispatchResume();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	final public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Parcelable fragmentsState = fragmentManager.saveAllState();
		// Null state is not stored. On restore, restoreAllState then receives null.
		if (fragmentsState != null) {
			outState.putParcelable("android:support:tabfragments", fragmentsState);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	final public void onStart() {
		super.onStart();
		fragmentManager.dispatchStart();

		// This replays a switch deferred while another fragment covered this one, with tabChanged
		// false. The reset happens before the posted task runs, so a task that defers again sets
		// pendingIndex anew.
		if (pendingIndex != -1) {
			switchTab(pendingIndex, false);
			pendingIndex = -1;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	final public void onStop() {
		super.onStop();
		fragmentManager.dispatchStop();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after super.onViewCreated, so base-class setup is done before subclass views are
		// built.
		onInitViews();
	}

}
