/*
 * Pager adapter for exactly three contribute pages. It creates each page fragment lazily and
 * caches it in the host's pages array, so the host's refreshData can reach the same instance
 * later.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

class DiscoverOnlineStarContributeFragment$2 extends RRFragmentAdapter {
        private DiscoverOnlineStarContributeFragment fragment;

        DiscoverOnlineStarContributeFragment$2(DiscoverOnlineStarContributeFragment fragment, BaseActivity activity) {
            super(activity);
            this.fragment = fragment;
        }

        @Override
        public final BaseFragment createFragment(int newPosition) {
            int position = newPosition;
            if (fragment.pages[position] == null) {
                // Position maps to duration position + 5, so pages 0, 1 and 2 get durations 5, 6
                // and 7.
                fragment.pages[position] = DiscoverOnlineStarContributeSingleFragment.createWithDuration(position + 5);
            }
            return fragment.pages[position];
        }

        @Override
        public int getCount() {
            return 3;
        }

    }
