/*
 * Declares click and surface callbacks with empty bodies. onCreate only delegates to BaseActivity
 * and sets no content view, so the activity adds no behaviour of its own.
 */
package com.meltavex.mini.android.live.preview;

import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import com.meltavex.mini.android.ui.base.BaseActivity;

public class LivePreCameraActivity extends BaseActivity implements View.OnClickListener , SurfaceHolder.Callback {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        
    }

    
    @Override
    public void onClick(View v) {
    }
    

}
