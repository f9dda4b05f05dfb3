/*
 * Shows red envelope popups in a live room. showAnimWindow opens a centered popup that plays a GIF
 * from assets. A viewer tapping it, or for the anchor a 7 second timer after the GIF completes,
 * closes it and calls sendRedEnvelopeRequest. That method sends a grab request, parses the JSON
 * reply into a RedEnvelopeResultInfo, broadcasts an update on success and hands the result to
 * showResultWindow on the UI thread. showResultWindow fills a result layout with ranking rows and
 * fades it out after 5 seconds. The animWindow and resultWindow fields hold the open popups: each
 * show method returns early while its field is set, and each dismiss listener clears it again.
 */
package com.meltavex.mini.android.live.redenvelope;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.LiveGiftMallFragment;
import com.meltavex.mini.android.live.LiveMallGiftAdapter;
import com.meltavex.mini.android.live.manager.LiveRoomTreasureBoxDialog;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class RedEnvelopeShowAnimUtils {
    /**
     * Set by showAnimWindow from the inflated layout. playAnimation draws the GIF into it and
     * makes it visible only after the GIF has loaded.
     */
    private AutoAttachRecyclingImageView animImageView;
    /**
     * Package-private because RedEnvelopeRequestClickListener also dismisses and clears it. While
     * it is non-null, showAnimWindow does nothing.
     */
    PopupWindow animWindow;
    /**
     * Must be assigned before playAnimation runs, because playAnimation posts the 3 second reveal
     * through this view.
     */
    ImageView closeButton;
    /**
     * Replaced on every sendRedEnvelopeRequest call, so it holds the callback for the most recent
     * request only.
     */
    INetResponse responseListener;
    /**
     * While non-null, showResultWindow returns at once, so a result that arrives while another
     * result is on screen is dropped.
     */
    PopupWindow resultWindow;
    /**
     * Decides whether the animation popup reacts to taps and whether the grab request is sent
     * automatically after the GIF.
     */
    boolean isAnchor;
    Activity mActivity;
    int roomType;
    long roomId;
    private LayoutInflater mInflater;

    public RedEnvelopeShowAnimUtils(Activity activity, int roomType, long roomId, boolean isAnchor) {
        this.mActivity = activity;
        this.roomType = roomType;
        this.roomId = roomId;
        this.isAnchor = isAnchor;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE. This inflater is used only
        // for the animation layout; result layouts use the activity's own inflater.
        this.mInflater = (LayoutInflater) this.mActivity.getSystemService("layout_inflater");
    }

    /**
     * Static helper for a separate GIF entry view. The view stays hidden until the asset decodes,
     * so if any failure is thrown inside the try block the view remains GONE. The click listener,
     * which opens the treasure box dialog for roomId, is attached before the try and therefore
     * survives such a failure.
     */
    public static void showRedPacketGif(final Context context, AutoAttachRecyclingImageView gifImageView, String name, final long roomId) {
        gifImageView.setVisibility(View.GONE);
        gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                new LiveRoomTreasureBoxDialog((Activity) context, "http://live.example/redpacket/list", roomId, 0L, false).show();
            }
        });
        try {
            AssetManager assetManager = context.getResources().getAssets();
            GifDrawable gifDrawable = new GifDrawable(assetManager, name);
            gifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public final void onAnimationCompleted(int loopNumber) {
                }
            });
            LoadOptions options = new LoadOptions();
            options.setRequestWebp(false);
            options.imageOnFail = 2131234419;
            options.resContext = RenrenApplication.getContext();
            options.setSize(Methods.dpToPx(60), Methods.dpToPx(60));
            options.isGif = true;
            gifImageView.setImageDrawable(gifDrawable);
            // A drawable that is not yet visible is made visible with the restart flag of
            // Drawable.setVisible set, which restarts its animation. One that is already visible
            // is only started if it has stopped.
            if (!gifDrawable.isVisible()) {
                gifDrawable.setVisible(true, true);
            } else if (!gifDrawable.isRunning()) {
                gifDrawable.start();
            }
            gifImageView.setVisibility(View.VISIBLE);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // requestType 0 grabs a star envelope, 1 grabs a guo envelope; the result is shown in a popup.
    void sendRedEnvelopeRequest(final int requestType) {
        // Built before the request is sent. Every parse step writes into a fresh resultInfo. If
        // the reply is not a JsonObject, or LiveMethods.noError rejects it, resultInfo keeps its
        // defaults: result 0, count 0 and an empty rankList. In that case no broadcast is sent and
        // showResultWindow takes its final else branch.
        this.responseListener = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue jsonValue) {
                final RedEnvelopeResultInfo resultInfo = new RedEnvelopeResultInfo(RedEnvelopeShowAnimUtils.this, (byte) 0);
                if ((jsonValue instanceof JsonObject) && LiveMethods.noError(request, (JsonObject) jsonValue)) {
                    JsonObject responseObject = (JsonObject) jsonValue;
                    // The two replies differ. Type 0 reads the amount from "star", the list from
                    // "grabRankList" and also reads grabContent. Type 1 reads "number" and
                    // "guoGrabRankInfoList" and never sets grabContent, which therefore stays
                    // null.
                    if (requestType == 0) {
                        resultInfo.result = (int) responseObject.getNum("result");
                        resultInfo.count = (int) responseObject.getNum("star");
                        resultInfo.grabContent = responseObject.getString("grabContent");
                        resultInfo.packetContent = responseObject.getString("packetContent");
                        if (responseObject.containsKey("grabRankList")) {
                            JsonArray rankArray = responseObject.getJsonArray("grabRankList");
                            // A missing, null or empty array leaves rankList empty, and the result
                            // popup then shows the no-ranking image instead of rows.
                            if (rankArray != null && rankArray.size() != 0) {
                                for (int i = 0; i < rankArray.size(); i++) {
                                    RedEnvelopeRankingPersonInfo personInfo = new RedEnvelopeRankingPersonInfo(RedEnvelopeShowAnimUtils.this, (byte) 0);
                                    JsonObject itemObject = (JsonObject) rankArray.get(i);
                                    itemObject.getNum("userId");
                                    personInfo.userName = itemObject.getString("userName");
                                    personInfo.headUrl = itemObject.getString("headUrl");
                                    personInfo.count = (int) itemObject.getNum("star");
                                    // Fills the level model from the same item object.
                                    // showResultWindow later shows the grade badge only when both
                                    // of its levels are non-zero.
                                    personInfo.consumeLevel.updateFromJson(itemObject);
                                    if (itemObject.containsKey("userRedAndVipInfoResponse")) {
                                        // Both flags come from the nested object and need exact
                                        // values: star_icon_flag must equal 1 and red_host_flag
                                        // must equal 6. When the nested object is absent, both
                                        // flags stay false.
                                        personInfo.hasStarIcon = itemObject.getJsonObject("userRedAndVipInfoResponse").getNum("star_icon_flag") == 1L;
                                        personInfo.isRedHost = itemObject.getJsonObject("userRedAndVipInfoResponse").getNum("red_host_flag") == 6L;
                                    }
                                    resultInfo.rankList.add(personInfo);
                                }
                            }
                        }
                    } else if (requestType == 1) {
                        resultInfo.result = (int) responseObject.getNum("result");
                        resultInfo.count = (int) responseObject.getNum("number");
                        resultInfo.packetContent = responseObject.getString("packetContent");
                        if (responseObject.containsKey("guoGrabRankInfoList")) {
                            JsonArray rankArray = responseObject.getJsonArray("guoGrabRankInfoList");
                            if (rankArray != null && rankArray.size() != 0) {
                                for (int i = 0; i < rankArray.size(); i++) {
                                    RedEnvelopeRankingPersonInfo personInfo = new RedEnvelopeRankingPersonInfo(RedEnvelopeShowAnimUtils.this, (byte) 0);
                                    JsonObject itemObject = (JsonObject) rankArray.get(i);
                                    itemObject.getNum("userId");
                                    personInfo.userName = itemObject.getString("userName");
                                    personInfo.headUrl = itemObject.getString("headUrl");
                                    personInfo.count = (int) itemObject.getNum("guo");
                                    personInfo.consumeLevel.updateFromJson(itemObject);
                                    if (itemObject.containsKey("userRedAndVipInfoResponse")) {
                                        personInfo.hasStarIcon = itemObject.getJsonObject("userRedAndVipInfoResponse").getNum("star_icon_flag") == 1L;
                                        personInfo.isRedHost = itemObject.getJsonObject("userRedAndVipInfoResponse").getNum("red_host_flag") == 6L;
                                    }
                                    resultInfo.rankList.add(personInfo);
                                }
                            }
                        }
                    }
                }
                // Only result 1 counts as success. For example, a type 0 reply with result 1 and
                // star 30 broadcasts freeGiftCountAction with updateData 4 and getStarCount 30. A
                // type 1 success instead broadcasts the task action asking for an account refresh.
                // Both broadcasts are sent before the popup is scheduled.
                if (resultInfo.result == 1 && requestType == 0) {
                    Intent intent = new Intent(LiveMallGiftAdapter.freeGiftCountAction);
                    intent.putExtra("updateData", 4);
                    intent.putExtra("getStarCount", resultInfo.count);
                    RedEnvelopeShowAnimUtils.this.mActivity.sendBroadcast(intent);
                } else if (resultInfo.result == 1 && requestType == 1) {
                    Intent intent2 = new Intent(LiveGiftMallFragment.NEW_TASK_STEP4_ACTION);
                    intent2.putExtra("type", 1);
                    intent2.putExtra("isUpdateTokensAccount", true);
                    RedEnvelopeShowAnimUtils.this.mActivity.sendBroadcast(intent2);
                }
                // showResultWindow builds views, so it goes through runOnUiThread. That call runs
                // the work at once when already on the UI thread and otherwise posts it there.
                RedEnvelopeShowAnimUtils.this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RedEnvelopeShowAnimUtils.this.showResultWindow(resultInfo, requestType);
                    }
                });
            }
        };
        // Only types 0 and 1 start a request. Any other value sends nothing, so the listener
        // assigned above is never called.
        if (requestType == 0) {
            ServiceProvider.grabStarRedEnvelope(this.roomType, this.roomId, this.responseListener, false);
        } else if (requestType == 1) {
            ServiceProvider.grabGuoRedEnvelope(this.roomType, this.roomId, this.responseListener, false);
        }
    }

    /**
     * Clearing the field after dismiss lets the next showResultWindow proceed. It is reached from
     * the close buttons and from the end of the fade. When a call finds the field already null, it
     * does nothing.
     */
    private void dismissResultWindow() {
        try {
            if (this.resultWindow != null) {
                this.resultWindow.dismiss();
                this.resultWindow = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the GIF in image and schedules what follows its completion. For type 0 as anchor, the
     * popup is closed and request 0 is sent 7000 ms after completion. For type 0 as viewer, and
     * for type 1, the fade animator starts 5000 ms after completion. Its 200 ms run then dismisses
     * the popup, about 5.2 s after the GIF ends. The close button appears 3000 ms after this
     * method runs. Any failure is printed, and the image then stays GONE and the close button is
     * never revealed.
     */
    private void playAnimation(final AutoAttachRecyclingImageView image, String name, final ObjectAnimator animator, final int requestType) {
        try {
            AssetManager assetManager = this.mActivity.getResources().getAssets();
            GifDrawable gifDrawable = new GifDrawable(assetManager, name);
            gifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public final void onAnimationCompleted(int loopNumber) {
                    // The returns end the callback, so a type 0 completion never reaches the type
                    // 1 branch below.
                    if (requestType == 0) {
                        if (RedEnvelopeShowAnimUtils.this.isAnchor) {
                            image.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (RedEnvelopeShowAnimUtils.this.animWindow != null) {
                                        RedEnvelopeShowAnimUtils.this.animWindow.dismiss();
                                        RedEnvelopeShowAnimUtils.this.animWindow = null;
                                    }
                                    RedEnvelopeShowAnimUtils.this.sendRedEnvelopeRequest(requestType);
                                }
                            }, 7000L);
                            return;
                        } else {
                            image.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animator.start();
                                }
                            }, 5000L);
                            return;
                        }
                    }
                    if (requestType == 1) {
                        image.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animator.start();
                            }
                        }, 5000L);
                    }
                }
            });
            LoadOptions options = new LoadOptions();
            options.setRequestWebp(false);
            options.imageOnFail = 2131234419;
            options.resContext = RenrenApplication.getContext();
            options.isGif = true;
            image.setImageDrawable(gifDrawable);
            if (!gifDrawable.isVisible()) {
                gifDrawable.setVisible(true, true);
            } else if (!gifDrawable.isRunning()) {
                gifDrawable.start();
            }
            // Revealing the close button late keeps the animation from being skipped in its first
            // three seconds.
            this.closeButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RedEnvelopeShowAnimUtils.this.closeButton.setVisibility(View.VISIBLE);
                }
            }, 3000L);
            // Made visible only after the drawable is set, so a failed decode jumps to the catch
            // and the view stays hidden.
            image.setVisibility(View.VISIBLE);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds and shows the result popup unless one is already open. Type 0 with result 3 and no
     * ranking uses a compact layout that has only a close button. Other type 0 results use the
     * full layout with the star unit label, and any other type uses the layout for type 1. In the
     * full layouts, result 3, 2 and 1 and all other codes each pick their own background set. Only
     * result 1 shows the amount and the unit label, for example "30". The other codes clear the
     * texts and show an icon instead.
     */
    public final void showResultWindow(RedEnvelopeResultInfo resultInfo, int requestType) {
        int resIcon;
        int resIcon2;
        if (this.resultWindow != null) {
            return;
        }
        LayoutInflater inflater = this.mActivity.getLayoutInflater();
        View contentView;
        if (requestType == 0) {
            // The compact layout is used only when both conditions hold. Result 3 together with a
            // non-empty ranking still gets the full layout, with its rows.
            if (resultInfo.result == 3 && (resultInfo.rankList == null || resultInfo.rankList.size() == 0)) {
                contentView = inflater.inflate(2131428299, null);
                ImageView imageClose = (ImageView) contentView.findViewById(2131296274);
                imageClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedEnvelopeShowAnimUtils.this.dismissResultWindow();
                    }
                });
            } else {
                contentView = inflater.inflate(2131428300, null);
                ImageView imageLeftTop = (ImageView) contentView.findViewById(2131298602);
                TextView textContent = (TextView) contentView.findViewById(2131301230);
                TextView textUnit = (TextView) contentView.findViewById(2131299730);
                ImageView imageUnit = (ImageView) contentView.findViewById(2131302489);
                TextView textGrub = (TextView) contentView.findViewById(2131298614);
                LinearLayout layoutRanking = (LinearLayout) contentView.findViewById(2131301139);
                ImageView imageNoRanking = (ImageView) contentView.findViewById(2131301149);
                TextView textPacketDesc = (TextView) contentView.findViewById(2131298107);
                ImageView imageClose2 = (ImageView) contentView.findViewById(2131297062);
                imageClose2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedEnvelopeShowAnimUtils.this.dismissResultWindow();
                    }
                });
                if (resultInfo.result == 3) {
                    imageLeftTop.setBackgroundResource(2131233629);
                    textContent.setText("");
                    textContent.setBackgroundResource(2131233628);
                    textUnit.setText("");
                    resIcon = 2131233630;
                } else if (resultInfo.result == 2) {
                    imageLeftTop.setBackgroundResource(2131233633);
                    textContent.setText("");
                    textContent.setBackgroundResource(2131233632);
                    textUnit.setText("");
                    resIcon = 2131233631;
                } else if (resultInfo.result == 1) {
                    imageLeftTop.setBackgroundResource(2131233625);
                    textContent.setText(String.valueOf(resultInfo.count));
                    textContent.setBackgroundResource(2131233624);
                    textUnit.setText("星尘");
                    resIcon = 0;
                } else {
                    imageLeftTop.setBackgroundResource(2131233633);
                    textContent.setText("");
                    textContent.setBackgroundResource(2131233632);
                    textUnit.setText("");
                    resIcon = 2131233634;
                }
                // Zero marks the success case, which has no icon. Visibility 8 is View.GONE and 0
                // is View.VISIBLE, so the icon view is hidden exactly when resIcon is 0.
                if (resIcon != 0) {
                    imageUnit.setImageResource(resIcon);
                }
                imageUnit.setVisibility(resIcon == 0 ? 8 : 0);
                // A null or empty grabContent becomes an empty string, so the text view never
                // keeps any text from the layout.
                String massage = !TextUtils.isEmpty(resultInfo.grabContent) ? resultInfo.grabContent : "";
                textGrub.setText(massage);
                String packetContent = !TextUtils.isEmpty(resultInfo.packetContent) ? resultInfo.packetContent : "";
                textPacketDesc.setText(packetContent);
                if (resultInfo.rankList == null || resultInfo.rankList.size() == 0) {
                    layoutRanking.setVisibility(View.GONE);
                    imageNoRanking.setVisibility(View.VISIBLE);
                } else {
                    layoutRanking.setVisibility(View.VISIBLE);
                    imageNoRanking.setVisibility(View.GONE);
                    // One row is inflated per person and added in list order, which keeps the
                    // server's ranking order. Each row is a new view, since the popup layout is
                    // inflated fresh on every call.
                    for (int i = 0; i < resultInfo.rankList.size(); i++) {
                        RedEnvelopeRankingPersonInfo rankPersonInfo = resultInfo.rankList.get(i);
                        LinearLayout itemView = (LinearLayout) inflater.inflate(2131428302, null);
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        RoundedImageView image = (RoundedImageView) itemView.findViewById(2131300266);
                        ImageView medalImage = (ImageView) itemView.findViewById(2131300268);
                        ImageView redIcon = (ImageView) itemView.findViewById(2131300250);
                        TextView textName = (TextView) itemView.findViewById(2131300260);
                        TextView textGrade = (TextView) itemView.findViewById(2131301952);
                        TextView textSendedGift = (TextView) itemView.findViewById(2131300264);
                        TextView textGiftUnit = (TextView) itemView.findViewById(2131300265);
                        textGiftUnit.setText("星尘");
                        String url = rankPersonInfo.headUrl;
                        // The avatar is loaded only for a non-empty URL. Otherwise the image view
                        // keeps whatever the row layout gives it.
                        if (!TextUtils.isEmpty(url)) {
                            LoadOptions options = new LoadOptions();
                            options.stubImage = 2131232097;
                            options.imageOnFail = 2131232097;
                            image.loadImage(url, options, null);
                        }
                        // The red-host icon wins over the star medal: a person with both flags
                        // shows only the red icon.
                        if (rankPersonInfo.isRedHost && redIcon != null) {
                            redIcon.setVisibility(View.VISIBLE);
                            medalImage.setVisibility(View.GONE);
                        } else if (rankPersonInfo.hasStarIcon && medalImage != null) {
                            redIcon.setVisibility(View.GONE);
                            medalImage.setVisibility(View.VISIBLE);
                        } else {
                            redIcon.setVisibility(View.GONE);
                            medalImage.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(rankPersonInfo.userName)) {
                            textName.setText(rankPersonInfo.userName);
                        }
                        // A zero count is not written, so the row keeps the text its layout
                        // defines. The same applies to an empty name above.
                        if (rankPersonInfo.count != 0) {
                            textSendedGift.setText(String.valueOf(rankPersonInfo.count));
                        }
                        if (textGrade != null) {
                            ConsumeLevelModel consumeLevel = rankPersonInfo.consumeLevel;
                            // The grade badge needs both imageLevel and level to be non-zero. A
                            // model that was never filled from JSON shows no badge.
                            if (consumeLevel.imageLevel != 0 && consumeLevel.level != 0) {
                                ProfileIconUtils.getInstance().setConsumeLevelSmall(consumeLevel, textGrade);
                                textGrade.setVisibility(View.VISIBLE);
                            } else {
                                textGrade.setVisibility(View.GONE);
                            }
                        }
                        layoutRanking.addView(itemView, layoutParam);
                    }
                }
            }
        } else {
            // This is the branch for type 1. grabContent is never set for type 1 replies, so the
            // grab text below always ends up empty here.
            contentView = inflater.inflate(2131428301, null);
            ImageView imageLeftTop2 = (ImageView) contentView.findViewById(2131298602);
            TextView textContent2 = (TextView) contentView.findViewById(2131301230);
            TextView textUnit2 = (TextView) contentView.findViewById(2131299730);
            ImageView imageUnit2 = (ImageView) contentView.findViewById(2131302489);
            TextView textGrub2 = (TextView) contentView.findViewById(2131298614);
            LinearLayout layoutRanking2 = (LinearLayout) contentView.findViewById(2131301139);
            ImageView imageNoRanking2 = (ImageView) contentView.findViewById(2131301149);
            TextView textPacketDesc2 = (TextView) contentView.findViewById(2131298107);
            ImageView imageClose3 = (ImageView) contentView.findViewById(2131297062);
            imageClose3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedEnvelopeShowAnimUtils.this.dismissResultWindow();
                }
            });
            if (resultInfo.result == 3) {
                imageLeftTop2.setBackgroundResource(2131233629);
                textContent2.setText("");
                textContent2.setBackgroundResource(2131233628);
                textUnit2.setText("");
                resIcon2 = 2131233630;
            } else if (resultInfo.result == 2) {
                imageLeftTop2.setBackgroundResource(2131233633);
                textContent2.setText("");
                textContent2.setBackgroundResource(2131233632);
                textUnit2.setText("");
                resIcon2 = 2131233631;
            } else if (resultInfo.result == 1) {
                // Same mapping of result codes as the type 0 branch. Only the unit label differs,
                // the coin label here instead of the star label.
                imageLeftTop2.setBackgroundResource(2131233625);
                textContent2.setText(String.valueOf(resultInfo.count));
                textContent2.setBackgroundResource(2131233624);
                textUnit2.setText("果币");
                resIcon2 = 0;
            } else {
                imageLeftTop2.setBackgroundResource(2131233633);
                textContent2.setText("");
                textContent2.setBackgroundResource(2131233632);
                textUnit2.setText("");
                resIcon2 = 2131233634;
            }
            if (resIcon2 != 0) {
                imageUnit2.setImageResource(resIcon2);
            }
            imageUnit2.setVisibility(resIcon2 == 0 ? 8 : 0);
            String massage5 = !TextUtils.isEmpty(resultInfo.grabContent) ? resultInfo.grabContent : "";
            textGrub2.setText(massage5);
            String packetContent2 = !TextUtils.isEmpty(resultInfo.packetContent) ? resultInfo.packetContent : "";
            textPacketDesc2.setText(packetContent2);
            if (resultInfo.rankList == null || resultInfo.rankList.size() == 0) {
                layoutRanking2.setVisibility(View.GONE);
                imageNoRanking2.setVisibility(View.VISIBLE);
            } else {
                layoutRanking2.setVisibility(View.VISIBLE);
                imageNoRanking2.setVisibility(View.GONE);
                // Rows are built exactly as in the type 0 branch, except for the unit label.
                for (int i2 = 0; i2 < resultInfo.rankList.size(); i2++) {
                    RedEnvelopeRankingPersonInfo rankPersonInfo2 = resultInfo.rankList.get(i2);
                    LinearLayout itemView2 = (LinearLayout) inflater.inflate(2131428302, null);
                    LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    RoundedImageView image2 = (RoundedImageView) itemView2.findViewById(2131300266);
                    ImageView medalImage2 = (ImageView) itemView2.findViewById(2131300268);
                    ImageView redIcon2 = (ImageView) itemView2.findViewById(2131300250);
                    TextView textName2 = (TextView) itemView2.findViewById(2131300260);
                    TextView textGrade2 = (TextView) itemView2.findViewById(2131301952);
                    TextView textSendedGift2 = (TextView) itemView2.findViewById(2131300264);
                    TextView textGiftUint = (TextView) itemView2.findViewById(2131300265);
                    textGiftUint.setText("果币");
                    String url2 = rankPersonInfo2.headUrl;
                    if (!TextUtils.isEmpty(url2)) {
                        LoadOptions options2 = new LoadOptions();
                        options2.stubImage = 2131232097;
                        options2.imageOnFail = 2131232097;
                        image2.loadImage(url2, options2, null);
                    }
                    if (rankPersonInfo2.isRedHost && redIcon2 != null) {
                        redIcon2.setVisibility(View.VISIBLE);
                        medalImage2.setVisibility(View.GONE);
                    } else if (rankPersonInfo2.hasStarIcon && medalImage2 != null) {
                        redIcon2.setVisibility(View.GONE);
                        medalImage2.setVisibility(View.VISIBLE);
                    } else {
                        redIcon2.setVisibility(View.GONE);
                        medalImage2.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(rankPersonInfo2.userName)) {
                        textName2.setText(rankPersonInfo2.userName);
                    }
                    if (rankPersonInfo2.count != 0) {
                        textSendedGift2.setText(String.valueOf(rankPersonInfo2.count));
                    }
                    if (textGrade2 != null) {
                        ConsumeLevelModel consumeLevel2 = rankPersonInfo2.consumeLevel;
                        if (consumeLevel2.imageLevel != 0 && consumeLevel2.level != 0) {
                            ProfileIconUtils.getInstance().setConsumeLevelSmall(consumeLevel2, textGrade2);
                            textGrade2.setVisibility(View.VISIBLE);
                        } else {
                            textGrade2.setVisibility(View.GONE);
                        }
                    }
                    layoutRanking2.addView(itemView2, layoutParam2);
                }
            }
        }
        // The fade runs from fully opaque to transparent over 200 ms, and its end dismisses the
        // popup. It is started 5000 ms after the popup is shown, so an untouched result closes
        // about 5.2 s after it appears.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "alpha", 1.0f, 0.0f);
        animator.setDuration(200L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                RedEnvelopeShowAnimUtils.this.dismissResultWindow();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        try {
            // The value -2 is LayoutParams.WRAP_CONTENT, so the popup sizes itself to the content.
            // Being focusable, it takes input. Touches outside it do not close it.
            this.resultWindow = new PopupWindow(contentView, -2, -2);
            this.resultWindow.setFocusable(true);
            this.resultWindow.setOutsideTouchable(false);
            // Clearing the field on every dismissal, whatever its cause, allows the next result to
            // be shown.
            this.resultWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    RedEnvelopeShowAnimUtils.this.resultWindow = null;
                }
            });
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animator.start();
                }
            }, 5000L);
            // Gravity 17 is Gravity.CENTER. The popup is anchored to its own content view only to
            // reach a window token. A failure while showing is printed and swallowed.
            this.resultWindow.showAtLocation(this.resultWindow.getContentView(), 17, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When animWindow is non-null, its isShowing alone decides the answer. resultWindow is
     * consulted only once animWindow is null.
     */
    public final boolean isShowing() {
        if (this.animWindow != null) {
            return this.animWindow.isShowing();
        }
        if (this.resultWindow != null) {
            return this.resultWindow.isShowing();
        }
        return false;
    }

    /**
     * Builds the animation popup unless one is already open. The popup is shown before the GIF is
     * loaded, so a failed load leaves the popup open with its image and close button hidden.
     */
    public final void showAnimWindow(int requestType) {
        if (this.animWindow != null) {
            return;
        }
        View contentView = this.mInflater.inflate(2131427822, null);
        // Viewers get tap-to-grab: the tap is logged, the popup is closed and request 0 is sent.
        // The anchor gets no click handler, so for the anchor the request comes only from the 7
        // second timer in playAnimation.
        if (!this.isAnchor) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpLog.forKey("Bl").subKey("Pa").submit();
                    if (RedEnvelopeShowAnimUtils.this.animWindow != null) {
                        RedEnvelopeShowAnimUtils.this.animWindow.dismiss();
                        RedEnvelopeShowAnimUtils.this.animWindow = null;
                    }
                    RedEnvelopeShowAnimUtils.this.sendRedEnvelopeRequest(0);
                }
            });
        } else {
            contentView.setOnClickListener(null);
        }
        // Both views start hidden. playAnimation shows the image once the GIF has loaded and the
        // close button after 3 seconds.
        this.animImageView = (AutoAttachRecyclingImageView) contentView.findViewById(2131301228);
        this.animImageView.setVisibility(View.GONE);
        this.closeButton = (ImageView) contentView.findViewById(2131301227);
        this.closeButton.setVisibility(View.GONE);
        // Closing only logs and dismisses the popup. No grab request is sent.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Bl").subKey("Pb").submit();
                if (RedEnvelopeShowAnimUtils.this.animWindow != null) {
                    RedEnvelopeShowAnimUtils.this.animWindow.dismiss();
                    RedEnvelopeShowAnimUtils.this.animWindow = null;
                }
            }
        });
        // playAnimation starts this fade for viewers. When it ends, it dismisses the animation
        // popup, unless a tap has already cleared the field.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "alpha", 1.0f, 0.0f);
        animator.setDuration(200L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (RedEnvelopeShowAnimUtils.this.animWindow != null) {
                    RedEnvelopeShowAnimUtils.this.animWindow.dismiss();
                    RedEnvelopeShowAnimUtils.this.animWindow = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        try {
            this.animWindow = new PopupWindow(contentView, -2, -2);
            this.animWindow.setFocusable(true);
            this.animWindow.setOutsideTouchable(false);
            // Clearing the field on every dismissal lets a later showAnimWindow open a new popup.
            this.animWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    RedEnvelopeShowAnimUtils.this.animWindow = null;
                }
            });
            this.animWindow.showAtLocation(this.animWindow.getContentView(), 17, 0, 0);
            // The GIF is always played with type 0, so the timing after completion follows the
            // star envelope rules in playAnimation, whatever requestType was passed.
            playAnimation(this.animImageView, "red_envelope.gif", animator, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
