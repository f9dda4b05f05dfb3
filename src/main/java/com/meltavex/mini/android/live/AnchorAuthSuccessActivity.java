/*
 * Confirmation screen with two buttons: one closes it, the other opens LivePreRoomActivity and
 * then closes it. The activity is its own click listener, so both buttons share onClick, which
 * dispatches on the view id. The back key is consumed, which leaves the buttons as the only way
 * out. Opening uses the PUBLISHER_SHOW animation, while closing keeps the base class transition.
 */
package com.meltavex.mini.android.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.preview.LivePreRoomActivity;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;

public class AnchorAuthSuccessActivity extends BaseActivity implements
		View.OnClickListener {
	private Button leaveButton;
	private Button enterRoomButton;

	/**
	 * Needs initView to have run first, or the button fields are still null.
	 */
	private void setClickListeners() {
		this.leaveButton.setOnClickListener(this);
		this.enterRoomButton.setOnClickListener(this);
	}

	private void initView() {
		this.leaveButton = (Button) findViewById(R.id.bt_leave);
		this.enterRoomButton = (Button) findViewById(R.id.bt_enter_room);
	}

	@Override
	public final void applyTransition(boolean finish) {
		// false means the screen is opening, and only that direction gets the custom animation.
		if (!finish) {
			AnimationManager.applyTransition(this, finish,
					AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
		} else {
			super.applyTransition(finish);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_leave:
			this.finish();
			break;
		case R.id.bt_enter_room:
			// Finishing after starting the next screen removes this one from the back stack, so
			// back from the pre-room screen does not return here.
			startActivity(new Intent(this, LivePreRoomActivity.class));
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_live_anchor_auth_success);
		// Lookups must follow setContentView, since the views exist only once the layout is
		// inflated.
		this.leaveButton = (Button) findViewById(R.id.bt_leave);
		this.enterRoomButton = (Button) findViewById(R.id.bt_enter_room);
		this.leaveButton.setOnClickListener(this);
		this.enterRoomButton.setOnClickListener(this);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is swallowed; the screen is left through its buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
