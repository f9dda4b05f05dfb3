/*
 * Runs a host's private video chat settings screen, with this month's stats, the current price, an
 * availability switch and links to other screens. onCreateView binds the views and fires three
 * independent requests. Each response writes fields such as timeCount, switchStatus or priceNow
 * and then posts the view updates to the application handler. Flipping the switch goes through
 * updateSwitch, which sets switchStatus before showSettingResult redraws the button from it, so
 * those two must keep that order. Clicks are routed by view id in onClick, and the charge fields
 * loaded by loadChargeInfo decide whether the price row opens the charge screen.
 */
package com.meltavex.mini.android.privatechat;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.gsonbean.PrivateChatInvitedUserBean;
import com.meltavex.mini.android.live.util.JsonStringHelper;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;

public class PrivateChatSettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The int stat fields hold numbers from the month-data response, cast from getNum so any
     * fraction is dropped. They are written in the response callback and read later inside a
     * posted Runnable.
     */
    int acceptRate;
    TextView acceptRateView;
    /**
     * A value of 1 lets the host set a custom price. Any other value, including the default 0
     * before loadChargeInfo answers, makes a price-row click show a toast instead.
     */
    int chargeStatus;
    /**
     * endSection and startSection bound the allowed price range. They are passed with priceNow to
     * the charge screen and stay 0 until the price response arrives.
     */
    int endSection;
    private LinearLayout priceLayout;
    private TextView inviteUsersView;
    /**
     * Kept as the server's string and shown as is, unlike the numeric stats.
     */
    String profit;
    TextView profitView;
    TextView priceView;
    TextView orderHistoryView;
    private TextView shortVideoSettingView;
    private static String TAG = PrivateChatSettingFragment.class.getSimpleName();
    private static final String VIDEO_CHAT_SETTING_TITLE = "视频私聊设置";
    private View rootView;
    int startSection;
    int priceNow;
    int successNum;
    /**
     * Last availability status stored from the server or from updateSwitch: 1 draws the switch on,
     * 0 and -1 draw it off.
     */
    int switchStatus;
    SlipButton switchButton;
    TextView successNumView;
    int timeCount;
    TextView timeCountView;

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The root is kept in a field so initViews can look its views up again. With a null
        // parent, the layout root's params are not resolved against container.
        this.rootView = inflater.inflate(R.layout.private_chat_setting_fragment_layout, null, false);
        this.inviteUsersView = (TextView) this.rootView.findViewById(R.id.invite_users);
        this.shortVideoSettingView = (TextView) this.rootView.findViewById(R.id.desc_setting);
        this.orderHistoryView = (TextView) this.rootView.findViewById(R.id.order_hsitory);
        this.timeCountView = (TextView) this.rootView.findViewById(R.id.total_time);
        this.successNumView = (TextView) this.rootView.findViewById(R.id.success_num);
        this.acceptRateView = (TextView) this.rootView.findViewById(R.id.accept_rate);
        this.switchButton = (SlipButton) this.rootView.findViewById(R.id.whisper_switch);
        this.priceLayout = (LinearLayout) this.rootView.findViewById(R.id.price_layout);
        this.profitView = (TextView) this.rootView.findViewById(R.id.profit);
        this.priceView = (TextView) this.rootView.findViewById(R.id.price);
        // All four clickable views share this fragment as their listener, and onClick tells them
        // apart by id.
        this.priceLayout.setOnClickListener(this);
        this.shortVideoSettingView.setOnClickListener(this);
        this.orderHistoryView.setOnClickListener(this);
        this.inviteUsersView.setOnClickListener(this);
        // Each user toggle is sent straight to the server, and the button's state is set again
        // once the response comes back.
        this.switchButton.setOnChangedListener(new SlipButton$OnChangedListener() {
            @Override
            public final void onChanged(View v, boolean checkState) {
                updateSwitch(checkState);
            }
        });
        // Same request and handling as loadStats: the fields are written first, then refreshStats
        // posts the text update.
        ServiceProvider.getHostThisMonthData(Variables.user_id, false, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    timeCount = (int) jsonObject.getNum("timeCount");
                    successNum = (int) jsonObject.getNum("successNum");
                    acceptRate = (int) jsonObject.getNum("acceptRate");
                    profit = jsonObject.getString("profit");
                    refreshStats();
                }
            }
        });
        // Same request and handling as loadSwitchStatus.
        ServiceProvider.getWhisperRestStatus(Variables.user_id, false, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    switchStatus = (int) jsonObject.getNum("status");
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        public void run() {
                            boolean z = true;
                            // Status 1 gives z = true and turns the button on, status 0 gives z =
                            // false, and -1 turns it off. Any other code leaves the button as it
                            // is.
                            if (switchStatus == 1 || switchStatus == 0) {
                                SlipButton slipButton = switchButton;
                                if (switchStatus != 1) {
                                    z = false;
                                }
                                slipButton.setStatus(z);
                            } else if (switchStatus == -1) {
                                switchButton.setStatus(false);
                            }
                        }
                    });
                    return;
                }
                // An error response draws the switch off.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    public void run() {
                        switchButton.setStatus(false);
                    }
                });
            }
        });
        // Price info comes from its own request, which onRestart also repeats.
        loadChargeInfo();
        this.rootView.findViewById(R.id.invite_stars).setOnClickListener(this);
        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_stars /*2131302368*/:
                return;
            case R.id.price_layout /*2131297573*/:
                // Only chargeStatus 1 from the last price response opens the charge screen. The
                // bundle carries the range and current price so that screen starts from them.
                if (this.chargeStatus == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("startSection", this.startSection);
                    bundle.putInt("endSection", this.endSection);
                    bundle.putInt("priceNow", this.priceNow);
                    PrivateChatChargeFragment.open(getBaseActivity(), bundle);
                    return;
                }
                Methods.showToast("您当前还不能自定义接单价格噢", true);
                return;
            // The invite_users view opens the order history screen.
            case R.id.invite_users /*2131302393*/:
                PrivateChatOrderHistoryFragment.open(getBaseActivity());
                return;
            // The order_hsitory view runs the one-key invite request, handled the same way as in
            // loadInvitedUsers.
            case R.id.order_hsitory /*2131302408*/:
                ServiceProvider.postOneKeyInviteUsedUp(false, new INetResponse() {
                    @Override
                    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        Runnable runnable;
                        if (Methods.noError(iNetRequest, jsonObject)) {
                            int status = (int) jsonObject.getNum("status");
                            // Status 1 opens the invite screen with the users and message
                            // templates, 0 shows a limit toast, and any other status does nothing.
                            if (status == 1) {
                                final ArrayList parseInvitedUsers = PrivateChatSettingFragment.parseInvitedUsers(jsonObject.getJsonArray("activeUserInfosList"));
                                ArrayList stringList = PrivateChatSettingFragment.toStringList(jsonObject.getJsonArray("contents"));
                                ArrayList arrayList = new ArrayList(stringList.size());
                                Iterator it = stringList.iterator();
                                while (it.hasNext()) {
                                    String str = (String) it.next();
                                    // strip the surrounding quotes left by toJsonString()
                                    if (str.charAt(0) == '\"') {
                                        str = str.replaceFirst("\"", "");
                                    }
                                    // Worked example: an element that is two quote characters
                                    // loses one to replaceFirst, then this check cuts the other,
                                    // leaving an empty string. Each element must be non-empty,
                                    // since charAt(0) is read without a check.
                                    if (str.charAt(str.length() - 1) == '\"') {
                                        str = str.substring(0, str.length() - 1);
                                    }
                                    arrayList.add(str);
                                }
                                final Intent intent = new Intent(getBaseActivity(), OneBtnCallUsersActivity.class);
                                intent.putExtra("invited_users", parseInvitedUsers);
                                intent.putExtra("templetes", arrayList);
                                runnable = new Runnable() {
                                    public void run() {
                                        startActivityForResult(intent, -1);
                                    }
                                };
                            } else if (status == 0) {
                                runnable = new Runnable() {
                                    public void run() {
                                        Methods.showToast("您今天的三次机会已经用完了哦", false);
                                    }
                                };
                            } else {
                                runnable = null;
                            }
                        } else {
                            runnable = new Runnable() {
                                public void run() {
                                    Methods.showToast("数据请求异常，请重试", false);
                                }
                            };
                        }
                        if (runnable != null) {
                            // Exactly one action, or none, is chosen above. It runs through the
                            // view's message queue, and a null runnable posts nothing.
                            orderHistoryView.post(runnable);
                        }
                    }
                });
                return;
            case R.id.desc_setting /*2131302422*/:
                startActivityForResult(new Intent(getBaseActivity(), PrivateChatShortVideoSettingActivity.class), -1);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRestart() {
        // Only the charge fields are fetched again on restart, so the price text and the values
        // the price row sends are refreshed. Stats and switch are not reloaded here.
        super.onRestart();
        loadChargeInfo();
    }

    @Override
    public final String getTitle() {
        return VIDEO_CHAT_SETTING_TITLE;
    }

    private void loadChargeInfo() {
        ServiceProvider.getWhisperPriceSection(false, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    // Four fields are written here, but only priceNow is shown. The others wait
                    // for a price-row click.
                    chargeStatus = (int) jsonObject.getNum("status");
                    startSection = (int) jsonObject.getNum("startSection");
                    endSection = (int) jsonObject.getNum("endSection");
                    priceNow = (int) jsonObject.getNum("priceNow");
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        public void run() {
                            // StringBuilder turns the int into its decimal text, so 30 becomes
                            // "30".
                            priceView.setText(new StringBuilder().append(priceNow).toString());
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches this month's host figures for the current user and hands them to refreshStats. An
     * error response leaves both fields and views as they were.
     */
    private void loadStats() {
        ServiceProvider.getHostThisMonthData(Variables.user_id, false, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    timeCount = (int) jsonObject.getNum("timeCount");
                    successNum = (int) jsonObject.getNum("successNum");
                    acceptRate = (int) jsonObject.getNum("acceptRate");
                    profit = jsonObject.getString("profit");
                    refreshStats();
                }
            }
        });
    }

    /**
     * Sends the one-key invite request and picks one action from the reply: the invite screen, a
     * toast, or nothing. The action is posted to orderHistoryView.
     */
    private void loadInvitedUsers() {
        ServiceProvider.postOneKeyInviteUsedUp(false, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                Runnable runnable;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    int status = (int) jsonObject.getNum("status");
                    if (status == 1) {
                        final ArrayList parseInvitedUsers = PrivateChatSettingFragment.parseInvitedUsers(jsonObject.getJsonArray("activeUserInfosList"));
                        ArrayList stringList = PrivateChatSettingFragment.toStringList(jsonObject.getJsonArray("contents"));
                        // Sized to the template count so the list does not have to grow while it
                        // is filled.
                        ArrayList arrayList = new ArrayList(stringList.size());
                        Iterator it = stringList.iterator();
                        while (it.hasNext()) {
                            String str = (String) it.next();
                            // strip the surrounding quotes left by toJsonString()
                            if (str.charAt(0) == '\"') {
                                str = str.replaceFirst("\"", "");
                            }
                            if (str.charAt(str.length() - 1) == '\"') {
                                str = str.substring(0, str.length() - 1);
                            }
                            arrayList.add(str);
                        }
                        final Intent intent = new Intent(getBaseActivity(), OneBtnCallUsersActivity.class);
                        intent.putExtra("invited_users", parseInvitedUsers);
                        intent.putExtra("templetes", arrayList);
                        runnable = new Runnable() {
                            public void run() {
                                startActivityForResult(intent, -1);
                            }
                        };
                    } else if (status == 0) {
                        runnable = new Runnable() {
                            public void run() {
                                Methods.showToast("您今天的三次机会已经用完了哦", false);
                            }
                        };
                    } else {
                        runnable = null;
                    }
                } else {
                    // A request error shows a fixed retry toast, whatever the status field holds.
                    runnable = new Runnable() {
                        public void run() {
                            Methods.showToast("数据请求异常，请重试", false);
                        }
                    };
                }
                if (runnable != null) {
                    orderHistoryView.post(runnable);
                }
            }
        });
    }

    /**
     * Reads the current availability status and draws the switch from it, with the same mapping as
     * in onCreateView.
     */
    private void loadSwitchStatus() {
        ServiceProvider.getWhisperRestStatus(Variables.user_id, false, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    switchStatus = (int) jsonObject.getNum("status");
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        public void run() {
                            boolean z = true;
                            if (switchStatus == 1 || switchStatus == 0) {
                                SlipButton slipButton = switchButton;
                                if (switchStatus != 1) {
                                    z = false;
                                }
                                slipButton.setStatus(z);
                            } else if (switchStatus == -1) {
                                switchButton.setStatus(false);
                            }
                        }
                    });
                    return;
                }
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    public void run() {
                        switchButton.setStatus(false);
                    }
                });
            }
        });
    }

    /**
     * Binds every view, sets the listeners and starts all three loads. onCreateView does the same
     * work inline, so a view added here must also be added there.
     */
    private void initViews() {
        this.inviteUsersView = (TextView) this.rootView.findViewById(R.id.invite_users);
        this.shortVideoSettingView = (TextView) this.rootView.findViewById(R.id.desc_setting);
        this.orderHistoryView = (TextView) this.rootView.findViewById(R.id.order_hsitory);
        this.timeCountView = (TextView) this.rootView.findViewById(R.id.total_time);
        this.successNumView = (TextView) this.rootView.findViewById(R.id.success_num);
        this.acceptRateView = (TextView) this.rootView.findViewById(R.id.accept_rate);
        this.switchButton = (SlipButton) this.rootView.findViewById(R.id.whisper_switch);
        this.priceLayout = (LinearLayout) this.rootView.findViewById(R.id.price_layout);
        this.profitView = (TextView) this.rootView.findViewById(R.id.profit);
        this.priceView = (TextView) this.rootView.findViewById(R.id.price);
        this.priceLayout.setOnClickListener(this);
        this.shortVideoSettingView.setOnClickListener(this);
        this.orderHistoryView.setOnClickListener(this);
        this.inviteUsersView.setOnClickListener(this);
        this.switchButton.setOnChangedListener(new SlipButton$OnChangedListener() {
            @Override
            public final void onChanged(View v, boolean checkState) {
                updateSwitch(checkState);
            }
        });
        // The three loads are started back to back, and none waits for another's response.
        loadStats();
        loadSwitchStatus();
        loadChargeInfo();
        this.rootView.findViewById(R.id.invite_stars).setOnClickListener(this);
    }

    /**
     * Posts the stat text update. If no network is available when the Runnable runs, the views
     * keep their old text even though the fields already hold the new values.
     */
    private void refreshStats() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            public void run() {
                if (Methods.isNetworkAvailable()) {
                    timeCountView.setText(new StringBuilder().append(timeCount).toString());
                    successNumView.setText(new StringBuilder().append(successNum).toString());
                    acceptRateView.setText(new StringBuilder().append(acceptRate).toString());
                    profitView.setText(profit);
                }
            }
        });
    }

    /**
     * Shows the outcome of a switch change and redraws the button. Result 1 gives a success toast,
     * 0 a failure toast, and -1 a toast with the switch forced off. Other codes, or no network,
     * change nothing.
     */
    private void showSettingResult(final int result) {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            public void run() {
                boolean z = false;
                if (Methods.isNetworkAvailable()) {
                    String str;
                    // For results 1 and 0 the button is set from switchStatus, which updateSwitch
                    // has already set before calling here: the requested value on success and the
                    // previous value on failure.
                    if (result == 1) {
                        Methods.showToast("设置成功", true);
                        SlipButton button = switchButton;
                        if (switchStatus == 1) {
                            z = true;
                        }
                        button.setStatus(z);
                    } else if (result == 0) {
                        str = "设置失败";
                        SlipButton button = switchButton;
                        if (switchStatus == 1) {
                            z = true;
                        }
                        button.setStatus(z);
                        Methods.showToast(str, true);
                    } else if (result == -1) {
                        switchButton.setStatus(false);
                        Methods.showToast("未设置短视频", true);
                    }
                }
            }
        });
    }

    /**
     * Turns each element back into JSON text, so string elements keep their surrounding quotes,
     * which the one-key invite handlers strip. An empty array gives an empty list.
     */
    private static ArrayList<String> toStringList(JsonArray jsonArray) {
        ArrayList<String> arrayList = new ArrayList();
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(jsonArray.get(i).toJsonString());
        }
        return arrayList;
    }

    /**
     * Builds one bean per element, in order. Every element must be an object holding a headUrl
     * object, since both are read without checks.
     */
    private static ArrayList<PrivateChatInvitedUserBean> parseInvitedUsers(JsonArray users) {
        ArrayList<PrivateChatInvitedUserBean> result = new ArrayList();
        int size = users.size();
        for (int i = 0; i < size; i++) {
            JsonObject obj = (JsonObject) users.get(i);
            PrivateChatInvitedUserBean bean = new PrivateChatInvitedUserBean();
            // userId is passed as the raw number from getNum, while gender is cast to int.
            bean.setUid(obj.getNum("userId"));
            bean.setNikename(obj.getString("username"));
            bean.setGender((int) obj.getNum("gender"));
            bean.setHeadImgUrl(obj.getJsonObject("headUrl").getString("tiny_url"));
            if (obj.containsKey("liveVipInfo")) {
                JsonObject vip = obj.getJsonObject("liveVipInfo");
                // A missing liveVipState counts as 0, so the VIP logo is set only when the state
                // is exactly 1.
                if (vip.optNum("liveVipState", 0L) == 1L) {
                    bean.setVipLogoUrl(vip.getString("liveVipLogo"));
                }
            }
            // The star-level model is attached only when the key is present, so beans without it
            // keep whatever the bean's default is.
            if (obj.containsKey("userStarLevelInfoMessage")) {
                JsonObject starInfo = obj.getJsonObject("userStarLevelInfoMessage");
                ConsumeLevelModel model = new ConsumeLevelModel();
                // A missing step or level defaults to 0, and both string fields pass through
                // nullToEmpty.
                model.imageLevel = (int) starInfo.optNum("step", 0L);
                model.level = (int) starInfo.optNum("level", 0L);
                model.imgUrl = JsonStringHelper.nullToEmpty(starInfo.getString("imgUrl"));
                model.levelColor = JsonStringHelper.nullToEmpty(starInfo.getString("levelColor"));
                bean.setUserStarLevelInfoMessage(model);
            }
            result.add(bean);
        }
        return result;
    }

    /**
     * Sends the switch's new state as 1 or 0. Worked example: turning it on sends 1. Result 1
     * stores switchStatus 1 and the button stays on, while result 0 stores 0, so showSettingResult
     * draws it off again. An error response updates nothing and leaves the button where the user
     * put it.
     */
    private void updateSwitch(final boolean isChecked) {
        ServiceProvider.setWhisperStatus(Variables.user_id, isChecked ? 1 : 0, false, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    int intValue = (int) jsonObject.getNum("result");
                    // switchStatus takes the requested value for result codes 1 and -1, and the
                    // previous value for failure 0.
                    if (intValue == 0) {
                        switchStatus = isChecked ? 0 : 1;
                    } else {
                        switchStatus = isChecked ? 1 : 0;
                    }
                    // Called only after switchStatus is set, because showSettingResult reads it
                    // when drawing the button for results 1 and 0.
                    showSettingResult(intValue);
                }
            }
        });
    }
}
