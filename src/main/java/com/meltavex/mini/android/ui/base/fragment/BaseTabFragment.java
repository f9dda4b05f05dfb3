/*
 * Hosts a row of tabs inside one fragment, where each tab is a fragment class with its own
 * arguments and extras, shown in a StackLayout through a private FragmentManager. Subclasses
 * register tabs with addTab from setupTabs, which onViewCreated calls. selectTab posts a
 * ShowNewTabRunnable to the host's main handler. That runnable either parks the index in
 * pendingIndex while another fragment is on top of the host stack, or records the previous and
 * current index, starts the tab fragment in the container and calls onTabSelected. Lifecycle, key,
 * context-menu and activity-result callbacks are forwarded to the inner manager, whose whole state
 * is saved and restored under one bundle key.
 */
package com.meltavex.mini.android.ui.base.fragment;
import com.meltavex.mini.android.ui.newui.StackLayout$ViewAnimationSetListener;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.StackLayout;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public abstract class BaseTabFragment extends BaseFragment implements
		StackLayout$ViewAnimationSetListener {
	/**
	 * Key used by both onSaveInstanceState and onRestoreInstanceState, so the two must agree on
	 * it.
	 */
	private static final String TABS_STATE_KEY = "android:support:tabfragments";

	/**
	 * Id given to the StackLayout in onCreateView and passed as the container when a tab fragment
	 * starts, so tab fragments are placed inside that layout.
	 */
	protected static int containerId = 2131302077;

	/**
	 * Inner manager for this fragment's own stack of tab fragments, separate from the host
	 * activity's stack checked in ShowNewTabRunnable; created in onCreate, which every later
	 * callback relies on.
	 */
	FragmentManager fragmentManager;
	private StackLayout stackLayout;

	FragmentHelper fragmentHelper;

	/**
	 * Tabs in registration order; a position in this list is the index used by selectTab and the
	 * index fields.
	 */
	List<TabFragmentInfo> tabInfos = new ArrayList<TabFragmentInfo>();

	/**
	 * Horizontal slide offset in pixels, set in onCreate from 83 dp.
	 */
	private int slideDistance;

	/**
	 * Tab shown before the latest switch and the tab shown now; -1 means none yet.
	 */
	int previousIndex = -1;
	int currentIndex = -1;

	/**
	 * Tab requested while another fragment covered this one; -1 means none is waiting.
	 * ShowNewTabRunnable sets it and onStart consumes it.
	 */
	int pendingIndex = -1;

	/**
	 * Called from onViewCreated, once the container view exists; implementations register their
	 * tabs here with addTab.
	 */
	protected abstract void setupTabs();

	/**
	 * Asks every inner fragment, from the bottom of the stack upward, to restore its saved view
	 * state; does nothing if the manager has no stack.
	 */
	@Override
	protected final void onViewStateRestored() {
		super.onViewStateRestored();
		Stack<BaseFragment> fragmentStack = fragmentManager.getFragmentStack();
		if (fragmentStack == null) {
			return;
		}
		int fragmentCount = fragmentStack.size();
		for (int i = 0; i < fragmentCount; i++) {
			BaseFragment innerFrag = fragmentStack.get(i);
			if (innerFrag != null) {
				innerFrag.restoreSavedViewState();
			}
		}
	}

	/**
	 * Runs after a tab fragment has been started, so the inner manager's top fragment is that
	 * tab's fragment, and its simple class name is stored in BaseActivity.lastFragmentName.
	 */
	protected void onTabSelected(int index) {
		BaseActivity.lastFragmentName = fragmentManager.getTopFragment()
				.getClass().getSimpleName();
	}

	/**
	 * One registered tab: the fragment class to start, plus the default args and extras handed
	 * over on each start.
	 */
	public class TabFragmentInfo {
		Class<? extends BaseFragment> fragmentClass;

		Bundle args;

		HashMap<String, Object> extras;
	}

	/**
	 * Keeps the given type for NOTHING, before two tabs have been shown, or when the index did not
	 * change; otherwise a higher new index gives PUSH and a lower one gives POP, e.g. previous 0
	 * and current 2 gives PUSH, while 2 then 0 gives POP.
	 */
	@Override
	public final FragmentManager$AnimationType adjustAnimationType(
			FragmentManager$AnimationType type) {
		if (type == FragmentManager$AnimationType.NOTHING
				|| previousIndex == -1 || currentIndex == -1
				|| previousIndex == currentIndex) {
			return type;
		}

		if (previousIndex < currentIndex) {
			return FragmentManager$AnimationType.PUSH;
		} else {
			return FragmentManager$AnimationType.POP;
		}
	}

	/**
	 * Uses the same range and current-tab checks and the same deferred posting as selectTab.
	 */
	private void showTab(int newIndex, Bundle args) {
		if (newIndex < 0 || newIndex >= tabInfos.size()
				|| currentIndex == newIndex) {
			return;
		}

		getHostActivity().getMainHandler().post(
				new ShowNewTabRunnable(this, newIndex, null));
	}

	private int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Posts the switch with the given args, which ShowNewTabRunnable prefers over the tab's
	 * registered args.
	 */
	private void switchToTab(int newIndex, Bundle args,
			boolean forceClear) {
		if (newIndex >= 0 && newIndex < tabInfos.size()
				&& currentIndex != newIndex) {
			getHostActivity().getMainHandler().post(
					new BaseTabFragment.ShowNewTabRunnable(this, newIndex, args));
		}
	}

	private void setSwipeEnabled(boolean enable) {
		stackLayout.setAnimationEnabled(enable);
	}

	/**
	 * Builds a full-size StackLayout as the root view, with this fragment as its animation-set
	 * listener and containerId as its id.
	 */
	@Override
	protected final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		stackLayout = new StackLayout(getHostActivity());
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		stackLayout.setLayoutParams(lp);

		stackLayout.setViewAnimationSetListener(this);

		stackLayout.setId(containerId);
		return stackLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupTabs();
	}

	/**
	 * Slides child right by slideDistance over 100 ms; fill-after holds it at the end position
	 * until ViewAnimationListener clears the animation.
	 */
	protected final void slideInTab(View child, View previousTabButton,
			View currentTabButton) {
		TranslateAnimation anim = new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, slideDistance,
				Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0.0f);
		anim.setDuration(100);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		anim.setAnimationListener(new ViewAnimationListener(previousTabButton,
				currentTabButton, child));
		child.startAnimation(anim);
	}

	/**
	 * Mirror of slideInTab: slides left, and ViewAnimationListener2 handles the end.
	 */
	protected final void slideOutTab(View child, View previousTabButton,
			View currentTabButton) {
		TranslateAnimation anim = new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, -slideDistance,
				Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, 0.0f);
		anim.setDuration(100);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		anim.setAnimationListener(new ViewAnimationListener2(
				previousTabButton, currentTabButton, child));
		child.startAnimation(anim);
	}

	/**
	 * Appends a tab and returns its index, so the first call returns 0 and the third returns 2;
	 * args and extras are kept by reference.
	 */
	protected final int addTab(Class<? extends BaseFragment> cls, Bundle args, HashMap<String, Object> extras) {
		TabFragmentInfo info = new TabFragmentInfo();
		info.fragmentClass = cls;
		info.args = args;
		info.extras = extras;
		tabInfos.add(info);
		return tabInfos.size() - 1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Manager and helper are built before any view exists, so onCreateView, onViewCreated and
		// the lifecycle forwards can use them.
		fragmentManager = new FragmentManager(savedInstanceState,
				getHostActivity());
		fragmentHelper = new FragmentHelper(fragmentManager);

		slideDistance = Methods.dpToPx(83);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Inner fragments are destroyed after this fragment's own teardown.
		fragmentManager.dispatchDestroy();
	}

	/**
	 * Rebuilds the inner manager from the saved parcelable, then sets every restored fragment's
	 * parentContainer to this fragment, as ShowNewTabRunnable does for newly started tab
	 * fragments.
	 */
	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			Parcelable state = savedInstanceState.getParcelable(TABS_STATE_KEY);
			fragmentManager.restoreAllState(state);

			Stack<BaseFragment> fragmentStack = fragmentManager
					.getFragmentStack();
			if (fragmentStack == null) {
				return;
			}
			int fragmentCount = fragmentStack.size();
			for (int i = 0; i < fragmentCount; i++) {
				BaseFragment innerFrag = fragmentStack.get(i);

				if (innerFrag != null) {
					innerFrag.parentContainer = this;
				}
			}
		}
	}

	/**
	 * Ignores an out-of-range index or the tab already shown; otherwise the switch runs later on
	 * the main handler, and currentIndex keeps its old value until then.
	 */
	public final void selectTab(int newIndex) {
		if (newIndex < 0 || newIndex >= tabInfos.size()
				|| currentIndex == newIndex) {
			return;
		}

		getHostActivity().getMainHandler().post(
				new ShowNewTabRunnable(this, newIndex, null));
	}

	@Override
	public final boolean onContextItemSelected(MenuItem item) {
		return fragmentManager.dispatchContextItemSelected(item);
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		fragmentManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The inner manager sees the key first; the base class handles it only if the manager does not
	 * consume it.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (fragmentManager.onKeyDown(keyCode, event)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onPause() {
		super.onPause();
		fragmentManager.dispatchPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		fragmentManager.dispatchResume();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Parcelable state = fragmentManager.saveAllState();
		// When the manager reports no state, nothing is written under the key, so getParcelable on
		// restore yields null.
		if (state != null) {
			outState.putParcelable(TABS_STATE_KEY, state);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragmentManager.dispatchStart();
		// Replays a tab deferred while another fragment was on top; selectTab may still skip it if
		// that tab is already current.
		if (pendingIndex != -1) {
			selectTab(pendingIndex);
			pendingIndex = -1;
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		fragmentManager.dispatchStop();
	}

	public final BaseFragment getCurrentFragment() {
		return fragmentManager.getTopFragment();
	}

	/**
	 * At the end of a slide-in, selects the current tab button, deselects the previous one,
	 * removes the held animation and pins the child to the right edge; the child must have
	 * FrameLayout.LayoutParams, or the cast fails.
	 */
	class ViewAnimationListener implements Animation.AnimationListener {
		private View previousTabButton;
		private View currentTabButton;
		private View child;

		public ViewAnimationListener(View previousTabButton,
				View currentTabButton, View child) {
			super();
			this.previousTabButton = previousTabButton;
			this.currentTabButton = currentTabButton;
			this.child = child;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			previousTabButton.setSelected(false);
			currentTabButton.setSelected(true);
			child.clearAnimation();
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child
					.getLayoutParams();
			layoutParams.gravity = Gravity.RIGHT;
			child.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Slide-out counterpart: it reverses the button selection and pins the child to the left edge.
	 */
	class ViewAnimationListener2 implements Animation.AnimationListener {
		private View previousTabButton;
		private View currentTabButton;
		private View child;

		public ViewAnimationListener2(View previousTabButton,
				View currentTabButton, View child) {
			super();
			this.previousTabButton = previousTabButton;
			this.currentTabButton = currentTabButton;
			this.child = child;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			previousTabButton.setSelected(true);
			currentTabButton.setSelected(false);
			child.clearAnimation();
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child
					.getLayoutParams();
			params.gravity = Gravity.LEFT;
			child.setLayoutParams(params);
		}
	}

	/**
	 * The deferred tab switch; args, when not null, override the tab's registered args.
	 */
	class ShowNewTabRunnable implements Runnable {

		private BaseTabFragment fragment;
		private int index;
		private Bundle args;

		ShowNewTabRunnable(BaseTabFragment fragment, int index, Bundle args) {
			this.fragment = fragment;
			this.index = index;
			this.args = args;
		}

		@Override
		public void run() {

			// Another fragment is on top: remember the tab and switch once this one starts again.
			FragmentManager fragmentManager = fragment.getHostActivity()
					.getFragmentStack();
			if (fragmentManager != null) {
				BaseFragment topFragment = fragmentManager.getTopFragment();
				if (topFragment != null && topFragment != fragment) {
					fragment.pendingIndex = index;
					return;
				}
			}

			// Indices are updated before the fragment starts, so adjustAnimationType compares the
			// old tab with the new one.
			fragment.previousIndex = fragment.currentIndex;
			fragment.currentIndex = index;

			TabFragmentInfo info = fragment.tabInfos.get(index);

			// Args precedence: the runnable's args, else the tab's registered args, else a new
			// Bundle. The chosen bundle is changed in place, so a tab's stored args also gain the
			// flag.
			Bundle args = info.args;
			if (this.args != null) {
				args = this.args;
			} else if (args == null) {
				args = new Bundle();
			}
			// Tab fragments are started with their title bar turned off.
			args.putBoolean("args_bool_show_titlebar", false);

			fragment.fragmentHelper.startFragmentInContainer(
					info.fragmentClass, args, info.extras,
					BaseTabFragment.containerId);
			// The top fragment after the start is taken to be the new tab fragment and gets this
			// fragment as its parent container.
			fragment.fragmentManager.getTopFragment().parentContainer = fragment;

			fragment.onTabSelected(fragment.currentIndex);
		}
	}
}
