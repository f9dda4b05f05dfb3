/*
 * Fragment whose content view is a loading panel. createContentView inflates a frame layout and
 * empties it. It then adds a split layout tinted with the feed skin, showing the loading block and
 * a status title text. The inflater and both layouts are kept in fields that are overwritten each
 * time the content view is created. The clear, onCreate and onDestroy methods add no behaviour
 * beyond the base class.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseSecondFragment;
import com.meltavex.mini.android.view.SplitLinearLayout;
import com.meltavex.mini.android.view.SplitViewAttrs;

public class ProfileUserNotFoundFragment extends BaseSecondFragment {
    
    public ProfileUserNotFoundFragment(){
        super();
    }
    
    @Override
    public final void clear() {
    }
    
    private LayoutInflater mInflater;

    private FrameLayout rootLayout;

    private SplitLinearLayout splitLayout;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    
    @Override
    protected final View createContentView(LayoutInflater inflater, 
            ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // attachToRoot is false, so the frame is returned for the base class to attach rather than
        // being added to container here.
        rootLayout = (FrameLayout) mInflater.inflate(R.layout.fragment_loading, container, false);
        
        // Drops any children the fragment_loading layout declares, so the split layout added below
        // becomes the frame's only child.
        rootLayout.removeAllViews();
        
        // Inflated with no parent, so the XML root's layout attributes are not applied. The frame
        // supplies default params when the view is added below.
        splitLayout = (SplitLinearLayout) mInflater.inflate(R.layout.render_loading, null);
        // The feed skin's colours, as the feed cards use them.
        splitLayout.getAttrs().setBorderColor(SplitViewAttrs.shadowColorMiddle);
        splitLayout.getAttrs().setBackgroundColor(NewsFeedSkinManager.getInstance().backgroundColor);
        
        LinearLayout llLoading = (LinearLayout) splitLayout.findViewById(R.id.profile_head_loading);
        // Forced visible in code whatever visibility the layout file gives it.
        llLoading.setVisibility(View.VISIBLE);
        
        TextView netStatText = (TextView) llLoading.findViewById(R.id.user_free_internet_text);
        netStatText.setText(R.string.statusetting_free_internet_title);
        
        // Adding here keeps the colour and text setup done before the view joins the hierarchy.
        rootLayout.addView(splitLayout);
        
        return rootLayout;
    }

    
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    
}
