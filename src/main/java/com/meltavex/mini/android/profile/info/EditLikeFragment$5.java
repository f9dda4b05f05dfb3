/*
 * Negative-button listener for the cancel dialog; its empty click keeps editing.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class EditLikeFragment$5 implements View.OnClickListener{
    EditLikeFragment$5(EditLikeFragment fragment){
    }
    @Override
    public void onClick(View v) {
	}
}
