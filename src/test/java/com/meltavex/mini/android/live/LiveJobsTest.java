package com.meltavex.mini.android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.GridView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.live.preview.LivePreRoomActivity;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.service.LiveRecorderService;
import com.meltavex.mini.android.livetv.TVLiveActivity;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** Live rooms from the start: the room page, its chat, gifts, people, replays, TV, going live. */
public class LiveJobsTest extends StandInApp {

    /** Where the clock stood when the last test ended. */
    private static long lastTestEnd;

    /**
     * Some time passes between one test and the next: the double-tap guards
     * (LiveVideoUtils.isRepeatedClick) keep the last tap's time in a static field, and each test's
     * clock starts anew.
     */
    @Before
    public void timePasses() {
        long wait = lastTestEnd + 2000 - SystemClock.elapsedRealtime();
        if (wait > 0) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(wait));
        }
        // Nor the guess-word game's guide shown by an earlier test (the settings object outlives it; a fresh install shows the guide first).
        SettingManager.getInstance().setLiveGuessGameFirstShow(true);
    }

    private final List<ActivityController<NewDesktopActivity>> desktops = new ArrayList<>();

    /** The desktop as the login starts it. */
    private NewDesktopActivity desktop(Intent intent) {
        ActivityController<NewDesktopActivity> desktop = Robolectric.buildActivity(NewDesktopActivity.class, intent).setup();
        desktops.add(desktop);
        return desktop.get();
    }

    /** The user leaves the app: its desktop stops (and with it the live tab's refreshes, which would run on in the next test). */
    @After
    public void leaveTheApp() {
        lastTestEnd = SystemClock.elapsedRealtime();
        for (ActivityController<NewDesktopActivity> desktop : desktops) {
            desktop.pause().stop();
        }
    }

    /** Frames as a device draws them, which run the page transitions to their end. */
    private static void draw(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
    }

    /** Logged in, the desktop opens on the live tab; a tap on the first hot room opens it. */
    private Activity room() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class);
        Activity desktop = follow(desktop(intent));
        waitFor(() -> texts(desktop.findViewById(R.id.aggregate_list_view)).contains("Evening songs"));
        finger(coverOf(desktop.findViewById(R.id.aggregate_list_view), "Evening songs"));
        // The hot list starts the room from the app's current activity.
        Activity room = follow(VarComponent.getFallbackActivity());
        waitFor(() -> api.getCalls().contains("livevideo.addRoomUser"));
        draw(room);
        return room;
    }

    /** The cover (which a tap opens) of the hot list's item that shows the text. */
    static View coverOf(View list, String text) {
        View item = withText(list, text);
        while (item.findViewById(R.id.live_aggregate_tab_cover_image) == null) {
            item = (View) item.getParent();
        }
        return item.findViewById(R.id.live_aggregate_tab_cover_image);
    }

    /** The stand-ins answer on other threads, which a loaded machine runs late: waits (a while at most) for what the app shows next. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            settle();
        }
    }

    /**
     * The room page opens on the first room and enters it; a comment typed in the room's input is
     * sent and shows; a tap follows the host (bound from the room info) and plays the follow animation,
     * while the next room's host still shows 关注; the close button leaves.
     */
    @Test
    public void theRoomOpensTakesACommentFollowsTheHostAndIsLeft() {
        Activity room = room();
        EditText input = room.findViewById(2131297101);
        finger(input);
        input.setText("Lovely song");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        draw(room);
        assertTrue(api.getCalls().toString(), api.getCalls().contains("comment.addComment"));
        assertEquals("Lovely song", api.lastParams("comment.addComment").get("comment_string"));
        assertEquals("7001", api.lastParams("comment.addComment").get("room_id"));
        assertTrue(texts(room.getWindow().getDecorView()).toString().contains("Lovely song"));
        assertTrue(api.getCalls().toString(), api.getCalls().contains("livevideo.addRoomUser"));
        assertEquals("100001", api.lastParams("livevideo.addRoomUser").get("userId"));
        TextView follow = room.findViewById(2131299588);
        assertEquals("关注", follow.getText().toString());
        finger(follow);
        waitFor(() -> api.getCalls().contains("friends.modifyRelation"));
        settle();
        assertEquals("100002", api.lastParams("friends.modifyRelation").get("user_id"));
        assertEquals("你已成功关注Amy Friend,今后您将第一时间接收ta的直播通知哦。", ShadowToast.getTextOfLatestToast());
        // The follow animation played to its end: the followed art took the follow art's place, then
        // their frame went and the button shows as followed.
        View room1 = (View) follow.getParent();
        assertEquals(View.VISIBLE, room1.findViewById(R.id.live_room_followed_image).getVisibility());
        assertEquals(View.GONE, room1.findViewById(R.id.live_room_follow_anim_image).getVisibility());
        assertFalse(room1.findViewById(R.id.live_room_follow_anim_layout).isShown());
        assertTrue(follow.isShown());
        assertEquals("", follow.getText().toString());
        // The next room's host, not followed, still shows 关注.
        fr.castorflex.android.verticalviewpager.VerticalViewPager pager = room.findViewById(R.id.vertical_viewpager);
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-40);
        }
        pager.endFakeDrag();
        waitFor(() -> {
            draw(room);
            return "关注".equals(((TextView) onScreen(room.getWindow().getDecorView(), 2131299588)).getText().toString());
        });
        View room2 = (View) onScreen(room.getWindow().getDecorView(), 2131299588).getParent();
        assertEquals("关注", ((TextView) room2.findViewById(2131299588)).getText().toString());
        // The close button leaves the room.
        finger(room2.findViewById(2131299506));
        settle();
        assertEquals("7002", api.lastParams("livevideo.deleteRoomUser").get("liveRoomId"));
        assertTrue(room.isFinishing());
    }

    /** A blank comment sent from the room's input is not sent: the room's check tells why. */
    @Test
    public void aBlankCommentIsRefusedWithANotice() {
        Activity room = room();
        EditText input = room.findViewById(2131297101);
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(api.getCalls().toString(), api.getCalls().contains("comment.addComment"));
    }

    /** The room shows its title and its host's name, from the room's info. */
    @Test
    public void theRoomShowsItsTitleAndHost() {
        Activity room = room();
        waitFor(() -> texts(room.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Amy Friend", "Evening songs")));
        assertEquals("Evening songs", ((TextView) room.findViewById(2131299571)).getText().toString());
        assertTrue(room.findViewById(2131299571).isShown());
        assertEquals("Amy Friend", ((TextView) room.findViewById(2131302773)).getText().toString());
        assertTrue(room.findViewById(2131302773).isShown());
        // The room's timer shows the day the live started (its details' start_time) and how long it has run.
        waitFor(() -> texts(room.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("12/14 \\d\\d:\\d\\d:\\d\\d")));
        assertTrue(texts(room.getWindow().getDecorView()).toString(), texts(room.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("12/14 \\d\\d:\\d\\d:\\d\\d")));
    }

    /** Another viewer's comment, pushed over the chat connection into the room, shows in the room's comments. */
    @Test
    public void anotherViewersCommentArrivesOverTheChatConnection() {
        Activity room = room();
        talk.push("<message type='live_notify' from='7001@talk.host' to='100001@talk.host'><liveroom><comment>"
                + "{\"fromId\":\"100003\",\"playerId\":\"100002\",\"roomId\":\"7001\",\"backgroundColor\":\"#66000000\",\"noticeContent\":["
                + "{\"type\":3,\"userId\":100003,\"size\":12,\"color\":\"#FFD700\",\"pureContent\":\"Carl Host \"},"
                + "{\"type\":2,\"pureContent\":\"What a voice!\"}]}</comment></liveroom></message>");
        waitFor(() -> {
            draw(room);
            return texts(room.getWindow().getDecorView()).contains("Carl Host What a voice!");
        });
        assertTrue(texts(room.getWindow().getDecorView()).toString(), texts(room.getWindow().getDecorView()).contains("Carl Host What a voice!"));
    }

    /** A notice pushed over the chat connection, from a sender whose id is past the int range, shows in the room's notice lane. */
    @Test
    public void aPushedNoticeShowsInTheRoomsNoticeLane() {
        Activity room = room();
        talk.push("<message type='live_notify' from='7001@talk.host' to='100001@talk.host'><liveroom><notice>"
                + "{\"fromId\":\"10000000001\",\"playerId\":\"100002\",\"roomId\":\"7001\",\"circleCount\":1,"
                + "\"noticeContent\":[{\"type\":2,\"pureContent\":\"Big news\"}]}</notice></liveroom></message>");
        // (The notice scrolls by in a moment of the app's clock, so the wait runs the main looper a task at a time.)
        boolean seen = false;
        for (int i = 0; i < 3000 && !seen; i++) {
            org.robolectric.shadows.ShadowLooper main = org.robolectric.shadows.ShadowLooper.shadowMainLooper();
            if (main.getNextScheduledTaskTime().isZero()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            } else {
                main.runOneTask();
            }
            seen = texts(room.getWindow().getDecorView()).contains("Big news");
        }
        assertTrue(texts(room.getWindow().getDecorView()).toString(), seen);
    }

    /** A swipe up in the room opens the next listed room, which asks for its host. */
    @Test
    public void aSwipeOpensTheNextRoom() {
        Activity room = room();
        fr.castorflex.android.verticalviewpager.VerticalViewPager pager = room.findViewById(R.id.vertical_viewpager);
        int first = pager.getCurrentItem();
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-40);
        }
        pager.endFakeDrag();
        draw(room);
        assertEquals(first + 1, pager.getCurrentItem());
        waitFor(() -> "7002".equals(api.lastParams("livevideo.getAnchorInfo").get("room_id")));
        assertEquals("7002", api.lastParams("livevideo.getAnchorInfo").get("room_id"));
        assertEquals("100003", api.lastParams("livevideo.getAnchorInfo").get("player_id"));
    }

    /** In the next room the host asks for players of a guess-word game: the viewer's join goes to the server, and the joined viewer follows the game to its first word. */
    @Test
    public void aViewerJoinsTheHostsGuessWordGame() {
        Activity room = room();
        fr.castorflex.android.verticalviewpager.VerticalViewPager pager = room.findViewById(R.id.vertical_viewpager);
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-40);
        }
        pager.endFakeDrag();
        waitFor(() -> {
            draw(room);
            return shownWithText(room.getWindow().getDecorView(), "参加") != null;
        });
        assertEquals("7002", api.lastParams("guessgame.getGameByViewer").get("roomId"));
        finger(shownWithText(room.getWindow().getDecorView(), "参加"));
        assertEquals("502", api.lastParams("guessgame.playerAction").get("gameId"));
        assertEquals("0", api.lastParams("guessgame.playerAction").get("actionType"));
        waitFor(() -> texts(room.getWindow().getDecorView()).contains("题目一"));
        assertTrue(texts(room.getWindow().getDecorView()).toString(), texts(room.getWindow().getDecorView()).contains("题目一"));
    }


    /** The view with the id that is on screen (of the pages a pager holds, the one shown). */
    private static View onScreen(View view, int id) {
        if (view.getId() == id && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with the text (of the pages a pager holds, the one on screen). */
    private static View shownWithText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The more menu's share item opens the share sheet with its targets. */
    @Test
    public void shareOpensTheShareSheet() {
        Activity room = room();
        finger(room.findViewById(2131299056));
        settle();
        finger(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131301698));
        settle();
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet != null && sheet.isShowing());
        View root = sheet.getContentView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("微信", "朋友圈", "新鲜事", "发给好友")));
    }

    /** The share sheet's 新鲜事 (past the right edge: a finger drags the row left) opens the share publisher for the room, which shows the room's words and cover; the words sent there share the room with them, the share's toast shows and the publisher closes; the next share's publisher stays open until its own 发布. */
    @Test
    public void theShareSheetsNewsfeedSharesTheRoomWithTheWords() {
        Activity room = room();
        for (int share = 1; share <= 2; share++) {
            finger(room.findViewById(2131299056));
            finger(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131301698));
            View targets = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_listView);
            int[] at = new int[2];
            targets.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            for (int i = 0; i <= 11; i++) {
                targets.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                        at[0] + targets.getWidth() - 1 - (targets.getWidth() - 2) * Math.min(i, 10) / 10f, at[1] + targets.getHeight() / 2f, 0));
            }
            settle();
            finger(withText(targets, "新鲜事"));
            Activity publisher = follow(room);
            draw(publisher);
            // The publisher shows what it shares: the room's words and its cover.
            TextView words = (TextView) publisher.findViewById(R.id.share_title_view);
            assertTrue(words.getText().toString(), words.isShown() && words.getWidth() > 0 && words.getText().toString().startsWith("Evening songs"));
            com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView cover = (com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView) publisher.findViewById(R.id.share_image_view);
            assertTrue(cover.getUri(), cover.isShown() && cover.getWidth() > 0 && "http://127.0.0.1:1/cover/7001.jpg".equals(cover.getUri()));
            assertTrue(publisher.findViewById(R.id.share_close_icon_view).isShown() && publisher.findViewById(R.id.share_close_icon_view).getWidth() > 0);
            ((EditText) publisher.findViewById(R.id.miniPublisher_contentEdit)).setText("Come watch");
            settle();
            assertFalse(publisher.isFinishing());
            finger(withText(publisher.findViewById(R.id.titlebar), "发布"));
            final int shares = share;
            waitFor(() -> api.getCalls().stream().filter("users.queueCommunicationWithTag"::equals).count() == shares && "人人网分享成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("人人网分享成功", ShadowToast.getTextOfLatestToast());
            assertTrue(publisher.isFinishing());
        }
        java.util.Map<String, String> sent = api.lastParams("users.queueCommunicationWithTag");
        assertEquals(List.of("7001", "100002", "158", "Come watch"), List.of(sent.get("source_id"), sent.get("feed_user_id"), sent.get("value1"), sent.get("content")));
    }

    /** The gift button opens the gift mall with the room's gifts; without coins, sending leads to recharge. */
    @Test
    public void theGiftMallListsTheGiftsAndSendsOne() {
        Activity room = room();
        finger(room.findViewById(2131302659));
        settle();
        Dialog mall = ShadowDialog.getLatestDialog();
        assertTrue(mall.isShowing());
        View root = mall.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        assertTrue(api.getCalls().contains("livevideo.getGiftList"));
        assertTrue(texts(root).toString(), texts(root).contains("Rose"));
        // A tap on the rose sends it to the host of the room.
        GridView gifts = (GridView) ((ViewPager) root.findViewById(2131299441)).getChildAt(0);
        finger(gifts.getChildAt(0));
        settle();
        assertEquals("301", api.lastParams("livevideo.sendGift").get("gift_id"));
        assertEquals("100002", api.lastParams("livevideo.sendGift").get("owner_id"));
        // The seed user has no coins: the server refuses, and the confirm leads to recharge.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        finger(withText(confirm, room.getString(R.string.ok)));
        Intent next = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(TokenMoneyRechargeFragment.class.getName(), next.getStringExtra("the_show_fragment"));
    }

    /** A gift the user's coins cover is sent to the host and shows in the room. */
    @Test
    public void aGiftTheCoinsCoverIsSentAndShows() {
        Activity room = room();
        finger(room.findViewById(2131302659));
        settle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        GridView gifts = (GridView) ((ViewPager) root.findViewById(2131299441)).getChildAt(0);
        finger(gifts.getChildAt(1));
        settle();
        assertEquals("302", api.lastParams("livevideo.sendGift").get("gift_id"));
        waitFor(() -> {
            draw(room);
            return texts(room.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Heart"));
        });
        assertTrue(texts(room.getWindow().getDecorView()).toString(), texts(room.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Heart")));
    }

    /**
     * The room's star dust: when the countdown of the server's grant ends, the claim shows; a tap
     * claims the granted stars by finger. (The day's grant is kept in the settings: a room opened earlier the
     * same day may have fetched it already.)
     */
    @Test
    public void starDustIsClaimedWhenItsCountdownEnds() {
        Activity room = room();
        View claim = room.findViewById(2131298246);
        waitFor(() -> {
            draw(room);
            return claim.isShown();
        });
        finger(claim);
        assertEquals("1", api.lastParams("livevideo.sendStarInLive").get("value"));
        assertEquals("成功领取5个星尘", ShadowToast.getTextOfLatestToast());
        // The claimed stars' claim hides, and the room is laid out anew without it (a view changed
        // off the main thread leaves the window's layout requested and never run); the next
        // grant's countdown (3 s) shows it again when it ends.
        assertFalse(claim.isShown());
        assertFalse(room.getWindow().getDecorView().isLayoutRequested());
        waitFor(() -> {
            draw(room);
            return claim.isShown();
        });
        assertTrue(claim.isShown());
    }

    /** The room's rewards box shows the host's treasure box (from the host's activity); a tap opens the box's page. */
    @Test
    public void theRewardsBoxOpensTheTreasureBox() {
        Activity room = room();
        View box = room.findViewById(2131299362);
        waitFor(() -> {
            draw(room);
            return box.isShown() && box.getWidth() > 0;
        });
        assertTrue(api.getCalls().contains("livevideo.getLiveActivity"));
        assertTrue(box.isShown() && box.getWidth() > 0);
        finger(box);
        Dialog page = ShadowDialog.getLatestDialog();
        assertEquals(com.meltavex.mini.android.live.manager.LiveRoomTreasureBoxDialog.class, page.getClass());
        assertTrue(page.isShowing());
        String url = Shadows.shadowOf((android.webkit.WebView) page.findViewById(2131302366)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:1/chest/401.html?roomId=7001"));
    }

    /** The room's new treasure box shows the host's box (from the host's activity); a tap opens the box's page. */
    @Test
    public void theNewTreasureBoxOpensItsPage() {
        Activity room = room();
        View box = room.findViewById(2131299364);
        waitFor(() -> {
            draw(room);
            return box.isShown() && box.getWidth() > 0;
        });
        assertTrue(box.isShown() && box.getWidth() > 0);
        finger(box);
        Dialog page = ShadowDialog.getLatestDialog();
        assertEquals(LiveRoomNewTreasureBoxDialog.class, page.getClass());
        assertTrue(page.isShowing());
        assertEquals("http://127.0.0.1:1/chest/402.html?roomId=7001&playerId=100002&user=1",
                Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A colour for comments is for VIPs: the room offers VIP, whose pay (Alipay) orders the month, which billing answers unpaid. */
    @Test
    public void vipPayEndsUnpaid() {
        Activity room = room();
        finger(room.findViewById(2131299601));
        ViewGroup colours = room.findViewById(R.id.comment_color_list_view);
        waitFor(() -> {
            draw(room);
            return colours.getChildCount() > 1;
        });
        finger(colours.getChildAt(1));
        finger(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通会员"));
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(texts(vip.getWindow().getDecorView()).toString(), texts(vip.getWindow().getDecorView()).containsAll(List.of("30元/1个月", "88元/3个月", "立即支付30元")));
        // The tabs are the ways to pay: the user picks Alipay (支付宝支付), the order's purchase_type 1.
        assertEquals("微信支付", ((TextView) vip.findViewById(R.id.second_tab)).getText().toString());
        finger(withText(vip.getWindow().getDecorView(), "支付宝支付"));
        finger(vip.findViewById(R.id.pay_btn));
        assertEquals("601", api.lastParams("pay.createVipOrder").get("id"));
        assertEquals("1", api.lastParams("pay.createVipOrder").get("purchase_type"));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
    }

    /** The room's rank entry opens the ranking page on its live tab. */
    @Test
    public void theRankPageOpens() {
        Activity room = room();
        finger(room.findViewById(2131301966));
        Intent next = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(com.meltavex.mini.android.discover.DiscoverRankFragment.class.getName(), next.getStringExtra("the_show_fragment"));
        assertEquals(3, next.getBundleExtra("the_fragment_args").getInt("currentIndex"));
    }

    /** The gift ranking button opens the room's gift ranking, which asks for the host's senders and lists them. */
    @Test
    public void theGiftRankingOpens() {
        Activity room = room();
        assertEquals(View.GONE, room.findViewById(2131299353).getVisibility());
        finger(room.findViewById(2131298339));
        draw(room);
        assertEquals(View.VISIBLE, room.findViewById(2131299353).getVisibility());
        assertEquals("100002", api.lastParams("gift.getGiftSendUidRank").get("user_id"));
        waitFor(() -> texts(room.findViewById(2131299353)).contains("Ben Fan"));
        assertTrue(texts(room.findViewById(2131299353)).toString(), texts(room.findViewById(2131299353)).contains("Ben Fan"));
    }

    /** The more button opens the room's menu; its call-in item asks the server for a line to the host, then asks the host; the host's call is accepted and goes on; its camera button turns the camera, and hang-up ends it. */
    @Test
    public void theMoreMenuOpensAndCallInAsksTheHostTurnsTheCameraAndHangsUp() {
        Activity room = room();
        finger(room.findViewById(2131299056));
        settle();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        finger(menu.getContentView().findViewById(2131297198));
        assertEquals("7001", api.lastParams("linelive.clientHasRigthLine").get("roomId"));
        assertEquals("100001", api.lastParams("linelive.clientHasRigthLine").get("guestId"));
        // The line is granted: the guide asks the host; the server's line waits for the host's call, the caller registers and the guide shows the wait.
        waitFor(() -> room.findViewById(R.id.live_room_ask_connect_btn) != null);
        finger(room.findViewById(R.id.live_room_ask_connect_btn));
        waitFor(() -> room.findViewById(R.id.live_connect_confirm) != null && room.findViewById(R.id.live_connect_confirm).isShown());
        assertEquals("7001", api.lastParams("linelive.clientRequest").get("roomId"));
        assertTrue(room.findViewById(R.id.live_connect_confirm).isShown());
        // The host's device (registered as the host's uid) dials the viewer: the viewer accepts, the call starts after the countdown and shows.
        com.ksyun.media.rtc.kit.RTCClient host = new com.ksyun.media.rtc.kit.RTCClient();
        host.setRTCAuthInfo("rtc://127.0.0.1:1", "uid=100002&uniqname=line7001", "100002");
        host.registerRTC();
        host.startCall("100001");
        View call = room.findViewById(R.id.live_room_recorder_connect_view);
        assertEquals(View.GONE, call.getVisibility());
        waitFor(() -> api.getCalls().contains("linelive.clientAcceptLine") && room.findViewById(R.id.connecting_layout).isShown());
        assertEquals("7001", api.lastParams("linelive.clientAcceptLine").get("roomId"));
        assertEquals("100001", api.lastParams("linelive.clientAcceptLine").get("guestId"));
        assertTrue(texts(call).toString(), call.isShown() && texts(call).contains("Amy Friend"));
        assertTrue(room.findViewById(R.id.hang_up_button).isShown());
        // The call's camera button turns the viewer's camera (its caller's streamer).
        com.ksyun.media.streamer.kit.KSYStreamer camera = ReflectionHelpers.getField(ReflectionHelpers.getField(((android.support.v4.app.FragmentActivity) room).getSupportFragmentManager().findFragmentById(2131299399), "caller"), "streamer");
        boolean front = camera.isFrontCamera();
        finger(room.findViewById(R.id.camera_revert_button));
        assertEquals(!front, camera.isFrontCamera());
        // Hanging up (confirmed) closes the line; the call ends.
        finger(room.findViewById(R.id.hang_up_button));
        finger(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> api.getCalls().contains("linelive.closeLine") && !room.findViewById(R.id.connecting_layout).isShown());
        assertEquals("100001", api.lastParams("linelive.closeLine").get("guestId"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), !"取消连线失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!room.findViewById(R.id.connecting_layout).isShown());
    }

    /** The more menu's clip item prepares a clip of the live; with room on the storage, recording starts, and cancel ends it. */
    @Test
    public void aClipIsRecordedFromTheRoom() {
        Activity room = room();
        finger(room.findViewById(2131299056));
        settle();
        finger(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131296798));
        draw(room);
        assertTrue(texts(room.findViewById(R.id.live_sv_recorder_panel)).toString(), texts(room.findViewById(R.id.live_sv_recorder_panel)).containsAll(List.of("关闭", "取消")));
        // The device's storage is mounted with 200 MB free.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        finger(room.findViewById(R.id.recorder_state));
        draw(room);
        assertTrue(room.findViewById(R.id.live_sv_recorder_bottom_bar).isShown());
        // Cancel drops the take; a second cancel leaves the recorder, and the room's controls show again.
        finger(room.findViewById(R.id.recorder_cancel));
        draw(room);
        assertEquals(View.GONE, room.findViewById(R.id.live_sv_recorder_bottom_bar).getVisibility());
        finger(room.findViewById(R.id.recorder_cancel));
        assertEquals(View.GONE, room.findViewById(R.id.live_sv_recorder_container).getVisibility());
        draw(room);
        assertTrue(room.findViewById(2131299056).isShown());
    }

    /** A replay from the Me tab's replays (直播回放) plays in the replay page, which the viewer enters. */
    @Test
    public void aReplayPlays() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity desktop = follow(desktop(intent));
        draw(desktop);
        View entry = withText(desktop.getWindow().getDecorView(), "直播回放");
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        // The Me tab's page scrolls the entry up into view (the frames run its fling to its end).
        View scroll = entry;
        while (!(scroll instanceof android.widget.ScrollView)) {
            scroll = (View) scroll.getParent();
        }
        swipe(scroll, 350, 250);
        draw(desktop);
        finger(entry);
        Activity replays = follow(desktop);
        draw(replays);
        finger(replays.findViewById(R.id.live_video_item_cover));
        Activity room = follow(replays);
        draw(room);
        assertEquals("7010", api.lastParams("livevideo.liveRoomGetLiveRoom").get("live_room_id"));
        waitFor(() -> api.getCalls().contains("livevideo.addRoomUserByReplay"));
        assertEquals("100001", api.lastParams("livevideo.addRoomUserByReplay").get("userId"));
        // The stand-in player plays the replay to its end at once (the room's host may not be bound
        // yet), and the room shows that it is over.
        waitFor(() -> texts(room.getWindow().getDecorView()).contains("直播已结束"));
        List<String> texts = texts(room.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("直播已结束"));
    }

    /**
     * The publish menu's live entry, past the bound phone and the anchor check, prepares a live: each
     * cover picker opens the gallery, the privacy options each take a finger, and without a cover the
     * live (shared to Moments, as set by default) doesn't start.
     */
    @Test
    public void goingLiveOpensThePreRoom() {
        // A user who never went live has no cover kept from a last live.
        SettingManager.getInstance().setLiveCoverUrl(null);
        Activity preRoom = preRoom();
        for (int picker : new int[] {2131297278, 2131297279}) {
            finger(preRoom.findViewById(picker));
            assertEquals(com.meltavex.mini.android.gallery.GalleryActivity.class.getName(),
                    Shadows.shadowOf(preRoom).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
        View onlyFriends = preRoom.findViewById(2131298540);
        View everyone = preRoom.findViewById(2131301861);
        finger(onlyFriends);
        assertTrue(onlyFriends.isSelected() && !everyone.isSelected());
        finger(everyone);
        assertTrue(everyone.isSelected() && !onlyFriends.isSelected());
        finger(preRoom.findViewById(2131301979));
        assertEquals("有封面的直播才能分享哦！", ShadowToast.getTextOfLatestToast());
    }

    /** Logged in, the publish menu's live entry opens the pre-room. */
    private Activity preRoom() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class);
        Activity desktop = follow(desktop(intent));
        finger(desktop.findViewById(R.id.publisher));
        finger(desktop.findViewById(R.id.desktop_publish_live));
        waitFor(() -> api.getCalls().contains("livevideo.verifyLiveVideoUser"));
        Activity preRoom = follow(desktop);
        assertEquals(LivePreRoomActivity.class, preRoom.getClass());
        draw(preRoom);
        return preRoom;
    }

    /** Logged in, a titled and tagged live (with the cover of the last live, and not shared) starts from the pre-room; the console opens. */
    private Activity console() {
        SettingManager.getInstance().setLiveCoverUrl("http://127.0.0.1:1/cover/100001.jpg");
        Activity preRoom = preRoom();
        // The console binds its keep-alive service, which the system starts for it.
        LiveRecorderService service = Robolectric.setupService(LiveRecorderService.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LiveRecorderService.class), service.onBind(null));
        EditText title = preRoom.findViewById(2131298917);
        finger(title);
        title.setText("Evening chat");
        CheckBox share = preRoom.findViewById(2131301715);
        finger(share);
        assertFalse(share.isChecked());
        // The tags show, and one is picked.
        finger(preRoom.findViewById(2131302448));
        waitFor(() -> texts(preRoom.findViewById(2131299489)).contains("Music"));
        finger(withText(preRoom.findViewById(2131299489), "Music"));
        finger(preRoom.findViewById(2131301979));
        waitFor(() -> api.getCalls().contains("livevideo.liveRoomCreateLiveRoom"));
        Activity console = follow(preRoom);
        assertTrue(ShadowToast.getTextOfLatestToast(), api.getCalls().contains("livevideo.liveRoomCreateLiveRoom"));
        // The title goes out without its spaces.
        assertEquals("Eveningchat", api.lastParams("livevideo.liveRoomCreateLiveRoom").get("title"));
        // The picked tag goes out with the room.
        assertEquals("301", api.lastParams("livevideo.liveRoomCreateLiveRoom").get("tag_ids"));
        assertEquals(LiveRecorderActivity.class, console.getClass());
        draw(console);
        return console;
    }

    /** With the cover of the last live, a titled live starts: the room is created, the console opens and pushes, shows another host's link request, and leaving it ends the live. */
    @Test
    public void startingALiveOpensTheConsole() {
        Activity console = console();
        // The console shows its host, the room's comments (the welcome line first) and the gift ranking tabs.
        List<String> texts = texts(console.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Demo User", "日贡献榜")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("示例平台: 欢迎")));
        // The gift ranking's first page is asked once at open. The star count, then 日贡献榜, each ask it again, and the
        // shown panel lists the reply's people with their stars; dragged to its end, it shows the last and asks no page 2 (has_more 0).
        View list = console.findViewById(2131298329), panel = console.findViewById(2131299353);
        assertEquals(1, api.getCalls().stream().filter("gift.getGiftSendUidRank"::equals).count());
        for (View v : new View[] {console.findViewById(2131298339), console.findViewById(2131302350), null}) {
            long asked = api.getCalls().stream().filter("gift.getGiftSendUidRank"::equals).count();
            assertEquals("0", api.lastParams("gift.getGiftSendUidRank").get("offset"));
            if (v != null) finger(v); else swipe(list, list.getHeight() - 1, 0);
            draw(console);
            assertEquals(asked + (v == null ? 0 : 1), api.getCalls().stream().filter("gift.getGiftSendUidRank"::equals).count());
            View row = (View) withText(list, v == null ? "Dan Donor" : "Amy Friend").getParent().getParent();
            assertTrue(texts(list).toString(), row.isShown() && row.getHeight() > 0 && texts(row).contains(v == null ? "120" : "900"));
        }
        // Back, as the system delivers it, hides the shown panel and opens no dialog; with the panel hidden, back opens
        // the leave dialog, whose 继续直播 keeps the live. The star count opens the panel again.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 2; i++) {
            for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
                console.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
            }
            settle();
            assertFalse(panel.isShown());
            assertTrue(i == 1 || ShadowDialog.getLatestDialog() == before);
        }
        View leave = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(leave).toString(), texts(leave).containsAll(List.of("继续直播", "确认离开")));
        finger(withText(leave, "继续直播"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        finger(console.findViewById(2131298339));
        // A touch on the empty space above the panel hides it.
        assertTrue(panel.isShown());
        swipe(panel, -20, -20);
        settle();
        assertFalse(panel.isShown());
        // The heartbeat reports the room on air with new viewers: the console asks for them and shows their number.
        waitFor(() -> "7100".equals(api.lastParams("livevideo.getNRoomUserList").get("liveRoomId")));
        draw(console);
        assertTrue(texts(console.getWindow().getDecorView()).contains("18"));
        // A viewer's gift, among the room's new gift records, showed on the console: its row took the viewer's name
        // (the row shows for a few seconds, which pass while the console opens, and is hidden again).
        waitFor(() -> "Ben Fan".equals(((TextView) console.findViewById(2131302536)).getText().toString()));
        assertEquals("Ben Fan", ((TextView) console.findViewById(2131302536)).getText().toString());
        // Another host asks over the chat connection to link: the console shows who asks.
        talk.push("<message type='live' from='100003@talk.host' to='100001@talk.host'><livebody type='0'>"
                + "<sponsor roomid='7002' name='Carl Host' headurl='http://127.0.0.1:1/head/100003.jpg'/></livebody></message>");
        waitFor(() -> texts(console.getWindow().getDecorView()).contains("Carl Host"));
        assertTrue(texts(console.getWindow().getDecorView()).contains("Carl Host"));
        // The console pushes the room's stream; leaving it (confirmed) ends the live.
        assertTrue(((LiveRecorderActivity) console).liveRecorder.isRecording());
        finger(console.findViewById(2131297069));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("有18人正在收看直播")));
        finger(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认离开"));
        assertEquals("7100", api.lastParams("livevideo.liveRoomStopLiveRoom").get("live_room_id"));
        // The end of the live shows its summary over the console.
        waitFor(() -> console.findViewById(R.id.live_video_over_info) != null);
        View summary = (View) console.findViewById(R.id.live_video_over_info).getParent();
        assertTrue(texts(summary).toString(), texts(summary).containsAll(List.of("直播已结束", "观看人数 18", "重新开播")));
        finger(console.findViewById(R.id.live_video_over_close));
        assertTrue(console.isFinishing());
    }

    /** The console's guess-word game: the host starts a game, whose words the server gives; the players who join show; the host begins the first word; viewers' comments reach the console while the game runs. */
    @Test
    public void theHostStartsAGuessWordGame() {
        Activity console = console();
        // More, then the game: its guide shows over the console first, and its close closes it; that tap, above
        // the game's panel, folds the idle panel away, and more and the game open it again.
        finger(console.findViewById(2131301776));
        finger(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131301772));
        ViewGroup decor = (ViewGroup) console.getWindow().getDecorView();
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        finger(guide.findViewById(R.id.close));
        assertEquals(null, guide.getParent());
        finger(console.findViewById(2131301776));
        finger(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131301772));
        draw(console);
        // Before a price only the price panel shows: a finger on the disabled start sends nothing.
        View start = console.findViewById(R.id.start_game);
        assertFalse(console.findViewById(R.id.joiner_panel).isShown());
        int[] at = new int[2];
        start.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            start.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + start.getWidth() / 2f, at[1] + start.getHeight() / 2f, 0));
        }
        settle();
        assertFalse(api.getCalls().contains("guessgame.launchGame"));
        assertFalse("最少需要2名参赛者才能开始游戏呦~".equals(ShadowToast.getTextOfLatestToast()));
        // The ticket prices come from the server; the host picks the second (8), which enables start.
        finger(((ViewGroup) console.findViewById(R.id.h_listview)).getChildAt(1));
        finger(console.findViewById(R.id.start_game));
        waitFor(() -> api.getCalls().contains("guessgame.launchGame"));
        assertEquals("7100", api.lastParams("guessgame.launchGame").get("roomId"));
        assertEquals("8", api.lastParams("guessgame.launchGame").get("ticket"));
        // The heartbeat reports the game: the console asks for its players and shows the tickets' pot.
        waitFor(() -> api.getCalls().contains("guessgame.getAnswersAndPlayers"));
        assertEquals("501", api.lastParams("guessgame.getAnswersAndPlayers").get("gameId"));
        draw(console);
        assertEquals("16", ((TextView) console.findViewById(R.id.text_startscore)).getText().toString());
        assertTrue(console.findViewById(R.id.joiner_panel).isShown());
        // Begin: the server takes the game's first state, and the console counts down to the first word.
        finger(console.findViewById(R.id.begin_game_btn));
        assertEquals("1", api.lastParams("guessgame.updateGameState").get("state"));
        assertTrue(texts(console.getWindow().getDecorView()).toString(), texts(console.getWindow().getDecorView()).contains("3秒后开始游戏"));
        // While the game runs, viewers' comments still reach the console.
        viewersCommentsShowOnce(console);
    }

    /** An accept from a host the console never invited (its link panel never opened) shows the preparing toast and leaves the console running. */
    @Test
    public void anAcceptBeforeAnyInviteShowsThePreparingToast() {
        Activity console = console();
        talk.push("<message type='live' from='100003@talk.host' to='100001@talk.host'><livebody type='1'>"
                + "<sponsor roomid='7002' name='Carl Host' headurl=''/></livebody></message>");
        waitFor(() -> "正在准备连接...".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertFalse(console.isFinishing());
    }

    /**
     * Another host's link request, accepted on the console, is granted by the server and answered over
     * the chat connection; the linked host's PK invite shows, its accept answers over the chat
     * connection, and the linked host's agreement makes the console start the PK, which its PK bar then shows;
     * the linked host's call on the PK's line offers mute, which mutes; viewers' comments reach the console while the PK runs.
     */
    @Test
    public void aLinkIsAcceptedAndAPkStartsOverTheChatConnectionAndItsCallMutes() {
        Activity console = console();
        talk.push("<message type='live' from='100003@talk.host' to='100001@talk.host'><livebody type='0'>"
                + "<sponsor roomid='7002' name='Carl Host' headurl='http://127.0.0.1:1/head/100003.jpg'/></livebody></message>");
        waitFor(() -> console.findViewById(R.id.accept_button) != null);
        finger(console.findViewById(R.id.accept_button));
        waitFor(() -> "正在准备连接...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100003", api.lastParams("share.requestLinkInvite").get("user_id"));
        assertEquals("7002", api.lastParams("share.requestLinkInvite").get("room_id"));
        assertTrue(talk.lastStanza("iq"), talk.lastStanza("iq").contains("/res/accept") && talk.lastStanza("iq").contains("peer_id=\"100003\""));
        assertEquals("正在准备连接...", ShadowToast.getTextOfLatestToast());
        // The linked host invites to a PK; accepting answers over the chat connection.
        talk.push("<message type='live' from='100003@talk.host' to='100001@talk.host'><livebody type='10'>"
                + "<sponsor roomid='7002' name='Carl Host' headurl=''/></livebody></message>");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getClass().getSimpleName().equals("LivePkReqDialog"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("Carl Host邀请你来PK"));
        finger(ask.findViewById(R.id.btn_accept));
        assertTrue(talk.lastStanza("iq"), talk.lastStanza("iq").contains("/pk/accept") && talk.lastStanza("iq").contains("type=\"11\""));
        // The linked host agrees to the PK: the console asks the server to start it.
        talk.push("<message type='live' from='100003@talk.host' to='100001@talk.host'><livebody type='11'>"
                + "<sponsor roomid='7002' name='Carl Host' headurl=''/></livebody></message>");
        waitFor(() -> api.getCalls().contains("livevideo.sendPk"));
        assertEquals("100003", api.lastParams("livevideo.sendPk").get("linked_user_id"));
        assertEquals("7002", api.lastParams("livevideo.sendPk").get("linked_room_id"));
        // The heartbeat reports the PK: the console's PK bar shows both sides' stars and the time left.
        View bar = console.findViewById(R.id.live_pk_liveroom_layout_pk_bar);
        waitFor(() -> texts(bar).stream().anyMatch(t -> t.startsWith("剩余 ")));
        assertTrue(texts(bar).toString(), texts(bar).containsAll(List.of("我方", "对方", "0")) && texts(bar).stream().anyMatch(t -> t.startsWith("剩余 04:")));
        assertEquals("1", api.lastParams("livevideo.getPkCondition").get("current_pk_id"));
        // Its PK button shows the PK on.
        assertTrue(console.findViewById(2131299478).isSelected());
        // The linked host's device calls the console on the PK's line; answered after its countdown, the call shows mute, which by finger mutes and swaps its icon.
        com.ksyun.media.rtc.kit.RTCClient linked = new com.ksyun.media.rtc.kit.RTCClient();
        linked.setRTCAuthInfo("rtc://127.0.0.1:1", "uid=100003&uniqname=line7002", "100003");
        linked.registerRTC();
        waitFor(() -> api.getCalls().contains("users.getProfile") && "100003".equals(api.lastParams("users.getProfile").get("user_id")));
        linked.startCall("100001");
        View mute = console.findViewById(R.id.mute_button);
        waitFor(mute::isShown);
        assertTrue(mute.isShown() && !console.findViewById(R.id.hang_up_button).isShown());
        finger(mute);
        assertEquals(R.drawable.live_microphone_button_selected, Shadows.shadowOf(((android.widget.ImageView) mute).getDrawable()).getCreatedFromResId());
        assertEquals(0f, ((com.meltavex.mini.android.live.recorder.KSYLiveRecorder) ((LiveRecorderActivity) console).liveRecorder).getStreamer().getAudioMixer().getInputVolume(2), 0f);
        // While the PK runs, viewers' comments still reach the console.
        viewersCommentsShowOnce(console);
    }

    /** The console's link dialog's close and cancel each close it; it lists a viewer's request; its link button starts the line and calls the viewer, whose device answers; during the link, hang-up (confirmed) closes the line and ends the call. */
    @Test
    public void aViewersLinkIsStartedFromTheConsoleAndHungUp() {
        Activity console = console();
        com.ksyun.media.rtc.kit.RTCClient viewer = new com.ksyun.media.rtc.kit.RTCClient();
        viewer.setRTCAuthInfo("rtc://127.0.0.1:1", "uid=100002&uniqname=line7100", "100002");
        viewer.setRTCEventListener((event, data) -> { if (event == 5) viewer.answerCall(); });
        viewer.registerRTC();
        finger(more(console).findViewById(2131297860));
        Dialog links = ShadowDialog.getLatestDialog();
        // The list's close and cancel show their words; each, by finger, closes the list, which the link entry opens again.
        String[] words = {"关闭", "取消"};
        int[] ids = {2131297183, 2131297184};
        for (int i = 0; i < 2; i++) {
            TextView button = links.findViewById(ids[i]);
            assertEquals(words[i], button.getText().toString());
            finger(button);
            assertFalse(words[i], links.isShowing());
            finger(more(console).findViewById(2131297860));
        }
        finger(withText(links.getWindow().getDecorView(), "刷新"));
        waitFor(() -> links.findViewById(R.id.connect_request_btn) != null);
        finger(links.findViewById(R.id.connect_request_btn));
        waitFor(() -> console.findViewById(R.id.hang_up_button).isShown());
        assertEquals("100002", api.lastParams("livevideo.startPlayerLine").get("user_id"));
        assertTrue(console.findViewById(R.id.hang_up_button).isShown());
        finger(console.findViewById(R.id.hang_up_button));
        finger(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), console.getString(R.string.paimai_confirm)));
        waitFor(() -> api.getCalls().contains("linelive.closeLine") && !console.findViewById(2131297185).isShown());
        assertEquals("100002", api.lastParams("linelive.closeLine").get("guestId"));
        assertEquals("7100", api.lastParams("linelive.closeLine").get("roomId"));
        assertFalse(console.findViewById(2131297185).isShown());
    }

    /** The console's link entry offers the star PK; its dialog's match asks the server, seeks a match and shows the one found. */
    @Test
    public void theStarPkDialogMatchesAnotherHost() {
        Activity console = console();
        View entry = console.findViewById(2131301773);
        finger(entry);
        View starPk = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131301426);
        assertTrue(texts(starPk).toString(), starPk.getWidth() > 0 && texts(starPk).contains("星光PK"));
        finger(starPk);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View match = dialog.findViewById(2131301978);
        finger(match);
        waitFor(() -> "匹配成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7100", api.lastParams("livevideo.requestStarPkMatch").get("live_id"));
        assertEquals("0", api.lastParams("livevideo.requestStarPkMatch").get("value"));
        assertEquals("7100", api.lastParams("livevideo.getStarPkMatchResult").get("live_id"));
        assertEquals("匹配成功！", ShadowToast.getTextOfLatestToast());
        // The menu's star PK icon shows the match.
        assertTrue(console.findViewById(2131301426) == null && starPk.findViewById(2131300525).isSelected());
    }

    /** On the console, a finger on the star count asks the server for the host's gift ranking, and one on 周星 for the week's stars. */
    @Test
    public void theConsolesStarCountAndWeekStarsOpenTheirRankings() {
        Activity console = console();
        long asked = api.getCalls().stream().filter("gift.getGiftSendUidRank"::equals).count();
        finger(console.findViewById(2131298339));
        assertTrue(api.getCalls().stream().filter("gift.getGiftSendUidRank"::equals).count() > asked);
        assertEquals("100001", api.lastParams("gift.getGiftSendUidRank").get("user_id"));
        // The ranking's month tab asks for the month's ranking (type 1).
        finger(withText(console.getWindow().getDecorView(), "月贡献榜"));
        assertEquals("1", api.lastParams("gift.getGiftSendUidRank").get("rankType"));
        finger(console.findViewById(2131302799));
        assertEquals("100001", api.lastParams("livevideo.getWeekStarRankDetail").get("player_id"));
    }

    /** The console's more menu by finger: the camera turns, screen capture asks for the system's consent, and the second menu button and the comments' guide mode show selected. */
    @Test
    public void theMoreMenuTurnsTheCameraAsksToCaptureTheScreenAndTogglesTheCommentsGuide() {
        Activity console = console();
        boolean front = ((com.meltavex.mini.android.live.recorder.KSYLiveRecorder) ((LiveRecorderActivity) console).liveRecorder).getStreamer().isFrontCamera();
        finger(more(console).findViewById(2131296777));
        assertEquals(!front, ((com.meltavex.mini.android.live.recorder.KSYLiveRecorder) ((LiveRecorderActivity) console).liveRecorder).getStreamer().isFrontCamera());
        finger(more(console).findViewById(2131301495));
        assertEquals(52354, Shadows.shadowOf(console).getNextStartedActivityForResult().requestCode);
        View second = console.findViewById(2131299056);
        finger(second);
        assertTrue(second.isSelected());
        View guide = more(console).findViewById(2131299457);
        finger(guide);
        assertTrue(guide.isSelected());
    }

    /** More, then 美颜, opens the beauty panel; its tabs switch between the beauty options and the filters. */
    @Test
    public void theBeautyPanelOpensAndItsTabsSwitch() {
        Activity console = console();
        finger(more(console).findViewById(2131299455));
        assertTrue(console.findViewById(R.id.beauty_panel).isShown());
        finger(console.findViewById(R.id.tab_filter));
        assertTrue(console.findViewById(R.id.filter_list).isShown() && !console.findViewById(R.id.beauty_options).isShown());
        finger(console.findViewById(R.id.tab_beauty));
        assertTrue(console.findViewById(R.id.beauty_options).isShown() && !console.findViewById(R.id.filter_list).isShown());
    }

    /** More, then 公告: a notice typed in its dialog is sent for the room and shows as posted. */
    @Test
    public void aNoticeIsPostedFromTheMoreMenu() {
        Activity console = console();
        finger(more(console).findViewById(2131301432));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.placard_edit);
        finger(edit);
        edit.setText("Songs at nine");
        finger(dialog.findViewById(R.id.placard_cancel_or_send));
        waitFor(() -> "发布公告成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7100", api.lastParams("livevideo.savePlayerNoticeInfo").get("room_id"));
        assertEquals("Songs at nine", api.lastParams("livevideo.savePlayerNoticeInfo").get("text"));
        assertEquals("发布公告成功！", ShadowToast.getTextOfLatestToast());
    }

    /** The guess-word game's panel: 玩法 and 规则 show its rules again; once a game is started, 关闭 (confirmed) ends it on the server. */
    @Test
    public void theGuessGamesRulesShowAndItsCloseEndsTheGame() {
        Activity console = console();
        // The game's guide shows first; its close, above the idle panel, folds the panel away, and more and the game open it again.
        finger(more(console).findViewById(2131301772));
        ViewGroup decor = (ViewGroup) console.getWindow().getDecorView();
        finger(decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.close));
        for (int rules : new int[] {R.id.refresh_text, R.id.live_play_towel}) {
            finger(more(console).findViewById(2131301772));
            int shown = decor.getChildCount();
            finger(console.findViewById(rules));
            assertEquals(shown + 1, decor.getChildCount());
            finger(decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.close));
        }
        finger(more(console).findViewById(2131301772));
        draw(console);
        finger(((ViewGroup) console.findViewById(R.id.h_listview)).getChildAt(1));
        finger(console.findViewById(R.id.start_game));
        waitFor(() -> api.getCalls().contains("guessgame.getAnswersAndPlayers"));
        draw(console);
        finger(console.findViewById(R.id.title_btn_right));
        finger(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定关闭"));
        assertEquals("-3", api.lastParams("guessgame.updateGameState").get("state"));
    }

    /** The console's more menu, opened by finger. */
    private static View more(Activity console) {
        finger(console.findViewById(2131301776));
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The pre-room's switches and links: mirror and location switch, the tags show, the camera turns (its icon shows the other side), the tips and the agreement open their pages, and the close leaves. */
    @Test
    public void thePreRoomsSwitchesLinksAndCloseTakeAFinger() {
        Activity preRoom = preRoom();
        TextView mirror = preRoom.findViewById(2131299837);
        finger(mirror);
        assertEquals("镜像关", mirror.getText().toString());
        TextView location = preRoom.findViewById(2131302467);
        finger(location);
        assertEquals("定位关", location.getText().toString());
        assertEquals("定位关", ((TextView) preRoom.findViewById(2131299666)).getText().toString());
        finger(preRoom.findViewById(2131302448));
        assertEquals(View.VISIBLE, preRoom.findViewById(2131299490).getVisibility());
        android.widget.ImageView turn = preRoom.findViewById(2131302041);
        android.graphics.drawable.Drawable front = turn.getDrawable();
        finger(turn);
        assertTrue(turn.getDrawable() != front);
        finger(preRoom.findViewById(2131302454));
        assertEquals("http://static.example/a85070/wap/mobile/Stardust/tips.html",
                Shadows.shadowOf(preRoom).getNextStartedActivity().getBundleExtra("the_fragment_args").getString("url"));
        finger(preRoom.findViewById(2131301565));
        assertEquals("http://events.example/common/liveProtocol",
                Shadows.shadowOf(preRoom).getNextStartedActivity().getBundleExtra("the_fragment_args").getString("url"));
        finger(preRoom.findViewById(2131297064));
        assertTrue(preRoom.isFinishing());
    }

    /** The news tab's TV page lists the shows on air as banners (a tap opens the room) and the coming shows as trailers, whose hosts can be followed. */
    @Test
    public void theTvPageListsBannersAndTrailers() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_NEWSFEED);
        Activity desktop = follow(desktop(intent));
        draw(desktop);
        finger(withText(desktop.getWindow().getDecorView(), "Band"));
        draw(desktop);
        android.widget.ListView list = desktop.findViewById(R.id.trailer_list);
        assertTrue(api.getCalls().contains("client.getPgcBannerTvList"));
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Amy Friend ", "Evening songs TV ")));
        // A tap on the show on air opens its room.
        View banner = withText(list, "Evening songs TV ");
        while (!(banner.getParent() instanceof ViewPager)) {
            banner = (View) banner.getParent();
        }
        finger(banner);
        Intent room = Shadows.shadowOf(desktop).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(7001L, room.getLongExtra("liveRoomId", 0));
        // Scrolled down, the coming show's trailer shows.
        swipe(list, list.getHeight() - 1, 0);
        draw(desktop);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Cooking show tomorrow", "Carl Host", "明天", "20:00")));
        // Its host can be followed from the trailer.
        finger(withText(list, "关注"));
        assertEquals("100003", api.lastParams("friends.modifyRelation").get("user_id"));
        assertTrue(texts(list).toString(), texts(list).contains("已关注"));
    }

    /** The hot list's quiz show (on top of the list) opens the quiz room; a typed comment is sent and shows (once, as another viewer's); a question over the chat connection is answered. */
    @Test
    public void theQuizRoomOpensAndTakesComments() {
        Activity quiz = quizRoom();
        // The player takes the room's stream (its details' speedHigh).
        waitFor(() -> "http://127.0.0.1:1/live/7201.flv".equals(streamOf(quiz)));
        assertEquals("7201", api.lastParams("livevideo.getLiveRoom").get("room_id"));
        assertEquals("http://127.0.0.1:1/live/7201.flv", streamOf(quiz));
        // A tap on the comment button keeps the comment box and the comments shown.
        View commentButton = quiz.findViewById(R.id.live_bind_phone);
        finger(commentButton);
        draw(quiz);
        EditText input = quiz.findViewById(R.id.live_comment_text);
        assertTrue(input.isShown() && quiz.findViewById(R.id.comment_states_container).isShown());
        input.setText("Answer B");
        View send = quiz.findViewById(R.id.comment_sendmsg_button);
        finger(send);
        assertEquals("Answer B", api.lastParams("comment.addComment").get("comment_string"));
        assertEquals("7201", api.lastParams("comment.addComment").get("room_id"));
        // The comment shows in the room's comments.
        waitFor(() -> {
            draw(quiz);
            return texts(quiz.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Answer B"));
        });
        assertTrue(texts(quiz.getWindow().getDecorView()).toString(), texts(quiz.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Answer B")));
        // Another viewer (the second seed user, on their own device) comments: the room's heartbeat
        // reports a new comment version, the room asks for its comments and shows the new one.
        commentAsSecondUser("7201", "Answer C");
        waitFor(() -> {
            draw(quiz);
            return texts(quiz.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Answer C"));
        });
        assertTrue(texts(quiz.getWindow().getDecorView()).toString(), texts(quiz.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Answer C")));
        assertEquals("7201", api.lastParams("comment.getCommentList").get("entry_id"));
        // The room's comments (one's own among them) show one's own comment once, as the other viewer's.
        List<String> shown = texts(quiz.getWindow().getDecorView());
        assertEquals(shown.toString(), 1, shown.stream().filter(t -> t.contains("Answer B")).count());
        assertEquals(shown.toString(), 1, shown.stream().filter(t -> t.contains("Answer C")).count());
        // A question arrives over the chat connection and shows; a tap on the second option answers it.
        talk.push("<message type='live_pk' from='7201@talk.host' to='100001@talk.host'><pkinfo><question>{\"seq\":3,\"roomId\":7201,"
                + "\"title\":\"Which river is longest?\",\"optionA\":\"Rhine\",\"optionB\":\"Nile\",\"optionC\":\"Seine\"}</question>"
                + "<answer></answer><game_result></game_result></pkinfo></message>");
        // (The card counts down ten seconds of the app's clock: the wait lets no time pass.)
        for (int i = 0; i < 100 && !texts(quiz.getWindow().getDecorView()).contains("Which river is longest?"); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertTrue(texts(quiz.getWindow().getDecorView()).toString(), texts(quiz.getWindow().getDecorView()).contains("Which river is longest?"));
        // The three options show, each in its own place (laid out in a tenth of a second, well inside the countdown).
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.graphics.Rect a = new android.graphics.Rect(), b = new android.graphics.Rect(), c = new android.graphics.Rect();
        assertTrue(quiz.findViewById(R.id.seek_bar_1).getGlobalVisibleRect(a) && quiz.findViewById(R.id.seek_bar_2).getGlobalVisibleRect(b)
                && quiz.findViewById(R.id.seek_bar_3).getGlobalVisibleRect(c));
        assertTrue(a + " " + b + " " + c, a.bottom <= b.top && b.bottom <= c.top);
        finger(quiz.findViewById(R.id.seek_bar_2));
        assertEquals("b", api.lastParams("livevideo.answerTriviaQuestion").get("text"));
        assertEquals("3", api.lastParams("livevideo.answerTriviaQuestion").get("answer_index"));
        // The answers' counts arrive: the input resets (as when the keyboard closes) and the comment box stays.
        talk.push("<message type='live_pk' from='7201@talk.host' to='100001@talk.host'><pkinfo><question></question><answer>{\"seq\":3,\"roomId\":7201,"
                + "\"aCount\":1,\"bCount\":2,\"cCount\":0,\"correct\":\"b\"}</answer><game_result></game_result></pkinfo></message>");
        waitFor(() -> quiz.findViewById(R.id.live_panel).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.live_panel).getVisibility());
        draw(quiz);
        assertTrue(input.isShown() && input.getWidth() > 0);
        assertEquals(1, texts(quiz.getWindow().getDecorView()).stream().filter(t -> t.contains("Answer B")).count());
        // 评论 again gives the box its focus: a second comment is typed there, sent and shows once.
        finger(commentButton);
        assertTrue(input.hasFocus() && input.isFocused());
        input.onCreateInputConnection(new EditorInfo()).commitText("Answer D", 1);
        finger(send);
        assertEquals("Answer D", api.lastParams("comment.addComment").get("comment_string"));
        waitFor(() -> {
            draw(quiz);
            return texts(quiz.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Answer D"));
        });
        assertEquals(1, texts(quiz.getWindow().getDecorView()).stream().filter(t -> t.contains("Answer D")).count());
    }

    /** The quiz room's host ends the show on the host's device (the end-live call as the app's console sends it, with the host's session): the room's heartbeat reports it ended, the room shows that it is over, and its leave button leaves the room. */
    @Test
    public void theQuizRoomClosesWhenItsHostEndsTheShow() {
        Activity quiz = quizRoom();
        fromAnotherDevice("livevideo/liveRoomStopLiveRoom", "session_key=standin-session-100003&operator_id=100003&live_room_id=7201");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("直播已结束"));
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over != null && over.isShowing());
        assertTrue(texts(over.getWindow().getDecorView()).toString(), texts(over.getWindow().getDecorView()).contains("直播已结束"));
        View leave = withText(over.getWindow().getDecorView(), "离开");
        finger(leave);
        assertEquals("7201", api.lastParams("livevideo.deleteRoomUser").get("liveRoomId"));
        assertTrue(quiz.isFinishing());
    }

    /** Two viewers' comments sent to the host's room after the console opens (each raises the room's comment version in the heartbeat) show on the console, each once. */
    @Test
    public void viewersCommentsReachTheConsole() {
        viewersCommentsShowOnce(console());
    }

    /** Two viewers' comments sent to the host's room show on its console, each once. */
    private void viewersCommentsShowOnce(Activity console) {
        for (String text : List.of("Hello host", "Sing again")) {
            commentAsSecondUser("7100", text);
            waitFor(() -> {
                draw(console);
                return texts(console.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
            });
        }
        assertEquals("7100", api.lastParams("comment.getCommentList").get("entry_id"));
        List<String> shown = texts(console.getWindow().getDecorView());
        assertEquals(shown.toString(), 1, shown.stream().filter(t -> t.contains("Hello host")).count());
        assertEquals(shown.toString(), 1, shown.stream().filter(t -> t.contains("Sing again")).count());
    }

    /** Logged in, the hot list's quiz show (on top of the list) opens the quiz room. */
    private Activity quizRoom() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class);
        Activity desktop = follow(desktop(intent));
        waitFor(() -> texts(desktop.findViewById(R.id.aggregate_list_view)).contains("Quiz night"));
        finger(coverOf(desktop.findViewById(R.id.aggregate_list_view), "Quiz night"));
        Activity quiz = follow(VarComponent.getFallbackActivity());
        assertEquals(TVLiveActivity.class, quiz.getClass());
        assertEquals(7201L, quiz.getIntent().getLongExtra("value_room_id", 0));
        draw(quiz);
        return quiz;
    }

    /** The second seed user's device sends a comment to the room (as the app sends it, with that user's session). */
    private void commentAsSecondUser(String roomId, String text) {
        try {
            fromAnotherDevice("comment/addComment", "session_key=standin-session-100002&room_id=" + roomId + "&comment_string="
                    + java.net.URLEncoder.encode(text, "UTF-8"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Another party's device (its session in the values) sends an API call to the server, as the app sends it. */
    private void fromAnotherDevice(String call, String values) {
        try {
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(api.getBaseUrl() + "/api/" + call).openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.getOutputStream().write(values.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            assertEquals(200, post.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The stream the quiz room's player was handed (the source of the KSY player under its trailer player). */
    private static String streamOf(Activity quiz) {
        try {
            Object player = quiz;
            for (String field : new String[] {"trailerPlayer", "player", "player"}) {
                java.lang.reflect.Field inner = player.getClass().getDeclaredField(field);
                inner.setAccessible(true);
                player = inner.get(player);
            }
            return ((com.ksyun.media.player.KSYMediaPlayer) player).getDataSource();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View withText(View view, String text) {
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

    /** The console's star count opens the ranking panel, whose week tab lists the room's guards (the host's) while the console runs on. */
    @Test
    public void theConsolesWeekTabListsTheRoomsGuards() {
        Activity console = console();
        finger(console.findViewById(2131298339));
        finger(console.findViewById(2131298507));
        draw(console);
        assertEquals("100001", api.lastParams("livevideo.getGuardList").get("profile_user_id"));
        List<String> texts = texts(console.findViewById(2131298506));
        assertTrue(texts.toString(), texts.containsAll(List.of("蔷薇骑士", "Amy Friend", "木槿骑士", "Dan Donor", "Nova Fresh")));
        assertTrue(((LiveRecorderActivity) console).liveRecorder.isRecording() && !console.isFinishing());
    }
}
