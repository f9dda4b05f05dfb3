package com.meltavex.mini.android.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.discover.DiscoverRelationshipFragment;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.ui.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Friend requests, people to follow and the @-mention picker. */
public class RelationJobsTest extends StandInApp {

    /** Frames as a device draws them, which run the page's entry slide (and its first load) to its end. */
    public static View drawn(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            frameTime(root);
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        return root;
    }

    /**
     * Stamps the next frame with the clock's time, as a device's renderer does before it draws the
     * window (Robolectric's has no surface and never does), so that a view's slide runs to its end.
     */
    static void frameTime(View root) {
        try {
            java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(root);
            java.lang.reflect.Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            drawingTime.setLong(info, android.os.SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row (as its list shows it) that shows the text, under the view. */
    static View row(View view, String text) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = ((ViewGroup) view).getChildAt(i);
                if (row != null && texts(row).contains(text)) {
                    return row;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    private Activity open(Class<?> fragment, Bundle args) {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivity.startFragmentInContext(host, (Class) fragment, args);
        Activity page = follow(host);
        drawn(page);
        return page;
    }

    /** The new-friends page lists a friend request; accepting it asks the server for that user. */
    @Test
    public void aFriendRequestIsListedAndAccepted() {
        Activity page = open(NewFriendsFragment.class, null);
        View request = row(page.getWindow().getDecorView(), "Cara Asker");
        finger(request.findViewById(R.id.raw_7f091978));
        settle();
        assertEquals("100004", api.lastParams("friends.acceptFriend").get("user_id"));
    }

    /** The find-people page lists recommended users; following one asks the server and relabels the button. */
    @Test
    public void aRecommendedUserIsListedAndFollowed() {
        Activity page = open(DiscoverRelationshipFragment.class, null);
        View recommended = row(page.getWindow().getDecorView(), "Dan Streamer");
        TextView follow = (TextView) recommended.findViewById(R.id.addfriend);
        finger(follow);
        settle();
        assertEquals("100005", api.lastParams("friends.modifyRelation").get("user_id"));
        assertEquals("已关注", follow.getText().toString());
    }

    /** The find-people page (the Live tab's relationship button) opens the people search from its search bar; one press of the search button sends one search with the typed words, and lists each match once. */
    @Test
    public void theFindPeopleSearchListsTheMatches() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_LIVE);
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        finger(drawn(desktop).findViewById(R.id.livetag_relationship_btn));
        Activity page = follow(desktop);
        TextView bar = (TextView) drawn(page).findViewById(R.id.raw_7f0905ad);
        assertEquals("搜索用户", bar.getText().toString());
        finger(bar);
        drawn(page);
        Activity search = follow(page);
        assertEquals(com.meltavex.mini.android.friends.search.SearchFriendActivity.class, search.getClass());
        assertEquals("搜索用户", ((TextView) drawn(search).findViewById(R.id.search_edittext)).getHint().toString());
        String[] words = {"Ca", "Qx", "Am"};
        for (int i = 0; i < words.length; i++) {
            ((android.widget.EditText) search.findViewById(R.id.search_edittext)).setText(words[i]);
            finger(search.findViewById(R.id.search_btn));
            java.util.List<String> shown = texts(drawn(search).findViewById(R.id.result_list));
            // Each search sends one search with its own words (no earlier locate answers it again) and lists each match once:
            // the server's people whose name holds the words (none for "Qx", Amy Friend for "Am").
            assertEquals(api.getCalls().toString(), i + 1, java.util.Collections.frequency(api.getCalls(), "friends.searchFriends"));
            assertEquals(words[i], api.lastParams("friends.searchFriends").get("search_key"));
            java.util.List<String> ids = shown.stream().filter(t -> t.startsWith("@")).collect(java.util.stream.Collectors.toList());
            assertEquals(shown.toString(), new java.util.HashSet<>(ids).size(), ids.size());
            assertEquals(shown.toString(), java.util.Arrays.asList(i == 0, i == 0, i == 2), java.util.Arrays.asList(shown.contains("Cara Asker"), shown.contains("Cal Chess"), shown.contains("Amy Friend")));
        }
    }

    /** A feed status shared to the feed from its more sheet: the publisher's @ button opens the picker of one's friends (a finger drag on the list keeps it whole, its pinned title reading the top section's letter; a finger low on the letter bar's A shows A); the picked one is handed back to the publisher's text. */
    @Test
    public void aPickedFriendIsHandedBackForMention() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_NEWSFEED);
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        ViewGroup feed = (ViewGroup) drawn(desktop).findViewById(R.id.feed_list);
        View status = null;
        for (int i = 0; i < feed.getChildCount(); i++) {
            status = String.join(" ", texts(feed.getChildAt(i))).contains("Hello from the lake") ? feed.getChildAt(i) : status;
        }
        // Its more button's sheet shares it to the feed in the publisher, whose @ button (the views' photoIconView, bound to AtLogic) opens the picker.
        finger(status.findViewById(0x7f090915));
        finger(withText(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "新鲜事"));
        Activity publisher = follow(desktop);
        finger(drawn(publisher).findViewById(R.id.photo_icon_view));
        Activity page = follow(publisher);
        View root = drawn(page);
        // The all-friends tab.
        finger(page.findViewById(R.id.raw_7f0901f4));
        drawn(page);
        // A finger drags the list up: it stays whole, and its pinned title reads the letter of the section at its top.
        ViewGroup list = (ViewGroup) page.findViewById(2131297128);
        assertTrue(list.isShown() && list.getWidth() > 0 && list.getHeight() > 0 && list.getGlobalVisibleRect(new android.graphics.Rect()));
        swipe(list, list.getHeight() - 1, 1);
        drawn(page);
        TextView letter = (TextView) page.findViewById(2131297125).findViewById(2131302127);
        assertTrue(texts(list).toString(), letter.isShown() && letter.getHeight() > 0 && "A".equals(letter.getText().toString()));
        // A finger on the letter bar's lower half of its A band (the bar is ' ', the sections' letters, ' ') shows A over the list.
        View bar = letterBar(root);
        assertTrue(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0 && bar.getGlobalVisibleRect(new android.graphics.Rect()));
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        float x = at[0] + bar.getWidth() / 2f, y = at[1] + bar.getHeight() * 1.75f / 4;
        bar.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(page.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
            shown.addAll(window instanceof TextView ? texts(window) : new java.util.ArrayList<String>());
        }
        bar.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(java.util.Arrays.asList("A"), shown);
        finger(withText(list, "Amy Friend"));
        finger(withText(root, "完成"));
        String text = ((TextView) publisher.findViewById(R.id.miniPublisher_contentEdit)).getText().toString();
        assertTrue(text, text.startsWith("@Amy Friend"));
    }

    private static View letterBar(View view) {
        if (view instanceof com.meltavex.mini.android.friends.MyLetterListView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = letterBar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Finding friends from the phone's contacts: with a bound number the match page goes on to ask the server for matches; its 一键关注 (a finger on it) follows them all, and then stands disabled. */
    @Test
    public void contactMatchingAsksTheServerForMatches() {
        Robolectric.setupContentProvider(FriendsJobsTest.PhoneContacts.class, android.provider.ContactsContract.AUTHORITY).add(1, "Second Phone", "13900139000");
        Activity page = open(com.meltavex.mini.android.friends.contact.ContactMatchFragment.class, null);
        View root = drawn(page);
        assertTrue(api.getCalls().contains("client.getBindMobile"));
        assertTrue(api.getCalls().toString(), api.getCalls().contains("friends.getContactFriends"));
        TextView followAll = (TextView) root.findViewById(R.id.action_text);
        assertEquals("一键关注", followAll.getText().toString());
        finger(followAll);
        assertTrue(api.getCalls().toString(), api.getCalls().contains("friends.followAllContacts"));
        assertEquals("一键关注成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!followAll.isEnabled());
    }

    /** A people search with 25 matches lists three and a 查看更多 row; a finger on it opens the full list, which asks the first page once and lists twenty; a drag to its end asks the next page once and adds the last five. */
    @Test
    public void aSearchsFullListListsEveryPage() {
        for (int i = 1; i <= 25; i++) {
            api.addPerson(300000 + i, String.format("Ezra No%02d", i));
        }
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_LIVE);
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        finger(drawn(desktop).findViewById(R.id.livetag_relationship_btn));
        Activity page = follow(desktop);
        finger(drawn(page).findViewById(R.id.raw_7f0905ad));
        drawn(page);
        Activity search = follow(page);
        ((android.widget.EditText) drawn(search).findViewById(R.id.search_edittext)).setText("Ez");
        finger(search.findViewById(R.id.search_btn));
        View list = drawn(search).findViewById(R.id.result_list);
        java.util.List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Ezra No01", "Ezra No02", "Ezra No03", "查看更多")) && !shown.contains("Ezra No04"));
        int searches = java.util.Collections.frequency(api.getCalls(), "friends.searchFriends");
        // It is the list's last row, under the window's edge: a drag up brings it in.
        swipe(list, list.getHeight() - 5, 5);
        finger(withText(list, "查看更多"));
        Activity all = follow(search);
        View first = withText(drawn(all), "Ezra No01");
        while (!(first instanceof android.widget.ListView)) {
            first = (View) first.getParent();
        }
        android.widget.ListView full = (android.widget.ListView) first;
        assertEquals(api.getCalls().toString(), searches + 1, java.util.Collections.frequency(api.getCalls(), "friends.searchFriends"));
        assertEquals("1", api.lastParams("friends.searchFriends").get("page_index"));
        assertEquals(20, full.getCount() - full.getHeaderViewsCount() - full.getFooterViewsCount());
        for (int i = 0; i < 4; i++) {
            swipe(full, full.getHeight() - 5, 5);
        }
        assertEquals(api.getCalls().toString(), searches + 2, java.util.Collections.frequency(api.getCalls(), "friends.searchFriends"));
        assertEquals("2", api.lastParams("friends.searchFriends").get("page_index"));
        assertEquals(25, full.getCount() - full.getHeaderViewsCount() - full.getFooterViewsCount());
        assertTrue(texts(full).toString(), texts(full).contains("Ezra No25"));
    }
}
