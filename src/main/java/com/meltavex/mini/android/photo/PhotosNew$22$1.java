/*
 * Item listener for the album menu dialog. It looks up the clicked position's label in the ordered
 * action map and calls that action's onClick with the clicked view. Positions at or past the label
 * array's length are ignored.
 */
package com.meltavex.mini.android.photo;

import android.view.View;
import android.widget.AdapterView;

import java.util.LinkedHashMap;

class PhotosNew$22$1 implements AdapterView.OnItemClickListener {
    private LinkedHashMap actions;
    private String[] labels;
    private PhotosNew$22 owner;

    PhotosNew$22$1(PhotosNew$22 photosnew_22, String[] strArr, LinkedHashMap linkedHashMap) {
        this.labels = strArr;
        this.actions = linkedHashMap;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position < this.labels.length) {
            ((View.OnClickListener) this.actions.get(this.labels[position])).onClick(view);
        }
    }
}
