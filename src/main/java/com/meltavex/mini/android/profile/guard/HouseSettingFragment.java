/*
 * Shows and changes the current user's guard-mount switch stored on the server. onCreateView binds
 * the switch and status text, hooks each switch change to setRemoteStatus, then calls loadSettings
 * to read the stored value. seatStatus holds the last value the server confirmed, and the switch
 * falls back to it when a change fails. Network callbacks do not touch views directly; they post
 * runnables to the application handler.
 */
package com.meltavex.mini.android.profile.guard;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class HouseSettingFragment extends BaseFragment {
    private long uid;
    SlipButton slipButton;
    TextView statusText;
    // 1 shows the guard mount, any other value the mount currently in use
    int seatStatus = 1;

    /**
     * Stores result in seatStatus and shows it: 1 turns the switch on with the guard-mount text,
     * and any other value, such as 0, turns it off with the current-mount text. On an error the
     * views show the on state, but seatStatus keeps its previous value (1 on first load).
     */
    private void loadSettings() {
        ServiceProvider.getGuardSwitch(new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    HouseSettingFragment.this.seatStatus = (int) jsonObject.getLongValue("result");
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            HouseSettingFragment.this.statusText.setText(HouseSettingFragment.this.seatStatus == 1 ? "*进入守护主播直播间展示守护坐驾" : "*进入守护主播直播间展示当前使用中的坐驾");
                            HouseSettingFragment.this.slipButton.setStatus(HouseSettingFragment.this.seatStatus == 1);
                        }
                    });
                    return;
                }
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        HouseSettingFragment.this.statusText.setText("*进入守护主播直播间展示守护坐驾");
                        HouseSettingFragment.this.slipButton.setStatus(true);
                    }
                });
            }
        }, Variables.user_id);
    }

    /**
     * Sends 1 for on and 0 for off. seatStatus and the views change only when the server answers
     * result 1. Other results show a toast, and on any failure the switch is set back to seatStatus.
     */
    private void setRemoteStatus(final boolean enabled) {
        ServiceProvider.setGuardSwitch(new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    if ((int) jsonObject.getLongValue("result") != 1) {
                        Methods.showToast("设置出现异常，请稍后再试...", true);
                        restoreSwitch();
                        return;
                    }
                    // seatStatus is written before the runnables are posted, so they read the new
                    // value when they run.
                    HouseSettingFragment.this.seatStatus = enabled ? 1 : 0;
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            RenrenApplication.getApplicationHandler().post(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    HouseSettingFragment.this.slipButton.setStatus(HouseSettingFragment.this.seatStatus == 1);
                                    HouseSettingFragment.this.statusText.setText(HouseSettingFragment.this.seatStatus == 1 ? "*进入守护主播直播间展示守护坐驾" : "*进入守护主播直播间展示当前使用中的坐驾");
                                }
                            });
                        }
                    });
                } else {
                    // A request or server error leaves seatStatus unchanged.
                    restoreSwitch();
                }
            }
        }, Variables.user_id, enabled ? 1 : 0);
    }

    /**
     * Moves the switch back to the last confirmed state. If the user turns it off while seatStatus
     * is 1 and the request fails, the switch is turned on again.
     */
    private void restoreSwitch() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                HouseSettingFragment.this.slipButton.setStatus(HouseSettingFragment.this.seatStatus == 1);
            }
        });
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131427682, (ViewGroup) null);
        this.slipButton = (SlipButton) inflate.findViewById(R.id.house_setting_item_slip_button);
        this.statusText = (TextView) inflate.findViewById(R.id.house_setting_item_status_info);
        // Every change of the switch sends a request at once; no earlier request is awaited or
        // cancelled.
        this.slipButton.setOnChangedListener(new SlipButton$OnChangedListener() {
            @Override // com.meltavex.mini.android.view.SlipButton$OnChangedListener
            public final void onChanged(View view, boolean checked) {
                setRemoteStatus(checked);
            }
        });
        // Called after both views are bound, because the response writes to them.
        loadSettings();
        return inflate;
    }
}
