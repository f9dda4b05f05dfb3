/*
 * Pager adapter that serves a prepared list of views as pages, attaching each page to the
 * container when it is instantiated and removing it when it is destroyed; the list starts empty,
 * so getCount is 0 until views are set.
 */
package com.meltavex.mini.android.ui.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CommentEditAdapter extends PagerAdapter {
    private ArrayList<View> views = new ArrayList<View>();

    private void setViews(ArrayList<View> views) {
        this.views = views;
    }  
  
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        container.removeView(views.get(position));
    }  
  
    @Override  
    public int getCount() {
           return views.size();  
    }  
  
    @Override  
    public Object instantiateItem(ViewGroup container, int position) {  
           // The page view itself is returned as the key object, which is why isViewFromObject
           // compares by identity.
           View v = views.get(position); 
           container.addView(v, 0);  
           return v; 
    }  
  
    @Override  
    public boolean isViewFromObject(View view, Object object) {  
           return view == object;  
    }
}
