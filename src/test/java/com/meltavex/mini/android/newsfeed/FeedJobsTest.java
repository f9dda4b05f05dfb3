package com.meltavex.mini.android.newsfeed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The desktop's news tab (NewsFeedMainFragment and its pages). */
public class FeedJobsTest extends StandInApp {

    /** The news tab shows its title bar's tabs and its first page asks for the friends' feed. */
    @Test
    public void theNewsTabAsksForTheFriendsFeed() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_NEWSFEED);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        settle();
        List<String> texts = texts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("直播", "最新", "Band")));
        assertTrue(api.getCalls().contains("feed.getFeed"));
    }
}
