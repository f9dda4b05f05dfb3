/*
 * Abstract PagerAdapter for photo pagers: it redeclares the usual paging methods as abstract and
 * also requires subclasses to return a RenrenPhotoBaseView from getPhotoView.
 */
package com.meltavex.mini.android.photo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RenrenPhotoBasePagerAdapter extends PagerAdapter {
  public abstract RenrenPhotoBaseView getPhotoView();
  
  @Override
  public abstract int getCount();
  
  @Override
  public abstract Object instantiateItem(ViewGroup container, int position);
  
  @Override
  public abstract boolean isViewFromObject(View view, Object object);
  
  @Override
  public abstract void setPrimaryItem(ViewGroup container, int position, Object object);
}
