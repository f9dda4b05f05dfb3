package com.meltavex.mini.android.webview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** An in-app web page opened on a URL of the stand-in server. */
public class WebPageJobsTest extends StandInApp {

    @Test
    public void anInAppWebPageLoadsItsUrl() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        String url = api.getBaseUrl() + "/page/help.html";
        InnerWebViewFragment.show(desktop, url);
        Activity page = follow(desktop);
        assertEquals(TerminalIAcitvity.class, page.getClass());
        // The page loads once its enter slide ends, which frames drawn on a device run.
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            settle();
        }
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
