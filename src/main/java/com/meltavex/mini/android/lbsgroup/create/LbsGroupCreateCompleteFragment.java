/*
 * Completion screen after creating a group: one action button, hidden when no summary is given,
 * either goes back or closes the activity and opens the near-group list. onCreateView inflates the
 * layout, finds the button, reads "summary" and "is_from_neargroup" from the arguments, then binds
 * the click handler; readArguments needs the button found first because it sets its visibility.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.lbsgroup.neargroup.LbsGroupNearGroupFragment;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

public class LbsGroupCreateCompleteFragment extends BaseFragment {

	private String summary = null;
	private Button actionButton;
	private View rootView;
	BaseActivity activity;
	/**
	 * Boxed but never null: it starts false and is set only from a primitive getBoolean.
	 */
	Boolean isFromNearGroup = false;

	private void bindListeners() {
		actionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Coming from the near-group screen, one goBack returns there; otherwise the back
				// transition is applied, this activity finishes and the near-group list is opened.
				if (isFromNearGroup) {
					activity.goBack();
				} else {
					AnimationManager.applyTransition(activity, true,
							AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
					activity.finishWithoutHooks(false);
					LbsGroupNearGroupFragment.show(activity, null);
				}
			}
		});
	}

	public static void launch(Context context, Bundle params) {
		// Any other kind of Context starts nothing.
		if (context instanceof BaseActivity) {
			TerminalIAcitvity.startFragment(context, LbsGroupCreateCompleteFragment.class, params);
		}
	}

	private void initView() {
		actionButton = (Button) rootView.findViewById(R.id.create_group_input_action_button);
	}

	private void readArguments(Bundle mBundle) {
		// A null bundle keeps the defaults, and the button keeps its layout visibility.
		if (mBundle != null) {
			summary = mBundle.getString("summary");
			// A null or empty summary hides the button, so the user has no action here.
			if (summary == null || summary.equals("")) {
				actionButton.setVisibility(View.GONE);
			} else {
				actionButton.setVisibility(View.VISIBLE);
			}
			isFromNearGroup = mBundle.getBoolean("is_from_neargroup", false);
		}
	}

	@Override
	public final String getTitle() {
		return getBaseActivity().getString(R.string.lbs_group_bulletin_complete_title);
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored before bindListeners, because the click handler uses this field.
		activity = getBaseActivity();
		rootView = getBaseActivity().getLayoutInflater().inflate(R.layout.lbs_group_create_complete_k, null);
		initView();
		readArguments(this.args);
		bindListeners();
		return rootView;
	}
}
