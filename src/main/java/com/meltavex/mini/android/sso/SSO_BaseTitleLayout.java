/*
 * Inflates the login_navigation_bar layout and keeps references to its title TextView (id title)
 * and action Button (id title_back). Callers attach the root from getRootLayout into their own
 * layouts and set the button's click handling through setActionListener.
 */
package com.meltavex.mini.android.sso;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class SSO_BaseTitleLayout {
    private Context context;
    private LinearLayout rootLayout;
    private TextView titleText;
    private Button actionButton;
    /**
     * findViewById returns null if the layout lacks either id, and later calls on the missing
     * widget would then throw NullPointerException.
     */
    public SSO_BaseTitleLayout(Context context) {
        this.context=context;
        rootLayout=(LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.login_navigation_bar, null);
        this.titleText=(TextView)rootLayout.findViewById(R.id.title);
        this.actionButton=(Button)rootLayout.findViewById(R.id.title_back);
    }
    private void setRootClickListener(OnClickListener listener){
        rootLayout.setOnClickListener(listener);
    }
    private Button getActionButton(){
        return actionButton;
    }
    private TextView getTitleText(){
        return titleText;
    }
    /**
     * INVISIBLE keeps the button's space, so the title does not shift when the button is hidden.
     */
    private void setActionVisible(boolean isVisible){
        if (isVisible) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.INVISIBLE);
        }
    }
    private void setTitle(String title){
        titleText.setText(title);
    }
    /**
     * A view holds only one click listener, so this replaces any listener set before.
     */
    public final void setActionListener(OnClickListener listener){
        actionButton.setOnClickListener(listener);
    }
    public final ViewGroup getRootLayout(){
        return rootLayout;
    }
}
