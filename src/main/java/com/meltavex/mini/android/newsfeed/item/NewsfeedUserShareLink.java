/*
 * Represents a newsfeed entry for a link a user shared, supplying its display text, template,
 * share and chat-history data, and click handlers to the shared NewsfeedEvent machinery. The
 * content is the link title run through the rich-text parser, and the priority (21 or 6, depending
 * on isSupportedType) is reused as an argument to every startShare call. Most getters build their
 * listener on first request, cache it in a field and return that same object afterwards.
 * onContentReady fills mActionMap from the same factories, so menu actions and the per-view
 * getters do the same things.
 */
package com.meltavex.mini.android.newsfeed.item;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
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
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.webview.WebProtocolDealUtil;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsfeedUserShareLink
  extends NewsfeedEvent
{
  /**
   * Cache for a getter's listener; each is built on first request and then reused. The conditional
   * getters leave it null while their condition fails and retry on the next call.
   */
  private View.OnClickListener collectListener;
  private View.OnClickListener deleteListener;
  private View.OnClickListener openLinkListener;
  private View.OnClickListener reportListener;
  private View.OnClickListener reshareListener;
  private View.OnClickListener shareListener;
  private View.OnClickListener userListener;
  
  public NewsfeedUserShareLink(NewsfeedItem item, MiniPublishFragment fragment)
  {
    super(item, fragment);
  }
  
  private View.OnClickListener getOpenLinkListener()
  {
    if (this.openLinkListener == null) {
      this.openLinkListener = new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // While mIsExpanded is set, taps are ignored and no link opens.
          if (NewsfeedUserShareLink.this.mIsExpanded) {
            return;
          }
          String link = NewsfeedUserShareLink.this.mItem.getLink();
          String host = Uri.parse(link).getHost();
          // Only for the two listed hosts does WebProtocolDealUtil get the first chance at the
          // URL. When handleUrl returns false, or for any other host, the link opens as an
          // ordinary web page.
          if (("public.renren.g.com.cn".equals(host)) || ("public.meltavex.com".equals(host)))
          {
            VarComponent.getTopActivity();
            if (WebProtocolDealUtil.handleUrl(view, link)) {
              return;
            }
          }
          Methods.openWebPage(NewsfeedUserShareLink.this.mItem.getLink(), VarComponent.getTopActivity());
        }
      };
    }
    return this.openLinkListener;
  }
  
  @Override
  public final XiangModel getXiangModel()
  {
    // Photo info is attached only when getImageUrls returns an array. A null array gives a model
    // with no photo info, and the model is stamped with the current time.
    String[] imageUrls = getImageUrls();
    XiangPhotoInfo photoInfo = null;
    if (imageUrls != null) {
      photoInfo = new XiangPhotoInfo(imageUrls);
    }
    return new XiangShareLinkModel(System.currentTimeMillis(), null, this.mItem.getTitle(), this.mItem.getDescription(), this.mItem.getLink(), photoInfo);
  }
  
  @Override
  public final void handleResponse(Message message, INetResponse response, long id)
  {
    // message.obj is taken as the comment text and used twice: as the request body and to build
    // the comment parameters.
    ServiceProvider.requestAddShareComment(this.mItem.getSourceUid(), id, this.mItem.getSourceId(), (String)message.obj, response, Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true, 0), buildCommentParams(this, (String)message.obj));
  }
  
  @Override
  protected final boolean checkEvent(NewsfeedEvent event)
  {
    // Events of a different type never match. Same-type events match only when isSameContent
    // accepts the two links.
    if (getType() != event.getType())
    {
      new StringBuilder().append(getClass().getSimpleName()).append(" type match fail:real type = ").append(getType()).append(",fake type = ").append(event.getType());
      return false;
    }
    return isSameContent(this.mItem.getLink(), event.getItem().getLink());
  }
  
  @Override
  public final NewsfeedTemplate createTemplate()
  {
    return NewsfeedTemplate.SHARE_LINK;
  }
  
  @Override
  public final SpannableStringBuilder buildContent()
  {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    // A null or empty title returns the empty builder without calling the rich-text parser.
    if (!TextUtils.isEmpty(this.mItem.getTitle()))
    {
      builder.append(this.mItem.getTitle());
      return RichTextParser.getInstance().parseString(VarComponent.getFallbackActivity(), builder.toString());
    }
    return builder;
  }
  
  @Override
  public final SpannableStringBuilder buildSpan(Context context)
  {
    return new SpannableStringBuilder(context.getString(R.string.feed_shared_link));
  }
  
  @Override
  public final MessageHistory convertHistory(MessageHistory history)
  {
    // Only the first thumbnail is kept. Setting null when there are none stops a value already in
    // the passed-in history from being carried over.
    if ((this.mItem.getThumbnailUrls() != null) && (this.mItem.getThumbnailUrls().length > 0)) {
      history.feedTalk.thumbnailUrl = this.mItem.getThumbnailUrls()[0];
    } else {
      history.feedTalk.thumbnailUrl = null;
    }
    history.feedTalk.linkUrl = this.mItem.getLink();
    // inFeedType is set only for supported types and is otherwise left as the caller had it.
    if (isSupportedType()) {
      history.feedTalk.inFeedType = "1";
    }
    return history;
  }
  
  @Override
  public final void fillShareModel(ShareModel model)
  {
    String[] imageUrls = getImageUrls();
    // Without a usable image, share the default link logo instead.
    if ((imageUrls == null) || (imageUrls.length == 0) || (TextUtils.isEmpty(imageUrls[0]))) {
      // The drawable resource id becomes a string and is wrapped with the DRAWABLE scheme, so it
      // travels in the same list as the URL strings.
      imageUrls = new String[] { RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(R.drawable.v6_0_1_common_sharelink_logo)) };
    }
    // The array is copied into a new ArrayList, so imagePaths does not share storage with the
    // array.
    model.imagePaths = new ArrayList(Arrays.asList(imageUrls));
    model.summary = this.mItem.getSummary();
  }
  
  @Override
  public final int getPriority()
  {
    // This value also feeds each startShare call in this class, so changing it changes what those
    // share requests send.
    if (isSupportedType()) {
      return 21;
    }
    return 6;
  }
  
  @Override
  protected final void onContentReady()
  {
    // The share action reuses getTopListener, so it keeps that listener's bind-phone check. The
    // collect action is built fresh here rather than taken from the cached field.
    this.mActionMap.put(ACTION_SHARE, getTopListener());
    this.mActionMap.put(ACTION_PUBLISH, createPublishListener(this));
    this.mActionMap.put(ACTION_COLLECT, new View.OnClickListener()
    {
      public void onClick(View view)
      {
        startShare(VarComponent.getTopActivity(), getPriority(), NewsfeedUserShareLink.this.mItem.getSourceId(), NewsfeedUserShareLink.this.mItem.getSourceUid(), NewsfeedUserShareLink.this.mItem.getLink(), "收藏链接", "收藏");
      }
    });
    // Profile, forward and delete entries are added only when their conditions hold, so the map
    // may lack these keys.
    if (canReport()) {
      this.mActionMap.put(ACTION_PROFILE, createProfileListener(this.mItem.getSourceUid(), this.mItem.getSourceUserName()));
    }
    if (canForward(this.mItem)) {
      this.mActionMap.put(ACTION_FORWARD, createClickListener(4, Long.valueOf(this.mItem.getSourceId()), this.mItem.getShareSource(), this.mItem.getLink(), this.mItem.getTitle(), null, Long.valueOf(this.mItem.getSourceUid()), this.mItem.getSourceUserName(), null));
    }
    if ((this.mItem.deletable) && (this.mItem.isDeleteVisible())) {
      this.mActionMap.put(ACTION_DELETE, createItemActionListener(this.mItem));
    }
  }
  
  @Override
  protected final void bindViewBinder(NewsfeedViewBinder binder)
  {
    // This share path calls startShare directly and has no bind-phone check, unlike
    // getTopListener.
    binder.hiddenText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        startShare(VarComponent.getTopActivity(), getPriority(), NewsfeedUserShareLink.this.mItem.getSourceId(), NewsfeedUserShareLink.this.mItem.getSourceUid(), NewsfeedUserShareLink.this.mItem.getLink(), "分享链接", "分享");
      }
    });
    binder.commentCountText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // The view type is changed before the refresh listener runs, so the refresh sees the new
        // value.
        NewsfeedUserShareLink.this.mItem.setViewType(2);
        getRefreshListener().onClick(view);
      }
    });
  }
  
  @Override
  public final View.OnClickListener getFooterListener()
  {
    return new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (NewsfeedUserShareLink.this.mIsExpanded) {
          return;
        }
        // The final flag is true only when the tapped view has the id new_feed_like_callback_view.
        // Like the link listener, this does nothing while mIsExpanded is set.
        ShareLinkCommentFragment.launchFeedItem(VarComponent.getTopActivity(), NewsfeedUserShareLink.this.mItem, getTimeString().toString(), BaseCommentFragment.FROM_FEED, 0, view.getId() == R.id.new_feed_like_callback_view);
      }
    };
  }
  
  @Override
  public final View.OnClickListener getHeaderListener()
  {
    // The delete listener is created only when the item is both deletable and shows delete. Until
    // then this returns null.
    if ((this.deleteListener == null) && (this.mItem.deletable) && (this.mItem.isDeleteVisible())) {
      this.deleteListener = createItemActionListener(this.mItem);
    }
    return this.deleteListener;
  }
  
  @Override
  public final View.OnClickListener getMoreListener()
  {
    return getOpenLinkListener();
  }
  
  @Override
  public final View.OnClickListener getPhotoListener()
  {
    // Returns null while canReport is false. Once created, the profile listener is kept even if
    // canReport later changes.
    if ((this.userListener == null) && (canReport())) {
      this.userListener = createProfileListener(this.mItem.getSourceUid(), this.mItem.getSourceUserName());
    }
    return this.userListener;
  }
  
  @Override
  public final View.OnClickListener getAvatarListener()
  {
    // Starts a collect-link share rather than opening anything avatar-related, and it is cached
    // after the first call.
    if (this.collectListener == null) {
      this.collectListener = new View.OnClickListener()
      {
        public void onClick(View view)
        {
          startShare(VarComponent.getTopActivity(), getPriority(), NewsfeedUserShareLink.this.mItem.getSourceId(), NewsfeedUserShareLink.this.mItem.getSourceUid(), NewsfeedUserShareLink.this.mItem.getLink(), "收藏链接", "收藏");
        }
      };
    }
    return this.collectListener;
  }
  
  @Override
  public final View.OnClickListener getTopicListener()
  {
    if (this.reportListener == null) {
      // reportListener here holds the publish listener from createPublishListener.
      this.reportListener = createPublishListener(this);
    }
    return this.reportListener;
  }
  
  @Override
  public final View.OnClickListener getBottomListener()
  {
    // Returns null until canForward accepts the item. The forward listener is built once with the
    // item's values at that moment.
    if ((this.reshareListener == null) && (canForward(this.mItem))) {
      this.reshareListener = createClickListener(4, Long.valueOf(this.mItem.getSourceId()), this.mItem.getShareSource(), this.mItem.getLink(), this.mItem.getTitle(), null, Long.valueOf(this.mItem.getSourceUid()), this.mItem.getSourceUserName(), null);
    }
    return this.reshareListener;
  }
  
  @Override
  public final View.OnClickListener getTopListener()
  {
    if (this.shareListener == null) {
      this.shareListener = new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // When checkBindPhone returns true, the share is abandoned for this tap.
          if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
            return;
          }
          startShare(VarComponent.getTopActivity(), getPriority(), NewsfeedUserShareLink.this.mItem.getSourceId(), NewsfeedUserShareLink.this.mItem.getSourceUid(), NewsfeedUserShareLink.this.mItem.getLink(), "分享链接", "分享");
        }
      };
    }
    return this.shareListener;
  }
  
  @Override
  public final View.OnClickListener getToggleListener(boolean toggled)
  {
    // The toggled argument is not used. A new listener is returned on every call, and it shares
    // without a bind-phone check.
    return new View.OnClickListener()
    {
      public void onClick(View view)
      {
        startShare(VarComponent.getTopActivity(), getPriority(), NewsfeedUserShareLink.this.mItem.getSourceId(), NewsfeedUserShareLink.this.mItem.getSourceUid(), NewsfeedUserShareLink.this.mItem.getLink(), "分享链接", "分享");
      }
    };
  }
}
