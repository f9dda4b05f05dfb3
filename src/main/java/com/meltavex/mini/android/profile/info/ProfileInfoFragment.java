/*
 * Shows and edits a user's profile details inside a fragment hosted by TerminalIAcitvity. onCreate
 * reads the launch arguments and registers two broadcast receivers. onCreateView inflates one of
 * three layout variants (special page, own profile, someone else's) and keeps the content hidden.
 * onAnimationStart sends the network batch, whose callbacks post fillProfileData; that method
 * fills each row and reveals the content. On the own profile, click listeners open dialogs and
 * pickers that write into the editing fields and set hasPendingSave, and the back key then sends
 * only the changed fields through submitUserInfo; static helpers launch the screen and build
 * share-card bundles.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.profile.ProfileWatchHelper$UpdateWatchTvListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.DiscoverContentHeadView;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.profile.Profile2015Util;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileNameChangeFragment;
import com.meltavex.mini.android.profile.ProfileWatchHelper;
import com.meltavex.mini.android.profile.RegionInfo;
import com.meltavex.mini.android.profile.SignatureInfo;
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
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.DrawableCenterTextView;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Receives watch-status callbacks from ProfileWatchHelper through onWatchStatusChanged;
 * onAnimationStart registers it as the listener.
 */
public class ProfileInfoFragment extends BaseFragment implements ProfileWatchHelper$UpdateWatchTvListener {
    private static final String TAG = "ProfileInfoFragment";

    /**
     * Set by every edit dialog and picker callback; onKeyDown submits and finishes with a result
     * only when this is true on the own profile.
     */
    boolean hasPendingSave;
    /**
     * True when Methods.isSpecialUserId accepts uid; such profiles use the section-list layout and
     * a different request, and they skip the per-field rows.
     */
    boolean isSpecialProfile;

    EmptyErrorView emptyErrorView;
    TextView introText;
    ProfileDataHelper profileDataHelper;

    RelativeLayout avatarContainer;
    TextView idText;
    RelativeLayout verifyContainer;
    TextView verifyBadgeText;
    TextView verifyStatusText;
    RelativeLayout avatarClickArea;
    RelativeLayout signatureContainer;
    private ImageView avatarArrow;
    private ImageView birthdayIcon;
    private ImageView genderIcon;
    private ImageView emotionIcon;
    private ImageView unusedIcon;
    private ImageView verifyArrow;

    RelativeLayout workContainer;
    private ImageView workIcon;

    LinearLayout friendLayout;
    RelativeLayout addressContainer;
    private ImageView schoolIcon;

    LinearLayout recommendLayout;
    RelativeLayout schoolContainer;
    private ImageView locationIcon;
    RelativeLayout homeContainer;
    private ImageView homeIcon;
    private ImageView signatureArrow;
    ImageView birthdayArrow;
    ImageView genderArrow;
    private ImageView schoolArrow;
    private ImageView workArrow;
    ImageView addressArrow;
    ImageView homeArrow;
    ImageView emotionArrow;
    ImageView watchArrow;

    LinearLayout verifyLayout;
    LinearLayout genderInfoLayout;
    ImageView genderInfoIcon;
    TextView ageInfoText;
    private View basicInfoHeader;
    private View detailInfoHeader;
    private InScrollListView basicInfoList;
    private InScrollListView detailInfoList;
    private TextView basicInfoTitleText;
    TextView basicInfoEmptyText;
    private TextView detailInfoTitleText;
    TextView detailInfoEmptyText;

    View verifySection;
    TextView verifyDescText;
    View verifyDivider;
    private ViewGroup headerContainer;

    View friendSectionView;
    TextView recommendTitleText;
    /**
     * Holds the three head views found in bindViews, in the order added; refreshSectionList shows
     * as many of them as commonPubsList has entries.
     */
    ArrayList<DiscoverContentHeadView> recommendHeadViews = new ArrayList<>();
    /**
     * Filled by the common-publishers response, which appends entries; nothing in this class
     * clears it.
     */
    ArrayList<CommonPubsMode> commonPubsList = new ArrayList<>();
    TextView verifyBadgeView;
    View friendDivider;

    FrameLayout profileContentLayout;
    SectionInfoAdapter basicInfoAdapter;
    SectionInfoAdapter detailInfoAdapter;

    DrawableCenterTextView bottomActionButton;
    private View bottomActionView;
    /**
     * True when uid equals the signed-in Variables.user_id; it gates every editing path and
     * selects the own-profile layout.
     */
    boolean isMyProfile;
    DatePickerDialog datePicker;

    NewSchoolInfo schoolInfo;
    private WorkInfo workInfo;
    String specialId;

    TextView nameText;
    ImageView avatarEditIcon;
    ProfileWatchHelper watchHelper;
    TextView titleTextView;

    /**
     * Last share-card values, written by shareCard; because they are static they are shared by
     * every instance.
     */
    static String shareImageUrl;
    static String shareDesc;
    static long shareOwnerId;
    private BroadcastReceiver infoNameReceiver;
    private String name;
    private int pendingRequestCodeA;
    private int pendingRequestCodeB;
    private int pendingRequestCodeC;
    private int pendingRequestCodeD;
    TextView idEditHint;
    /**
     * From the sharedschool argument; when non-empty, fillSchool shows it instead of parsing
     * schoolInfoJson.
     */
    private String sharedSchoolName;
    private BroadcastReceiver profileSignatureReceiver;
    long uid;

    RelativeLayout birthdayContainer;
    TextView birthdayText;
    TextView birthdayHintText;
    RelativeLayout genderContainer;
    TextView genderText;
    TextView genderHintText;
    RelativeLayout emotionContainer;
    TextView emotionText;
    TextView emotionHintText;
    private TextView schoolText;
    private TextView schoolHintText;
    private TextView workText;
    private TextView workHintText;
    TextView addressText;
    TextView addressHintText;
    TextView homeText;
    TextView homeHintText;
    private TextView signatureText;
    private TextView signatureHintText;

    View watchLayout;

    CitiesDialog birthPickerDialog;
    CitiesDialog homePickerDialog;
    private static int defaultPageIndex = 1;
    private static String submitInfoUrl = "http://events.example/common/player/submitInfo";

    /**
     * Written from the isWatched value of the basic-config response; together with relationStatus
     * it decides whether fillProfileData shows watchLayout.
     */
    boolean isWatchedFlag;
    /**
     * Set by fillBirthday when the stored month or day is out of range, so initPickers opens the
     * date picker on its fixed default date.
     */
    boolean birthdayNotSet;

    /**
     * Editing copy of the birthday, with the month 1-based; -1 means no value, and submitUserInfo
     * skips the birthday while any part is -1.
     */
    int birthYear;
    int birthMonth;
    int birthDay;
    /**
     * Province and city chosen for the address row through birthPickerDialog; they are compared
     * with profileModel.homeProvince and homeCity and sent as update_home_city.
     */
    String homeProvinceCode;
    String homeCityCode;
    long homeRegionId;
    /**
     * With homeRegionId, the province, city and region id for the home row chosen through
     * homePickerDialog; they are compared with regionInfo and sent as update_region.
     */
    String homeProvinceName;
    String homeCityName;
    /**
     * City id from the address picker, sent as cityCode in update_home_city; it stays -1 until a
     * city is picked.
     */
    long homeCityId;
    /**
     * Uses the model's coding, 1 for 男 and 0 for 女, as fillGender and setGenderValue show; it
     * stays -1 until fillGender copies profileModel.gender.
     */
    int genderValue;
    /**
     * Love-type code from EmotionModel.LOVE_TYPE_CODES or from the loaded model; submitUserInfo
     * sends setEmotion only when this is not -1 and differs from emotionModel.loveType.
     */
    int emotionId;
    private String source;
    private int unusedIntField;

    EmotionModel emotionModel;

    ProfileModel profileModel;

    /**
     * Set in onCreate when the SDK is at least Honeycomb; initPickers then uses the
     * DatePickerDialog constructor that takes a theme argument.
     */
    boolean useDialogTheme;

    /**
     * Created with the no-argument Handler constructor, so it runs posts on the looper of the
     * thread that constructs the fragment; network callbacks post their UI updates through it.
     */
    Handler mHandler;
    private INetResponse netResponseListener;
    /**
     * Starts as NO_WATCH and is replaced by onWatchStatusChanged; DOUBLE_WATCH hides watchLayout
     * in fillProfileData.
     */
    public RelationStatus relationStatus;
    /**
     * Reused parsers: fillSignature and fillHomeCity parse into signatureInfo and regionInfo, and
     * initPickers and isFieldUnchanged read regionInfo afterwards.
     */
    SignatureInfo signatureInfo;
    RegionInfo regionInfo;

    /**
     * 10dp in pixels, used for the padding and right margin of the left title view.
     */
    int paddingPx;

    View.OnClickListener avatarClickListener;
    View.OnClickListener verifyClickListener;
    private View.OnClickListener unusedClickListener;
    View.OnClickListener birthdayClickListener;
    View.OnClickListener genderClickListener;
    View.OnClickListener emotionClickListener;
    View.OnClickListener schoolClickListener;
    View.OnClickListener workClickListener;
    View.OnClickListener addressClickListener;
    View.OnClickListener homeClickListener;
    private View.OnClickListener unusedClickListener2;
    View.OnClickListener signatureClickListener;

    FrameLayout rootFrameLayout;

    DatePickerDialog.OnDateSetListener birthDateSetListener;
    private View.OnClickListener infoBarClickListener;
    protected Handler profileHandler;
    protected QueueCommend$OnResponseListener queueResponseListener;

    /**
     * Sets every editing field to its no-value sentinel (-1 or an empty string) and builds the
     * handlers and listeners that callbacks use before any view exists.
     */
    public ProfileInfoFragment() {
        hasPendingSave = false;
        useDialogTheme = false;
        profileModel = new ProfileModel();
        emotionModel = new EmotionModel();
        isWatchedFlag = false;
        birthdayNotSet = false;
        birthYear = -1;
        birthMonth = -1;
        birthDay = -1;
        homeProvinceCode = "";
        homeCityCode = "";
        homeRegionId = -1L;
        homeProvinceName = "";
        homeCityName = "";
        homeCityId = -1L;
        genderValue = -1;
        emotionId = -1;
        mHandler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
            }
        };
        // Shared emotion response: a JSON object replaces emotionModel, and fillEmotion then runs
        // on mHandler's thread; any other value is ignored.
        netResponseListener = new INetResponse() {
            @Override
            public final void response(INetRequest request, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject root = (JsonObject) jsonValue;
                    emotionModel = new EmotionModel();
                    EmotionModel.fillFromJson(root, emotionModel);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fillEmotion();
                        }
                    });
                }
            }
        };
        signatureInfo = new SignatureInfo();
        regionInfo = new RegionInfo();
        paddingPx = Methods.dpToPx(10);
        relationStatus = RelationStatus.NO_WATCH;
        // DatePicker reports months counted from 0, so 1 is added before storing; picking year
        // 1990, month 4, day 3 stores birthMonth 5 and shows 1990年5月3日.
        birthDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int year, int month, int day) {
                birthYear = year;
                birthMonth = month + 1;
                birthDay = day;
                birthdayText.setText(year + "年" + birthMonth + "月" + day + "日");
                birthdayHintText.setText("");
                hasPendingSave = true;
            }
        };
        infoBarClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        };
        // Bound explicitly to the application's main looper, unlike mHandler, which takes the
        // constructing thread's looper.
        profileHandler = new Handler(RenrenApplication.getContext().getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        queueResponseListener = new QueueCommend$OnResponseListener() {
            public final void onResponse(BaseRequest request, JsonValue responseObject, BaseRequestModel<?> model) {
            }
        };
    }

    /**
     * Registers two receivers on the hosting activity: the signature broadcast re-runs
     * fillSignature against the current profileModel, and the name broadcast re-applies
     * profileModel.user_name to nameText. onDestroy unregisters both.
     */
    private void registerProfileReceivers() {
        profileSignatureReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                fillSignature();
            }
        };
        Methods.registerAppReceiver(getBaseActivity(), profileSignatureReceiver, new IntentFilter("com.meltavex.android.mobile.profile.signature"));
        infoNameReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                nameText.setText(profileModel.user_name);
            }
        };
        getBaseActivity().registerReceiver(infoNameReceiver, new IntentFilter("com.meltavex.android.mobile.profile.info.name"));
    }

    /**
     * Builds the extras for the in-app share publisher: a one-element image list holding avatarUrl
     * and a description joining the two text parts with two spaces, so "A" and "B" give "A  B".
     */
    private static Bundle buildShareCardBundle(String avatarUrl, long ownerId, String param1, String param2) {
        Bundle feedBundle = new Bundle();
        feedBundle.putString("tag", InputPublisherActivity.tagShare);
        feedBundle.putInt("feedType", 150);
        feedBundle.putLong("userId", ownerId);
        feedBundle.putString("title", "分享名片");
        feedBundle.putString("hint", NewsfeedUtils.getString(2131756746));
        feedBundle.putInt("maxlength", InputPublisherActivity.maxLengthMass);
        feedBundle.putBoolean("check_blank", false);
        feedBundle.putInt("whisper", 1);
        feedBundle.putString("loadingmess", NewsfeedUtils.getString(2131756747));
        feedBundle.putBoolean("check_blank", false);
        ArrayList<String> avatarUrls = new ArrayList<>();
        avatarUrls.add(avatarUrl);
        feedBundle.putStringArrayList("share_source_image_urls", avatarUrls);
        feedBundle.putString("share_source_desc", param1 + "  " + param2);
        feedBundle.putInt("share_source_image_count", 0);
        feedBundle.putBoolean("share_source_has_media", false);
        return feedBundle;
    }

    /**
     * Launches for a result with request code 1; special user ids open this fragment and every
     * other uid opens ProfileInfo2016Fragment. The emotion model travels as a Serializable; when
     * it has a label, onAnimationStart in this fragment does not fetch it again.
     */
    public static void startProfileActivity(Context context, long uid, String specialId, String name, EmotionModel emotionModel) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("specialId", specialId);
        bundle.putString("name", name);
        bundle.putSerializable("emotionModel", emotionModel);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.startFragmentForResult(context, ProfileInfoFragment.class, bundle, 0x1);
        } else {
            TerminalIAcitvity.startFragmentForResult(context, ProfileInfo2016Fragment.class, bundle, 0x1);
        }
    }

    /**
     * Same routing as startProfileActivity, plus a source string that loadProfileData forwards
     * with the profile request.
     */
    public static void startProfileActivityWithSource(Context context, long uid, String specialId, String name, EmotionModel emotionModel, String source) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("specialId", specialId);
        bundle.putString("name", name);
        bundle.putSerializable("emotionModel", emotionModel);
        bundle.putString("source", source);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.startFragmentForResult(context, ProfileInfoFragment.class, bundle, 0x1);
        } else {
            TerminalIAcitvity.startFragmentForResult(context, ProfileInfo2016Fragment.class, bundle, 0x1);
        }
    }

    /**
     * Same routing again, also passing sharedschool, which fillSchool shows in preference to the
     * school JSON.
     */
    private static void startProfileActivityWithSchool(Context context, long uid, String specialId, String name, EmotionModel emotionModel, String source, String sharedSchool) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("specialId", specialId);
        bundle.putString("name", name);
        bundle.putSerializable("emotionModel", emotionModel);
        bundle.putString("source", source);
        bundle.putString("sharedschool", sharedSchool);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.startFragmentForResult(context, ProfileInfoFragment.class, bundle, 0x1);
        } else {
            TerminalIAcitvity.startFragmentForResult(context, ProfileInfo2016Fragment.class, bundle, 0x1);
        }
    }

    /**
     * Used only for special profiles. Each list gets the same header layout inflated separately,
     * with its own title and empty-text view, and an adapter built with a different leading number
     * (5 for basic, 6 for detail) plus the own-profile flag.
     */
    private void initSectionViews(View someView, LayoutInflater inflater) {
        introText = (TextView) someView.findViewById(2131300201);
        someView.findViewById(2131297429);
        basicInfoList = (InScrollListView) someView.findViewById(2131300206);
        this.basicInfoHeader = inflater.inflate(2131428623, null);
        basicInfoList.addHeaderView(this.basicInfoHeader);
        basicInfoTitleText = (TextView) this.basicInfoHeader.findViewById(2131299259);
        basicInfoEmptyText = (TextView) this.basicInfoHeader.findViewById(2131297823);
        basicInfoTitleText.setText("基本信息");
        basicInfoAdapter = new SectionInfoAdapter(getBaseActivity(), 5, isMyProfile);
        basicInfoList.setAdapter(basicInfoAdapter);
        detailInfoList = (InScrollListView) someView.findViewById(2131300204);
        this.detailInfoHeader = inflater.inflate(2131428623, null);
        detailInfoList.addHeaderView(this.detailInfoHeader);
        detailInfoTitleText = (TextView) this.detailInfoHeader.findViewById(2131299259);
        detailInfoEmptyText = (TextView) this.detailInfoHeader.findViewById(2131297823);
        detailInfoTitleText.setText("详细信息");
        detailInfoAdapter = new SectionInfoAdapter(getBaseActivity(), 6, isMyProfile);
        detailInfoList.setAdapter(detailInfoAdapter);
    }

    /**
     * Clears an empty field for the own profile, or hides its row and arrow for others.
     */
    private void setEmptyState(TextView valueView, TextView hintView, RelativeLayout container, View arrow) {
        if (isMyProfile) {
            valueView.setText("");
            new StringBuilder("setEmptyView isMe = ").append(isMyProfile);
            // A null hint or arrow view is skipped; fillEmotion and one branch of fillHomeCity
            // pass null for the arrow.
            if (hintView != null) {
                hintView.setText(2131756646);
            }
        } else {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            if (arrow != null) {
                arrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards to ServiceProvider.shareToFeed for profileModel.uid with the given text, page id
     * and listener, using a share context built from the top activity; profileModel must be loaded
     * first.
     */
    void shareHandlerResponse(INetResponse response, String shareText, int pageId, QueueCommend$OnResponseListener listener) {
        new StringBuilder("shareHandlerResponse pageId = ").append(pageId);
        ServiceProvider.shareToFeed(null, 0L, profileModel.uid, 157, 0, shareText, null, 0L, 0L, response, false,
                Methods.buildShareContext(VarComponent.getTopActivity(), 0, true, 0), pageId, listener, null);
    }

    /**
     * Records the card in the static share fields, then opens WXEntryActivity with a bundle whose
     * title joins desc and usedDesc with one space, and nests the publisher bundle under
     * share_renren_bundle. A null or empty usedDesc becomes "", so desc "A" gives the title "A ".
     */
    public static void shareCard(String avatarUrl, long ownerId, String desc, String usedDesc, Handler handler, String source) {
        shareImageUrl = avatarUrl;
        shareDesc = desc;
        shareOwnerId = ownerId;
        Bundle bundle = new Bundle();
        bundle.putInt("call_type", 1);
        bundle.putString("img_url", avatarUrl);
        bundle.putLong("onwerid", ownerId);
        if (TextUtils.isEmpty(usedDesc)) {
            usedDesc = "";
        }
        bundle.putString("title", desc + " " + usedDesc);
        bundle.putString("type", "card");
        bundle.putString("is_from_where", source);
        Bundle renrenBundle = buildShareCardBundle(avatarUrl, ownerId, desc, usedDesc);
        bundle.putBundle("share_renren_bundle", renrenBundle);
        WXEntryActivity.show(VarComponent.getFallbackActivity(), handler, bundle);
    }

    public static void emptyHook() {
    }

    /**
     * Reads the same argument keys as onCreate into the same fields and builds a new
     * ProfileWatchHelper; args must already be set.
     */
    private void readArguments() {
        uid = args.getLong("uid", 0L);
        specialId = args.getString("specialId");
        name = args.getString("name");
        isSpecialProfile = Methods.isSpecialUserId(uid);
        isMyProfile = uid == Variables.user_id;
        watchHelper = new ProfileWatchHelper(SettingManager.getInstance().getWatchSetting(), getBaseActivity(), uid);
        source = args.getString("source");
        sharedSchoolName = args.getString("sharedschool");
        if (args.getSerializable("emotionModel") != null) {
            emotionModel = (EmotionModel) args.getSerializable("emotionModel");
        }
    }

    /**
     * Runs fillProfileData through runOnUiThread, for callers that are off the main thread.
     */
    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            public final void run() {
                fillProfileData();
            }
        });
    }

    /**
     * Fills the whole screen from profileModel and reveals profileContentLayout. Special profiles
     * stop after fillSectionLists. Otherwise the id, name and every row are filled, click
     * listeners are bound, and initPickers copies the loaded values into the editing fields. It
     * runs after the profile response and after each watch-status change, so repeated calls must
     * give the same result.
     */
    void fillProfileData() {
        if (profileModel == null) {
            return;
        }
        if (isSpecialProfile) {
            profileContentLayout.setVisibility(View.VISIBLE);
            fillSectionLists();
            return;
        }
        profileContentLayout.setVisibility(View.VISIBLE);
        // The custom id wins over the numeric uid when present, and it is copied into specialId so
        // the edit-hint check below sees it.
        String displayId = TextUtils.isEmpty(profileModel.specificId) ?
                String.valueOf(uid) : profileModel.specificId;
        if (!TextUtils.isEmpty(profileModel.specificId)) {
            specialId = profileModel.specificId;
        }
        idText.setText(displayId);
        // Only the own profile without a custom id shows the edit hint; otherwise the hint is
        // hidden and the id text gets a 26dp right margin instead.
        if (isMyProfile && TextUtils.isEmpty(specialId)) {
            idEditHint.setVisibility(View.VISIBLE);
        } else {
            idEditHint.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) idText.getLayoutParams();
            params.setMargins(0, 0, Methods.dpToPx(26), 0);
            idText.setLayoutParams(params);
        }
        nameText.setText(profileModel.user_name);
        fillSignature();
        fillWork();
        fillSchool();
        fillGender();
        fillEmotion();
        fillBirthday();
        fillAddress();
        fillHomeCity();
        fillStatusViews();
        bindClickListeners();
        if (isMyProfile) {
            fillVerifyState();
        }
        // Must follow fillHomeCity, because initPickers reads regionInfo, which fillHomeCity has
        // just parsed.
        initPickers();
        if (isMyProfile) {
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
        // On someone else's profile that the user does not watch and that has no mutual watch,
        // watchLayout is shown and the two arrows are hidden; every other case hides watchLayout.
        if (!isMyProfile && !isWatchedFlag && relationStatus != RelationStatus.DOUBLE_WATCH) {
            watchLayout.setVisibility(View.VISIBLE);
            emotionArrow.setVisibility(View.GONE);
            watchArrow.setVisibility(View.GONE);
            return;
        }
        watchLayout.setVisibility(View.GONE);
    }

    /**
     * Attaches the listeners built by createClickListeners. verifyContainer is looked up and wired
     * only on the own profile, and the avatar container itself is left without a listener.
     */
    private void bindClickListeners() {
        avatarClickArea.setOnClickListener(avatarClickListener);
        avatarEditIcon.setOnClickListener(avatarClickListener);
        if (isMyProfile) {
            verifyContainer.setOnClickListener(verifyClickListener);
        }
        avatarContainer.setOnClickListener(null);
        signatureContainer.setOnClickListener(signatureClickListener);
        workContainer.setOnClickListener(workClickListener);
        schoolContainer.setOnClickListener(schoolClickListener);
        genderContainer.setOnClickListener(genderClickListener);
        emotionContainer.setOnClickListener(emotionClickListener);
        birthdayContainer.setOnClickListener(birthdayClickListener);
        addressContainer.setOnClickListener(addressClickListener);
        homeContainer.setOnClickListener(homeClickListener);
    }

    /**
     * Called once from onCreateView for the non-special layouts. The gender, emotion, birthday,
     * address and home handlers do nothing unless isMyProfile is true, and the three picker
     * handlers also need the dialog that initPickers creates.
     */
    private void createClickListeners() {
        avatarClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
            }
        };
        if (isMyProfile) {
            verifyClickListener = new View.OnClickListener() {
                public final void onClick(View view) {
                }
            };
        }
        signatureClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
            }
        };
        workClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
            }
        };
        schoolClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
            }
        };
        genderClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                if (!isMyProfile) {
                    return;
                }
                // Item 0 is 男 and item 1 is 女; setGenderValue maps the chosen index to the model's
                // coding.
                new AlertDialog.Builder(getBaseActivity())
                        .setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                setGenderValue(which);
                                hasPendingSave = true;
                            }
                        }).show();
            }
        };
        emotionClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                if (!isMyProfile) {
                    return;
                }
                new AlertDialog.Builder(getBaseActivity())
                        .setItems(EmotionModel.LOVE_TYPE_LABELS, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                setEmotionValue(which);
                                hasPendingSave = true;
                            }
                        }).show();
            }
        };
        birthdayClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                if (isMyProfile && datePicker != null) {
                    datePicker.show();
                }
            }
        };
        addressClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                // The address row opens the province picker created in initPickers, and that
                // picker's callback writes the address fields.
                if (isMyProfile && birthPickerDialog != null) {
                    birthPickerDialog.show();
                }
            }
        };
        homeClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                // The home row opens the picker built from the country list, and that picker's
                // callback writes the home region fields.
                if (isMyProfile && homePickerDialog != null) {
                    homePickerDialog.show();
                }
            }
        };
        new View.OnClickListener() {
            public final void onClick(View view) {
            }
        };
    }

    /**
     * Fills the special-profile lists. ListDataUtil.parseKeyValueList parses baseInfo and
     * detailInfo; the empty text in each header is hidden only when its parsed list has items, and
     * introText changes only when intro is non-empty.
     */
    void fillSectionLists() {
        if (profileModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(profileModel.baseInfo)) {
            ArrayList<String> basicList = ListDataUtil.parseKeyValueList(profileModel.baseInfo);
            // Prepends a type entry unless some item already contains 类型:, so items ["a:b"] with
            // classification "X" become ["类型:X", "a:b"].
            if (!TextUtils.isEmpty(profileModel.classification)) {
                boolean typeContained = false;
                for (String item : basicList) {
                    if (item.indexOf("类型:") >= 0) {
                        typeContained = true;
                        break;
                    }
                }
                if (!typeContained) {
                    basicList.add(0, "类型:" + profileModel.classification);
                }
            }
            if (basicList.size() > 0) {
                this.basicInfoEmptyText.setVisibility(View.GONE);
            }
            basicInfoAdapter.setPageBaseItems(basicList);
        }
        if (!TextUtils.isEmpty(profileModel.intro)) {
            introText.setText(profileModel.intro);
        }
        if (!TextUtils.isEmpty(profileModel.detailInfo)) {
            ArrayList<String> detailList = ListDataUtil.parseKeyValueList(profileModel.detailInfo);
            if (detailList.size() > 0) {
                detailInfoEmptyText.setVisibility(View.GONE);
            }
            detailInfoAdapter.setPageDetailItems(detailList);
        }
    }

    /**
     * Parses introJson into signatureInfo and shows its content. Content of up to 17 characters is
     * right-aligned; longer text is only top-aligned, so it wraps from the left. Empty JSON or
     * empty content falls back to setEmptyState.
     */
    final void fillSignature() {
        if (!TextUtils.isEmpty(profileModel.introJson)) {
            signatureInfo.parseJson(profileModel.introJson);

            if (!TextUtils.isEmpty(signatureInfo.content)) {
                this.signatureText.setText(signatureInfo.content.toString());
                if (signatureInfo.content.length() <= 17) {
                    this.signatureText.setGravity(Gravity.RIGHT | Gravity.TOP);
                } else {
                    this.signatureText.setGravity(Gravity.TOP);
                }
                signatureHintText.setText("");
                return;
            }
            setEmptyState(this.signatureText, signatureHintText, signatureContainer, signatureArrow);
            return;
        }
        setEmptyState(this.signatureText, signatureHintText, signatureContainer, signatureArrow);
        // Reached only when introJson is empty. If the school, work, home province and city are
        // all empty too, three arrows are hidden as well.
        if (TextUtils.isEmpty(profileModel.schoolInfoJson) && TextUtils.isEmpty(profileModel.workInfoJson)
                && TextUtils.isEmpty(profileModel.homeProvince) && TextUtils.isEmpty(profileModel.homeCity)
                && TextUtils.isEmpty(profileModel.introJson)) {
            signatureArrow.setVisibility(View.GONE);
            watchArrow.setVisibility(View.GONE);
            emotionArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first work entry through Profile2015Util.truncateTo10 and hides the hint. When the
     * JSON is empty or has no entries, the hint is shown and setEmptyState applies. workInfo keeps
     * the parsed result.
     */
    final void fillWork() {
        if (!TextUtils.isEmpty(profileModel.workInfoJson)) {
            this.workInfo = new WorkInfo();
            workInfo.loadFromJson(profileModel.workInfoJson);
            if (workInfo != null && workInfo.works.size() > 0) {
                workText.setText(Profile2015Util.truncateTo10(workInfo.works.get(0).workplaceName));
                workHintText.setVisibility(View.GONE);
            } else {
                workHintText.setVisibility(View.VISIBLE);
                setEmptyState(this.workText, workHintText, workContainer, workArrow);
            }
        } else {
            workHintText.setVisibility(View.VISIBLE);
            setEmptyState(this.workText, workHintText, workContainer, workArrow);
        }
    }

    /**
     * A non-empty sharedSchoolName takes precedence. Otherwise the first school in schoolInfoJson
     * is shown through Profile2015Util.truncateTo10, and empty JSON or a list with no entries goes
     * to setEmptyState.
     */
    final void fillSchool() {
        if (!TextUtils.isEmpty(this.sharedSchoolName)) {
            schoolText.setText(this.sharedSchoolName);
            schoolHintText.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(profileModel.schoolInfoJson)) {
                setEmptyState(schoolText, schoolHintText, schoolContainer, schoolArrow);
            } else {
                schoolInfo = new NewSchoolInfo();
                schoolInfo.loadFromJson(profileModel.schoolInfoJson);
                if (schoolInfo != null && schoolInfo.schools.size() > 0) {
                    schoolText.setText(Profile2015Util.truncateTo10(schoolInfo.schools.get(0).schoolName));
                    schoolHintText.setVisibility(View.GONE);
                } else {
                    setEmptyState(schoolText, schoolHintText, schoolContainer, schoolArrow);
                }
            }
        }
    }

    /**
     * Copies the model's gender into genderValue first, so isFieldUnchanged(16) reports no change
     * until the user picks; values other than 0 and 1 leave the row empty.
     */
    private void fillGender() {
        genderValue = profileModel.gender;
        if (profileModel.gender == 0) {
            genderText.setText("女");
        } else if (profileModel.gender == 1) {
            genderText.setText("男");
        } else {
            setEmptyState(genderText, genderHintText, genderContainer, genderArrow);
        }
    }

    /**
     * Returns early while emotionText is null, because the emotion responses can arrive before
     * bindViews runs or on the special layout, which never binds it. A non-empty label is shown
     * and its loveType becomes emotionId, which submitUserInfo compares against.
     */
    final void fillEmotion() {
        if (emotionText == null) {
            return;
        }
        if (emotionModel != null) {
            if (!TextUtils.isEmpty(emotionModel.loveTypeLabel)) {
                emotionText.setText(emotionModel.loveTypeLabel);
                emotionId = emotionModel.loveType;
                emotionHintText.setVisibility(View.GONE);
            } else {
                setEmptyState(emotionText, emotionHintText, emotionContainer, null);
            }
        } else {
            setEmptyState(emotionText, emotionHintText, emotionContainer, null);
        }
    }

    /**
     * Resets the verification and gender/age blocks to hidden. Verification details are then shown
     * only for someone else's verified profile, and the gender icon and age line only for someone
     * else's profile. A blank authDescription hides the description, the divider and the verify
     * section.
     */
    void fillStatusViews() {
        verifyLayout.setVisibility(View.GONE);
        verifyDivider.setVisibility(View.GONE);
        genderInfoLayout.setVisibility(View.GONE);
        verifySection.setVisibility(View.VISIBLE);
        if (profileModel.isVerified && !isMyProfile) {
            verifyLayout.setVisibility(View.VISIBLE);
            verifyDivider.setVisibility(View.VISIBLE);
            if (profileModel.isVerified) {
                verifyBadgeView.setBackgroundResource(2131233769);
            } else if (profileModel.isVerified) {
                verifyBadgeView.setBackgroundResource(2131233768);
            }
            if (profileModel.authDescription == null || TextUtils.isEmpty(profileModel.authDescription.trim())) {
                verifyDescText.setVisibility(View.GONE);
                verifyDivider.setVisibility(View.GONE);
                verifySection.setVisibility(View.GONE);
            } else {
                verifyDescText.setText(profileModel.authDescription.trim());
            }
        }
        if (isMyProfile) {
            return;
        }
        if (genderInfoLayout != null) {
            genderInfoLayout.setVisibility(View.VISIBLE);
            if (profileModel.gender == 1) {
                genderInfoIcon.setVisibility(View.VISIBLE);
                genderInfoIcon.setImageResource(2131233253);
            } else if (profileModel.gender == 0) {
                genderInfoIcon.setVisibility(View.VISIBLE);
                genderInfoIcon.setImageResource(2131233249);
            } else {
                genderInfoIcon.setVisibility(View.GONE);
            }
            // The age line is built from whichever parts are non-zero, followed by three spaces
            // and Profile2015Util.zodiac of month and day: 1990, 5, 3 gives "1990-5-3   " plus the
            // sign, and year 0 gives "5-3   " plus the sign.
            if (TextUtils.isEmpty(profileModel.birthday)) {
                genderInfoLayout.setVisibility(View.GONE);
            } else {
                StringBuilder birthStr = new StringBuilder();
                if (profileModel.birthYear != 0) {
                    birthStr.append(profileModel.birthYear);
                    birthStr.append("-");
                }
                if (profileModel.birthMonth != 0) {
                    birthStr.append(profileModel.birthMonth);
                    birthStr.append("-");
                }
                if (profileModel.birthDay != 0) {
                    birthStr.append(profileModel.birthDay);
                }
                if (!TextUtils.isEmpty(birthStr.toString())) {
                    String zodiac = Profile2015Util.zodiac(profileModel.birthMonth, profileModel.birthDay);
                    birthStr.append("   ").append(zodiac);
                    ageInfoText.setText(birthStr.toString());
                    ageInfoText.setVisibility(View.VISIBLE);
                } else {
                    ageInfoText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The month must be 1 to 12 and the day 1 to 31; otherwise birthdayNotSet is raised and the
     * row is emptied. A year outside 1900 to the current year is left out of the text, so year 0,
     * month 5, day 3 shows 5月3日.
     */
    private void fillBirthday() {
        if (TextUtils.isEmpty(profileModel.birthday)) {
            setEmptyState(birthdayText, birthdayHintText, birthdayContainer, birthdayArrow);
        } else {
            Calendar calendar = Calendar.getInstance();
            if (profileModel.birthMonth <= 0 || profileModel.birthMonth > 12 || profileModel.birthDay <= 0 || profileModel.birthDay > 31) {
                birthdayNotSet = true;
                setEmptyState(birthdayText, birthdayHintText, birthdayContainer, birthdayArrow);
            } else if (profileModel.birthYear < 1900 || profileModel.birthYear > calendar.get(Calendar.YEAR)) {
                birthdayText.setText(profileModel.birthMonth + "月"
                        + profileModel.birthDay + "日");
            } else {
                birthdayText.setText(profileModel.birthYear + "年"
                        + profileModel.birthMonth + "月"
                        + profileModel.birthDay + "日");
            }
        }
    }

    /**
     * Joins homeProvince and homeCity with no separator, treating a null part as missing, and
     * trims the result, so "A" and null give "A". An empty join empties the row.
     */
    private void fillAddress() {
        String addrStr = "";
        if (profileModel.homeProvince != null) {
            addrStr = profileModel.homeProvince;
        }
        if (profileModel.homeCity != null) {
            addrStr = addrStr + profileModel.homeCity;
        }
        if (TextUtils.isEmpty(addrStr)) {
            setEmptyState(addressText, addressHintText, addressContainer, addressArrow);
        } else {
            addressText.setText(addrStr.trim());
        }
    }

    /**
     * Parses locationJson into regionInfo and shows only its city name. Empty JSON empties the row
     * without touching the home arrow, while JSON without a city also hides that arrow on other
     * profiles.
     */
    private void fillHomeCity() {
        if (!TextUtils.isEmpty(profileModel.locationJson)) {
            regionInfo.parseFromJson(profileModel.locationJson);
            String cityName = regionInfo.cityName;
            if (!TextUtils.isEmpty(cityName)) {
                homeText.setText(cityName);
            } else {
                setEmptyState(homeText, homeHintText, homeContainer, homeArrow);
            }
        } else {
            setEmptyState(homeText, homeHintText, homeContainer, null);
        }
    }

    /**
     * Own profile only. Verified users see their authDescription in dark text; everyone else sees
     * the fixed 申请认证 prompt, and both text views turn grey.
     */
    private void fillVerifyState() {
        if (profileModel.isVerified || profileModel.isVerified) {
            if (profileModel.isVerified) {
                verifyBadgeText.setBackgroundResource(2131233769);
            } else if (profileModel.isVerified) {
                verifyBadgeText.setBackgroundResource(2131233768);
            }
            verifyBadgeText.setTextColor(Color.parseColor("#282828"));
            verifyStatusText.setText(profileModel.authDescription);
            verifyStatusText.setTextColor(Color.parseColor("#282828"));
        } else {
            verifyBadgeText.setTextColor(Color.parseColor("#a0a0a0"));
            verifyStatusText.setText("申请认证");
            verifyStatusText.setTextColor(Color.parseColor("#a0a0a0"));
        }
    }

    /**
     * Copies the loaded birthday, address and home region into the editing fields, so
     * isFieldUnchanged compares equal until a picker changes them. It then rebuilds the date
     * picker and both city pickers.
     */
    private void initPickers() {
        birthYear = profileModel.birthYear;
        birthMonth = profileModel.birthMonth;
        birthDay = profileModel.birthDay;
        homeProvinceCode = profileModel.homeProvince;
        homeCityCode = profileModel.homeCity;
        homeProvinceName = regionInfo.provinceName;
        homeCityName = regionInfo.cityName;
        homeRegionId = regionInfo.regionId;
        // An invalid stored birthday opens the picker on 1994-01-01. Otherwise it starts at the
        // stored date, with 1990 for a year before 1900, January for a bad month and day 1 for a
        // bad day. The month goes back to 0-based, so birthMonth 12 becomes 11.
        if (birthdayNotSet) {
            if (useDialogTheme) {
                datePicker = new DatePickerDialog(getBaseActivity(), 3, birthDateSetListener,
                        1994, 0, 1);
            } else {
                datePicker = new DatePickerDialog(getBaseActivity(), birthDateSetListener,
                        1994, 0, 1);
            }
        } else {
            int defaultYear = birthYear >= 1900 ? birthYear : 1990;
            int defaultMonth = birthMonth > 0 && birthMonth <= 12 ? birthMonth - 1 : 0;
            int defaultDay = birthDay > 0 && birthDay <= 31 ? birthDay : 1;
            if (useDialogTheme) {
                datePicker = new DatePickerDialog(getBaseActivity(),
                        3,
                        birthDateSetListener,
                        defaultYear,
                        defaultMonth % 12,
                        defaultDay);
            } else {
                datePicker = new DatePickerDialog(getBaseActivity(),
                        birthDateSetListener,
                        defaultYear,
                        defaultMonth % 12,
                        defaultDay);
            }
        }
        // Both pickers share the CitiesDataHelper instance: the address picker lists provinces and
        // the home picker lists countries.
        CitiesDataHelper helper = CitiesDataHelper.getInstance(getBaseActivity());
        List<CitiesDataHelper$FirstClass> regions = helper.getProvinces();
        birthPickerDialog = new CitiesDialog(getBaseActivity(), regions);
        // Writes the address editing fields and the city id; the row shows province and city
        // joined and trimmed.
        birthPickerDialog.listener = new CitiesDialog$OnCitySelectedListener() {
            public void onCitySelected(String provinceName, String cityName, long cityId) {
                homeProvinceCode = provinceName;
                homeCityCode = cityName;
                homeCityId = cityId;
                addressText.setText((provinceName + cityName).trim());
                addressHintText.setText("");
                hasPendingSave = true;
            }
        };
        List<CitiesDataHelper$FirstClass> countries = helper.getCountries();
        homePickerDialog = new CitiesDialog(getBaseActivity(), countries);
        // Writes the home region fields; the row shows only the city.
        homePickerDialog.listener = new CitiesDialog$OnCitySelectedListener() {
            public void onCitySelected(String provinceName, String cityName, long cityId) {
                homeProvinceName = provinceName;
                homeCityName = cityName;
                homeRegionId = cityId;
                homeText.setText(cityName);
                homeHintText.setText("");
                hasPendingSave = true;
            }
        };
    }

    /**
     * Builds three response handlers and picks the requests by profile kind. Special profiles send
     * only requestPageInfo, the own profile batches the profile and emotion requests, and other
     * profiles also batch the basic-config and common-publishers requests. A JSON-object profile
     * response replaces profileModel and posts fillProfileData on mHandler.
     */
    private void loadProfileData() {
        INetResponse commonPubsResponse = new INetResponse() {
            public final void response(INetRequest request, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject root = (JsonObject) jsonValue;
                    JsonArray array = root.getJsonArray("commonPubs");
                    // Each item is appended to commonPubsList, and refreshSectionList then updates
                    // the head views; a missing or empty array changes nothing.
                    if (array != null && array.size() != 0) {
                        for (int i = 0; i < array.size(); i++) {
                            CommonPubsMode item =
                                    CommonPubsMode.fromJson((JsonObject) array.get(i));
                            commonPubsList.add(item);
                        }
                        refreshSectionList(2);
                    }
                }
            }
        };
        INetResponse basicConfigResponse = new INetResponse() {
            public final void response(INetRequest request, JsonValue result) {
                if (!(result instanceof JsonObject)) {
                    return;
                }
                JsonObject root = (JsonObject) result;
                isWatchedFlag = root.getBool("isWatched");
            }
        };
        INetResponse profileResponse = new INetResponse() {
            public final void response(INetRequest request, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject root = (JsonObject) jsonValue;
                    // Special-profile responses wrap the data in a result object; other responses
                    // are parsed from the root.
                    if (isSpecialProfile) {
                        profileModel = ProfileDataHelper.getInstance().parseModelSimple(root.getJsonObject("result"));
                    } else {
                        profileModel = ProfileDataHelper.getInstance().parseModelSimple(root);
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fillProfileData();
                        }
                    });
                }
            }
        };
        if (isSpecialProfile) {
            ProfileDataHelper.requestPageInfo(uid, profileResponse);
            return;
        }
        JsonObject obj = new JsonObject();
        // The launch source travels with the profile request; it is null when no source argument
        // was given.
        obj.put("source", source);

        if (isMyProfile) {
            ServiceProvider.runBatch(
                    ServiceProvider.getProfileWithLog(uid,
                            1152921504606846975L,
                            profileResponse, true, 1, obj),
                    ServiceProvider.getUserEmotion(netResponseListener, uid,
                            true));
            return;
        }
        ServiceProvider.runBatch(
                ServiceProvider.getBasicConfig(uid, basicConfigResponse, true),
                ServiceProvider.getCommonPublishers(commonPubsResponse, uid, true),
                ServiceProvider.getProfileWithLog(uid,
                        1152921504606846975L,
                        profileResponse, true, 1, obj),
                ServiceProvider.getUserEmotion(netResponseListener, uid, true));
    }

    /**
     * Looks up every row of the own or other layout variant and applies the state that the
     * arguments alone allow: the id from specialId or uid, the name argument, the edit hint, and
     * hidden edit controls on other profiles. Verification views are looked up only for the own
     * profile, and the friend views only for other profiles.
     */
    private void bindViews(FrameLayout profileContent) {
        avatarContainer = (RelativeLayout) profileContent
                .findViewById(2131298776);
        idText = (TextView) profileContent.findViewById(2131298780);
        idEditHint = (TextView) profileContent.findViewById(2131298779);
        avatarArrow = (ImageView) profileContent.findViewById(
                2131298770);
        String displayId = TextUtils.isEmpty(specialId) ?
                String.valueOf(uid) : specialId;
        idText.setText(displayId);
        if (isMyProfile) {
            verifyContainer = (RelativeLayout) profileContent
                    .findViewById(2131296496);
            verifyBadgeText = (TextView) profileContent
                    .findViewById(2131296498);
            verifyStatusText = (TextView) profileContent
                    .findViewById(2131296499);
        }
        if (isMyProfile && TextUtils.isEmpty(specialId)) {
            idEditHint.setVisibility(View.VISIBLE);
        } else {
            idEditHint.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) idText.getLayoutParams();
            params.setMargins(0, 0, Methods.dpToPx(26), 0);
            idText.setLayoutParams(params);
        }
        avatarClickArea = (RelativeLayout) profileContent
                .findViewById(2131299969);
        nameText = (TextView) profileContent.findViewById(
                2131299975);
        avatarEditIcon = (ImageView) profileContent.findViewById(
                2131299961);
        nameText.setText(name);
        if (!isMyProfile) {
            avatarEditIcon.setVisibility(View.GONE);
        }
        birthdayContainer = (RelativeLayout) profileContent
                .findViewById(2131296572);
        birthdayText = (TextView) profileContent.findViewById(
                2131296587);
        birthdayHintText = (TextView) profileContent.findViewById(2131296586);
        genderContainer = (RelativeLayout) profileContent
                .findViewById(2131298236);
        genderText = (TextView) profileContent.findViewById(
                2131298240);
        genderHintText = (TextView) profileContent.findViewById(2131298239);
        emotionContainer = (RelativeLayout) profileContent
                .findViewById(2131297819);
        emotionText = (TextView) profileContent.findViewById(
                2131297822);
        emotionHintText = (TextView) profileContent.findViewById(2131297821);
        schoolContainer = (RelativeLayout) profileContent
                .findViewById(2131301481);
        schoolText = (TextView) profileContent.findViewById(
                2131301487);
        schoolHintText = (TextView) profileContent.findViewById(2131301486);
        workContainer = (RelativeLayout) profileContent
                .findViewById(2131302844);
        workText = (TextView) profileContent.findViewById(
                2131302848);
        workHintText = (TextView) profileContent.findViewById(2131302847);
        addressContainer = (RelativeLayout) profileContent
                .findViewById(2131298661);
        addressText = (TextView) profileContent.findViewById(
                2131298665);
        addressHintText = (TextView) profileContent.findViewById(2131298663);
        homeContainer = (RelativeLayout) profileContent
                .findViewById(2131297051);
        homeText = (TextView) profileContent.findViewById(
                2131297057);
        homeHintText = (TextView) profileContent.findViewById(2131297056);
        signatureContainer = (RelativeLayout) profileContent
                .findViewById(2131301781);
        signatureText = (TextView) profileContent.findViewById(
                2131301815);
        signatureHintText = (TextView) profileContent.findViewById(2131301814);
        signatureArrow = (ImageView) profileContent.findViewById(
                2131299330);
        verifyDescText = (TextView) profileContent.findViewById(
                2131298701);
        verifyBadgeView = (TextView) profileContent.findViewById(
                2131298703);
        friendSectionView = profileContent.findViewById(
                2131300791);
        verifyDivider = profileContent.findViewById(2131298702);
        verifySection = profileContent.findViewById(2131302481);
        if (!isMyProfile) {
            friendLayout = (LinearLayout) profileContent
                    .findViewById(2131300793);
            friendDivider = profileContent.findViewById(2131300748);
        }
        recommendLayout = (LinearLayout) profileContent
                .findViewById(2131300836);
        recommendTitleText = (TextView) profileContent.findViewById(
                2131300753);
        // Added in a fixed order, so refreshSectionList reveals them first to last.
        recommendHeadViews.add((DiscoverContentHeadView) profileContent.findViewById(2131300749));
        recommendHeadViews.add((DiscoverContentHeadView) profileContent.findViewById(2131300751));
        recommendHeadViews.add((DiscoverContentHeadView) profileContent.findViewById(2131300750));
        verifyLayout = (LinearLayout) profileContent
                .findViewById(2131298704);
        genderInfoLayout = (LinearLayout) profileContent
                .findViewById(2131300590);
        genderInfoIcon = (ImageView) profileContent.findViewById(
                2131300595);
        ageInfoText = (TextView) profileContent.findViewById(2131300575);
        birthdayIcon = (ImageView) profileContent
                .findViewById(2131296571);
        genderIcon = (ImageView) profileContent.findViewById(
                2131298235);
        emotionIcon = (ImageView) profileContent
                .findViewById(2131297809);
        locationIcon = (ImageView)
                profileContent.findViewById(2131298659);
        homeIcon = (ImageView) profileContent.findViewById(2131297050);
        verifyArrow = (ImageView) profileContent.findViewById(2131301780);
        // The icons become INVISIBLE and keep their space, while the avatar arrow becomes GONE.
        if (!isMyProfile) {
            avatarArrow.setVisibility(View.GONE);
            genderIcon.setVisibility(View.INVISIBLE);
            emotionIcon.setVisibility(View.INVISIBLE);
            birthdayIcon.setVisibility(View.INVISIBLE);
            locationIcon.setVisibility(View.INVISIBLE);
            homeIcon.setVisibility(View.INVISIBLE);
            verifyArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the first school, or returns "" when the JSON yields no entries.
     */
    private String getSchoolName(String schoolJson) {
        NewSchoolInfo schoolInfo = new NewSchoolInfo();
        schoolInfo.loadFromJson(schoolJson);
        if (schoolInfo.schools.size() == 0) {
            return "";
        }
        // Unlike fillSchool, this cuts the name through truncateText at 15 characters.
        return truncateText(schoolInfo.schools.get(0).schoolName);
    }

    /**
     * Reads the first work entry, or returns "" when the JSON yields no entries.
     */
    private String getWorkName(String workJson) {
        WorkInfo workInfo = new WorkInfo();
        workInfo.loadFromJson(workJson);
        if (workInfo.works.size() == 0) {
            return "";
        }
        return truncateText(workInfo.works.get(0).workplaceName);
    }

    /**
     * Text longer than 15 characters keeps its first 15 and gains "...", so a 20-character name
     * becomes 18 characters; null, empty and shorter text pass through unchanged.
     */
    private static String truncateText(String text) {
        if (!TextUtils.isEmpty(text) && text.length() > 15) {
            return text.substring(0, 15) + "...";
        }
        return text;
    }

    /**
     * Maps the dialog index to the model's coding: index 0 shows 男 and stores 1, and any other
     * index shows 女 and stores 0.
     */
    void setGenderValue(int genderId) {
        if (genderId == 0) {
            genderText.setText("男");
            genderValue = 1;
        } else {
            genderText.setText("女");
            genderValue = 0;
        }
        genderHintText.setText("");
    }

    /**
     * The index must be valid for both LOVE_TYPE_LABELS and LOVE_TYPE_CODES; the label is shown
     * and the code is stored in emotionId.
     */
    void setEmotionValue(int emotionIndex) {
        new StringBuilder("EmotionModel.emotionItems[index] = ").append(EmotionModel.LOVE_TYPE_LABELS[emotionIndex]);
        emotionText.setText(EmotionModel.LOVE_TYPE_LABELS[emotionIndex]);
        this.emotionId = EmotionModel.LOVE_TYPE_CODES[emotionIndex];
        emotionHintText.setText("");
    }

    /**
     * Compares one group of editing fields with the loaded data, chosen by mask: 8 birthday, 16
     * gender, 32 address province and city, 2048 home region names. A null profileModel or
     * regionInfo, and any other mask, count as unchanged, so nothing is sent for them.
     */
    private boolean isFieldUnchanged(int fieldMask) {
        switch (fieldMask) {
            case 8:
                if (profileModel == null) {
                    return true;
                }
                if (profileModel.birthYear == birthYear &&
                        profileModel.birthMonth == birthMonth &&
                        profileModel.birthDay == birthDay) {
                    return true;
                }
                return false;

            case 16:
                if (profileModel == null) {
                    return true;
                }
                if (genderValue == profileModel.gender) {
                    return true;
                }
                return false;

            case 32:
                if (profileModel == null) {
                    return true;
                }
                if (TextUtils.equals(profileModel.homeProvince, homeProvinceCode) &&
                        TextUtils.equals(profileModel.homeCity, homeCityCode)) {
                    return true;
                }
                return false;

            case 2048:
                if (regionInfo == null) {
                    return true;
                }
                if (regionInfo.provinceName.equals(homeProvinceName) &&
                        regionInfo.cityName.equals(homeCityName)) {
                    return true;
                }
                return false;
            default:
                return true;
        }
    }

    /**
     * Serializes the editing fields for one mask as a JSON object string, so mask 8 with 1990, 5,
     * 3 gives year 1990, month 5, day 3, with the month 1-based. Mask 16 and any other mask add no
     * keys.
     */
    private String buildUpdateValue(int fieldMask) {
        JsonObject obj = new JsonObject();
        switch (fieldMask) {
            case 8:
                obj.put("year", birthYear);
                obj.put("month", birthMonth);
                obj.put("day", birthDay);
                break;
            case 32:
                obj.put("province", homeProvinceCode);
                obj.put("city", homeCityCode);
                obj.put("cityCode", homeCityId);
                break;
            case 2048:
                obj.put("province", homeProvinceName);
                obj.put("city", homeCityName);
                obj.put("region_id", homeRegionId);
                break;
        }
        return obj.toJsonString();
    }

    /**
     * Builds the left text of the title bar: 13sp and centered, with its height from a dimension
     * resource and paddingPx on both sides and as the right margin. The view is kept in
     * titleTextView.
     */
    @Override
    public final View createLeftView(Context unused1, ViewGroup unused2) {
        titleTextView = new TextView(getBaseActivity());
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        titleTextView.setGravity(Gravity.CENTER);
        int titleHeight = getResources().getDimensionPixelSize(2131165476);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                titleHeight);
        params.rightMargin = paddingPx;
        titleTextView.setPadding(paddingPx, 0, paddingPx, 0);
        titleTextView.setLayoutParams(params);
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return titleTextView;
    }

    /**
     * Starts loading when the fragment's animation begins. It shows the progress bar, fetches the
     * emotion model when none with a label came in the arguments, refreshes the watch status and
     * registers for its changes, then sends the profile requests.
     */
    @Override
    public final void onAnimationStart(Animation anim) {
        showProgressBar();
        if (emotionModel == null || emotionModel.loveTypeLabel == null) {
            emotionModel = new EmotionModel();
            ProfileDataHelper.requestUserData(uid, new INetResponse() {
                @Override
                public final void response(INetRequest request, JsonValue jsonValue) {
                    if (jsonValue instanceof JsonObject) {
                        emotionModel = new EmotionModel();
                        EmotionModel.fillFromJson((JsonObject) jsonValue, emotionModel);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                fillEmotion();
                            }
                        });
                    }
                }
            });
        }
        watchHelper.refreshWatchStatus();
        watchHelper.setUpdateWatchTvListener(this);
        loadProfileData();
    }

    /**
     * Stores the new relation and re-runs fillProfileData on the UI thread, which recomputes
     * watchLayout from relationStatus and isWatchedFlag.
     */
    @Override
    public final void onWatchStatusChanged(RelationStatus status, boolean isWatched, boolean unused1, int unused2) {
        relationStatus = status;
        runOnUiThread(new Runnable() {
            public void run() {
                fillProfileData();
            }
        });
    }

    /**
     * Collects the changed fields into one update_* map with a bit for each field, and sends at
     * most two requests in one batch: updateUserInfo for the fields and setEmotion for the love
     * type. Nothing is sent when neither changed, and both responses are ignored.
     */
    public final void submitUserInfo() {
        INetResponse emotionResponse = new INetResponse() {
            @Override
            public final void response(INetRequest request, JsonValue jsonValue) {
            }
        };
        INetResponse updateUserInfoResponse = new INetResponse() {
            @Override
            public final void response(INetRequest request, JsonValue jsonValue) {
            }
        };
        HashMap<String, String> fields = new HashMap<>();
        // The mask starts at 16 for gender and drops to 0 when gender is unchanged; the other bits
        // are then ORed in, so an unchanged gender with a new birthday and address gives 8 | 32 =
        // 40.
        int updateMask = 16;
        if (!isFieldUnchanged(16)) {
            // The gender goes out with its lowest bit flipped: a genderValue of 1 is sent as 0,
            // and 0 is sent as 1.
            int genderCode = genderValue ^ 1;
            new StringBuilder("updateUserInfo beforeGender = ").append(genderValue).append(" gender = ").append(genderCode);
            fields.put("update_gender", String.valueOf(genderCode));
        } else {
            updateMask = 0;
        }
        // The birthday is left out while any of its parts is still -1.
        if (!isFieldUnchanged(8) && birthYear != -1 && birthMonth != -1 && birthDay != -1) {
            updateMask |= 8;
            fields.put("update_birthday", buildUpdateValue(8));
        }
        if (!isFieldUnchanged(32)) {
            updateMask |= 0x20;
            fields.put("update_home_city", buildUpdateValue(32));
        }
        if (!isFieldUnchanged(2048)) {
            updateMask |= 0x800;
            fields.put("update_region", buildUpdateValue(2048));
        }
        int emotionChanged = 0;
        if (emotionModel != null && emotionId != -1 && emotionId != emotionModel.loveType) {
            emotionChanged = 1;
        }
        INetRequest[] requests = null;
        if (updateMask == 0 && emotionChanged == 0) {
            return;
        }
        if (updateMask != 0 && emotionChanged != 0) {
            requests =
                    new INetRequest[]{ServiceProvider.setEmotion(emotionResponse,
                            profileModel.uid, emotionId, true),
                            ServiceProvider.updateUserInfo(updateMask,
                                    fields, updateUserInfoResponse, true)};
        } else if (updateMask != 0 && emotionChanged == 0) {
            requests =
                    new INetRequest[]{ServiceProvider.updateUserInfo(updateMask, fields, updateUserInfoResponse, true)};
        } else if (updateMask == 0 && emotionChanged != 0) {
            requests =
                    new INetRequest[]{ServiceProvider.setEmotion(emotionResponse, profileModel.uid, emotionId, true)};
        }
        ServiceProvider.sendBatch(requests);
    }

    /**
     * Picks one line to describe the user, and the first match wins. Verified users get their
     * truncated authDescription. Otherwise it tries the first work name, then the first school
     * when schoolInfoJson is neither empty nor {}, then province_name and city_name from
     * locationJson joined by a space. It returns "" when none applies.
     */
    public final String getSummaryText() {
        String info = "";
        if (profileModel.isVerified) {
            info = info + truncateText(profileModel.authDescription);
        } else if (profileModel.workInfoJson != null && !profileModel.workInfoJson.equals("")) {
            info = getWorkName(profileModel.workInfoJson);
        } else if (profileModel.schoolInfoJson != null && (!profileModel.schoolInfoJson.equals("")) && (!profileModel.schoolInfoJson.equals("{}"))) {
            info = getSchoolName(profileModel.schoolInfoJson);
        } else if (profileModel.locationJson != null &&
                !profileModel.locationJson.equals("")) {
            // locationJson must parse to a JSON object here. A missing province leaves a leading
            // space, so a city of B alone gives " B".
            JsonObject jsonObject = (JsonObject) JsonParser.parseString(profileModel.locationJson);
            if (jsonObject.getString("province_name") != null) {
                info = info + jsonObject.getString("province_name");
            }
            if (jsonObject.getString("city_name") != null) {
                info = info + " " + jsonObject.getString("city_name");
            }
        }
        return info;
    }

    /**
     * Uses TitleBarUtils.createThemedIconView for the middle of the title bar.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup parent) {
        View centerView = TitleBarUtils.createThemedIconView(context);
        centerView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
            }
        });
        return centerView;
    }

    /**
     * The own profile shows 编辑资料. Otherwise the name is ellipsized and 的资料 appended, or 资料 is
     * shown alone when no name argument was given.
     */
    @Override
    public final View createRightView(Context context, ViewGroup parent) {
        TextView textView = (TextView) super.createRightView(context, parent);
        String actionText;
        if (isMyProfile) {
            actionText = "编辑资料";
        } else {
            // The space for the name is the screen width minus 90dp minus five text-size widths:
            // 1080px at density 3 with 42px text gives 1080 - 270 - 210 = 600px.
            int screenWidth =
                    getResources().getDisplayMetrics().widthPixels -
                            (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    90.0f, getResources().getDisplayMetrics());
            if (TextUtils.isEmpty(name)) {
                textView.setText("资料");
                return textView;
            }
            TextPaint paint = textView.getPaint();
            float avaiableTextArea = screenWidth - (paint.getTextSize() * 5);
            actionText = TextUtils.ellipsize(name, paint,
                    avaiableTextArea,
                    TextUtils.TruncateAt.END) + "的资料";
        }
        textView.setText(actionText);
        return textView;
    }

    @Override
    public final void onProfileValueLoaded(int unused1) {
    }

    /**
     * Handles four result kinds: code 1 applies a new custom id; codes 2 and 3 store new work or
     * school JSON, announce it with a sticky data broadcast and refill the row; the name-change
     * code updates the name. Each kind needs RESULT_OK and non-null data.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK &&
                    data != null) {
                String updatedSpecialId =
                        data.getStringExtra("specialId");
                if (!TextUtils.isEmpty(updatedSpecialId)) {
                    profileModel.specificId = updatedSpecialId;
                    RelativeLayout.LayoutParams idParams =
                            ((RelativeLayout.LayoutParams) idText
                                    .getLayoutParams());
                    idParams
                            .setMargins(0,
                                    0, Methods.dpToPx(26), 0);
                    idText.setText(updatedSpecialId);
                    idEditHint.setVisibility(View.GONE);
                }
            }
        }
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && data != null &&
                    data.getSerializableExtra("workInfo") != null) {
                profileModel.workInfoJson = data
                        .getSerializableExtra("workInfo").toString();
                Intent intent = new Intent(
                        "com.meltavex.android.mobile.profile.info.data");
                getBaseActivity().sendStickyBroadcast(intent);
                fillWork();
            }
        }
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null &&
                    data.getSerializableExtra("schoolInfo") != null) {
                profileModel.schoolInfoJson = data
                        .getSerializableExtra("schoolInfo").toString();
                Intent intent = new Intent(
                        "com.meltavex.android.mobile.profile.info.data");
                getBaseActivity().sendStickyBroadcast(intent);
                fillSchool();
            }
        }
        if (requestCode == ProfileNameChangeFragment.requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("changeName"))) {
                profileModel.user_name = data
                        .getSerializableExtra("changeName").toString();
                nameText.setText(profileModel.user_name);
            }
        }
    }

    /**
     * Reads the launch arguments, sets useDialogTheme from the SDK level and registers the
     * receivers before any view exists; onCreateView depends on isSpecialProfile and isMyProfile
     * being set here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.profileDataHelper = ProfileDataHelper.getInstance();
        this.emptyErrorView = new EmptyErrorView(getBaseActivity());
        useDialogTheme = Methods.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB);
        uid = args.getLong("uid", 0L);
        specialId = args.getString("specialId");
        name = args.getString("name");
        isSpecialProfile = Methods.isSpecialUserId(uid);
        isMyProfile = uid == Variables.user_id;
        watchHelper = new ProfileWatchHelper(SettingManager.getInstance().getWatchSetting(), getBaseActivity(), uid);
        source = args.getString("source");
        sharedSchoolName = args.getString("sharedschool");
        if (args.getSerializable("emotionModel") != null) {
            emotionModel = (EmotionModel) args.getSerializable("emotionModel");
        }
        registerProfileReceivers();
    }

    /**
     * Inflates the shared container and one stub: the special stub with section lists, or the own
     * or other stub with bound rows and click listeners. The arrows, the watch layout and the
     * bottom button are looked up in every case. The content stays GONE until fillProfileData
     * shows it.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup unused, Bundle unused1) {
        rootFrameLayout = new FrameLayout(getBaseActivity());
        rootFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.profileContentLayout = (FrameLayout)
                inflater.inflate(2131428640, null);
        if (isSpecialProfile) {
            ViewStub stub = (ViewStub) this.profileContentLayout.findViewById(2131298909);
            stub.inflate();

            initSectionViews(profileContentLayout, inflater);
        } else {
            if (isMyProfile) {
                ViewStub stub = (ViewStub) this.profileContentLayout.findViewById(2131298907);
                stub.inflate();
            } else {
                ViewStub stub = (ViewStub) this.profileContentLayout.findViewById(2131298908);
                stub.inflate();
            }
            this.profileContentLayout.findViewById(2131301504).setVisibility(View.VISIBLE);
            bindViews(this.profileContentLayout);

            createClickListeners();
        }

        this.birthdayArrow = (ImageView) profileContentLayout.findViewById(2131296573);
        this.genderArrow = (ImageView) profileContentLayout.findViewById(2131298237);
        this.schoolArrow = (ImageView) profileContentLayout.findViewById(2131301482);
        this.workArrow = (ImageView) profileContentLayout.findViewById(2131302845);
        this.addressArrow = (ImageView) profileContentLayout.findViewById(2131298662);
        this.homeArrow = (ImageView) profileContentLayout.findViewById(2131297052);
        this.watchArrow = (ImageView) profileContentLayout.findViewById(2131297053);
        this.emotionArrow = (ImageView) profileContentLayout.findViewById(2131297054);
        this.watchLayout = profileContentLayout.findViewById(2131300953);
        bottomActionButton = (DrawableCenterTextView) profileContentLayout.findViewById(2131301669);
        profileContentLayout.findViewById(2131301670);
        bottomActionButton.setOnClickListener(infoBarClickListener);

        this.profileContentLayout.setVisibility(View.GONE);
        rootFrameLayout.addView(profileContentLayout);
        attachToContainer(rootFrameLayout);
        return rootFrameLayout;
    }

    /**
     * Unregisters both receivers from the hosting activity and nulls them, so a second pass finds
     * nothing to unregister.
     */
    @Override
    public final void onDestroy() {
        if (getBaseActivity() != null && profileSignatureReceiver != null) {
            getBaseActivity().unregisterReceiver(profileSignatureReceiver);
            profileSignatureReceiver = null;
        }
        if (getBaseActivity() != null && infoNameReceiver != null) {
            getBaseActivity().unregisterReceiver(infoNameReceiver);
            infoNameReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Back on the own profile with pending edits submits them without waiting for replies, returns
     * the current emotionModel as the result and consumes the key; every other key goes to the
     * base class.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isMyProfile && hasPendingSave && keyCode == KeyEvent.KEYCODE_BACK) {
            submitUserInfo();
            Intent i = new Intent();
            i.putExtra("emotionModel", emotionModel);
            getBaseActivity().finishWithResult(Activity.RESULT_OK, i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Does nothing on the own profile. With n publishers, the first n of the three head views
     * become VISIBLE and the rest INVISIBLE, so two entries show the first two views.
     */
    public final void refreshSectionList(int page) {
        if (isMyProfile) return;
        if (commonPubsList != null && commonPubsList.size() != 0) {

            runOnUiThread(new Runnable() {
                public void run() {
                    for (int i = 0; i < recommendHeadViews.size(); i++) {
                        recommendHeadViews.get(i).setVisibility(
                                i < commonPubsList.size() ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
        }
    }
}
