/*
 * Feed card built on the SHARE_NAMECARD template. It maps action labels and view slots (header,
 * avatar, photo, footer, more, toggle, topic) to click listeners. It fills share, history and
 * Xiang models from the wrapped item and builds its displayed content from the item's title. Some
 * listeners are created on first request and cached in fields, while the footer and toggle getters
 * build a new one on every call. Comments are posted through the service provider, and another
 * event matches this one when both their type and URL agree.
 */
package com.meltavex.mini.android.newsfeed.item;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareLinkModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsfeedUserShareNameCard extends NewsfeedEvent {
	
	private View.OnClickListener cardClickListener;
	
	/**
	 * Cached header listener. It stays null unless the item is deletable and isOwner() is true.
	 */
	private View.OnClickListener deleteListener;
	private View.OnClickListener userCardListener;
	private View.OnClickListener collectListener;
	
	public NewsfeedUserShareNameCard(NewsfeedItem mItem, MiniPublishFragment mFragment) {
		super(mItem, mFragment);
	}
	
	private View.OnClickListener getCardClickListener() {
	    if (this.cardClickListener == null) {
	        this.cardClickListener = new NewsfeedUserShareNameCard$1(this);
        }
        return this.cardClickListener;
    }
	
	@Override
	public final void handleResponse(Message response, INetResponse result,
			long longClickId) {
		// response.obj must hold the comment text as a String. It is used both as the comment body
		// and to build the extra comment params, and longClickId is passed on as the second
		// argument.
		ServiceProvider.postComment(mItem.getActorId(), longClickId, mItem.getSourceId(),
                (String) response.obj, result, Methods.getClientInfo(VarComponent.getCurrentActivity(), 0, true, 0),
                buildCommentParams(this, (String) response.obj));
	}
	
	@Override
	public final void fillShareModel(ShareModel shareModel) {
        String[] longClickUrls = getImageUrls();
        // Falls back to a single placeholder drawable when there are no image URLs or the first
        // one is empty, so the share model always gets at least one image path.
        if (longClickUrls == null || longClickUrls.length == 0 || TextUtils.isEmpty(longClickUrls[0])) {
            longClickUrls = new String[] {
                    RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(R.drawable.ic_editor_place_holder))
            };
        }
        shareModel.imagePaths = new ArrayList<String>(Arrays.asList(longClickUrls));
        shareModel.summary = mItem.getSummary();
    }
	
	@Override
	protected final void onContentReady() {
		// HIDE_LABEL is added only when canReport() holds. ACTION_DELETE is added only when the
		// item is deletable and isOwner() is true.
		mActionMap.put(UNFOLLOW_LABEL, createPublishListener(this));
        mActionMap.put(MORE_LABEL, new NewsfeedUserShareNameCard$2(this));
        mActionMap.put(REPORT_LABEL, new NewsfeedUserShareNameCard$3(this));
		if (canReport()){
			mActionMap.put(HIDE_LABEL, createProfileListener(mItem.getActorId(),mItem.getActorName()));
		}
		if (mItem.canDelete && mItem.isOwner()) {
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
        }
	}

	@Override
	public final View.OnClickListener getFooterListener() {
		// A new listener is built on every call, unlike the cached ones.
		return new NewsfeedUserShareNameCard$6(this);
	}

	@Override
	public final View.OnClickListener getMoreListener() {
		// Returns the cached link-opening handler, so repeated calls return one instance.
		return NewsfeedUserShareNameCard.this.getCardClickListener();
	}

	@Override
	public final View.OnClickListener getHeaderListener() {
		// The condition is checked again on each call while the field is null, so a listener
		// appears once the item becomes deletable and owned. Once set, it is kept.
		if (this.deleteListener == null && mItem.canDelete && mItem.isOwner()) {
            this.deleteListener = createItemActionListener(mItem);
        }
		return this.deleteListener;
	}

	@Override
	public final View.OnClickListener getPhotoListener() {
		// Uses the same lazy pattern as the header listener, guarded by canReport(), and returns
		// null while that is false.
		if (this.userCardListener == null && canReport()) {
			this.userCardListener = createProfileListener(mItem.getActorId(), mItem.getActorName());
		}
		return this.userCardListener;
	}

	@Override
	public final View.OnClickListener getAvatarListener() {
		if (this.collectListener == null) {
            this.collectListener = new NewsfeedUserShareNameCard$4(this);
        }
		return this.collectListener;
	}

	@Override
	public final int getPriority() {
		return 157;
	}

	@Override
	protected final void bindViewBinder(NewsfeedViewBinder binder) {
	}

	@Override
	public final NewsfeedTemplate createTemplate() {
		return NewsfeedTemplate.SHARE_NAMECARD;
	}

    @Override
    public final SpannableStringBuilder buildSpan(Context context) {
        return new SpannableStringBuilder(context.getString(R.string.has_hidden_your_feed));
    }

	@Override
	public final View.OnClickListener getToggleListener(final boolean show) {
		// The show flag is not read, and every call returns a new share handler.
		return new NewsfeedUserShareNameCard$5(this);
	}

    @Override
    protected final boolean checkEvent(NewsfeedEvent newsfeedEvent) {
        // Events of different types never match.
        if (this.getType() != newsfeedEvent.getType()) {
            new StringBuilder().append(this.getClass().getSimpleName())
                    .append(" type match fail:").append("real type = ")
                    .append(this.getType()).append(",").append("fake type = ")
                    .append(newsfeedEvent.getType());
            return false;
        }
        // With equal types, the match rests on isSameContent over the two items' URLs.
        String realObjectId = this.mItem.getUrl();
        String fakeObjectId = newsfeedEvent.getItem().getUrl();
        if (!isSameContent(realObjectId, fakeObjectId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final MessageHistory convertHistory(MessageHistory history) {
        // A null or empty card head URL sets imageUrl to null instead of leaving any earlier
        // value.
        if (mItem.getCardHeadUrl() != null && mItem.getCardHeadUrl().length() > 0) {
            history.feedTalk.imageUrl = mItem.getCardHeadUrl();
        } else {
            history.feedTalk.imageUrl = null;
        }
        FeedTalk flkt = history.feedTalk;
        flkt.url = mItem.getUrl();
        // feedFlag is set only for supported types. Otherwise the value already in history is
        // kept.
        if (isSupportedType()) {
            flkt.feedFlag = "1";
        }
        return history;
    }

    @Override
    public final XiangModel getXiangModel() {
        String[] imageUrls = getImageUrls();
        XiangPhotoInfo info = null;
        // With no image URLs the model gets a null photo info. The timestamp is the current time.
        if (imageUrls != null) {
            info = new XiangPhotoInfo(imageUrls);
        }
        return new XiangShareLinkModel(System.currentTimeMillis(), null, mItem.getTitle(), mItem.getDescription(),
                mItem.getUrl(), info);
    }
    
    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // A null or empty title yields an empty builder. Otherwise the title goes through the rich
        // text parser, whose result replaces the builder.
        if (!TextUtils.isEmpty(mItem.getTitle())) {
            sb.append(mItem.getTitle());
            sb = RichTextParser.getInstance().parseText(
                    VarComponent.getAppContext(), sb.toString());
        }
        return sb;
    }

    private View.OnClickListener contentClickListener;

    @Override
    public final View.OnClickListener getTopicListener() {
        // Created once through createPublishListener and then cached. This is the same factory
        // UNFOLLOW_LABEL uses, but that call makes its own separate instance.
        if (this.contentClickListener == null) {
            this.contentClickListener = createPublishListener(this);
        }
        return this.contentClickListener;
    }
}
