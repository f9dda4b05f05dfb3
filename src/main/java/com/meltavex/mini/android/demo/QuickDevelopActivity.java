/*
 * Hosts a developer shortcut screen whose buttons start feature screens and requests through one
 * shared click listener. onCreate sets the layout, looks up the buttons, binds the listener and
 * immediately requests popular tags. That response flows through QuickDevelopActivity$1 to a
 * UI-thread runnable that stores it in responseValue and may open the registration screen. A
 * separate live-room request path writes liveStopDialog and dismissed, which are package-private
 * so the callback classes can reach them.
 */
package com.meltavex.mini.android.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.view.PlayerStopPushDialog;
import com.meltavex.mini.android.livetv.TVLiveActivity;
import com.meltavex.mini.android.newuser.model.ISignInModelImpl;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonValue;

public class QuickDevelopActivity extends BaseActivity {
    /**
     * Null until the first live-room result creates it; the same dialog is reused after that.
     */
    PlayerStopPushDialog liveStopDialog;

    boolean dismissed;

    private Button tvLiveButton;
    private Button signInButton;
    private Button phoneLoginButton;
    private Button addFriendButton;
    private Button debugButton;
    private Button liveContainerButton;

    private String TAG;

    JsonValue responseValue = null;

    /**
     * Starts false, and the popular-tags response launches the registration screen only when this
     * is true.
     */
    private boolean hasInitialized = false;

    /**
     * One listener instance serves every button and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new QuickDevelopActivity$2(this);

    private void fetchHotPeople() {
        ServiceProvider.requestPopularTags(new QuickDevelopActivity$1(this), 4);
    }

    private void fetchPeopleList() {
        ServiceProvider.requestPopularTags(new QuickDevelopActivity$1(this), 4);
    }

    private void bindClickListeners() {
        tvLiveButton.setOnClickListener(clickListener);
        signInButton.setOnClickListener(clickListener);
        phoneLoginButton.setOnClickListener(clickListener);
        addFriendButton.setOnClickListener(clickListener);
        debugButton.setOnClickListener(clickListener);
        // The short-video button has no field, so it is looked up here directly.
        findViewById(R.id.btn_short_video).setOnClickListener(clickListener);
        liveContainerButton.setOnClickListener(clickListener);
    }

    private void openAlbum() {
        Methods.showToast("打开相册", false);

        Bundle bundle = new Bundle();
        bundle.putInt("gallery_filter_mode", 2);

        super.startPhotoFlow(31, bundle, 0, 10015);
    }

    private void openTvLive() {
        startActivity(new Intent(this, TVLiveActivity.class));
    }

    private void showSignIn() {
        new ISignInModelImpl().requestSignInInfo(false, new QuickDevelopActivity$3(this));
    }

    private void loadRecommendLiveRooms() {
        // The response goes to QuickDevelopActivity$4, which filters the rooms and shows the
        // stop-push dialog on the UI thread.
        ServiceProvider.getHotLiveRoomList(1, 10, 1, false, new QuickDevelopActivity$4(this));
    }

    // Lets the response callback, which lives in its own class, read the private flag.
    static boolean isInitialized(QuickDevelopActivity activity) {
        return activity.hasInitialized;
    }

    private void initViews() {
        tvLiveButton = (Button) findViewById(R.id.btn_tv_live);
        signInButton = (Button) findViewById(R.id.btn_sign_in);
        phoneLoginButton = (Button) findViewById(R.id.btn_phone_login);
        addFriendButton = (Button) findViewById(R.id.btn_add_friend);
        debugButton = (Button) findViewById(R.id.btn_debug);
        liveContainerButton = (Button) findViewById(R.id.btn_live_container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK return here and never reach the base class handler.
        if (resultCode != BaseActivity.RESULT_OK)
            return;

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quick_develop_layout);

        // initViews must follow setContentView because the lookups search this layout.
        // bindClickListeners must follow initViews, or the button fields are still null.
        initViews();
        bindClickListeners();

        fetchHotPeople();
    }


}
