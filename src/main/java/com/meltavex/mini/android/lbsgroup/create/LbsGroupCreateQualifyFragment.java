/*
 * Shows the checklist a user must meet before creating a location group, a bound phone and a
 * completed profile, and gates the create button on it. createContentView reads starting flags
 * from the fragment arguments, finds the views, attaches the three click handlers and paints the
 * rows with updateViews. On every resume and on any activity result, requestQualifyStatus asks the
 * server again; a valid reply is saved to shared preferences, copied into the flag fields on the
 * application handler, and the rows are repainted. updateQualifyHint derives both the toast text
 * and canCreate from the flag fields, so it must run after they are set.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.lbsgroup.ComlpleteProfileFragment;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class LbsGroupCreateQualifyFragment extends MiniPublishFragment {
    private static String TAG = null;
    private static OnBindPhoneListener bindPhoneListener = null;
    private static String bindPhoneFrom = "bind_phone";
    private static long mUserId = 0;
    private static String mUserName = null;
    Button createButton;
    TextView bindPhoneHint;
    RelativeLayout bindPhoneLayout;
    ImageView bindPhoneIcon;
    Activity mActivity;
    /**
     * When true, a permitted click on the create button returns to the previous screen instead of
     * opening the creation screen.
     */
    Boolean isFromCreateGroup = false;
    /**
     * Readiness flags: updateViews treats any value above 0 as met, while updateQualifyHint
     * requires exactly 1, so a value of 2 shows a row as done but does not raise canCreate.
     */
    long hasProfileCompleted = 0;
    /**
     * Gate for the create button; only readArguments can set it back to 0, while updateQualifyHint
     * can only raise it to 1.
     */
    long canCreate = 0;
    long isRealName = 0;
    long realHeadImgFlag = 0;
    long hasGender = 0;
    long hasSchool = 0;
    long hasMobileBinded = 0;
    int groupCreatedCount = 0;
    int canCreateCount = 0;

    private View rootView;

    private boolean initialized;

    private SharedPreferences prefs;

    private RelativeLayout profileLayout;
    private ImageView profileIcon;
    private TextView profileHint;
    private TextView tipView;
    /**
     * Toast text shown when creation is blocked; stays null until updateQualifyHint finds a
     * missing requirement.
     */
    String hintText = null;

    public interface OnBindPhoneListener {
        public void onBindPhone();
    }

    @Override
    public final String getTitle() {

        return getBaseActivity().getString(R.string.lbs_group_create_qualify_title);
    }

    /**
     * Dereferences the view fields, so initView must have run first; ends by painting the rows
     * from the current flags.
     */
    private void bindListeners() {
        new StringBuilder(" can click ").append(createButton.isEnabled());
        createButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With canCreate at 1 the user proceeds; with any other value the current hintText
                // is shown instead.
                if(canCreate == 1){
                    if(isFromCreateGroup){
                        ((BaseActivity)mActivity).goBack();
                    }else{
                        LbsGroupCreateFragment.launch((Context) mActivity, (Bundle) null);
                    }
                }else{
                    Toast.makeText(getBaseActivity(), hintText, Toast.LENGTH_SHORT).show();
                }

            }
        });

        profileLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // Hands the current head-image flag to the profile screen under the same key the
                // server reply uses.
                b.putLong("is_real_head_img", realHeadImgFlag);
                ComlpleteProfileFragment.launch(mActivity, b);
            }
        });

        bindPhoneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When Methods.restoreDefaultAccount returns true, a web page for this user id
                // opens in BoundPhoneFragment; otherwise the welcome screen opens, told not to
                // show the desktop after login and given this class name as its origin.
                if (Methods.restoreDefaultAccount(RenrenApplication.getContext())) {
                    final String url = "http://safe.example/redirect/3g/bindmobile?id=" + Variables.user_id;
                    Bundle args = new Bundle();
                    args.putString("titleLeft", null);
                    args.putString("titleMiddle", null);
                    args.putString("url", url);
                    args.putString("launch_from_fragment", "bind_phone");
                    getBaseActivity().startFragment(BoundPhoneFragment.class, args, null);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("showDesktopAfterLogin", false);
                    intent.putExtra("from", getClass().getName());
                    WelcomeActivity.startWelcomeWithoutTransition(mActivity, intent);
                }
            }
        });
        updateViews();
    }

    private void requestQualifyStatus() {
        // Reply handling runs in two stages: the callback checks the reply, then posts the field
        // and view updates to the application handler so all view work runs there.
        ServiceProvider.isQualifiedToCreateGroup(new INetResponse() {

            @Override
            public void onResponse(INetRequest request, final JsonValue jsonValue) {
                new StringBuilder("isQualifiedToCreateGroup ").append(jsonValue.toJsonString());
                // Non-object replies and replies with an error leave every flag and view as they
                // were.
                if (jsonValue instanceof JsonObject) {
                    final JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(request, jsonObject)) {

                        RenrenApplication.getApplicationHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                // Saved first, so the cached preferences match this reply before
                                // the fields change.
                                LbsGroupCreateUtil.saveQualifyInfo(jsonObject);
                                canCreateCount = (int) jsonObject.getNum("can_create_count");
                                groupCreatedCount = (int) jsonObject.getNum("group_created_count");
                                hasMobileBinded = (int) jsonObject.getNum("has_mobile_binded");
                                isRealName = (int) jsonObject.getNum("is_real_name");
                                hasSchool = (int) jsonObject.getNum("has_school");
                                hasGender = (int) jsonObject.getNum("has_gender");
                                realHeadImgFlag = (int) jsonObject.getNum("is_real_head_img");

                                // The phone row is marked done and updateQualifyHint runs before
                                // the button check below, because that call may raise canCreate to
                                // 1 and so enable the button in the same pass.
                                long hasMobileBinded = jsonObject.getNum("has_mobile_binded");
                                if ((int) hasMobileBinded == 1) {
                                    new StringBuilder("qualify summary: ").append(hasMobileBinded);
                                    bindPhoneLayout.setClickable(false);
                                    bindPhoneHint.setVisibility(View.GONE);
                                    bindPhoneIcon.setImageResource(R.drawable.pic_finished);
                                    updateQualifyHint();
                                }
                                if(canCreate == 1){
                                    createButton.setFocusable(true);
                                    createButton.setEnabled(true);
                                }else{
                                    createButton.setFocusable(false);
                                    createButton.setEnabled(false);
                                }
                                // Profile completion is only set here, never cleared; if any of
                                // the four flags is 0, the value from the arguments stays.
                                if(hasSchool > 0 && hasGender > 0 && realHeadImgFlag > 0 && isRealName > 0){
                                    hasProfileCompleted = 1;
                                }
                                updateViews();

                            }
                        });
                    }
                }
            }
        }, Variables.user_id, false);
    }

    /**
     * Performs the same steps as the bound-phone branch of the server reply, including the hint
     * refresh that may raise canCreate.
     */
    private void markBindPhoneDone() {
        bindPhoneLayout.setClickable(false);
        bindPhoneHint.setVisibility(View.GONE);
        bindPhoneIcon.setImageResource(R.drawable.pic_finished);
        updateQualifyHint();

    }

    /**
     * 初始化UI
     */
    private void initView() {
        // Must run before bindListeners or updateViews, which use every field found here.
        rootView.findViewById(R.id.lbs_groupQualify_tip);
        profileLayout = (RelativeLayout) rootView.findViewById(R.id.complete_profile);
        profileIcon = (ImageView) rootView.findViewById(R.id.item_complete_profile_icon);
        bindPhoneLayout = (RelativeLayout) rootView.findViewById(R.id.bind_phone);
        bindPhoneIcon = (ImageView) rootView.findViewById(R.id.item_bind_phone_icon);
        createButton = (Button) rootView.findViewById(R.id.iamfeeluck_to_create);
        profileHint = (TextView) rootView.findViewById(R.id.complete_profile_hint);
        bindPhoneHint = (TextView) rootView.findViewById(R.id.bind_phone_hint);
        new StringBuilder("can_create ").append(canCreate);
    }

    /**
     * Missing keys read as 0, or as false for is_from_create_group. has_school is not read, so
     * hasSchool keeps its current value, 0 on a new fragment, and the updateQualifyHint call below
     * cannot raise canCreate by itself; only the can_create argument can enable creation here.
     */
    private void readArguments(Bundle args) {
        if (args != null) {
            hasProfileCompleted = args.getLong("has_profile_completed");
            canCreate = args.getLong("can_create");
            isRealName = args.getLong("is_real_name");
            realHeadImgFlag = args.getLong("is_real_head_img");
            hasGender = args.getLong("has_gender");
            hasMobileBinded = args.getLong("has_mobile_binded");
            groupCreatedCount = (int) args.getLong("group_created_count");
            canCreateCount = (int) args.getLong("can_create_count");
            isFromCreateGroup = args.getBoolean("is_from_create_group", false);
            // Fills hintText from the argument flags so a click before any server reply still has
            // a message.
            updateQualifyHint();
            new StringBuilder().append(canCreate).append(" ").append(isRealName).append(" ").append(realHeadImgFlag).append(" ").append(hasGender).append(" ")
                    .append(hasSchool).append(" ").append(hasMobileBinded).append(" ").append(groupCreatedCount).append(" ").append(canCreateCount);
        }

    }

    /**
     * Changes only the two requirement rows, not the create button: a met row is disabled, its
     * hint is hidden and it gets the finished icon; an unmet row is enabled with an arrow.
     */
    public final void updateViews() {
        if (hasMobileBinded > 0) {
            bindPhoneHint.setVisibility(View.GONE);
            bindPhoneLayout.setEnabled(false);
            bindPhoneIcon.setImageResource(R.drawable.pic_finished);
        } else {
            bindPhoneHint.setVisibility(View.VISIBLE);
            bindPhoneLayout.setEnabled(true);
            bindPhoneIcon.setImageResource(R.drawable.lbs_group_qualify_right_arrow);
        }
        if (hasProfileCompleted > 0) {
            profileLayout.setEnabled(false);
            profileHint.setVisibility(View.GONE);
            profileIcon.setImageResource(R.drawable.pic_finished);
        } else {
            profileLayout.setEnabled(true);
            profileHint.setVisibility(View.VISIBLE);
            profileIcon.setImageResource(R.drawable.lbs_group_qualify_right_arrow);
        }

    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getBaseActivity();
        rootView = inflater.inflate(R.layout.lbs_group_qualify_fragment, container, false);
        long mUserId = Variables.user_id;
        String mUserName = Variables.user_name;
        readArguments(args);
        // With no arguments every flag is 0, so updateQualifyHint first picks the bind-phone text,
        // then, finding the profile flags unmet too, replaces it with the others text.
        if (args == null) {
            updateQualifyHint();
        }
        rootView.findViewById(R.id.lbs_groupQualify_tip);
        profileLayout = (RelativeLayout) rootView.findViewById(R.id.complete_profile);
        profileIcon = (ImageView) rootView.findViewById(R.id.item_complete_profile_icon);
        bindPhoneLayout = (RelativeLayout) rootView.findViewById(R.id.bind_phone);
        bindPhoneIcon = (ImageView) rootView.findViewById(R.id.item_bind_phone_icon);
        createButton = (Button) rootView.findViewById(R.id.iamfeeluck_to_create);
        profileHint = (TextView) rootView.findViewById(R.id.complete_profile_hint);
        bindPhoneHint = (TextView) rootView.findViewById(R.id.bind_phone_hint);
        new StringBuilder("can_create ").append(canCreate);
        new StringBuilder(" can click ").append(createButton.isEnabled());
        createButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(canCreate == 1){
                    if(isFromCreateGroup){
                        ((BaseActivity)mActivity).goBack();
                    }else{
                        LbsGroupCreateFragment.launch((Context) mActivity, (Bundle) null);
                    }
                }else{
                    Toast.makeText(getBaseActivity(), hintText, Toast.LENGTH_SHORT).show();
                }

            }
        });

        profileLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putLong("is_real_head_img", realHeadImgFlag);
                ComlpleteProfileFragment.launch(mActivity, b);
            }
        });

        bindPhoneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Methods.restoreDefaultAccount(RenrenApplication.getContext())) {
                    final String url = "http://safe.example/redirect/3g/bindmobile?id=" + Variables.user_id;
                    Bundle args = new Bundle();
                    args.putString("titleLeft", null);
                    args.putString("titleMiddle", null);
                    args.putString("url", url);
                    args.putString("launch_from_fragment", "bind_phone");
                    getBaseActivity().startFragment(BoundPhoneFragment.class, args, null);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("showDesktopAfterLogin", false);
                    intent.putExtra("from", getClass().getName());
                    WelcomeActivity.startWelcomeWithoutTransition(mActivity, intent);
                }
            }
        });
        // Paints the rows from the argument flags; the server reply repaints them after onResume.
        updateViews();
        return rootView;
    }

    /**
     * Returns at once when canCreate is already 1, leaving hintText as it was. A missing phone
     * alone gives the bind-phone text. A missing profile alone gives the complete-profile text.
     * Both missing give the "others" text. hintText is cleared first, so only this call's
     * findings count.
     */
    final void updateQualifyHint() {
        if (canCreate == 1) {
            return;
        }
        hintText = null;
        if (hasMobileBinded != 1) {
            hintText = getResources().getString(R.string.lbs_group_create_qualify_bind_phone);
        }

        // The profile check runs after the phone check, so an existing phone text becomes the
        // combined others text.
        if (isRealName != 1 || realHeadImgFlag != 1 || hasGender != 1 || hasSchool != 1) {
            hintText = (hintText != null) ? getResources().getString(R.string.lbs_group_create_qualify_others) : getResources().getString(
                    R.string.lbs_group_create_qualify_complete_profile);
        }
        // The count check passes at 0, so all five flags at 1 with a count of 0 still set
        // canCreate; only a negative count blocks it. When everything is met, hintText stays null
        // from the clearing above.
        if (hasMobileBinded == 1 && isRealName == 1 && realHeadImgFlag == 1 && hasGender == 1 && hasSchool == 1 && canCreateCount >= 0) {
            canCreate = 1;
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes for every request and result code, so returning from the profile or bind-phone
        // screens updates the rows.
        requestQualifyStatus();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Opens the same preference file that LbsGroupCreateUtil.saveQualifyInfo writes.
        prefs = RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        // Called on each resume, so the checklist follows changes made on other screens.
        requestQualifyStatus();
        super.onResume();
    }
}
