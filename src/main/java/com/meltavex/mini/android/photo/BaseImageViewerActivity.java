/*
 * Abstract full-screen image viewer. Subclasses supply the image list, a loader request per
 * position, title formatting and extra saved state, and may hook page binding and selection.
 * onCreate maps views and clicks and fetches the image list. It restores the switch flag, wires
 * the gallery to an ImageAdapter and selects the position given by the intent's "selection" extra,
 * default 0. The adapter, listener and reloaders read the package-visible fields directly
 * (imageList, mHandler, mTitleText, imageLoader), so those must be set before the gallery asks for
 * pages.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.ImageLoader$Request;
import com.meltavex.mini.android.img.ImageLoaderManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.OnClick;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

import java.util.ArrayList;

@ViewMapping(R.layout.image_viewer_activity)
public abstract class BaseImageViewerActivity extends BaseActivity implements IModeSwitchable {
    private boolean switched;
    public int currentPosition;
    public BaseImageViewerActivity$ImageAdapter imageAdapter;
    public ArrayList imageList;
    public ImageLoader imageLoader;
    @ViewMapping(2131230820)
    FrameLayout mBottomLayout;
    @ViewMapping(2131230814)
    ImageNavigatorView mFullImageGallery;
    Handler mHandler;
    @ViewMapping(2131230821)
    public View mMultiUploadBottom;
    @ViewMapping(2131230819)
    View mMultiUploadLeft;
    @ViewMapping(2131230815)
    ViewGroup mTitleBar;
    @ViewMapping(2131230818)
    public LinearLayout mTitleLeftLayout;
    @ViewMapping(2131230817)
    TextView mTitleText;

    static {
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The adapter calls type() on the result without a null check, so each position below
     * imageList.size() needs a non-null request.
     */
    protected abstract ImageLoader$Request getImageRequest(int position);

    @Override
    @OnClick(2131230816)
    public void finish() {
        super.finish();
    }

    /**
     * Receives a 1-based position and the total image count.
     */
    public abstract String formatTitle(int position, int count);

    /**
     * Called once in onCreate; the adapter's page count and the title both read its size, so it
     * must not return null.
     */
    public abstract ArrayList getImageList();

    public void onPageBound(MultiTouchView multiTouchView, int position) {
    }

    public void onPageSelected(int position) {
    }

    /**
     * Called before the switch flag is written, so a subclass entry stored under "switch" would be
     * overwritten.
     */
    public abstract void saveExtraState(Bundle bundle);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFormat(1);
        // Window features must be requested before setContentView, so this call precedes it.
        requestWindowFeature(1);
        setContentView(ViewMapUtil.mapViews(this));
        ClickMapping.mapClicks(this);
        this.imageLoader = ImageLoaderManager.get(2, this);
        this.mHandler = new Handler();
        Intent intent = getIntent();
        this.imageList = getImageList();
        // The switch flag comes back only from saved state; a fresh launch starts with false.
        if (bundle != null) {
            this.switched = bundle.getBoolean("switch");
        }
        this.currentPosition = intent.getIntExtra("selection", 0);
        this.mFullImageGallery.setHostSwitchable(this);
        this.imageAdapter = new BaseImageViewerActivity$ImageAdapter(this);
        this.mFullImageGallery.setAdapter(this.imageAdapter);
        // The starting page is selected before the listener is attached.
        this.mFullImageGallery.setSelection(this.currentPosition);
        this.mFullImageGallery.setOnItemSelectedListener(new BaseImageViewerActivity$1(this));
        // The title is set here for the starting page rather than left to the selection listener.
        this.mTitleText.setText(formatTitle(this.currentPosition + 1, this.imageList.size()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the adapter's view cache after the activity is destroyed.
        this.imageAdapter.clear();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        saveExtraState(bundle);
        bundle.putBoolean("switch", this.switched);
    }

    /**
     * Toggles the flag that onSaveInstanceState keeps across recreation.
     */
    @Override
    public final void switchMode() {
        boolean previous = this.switched;
        this.switched = !this.switched;
    }
}
