package com.meltavex.mini.android.newsfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.photo.NewsFeedPhotoActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.view.NewsFeedScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The desktop's news tab (NewsFeedMainFragment and its pages). */
public class FeedJobsTest extends StandInApp {

    /** A page opened over the desktop stays the app's top activity until it pauses, which a test's end never does. */
    @After
    public void leaveTheTopPage() {
        VarComponent.clearCurrentActivity();
    }

    /** The news tab shows its title bar's tabs and its first page asks for the friends' feed. */
    @Test
    public void theNewsTabAsksForTheFriendsFeed() {
        Activity shown = openNewsTab();
        List<String> texts = texts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("直播", "最新", "Band")));
        assertTrue(api.getCalls().contains("feed.getFeed"));
    }

    /** The news tab's first tab reads 新鲜事 on one line; a finger on each tab turns the pager to its page (直播's page asks for the hot rooms). */
    @Test
    public void eachNewsTabTurnsToItsPage() {
        Activity shown = openNewsTab();
        View tabs = shown.findViewById(R.id.tabs);
        android.widget.TextView first = (android.widget.TextView) tabs.findViewById(R.id.tab_title0);
        assertEquals("新鲜事", first.getText().toString());
        assertEquals(1, first.getLineCount());
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) shown.findViewById(R.id.fragment_viewpager);
        assertTrue(!api.getCalls().contains("livevideo.getHotLiveRoomList"));
        String[] titles = {"直播", "最新", "Band", "新鲜事"};
        for (int i = 0; i < titles.length; i++) {
            finger(textViews(tabs, titles[i]).get(0));
            assertEquals(titles[i], (i + 1) % 4, pager.getCurrentItem());
        }
        assertTrue(api.getCalls().contains("livevideo.getHotLiveRoomList"));
    }

    /** The friends' feed lists the seed's status and blog rows; scrolling to the end loads the next page. */
    @Test
    public void theFeedShowsItsRowsAndLoadsTheNextPage() {
        Activity shown = openNewsTab();
        NewsFeedScrollOverListView list = (NewsFeedScrollOverListView) shown.findViewById(R.id.feed_list);
        String rows = String.join(" ", rowTexts(list));
        assertTrue(rows, rows.contains("Amy Friend") && rows.contains("Hello from the lake"));
        assertTrue(rows, rows.contains("My trip notes") && rows.contains("Day one on the coast"));
        assertEquals("1", api.lastParams("feed.getFeed").get("page"));
        // Dragged to its end, as a user does.
        for (int i = 0; i < 60 && list.canScrollVertically(1); i++) {
            swipe(list, 300, 100);
        }
        settle();
        assertEquals("2", api.lastParams("feed.getFeed").get("page"));
    }

    /** Liking a row sends the like of the row's item and the row shows the new count. */
    @Test
    public void likingARowSendsTheLikeAndCountsIt() {
        Activity shown = openNewsTab();
        View row = row(shown, "Hello from the lake");
        finger(row.findViewById(0x7f0901f8));
        settle();
        Map<String, String> like = api.lastParams("users.addLikeUser");
        assertEquals("status_990001", like.get("target_id"));
        assertEquals("100002", like.get("author_id"));
        draw(shown);
        assertTrue(texts(row(shown, "Hello from the lake")).toString(), texts(row(shown, "Hello from the lake")).contains("2"));
    }

    /** A row's comment button opens its detail page on the comments tab with the row's comments; two comments sent there show in its list after the seed's, in order; an empty one is not sent. */
    @Test
    public void sentCommentsShowInTheRowsList() {
        Activity shown = openNewsTab();
        finger(row(shown, "Hello from the lake").findViewById(0x7f09065f));
        Activity detail = follow(shown);
        draw(detail);
        assertEquals(com.meltavex.mini.android.newsfeed.interaction.FeedSocialInteractionActivity.class, detail.getClass());
        assertEquals(0, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("990001", api.lastParams("comment.getComments").get("source_id"));
        EditText editor = (EditText) detail.findViewById(R.id.mini_publisher_edit_text);
        View send = detail.findViewById(R.id.mini_publisher_action_button);
        for (String comment : Arrays.asList("First ripple", "Second ripple", "")) {
            // The tab's action button opens the editor.
            finger(detail.findViewById(R.id.head_title_action_button));
            editor.setText(comment);
            assertTrue(send.isShown() && send.getWidth() > 0);
            // The empty one: its 发送 is off, so no finger sends it.
            if (send.isEnabled() || !comment.isEmpty()) {
                finger(send);
            }
            draw(detail);
        }
        String list = "";
        for (int i = 0; i < 10 && !list.contains("Second ripple"); i++) {
            draw(detail);
            list = String.join(" ", texts(detail.findViewById(R.id.feed_list)));
        }
        assertTrue(list, list.indexOf("Looks great") < list.indexOf("First ripple") && list.indexOf("First ripple") < list.indexOf("Second ripple"));
        assertEquals(2, Collections.frequency(api.getCalls(), "comment.sendComment"));
        assertEquals("990001", api.lastParams("comment.sendComment").get("source_id"));
    }

    /**
     * Guards the comment box's @ list when the text already holds a friend's id digits: picking Amy
     * (100002) after typing "1000021 @" inserts "@Amy Friend(100002) " (it once matched the bare id
     * inside 1000021 and inserted nothing). The @ picker, opened once from a check-in's box, loads the friends.
     */
    @Test
    public void theAtListInsertsAFriendWhoseIdDigitsAreAlreadyTyped() {
        Activity shown = openNewsTab();
        finger(inSight(shown, "Sun on the boards", 0x7f09065f));
        finger(shown.findViewById(R.id.mini_publisher_at_text));
        Activity picker = follow(shown);
        draw(picker);
        // Its title bar's back arrow.
        finger(((ViewGroup) ((ViewGroup) picker.findViewById(R.id.title)).getChildAt(0)).getChildAt(0));
        draw(shown);
        finger(inSight(shown, "Hello from the lake", 0x7f09065f));
        Activity detail = follow(shown);
        draw(detail);
        finger(detail.findViewById(R.id.head_title_action_button));
        EditText editor = (EditText) detail.findViewById(R.id.mini_publisher_edit_text);
        editor.append("1000021 ");
        editor.append("@");
        draw(detail);
        ViewGroup atList = (ViewGroup) detail.findViewById(R.id.at_list);
        View amy = null;
        for (int i = 0; i < atList.getChildCount(); i++) {
            amy = texts(atList.getChildAt(i)).contains("Amy Friend") ? atList.getChildAt(i) : amy;
        }
        assertTrue(texts(atList).toString(), amy != null);
        finger(amy);
        assertEquals("1000021 @Amy Friend(100002) ", editor.getText().toString());
    }

    /** A row's liker cell (its first liker and the like count) opens the detail page on its like tab, which lists the likers the server answers; the top liker's slot opens their profile. */
    @Test
    public void aRowsLikerCellListsTheLikers() {
        Activity shown = openNewsTab();
        View likers = row(shown, "Hello from the lake").findViewById(0x7f090be3);
        assertTrue(likers.isShown() && likers.getWidth() > 0 && likers.getHeight() > 0);
        finger(likers);
        Activity detail = follow(shown);
        draw(detail);
        assertEquals("status_990001", api.lastParams("users.fetchUsersByGid").get("like_target_id"));
        List<String> texts = texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Amy Friend"));
        finger(detail.findViewById(R.id.first_item_layout));
        follow(detail);
        assertEquals("100002", api.lastParams("feed.getProfileInfoWithFeedType").get("uid"));
    }

    /** A blog row opens the blog, which asks for it and shows it; its comment button sends the typed comment; its 分享 opens the share publisher. */
    @Test
    public void aBlogRowOpensTheBlogAndCommentsOnIt() {
        Activity blog = openBlogPage();
        assertEquals("990002", api.lastParams("blog.getBlog").get("blog_id"));
        List<String> texts = texts(blog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("12次浏览"));
        // The comment count line shows the blog's count, not its title.
        assertTrue(texts.toString(), texts.contains("·  留言 0"));

        finger(((ViewGroup) blog.findViewById(R.id.mini_publisher_toolbar_left_layout)).getChildAt(0));
        ((EditText) blog.findViewById(R.id.mini_publisher_edit_text)).setText("Nice trip");
        finger(blog.findViewById(R.id.mini_publisher_action_button));
        Map<String, String> sent = api.lastParams("blog.addBlogComment");
        assertEquals("Nice trip", sent.get("content"));
        assertEquals("990002", sent.get("source_id"));
        assertEquals("100003", sent.get("actor_id"));
        finger(blog.findViewById(R.id.action));
        assertEquals(com.meltavex.mini.android.publisher.InputPublisherActivity.class, follow(blog).getClass());
    }

    /** The blog page's comment icon opens the editor; by finger, two typed comments are each sent for the blog with their text and raise its count from 0 to 2, and an empty one is refused. */
    @Test
    public void theBlogPagesCommentIconSendsTypedComments() {
        Activity blog = openBlogPage();
        finger(((ViewGroup) blog.findViewById(R.id.mini_publisher_toolbar_left_layout)).getChildAt(0));
        EditText editor = (EditText) blog.findViewById(R.id.mini_publisher_edit_text);
        View send = blog.findViewById(R.id.mini_publisher_action_button);
        finger(editor);
        // Nothing typed: 发送 refuses it.
        assertTrue(send.isShown() && !send.isEnabled());
        editor.append("Lovely trip");
        finger(send);
        assertEquals("Lovely trip", api.lastParams("blog.addBlogComment").get("content"));
        assertEquals("990002", api.lastParams("blog.addBlogComment").get("source_id"));
        assertEquals(1, Collections.frequency(api.getCalls(), "blog.addBlogComment"));
        // The sent comment closes the bar; a touch on the page brings it back for a second one.
        settle();
        finger(blog.findViewById(R.id.scroll));
        finger(((ViewGroup) blog.findViewById(R.id.mini_publisher_toolbar_left_layout)).getChildAt(0));
        finger(editor);
        editor.append("Second thoughts");
        finger(send);
        assertEquals("Second thoughts", api.lastParams("blog.addBlogComment").get("content"));
        assertEquals(2, Collections.frequency(api.getCalls(), "blog.addBlogComment"));
        assertTrue(texts(blog.getWindow().getDecorView()).toString(), texts(blog.getWindow().getDecorView()).contains("·  留言 2"));
    }

    /** The blog page's like icon (beside its comment icon, clear of 发送) likes the blog: its art and the count shown beside it turn; the count opens the blog's comments. */
    @Test
    public void theBlogPagesLikeIconLikesTheBlog() {
        Activity blog = openBlogPage();
        android.widget.ImageView like = (android.widget.ImageView) blog.findViewById(R.id.mini_publisher_like_icon);
        android.widget.TextView count = (android.widget.TextView) blog.findViewById(R.id.mini_publisher_count_button);
        assertTrue(count.isShown() && count.getWidth() > 0 && "查看评论".equals(count.getText().toString()));
        finger(like);
        assertEquals("blog_990002", api.lastParams("users.addLikeUser").get("target_id"));
        assertEquals(R.drawable.mini_publisher_toolbar_like_on, Shadows.shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals("已赞 1", count.getText().toString());
        // The count's click opens the blog's comment list (详情).
        finger(count);
        settle();
        assertTrue(texts(blog.getWindow().getDecorView()).contains("详情"));
    }

    /** The blog's count opens its comment list (详情), asked for once, which lists the two comments typed on the blog page; nothing toasts a reply. */
    @Test
    public void theBlogsCountListsItsComments() {
        Activity blog = openBlogPage();
        EditText editor = (EditText) blog.findViewById(R.id.mini_publisher_edit_text);
        for (String comment : Arrays.asList("Lovely trip", "Second thoughts")) {
            finger(((ViewGroup) blog.findViewById(R.id.mini_publisher_toolbar_left_layout)).getChildAt(0));
            finger(editor);
            editor.append(comment);
            finger(blog.findViewById(R.id.mini_publisher_action_button));
            // The sent comment closes the bar; a touch on the page brings it back.
            settle();
            finger(blog.findViewById(R.id.scroll));
        }
        finger(blog.findViewById(R.id.mini_publisher_count_button));
        for (int i = 0; i < 5; i++) {
            draw(blog);
        }
        String list = String.join(" ", rowTexts((android.widget.ListView) blog.findViewById(R.id.feed_list)));
        assertTrue(list, texts(blog.getWindow().getDecorView()).contains("详情") && list.indexOf("Lovely trip") >= 0 && list.indexOf("Lovely trip") < list.indexOf("Second thoughts"));
        assertEquals("990002", api.lastParams("blog.getBlogComments").get("source_id"));
        assertEquals(1, Collections.frequency(api.getCalls(), "blog.getBlogComments"));
        assertTrue(!org.robolectric.shadows.ShadowToast.showedToast("Send reply success"));
    }

    /** Opens the feed's blog row by a finger on its title. */
    private Activity openBlogPage() {
        Activity shown = openNewsTab();
        // The row's title lies under the tab bar: a drag brings it up.
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < 10 && !(row(shown, "My trip notes").findViewById(R.id.sub_title).getGlobalVisibleRect(seen) && seen.height() == row(shown, "My trip notes").findViewById(R.id.sub_title).getHeight()); i++) {
            swipe(shown.findViewById(R.id.feed_list), 300, 200);
            draw(shown);
        }
        finger(row(shown, "My trip notes").findViewById(R.id.sub_title));
        Activity blog = follow(shown);
        draw(blog);
        return blog;
    }

    /** A photo row's picture opens the photo viewer on that photo. */
    @Test
    public void aPhotoRowOpensTheViewer() {
        Activity shown = openNewsTab();
        // Dragged down to the photo row (the third), as a user does.
        finger(dragTo(shown, R.id.main_image, R.id.main_image).findViewById(R.id.main_image));
        Activity viewer = follow(shown);
        draw(viewer);
        assertEquals(NewsFeedPhotoActivity.class, viewer.getClass());
        assertEquals("100002", api.lastParams("photos.getPhotosAround").get("owner_id"));
        List<String> texts = texts(viewer.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1 / 1") && String.join(" ", texts).contains("Sunset over the lake"));
    }

    /** A row's more button opens the sheet with its share targets and actions; blocking sends the author. */
    @Test
    public void aRowsMoreButtonOpensTheSheet() {
        Activity shown = openNewsTab();
        finger(row(shown, "Hello from the lake").findViewById(0x7f090915));
        settle();
        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> entries = new ArrayList<>();
        for (int id : new int[] {R.id.share_listView, R.id.other_listView}) {
            HListView list = (HListView) sheet.findViewById(id);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                entries.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        }
        assertEquals(Arrays.asList("新鲜事", "发给好友", "屏蔽该人", "举报"), entries);
        HListView actions = (HListView) sheet.findViewById(R.id.other_listView);
        finger(actions.getChildAt(0));
        settle();
        // 屏蔽该人 blocks the row's author.
        assertEquals("100002", api.lastParams("feed.blockUserFeed").get("text"));
    }

    /** The sheet's 举报 opens the report page on the row's status; its one OK, at the list's end, refuses with no reason and sends the first reason once it is picked. */
    @Test
    public void theSheetsReportSendsTheStatus() {
        Activity shown = openNewsTab();
        finger(row(shown, "Hello from the lake").findViewById(0x7f090915));
        settle();
        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        HListView actions = (HListView) sheet.findViewById(R.id.other_listView);
        finger(textViews(actions, "举报").get(0));
        Activity report = follow(shown);
        draw(report);
        android.widget.ExpandableListView reasons = (android.widget.ExpandableListView) report.findViewById(R.id.reportsTabel);
        finger(okInSight(report, reasons));
        assertEquals(report.getString(R.string.common_inform_tip_no_selection), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!api.getCalls().contains("users.reportUser"));
        for (int i = 0; i < 10 && reasons.canScrollVertically(-1); i++) {
            swipe(reasons, 1, reasons.getHeight() - 1);
        }
        draw(report);
        finger(reasons.getChildAt(0));
        finger(okInSight(report, reasons));
        Map<String, String> sent = api.lastParams("users.reportUser");
        assertEquals("990001", sent.get("content_id"));
        assertEquals("100002", sent.get("report_user_id"));
        assertEquals("1", sent.get("reason"));
        // The sent report's toast: the success icon and words, no button.
        View toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        assertEquals(java.util.Arrays.asList(report.getString(R.string.common_inform_successed_tip)), texts(toast));
        assertEquals(R.drawable.common_icon_catch_out, Shadows.shadowOf(((android.widget.ImageView) toast.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    /** The report page's OK, the only one it has, dragged up into full sight at the reasons' end. */
    static View okInSight(Activity report, android.widget.ExpandableListView reasons) {
        android.graphics.Rect seen = new android.graphics.Rect();
        View ok = reasons.findViewById(R.id.commitBtn);
        for (int i = 0; i < 10 && !(ok != null && ok.getGlobalVisibleRect(seen) && seen.height() == ok.getHeight()); i++) {
            swipe(reasons, reasons.getHeight() - 1, 1);
            draw(report);
            ok = reasons.findViewById(R.id.commitBtn);
        }
        assertEquals(1, textViews(report.getWindow().getDecorView(), "OK").size());
        return ok;
    }

    /** A multi-photo row shows its pictures; its sheet's 查看相册 opens the album. */
    @Test
    public void aMultiPhotoRowOpensItsAlbum() {
        Activity shown = openNewsTab();
        View row = dragTo(shown, R.id.nine_grid, 0x7f090915);
        // The grid shows the row's two photos.
        ViewGroup grid = (ViewGroup) row.findViewById(R.id.nine_grid);
        assertTrue(grid.isShown());
        assertEquals(2, grid.getChildCount());
        finger(row.findViewById(0x7f090915));
        settle();
        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        HListView actions = (HListView) sheet.findViewById(R.id.other_listView);
        finger(textViews(actions, "查看相册").get(0));
        Activity album = follow(shown);
        draw(album);
        assertEquals(com.meltavex.mini.android.photo.PhotosNew.class, album.getClass());
        assertTrue(texts(album.getWindow().getDecorView()).contains("Harbour walk"));
        assertEquals("660001", api.lastParams("photos.getAlbumInfo").get("album_id"));
        assertEquals("100003", api.lastParams("photos.getAlbumInfo").get("owner_id"));
    }

    /** A multi-photo row's sheet lists the share targets; 微信 shares the row's photos through the share page, which WeChat (not installed) answers. */
    @Test
    public void theSheetsShareRowSharesTheRow() {
        Activity shown = openNewsTab();
        View row = dragTo(shown, R.id.nine_grid, 0x7f090915);
        finger(row.findViewById(0x7f090915));
        settle();
        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        HListView targets = (HListView) sheet.findViewById(R.id.share_listView);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < targets.getAdapter().getCount(); i++) {
            entries.addAll(texts(targets.getAdapter().getView(i, null, targets)));
        }
        assertEquals(Arrays.asList("微信", "朋友圈", "微博", "QQ", "QQ空间", "新鲜事", "发给好友"), entries);
        finger(targets.getChildAt(0));
        Activity share = follow(shown);
        assertEquals(com.meltavex.mini.android.wxapi.WXEntryActivity.class, share.getClass());
        assertEquals("wx", share.getIntent().getStringExtra("share_to"));
        assertEquals(990005L, share.getIntent().getLongExtra("source_id", 0));
        assertEquals("Harbour walk", share.getIntent().getStringExtra("title"));
        assertEquals("对不起，请先安装微信再分享", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The sheet's 新鲜事 of a photo row and of an album row opens the forward publisher, which shares the row with the comment. */
    @Test
    public void photoAndAlbumRowsShareToTheFeedWithAComment() {
        Activity shown = openNewsTab();
        // The photo row (the third), then the album row (the fourth): their row ids and titles.
        int[] photoView = {R.id.main_image, R.id.nine_grid};
        String[][] shared = {{"990003", "100002", "Sunset"}, {"990004", "100003", "Harbour walk"}};
        for (int r = 0; r < 2; r++) {
            View row = dragTo(shown, photoView[r], 0x7f090915);
            finger(row.findViewById(0x7f090915));
            settle();
            View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            HListView targets = (HListView) sheet.findViewById(R.id.share_listView);
            assertEquals(Arrays.asList("新鲜事"), texts(targets.getAdapter().getView(5, null, targets)));
            dragLeft(targets);
            finger(textViews(targets, "新鲜事").get(0));
            Activity publisher = follow(shown);
            draw(publisher);
            assertEquals(com.meltavex.mini.android.publisher.InputPublisherActivity.class, publisher.getClass());
            ((EditText) publisher.findViewById(R.id.miniPublisher_contentEdit)).setText("Nice one " + r);
            finger(textViews(publisher.findViewById(R.id.titlebar), "发布").get(0));
            Map<String, String> sent = api.lastParams("share.shareFeed");
            for (int i = 0; i < 20 && (sent == null || !("Nice one " + r).equals(sent.get("share_content"))); i++) {
                settle();
                sent = api.lastParams("share.shareFeed");
            }
            assertEquals("Nice one " + r, sent.get("share_content"));
            assertEquals(shared[r][0], sent.get("source_id"));
            assertEquals(shared[r][1], sent.get("source_extra_id"));
            assertTrue(sent.get("s"), sent.get("s").contains("\"album_name\":\"" + shared[r][2] + "\""));
        }
    }

    /** A recommended row's follow button follows the row's author. */
    @Test
    public void aRecommendedRowsFollowButtonFollowsItsAuthor() {
        Activity shown = openNewsTab();
        finger(inSight(shown, "Cara Star", 0x7f090729));
        settle();
        assertEquals("100009", api.lastParams("friends.modifyRelation").get("user_id"));
    }

    /** A hashtag in a row's text opens its topic, which asks for the topic's feed; its 热门话题 asks for the hot topics. */
    @Test
    public void aRowsHashtagOpensItsTopic() {
        Activity shown = openNewsTab();
        android.widget.TextView text = (android.widget.TextView) inSight(shown, "Cara Star", 0x7f091720);
        android.text.Spanned content = (android.text.Spanned) text.getText();
        assertTrue(content.toString(), content.toString().contains("#Lakes#") && !content.toString().contains("http"));
        fingerAt(text, content.getSpanStart(content.getSpans(0, content.length(), android.text.style.ClickableSpan.class)[0]) + 1);
        Activity topic = follow(shown);
        draw(topic);
        assertEquals("http://huati.meltavex.com/lakes", api.lastParams("feed.getTopicFeeds").get("share_url"));
        finger(topic.findViewById(R.id.topic_info_title_hot));
        draw(topic);
        assertTrue(api.getCalls().contains("feed.getHotTopicList"));
    }

    /** A stamp chart row opens the stamp's gather page, which asks for its photos; its 排行榜 tab asks for the stamp's ranking. */
    @Test
    public void aStampChartRowOpensItsGather() {
        Activity shown = openNewsTab();
        finger(inSight(shown, "Stamp of the week", R.id.title_text));
        Activity gather = follow(shown);
        draw(gather);
        assertEquals("3301", api.lastParams("photos.getPhotoChartGather").get("normal_id"));
        assertTrue(texts(gather.getWindow().getDecorView()).toString(), texts(gather.getWindow().getDecorView()).contains("Lake stamp"));
        finger(gather.findViewById(R.id.header_rank_tab));
        assertEquals("3301", api.lastParams("photos.requestPhotoRank").get("normal_id"));
    }

    /** A tag stamp pushed over the chat connection shows the feed's stamp dialog; a tap on its picture opens the stamp's gather. */
    @Test
    public void aPushedStampShowsAndOpensItsGather() {
        Activity shown = openNewsTab();
        talk.push("<body type='pushcommonmsg' msgkey='9001'><pushmsg type='20002'>[{\"notify_content\":\"A new stamp\","
                + "\"imgUrl\":\"http://127.0.0.1:1/photo/stamp.jpg\",\"tagId\":\"3301\",\"tagType\":\"2\",\"tagName\":\"Lake stamp\"}]</pushmsg></body>");
        android.app.Dialog dialog = null;
        for (int i = 0; i < 20 && !(dialog instanceof NewsfeedPushStampDialog); i++) {
            settle();
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        }
        assertTrue(String.valueOf(dialog), dialog instanceof NewsfeedPushStampDialog && dialog.isShowing());
        finger(dialog.findViewById(R.id.img));
        Activity gather = follow(shown);
        draw(gather);
        assertEquals("3301", api.lastParams("photos.getPhotoChartGather").get("normal_id"));
        assertTrue(texts(gather.getWindow().getDecorView()).toString(), texts(gather.getWindow().getDecorView()).contains("Lake stamp"));
    }

    /**
     * The hot picks' notification (its tap sends the push's broadcast, CommonNewsPushReceiver.pushHotSpot) opens
     * the daily hot spots; a tap on a hot blog's row opens the blog.
     */
    @Test
    public void aHotSpotRowOpensItsBlog() throws Exception {
        Activity shown = openNewsTab();
        // The hot picks are pushed over the chat connection.
        talk.push("<body type='pushcommonmsg' msgkey='9003'><pushmsg type='64003'>[{\"title\":\"Today's hot picks\",\"target\":\"1\"}]</pushmsg></body>");
        settle();
        android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification posted = null;
        for (android.app.Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            if ("Today's hot picks".equals(String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))) {
                posted = notification;
            }
        }
        assertTrue(posted != null);
        posted.contentIntent.send();
        Activity hot = follow(shown);
        draw(hot);
        // The title as the app's rich text gives it (a trailing space).
        View row = textViews(hot.getWindow().getDecorView(), "A weekend by the river ").get(0);
        while (row.getId() != R.id.lookaround_feed_container) {
            row = (View) row.getParent();
        }
        assertTrue(row.isShown() && row.getHeight() > 0);
        finger(row);
        Activity blog = follow(hot);
        draw(blog);
        assertEquals("550001", api.lastParams("blog.getBlog").get("blog_id"));
    }

    /** A friend's news pushed over the chat connection (type 60001) posts a notification titled with the app's name. */
    @Test
    public void aFriendsNewsPushIsTitledWithTheAppsName() {
        openNewsTab();
        talk.push("<body type='pushcommonmsg' msgkey='9005'><pushmsg type='60001'>[{\"title\":\"Amy Friend wrote a blog\",\"stype\":\"0\"}]</pushmsg></body>");
        settle();
        android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        for (android.app.Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            if ("Amy Friend wrote a blog".equals(String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))) {
                titles.add(String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));
            }
        }
        assertEquals(Arrays.asList("Mini"), titles);
    }

    /**
     * A tap on an inline video row's cover asks for the row's video URL and starts the player on it,
     * the row showing its loading state. The surface that the device's renderer gives a drawn
     * TextureView is stood in for (Robolectric never draws).
     */
    @Test
    public void anInlineVideoRowPlays() {
        Activity shown = openNewsTab();
        View cover = inSight(shown, "视频", R.id.newsfeed_short_video_cover_view), row = row(shown, "视频");
        assertTrue(row.findViewById(R.id.video_square_rect_view).isShown());
        ((android.view.TextureView) ((ViewGroup) row.findViewById(R.id.video_square_rect_view)).getChildAt(0)).setSurfaceTexture(new android.graphics.SurfaceTexture(0));
        // A clip longer than the wait, so it is still playing when looked at.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        finger(cover);
        settle();
        assertEquals("990009", api.lastParams("video.getVideoUrl").get("source_id"));
        assertEquals("100002", api.lastParams("video.getVideoUrl").get("user_id"));
        org.robolectric.shadows.ShadowMediaPlayer player = Shadows.shadowOf(com.meltavex.mini.android.newsfeed.video.VideoPlayerController.getInstance().mediaPlayer);
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource("http://127.0.0.1:1/video/990009.mp4"), player.getDataSource());
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(row.findViewById(R.id.video_loading_layout).isShown());
    }

    /**
     * The feed page's like-ranking entry (its title bar's left node) opens the ranking of the day's
     * most liked people. The page sits in the news tab's pager, whose adapter hides each page's own
     * title bar, so the entry is taken from the page as its title bar builds it (a finding: no view a user sees opens
     * the ranking; the tab's own title bar, NewsFeedMainFragment's, has the discover icon in that place, as in the
     * first commit). The title switches the ranking to the hosts'. A person's row opens their profile.
     */
    @Test
    public void theLikeRankingEntryListsTheRanking() {
        Activity shown = openNewsTab();
        NewsfeedContentFragment feed = null;
        for (com.meltavex.mini.android.ui.base.fragment.BaseFragment f : ((NewsFeedMainFragment) ((NewDesktopActivity) shown).getCurrentFragment()).mFragments) {
            if (f instanceof NewsfeedContentFragment) {
                feed = (NewsfeedContentFragment) f;
            }
        }
        feed.createCenterView(shown, null).performClick();
        Activity ranking = follow(shown);
        draw(ranking);
        assertEquals("1", api.lastParams("users.getTopLikeUsers").get("value"));
        assertTrue(texts(ranking.getWindow().getDecorView()).toString(), texts(ranking.getWindow().getDecorView()).contains("Amy Friend"));
        // The title opens the scope popup; its host entry asks for the host ranking (scope 2) and retitles the page.
        finger(textViews(ranking.getWindow().getDecorView(), "全网排行").get(0));
        finger(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.flen_like_ranking_popup_header_special));
        assertEquals("2", api.lastParams("users.getTopLikeUsers").get("scope"));
        assertTrue(texts(ranking.getWindow().getDecorView()).contains("主播排行"));
        View amy = textViews(ranking.getWindow().getDecorView(), "Amy Friend").get(0);
        while (amy.getId() != R.id.like_ranking_person_item_click_area) {
            amy = (View) amy.getParent();
        }
        finger(amy);
        follow(ranking);
        assertEquals("100002", api.lastParams("feed.getProfileInfoWithFeedType").get("uid"));
    }

    /** The news tab's 最新 page lists the stars of the popular content. */
    @Test
    public void theLatestPageListsThePopularStars() {
        Activity shown = openNewsTab();
        View tab = null;
        for (View v : textViews(shown.getWindow().getDecorView(), "最新")) {
            tab = v;
        }
        finger(tab);
        draw(shown);
        ScrollOverListView list = (ScrollOverListView) shown.findViewById(R.id.listview);
        String rows = String.join(" ", rowTexts(list));
        assertTrue(rows, rows.contains("Amy Friend") && rows.contains("Bob Friend"));
    }

    /** The campus page asks a new user for a school: a typed name lists the found schools; the chosen one is saved with the year. */
    @Test
    public void theCampusPageSavesTheChosenSchool() {
        loginAsSeedUser();
        Activity desktop = follow(Robolectric.buildActivity(NewDesktopActivity.class).setup().get());
        // As a campus link opens it.
        com.meltavex.mini.android.desktop.DesktopActivityManager.getInstance().openCampus(desktop);
        Activity campus = follow(desktop);
        draw(campus);
        assertTrue(api.getCalls().contains("campus.getSchoolInfos"));
        ((EditText) campus.findViewById(R.id.shool_info_input_school)).setText("Lake");
        settle();
        assertTrue(api.lastParams("search.searchSchools").get("to_json_string").contains("Lake"));
        android.widget.ListView schools = (android.widget.ListView) campus.findViewById(R.id.shool_info_list);
        assertEquals(Arrays.asList("Lake University"), texts(schools.getAdapter().getView(0, null, schools)));
        finger(schools.getChildAt(0));
        // Without a year the page asks for it and saves nothing.
        finger(campus.findViewById(R.id.shool_info_save));
        settle();
        assertEquals("请填写入学时间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(api.lastParams("users.saveSchoolInfo") == null);
        finger(campus.findViewById(R.id.shool_info_year));
        android.app.AlertDialog years = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        finger(years.getListView().getChildAt(1));
        finger(campus.findViewById(R.id.shool_info_save));
        settle();
        String hash = api.lastParams("users.saveSchoolInfo").get("hash");
        assertTrue(hash, hash.contains("Lake University") && hash.contains(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1)));
    }

    /**
     * Rows of a shared name card (150, 157), a game (6002), a check-in (1101) and a new short video (1411) show who
     * shared, the comment and the card's name or the title; by finger, the card's name opens its profile, the game its
     * page, the comment counts the row's comments, the video's player and the check-in's comment editor.
     */
    @Test
    public void cardGameCheckinAndNewVideoRowsShowAndOpen() {
        Activity shown = openNewsTab();
        String[][] rows = {{"Meet Cara", "Bob Friend", "Cara Star"}, {"My new card", "Amy Friend", "1"}, {"Lake Quest", "Bob Friend", "Lake Quest"}, {"Sun on the boards", "Amy Friend", "3"}, {"Gulls at noon", "Bob Friend", "4"}};
        for (String[] r : rows) {
            List<String> texts = texts(scrolledRow(shown, r[0]));
            assertTrue(texts.toString(), texts.contains(r[1]) && texts.contains(r[2]));
        }
        finger(inSight(shown, "Meet Cara", R.id.name));
        follow(shown);
        assertEquals("100009", api.lastParams("feed.getProfileInfoWithFeedType").get("uid"));
        finger(inSight(shown, "My new card", 0x7f09065f));
        assertEquals(com.meltavex.mini.android.newsfeed.interaction.FeedSocialInteractionActivity.class, follow(shown).getClass());
        assertEquals("990021", api.lastParams("comment.getComments").get("source_id"));
        finger(inSight(shown, "Gulls at noon", 0x7f09065f));
        assertEquals(990024L, follow(shown).getIntent().getBundleExtra("the_fragment_args").getLong("value_video_id"));
        finger(inSight(shown, "Lake Quest", R.id.share_content));
        draw(shown);
        assertEquals("http://games.meltavex.com/lakequest", Shadows.shadowOf((android.webkit.WebView) shown.findViewById(R.id.webview)).getLastLoadedUrl());
        finger(shown.findViewById(R.id.back));
        draw(shown);
        assertTrue(!shown.findViewById(R.id.mini_publisher_edit_text).isShown());
        finger(inSight(shown, "Sun on the boards", 0x7f09065f));
        assertTrue(shown.findViewById(R.id.mini_publisher_edit_text).isShown());
    }

    /** A check-in row shows its words and, in a span, its place's name; its count opens the box: empty, 发送 refuses it; typed, it goes once as the place's comment and the box closes. */
    @Test
    public void aCheckinRowShowsItsPlaceAndSendsAComment() throws Exception {
        Activity shown = openNewsTab();
        android.widget.TextView words = (android.widget.TextView) scrolledRow(shown, "Sun on the boards").findViewById(0x7f091720);
        java.lang.reflect.Field place = com.meltavex.mini.android.friends.FriendsDrawableSpan.class.getDeclaredField("view");
        place.setAccessible(true);
        Object span = ((android.text.Spanned) words.getText()).getSpans(0, words.length(), com.meltavex.mini.android.friends.FriendsDrawableSpan.class)[0];
        assertEquals(Arrays.asList("North Pier"), texts((View) place.get(span)));
        finger(inSight(shown, "Sun on the boards", 0x7f09065f));
        EditText editor = (EditText) shown.findViewById(R.id.mini_publisher_edit_text);
        View send = shown.findViewById(R.id.mini_publisher_action_button);
        assertTrue(editor.isShown() && send.isShown() && !send.isEnabled());
        editor.append("See you there");
        finger(send);
        settle();
        assertEquals(1, Collections.frequency(api.getCalls(), "comment.addPoiComment"));
        Map<String, String> sent = api.lastParams("comment.addPoiComment");
        assertEquals("770017 See you there", sent.get("lbs_id") + " " + sent.get("text"));
        draw(shown);
        assertTrue(!editor.isShown());
        finger(inSight(shown, "Sun on the boards", 0x7f09065f));
        assertTrue(editor.isShown());
    }

    /** The view of the row showing the text, dragged up into full sight (by short drags once half of it shows, which fling it less far, back down if past). */
    static View inSight(Activity shown, String text, int id) {
        android.graphics.Rect seen = new android.graphics.Rect();
        View view = scrolledRow(shown, text).findViewById(id);
        for (int i = 0; i < 10 && !(view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()); i++) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            boolean half = view.getGlobalVisibleRect(seen) && seen.height() * 2 > view.getHeight(), past = half && at[1] < seen.top;
            swipe(shown.findViewById(R.id.feed_list), past ? 270 : 300, half ? (past ? 300 : 270) : 200);
            draw(shown);
            view = row(shown, text).findViewById(id);
        }
        return view;
    }

    /** The shared blog, photo, album, link, video and live rows show who shared, what and whose; a finger on each row's comment count opens the row's comments. */
    @Test
    public void sharedRowsShowAndOpenTheirComments() {
        Activity shown = openNewsTab();
        String[][] rows = {{"Notes worth reading", "Amy Friend", "Bob Friend", "990010"}, {"Pier at noon", "Bob Friend", "Amy Friend", "990011"},
                {"【Autumn colours】", "Amy Friend", "Bob Friend", "990012"}, {"A guide to lakes", "Bob Friend", "Amy Friend", "990013", "TerminalIAcitvity.*url=http://127.0.0.1:1/lakes.*"},
                {"Boats racing", "Amy Friend", "Bob Friend", "990014", "RMediaPlayer.*uri=http://127.0.0.1:1/video/990014.mp4.*"}, {"Live from the pier", "Bob Friend", "Amy Friend", "990015"}};
        for (String[] r : rows) {
            View count = scrolledRow(shown, r[0]).findViewById(0x7f09065f);
            // The count lies under the list's end: a drag brings it up.
            android.graphics.Rect seen = new android.graphics.Rect();
            for (int i = 0; i < 10 && !(count.getGlobalVisibleRect(seen) && seen.height() == count.getHeight()); i++) {
                swipe(shown.findViewById(R.id.feed_list), 300, 200);
                draw(shown);
                count = row(shown, r[0]).findViewById(0x7f09065f);
            }
            List<String> texts = texts(row(shown, r[0]));
            assertTrue(texts.toString(), texts.get(0).equals(r[1]) && String.join(" ", texts).contains(r[0]) && texts.contains(r[2]));
            finger(count);
            Activity page = follow(shown);
            assertEquals(com.meltavex.mini.android.newsfeed.interaction.FeedSocialInteractionActivity.class, page.getClass());
            assertEquals(r[3], api.lastParams("comment.getComments").get("source_id"));
            page.onBackPressed();
            settle();
            if (r.length > 4) {
                // The body of a shared link opens the link's page on its address; a shared video's, through the video's page, the player on the video.
                finger(row(shown, r[0]).findViewById(R.id.share_content));
                Activity body = follow(shown);
                assertTrue(body + " " + body.getIntent().getExtras(), (body.getClass().getSimpleName() + body.getIntent().getExtras()).matches(r[4]));
                body.onBackPressed();
                settle();
            }
        }
    }

    /**
     * A shared video played to its end closes the player with 播放完毕. While it plays, the shown second never reaches
     * the total, so it is the completion that must close it. The device's surface and the decoder's video size are
     * stood in for (Robolectric makes neither).
     */
    @Test
    public void aSharedVideoPlayedToItsEndClosesThePlayer() {
        Activity shown = openNewsTab();
        View body = scrolledRow(shown, "Boats racing").findViewById(R.id.share_content);
        // The body lies under the list's end: a drag brings it up.
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < 10 && !(body.getGlobalVisibleRect(seen) && seen.height() == body.getHeight()); i++) {
            swipe(shown.findViewById(R.id.feed_list), 300, 200);
            draw(shown);
            body = row(shown, "Boats racing").findViewById(R.id.share_content);
        }
        finger(body);
        Activity player = follow(shown);
        assertEquals(com.meltavex.mini.android.video.RMediaPlayer.class, player.getClass());
        // A three-second clip of 640x480; the surface the window gives the player's SurfaceView.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            org.robolectric.util.ReflectionHelpers.setField(shadow, "videoWidth", 640);
            org.robolectric.util.ReflectionHelpers.setField(shadow, "videoHeight", 480);
        });
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder surface = Shadows.shadowOf((android.view.SurfaceView) player.findViewById(R.id.media_player_surface)).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
        // A second in, it plays with its length shown; then it runs to its end.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(player.findViewById(R.id.video_pause).isShown() && texts(player.getWindow().getDecorView()).contains("00:00:03"));
        settle();
        assertTrue("the player stays open at its end", player.isFinishing());
        assertEquals("播放完毕", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A friend's shared link and shared album pushed (60002) open from their notifications on the share with its header; each open asks once for the share's comments. */
    @Test
    public void sharedLinkAndAlbumPagesListTheirComments() throws Exception {
        Activity shown = openNewsTab();
        String[][] pushes = {{"107", "990013", "A guide to lakes", "Every lake worth a walk", "评论 1"}, {"104", "990012", "Autumn colours", "【Autumn colours】", "评论"}};
        for (String[] p : pushes) {
            int asked = Collections.frequency(api.getCalls(), "share.getShareComments");
            talk.push("<body type='pushcommonmsg' msgkey='9" + p[0] + "'><pushmsg type='60002'>[{\"type\":\"" + p[0] + "\",\"user_id\":\"100003\",\"source_id\":\""
                    + p[1] + "\",\"user_name\":\"Bob Friend\",\"title\":\"" + p[2] + "\"}]</pushmsg></body>");
            settle();
            android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            for (android.app.Notification posted : Shadows.shadowOf(manager).getAllNotifications()) {
                if (p[2].equals(String.valueOf(posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))) {
                    posted.contentIntent.send();
                }
            }
            Activity page = follow(shown);
            draw(page);
            assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains(p[3]));
            assertEquals(p[1], api.lastParams("share.getShareComments").get("source_id"));
            assertEquals(asked + 1, Collections.frequency(api.getCalls(), "share.getShareComments"));
            // The link's list (one comment, as the stand-in gives it) is counted in the list's tab.
            String list = String.join(" ", texts(page.findViewById(R.id.feed_list)));
            assertTrue(list, list.contains(p[4]));
            View root = page.getWindow().getDecorView();
            finger(shown(root, R.id.mini_publisher_comment_button));
            ((EditText) shown(root, R.id.mini_publisher_edit_text)).append("Seen it " + p[0]);
            finger(shown(root, R.id.mini_publisher_action_button));
            assertEquals("Seen it " + p[0], api.lastParams("share.postShareComment").get("cmt"));
            draw(page);
            list = String.join(" ", rowTexts((android.widget.ListView) page.findViewById(R.id.feed_list)));
            assertTrue(list, list.contains("Seen it " + p[0]) && list.contains(p[0].equals("107") ? "Great guide" : "Seen it"));
        }
    }

    static List<View> textViews(View view, String text) {
        List<View> out = new ArrayList<>();
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textViews(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return out;
    }

    Activity openNewsTab() {
        loginAsSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_NEWSFEED);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        draw(shown);
        return shown;
    }

    /** Frames as a device draws them, which run the page's entry slide to its end. */
    static void draw(Activity shown) {
        View root = shown.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            settle();
        }
    }

    /** The feed row on the screen that shows the given text. */
    static View row(Activity shown, String text) {
        ViewGroup list = (ViewGroup) shown.findViewById(R.id.feed_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.join(" ", texts(list.getChildAt(i))).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The row that shows the given text once the list is dragged down to it (from the end, back to the top and down). */
    static View scrolledRow(Activity shown, String text) {
        android.widget.ListView list = (android.widget.ListView) shown.findViewById(R.id.feed_list);
        for (int i = 0, dir = 1; i < 80 && (dir < 0 || !String.join(" ", texts(list)).contains(text)); i++) {
            if (!list.canScrollVertically(dir)) {
                dir = -dir;
                continue;
            }
            swipe(list, 200 + 100 * dir, 200 - 100 * dir);
            draw(shown);
        }
        return row(shown, text);
    }

    /** A finger's tap through the window on the text's character at offset. */
    static void fingerAt(android.widget.TextView text, int offset) {
        assertTrue(text + " not tappable", text.isShown() && text.getGlobalVisibleRect(new android.graphics.Rect()));
        android.text.Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset), y = at[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Drags the feed down till a row holding id shows its view whole in full; returns the row. */
    static View dragTo(Activity shown, int id, int whole) {
        ViewGroup list = (ViewGroup) shown.findViewById(R.id.feed_list);
        for (int n = 0; n < 20; n++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i).findViewById(whole);
                android.graphics.Rect seen = new android.graphics.Rect();
                if (list.getChildAt(i).findViewById(id) != null && v != null && v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight()) {
                    return list.getChildAt(i);
                }
            }
            swipe(list, 300, 200);
            draw(shown);
        }
        throw new AssertionError("no row holds " + id + ": " + texts(list));
    }

    /** The rows of a list as the list builds them on a scroll. */
    static List<String> rowTexts(android.widget.ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null) {
                out.addAll(texts(row));
            }
        }
        return out;
    }

    /** The blog's 详情 list takes comments from its bar and replies to a listed one. */
    @Test
    public void theBlogsCommentListTakesCommentsAndReplies() {
        Activity blog = openBlogPage();
        finger(blog.findViewById(R.id.mini_publisher_count_button));
        commentsAndReplies(api, blog, "blog.publishBlogComment", "body", "Bob Friend");
    }

    /**
     * On a comment list page: the bar's comment button opens the box; empty, 发送 refuses it; typed, it goes with the
     * page's send call (text under key) and is then listed; a finger on the friend's listed comment opens a reply to them.
     */
    public static void commentsAndReplies(standin.ApiServer api, Activity page, String call, String key, String friend) {
        draw(page);
        View root = page.getWindow().getDecorView();
        finger(shown(root, R.id.mini_publisher_comment_button));
        EditText editor = (EditText) shown(root, R.id.mini_publisher_edit_text);
        View send = shown(root, R.id.mini_publisher_action_button);
        finger(editor);
        assertTrue(send.isShown() && !send.isEnabled());
        editor.append("Well said");
        finger(send);
        assertEquals("Well said", api.lastParams(call).get(key));
        draw(page);
        String listed = String.join(" ", rowTexts((android.widget.ListView) shown(root, R.id.feed_list)));
        assertTrue(listed, listed.contains("Demo User Well said"));
        finger(row(page, friend));
        assertTrue(editor.isShown() && String.valueOf(editor.getHint()).contains(friend));
    }

    /** The first shown view under root with the id. */
    static View shown(View root, int id) {
        if (root.isShown() && root.getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A short video Amy shares in chat opens, by its card, the video's comment page headed by the video, which asks for the video's comments once per open and once per pull. */
    @Test
    public void aSharedShortVideosCardOpensItsCommentPage() {
        loginAsSeedUser();
        for (int i = 0; i < 100 && !com.meltavex.mobile.android.network.talk.db.orm.Cache.isInitialized(); i++) {
            settle();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class).putExtra("extra_show_tab_type", NewDesktopActivity.TAB_CHAT);
        Activity shown = follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
        talk.push("<message type='chat' from='100002@talk.host' to='100001@talk.host' fname='Amy Friend' msgkey='7001' last_msgkey='7000'><richbody type='feed_to_talk' localid='f7001'>"
                + "<feed_to_talk news_feed_type='1011' owner_id='990009' reply_to_id='100002' news_feed_user_name='Amy Friend' title='Waves at dusk'/></richbody></message>");
        settle();
        draw(shown);
        finger(textViews(shown.findViewById(R.id.list_sessions), "Amy Friend").get(0));
        Activity chat = follow(shown);
        draw(chat);
        finger(chat.findViewById(R.id.chat_feedvideo_content));
        Activity video = follow(chat);
        draw(video);
        assertTrue(video.findViewById(R.id.video_square_rect_view).isShown() && texts(video.getWindow().getDecorView()).contains("Waves at dusk "));
        assertEquals(1, Collections.frequency(api.getCalls(), "shortvideo.getShortVideoComments"));
        android.widget.ListView list = (android.widget.ListView) video.findViewById(R.id.feed_list);
        swipe(list, 20, 400);
        draw(video);
        assertEquals("990009", api.lastParams("shortvideo.getShortVideoComments").get("source_id"));
        assertEquals(2, Collections.frequency(api.getCalls(), "shortvideo.getShortVideoComments"));
        View root = video.getWindow().getDecorView();
        finger(shown(root, R.id.mini_publisher_comment_button));
        EditText editor = (EditText) shown(root, R.id.mini_publisher_edit_text);
        editor.append("Nice waves");
        finger(shown(root, R.id.mini_publisher_action_button));
        assertEquals("Nice waves", api.lastParams("shortvideo.addShortVideoComment").get("content"));
        draw(video);
        assertTrue(String.join(" ", rowTexts(list)).contains("Nice waves"));
    }

    /** Offline, a shared video's body opens the video's page, whose title bar's close (its centre view) closes it. */
    @Test
    public void aSharedVideosPageClosesByItsClose() {
        Activity shown = openNewsTab();
        View body = inSight(shown, "Boats racing", R.id.share_content);
        Shadows.shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        finger(body);
        Activity page = follow(shown);
        finger(((com.meltavex.mini.android.ui.newui.TitleBar) page.findViewById(R.id.actionBar)).getLeftContainer().getChildAt(0));
        assertTrue(page.isFinishing());
    }

    /** A row's comment box shows its @ and emotion buttons; the emotion button opens the panel: an emotion picked goes into the text and out with it, a cool emotion picked goes out as the row's comment. */
    @Test
    public void aRowsCommentBoxSendsEmotions() {
        Activity shown = openNewsTab();
        finger(inSight(shown, "Sun on the boards", 0x7f09065f));
        EditText editor = (EditText) shown.findViewById(R.id.mini_publisher_edit_text);
        View at = shown.findViewById(R.id.mini_publisher_at_text);
        assertTrue(at.isShown() && at.getWidth() > 0);
        editor.append("Sunny ");
        finger(shown.findViewById(R.id.mini_publisher_emotion_button));
        draw(shown);
        View panel = shown.findViewById(R.id.home_screen_emotion_pager);
        finger(((ViewGroup) ((ViewGroup) panel.findViewById(R.id.emotions)).getChildAt(0).findViewById(R.id.raw_7f09083a)).getChildAt(0));
        String typed = editor.getText().toString();
        assertTrue(typed, typed.startsWith("Sunny ") && typed.length() > 6);
        finger(shown.findViewById(R.id.mini_publisher_action_button));
        assertEquals(typed, api.lastParams("comment.addPoiComment").get("text"));
        finger(inSight(shown, "Sun on the boards", 0x7f09065f));
        finger(shown.findViewById(R.id.mini_publisher_emotion_button));
        draw(shown);
        ViewGroup tabs = (ViewGroup) panel.findViewById(R.id.gridMenu);
        finger(tabs.getChildAt(tabs.getChildCount() - 1));
        draw(shown);
        finger(((ViewGroup) ((ViewGroup) panel.findViewById(R.id.search_emotions)).getChildAt(0).findViewById(R.id.raw_7f09083a)).getChildAt(0));
        assertEquals(2, Collections.frequency(api.getCalls(), "comment.addPoiComment"));
        assertEquals("[小幺鸡--不要呀]", api.lastParams("comment.addPoiComment").get("text"));
    }

    /**
     * The comment box's emotion button shows its panel 200 ms after the tap; a second tap inside
     * that time closes it again (the keyboard comes back), and the late show must not bring the
     * panel back over the keyboard.
     */
    @Test
    public void aRowsEmotionButtonTappedTwiceQuicklyLeavesThePanelClosed() {
        Activity shown = openNewsTab();
        finger(inSight(shown, "Sun on the boards", 0x7f09065f));
        View button = shown.findViewById(R.id.mini_publisher_emotion_button);
        assertTrue(button + " not tappable", button.isShown() && button.getWidth() > 0 && button.getGlobalVisibleRect(new android.graphics.Rect()));
        int[] at = new int[2];
        button.getLocationInWindow(at);
        for (int i = 0; i < 2; i++) {
            // Two finger taps while the main looper's clock stands still (only what is due runs).
            long now = android.os.SystemClock.uptimeMillis();
            button.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
            button.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        settle();
        draw(shown);
        assertTrue("the emotion panel shows after the second tap", !shown.findViewById(R.id.home_screen_emotion_pager).isShown());
        // The next tap opens it as ever.
        finger(button);
        draw(shown);
        assertTrue(shown.findViewById(R.id.home_screen_emotion_pager).isShown());
    }

    /** A photo row's more sheet: its 新鲜事 opens the share publisher, which shows the row's words and picture. */
    @Test
    public void aRowSharedToTheFeedShowsItsWordsAndPicture() {
        Activity publisher = shareToFeed(R.id.main_image);
        android.widget.TextView words = (android.widget.TextView) publisher.findViewById(R.id.share_title_view);
        assertTrue(words.getText().toString(), words.isShown() && words.getWidth() > 0 && words.getText().toString().startsWith("发布照片"));
        com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView picture = (com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView) publisher.findViewById(R.id.share_image_view);
        assertTrue(picture.getUri(), picture.isShown() && picture.getWidth() > 0 && "http://127.0.0.1:1/photo/990003_main.jpg".equals(picture.getUri()));
    }

    /** A blog row's 新鲜事 opens the share publisher, whose 发布 shares that blog. */
    @Test
    public void aBlogRowSharedToTheFeedSendsTheBlog() {
        Activity shown = openNewsTab();
        // The row's more lies under the tab bar: a drag brings it up.
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < 10 && !(row(shown, "My trip notes").findViewById(0x7f090915).getGlobalVisibleRect(seen) && seen.height() == row(shown, "My trip notes").findViewById(0x7f090915).getHeight()); i++) {
            swipe(shown.findViewById(R.id.feed_list), 300, 200);
            draw(shown);
        }
        Activity publisher = shareToFeed(shown, row(shown, "My trip notes").findViewById(0x7f090915));
        finger(textViews(publisher.getWindow().getDecorView(), "发布").get(0));
        settle();
        assertEquals("990002", api.lastParams("share.shareFeed").get("source_id"));
    }

    /** An album row's 新鲜事 shows the row's pictures in the publisher's preview, in the square that view draws. */
    @Test
    public void anAlbumRowSharedToTheFeedShowsItsPictures() {
        NewsfeedShareMultiImageView pictures = (NewsfeedShareMultiImageView) shareToFeed(R.id.nine_grid).findViewById(R.id.multi_image_view);
        int side = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.multi_image_view_width);
        assertTrue(pictures.getWidth() + "x" + pictures.getHeight(), pictures.isShown() && side > 0 && pictures.getWidth() == side && pictures.getHeight() == side);
        assertEquals(Arrays.asList("http://127.0.0.1:1/photo/990005_main.jpg", "http://127.0.0.1:1/photo/990006_main.jpg"), pictures.imageUrls);
        // Its count badge (the placeholder's colour) shows in the top right corner and leaves the pictures below it showing.
        Bitmap drawn = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        pictures.draw(new Canvas(drawn));
        assertTrue(drawn.getPixel(side - 2, side / 3) == 0xffda80a3 && drawn.getPixel(side / 2, side * 3 / 4) != 0xffda80a3);
    }

    /** Drags the feed till a row holding view shows its more, opens that sheet, drags the sheet's targets left (新鲜事 is past the right edge) and taps 新鲜事; returns the publisher. */
    Activity shareToFeed(int view) {
        Activity shown = openNewsTab();
        View more = null;
        for (int n = 0; n < 10 && (more == null || !more.getGlobalVisibleRect(new android.graphics.Rect())); n++) {
            swipe(shown.findViewById(R.id.feed_list), 300, 100);
            draw(shown);
            ViewGroup list = (ViewGroup) shown.findViewById(R.id.feed_list);
            for (int i = 0; i < list.getChildCount(); i++) {
                more = list.getChildAt(i).findViewById(view) != null ? list.getChildAt(i).findViewById(0x7f090915) : more;
            }
        }
        return shareToFeed(shown, more);
    }

    /** Taps a row's more, drags the sheet's targets left and taps 新鲜事; returns the publisher. */
    Activity shareToFeed(Activity shown, View more) {
        finger(more);
        View targets = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_listView);
        dragLeft(targets);
        finger(textViews(targets, "新鲜事").get(0));
        Activity publisher = follow(shown);
        draw(publisher);
        return publisher;
    }

    /** Drags the sheet's targets left across their width (新鲜事 is past the right edge). */
    static void dragLeft(View targets) {
        int[] at = new int[2];
        targets.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            targets.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    at[0] + targets.getWidth() - 1 - (targets.getWidth() - 2) * Math.min(i, 10) / 10f, at[1] + targets.getHeight() / 2f, 0));
        }
        settle();
    }
}
