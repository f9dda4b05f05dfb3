/*
 * Posted when the reply fails Methods.isResponseOk; it only closes the progress dialog and leaves
 * the editor open.
 */
package com.meltavex.mini.android.profile.info;

class EditBaseInfoFragment$4$3 implements Runnable {
    private EditBaseInfoFragment$4 response;

    EditBaseInfoFragment$4$3(EditBaseInfoFragment$4 profileResponse) {
        this.response = profileResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.response.fragment.dismissProgressDialog();
    }
}
