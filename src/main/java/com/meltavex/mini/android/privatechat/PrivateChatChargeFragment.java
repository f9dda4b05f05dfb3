package com.meltavex.mini.android.privatechat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * The host's price page for video private chat. The settings screen hands the allowed range
 * (startSection to endSection) and the current price; the host picks a price in that range and
 * saves it, and the settings screen reloads the price when it shows again.
 */
public class PrivateChatChargeFragment extends BaseFragment implements View.OnClickListener {
    private int startSection;
    private int endSection;
    int price;
    private TextView priceView;
    private TextView confirmView;

    public static void open(Context context, Bundle bundle) {
        TerminalIAcitvity.startFragment(context, PrivateChatChargeFragment.class, bundle);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (args != null) {
            startSection = args.getInt("startSection");
            endSection = args.getInt("endSection");
            price = args.getInt("priceNow");
        }
        // A range the server sent reversed or a price outside it is brought back in range.
        if (endSection < startSection) {
            endSection = startSection;
        }
        price = Math.max(startSection, Math.min(endSection, price));
        View rootView = inflater.inflate(R.layout.private_chat_charge_fragment, null, false);
        ((TextView) rootView.findViewById(R.id.private_chat_charge_range)).setText(
                "可设置的价格：" + startSection + " - " + endSection);
        priceView = (TextView) rootView.findViewById(R.id.private_chat_charge_price);
        SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.private_chat_charge_seekbar);
        seekBar.setMax(endSection - startSection);
        seekBar.setProgress(price - startSection);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                price = startSection + progress;
                showPrice();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        confirmView = (TextView) rootView.findViewById(R.id.private_chat_charge_confirm);
        confirmView.setOnClickListener(this);
        showPrice();
        return rootView;
    }

    private void showPrice() {
        priceView.setText(String.valueOf(price));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.private_chat_charge_confirm) {
            return;
        }
        // One request at a time: the button comes back only when the reply fails.
        confirmView.setEnabled(false);
        JsonObject params = ServiceProvider.getBaseParams(false, true);
        params.put("price", price);
        params.put("gz", "compression");
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/livevideo/setWhisperPrice",
                params, new INetResponse() {
                    @Override
                    public void onResponse(INetRequest request, JsonValue value) {
                        final boolean saved = value instanceof JsonObject && Methods.noError(request, (JsonObject) value);
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            public void run() {
                                if (saved) {
                                    Methods.showToast("价格设置成功", false);
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                } else {
                                    confirmView.setEnabled(true);
                                }
                            }
                        });
                    }
                }));
    }

    @Override
    public String getTitle() {
        return "设置价格";
    }
}
