/*
 * Click listener for the create button. It validates the form and reports the first problem found
 * on the matching field or as a toast. Once the form passes, it shows the progress dialog, sends
 * the create-album request with a callback holding the title, and hides the keyboard.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

class AlbumCreateFragment$7 implements View.OnClickListener {
    final AlbumCreateFragment fragment;

    AlbumCreateFragment$7(AlbumCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        INetResponse response;
        String title = this.fragment.albumNameInput.getText().toString().trim();
        String password = this.fragment.passwordInput.getText().toString();
        String type = this.fragment.albumTypeText.getText().toString();
        // The title was already trimmed, so a name of only spaces fails here and the error is
        // shown on the name field.
        if (title.trim().length() == 0) {
            this.fragment.albumNameInput.requestFocus();
            AlbumCreateFragment.showError(this.fragment.albumNameInput, RenrenApplication.getContext().getResources().getString(2131755072));
        } else if (this.fragment.unselectedHint.equals(type)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755014), false);
        } else if (password.trim().length() != 0 || !this.fragment.passwordTypeName.equals(this.fragment.selectedAlbumTypeName)) {
            this.fragment.progressDialog.show();
            response = new AlbumCreateFragment$7$1(this, title);
            // The type id comes from the committed selection, e.g. 1 for friends and -1 for
            // private; the password is sent as typed, untrimmed.
            ServiceProvider.requestCreateAlbum(title, this.fragment.selectedAlbumTypeId == 0 ? 0 : this.fragment.selectedAlbumTypeId, password, "", "", response, false);
            ((InputMethodManager) this.fragment.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.fragment.albumNameInput.getWindowToken(), 0);
        } else {
            this.fragment.passwordInput.requestFocus();
            AlbumCreateFragment.showError(this.fragment.passwordInput, RenrenApplication.getContext().getResources().getString(2131756560));
        }
    }
}
