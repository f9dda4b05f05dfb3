package com.meltavex.mini.android.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.utils.Variables;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** Publishing: status, blog, photos, forward, check-in, voice, the upload queue. */
public class PublishJobsTest extends StandInApp {

    /** Frames as a device draws them, which run the page's entry slide to its end. */
    static void draw(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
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

    private Activity openStatusPublisher() {
        NewDesktopActivity desktop = Robolectric.buildActivity(NewDesktopActivity.class).setup().get();
        InputPublisherActivity.showStatusPublisher(desktop, 10105);
        Activity shown = follow(desktop);
        draw(shown);
        return shown;
    }

    /** A status typed in the status publisher goes out with the user's id and the chosen visibility. */
    @Test
    public void aStatusIsSentWithTheUsersIdAndVisibility() {
        loginAsSeedUser();
        Activity shown = openStatusPublisher();
        assertTrue(shown instanceof InputPublisherActivity);
        EditText edit = (EditText) shown.findViewById(R.id.miniPublisher_contentEdit);
        edit.setText("Hello from the publisher");
        withText(shown.getWindow().getDecorView(), "发布").performClick();
        settle();
        settle();
        Map<String, String> sent = api.lastParams("status.buildSetStatus");
        assertNotNull(api.getCalls().toString(), sent);
        assertEquals("Hello from the publisher", sent.get("text"));
        assertEquals(String.valueOf(Variables.user_id), sent.get("owner_id"));
        assertEquals("99", sent.get("visibility"));
    }
}
