/*
 * Describes a newsfeed entry in which a user shares a blog post, as a NewsfeedEvent subclass that
 * fills the base hooks. bindHolder wires the comment listener to the bottom bar and the row, and
 * bindActionListeners wires the publisher and share listeners. buildContent renders the plain
 * title as a clickable span backed by the cached listener from getContentClickListener, which
 * opens the blog content page. Sharing goes through buildShareModel, which produces an
 * XiangShareBolgModel, and sendShareRequest, which posts to ServiceProvider.shareFeed.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedPageShareBlog extends NewsfeedEvent {
    /**
     * Created lazily by getContentClickListener and then reused for every title span of this
     * entry.
     */
    private View.OnClickListener clickListener;

    public NewsfeedPageShareBlog(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    // Lets the listener classes open the publisher; the flag is ignored and false is always passed
    static void launchPublisherFor(NewsfeedPageShareBlog blog, MiniPublisherMode mode, boolean ignored) {
        blog.launchPublisher(mode, false);
    }

    @Override
    protected final SpannableStringBuilder getShareLabel(Context context) {
        return new SpannableStringBuilder(context.getString(2131363204));
    }

    @Override
    public final void sendShareRequest(Message message, INetResponse iNetResponse) {
        // message.obj must be the share text as a String. The owner id fills both of the first two
        // arguments, and the same text is signed by getSignature.
        ServiceProvider.shareFeed(this.mItem.getOwnerId(), this.mItem.getOwnerId(), this.mItem.getTimestamp(), (String) message.obj, iNetResponse, Methods.buildShareParams(VarComponent.getCurrentActivity(), 0, true, 0), getSignature((String) message.obj));
    }

    @Override
    protected final void bindActionListeners(NewsfeedHolder newsfeedHolder) {
        // The play layout launches the publisher and the tag layout starts the share action.
        newsfeedHolder.playLayout.setOnClickListener(new NewsfeedPageShareBlog$3(this));
        newsfeedHolder.tagLayout.setOnClickListener(new NewsfeedPageShareBlog$4(this));
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Unlike the album entry, the title has no brackets. The span starts at 0 and covers the
        // whole title with SPAN_EXCLUSIVE_EXCLUSIVE, and it uses hostContext.
        spannableStringBuilder.append(this.mItem.getTitle());
        spannableStringBuilder.setSpan(new TextViewClickableSpan(this.hostContext, getContentClickListener()), 0, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }

    @Override
    public final void bindHolder(NewsfeedHolder newsfeedHolder) {
        // One listener instance is shared by the bottom bar and the row, so both open the same
        // comment page.
        NewsfeedPageShareBlog$1 commentListener = new NewsfeedPageShareBlog$1(this);
        newsfeedHolder.bottomSplitLayout.setOnClickListener(commentListener);
        newsfeedHolder.itemView.setOnClickListener(commentListener);
    }

    @Override
    public final XiangModel buildShareModel() {
        // The model records the current time in milliseconds along with the item's source tag,
        // source id, album id, title and description. Its last argument is null.
        return new XiangShareBolgModel(System.currentTimeMillis(), this.mItem.getSourceTag(), this.mItem.getSourceId(), this.mItem.getAlbumId(), this.mItem.getTitle(), this.mItem.getDescription(), null);
    }

    @Override
    protected final View.OnClickListener getContentClickListener() {
        // The listener is built on the first call only.
        if (this.clickListener == null) {
            this.clickListener = new NewsfeedPageShareBlog$2(this);
        }
        return this.clickListener;
    }

    @Override
    protected final void addDeleteAction() {
        // A delete entry is added only when the feed is the user's own and is also deletable.
        if (this.mItem.isSelfFeed() && this.mItem.isDeletable()) {
            this.mActionMap.put(NewsfeedEvent.ACTION_DELETE, getDeleteAction());
        }
    }

    @Override
    protected final boolean isActionEnabled() {
        return true;
    }
}
