/*
 * Shows a dialog with one image and a close control, built in one of two layouts chosen at
 * construction. The constructor stores the activity, image resource and click listener, then
 * inflates the chosen layout into mContentView at once. onCreate only installs that prepared view,
 * so everything the dialog shows is fixed before it is first displayed.
 */
package com.meltavex.mini.android.loginB;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class NewTaskUtils$NewTaskDialog extends Dialog
{
    private Activity mActivity;
    private LayoutInflater mInflater;
    private int mImageResId;
    private View mContentView;
    private View.OnClickListener mClickListener;
    
    /**
     * Style 0 builds the left layout and style 1 the right one; any other value builds nothing and
     * mContentView stays null. The listener goes only on the close view, so a click there runs
     * just that listener and nothing else.
     */
    private NewTaskUtils$NewTaskDialog(final int style, final Activity mActivity, final int mImageResId, final View.OnClickListener mClickListener) {
        super(mActivity, 2131492944);
        this.mActivity = mActivity;
        this.mImageResId = mImageResId;
        this.mClickListener = mClickListener;
        switch (style) {
            case 0: {
                this.buildLeftView();
                break;
            }
            case 1: {
                this.buildRightView();
                break;
            }
        }
    }
    
    private void buildLeftView() {
        this.mInflater = this.mActivity.getLayoutInflater();
        // Inflated with a null parent, so the view is attached to nothing until onCreate makes it
        // the dialog's content.
        this.mContentView = this.mInflater.inflate(R.layout.newtaskbroadcasting_dialog_left, null);
        ((AutoAttachRecyclingImageView)this.mContentView.findViewById(R.id.task_dialog_content_img)).setImageResource(this.mImageResId);
        this.mContentView.findViewById(R.id.task_dialog_close).setOnClickListener(this.mClickListener);
    }
    
    private void buildRightView() {
        this.mInflater = this.mActivity.getLayoutInflater();
        this.mContentView = this.mInflater.inflate(R.layout.newtaskbroadcasting_dialog_right, null);
        ((AutoAttachRecyclingImageView)this.mContentView.findViewById(R.id.taskright_dialog_content_img)).setImageResource(this.mImageResId);
        this.mContentView.findViewById(R.id.taskright_dialog_close).setOnClickListener(this.mClickListener);
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Installs the view the constructor already built, so no inflation or image loading
        // happens here.
        this.setContentView(this.mContentView);
    }
}
