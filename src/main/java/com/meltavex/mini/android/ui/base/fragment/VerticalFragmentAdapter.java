/*
 * Uses the same hand-driven ViewPager hosting as RRFragmentAdapter, for pages that must all be
 * BaseLiveRoomFragment instances, since destroyItem and setPrimaryItem cast to that type. Here
 * instantiateItem adds every created page to activeFragments. setPrimaryItem gives the new primary
 * page's player the url from its args. destroyItem resets the page's position to -1 without
 * sending state values. The activity forwards onStart through onDestroy as with the other adapter.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.HashSet;
import java.util.Set;

public abstract class VerticalFragmentAdapter extends PagerAdapter {

  BaseActivity activity;
  private String TAG = VerticalFragmentAdapter.class.getSimpleName();
  private BaseFragment primaryFragment = null;
  /**
   * Created lazily in instantiateItem; holds every instantiated page until destroyItem removes it.
   */
  private Set<BaseFragment> activeFragments = null;
  private View pageView;
  private NewsfeedContentFragment$NewsFeedFragmentListener listener;
  private boolean newsfeedShown = false;
  private LayoutInflater inflater = null;
  private FragmentHostInterface host = null;

  public VerticalFragmentAdapter(BaseActivity activity,
      NewsfeedContentFragment$NewsFeedFragmentListener listener, View view) {
    this.activity = activity;
    inflater = (LayoutInflater) activity
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    host = new FragmentHostInterface() {
      @Override
      public BaseActivity getHostActivity() {
        return VerticalFragmentAdapter.this.activity;
      }

      @Override
      public FragmentManager findFragmentManager() {
        return null;
      }

      @Override
      public Resources getResources() {
        return VerticalFragmentAdapter.this.activity.getResources();
      }
    };

  }

  private void markNewsfeedShown() {
    this.newsfeedShown = true;
  }

  public abstract BaseFragment createFragment(int index);

  /**
   * Returns the live set itself; null before the first instantiateItem.
   */
  public final Set getActiveFragments() {
    return activeFragments;
  }

  /**
   * Null before the first setPrimaryItem.
   */
  public final BaseFragment getPrimaryFragment() {
    return primaryFragment;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
    new StringBuilder("destroyItem ").append(index);
    // Unlike RRFragmentAdapter, this sends no state value and leaves host set. The cast throws
    // ClassCastException for any page that is not a BaseLiveRoomFragment.
    BaseFragment fragment = (BaseFragment) object;

    container.removeView(fragment.view);
    fragment.onDestroyView();
    fragment.onDetach();
    ((BaseLiveRoomFragment)fragment).position = -1;
    if (activeFragments != null) {
      activeFragments.remove(fragment);
    }
    // Requests a garbage collection after each removed page.
    System.gc();
  }

  @Override
  public void finishUpdate(ViewGroup container) {}

  @Override
  public Parcelable saveState() {
    return null;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {}

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int index) {
    new StringBuilder("instantiateItem ").append(index);
    BaseFragment fragment = createFragment(index);
    fragment.host = host;
    fragment.attach();
    fragment.onCreate(null);
    View view = null;
    view = fragment.createWrappedView(inflater, null);
    fragment.view = view;
    // As in RRFragmentAdapter, this clears a same-container parent before addView.
    container.removeView(view);
    container.addView(view);
    fragment.onViewCreated(view, null);
    if (index == 0) {
      if (!newsfeedShown && (fragment instanceof NewsfeedContentFragment)) {
        markNewsfeedShown();
      }
    }
    // Every created page is tracked, so onDestroy reaches off-screen pages too.
    if(activeFragments == null) {
      activeFragments = new HashSet<BaseFragment>();
    }
    activeFragments.add(fragment);
    return fragment;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((BaseFragment) object).view == view;
  }

  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position,
      @NonNull Object object) {
    new StringBuilder("setPrimaryItem ").append(position);
    BaseFragment fragment = (BaseFragment) object;
    // Acts only when the page changes: the old primary gets 5, and the new one gets 3 and its
    // enter animation. A null object leaves primaryFragment null and returns early.
    if (primaryFragment != fragment) {
      if (primaryFragment != null) {
        primaryFragment.changeActiveState2(5);
      }
      primaryFragment = fragment;
      if (primaryFragment == null) {
        return;
      }
      primaryFragment.changeActiveState2(3);
      primaryFragment.startEnterAnimation();
      // The page's args must be non-null here. Its url string goes to the player, and that string
      // is null if the key is absent.
      if (((BaseLiveRoomFragment)primaryFragment).playerManager != null) {
        ((BaseLiveRoomFragment)primaryFragment).playerManager.setPlayUrl(primaryFragment.args.getString("url"));
      }
    }
  }

  @Override
  public void startUpdate(ViewGroup container) {}

  /**
   * Forwards only to the primary page: 2 on start, 3 on resume, 4 on pause, 5 on stop.
   */
  public final void onStart() {
    if (primaryFragment != null) {
      primaryFragment.changeActiveState2(2);
    }
  }

  public final void onResume() {
    if (primaryFragment != null) {
      primaryFragment.changeActiveState2(3);
    }
  }

  public final void onPause() {
    if (primaryFragment != null) {
      primaryFragment.changeActiveState2(4);
    }

  }

  public final void onStop() {
    if (primaryFragment != null) {
      primaryFragment.changeActiveState2(5);
    }
  }

  /**
   * Sends 6 to every page still tracked, primary or not; the set is not cleared.
   */
  public final void onDestroy() {
    if (activeFragments != null) {
      for(BaseFragment fragment : activeFragments) {
        fragment.changeActiveState2(6);
      }
    }
  }
}
