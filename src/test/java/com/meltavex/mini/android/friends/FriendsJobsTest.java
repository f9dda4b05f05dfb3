package com.meltavex.mini.android.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.friends.search.SearchFriendActivity;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.ui.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The following list, searching people and asking to be friends. */
public class FriendsJobsTest extends StandInApp {

    /** The texts of the rows that the lists under this view show (their adapters' rows). */
    private static List<String> rows(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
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

    /** Logs in and opens the following page as the user does: a finger on the Me tab's 关注 count (its first tab). */
    private Activity followingPage() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        finger(RelationJobsTest.drawn(desktop).findViewById(R.id.profile_new_follow_text));
        return follow(desktop);
    }

    /** The following page (the profile's follow count opens it on its first tab) lists whom the user follows. */
    @Test
    public void theFollowingPageListsWhomTheUserFollows() {
        Activity page = followingPage();
        settle();
        assertTrue(api.getCalls().contains("page.getPublisherList"));
        assertTrue(rows(page.getWindow().getDecorView()).contains("Amy Friend"));
    }

    /** Amy's profile (a finger on her row in the following list opens it): its more button opens the menu, whose 拉黑, once confirmed, blacklists her on the server. */
    @Test
    public void theMoreMenuOfAFollowedUsersProfileBlocksThem() {
        Activity page = followingPage();
        finger(RelationJobsTest.withText(RelationJobsTest.drawn(page), "Amy Friend"));
        Activity profile = follow(page);
        RelationJobsTest.drawn(profile);
        finger(profile.findViewById(R.id.moreButton));
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        finger(RelationJobsTest.withText(menu, "拉黑"));
        finger(RelationJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        assertEquals("100002", api.lastParams("friends.addToBlacklist").get("text"));
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
    }

    /** The people search (mode 2): a typed name and a finger on the search button ask the server, and the match shows in the list. */
    @Test
    public void searchingPeopleListsTheServersMatches() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchFriendActivity.launchWithFriends(host, 2, null);
        Activity search = follow(host);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("Amy");
        finger(search.findViewById(R.id.search_btn));
        assertTrue(api.getCalls().contains("friends.searchFriends"));
        // The match shows on screen, in the result list.
        View amy = RelationJobsTest.withText(RelationJobsTest.drawn(search).findViewById(R.id.result_list), "Amy Friend");
        assertTrue(amy != null && amy.isShown() && amy.getHeight() > 0 && amy.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** The chat tab's 通讯录 search bar, by finger: a typed "friend" lists Amy Friend (a space inside her name), drawn with the match highlighted. */
    @Test
    public void searchingTheFriendsListHighlightsANameWithASpace() {
        loginAsSeedUser();
        // The desktop as the login opens it; a finger on its chat tab.
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        finger(RelationJobsTest.drawn(shown).findViewById(R.id.third_tab_item));
        finger(RelationJobsTest.drawn(shown).findViewById(R.id.contacts_tab));
        finger(RelationJobsTest.drawn(shown).findViewById(R.id.search_hint));
        Activity search = follow(shown);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("friend");
        TextView amy = (TextView) RelationJobsTest.withText(RelationJobsTest.drawn(search).findViewById(R.id.result_list), "Amy Friend");
        assertTrue(amy != null && amy.isShown());
        android.text.Spanned name = (android.text.Spanned) amy.getText();
        // The six letters of "Friend" are lit, from its F on, and nothing else.
        Object[] lit = name.getSpans(0, name.length(), android.text.style.ForegroundColorSpan.class);
        int first = name.length();
        for (Object span : lit) first = Math.min(first, name.getSpanStart(span));
        assertEquals(6, lit.length);
        assertEquals(4, first);
    }

    /** The friend-request form (a profile's menu opens it): send asks the server and closes the form. */
    @Test
    public void aFriendRequestIsSentAndTheFormCloses() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddFriendValidateRequestFragment.show(host, 100002L, 596, 3, null, null);
        Activity form = follow(host);
        ((EditText) form.findViewById(R.id.add_friend_validate_message)).setText("Hi Amy");
        finger(form.findViewById(R.id.add_friend_validate_send));
        settle();
        assertTrue(api.getCalls().contains("friends.addFriend"));
        assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    /** A friend request long-pressed and deleted on the new-friends page is declined on the server. */
    @Test
    public void aDeletedFriendRequestIsDeclined() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivity.startFragmentInContext(host, NewFriendsFragment.class, null);
        View root = RelationJobsTest.drawn(follow(host));
        hold(RelationJobsTest.row(root, "Cara Asker"), 600);
        finger(((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_list)).getChildAt(0));
        settle();
        assertEquals("100004", api.lastParams("friends.denyFriend").get("user_id"));
        assertTrue(!rows(root).contains("Cara Asker"));
    }

    /**
     * A group's page → 设置 → 邀请好友 → 邀请附近的人 (agreeing to be found nearby, its title's filter shows at once) lists the users near the device's
     * location; 邀请 with nobody picked sends nothing, and the two people picked by finger are invited to the group. On
     * the next visit the title's filter picks 女 and 全部, and its opt-out asks first.
     */
    @Test
    public void nearbyPeoplePickedByFingerAreInvitedToTheGroup() {
        loginAsSeedUser();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LbsGroupFeedFragment.start(host, new LbsGroupFeedFragment$ParamsBuilder(880003L));
        settle();
        Activity page = follow(host);
        assertEquals("设置", ((TextView) RelationJobsTest.drawn(page).findViewById(R.id.group_layout_button)).getText().toString());
        Activity settings = page;
        for (int step : new int[] {R.id.group_layout_button, R.id.group_profile_setting_invite_layout, R.id.invite_nearby_layout}) {
            finger(RelationJobsTest.drawn(page).findViewById(step));
            page = follow(page);
            settings = step == R.id.group_layout_button ? page : settings;
        }
        // The page first asks the user to agree to be found nearby.
        finger(RelationJobsTest.drawn(page).findViewById(R.id.bar_goto_button));
        View root = RelationJobsTest.drawn(page);
        // Once agreed, the title's filter icon (its right container) shows at once.
        assertTrue(((ViewGroup) ((ViewGroup) root.findViewById(R.id.title)).getChildAt(2)).getChildAt(0).isShown());
        assertEquals("39900000", api.lastParams("photos.getAlbumsDefault").get("lower_bound"));
        View invite = page.findViewById(R.id.confirm_text_view);
        assertEquals("邀请", ((TextView) invite).getText().toString());
        assertTrue(rows(root).toString(), rows(root).contains("Amy Friend") && rows(root).contains("Dora Classmate"));
        finger(invite);
        assertTrue(!api.getCalls().contains("group.inviteGroupMembers"));
        for (String name : new String[] {"Amy Friend", "Dora Classmate"}) {
            View row = RelationJobsTest.withText(root, name);
            while (!(row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            finger(row);
        }
        assertTrue(texts(page.findViewById(R.id.count_text_view)).contains("2"));
        finger(invite);
        Map<String, String> sent = api.lastParams("group.inviteGroupMembers");
        assertEquals("880003", sent.get("group_id"));
        assertEquals("100002,100006", sent.get("uids"));
        // The invite closed the invite pages. On the next visit (agreed) the title's filter icon (its right container)
        // shows: 女 asks again with gender 2 and is marked, 全部 with gender 0; the opt-out's 我再想想 keeps the page.
        page = settings;
        for (int step : new int[] {R.id.group_profile_setting_invite_layout, R.id.invite_nearby_layout}) {
            finger(RelationJobsTest.drawn(page).findViewById(step));
            page = follow(page);
        }
        View filter = ((ViewGroup) ((ViewGroup) RelationJobsTest.drawn(page).findViewById(R.id.title)).getChildAt(2)).getChildAt(0);
        finger(filter);
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        finger(RelationJobsTest.withText(menu, "女"));
        assertEquals("2", api.lastParams("photos.getAlbumsDefault").get("gender"));
        finger(filter);
        assertTrue(RelationJobsTest.withText(menu, "女").isSelected());
        finger(RelationJobsTest.withText(menu, "全部"));
        assertEquals("0", api.lastParams("photos.getAlbumsDefault").get("gender"));
        finger(filter);
        finger(RelationJobsTest.withText(menu, "不允许从附近的人找到我"));
        finger(RelationJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我再想想"));
        assertTrue(!page.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The schoolmates page lists the server's schoolmates; its menu's 可能认识的人 opens the add-friend page. */
    @Test
    public void theSchoolmatesPageListsSchoolmatesAndItsMenuOpensAddFriend() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivity.startFragmentInContext(host, SchoolmatesFragment.class, null);
        Activity page = follow(host);
        View root = RelationJobsTest.drawn(page);
        assertEquals("0", api.lastParams("friends.getSchoolmates").get("page_index"));
        assertTrue(rows(root).contains("Dora Classmate"));
        finger(page.findViewById(R.id.title_more_button));
        TextView possible = (TextView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.group_add);
        assertEquals("可能认识的人", possible.getText().toString());
        finger(possible);
        Activity next = follow(page);
        assertTrue(next.findViewById(R.id.find_friend_by_phone) != null);
    }

    /** The shielded people (the settings' 屏蔽的人 opens them): a person's unblock icon unblocks them on the server and takes them off the list. */
    @Test
    public void aShieldedPersonIsUnblocked() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShiledFriendFragement.show(host);
        Activity page = follow(host);
        View root = RelationJobsTest.drawn(page);
        assertTrue(rows(root).contains("Bo Stranger"));
        finger(root.findViewById(R.id.action_image));
        assertEquals("100003", api.lastParams("users.unblockUser").get("text"));
        assertEquals("Bo Stranger取消屏蔽成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!rows(RelationJobsTest.drawn(page)).contains("Bo Stranger"));
    }

    /** The phone's contacts, as its contacts provider holds them: a name row and a phone row per contact. */
    public static class PhoneContacts extends android.content.ContentProvider {
        private final List<java.util.Map<String, Object>> rows = new ArrayList<>();

        void add(long id, String name, String phone) {
            java.util.Map<String, Object> nameRow = new java.util.HashMap<>();
            nameRow.put(ContactsContract.Data.CONTACT_ID, id);
            nameRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            nameRow.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
            rows.add(nameRow);
            java.util.Map<String, Object> phoneRow = new java.util.HashMap<>();
            phoneRow.put(ContactsContract.Data.CONTACT_ID, id);
            phoneRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            phoneRow.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
            phoneRow.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            rows.add(phoneRow);
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (java.util.Map<String, Object> row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Two phone contacts, one of them the second seed user's number: the chat tab's 通讯录, its add-friend button and 通讯录匹配 send them as JSON and list that user alone. */
    @Test
    public void contactMatchingListsTheSeedUserWhosePhoneIsAmongThePhonesContacts() {
        PhoneContacts contacts = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        contacts.add(1, "Second Phone", "13900139000");
        contacts.add(2, "Unknown Number", "13700000001");
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_CHAT);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        RelationJobsTest.drawn(shown);
        finger(shown.findViewById(R.id.contacts_tab));
        RelationJobsTest.drawn(shown);
        // The title bar's add-friend button stands beside the new-chat button (id 1).
        finger(((ViewGroup) shown.findViewById(1).getParent()).getChildAt(1));
        shown = follow(shown);
        RelationJobsTest.drawn(shown);
        finger(shown.findViewById(R.id.find_friend_by_phone));
        shown = follow(shown);
        // The page asks whether a phone is bound (it is), then hands over to the matched friends.
        RelationJobsTest.drawn(shown);
        View root = RelationJobsTest.drawn(shown);

        com.google.gson.JsonArray sent = com.google.gson.JsonParser.parseString(api.lastParams("friends.getContactFriends").get("contacts")).getAsJsonArray();
        assertEquals(2, sent.size());
        assertTrue(sent.toString(), sent.toString().contains("{\"name\":\"Second Phone\",\"phones\":[\"13900139000\"],\"emails\":[]}"));
        assertTrue(sent.toString(), sent.toString().contains("{\"name\":\"Unknown Number\",\"phones\":[\"13700000001\"],\"emails\":[]}"));
        List<String> listed = rows(root.findViewById(R.id.friend_gallery_listview));
        // One row: its 关注 button, the matched account (its name) and the contact it matched (the phone's name for it).
        assertEquals(Arrays.asList("关注", "通讯录好友：Second Phone", "Second User"), listed);
    }
}
