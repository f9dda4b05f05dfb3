/*
 * Drives a contact-matching screen that opens in a loading state, asks the server for the
 * account's bound mobile number, and then either offers a bind button or hands off to
 * GetFriendsFragment. onCreate reads the observe flag from SettingManager, onCreateView builds the
 * views and shows LOADING_STATE, and onAnimationStart starts ContactObserveService and sends the
 * request. Responses are posted to the application handler, where updateState picks the state and
 * refreshView applies it, or defers it to onResume through pendingRefresh. The bind dialog opens
 * ContactBindMobileFragment, and a successful onActivityResult jumps straight to
 * BIND_TO_CHECK_STATE.
 */
package com.meltavex.mini.android.friends.contact;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.contact.ContactObserveService;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class ContactMatchFragment extends BaseFragment {
    /**
     * Set in onCreate and used to build the dialog, start the service and switch fragments, so
     * onCreate must run before onCreateView.
     */
    BaseActivity activity;
    private Button primaryButton;
    private TextView statusText;
    private Button secondaryButton;
    private ImageView statusImage;
    private ProgressDialog syncDialog;
    private FrameLayout container;
    private View hintView;
    private View loadingView;
    private TextView hintText;
    private ImageView secondaryImage;
    /**
     * Taken from the server's "mobile" field when non-empty, or from the "phone_number" extra in
     * onActivityResult; a non-empty value together with observing selects BIND_TO_CHECK_STATE.
     */
    String phoneNumber;
    /**
     * Mirrors the contact-observe setting: loaded in onCreate, then set to true and saved by
     * startContactService.
     */
    boolean observing = false;
    /**
     * Read by refreshView and by the primary button's click handler.
     */
    State currentState = State.INITIAL_STATE;
    /**
     * Set when a response arrives while the fragment is not resumed or is detached; onResume
     * consumes it once and refreshes.
     */
    private boolean pendingRefresh = false;

    enum State {
        LOADING_STATE,
        INITIAL_STATE,
        BIND_TO_CHECK_STATE
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.get_friend_contact_sync);
    }

    public static void open(BaseActivity activity) {
        activity.startFragment(ContactMatchFragment.class, null, null);
    }

    /**
     * Returns early when observing is already true, so the service is started only while the
     * setting is off. The flag is set and saved before the service starts, so later calls, and
     * later fragments reading the setting in onCreate, skip the start.
     */
    private void startContactService(boolean firstTime) {
        if (this.observing) {
            return;
        }
        this.observing = true;
        SettingManager.getInstance().setContactObserveEnabled(this.observing);
        this.activity.startService(new Intent(this.activity, ContactObserveService.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getBaseActivity();
        this.observing = SettingManager.getInstance().isContactObserveEnabled();
    }

    /**
     * Repeats the view lookup, dialog setup and listener wiring that onCreateView performs inline,
     * but neither changes currentState nor refreshes.
     */
    private void initViews(ViewGroup group) {
        this.syncDialog = new ProgressDialog(this.activity);
        this.syncDialog.setMessage("正在同步……");
        this.syncDialog.setCanceledOnTouchOutside(false);
        this.container = (FrameLayout) group.findViewById(R.id.contact_match_status_content);
        this.loadingView = group.findViewById(R.id.contact_match_loading_layout);
        this.statusImage = (ImageView) group.findViewById(R.id.contact_match_status_image);
        this.statusText = (TextView) group.findViewById(R.id.contact_match_hint_text);
        this.hintView = group.findViewById(R.id.contact_match_hint_layout);
        group.findViewById(R.id.contact_match_hint_info);
        group.findViewById(R.id.secondary_button_image);
        this.primaryButton = (Button) group.findViewById(R.id.contact_match_primary_button);
        this.secondaryButton = (Button) group.findViewById(R.id.contact_match_secondary_button);
        // Only INITIAL_STATE reacts, by opening the bind confirmation; in LOADING_STATE
        // refreshView hides this button.
        this.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                switch (ContactMatchFragment.this.currentState) {
                    case INITIAL_STATE:
                        ContactMatchFragment.this.showBindDialog();
                        return;
                    default:
                        return;
                }
            }
        });
        this.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                switch (ContactMatchFragment.this.currentState) {
                }
            }
        });
        initProgressBar(this.container);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // view.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.contact_match_status_layout_fragment, null, false);
        this.syncDialog = new ProgressDialog(this.activity);
        this.syncDialog.setMessage("正在同步……");
        this.syncDialog.setCanceledOnTouchOutside(false);
        this.container = (FrameLayout) v.findViewById(R.id.contact_match_status_content);
        this.loadingView = v.findViewById(R.id.contact_match_loading_layout);
        this.statusImage = (ImageView) v.findViewById(R.id.contact_match_status_image);
        this.statusText = (TextView) v.findViewById(R.id.contact_match_hint_text);
        this.hintView = v.findViewById(R.id.contact_match_hint_layout);
        v.findViewById(R.id.contact_match_hint_info);
        v.findViewById(R.id.secondary_button_image);
        this.primaryButton = (Button) v.findViewById(R.id.contact_match_primary_button);
        this.secondaryButton = (Button) v.findViewById(R.id.contact_match_secondary_button);
        this.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                switch (ContactMatchFragment.this.currentState) {
                    case INITIAL_STATE:
                        ContactMatchFragment.this.showBindDialog();
                        return;
                    default:
                        return;
                }
            }
        });
        this.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                switch (ContactMatchFragment.this.currentState) {
                }
            }
        });
        initProgressBar(this.container);
        // Starting in LOADING_STATE hides both buttons until the server answers.
        this.currentState = State.LOADING_STATE;
        refreshView();
        return v;
    }

    /**
     * Called on the main thread after a successful response. For example, observing true with
     * phoneNumber "138..." saves sync as enabled and picks BIND_TO_CHECK_STATE; observing false,
     * or an empty number, picks INITIAL_STATE.
     */
    private void updateState() {
        if (this.observing && !TextUtils.isEmpty(this.phoneNumber)) {
            enableSync(true);
            this.currentState = State.BIND_TO_CHECK_STATE;
            return;
        }
        this.currentState = State.INITIAL_STATE;
    }

    /**
     * Saves contact sync as enabled in SettingManager.
     */
    private static void enableSync(boolean enable) {
        SettingManager.getInstance().setContactSyncEnabled(true);
    }

    /**
     * Applies currentState to the views created in onCreateView, so it must run on the main thread
     * after them. BIND_TO_CHECK_STATE changes no views: it leaves the screen.
     */
    final void refreshView() {
        switch (this.currentState) {
            case INITIAL_STATE:
                this.loadingView.setVisibility(View.VISIBLE);
                this.statusImage.setImageResource(R.drawable.contact_guid_without_hightlight);
                this.statusText.setText(R.string.contact_match_hint_text_bind);
                this.hintView.setVisibility(View.GONE);
                this.primaryButton.setVisibility(View.VISIBLE);
                this.primaryButton.setText(R.string.contact_match_bind_button);
                this.secondaryButton.setVisibility(View.GONE);
                return;
            case LOADING_STATE:
                this.loadingView.setVisibility(View.INVISIBLE);
                this.statusImage.setImageResource(R.drawable.contact_guid_without_hightlight);
                this.statusText.setText(R.string.contact_match_hint_text_bind);
                this.hintView.setVisibility(View.GONE);
                this.primaryButton.setVisibility(View.GONE);
                this.secondaryButton.setVisibility(View.GONE);
                return;
            case BIND_TO_CHECK_STATE:
                this.loadingView.setVisibility(View.INVISIBLE);
                // This fragment is popped first, then GetFriendsFragment is opened, so going back
                // from the friends screen does not return here.
                this.activity.goBack();
                this.activity.startFragment(GetFriendsFragment.class, null, null);
                return;
            default:
                return;
        }
    }

    /**
     * Re-reads the observe flag from SettingManager without touching the views or the state.
     */
    private void loadBindState() {
        this.observing = SettingManager.getInstance().isContactObserveEnabled();
    }

    /**
     * Starts the observer before sending the request, so observing is already true when
     * updateState runs, and the choice rests only on whether a mobile number came back.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        startContactService(true);
        if (state == 3) { // 3: resumed (BaseFragment.onResume)
            showLoadingView();
        }
        // The callback does no view work itself: each branch posts a Runnable to the application
        // handler, which touches the views and the state.
        ServiceProvider.getBindMobile(new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                new StringBuilder("getBindPhoneNumber response = ").append(response.toJsonString());
                // The cast assumes the server answers with a JSON object.
                JsonObject responseJson = (JsonObject) response;
                if (Methods.noError(request, responseJson)) {
                    String mobile = responseJson.getString("mobile");
                    if (!TextUtils.isEmpty(mobile)) {
                        // An empty or missing number leaves any earlier phoneNumber in place, such
                        // as one set by onActivityResult.
                        ContactMatchFragment.this.phoneNumber = mobile;
                    }
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The loading indicator and the refresh depend on the fragment being
                            // resumed and added. Otherwise the refresh waits for onResume.
                            ContactMatchFragment.this.updateState();
                            if (ContactMatchFragment.this.state == 3 && !ContactMatchFragment.this.isDetached()) {
                                ContactMatchFragment.this.hideLoadingView();
                                ContactMatchFragment.this.refreshView();
                            } else {
                                ContactMatchFragment.this.pendingRefresh = true;
                            }
                        }
                    });
                    return;
                }
                // On error a screen still in LOADING_STATE falls back to INITIAL_STATE so the
                // bind button is offered, and a toast is shown.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ContactMatchFragment.this.state == 3 && !ContactMatchFragment.this.isDetached()) {
                            ContactMatchFragment.this.hideLoadingView();
                        }
                        if (ContactMatchFragment.this.currentState == State.LOADING_STATE) {
                            ContactMatchFragment.this.currentState = State.INITIAL_STATE;
                            ContactMatchFragment.this.refreshView();
                        }
                        Methods.showToastByNetworkError();
                    }
                });
            }
        }, false);
    }

    /**
     * Any refresh deferred by a response that arrived while paused is applied here, after
     * super.onResume.
     */
    @Override
    public final void onResume() {
        Methods.hideKeyboard(this.container);
        super.onResume();
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            refreshView();
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result, such as a cancel, leaves the screen as it
        // is.
        if (resultCode == -1) {
            this.currentState = State.BIND_TO_CHECK_STATE;
            // On RESULT_OK, data is read without a null check, so the caller must return an
            // Intent.
            this.phoneNumber = data.getStringExtra("phone_number");
            // With BIND_TO_CHECK_STATE set, this refresh closes the fragment and opens
            // GetFriendsFragment; sync is then saved as enabled.
            refreshView();
            enableSync(true);
        }
    }

    /**
     * Confirming opens ContactBindMobileFragment.
     */
    private void showBindDialog() {
        new RenrenConceptDialog$Builder(getActivity()).setMessage(R.string.contact_match_bind_confirm).setPositiveButton(R.string.network_helper_btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactMatchFragment.this.activity.startFragment(ContactBindMobileFragment.class, null, null);
            }
        }).setNegativeButton(R.string.network_helper_btn_cancel, null).create().show();
    }

    /**
     * Sends the same request as onAnimationStart, but does not start the observer service. It
     * refreshes on success even when not resumed, and on error it keeps currentState unchanged.
     */
    private void checkBindStatus() {
        if (state == 3) { // 3: resumed (BaseFragment.onResume)
            showLoadingView();
        }
        ServiceProvider.getBindMobile(new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                new StringBuilder("getBindPhoneNumber response = ").append(response.toJsonString());
                JsonObject responseJson = (JsonObject) response;
                if (Methods.noError(request, responseJson)) {
                    String mobile = responseJson.getString("mobile");
                    if (!TextUtils.isEmpty(mobile)) {
                        ContactMatchFragment.this.phoneNumber = mobile;
                    }
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the loading indicator waits for the resumed state; updateState
                            // and refreshView run either way.
                            if (ContactMatchFragment.this.state == 3 && !ContactMatchFragment.this.isDetached()) {
                                ContactMatchFragment.this.hideLoadingView();
                            }
                            ContactMatchFragment.this.updateState();
                            ContactMatchFragment.this.refreshView();
                        }
                    });
                    return;
                }
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ContactMatchFragment.this.state == 3 && !ContactMatchFragment.this.isDetached()) {
                            ContactMatchFragment.this.hideLoadingView();
                        }
                        // The error path shows the network toast but leaves the screen in its
                        // current state.
                        Methods.showToastByNetworkError();
                    }
                });
            }
        }, false);
    }
}
