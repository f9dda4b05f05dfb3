/*
 * Declares an empty abstract fragment extending BaseFragment.
 */
package com.meltavex.mini.android.miniPublisher.refactor;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public abstract class NewMiniPublisherFragment extends BaseFragment{
}
