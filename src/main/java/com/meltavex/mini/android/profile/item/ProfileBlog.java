/*
 * Newsfeed event for a blog entry on a profile, wiring click handlers into feed views and the
 * action map. Title, more and footer clicks go through ProfileBlog$1, which opens the content or
 * comment page, showing the createPasswordDialog dialog first for privacy code 4. Share, report
 * and delete are the numbered listener classes, and a delete's reply is handled by ProfileBlog$9.
 * Static helpers let those classes reach the private open and delete methods. The header, avatar
 * and top listeners are created lazily and cached in fields.
 */
package com.meltavex.mini.android.profile.item;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.blog.BlogCommentFragment;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.BlogViewBinder;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;

import java.util.ArrayList;
import java.util.Arrays;

public class ProfileBlog extends NewsfeedEvent {
    /**
     * Cached ProfileBlog$6 delete confirmation, created on the first getHeaderListener call.
     */
    private View.OnClickListener deleteListener;
    /**
     * Cached ProfileBlog$7 share handler, created on the first getAvatarListener call.
     */
    private View.OnClickListener forwardListener;
    /**
     * Cached result of getToggleListener, filled on the first getTopListener call.
     */
    private View.OnClickListener shareListener;

    public ProfileBlog(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    /**
     * i and str come from ProfileBlog$1 (0 and null) or ProfileBlog$1$1 (1 and the dialog text);
     * the item's time is formatted before launch.
     */
    private void openBlogContent(int i, String str) {
        BlogContentFragment.launchProtected(VarComponent.getTopActivity(), this.mItem.getActorId(), this.mItem.getActorName(), this.mItem.getId(), this.mItem.getTitle(), this.mItem.getDescription(), DateFormat.formatDate(this.mItem.getTime()), null, i, str, this.mItem.getType());
    }

    private void openBlogComment(View view, String str) {
        // The final flag is true only when the clicked view is the comment-count text.
        BlogCommentFragment.launch(VarComponent.getTopActivity(), this.mItem, getTimeString().toString(), str, BlogCommentFragment.TAB_DEFAULT, view.getId() == R.id.newsfeed_comment_count_text);
    }

    // Package-level entry points used by the separate listener classes
    static void showContent(ProfileBlog blog, int i, String str) {
        blog.openBlogContent(i, str);
    }

    static void showComment(ProfileBlog blog, View view, String str) {
        blog.openBlogComment(view, str);
    }

    /**
     * Deletes by source id; only ProfileBlog$9 reacts to the reply, showing a toast and
     * broadcasting on success.
     */
    private void deleteBlog() {
        ProfileBlog$9 profileBlog$9 = new ProfileBlog$9(this);
        ServiceProvider.deleteBlog(this.mItem.getSourceId(), profileBlog$9, false);
    }

    static void requestDelete(ProfileBlog blog) {
        blog.deleteBlog();
    }

    private View.OnClickListener createContentClickListener(boolean z) {
        // Each call builds a new ProfileBlog$1; true opens comments and false opens content.
        return new ProfileBlog$1(this, z);
    }

    @Override
    protected final void onContentReady() {
        // Only types isSupportedType rejects get the default more action. Every item gets the
        // report handler, and only owned items get delete.
        if (!isSupportedType()) {
            this.mActionMap.put(MORE_LABEL, createDefaultListener(this.mItem));
        }
        this.mActionMap.put(REPORT_LABEL, new ProfileBlog$4(this));
        if (this.mItem.isOwner) {
            this.mActionMap.put(ACTION_DELETE, new ProfileBlog$5(this));
        }
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder) {
        ProfileBlog$2 profileBlog$2 = new ProfileBlog$2(this);
        newsfeedViewBinder.commentCountText.setOnClickListener(profileBlog$2);
        newsfeedViewBinder.hiddenText.setOnClickListener(new ProfileBlog$3(this));
    }

    @Override
    public final View.OnClickListener getToggleListener(boolean z) {
        return new ProfileBlog$8(this);
    }

    @Override
    public final int getPriority() {
        // Supported types share with priority 20 and others with 1; ProfileBlog$8 passes this to
        // startShare.
        return isSupportedType() ? 20 : 1;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.BLOG;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("");
        // The builder is still empty, so start is 0 and the span covers just the title, e.g. 0 to
        // 5 for a five-character title.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(this.mItem.getTitle());
        int length2 = spannableStringBuilder.length();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays
        // outside the link.
        spannableStringBuilder.setSpan(new TextViewClickableSpan(0, createContentClickListener(false)), length, length2, 33);
        return spannableStringBuilder;
    }

    @Override
    public final View.OnClickListener getMoreListener() {
        // Unlike the three cached listeners below, this returns a fresh instance on every call.
        return createContentClickListener(false);
    }

    @Override
    public final View.OnClickListener getHeaderListener() {
        if (this.deleteListener == null) {
            this.deleteListener = new ProfileBlog$6(this);
        }
        return this.deleteListener;
    }

    @Override
    public final View.OnClickListener getAvatarListener() {
        if (this.forwardListener == null) {
            this.forwardListener = new ProfileBlog$7(this);
        }
        return this.forwardListener;
    }

    @Override
    public final View.OnClickListener getTopListener() {
        if (this.shareListener == null) {
            this.shareListener = getToggleListener(false);
        }
        return this.shareListener;
    }

    @Override
    public final View.OnClickListener getFooterListener() {
        // The footer is the only path here that opens comments rather than content.
        return createContentClickListener(true);
    }

    @Override
    public final void bindView(NewsfeedViewBinder newsfeedViewBinder) {
        View.OnClickListener createContentClickListener = createContentClickListener(false);
        // Only a BlogViewBinder has a title view; other binders get no listener.
        if (newsfeedViewBinder instanceof BlogViewBinder) {
            ((BlogViewBinder) newsfeedViewBinder).titleView.setOnClickListener(createContentClickListener);
        }
    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        String[] strArr;
        String[] imageUrls = getImageUrls();
        // With no URLs, or an empty first one, it falls back to one drawable-scheme path. For
        // example, ["", "x"] still takes the fallback.
        if (imageUrls == null || imageUrls.length == 0 || TextUtils.isEmpty(imageUrls[0])) {
            strArr = new String[]{RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(2131233788))};
        } else {
            strArr = imageUrls;
        }
        // Copying into an ArrayList gives the model a resizable list, which Arrays.asList alone is
        // not.
        shareModel.imagePaths = new ArrayList<>(Arrays.asList(strArr));
        shareModel.summary = this.mItem.getShareSummary();
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long j) {
        // The comment text is message.obj, used both as the body and for buildCommentParams; arg1
        // and j pass through unchanged. A null obj throws before any request.
        ServiceProvider.addBlogComment(this.mItem.getId(), this.mItem.getActorId(), j, message.obj.toString(), message.arg1, iNetResponse, false, buildCommentParams(this, message.obj.toString()));
    }

    @Override
    public final XiangModel getXiangModel() {
        // The model is stamped with the current time in milliseconds, and its last argument is
        // null.
        return new XiangShareBolgModel(System.currentTimeMillis(), this.mItem.getActorName(), this.mItem.getActorId(), this.mItem.getSourceId(), this.mItem.getTitle(), this.mItem.getDescription(), null);
    }
}
