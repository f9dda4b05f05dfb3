package com.meltavex.mini.android.lbsgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.discover.DiscoverRankFragment;
import com.meltavex.mini.android.discover.DiscoverTagHotGatherActivity;
import com.meltavex.mini.android.lbs.CheckInListFragment;
import com.meltavex.mini.android.lookaround.DailyHotSpotActivity;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.lbsgroup.ProfileGroupListFragment;
import com.meltavex.mini.android.lbsgroup.VoteDetailFragment;
import com.meltavex.mini.android.lbsgroup.activities.LbsGroupCreateActivityFragment;
import com.meltavex.mini.android.lbsgroup.create.LbsGroupCreateFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.lbsgroup.groupprofile.LbsInviteTypeSelectFragment;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.lbsgroup.neargroup.LbsGroupNearGroupFragment;
import com.meltavex.mobile.android.network.talk.db.module.Room;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Location groups, check-ins, discovery, leaderboards and the hotspot, from their routes. */
public class PlacesJobsTest extends StandInApp {

    /** Draws the shown window a few times (Robolectric never draws), so page transitions end. */
    private static View drawn(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        return root;
    }

    /** The texts of the views and of the rows that the lists under this view show. */
    private static List<String> rows(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            // Galleries count their rows without end: the first hundred are enough.
            for (int i = 0; i < Math.min(adapter.getCount(), 100); i++) {
                View row = adapter.getView(i, null, (ViewGroup) view);
                if (row != null) {
                    out.addAll(rows(row));
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A finger on the row of a list under root that shows the given text (the list dragged up until it shows); false if none does. */
    private static boolean clickRow(View root, String text) {
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null && rows(root).contains(text)) {
            ViewGroup list = (ViewGroup) root;
            for (int drags = 0; drags < 10; drags++) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (rows(list.getChildAt(i)).contains(text)) {
                        finger(list.getChildAt(i));
                        return true;
                    }
                }
                swipe(list, list.getHeight() * 2 / 3, list.getHeight() / 3);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickRow(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view under root whose text is the given one. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root of the given class. */
    private static View ofClass(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = ofClass(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first image view under root that shows the given drawable. */
    private static View ofIcon(View root, int drawable) {
        if (root instanceof android.widget.ImageView && ((android.widget.ImageView) root).getDrawable() != null
                && Shadows.shadowOf(((android.widget.ImageView) root).getDrawable()).getCreatedFromResId() == drawable) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = ofIcon(((ViewGroup) root).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A group's page shows the group; a non-member asks to join with a reason, which is sent. */
    @Test
    public void aGroupsPageShowsTheGroupAndSendsAJoinRequestWithAReason() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880001L));
        settle();
        Activity page = follow(host);
        View root = drawn(page);
        assertTrue(api.getCalls().contains("group.getGroupProfile"));
        assertTrue(rows(root).toString(), rows(root).contains("Riverside Runners"));

        finger(page.findViewById(R.id.layout_button_layout));
        Activity reasonPage = follow(page);
        View reasonRoot = drawn(reasonPage);
        ((EditText) reasonPage.findViewById(R.id.group_join_reason_input)).setText("I run there too");
        finger(withText(reasonRoot, reasonPage.getString(R.string.send)));
        settle();
        Map<String, String> sent = api.lastParams("ad.saveDynamicTwoDivCodeUrl");
        assertEquals("880001", sent.get("group_id"));
        assertEquals("Iruntheretoo", sent.get("reason"));
    }

    /** A group's page: its share button opens the share page with the group's name and id. */
    @Test
    public void aGroupsShareButtonOpensTheSharePageWithTheGroup() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880001L));
        settle();
        Activity page = follow(host);
        finger(drawn(page).findViewById(R.id.share_button));
        Intent share = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(com.meltavex.mini.android.wxapi.WXEntryActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Riverside Runners", share.getStringExtra("title"));
        assertEquals(880001L, share.getLongExtra("source_id", 0));
    }

    /** A new group activity (the group chat's panel opens the form) goes out with its values under their keys. */
    @Test
    public void aNewGroupActivityIsSentWithItsValues() throws Exception {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880001L));
        settle();
        Activity groupPage = follow(host);
        Room room = new Room();
        room.roomId = "880001";
        room.groupId = "880001";
        LbsGroupCreateActivityFragment.launch(groupPage, room);
        Activity form = follow(groupPage);
        View root = drawn(form);
        ((EditText) form.findViewById(R.id.title_text)).setText("Run");
        ((EditText) form.findViewById(R.id.content_text)).setText("Ten km along the river");
        ((EditText) form.findViewById(R.id.place_text)).setText("North gate");
        finger(withText(root, "创建"));
        settle();
        Map<String, String> sent = api.lastParams("group.createGroupActivity");
        assertEquals("880001", sent.get("group_id"));
        assertEquals("Run", sent.get("subject"));
        assertEquals("Ten km along the river", sent.get("summary"));
        assertEquals("North gate", sent.get("location"));
        assertEquals("60", sent.get("remind_time"));
        // The start goes out as the app reads it back: the date and time the form shows, as "yyyy-MM-dd HH:mm".
        String shown = ((EditText) form.findViewById(R.id.date_text)).getText() + " " + ((EditText) form.findViewById(R.id.time_text)).getText();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyy年M月d日 HH:mm").parse(shown)), sent.get("begin_time"));
    }

    /** Checking in from the publisher: the places near the device's location list, and the one picked goes back to it. */
    @Test
    public void thePlacesNearTheLocationListAndThePickedOneGoesBack() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckInListFragment.startWithLocation(host, 39900000L, 116400000L, 0, 0, 0, null, null, null, null, 128, "FromRapidPubActivity", 383, null);
        Activity list = follow(host);
        View root = drawn(list);
        assertEquals("39900000", api.lastParams("place.getPoiList").get("lat_gps"));
        assertTrue(rows(root).toString(), rows(root).contains("Riverside Park"));

        assertTrue(clickRow(root, "North Gate Cafe"));
        assertTrue(list.isFinishing());
        String picked = Shadows.shadowOf(list).getResultIntent().getStringExtra("poiData");
        assertTrue(picked, picked.contains("poi_660002"));
    }

    /** The places the publisher already has (its last reply, handed on as poiData) list from that reply. */
    @Test
    public void thePlacesThePublisherHandsOnList() {
        loginAsSeedUser();
        String cached = "{\"poi_list\":[{\"pid\":\"poi_660009\",\"poi_name\":\"Cached Corner\",\"address\":\"\",\"lat\":39900000,\"lon\":116400000,\"total_vistited\":1,\"self_checkin\":0}]}";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckInListFragment.startWithLocation(host, 39900000L, 116400000L, 0, 0, 0, cached, null, null, null, 128, "FromRapidPubActivity", 383, null);
        Activity list = follow(host);
        View root = drawn(list);
        assertTrue(rows(root).toString(), rows(root).contains("Cached Corner"));
    }

    /** A person's groups (the profile's groups entry opens them) list the groups, and one opens the group's page. */
    @Test
    public void aPersonsGroupsListAndOpenTheGroup() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileGroupListFragment.launch(host, 100001L, "Demo User");
        Activity groups = follow(host);
        View root = drawn(groups);
        assertEquals("100001", api.lastParams("group.getGroupOfUsers").get("user_id"));
        assertTrue(rows(root).toString(), rows(root).contains("Riverside Runners"));
        assertTrue(clickRow(root, "Riverside Runners"));
        settle();
        drawn(follow(groups));
        assertEquals("880001", api.lastParams("group.getGroupProfile").get("group_id"));
    }

    /** Creating a group sends its name and opens the result screen with the server's summary. */
    @Test
    public void aNewGroupIsCreatedAndTheResultScreenOpens() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupCreateFragment.launch(host, null);
        Activity form = follow(host);
        drawn(form);
        ((EditText) form.findViewById(R.id.lbs_group_create_name)).setText(" Morning Swimmers ");
        finger(form.findViewById(R.id.lbs_group_create_confirm));
        settle();
        Activity result = follow(form);
        assertEquals("Morning Swimmers", api.lastParams("group.createGroup").get("name"));
        assertEquals("0", api.lastParams("group.createGroup").get("is_public"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.create_group_input_action_button).getVisibility());
    }

    /** The hotspot push opens the daily digest, which asks for the day's hot items and lists them. */
    @Test
    public void theHotspotPushOpensTheDigestWithTheDaysItems() {
        loginAsSeedUser();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.meltavex.mini.android.hot_spot_receive_push_message"));
        settle();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DailyHotSpotActivity.class.getName(), next.getComponent().getClassName());
        Activity digest = follow(Robolectric.buildActivity(DailyHotSpotActivity.class, next).setup().get());
        View root = drawn(digest);
        assertTrue(api.getCalls().contains("feed.getEveryDayHots"));
        assertTrue(rows(root).toString(), rows(root).contains("A weekend by the river "));
    }

    /** The leaderboards, as the seed user opens them from the desktop's Live tab (its rank button). */
    private Activity leaderboards() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.meltavex.mini.android.desktop.NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", com.meltavex.mini.android.desktop.NewDesktopActivity.TAB_LIVE);
        Activity desktop = follow(Robolectric.buildActivity(com.meltavex.mini.android.desktop.NewDesktopActivity.class, intent).setup().get());
        finger(drawn(desktop).findViewById(R.id.rank));
        return follow(desktop);
    }

    /** The leaderboards (the Live tab's rank button opens them): the popularity tab asks for the hot rank and lists the stars, the newcomers' tab its stars. */
    @Test
    public void theLeaderboardListsTheHotRanksStars() {
        Activity ranks = leaderboards();
        assertTrue(texts(ranks.getWindow().getDecorView()).contains("排行榜"));
        View root = drawn(ranks);
        assertTrue(api.getCalls().contains("livevideo.fetchHotRank"));
        List<String> shown = rows(root);
        // (A row's name is cut to the width the adapter leaves it on this narrow screen: "Leo…".)
        assertTrue(shown.toString(), shown.contains("Luna Star") && shown.stream().anyMatch(name -> name.startsWith("Leo")));

        // The newcomers' tab lists the star rank.
        finger(withText(root, "新人榜"));
        shown = rows(drawn(ranks));
        assertTrue(api.getCalls().contains("livevideo.getStarRankList"));
        assertTrue(shown.toString(), shown.contains("Nova Fresh"));
    }

    /** A live star's icon on the leaderboard opens their live room: Kai's (second) and Mia's (third) in the header's top three, whose history entry shows yesterday's top three, then, the list dragged up, Leo's on his row. */
    @Test
    public void aLiveStarsIconOnTheLeaderboardOpensTheirRoom() {
        Activity ranks = leaderboards();
        View root = drawn(ranks);
        View slot = withText(root, texts(root).stream().filter(name -> name.startsWith("Kai")).findFirst().get());
        while (slot.findViewById(R.id.raw_7f090583) == null) {
            slot = (View) slot.getParent();
        }
        finger(slot.findViewById(R.id.raw_7f090583));
        Intent live = Shadows.shadowOf(ranks).getNextStartedActivity();
        assertEquals(com.meltavex.mini.android.live.LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(7302L, live.getLongExtra("liveRoomId", 0));
        assertEquals(200002L, live.getLongExtra("playerId", 0));
        View third = withText(root, texts(root).stream().filter(name -> name.startsWith("Mia")).findFirst().get());
        while (third.findViewById(R.id.raw_7f090583) == null) {
            third = (View) third.getParent();
        }
        finger(third.findViewById(R.id.raw_7f090583));
        live = Shadows.shadowOf(ranks).getNextStartedActivity();
        assertEquals(com.meltavex.mini.android.live.LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(7303L, live.getLongExtra("liveRoomId", 0));
        assertEquals(200003L, live.getLongExtra("playerId", 0));
        // A finger on the history entry above the three asks for yesterday's top three and shows them.
        TextView history = root.findViewById(R.id.raw_7f09094c);
        assertEquals("点击查看昨日前三", history.getText().toString());
        finger(history);
        assertEquals("1", api.lastParams("livevideo.requestHotRankItems").get("rank_type"));
        List<String> yesterday = texts(drawn(ranks).findViewById(R.id.raw_7f09094f));
        assertTrue(yesterday.toString(), yesterday.containsAll(java.util.Arrays.asList("Mia Song", "Luna Star", "Kai Bright")));

        View list = slot;
        while (!(list instanceof AdapterView)) {
            list = (View) list.getParent();
        }
        swipe(list, list.getHeight() - 10, 10);
        root = drawn(ranks);
        View row = withText(root, rows(root).stream().filter(name -> name.startsWith("Leo")).findFirst().get());
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        finger(row.findViewById(R.id.user_info_gender));
        live = Shadows.shadowOf(ranks).getNextStartedActivity();
        assertEquals(com.meltavex.mini.android.live.LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(7301L, live.getLongExtra("liveRoomId", 0));
        assertEquals(200004L, live.getLongExtra("playerId", 0));
    }

    /** A group vote (a vote card in the group chat opens it) lists its options, and the chosen one is sent. */
    @Test
    public void aVoteListsItsOptionsAndTheChosenOneIsSent() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880001L));
        settle();
        BaseActivity groupPage = (BaseActivity) follow(host);
        VoteDetailFragment.start(groupPage, 990101L, 880001L);
        View root = drawn(groupPage);
        assertEquals("990101", api.lastParams("vote.getVoteDetail").get("vote_id"));
        assertTrue(rows(root).toString(), rows(root).contains("River") && rows(root).contains("Hills"));
        assertTrue(clickRow(root, "Hills"));
        finger(groupPage.findViewById(2131297175));
        settle();
        Map<String, String> sent = api.lastParams("vote.submitVote");
        assertEquals("990101", sent.get("vote_id"));
        assertEquals("9002", sent.get("value"));
    }

    /** The members section of a group's page (dragged up to it, a finger on it) lists the group's members under their section titles; its filter keeps one gender. */
    @Test
    public void theMembersSectionListsTheGroupsMembers() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880001L));
        settle();
        Activity groupPage = follow(host);
        drawn(groupPage);
        View section = groupPage.findViewById(R.id.lbs_group_info_intro_section_members);
        assertTrue(texts(section).toString(), texts(section).contains("群成员"));
        // A finger drags the page up until the section is on the screen.
        View list = groupPage.findViewById(R.id.group_coverphoto_listview);
        for (int i = 0; i < 6 && !onScreen(section); i++) {
            swipe(list, list.getHeight() * 2 / 3, list.getHeight() / 3);
            drawn(groupPage);
        }
        finger(section);
        Activity members = follow(groupPage);
        View root = drawn(members);
        assertEquals("880001", api.lastParams("group.getGroupMembers").get("group_id"));
        List<String> shown = rows(root);
        assertTrue(shown.toString(), shown.contains("Amy Friend") && shown.contains("Ben Runner"));
        // The owner and the members stand under their section titles.
        Resources res = members.getResources();
        assertTrue(shown.toString(), shown.contains(res.getString(R.string.lbs_members_list_owner_title)) && shown.contains(res.getString(R.string.lbs_members_list_member_title)));

        // The title bar's filter: the male members only.
        finger(ofIcon(root, R.drawable.common_oper_guide_icon));
        finger(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.findmale));
        shown = rows(drawn(members));
        assertTrue(shown.toString(), shown.contains("Ben Runner") && !shown.contains("Amy Friend"));
    }

    /** Nearby groups list the groups of the places near the device's location; a finger on a group's row opens the group. */
    @Test
    public void nearbyGroupsListTheGroupsAtTheDevicesLocation() {
        loginAsSeedUser();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupNearGroupFragment.show(host, null);
        Activity nearby = follow(host);
        View root = drawn(nearby);
        assertEquals("39.9", api.lastParams("place.getPoisByLocation").get("latitude"));
        List<String> shown = rows(root);
        assertTrue(shown.toString(), shown.contains("Riverside Park(2)") && shown.contains("Park Chess Club"));
        View name = withText(root, "Riverside Runners");
        View row = name;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // The group's name stands on one or two lines of its row, which a finger opens.
        assertTrue(((TextView) name).getLineCount() + " lines", ((TextView) name).getLineCount() <= 2);
        finger(row);
        drawn(follow(nearby));
        assertEquals("880001", api.lastParams("group.getGroupProfile").get("group_id"));
    }

    /** A group's settings (as the group's system messages open them): turning message notification off is sent. */
    @Test
    public void turningAGroupsMessagesOffIsSent() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880001L));
        settle();
        Activity groupPage = follow(host);
        drawn(groupPage);
        LbsGroupFeedFragment.startWithRoomLookup(groupPage, new LbsGroupFeedFragment$ParamsBuilder(880001L));
        settle();
        Activity settings = follow(groupPage);
        drawn(settings);
        View notifySwitch = settings.findViewById(R.id.group_profile_setting_notification_switch);
        finger(notifySwitch);
        Map<String, String> sent = api.lastParams("group.setGroupMessageNotify");
        assertEquals("880001", sent.get("group_id"));
        assertEquals("2", sent.get("type"));
    }

    /** Hot tags and topics (the Discover header's tag button opens them) list the hot stamps and topics; the topics header opens the hot topics list. */
    @Test
    public void hotTagsListTheHotTopics() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, DiscoverTagHotGatherActivity.class));
        Activity hot = follow(host);
        View root = drawn(hot);
        assertTrue(api.getCalls().contains("feed.getTopics"));
        List<String> shown = rows(root);
        assertTrue(shown.toString(), shown.contains("Sunset") && shown.contains("#Autumn run#") && shown.contains("#Park picnic#"));

        // The topics header opens the hot topics list.
        assertTrue(clickRow(root, "话题"));
        Activity topics = follow(hot);
        assertTrue(rows(drawn(topics)).contains("#Winter swim#"));
    }

    /** Inviting to a group (the group chat's invite button opens the picker): the share-link route asks for the group's invite link. */
    @Test
    public void theInviteLinkIsAskedForTheGroup() {
        loginAsSeedUser();
        GroupInfo group = new GroupInfo();
        group.groupId = 880001L;
        group.groupType = 1;
        group.groupName = "Riverside Runners";
        Bundle bundle = new Bundle();
        bundle.putSerializable("group_info", group);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsInviteTypeSelectFragment.show(host, bundle);
        Activity picker = follow(host);
        drawn(picker);
        finger(picker.findViewById(R.id.invite_link_layout));
        Map<String, String> sent = api.lastParams("share.generateInviteShortLink");
        assertEquals("880001", sent.get("group_id"));
        assertEquals("100001", sent.get("user_id"));
    }

    /** A group's page → 设置 → 邀请好友 → 邀请好友 lists the friends not yet in the group; a finger drag on the list keeps it whole (its pinned title reads the section's letter), and the two friends picked are invited. */
    @Test
    public void theFriendsRouteInvitesThePickedFriends() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880003L));
        settle();
        Activity page = follow(host);
        drawn(page);
        finger(page.findViewById(R.id.group_layout_button));
        page = follow(page);
        drawn(page);
        finger(page.findViewById(R.id.group_profile_setting_invite_layout));
        page = follow(page);
        drawn(page);
        finger(page.findViewById(R.id.invite_friend_layout));
        page = follow(page);
        drawn(page);
        assertEquals("880003", api.lastParams("group.getGroupMembers").get("group_id"));
        // A finger drags the list up to Bo (its pinned title then reads B) and picks him, then back down to Amy.
        ViewGroup list = (ViewGroup) page.findViewById(2131297128);
        swipe(list, list.getHeight() - 1, 1);
        drawn(page);
        TextView letter = (TextView) page.findViewById(2131297125).findViewById(2131302127);
        assertTrue(rows(list).toString(), letter.isShown() && letter.getHeight() > 0 && "B".equals(letter.getText().toString()));
        finger(shownRow(list, "Bo Stranger"));
        swipe(list, list.getHeight() / 4, list.getHeight() - 1);
        drawn(page);
        finger(shownRow(list, "Amy Friend"));
        finger(page.findViewById(R.id.request_confirmed));
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_positive));
        settle();
        Map<String, String> sent = api.lastParams("group.inviteGroupMembers");
        assertEquals("880003", sent.get("group_id"));
        assertEquals("100003,100002", sent.get("uids"));
    }

    /** The row the list shows on screen with the text. */
    private static View shownRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (rows(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /** A group's page opens its info editor (the intro's edit link); the save button sends the edited name and intro, and a notice says they were saved. */
    @Test
    public void theEditedGroupInfoIsSent() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880001L));
        settle();
        Activity groupPage = follow(host);
        drawn(groupPage);
        View edit = groupPage.findViewById(R.id.intro_tv_edit);
        View list = groupPage.findViewById(R.id.group_coverphoto_listview);
        for (int i = 0; i < 6 && !onScreen(edit); i++) {
            swipe(list, list.getHeight() * 2 / 3, list.getHeight() / 3);
            drawn(groupPage);
        }
        finger(edit);
        Activity editor = follow(groupPage);
        View root = drawn(editor);
        assertTrue(texts(root).toString(), texts(root).contains("编辑群资料"));
        // A finger on each field, then the words typed into it.
        finger(editor.findViewById(R.id.group_name));
        ((EditText) editor.findViewById(R.id.group_name)).setText("River Runners");
        finger(editor.findViewById(R.id.group_name_validate_tip));
        ((EditText) editor.findViewById(R.id.group_name_validate_tip)).setText("We run by the river on Sundays.");
        finger(withText(root, "保存"));
        Map<String, String> sent = api.lastParams("group.updateGroupProfile");
        assertEquals("880001", sent.get("id"));
        assertEquals("River Runners", sent.get("name_edit"));
        assertEquals("We run by the river on Sundays.", sent.get("intro_edit"));
        assertEquals("修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * The group's system messages (as the chat list's entry opens them) list the join requests with their agree and refuse buttons
     * when pulled; agreeing to Bo's (by finger) is sent, toasts that Bo joined and the row reads as agreed; refusing Cara's toasts that hers
     * was refused; a finger on her row opens her profile.
     */
    @Test
    public void theOwnerAcceptsAJoinRequest() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.meltavex.mini.android.desktop.DesktopActivityManager.getInstance().openLbsMessage(host);
        Activity messages = follow(host);
        drawn(messages);
        ScrollOverListView list = (ScrollOverListView) messages.findViewById(R.id.lbs_sys_msg_list_view);
        list.autoRefresh();
        settle();
        View root = drawn(messages);
        assertTrue(rows(root).toString(), rows(root).contains("Bo Stranger") && rows(root).contains("拒绝"));
        View agree = withText(shownRow(list, "Bo Stranger"), "同意");
        finger(agree);
        Map<String, String> sent = api.lastParams("group.handleJoinGroup");
        assertEquals("880001", sent.get("group_id"));
        assertEquals("100003", sent.get("user_id"));
        assertEquals("1", sent.get("value"));
        assertEquals("770001", sent.get("msg_id"));
        assertEquals("Bo Stranger joined the group", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(rows(drawn(messages)).toString(), rows(drawn(messages)).contains("已同意"));
        View refuse = withText(shownRow(list, "Cara Asker"), "拒绝");
        finger(refuse);
        assertEquals("100004", api.lastParams("group.handleJoinGroup").get("user_id"));
        assertEquals("0", api.lastParams("group.handleJoinGroup").get("value"));
        assertEquals("Cara Asker's request to join the group was refused", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(rows(drawn(messages)).toString(), rows(drawn(messages)).contains("已拒绝"));
        // A finger on Cara's row (beside its buttons) opens her profile.
        finger(shownRow(list, "Cara Asker").findViewById(R.id.raw_7f090b9e));
        Intent profile = Shadows.shadowOf(messages).getNextStartedActivity();
        assertTrue(String.valueOf(profile), profile != null && String.valueOf(profile.getExtras()).contains("uid=100004"));
    }

    /** A member leaves a group from its settings (as the group's system messages open them): the leave is sent. */
    @Test
    public void aMemberLeavesTheGroupFromItsSettings() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880003L));
        settle();
        Activity groupPage = follow(host);
        drawn(groupPage);
        LbsGroupFeedFragment.startWithRoomLookup(groupPage, new LbsGroupFeedFragment$ParamsBuilder(880003L));
        settle();
        Activity settings = follow(groupPage);
        drawn(settings);
        TextView leave = (TextView) settings.findViewById(R.id.group_profile_setting_group_action_button);
        assertTrue(leave.isShown() && leave.getWidth() > 0 && leave.getHeight() > 0);
        assertEquals("退出群组", leave.getText().toString());
        finger(leave);
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_positive));
        settle();
        assertEquals("880003", api.lastParams("group.leaveGroup").get("group_id"));
    }

    /** A place not in the list: typed into the check-in list's search box, its footer row adds it, and it goes back checked in. */
    @Test
    public void aTypedPlaceIsAddedFromTheListsFooter() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckInListFragment.startWithLocation(host, 39900000L, 116400000L, 0, 0, 0, null, null, null, null, 128, "FromRapidPubActivity", 383, null);
        Activity list = follow(host);
        drawn(list);
        ((EditText) list.findViewById(R.id.nearbyplace_searchEt)).setText("Moon Bakery");
        settle();
        ScrollOverListView places = (ScrollOverListView) ofClass(list.getWindow().getDecorView(), ScrollOverListView.class);
        // The adapter's own last row (the list's footer views come after it).
        int footer = places.getAdapter().getCount() - places.getFooterViewsCount() - 1;
        for (int i = 0; i < 10 && places.getLastVisiblePosition() < footer; i++) {
            swipe(places, places.getHeight() * 2 / 3, places.getHeight() / 3);
        }
        finger(places.getChildAt(footer - places.getFirstVisiblePosition()));
        Map<String, String> sent = api.lastParams("place.addPoi");
        assertEquals("Moon Bakery", sent.get("search_keyword"));
        assertEquals("39900000", sent.get("lat_gps"));

        // The new place's check-in page checks in there and hands the place back to the publisher.
        Activity checkIn = follow(list);
        assertTrue(rows(drawn(checkIn)).contains("Moon Bakery"));
        finger(checkIn.findViewById(R.id.checkin_main_submit));
        settle();
        assertEquals("660010", api.lastParams("place.requestPlaceCheckin").get("poi_id"));
        Shadows.shadowOf(list).receiveResult(checkIn.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(checkIn).getResultIntent());
        settle();
        String picked = Shadows.shadowOf(list).getResultIntent().getStringExtra("poiData");
        assertTrue(picked, picked.contains("Moon Bakery") && picked.contains("660010"));
    }

    /** The leaderboards' 周星榜 tab (a finger on it) has its two weeks' tabs; a finger on 上周 turns the pager to last week's stars and marks that tab chosen. */
    @Test
    public void theWeekStarTabsTurnToLastWeek() {
        Activity ranks = leaderboards();
        finger(withText(drawn(ranks), "周星榜"));
        drawn(ranks);
        TextView lastWeek = (TextView) ranks.findViewById(R.id.weekstar_tab_group);
        assertEquals("本周", ((TextView) ranks.findViewById(R.id.weekstar_tab_single)).getText().toString());
        finger(lastWeek);
        drawn(ranks);
        assertEquals(1, ((android.support.v4.view.ViewPager) ranks.findViewById(R.id.discover_week_view_pager)).getCurrentItem());
        assertEquals(android.graphics.Color.rgb(53, 162, 231), lastWeek.getCurrentTextColor());
        assertTrue(api.getCalls().toString(), api.getCalls().contains("livevideo.getGiftRankList"));
    }

    /** Hot tags: a stamp's 参与 (a finger on it) opens the photo picker with that stamp for the photo to publish. */
    @Test
    public void aStampsJoinOpensThePhotoPickerWithTheStamp() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, DiscoverTagHotGatherActivity.class));
        Activity hot = follow(host);
        View root = drawn(hot);
        View section = withText(root, "Sunset");
        while (section.findViewById(R.id.raw_7f09082e) == null) {
            section = (View) section.getParent();
        }
        TextView join = (TextView) section.findViewById(R.id.raw_7f09082e);
        assertEquals("参与", join.getText().toString());
        finger(join);
        Intent picker = Shadows.shadowOf(hot).getNextStartedActivity();
        assertEquals(com.meltavex.mini.android.gallery.GalleryActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(10013, picker.getIntExtra("request_code", 0));
    }

    /** A group's page, dragged up: a finger on 群相册 opens the group's album (no photos yet, a notice says so), one on the album's cover opens the square of groups, which lists the places and groups near the device. */
    @Test
    public void theGroupsAlbumAndCoverOpenFromItsPage() {
        loginAsSeedUser();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880001L));
        settle();
        Activity page = follow(host);
        View root = drawn(page);
        View album = page.findViewById(R.id.album_click_layout);
        View cover = page.findViewById(R.id.current_cover_img_click_area);
        View list = page.findViewById(R.id.group_coverphoto_listview);
        for (int i = 0; i < 6 && !(onScreen(album) && onScreen(cover)); i++) {
            swipe(list, list.getHeight() * 2 / 3, list.getHeight() / 3);
            drawn(page);
        }
        assertEquals("群相册", ((TextView) album).getText().toString());
        finger(album);
        assertEquals("相册里还没有照片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // (Frames drawn, as a device draws them: the list's cover settles back after the tap.)
        drawn(page);
        finger(cover);
        Activity square = follow(page);
        List<String> shown = rows(drawn(square));
        assertTrue(String.valueOf(((BaseActivity) square).getCurrentFragment().getClass()), ((BaseActivity) square).getCurrentFragment() instanceof LbsGroupNearGroupFragment);
        assertEquals("39.9", api.lastParams("place.getPoisByLocation").get("latitude"));
        assertTrue(api.getCalls().contains("group.requestHotGroups"));
        assertTrue(shown.toString(), shown.contains("Riverside Park(2)") && shown.contains("Park Chess Club"));
    }

    /** A group's page with two photos → 群相册 pages through them: a finger on the photo shows its title bar (1/2), a drag turns to the next (2/2), and back closes the album. */
    @Test
    public void theGroupsAlbumTurnsThroughItsPhotos() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880003L));
        settle();
        Activity page = follow(host);
        drawn(page);
        View album = page.findViewById(R.id.album_click_layout);
        View list = page.findViewById(R.id.group_coverphoto_listview);
        for (int i = 0; i < 6 && !onScreen(album); i++) {
            swipe(list, list.getHeight() * 2 / 3, list.getHeight() / 3);
            drawn(page);
        }
        finger(album);
        Activity photos = follow(page);
        ViewGroup pager = (ViewGroup) drawn(photos).findViewById(2131302711);
        for (int i = 0; i < 2; i++) {
            View shown = pager.getChildAt(i);
            finger(shown.findViewById(2131296945));
            assertEquals("[" + (i + 1) + "/2]", texts(shown.findViewById(2131302285)).toString());
            assertTrue(((android.widget.ImageView) shown.findViewById(2131296945)).getDrawable() != null);
            // A finger drags the photo leftwards, to the next.
            int[] at = new int[2];
            pager.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            for (int step = 0; step <= 11; step++) {
                pager.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                        at[0] + pager.getWidth() * (0.8f - 0.06f * Math.min(step, 10)), at[1] + pager.getHeight() / 2f, 0));
            }
            settle();
            drawn(photos);
        }
        // The device's back key (the title bar has no back for a group's album) closes it.
        pager.getRootView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        pager.getRootView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(photos.isFinishing());
    }

    /** Whether the whole view is on the screen. */
    private static boolean onScreen(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }
}
