/*
 * Adapts a shared or collected album feed item to the NewsfeedEvent framework by supplying its
 * template, bracketed title content, share model data and the click listeners for each feed area.
 * The content, header, avatar and top listeners are built lazily and cached in fields, while the
 * footer and more listeners are rebuilt on every call. Both delete paths open a confirmation
 * dialog whose positive button calls deleteShare, which sends the request and, on result 1, logs,
 * toasts and broadcasts an action chosen by shareType. Sharing through startShare with type 8
 * happens only when privacy is 99; otherwise the share_public_feed string is shown as a toast.
 */
package com.meltavex.mini.android.profile.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareAlbumModel;
import com.meltavex.mini.android.photo.AlbumCommentFragment;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class ProfileShareAlbum extends NewsfeedEvent {
    /**
     * These four listener fields stay null until the first call to getTopListener,
     * getAvatarListener, getContentListener and getHeaderListener respectively, and that call
     * fills them.
     */
    private View.OnClickListener shareClickListener;
    private View.OnClickListener collectClickListener;
    private View.OnClickListener photoClickListener;
    private View.OnClickListener deleteClickListener;

    /**
     * mItem and mPublishFragment, used throughout, are not declared here, so they come from
     * NewsfeedEvent.
     */
    public ProfileShareAlbum(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    /**
     * 删除分享条目
     */
    private void deleteShare() {
        // The callback does nothing when the response is not a JsonObject, and it skips the toast
        // and broadcast for any result other than 1.
        INetResponse deleteResp = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    // On error the top activity handles it and the method returns before result is
                    // read, so a failed request never broadcasts.
                    if (!Methods.noError(iNetRequest, jsonObject)) {
                        VarComponent.getTopActivity().handleResponseError(jsonObject);
                        return;
                    }
                    // The numeric result is cast to int, so a fractional value is truncated before
                    // the comparison with 1.
                    int i = (int) jsonObject.getNum("result");
                    if (i == 1) {
                        // Logs with the fixed value 1, DEFAULT_LIMIT as text, and the item id and
                        // type as text.
                        StatisticsManager.logDelete(1, String.valueOf(NewsfeedEvent.DEFAULT_LIMIT), String.valueOf(mItem.getId()), String.valueOf(mItem.getType()));
                        Methods.showToast("删除成功", false);
                        // Receivers listen by action string. Each action has its own id extra key,
                        // and both also read "PID" from pid.
                        String str = mItem.shareType == 1 ? "com.meltavex.mini.android.DELETE_PROFILE_SHARE" : "com.meltavex.mini.android.DELETE_PROFILE_COLLECTION";
                        // Example: shareType 1 sends DELETE_PROFILE_SHARE with
                        // DELETE_PROFILE_SHARE_ID, while shareType 0 or 2 sends
                        // DELETE_PROFILE_COLLECTION with DELETE_PROFILE_COLLECTION_ID.
                        String str2 = mItem.shareType == 1 ? "DELETE_PROFILE_SHARE_ID" : "DELETE_PROFILE_COLLECTION_ID";
                        Intent intent = new Intent(str);
                        intent.putExtra(str2, mItem.getId());
                        intent.putExtra("PID", mItem.pid);
                        // The item is not removed from any list here, so removing it from a list
                        // is left to the broadcast's receivers.
                        VarComponent.getTopActivity().sendBroadcast(intent);
                    }
                }
            }
        };
        // The second argument is 0 when shareType is 1 and 1 otherwise. The same shareType test picks the
        // broadcast action and extra key in the response, so both must change together.
        ServiceProvider.deleteShare(mItem.getSourceId(), (mItem.shareType == 1 ? 0 : 1), deleteResp, false);
    }

    /**
     * 处理网络响应结果
     */
    @Override
    public final void handleResponse(Message msg, INetResponse iNetResponse, long j) {
        // The comment text is taken from msg.obj, which must not be null or toString throws.
        String str = msg.obj.toString();
        long templateId = mItem.getOwnerId();
        // Posts the comment with the owner id first, the caller's j second and the source id
        // third; the network status is built against the top activity, and the extra parameters
        // come from buildCommentParams with the same text.
        ServiceProvider.addShareComment(templateId, j, mItem.getSourceId(), str, iNetResponse, Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true, 0), buildCommentParams(this, str));
    }

    /**
     * 创建分享 model
     */
    @Override
    public final void fillShareModel(ShareModel shareModel) {
        // The superclass fills the model first, and the summary and imageCount set below then
        // replace whatever values it gave those two fields.
        super.fillShareModel(shareModel);
        // Example: an empty extra span and a content span of "abc" make the summary the content
        // span itself.
        SpannableStringBuilder extraSpanBuilder = new SpannableStringBuilder();
        // The summary comes from the first non-empty source: the extra span, then the content span, then the
        // default page string.
        if (!TextUtils.isEmpty(getExtraSpan())) {
            // 获取 extra span 信息
            extraSpanBuilder = getExtraSpan();
        } else if (!TextUtils.isEmpty(mItem.getContentSpan())) {
            extraSpanBuilder = mItem.getContentSpan();
        }

        // This branch is reached only when both sources were empty, so the append always goes into
        // the fresh builder and never changes a span returned by getExtraSpan() or getContentSpan().
        if (TextUtils.isEmpty(extraSpanBuilder)) {
            extraSpanBuilder.append(RenrenApplication.getContext().getString(R.string.share_default_page));
        }

        shareModel.summary = extraSpanBuilder;
        int imageCount = mItem.getSharedPhotoCount();
        // A shared-photo count of 0 falls back to the album photo count. If both are 0, imageCount stays 0.
        if (imageCount == 0) {
            // Example: a shared count of 0 with an album count of 12 gives imageCount 12.
            imageCount = mItem.getAlbumPhotoCount();
        }
        shareModel.imageCount = imageCount;
    }

    @Override
    public final boolean isShareable() {
        // Always true, whatever the privacy; the privacy 99 check is done later in the share click
        // handlers.
        return true;
    }

    @Override
    public final View.OnClickListener getContentListener() {
        if (photoClickListener == null) {
            // 打开相册的照片页
            photoClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the photos screen for the album by owner id and name, source id and
                    // title, with 0L for the photo id; the remaining nulls and fixed numbers are
                    // passed through unchanged.
                    PhotosNew.startPhotosActivity(VarComponent.getTopActivity(), mItem.getFromId(), mItem.getFromName(), mItem.getSourceId(), 0L, mItem.getTitle(), null, null, null, null, null, null, null, 0, null, 0, 0, -100, 99);
                }
            };
        }
        return photoClickListener;
    }

    @Override
    protected final void onContentReady() {
        // collectType 1 marks a collected item. It gets the more action only outside feed types, and
        // always gets the report action.
        if (mItem.collectType == 1) {   // 收藏
            if (!isSupportedType()) {
                // isSupportedType is inherited, and the default more listener is built from this
                // item.
                mActionMap.put(MORE_LABEL, createDefaultListener(mItem));
            }
            // The report entry runs the same startShare call with type 8 as getAvatarListener.
            mActionMap.put(REPORT_LABEL, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startShare(VarComponent.getTopActivity(), 8, mItem.getSourceId(), mItem.getOwnerId(), "收藏相册", "收藏");
                }
            });
        }

        // The delete action is registered only when canDelete is set. Otherwise no delete entry exists
        // in mActionMap.
        if (mItem.canDelete) {      // 可删除
            mActionMap.put(ACTION_DELETE, new View.OnClickListener() {
                // 删除, 首先确认
                @Override
                public void onClick(View view) {
                    // The dialog is built on the fallback activity, but deleteShare reports
                    // through the top activity.
                    new RenrenConceptDialog$Builder(
                            VarComponent.getFallbackActivity()).setMessage(getDeleteConfirmText(mItem)).setPositiveButton(RenrenApplication.getContext().getResources().getString(R.string.confirm),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteShare();
                                }
                            }
                            ).setNegativeButton(RenrenApplication.getContext().getResources().getString(R.string.cancel), null).create().show();
                }
            });
        }

    }


    @Override
    public final View.OnClickListener getFooterListener() {
        // A new listener is made on every call, unlike the cached ones.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 1 only when collectType is 2, and 0 for every other value.
                int i = mItem.collectType == 2 ? 1 : 0;
                // The last argument is true only when the clicked view is feed_item_share_text, so
                // the same listener serves the footer and that text view.
                ShareAlbumCommentFragment.startFromNewsfeed(VarComponent.getTopActivity(), mItem, getTimeString().toString(), BaseCommentFragment.TAB_DEFAULT, i, view.getId() == R.id.feed_item_share_text);
            }
        };

        return listener;
    }

    @Override
    public final View.OnClickListener getMoreListener() {
        // Also rebuilt on each call; it logs "6" before opening the album comment screen on the
        // comment tab.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.logFeedToDetail("6");
                AlbumCommentFragment.startFromUser(VarComponent.getTopActivity(), mItem.getFromName(), mItem.getFromId(), mItem.getSourceId(), mItem.getTitle(), BaseCommentFragment.TAB_COMMENT);
            }
        };
    }

    @Override
    public final View.OnClickListener getHeaderListener() {
        // Shows the same confirmation as the ACTION_DELETE entry, but it is returned whether or
        // not canDelete is set.
        if (deleteClickListener == null) {
            //删除的点击事件
            deleteClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new RenrenConceptDialog$Builder(
                            VarComponent.getFallbackActivity()).setMessage(getDeleteConfirmText(mItem)).setPositiveButton(RenrenApplication.getContext().getResources().getString(R.string.confirm),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 删除的点击事件
                                    deleteShare();
                                }
                            }
                    ).setNegativeButton(RenrenApplication.getContext().getResources().getString(R.string.cancel), null).create().show();
                }
            };
        }
        return deleteClickListener;
    }

    @Override
    public final View.OnClickListener getAvatarListener() {
        if (collectClickListener == null) {
            //收藏按钮的响应事件
            collectClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same type 8 and labels as the report entry in onContentReady.
                    startShare(VarComponent.getTopActivity(), 8, mItem.getSourceId(), mItem.getOwnerId(), "收藏相册", "收藏");
                }
            };
        }
        return collectClickListener;
    }

    /**
     * 生成 template
     */
    @Override
    public final NewsfeedTemplate createTemplate() {
        // Every item of this class uses the same multi-image share template.
        return NewsfeedTemplate.SHARE_MULI_IMAGE;
    }

    /**
     * 创建 content
     */
    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: title "Trip" gives "【Trip】", and a null title gives "【null】" through string
        // concatenation.
        builder.append("【" + mItem.getTitle() + "】");
        return builder;
    }

    @Override
    public final View.OnClickListener getTopListener() {
        if (shareClickListener == null) {

            //分享的点击事件, 需先绑定手机
            shareClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When checkBindPhone returns true the click ends with no share and no toast.
                    if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
                        return;
                    }

                    // Only privacy 99 may start a share; any other value shows the
                    // share_public_feed toast.
                    if (mItem.getPrivacy() == 99) {
                        startShare(VarComponent.getTopActivity(), 8, mItem.getSourceId(), mItem.getOwnerId(), "分享相册", "分享");
                    } else {
                        Methods.showToast(mPublishFragment.getResources().getString(R.string.share_public_feed), false);
                    }
                }
            };
        }

        return shareClickListener;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder binder) {
        View.OnClickListener commentOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click type 2 is set before the refresh listener runs, so the refresh sees the new
                // value.
                mItem.setClickType(2);
                // getRefreshListener is inherited, and its click handler receives the clicked
                // view.
                getRefreshListener().onClick(view);
            }
        };

        binder.commentCountText.setOnClickListener(commentOnClickListener);
        // The hidden text runs the same privacy test as getTopListener but skips the phone binding
        // check.
        binder.hiddenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 分享事件
                if (mItem.getPrivacy() == 99) {
                    startShare(VarComponent.getTopActivity(), 8, mItem.getSourceId(), mItem.getOwnerId(), "分享相册", "分享");
                } else {
                    Methods.showToast(mPublishFragment.getResources().getString(R.string.share_public_feed), false);
                }
            }
        });
    }

    @Override
    public final SpannableStringBuilder buildSpan(Context context) {
        // The context serves only to load the fixed profile_share_hint string, so every item gets
        // the same span.
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.profile_share_hint));
        return builder;
    }

    /**
     * 创建 XiangModel 的分享 model
     */
    @Override
    public final XiangModel getXiangModel() {
        // getImageUrls is inherited; a null result leaves the photo info null.
        String[] imageUrls = getImageUrls();
        // The model is stamped with the current time and carries only the first photo title, which
        // throws when the titles array is empty; the trailing null and 1 pass through unchanged.
        XiangModel xiangModel = new XiangShareAlbumModel
                (System.currentTimeMillis(), mItem.getFromName(), mItem.getFromId(),
                 imageUrls != null ?
                 new XiangPhotoInfo(imageUrls, mItem.getPhotoIds(), mItem.getTitle(),
                                    mItem.getSourceId(), mItem.getPhotoTitles() != null ? mItem.getPhotoTitles()[0] : null, mItem.getPhotoWidths(), mItem.getPhotoHeights())
                                        : null,
                 null, 1);
        return xiangModel;
    }
}
