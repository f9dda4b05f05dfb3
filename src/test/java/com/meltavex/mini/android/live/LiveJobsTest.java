package com.meltavex.mini.android.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Live rooms from the start: the room page, its chat, gifts, people, replays, going live, TV. */
public class LiveJobsTest extends StandInApp {

    /** Frames as a device draws them, which run the page transitions to their end. */
    private static void draw(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
    }

    /** Logged in, the desktop opens on the live tab; a tap on the first hot room opens it. */
    private Activity room() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class);
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        desktop.findViewById(R.id.aggregate_list_view).findViewById(R.id.live_aggregate_tab_cover_image).performClick();
        Activity room = follow(desktop);
        draw(room);
        return room;
    }

    @Test
    public void theRoomPageOpensWithItsTitle() {
        Activity room = room();
        List<String> texts = texts(room.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Amy Friend"));
    }
}
