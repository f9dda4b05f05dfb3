package com.meltavex.mini.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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

    /** Each layout number the code inflates, sets as content or maps views from has a layout of its own, pinned at that number. */
    @Test
    public void everyLayoutNumberTheCodeNamesHasItsOwnLayout() throws Exception {
        String pins = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), StandardCharsets.UTF_8);
        Pattern use = Pattern.compile("(?:inflate\\w*|setContentView|ViewMapping)\\s*\\([^;]*?\\b(2131[34]\\d{5})\\b");
        List<String> wrong = new ArrayList<>();
        List<Path> sources;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            sources = files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path source : sources) {
            Matcher m = use.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
            while (m.find()) {
                int id = Integer.parseInt(m.group(1));
                if (id >>> 16 != 0x7f0b) {
                    continue;
                }
                try {
                    String name = res.getResourceEntryName(id);
                    if (!pins.contains("name=\"" + name + "\" id=\"0x" + Integer.toHexString(id) + "\"")) {
                        wrong.add(source.getFileName() + ": " + Integer.toHexString(id) + " is " + name);
                    }
                } catch (Resources.NotFoundException e) {
                    wrong.add(source.getFileName() + ": " + Integer.toHexString(id) + " has none");
                }
            }
        }
        assertTrue(wrong.toString(), wrong.isEmpty());
    }

    /** Split views inflate (the profile's loading panel is one): SplitViewAttrs reads its sizes as dimens, not ids. */
    @Test
    public void splitViewsInflate() {
        assertTrue(LayoutInflater.from(app).inflate(R.layout.render_loading, null) instanceof com.meltavex.mini.android.view.SplitLinearLayout);
    }

    /** The multi-upload image viewer opens on its layout, titled with the page and the count. */
    @Test
    public void imageViewerOpens() {
        Intent intent = new Intent(app, com.meltavex.mini.android.photo.MultiUploadImageViewer.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("/tmp/a.jpg", "/tmp/b.jpg")));
        Activity viewer = Robolectric.buildActivity(com.meltavex.mini.android.photo.MultiUploadImageViewer.class, intent).setup().get();
        assertEquals("1/2", ((TextView) viewer.findViewById(0x7f080061)).getText().toString());
        assertEquals("2", ((TextView) viewer.findViewById(0x7f080181)).getText().toString());
    }

    /** The campus publisher's pages carry the ids its code looks up: the text box is found. */
    @Test
    public void campusPublisherFindsItsViewsAndTakesText() {
        com.meltavex.mini.android.ui.publisher.CampusMiniPublisherView publisher = (com.meltavex.mini.android.ui.publisher.CampusMiniPublisherView)
                LayoutInflater.from(app).inflate(R.layout.campus_home_publisher_view, null);
        assertNotNull(publisher.getEditText());
        // Enabled as the campus note page enables it, its send button takes the colour of the typed text.
        publisher.setMiniPublisherMode(new com.meltavex.mini.android.ui.publisher.MiniPublisherMode(true, 0, false, false, "", false, 0, 0, null));
        publisher.setMiniPublisherEnabled(true);
        publisher.getEditText().setText("hi");
        assertTrue(((TextView) publisher.findViewById(0x7f0900e8)).getTextColors().isStateful());
    }

    /** The host protocol sheet (the desktop's go-live step) opens on its layout, nested as its code casts it. */
    @Test
    public void hostProtocolSheetOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.meltavex.mini.android.view.ProtocalBottomDlg sheet = new com.meltavex.mini.android.view.ProtocalBottomDlg(host, "约定", "<p>x</p>");
        sheet.show();
        assertEquals("约定", ((TextView) sheet.findViewById(R.id.tv_protocal_title)).getText().toString());
    }

    /** A discover online-star tab binds: its indicator sits in the RelativeLayout whose params its adapter sizes. */
    @Test
    public void onlineStarTabBinds() {
        com.meltavex.mini.android.discover.DiscoverOnLineStarTagAdapter tabs = new com.meltavex.mini.android.discover.DiscoverOnLineStarTagAdapter(app);
        tabs.setTabs(Arrays.asList("hot"));
        assertEquals("hot", ((TextView) tabs.getView(0, null, null).findViewById(R.id.tab_title)).getText().toString());
    }
}
