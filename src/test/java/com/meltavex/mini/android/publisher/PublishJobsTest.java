package com.meltavex.mini.android.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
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
        desktop = Robolectric.buildActivity(NewDesktopActivity.class).setup().get();
        InputPublisherActivity.showStatusPublisher(desktop, 10105);
        Activity shown = follow(desktop);
        draw(shown);
        // Its first opening shows the blog tab's guide over the page (once): a tap lets it go.
        ViewGroup decor = (ViewGroup) shown.getWindow().getDecorView();
        if (decor.getChildCount() > 1) {
            finger(decor.getChildAt(decor.getChildCount() - 1));
        }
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
        finger(withText(shown.findViewById(R.id.titlebar), "发布"));
        settle();
        settle();
        Map<String, String> sent = api.lastParams("status.buildSetStatus");
        assertNotNull(api.getCalls().toString(), sent);
        assertEquals("Hello from the publisher", sent.get("text"));
        assertEquals(String.valueOf(Variables.user_id), sent.get("owner_id"));
        assertEquals("99", sent.get("visibility"));
    }

    /** A cool emotion picked in the emotion panel, with no words, enables 发布, shows in the publisher and goes out with the status. */
    @Test
    public void aPickedCoolEmotionIsSentWithTheStatus() throws Exception {
        loginAsSeedUser();
        Activity shown = openStatusPublisher();
        View publish = withText(shown.findViewById(R.id.titlebar), "发布");
        assertFalse(publish.isEnabled());
        finger(shown.findViewById(R.id.camera_icon_view));
        draw(shown);
        ViewGroup tabs = (ViewGroup) shown.findViewById(R.id.gridMenu);
        finger(tabs.getChildAt(tabs.getChildCount() - 1));
        draw(shown);
        // A finger off the first cell's middle: the lower left corner of its middle third (the cell a column wide).
        GridView grid = (GridView) ((ViewGroup) shown.findViewById(R.id.search_emotions)).getChildAt(0).findViewById(R.id.raw_7f09083a);
        int[] at = new int[2];
        grid.getChildAt(0).getLocationInWindow(at);
        float x = at[0] + grid.getColumnWidth() / 3f, y = at[1] + grid.getChildAt(0).getHeight() * 2 / 3f;
        long now = SystemClock.uptimeMillis();
        grid.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertTrue(publish.isEnabled() && shown.findViewById(R.id.publisher_gif_layout).isShown());
        // The preview opened the emotion's own asset (gifemotion/chickenno.gif, by the name's map): it holds a node.
        java.lang.reflect.Field node = com.meltavex.mini.android.ui.GifView.class.getDeclaredField("gifNode");
        node.setAccessible(true);
        assertNotNull(node.get(shown.findViewById(R.id.publisher_gif_view)));
        finger(publish);
        settle();
        Map<String, String> sent = api.lastParams("status.buildSetStatus");
        assertNotNull(api.getCalls().toString(), sent);
        assertEquals("[小幺鸡--不要呀]", sent.get("image_url"));
    }

    /** A status over the length limit is not sent: the publisher's check says the limit. */
    @Test
    public void aStatusOverTheLengthLimitIsRefusedWithTheLimit() {
        loginAsSeedUser();
        Activity shown = openStatusPublisher();
        EditText edit = (EditText) shown.findViewById(R.id.miniPublisher_contentEdit);
        edit.setText(new String(new char[InputPublisherActivity.maxLengthStatus + 1]).replace('\0', 'a'));
        finger(withText(shown.findViewById(R.id.titlebar), "发布"));
        settle();
        assertEquals("内容不能超过" + InputPublisherActivity.maxLengthStatus + "个字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(api.getCalls().toString(), !api.getCalls().contains("status.buildSetStatus"));
    }

    /** The title's arrow publishes only as 发布 does: on an empty status nothing goes out and the page stays; a typed status goes out. */
    @Test
    public void theTitlesArrowPublishesOnlyWhenThePublishButtonMay() {
        loginAsSeedUser();
        Activity shown = openStatusPublisher();
        View arrow = ((InputPublisherActivity) shown).titleBar.getLeftContainer().getChildAt(0);
        finger(arrow);
        settle();
        assertFalse(api.getCalls().toString(), api.getCalls().contains("place.createPoiAndCheckIn") || api.getCalls().contains("status.buildSetStatus"));
        assertFalse(shown.isFinishing());
        EditText edit = (EditText) shown.findViewById(R.id.miniPublisher_contentEdit);
        finger(edit);
        edit.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("Sent by the arrow", 1);
        settle();
        finger(arrow);
        settle();
        settle();
        assertEquals("Sent by the arrow", api.lastParams("status.buildSetStatus").get("text"));
        assertTrue(shown.isFinishing());
    }

    /** The phone's media store, holding the pictures a test puts on the phone. */
    public static class MediaStoreStandIn extends ContentProvider {
        static final List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "datetaken", "_size", "bucket_id", "bucket_display_name"};
            MatrixCursor cursor = new MatrixCursor(columns);
            if (!uri.toString().contains("images")) {
                return cursor;
            }
            for (int i = 0; i < pictures.size(); i++) {
                File picture = pictures.get(i);
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        case "_id": row[c] = i + 1; break;
                        case "_data": row[c] = picture.getPath(); break;
                        case "datetaken": row[c] = 1700000000000L - i; break;
                        case "_size": row[c] = picture.length(); break;
                        case "bucket_id": row[c] = "1"; break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture of the given size on the phone, as a camera leaves it. */
    static File putPicture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3388cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreStandIn.pictures.add(file);
        return file;
    }

    /** The title bar's publisher icon (tapped and held, it has both listeners). */
    static View publisherIcon(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.hasOnClickListeners() && view.hasOnLongClickListeners() && view instanceof android.widget.ImageView
                && ((android.widget.ImageView) view).getDrawable() != null
                && Shadows.shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.title_bar_publisher) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = publisherIcon(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The desktop the gallery was opened from. */
    private NewDesktopActivity desktop;

    /** The news tab's publisher icon opens the gallery; the pictures picked there open the photo publisher. */
    private Activity pickInTheGallery(int count) throws Exception {
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        loginAsSeedUser();
        // A fresh start of the app: no tap yet that the double-tap guard remembers (the host's
        // clock starts anew for each test, the app's statics don't).
        java.lang.reflect.Field lastClick = com.meltavex.mini.android.utils.Methods.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_NEWSFEED);
        desktop = Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get();
        settle();
        finger(publisherIcon(desktop.getWindow().getDecorView()));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(desktop).peekNextStartedActivityForResult();
        Activity gallery = follow(desktop);
        draw(gallery);
        GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
        assertEquals(MediaStoreStandIn.pictures.size() + 1, grid.getAdapter().getCount());
        for (int position = 1; position <= count; position++) {
            // The cell's select mark.
            ViewGroup cell = (ViewGroup) grid.getChildAt(position);
            for (int i = 0; i < cell.getChildCount(); i++) {
                if (cell.getChildAt(i).hasOnClickListeners()) {
                    finger(cell.getChildAt(i));
                }
            }
        }
        finger(gallery.findViewById(R.id.gallery_confirm));
        settle();
        ShadowActivity picked = Shadows.shadowOf(gallery);
        Shadows.shadowOf(desktop).receiveResult(pick.intent, picked.getResultCode(), picked.getResultIntent());
        Activity shown = follow(desktop);
        assertTrue(shown.toString(), shown instanceof InputPublisherActivity);
        draw(shown);
        return shown;
    }

    /** The recorder (Me tab → 观看历史 → its record entry) opens its gallery by the capture button; a picture tapped there is marked, and so is the next one. */
    @Test
    public void picturesTappedInTheRecordersGalleryAreMarked() throws Exception {
        MediaStoreStandIn.pictures.clear();
        putPicture("lake.jpg", 120, 90);
        putPicture("hill.jpg", 120, 90);
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        // The phone's storage, mounted and with room for a recording.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        loginAsSeedUser();
        // A fresh start of the app, as pickInTheGallery has it.
        java.lang.reflect.Field lastClick = com.meltavex.mini.android.utils.Methods.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_MINE);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        draw(shown);
        View entry = withText(shown.getWindow().getDecorView(), "观看历史");
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        // Short drags up until the entry shows whole.
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < 10 && !(entry.getGlobalVisibleRect(seen) && seen.height() == entry.getHeight()); i++) {
            swipe(shown.findViewById(android.R.id.content), 300, 240);
            draw(shown);
        }
        finger(entry);
        Activity history = follow(shown);
        draw(history);
        finger(history.findViewById(R.id.no_beaty_btn));
        Activity recorder = follow(history);
        draw(recorder);
        finger(recorder.findViewById(R.id.capture_button));
        Activity gallery = follow(recorder);
        draw(gallery);
        GridView grid = (GridView) gallery.findViewById(R.id.video_gallery_grid);
        assertEquals(2, grid.getAdapter().getCount());
        for (int position = 0; position < 2; position++) {
            finger(grid.getChildAt(position));
            draw(gallery);
            for (int i = 0; i <= position; i++) {
                assertTrue(String.valueOf(i), grid.getChildAt(i).findViewById(R.id.video_gallery_item_check).isShown());
            }
        }
    }

    /** Two pictures picked in the gallery that the news tab's publisher icon opens are uploaded with their group's values and data. */
    @Test
    public void twoPicturesPickedInTheGalleryAreUploaded() throws Exception {
        MediaStoreStandIn.pictures.clear();
        putPicture("first.jpg", 640, 480);
        putPicture("second.jpg", 300, 400);
        Activity shown = pickInTheGallery(2);
        finger(withText(shown.findViewById(R.id.titlebar), "发布"));
        assertTrue(shown.isFinishing());
        for (int i = 0; i < 5; i++) {
            settle();
        }
        // Each picture goes out with its group's values and data (a request that found no data carries only its id).
        List<String> calls = api.getCalls();
        assertEquals(calls.toString(), 2, calls.stream().filter("photos.createPhotoUpload"::equals).count());
        Map<String, String> sent = api.lastParams("photos.createPhotoUpload");
        assertEquals(sent.toString(), "2", sent.get("total_count"));
        assertTrue(calls.contains("photos.reportPhotoUpload"));
    }

    /** The blog tab of the publisher refuses an empty title, then queues the blog and sends it. */
    @Test
    public void aBlogIsSentFromThePublishersBlogTab() {
        loginAsSeedUser();
        Activity shown = openStatusPublisher();
        finger(withText(shown.getWindow().getDecorView(), "写日志"));
        draw(shown);
        finger(shown.findViewById(R.id.blog_publisher_send));
        settle();
        assertEquals("请输入标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) shown.findViewById(R.id.blog_publisher_title)).setText("A day out");
        // A tap on the first paragraph opens it for editing.
        finger(((ViewGroup) shown.findViewById(R.id.blog_publisher_list)).getChildAt(0));
        draw(shown);
        EditText content = (EditText) shown.findViewById(R.id.blog_item_edit);
        content.setText("We walked by the river.");
        finger(shown.findViewById(R.id.blog_publisher_send));
        for (int i = 0; i < 3; i++) {
            settle();
        }
        Map<String, String> sent = api.lastParams("blog.publishBlog");
        assertNotNull(api.getCalls().toString(), sent);
        assertEquals("A day out", sent.get("title"));
    }

    /** A blog with a photo picked from its add-photo button uploads the photo, then sends the blog's title and items. */
    @Test
    public void aBlogWithAPhotoSendsItsContent() throws Exception {
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        MediaStoreStandIn.pictures.clear();
        putPicture("blog.jpg", 640, 480);
        loginAsSeedUser();
        Activity shown = openStatusPublisher();
        finger(withText(shown.getWindow().getDecorView(), "写日志"));
        draw(shown);
        ((EditText) shown.findViewById(R.id.blog_publisher_title)).setText("A day out");
        finger(((ViewGroup) shown.findViewById(R.id.blog_publisher_list)).getChildAt(0));
        draw(shown);
        ((EditText) shown.findViewById(R.id.blog_item_edit)).setText("We walked by the river.");
        // A finding: the add-photo bar shows only while the soft keyboard narrows the window's visible frame by a
        // quarter (BlogPublisherFragment$6) or in panel mode, which nothing sets; the host has no such keyboard.
        shown.findViewById(R.id.blog_publisher_add_photo).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(shown).peekNextStartedActivityForResult();
        Activity gallery = follow(shown);
        draw(gallery);
        ViewGroup cell = (ViewGroup) ((GridView) gallery.findViewById(R.id.gallery_grid)).getChildAt(1);
        for (int i = 0; i < cell.getChildCount(); i++) {
            if (cell.getChildAt(i).hasOnClickListeners()) {
                finger(cell.getChildAt(i));
            }
        }
        finger(gallery.findViewById(R.id.gallery_confirm));
        settle();
        Shadows.shadowOf(shown).receiveResult(pick.intent, Shadows.shadowOf(gallery).getResultCode(), Shadows.shadowOf(gallery).getResultIntent());
        draw(shown);
        finger(shown.findViewById(R.id.blog_publisher_send));
        for (int i = 0; i < 5; i++) {
            settle();
        }
        assertTrue(api.getCalls().toString(), api.getCalls().contains("photos.createPhotoOnlyUpload"));
        Map<String, String> sent = api.lastParams("blog.requestAddBlog");
        assertNotNull(api.getCalls().toString(), sent);
        assertEquals("A day out", sent.get("title"));
        assertTrue(sent.get("items_json"), sent.get("items_json").contains("We walked by the river.") && sent.get("items_json").contains("http://img.example/blog/up1_large.jpg"));
    }

    /** A status that could not be sent is listed in the upload queue, and its retry sends it. */
    @Test
    public void theUploadQueueRetriesAFailedStatus() throws Exception {
        loginAsSeedUser();
        Activity shown = openStatusPublisher();
        // The network goes away before the status is sent.
        int port = Integer.parseInt(api.getBaseUrl().replaceFirst(".*:", ""));
        api.stop();
        ((EditText) shown.findViewById(R.id.miniPublisher_contentEdit)).setText("Sent again later");
        finger(withText(shown.findViewById(R.id.titlebar), "发布"));
        for (int i = 0; i < 3; i++) {
            settle();
        }
        api = standin.ApiServer.start(port, new File("stubs/standin/seed.json"));
        Activity queue = uploadQueueFrom(desktop);
        List<String> texts = texts(queue.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("Sent again later"));
        ViewGroup list = (ViewGroup) queue.findViewById(0x7f09186f);
        View retry = null;
        for (int i = 0; i < list.getChildCount() && retry == null; i++) {
            retry = list.getChildAt(i).findViewById(0x7f091671);
        }
        assertEquals(View.VISIBLE, retry.getVisibility());
        finger(retry);
        for (int i = 0; i < 3; i++) {
            settle();
        }
        Map<String, String> sent = api.lastParams("status.buildSetStatus");
        assertNotNull(api.getCalls().toString(), sent);
        assertEquals("Sent again later", sent.get("text"));
    }

    /** A status that could not be sent is deleted from the upload queue (Me → settings → 发送队列) through the menu a hold on its row's middle opens, and the confirm dialog. */
    @Test
    public void aFailedStatusIsDeletedFromTheUploadQueueByItsLongPressMenu() throws Exception {
        loginAsSeedUser();
        Activity shown = openStatusPublisher();
        int port = Integer.parseInt(api.getBaseUrl().replaceFirst(".*:", ""));
        api.stop();
        ((EditText) shown.findViewById(R.id.miniPublisher_contentEdit)).setText("Not wanted any more");
        finger(withText(shown.findViewById(R.id.titlebar), "发布"));
        for (int i = 0; i < 3; i++) {
            settle();
        }
        api = standin.ApiServer.start(port, new File("stubs/standin/seed.json"));
        Activity queue = uploadQueueFrom(desktop);
        ViewGroup list = (ViewGroup) queue.findViewById(0x7f09186f);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            row = texts(list.getChildAt(i)).toString().contains("Not wanted any more") ? list.getChildAt(i) : null;
        }
        assertTrue(row.isShown() && row.getHeight() > 0);
        // A hold on the row's middle (its text; the shown button keeps to the right) opens its menu.
        hold(row, android.view.ViewConfiguration.getLongPressTimeout() + 100);
        settle();
        assertFalse(api.getCalls().toString(), api.getCalls().contains("status.buildSetStatus"));
        android.widget.ListView menu = (android.widget.ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.concept_dialog_list);
        View delete = menu.getChildAt(0);
        assertEquals("删除", texts(delete).get(0));
        finger(delete);
        settle();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).toString(), texts(dialog).contains("确定删除这条内容吗？"));
        View confirm = dialog.findViewById(R.id.concept_dialog_positive);
        assertTrue(confirm.isShown());
        finger(confirm);
        for (int i = 0; i < 3; i++) {
            settle();
        }
        draw(queue);
        assertTrue(texts(queue.getWindow().getDecorView()).toString(), !texts(queue.getWindow().getDecorView()).toString().contains("Not wanted any more"));
        assertEquals(0, com.meltavex.mini.android.queue.QueueDataHelper.getInstance().getItemCount());
    }

    /** A tap on the record button, too short for a voice, says so and keeps the recorder open; the photo gets no voice. */
    @Test
    public void aTapTooShortForAVoiceGivesThePhotoNoVoice() throws Exception {
        Activity shown = holdTheRecordButtonOnAPickedPhoto(0);
        for (int i = 0; i < 5; i++) {
            draw(shown);
        }
        assertEquals(shown.getString(R.string.publisher_sound_err_strs_time), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(shown.findViewById(R.id.pulisher_player_view).isShown());
        // The recorder stays open for another try.
        assertTrue(shown.findViewById(R.id.image_start_publisher).isShown());
    }

    /** The photo publisher's voice button opens the recorder; a held record makes a voice that goes out with the photo. */
    @Test
    public void aHeldRecordMakesAVoiceThatIsSent() throws Exception {
        Activity shown = recordAVoiceOnAPickedPhoto();
        finger(withText(shown.findViewById(R.id.titlebar), "发布"));
        for (int i = 0; i < 5; i++) {
            settle();
        }
        // The photo, its caption and its voice go out through the voice uploader.
        assertTrue(api.getCalls().toString(), api.getCalls().contains("photos.uploadbin"));
        assertEquals("By the river", api.lastParams("photos.uploadbin").get("caption"));
        assertTrue(api.lastParams("photos.uploadbin").toString(), Long.parseLong(api.lastParams("photos.uploadbin").get("voice_size")) > 0);
    }

    /** A photo with a voice published with the network off: the upload queue (Me → settings) lists its failed row with its date under its title, and its 清空 button, after 确定, empties the queue. */
    @Test
    public void aFailedVoicePhotosRowTellsItsStateAndTheQueueIsCleared() throws Exception {
        Activity shown = recordAVoiceOnAPickedPhoto();
        int port = Integer.parseInt(api.getBaseUrl().replaceFirst(".*:", ""));
        api.stop();
        finger(withText(shown.findViewById(R.id.titlebar), "发布"));
        for (int i = 0; i < 5; i++) {
            settle();
        }
        api = standin.ApiServer.start(port, new File("stubs/standin/seed.json"));
        Activity queue = uploadQueueFrom(desktop);
        View root = queue.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("发送队列"));
        assertRowWithDate(queue, "语音上传失败");
        View clear = withText(root, "清空");
        assertTrue(clear.isShown() && clear.isEnabled() && clear.getWidth() > 0 && clear.getHeight() > 0);
        finger(clear);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).toString(), texts(dialog).contains("确定清空发送队列吗？"));
        finger(dialog.findViewById(R.id.concept_dialog_positive));
        for (int i = 0; i < 3; i++) {
            settle();
        }
        draw(queue);
        assertEquals(0, com.meltavex.mini.android.queue.QueueManager.getTotalCount());
        assertFalse(texts(root).toString(), texts(root).toString().contains("语音上传失败"));
    }

    /** The photo publisher's voice button opens the recorder (the publisher's page reply, which comes late, has come); a held record gives the picked photo its voice; a caption is typed after a finger on the box; the caption, photo and voice stay shown. */
    private Activity recordAVoiceOnAPickedPhoto() throws Exception {
        Activity shown = holdTheRecordButtonOnAPickedPhoto(3);
        // The recorder panel shrinks away, then (its recording thread done) hands the voice to the publisher; a caption is typed in the box; the caption, the photo and the voice stay shown.
        View voice = shown.findViewById(R.id.pulisher_player_view);
        for (int i = 0; i < 5 && !voice.isShown(); i++) {
            draw(shown);
        }
        EditText caption = (EditText) shown.findViewById(R.id.miniPublisher_contentEdit);
        finger(caption);
        caption.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("By the river", 1);
        draw(shown);
        assertTrue(caption.isShown() + " " + shown.findViewById(R.id.publisher_imagegv).isShown() + " " + voice.isShown(),
                caption.isShown() && shown.findViewById(R.id.publisher_imagegv).isShown() && voice.isShown());
        return shown;
    }

    /** Picks a photo in the gallery, opens the publisher's voice panel and holds its record button for the given settles. */
    private Activity holdTheRecordButtonOnAPickedPhoto(int settles) throws Exception {
        // The phone's storage, mounted and with room for a recording.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        MediaStoreStandIn.pictures.clear();
        putPicture("walk.jpg", 640, 480);
        // The user's page list, which the publisher asks for once it shows, comes after it has shown.
        api.delay("page.getMyPage", 500);
        Activity shown = pickInTheGallery(1);
        for (int i = 0; i < 20 && !api.getCalls().contains("page.getMyPage"); i++) {
            settle();
        }
        settle();
        finger(shown.findViewById(R.id.voice_icon_view));
        draw(shown);
        // The record button held by a finger, then let go.
        View start = shown.findViewById(R.id.image_start_publisher);
        assertTrue(start + " not tappable", start.isShown() && start.isEnabled() && start.getWidth() > 0 && start.getHeight() > 0 && start.getGlobalVisibleRect(new android.graphics.Rect()));
        int[] at = new int[2];
        start.getLocationInWindow(at);
        float x = at[0] + start.getWidth() / 2f, y = at[1] + start.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        start.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < settles; i++) {
            settle();
        }
        start.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
        return shown;
    }

    /** A tap on a picked photo's cell opens it in the viewer and lets go of the cell's thumbnail (reloaded when the photo comes back). */
    @Test
    public void aTapOnAPickedPhotoOpensItAndLetsGoOfItsThumbnail() throws Exception {
        MediaStoreStandIn.pictures.clear();
        putPicture("cell.jpg", 640, 480);
        Activity publisher = pickInTheGallery(1);
        draw(publisher);
        GridView photos = (GridView) publisher.findViewById(R.id.publisher_imagegv);
        View cell = photos.getChildAt(0);
        assertTrue(cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0);
        android.widget.ImageView thumbnail = (android.widget.ImageView) cell.findViewById(R.id.photo_view);
        com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable shown = (com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable) thumbnail.getDrawable();
        assertTrue(shown.getUri(), shown.getUri().length() > 0);
        finger(cell);
        assertEquals("", shown.getUri());
        assertEquals(com.meltavex.mini.android.publisher.InputPublisherImageViewActivity.class, follow(publisher).getClass());
    }

    /** From the publisher's photo, the edit button opens the photo editor; a filter applies, the tools open, and the photo comes back to the publisher with its filter, as the filtered copy. */
    @Test
    public void thePublishersPhotoOpensInTheEditorAndComesBack() throws Exception {
        MediaStoreStandIn.pictures.clear();
        File original = putPicture("edit.jpg", 640, 480);
        Activity publisher = pickInTheGallery(1);
        GridView photos = (GridView) publisher.findViewById(R.id.publisher_imagegv);
        finger(photos.getChildAt(0));
        ShadowActivity.IntentForResult preview = Shadows.shadowOf(publisher).peekNextStartedActivityForResult();
        Activity viewer = follow(publisher);
        draw(viewer);
        finger(viewer.findViewById(R.id.group_publisher_edit_button));
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(viewer).peekNextStartedActivityForResult();
        Activity editor = follow(viewer);
        assertTrue(editor.toString(), editor instanceof com.meltavex.mini.android.publisher.photo.PhotoEditActivity);
        draw(editor);
        // The tool tabs (the page's last row): the stamp and smear tools open, then the filter tool,
        // whose filter from the list applies to the photo.
        ViewGroup page = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup tabs = (ViewGroup) page.getChildAt(page.getChildCount() - 1);
        for (int tab : new int[]{1, 2, 0}) {
            finger(tabs.getChildAt(tab));
            draw(editor);
            if (tab == 1) {
                // The stamp tool's library button opens the stamp library.
                finger(editor.findViewById(R.id.photo_stamp_close));
                assertEquals(com.meltavex.mini.android.publisher.photo.stamp.lib.StampLibActivity.class.getName(), Shadows.shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
            }
        }
        com.meltavex.mini.android.friends.at.view.HListView filters = (com.meltavex.mini.android.friends.at.view.HListView) editor.findViewById(R.id.filtered_images);
        finger(filters.getChildAt(1 - filters.getFirstVisiblePosition()));
        for (int i = 0; i < 3; i++) {
            settle();
        }
        // 重置 takes the filter list back to its start (the filter stays applied).
        finger(editor.findViewById(R.id.reset_filter));
        assertEquals(0, filters.getFirstVisiblePosition());
        finger(withText(editor.getWindow().getDecorView(), "完成"));
        settle();
        ShadowActivity edited = Shadows.shadowOf(editor);
        assertEquals(Activity.RESULT_OK, edited.getResultCode());
        Shadows.shadowOf(viewer).receiveResult(edit.intent, edited.getResultCode(), edited.getResultIntent());
        settle();
        ShadowActivity back = Shadows.shadowOf(viewer);
        assertEquals(Activity.RESULT_OK, back.getResultCode());
        assertNotNull(back.getResultIntent().getParcelableArrayListExtra("photo_info_list"));
        com.meltavex.mini.android.photo.model.PhotoInfoModel photo = (com.meltavex.mini.android.photo.model.PhotoInfoModel) edited.getResultIntent().getParcelableArrayListExtra("photo_info_list").get(0);
        // The photo comes back with the filter it was given (0 is no filter).
        assertTrue(String.valueOf(photo.filterType), photo.filterType != 0);
        // The filtered picture the editor shows is the one saved: the photo names the editor's copy, which the upload sends.
        assertTrue(photo.filePath, !original.getPath().equals(photo.filePath) && new File(photo.filePath).length() > 0);
    }

    /** A photo smeared in the editor goes out as the edited copy: it is uploaded even once the picked original is gone. */
    @Test
    public void theEditedPhotoIsUploaded() throws Exception {
        MediaStoreStandIn.pictures.clear();
        File original = putPicture("smear.jpg", 640, 480);
        Activity publisher = pickInTheGallery(1);
        GridView photos = (GridView) publisher.findViewById(R.id.publisher_imagegv);
        finger(photos.getChildAt(0));
        ShadowActivity.IntentForResult preview = Shadows.shadowOf(publisher).peekNextStartedActivityForResult();
        Activity viewer = follow(publisher);
        draw(viewer);
        finger(viewer.findViewById(R.id.group_publisher_edit_button));
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(viewer).peekNextStartedActivityForResult();
        Activity editor = follow(viewer);
        draw(editor);
        // The smear tool: a stroke over the photo, then apply.
        ViewGroup page = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup tabs = (ViewGroup) page.getChildAt(page.getChildCount() - 1);
        finger(tabs.getChildAt(2));
        draw(editor);
        View canvas = touchSurface(editor.getWindow().getDecorView());
        // The stroke goes through the window at the canvas's place on screen.
        assertTrue(canvas.getWidth() > 160 && canvas.getHeight() > 120 && canvas.getGlobalVisibleRect(new android.graphics.Rect()));
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        canvas.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 100, 0));
        canvas.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, at[0] + 160, at[1] + 120, 0));
        canvas.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, at[0] + 160, at[1] + 120, 0));
        View apply = withText(editor.getWindow().getDecorView(), "应用");
        assertTrue(apply.isShown() && apply.getHeight() > 0);
        finger(apply);
        draw(editor);
        finger(withText(editor.getWindow().getDecorView(), "完成"));
        settle();
        Shadows.shadowOf(viewer).receiveResult(edit.intent, Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
        settle();
        Shadows.shadowOf(publisher).receiveResult(preview.intent, Shadows.shadowOf(viewer).getResultCode(), Shadows.shadowOf(viewer).getResultIntent());
        draw(publisher);
        // The picked original is removed from the phone before the post goes out.
        assertTrue(original.delete());
        finger(withText(publisher.findViewById(R.id.titlebar), "发布"));
        for (int i = 0; i < 5; i++) {
            settle();
        }
        Map<String, String> sent = api.lastParams("photos.createPhotoUpload");
        assertNotNull(api.getCalls().toString(), sent);
        // A request that found its picture carries its group's values.
        assertEquals(sent.toString(), "1", sent.get("total_count"));
    }

    /** The shown plain view that takes touches over the editor's photo (it covers the photo's frame). */
    static View touchSurface(View view) {
        if (view.getClass() == View.class && view.isShown() && view.getHeight() > 0 && view.getParent() instanceof android.widget.FrameLayout
                && view.getWidth() == ((View) view.getParent()).getWidth() && view.getHeight() == ((View) view.getParent()).getHeight()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = touchSurface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Text with a link shared in from another app opens the publisher with it, and it goes out as a status. */
    @Test
    public void textSharedFromAnotherAppIsPublished() {
        loginAsSeedUser();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A good read http://example.com/a");
        List<android.content.pm.ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(send, 0);
        assertEquals(InputPublisherActivity.class.getName(), handlers.get(0).activityInfo.name);
        Activity shown = Robolectric.buildActivity(InputPublisherActivity.class, send).setup().get();
        draw(shown);
        String text = ((EditText) shown.findViewById(R.id.miniPublisher_contentEdit)).getText().toString();
        assertTrue(text, text.endsWith("A good read http://example.com/a"));
        finger(withText(shown.findViewById(R.id.titlebar), "发布"));
        settle();
        settle();
        Map<String, String> sent = api.lastParams("status.buildSetStatus");
        assertNotNull(api.getCalls().toString(), sent);
        assertTrue(sent.get("text"), sent.get("text").endsWith("A good read http://example.com/a"));
    }

    /** Checking in from the publisher: its place row locates the device, its place button opens the list, the place picked there comes back, and a status typed there goes out with the place (发布 stays off for an empty status: a place alone does not enable it). */
    @Test
    public void aPickedPlaceIsCheckedIn() {
        android.location.LocationManager locations = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        Shadows.shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        loginAsSeedUser();
        Activity shown = openStatusPublisher();
        View place = shown.findViewById(R.id.location_inset_root_layout);
        finger(place);
        // Located, the place button opens the list of places.
        finger(shown.findViewById(R.id.publisher_place_action_view));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(shown).peekNextStartedActivityForResult();
        Activity list = follow(shown);
        draw(list);
        assertTrue(clickRow(list.getWindow().getDecorView(), "North Gate Cafe"));
        Shadows.shadowOf(shown).receiveResult(pick.intent, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        draw(shown);
        assertFalse(withText(shown.findViewById(R.id.titlebar), "发布").isEnabled());
        finger(shown.findViewById(R.id.miniPublisher_contentEdit));
        ((EditText) shown.findViewById(R.id.miniPublisher_contentEdit)).append("Coffee at the gate");
        finger(withText(shown.findViewById(R.id.titlebar), "发布"));
        settle();
        settle();
        Map<String, String> sent = api.lastParams("status.buildSetStatus");
        assertNotNull(api.getCalls().toString() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), sent);
        assertEquals("Coffee at the gate", sent.get("text"));
        String params = sent.get("json_params");
        assertTrue(params, params.contains("\"place_id\":\"poi_660002\"") && params.contains("\"gps_latitude\":39900000") && params.contains("\"gps_longitude\":116400000"));
    }

    /** Taps the row of a list under root that shows the text. */
    static boolean clickRow(View root, String text) {
        if (root instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) root).getAdapter() != null) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = ((ViewGroup) root).getChildAt(i);
                if (row != null && withText(row, text) != null) {
                    finger(row);
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickRow(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
    /** A feed status shared to the feed from its more sheet with a comment goes out once, with the status's id and owner and the comment. */
    @Test
    public void aFeedStatusIsForwardedWithTheComment() {
        // A page an earlier test opened stays the app's top activity (a test's end never pauses it).
        com.meltavex.mini.android.service.VarComponent.clearCurrentActivity();
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_NEWSFEED);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        draw(shown);
        ViewGroup list = (ViewGroup) shown.findViewById(R.id.feed_list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = String.join(" ", texts(list.getChildAt(i))).contains("Hello from the lake") ? list.getChildAt(i) : row;
        }
        // Its more button's sheet shares it to the feed in the publisher (its forward button is hidden on feed rows).
        finger(row.findViewById(0x7f090915));
        finger(withText(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "新鲜事"));
        Activity publisher = follow(shown);
        draw(publisher);
        EditText box = (EditText) publisher.findViewById(R.id.miniPublisher_contentEdit);
        finger(box);
        box.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("Worth a look", 1);
        draw(publisher);
        assertTrue(box.isShown());
        finger(withText(publisher.findViewById(R.id.titlebar), "发布"));
        settle();
        settle();
        Map<String, String> sent = api.lastParams("status.forwardStatus");
        // The app's op log queue sends log.sendOpLog from its own real-time thread, at any point.
        List<String> calls = new java.util.ArrayList<>(api.getCalls());
        calls.removeIf("log.sendOpLog"::equals);
        assertEquals(calls.toString(), "status.forwardStatus", calls.get(calls.size() - 1));
        assertEquals(calls.toString(), 1, java.util.Collections.frequency(calls, "status.forwardStatus"));
        assertEquals("990001", sent.get("share_id"));
        assertEquals("100002", sent.get("owner_id"));
        assertEquals("Worth a look", sent.get("forward_text"));
    }

    /** A short video whose upload stopped at its upload parameters is listed in the upload queue; its retry stores the clip and its cover and creates the short video. */
    @Test
    public void theUploadQueueRetriesAShortVideo() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        loginAsSeedUser();
        // The clip and cover an earlier session composed, and its queue row (failed at getUploadParams).
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[4096]);
        File cover = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        com.meltavex.mini.android.video.VideoUploadItem item = com.meltavex.mini.android.video.VideoQueueHelper.createItem("", null,
                "Evening swim", "", "y", 99, clip.getPath(), null, cover.getPath(), true, "", "", 6000, 720, 1280, Variables.user_id, 0, 0);
        item.status = 11;
        new com.meltavex.mini.android.dao.QueueVideoDAO().insertQueue(item, RuntimeEnvironment.getApplication());
        // The app reloads its queues on start.
        com.meltavex.mini.android.queue.QueueManager.getInstance().clearAllTasks();
        settle();
        Activity queue = Robolectric.buildActivity(com.meltavex.mini.android.queue.NewQueueActivity.class).setup().get();
        draw(queue);
        ViewGroup list = (ViewGroup) queue.findViewById(0x7f09186f);
        View retry = null;
        for (int i = 0; i < list.getChildCount() && retry == null; i++) {
            retry = list.getChildAt(i).findViewById(0x7f091671);
        }
        assertNotNull(texts(queue.getWindow().getDecorView()).toString(), retry);
        finger(retry);
        for (int i = 0; i < 5; i++) {
            settle();
        }
        Map<String, String> sent = api.lastParams("shortvideo.createJsShortVideo");
        assertNotNull(api.getCalls().toString(), sent);
        assertEquals("730001", sent.get("id"));
        assertEquals("Evening swim", sent.get("title"));
        // The clip is stored in the bucket under its key, the cover with the video uploader, whose address goes out.
        assertEquals(4096, new File(RuntimeEnvironment.getApplication().getFilesDir(), "ks3/shortvideo/730001").length());
        assertTrue(sent.get("coverUrl"), new File(sent.get("coverUrl").replace("file://", "")).length() == cover.length());
    }

    /** The desktop's video button opens the recorder; the recorded clip opens in the editor, whose next step opens the publish screen, where the clip is published with its title. */
    private Activity publishARecordedClip(String title) {
        for (int facing = 0; facing < 2; facing++) {
            android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
            camera.facing = facing;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, camera);
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        loginAsSeedUser();
        NewDesktopActivity desktop = Robolectric.buildActivity(NewDesktopActivity.class).setup().get();
        settle();
        finger(desktop.findViewById(R.id.publisher));
        finger(desktop.findViewById(R.id.desktop_publish_video));
        Activity recorder = follow(desktop);
        draw(recorder);
        finger(recorder.findViewById(R.id.start_record));
        for (int i = 0; i < 8; i++) {
            draw(recorder);
        }
        finger(recorder.findViewById(R.id.pause_record));
        finger(recorder.findViewById(R.id.done_button));
        Activity editor = follow(recorder);
        draw(editor);
        // The editor plays the clip the recorder made (its frames, as the decoder read them).
        assertTrue(com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo.getInstance().totalFrames > 0);
        finger(editor.findViewById(R.id.btnChart));
        Activity publisher = follow(editor);
        draw(publisher);
        ((EditText) publisher.findViewById(R.id.input_title_edit)).setText(title);
        finger(withText(publisher.getWindow().getDecorView(), "发布"));
        assertEquals(title, com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo.getInstance().title);
        return publisher;
    }

    /** The composer's service that publishing started. */
    private static Intent composerService() {
        // The composer's service, past any the app started before it (a push service, late on a loaded machine).
        Intent merge = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (merge != null && !com.meltavex.mini.android.video.edit.ShortVideoMergeService.class.getName().equals(merge.getComponent().getClassName())) {
            merge = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(merge);
        return merge;
    }

    /** The desktop's video button opens the recorder; the recorded clip opens in the editor, whose next step opens the publish screen; publishing keeps its title, the composer makes the final clip and the short video is created with it. */
    @Test
    public void aRecordedClipIsPublished() throws Exception {
        publishARecordedClip("Evening swim");
        Intent merge = composerService();
        // The composer makes the final clip and its cover, and the upload chain creates the short video.
        Robolectric.buildIntentService(com.meltavex.mini.android.video.edit.ShortVideoMergeService.class, merge).create().handleIntent();
        // (The upload chain runs on the app's threads: on a loaded machine it takes longer.)
        for (int i = 0; i < 60 && api.lastParams("shortvideo.createJsShortVideo") == null; i++) {
            settle();
        }
        Map<String, String> sent = api.lastParams("shortvideo.createJsShortVideo");
        assertNotNull(api.getCalls().toString(), sent);
        assertEquals("Evening swim", sent.get("title"));
        // The stored clip is the composer's: its header counts the frames it rendered; the cover is its frame.
        String stored = new String(java.nio.file.Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ks3/shortvideo/730001").toPath()), "ISO-8859-1");
        assertTrue(stored.substring(0, 64), Integer.parseInt(stored.split(" +")[4]) > 0);
        assertTrue(sent.get("coverUrl"), new File(sent.get("coverUrl").replace("file://", "")).length() > 0);
    }

    /** A clip published with the network off fails; Me → settings → the upload queue lists its row with the failure, its error code and its date. */
    @Test
    public void aFailedClipsRowTellsItsErrorCodeAndDate() throws Exception {
        Activity publisher = publishARecordedClip("Rainy day");
        Intent merge = composerService();
        int port = Integer.parseInt(api.getBaseUrl().replaceFirst(".*:", ""));
        api.stop();
        Robolectric.buildIntentService(com.meltavex.mini.android.video.edit.ShortVideoMergeService.class, merge).create().handleIntent();
        for (int i = 0; i < 5; i++) {
            settle();
        }
        api = standin.ApiServer.start(port, new File("stubs/standin/seed.json"));
        assertRowWithDate(uploadQueueFrom(follow(publisher)), "短视频上传失败（错误码：104）");
    }

    /** The upload queue lists a row with the text, its date shown. */
    private static void assertRowWithDate(Activity queue, String text) {
        ViewGroup list = (ViewGroup) queue.findViewById(0x7f09186f);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            row = texts(list.getChildAt(i)).toString().contains(text) ? list.getChildAt(i) : null;
        }
        assertNotNull(texts(list).toString(), row);
        TextView date = (TextView) row.findViewById(0x7f091673);
        assertTrue(date.getText().toString(), date.isShown() && date.getText().toString().matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    /** Back on the desktop: Me → its settings icon → the upload queue row. */
    private Activity uploadQueueFrom(Activity desktop) {
        draw(desktop);
        View meTab = desktop.findViewById(R.id.fourth_tab_item);
        assertTrue(meTab.isShown() && meTab.getHeight() > 0);
        finger(meTab);
        draw(desktop);
        finger(desktop.findViewById(R.id.title_bar_menu));
        Activity settings = follow(desktop);
        draw(settings);
        View queueRow = settings.findViewById(R.id.publish_setting);
        assertTrue(queueRow.isShown() && queueRow.getHeight() > 0);
        finger(queueRow);
        Activity queue = follow(settings);
        draw(queue);
        return queue;
    }

    /** The status publisher's blog guide shows only on its first opening; its tabs switch pages; its share toggles ask for WeChat and QQ (not installed) and open the Weibo share for the user. */
    @Test
    public void theStatusPublishersTabsAndShareTogglesTakeAFinger() {
        loginAsSeedUser();
        openStatusPublisher().finish();
        Activity shown = openStatusPublisher();
        assertEquals(1, ((ViewGroup) shown.getWindow().getDecorView()).getChildCount());
        View titlebar = shown.findViewById(R.id.titlebar);
        finger(withText(titlebar, "写日志"));
        draw(shown);
        assertTrue(shown.findViewById(R.id.blog_publisher_title).isShown());
        finger(withText(titlebar, "发状态"));
        draw(shown);
        assertTrue(shown.findViewById(R.id.miniPublisher_contentEdit).isShown());
        finger(shown.findViewById(R.id.action_left_image_view));
        assertEquals("对不起，请先安装微信再分享", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        finger(shown.findViewById(R.id.action_center_image_view));
        assertEquals("对不起，请先安装QQ再分享", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        finger(shown.findViewById(R.id.action_right_image_view));
        Intent weibo = Shadows.shadowOf(shown).getNextStartedActivity();
        assertEquals(com.meltavex.mini.android.wxapi.WXEntryActivity.class.getName(), weibo.getComponent().getClassName());
        assertEquals(10, weibo.getIntExtra("share_type", 0));
        assertEquals(Variables.user_id, weibo.getLongExtra("onwerid", 0));
    }

    /** A picked photo's viewer shows it; its 删除 after 确定 takes it out of the publisher; the voice panel's 完成 opens the music list. */
    @Test
    public void aPickedPhotoIsRemovedInItsViewerAndTheVoicePanelsDoneOpensTheMusic() throws Exception {
        MediaStoreStandIn.pictures.clear();
        putPicture("gone.jpg", 640, 480);
        Activity publisher = pickInTheGallery(1);
        GridView photos = (GridView) publisher.findViewById(R.id.publisher_imagegv);
        finger(photos.getChildAt(0));
        ShadowActivity.IntentForResult preview = Shadows.shadowOf(publisher).peekNextStartedActivityForResult();
        Activity viewer = follow(publisher);
        draw(viewer);
        android.widget.ImageView photo = (android.widget.ImageView) viewer.findViewById(R.id.photoview);
        finger(photo);
        assertNotNull(photo.getDrawable());
        finger(viewer.findViewById(R.id.group_publisher_delete_button));
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).toString(), texts(dialog).contains("确定删除图片？"));
        finger(withText(dialog, "确定"));
        viewer.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        settle();
        Shadows.shadowOf(publisher).receiveResult(preview.intent, Shadows.shadowOf(viewer).getResultCode(), Shadows.shadowOf(viewer).getResultIntent());
        draw(publisher);
        assertEquals(0, ((List<?>) Shadows.shadowOf(viewer).getResultIntent().getParcelableArrayListExtra("photo_info_list")).size());
        finger(publisher.findViewById(R.id.voice_icon_view));
        draw(publisher);
        finger(publisher.findViewById(R.id.publisher_finish));
        assertEquals(com.meltavex.mini.android.soundUGCPublisher.ChooseMusicActivity.class.getName(), Shadows.shadowOf(publisher).getNextStartedActivity().getComponent().getClassName());
    }

    /** A multi-photo feed row's sheet opens its album (as the stand-in gives it): its grid shows the photos and takes a drag; its back button closes it. */
    @Test
    public void anAlbumsGridTakesADragAndItsBackCloses() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_NEWSFEED);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        draw(shown);
        android.widget.ListView list = (android.widget.ListView) shown.findViewById(R.id.feed_list);
        // The feed dragged up until a multi-photo row's more button shows.
        View more = null;
        for (int tries = 0; tries < 8 && more == null; tries++) {
            for (int i = list.getChildCount() - 1; i >= 0; i--) {
                View button = list.getChildAt(i).findViewById(0x7f090915);
                more = list.getChildAt(i).findViewById(R.id.nine_grid) != null && button != null && button.getGlobalVisibleRect(new android.graphics.Rect()) ? button : more;
            }
            if (more == null) {
                swipe(list, list.getHeight() * 3 / 4, list.getHeight() / 4);
                draw(shown);
            }
        }
        finger(more);
        finger(withText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "查看相册"));
        Activity album = follow(shown);
        draw(album);
        assertEquals("660001", api.lastParams("photos.getAlbumInfo").get("album_id"));
        View grid = album.findViewById(R.id.photos_grid);
        assertTrue(texts(album.getWindow().getDecorView()).contains("Harbour walk"));
        assertTrue(((GridView) grid).getAdapter().getCount() > 1);
        swipe(grid, grid.getHeight() * 3 / 4, grid.getHeight() / 4);
        assertFalse(album.isFinishing());
        finger(album.findViewById(R.id.back));
        assertTrue(album.isFinishing());
    }

    /** The group's "+" → 投票: a third option added by the add row is taken out again by its remove button, and the vote goes out with the two left. */
    @Test
    public void aVoteOptionIsRemovedByItsButton() {
        loginAsSeedUser();
        com.meltavex.mobile.android.network.talk.db.module.Room room = new com.meltavex.mobile.android.network.talk.db.module.Room();
        room.roomId = "880001";
        room.roomName = "Freshers";
        room.roomType = com.meltavex.mobile.android.network.talk.db.RoomType.FRESH_MAN_GROUP;
        room.save();
        com.meltavex.mobile.android.network.talk.db.module.Session session = new com.meltavex.mobile.android.network.talk.db.module.Session();
        session.sid = "880001";
        session.source = com.meltavex.mobile.android.network.talk.db.MessageSource.GROUP;
        session.name = "Freshers";
        session.lastMsgText = "Who brings the map?";
        session.lastMsgType = com.meltavex.mobile.android.network.talk.db.MessageType.TEXT;
        session.lastMsgTime = System.currentTimeMillis();
        session.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_CHAT);
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        finger(withText(desktop.findViewById(R.id.list_sessions), "Freshers"));
        Activity chat = follow(desktop);
        draw(chat);
        finger(chat.findViewById(2131297805));
        draw(chat);
        ViewGroup tools = (ViewGroup) chat.findViewById(R.id.chat_publisher_grid);
        View vote = null;
        for (int i = 0; i < tools.getChildCount(); i++) {
            vote = texts(tools.getChildAt(i)).contains("投票") ? tools.getChildAt(i).findViewById(R.id.chat_action_layout_item_click_area) : vote;
        }
        finger(vote);
        Activity form = follow(chat);
        draw(form);
        ViewGroup options = (ViewGroup) form.findViewById(2131297031);
        finger(options.getChildAt(options.getChildCount() - 1));
        draw(form);
        assertEquals(4, options.getChildCount());
        EditText title = (EditText) form.findViewById(2131302766);
        finger(title);
        title.setText("Where do we run?");
        // Each option typed in its box (remove waits while a box is being typed in).
        String[] words = {"River", "Lake", "Hills"};
        for (int i = 0; i < 3; i++) {
            EditText box = (EditText) options.getChildAt(i).findViewById(2131298984);
            finger(box);
            box.setText(words[i]);
        }
        finger(title);
        finger(options.getChildAt(1).findViewById(2131302759));
        draw(form);
        assertEquals(3, options.getChildCount());
        finger(form.findViewById(2131301022));
        for (int i = 0; i < 10 && api.lastParams("vote.createVote") == null; i++) {
            settle();
        }
        String sent = api.lastParams("vote.createVote").get("options_json");
        assertTrue(sent, sent.contains("River") && sent.contains("Hills") && !sent.contains("Lake"));
    }

    /** The photo publisher's voice recorder: a record held and let go over its lock goes on alone; its cancel button then drops it (no voice comes to the photo). */
    @Test
    public void aLockedRecordIsDroppedByItsCancelButton() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        MediaStoreStandIn.pictures.clear();
        putPicture("quiet.jpg", 640, 480);
        Activity shown = pickInTheGallery(1);
        finger(shown.findViewById(R.id.voice_icon_view));
        draw(shown);
        View start = shown.findViewById(R.id.image_start_publisher);
        View lock = shown.findViewById(R.id.publisher_lock);
        int[] at = new int[2];
        start.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        View root = start.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + start.getWidth() / 2f, at[1] + start.getHeight() / 2f, 0));
        draw(shown);
        assertTrue(lock.isShown() && lock.getWidth() > 0);
        lock.getLocationInWindow(at);
        float x = at[0] + lock.getWidth() / 2f, y = at[1] + lock.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertEquals("点击结束录音", ((TextView) shown.findViewById(R.id.publisher_statetext)).getText().toString());
        finger(shown.findViewById(R.id.publisher_cancel));
        for (int i = 0; i < 3; i++) {
            draw(shown);
        }
        assertFalse(shown.findViewById(R.id.pulisher_player_view).isShown());
        assertTrue(shown.findViewById(R.id.publisher_recorder_view).isShown());
        // Back asks before the picked photo is dropped; the dialog's 放弃 closes the publisher.
        shown.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        shown.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
        finger(withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "放弃"));
        assertTrue(shown.isFinishing());
    }

    /** A picture cell shows the picture the stand-in served. */
    private void shows(View cell, String served) {
        for (int i = 0; i < 20 && !(((android.widget.ImageView) cell).getDrawable() instanceof com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable); i++) {
            draw((Activity) cell.getContext());
        }
        assertTrue(api.getCalls().contains(served));
        assertTrue(((com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable) ((android.widget.ImageView) cell).getDrawable()).getUri().endsWith(served));
    }

    /** Editor → 贴纸 → the stamp library: a hot stamp (its cell shows its picture; its preview's close closes it) used goes onto the photo; back in the library, 常用 lists it, and a finger on it puts it on the photo again; the search button's bar asks for the words typed and lists the stamp found, which goes onto the photo; the title bar's back closes the library. */
    @Test
    public void theStampLibrarysOftenTabListsAUsedStamp() throws Exception {
        MediaStoreStandIn.pictures.clear();
        putPicture("stamp.jpg", 640, 480);
        Activity publisher = pickInTheGallery(1);
        // The login kept as the desktop keeps one (the account's row, which the stamp library restores).
        Variables.saveLoginInfo(publisher);
        finger(((GridView) publisher.findViewById(R.id.publisher_imagegv)).getChildAt(0));
        Activity viewer = follow(publisher);
        draw(viewer);
        finger(viewer.findViewById(R.id.group_publisher_edit_button));
        Activity editor = follow(viewer);
        draw(editor);
        ViewGroup page = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup stamps = ((com.meltavex.mini.android.publisher.photo.PhotoEditActivity) editor).getStampContainer();
        for (int use = 0; use < 4; use++) {
            // 贴纸, then its library button.
            finger(((ViewGroup) page.getChildAt(page.getChildCount() - 1)).getChildAt(1));
            draw(editor);
            finger(editor.findViewById(R.id.photo_stamp_close));
            Activity library = follow(editor);
            draw(library);
            ViewGroup tabs = (ViewGroup) library.findViewById(R.id.category_listview);
            assertEquals(texts(tabs).toString(), "最热", texts(tabs).get(1));
            if (use == 0) {
                // 最热's stamp shows its picture; its preview's close closes it, its bottom button uses the stamp (downloaded and kept).
                View hot = ((GridView) library.findViewById(R.id.app_gridview_popular)).getChildAt(0);
                shows(hot.findViewById(R.id.gridview_item_image), "media/fc_sticker_nose.png");
                finger(hot);
                android.app.Dialog preview = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                finger(preview.findViewById(R.id.close_image));
                assertFalse(preview.isShowing());
                finger(hot);
                finger(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bottom_button_info));
            } else if (use == 1) {
                // 常用 lists the stamp used, with its picture.
                finger(tabs.getChildAt(0));
                draw(library);
                GridView often = (GridView) library.findViewById(R.id.gv);
                assertEquals(1, often.getAdapter().getCount());
                shows(often.getChildAt(0).findViewById(2131301933), "media/fc_sticker_nose.png");
                finger(often.getChildAt(0));
            } else if (use == 2) {
                // The search button's bar asks for the words typed and lists what it finds; its back returns to the tabs.
                View results = library.findViewById(R.id.search_result_list);
                for (int i = 0; i < 2; i++) {
                    finger(library.findViewById(R.id.top_right_button));
                    ((EditText) library.findViewById(R.id.search_text)).setText("hair");
                    draw(library);
                    assertEquals("hair", api.lastParams("photos.searchStamps").get("keyword"));
                    assertEquals(java.util.Arrays.asList("Curly hair"), texts(results));
                    if (i == 0) {
                        finger(library.findViewById(R.id.back_btn));
                        assertTrue(tabs.isShown());
                    }
                }
                finger(((ViewGroup) results).getChildAt(0));
            } else {
                finger(library.findViewById(R.id.top_back_button));
                assertTrue(library.isFinishing());
                assertEquals(3, stamps.getChildCount());
                break;
            }
            settle();
            assertTrue(library.isFinishing());
            draw(editor);
            assertEquals(use + 1, stamps.getChildCount());
        }
    }
}
