/*
 * Full-screen activity showing a user's signature text. start() passes the text and user id as
 * intent extras and plays an enter animation, and onCreate reads them back and binds the layout.
 * When the id equals the logged-in user, an edit action is shown that opens the signature editor.
 * Any click on the layout or the edit action closes this screen.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

public class SignatureFullScreenActivity extends BaseActivity implements View.OnClickListener {

    private TextView mDescView;

    private LinearLayout mSignatureLayout;

    private TextView mEditActionView;

    private FrameLayout mRootView;

    /**
     * Replaced by the signatureText extra, which is null when that extra is absent.
     */
    private String mDescriptionText = "";

    /**
     * Stays 0 until the uid extra is read; comparing it with Variables.user_id decides whether
     * editing is offered.
     */
    private Long mUserId = 0L;

    /**
     * putLong unboxes uid, so a null uid throws NullPointerException. The transition is overridden
     * right after startActivity so it applies to this launch.
     */
    public static void start(Activity activity, Long uid, String signature) {
        Bundle bundle = new Bundle();
        bundle.putString("signatureText", signature);
        bundle.putLong("uid", uid);
        Intent intent = new Intent(activity, SignatureFullScreenActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.infofull_action_bar_in, R.anim.alpha_out_1s);
    }

    /**
     * 初始化view
     */
    private void initView() {
        mSignatureLayout = (LinearLayout) findViewById(R.id.signature_linear);
        mSignatureLayout.setTag("mSignatureLayout");
        mDescView = (TextView) findViewById(R.id.desc_info);
        mDescView.setText(mDescriptionText);

        if (mUserId == Variables.user_id) {
            mEditActionView = (TextView) findViewById(R.id.edit_action_text);
            mEditActionView.setVisibility(View.VISIBLE);
            mEditActionView.setTag(mEditActionView);
            mEditActionView.setOnClickListener(this);
        }
        mSignatureLayout.setOnClickListener(this);
    }

    private void loadArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDescriptionText = extras.getString("signatureText");
            mUserId = extras.getLong("uid", 0L);
        } else {
            // Without extras the activity finishes, but onCreate still goes on to bind the default
            // empty text and id 0.
            finish();
            return;
        }
    }

    @Override
    public final void applyTransition(boolean isExit) {
        // Entering uses the PICTURE_SHOW animation; leaving uses the base class transition.
        if (!isExit) {
            AnimationManager.applyTransition(this, isExit, AnimationManager$ActivityAnimationType.PICTURE_SHOW);
        } else {
            super.applyTransition(isExit);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the edit view has itself as its tag; the layout's tag is a string, so a tap on the
        // layout only closes the screen. equals needs every clicked view to have a non-null tag.
        if (mUserId == Variables.user_id && mEditActionView != null && v.getTag().equals(mEditActionView)) {
            ProfileSignatureEditFragment.start(this, Variables.user_id, mDescriptionText);
        }
        // Every click closes this screen, after opening the editor when it applies.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//必须在setContentView()方法之前调用
        setContentView(R.layout.signature_fullscreen_activity);
        // Extras have to be loaded before the views are bound, because the text and the edit check
        // depend on them.
        loadArguments();

        mSignatureLayout = (LinearLayout) findViewById(R.id.signature_linear);
        mSignatureLayout.setTag("mSignatureLayout");
        mDescView = (TextView) findViewById(R.id.desc_info);
        mDescView.setText(mDescriptionText);

        if (mUserId == Variables.user_id) {
            mEditActionView = (TextView) findViewById(R.id.edit_action_text);
            mEditActionView.setVisibility(View.VISIBLE);
            // Tagging the edit view with itself lets onClick tell it apart from the layout.
            mEditActionView.setTag(mEditActionView);
            mEditActionView.setOnClickListener(SignatureFullScreenActivity.this);

        }
        mSignatureLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
