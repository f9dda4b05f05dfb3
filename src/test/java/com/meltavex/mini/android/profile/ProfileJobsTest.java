package com.meltavex.mini.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.friends.RelationJobsTest;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.profile.info.ProfileSubInfoFragment;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.Md5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Me tab, another user's profile page, and editing one's own signature. */
public class ProfileJobsTest extends StandInApp {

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

    /** One's own signature page: its edit action opens the editor, which saves the new text. */
    @Test
    public void editingTheSignatureSavesItOnTheServer() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureFullScreenActivity.class)
                .putExtra("signatureText", "old words").putExtra("uid", Variables.user_id);
        Activity page = Robolectric.buildActivity(SignatureFullScreenActivity.class, intent).setup().get();
        finger(page.findViewById(R.id.edit_action_text));
        Activity editor = follow(page);
        EditText edit = (EditText) editor.findViewById(R.id.profile_signature_edit_text);
        assertEquals("old words", edit.getText().toString());
        edit.setText("new words");
        finger(withText(editor.getWindow().getDecorView(), "保存"));
        follow(editor);
        assertTrue(api.getCalls().contains("users.updateProfile"));
        assertEquals("修改签名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    /** The desktop's Me tab (its 4th) shows one's own page, its entries, and asks for its details. */
    @Test
    public void theMeTabShowsTheUsersOwnPage() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        settle();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.header_container).getVisibility());
        assertTrue(texts(shown.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("我的动态", "我的相册")));
        assertTrue(api.getCalls().contains("mini.getCompleteDetail"));
    }

    /** A second account's Me tab shows that user's own page, whose settings button opens the settings. */
    @Test
    public void aSecondAccountsMeTabShowsThatUser() {
        ServiceProvider.login("second@example.com", Md5.toMd5("second123"), 1, null, null, RuntimeEnvironment.getApplication(), null);
        settle();
        SettingManager.getInstance().setLoggedIn(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        settle();
        assertEquals("100002", api.lastParams("users.getProfileInfo").get("uid"));
        assertTrue(texts(desktop.getWindow().getDecorView()).toString(), texts(desktop.getWindow().getDecorView()).contains("Amy Friend"));
        finger(desktop.findViewById(R.id.title_bar_menu));
        assertEquals(TerminalIAcitvity.class, follow(desktop).getClass());
        assertFalse(desktop.isFinishing());
    }

    /** Another user's profile page loads that user's profile and shows the name and their special id (not the uid). */
    @Test
    public void anotherUsersProfileShowsTheirName() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileFragment2016.startProfileByUid(host, 100002L);
        View root = follow(host).getWindow().getDecorView();
        assertTrue(api.getCalls().contains("feed.getProfileInfoWithFeedType"));
        assertTrue(texts(root).contains("Amy Friend"));
        View id = root.findViewById(R.id.profile_new_id_text);
        assertTrue(id.isShown());
        assertEquals("amy.lake", ((TextView) id).getText().toString());
    }

    /** One's own info page: the school section's edit button opens the school list, whose 添加 lists the school types; a type opens its school form, whose 入学年份 takes a year picked from its list. */
    @Test
    public void aSchoolTypePickedOnTheInfoPageOpensTheSchoolForm() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putLong("uid", Variables.user_id);
        TerminalIAcitvity.show(host, ProfileSubInfoFragment.class, bundle);
        Activity page = follow(host);
        View root = RelationJobsTest.drawn(page);
        assertTrue(api.getCalls().contains("users.getProfile"));
        finger(((ViewGroup) withText(root, "学校信息").getParent().getParent()).findViewById(R.id.section_edit_button));
        finger(withText(RelationJobsTest.drawn(page), "添加"));
        finger(withText(RelationJobsTest.drawn(page), "专科技校"));
        assertTrue(texts(RelationJobsTest.drawn(page)).contains("专科学校信息"));
        finger(page.findViewById(R.id.edit_school_year));
        finger(withText(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "2020"));
        assertEquals("2020", ((TextView) page.findViewById(R.id.edit_school_year)).getText().toString());
    }

    /**
     * Me → 骑士周榜 lists the user's guards: the top four as its knights, the fifth in the rows below them. A knight's
     * picture opens that user's (Amy's) page, whose 资料 tab's guard row opens Amy's 骑士周榜: its 开通守护 opens the buy page for her.
     */
    @Test
    public void theKnightWeekRankListsTheGuards() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        View scroll = RelationJobsTest.drawn(shown).findViewById(R.id.scroll_view);
        swipe(scroll, scroll.getHeight() - 10, 10);
        finger(withText(RelationJobsTest.drawn(shown), "骑士周榜"));
        Activity page = follow(shown);
        View root = RelationJobsTest.drawn(page);
        assertEquals("100001", api.lastParams("livevideo.getGuardList").get("profile_user_id"));
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.Arrays.asList(
                "蔷薇骑士", "Amy Friend", "鸢尾骑士", "Ben Fan", "铃兰骑士", "Cara Guest", "木槿骑士", "Dan Donor", "Nova Fresh")));
        finger(((ViewGroup) root.findViewById(R.id.raw_7f090b08)).getChildAt(0).findViewById(R.id.raw_7f090906));
        Activity amy = follow(page);
        View scrolled = RelationJobsTest.drawn(amy).findViewById(R.id.scrollview);
        swipe(scrolled, scrolled.getHeight() - 10, 10);
        finger(amy.findViewById(R.id.tab_info));
        RelationJobsTest.drawn(amy);
        finger(amy.findViewById(R.id.raw_7f0911be));
        Activity guards = follow(amy);
        View list = RelationJobsTest.drawn(guards);
        assertEquals("100002", api.lastParams("livevideo.getGuardList").get("profile_user_id"));
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("Demo User", "Ben Fan")));
        finger(withText(list, "开通守护"));
        Activity buy = follow(guards);
        assertTrue(texts(RelationJobsTest.drawn(buy)).contains("充值"));
        assertTrue(buy.getIntent().getBundleExtra("the_fragment_args").getString("url").contains("guardId=100001&wardId=100002"));
    }
}
