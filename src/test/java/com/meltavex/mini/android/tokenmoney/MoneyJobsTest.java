package com.meltavex.mini.android.tokenmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.reward.MyWalletFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Coins: recharge and its history; the wallet, withdrawal and payment password. */
public class MoneyJobsTest extends StandInApp {

    /** Frames as a device draws them, which run a page's entry slide to its end. */
    static List<String> drawn(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        return texts(root);
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Activity host() {
        loginAsSeedUser();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The recharge page shows the packages; paying orders the chosen one, which billing answers unpaid; the bill lists a recharge's coins. */
    @Test
    public void rechargeOrdersAPackageAndTheBillShowsItsCoins() {
        Activity host = host();
        TokenMoneyRechargeFragment.launch(host, null);
        Activity page = follow(host);
        List<String> shown = drawn(page);
        assertTrue(shown.toString(), shown.contains("60果"));

        page.findViewById(R.id.token_price_hint_text).performClick();
        settle();
        assertEquals("901", api.lastParams("pay.createRechargeOrder").get("product_id"));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());

        withText(page.getWindow().getDecorView(), "我的账单").performClick();
        List<String> bill = drawn(follow(page));
        assertTrue(bill.toString(), bill.contains("120果"));
    }

    /** The wallet shows the balance and coins; a six-digit password on the dialog's keys sends the withdrawal; the records open. */
    @Test
    public void aWithdrawalWithTheSixDigitPasswordIsSentAndTheRecordsOpen() {
        Activity host = host();
        TerminalIAcitvity.startFragment(host, MyWalletFragment.class, new Bundle());
        Activity wallet = follow(host);
        List<String> shown = drawn(wallet);
        assertTrue(shown.toString(), shown.contains("50.00"));
        assertEquals("0", ((TextView) wallet.findViewById(R.id.tv_tokens_balance)).getText().toString());

        wallet.findViewById(R.id.btn_reward_tixian).performClick();
        Activity tixian = follow(wallet);
        drawn(tixian);
        ((EditText) tixian.findViewById(R.id.tixian_amount_input)).setText("20");
        tixian.findViewById(R.id.submit_btn).performClick();
        follow(tixian);
        Dialog password = ShadowDialog.getLatestDialog();
        View keys = password.findViewById(R.id.keyboard_view);
        for (char digit : "123456".toCharArray()) {
            withText(keys, String.valueOf(digit)).performClick();
        }
        List<String> done = drawn(follow(tixian));
        assertEquals("20", api.lastParams("pay.getWithdraw").get("amount_input"));
        assertEquals("id-7002", api.lastParams("pay.getWithdraw").get("identifier"));
        assertTrue(done.toString(), done.contains("W7002"));

        TerminalIAcitvity.startFragment(host, MyWalletFragment.class, new Bundle());
        wallet = follow(host);
        drawn(wallet);
        wallet.findViewById(R.id.recharge_history_layout).performClick();
        List<String> records = drawn(follow(wallet));
        assertTrue(records.toString(), records.contains("活动记录"));
        assertTrue(records.toString(), records.contains("Weekly star prize"));
    }
}
