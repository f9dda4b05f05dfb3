/*
 * Publisher theme for comments. attach keeps the fragment and its views and hides the bottom
 * divider while keeping its space. It shows the photo icon except when mType is 4, the same case
 * in which its click listener skips the location view.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

public class CommentPublisherTheme extends PublisherTheme {

    private InputPublisherViews views;
    InputPublisherFragment fragment;
    
    @Override
    public final void attach(InputPublisherFragment fragment) {
        views = fragment.views;
        this.fragment = fragment;
        
        views.bottomDividerView.setVisibility(View.INVISIBLE);
        
        if (4 == this.fragment.mType) {
            views.photoIconView.setVisibility(View.GONE);
        } else {
            views.photoIconView.setVisibility(View.VISIBLE);
        }
    
    }
    
    @Override
    public final android.view.View.OnClickListener getClickListener() {
        return new CommentPublisherTheme$1(this);
    }
   
}
