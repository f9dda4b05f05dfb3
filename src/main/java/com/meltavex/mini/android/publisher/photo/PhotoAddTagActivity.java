/*
 * Lets a user pin text tags on one photo or step through a batch of photos, then hands the edited
 * photo list back to the calling screen. onCreate reads the photo list from the intent or from
 * saved state, builds the views, decodes the current photo with reloadImage and asks TagManager
 * for suggested tags, which come back through a listener and fill a swipeable tag pager. While a
 * photo is shown its tags live as TagViewModel objects in tagModels. saveTags and
 * switchToCurrentPhoto turn them into a JSON string on the photo's mTagInfo and start
 * PhotoSaveService, and loadTagInfo rebuilds them from that string. Adding a tag goes out to
 * PhotoTagActivity and returns in onActivityResult, with isTagging, pendingModel, pendingMode and
 * touchX/touchY carrying the state across that round trip, while background face detection offers
 * dim add-buttons on photos that have no tags yet.
 */
package com.meltavex.mini.android.publisher.photo;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.library.facedetect.FaceDetectJni;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.photo.PhotoTagView;
import com.meltavex.mini.android.photo.PhotoTagView$TagLocation;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.PubSimpleTitleBar;
import com.meltavex.mini.android.publisher.PubSimpleTitleBar$SimpelTitleBarListener;
import com.meltavex.mini.android.publisher.PublisherOpLog;
import com.meltavex.mini.android.publisher.photo.stamp.RandomStampUtil;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.DiyUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import android.content.Context;

public class PhotoAddTagActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code sent by DeletePicHandler when the user deletes every photo; it comes with no
     * data intent.
     */
    static int RESULT_CODE_CLEARED = 67875;
    /**
     * Static, so once the tag passed in under tag_gather_fragment_tag_name has been applied, it
     * stays set for later instances in the same process; nothing here sets it back to false.
     */
    public static boolean tagGatherHandled = false;
    /**
     * The user id is put in front of this key, so each account keeps its own flag for whether the
     * face-button ripple guide still needs showing.
     */
    private static String PREFS_KEY_SHOW_GUIDE = "photo_show_guide";
    private static String PREFS_NAME = "save_tag";
    private static final String TAG = "PhotoAddTagActivity";
    private static final int REQUEST_CODE_PICK = 1432;
    private ImageView cancelButton;
    private TextView confirmButton;
    private FullScreenGuideView guideView;
    /**
     * Size in pixels that resetImageLayout gives the tag container: the photo fitted inside
     * maxImageWidth by maxImageHeight.
     */
    private int imageLayoutHeight;
    private int imageLayoutWidth;
    private PubSimpleTitleBar titleBar;
    private RelativeLayout photoLayout;
    /**
     * initMaxBounds sets both bounds to the portrait screen width, so the photo is always fitted
     * into a square.
     */
    private int maxImageWidth;
    private int maxImageHeight;
    /**
     * Size of the decoded, sampled bitmap rather than the file on disk; face rectangles from
     * detection are in these pixels.
     */
    private int photoWidth;
    private int photoHeight;
    private HListView thumbList;
    private View multiBar;
    /**
     * Marker shown at the touch point while the tag screen is open; setTag hides it when a tag is
     * placed, and a cancelled result hides it too.
     */
    ImageView tagMarkerView;
    ArrayList<PhotoInfoModel> photoInfoList;
    ArrayList<PhotoInfoModel> selectedPhotoList;
    PhotoInfoModel currentPhoto;
    /**
     * Index into photoInfoList of the photo on screen; currentPhoto is the element at this index
     * once readArguments or switchToCurrentPhoto has run.
     */
    int currentIndex;
    private EditNumMode editMode = EditNumMode.SINGLE;
    /**
     * Upper limit on the number of photos in the batch; readArguments can lower it but never raise
     * it above 9.
     */
    int maxCount = 9;
    private int uploadFrom;
    Bitmap currentBitmap;
    ImageView photoView;
    FrameLayout tagContainer;
    View addTagButton;
    ViewPager mViewPager;
    /**
     * Ratio from bitmap pixels to tag-container pixels, set by resetImageLayout and used to place
     * face buttons.
     */
    float scaleX;
    float scaleY;
    /**
     * Where the next tag goes, in photo-view coordinates: the finger-up point for a tap, or the
     * view's centre for the add button and pager picks; TagViewModel.setTag reads it through its
     * owner.
     */
    protected float touchX;
    protected float touchY;
    /**
     * Photo type from the launch extras; it is passed on to PhotoTagActivity and TagManager, and
     * confirmEditing checks it to choose which log event to fire.
     */
    int type = 0;
    BaseActivity activityContext;
    /**
     * Tag waiting for a result from PhotoTagActivity; what is done with it depends on pendingMode.
     */
    TagViewModel pendingModel;
    /**
     * 1 means pendingModel is a new tag to place at touchX/touchY; 0 means it is an existing face
     * add-button being filled in.
     */
    int pendingMode = 1;
    PhotoEditThumbListAdapter thumbAdapter;
    /**
     * Tags that count toward the limit of ten and that serializeTags writes out; face buttons not
     * yet filled in are kept in addButtonModels instead.
     */
    ArrayList<TagViewModel> tagModels = new ArrayList();
    ArrayList<TagViewModel> addButtonModels = new ArrayList();
    String currentTagInfo;
    SharedPreferences prefs;
    /**
     * True from the moment the tag screen is launched until any onActivityResult arrives; it
     * blocks a second launch from taps, the add button, face buttons and the pager's add entry.
     */
    boolean isTagging = false;
    /**
     * Read once in onCreate. Face detection may turn the stored preference off, but this field
     * keeps the value read at start, so the ripple still shows on this screen.
     */
    boolean showGuide = false;
    LinearLayout pageDotsLayout;
    private ArrayList<ImageView> pageDots = new ArrayList();
    private String currentImagePath;
    boolean isFromVideo;

    @Override
    public void onClick(View v) {
        // The first three cases only clear the thumbnail long-press mark; taps on the photo itself
        // are handled by the touch listener set in bindClickListeners.
        switch (v.getId()) {
            case 2131298805:
            case 2131298812:
            case 2131300357:
                refreshThumbs();
                return;
            case 2131300353:
                cancelEditing();
                return;
            case 2131300359:
                confirmEditing();
                return;
            case 2131300417:
                // Tags are allowed only on photos that UploadImageUtil accepts; any other photo
                // gets a toast and nothing else happens.
                if (UploadImageUtil.isEligiblePhoto(currentPhoto)) {
                    if (!isTagging) {
                        // Ten tags per photo is the limit here, as in every other path that adds a
                        // tag.
                        if (this.tagModels.size() >= 10) {
                            Methods.showToast(2131756727, false);
                        } else {
                            isTagging = true;
                            pendingMode = 1;
                            TagViewModel model = new TagViewModel(PhotoAddTagActivity.this);
                            model.type = pendingMode;
                            model.tagView = PhotoTagView.create(tagContainer, photoView, 2131428126);
                            // There is no touch point for this button, so the tag and its marker
                            // go to the photo view's centre.
                            touchX = photoView.getWidth() / 2;
                            touchY = photoView.getHeight() / 2;
                            showTagMarker();
                            // pendingModel must be set before the tag screen is launched, because
                            // onActivityResult reads it when the result comes back.
                            pendingModel = model;
                            PhotoTagActivity.launch(activityContext, 1, type, false);
                            AnimationManager.applyTransition(this, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
                        }
                        refreshThumbs();
                        return;
                    }
                    return;
                }
                Methods.showToast(getResources().getText(2131755938), true);
                return;
            default:
                return;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 4 is KeyEvent.KEYCODE_BACK; back behaves like the cancel button, which still saves
            // the current tags, and the event is consumed.
            case 4:
                cancelEditing();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public final void showTagMarker() {
        // Gravity 51 is Gravity.TOP | Gravity.LEFT, so the margins put the marker's top-left
        // corner on the touch point.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = 51;
        lp.leftMargin = (int) touchX;
        lp.topMargin = (int) touchY;
        this.tagMarkerView.setLayoutParams(lp);
        this.tagMarkerView.setVisibility(View.VISIBLE);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the list, the index and the edit mode are written; readArguments reads this bundle
        // instead of the intent whenever it is present.
        outState.putParcelableArrayList("photo_info_list", this.photoInfoList);
        outState.putInt("index", this.currentIndex);
        outState.putInt("edit_num_mode", this.editMode.ordinal());
    }

    void switchToCurrentPhoto() {
        // Saves the tags of the photo being left before moving on. With no tags, a save is started
        // only if the photo had tag info, while mTagInfo still holds the old string, and the field
        // is emptied afterwards.
        if (this.tagModels == null || this.tagModels.size() <= 0) {
            if (!TextUtils.isEmpty(this.currentPhoto.mTagInfo)) {
                startPhotoSave(this.currentPhoto);
            }
            this.currentPhoto.mTagInfo = "";
        } else {
            String tagStr = serializeTags(this.tagModels);
            this.currentPhoto.mTagInfo = tagStr;
            startPhotoSave(this.currentPhoto);
        }
        // currentIndex must already point at the new photo; if it is out of range nothing is
        // reloaded and the old image and tags stay on screen.
        if (this.photoInfoList != null && !this.photoInfoList.isEmpty() && this.currentIndex < this.photoInfoList.size()) {
            this.currentPhoto = this.photoInfoList.get(this.currentIndex);
            if (this.currentPhoto != null) {
                this.currentImagePath = this.currentPhoto.filePath;
                this.currentTagInfo = this.currentPhoto.mTagInfo;
            }
            // reloadImage drops every tag view and face button of the old photo, then rebuilds
            // tags from currentTagInfo or runs face detection.
            reloadImage();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result, so the tag screen can be opened again whatever it returned.
        this.isTagging = false;
        // -1 is Activity.RESULT_OK; the result carries the tag text in "tag", an optional target
        // id in "uid" and the "withPrize" flag.
        if (requestCode == 810 && resultCode == -1 && data != null) {
            String tag = data.getStringExtra("tag");
            String targetId = data.getStringExtra("uid");
            boolean withPrize = data.getBooleanExtra("withPrize", false);
            OpLog.forKey("Cg").withValue("Ab").submit();
            if (this.pendingMode == 1) {
                // A new tag: passing true makes setTag move the view to touchX/touchY and hide the
                // marker.
                this.pendingModel.setTag(tag, true);
                this.pendingModel.withPrize = withPrize;
                if (!TextUtils.isEmpty(targetId)) {
                    this.pendingModel.targetId = targetId;
                }
                attachListeners(this.pendingModel.tagView, this.pendingModel);
                this.tagModels.add(this.pendingModel);
            } else {
                // A face button being filled in stays where the face was, so setTag is called with
                // false.
                if (!TextUtils.isEmpty(targetId) && this.pendingModel != null) {
                    this.pendingModel.targetId = targetId;
                    this.pendingModel.setTag(tag, false);
                    this.pendingModel.withPrize = withPrize;
                } else {
                    // Without a target id the button becomes type 1. serializeTags drops type 0
                    // models that have no target id, so this keeps a name-only tag in the saved
                    // JSON.
                    this.pendingModel.type = 1;
                    this.pendingModel.setTag(tag, false);
                    this.pendingModel.withPrize = withPrize;
                    if (!TextUtils.isEmpty(targetId)) {
                        this.pendingModel.targetId = targetId;
                    }
                }
                attachListeners(this.pendingModel.tagView, this.pendingModel);
                // Restyles the filled-in button at full opacity, replacing the dim look that
                // placeAddButton gave it.
                TextView tagNameTextView = (TextView) this.pendingModel.tagView.findViewById(2131302082);
                tagNameTextView.setTextColor(getResources().getColor(2131100353));
                tagNameTextView.getBackground().setAlpha(255);
                this.tagModels.add(this.pendingModel);
                // Moving the model from addButtonModels to tagModels makes it count toward the
                // limit and get saved.
                this.addButtonModels.remove(this.pendingModel);
            }
        } else if (requestCode == 810) {
            // Cancelled or empty result: the view of a new tag and the marker are removed, while a
            // face button keeps its place untouched.
            if (this.pendingMode == 1) {
                this.tagContainer.removeView(this.pendingModel.tagView);
                this.tagMarkerView.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_CODE_PICK && resultCode == -1 && data != null) {
            // Gallery picks are appended after the existing photos, and the first new one is
            // shown: with 3 photos and 2 picked, currentIndex becomes 3.
            ArrayList<PhotoInfoModel> list = data.getParcelableArrayListExtra("photo_info_list");
            int oldSize = this.photoInfoList.size();
            this.photoInfoList.addAll(list);
            this.thumbAdapter.setPhotoList(this.photoInfoList);
            this.currentIndex = oldSize;
            switchToCurrentPhoto();
            this.thumbAdapter.setSelectedIndex(this.currentIndex);
            // Scrolls the thumbnail strip to its end, where the newly added photos are.
            this.thumbList.setSelection(this.thumbAdapter.getCount());
        }
    }

    /**
     * Packs every argument under the keys readArguments reads back, then starts the editor for a
     * result with the given request code.
     */
    public static void launchEditor(Activity activity, ArrayList<PhotoInfoModel> photoInfos, ArrayList<PhotoInfoModel> selectedPhotos, int index, int editNumMode, int maxCount, int uploadFrom, int requestCode, int photoType, boolean isFromVideo) {
        Intent intent = new Intent(activity, PhotoAddTagActivity.class);
        intent.putExtra("photo_info_list", photoInfos);
        intent.putExtra("selected_photo_info_list", selectedPhotos);
        intent.putExtra("index", index);
        intent.putExtra("edit_num_mode", editNumMode);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("type", photoType);
        intent.putExtra("upload_from_extend_extra", uploadFrom);
        intent.putExtra("is_from_video", isFromVideo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchEditor(Activity activity, ArrayList<PhotoInfoModel> photoInfos, ArrayList<PhotoInfoModel> selectedPhotos, int index, int editNumMode, int maxCount, int uploadFrom, int requestCode, boolean isFromVideo) {
        // Starts with the given request code and photo type 0.
        launchEditor(activity, photoInfos, selectedPhotos, index, editNumMode, maxCount, uploadFrom, requestCode, 0, isFromVideo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131428124);
        System.gc();
        activityContext = this;
        // Private preference file; the guide flag defaults to true for a user with no stored
        // value.
        prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            showGuide = prefs.getBoolean(Variables.user_id + PREFS_KEY_SHOW_GUIDE, true);
        }
        // The arguments must be read before initView, because setupTitleBar uses editMode,
        // maxCount, photoInfoList and currentIndex to build the bar and the thumbnail strip.
        readArguments(savedInstanceState);
        initView();
        bindClickListeners();
        // initMaxBounds decodes and shows the photo, so it needs both the views from initView and
        // the path from readArguments.
        initMaxBounds();
        // TagManager is a shared singleton, so its data is cleared and its listener replaced for
        // this screen; onDestroy calls clearRef on it.
        TagManager.INSTANCE.init();
        TagManager.INSTANCE.clearData();
        TagManager.INSTANCE.setTagUpdateListener(new TagManager$TagUpdateListener() {
            // Hot tags fill the swipeable tag pager; plain tag-list changes are ignored here.
            public void onHotTagsChanged(ArrayList<UploadPhotoTagItem> tagItems) {
                showTagPager(tagItems);
            }

            public void onTagsChanged(ArrayList<UploadPhotoTagItem> tagItems) {
            }
        });
        TagManager.INSTANCE.type = type;
        TagManager.INSTANCE.getTagsByKey(1);
    }

    private void initMaxBounds() {
        this.maxImageWidth = Variables.screenWidthForPortrait;
        // Height equals width, so photos are fitted into a square as wide as the portrait screen.
        this.maxImageHeight = this.maxImageWidth;
        reloadImage();
    }

    private void reloadImage() {
        // Removes the old photo's tag views and face buttons from the container and starts both
        // lists empty, so nothing carries over from one photo to the next.
        if (!this.tagModels.isEmpty()) {
            Iterator i$ = this.tagModels.iterator();
            while (i$.hasNext()) {
                TagViewModel model = (TagViewModel) i$.next();
                this.tagContainer.removeView(model.tagView);
            }
        }
        this.tagModels = new ArrayList();
        if (!this.addButtonModels.isEmpty()) {
            Iterator i$2 = this.addButtonModels.iterator();
            while (i$2.hasNext()) {
                TagViewModel b = (TagViewModel) i$2.next();
                this.tagContainer.removeView(b.tagView);
            }
        }
        this.addButtonModels = new ArrayList();
        // The bitmap reference is cleared first, so the check below always passes and a fresh
        // decode of the current path happens, with 480 passed to decodeSampledBitmap.
        this.currentBitmap = null;
        Bitmap bitmap = null;
        if (this.currentBitmap == null || this.currentBitmap.isRecycled()) {
            if (this.currentImagePath != null) {
                bitmap = UploadImageUtil.decodeSampledBitmap(this.currentImagePath, 480, null);
            }
            if (bitmap != null) {
                this.photoWidth = bitmap.getWidth();
                this.photoHeight = bitmap.getHeight();
            }
            this.currentBitmap = bitmap;
        }
        // If the photo cannot be decoded, either because there is no path or because decoding
        // fails, the screen closes at once without setting a result.
        if (this.currentBitmap == null) {
            finish();
            return;
        }
        this.photoView.setImageBitmap(this.currentBitmap);
        resetImageLayout();
        if (TextUtils.isEmpty(this.currentTagInfo)) {
            // Detect faces in the background and offer an add-tag button beside each one.
            final int tmpIndex = this.currentIndex;
            // Runs only for a photo with no tags yet; tmpIndex records which photo the detection
            // belongs to.
            DBEvent.post(new DBInUiRequest(null) {
                public Object dbOperation(Object params) {
                    int[] result = null;
                    try {
                        // Face-detection data is unpacked from the material.zip asset into a
                        // material folder next to the files directory, and only when that folder
                        // does not exist yet.
                        String path = PhotoAddTagActivity.this.getFilesDir().getParentFile().getAbsolutePath() + File.separator + "material";
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                            DiyUtils.extractZip(PhotoAddTagActivity.this.getAssets().open("material.zip"), path);
                        }
                        path = path + File.separator + DiyUtils.cascadeDirName;
                        boolean LoadFaceDetectPara = FaceDetectJni.LoadFaceDetectPara(path);
                        // If the detector parameters fail to load, null is returned and no buttons
                        // are placed.
                        if (!LoadFaceDetectPara) {
                            return null;
                        }
                        result = FaceDetectJni.FacedetectInterface(PhotoAddTagActivity.this.currentBitmap);
                        // Finding at least one face (four values) turns the stored guide flag off
                        // for this user, so the ripple guide is skipped on later openings.
                        if (PhotoAddTagActivity.this.showGuide && result != null && result.length >= 4) {
                            PhotoAddTagActivity.this.prefs.edit().putBoolean(Variables.user_id + PhotoAddTagActivity.PREFS_KEY_SHOW_GUIDE, false).commit();
                        }
                        FaceDetectJni.ReleaseFaceDetectPara();
                        return result;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return result;
                    }
                }

                public void onDbOperationFinishInUI(Object params1, Object result) {
                    int[] faceRects = (int[]) result;
                    // Results for a photo the user has already left are dropped by comparing
                    // tmpIndex with currentIndex; fewer than four values means no face was found.
                    if (tmpIndex == PhotoAddTagActivity.this.currentIndex && faceRects != null && faceRects.length >= 4) {
                        // Each face comes as four values: left, top, size and one more.
                        for (int i = 0; i <= faceRects.length - 4; i += 4) {
                            // Only the left, top and size values of each face are used.
                            PhotoAddTagActivity.this.placeAddButton(faceRects[i], faceRects[i + 1], faceRects[i + 2]);
                        }
                    }
                }
            });
        }
        // Tag views are rebuilt from currentTagInfo later on the UI thread, through the photo
        // view's message queue, rather than inside this call.
        this.photoView.post(new Runnable() {
            public void run() {
                PhotoAddTagActivity.this.loadTagInfo(PhotoAddTagActivity.this.currentTagInfo);
            }
        });
    }

    final void cancelEditing() {
        // Cancel still saves the current photo's tags. It then returns RESULT_CANCELED (0) with
        // the whole list and the index, so the caller can keep those edits.
        saveTags(false);
        refreshThumbs();
        Intent data = new Intent();
        data.putExtra("photo_info_list", this.photoInfoList);
        data.putExtra("index", this.currentIndex);
        setResult(0, data);
        finish();
    }

    final void confirmEditing() {
        // Type 1 photos, or a false answer from Methods.usePublisherLog, log through OpLog;
        // otherwise the publisher log is used.
        if (this.type != 1 && Methods.usePublisherLog(this)) {
            PublisherOpLog.logCaEvent("Ee");
        } else {
            OpLog.forKey("Zj").withValue("Da").submit();
        }
        // Passing true makes saveTags also set RESULT_OK with the list and finish the activity.
        saveTags(true);
        refreshThumbs();
    }

    /**
     * Decodes the current path and records its size, as reloadImage does inline, without touching
     * currentBitmap.
     */
    private Bitmap loadCurrentBitmap() {
        Bitmap bitmap = null;
        if (this.currentImagePath != null) {
            bitmap = UploadImageUtil.decodeSampledBitmap(this.currentImagePath, 480, null);
        }
        if (bitmap != null) {
            this.photoWidth = bitmap.getWidth();
            this.photoHeight = bitmap.getHeight();
        }
        return bitmap;
    }

    // Fits the photo into the maximum bounds, keeping its aspect ratio.
    private void resetImageLayout() {
        if (this.currentBitmap != null && !this.currentBitmap.isRecycled() && this.photoWidth != 0 && this.photoHeight != 0) {
            StringBuilder append = new StringBuilder("resetImageLayout photoWidth = ").append(this.photoWidth);
            append.append(" photoHeight = ").append(this.photoHeight);
            append.append(" mMaxImageWidth = ").append(this.maxImageWidth);
            append.append(" mMaxImageHeight = ").append(this.maxImageHeight);
            // Compares aspect ratios by cross-multiplying instead of dividing. With bounds of
            // 1080x1080, a 480x360 photo gives 388800 against 518400 and is fitted to width as
            // 1080x810, while a 360x480 photo is fitted to height as 810x1080.
            if (this.photoHeight * this.maxImageWidth >= this.maxImageHeight * this.photoWidth) {
                this.imageLayoutWidth = (this.maxImageHeight * this.photoWidth) / this.photoHeight;
                this.imageLayoutHeight = this.maxImageHeight;
            } else {
                this.imageLayoutWidth = this.maxImageWidth;
                this.imageLayoutHeight = (this.maxImageWidth * this.photoHeight) / this.photoWidth;
            }
            // Integer rounding can make the two scales differ slightly; in the 480x360 example
            // both come out as 2.25.
            this.scaleX = ((float) this.imageLayoutWidth) / ((float) this.photoWidth);
            this.scaleY = ((float) this.imageLayoutHeight) / ((float) this.photoHeight);
            // Only the tag container is resized; the photo view keeps its own layout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.tagContainer.getLayoutParams();
            lp.width = this.imageLayoutWidth;
            lp.height = this.imageLayoutHeight;
            this.tagContainer.setLayoutParams(lp);
        }
    }

    private void showTagGuide() {
        FullScreenGuideView guideView = new FullScreenGuideView(this);
        // Shows the guide image, then turns the setting off right away so that setTag does not
        // show it again.
        guideView.addImage(2131233185, 51, Methods.dpToPx(100), Methods.dpToPx(127), 0, 0, null);
        guideView.show();
        SettingManager.getInstance().setShowTagGuide(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the drawable so the view no longer holds the decoded bitmap.
        this.photoView.setImageDrawable(null);
        TagManager.INSTANCE.clearRef();
    }

    private void setupTitleBar() {
        this.titleBar = (PubSimpleTitleBar) findViewById(2131300425);
        this.multiBar = findViewById(2131300357);
        // SINGLE uses the simple title bar. MULTI shows the batch bar with cancel, confirm and the
        // thumbnail strip, and thumbList and thumbAdapter are created only in that case, so they
        // stay null in single mode.
        switch (this.editMode) {
            case SINGLE:
                this.titleBar.setVisibility(View.VISIBLE);
                this.multiBar.setVisibility(View.GONE);
                this.titleBar.setSimpelTitleBarListener(new PubSimpleTitleBar$SimpelTitleBarListener() {
                    public final void onLeftClick() {
                        cancelEditing();
                    }

                    public final void onRightClick() {
                        confirmEditing();
                    }
                });
                return;
            case MULTI:
                this.titleBar.setVisibility(View.GONE);
                this.multiBar.setVisibility(View.VISIBLE);
                this.cancelButton = (ImageView) findViewById(2131300353);
                this.confirmButton = (TextView) findViewById(2131300359);
                this.cancelButton.setOnClickListener(this);
                this.confirmButton.setOnClickListener(this);
                this.thumbList = (HListView) findViewById(2131300358);
                this.thumbList.setCacheColorHint(0);
                this.thumbList.setSelector(2131234143);
                this.thumbAdapter = new PhotoEditThumbListAdapter(this);
                this.thumbList.setAdapter(this.thumbAdapter);
                this.thumbAdapter.setMaxCount(this.maxCount);
                this.thumbAdapter.setPhotoList(this.photoInfoList);
                this.thumbAdapter.setSelectedIndex(this.currentIndex);
                // The adapter reports deletions through DeletePicHandler, which edits
                // photoInfoList and currentIndex.
                this.thumbAdapter.setHandler(new DeletePicHandler(this));
                this.thumbList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public final void onItemClick(AdapterView<?> adapterView, View parent, int position, long id) {
                        // A position inside the list selects that photo; a click on the selected
                        // one does nothing.
                        if (position < PhotoAddTagActivity.this.photoInfoList.size()) {
                            if (PhotoAddTagActivity.this.currentIndex == position) {
                                return;
                            }
                            // saveTags(false) stores the tags of the photo being left and starts
                            // its save without finishing; switchToCurrentPhoto then runs its own
                            // save step before loading the new photo.
                            PhotoAddTagActivity.this.saveTags(false);
                            PhotoAddTagActivity.this.currentIndex = position;
                            PhotoAddTagActivity.this.thumbAdapter.setSelectedIndex(PhotoAddTagActivity.this.currentIndex);
                            PhotoAddTagActivity.this.switchToCurrentPhoto();
                        } else {
                            // The slot after the last photo opens the gallery to add more photos.
                            Intent intent = new Intent(PhotoAddTagActivity.this, GalleryActivity.class);
                            intent.putExtra("request_code", PhotoAddTagActivity.REQUEST_CODE_PICK);
                            intent.putExtra("upload_from", 25);
                            // The gallery receives every photo already in the batch plus the
                            // caller's selection, so they appear as already taken.
                            ArrayList<PhotoInfoModel> selectedPhotos = new ArrayList(PhotoAddTagActivity.this.photoInfoList);
                            selectedPhotos.addAll(PhotoAddTagActivity.this.selectedPhotoList);
                            intent.putExtra("selected_photo_info_list", selectedPhotos);
                            intent.putExtra("need_photo_effect", false);
                            intent.putExtra("need_photo_tag", false);
                            intent.putExtra("show_video", false);
                            intent.putExtra("show_camera", true);
                            // Allows only the remaining room: with maxCount 9 and 4 photos, at
                            // most 5 more can be picked.
                            intent.putExtra("max_count", PhotoAddTagActivity.this.maxCount - PhotoAddTagActivity.this.photoInfoList.size());
                            // This overwrites the show_camera value put above, so the camera is
                            // offered only when the batch did not come from a video.
                            if (PhotoAddTagActivity.this.isFromVideo) {
                                intent.putExtra("show_camera", false);
                            } else {
                                intent.putExtra("show_camera", true);
                            }
                            intent.putExtra("gallery_filter_mode", 2);
                            PhotoAddTagActivity.this.putFrom("gallery_pick_from", "photo_batch_edit");
                            PhotoAddTagActivity.this.startActivityForResult(intent, PhotoAddTagActivity.REQUEST_CODE_PICK);
                        }
                        // Any click on a position other than the long-pressed one clears that
                        // mark.
                        if (position != PhotoAddTagActivity.this.thumbAdapter.getMarkedPosition()) {
                            refreshThumbs();
                        }
                    }
                });
                this.thumbList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        StringBuilder builder = new StringBuilder("mPhotoThumbListView onItemClick mCurIndex = ").append(PhotoAddTagActivity.this.currentIndex);
                        builder.append(" position = ").append(position);
                        // A long press past the last photo is consumed without marking anything;
                        // on a photo it marks that thumbnail and redraws the strip.
                        if (position >= PhotoAddTagActivity.this.photoInfoList.size()) {
                            return true;
                        }
                        PhotoAddTagActivity.this.thumbAdapter.setMarkedPosition(position);
                        PhotoAddTagActivity.this.thumbAdapter.notifyDataSetChanged();
                        return true;
                    }
                });
                return;
            default:
                return;
        }
    }

    private void initView() {
        setupTitleBar();
        this.photoView = (ImageView) findViewById(2131298811);
        this.tagMarkerView = (ImageView) findViewById(2131299667);
        this.tagContainer = (FrameLayout) findViewById(2131298805);
        this.addTagButton = findViewById(2131300417);
        this.mViewPager = (ViewPager) findViewById(2131302106);
        this.pageDotsLayout = (LinearLayout) findViewById(2131302090);
        this.photoLayout = (RelativeLayout) findViewById(2131298812);
        setupPageDots();
        // The listener stays registered and runs after every layout pass; tagGatherHandled makes
        // its work happen only once.
        this.photoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                String tagName = PhotoAddTagActivity.this.getFrom("tag_gather_fragment_tag_name");
                if (!TextUtils.isEmpty(tagName) && !PhotoAddTagActivity.tagGatherHandled) {
                    // If the stored tags already contain a tag with that name, no duplicate is
                    // added.
                    if (PhotoAddTagActivity.this.hasTagNamed(tagName)) {
                        PhotoAddTagActivity.tagGatherHandled = true;
                        return;
                    }
                    TagViewModel model = new TagViewModel(PhotoAddTagActivity.this);
                    model.type = 1;
                    model.tagView = PhotoTagView.create(PhotoAddTagActivity.this.tagContainer, PhotoAddTagActivity.this.photoView, 2131428126);
                    // The tag passed in is placed at the photo view's centre, using the view's
                    // size after layout.
                    PhotoAddTagActivity.this.touchX = PhotoAddTagActivity.this.photoView.getWidth() / 2;
                    PhotoAddTagActivity.this.touchY = PhotoAddTagActivity.this.photoView.getHeight() / 2;
                    model.setTag(tagName, true);
                    PhotoAddTagActivity.this.attachListeners(model.tagView, model);
                    PhotoAddTagActivity.this.tagModels.add(model);
                    PhotoAddTagActivity.tagGatherHandled = true;
                }
            }
        });
    }

    final void setCurrentIndex(int index) {
        // Highlights the dot at index and dims all the others; an index of 5 or more leaves every
        // dot dimmed.
        if (this.pageDots != null && this.pageDots.size() != 0) {
            for (int i = 0; i < this.pageDots.size(); i++) {
                ImageView imageView;
                int i2;
                if (i == index) {
                    imageView = this.pageDots.get(i);
                    i2 = 2131233188;
                } else {
                    imageView = this.pageDots.get(i);
                    i2 = 2131233187;
                }
                imageView.setImageResource(i2);
            }
        }
    }

    private void readArguments(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so after a restore the intent extras are not
        // read at all.
        Bundle b = savedInstanceState;
        if (b == null) {
            b = getIntent().getExtras();
        }
        if (b != null) {
            this.photoInfoList = b.getParcelableArrayList("photo_info_list");
            if (this.photoInfoList == null) {
                this.photoInfoList = new ArrayList();
            }
            this.selectedPhotoList = b.getParcelableArrayList("selected_photo_info_list");
            if (this.selectedPhotoList == null) {
                this.selectedPhotoList = new ArrayList();
            }
            this.currentIndex = b.getInt("index", 0);
            // The stored int must be a valid EditNumMode ordinal; 0 gives the first constant.
            this.editMode = EditNumMode.values()[b.getInt("edit_num_mode", 0)];
            int num = b.getInt("max_count", 9);
            this.type = b.getInt("type", 0);
            this.uploadFrom = b.getInt("upload_from_extend_extra", 0);
            // A caller can lower the limit but not raise it: 5 gives 5, while 12 keeps 9.
            if (num < this.maxCount) {
                this.maxCount = num;
            }
            // An index outside the list leaves currentPhoto and currentImagePath null, so
            // reloadImage finds nothing to decode and closes the screen.
            if (!(this.photoInfoList == null || this.photoInfoList.isEmpty() || this.currentIndex >= this.photoInfoList.size())) {
                this.currentPhoto = this.photoInfoList.get(this.currentIndex);
                if (this.currentPhoto != null) {
                    this.currentImagePath = this.currentPhoto.filePath;
                    this.currentTagInfo = this.currentPhoto.mTagInfo;
                }
            }
            if (b.containsKey("is_from_video")) {
                this.isFromVideo = b.getBoolean("is_from_video");
            } else {
                this.isFromVideo = false;
            }
        }
    }

    private void loadTagInfo(String tagInfo) {
        if (!TextUtils.isEmpty(tagInfo)) {
            StringBuilder append = new StringBuilder("changeAddedTagInfoToModel tagInfo = ").append(tagInfo);
            try {
                // Expects a JSON array of objects with the keys serializeTags writes; any
                // exception stops the loop, and the tags parsed before it stay on screen.
                JsonArray jsonArray = (JsonArray) JsonParser.parseString(tagInfo);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                    long id = jsonObject.getNum("target_id");
                    String name = jsonObject.getString("target_name");
                    int left = (int) jsonObject.getNum("center_left_to_photo");
                    int top = (int) jsonObject.getNum("center_top_to_photo");
                    int dir = (int) jsonObject.getNum("tagDirections");
                    TagViewModel model = new TagViewModel(this);
                    model.withPrize = jsonObject.getBool("with_prize");
                    // A positive target_id makes a type 0 tag linked to that id; zero or a missing
                    // value makes a name-only type 1 tag.
                    if (id > 0) {
                        model.type = 0;
                        model.targetId = String.valueOf(id);
                    } else {
                        model.type = 1;
                    }
                    PhotoTagView$TagLocation loc = new PhotoTagView$TagLocation(left, top);
                    // Stored tags keep their saved direction and position; setTag is called with
                    // false so that touchX/touchY are not used.
                    model.tagView = PhotoTagView.create(this.tagContainer, this.photoView, 2131428126);
                    model.tagView.setTagDirection(dir);
                    model.setTag(name, false);
                    model.tagView.setTagLocation(loc);
                    attachListeners(model.tagView, model);
                    this.tagModels.add(model);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a JSON array with one object per kept tag: its centre position in the photo, the
     * target id when present, the name, the direction and the prize flag.
     */
    private static String serializeTags(ArrayList<TagViewModel> models) {
        JsonArray jsonArray = new JsonArray();
        Iterator it = models.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TagViewModel model = (TagViewModel) it.next();
            // Face buttons that were never filled in are not saved.
            if (model.type != 0 || !TextUtils.isEmpty(model.targetId)) {
                JsonObject jsonObject = new JsonObject();
                PhotoTagView$TagLocation loc = model.tagView.getTagLocation();
                jsonObject.put("center_left_to_photo", loc.horizontal);
                jsonObject.put("center_top_to_photo", loc.vertical);
                if (!TextUtils.isEmpty(model.targetId)) {
                    // targetId must hold a decimal number here, because Long.valueOf parses it.
                    jsonObject.put("target_id", Long.valueOf(model.targetId).longValue());
                }
                jsonObject.put("target_name", model.tagName);
                jsonObject.put("tagDirections", model.tagView.getTagDirection());
                jsonObject.put("with_prize", model.withPrize);
                jsonArray.addValue(jsonObject);
            }
        }


        return jsonArray.toJsonString();
    }

    final void saveTags(boolean callFinish) {
        // With no tags, a save is started only if tag info existed, while mTagInfo still holds the
        // old string, and the field is emptied afterwards; with tags, the new JSON is stored
        // before the save starts.
        if (this.tagModels == null || this.tagModels.size() <= 0) {
            if (!TextUtils.isEmpty(this.currentPhoto.mTagInfo)) {
                startPhotoSave(this.currentPhoto);
            }
            this.currentPhoto.mTagInfo = "";
        } else {
            String tagStr = serializeTags(this.tagModels);
            this.currentPhoto.mTagInfo = tagStr;
            startPhotoSave(this.currentPhoto);
        }
        if (callFinish) {
            Intent data = new Intent();
            data.putExtra("photo_info_list", this.photoInfoList);
            data.putExtra("upload_from_extend_extra", this.uploadFrom);
            setResult(-1, data);
            finish();
        }
        // Same check and log event as logExtendUpload, done on every call whether or not the
        // screen finishes.
        if (this.uploadFrom == 4) {
            OpLog.forKey("Zq").withValue("Da").submit();
        }
    }

    private void startPhotoSave(PhotoInfoModel photoInfo) {
        ArrayList jobs = new ArrayList();
        // A photo carrying a dynamic stamp starts no save at all here.
        if (!RandomStampUtil.containsDynamicStamp(photoInfo.stampList)) {
            // Only a photo whose file differs from its original, or that has tag info, is queued;
            // otherwise the service is still started, with an empty list.
            if (!photoInfo.filePath.equals(photoInfo.originalPath) || !TextUtils.isEmpty(photoInfo.mTagInfo)) {
                // The save path is chosen once per photo from the current time, so later saves of
                // the same photo reuse it.
                if (TextUtils.isEmpty(photoInfo.savePath)) {
                    photoInfo.savePath = MultiImageManager.getImagePathByName("edited_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                }
                // A copy of the model is queued instead of the live object.
                jobs.add(photoInfo.copy());
            }
            Intent it = new Intent(this, PhotoSaveService.class);
            it.putParcelableArrayListExtra("photo_list", jobs);
            startService(it);
        }
    }

    // Places a "tap to tag" button at the right edge of a detected face.
    private void placeAddButton(int mRectLeft, int mRectTop, int mRectSize) {
        // The button goes to the face's top-right corner, scaled into container pixels: a face at
        // left 100, top 50, size 80 with a scale of 2.25 gives x 405 and y 112.5.
        float x = ((float) (mRectLeft + mRectSize)) * this.scaleX;
        float y = ((float) mRectTop) * this.scaleY;
        final TagViewModel model = new TagViewModel(this);
        model.type = 0;
        model.tagView = PhotoTagView.create(this.tagContainer, this.photoView, 2131428126);
        // The dim look (alpha 153 of 255) marks the button as a suggestion until it is filled in,
        // when onActivityResult restores full opacity.
        TextView tagNameTextView = (TextView) model.tagView.findViewById(2131302082);
        tagNameTextView.setTextColor(getResources().getColor(2131100351));
        tagNameTextView.getBackground().setAlpha(153);
        model.setTag(getResources().getString(2131755722), false);
        model.tagView.setCenter(x, y);
        model.tagView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the tag screen in mode 0 for this button, subject to the ten-tag limit;
                // refreshThumbs runs whenever no tag is pending, whether or not the limit was hit.
                if (!isTagging) {
                    if (tagModels.size() >= 10) {
                        Methods.showToast(2131756727, false);
                    } else {
                        isTagging = true;
                        pendingMode = 0;
                        pendingModel = model;
                        PhotoTagActivity.launch(activityContext, 0, type, false);
                        AnimationManager.applyTransition(PhotoAddTagActivity.this, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
                    }
                    refreshThumbs();
                }
            }
        });
        // Kept apart from tagModels, so unfilled buttons neither count toward the limit nor get
        // saved.
        this.addButtonModels.add(model);
        if (this.showGuide) {
            final PhotoTagView mTagView = model.tagView;
            // The ripple needs the button's laid-out position, so it waits for the first pre-draw
            // and then unregisters itself so that it runs only once.
            mTagView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    mTagView.getViewTreeObserver().removeOnPreDrawListener(this);
                    showTapRipple(mTagView);
                    return true;
                }
            });
        }
    }

    private void bindClickListeners() {
        this.photoLayout.setOnClickListener(this);
        // Touches are consumed once the checks pass; while a tag is pending it returns false so
        // the event is not used here.
        this.photoView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (!UploadImageUtil.isEligiblePhoto(PhotoAddTagActivity.this.currentPhoto)) {
                    Methods.showToast(getResources().getText(2131755938), true);
                    return true;
                } else if (PhotoAddTagActivity.this.isTagging) {
                    return false;
                } else {
                    // Runs for every event that gets this far, not only the final lift, so the log
                    // event and the limit toast can repeat during one gesture.
                    refreshThumbs();
                    PublisherOpLog.logCaEvent("Ea");
                    if (PhotoAddTagActivity.this.tagModels.size() >= 10) {
                        Methods.showToast(2131756727, false);
                        return true;
                    }
                    // A tag is added where the finger is lifted.
                    if (event.getAction() == 1) {
                        PhotoAddTagActivity.this.isTagging = true;
                        PhotoAddTagActivity.this.pendingMode = 1;
                        TagViewModel model = new TagViewModel(PhotoAddTagActivity.this);
                        model.type = PhotoAddTagActivity.this.pendingMode;
                        model.tagView = PhotoTagView.create(PhotoAddTagActivity.this.tagContainer, PhotoAddTagActivity.this.photoView, 2131428126);
                        PhotoAddTagActivity.this.touchX = event.getX();
                        PhotoAddTagActivity.this.touchY = event.getY();
                        showTagMarker();
                        PhotoAddTagActivity.this.pendingModel = model;
                        PhotoTagActivity.launch(activityContext, 1, PhotoAddTagActivity.this.type, false);
                        AnimationManager.applyTransition(PhotoAddTagActivity.this, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
                    }
                    return true;
                }
            }
        });
        this.addTagButton.setOnClickListener(this);
    }

    private void setupPageDots() {
        // Five dots, each with 5 px of left padding, so setCurrentIndex can highlight indexes 0 to
        // 4.
        for (int i = 0; i < 5; i++) {
            ImageView dot = new ImageView(this);
            dot.setPadding(5, 0, 0, 0);
            this.pageDots.add(dot);
            this.pageDotsLayout.addView(dot);
        }
        setCurrentIndex(0);
    }

    private void showTagPager(ArrayList<UploadPhotoTagItem> tags) {
        final ArrayList<UploadPhotoTagItem> tmpTags = tags;
        // The pager and its listeners are built on the UI thread, whatever thread TagManager calls
        // back on.
        runOnUiThread(new Runnable() {
            public void run() {
                // A fixed entry with uid "0" is inserted at the front of the caller's list, which
                // is changed in place.
                UploadPhotoTagItem addModel = new UploadPhotoTagItem();
                addModel.name = "添加标签";
                addModel.uid = "0";
                tmpTags.add(0, addModel);
                // Picking a suggested tag adds it at once at the photo view's centre without
                // opening the tag screen, and records it through TagManager for the current user.
                TagPagerAdapter adapter = new TagPagerAdapter(PhotoAddTagActivity.this, tmpTags, 1, new TagPagerAdapter$AddTagListener() {
                    public final void onTagChosen(String tagName, boolean isUser) {
                        if (!UploadImageUtil.isEligiblePhoto(currentPhoto)) {
                            Methods.showToast(getResources().getText(2131755938), true);
                        } else if (tagModels.size() >= 10) {
                            Methods.showToast(2131756727, false);
                        } else {
                            OpLog.forKey("Cg").withValue("Aa").submit();
                            TagViewModel tagModel = new TagViewModel(PhotoAddTagActivity.this);
                            tagModel.type = 1;
                            tagModel.tagView = PhotoTagView.create(tagContainer, photoView, 2131428126);
                            touchX = photoView.getWidth() / 2;
                            touchY = photoView.getHeight() / 2;
                            tagModel.setTag(tagName, true);
                            // The adapter's second argument becomes the tag's prize flag.
                            tagModel.withPrize = isUser;
                            attachListeners(tagModel.tagView, tagModel);
                            tagModels.add(tagModel);
                            UploadPhotoTagItem item = new UploadPhotoTagItem();
                            item.name = tagName;
                            item.uid = "0";
                            item.type = 1;
                            TagManager.INSTANCE.updateTagForCurUser(TagManager.INSTANCE.tagCacheKey, item);
                        }
                    }
                });
                // The add entry opens the tag screen instead, with true as its last argument, and
                // shows no marker.
                adapter.setAddTagListener(new TagPagerAdapter$AddTagListener() {
                    public final void onTagChosen(String mOwner, boolean mModel) {
                        if (!UploadImageUtil.isEligiblePhoto(currentPhoto)) {
                            Methods.showToast(getResources().getText(2131755938), true);
                        } else if (!isTagging) {
                            if (tagModels.size() >= 10) {
                                Methods.showToast(2131756727, false);
                            } else {
                                isTagging = true;
                                pendingMode = 1;
                                TagViewModel model = new TagViewModel(PhotoAddTagActivity.this);
                                model.type = pendingMode;
                                model.tagView = PhotoTagView.create(tagContainer, photoView, 2131428126);
                                touchX = photoView.getWidth() / 2;
                                touchY = photoView.getHeight() / 2;
                                pendingModel = model;
                                PhotoTagActivity.launch(activityContext, 1, type, true);
                                AnimationManager.applyTransition(PhotoAddTagActivity.this, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
                            }
                            refreshThumbs();
                        }
                    }
                });
                mViewPager.setAdapter(adapter);
                mViewPager.setVisibility(View.VISIBLE);
                pageDotsLayout.setVisibility(View.VISIBLE);
                // Once the pager is shown the separate add button is hidden, since the pager's
                // first entry offers the same action.
                addTagButton.setVisibility(View.GONE);
                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    public void onPageSelected(int arg0) {
                        Methods.log("onPageSelected position = " + arg0);
                        setCurrentIndex(arg0);
                        OpLog.forKey("Cg").withValue("Ac").submit();
                    }
                });
            }
        });
    }

    private boolean hasTagNamed(String name) {
        // Checks the stored tag string, not the tags currently shown on screen.
        if (TextUtils.isEmpty(this.currentTagInfo)) {
            return false;
        }
        JsonArray tags = (JsonArray) JsonParser.parseString(this.currentTagInfo);
        for (int i = 0; i < tags.size(); i++) {
            String tagName = ((JsonObject) tags.get(i)).getString("target_name");
            if (!TextUtils.isEmpty(tagName) && tagName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void attachListeners(final PhotoTagView mTagView, final TagViewModel model) {
        // A click is passed to the tag view; a long click asks for confirmation and, if given,
        // removes both the view and the model.
        mTagView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mTagView.handleClick();
            }
        });
        mTagView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                new RenrenConceptDialog$Builder(PhotoAddTagActivity.this.activityContext).setMessage(2131756728).setPositiveButton(2131756428, new View.OnClickListener() {
                    public final void onClick(View v) {
                        PhotoAddTagActivity.this.tagContainer.removeView(model.tagView);
                        PhotoAddTagActivity.this.tagModels.remove(model);
                    }
                }).setCanceledOnTouchOutside(true).setNegativeButton(2131756427, (View.OnClickListener) null).create().show();
                return true;
            }
        });
    }

    public final void refreshThumbs() {
        if (this.thumbAdapter != null) {
            this.thumbAdapter.clearMarkedPosition();
            this.thumbAdapter.notifyDataSetChanged();
        }
    }

    private void showTapRipple(PhotoTagView container) {
        final ImageView ripple = new ImageView(this);
        ripple.setImageResource(2131233190);
        // The ripple starts at the tag view's position plus that of one child view inside it, in
        // container coordinates.
        int m = container.getLeft() + container.findViewById(2131298547).getLeft();
        int reef = container.getTop() + container.findViewById(2131298547).getTop();
        // The ripple is added only when the photo view reports image bounds, but the animation
        // runs either way.
        if (PhotoTagView.getImageBounds(this.photoView) != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = 51;
            ripple.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            lp.leftMargin = m;
            lp.topMargin = reef;
            this.tagContainer.addView(ripple, lp);
        }
        // Fades out while growing to three times its size over 1.5 s, then removes itself from the
        // container.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ripple, "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(ripple, "scaleX", new float[]{1.0f, 3.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ripple, "scaleY", new float[]{1.0f, 3.0f});
        AnimatorSet spongebob = new AnimatorSet();
        spongebob.playTogether(new Animator[]{alpha, scaleX2, scaleY});
        spongebob.setDuration(1500);
        spongebob.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                PhotoAddTagActivity.this.tagContainer.removeView(ripple);
            }

            public void onAnimationCancel(Animator animation) {
            }
        });
        spongebob.start();
    }

    private void logExtendUpload() {
        if (this.uploadFrom == 4) {
            OpLog.forKey("Zq").withValue("Da").submit();
        }
    }

    /**
     * Adds a view to the tag container with its top-left corner at the given margins, and only
     * when the photo view reports image bounds.
     */
    private void addViewAtMargins(View view, int leftMargin, int topMargin) {
        if (PhotoTagView.getImageBounds(this.photoView) != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = 51;
            view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            lp.leftMargin = leftMargin;
            lp.topMargin = topMargin;
            this.tagContainer.addView(view, lp);
        }
    }

    /**
     * One tag or face button on the current photo: its view, its type (0 for a tag linked to a
     * target id or an unfilled face button, 1 for name only), the target id, the name and the
     * prize flag.
     */
    static class TagViewModel {
        public PhotoTagView tagView;
        public int type;
        private PhotoAddTagActivity owner;
        public String targetId;
        public String tagName;
        public boolean withPrize;


        TagViewModel(PhotoAddTagActivity parent){
            this.owner=parent;
        }
        /**
         * Sets the text; with placeTag true it also moves the view to the owner's touch point and
         * hides the marker. tagName is stored even when there is no view.
         */
        public final void setTag(String text, boolean placeTag) {
            if (this.tagView != null) {
                this.tagView.setTagText(text);
                if (placeTag) {
                    this.tagView.setCenter(owner.touchX, owner.touchY);
                    owner.tagMarkerView.setVisibility(View.GONE);
                }
            }
            // The first tag set while the guide setting is on shows the guide, and showTagGuide
            // turns the setting off.
            if (SettingManager.getInstance().shouldShowTagGuide()) {
                owner.showTagGuide();
            }
            this.tagName = text;
        }
    }

    /**
     * Handles deletion messages from the thumbnail adapter: what 2 clears the whole batch, and
     * what 3 removes the photo at arg1.
     */
    public static class DeletePicHandler extends Handler {
        private PhotoAddTagActivity activity;

        public DeletePicHandler(PhotoAddTagActivity activity2) {
            this.activity = activity2;
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Every photo has been removed, so the screen closes with RESULT_CODE_CLEARED
                    // and no data.
                    this.activity.photoInfoList.clear();
                    this.activity.setResult(PhotoAddTagActivity.RESULT_CODE_CLEARED, null);
                    this.activity.finish();
                    return;
                case 3:
                    int msgIndex = msg.arg1;
                    if (msgIndex == this.activity.currentIndex) {
                        // Deleting the shown photo moves to the next one, or to the previous one
                        // when it was the last. With 4 photos, deleting index 3 gives index 2,
                        // while deleting index 1 keeps index 1, which then holds the former index
                        // 2.
                        if (msgIndex == this.activity.photoInfoList.size() - 1) {
                            this.activity.currentIndex = msgIndex - 1;
                        } else {
                            this.activity.currentIndex = msgIndex;
                        }
                        this.activity.refreshThumbs();
                        this.activity.photoInfoList.remove(msgIndex);
                        this.activity.thumbAdapter.setPhotoList(this.activity.photoInfoList);
                        this.activity.thumbAdapter.setSelectedIndex(this.activity.currentIndex);
                        // switchToCurrentPhoto first saves the tags to currentPhoto, which still
                        // refers to the removed photo, and then loads the photo at the new index.
                        this.activity.switchToCurrentPhoto();
                        return;
                    }
                    this.activity.photoInfoList.remove(msgIndex);
                    this.activity.refreshThumbs();
                    this.activity.thumbAdapter.setPhotoList(this.activity.photoInfoList);
                    // Deleting a photo before the shown one shifts the shown index down: with
                    // index 3 shown, deleting index 1 gives index 2.
                    if (this.activity.currentIndex > msgIndex) {
                        PhotoAddTagActivity photoAddTagActivity = this.activity;
                        photoAddTagActivity.currentIndex--;
                    }
                    this.activity.thumbAdapter.setSelectedIndex(this.activity.currentIndex);
                    return;
                default:
                    return;
            }
        }
    }

}
