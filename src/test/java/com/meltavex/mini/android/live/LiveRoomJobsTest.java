package com.meltavex.mini.android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/** The live tab the desktop opens on, its hot rooms from the stand-in, opening a room, and a viewer in the room: its more menu, the viewers' and host's cards, its comment box. */
public class LiveRoomJobsTest extends StandInApp {

    /** Logged in, the desktop (as the login starts it) opens on its first tab, the live tab. */
    private Activity desktop() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class);
        return follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
    }

    @Test
    public void theLiveTabShowsTheHotRooms() {
        View list = desktop().findViewById(R.id.aggregate_list_view);
        assertTrue(list != null && list.isShown());
        assertTrue(api.getCalls().contains("livevideo.getHotLiveRoomList"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("Evening songs", "Amy Friend", "Cooking night", "Carl Host")));
    }

    /**
     * A tap on the first room's cover (below the quiz show) opens the live room screen with the listed rooms, which
     * enters each of them before its room pages start (the room page itself is left out; see the
     * report).
     */
    @Test
    public void tappingARoomOpensTheLiveRoom() throws InterruptedException {
        Activity desktop = desktop();
        finger(LiveJobsTest.coverOf(desktop.findViewById(R.id.aggregate_list_view), "Evening songs"));
        Intent next = Shadows.shadowOf(desktop).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), next.getComponent().getClassName());
        List<LiveDataItem> rooms = next.getParcelableArrayListExtra("lists");
        assertEquals(7001L, rooms.get(next.getIntExtra("position", -1)).roomId);

        int before = Collections.frequency(api.getCalls(), "livevideo.liveRoomGetLiveRoom");
        Activity room = Robolectric.buildActivity(LiveVideoActivity.class, next).create().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Both listed rooms are entered (rooms that earlier tests left open may ask too).
        assertTrue(Collections.frequency(api.getCalls(), "livevideo.liveRoomGetLiveRoom") - before >= 2);
        assertEquals(View.GONE, room.findViewById(R.id.view_content).getVisibility());
    }

    /** Logged in, a tap on the first hot room opens it (as the desktop's live tab shows it). */
    private Activity room() {
        Activity desktop = desktop();
        for (int i = 0; i < 60 && !texts(desktop.findViewById(R.id.aggregate_list_view)).contains("Evening songs"); i++) {
            settle();
        }
        finger(LiveJobsTest.coverOf(desktop.findViewById(R.id.aggregate_list_view), "Evening songs"));
        Activity room = follow(com.meltavex.mini.android.service.VarComponent.getFallbackActivity());
        for (int i = 0; i < 60 && !api.getCalls().contains("livevideo.addRoomUser"); i++) {
            settle();
        }
        draw(room);
        return room;
    }

    /** The room's more button opens its menu (a pop-up over the room). */
    private View moreMenu(Activity room) {
        finger(room.findViewById(2131299056));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        return menu.getContentView();
    }

    /** The more menu's clip item (小视频) opens the room's clip recorder, whose 关闭 turns to the screen capture. */
    @Test
    public void theMoreMenusClipItemOpensTheClipRecorder() {
        Activity room = room();
        View clip = moreMenu(room).findViewById(2131296798);
        assertEquals("小视频", ((TextView) clip).getText().toString());
        View record = room.findViewById(R.id.recorder_state);
        assertEquals(0, record.getWidth());
        finger(clip);
        draw(room);
        // The recorder is up: its record button shows its start art, and the menu is gone.
        assertTrue(record.isShown() && record.getWidth() > 0);
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Its 关闭 closes the clip recorder and asks the system for the screen capture instead.
        finger(room.findViewById(R.id.back));
        assertEquals(View.GONE, room.findViewById(R.id.live_sv_recorder_container).getVisibility());
        assertEquals(3423, Shadows.shadowOf(room).getNextStartedActivityForResult().requestCode);
    }

    /** The more menu's call-in item (连线) asks the server for a line; the guide's ask button asks the host. */
    @Test
    public void theMoreMenusCallInAsksTheHost() {
        Activity room = room();
        View callIn = moreMenu(room).findViewById(2131297198);
        assertEquals("连线", ((TextView) callIn).getText().toString());
        finger(callIn);
        assertEquals("7001", api.lastParams("linelive.clientHasRigthLine").get("roomId"));
        for (int i = 0; i < 60 && room.findViewById(R.id.live_room_ask_connect_btn) == null; i++) {
            settle();
        }
        finger(room.findViewById(R.id.live_room_ask_connect_btn));
        for (int i = 0; i < 60 && api.lastParams("linelive.clientRequest") == null; i++) {
            settle();
        }
        assertEquals("7001", api.lastParams("linelive.clientRequest").get("roomId"));
        assertEquals("100001", api.lastParams("linelive.clientRequest").get("guestId"));
    }

    /** The call-in guide's 撤销申请 takes back the asked line (连线 then shows the ask again); while the host's call shows, its 结束连线 asks to end it as hang-up does. */
    @Test
    public void theCallInGuideTakesBackAndEndsTheCall() throws InterruptedException {
        Activity room = room();
        finger(moreMenu(room).findViewById(2131297198));
        finger(room.findViewById(R.id.live_room_ask_connect_btn));
        finger(room.findViewById(R.id.live_revocation_connect_btn));
        assertEquals("7001", api.lastParams("linelive.clientQuitLine").get("roomId"));
        assertEquals("100001", api.lastParams("linelive.clientQuitLine").get("guestId"));
        finger(moreMenu(room).findViewById(2131297198));
        finger(room.findViewById(R.id.live_room_ask_connect_btn));
        // The host's device dials the viewer; the guide's connected step shows for a second before it folds away.
        com.ksyun.media.rtc.kit.RTCClient host = new com.ksyun.media.rtc.kit.RTCClient();
        host.setRTCAuthInfo("rtc://127.0.0.1:1", "uid=100002&uniqname=line7001", "100002");
        host.registerRTC();
        host.startCall("100001");
        View end = null;
        for (int i = 0; i < 200 && (end == null || !end.isShown() || end.getWidth() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            end = room.findViewById(R.id.live_finish_connecting);
        }
        finger(end);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("结束当前连接？"));
    }

    /**
     * The room's viewers show beside the host: while the star dust's 领取 shows (its countdown ended), a finger on
     * a viewer's head opens their card, one on the host's head the host's card, and one on 领取 claims the stars.
     */
    @Test
    public void aViewersAndTheHostsCardsOpenBesideTheClaim() {
        Activity room = room();
        com.meltavex.mini.android.friends.at.view.HListView viewers = room.findViewById(2131302657);
        View claim = room.findViewById(2131298246);
        for (int i = 0; i < 60 && (viewers.getChildCount() == 0 || !claim.isShown()); i++) {
            draw(room);
        }
        finger(viewers.getChildAt(0));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertTrue(texts(card.getWindow().getDecorView()).toString(), texts(card.getWindow().getDecorView()).contains("CarlHost"));
        card.onBackPressed();
        settle();
        finger(room.findViewById(2131299050));
        Dialog hostCard = ShadowDialog.getLatestDialog();
        assertTrue(hostCard != card && hostCard.isShowing());
        assertTrue(texts(hostCard.getWindow().getDecorView()).toString(), texts(hostCard.getWindow().getDecorView()).containsAll(List.of("AmyFriend", "3")));
        hostCard.onBackPressed();
        settle();
        finger(claim);
        assertEquals("1", api.lastParams("livevideo.sendStarInLive").get("value"));
    }

    /**
     * The room shows one comment box, which takes a finger: a comment typed there is sent; with the
     * danmaku switch on, the same box takes the danmaku's hint and what is typed there goes out as a danmaku.
     */
    @Test
    public void theOneCommentBoxSendsWithTheDanmakuOffAndOn() {
        Activity room = room();
        EditText box = room.findViewById(2131297101);
        assertEquals(1, boxes((View) box.getParent()));
        finger(box);
        box.setText("Lovely song");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        for (int i = 0; i < 60 && api.lastParams("comment.addComment") == null; i++) {
            settle();
        }
        assertEquals("Lovely song", api.lastParams("comment.addComment").get("comment_string"));
        assertEquals("7001", api.lastParams("comment.addComment").get("room_id"));
        // The danmaku switch on, the same box takes the danmaku's hint (the user's two danmaku tickets) and its text goes out as a danmaku.
        finger(room.findViewById(R.id.live_danmu_switch));
        assertEquals(room.getString(R.string.live_danmu_inputlayout_hint, 2), box.getHint().toString());
        finger(box);
        box.setText("Fly high");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        for (int i = 0; i < 60 && api.lastParams("barrage.addBulletScreen") == null; i++) {
            settle();
        }
        assertEquals("Fly high", api.lastParams("barrage.addBulletScreen").get("content"));
        assertEquals("livevideo_7001", api.lastParams("barrage.addBulletScreen").get("gid_str"));
    }

    /**
     * A viewer's card: 关注 follows the viewer (the stand-in gets the follow, and the button shows 已关注), and
     * 主页 opens the viewer's profile.
     */
    @Test
    public void aViewersCardFollowsAndOpensTheProfile() {
        Activity room = room();
        com.meltavex.mini.android.friends.at.view.HListView viewers = room.findViewById(2131302657);
        for (int i = 0; i < 60 && viewers.getChildCount() == 0; i++) {
            draw(room);
        }
        finger(viewers.getChildAt(0));
        Dialog card = ShadowDialog.getLatestDialog();
        TextView follow = card.findViewById(2131301302);
        assertEquals("关注", follow.getText().toString());
        finger(follow);
        assertEquals("100003", api.lastParams("friends.modifyRelation").get("user_id"));
        assertEquals("1", api.lastParams("friends.modifyRelation").get("type_watch"));
        assertEquals("已关注", follow.getText().toString());
        finger(card.findViewById(2131297550));
        Intent next = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(com.meltavex.mini.android.profile.oct.ProfileFragment2016.class.getName(), next.getStringExtra("the_show_fragment"));
        assertEquals(100003L, next.getBundleExtra("the_fragment_args").getLong("uid"));
    }

    /**
     * The room's rewards box opens the treasure box's page, whose close closes it; the gift mall's 数量 opens the
     * gift counts' panel (the server's), a second tap folds it away; a gift sent with no count picked goes once, one picked there
     * goes with the gift sent, and the room's line names each count sent.
     */
    @Test
    public void theTreasureBoxClosesAndTheGiftMallsCountsOpen() {
        Activity room = room();
        View box = room.findViewById(2131299362);
        for (int i = 0; i < 60 && !(box.isShown() && box.getWidth() > 0); i++) {
            draw(room);
        }
        finger(box);
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        finger(page.findViewById(2131297062));
        assertFalse(page.isShowing());
        finger(room.findViewById(2131302659));
        Dialog mall = ShadowDialog.getLatestDialog();
        View counts = (View) mall.findViewById(R.id.num_tag_list).getParent();
        assertFalse(counts.isShown());
        finger(mall.findViewById(2131297779));
        assertTrue(counts.isShown());
        finger(mall.findViewById(2131297779));
        assertFalse(counts.isShown());
        // The counts are the room's (the server's gift_batch_count_list): with none picked a gift goes once; the one picked shows on 数量 and goes with the gift; the room's line names each count sent.
        View heart = ((GridView) ((ViewPager) mall.findViewById(2131299441)).getChildAt(0)).getChildAt(1);
        finger(heart);
        assertEquals("1", api.lastParams("livevideo.sendGift").get("gift_num"));
        finger(mall.findViewById(2131297779));
        ListView list = mall.findViewById(R.id.num_tag_list);
        assertEquals(List.of("x188", "x66", "x10", "x1"), texts(list));
        finger(list.getChildAt(1));
        assertEquals("x66", ((TextView) mall.findViewById(2131297779)).getText().toString());
        finger(heart);
        assertEquals("66", api.lastParams("livevideo.sendGift").get("gift_num"));
        String lines = "";
        for (int i = 0; i < 60 && !(lines.contains("赠送了1个Heart") && lines.contains("赠送了66个Heart")); i++) {
            draw(room);
            lines = texts(room.getWindow().getDecorView()).toString();
        }
        assertTrue(lines, lines.contains("赠送了1个Heart") && lines.contains("赠送了66个Heart"));
    }

    /** The text boxes shown with a size in the view. */
    private static int boxes(View view) {
        int shown = view instanceof EditText && view.isShown() && view.getWidth() > 0 ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += boxes(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    /** Frames as a device draws them. */
    private static void draw(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
            settle();
        }
    }

    /** A star red envelope drops in the room; a finger on it grabs it: the room's envelope has stars left (result 1, the amount and a ranking), a second grab comes too late (result 3, no ranking); each result window shows and its close button closes it. */
    @Test
    public void aStarRedEnvelopesResultShowsAndCloses() {
        Activity room = room();
        PopupWindow result = grab(room, 801);
        assertEquals("7001", api.lastParams("livevideo.grabStarRedEnvelope").get("room_id"));
        assertTrue(texts(result.getContentView()).containsAll(List.of("20", "星尘", "Demo User")));
        touch(result.getContentView().findViewById(R.id.raw_7f090326));
        assertFalse(result.isShowing());
        result = grab(room, 802);
        assertTrue(texts(result.getContentView()).contains("来晚了"));
        touch(result.getContentView().findViewById(R.id.raw_7f090012));
        assertFalse(result.isShowing());
    }

    /** The envelope (packet) dropped by the room's chat, tapped: the result window that shows. */
    private PopupWindow grab(Activity room, int packet) {
        talk.push("<message type='live_notify' from='7001@talk.host' to='100001@talk.host'><liveroom><red_packet>{\"packetId\":" + packet + "}</red_packet></liveroom></message>");
        PopupWindow envelope = null;
        for (int i = 0; i < 60 && (envelope == null || !envelope.isShowing() || envelope.getContentView().findViewById(R.id.raw_7f09136c) == null); i++) {
            draw(room);
            envelope = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        // The result fades by itself after 5 s, so the taps here run only what they post (finger() would let those seconds pass).
        touch(envelope.getContentView());
        PopupWindow result = envelope;
        for (int i = 0; i < 40 && result == envelope; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            result = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            try { Thread.sleep(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        assertTrue(result != envelope && result.isShowing() && !envelope.isShowing());
        return result;
    }

    /** A finger's down and up at the middle of the shown view, through its window; runs what that posts at once. */
    private static void touch(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
    }
}
