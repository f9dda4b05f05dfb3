/*
 * Applies a blog-info response to the shared-blog fragment on the UI thread. It first dismisses
 * the progress bar, then branches on error_code. The branches are: a password prompt whose buttons
 * retry or leave, popping the fragment, ticket-expiry handling, or marking the source unavailable.
 * When Methods.noError accepts the response, it fills the fragment's ids, names and counts,
 * renders the blog body in the web view, refreshes the like data and shows a freshly built mini
 * publisher.
 */
package com.meltavex.mini.android.shareContent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogInfoUpdateTask implements Runnable {
    
    /**
     * Held so that the password dialog's buttons can reach the fragment and the user id, blog id
     * and content of the first request.
     */
    final BlogInfoResponseListener listener;
    private JsonValue value;
    private INetRequest request;
    
    BlogInfoUpdateTask(BlogInfoResponseListener blogInfoResponseListener, JsonValue jsonValue,INetRequest iNetRequest) {
	listener=blogInfoResponseListener;
	value=jsonValue;
	request=iNetRequest;
    }

    @Override
    public void run() {
	if (listener.fragment.isProgressBarShowing()) {
	    listener.fragment.dismissProgressBar();
	}

	// The cast holds because BlogInfoResponseListener posts this task only after an instanceof
	// JsonObject check.
	JsonObject jsonObject = (JsonObject)value;

	int errorCode = (int) ((JsonObject) value)
		.getNum("error_code");

	// Either code shows the dialog and returns, leaving every fragment field untouched until the
	// retry's response arrives.
	if (errorCode == 20701 || errorCode == 20003) {

	    // 日志需要密码，弹出密码输入框
	    RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(
		    listener.fragment.mActivity).create();
	    // Not cancelable, so the user must pick confirm (reload with the typed password) or cancel
	    // (leave the page).
	    dialog.setCancelable(false);
	    dialog.setMessageTitle("请输入密码");
	    dialog.showInput("", "", 2130837616);
	    // Masks the typed text as a password.
	    dialog.getInputView().setInputType(
		    InputType.TYPE_CLASS_TEXT
		    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	    dialog.setPositiveButton("确定", new PasswordConfirmListener(this, dialog));
	    dialog.setNegativeButton("取消", new PasswordCancelListener(this));
	    dialog.show();
	    return;

	} else if (errorCode == 200) {

	    ((BaseActivity) listener.fragment.mActivity).popFragment();

	} else if (Methods.isTicketExpired(jsonObject)) {
	    Methods.handleTicketExpired();
	} else if (errorCode == 20001) {
	    // With sourceAvailable false, the favourite and repost handlers stop at their toast.
	    // visible 0 is rewritten to 99 by those handlers only once sourceAvailable is true again.
	    listener.fragment.sourceAvailable = false;
	    listener.fragment.visible = 0;
	}
	// Reached after every branch except the password one, including after the 200 pop. Only a
	// response that Methods.noError accepts fills the page.
	if (Methods.noError(request, jsonObject)) {
	    listener.fragment.webView.setVisibility(View.VISIBLE);
	    if (jsonObject != null) {
		listener.fragment.sourceAvailable = true;
		listener.fragment.commentCount = (int) jsonObject.getNum("comment_count");
		listener.fragment.shareCount = (int) jsonObject.getNum("share_count");

		String user_name = jsonObject.getString("user_name");
		if (user_name == null)
		    user_name = "";
		// A name passed in by the caller wins. The response's user_name, or "" when absent, is
		// used only when no name was given.
		if (listener.fragment.name == null || "".equals(listener.fragment.name)) {
		    listener.fragment.name = user_name;
		    listener.fragment.nameView.setText(listener.fragment.name);
		}
		String source_owner_name = jsonObject
			.getString("source_owner_name");

		listener.fragment.descView
		.setText(listener.fragment
			.getAttachedActivity()
			    .getString(
				    2131361826, source_owner_name));
		listener.fragment.titleView.setText(jsonObject.getString("title"));

		// These ids drive the menu actions and sharing. ownerId 0 makes sendShare stop with a
		// toast, and shareResource is sent this share's id and userId.
		listener.fragment.ownerId = jsonObject.getNum("source_owner_id");
		listener.fragment.blogId = jsonObject.getNum("source_id");
		listener.fragment.id = jsonObject.getNum("id");
		listener.fragment.userId = jsonObject.getNum("user_id");
		long share_time = jsonObject.getNum("time");
		TextView blogShareTime = listener.fragment.timeView;
		blogShareTime.setSingleLine(true);
		// The share time is formatted by DateFormat.formatTime and kept on one line.
		blogShareTime.setText(DateFormat.formatTime(share_time));

		JsonObject json = jsonObject.getJsonObject("blog_info");

		// Without blog_info, the owner name, visibility and body keep their earlier values, so
		// view source may still refuse with a toast.
		if (json != null) {
		    listener.fragment.ownerName = json.getString("user_name");
		    int view_count = (int) json.getNum("view_count");
		    // A missing visible key defaults to 99, the one value the favourite and repost
		    // handlers accept for sharing.
		    listener.fragment.visible = (int) json.getNumOrDefault("visible", 99L);

		    TextView blogViewCount = listener.fragment.viewCountView;
		    blogViewCount.setText(RenrenApplication.getContext().getResources().getString(
			    2131361818)
			    + view_count);

		    listener.fragment.blogContent = json.getString("content");
		    // The body is wrapped in a page whose CSS breaks long words, removes margins and
		    // scales images down to the view's width.
		    String content = "<html><style> body {word-wrap:break-word; word-break:break-all;margin:0;padding:0;} img {max-width:100%; height:auto}</style>"
			    + "<body>" + listener.fragment.blogContent + "</body></html>";
		    try {
			// On any exception the trace is printed and a toast is shown, and the rest of the
			// update still runs.
			listener.fragment.webView.loadDataWithBaseURL(null, content,
				"text/html", "utf-8", null);
		    } catch (Exception e) {
			e.printStackTrace();
			Methods.showToast(RenrenApplication.getContext().getResources().getString(
				2131361825),
				false);
		    }
		}
		// Like data is refreshed first, then blogLoaded is set and the publisher is built from the
		// comment and share counts read above.
		listener.fragment.updateFromJson(jsonObject);
		listener.fragment.blogLoaded = true;
		listener.fragment.showMiniPublisher(listener.fragment.createMiniPublisher(
			listener.fragment.commentCount, listener.fragment.shareCount));

	    }
	}
    }
}
