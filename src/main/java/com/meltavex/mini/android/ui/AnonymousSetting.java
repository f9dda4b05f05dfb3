/*
 * Fragment screen that shows and edits the anonymous profile: nickname, signature, sex and head
 * image. Once the enter animation ends it fetches the profile, fills the views and copies each
 * value into static fields on CampusVariables. Clicks open the name or signature editor (both use
 * request code 1101), a sex picker that sends an update, or a photo upload whose finish broadcast
 * triggers a refetch of the head image. profileChanged records any accepted change and decides
 * whether back or a title tap returns RESULT_OK or RESULT_CANCELED. onCreate must set mContext
 * before onCreateView and getTitle use it.
 */
package com.meltavex.mini.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.feed.data.PersonalData;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.network.talk.db.orm.util.Log;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * ViewMapUtil.inflateView in onCreateView takes this layout and the annotated fields below;
 * onCreateView uses those fields right after that call.
 */
@ViewMapping(R.layout.anonymous_setting)
public class AnonymousSetting extends BaseFragment implements View.OnClickListener {
    @ViewMapping(R.id.compile_name)
    private RelativeLayout compileName;
    @ViewMapping(R.id.sex_layout)
    private RelativeLayout sexLayout;
    @ViewMapping(R.id.signature_layout)
    private RelativeLayout signatureLayout;
    @ViewMapping(R.id.text_name)
    TextView txtName;
    @ViewMapping(R.id.text_signature)
    TextView txtSignature;
    @ViewMapping(R.id.text_sex)
    TextView txtSex;
    @ViewMapping(R.id.head_img)
    AutoAttachRecyclingImageView headImg;
    /**
     * Last parsed profile, or one built from editor results; null until a fetch succeeds or an
     * edit arrives, so each reader checks for null or falls back to "".
     */
    PersonalData personalData;
    /**
     * Set by a confirmed sex change, an OK editor result or a finished upload; read by onKeyDown
     * and the center view click to pick the result code.
     */
    boolean profileChanged = false;
    String nickname = "";
    /**
     * Registered in onCreate and unregistered in onDestroy, so its life matches the fragment's.
     */
    private BroadcastReceiver uploadFinishReceiver;
    /**
     * Host activity, taken in onCreate; getTitle, onCreateView, onClick and isSessionValid all
     * call through it.
     */
    private Context mContext;
    /**
     * Built once in onCreateView and reused; onClick resets its items before each show.
     */
    private RenrenConceptDialog$Builder sexDialogBuilder;
    @ViewMapping(R.id.layout_head)
    private View layout_head;

    /**
     * Maps dialog rows to sex values: position 0 sends 0, 1 sends 1, 2 sends -1; any other
     * position sends nothing and shows no progress bar.
     */
    private class CheckSexListener implements AdapterView.OnItemClickListener {
        private CheckSexListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            if (position == 0) {
                // Each branch shows the progress bar; MyChangeSexResponse dismisses it whatever
                // the reply.
                showProgressBar();
                CampusServiceProvider.updateAnonymousProfile(
                        4, null,
                        null, 0, null, new MyChangeSexResponse(0));
            } else if (position == 1) {
                showProgressBar();
                CampusServiceProvider.updateAnonymousProfile(
                        4, null,
                        null, 1, null, new MyChangeSexResponse(1));
            } else if (position == 2) {
                showProgressBar();
                CampusServiceProvider.updateAnonymousProfile(
                        4, null,
                        null, -1, null, new MyChangeSexResponse(-1));
            }

        }
    }

    /**
     * Carries the chosen sex value, so the label and CampusVariables change only after the server
     * confirms.
     */
    private class MyChangeSexResponse implements INetResponse {
        private int sexIndex;

        MyChangeSexResponse(int deafultIndex) {
            this.sexIndex = deafultIndex;
        }

        @Override
        public final void response(INetRequest request, JsonValue response) {
            // The view changes only for a JsonObject that passes Methods.noError and has result
            // equal to 1; any other reply leaves the old value.
            if (response instanceof JsonObject) {
                JsonObject result = (JsonObject) response;
                long resultItem = result.getNum("result");
                if (Methods.noError(request, result)) {
                    if ((int) resultItem == 1) {
                        Methods.showToast("修改性别成功", false);
                        // Text views are touched here, so the update is posted with runOnUiThread
                        // rather than run in the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, choosing row 2 gives sexIndex -1, which sets the
                                // label and sets anonymousSex to -1.
                                if (sexIndex == 0) {
                                    txtSex.setText("男");
                                    CampusVariables.anonymousSexText = "男";
                                    CampusVariables.anonymousSex = 0;
                                } else if (sexIndex == 1) {
                                    txtSex.setText("女");
                                    CampusVariables.anonymousSexText = "女";
                                    CampusVariables.anonymousSex = 1;
                                } else if (sexIndex == -1) {
                                    txtSex.setText("保密");
                                    CampusVariables.anonymousSexText = "保密";
                                    CampusVariables.anonymousSex = -1;
                                }

                            }
                        });
                        // Set in the callback itself, not in the posted runnable, so the back key
                        // can see it before the label changes.
                        profileChanged = true;
                    }
                }
            }
            // Runs on every path, including non-object replies and failed updates, so the spinner
            // never stays up.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressBar();
                }
            });
        }
    }

    /**
     * Does nothing unless context is a BaseActivity; the bundle is empty and requestcode goes to
     * pushFragment for the caller's result.
     */
    public static void launch(Context context, int requestcode) {
        Bundle bundle = new Bundle();
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).pushFragment(AnonymousSetting.class, bundle, null,
                    requestcode);
        }
    }

    @Override
    public final String getTitle() {
        // Relies on mContext, so it needs onCreate to have run first.
        return mContext.getString(R.string.anonymous_set);
    }

    /**
     * The profile fetch starts only after the enter animation ends, not on view creation.
     */
    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        showProgressBar();
        // Sends the current anonymousId; on success it is replaced with the id parsed from the
        // reply.
        CampusServiceProvider.getAnonymousProfile("1.0", false, CampusVariables.anonymousId,
                new INetResponse() {
                    @Override
                    public void response(INetRequest request, JsonValue jsonValue) {
                        if (jsonValue instanceof JsonObject) {
                            JsonObject jsonObject = (JsonObject) jsonValue;
                            // error 31002 marks the anonymous profile as unusable
                            if (jsonObject != null
                                    && jsonObject.containsKey("error_code")
                                    && ((int) jsonObject.getNum("error_code")) == 31002) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressBar();
                                    }
                                });
                                // isSessionValid reads this flag to block the sex, signature and
                                // head image edits; the nickname editor is not gated by it.
                                CampusVariables.isAnonymousValid = false;
                                return;
                            }
                            // Any other JsonObject reply marks the profile usable, even one that
                            // Methods.noError then rejects.
                            CampusVariables.isAnonymousValid = true;
                            if (Methods.noError(request, jsonObject)) {
                                // Parsed on the callback and read in the posted runnable, which is
                                // why the runnable checks it for null.
                                personalData = new PersonalData()
                                        .parse(jsonObject);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (personalData != null) {
                                            nickname = personalData.nickname;
                                            // An empty nickname leaves the placeholder text and
                                            // the old anonymousName in place.
                                            if (!TextUtils.isEmpty(nickname)) {
                                                txtName.setText(nickname);
                                                CampusVariables.anonymousName = nickname;
                                            }
                                            if (!TextUtils
                                                    .isEmpty(personalData.signature)) {
                                                txtSignature
                                                        .setText(personalData.signature);
                                            }
                                            // Unlike the name and sex, the signature is stored
                                            // even when empty, clearing any earlier value.
                                            CampusVariables.anonymousSignature = personalData.signature;
                                            if (!TextUtils
                                                    .isEmpty(personalData.sexText)) {
                                                txtSex.setText(personalData.sexText);
                                                CampusVariables.anonymousSexText = personalData.sexText;
                                                CampusVariables.anonymousSex = personalData.sex;
                                            }
                                            if (!TextUtils
                                                    .isEmpty(personalData.headUrl)) {
                                                // Loads at 60dp square; the default head drawable
                                                // shows while loading and if the load fails.
                                                LoadOptions options = new LoadOptions();
                                                options.stubImage = R.drawable.common_default_head;
                                                options.imageOnFail = R.drawable.common_default_head;
                                                options.setSize(DisplayUtil
                                                        .dip2px(60.0f), DisplayUtil
                                                        .dip2px(60.0f));
                                                headImg.loadImage(personalData.headUrl,
                                                        options, null);
                                                CampusVariables.anonymousHeadUrl = personalData.headUrl;
                                            }
                                            // The id is written on every successful parse, even
                                            // when the other fields are empty.
                                            CampusVariables.anonymousId = personalData.id;
                                        }
                                    }
                                });
                            }
                        }
                        // Posted after the fill runnable, so the spinner is hidden on success,
                        // failure and non-object replies alike.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressBar();
                            }
                        });
                    }
                });

    }

    @Override
    public final View createCenterView(Context activity, ViewGroup viewGroup) {
        // A click on the center view acts like back: RESULT_OK with an empty intent if anything
        // changed, otherwise RESULT_CANCELED with no intent.
        View view = super.createCenterView(activity, viewGroup);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profileChanged) {
                    Intent intent = new Intent();
                    getBaseActivity().finishFragment(Activity.RESULT_OK, intent);
                } else {
                    getBaseActivity().finishFragment(Activity.RESULT_CANCELED, (Intent) null);
                }
            }
        });
        return view;
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        // Both the name and signature editors use 1101, so this one branch handles both, and each
        // extra is applied only when it is non-empty.
        switch (requestCode) {
        case 1101: {
            Log.d("AnonymousSetting", "onActivityResult requestCode = " + requestCode
                    + " resultCode = " + resultCode);
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String compileName = intent.getStringExtra("nickname");
                String compileSignature = intent.getStringExtra("signature");
                // Marked as changed on any OK result with an intent, even if both extras are
                // empty.
                profileChanged = true;
                if (!TextUtils.isEmpty(compileSignature)) {
                    txtSignature.setText(compileSignature);
                    if (personalData != null) {
                        personalData.signature = compileSignature;
                    }
                }
                if (!TextUtils.isEmpty(compileName)) {
                    txtName.setText(compileName);
                    // Creates a PersonalData if the fetch has not landed yet, so the next name
                    // edit opens prefilled with the new name.
                    if (personalData == null) {
                        personalData = new PersonalData();
                    }
                    personalData.nickname = compileName;
                }
            }
            break;
        }
        default:
            break;
        }

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the mapped fields, so each listener set in
        // onCreateView must be one of these.
        if (v == compileName) {
            String name = "";
            if (personalData != null) {
                name = personalData.nickname;
            }
            // Opens without the isSessionValid check, unlike the other edits.
            CompailNameFragment.open(mContext, name, 1101);
        } else if (v == sexLayout) {
            if (isSessionValid()) {
                // Items are set again on each open, with a new CheckSexListener, before the shared
                // builder creates the dialog.
                sexDialogBuilder.setItems(getResources().getStringArray(R.array.profile_sex), new CheckSexListener());
                sexDialogBuilder.create().show();
            }
        } else if (v == signatureLayout) {
            if (isSessionValid()) {
                String signatureString = "";
                if (personalData != null) {
                    signatureString = personalData.signature;
                }
                CompailSignatureFragment.launch(mContext, signatureString, 1101);
            }
        } else if (v == headImg || v == layout_head) {
            if (isSessionValid()) {
                // The head image and its surrounding layout start the same upload; its completion
                // comes back through uploadFinishReceiver.
                getBaseActivity().startPhotoUpload(18, "");
            }
        }

    }

    /**
     * Shows the validation toast and returns false when the anonymous profile is marked unusable;
     * otherwise returns true with no side effect.
     */
    private boolean isSessionValid() {
        if (!CampusVariables.isAnonymousValid) {
            Methods.showToast(
                    mContext.getString(R.string.anonymousprofile_setting_validation),
                    false);
            return false;
        }
        return true;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getBaseActivity();
        // When an upload finishes, the profile is fetched again into profileResponse, which
        // refreshes the head image, and the screen is marked changed.
        this.uploadFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CampusServiceProvider.getAnonymousProfile("1.0", false, CampusVariables.anonymousId,
                        profileResponse);
                profileChanged = true;
            }
        };
        // Registered on the host activity; onDestroy unregisters it through the same mContext.
        mContext.registerReceiver(uploadFinishReceiver, new IntentFilter(
                "com.meltavex.moible.android.ui.uploadphotoeffect.upload_finish"));

    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater,
            ViewGroup viewGroup, Bundle bundle) {

        // Inflation must come first, because the listener setup below uses the fields it fills.
        FrameLayout frameLayout = (FrameLayout) ViewMapUtil.inflateView(this,
                layoutInflater, null);
        // Needs mContext, which onCreate sets before the view is created.
        sexDialogBuilder = new RenrenConceptDialog$Builder(mContext);
        compileName.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        headImg.setOnClickListener(this);
        layout_head.setOnClickListener(this);
        initProgressBar(frameLayout);
        // Placeholder texts stay until the profile fetch fills real values; sex starts blank.
        txtName.setText(mContext.getString(R.string.anonymousprofile_nickname));
        txtSex.setText("");
        txtSignature
                .setText(mContext.getString(R.string.anonymousprofile_signature));
        return frameLayout;
    }

    /**
     * Used only after an upload finishes: it replaces personalData but refreshes only the head
     * image and anonymousHeadUrl, not the name, sex or signature views.
     */
    INetResponse profileResponse = new INetResponse() {
        @Override
        public final void response(INetRequest request, JsonValue response) {
            if (response instanceof JsonObject) {
                JsonObject rawData = (JsonObject) response;
                if (Methods.noError(request, rawData)) {
                    personalData = new PersonalData().parse(rawData);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // An empty head URL leaves the current image and the stored URL as
                            // they were.
                            if (!TextUtils.isEmpty(personalData.headUrl)) {
                                LoadOptions options = new LoadOptions();
                                options.stubImage = R.drawable.common_default_head;
                                options.imageOnFail = R.drawable.common_default_head;
                                options.setSize(DisplayUtil.dip2px(60.0f),
                                        DisplayUtil.dip2px(60.0f));
                                headImg.loadImage(personalData.headUrl, options, null);
                                CampusVariables.anonymousHeadUrl = personalData.headUrl;
                            }

                        }
                    });
                }
            }
            // Dismisses the progress bar after every reply, whatever its content.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressBar();
                }
            });
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the upload receiver through the same mContext it was registered on in
        // onCreate.
        if (uploadFinishReceiver != null) {
            mContext.unregisterReceiver(uploadFinishReceiver);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // With changes, back returns RESULT_OK and consumes the key; without changes the default
        // handling runs, so no result intent is set here.
        if (keyCode == KeyEvent.KEYCODE_BACK && profileChanged) {
            Intent intent = new Intent();
            getBaseActivity().finishFragment(Activity.RESULT_OK, intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

}
