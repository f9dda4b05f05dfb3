/*
 * Lets a fragment host expose its FragmentManager, its host activity and its resources.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.content.res.Resources;

import com.meltavex.mini.android.ui.base.BaseActivity;

public abstract interface FragmentHostInterface
{
  public abstract FragmentManager findFragmentManager();

  public abstract BaseActivity getHostActivity();

  public abstract Resources getResources();
}
