/*
 * Profile feed card for a shared or collected link item, held in the inherited mItem. It renders
 * the item title as rich text, fills share and Xiang models from the item's images, title,
 * description and URL, and sends comments through ServiceProvider. onContentReady adds extra
 * actions to mActionMap. Each action and click is handled by a small listener class that keeps a
 * reference to this card. A delete runs from the confirmation dialog to requestDelete, and then to
 * the response handler that broadcasts the removal.
 */
package com.meltavex.mini.android.profile.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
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

import java.util.ArrayList;
import java.util.Arrays;

public class ProfileShareNameCard extends NewsfeedEvent {
    /**
     * Set on the first getMoreListener call and returned unchanged after that.
     */
    private View.OnClickListener clickListener;
    private View.OnClickListener defaultClickListener;

    public ProfileShareNameCard(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    /**
     * Creates the web-page listener lazily so that repeated calls share one instance.
     */
    private View.OnClickListener getDefaultClickListener() {
        if (this.defaultClickListener == null) {
            this.defaultClickListener = new ProfileShareNameCard$1(this);
        }
        return this.defaultClickListener;
    }

    /**
     * The delete call takes 0 for share-source type 1 and 1 for any other type, together with the
     * item's source id.
     */
    private void deleteItem() {
        INetResponse response = new ProfileShareNameCard$4(this);
        int i = this.mItem.shareSourceType == 1 ? 0 : 1;
        ServiceProvider.deleteShare(this.mItem.getSourceId(), i, response, false);
    }

    // Lets the delete dialog's listener send the delete request.
    static void requestDelete(ProfileShareNameCard card) {
        // Builds the same request as deleteItem. It is static so that the dialog's nested
        // listener, which holds only the card, can call it.
        INetResponse response = new ProfileShareNameCard$4(card);
        int i = card.mItem.shareSourceType == 1 ? 0 : 1;
        ServiceProvider.deleteShare(card.mItem.getSourceId(), i, response, false);
    }

    /**
     * Left empty because this card binds nothing extra to the view binder.
     */
    @Override
    protected final void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder) {
    }

    @Override
    public final void handleResponse(Message message, INetResponse response, long replyId) {
        // The comment text is read from message.obj. It is sent under the item's owner and source
        // ids, with replyId passed through unchanged.
        ServiceProvider.sendComment(this.mItem.getOwnerId(), replyId, this.mItem.getSourceId(), message.obj.toString(), response, Methods.buildCommentExtra(VarComponent.getRootActivity(), 0, true, 0), buildCommentParams(this, message.obj.toString()));
    }

    @Override
    public final XiangModel getXiangModel() {
        XiangPhotoInfo xiangPhotoInfo;
        String[] imageUrls = getImageUrls();
        // When getImageUrls returns null, the model carries no photo info at all.
        if (imageUrls != null) {
            xiangPhotoInfo = new XiangPhotoInfo(imageUrls);
        } else {
            xiangPhotoInfo = null;
        }
        return new XiangShareLinkModel(System.currentTimeMillis(), null, this.mItem.getTitle(), this.mItem.getDescription(), this.mItem.getUrl(), xiangPhotoInfo);
    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        String[] imageUrls = getImageUrls();
        // Falls back to one bundled drawable when there are no images or the first URL is empty.
        // For example, an empty array becomes a one-element list holding the wrapped drawable
        // reference.
        if (imageUrls == null || imageUrls.length == 0 || TextUtils.isEmpty(imageUrls[0])) {
            imageUrls = new String[]{RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(2131233793))};
        }
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        shareModel.imagePaths = new ArrayList<>(Arrays.asList(imageUrls));
        shareModel.summary = this.mItem.getShareSummary();
    }

    @Override
    protected final void onContentReady() {
        // A collect flag of 1 registers the share listener under the REPORT_LABEL key.
        if (this.mItem.getCollectFlag() == 1) {
            this.mActionMap.put(REPORT_LABEL, new ProfileShareNameCard$2(this));
        }
        // The delete action appears only when the item allows deletion.
        if (this.mItem.canDelete) {
            this.mActionMap.put(ACTION_DELETE, new ProfileShareNameCard$3(this));
        }
    }

    @Override
    public final View.OnClickListener getFooterListener() {
        // Returns a new listener on every call, unlike getMoreListener.
        return new ProfileShareNameCard$5(this);
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The title is parsed for rich text only when it is non-empty; otherwise an empty builder
        // is returned.
        if (!TextUtils.isEmpty(this.mItem.getTitle())) {
            spannableStringBuilder.append(this.mItem.getTitle());
            spannableStringBuilder = RichTextParser.getInstance().parse(VarComponent.getCurrentActivity(), spannableStringBuilder.toString());
        }
        return spannableStringBuilder;
    }

    @Override
    public final View.OnClickListener getMoreListener() {
        // Repeats getDefaultClickListener's lazy creation, so the more button and the default
        // click share one listener that opens the item URL.
        if (this.clickListener == null) {
            if (this.defaultClickListener == null) {
                this.defaultClickListener = new ProfileShareNameCard$1(this);
            }
            this.clickListener = this.defaultClickListener;
        }
        return this.clickListener;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.SHARE_NAMECARD;
    }

    @Override
    public final SpannableStringBuilder buildSpan(Context context) {
        // Returns a fixed string resource and does not use the item.
        return new SpannableStringBuilder(context.getString(2131757339));
    }
}
