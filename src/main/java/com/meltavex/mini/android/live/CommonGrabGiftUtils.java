/*
 * Shows a centered popup that plays a gift animation in a live room and claims the gift, either
 * when the user taps it or, in read-only mode, by a timer. It then shows the server's answer in a
 * result popup that fades away by itself. The constructor sorts the gift's URLs into a display
 * type in mType, opens the grab popup and starts the image loads. The load callbacks of
 * loadGiftImage can arrive in either order; they fill the shared fields mainGif, backupGif and
 * staticImage and start playback once everything that type needs has arrived. A delayed task then
 * calls requestGrab or releaseResources; requestGrab calls sendGrabRequest, whose handler builds a
 * ResultInfo and passes it to showResult on the UI thread.
 */
package com.meltavex.mini.android.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class CommonGrabGiftUtils {
    /**
     * Non-null from creation until dismissal: its dismiss listener and releaseResources both reset
     * it, and showGrabPopup refuses to build a second popup while it is set.
     */
    PopupWindow grabPopup;
    /**
     * Non-null while a result popup exists; showResult returns at once when it is set, so at most
     * one result popup is open at a time.
     */
    PopupWindow resultPopup;
    /**
     * Holds the first, one-shot animation in types 1 and 2. It starts GONE and is hidden again
     * when that animation completes.
     */
    private AutoAttachRecyclingImageView gifView;
    /**
     * Holds the final image or the looping animation. It is the tap target when readOnly is false,
     * and the view that the delayed grab and release tasks are posted on.
     */
    private AutoAttachRecyclingImageView imageView;
    /**
     * Animation played first in types 1 and 2. It is set by the load callbacks, and the completion
     * listener and releaseResources clear it.
     */
    GifDrawable mainGif;
    /**
     * In type 1 it is the animation shown after mainGif finishes; in type 3 it is the only
     * animation. While type 1 waits for its partner load, it parks the gifUrl result.
     */
    GifDrawable backupGif;
    /**
     * Final image shown after mainGif in type 2, and the only image in type 4.
     */
    Drawable staticImage;
    /**
     * Result of the backgroundUrl load. showResult uses it as the result popup backdrop and drops
     * it when that popup closes, so it outlives releaseResources.
     */
    Drawable background;
    INetResponse responseListener;
    private LayoutInflater mInflater;
    /**
     * Stays 0 when gifUrl is empty, and then no popup or loads are started. The constructor sets 1
     * to 4; a load callback may switch 1 to 2.
     */
    int mType = 0;
    Activity mActivity;
    long liveId;
    /**
     * True: taps on the gift are ignored and the grab request is sent 7 seconds after the display
     * settles. False: a tap sends it, and without a tap the grab popup is released after 5
     * seconds.
     */
    boolean readOnly;
    CommonGrabGiftData giftData;

    public CommonGrabGiftUtils(Activity activity,
                               long liveId, boolean readOnly, CommonGrabGiftData giftData) {
        // With a null activity or a zero liveId the object stays empty: no inflater, no type and
        // no popup. giftData is dereferenced below, so it must not be null.
        if (activity == null || liveId == 0) {
            return;
        }
        mActivity = activity;
        this.liveId = liveId;
        this.readOnly = readOnly;
        this.giftData = giftData;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Worked cases: "x.gif" plus a staticImageUrl gives 1, "x.gif" alone gives 3, "x.png" plus
        // a staticImageUrl gives 2, and "x.png" alone gives 4. endsWith is case-sensitive, so
        // ".GIF" falls into the non-gif branch.
        if (!TextUtils.isEmpty(giftData.gifUrl)) {
            if (giftData.gifUrl.endsWith(".gif")) {
                if (!TextUtils.isEmpty(giftData.staticImageUrl)) {
                    mType = 1; // 动态效果图 + 静态图 混合资源
                } else {
                    mType = 3; // 动态效果图
                }
            } else {
                    if (!TextUtils.isEmpty(giftData.staticImageUrl)) {
                        mType = 2; // 静态图 + 动态循环图 混合资源
                    } else {
                        mType = 4; // 静态循环图
                    }
            }
        } else {
            // The fields above are already set, but mType stays 0 and no popup is built, so
            // isShowing reports false.
            return; // 没有有效的gif或图片资源
        }
        // Always true in a new object. The block repeats showGrabPopup step for step.
        if (grabPopup == null) {
            View grabAnimateLayout = mInflater.inflate(R.layout.common_grab_gift_window,null);
            gifView = (AutoAttachRecyclingImageView) grabAnimateLayout.findViewById(R.id.common_grab_gift_anim_gif_image);
            gifView.setVisibility(View.GONE);
            imageView = (AutoAttachRecyclingImageView) grabAnimateLayout.findViewById(R.id.common_grab_gift_image);
            // Only the interactive mode may start a claim by tapping; the read-only mode relies on
            // the timers posted in the load callbacks.
            if (!this.readOnly) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonGrabGiftUtils.this.requestGrab();
                    }
                });
            } else {
                imageView.setOnClickListener(null);
            }

            // Nothing of the gift is visible until a load callback sets a drawable and shows a
            // view, so the popup first appears empty.
            imageView.setVisibility(View.GONE);

            grabPopup = new PopupWindow(grabAnimateLayout,
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Focusable lets the popup take key input, and with outside touch disabled a tap
            // beside it does not close it.
            grabPopup.setFocusable(true);
            grabPopup.setOutsideTouchable(false);
            // Resets the field on every kind of dismissal, including Back, so isShowing and
            // showGrabPopup see the popup as gone.
            grabPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    grabPopup = null;
                }
            });
            // The popup is shown before the loads start, so the callbacks update views that are
            // already on screen.
            grabPopup.showAtLocation(grabPopup.getContentView(), Gravity.CENTER,0,0);
            // Types 3 and 4 make one load, with isStaticGif false. Types 1 and 2 make two:
            // staticImageUrl with isStaticGif true and gifUrl with false. The flag tells the
            // callback which URL a result came from.
            if (mType == 3 || mType == 4) {// gif静态图
                loadGiftImage(gifView, imageView, giftData.gifUrl, false);

            } else if (mType == 1 || mType == 2) {
                loadGiftImage(gifView, imageView, giftData.staticImageUrl, true); //静态图
                loadGiftImage(gifView, imageView, giftData.gifUrl, false); //动态循环gif
            }
            // This load does not depend on mType. Passing a null view means only the listener
            // receives the image, which is kept only if the callback's URL equals the requested
            // one.
            final String backgroundUrl = giftData.backgroundUrl;
            if (!TextUtils.isEmpty(backgroundUrl)) {
                LoadOptions loadOptions = LoadOptions.defaultOption();
                loadOptions.stubImage = R.drawable.common_grab_gift_idle_bg;
                loadOptions.imageOnFail = R.drawable.common_grab_gift_idle_bg;
                // Requested size is 245 by 357 dp, converted to pixels.
                loadOptions.setSize(Methods.dpToPx(245), Methods.dpToPx(357));
                RecyclingImageLoader.displayImage(null, backgroundUrl, loadOptions,
                        new BaseImageLoadingListener() {
                            public void onLoadingComplete(String imageUrl, RecyclingImageView view,
                                                          final LoadOptions loadOptions, final Drawable bitmap, boolean isNet) {
                                if (imageUrl != null && imageUrl.equals(backgroundUrl)) {
                                    background = bitmap;
                                }

                            }
                        });
            }
        }

    }


    /**
     *
     * @param gifImageView 动态gif控件
     * @param iamgeImageView 静态图控件
     * @param gifUrl 请求图片地址
     * @param isStaticGif 是否静态gif
     */
    private void loadGiftImage(final AutoAttachRecyclingImageView gifImageView,
                               final AutoAttachRecyclingImageView iamgeImageView,
                               String gifUrl, final boolean isStaticGif) {
        // Loads one URL into the view picked by isStaticGif. All display decisions are made in the
        // completion callback, based on mType, the flag and whether the result is a GifDrawable.
        if (gifImageView == null || iamgeImageView == null) {
            return;
        }
        if (TextUtils.isEmpty(gifUrl)) {
            return;
        }
        LoadOptions options = new LoadOptions();
        options.setRequestWebp(false);
        options.isGif = true;
        options.imageOnFail = R.drawable.common_grab_gift_loading_failed;
        options.resContext = RenrenApplication.getContext();
        options.noCache = true;
        (isStaticGif ? gifImageView : iamgeImageView).loadImage(gifUrl, options, new BaseImageLoadingListener() {

            // The failed view is hidden and no drawable field is set. In types 1 and 2 playback
            // starts only when both loads have arrived, so a failed partner keeps it from
            // starting.
            @Override
            public void onLoadingFailed(String imageUrl, final RecyclingImageView view,
                                        LoadOptions options, FailReason failReason) {
                super.onLoadingFailed(imageUrl, view, options, failReason);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onLoadingProgress(int current, int total) {
                super.onLoadingProgress(current, total);
            }

            @Override
            public boolean onNeedProgress() {
                return super.onNeedProgress();
            }

            @Override
            public void onLoadingComplete(String imageUrl, final RecyclingImageView view,
                                          final LoadOptions loadOptions, final Drawable drawable, boolean isReGet) {

                // Shared fields and views are only changed inside this UI-thread runnable. Both
                // callbacks' runnables therefore run one after the other, and each
                // check-then-store below is never interleaved with the other.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mType == 1 && isStaticGif && !(drawable instanceof GifDrawable)) {
                            // A plain image from staticImageUrl is shown the type 2 way.
                            mType = 2;
                            // The gifUrl animation that may already be parked in backupGif moves
                            // to mainGif, where type 2 expects it. If it has not arrived, mainGif
                            // becomes null and the type 2 static branch stores the image to wait
                            // for it.
                            mainGif = backupGif;
                            backupGif = null;
                        }
                        if (mType == 1) {
                            // Type 1 runs two loads in parallel and either may finish first. Only
                            // the second to arrive finds the other GIF already stored, so only it
                            // attaches the listeners and starts playback. A plain image from
                            // staticImageUrl has already been handed to type 2 above.
                            if (isStaticGif && backupGif != null || !isStaticGif && mainGif != null) {
                                // both gifs are loaded: play the first one, then show the second
                                if (isStaticGif) {
                                    // 静态动效图
                                    mainGif = (GifDrawable) drawable;
                                } else {
                                    // Both loads have landed, so both casts rely on each type 1
                                    // result being a GifDrawable.
                                    backupGif = (GifDrawable) drawable;
                                }
                                // When the first animation completes, gifView is hidden and
                                // backupGif takes over in imageView. Clearing mainGif here is what
                                // ends the first phase.
                                mainGif.addAnimationListener(new AnimationListener() {
                                    @Override
                                    public final void onAnimationCompleted(int loopNumber) {
                                        gifImageView.setVisibility(View.GONE);
                                        mainGif = null;
                                        iamgeImageView.setImageDrawable(backupGif);
                                        iamgeImageView.setVisibility(View.VISIBLE);
                                    }
                                });
                                // onAnimationCompleted can fire once per loop of the looping
                                // animation. timerPosted makes sure only the first completion
                                // schedules the delayed action: grab after 7000 ms when read-only,
                                // release after 5000 ms otherwise.
                                backupGif.addAnimationListener(new AnimationListener() {
                                    private boolean timerPosted;
                                    @Override
                                    public final void onAnimationCompleted(int loopNumber) {
                                        if (timerPosted) {
                                            return;
                                        }
                                        timerPosted = true;
                                        if (readOnly) {
                                            iamgeImageView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    requestGrab();
                                                }
                                            }, 7000);
                                        } else {
                                            iamgeImageView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    releaseResources();
                                                }
                                            }, 5000);
                                        }
                                    }
                                });
                                // Playback starts with mainGif; backupGif waits in its field until
                                // the mainGif listener swaps it in.
                                gifImageView.setImageDrawable(mainGif);
                                gifImageView.setVisibility(View.VISIBLE);
                            } else {
                                // First of the two arrivals: it is only stored, and the other
                                // callback will find it.
                                if (isStaticGif) {
                                    // 静态动效图
                                    mainGif = (GifDrawable) drawable;
                                } else {
                                    backupGif = (GifDrawable) drawable;
                                }
                            }

                        } else if (mType == 2) {
                            // In type 2 a GifDrawable counts as the animation and anything else as
                            // the static image. Whichever of the two arrives second attaches the
                            // listener and starts playback.
                            if (drawable instanceof GifDrawable) {
                                // 动态循环图
                                if (staticImage != null) {
                                    mainGif = (GifDrawable) drawable;
                                    mainGif.addAnimationListener(new AnimationListener() {
                                        @Override
                                        public final void onAnimationCompleted(int loopNumber) {
                                            gifImageView.setVisibility(View.GONE);
                                            mainGif = null;
                                            iamgeImageView.setImageDrawable(staticImage);
                                            iamgeImageView.setVisibility(View.VISIBLE);
                                            // The timer starts only after the animation ends and
                                            // the static image is shown: a claim after 7 s when
                                            // read-only, otherwise release after 5 s.
                                            if (readOnly) {
                                                iamgeImageView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        requestGrab();
                                                    }
                                                }, 7000);
                                            } else {
                                                iamgeImageView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        releaseResources();
                                                    }
                                                }, 5000);
                                            }
                                        }
                                    });
                                    gifImageView.setImageDrawable(mainGif);
                                    gifImageView.setVisibility(View.VISIBLE);
                                } else {
                                    mainGif = (GifDrawable) drawable;
                                }
                            } else { // 静态图
                                // The image arrived second: the animation is already waiting, so
                                // playback starts now.
                                if (mainGif != null) {
                                    staticImage = drawable;
                                    mainGif.addAnimationListener(new AnimationListener() {
                                        @Override
                                        public final void onAnimationCompleted(int loopNumber) {
                                            gifImageView.setVisibility(View.GONE);
                                            mainGif = null;
                                            iamgeImageView
                                                    .setImageDrawable(staticImage);
                                            iamgeImageView.setVisibility(View.VISIBLE);
                                            if (readOnly) {
                                                iamgeImageView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        requestGrab();
                                                    }
                                                }, 7000);
                                            } else {
                                                iamgeImageView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        releaseResources();
                                                    }
                                                }, 5000);
                                            }
                                        }
                                    });
                                    gifImageView.setImageDrawable(mainGif);
                                    gifImageView.setVisibility(View.VISIBLE);
                                } else {
                                    // The image arrived first; the later animation callback finds
                                    // it in staticImage.
                                    staticImage = drawable;
                                }
                            }
                        } else if (mType == 3) {
                            // Only a GifDrawable is shown. Any other result leaves imageView
                            // hidden and posts no timer.
                            if (drawable instanceof GifDrawable) {
                                // 动态效果图
                                backupGif = (GifDrawable) drawable;
                                backupGif.addAnimationListener(new AnimationListener() {
                                    private boolean timerPosted;
                                    @Override
                                    public final void onAnimationCompleted(int loopNumber) {
                                        if (timerPosted) {
                                            return;
                                        }
                                        timerPosted = true;
                                        if (readOnly) {
                                            iamgeImageView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    requestGrab();
                                                }
                                            }, 7000);
                                        } else {
                                            iamgeImageView
                                                    .postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            releaseResources();
                                                        }
                                                    }, 5000);
                                        }
                                    }
                                });
                                iamgeImageView.setImageDrawable(backupGif);
                                iamgeImageView.setVisibility(View.VISIBLE);
                            }
                        } else if (mType == 4) {
                            // 静态循环图
                            staticImage = drawable;
                            // Type 4 has no animation phase, so the timer starts as soon as the
                            // image is shown. In read-only mode the claim follows 7 seconds after
                            // it appears.
                            iamgeImageView.setImageDrawable(staticImage);
                            iamgeImageView.setVisibility(View.VISIBLE);
                            if (readOnly) {
                                iamgeImageView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestGrab();
                                    }
                                }, 7000);
                            } else {
                                iamgeImageView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        releaseResources();
                                    }
                                }, 5000);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the same popup as the constructor, using the mType and giftData stored there. It
     * returns without doing anything while a grab popup still exists. With mType 0 the popup opens
     * but no gift image is loaded.
     */
    private void showGrabPopup() {

        if (grabPopup != null) {
            return;
        }
        View grabAnimateLayout = mInflater.inflate(R.layout.common_grab_gift_window,null);
        gifView = (AutoAttachRecyclingImageView) grabAnimateLayout.findViewById(R.id.common_grab_gift_anim_gif_image);
        gifView.setVisibility(View.GONE);
        imageView = (AutoAttachRecyclingImageView) grabAnimateLayout.findViewById(R.id.common_grab_gift_image);
        if (!this.readOnly) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonGrabGiftUtils.this.requestGrab();
                }
            });
        } else {
            imageView.setOnClickListener(null);
        }

        imageView.setVisibility(View.GONE);

        grabPopup = new PopupWindow(grabAnimateLayout,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        grabPopup.setFocusable(true);
        grabPopup.setOutsideTouchable(false);
        grabPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                grabPopup = null;
            }
        });
        grabPopup.showAtLocation(grabPopup.getContentView(), Gravity.CENTER,0,0);
        if (mType == 3 || mType == 4) {// gif静态图
            loadGiftImage(gifView, imageView, giftData.gifUrl, false);

        } else if (mType == 1 || mType == 2) {
            loadGiftImage(gifView, imageView, giftData.staticImageUrl, true); //静态图
            loadGiftImage(gifView, imageView, giftData.gifUrl, false); //动态循环gif
        }
        final String backgroundUrl = giftData.backgroundUrl;
        if (!TextUtils.isEmpty(backgroundUrl)) {
            LoadOptions loadOptions = LoadOptions.defaultOption();
            loadOptions.stubImage = R.drawable.common_grab_gift_idle_bg;
            loadOptions.imageOnFail = R.drawable.common_grab_gift_idle_bg;
            loadOptions.setSize(Methods.dpToPx(245), Methods.dpToPx(357));
            RecyclingImageLoader.displayImage(null, backgroundUrl, loadOptions,
                    new BaseImageLoadingListener() {
                        public void onLoadingComplete(String imageUrl, RecyclingImageView view,
                                                      final LoadOptions loadOptions, final Drawable bitmap, boolean isNet) {
                            if (imageUrl != null && imageUrl.equals(backgroundUrl)) {
                                background = bitmap;
                            }

                        }
                    });
        }
    }

    /**
     * Closes the grab popup and drops the gift drawables. background and resultPopup are left
     * alone because the result popup may still need them. Every step is guarded, so repeated calls
     * from delayed tasks do nothing further.
     */
    final void releaseResources() {
        if (grabPopup != null) {
            grabPopup.dismiss();
            grabPopup = null;
        }
        if (mainGif != null) {
            mainGif = null;
        }
        if (backupGif != null) {
            backupGif = null;
        }
        if (staticImage != null) {
            staticImage = null;
        }
    }

    /**
     * Closes the grab popup before the request goes out, so only the result popup is left to show
     * the answer.
     */
    private void requestGrab() {
        releaseResources();
        // The long id is narrowed to int, so ids outside the int range wrap around.
        int giftId = (int) giftData.id;
        // The live id is sent as the red packet id.
        long redPackageId = liveId;
        sendGrabRequest(giftId, redPackageId);
    }


    /**
     * The response listener is kept in a field while the request runs. Responses that are not a
     * JsonObject show nothing; error responses show the timeout layout through showResult(null).
     */
    private void sendGrabRequest(int giftId, long redPackageId) {
        responseListener = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                ResultInfo info = new ResultInfo();
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (LiveMethods.noError(request, jsonObject)) {
                        info.result = (int) jsonObject.getLong("result"); // 1=抢送优惠券成功，2=过期，3=太火暴了
                        info.num = (int) jsonObject.getLong("num");
                        info.giftTicketName = jsonObject.getString("giftTicketName");
                        info.grabContent = jsonObject.getString("grabContent");
                        info.packetContent = jsonObject.getString("packetContent");

                        // Each rank entry is cast to JsonObject and turned into a PersonInfo,
                        // keeping the server's order.
                        if (jsonObject.containsKey("giftGrabRankInfo")) {
                            JsonArray rankInfos = jsonObject.getJsonArray("giftGrabRankInfo");
                            if (rankInfos != null && rankInfos.size() != 0) {
                                for (int i = 0; i < rankInfos.size(); i++) {
                                    PersonInfo pd = new PersonInfo();
                                    JsonObject jsonPerson = (JsonObject) rankInfos.valueAt(i);
                                    jsonPerson.getLong("userId");
                                    pd.userName = jsonPerson.getString("userName");
                                    pd.headUrl = jsonPerson.getString("headUrl");
                                    pd.giftCount = (int) jsonPerson.getLong("num");
                                    pd.giftTicketName = jsonPerson.getString("giftTicketName");

                                    // 解析等级
                                    pd.levelModel.updateFromJson(jsonPerson);

                                    // 解析red flag和star flag
                                    if (jsonPerson.containsKey("userRedAndVipInfoResponse")) {
                                        // Without this block both flags stay false. Star means
                                        // star_icon_flag equals 1; red host means red_host_flag
                                        // equals 6.
                                        JsonObject userRedAndVipInfoResponse = jsonPerson.getJsonObject("userRedAndVipInfoResponse");
                                        pd.isStar = (userRedAndVipInfoResponse.getLong("star_icon_flag") == 1);
                                        pd.isRedHost = (userRedAndVipInfoResponse.getLong("red_host_flag") == 6);
                                    }
                                    info.personList.add(pd);
                                }
                            }
                        }
                        // The broadcast is sent straight from the response callback, with extras
                        // type 1 and isUpdateTokensAccount true. The popup is posted to the UI
                        // thread afterwards.
                        if (info.result == 1) { // 抢成功后发广播更新账户余额
                            Intent intent = new Intent(
                                    LiveGiftMallFragment.NEW_TASK_STEP4_ACTION);
                            intent.putExtra("type", 1);
                            intent.putExtra("isUpdateTokensAccount", true);
                            mActivity.sendBroadcast(intent);
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showResult(info);
                            }
                        });
                    } else {// 处理 错误信息
                        // The error code and message are read but not shown; the user sees the
                        // generic timeout layout.
                        int errroCode = (int) jsonObject.getLong("error_code");
                        String errorMsg = jsonObject.getString("error_msg");
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showResult(null);
                            }
                        });
                    }
                }
            }

        };
        ServiceProvider.grabGiftRedPacket(giftId, redPackageId, responseListener, false);
    }

    /**
     * Builds a fixed sample with result 1, count 18 and three identical rank entries, without any
     * network call.
     */
    private ResultInfo buildDemoResult() {
        ResultInfo info = new ResultInfo();
        info.result = 1; //1=抢送优惠券成功，2=过期，3=太火暴了
        info.num = 18;
        info.giftTicketName = "宝箱";
        info.grabContent = "快来抢吧，全是圣诞礼物";
        info.packetContent = "有更多圣诞礼物，不要错失良机啊";
        ArrayList<PersonInfo> personList = new ArrayList<PersonInfo>();
        for (int i = 0; i < 3; i++) {

            PersonInfo pd = new PersonInfo();
            pd.userName = "王小明";
            pd.headUrl = "http://img.example/photos/head.jpg";
            pd.isStar = true;
            pd.isRedHost = true;
            pd.giftCount = 4;
            pd.giftTicketName = "宝箱";
            pd.levelModel = new ConsumeLevelModel();
            personList.add(pd);
        }
        info.personList = personList;
        return info;
    }

    /**
     * Same background load as the one in the constructor. A completion whose URL does not match
     * the requested one is ignored.
     */
    private void loadBackground(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadOptions loadOptions = LoadOptions.defaultOption();
        loadOptions.stubImage = R.drawable.common_grab_gift_idle_bg;
        loadOptions.imageOnFail = R.drawable.common_grab_gift_idle_bg;
        loadOptions.setSize(Methods.dpToPx(245), Methods.dpToPx(357));
        RecyclingImageLoader.displayImage(null, url, loadOptions,
                new BaseImageLoadingListener() {
                    public void onLoadingComplete(String imageUrl, RecyclingImageView view,
                                                  final LoadOptions loadOptions, final Drawable bitmap, boolean isNet) {
                        if (imageUrl != null && imageUrl.equals(url)) {
                            background = bitmap;
                        }

                    }
                });
    }

    /**
     * Picks a layout. A null result, and a result 3 with an empty rank list, both show the timeout
     * layout; everything else shows the full result window. Example: result 3 with two ranked
     * users gives the full window with the bad-luck image and two rows.
     */
    public final void showResult(final ResultInfo resulit) {
        if (resultPopup != null) {
            return;
        }
        LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        View layout;
        if (resulit == null) {
            layout = layoutInflater.inflate(R.layout.common_grab_gift_timeout, null);

            ImageView button = layout.findViewById(R.id.common_grab_gift_timeout_close);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultPopup.dismiss();
                    resultPopup = null;
                    if (background != null) {
                        background = null;
                    }
                }
            });

        } else {
            // && binds tighter than ||, so this reads: result is not 3, or the rank list is
            // non-empty.
            if (resulit.result != 3 || resulit.personList != null && resulit.personList.size() != 0) {

                layout = layoutInflater.inflate(R.layout.common_grab_gift_result_window, null);
                // 处理背景
                FrameLayout container = (FrameLayout) layout.findViewById(R.id.popup_container);
                // Falls back to the idle background when the background load has not finished or
                // has failed.
                if (background != null) {
                    container.setBackground(background);
                } else {
                    container.setBackgroundResource(R.drawable.common_grab_gift_idle_bg);
                }
                TextView numTxtView = (TextView) layout.findViewById(R.id.common_grab_gift_result_num);  // 数量

                TextView nameTxtView = (TextView) layout.findViewById(R.id.common_grab_gift_result_content); // 名字
                ImageView statusImageView = (ImageView) layout.findViewById(R.id.common_grab_gift_result_status);  //对应状态的图
                TextView contentTxtView = (TextView) layout.findViewById(R.id.common_grab_gift_result_packet_content); // 红包状态内容
                LinearLayout personContainer = (LinearLayout) layout.findViewById(R.id.common_grab_gift_no_result_person_container);
                ImageView personNullView = (ImageView) layout.findViewById(R.id.common_grab_gift_no_result_person_tip);
                TextView packetTxtView = (TextView) layout.findViewById(R.id.common_grab_gift_result_button); // 红包状态

                ImageView dismissImageView = (ImageView) layout.findViewById(R.id.common_grab_gift_dismiss_button);  // 关闭按钮
                dismissImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resultPopup.dismiss();
                        resultPopup = null;
                        if (background != null) {
                            background = null;
                        }
                    }
                });

                // Any result code other than 1, 2 or 3 shows the "nothing" image without count or
                // name.
                if (resulit.result == 3) { // 太火暴
                    numTxtView.setVisibility(View.GONE);
                    nameTxtView.setVisibility(View.GONE);
                    statusImageView.setImageResource(R.drawable.common_grab_gift_bad_luck);
                    statusImageView.setVisibility(View.VISIBLE);
                } else if (resulit.result == 2) { // 超时
                    numTxtView.setVisibility(View.GONE);
                    nameTxtView.setVisibility(View.GONE);
                    statusImageView.setImageResource(R.drawable.common_grab_gift_timeout_image);
                    statusImageView.setVisibility(View.VISIBLE);
                } else if (resulit.result == 1) { // 抢到了
                    numTxtView.setText(String.valueOf(resulit.num));
                    numTxtView.setVisibility(View.VISIBLE);
                    nameTxtView.setText(resulit.giftTicketName);
                    nameTxtView.setVisibility(View.VISIBLE);
                    statusImageView.setVisibility(View.GONE);
                } else {
                    numTxtView.setVisibility(View.GONE);
                    nameTxtView.setVisibility(View.GONE);
                    statusImageView.setImageResource(R.drawable.common_grab_gift_nothing);
                    statusImageView.setVisibility(View.VISIBLE);
                }
                // A null or empty text becomes an empty string, so the layout's placeholder text
                // is replaced.
                contentTxtView.setText(!TextUtils.isEmpty(resulit.grabContent) ? resulit.grabContent : "");
                packetTxtView.setText(!TextUtils.isEmpty(resulit.packetContent) ? resulit.packetContent : "");
                // 处理排名信息
                if (resulit.personList == null || resulit.personList.size() == 0) {
                    personContainer.setVisibility(View.GONE);
                    personNullView.setVisibility(View.VISIBLE);
                } else {
                    personContainer.setVisibility(View.VISIBLE);
                    personNullView.setVisibility(View.GONE);
                    // Rows are added in list order. Each row is inflated without a parent, so its
                    // layout params are given to addView.
                    for (int i = 0; i < resulit.personList.size(); i++) {
                        PersonInfo data = resulit.personList.get(i);
                        LinearLayout personLayout = (LinearLayout) layoutInflater
                                .inflate(R.layout.common_grab_gift_result_person_item, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        RoundedImageView mProfileHeadView =
                                (RoundedImageView) personLayout.findViewById(R.id.common_grab_gift_result_head_image);
                        ImageView mProfileStarView = (ImageView) personLayout.findViewById(R.id.profile_star_img);
                        ImageView mProfileRedView = (ImageView) personLayout.findViewById(R.id.profile_red_img);
                        TextView mUserNameView = (TextView) personLayout.findViewById(R.id.common_grab_gift_result_user_name);
                        TextView mLevelView = (TextView) personLayout.findViewById(R.id.tv_level_imageview);
                        TextView mNumTextView = (TextView) personLayout.findViewById(R.id.common_grab_gift_result_person_num);
                        TextView mNameTextView = (TextView) personLayout.findViewById(R.id.common_grab_gift_result_person_name);

                        String url = data.headUrl;
                        if (!TextUtils.isEmpty(url)) {
                            LoadOptions loadOptions = new LoadOptions();
                            loadOptions.stubImage = R.drawable.default_head;
                            loadOptions.imageOnFail = R.drawable.default_head;
                            mProfileHeadView.loadImage(url, loadOptions, null);
                        }

                        // Red host wins over star when both flags are set; with neither set, both
                        // badges are hidden.
                        if (data.isRedHost && mProfileRedView != null) {
                            mProfileRedView.setVisibility(View.VISIBLE);
                            mProfileStarView.setVisibility(View.GONE);
                        } else if (data.isStar && mProfileStarView != null) {
                            mProfileRedView.setVisibility(View.GONE);
                            mProfileStarView.setVisibility(View.VISIBLE);
                        } else {
                            mProfileRedView.setVisibility(View.GONE);
                            mProfileStarView.setVisibility(View.GONE);
                        }
                        // An empty name, a zero count or an empty ticket name leaves the row's
                        // text as inflated.
                        if (!TextUtils.isEmpty(data.userName)) {
                            mUserNameView.setText(data.userName);
                        }
                        if (data.giftCount != 0) {
                            mNumTextView.setText(String.valueOf(data.giftCount));
                        }
                        if (!TextUtils.isEmpty(data.giftTicketName)) {
                            mNameTextView.setText(data.giftTicketName);
                        }
                        // 处理等级
                        if (mLevelView != null) {
                            // The level badge appears only when both imageLevel and level are
                            // non-zero.
                            if (data.levelModel.imageLevel == 0
                                    || data.levelModel.level == 0) {
                                mLevelView.setVisibility(View.GONE);
                            } else {
                                ProfileIconUtils.getInstance().setConsumeLevelSmall(
                                        data.levelModel, mLevelView);
                                mLevelView.setVisibility(View.VISIBLE);
                            }
                        }
                        personContainer.addView(personLayout, layoutParams);
                    }
                }
            } else {
                layout = layoutInflater.inflate(R.layout.common_grab_gift_timeout, null);

                ImageView button = layout.findViewById(R.id.common_grab_gift_timeout_close);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resultPopup.dismiss();
                        resultPopup = null;
                        if (background != null) {
                            background = null;
                        }
                    }
                });

            }
        }

        // Built and shown the same way as the grab popup. The dismiss listener resets the field
        // even when Back closes it.
        resultPopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        resultPopup.setFocusable(true);
        resultPopup.setOutsideTouchable(false);
        resultPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resultPopup = null;
            }
        });
		// 淡出动画
		final ObjectAnimator anim = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f);
		// 200 ms fade from opaque to clear. When it ends, the popup is dismissed only if it is
		// still open, because the close button may already have closed it.
		anim.setDuration(200);
		anim.addListener(new Animator.AnimatorListener() {
			@Override public void onAnimationStart(Animator animation) {

			}

			@Override public void onAnimationEnd(Animator animation) {
				if (resultPopup != null) {
					resultPopup.dismiss();
					resultPopup = null;
					if (background != null) {
						background = null;
					}
				}
			}

			@Override public void onAnimationCancel(Animator animation) {

			}

			@Override public void onAnimationRepeat(Animator animation) {
			}
		});
		//5s消失
		long defaultDelayMills = 5000;

		// The fade starts 5 seconds after this post, so the result stays visible about 5.2 seconds
		// in all.
		layout.postDelayed(new Runnable() {
			@Override public void run() {
				anim.start();
			}
		},defaultDelayMills);
        resultPopup.showAtLocation(resultPopup.getContentView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The grab popup is checked first: while it exists, its state decides even if a result popup
     * also exists. It returns false when neither exists.
     */
    public final boolean isShowing() {
        if (this.grabPopup != null) {
            return this.grabPopup.isShowing();
        } else if (this.resultPopup != null) {
            return this.resultPopup.isShowing();
        }
        return false;
    }

    /**
     * 单个红包的抢结果
     */
    class ResultInfo {
        /**
         * Filled from the grab response, or by buildDemoResult. personList starts empty, never
         * null.
         */
        public int result; // 1=抢送优惠券成功，2=过期，3=太火暴了
        public int num; // 抢到的数量
        public String giftTicketName; // 礼物名字
        public String grabContent; // 显示的结果文字
        public String packetContent; // 红包的结果
        public ArrayList<PersonInfo> personList = new ArrayList<>();
    }

    /**
     *  单个用户的抢结果
     */
    class PersonInfo {
        public long userId; // 用户id
        public int rank;

        public String userName; // 用户名
        public String headUrl; // 用户头像地址
        public boolean isStar;
        public boolean isRedHost;
        public int giftCount; // 抢的礼物数量
        public String giftTicketName; // 礼物名字
        public ConsumeLevelModel levelModel;

        /**
         * The outer class can still call this private constructor. It ensures levelModel is never
         * null for updateFromJson and showResult.
         */
        private PersonInfo() {
            levelModel = new ConsumeLevelModel();
        }
    }

    /**
     * Input for the constructor. An empty gifUrl means no popup; its ".gif" suffix, together with
     * whether staticImageUrl is set, chooses the display type.
     */
    public static class CommonGrabGiftData {
        public long id; // 礼物id
        public String gifUrl; // gif或静态图地址
        public String staticImageUrl; // 静态图或者动态图,有可能是gif地址
        public String backgroundUrl; // 结果背景图地址
    }
}
