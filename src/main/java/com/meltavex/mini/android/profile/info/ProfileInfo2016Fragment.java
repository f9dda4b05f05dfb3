/*
 * Shows one user's profile details page and, when the viewed user is the one in Variables.user_id,
 * lets them edit birthday, gender, relationship state, home place and region. onCreate reads the
 * launch arguments so isMe is known before onCreateView inflates the matching layout stub, finds
 * the row views and hides the content behind a progress bar. After the enter animation, loadData
 * sends a request batch; the profile reply is parsed into profileModel on the UI thread, and
 * updateAllViews fills every row, sets completeScoreHelper flags, attaches listeners and rebuilds
 * the pickers. Pickers write only the selected* fields and infoChanged, and on the back key
 * updateUserInfo sends what differs from profileModel.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.profile.ProfileWatchHelper$UpdateWatchTvListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.DiscoverContentHeadView;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.view.NoScroolGridView;
import com.meltavex.mobile.android.network.talk.db.orm.util.Log;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.profile.Profile2015Util;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileHeaderChangeLayout;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileNameChangeFragment;
import com.meltavex.mini.android.profile.ProfilePhotoWallUtil;
import com.meltavex.mini.android.profile.OnSoftInputWithDifferListener;
import com.meltavex.mini.android.profile.ProfileWatchHelper;
import com.meltavex.mini.android.profile.RegionInfo;
import com.meltavex.mini.android.profile.SignatureInfo;
import com.meltavex.mini.android.profile.SoftInputAndScreenOrientationChangeManager;
import com.meltavex.mini.android.profile.model.CommonPubsMode;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.DrawableCenterTextView;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import android.view.Gravity;

/**
 * Implements the watch-status listener so that ProfileWatchHelper can push relation changes;
 * onWatchStatusChanged stores each one in relationStatus and refreshes the title label and the tip
 * row.
 */
public class ProfileInfo2016Fragment extends BaseFragment implements ProfileWatchHelper$UpdateWatchTvListener {
    private static final String TAG = "ProfileInfoFragment";
    /**
     * Static, so the values that shareCard writes are shared by every instance of this fragment
     * and outlive any one of them.
     */
    static String shareImageUrl;
    static long shareOwnerId;
    private static int sClickCount = 1;
    private static String submitInfoUrl = "http://events.example/common/player/submitInfo";
    static String mDesc;
    private Handler mainHandler;
    long userId;
    boolean specialAccount;
    /**
     * Set in readArguments. isMe decides which layout stub is inflated, which rows findViews looks
     * up and whether rows react to edits, so it must be set before onCreateView runs.
     */
    boolean isMe;
    NewSchoolInfo schoolInfo;
    ProfileDataHelper profileDataHelper;
    RelativeLayout gameLayout;
    EmptyErrorView emptyErrorView;
    TextView nameTextView;
    private RoundedImageView headImageView;
    private String bookInfo;
    private String movieInfo;
    private String musicInfo;
    private String sportInfo;
    private String gameInfo;
    private String dramaInfo;
    private String hobbyInfo;
    private String sharedSchool;
    private BroadcastReceiver nameReceiver;
    FrameLayout baseInfoLayout;
    RelativeLayout applyIdentificationLayout;
    TextView applyApplicationTextView;
    TextView applicationContentTextView;
    TextView specialIdComment;
    RelativeLayout nameLayout;
    ImageView headPublicSetting;
    RelativeLayout birthdayLayout;
    TextView birthdayTextView;
    TextView birthdayHint;
    RelativeLayout genderLayout;
    TextView genderTextView;
    TextView genderHint;
    RelativeLayout emotionLayout;
    TextView emotionTextView;
    TextView emotionHint;
    RelativeLayout schoolLayout;
    private TextView schoolTextView;
    private TextView schoolHint;
    RelativeLayout workLayout;
    private TextView workTextView;
    private int headRequestCode;
    private int nameRequestCode;
    private int regionRequestCode;
    private int cityRequestCode;
    private int interestRequestCode;
    private int labelRequestCode;
    private ImageView workSubDivider;
    private ImageView emotionSubDivider;
    private ImageView hauntSubDivider;
    private ImageView signatureEditImage;
    ImageView birthdaySubsDivider;
    ImageView genderEditImageSub;
    private ImageView schoolSubsDivider;
    private ImageView workSubsDivider;
    ImageView liveCitySubsDivider;
    ImageView homeTownSubsDivider;
    ImageView liveCityEditImageSub;
    ImageView homeTownEditImageSub;
    private ImageView workEditImageSub;
    private ImageView hauntEditImageSub;
    private ImageView musicSubsDivider;
    private ImageView bookSubsDivider;
    private ImageView movieSubsDivider;
    private ImageView dramaSubsDivider;
    private ImageView gameSubsDivider;
    private ImageView sportSubsDivider;
    private ImageView hobbySubsDivider;
    View headSubLayout;
    private LinearLayout labelContainer;
    private NoScroolGridView photoGridView;
    private ProfilePhotoWallUtil photoWallUtil;
    ProfileHeaderChangeLayout headerChangeLayout;
    private TextView workHint;
    RelativeLayout industryLayout;
    TextView industryTextView;
    TextView industryHint;
    RelativeLayout hauntLayout;
    private TextView hauntTextView;
    private TextView hauntHint;
    RelativeLayout liveCityLayout;
    TextView liveCityTextView;
    TextView liveCityHint;
    RelativeLayout homeTownLayout;
    TextView homeTownTextView;
    TextView homeTownHint;
    RelativeLayout signatureLayout;
    private TextView signatureTextView;
    private TextView signatureHint;
    private ImageView specialIdDivider;
    private ImageView schoolEditImage;
    private ImageView birthdayEditImage;
    private ImageView genderEditImage;
    private ImageView workEditImage;
    private ImageView signatureSubDivider;
    private ImageView homeTownEditImage;
    private ImageView schoolSubDivider;
    private ImageView birthdaySubDivider;
    private ImageView liveCitySubDivider;
    private TextView basicInfoTitle;
    private TextView basicInfoHint;
    private TextView detailInfoTitle;
    private TextView detailInfoHint;
    /**
     * Both pickers are rebuilt by initDialogs on every profile load and stay null until the first
     * load, which is why the click listeners check them for null.
     */
    CitiesDialog regionDialog;
    CitiesDialog homeCityDialog;
    private long cityId;
    TextView verifyIcon;
    TextView verifyTextView;
    LinearLayout verifyLayout;
    View verifyDivider;
    View notLocatedDivider;
    LinearLayout infoLayout;
    ImageView sexImageView;
    TextView ageConstellationTextView;
    View infoDivider;
    RelativeLayout musicLayout;
    private TextView musicTextView;
    private TextView musicHint;
    RelativeLayout bookLayout;
    private TextView bookTextView;
    private TextView bookHint;
    RelativeLayout movieLayout;
    private TextView movieTextView;
    private TextView movieHint;
    RelativeLayout dramaLayout;
    private TextView dramaTextView;
    private TextView dramaHint;
    private TextView gameTextView;
    private TextView gameHint;
    RelativeLayout sportLayout;
    private TextView sportTextView;
    private TextView sportHint;
    RelativeLayout hobbyLayout;
    private TextView hobbyTextView;
    private TextView hobbyHint;
    private InScrollListView basicInfoListView;
    private InScrollListView detailInfoListView;
    private View basicInfoHeader;
    private View detailInfoHeader;
    private ViewGroup sectionContainer;
    private TextView sectionTitleTextView;
    View.OnClickListener hauntClickListener;
    View.OnClickListener musicClickListener;
    View.OnClickListener bookClickListener;
    View.OnClickListener movieClickListener;
    View.OnClickListener dramaClickListener;
    View.OnClickListener gameClickListener;
    View.OnClickListener sportClickListener;
    View.OnClickListener hobbyClickListener;
    LinearLayout commonPubsLayout;
    View commonPubsDivider;
    TextView commonPubsTitle;
    LinearLayout ownerLayout;
    PersonalityLabelManager personalityLabelManager;
    private DrawableCenterTextView centerTextView;
    private View footerView;
    FrameLayout rootLayout;
    private SectionInfoAdapter basicInfoAdapter;
    private SectionInfoAdapter detailInfoAdapter;
    View.OnClickListener nameClickListener;
    View.OnClickListener applyIdentificationClickListener;
    View.OnClickListener specialIdClickListener;
    View.OnClickListener birthdayClickListener;
    View.OnClickListener genderClickListener;
    View.OnClickListener emotionClickListener;
    View.OnClickListener schoolClickListener;
    View.OnClickListener workClickListener;
    View.OnClickListener liveCityClickListener;
    View.OnClickListener homeTownClickListener;
    private View.OnClickListener labelClickListener;
    View.OnClickListener signatureClickListener;
    View.OnClickListener industryClickListener;
    /**
     * Created in initDialogs, seeded from the loaded birthday or a default date, and null before
     * the first profile load completes.
     */
    DatePickerDialog datePickerDialog;
    private int fromType;
    private WorkInfo workInfo;
    /**
     * Unlike the other pickers, this one is created once in onCreate, because updateIndustry needs
     * its label lookup while the first load is being shown.
     */
    IndustryDialog industryDialog;
    String specialId;
    ProfileWatchHelper watchHelper;
    TextView watchTextView;
    private BroadcastReceiver signatureReceiver;
    private SoftInputAndScreenOrientationChangeManager softInputManager;
    RelativeLayout specialIdLayout;
    TextView specialIdTextView;
    private String headUrl;
    int liveVipState;
    private String name;
    private String source;
    /**
     * Set by the picker callbacks, the emotion dialog and the gender confirm button. onKeyDown
     * sends updates and returns a result only while this is true.
     */
    boolean infoChanged = false;
    /**
     * Filled in onCreate from Methods.isApiAtLeast(11); when true, initDialogs uses the
     * DatePickerDialog constructor that takes a theme argument.
     */
    boolean aboveHoneycomb = false;
    /**
     * Holds the server's copy of the profile. isUnchanged compares the local selections against
     * it, so picker choices are kept in separate fields; writing them straight into this model
     * would make updateUserInfo see no change.
     */
    ProfileModel profileModel = new ProfileModel();
    EmotionModel emotionModel = new EmotionModel();
    /**
     * When true, updateAllViews keeps headSubLayout hidden even on another user's profile.
     */
    boolean relationTipHidden = false;
    /**
     * Raw list of Long job ids. updateIndustry refills it from work entries of type 1, the
     * industry picker replaces it with a single id, and in both cases only the last element's
     * label is shown.
     */
    ArrayList industryIds = new ArrayList<>();
    /**
     * Set by updateBirthday when the stored month or day is out of range; initDialogs then opens
     * the picker at a default date instead of the stored one.
     */
    boolean birthdayInvalid = false;
    /**
     * -1 means no date part chosen; updateUserInfo sends no birthday while any of the three is -1.
     * initDialogs overwrites them from the model on each load, and dateSetListener stores a
     * 1-based month.
     */
    int selectedYear = -1;
    int selectedMonth = -1;
    int selectedDay = -1;
    /**
     * Copies of the model's home place made by initDialogs; the home picker overwrites them and
     * isUnchanged(32) compares them with profileModel.
     */
    String homeProvince = "";
    String homeCity = "";
    String lastProvince = "";
    String lastCity = "";
    /**
     * Region selection: initDialogs copies it from regionInfo, the region picker overwrites it,
     * and buildUpdateJson(2048) sends all three values.
     */
    long regionId = -1L;
    String regionProvince = "";
    String regionCity = "";
    /**
     * Stays -1 until the home picker reports a code; buildUpdateJson(32) sends it as cityCode.
     */
    long homeCityCode = -1L;
    /**
     * Local gender choice: 1 is shown as 男生, 0 as 女生 and -1 as unknown. updateGender copies the
     * model value in, and afterwards only the confirm button of the gender dialog changes it.
     */
    int gender = -1;
    /**
     * -1 until a relationship state is chosen; otherwise it holds a code from
     * EmotionModel.LOVE_TYPE_CODES, which updateUserInfo sends when it differs from
     * emotionModel.loveType.
     */
    int selectedEmotion = -1;
    /**
     * Each findViews call appends three more head views, so the list grows if findViews runs again
     * on a new layout.
     */
    ArrayList<DiscoverContentHeadView> commonPubsHeads = new ArrayList<>();
    ArrayList<CommonPubsMode> commonPubs = new ArrayList<>();
    /**
     * Holds one 0/1 flag per field, set by the update methods and the pickers. Flags take effect
     * at the next updateScore call, made after a load, a picker choice, an activity result,
     * onResume or onStop.
     */
    CompleteScoreHelper completeScoreHelper = new CompleteScoreHelper();
    /**
     * Any message triggers a score refresh, whatever its what or payload. findViews hands this
     * handler to ProfilePhotoWallUtil on the own profile.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (ProfileInfo2016Fragment.this.completeScoreHelper != null) {
                ProfileInfo2016Fragment.this.completeScoreHelper.updateScore();
            }
        }
    };
    private INetResponse scoreResponse = new INetResponse() {
        public void response(INetRequest iNetRequest, JsonValue jsonValue) {
        }
    };
    SignatureInfo signatureInfo = new SignatureInfo();
    private ArrayList<NewWork> workList = new ArrayList<>();
    RegionInfo regionInfo = new RegionInfo();
    PersonalInfo personalInfo = new PersonalInfo();
    int watchPadding = Methods.dip2px(10);
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    /**
     * Runs when a date is confirmed in the birthday picker; it stores the date, updates the row
     * and marks the edit pending.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            ProfileInfo2016Fragment.this.birthdayInvalid = false;
            ProfileInfo2016Fragment.this.selectedYear = year;
            // DatePicker months are 0-based, so index 2 is stored as 3; profileModel and
            // buildUpdateJson both work with 1-based months, and initDialogs converts back.
            ProfileInfo2016Fragment.this.selectedMonth = monthOfYear + 1;
            ProfileInfo2016Fragment.this.selectedDay = dayOfMonth;
            // Calendar field 1 is Calendar.YEAR. A year before 1900 or after the current one is
            // shown as month/day only: year 2001, index 2, day 5 shows 2001/3/5, while 1850 shows
            // 3/5. The year is still stored and sent.
            int currentYear = Calendar.getInstance().get(1);
            if (year < 1900 || year > currentYear) {
                ProfileInfo2016Fragment.this.birthdayTextView.setText((monthOfYear + 1) + "/" + dayOfMonth);
            } else {
                ProfileInfo2016Fragment.this.birthdayTextView.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
            }
            ProfileInfo2016Fragment.this.birthdayHint.setVisibility(View.GONE);
            // The score is refreshed at once, but the server update waits for the back key through
            // infoChanged.
            ProfileInfo2016Fragment.this.completeScoreHelper.birthday = 1;
            ProfileInfo2016Fragment.this.infoChanged = true;
            ProfileInfo2016Fragment.this.completeScoreHelper.updateScore();
        }
    };
    protected QueueCommend$OnResponseListener responseListener;

    /**
     * Runs before any arguments are read, so nothing here may depend on userId or isMe.
     */
    public ProfileInfo2016Fragment() {
        new Handler(RenrenApplication.getContext().getMainLooper()) {
        };
        this.responseListener = new QueueCommend$OnResponseListener() {
            public void onResponse(BaseRequest request, JsonValue responseObject, BaseRequestModel<?> model) {
            }
        };
    }

    /**
     * Listens for the signature and name broadcast actions and writes each new value into
     * profileModel and its row, without a reload. The receivers are kept in fields so that
     * onDestroy can unregister them.
     */
    private void registerReceivers() {
        this.signatureReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String signature = intent.getStringExtra("signature");
                // A null extra is ignored, but an empty string still replaces signatureJson, and
                // updateSignature then shows the empty state.
                if (signature != null) {
                    ProfileInfo2016Fragment.this.profileModel.signatureJson = signature;
                    ProfileInfo2016Fragment.this.updateSignature();
                }
            }
        };
        Methods.registerAppReceiver(getHostActivity(), this.signatureReceiver, new IntentFilter("com.meltavex.android.mobile.profile.signature"));
        this.nameReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String newName = intent.getStringExtra("name");
                // Empty or missing names are ignored, so this broadcast cannot clear the shown
                // name. The name score flag is not touched here.
                if (!TextUtils.isEmpty(newName)) {
                    ProfileInfo2016Fragment.this.profileModel.user_name = newName;
                    ProfileInfo2016Fragment.this.nameTextView.setText(newName);
                }
            }
        };
        getHostActivity().registerReceiver(this.nameReceiver, new IntentFilter("com.meltavex.android.mobile.profile.info.name"));
    }

    private void initSoftInputListener() {
        this.softInputManager.setOnSoftInputListener(new OnSoftInputWithDifferListener() {
            public void onSoftInputDifferShow() {
            }

            public void onSoftInputDifferHide() {
            }

            public void onSoftInputDifferIncrease() {
            }

            public void onSoftInputDifferDecrease() {
            }

            public void onSoftInputShow() {
            }

            public void onSoftInputHide() {
            }
        });
    }

    /**
     * Builds the arguments for the in-app publisher share: a card of feedType 150 with a single
     * image from url. desc and source are joined by two spaces; shareCard turns an empty source
     * into "" first.
     */
    private static Bundle buildShareBundle(String url, long uid, String desc, String source) {
        Bundle params = new Bundle();
        params.putString("tag", InputPublisherActivity.tagShare);
        params.putInt("feedType", 150);
        params.putLong("userId", uid);
        params.putString("title", "分享名片");
        params.putString("hint", NewsfeedUtils.getString(R.string.social_share_card_hint));
        params.putInt("maxlength", InputPublisherActivity.maxLengthMass);
        params.putBoolean("check_blank", false);
        params.putInt("whisper", 1);
        params.putString("loadingmess", NewsfeedUtils.getString(R.string.social_share_card_loading));
        params.putBoolean("check_blank", false);
        ArrayList<String> image = new ArrayList<>();
        image.add(url);
        params.putStringArrayList("share_source_image_urls", image);
        params.putString("share_source_desc", desc + "  " + source);
        params.putInt("share_source_image_count", 0);
        params.putBoolean("share_source_has_media", false);
        return params;
    }

    /**
     * Private launchers that pack the keys readArguments reads back: uid, specialId, name,
     * emotionModel and optionally source. A key renamed on one side only is silently read as its
     * default.
     */
    private static void show(Context context, long uid, String specialId, String name, EmotionModel emotionModel) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("specialId", specialId);
        bundle.putString("name", name);
        bundle.putSerializable("emotionModel", emotionModel);
        TerminalIAcitvity.show(context, ProfileInfo2016Fragment.class, bundle, 1);
    }

    private static void show(Context context, long uid, String specialId, String name, EmotionModel emotionModel, String source) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("specialId", specialId);
        bundle.putString("name", name);
        bundle.putSerializable("emotionModel", emotionModel);
        bundle.putString("source", source);
        TerminalIAcitvity.show(context, ProfileInfo2016Fragment.class, bundle, 1);
    }

    /**
     * Also passes sharedschool, which updateSchool shows in place of the profile's own school
     * data.
     */
    private static void show(Context context, long uid, String specialId, String name, EmotionModel emotionModel, String source, String sharedschool) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("specialId", specialId);
        bundle.putString("name", name);
        bundle.putSerializable("emotionModel", emotionModel);
        bundle.putString("source", source);
        bundle.putString("sharedschool", sharedschool);
        TerminalIAcitvity.show(context, ProfileInfo2016Fragment.class, bundle, 1);
    }

    /**
     * The public launcher. It adds liveVipState and head_url but stores null under emotionModel,
     * so readArguments keeps the default EmotionModel, which onEnterAnimationEnd replaces and
     * fetches when its label is null.
     */
    public static void show(Context context, long uid, String specialId, String name, String headUrl, int liveVipState, EmotionModel emotionModel, String source) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("specialId", specialId);
        bundle.putString("name", name);
        bundle.putInt("liveVipState", liveVipState);
        bundle.putString("head_url", headUrl);
        bundle.putSerializable("emotionModel", null);
        bundle.putString("source", source);
        TerminalIAcitvity.show(context, ProfileInfo2016Fragment.class, bundle, 1);
    }

    /**
     * Sets up the basic and detail section lists. Each gets its own copy of the section title
     * header and an adapter built with isMe, so readArguments must already have run.
     * updateSectionInfo later fills both adapters and hides a header hint once its list has items.
     */
    private void initSectionViews(View view, LayoutInflater inflater) {
        this.sectionTitleTextView = (TextView) view.findViewById(2131629512);
        view.findViewById(2131629510);
        this.basicInfoListView = (InScrollListView) view.findViewById(2131629513);
        this.basicInfoHeader = inflater.inflate(R.layout.profile_info_section_title_header, null);
        this.basicInfoListView.addHeaderView(this.basicInfoHeader);
        this.basicInfoTitle = (TextView) this.basicInfoHeader.findViewById(2131628321);
        this.basicInfoHint = (TextView) this.basicInfoHeader.findViewById(2131624883);
        this.basicInfoTitle.setText("基本信息");
        this.basicInfoAdapter = new SectionInfoAdapter(getHostActivity(), 5, this.isMe);
        this.basicInfoListView.setAdapter(this.basicInfoAdapter);
        this.detailInfoListView = (InScrollListView) view.findViewById(2131629514);
        this.detailInfoHeader = inflater.inflate(R.layout.profile_info_section_title_header, null);
        this.detailInfoListView.addHeaderView(this.detailInfoHeader);
        this.detailInfoTitle = (TextView) this.detailInfoHeader.findViewById(2131628321);
        this.detailInfoHint = (TextView) this.detailInfoHeader.findViewById(2131624883);
        this.detailInfoTitle.setText("详细信息");
        this.detailInfoAdapter = new SectionInfoAdapter(getHostActivity(), 6, this.isMe);
        this.detailInfoListView.setAdapter(this.detailInfoAdapter);
    }

    /**
     * Puts one row into its empty state. On the own profile the row stays visible as a prompt: the
     * value is cleared and the hint text is chosen by the hint view's id. For anyone else the row
     * and the given divider are hidden. promptTextview must be non-null, while the hint, row and
     * divider may be null; a hint id not listed keeps its text.
     */
    private void setEmptyView(TextView promptTextview, TextView hintTextview, RelativeLayout relativeLayout, View lineview) {
        if (this.isMe) {
            promptTextview.setText("");
            Log.d(TAG, "setEmptyView isMe = " + this.isMe);
            if (hintTextview != null) {
                // The hints were named by numbers of another numbering (0x7f0b05xx, whose type 0x0b is
                // the layouts' here); they name their strings.
                switch (hintTextview.getId()) {
                    case 2131627694:
                        hintTextview.setText(R.string.social_info_hint_music);
                        break;
                    case 2131627697:
                        hintTextview.setText(R.string.social_info_hint_book);
                        break;
                    case 2131627700:
                        hintTextview.setText(R.string.social_info_hint_movie);
                        break;
                    case 2131627703:
                        hintTextview.setText(R.string.social_info_hint_drama);
                        break;
                    case 2131627706:
                        hintTextview.setText(R.string.social_info_hint_game);
                        break;
                    case 2131627709:
                        hintTextview.setText(R.string.social_info_hint_sport);
                        break;
                    case 2131627712:
                        hintTextview.setText(R.string.social_info_hint_hobby);
                        break;
                    case 2131629449:
                        hintTextview.setText(R.string.social_info_hint_special_id);
                        break;
                    case 2131629453:
                        hintTextview.setText(R.string.social_info_hint_birthday);
                        break;
                    case 2131629458:
                        hintTextview.setText(R.string.social_info_hint_industry);
                        break;
                    case 2131629463:
                        hintTextview.setText(R.string.social_info_hint_work);
                        break;
                    case 2131629468:
                        hintTextview.setText(R.string.social_info_hint_school);
                        break;
                    case 2131629473:
                        hintTextview.setText(R.string.social_info_hint_live_city);
                        break;
                    case 2131629478:
                        hintTextview.setText(R.string.social_info_hint_hometown);
                        break;
                    case 2131629484:
                        hintTextview.setText(R.string.social_info_hint_haunt);
                        break;
                    case 2131629488:
                        hintTextview.setText(R.string.social_info_hint_emotion);
                        break;
                    case 2131629493:
                        hintTextview.setText(R.string.social_info_hint_signature);
                        break;
                    default:
                        break;
                }
            }
        } else {
            Log.d(TAG, "setEmptyView enable view gone");
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
            if (lineview != null) {
                lineview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shares this profile, profileModel.uid, to the feed with the fixed type code 157 through
     * ServiceProvider.share. response and listener receive the outcome; pageId is passed through
     * unchanged.
     */
    private void shareToFeed(INetResponse response, String content, int pageId, QueueCommend$OnResponseListener listener) {
        new StringBuilder("shareHandlerResponse pageId = ").append(pageId);
        ServiceProvider.share(null, 0L, this.profileModel.uid, 157, 0, content, null, 0L, 0L, response, false,
                Methods.buildShareInfo(VarComponent.getRootActivity(), 0, true, 0), pageId, listener, null);
    }

    /**
     * Opens the share screen for a profile card. The statics are written first, so they hold this
     * card's values. A null or empty extra becomes "", so desc "Card" with no extra gives the
     * title "Card " with a trailing space.
     */
    private static void shareCard(String imageUrl, long ownerId, String desc, String extra, Handler handler, String fromWhere) {
        ProfileInfo2016Fragment.shareImageUrl = imageUrl;
        ProfileInfo2016Fragment.mDesc = desc;
        ProfileInfo2016Fragment.shareOwnerId = ownerId;
        Bundle bundle = new Bundle();
        bundle.putInt("call_type", 1);
        bundle.putString("img_url", imageUrl);
        bundle.putLong("onwerid", ownerId);
        if (TextUtils.isEmpty(extra)) {
            extra = "";
        }
        bundle.putString("title", desc + " " + extra);
        bundle.putString("type", "card");
        bundle.putString("is_from_where", fromWhere);
        bundle.putBundle("share_renren_bundle", buildShareBundle(imageUrl, ownerId, desc, extra));
        WXEntryActivity.show(VarComponent.getCurrentActivity(), handler, bundle);
    }

    public static void preload() {}

    /**
     * Reads the launch bundle (the inherited args) written by the show methods. A missing uid
     * defaults to 0, and isMe compares it with Variables.user_id. The watch helper is built here
     * with the host activity, so the fragment must already have one.
     */
    private void readArguments() {
        this.userId = args.getLong("uid", 0L);
        this.specialId = args.getString("specialId");
        this.name = args.getString("name");
        args.getString("head_url");
        this.specialAccount = Methods.isSpecialUser(this.userId);
        this.isMe = this.userId == Variables.user_id;
        this.watchHelper = new ProfileWatchHelper(SettingManager.getInstance().getWatchConfig(), getHostActivity(), this.userId);
        this.source = args.getString("source");
        this.sharedSchool = args.getString("sharedschool");
        this.liveVipState = args.getInt("liveVipState");
        // Only a non-null serialized model replaces the default, so launches without one keep the
        // EmotionModel created when the field was initialised.
        if (args.getSerializable("emotionModel") != null) {
            this.emotionModel = (EmotionModel) args.getSerializable("emotionModel");
        }
    }

    /**
     * Posted with runOnUiThread so that it can be called from any thread. 8 and 0 are View.GONE
     * and View.VISIBLE, so the title watch label is hidden on the own profile. The tip row is only
     * hidden here, on mutual watching; updateAllViews decides when to show it again.
     */
    private void refreshRelationOnUiThread() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (ProfileInfo2016Fragment.this.watchTextView != null) {
                    ProfileInfo2016Fragment.this.watchTextView.setVisibility(ProfileInfo2016Fragment.this.isMe ? 8 : 0);
                }
                if (ProfileInfo2016Fragment.this.headSubLayout != null
                        && ProfileInfo2016Fragment.this.relationStatus == RelationStatus.DOUBLE_WATCH) {
                    ProfileInfo2016Fragment.this.headSubLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the whole page from profileModel after a load and reveals the content that
     * onCreateView hid. The row updates run before initDialogs, because updateRegion parses the
     * regionInfo that initDialogs copies into the region selection. They also run before
     * setClickListeners, because the gender listener is attached only while the gender text is
     * empty.
     */
    void updateAllViews() {
        if (this.profileModel != null) {
            this.baseInfoLayout.setVisibility(View.VISIBLE);
            // Without a custom id, the numeric user id is shown: an empty specificId with userId
            // 123 shows 123, and the special id score flag stays 0.
            String specialIdText = TextUtils.isEmpty(this.profileModel.specificId) ? String.valueOf(this.userId) : this.profileModel.specificId;
            this.completeScoreHelper.specialId = 0;
            if (!TextUtils.isEmpty(this.profileModel.specificId)) {
                this.specialId = this.profileModel.specificId;
                this.completeScoreHelper.specialId = 1;
            }
            this.specialIdTextView.setText(specialIdText);
            // The explanatory comment is shown only on the own profile while no special id exists.
            // Otherwise it is hidden and the id text gets a 26dp right margin, the same margin
            // that findViews and onActivityResult apply.
            if (!this.isMe || !TextUtils.isEmpty(this.specialId)) {
                this.specialIdComment.setVisibility(View.GONE);
                RelativeLayout.LayoutParams paramPhotoIcon = (RelativeLayout.LayoutParams) this.specialIdTextView.getLayoutParams();
                paramPhotoIcon.setMargins(0, 0, Methods.dip2px(26), 0);
                this.specialIdTextView.setLayoutParams(paramPhotoIcon);
            } else {
                this.specialIdComment.setVisibility(View.VISIBLE);
            }
            this.nameTextView.setText(this.profileModel.user_name);
            if (!TextUtils.isEmpty(this.profileModel.user_name)) {
                this.completeScoreHelper.name = 1;
            } else {
                this.completeScoreHelper.name = 0;
            }
            updateSignature();
            updateWork();
            updateSchool();
            updateGender();
            updateEmotion();
            updateBirthday();
            updateHomeCity();
            updateRegion();
            updateVerifyInfo();
            updateIndustry();
            updateHaunt();
            // findViews looks up the interest rows only on the own profile, so they are null for
            // anyone else and may only be updated under this check.
            if (this.isMe) {
                updateMusic();
                updateBook();
                updateDrama();
                updateMovie();
                updateGame();
                updateSport();
                updateHobby();
            }
            setClickListeners();
            // The identification views are also looked up only when isMe.
            if (this.isMe) {
                updateIdentification();
            }
            initDialogs();
            if (this.isMe) {
                this.ownerLayout.setVisibility(View.VISIBLE);
            } else {
                this.ownerLayout.setVisibility(View.GONE);
            }
            // The tip row is shown only when viewing someone else who has not hidden the tip and
            // is not in a mutual watch; in that case both place edit icons are hidden.
            if (this.isMe || this.relationTipHidden || this.relationStatus == RelationStatus.DOUBLE_WATCH) {
                this.headSubLayout.setVisibility(View.GONE);
            } else {
                this.headSubLayout.setVisibility(View.VISIBLE);
                this.liveCityEditImageSub.setVisibility(View.GONE);
                this.homeTownEditImageSub.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks only that month is 1..12 and day is 1..31. A bad month or day sets birthdayInvalid so
     * the picker opens at a default date. A year outside 1900..now only drops the year from the
     * text: year 1850, month 5, day 20 shows 5/20. An empty birthday string leaves the birthday
     * score flag as it was.
     */
    private void updateBirthday() {
        if (TextUtils.isEmpty(this.profileModel.birthday)) {
            setEmptyView(this.birthdayTextView, this.birthdayHint, this.birthdayLayout, this.birthdaySubsDivider);
        } else {
            Calendar calendar = Calendar.getInstance();
            if (this.profileModel.birthMonth <= 0 || this.profileModel.birthMonth > 12 || this.profileModel.birthDay <= 0 || this.profileModel.birthDay > 31) {
                this.birthdayInvalid = true;
                setEmptyView(this.birthdayTextView, this.birthdayHint, this.birthdayLayout, this.birthdaySubsDivider);
                this.completeScoreHelper.birthday = 0;
            } else if (this.profileModel.birthYear < 1900 || this.profileModel.birthYear > calendar.get(1)) {
                this.birthdayTextView.setText(this.profileModel.birthMonth + "/" + this.profileModel.birthDay);
                this.completeScoreHelper.birthday = 1;
            } else {
                this.birthdayTextView.setText(this.profileModel.birthYear + "/" + this.profileModel.birthMonth + "/" + this.profileModel.birthDay);
                this.completeScoreHelper.birthday = 1;
            }
        }
    }

    /**
     * Joins province and city with no separator, skipping nulls, then trims: province "A" with a
     * null city shows "A". The result goes to the liveCity views, the same views the home picker
     * in initDialogs writes.
     */
    private void updateHomeCity() {
        String liveStateStr = "";
        if (this.profileModel.homeProvince != null) {
            liveStateStr = this.profileModel.homeProvince;
        }
        if (this.profileModel.homeCity != null) {
            liveStateStr = liveStateStr + this.profileModel.homeCity;
        }
        if (TextUtils.isEmpty(liveStateStr)) {
            setEmptyView(this.liveCityTextView, this.liveCityHint, this.liveCityLayout, this.liveCitySubsDivider);
            this.completeScoreHelper.homeCity = 0;
        } else {
            this.liveCityTextView.setText(liveStateStr.trim());
            this.completeScoreHelper.homeCity = 1;
        }
    }

    /**
     * Work entries of type 1 count as industry entries here, and updateWork takes the others, so
     * each entry feeds exactly one of the two rows. The label of the last type-1 entry is looked
     * up through industryDialog. Every path without such an entry ends in the same empty state
     * with the industry flag at 0, and industryIds is cleared only when the JSON has works.
     */
    final void updateIndustry() {
        if (!TextUtils.isEmpty(this.profileModel.workInfoJson)) {
            this.workInfo = new WorkInfo();
            this.workInfo.loadFromJson(this.profileModel.workInfoJson);
            if (this.workInfo != null && this.workInfo.works.size() > 0) {
                this.industryIds.clear();
                for (int i = 0; i < this.workInfo.works.size(); i++) {
                    if (this.workInfo.works.get(i).type == 1) {
                        this.industryIds.add(Long.valueOf(this.workInfo.works.get(i).jobTitleId));
                    }
                }
                if (this.industryIds.size() > 0) {
                    this.industryTextView.setText(this.industryDialog.getIndustryJobLabel(((Long) this.industryIds.get(this.industryIds.size() - 1)).longValue()));
                    this.industryHint.setVisibility(View.GONE);
                    this.completeScoreHelper.industry = 1;
                    return;
                }
                this.completeScoreHelper.industry = 0;
                this.industryHint.setVisibility(View.VISIBLE);
                setEmptyView(this.industryTextView, this.industryHint, this.industryLayout, this.workEditImageSub);
                return;
            }
            this.completeScoreHelper.industry = 0;
            this.industryHint.setVisibility(View.VISIBLE);
            setEmptyView(this.industryTextView, this.industryHint, this.industryLayout, this.workEditImageSub);
            return;
        }
        this.completeScoreHelper.industry = 0;
        this.industryHint.setVisibility(View.VISIBLE);
        setEmptyView(this.industryTextView, this.industryHint, this.industryLayout, this.workEditImageSub);
    }

    /**
     * Splits on a literal '|', because the brackets make it a character class and not regex
     * alternation. Java's split drops trailing empty pieces, so "a|b|" shows "b", and a value of
     * just "|" gives no pieces: the text stays empty while the flag is still set to 1.
     */
    final void updateHaunt() {
        if (TextUtils.isEmpty(this.profileModel.haunt)) {
            this.completeScoreHelper.haunt = 0;
            this.hauntHint.setVisibility(View.VISIBLE);
            setEmptyView(this.hauntTextView, this.hauntHint, this.hauntLayout, this.hauntEditImageSub);
            return;
        }
        String hauntInfo = "";
        String[] hauntArray = this.profileModel.haunt.split("[|]");
        // only the last entry is displayed
        for (int hauntIndex = 0; hauntIndex < hauntArray.length; hauntIndex++) {
            hauntInfo = hauntArray[hauntIndex];
        }
        this.hauntTextView.setText(hauntInfo);
        hauntInfo.length();
        this.hauntTextView.setGravity(53);
        // Here the hint's text is cleared; the hint view itself stays visible.
        this.hauntHint.setText("");
        this.completeScoreHelper.haunt = 1;
    }

    /**
     * Parses regionInfo into the shared regionInfo object, which initDialogs and isUnchanged(2048)
     * read afterwards, and shows only its city name in the homeTown row. With no JSON the object
     * keeps its earlier values and no divider is hidden.
     */
    private void updateRegion() {
        if (!TextUtils.isEmpty(this.profileModel.regionInfo)) {
            this.regionInfo.parseFromJson(this.profileModel.regionInfo);
            String area = this.regionInfo.cityName;
            if (TextUtils.isEmpty(area)) {
                this.completeScoreHelper.region = 0;
                setEmptyView(this.homeTownTextView, this.homeTownHint, this.homeTownLayout, this.homeTownSubsDivider);
            } else {
                this.homeTownTextView.setText(area);
                this.completeScoreHelper.region = 1;
            }
        } else {
            this.completeScoreHelper.region = 0;
            setEmptyView(this.homeTownTextView, this.homeTownHint, this.homeTownLayout, null);
        }
    }

    /**
     * Fills the identification row on the own profile. A verified profile shows its certInfo in
     * dark text; otherwise a grey prompt to apply is shown.
     */
    private void updateIdentification() {
        if (this.profileModel.isVerified || this.profileModel.isVerified) {
            if (this.profileModel.isVerified) {
                this.applyApplicationTextView.setBackgroundResource(2130840063);
                this.applyApplicationTextView.setText("认证资料");
            } else if (this.profileModel.isVerified) {
                this.applyApplicationTextView.setBackgroundResource(2130840061);
            }
            this.applyApplicationTextView.setTextColor(Color.parseColor("#282828"));
            this.applicationContentTextView.setText(this.profileModel.certInfo);
            this.applicationContentTextView.setTextColor(Color.parseColor("#282828"));
        } else {
            this.applyApplicationTextView.setBackgroundResource(2130840060);
            this.applyApplicationTextView.setTextColor(Color.parseColor("#a0a0a0"));
            this.applicationContentTextView.setText("申请认证");
            this.applicationContentTextView.setTextColor(Color.parseColor("#a0a0a0"));
        }
    }

    /**
     * Re-parses personalInfoJson into a fresh PersonalInfo on every call and replaces the shared
     * personalInfo field, so a full refresh parses the same JSON seven times. Empty JSON or an
     * empty music value gives the empty state with the flag at 0.
     */
    final void updateMusic() {
        if (TextUtils.isEmpty(this.profileModel.personalInfoJson)) {
            this.completeScoreHelper.music = 0;
            this.musicHint.setVisibility(View.VISIBLE);
            setEmptyView(this.musicTextView, this.musicHint, this.musicLayout, this.musicSubsDivider);
            return;
        }
        this.personalInfo = new PersonalInfo();
        this.personalInfo.loadFromJson(this.profileModel.personalInfoJson);
        this.musicInfo = this.personalInfo.music;
        if (TextUtils.isEmpty(this.musicInfo)) {
            this.completeScoreHelper.music = 0;
            this.musicHint.setVisibility(View.VISIBLE);
            setEmptyView(this.musicTextView, this.musicHint, this.musicLayout, this.musicSubsDivider);
            return;
        }
        this.musicTextView.setText(this.musicInfo);
        this.musicHint.setVisibility(View.GONE);
        this.completeScoreHelper.music = 1;
    }

    /**
     * Same pattern as updateMusic, reading the book field and the book row's views.
     */
    final void updateBook() {
        if (TextUtils.isEmpty(this.profileModel.personalInfoJson)) {
            this.completeScoreHelper.book = 0;
            this.bookHint.setVisibility(View.VISIBLE);
            setEmptyView(this.bookTextView, this.bookHint, this.bookLayout, this.bookSubsDivider);
            return;
        }
        this.personalInfo = new PersonalInfo();
        this.personalInfo.loadFromJson(this.profileModel.personalInfoJson);
        this.bookInfo = this.personalInfo.book;
        if (TextUtils.isEmpty(this.bookInfo)) {
            this.completeScoreHelper.book = 0;
            this.bookHint.setVisibility(View.VISIBLE);
            setEmptyView(this.bookTextView, this.bookHint, this.bookLayout, this.bookSubsDivider);
            return;
        }
        this.bookTextView.setText(this.bookInfo);
        this.bookHint.setVisibility(View.GONE);
        this.completeScoreHelper.book = 1;
    }

    /**
     * Same pattern as updateMusic, reading the movie field.
     */
    final void updateMovie() {
        if (TextUtils.isEmpty(this.profileModel.personalInfoJson)) {
            this.completeScoreHelper.movie = 0;
            this.movieHint.setVisibility(View.VISIBLE);
            setEmptyView(this.movieTextView, this.movieHint, this.movieLayout, this.movieSubsDivider);
            return;
        }
        this.personalInfo = new PersonalInfo();
        this.personalInfo.loadFromJson(this.profileModel.personalInfoJson);
        this.movieInfo = this.personalInfo.movie;
        if (TextUtils.isEmpty(this.movieInfo)) {
            this.completeScoreHelper.movie = 0;
            this.movieHint.setVisibility(View.VISIBLE);
            setEmptyView(this.movieTextView, this.movieHint, this.movieLayout, this.movieSubsDivider);
            return;
        }
        this.movieTextView.setText(this.movieInfo);
        this.movieHint.setVisibility(View.GONE);
        this.completeScoreHelper.movie = 1;
    }

    /**
     * Same pattern, but the drama row is filled from PersonalInfo's comic field.
     */
    final void updateDrama() {
        if (TextUtils.isEmpty(this.profileModel.personalInfoJson)) {
            this.completeScoreHelper.drama = 0;
            this.dramaHint.setVisibility(View.VISIBLE);
            setEmptyView(this.dramaTextView, this.dramaHint, this.dramaLayout, this.dramaSubsDivider);
            return;
        }
        this.personalInfo = new PersonalInfo();
        this.personalInfo.loadFromJson(this.profileModel.personalInfoJson);
        this.dramaInfo = this.personalInfo.comic;
        if (TextUtils.isEmpty(this.dramaInfo)) {
            this.completeScoreHelper.drama = 0;
            this.dramaHint.setVisibility(View.VISIBLE);
            setEmptyView(this.dramaTextView, this.dramaHint, this.dramaLayout, this.dramaSubsDivider);
            return;
        }
        this.dramaTextView.setText(this.dramaInfo);
        this.dramaHint.setVisibility(View.GONE);
        this.completeScoreHelper.drama = 1;
    }

    /**
     * Same pattern, but the hobby row is filled from PersonalInfo's interest field.
     */
    final void updateHobby() {
        if (TextUtils.isEmpty(this.profileModel.personalInfoJson)) {
            this.completeScoreHelper.hobby = 0;
            this.hobbyHint.setVisibility(View.VISIBLE);
            setEmptyView(this.hobbyTextView, this.hobbyHint, this.hobbyLayout, this.hobbySubsDivider);
            return;
        }
        this.personalInfo = new PersonalInfo();
        this.personalInfo.loadFromJson(this.profileModel.personalInfoJson);
        this.hobbyInfo = this.personalInfo.interest;
        if (TextUtils.isEmpty(this.hobbyInfo)) {
            this.completeScoreHelper.hobby = 0;
            this.hobbyHint.setVisibility(View.VISIBLE);
            setEmptyView(this.hobbyTextView, this.hobbyHint, this.hobbyLayout, this.hobbySubsDivider);
            return;
        }
        this.hobbyTextView.setText(this.hobbyInfo);
        this.hobbyHint.setVisibility(View.GONE);
        this.completeScoreHelper.hobby = 1;
    }

    /**
     * Same pattern as updateMusic, reading the game field; gameLayout is hidden through
     * setEmptyView for others.
     */
    final void updateGame() {
        if (TextUtils.isEmpty(this.profileModel.personalInfoJson)) {
            this.completeScoreHelper.game = 0;
            this.gameHint.setVisibility(View.VISIBLE);
            setEmptyView(this.gameTextView, this.gameHint, this.gameLayout, this.gameSubsDivider);
            return;
        }
        this.personalInfo = new PersonalInfo();
        this.personalInfo.loadFromJson(this.profileModel.personalInfoJson);
        this.gameInfo = this.personalInfo.game;
        if (TextUtils.isEmpty(this.gameInfo)) {
            this.completeScoreHelper.game = 0;
            this.gameHint.setVisibility(View.VISIBLE);
            setEmptyView(this.gameTextView, this.gameHint, this.gameLayout, this.gameSubsDivider);
            return;
        }
        this.gameTextView.setText(this.gameInfo);
        this.gameHint.setVisibility(View.GONE);
        this.completeScoreHelper.game = 1;
    }

    /**
     * Same pattern as updateMusic, reading the sport field.
     */
    final void updateSport() {
        if (TextUtils.isEmpty(this.profileModel.personalInfoJson)) {
            this.completeScoreHelper.sport = 0;
            this.sportHint.setVisibility(View.VISIBLE);
            setEmptyView(this.sportTextView, this.sportHint, this.sportLayout, this.sportSubsDivider);
            return;
        }
        this.personalInfo = new PersonalInfo();
        this.personalInfo.loadFromJson(this.profileModel.personalInfoJson);
        this.sportInfo = this.personalInfo.sport;
        if (TextUtils.isEmpty(this.sportInfo)) {
            this.completeScoreHelper.sport = 0;
            this.sportHint.setVisibility(View.VISIBLE);
            setEmptyView(this.sportTextView, this.sportHint, this.sportLayout, this.sportSubsDivider);
            return;
        }
        this.sportTextView.setText(this.sportInfo);
        this.sportHint.setVisibility(View.GONE);
        this.completeScoreHelper.sport = 1;
    }

    /**
     * Runs on every load. It first resets the pending selections to the model's values, so a
     * choice made before a reload is dropped, then builds fresh pickers seeded from those values.
     */
    private void initDialogs() {
        this.selectedYear = this.profileModel.birthYear;
        this.selectedMonth = this.profileModel.birthMonth;
        this.selectedDay = this.profileModel.birthDay;
        this.homeProvince = this.profileModel.homeProvince;
        this.homeCity = this.profileModel.homeCity;
        this.regionProvince = this.regionInfo.provinceName;
        this.regionCity = this.regionInfo.cityName;
        this.regionId = this.regionInfo.regionId;
        // An invalid stored birthday opens the picker at 1 January 1994, because DatePickerDialog
        // takes a 0-based month.
        if (this.birthdayInvalid) {
            if (this.aboveHoneycomb) {
                this.datePickerDialog = new DatePickerDialog(getHostActivity(), 3, this.dateSetListener, 1994, 0, 1);
            } else {
                this.datePickerDialog = new DatePickerDialog(getHostActivity(), this.dateSetListener, 1994, 0, 1);
            }
        } else {
            int birthYear;
            int birthMonth;
            int birthDay;
            // Each part falls back on its own: year 1990, month 1, day 1. The month is passed to
            // the picker 0-based through (m-1)%12, so 12 becomes 11 and 1 becomes 0; with m in
            // 1..12 the % leaves the value unchanged. selectedYear keeps the model's year even
            // when the picker shows 1990.
            if (this.selectedYear >= 1900) {
                birthYear = this.selectedYear;
            } else {
                birthYear = 1990;
            }
            if (this.selectedMonth <= 0 || this.selectedMonth > 12) {
                birthMonth = 1;
            } else {
                birthMonth = this.selectedMonth;
            }
            if (this.selectedDay <= 0 || this.selectedDay > 31) {
                birthDay = 1;
            } else {
                birthDay = this.selectedDay;
            }
            if (this.aboveHoneycomb) {
                this.datePickerDialog = new DatePickerDialog(getHostActivity(), 3, this.dateSetListener, birthYear, (birthMonth - 1) % 12, birthDay);
            } else {
                this.datePickerDialog = new DatePickerDialog(getHostActivity(), this.dateSetListener, birthYear, (birthMonth - 1) % 12, birthDay);
            }
        }
        // The region picker gets the country-level list and the home picker the province list,
        // both from the same CitiesDataHelper instance.
        CitiesDataHelper mCitiesDataHelper = CitiesDataHelper.getInstance(getHostActivity());
        List<CitiesDataHelper$FirstClass> currentList1 = mCitiesDataHelper.getCountries();
        this.regionDialog = new CitiesDialog(getHostActivity(), currentList1);
        this.regionDialog.setOnCitySelectedListener(new CitiesDialog$OnCitySelectedListener() {
            // Shows only the city, and stores province, city and code for buildUpdateJson(2048).
            // isUnchanged(2048) detects the change by comparing names with regionInfo, not by
            // comparing codes.
            public void onCitySelected(String province, String city, long code) {
                ProfileInfo2016Fragment.this.regionProvince = province;
                ProfileInfo2016Fragment.this.regionCity = city;
                ProfileInfo2016Fragment.this.regionId = code;
                ProfileInfo2016Fragment.this.homeTownTextView.setText(ProfileInfo2016Fragment.this.regionCity);
                ProfileInfo2016Fragment.this.homeTownHint.setVisibility(View.GONE);
                ProfileInfo2016Fragment.this.completeScoreHelper.region = 1;
                ProfileInfo2016Fragment.this.infoChanged = true;
                ProfileInfo2016Fragment.this.completeScoreHelper.updateScore();
            }
        });
        List<CitiesDataHelper$FirstClass> currentList = mCitiesDataHelper.getProvinces();
        this.homeCityDialog = new CitiesDialog(getHostActivity(), currentList);
        this.homeCityDialog.setOnCitySelectedListener(new CitiesDialog$OnCitySelectedListener() {
            public void onCitySelected(String province, String city, long code) {
                // The row shows province and city joined without a separator.
                ProfileInfo2016Fragment.this.homeProvince = province;
                ProfileInfo2016Fragment.this.homeCity = city;
                ProfileInfo2016Fragment.this.homeCityCode = code;
                ProfileInfo2016Fragment.this.liveCityTextView.setText(ProfileInfo2016Fragment.this.homeProvince + ProfileInfo2016Fragment.this.homeCity);
                ProfileInfo2016Fragment.this.liveCityHint.setVisibility(View.GONE);
                ProfileInfo2016Fragment.this.completeScoreHelper.homeCity = 1;
                ProfileInfo2016Fragment.this.infoChanged = true;
                ProfileInfo2016Fragment.this.completeScoreHelper.updateScore();
            }
        });
        // This listener is replaced on every initDialogs call. The row shows the label of the
        // selected job.
        this.industryDialog.setOnIndustrySelectedListener(new IndustryDialog.OnIndustrySelectedListener() {
            // The choice replaces industryIds with a one-element list, so the size check always
            // passes. It sets the industry score flag, but not infoChanged, and updateUserInfo
            // sends no industry field.
            public void onIndustrySelected(String industryName, String jobName, long jobNum) {
                ProfileInfo2016Fragment.this.industryIds = new ArrayList();
                ProfileInfo2016Fragment.this.industryIds.add(Long.valueOf(jobNum));
                if (ProfileInfo2016Fragment.this.industryIds.size() > 0) {
                    ProfileInfo2016Fragment.this.industryTextView.setText(ProfileInfo2016Fragment.this.industryDialog.getIndustryJobLabel(((Long) ProfileInfo2016Fragment.this.industryIds.get(ProfileInfo2016Fragment.this.industryIds.size() - 1)).longValue()));
                    ProfileInfo2016Fragment.this.industryHint.setVisibility(View.GONE);
                    ProfileInfo2016Fragment.this.completeScoreHelper.industry = 1;
                    ProfileInfo2016Fragment.this.completeScoreHelper.updateScore();
                }
            }
        });
    }

    /**
     * Attaches the listeners that initClickListeners built in onCreateView. The interest rows and
     * the identification row get listeners only on the own profile, matching the rows findViews
     * looks up. Every other row gets its listener on any profile, and the editing listeners check
     * isMe themselves.
     */
    private void setClickListeners() {
        this.nameLayout.setOnClickListener(this.nameClickListener);
        this.headPublicSetting.setOnClickListener(this.nameClickListener);
        if (this.isMe) {
            this.applyIdentificationLayout.setOnClickListener(this.applyIdentificationClickListener);
            this.musicLayout.setOnClickListener(this.musicClickListener);
            this.bookLayout.setOnClickListener(this.bookClickListener);
            this.movieLayout.setOnClickListener(this.movieClickListener);
            this.dramaLayout.setOnClickListener(this.dramaClickListener);
            this.gameLayout.setOnClickListener(this.gameClickListener);
            this.sportLayout.setOnClickListener(this.sportClickListener);
            this.hobbyLayout.setOnClickListener(this.hobbyClickListener);
        }
        this.specialIdLayout.setOnClickListener(this.specialIdClickListener);
        this.signatureLayout.setOnClickListener(this.signatureClickListener);
        this.workLayout.setOnClickListener(this.workClickListener);
        this.schoolLayout.setOnClickListener(this.schoolClickListener);
        this.emotionLayout.setOnClickListener(this.emotionClickListener);
        this.birthdayLayout.setOnClickListener(this.birthdayClickListener);
        this.liveCityLayout.setOnClickListener(this.liveCityClickListener);
        this.homeTownLayout.setOnClickListener(this.homeTownClickListener);
        this.industryLayout.setOnClickListener(this.industryClickListener);
        this.hauntLayout.setOnClickListener(this.hauntClickListener);
        // gender can only be set once, so the editor is offered only while it is empty
        if (TextUtils.isEmpty(this.genderTextView.getText())) {
            this.genderLayout.setOnClickListener(this.genderClickListener);
        }
    }

    /**
     * Picks one short tag for the profile, in priority order: certInfo when verified, then the
     * first work's workplace name, then the first school, then the region, else "". School JSON of
     * "{}" counts as empty. The work branch takes the first entry of any type, whereas updateWork
     * skips type 1.
     */
    private String getTagText() {
        String tag;
        if (this.profileModel.isVerified) {
            tag = "" + ellipsize(this.profileModel.certInfo);
        } else if (this.profileModel.workInfoJson != null && !this.profileModel.workInfoJson.equals("")) {
            String tempstr = this.profileModel.workInfoJson;
            WorkInfo info = new WorkInfo();
            info.loadFromJson(tempstr);
            tag = ellipsize(info.works.get(0).workplaceName);
        } else if (this.profileModel.schoolInfoJson != null && !this.profileModel.schoolInfoJson.equals("") && !this.profileModel.schoolInfoJson.equals("{}")) {
            String tempstr2 = this.profileModel.schoolInfoJson;
            NewSchoolInfo info = new NewSchoolInfo();
            info.loadFromJson(tempstr2);
            if (info.schools.size() > 0) {
                tag = ellipsize(info.schools.get(0).schoolName);
            } else {
                tag = "";
            }
        } else if (this.profileModel.regionInfo != null && !this.profileModel.regionInfo.equals("")) {
            // The region tag is the province, a space and the city, without ellipsizing: only a
            // province "P" gives "P", both give "P C", and only a city gives " C" with a leading
            // space.
            JsonObject jsonObject = (JsonObject) JsonParser.parse(this.profileModel.regionInfo);
            tag = "";
            if (jsonObject.getString("province_name") != null) {
                tag = jsonObject.getString("province_name");
            }
            if (jsonObject.getString("city_name") != null) {
                tag = tag + " " + jsonObject.getString("city_name");
            }
        } else {
            tag = "";
        }
        return tag;
    }

    /**
     * Creates every row listener. The ones that edit check isMe, and the picker ones also check
     * that the picker exists, because pickers are built only after the first load.
     */
    private void initClickListeners() {
        this.nameClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        if (this.isMe) {
            this.applyIdentificationClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                }
            };
        }
        this.specialIdClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.signatureClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.workClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.schoolClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.hauntClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        // Item 0 is 男生 and item 1 is 女生. onGenderSelected maps them to codes 1 and 0 and asks for
        // confirmation before the gender changes.
        this.genderClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (!ProfileInfo2016Fragment.this.isMe) {
                    return;
                }
                new AlertDialog.Builder(ProfileInfo2016Fragment.this.getHostActivity())
                        .setItems(new String[]{"男生", "女生"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ProfileInfo2016Fragment.this.onGenderSelected(which);
                            }
                        }).show();
            }
        };
        // The dialog index is passed on unchanged and used in both label and code arrays, so
        // EmotionModel.LOVE_TYPE_LABELS and LOVE_TYPE_CODES must stay in the same order.
        this.emotionClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (!ProfileInfo2016Fragment.this.isMe) {
                    return;
                }
                new AlertDialog.Builder(ProfileInfo2016Fragment.this.getHostActivity())
                        .setItems(EmotionModel.LOVE_TYPE_LABELS, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ProfileInfo2016Fragment.this.onEmotionSelected(which);
                                ProfileInfo2016Fragment.this.infoChanged = true;
                            }
                        }).show();
            }
        };
        // The date picker is null until initDialogs has run after the first load, so earlier taps
        // do nothing.
        this.birthdayClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (ProfileInfo2016Fragment.this.isMe && ProfileInfo2016Fragment.this.datePickerDialog != null) {
                    ProfileInfo2016Fragment.this.datePickerDialog.show();
                }
            }
        };
        this.liveCityClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (ProfileInfo2016Fragment.this.isMe && ProfileInfo2016Fragment.this.homeCityDialog != null) {
                    ProfileInfo2016Fragment.this.homeCityDialog.show();
                }
            }
        };
        this.industryClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (ProfileInfo2016Fragment.this.isMe && ProfileInfo2016Fragment.this.industryDialog != null) {
                    ProfileInfo2016Fragment.this.industryDialog.show();
                }
            }
        };
        this.homeTownClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (ProfileInfo2016Fragment.this.isMe && ProfileInfo2016Fragment.this.regionDialog != null) {
                    ProfileInfo2016Fragment.this.regionDialog.show();
                }
            }
        };
        new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.musicClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.bookClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.movieClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.dramaClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.gameClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.sportClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        this.hobbyClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
    }

    /**
     * Fills the two section lists from profileModel's key-value strings through ListDataUtil. When
     * a classification exists and no base entry contains "类型:" anywhere, one is inserted first:
     * classification X with [名称:A] becomes [类型:X, 名称:A]. A header hint is hidden only when its
     * list ends up non-empty, and empty JSON leaves the adapter untouched.
     */
    private void updateSectionInfo() {
        if (this.profileModel != null) {
            if (!TextUtils.isEmpty(this.profileModel.baseInfo)) {
                ArrayList<String> rstLabels = ListDataUtil.parseKeyValueList(this.profileModel.baseInfo);
                if (!TextUtils.isEmpty(this.profileModel.classification)) {
                    boolean hasType = false;
                    Iterator it = rstLabels.iterator();
                    while (it.hasNext()) {
                        if (((String) it.next()).indexOf("类型:") >= 0) {
                            hasType = true;
                            break;
                        }
                    }
                    if (!hasType) {
                        rstLabels.add(0, "类型:" + this.profileModel.classification);
                    }
                }
                if (rstLabels.size() > 0) {
                    this.basicInfoHint.setVisibility(View.GONE);
                }
                this.basicInfoAdapter.setPageBaseItems(rstLabels);
            }
            if (!TextUtils.isEmpty(this.profileModel.sectionTitle)) {
                this.sectionTitleTextView.setText(this.profileModel.sectionTitle);
            }
            if (!TextUtils.isEmpty(this.profileModel.detailInfo)) {
                ArrayList<String> resultList = ListDataUtil.parseKeyValueList(this.profileModel.detailInfo);
                if (resultList.size() > 0) {
                    this.detailInfoHint.setVisibility(View.GONE);
                }
                this.detailInfoAdapter.setPageDetailItems(resultList);
            }
        }
    }

    /**
     * Re-parses signatureJson into the shared signatureInfo and shows its content. Content of up
     * to 17 characters keeps gravity 53, and longer content is top-aligned.
     */
    final void updateSignature() {
        if (!TextUtils.isEmpty(this.profileModel.signatureJson)) {
            this.signatureInfo.parseJson(this.profileModel.signatureJson);
            if (TextUtils.isEmpty(this.signatureInfo.content)) {
                this.signatureHint.setVisibility(View.VISIBLE);
                setEmptyView(this.signatureTextView, this.signatureHint, this.signatureLayout, this.signatureEditImage);
                this.completeScoreHelper.signature = 0;
            } else {
                this.signatureTextView.setText(this.signatureInfo.content.toString());
                if (this.signatureInfo.content.length() <= 17) {
                    this.signatureTextView.setGravity(53);
                } else {
                    this.signatureTextView.setGravity(Gravity.TOP);
                }
                this.signatureHint.setText("");
                this.completeScoreHelper.signature = 1;
            }
            return;
        }
        // Only when signatureJson is empty does it also check school, work, home province and
        // city. If all of them are empty too, it hides the signature edit icon and both place edit
        // icons.
        this.completeScoreHelper.signature = 0;
        setEmptyView(this.signatureTextView, this.signatureHint, this.signatureLayout, this.signatureEditImage);
        if (TextUtils.isEmpty(this.profileModel.schoolInfoJson) && TextUtils.isEmpty(this.profileModel.workInfoJson)
                && TextUtils.isEmpty(this.profileModel.homeProvince) && TextUtils.isEmpty(this.profileModel.homeCity)
                && TextUtils.isEmpty(this.profileModel.signatureJson)) {
            this.signatureEditImage.setVisibility(View.GONE);
            this.homeTownEditImageSub.setVisibility(View.GONE);
            this.liveCityEditImageSub.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first work entry whose type is not 1, shortened by Profile2015Util.truncateTo10;
     * type-1 entries are handled by updateIndustry. workList is rebuilt only when the JSON has
     * works. Any case without such an entry falls through to the empty state, and empty JSON
     * leaves the work flag as it was.
     */
    final void updateWork() {
        if (!TextUtils.isEmpty(this.profileModel.workInfoJson)) {
            this.workInfo = new WorkInfo();
            this.workInfo.loadFromJson(this.profileModel.workInfoJson);
            if (this.workInfo != null && this.workInfo.works.size() > 0) {
                this.workList.clear();
                for (int i = 0; i < this.workInfo.works.size(); i++) {
                    if (this.workInfo.works.get(i).type != 1) {
                        this.workList.add(this.workInfo.works.get(i));
                    }
                }
                if (this.workList.size() > 0) {
                    this.workTextView.setText(Profile2015Util.truncateTo10(this.workList.get(0).workplaceName));
                    this.workHint.setVisibility(View.GONE);
                    this.completeScoreHelper.work = 1;
                    return;
                }
                this.completeScoreHelper.work = 0;
            } else {
                this.completeScoreHelper.work = 0;
            }
        }
        this.workHint.setVisibility(View.VISIBLE);
        setEmptyView(this.workTextView, this.workHint, this.workLayout, this.workSubsDivider);
    }

    /**
     * A sharedschool launch argument takes priority over the profile's JSON and leaves the school
     * flag untouched, and so does empty JSON. Otherwise the first school's name, shortened by
     * truncateTo10, is shown.
     */
    final void updateSchool() {
        if (!TextUtils.isEmpty(this.sharedSchool)) {
            this.schoolTextView.setText(this.sharedSchool);
            this.schoolHint.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(this.profileModel.schoolInfoJson)) {
            setEmptyView(this.schoolTextView, this.schoolHint, this.schoolLayout, this.schoolSubsDivider);
        } else {
            this.schoolInfo = new NewSchoolInfo();
            this.schoolInfo.loadFromJson(this.profileModel.schoolInfoJson);
            if (this.schoolInfo == null || this.schoolInfo.schools.size() <= 0) {
                this.completeScoreHelper.school = 0;
                setEmptyView(this.schoolTextView, this.schoolHint, this.schoolLayout, this.schoolSubsDivider);
                return;
            }
            this.schoolTextView.setText(Profile2015Util.truncateTo10(this.schoolInfo.schools.get(0).schoolName));
            this.schoolHint.setVisibility(View.GONE);
            this.completeScoreHelper.school = 1;
        }
    }

    /**
     * Copies the model's gender into the local selection, so isUnchanged(16) starts out equal. 0
     * shows 女生 and 1 shows 男生, the same codes onGenderSelected produces. Any other value, such as
     * -1, gives the empty state, which also keeps the gender row clickable in setClickListeners.
     */
    private void updateGender() {
        this.gender = this.profileModel.gender;
        if (this.profileModel.gender == 0) {
            this.genderTextView.setText("女生");
            this.completeScoreHelper.gender = 1;
        } else if (this.profileModel.gender == 1) {
            this.genderTextView.setText("男生");
            this.completeScoreHelper.gender = 1;
        } else {
            this.completeScoreHelper.gender = 0;
            setEmptyView(this.genderTextView, this.genderHint, this.genderLayout, this.genderEditImageSub);
        }
    }

    /**
     * Returns without doing anything when called before findViews has set emotionTextView. A
     * non-empty label is shown and its loveType is copied into selectedEmotion, so updateUserInfo
     * sees no change until a new choice is made.
     */
    final void updateEmotion() {
        if (this.emotionTextView == null) {
            return;
        }
        if (this.emotionModel != null) {
            if (!TextUtils.isEmpty(this.emotionModel.loveTypeLabel)) {
                this.emotionTextView.setText(this.emotionModel.loveTypeLabel);
                this.selectedEmotion = this.emotionModel.loveType;
                this.emotionHint.setVisibility(View.GONE);
                this.completeScoreHelper.emotion = 1;
                return;
            }
            this.completeScoreHelper.emotion = 0;
            setEmptyView(this.emotionTextView, this.emotionHint, this.emotionLayout, null);
            return;
        }
        this.completeScoreHelper.emotion = 0;
        setEmptyView(this.emotionTextView, this.emotionHint, this.emotionLayout, null);
    }

    /**
     * Hides the verify and info blocks first, then shows them only on another user's profile: the
     * verify block for verified profiles, and the info block with a gender icon and birth text.
     */
    private void updateVerifyInfo() {
        this.verifyLayout.setVisibility(View.GONE);
        this.verifyDivider.setVisibility(View.GONE);
        this.infoLayout.setVisibility(View.GONE);
        this.notLocatedDivider.setVisibility(View.GONE);
        if (this.profileModel.isVerified && !this.isMe) {
            this.verifyLayout.setVisibility(View.VISIBLE);
            this.verifyDivider.setVisibility(View.GONE);
            if (this.profileModel.isVerified) {
                this.verifyIcon.setBackgroundResource(2130840063);
            } else if (this.profileModel.isVerified) {
                this.verifyIcon.setBackgroundResource(2130840062);
            }
            // A certInfo that is null or only whitespace hides the text but keeps the verify icon;
            // otherwise the trimmed text is shown.
            if (this.profileModel.certInfo == null || TextUtils.isEmpty(this.profileModel.certInfo.trim())) {
                this.verifyTextView.setVisibility(View.GONE);
                this.verifyDivider.setVisibility(View.GONE);
                this.notLocatedDivider.setVisibility(View.GONE);
            } else {
                this.verifyTextView.setText(this.profileModel.certInfo.trim());
            }
        }
        if (!(this.isMe || this.infoLayout == null)) {
            this.infoLayout.setVisibility(View.VISIBLE);
            if (this.profileModel.gender == 1) {
                this.sexImageView.setVisibility(View.VISIBLE);
                this.sexImageView.setImageResource(2130839613);
            } else if (this.profileModel.gender == 0) {
                this.sexImageView.setVisibility(View.VISIBLE);
                this.sexImageView.setImageResource(2130839609);
            } else {
                this.sexImageView.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.profileModel.birthday)) {
                this.infoLayout.setVisibility(View.GONE);
                return;
            }
            // Zero parts are skipped, but the dash after a part stays: 1990/3/5 gives "1990-3-5",
            // 0/3/5 gives "3-5" and 1990/3/0 gives "1990-3-". Three spaces and the zodiac sign for
            // month and day are then appended. Only an all-zero date hides the line.
            StringBuilder birthStr = new StringBuilder();
            if (this.profileModel.birthYear != 0) {
                birthStr.append(this.profileModel.birthYear);
                birthStr.append("-");
            }
            if (this.profileModel.birthMonth != 0) {
                birthStr.append(this.profileModel.birthMonth);
                birthStr.append("-");
            }
            if (this.profileModel.birthDay != 0) {
                birthStr.append(this.profileModel.birthDay);
            }
            if (TextUtils.isEmpty(birthStr.toString())) {
                this.ageConstellationTextView.setVisibility(View.GONE);
                return;
            }
            String constellationStr = Profile2015Util.zodiac(this.profileModel.birthMonth, this.profileModel.birthDay);
            this.ageConstellationTextView.setText(birthStr.append("   ").append(constellationStr).toString());
            this.ageConstellationTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one batch per load. The own profile asks for the profile fields and the score; another
     * user's profile also asks for common pubs and the relation. Only the profile reply is acted
     * on in this method, and a reply that is not a JsonObject changes nothing.
     */
    private void loadData() {
        INetResponse relationResponse = new INetResponse() {
            public void response(INetRequest iNetRequest, JsonValue jsonValue) {
            }
        };
        INetResponse commonPubsResponse = new INetResponse() {
            public void response(INetRequest iNetRequest, JsonValue jsonValue) {
            }
        };
        INetResponse profileResponse = new INetResponse() {
            public void response(INetRequest iNetRequest, final JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    ProfileInfo2016Fragment.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // parseModel is given the existing profileModel rather than returning
                            // a new one. updateAllViews, the score refresh and dismissing the
                            // progress bar then run in that order on the UI thread.
                            ProfileDataHelper.getInstance().parseModel((JsonObject) jsonValue, ProfileInfo2016Fragment.this.profileModel);
                            ProfileInfo2016Fragment.this.updateAllViews();
                            ProfileInfo2016Fragment.this.completeScoreHelper.updateScore();
                            ProfileInfo2016Fragment.this.dismissProgressBar();
                        }
                    });
                }
            }
        };
        JsonObject jsonObject = new JsonObject();
        // The launch source goes into the extra JSON sent with the profile request.
        jsonObject.put("source", this.source);
        // -285223714L is the set of profile fields requested
        if (this.isMe) {
            ServiceProvider.batchRun(ServiceProvider.getProfileInfo(this.userId, -285223714L, profileResponse, true, 1, jsonObject),
                    ServiceProvider.getProfileScore(this.scoreResponse, this.userId, true));
        } else {
            ServiceProvider.batchRun(ServiceProvider.getCommonPubs(this.userId, commonPubsResponse, true), ServiceProvider.getRelation(relationResponse, this.userId, true),
                    ServiceProvider.getProfileInfo(this.userId, -285223714L, profileResponse, true, 1, jsonObject), ServiceProvider.getProfileScore(this.scoreResponse, this.userId, true));
        }
    }

    /**
     * Looks up the row views and applies what depends only on the arguments: the id text, the
     * launch name and hiding edit icons for others. Views outside the isMe checks are looked up on
     * every profile, because the update methods touch them on any profile.
     */
    private void findViews(FrameLayout layout) {
        this.specialIdLayout = (RelativeLayout) layout.findViewById(2131629446);
        this.specialIdTextView = (TextView) layout.findViewById(2131629447);
        this.specialIdComment = (TextView) layout.findViewById(2131629449);
        this.specialIdDivider = (ImageView) layout.findViewById(2131629448);
        // Same fallback as updateAllViews, so the user id shows before any data arrives.
        String specialIdText = TextUtils.isEmpty(this.specialId) ? String.valueOf(this.userId) : this.specialId;
        this.specialIdTextView.setText(specialIdText);
        if (this.isMe) {
            this.applyIdentificationLayout = (RelativeLayout) layout.findViewById(2131629434);
            this.applyApplicationTextView = (TextView) layout.findViewById(2131629435);
            this.applicationContentTextView = (TextView) layout.findViewById(2131629436);
        }
        if (!this.isMe || !TextUtils.isEmpty(this.specialId)) {
            this.specialIdComment.setVisibility(View.GONE);
            RelativeLayout.LayoutParams parmes = (RelativeLayout.LayoutParams) this.specialIdTextView.getLayoutParams();
            parmes.setMargins(0, 0, Methods.dip2px(26), 0);
            this.specialIdTextView.setLayoutParams(parmes);
        } else {
            this.specialIdComment.setVisibility(View.VISIBLE);
        }
        this.nameLayout = (RelativeLayout) layout.findViewById(2131629438);
        this.nameTextView = (TextView) layout.findViewById(2131629440);
        this.headPublicSetting = (ImageView) layout.findViewById(2131629140);
        this.nameTextView.setText(this.name);
        if (!this.isMe) {
            this.headPublicSetting.setVisibility(View.GONE);
        }
        this.birthdayLayout = (RelativeLayout) layout.findViewById(2131629450);
        this.birthdayTextView = (TextView) layout.findViewById(2131629451);
        this.birthdayHint = (TextView) layout.findViewById(2131629453);
        this.genderLayout = (RelativeLayout) layout.findViewById(2131629442);
        this.genderTextView = (TextView) layout.findViewById(2131629443);
        this.genderHint = (TextView) layout.findViewById(2131629445);
        this.emotionLayout = (RelativeLayout) layout.findViewById(2131629486);
        this.emotionTextView = (TextView) layout.findViewById(2131629487);
        this.emotionHint = (TextView) layout.findViewById(2131629488);
        this.schoolLayout = (RelativeLayout) layout.findViewById(2131629465);
        this.schoolTextView = (TextView) layout.findViewById(2131629466);
        this.schoolHint = (TextView) layout.findViewById(2131629468);
        this.workLayout = (RelativeLayout) layout.findViewById(2131629460);
        this.workTextView = (TextView) layout.findViewById(2131629461);
        this.workHint = (TextView) layout.findViewById(2131629463);
        this.liveCityLayout = (RelativeLayout) layout.findViewById(2131629470);
        this.liveCityTextView = (TextView) layout.findViewById(2131629471);
        this.liveCityHint = (TextView) layout.findViewById(2131629473);
        this.homeTownLayout = (RelativeLayout) layout.findViewById(2131629475);
        this.homeTownTextView = (TextView) layout.findViewById(2131629476);
        this.homeTownHint = (TextView) layout.findViewById(2131629478);
        this.signatureLayout = (RelativeLayout) layout.findViewById(2131629489);
        this.signatureTextView = (TextView) layout.findViewById(2131629491);
        this.signatureHint = (TextView) layout.findViewById(2131629493);
        this.signatureEditImage = (ImageView) layout.findViewById(2131629504);
        this.verifyTextView = (TextView) layout.findViewById(2131629426);
        this.verifyIcon = (TextView) layout.findViewById(2131629425);
        this.infoDivider = layout.findViewById(2131629431);
        this.verifyDivider = layout.findViewById(2131629427);
        this.notLocatedDivider = layout.findViewById(2131629432);
        this.industryLayout = (RelativeLayout) layout.findViewById(2131629455);
        this.industryTextView = (TextView) layout.findViewById(2131629456);
        this.industryHint = (TextView) layout.findViewById(2131629458);
        this.hauntLayout = (RelativeLayout) layout.findViewById(2131629480);
        this.hauntTextView = (TextView) layout.findViewById(2131629482);
        this.hauntHint = (TextView) layout.findViewById(2131629484);
        // The common pubs block is looked up only for other users, so commonPubsLayout stays null
        // on the own profile; updateCommonPubs checks for that.
        if (!this.isMe) {
            this.commonPubsLayout = (LinearLayout) layout.findViewById(2131629496);
            this.commonPubsDivider = layout.findViewById(2131629501);
        }
        this.ownerLayout = (LinearLayout) layout.findViewById(2131629433);
        this.commonPubsTitle = (TextView) layout.findViewById(2131629497);
        this.commonPubsHeads.add((DiscoverContentHeadView) layout.findViewById(2131629498));
        this.commonPubsHeads.add((DiscoverContentHeadView) layout.findViewById(2131629499));
        this.commonPubsHeads.add((DiscoverContentHeadView) layout.findViewById(2131629500));
        this.verifyLayout = (LinearLayout) layout.findViewById(2131629424);
        this.infoLayout = (LinearLayout) layout.findViewById(2131629428);
        this.sexImageView = (ImageView) layout.findViewById(2131629429);
        this.ageConstellationTextView = (TextView) layout.findViewById(2131629430);
        this.schoolEditImage = (ImageView) layout.findViewById(2131629452);
        this.birthdayEditImage = (ImageView) layout.findViewById(2131629444);
        this.genderEditImage = (ImageView) layout.findViewById(2131629356);
        this.schoolSubDivider = (ImageView) layout.findViewById(2131629472);
        this.birthdaySubDivider = (ImageView) layout.findViewById(2131629477);
        this.signatureSubDivider = (ImageView) layout.findViewById(2131629492);
        this.emotionSubDivider = (ImageView) layout.findViewById(2131629457);
        if (!this.isMe) {
            this.specialIdDivider.setVisibility(View.GONE);
            this.birthdayEditImage.setVisibility(View.INVISIBLE);
            this.genderEditImage.setVisibility(View.INVISIBLE);
            this.schoolEditImage.setVisibility(View.INVISIBLE);
            this.schoolSubDivider.setVisibility(View.INVISIBLE);
            this.birthdaySubDivider.setVisibility(View.INVISIBLE);
            this.signatureSubDivider.setVisibility(View.INVISIBLE);
            this.emotionSubDivider.setVisibility(View.INVISIBLE);
        }
        // On the own profile only, the header and photo wall helpers are created for this layout.
        // photoWallUtil is created once per fragment, linked into the score helper and given
        // mHandler so it can post score refreshes.
        if (this.isMe) {
            layout.findViewById(2131627524);
            layout.findViewById(2131626591);
            layout.findViewById(2131627767);
            this.headerChangeLayout = new ProfileHeaderChangeLayout(layout, getHostActivity());
            if (this.photoWallUtil == null) {
                this.photoWallUtil = new ProfilePhotoWallUtil(getHostActivity(), layout, true, this.userId, this.completeScoreHelper);
                this.completeScoreHelper.photoWallUtil = this.photoWallUtil;
                this.photoWallUtil.setHandler(this.mHandler);
            }
        }
        if (this.isMe) {
            this.musicLayout = (RelativeLayout) layout.findViewById(2131627672);
            this.musicTextView = (TextView) layout.findViewById(2131627674);
            this.musicHint = (TextView) layout.findViewById(2131627694);
            this.bookLayout = (RelativeLayout) layout.findViewById(2131627675);
            this.bookTextView = (TextView) layout.findViewById(2131627677);
            this.bookHint = (TextView) layout.findViewById(2131627697);
            this.movieLayout = (RelativeLayout) layout.findViewById(2131627678);
            this.movieTextView = (TextView) layout.findViewById(2131627680);
            this.movieHint = (TextView) layout.findViewById(2131627700);
            this.dramaLayout = (RelativeLayout) layout.findViewById(2131627681);
            this.dramaTextView = (TextView) layout.findViewById(2131627683);
            this.dramaHint = (TextView) layout.findViewById(2131627703);
            this.gameLayout = (RelativeLayout) layout.findViewById(2131627684);
            this.gameTextView = (TextView) layout.findViewById(2131627686);
            this.gameHint = (TextView) layout.findViewById(2131627706);
            this.sportLayout = (RelativeLayout) layout.findViewById(2131627687);
            this.sportTextView = (TextView) layout.findViewById(2131627689);
            this.sportHint = (TextView) layout.findViewById(2131627709);
            this.hobbyLayout = (RelativeLayout) layout.findViewById(2131627690);
            this.hobbyTextView = (TextView) layout.findViewById(2131627692);
            this.hobbyHint = (TextView) layout.findViewById(2131627712);
        }
    }

    /**
     * Keeps at most 15 characters and appends "...", so a 20-character string returns 18
     * characters. Null and empty strings are returned as they came in.
     */
    private static String ellipsize(String str) {
        if (TextUtils.isEmpty(str) || str.length() <= 15) {
            return str;
        }
        return str.substring(0, 15) + "...";
    }

    /**
     * Same rule as the school branch of getTagText: the first school's name, ellipsized, or ""
     * when there are no schools.
     */
    private static String getSchoolTag(String info) {
        NewSchoolInfo schoolInfo = new NewSchoolInfo();
        schoolInfo.loadFromJson(info);
        if (schoolInfo.schools.size() > 0) {
            return ellipsize(schoolInfo.schools.get(0).schoolName);
        }
        return "";
    }

    /**
     * Takes the first work entry of any type, like getTagText, and ellipsizes its workplace name.
     */
    private static String getWorkTag(String info) {
        WorkInfo workInfo = new WorkInfo();
        workInfo.loadFromJson(info);
        return ellipsize(workInfo.works.get(0).workplaceName);
    }

    /**
     * Maps the dialog index to the stored code, 0 (男生) to 1 and 1 (女生) to 0, then opens the
     * confirmation. The score flag and the cleared hint change before the user confirms; the
     * gender itself changes only on 保存.
     */
    void onGenderSelected(int index) {
        this.completeScoreHelper.gender = 0;
        if (index == 0) {
            this.completeScoreHelper.gender = 1;
            showGenderConfirmDialog(1, "男生");
        } else {
            this.completeScoreHelper.gender = 1;
            showGenderConfirmDialog(0, "女生");
        }
        this.genderHint.setText("");
    }

    /**
     * Called only with indexes from the emotion dialog, which lists exactly LOVE_TYPE_LABELS. The
     * code stored for that index is what updateUserInfo later compares and sends.
     */
    void onEmotionSelected(int index) {
        Log.d(TAG, "EmotionModel.LOVE_TYPE_LABELS[index] = " + EmotionModel.LOVE_TYPE_LABELS[index]);
        this.emotionTextView.setText(EmotionModel.LOVE_TYPE_LABELS[index]);
        this.selectedEmotion = EmotionModel.LOVE_TYPE_CODES[index];
        this.completeScoreHelper.emotion = 1;
        this.emotionHint.setText("");
    }

    /**
     * Compares one pending selection with the loaded values, using the type codes updateUserInfo
     * sends as bits: 8 birthday, 16 gender, 32 home, 2048 region. The home branch uses
     * TextUtils.equals, so two nulls match. The region branch compares names only. Any other type
     * reports unchanged.
     */
    private boolean isUnchanged(int type) {
        boolean unchanged = true;
        switch (type) {
            case 8:
                if (this.profileModel != null && (this.profileModel.birthYear != this.selectedYear || this.profileModel.birthMonth != this.selectedMonth || this.profileModel.birthDay != this.selectedDay)) {
                    unchanged = false;
                }
                break;
            case 16:
                if (this.profileModel != null && this.gender != this.profileModel.gender) {
                    unchanged = false;
                }
                break;
            case 32:
                if (this.profileModel != null && (!TextUtils.equals(this.profileModel.homeProvince, this.homeProvince) || !TextUtils.equals(this.profileModel.homeCity, this.homeCity))) {
                    unchanged = false;
                }
                break;
            case 2048:
                if (this.regionInfo != null && (!this.regionInfo.provinceName.equals(this.regionProvince) || !this.regionInfo.cityName.equals(this.regionCity))) {
                    unchanged = false;
                }
                break;
            default:
                break;
        }
        return unchanged;
    }

    /**
     * Builds the JSON value of one update parameter from the pending selections. The birthday goes
     * with its 1-based month, for example year 1990, month 3, day 5. Gender has no case here
     * because updateUserInfo sends it as a plain number.
     */
    private String buildUpdateJson(int type) {
        JsonObject jsonObject = new JsonObject();
        switch (type) {
            case 8:
                jsonObject.put("year", this.selectedYear);
                jsonObject.put("month", this.selectedMonth);
                jsonObject.put("day", this.selectedDay);
                break;
            case 32:
                jsonObject.put("province", this.homeProvince);
                jsonObject.put("city", this.homeCity);
                jsonObject.put("cityCode", this.homeCityCode);
                break;
            case 2048:
                jsonObject.put("province", this.regionProvince);
                jsonObject.put("city", this.regionCity);
                jsonObject.put("region_id", this.regionId);
                break;
            default:
                break;
        }
        return jsonObject.toJsonString();
    }

    /**
     * Refreshes one interest row by type code: 1 music, 2 book, 3 movie, 4 drama, 5 game, 6 sport,
     * 7 hobby. Any other code, such as -1, refreshes all seven. Like those methods, it needs the
     * own-profile views.
     */
    private void refreshPersonalInfo(int type) {
        switch (type) {
            case 1:
                updateMusic();
                break;
            case 2:
                updateBook();
                break;
            case 3:
                updateMovie();
                break;
            case 4:
                updateDrama();
                break;
            case 5:
                updateGame();
                break;
            case 6:
                updateSport();
                break;
            case 7:
                updateHobby();
                break;
            default:
                updateMusic();
                updateBook();
                updateMovie();
                updateDrama();
                updateGame();
                updateSport();
                updateHobby();
                break;
        }
    }

    final void showGenderConfirmDialog(final int g, final String str) {
        // The prefix is 18 characters, so the span from 18 to 20 covers a two-character label such
        // as 男生. str must be exactly two characters: a longer one is only partly coloured, and a
        // shorter one puts the span past the end, which setSpan rejects.
        SpannableString spanStr = new SpannableString("性别填写后不可修改，请确认性别保存为" + str);
        // highlights the chosen gender at the end of the message
        spanStr.setSpan(new ForegroundColorSpan(-16776961), 18, 20, 33);
        // 2131428461 and 2131428848 named these texts in a numbering whose type 0x0b is the layouts' here.
        new RenrenConceptDialog$Builder(getHostActivity()).setTitle(R.string.social_notice_title).setMessage(spanStr).setMessageGravity(17)
                .setPositiveButton("保存", new View.OnClickListener() {
                    // This is the only place where the pending gender changes. infoChanged makes
                    // onKeyDown send it, and cancelling keeps the old gender.
                    public void onClick(View v) {
                        ProfileInfo2016Fragment.this.gender = g;
                        ProfileInfo2016Fragment.this.genderTextView.setText(str);
                        ProfileInfo2016Fragment.this.genderHint.setVisibility(View.GONE);
                        ProfileInfo2016Fragment.this.infoChanged = true;
                    }
                })
                .setNegativeButton(R.string.social_dialog_cancel, null).setCanceledOnTouchOutside(true).create().show();
    }

    /**
     * Builds the title-bar watch label: 13sp centred text, wrap-content width, height from the
     * title dimension, and watchPadding as both side padding and right margin.
     * refreshRelationOnUiThread later hides it on the own profile.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        this.watchTextView = new TextView(getHostActivity());
        this.watchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        this.watchTextView.setGravity(Gravity.CENTER);
        // 2131230859 named this size in a numbering whose type 0x08 is not the dimens' here.
        int titleWitchHeight = getResources().getDimensionPixelSize(R.dimen.social_title_watch_height);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-2, titleWitchHeight);
        param.rightMargin = this.watchPadding;
        this.watchTextView.setPadding(this.watchPadding, 0, this.watchPadding, 0);
        this.watchTextView.setLayoutParams(param);
        this.watchTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        return this.watchTextView;
    }

    /**
     * Stores the new status, which updateAllViews also reads on the next fill, then refreshes the
     * label and tip row through the UI thread.
     */
    @Override
    public final void onWatchStatusChanged(RelationStatus relationStatus, boolean aIsBlockedB, boolean bIsBlockedA, int watchChange) {
        this.relationStatus = relationStatus;
        refreshRelationOnUiThread();
    }

    /**
     * Sends the pending edits. The flag starts at 16 for gender and is cleared when gender is
     * unchanged; birthday 8, home 32 and region 2048 are then OR-ed in. Unchanged gender with a
     * new birthday and region gives 8 | 2048 = 2056, sent with update_birthday and update_region.
     * A relationship change is a separate updateEmotion request, and sendBatch sends the chosen
     * requests together.
     */
    public final void updateUserInfo() {
        int isBasicInfoChanged = 16;
        INetResponse nDefaultResponse = new INetResponse() {
            public void response(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    Log.d(TAG, "onResponse" + ((JsonObject) jsonValue).toJsonString());
                }
            }
        };
        INetResponse onResponseListener = new INetResponse() {
            public void response(INetRequest iNetRequest, JsonValue jsonValue) {
            }
        };
        HashMap<String, String> params = new HashMap<>();
        if (!isUnchanged(16)) {
            // the gender is sent inverted
            int sexType = this.gender ^ 1;
            Log.d(TAG, "updateUserInfo beforeGender = " + this.gender + " gender = " + sexType);
            params.put("update_gender", String.valueOf(sexType));
        } else {
            isBasicInfoChanged = 0;
        }
        // The birthday is sent only when it changed and all three parts are set; -1 in any part
        // means that part is unknown.
        if (!(isUnchanged(8) || this.selectedYear == -1 || this.selectedMonth == -1 || this.selectedDay == -1)) {
            Log.d(TAG, "updateUserInfo birth");
            isBasicInfoChanged |= 8;
            params.put("update_birthday", buildUpdateJson(8));
        }
        if (!isUnchanged(32)) {
            Log.d(TAG, "updateUserInfo home");
            isBasicInfoChanged |= 32;
            params.put("update_home_city", buildUpdateJson(32));
        }
        if (!isUnchanged(2048)) {
            Log.d(TAG, "updateUserInfo position");
            isBasicInfoChanged |= 2048;
            params.put("update_region", buildUpdateJson(2048));
        }
        boolean needUpdateEmotion = false;
        if (this.emotionModel != null) {
            // Needs an actual choice that differs from the loaded loveType. With a null
            // emotionModel this stays false.
            needUpdateEmotion = this.selectedEmotion != -1 && this.selectedEmotion != this.emotionModel.loveType;
        }
        if (isBasicInfoChanged != 0 || needUpdateEmotion) {
            INetRequest[] netRequest = null;
            if (isBasicInfoChanged != 0 && needUpdateEmotion) {
                netRequest = new INetRequest[]{ServiceProvider.updateEmotion(nDefaultResponse, this.profileModel.uid, this.selectedEmotion, true), ServiceProvider.updateUserInfo(isBasicInfoChanged, params, onResponseListener, true)};
            } else if (isBasicInfoChanged != 0 && !needUpdateEmotion) {
                netRequest = new INetRequest[]{ServiceProvider.updateUserInfo(isBasicInfoChanged, params, onResponseListener, true)};
            } else if (isBasicInfoChanged == 0 && needUpdateEmotion) {
                netRequest = new INetRequest[]{ServiceProvider.updateEmotion(nDefaultResponse, this.profileModel.uid, this.selectedEmotion, true)};
            }
            ServiceProvider.sendBatch(netRequest);
            return;
        }
        Log.d(TAG, "updateUserInfo no change");
    }

    /**
     * The centre slot holds a back button that finishes the host activity directly. Unlike the
     * back key in onKeyDown, this path does not call updateUserInfo.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        View inflate = TitleBarUtils.createBackButton(context);
        inflate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProfileInfo2016Fragment.this.getHostActivity().finish();
            }
        });
        return inflate;
    }

    /**
     * On the own profile the title is 编辑资料. For others the name is ellipsized to the screen width
     * minus 90dp minus five times the text size: a 1080px screen at density 3 with 54px text
     * leaves 1080 - 270 - 270 = 540px.
     */
    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        TextView view = (TextView) super.createRightView(context, viewGroup);
        if (this.isMe) {
            view.setText("编辑资料");
            view.setTextSize(18.0f);
            // 2131558827 named this colour in a numbering whose type 0x0d this build has none of.
            view.setTextColor(getResources().getColor(R.color.action_bar_title));
        } else {
            int width = getResources().getDisplayMetrics().widthPixels
                    - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0f, getResources().getDisplayMetrics());
            if (TextUtils.isEmpty(this.name)) {
                view.setText("资料");
            } else {
                TextPaint paint = view.getPaint();
                float avail = width - paint.getTextSize() * 5.0f;
                view.setText(TextUtils.ellipsize(this.name, paint, avail, TextUtils.TruncateAt.END) + "的资料");
            }
        }
        return view;
    }

    /**
     * All loading starts only after the enter animation ends. It shows the progress bar that the
     * profile reply dismisses, fetches the relationship state when no label was passed in,
     * subscribes to watch changes and sends the profile batch. The fetched state reaches the
     * screen through updateEmotion on the UI thread.
     */
    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        showProgressBar();
        if (this.emotionModel == null || this.emotionModel.loveTypeLabel == null) {
            this.emotionModel = new EmotionModel();
            INetResponse emotionResponse = new INetResponse() {
                public void response(INetRequest iNetRequest, JsonValue jsonValue) {
                    ProfileInfo2016Fragment.this.runOnUiThread(new Runnable() {
                        public void run() {
                            ProfileInfo2016Fragment.this.updateEmotion();
                        }
                    });
                }
            };
            ProfileDataHelper.requestUserData(this.userId, emotionResponse);
        }
        this.watchHelper.refreshWatchStatus();
        this.watchHelper.setUpdateWatchTvListener(this);
        initSoftInputListener();
        loadData();
    }

    @Override
    public final void onProfileValueLoaded(int value) {}

    /**
     * Runs only for other users with common pubs loaded. It shows the block when count is positive
     * and hides it for 0 or less.
     */
    public final void updateCommonPubs(final int count) {
        if (!this.isMe && this.commonPubs != null && this.commonPubs.size() != 0) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (ProfileInfo2016Fragment.this.commonPubsLayout != null) {
                        ProfileInfo2016Fragment.this.commonPubsLayout.setVisibility(count > 0 ? 0 : 8);
                    }
                }
            });
        }
    }

    /**
     * Merges results from editor screens by request code. -1 is Activity.RESULT_OK, and every
     * branch also needs data to be present. Whichever branch runs, the score is refreshed at the
     * end, even after a cancelled result.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && -1 == resultCode && data != null) {
            String sepcialIdResult = data.getStringExtra("specialId");
            // An empty returned id only resets the score flag to 0 and keeps the old text.
            this.completeScoreHelper.specialId = 0;
            if (!TextUtils.isEmpty(sepcialIdResult)) {
                this.profileModel.specificId = sepcialIdResult;
                this.completeScoreHelper.specialId = 1;
                ((RelativeLayout.LayoutParams) this.specialIdTextView.getLayoutParams()).setMargins(0, 0, Methods.dip2px(26), 0);
                this.specialIdTextView.setText(sepcialIdResult);
                this.specialIdComment.setVisibility(View.GONE);
            }
        }
        // The returned JSON replaces the model's copy, and a sticky broadcast with the info data
        // action goes out before the row is redrawn; the school branch below does the same.
        if (requestCode == 2 && -1 == resultCode && data != null && data.getSerializableExtra("workInfo") != null) {
            this.profileModel.workInfoJson = data.getSerializableExtra("workInfo").toString();
            Intent intent = new Intent("com.meltavex.android.mobile.profile.info.data");
            getHostActivity().sendStickyBroadcast(intent);
            updateWork();
        }
        if (requestCode == 3 && -1 == resultCode && data != null && data.getSerializableExtra("schoolInfo") != null) {
            this.profileModel.schoolInfoJson = data.getSerializableExtra("schoolInfo").toString();
            Intent intent = new Intent("com.meltavex.android.mobile.profile.info.data");
            getHostActivity().sendStickyBroadcast(intent);
            updateSchool();
        }
        if (requestCode == ProfileNameChangeFragment.requestCode && -1 == resultCode && data != null) {
            String changeName = data.getStringExtra("changeName");
            // An empty returned name resets the name flag to 0 but does not clear the shown name.
            this.completeScoreHelper.name = 0;
            if (!TextUtils.isEmpty(changeName)) {
                this.profileModel.user_name = data.getSerializableExtra("changeName").toString();
                this.completeScoreHelper.name = 1;
                this.nameTextView.setText(this.profileModel.user_name);
            }
        }
        if (requestCode == 64 && -1 == resultCode && data != null) {
            // Here the returned string is shown whole, without the '|' split that updateHaunt
            // applies, until the next load redraws the row.
            String hauntinfo = data.getStringExtra("haunt");
            if (!TextUtils.isEmpty(hauntinfo)) {
                this.profileModel.haunt = hauntinfo;
                this.hauntTextView.setText(hauntinfo);
                hauntinfo.length();
                this.hauntTextView.setGravity(53);
                this.hauntHint.setVisibility(View.GONE);
                this.completeScoreHelper.haunt = 1;
            } else {
                this.profileModel.haunt = hauntinfo;
                this.completeScoreHelper.haunt = 0;
                setEmptyView(this.hauntTextView, this.hauntHint, this.hauntLayout, this.hauntEditImageSub);
            }
        }
        // The model is updated and passed to ProfileDataHelper's updateCachedModel before the rows
        // are redrawn. type picks the row, with the same mapping as refreshPersonalInfo, and a
        // missing type (-1) redraws all seven.
        if (requestCode == 1285 && -1 == resultCode && data != null) {
            String personalInfoCompleteResult = data.getStringExtra("personalInfo");
            int type = data.getIntExtra("type", -1);
            this.profileModel.personalInfoJson = personalInfoCompleteResult;
            this.personalInfo.loadFromJson(this.profileModel.personalInfoJson);
            ProfileDataHelper.getInstance().updateCachedModel(this.profileModel);
            switch (type) {
                case 1:
                    updateMusic();
                    break;
                case 2:
                    updateBook();
                    break;
                case 3:
                    updateMovie();
                    break;
                case 4:
                    updateDrama();
                    break;
                case 5:
                    updateGame();
                    break;
                case 6:
                    updateSport();
                    break;
                case 7:
                    updateHobby();
                    break;
                default:
                    updateMusic();
                    updateBook();
                    updateMovie();
                    updateDrama();
                    updateGame();
                    updateSport();
                    updateHobby();
                    break;
            }
        }
        if (this.completeScoreHelper != null) {
            this.completeScoreHelper.updateScore();
        }
    }

    /**
     * Order matters: readArguments must set isMe before onCreateView picks a layout stub. The
     * industry table is loaded from the industry asset, and a read or parse error passes null to
     * IndustryDialog instead of failing.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.profileDataHelper = ProfileDataHelper.getInstance();
        this.emptyErrorView = new EmptyErrorView(getHostActivity());
        this.aboveHoneycomb = Methods.isApiAtLeast(11);
        readArguments();
        registerReceivers();
        this.softInputManager = new SoftInputAndScreenOrientationChangeManager(getHostActivity());
        JSONObject industryJson;
        try {
            industryJson = new JSONObject(AppConfig.loadAssetJson("industry"));
        } catch (JSONException e) {
            e.printStackTrace();
            industryJson = null;
        } catch (IOException e) {
            e.printStackTrace();
            industryJson = null;
        }
        this.industryDialog = new IndustryDialog(getHostActivity(), industryJson);
    }

    /**
     * Builds the page inside a new FrameLayout. The stub for the own or another profile is
     * inflated before findViews, so its rows exist when they are looked up, and the listeners are
     * created right after. The content stays GONE until updateAllViews, while the progress bar and
     * the score view are attached to the root.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.rootLayout = new FrameLayout(getHostActivity());
        this.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 2130969320 named this layout in a numbering whose type 0x04 is not the layouts' here.
        this.baseInfoLayout = (FrameLayout) inflater.inflate(R.layout.profile_info_2016, null);
        ((ViewStub) this.baseInfoLayout.findViewById(this.isMe ? 2131627575 : 2131627576)).inflate();
        this.baseInfoLayout.findViewById(2131629422).setVisibility(View.VISIBLE);
        findViews(this.baseInfoLayout);
        initClickListeners();
        this.birthdaySubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131629454);
        this.genderEditImageSub = (ImageView) this.baseInfoLayout.findViewById(2131629502);
        this.schoolSubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131629469);
        this.workSubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131629464);
        this.liveCitySubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131629474);
        this.homeTownSubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131629479);
        this.workEditImageSub = (ImageView) this.baseInfoLayout.findViewById(2131629459);
        this.hauntEditImageSub = (ImageView) this.baseInfoLayout.findViewById(2131629485);
        this.homeTownEditImageSub = (ImageView) this.baseInfoLayout.findViewById(2131629505);
        this.liveCityEditImageSub = (ImageView) this.baseInfoLayout.findViewById(2131629506);
        this.headSubLayout = this.baseInfoLayout.findViewById(2131629495);
        this.musicSubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131627695);
        this.bookSubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131627698);
        this.movieSubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131627701);
        this.dramaSubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131627704);
        this.gameSubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131627707);
        this.sportSubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131627710);
        this.hobbySubsDivider = (ImageView) this.baseInfoLayout.findViewById(2131627713);
        this.baseInfoLayout.setVisibility(View.GONE);
        this.rootLayout.addView(this.baseInfoLayout);
        initProgressBar(this.rootLayout);
        this.completeScoreHelper.bindRootView(this.rootLayout);
        return this.rootLayout;
    }

    /**
     * Unregisters both receivers through the host activity and sets them to null, so a second call
     * skips them; then it clears the personality label data.
     */
    @Override
    public final void onDestroy() {
        if (getHostActivity() != null && this.signatureReceiver != null) {
            getHostActivity().unregisterReceiver(this.signatureReceiver);
            this.signatureReceiver = null;
        }
        if (getHostActivity() != null && this.nameReceiver != null) {
            getHostActivity().unregisterReceiver(this.nameReceiver);
            this.nameReceiver = null;
        }
        if (this.personalityLabelManager != null) {
            this.personalityLabelManager.clearData();
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Back on the own profile with pending edits sends them, returns emotionModel with RESULT_OK
     * (-1), finishes the host and consumes the key. Every other key, or back with no edits, goes
     * to the base class.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (this.isMe && this.infoChanged && keyCode == KeyEvent.KEYCODE_BACK) {
            updateUserInfo();
            Intent intent = new Intent();
            intent.putExtra("emotionModel", this.emotionModel);
            getHostActivity().finishWithResult(-1, intent);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    /**
     * Refreshes the score whenever the page returns to the foreground, for example after an editor
     * screen closes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.completeScoreHelper != null) {
            this.completeScoreHelper.updateScore();
        }
    }

    /**
     * Saves personality labels when a manager exists, then refreshes the score.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (this.personalityLabelManager != null) {
            this.personalityLabelManager.savePersonality();
        }
        if (this.completeScoreHelper != null) {
            this.completeScoreHelper.updateScore();
        }
    }
}
