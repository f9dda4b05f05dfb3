/*
 * Adapts a feed item for a shared or collected blog post to the feed event base class. It supplies
 * the template, the clickable title, the share model and the handlers for share, collect, delete,
 * comment and opening the blog. Several handlers are built on first request and cached in fields,
 * so repeated getter calls return the same listener. The item's profileType picks both the server
 * type and the broadcast for a delete: 1 gives type 0 and the share broadcast, any other value
 * gives type 1 and the collection broadcast. A delete runs only after the user confirms it in a
 * dialog.
 */
package com.meltavex.mini.android.profile.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareBlogCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;

public class ProfileShareBlog extends NewsfeedEvent {

    /**
     * Cached listeners. Each stays null until its getter first runs and is then reused for the
     * life of this event.
     */
    private View.OnClickListener deleteListener;
    private View.OnClickListener shareListener;
    private View.OnClickListener collectListener;
    private View.OnClickListener contentListener;

    public ProfileShareBlog(NewsfeedItem newsfeedItem, MiniPublishFragment fragment) {
        super(newsfeedItem, fragment);
    }

    /**
     * Asks the server to delete the shared source. A reply that is not a JSON object is ignored,
     * and an error reply is shown on the top activity. Only a result of 1 logs the delete, shows a
     * toast and broadcasts the removal.
     */
    private void sendDeleteRequest() {
        final INetResponse iNetResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                if (!(response instanceof JsonObject)) {
                    return;
                }
                JsonObject jsonObject = (JsonObject) response;
                if (!Methods.noError(request, jsonObject)) {
                    VarComponent.getTopActivity().showError(jsonObject);
                    return;
                }
                // Any result other than 1 ends here silently, with no toast and no broadcast.
                int result = (int) jsonObject.getNum("result");
                if (result == 1) {
                    StatisticsManager.logDelete(1, String.valueOf(DEFAULT_LIMIT), String.valueOf(mItem.getId()), String.valueOf(mItem.getType()));
                    Methods.showToast("删除成功", false);
                    String action;
                    String idKey;
                    // profileType 1 marks the share list, so share receivers get the broadcast.
                    // Every other value is treated as a collection and uses the collection action
                    // and id key.
                    if (mItem.profileType == 1) {
                        action = "com.meltavex.mini.android.DELETE_PROFILE_SHARE";
                        idKey = "DELETE_PROFILE_SHARE_ID";

                    } else {
                        action = "com.meltavex.mini.android.DELETE_PROFILE_COLLECTION";
                        idKey = "DELETE_PROFILE_COLLECTION_ID";
                    }
                    Intent intent = new Intent(action);
                    intent.putExtra(idKey, mItem.getId());
                    // The pid is sent with the id, so receivers get both values taken from this
                    // item.
                    intent.putExtra("PID", mItem.pid);
                    VarComponent.getTopActivity().sendBroadcast(intent);
                }
            }
        };
        // Uses the same mapping as the broadcast choice and as sourceType in getFooterListener:
        // profileType 1 sends 0, and anything else sends 1.
        int type = 0;
        if (mItem.profileType == 1) {
            type = 0;
        } else {
            type = 1;
        }
        ServiceProvider.deleteShare(mItem.getSourceId(), type, iNetResponse, false);
    }

    @Override
    public final void handleResponse(final Message msg, final INetResponse response, final long currentUserId) {
        // Posts the comment text carried in msg.obj against the shared source, along with the
        // owner and the current user. msg.obj is read twice, once for the request and once for the
        // comment params.
        ServiceProvider.requestAddShareComment(mItem.getOwnerId(), currentUserId, mItem.getSourceId(), msg.obj.toString(), response,
                Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true, 0), buildCommentParams(this, msg.obj.toString()));
    }

    @Override
    public final void fillShareModel(final ShareModel model) {
        // Only the first entry is checked. If it is empty, the whole array is replaced by a single
        // drawable-scheme default image, even when later entries hold URLs.
        String[] paths = getImageUrls();
        if (paths == null || paths.length == 0 || TextUtils.isEmpty(paths[0])) {
            String url = RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(2131233788));
            paths = new String[]{url}; // 没有图片则用默认
        }
        // Arrays.asList returns a fixed-size list, so it is wrapped in an ArrayList to give the
        // model a resizable copy.
        model.imagePaths = new ArrayList<String>(Arrays.asList(paths));
        model.summary = mItem.getShareSummary();
    }

    @Override
    protected final void onContentReady() {
        // Share state 1 enables extra actions. The default MORE handler is added only for types
        // that isSupportedType rejects. The REPORT_LABEL slot starts the collect flow.
        if (mItem.getShareState() == 1) {
            if (!isSupportedType()) {
                mActionMap.put(MORE_LABEL, createDefaultListener(mItem));
            }
            mActionMap.put(REPORT_LABEL, new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    startShare(VarComponent.getTopActivity(), 1, mItem.getSourceId(), mItem.getOwnerId(), "收藏日志", "收藏");
                }
            });
        }

        // Delete is offered only when canDelete is set. The positive button sends the request, and
        // the negative button has no listener, so it only closes the dialog.
        if (mItem.canDelete) {
            mActionMap.put(ACTION_DELETE, new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    new RenrenConceptDialog$Builder(VarComponent.getFallbackActivity()).setMessage(getDeleteConfirmText(mItem)).setPositiveButton(
                            RenrenApplication.getContext().getResources().getString(2131755662), new View.OnClickListener() {
                                @Override
                                public final void onClick(final View v) {
                                    sendDeleteRequest();
                                }
                            }).setNegativeButton(RenrenApplication.getContext().getResources().getString(2131755650), null).create().show();
                }
            });
        }
    }

    // 跳到评论页面
    @Override
    public final View.OnClickListener getFooterListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same profileType mapping as the delete request: 1 gives 0, and any
                // other value gives 1.
                int sourceType = mItem.profileType == 1 ? 0 : 1;
                int category = BaseCommentFragment.TAB_GIFT;
                // A tap on the hot-comment view opens the comment page with isHot true. A tap on
                // any other footer view passes false.
                boolean isHot = v.getId() == R.id.feed_footer_hot_comment_content ? true : false;
                ShareBlogCommentFragment.shareBlogItem(VarComponent.getTopActivity(), mItem, getTimeString().toString(), category,sourceType,
                        isHot);
            }
        };
    }

    @Override
    public final View.OnClickListener getMoreListener() {
        // Opens the blog detail page and logs the jump first. The listener is cached because
        // buildContent also attaches it to the title span, so both places share one instance.
        if (contentListener == null) {
            contentListener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    StatisticsManager.logFeedToDetail("4");
                    BlogContentFragment.launchFromBaseActivity(VarComponent.getTopActivity(), mItem.getBlogId(), mItem.getBlogUrl(), mItem.getBlogOwner(),
                            mItem.getTitle(), mItem.getDescription(), "" + DateFormat.getFriendlyTime(mItem.getTime()), mItem.getType());
                }
            };
        }
        return contentListener;
    }

    @Override
    public final View.OnClickListener getHeaderListener() {
        // This listener runs the same confirm-then-delete flow as the ACTION_DELETE entry in
        // onContentReady, but it does not check canDelete.
        if (this.deleteListener == null) {
            this.deleteListener = new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    new RenrenConceptDialog$Builder(VarComponent.getFallbackActivity()).setMessage(getDeleteConfirmText(mItem)).setPositiveButton(
                            RenrenApplication.getContext().getResources().getString(2131755662), new View.OnClickListener() {
                                @Override
                                public final void onClick(final View v) {
                                    sendDeleteRequest();
                                }
                            }).setNegativeButton(RenrenApplication.getContext().getResources().getString(2131755650), null).create().show();
                }
            };
        }
        return deleteListener;
    }

    @Override
    public final View.OnClickListener getAvatarListener() {
        // Starts the collect flow with the same arguments as the REPORT_LABEL action.
        if (collectListener == null) {
            collectListener = new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    startShare(VarComponent.getTopActivity(), 1, mItem.getSourceId(), mItem.getOwnerId(),
                            "收藏日志", "收藏");
                }
            };
        }
        return collectListener;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.SHARE_BLOG;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(mItem.getTitle());// 日志标题
        // The whole title becomes one clickable span whose click runs getMoreListener, so tapping
        // the title opens the blog detail.
        sb.setSpan(new TextViewClickableSpan(mLinkColor, getMoreListener()), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @Override
    public final View.OnClickListener getTopListener() {
        if (this.shareListener == null) {
            this.shareListener = new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    // When checkBindPhone returns true, the share is skipped. Among the four
                    // startShare calls here, only this one runs that check first.
                    if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
                        return;
                    }
                    startShare(VarComponent.getTopActivity(), 1, mItem.getSourceId(), mItem.getOwnerId(),
                            "分享日志", "分享");
                }
            };
        }

        return shareListener;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder viewBinder) {
        // The listeners are set again on every bind. A reused binder therefore starts this item's
        // share and refresh rather than those of the item it last showed.
        viewBinder.hiddenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShare(VarComponent.getTopActivity(), 1, mItem.getSourceId(), mItem.getOwnerId(),
                        "分享日志", "分享");
            }
        });

        View.OnClickListener commentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment mode 2 is set before the refresh listener runs, so the refresh already
                // sees the new mode.
                mItem.setCommentMode(2);
                getRefreshListener().onClick(v);
            }
        };
        viewBinder.commentCountText.setOnClickListener(commentListener);
    }

    @Override
    public final SpannableStringBuilder buildSpan(final Context context) {
        return new SpannableStringBuilder(context.getString(2131757336));
    }

    @Override
    public final XiangModel getXiangModel() {
      // Builds a model stamped with the current time from the blog's URL, id, owner, title and
      // description, and passes null as the final argument.
      String url =  mItem.getBlogUrl();;
      long blogId = mItem.getBlogId();
      return new XiangShareBolgModel(System.currentTimeMillis(), url, blogId, mItem.getBlogOwner(),
                mItem.getTitle(), mItem.getDescription(), null);
    }
}
