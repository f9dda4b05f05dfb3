package com.meltavex.mini.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.InputStream;

/** The resources that aapt compiles from res/ load under Robolectric, with the ids the code keeps. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void firstCommitIdsKeepTheirValues() {
        assertEquals(0x7f020177, R.drawable.common_filter_popup_btn_bg_selector);
        assertEquals("common_filter_popup_btn_bg_selector", res.getResourceEntryName(0x7f020177));
    }

    @Test
    public void valuesLoad() {
        assertEquals("Common friends list adapter 151233: 3",
                res.getString(R.string.CommonFriendsListAdapter_151233, "3"));
        assertEquals(3, res.getStringArray(R.array.call_or_cannel).length);
        assertEquals(0xff666666, res.getColor(R.color.BW4, null));
        assertTrue(res.getDimension(R.dimen.bottom_group_height) > 0);
        ColorStateList list = res.getColorStateList(R.color.bottom_tab_text_color, null);
        assertTrue(list.isStateful());
    }

    @Test
    public void filesLoad() throws Exception {
        assertTrue(res.getDrawable(R.drawable.common_filter_popup_btn_divider, null) instanceof BitmapDrawable);
        assertTrue(res.getDrawable(R.drawable.back_selector, null) instanceof StateListDrawable);
        assertNotNull(AnimationUtils.loadAnimation(app, R.anim.alpha_in));
        try (InputStream in = res.openRawResource(R.raw.a100_c1)) {
            DataInputStream data = new DataInputStream(in);
            data.readShort();
            assertEquals(4, data.readShort());
        }
        XmlResourceParser menu = res.getXml(R.menu.download_ui_menu);
        assertNotNull(menu);
        menu.close();
        View view = LayoutInflater.from(app).inflate(R.layout.about_view, null);
        assertTrue(view.findViewById(R.id.about_view_version) instanceof TextView);
    }
}
