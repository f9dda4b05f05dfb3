/*
 * Lets the user enter or change a campus display name and hands it back to the pushing screen as a
 * fragment result. The starting name arrives in the "name" argument and prefills the edit box; a
 * clear icon empties the box and is shown only while there is text. There are two save paths. The
 * left title-bar view checks for a length of 1 to 10 characters and sends at once, while the
 * center view and the back key go through submitName, which asks for confirmation first. Either
 * path sends a create or update request chosen by CampusVariables.hasCampusName, and
 * NameUpdateResponse pops the fragment on success.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbs.FreshmanGroupUtils;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.compail_name_fragment)
public class CompailNameFragment extends BaseFragment implements
		View.OnClickListener {
	@ViewMapping(R.id.compail_name_clear)
	AutoAttachRecyclingImageView close;
	@ViewMapping(R.id.compail_name_edit)
	EditText editCompailName;
	FrameLayout rootLayout;
	private TextView titleBarView;
	String inputName = "";
	private String originalName = "";
	/**
	 * Set from the server's "result" number by the response classes.
	 */
	int checkResult = 0;
	/**
	 * Set by NameUpdateResponse after a successful save; it decides whether finishWithResult
	 * returns the new name.
	 */
	boolean nameChanged = false;

	/**
	 * Pushes only when context is a BaseActivity; otherwise nothing happens. The result comes back
	 * under the given request code.
	 */
	public static void open(Context context, String str, int i) {
		Bundle bundle = new Bundle();
		bundle.putString("name", str);
		if (context != null && (context instanceof BaseActivity)) {
			((BaseActivity) context).pushFragmentForResult(CompailNameFragment.class, bundle,
					null, i);
		}
	}

	/**
	 * Pops with -1 (Activity.RESULT_OK) and the name under "nickname" when a save succeeded, and
	 * otherwise with 0 (RESULT_CANCELED) and no data.
	 */
	final void finishWithResult() {
		if (this.nameChanged) {
			Intent intent = new Intent();
			intent.putExtra("nickname", this.inputName);
			getBaseActivity().popFragmentWithResult(-1, intent);
		} else {
			getBaseActivity().popFragmentWithResult(0, (Intent) null);
		}
	}

	/**
	 * Shared by the center view and the back key. Unlike the title-bar save, it does not check the
	 * 10 character limit.
	 */
	final void submitName() {
		this.inputName = StringUtils.trim(this.editCompailName.getText()
				.toString());
		// An empty or unchanged name needs no request, so the screen closes with whatever result
		// nameChanged gives, normally cancelled.
		if (TextUtils.isEmpty(this.inputName)
				|| this.inputName.equals(this.originalName)) {
			finishWithResult();
			return;
		}
		FreshmanGroupUtils.showConfirmDialog(getBaseActivity(),
				getResources().getString(R.string.gate_teacher_name_tip), true,
				getResources().getString(R.string.common_text_OK),
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Methods.hideSoftInput(rootLayout);
						if (isProgressBarReady()) {
							showProgressBar();
						}
						showProgressBar();
						NameUpdateResponse updateResponse = new NameUpdateResponse(CompailNameFragment.this);
						// hasCampusName picks update for an existing campus identity and create
						// otherwise; NameUpdateResponse sets it to true after a success.
						if (CampusVariables.hasCampusName) {
							CampusServiceProvider.updateCampusName(1, inputName, null, 0,
									null, updateResponse);
						} else {
							CampusServiceProvider.createCampusName(inputName, 0, null, null,
									updateResponse);
						}
					}
				}, true, getResources().getString(R.string.common_text_No),
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Declining the confirmation closes the screen without saving.
						finishWithResult();
					}
				});
	}

	@Override
	public final String getTitle() {
		return getBaseActivity().getString(R.string.gate_compail_name);
	}

	@Override
	public final View createLeftView(Context context, ViewGroup viewGroup) {
		// The view is built once and cached, so repeated title-bar setup reuses the same view and
		// listener.
		if (this.titleBarView == null) {
			this.titleBarView = TitleBarUtils.createTextView(context, getResources()
					.getString(R.string.gate_compail_name_save));
			this.titleBarView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					inputName = StringUtils.trim(editCompailName.getText()
							.toString());
					// Accepts 1 to 10 characters after trimming. For example, an 11 character name
					// skips the request and shows the too-long alert.
					if (inputName != null && inputName.length() > 0
							&& inputName.length() <= 10) {
						Methods.hideSoftInput(rootLayout);
						if (isProgressBarReady()) {
							showProgressBar();
						}
						showProgressBar();
						NameUpdateResponse updateResponse = new NameUpdateResponse(CompailNameFragment.this);
						if (CampusVariables.hasCampusName) {
							CampusServiceProvider.updateCampusName(1, inputName, null, 0,
									null, updateResponse);
							return;
						} else {
							CampusServiceProvider.createCampusName(inputName, 0, null, null,
									updateResponse);
							return;
						}
					}
					// Reached only when validation fails; the message depends on which bound was
					// broken.
					String str = "";
					if (inputName == null || inputName.length() <= 0) {
						str = getResources().getString(
								R.string.gate_compail_name_tip);
					} else if (inputName.length() > 10) {
						str = getResources().getString(
								R.string.gate_compail_name_tip_too_long);
					}
					FreshmanGroupUtils.showAlertDialog(getBaseActivity(), str, true, getResources()
							.getString(R.string.common_text_OK),
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
								}
							}, false, false, null, null);
				}
			});
		}
		return this.titleBarView;
	}

	@Override
	public final View createCenterView(Context context, ViewGroup viewGroup) {
		View createConfirmButton = super.createCenterView(context,
				viewGroup);
		createConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitName();
			}
		});
		return createConfirmButton;
	}

	@Override
	public void onClick(View view) {
		if (this.close == view) {
			this.editCompailName.setText("");
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// When args is null, originalName stays empty and the box starts blank.
		if (this.args != null) {
			this.originalName = this.args.getString("name");
		}
	}

	@Override
	protected final View onCreateView(LayoutInflater layoutInflater,
			ViewGroup viewGroup, Bundle bundle) {
		// The ViewMapping-annotated fields are used right after this call without any
		// findViewById, so this inflate must populate them.
		this.rootLayout = (FrameLayout) ViewMapUtil.inflate(this, layoutInflater,
				null);
		initProgressBar(this.rootLayout);
		this.editCompailName.setText(this.originalName);
		if (this.originalName != null && this.originalName.length() > 0) {
			this.close.setVisibility(View.VISIBLE);
		} else {
			this.close.setVisibility(View.INVISIBLE);
		}
		Methods.showSoftInput(this.editCompailName);
		this.close.setOnClickListener(this);
		this.editCompailName.addTextChangedListener(new TextWatcher() {
			// Holds the text seen by onTextChanged, which runs before afterTextChanged, so the
			// icon's visibility follows the latest content.
			private CharSequence currentText = "";

			@Override
			public void afterTextChanged(Editable editable) {
				if (currentText == null || currentText.length() <= 0) {
					close.setVisibility(View.INVISIBLE);
				} else {
					close.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
					int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2,
					int i3) {
				this.currentText = charSequence;
			}
		});
		return this.rootLayout;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back is consumed so leaving always goes through submitName, which may ask for
		// confirmation instead of closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			submitName();
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Hides the keyboard opened in onCreateView when the fragment leaves the foreground.
		Methods.hideSoftInput(this.editCompailName);
	}
}
