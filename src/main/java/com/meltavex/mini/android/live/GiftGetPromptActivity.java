/*
 * Prompt screen that shows a star ticket count and closes from its confirm button or the back key.
 * On a fresh start onCreate reads the count from the launching intent's extras; when the screen is
 * recreated it reads the saved bundle instead. onSaveInstanceState writes the count back under the
 * same key, so the value survives recreation. Opening uses the PUBLISHER_SHOW animation, while
 * closing keeps the base class transition.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.live.model.GiftGetPromptInfo;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;

public class GiftGetPromptActivity extends BaseActivity {
	private static final String TAG = "GiftGetPromptActivity";
	private GiftGetPromptAdapter adapter;
	private TextView confirmButton;
	private TextView countView;
	private GridView gridView;
	private HListView giftList;
	private Context mContext;
	private ArrayList<GiftGetPromptInfo> promptInfos;
	private TextView subtitleView;
	private TextView ticketCountView;
	/**
	 * Null until a bundle is read; with no bundle the label text begins with the word null.
	 */
	private Long starTicketCount;
	private static String starTicketCountKey = "starTicketCount";
	private TextView titleView;

	/**
	 * Repeats the view setup from onCreate, and the count must be read before it runs.
	 */
	private void initViews() {
		this.ticketCountView = (TextView) findViewById(R.id.tv_starticket_count);
		this.confirmButton = (TextView) findViewById(R.id.tv_confirm_button);
		this.ticketCountView.setText(this.starTicketCount+"张");
		this.confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				GiftGetPromptActivity.this.finish();
			}
		});
	}

	/**
	 * A null bundle leaves the field unchanged, and a bundle without the key gives 0.
	 */
	private void readStarTicketCount(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			this.starTicketCount = savedInstanceState.getLong(
					starTicketCountKey, 0);
		}
	}

	@Override
	public final void applyTransition(boolean finish) {
		if (!finish) {
			AnimationManager.applyTransition(this, finish,
					AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
		} else {
			super.applyTransition(finish);
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_giftget_prompt_activity);
		// A null saved state means a fresh launch, so the count comes from the intent instead.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			if (intent != null) {
				readStarTicketCount(intent.getExtras());
			}
		} else {
			readStarTicketCount(savedInstanceState);
		}
		this.ticketCountView = (TextView) findViewById(R.id.tv_starticket_count);
		this.confirmButton = (TextView) findViewById(R.id.tv_confirm_button);
		// The count is followed by a fixed suffix, so 3 displays as 3 followed by that suffix.
		this.ticketCountView.setText(this.starTicketCount+"张");
		this.confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				GiftGetPromptActivity.this.finish();
			}
		});
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes explicitly and consumes the event, so it takes the same close path as the
		// confirm button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected final void onPause() {
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null count is not written; on restore getLong then falls back to 0, so the label shows
		// 0 instead of null.
		if (this.starTicketCount != null) {
			outState.putLong(starTicketCountKey, this.starTicketCount);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
