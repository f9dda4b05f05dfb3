package com.meltavex.mini.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.login.VisitorsHomePage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, logged out, and the login with the seed user through the app's login dialog. */
public class StartTest extends StandInApp {
    private Activity visitors;

    @Test
    public void loggedOutTheLauncherLeadsToTheLoginPage() {
        assertEquals(WelcomeActivity.class, launch().getClass());
    }

    /** From the login page's "browse" entry to the visitors' page, then its login dialog. */
    private Dialog openLoginDialog() {
        Activity welcome = launch();
        finger(welcome.findViewById(R.id.welcome_newsfeed_button));
        visitors = follow(welcome);
        assertEquals(VisitorsHomePage.class, visitors.getClass());
        finger(visitors.findViewById(2131302460));
        // The dialog opens on its sign-up side; its 已有账号，去登录 turns it to the login.
        finger(ShadowDialog.getLatestDialog().findViewById(R.id.switch_to_login_text));
        return ShadowDialog.getLatestDialog();
    }

    private Activity submit(Dialog dialog, String account, String password) {
        ((EditText) dialog.findViewById(R.id.input_layout)).setText(account);
        ((EditText) dialog.findViewById(R.id.password_input)).setText(password);
        finger(dialog.findViewById(R.id.submit_button_text));
        return follow(visitors);
    }

    @Test
    public void loginWithTheSeedUserReachesTheDesktop() {
        Activity shown = submit(openLoginDialog(), "demo@example.com", "demo1234");
        assertEquals(NewDesktopActivity.class, shown.getClass());
        assertTrue(api.getCalls().contains("client.login"));
    }

    @Test
    public void aWrongPasswordShowsTheAppsError() {
        Activity shown = submit(openLoginDialog(), "demo@example.com", "wrong-password");
        assertEquals(VisitorsHomePage.class, shown.getClass());
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
    }
}
