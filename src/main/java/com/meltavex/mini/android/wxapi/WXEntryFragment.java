/*
 * Runs the third-party share flow for WXEntryActivity. onCreateView reads the intent extras into a
 * ShareModel and starts a thread that loads the preview image. onViewCreated then either shows a
 * channel-picker panel (share_type zero or less) or calls goToShare at once. Each share path
 * checks imageReady; if the bitmap is not yet on the model, it raises pendingShare, and the image
 * callbacks later replay the share through shareOnUiThread using the stored shareChannel. WeChat
 * replies arrive in onResp and Weibo results in responseWB and onActivityResult, and these paths
 * close the host activity.
 */
package com.meltavex.mini.android.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.event.EventShare;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.publisher.BitMapUtil;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RenrenUrlHandler;
import com.meltavex.mini.android.utils.Variables;
import com.tencent.mm.sdk.modelbase.BaseResp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Also the click listener for the panel's channel and cancel buttons. The host must be a
 * WXEntryActivity, because the activity field is used for UI-thread posts, animations and
 * finishing.
 */
public class WXEntryFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "WXEntryFragment";
    /**
     * Duration in milliseconds shared by the slide-in animation in onViewCreated and the slide-out
     * in slideOutAndFinish.
     */
    private static long durationMillis = 500L;
    private static String defaultUrl = "http://www.sina.com";
    private static int defaultRequestCode = 553779201;
    /**
     * Static, so it is shared by every instance. It is taken from WXEntryActivity in onCreateView,
     * passed to the publisher for card shares and cleared in onDestroy.
     */
    private static Handler mHandler;
    WEIBOShare weiboShare;
    WXEntryActivity activity;
    WXShare wxShare;
    QQThirdShare qqShare;
    private ProgressDialog progressDialog;
    ShareModel shareModel;
    private Bundle intentExtras;
    /**
     * Set at the end of goToShare; onPause turns it into needToFinish, so that a direct share
     * closes after the user returns.
     */
    private boolean shareCompleted = false;
    /**
     * Raised when a share is requested before the image is on shareModel. The image callbacks then
     * replay the share through shareOnUiThread instead of only setting imageReady.
     */
    AtomicBoolean pendingShare = new AtomicBoolean(false);
    private boolean needToFinish = false;
    /**
     * True once the image thread has put a bitmap (loaded or app icon) on shareModel while no
     * share was pending.
     */
    boolean imageReady = false;
    /**
     * Channel key read by shareOnUiThread and onResp. The values set here are wx, py, wb, wb_web,
     * qq, qzone, wx_wb, wx_qq, qq_wb and wx_wb_qq.
     */
    String shareChannel;

    private RelativeLayout panelLayout;
    private LinearLayout weiboLayout;
    private LinearLayout momentsLayout;
    private LinearLayout wechatLayout;
    private TextView cancelView;
    private LinearLayout qqLayout;
    private LinearLayout qzoneLayout;
    private TextView copyLinkView;
    private TextView hintView;

    private int code;
    private String title;

    private long sourceId;
    private long photoId;
    private String photoTag;
    String imgUrl;
    private long ownerId;
    private String type;
    private String description;
    /**
     * Defaults to 99 when absent. Any other value blocks photo shares by a viewer who is not the
     * owner, and it also refuses the card path.
     */
    private int privacyLevel;
    private int showRenren;
    private String actorName;

    /**
     * A positive value runs a direct share with no panel; zero or less shows the picker layout.
     */
    private int shareType;
    private String shareUrl;
    /**
     * Target key checked after the shareType switch in goToShare; it can start a share of its own
     * and replace shareChannel.
     */
    private String shareTo;
    /**
     * When present, it makes the QQ and Qzone entries visible and is forwarded to the publisher
     * for card shares.
     */
    private Bundle renrenBundle;
    private String sourceFrom;

    private boolean showShareCardMengCeng;

    private LinearLayout profileCardLayout;

    /**
     * Read from call_type with a default of 0. The value 1 turns on copy-link mode and the
     * profile-card entry; 1 or 2 shows the QQ entries.
     */
    private int callType;

    private View rootView;

    private String fromWhere;
    /**
     * Gates sendResult; both copy-link setups switch it off.
     */
    private boolean returnResultEnabled = true;
    private ShareInterface shareInterface;

    /**
     * type starts as an empty string and keeps that value only when the intent carries no extras.
     */
    public WXEntryFragment() {
        this.type = "";
    }

    private static void doNothing() {
    }

    /**
     * Slides the panel down by the full display height over durationMillis and finishes the
     * activity when the animation ends. It is called by the cancel button, by unknown view ids and
     * by OutsideTouchListener, and it needs panelLayout to be bound already.
     */
    final void slideOutAndFinish() {
        int height = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, height);
        translateAnimation.setDuration(durationMillis);
        panelLayout.startAnimation(translateAnimation);
        // Fill-after keeps the panel off screen during the gap before finish takes effect.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                activity.finish();
            }
        });
    }

    /**
     * Handles the WeChat SDK reply. Auth denied, comm error and cancel report failure, with a
     * toast for denied and cancel. ERR_OK deletes the temp JPEG, reports success, posts
     * EventShare(true) and shows a toast. Any other code reports failure.
     */
    @ProguardKeep
    public void onResp(BaseResp baseResp) {
        new StringBuilder("response 微信 errCode = ").append(baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ThirdShareUtil.notifyShareFailure(shareModel);
                Methods.showToast(WXEntryFragment.this.getActivity().getResources().getString(R.string.publisher_option_share_failure_wx_auth_deny), true);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ThirdShareUtil.notifyShareFailure(shareModel);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ThirdShareUtil.notifyShareFailure(shareModel);
                Methods.showToast(WXEntryFragment.this.getActivity().getResources().getString(R.string.publisher_option_share_failure_wx_cancel), true);
                break;
            case BaseResp.ErrCode.ERR_OK:
                BitMapUtil.deleteTempJpg();
                ThirdShareUtil.notifyShareSuccess(shareModel);
                EventBus.getDefault().post(new EventShare(true));
                Methods.showToast(WXEntryFragment.this.getActivity().getResources().getString(R.string.publisher_option_share_success), true);
                // On success, flash_chat content also logs an event whose action is the model's
                // shareTo value.
                if ("flash_chat".equals(shareModel.getType())) {
                    OpLog.forKey("Ge").
                            setCategory("Cb").
                            setAction(shareModel.shareTo).
                            submit();
                }
                break;
            default:
                ThirdShareUtil.notifyShareFailure(shareModel);
                break;
        }

        // For the wx_qq and wx_wb_qq combos, the remaining services are started here once WeChat
        // has replied, whatever the errCode was.
        if("wx_qq".equals(shareChannel)) {
            qqShare.shareToQQ(shareModel);
        } else if("wx_wb_qq".equals(shareChannel)) {
            qqShare.shareToQQ(shareModel);
            weiboShare.shareFromCaller(shareModel);
        }

        // The activity finishes on every errCode, including right after the follow-up shares are
        // launched.
        activity.finish();

    }

    /**
     * Shows both QQ entries; the type argument does not change the result.
     */
    private void showShareButtons(int type) {
        qqLayout.setVisibility(View.VISIBLE);
        qzoneLayout.setVisibility(View.VISIBLE);

    }

    // loading img url
    private Thread imageThread = new Thread() {
        // Started from onCreateView or loadShareArgs. With an img_url, it hands a load to
        // RecyclingImageLoader on the UI thread. Without one, it sets the app icon directly on
        // this background thread. Every outcome puts a bitmap on shareModel and then either
        // replays the pending share or marks imageReady.
        public void run() {
            if (imgUrl != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadOptions options = new LoadOptions();
                        // Requested decode size, 512 by 512 pixels.
                        options.setSize(512, 512);
                        // The view is null, so the loader is used only to obtain the drawable; the
                        // callbacks below fire after this thread's run has returned.
                        RecyclingImageLoader.displayImage(null, imgUrl, options, new BaseImageLoadingListener() {
                            @Override
                            public void onLoadingCancelled(String imageUri, RecyclingImageView view, LoadOptions options) {
                                super.onLoadingCancelled(imageUri, view, options);
                                // shareModel is nulled in onDestroy, so a callback arriving after
                                // destroy stops here.
                                if (shareModel == null) {
                                    return;
                                }

                                // A cancelled load falls back to the app icon so that a share can
                                // still go ahead.
                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                                shareModel.setBitmap(bitmap);
                                // Either replays a share requested while loading, or records that
                                // the image is ready so the next click shares at once.
                                if (pendingShare.get()) {
                                    shareOnUiThread(shareChannel);
                                } else {
                                    imageReady = true;
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable resource, boolean isFromCache) {
                                super.onLoadingComplete(imageUri, view, options, resource, isFromCache);
                                if (shareModel == null) {
                                    return;
                                }

                                if (resource != null) {
                                    // The cast expects the loader to return a BitmapDrawable. The
                                    // bitmap kept in the field is recycled in onDestroy.
                                    BitmapDrawable drawable = (BitmapDrawable) resource;
                                    bitmap = drawable.getBitmap();
                                    shareModel.setBitmap(bitmap);
                                    if (pendingShare.get()) {
                                        shareOnUiThread(shareChannel);
                                    } else {
                                        imageReady = true;
                                    }

                                } else {
                                    // A completed load without a drawable also falls back to the
                                    // app icon.
                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                                    shareModel.setBitmap(bitmap);
                                    if (pendingShare.get()) {
                                        shareOnUiThread(shareChannel);
                                    } else {
                                        imageReady = true;
                                    }
                                }
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options, FailReason failReason) {
                                super.onLoadingFailed(imageUri, view, options, failReason);
                                if (shareModel == null) {
                                    return;
                                }

                                // A failed load falls back to the app icon as well, with the same
                                // pending-or-ready step.
                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                                shareModel.setBitmap(bitmap);
                                if (pendingShare.get()) {
                                    shareOnUiThread(shareChannel);
                                } else {
                                    imageReady = true;
                                }
                            }
                        });
                    }
                });
            } else {
                // No URL: this branch runs on the background thread, so a pending share is posted
                // to the UI thread by shareOnUiThread.
                if (shareModel == null) {
                    return;
                }

                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                shareModel.setBitmap(bitmap);
                if (pendingShare.get()) {
                    shareOnUiThread(shareChannel);
                } else {
                    imageReady = true;
                }
            }

            return;
        }
    };
    /**
     * Last bitmap put on shareModel; onDestroy recycles it.
     */
    Bitmap bitmap;

    /**
     * Binds the host activity, creates the three share helpers with this fragment, parses the
     * intent extras into shareModel and starts the image thread, then chooses the root view by
     * shareType.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Activity activity = getActivity();
        if (activity instanceof WXEntryActivity) {
            this.activity = (WXEntryActivity) activity;
            mHandler = WXEntryActivity.getHandler();
        } else {
            // Any other host is finished, and the activity field is left unset in that case.
            activity.finish();
        }

        // Built here for dismissProgress; it can be cancelled by the user.
        progressDialog = new ProgressDialog(this.activity, R.style.NewDialogStyle);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        // Each helper is given this fragment before the extras are parsed.
        wxShare = new WXShare();
        wxShare.init(this);

        weiboShare = new WEIBOShare();
        weiboShare.init(this);

        qqShare = new QQThirdShare();
        qqShare.init(this);


        intentExtras = WXEntryFragment.this.getActivity().getIntent().getExtras();
        if (intentExtras != null) {
            StringBuilder stringBuilder = new StringBuilder("thirdArgs");
            stringBuilder.append(intentExtras.toString());

            // Missing numeric extras read as 0 and missing strings as null. The exceptions are
            // title, privacyLevel (99), showRenren (0), share_wx_url, call_type (0) and
            // is_from_where, which have explicit defaults.
            title = intentExtras.getString("title", "");
            sourceId = intentExtras.getLong("source_id");
            photoId = intentExtras.getLong("photo_id");
            photoTag = intentExtras.getString("photo_tag");
            imgUrl = intentExtras.getString("img_url");
            ownerId = intentExtras.getLong("onwerid");
            sourceFrom = intentExtras.getString("from");
            type = intentExtras.getString("type");
            description = intentExtras.getString("description");

            shareType = intentExtras.getInt("share_type");
            shareUrl = intentExtras.getString("share_url");
            shareTo = intentExtras.getString("share_to");
            renrenBundle = intentExtras.getBundle("share_renren_bundle");


            privacyLevel = intentExtras.getInt("privacyLevel", 99);
            showRenren = intentExtras.getInt("showRenren", 0);
            actorName = intentExtras.getString("actor_Name");

            // The model is built from the fields just read; the extra id, the call type flag and
            // shareTo are set on it afterwards.
            shareModel = new com.meltavex.mini.android.wxapi.ShareModel(title, sourceId, photoId, photoTag, imgUrl, ownerId, sourceFrom,
                    type, description, shareType, shareUrl, privacyLevel, showRenren, actorName);
            String extraId = intentExtras.getString("share_wx_url", "");
            shareModel.setExtraId(extraId);

            callType = intentExtras.getInt("call_type", 0);
            shareModel.setExtraFlag(callType);
            shareModel.shareTo = shareTo;

            // The flag is stored in SettingManager as well as in this field.
            showShareCardMengCeng = intentExtras.getBoolean("isShowShareCardMengCeng", false);
            fromWhere = intentExtras.getString("is_from_where", "");
            // Image loading starts only when extras exist. A Thread can be started once only, so
            // this method and loadShareArgs must not both start it on one instance.
            SettingManager.getInstance().setShowSharecardMengceng(showShareCardMengCeng);
            shareModel.toString();

            // loading img url
            imageThread.start();
        }

        // With no description, title or type and no direct share type, there is nothing to share,
        // so the host closes; a view is still returned.
        if (TextUtils.isEmpty(description) && TextUtils.isEmpty(title) && TextUtils.isEmpty(type) && shareType <= 0) {
            activity.finish();
        }

        // Panel mode inflates the wxentry layout. Direct mode uses an empty transparent
        // FrameLayout, because goToShare runs without any panel.
        if (shareType <= 0) {
            rootView = View.inflate(this.activity, R.layout.wxentry, null);
        } else {
            rootView = new FrameLayout(WXEntryFragment.this.getActivity());
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }

        return rootView;
    }

    /**
     * Forwards a new intent to the WeChat and Weibo helpers, skipping any helper that onDestroy
     * has already nulled.
     */
    @ProguardKeep
    public void responseWB(Intent intent) {
        if (wxShare != null) {
            wxShare.handleWxIntent(intent);
        }
        if (weiboShare != null) {
            weiboShare.handleResultIntent(intent);
        }


    }

    /**
     * Looks up the panel views, routes their clicks here, attaches the outside-touch dismissal and
     * plays the slide-in. onViewCreated performs the same steps inline.
     */
    private void bindViews(View view) {

        panelLayout = (RelativeLayout) view.findViewById(R.id.panel_rl);
        weiboLayout = (LinearLayout) view.findViewById(R.id.weibo_item);
        profileCardLayout = (LinearLayout) view.findViewById(R.id.profile_card_item);
        momentsLayout = (LinearLayout) view.findViewById(R.id.moments_item);
        wechatLayout = (LinearLayout) view.findViewById(R.id.wechat_item);
        cancelView = (TextView) view.findViewById(R.id.cancel);
        qqLayout = (LinearLayout) view.findViewById(R.id.qq_item);
        qzoneLayout = (LinearLayout) view.findViewById(R.id.qzone_item);

        profileCardLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        momentsLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        view.setOnTouchListener(new OutsideTouchListener(this, view));

        copyLinkView = (TextView) view.findViewById(R.id.copy_link);
        hintView = (TextView) view.findViewById(R.id.hint);

        if (callType == 1) {
            setupCopyLinkMode();
        }

        int height = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        final int statusBarHeight = Methods.getStatusBarHeight();

        // The panel starts offset by the display height minus the status bar height (for example
        // 1920 - 60 = 1860 px) and moves up to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, height - statusBarHeight, 0);
        translateAnimation.setDuration(durationMillis);
        panelLayout.startAnimation(translateAnimation);
    }


    /**
     * Applies the visibility rules in order, so later rules override earlier ones. QQ and Qzone
     * show for callType 1 or 2 or a renren bundle. The card entry shows only for callType 1 coming
     * from the profile share card, then showRenren MODE_SINGLE forces it on and MODE_MULTI forces
     * it off.
     */
    private void setupButtons() {
        if (this.callType == 1 || this.callType == 2 || this.renrenBundle != null) {
            qqLayout.setVisibility(View.VISIBLE);
            qzoneLayout.setVisibility(View.VISIBLE);
            qqLayout.setOnClickListener(this);
            qzoneLayout.setOnClickListener(this);
        }

        if (this.callType == 1 && this.fromWhere.equals("is_from_profile_share_card")) {
            profileCardLayout.setVisibility(View.VISIBLE);
            profileCardLayout.setOnClickListener(this);
        } else {
            profileCardLayout.setVisibility(View.GONE);
            profileCardLayout.setOnClickListener(null);
        }

        if (this.showRenren == RenrenUrlHandler.MODE_SINGLE) {
            profileCardLayout.setVisibility(View.VISIBLE);
            profileCardLayout.setOnClickListener(this);
        } else if (this.showRenren == RenrenUrlHandler.MODE_MULTI) {
            profileCardLayout.setVisibility(View.GONE);
            profileCardLayout.setOnClickListener(null);
        }
    }

    /**
     * Shows the copy-link entry and switches off sendResult. onViewCreated calls it for every
     * panel, so the entry appears whatever callType is.
     */
    private void showCopyLinkView() {
        returnResultEnabled = false;
        copyLinkView.setVisibility(View.VISIBLE);
        copyLinkView.setOnClickListener(new CopyLinkClickListener(this));
    }

    /**
     * Same as showCopyLinkView, plus the copy-link hint text; used when callType is 1.
     */
    private void setupCopyLinkMode() {
        returnResultEnabled = false;
        copyLinkView.setVisibility(View.VISIBLE);
        copyLinkView.setOnClickListener(new CopyLinkClickListener(this));
        hintView.setText(getString(R.string.share_copy_link_mode_hint));
    }

    /**
     * Direct share path, run by onViewCreated when shareType > 0. Without a network it finishes
     * the host. It first dispatches on shareType 1 to 7, then checks each shareTo key. Each branch
     * logs, sets shareChannel, then shares now if imageReady or else raises pendingShare. Both
     * stages can run, and for a pending share the last shareChannel assigned wins.
     */
    private void goToShare() {
        StringBuilder stringBuilder = new StringBuilder("goToShare share_type = ");
        stringBuilder.append(shareType);
        if (!checkNetwork()) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        switch (shareType) {
            // Types 1 and 2 share text and start at once, without waiting for the image.
            case 1:
                OpLog.forKey("Xa").
                        setCategory(getShareTypeCode(type)).
                        setAction("pyq").
                        submit();
                shareChannel = "py";
                wxShare.shareTextToSession(shareModel);
                break;
            case 2:
                OpLog.forKey("Xa").
                        setCategory(getShareTypeCode(type)).
                        setAction("wx").
                        submit();
                shareChannel = "wx";
                wxShare.shareTextToMoments(shareModel);
                break;
            // Types 3 to 7 need the image: they share now only when imageReady; otherwise
            // shareOnUiThread later runs with this shareChannel.
            case 3:
                OpLog.forKey("Xa").
                        setCategory(getShareTypeCode(type)).
                        setAction("wb").
                        submit();
                shareChannel = "wb";
                if (imageReady) {
                    weiboShare.share(shareModel);
                } else {
                    pendingShare.set(true);
                }
                break;
            // Types 4 and 5 log under a fixed category; types 6 and 7 use the model's from value.
            case 4:
                OpLog.forKey("Xa").
                        setCategory("dtfb").
                        setAction("py").
                        submit();
                shareChannel = "py";
                if (imageReady) {
                    wxShare.shareToMoments(shareModel);
                } else {
                    pendingShare.set(true);
                }

                break;
            case 5:
                OpLog.forKey("Xa").
                        setCategory("dtfb").
                        setAction("wb").
                        submit();
                shareChannel = "wb";
                if (imageReady) {
                    weiboShare.shareFromCaller(shareModel);
                } else {
                    pendingShare.set(true);
                }

                break;
            case 6:
                OpLog.forKey("Xa").
                        setCategory(shareModel.getFrom()).
                        setAction("py").
                        submit();
                shareChannel = "py";

                if (imageReady) {
                    wxShare.shareToMoments(shareModel);
                } else {
                    pendingShare.set(true);
                }

                break;
            case 7:
                OpLog.forKey("Xa").
                        setCategory(shareModel.getFrom()).
                        setAction("wb").
                        submit();
                shareChannel = "wb";
                if (imageReady) {
                    weiboShare.share(shareModel);
                } else {
                    pendingShare.set(true);
                }

                break;
            default:
                break;

        }

        // The shareTo keys are checked one by one after the switch; any match can start another
        // share.
        if (!TextUtils.isEmpty(shareTo) && "pyq".equals(shareTo)) {
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("pyq").submit();
            shareChannel = "py";
            if (imageReady) {
                wxShare.shareToMoments(shareModel);
            } else {
                pendingShare.set(true);
            }

        }
        if (!TextUtils.isEmpty(shareTo) && "wb_web".equals(shareTo)) {
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("wb").submit();
            shareChannel = "wb_web";
            if (imageReady) {
                weiboShare.shareFromCaller(shareModel);
            } else {
                pendingShare.set(true);
            }
        }
        if (!TextUtils.isEmpty(shareTo) && "qq".equals(shareTo)) {
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("qq").submit();
            shareChannel = "qq";
            if (imageReady) {
                qqShare.shareToQQ(shareModel);
            } else {
                pendingShare.set(true);
            }
        }

        if (!TextUtils.isEmpty(shareTo) && "wx_wb".equals(shareTo)) {
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("pyq").submit();
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("wb").submit();
            shareChannel = "wx_wb";
            // Combined targets start both services here when the image is ready; otherwise only
            // the channel key is stored, and shareOnUiThread decides which services run.
            if (imageReady) {
                wxShare.shareToMoments(shareModel);
                weiboShare.shareFromCaller(shareModel);
            } else {
                pendingShare.set(true);
            }

        }

        if (!TextUtils.isEmpty(shareTo) && "wx_qq".equals(shareTo)) {
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("pyq").submit();
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("qq").submit();
            shareChannel = "wx_qq";
            if (imageReady) {
                wxShare.shareToMoments(shareModel);
                qqShare.shareToQQ(shareModel);
            } else {
                pendingShare.set(true);
            }

        }

        if (!TextUtils.isEmpty(shareTo) && "qq_wb".equals(shareTo)) {
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("wb").submit();
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("qq").submit();
            shareChannel = "qq_wb";
            if (imageReady) {
                qqShare.shareToQQ(shareModel);
            } else {
                pendingShare.set(true);
            }

        }

        if (!TextUtils.isEmpty(shareTo) && "wx_wb_qq".equals(shareTo)) {
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("pyq").submit();
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("qq").submit();
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("wb").submit();

            // For wx_wb_qq only WeChat starts here; onResp starts QQ and Weibo after WeChat
            // replies.
            shareChannel = "wx_wb_qq";
            if (imageReady) {
                wxShare.shareToMoments(shareModel);
            } else {
                pendingShare.set(true);
            }

        }

        if (!TextUtils.isEmpty(shareTo) && "wx".equals(shareTo)) {
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("wx").submit();
            shareChannel = "wx";
            if (imageReady) {
                wxShare.shareToSession(shareModel);
                // A WeChat session share schedules the finish right away, 150 ms later.
                finishDelayed();
            } else {
                pendingShare.set(true);
            }

        }

        if (!TextUtils.isEmpty(shareTo) && "qz".equals(shareTo)) {
            OpLog.forKey("Xa").setCategory(shareModel.getFrom()).setAction("qz").submit();
            // The qz key maps to the channel name qzone, which is the name shareOnUiThread
            // matches.
            shareChannel = "qzone";
            if (imageReady) {
                qqShare.shareToQzone(shareModel);
            } else {
                pendingShare.set(true);
            }

        }
        // Marked complete even when only the pending flag was set; onPause then arms needToFinish.
        shareCompleted = true;

    }

    /**
     * Replays a deferred share for the given channel on the UI thread and is called by the image
     * callbacks. Unknown channel names do nothing. wx_qq and wx_wb_qq start WeChat only, and
     * onResp adds the other services after WeChat replies.
     */
    private void shareOnUiThread(final String channel) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("wx".equals(channel)) {
                    wxShare.shareToSession(shareModel);
                } else if ("py".equals(channel)) {
                    wxShare.shareToMoments(shareModel);
                } else if ("wb_web".equals(channel)) {
                    weiboShare.shareFromCaller(shareModel);
                } else if ("wx_wb".equals(channel)) {
                    wxShare.shareToMoments(shareModel);
                    weiboShare.shareFromCaller(shareModel);
                } else if ("wb".equals(channel)) {
                    weiboShare.share(shareModel);
                } else if ("qzone".equals(channel)) {
                    qqShare.shareToQzone(shareModel);
                } else if ("qq".equals(channel)) {
                    qqShare.shareToQQ(shareModel);
                } else if ("wx_qq".equals(channel)) {
                    wxShare.shareToMoments(shareModel);
                } else if ("qq_wb".equals(channel)) {
                    qqShare.shareToQQ(shareModel);
                    weiboShare.shareFromCaller(shareModel);
                } else if ("wx_wb_qq".equals(channel)) {
                    wxShare.shareToMoments(shareModel);
                }
            }
        });
    }

    /**
     * Returns Methods.isNetworkAvailable() and shows a network toast when it is false; callers
     * abandon the share on false.
     */
    private boolean checkNetwork() {
        boolean isConnect = Methods.isNetworkAvailable();
        if (isConnect == false) {
            Toast.makeText(RenrenApplication.getContext(), "网络无法连接，请检查您的网络", Toast.LENGTH_SHORT).show();
        }
        return isConnect;
    }

    /**
     * Log category: the model's from value if it is set; otherwise a fixed code for each known
     * content type, h5 for any type starting with H5, and an empty string for anything else.
     * Example: an empty from with type album gives xcxs. shareModel must be non-null here.
     */
    private String getShareTypeCode(String type) {
        if (!TextUtils.isEmpty(shareModel.getFrom())) {
            return shareModel.getFrom();
        }
        if ("photo".equals(type)) {
            return "dtxs";
        }
        if ("album".equals(type)) {
            return "xcxs";
        }
        if ("blog".equals(type)) {
            return "rzxs";
        }
        if ("topic".equals(type)) {
            return "htjh";
        }
        if ("chart".equals(type)) {
            return "tzjh";
        }
        if (type != null && type.startsWith("H5")) {
            return "h5";
        }
        return "";
    }

    /**
     * Only the Weibo helper receives activity results.
     */
    @Override
    @ProguardKeep
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (weiboShare != null) {
            weiboShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles the panel buttons. Each network channel checks connectivity, logs the tap, refuses
     * photo content of another user whose privacyLevel is not 99, and then shares or marks the
     * share pending. Every button except Weibo then schedules the finish.
     */
    @Override
    public void onClick(View view) {
        StringBuilder stringBuilder = new StringBuilder("privacyLevel = ");
        stringBuilder.append(privacyLevel);
        switch (view.getId()) {
            case R.id.weibo_item:
                if (!checkNetwork()) {
                    return;
                }
                OpLog.forKey("Xa").setCategory(getShareTypeCode(type)).setAction("wb").submit();
                // Example: viewer id 5, ownerId 7, privacyLevel 0 and type photo give the refusal
                // toast and a close; with privacyLevel 99 the share goes on.
                if (Variables.user_id != ownerId && privacyLevel != 99 && type.indexOf("photo") != -1) {
                    Methods.showToast("由于隐私设置，无法分享该内容", true);
                    finishDelayed();
                    return;
                }

                shareChannel = "wb";
                if (imageReady) {
                    logShareCard("wb");
                    weiboShare.share(shareModel);
                } else {
                    pendingShare.set(true);
                }

                break;
            case R.id.wechat_item:
                if (!checkNetwork()) {
                    return;
                }
                OpLog.forKey("Xa").setCategory(getShareTypeCode(type)).setAction("wx").submit();
                if (Variables.user_id != ownerId && privacyLevel != 99 && type.indexOf("photo") != -1) {
                    Methods.showToast("由于隐私设置，无法分享该内容", true);
                    finishDelayed();
                    return;
                }

                shareChannel = "wx";
                if (imageReady) {
                    logShareCard("wx");
                    wxShare.shareToSession(shareModel);
                } else {
                    pendingShare.set(true);
                }

                // The close is scheduled 150 ms later whether the share ran or is still pending.
                finishDelayed();
                break;
            case R.id.moments_item:
                if (!checkNetwork()) {
                    return;
                }
                OpLog.forKey("Xa").setCategory(getShareTypeCode(type)).setAction("pyq").submit();
                if (Variables.user_id != ownerId && privacyLevel != 99 && type.indexOf("photo") != -1) {
                    Methods.showToast("由于隐私设置，无法分享该内容", true);
                    finishDelayed();
                    return;
                }

                shareChannel = "py";
                if (imageReady) {
                    logShareCard("py");
                    wxShare.shareToMoments(shareModel);
                } else {
                    pendingShare.set(true);
                }

                finishDelayed();

                break;
            case R.id.profile_card_item:
                // Card path: with privacyLevel 99 and type card, the image and title open the
                // share publisher with the renren bundle. H5 content opens the link publisher with
                // shareUrl, and anything else is refused.
                if (privacyLevel == 99 && type != null && type.equals("card")) {
                    com.meltavex.mini.android.publisher.ShareModel model = new com.meltavex.mini.android.publisher.ShareModel();
                    String[] temp = {imgUrl};
                    model.imagePaths = new ArrayList<String>(Arrays.asList(temp));
                    model.summary = title;
                    model.hasVideo = false;

                    InputPublisherActivity.showSharePublisherWithBundle(VarComponent.getFallbackActivity(),
                            renrenBundle, null, mHandler, sourceId, (long) 0, 701, model, false, false);
                } else if (type != null && type.startsWith("H5")) {
                    InputPublisherActivity.showLinkSharePublisher(activity, false, true,
                            shareUrl, null, title, imgUrl, 0, 0, 0);
                } else {
                    Methods.showToast("由于隐私设置，无法分享该内容", true);
                }

                finishDelayed();

                break;
            case R.id.qq_item:
                if (!checkNetwork()) {
                    return;
                }
                OpLog.forKey("Xa").setCategory(getShareTypeCode(type)).setAction("qq").submit();
                if (Variables.user_id != ownerId && privacyLevel != 99 && type.indexOf("photo") != -1) {
                    Methods.showToast("由于隐私设置，无法分享该内容", true);
                    finishDelayed();
                    return;
                }

                shareChannel = "qq";
                if (imageReady) {
                    logShareCard("wx");
                    qqShare.shareToQQ(shareModel);
                } else {
                    pendingShare.set(true);
                }

                finishDelayed();

                break;
            case R.id.qzone_item:
                if (!checkNetwork()) {
                    return;
                }
                OpLog.forKey("Xa").setCategory(getShareTypeCode(type)).setAction("qz").submit();
                if (Variables.user_id != ownerId && privacyLevel != 99 && type.indexOf("photo") != -1) {
                    Methods.showToast("由于隐私设置，无法分享该内容", true);
                    finishDelayed();
                    return;
                }

                shareChannel = "qzone";
                if (imageReady) {
                    logShareCard("qzone");
                    qqShare.shareToQzone(shareModel);
                } else {
                    pendingShare.set(true);
                }

                finishDelayed();
                break;
            // Cancel, and any unmatched view id, slide the panel out before finishing.
            case R.id.cancel:

                slideOutAndFinish();
                break;
            default:
                slideOutAndFinish();
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Broadcasts the auth outcome as auth_result to the publisher's authWB action, then finishes
     * the host if it is set.
     */
    private void sendAuthResult(boolean isSuccess) {
        Intent intent = new Intent("com.meltavex.mini.android.publisher.InputPublisherFragment.authWB");
        intent.putExtra("auth_result", isSuccess);
        Methods.getApplication().sendBroadcast(intent);
        if (activity != null) {
            WXEntryFragment.this.activity.finish();
        }
    }

    /**
     * When returnResultEnabled is set, it sends message what=0 to WXEntryActivity's handler if one
     * exists, and otherwise falls back to a broadcast carrying result 0.
     */
    private void sendResult() {
        if (this.returnResultEnabled) {

            Handler handler = WXEntryActivity.getHandler();
            if (handler != null) {
                Message obtain = handler.obtainMessage();
                obtain.what = 0;
                obtain.obj = "";
                handler.sendMessage(obtain);
                return;
            }
            Intent intent = new Intent();
            intent.setAction("com.meltavex.mini.android                                                                                                                                                                                                         ");
            intent.putExtra("result", 0);
            WXEntryFragment.this.getActivity().sendBroadcast(intent);
        }
    }

    /**
     * A restored instance only hands the activity's intent to the Weibo helper. Otherwise, panel
     * mode binds the views, animates in, applies setupButtons and shows copy link, while direct
     * mode runs goToShare.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After recreation the panel is not rebuilt and no share is started.
            weiboShare.handleResultIntent(activity.getIntent());
            return;
        }

        if (shareType <= 0) {
            panelLayout = (RelativeLayout) view.findViewById(R.id.panel_rl);
            weiboLayout = (LinearLayout) view.findViewById(R.id.weibo_item);
            profileCardLayout = (LinearLayout) view.findViewById(R.id.profile_card_item);
            momentsLayout = (LinearLayout) view.findViewById(R.id.moments_item);
            wechatLayout = (LinearLayout) view.findViewById(R.id.wechat_item);
            cancelView = (TextView) view.findViewById(R.id.cancel);
            qqLayout = (LinearLayout) view.findViewById(R.id.qq_item);
            qzoneLayout = (LinearLayout) view.findViewById(R.id.qzone_item);

            profileCardLayout.setOnClickListener(this);
            weiboLayout.setOnClickListener(this);
            momentsLayout.setOnClickListener(this);
            wechatLayout.setOnClickListener(this);
            cancelView.setOnClickListener(this);
            qqLayout.setOnClickListener(this);
            qzoneLayout.setOnClickListener(this);
            view.setOnTouchListener(new OutsideTouchListener(this, view));

            copyLinkView = (TextView) view.findViewById(R.id.copy_link);
            hintView = (TextView) view.findViewById(R.id.hint);
            if (callType == 1) {
                setupCopyLinkMode();
            }

            int height = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
            final int statusBarHeight = Methods.getStatusBarHeight();

            // The slide starts at the display height minus the status bar height and ends at the
            // panel's place.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, height - statusBarHeight, 0);
            translateAnimation.setDuration(durationMillis);
            panelLayout.startAnimation(translateAnimation);

            // setupButtons runs after the listeners above are set, so the null listeners it sets
            // override them.
            setupButtons();
            showCopyLinkView();

        } else {
            goToShare();
        }
    }

    /**
     * Repeats the extras parsing of onCreateView, including starting the image thread, so it must
     * not follow onCreateView on the same instance.
     */
    private void loadShareArgs() {
        intentExtras = WXEntryFragment.this.getActivity().getIntent().getExtras();
        if (intentExtras != null) {
            StringBuilder stringBuilder = new StringBuilder("thirdArgs");
            stringBuilder.append(intentExtras.toString());
            this.title = intentExtras.getString("title", "");

            this.sourceId = intentExtras.getLong("source_id");
            this.photoId = intentExtras.getLong("photo_id");
            this.photoTag = intentExtras.getString("photo_tag");
            this.imgUrl = intentExtras.getString("img_url");
            this.ownerId = intentExtras.getLong("onwerid");
            this.sourceFrom = intentExtras.getString("from");
            this.type = intentExtras.getString("type");
            this.description = intentExtras.getString("description");

            this.shareType = intentExtras.getInt("share_type");
            this.shareUrl = intentExtras.getString("share_url");
            this.shareTo = intentExtras.getString("share_to");
            this.renrenBundle = intentExtras.getBundle("share_renren_bundle");

            this.privacyLevel = intentExtras.getInt("privacyLevel", 99);
            this.showRenren = intentExtras.getInt("showRenren", 0);
            this.actorName = intentExtras.getString("actor_Name");

            this.shareModel = new com.meltavex.mini.android.wxapi.ShareModel(title, sourceId, photoId, photoTag, imgUrl, ownerId, sourceFrom,
                    type, description, shareType, shareUrl, privacyLevel, showRenren, actorName);
            String extraId = intentExtras.getString("share_wx_url", "");
            shareModel.setExtraId(extraId);

            callType = intentExtras.getInt("call_type", 0);
            shareModel.setExtraFlag(callType);
            shareModel.shareTo = shareTo;

            showShareCardMengCeng = intentExtras.getBoolean("isShowShareCardMengCeng", false);
            fromWhere = intentExtras.getString("is_from_where", "");
            SettingManager.getInstance().setShowSharecardMengceng(showShareCardMengCeng);
            shareModel.toString();

            // loading img url
            imageThread.start();
        }
    }

    /**
     * Pausing after goToShare has run arms needToFinish for the next resume.
     */
    @Override
    public void onPause() {
        StringBuilder stringBuilder = new StringBuilder("onPause isShareComplete = ");
        stringBuilder.append(shareCompleted);
        super.onPause();
        if (shareCompleted) {
            needToFinish = true;
        }
    }

    /**
     * Hides the soft keyboard for the root view's window. Then, for a direct share that paused and
     * came back, it closes the host 150 ms later.
     */
    @Override
    public void onResume() {
        StringBuilder stringBuilder = new StringBuilder("onResume isNeedToFinish = ");
        stringBuilder.append(needToFinish);
        super.onResume();
        if (rootView != null) {
            Binder token = (Binder) rootView.getWindowToken();
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_IMPLICIT_ONLY);

        }
        if (shareType > 0 && needToFinish) {
            finishDelayed();
        }
    }

    /**
     * Disables both QQ entries so they cannot start another share during the delay, then finishes
     * the activity after 150 ms through a Handler on the calling thread's looper.
     */
    private void finishDelayed() {
        if (qqLayout != null) {
            qqLayout.setClickable(false);
        }

        if (qzoneLayout != null) {
            qzoneLayout.setClickable(false);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 150);
    }

    /**
     * Logs a share only for known share-card origins: newsfeed, profile and new-task cards each
     * map to their own category, with the channel as the action. Null, empty or other origins log
     * nothing.
     */
    private void logShareCard(String shareType) {
        if (fromWhere == null || fromWhere.equals("")) {
            return;
        }
        if (fromWhere.equals("is_from_newsfeed_share_card")) {
            OpLog.forKey("Xa").setCategory("xspc").setAction(shareType).submit();
        } else if (fromWhere.equals("is_from_profile_share_card")) {
            OpLog.forKey("Xa").setCategory("grpc").setAction(shareType).submit();
        } else if (fromWhere.equals("is_from_newtask_share_card")) {
            OpLog.forKey("Xa").setCategory("xrtz").setAction(shareType).submit();
        }
    }

    /**
     * Dismisses the dialog built in onCreateView, if any.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Interrupts the image thread, recycles the last bitmap, and drops the WeChat and Weibo
     * helpers, the model and the static handler. The nulled shareModel makes late image callbacks
     * return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageThread != null) {
            imageThread.interrupt();
            imageThread = null;
        }

        if (bitmap != null) {
            // The recycled bitmap is the one last set on shareModel.
            bitmap.recycle();
        }
        if (wxShare != null) {
            wxShare = null;
        }
        if (weiboShare != null) {
            weiboShare = null;
        }

        if (shareModel != null) {
            shareModel = null;
        }

        if (mHandler != null) {
            mHandler = null;
        }

    }

    /**
     * Fetched lazily on first use in onResume or hideSoftInput.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Hides the keyboard for the root view's window token and does nothing before the root view
     * exists.
     */
    private void hideSoftInput() {
        if (rootView != null) {
            Binder token = (Binder) rootView.getWindowToken();
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_IMPLICIT_ONLY);

        }
    }

    /**
     * Replaces the click listener on both QQ entries; the views must already be bound.
     */
    private void setShareClickListener(View.OnClickListener listener) {
        qqLayout.setOnClickListener(listener);
        qzoneLayout.setOnClickListener(listener);
    }

}
