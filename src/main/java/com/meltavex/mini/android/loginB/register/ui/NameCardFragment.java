/*
 * Collects a new account's display name, gender and optional head photo during registration, then
 * submits them to the server. createContentView copies the launch arguments into fields and calls
 * initView, which prefills views from Variables, wires the listeners, and keeps the submit button
 * enabled only while the checks in updateNextButton pass. Submitting runs a chain: submitUserName
 * validates locally and calls validateName, submitResponse then calls saveUserInfo, and its
 * success callback updates the stored account, leaves the flow and uploads the head image bytes
 * captured by onCropped or read from the cached avatar. Location and contact loading start once,
 * at the first idle moment after the enter animation begins. The skip button and the back key both
 * go through showDialog, which picks an exit path from the stored login type and fromType.
 */
package com.meltavex.mini.android.loginB.register.ui;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.contact.ContactObserveService;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import com.meltavex.mini.android.loginB.contact.BackgroundThreads;
import com.meltavex.mini.android.loginB.contact.ContactLoader;
import com.meltavex.mini.android.loginB.contact.LocationLoader;
import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;
import com.meltavex.mini.android.publisher.photo.PhotoManager;
import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * Acts as its own TextWatcher, as the click listener for the submit, gender and head views, and as
 * the crop callback, so every input event lands in this fragment's methods.
 */
public class NameCardFragment extends BaseRegisterFragment implements TextWatcher, View.OnClickListener, PhotoManager$CropListener {

    View rootView;
    private RoundedImageView headImage;
    private EditText nameEditText;
    private Button submitButton;

    private Button maleButton;
    private Button femaleButton;

    private TextView privacyText;
    /**
     * Time in milliseconds of the last click seen by isClickAllowed, updated on every click,
     * including rejected ones.
     */
    private long lastClickTime;

    public NameCardFragment() {
    }

    /**
     * Launch arguments copied in createContentView; fromType defaults to 1 when absent and decides
     * which prefills initView applies, which statistics events are logged and which exit branch
     * showDialog takes.
     */
    int fromType;
    boolean needPublish;
    String publishPhotoPath;
    String stampInfo;
    private JsonValue jsonData;
    /**
     * Filled by loadFriendsRecommend; while it stays null or empty, the popular tag list is
     * requested instead.
     */
    ArrayList<RecomendAndFriendsInfo> recommendFriends;
    int bottomTabType;
    int topTabType;
    String successOpenType;

    /**
     * Requests popular tags with argument 4; the callback only builds a string from the response
     * and stores no result in this fragment.
     */
    private void loadLabelList() {
        ServiceProvider.requestPopularTags(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                new StringBuilder("getLabelListFromServer = ").append(response.toJsonString());
            }
        }, 4);
    }


    /**
     * Returns false when called less than 500 ms after the previous call; clicks at 1000 and 1300
     * give true then false, and a third at 1700 is also refused, because the rejected click moved
     * the timestamp to 1300.
     */
    private boolean isClickAllowed() {
        //忽略500毫秒内的重复点击
        boolean allowClick = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500) {
            allowClick = false;
            lastClickTime = currentTime;
            return allowClick;
        }
        lastClickTime = currentTime;
        return allowClick;
    }

    /**
     * Builds the argument bundle and opens this fragment in TerminalIAcitvity; the needPublish
     * parameter is stored under showDesktopAfterLogin, the key that later chooses between
     * onRegisterSuccess and closing the registration flow.
     */
    public static void launch(Context context, int fromType, boolean needPublish, int bottomTabType, int topTabType, String successOpenType) {
        Bundle arg = new Bundle();
        arg.putInt("from_type", fromType);
        arg.putBoolean("is_need_publish", false);
        arg.putString("need_publish_photo_path", null);
        arg.putString("stamp_info", null);
        arg.putInt("bottom_tab_type", bottomTabType);
        arg.putInt("top_tab_type", topTabType);
        arg.putString("success_open_type", successOpenType);
        arg.putBoolean("showDesktopAfterLogin", needPublish);
        TerminalIAcitvity.startFragment(context, NameCardFragment.class, arg);
    }

    /**
     * Builds the same bundle as launch, except that showDesktopAfterLogin comes from its own
     * parameter.
     */
    private static void launchWithPublish(Context context, int fromType, boolean needPublish, String publishPhotoPath, String stampInfo,
                                          boolean showDesktopAfterLogin, int bottomTabType, int topTabType, String successOpenType) {
        Bundle arg = new Bundle();
        arg.putInt("from_type", fromType);
        arg.putBoolean("is_need_publish", false);
        arg.putString("need_publish_photo_path", null);
        arg.putString("stamp_info", null);
        arg.putInt("bottom_tab_type", bottomTabType);
        arg.putInt("top_tab_type", topTabType);
        arg.putString("success_open_type", successOpenType);
        arg.putBoolean("showDesktopAfterLogin", showDesktopAfterLogin);
        TerminalIAcitvity.startFragment(context, NameCardFragment.class, arg);
    }

    /**
     * Calls fetchMultiList; when the response passes Methods.noError and holds a friends_recommend
     * object, its friends array is parsed into recommendFriends.
     */
    private void loadFriendsRecommend() {
        INetResponse responseListener = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject jsonObject = (JsonObject) response;
                new StringBuilder("getContactFriendsFromServer = ").append(jsonObject.toJsonString());
                if (Methods.noError(request, jsonObject)) {
                    if (jsonObject.getJsonObject("friends_recommend") != null) {
                        JsonArray friendsJsonArray = jsonObject.getJsonObject("friends_recommend").getJsonArray("friends");
                        recommendFriends = RecomendAndFriendsInfo.parseFriendList(friendsJsonArray);
                    }
                }

                // A non-empty list ends the callback here; when the request failed, the object was
                // absent or the list was empty, the popular tags are requested as a fallback.
                if (recommendFriends != null && recommendFriends.size() != 0) {
                    return;
                }
                loadLabelList();
            }
        };

        ServiceProvider.fetchMultiList(Variables.maxCacheSizeA, Variables.maxCacheSizeB, "", 0L, "", 1, 50, "3", responseListener);
    }

    /**
     * Guarded by backgroundServicesStarted, so the repeated idle callbacks from onAnimationStart
     * start the location and contact work only once per fragment instance.
     */
    private void startBackgroundServices() {
        if (backgroundServicesStarted) {
            return;
        }
        backgroundServicesStarted = true;
        // The loaders are stored in the shared BackgroundThreads singleton, replacing whatever
        // instances it held; the application context ties the location object to the app rather
        // than to this activity.
        BackgroundThreads.INSTANCE.mLocation = new BaseLocationImpl(getHostActivity()
                .getApplicationContext());
        BackgroundThreads.INSTANCE.mLocationLoader = new LocationLoader(
                BackgroundThreads.INSTANCE.mLocation);
        BackgroundThreads.INSTANCE.mContactLoader = new ContactLoader();

        // Order matters here: the location object runs onCreate and gets its locate settings
        // before mLocationLoader, which was built around it, is started.
        BackgroundThreads.INSTANCE.mLocation.onCreate();
        BackgroundThreads.INSTANCE.mLocation.setLocateFlags(false, true);
        BackgroundThreads.INSTANCE.mLocation.enableLocate(true);
        BackgroundThreads.INSTANCE.mLocation.disableAutoLocate(false);
        BackgroundThreads.INSTANCE.mLocationLoader.start();
        // Location and contact observing are saved as enabled before ContactObserveService is
        // started.
        SettingManager.getInstance().setLocationEnabled(true);
        SettingManager.getInstance().setContactObserveEnabled(true);
        getHostActivity().startService(new Intent(getHostActivity(), ContactObserveService.class));
        // The listener is set and the loader started only when it is not already running, so a
        // contact load in progress keeps its current listener.
        if (!BackgroundThreads.INSTANCE.mContactLoader.isRunning()) {
            BackgroundThreads.INSTANCE.mContactLoader.setResponseListener(new INetResponse() {

                @Override
                public void onResponse(INetRequest request, JsonValue value) {
                    // The loader's callback is moved onto the UI thread before it touches settings
                    // and starts the recommendation request.
                    getHostActivity()
                            .runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    SettingManager.getInstance().setContactLoaded(true);

                                    // Recommendations are requested only when the stored login
                                    // type is 0 and the fragment was launched with fromType 1.
                                    if (LoginUtils.getStoredType() == 0 && fromType == 1) {
                                        loadFriendsRecommend();
                                    }
                                }
                            });
                }
            });
            BackgroundThreads.INSTANCE.mContactLoader.start();
        }
    }

    /**
     * Makes the same exit choice as updateAccountAndExit: null args take the else branch, and with
     * args a missing showDesktopAfterLogin key counts as true and forwards to onRegisterSuccess.
     */
    private void finishRegistration() {
        if (args != null && args.getBoolean("showDesktopAfterLogin", true)) {
            onRegisterSuccess(false, null, null, bottomTabType, topTabType, successOpenType);
        } else {
            RegisterFragmentManager.INSTANCE.closeAll(true);
            getHostActivity().finish();
        }
    }

    /**
     * Set once in startBackgroundServices and never reset.
     */
    private boolean backgroundServicesStarted;
    /**
     * Starts as the male value, so initView's call to setGender selects the male button unless a
     * prefill replaces it; updateNextButton and submitUserName both require it to be non-empty.
     */
    String gender = "男生";
    /**
     * Set from the crop result or the cached avatar file; uploadHeadImage sends nothing while it
     * is empty.
     */
    String headImagePath;
    /**
     * Trimmed text of the name field; isValidUserName rewrites it on every check, and saveUserInfo
     * sends it.
     */
    String mUserName;

    /**
     * Checks run in order: null text, empty after trimming, forbidden characters (with a toast),
     * empty gender; only when all pass is the progress bar shown, an event logged by stored login
     * type, and the name sent to validateName with submitResponse as the callback.
     */
    private void submitUserName() {
        if (nameEditText.getText() == null) {
            Methods.showToast(getResources().getText(R.string.empty_username_hint), false);
            return;
        }
        mUserName = nameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mUserName)) {
            Methods.showToast(getResources().getText(R.string.empty_username_hint), false);
            return;
        } else if (!isValidUserName(true)) {
            return;
        }
        if (TextUtils.isEmpty(gender)) {
            Methods.showToast(getResources().getText(R.string.empty_gender_hint), false);
            return;
        }

        // The bar is dismissed later, by submitResponse on failure or by the fillUserInfo
        // callback.
        showProgressBar();

        if (LoginUtils.getStoredType() == 1) {
            OpLog.forKey("Zp").setCategory("Bb").submit();
        } else {
            OpLog.forKey("Zh").setCategory("Fa").submit();
        }
        ServiceProvider.validateName(mUserName, submitResponse);
    }

    /**
     * Hands this fragment to the host activity as crop listener; the cropped image comes back
     * through onCropped.
     */
    private void openPhotoPicker() {
        getHostActivity().cropPhoto(this);
    }

    /**
     * Uses the name field's window token, so it needs initView to have assigned nameEditText
     * first.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
    }

    /**
     * Handles the validateName reply: a null second value from Methods.noError, or a non-empty
     * error_msg, dismisses the progress bar and stops, showing the message in the second case;
     * otherwise the profile is saved and the bar stays up until saveUserInfo's callback.
     */
    private INetResponse submitResponse = new INetResponse() {
        @Override
        public void onResponse(INetRequest request, JsonValue response) {
            JsonObject jsonObject = Methods.noError(response).second;
            if (jsonObject == null) {
                dismissProgressBar();
                return;
            } else if (!TextUtils.isEmpty(jsonObject.getString("error_msg"))) {
                Methods.showToast(jsonObject.getString("error_msg"), false);
                dismissProgressBar();
                return;
            } else {
                saveUserInfo();
            }

        }
    };


    /**
     * Sends name and gender through fillUserInfo only when mUserName is non-empty.
     */
    private void saveUserInfo() {
        INetResponse response = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                final JsonObject result = (JsonObject) response;
                if (result == null) {
                    return;
                }

                // On result 1 the name goes into Variables, then updateAccountAndExit runs, so the
                // exit is triggered before the head image upload is started.
                if (result.getNum("result") == 1) {
                    Variables.user_name = mUserName;
                    //更新本地数据库
                    updateAccountAndExit(getHostActivity());
                    uploadHeadImage();
                }
                // Reached for any non-null response, so a result other than 1 still hides the
                // progress bar but leaves the user on this screen.
                dismissProgressBar();
            }
        };

        if (!TextUtils.isEmpty(mUserName)) {
            ServiceProvider.fillUserInfo(response, mUserName, gender, 0, 0, 0, 0, false, 1);
        }
    }

    /**
     * Needs both non-empty bytes and a non-empty path; if either is missing, for example when no
     * photo was cropped and no cached avatar was read, nothing is uploaded.
     */
    private void uploadHeadImage() {
        Methods.logInfo("Avery", "uploadHeadInfo " + headImageBytes);
        if (headImageBytes == null || headImageBytes.length == 0 || TextUtils.isEmpty(headImagePath)) {
            return;
        }
        ServiceProvider.uploadHead(headImageBytes, 0, "10551", "", null, 1);
    }


    /**
     * Disables the button first and re-enables it only after every check passes, so any early
     * return leaves it disabled with the unenabled background; it runs on text changes, gender
     * changes and from initView.
     */
    private void updateNextButton() {
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.publisher_titlebar_btn_unenable_icon);

        if (nameEditText.getText() == null) {
            return;
        }
        if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            return;
        }
        if (TextUtils.isEmpty(gender)) {
            return;
        }
        if (!isValidUserName(false)) {
            return;
        }
        submitButton.setEnabled(true);
        submitButton.setBackgroundResource(R.drawable.titlebar_btn_right_activity_selector);

    }

    /**
     * Removes every character of the class from the trimmed name and compares lengths; any removal
     * means a forbidden character, so "a@b" becomes "ab", 2 is less than 3, and the result is
     * false. An empty name returns false without a toast.
     */
    private boolean isValidUserName(boolean showToast) {
        String regex = null;
        mUserName = nameEditText.getText().toString().trim();
        if (showToast) {
            regex = "['@~～'*&<>\\/\"\\\\]";
        } else {
            regex = "['@~～*&<>\\/\"\\\\]";
        }
        if (!TextUtils.isEmpty(mUserName)) {
            String validateName = mUserName.replaceAll(regex, "");

            if (validateName.length() < mUserName.toString().length()) {
                if (showToast) {
                    Methods.showToast("用户名不支持部分特殊字符", false);
                }
                return false;

            } else {
                return true;

            }
        } else {
            return false;

        }

    }

    /**
     * Records the gender, logs an event when fromType is 3, and highlights the chosen button; a
     * value matching neither string leaves both buttons as they were. It ends by recomputing the
     * submit button state.
     */
    private void setGender(String gender) {
        if (fromType == 3) {
            OpLog.forKey("Zh").setCategory("Ld").submit();
        }

        this.gender = gender;
        if ("女生".equals(this.gender)) {
            femaleButton.setBackgroundResource(R.drawable.titlebar_btn_right_activity_selector);
            femaleButton.setTextColor(getResources().getColor(R.color.white));
            maleButton.setBackgroundResource(R.drawable.gender_unselected_bg);
            maleButton.setTextColor(getResources().getColor(R.color.black));
        } else if ("男生".equals(this.gender)) {
            femaleButton.setBackgroundResource(R.drawable.gender_unselected_bg);
            femaleButton.setTextColor(getResources().getColor(R.color.black));
            maleButton.setBackgroundResource(R.drawable.titlebar_btn_right_activity_selector);
            maleButton.setTextColor(getResources().getColor(R.color.white));
        }
        updateNextButton();
    }

    private TextView skipButton;

    private void initView() {
        headImage = (RoundedImageView) rootView.findViewById(R.id.account_head);
        // The current avatar is shown only when head_url is set, differs from the default head
        // URL, and fromType is none of 1, 2, 4 or 8.
        if (!TextUtils.isEmpty(Variables.head_url) &&
                fromType != 2 &&
                fromType != 1 &&
                fromType != 8 &&
                fromType != 4 &&
                !ConstantUrls.defaultHeadUrl.equals(Variables.head_url)) {

            headImage.loadImage(Variables.head_url, null, new BaseImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean memory) {
                    super.onLoadingComplete(imageUri, view, options, drawable, memory);
                    // Runs on the UI thread after the image loads; the cached file path and its
                    // bytes are used only while headImageBytes is null, so a photo already cropped
                    // by the user is not overwritten.
                    getHostActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (headImageBytes == null) {
                                headImagePath = RecyclingUtils.getFileCachePath(Variables.head_url);
                            }
                            Methods.logInfo("Avery", headImagePath);
                            rootView.findViewById(R.id.head_picker_tip).setVisibility(View.GONE);
                            headImageBytes = headImageBytes == null ? Methods.toByteArray(headImagePath) : headImageBytes;
                            Methods.logInfo("Avery", "onLoadingComplete " + headImageBytes);
                        }
                    });
                }
            });
        }

        nameEditText = (EditText) rootView.findViewById(R.id.name_edit_text);
        // The stored user name is prefilled unless fromType is 1, 2, 4, 5 or 8.
        if (!TextUtils.isEmpty(Variables.user_name) &&
                fromType != 2 &&
                fromType != 1 &&
                fromType != 5 &&
                fromType != 8 &&
                fromType != 4) {
            nameEditText.setText(Variables.user_name);
        }
        submitButton = (Button) rootView.findViewById(R.id.submit_btn);
        if (!TextUtils.isEmpty(Variables.lastPhotoPath) &&
                fromType != 1 &&
                fromType != 5) {
            gender = Variables.lastPhotoPath;
        }
        maleButton = (Button) rootView.findViewById(R.id.male_edit_text);
        femaleButton = (Button) rootView.findViewById(R.id.female_edit_text);

        privacyText = (TextView) rootView.findViewById(R.id.privacy_text);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString sstr = new SpannableString(
                getResources().getString(R.string.privacy_message));
        // The span covers only the first four characters of the privacy message and opens the page
        // through NoLineClickSpan.
        sstr.setSpan(new NoLineClickSpan("http://mobile.example/privacy.jsp"), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyText.append(sstr);


        submitButton.setOnClickListener(this);
        maleButton.setOnClickListener(this);
        femaleButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        headImage.setCornerRadius(Methods.spToPx(100));
        nameEditText.addTextChangedListener(this);
        // Applies the initial or prefilled gender to the buttons, which also refreshes the submit
        // button.
        setGender(gender);
        updateNextButton();
    }

    /**
     * fromType 3 uses the confirm dialog; otherwise the exit dialog's action branches on the
     * stored login type: 0 jumps to the desktop, 1 branches on fromType, and any other value makes
     * the same choice as updateAccountAndExit.
     */
    final void showDialog() {
        if (fromType == 3) {
            showConfirmExitDialog();
        } else {
            showExitDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (LoginUtils.getStoredType()) {
                        case 0:
                            jumpToDesktop();
                            break;

                        case 1:
                            // Values 1, 2, 4 and 8 forward to onRegisterSuccess, only 8 passing
                            // the publish data; any other fromType does nothing here.
                            switch (fromType) {
                                case 1:
                                    onRegisterSuccess(false, null, null, bottomTabType, topTabType, successOpenType);
                                    break;
                                case 2:
                                    onRegisterSuccess(false, null, null, bottomTabType, topTabType, successOpenType);
                                    break;

                                case 8:
                                    onRegisterSuccess(needPublish, publishPhotoPath, stampInfo, bottomTabType, topTabType, successOpenType);
                                    break;
                                case 4: {
                                    // The broadcast is sent before onRegisterSuccess, so receivers
                                    // hear of the registration before the flow moves on.
                                    Intent intent = new Intent("register_from_nologin_publisher");
                                    getHostActivity().sendBroadcast(intent);
                                    onRegisterSuccess(false, null, null, bottomTabType, topTabType, successOpenType);
                                    break;
                                }
                            }
                            break;
                        default:
                            if (args != null && args.getBoolean("showDesktopAfterLogin", true)) {
                                onRegisterSuccess(false, null, null, bottomTabType, topTabType, successOpenType);
                            } else {
                                RegisterFragmentManager.INSTANCE.closeAll(true);
                                getHostActivity().finish();
                            }
                            break;
                    }
                }
            });
        }

    }


    /**
     * The skip button logs an event, hides the keyboard and opens the exit dialog, the same path
     * as the back key.
     */
    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        skipButton = TitleBarUtils.createSelectorTextView(context, "跳过");
        skipButton.setTextSize(15);
        skipButton.setTextColor(getResources().getColor(R.color.title_button_font_color));
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Zr").setCategory("Eb").submit();
                hideKeyboard();
                showDialog();
            }
        });
        return skipButton;
    }


    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_name_card, null);
        setTitle("填写基本资料");
        // Fields are read before initView runs, because its prefills and setGender's logging
        // depend on fromType.
        if (args != null) {
            fromType = args.getInt("from_type", 1);
            needPublish = args.getBoolean("is_need_publish", false);
            publishPhotoPath = args.getString("need_publish_photo_path");
            stampInfo = args.getString("stamp_info");
            bottomTabType = args.getInt("bottom_tab_type", 0);
            topTabType = args.getInt("top_tab_type", 0);
            successOpenType = args.getString("success_open_type");
        }
        if (LoginUtils.getStoredType() == 1) {
            OpLog.forKey("Zp").setCategory("Ba").submit();
        }

        initView();
        return rootView;
    }

    // 主线程空闲时再启动定位和通讯录加载
    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // Returning false removes the idle handler after one run. Each onAnimationStart registers
        // a new one, but startBackgroundServices does its work only once per fragment.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                startBackgroundServices();
                return false;
            }
        });
    }

    /**
     * All four views share one debounce, so tapping a gender button and then submit within 500 ms
     * drops the submit tap.
     */
    @Override
    public void onClick(View v) {
        if (!isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.submit_btn:
                OpLog.forKey("Zr").setCategory("Ea").submit();
                submitUserName();
                break;
            case R.id.account_head:
                if (fromType == 3) {
                    OpLog.forKey("Zh").setCategory("Lb").submit();
                }
                openPhotoPicker();
                break;
            case R.id.male_edit_text:
                setGender("男生");
                hideKeyboard();
                break;
            case R.id.female_edit_text:
                setGender("女生");
                hideKeyboard();
                break;
        }
    }

    /**
     * Takes the path from the cropped image's URI and, when it is non-empty, shows the file at
     * head_picker_size with -1 stub and failure images, hides the tip, and reads the bytes for a
     * later upload.
     */
    @Override
    public void onCropped(Uri uri) {
        headImagePath = uri.getPath();
        if (!TextUtils.isEmpty(headImagePath)) {
            LoadOptions options = new LoadOptions();
            int imageSize = getResources().getDimensionPixelSize(R.dimen.head_picker_size);
            options.setSize(imageSize, imageSize);
            options.stubImage = -1;
            options.imageOnFail = -1;
            String url = RecyclingUtils$Scheme.FILE.wrap(headImagePath);
            headImage.loadImage(url, options, null);
            rootView.findViewById(R.id.head_picker_tip).setVisibility(View.GONE);
            headImageBytes = Methods.toByteArray(headImagePath);
        }
    }

    /**
     * Raw photo bytes sent by uploadHeadImage; once set here, the avatar load callback in initView
     * keeps them.
     */
    byte[] headImageBytes;

    /**
     * Each edit recomputes whether the submit button is enabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateNextButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }


    /**
     * Back opens the exit dialog, and the event is still passed on, with the superclass's return
     * value returned.
     */
    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        if (key == KeyEvent.KEYCODE_BACK) {
            showDialog();
        }
        return super.onKeyDown(key, event);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Resets perfectCode and userState to 0 and writes account, name and both codes through
     * AccountDAO; a missing DAO is printed and skipped, so the exit step still runs. Non-null args
     * whose showDesktopAfterLogin is true or absent forward to onRegisterSuccess; otherwise every
     * registration fragment is closed and the activity finishes.
     */
    public final void updateAccountAndExit(Context mContext) {
        Variables.perfectCode = 0;
        Variables.userState = 0;
        JsonObject saveObj = new JsonObject();
        saveObj.put("account", Variables.userAccount);
        saveObj.put("name", Variables.user_name);
        saveObj.put("perfect_code", Variables.perfectCode);
        saveObj.put("user_state", Variables.userState);
        try {
            AccountDAO dao = (AccountDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.ACCOUNT);
            dao.updateUserState(saveObj, mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        if (args != null && args.getBoolean("showDesktopAfterLogin", true)) {
            onRegisterSuccess(false, null, null, bottomTabType, topTabType, successOpenType);
        } else {
            RegisterFragmentManager.INSTANCE.closeAll(true);
            getHostActivity().finish();
        }


    }

    /**
     * Clickable span that opens its string as a URI with ACTION_VIEW and draws its text in a
     * resource colour without an underline.
     */
    class NoLineClickSpan extends ClickableSpan {
        private String text;

        public NoLineClickSpan(String str) {
            text = str;
        }

        @Override
        public void onClick(View widget) {
            Uri uri = Uri.parse(text);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A negative request code makes startActivityForResult behave like startActivity, so
            // no result comes back to this fragment.
            startActivityForResult(intent, -1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.living_time_note_text_bg));
            ds.setUnderlineText(false);
        }
    }
}
