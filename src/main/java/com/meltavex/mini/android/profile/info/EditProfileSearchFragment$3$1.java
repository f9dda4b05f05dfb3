/*
 * Runnable that copies one search response into the fragment's schoolNames and schoolIds lists,
 * sizes the result list to the number of names, and switches the views to the showing-results
 * state before the adapter redraws.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;
import android.widget.LinearLayout;

import com.meltavex.mini.android.utils.Methods;

import java.util.Arrays;

class EditProfileSearchFragment$3$1 implements Runnable {
	private String[] names;
	private Long[] ids;
	private EditProfileSearchFragment$3 outerResponse;
	
	EditProfileSearchFragment$3$1(EditProfileSearchFragment$3 editProfileSearchFragment$3,String[] names,Long[] ids) {
		this.outerResponse = editProfileSearchFragment$3;
		this.names = names;
		this.ids = ids;
	}

	@Override
	public void run() {
        // Both lists are cleared and refilled together so that position i in schoolNames still
        // matches position i in schoolIds, which the item click listener relies on.
        outerResponse.fragment.schoolIds.clear();
        outerResponse.fragment.schoolNames.clear();
        outerResponse.fragment.schoolNames.addAll(Arrays.asList(this.names));
        outerResponse.fragment.schoolIds.addAll(Arrays.asList(this.ids));
        // Three or more results get a fixed list height
        if (outerResponse.fragment.schoolNames.size() >= 3) {
            // Example: five names give a list fixed at 133 dp tall, while two names use
            // WRAP_CONTENT so the list is only as tall as its rows.
            outerResponse.fragment.listLayoutParams = new LinearLayout.LayoutParams(
            		LinearLayout.LayoutParams.MATCH_PARENT,
            		Methods.dpToPx(133));
        } else {
        	outerResponse.fragment.listLayoutParams = new LinearLayout.LayoutParams(
            		LinearLayout.LayoutParams.MATCH_PARENT,
            		LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        outerResponse.fragment.resultListView.setLayoutParams(
        		outerResponse.fragment.listLayoutParams);
        outerResponse.fragment.resultListView.setVisibility(
        		View.VISIBLE);
        outerResponse.fragment.clearButton.setVisibility(
        		View.VISIBLE);
        outerResponse.fragment.searchIcon.setVisibility(
       		 	View.GONE);
        outerResponse.fragment.dropdownIcon.setVisibility(
        		View.VISIBLE);
        // This comes last, after both lists are filled, so the adapter's getCount and getView read
        // the new entries.
        outerResponse.fragment.schoolAdapter.notifyDataSetChanged();
    }

}
