/*
 * Fragment screen for publishing a live-stream preview: the user picks and crops a cover image,
 * chooses a start time, types a title and toggles a gender switch. Confirming checks the fields
 * and opens a preview dialog. Confirming there starts a handler chain: upload the cover (message
 * 1), publish with the returned image value (message 2), then act on the server's result code
 * (message 3). Inner-class callbacks write into the shared content object and post to mHandler, so
 * each step after a network reply runs through the handler. Message 1000 hides the progress dialog
 * shown during upload.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.publisher.photo.PhotoManager$PickListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.reward.MsgInputFilter;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveSubscribeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code the pick listener passes to the crop screen; onActivityResult loads an image
     * only for this code.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * True is the male state, sent to the server as gender 1; each click on the gender switch
     * toggles it.
     */
    boolean isMale = true;
    /**
     * Index 0 is the male background and index 1 the female one, matching isMale.
     */
    private int[] switchBackgrounds = new int[] {
            R.drawable.button_switch_male_normal, R.drawable.button_switch_female_normal
    };

    /**
     * These four values equal the message codes the handler switches on: 1, 2, 3 and 1000.
     */
    private final static int PUBLISH_BACKGROUND = 1;

    private final static int UPDATE_COVER_IMAGE = 1 << 1;

    private final static int ENDING_PAGE = 3;

    private final static int LOCK_SCREEN = 1000;

    /**
     * Bundle key under which content is passed as a Parcelable to the preview and share dialogs.
     */
    private final static String LIVE_CONTENT = "live_subscribe_content_key";

    private String TAG;

    /**
     * Shared form state. The time picker, the image loader, the title check and the upload
     * response fill it, and publishPreview reads it.
     */
    LiveSubscribeContent content = new LiveSubscribeContent();

    /**
     * Created in initView; code that calls isShowing on it expects the view to exist already.
     */
    RenrenConceptProgressDialog progressDialog;

    /**
     * The handler holds this fragment through a WeakReference, so messages queued after the
     * fragment is collected are ignored.
     */
    Handler mHandler = new LiveSubscribeFragment$LivePreHandler(new WeakReference<>(this));

    private int pendingIndex;
    private boolean unusedFlag;
    /**
     * Set in onCreateView from getBaseActivity and may be null, which the goBack paths check.
     */
    BaseActivity activity;

    /**
     * Screen width in pixels, which the pick listener passes to the crop screen.
     */
    int screenWidth;
    private RelativeLayout rootView;
    private Button timeButton;
    private ImageView genderIcon;
    private View genderLayout;
    private View wrappedView;
    private EditText titleEdit;
    private Button confirmButton;
    TextView infoText;
    TextView hintText;
    TextView imageTipText;

    AutoAttachRecyclingImageView coverImage;
    /**
     * Decoded cover set by the loader task. uploadImage returns early while it is null, and
     * onDestroy recycles it.
     */
    Bitmap imageBitmap;

    private DialogInterface.OnDismissListener mOnDismissListener = new LiveSubscribeFragment$1(this);

    private DateTimePickerDialog.OnConfirmListener timeConfirmListener = new LiveSubscribeFragment$2(this);

    private LiveSubscribePreDialog.OnConfirmLiveSubscribe preConfirmListener = new LiveSubscribeFragment$3(this);

    /**
     * Upload reply handler; it moves the flow on to publishing.
     */
    INetResponse responseListener = new LiveSubscribeFragment$4(this);

    /**
     * Publish reply handler; its result code arrives as handler message 3.
     */
    INetResponseWrapper wrapperResponse = new LiveSubscribeFragment$5(this);

    private PhotoManager$PickListener pickListener = new LiveSubscribeFragment$7(this);

    private View.OnClickListener backClickListener = new LiveSubscribeFragment$8(this);

    /**
     * Records the path in content.imageUrl, which checkAndPreview requires, then decodes it off
     * the UI thread in LiveSubscribeFragment$6.
     */
    private void loadImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        content.imageUrl = path;
        new LiveSubscribeFragment$6(this, path).execute(new Void[0]);
    }

    /**
     * Runs on handler message 1 after the preview dialog is confirmed. It encodes the cover bitmap
     * and uploads it, and responseListener then stores the image value and posts message 2. With
     * no bitmap or no bytes, nothing is sent and no progress dialog appears.
     */
    void uploadImage() {
        Methods.logInfo("LiveSubscribeFragment", "确认开启直播预告");
        if (imageBitmap == null) {
            return;
        }
        byte[] byteArr = ImageUtil.bitmapToBytes(imageBitmap);
        if(byteArr != null){
            // The isShowing check keeps repeated confirms from showing the dialog again.
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage("发布中...");
                progressDialog.show();
            }
            LiveRoomService.uploadData(byteArr, 0, null, responseListener);
        }
    }
    private void checkAndPreview() {
        // The whole check is skipped when LiveVideoUtils reports a repeated click.
        if (!LiveVideoUtils.isRepeatedClick()) {
            String title = titleEdit.getText().toString().trim();
            // strip all whitespace from the title
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(title);
            // For example, "  my  show " trims to "my  show" and then becomes "myshow".
            title = m.replaceAll("");
            content.title = title;
            // extraText is set only by the time picker and imageUrl only by loadImage, so the user
            // must complete both steps before the preview opens.
            if (TextUtils.isEmpty(content.title) || TextUtils.isEmpty(content.extraText)
                    || TextUtils.isEmpty(content.imageUrl)) {
                Methods.showToast("预约直播信息要填写完整哟~", true);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable(LIVE_CONTENT, this.content);
                LiveSubscribePreDialog.show(activity, true,
                        this.mOnDismissListener, this.preConfirmListener, bundle);
            }
        }
    }

    /**
     * Same guarded show as the one in uploadImage.
     */
    private void showPublishProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage("发布中...");
            progressDialog.show();
        }
    }

    /**
     * Runs on handler message 1000 after the upload reply. It is skipped when there is no activity
     * or the activity is finishing.
     */
    final void hideProgress() {
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Runs on handler message 2 once the upload has stored the image value in content.description.
     * It sends that value with the title, day type, duration in minutes, user id cast to int, and
     * gender 1 for male or 0 otherwise. The reply reaches handleTimeResult as message 3.
     */
    void publishPreview() {
        int gender = isMale ? 1 : 0;
        ServiceProvider.publishLivePreview(false, wrapperResponse, content.description, content.title,
                (int)Variables.user_id, content.type, content.duration, gender);
    }

    /**
     * Opened by the back key and by clicks on the center view. The only button set is the positive
     * one, labelled with the global cancel string, which leaves the screen through
     * LiveSubscribeFragment$10.
     */
    final void showExitConfirm() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
        builder.setMessage("您有信息未保存,确认取消直播预约?");
        builder.setPositiveButton(RenrenApplication.getContext().getResources().getString(R.string.global_cancel),
                new LiveSubscribeFragment$10(this));

        builder.create().show();
    }

    /**
     * Opens this fragment inside TerminalIAcitvity, passing bundle along.
     */
    public static void start(Context context, Bundle bundle) {
        TerminalIAcitvity.show(context, LiveSubscribeFragment.class, bundle);
    }

    private static void startForResult(Context context, Bundle bundle, int i) {
        TerminalIAcitvity.showFragmentForResult(context, LiveSubscribeFragment.class, bundle, i);
    }

    /**
     * Result codes read from the publish reply's result field and compared in handleTimeResult; 0
     * is success.
     */
    private static int RESULT_SUCCESS = 0;

    private static int RESULT_MISSED_TWICE = 1; //没有按时开播两次

    private static int RESULT_DELETED_TWICE = 2; //被删除两次

    private static int RESULT_BEYOND_24_HOURS = 3; //只能设置24小时内的直播预告

    private static int RESULT_FORBIDDEN_WORDS = 4; //输入的预告标题涉嫌违禁词

    // handles the result code returned for the publish request
    void handleTimeResult(int errorType) {
        // Code 0 opens the share dialog with content, and its dismiss listener then leaves the
        // screen. Codes 1 to 4 each leave the screen and show a matching toast. Any other code
        // does nothing, so the form stays open.
        if (errorType == 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(LIVE_CONTENT, this.content);
            LiveSubscribeShareDialog.showDialog(this.activity, true, new LiveSubscribeFragment$9(this), bundle);
        } else if (errorType == RESULT_BEYOND_24_HOURS) {
            if (activity != null) {
                activity.goBack();
                Methods.showToast("只能设置24小时内的直播预告哦~", true);
            }
        } else if (errorType == RESULT_MISSED_TWICE) {
            if (activity != null) {
                activity.goBack();
                Methods.showToast("您七天内没有按时开播两次", true);
            }
        } else if (errorType == RESULT_DELETED_TWICE) {
            if (activity != null) {
                activity.goBack();
                Methods.showToast("您七天内被删除两次", true);
            }
        } else if (errorType == RESULT_FORBIDDEN_WORDS) {
            if (activity != null) {
                activity.goBack();
                Methods.showToast("您输入的预告标题涉违禁词", true);
            }
        }
    }

    @Override
    public void onAnimationStart(Animation anim) {
        super.onAnimationStart(anim);
    };

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the four views bound in bindClickListeners.
        switch (v.getId()) {
        case R.id.gender_wrapper_layout:{
            // Switching from male to female sets the female background and clears the image.
            // Switching back restores the male background and icon and logs an event.
            if (isMale) {
                genderIcon.setBackgroundResource(switchBackgrounds[1]);
                genderIcon.setImageBitmap(null);
            } else {
                OpLog.forKey("Dg").setAction("Ad").setLabel("Ab").submit();
                genderIcon.setBackgroundResource(switchBackgrounds[0]);
                genderIcon.setImageResource(R.drawable.live_switch_img);
            }
            isMale = !isMale;
            break;
        }
        case R.id.add_image:
            // The pick listener crops the first photo, and the crop result returns through
            // onActivityResult.
            activity.pickPhoto(pickListener, 1, 0);
            break;
        case R.id.live_open_show_btn:{
            // The picker's confirm listener copies the chosen time into content.
            DateTimePickerDialog.show(activity, true, null, timeConfirmListener, null);
            break;
        }
        case R.id.live_preview_sure_btn:
            OpLog.forKey("Dg").setAction("Ad").setLabel("Aa").submit();
            checkAndPreview();
            break;
        default:
            break;
        }
    }

    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        // Wraps the base center view so that clicks on it open the exit confirmation.
        wrappedView = super.createCenterView(context, viewGroup);
        wrappedView.setOnClickListener(backClickListener);
        return wrappedView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
        // Only a crop result under REQUEST_CODE is handled. A cancelled crop, a missing URI or an
        // empty path leaves the current cover in place.
        case REQUEST_CODE:
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = (Uri)intent.getParcelableExtra("extra_image_uri");
                if (uri != null) {
                    String path = uri.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        loadImage(path);
                    }
                }

            }
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle bundle) {
        // Views are looked up later, in initView, which also uses the activity set here.
        rootView = (RelativeLayout)inflater.inflate(R.layout.live_subscribe_page, null);
        activity = getBaseActivity();
        if (null != activity) {
            // Adjust-pan shifts the window instead of resizing it when the keyboard opens for the
            // title.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Recycles the cover bitmap and dismisses a showing progress dialog; the null check covers
        // destruction before initView has run.
        super.onDestroy();
        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and opens the exit confirmation, so back does not close the
        // screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindClickListeners(){
        genderLayout.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public String getTitle() {
        return "发布直播预告";
    }

    private void readArgs() {
        // Copies the isMale argument, default true, into content.isEnabled when arguments were
        // passed.
        if(args != null){
          content.isEnabled = args.getBoolean("isMale", true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView must find the views before bindClickListeners attaches listeners
        // to them.
        readArgs();
        initView();
        bindClickListeners();

    }
    private void initView() {
        coverImage = (AutoAttachRecyclingImageView)rootView.findViewById(R.id.add_image);
        timeButton = (Button)rootView.findViewById(R.id.live_open_show_btn);
        confirmButton = (Button)rootView.findViewById(R.id.live_preview_sure_btn);
        infoText = (TextView)rootView.findViewById(R.id.live_open_info_text);
        genderLayout = rootView.findViewById(R.id.gender_wrapper_layout);
        genderIcon = (ImageView)rootView.findViewById(R.id.live_add_bg_male_switch);
        titleEdit= (EditText) rootView.findViewById(R.id.input_easy_edit);
        hintText = (TextView) rootView.findViewById(R.id.live_open_info_hint);
        imageTipText = (TextView) rootView.findViewById(R.id.add_image_text);

        // The screen starts with the image tip hidden and the hint visible, and the image loader
        // swaps both once a cover is shown.
        if(imageTipText.getVisibility() == View.VISIBLE){
            imageTipText.setVisibility(View.GONE);
        }
        if(hintText.getVisibility() == View.GONE){
            hintText.setVisibility(View.VISIBLE);
        }

        // Applies a length filter of 40 to the title input.
        MsgInputFilter.applyLengthFilter(titleEdit, 40, "");
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The progress dialog is created here, so uploadImage and hideProgress depend on the view
        // having been created.
        progressDialog = new RenrenConceptProgressDialog(activity);
    }



}
