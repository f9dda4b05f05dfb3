/*
 * Shows a bottom popup of paged gifts, sends the chosen gift to a user in a room over the network,
 * and plays a queued fly-up animation for each gift sent successfully. showGiftMenu stores the
 * anchor, target user and room, then builds views, the popup and the pager, and wires listeners
 * before showing the popup. A gift click either posts a message to mHandler to open a cost
 * confirmation dialog or calls sendGift directly. A success result reaches enqueueGift, whose
 * pendingGifts list plays animations one at a time. All state sits on one shared singleton, so
 * giftList and pendingGifts carry over between popups.
 */
package com.meltavex.mini.android.gift;
import com.meltavex.mini.android.live.LiveGiftMallFragment$ILiveGiftCliked;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.gift.listener.OnSendGiftSuccessListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.LiveGiftMallFragment;
import com.meltavex.mini.android.live.LiveGiftPagerAdapter;
import com.meltavex.mini.android.live.giftanim.GiftAnim;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.live.view.LiveCostInfoDialog;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的礼物菜单，负责送礼以及送礼成功后的礼物动画
 */
public class GiftMenuUtils {
    /**
     * Tag that marks the single animation image view on the window's root layout, so
     * showGiftAnimation can find and reuse it instead of adding another each time.
     */
    private static final String ANIMATION_TAG = "ANIMATION_VIEW_TAG";
    /**
     * Created lazily by getInstance; every field below is shared by all callers of the menu.
     */
    private static GiftMenuUtils instance;
    PopupWindow popupWindow;
    View contentView;
    ViewPager viewPager;
    RenrenConceptDialog conceptDialog;
    LiveCostInfoDialog costInfoDialog;
    LiveGiftPagerAdapter pagerAdapter;
    LinearLayout indicatorLayout;
    /**
     * Cached between popups; setupPopup requests the list again only when this is null or empty.
     */
    List<LiveGift> giftList;
    long userId;
    String roomId;
    View anchorView;
    /**
     * Holds the toString of the activity that giftAnim was built for; playGiftAnim compares it to
     * detect a change of top activity.
     */
    private String animContext;
    private TextView closeButton;
    View progressBar;
    private GiftAnim giftAnim;
    private Context mContext;
    /**
     * A quarter of the screen width minus 10dp; showGiftAnimation also sizes the flying image from
     * it (1.3 times this width).
     */
    private int itemWidth;
    private int popupHeight;
    private int screenWidth;
    private int itemMargin;

    /**
     * FIFO queue of gifts to animate; the head is the gift whose animation is playing, and it is
     * removed only when that animation ends.
     */
    List<LiveGift> pendingGifts;
    /**
     * Replaced on each showGiftMenu call; if the caller passes null, bindListeners installs a
     * default that toasts and queues the animation.
     */
    OnSendGiftSuccessListener sendGiftListener;
    LiveGiftMallFragment$ILiveGiftCliked giftClickListener;

    private static final int MSG_SHOW_COST_INFO = 1;
    private static final int MSG_SHOW_CONCEPT_DIALOG = 2;
    /**
     * A Handler built without a Looper argument is bound to the looper of the thread that first
     * creates the singleton; gift clicks and send results open their dialogs through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_COST_INFO:
                    showCostInfoDialog(msg.getData());
                    break;
                case MSG_SHOW_CONCEPT_DIALOG:
                    showConceptDialog();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private GiftMenuUtils() {
    }

    /**
     * Synchronized so that two first calls at the same moment still create only one instance.
     */
    public static synchronized GiftMenuUtils getInstance() {
        if (instance == null) {
            instance = new GiftMenuUtils();
        }
        return instance;
    }

    /**
     * Returns without touching any state when anchorView is null; otherwise each call inflates a
     * fresh view tree and a new popup.
     */
    public final void showGiftMenu(View anchorView, long userId, String roomId,
            OnSendGiftSuccessListener listener) {
        if (anchorView == null) {
            return;
        }
        this.anchorView = anchorView;
        this.mContext = anchorView.getContext();
        this.userId = userId;
        this.roomId = roomId;
        sendGiftListener = listener;

        // initView must run first, because setupPopup needs viewPager, progressBar and
        // contentView, and bindListeners needs viewPager and closeButton.
        initView();
        setupPopup();
        bindListeners();

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge of the anchor's
        // window, across its full width.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

    }

    private void initView() {
        // Inflating with a null parent gives a new, detached tree on each call, so indicators and
        // adapters from an earlier popup do not carry over.
        contentView = LayoutInflater.from(mContext).inflate(2131427651, null);
        viewPager = (ViewPager) contentView.findViewById(2131298299);
        indicatorLayout = (LinearLayout) contentView.findViewById(2131298298);
        closeButton = (TextView) contentView.findViewById(2131296790);
        progressBar = contentView.findViewById(2131299652);
    }

    /**
     * 生成礼物布局
     */
    private void setupPopup() {
        // 底部礼物一个item的宽和高
        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTextSize(mContext.getResources().getDimensionPixelSize(
                R.dimen.live_gift_item_title_size));
        paint.getTextBounds("小星星", 0, 1, rect);
        int deleteHeight = rect.height();

        paint.setTextSize(mContext.getResources().getDimensionPixelSize(
                R.dimen.live_gift_item_price_size));
        paint.getTextBounds("10000", 0, 1, rect);
        int deleteMaHeightDesc = rect.height();
        screenWidth = Variables.screenWidthForPortrait;
        // Example: a 1080px screen at density 3 gives (1080 - 30) / 4 = 262 after integer
        // division.
        itemWidth = (screenWidth - Methods.dpToPx(10)) / 4;
        popupHeight = Methods.dpToPx(254);

        // 计算礼物之间的间距
        itemMargin = (screenWidth - itemWidth * 4) / 3;

        // Full screen width and a fixed 254dp height; the popup owns contentView from here on.
        popupWindow = new PopupWindow(contentView, screenWidth, popupHeight);
        popupWindow.setFocusable(true);
        // With focus and outside touch on, a tap outside or the back key dismisses the popup;
        // older Android releases need the background drawable set below for that to work.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.trans_confirm_button_bk));
        popupWindow.setAnimationStyle(R.style.AnimationFade);

        // No cached gifts: the pager is hidden behind the progress bar until the request answers.
        if (giftList == null || giftList.size() == 0) {
            // 发起获取礼物列表的请求
            giftList = new ArrayList<LiveGift>();
            viewPager.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // The callback may run off the main thread, so every view change inside it goes
            // through runOnUiThread on the top activity.
            ServiceProvider.requestGiftList("2", false, new INetResponse() {

                @Override
                public final void onResponse(INetRequest request, JsonValue response) {
                    new StringBuilder("getGiftListData: ").append(response.toJsonString());
                    if (response instanceof JsonObject) {
                        JsonObject responseJson = (JsonObject) response;
                        if (Methods.noError(request, responseJson)) {
                            JsonArray giftListJsonArray = responseJson.getJsonArray("giftList");
                            // A missing or empty array leaves giftList as the empty list set
                            // above, so the pager shows no pages and the next setupPopup requests
                            // the list again.
                            if (giftListJsonArray != null && giftListJsonArray.size() > 0) {
                                giftList = LiveGift.parseList(giftListJsonArray);
                            }
                            Variables.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewPager.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    pagerAdapter = new LiveGiftPagerAdapter(
                                            Variables.getTopActivity(),
                                            giftList,
                                            8,
                                            4,
                                            giftClickListener);
                                    // Adapter and dots are built only now, after the list has
                                    // arrived.
                                    viewPager.setAdapter(pagerAdapter);
                                    initIndicators();
                                    contentView.invalidate();
                                }
                            });
                            // Returning here skips the fallback below, which only runs for a
                            // non-object or error response.
                            return;
                        }
                    }
                    Variables.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure only the spinner goes away; the pager stays invisible, so
                            // the popup shows an empty area.
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else {
            // Cached branch: bindListeners has not run yet for this call, so the adapter gets the
            // giftClickListener left by an earlier call; it still works because that listener
            // reads the singleton's current fields.
            viewPager.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            pagerAdapter = new LiveGiftPagerAdapter(Variables.getTopActivity(), giftList,
                    8, 4,
                    giftClickListener);
            viewPager.setAdapter(pagerAdapter);
            initIndicators();
        }
        // 初始化待发礼物队列，
        if (pendingGifts == null) {
            // Created once and kept across popups, so a queue still playing from an earlier popup
            // keeps chaining.
            pendingGifts = new ArrayList<LiveGift>();
        }

    }

    /**
     * Null check covers calls made before any popup has been built.
     */
    private void dismissPopup() {

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Adds one dot per adapter page, with the first marked selected; it appends to
     * indicatorLayout, which is new after each initView inflate.
     */
    final void initIndicators() {
        if (pagerAdapter != null) {
            if (pagerAdapter.getCount() > 0) {
                // One LayoutParams object, 15dp by 2dp with 5dp side margins, is shared by every
                // dot.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DisplayUtil.dipToPx(15), DisplayUtil.dipToPx(2));
                layoutParams.setMargins(DisplayUtil.dipToPx(5), 0, DisplayUtil.dipToPx(5), 0);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    ImageView imageView = new ImageView(Variables.getTopActivity());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(layoutParams);

                    int drawableResId = i == 0 ? R.drawable.selected_dot
                            : R.drawable.unselected_dot;

                    imageView.setImageResource(drawableResId);

                    indicatorLayout.addView(imageView);
                }
            }
        }
    }

    private void bindListeners() {
        if (null == sendGiftListener) {
            // Default listener used only when showGiftMenu received null.
            sendGiftListener = new OnSendGiftSuccessListener() {

                @Override
                public void onSendGiftSuccess(LiveGift info, JsonObject jsonObject) {

                    Methods.showToast(info.giftName, false);
                    // Queues the animation at the anchor given to the latest showGiftMenu call.
                    enqueueGift(info, anchorView);
                }

                @Override
                public void onSendGiftFinished() {
                    // sendGift calls this for any result code other than 1 or -1, so it shows the
                    // send-failed toast.
                    Methods.showToast(RenrenApplication.getContext().getResources()
                            .getString(R.string.live_gift_send_fail), false);
                }
            };
        }
        // Replaced on every call; the pager adapter calls it with the clicked gift.
        giftClickListener = new LiveGiftMallFragment$ILiveGiftCliked() {

            @Override
            public final void onGiftClicked(LiveGift liveGift, int[] position) {
                // Until the user has confirmed the cost notice, a click opens the dialog instead
                // of sending. The gift travels in the Bundle as a Serializable under
                // "live_gift_item", the key showCostInfoDialog reads back.
                if (!SettingManager.getInstance().isLiveCostInfoConfirmed()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("live_gift_item", liveGift);
                    Message message = new Message();
                    message.what = MSG_SHOW_COST_INFO;
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                } else {
                    sendGift(liveGift);
                }

            }
        };

        // Keeps exactly one dot selected: the one whose index equals the newly selected page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (null != indicatorLayout) {
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
                        int drawableResId = i == position ? R.drawable.selected_dot
                                : R.drawable.unselected_dot;
                        imageView.setImageResource(drawableResId);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; pendingGifts and any playing animation are left as they are.
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 展示虚钻不足dialog
     */
    private void showConceptDialog() {
        // Insufficient-balance dialog: the positive button opens the recharge screen on the top
        // activity, and the negative button only closes the dialog.
        conceptDialog = new RenrenConceptDialog$Builder(Variables.getTopActivity())
                .setTitle(R.string.live_gift_prompt)
                .setMessage(R.string.live_gift_not_enough)
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton(R.string.live_gift_recharged,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TokenMoneyRechargeFragment.launch(Variables.getTopActivity(), null);
                            }
                        })
                .setNegativeButton(R.string.live_gift_cancel, null)
                .setCanceledOnTouchOutside(true)
                .create();
        conceptDialog.show();
    }

    /**
     * 列表种加入 gift， 若之前列表中无待发送礼物，需要启动动画，否则动画将在前一个结束的回调中链式播放。
     */
    public final void enqueueGift(LiveGift liveGift, View parentView) {
        // Relies on setupPopup having created pendingGifts. Example: gifts A then B arrive fast; A
        // goes into the empty list and starts animating; B makes the size 2 and waits; when A
        // ends, A is removed and B, now the head, starts.
        if (pendingGifts.size() > 0) {
            pendingGifts.add(liveGift);
        } else {
            pendingGifts.add(liveGift);
            showGiftAnimation(liveGift, parentView);
        }

    }

    /**
     * Reads userId and roomId at call time, so a gift sent after a later showGiftMenu goes to that
     * call's user and room.
     */
    private void sendGift(final LiveGift liveGift) {
        INetResponse responseListener = new INetResponse() {

            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                new StringBuilder("startSendGiftRequest: ").append(response.toJsonString());
                // Assumes the response is a JsonObject; unlike the list request there is no
                // instanceof check.
                final JsonObject object = (JsonObject) response;
                if (Methods.noError(request, object)) {
                    // The numeric "result" field picks the branch: 1 means success, -1 opens the
                    // recharge dialog through mHandler, and anything else means failure.
                    final int resultCode = (int) object.getNum("result");
                    Variables.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCode == 1) {
                                if (sendGiftListener != null) {
                                    sendGiftListener.onSendGiftSuccess(liveGift, object);
                                }
                            } else if (resultCode == -1) {
                                // 此处需要跳转到虚钻充值，
                                mHandler.sendEmptyMessage(MSG_SHOW_CONCEPT_DIALOG);
                            } else {
                                sendGiftListener.onSendGiftFinished();
                            }
                        }
                    });

                } else {
                    // On an error response a toast appears only when Methods.isGeneralError
                    // accepts the object; other errors show nothing.
                    Variables.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Methods.isGeneralError(object)) {
                                Methods.showToast(RenrenApplication.getContext().getResources()
                                        .getString(R.string.live_gift_error_not_supported), false);
                            }
                        }
                    });
                }
            }
        };
        // Sends the gift's id, VIP flag and type flags along with the current user and room.
        ServiceProvider.requestSendGift(false, responseListener, liveGift.giftId, 1, userId,
                roomId, 0, 0, liveGift.vipGift, liveGift.getGiftType7Flag(),
                liveGift.getGiftType11Flag());
    }

    /**
     * Reads back the gift that onGiftClicked packed into the Bundle; a null gift means no dialog
     * is shown.
     */
    private void showCostInfoDialog(Bundle bundle) {
        final LiveGift liveGift = (LiveGift) bundle.getSerializable("live_gift_item");
        if (liveGift != null) {
            costInfoDialog = new LiveCostInfoDialog(Variables.getTopActivity(), liveGift.price);
            View.OnClickListener okListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox only decides whether later clicks skip this dialog; the gift is
                    // sent on OK either way.
                    if (costInfoDialog.isAgreeChecked()) {
                        SettingManager.getInstance().setLiveCostInfoConfirmed(true);
                    }
                    sendGift(liveGift);
                }
            };
            costInfoDialog.show();
            // Listeners are attached after show(), with no listener for the second button.
            costInfoDialog.setListeners(okListener, null);

        }

    }

    /**
     * 开始礼物动画
     * 
     * @param liveGift
     */
    final void showGiftAnimation(final LiveGift liveGift, final View parentView) {
        int[] location = new int[2];
        parentView.getLocationInWindow(location);

        // 动画视图加在窗口的根布局上
        FrameLayout decorView = (FrameLayout) Variables.getTopActivity().getWindow().getDecorView()
                .getRootView();

        AutoAttachRecyclingImageView giftView = null;
        // 避免重复加入动画视图
        for (int i = 0; i < decorView.getChildCount(); i++) {
            if (decorView.getChildAt(i) != null && ANIMATION_TAG.equals(decorView.getChildAt(i).getTag())) {
                giftView = (AutoAttachRecyclingImageView) decorView.getChildAt(i);
            }
        }
        if (giftView == null) {
            giftView = new AutoAttachRecyclingImageView(mContext);
            giftView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            giftView.setTag(ANIMATION_TAG);
            decorView.addView(giftView);
        }

        LoadOptions options = new LoadOptions();
        // Example: itemWidth 262 gives (int) (1.3 * 262) = 340px square.
        int animationSize = (int) (1.3 * itemWidth);
        options.setSize(animationSize, animationSize);
        options.stubImage = R.drawable.all_transparent;
        options.imageOnFail = R.drawable.all_transparent;
        giftView.loadImage(liveGift.picUrl, options, null);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(animationSize, animationSize);
        // Centers the image on the portrait screen; for a 1080px width the left margin is 540 -
        // 170 = 370.
        lp.setMargins(Variables.screenWidthForPortrait / 2 - animationSize / 2,
                Variables.screenHeightForPortrait / 2 - animationSize / 2, 0, 0);
        giftView.setLayoutParams(lp);

        // 第一个动画-向上移动
        TranslateAnimation translate1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -60.0f);
        translate1.setDuration(500);

        AlphaAnimation alph = new AlphaAnimation(0.0f, 1.0f);
        alph.setDuration(700);

        // 第二个动画-0.5秒后回落
        TranslateAnimation translate2 = new TranslateAnimation(0.0f, 0.0f, -60.0f, -45.0f);
        translate2.setDuration(200);
        translate2.setStartOffset(500);

        // 第三个动画-停留后继续上移
        TranslateAnimation translate3 = new TranslateAnimation(0.0f, 0.0f, -80.0f, -130.0f);
        translate3.setDuration(500);
        translate3.setStartOffset(1400);

        // 淡出
        AlphaAnimation alpha3 = new AlphaAnimation(1.0f, 0f);
        alpha3.setDuration(500);
        alpha3.setStartOffset(1400);

        // Passing true makes all child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);

        set.addAnimation(translate1);
        set.addAnimation(alph);
        set.addAnimation(translate2);
        set.addAnimation(alpha3);
        set.addAnimation(translate3);

        set.setFillEnabled(true);
        // Fill-after keeps the last frame, faded out, once the set ends, so the reused view stays
        // invisible until the next animation starts on it.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                new StringBuilder("start: ").append(System.currentTimeMillis());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 当前动画结束，并准备播放下一个动画
                new StringBuilder("end  : ").append(System.currentTimeMillis());

                // 从请求队列 / 显示队列中移除第一个，如果有第二个，播放第二个
                if (pendingGifts.size() > 0) {
                    pendingGifts.remove(0);
                    if (pendingGifts.size() > 0) {
                        // A null head is not animated and is not removed, so it stays in the queue
                        // and enqueueGift only keeps adding behind it.
                        if (pendingGifts.get(0) != null) {
                            // 若队列中有待显示动画，显示下一个
                            showGiftAnimation(pendingGifts.get(0), parentView);
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Restarting on the reused view replaces any animation still running on it.
        giftView.startAnimation(set);
    }

    /**
     * 请求礼物列表
     */
    private void refreshGiftList(boolean isEnd) {
        INetResponse responseListener = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                new StringBuilder("getGiftListData: ").append(response.toJsonString());
                if (response instanceof JsonObject) {
                    JsonObject responseJson = (JsonObject) response;
                    if (Methods.noError(request, responseJson)) {
                        JsonArray giftListJsonArray = responseJson.getJsonArray("giftList");

                        if (giftListJsonArray != null && giftListJsonArray.size() > 0) {
                            giftList = LiveGift.parseList(giftListJsonArray);
                        }
                        Variables.getTopActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                pagerAdapter = new LiveGiftPagerAdapter(
                                        Variables.getTopActivity(),
                                        giftList,
                                        8,
                                        4,
                                        giftClickListener);
                                viewPager.setAdapter(pagerAdapter);
                                initIndicators();
                                contentView.invalidate();

                            }
                        });
                    }
                }
            }
        };

        ServiceProvider.requestGiftList("2", false, responseListener);
    }

    private void playGiftAnim(String anim) {
        // 当前Activity变化时重新创建动画
        if (giftAnim == null || !Variables.getTopActivity().toString().equals(animContext)) {
            giftAnim = new GiftAnim(Variables.getTopActivity());
            animContext = Variables.getTopActivity().toString();
        }
        GiftAnimItem item = new GiftAnimItem();
        item.actUrl = anim;
        // Posts one item whose actUrl is the given string to the current GiftAnim.
        giftAnim.postApngItem(item);
    }
}
