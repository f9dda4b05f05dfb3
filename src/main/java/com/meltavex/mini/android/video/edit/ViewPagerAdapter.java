/*
 * Adapts a fixed list of already built Views to a ViewPager. Each page's View is its own key:
 * instantiateItem adds the view at that position to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes it again. A null list yields zero pages.
 */
package com.meltavex.mini.android.video.edit;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	
	private List <View> views;
	private int mCurrentItem ;
	
	public ViewPagerAdapter (List <View> views){
		this.views = views;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	public int getCount() {
		return views== null ? 0 : views.size();
		
	}
	
	public int getItemPosition (Object object){
		return super.getItemPosition(object);
	}

	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	public void notifyDataSetChanged(){
		super.notifyDataSetChanged();
	}
}
