/*
 * Newsfeed event for a shared link on a profile, built on NewsfeedEvent. It supplies the template,
 * the title content, the share model and the Xiang model, and it wires the click handlers. Most
 * listeners are created lazily and cached in fields, so repeated getter calls return the same
 * instance, while the footer listener and the listeners set at bind time are new on each call.
 * Deletion goes through ProfileShareLink$9, which reports the result and broadcasts the removal.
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

public class ProfileShareLink extends NewsfeedEvent {
  /**
   * Cached listener for getTopListener, a ProfileShareLink$8 that checks phone binding before
   * sharing.
   */
  private View.OnClickListener shareClickListener;
  /**
   * Cached ProfileShareLink$6 returned by getHeaderListener.
   */
  private View.OnClickListener deleteClickListener;
  /**
   * Cached ProfileShareLink$7 returned by getAvatarListener.
   */
  private View.OnClickListener collectClickListener;
  /**
   * Holds the ProfileShareLink$1 that opens the URL; getMoreListener reuses this same instance.
   */
  private View.OnClickListener defaultClickListener;
  private View.OnClickListener primaryClickListener;

  public ProfileShareLink(NewsfeedItem item, MiniPublishFragment fragment) {
    super(item, fragment);
  }

  private View.OnClickListener getDefaultClickListener() {
    if (defaultClickListener == null) {
      defaultClickListener = new ProfileShareLink$1(this);
    }
    return defaultClickListener;
  }

  private void removeShareOrCollection() {
    ProfileShareLink$9 local9 = new ProfileShareLink$9(this);
    int i;
    // The delete type is 0 for shareType 1 and 1 for anything else, matching the confirm handlers.
    if(mItem.shareType == 1){
      i = 0;
    } else {
      i = 1;
    }
    ServiceProvider.deleteShare(mItem.getSourceId(), i, local9, false);
  }

  @Override
  public final void handleResponse(Message message, INetResponse iNetResponse, long beginTs) {
    // The message object's text is the comment body; it is used both as the comment and to build
    // the extra comment parameters.
    ServiceProvider.addShareComment(mItem.getOwnerId(), beginTs, mItem.getSourceId(), message.obj.toString(), iNetResponse, Methods.createStatisticsInfo(VarComponent.getRootActivity(), 0, true, 0), buildCommentParams(this, message.obj.toString()));
  }

  @Override
  public final void fillShareModel(ShareModel shareModel) {
    String[] imageUrls = getImageUrls();
    // Falls back to one bundled drawable when there are no URLs or the first one is empty. For
    // example, {"", "a.jpg"} becomes a single drawable entry, and a.jpg is dropped.
    if (imageUrls == null || imageUrls.length == 0 || TextUtils.isEmpty(imageUrls[0]))
      imageUrls = new String[] { RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(2131233793)) };
    shareModel.imagePaths = new ArrayList(Arrays.asList(imageUrls));
    shareModel.summary = mItem.getShareSummary();
  }

  @Override
  protected final void onContentReady() {
    // A collect flag of 1 adds the collect handler under the REPORT_LABEL key, and deletable items
    // also get the confirm-before-delete handler.
    if (mItem.getCollectFlag() == 1)
      mActionMap.put(REPORT_LABEL, new ProfileShareLink$4(this));
    if (mItem.canDelete)
      mActionMap.put(ACTION_DELETE, new ProfileShareLink$5(this));
  }

  @Override
  public final View.OnClickListener getFooterListener() {
    // A new handler is built on every call, unlike the cached getters.
    return new ProfileShareLink$10(this);
  }

  @Override
  public final View.OnClickListener getMoreListener() {
    if (primaryClickListener == null) {
      // The default listener is filled first if it is empty, so both fields end up pointing at the
      // same ProfileShareLink$1.
      if (defaultClickListener == null) {
        defaultClickListener = new ProfileShareLink$1(this);
      }
      primaryClickListener = defaultClickListener;
    }
    return primaryClickListener;
  }

  @Override
  public final View.OnClickListener getHeaderListener() {
    if (deleteClickListener == null) {
      deleteClickListener = new ProfileShareLink$6(this);
    }
    return deleteClickListener;
  }

  @Override
  public final View.OnClickListener getAvatarListener() {
    if (collectClickListener == null) {
      collectClickListener = new ProfileShareLink$7(this);
    }
    return collectClickListener;
  }

  @Override
  public final NewsfeedTemplate createTemplate() {
    return NewsfeedTemplate.SHARE_LINK;
  }

  @Override
  public final SpannableStringBuilder buildContent() {
    SpannableStringBuilder titleSpan = new SpannableStringBuilder();
    // A null or empty title returns an empty builder; otherwise the title goes through the rich
    // text parser, whose result replaces the builder.
    if (!TextUtils.isEmpty(mItem.getTitle())) {
        titleSpan.append(mItem.getTitle());
        titleSpan = RichTextParser.getInstance().parseString(VarComponent.getCurrentActivity(), titleSpan.toString());
    }
    return titleSpan;
  }

  @Override
  public final View.OnClickListener getTopListener() {
    if (shareClickListener == null) {
      shareClickListener = new ProfileShareLink$8(this);
    }
    return shareClickListener;
  }

  @Override
  protected final void bindViewBinder(NewsfeedViewBinder binder){
    // Each bind attaches fresh listeners to the hidden text view and the comment count view.
    binder.hiddenText.setOnClickListener(new ProfileShareLink$2(this));
    ProfileShareLink$3 onClickRefresh = new ProfileShareLink$3(this);
    binder.commentCountText.setOnClickListener(onClickRefresh);
  }

  @Override
  public final SpannableStringBuilder buildSpan(Context context) {
    return new SpannableStringBuilder(context.getString(2131757338));
  }

  @Override
  public final XiangModel getXiangModel() {
    String[] imageUrls = getImageUrls();
    XiangPhotoInfo photoInfo = null;
    // Null URLs give no photo info, but an empty array still creates one.
    if (imageUrls != null)
      photoInfo = new XiangPhotoInfo(imageUrls);
    // The model is stamped with the current time, and its second argument is always null.
    return new XiangShareLinkModel(System.currentTimeMillis(), null, mItem.getTitle(), mItem.getDescription(), mItem.getUrl(), photoInfo);
  }
}
