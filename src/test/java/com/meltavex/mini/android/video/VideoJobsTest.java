package com.meltavex.mini.android.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;
import com.meltavex.mini.android.privatechat.PrivateChatLiveActivity;
import com.meltavex.mini.android.videochat.FlashChatActivity;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Playing a short video, and the gift menu and recharge screen that open from the player. */
public class VideoJobsTest extends StandInApp {

    /**
     * Logged in (with the flag that the welcome screen sets after a stored login), on the desktop;
     * then, by finger, the Me tab's 短视频 entry (one's played short videos) and the cover of its video, 5001 of
     * user 100002, which opens the player.
     */
    private Activity play() {
        loginAsSeedUser();
        return playing();
    }

    private Activity playing() {
        SettingManager.getInstance().setLoggedIn(true);
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        Activity videos = meTabEntry(desktop, "短视频");
        View cover = videos.findViewById(R.id.profile_short_video_like_cover);
        finger(cover);
        return follow(videos);
    }

    /** By finger: the desktop's Me tab, then its entry showing the text; returns the page it opens, drawn. */
    private Activity meTabEntry(Activity desktop, String entry) {
        drawn(desktop);
        finger(desktop.findViewById(R.id.fourth_tab_item));
        drawn(desktop);
        View view = withText(desktop.getWindow().getDecorView(), entry);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // The page is dragged up until the entry shows whole.
        View page = desktop.findViewById(R.id.scroll_view);
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int i = 0; i < 5 && !(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()); i++) {
            swipe(page, page.getHeight() - 10, 10);
            drawn(desktop);
        }
        finger(view);
        Activity opened = follow(desktop);
        drawn(opened);
        return opened;
    }

    /** The player shows the video's info and counts; its like, tapped, likes the video. */
    @Test
    public void playingAShortVideoShowsItsInfoAndALikeIsSent() {
        Activity player = play();
        assertEquals(TerminalIAcitvity.class, player.getClass());
        List<String> shown = texts(player.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Sunset at the lake"));
        assertTrue(shown.contains("@Amy Friend"));
        assertTrue(shown.contains("02 : 05"));
        assertTrue(api.getCalls().contains("shortvideo.getShortVideoInfo"));

        finger(player.findViewById(R.id.like_layout));
        assertEquals("short_video_5001", api.lastParams("users.addLike").get("target_id"));
        assertEquals("100002", api.lastParams("users.addLike").get("author_id"));
    }

    /** The follow on another user's video follows its author and shows followed; a double tap on the video likes it. */
    @Test
    public void theFollowFollowsTheAuthorAndADoubleTapLikes() {
        Activity player = play();
        View follow = player.findViewById(R.id.follow_btn);
        finger(follow);
        assertEquals("100002", api.lastParams("friends.modifyRelation").get("user_id"));
        assertTrue(follow.isShown() && !follow.isEnabled());

        // Two taps in quick succession at the middle of the video's surface.
        View video = player.findViewById(R.id.animation_container);
        int[] at = new int[2];
        video.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            video.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100 * i, i % 2 == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_UP,
                    at[0] + video.getWidth() / 2f, at[1] + video.getHeight() / 2f, 0));
        }
        settle();
        assertEquals("short_video_5001", api.lastParams("users.addLike").get("target_id"));
    }

    /** Logged in, on the desktop (with the device's cameras and storage): publish → 短视频, by finger, opens the recorder. */
    private Activity recorder() {
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        drawn(desktop);
        finger((View) desktop.findViewById(R.id.publisher).getParent());
        drawn(desktop);
        finger(desktop.findViewById(R.id.desktop_publish_video));
        Activity recorder = follow(desktop);
        drawn(recorder);
        return recorder;
    }

    /** With nothing watched yet, the Me tab's watch history offers its record entry (录制小视频), which opens the recorder. */
    @Test
    public void theEmptyWatchHistorysRecordEntryOpensTheRecorder() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        Activity history = meTabEntry(desktop, "观看历史");
        TextView record = (TextView) history.findViewById(R.id.no_beaty_btn);
        assertEquals("录制小视频", record.getText().toString());
        finger(record);
        assertEquals(com.meltavex.mini.android.video.recorder.ShortVideoRecorderActivity.class.getName(), Shadows.shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    /** The recorder's filter button shows the filters; a tap on one chooses it (marked in its colour); each mode check shows its word and takes a finger. */
    @Test
    public void theRecordersFiltersAndModesTakeAFinger() {
        Activity recorder = recorder();
        finger(recorder.findViewById(R.id.filter_button));
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) recorder.findViewById(R.id.record_middle_state_container)).getChildAt(0)).getChildAt(0);
        TextView original = (TextView) row.getChildAt(0);
        TextView f1 = (TextView) row.getChildAt(1);
        assertEquals("F1", f1.getText().toString());
        finger(f1);
        assertEquals(android.graphics.Color.parseColor("#ff6934"), f1.getCurrentTextColor());
        assertEquals(android.graphics.Color.WHITE, original.getCurrentTextColor());

        TextView wide = (TextView) recorder.findViewById(R.id.wide_mode_check);
        TextView full = (TextView) recorder.findViewById(R.id.full_mode_check);
        assertEquals("宽屏", wide.getText().toString());
        assertEquals("全屏", full.getText().toString());
        finger(wide);
        // The switch waits for a camera preview frame, which the host never renders: the first
        // check's switch is still under way when the second takes the finger.
        finger(full);
        assertEquals("您点击的太快了，请稍后再试试！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The recorder's sticker button shows the panel of the server's face stickers (鼻子, 头发); a finger on each fetches
     * its zip, marks it picked and sets its face type, with no failure toast; the first cell (no sticker) clears it.
     */
    @Test
    public void theRecordersStickerIsPickedByFinger() {
        Activity recorder = recorder();
        View panel = recorder.findViewById(R.id.sticker_view);
        assertTrue(!panel.isShown());
        finger(recorder.findViewById(R.id.sticker_button));
        drawn(recorder);
        assertTrue(texts(panel).toString(), panel.isShown() && texts(panel).contains("鼻子") && texts(panel).contains("头发"));
        com.meltavex.filter.gpuimage.GPUImageTuningParameter tuning = com.meltavex.filter.gpuimage.GPUImageTuningParameter.getInstance();
        for (String[] sticker : new String[][] {{"鼻子", "fc_sticker_nose.zip", "FACE_NOSE_A"}, {"头发", "fc_sticker_hair.zip", "HAIR_H"}}) {
            finger(((View) withText(panel, sticker[0]).getParent()).findViewById(R.id.sticker_item_layout));
            for (int i = 0; i < 20 && !sticker[2].equals(String.valueOf(tuning.getStickerType())); i++) {
                settle();
            }
            drawn(recorder);
            View cell = (View) withText(panel, sticker[0]).getParent();
            assertTrue(api.getCalls().contains("media/" + sticker[1]) && cell.findViewById(R.id.select_foreground).isShown() && !cell.findViewById(R.id.download_icon).isShown());
            assertEquals(sticker[2], String.valueOf(tuning.getStickerType()));
        }
        assertTrue(!ShadowToast.showedToast("贴纸下载失败，请重试"));
        View none = ((ViewGroup) withText(panel, "鼻子").getParent().getParent()).getChildAt(0);
        finger(none.findViewById(R.id.sticker_item_layout));
        drawn(recorder);
        assertEquals("NO_STICKER", String.valueOf(tuning.getStickerType()));
        assertTrue(none.findViewById(R.id.select_foreground).isShown());
    }

    /**
     * A recorded clip opens in the editor: its trim opens the trim panel, where a dragged start is
     * kept by confirm and undone by reset; music, effect and cover each open their panel.
     */
    @Test
    public void theEditorsToolsOpenTheirPanels() {
        Activity editor = editor();
        com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo clip = com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo.getInstance();

        finger(editor.findViewById(R.id.btnTrim));
        drawn(editor);
        View trim = editor.findViewById(R.id.ll_video_trim);
        View reset = editor.findViewById(R.id.iv_trim_reset);
        View confirm = editor.findViewById(R.id.iv_trim_confirm);
        assertTrue(trim.isShown() && reset.getParent() == trim && confirm.getParent() == trim);
        assertTrue(reset.getWidth() < trim.getWidth() / 4 && confirm.getWidth() < trim.getWidth() / 4);
        long whole = clip.endTime;
        // The start handle, dragged a third of the way in.
        View range = editor.findViewById(R.id.crop_control_view);
        drag(range, 1, range.getWidth() / 3);
        finger(confirm);
        assertTrue(!trim.isShown());
        assertTrue(clip.startTime + " " + clip.endTime, clip.startTime > 0 && clip.endTime <= whole && clip.beginPos > 0);
        finger(editor.findViewById(R.id.btnTrim));
        finger(reset);
        assertTrue(clip.startTime == 0 && clip.endTime == whole);

        finger(editor.findViewById(R.id.btnMusic));
        Dialog music = ShadowDialog.getLatestDialog();
        assertTrue(music instanceof com.meltavex.mini.android.video.edit.music.VideoMusicChooseDialog && music.isShowing());
        music.onBackPressed();
        settle();
        finger(editor.findViewById(R.id.btnEffect));
        assertTrue(texts(editor.findViewById(R.id.chartlayout)).contains("贴纸"));
        finger(editor.findViewById(R.id.video_edit_topbar_confirm));
        assertTrue(!editor.findViewById(R.id.chartlayout).isShown());
        finger(editor.findViewById(R.id.btnCover));
        Activity cover = follow(editor);
        assertTrue(cover != editor && cover.findViewById(R.id.cover_select_view) != null);
    }

    /**
     * In the editor, 音乐 lists the server's music of its first type; a finger on a row picks it (the row shows its
     * original-sound switch, the dialog its mark); the mark undoes the pick; the cancel closes the dialog with the music
     * picked kept for the clip (the code keeps the choice until the dialog closes).
     */
    @Test
    public void theEditorsMusicIsPickedByFingerAndItsMarkUndoesIt() {
        Activity editor = editor();
        finger(editor.findViewById(R.id.btnMusic));
        Dialog music = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 20 && (music.findViewById(R.id.container) == null || music.findViewById(R.id.container).getHeight() == 0); i++) {
            settle();
        }
        assertEquals("31", api.lastParams("shortvideo.getVideoMusicList").get("category_id"));
        View mark = music.findViewById(R.id.select_mark_layout);
        assertTrue(!mark.isShown());
        finger((View) withText(music.getWindow().getDecorView(), "Lake Breeze").getParent());
        assertTrue(mark.isShown() && texts(music.findViewById(R.id.original_sound)).contains("视频原声：关"));
        finger(mark);
        assertTrue(!mark.isShown() && !music.findViewById(R.id.original_sound).isShown());
        finger(music.findViewById(R.id.select_cancel));
        com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo clip = com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo.getInstance();
        assertTrue(!music.isShowing() && clip.currentEffect == 9101 && clip.offsetX == 12000);
    }

    /**
     * Music whose part is shorter than the clip (Night Drive: no highlight) picked in the editor; the user leaves the
     * editor (it pauses and stops, which cancels the music's timer) and comes back: the editor resumes and replays the
     * music's part, with no crash.
     */
    @Test
    public void theEditorResumesWithMusicShorterThanTheClip() {
        Activity editor = editor();
        finger(editor.findViewById(R.id.btnMusic));
        Dialog music = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 20 && withText(music.getWindow().getDecorView(), "Night Drive") == null; i++) {
            settle();
        }
        finger((View) withText(music.getWindow().getDecorView(), "Night Drive").getParent());
        finger(music.findViewById(R.id.select_cancel));
        com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo clip = com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo.getInstance();
        assertTrue(clip.currentEffect == 9102 && clip.offsetY < clip.endTime - clip.startTime);
        // Twice home, then back to the app: the host pauses and stops the editor, then restarts and resumes it.
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (int i = 0; i < 2; i++) {
            host.callActivityOnPause(editor);
            host.callActivityOnStop(editor);
            settle();
            host.callActivityOnRestart(editor);
            host.callActivityOnStart(editor);
            host.callActivityOnResume(editor);
            drawn(editor);
        }
        assertTrue(!editor.isFinishing() && editor.findViewById(R.id.btnMusic).isShown());
    }

    /** By finger: a clip recorded in the recorder, done; returns the editor it opens, drawn. */
    private Activity editor() {
        Activity recorder = recorder();
        long started = System.currentTimeMillis();
        finger(recorder.findViewById(R.id.start_record));
        drawn(recorder);
        // The encoder stand-in times a clip by the real clock, and a trim keeps at least 5 s: the
        // user records for 8 s before pausing.
        try {
            Thread.sleep(Math.max(0, started + 8000 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        finger(recorder.findViewById(R.id.pause_record));
        finger(recorder.findViewById(R.id.done_button));
        Activity editor = follow(recorder);
        drawn(editor);
        return editor;
    }

    /**
     * In the editor's effect panel, by finger: the text sticker (文字, fetched from the server) shows its box, whose
     * container takes a finger; the image sticker (图片) shows its box centred in place of it; the box's toggle takes the
     * sticker off again.
     */
    @Test
    public void theEditorsTextAndImageStickersShowTheirBoxes() {
        Activity editor = editor();
        finger(editor.findViewById(R.id.btnEffect));
        drawn(editor);
        View text = editor.findViewById(R.id.config_chart_box_top);
        View image = editor.findViewById(R.id.config_chart_max_size);
        finger(chartCell(editor, "文字"));
        for (int i = 0; i < 20 && !text.isShown(); i++) {
            settle();
        }
        drawn(editor);
        assertTrue(api.getCalls().contains("media/chart_text.zip") && text.isShown() && !image.isShown());
        finger(text.findViewById(R.id.video_edit_chart_control_container_layout));
        assertTrue(text.isShown());

        finger(chartCell(editor, "图片"));
        for (int i = 0; i < 20 && !image.isShown(); i++) {
            settle();
        }
        drawn(editor);
        assertTrue(api.getCalls().contains("media/chart_image.ang") && image.isShown() && !text.isShown());
        View parent = (View) image.getParent();
        assertEquals(parent.getWidth() / 2, (image.getLeft() + image.getRight()) / 2, 1);
        finger(image.findViewById(R.id.video_edit_chart_control_container_layout));
        finger(image.findViewById(R.id.video_edit_change_chart_toggle_button));
        assertTrue(!image.isShown() && !text.isShown());
    }

    /** The effect panel's cell of the sticker named so (its click target). */
    private static View chartCell(Activity editor, String name) {
        View label = withText(editor.findViewById(R.id.video_edit_chart_pager), name);
        return ((View) label.getParent()).findViewById(R.id.item_normal_layout);
    }

    /** A horizontal finger drag over the view, at its middle row, from x fromX to toX (the view's own coordinates); a frame is drawn as the finger moves, as a device draws. */
    private static void drag(View view, int fromX, int toX) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0] + fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, android.view.MotionEvent.ACTION_MOVE, at[0] + fromX + (toX - fromX) * i / 10f, y, 0));
        }
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 220, android.view.MotionEvent.ACTION_UP, at[0] + toX, y, 0));
        settle();
    }

    /** The gift button shows the server's gifts; a gift sent without coins offers the recharge screen. */
    @Test
    public void aGiftWithoutCoinsLeadsToTheRechargeScreen() {
        SettingManager.getInstance().setLiveGiftCostConfirmed(true);
        Activity player = play();
        finger(player.findViewById(R.id.gift_layout));
        follow(player);
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(menu.getContentView()).contains("Rose"));

        GridView grid = (GridView) menu.getContentView().findViewById(R.id.gift_grid_view);
        finger(grid.getChildAt(0));
        follow(player);
        assertTrue(api.getCalls().contains("livevideo.requestSendGift"));

        Dialog notEnough = ShadowDialog.getLatestDialog();
        finger(notEnough.findViewById(R.id.concept_dialog_positive));
        Activity recharge = follow(player);
        assertEquals(TerminalIAcitvity.class, recharge.getClass());
        assertTrue(texts(recharge.getWindow().getDecorView()).contains("我的账单"));
    }

    /** A group's flash chat plays a friend's clip that carries a red packet: the packet shows over the player, whole. */
    @Test
    public void aGroupClipsRedPacketShowsOverThePlayer() {
        // The device's front and back cameras.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
        }
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the group conversation's flash chat button starts it.
        Session session = new Session();
        session.sid = "300001";
        session.source = MessageSource.GROUP;
        session.name = "Weekend Hikers";
        session.sessionType = 112;
        Bundle bundle = new Bundle();
        bundle.putSerializable("flash_chat_session", session);
        host.startActivity(new Intent(host, FlashChatActivity.class).putExtras(bundle));
        org.robolectric.android.controller.ActivityController<FlashChatActivity> opened =
                Robolectric.buildActivity(FlashChatActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).create();
        View root = opened.get().getWindow().getDecorView();
        // The stand-in player ends the clip a second after it starts, and the packet with it: its size is
        // taken when it shows over the watch page, as the page is laid out full screen once shown
        // (the page may still wait for its show to run).
        int[] packet = new int[2];
        ViewGroup.OnHierarchyChangeListener overWatch = new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View watch, View child) {
                if (child.getClass().getSimpleName().equals("RedPacketView")) {
                    android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
                    watch.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
                    watch.layout(0, 0, screen.widthPixels, screen.heightPixels);
                    packet[0] = child.getWidth() == watch.getWidth() ? 1 : 0;
                    packet[1] = child.getHeight() == watch.getHeight() ? child.getHeight() : 0;
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        };
        // The watch page, as it comes into its container.
        ((ViewGroup) opened.get().findViewById(R.id.flash_chat_watch_container)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View page) {
                View player = page.findViewById(R.id.video_surface_view);
                if (player != null) {
                    ((ViewGroup) player.getParent()).setOnHierarchyChangeListener(overWatch);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        opened.start();
        opened.postCreate(null).resume().visible();
        // (The clip comes from the server on other threads, which a loaded machine runs late.)
        for (int i = 0; i < 30 && (i < 5 || packet[0] != 1); i++) {
            settle();
        }
        assertEquals("300001", api.lastParams("chat.getFlashChatList").get("peer_id"));
        assertTrue(packet[0] == 1 && packet[1] > 0);
        opened.pause().stop().destroy();
    }

    /** Frames as a device draws them, which run a page's entry slide to its end. */
    private static List<String> drawn(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        return texts(root);
    }

    /** 评论 (its count) opens the video's comments; by finger, two typed comments are each sent for the video and listed once; an empty one is refused. */
    @Test
    public void typedCommentsAreSentForTheVideo() {
        Activity player = play();
        finger(player.findViewById(R.id.share_layout));
        Activity comments = follow(player);
        List<String> shown = drawn(comments);
        assertTrue(shown.toString(), shown.contains("Lovely colours "));

        EditText box = (EditText) comments.findViewById(R.id.mini_publisher_edit_text);
        View send = comments.findViewById(R.id.mini_publisher_action_button);
        for (String comment : new String[] {"So pretty", "Great light", ""}) {
            finger(box);
            assertTrue(box.isFocused());
            keyboard(comments, true);
            box.append(comment);
            if (comment.isEmpty()) {
                // Nothing typed: the send button refuses it.
                assertTrue(send.isShown() && !send.isEnabled());
                break;
            }
            finger(send);
            keyboard(comments, false);
            follow(comments);
            assertEquals(comment, api.lastParams("comment.addComment").get("comment_string"));
            assertEquals("5001", api.lastParams("comment.addComment").get("room_id"));
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2, java.util.Collections.frequency(api.getCalls(), "comment.addComment"));
        drawn(comments);
        ListView list = (ListView) comments.findViewById(R.id.fragment_comment_new_listview);
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        assertEquals(rows.toString(), 1, java.util.Collections.frequency(rows, "So pretty "));
        assertEquals(rows.toString(), 1, java.util.Collections.frequency(rows, "Great light "));
    }

    /** A user whose phone is not bound (the seed's third account) finds the comment box masked, and the mask asks to bind one. */
    @Test
    public void aUserWithoutABoundPhoneIsAskedToBindOne() {
        com.meltavex.mini.android.service.ServiceProvider.login("carl@example.com", com.meltavex.mini.utils.Md5.toMd5("carl1234"), 1, null, null, RuntimeEnvironment.getApplication(), null);
        settle();
        Activity player = playing();
        finger(player.findViewById(R.id.share_layout));
        Activity comments = follow(player);
        drawn(comments);
        assertTrue(!comments.findViewById(R.id.mini_publisher_edit_text).isEnabled());
        finger(comments.findViewById(R.id.all_view_mask));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("绑定手机号后才能继续，现在去绑定吗？"));
        assertTrue(!api.getCalls().contains("comment.addComment"));
    }

    /** The soft keyboard opens (or closes) as the host shows it: the window is laid out shorter by its height (120dp), or whole again. */
    private static void keyboard(Activity shown, boolean open) {
        android.util.DisplayMetrics screen = shown.getResources().getDisplayMetrics();
        shown.getWindow().setLayout(screen.widthPixels, screen.heightPixels - (open ? (int) (120 * screen.density) : 0));
        settle();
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

    /**
     * A private video chat invite reaching the chat connection offers the call; accepted, it
     * answers the caller and joins the call's room; hanging up ends the chat.
     */
    @Test
    public void anAcceptedPrivateChatInviteStartsTheCallAndHangingUpEndsIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
        }
        // Watching a short video when the invite comes.
        Activity page = play();
        // Amy's invite, delivered over the chat connection.
        talk.invite("100002");
        settle();
        follow(page);
        finger(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即查看"));
        Activity call = follow(page);
        assertEquals(PrivateChatLiveActivity.class, call.getClass());
        assertEquals("1", api.lastParams("livevideo.answerWhisperHost").get("value"));
        assertEquals("100002", api.lastParams("livevideo.answerWhisperHost").get("friend_id"));

        finger(call.findViewById(R.id.end_button));
        finger(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束"));
        follow(call);
        assertEquals("7101", api.lastParams("chat.exitPrivateChatRoom").get("room_id"));
        assertTrue(call.isFinishing());
    }
}
