/*
 * Base activity for the app's screens. It tracks each activity's lifecycle state, keeps a shared
 * stack of live activities in Variables, and hosts a fragment stack only when a subclass returns
 * true from usesFragments. A bundle of "from" values travels from activity to activity: every
 * startActivity variant attaches it to the outgoing intent under "from_extra", and onCreate reads
 * it back from the intent or from saved state. Photo and upload requests each build a fresh
 * PhotoManager or PhotoUploadLogic, and onActivityResult hands every result to those and to the
 * fragment manager. Lifecycle callbacks also report online state to the talk connection, flush
 * pending likes, check the clipboard for share codes and detect when the app goes to the
 * background.
 */
package com.meltavex.mini.android.ui.base;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.obvadex.donewssdk.agent.ObvadexAgent;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.PhotoUploadLogic;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.LiveToGetShareCodeView;
import com.meltavex.mini.android.img.recycling.RecyclingLoadImageEngine;
import com.meltavex.mini.android.like.LikeExecutor;
import com.meltavex.mini.android.like.LikeMonitor;
import com.meltavex.mini.android.live.GiftGetPromptActivity;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.newsfeed.AdBarManager;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.monitor.MonitorManager;
import com.meltavex.mini.android.profile.LiveFloatScreenHomeListener;
import com.meltavex.mini.android.profile.LiveFloatingScreen;
import com.meltavex.mini.android.publisher.camera.CameraService;
import com.meltavex.mini.android.publisher.photo.PhotoManager;
import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.publisher.photo.PhotoManager$PickListener;
import com.meltavex.mini.android.publisher.photo.PhotoManager$TakeListener;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.service.PhoneReceiver;
import com.meltavex.mini.android.service.ScreenOnOrOffReceiver;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.BrightnessSetting;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.WelcomeScreen;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.FragmentHelper;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ModeSwitcher;
import com.meltavex.mini.android.utils.NetworkType;
import com.meltavex.mini.android.utils.ShareCommandUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.eventhandler.EventType;
import com.meltavex.mobile.android.network.talk.eventhandler.NodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.AckOnline;
import com.meltavex.mobile.android.network.talk.messagecenter.ConnectionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Key under which the fragment manager's saved state is written in onSaveInstanceState and
     * read back in onRestoreInstanceState.
     */
    private static final String FRAGMENTS_TAG = "renren:fragments";
    private static final String TAG = "BaseActivity";
    /**
     * Static, so shared by all activities. recordCurrentFragment sets the name to the top
     * fragment's class name and resets the key and extra to null.
     */
    public static String lastFragmentName;
    public static String lastFragmentKey;
    public static String lastFragmentExtra;
    /**
     * Broadcast action that cashRedPacketReceiver listens for. The receiver is registered in
     * onResume and unregistered in onStop.
     */
    private static String cashRedPacketsDialogAction = "open_cash_red_packets_dialog";
    private static String cashRedPacketsH5Action = "open_cash_red_packets_h5";
    /**
     * Written in both onCreate and onStart, so it names the class of the activity most recently
     * created or started.
     */
    public static String currentActivityName;
    /**
     * Extra keys that requireLogin uses when it forwards a pending message to the welcome screen.
     */
    private static String messageKeyExtra = "messageKey";
    private static String messageTypeExtra = "messageType";
    /**
     * Read only by requireLogin. When messageTypeFlag is 1, the login intent carries messageType
     * true together with this key.
     */
    public String messageKeyValue = null;
    public int messageTypeFlag = 0;
    private ContentResolver contentResolver;
    private ModeSwitcher modeSwitcher;
    private BrightnessSetting brightnessSetting;
    /**
     * 屏幕开关时调用该Receiver
     */
    private ScreenOnOrOffReceiver screenOnOffReceiver;
    private PhoneReceiver phoneReceiver;
    /**
     * Holds the "from" values inherited from the caller. It is never reassigned, so putFrom,
     * getFrom and removeFrom all work on the same bundle for the life of the activity.
     */
    private Bundle fromExtras = new Bundle();
    /**
     * Mirrors the last lifecycle callback entered, using LifeState values. It starts at IDLE (0).
     * Each callback sets it before calling super, so code running inside super already sees the
     * new state.
     */
    private int lifeState = 0;
    /**
     * fragment manager
     */
    private FragmentManager fragmentManager;

    /**
     * fragment helper
     */
    private FragmentHelper fragmentHelper;

    /**
     * photo manager
     */
    private PhotoManager photoManager;

    private String pendingFromName;

    /**
     * upload logic of the last portrait or photo pick, handed the activity results
     */
    private PhotoUploadLogic photoUploadLogic;

    private boolean transitionRunning;

    /**
     * 已注册的broadcast receiver
     */
    private ArrayList<BroadcastReceiver> receivers;

    /**
     * 控制activity的切换动画
     */
    protected boolean animationEnabled = true;
    /**
     * When false, onBackPressed skips the fragment handling and goes straight to the framework's
     * default back behavior.
     */
    private boolean backPressEnabled = true;

    /**
     * Values stored in lifeState. IDLE is only the initial value, because no callback sets it.
     */
    public interface LifeState {
        int IDLE = 0;
        int CREATE = 1;
        int START = 2;
        int RESUME = 3;
        int PAUSE = 4;
        int STOP = 5;
        int DESTROY = 6;
    }

    /**
     * 给子类重写，返回是否用Fragment
     *
     * @return
     */
    public boolean usesFragments() {
        return false;
    }

    /**
     * The screen and phone receivers are made once per instance, because onStart registers and
     * onStop unregisters these same objects on every start and stop.
     */
    protected BaseActivity() {
        screenOnOffReceiver = new ScreenOnOrOffReceiver();
        phoneReceiver = new PhoneReceiver();
    }

    /**
     * 载入从参数传入的extras.
     *
     * @param savedInstanceState 要看其中是否包含原始的extras.
     */
    private void loadFromExtras(Bundle savedInstanceState) {
        Bundle fromCarrier = null;

        if (savedInstanceState == null) {
            fromCarrier = getIntent().getExtras();
        } else {
            fromCarrier = savedInstanceState;
        }

        if (fromCarrier != null) {
            Bundle fromTransient = fromCarrier.getBundle("from_extra");
            if (fromTransient != null) {
                // putAll merges the values into the existing bundle rather than replacing it, so
                // fromExtras stays the same object.
                fromExtras.putAll(fromTransient);
            }
        }

        Methods.log(getClass().getSimpleName() + " from =" + fromExtras.toString());
    }

    /**
     * Pops the top fragment only when the helper holds more than one, so the last fragment is
     * never popped. With one fragment or none, or without a helper, the activity finishes.
     */
    public void goBack() {
        if (fragmentHelper != null) {
            final int count = fragmentHelper.getCount();
            if (count > 1) {
                fragmentHelper.popBackStack();
                return;
            }
        }

        finish();
    }

    /** Shows the fragment class (a BaseFragment) on top of this activity's fragment stack. */
    @SuppressWarnings("unchecked")
    public void pushFragment(Class<?> fragment, Bundle fragArgs, HashMap<String, Object> maps) {
        // The cast is unchecked, so a class that is not a BaseFragment is not rejected at this
        // point.
        startFragment((Class<? extends BaseFragment>) fragment, fragArgs, maps);
    }

    /**
     * Same as the three-argument form, but it also registers requestCode by going through
     * startFragmentForResult.
     */
    @SuppressWarnings("unchecked")
    public void pushFragment(Class<?> fragment, Bundle fragArgs, HashMap<String, Object> maps, int requestCode) {
        startFragmentForResult((Class<? extends BaseFragment>) fragment, fragArgs, maps, requestCode);
    }

    public void pushFragmentForResult(Class<?> fragment, Bundle fragArgs, HashMap<String, Object> maps, int requestCode) {
        pushFragment(fragment, fragArgs, maps, requestCode);
    }

    public void popFragment() {
        goBack();
    }

    /**
     * Throws when fragmentHelper is null, which happens when usesFragments returned false.
     * Otherwise the given instance is shown in the main fragment container.
     */
    private void pushFragment2(String fragmentName, BaseFragment fragment, Bundle args) {
        if (fragmentHelper == null) {
            throw new RuntimeException("error function call, pushFragment(BaseContainer)");
        }
        fragmentHelper.showFragment(fragment, args,
                R.id.main_fragment_container);
    }

    /**
     * Works like pushFragment2, but shows the fragment in the given container id instead of the
     * main one.
     */
    private void pushFragmentAt(String fragmentName, BaseFragment fragment, Bundle args,
                                int containerId) {
        if (fragmentHelper == null) {
            throw new RuntimeException("error function call, pushFragment(BaseContainer)");
        }
        fragmentHelper.showFragment(fragment, args, containerId);
    }

    /**
     * With more than one fragment stacked, code and data go to fragmentHelper.popFragment and the
     * activity stays open. Otherwise they become the activity result and the activity finishes.
     * popFragmentWithResult, setResultAndClose, finishFragment, setFragmentResult and
     * onInviteFinished all end here.
     */
    public void finishWithResult(int code, Intent data) {
        if (fragmentHelper != null) {
            final int count = fragmentHelper.getCount();
            if (count > 1) {
                fragmentHelper.popFragment(code, data);
                return;
            }
        }

        setResult(code, data);
        finish();
    }

    public void popFragmentWithResult(int code, Intent data) {
        finishWithResult(code, data);
    }

    public void setResultAndClose(int code, Intent data) {
        finishWithResult(code, data);
    }

    public void finishFragment(int code, Intent data) {
        finishWithResult(code, data);
    }

    /**
     * Works like finishWithResult, but also passes requestCode to the helper. When the activity
     * itself finishes, requestCode is dropped, because setResult takes only resultCode and data.
     * returnResult and popFragment(int, int, Intent) delegate here.
     */
    public void setResultAndFinish(int requestCode, int resultCode, Intent data) {
        if (fragmentHelper != null) {
            final int count = fragmentHelper.getCount();
            if (count > 1) {
                fragmentHelper.popFragmentForResult(requestCode, resultCode, data);
                return;
            }
        }
        setResult(resultCode, data);
        finish();
    }

    /**
     * Lets code that holds only a Context open a fragment. Inside a BaseActivity it uses that
     * activity's own stack; anywhere else it goes through TerminalIAcitvity.
     */
    public static void startFragmentInContext(Context context,
                                              Class<? extends BaseFragment> fragment, Bundle fragArgs) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startFragment(fragment, fragArgs, null);
        } else {
            TerminalIAcitvity.startFragment(context, fragment, fragArgs);
        }
    }

    /**
     * Called after every startActivity variant with forward true, and after finish with forward
     * false. setAnimationEnabled(false) turns off both.
     */
    protected void applyExitAnimation(boolean forward) {
        if (animationEnabled) {
            applyTransition(forward);
        }
    }

    public void applyTransition(boolean forward) {
        AnimationManager.applyTransition(this, forward,
                AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
    }

    /**
     * fragmentHelper exists only when usesFragments returned true. In other activities the
     * fragment is shown through TerminalIAcitvity instead of the main container.
     */
    public void startFragment(Class<? extends BaseFragment> fragment, Bundle fragArgs,
                              HashMap<String, Object> maps) {
        if (fragmentHelper != null) {
            fragmentHelper.startFragmentInContainer(fragment, fragArgs, maps,
                    R.id.main_fragment_container);
        } else {
            TerminalIAcitvity.showFragment(this, fragment, fragArgs, maps);
        }
    }

    /**
     * When there is no helper, the request goes to TerminalIAcitvity with the same requestCode and
     * extras map.
     */
    public void startFragmentForResult(Class<? extends BaseFragment> fragment,
                                       Bundle fragArgs, HashMap<String, Object> maps, int requestCode) {
        if (fragmentHelper != null) {
            fragmentHelper.showFragmentOfClass(fragment, fragArgs, maps,
                    R.id.main_fragment_container, requestCode);
        } else {
            TerminalIAcitvity.startFragmentForResultWithExtras(this,
                    fragment, fragArgs, requestCode, maps);
        }
    }

    /**
     * Values added here travel to every activity started afterward, because each startActivity
     * variant attaches fromExtras.
     */
    public final void putFrom(String fromKey, String fromValue) {
        fromExtras.putString(fromKey, fromValue);
    }

    /**
     * Opens the gallery through startPhotoFlow, using takeType as the maximum count and chooseType
     * as the original size. The converted size is fixed at 10013.
     */
    public final void startPhotoSetup(int takeType, Bundle args, int chooseType) {
        startPhotoFlow(takeType, args, chooseType, 10013);
    }

    /**
     * Opens the video gallery through startPhotoRequest, with an original size of 0 and a
     * converted size of 10013.
     */
    public final void startPhotoAction(int requestCode, Bundle data, int flag) {
        startPhotoRequest(requestCode, data, 0, 10013);
    }

    /**
     * Each photo call builds a new PhotoManager that replaces the previous one. Only the most
     * recent request therefore gets its result in onActivityResult.
     */
    public final void pickPhotos(PhotoManager$PickListener listener, int minCount, int maxCount) {
        photoManager = new PhotoManager(this);
        photoManager.pickPhotos(listener, minCount, maxCount);
    }

    public final void pickPhotosWithArgs(PhotoManager$PickListener listener, Bundle args,
                                         int minCount, int maxCount) {
        photoManager = new PhotoManager(this);
        photoManager.pickPhotosWithExtras(listener, args, minCount, maxCount);
    }

    public final void takePhoto(PhotoManager$TakeListener listener, int minCount, int maxCount) {
        photoManager = new PhotoManager(this);
        photoManager.takePhoto(listener, minCount, maxCount);
    }

    /**
     * The two requestPhoto overloads are chosen by listener type: a pick listener goes to the
     * gallery and a take listener goes to the camera.
     */
    public final void requestPhoto(PhotoManager$PickListener listener, int minCount, int maxCount) {
        pickPhotos(listener, minCount, maxCount);
    }

    public final void requestPhoto(PhotoManager$TakeListener listener, int minCount, int maxCount) {
        takePhoto(listener, minCount, maxCount);
    }

    public final void pickPhoto(PhotoManager$PickListener listener, int minCount, int maxCount) {
        pickPhotos(listener, minCount, maxCount);
    }

    public final void pickPhotoWithBundle(PhotoManager$PickListener listener, Bundle args,
                                          int minCount, int maxCount) {
        pickPhotosWithArgs(listener, args, minCount, maxCount);
    }

    public final void startPhotoPublisher(int takeType, Bundle args, int chooseType) {
        startPhotoSetup(takeType, args, chooseType);
    }

    public final void startCropImage(PhotoManager$CropListener listener) {
        cropPhoto(listener);
    }

    /**
     * Picks a portrait for the fragment: source 0 takes it with the camera, 1 picks it from the
     * gallery; the results come back through onActivityResult to the upload logic.
     */
    public final void selectPhoto(int uploadFrom, BaseFragment fragment, int source) {
        // A new PhotoUploadLogic replaces any earlier one, so only the latest request receives
        // onActivityResult. Unlike the photo manager, it is not restored after the activity is
        // recreated.
        photoUploadLogic = new PhotoUploadLogic(this, uploadFrom, fragment);
        photoUploadLogic.selectPortraitSource(source);
    }

    /**
     * Opens the gallery for one photo on behalf of the fragment (uploadFrom 19: a campus comment
     * photo); the pick comes back to onActivityResult with requestCode.
     */
    public final void requestForResult(int uploadFrom, BaseFragment fragment, int requestCode) {
        photoUploadLogic = new PhotoUploadLogic(this, uploadFrom, fragment);
        photoUploadLogic.handleUploadFail(requestCode);
    }

    /** Picks one photo from the gallery and uploads it for the given source (5: the own head). */
    public final void openPhotoPicker(int uploadFrom, String poiData) {
        photoUploadLogic = new PhotoUploadLogic(this, uploadFrom, poiData);
        photoUploadLogic.pickPhoto();
    }

    public final void performAction(int uploadFrom, String poiData) {
        openPhotoPicker(uploadFrom, poiData);
    }

    public final void startPhotoUpload(int uploadFrom, String poiData) {
        openPhotoPicker(uploadFrom, poiData);
    }

    public final void closeFragment() {
        goBack();
    }

    public final void clearFragmentStack() {
        clearFragments();
    }

    public void onInviteFinished() {
        finishWithResult(Activity.RESULT_OK, null);
    }

    public void setFragmentResult(int code, Intent data) {
        finishWithResult(code, data);
    }

    public void returnResult(int requestCode, int resultCode, Intent data) {
        setResultAndFinish(requestCode, resultCode, data);
    }

    public void popFragment(int requestCode, int resultCode, Intent data) {
        setResultAndFinish(requestCode, resultCode, data);
    }

    public final void prepareFragmentSwitch() {
        recordCurrentFragment();
    }

    public final void setTransitionRunning(boolean running) {
        transitionRunning = running;
    }

    public final boolean isTransitionRunning() {
        return transitionRunning;
    }

    /**
     * Only the top fragment closes the screen; a call from a fragment below the top changes
     * nothing. It reads fragmentHelper directly, so it needs usesFragments to be true.
     */
    public final void onFragmentClosed(BaseFragment fragment) {
        if (fragment == fragmentHelper.getTopFragment()) {
            goBack();
        }
    }

    /**
     * Subclasses return false to stop onResume and onStop from flushing pending likes through
     * LikeExecutor.
     */
    public boolean shouldPostLikes() {
        return true;
    }

    /**
     * get the fragment stack
     *
     * @return
     */
    public final FragmentManager getFragmentStack() {
        return fragmentManager;
    }

    /**
     * The Handler is created with the activity on the main thread, so its posts run on the UI
     * thread. onStop and onStart use it to schedule and cancel periodicCheckRunnable.
     */
    protected Handler mainHandler = new Handler();

    /**
     * getHandler and getUiHandler both return this same mainHandler.
     */
    public final Handler getHandler() {
        return getMainHandler();
    }

    public final Handler getUiHandler() {
        return getHandler();
    }

    public final Handler getMainHandler() {
        return mainHandler;
    }

    public final int getLifeState() {
        return lifeState;
    }

    /**
     * Calls the framework finish directly, skipping the override's exit animation and its removal
     * of this activity from Variables.activityStack.
     */
    public final void finishWithoutHooks(boolean exitImmediately) {
        super.finish();
    }

    private static void clearStatics() {
    }

    /**
     * Does nothing when there is no fragment manager or it has no top fragment. The previously
     * recorded values then stay in place.
     */
    public final void recordCurrentFragment() {
        if (fragmentManager != null) {
            BaseFragment fragment = fragmentManager.getTopFragment();

            if (fragment != null) {
                lastFragmentName = fragment.getClass().getName();
                lastFragmentKey = null;
                lastFragmentExtra = null;
            }
        }
    }

    /**
     * 检查用户是否已登录
     *
     * @return
     */
    public final boolean requireLogin() {
        if (Variables.user_id == 0 && !Methods.restoreDefaultAccount(this)) {
            Intent it = new Intent();
            if (getIntent() != null) {
                it.putExtras(getIntent());
                // The pending message is forwarded only when messageTypeFlag is 1. messageType is
                // sent as boolean true, not as the flag value.
                if (messageTypeFlag == 1) {
                    it.putExtra(messageTypeExtra, true);
                    it.putExtra(messageKeyExtra, messageKeyValue);
                }
            }
            it.putExtra("showDesktopAfterLogin", false);
            it.putExtra("from", getClass().getName());
            WelcomeActivity.startWelcomeWithoutTransition(this, it);
            finish();
            return false;
        }
        return true;
    }

    public final BaseFragment getCurrentFragment() {
        if (fragmentManager != null) {
            return fragmentManager.getTopFragment();
        }
        return null;
    }

    public final void clearFragments() {
        if (fragmentHelper != null) {
            fragmentHelper.clear();
        }
    }

    /**
     * 注销所有broadcast receivers
     */
    private void unregisterAllReceivers() {
        if (receivers == null) {
            return;
        }

        for (int i = 0; i < receivers.size(); i++) {
            try {
                super.unregisterReceiver(receivers.get(i));
            } catch (Exception e) {
            }
        }

        receivers = null;
    }

    /**
     * Built lazily here or in onResume, and set to null in onDestroy.
     */
    public final ModeSwitcher getModeSwitcher() {
        if (modeSwitcher == null) {
            modeSwitcher = new ModeSwitcher(this);
        }
        return modeSwitcher;
    }

    public final void startCameraService() {
        Intent intent = new Intent(this, CameraService.class);
        startService(intent);
    }

    public final void stopCameraService() {
        stopService(new Intent(this, CameraService.class));
    }

    /**
     * Called from onCreate when no user name is loaded, and from onResume when the app context,
     * head URL or user name is missing.
     */
    private void initAppState() {
        Variables.init(this.getApplicationContext());
        Methods.loadDefaultAccount(this);
    }

    /**
     * Opens the camera on a new PhotoManager with an original size of 0.
     */
    public final void startPhotoCapture(int maxPhotoCount, Bundle data, int convertedSize) {
        photoManager = new PhotoManager(this);
        photoManager.openCamera(maxPhotoCount, data, 0, convertedSize);
    }

    /**
     * clip photo and set photo listener
     *
     * @param listener
     */
    public final void cropPhoto(PhotoManager$CropListener listener) {
        photoManager = new PhotoManager(this);
        photoManager.startCrop(listener);
    }

    public final void startPhotoFlow(int maxPhotoCount, Bundle data, int originalSize,
                                     int convertedSize) {
        photoManager = new PhotoManager(this);
        photoManager.openGallery(maxPhotoCount, data, originalSize, convertedSize);
    }

    /**
     * Use clip video
     *
     * @param listener CropListener which has cropped done callback
     */
    public final void setCropListener(PhotoManager$CropListener listener) {
        // Starts a video crop on a new PhotoManager, replacing any earlier one.
        photoManager = new PhotoManager(this);
        photoManager.startVideoCrop(listener);
    }

    /**
     * handle the lower layer's requests fail
     *
     * @param session
     */
    public final void handleError(JsonObject session) {
        handleResponseError(session);
    }

    public final void showError(JsonObject session) {
        handleResponseError(session);
    }

    public final void handleErrorResponse(JsonObject session) {
        handleResponseError(session);
    }

    public final void handleSessionError(JsonObject session) {
        handleResponseError(session);
    }

    /**
     * The four wrappers above all end here. When ServiceProvider.isNotErrorCodeMinus99 returns
     * false, a fixed no-network toast is shown; otherwise the toast shows the session's error_msg.
     * Both toasts are posted with runOnUiThread, so this can be called from a worker thread;
     * error_msg is read before posting.
     */
    public final void handleResponseError(JsonObject session) {
        if (!ServiceProvider.isNotErrorCodeMinus99(session)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Methods.showToast("无法连接网络，请检查您的手机网络设置...", false);
                }
            });
        } else {
            final String errorMsg = session.getString("error_msg");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public final void startPhotoRequest(int maxPhotoCount, Bundle data, int originalSize,
                                        int convertedSize) {
        photoManager = new PhotoManager(this);
        photoManager.openVideoGallery(maxPhotoCount, data, originalSize, convertedSize);
    }

    /**
     * The activity is removed from Variables.activityStack at finish time, so the stack stops
     * listing an activity that is closing. The later remove in onDestroy then finds nothing.
     */
    @Override
    public void finish() {
        super.finish();
        applyExitAnimation(false);
        Variables.activityStack.remove(this);
    }

    public final String getFrom(String fromKey) {
        return fromExtras.getString(fromKey);
    }

    public final void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder().append("onActivityResult in BaseActivity ").append(requestCode).append(" ")
                .append(resultCode).append(" data ").append(data);

        // Every result reaches the fragment manager, the current PhotoManager and the current
        // PhotoUploadLogic, whatever the requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        if (fragmentManager != null) {
            fragmentManager.onActivityResult(requestCode, resultCode, data);
        }
        if(photoManager!=null){
            photoManager.onActivityResult(requestCode,resultCode,data);
        }
        if (photoUploadLogic != null) {
            photoUploadLogic.onActivityResult(requestCode, resultCode, data);
        }

        //处理悬浮窗返回
        if(requestCode == LiveFloatingScreen.OVERLAY_PERMISSION_REQ_CODE && Variables.lastRequestTime>0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();
                Variables.lastRequestTime = 0;
                return;
            }
            Toast.makeText(this, "权限授予成功！", Toast.LENGTH_SHORT).show();
            LiveFloatingScreen.INSTANCE.showFloatingScreen(this,Variables.lastRequestTime);
        }

    }

    @Override
    public void onBackPressed() {
        try {
            if (this.backPressEnabled) {
                if (fragmentHelper != null) {
                    final int count = fragmentHelper.getCount();
                    // The top fragment gets the back press first; if it returns true, nothing else
                    // happens. Otherwise a stack of two or more pops one fragment, and a single
                    // fragment falls through to the framework's default.
                    if (fragmentHelper.getTopFragment().onBackPressed()) {
                        return;
                    }

                    if (count > 1) {
                        fragmentHelper.popBackStack();
                        return;
                    }
                }
            }
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        lifeState = LifeState.CREATE;
        currentActivityName = this.getClass().getName();
        // The fragment manager is built before super.onCreate, so it receives the same saved state
        // that the framework restores.
        if (usesFragments()) {
            fragmentManager = new FragmentManager(savedInstanceState, this);
            fragmentHelper = new FragmentHelper(fragmentManager);
        }

        // Requested before super.onCreate and before any subclass sets its content view, which
        // Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        loadFromExtras(savedInstanceState);

        // Set on create, restart and resume, so VarComponent's fallback is the activity most
        // recently brought forward.
        VarComponent.setFallbackActivity(this);

        new BrightnessSetting(this);

        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);

        // A single shared Toast, created on the application context by whichever activity is
        // created first.
        if (Variables.toastInstance == null) {
            Variables.toastInstance = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
        }

        // Filled once per process with the WebView's user-agent string. Any failure, including a
        // Throwable from creating the WebView, is logged and the field stays empty, so the next
        // onCreate tries again.
        if (TextUtils.isEmpty(Variables.lastErrorMessage)) {
            try {
                WebView view = new WebView(this);
                view.layout(0, 0, 0, 0);
                WebSettings webSettings = view.getSettings();
                Variables.lastErrorMessage = webSettings.getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        this.getContentResolver();
        // Pushed here and removed again in finish and onDestroy.
        Variables.activityStack.push(this);

        if ((Variables.splashBitmap == null)
                || Variables.splashBitmap.isRecycled()) {
            Variables.init(this.getApplicationContext());
        }
        Variables.initScreenMetrics(this, false);

        if (TextUtils.isEmpty(Variables.user_name)) {
            initAppState();
        }

        // Both registrations go through the overridden registerReceiver. They are therefore
        // tracked and unregistered by unregisterAllReceivers in onDestroy.
        registerReceiver(nightModeReceiver, new IntentFilter("action_setting_night_mode"));

        //注册home监听广播，以便home键时显示/隐藏图标
        LiveFloatScreenHomeListener mHomeListener = new LiveFloatScreenHomeListener();
        registerReceiver(mHomeListener, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onDestroy() {
        Methods.log("onDestroy");
        lifeState = LifeState.DESTROY;
        Variables.activityStack.remove(this);

        unregisterAllReceivers();
        // Exceptions from super.onDestroy or from the fragment teardown are swallowed. If super
        // throws, dispatchDestroy is skipped.
        try {
            super.onDestroy();

            if (fragmentManager != null) {
                fragmentManager.dispatchDestroy();
            }
        } catch (Exception e) {
        }
        // receivers is already null after unregisterAllReceivers, so this call returns at once.
        // nightModeReceiver was already unregistered in that loop.
        unregisterReceiver(nightModeReceiver);
        modeSwitcher = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragments see the key first, and a true from them consumes it. Exceptions from the
        // framework handling are swallowed and reported as unhandled (false).
        if (fragmentManager != null && fragmentManager.onKeyDown(keyCode, event)) {
            return true;
        }

        try {
            return super.onKeyDown(keyCode, event);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }

        // Context-menu items that super does not take go to the fragment manager. Options-panel
        // items and every other feature return false.
        switch (featureId) {
            case Window.FEATURE_CONTEXT_MENU:
                if (fragmentManager != null) {
                    return fragmentManager.dispatchContextItemSelected(item);
                }
                break;
            case Window.FEATURE_OPTIONS_PANEL:
                break;
            default:
                return false;
        }
        return false;
    }

    @Override
    protected void onPause() {
        lifeState = LifeState.PAUSE;
        super.onPause();
        if (fragmentManager != null) {
            fragmentManager.dispatchPause();
        }
        Variables.isAutoPlayEnabled = true;
        ObvadexAgent.n(this, "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VarComponent.setFallbackActivity(this);
        if (fragmentManager != null) {
            fragmentManager.dispatchRestart();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            if (fragmentManager != null) {
                // Fragment state is restored from the Parcelable saved under FRAGMENTS_TAG. A
                // missing entry passes null to restoreAllState.
                Parcelable p = savedInstanceState.getParcelable(FRAGMENTS_TAG);
                fragmentManager.restoreAllState(p);
            }
            // Only a boolean is saved for the photo manager. A recreated activity therefore gets a
            // fresh PhotoManager built from this activity alone, so a result arriving after
            // recreation still finds one in onActivityResult.
            if (this.photoManager == null
                    && savedInstanceState.getBoolean("is_init_photo_manager", false)) {
                photoManager = new PhotoManager(this);
            }
        }
    }

    @Override
    protected void onResume() {
        // A logged-in, connected user reports online state "0" on every resume. onStop sends "1"
        // instead when the app is no longer in the foreground.
        if (Variables.user_id > 0 && ConnectionManager.isConnected()) {
            AckOnline ackOnline = new AckOnline("0");
            NodeMessage<AckOnline> ackOnlineNodeMessage = new NodeMessage<>(ackOnline, EventType.DIRECT);
            ackOnlineNodeMessage.send();
        }

        lifeState = LifeState.RESUME;
        if (shouldPostLikes()) {
            LikeExecutor.SINGLETON.postAllInstant();
        }

        if (modeSwitcher == null) {
            modeSwitcher = new ModeSwitcher(this);
        }
        modeSwitcher.setSwitchShown(SettingManager.getInstance().isSwitchShown());


        TalkManager.INSTANCE.onAppFore();

        super.onResume();

        VarComponent.setFallbackActivity(this);

        final Context appContext = RenrenApplication.getContext();
        if (appContext == null || TextUtils.isEmpty(Variables.head_url)
                || TextUtils.isEmpty(Variables.user_name)) {
            initAppState();
        }

        // Paired with onPause, which sets this back to true.
        Variables.isAutoPlayEnabled = false;
        sendBroadcast(new Intent("manual_reconnect_server"));

        if (fragmentManager != null) {
            fragmentManager.dispatchResume();
        }

        RecyclingLoadImageEngine.resume();

        NetworkType.update();

        // Runs on every resume, so a share code copied in another app is picked up when the user
        // comes back.
        checkShareCodeInClipboard();

        IntentFilter filter = new IntentFilter(cashRedPacketsDialogAction);
        // Registered on every resume and unregistered in onStop. Through the override it is also
        // added to receivers.
        registerReceiver(cashRedPacketReceiver, filter);


        // While lastRequestTime is positive, the floating screen is shown again on every resume.
        if (Variables.lastRequestTime > 0) {
            LiveFloatingScreen.INSTANCE.showFloatingScreen(this, Variables.lastRequestTime);
        }

        //点击HomeKey 后重新显示悬浮窗
        if (LiveFloatingScreen.INSTANCE.getIsGoHome()) {
            // isGoHome is set by periodicCheckRunnable when the app went to the background with
            // the floating view showing. It is cleared before reshowing, so a later resume does
            // not show it again.
            LiveFloatingScreen.INSTANCE.setIsGoHome(false);
            LiveFloatingScreen.INSTANCE.showFloatingScreen();
        }
        ObvadexAgent.l(this, "");
    }

    /**
     * 剪贴板中有分享口令时清空剪贴板并弹出口令对话框
     */
    private void checkShareCodeInClipboard() {
        // Skipped for logged-out users and for the welcome, live video, welcome screen and gift
        // prompt activities.
        if (Variables.user_id != 0L && !(this instanceof WelcomeActivity)
                && !(this instanceof LiveVideoActivity)
                && !(this instanceof WelcomeScreen) && !(this instanceof GiftGetPromptActivity)) {


            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Only the first clip item's text is examined; an item without text ends the check.
            if (cm.hasPrimaryClip() && cm.getPrimaryClip() != null && cm.getPrimaryClip().getItemAt(0) != null) {
                if (cm.getPrimaryClip().getItemAt(0).getText() == null) {
                    return;
                }
                String clipText = cm.getPrimaryClip().getItemAt(0).getText().toString();
                if (ShareCommandUtils.isShareText(clipText)) {

                    ClipData mClipData = ClipData.newPlainText(null, null); //第一个参数是label,第二个参数是剪贴板的数据
                    // The clipboard is cleared as soon as the text looks like a share code, before
                    // its fields are checked. The same code is then not handled again on the next
                    // resume, even if it turns out to be incomplete.
                    cm.setPrimaryClip(mClipData);

                    new StringBuilder(" clipborad: ").append(ShareCommandUtils.decrypt(clipText));
                    String decryString = ShareCommandUtils.decrypt(clipText);

                    String shareName = ShareCommandUtils.parseShareName(decryString);
                    String roomId = ShareCommandUtils.parseRoomId(decryString);
                    String shareUserId = ShareCommandUtils.parseUserId(decryString);
                    String extraInfo = ShareCommandUtils.parseExtraInfo(decryString);
                    new StringBuilder("shareUserId = ").append(ShareCommandUtils.parseExtraInfo(decryString));

                    new StringBuilder(" ROOMID (GET) : ").append(roomId);
                    // A share name, a room id and a user id are all required; extraInfo may be
                    // empty.
                    if (TextUtils.isEmpty(shareName) || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(shareUserId)) {
                        return;
                    }

                    // Before the dialog opens, the share-code dialog setting is turned off and a
                    // broadcast with dismissAction is sent with share_code_dialog_show set to
                    // true.
                    SettingManager.getInstance().setShareCodeDialogEnabled(false);
                    Variables.isAccountLocked = false;

                    Intent intentdismiss = new Intent(LiveToGetShareCodeView.dismissAction);
                    intentdismiss.putExtra("share_code_dialog_show", true);
                    RenrenApplication.getContext().sendBroadcast(intentdismiss);

                    Dialog codeDialog = new AlertDialog.Builder(this).create();
                    // show() comes first because an AlertDialog builds its own layout when shown.
                    // Setting the window content afterward replaces that layout with the
                    // share-code view.
                    codeDialog.show();
                    LiveToGetShareCodeView mLiveToGetShareCodeView = new LiveToGetShareCodeView(BaseActivity.this, shareName, roomId, shareUserId, extraInfo);
                    mLiveToGetShareCodeView.setDialog(codeDialog);
                    codeDialog.getWindow().setContentView(mLiveToGetShareCodeView.rootView);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the from bundle, the fragment state and a photo-manager flag, which
        // loadFromExtras and onRestoreInstanceState read back.
        super.onSaveInstanceState(outState);
        if (fromExtras != null) {
            outState.putBundle("from_extra", fromExtras);
        }
        if (fragmentManager != null) {
            final Parcelable p = fragmentManager.saveAllState();
            if (p != null) {
                outState.putParcelable(FRAGMENTS_TAG, p);
            }
        }

        if (photoManager != null) {
            outState.putBoolean("is_init_photo_manager", true);
        }
    }

    @Override
    protected void onStart() {
        Methods.logInfo(TAG, ">>>onStart()>>");
        lifeState = LifeState.START;
        currentActivityName = this.getClass().getName();
        super.onStart();

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        // Both receivers are registered on each start and unregistered in onStop.
        registerReceiver(screenOnOffReceiver, filter);

        filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(phoneReceiver, filter);

        if (fragmentManager != null) {
            fragmentManager.dispatchStart();
        }

        if (Methods.isCacheExpired() && SettingManager.getInstance().isBirthdayReminderOn()) {
            ServiceProvider.getFriendsBirthdayList();
        }

        // Cancels a background check still pending from a recent onStop. Returning within 3000 ms
        // therefore leaves the app marked as being in the foreground.
        mainHandler.removeCallbacks(periodicCheckRunnable);
        // inBackground is set only by periodicCheckRunnable. Coming back after it ran starts the
        // refresh work on an AsyncTask, off the main thread.
        if (RenrenApplication.isInBackground()) {
            RenrenApplication.setInBackground(false);
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {

                    LikeMonitor.getInstance().resetIfCycleElapsed();
                    if (Methods.isUserLoggedIn()) {
                        ServiceProvider.requestLoginInfo(RenrenApplication.getContext(),
                                null);
                    }
                    NewsfeedUtils.refreshLocationIfStale();
                    MonitorManager.getInstance(RenrenApplication.getContext()).dispatchReport(
                            3000, 4003);

                    // The heart broadcast is sent only when the stored last heart time falls on a
                    // different day from now, and only for a logged-in user with a session key.
                    if (Methods.hasFromId()) {
                        if (!Methods.isSameDay(System.currentTimeMillis(),
                                SettingManager.getInstance().getLastResidentHeartTime())) {
                            if (Variables.user_id > 0
                                    && !TextUtils.isEmpty(ServiceProvider.sessionKey)) {
                                // 发送广播
                                Intent it = new Intent();
                                it.setAction("com.meltavex.android.RESIDENT_HEART");
                                RenrenApplication.getContext().sendBroadcast(it);
                            }
                        }
                    }
                    return null;
                }
            };
            task.execute();
        }
    }

    @Override
    protected void onStop() {
        Methods.log("onStop");
        //区分后台，前台状态发送消息给后台
        if (Variables.user_id > 0) {
            NodeMessage<AckOnline> ackOnlineNodeMessage;
            // Sends online state "1" when the app is no longer in the foreground, and "0" when
            // another of its activities is showing.
            if (!Methods.isAppInForeground(BaseActivity.this)) {
                AckOnline ackOnline = new AckOnline("1");
                ackOnlineNodeMessage = new NodeMessage<>(ackOnline, EventType.DIRECT);
            } else {
                AckOnline ackOnline = new AckOnline("0");
                ackOnlineNodeMessage = new NodeMessage<>(ackOnline, EventType.DIRECT);
            }
            ackOnlineNodeMessage.send();
        }

        lifeState = LifeState.STOP;
        if (shouldPostLikes()) {
            LikeExecutor.SINGLETON.postAllInstant();
        }
        // Each unregister goes through the override, which ignores receivers not in the list. A
        // non-IllegalArgumentException thrown here skips the remaining unregisters.
        try {
            unregisterReceiver(screenOnOffReceiver);
            unregisterReceiver(phoneReceiver);
            unregisterReceiver(cashRedPacketReceiver);
        } catch (Exception e) {
        }
        // 栈顶任务不属于本应用时记录已离开应用
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(5);
        // When the base activity of the top task belongs to another package,
        // AdBarManager.hasLeftApp is set to true. Nothing here sets it back to false.
        if (list != null && list.size() > 0) {

            if (!"com.meltavex.mini.android".equals(list.get(0).baseActivity
                    .getPackageName())) {
                if (!AdBarManager.hasLeftApp) {
                    AdBarManager.hasLeftApp = true;
                }
            }
        }

        super.onStop();

        if (fragmentManager != null) {
            fragmentManager.dispatchStop();
        }

        // Checks 3000 ms later whether the app really left the foreground. onStart cancels the
        // check if an activity starts first.
        mainHandler.postDelayed(periodicCheckRunnable, 3000);
    }

    /**
     * onStop 3秒后检测应用是否已切到后台
     */
    private Runnable periodicCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // When the app has left the foreground, a visible floating screen is hidden and marked
            // for reshowing in onResume. The application is flagged as in the background, so the
            // next onStart runs its refresh task.
            if (!Methods.isAppInForeground(BaseActivity.this)) {
                if (LiveFloatingScreen.INSTANCE.fSViewIsShow()) {
                    LiveFloatingScreen.INSTANCE.setIsGoHome(true);
                    LiveFloatingScreen.INSTANCE.hideFloatingScreen();
                }
                RenrenApplication.setInBackground(true);
                long time = System.currentTimeMillis();
                // The stamp cache is refreshed when more than 432000000 ms (five days) have passed
                // since the last refresh. The new time is saved before the refresh starts.
                if(time - SettingManager.getInstance().getLastStampUpdateTime() > 432000000L) {
                    SettingManager.getInstance().setLastStampUpdateTime(time);

                    StampUtils.refreshStampCache();
                }
            }
        }
    };

    public final void removeFrom(String fromKey) {
        fromExtras.remove(fromKey);
    }

    /**
     * The receiver is added to receivers before registering, even when the framework then rejects
     * it with an IllegalArgumentException, which is printed and answered with null. A receiver
     * registered twice appears twice in the list.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receivers == null) {
            receivers = new ArrayList<BroadcastReceiver>();
        }

        receivers.add(receiver);
        try {
            return super.registerReceiver(receiver, filter);
        } catch (IllegalArgumentException iea) {
            iea.printStackTrace();
        }
        return null;
    }

    /** The forms that Methods.registerAppReceiver uses; their receivers are unregistered with the others. */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Unlike the two-argument form, these overloads let registration exceptions propagate to
        // the caller.
        if (receivers == null) {
            receivers = new ArrayList<BroadcastReceiver>();
        }
        receivers.add(receiver);
        return super.registerReceiver(receiver, filter, flags);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler) {
        if (receivers == null) {
            receivers = new ArrayList<BroadcastReceiver>();
        }
        receivers.add(receiver);
        return super.registerReceiver(receiver, filter, permission, handler);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every outgoing intent carries fromExtras under "from_extra", which the started
        // activity's loadFromExtras merges into its own. The forward transition runs after the
        // start.
        intent.putExtra("from_extra", fromExtras);
        super.startActivity(intent);
        applyExitAnimation(true);
    }

    @SuppressLint("NewApi")
    @Override
    public void startActivity(Intent intent, Bundle options) {
        intent.putExtra("from_extra", fromExtras);
        super.startActivity(intent, options);
        applyExitAnimation(true);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("from_extra", fromExtras);
        super.startActivityForResult(intent, requestCode);
        applyExitAnimation(true);
    }

    @SuppressLint("NewApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        intent.putExtra("from_extra", fromExtras);
        super.startActivityForResult(intent, requestCode, options);
        applyExitAnimation(true);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Receivers not in the tracked list are ignored. A second unregister of the same receiver,
        // or one for a receiver never registered here, therefore never reaches the framework.
        if (receivers == null) {
            return;
        }

        if (!receivers.remove(receiver)) {
            return;
        }

        try {
            super.unregisterReceiver(receiver);
        } catch (IllegalArgumentException iea) {
            iea.printStackTrace();
        }
    }

    private BroadcastReceiver nightModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    //广播
    private BroadcastReceiver cashRedPacketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows a dialog with the broadcast's notifyContent. Its positive button opens an
            // in-app web page, and auto-dismiss is turned off on the dialog.
            String notifyContent = intent.getStringExtra("notifyContent");
            RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(BaseActivity.this);
            builder.setMessage(notifyContent);
            builder.setPositiveButton("前去领取", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerWebViewFragment.show(BaseActivity.this, "http://events.example/common/recuritAnchor/getUserStatus", false);
                }
            });
            RenrenConceptDialog dialog  = builder.create();
            dialog.setAutoDismiss(false);
            dialog.show();
        }
    };
}
