package com.meltavex.mini.android.publisher;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogPublisherFragment;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.friends.at.AtLogic;
import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.baidu.location.BDLocation;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareLinkModel;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.Identity.MassOrgnizationInfo;
import com.meltavex.mini.android.publisher.photo.PhotoSaveService;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.RandomStampUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.soundUGCPublisher.SoundBindService;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.gif.Gif;
import com.meltavex.mini.android.wxapi.IThirdAPI;
import com.meltavex.mini.android.wxapi.ThirdAPIUtil;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class InputPublisherFragment extends BaseFragment implements SelectAlbumPopupWindow$OnAlbumSelectListener {
    private static int ALL;
    /**
     * Value publishShare puts in message.arg1 when the whisper check box is ticked; an unticked
     * box sends 0.
     */
    private static int CHECKED = 1;
    private static final String TAG = "InputPublisherFragment";
    private static int stateNone = 1;
    private static int stateLoading = 2;
    private static int stateSuccess = 4;
    private static int stateError = 5;
    private static int typeFriend = 1;
    private static int typeGroup = 2;
    private static int typeNone = 3;
    /**
     * Same key as the literal "locateOn" that isLocateOn and saveLocateOn read and write in the
     * default_position preferences, so changing one means changing the literals too.
     */
    private static String locateOnKey = "locateOn";
    /**
     * These match the literal request codes used elsewhere: 100 for the gallery in pickPhotos, 101
     * for the preview in onPhotoClick, 1023 for the account list and 1024 for privacy, all handled
     * in onActivityResult.
     */
    private static int requestGallery = 100;
    private static int requestImageView = 101;
    private static int requestMassAccount = 1023;
    private static int requestPrivacy = 1024;
    private static int unusedOne = 1;
    private static int unusedTwo = 2;
    private static int unusedThree = 3;
    private static String authWxAction = "com.meltavex.mini.android.publisher.InputPublisherFragment.authWX";
    /**
     * Same action string that registerAuthWbReceiver and onViewCreated pass to their IntentFilter
     * as a literal.
     */
    private static String authWbAction = "com.meltavex.mini.android.publisher.InputPublisherFragment.authWB";
    private static String authResultKey = "auth_result";
    private static int unusedP;
    private static int unusedFour = 4;
    private static int unusedFive = 5;
    private static String publishFinishedAction = "com.meltavex.mini.android.publisher.publish_feed_finished";
    /**
     * Static, so it is shared by every instance; view setup resets it to false and
     * markSentFlagOther sets it true.
     */
    public static boolean sentFlagOther;
    private static int unusedStatic;
    private static int unusedStaticOne = 1;
    /**
     * Static, so the last parsed arguments decide it for every instance; when true, getContent
     * rejects empty text on checked calls and publishStatus treats empty status text as a check-in
     * or a blank error.
     */
    private static boolean checkBlank = true;
    /**
     * Static flag reset to false in view setup and set true on the exit and send paths
     * (prepareExit, publishMessage, handleBack, markFinishMySelf and the broadcast branch of
     * publishShare) before message 0 is queued.
     */
    public static boolean isFinishMySelf;
    /**
     * The login receivers are registered with these action strings written out as literals in
     * onCreate and registerReceiver.
     */
    private static String registerFromNoLogin = "register_from_nologin_publisher";
    private static String registerFromWx = "register_from_wx_publihser";
    private static String registerFromWb = "register_from_wb_publihser";
    private static String registerFromThird = "register_from_third_publisher";
    /**
     * Text shown in the location row while locating; it is loaded from resources by
     * initLocationView and resetLocation, and the check-in branch of publishStatus compares it
     * with the place name before checking in.
     */
    String locationHint;
    /**
     * Locator status passed to the POI request and stored in locationData as both "d" and
     * "need2deflect"; updateLocation forces it to 1.
     */
    int needDeflect;
    /**
     * Locator readiness, copied by syncLocationState and the POI error retry, and passed to
     * ServiceProvider.getPoiList.
     */
    protected boolean locationReady;
    private int feedType;
    /**
     * Host activity, cast from getHostActivity in onCreate; refreshUi returns early while it is
     * still null.
     */
    InputPublisherActivity activity;
    private TitleBar titleBar;
    /**
     * Title center view from createCenterView; onSendClicked passes it to the theme's click
     * listener as the clicked view.
     */
    View centerView;
    /**
     * Image manager created in onCreate; its cache directory is where the _org.jpg files are
     * deleted.
     */
    MultiImageManager imageManager;
    private long contentId;
    BDMapLocationImpl locator;
    /**
     * Photo limit: 9 for group status, otherwise the "max_photo_count" argument with a default of
     * 30; pickPhotos stops at it and asks the gallery only for what is left.
     */
    private int maxPhotoCount;
    /**
     * Extra source code from "upload_from_extend_extra": 1 sets Variables.isCameraEnabled when an
     * upload starts, 2 changes what onEnterAnimationEnd posts and skips the share guide, and 4
     * submits an op log.
     */
    int uploadFromExtend;
    JsonObject extraJson;
    AtLogic atLogic;
    EmotionComponent mEmotionComponent;
    /**
     * Set through setPanelVisible.
     */
    private boolean emotionFlag;
    /**
     * True while the emotion background panel is open; refreshPhotoGrid, showRecorder and onResume
     * close the panel and reset it.
     */
    boolean emotionPanelOpen;
    /**
     * Preset editor text from the "text" argument; a gallery or preview result replaces it with
     * the text the gallery returns.
     */
    private String initialText;
    private InputMethodManager inputMethodManager;
    public InputPublisherViews views;
    private BroadcastReceiver authWbReceiver;
    /**
     * Location preferences used instead of defaultPrefs when locateSource is 0; saveLocationPrefs
     * writes the same keys to whichever one is chosen.
     */
    SharedPreferences exifPrefs;
    /**
     * Set true in onCreate; clearEditorCache sets it false so the saves in onDestroyView and
     * onSaveInstanceState don't write back text that was just sent or discarded.
     */
    private boolean editorSaveEnabled;
    /**
     * default_position preferences: they hold the locateOn switch, the last saved location and the
     * per-theme editor text cache keyed by user id plus theme class name.
     */
    SharedPreferences defaultPrefs;
    /**
     * Caret position from the "focusPosition" argument, applied right after the preset text is
     * set.
     */
    int focusPosition;
    /**
     * Chosen from tag in parseArguments; it is attached in onViewCreated and stopped on every
     * finish path.
     */
    PublisherTheme theme;
    /**
     * Publisher kind; compared with the InputPublisherActivity tag constants to choose the theme
     * and nearly every branch below.
     */
    public String tag;
    /**
     * status_edit preferences that hold the status draft; opened lazily by the draft methods.
     */
    private SharedPreferences statusPrefs;
    private InputPublisherFragment$SDBroadcastReceiver sdReceiver;
    private RenrenConceptDialog confirmDialog;
    /**
     * Quit dialog built once by showQuitDialog and reused; onDestroy dismisses it if it is still
     * showing.
     */
    RenrenConceptDialog exitDialog;
    /**
     * Grid adapter built in view setup; onDestroy drops the reference.
     */
    private PublishPhotoShowAdapter photoAdapter;
    /**
     * Editor hint from the "hint" argument; refreshPhotoGrid and updateHint swap it for the photo
     * hints, and publishThirdAppShare and publishShareLink send it when the text is empty.
     */
    private String hint;
    /**
     * When maxLength is below this value, the counter shows "-" followed by this value, e.g.
     * initLength 150 with maxLength 140 shows "-150".
     */
    private int initLength;
    /**
     * Limit on text length: getContent compares it with the effective length and publishStatus
     * with the raw length.
     */
    int maxLength;
    /**
     * Source code from "upload_from", read only for the photo, topic and no-login tags.
     */
    public int uploadFrom;
    /**
     * Group id from "groupid"; a non-zero id turns off the photo effect and tag options passed to
     * the gallery and the preview.
     */
    long groupId;
    /**
     * Button made by createLeftView; updatePublishButton enables it and onSendClicked only acts
     * while it is enabled.
     */
    Button publishButton;
    /**
     * Whisper mode: 2 shows the box ticked and locked, 3 shows it unticked and editable, any other
     * value hides it, unless whisperText is set, which shows it ticked and enabled.
     */
    private int whisper;
    String whisperText;
    /**
     * Caller's handler from InputPublisherActivity.getPublishHandler, set in onViewCreated;
     * publishMessage, publishShare and publishStatus send their text to it as a Message.
     */
    Handler targetHandler;
    /**
     * When forwardId and forwardOwner are both non-zero and a handler is set, publishStatus for
     * tags other than status and topic sends message 3 instead of calling the service.
     */
    private long forwardId;
    private long forwardOwner;
    /**
     * Passed to AtLogic.setSuffix and written back on save-state.
     */
    public String reason;
    private int unusedCount;
    /**
     * True when onCreateView parsed a saved-state bundle; onViewCreated then reads the status
     * draft whatever the theme.
     */
    private boolean restored;
    /**
     * When set, the publish paths divert to submitQrPublish, the emotion tabs and sticker button
     * go away, the publish button stays enabled, and onResume shows the file as a GIF or a static
     * thumbnail.
     */
    String qrCodePath;
    /**
     * Thumbnail URL loaded in onResume when isGif is false and a QR code path is set.
     */
    private String staticUrl;
    private SharedPreferences unusedPrefs;
    /**
     * Album chooser created in onCreate; only the photo and topic tags wire it to the title.
     */
    SelectAlbumPopupWindow albumPopup;
    /**
     * Voice clip bound to a photo; refreshPhotoGrid keeps it only for a single photo under the
     * photo tag whose photoKey matches.
     */
    Sound_Pic_Data soundData;
    /**
     * A showing guide takes the first back press in onKeyDown.
     */
    FullScreenGuideView guideView;
    BlogPublisherFragment blogFragment;
    /**
     * Created lazily by ThirdAPIUtil.createThirdAPI; every use checks for null because creation
     * may return null.
     */
    private IThirdAPI thirdApi;
    private boolean syncFlag;
    boolean shareFlag;
    /**
     * Editor max height put back by refreshSoundView once maxHeightSet is true.
     */
    int maxHeightValue;
    private NotificationManager mNotificationManager;
    /**
     * Set in onCreate before onCreateView runs parseArguments, which needs it for the group album
     * name.
     */
    Resources mResources;
    /**
     * Title text; logPublishStat compares it with "收藏" to choose a store log over a share log.
     */
    String mTitle;
    TextView mTitleView;
    /**
     * Content type from "contentType": 1 requests blog privacy, 2 and 3 photo privacy (types 0 and
     * 1), 4 hides photoIconView, and 5 inverts the whisper check that disables it.
     */
    int mType;
    long mUserId;
    private long uid;
    /**
     * False only when the chosen album reports visible -1 or 4; the voice upload sends it as 1 or
     * 0.
     */
    boolean albumVisible = true;
    private int htf = 0;
    /**
     * 0 picks exifPrefs for saveLocationPrefs, any other value defaultPrefs.
     */
    int locateSource = 1;
    /**
     * Whether a place is attached: the upload paths save the location and send locationJson only
     * when both this and locationEnabled are true, and initLocationView sets it false.
     */
    boolean locateEnabled = false;
    /**
     * Mirror of the locateOn preference, refreshed by checkLocation, onLocateOff and the draft
     * restore.
     */
    boolean locationEnabled = true;
    /**
     * Set on the first submit of photo, QR or group paths; later calls then skip upload and finish
     * and only hide the keyboard.
     */
    private boolean submitting = false;
    int privacyLevel = -1;
    // 255000000 marks a coordinate that has not been set
    long photoLat = 255000000L;
    long photoLon = 255000000L;
    private int groupIndex = 0;
    /**
     * Title for group posts; parseArguments replaces this default from resources for the group
     * status tag, and onViewCreated shows it in hintLabelView.
     */
    String groupAlbumName = "群默认相册";
    /**
     * Text appended to the post on the status, photo and link paths; parseArguments may set it to
     * null when the argument is missing, which the status and photo paths test for.
     */
    private String hideText = "";
    /**
     * Name of the chosen POI from parsePoiData; it is saved as place_name in saveLocationPrefs and
     * decides whether updatePlaceView shows the delete mark.
     */
    String poiName = "";
    /**
     * JSON with a "poi_list" array; onActivityResult puts a newly created place at index 0 of that
     * array.
     */
    String poiListJson = "";
    String unusedText = "";
    /**
     * POI coordinates as parsePoiData reads them from "lat" and "lon".
     */
    private long placeLat = 255000000L;
    private long placeLon = 255000000L;
    /**
     * Value from the place picker's "statistic" extra, sent with publishStatus.
     */
    private String statistic = "";
    /**
     * Extra filter passed to getPoiList; updateLocation clears it.
     */
    private JsonObject poiExtra = null;
    /**
     * Current fix in millionths of a degree (applyLocation multiplies degrees by 1000000, so 39.9
     * becomes 39900000); applyLocation fills the pair only while unset, and updateLocation
     * overwrites it.
     */
    long gpsLon = 255000000L;
    long gpsLat = 255000000L;
    /**
     * Place sent with posts, with keys such as place_id, place_latitude, place_longitude,
     * gps_latitude, place_name and d; parsePoiData and setSelectedPlace fill it, and onDestroy
     * sets it to null.
     */
    public JsonObject locationData = new JsonObject();
    /**
     * When true, every length-checked getContent call and publishStatus report the text as too
     * long.
     */
    boolean ignoreLength = false;
    /**
     * True while no location came from a draft; onViewCreated then runs checkLocation, and
     * publishStatus sets it true again after sending a restored draft.
     */
    boolean locationPending = true;
    /**
     * Set by checkPidInList when the POI list contains the draft's place id; onActivityResult code
     * 128 clears it.
     */
    boolean pidMatched = false;
    /**
     * Place restored from the draft or copied from locationData by saveStatusDraft; the status and
     * topic paths of publishStatus send it in preference to locationData.
     */
    JsonObject poiData = null;
    /**
     * True after a draft filled the editor; publishStatus then drops poiData and sets
     * locationPending again after sending.
     */
    private boolean restoredFromCache = false;
    /**
     * Draft values read by loadCachedStatus, with coordinates defaulting to the unset marker.
     */
    private long cachedGpsLat = 255000000L;
    private long cachedGpsLon = 255000000L;
    String cachedPoi = null;
    private String cachedContent = null;
    String cachedPName = null;
    String cachedPid = null;
    private String cachedPoiInfo = null;
    /**
     * Chosen photos; a gallery result is merged into it without duplicates, a preview result
     * replaces it, and its size drives the grid, title, emotion and publish logic.
     */
    ArrayList<PhotoInfoModel> photoInfoList = new ArrayList<>();
    /**
     * Album id string handed to the upload: "0" for group uploads, otherwise the chosen album id
     * when one is set.
     */
    String uploadAlbumId = "";
    /**
     * Location JSON handed to uploads; it is filled from locationData just before an upload
     * starts.
     */
    String locationJson = "";
    /**
     * A chosen cool emotion; publishStatus sends bigEmotionName only while hasBigEmotion is true
     * and clears the name after sending.
     */
    boolean hasBigEmotion = false;
    String bigEmotionName = null;
    /**
     * Guard read at the top of each upload path and set after the upload starts, so a second
     * publish call returns early.
     */
    public AtomicBoolean uploading = new AtomicBoolean(false);
    /**
     * When set, onResume clicks the camera image view once and clears the flag; onPause also
     * closes the emotion panel state.
     */
    boolean openRecorderOnResume = false;
    public boolean fromThirdApp = false;
    /**
     * From "is_remind_title_hint"; when true the photo hints are not put over the caller's hint.
     */
    private boolean remindTitleHint = false;
    /**
     * Set by onViewCreated for the share, video share and status share tags.
     */
    boolean adjustSoftInput = false;
    /**
     * With a QR code path, onResume shows the file as a GIF when true and loads staticUrl as a
     * 104×104 thumbnail when false.
     */
    private boolean isGif = true;
    /**
     * From "is_share_photo"; publishShare then sends a broadcast with the text and chosen share
     * targets instead of a Message.
     */
    private boolean isSharePhoto = false;
    /**
     * Current privacy choice; 99 keeps the share toggles, and onActivityResult code 1024 deselects
     * every toggle for any other value; savePrivacySettings stores 1 for 99 and 0 otherwise.
     */
    int privacyValue = 99;
    /**
     * Privacy from the "privacy_value" argument with 10086 as the default when none is passed; any
     * other value overrides privacyValue during view setup and stops the stored share defaults
     * from being applied.
     */
    private int privacyArg = 10086;
    /**
     * Chosen album; albumId -1 is treated as no album, so no album id is added to uploads.
     */
    InputPublisherFragment$AlbumInfo albumInfo = new InputPublisherFragment$AlbumInfo(this, (byte) 0);
    /**
     * When true, onKeyDown swallows the back key.
     */
    boolean keyBlocked = false;
    private boolean showShare2Mass = false;
    boolean showShareToThird = false;
    /**
     * Request code of the action that needed a login; when non-zero, view setup and restoreContent
     * put the saved text back and replay the action.
     */
    int registerFrom = 0;
    /**
     * Text carried through the login screen in the "content" argument.
     */
    private String content = "";
    boolean isFromH5 = false;
    int unusedCount2 = 0;
    boolean maxHeightSet = false;
    boolean mentionFlagA = false;
    boolean mentionFlagB = false;
    private int itemSize = 0;
    /**
     * Gets message 0 on the exit and publish paths, message 1 three seconds after a validation
     * toast, and message 4 half a second after the third-app share toast; senders remove a pending
     * 0 or 4 first so only one is queued.
     */
    Handler uiHandler = new InputPublisherFragment$27(this);
    /**
     * Unregistered in onDestroy together with sdReceiver.
     */
    private BroadcastReceiver receiver = new InputPublisherFragment$32(this);
    /**
     * Registered in onStart and unregistered in onStop, both only for a share link coming from
     * another app.
     */
    private BroadcastReceiver thirdAppReceiver = new InputPublisherFragment$33(this);
    /**
     * Last share toast; it is cancelled before a new one is shown and when the page finishes after
     * a share.
     */
    Toast toast = null;
    private boolean moodStoryOpen = false;
    /**
     * Account to post as: a positive id other than Variables.user_id means a page account, 0 or -1
     * means oneself; onActivityResult code 1023 sets it.
     */
    long targetUserId = -1L;
    String targetName = "";
    String targetHeadUrl = "";
    int targetType = 0;
    boolean stopped = false;
    /**
     * Accounts returned by the account list screen; an empty list hides the page list view.
     */
    ArrayList<MassOrgnizationInfo> massOrgList = new ArrayList<>();
    /**
     * Both login receivers are registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver = new InputPublisherFragment$62(this);
    private BroadcastReceiver thirdLoginReceiver = new InputPublisherFragment$63(this);
    /**
     * Callback passed to getWeiboInfo when the stored settings ask for Weibo sharing.
     */
    private IThirdAPI.WeiboInfoInterface weiboInfoCallback = new InputPublisherFragment$64(this);

    // State kept for the fragment's handlers and listeners.
    String poiResponseJson = "";
    boolean placeNameFixed = false;
    boolean cacheDisabled = false;
    String defaultLabel = null;
    String poiLabel = null;
    boolean poiEnabled = false;
    boolean locationRequested = false;
    boolean destroyed = false;
    int editBaseMaxHeight;
    boolean isEditHeightMeasured = false;
    boolean playerHeightApplied = false;
    boolean playerShownBeforeMeasure = false;
    boolean isOverLimit = false;
    boolean isRecording = false;
    boolean needRestoreSelection = false;
    int restoreSelectionIndex = 0;
    boolean hasPendingSelection = false;
    String pendingSelection = null;
    static boolean sCanceled = false;
    /** The request code of the action waiting for a login to finish. */
    int requestCode = 0;
    /** -1 until a publish mode is chosen. */
    int publishMode = -1;
    android.text.TextWatcher textChangeListener;
    boolean pageInfoLoaded = false;
    android.widget.PopupWindow sharePopup;
    android.widget.PopupWindow titlePopupWindow;
    boolean hasOverride = false;
    String overridePlaceId;
    String overridePlaceName;
    /** Where the photos being published come from, as the upload reports it. */
    int sourceType = 0;
    String sourceName = null;
    /** The group room whose album receives the photos. */
    long roomId = 0L;
    boolean resendEnable = true;
    /** Non-zero while a third-party share is chosen for the photos. */
    int thirdShareState = 0;
    int entranceType = 0;

    final void setNeedRestoreSelection(boolean needRestoreSelection) {
        this.needRestoreSelection = needRestoreSelection;
    }

    /** Location state 2: the row shows the locating hint and can't be tapped meanwhile. */
    final void showLocating() {
        poiEnabled = false;
        poiLabel = locationHint;
        views.locationTextView.setTextColor(-2697514);
        views.placeActionView.setVisibility(View.GONE);
        views.locationRootLayout.setOnClickListener(null);
    }

    final void setPoiHeaderEnabled(boolean enabled) {
        views.locationRootLayout.setEnabled(enabled);
    }

    /** A non-null label replaces the one shown; null keeps the label already chosen. */
    static void setLocationLabel(InputPublisherFragment fragment, String label) {
        if (label != null) {
            fragment.poiLabel = label;
        }
    }

    static void setPoiVisible(InputPublisherFragment fragment, boolean visible) {
        fragment.views.locationRootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The delete mark shows only while a place is chosen. */
    final void updatePlaceView() {
        // Both the poiEnabled flag and a non-empty poiName are needed; showLocating clears
        // poiEnabled, so the mark hides while locating even if an old name is still set.
        boolean hasPlace = poiEnabled && !TextUtils.isEmpty(poiName);
        views.locationDeleteView.setVisibility(hasPlace ? View.VISIBLE : View.GONE);
    }

    final boolean hasEditedText() {
        // Whitespace counts as text here; updatePublishButton trims before checking.
        return !TextUtils.isEmpty(views.contentEditText.getText());
    }

    /** Photos or a voice clip are attached besides the text. */
    final boolean hasOtherContent() {
        // A clip counts only when hasSoundData accepts it: a positive duration and a non-empty
        // path.
        return (photoInfoList != null && !photoInfoList.isEmpty()) || hasSoundData(soundData);
    }

    /** Drops the chosen cool emotion and hides its preview; refresh also updates the publish button. */
    final void clearCoolEmotion(boolean refresh) {
        hasBigEmotion = false;
        bigEmotionName = null;
        views.gifContainer.setVisibility(View.GONE);
        if (refresh) {
            updatePublishButton();
        }
    }

    /** A cool emotion and photos can't go together: picking photos replaces the emotion. */
    final void confirmReplaceCoolEmotion() {
        clearCoolEmotion(true);
        pickPhotos();
    }

    static boolean isUserLoggedIn() {
        // Any non-zero Variables.user_id counts as logged in.
        return Variables.user_id != 0L;
    }

    /** The page (mass account) list shows only when there are accounts to choose from (set on the main thread: the page reply calls this on the HTTP client's). */
    final void updatePageListView() {
        runOnUiThread(() -> views.pageListView.setVisibility(massOrgList != null && !massOrgList.isEmpty() ? View.VISIBLE : View.GONE));
    }

    /**
     * After a login started from the publisher, the action that asked for it (photo pick,
     * location or mention) is replayed through restoreContent.
     */
    static void handleLoginType(InputPublisherFragment fragment, int requestCode) {
        fragment.requestCode = requestCode;
        // restoreContent tests registerFrom, so it has to be set before the call; requestCode
        // keeps the same code.
        fragment.registerFrom = requestCode;
        fragment.restoreContent();
    }

    static void showPageInfoPanel(InputPublisherFragment fragment) {
        // Shows the list whatever massOrgList holds, unlike updatePageListView, which hides it for
        // an empty list.
        fragment.views.pageListView.setVisibility(View.VISIBLE);
    }

    static void resetUserId(InputPublisherFragment fragment, long userId) {
        fragment.targetUserId = userId;
    }

    static void setShareSelected(InputPublisherFragment fragment, boolean selected) {
        fragment.shareFlag = selected;
    }

    static void setPageInfoLoaded(InputPublisherFragment fragment, boolean loaded) {
        fragment.pageInfoLoaded = loaded;
    }

    final void resetLocation() {
        // initLocationView sets locationHint first; the line below then overwrites it, so the hint
        // left afterwards is the one set here.
        initLocationView();
        locationHint = getResources().getString(2131756709);
    }

    /**
     * Puts the location row back to its off state: grey hint, no delete mark, locateEnabled false
     * and the locateOn preference written false, so isLocateOn returns false until it is written
     * true again.
     */
    final void initLocationView() {
        locationHint = getHostActivity().getString(2131756717);
        views.hintTextView.setTextColor(-2697514);
        views.locationDeleteView.setVisibility(View.GONE);
        locateEnabled = false;
        saveLocateOn(false);
        views.bottomDividerView.setOnClickListener(new InputPublisherFragment$31(this));
    }

    /**
     * Listening is switched off before the request; requestPoiList sets it again, and that flag
     * decides whether handlePoiError retries on error 20401.
     */
    final void startLocate() {
        locator.setListening(false);
        locator.startLocate(new InputPublisherFragment$29(this));
    }

    /**
     * Copies the locator's readiness and status; both are sent with the next POI request.
     */
    private void syncLocationState() {
        locationReady = locator.getLocationReady();
        needDeflect = locator.getStatus();
    }

    private void showShareToastOrFinish() {
        // A share link from another app shows a centred custom toast and queues message 4 half a
        // second later instead of finishing now; every other case finishes through finishActivity,
        // which returns RESULT_OK and clears the editor cache.
        if (fromThirdApp && theme instanceof SharePublishLinkTheme) {
            View layout = activity.getLayoutInflater().inflate(2131428569, (ViewGroup) activity.findViewById(2131297908));
            if (toast != null) {
                toast.cancel();
            }
            toast = new Toast(activity);
            toast.setView(layout);
            toast.setDuration(0);
            toast.setGravity(17, 0, 0);
            toast.show();
            // A pending message 4 is removed first, so two quick shares queue only one.
            uiHandler.removeMessages(4);
            uiHandler.sendEmptyMessageDelayed(4, 500L);
            return;
        }
        finishActivity(activity);
    }

    /**
     * Static twin of showQuitDialog: the dialog is built once with $52 and $51 on its buttons, and
     * later calls only reset its message.
     */
    static void showQuitDialogFor(InputPublisherFragment fragment) {
        if (fragment.exitDialog == null) {
            fragment.exitDialog = new RenrenConceptDialog$Builder(fragment.activity).setTitle(null).setMessage(2131756708)
                    .setPositiveButton(2131755348, new InputPublisherFragment$52(fragment))
                    .setNegativeButton(2131755347, new InputPublisherFragment$51(fragment)).create();
        } else {
            fragment.exitDialog.setMessage(fragment.activity.getString(2131756708));
        }
        // The dialog is not shown while the activity is finishing.
        if (!fragment.activity.isFinishing() && fragment.exitDialog != null) {
            fragment.exitDialog.show();
        }
    }

    /**
     * Starts WXEntryActivity from the activity that VarComponent reports as current, with share
     * type 10 and the user id under the key spelled "onwerid".
     */
    static void openWxEntryFor(InputPublisherFragment fragment) {
        Intent intent = new Intent(VarComponent.getCurrentActivity(), WXEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", 10);
        bundle.putLong("onwerid", Variables.user_id);
        intent.putExtras(bundle);
        VarComponent.getCurrentActivity().startActivity(intent);
    }

    /**
     * Static twin of finishAfterShare for callers that hold only the fragment.
     */
    static void finishAfterShareFor(InputPublisherFragment fragment) {
        if (fragment.toast != null) {
            fragment.toast.cancel();
            fragment.toast = null;
        }
        // With a login share pending, the pending state is cleared and every activity on
        // Variables.activityStack is popped and finished; the size is read once before the loop so
        // the shrinking stack doesn't cut it short, and theme.onStop runs once per popped
        // activity.
        if (InputPublisherActivity.hasPendingLoginShare) {
            int i = 0;
            InputPublisherActivity.hasPendingLoginShare = false;
            InputPublisherActivity.pendingMessageKey = "";
            int size = Variables.activityStack.size();
            for (; i < size; i++) {
                BaseActivity stackActivity = Variables.activityStack.pop();
                if (fragment.theme != null) {
                    fragment.theme.onStop();
                }
                stackActivity.finish();
            }
            return;
        }
        fragment.finishActivity(fragment.activity);
    }

    /**
     * Builds a comma-terminated string with the STARLIGHT filter's ordinal once per photo using
     * it; if that ordinal is n, two such photos give "n,n,", and an empty or null list gives "".
     */
    static String starlightFiltersOf(InputPublisherFragment fragment, ArrayList list) {
        String filters = "";
        if (list != null && list.size() > 0) {
            for (PhotoInfoModel model : (ArrayList<PhotoInfoModel>) list) {
                if (model.filterType == FilterType.STARLIGHT.ordinal()) {
                    filters = filters + model.filterType + ",";
                }
            }
        }
        return filters;
    }

    /**
     * Gives the model a new save path named edited_<millis>.jpg under the app pictures folder,
     * then sends a copy whose filePath is the edited file to PhotoSaveService with is_scan set;
     * the model itself keeps its filePath but gains the savePath that saveToGallery later copies
     * from.
     */
    static void saveEditedPhotoFor(InputPublisherFragment fragment, String filePath, PhotoInfoModel model) {
        ArrayList list = new ArrayList<>();
        String fileName = "edited_" + System.currentTimeMillis() + ".jpg";
        model.savePath = Methods.getAppPicturesDir(null) + File.separator + fileName;
        PhotoInfoModel copy = model.copy();
        copy.filePath = filePath;
        list.add(copy);
        Intent intent = new Intent(fragment.activity, PhotoSaveService.class);
        intent.putParcelableArrayListExtra("photo_list", list);
        intent.putExtra("is_scan", true);
        fragment.activity.startService(intent);
    }

    static void saveToGalleryFor(InputPublisherFragment fragment, List list) {
        saveToGallery(list);
    }

    /**
     * Voice-photo upload: fills the clip from the first photo, the editor text, the album and the
     * share toggles, hands it to SoundBindService, copies edited photos to the gallery and
     * finishes; it returns at once while an upload is running.
     */
    private void publishSoundPhoto(Sound_Pic_Data data) {
        if (uploading.get()) {
            return;
        }
        views.playerView.stopPlayback();
        data.picPath = photoInfoList.get(0).filePath;
        data.description = views.contentEditText.getText().toString().trim();
        data.fromPublisher = true;
        data.albumVisible = albumVisible ? 1 : 0;
        // The album id goes in only when an album was chosen; otherwise the clip's albumId stays
        // as it was.
        if (albumInfo.albumId != -1L) {
            data.albumId = "" + albumInfo.albumId;
        }
        // The location JSON is taken from locationData as it is, without the locate checks the
        // photo upload makes.
        locationJson = locationData.toJsonString();
        String tagInfo = photoInfoList.get(0).mTagInfo;
        // Only the first photo's tag info, stamps and filter go along, since a clip is bound to a
        // single photo; a photo without stamps sends "".
        String stampJson = photoInfoList.get(0).stampList != null ? NewsfeedUtils.buildStampJson(photoInfoList.get(0).stampList) : "";
        String filterJson = UploadImageUtil.buildFilterJson(photoInfoList.get(0).filterType);
        // Left, right and center toggles stand for WeChat, Weibo and QQ, and they count only while
        // the share row is visible.
        if (views.shareContainerView.getVisibility() == View.VISIBLE) {
            if (views.leftActionImageView.isSelected()) {
                data.shareToWx = true;
            }
            if (views.rightActionImageView.isSelected()) {
                data.shareToWeibo = true;
            }
            if (views.centerActionImageView.isSelected()) {
                data.shareToQq = true;
            }
        }
        SoundBindService.startUpload(activity, data, locationJson, privacyValue, tagInfo, stampJson, filterJson, photoInfoList.get(0).stampList);
        saveToGallery(photoInfoList);
        uploading.set(true);
        activity.finish();
        hideKeyboard();
    }

    /**
     * Same steps as saveEditedPhotoFor, using this fragment's activity.
     */
    private void saveEditedPhoto(String filePath, PhotoInfoModel model) {
        ArrayList list = new ArrayList<>();
        String fileName = "edited_" + System.currentTimeMillis() + ".jpg";
        model.savePath = Methods.getAppPicturesDir(null) + File.separator + fileName;
        PhotoInfoModel copy = model.copy();
        copy.filePath = filePath;
        list.add(copy);
        Intent intent = new Intent(activity, PhotoSaveService.class);
        intent.putParcelableArrayListExtra("photo_list", list);
        intent.putExtra("is_scan", true);
        activity.startService(intent);
    }

    /**
     * Photo upload: the loading toast shows even when an upload is already running, and the method
     * then returns if uploading is set; otherwise it starts a thread running $40 with the text and
     * share choices and sets the flag.
     */
    private void uploadPhotos(String content, boolean shareWx, boolean shareWeibo, boolean shareQq) {
        Methods.logTrace("InputPublisherFragment::uploadPhoto()");
        Toast.makeText(activity, "拼命加载中...", Toast.LENGTH_SHORT).show();
        if (uploading.get()) {
            return;
        }
        // upload_from_extend_extra 1 sets the global camera flag before uploading.
        if (uploadFromExtend == 1) {
            Variables.isCameraEnabled = true;
        }
        if (albumInfo.albumId != -1L) {
            uploadAlbumId = String.valueOf(albumInfo.albumId);
        }
        // With locating on, the place is saved to the exif or default preferences according to
        // locateSource and its JSON sent; with locating off, a place is still sent if it has a
        // name and non-zero place coordinates, e.g. one picked by hand.
        if (locationEnabled && locateEnabled) {
            saveLocationPrefs(locateSource == 0 ? exifPrefs : defaultPrefs);
            locationJson = locationData.toJsonString();
        } else if (locationData != null && !TextUtils.isEmpty(locationData.getString("place_name"))
                && locationData.getNum("place_latitude") != 0L && locationData.getNum("place_longitude") != 0L) {
            locationJson = locationData.toJsonString();
        }
        new Thread(new InputPublisherFragment$40(this, content, shareWx, shareWeibo, shareQq)).start();
        uploading.set(true);
    }

    /**
     * True when the new fix (lat, lon) lies within 0.001 degree (1000 in the 1e6 scale) of the
     * cached one on both axes, so the cached place can be reused.
     */
    static boolean isNearCachedLocation(InputPublisherFragment fragment, long cachedLat, long cachedLon, long lat, long lon) {
        // An unset cached axis never matches, so the first fix after a fresh start always counts
        // as new.
        if (cachedLat == 255000000L || cachedLon == 255000000L) {
            return false;
        }
        // e.g. cached 39900000 against new 39900800 differ by 800, within 1000; 39902000 differs
        // by 2000 and fails.
        return Math.abs(cachedLat - lat) <= 1000L && Math.abs(cachedLon - lon) <= 1000L;
    }

    /**
     * Uses a new fix: takes its coordinates when none are set yet, syncs the locator state and
     * asks for the POI list around it while listening.
     */
    final void applyLocation(BDLocation location) {
        // Only an unset pair is filled, so coordinates from a draft or from updateLocation are
        // kept; a null location still refreshes the locator state and POI list.
        if (location != null && (gpsLat == 255000000L || gpsLon == 255000000L)) {
            // Degrees times 1000000, truncated toward zero by the cast: 39.9042 becomes 39904200.
            gpsLat = (long) (location.getLatitude() * 1000000.0d);
            gpsLon = (long) (location.getLongitude() * 1000000.0d);
        }
        syncLocationState();
        requestPoiList(true);
    }

    /**
     * Marks the emotion panel as shown or hidden.
     */
    static void setPanelVisible(InputPublisherFragment fragment, boolean visible) {
        fragment.emotionFlag = visible;
    }

    /**
     * The title's send control publishes through the theme, like the publish button, and only
     * while that button is enabled.
     */
    final void onSendClicked() {
        if (theme != null && publishButton.isEnabled()) {
            theme.getClickListener().onClick(centerView);
        }
    }

    /**
     * Discarding: the place and the editor cache are dropped and the fragment finishes itself.
     */
    final void prepareExit() {
        poiData = null;
        isFinishMySelf = true;
        clearEditorCache();
    }

    /**
     * Video posts carry no photos: the photo grid and the emotion panel start hidden.
     */
    final void prepareInputViews() {
        views.imageGridView.setVisibility(View.GONE);
        hideGifPanel(false);
    }

    /**
     * Message theme: the text goes to the caller's handler as message 0 (obj: the text with
     * emotion codes converted), then the publisher closes.
     */
    final void publishMessage() {
        // A null result means getContent has already shown a toast saying what failed.
        String text = getContent(true, true, true);
        if (text == null) {
            return;
        }
        hideKeyboard();
        if (targetHandler != null) {
            Message message = new Message();
            message.what = 0;
            message.arg1 = 0;
            message.obj = RenrenEmotionTools.convertEmotionCode(text);
            targetHandler.sendMessage(message);
        }
        isFinishMySelf = true;
        if (uiHandler != null) {
            // Any queued message 0 is removed first so exactly one is pending.
            uiHandler.removeMessages(0);
            uiHandler.sendEmptyMessage(0);
        }
    }

    static boolean hasSoundDataFor(InputPublisherFragment fragment, Sound_Pic_Data data) {
        return hasSoundData(data);
    }

    /**
     * Adds new photos after the existing ones and drops any equal to one already there, since
     * LinkedHashSet keeps first-insertion order and compares with equals and hashCode; [a, b]
     * merged with [b, c] gives [a, b, c]. Either list being null leaves photoInfoList as it is.
     */
    private void mergePhotoList(ArrayList<PhotoInfoModel> list) {
        if (list != null && photoInfoList != null) {
            LinkedHashSet set = new LinkedHashSet<>();
            set.addAll(photoInfoList);
            set.addAll(list);
            photoInfoList = new ArrayList<>(set);
        }
    }

    static void refreshPageListOnUi(InputPublisherFragment fragment) {
        // Runs $55 on the UI thread; postShareUpdate does the same from inside the fragment.
        fragment.activity.runOnUiThread(new InputPublisherFragment$55(fragment));
    }

    /**
     * Deletes files ending in _org.jpg from the image cache folder; listFiles returns null when
     * the folder is missing, which the null check covers, and only OutOfMemoryError is caught.
     */
    private static void deleteOrgCache() {
        File file = new File(MultiImageManager.getImageCacheDir());
        try {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File cached : files) {
                    if (cached != null && cached.exists() && cached.getPath().endsWith("_org.jpg")) {
                        cached.delete();
                    }
                }
            }
            return;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Builds the emotion component on the editor and the root layout, then enables the
     * cool-emotion tabs and their selection listener only while canShowEmotion holds (a
     * photo-capable tag, no QR code and no photos); refreshPhotoGrid destroys and rebuilds it when
     * the last photo goes.
     */
    private void initEmotion() {
        mEmotionComponent = new EmotionComponent(activity, views.contentEditText);
        mEmotionComponent.init(views.rootLayout);
        if (!TextUtils.isEmpty(qrCodePath)) {
            views.stickerImageView.setVisibility(View.GONE);
        }
        views.stickerImageView.setOnClickListener(new InputPublisherFragment$1(this));
        if (canShowEmotion()) {
            mEmotionComponent.setTabsVisible(true);
            mEmotionComponent.setCoolEmotionSelectListener(new InputPublisherFragment$2(this));
        } else {
            mEmotionComponent.setTabsVisible(false);
        }
        // DIY emotions load on every build, whatever the tabs setting.
        mEmotionComponent.loadDiyEmotions();
        views.cameraImageView.setOnClickListener(new InputPublisherFragment$3(this));
    }

    /**
     * Each call makes a new $4 receiver and replaces the field, so only the last one is
     * unregistered in onDestroy; onViewCreated also registers one this way.
     */
    private void registerAuthWbReceiver() {
        authWbReceiver = new InputPublisherFragment$4(this);
        getHostActivity().registerReceiver(authWbReceiver, new IntentFilter("com.meltavex.mini.android.publisher.InputPublisherFragment.authWB"));
    }

    /**
     * For each photo without a dynamic stamp whose file differs from its original or that carries
     * tag info, copies its savePath into the app pictures folder and asks the media scanner to
     * index the copy.
     */
    static void saveToGallery(List<PhotoInfoModel> list) {
        int i = 0;
        for (PhotoInfoModel model : list) {
            if (!RandomStampUtil.containsDynamicStamp(model.stampList)) {
                if ((!model.filePath.equals(model.originalPath) || !TextUtils.isEmpty(model.mTagInfo))
                        && !TextUtils.isEmpty(model.savePath)) {
                    // Names are the current second plus a counter; the counter advances for every
                    // photo without a dynamic stamp, copied or not, so two photos in the same
                    // second get <yyyyMMddHHmmss>0.jpg and <yyyyMMddHHmmss>1.jpg.
                    String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                    String savePath = Methods.getAppPicturesDir(null) + File.separator + fileName;
                    Methods.copyFile(model.savePath, savePath, true);
                    RenrenApplication.getContext()
                            .sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.fromFile(new File(savePath))));
                }
                i++;
            }
        }
    }

    /**
     * Publishes the QR-code image with the text; it returns while an upload runs, on text that
     * fails getContent, or when posting as a page account.
     */
    private void submitQrPublish() {
        if (uploading.get()) {
            return;
        }
        String content = getContent(false, true, true);
        if (content == null) {
            return;
        }
        if (targetUserId > 0L && targetUserId != Variables.user_id) {
            Methods.showToast("无法以非个人帐号身份发布此内容", true);
            return;
        }
        // The first call sets submitting, saves the location when locating is on, starts $42 with
        // the path and text, clears the editor cache, stops the theme and finishes; later calls
        // only hide the keyboard.
        if (!submitting) {
            submitting = true;
            int signatureHash = Variables.appSignatureHash;
            if (!uploading.get()) {
                if (albumInfo.albumId != -1L) {
                    uploadAlbumId = String.valueOf(albumInfo.albumId);
                }
                if (locationEnabled && locateEnabled) {
                    saveLocationPrefs(locateSource == 0 ? exifPrefs : defaultPrefs);
                    locationJson = locationData.toJsonString();
                }
                Methods.logInfo("bigqbb", "strBigEmotionName:" + bigEmotionName);
                Methods.logInfo("bigqbb", "strQrCodePath:" + this.qrCodePath);
                String qrCodePath = this.qrCodePath;
                if (!TextUtils.isEmpty(qrCodePath)) {
                    if (TextUtils.isEmpty(this.qrCodePath)) {
                        StatisticsManager.logDiyPage("4");
                    } else {
                        StatisticsLog.QR_CODE.log().setFirstValue("1").commit();
                    }
                    new Thread(new InputPublisherFragment$42(this, qrCodePath, content)).start();
                    uploading.set(true);
                }
            }
            clearEditorCache();
            if (theme != null) {
                theme.onStop();
            }
            activity.finish();
        }
        hideKeyboard();
    }

    /**
     * Group photo post: at least one photo is needed (otherwise a toast), and the upload goes to
     * album id "0" through $41 before the cache is cleared, the theme stopped and the activity
     * finished.
     */
    private void publishGroupPhotos() {
        String content = getContent(false, true, true);
        if (content == null) {
            return;
        }
        if (photoInfoList != null && photoInfoList.size() > 0) {
            if (!submitting) {
                submitting = true;
                int signatureHash = Variables.appSignatureHash;
                uploadAlbumId = "0";
                if (!uploading.get()) {
                    new Thread(new InputPublisherFragment$41(this, content)).start();
                    uploading.set(true);
                }
                clearEditorCache();
                if (theme != null) {
                    theme.onStop();
                }
                activity.finish();
            }
            hideKeyboard();
            return;
        }
        Methods.showToast(mResources.getString(2131756756), true);
    }

    private void logCameraOp() {
        // The op is logged only when the photos came in with upload_from_extend_extra 4.
        if (uploadFromExtend == 4) {
            OpLog.forKey("Zq").setAction("Ea").submit();
        }
    }

    private void finishAfterShare() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // With a login share pending, every activity on the stack is popped and finished, the size
        // being read once before the loop; otherwise only this activity finishes, with RESULT_OK.
        if (InputPublisherActivity.hasPendingLoginShare) {
            int i = 0;
            InputPublisherActivity.hasPendingLoginShare = false;
            InputPublisherActivity.pendingMessageKey = "";
            int size = Variables.activityStack.size();
            for (; i < size; i++) {
                BaseActivity stackActivity = Variables.activityStack.pop();
                if (theme != null) {
                    theme.onStop();
                }
                stackActivity.finish();
            }
            return;
        }
        finishActivity(activity);
    }

    /**
     * Asks whether to discard the post; the positive button runs $43 and the negative one $44.
     */
    private void showDiscardDialog() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
        builder.setTitle(2131756705);
        builder.setMessage(2131756702);
        builder.setPositiveButton(2131756706, new InputPublisherFragment$43(this));
        builder.setNegativeButton(2131756703, new InputPublisherFragment$44(this));
        builder.create().show();
    }

    private boolean isLocateOn() {
        // Defaults to true, so locating starts on first use until saveLocateOn(false) has been
        // written.
        return defaultPrefs.getBoolean("locateOn", true);
    }

    /**
     * Reads the cached editor text under user id + theme class name + "input_editor_text", the key
     * saveEditorText writes and clearEditorCache nulls; for user 42 with StatusPublisherTheme the
     * key is "42com.meltavex.mini.android.publisher.StatusPublisherThemeinput_editor_text".
     * Returns null without a theme or preferences.
     */
    private Bundle loadEditorBundle() {
        if (theme != null) {
            if (defaultPrefs == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            String cacheKey = theme.getClass().getName();
            bundle.putString("input_editor_text", defaultPrefs.getString(Variables.user_id + cacheKey + "input_editor_text", null));
            return bundle;
        }
        return null;
    }

    /**
     * Writes the editor text under the per-user, per-theme key unless clearEditorCache has turned
     * saving off; commit writes synchronously.
     */
    private void saveEditorText() {
        if (theme != null && defaultPrefs != null) {
            if (!editorSaveEnabled) {
                return;
            }
            SharedPreferences.Editor editor = defaultPrefs.edit();
            String cacheKey = theme.getClass().getName();
            Methods.log(Variables.user_id + cacheKey + "input_editor_text");
            editor.putString(Variables.user_id + cacheKey + "input_editor_text", views.contentEditText.getText().toString());
            editor.commit();
        }
    }

    /**
     * Turns off later saves and nulls the cached text (a null value removes the key in
     * SharedPreferences), and also removes the mood-story draft; it does nothing without a theme
     * or before defaultPrefs is opened.
     */
    final void clearEditorCache() {
        if (theme != null) {
            if (defaultPrefs == null) {
                return;
            }
            editorSaveEnabled = false;
            Methods.log("清除缓存");
            String cacheKey = theme.getClass().getName();
            SharedPreferences.Editor editor = defaultPrefs.edit();
            Methods.log(Variables.user_id + cacheKey + "input_editor_text");
            editor.putString(Variables.user_id + cacheKey + "input_editor_text", null);
            editor.commit();
            activity.getSharedPreferences("moodstory_state", Context.MODE_PRIVATE).edit()
                    .remove(Variables.user_id + "moodstory_input_editor_text").commit();
        }
    }

    /**
     * Removes only the mood-story draft key, leaving the per-theme editor text.
     */
    private void clearMoodStoryCache() {
        activity.getSharedPreferences("moodstory_state", Context.MODE_PRIVATE).edit().remove(Variables.user_id + "moodstory_input_editor_text")
                .commit();
    }

    /**
     * Emotions are offered only for photo-capable tags with no QR code and no photos.
     */
    final boolean canShowEmotion() {
        return isPhotoSupportedTag() && TextUtils.isEmpty(qrCodePath) && (photoInfoList == null || photoInfoList.size() == 0);
    }

    /**
     * Brings the UI in line with photoInfoList: it first closes the recorder and the emotion
     * panel, then takes one of two paths depending on whether any photo is left.
     */
    final void refreshPhotoGrid() {
        if (views == null) {
            return;
        }
        if (views.recorderView.isShown()) {
            views.scrollView.setScrollable(true);
            views.recorderView.dismissWithAnimation(false);
        }
        if (emotionPanelOpen) {
            emotionPanelOpen = false;
            views.backgroundLayout.setVisibility(View.GONE);
            views.cameraImageView.setSelected(false);
            views.atListLayout.setVisibility(View.GONE);
            views.voiceIconView.setVisibility(View.GONE);
            views.voteDividerView.setVisibility(View.INVISIBLE);
        }
        // A null list is replaced by an empty one so the size checks below hold.
        if (photoInfoList == null) {
            photoInfoList = new ArrayList<>();
        }
        // With no photos: the emotion component is rebuilt, the grid emptied, the voice clip
        // dropped, the title put back to mTitle, and for photo and topic tags the title stops
        // acting as an album dropdown.
        if (photoInfoList.size() == 0) {
            if (canShowEmotion()) {
                if (mEmotionComponent != null) {
                    mEmotionComponent.destroy();
                }
                initEmotion();
            }
            if (photoAdapter != null) {
                photoAdapter.setData(photoInfoList);
                photoAdapter.notifyDataSetChanged();
            }
            views.rootLayout.requestFocus();
            updatePublishButton();
            refreshUi();
            soundData = null;
            refreshSoundView();
            this.mTitleView.setText(mTitle);
            if (InputPublisherActivity.tagTopic.equals(tag)) {
                views.imageGridLayout.setVisibility(View.GONE);
                views.atIconView.setVisibility(View.VISIBLE);
            }
            if (InputPublisherActivity.tagPhoto.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
                this.mTitleView.setCompoundDrawables(null, null, null, null);
                this.mTitleView.setClickable(false);
            }
            return;
        }
        // With photos: the topic mention icon hides, the grid shows and the emotion tabs go away.
        if (InputPublisherActivity.tagTopic.equals(tag)) {
            views.atIconView.setVisibility(View.GONE);
        }
        if (views.imageGridLayout.getVisibility() == View.GONE) {
            views.imageGridLayout.setVisibility(View.VISIBLE);
        }
        if (mEmotionComponent != null) {
            mEmotionComponent.setTabsVisible(false);
        }
        // The clip is kept only under the photo tag, outside groups, with exactly one photo, and,
        // when a clip exists, with that photo's photoKey equal to the clip's.
        if (!InputPublisherActivity.tagPhoto.equals(tag) || isGroupTag() || photoInfoList.size() != 1
                || hasSoundData(soundData) && !TextUtils.equals(photoInfoList.get(0).photoKey, soundData.photoKey)) {
            soundData = null;
        }
        TextView mTitleView;
        String title;
        // Title order: a chosen album (not for groups), then the group album name, then 语音相册 when
        // a clip is attached, else 手机相册.
        if (!TextUtils.isEmpty(albumInfo.albumTitle) && albumInfo.albumId != -1L && !isGroupTag()) {
            mTitleView = this.mTitleView;
            title = albumInfo.albumTitle;
        } else if (isGroupTag()) {
            mTitleView = this.mTitleView;
            title = groupAlbumName;
        } else if (hasSoundData(soundData)) {
            mTitleView = this.mTitleView;
            title = "语音相册";
        } else {
            mTitleView = this.mTitleView;
            title = "手机相册";
        }
        mTitleView.setText(title);
        if (InputPublisherActivity.tagPhoto.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
            this.mTitleView.setClickable(true);
            TextView titleView;
            Resources resources;
            int drawableId;
            // The dropdown arrow drawable depends on whether the default app theme is active.
            if (ThemeManager.getInstance().isDefaultTheme()) {
                titleView = this.mTitleView;
                resources = getResources();
                drawableId = 2131232947;
            } else {
                titleView = this.mTitleView;
                resources = getResources();
                drawableId = 2131232948;
            }
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(drawableId), null);
        }
        if (photoAdapter != null) {
            photoAdapter.setData(photoInfoList);
            photoAdapter.notifyDataSetChanged();
        }
        // The hint changes to the photo hint unless the caller asked for a title reminder hint.
        if (!remindTitleHint && isPhotoSupportedTag()) {
            Resources resources;
            int hintId;
            if (photoInfoList != null && photoInfoList.size() > 0) {
                resources = activity.getResources();
                hintId = 2131756699;
            } else {
                setTitleText(activity.getResources().getString(2131756740));
                resources = activity.getResources();
                hintId = 2131756752;
            }
            hint = resources.getString(hintId);
            views.contentEditText.setHint(hint);
        }
        refreshUi();
        refreshSoundView();
    }

    /**
     * Builds the quit dialog once with $52 and $51 on its buttons and reuses it, resetting only
     * the message on later calls; it is not shown while the activity is finishing.
     */
    private void showQuitDialog() {
        if (exitDialog == null) {
            exitDialog = new RenrenConceptDialog$Builder(activity).setTitle(null).setMessage(2131756708)
                    .setPositiveButton(2131755348, new InputPublisherFragment$52(this))
                    .setNegativeButton(2131755347, new InputPublisherFragment$51(this)).create();
        } else {
            exitDialog.setMessage(activity.getString(2131756708));
        }
        if (!activity.isFinishing() && exitDialog != null) {
            exitDialog.show();
        }
    }

    /**
     * Tags whose editor offers emotions and voice clips and whose grid has the add button.
     */
    final boolean isPhotoSupportedTag() {
        return InputPublisherActivity.tagStatus.equals(tag) || InputPublisherActivity.tagPhoto.equals(tag)
                || InputPublisherActivity.tagTopic.equals(tag);
    }

    final boolean isStatusTag() {
        return InputPublisherActivity.tagStatus.equals(tag);
    }

    final boolean isPhotoTag() {
        return InputPublisherActivity.tagPhoto.equals(tag);
    }

    final boolean isTopicTag() {
        return InputPublisherActivity.tagTopic.equals(tag);
    }

    final boolean isShareVideoTag() {
        return InputPublisherActivity.tagShareVideo.equals(tag);
    }

    final boolean isShareMassVisible() {
        // Read with Java precedence as (status tag and no QR code) or photo tag or showShare2Mass.
        return InputPublisherActivity.tagStatus.equals(tag) && TextUtils.isEmpty(qrCodePath)
                || InputPublisherActivity.tagPhoto.equals(tag) || showShare2Mass;
    }

    final boolean isGroupTag() {
        if (InputPublisherActivity.tagGroupStatus.equals(tag)) {
            return true;
        }
        return false;
    }

    /**
     * Asks for the user's page list with $54; onEnterAnimationEnd makes the same call when
     * isShareMassVisible holds.
     */
    final void fetchMyPage() {
        InputPublisherFragment$54 response = new InputPublisherFragment$54(this);
        ServiceProvider.getMyPage(Variables.user_id, 1, response, false);
    }

    private void postShareUpdate() {
        activity.runOnUiThread(new InputPublisherFragment$55(this));
    }

    /**
     * Posts $57 to the UI thread; before onCreate has set activity the call does nothing.
     */
    final void refreshUi() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new InputPublisherFragment$57(this));
    }

    /**
     * Stores the editor text as one line under per-user keys in status_edit, so "Hello\nworld" is
     * saved as "Hello world"; empty text writes null.
     */
    final void saveStatusDraft() {
        String text = views.contentEditText.getText().toString();
        if (statusPrefs == null) {
            statusPrefs = activity.getSharedPreferences("status_edit", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = statusPrefs.edit();
        String singleLine = text.replace('\r', ' ').replace('\n', ' ');
        if (TextUtils.isEmpty(singleLine)) {
            editor.putString(Variables.user_id + "status_content", null);
        } else {
            editor.putString(Variables.user_id + "status_content", singleLine);
        }
        // With no place chosen, poiData is taken from locationData when locating is on and the GPS
        // pair is non-zero; both fields then refer to the same object, so later changes to one
        // show in the other.
        if (poiData == null && locateEnabled && locationData != null && locationData.getNum("gps_latitude") != 0L
                && locationData.getNum("gps_longitude") != 0L) {
            poiData = locationData;
        }
        // The place is saved only while locating is on; otherwise every place key is nulled and
        // the coordinates set to the unset marker.
        if (poiData != null && locateEnabled) {
            editor.putString(Variables.user_id + "status_poi", poiData.getString("place_name"));
            editor.putLong(Variables.user_id + "gps_lat", poiData.getNum("gps_latitude"));
            editor.putLong(Variables.user_id + "gps_lon", poiData.getNum("gps_longitude"));
            editor.putString(Variables.user_id + "selectedPid", poiData.getString("place_id"));
            editor.putString(Variables.user_id + "selectedPname", poiData.getString("place_name"));
            editor.putString(Variables.user_id + "poi_info", poiData.toJsonString());
        } else {
            editor.putString(Variables.user_id + "status_poi", null);
            editor.putLong(Variables.user_id + "gps_lat", 255000000L);
            editor.putLong(Variables.user_id + "gps_lon", 255000000L);
            editor.putString(Variables.user_id + "selectedPid", null);
            editor.putString(Variables.user_id + "selectedPname", null);
            editor.putString(Variables.user_id + "poi_info", null);
        }
        editor.commit();
    }

    /**
     * Resets every key saveStatusDraft writes; loadCachedStatus calls it right after reading, so a
     * draft is restored at most once.
     */
    final void clearStatusDraft() {
        if (statusPrefs == null) {
            statusPrefs = activity.getSharedPreferences("status_edit", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = statusPrefs.edit();
        editor.putString(Variables.user_id + "status_content", null);
        editor.putString(Variables.user_id + "status_poi", null);
        editor.putLong(Variables.user_id + "gps_lat", 255000000L);
        editor.putLong(Variables.user_id + "gps_lon", 255000000L);
        editor.putString(Variables.user_id + "selectedPid", null);
        editor.putString(Variables.user_id + "selectedPname", null);
        editor.putString(Variables.user_id + "poi_info", null);
        editor.commit();
    }

    /**
     * Sets up the whisper check box from whisper and whisperText; a non-empty whisperText
     * overrides the switch and shows the box ticked and enabled, even when whisper 2 had locked
     * it.
     */
    private void initWhisper() {
        if (!TextUtils.isEmpty(whisperText)) {
            views.mCheckBox.setText(whisperText);
        }
        views.mCheckBox.setOnCheckedChangeListener(new InputPublisherFragment$12(this));
        views.contentEditText.setHint(hint);
        switch (whisper) {
            case 2:
                views.mCheckBox.setVisibility(View.VISIBLE);
                views.mCheckBox.setChecked(true);
                views.mCheckBox.setEnabled(false);
                break;
            case 3:
                views.mCheckBox.setVisibility(View.VISIBLE);
                views.mCheckBox.setChecked(false);
                views.mCheckBox.setEnabled(true);
                break;
            default:
                views.mCheckBox.setVisibility(View.GONE);
                break;
        }
        if (!TextUtils.isEmpty(whisperText)) {
            views.mCheckBox.setVisibility(View.VISIBLE);
            views.mCheckBox.setChecked(true);
            views.mCheckBox.setText(whisperText);
            views.mCheckBox.setEnabled(true);
        }
    }

    /**
     * Keeps parents from taking the editor's touch events and listens for the soft keyboard
     * showing or hiding through $13.
     */
    private void initKeyboardListener() {
        views.contentEditText.setDisallowInterceptTouchEvent(true);
        views.rootLayout.setOnKeyboardChangeListener(new InputPublisherFragment$13(this));
    }

    /**
     * Voice recording is offered only under the photo and topic tags; recorder and player
     * listeners are set for every tag.
     */
    private void initSoundViews() {
        if (InputPublisherActivity.tagPhoto.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
            views.voiceIconView.setOnClickListener(new InputPublisherFragment$19(this));
        }
        views.recorderView.setRecorderListener(new InputPublisherFragment$20(this));
        views.playerView.setPlayerListenner(new InputPublisherFragment$21(this));
    }

    /**
     * Shows the grid when photos exist, or when none exist but a login replay is pending, then
     * builds the adapter with its add button and item size.
     */
    private void initPhotoGrid() {
        views.atIconView.setOnClickListener(new InputPublisherFragment$22(this));
        if ((isPhotoSupportedTag() || isGroupTag()) && (photoInfoList.size() > 0 && views.imageGridLayout.getVisibility() == View.GONE
                || photoInfoList.size() == 0 && registerFrom != 0 && views.imageGridLayout.getVisibility() == View.GONE)) {
            views.imageGridLayout.setVisibility(View.VISIBLE);
        }
        this.photoAdapter = new PublishPhotoShowAdapter(getHostActivity());
        // The add button appears for photo-capable, group, check-in and topic tags.
        if (isPhotoSupportedTag() || isGroupTag() || InputPublisherActivity.tagCheckin.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
            this.photoAdapter.enableAddButton(true);
        }
        if (InputPublisherActivity.tagGroupStatus.equals(tag)) {
            // The group status tag sets the adapter's extendedLimit.
            this.photoAdapter.extendedLimit = true;
        }
        PublishPhotoShowAdapter photoAdapter = this.photoAdapter;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) views.imageGridView.getLayoutParams();
        int margins = layoutParams.leftMargin + layoutParams.rightMargin;
        int paddings = views.imageGridView.getPaddingLeft() + views.imageGridView.getPaddingRight();
        int spacing = (int) NewsfeedUtils.getDimension(2131165674);
        // Three columns fill the portrait width: item = (width - margins - paddings - 2 × spacing)
        // / 3, e.g. (1080 - 40 - 20 - 2 × 10) / 3 = 333 with integer division.
        photoAdapter.setItemSize(itemSize = (Variables.screenWidthForPortrait - margins - paddings - spacing * 2) / 3);
        this.photoAdapter.setData(photoInfoList);
        views.imageGridView.setAdapter(this.photoAdapter);
        views.imageGridView.setOnItemClickListener(new InputPublisherFragment$23(this));
    }

    /**
     * Left, right and center image views are the WeChat, Weibo and QQ toggles, as
     * publishSoundPhoto maps them to shareToWx, shareToWeibo and shareToQq.
     */
    private void initShareButtons() {
        views.leftActionImageView.setOnClickListener(new InputPublisherFragment$24(this));
        views.rightActionImageView.setOnClickListener(new InputPublisherFragment$25(this));
        views.centerActionImageView.setOnClickListener(new InputPublisherFragment$26(this));
    }

    /**
     * For the photo tag only, sets privacyValue to 0 and refreshes the UI.
     */
    private void resetPhotoPrivacy() {
        if (!InputPublisherActivity.tagPhoto.equals(tag)) {
            return;
        }
        privacyValue = 0;
        refreshUi();
    }

    /**
     * Returns false, with a toast, when background running is limited in the settings; the stored
     * share defaults preselect WeChat and QQ only when this passes.
     */
    public static boolean isPublishAllowed() {
        if (SettingManager.getInstance().isBackgroundRunLimited()) {
            Methods.showToast(2131757042, false);
            return false;
        }
        return true;
    }

    /**
     * Same as openWxEntryFor without a fragment.
     */
    private static void openWxEntry() {
        Intent intent = new Intent(VarComponent.getCurrentActivity(), WXEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", 10);
        bundle.putLong("onwerid", Variables.user_id);
        intent.putExtras(bundle);
        VarComponent.getCurrentActivity().startActivity(intent);
    }

    /**
     * Same grid-width formula as view setup, also stored in itemSize, which the thumbnail cache
     * keys use.
     */
    private int computeItemSize() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) views.imageGridView.getLayoutParams();
        int margins = layoutParams.leftMargin + layoutParams.rightMargin;
        int paddings = views.imageGridView.getPaddingLeft() + views.imageGridView.getPaddingRight();
        int spacing = (int) NewsfeedUtils.getDimension(2131165674);
        return itemSize = (Variables.screenWidthForPortrait - margins - paddings - spacing * 2) / 3;
    }

    /**
     * Posting as a page account drops the voice clip and hides the link card and share row, and
     * with photos also the location icon and text; posting as oneself only refreshes the UI.
     */
    private void updateMassShare() {
        if (targetUserId > 0L && targetUserId != Variables.user_id) {
            soundData = null;
            views.linkCardLayout.setVisibility(View.GONE);
            views.shareContainerView.setVisibility(View.GONE);
            if (photoInfoList != null && photoInfoList.size() > 0) {
                views.locationIconView.setVisibility(View.GONE);
                views.locationTextView.setVisibility(View.GONE);
                return;
            }
        } else {
            refreshUi();
        }
    }

    /**
     * Unless a title reminder hint was requested, photo-capable tags get one hint with photos and
     * another hint plus a new title without them.
     */
    private void updateHint() {
        if (!remindTitleHint && isPhotoSupportedTag()) {
            if (photoInfoList != null && photoInfoList.size() > 0) {
                hint = activity.getResources().getString(2131756699);
                views.contentEditText.setHint(hint);
                return;
            }
            setTitleText(activity.getResources().getString(2131756740));
            hint = activity.getResources().getString(2131756752);
            views.contentEditText.setHint(hint);
        }
    }

    public static void markFinishMySelf() {
        isFinishMySelf = true;
    }

    private void attachTargetHandler() {
        targetHandler = InputPublisherActivity.getPublishHandler();
    }

    /**
     * Records the current time in seconds as the last photo publish when any photo is present;
     * onDestroy does the same inline.
     */
    private void saveLastPhotoTime() {
        if (photoInfoList != null && photoInfoList.size() > 0) {
            long seconds = System.currentTimeMillis() / 1000L;
            SettingManager.getInstance().setLastPhotoPublishTime(seconds);
        }
    }

    /**
     * Share and status-share themes log a share of forwardId with the fixed code "502"; the share
     * theme titled 收藏 logs a store event with the content id and feed type instead.
     */
    private void logPublishStat() {
        if (theme instanceof ShareStatusTheme) {
            StatisticsManager.logShare(1, "", String.valueOf(forwardId), "502");
        }
        if (theme instanceof SharePublisherTheme) {
            if (mTitle.equals("收藏")) {
                StatisticsLog.STORE.log().setCount(1).setFirstValue("").setSecondValue(String.valueOf(contentId)).setThirdValue(String.valueOf(feedType)).commit();
            } else {
                StatisticsManager.logShare(1, "", String.valueOf(forwardId), "502");
            }
            new StringBuilder("mFeedType").append(String.valueOf(feedType)).append("mContentId").append(String.valueOf(contentId));
        }
    }

    private boolean hasQrCode() {
        return !TextUtils.isEmpty(qrCodePath);
    }

    /**
     * Closes the emotion panel if it is shown, locks scrolling, and grows the recorder from 30% to
     * full size over 200 ms around its pivot.
     */
    final void showRecorder() {
        if (views.backgroundLayout.isShown()) {
            views.cameraImageView.setSelected(false);
            hideGifPanel(false);
            emotionPanelOpen = false;
        }
        views.voteDividerView.setVisibility(View.VISIBLE);
        views.scrollView.setScrollable(false);
        PublisherRecorderView recorderView = views.recorderView;
        ScaleAnimation animation = new ScaleAnimation(0.3F, 1.0F, 0.3F, 1.0F, recorderView.getPivotX(), recorderView.getPivotY());
        animation.setDuration(200L);
        recorderView.clearAnimation();
        recorderView.startAnimation(animation);
        recorderView.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the voice area: with a clip it binds it to the player, shows the player, posts a
     * player runnable and titles photo and topic pages with the album or 语音相册.
     */
    final void refreshSoundView() {
        if (hasSoundData(soundData)) {
            new StringBuilder("soundPath").append(soundData.soundPath);
            views.playerView.setSoundPicData(soundData);
            views.playerView.setVisibility(View.VISIBLE);
            PublisherPlayerView playerView = views.playerView;
            playerView.post(new PublisherPlayerView$6(playerView));
            if (InputPublisherActivity.tagPhoto.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
                mTitleView.setText(TextUtils.isEmpty(albumInfo.albumTitle) ? "语音相册" : albumInfo.albumTitle);
                return;
            }
        } else {
            // Without a clip, the voice icon shows only for a single photo under the photo or
            // topic tag while posting as oneself, which also resets both mention flags; otherwise
            // it hides and the editor gets its measured max height back.
            if (photoInfoList != null && photoInfoList.size() == 1
                    && (tag.equals(InputPublisherActivity.tagPhoto) || InputPublisherActivity.tagTopic.equals(tag))
                    && (targetUserId <= 0L || targetUserId == Variables.user_id)) {
                views.mentionIconView.setVisibility(View.VISIBLE);
                mentionFlagA = false;
                mentionFlagB = false;
            } else {
                views.mentionIconView.setVisibility(View.GONE);
                if (maxHeightSet) {
                    views.contentEditText.setMaxHeight(maxHeightValue);
                }
            }
            views.playerView.setVisibility(View.GONE);
            if (InputPublisherActivity.tagPhoto.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
                mTitleView.setText(TextUtils.isEmpty(albumInfo.albumTitle) ? "手机相册" : albumInfo.albumTitle);
            }
        }
    }

    /**
     * Shows a share guide 150 ms after the call for the photo or share tag while the share row is
     * visible and the settings still ask for that guide; upload_from_extend_extra 2 skips it.
     */
    final void showMassHintIfNeeded() {
        if (uploadFromExtend == 2) {
            return;
        }
        if (views.shareContainerView.isShown() && InputPublisherActivity.tagPhoto.equals(tag) && SettingManager.getInstance().needPhotoShareGuide()) {
            views.rootLayout.postDelayed(new InputPublisherFragment$58(this), 150L);
            return;
        }
        if (views.shareContainerView.isShown() && InputPublisherActivity.tagShare.equals(tag) && SettingManager.getInstance().needShareGuide()) {
            views.rootLayout.postDelayed(new InputPublisherFragment$59(this), 150L);
        }
    }

    /**
     * Replays state after a login: the saved text comes back with emotion spans and the caret at
     * its end, then $60 runs for a camera request, or $61 plus refreshUi for a photo pick,
     * location or mention request; nothing happens while registerFrom is 0.
     */
    final void restoreContent() {
        if (registerFrom != 0) {
            if (!content.equals("")) {
                SpannableString string = RenrenEmotionTools.buildEmotionSpannable(content);
                views.contentEditText.setText(string);
                views.contentEditText.setSelection(string.length());
            }
            if (registerFrom == InputPublisherActivity.requestCodeCamera) {
                runOnUiThread(new InputPublisherFragment$60(this));
            }
            if (registerFrom == InputPublisherActivity.requestCodePhotoPick || registerFrom == InputPublisherActivity.requestCodeLocation
                    || registerFrom == InputPublisherActivity.requestCodeMention) {
                runOnUiThread(new InputPublisherFragment$61(this));
                refreshUi();
            }
        }
    }

    /**
     * Preselects the share toggles from the stored settings for the photo and share tags only.
     */
    private void initShareSettings() {
        if (!tag.equals(InputPublisherActivity.tagPhoto) && !tag.equals(InputPublisherActivity.tagShare)) {
            return;
        }
        if (tag.equals(InputPublisherActivity.tagPhoto)) {
            int shareSetting = SettingManager.getInstance().getPhotoShareSetting();
            // For photos, a stored setting of -1 or a privacy value passed by the caller leaves
            // the toggles as they are.
            if (shareSetting == -1) {
                return;
            }
            if (privacyArg != 10086) {
                return;
            }
            boolean shareWx = SettingManager.getInstance().isPhotoShareWxOn();
            boolean shareWeibo = SettingManager.getInstance().isPhotoShareWeiboOn();
            boolean shareQq = SettingManager.getInstance().isPhotoShareQqOn();
            // Setting 1 quietly puts privacy back to 99, then preselects WeChat and QQ only when
            // installed and allowed; Weibo waits for the getWeiboInfo callback.
            if (shareSetting == 1) {
                resetPrivacy(false);
                if (shareWx && isWXAppInstalled() && isPublishAllowed()) {
                    views.leftActionImageView.setSelected(true);
                }
                if (shareQq && isQqInstalled() && isPublishAllowed()) {
                    views.centerActionImageView.setSelected(true);
                }
                if (shareWeibo) {
                    if (thirdApi == null) {
                        thirdApi = ThirdAPIUtil.createThirdAPI();
                    }
                    if (thirdApi != null) {
                        thirdApi.getWeiboInfo(getHostActivity(), weiboInfoCallback);
                        return;
                    }
                }
            } else {
                // Any other stored setting forces privacy 0, clears all three toggles and sets the
                // card text.
                if (InputPublisherActivity.tagPhoto.equals(tag)) {
                    privacyValue = 0;
                    refreshUi();
                }
                views.rightActionImageView.setSelected(false);
                views.leftActionImageView.setSelected(false);
                views.centerActionImageView.setSelected(false);
                views.linkCardTextView.setText(activity.getResources().getString(2131756734));
            }
            return;
        }
        // The share tag uses its own settings and changes no privacy.
        if (tag.equals(InputPublisherActivity.tagShare)) {
            boolean shareWx = SettingManager.getInstance().isShareWxOn();
            boolean shareWeibo = SettingManager.getInstance().isShareWeiboOn();
            boolean shareQq = SettingManager.getInstance().isShareQqOn();
            if (shareWx && isWXAppInstalled() && isPublishAllowed()) {
                views.leftActionImageView.setSelected(true);
            }
            if (shareWeibo) {
                if (thirdApi == null) {
                    thirdApi = ThirdAPIUtil.createThirdAPI();
                }
                if (thirdApi != null) {
                    thirdApi.getWeiboInfo(getHostActivity(), weiboInfoCallback);
                }
            }
            if (shareQq && isQqInstalled() && isPublishAllowed()) {
                views.centerActionImageView.setSelected(true);
            }
        }
    }

    public static void markSentFlagOther() {
        sentFlagOther = true;
    }

    /**
     * Static form of resetLocation: the row goes back to its off state and the hint is then
     * replaced.
     */
    static void initLocationViewFor(InputPublisherFragment fragment) {
        fragment.initLocationView();
        fragment.locationHint = fragment.getResources().getString(2131756709);
    }

    /**
     * Replaces any previous AtLogic with a new one bound to photoIconView and the editor's
     * selection changes; the group status tag destroys it right after building, leaving atLogic
     * null.
     */
    private void initAtLogic() {
        AtFriendsInfo info = new AtFriendsInfo(mUserId, contentId, mType);
        if (atLogic != null) {
            atLogic.destroy();
            atLogic = null;
        }
        atLogic = new AtLogic(views, activity);
        atLogic.setSourceTag(tag);
        atLogic.setFriendsInfo(info);
        atLogic.bindClick(views.photoIconView, null);
        atLogic.flagged = false;
        views.contentEditText.setSelectionChangedListener(atLogic);
        atLogic.setSuffix(reason);
        if (InputPublisherActivity.tagGroupStatus.equals(tag)) {
            atLogic.destroy();
            atLogic = null;
        }
    }

    /**
     * Shows the chosen page account's name and a 120×120 avatar, the same drawable serving as
     * placeholder and failure image.
     */
    final void showMassAccount(String name, String headUrl) {
        views.shareCardTextView.setText(name);
        LoadOptions options = new LoadOptions();
        options.imageOnFail = 2131231763;
        options.stubImage = 2131231763;
        options.setSize(120, 120);
        views.shareCardImageView.loadImage(headUrl, options, null);
        views.shareCardImageView.setVisibility(View.VISIBLE);
    }

    static NotificationManager notificationManagerOf(InputPublisherFragment fragment) {
        return null;
    }

    /**
     * Restores the status draft into the editor when there is no QR code and no preset text, for
     * the status theme, the no-login theme or a restored state.
     */
    private void restoreStatusDraft() {
        if ((theme instanceof StatusPublisherTheme || restored) && TextUtils.isEmpty(qrCodePath) && TextUtils.isEmpty(initialText)) {
            statusPrefs = activity.getSharedPreferences("status_edit", Context.MODE_PRIVATE);
            loadCachedStatus(statusPrefs);
            if (!TextUtils.isEmpty(cachedContent)) {
                SpannableString string = AtFreqFriendsTools.createAtSpannable(activity, cachedContent);
                restoredFromCache = true;
                views.contentEditText.setText(string);
                views.contentEditText.setSelection(cachedContent.length());
                locationEnabled = isLocateOn();
                // The draft location is used only when locating is on and both cached coordinates
                // are set; it then becomes poiData and the POIs around it are requested.
                if (locationEnabled && cachedGpsLon != 255000000L && cachedGpsLat != 255000000L) {
                    poiData = parseJsonObject(cachedPoiInfo);
                    postLocationState(1);
                    updateLocation(cachedGpsLat, cachedGpsLon, 1, null, true);
                    locationPending = false;
                }
            } else {
                locationPending = true;
            }
        }
        if ((theme instanceof NoLoginStatusPublisherTheme || restored) && TextUtils.isEmpty(qrCodePath) && TextUtils.isEmpty(initialText)) {
            statusPrefs = activity.getSharedPreferences("status_edit", Context.MODE_PRIVATE);
            loadCachedStatus(statusPrefs);
            if (!TextUtils.isEmpty(cachedContent)) {
                SpannableString string = AtFreqFriendsTools.createAtSpannable(activity, cachedContent);
                restoredFromCache = true;
                views.contentEditText.setText(string);
                views.contentEditText.setSelection(cachedContent.length());
                locationEnabled = isLocateOn();
                if (locationEnabled && cachedGpsLon != 255000000L && cachedGpsLat != 255000000L) {
                    poiData = parseJsonObject(cachedPoiInfo);
                    postLocationState(1);
                    updateLocation(cachedGpsLat, cachedGpsLon, 1, null, true);
                    locationPending = false;
                }
                return;
            }
            locationPending = true;
        }
    }

    /**
     * Unregisters both login receivers from the host activity.
     */
    private void unregisterLoginReceivers() {
        if (loginReceiver != null) {
            getHostActivity().unregisterReceiver(loginReceiver);
        }
        if (thirdLoginReceiver != null) {
            getHostActivity().unregisterReceiver(thirdLoginReceiver);
        }
    }

    /**
     * Asks for POIs around gpsLat and gpsLon with the locator's readiness and status; $28 handles
     * the reply, and the listening flag set here is what handlePoiError checks before retrying.
     */
    final void requestPoiList(boolean listening) {
        locator.setListening(listening);
        InputPublisherFragment$28 response = new InputPublisherFragment$28(this);
        new StringBuilder("ServiceProvider.m_getPoiList mLatGps = ").append(gpsLat).append(" mLonGps = ").append(gpsLon)
                .append(" mNeed2deflect = ").append(needDeflect);
        ServiceProvider.getPoiList(1L, gpsLat, gpsLon, needDeflect, poiExtra, null, response, activity, locationReady, false, 383);
    }

    static void logExtendUploadFor(InputPublisherFragment fragment) {
        if (fragment.uploadFromExtend == 4) {
            OpLog.forKey("Zq").setAction("Ea").submit();
        }
    }

    static int albumIdOf(InputPublisherFragment fragment) {
        return 0;
    }

    /**
     * Puts the hint, preset text and caret into the editor and attaches its listeners; a share
     * link from another app gets an editor 88 dp high with at least two lines.
     */
    private void initEditText() {
        views.contentEditText.setHint(hint);
        if (!TextUtils.isEmpty(initialText)) {
            SpannableString string = AtFreqFriendsTools.createAtSpannable(activity, initialText);
            views.contentEditText.setText(string);
        }
        views.contentEditText.setSelection(focusPosition);
        if (theme instanceof SharePublishLinkTheme && args.getBoolean("share_is_form_third_app")) {
            views.editToolsLayout.setMinimumHeight(DisplayUtil.dipToPx(88.0F));
            views.contentEditText.setMaxHeight(DisplayUtil.dipToPx(88.0F));
            views.contentEditText.setMinLines(2);
        }
        // The counter shows "-" and initLength when the preset text is already over the limit,
        // e.g. initLength 150 with maxLength 140 shows "-150"; otherwise it hides.
        if (maxLength < initLength) {
            views.counterTextView.setVisibility(View.VISIBLE);
            views.counterTextView.setText("-" + initLength);
        } else {
            views.counterTextView.setVisibility(View.GONE);
        }
        views.contentEditText.setOnLongClickListener(new InputPublisherFragment$14(this));
        views.contentEditText.addTextChangedListener(new InputPublisherFragment$15(this));
        views.contentEditText.setOnClickListener(new InputPublisherFragment$16(this));
        views.contentEditText.setOnTouchListener(new InputPublisherFragment$17(this));
        views.contentEditText.setOnFocusChangeListener(new InputPublisherFragment$18(this));
    }

    static int htfOf(InputPublisherFragment fragment) {
        return fragment.htf;
    }

    static String statisticOf(InputPublisherFragment fragment) {
        return fragment.statistic;
    }

    /**
     * Copies the launch or saved-state bundle into fields, then picks the theme by tag; an unknown
     * or null tag falls back to StatusPublisherTheme, which the topic tag also uses.
     */
    private void parseArguments(Bundle bundle) {
        if (bundle != null) {
            this.tag = bundle.getString("tag");
            mType = bundle.getInt("contentType", 0);
            contentId = bundle.getLong("contentId", 0L);
            mUserId = bundle.getLong("userId", 0L);
            mTitle = bundle.getString("title");
            hint = bundle.getString("hint");
            initLength = bundle.getInt("initlength");
            maxLength = bundle.getInt("maxlength");
            whisper = bundle.getInt("whisper", 0);
            whisperText = bundle.getString("whisperText");
            htf = bundle.getInt("htf");
            checkBlank = bundle.getBoolean("check_blank", true);
            moodStoryOpen = bundle.getBoolean("mood_story_open", false);
            initialText = bundle.getString("text");
            reason = bundle.getString("reason");
            hideText = bundle.getString("hide_text");
            forwardId = bundle.getLong("forwardId");
            // The key is spelled "forwordOwner", and onSaveInstanceState writes the same spelling.
            forwardOwner = bundle.getLong("forwordOwner");
            focusPosition = bundle.getInt("focusPosition");
            feedType = bundle.getInt("feedType");
            qrCodePath = bundle.getString("share_qr_code_path");
            remindTitleHint = bundle.getBoolean("is_remind_title_hint");
            isSharePhoto = bundle.getBoolean("is_share_photo");
            isGif = bundle.getBoolean("isGif", true);
            staticUrl = bundle.getString("staticUrl");
            // Photo and topic tags also read the upload source, photo coordinates (unset by
            // default), the photo list (null becomes empty) and the login replay data; an empty
            // list sets moodStoryOpen.
            if (InputPublisherActivity.tagPhoto.equals(this.tag) || InputPublisherActivity.tagTopic.equals(this.tag)) {
                new StringBuilder("mUploadFrom").append(uploadFrom);
                uploadFrom = bundle.getInt("upload_from");
                uploadFromExtend = bundle.getInt("upload_from_extend_extra");
                photoLat = bundle.getLong("lat", 255000000L);
                photoLon = bundle.getLong("lon", 255000000L);
                htf = bundle.getInt("htf");
                photoInfoList = bundle.getParcelableArrayList("photo_info_list");
                if (photoInfoList == null) {
                    photoInfoList = new ArrayList<>();
                }
                if (photoInfoList == null || photoInfoList.size() == 0) {
                    moodStoryOpen = true;
                }
                if (bundle.containsKey("register_from")) {
                    registerFrom = bundle.getInt("register_from", 0);
                }
                if (bundle.containsKey("content")) {
                    content = bundle.getString("content", "");
                }
            }
            // The group status tag fixes the limit at 9 and reads its album name through
            // mResources, so onCreate has to have run first.
            if (InputPublisherActivity.tagGroupStatus.equals(this.tag)) {
                groupId = bundle.getLong("groupid");
                groupAlbumName = mResources.getString(2131757240);
                groupIndex = 0;
                maxPhotoCount = 9;
            } else {
                maxPhotoCount = bundle.getInt("max_photo_count", 30);
                isFromH5 = bundle.getBoolean("is_from_h5", false);
            }
            // The no-login tag reads the same upload fields as the photo tag but not the login
            // replay data.
            if (InputPublisherActivity.tagNoLogin.equals(this.tag)) {
                new StringBuilder("mUploadFrom").append(uploadFrom);
                uploadFrom = bundle.getInt("upload_from");
                uploadFromExtend = bundle.getInt("upload_from_extend_extra");
                photoLat = bundle.getLong("lat", 255000000L);
                photoLon = bundle.getLong("lon", 255000000L);
                htf = bundle.getInt("htf");
                photoInfoList = bundle.getParcelableArrayList("photo_info_list");
                if (photoInfoList == null) {
                    photoInfoList = new ArrayList<>();
                }
                if (photoInfoList == null || photoInfoList.size() == 0) {
                    moodStoryOpen = true;
                }
            }
            String tag = this.tag;
            // Same mapping as createThemeFor; the no-login theme gets the photo list, content id
            // and preset text when it is built.
            theme = InputPublisherActivity.tagStatus.equals(tag) ? new StatusPublisherTheme()
                    : InputPublisherActivity.tagComment.equals(tag) ? new CommentPublisherTheme()
                    : InputPublisherActivity.tagPhoto.equals(tag) ? new PhotoPublisherTheme()
                    : InputPublisherActivity.tagShareStatus.equals(tag) ? new ShareStatusTheme()
                    : InputPublisherActivity.tagShare.equals(tag) ? new SharePublisherTheme()
                    : InputPublisherActivity.tagMessage.equals(tag) ? new MessagePublisherTheme()
                    : InputPublisherActivity.tagCheckin.equals(tag) ? new CheckInPublisherTheme()
                    : InputPublisherActivity.tagGroupStatus.equals(tag) ? new GroupStatusPublisherTheme()
                    : InputPublisherActivity.tagShareLink.equals(tag) ? new SharePublishLinkTheme()
                    : InputPublisherActivity.tagShareVideo.equals(tag) ? new VideoPublisherTheme()
                    : InputPublisherActivity.tagTopic.equals(tag) ? new StatusPublisherTheme()
                    : InputPublisherActivity.tagNoLogin.equals(tag) ? new NoLoginStatusPublisherTheme(photoInfoList, contentId, initialText)
                    : new StatusPublisherTheme();
            showShare2Mass = bundle.getBoolean("is_show_share_2_mass", false);
            showShareToThird = bundle.getBoolean("is_show_share_to_third", false);
            // 10086 is the value taken when no privacy_value was passed; view setup and
            // initShareSettings compare against it.
            privacyArg = bundle.getInt("privacy_value", 10086);
        }
    }

    /**
     * Handles a failed POI request: a general network error shows the network toast and posts
     * state 2.
     */
    static void handlePoiErrorFor(InputPublisherFragment fragment, JsonObject object) {
        int errorCode = (int) object.getNum("error_code");
        String errorMessage = object.getString("error_msg");
        if (Methods.isGeneralError(object)) {
            Methods.showToastByNetworkError();
            fragment.postLocationState(2);
            return;
        }
        // Error 20401 while listening retries once without listening, under a lock on the
        // locator's empty buffer, if no location has been found yet; the retry runs with listening
        // false, so a second 20401 ends in the toast path.
        if (errorCode == 20401) {
            if (fragment.locator.getListening()) {
                synchronized (fragment.locator.getEmptyBuffer()) {
                    if (!fragment.locator.getLocated()) {
                        fragment.locationReady = fragment.locator.getLocationReady();
                        fragment.needDeflect = fragment.locator.getStatus();
                        fragment.requestPoiList(false);
                    }
                    return;
                }
            }
            fragment.postLocationState(2);
            Methods.showToast(errorMessage, false);
            return;
        }
        // Any other error posts state 2, shows the server message and stops listening.
        fragment.postLocationState(2);
        Methods.showToast(errorMessage, false);
        fragment.locator.setListening(false);
    }

    private static boolean checkIdsUnused(long l, long l1, long l2, long l3) {
        return false;
    }

    static boolean setOpenRecorderOnResume(InputPublisherFragment fragment, boolean z) {
        fragment.openRecorderOnResume = true;
        return true;
    }

    /**
     * A clip counts only with a positive duration and a non-empty path; null counts as none.
     */
    private static boolean hasSoundData(Sound_Pic_Data data) {
        return data != null && data.duration > 0 && !TextUtils.isEmpty(data.soundPath);
    }

    static long clearTargetUserId(InputPublisherFragment fragment, long l) {
        fragment.targetUserId = 0L;
        return 0L;
    }

    /**
     * Same as starlightFiltersOf: "n," once per STARLIGHT photo, or "" for a null or empty list.
     */
    private static String collectStarlightFilters(ArrayList<PhotoInfoModel> list) {
        String filters = "";
        if (list != null && list.size() > 0) {
            for (PhotoInfoModel model : list) {
                if (model.filterType == FilterType.STARLIGHT.ordinal()) {
                    filters = filters + model.filterType + ",";
                }
            }
        }
        return filters;
    }

    /**
     * Grows the emotion background panel from 30% to full size over 200 ms around its pivot and
     * shows it.
     */
    static void showBackgroundPanelFor(InputPublisherFragment fragment, boolean z) {
        ScaleAnimation animation = new ScaleAnimation(0.3F, 1.0F, 0.3F, 1.0F, fragment.views.backgroundLayout.getPivotX(),
                fragment.views.backgroundLayout.getPivotY());
        animation.setDuration(200L);
        fragment.views.backgroundLayout.clearAnimation();
        fragment.views.backgroundLayout.startAnimation(animation);
        fragment.views.backgroundLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Posts $30 with the state to the fragment view's queue so it runs on the UI thread; before
     * the view exists the state is dropped. Callers pass 1 when locating starts or a draft place
     * is restored, 2 on POI errors, 4 after a place is picked and 5 when locating is off.
     */
    final void postLocationState(int state) {
        if (view == null) {
            return;
        }
        view.post(new InputPublisherFragment$30(this, state));
    }

    /**
     * Reads every draft key, coordinates defaulting to the unset marker, then clears the draft so
     * it is read only once.
     */
    private void loadCachedStatus(SharedPreferences preferences) {
        cachedGpsLon = preferences.getLong(Variables.user_id + "gps_lon", 255000000L);
        cachedGpsLat = preferences.getLong(Variables.user_id + "gps_lat", 255000000L);
        cachedPoi = preferences.getString(Variables.user_id + "status_poi", null);
        cachedContent = preferences.getString(Variables.user_id + "status_content", null);
        cachedPName = preferences.getString(Variables.user_id + "selectedPname", null);
        cachedPid = preferences.getString(Variables.user_id + "selectedPid", null);
        cachedPoiInfo = preferences.getString(Variables.user_id + "poi_info", null);
        clearStatusDraft();
    }

    static String clearCachedPoi(InputPublisherFragment fragment, String s) {
        fragment.cachedPoi = null;
        return null;
    }

    /**
     * Remembers the last location: the flag, the GPS pair, poiName, the status from "d" and the
     * whole JSON, committed synchronously.
     */
    private void saveLocationPrefs(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("flag", true);
        editor.putLong("gps_lat", locationData.getNum("gps_latitude"));
        editor.putLong("gps_lon", locationData.getNum("gps_longitude"));
        editor.putString("place_name", poiName);
        editor.putInt("need2deflect", (int) locationData.getNum("d"));
        editor.putString("data", locationData.toJsonString());
        editor.commit();
    }

    /**
     * Opens the login screen with the current text and photos, and the action code under "from";
     * getContent with every check off never returns null.
     */
    static void startRegisterFor(InputPublisherFragment fragment, int from) {
        String text = fragment.getContent(false, false, false);
        new StringBuilder("registerFrom").append(fragment.registerFrom).append(text);
        Intent intent = new Intent(fragment.getHostActivity(), NewDesktopActivity.class);
        intent.putExtra("autoLogin", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putParcelableArrayList("photo_info_list", fragment.photoInfoList);
        bundle.putString("content", text);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, -1);
    }

    static void resetPrivacyFor(InputPublisherFragment fragment, boolean z) {
        fragment.resetPrivacy(true);
    }

    /**
     * Preview intent for the photo at index with the whole list; the effect and tag tools are
     * offered only outside groups, and request code 101 brings the result back to the branch of
     * onActivityResult that replaces the list.
     */
    private Intent buildImagePreviewIntent(int index) {
        Intent intent = new Intent(activity, InputPublisherImageViewActivity.class);
        intent.putExtra("upload_photo_preview_from_key", "InputPublisherFragment");
        intent.putExtra("index", index);
        intent.putExtra("photo_info_list", photoInfoList);
        intent.putExtra("upload_from", 16);
        boolean needPhotoTag;
        if (groupId == 0L) {
            needPhotoTag = true;
        } else {
            needPhotoTag = false;
        }
        intent.putExtra("need_photo_effect", needPhotoTag);
        intent.putExtra("need_photo_tag", needPhotoTag);
        intent.putExtra("request_code", 101);
        return intent;
    }

    static String clearQrCodePath(InputPublisherFragment fragment, String s) {
        fragment.qrCodePath = null;
        return null;
    }

    /**
     * Same handling as handlePoiErrorFor: network errors post state 2, error 20401 while listening
     * retries once without listening, and other errors post state 2, toast and stop listening.
     */
    final void handlePoiError(JsonObject object) {
        int errorCode = (int) object.getNum("error_code");
        String errorMessage = object.getString("error_msg");
        if (Methods.isGeneralError(object)) {
            Methods.showToastByNetworkError();
            postLocationState(2);
            return;
        }
        if (errorCode == 20401) {
            if (locator.getListening()) {
                synchronized (locator.getEmptyBuffer()) {
                    if (!locator.getLocated()) {
                        locationReady = locator.getLocationReady();
                        needDeflect = locator.getStatus();
                        requestPoiList(false);
                    }
                    return;
                }
            }
            postLocationState(2);
            Methods.showToast(errorMessage, false);
            return;
        }
        postLocationState(2);
        Methods.showToast(errorMessage, false);
        locator.setListening(false);
    }

    static boolean markMaxHeightSet(InputPublisherFragment fragment, boolean z) {
        fragment.maxHeightSet = true;
        return true;
    }

    /**
     * For the photo tag only, puts privacy back to 99, first toasting when it was something else
     * and showToast is true; initShareSettings passes false to do it quietly.
     */
    final void resetPrivacy(boolean showToast) {
        if (!InputPublisherActivity.tagPhoto.equals(tag)) {
            return;
        }
        if (privacyValue != 99 && showToast) {
            Methods.showToast(2131756729, false);
        }
        privacyValue = 99;
        refreshUi();
    }

    /**
     * Does nothing before defaultPrefs is opened in view setup.
     */
    final void saveLocateOn(boolean locateOn) {
        if (defaultPrefs != null) {
            SharedPreferences.Editor editor = defaultPrefs.edit();
            editor.putBoolean("locateOn", locateOn);
            editor.commit();
        }
    }

    private void setSoftInputResize(boolean z) {
        getHostActivity().getWindow().setSoftInputMode(21);
    }

    /**
     * Runs $56 with the flag on the UI thread.
     */
    private void postUiVisible(boolean visible) {
        activity.runOnUiThread(new InputPublisherFragment$56(this, visible));
    }

    /**
     * When animated, the panel grows from 30% to full size over 200 ms; it is made visible either
     * way.
     */
    private void showGifPanel(boolean animate) {
        if (animate) {
            ScaleAnimation animation = new ScaleAnimation(0.3F, 1.0F, 0.3F, 1.0F, views.backgroundLayout.getPivotX(),
                    views.backgroundLayout.getPivotY());
            animation.setDuration(200L);
            views.backgroundLayout.clearAnimation();
            views.backgroundLayout.startAnimation(animation);
        }
        views.backgroundLayout.setVisibility(View.VISIBLE);
    }

    /**
     * When animated, a 200 ms shrink to 30% starts, but the panel is set to GONE at once either
     * way.
     */
    final void hideGifPanel(boolean animate) {
        if (animate) {
            ScaleAnimation animation = new ScaleAnimation(1.0F, 0.3F, 1.0F, 0.3F, views.backgroundLayout.getPivotX(),
                    views.backgroundLayout.getPivotY());
            animation.setDuration(200L);
            views.backgroundLayout.clearAnimation();
            views.backgroundLayout.startAnimation(animation);
        }
        views.backgroundLayout.setVisibility(View.GONE);
    }

    /**
     * Turns a POI from the list into the publish location: place coordinates and name come from
     * "lat", "lon" and "poi_name", and the GPS pair and status from the current fix.
     */
    final void parsePoiData(JsonObject object) {
        if (object != null) {
            new StringBuilder("parsePoiData info = ").append(object.toJsonString());
            placeLat = object.getNum("lat");
            placeLon = object.getNum("lon");
            poiName = object.getString("poi_name");
            String streetName = object.getString("street_name");
            String pid = object.getString("pid");
            // locationData is cleared in place, which also empties poiData when saveStatusDraft
            // made both refer to the same object.
            if (locationData != null) {
                locationData.clear();
            } else {
                locationData = new JsonObject();
            }
            // Keys are filled only for a named POI, so a nameless one leaves locationData empty;
            // place_id goes in only when pid is set, with locate_type 0, privacy 2 and source_type
            // 5.
            if (!TextUtils.isEmpty(poiName)) {
                if (!TextUtils.isEmpty(pid)) {
                    locationData.put("place_id", pid);
                }
                locationData.put("place_latitude", placeLat);
                locationData.put("place_longitude", placeLon);
                locationData.put("gps_latitude", gpsLat);
                locationData.put("gps_longitude", gpsLon);
                locationData.put("locate_type", 0L);
                locationData.put("d", needDeflect);
                locationData.put("place_name", poiName);
                locationData.put("place_location", streetName);
                locationData.put("privacy", 2L);
                locationData.put("source_type", 5L);
                locationData.put("need2deflect", needDeflect);
            }
        }
    }

    static boolean clearAdjustSoftInput(InputPublisherFragment fragment, boolean z) {
        fragment.adjustSoftInput = false;
        return false;
    }

    /**
     * Same setup as the argument branch of onCreateView, without parsing the arguments.
     */
    private void initView() {
        isFinishMySelf = false;
        sentFlagOther = false;
        defaultPrefs = activity.getSharedPreferences("default_position", Context.MODE_PRIVATE);
        exifPrefs = activity.getSharedPreferences("default_position_with_exif", Context.MODE_PRIVATE);
        initTitleBar();
        inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        views.contentEditText.setHint(hint);
        if (!TextUtils.isEmpty(initialText)) {
            SpannableString string = AtFreqFriendsTools.createAtSpannable(activity, initialText);
            views.contentEditText.setText(string);
        }
        views.contentEditText.setSelection(focusPosition);
        if (theme instanceof SharePublishLinkTheme && args.getBoolean("share_is_form_third_app")) {
            views.editToolsLayout.setMinimumHeight(DisplayUtil.dipToPx(88.0F));
            views.contentEditText.setMaxHeight(DisplayUtil.dipToPx(88.0F));
            views.contentEditText.setMinLines(2);
        }
        if (maxLength < initLength) {
            views.counterTextView.setVisibility(View.VISIBLE);
            views.counterTextView.setText("-" + initLength);
        } else {
            views.counterTextView.setVisibility(View.GONE);
        }
        views.contentEditText.setOnLongClickListener(new InputPublisherFragment$14(this));
        views.contentEditText.addTextChangedListener(new InputPublisherFragment$15(this));
        views.contentEditText.setOnClickListener(new InputPublisherFragment$16(this));
        views.contentEditText.setOnTouchListener(new InputPublisherFragment$17(this));
        views.contentEditText.setOnFocusChangeListener(new InputPublisherFragment$18(this));
        if (InputPublisherActivity.tagTopic.equals(tag)) {
            views.atIconView.setVisibility(View.VISIBLE);
        }
        views.rootLayout.setOnTouchListener(new InputPublisherFragment$5(this));
        views.inputContainer.setOnClickListener(new InputPublisherFragment$6(this));
        views.atIconView.setOnClickListener(new InputPublisherFragment$22(this));
        // The grid shows when photos exist, or when none exist but a login replay is pending.
        if ((isPhotoSupportedTag() || isGroupTag()) && (photoInfoList.size() > 0 && views.imageGridLayout.getVisibility() == View.GONE
                || photoInfoList.size() == 0 && registerFrom != 0 && views.imageGridLayout.getVisibility() == View.GONE)) {
            views.imageGridLayout.setVisibility(View.VISIBLE);
        }
        this.photoAdapter = new PublishPhotoShowAdapter(getHostActivity());
        if (isPhotoSupportedTag() || isGroupTag() || InputPublisherActivity.tagCheckin.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
            this.photoAdapter.enableAddButton(true);
        }
        if (InputPublisherActivity.tagGroupStatus.equals(tag)) {
            this.photoAdapter.extendedLimit = true;
        }
        PublishPhotoShowAdapter photoAdapter = this.photoAdapter;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) views.imageGridView.getLayoutParams();
        int margins = layoutParams.leftMargin + layoutParams.rightMargin;
        int paddings = views.imageGridView.getPaddingLeft() + views.imageGridView.getPaddingRight();
        int spacing = (int) NewsfeedUtils.getDimension(2131165674);
        photoAdapter.setItemSize(itemSize = (Variables.screenWidthForPortrait - margins - paddings - spacing * 2) / 3);
        this.photoAdapter.setData(photoInfoList);
        views.imageGridView.setAdapter(this.photoAdapter);
        views.imageGridView.setOnItemClickListener(new InputPublisherFragment$23(this));
        views.contentEditText.setDisallowInterceptTouchEvent(true);
        views.rootLayout.setOnKeyboardChangeListener(new InputPublisherFragment$13(this));
        // The content type decides which privacy request is made or whether photoIconView hides.
        InputPublisherFragment$7 privacyResponse = new InputPublisherFragment$7(this);
        if (mType == 4) {
            views.photoIconView.setVisibility(View.GONE);
        } else {
            int privacyType;
            if (mType == 2) {
                privacyType = 0;
                ServiceProvider.getPhotoPrivacy(privacyResponse, privacyType, contentId, mUserId, false);
            } else if (mType != 3) {
                if (mType == 1) {
                    ServiceProvider.getBlogPrivacy(privacyResponse, contentId, mUserId, false);
                } else {
                    privacyLevel = 0;
                    if (mType == 5 ? !views.mCheckBox.isChecked() : views.mCheckBox.isChecked()) {
                        views.photoIconView.setClickable(false);
                    }
                }
            } else {
                privacyType = 1;
                ServiceProvider.getPhotoPrivacy(privacyResponse, privacyType, contentId, mUserId, false);
            }
        }
        // In landscape the emotion panel and mention list are set to 207 dp high.
        if (getResources().getConfiguration().orientation == 2) {
            int panelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 207.0F, activity.getResources().getDisplayMetrics());
            views.backgroundLayout.getLayoutParams().height = panelHeight;
            views.backgroundLayout.requestLayout();
            views.atListLayout.getLayoutParams().height = panelHeight;
            views.atListLayout.requestLayout();
        }
        setTitleText(mTitle);
        if (!TextUtils.isEmpty(whisperText)) {
            views.mCheckBox.setText(whisperText);
        }
        views.mCheckBox.setOnCheckedChangeListener(new InputPublisherFragment$12(this));
        views.contentEditText.setHint(hint);
        switch (whisper) {
            case 2:
                views.mCheckBox.setVisibility(View.VISIBLE);
                views.mCheckBox.setChecked(true);
                views.mCheckBox.setEnabled(false);
                break;
            case 3:
                views.mCheckBox.setVisibility(View.VISIBLE);
                views.mCheckBox.setChecked(false);
                views.mCheckBox.setEnabled(true);
                break;
            default:
                views.mCheckBox.setVisibility(View.GONE);
                break;
        }
        if (!TextUtils.isEmpty(whisperText)) {
            views.mCheckBox.setVisibility(View.VISIBLE);
            views.mCheckBox.setChecked(true);
            views.mCheckBox.setText(whisperText);
            views.mCheckBox.setEnabled(true);
        }
        initEmotion();
        AtFriendsInfo info = new AtFriendsInfo(mUserId, contentId, mType);
        if (atLogic != null) {
            atLogic.destroy();
            atLogic = null;
        }
        atLogic = new AtLogic(views, activity);
        atLogic.setSourceTag(tag);
        atLogic.setFriendsInfo(info);
        atLogic.bindClick(views.photoIconView, null);
        atLogic.flagged = false;
        views.contentEditText.setSelectionChangedListener(atLogic);
        atLogic.setSuffix(reason);
        if (InputPublisherActivity.tagGroupStatus.equals(tag)) {
            atLogic.destroy();
            atLogic = null;
        }
        views.cameraButtonLayout.setOnClickListener(new InputPublisherFragment$8(this));
        // The link card shows only for photo-capable or video share tags without a QR code, with
        // privacy taken from the settings and then from a passed value.
        if (!isPhotoSupportedTag() && !isShareVideoTag() || !TextUtils.isEmpty(qrCodePath)) {
            views.linkCardLayout.setVisibility(View.GONE);
        } else {
            if (SettingManager.getInstance().isPhotoPrivacyPublic()) {
                privacyValue = 99;
            } else {
                privacyValue = 0;
            }
            if (privacyArg != 10086) {
                privacyValue = privacyArg;
            }
            refreshUi();
            views.linkCardLayout.setOnClickListener(new InputPublisherFragment$9(this));
        }
        if (InputPublisherActivity.tagPhoto.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
            views.voiceIconView.setOnClickListener(new InputPublisherFragment$19(this));
        }
        views.recorderView.setRecorderListener(new InputPublisherFragment$20(this));
        views.playerView.setPlayerListenner(new InputPublisherFragment$21(this));
        views.leftActionImageView.setOnClickListener(new InputPublisherFragment$24(this));
        views.rightActionImageView.setOnClickListener(new InputPublisherFragment$25(this));
        views.centerActionImageView.setOnClickListener(new InputPublisherFragment$26(this));
        // Applies the stored share defaults in the same way as initShareSettings.
        if (tag.equals(InputPublisherActivity.tagPhoto) || tag.equals(InputPublisherActivity.tagShare)) {
            if (tag.equals(InputPublisherActivity.tagPhoto)) {
                int shareSetting = SettingManager.getInstance().getPhotoShareSetting();
                if (shareSetting != -1 && privacyArg == 10086) {
                    boolean shareWx = SettingManager.getInstance().isPhotoShareWxOn();
                    boolean shareWeibo = SettingManager.getInstance().isPhotoShareWeiboOn();
                    boolean shareQq = SettingManager.getInstance().isPhotoShareQqOn();
                    if (shareSetting == 1) {
                        resetPrivacy(false);
                        if (shareWx && isWXAppInstalled() && isPublishAllowed()) {
                            views.leftActionImageView.setSelected(true);
                        }
                        if (shareQq && isQqInstalled() && isPublishAllowed()) {
                            views.centerActionImageView.setSelected(true);
                        }
                        if (shareWeibo) {
                            if (thirdApi == null) {
                                thirdApi = ThirdAPIUtil.createThirdAPI();
                            }
                            if (thirdApi != null) {
                                thirdApi.getWeiboInfo(getHostActivity(), weiboInfoCallback);
                            }
                        }
                    } else {
                        if (InputPublisherActivity.tagPhoto.equals(tag)) {
                            privacyValue = 0;
                            refreshUi();
                        }
                        views.rightActionImageView.setSelected(false);
                        views.leftActionImageView.setSelected(false);
                        views.centerActionImageView.setSelected(false);
                        views.linkCardTextView.setText(activity.getResources().getString(2131756734));
                    }
                }
            } else if (tag.equals(InputPublisherActivity.tagShare)) {
                boolean shareWx = SettingManager.getInstance().isShareWxOn();
                boolean shareWeibo = SettingManager.getInstance().isShareWeiboOn();
                boolean shareQq = SettingManager.getInstance().isShareQqOn();
                if (shareWx && isWXAppInstalled() && isPublishAllowed()) {
                    views.leftActionImageView.setSelected(true);
                }
                if (shareWeibo) {
                    if (thirdApi == null) {
                        thirdApi = ThirdAPIUtil.createThirdAPI();
                    }
                    if (thirdApi != null) {
                        thirdApi.getWeiboInfo(getHostActivity(), weiboInfoCallback);
                    }
                }
                if (shareQq && isQqInstalled() && isPublishAllowed()) {
                    views.centerActionImageView.setSelected(true);
                }
            }
        }
        // Puts text saved across a login back and replays the action that needed it.
        if (registerFrom != 0) {
            if (!content.equals("")) {
                SpannableString string = RenrenEmotionTools.buildEmotionSpannable(content);
                views.contentEditText.setText(string);
                views.contentEditText.setSelection(string.length());
            }
            if (registerFrom == InputPublisherActivity.requestCodeCamera) {
                runOnUiThread(new InputPublisherFragment$60(this));
            }
            if (registerFrom == InputPublisherActivity.requestCodePhotoPick || registerFrom == InputPublisherActivity.requestCodeLocation
                    || registerFrom == InputPublisherActivity.requestCodeMention) {
                runOnUiThread(new InputPublisherFragment$61(this));
                refreshUi();
            }
        }
    }

    /**
     * Returns null for null or empty input, otherwise the parsed value cast to JsonObject, so JSON
     * that is not an object throws ClassCastException.
     */
    private static JsonObject parseJsonObject(String json) {
        new JsonObject();
        if (json != null && !"".equals(json)) {
            return (JsonObject) JsonParser.parse(json);
        }
        return null;
    }

    private void setTitleText(String title) {
        mTitleView.setText(title);
    }

    /** Gives the button a normal and a pressed background from the two drawable ids. */
    private void setButtonBackground(Button button, int normalRes, int pressedRes) {
        android.graphics.drawable.StateListDrawable states = new android.graphics.drawable.StateListDrawable();
        // The pressed state goes in first because StateListDrawable uses the first matching entry,
        // and the empty state set matches everything.
        states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(pressedRes));
        states.addState(new int[]{}, getResources().getDrawable(normalRes));
        button.setBackgroundDrawable(states);
    }

    /** Shows or hides the status bar of the host window. */
    private void setFullScreen(boolean fullScreen) {
        if (activity == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Same tag-to-theme mapping as parseArguments, with StatusPublisherTheme for the topic tag and
     * for any unknown tag.
     */
    private PublisherTheme createThemeFor(String tag) {
        if (InputPublisherActivity.tagStatus.equals(tag)) {
            return new StatusPublisherTheme();
        }
        if (InputPublisherActivity.tagComment.equals(tag)) {
            return new CommentPublisherTheme();
        }
        if (InputPublisherActivity.tagPhoto.equals(tag)) {
            return new PhotoPublisherTheme();
        }
        if (InputPublisherActivity.tagShareStatus.equals(tag)) {
            return new ShareStatusTheme();
        }
        if (InputPublisherActivity.tagShare.equals(tag)) {
            return new SharePublisherTheme();
        }
        if (InputPublisherActivity.tagMessage.equals(tag)) {
            return new MessagePublisherTheme();
        }
        if (InputPublisherActivity.tagCheckin.equals(tag)) {
            return new CheckInPublisherTheme();
        }
        if (InputPublisherActivity.tagGroupStatus.equals(tag)) {
            return new GroupStatusPublisherTheme();
        }
        if (InputPublisherActivity.tagShareLink.equals(tag)) {
            return new SharePublishLinkTheme();
        }
        if (InputPublisherActivity.tagShareVideo.equals(tag)) {
            return new VideoPublisherTheme();
        }
        if (InputPublisherActivity.tagTopic.equals(tag)) {
            return new StatusPublisherTheme();
        }
        if (InputPublisherActivity.tagNoLogin.equals(tag)) {
            return new NoLoginStatusPublisherTheme(photoInfoList, contentId, initialText);
        }
        return new StatusPublisherTheme();
    }

    /**
     * Group upload to album "0" through $41 without finishing; it returns while an upload runs.
     */
    private void submitGroupPhotos(String content) {
        uploadAlbumId = "0";
        if (uploading.get()) {
            return;
        }
        new Thread(new InputPublisherFragment$41(this, content)).start();
        uploading.set(true);
    }

    /**
     * The upload part of submitQrPublish without its checks or finish: it saves the location when
     * locating is on and starts $42 with the path and text.
     */
    private void submitQrCode(String content) {
        if (uploading.get()) {
            return;
        }
        if (albumInfo.albumId != -1L) {
            uploadAlbumId = String.valueOf(albumInfo.albumId);
        }
        if (locationEnabled && locateEnabled) {
            saveLocationPrefs(locateSource == 0 ? exifPrefs : defaultPrefs);
            locationJson = locationData.toJsonString();
        }
        Methods.logInfo("bigqbb", "strBigEmotionName:" + bigEmotionName);
        Methods.logInfo("bigqbb", "strQrCodePath:" + this.qrCodePath);
        String qrCodePath = this.qrCodePath;
        if (TextUtils.isEmpty(qrCodePath)) {
            return;
        }
        if (TextUtils.isEmpty(this.qrCodePath)) {
            StatisticsManager.logDiyPage("4");
        } else {
            StatisticsLog.QR_CODE.log().setFirstValue("1").commit();
        }
        new Thread(new InputPublisherFragment$42(this, qrCodePath, content)).start();
        uploading.set(true);
    }

    /**
     * Removes the cached thumbnail of the photo at index so a later load reads the file again; the
     * cache key depends on the load options, so these must match the ones the thumbnail was cached
     * with, and 60 dp is used while itemSize is still unknown.
     */
    private void evictThumbnail(int index) {
        if (photoInfoList != null) {
            if (index >= photoInfoList.size()) {
                return;
            }
            Uri uri = Uri.fromFile(new File(photoInfoList.get(index).filePath));
            if (itemSize <= 0) {
                itemSize = DisplayUtil.dipToPx(60.0F);
            }
            LoadOptions options = new LoadOptions();
            options.setSize(itemSize, itemSize);
            options.stubImage = 2131231763;
            options.isProcessTransfer = true;
            RecyclingImageLoader.removeCachedDrawable(RecyclingUtils.buildCacheKey(uri.toString(), options));
        }
    }

    /**
     * Same as startRegisterFor: opens the login screen with the unchecked text, the photos and the
     * action code under "from".
     */
    private void startRegister(int from) {
        String text = getContent(false, false, false);
        new StringBuilder("registerFrom").append(registerFrom).append(text);
        Intent intent = new Intent(getHostActivity(), NewDesktopActivity.class);
        intent.putExtra("autoLogin", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putParcelableArrayList("photo_info_list", photoInfoList);
        bundle.putString("content", text);
        intent.putExtras(bundle);
        startActivityForResult(intent, -1);
    }

    static boolean markLocationPending(InputPublisherFragment fragment, boolean z) {
        fragment.locationPending = true;
        return true;
    }

    static void postPageListLoaded(InputPublisherFragment fragment, boolean visible) {
        fragment.activity.runOnUiThread(new InputPublisherFragment$56(fragment, visible));
    }

    /**
     * Registers loginReceiver for the no-login action and thirdLoginReceiver for the third-party
     * action; onCreate does the same inline.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("register_from_nologin_publisher");
        getHostActivity().registerReceiver(loginReceiver, filter);
        IntentFilter thirdFilter = new IntentFilter();
        thirdFilter.addAction("register_from_third_publisher");
        getHostActivity().registerReceiver(thirdLoginReceiver, thirdFilter);
    }

    static boolean passFlag(InputPublisherFragment fragment, boolean flag) {
        return flag;
    }

    /**
     * Static form of showRecorder: closes the emotion panel if shown, locks scrolling and grows
     * the recorder in over 200 ms.
     */
    static void showRecorderFor(InputPublisherFragment fragment) {
        if (fragment.views.backgroundLayout.isShown()) {
            fragment.views.cameraImageView.setSelected(false);
            fragment.hideGifPanel(false);
            fragment.emotionPanelOpen = false;
        }
        fragment.views.voteDividerView.setVisibility(View.VISIBLE);
        fragment.views.scrollView.setScrollable(false);
        PublisherRecorderView recorderView = fragment.views.recorderView;
        ScaleAnimation animation = new ScaleAnimation(0.3F, 1.0F, 0.3F, 1.0F, recorderView.getPivotX(), recorderView.getPivotY());
        animation.setDuration(200L);
        recorderView.clearAnimation();
        recorderView.startAnimation(animation);
        recorderView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills only an empty editor, so preset text or a restored draft wins over the per-theme
     * cache.
     */
    private void restoreEditorText(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String cachedText = bundle.getString("input_editor_text");
        if (!TextUtils.isEmpty(cachedText) && TextUtils.isEmpty(views.contentEditText.getText())) {
            views.contentEditText.setText(AtFreqFriendsTools.createAtSpannable(activity, cachedText));
            views.contentEditText.setSelection(cachedText.length());
        }
    }

    /**
     * Takes the activity's title bar and title view; for photo and topic tags the title becomes an
     * album dropdown for the popup, two thirds of the portrait width wide, with $10 on click and
     * $11 on dismiss. onResume calls it again, so these listeners are set again each time.
     */
    private void initTitleBar() {
        if (titleBar == null) {
            titleBar = activity.titleBar;
        }
        titleBar.setTitleBarListener(this);
        this.mTitleView = activity.getTitleView();
        if (InputPublisherActivity.tagPhoto.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
            albumPopup.setOnAlbumSelectListener(this);
            albumPopup.setWidth(Variables.screenWidthForPortrait * 2 / 3);
            this.mTitleView.setCompoundDrawablePadding(DisplayUtil.dipToPx(5.0F));
            TextView mTitleView;
            Resources resources;
            int drawableId;
            if (ThemeManager.getInstance().isDefaultTheme()) {
                mTitleView = this.mTitleView;
                resources = getResources();
                drawableId = 2131232947;
            } else {
                mTitleView = this.mTitleView;
                resources = getResources();
                drawableId = 2131232948;
            }
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(drawableId), null);
            this.mTitleView.setOnClickListener(new InputPublisherFragment$10(this));
            albumPopup.setOnDismissListener(new InputPublisherFragment$11(this));
        }
    }

    /**
     * Returns RESULT_OK to the caller, clears the editor cache and stops the theme before
     * finishing, so the draft is not saved back later.
     */
    final void finishActivity(Activity activity) {
        activity.setResult(-1);
        clearEditorCache();
        if (theme != null) {
            theme.onStop();
        }
        activity.finish();
    }

    public final void showKeyboard() {
        inputMethodManager.showSoftInput(views.contentEditText, 0);
    }

    public final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(views.contentEditText.getWindowToken(), 0);
    }

    public final void setBlogFragment(BlogPublisherFragment blogFragment) {
        this.blogFragment = blogFragment;
    }

    /**
     * Builds the 发布 button with its normal and pressed backgrounds; its click listener is set only
     * when a theme already exists at this point.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup group) {
        publishButton = TitleBarUtils.createButton(context, "发布");
        setButtonBackground(publishButton, 2131231091, 2131231149);
        publishButton.getLayoutParams();
        if (theme != null) {
            publishButton.setOnClickListener(new InputPublisherFragment$45(this));
        }
        return publishButton;
    }

    /**
     * Takes the given coordinates as the fix, drops the extra POI filter, forces status 1 and
     * readiness, then asks for POIs without listening.
     */
    public final void updateLocation(long gpsLat, long gpsLon, int type, JsonObject info, boolean isRestore) {
        this.gpsLat = gpsLat;
        this.gpsLon = gpsLon;
        poiExtra = null;
        needDeflect = 1;
        locationReady = true;
        requestPoiList(false);
    }

    /**
     * Runs once the enter animation ends: brings the grid in line, then posts one runnable 80 ms
     * later ($47 for status, check-in and group tags, $48 for upload_from_extend_extra 2), or
     * shows the share guide when the page list isn't offered.
     */
    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        refreshPhotoGrid();
        InputPublisherLayout rootLayout;
        Runnable runnable;
        if (!InputPublisherActivity.tagStatus.equals(tag) && !InputPublisherActivity.tagCheckin.equals(tag) && !isGroupTag()) {
            if (uploadFromExtend != 2) {
                if (!isShareMassVisible()) {
                    showMassHintIfNeeded();
                }
            } else {
                rootLayout = views.rootLayout;
                runnable = new InputPublisherFragment$48(this);
                rootLayout.postDelayed(runnable, 80L);
            }
        } else {
            rootLayout = views.rootLayout;
            runnable = new InputPublisherFragment$47(this);
            rootLayout.postDelayed(runnable, 80L);
        }
        // The page list is fetched only when posting as a page account can be offered.
        if (isShareMassVisible()) {
            InputPublisherFragment$54 response = new InputPublisherFragment$54(this);
            ServiceProvider.getMyPage(Variables.user_id, 1, response, false);
        }
        if (InputPublisherActivity.tagShare.equals(tag)) {
            views.rootLayout.postDelayed(new InputPublisherFragment$49(this), 80L);
        }
        if (tag.equals(InputPublisherActivity.tagNoLogin)) {
            views.rootLayout.postDelayed(new InputPublisherFragment$50(this), 80L);
        }
        SettingManager.getInstance().onPublisherOpened();
        super.onEnterAnimationEnd(animation);
    }

    /**
     * isCreate opens the album creation page, whose result returns as code 1351; album type 3 is
     * refused with a toast.
     */
    @Override
    public final void onAlbumSelected(boolean isCreate, String title, long albumId, int visible, int type) {
        if (isCreate) {
            TerminalIAcitvity.startFragmentForResult(activity, AlbumCreateFragment.class, null, 1351);
            return;
        }
        if (3 == type) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755300), false);
            return;
        }
        albumInfo.albumId = albumId;
        albumInfo.albumTitle = title;
        albumInfo.albumVisible = visible;
        new StringBuilder("albumInfo.albumId=").append(albumInfo.albumId).append(", albumInfo.albumTitle=").append(albumInfo.albumTitle)
                .append(", albumInfo.albumVisible").append(albumInfo.albumVisible);
        refreshUi();
        TextView mTitleView;
        String titleText;
        // The title falls back to 语音相册 or 手机相册 when the album has no title.
        if (!TextUtils.isEmpty(albumInfo.albumTitle)) {
            mTitleView = this.mTitleView;
            titleText = albumInfo.albumTitle;
        } else {
            mTitleView = this.mTitleView;
            titleText = hasSoundData(soundData) ? "语音相册" : "手机相册";
        }
        mTitleView.setText(titleText);
        // Albums with visible -1 or 4 mark the post as not visible in the album; any other value
        // marks it visible.
        if (visible != -1 && visible != 4) {
            albumVisible = true;
            return;
        }
        albumVisible = false;
    }

    /**
     * Writes the picked place into locationData, creating it if needed, then posts $53 to the
     * view; lat and lon are unboxed, so they must be non-null whenever a name is given. Nothing
     * changes once the view is gone.
     */
    public final void setSelectedPlace(boolean created, String placeName, String placeId, Long lat, Long lon) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(placeName)) {
            if (locationData == null) {
                locationData = new JsonObject();
            }
            if (!TextUtils.isEmpty(placeId)) {
                locationData.put("place_id", placeId);
            }
            locationData.put("place_latitude", lat.longValue());
            locationData.put("place_longitude", lon.longValue());
            locationData.put("place_name", placeName);
            locationData.put("privacy", 2L);
            locationData.put("source_type", 5L);
        }
        view.post(new InputPublisherFragment$53(this, placeName, created, placeId));
    }

    /**
     * Third-app share: the text is checked first and an empty text is replaced by the hint as the
     * description, then image bytes are needed for the upload.
     */
    public final void publishThirdAppShare(boolean z, String s, String s1, String s2, int i, String imagePath, int i1, int i2, byte[] imageData, int shareType,
            String s4, String s5, String s6) {
        String text = getContent(false, true, true);
        if (text == null) {
            return;
        }
        String description = TextUtils.isEmpty(text) ? hint : text;
        ThirdAppShareUploadOnlyResponse response = new ThirdAppShareUploadOnlyResponse(z, s, s1, s2, i, description, imagePath, i1, i2,
                imageData, shareType, s4, s5, s6);
        byte[] data;
        // Share types 3, 7 and 8 with supplied bytes use those bytes; otherwise the file at
        // imagePath is read into a buffer one byte longer than the file, and a missing path or
        // file returns without sharing.
        if (shareType != 3 && shareType != 7 && shareType != 8 || imageData == null) {
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            File file = new File(imagePath);
            if (!file.exists()) {
                return;
            }
            long length = file.length();
            data = null;
            try {
                FileInputStream stream = new FileInputStream(imagePath);
                data = new byte[(int) (length + 1L)];
                try {
                    stream.read(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            data = imageData;
        }
        // When the file can't be opened, data stays null and the post falls back to a link share
        // without an image.
        if (data == null) {
            publishShareLink(z, s, s1, s2, null, i1, i2, s4, s5, s6);
            return;
        }
        ServiceProvider.uploadThirdAppShare(response, data, null, false, null);
        showShareToastOrFinish();
    }

    /**
     * Link share: needs a url and valid text, appends hideText, and names a missing source
     * "UnKnown".
     */
    public final void publishShareLink(boolean z, String s, String s1, String url, String imageUrl, int i, int i1, String s4, String source,
            String s6) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String text = getContent(false, true, true);
        if (text == null) {
            return;
        }
        if (!TextUtils.isEmpty(hideText)) {
            text = text + hideText;
        }
        String sourceName;
        if (TextUtils.isEmpty(source)) {
            sourceName = "UnKnown";
        } else {
            sourceName = source;
        }
        String xiangShareJson = null;
        // With z set, a Xiang link JSON is built with the image as its photo; as a page account it
        // needs targetType 3, otherwise no JSON is sent.
        if (z) {
            XiangPhotoInfo info;
            if (!TextUtils.isEmpty(imageUrl)) {
                String[] images = {imageUrl};
                info = new XiangPhotoInfo(images);
            } else {
                info = null;
            }
            XiangShareLinkModel model;
            if (targetUserId > 0L && targetUserId != Variables.user_id) {
                if (targetType == 3) {
                    model = new XiangShareLinkModel(System.currentTimeMillis(), null, s, s1, url, info, targetUserId, targetName, targetHeadUrl);
                } else {
                    model = null;
                }
            } else {
                model = new XiangShareLinkModel(System.currentTimeMillis(), null, s, s1, url, info);
            }
            if (model != null) {
                model.toJson();
                xiangShareJson = model.toJson().toString();
            }
        }
        // A post from another app sends the hint when the text is empty; other posts send "".
        if (fromThirdApp) {
            if (TextUtils.isEmpty(text)) {
                text = hint;
            }
        } else if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // Page accounts share through shareLinkAsPage with targetUserId; others through shareLink.
        if (targetUserId > 0L && targetUserId != Variables.user_id) {
            ServiceProvider.shareLinkAsPage(xiangShareJson, s, s1, url, 0, imageUrl, text, i, i1, s4, sourceName, s6, targetUserId, null);
        } else {
            ServiceProvider.shareLink(xiangShareJson, s, s1, url, 0, imageUrl, text, i, i1, s4, sourceName, s6, null);
        }
        hideKeyboard();
        showShareToastOrFinish();
    }

    /**
     * Back handling: logs a per-tag event and returns result 822 with isBack set; it returns false
     * on every path.
     */
    public final boolean handleBack() {
        String event;
        if (isPhotoTag()) {
            event = "Fh";
            PublisherOpLog.logCaEvent(event);
        } else if (isShareVideoTag()) {
            event = "Je";
            PublisherOpLog.logCaEvent(event);
        } else if (isStatusTag()) {
            event = "Ke";
            PublisherOpLog.logCaEvent(event);
        }
        Intent intent = new Intent();
        intent.putExtra("isBack", true);
        activity.setResult(822, intent);
        // Status theme with no photos: a non-blank text without a QR code is saved as the draft,
        // otherwise the draft is cleared, and the page finishes through message 0 without asking.
        if (theme instanceof StatusPublisherTheme) {
            if (photoInfoList == null || photoInfoList.size() <= 0) {
                if (!"".equals(views.contentEditText.getText().toString().trim()) && TextUtils.isEmpty(qrCodePath)) {
                    saveStatusDraft();
                    StatisticsManager.logPhotoPub("5");
                } else {
                    clearStatusDraft();
                }
                poiData = null;
                isFinishMySelf = true;
                uiHandler.removeMessages(0);
                uiHandler.sendEmptyMessage(0);
                // The 示例网分享取消 toast shows only for pages opened as a third-party share.
                if (!InputPublisherActivity.isFromThirdShare) {
                    return false;
                }
                Methods.showToast("示例网分享取消", false);
                return false;
            }
        } else {
            // Other themes: a share link from another app asks to discard, the video theme shows
            // its menu, and an empty text with no photos finishes at once; a status theme with
            // photos and every other case fall through to the discard dialog.
            if (fromThirdApp && theme instanceof SharePublishLinkTheme) {
                showDiscardDialog();
                return false;
            }
            if (theme instanceof VideoPublisherTheme) {
                ((VideoPublisherTheme) theme).showMoreMenu();
                return false;
            }
            if (TextUtils.isEmpty(views.contentEditText.getText().toString()) && (photoInfoList == null || photoInfoList.size() <= 0)) {
                isFinishMySelf = true;
                uiHandler.removeMessages(0);
                uiHandler.sendEmptyMessage(0);
                if (!InputPublisherActivity.isFromThirdShare) {
                    return false;
                }
                Methods.showToast("示例网分享取消", false);
                return false;
            }
        }
        showDiscardDialog();
        return false;
    }

    /**
     * photoIconView is the view AtLogic's bindClick was given, so this runs AtLogic's click.
     */
    public final void showAtFriends() {
        views.photoIconView.performClick();
    }

    /**
     * Refuses once the list holds maxPhotoCount photos, toasting the limit, or when external
     * storage isn't mounted.
     */
    public final void pickPhotos() {
        ArrayList<PhotoInfoModel> photoInfoList = this.photoInfoList;
        boolean needPhotoTag = false;
        if (photoInfoList != null && this.photoInfoList.size() >= maxPhotoCount) {
            Methods.showToast("最多只能上传" + maxPhotoCount + "张", false);
            return;
        }
        StatisticsManager.logPhotoPub("4");
        StatisticsLog.PUBLISH_STATUS.log().setFirstValue("1").commit();
        PublisherOpLog.logCaEvent("Ff");
        hideKeyboard();
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Methods.showToastWithResStr(2131755789);
            return;
        }
        StatisticsLog.PUBLISHER_BUTTON_CLICK.log().setFirstValue("2").commit();
        Intent intent = new Intent();
        // Asks only for what is left, e.g. a limit of 30 with 12 chosen allows 18; the current
        // selection and text go along so the result for code 100 can merge the picks and put the
        // text back.
        intent.putExtra("max_count", this.photoInfoList == null ? maxPhotoCount : maxPhotoCount - this.photoInfoList.size());
        intent.putExtra("upload_from", 16);
        if (groupId == 0L) {
            needPhotoTag = true;
        }
        intent.putExtra("need_photo_effect", needPhotoTag);
        intent.putExtra("need_photo_tag", needPhotoTag);
        intent.putExtra("show_camera", true);
        intent.putExtra("selected_photo_info_list", this.photoInfoList);
        intent.putExtra("text", views.contentEditText.getText().toString());
        intent.putExtra("request_code", 100);
        intent.putExtra("gallery_filter_mode", 2);
        intent.setClass(activity, GalleryActivity.class);
        startActivityForResult(intent, 100);
        AnimationManager.applyAnimation(activity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }

    /**
     * Enabled always for the photo and share tags; other tags need non-blank text, a photo, a
     * named cool emotion or a QR code.
     */
    public final void updatePublishButton() {
        if (this.publishButton == null) {
            return;
        }
        boolean isPhoto = InputPublisherActivity.tagPhoto.equals(tag);
        boolean enabled = true;
        Button publishButton;
        if (isPhoto || InputPublisherActivity.tagShare.equals(tag) || InputPublisherActivity.tagShareLink.equals(tag)
                || InputPublisherActivity.tagShareVideo.equals(tag) || InputPublisherActivity.tagShareStatus.equals(tag)
                || views != null && views.contentEditText.getText() != null && !TextUtils.isEmpty(views.contentEditText.getText().toString().trim())
                || photoInfoList.size() > 0 || hasBigEmotion && !TextUtils.isEmpty(bigEmotionName) || !TextUtils.isEmpty(qrCodePath)) {
            publishButton = this.publishButton;
        } else {
            publishButton = this.publishButton;
            enabled = false;
        }
        publishButton.setEnabled(enabled);
    }

    public final InputPublisherViews getViews() {
        return views;
    }

    public final boolean isLocationPending() {
        return locationPending;
    }

    /**
     * Reads the locateOn preference: when on it logs action 424, posts state 1 and starts
     * locating; when off it only posts state 5.
     */
    public final void checkLocation() {
        locationEnabled = isLocateOn();
        if (locationEnabled) {
            Methods.incrementActionLog("424");
        }
        postLocationState(locationEnabled ? 1 : 5);
        if (locationEnabled) {
            startLocate();
            Methods.log("checkLocation");
        }
    }

    /**
     * Drops the attached place, then acts like checkLocation without the action log.
     */
    public final void onLocateOff() {
        locateEnabled = false;
        locationEnabled = isLocateOn();
        int state;
        if (!locationEnabled) {
            state = 5;
        } else {
            startLocate();
            Methods.log("checkLocation");
            state = 1;
        }
        postLocationState(state);
    }

    /**
     * Share publish: photos go to publishPhotos and a QR code to submitQrPublish before any text
     * check.
     */
    public final void publishShare() {
        if (photoInfoList != null && photoInfoList.size() > 0) {
            publishPhotos();
            return;
        }
        if (hasQrCode()) {
            submitQrPublish();
            return;
        }
        if (uploading.get()) {
            return;
        }
        int shareWhat = 1;
        String text = getContent(true, true, true);
        if (text == null) {
            return;
        }
        logPublishStat();
        String converted = RenrenEmotionTools.convertEmotionCode(text);
        hideKeyboard();
        boolean isSharePhoto = this.isSharePhoto;
        int shareType = 8;
        // With isSharePhoto the text goes out in a broadcast whose share_to names the chosen
        // targets (e.g. left and right give "wx_wb") and share_type is 8, or 0 with nothing
        // chosen.
        if (isSharePhoto) {
            Intent intent = new Intent("com.meltavex.mini.android                                                                                                                                                                                                         ");
            intent.putExtra("result", 0);
            intent.putExtra("content", converted);
            if (targetUserId > 0L && targetUserId != Variables.user_id) {
                intent.putExtra("page_id", (int) targetUserId);
            }
            String shareTo = "";
            if (views.shareContainerView.getVisibility() == View.VISIBLE) {
                if (views.leftActionImageView.isSelected() && views.rightActionImageView.isSelected() && views.centerActionImageView.isSelected()) {
                    shareTo = "wx_wb_qq";
                } else if (views.rightActionImageView.isSelected() && views.centerActionImageView.isSelected()) {
                    shareTo = "qq_wb";
                } else if (views.leftActionImageView.isSelected() && views.centerActionImageView.isSelected()) {
                    shareTo = "wx_qq";
                } else if (views.leftActionImageView.isSelected() && views.rightActionImageView.isSelected()) {
                    shareTo = "wx_wb";
                } else if (views.leftActionImageView.isSelected()) {
                    shareTo = "pyq";
                } else if (views.rightActionImageView.isSelected()) {
                    shareTo = "wb_web";
                } else if (views.centerActionImageView.isSelected()) {
                    shareTo = "qq";
                } else {
                    shareType = 0;
                }
            } else {
                shareType = 0;
            }
            intent.putExtra("share_type", shareType);
            intent.putExtra("share_to", shareTo);
            intent.putExtra("type", photoInfoList != null && photoInfoList.size() > 1 ? "mphotos" : "mphoto");
            activity.sendBroadcast(intent);
            isFinishMySelf = true;
        } else if (targetHandler != null) {
            Message message = new Message();
            message.what = 0;
            if (views.shareContainerView.getVisibility() == View.VISIBLE) {
                if (views.leftActionImageView.isSelected() && views.rightActionImageView.isSelected() && views.centerActionImageView.isSelected()) {
                    message.what = 8;
                } else if (views.rightActionImageView.isSelected() && views.centerActionImageView.isSelected()) {
                    shareWhat = 7;
                    message.what = shareWhat;
                } else if (views.leftActionImageView.isSelected() && views.centerActionImageView.isSelected()) {
                    shareWhat = 6;
                    message.what = shareWhat;
                } else if (views.leftActionImageView.isSelected() && views.rightActionImageView.isSelected()) {
                    shareWhat = 4;
                    message.what = shareWhat;
                } else if (!views.leftActionImageView.isSelected()) {
                    if (views.rightActionImageView.isSelected()) {
                        shareWhat = 2;
                        message.what = shareWhat;
                    } else if (views.centerActionImageView.isSelected()) {
                        shareWhat = 5;
                        message.what = shareWhat;
                    }
                } else {
                    message.what = shareWhat;
                }
            }
            message.arg1 = views.mCheckBox.isChecked() ? CHECKED : 0;
            message.arg2 = 0;
            // A page account's id goes in arg2, cast to int.
            if (targetUserId > 0L && targetUserId != Variables.user_id) {
                new StringBuilder("mShare2MassSelAssId = ").append(targetUserId);
                message.arg2 = (int) targetUserId;
            }
            message.obj = converted;
            targetHandler.sendMessage(message);
        }
        // Message 0 is queued after either branch, as on the other exit paths.
        if (uiHandler != null) {
            uiHandler.removeMessages(0);
            uiHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Group publish: with photos it runs the group photo upload as publishGroupPhotos does, and
     * with a QR code it runs submitQrPublish.
     */
    public final void publishGroupStatus() {
        if (uploading.get()) {
            return;
        }
        if (photoInfoList != null && photoInfoList.size() > 0) {
            String text = getContent(false, true, true);
            if (text != null) {
                if (photoInfoList != null && photoInfoList.size() > 0) {
                    if (!submitting) {
                        submitting = true;
                        int signatureHash = Variables.appSignatureHash;
                        uploadAlbumId = "0";
                        if (!uploading.get()) {
                            new Thread(new InputPublisherFragment$41(this, text)).start();
                            uploading.set(true);
                        }
                        clearEditorCache();
                        if (theme != null) {
                            theme.onStop();
                        }
                        activity.finish();
                    }
                    hideKeyboard();
                    return;
                }
                Methods.showToast(mResources.getString(2131756756), true);
            }
            return;
        }
        if (hasQrCode()) {
            submitQrPublish();
            return;
        }
        // Text-only group status: the emotion-coded text goes to groupId with $36 and $37 built
        // around it, then message 0 is queued, the theme stopped and the activity finished.
        String text = getContent(true, true, true);
        if (text == null) {
            return;
        }
        logPublishStat();
        String converted = RenrenEmotionTools.convertEmotionCode(text);
        hideKeyboard();
        InputPublisherFragment$36 response = new InputPublisherFragment$36(this, converted);
        InputPublisherFragment$37 errorResponse = new InputPublisherFragment$37(this, converted);
        ServiceProvider.publishGroupStatus(converted, groupId, 0, response, false, errorResponse);
        uploading.set(true);
        if (uiHandler != null) {
            uiHandler.removeMessages(0);
            uiHandler.sendEmptyMessage(0);
        }
        if (theme != null) {
            theme.onStop();
        }
        activity.finish();
    }

    /**
     * Status and check-in publish: photos and a QR code branch off first, and the text is read
     * here without the empty and length checks, which follow below.
     */
    public final void publishStatus() {
        if (photoInfoList != null && photoInfoList.size() > 0) {
            publishPhotos();
            return;
        }
        if (hasQrCode()) {
            submitQrPublish();
            return;
        }
        logPublishStat();
        String content = getContent(false, true, false);
        if (content == null) {
            return;
        }
        if (hideText != null) {
            content = content + hideText;
        }
        // The status path is taken unless the theme is a status or photo theme with blank checking
        // on, the text empty and no cool emotion; that case goes to the check-in branch below.
        if (!(theme instanceof StatusPublisherTheme) && !(theme instanceof PhotoPublisherTheme) || !checkBlank
                || !"".equals(content) && content.length() != 0 || hasBigEmotion && bigEmotionName != null) {
            if (checkBlank && ("".equals(content) || content.length() == 0) && (!hasBigEmotion || bigEmotionName == null)) {
                Methods.showToast(mResources.getString(2131756716), true);
                uiHandler.sendEmptyMessageDelayed(1, 3000L);
                return;
            }
            // Uses the raw character count, not getContent's effective length.
            if (content.length() <= maxLength && !ignoreLength) {
                hideKeyboard();
                InputPublisherFragment$39 response = new InputPublisherFragment$39(this, content);
                // Tags other than status and topic send message 3 to the caller when a forward is
                // set, otherwise a plain status without a place; page accounts can't send a cool
                // emotion.
                if (!InputPublisherActivity.tagStatus.equals(tag) && !InputPublisherActivity.tagTopic.equals(tag)) {
                    if (targetHandler != null && forwardId != 0L && forwardOwner != 0L) {
                        int whisperChecked = views.mCheckBox.getVisibility() == View.VISIBLE && views.mCheckBox.isChecked() ? 1 : 0;
                        Message message = new Message();
                        message.what = 3;
                        message.obj = content;
                        message.arg1 = whisperChecked;
                        targetHandler.sendMessage(message);
                    } else {
                        if (this.targetUserId > 0L && this.targetUserId != Variables.user_id && hasBigEmotion) {
                            Methods.showToast("无法以非个人帐号身份发布此内容", true);
                            return;
                        }
                        ServiceProvider.publishStatus(content, hasBigEmotion ? bigEmotionName : null, this.targetUserId, this.targetName, this.targetHeadUrl, this.targetType, null, null, statistic,
                                htf, privacyValue, response);
                        uploading.set(true);
                        bigEmotionName = null;
                    }
                } else {
                    if (this.targetUserId > 0L && this.targetUserId != Variables.user_id && hasBigEmotion) {
                        Methods.showToast("无法以非个人帐号身份发布此内容", true);
                        return;
                    }
                    String emotionName;
                    long targetUserId;
                    String targetName;
                    String targetHeadUrl;
                    int targetType;
                    JsonObject place;
                    // Status and topic tags send the draft place when there is one, otherwise
                    // locationData, then save the location.
                    if (this.poiData != null) {
                        emotionName = hasBigEmotion ? bigEmotionName : null;
                        targetUserId = this.targetUserId;
                        targetName = this.targetName;
                        targetHeadUrl = this.targetHeadUrl;
                        targetType = this.targetType;
                        place = this.poiData;
                    } else {
                        emotionName = hasBigEmotion ? bigEmotionName : null;
                        targetUserId = this.targetUserId;
                        targetName = this.targetName;
                        targetHeadUrl = this.targetHeadUrl;
                        targetType = this.targetType;
                        place = locationData;
                    }
                    ServiceProvider.publishStatus(content, emotionName, targetUserId, targetName, targetHeadUrl, targetType, null, place, statistic, htf, privacyValue, response);
                    uploading.set(true);
                    bigEmotionName = null;
                    if (locationData != null) {
                        saveLocationPrefs(defaultPrefs);
                    }
                }
                // After sending a restored draft, the next open asks for a location again.
                if (restoredFromCache) {
                    this.poiData = null;
                    restoredFromCache = false;
                    locationPending = true;
                }
                if (theme != null) {
                    theme.onStop();
                }
                activity.finish();
                return;
            }
            Methods.showToast(getResources().getString(2131756722, Integer.valueOf(maxLength)), true);
            uiHandler.sendEmptyMessageDelayed(1, 3000L);
            return;
        }
        // Check-in path: refused for page accounts, and the editor is disabled while the request
        // runs.
        if (this.targetUserId > 0L && this.targetUserId != Variables.user_id) {
            Methods.showToast("无法以非个人帐号身份发布报到", true);
            return;
        }
        hideKeyboard();
        views.contentEditText.setEnabled(false);
        InputPublisherFragment$38 response = new InputPublisherFragment$38(this);
        // Checking in goes ahead only when locationHint is null or equal to locationData's place
        // name; otherwise the editor is enabled again after a toast.
        if (locationHint != null && !locationHint.equals(locationData.getString("place_name"))) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755256), true);
            views.contentEditText.setEnabled(true);
            return;
        }
        // A place without a place_id is created and checked into in one call; a known place is
        // checked into with the text.
        if (locationData != null && locationData.getString("place_id") == null) {
            ServiceProvider.createPoiAndCheckIn(locationData.getString("place_name"), locationData.getNum("gps_latitude"), locationData.getNum("gps_longitude"),
                    (int) locationData.getNum("d"), null, 1, response, activity, false, false, htf);
        } else {
            ServiceProvider.checkIn(locationData.getString("place_id"), locationData.getNum("gps_latitude"), locationData.getNum("gps_longitude"),
                    (int) locationData.getNum("d"), null, 1, content, response, activity, false, false, htf);
        }
        uploading.set(true);
    }

    /**
     * Photo publish: returns while an upload runs, sends a QR code to submitQrPublish, and needs
     * text that passes getContent.
     */
    public final void publishPhotos() {
        if (uploading.get()) {
            return;
        }
        if (hasQrCode()) {
            submitQrPublish();
            return;
        }
        String text = getContent(false, true, true);
        if (text == null) {
            return;
        }
        String content = hideText != null ? text + hideText : text;
        if (photoInfoList != null && photoInfoList.size() > 0) {
            // A single photo with a voice clip goes to SoundBindService with the publishSoundPhoto
            // steps, plus clearing the editor cache.
            if (hasSoundData(this.soundData) && photoInfoList != null && photoInfoList.size() == 1) {
                Sound_Pic_Data soundData = this.soundData;
                if (!uploading.get()) {
                    views.playerView.stopPlayback();
                    soundData.picPath = photoInfoList.get(0).filePath;
                    soundData.description = views.contentEditText.getText().toString().trim();
                    soundData.fromPublisher = true;
                    soundData.albumVisible = albumVisible ? 1 : 0;
                    if (albumInfo.albumId != -1L) {
                        soundData.albumId = "" + albumInfo.albumId;
                    }
                    locationJson = locationData.toJsonString();
                    String tagInfo = photoInfoList.get(0).mTagInfo;
                    String stampJson = photoInfoList.get(0).stampList != null ? NewsfeedUtils.buildStampJson(photoInfoList.get(0).stampList) : "";
                    String filterJson = UploadImageUtil.buildFilterJson(photoInfoList.get(0).filterType);
                    if (views.shareContainerView.getVisibility() == View.VISIBLE) {
                        if (views.leftActionImageView.isSelected()) {
                            soundData.shareToWx = true;
                        }
                        if (views.rightActionImageView.isSelected()) {
                            soundData.shareToWeibo = true;
                        }
                        if (views.centerActionImageView.isSelected()) {
                            soundData.shareToQq = true;
                        }
                    }
                    SoundBindService.startUpload(activity, soundData, locationJson, privacyValue, tagInfo, stampJson, filterJson, photoInfoList.get(0).stampList);
                    saveToGallery(photoInfoList);
                    uploading.set(true);
                    clearEditorCache();
                    activity.finish();
                    hideKeyboard();
                }
                return;
            }
            // Otherwise the first call reads the share toggles (only while the share row is
            // visible), runs the uploadPhotos steps through $40, clears the cache, stops the theme
            // and finishes.
            if (!submitting) {
                submitting = true;
                boolean shareWx = views.shareContainerView.getVisibility() == View.VISIBLE && views.leftActionImageView.isSelected();
                boolean shareQq = views.shareContainerView.getVisibility() == View.VISIBLE && views.centerActionImageView.isSelected();
                boolean shareWeibo = views.shareContainerView.getVisibility() == View.VISIBLE && views.rightActionImageView.isSelected();
                int signatureHash = Variables.appSignatureHash;
                Methods.logTrace("InputPublisherFragment::uploadPhoto()");
                Toast.makeText(activity, "拼命加载中...", Toast.LENGTH_SHORT).show();
                if (!uploading.get()) {
                    if (uploadFromExtend == 1) {
                        Variables.isCameraEnabled = true;
                    }
                    if (albumInfo.albumId != -1L) {
                        uploadAlbumId = String.valueOf(albumInfo.albumId);
                    }
                    if (locationEnabled && locateEnabled) {
                        saveLocationPrefs(locateSource == 0 ? exifPrefs : defaultPrefs);
                        locationJson = locationData.toJsonString();
                    } else if (locationData != null && !TextUtils.isEmpty(locationData.getString("place_name"))
                            && locationData.getNum("place_latitude") != 0L && locationData.getNum("place_longitude") != 0L) {
                        locationJson = locationData.toJsonString();
                    }
                    new Thread(new InputPublisherFragment$40(this, content, shareWx, shareWeibo, shareQq)).start();
                    uploading.set(true);
                }
                clearEditorCache();
                if (theme != null) {
                    theme.onStop();
                }
                activity.finish();
            }
            hideKeyboard();
            return;
        }
        // Reached only with no photos.
        Methods.showToast(mResources.getString(2131756756), true);
    }

    /**
     * True when the package manager knows com.tencent.mobileqq; NameNotFoundException means it is
     * not installed.
     */
    public final boolean isQqInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.tencent.mobileqq", 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Stores the current choices as the defaults initShareSettings reads next time: the photo tag
     * stores 1 for privacy 99 and 0 otherwise plus each toggle, the share tag stores the toggles
     * only.
     */
    public final void savePrivacySettings() {
        if (!tag.equals(InputPublisherActivity.tagPhoto) && !tag.equals(InputPublisherActivity.tagShare)) {
            return;
        }
        if (tag.equals(InputPublisherActivity.tagPhoto)) {
            int shareSetting = privacyValue == 99 ? 1 : 0;
            SettingManager.getInstance().setPhotoShareSetting(shareSetting);
            boolean isWxChecked = views.leftActionImageView.isSelected();
            SettingManager.getInstance().setPhotoShareWxOn(isWxChecked);
            boolean isWeiboChecked = views.rightActionImageView.isSelected();
            SettingManager.getInstance().setPhotoShareWeiboOn(isWeiboChecked);
            boolean isQqChecked = views.centerActionImageView.isSelected();
            SettingManager.getInstance().setPhotoShareQqOn(isQqChecked);
            return;
        }
        if (tag.equals(InputPublisherActivity.tagShare)) {
            boolean isWxChecked = views.leftActionImageView.isSelected();
            SettingManager.getInstance().setShareWxOn(isWxChecked);
            boolean isWeiboChecked = views.rightActionImageView.isSelected();
            SettingManager.getInstance().setShareWeiboOn(isWeiboChecked);
            boolean isQqChecked = views.centerActionImageView.isSelected();
            SettingManager.getInstance().setShareQqOn(isQqChecked);
        }
    }

    public final int getPrivacyValue() {
        return privacyValue;
    }

    /**
     * Sets pidMatched when any POI in the list carries the draft's place id; it never clears the
     * flag, and does nothing without a list or a cached id.
     */
    public final void checkPidInList(JsonArray array) {
        if (array == null) {
            return;
        }
        if (cachedPid == null) {
            return;
        }
        JsonObject[] objects = new JsonObject[array.size()];
        array.copyInto(objects);
        for (int i = 0; i < objects.length; i++) {
            String pid = objects[i].getString("pid");
            if (pid != null && pid.equals(cachedPid)) {
                pidMatched = true;
            }
        }
    }

    /**
     * The activity builds the center view, and $46 handles its clicks.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup group) {
        centerView = activity.createCenterView(context, group);
        centerView.setOnClickListener(new InputPublisherFragment$46(this));
        return centerView;
    }

    /**
     * The no-login tag gets no right view.
     */
    @Override
    public final View createRightView(Context context, ViewGroup group) {
        if (tag.equals(InputPublisherActivity.tagNoLogin)) {
            return null;
        }
        return activity.createRightView(context, group);
    }

    /**
     * Checks the editor text in a fixed order: emptiness (checkEmpty with checkBlank on), more
     * than 20 emotions (checkEmotions), then effective length over maxLength or ignoreLength set
     * (checkLength).
     */
    public final String getContent(boolean checkEmpty, boolean checkEmotions, boolean checkLength) {
        String content = views.contentEditText.getText().toString();
        // Tags other than photo, no-login and status flatten CR and LF to spaces and trim, so
        // "a\nb " becomes "a b".
        if (!tag.equals(InputPublisherActivity.tagPhoto) && !tag.equals(InputPublisherActivity.tagNoLogin)
                && !tag.equals(InputPublisherActivity.tagStatus)) {
            content = content.replace('\r', ' ').replace('\n', ' ').trim();
        }
        Resources mResources;
        int messageId;
        String message;
        if (checkEmpty && checkBlank && (TextUtils.isEmpty(content) || content.length() == 0)) {
            mResources = this.mResources;
            messageId = 2131756716;
            message = mResources.getString(messageId);
        } else if (!checkEmotions || RichTextParser.countEmotions(content) <= 20) {
            if (!checkLength || PublisherEditText.countEffectiveLength(content) <= maxLength && !ignoreLength) {
                return content == null ? "" : content;
            }
            message = getResources().getString(2131756722, Integer.valueOf(maxLength));
        } else {
            mResources = getResources();
            messageId = 2131756721;
            message = mResources.getString(messageId);
        }
        // A failure shows its toast, queues message 1 three seconds later and returns null;
        // success returns the text.
        Methods.showToast(message, true);
        uiHandler.sendEmptyMessageDelayed(1, 3000L);
        return null;
    }

    @Override
    public final void clear() {}

    /**
     * Needs both the WX API being available and the installed app supporting it; it returns false
     * when thirdApi can't be created.
     */
    public final boolean isWXAppInstalled() {
        if (thirdApi == null) {
            thirdApi = ThirdAPIUtil.createThirdAPI();
        }
        if (thirdApi != null && thirdApi.isWXApiAvailable(activity)) {
            return thirdApi.isWXAppSupportAPI();
        }
        return false;
    }

    /**
     * Drops the tapped photo's cached thumbnail, as evictThumbnail does, then opens the preview at
     * that index with the whole list, started through the activity.
     */
    public final void onPhotoClick(int index) {
        StatisticsManager.logPhotoPub("4");
        PublisherOpLog.logCaEvent("Fe");
        ArrayList<PhotoInfoModel> photoInfoList = this.photoInfoList;
        boolean needPhotoTag = true;
        if (photoInfoList != null && index < this.photoInfoList.size()) {
            Uri uri = Uri.fromFile(new File(this.photoInfoList.get(index).filePath));
            if (itemSize <= 0) {
                itemSize = DisplayUtil.dipToPx(60.0F);
            }
            LoadOptions options = new LoadOptions();
            options.setSize(itemSize, itemSize);
            options.stubImage = 2131231763;
            options.isProcessTransfer = true;
            RecyclingImageLoader.removeCachedDrawable(RecyclingUtils.buildCacheKey(uri.toString(), options));
        }
        if (this.photoInfoList != null && this.photoInfoList.size() > 0) {
            Intent intent = new Intent(activity, InputPublisherImageViewActivity.class);
            intent.putExtra("upload_photo_preview_from_key", "InputPublisherFragment");
            intent.putExtra("index", index);
            intent.putExtra("photo_info_list", this.photoInfoList);
            intent.putExtra("upload_from", 16);
            if (groupId != 0L) {
                needPhotoTag = false;
            }
            intent.putExtra("need_photo_effect", needPhotoTag);
            intent.putExtra("need_photo_tag", needPhotoTag);
            intent.putExtra("request_code", 101);
            activity.startActivityForResult(intent, 101);
        }
    }

    /**
     * Handles results by request code: 128 place for the location row, 129 picked place, 1351 new
     * album, 1023 account, 3242 and 6481 video, 1356 audio, 1024 privacy, and 100 or 101 photos.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Methods.log("requestCode=" + requestCode + " resultCode=" + resultCode);
        int accountType = 0;
        if (requestCode == 128) {
            if (resultCode != -1) {
                return;
            }
            // A new place from code 128 replaces the draft place and its cached id and name before
            // being parsed into locationData.
            if (intent != null) {
                poiData = null;
                cachedPName = null;
                cachedPid = null;
                pidMatched = false;
                String poiInfo = intent.getStringExtra("poiData");
                statistic = intent.getStringExtra("statistic");
                Methods.log("poi json data:" + poiInfo);
                boolean isNewPoi = intent.getBooleanExtra("created", false);
                if (!TextUtils.isEmpty(poiInfo)) {
                    JsonValue value = JsonParser.parse(poiInfo);
                    if (value instanceof JsonObject) {
                        JsonObject poi = (JsonObject) value;
                        // A newly created place is put at the head of the cached POI list, so it
                        // is listed first next time.
                        if (isNewPoi && poiListJson != null) {
                            JsonValue listValue = JsonParser.parse(poiListJson);
                            if (listValue instanceof JsonObject) {
                                JsonObject listObject = (JsonObject) listValue;
                                JsonArray poiList = listObject.getJsonArray("poi_list");
                                if (poiList != null && poi != null) {
                                    poiList.insert(poi, 0);
                                }
                                poiListJson = listObject.toJsonString();
                            }
                        }
                        parsePoiData(poi);
                        postLocationState(4);
                    }
                }
            }
            return;
        }
        if (requestCode == 129) {
            if (resultCode != -1) {
                return;
            }
            if (intent != null) {
                String poiInfo = intent.getStringExtra("poiData");
                Methods.log("poi json data:" + poiInfo);
                boolean isNewPoi = intent.getBooleanExtra("created", false);
                if (!TextUtils.isEmpty(poiInfo)) {
                    JsonValue value = JsonParser.parse(poiInfo);
                    if (value instanceof JsonObject) {
                        JsonObject poi = (JsonObject) value;
                        if (isNewPoi && poiListJson != null) {
                            JsonValue listValue = JsonParser.parse(poiListJson);
                            if (listValue instanceof JsonObject) {
                                JsonObject listObject = (JsonObject) listValue;
                                JsonArray poiList = listObject.getJsonArray("poi_list");
                                if (poiList != null && poi != null) {
                                    poiList.insert(poi, 0);
                                }
                                poiListJson = listObject.toJsonString();
                            }
                        }
                        // Code 129 applies the place through setSelectedPlace instead of
                        // parsePoiData, so it fills only the place keys.
                        setSelectedPlace(false, poi.getString("poi_name"), poi.getString("pid"), Long.valueOf(poi.getNum("lat")),
                                Long.valueOf(poi.getNum("lon")));
                    }
                }
            }
            return;
        }
        if (requestCode != 100 && requestCode != 101) {
            if (requestCode == 1351) {
                if (resultCode != -1) {
                    return;
                }
                if (intent != null) {
                    Methods.log("album_type:" + intent.getIntExtra("type", -1));
                    int albumType = intent.getIntExtra("type", -1);
                    if (3 == albumType) {
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755300), false);
                        return;
                    }
                    // A new album from code 1351 is added to the popup and then chosen as if
                    // picked there; type 3 is refused.
                    int visible = intent.getIntExtra("visible", 99);
                    long albumId = intent.getLongExtra("id", -1L);
                    String title = intent.getStringExtra("title");
                    new StringBuilder("albumInfo.albumId=").append(albumInfo.albumId).append(", albumInfo.albumTitle=")
                            .append(albumInfo.albumTitle).append(", albumInfo.albumVisible").append(albumInfo.albumVisible);
                    if (albumPopup != null) {
                        albumPopup.addLocalAlbum(title, albumId, visible, albumType);
                    }
                    onAlbumSelected(false, title, albumId, visible, albumType);
                }
                return;
            }
            if (requestCode == 1023) {
                if (resultCode != -1) {
                    return;
                }
                // The account list comes back; an index out of range or -1 sets the target to -1,
                // and choosing one's own id sets 0, both meaning posting as oneself.
                massOrgList = intent.getParcelableArrayListExtra("admin_mass_id");
                if (massOrgList == null) {
                    massOrgList = new ArrayList<>();
                }
                int selectedIndex = intent.getIntExtra("selected_index", -1);
                String name = "";
                String headUrl = "";
                if (selectedIndex >= 0 && selectedIndex < massOrgList.size()) {
                    targetUserId = massOrgList.get(selectedIndex).userId;
                    name = massOrgList.get(selectedIndex).name;
                    headUrl = massOrgList.get(selectedIndex).headUrl;
                    accountType = massOrgList.get(selectedIndex).roleType;
                } else {
                    targetUserId = -1L;
                }
                if (targetUserId > 0L) {
                    if (targetUserId == Variables.user_id) {
                        targetUserId = 0L;
                    }
                    targetName = name;
                    targetHeadUrl = headUrl;
                    targetType = accountType;
                    showMassAccount(name, headUrl);
                }
                updateMassShare();
                refreshSoundView();
                return;
            }
            if (requestCode == 3242) {
                if (resultCode != -1) {
                    return;
                }
                // Codes 3242 and 6481 go to the video theme only.
                if (theme instanceof VideoPublisherTheme) {
                    ((VideoPublisherTheme) theme).onReEditDone(intent);
                }
                return;
            }
            if (requestCode == 6481) {
                if (resultCode != -1) {
                    return;
                }
                if (theme instanceof VideoPublisherTheme) {
                    ((VideoPublisherTheme) theme).onCoverPicked(intent);
                }
                return;
            }
            if (requestCode == 1356) {
                if (resultCode != -1) {
                    return;
                }
                if (intent != null) {
                    String audioName = intent.getStringExtra("audio_name");
                    String audioPath = intent.getStringExtra("audio_path");
                    intent.getLongExtra("audio_file_size", 0L);
                    // The audio extra key is spelled "audio_duaration".
                    int duration = intent.getIntExtra("audio_duaration", 0);
                    Sound_Pic_Data data = new Sound_Pic_Data();
                    data.setSound(audioName, audioPath, duration);
                    // The clip is kept only when a photo exists and takes the first photo's key,
                    // which refreshPhotoGrid compares later.
                    if (photoInfoList.size() > 0) {
                        String photoKey = photoInfoList.get(0).photoKey;
                        if (!TextUtils.isEmpty(photoKey)) {
                            data.photoKey = photoKey;
                        }
                        soundData = data;
                    }
                    refreshSoundView();
                    if (views.mentionIconView.isSelected()) {
                        views.mentionIconView.setSelected(false);
                        views.voteDividerView.setVisibility(View.INVISIBLE);
                        views.scrollView.setScrollable(true);
                        views.recorderView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            if (requestCode == 1024 && resultCode == -1 && intent != null) {
                privacyValue = intent.getIntExtra("privacy_value", privacyValue);
                // Any privacy other than 99 deselects all three share toggles.
                if (privacyValue != 99) {
                    views.leftActionImageView.setSelected(false);
                    views.rightActionImageView.setSelected(false);
                    views.centerActionImageView.setSelected(false);
                }
                refreshUi();
                showMassHintIfNeeded();
            }
            return;
        }
        // Photo results accept RESULT_OK and 33.
        if (resultCode != -1 && resultCode != 33) {
            return;
        }
        if (intent != null) {
            ArrayList selectedPhotos = intent.getParcelableArrayListExtra("photo_info_list");
            // The gallery (100) merges its picks after the current photos without duplicates; the
            // preview (101) replaces the list, possibly with null.
            if (requestCode == 100) {
                if (selectedPhotos != null && photoInfoList != null) {
                    LinkedHashSet set = new LinkedHashSet<>();
                    set.addAll(photoInfoList);
                    set.addAll(selectedPhotos);
                    selectedPhotos = new ArrayList<>(set);
                    photoInfoList = selectedPhotos;
                }
            } else {
                photoInfoList = selectedPhotos;
            }
            updateMassShare();
            refreshPhotoGrid();
            updatePublishButton();
            // initialText is overwritten even when the result has no text; only non-empty text
            // reaches the editor, with the caret at its end.
            initialText = intent.getStringExtra("text");
            Methods.log("mText:" + initialText);
            if (!TextUtils.isEmpty(initialText)) {
                SpannableString string = AtFreqFriendsTools.createAtSpannable(activity, initialText);
                views.contentEditText.setText(string);
                views.contentEditText.setSelection(string.length());
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int panelHeight;
        // Portrait (1) and landscape (2) both give the panels 207 dp, e.g. 621 px at density 3;
        // any other orientation gives 0.
        if (getResources().getConfiguration().orientation == 2 || getResources().getConfiguration().orientation == 1) {
            panelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 207.0F, activity.getResources().getDisplayMetrics());
        } else {
            panelHeight = 0;
        }
        views.backgroundLayout.getLayoutParams().height = panelHeight;
        views.backgroundLayout.requestLayout();
        views.atListLayout.getLayoutParams().height = panelHeight;
        views.atListLayout.requestLayout();
        views.rootLayout.requestLayout();
    }

    /**
     * Sets up non-view state: deletes leftover _org.jpg cache files, registers the storage eject
     * receiver, starts the locator, builds the album popup and registers both login receivers;
     * mResources is set here before onCreateView uses it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        Methods.logInfo("xxsfb", "InputPublisherFragment");
        super.onCreate(bundle);
        File file = new File(MultiImageManager.getImageCacheDir());
        try {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File cached : files) {
                    if (cached != null && cached.exists() && cached.getPath().endsWith("_org.jpg")) {
                        cached.delete();
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        activity = (InputPublisherActivity) getHostActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MEDIA_EJECT");
        // MEDIA_EJECT intents carry a file data URI, so the filter must name the file scheme to
        // match them.
        filter.addDataScheme("file");
        sdReceiver = new InputPublisherFragment$SDBroadcastReceiver(this, (byte) 0);
        activity.registerReceiver(sdReceiver, filter);
        mResources = getResources();
        locator = new BDMapLocationImpl(activity.getApplicationContext());
        locator.onCreate();
        editorSaveEnabled = true;
        imageManager = new MultiImageManager();
        activity.getSharedPreferences("campus", Context.MODE_PRIVATE);
        long userId = Variables.user_id;
        albumPopup = new SelectAlbumPopupWindow(activity);
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("register_from_nologin_publisher");
        getHostActivity().registerReceiver(loginReceiver, loginFilter);
        IntentFilter thirdFilter = new IntentFilter();
        thirdFilter.addAction("register_from_third_publisher");
        getHostActivity().registerReceiver(thirdLoginReceiver, thirdFilter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        views = new InputPublisherViews(inflater, null);
        // Without arguments the theme is stopped and the host finishes, while the bare layout is
        // still returned.
        if (args == null) {
            L.f("%s, %s, %s", activity.getIntent().getExtras(), activity.getCallingActivity(), activity.getIntent().getComponent());
            if (theme != null) {
                theme.onStop();
            }
            getHostActivity().finish();
        } else {
            // A saved-state bundle wins over the launch arguments and marks the fragment as
            // restored.
            if (bundle != null) {
                parseArguments(bundle);
                restored = true;
            } else {
                parseArguments(args);
            }
            isFinishMySelf = false;
            sentFlagOther = false;
            defaultPrefs = activity.getSharedPreferences("default_position", Context.MODE_PRIVATE);
            exifPrefs = activity.getSharedPreferences("default_position_with_exif", Context.MODE_PRIVATE);
            initTitleBar();
            inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            views.contentEditText.setHint(hint);
            if (!TextUtils.isEmpty(initialText)) {
                SpannableString string = AtFreqFriendsTools.createAtSpannable(activity, initialText);
                views.contentEditText.setText(string);
            }
            views.contentEditText.setSelection(focusPosition);
            if (theme instanceof SharePublishLinkTheme && args.getBoolean("share_is_form_third_app")) {
                views.editToolsLayout.setMinimumHeight(DisplayUtil.dipToPx(88.0F));
                views.contentEditText.setMaxHeight(DisplayUtil.dipToPx(88.0F));
                views.contentEditText.setMinLines(2);
            }
            if (maxLength < initLength) {
                views.counterTextView.setVisibility(View.VISIBLE);
                views.counterTextView.setText("-" + initLength);
            } else {
                views.counterTextView.setVisibility(View.GONE);
            }
            views.contentEditText.setOnLongClickListener(new InputPublisherFragment$14(this));
            views.contentEditText.addTextChangedListener(new InputPublisherFragment$15(this));
            views.contentEditText.setOnClickListener(new InputPublisherFragment$16(this));
            views.contentEditText.setOnTouchListener(new InputPublisherFragment$17(this));
            views.contentEditText.setOnFocusChangeListener(new InputPublisherFragment$18(this));
            if (InputPublisherActivity.tagTopic.equals(tag)) {
                views.atIconView.setVisibility(View.VISIBLE);
            }
            views.rootLayout.setOnTouchListener(new InputPublisherFragment$5(this));
            views.inputContainer.setOnClickListener(new InputPublisherFragment$6(this));
            views.atIconView.setOnClickListener(new InputPublisherFragment$22(this));
            if ((isPhotoSupportedTag() || isGroupTag()) && (photoInfoList.size() > 0 && views.imageGridLayout.getVisibility() == View.GONE
                    || photoInfoList.size() == 0 && registerFrom != 0 && views.imageGridLayout.getVisibility() == View.GONE)) {
                views.imageGridLayout.setVisibility(View.VISIBLE);
            }
            this.photoAdapter = new PublishPhotoShowAdapter(getHostActivity());
            if (isPhotoSupportedTag() || isGroupTag() || InputPublisherActivity.tagCheckin.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
                this.photoAdapter.enableAddButton(true);
            }
            if (InputPublisherActivity.tagGroupStatus.equals(tag)) {
                this.photoAdapter.extendedLimit = true;
            }
            PublishPhotoShowAdapter photoAdapter = this.photoAdapter;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) views.imageGridView.getLayoutParams();
            int margins = layoutParams.leftMargin + layoutParams.rightMargin;
            int paddings = views.imageGridView.getPaddingLeft() + views.imageGridView.getPaddingRight();
            int spacing = (int) NewsfeedUtils.getDimension(2131165674);
            photoAdapter.setItemSize(itemSize = (Variables.screenWidthForPortrait - margins - paddings - spacing * 2) / 3);
            this.photoAdapter.setData(photoInfoList);
            views.imageGridView.setAdapter(this.photoAdapter);
            views.imageGridView.setOnItemClickListener(new InputPublisherFragment$23(this));
            views.contentEditText.setDisallowInterceptTouchEvent(true);
            views.rootLayout.setOnKeyboardChangeListener(new InputPublisherFragment$13(this));
            // The content type picks the privacy request: 2 asks photo privacy with type 0, 3 with
            // type 1, 1 blog privacy, and 4 hides photoIconView.
            InputPublisherFragment$7 privacyResponse = new InputPublisherFragment$7(this);
            if (mType == 4) {
                views.photoIconView.setVisibility(View.GONE);
            } else {
                int privacyType;
                if (mType == 2) {
                    privacyType = 0;
                    ServiceProvider.getPhotoPrivacy(privacyResponse, privacyType, contentId, mUserId, false);
                } else if (mType != 3) {
                    if (mType == 1) {
                        ServiceProvider.getBlogPrivacy(privacyResponse, contentId, mUserId, false);
                    } else {
                        privacyLevel = 0;
                        // The check box is read before the whisper setup below sets it, so it
                        // reflects its initial state; type 5 inverts the test.
                        if (mType == 5 ? !views.mCheckBox.isChecked() : views.mCheckBox.isChecked()) {
                            views.photoIconView.setClickable(false);
                        }
                    }
                } else {
                    privacyType = 1;
                    ServiceProvider.getPhotoPrivacy(privacyResponse, privacyType, contentId, mUserId, false);
                }
            }
            if (getResources().getConfiguration().orientation == 2) {
                int panelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 207.0F, activity.getResources().getDisplayMetrics());
                views.backgroundLayout.getLayoutParams().height = panelHeight;
                views.backgroundLayout.requestLayout();
                views.atListLayout.getLayoutParams().height = panelHeight;
                views.atListLayout.requestLayout();
            }
            setTitleText(mTitle);
            if (!TextUtils.isEmpty(whisperText)) {
                views.mCheckBox.setText(whisperText);
            }
            views.mCheckBox.setOnCheckedChangeListener(new InputPublisherFragment$12(this));
            views.contentEditText.setHint(hint);
            switch (whisper) {
                case 2:
                    views.mCheckBox.setVisibility(View.VISIBLE);
                    views.mCheckBox.setChecked(true);
                    views.mCheckBox.setEnabled(false);
                    break;
                case 3:
                    views.mCheckBox.setVisibility(View.VISIBLE);
                    views.mCheckBox.setChecked(false);
                    views.mCheckBox.setEnabled(true);
                    break;
                default:
                    views.mCheckBox.setVisibility(View.GONE);
                    break;
            }
            if (!TextUtils.isEmpty(whisperText)) {
                views.mCheckBox.setVisibility(View.VISIBLE);
                views.mCheckBox.setChecked(true);
                views.mCheckBox.setText(whisperText);
                views.mCheckBox.setEnabled(true);
            }
            initEmotion();
            AtFriendsInfo info = new AtFriendsInfo(mUserId, contentId, mType);
            if (atLogic != null) {
                atLogic.destroy();
                atLogic = null;
            }
            atLogic = new AtLogic(views, activity);
            atLogic.setSourceTag(tag);
            atLogic.setFriendsInfo(info);
            atLogic.bindClick(views.photoIconView, null);
            atLogic.flagged = false;
            views.contentEditText.setSelectionChangedListener(atLogic);
            atLogic.setSuffix(reason);
            if (InputPublisherActivity.tagGroupStatus.equals(tag)) {
                atLogic.destroy();
                atLogic = null;
            }
            views.cameraButtonLayout.setOnClickListener(new InputPublisherFragment$8(this));
            // The link card shows for photo-capable or video share tags without a QR code; privacy
            // starts at 99 or 0 from the settings and a passed privacy_value overrides it.
            if (!isPhotoSupportedTag() && !isShareVideoTag() || !TextUtils.isEmpty(qrCodePath)) {
                views.linkCardLayout.setVisibility(View.GONE);
            } else {
                if (SettingManager.getInstance().isPhotoPrivacyPublic()) {
                    privacyValue = 99;
                } else {
                    privacyValue = 0;
                }
                if (privacyArg != 10086) {
                    privacyValue = privacyArg;
                }
                refreshUi();
                views.linkCardLayout.setOnClickListener(new InputPublisherFragment$9(this));
            }
            if (InputPublisherActivity.tagPhoto.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
                views.voiceIconView.setOnClickListener(new InputPublisherFragment$19(this));
            }
            views.recorderView.setRecorderListener(new InputPublisherFragment$20(this));
            views.playerView.setPlayerListenner(new InputPublisherFragment$21(this));
            views.leftActionImageView.setOnClickListener(new InputPublisherFragment$24(this));
            views.rightActionImageView.setOnClickListener(new InputPublisherFragment$25(this));
            views.centerActionImageView.setOnClickListener(new InputPublisherFragment$26(this));
            // Applies the stored share defaults in the same way as initShareSettings.
            if (tag.equals(InputPublisherActivity.tagPhoto) || tag.equals(InputPublisherActivity.tagShare)) {
                if (tag.equals(InputPublisherActivity.tagPhoto)) {
                    int shareSetting = SettingManager.getInstance().getPhotoShareSetting();
                    if (shareSetting != -1 && privacyArg == 10086) {
                        boolean shareWx = SettingManager.getInstance().isPhotoShareWxOn();
                        boolean shareWeibo = SettingManager.getInstance().isPhotoShareWeiboOn();
                        boolean shareQq = SettingManager.getInstance().isPhotoShareQqOn();
                        if (shareSetting == 1) {
                            resetPrivacy(false);
                            if (shareWx && isWXAppInstalled() && isPublishAllowed()) {
                                views.leftActionImageView.setSelected(true);
                            }
                            if (shareQq && isQqInstalled() && isPublishAllowed()) {
                                views.centerActionImageView.setSelected(true);
                            }
                            if (shareWeibo) {
                                if (thirdApi == null) {
                                    thirdApi = ThirdAPIUtil.createThirdAPI();
                                }
                                if (thirdApi != null) {
                                    thirdApi.getWeiboInfo(getHostActivity(), weiboInfoCallback);
                                }
                            }
                        } else {
                            if (InputPublisherActivity.tagPhoto.equals(tag)) {
                                privacyValue = 0;
                                refreshUi();
                            }
                            views.rightActionImageView.setSelected(false);
                            views.leftActionImageView.setSelected(false);
                            views.centerActionImageView.setSelected(false);
                            views.linkCardTextView.setText(activity.getResources().getString(2131756734));
                        }
                    }
                } else if (tag.equals(InputPublisherActivity.tagShare)) {
                    boolean shareWx = SettingManager.getInstance().isShareWxOn();
                    boolean shareWeibo = SettingManager.getInstance().isShareWeiboOn();
                    boolean shareQq = SettingManager.getInstance().isShareQqOn();
                    if (shareWx && isWXAppInstalled() && isPublishAllowed()) {
                        views.leftActionImageView.setSelected(true);
                    }
                    if (shareWeibo) {
                        if (thirdApi == null) {
                            thirdApi = ThirdAPIUtil.createThirdAPI();
                        }
                        if (thirdApi != null) {
                            thirdApi.getWeiboInfo(getHostActivity(), weiboInfoCallback);
                        }
                    }
                    if (shareQq && isQqInstalled() && isPublishAllowed()) {
                        views.centerActionImageView.setSelected(true);
                    }
                }
            }
            // Puts text saved across a login back and replays the action that needed it.
            if (registerFrom != 0) {
                if (!content.equals("")) {
                    SpannableString string = RenrenEmotionTools.buildEmotionSpannable(content);
                    views.contentEditText.setText(string);
                    views.contentEditText.setSelection(string.length());
                }
                if (registerFrom == InputPublisherActivity.requestCodeCamera) {
                    runOnUiThread(new InputPublisherFragment$60(this));
                }
                if (registerFrom == InputPublisherActivity.requestCodePhotoPick || registerFrom == InputPublisherActivity.requestCodeLocation
                        || registerFrom == InputPublisherActivity.requestCodeMention) {
                    runOnUiThread(new InputPublisherFragment$61(this));
                    refreshUi();
                }
            }
        }
        return views.rootLayout;
    }

    /**
     * Tears down in order: posts $35 100 ms later, drops locationData, unregisters receivers,
     * flushes and destroys the emotion component, closes the dialog, releases the GIF, stops
     * recording and records the last photo time.
     */
    @Override
    public final void onDestroy() {
        destroyed = true;
        views.rootLayout.postDelayed(new InputPublisherFragment$35(this), 100L);
        locationData = null;
        // Both receivers sit in one try because unregistering one that is not registered throws; a
        // failure on the first skips the second, so receiver, which nothing registers, goes last.
        try {
            if (sdReceiver != null) {
                activity.unregisterReceiver(sdReceiver);
            }
            activity.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mEmotionComponent != null) {
            mEmotionComponent.flushPendingEmotions();
            mEmotionComponent.destroy();
            mEmotionComponent = null;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (views.gifView != null) {
            views.gifView.release();
        }
        if (views.recorderView != null) {
            views.recorderView.stopRecord();
        }
        if (photoInfoList != null && photoInfoList.size() > 0) {
            long seconds = System.currentTimeMillis() / 1000L;
            SettingManager.getInstance().setLastPhotoPublishTime(seconds);
        }
        if (photoAdapter != null) {
            photoAdapter = null;
        }
        // Frees the pinyin data and the in-memory image cache before the final receiver
        // unregistering.
        PinyinUtils.release();
        RecyclingImageLoader.clearMemoryCache();
        System.gc();
        if (authWbReceiver != null) {
            getHostActivity().unregisterReceiver(authWbReceiver);
        }
        if (loginReceiver != null) {
            getHostActivity().unregisterReceiver(loginReceiver);
        }
        if (thirdLoginReceiver != null) {
            getHostActivity().unregisterReceiver(thirdLoginReceiver);
        }
        super.onDestroy();
    }

    /**
     * Saves the editor text after the view is torn down, unless clearEditorCache has turned saving
     * off.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        saveEditorText();
    }

    /**
     * Back key: a showing guide is dismissed first and keyBlocked swallows the key; otherwise
     * handleBack runs and the key still goes to super. Any exception is logged and false returned.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (guideView != null && guideView.isShowing()) {
                    guideView.dismiss();
                    return true;
                }
                if (keyBlocked) {
                    return true;
                }
                handleBack();
            }
            return super.onKeyDown(keyCode, event);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops playback, posts $34 100 ms later, and saves the status draft when the status theme has
     * non-blank text.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (views.playerView != null) {
            views.playerView.stopPlayback();
        }
        views.rootLayout.postDelayed(new InputPublisherFragment$34(this), 100L);
        if (openRecorderOnResume) {
            emotionPanelOpen = false;
        }
        if (theme instanceof StatusPublisherTheme && !"".equals(views.contentEditText.getText().toString().trim())) {
            saveStatusDraft();
        }
    }

    /**
     * Leaves fullscreen and sets up the title again, then either clicks the camera image view once
     * for a pending recorder request or closes the emotion panel and brings the keyboard back.
     */
    @Override
    public final void onResume() {
        setFullScreen(false);
        initTitleBar();
        if (openRecorderOnResume) {
            openRecorderOnResume = false;
            views.cameraImageView.performClick();
        } else if (emotionPanelOpen) {
            views.voteDividerView.setVisibility(View.INVISIBLE);
            views.scrollView.setScrollable(true);
            hideGifPanel(false);
            views.cameraImageView.setSelected(false);
            emotionPanelOpen = false;
            views.contentEditText.requestFocus();
            showKeyboard();
        }
        super.onResume();
        stopped = false;
        // QR content shows as a GIF when isGif is set, otherwise as a 104×104 thumbnail loaded
        // from staticUrl.
        if (isGif) {
            if (!TextUtils.isEmpty(qrCodePath)) {
                views.gifContainer.setVisibility(View.VISIBLE);
                Gif gif = new Gif(qrCodePath);
                views.gifView.setGif(gif);
            }
        } else if (!TextUtils.isEmpty(qrCodePath)) {
            views.mediaContainer.setVisibility(View.VISIBLE);
            LoadOptions options = new LoadOptions();
            options.setSize(104, 104);
            if (staticUrl != null) {
                views.thumbImageView.loadImage(staticUrl, options, null);
            }
        }
        updatePublishButton();
    }

    /**
     * Writes the keys parseArguments reads, so a restore rebuilds the same page; the photo fields
     * are written only for the photo and topic tags, and the editor text goes to the per-theme
     * cache.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("tag", tag);
        bundle.putInt("contentType", mType);
        bundle.putLong("contentId", contentId);
        bundle.putLong("userId", mUserId);
        bundle.putString("title", mTitle);
        bundle.putString("hint", hint);
        bundle.putInt("initlength", initLength);
        bundle.putInt("maxlength", maxLength);
        bundle.putInt("whisper", whisper);
        bundle.putString("whisperText", whisperText);
        bundle.putInt("htf", htf);
        bundle.putBoolean("check_blank", checkBlank);
        bundle.putString("text", initialText);
        bundle.putLong("forwardId", forwardId);
        bundle.putLong("forwordOwner", forwardOwner);
        bundle.putInt("focusPosition", focusPosition);
        bundle.putInt("feedType", feedType);
        bundle.putBoolean("mood_story_open", moodStoryOpen);
        bundle.putString("reason", reason);
        bundle.putString("hide_text", hideText);
        bundle.putString("share_qr_code_path", qrCodePath);
        bundle.putBoolean("is_remind_title_hint", remindTitleHint);
        bundle.putBoolean("is_share_photo", isSharePhoto);
        bundle.putBoolean("isGif", isGif);
        bundle.putString("staticUrl", staticUrl);
        bundle.putLong("groupid", groupId);
        bundle.putInt("max_photo_count", maxPhotoCount);
        bundle.putBoolean("is_from_h5", isFromH5);
        bundle.putBoolean("is_show_share_2_mass", showShare2Mass);
        bundle.putBoolean("is_show_share_to_third", showShareToThird);
        bundle.putInt("privacy_value", privacyArg);
        if (InputPublisherActivity.tagPhoto.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
            new StringBuilder("mUploadFrom").append(uploadFrom);
            bundle.putInt("upload_from", uploadFrom);
            bundle.putInt("upload_from_extend_extra", uploadFromExtend);
            bundle.putLong("lat", photoLat);
            bundle.putLong("lon", photoLon);
            bundle.putInt("htf", htf);
            bundle.putParcelableArrayList("photo_info_list", photoInfoList);
        }
        saveEditorText();
    }

    /**
     * Registers the third-app receiver only for a share link from another app, the same test
     * onStop uses to unregister it; photo and topic pages show the cached albums, and the theme is
     * started last.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (fromThirdApp && InputPublisherActivity.tagShareLink.equals(tag)) {
            IntentFilter filter = new IntentFilter("third_app_share_appname_appIcon");
            activity.registerReceiver(thirdAppReceiver, filter);
        }
        if (InputPublisherActivity.tagPhoto.equals(tag) || InputPublisherActivity.tagTopic.equals(tag)) {
            albumPopup.showCachedAlbums();
        }
        if (theme != null) {
            theme.onStart();
        }
    }

    /**
     * Marks the page stopped, stops the locator and flushes pending emotions before unregistering
     * the third-app receiver.
     */
    @Override
    public final void onStop() {
        stopped = true;
        if (locator != null) {
            locator.onStop();
        }
        if (mEmotionComponent != null) {
            mEmotionComponent.flushPendingEmotions();
        }
        if (fromThirdApp && InputPublisherActivity.tagShareLink.equals(tag)) {
            activity.unregisterReceiver(thirdAppReceiver);
        }
        super.onStop();
    }

    /**
     * After the view exists: restores the draft, starts locating when no draft location was used,
     * attaches the theme, fills the editor from the per-theme cache and registers the Weibo auth
     * receiver.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if ((theme instanceof StatusPublisherTheme || restored) && TextUtils.isEmpty(qrCodePath) && TextUtils.isEmpty(initialText)) {
            statusPrefs = activity.getSharedPreferences("status_edit", Context.MODE_PRIVATE);
            loadCachedStatus(statusPrefs);
            if (!TextUtils.isEmpty(cachedContent)) {
                SpannableString string = AtFreqFriendsTools.createAtSpannable(activity, cachedContent);
                restoredFromCache = true;
                views.contentEditText.setText(string);
                views.contentEditText.setSelection(cachedContent.length());
                locationEnabled = isLocateOn();
                if (locationEnabled && cachedGpsLon != 255000000L && cachedGpsLat != 255000000L) {
                    poiData = parseJsonObject(cachedPoiInfo);
                    postLocationState(1);
                    updateLocation(cachedGpsLat, cachedGpsLon, 1, null, true);
                    locationPending = false;
                }
            } else {
                locationPending = true;
            }
        }
        // The draft is cleared once read, so this block runs only when the block above did not.
        if (theme instanceof NoLoginStatusPublisherTheme && !(theme instanceof StatusPublisherTheme || restored)
                && TextUtils.isEmpty(qrCodePath) && TextUtils.isEmpty(initialText)) {
            statusPrefs = activity.getSharedPreferences("status_edit", Context.MODE_PRIVATE);
            loadCachedStatus(statusPrefs);
            if (!TextUtils.isEmpty(cachedContent)) {
                SpannableString string = AtFreqFriendsTools.createAtSpannable(activity, cachedContent);
                restoredFromCache = true;
                views.contentEditText.setText(string);
                views.contentEditText.setSelection(cachedContent.length());
                locationEnabled = isLocateOn();
                if (locationEnabled && cachedGpsLon != 255000000L && cachedGpsLat != 255000000L) {
                    poiData = parseJsonObject(cachedPoiInfo);
                    postLocationState(1);
                    updateLocation(cachedGpsLat, cachedGpsLon, 1, null, true);
                    locationPending = false;
                }
            } else {
                locationPending = true;
            }
        }
        // With no place from a draft, the place row starts from the locate setting.
        if (locationPending) {
            checkLocation();
        }
        if (InputPublisherActivity.tagGroupStatus.equals(tag)) {
            views.hintLabelView.setText(groupAlbumName);
        }
        // Share and message tags use soft input mode 21, and three of them also set
        // adjustSoftInput.
        if (theme != null) {
            if (InputPublisherActivity.tagShare.equals(tag) || InputPublisherActivity.tagShareLink.equals(tag)
                    || InputPublisherActivity.tagShareVideo.equals(tag) || InputPublisherActivity.tagShareStatus.equals(tag)
                    || InputPublisherActivity.tagMessage.equals(tag)) {
                getHostActivity().getWindow().setSoftInputMode(21);
                if (InputPublisherActivity.tagShare.equals(tag) || InputPublisherActivity.tagShareVideo.equals(tag)
                        || InputPublisherActivity.tagShareStatus.equals(tag)) {
                    adjustSoftInput = true;
                }
            }
            // The caller's handler is set before theme.attach so the theme sees it already in
            // place.
            targetHandler = InputPublisherActivity.getPublishHandler();
            theme.attach(this);
        }
        Bundle editorBundle;
        // Same lookup as loadEditorBundle; the text fills only an empty editor, so a restored
        // draft wins.
        if (theme != null && defaultPrefs != null) {
            editorBundle = new Bundle();
            String cacheKey = theme.getClass().getName();
            editorBundle.putString("input_editor_text", defaultPrefs.getString(Variables.user_id + cacheKey + "input_editor_text", null));
        } else {
            editorBundle = null;
        }
        if (editorBundle != null) {
            String cachedText = editorBundle.getString("input_editor_text");
            if (!TextUtils.isEmpty(cachedText) && TextUtils.isEmpty(views.contentEditText.getText())) {
                views.contentEditText.setText(AtFreqFriendsTools.createAtSpannable(activity, cachedText));
                views.contentEditText.setSelection(cachedText.length());
            }
        }
        authWbReceiver = new InputPublisherFragment$4(this);
        getHostActivity().registerReceiver(authWbReceiver, new IntentFilter("com.meltavex.mini.android.publisher.InputPublisherFragment.authWB"));
    }

    /**
     * Sets the clip as given; refreshSoundView must run afterwards for the player to show it.
     */
    public final void setSoundPicData(Sound_Pic_Data soundData) {
        this.soundData = soundData;
    }
}
