package com.meltavex.mini.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.meltavex.mini.android.desktop.NewDesktopActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The first screens on a phone of 360 by 740 dp, walked by finger from the start: the login page,
 * the visitors' page, its login dialog (both sides), and after the login each of the desktop's
 * four tabs. On each, every shown view that the app gives a click listener has a size, has its
 * middle on the screen (or in a list or scroll view that brings it there) and takes a finger put
 * on its middle.
 */
// A package of its own to instrument (none holds classes) gives the walk its own sandbox: the app keeps
// screen sizes in statics, measured once per process, which the 1080 px walk must not leave to other tests.
@Config(qualifiers = "w360dp-h740dp-xxhdpi", instrumentedPackages = "com.meltavex.mini.android.walk")
public class ScreenWalkTest extends StandInApp {
    private final List<String> faults = new ArrayList<>();

    @Test
    public void theFirstScreensAreReachableByTouch() {
        Activity welcome = launch();
        check("login page", welcome.getWindow().getDecorView());
        finger(welcome.findViewById(R.id.welcome_newsfeed_button));
        Activity visitors = follow(welcome);
        check("visitors' page", visitors.getWindow().getDecorView());
        finger(visitors.findViewById(2131302460));
        Dialog dialog = ShadowDialog.getLatestDialog();
        check("sign-up dialog", dialog.getWindow().getDecorView());
        finger(dialog.findViewById(R.id.switch_to_login_text));
        check("login dialog", dialog.getWindow().getDecorView());
        ((EditText) dialog.findViewById(R.id.input_layout)).setText("demo@example.com");
        ((EditText) dialog.findViewById(R.id.password_input)).setText("demo1234");
        finger(dialog.findViewById(R.id.submit_button_text));
        Activity desktop = follow(follow(visitors));
        assertEquals(NewDesktopActivity.class, desktop.getClass());
        for (int tab : new int[] {R.id.first_tab_item, R.id.second_tab_item, R.id.third_tab_item, R.id.fourth_tab_item}) {
            finger(desktop.findViewById(tab));
            check("desktop tab " + desktop.getResources().getResourceEntryName(tab), desktop.getWindow().getDecorView());
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Draws the window as a device does (which runs its layout and entry animations), then checks each shown view with a click listener. */
    private void check(String screen, View root) {
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            settle();
        }
        check(screen, root, root);
    }

    private void check(String screen, View root, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners()) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            View scroller = scroller(view);
            String fault = null;
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fault = "has no size";
            } else if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
                fault = scroller == null ? "has its middle off the screen" : null;
            } else if (!view.getGlobalVisibleRect(new Rect())) {
                fault = scroller == null ? "is clipped away" : null;
            } else {
                View taker = taker(root, x, y);
                // A row of a list or scroll view that lies under a bar comes out from under it by a drag.
                if (!within(taker, view) && !(scroller != null && taker != null && !within(taker, scroller))) {
                    fault = "is covered by " + (taker == null ? "nothing that takes a touch" : name(taker));
                }
            }
            if (fault != null) {
                faults.add(screen + ": " + name(view) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1] + " " + fault);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(screen, root, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The view that a finger at x, y in the window goes to: the topmost shown view there that takes touches, as the views hand a touch down. */
    private static View taker(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1] && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    View taker = taker(child, x, y);
                    if (taker != null) {
                        return taker;
                    }
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || view.hasOnClickListeners() ? view : null;
    }

    private static View scroller(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof AbsListView
                    || parent instanceof android.support.v4.view.ViewPager) {
                return (View) parent;
            }
        }
        return null;
    }

    private static boolean within(View view, View ancestor) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            id = " " + view.getId();
        }
        return view.getClass().getSimpleName() + id;
    }
}
