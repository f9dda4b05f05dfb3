package com.meltavex.mini.android.newsfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.model.PopularityPopStarModel;

/**
 * One star cell of the popularity list or header: inflates its layout into a parent, finds the
 * star photo and name views, and keeps the model it was last bound to.
 */
public abstract class NewsfeedBasePopStarViewCtrl {
    protected View rootView;
    protected AutoAttachRecyclingImageView starPhotoView;
    protected TextView starNameView;
    protected PopularityPopStarModel model;

    public abstract int getLayoutId();

    public final void initView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        parent.addView(rootView);
        findViews();
    }

    protected void findViews() {
        starPhotoView = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.popstar_photo);
        starNameView = (TextView) rootView.findViewById(R.id.popstar_name);
    }

    /** Clears what the previous model showed, so a reused cell never shows an old name. */
    protected void resetView() {
        if (starNameView != null) {
            starNameView.setText("");
        }
    }

    public void bindModel(PopularityPopStarModel model) {
        this.model = model;
        resetView();
    }
}
