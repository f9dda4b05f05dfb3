package com.meltavex.mini.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.view.ScrollOverListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The notification centre: the news page that fetches the server's news when pulled down and lists them. */
public class NewsJobsTest extends StandInApp {

    /** The row that the list shows and the test wants, dragged up into sight by finger as needed. */
    private static View shown(ScrollOverListView list, java.util.function.Predicate<View> wanted) {
        for (int drags = 0; drags < 10; drags++, swipe(list, list.getHeight() - 5, 5)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (wanted.test(list.getChildAt(i))) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Whether a row the list shows now holds the text. */
    private static boolean showing(ScrollOverListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.join(" ", texts(list.getChildAt(i))).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The greeting guide that the page's first greetings bring up over it, tapped away as a user does. */
    private static void tapAwayTheGreetingGuide(Activity page) {
        View guide = page.findViewById(R.id.notify_guide_layout);
        assertTrue(guide.isShown());
        finger(guide);
        assertFalse(guide.isShown());
    }

    @Test
    public void pullingTheNewsPageDownFetchesAndListsTheNews() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        // As the message tab's news cell starts it.
        desktop.startActivity(new Intent(desktop, NewsFragment.class));
        Activity page = follow(desktop);
        assertEquals(NewsFragment.class, page.getClass());
        assertTrue(texts(page.getWindow().getDecorView()).contains("我的消息"));

        ScrollOverListView list = (ScrollOverListView) page.findViewById(R.id.news_list);
        list.autoRefresh();
        settle();
        List<String> calls = api.getCalls();
        assertTrue(calls.toString(), calls.contains("feed.getNewsList"));
        // The list's rows (the page is short, so the row is built as the list would on a scroll).
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(rows.toString(), String.join(" ", rows).contains("Amy Friend"));
    }

    /** Tapping a news row opens the item it is about. */
    @Test
    public void tappingANewsRowOpensItsItem() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        desktop.startActivity(new Intent(desktop, NewsFragment.class));
        Activity page = follow(desktop);
        ScrollOverListView list = (ScrollOverListView) page.findViewById(R.id.news_list);
        list.autoRefresh();
        settle();
        tapAwayTheGreetingGuide(page);
        int position = list.getHeaderViewsCount();
        // The row as the list shows it, tapped.
        finger(shown(list, row -> list.getPositionForView(row) == position));
        settle();
        Activity opened = follow(page);
        View root = opened.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        // The live item's detail page, with its comments asked for; the news is marked read.
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("详情", "评论")));
        assertEquals("5001", api.lastParams("comment.getCommentListDefault").get("source_id"));
        assertEquals("5001", api.lastParams("feed.requestReadNewsBySourceId").get("id"));
    }

    /** The history messages page (the home's more pop-up), pulled down, asks for the news and lists them. */
    @Test
    public void theHistoryMessagesPageListsTheNews() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        MessageFragment.launch(desktop);
        Activity page = follow(desktop);
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        ScrollOverListView list = (ScrollOverListView) page.findViewById(R.id.news_list_view);
        list.autoRefresh();
        settle();
        assertTrue(api.getCalls().toString(), api.getCalls().contains("feed.getNewsList"));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) {
                rows.addAll(texts(row));
            }
        }
        assertTrue(rows.toString(), String.join(" ", rows).contains("Amy Friend"));
        // The notices sit behind their own 通知 row, which opens them.
        finger(shown(list, row -> texts(row).contains("通知")));
        Activity notices = follow(page);
        View noticesRoot = notices.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            noticesRoot.draw(new Canvas(Bitmap.createBitmap(Math.max(1, noticesRoot.getWidth()), Math.max(1, noticesRoot.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        ScrollOverListView noticeList = (ScrollOverListView) notices.findViewById(R.id.news_list_view);
        List<String> noticeRows = new ArrayList<>();
        for (int i = 0; i < noticeList.getAdapter().getCount(); i++) {
            View row = noticeList.getAdapter().getView(i, null, noticeList);
            if (row != null) {
                noticeRows.addAll(texts(row));
            }
        }
        assertTrue(noticeRows.toString(), String.join(" ", noticeRows).contains("Bob Friend"));
    }

    /** The page's 通知 row, hidden until the page's pull stores notices, shows the newest and opens the notices, which, pulled down, ask for them and list them. */
    @Test
    public void theNoticesRowListsTheNotices() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        desktop.startActivity(new Intent(desktop, NewsFragment.class));
        Activity page = follow(desktop);
        ScrollOverListView news = (ScrollOverListView) page.findViewById(R.id.news_list);
        assertFalse(showing(news, "通知"));
        // The page's pull, by finger.
        swipe(news, 20, 400);
        tapAwayTheGreetingGuide(page);
        finger(shown(news, header -> texts(header).contains("通知") && String.join(" ", texts(header)).contains("Amy Friend")));
        Activity notices = follow(page);
        assertEquals(NotifyNewsFragment.class, notices.getClass());
        ScrollOverListView list = (ScrollOverListView) notices.findViewById(R.id.common_news_listview);
        list.autoRefresh();
        settle();
        assertEquals("1092", api.lastParams("feed.fetchNewsList2").get("type_ids").split(",")[1]);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) {
                rows.addAll(texts(row));
            }
        }
        assertTrue(rows.toString(), String.join(" ", rows).contains("Amy Friend"));
    }

    /** The page's 生日提醒 row opens the friends' birthdays that the login fetched. */
    @Test
    public void theBirthdayRowListsTheBirthdays() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        desktop.startActivity(new Intent(desktop, NewsFragment.class));
        Activity page = follow(desktop);
        assertTrue(api.getCalls().contains("friends.getBirthdayList"));
        ScrollOverListView news = (ScrollOverListView) page.findViewById(R.id.news_list);
        finger(shown(news, header -> texts(header).contains("生日提醒")));
        Activity birthdays = follow(page);
        View root = birthdays.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        ScrollOverListView list = (ScrollOverListView) birthdays.findViewById(R.id.setting_edit_listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) {
                rows.addAll(texts(row));
            }
        }
        assertTrue(rows.toString(), String.join(" ", rows).contains("Amy Friend"));
    }

    /** A birthday's 祝福ta opens the chat; the wish sent there marks the row 已祝福 in the list below it. */
    @Test
    public void aWishSentFromTheBirthdaysMarksTheRowBlessed() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        desktop.startActivity(new Intent(desktop, NewsFragment.class));
        Activity page = follow(desktop);
        finger(shown((ScrollOverListView) page.findViewById(R.id.news_list), header -> texts(header).contains("生日提醒")));
        Activity birthdays = follow(page);
        View root = birthdays.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        settle();
        ScrollOverListView list = (ScrollOverListView) birthdays.findViewById(R.id.setting_edit_listview);
        finger(shown(list, row -> texts(row).contains("Amy Friend")).findViewById(R.id.item_news_birthday_info));
        Activity chat = follow(birthdays);
        ((android.widget.EditText) chat.findViewById(2131299787)).setText("Happy birthday");
        finger(chat.findViewById(2131301602));
        settle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) {
                rows.addAll(texts(row));
            }
        }
        assertTrue(rows.toString(), rows.contains("已祝福"));
    }

    /** A long press on the 生日提醒 row offers 删除; its 是 hides the row and opens no other screen. */
    @Test
    public void deletingTheBirthdayRowHidesIt() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        desktop.startActivity(new Intent(desktop, NewsFragment.class));
        Activity page = follow(desktop);
        ScrollOverListView news = (ScrollOverListView) page.findViewById(R.id.news_list);
        View row = shown(news, header -> texts(header).contains("生日提醒"));
        hold(row, 1000);
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
        finger(((android.widget.ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_list)).getChildAt(0));
        finger(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_positive));
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
        assertFalse(row.findViewById(R.id.news_item).isShown());
    }

    /** Pulling the page down fetches the greetings too; their row opens the greeting senders. */
    @Test
    public void theGreetingsRowListsTheSenders() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        desktop.startActivity(new Intent(desktop, NewsFragment.class));
        Activity page = follow(desktop);
        ScrollOverListView news = (ScrollOverListView) page.findViewById(R.id.news_list);
        swipe(news, 20, 400);
        assertEquals("256,1088,1089", api.lastParams("friends.getGreetList").get("value1"));
        tapAwayTheGreetingGuide(page);
        finger(shown(news, header -> texts(header).contains(page.getString(R.string.greeting_title))).findViewById(R.id.news_item));
        Activity greets = follow(page);
        assertEquals(GreetListActivity.class, greets.getClass());
        settle();
        List<String> texts = texts(greets.getWindow().getDecorView());
        assertTrue(texts.toString(), String.join(" ", texts).contains("Cara Asker"));
    }

    /** The title bar's 清空, its dialog's 清空所有消息 row tapped, clears what the page's pull stored: the rows go and the empty view shows. */
    @Test
    public void clearingTheNewsPageEmptiesIt() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        desktop.startActivity(new Intent(desktop, NewsFragment.class));
        Activity page = follow(desktop);
        ScrollOverListView news = (ScrollOverListView) page.findViewById(R.id.news_list);
        swipe(news, 20, 400);
        tapAwayTheGreetingGuide(page);
        assertTrue(showing(news, page.getString(R.string.greeting_title)));
        ArrayList<View> clear = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(clear, "清空", View.FIND_VIEWS_WITH_TEXT);
        finger(clear.get(0));
        finger(((android.widget.ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_list)).getChildAt(0));
        settle();
        assertTrue(page.findViewById(R.id.empty_view).isShown());
        assertFalse(showing(news, page.getString(R.string.greeting_title)));
    }

    /** The page's 打赏 row, hidden until a news push (1109) stores rewards, shows the newest and opens the rewards, which, pulled down, ask for the reward notices and list them. */
    @Test
    public void theRewardsRowListsTheRewards() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        desktop.startActivity(new Intent(desktop, NewsFragment.class));
        Activity page = follow(desktop);
        ScrollOverListView news = (ScrollOverListView) page.findViewById(R.id.news_list);
        assertFalse(showing(news, "打赏"));
        talk.push("<body type='pushcommonmsg' msgkey='9008'><pushmsg type='1109'>[{\"notify_content\":\"Bob Friend sent you a gift\"}]</pushmsg></body>");
        settle();
        finger(shown(news, header -> String.join(" ", texts(header)).matches(".*打赏.*Bob Friend.*")));
        Activity rewards = follow(page);
        assertEquals(RewardNewsFragment.class, rewards.getClass());
        ScrollOverListView list = (ScrollOverListView) rewards.findViewById(R.id.chat_news_main_list);
        list.autoRefresh();
        settle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) {
                rows.addAll(texts(row));
            }
        }
        assertTrue(rows.toString(), String.join(" ", rows).contains("Bob Friend"));
    }

    /** A special-attention push of a friend's status posts its notification, whose tap opens the status's comment list, which takes comments from its bar and replies to a listed one. */
    @Test
    public void aStatusPushOpensItsCommentListWhichTakesComments() throws Exception {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        talk.push("<body type='pushcommonmsg' msgkey='9007'><pushmsg type='60002'>[{\"type\":\"502\",\"user_id\":\"100002\",\"source_id\":\"990001\",\"user_name\":\"Amy Friend\",\"title\":\"Hello from the lake\"}]</pushmsg></body>");
        settle();
        for (android.app.Notification posted : org.robolectric.Shadows.shadowOf((android.app.NotificationManager) desktop.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if ("Hello from the lake".equals(String.valueOf(posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))) {
                posted.contentIntent.send();
            }
        }
        Activity page = follow(desktop);
        com.meltavex.mini.android.newsfeed.FeedJobsTest.commentsAndReplies(api, page, "status.addStatusComment", "content", "Bob Friend");
        assertEquals("990001", api.lastParams("status.addStatusComment").get("source_id"));
    }

    /** The seed's check-in news (129) from a friend on the history messages page, tapped, opens the check-in's comment screen, which asks for the check-in's comments. */
    @Test
    public void tappingACheckInNewsOpensItsComments() throws Exception {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        MessageFragment.launch(desktop);
        Activity page = follow(desktop);
        ScrollOverListView list = (ScrollOverListView) page.findViewById(R.id.news_list_view);
        list.autoRefresh();
        settle();
        finger(shown(list, row -> String.join(" ", texts(row)).contains("Cara Asker")));
        Activity opened = follow(page);
        View root = opened.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        // The check-in's header (its owner and place, as the news gave them) and its comments, asked for by the check-in and its owner.
        assertTrue(texts(root).toString(), String.join(" ", texts(root)).matches(".*Cara Asker.*Lakeside Cafe.*"));
        assertEquals("7301", api.lastParams("comment.getCheckInComments").get("source_id"));
        assertEquals("100004", api.lastParams("comment.getCheckInComments").get("owner_id"));
    }
}
