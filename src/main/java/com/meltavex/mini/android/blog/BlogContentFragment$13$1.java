/*
 * Applies a blog detail response on the UI thread. On success it fills the fragment's name, title,
 * visibility, counts and time. It then wraps the returned body in a page with a fixed stylesheet
 * and script, loads that page into the WebView, and rebuilds the like data and the publisher. On
 * failure, error_code chooses between a password prompt, leaving the screen, a general error view,
 * or a notice that also blocks sharing and favoriting.
 */
package com.meltavex.mini.android.blog;

import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.io.File;
import java.io.FileOutputStream;

class BlogContentFragment$13$1 implements Runnable {
    final BlogContentFragment$13 response;
    private INetRequest request;
    private JsonValue json;

    BlogContentFragment$13$1(BlogContentFragment$13 response, JsonValue jsonValue, INetRequest iNetRequest) {
        this.response = response;
        this.json = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        // The progress bar shown for the request is closed first, whatever the outcome.
        if (this.response.fragment.isProgressBarShowing()) {
            this.response.fragment.dismissProgressBar();
        }
        JsonObject jsonObject = (JsonObject) this.json;
        String html;
        if (Methods.noError(this.request, jsonObject)) {
            this.response.fragment.canFavorite = true;
            if (jsonObject != null) {
                long time = jsonObject.getLong("time");
                String content = jsonObject.getString("content");
                long userId = jsonObject.getLong("user_id");
                String userName = jsonObject.getString("user_name");
                if (userName == null) {
                    userName = "";
                }
                // The name from the response replaces the fragment's name only when none is set
                // yet, or when user_id is a public service id; otherwise the existing name is
                // kept.
                if (this.response.fragment.name == null || "".equals(this.response.fragment.name) || Utils.isPublicServiceId(userId)) {
                    this.response.fragment.name = userName;
                    this.response.fragment.nameView.setText(this.response.fragment.name);
                }
                this.response.fragment.loadHeadUrl(this.response.fragment.headImage);
                // A missing visible or sourceControl field defaults to 99, and the share handler
                // requires visible to be exactly 99.
                this.response.fragment.visible = (int) jsonObject.optLong("visible", 99L);
                // The title follows the same rule as the name, but with no public-service
                // override.
                if (this.response.fragment.title == null || "".equals(this.response.fragment.title)) {
                    this.response.fragment.title = jsonObject.getString("title");
                }
                this.response.fragment.busyState = (int) jsonObject.optLong("sourceControl", 99L);
                this.response.fragment.commentCountView.setText("·  留言 " + jsonObject.getLong("comment_count"));
                this.response.fragment.imageUrl = jsonObject.getString("blog_origin_url");
                this.response.fragment.timeView.setSingleLine(true);
                this.response.fragment.timeView.setText(DateFormat.getFriendlyTime(time));
                this.response.fragment.createTime = DateFormat.getFriendlyTime(time);
                // The head turns off phone-number detection, fixes the viewport scale, and links
                // the remote note stylesheet and log script; the body opens a contentBox div.
                html = ("<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /><meta content='telephone=no' name='format-detection' /><meta name='viewport' content='width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0' />" + new StringBuilder("<link href=\"").append("http://static.example/a78186/wap/mobile/note/note.css").append("\" rel=\"stylesheet\" type=\"text/css\"/>").toString()) + new StringBuilder("<script src=\"").append("http://static.example/a78186/wap/mobile/note/logModule.js").append("\" type=\"text/javascript\"></script>").toString() + "</head><body><div class=\"contentBox\">";
                // content is inserted as raw HTML, so markup in the blog body is rendered.
                html = (html + content) + "</div></body></html>";
                Methods.log(html);
                try {
                    this.response.fragment.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    // In debug mode the page is also written to temp.html in the blog log folder,
                    // replacing any earlier copy. A write failure lands in the same catch and
                    // shows the load-error toast.
                    if (DebugManager.isDebugMode()) {
                        File file = new File(Methods.getLogDirPath("blog"), "temp.html");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(html.getBytes());
                        fileOutputStream.close();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755029), false);
                }
                this.response.fragment.commentCount = (int) jsonObject.getLong("comment_count");
                this.response.fragment.shareCount = (int) jsonObject.getLong("share_count");
                this.response.fragment.viewCount = (int) jsonObject.getLong("view_count");
                BlogContentFragment blogContentFragment;
                boolean showViewCount;
                // A view_count of -1 hides the view label. Any other value is shown, so 37
                // displays as 37 followed by the views suffix.
                if (this.response.fragment.viewCount != -1) {
                    this.response.fragment.viewCountView.setText(this.response.fragment.viewCount + "次浏览");
                    blogContentFragment = this.response.fragment;
                    showViewCount = true;
                } else {
                    blogContentFragment = this.response.fragment;
                    showViewCount = false;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so a hidden label takes no space.
                blogContentFragment.viewCountView.setVisibility(showViewCount ? 0 : 8);
                JsonObject likeObject = jsonObject.getJsonObject("like");
                // Like data is parsed with this response's user_id.
                this.response.fragment.likeData = LikeJsonParser.parseLikeData(likeObject, userId);
                this.response.fragment.skipInitialLoad = true;
                // The publisher mode is rebuilt from the fresh comment and share counts and
                // applied; only then are the comment view state and the publisher shown.
                this.response.fragment.publisherMode = this.response.fragment.createPublisherMode(this.response.fragment.commentCount, this.response.fragment.shareCount);
                this.response.fragment.setPublisherMode(this.response.fragment.publisherMode);
                this.response.fragment.setCommentViewState();
                this.response.fragment.showPublisher();
                // The new object is discarded, so only the work done by its constructor takes
                // effect.
                new BlogContentFragment$34(this.response.fragment);
                return;
            }
            return;
        }
        int errorCode = (int) ((JsonObject) this.json).getLong("error_code");
        ((JsonObject) this.json).getString("error_msg");
        if (errorCode == 20701 || errorCode == 20003) {
            // the blog is protected: ask for its password
            this.response.fragment.runOnUiThread(new BlogContentFragment$13$1$1(this));
            return;
        }
        // Code 200 leaves the screen when the activity is a BaseActivity, and shows nothing
        // otherwise.
        if (errorCode == 200) {
            if (this.response.fragment.mActivity instanceof BaseActivity) {
                ((BaseActivity) this.response.fragment.mActivity).goBack();
            }
        } else if (Methods.isGeneralError(jsonObject)) {
            // When isGeneralError holds, the error view shows a drawable and a message, and a
            // network-error toast follows.
            this.response.fragment.errorView.showError(RenrenApplication.getContext().getResources().getDrawable(2131231242), RenrenApplication.getContext().getString(2131755550));
            Methods.showToastByNetworkError();
        } else if (errorCode == 20001) {
            this.response.fragment.canFavorite = false;
            this.response.fragment.visible = 0;
            this.response.fragment.runOnUiThread(new BlogContentFragment$13$1$2(this));
        }
        // Reached by every failure except the password case, including codes that no branch
        // matches.
        this.response.fragment.setBarVisible(true);
    }
}
