package com.meltavex.mini.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.PLA_ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The Me tab's header, another user's profile (follow, report, block), and the profile's lists. */
public class ProfileFriendsJobsTest extends StandInApp {

    /** Frames as a device draws them, which run the page's entry slide to its end. */
    private static View drawn(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        return root;
    }

    /** The texts of the rows that the lists under this view show (their adapters' rows). */
    static List<String> rows(View view) {
        List<String> out = new java.util.ArrayList<>();
        Adapter adapter = view instanceof AdapterView ? ((AdapterView<?>) view).getAdapter()
                : view instanceof PLA_ListView ? ((PLA_ListView) view).getAdapter() : null;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                out.addAll(texts(adapter.getView(i, null, (ViewGroup) view)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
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

    private Activity otherUsersProfile() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileFragment2016.startProfileByUid(host, 100002L);
        Activity profile = follow(host);
        drawn(profile);
        return profile;
    }

    /** Opens the profile's more menu and clicks its item with the given text. */
    private static void clickMoreItem(Activity profile, String text) {
        finger(profile.findViewById(R.id.moreButton));
        PopupWindow menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int list : new int[] {R.id.hlst_first, R.id.hlst_second}) {
            HListView row = (HListView) menu.getContentView().findViewById(list);
            for (int i = 0; i < row.getChildCount(); i++) {
                View item = row.getChildAt(i);
                if (texts(item).contains(text)) {
                    finger(item);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** The TextViews that the window shows on screen (shown, with a size, inside the window), under the view. */
    private static List<TextView> onScreen(View view) {
        List<TextView> out = new java.util.ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            out.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(onScreen(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static List<String> shownTexts(View root) {
        List<String> out = new java.util.ArrayList<>();
        for (TextView text : onScreen(root)) {
            out.add(text.getText().toString());
        }
        return out;
    }

    /** A finger's tap (down, then up) on the window, in the middle of the view, which must be shown, enabled and sized. */
    private static void tap(View view) {
        assertTrue(view + " not tappable", view.isShown() && view.isEnabled() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * The Me tab's header shows the user's name, counts and level icon; the fans count opens the fans
     * list, whose rows and 新的朋友 show on screen, as do the 关注 and 群组 tabs' rows; 新的朋友 opens the requests,
     * where a finger on a request's 接受 accepts that user and the row shows it added.
     */
    @Test
    public void theMeTabHeaderShowsTheCountsAndOpensTheFans() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        List<String> texts = texts(drawn(shown));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Demo User", "粉丝 2", "关注 4")));
        assertTrue(((TextView) shown.findViewById(R.id.header_tag)).getCompoundDrawables()[0] != null);
        tap(shown.findViewById(R.id.profile_new_fans_text));
        View fans = drawn(follow(shown));
        assertEquals("100001", api.lastParams("friends.getSubscriberList").get("user_id"));
        assertTrue(shownTexts(fans).toString(), shownTexts(fans).containsAll(java.util.Arrays.asList("Ben Fan", "Amy Friend", "新的朋友")));
        tap(fans.findViewById(R.id.tab0));
        List<String> following = shownTexts(drawn(shown));
        assertTrue(following.toString(), following.containsAll(java.util.Arrays.asList("Amy Friend", "Dan Streamer")));
        tap(fans.findViewById(R.id.tab2));
        List<String> groups = shownTexts(drawn(shown));
        assertTrue(groups.toString(), groups.containsAll(java.util.Arrays.asList("Weekend Hikers", "Book Club")));
        tap(fans.findViewById(R.id.tab1));
        for (TextView text : onScreen(drawn(shown))) {
            if ("新的朋友".contentEquals(text.getText())) {
                tap(text);
            }
        }
        Activity requests = follow(shown);
        View page = drawn(requests);
        assertTrue(shownTexts(page).toString(), shownTexts(page).containsAll(java.util.Arrays.asList("Cara Asker", "接受")));
        finger(withText(page, "接受"));
        assertEquals("100004", api.lastParams("friends.acceptFriend").get("user_id"));
        List<String> accepted = shownTexts(drawn(requests));
        assertTrue(accepted.toString(), accepted.containsAll(java.util.Arrays.asList("Cara Asker", "已添加")));
    }

    /** Another user's fans count opens their fans, shown on screen; the 关注 tab shows whom they follow. */
    @Test
    public void anotherUsersFansAndFollowingShowTheirRows() {
        Activity profile = otherUsersProfile();
        tap(profile.findViewById(R.id.profile_new_fans_text));
        Activity lists = follow(profile);
        View root = drawn(lists);
        assertEquals("100002", api.lastParams("friends.getSubscriberList").get("user_id"));
        assertTrue(shownTexts(root).toString(), shownTexts(root).containsAll(java.util.Arrays.asList("Ben Fan", "Amy Friend")));
        tap(lists.findViewById(R.id.tab0));
        List<String> following = shownTexts(drawn(lists));
        assertEquals("100002", api.lastParams("page.getPublisherList").get("user_id"));
        assertTrue(following.toString(), following.containsAll(java.util.Arrays.asList("Amy Friend", "Dan Streamer")));
    }

    /** Fingers the view showing the text, through the nearest view that takes clicks. */
    private static void clickText(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        reach(view);
    }

    /** Short finger drags of the page (down when the view lies shown above the middle, else up) until the view shows whole, then a finger on it. */
    private static void reach(View view) {
        View root = view.getRootView();
        android.graphics.Rect seen = new android.graphics.Rect();
        int[] at = new int[2];
        for (int i = 0; i < 20 && !(view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()); i++) {
            view.getLocationInWindow(at);
            boolean down = view.isShown() && at[1] < root.getHeight() / 2;
            swipe(root.findViewById(android.R.id.content), down ? 240 : 300, down ? 300 : 240);
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            settle();
        }
        finger(view);
    }

    /** The Me tab's replays entry lists the user's past live rooms. */
    @Test
    public void theReplaysEntryListsThePastLiveRooms() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        clickText(drawn(shown), "直播回放");
        View replays = drawn(follow(shown));
        assertEquals("100001", api.lastParams("livevideo.getLiveRoomList").get("uid"));
        assertTrue(rows(replays).toString(), rows(replays).contains("Evening talk replay"));
    }

    /** Following another user from their profile: the request goes out and the button reads 已关注. */
    @Test
    public void followingAUserTurnsTheButtonToFollowed() {
        Activity profile = otherUsersProfile();
        TextView button = (TextView) profile.findViewById(R.id.relationButton);
        assertEquals("关注", button.getText().toString());
        finger(button);
        settle();
        assertEquals("100002", api.lastParams("friends.modifyRelation").get("user_id"));
        assertEquals("已关注", button.getText().toString());
    }

    /** Unfollowing from the profile: the button asks first, and its confirm sends the unfollow, notices 已取消关注 and turns the button back to 关注. */
    @Test
    public void unfollowingAUserFromTheirProfileIsConfirmedAndSent() {
        Activity profile = otherUsersProfile();
        TextView button = (TextView) profile.findViewById(R.id.relationButton);
        finger(button);
        settle();
        finger(button);
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).toString(), texts(dialog).contains("确定取消对ta的关注？"));
        View confirm = dialog.findViewById(R.id.concept_dialog_positive);
        assertTrue(confirm.isShown());
        assertEquals("确定", ((TextView) confirm).getText().toString());
        finger(confirm);
        settle();
        assertEquals("100002", api.lastParams("friends.modifyRelation").get("user_id"));
        assertEquals("0", api.lastParams("friends.modifyRelation").get("type_watch"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", button.getText().toString());
    }

    /** Another user's 详细资料 (the title bar's info button) shows their details and their avatar pendant. */
    @Test
    public void anotherUsersDetailsShowTheirInfo() {
        Activity profile = otherUsersProfile();
        finger(drawn(profile).findViewById(R.id.infoButton));
        Activity details = follow(profile);
        List<String> texts = texts(drawn(details));
        assertEquals("100002", api.lastParams("users.getProfileWithLog").get("uid"));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Amy Friend", "生日：", "浙江杭州")));
        android.widget.ImageView pendant = (android.widget.ImageView) details.findViewById(R.id.avatarImage);
        assertTrue(api.getCalls().contains("media/pendant_100002.png"));
        assertTrue(pendant.isShown() && pendant.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        android.graphics.Rect p = new android.graphics.Rect(), head = new android.graphics.Rect(), content = new android.graphics.Rect();
        assertTrue(pendant.getGlobalVisibleRect(p) && details.findViewById(R.id.head_image).getGlobalVisibleRect(head) && head.contains(p));
        details.findViewById(R.id.profile_content_layout).getGlobalVisibleRect(content);
        assertTrue(p + " " + content, p.bottom <= content.top);
    }

    /** Another user's following count opens their lists; the 群组 tab (MyRelationListFragment) shows their groups, a drag moves the list, a tap opens a group. */
    @Test
    public void anotherUsersGroupsTabListsTheirGroups() {
        Activity profile = otherUsersProfile();
        finger(profile.findViewById(R.id.profile_new_follow_text));
        Activity lists = follow(profile);
        finger(withText(drawn(lists), "群组 "));
        drawn(lists);
        assertEquals("100002", api.lastParams("group.getJoinedGroups").get("user_id"));
        // Below the list's header at first, the group shows once a finger drags the list up; a tap opens it.
        ViewGroup list = (ViewGroup) lists.findViewById(2131297128);
        assertTrue(texts(list).toString(), list.isShown() && list.getHeight() > 0 && !texts(list).contains("Hiking Club"));
        swipe(list, list.getHeight() - 1, 1);
        drawn(lists);
        View group = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Hiking Club")) {
                group = list.getChildAt(i);
            }
        }
        assertTrue(texts(list).toString(), group != null && group.isShown() && group.getHeight() > 0);
        finger(group);
        follow(lists);
        assertEquals("7001", api.lastParams("group.getGroupProfile").get("group_id"));
    }

    /** Reporting a user from the more menu sends the chosen reason, the remark and the user's id. */
    @Test
    public void reportingAUserSendsTheReasonAndTheUser() {
        Activity profile = otherUsersProfile();
        clickMoreItem(profile, "举报");
        Activity page = follow(profile);
        drawn(page);
        ExpandableListView reasons = (ExpandableListView) page.findViewById(R.id.reportsTabel);
        // The second reason's row, which opens its remark editor.
        View reason = reasons.getChildAt(1 + reasons.getHeaderViewsCount() - reasons.getFirstVisiblePosition());
        assertTrue(reason.isShown() && reason.getHeight() > 0 && texts(reason).size() == 1);
        finger(reason);
        drawn(page);
        android.widget.EditText remark = (android.widget.EditText) reasons.findViewById(R.id.editRemark);
        assertTrue(remark.isShown() && remark.getHeight() > 0);
        remark.setText("Posts spam links");
        swipe(reasons, reasons.getHeight() - 1, 1);
        reach(reasons.findViewById(R.id.commitBtn));
        settle();
        Map<String, String> sent = api.lastParams("users.reportUser");
        assertEquals("2", sent.get("reason"));
        assertEquals("100002", sent.get("report_user_id"));
        assertEquals("Posts spam links", sent.get("remark"));
    }

    /** Blocking a user from the more menu, once confirmed, asks the server and says so. */
    @Test
    public void blockingAUserSaysItIsDone() {
        Activity profile = otherUsersProfile();
        clickMoreItem(profile, "拉黑");
        settle();
        finger(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        settle();
        assertTrue(api.getCalls().contains("blacklist.addToBlacklist") || api.getCalls().toString().contains("lacklist"));
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
    }

    /** The secret gifts one has sent to a user (the gift page's list icon opens them) are listed. */
    @Test
    public void theSentSecretGiftsAreListed() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileSendPrivateGiftsFragment.open(host, 100002L);
        View gifts = drawn(follow(host));
        assertEquals("100002", api.lastParams("livevideo.getPrivateGifts").get("to_user_id"));
        assertTrue(rows(gifts).toString(), rows(gifts).contains("Secret Rose"));
    }

    /** The guard page's mount setting: a tap on the switch saves it and the line says which mount shows. */
    @Test
    public void theMountSwitchSavesTheSetting() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TerminalIAcitvity.startFragment(host, com.meltavex.mini.android.profile.guard.HouseSettingFragment.class, null);
        Activity page = follow(host);
        drawn(page);
        View slip = page.findViewById(R.id.house_setting_item_slip_button);
        finger(slip);
        assertEquals("0", api.lastParams("livevideo.setGuardSwitch").get("value"));
        assertEquals("*进入守护主播直播间展示当前使用中的坐驾",
                ((TextView) page.findViewById(R.id.house_setting_item_status_info)).getText().toString());
    }

    /** The Me tab's short video entry opens one's published short videos, asked of the server for the user. */
    @Test
    public void theShortVideoEntryListsThePublishedVideos() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        clickText(drawn(shown), "短视频");
        View videos = drawn(follow(shown));
        settle();
        assertEquals("100001", api.lastParams("shortvideo.getPlayerShortVideoList").get("user_id"));
        assertTrue(rows(videos).toString(), rows(videos).contains("Sunset at the lake"));
    }

    /**
     * The Me tab's 编辑资料 entry opens one's personal info, which shows the profile the server sends; a gender
     * chosen and confirmed there, and an emotion chosen, are sent when the page is left (the emotion with the user's uid).
     */
    @Test
    public void personalInfoSendsTheEditedGender() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        clickText(drawn(shown), "编辑资料");
        Activity info = follow(shown);
        drawn(info);
        assertEquals("100001", api.lastParams("users.getProfileInfo").get("uid"));
        assertTrue(texts(info.getWindow().getDecorView()).toString(), texts(info.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Demo User", "北京海淀", "demo.user")));
        // The emotion row, shown with its name.
        View emotion = info.findViewById(R.fraction.raw_7f0e15ae);
        assertTrue(emotion.isShown() && emotion.getWidth() > 0 && emotion.getHeight() > 0);
        assertTrue(texts(emotion).toString(), texts(emotion).contains("填写情感状态"));
        reach(emotion);
        settle();
        pick(1);
        settle();
        // The gender row, shown with its name.
        View gender = info.findViewById(R.fraction.raw_7f0e1582);
        assertTrue(gender.isShown() && gender.getWidth() > 0 && gender.getHeight() > 0);
        assertTrue(texts(gender).toString(), texts(gender).contains("性别"));
        reach(gender);
        settle();
        pick(1);
        settle();
        finger(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存"));
        settle();
        info.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        info.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(api.getCalls().toString(), api.getCalls().contains("users.updateUserInfo"));
        // The fields go as JSON.
        String fields = api.lastParams("users.updateUserInfo").get("fields");
        assertTrue(fields, fields.matches("\\{\"update_gender\":\"[01]\"\\}"));
        assertEquals("100001", api.lastParams("users.updateEmotion").get("uid"));
    }

    /** Fingers the row the latest alert dialog's list shows at the position. */
    private static void pick(int position) {
        android.widget.ListView list = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView();
        finger(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** Hiding a user's posts from the more menu: the dialog names the user, and confirming asks the server. */
    @Test
    public void hidingAUsersPostsAsksTheServer() {
        Activity profile = otherUsersProfile();
        clickMoreItem(profile, "屏蔽新鲜事");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).toString(), texts(dialog).contains("屏蔽后，你将不再看到Amy Friend的新鲜事"));
        finger(withText(dialog, "确定"));
        settle();
        assertEquals("100002", api.lastParams("feed.muteNewsFeed").get("text"));
    }

    /** The photo cells that the album page's grid shows, sized. */
    private static List<View> photoCells(Activity album) {
        ViewGroup grid = (ViewGroup) drawn(album).findViewById(R.id.photos_grid);
        List<View> cells = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i).findViewById(R.id.icon_thumbnail);
            if (cell != null && cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0) {
                cells.add(cell);
            }
        }
        return cells;
    }

    /**
     * The Me tab's albums entry lists the user's albums; Lake trip opens with its 3 photos in the grid; a touch on
     * the grid shows the bar, whose 评论 opens the comment box: empty, 发送 refuses it; typed, it is sent for the
     * album; the header row of the cover lies above the photos; the second photo opens in the viewer as 2 / 3, and a drag
     * shows the third, 3 / 3, with its caption, whose voice a finger plays (the play counted and sent).
     */
    @Test
    public void theAlbumsEntryListsTheAlbums() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        clickText(drawn(shown), "我的相册");
        Activity list = follow(shown);
        View albums = drawn(list);
        assertEquals("100001", api.lastParams("photos.getAlbumsByPage").get("user_id"));
        assertTrue(rows(albums).toString(), rows(albums).contains("Lake trip"));
        finger(withText(albums, "Lake trip"));
        Activity album = follow(list);
        assertEquals(3, photoCells(album).size());
        // The cover's header row lies above the first row of photos.
        int[] cover = new int[2], cell = new int[2];
        album.findViewById(R.id.photo).getLocationInWindow(cover);
        photoCells(album).get(0).getLocationInWindow(cell);
        assertTrue(cover[1] + album.findViewById(R.id.photo).getHeight() + " > " + cell[1], cover[1] + album.findViewById(R.id.photo).getHeight() <= cell[1]);
        // A touch on the grid below the photos shows the bar, which hides 1.5 s later unless its box is open.
        View grid = album.findViewById(R.id.photos_grid);
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            grid.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + grid.getWidth() / 2f, at[1] + grid.getHeight() - 10, 0));
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        finger(album.findViewById(R.id.mini_publisher_comment_button));
        android.widget.EditText editor = (android.widget.EditText) album.findViewById(R.id.mini_publisher_edit_text);
        View send = album.findViewById(R.id.mini_publisher_action_button);
        finger(editor);
        assertTrue(send.isShown() && !send.isEnabled());
        editor.append("Lovely lake");
        finger(send);
        assertEquals("Lovely lake", api.lastParams("photos.addAlbumComment").get("content"));
        assertEquals("6001", api.lastParams("photos.addAlbumComment").get("album_id"));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("评论成功"));
        finger(photoCells(album).get(1));
        Activity photo = follow(album);
        assertEquals(com.meltavex.mini.android.photo.RenrenPhotoActivity.class, photo.getClass());
        String viewer = texts(drawn(photo)).toString();
        assertTrue(viewer, viewer.contains("2 / 3"));
        // A drag to the next photo.
        View pager = photo.findViewById(R.id.raw_7f0913be);
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f;
        now = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            pager.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, at[0] + pager.getWidth() * (0.9f - 0.08f * i), y, 0));
        }
        pager.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, at[0] + pager.getWidth() * 0.1f, y, 0));
        viewer = texts(drawn(photo)).toString();
        assertTrue(viewer, viewer.contains("Swans") && viewer.contains("3 / 3"));
        // Its voice, played by a finger: the server is told of the play, and its count shown rises from 2 by each play told.
        // The streaming player may start twice (partial file, then whole) while the host's clock stands still.
        assertEquals("2", ((TextView) photo.findViewById(R.id.raw_7f09172e)).getText().toString());
        finger(photo.findViewById(R.id.raw_7f090b46));
        settle();
        settle();
        assertEquals("610103", api.lastParams("voice.addVoicePlayCount").get("voice_id"));
        int told = java.util.Collections.frequency(api.getCalls(), "voice.addVoicePlayCount");
        assertTrue(told >= 1);
        assertEquals(String.valueOf(2 + told), ((TextView) photo.findViewById(R.id.raw_7f09172e)).getText().toString());
    }

    /** The Me tab's task entrance opens the daily tasks with the states the server reports. */
    @Test
    public void theTaskEntranceShowsTheTasksStates() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        drawn(shown);
        reach(shown.findViewById(R.id.task_entrance));
        List<String> tasks = texts(drawn(follow(shown)));
        assertTrue(api.getCalls().contains("status.getTaskStatus"));
        assertTrue(tasks.toString(), tasks.contains("去完成") && tasks.contains("领取"));
    }

    /** The Me tab's watch history opens by finger; with nothing watched yet its record entry, tapped, opens the recorder. */
    @Test
    public void theWatchHistoryOffersRecordingWhenEmpty() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        View entry = withText(drawn(shown), "观看历史");
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        // Short drags up until the entry shows whole.
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < 10 && !(entry.getGlobalVisibleRect(seen) && seen.height() == entry.getHeight()); i++) {
            swipe(shown.findViewById(android.R.id.content), 300, 240);
            drawn(shown);
        }
        finger(entry);
        Activity history = follow(shown);
        drawn(history);
        assertTrue(history.findViewById(R.id.short_video_edit_bar) != null);
        finger(history.findViewById(R.id.no_beaty_btn));
        assertEquals(com.meltavex.mini.android.video.recorder.ShortVideoRecorderActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Me tab header's visitors entry opens the recent visitors, asked of the server for the user. */
    @Test
    public void theVisitorsEntryListsTheRecentVisitors() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        drawn(shown);
        reach(shown.findViewById(R.id.rl_watch_fans_top_right_visitor_container));
        View visitors = drawn(follow(shown));
        assertEquals("100001", api.lastParams("users.getVisitorsWithLog").get("user_id"));
        assertTrue(rows(visitors).toString(), rows(visitors).contains("Ben Fan"));
    }

    /** In the visitors' 编辑, a visitor deleted and then given up (取消, 确认) is listed again, since nothing was sent. */
    @Test
    public void aVisitorDeletedAndGivenUpIsListedAgain() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        drawn(shown);
        reach(shown.findViewById(R.id.rl_watch_fans_top_right_visitor_container));
        Activity page = follow(shown);
        clickText(drawn(page), "编辑");
        TextView name = (TextView) withText(drawn(page), "Ben Fan");
        int cell = java.util.Arrays.asList(R.id.name_text1, R.id.name_text2, R.id.name_text3, R.id.name_text4).indexOf(name.getId());
        int delete = new int[] {R.id.info_and_delete_button1, R.id.info_and_delete_button2, R.id.info_and_delete_button3, R.id.info_and_delete_button4}[cell];
        View row = name;
        while (row.findViewById(delete) == null) {
            row = (View) row.getParent();
        }
        reach(row.findViewById(delete));
        assertTrue(!rows(drawn(page)).contains("Ben Fan"));
        clickText(drawn(page), "取消");
        finger(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertTrue(rows(drawn(page)).toString(), rows(drawn(page)).contains("Ben Fan"));
    }

    /** The Me tab's 贡献榜 lists who gave the user the most gifts: the top three above, the rest in rows. */
    @Test
    public void theContributionRankingListsTheGivers() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        clickText(drawn(shown), "贡献榜");
        View ranking = drawn(follow(shown));
        assertEquals("100001", api.lastParams("gift.getGiftSendUidRank").get("user_id"));
        List<String> shownTexts = rows(ranking);
        assertTrue(shownTexts.toString(), shownTexts.containsAll(java.util.Arrays.asList("Amy Friend", "Cara Guest", "Dan Donor")));
    }

    /** Another user's TA的动态 opens their posts, asked of the server for that user. */
    @Test
    public void anotherUsersPostsListTheirEntries() {
        Activity profile = otherUsersProfile();
        reach(profile.findViewById(R.id.profile_new_dynamic_text));
        String shown = rows(drawn(follow(profile))).toString();
        assertEquals("100002", api.lastParams("feed.fetchNewsfeed").get("user_id"));
        assertTrue(shown, shown.contains("Hello from the lake"));
    }

    /** Me → 粉丝 → Amy → TA的动态: the type bar's arrow shows the types; 日志 asks for Amy's blogs and the label reads 日志; 全部 brings all her posts back; the title's 相册 lists her albums; Amy's garden shows its 2 photos, the first opens in the viewer as 1 / 2; the albums' back returns to TA的动态. */
    @Test
    public void anotherUsersPostsAreFilteredByType() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        finger(drawn(shown).findViewById(R.id.profile_new_fans_text));
        Activity fans = follow(shown);
        finger(withText(drawn(fans), "Amy Friend"));
        Activity profile = follow(fans);
        View entry = drawn(profile).findViewById(R.id.profile_new_dynamic_text);
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < 10 && !(entry.getGlobalVisibleRect(seen) && seen.height() == entry.getHeight()); i++) {
            swipe(profile.findViewById(android.R.id.content), 300, 200);
            drawn(profile);
        }
        finger(entry);
        Activity posts = follow(profile);
        View page = drawn(posts);
        finger(page.findViewById(R.id.raw_7f0910eb));
        finger(withText(drawn(posts), "日志"));
        drawn(posts);
        assertEquals("100002", api.lastParams("blog.getBlogs").get("user_id"));
        assertEquals("日志", ((TextView) page.findViewById(R.id.raw_7f0910f1)).getText().toString());
        finger(page.findViewById(R.id.raw_7f0910eb));
        finger(withText(drawn(posts), "全部"));
        String all = rows(drawn(posts)).toString();
        assertEquals(2, java.util.Collections.frequency(api.getCalls(), "feed.fetchNewsfeed"));
        assertEquals("100002", api.lastParams("feed.fetchNewsfeed").get("user_id"));
        assertTrue(all, all.contains("Hello from the lake"));
        finger(withText(posts.findViewById(R.id.title), "相册"));
        Activity albums = follow(posts);
        String listed = rows(drawn(albums)).toString();
        assertEquals("100002", api.lastParams("photos.getAlbumsByPage").get("user_id"));
        assertTrue(listed, listed.contains("Amy's garden"));
        finger(withText(drawn(albums), "Amy's garden"));
        Activity garden = follow(albums);
        assertEquals(2, photoCells(garden).size());
        finger(photoCells(garden).get(0));
        String viewer = texts(drawn(follow(garden))).toString();
        assertTrue(viewer, viewer.contains("1 / 2"));
        finger(garden.findViewById(R.id.back));
        finger(((com.meltavex.mini.android.ui.newui.TitleBar) albums.findViewById(R.id.title)).getLeftContainer().getChildAt(0));
        assertTrue(albums.isFinishing() && !posts.isFinishing());
    }

    /** The Me tab's 我的动态 opens the user's own posts, asked of the server for the user; the filter's 日志 asks for the user's blogs. */
    @Test
    public void myPostsListTheUsersEntries() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        clickText(drawn(shown), "我的动态");
        Activity page = follow(shown);
        String posts = rows(drawn(page)).toString();
        assertEquals("100001", api.lastParams("feed.getFeedList").get("user_id"));
        assertTrue(posts, posts.contains("Morning run by the river"));
        finger(page.findViewById(R.id.filter_title_arrow));
        finger(withText(drawn(page), "日志"));
        drawn(page);
        assertEquals("100001", api.lastParams("blog.getBlogList").get("user_id"));
    }

    /** The Me tab's 秘密礼物 lists the secret gifts the user received. */
    @Test
    public void theReceivedSecretGiftsAreListed() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        clickText(drawn(shown), "秘密礼物");
        List<String> gifts = texts(drawn(follow(shown)));
        assertEquals("100001", api.lastParams("livevideo.getPrivateGiftListByToUser").get("user_id"));
        assertTrue(gifts.toString(), gifts.containsAll(java.util.Arrays.asList("Moon Locket", "秘密星光值 198")));
    }

    /** The Me tab's 变身主播 asks the server whether the user may go live. */
    @Test
    public void theBecomeAStreamerEntryAsksToGoLive() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        View entry = drawn(shown).findViewById(R.id.profile_live_star_entry);
        // Short drags up until the entry is on screen (each drag's fling ends on the frames drawn after it).
        for (int i = 0; i < 10 && !entry.getGlobalVisibleRect(new android.graphics.Rect()); i++) {
            swipe(shown.findViewById(android.R.id.content), 300, 240);
            drawn(shown);
        }
        finger(entry);
        assertTrue(api.getCalls().toString(), api.getCalls().contains("livevideo.verifyLiveUser"));
    }

    /** The friend requests' 全部忽略, confirmed, denies each request and empties the list. */
    @Test
    public void ignoringAllFriendRequestsDeniesThem() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        tap(shown.findViewById(R.id.profile_new_fans_text));
        View fans = drawn(follow(shown));
        finger(withText(fans, "新的朋友"));
        Activity requests = follow(shown);
        View page = drawn(requests);
        finger(withText(page, "全部忽略"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        finger(withText(dialog, "确定"));
        assertEquals("100004", api.lastParams("friends.denyFriend").get("user_id"));
        assertTrue(shownTexts(drawn(requests)).toString(), !shownTexts(drawn(requests)).contains("Cara Asker"));
    }

    /** The Me tab's settings icon opens the settings. */
    @Test
    public void theSettingsIconOpensTheSettings() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        finger(drawn(shown).findViewById(R.id.title_bar_menu));
        List<String> settings = texts(drawn(follow(shown)));
        assertTrue(settings.toString(), settings.containsAll(java.util.Arrays.asList("common setting", "退出登录")));
    }

    /** The album page's 评论 opens the album's comment page, headed by the album, which lists the comment sent from the album page, asked for once. */
    @Test
    public void theAlbumsCommentPageListsItsComments() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        clickText(drawn(shown), "我的相册");
        Activity list = follow(shown);
        finger(withText(drawn(list), "Lake trip"));
        Activity album = follow(list);
        // A touch on the grid below the photos shows the bar.
        View grid = photoCells(album).isEmpty() ? null : album.findViewById(R.id.photos_grid);
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            grid.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + grid.getWidth() / 2f, at[1] + grid.getHeight() - 10, 0));
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        finger(album.findViewById(R.id.mini_publisher_comment_button));
        android.widget.EditText editor = (android.widget.EditText) album.findViewById(R.id.mini_publisher_edit_text);
        finger(editor);
        editor.append("Lovely lake");
        finger(album.findViewById(R.id.mini_publisher_action_button));
        finger(album.findViewById(R.id.mini_publisher_count_button));
        Activity comments = follow(album);
        List<String> page = rows(drawn(comments));
        assertTrue(page.toString(), page.toString().contains("Lovely lake") && comments.findViewById(R.id.nine_grid).isShown());
        assertEquals("6001", api.lastParams("photos.getPhotoCommentList").get("source_id"));
        assertEquals(1, java.util.Collections.frequency(api.getCalls(), "photos.getPhotoCommentList"));
    }

    /** 我的动态's 短视频 opens the short videos, whose title icon opens the type menu (the types with their words); 日志 picked there asks for the user's blogs. */
    @Test
    public void thePostsTypeMenuShowsTheTypesAndFilters() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        View entry = withText(drawn(shown), "我的动态");
        View list = entry;
        while (!(list instanceof android.widget.ScrollView || list instanceof android.widget.AbsListView)) {
            list = (View) list.getParent();
        }
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < 8 && !(entry.getGlobalVisibleRect(seen) && seen.height() == entry.getHeight()); i++) {
            swipe(list, list.getHeight() * 3 / 4, list.getHeight() / 4);
            drawn(shown);
        }
        finger(entry);
        Activity page = follow(shown);
        finger(drawn(page).findViewById(R.id.filter_title_arrow));
        finger(drawn(page).findViewById(R.id.tab_shortvideo));
        Activity videos = follow(page);
        // The title bar puts the page's createLeftView (the menu icon) in its third, right-hand container.
        finger(((ViewGroup) ((ViewGroup) drawn(videos).findViewById(R.id.title)).getChildAt(2)).getChildAt(0));
        PopupWindow menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertEquals(java.util.Arrays.asList("新鲜事", "状态", "日志", "短视频", "分享", "公共主页"), texts(menu.getContentView()));
        assertTrue(!api.getCalls().contains("blog.getBlogList"));
        finger(withText(menu.getContentView(), "日志"));
        drawn(videos);
        assertEquals("100001", api.lastParams("blog.getBlogList").get("user_id"));
    }
}
