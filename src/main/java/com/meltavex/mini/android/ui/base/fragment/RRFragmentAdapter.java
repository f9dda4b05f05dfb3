/*
 * Hosts BaseFragment pages in a ViewPager without a FragmentManager and drives each page's
 * lifecycle by hand. instantiateItem gets a page from the subclass's createFragment, attaches it
 * to a host built on the activity, runs onCreate, and adds its wrapped view to the container.
 * setPrimaryItem moves the active state from the old primary page to the new one, and destroyItem
 * tears a page down in reverse. The owning activity must call onStart through onDestroy so the
 * primary page follows its lifecycle.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.live.LiveRoomFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * BaseFragment和支持ViewPager混合使用的Adapter。
 * 子类需实现createFragment(int)，而且要记得自己实现getCount()。
 */
public abstract class RRFragmentAdapter extends PagerAdapter {

  private static final String TAG = "RRFragmentAdapter";

  BaseActivity activity;
  private View pageView;
  private LayoutInflater inflater = null;
  private FragmentHostInterface host = null;
  /**
   * The page now receiving lifecycle values; null until the first setPrimaryItem.
   */
  private BaseFragment primaryFragment = null;
  private NewsfeedContentFragment$NewsFeedFragmentListener listener;
  private boolean newsfeedShown = false;
  /**
   * Created lazily in setPrimaryItem. It holds pages that have been primary and are not yet
   * destroyed, so onDestroy can reach them.
   */
  private Set<BaseFragment> activeFragments = null;

  public RRFragmentAdapter(BaseActivity activity) {
    this.activity = activity;
    inflater = (LayoutInflater) activity
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // One host is shared by every page. It exposes the activity and its resources, and
    // findFragmentManager returns null.
    host = new FragmentHostInterface() {
      @Override
      public BaseActivity getHostActivity() {
        return RRFragmentAdapter.this.activity;
      }

      @Override
      public FragmentManager findFragmentManager() {
        return null;
      }

      @Override
      public Resources getResources() {
        return RRFragmentAdapter.this.activity.getResources();
      }
    };
  }

  public RRFragmentAdapter(BaseActivity activity,
      NewsfeedContentFragment$NewsFeedFragmentListener listener, View pageView) {
    this.activity = activity;
    inflater = (LayoutInflater) activity
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    host = new FragmentHostInterface() {
      @Override
      public BaseActivity getHostActivity() {
        return RRFragmentAdapter.this.activity;
      }

      @Override
      public FragmentManager findFragmentManager() {
        return null;
      }

      @Override
      public Resources getResources() {
        return RRFragmentAdapter.this.activity.getResources();
      }
    };
  }

  private void markNewsfeedShown() {
    this.newsfeedShown = true;
  }

  @Override
  public void destroyItem(ViewGroup container, int index, Object object) {
    // Runs in reverse of instantiateItem. It sends 5 (what onStop sends) first, and then the view
    // leaves the container. A LiveRoomFragment releases its player before onDestroyView. Then come
    // 6 (what onDestroy sends), the host cleared and onDetach. Removing the page from
    // activeFragments keeps a later onDestroy from sending it 6 again.
    BaseFragment fragment = (BaseFragment) object;
    fragment.changeActiveState2(5);

    container.removeView(fragment.view);
    if (object instanceof LiveRoomFragment) {
      ((LiveRoomFragment)object).releasePlayer();
    }
    fragment.onDestroyView();
    fragment.changeActiveState2(6);
    fragment.host = null;
    fragment.onDetach();
    if (activeFragments != null) {
      activeFragments.remove(fragment);
    }
  }

  @Override
  public void finishUpdate(ViewGroup container) {}

  /**
   * Nothing is saved and restoreState ignores its input, so every page starts with onCreate(null).
   */
  @Override
  public Parcelable saveState() {
    return null;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {}

  public abstract BaseFragment createFragment(int index);

  @Override
  public Object instantiateItem(ViewGroup container, int index) {
    BaseFragment fragment = createFragment(index);
    fragment.host = host;
    fragment.attach();
    fragment.onCreate(null);
    View view = null;
    view = fragment.createWrappedView(inflater, null);
    fragment.view = view;
    // Removes the view first if it is already a child of this container, so addView is not given a
    // view already parented here.
    container.removeView(view);
    container.addView(view);
    fragment.onViewCreated(view, null);
    // newsfeedShown is set the first time page 0 is a NewsfeedContentFragment and is never cleared
    // here.
    if (index == 0) {
      if (!newsfeedShown && (fragment instanceof NewsfeedContentFragment)) {
        markNewsfeedShown();
      }
    }
    return fragment;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((BaseFragment) object).view == view;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    BaseFragment fragment = (BaseFragment) object;
    // ViewPager calls this repeatedly, but states change only when the page differs. Swiping from
    // page A to B sends 5 to A, then sends 3 (what onResume sends) to B and starts B's enter
    // animation.
    if (primaryFragment != fragment) {
      if (primaryFragment != null) {
        primaryFragment.changeActiveState2(5);
      }
      primaryFragment = fragment;
      if (primaryFragment != null) {
        primaryFragment.changeActiveState2(3);
        primaryFragment.startEnterAnimation();
      }
    }
    if(activeFragments == null) {
      activeFragments = new HashSet<BaseFragment>();
    }
    if (primaryFragment != null) {
      activeFragments.add(primaryFragment);
    }
  }

  @Override
  public void startUpdate(ViewGroup container) {}

  /**
   * Only the primary page gets lifecycle values; other instantiated pages get none from these
   * methods.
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
   * Sends 6 to every page that was primary and is not yet destroyed; the set is not cleared
   * afterward.
   */
  public final void onDestroy() {
    if (activeFragments != null) {
      for(BaseFragment fragment : activeFragments) {
        fragment.changeActiveState2(6);
      }
    }
  }
}
