/*
 * Runnable posted to the UI thread by the login callback to dismiss the progress dialog.
 */
package com.meltavex.mini.android.sso;

class SSO_Login$8$1
        implements Runnable {
    private SSO_Login$8 owner;

    SSO_Login$8$1(SSO_Login$8 param8) {
        owner = param8;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog2 != null) {
            // The exception is swallowed because dismissal runs even after a successful login has
            // already called finish().
            try {
                owner.activity.progressDialog2.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
