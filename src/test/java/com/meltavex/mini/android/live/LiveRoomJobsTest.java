package com.meltavex.mini.android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/** The live tab the desktop opens on, its hot rooms from the stand-in, and opening a room. */
public class LiveRoomJobsTest extends StandInApp {

    /** Logged in, the desktop (as the login starts it) opens on its first tab, the live tab. */
    private Activity desktop() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class);
        return follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
    }

    @Test
    public void theLiveTabShowsTheHotRooms() {
        View list = desktop().findViewById(R.id.aggregate_list_view);
        assertTrue(list != null && list.isShown());
        assertTrue(api.getCalls().contains("livevideo.getHotLiveRoomList"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("Evening songs", "Amy Friend", "Cooking night", "Carl Host")));
    }

    /**
     * A tap on the first room's cover (below the quiz show) opens the live room screen with the listed rooms, which
     * enters each of them before its room pages start (the room page itself is left out; see the
     * report).
     */
    @Test
    public void tappingARoomOpensTheLiveRoom() throws InterruptedException {
        Activity desktop = desktop();
        finger(LiveJobsTest.coverOf(desktop.findViewById(R.id.aggregate_list_view), "Evening songs"));
        Intent next = Shadows.shadowOf(desktop).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), next.getComponent().getClassName());
        List<LiveDataItem> rooms = next.getParcelableArrayListExtra("lists");
        assertEquals(7001L, rooms.get(next.getIntExtra("position", -1)).roomId);

        int before = Collections.frequency(api.getCalls(), "livevideo.liveRoomGetLiveRoom");
        Activity room = Robolectric.buildActivity(LiveVideoActivity.class, next).create().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Both listed rooms are entered (rooms that earlier tests left open may ask too).
        assertTrue(Collections.frequency(api.getCalls(), "livevideo.liveRoomGetLiveRoom") - before >= 2);
        assertEquals(View.GONE, room.findViewById(R.id.view_content).getVisibility());
    }
}
