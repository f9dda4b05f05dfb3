/*
 * Shows a shared photo in detail: the image, its description, an optional voice clip, the owner
 * and the share source. The static launchers pack feed or user data into a Bundle that
 * readArguments unpacks into package-visible fields, which the helper classes in this package also
 * read and write. requestFirstPage sends the detail request, and its reply replaces many of those
 * fields on the UI thread before calling setupShareViews. Publishing a share goes through
 * responseHandler. getNewsfeedEvent, getXiangModel and onShareModel expose the same fields to
 * other components.
 */
package com.meltavex.mini.android.shareContent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.comment.ShareCommentFragment;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper.PhotoType;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareSingleImageBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangSharePhotoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVoiceInfo;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

@BackTop(method = "backTop")
@FlipperHeadMenu(menuIcons = {
        R.drawable.common_ic_bar_btn_back_selector,
        R.drawable.header_btn_like_v6_selector,
        R.drawable.header_btn_share_v6_selector
}, menuMethods = {
        "onHeadMenuClick2",
        "onHeadMenuClick3",
        "onHeadMenuClick4"
})
public class SharePhotoCommentFragment extends ShareCommentFragment implements
        VoiceStatusStatiticsListener, MenuEvent$ExitCallback, MenuEvent$RefreshCallback,
        MenuEvent$ReturnTopCallback {

    public static void launchFromFeedItem(Activity activity, NewsfeedItem newsfeedItem,
            String shareReason, int share_type, int fromType, boolean noDigest) {
        // Delegates to launchFromFeed with feed type 4; the share reason stored there comes from
        // the item's own text.
        launchFromFeed(activity, newsfeedItem, share_type, fromType, 4);
    }

    public static void launchFromUser(Activity activity, String userName, long userId,
            long share_id, int fromType, int share_type) {
        // Carries only ids, name and types; photo, voice and owner fields stay at their defaults
        // until the detail reply fills them.
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putLong("uid", userId);
        bundle.putLong("source_id", share_id);
        bundle.putInt("fromType", fromType);
        bundle.putInt("type", share_type);
        TerminalIAcitvity.startFragment(activity, SharePhotoCommentFragment.class, bundle);
    }

    // Packs every photo and voice field of the item, so the screen can show the photo before the
    // detail reply arrives.
    public static void launchFromFeed(Activity activity,
            NewsfeedItem newsfeedItem,
            int share_type, int fromType, int feedType) {
        Bundle bundle = new Bundle();
        putFeedArgs(bundle, newsfeedItem, share_type, feedType);
        bundle.putLong("owner_id", newsfeedItem.getOwnerId());
        bundle.putString("owner_name", newsfeedItem.getOwnerName());
        bundle.putInt("type", fromType);
        bundle.putString("share_reason", getFeedText(newsfeedItem));
        // owner_source_id and album_id both receive the item's origin source id.
        bundle.putLong("owner_source_id", newsfeedItem.getOriginSourceId());
        // Each array value uses only its first element; a null or empty array leaves its key out,
        // so readArguments falls back to 0 or null.
        if (newsfeedItem.getPhotoIds() != null && newsfeedItem.getPhotoIds().length > 0) {
            bundle.putLong("get_media_id_of_attachement", newsfeedItem.getPhotoIds()[0]);
        }
        bundle.putString("image_large_url", NewsfeedImageHelper.getFirstPhotoUrl(newsfeedItem));
        if (newsfeedItem.getMainImageUrls() != null && newsfeedItem.getMainImageUrls().length > 0) {
            bundle.putString("image_main_url", newsfeedItem.getMainImageUrls()[0]);
        }
        if (newsfeedItem.getImageDescs() != null && newsfeedItem.getImageDescs().length > 0) {
            bundle.putString("image_desc", newsfeedItem.getImageDescs()[0]);
        }
        if (newsfeedItem.getGifFlags() != null && newsfeedItem.getGifFlags().length > 0) {
            bundle.putInt("is_gif", newsfeedItem.getGifFlags()[0]);
        }
        if (newsfeedItem.getPhotoIds() != null && newsfeedItem.getPhotoIds().length > 0) {
            bundle.putLong("photo_id", newsfeedItem.getPhotoIds()[0]);
        }
        bundle.putInt("image_width", newsfeedItem.getImageWidth());
        bundle.putInt("image_height", newsfeedItem.getImageHeight());
        bundle.putLong("album_id", newsfeedItem.getOriginSourceId());
        bundle.putLong("feed_id", newsfeedItem.getId());
        bundle.putString("creative_id", newsfeedItem.getCreativeId());
        bundle.putLong("voice_id", newsfeedItem.getVoiceId());
        bundle.putString("voice_url", newsfeedItem.getVoiceUrl());
        bundle.putInt("voice_len", newsfeedItem.getVoiceLen());
        bundle.putInt("voice_play_count", newsfeedItem.getVoicePlayCount());
        bundle.putInt("voice_size", newsfeedItem.getVoiceSize());
        bundle.putInt("voice_rate", newsfeedItem.getVoiceRate());
        TerminalIAcitvity.startFragment(activity, SharePhotoCommentFragment.class, bundle);
    }

    // Id of the shown photo; the detail reply overwrites it with source_id, and the viewer and the
    // comment screen both open by it.
    long photoId;
    long albumId;
    String largeImageUrl;
    String mainImageUrl;
    String imageDesc;
    String creativeId;
    int mImageWidth;
    int mImageHeight;
    int isGif;
    ShareSingleImageBinder shareBinder;
    // Feed id that the response handler puts into the tag for feed type 8025.
    long feedId2;
    // A nonzero id marks the share as carrying voice; 0 means no voice, for the model, the Xiang
    // model and the audio binding.
    long mVoiceId;
    String mVoiceUrl;
    int mVoiceSize;
    int mVoiceLen;
    int mVoiceRate;
    int mVoicePlayCount;
    // Starts as the empty string, not null, and is replaced only from photo_info in the detail
    // reply.
    String mAlbumName = "";
    private INetRequest[] netRequests;
    // Installed by readArguments through setHandler; receives the publish message and queues the
    // share request.
    private Handler responseHandler = new SharePhotoCommentFragment$1(this);

    // Lets the helper classes of this fragment reach the inherited default json builder.
    static JsonObject buildDefaultJsonFor(SharePhotoCommentFragment fragment, int needPublishResult) {
        return fragment.createDefaultCommentLog();
    }

    // Lets the response task bind the share views once the data has arrived.
    static void setupShareViewsFor(SharePhotoCommentFragment fragment) {
        fragment.setupShareViews();
    }

    @Override
    public final String getShareLabel() {
        return getHostActivity().getApplicationContext().getString(R.string.action_bar_right_button_label_shareto_photo);
    }

    @Override
    protected final boolean isLocalShare() {
        return true;
    }

    @Override
    protected final boolean isVideoShare() {
        // A null or empty URL does not count as a voice share. onShareModel
        // decides hasVideo from mVoiceId instead, so the two can disagree.
        return !TextUtils.isEmpty(mVoiceUrl);
    }

    @Override
    protected final int getShareSourceType() {
        return 2;
    }

    @Override
    public final INetRequest requestFirstPage(boolean needClear) {
        SharePhotoCommentFragment$2 response = new SharePhotoCommentFragment$2(this);
        // Asks for the share by source id, owner uid and share type; the reply goes to
        // SharePhotoCommentFragment$2.
        return ServiceProvider.getShare(this.getSourceId(), this.getUid(), this.getShareType(),
                1,
                -1, -1, -1, response, true, true);
    }

    @Override
    public final void onShareModel(ShareModel shareModel) {
        // The parent fills the model first; the lines below then replace summary, image list and
        // hasVideo.
        super.onShareModel(shareModel);
        shareModel.summary = imageDesc;
        // A one-element list; the element is null when no large URL is known.
        shareModel.imagePaths = new ArrayList<String>(Arrays.asList(new String[] {
                largeImageUrl
        }));
        shareModel.hasVideo = mVoiceId != 0;
    }

    @Override
    public final void onPlayStart() {
        // Counts a voice play start under a fixed action id.
        Methods.incrementActionLog("10912");
    }

    @Override
    protected final void readArguments(Bundle args) {
        // With null args nothing is read and responseHandler is never installed.
        if (args != null) {
            super.readFromBundle(args);
            // Missing ids and ints default to 0; missing strings become null.
            setFromId(args.getLong("owner_id", 0));
            setFromName(args.getString("owner_name"));
            setShareType(args.getInt("type", 0));
            setExtraHint(args.getString("share_reason"));
            setOwnerSourceId(args.getLong("owner_source_id"));
            photoId = args.getLong("photo_id", 0);
            albumId = args.getLong("album_id", 0);
            largeImageUrl = args.getString("image_large_url");
            mainImageUrl = args.getString("image_main_url");
            imageDesc = args.getString("image_desc");
            mImageWidth = args.getInt("image_width");
            mImageHeight = args.getInt("image_height");
            isGif = args.getInt("is_gif");
            mVoiceId = args.getLong("voice_id");
            mVoiceUrl = args.getString("voice_url");
            mVoiceLen = args.getInt("voice_len");
            mVoicePlayCount = args.getInt("voice_play_count");
            mVoiceSize = args.getInt("voice_size");
            mVoiceRate = args.getInt("voice_rate");
            feedId2 = args.getLong("feed_id");
            creativeId = args.getString("creative_id");
            // Only a negative inherited feedType is replaced, with 103.
            if (feedType < 0) {
                setFeedType(103);
            }
            setHandler(responseHandler);
        }
    }

    @Override
    protected final void initCommentViews() {
        // Intentionally left empty.
    }

    @Override
    public final void onEvent(int messageId) {
        // Each event adds one play for mVoiceId under the owner id, with no reply listener.
        ServiceProvider.incPlayCount(this.getFromId(), mVoiceId, 1, null);
    }

    @Override
    public final void onDetach() {
        // Voice playback is stopped before the parent detaches.
        this.stopVoice();
        super.onDetach();
    }

    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        // Built once and cached; later field changes, such as those from the detail reply, never
        // reach an event already made.
        if (newsfeedEvent == null) {

            feedItem.setId(feedId);
            feedItem.setType(getFeedType());
            feedItem.setActorId(getUid());
            feedItem.setActorName(mUserName);
            feedItem.setOwnerSourceId(getOwnerSourceId());
            feedItem.setSourceId(getSourceId());
            feedItem.setActorName(mUserName);
            // Media ids hold the owner source id; each array here has one element taken from the
            // current fields.
            feedItem.setMediaIds(new long[] {
                    getOwnerSourceId()
            });
            feedItem.setImageDescs(new String[] {
                    imageDesc
            });
            feedItem.setLargeImageUrls(new String[] {
                    largeImageUrl
            });
            feedItem.setMainImageUrls(new String[] {
                    mainImageUrl
            });

            feedItem.setPrivacy(privacy);
            feedItem.setTitle(imageDesc);
            feedItem.setFromId(getFromId());
            feedItem.setFromName(getFromName());
            feedItem.setLikeData(getLikeDataImpl());

            newsfeedEvent = NewsfeedEventWrapper.getInstance().createEvent(
                    feedItem,
                    this);
        }
        return newsfeedEvent;
    }

    @Override
    protected final int getTitleOffset() {
        return hashCode();
    }

    @Override
    protected final int getAdapterType() {
        return 2;
    }

    @Override
    protected final Bundle getArgsBundle() {
        // A new Bundle on each call; the response handler adds its share extras to its own copy.
        Bundle args = new Bundle();
        args.putString("title", imageDesc);
        args.putString("img_url", largeImageUrl);
        args.putLong("onwerid", getFromId());
        args.putLong("source_id", this.getSourceId());
        args.putString("type", "photo");
        return args;
    }

    @Override
    public final XiangModel getXiangModel() {
        String ownerName = getFromName();
        long ownerId = getFromId();
        // Each array holds a single element for the one shown photo.
        XiangPhotoInfo photoInfo = new XiangPhotoInfo(new String[] {
                largeImageUrl
        }, new long[] {
                photoId
        }, mAlbumName, albumId, imageDesc, new int[] {
                mImageWidth
        }, new int[] {
                mImageHeight
        });
        XiangVoiceInfo voiceInfo = null;
        // Voice info is attached only when mVoiceId is nonzero; otherwise the model gets null.
        if (mVoiceId != 0) {
            voiceInfo = new XiangVoiceInfo(mVoiceId, mVoiceUrl, mVoiceLen, mVoicePlayCount,
                    mVoiceSize,
                    mVoiceRate);
        }
        // Stamped with the current time on each call, so two calls give different timestamps.
        return new XiangSharePhotoModel(System.currentTimeMillis(), ownerName, ownerId, photoInfo,
                null,
                voiceInfo);
    }

    @Override
    protected final NewsfeedViewBinder getBinder() {
        // Created on the first call and reused; setupShareViews binds nothing until this has run.
        if (shareBinder == null) {
            shareBinder = (ShareSingleImageBinder) NewsfeedTemplate.SHARE_SINGLE_IMAGE_DETAIL
                    .createViewBinder(this);
        }
        return shareBinder;
    }

    private ShareSingleImageBinder getShareSingleImageBinder() {
        if (shareBinder == null) {
            shareBinder = (ShareSingleImageBinder) NewsfeedTemplate.SHARE_SINGLE_IMAGE_DETAIL
                    .createViewBinder(this);
        }
        return shareBinder;
    }

    private void setupShareViews() {
        // Binding is skipped until getBinder has created the binder; the detail reply calls this
        // through setupShareViewsFor.
        if (shareBinder == null) {
            return;
        }

        super.bindHeadView();
        super.bindForwardComment();
        super.bindShareSource();

        SharePhotoCommentFragment$3 photoClickListener = new SharePhotoCommentFragment$3(this);

        // Audio binds only for a nonzero voice id with a URL other than the empty string.
        if (mVoiceId != 0 && !"".equals(mVoiceUrl)) {
            AudioModel audioModel = new AudioModel(getSourceId(), mVoiceUrl, mVoiceId, mVoiceLen,
                    mVoiceSize,
                    mVoiceRate, mVoicePlayCount, 0, false);
            shareBinder.setAudio(mVoiceUrl, audioModel);
        }

        // The photo type comes from the stored width and height, which stay 0 if neither the
        // arguments nor the reply supplied them.
        NewsfeedImageHelper.PhotoType photoType = NewsfeedImageHelper.getInstance().getPhotoType(mImageWidth,
                mImageHeight);
        shareBinder.setupImage(shareBinder.imageView, largeImageUrl, isGif, photoType,
                photoClickListener);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // A null or empty description falls back to the share_xiang_photo string.
        if (!TextUtils.isEmpty(imageDesc)) {
            spanBuilder = RichTextParser.getInstance().parseString(mActivity, imageDesc);
        } else {
            spanBuilder = new SpannableStringBuilder(RenrenApplication
                    .getContext()
                    .getString(R.string.share_xiang_photo));
        }
        SharePhotoCommentFragment$4 commentClickListener = new SharePhotoCommentFragment$4(this);

        // One listener serves both the description and the whole content view, so either tap opens
        // the comment screen.
        shareBinder.bindDescription(spanBuilder, commentClickListener);
        shareBinder.contentView.setOnClickListener(commentClickListener);
    }
}
