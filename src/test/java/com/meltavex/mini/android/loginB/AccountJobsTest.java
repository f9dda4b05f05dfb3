package com.meltavex.mini.android.loginB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.lbs.LocationService;
import com.meltavex.mini.android.newuser.view.NewUserSignInActivity;
import com.meltavex.mini.android.newfeatures.NewFeatureActivity;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.setting.SettingFragment;
import com.meltavex.mini.android.setting.alipay.BindAlipayFragment;
import com.meltavex.mini.android.setting.ThemeMarketFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.sso.SSO_Login;
import com.meltavex.mini.android.sso.SSO_WelcomeScreen;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.recorder.ShortVideoRecorderActivity;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: registration's first step from the login page; a setting saved from the settings. */
public class AccountJobsTest extends StandInApp {

    /** The login page's register button opens the phone page, which asks the server for an SMS code. */
    @Test
    public void registeringAsksForAnSmsCodeForThePhone() {
        Activity welcome = launch();
        finger(welcome.findViewById(R.id.welcome_register_button));
        Activity page = follow(welcome);
        assertEquals(TerminalIAcitvity.class, page.getClass());
        ((EditText) page.findViewById(R.id.quick_register_phone)).setText("13800138000");
        finger(page.findViewById(R.id.quick_register_get_code));
        settle();
        assertTrue(api.getCalls().contains("client.getRegisterVerifyCode"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The common settings, by finger from the Me tab's settings: a row's tap saves its setting (the feed row); a drag
     * brings each row below into view with its word; 新消息通知 switched off, the next push posts no notification, and
     * switched on again, the next one does; 屏蔽陌生人 switched on and off sends each setting to the chat server.
     */
    @Test
    public void theCommonSettingsRowsAreDraggedIntoViewAndTakeAFinger() {
        Activity settings = settingsByFinger(loginThroughTheDialog());
        finger(settings.findViewById(R.id.common_setting));
        Activity common = drawnActivity(follow(settings));
        boolean before = SettingManager.getInstance().isNewsFeedToday();
        finger(common.findViewById(R.id.common_setting_fragment_feed_row));
        assertEquals(!before, SettingManager.getInstance().isNewsFeedToday());
        assertEquals(!before, ((SlipButton) common.findViewById(R.id.common_setting_fragment_feed_switch)).isOpen());
        finger(common.findViewById(R.id.common_setting_fragment_feed_row));
        View page = (View) common.findViewById(R.id.common_setting_fragment_notify_row).getParent().getParent();
        String[][] rows = {{"common_setting_fragment_push_row", "推送消息"}, {"common_setting_fragment_notify_row", "新消息通知"}, {"common_setting_fragment_vibrate_row", "夜间免打扰"},
                {"common_setting_fragment_hint_row", "消息提醒"}, {"common_setting_fragment_sound_row", "声音"}, {"common_setting_fragment_stranger_block_row", "屏蔽陌生人"}};
        for (String[] row : rows) {
            View view = common.findViewById(common.getResources().getIdentifier(row[0], "id", common.getPackageName()));
            android.graphics.Rect shown = new android.graphics.Rect();
            for (int i = 0; i < 10 && !(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()); i++) {
                swipe(page, page.getHeight() - 10, page.getHeight() - 110);
            }
            assertTrue(row[1] + " " + shown, view.getHeight() > 0 && shown.height() == view.getHeight());
            assertEquals(Arrays.asList(row[1]), texts(view));
        }
        assertEquals(0, notificationsOf("9101", common.findViewById(R.id.common_setting_fragment_notify_row)));
        assertEquals(1, notificationsOf("9102", common.findViewById(R.id.common_setting_fragment_notify_row)));
        finger(common.findViewById(R.id.common_setting_fragment_stranger_block_row));
        assertEquals("1", talk.getBlockStranger());
        finger(common.findViewById(R.id.common_setting_fragment_stranger_block_row));
        assertEquals("0", talk.getBlockStranger());
    }

    /** A finger on the notify row (新消息通知 off, or on again), then a push of the hot picks under the key: the notifications posted so far. */
    private int notificationsOf(String key, View notifyRow) {
        android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        finger(notifyRow);
        talk.push("<body type='pushcommonmsg' msgkey='" + key + "'><pushmsg type='64003'>[{\"title\":\"Today's hot picks\",\"target\":\"1\"}]</pushmsg></body>");
        // (Waited on a while, as a loaded machine may deliver the push late.)
        for (int i = 0; i < 10 && Shadows.shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            settle();
        }
        return Shadows.shadowOf(manager).getAllNotifications().size();
    }

    /** A login through the login dialog is kept: the next launch goes straight to the desktop. */
    @Test
    public void aLoginIsKeptForTheNextLaunch() {
        loginThroughTheDialog();
        assertEquals(NewDesktopActivity.class, launch().getClass());
    }

    /** Each account's desktop keeps its own bound phone (the one its bind info gives): the seed user's, then, logged out and in again, the second account's. */
    @Test
    public void eachAccountKeepsItsOwnBoundPhone() {
        logOut(loginThroughTheDialog("demo@example.com", "demo1234"));
        assertEquals("13800138000", Variables.lastPlaceName);
        loginThroughTheDialog("second@example.com", "second123");
        assertEquals("13900139000", Variables.lastPlaceName);
    }

    /** 随便看看 → 登录 → 已有账号，去登录, by finger, shows the account fields and the login button: a wrong password is refused, the seed user's logs in to the desktop. */
    @Test
    public void theVisitorsLoginDialogSwitchesToLogin() {
        Activity welcome = launch();
        finger(welcome.findViewById(R.id.welcome_newsfeed_button));
        Activity visitors = drawnActivity(follow(welcome));
        finger(visitors.findViewById(2131302460));
        Dialog dialog = ShadowDialog.getLatestDialog();
        finger(dialog.findViewById(R.id.switch_to_login_text));
        EditText account = (EditText) dialog.findViewById(R.id.input_layout);
        EditText password = (EditText) dialog.findViewById(R.id.password_input);
        TextView login = (TextView) dialog.findViewById(R.id.submit_button_text);
        assertTrue(account.isShown() && password.isShown());
        assertEquals("登录", login.getText().toString());
        account.setText("demo@example.com");
        password.setText("wrong123");
        finger(login);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        password.setText("demo1234");
        finger(login);
        assertEquals(NewDesktopActivity.class, follow(visitors).getClass());
    }

    /** The first desktop start in a week shows the week-star dialog (the lists won last week, the champions' heads), whose 去看看 opens the week-star page; the next start that week asks nothing. */
    @Test
    public void theWeekStarDialogShowsOnceAWeek() {
        Activity desktop = loginThroughTheDialog("second@example.com", "second123");
        Dialog weekStar = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你在上周获得2个周星榜单", ((TextView) weekStar.findViewById(R.id.week_star_dialog_count)).getText().toString());
        assertEquals(2, ((android.support.v7.widget.RecyclerView) weekStar.findViewById(R.id.week_star_dialog_list)).getChildCount());
        finger(weekStar.findViewById(R.id.week_star_dialog_look));
        Activity page = follow(desktop);
        assertTrue(((BaseActivity) page).getCurrentFragment() instanceof com.meltavex.mini.android.discover.weekstar.DiscoverWeekStarFragment);
        assertEquals(NewDesktopActivity.class, launch().getClass());
        assertEquals(1, java.util.Collections.frequency(api.getCalls(), "friends.getWeekStarFollowRankCount"));
        assertTrue(ShadowDialog.getLatestDialog() == weekStar);
    }

    /** 通用设置: a finger put down on the 陌生人 chat switch and dragged up scrolls the page (the switch's touch is cancelled before any sideways move): the setting and the switch stay as they were. */
    @Test
    public void aDragThatStartsOnASwitchScrollsWithoutTurningIt() {
        Activity common = commonSettingsByFinger(loginThroughTheDialog());
        SlipButton stranger = (SlipButton) common.findViewById(R.id.common_setting_fragment_stranger_chat_switch);
        View page = (View) stranger.getParent().getParent();
        boolean before = SettingManager.getInstance().isChatWithStranger();
        swipe(stranger, stranger.getHeight() / 2, stranger.getHeight() / 2 - 100);
        assertTrue(page.getScrollY() > 0);
        assertEquals(before, SettingManager.getInstance().isChatWithStranger());
        assertEquals(before, stranger.isOpen());
    }

    /** 通用设置's night mode row, dragged into view, by finger: night mode goes on (stored) and the switch's overlay shows over the page; by finger again, it goes off (stored) and the overlay leaves. */
    @Test
    public void nightModeGoesOnAndOffByFinger() {
        Activity common = commonSettingsByFinger(loginThroughTheDialog());
        View row = draggedIntoView(common.findViewById(R.id.common_setting_fragment_night_mode_row));
        ViewGroup decor = (ViewGroup) common.getWindow().getDecorView();
        int layers = decor.getChildCount();
        finger(row);
        assertTrue(SettingManager.getInstance().isNightMode());
        assertEquals(layers + 2, decor.getChildCount());
        assertTrue(decor.findViewById(2131299057).isShown());
        finger(row);
        assertFalse(SettingManager.getInstance().isNightMode());
        assertEquals(layers, decor.getChildCount());
        assertTrue(decor.findViewById(2131299057) == null);
    }

    /** 通用设置 → 夜间免打扰 on → the quiet hours' time row, one line high, by finger at its middle opens the time page; its start row's picker, set, shows the time picked, which the page keeps when it is left by its back button (48dp wide). */
    @Test
    public void theQuietHoursTimeRowPicksAStartTime() {
        Activity desktop = loginThroughTheDialog();
        Activity common = commonSettingsByFinger(desktop);
        finger(draggedIntoView(common.findViewById(R.id.common_setting_fragment_vibrate_row)));
        View timeRow = draggedIntoView(common.findViewById(R.id.common_setting_fragment_time_row));
        assertTrue(timeRow.getHeight() + " high", timeRow.getHeight() <= 48 * timeRow.getResources().getDisplayMetrics().density);
        finger(timeRow);
        Activity page = drawnActivity(follow(common));
        assertTrue(((BaseActivity) page).getCurrentFragment() instanceof com.meltavex.mini.android.setting.NewsTimePickerFragment);
        finger(page.findViewById(2131299116));
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        String picked = String.format("%02d:%02d", Shadows.shadowOf(picker).getHourOfDay(), Shadows.shadowOf(picker).getMinute());
        finger(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(picked, ((TextView) page.findViewById(2131302132)).getText().toString());
        assertTrue(((TextView) page.findViewById(2131302133)).getText().toString().startsWith(picked + " - "));
        View back = ((com.meltavex.mini.android.ui.newui.TitleBar) page.findViewById(R.id.title)).getLeftContainer().getChildAt(0);
        assertEquals(Math.round(48 * back.getResources().getDisplayMetrics().density), back.getWidth());
        finger(back);
        assertTrue(((BaseActivity) page).getCurrentFragment() instanceof com.meltavex.mini.android.setting.CommonSettingFragment);
        assertEquals(picked, String.format("%02d:%02d", SettingManager.getInstance().getNewsStartHour(), SettingManager.getInstance().getNewsStartMinute()));
        // The common settings' time row shows the kept time when opened again.
        assertTrue(((TextView) commonSettingsByFinger(desktop).findViewById(2131302142)).getText().toString().startsWith(picked + " - "));
    }

    /** With the register type that shows a visitor the desktop (2, which the server's config gives the app's id), the visitor's Me tab's settings icon, by finger, opens the visitors' settings, whose 关于 row opens the about page. */
    @Test
    public void aVisitorsMeTabOpensTheVisitorSettings() {
        try {
            Activity settings = visitorsSettingsByFinger();
            finger(settings.findViewById(R.id.about_renren));
            Activity about = drawnActivity(follow(settings));
            assertTrue(((BaseActivity) about).getCurrentFragment() instanceof com.meltavex.mini.android.setting.AboutRenrenFragment);
            assertTrue(((TextView) about.findViewById(R.id.version_text)).getText().toString().startsWith("V"));
        } finally {
            // The settings object outlives the test: back to the seed's register type.
            LoginUtils.setSettingType(0);
        }
    }

    /** A visitor's (register type 2, from the server's config) launch, by finger its Me tab's settings icon; returns the visitors' settings drawn. */
    private Activity visitorsSettingsByFinger() {
        api.config("android_login_type", String.valueOf(com.meltavex.mini.android.base.AppConfig.getFromId()));
        Activity desktop = launch();
        assertEquals(NewDesktopActivity.class, desktop.getClass());
        drawn(desktop);
        finger(desktop.findViewById(R.id.fourth_tab_item));
        View me = drawn(desktop);
        assertTrue(me.findViewById(R.id.profile_own_2016_login_prompt_layout).isShown());
        finger(me.findViewById(R.id.settings_button));
        Activity settings = drawnActivity(follow(desktop));
        assertTrue(((BaseActivity) settings).getCurrentFragment() instanceof com.meltavex.mini.android.setting.VisitorSettingFragment);
        return settings;
    }

    /** A visitor's 通用设置, by finger: each row, then its switch, turns its own setting (message, sound, vibrate, night mode) over and back; 清除缓存 asks, and 确定 clears the files and recounts beside its word. */
    @Test
    public void aVisitorsCommonSettingsRowsAndSwitchesTurnTheirSettings() throws Exception {
        try {
            Activity settings = visitorsSettingsByFinger();
            finger(settings.findViewById(R.id.visitor_common_setting));
            Activity common = drawnActivity(follow(settings));
            SettingManager m = SettingManager.getInstance();
            int[][] rows = {{0x7f091088, 0x7f091089}, {0x7f090d29, 0x7f09145d}, {0x7f090d35, 0x7f091577}, {0x7f090d2b, 0x7f09145e}};
            java.util.function.BooleanSupplier[] kept = {m::isMessageEnable, m::isShakeEnable, m::isVibrateEnable, m::isNightMode};
            for (int i = 0; i < rows.length; i++) {
                for (int id : rows[i]) {
                    boolean before = kept[i].getAsBoolean();
                    finger(common.findViewById(id));
                    assertEquals(!before, kept[i].getAsBoolean());
                    assertEquals(!before, ((SlipButton) common.findViewById(rows[i][1])).isOpen());
                }
            }
            File cached = new File(common.getFilesDir(), "cached");
            Files.write(cached.toPath(), new byte[1]);
            finger(common.findViewById(0x7f0917e9));
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(texts(ask.getWindow().getDecorView()).contains("确定清除缓存吗？"));
            finger(ask.findViewById(R.id.concept_dialog_positive));
            assertFalse(cached.exists());
            assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
            assertTrue(((TextView) common.findViewById(0x7f0917e9)).getText().toString().startsWith("清除缓存 ("));
        } finally {
            LoginUtils.setSettingType(0);
        }
    }

    /** A logged-in user's Me tab shows no visitors' settings icon; its title menu, by finger, opens the settings. */
    @Test
    public void aLoggedInMeTabShowsNoVisitorSettingsIcon() {
        Activity desktop = loginThroughTheDialog();
        drawn(desktop);
        finger(desktop.findViewById(R.id.fourth_tab_item));
        assertFalse(drawn(desktop).findViewById(R.id.settings_button).isShown());
        finger(desktop.findViewById(R.id.title_bar_menu));
        assertTrue(drawnActivity(follow(desktop)).findViewById(R.id.logout).isShown());
    }

    /** By finger: the desktop's Me tab's settings, its 通用设置; returns the common settings page drawn. */
    private Activity commonSettingsByFinger(Activity desktop) {
        Activity settings = settingsByFinger(desktop);
        finger(settings.findViewById(R.id.common_setting));
        return drawnActivity(follow(settings));
    }

    /** Drags the common settings page up (by finger) until the row is wholly in view; returns the row. */
    private static View draggedIntoView(View row) {
        View page = (View) row.getParent().getParent();
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int i = 0; i < 10 && !(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight()); i++) {
            swipe(page, page.getHeight() - 10, page.getHeight() - 110);
        }
        return row;
    }

    /** Logs out by finger from the desktop's Me tab: its settings button, the 退出登录 row dragged into view and its dialog's 确定; returns the screen the app then shows. */
    private Activity logOut(Activity desktop) {
        Activity settings = settingsDraggedUp(desktop, 400);
        finger(settings.findViewById(R.id.logout));
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_positive));
        Activity shown = follow(settings);
        assertEquals(0L, Variables.user_id);
        return shown;
    }

    /** Taps the desktop's Me tab; returns the desktop drawn. */
    private static View meTab(Activity desktop) {
        View meTab = drawn(desktop).findViewById(R.id.fourth_tab_item);
        assertTrue(meTab.isShown() && meTab.getWidth() > 0 && meTab.getHeight() > 0);
        finger(meTab);
        return drawn(desktop);
    }

    /** A kept login stays kept when the app comes back to the foreground (the screen off, then a page shown), which logs in again. */
    @Test
    public void aLoginIsKeptAfterReturningToTheForeground() {
        loginThroughTheDialog();
        openSettings();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle();
        openSettings();
        settle();
        assertEquals(Md5.toMd5("demo1234"), api.lastParams("client.login").get("password"));
        assertEquals(NewDesktopActivity.class, launch().getClass());
    }

    /** From the login page's "browse" entry, the visitors' page's login dialog, to the desktop. */
    private Activity loginThroughTheDialog() {
        return loginThroughTheDialog("demo@example.com", "demo1234");
    }

    private Activity loginThroughTheDialog(String account, String password) {
        Activity welcome = launch();
        finger(welcome.findViewById(R.id.welcome_newsfeed_button));
        Activity visitors = follow(welcome);
        finger(visitors.findViewById(2131302460));
        Dialog dialog = ShadowDialog.getLatestDialog();
        finger(dialog.findViewById(R.id.switch_to_login_text));
        ((EditText) dialog.findViewById(R.id.input_layout)).setText(account);
        ((EditText) dialog.findViewById(R.id.password_input)).setText(password);
        finger(dialog.findViewById(R.id.submit_button_text));
        Activity desktop = follow(visitors);
        assertEquals(NewDesktopActivity.class, desktop.getClass());
        // The desktop restarts once the login is saved.
        return follow(desktop);
    }

    /** The skin market lists the server's skins; a skin's row opens its detail. */
    @Test
    public void theSkinMarketListsTheSkins() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TerminalIAcitvity.showFragment(host, ThemeMarketFragment.class, null, null);
        View root = drawn(follow(host));
        assertTrue(api.getCalls().contains("client.requestSkinPackageList"));
        // The rows below the banner, as the list binds them.
        ListView list = (ListView) root.findViewById(R.id.theme_list);
        List<String> rows = new ArrayList<>(texts(list));
        for (int i = 0; i < 10 && shownRow(list, "Night Red") == null; i++) {
            swipe(list, list.getHeight() - 10, list.getHeight() - 110);
            rows.addAll(texts(list));
        }
        assertTrue(rows.toString(), rows.contains("Blue Sky") && rows.contains("Night Red"));
        // A skin's row opens its detail.
        finger(shownRow(list, "Night Red"));
        View detail = drawn(follow(host));
        assertTrue(api.lastParams("client.getSkinDetail").toString(), api.lastParams("client.getSkinDetail").containsValue("502"));
        assertTrue(texts(detail).toString(), texts(detail).contains("Night Red"));
    }

    /** The share sheet's copy-link row puts the shared card's link on the clipboard. */
    @Test
    public void theShareSheetCopiesTheLink() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle share = new Bundle();
        share.putString("title", "Demo User");
        share.putLong("onwerid", 100001L);
        share.putString("type", "profile");
        share.putString("share_url", "http://m.example/home/100001");
        WXEntryActivity.show(host, share, true);
        Activity sheet = follow(host);
        finger(sheet.findViewById(R.id.copy_link));
        ClipboardManager clipboard = (ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://m.example/home/100001/card", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Registering with a phone, its code and a password takes the new account's session, then suggests friends; their next button goes on to binding the phone, and leaving that opens the new account's desktop. */
    @Test
    public void phoneRegistrationTakesItsSession() {
        Activity page = registerWithPhone(0, "13800138000");
        assertEquals("13800138000", api.lastParams("client.registerByPhone").get("phone"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100009L, Variables.user_id);
        assertEquals("standin-session-100009", ServiceProvider.sessionKey);
        Activity friends = drawnActivity(follow(page));
        assertTrue(friends.findViewById(R.id.register_hotpeople_ll) != null);
        // The suggestions' next button shows its word and goes on to binding the phone.
        TextView next = (TextView) friends.findViewById(R.id.btn_next);
        assertEquals("下一步", next.getText().toString());
        assertTrue(next.isShown() && next.getWidth() > 0 && next.getHeight() > 0);
        finger(next);
        Activity bind = follow(friends);
        assertTrue(texts(drawn(bind)).contains("绑定手机号"));
        // Leaving the binding (back, and the dialog's 确定) opens the desktop as the new account: its Me tab shows its name and uid, the publish menu's 短视频 opens the recorder.
        bind.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bind.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_positive));
        Activity desktop = follow(bind);
        View meTab = drawn(desktop).findViewById(R.id.fourth_tab_item);
        assertTrue(meTab.isShown() && meTab.getWidth() > 0 && meTab.getHeight() > 0);
        finger(meTab);
        List<String> me = texts(drawn(desktop));
        assertTrue(me.toString(), me.contains("New Phone User") && me.contains("100009"));
        View publisher = (View) desktop.findViewById(R.id.publisher).getParent();
        assertTrue(publisher.isShown() && publisher.getWidth() > 0 && publisher.getHeight() > 0);
        finger(publisher);
        View video = drawn(desktop).findViewById(R.id.desktop_publish_video);
        assertTrue(video.isShown() && video.getWidth() > 0 && video.getHeight() > 0);
        finger(video);
        assertEquals(ShortVideoRecorderActivity.class.getName(), Shadows.shadowOf(desktop).getNextStartedActivity().getComponent().getClassName());
    }

    /** The suggestions' hot people entry, tapped with the network gone (its recommendation request fails), ends its loading and shows the error view, not the list. */
    @Test
    public void hotPeopleThatFailToLoadShowTheErrorView() throws Exception {
        Activity friends = drawnActivity(follow(registerWithPhone(0, "13800138000")));
        int port = Integer.parseInt(api.getBaseUrl().replaceFirst(".*:", ""));
        api.stop();
        finger(friends.findViewById(R.id.register_hotpeople_ll));
        Activity hot = drawnActivity(follow(friends));
        api = standin.ApiServer.start(port, new File("stubs/standin/seed.json"));
        View loading = hot.findViewById(R.id.raw_7f090d44);
        assertTrue(loading != null && !loading.isShown());
        assertTrue(hot.findViewById(R.id.raw_7f090d60).isShown());
        assertFalse(hot.findViewById(R.id.raw_7f090d5e).isShown());
    }

    /** A registered account is kept: the next launch goes straight to the desktop. */
    @Test
    public void aRegisteredAccountIsKeptForTheNextLaunch() {
        registerWithPhone(0, "13800138000");
        assertEquals(NewDesktopActivity.class, launch().getClass());
    }

    /** A registered account's Me tab shows its own page (the name the server gave it), whose settings button opens the settings. */
    @Test
    public void aRegisteredAccountsMeTabShowsItsOwnPage() {
        registerWithPhone(0, "13800138000");
        Activity desktop = launch();
        View meTab = drawn(desktop).findViewById(R.id.fourth_tab_item);
        assertTrue(meTab.isShown() && meTab.getWidth() > 0 && meTab.getHeight() > 0);
        finger(meTab);
        drawn(desktop);
        assertEquals("100009", api.lastParams("users.getProfileInfo").get("uid"));
        assertTrue(texts(desktop.getWindow().getDecorView()).toString(), texts(desktop.getWindow().getDecorView()).contains("New Phone User"));
        finger(desktop.findViewById(R.id.title_bar_menu));
        assertTrue(follow(desktop).findViewById(R.id.logout) != null);
        assertFalse(desktop.isFinishing());
    }

    /** In the name-card flow (the server's register type 2), the new user's name and gender are checked and saved; the desktop it opens is the new account's, whose Me tab shows that name. A second phone registered after logging out gets its own account: its Me tab shows its own name and uid. */
    @Test
    public void aNewUserFillsTheNameCard() {
        try {
            Activity desktop = fillTheNameCard(registerWithPhone(2, "13600136000"), "New Girl");
            assertEquals("New Girl", api.lastParams("users.validateName").get("user_name"));
            assertEquals("女生", api.lastParams("users.fillUserInfo").get("gender"));
            // The desktop it opens is the new account's: its feed lists the feed, its Me tab shows the name typed on the card and the uid.
            String feed = String.join(" ", texts(drawn(desktop).findViewById(R.id.feed_list)));
            assertTrue(feed, feed.contains("Hello from the lake"));
            List<String> me = texts(meTab(desktop));
            assertTrue(me.toString(), me.contains("New Girl") && me.contains("100009"));
            // Its own phone: the desktop keeps it (client.getBindMobile), the linked accounts page shows it (client.getBindInfo).
            assertEquals("13600136000", Variables.lastPlaceName);
            assertEquals("13600136000", linkedPhone(desktop));
            // Logged out, the desktop shows again for a visitor: its Me tab's register entry registers a second phone, whose Me tab shows its own name and uid.
            desktop = logOut(desktop);
            View register = meTab(desktop).findViewById(R.id.register_entry);
            assertTrue(register.isShown() && register.getWidth() > 0 && register.getHeight() > 0);
            finger(register);
            desktop = fillTheNameCard(registerOn(drawnActivity(follow(desktop)), "13700137000"), "New Boy");
            me = texts(meTab(desktop));
            assertTrue(me.toString(), me.contains("New Boy") && me.contains("100010"));
            assertEquals("13700137000", Variables.lastPlaceName);
            assertEquals("13700137000", linkedPhone(desktop));
        } finally {
            // The settings object outlives the test: back to the seed's register type.
            LoginUtils.setSettingType(0);
        }
    }

    /** The phone that the linked accounts page (the Me tab's settings → bind account) shows for the desktop's account. */
    private String linkedPhone(Activity desktop) {
        return ((TextView) linkedAccounts(desktop).findViewById(R.id.account_phone)).getText().toString();
    }

    /** The linked accounts page (账号绑定), by finger from the desktop's Me tab's settings. */
    private View linkedAccounts(Activity desktop) {
        finger(meTab(desktop).findViewById(R.id.title_bar_menu));
        Activity settings = drawnActivity(follow(desktop));
        finger(settings.findViewById(R.id.bind_account));
        return drawn(follow(settings));
    }

    /** A registered account's 账号绑定 shows the phone it registered with and no partner account linked (each offers 绑定). */
    @Test
    public void aRegisteredAccountsLinkedAccountsAreItsOwn() {
        registerWithPhone(0, "13600136000");
        View linked = linkedAccounts(launch());
        assertEquals("13600136000", ((TextView) linked.findViewById(R.id.account_phone)).getText().toString());
        assertEquals(Arrays.asList("新浪微博", "绑定", "微信", "绑定", "QQ", "绑定"), texts(linked.findViewById(R.id.account_list)));
    }

    /** Fills the name card that the registration on the page opens with the name (a girl's) and submits it; returns the desktop it opens. */
    private Activity fillTheNameCard(Activity page, String name) {
        Activity card = follow(page);
        // A loaded machine may answer the registration after follow() stops waiting.
        for (int i = 0; i < 10 && card.findViewById(R.id.name_edit_text) == null; i++) {
            card = follow(card);
        }
        drawnActivity(card);
        ((EditText) card.findViewById(R.id.name_edit_text)).setText(name);
        finger(card.findViewById(R.id.female_edit_text));
        settle();
        finger(card.findViewById(R.id.submit_btn));
        settle();
        Activity desktop = follow(card);
        assertEquals(NewDesktopActivity.class, desktop.getClass());
        return desktop;
    }

    /** Registers the phone from the login page, in the register flow of the given type (as the server's config sets it). */
    private Activity registerWithPhone(int registerType, String phone) {
        Activity welcome = launch();
        LoginUtils.setSettingType(registerType);
        // The new user's pages bind the location service, which the system starts for them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocationService.class), Robolectric.setupService(LocationService.class).onBind(null));
        finger(welcome.findViewById(R.id.welcome_login_button));
        return registerOn(drawnActivity(follow(welcome)), phone);
    }

    /** Registers the phone on the phone page: its SMS code, a password, next. */
    private Activity registerOn(Activity page, String phone) {
        ((EditText) page.findViewById(R.id.et_phone_input)).setText(phone);
        finger(page.findViewById(R.id.btn_send_sms));
        settle();
        ((EditText) page.findViewById(R.id.et_sms_code_input)).setText("12345");
        ((EditText) page.findViewById(R.id.et_password_input)).setText("newpass123");
        finger(page.findViewById(R.id.btn_next));
        settle();
        return page;
    }

    /** Logging out by finger from the Me tab's settings, dragged to the 退出登录 row, and its dialog's 确定 shows the login page, with no user. */
    @Test
    public void loggingOutShowsTheLoginPage() {
        Activity settings = settingsDraggedUp(loginThroughTheDialog(), 400);
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.logout)).getText().toString());
        finger(settings.findViewById(R.id.logout));
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_positive));
        assertEquals(WelcomeActivity.class, follow(settings).getClass());
        assertEquals(0L, Variables.user_id);
    }

    /** The account manager, by finger from the Me tab's settings dragged up to its row, lists the saved account and the add-account row, each one line high; an account added there (添加账号, the login dialog's 登录) is kept, and a finger on the first account's row switches back to it. */
    @Test
    public void theAccountManagerSwitchesAccounts() {
        ListView accounts = accountList(loginThroughTheDialog());
        assertEquals(Arrays.asList("Demo User", "添加账号"), texts(accounts));
        finger(shownRow(accounts, "添加账号"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_layout)).setText("second@example.com");
        ((EditText) dialog.findViewById(R.id.password_input)).setText("second123");
        finger(dialog.findViewById(R.id.submit_button_text));
        assertEquals(100002L, Variables.user_id);
        // The account manager opens the added account's desktop, whose account manager lists both.
        accounts = accountList(follow((Activity) accounts.getContext()));
        for (String name : new String[] {"Second User", "Demo User", "添加账号"}) {
            assertTrue(name, shownRow(accounts, name).getHeight() <= 56 * accounts.getResources().getDisplayMetrics().density);
        }
        finger(shownRow(accounts, "Demo User"));
        assertEquals(ShadowToast.getTextOfLatestToast(), "demo@example.com", api.lastParams("client.login").get("user"));
        assertEquals(100001L, Variables.user_id);
    }

    /** Switched in the account manager to another account on the same day, the chat log is written to the new account's file: about's title, tapped six times, uploads it. */
    @Test
    public void aSwitchedAccountsChatLogIsUploaded() {
        Activity desktop = loginThroughTheDialog("second@example.com", "second123");
        // The chat log's folder, as a device keeps it (see ChatJobsTest#fiveTapsOnTheAboutTitleUploadTheChatLog).
        com.meltavex.mobile.android.network.talk.utils.TLog.getLogDirectory().mkdirs();
        talk.deliver("100001", "Demo User", "Hi Second");
        settle();
        ListView accounts = accountList(desktop);
        finger(shownRow(accounts, "添加账号"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_layout)).setText("demo@example.com");
        ((EditText) dialog.findViewById(R.id.password_input)).setText("demo1234");
        finger(dialog.findViewById(R.id.submit_button_text));
        desktop = follow((Activity) accounts.getContext());
        assertEquals(100001L, Variables.user_id);
        talk.deliver("100002", "Second User", "Hi Demo");
        settle();
        Activity settings = settingsByFinger(desktop);
        finger(settings.findViewById(R.id.about_renren));
        View title = drawnActivity(follow(settings)).findViewById(R.id.title);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        for (int i = 0; i < 6; i++) {
            long now = android.os.SystemClock.uptimeMillis();
            title.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0] + title.getWidth() / 2f, at[1] + title.getHeight() / 2f, 0));
            title.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, at[0] + title.getWidth() / 2f, at[1] + title.getHeight() / 2f, 0));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        settle();
        assertTrue(ShadowToast.showedToast("启动日志上传任务"));
        File[] uploaded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "videouploader/100001").listFiles();
        assertTrue(uploaded != null && Arrays.stream(uploaded).anyMatch(file -> file.getName().startsWith("1797300000-talk_log_100001_")));
    }

    /** The list's row that shows the text. */
    private static View shownRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The account manager's list, by finger from the desktop's Me tab's settings dragged up to its row (账号管理). */
    private ListView accountList(Activity desktop) {
        Activity settings = settingsDraggedUp(desktop, 200);
        assertEquals("账号管理", ((TextView) settings.findViewById(R.id.account_manage)).getText().toString());
        finger(settings.findViewById(R.id.account_manage));
        return (ListView) drawn(follow(settings)).findViewById(R.id.listview);
    }

    /** By finger: the desktop's Me tab, its settings button; returns the settings page drawn. */
    private Activity settingsByFinger(Activity desktop) {
        drawn(desktop);
        finger(desktop.findViewById(R.id.fourth_tab_item));
        drawn(desktop);
        finger(desktop.findViewById(R.id.title_bar_menu));
        return drawnActivity(follow(desktop));
    }

    /** By finger: the desktop's Me tab, its settings button; the settings page dragged up by the distance. */
    private Activity settingsDraggedUp(Activity desktop, int by) {
        Activity settings = settingsByFinger(desktop);
        View page = (View) settings.findViewById(R.id.logout).getParent().getParent();
        swipe(page, page.getHeight() - 10, page.getHeight() - 10 - by);
        drawn(settings);
        return settings;
    }

    /** The bind-phone prompt leads to the bind page, which binds the phone and closes. */
    @Test
    public void bindingAPhoneMarksItBound() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BindPhoneUtils.showBindPhoneDialog(host);
        settle();
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_positive));
        Activity page = drawnActivity(follow(host));
        ((EditText) page.findViewById(R.id.phone_input)).setText("13800138000");
        finger(page.findViewById(R.id.send_code_button));
        settle();
        // The send button waits out its 60 s countdown, then sends again.
        assertFalse(page.findViewById(R.id.send_code_button).isEnabled());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(page.findViewById(R.id.send_code_button).isEnabled());
        ((EditText) page.findViewById(R.id.code_input)).setText("123456");
        finger(page.findViewById(R.id.bind_button));
        settle();
        assertEquals("123456", api.lastParams("client.bindPhoneNumber").get("verify_code"));
        assertEquals("13800138000", api.lastParams("client.bindPhoneNumber").get("phone_num"));
        assertTrue(SettingManager.getInstance().isPhoneBound());
        assertTrue(page.isFinishing());
    }

    /** Changing the password (by finger: the Me tab's settings, 通用设置 dragged to 修改密码) checks the new one, then logs in again with it. */
    @Test
    public void changingThePasswordLogsInWithTheNewOne() {
        Activity settings = settingsByFinger(loginThroughTheDialog());
        finger(settings.findViewById(R.id.common_setting));
        Activity common = drawnActivity(follow(settings));
        View rows = (View) common.findViewById(R.id.common_setting_fragment_change_password_text).getParent().getParent();
        swipe(rows, rows.getHeight() - 10, rows.getHeight() - 210);
        finger(common.findViewById(R.id.common_setting_fragment_change_password_text));
        Activity page = drawnActivity(follow(common));
        ((EditText) page.findViewById(R.id.change_password_old_input)).setText("demo1234");
        ((EditText) page.findViewById(R.id.change_password_new_input)).setText("short");
        ((EditText) page.findViewById(R.id.change_password_new_confirm_input)).setText("short");
        finger(titleButton(page, page.getString(R.string.common_sure)));
        settle();
        assertEquals(page.getString(R.string.password_shorter_than_8), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.change_password_new_input)).setText("newpass123");
        ((EditText) page.findViewById(R.id.change_password_new_confirm_input)).setText("newpass124");
        finger(titleButton(page, page.getString(R.string.common_sure)));
        settle();
        assertEquals(page.getString(R.string.frgt_pw_password_not_same), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.change_password_new_confirm_input)).setText("newpass123");
        finger(titleButton(page, page.getString(R.string.common_sure)));
        settle();
        assertEquals("newpass123", api.lastParams("client.changePassword").get("new_password"));
        assertEquals(Md5.toMd5("newpass123"), api.lastParams("client.login").get("password"));
        assertEquals(page.getString(R.string.t_password_success), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
    }

    /** Linked accounts show the bound phone, the password state and the three sign-in services. */
    @Test
    public void linkedAccountsShowTheBindings() {
        View root = linkedAccounts(loginThroughTheDialog());
        assertTrue(api.getCalls().contains("client.getBindInfo"));
        assertEquals("13800138000", ((TextView) root.findViewById(R.id.account_phone)).getText().toString());
        assertEquals(Arrays.asList("新浪微博", "绑定", "微信", "解绑", "QQ", "绑定"), texts(root.findViewById(R.id.account_list)));
    }

    /** An account with no password (the seed's second, signed up through WeChat) sets one from its linked accounts. */
    @Test
    public void anAccountWithoutPasswordSetsOne() {
        ServiceProvider.login("second@example.com", Md5.toMd5("second123"), 1, null, null, RuntimeEnvironment.getApplication(), null);
        settle();
        Activity settings = openSettings();
        finger(settings.findViewById(R.id.bind_account));
        Activity linked = follow(settings);
        finger(drawn(linked).findViewById(R.id.account_password_layout));
        Activity page = drawnActivity(follow(linked));
        ((EditText) page.findViewById(R.id.password_input)).setText("newpass123");
        finger(page.findViewById(R.id.btn_submit));
        settle();
        assertEquals("newpass123", api.lastParams("client.setThirdPartyPassword").get("password_text"));
        // The app logs in again with the bound phone and the new password, and on success reloads the bindings.
        assertEquals("13900139000", api.lastParams("client.login").get("user"));
        assertEquals(Md5.toMd5("newpass123"), api.lastParams("client.login").get("password"));
        assertEquals(2, java.util.Collections.frequency(api.getCalls(), "client.getBindInfo"));
        assertEquals("已设置", ((TextView) linked.findViewById(R.id.my_info_item_password_content)).getText().toString());
    }

    /** The privacy row opens the privacy page, whose switch row asks the server and keeps the setting. */
    @Test
    public void thePrivacySwitchIsSaved() {
        loginAsSeedUser();
        Activity settings = openSettings();
        finger(settings.findViewById(R.id.privacy_setting));
        Activity privacy = drawnActivity(follow(settings));
        boolean before = SettingManager.getInstance().isPrivacySwitchOn();
        finger(privacy.findViewById(R.id.privacy_setting_switch_row));
        settle();
        assertEquals(String.valueOf(!before), api.lastParams("users.setPrivacy").get("status"));
        assertEquals(!before, SettingManager.getInstance().isPrivacySwitchOn());
    }

    /** By finger from the Me tab's settings: 隐私 → 黑名单 lists the people the server has on the blacklist; a person's remove sends friends.removeFromBlacklist for them, and their row leaves while the other stays. */
    @Test
    public void aBlacklistedPersonIsRemoved() {
        Activity settings = settingsByFinger(loginThroughTheDialog());
        finger(settings.findViewById(R.id.privacy_setting));
        Activity privacy = drawnActivity(follow(settings));
        finger(privacy.findViewById(R.id.privacy_setting_blacklist));
        ListView list = (ListView) drawn(follow(privacy)).findViewById(R.id.black_list_friend_list);
        assertEquals(Arrays.asList("Bo Stranger", "Cal Chess"), texts(list));
        View row = list.getChildAt(0);
        finger(row.findViewById(R.id.blacklist));
        assertEquals("100003", api.lastParams("friends.removeFromBlacklist").get("text"));
        drawn((Activity) list.getContext());
        assertEquals(Arrays.asList("Cal Chess"), texts(list));
    }

    /** The hub's publish queue and emoticon rows open their screens. */
    @Test
    public void theSettingsRowsOpenTheirScreens() {
        loginAsSeedUser();
        Activity settings = openSettings();
        finger(settings.findViewById(R.id.publish_setting));
        assertEquals(com.meltavex.mini.android.queue.NewQueueActivity.class, follow(settings).getClass());
        finger(settings.findViewById(R.id.face_setting));
        assertTrue(texts(drawn(settings)).contains("表情商城"));
    }

    /** About, then its version row, checks for an update and shows the answer; its what's-new row opens the feature pages. */
    @Test
    public void theVersionPageChecksForAnUpdateAndOpensWhatsNew() {
        loginAsSeedUser();
        Activity settings = openSettings();
        finger(settings.findViewById(R.id.about_renren));
        Activity about = drawnActivity(follow(settings));
        finger(about.findViewById(R.id.version_text));
        Activity version = drawnActivity(follow(about));
        assertTrue(api.getCalls().contains("client.getUpdateInfo"));
        assertEquals("已是最新版本", ((TextView) version.findViewById(R.id.update_info)).getText().toString());
        finger(titleButton(version, "功能介绍"));
        Activity whatsNew = follow(version);
        assertEquals(NewFeatureActivity.class, whatsNew.getClass());
        assertEquals(3, ((android.support.v4.view.ViewPager) whatsNew.findViewById(R.id.new_feature_view_pager)).getAdapter().getCount());
    }

    /** The sign-in calendar loads the user's days, and its claim button signs and shows the gift. */
    @Test
    public void theSignInCalendarClaimsTheGift() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewUserSignInActivity.start(host, null);
        Activity page = drawnActivity(follow(host));
        assertTrue(api.getCalls().contains("users.getSignInInfo"));
        finger(page.findViewById(R.id.sign_in_get_gift));
        settle();
        assertTrue(api.getCalls().contains("livevideo.signAndGetGift"));
        assertEquals("Rose x1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gift_name)).getText().toString());
    }

    /** The Me tab's settings button opens the settings hub. */
    @Test
    public void theMeTabOpensTheSettings() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        finger(desktop.findViewById(R.id.title_bar_menu));
        Activity settings = follow(desktop);
        assertEquals(TerminalIAcitvity.class, settings.getClass());
        assertTrue(settings.findViewById(R.id.logout) != null);
    }

    /** A partner app's sign-in with no saved account shows the app's name and the account form. */
    @Test
    public void aPartnerAppsSignInShowsTheApp() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), SSO_WelcomeScreen.class.getName())
                .putExtra("appid", "7001").putExtra("apikey", "partner-key").putExtra("secretkey", "partner-secret");
        Activity page = follow(Robolectric.buildActivity(SSO_WelcomeScreen.class, intent).setup().get());
        assertEquals("partner-key", api.lastParams("client.getAppInfo").get("api_key"));
        assertEquals("Partner Notes", ((TextView) page.findViewById(R.id.sso_switch_app_name)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sso_switch_account).getVisibility());
    }

    /** Privacy → 实名认证 opens the real-name form for a user not yet verified. */
    @Test
    public void theRealNamePageOpensOnItsForm() {
        loginAsSeedUser();
        Activity settings = openSettings();
        finger(settings.findViewById(R.id.privacy_setting));
        Activity privacy = drawnActivity(follow(settings));
        // The privacy page's real-name row asks the server, which answers that the user is not yet verified.
        finger(privacy.findViewById(R.id.privacy_setting_certification));
        settle();
        Activity page = drawnActivity(follow(privacy));
        assertEquals(View.VISIBLE, page.findViewById(2131296551).getVisibility());
        assertEquals(View.GONE, page.findViewById(2131296553).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(2131296550).getVisibility());
        // Its ID-card link opens the ID-card form, whose verified card closes both.
        finger(page.findViewById(2131296560));
        ShadowActivity.IntentForResult next = Shadows.shadowOf(page).getNextStartedActivityForResult();
        Activity idCard = drawnActivity(Robolectric.buildActivity(TerminalIAcitvity.class, next.intent).setup().get());
        ((EditText) idCard.findViewById(R.id.bind_id_card_name)).setText("Demo User");
        ((EditText) idCard.findViewById(R.id.bind_id_card_number)).setText("11010119900101123X");
        ((EditText) idCard.findViewById(R.id.bind_id_card_phone)).setText("13800138000");
        finger(idCard.findViewById(R.id.bind_id_card_submit));
        settle();
        assertEquals("11010119900101123X", api.lastParams("client.bindIdCard").get("id_card"));
        Shadows.shadowOf(page).receiveResult(next.intent, Shadows.shadowOf(idCard).getResultCode(), Shadows.shadowOf(idCard).getResultIntent());
        assertTrue(idCard.isFinishing() && page.isFinishing());
    }

    /** The real-name page's Alipay button sends the sign request; the Alipay stand-in's answer (not authorised) shows. */
    @Test
    public void theAlipayRealNameCheckShowsItsResult() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BindAlipayFragment.launch(host, true, false);
        Activity page = drawnActivity(follow(host));
        finger(page.findViewById(2131296550));
        settle();
        assertTrue(api.getCalls().contains("users.getAliSign"));
        assertEquals("Alipay is not installed", ShadowToast.getTextOfLatestToast());
    }

    /** About's feedback row opens the feedback web page with the user's session. */
    @Test
    public void aboutOpensTheFeedbackPage() {
        loginAsSeedUser();
        Activity settings = openSettings();
        finger(settings.findViewById(R.id.about_renren));
        Activity about = drawnActivity(follow(settings));
        finger(about.findViewById(R.id.feedback_ly));
        View root = drawn(follow(about));
        String url = Shadows.shadowOf(webView(root)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://feedback.example/ep.do?c=8000097&sid=standin-session&"));
    }

    /** The settings' feedback row opens the same feedback web page. */
    @Test
    public void theSettingsOpenTheFeedbackPage() {
        loginAsSeedUser();
        Activity settings = openSettings();
        finger(settings.findViewById(R.id.feedback_setting));
        String url = Shadows.shadowOf(webView(drawn(follow(settings)))).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://feedback.example/ep.do?c=8000097&sid=standin-session&"));
    }

    /** The settings' favourites row opens the user's favourites, which asks for the user's collected shares. */
    @Test
    public void theFavouritesRowOpensTheFavourites() {
        loginAsSeedUser();
        Activity settings = openSettings();
        finger(settings.findViewById(R.id.setting_profile_favlist));
        View root = drawn(follow(settings));
        assertTrue(texts(root).toString(), texts(root).contains("我的收藏"));
        assertEquals("1", api.lastParams("share.getShareList").get("value1"));
        assertEquals("100001", api.lastParams("share.getShareList").get("user_id"));
    }

    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A photo picked from the gallery for upload is sent to the server. */
    @Test
    public void aPickedPhotoIsUploaded() throws Exception {
        loginAsSeedUser();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseActivity page = (BaseActivity) openSettings();
        page.startPhotoUpload(18, "");
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        File photo = new File(page.getCacheDir(), "picked.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        Intent picked = new Intent().putStringArrayListExtra("photo_list", new ArrayList<>(Arrays.asList(photo.getPath())));
        Shadows.shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        settle();
        assertTrue(api.getCalls().contains("photos.uploadPhoto"));
    }

    /** With a saved account, authorising a partner app returns the session to it. */
    @Test
    public void authorisingAPartnerAppReturnsTheSession() {
        loginThroughTheDialog();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), SSO_WelcomeScreen.class.getName())
                .putExtra("appid", "7001").putExtra("apikey", "partner-key").putExtra("secretkey", "partner-secret");
        Activity welcome = Robolectric.buildActivity(SSO_WelcomeScreen.class, intent).setup().get();
        ShadowActivity.IntentForResult next = Shadows.shadowOf(welcome).getNextStartedActivityForResult();
        Activity login = drawnActivity(Robolectric.buildActivity(SSO_Login.class, next.intent).setup().get());
        finger(login.findViewById(2131300124));
        settle();
        assertEquals("demo@example.com", api.lastParams("client.loginWithDeviceIdAndRkey").get("user_account"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        Shadows.shadowOf(welcome).receiveResult(next.intent, Shadows.shadowOf(login).getResultCode(), Shadows.shadowOf(login).getResultIntent());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(welcome).getResultCode());
        assertEquals("standin-session", Shadows.shadowOf(welcome).getResultIntent().getStringExtra("sessionKey"));
    }

    /** With the sign-in apps not installed, QQ and Weibo close their sign-in and WeChat's closes on back: the login page stays. */
    @Test
    public void anUnavailableThirdPartySignInReturnsToTheLoginPage() {
        Activity welcome = launch();
        for (int id : new int[] {R.id.qq_pic_login, R.id.wb_pic_login}) {
            finger(welcome.findViewById(id));
            Activity signIn = follow(welcome);
            assertEquals(WXEntryActivity.class, signIn.getClass());
            assertTrue(signIn.isFinishing());
        }
        finger(welcome.findViewById(R.id.wx_pic_login));
        Activity weChat = follow(welcome);
        assertEquals(WXEntryActivity.class, weChat.getClass());
        weChat.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        weChat.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(weChat.isFinishing());
        assertFalse(welcome.isFinishing());
    }

    /** A partner's token request through the system account first shows the saved account to confirm, then takes its session: the saved login stays. */
    @Test
    public void theAccountChooserShowsTheSavedAccount() {
        loginThroughTheDialog();
        Intent request = new Intent(RuntimeEnvironment.getApplication(), com.meltavex.renren_account_manager.activity.AuthActivity.class)
                .putExtra("key_client_id", "7001").putExtra("key_scope", "read_user");
        Activity auth = Robolectric.buildActivity(com.meltavex.renren_account_manager.activity.AuthActivity.class, request).setup().get();
        ShadowActivity.IntentForResult choose = Shadows.shadowOf(auth).getNextStartedActivityForResult();
        assertEquals("7001", choose.intent.getStringExtra("key_client_id"));
        Activity chooser = Robolectric.buildActivity(com.meltavex.mini.android.sso.SSO_ChooseUserActivity.class, new Intent(choose.intent)).setup().get();
        assertEquals("Demo User", ((TextView) chooser.findViewById(R.id.choose_user_title)).getText().toString());
        finger(chooser.findViewById(R.id.save_btn));
        assertEquals(61, Shadows.shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());
        // Confirmed, it asks the app for the session, which logs in again and keeps the saved login.
        Shadows.shadowOf(auth).receiveResult(choose.intent, 61, null);
        Intent getSid = Shadows.shadowOf(auth).getNextStartedActivityForResult().intent;
        Activity sid = Robolectric.buildActivity(com.meltavex.mini.android.sso.SSO_GetSidActivity.class, getSid).setup().get();
        settle();
        assertEquals(59, Shadows.shadowOf(sid).getResultCode());
        assertEquals("standin-session", Shadows.shadowOf(sid).getResultIntent().getStringExtra("sid"));
        assertEquals(NewDesktopActivity.class, launch().getClass());
    }

    private static View titleButton(Activity page, String text) {
        List<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private Activity openSettings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TerminalIAcitvity.showFragment(host, SettingFragment.class, null, null);
        return drawnActivity(follow(host));
    }

    private static Activity drawnActivity(Activity shown) {
        drawn(shown);
        return shown;
    }

    /** Frames as a device draws them, which run the page's entry slide to its end. */
    private static View drawn(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        return root;
    }
}
