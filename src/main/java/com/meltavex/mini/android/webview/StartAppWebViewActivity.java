/*
 * Hosts an AppWebViewFragment in a full-screen activity. onCreate creates the fragment, passes it
 * the optional "args" bundle, and starts the async push task. That task reads the activity's
 * package-visible fields, and the back key closes the activity.
 */
package com.meltavex.mini.android.webview;

import android.os.Bundle;
import android.view.KeyEvent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager;

public class StartAppWebViewActivity extends BaseActivity {
    AppWebViewFragment appWebViewFragment;
    FragmentManager fragmentManager;
    /**
     * The fragment is placed in the view with this id, which must exist in the layout set by
     * onCreate.
     */
    int containerId = R.id.contactstabhostlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_online_webview_activity);
        Bundle bundle = getIntent().getBundleExtra("args");
        this.appWebViewFragment = new AppWebViewFragment();
        // Without the extra, the fragment is pushed with no arguments set.
        if (bundle != null) {
            this.appWebViewFragment.setArgs(bundle);
        }
        this.fragmentManager = getFragmentStack();
        // The task reads appWebViewFragment and fragmentManager, so both must be assigned before
        // execute.
        new StartAppWebViewActivity$PushAsyncTask(this, (byte) 0).execute(new Void[0]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity and consumes the event, so the fragment never gets a
        // chance to go back first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
