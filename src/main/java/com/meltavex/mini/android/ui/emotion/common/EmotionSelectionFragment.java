/*
 * Shows the emotion list in a ListView whose adapter receives this fragment's handler, so a
 * message with what 0 sent through that handler refreshes the list. Each onCreateView call
 * inflates a new view and creates a new adapter.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.setting.EmotionListAdapter;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class EmotionSelectionFragment extends BaseFragment implements View.OnClickListener {
    
    /**
     * Read by the handler; null until onCreateView has run.
     */
    public EmotionListAdapter adapter;
    private ListView listView;
    
    private Handler handler = new EmotionSelectionFragment$1(this);
    
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        adapter = new EmotionListAdapter(getActivity(), handler);
        
        ViewGroup scroll = (ViewGroup) inflater.inflate(R.layout.emotion_setting_view, null, false);
        
        listView = (ListView) scroll.findViewById(R.id.list);
        listView.setAdapter(adapter);
        // A cache color hint of 0 is transparent, so the list keeps its own background while
        // scrolling.
        listView.setCacheColorHint(0);
        
        return scroll;
    }
    
    @Override
    public final String getTitle() {
        return "我的表情";
    }
    
    @Override
    public final void clear() {
        
    }
    
    @Override
    public void onClick(View v) {

    }
}
