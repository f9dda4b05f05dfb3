package com.meltavex.mini.android.like;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.meltavex.mini.android.StandInApp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The likers list of a feed item. */
public class LikeJobsTest extends StandInApp {

    @Test
    public void theLikersListShowsTheItemsLikers() {
        loginAsSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LikeListFragment.start(host, "status_990001");
        Activity shown = follow(host);
        // Frames as a device draws them, which run the page's entry slide to its end.
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
        List<String> texts = texts(root);
        assertTrue(api.getCalls().contains("users.fetchUsersByGid"));
        assertTrue(texts.toString(), texts.contains("Amy Friend"));
    }
}
