/*
 * Drives the wallet and live-entry block of the user's own profile header, working on views found
 * under a root view whose context must be an Activity. initViews wires three click handlers:
 * recharge, wallet, and a live-streaming entry that runs a chain of local checks and two server
 * requests before opening the live pre-room screen. loadData sends three independent requests
 * whose callbacks post their results to the UI thread with runOnUiThread. State shared across
 * callbacks is the isRequesting flag, the current protocol dialog and the last tokens amount
 * shown.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.live.preview.LivePreRoomActivity;
import com.meltavex.mini.android.live.service.RecorderDataSaveHelper;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.reward.MyWalletFragment;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.alipay.VerifyUserModel;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ProtocalBottomDlg;
import com.meltavex.mini.android.view.ProtocalBottomDlg.AgreeProtocalListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.SysUtils;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileOwn2016RewardLayoutManager {

  Activity mActivity;
  private View rootView;

  TextView tokensText; // 象牙数量

  TextView rewardCountText; // 奖励金数量

  ImageView activityIcon; // 活动提醒

  private LinearLayout liveEntryLayout;
  private ProfileModel profileModel;

  String tokensAmount = "0";

  /**
   * The cast to Activity throws ClassCastException if the root view was inflated with another kind
   * of Context. The profileModel argument is not kept.
   */
  public ProfileOwn2016RewardLayoutManager(ProfileModel profileModel, View rootView) {
    this.rootView = rootView;
    this.mActivity = (Activity) rootView.getContext();
    initViews();

  }

  /**
   * Every id must exist in the root view's layout, since findViewById returns null otherwise and
   * the setOnClickListener calls would throw.
   */
  private void initViews() {

    tokensText = (TextView) rootView.findViewById(R.id.profile_header_tokens_amount_text);
    rewardCountText = (TextView) rootView.findViewById(R.id.profile_header_reward_amount_text);
    activityIcon = (ImageView) rootView.findViewById(R.id.activity_status_icon);
    liveEntryLayout = (LinearLayout) rootView.findViewById(R.id.profile_live_star_entry);

    //  装币
    rootView.findViewById(R.id.profile_header_recharge_layout).setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Tags the recharge launch with a page_from_origin value of 1001.
        bundle.putInt("page_from_origin", 1001);
        TokenMoneyRechargeFragment.launch(mActivity, bundle);
      }
    });

    //  钱包
    rootView.findViewById(R.id.profile_header_reward_layout).setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        TerminalIAcitvity.startFragment(mActivity, MyWalletFragment.class, bundle);

      }
    });

    //变身主播
    liveEntryLayout.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        OpLog.forKey("Hf").withAction("Ae").submit();
        // isRequesting blocks repeated taps while verification is in flight; only the
        // verifyLiveUser response callback clears it.
        if (isRequesting) {
          return;
        }
        // Frees cached images and requests a garbage collection before the live flow continues.
        RecyclingImageLoader.clearMemoryCache();
        System.gc();
        OpLog.forKey("Bl").withAction("Aa").submit();
        // Devices that are not ARM get a toast and the flow stops here.
        if (!SysUtils.isArmDevice()) {
          Methods.showToast(mActivity.getResources().getString(
              R.string.newsfeed_item_view_preview_with_live_show_no_arm_device), false);
          return;
        }
        RecorderDataSaveHelper recorderDataSaveHelper = new RecorderDataSaveHelper(mActivity);
        // When the recorder helper reports recently saved data, a dialog is shown in place of the
        // live flow.
        if (recorderDataSaveHelper.isRecentlySaved()) {
          new LiveRoomDialogHelper().showNetworkErrorDialog(mActivity);
          return;
        }

        isRequesting = true;
        ServiceProvider.verifyLiveUser(new INetResponse() {

          public void response(final INetRequest request, final JsonValue response) {
            // The flag is cleared first, so any response, success or error, allows a new tap.
            isRequesting = false;
            JsonObject jo = (JsonObject) response;
            final StringBuilder json = new StringBuilder("livevideoVerifyUser: ");
            json.append(jo.toJsonString());

            // Stores a per-user flag under "isInWhiteList" plus the user id; if the key is absent,
            // the stored value is left unchanged.
            if (jo.containsKey("isPlayMonitor")) {
              if (jo.getBool("isPlayMonitor")) {
                SharedPrefHelper.saveBoolean("isInWhiteList" + Variables.user_id, true);
              } else {
                SharedPrefHelper.saveBoolean("isInWhiteList" + Variables.user_id, false);
              }
            }

            // Only result 1 moves on to the protocol request. This block and the error_code block
            // below are independent, so a response carrying both runs both.
            if (jo.containsKey("result")) {
              long result = jo.getNum("result");
              if (result == 1L) {
                ServiceProvider.getLiveProtocol(false, new INetResponse() {

                  public void response(INetRequest request, JsonValue response) {
                    if (response != null) {
                      final String result = response.toJsonString();
                      StringBuilder json = new StringBuilder("result=");
                      json.append(result);
                      // Parsing runs unless the text holds both "error_code" and "error_msg"; only
                      // then does the else branch open the room directly. Example:
                      // {"status":1,"title":"t","content":"c"} holds neither marker and is parsed,
                      // while an empty string also enters the try and makes JSONObject throw.
                      if (TextUtils.isEmpty(result) || (!result.contains("error_code") || !result.contains("error_msg"))) {
                        try {
                          JSONObject jo = new JSONObject(result);
                          // Status 1 with non-empty content shows the protocol dialog; any other
                          // status, or empty content, opens the pre-room screen at once.
                          if (jo.getInt("status") == 1) {
                            final String descriptionStr = jo.getString("content");
                            final String titile = jo.getString("title");
                            if (!TextUtils.isEmpty(descriptionStr)) {
                              mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                  // A new dialog is built only when none is showing; a stale
                                  // instance that is not showing is replaced.
                                  if (protocalDialog == null || !protocalDialog.isShowing()) {
                                    if (protocalDialog != null) {
                                      protocalDialog = null;
                                    }
                                    protocalDialog = new ProtocalBottomDlg(mActivity, titile, descriptionStr);
                                    protocalDialog.show();
                                    // Agreeing calls startLivePreRoom, which dismisses this dialog
                                    // before launching.
                                    protocalDialog.agreeListener = new AgreeProtocalListener() {

                                      @Override
                                      public void onAgree() {
                                        startLivePreRoom();

                                      }
                                    };
                                  }

                                };
                              });
                            } else {
                              startLivePreRoom();

                            }

                          } else {
                            startLivePreRoom();
                          }
                        } catch (JSONException e) {
                          // A missing status, title or content key, or malformed text, ends the
                          // flow with a toast on the UI thread.
                          e.printStackTrace();
                          mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                              Toast.makeText(mActivity, "服务没有响应，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                          });
                        }
                      } else {
                        startLivePreRoom();
                      }
                    }
                  }
                });
              }
            }
            if (jo.containsKey("error_code")) {
              // Requires the activity to be a BaseActivity; the numeric error code is narrowed to
              // int.
              new VerifyUserModel((BaseActivity) mActivity).onVerifyResult((int) jo.getNum("error_code"), true);
            }
          }
        }, 1, false);
      }
    });
  }

  /**
   * Dropping the reference means the next protocol response builds a fresh dialog.
   */
  public final void dismissDialog() {
    if (protocalDialog != null) {
      protocalDialog.dismiss();
      protocalDialog = null;
    }

  }

  /**
   * Can be reached from a network callback, so the launch and transition are posted to the UI
   * thread; dismissDialog still runs on the calling thread.
   */
  private void startLivePreRoom() {
    dismissDialog();
    mActivity.runOnUiThread(new Runnable() {

      public void run() {
        Intent intent = new Intent(mActivity, LivePreRoomActivity.class);
        mActivity.startActivity(intent);
        AnimationManager.applyTransition(mActivity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
      }
    });
  }

  boolean isRequesting = false;
  ProtocalBottomDlg protocalDialog;

  /**
   * The three requests are not ordered, and each callback updates only its own view.
   */
  public final void loadData() {

    loadTokensAmount();
    loadRewardCount();
    loadActivityStatus();
  }

  // 获取象牙数量
  private void loadTokensAmount() {
    ServiceProvider.getTokensAccount(false, new INetResponse() {
      @Override
      public void response(INetRequest request, JsonValue response) {
        JsonObject jsonObject = (JsonObject) response;
        if (Methods.noError(request, jsonObject)) {

          // If TokensAccountResponse is missing, amount stays "0" and "0" is shown.
          String amount = "0";

          JsonObject tokenAccout = jsonObject.getJsonObject("TokensAccountResponse");
          if (tokenAccout != null) {
            amount = tokenAccout.getString("tokensAmount");
          }

          // A null tokensAmount string leaves the previous field value in place, and an empty
          // integer part falls back to "0".
          if (amount != null) {
            tokensAmount = StringUtils.getIntegerPart(amount);
          }
          if (TextUtils.isEmpty(tokensAmount)) {
            tokensAmount = "0";
          }

          // The runnable reads the tokensAmount field when it runs, not when it is posted.
          mActivity.runOnUiThread(new Runnable() {
            public void run() {
              tokensText.setText(tokensAmount);
            }
          });
        }
      }
    });
  }

  // 获取奖励金数量
  private void loadRewardCount() {
    ServiceProvider.getRewardAccount(false, new INetResponse() {
      @Override
      public void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
          JsonObject rewardAccount = jsonObject.getJsonObject("rewardAccount");
          // A missing rewardAccount object leaves the reward text as it was.
          if (rewardAccount == null) {
            return;
          }
          final String rewardCount = rewardAccount.getString("rewardCount");
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Also stores the count in the static RewardUtils.defaultAmount, on the UI thread;
              // string concatenation shows a null count as "null".
              RewardUtils.defaultAmount = rewardCount;
              rewardCountText.setText("" + rewardCount);
            }
          });
        }
      }
    });
  }

  // 获取是否参加了活动
  private void loadActivityStatus() {
    // Only the wrapper's success path is handled; true shows the icon, and false hides it with
    // GONE so it takes no layout space.
    ServiceProvider.getActivityStatus(false, new INetResponseWrapper() {
      @Override
      public void onSuccessResponse(INetRequest request, JsonObject jo) {
        final boolean hasActivity = jo.getBool("hasActivity");
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            activityIcon.setVisibility(hasActivity ? View.VISIBLE : View.GONE);
          }
        });

      }
    }, 1);
  }

}
