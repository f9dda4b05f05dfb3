/*
 * Exposes the views a stamp editor needs from its host: the panel, the stamp and text lists, the
 * count label, the text input and containers, the input frame layout and the stamp container.
 */
package com.meltavex.mini.android.publisher.photo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.publisher.InputFrameLayout;
import com.meltavex.mini.android.publisher.photo.stamp.StampEditView;
import com.meltavex.mini.android.publisher.photo.stamp.StampViewContainer;

public interface PhotoStampEditable extends PhotoEditable {
    public View getPanelView();
    
    public HListView getStampList();
    
    public TextView getCountText();
    
    public View getStampListContainer();
    
    public HListView getTextList();
    
    public View getTextPanel();
    
    public EditText getTextInput();
    
    public View getTextContainer();
    
    public InputFrameLayout getInputFrameLayout();

    public StampViewContainer getStampContainer();
    
    /**
     * Registers a callback for touches that land outside a stamp edit view.
     */
    public void setOutsideTouchListener(
            StampEditView.OnOutsideTouchListener touchListener);
    
}
