/*
 * Text watcher that copies each edit of the name field into the fragment's newName, which
 * submitName later sends. It toggles the clear button: hidden for blank text, and shown only when
 * checkName accepts the text.
 */
package com.meltavex.mini.android.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ProfileNameChangeFragment$2 implements TextWatcher {
	private ProfileNameChangeFragment fragment;

	ProfileNameChangeFragment$2(
			ProfileNameChangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.fragment.newName = s.toString();
		if ((s.toString() == null) || (s.toString().trim().equals(""))) {
			this.fragment.clearButton.setVisibility(View.INVISIBLE);
		}
		// If checkName rejects the text, the button keeps whatever visibility it had. For text
		// containing one of the filtered characters, checkName also shows its toast on every
		// keystroke.
		if (!this.fragment.checkName(false)) {
			return;
		}
		if ((this.fragment.newName != null)
				&& (!this.fragment.newName.trim().equals(""))) {
			this.fragment.clearButton.setVisibility(View.VISIBLE);
		} else {
			this.fragment.clearButton.setVisibility(View.INVISIBLE);
		}
	}
}
