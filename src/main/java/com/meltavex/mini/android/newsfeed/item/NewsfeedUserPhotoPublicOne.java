/*
 * Adapts a single-photo newsfeed item to the feed's single-image template: it builds the caption,
 * the click handlers and the action-menu entries, and converts the item into chat, share and
 * "xiang" models. onContentReady fills mActionMap from the same conditions that the lazy listener
 * getters use, so the menu and the direct buttons stay in step. Most listeners are created once
 * and cached in fields; a few getters return a new listener on every call. Many paths read index 0
 * of the item's photo-id, description or URL arrays, so the item is expected to carry at least one
 * photo. Voice playback reports back through onEvent and onPlayStart.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.newsfeed.NewsfeedContentRecommendFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.interaction.FeedSocialInteractionFragment;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangSharePhotoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVoiceInfo;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class NewsfeedUserPhotoPublicOne extends NewsfeedEvent implements VoiceStatusStatiticsListener {

    /**
     * The getters below fill these caches lazily, and the contents don't always match the field
     * names: shareClickListener holds the toggle (share) listener, deleteClickListener holds the
     * item-action listener, ownerClickListener holds the profile listener, and voiceClickListener
     * holds the forward listener.
     */
    private View.OnClickListener defaultClickListener;
    private View.OnClickListener shareClickListener;
    private View.OnClickListener deleteClickListener;
    private View.OnClickListener ownerClickListener;
    private View.OnClickListener saveImageClickListener;
    private View.OnClickListener openImageClickListener;
    private View.OnClickListener voiceClickListener;
    private View.OnClickListener favoriteClickListener;

    public NewsfeedUserPhotoPublicOne(NewsfeedItem newsfeedItem, MiniPublishFragment publishFragment) {
        super(newsfeedItem, publishFragment);
    }

    /**
     * 判断是不是文本贴
     *
     * @return 如果是, 返回true；否则, 返回false
     */
    private boolean isRichTextPhoto() {
        // A post with no description can never count as rich text, so the parser is not consulted.
        if (!mItem.hasDescription()) {
            return false;
        }

        RichTextParser.getInstance();
        // Only the first description is tested; any further descriptions are ignored.
        return RichTextParser.isRichText(mItem.getDescriptions()[0]);
    }

    @Override
    public final int getViewType() {
        return 2;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.SINGLE_IMAGE;
    }

    @Override
    protected void onContentReady() {
        // This is computed once and reused by both conditional blocks below, instead of reparsing
        // the description for each check.
        boolean isRichPicText = isRichTextPhoto();
        // The entry under RETRY_LABEL reuses the cached listener from getTopListener, so the menu
        // and the direct button share one instance.
        mActionMap.put(RETRY_LABEL, getTopListener());
        mActionMap.put(UNFOLLOW_LABEL, createPublishListener(this));
        // MORE_LABEL gets the default listener only for unsupported types; supported types never
        // receive this entry.
        if (!isSupportedType()) {
            mActionMap.put(MORE_LABEL, createDefaultListener(mItem));
        }
        // This entry does the same thing as getFavoriteListener, but it is a separate instance
        // rather than the cached one.
        mActionMap.put(REPORT_LABEL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShare(
                        VarComponent.getTopActivity(),
                        getPriority(),
                        mItem.getPhotoIds()[0],
                        mItem.getActorId(), "收藏照片", "收藏");
            }
        });
        // The same condition guards getPhotoListener; a non-zero recommend type still qualifies
        // when the hosting fragment is the content-recommend fragment.
        if (canReport() && !isRichPicText
                && (mItem.getRecommendType() == 0 || mPublishFragment instanceof NewsfeedContentRecommendFragment)) {
            mActionMap.put(HIDE_LABEL, createProfileListener(mItem.getActorId(), mItem.getActorName()));
        }
        mActionMap.put(CANCEL_LABEL, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedImageHelper.getInstance();
                NewsfeedImageHelper.openPhotoViewer(mItem, true);
            }
        });
        mActionMap.put(CONFIRM_LABEL, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsfeedImageHelper.saveImage(getFirstImageUrl());
            }
        });
        if (canForward(mItem)) {
            // The URL type follows getPriority's split: supported types use 7 and all others use
            // 2.
            final int url_type = isSupportedType() ? 7 : 2;
            mActionMap.put(
                    SHARE_LABEL,
                    createClickListener(url_type, mItem.getPhotoIds()[0], null, getFirstImageUrl(),
                            mItem.getDescriptions() != null && mItem.getDescriptions().length > 0
                                    ? mItem.getDescriptions()[0] : null,
                            null, mItem.getActorId(), mItem.getActorName(), null));
        }
        // This mirrors the condition in getHeaderListener, so the menu only offers ACTION_DELETE
        // when that getter would return a non-null listener.
        if (mItem.editable && mItem.isOwnFeed() && !isRichPicText
                && (mItem.getRecommendType() == 0 || mPublishFragment instanceof NewsfeedContentRecommendFragment)) {
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
        }
    }

    @Override
    public final void onEvent(final int eventId) {
        // The local count and the broadcast run later on the handler's thread. The server
        // increment below can therefore be issued before the receivers see the new count.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mItem.addVoicePlayCount(1);
                final Intent intent = new Intent("UPDATE_FEED_VOICE_COUNT_ACTION");
                intent.putExtra("UPDATE_FEED_ID", mItem.getId());
                // The count is read after the increment, so with a stored count of 4 the broadcast
                // carries 5.
                intent.putExtra("UPDATE_FEED_VOICE_COUNT", mItem.getVoicePlayCount());
                VarComponent.getTopActivity().sendBroadcast(intent);
            }
        });
        long[] pid = mItem.getVoiceOwnerIds();
        // The server is only notified when a voice owner is known; only the first owner id is
        // used.
        if (pid != null && pid.length > 0) {
            ServiceProvider.incPlayCount(pid[0], mItem.getVoiceId(), 1, null);
        }
    }

    @Override
    public final View.OnClickListener getTopicListener() {
        // The listener is created on the first call and reused afterwards, so repeated binds don't
        // allocate new listeners.
        if (defaultClickListener == null) {
            defaultClickListener = createPublishListener(this);
        }
        return defaultClickListener;
    }

    @Override
    public final View.OnClickListener getTopListener() {
        if (shareClickListener == null) {
            shareClickListener = getToggleListener(false);
        }
        return shareClickListener;
    }

    @Override
    public final View.OnClickListener getHeaderListener() {
        // Because the null check is combined with the conditions, a failed check leaves the field
        // null and returns null. The conditions are then re-evaluated on every call until they
        // hold once.
        if (deleteClickListener == null && mItem.editable && mItem.isOwnFeed() && !isRichTextPhoto()
                && (mItem.getRecommendType() == 0 || mPublishFragment instanceof NewsfeedContentRecommendFragment)) {
            deleteClickListener = createItemActionListener(mItem);
        }
        return deleteClickListener;
    }

    @Override
    public final View.OnClickListener getPhotoListener() {
        // This follows the same lazy pattern as getHeaderListener: it returns null while the item
        // can't be reported, is rich text, or is a recommended item outside the content-recommend
        // fragment.
        if (ownerClickListener == null && canReport() && !isRichTextPhoto()
                && (mItem.getRecommendType() == 0 || mPublishFragment instanceof NewsfeedContentRecommendFragment)) {
            ownerClickListener = createProfileListener(mItem.getActorId(), mItem.getActorName());
        }
        return ownerClickListener;
    }

    public final View.OnClickListener getFavoriteListener() {
        if (favoriteClickListener == null) {
            favoriteClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPriority supplies the priority passed to startShare, so supported types
                    // share with 22 and the rest with 2.
                    startShare(
                            VarComponent.getTopActivity(),
                            getPriority(),
                            mItem.getPhotoIds()[0],
                            mItem.getActorId(), "收藏照片", "收藏");
                }
            };
        }
        return favoriteClickListener;
    }

    public final View.OnClickListener getViewImageListener() {
        if (openImageClickListener == null) {
            openImageClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsfeedImageHelper.getInstance();
                    NewsfeedImageHelper.openPhotoViewer(mItem, true);
                }
            };
        }
        return openImageClickListener;
    }

    public final View.OnClickListener getSaveImageListener() {
        if (saveImageClickListener == null) {
            saveImageClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsfeedImageHelper.saveImage(getFirstImageUrl());
                }
            };
        }
        return saveImageClickListener;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder viewBinder) {
        // The click source is set to 2 before delegating, so the refresh listener sees where the
        // click came from.
        viewBinder.commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItem.setClickFrom(2);
                getRefreshListener().onClick(view);
            }
        });
        // A fresh toggle listener is built for each bind, rather than using the cached one from
        // getTopListener.
        viewBinder.hiddenText.setOnClickListener(getToggleListener(false));
    }

    @Override
    public View.OnClickListener getToggleListener(boolean hasComment) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If checkBindPhone returns true, the click ends there and nothing is shown or
                // shared.
                if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
                    return;
                }
                int power = mItem.getPrivacy();
                // Only privacy value 99 proceeds to sharing; any other value, for example 0, just
                // shows the "none" toast from the fragment's resources.
                if (power != 99) {
                    Methods.showToast(mPublishFragment.getResources().getString(R.string.newsfeed_content_mess_none_label),
                            false);
                } else {
                    startShare(
                            VarComponent.getTopActivity(),
                            getPriority(),
                            mItem.getPhotoIds()[0],
                            mItem.getActorId(), "分享照片", "分享");
                }
            }
        };
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        String visibleText = null;
        // A null or empty description array leaves visibleText null, and the method returns an
        // empty builder.
        if (mItem.getDescriptions() != null && mItem.getDescriptions().length != 0) {
            visibleText = mItem.getDescriptions()[0];
        }

        SpannableStringBuilder content = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(visibleText)) {
            content.append(visibleText);
            // The parser returns a new builder that replaces the plain one, so the returned
            // content is the parsed form of the first description.
            content = RichTextParser.getInstance().parseFeedText(
                    VarComponent.getFallbackActivity(), content.toString(), mItem);
        }
        return content;
    }

    @Override
    public final int getPriority() {
        if (isSupportedType()) {
            return 22;
        }
        return 2;
    }

    @Override
    public final View.OnClickListener getContentListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the event is locked, taps on the content are ignored.
                if (isLocked()){
                    return;
                }
                Activity ac = VarComponent.getTopActivity();
                RenrenApplication app = (RenrenApplication) ac.getApplication();
                Bitmap bitmap = Methods.getImageViewBitmap(v);
                // The tapped view's bitmap is stored on the application before the photo activity
                // launches, so the viewer can show it right away.
                app.setBitmap(bitmap);

                long ownerId;
                String ownerName;
                // The original owner wins when its id is non-zero; otherwise the actor is used.
                // The name is chosen independently, so a reposted item with an owner id but an
                // empty owner name pairs that id with the actor's name.
                if (mItem.getOriginOwnerId() != 0) {
                    ownerId = mItem.getOriginOwnerId();
                } else {
                    ownerId = mItem.getActorId();
                }
                if (!TextUtils.isEmpty(mItem.getOriginOwnerName())) {
                    ownerName = mItem.getOriginOwnerName();
                } else {
                    ownerName = mItem.getActorName();
                }
                // The photo activity opens at index 0 of the album, on the first photo id.
                RenrenPhotoActivity.launch(ac, ownerId, ownerName, getItem().getAlbumId(), getItem().getTitle(),
                        getPhotoIds()[0], 0, v);
            }
        };
    }

    @Override
    public final View.OnClickListener getBottomListener() {
        // This builds the same forward listener as the SHARE_LABEL menu entry. While canForward is
        // false, it returns null and re-checks on the next call.
        if (voiceClickListener == null) {
            if (canForward(mItem)) {
                final int url_type = isSupportedType() ? 7 : 2;
                voiceClickListener = createClickListener(
                        url_type, mItem.getPhotoIds()[0], null, getFirstImageUrl(),
                        mItem.getDescriptions() != null && mItem.getDescriptions().length > 0
                                ? mItem.getDescriptions()[0] : null,
                        null, mItem.getActorId(), mItem.getActorName(), null);
            }
        }
        return voiceClickListener;
    }

    @Override
    public final View.OnClickListener getFooterListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked events do not open the interaction screen.
                if (isLocked()){
                    return;
                }
                Activity activity = VarComponent.getFallbackActivity();
                FeedSocialInteractionFragment.start(activity, mItem.getId(), mItem);
            }
        };
    }

    @Override
    protected final boolean checkEvent(NewsfeedEvent newsfeedEvent) {
        // When the types differ, the result rests only on isSameTypeGroup and the photo URLs are
        // never compared. The StringBuilder output in this method is built and then dropped.
        if (getType() != newsfeedEvent.getType()) {
            new StringBuilder().append(getClass().getSimpleName())
                    .append(" type match fail:").append("real type = ").append(getType()).append(
                    ",fake type = ").append(newsfeedEvent.getType());
            return isSameTypeGroup(getType(), newsfeedEvent.getType());
        }
        final String[] urls = getImageUrls();
        final String[] xiangUrls = newsfeedEvent.getImageUrls();
        // Either side being null or empty makes the events unequal, even when both are empty.
        if (urls == null || xiangUrls == null || urls.length <= 0
                || xiangUrls.length <= 0) {
            new StringBuilder().append(getClass().getSimpleName())
                    .append(" urls match fail:").append("real urls == ").append(
                    urls == null ? "null," : urls.length).append("xiangUrls urls ==").append(
                    xiangUrls == null ? " null" : xiangUrls.length);
            return false;
        }
        if (urls.length != xiangUrls.length) {
            new StringBuilder().append(getClass().getSimpleName())
                    .append(" urls match fail:").append(" real urls == ".substring(1)).append(
                    urls == null ? "null," : urls.length).append(",xiangUrls urls ==").append(
                    xiangUrls == null ? " null" : xiangUrls.length);
            return false;
        }
        // Each of this event's URLs must appear somewhere in the other list, regardless of order:
        // {a,b} against {b,a} matches. Because matches are not consumed, {a,a} against {a,b} also
        // returns true, since the lengths are equal and every "a" is found.
        for (String url : urls) {
            boolean match = false;
            for (String xiangUrl : xiangUrls) {
                if (url.equals(xiangUrl)) {
                    match = true;
                    break;
                } else {
                    new StringBuilder().append(getClass().getSimpleName())
                            .append(" url match fail:").append("real url:").append(
                            url).append(",fake url:").append(xiangUrl);
                }
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }


    @Override
    public final void onPlayStart() {
        // The play start is recorded as an action-log count under a fixed key; no other state
        // changes.
        Methods.incrementActionLog("10912");
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response, long filterId) {
        // The message carries the comment text in obj and a flag in arg1, and both are passed
        // through unchanged. The network-status flag is true when the item has no voice (voice id
        // 0). The same text is also fed to buildCommentParams.
        ServiceProvider.addPhotoCommentWithDefaults(
                0L,
                mItem.getPhotoIds()[0],
                mItem.getActorId(),
                filterId,
                (String) msg.obj,
                msg.arg1,
                response,
                false,
                Methods.buildNetworkStatus(
                        VarComponent.getTopActivity(), 0, mItem.getVoiceId() == 0L, 0),
                buildCommentParams(this, (String) msg.obj)
        );
    }

    @Override
    public final MessageHistory convertHistory(MessageHistory history) {
        // The photo id serves as both the media id and the link id, and the album id is set to the
        // string "0". Index 0 of the id, description and large-URL arrays must exist.
        history.feedTalk.mediaId = String.valueOf(mItem.getPhotoIds()[0]);
        history.feedTalk.content = mItem.getDescriptions()[0];
        history.feedTalk.imageUrl = mItem.getLargeUrls()[0];
        history.feedTalk.linkId = String.valueOf(mItem.getPhotoIds()[0]);
        history.feedTalk.albumId = "0";
        return history;
    }

    @Override
    public final XiangModel getXiangModel() {
        String userName = mItem.getActorName();
        long sourceId = mItem.getActorId();
        XiangPhotoInfo photoInfo = null;
        XiangVoiceInfo xiangVoiceInfo = null;
        // The photo info always wraps every photo URL and id on the item, not just the first; the
        // caption is the first description, or null when there is none.
        photoInfo = new XiangPhotoInfo(mItem.getPhotoUrls(), mItem.getPhotoIds(), mItem.getTitle(), mItem.getAlbumId(),
                mItem.getDescriptions() != null && mItem.getDescriptions().length > 0
                        ? mItem.getDescriptions()[0] : null, mItem.getPhotoWidths(),
                mItem.getPhotoHeights());
        // Voice info is attached only when the item has a voice id; otherwise the model carries
        // null for the voice.
        if (mItem.getVoiceId() != 0) {
            xiangVoiceInfo = new XiangVoiceInfo(mItem.getVoiceId(), mItem.getVoiceUrl(), mItem.getVoiceLength(),
                    mItem.getVoicePlayCount(), mItem.getVoiceSize(), mItem.getVoiceRate());
        }
        // The model is stamped with the current time on each call, so two calls give models with
        // different timestamps.
        return new XiangSharePhotoModel(System.currentTimeMillis(), userName, sourceId, photoInfo, null,
                xiangVoiceInfo);
    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        // The parent fills the common fields first; this override then replaces the summary and
        // sets the media flag.
        super.fillShareModel(shareModel);
        CharSequence summary = mItem.getShareSummary();
        // A null or empty share summary falls back to the fixed photo text.
        summary = TextUtils.isEmpty(summary) ? "发布照片" : summary;
        // hasVideo is true whenever the item has a non-empty voice URL.
        shareModel.hasVideo = !TextUtils.isEmpty(mItem.getVoiceUrl());
        shareModel.summary = summary;
    }

    @Override
    public final boolean isShareable() {
        return true;
    }

}
