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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.chat.ChatContentActivity;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.gift.ui.SecretGiftFragment;
import com.meltavex.mini.android.live.guardknight.BuyGuardWebViewFragment;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.reward.MyWalletFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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

    /** The view with this id that the screen shows (a page below keeps its own copy). */
    static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types digits on the password keyboard the screen shows. */
    static void type(Activity page, String digits) {
        View keys = shown(page.getWindow().getDecorView(), R.id.keyboard_view);
        for (char digit : digits.toCharArray()) {
            finger(withText(keys, String.valueOf(digit)));
        }
    }

    /** A finger on the page's title bar (which holds the title), then on the row of the filter it drops down that shows the text. */
    static void filter(Activity page, int title, String row) {
        finger((View) shown(page.getWindow().getDecorView(), title).getParent());
        finger(withText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), row));
    }

    private Activity host() {
        loginAsSeedUser();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The recharge page shows the packages; paying orders the chosen one, which billing answers unpaid; the bill lists a recharge's coins, and its filter the coins spent. */
    @Test
    public void rechargeOrdersAPackageAndTheBillShowsItsCoins() {
        Activity host = host();
        TokenMoneyRechargeFragment.launch(host, null);
        Activity page = follow(host);
        // The amount field waits behind "more ways" while the unit price loads.
        assertEquals(View.GONE, page.findViewById(R.id.token_recharge_expand_area_container).getVisibility());
        List<String> shown = drawn(page);
        assertTrue(shown.toString(), shown.contains("60果"));

        finger(page.findViewById(R.id.token_price_hint_text));
        settle();
        assertEquals("901", api.lastParams("pay.createRechargeOrder").get("product_id"));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());

        finger(page.findViewById(R.id.token_recharge_expand_button));
        settle();
        ((EditText) page.findViewById(R.id.token_recharge_edit)).setText("12");
        assertEquals("12果", ((TextView) page.findViewById(R.id.amount)).getText().toString());
        finger(page.findViewById(R.id.token_price_hint_text));
        settle();
        assertEquals("900", api.lastParams("pay.createRechargeOrder").get("product_id"));
        assertEquals("12", api.lastParams("pay.createRechargeOrder").get("product_quantity"));

        finger(withText(page.getWindow().getDecorView(), "我的账单"));
        Activity billPage = follow(page);
        List<String> bill = drawn(billPage);
        assertTrue(bill.toString(), bill.contains("120果"));
        // The title's filter: its 消费记录 row lists the coins spent.
        filter(billPage, R.id.title_text11, "消费记录");
        assertEquals("2", api.lastParams("livevideo.getTokenChangeList").get("text"));
        bill = drawn(billPage);
        assertTrue(bill.toString(), bill.contains("消费记录") && bill.contains("送礼物") && bill.contains("10果"));
    }

    /** By finger from the Me tab's 钱包: the wallet shows each entry's word with a size; its records entry opens the records, whose filter's 提现记录 lists the withdrawals. */
    @Test
    public void theWalletsRecordsListTheWithdrawals() {
        Activity wallet = wallet();
        for (String word : new String[] {"余额", "提现", "乐乐果", "我的礼物", "安全设置", "记录", "活动收益", "总收益", "打赏收益", "人气赞收益", "使用说明"}) {
            View entry = withText(wallet.getWindow().getDecorView(), word);
            assertTrue(word, entry.isShown() && entry.getWidth() > 0 && entry.getHeight() > 0);
        }
        finger(wallet.findViewById(R.id.recharge_history_layout));
        Activity recordsPage = follow(wallet);
        List<String> records = drawn(recordsPage);
        assertTrue(records.toString(), records.contains("活动记录") && records.contains("Weekly star prize"));
        filter(recordsPage, R.id.title_text, "提现记录");
        assertTrue(api.getCalls().contains("pay.getWithdrawList"));
        records = drawn(recordsPage);
        assertTrue(records.toString(), records.containsAll(java.util.Arrays.asList("提现记录", "提现", "20", "提现申请已提交")));
    }

    /** The wallet, by finger from the desktop's Me tab dragged up to its 钱包 entry. */
    private Activity wallet() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        drawn(desktop);
        finger(desktop.findViewById(R.id.fourth_tab_item));
        drawn(desktop);
        swipe(desktop.findViewById(R.id.scroll_view), 350, 150);
        finger(desktop.findViewById(R.id.profile_header_reward_layout));
        Activity wallet = follow(desktop);
        drawn(wallet);
        return wallet;
    }

    /** By finger: the wallet's entry, then the control on the page it opens; returns the wallet's activity, which shows that page. */
    private Activity walletPage(int entry, int control) {
        Activity wallet = wallet();
        finger(wallet.findViewById(entry));
        drawn(follow(wallet));
        finger(shown(wallet.getWindow().getDecorView(), control));
        return wallet;
    }

    /** By finger: the wallet's 余额 opens the balance page with the balance; its close button goes back to the wallet. */
    @Test
    public void theBalancePageShowsTheBalanceAndCloses() {
        Activity wallet = wallet();
        finger(wallet.findViewById(R.id.reward_my_money));
        List<String> shown = drawn(follow(wallet));
        assertTrue(shown.toString(), shown.contains("余额提现") && shown.contains("50.00"));
        finger(shown(wallet.getWindow().getDecorView(), R.id.balance_prompt_close_image));
        shown = drawn(wallet);
        assertTrue(shown.toString(), shown.contains("人气赞收益") && !shown.contains("余额提现"));
    }

    /** By finger: the wallet's 打赏收益 opens the reward earnings, whose back button goes back to the wallet; opened again, its 打赏服务协议 opens the agreement. */
    @Test
    public void theRewardEarningsGoBackAndOpenTheAgreement() {
        Activity wallet = wallet();
        finger(wallet.findViewById(R.id.reward_total_profit_layout));
        assertTrue(drawn(follow(wallet)).contains("打赏总收益:"));
        finger(shown(wallet.getWindow().getDecorView(), R.id.head_back));
        assertTrue(drawn(wallet).contains("人气赞收益"));
        finger(shown(wallet.getWindow().getDecorView(), R.id.reward_total_profit_layout));
        drawn(wallet);
        finger(shown(wallet.getWindow().getDecorView(), R.id.tip));
        assertTrue(drawn(follow(wallet)).contains("示例网打赏服务协议"));
    }

    /** By finger: the withdrawal page's Alipay row opens the page that adds an Alipay account. */
    @Test
    public void theWithdrawalPagesAlipayRowOpensTheAddAccountPage() {
        Activity wallet = walletPage(R.id.btn_reward_tixian, R.id.add_alipay_layout);
        drawn(follow(wallet));
        assertTrue(shown(wallet.getWindow().getDecorView(), R.id.account_input) != null);
    }

    /** By finger: the safety page's 忘记支付密码, with no password set, asks to set one first. */
    @Test
    public void theSafetyPagesForgottenPasswordAsksForAPasswordFirst() {
        walletPage(R.id.reward_my_bank, R.id.titlebar_line2_left_layout);
        assertEquals("您还没设置密码,请先设置密码", ShadowToast.getTextOfLatestToast());
    }

    /** By finger from the Me tab's 钱包: the wallet shows the balance and coins; 提现 with no amount is refused (请填写提现金额) and sends nothing; an amount typed (35) opens the password dialog, whose keys type the six-digit password, which sends the withdrawal; its detail shows that amount and a new order, and its 完成 goes back to the wallet, which reads the balance less 35; a second withdrawal of 20 is more than that (账户余额不足) and sends nothing; 记录's 提现记录 lists the 35 beside the earlier one. */
    @Test
    public void aWithdrawalWithTheSixDigitPasswordIsSent() {
        Activity wallet = wallet();
        List<String> shown = drawn(wallet);
        assertTrue(shown.toString(), shown.contains("50.00"));
        assertEquals("0", ((TextView) wallet.findViewById(R.id.tv_tokens_balance)).getText().toString());

        java.util.Set<String> orders = new java.util.HashSet<>(java.util.Arrays.asList("W7002"));
        for (String amount : new String[] {"35", "20"}) {
            finger(wallet.findViewById(R.id.btn_reward_tixian));
            Activity tixian = follow(wallet);
            drawn(tixian);
            View submit = shown(tixian.getWindow().getDecorView(), R.id.submit_btn);
            if ("35".equals(amount)) {
                finger(submit);
                assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());
                assertTrue(api.lastParams("pay.getWithdraw") == null);
            }
            EditText input = (EditText) shown(tixian.getWindow().getDecorView(), R.id.tixian_amount_input);
            finger(input);
            input.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(amount, 1);
            finger(submit);
            if ("20".equals(amount)) {
                assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
                assertEquals(1, java.util.Collections.frequency(api.getCalls(), "pay.getWithdraw"));
                finger(((TitleBar) shown(tixian.getWindow().getDecorView(), R.id.title)).getLeftContainer().getChildAt(0));
                break;
            }
            follow(tixian);
            Dialog password = ShadowDialog.getLatestDialog();
            assertTrue(password.isShowing());
            View keys = password.findViewById(R.id.keyboard_view);
            for (char digit : "123456".toCharArray()) {
                finger(withText(keys, String.valueOf(digit)));
            }
            List<String> done = drawn(follow(tixian));
            assertEquals(amount, api.lastParams("pay.getWithdraw").get("amount_input"));
            assertEquals("id-7002", api.lastParams("pay.getWithdraw").get("identifier"));
            // The detail shows the amount asked and an order of its own.
            assertTrue(done.toString(), done.contains("¥ " + amount) && done.stream().anyMatch(text -> text.matches("W[0-9]+") && orders.add(text)));
            finger(shown(tixian.getWindow().getDecorView(), R.id.withdrawdetail_status_text3));
            shown = drawn(wallet);
            assertTrue(shown.toString(), shown.contains("15.00"));
        }
        // The wallet's 记录, filtered to 提现记录, lists the withdrawal beside the earlier one.
        drawn(wallet);
        finger(wallet.findViewById(R.id.recharge_history_layout));
        Activity recordsPage = follow(wallet);
        drawn(recordsPage);
        filter(recordsPage, R.id.title_text, "提现记录");
        List<String> records = drawn(recordsPage);
        assertTrue(records.toString(), records.containsAll(java.util.Arrays.asList("35", "20")));
    }

    /** With a bound phone, a password is set only when the second entry matches the first. */
    @Test
    public void aPaymentPasswordIsSetWhenTheSecondEntryMatches() {
        Activity host = host();
        TerminalIAcitvity.startFragment(host, MyWalletFragment.class, new Bundle());
        Activity wallet = follow(host);
        drawn(wallet);
        finger(wallet.findViewById(R.id.reward_my_bank));
        drawn(follow(wallet));
        finger(shown(wallet.getWindow().getDecorView(), R.id.passwordLayout));
        Activity page = follow(wallet);
        drawn(page);
        type(page, "123456");
        drawn(follow(page));
        // One set of keys, however often the page's keyboard is set up.
        assertEquals(1, ((ViewGroup) shown(page.getWindow().getDecorView(), R.id.keyboard_view)).getChildCount());
        type(page, "654321");
        finger(shown(page.getWindow().getDecorView(), R.id.submitButton));
        drawn(follow(page));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(api.lastParams("pay.setPaymentPassword") == null);

        type(page, "123456");
        drawn(follow(page));
        type(page, "123456");
        finger(shown(page.getWindow().getDecorView(), R.id.submitButton));
        follow(page);
        assertEquals("4", api.lastParams("livevideo.getRewardIdentifier").get("type"));
        assertTrue(api.lastParams("pay.setPaymentPassword").get("value").length() > 0);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** A conversation's secret gift shows the gifts and the coins; sent without coins, it offers the recharge page. */
    @Test
    public void aSecretGiftWithoutCoinsLeadsToRecharge() {
        Activity host = host();
        SettingManager.getInstance().setCostInfoDialogHidden(true);
        // As a conversation's gift button opens it.
        SecretGiftFragment.launch(host, 100002L, "Amy Friend", 2);
        Activity page = follow(host);
        List<String> shown = drawn(page);
        assertTrue(shown.toString(), shown.contains("Secret Rose"));
        assertEquals("0", ((TextView) page.findViewById(R.id.rmb_tip_tv)).getText().toString());

        finger(page.findViewById(R.id.send_btn));
        follow(page);
        assertEquals("401", api.lastParams("livevideo.sendPrivateGift").get("id"));
        Dialog notEnough = ShadowDialog.getLatestDialog();
        finger(notEnough.findViewById(R.id.concept_dialog_positive));
        assertTrue(drawn(follow(page)).contains("我的账单"));
    }

    /** A secret gift the server takes (the sender has the coins) goes into the conversation with its record. */
    @Test
    public void aSecretGiftWithCoinsIsSentIntoTheConversation() {
        Activity host = host();
        SettingManager.getInstance().setCostInfoDialogHidden(true);
        SecretGiftFragment.launch(host, 100003L, "Ben Friend", 2);
        Activity page = follow(host);
        drawn(page);
        finger(page.findViewById(R.id.send_btn));
        Activity chat = follow(page);
        assertEquals("100003", api.lastParams("livevideo.sendPrivateGift").get("to_user_id"));
        assertTrue(page.isFinishing());
        assertEquals(ChatContentActivity.class, chat.getClass());
        drawn(chat);
        String sent = talk.lastStanza("message");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("7301"));
    }

    /** Taps a row of another user's profile more menu (the row by finger). */
    private static void tapMoreMenuRow(Activity profile, String row) {
        finger(shown(profile.getWindow().getDecorView(), R.id.moreButton));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        finger((View) withText(menu.getContentView(), row).getParent());
    }

    /** Another user's profile more menu opens the secret gift page and the guard page. */
    @Test
    public void aProfilesMoreMenuOpensTheSecretGiftAndTheGuard() {
        Activity host = host();
        ProfileFragment2016.startProfileByUid(host, 100002L);
        Activity profile = follow(host);
        drawn(profile);

        tapMoreMenuRow(profile, "秘密礼物");
        Activity gift = follow(profile);
        assertTrue(drawn(gift).contains("Secret Rose"));

        tapMoreMenuRow(profile, "守护他");
        Activity guard = follow(profile);
        assertTrue(guard.getIntent().toString(), guard.getIntent().toUri(0).contains(BuyGuardWebViewFragment.class.getName()));
    }
}
