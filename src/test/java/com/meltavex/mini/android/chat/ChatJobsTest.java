package com.meltavex.mini.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.photo.RenrenPhotoView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.SettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.ChatBackground;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.ActiveAndroid;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.messagecenter.ConnectionManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chat tab of the desktop with its conversations, and a text message sent in one over the chat connection. */
public class ChatJobsTest extends StandInApp {

    /** Logged in, with one conversation in the chat library's store; the desktop on its chat tab. */
    private Activity chatTab() {
        loginAsSeedUser();
        // The login opens the chat store on the store's own thread, later on a loaded machine.
        for (int i = 0; i < 100 && !com.meltavex.mobile.android.network.talk.db.orm.Cache.isInitialized(); i++) {
            settle();
        }
        stored("100002", "Amy Friend", "See you at noon", ContactType.COMMON_CONTACT);
        return desktopOnChatTab();
    }

    /** A conversation in the chat library's store. */
    private static void stored(String sid, String name, String lastText, ContactType type) {
        Session session = new Session();
        session.sid = sid;
        session.name = name;
        session.contactType = type;
        session.lastMsgText = lastText;
        session.lastMsgType = MessageType.TEXT;
        session.lastMsgTime = System.currentTimeMillis();
        session.save();
    }

    private Activity desktopOnChatTab() {
        // The desktop as the app opens it on a tab (DesktopActivityManager's intent).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_CHAT);
        desktop = Robolectric.buildActivity(NewDesktopActivity.class, intent).setup();
        return follow(desktop.get());
    }

    private ActivityController<NewDesktopActivity> desktop;

    @Test
    public void theChatTabListsTheConversations() {
        ListView list = (ListView) chatTab().findViewById(R.id.list_sessions);
        assertTrue(texts(list).containsAll(Arrays.asList("Amy Friend", "See you at noon")));
    }

    /** The row of the list that shows the given text. */
    private static View row(android.widget.AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    @Test
    public void theChatTabShowsOnlineStatesAndAnArrivingMessageAddsItsRow() {
        ListView list = (ListView) chatTab().findViewById(R.id.list_sessions);
        assertEquals("100002", api.lastParams("livevideo.getOnlineState").get("users_str"));
        assertEquals(View.VISIBLE, row(list, "Amy Friend").findViewById(R.id.session_online).getVisibility());

        talk.deliver("100008", "Bo Stranger", "Hi from Bo");
        settle();
        List<String> bo = texts(row(list, "Bo Stranger"));
        assertTrue(bo.toString(), bo.containsAll(Arrays.asList("Hi from Bo", "1")));
    }

    @Test
    public void theNewChatButtonListsFriendsAndPickingOneOpensTheConversation() {
        Activity shown = chatTab();
        draw(shown);
        finger(shown.findViewById(1));
        shown = follow(shown);
        draw(shown);
        ListView friends = (ListView) shown.findViewById(2131297128);
        // Amy's row, the list's last, shows in part above its bottom edge.
        fingerOnShownPart(row(friends, "Amy Friend"));
        finger(shown.findViewById(R.id.btn_ok));
        shown = follow(shown);
        assertEquals(ChatContentActivity.class, shown.getClass());
        assertTrue(texts(shown.getWindow().getDecorView()).toString(), texts(shown.getWindow().getDecorView()).contains("Amy Friend"));
    }

    /** The tab's 通讯录 shows the friends list (which loads the user's groups and accounts) and the add-friend button, which opens the add-friend page. */
    @Test
    public void theContactsTabShowsTheFriendsListAndItsAddFriendButton() {
        Activity shown = chatTab();
        draw(shown);
        TextView contacts = (TextView) shown.findViewById(R.id.contacts_tab);
        assertTrue(contacts.isShown() && contacts.getWidth() > 0 && contacts.getHeight() > 0);
        assertEquals("通讯录", contacts.getText().toString());
        finger(contacts);
        settle();
        draw(shown);
        View list = shown.findViewById(R.id.listView);
        assertTrue(list.isShown() && list.getHeight() > 0);
        assertTrue(api.getCalls().contains("page.getPublicAccountList"));
        // The title bar's add-friend button stands beside the new-chat button (id 1), which this tab hides.
        View addFriend = ((ViewGroup) shown.findViewById(1).getParent()).getChildAt(1);
        assertTrue(addFriend.isShown() && addFriend.getWidth() > 0);
        finger(addFriend);
        shown = follow(shown);
        assertTrue(shown.findViewById(R.id.find_friend_by_phone) != null);
    }

    /** The friends list on 通讯录, opened by a tap on the tab's switch. */
    private Activity contactsTab() {
        return contactsTab(chatTab());
    }

    private Activity contactsTab(Activity shown) {
        draw(shown);
        View contacts = shown.findViewById(R.id.contacts_tab);
        assertTrue(contacts.isShown() && contacts.getWidth() > 0 && contacts.getHeight() > 0);
        finger(contacts);
        settle();
        draw(shown);
        return shown;
    }

    /** On a fresh login, 通讯录 asks the server for the friends and lists them; a pull on the list asks again. */
    @Test
    public void theContactsTabListsTheFriendsFromTheServerAndAPullAsksAgain() {
        Activity shown = chatTab();
        int asked = java.util.Collections.frequency(api.getCalls(), "friends.getFriendList");
        contactsTab(shown);
        int opened = java.util.Collections.frequency(api.getCalls(), "friends.getFriendList");
        assertTrue(asked + " then " + opened, opened > asked);
        ListView list = (ListView) shown.findViewById(R.id.listView);
        adapterRow(list, "Amy Friend");
        adapterRow(list, "Bo Stranger");
        // A finger pulls the list down from its top and lets go.
        swipe(list, 1, list.getHeight() - 1);
        for (int i = 0; i < 5; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
        }
        assertTrue(java.util.Collections.frequency(api.getCalls(), "friends.getFriendList") > opened);
    }

    /** A finger drags 通讯录's list up to the friends below the groups; a tap on Amy's row opens her conversation. */
    @Test
    public void draggingTheContactsListShowsTheFriendsAndATapOpensOne() {
        Activity shown = contactsTab();
        ListView list = (ListView) shown.findViewById(R.id.listView);
        swipe(list, list.getHeight() - 1, 1);
        draw(shown);
        List<String> rows = texts(list);
        int a = rows.indexOf("A"), amy = rows.indexOf("Amy Friend"), b = rows.indexOf("B");
        assertTrue(rows.toString(), 0 <= a && a < amy && amy < b && b < rows.indexOf("Bo Stranger"));
        finger(row(list, "Amy Friend"));
        shown = follow(shown);
        assertEquals(ChatContentActivity.class, shown.getClass());
        assertTrue(texts(shown.getWindow().getDecorView()).contains("Amy Friend"));
    }

    /** The friends list's group rows show the groups' names, as the chat server gives them. */
    @Test
    public void theContactsTabsGroupRowsShowTheGroupsNames() {
        View list = contactsTab().findViewById(R.id.listView);
        List<String> shownTexts = texts(list);
        assertTrue(shownTexts.toString(), shownTexts.containsAll(Arrays.asList("Weekend Hikers", "Book Club")));
        assertFalse(shownTexts.toString(), shownTexts.contains("300001"));
    }

    @Test
    public void aCampusNoticeOverTheConnectionFetchesAndStoresTheCampusNews() {
        chatTab();
        talk.push("<message type='bbsnotify' from='100009@talk.host' to='100001@talk.host'><pull>true</pull></message>");
        settle();
        assertEquals("1062,1063,1064,1067,1068,1069", api.lastParams("feed.getCampusNewsList").get("pull_types"));
        // The news it answers is stored (off the main thread, in real time).
        java.util.Vector<?> stored = null;
        for (int i = 0; i < 10 && (stored == null || stored.isEmpty()); i++) {
            settle();
            stored = com.meltavex.mini.android.message.CamNewsDAO.getNews(RuntimeEnvironment.getApplication());
        }
        assertTrue(stored.stream().anyMatch(news -> "Amy Friend replied to your campus post".equals(((com.meltavex.mini.android.message.CamNewsItem) news).title)));
    }

    /** On a fresh login (no friend list loaded before), the new-chat picker's friends come in place of its loading cover: a finger drags the list up to Bo, below the fold, and picks Amy (on what shows of her row) and Bo; 确定 creates their group and opens it. */
    @Test
    public void draggingTheNewChatPickerAndPickingTwoFriendsCreatesAGroupAndOpensIt() {
        Activity shown = chatTab();
        draw(shown);
        finger(shown.findViewById(1));
        shown = follow(shown);
        draw(shown);
        ListView friends = (ListView) shown.findViewById(2131297128);
        assertFalse(texts(friends).toString(), texts(friends).contains("Bo Stranger"));
        swipe(friends, friends.getHeight() - 1, 1);
        draw(shown);
        // The pinned title over the list reads the letter of the section at the list's top.
        TextView letter = (TextView) shown.findViewById(2131297125).findViewById(2131302127);
        assertTrue(texts(friends).toString(), letter.isShown() && letter.getWidth() > 0 && letter.getHeight() > 0);
        assertEquals(texts(friends).toString(), "A", letter.getText().toString());
        // Amy's row, above Bo's, shows in part under the list's top edge: the finger goes on the part that shows.
        fingerOnShownPart(row(friends, "Amy Friend"));
        finger(row(friends, "Bo Stranger"));
        finger(shown.findViewById(R.id.btn_ok));
        shown = follow(shown);
        assertTrue(talk.received("/send").toString(), talk.received("/send").stream().anyMatch(body -> body.contains("/create")
                && body.contains("<member>100002</member>") && body.contains("<member>100003</member>")));
        assertEquals(ChatContentActivity.class, shown.getClass());
        assertTrue(texts(shown.getWindow().getDecorView()).toString(),
                texts(shown.getWindow().getDecorView()).contains("Amy Friend, Bo Stranger"));
    }

    /** The new-chat page's My Groups header, by finger, lists the user's groups loaded over the chat connection; a finger on a group opens its conversation. */
    @Test
    public void myGroupsListsTheGroupsAndATapOpensTheGroupsConversation() {
        Activity shown = chatTab();
        draw(shown);
        finger(shown.findViewById(1));
        shown = follow(shown);
        draw(shown);
        finger((View) shown.findViewById(R.id.local_contact_icon).getParent());
        shown = follow(shown);
        assertTrue(((BaseActivity) shown).getCurrentFragment() instanceof AllGroupFragment);
        draw(shown);
        settle();
        List<String> groups = texts(shown.getWindow().getDecorView());
        assertTrue(groups.toString(), groups.containsAll(Arrays.asList("Weekend Hikers", "Book Club")));
        finger(row((ListView) firstList(shown.getWindow().getDecorView()), "Weekend Hikers").findViewById(R.id.left_layout));
        shown = follow(shown);
        assertEquals(ChatContentActivity.class, shown.getClass());
        assertTrue(texts(shown.getWindow().getDecorView()).toString(), texts(shown.getWindow().getDecorView()).contains("Weekend Hikers"));
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row the list's adapter gives for the entry showing the text (also one scrolled out of sight). */
    private static View adapterRow(android.widget.AbsListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    /** Opens Ann's conversation from the chat tab. */
    private Activity openAnn(Activity shown) {
        finger(row((ListView) shown.findViewById(R.id.list_sessions), "Amy Friend"));
        shown = follow(shown);
        assertEquals(ChatContentActivity.class, shown.getClass());
        return shown;
    }

    /** A finger's tap through the window at the view's middle (the view shown, maybe disabled). */
    private static void tap(View view) {
        assertTrue(view + " not shown", view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect()));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Silence (消息免打扰) set in the conversation's settings is stored, and the muted contact's messages post no notification. */
    @Test
    public void theSettingsOpenFromTheConversationsTitleAndSilenceMutesTheContact() {
        Activity chat = openAnn(chatTab());
        finger(((ChatContentFragment) ((BaseActivity) chat).getCurrentFragment()).rightTitleView);
        Activity settings = follow(chat);
        assertTrue(((BaseActivity) settings).getCurrentFragment() instanceof ChatSettingFragment);
        tap(settings.findViewById(2131298484));
        settle();
        assertFalse(Model.load(Contact.class, "userid = ?", "100002").isSendNotification);

        // Back on the chat tab, with notifications on (common settings), Amy and Bo write.
        SettingManager.getInstance().setNotificationOn(true);
        settings.onBackPressed();
        chat.onBackPressed();
        settle();
        talk.deliver("100002", "Amy Friend", "Lunch?");
        talk.deliver("100003", "Bo Stranger", "Hi from Bo");
        // Told apart by their texts: the title is the stored contact's name, which other seed answers give 100003 too.
        List<String> shown = new ArrayList<>();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 20 && shown.isEmpty(); i++) {
            settle();
            for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
                shown.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
            }
        }
        assertTrue(shown.toString(), String.join(" ", shown).contains("Hi from Bo") && !String.join(" ", shown).contains("Lunch?"));
    }

    /** Picks the entry with the given text in the app's list dialog shown last. */
    private static void pickInLatestDialog(String entry) {
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                finger(items.getChildAt(i - items.getFirstVisiblePosition()));
                return;
            }
        }
        throw new AssertionError(entry + " not in the dialog");
    }

    @Test
    public void aBackgroundChosenFromTheSettingsIsStoredForTheConversationAndShows() throws Exception {
        Activity desktop = chatTab();
        Activity chat = openAnn(desktop);
        finger(((ChatContentFragment) ((BaseActivity) chat).getCurrentFragment()).rightTitleView);
        Activity settings = follow(chat);
        finger(settings.findViewById(2131301578));
        Activity backgrounds = follow(settings);
        GridView grid = (GridView) backgrounds.findViewById(R.id.usher_grid);
        // The default background and the two the server recommends.
        assertEquals(3, grid.getAdapter().getCount());
        finger(grid.getChildAt(0));
        pickInLatestDialog("Set for this chat");
        settle();
        assertEquals("", Model.load(ChatBackground.class, "session_id = ?", "100002").backgroundPath);

        // A picture from the gallery, then the conversation opened again shows it behind the messages.
        finger(settings.findViewById(2131301578));
        backgrounds = follow(settings);
        finger(backgrounds.findViewById(R.id.btn_choose_from_gallery));
        Intent gallery = Shadows.shadowOf(backgrounds).getNextStartedActivity();
        File photo = new File(backgrounds.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<PhotoInfoModel> picked = new ArrayList<>(Arrays.asList(new PhotoInfoModel("1", photo.getPath())));
        Shadows.shadowOf(backgrounds).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("photo_info_list", picked));
        settle();
        assertTrue(new File(Model.load(ChatBackground.class, "session_id = ?", "100002").backgroundPath).exists());
        chat = openAnn(desktop);
        settle();
        View shown = ((ChatContentFragment) ((BaseActivity) chat).getCurrentFragment()).headImage;
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertTrue(((android.widget.ImageView) shown).getDrawable() != null);
    }

    /** A background the server recommends, tapped, is downloaded; its dialog sets it for the conversation. */
    @Test
    public void aRecommendedBackgroundIsDownloadedAndSetForTheConversation() {
        // The device's storage, mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity chat = openAnn(chatTab());
        finger(((ChatContentFragment) ((BaseActivity) chat).getCurrentFragment()).rightTitleView);
        Activity settings = follow(chat);
        finger(settings.findViewById(2131301578));
        GridView grid = (GridView) follow(settings).findViewById(R.id.usher_grid);
        finger(grid.getChildAt(1));
        pickInLatestDialog("Set for this chat");
        settle();
        File stored = new File(Model.load(ChatBackground.class, "session_id = ?", "100002").backgroundPath);
        assertTrue(stored.getName().endsWith(".jpg") && stored.length() > 1024);
    }

    @Test
    public void aDeletedMessageLeavesTheScreenAndTheStoreOnceTheServerAnswers() {
        Activity chat = sendHelloAnn(chatTab());
        settle();
        ListView messages = (ListView) chat.findViewById(2131296934);
        hold(bubble(messages, "Hello Ann"), 600);
        pickInLatestDialog("Delete");
        settle();
        assertTrue(talk.lastStanza("iq"), talk.lastStanza("iq").contains("delmsg"));
        assertFalse(texts(messages).contains("Hello Ann"));
        assertNull(stored("Hello Ann"));
    }

    @Test
    public void blockingStrangersGoesOverTheConnectionAndIsStored() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TerminalIAcitvity.showFragment(host, SettingFragment.class, null, null);
        Activity settings = follow(host);
        finger(settings.findViewById(R.id.common_setting));
        settings = follow(settings);
        boolean before = SettingManager.getInstance().isBlockStranger();
        // The page is a ScrollView: drawn, it takes drags (about 80 px each past the touch slop) until the row, at y 924, is whole on screen.
        draw(settings);
        View row = settings.findViewById(R.id.common_setting_fragment_stranger_block_row);
        View page = (View) row.getParent().getParent();
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int i = 0; i < 10 && !(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight()); i++) {
            swipe(page, page.getHeight() - 10, page.getHeight() - 110);
        }
        finger(row);
        assertEquals(before ? "0" : "1", talk.getBlockStranger());
        assertEquals(!before, SettingManager.getInstance().isBlockStranger());
    }

    /** Me → settings → 关于 by finger; six quick taps on the title bar's middle (the first starts the series) upload the chat log with the server's upload token; the back icon still leaves. */
    @Test
    public void fiveTapsOnTheAboutTitleUploadTheChatLog() {
        Activity desktop = chatTab();
        // The chat log's folder, as a device keeps it (TLog fixes its path when first used, maybe in
        // an earlier test's storage); then a conversation writes the user's chat log.
        com.meltavex.mobile.android.network.talk.utils.TLog.getLogDirectory().mkdirs();
        sendHelloAnn(desktop);
        draw(desktop);
        finger(desktop.findViewById(R.id.fourth_tab_item));
        draw(desktop);
        finger(desktop.findViewById(R.id.title_bar_menu));
        Activity settings = follow(desktop);
        draw(settings);
        finger(settings.findViewById(R.id.about_renren));
        Activity about = follow(settings);
        draw(about);
        assertTrue(((BaseActivity) about).getCurrentFragment() instanceof com.meltavex.mini.android.setting.AboutRenrenFragment);
        com.meltavex.mini.android.ui.newui.TitleBar title = (com.meltavex.mini.android.ui.newui.TitleBar) about.findViewById(R.id.title);
        quickTaps(title, 6);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("启动日志上传任务"));
        settle();
        File[] uploaded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "videouploader/100001").listFiles();
        assertTrue(uploaded != null && Arrays.stream(uploaded).anyMatch(file -> file.getName().startsWith("1797300000-talk_log_")));
        assertEquals("日志上传完成", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        finger(title.getLeftContainer().getChildAt(0));
        assertFalse(((BaseActivity) about).getCurrentFragment() instanceof com.meltavex.mini.android.setting.AboutRenrenFragment);
    }

    /** Taps by finger through the view's window at its middle, 300 ms of the main looper's clock apart, as a person taps. */
    private static void quickTaps(View view, int count) {
        assertTrue(view + " not tappable", view.isShown() && view.getWidth() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect()));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int i = 0; i < count; i++) {
            long now = android.os.SystemClock.uptimeMillis();
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        settle();
    }

    /** Opening a conversation reads the peer's friend state from the server: Bo is no friend. */
    @Test
    public void aConversationTakesThePeersFriendStateFromTheServer() {
        loginAsSeedUser();
        stored("100003", "Bo Stranger", "Hi from Bo", ContactType.COMMON_CONTACT);
        Activity desktop = desktopOnChatTab();
        finger(row((ListView) desktop.findViewById(R.id.list_sessions), "Bo Stranger"));
        Activity chat = follow(desktop);
        draw(chat);
        settle();
        assertEquals("100003", api.lastParams("chat.getChatState").get("user_id"));
        assertFalse(((ChatContentFragment) ((BaseActivity) chat).getCurrentFragment()).areFriends);
    }

    @Test
    public void aPublicAccountsConversationOpensAndItsMessagesShow() {
        loginAsSeedUser();
        stored("600001", "City News", "Welcome", ContactType.PUBLIC_ACCOUNT);
        Activity desktop = desktopOnChatTab();
        finger(row((ListView) desktop.findViewById(R.id.list_sessions), "City News"));
        Activity chat = follow(desktop);
        assertTrue(((BaseActivity) chat).getCurrentFragment() instanceof PublicAccountChatFragment);
        talk.deliver("600001", "City News", "Today's headlines");
        settle();
        assertTrue(texts(chat.findViewById(2131296934)).contains("Today's headlines"));
    }

    /** Logged in, with a stored group conversation of the given type; opens it from the chat tab. */
    private Activity openGroup(String roomId, String name, RoomType type) {
        loginAsSeedUser();
        Room room = new Room();
        room.roomId = roomId;
        room.roomName = name;
        room.roomType = type;
        room.save();
        Session session = new Session();
        session.sid = roomId;
        session.source = MessageSource.GROUP;
        session.name = name;
        session.lastMsgText = "Who brings the map?";
        session.lastMsgType = MessageType.TEXT;
        session.lastMsgTime = System.currentTimeMillis();
        session.save();
        Activity desktop = desktopOnChatTab();
        finger(row((ListView) desktop.findViewById(R.id.list_sessions), name));
        return follow(desktop);
    }

    @Test
    public void aGroupsSettingsLoadItsMembersOverTheConnection() {
        Activity settings = hikersSettings();
        List<String> members = texts(settings.findViewById(2131298478));
        assertTrue(members.toString(), members.containsAll(Arrays.asList("Amy Friend", "Bo Stranger")));
    }

    /** Opens the settings of the group Weekend Hikers from its conversation's title, its members loaded. */
    private Activity hikersSettings() {
        Activity chat = openGroup("300001", "Weekend Hikers", RoomType.DISCUESSION_GROUP);
        finger(chat.findViewById(R.id.right_text));
        Activity settings = follow(chat);
        settle();
        return settings;
    }

    @Test
    public void quittingAGroupInItsSettingsLeavesItOnTheServerAndInTheStore() {
        Activity settings = hikersSettings();
        swipe(settings.findViewById(android.R.id.content), 400, 1);
        finger(settings.findViewById(2131297862));
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_positive));
        settle();
        assertTrue(talk.lastStanza("iq"), talk.lastStanza("iq").contains("/quit"));
        assertNull(Model.load(Session.class, "sid = ?", "300001"));
        assertNull(Model.load(Room.class, "room_id = ?", "300001"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aMemberRemovedInTheGroupsSettingsIsKickedAndLeavesTheStoredMembers() {
        // The user creates a group of Amy and Bo in the new-chat picker, so the user owns it.
        Activity shown = chatTab();
        draw(shown);
        finger(shown.findViewById(1));
        shown = follow(shown);
        draw(shown);
        ListView friends = (ListView) shown.findViewById(2131297128);
        swipe(friends, friends.getHeight() - 1, 1);
        draw(shown);
        fingerOnShownPart(row(friends, "Amy Friend"));
        finger(row(friends, "Bo Stranger"));
        finger(shown.findViewById(R.id.btn_ok));
        Activity chat = follow(shown);
        draw(chat);
        // Its settings, from the conversation's title.
        finger(chat.findViewById(R.id.right_text));
        Activity settings = follow(chat);
        draw(settings);
        GridView members = (GridView) settings.findViewById(2131298478);
        // The grid's minus cell shows the members' remove marks; a finger on Bo's removes him.
        finger(memberCell(members, 3).findViewById(2131298460));
        draw(settings);
        finger(row(members, "Bo Stranger").findViewById(2131298384));
        settle();
        String kick = talk.lastStanza("iq");
        assertTrue(kick, kick.contains("/kick") && kick.contains("100003"));
        Room room = Model.load(Room.class, "room_name = ?", "Amy Friend, Bo Stranger");
        assertNull(Model.load(RoomContactRelation.class, "room = ? and contact = ?", room, Model.load(Contact.class, "userid = ?", "100003")));
        assertTrue(Model.load(RoomContactRelation.class, "room = ? and contact = ?", room, Model.load(Contact.class, "userid = ?", "100002")) != null);
    }

    /** The shown cell of the members grid of the given kind (1 a member, 2 the plus, 3 the minus). */
    private static View memberCell(GridView members, int type) {
        for (int i = 0; i < members.getChildCount(); i++) {
            if (((GroupMemberItem) members.getAdapter().getItem(members.getFirstVisiblePosition() + i)).getType() == type) {
                return members.getChildAt(i);
            }
        }
        throw new AssertionError("no cell of type " + type + " in " + texts(members));
    }

    @Test
    public void aFriendPickedWithTheSettingsPlusIsInvitedIntoTheGroup() {
        Activity chat = openGroup("300002", "Book Club", RoomType.DISCUESSION_GROUP);
        draw(chat);
        finger(chat.findViewById(R.id.right_text));
        Activity settings = follow(chat);
        draw(settings);
        // The members grid's "+" cell.
        GridView members = (GridView) settings.findViewById(2131298478);
        for (int i = 0; i < members.getChildCount(); i++) {
            if (((GroupMemberItem) members.getAdapter().getItem(members.getFirstVisiblePosition() + i)).getType() == 2) {
                finger(members.getChildAt(i).findViewById(2131298460));
            }
        }
        Activity picker = follow(settings);
        draw(picker);
        // On a fresh login the picker's friends come in place of its loading cover; a finger drags to Bo and picks him.
        ListView friends = (ListView) picker.findViewById(2131297128);
        swipe(friends, friends.getHeight() - 1, 1);
        finger(row(friends, "Bo Stranger"));
        finger(picker.findViewById(R.id.btn_ok));
        assertTrue(talk.lastStanza("iq"), talk.lastStanza("iq").contains("/invite") && talk.lastStanza("iq").contains("<member>100003</member>"));
        // Stored: the room's two members and the invited friend.
        assertEquals(3, new Select().from(RoomContactRelation.class).where("room = ?", Model.load(Room.class, "room_id = ?", "300002")).execute().size());
    }

    @Test
    public void aReceivedImageShowsAndOpensInTheImageViewer() {
        Activity chat = openAnn(chatTab());
        talk.push("<message type='chat' from='100002@talk.host' to='100001@talk.host' fname='Amy Friend' msgkey='7001'"
                + " last_msgkey='7000'><richbody type='dialog' localid='i7001'><img originalsrc='http://img.example/chat/p1.jpg'"
                + " headsrc='http://img.example/chat/p1_small.jpg' width='200' height='150'/></richbody></message>");
        settle();
        View image = chat.findViewById(2131296934).findViewById(R.id.chat_item_image_outer);
        // A long press opens the photo menu alone: the viewer doesn't open as the finger lifts.
        hold(image, 1000);
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu != null && menu.isShowing());
        assertNull(Shadows.shadowOf(chat).getNextStartedActivity());
        menu.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        menu.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(menu.isShowing());
        finger(image);
        Activity viewer = follow(chat);
        assertEquals(ChatImageViewActivity.class, viewer.getClass());
        assertTrue(viewer.findViewById(2131296945) instanceof RenrenPhotoView);
    }

    /** A shared photo tapped after a shared link: the viewer's messages are those of its pictures only. */
    @Test
    public void aSharedPhotoAfterASharedLinkOpensWithItsOwnMessage() {
        Activity chat = openAnn(chatTab());
        talk.push("<message type='chat' from='100002@talk.host' to='100001@talk.host' fname='Amy Friend' msgkey='7101'"
                + " last_msgkey='7100'><richbody type='appmsg' localid='a7101'><appmsg ver='1.0'><type>3</type><sharetype>3</sharetype>"
                + "<title>A link</title><url>http://link.example/a</url><reslowurl>http://img.example/chat/l.jpg</reslowurl>"
                + "<reshighurl>http://img.example/chat/l.jpg</reshighurl></appmsg></richbody></message>");
        talk.push("<message type='chat' from='100002@talk.host' to='100001@talk.host' fname='Amy Friend' msgkey='7102'"
                + " last_msgkey='7101'><richbody type='appmsg' localid='a7102'><appmsg ver='1.0'><type>2</type><sharetype>2</sharetype>"
                + "<title>A photo</title><reslowurl>http://img.example/chat/s2.jpg</reslowurl>"
                + "<reshighurl>http://img.example/chat/h2.jpg</reshighurl></appmsg></richbody></message>");
        settle();
        // A finger on the photo's headline, inside its bubble (the summary below takes its own taps).
        finger(chat.findViewById(2131296934).findViewById(R.id.only_photo_bubble_bg).findViewById(R.id.message_card_headline));
        Activity viewer = follow(chat);
        assertEquals(ChatImageViewActivity.class, viewer.getClass());
        assertEquals(1, ChatImageViewActivity.sMessageList.size());
        assertEquals(7102L, ChatImageViewActivity.sMessageList.get(0).getMessageHistory().msgKey);
    }

    /** A received location shows its address and its map picture in the conversation. */
    @Test
    public void aReceivedLocationShowsItsAddressAndMapPicture() {
        Activity chat = openAnn(chatTab());
        talk.push("<message type='chat' from='100002@talk.host' to='100001@talk.host' fname='Amy Friend' msgkey='7002'"
                + " last_msgkey='7001'><richbody type='location' localid='l7002'><poi lon='121.47' lat='31.23'"
                + " address='Coast Cafe' mapurl='http://img.example/chat/map.png'/></richbody></message>");
        settle();
        View map = row((ListView) chat.findViewById(2131296934), "Coast Cafe").findViewById(R.id.chat_list_poi_image);
        assertTrue(map.isShown() && map.getWidth() > 0 && map.getHeight() > 0);
    }

    @Test
    public void anIncomingMessageWithTheAppInTheBackgroundPostsTheAppsNotification() {
        chatTab();
        // The user's setting (common settings): notifications on.
        SettingManager.getInstance().setNotificationOn(true);
        // The user leaves the app.
        desktop.pause().stop();
        settle();
        talk.deliver("100003", "Bo Stranger", "Hi from Bo");
        settle();
        settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new java.util.ArrayList<>();
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            shown.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // Its title is the stored contact's name, which other seed answers about uid 100003 may have renamed.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.endsWith("Hi from Bo")));
    }

    /** A friend request pushed over the chat connection posts its notification; a tap on it opens the add-friend page. */
    @Test
    public void aNewsPushOverTheConnectionPostsItsNotificationAndItsTapOpensItsPage() throws Exception {
        Activity shown = chatTab();
        // The user's setting (common settings): notifications on.
        SettingManager.getInstance().setNotificationOn(true);
        talk.push("<body type='pushcommonmsg' msgkey='9002'><pushmsg type='60006'>[{\"prior_title\":\"Amy Friend asks to be your friend\"}]</pushmsg></body>");
        settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = null;
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            if ("Amy Friend asks to be your friend".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                posted = notification;
            }
        }
        assertTrue(posted != null);
        posted.contentIntent.send();
        shown = follow(shown);
        assertTrue(((BaseActivity) shown).getCurrentFragment() instanceof com.meltavex.mini.android.friends.AddFriendFragment);
    }

    /** A group's red packet push posts its notification, whose tap opens the group's flash chat: its clip shows the packet over the player, which a finger beside its body leaves and one on its body opens. */
    @Test
    public void aGroupRedPacketPushOpensTheFlashChatWhereAFingerOpensThePacket() throws Exception {
        // The device's front and back cameras.
        for (int facing = 0; facing < 2; facing++) {
            android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
            camera.facing = facing;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, camera);
        }
        Activity shown = chatTab();
        SettingManager.getInstance().setNotificationOn(true);
        talk.push("<body type='pushcommonmsg' msgkey='9003'><pushmsg type='71003'>[{\"groupId\":\"300001\",\"groupName\":\"Weekend Hikers\",\"notify_content\":\"\"}]</pushmsg></body>");
        settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = null;
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            if ("\"Weekend Hikers\":你有一个红包未开启，再不进群就被抢光了！".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                posted = notification;
            }
        }
        posted.contentIntent.send();
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(shown).getNextStartedActivity();
        }
        ActivityController<com.meltavex.mini.android.videochat.FlashChatActivity> flash = Robolectric.buildActivity(com.meltavex.mini.android.videochat.FlashChatActivity.class, next).setup();
        // The group's clip comes from the server and plays (a second, on the main thread's clock), the packet over it.
        View root = flash.get().getWindow().getDecorView();
        View packet = null;
        for (int i = 0; i < 100 && packet == null; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            packet = redPacket(root);
        }
        assertEquals("300001", api.lastParams("chat.getFlashChatList").get("peer_id"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Beside the body (its top corner) the packet stays; on its body (the middle) it opens: it goes and the result shows.
        fingerTap(packet, 0.1f, 0.1f);
        assertTrue(packet.getParent() != null);
        fingerTap(packet);
        assertTrue(packet.getParent() == null);
        android.widget.PopupWindow result = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(result.isShowing() && texts(result.getContentView()).contains("红包已打开"));
        flash.pause().stop().destroy();
    }

    /** The red packet view shown in the view, or null. */
    private static View redPacket(View view) {
        if (view instanceof com.meltavex.mini.android.videochat.RedPacketView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = redPacket(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anIncomingPhotoWithTheAppInTheBackgroundIsNotifiedAsAPhoto() {
        chatTab();
        SettingManager.getInstance().setNotificationOn(true);
        desktop.pause().stop();
        settle();
        talk.push("<message type='chat' from='100003@talk.host' to='100001@talk.host' fname='Bo Stranger' msgkey='7101'"
                + " last_msgkey='7100'><richbody type='dialog' localid='i7101'><img originalsrc='http://img.example/chat/p2.jpg'"
                + " headsrc='http://img.example/chat/p2_small.jpg' width='200' height='150'/></richbody></message>"
                + "<presence type='sn' chat_type='chat' from='100003@talk.host' to='100001@talk.host' fname='Bo Stranger' count='1' maxid='7101' msgid='7101'/>");
        settle();
        settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new java.util.ArrayList<>();
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            shown.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // Its title is the stored contact's name, which other seed answers about uid 100003 may have renamed.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.endsWith("[图片]")));
    }

    /** The new-chat picker opened a second time asks the chat server for the groups again, and its My Groups row shows how many there are. */
    @Test
    public void aPickerOpenedTwiceShowsTheGroupsTheSecondTime() {
        Activity shown = chatTab();
        finger(shown.findViewById(1));
        Activity picker = follow(shown);
        draw(picker);
        long asked = talk.received("/send").stream().filter(body -> body.contains("grouplist")).count();
        picker.onBackPressed();
        settle();
        finger(shown.findViewById(1));
        picker = follow(shown);
        draw(picker);
        assertTrue(talk.received("/send").stream().filter(body -> body.contains("grouplist")).count() > asked);
        assertEquals("我的群组（2）", ((TextView) picker.findViewById(R.id.up_header_left_tv)).getText().toString());
    }

    /** A message held down offers Forward; on a fresh login the picker's friends come in place of its loading cover, and Bo picked by finger (below the fold) gets the message once 确定 and the confirm are tapped. */
    @Test
    public void aForwardedMessageGoesToTheFriendPickedInThePicker() {
        Activity chat = sendHelloAnn(chatTab());
        settle();
        hold(bubble(chat.findViewById(2131296934), "Hello Ann"));
        finger(row((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_list), "Forward"));
        Activity picker = follow(chat);
        draw(picker);
        ListView friends = (ListView) picker.findViewById(2131297128);
        swipe(friends, friends.getHeight() - 1, 1);
        finger(row(friends, "Bo Stranger"));
        finger(picker.findViewById(R.id.btn_ok));
        follow(picker);
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_positive));
        assertTrue(talk.lastStanza("message"), talk.lastStanza("message").contains("100003@")
                && talk.lastStanza("message").contains("Hello Ann"));
    }

    /** A finger's tap through the window at the middle of the part of the view that shows (a row cut by its list's edge). */
    private static void fingerOnShownPart(View view) {
        android.graphics.Rect part = new android.graphics.Rect();
        assertTrue(view + " not tappable", view.isShown() && view.isEnabled() && view.getGlobalVisibleRect(part) && !part.isEmpty());
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, part.exactCenterX(), part.exactCenterY(), 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, part.exactCenterX(), part.exactCenterY(), 0));
        settle();
    }

    /** A finger held on the view (through its window, at its middle) past the long-press time, then lifted. */
    private static void hold(View view) {
        assertTrue(view + " not tappable", view.isShown() && view.isEnabled() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The text view showing the given text inside the view. */
    private static TextView bubble(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = bubble(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens Ann's conversation from the chat tab and sends a text; returns the conversation. */
    private Activity sendHelloAnn(Activity shown) {
        shown = openAnn(shown);

        EditText input = (EditText) shown.findViewById(2131299787);
        input.setText("Hello Ann");
        draw(shown);
        finger(shown.findViewById(2131301602));
        shown = follow(shown);
        assertEquals("", input.getText().toString());
        assertTrue(texts(shown.findViewById(2131296934)).contains("Hello Ann"));
        return shown;
    }

    private static MessageHistory stored(String text) {
        return Model.load(MessageHistory.class, "data0 = ?", text);
    }

    @Test
    public void aTextMessageIsSentOverTheConnectionAndTheReplyShows() {
        Activity desktop = chatTab();
        Activity chat = sendHelloAnn(desktop);
        // The chat server got the message for Ann, acked it, and Ann's reply came on a poll.
        assertTrue(talk.lastStanza("message"), talk.lastStanza("message").contains("Hello Ann"));
        assertTrue(talk.lastStanza("message").contains("100002@"));
        assertEquals(MessageStatus.SEND_SUCCESS, stored("Hello Ann").status);
        settle();
        assertTrue(texts(chat.findViewById(2131296934)).contains("Got it, see you at noon"));

        // Back on the chat tab, Ann's row shows her reply.
        chat.onBackPressed();
        settle();
        assertTrue(texts(desktop.findViewById(R.id.list_sessions)).contains("Got it, see you at noon"));
    }

    @Test
    public void aMemberPickedAfterAnAtInAGroupGoesOutAsTheAtMessage() {
        Activity chat = openGroup("880001", "Freshers", RoomType.FRESH_MAN_GROUP);
        draw(chat);
        EditText input = (EditText) chat.findViewById(2131299787);
        input.getText().insert(input.getSelectionStart(), "@");
        Activity picker = follow(chat);
        settle();
        ListView members = (ListView) picker.findViewById(R.id.group_members_list);
        finger(row(members, "Amy Friend"));
        settle();
        assertEquals("@Amy Friend(100002) ", input.getText().toString());
        finger(chat.findViewById(2131301602));
        settle();
        String sent = talk.lastStanza("message");
        assertTrue(sent, sent.contains("to=\"880001@") && sent.contains("at_type=\"1\"") && sent.contains("at_ids=\"100002\""));
    }

    /** After a second '@' and a second member picked, the message goes out with the ids of the mentions its text holds, not added to the first pick's. */
    @Test
    public void aSecondMemberPickedAfterASecondAtGoesOutWithOnlyTheTextsMentionIds() {
        Activity chat = openGroup("880001", "Freshers", RoomType.FRESH_MAN_GROUP);
        draw(chat);
        EditText input = (EditText) chat.findViewById(2131299787);
        input.getText().insert(input.getSelectionStart(), "@");
        finger(row((ListView) follow(chat).findViewById(R.id.group_members_list), "Amy Friend"));
        input.getText().insert(input.getSelectionStart(), "and ");
        input.getText().insert(input.getSelectionStart(), "@");
        finger(row((ListView) follow(chat).findViewById(R.id.group_members_list), "Ben Runner"));
        settle();
        String typed = input.getText().toString();
        assertTrue(typed, typed.contains("@Ben Runner(100003) "));
        // The ids of the mentions the text holds, in their order.
        StringBuilder ids = new StringBuilder();
        java.util.regex.Matcher mention = java.util.regex.Pattern.compile("@[^@]+?\\((\\d+)\\) ").matcher(typed);
        while (mention.find()) {
            ids.append(ids.length() > 0 ? "," : "").append(mention.group(1));
        }
        finger(chat.findViewById(2131301602));
        settle();
        String sent = talk.lastStanza("message");
        assertTrue(sent, sent.contains("to=\"880001@") && sent.contains("at_ids=\"" + ids + "\""));
    }

    @Test
    public void theEmojiButtonOpensTheEmojiPanelAndATappedEmojiGoesIntoTheText() {
        Activity chat = openAnn(chatTab());
        finger(chat.findViewById(2131300507));
        draw(chat);
        View panel = ((ChatContentFragment) ((BaseActivity) chat).getCurrentFragment()).emotionLayout;
        assertEquals(View.VISIBLE, panel.getVisibility());
        GridView emojis = firstGrid(panel.findViewById(R.id.emotions));
        finger(emojis.getChildAt(0));
        EditText input = (EditText) chat.findViewById(2131299787);
        assertTrue(input.getText().toString(), input.getText().length() > 0);
    }

    @Test
    public void aPhotoPickedInTheGalleryIsSentAsAnImageMessageAndShows() throws Exception {
        Activity chat = openAnn(chatTab());
        draw(chat);
        tapTool(chat, "照片");
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The gallery hands back the picture the user picked there.
        File photo = new File(chat.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<PhotoInfoModel> picked = new ArrayList<>(Arrays.asList(new PhotoInfoModel("1", photo.getPath())));
        Shadows.shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("photo_info_list", picked));
        settle();
        settle();
        assertTrue(api.getCalls().contains("photos.uploadImage"));
        String sent = talk.lastStanza("message");
        assertTrue(sent, sent.contains("100002@") && sent.contains("originalsrc=\"http://img.example/chat/up1.jpg\"")
                && sent.contains("headsrc=\"http://img.example/chat/up1_small.jpg\""));
        assertEquals(View.VISIBLE, chat.findViewById(2131296934).findViewById(R.id.chat_item_image_outer).getVisibility());
        // The photo goes out, is stored and shows with its own size (120x90), which the upload's answer gives.
        assertTrue(sent, sent.contains("width=\"120\"") && sent.contains("height=\"90\""));
        MessageHistory stored = Model.load(MessageHistory.class, "data0 = ?", "http://img.example/chat/up1.jpg");
        assertEquals(120, stored.imgWidth);
        assertEquals(90, stored.imgHeight);
        View image = chat.findViewById(2131296934).findViewById(R.id.chat_item_image);
        assertEquals(120f / 90, (float) image.getWidth() / image.getHeight(), 0.05);
        // A tap opens one's own photo in the viewer, from its file on the phone.
        Shadows.shadowOf(chat).clearNextStartedActivities();
        finger(chat.findViewById(2131296934).findViewById(R.id.chat_item_image_outer));
        Activity viewer = follow(chat);
        assertEquals(ChatImageViewActivity.class, viewer.getClass());
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) viewer.findViewById(2131296945)).getDrawable();
        assertTrue(String.valueOf(shown), shown != null && shown.getIntrinsicWidth() == 120 && shown.getIntrinsicHeight() == 90);
    }

    /** Draws the window as a device does, so the page's transition ends (BaseFragment.onAnimationStart). */
    private static void draw(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
    }

    private static GridView firstGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = firstGrid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pullingDownAConversationLoadsItsOlderMessagesFromTheServer() {
        Activity desktop = chatTab();
        talk.deliver("100002", "Amy Friend", "Old news");
        for (int i = 0; i < 15; i++) {
            talk.deliver("100002", "Amy Friend", "News " + i);
        }
        settle();
        // The oldest message is no longer on the phone, only on the server, past its latest 15.
        new Delete().from(MessageHistory.class).where("data0 = ?", "Old news").execute();
        Activity chat = openAnn(desktop);
        settle();
        ListView messages = (ListView) chat.findViewById(2131296934);
        // The list's pull-down.
        ((ChatContentFragment) ((BaseActivity) chat).getCurrentFragment()).onRefresh();
        settle();
        assertTrue(talk.lastStanza("iq"), talk.lastStanza("iq").contains("/msgs"));
        // Now on the list (above the rows in sight).
        adapterRow(messages, "Old news");
    }

    @Test
    public void aVoiceHeldAndReleasedIsUploadedAndSentAsAVoiceMessage() throws Exception {
        // The device's storage, mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The microphone gives its samples in real time (8 kHz), as a device's does: a quiet tone.
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] samples, int offset, int count, boolean blocking) {
                try {
                    Thread.sleep(count / 8);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i < count; i++) {
                    samples[offset + i] = (short) (i % 16 * 100);
                }
                return count;
            }
        });
        Activity chat = openAnn(chatTab());
        finger(chat.findViewById(2131302114));
        draw(chat);
        // A finger held on 按住 说话 through the window for a second and a half (the microphone's real time), then lifted on it.
        View hold = chat.findViewById(R.id.voice_record_button);
        assertTrue(hold + " not tappable", hold.isShown() && hold.isEnabled() && hold.getWidth() > 0 && hold.getHeight() > 0 && hold.getGlobalVisibleRect(new android.graphics.Rect()));
        int[] at = new int[2];
        hold.getLocationInWindow(at);
        float x = at[0] + hold.getWidth() / 2f, y = at[1] + hold.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        hold.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(1500);
        hold.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 4; i++) {
            Thread.sleep(300);
            settle();
        }
        // The recording went up with its samples, and the stanza names the uploaded addresses.
        assertTrue(Integer.parseInt(api.lastParams("photos.uploadVoice").get("data_bytes")) > 0);
        String sent = talk.lastStanza("message");
        assertTrue(sent, sent.contains("100002@") && sent.contains("src=\"http://voice.example/chat/v1.ogg\"")
                && sent.contains("mg3src=\"http://voice.example/chat/v1.mp3\""));
        // Tapped, one's own voice plays to its end.
        playToItsEnd(chat);
    }

    /** Taps a cell of the conversation's "+" panel (opened with "+" unless it shows), shown at its size. */
    private static void tapTool(Activity chat, String cell) {
        View grid = chat.findViewById(R.id.chat_publisher_grid);
        if (grid == null || !grid.isShown()) {
            // A draft the user left in this conversation's input comes back with it (the app keeps
            // drafts), and 发送 then stands over "+": the user clears the input first.
            if (chat.findViewById(2131301602).isShown()) {
                ((EditText) chat.findViewById(2131299787)).setText("");
                draw(chat);
            }
            finger(chat.findViewById(2131297805));
            draw(chat);
        }
        View area = row((GridView) chat.findViewById(R.id.chat_publisher_grid), cell).findViewById(R.id.chat_action_layout_item_click_area);
        assertTrue(area.isShown() && area.isEnabled() && area.getWidth() > 0 && area.getHeight() > 0);
        finger(area);
    }

    /** The "+" panel of Amy's conversation: 礼物 sends her a gift (she has no coins to spare, so the recharge is offered), 闪聊 records and sends her a clip. */
    @Test
    public void thePlusPanelsGiftAndFlashChatSendToTheFriend() {
        Activity chat = openAnn(chatTab());
        draw(chat);
        tapTool(chat, "礼物");
        Activity gift = follow(chat);
        draw(gift);
        finger(gift.findViewById(R.id.send_btn));
        // The cost notice, confirmed (the app keeps it hidden once a user has agreed to it).
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing() && notice.findViewById(R.id.button_confirm_consume) != null) {
            finger(notice.findViewById(R.id.button_confirm_consume));
        }
        follow(gift);
        assertEquals("100002", api.lastParams("livevideo.sendPrivateGift").get("to_user_id"));
        gift.onBackPressed();
        settle();

        // A clip past the ten seconds at which the app captures its preview is sent too, with its length.
        String length = sendClip(chat, 15);
        assertEquals("100002", api.lastParams("livevideo.startFlashChatVideo").get("chat_user_id"));
        assertEquals("8001", api.lastParams("chat.stopFlashChatVideo").get("msg_id"));
        assertEquals("15", length);

        // Opened again, the flash chat takes the clip as the server keeps it (no longer processing).
        tapTool(chat, "闪聊");
        follow(chat);
        assertEquals("100002", api.lastParams("chat.getFlashChatList").get("peer_id"));
        java.util.List<com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatMessageItem> rows = new com.meltavex.mini.android.dao.FlashChatDAO().getFlashChatMessage(chat, 100001L, 100002L, 1);
        assertEquals(1, rows.size());
        assertEquals(8001L, rows.get(0).msgId);
        assertEquals(length, String.valueOf(rows.get(0).duration));
    }

    /** The group's "+" → 投票: the untouched form's Submit is disabled, one option sends nothing, a title and two options go out. */
    @Test
    public void aGroupVoteGoesOutOnlyWithATitleAndTwoOptions() {
        Activity chat = openGroup("880001", "Freshers", RoomType.FRESH_MAN_GROUP);
        draw(chat);
        tapTool(chat, "投票");
        Activity form = follow(chat);
        draw(form);
        View submit = form.findViewById(2131301022);
        assertTrue(submit.isShown() && submit.getWidth() > 0 && submit.getHeight() > 0);
        assertFalse(submit.isEnabled());
        tap(submit);
        settle();
        assertNull(api.lastParams("vote.createVote"));
        ((EditText) form.findViewById(2131302766)).setText("Where do we run?");
        ViewGroup options = (ViewGroup) form.findViewById(2131297031);
        ((EditText) options.getChildAt(0).findViewById(2131298984)).setText("River");
        tap(submit);
        settle();
        assertNull(api.lastParams("vote.createVote"));
        ((EditText) options.getChildAt(1).findViewById(2131298984)).setText("Hills");
        tap(submit);
        for (int i = 0; i < 10 && api.lastParams("vote.createVote") == null; i++) {
            settle();
        }
        assertEquals("Where do we run?", api.lastParams("vote.createVote").get("title"));
        assertEquals("880001", api.lastParams("vote.createVote").get("target_id"));
        String sent = api.lastParams("vote.createVote").get("options_json");
        assertTrue(sent, sent.contains("River") && sent.contains("Hills"));
    }

    /** 闪聊 from the conversation's "+" panel (the device has a back and a front camera). */
    private Activity flashChat(Activity chat) {
        for (int facing = 0; facing < 2; facing++) {
            android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
            camera.facing = facing;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, camera);
        }
        tapTool(chat, "闪聊");
        return follow(chat);
    }

    /** 闪聊 from the conversation's "+" panel records a clip until its timer shows the given seconds and a finger's tap sends it; its length as sent. */
    private String sendClip(Activity chat, int seconds) {
        return recordClip(flashChat(chat), seconds);
    }

    /** The flash chat records a clip until its timer shows the given seconds (it counts in real time) and a finger's tap sends it; its length as sent. */
    private String recordClip(Activity flash, int seconds) {
        View record = flash.findViewById(2131301981);
        int stops = java.util.Collections.frequency(api.getCalls(), "chat.stopFlashChatVideo");
        fingerTap(record);
        TextView timer = (TextView) flash.findViewById(2131301980);
        // Past 3 s, a tap at 2 s (under the app's least length; the app drops a second tap within 1 s) first.
        for (int at : seconds > 3 ? new int[] {2, seconds} : new int[] {seconds}) {
            for (int i = 0; i < 600 && !com.meltavex.mini.android.utils.Methods.formatDuration(at).equals(timer.getText().toString()); i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            assertEquals(com.meltavex.mini.android.utils.Methods.formatDuration(at), timer.getText().toString());
            fingerTap(record);
        }
        follow(flash);
        flash.onBackPressed();
        settle();
        assertEquals(stops + 1, java.util.Collections.frequency(api.getCalls(), "chat.stopFlashChatVideo"));
        return api.lastParams("chat.stopFlashChatVideo").get("video_length");
    }

    /** The flash chat's bottom bar (each button with its art) by finger: the camera button turns the camera round, the voice button opens the four voices (each popup at its full height on the screen), each reading its word (a picked one plays its sample, shows its gif, is checked, selected and goes to the recorder), the sticker button opens the stickers in place of the voices: the stand-in's two, each picked by a finger on its cell and put over the picture, and a clip is sent with it. */
    @Test
    public void theFlashChatsBottomBarTurnsTheCameraAndOpensTheVoicesAndStickers() throws Exception {
        Activity chat = openAnn(chatTab());
        draw(chat);
        Activity flash = flashChat(chat);
        for (int button : new int[] {2131298034, 2131298040, 2131298061}) {
            assertTrue(((android.widget.ImageView) flash.findViewById(button)).getDrawable() != null);
        }
        Object record = ((BaseActivity) flash).getSupportFragmentManager().findFragmentById(R.id.flash_chat_record_container);
        Object recorder = org.robolectric.util.ReflectionHelpers.getField(record, "recorder");
        int facing = org.robolectric.util.ReflectionHelpers.<Integer>getField(recorder, "mCameraFacing");
        StandInApp.finger(flash.findViewById(2131298034));
        assertEquals(1 - facing, (int) org.robolectric.util.ReflectionHelpers.<Integer>getField(recorder, "mCameraFacing"));
        // The bar drops a tap within a second of the last (real time).
        Thread.sleep(1100);
        StandInApp.finger(flash.findViewById(2131298040));
        android.widget.PopupWindow voices = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(voices.isShowing());
        assertEquals(90, heightOnScreen(voices));
        // The four cells read their voices' words; the original voice is checked and selected at first.
        int[] titles = {R.id.switch_sound_original_title, R.id.switch_sound_baby_title, R.id.switch_sound_girl_title, R.id.switch_sound_uncle_title};
        String[] words = {"原声", "宝宝", "萝莉", "大叔"};
        for (int i = 0; i < 4; i++) {
            assertEquals(words[i], ((TextView) voices.getContentView().findViewById(titles[i])).getText().toString());
        }
        assertTrue(voices.getContentView().findViewById(R.id.switch_sound_original_check).isShown());
        assertTrue(voices.getContentView().findViewById(R.id.switch_sound_original_icon).isSelected());
        assertFalse(voices.getContentView().findViewById(R.id.switch_sound_girl_check).isShown());
        // Each voice picked plays its sample (opened, started, done) and shows its gif; the girl's last.
        java.util.List<org.robolectric.shadows.ShadowMediaPlayer> players = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        int[][] picks = {{R.id.switch_sound_baby_layout, R.id.switch_sound_baby_gif, 1}, {R.id.switch_sound_uncle_layout, R.id.switch_sound_uncle_gif, 3}, {R.id.switch_sound_girl_layout, R.id.switch_sound_girl_gif, 2}};
        for (int[] pick : picks) {
            StandInApp.finger(voices.getContentView().findViewById(pick[0]));
            assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
            assertTrue(players.get(players.size() - 1).getOnCompletionListener() != null);
            assertTrue(((android.widget.ImageView) voices.getContentView().findViewById(pick[1])).getDrawable() instanceof pl.droidsonroids.gif.GifDrawable);
            assertTrue(voices.getContentView().findViewById(pick[1]).isShown());
            assertEquals(pick[2], (int) org.robolectric.util.ReflectionHelpers.<Integer>getField(record, "soundFilterIndex"));
        }
        assertEquals(View.VISIBLE, voices.getContentView().findViewById(R.id.switch_sound_girl_check).getVisibility());
        assertEquals("✓", ((TextView) voices.getContentView().findViewById(R.id.switch_sound_girl_check)).getText().toString());
        assertEquals(View.GONE, voices.getContentView().findViewById(R.id.switch_sound_original_check).getVisibility());
        assertTrue(voices.getContentView().findViewById(R.id.switch_sound_girl_icon).isSelected() && voices.getContentView().findViewById(R.id.switch_sound_girl_title).isSelected());
        assertFalse(voices.getContentView().findViewById(R.id.switch_sound_original_icon).isSelected() || voices.getContentView().findViewById(R.id.switch_sound_original_title).isSelected());
        assertEquals(0xFFFF2F60, ((android.graphics.drawable.GradientDrawable) ((android.widget.ImageView) voices.getContentView().findViewById(R.id.switch_sound_girl_icon)).getDrawable().getCurrent()).getColor().getDefaultColor());
        Thread.sleep(1100);
        StandInApp.finger(flash.findViewById(2131298061));
        assertFalse(voices.isShowing());
        android.widget.PopupWindow stickers = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(stickers.isShowing());
        // The stand-in's two stickers, each cell with its picture as served.
        GridView cells = (GridView) stickers.getContentView();
        for (int i = 0; i < 20 && !(api.getCalls().contains("media/fc_sticker_nose.png") && api.getCalls().contains("media/fc_sticker_hair.png")); i++) {
            settle();
        }
        assertEquals(2, cells.getChildCount());
        assertEquals(152, heightOnScreen(stickers));
        for (int i = 0; i < 2; i++) {
            assertTrue(((android.widget.ImageView) cells.getChildAt(i)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        }
        // A finger on each cell's middle picks its sticker (nose, then hair): its package is fetched and the recorder puts it over the picture with a mask that follows the face.
        com.meltavex.filter.gpuimage.util.DyStickerConfig sticker = null;
        for (int cell = 0; cell < 2; cell++) {
            StandInApp.finger(cells.getChildAt(cell));
            String type = cell == 0 ? "A" : "H";
            for (int i = 0; i < 20 && ((sticker = org.robolectric.util.ReflectionHelpers.getField(recorder, "dyStickerConfig")) == null || !type.equals(sticker.type)); i++) {
                settle();
            }
            assertEquals(type, sticker.type);
        }
        com.ksyun.media.streamer.kit.KSYStreamer streamer = org.robolectric.util.ReflectionHelpers.getField(recorder, "streamer");
        assertTrue(streamer.getImgTexFilterMgt().getFilter().stream().anyMatch(filter -> filter instanceof com.meltavex.library.ksyfilter.KSYImageAddMaskFilter));
        // With the sticker on, a clip is sent as before; the stickers, above the bar, close at a finger on the picture.
        Thread.sleep(1100);
        StandInApp.finger(flash.findViewById(2131298016));
        assertFalse(stickers.isShowing());
        // The fragment drops any tap within a second of the last (its clock): the record tap waits.
        settle();
        assertEquals("3", recordClip(flash, 3));
    }

    /** The height of the popup's window fitted to the display. */
    private static int heightOnScreen(android.widget.PopupWindow popup) {
        View window = popup.getContentView().getRootView();
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        return Math.min(at[1] + window.getHeight(), window.getResources().getDisplayMetrics().heightPixels) - Math.max(at[1], 0);
    }

    /** A finger's tap through the window at the middle of the view, shown, enabled and at its size. */
    private static void fingerTap(View view) {
        fingerTap(view, 0.5f, 0.5f);
    }

    /** A finger's tap through the window at a point of the view (shares of its width and height), shown, enabled and at its size. */
    private static void fingerTap(View view, float across, float down) {
        touch(view, across, down);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** A finger's down and up through the window at a point of the view (shown, enabled and at its size); what they post to the main thread waits. */
    private static void touch(View view, float across, float down) {
        assertTrue(view.isShown() && view.isEnabled() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() * down;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Two clips the seed user sends Amy reach her apart: on her device, her flash chat with him stores each (its own id, play address and length, its sender) and plays one, marked viewed, the other left unviewed. */
    @Test
    public void aFlashChatClipReachesTheFriendWhoPlaysIt() {
        Activity ann = openAnn(chatTab());
        String first = sendClip(ann, 4);
        String second = sendClip(ann, 3);
        ServiceProvider.login("second@example.com", Md5.toMd5("second123"), 1, null, null, RuntimeEnvironment.getApplication(), null);
        settle();
        stored("100001", "Demo User", "Hi Amy", ContactType.COMMON_CONTACT);
        Activity tab = desktopOnChatTab();
        finger(row((ListView) tab.findViewById(R.id.list_sessions), "Demo User"));
        Activity chat = follow(tab);
        draw(chat);
        tapTool(chat, "闪聊");
        follow(chat);
        java.util.List<com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatMessageItem> rows = new com.meltavex.mini.android.dao.FlashChatDAO().getFlashChatMessage(chat, 100002L, 100001L, 1);
        // The viewed mark is stored when the stand-in's answer comes, on another thread (late on a loaded machine).
        for (int i = 0; i < 40 && rows.size() == 2 && !rows.get(0).viewed && !rows.get(1).viewed; i++) {
            settle();
            rows = new com.meltavex.mini.android.dao.FlashChatDAO().getFlashChatMessage(chat, 100002L, 100001L, 1);
        }
        assertEquals(2, rows.size());
        rows.sort((a, b) -> Long.compare(a.msgId, b.msgId));
        assertEquals(Arrays.asList(8001L, 8002L, "4", "3", 100001, 100001), Arrays.asList(rows.get(0).msgId, rows.get(1).msgId,
                String.valueOf(rows.get(0).duration), String.valueOf(rows.get(1).duration), rows.get(0).fromId, rows.get(1).fromId));
        assertEquals(Arrays.asList("4", "3"), Arrays.asList(first, second));
        assertFalse(rows.get(0).playUrl.equals(rows.get(1).playUrl));
        assertTrue(rows.get(0).viewed != rows.get(1).viewed);
    }

    /** Taps the conversation's voice row (shown at its size): it plays (its state 2, playing) to its end, where the row shows its length again. */
    private static void playToItsEnd(Activity chat) throws Exception {
        ChatMessageModel voice = null;
        for (ChatMessageModel model : ((ChatContentFragment) ((BaseActivity) chat).getCurrentFragment()).chatAdapter.messageList) {
            if (model.getMessageHistory().type == MessageType.AUDIO) {
                voice = model;
            }
        }
        View area = chat.findViewById(2131296934).findViewById(R.id.chat_item_text_voice_area);
        assertTrue(area.isShown() && area.getWidth() > 0 && area.getHeight() > 0);
        // A finger's tap through the window; its click, then the player's reports of its start and its
        // end (from its own thread, late on a loaded machine) run one by one, until the row has played
        // and is idle again (run all at once, start and end would pass unseen).
        touch(area, 0.5f, 0.5f);
        boolean played = false;
        org.robolectric.shadows.ShadowLooper main = Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (int i = 0; i < 100 && !(played && voice.mState != 2); i++) {
            Thread.sleep(50);
            while (!main.isIdle()) {
                main.runOneTask();
                played |= voice.mState == 2;
            }
        }
        settle();
        assertTrue(played);
        assertEquals("  " + voice.getMessageHistory().playTime + "\"", ((TextView) area.findViewById(R.id.chat_item_text_voice_time)).getText().toString());
    }

    /** Amy's voice message (its file on this machine, served by the API stand-in) downloads and is stored; a tap plays it to its end. */
    @Test
    public void aReceivedVoiceDownloadsAndPlaysToItsEndWhenTapped() throws Exception {
        // The device's storage, mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity chat = openAnn(chatTab());
        String url = api.getBaseUrl() + "/media/v7001.ogg";
        talk.push("<message type='chat' from='100002@talk.host' to='100001@talk.host' fname='Amy Friend' msgkey='7002'"
                + " last_msgkey='7001'><richbody type='dialog' localid='v7002'><voice src='" + url + "' playtime='2'/></richbody></message>");
        for (int i = 0; i < 5; i++) {
            Thread.sleep(200);
            settle();
        }
        assertTrue(api.getCalls().contains("media/v7001.ogg"));
        // Stored: the file, as the stand-in served it, and its path on the message.
        assertEquals(324, new File(Model.load(MessageHistory.class, "data0 = ?", url).data2).length());
        playToItsEnd(chat);
    }

    @Test
    public void aWrongSecretEndsInTheAppsConnectionFailure() {
        talk.setSecret("100001", "another-secret");
        sendHelloAnn(chatTab());
        // The client logged in with its secret and the server refused it.
        assertTrue(talk.lastStanza("response").contains("standin-secret"));
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "connection_failure".equals(intent.getAction())));
        assertFalse(ConnectionManager.isConnected());
        // The message never left: it stays sending.
        assertTrue(talk.received("/send").isEmpty());
        assertEquals(MessageStatus.SEND_ING, stored("Hello Ann").status);
    }

    /**
     * A join request for the user's group (a 1109 push over the connection, then the news batch) adds the
     * group notices' row to the chat tab beside the conversations; the row opens the notices, and agreeing
     * there is sent with the request's ids.
     */
    @Test
    public void aJoinRequestPushedShowsInTheChatTabAndIsAgreedInTheGroupNotices() {
        // A fresh install's chat store: a test of another class (PlacesJobsTest's, which agrees to the same
        // request) may leave its store open, and this class closes it only after its own tests.
        ActiveAndroid.dispose();
        Activity shown = chatTab();
        talk.push("<body type='pushcommonmsg' msgkey='9006'><pushmsg type='1109'>[{\"notify_content\":\"Bo Stranger asks to join Riverside Runners\"}]</pushmsg></body>");
        settle();
        draw(shown);
        ListView list = (ListView) shown.findViewById(R.id.list_sessions);
        View notice = row(list, "Bo Stranger asks to join Riverside Runners");
        assertEquals(View.VISIBLE, row(list, "Amy Friend").findViewById(R.id.session_online).getVisibility());
        assertTrue(notice.isShown() && notice.getHeight() > 0);
        assertEquals("群通知", ((TextView) notice.findViewById(R.id.session_name)).getText().toString());
        finger(notice);
        Activity notices = follow(shown);
        draw(notices);
        assertTrue(texts(notices.getWindow().getDecorView()).contains("群通知"));
        ListView requests = (ListView) notices.findViewById(R.id.lbs_sys_msg_list_view);
        View agree = row(requests, "Bo Stranger").findViewById(R.id.raw_7f090b9b);
        assertEquals("同意", ((android.widget.TextView) agree).getText().toString());
        assertTrue(agree.isShown() && agree.isEnabled() && agree.getWidth() > 0 && agree.getHeight() > 0);
        finger(agree);
        settle();
        java.util.Map<String, String> sent = api.lastParams("group.handleJoinGroup");
        assertEquals("880001", sent.get("group_id"));
        assertEquals("100003", sent.get("user_id"));
        assertEquals("1", sent.get("value"));
        assertEquals("770001", sent.get("msg_id"));
        draw(notices);
        assertTrue(texts(requests).toString(), texts(requests).contains("已同意"));
        // The app opened again: the chat list's first load asks the chat server about no room for the notice row.
        draw(desktopOnChatTab());
        settle();
        assertFalse(talk.received("/send").toString(), (talk.received("/send").toString() + talk.received("/talk")).contains("-1@"));
    }

    /** Each test starts with no friend list in memory, as after a fresh start of the app (the manager outlives a test, as the account switch's reset knows). */
    @org.junit.Before
    public void noFriendListYet() {
        com.meltavex.mini.android.friends.MyFriendsDataManager.getInstance().reset();
    }

    /** Each test starts with no chat connection and an empty chat store, as after a fresh install. */
    @After
    public void stopConnection() {
        TalkManager.INSTANCE.stopTalkConnection();
        ActiveAndroid.dispose();
    }

    /** The emoji panel (a finger on the emoji button opens it) shows a tab per emotion group, each with its art: a finger on the cool emotions' tab shows their page, one on the first tab the emoji pages again. */
    @Test
    public void theEmojiPanelsGroupTabsTurnToTheirEmotions() {
        Activity chat = openAnn(chatTab());
        draw(chat);
        finger(chat.findViewById(2131300507));
        draw(chat);
        View panel = ((ChatContentFragment) ((BaseActivity) chat).getCurrentFragment()).emotionLayout;
        GridView tabs = (GridView) panel.findViewById(R.id.gridMenu);
        assertTrue(tabs.getChildCount() + " tabs", tabs.getChildCount() >= 2);
        android.widget.ImageView cool = (android.widget.ImageView) tabs.getChildAt(tabs.getChildCount() - 1);
        assertEquals(R.drawable.default_cool_emotion, Shadows.shadowOf(cool.getDrawable()).getCreatedFromResId());
        finger(cool);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.search_emotions).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.emotions).getVisibility());
        finger(tabs.getChildAt(0));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.emotions).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.search_emotions).getVisibility());
    }

    /** A shared link, photo, status and name card, each received from Amy and sent by the user (as another of his devices sent it), show in her conversation with their texts and picture; a finger on each received one opens its page; back on the chat tab, her row shows the last one's words. */
    @Test
    public void sharedPostsInAConversationShowAndAFingerOpensTheirPages() {
        Activity tab = chatTab();
        draw(tab);
        finger(row((ListView) tab.findViewById(R.id.list_sessions), "Amy Friend"));
        Activity chat = follow(tab);
        String[] kinds = {"107", "701", "502", "150"};
        StringBuilder stanzas = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            String from = i % 2 == 0 ? "100002" : "100001", to = i % 2 == 0 ? "100001" : "100002", text = (i % 2 == 0 ? "Amy " : "My ") + kinds[i / 2];
            stanzas.append("<message type='chat' from='" + from + "@talk.host' to='" + to + "@talk.host' fname='Amy Friend' msgkey='" + (7101 + i) + "' last_msgkey='" + (7100 + i)
                    + "'><richbody type='feed_to_talk' localid='f" + i + "'><feed_to_talk news_feed_type='" + kinds[i / 2] + "' news_feed_user_name='Amy Friend' description='" + text
                    + "' photo_url='" + api.getBaseUrl() + "/media/fc_sticker_nose.png' owner_id='100003' reply_to_id='5001' card_email='" + text + " home'/></richbody></message>");
        }
        talk.push(stanzas.toString());
        settle();
        draw(chat);
        ListView messages = (ListView) chat.findViewById(2131296934);
        // The newest, the statuses and name cards, show at the bottom; the links and photos above them.
        assertTrue(shownTrimmed(messages).containsAll(Arrays.asList("Amy 502", "My 502", "Amy 150", "Amy 150 home", "My 150", "My 150 home")));
        fingerOpens(chat, messages, R.id.chat_feedstatus_content, "ui.StatusCommentFragment");
        fingerOpens(chat, messages, R.id.chat_feednamecard_content, "profile.oct.ProfileFragment2016");
        swipe(messages, 1, messages.getHeight() - 1);
        assertTrue(shownTrimmed(messages).containsAll(Arrays.asList("Amy 107", "My 107")));
        assertTrue(((android.widget.ImageView) messages.findViewById(R.id.chat_feedphoto_url)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        fingerOpens(chat, messages, R.id.link_common_feed_layout, "shareContent.ShareLinkCommentFragment");
        fingerOpens(chat, messages, R.id.chat_feedphoto_content, "photo.RenrenPhotoActivity");
        chat.onBackPressed();
        settle();
        List<String> amy = texts(row((ListView) tab.findViewById(R.id.list_sessions), "Amy Friend"));
        assertTrue(amy.toString(), amy.contains("My 150"));
    }

    private static List<String> shownTrimmed(View list) {
        List<String> shown = new ArrayList<>();
        texts(list).forEach(text -> shown.add(text.trim()));
        return shown;
    }

    /** A finger on the first (the received) bubble of the list with the given id opens the named page. */
    private static void fingerOpens(Activity chat, View list, int bubble, String page) {
        finger(list.findViewById(bubble));
        Intent opened = Shadows.shadowOf(chat).getNextStartedActivity();
        assertTrue(page + " " + opened, (opened.getComponent().getClassName() + opened.getStringExtra("the_show_fragment")).contains(page));
    }

    /** A live room's share → 发给好友 → Amy picked opens the share dialog with the room; 取消 sends nothing, 发送 sends the room and the typed words, which show in her conversation. After Carl's picture came, a text sent him in his conversation, then the room sent him alone, each shows on his row of the chat tab, as does his message that comes after. */
    @Test
    public void aLiveRoomSentToAFriendFromItsShareShowsInTheirConversation() {
        loginAsSeedUser();
        for (int i = 0; i < 100 && !com.meltavex.mobile.android.network.talk.db.orm.Cache.isInitialized(); i++) {
            settle();
        }
        stored("100002", "Amy Friend", "See you at noon", ContactType.COMMON_CONTACT);
        stored("100003", "Carl Host", "Hi from Carl", ContactType.COMMON_CONTACT);
        talk.push("<message type='chat' from='100003@talk.host' to='100001@talk.host' fname='Carl Host' msgkey='7301' last_msgkey='7300'><richbody type='dialog' localid='i7301'>"
                + "<img originalsrc='http://img.example/chat/p2.jpg' headsrc='http://img.example/chat/p2_small.jpg' width='200' height='150'/></richbody></message>");
        Activity tab = desktopOnChatTab();
        draw(tab);
        finger(row((ListView) tab.findViewById(R.id.list_sessions), "Carl Host"));
        Activity chat = follow(tab);
        ((EditText) chat.findViewById(2131299787)).setText("Hello Carl");
        draw(chat);
        finger(chat.findViewById(2131301602));
        chat.onBackPressed();
        settle();
        assertTrue(texts(row((ListView) tab.findViewById(R.id.list_sessions), "Carl Host")).contains("Hello Carl"));
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        for (int i = 0; i < 60 && !texts(desktop.findViewById(R.id.aggregate_list_view)).contains("Evening songs"); i++) {
            settle();
        }
        View cover = bubble(desktop.findViewById(R.id.aggregate_list_view), "Evening songs");
        while (cover.findViewById(R.id.live_aggregate_tab_cover_image) == null) {
            cover = (View) cover.getParent();
        }
        finger(cover.findViewById(R.id.live_aggregate_tab_cover_image));
        Activity room = follow(com.meltavex.mini.android.service.VarComponent.getFallbackActivity());
        for (int i = 0; i < 60 && !api.getCalls().contains("livevideo.addRoomUser"); i++) {
            settle();
        }
        draw(room);
        for (int time = 0; time < 3; time++) {
            finger(room.findViewById(2131299056));
            finger(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131301698));
            View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            View targets = sheet.findViewById(R.id.share_listView);
            // The last entry lies past the right edge: a finger drags the row to the left.
            int[] at = new int[2];
            targets.getLocationInWindow(at);
            long now = android.os.SystemClock.uptimeMillis();
            for (int i = 0; i <= 11; i++) {
                targets.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                        at[0] + targets.getWidth() - 1 - (targets.getWidth() - 2) * Math.min(i, 10) / 10f, at[1] + targets.getHeight() / 2f, 0));
            }
            settle();
            finger(bubble(targets, "发给好友"));
            Activity picker = follow(room);
            draw(picker);
            finger(row((ListView) picker.findViewById(R.id.recent_session_list), time == 1 ? "Carl Host" : "Amy Friend"));
            follow(picker);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            View shown = dialog.getWindow().getDecorView();
            assertTrue(texts(shown).toString(), dialog.isShowing() && shownTrimmed(shown).containsAll(Arrays.asList("Chat feed msg liveshare: Amy Friend", "Evening songs")));
            if (time == 0) {
                finger(dialog.findViewById(R.id.cancel_button));
                assertFalse(dialog.isShowing());
                assertTrue(talk.lastStanza("message").contains("Hello Carl"));
            } else {
                ((EditText) dialog.findViewById(R.id.dialog_input)).setText(time == 2 ? "Come watch" : "");
                finger(dialog.findViewById(R.id.send_button));
            }
        }
        assertTrue(talk.received("/send").toString(), talk.received("/send").toString().contains("Evening songs"));
        assertTrue(talk.lastStanza("message"), talk.lastStanza("message").contains("100002@") && talk.lastStanza("message").contains("Come watch"));
        room.finish();
        tab = desktopOnChatTab();
        assertTrue(texts(tab.findViewById(R.id.list_sessions)).toString(), texts(row((ListView) tab.findViewById(R.id.list_sessions), "Carl Host")).contains("Evening songs"));
        talk.deliver("100003", "Carl Host", "On my way");
        settle();
        assertTrue(texts(row((ListView) tab.findViewById(R.id.list_sessions), "Carl Host")).contains("On my way"));
        finger(row((ListView) tab.findViewById(R.id.list_sessions), "Amy Friend"));
        chat = follow(tab);
        draw(chat);
        assertTrue(texts(chat.findViewById(2131296934)).toString(), shownTrimmed(chat.findViewById(2131296934)).containsAll(Arrays.asList("Evening songs", "Come watch")));
    }

    /** The flash chat's popups drop above its bottom bar, whose buttons take a finger with either open: the sticker button closes the stickers, the voice button turns to the voices, record records; a sideways drag on the picture turns the filter. */
    @Test
    public void theFlashChatsPopupsLeaveTheBottomBarsButtonsFree() throws Exception {
        Activity chat = openAnn(chatTab());
        draw(chat);
        for (int voicesOpen = 0; voicesOpen < 2; voicesOpen++) {
            Activity flash = flashChat(chat);
            View picture = flash.findViewById(2131298016), bar = flash.findViewById(2131296668);
            int[] at = new int[2];
            picture.getLocationInWindow(at);
            for (int i = 0; i <= 10; i++) {
                picture.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, at[0] + 40 + 20 * i, at[1] + picture.getHeight() / 3f, 0));
            }
            assertEquals("暖阳\nWarm", ((TextView) flash.findViewById(2131298014)).getText().toString());
            android.widget.PopupWindow[] open = new android.widget.PopupWindow[2];
            // Stickers, closed by their button, again, then the voices, closed by theirs, again, then (voicesOpen 0) the stickers.
            int[] buttons = {2131298061, 2131298061, 2131298061, 2131298040, 2131298040, 2131298040, 2131298061};
            for (int i = 0; i < buttons.length - voicesOpen; i++) {
                Thread.sleep(1100);
                finger(flash.findViewById(buttons[i]));
                android.widget.PopupWindow latest = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                open[buttons[i] == 2131298061 ? 0 : 1] = latest;
                assertEquals(i != 1 && i != 4, latest.isShowing());
                assertTrue(open[0] == null || open[1] == null || !(open[0].isShowing() && open[1].isShowing()));
                // An open one ends above the bar.
                int[] popupAt = new int[2], barAt = new int[2];
                latest.getContentView().getRootView().getLocationOnScreen(popupAt);
                bar.getLocationOnScreen(barAt);
                assertTrue(popupAt[1] + " over " + barAt[1], !latest.isShowing() || popupAt[1] + latest.getContentView().getRootView().getHeight() <= barAt[1]);
            }
            Thread.sleep(1100);
            assertEquals("3", recordClip(flash, 3));
            assertFalse(open[0].isShowing() || open[1].isShowing());
        }
    }

    /** Amy's row on the chat tab shows the words of each kind of message she sends (a name card, a picture, a voice, a location, a shared photo with no words, a text); a friend's card sent into a group (聊天 → "+" → 我的群组 → the group → "+" → 好友) shows on the group's row as [名片]. */
    @Test
    public void theChatTabsRowsShowTheWordsOfEachKindOfMessage() {
        Activity tab = chatTab();
        draw(tab);
        ListView sessions = (ListView) tab.findViewById(R.id.list_sessions);
        String[][] kinds = {{"icard", "<businesscard uid='100003' name='Bo Stranger' type='0'/>", "Amy Friend向你推荐了Bo Stranger"},
                {"dialog", "<img originalsrc='http://img.example/chat/p44.jpg' headsrc='http://img.example/chat/p44_small.jpg' width='200' height='150'/>", "[图片]"},
                {"dialog", "<voice src='" + api.getBaseUrl() + "/media/v7001.ogg' playtime='2'/>", "[语音]"},
                {"location", "<poi lon='121.4746' lat='31.2304' address='Square'/>", "Amy Friend分享了一个位置"},
                {"feed_to_talk", "<feed_to_talk news_feed_type='701' news_feed_user_name='Amy Friend' photo_url='http://img.example/chat/p45.jpg'/>", "[分享]"},
                {"dialog", "<font>Back home</font>", "Back home"}};
        for (int i = 0; i < kinds.length; i++) {
            talk.push("<message type='chat' from='100002@talk.host' to='100001@talk.host' fname='Amy Friend' msgkey='" + (7401 + i) + "' last_msgkey='" + (7400 + i)
                    + "'><richbody type='" + kinds[i][0] + "' localid='k" + i + "'>" + kinds[i][1] + "</richbody></message>");
            settle();
            assertTrue(texts(sessions).toString(), texts(row(sessions, "Amy Friend")).contains(kinds[i][2]));
        }
        finger(tab.findViewById(1));
        Activity shown = follow(tab);
        draw(shown);
        finger((View) shown.findViewById(R.id.local_contact_icon).getParent());
        shown = follow(shown);
        draw(shown);
        finger(row((ListView) firstList(shown.getWindow().getDecorView()), "Weekend Hikers").findViewById(R.id.left_layout));
        Activity chat = follow(shown);
        draw(chat);
        finger(chat.findViewById(2131297805));
        draw(chat);
        finger(row((GridView) chat.findViewById(R.id.chat_publisher_grid), "好友").findViewById(R.id.chat_action_layout_item_click_area));
        shown = follow(chat);
        draw(shown);
        finger(row(firstList(shown.getWindow().getDecorView()), "Bo Stranger"));
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_positive));
        assertTrue(talk.lastStanza("message"), talk.lastStanza("message").contains("businesscard"));
        chat.onBackPressed();
        sessions = (ListView) desktopOnChatTab().findViewById(R.id.list_sessions);
        assertTrue(texts(sessions).toString(), texts(row(sessions, "Weekend Hikers")).contains("[名片]"));
    }
}
