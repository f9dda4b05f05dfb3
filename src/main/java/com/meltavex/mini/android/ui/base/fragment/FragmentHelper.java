/*
 * Wraps a FragmentManager with add, pop and clear operations, each run between beginTransaction
 * and commit, or executePendingOp for class-based adds. showFragmentOfClass reuses an existing
 * fragment of the class whose hostId is negative and whose args are unchanged, and otherwise
 * creates one by reflection. The push and start methods route to it, either with a default
 * container or with hostId -1. Every pop method refuses when exactly one fragment is left, so the
 * bottom fragment stays.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class FragmentHelper {
  private static final String TAG = "FragmentHelper";
  /**
   * Container used by pushFragmentClass, pushFragment and startFragment.
   */
  private static int defaultContainerId = 2131297232;

  private FragmentManager fragmentManager;

  public FragmentHelper(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  /**
   * Adds a fragment built by the caller, with args assigned directly, to containerID in one
   * transaction.
   */
  public final void showFragment(BaseFragment fragment, Bundle args, int containerID) {
    fragment.instanceFromClassName = false;
    fragmentManager.beginTransaction();
    fragment.args = args;
    fragmentManager.addFragment(containerID, fragment);
    fragmentManager.commit();
  }

  public final void showFragmentOfClass(Class<? extends BaseFragment> cls, Bundle args,
                                   HashMap<String, Object> extras, int containerId, int hostId) {
    BaseFragment fragment = null;
    boolean bundleSet = false;
    // Takes the first fragment of this class with a negative hostId whose args isArgsChanged
    // reports as unchanged.
    for (BaseFragment f : fragmentManager.findFragmentsByClass(cls)) {
      if ((f.hostId < 0) && (!f.isArgsChanged(args))) {
        fragment = f;
        bundleSet = true;
        break;
      }
    }
    if (fragment == null) {
      try {
        // Reflection needs an accessible no-arg constructor.
        fragment = cls.newInstance();
        fragment.instanceFromClassName = true;
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
      fragment.args = args;
    }

    fragmentManager.beginTransaction();
    // startFragmentInContainer passes -1, so fragments started that way remain candidates for
    // reuse by the hostId check.
    fragment.hostId = hostId;
    this.fragmentManager.addFragment(containerId, fragment);
    // Runs the pending add with the extras instead of a plain commit.
    this.fragmentManager.executePendingOp(extras);
    // A reused fragment gets the args through setArgs after it has been added; a new one had them
    // assigned before.
    if (bundleSet) {
      fragment.setArgs(args);
    }
  }

  public final void pushFragmentClass(Class<? extends BaseFragment> fragmentClass, Bundle args,
                                HashMap<String, Object> extras, int hostId) {
    showFragmentOfClass(fragmentClass, args, extras, defaultContainerId, hostId);
  }

  public final void pushFragment(String className, BaseFragment fragment, Bundle args) {
    showFragment(fragment, args, defaultContainerId);
  }

  /**
   * Returns false when exactly one fragment remains; otherwise pops the top fragment, passing
   * requestCode and data, and returns true.
   */
  public final boolean popFragment(int requestCode, Intent data) {
    new StringBuilder("pop Stack Size ").append(fragmentManager.getCount());
    if (fragmentManager.getCount() == 1) {
      return false;
    }
    fragmentManager.beginTransaction();
    fragmentManager.popWithResult(requestCode, data);
    fragmentManager.commit();

    return true;
  }

  public final boolean popBackStack() {
    new StringBuilder("pop Stack Size ").append(fragmentManager.getCount());
    if (fragmentManager.getCount() == 1) {
      return false;
    }
    fragmentManager.beginTransaction();
    fragmentManager.popBackStack();
    fragmentManager.commit();

    return true;
  }

  public final BaseFragment getTopFragment() {
    return fragmentManager.getTopFragment();
  }

  public final void startFragment(Class<? extends BaseFragment> fragmentClass, Bundle args, HashMap<String, Object> extras) {
    startFragmentInContainer(fragmentClass, args, extras, defaultContainerId);
  }

  public final void startFragmentInContainer(Class<? extends BaseFragment> fragmentClass, Bundle args, HashMap<String, Object> extras, int containerId) {
    showFragmentOfClass(fragmentClass, args, extras, containerId, -1);
  }

  /**
   * Removes every fragment in a single transaction, with no one-fragment guard.
   */
  public final void clear() {
    new StringBuilder("clear before").append(fragmentManager.getCount());

    this.fragmentManager.beginTransaction();
    this.fragmentManager.clear();
    this.fragmentManager.commit();

    new StringBuilder("clear ").append(fragmentManager.getCount());
  }

  /**
   * Like popFragment, but it also passes resultCode.
   */
  public final boolean popFragmentForResult(int requestCode, int resultCode, Intent data) {
    new StringBuilder("pop Stack Size ").append(this.fragmentManager.getCount());
    if (this.fragmentManager.getCount() == 1) {
      return false;
    }

    this.fragmentManager.beginTransaction();
    this.fragmentManager.popForResult(requestCode, resultCode, data);
    this.fragmentManager.commit();

    return true;
  }

  public final int getCount() {
    return fragmentManager.getCount();
  }
}
