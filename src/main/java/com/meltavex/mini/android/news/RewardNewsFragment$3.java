package com.meltavex.mini.android.news;

import android.view.View;

class RewardNewsFragment$3 implements View.OnClickListener {
private RewardNewsFragment fragment;

	 RewardNewsFragment$3(RewardNewsFragment fragment) {
		this.fragment = fragment;
	}

	    @Override
	    public void onClick(View v) {
	        // Leaves through finish, which also clears the notifications.
	        this.fragment.finish();
	    }
	}
