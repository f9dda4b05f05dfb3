/*
 * Posted after a successful update: closes the progress dialog first, then pops the edit fragment
 * off the activity's fragment stack.
 */
package com.meltavex.mini.android.profile.info;

class EditBaseInfoFragment$4$1 implements Runnable {
    private EditBaseInfoFragment$4 response;

    EditBaseInfoFragment$4$1(EditBaseInfoFragment$4 profileResponse) {
        this.response = profileResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.response.fragment.dismissProgressDialog();
        this.response.fragment.getBaseActivity().popFragment();
    }
}
