/*
 * Feed event for a status post on a profile, adding status-specific templates, content, share data
 * and click listeners to NewsfeedEvent. The origin fields decide whether the item is treated as a
 * plain status or as a share of another user's status. Deletion runs from a confirmation dialog to
 * deleteStatus, whose response handler posts a toast and a broadcast. Forwarding goes through
 * ProfileStatus$6 into the publisher, while handleMessage and handleResponse send forward and
 * comment requests built from the same item fields.
 */
package com.meltavex.mini.android.profile.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPublishStatusModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;

public class ProfileStatus extends NewsfeedEvent {
    /**
     * Created lazily by getHeaderListener and reused afterwards.
     */
    private View.OnClickListener deleteClickListener;
    /**
     * Created lazily by getTopListener from getToggleListener(false) and reused afterwards.
     */
    private View.OnClickListener forwardClickListener;

    public ProfileStatus(NewsfeedItem feedItem, MiniPublishFragment fragmentComponent) {
        super(feedItem, fragmentComponent);
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder viewBinder) {
        // The hidden-text view opens forwarding through ProfileStatus$1; the comment-count view
        // sets action type 2 and then refreshes.
        viewBinder.hiddenText.setOnClickListener(new ProfileStatus$1(this));
        viewBinder.commentCountText.setOnClickListener(new ProfileStatus$2(this));
    }

    /** Deletable items get a delete action, all others a focus-reset action. */
    @Override
    protected final void onContentReady() {
        if (this.mItem.canDelete) {
            this.mActionMap.put(NewsfeedEvent.ACTION_DELETE, new ProfileStatus$3(this));
        } else {
            this.mActionMap.put(NewsfeedEvent.OK_LABEL, new ProfileStatus$4(this));
        }
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        // Only the origin title decides the template, matching buildContent: a null or empty
        // origin title yields STATUS and the item's own title.
        if (TextUtils.isEmpty(this.mItem.getOriginTitle())) {
            return NewsfeedTemplate.STATUS;
        }
        return NewsfeedTemplate.SHARE_STATUS;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        if (TextUtils.isEmpty(this.mItem.getOriginTitle())) {
            return RichTextParser.getInstance().parseText(VarComponent.getBaseActivity(), this.mItem.getTitle());
        }
        return RichTextParser.getInstance().parseText(VarComponent.getBaseActivity(), this.mItem.getOriginTitle());
    }

    @Override
    public final XiangModel getXiangModel() {
        // Origin user fields are used only when both are set; a null origin name or an origin id
        // of 0 falls back to the actor and the item's own title. The timestamp is the current
        // time, so every call builds a fresh model.
        long sourceId = this.mItem.getOriginUserId();
        String objName = this.mItem.getOriginUserName();
        String title = "";
        if (objName == null || sourceId == 0) {
            sourceId = this.mItem.getActorId();
            objName = this.mItem.getActorName();
            title = this.mItem.getTitle();
        } else {
            title = this.mItem.getOriginTitle();
        }
        return new XiangPublishStatusModel(System.currentTimeMillis(), objName, sourceId, null, title, getExtraText());
    }

    @Override
    public final String getExtraText() {
        // A non-empty origin summary wins, then the item's summary, then an empty string; for
        // example, summary "a" with origin summary "b" gives "b".
        String text = "";
        if (!TextUtils.isEmpty(this.mItem.getSummary())) {
            text = this.mItem.getSummary();
        }
        if (!TextUtils.isEmpty(this.mItem.getOriginSummary())) {
            return this.mItem.getOriginSummary();
        }
        return text;
    }

    @Override
    public final View.OnClickListener getHeaderListener() {
        // Created on first use so later header bindings share one listener instance.
        if (this.deleteClickListener == null) {
            this.deleteClickListener = new ProfileStatus$5(this);
        }
        return this.deleteClickListener;
    }

    /**
     * Called from the positive buttons of both delete dialogs; ProfileStatus$7 handles the server
     * response.
     */
    void deleteStatus() {
        ServiceProvider.deleteStatus(this.mItem.getId(), new ProfileStatus$7(this), false);
    }

    @Override
    public final View.OnClickListener getMoreListener() {
        // Returns a new listener on every call, unlike the cached header and top listeners.
        return new ProfileStatus$8(this);
    }

    @Override
    public final View.OnClickListener getFooterListener() {
        return new ProfileStatus$9(this);
    }

    @Override
    public final View.OnClickListener getTopListener() {
        if (this.forwardClickListener == null) {
            // getToggleListener returns a new ProfileStatus$6 whatever isWeb is, so the false
            // passed here does not change the listener.
            this.forwardClickListener = getToggleListener(false);
        }
        return this.forwardClickListener;
    }

    @Override
    public final View.OnClickListener getToggleListener(boolean isWeb) {
        return new ProfileStatus$6(this);
    }

    @Override
    public final void handleMessage(Message msg) {
        boolean needforward = false;
        // An arg1 of 1 sets the forward flag and any other value sends false; msg.obj is cast to
        // String and used as the forward text.
        if (msg.arg1 == 1) {
            needforward = true;
        }
        ServiceProvider.forwardStatus(getXiangModel().toJson().toString(), (String) msg.obj, this.mItem.getSourceId(), this.mItem.getActorId(), needforward, false, null, false, this.mResponseListener, buildShareParams(this, 0));
    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        super.fillShareModel(shareModel);
        // Follows the same fallback rule as getXiangModel: the origin title is used only when both
        // the origin name and the origin id are set.
        if (this.mItem.getOriginUserName() == null || this.mItem.getOriginUserId() == 0) {
            shareModel.summary = this.mItem.getTitle();
        } else {
            shareModel.summary = this.mItem.getOriginTitle();
        }
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response, long sourceId) {
        // msg.obj is converted with toString both for the comment text and for the comment params.
        ServiceProvider.addStatusComment(this.mItem.getId(), this.mItem.getActorId(), sourceId, msg.obj.toString(), response, false, Methods.buildNetworkStatus(VarComponent.getCurrentActivity(), 0, true, 0), buildCommentParams(this, msg.obj.toString()));
    }
}
