/*
 * Keeps one shared gift menu. show() anchors a bottom popup holding a grid of live gifts; it
 * builds the views, popup and listeners only on the first call, and asks for the gift list again
 * while the list is still empty. Tapping a gift either sends it at once or, until the user has
 * confirmed the cost, first opens a cost dialog through mHandler. The send result goes to the
 * success listener, to a recharge prompt when the result is -1, or to the finished callback.
 * Successful sends feed the pendingGifts queue, which plays one floating-gift animation at a time
 * over the top activity's window.
 */
package com.meltavex.mini.android.gift;
import com.meltavex.mini.android.live.LiveGiftMallFragment$ILiveGiftCliked;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.gift.adapter.VideoGiftListAdapter;
import com.meltavex.mini.android.gift.listener.OnSendGiftSuccessListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.LiveGiftMallFragment;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.live.view.LiveCostInfoDialog;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播礼物菜单相关
 */
public class VideoGiftMenuUtils {

    /**
     * Lazily created by getInstance(), so every caller shares the same popup, gift list and
     * animation queue.
     */
    private static VideoGiftMenuUtils instance;
    private View contentView;
    private PopupWindow popupWindow;
    private int screenWidth;
    /**
     * One quarter of the portrait screen width, set in initPopupWindow; it also sizes the animated
     * gift image.
     */
    private int itemWidth;
    private int popupHeight;
    GridView giftGridView;
    VideoGiftListAdapter giftAdapter;
    /**
     * Null or empty makes show() and initPopupWindow request the list; a successful response
     * replaces it with a newly parsed list.
     */
    List<LiveGift> giftList;
    Context mContext;
    View progressBar;

    /**
     * Overwritten by every show() call. bindListeners adds a default toast-and-animate listener
     * only when the first show() passed null, and a later show() with null clears it again.
     */
    OnSendGiftSuccessListener sendGiftSuccessListener;
    LiveGiftMallFragment$ILiveGiftCliked giftClickListener;
    LiveCostInfoDialog costInfoDialog;
    RenrenConceptDialog rechargeDialog;
    /**
     * The head entry is the gift whose animation is currently playing; the entries behind it wait
     * for it to end.
     */
    List<LiveGift> pendingGifts;
    /**
     * userId and ticket come from the latest show() call and are sent with every gift request.
     */
    long userId;
    String ticket;
    /**
     * Kept from show() so the default success listener has a view to pass to enqueueGiftAnimation.
     */
    View anchorView;

    private static final int MSG_SHOW_COST_DIALOG = 0x01;
    private static final int MSG_CLOSE_COST_DIALOG = 0x02;
    private static final String ANIMATION_VIEW_TAG_KEY = "ANIMATION_VIEW_TAG";
    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that first
     * constructs the singleton; both dialogs are created from here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_COST_DIALOG:
                    showCostInfoDialog(msg.getData());
                    break;
                case MSG_CLOSE_COST_DIALOG:
                    // MSG_CLOSE_COST_DIALOG is posted when a send returns result -1, and it is
                    // handled by opening the recharge prompt.
                    showRechargeDialog();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private VideoGiftMenuUtils() {
    }

    /**
     * Needs initView to have run first, because it sets the visibility of giftGridView and
     * progressBar.
     */
    private void initPopupWindow() {
        screenWidth = Variables.screenWidthForPortrait;
        // For example, a portrait width of 1080 px gives itemWidth 270.
        itemWidth = screenWidth / 4;
        popupHeight = Methods.dpToPx(105);
        popupWindow = new PopupWindow(contentView, screenWidth, popupHeight);

        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gift_dialog_background));

        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);

        // With no gifts yet, the grid stays hidden behind the progress view until requestGiftList
        // fills the adapter.
        if (giftList == null || giftList.size() == 0) {
            giftList = new ArrayList<LiveGift>();
            giftGridView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            requestGiftList();
        } else {
            giftGridView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        // 初始化待处理的送礼物列表
        pendingGifts = new ArrayList<LiveGift>();
    }

    private void bindListeners() {
        giftGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveGift item = giftList.get(position);
                int[] location = new int[] { 0, 0 };
                view.getLocationInWindow(location);
                // After this step location holds the tapped cell's right edge x and its top y in
                // window coordinates.
                location[0] += view.getWidth();

                if(giftClickListener != null) {
                    giftClickListener.onGiftClicked(item, location);
                }
            }
        });

        // Runs after show() has stored the caller's listener, so this default is used only when
        // that listener was null.
        if(sendGiftSuccessListener == null) {
            sendGiftSuccessListener = new OnSendGiftSuccessListener() {
                @Override
                public void onSendGiftSuccess(final LiveGift item, JsonObject jsonObject) {

                    Methods.showToast(item.giftName, false);
                    enqueueGiftAnimation(item, anchorView);

                }

                @Override
                public void onSendGiftFinished() {
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.live_send_gift_null), false);
                }
            };
        }

        giftClickListener = new LiveGiftMallFragment$ILiveGiftCliked() {

            @Override
            public void onGiftClicked(final LiveGift item, int[] location) {
                // Until the cost has been confirmed once, the tap goes through the handler to the
                // cost dialog instead of sending directly.
                if(!SettingManager.getInstance().isLiveGiftCostConfirmed()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("live_gift_item", item);
                    Message msg = new Message();
                    msg.what = MSG_SHOW_COST_DIALOG;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } else {
                    sendGift(item);
                }
            }
        };
    }

    /**
     * Each call builds a new dialog over the current top activity. Its positive button opens the
     * token recharge page, and the negative button only closes the dialog.
     */
    private void showRechargeDialog() {
        rechargeDialog = new RenrenConceptDialog$Builder(Variables.getTopActivity()).setTitle(R.string.live_send_gift_not_enough)
                .setMessage(R.string.live_send_gift_prompt)
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton(R.string.live_send_gift_charge, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TokenMoneyRechargeFragment.launch(Variables.getTopActivity(), null);
                    }
                }).setNegativeButton(R.string.live_end_press_cancel, null)
                .setCanceledOnTouchOutside(true)
                .create();
        rechargeDialog.show();
    }

    /**
     * Synchronized, so callers on two threads cannot create two instances.
     */
    public static synchronized VideoGiftMenuUtils getInstance() {
        if(instance == null) {
            instance = new VideoGiftMenuUtils();
        }
        return instance;
    }

    private void requestGiftList() {
        ServiceProvider.getLiveGiftList(4, false,
                new INetResponseWrapper() {
                    @Override
                    public void onSuccessResponse(INetRequest request, JsonObject response) {
                        final JsonArray category = response.getJsonArray("giftList");
                        // A missing or empty "giftList" array changes nothing, so the progress
                        // view stays visible until the next show() tries again.
                        if (category != null && category.size() > 0) {
                            giftList = LiveGift.parseList(category);
                            // The UI is refreshed only for an Activity context. Otherwise giftList
                            // is replaced but the adapter keeps its old data.
                            if(mContext instanceof Activity) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        giftAdapter.setData(giftList);
                                        giftGridView.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    private void sendGift(final LiveGift item) {
        ServiceProvider.requestSendGift(false, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                new StringBuilder("startSendGiftRequest: ").append(
                        response.toJsonString());
                final JsonObject object = (JsonObject) response;
                // Only responses that pass Methods.noError have their "result" field read; all
                // others go to the error branch below.
                if (Methods.noError(request, object)) {
                    final int result = (int) object.getNum("result");
                    // The callbacks run on the top activity's UI thread because the success
                    // listener shows toasts and starts view animations.
                    Variables.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // result 1 counts as sent, -1 leads to the recharge prompt, and any
                            // other value calls onSendGiftFinished.
                            if (result == 1) {
                                if (sendGiftSuccessListener != null) {
                                    sendGiftSuccessListener.onSendGiftSuccess(item, object);
                                }
                            } else if (result == -1) {
                                mHandler.sendEmptyMessage(MSG_CLOSE_COST_DIALOG);
                            } else if (sendGiftSuccessListener != null) {
                                sendGiftSuccessListener.onSendGiftFinished();
                            }
                        }
                    });

                } else {
                    Variables.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only general errors produce a toast; other failures leave no visible
                            // trace.
                            if(Methods.isGeneralError(object)) {
                                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.live_send_gift_error), false);
                            }
                        }
                    });
                }
            }
        }, item.giftId, 1, userId, ticket, 0, 0, item.vipGift, item.getGiftType7Flag(), item.getGiftType11Flag());
    }

    private void showCostInfoDialog(Bundle bundle) {
        // Reads back the gift put under "live_gift_item" in onGiftClicked; if it is missing, no
        // dialog is shown.
        final LiveGift gift = (LiveGift) bundle.getSerializable("live_gift_item");
        if (gift != null) {
            costInfoDialog = new LiveCostInfoDialog(Variables.getTopActivity(),
                    gift.price);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ticking the box stores the confirmation, so later taps in onGiftClicked skip
                    // this dialog.
                    if (costInfoDialog.isAgreeChecked()) {
                        SettingManager.getInstance().setLiveGiftCostConfirmed(true);
                    }
                    // The gift is sent whether or not the box was ticked; only the reminder
                    // depends on it.
                    sendGift(gift);
                }
            };
            costInfoDialog.show();
            // Only the positive action is set; the second listener is null.
            costInfoDialog.setListeners(clickListener, null);
        }
    }

    /**
     * 播放礼物动画
     */
    final void playGiftAnimation(final LiveGift item, final View view) {

        int[] animRoot = new int[] { 0, 0 };
        view.getLocationInWindow(animRoot);

        // The image is added straight into the decor view's root FrameLayout, so it floats above
        // the whole activity layout.
        FrameLayout rootView = (FrameLayout) Variables.getTopActivity().getWindow().getDecorView().getRootView();

        AutoAttachRecyclingImageView animGiftImage = null;

        // Finds the view tagged in an earlier run so that each animation reuses one image view
        // instead of adding a new one. If several match, the last one wins.
        for(int i = 0; i < rootView.getChildCount(); i++) {
            if(rootView.getChildAt(i) != null && ANIMATION_VIEW_TAG_KEY.equals(rootView.getChildAt(i).getTag())) {
                animGiftImage = (AutoAttachRecyclingImageView) rootView.getChildAt(i);
            }
        }

        if(animGiftImage == null) {
            animGiftImage = new AutoAttachRecyclingImageView(mContext);
            animGiftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            animGiftImage.setTag(ANIMATION_VIEW_TAG_KEY);
            rootView.addView(animGiftImage);
        }

        LoadOptions options = new LoadOptions();
        // For example, itemWidth 270 gives a 351 px square image.
        int giftSize = (int) (itemWidth * 1.3);
        options.setSize(giftSize, giftSize);
        options.stubImage = R.drawable.default_head;
        options.imageOnFail = R.drawable.default_head;
        animGiftImage.loadImage(item.picUrl, options, null);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(giftSize, giftSize);
        // Centres the image on the portrait screen; with width 1080 and size 351 the left margin
        // is 540 - 175 = 365.
        lp.setMargins(Variables.screenWidthForPortrait / 2 - giftSize / 2, Variables.screenHeightForPortrait / 2 - giftSize / 2, 0, 0);
        animGiftImage.setLayoutParams(lp);

        // Timeline: it rises 60 px and fades in from 0 to 500–700 ms, eases back between 500 and
        // 700 ms, then rises further and fades out from 1400 to 1900 ms.
        Animation further = new TranslateAnimation(
                Animation.ABSOLUTE, 0,Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0f,Animation.ABSOLUTE, -60.0f);
        further.setDuration(500);

        AlphaAnimation appear = new AlphaAnimation(0, 1);
        appear.setDuration(700);

        Animation draw = new TranslateAnimation(
                Animation.ABSOLUTE, 0,Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -60.0f,Animation.ABSOLUTE, -45.0f);
        draw.setDuration(200);
        draw.setStartOffset(500);

        Animation stay = new TranslateAnimation(
                Animation.ABSOLUTE, 0,Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -80.0f,Animation.ABSOLUTE, -130.0f);
        stay.setDuration(500);
        stay.setStartOffset(1400);

        AlphaAnimation disappear = new AlphaAnimation(1, 0);
        disappear.setDuration(500);
        disappear.setStartOffset(1400);

        // true makes all five child animations share the set's interpolator.
        AnimationSet move = new AnimationSet(true);
        move.addAnimation(further);
        move.addAnimation(appear);
        move.addAnimation(draw);
        move.addAnimation(disappear);
        move.addAnimation(stay);
        move.setFillEnabled(true);
        // Keeps the final faded-out state after the set ends, so the image does not snap back into
        // view.
        move.setFillAfter(true);
        move.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the gift that just finished. If another is waiting, it plays next using
                // the same view.
                if(pendingGifts.size() > 0) {
                    pendingGifts.remove(0);
                    if(pendingGifts.size() > 0 && pendingGifts.get(0) != null) {
                        playGiftAnimation(pendingGifts.get(0), view);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animGiftImage.startAnimation(move);
    }

    private void initView() {
        // The adapter starts with no data; requestGiftList fills it later.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_live_gift_menu, null);
        giftGridView = (GridView) contentView.findViewById(R.id.gift_grid_view);
        giftAdapter = new VideoGiftListAdapter(mContext);
        giftGridView.setAdapter(giftAdapter);
        progressBar = contentView.findViewById(R.id.loading_progress);
    }

    public final void dismiss() {
        // Does nothing before the first show(), because no popup exists yet.
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 清除待播放的礼物动画队列
     */
    public final void clearPendingGifts() {
        // A running animation still finishes, but its onAnimationEnd then finds the queue empty
        // and starts nothing more.
        if(pendingGifts != null) {
            pendingGifts.clear();
        }
    }

    public final void show(View view, long userId, String sessionKey, OnSendGiftSuccessListener onSendGiftSuccessListener) {

        // A null view returns at once, leaving all stored state as it was.
        if (view == null) {
            return;
        }
        anchorView = view;
        mContext = view.getContext();
        this.userId = userId;
        this.ticket = sessionKey;
        this.sendGiftSuccessListener = onSendGiftSuccessListener;

        // The first call builds everything. Later calls reuse the popup and only refetch the list
        // if it is still empty.
        if (popupWindow == null) {
            initView();
            initPopupWindow();
            bindListeners();
        } else if (giftList == null || giftList.size() == 0) {
            requestGiftList();
        }

        int [] location = new int[] { 0, 0 };
        view.getLocationInWindow(location);
        // Opens the popup at the bottom of the window that holds the given view.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public final void enqueueGiftAnimation(final LiveGift item, final View view) {
        // Relies on show() having created pendingGifts. A non-empty queue means an animation is
        // running, and its end will start this one; for example, [A] becomes [A, B], and when A
        // ends the queue is [B] and B plays.
        if(pendingGifts.size() > 0) {
            pendingGifts.add(item);
        } else {
            pendingGifts.add(item);
            playGiftAnimation(item, view);
        }
    }
}
