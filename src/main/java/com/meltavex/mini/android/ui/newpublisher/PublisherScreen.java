/*
 * Inflates the publisher layout once in the constructor, with no parent, and hands it out through
 * getView, which throws if the root view is missing. It also creates a photo list adapter over its
 * own bitmaps list, and that adapter reads the list and the context directly.
 */
package com.meltavex.mini.android.ui.newpublisher;

import com.meltavex.mini.android.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

public class PublisherScreen {
    Context mContext;
    
    private LayoutInflater mInflater;
    private View rootView;
    
    ArrayList bitmaps;
    
    public PublisherScreen(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        rootView = mInflater.inflate(R.layout.publisher_screen, null);
        
        rootView.findViewById(2131297697);
        rootView.findViewById(2131297698);
        rootView.findViewById(2131297699);
        rootView.findViewById(2131297700);
        rootView.findViewById(2131297701);
        
        new PublisherScreen$PhotoListAdapter(this);
    }
    
    public final View getView() {
        if(rootView == null){
            throw new RuntimeException("RootView init Failed");
        }
        return rootView;
    }
    
}
