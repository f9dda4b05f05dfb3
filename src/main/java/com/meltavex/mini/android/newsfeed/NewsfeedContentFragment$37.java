/*
 * Click handler that opens DiscoverRelationshipFragment through the fragment's activity, passing
 * null for both remaining startFragment arguments.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.discover.DiscoverRelationshipFragment;

class NewsfeedContentFragment$37 implements View.OnClickListener {

    private NewsfeedContentFragment newsfeedContentFragment2;

    NewsfeedContentFragment$37(NewsfeedContentFragment newsfeedContentFragment) {
	this.newsfeedContentFragment2 = newsfeedContentFragment;

    }

    @Override
    public void onClick(View v) {
	newsfeedContentFragment2.activity.startFragment(
				DiscoverRelationshipFragment.class, null, null);
    }

}
