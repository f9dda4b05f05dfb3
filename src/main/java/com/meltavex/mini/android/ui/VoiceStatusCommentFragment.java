/*
 * Shows the comments for one voice status, with a header that holds the poster's name and head
 * image, the status text, an @-mention line and a playable voice, above a paged list of comments.
 * show() packs the status fields into a Bundle and the model into a map keyed by this class's
 * model field name, then pushes the fragment; readArguments reads them back and uses fromType to
 * set isVoiceStatus. For a voice status, loadData sends the comments request and a status request
 * as one batch, and the status reply refills the voice fields and rebinds the header; other types
 * go through refreshData and fetch comments alone. Both reply paths run on the UI thread, turn
 * each comment into a CommentItem, and update the shared mCommentCount. The mini publisher built
 * here sends text, voice or emotion comments; a text or emotion reply that returns a comment id
 * reloads the list.
 */
package com.meltavex.mini.android.ui;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.newsfeed.NewsFeedAssembler$PictureType;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.CommentHeadController;
import com.meltavex.mini.android.comment.CommentInterface;
import com.meltavex.mini.android.comment.CommentItem;
import com.meltavex.mini.android.comment.VoiceStatusCommentModel;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.music.ugc.VoiceStatusController;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsFeedAssembler;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.soundUGCPublisher.UploadSoundDataTools;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.AudioComponentView;
import com.meltavex.mini.android.ui.base.AudioItemFacade;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MenuEvent;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import java.util.ArrayList;

/**
 * These annotation values name backTop, onHeadMenuClick3 and onHeadMenuClick4 as plain strings, so
 * renaming any of those methods must be matched here by hand.
 */
@BackTop(method = "backTop")
@FlipperHeadMenu(menuTitles = {2131362528, 2131362527}, menuMethods = {"onHeadMenuClick3", "onHeadMenuClick4"})
public class VoiceStatusCommentFragment extends BaseCommentFragment implements CommentInterface, VoiceStatusStatiticsListener, MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {
    // Package-visible so the anonymous reply handlers can reach it. createView builds it over the
    // header root and the list. The handlers switch it between the empty prompt, the network error
    // and the deleted text, and hide it when comments exist.
    EmptyErrorView emptyErrorView;
    // Shows getCommentCountText(). Each successful comments reply updates it and also makes
    // commentCountLayout visible.
    TextView commentCountView;
    // Set in readArguments. It is true for FLAG_IMAGE or for a missing type (-1). It chooses the
    // batched comments-plus-status load in loadData over the comments-only request in refreshData.
    private boolean isVoiceStatus;
    private AutoAttachRecyclingImageView headImageView;
    private TextView nameView;
    private TextView atInfoView;
    // The inflated header layout. createView looks up every private view field below inside this
    // root, and initCommentViews inserts it into headerContainer.
    private ViewGroup rootView;
    // createView sizes it from Variables.voiceViewWidth and voiceViewHeight. Each bindVoiceStatus
    // call rebinds it to a fresh AudioModel and tags it with that model's hashCode.
    private AudioComponentView audioView;
    private ImageView badgeView;
    private ImageView contentImageView;
    // Holds the voice row. bindVoiceStatus hides it when mVoiceUrl is the empty string, and it
    // always registers this fragment as its context-menu listener.
    private LinearLayout voiceLayout;
    LinearLayout commentCountLayout;
    private TextView contentView;
    // These voice fields start from the launch Bundle. A status reply with a non-empty voice
    // object overwrites them, and onSaveInstanceState writes them out under the same keys that
    // show() uses.
    long mVoiceId;
    int mVoiceLen;
    // onPlayStart adds one to this count for each play. It is shown through the header AudioModel
    // the next time bindVoiceStatus runs.
    int mVoicePlayCount;
    int mVoiceRate;
    int mVoiceSize;
    // show() puts the model in its map under the key "mVoiceStatusCommentModel", which is exactly
    // this field's name, so renaming the field breaks that link. If no model is set by the time
    // readArguments runs, it builds a placeholder.
    @ProguardKeep
    VoiceStatusCommentModel mVoiceStatusCommentModel;
    // Only the empty string hides the voice row in bindVoiceStatus. A null url, which is what
    // Bundle.getString returns for a missing key, takes the visible branch and is passed to
    // AudioModel.
    String mVoiceUrl;
    // readArguments reads it from a "time" argument, which show() does not put. It is later
    // replaced by DateFormat.formatTime of a status time. It goes into the content line only when
    // the model has no content.
    String timeText;
    // -1 means no type was given. The same value is logged as the statistics source each time a
    // comment is sent.
    private int fromType = -1;
    // Holds the status text that may carry @-mentions. It comes from the launch argument and then
    // from the "content" field of the status reply. bindVoiceStatus parses it into link and
    // emotion spans.
    String atInfo;
    // Two slots that loadData overwrites on every call: index 0 holds the comments request and
    // index 1 the status request. ServiceProvider.batchRun runs them together.
    private INetRequest[] requests = new INetRequest[2];

    // This screen keeps the total of its last comment reply and whether the status was deleted.
    int mCommentCount;
    // Set to true only by the error-code 20001 branches. Nothing in this class sets it back to
    // false, and that includes reload.
    boolean isDeleted;
    // createView builds it with the header root and with this fragment as the CommentInterface.
    // bindVoiceStatus tells it the status has no picture.
    CommentHeadController mHeadController;

    @Override
    protected final <T extends NewsfeedViewBinder> T getBinder() {
        // The header is this screen's own voice-status view, added in initCommentViews.
        return null;
    }

    @Override
    protected final void initCommentViews() {
        // Index 0 places this screen's header ahead of anything else in headerContainer.
        // createView also creates emptyErrorView and commentCountView, which every reply handler
        // dereferences, so this must run before any load reply arrives.
        headerContainer.addView(createView(), 0);
    }

    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        // No newsfeed event backs this screen, so callers always get null.
        return null;
    }

    @Override
    public final String getTypeName() {
        // Builds a key from the source id, e.g. source id 42 gives "voice_status_42".
        return "voice_status_" + getSourceId();
    }

    @Override
    protected final Bundle getArgsBundle() {
        return null;
    }

    @Override
    public final INetRequest createRequest(boolean clear) {
        // With clear set, paging restarts at page 1; otherwise it keeps the page that mPage holds
        // now.
        if (clear) {
            this.mPage = 1;
        }
        // The page size of 20 must stay equal to the 20 in the has-more test of the reply
        // handlers. The response goes to the base class's createResponseHandler, not to this
        // file's handlers.
        return ServiceProvider.getVoiceComments(this.mUserId, this.mVoiceId, this.mPage, 20, 0, createResponseHandler(), true);
    }

    // These small wrappers give the base-class hooks names that match their role in the reply
    // handlers. Each wrapper forwards to its hook and adds nothing.
    private void onLoadSuccess() {
        onCommentSuccess();
    }

    private void onLoadFailed() {
        onCommentError();
    }

    private void stopLoading() {
        setLoading(false);
    }

    // Every show or dismiss of the progress bar in this class is guarded by this check, so a
    // screen without a progress bar skips both.
    private boolean useProgressBar() {
        return hasProgressBar();
    }

    private void setHasMore(boolean hasMore) {
        setLoadMore(hasMore);
    }

    private void onRefreshFinished() {
        // Clearing the flag matters. For a voice status, refreshData takes the batched loadData
        // path only while isRefreshing is true, so once a load ends later refreshes fetch comments
        // alone.
        isRefreshing = false;
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    private String getCommentCountText() {
        // Builds a fixed label followed by the count in parentheses, e.g. an mCommentCount of 7
        // makes the text end in "(7)".
        return "评论(" + mCommentCount + ")";
    }

    private static void loadHeadImage(AutoAttachRecyclingImageView imageView, String url) {
        // Loads the url with default LoadOptions and no listener.
        imageView.loadImage(url, new LoadOptions(), null);
    }

    private static void loadDefaultHeadImage(AutoAttachRecyclingImageView imageView) {
        // createView uses this for every fromType except FLAG_TEXT and FLAG_VIDEO, and that
        // includes voice statuses.
        imageView.setImageResource(R.drawable.common_default_head);
    }

    // A voice status has no picture; its text goes into the content line.
    private static void setStatusContent(CharSequence content, long time, ImageView pictureView, TextView contentView) {
        // The picture view is hidden every time. The time argument does not affect what is shown.
        pictureView.setVisibility(View.GONE);
        contentView.setText(content);
    }

    /** Takes the status time from the status reply into the model the header is bound from. */
    private static void updateStatusModel(JsonObject status, VoiceStatusCommentModel model) {
        // A null model, or a status without "time", leaves the model as it was. Otherwise the
        // number is stored as the model's timestamp, which bindVoiceStatus passes along with the
        // content.
        if (model != null && status.containsKey("time")) {
            model.timestamp = status.getNum("time");
        }
    }

    /** Loads the first page of comments again, and the status with them for a voice status. */
    private void reload(boolean showProgress) {
        // Set before loading so that the success handler stops the shared sound player.
        // onRefreshFinished clears it when the reply is handled.
        isRefreshing = true;
        this.mPage = 1;
        // The handlers append each comment with addComment, so the old items are cleared first.
        // Without this, page 1 would be added after the list already on screen.
        getCommentItems().clear();
        if (showProgress && useProgressBar()) {
            showProgressBar();
        }
        // For a voice status this batches comments and status; otherwise loadData hands off to
        // refreshData.
        loadData();
    }

    /** The ids of the friends "@"-mentioned in the text, comma-separated, or null for none. */
    private static String parseAtInfo(String content) {
        // Both a null and an empty uid list give null, so the send request carries no mention ids.
        ArrayList<Long> uids = AtFreqFriendsTools.getAtUids(content);
        if (uids == null || uids.isEmpty()) {
            return null;
        }
        // Joins the ids with commas, e.g. uids 12 and 34 give "12,34".
        return TextUtils.join(",", uids);
    }

    private void onCommentSent() {
        // Every send path calls this right after issuing its request, not when the reply comes
        // back, so the keyboard hides while the request is still pending.
        Methods.hideSoftInput();
    }

    private int getStatsSource() {
        // Logged as the source of every send with event "260". It is -1 when no fromType was
        // given.
        return this.fromType;
    }

    private int getStatsType() {
        // Logged as the type of every send. getPageType always returns 3.
        return getPageType();
    }

    private void bindPublisherMode(MiniPublisherMode mode, VoiceStatusCommentModel model) {
        // The count is 0 until the first successful comments reply. After that, the reply handlers
        // push new counts straight to the publisher through setCommentCount.
        mode.setCommentCount(mCommentCount);
        if (model != null) {
            // Like data is copied only when a model exists. readArguments builds a placeholder
            // model whenever it reads a bundle.
            mode.setLikeData(model.getLikeData());
        }
    }

    public static void launch(Activity activity, VoiceStatusCommentModel model) {
        // Same as show; it only forwards.
        show(activity, model);
    }

    // The model must not be null, because its fields are read before anything else. Each key
    // written here is read back in readArguments, and note that voiceRate travels under
    // "voice_sam_rate".
    public static void show(Activity activity, VoiceStatusCommentModel model) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", model.userId);
        bundle.putLong("source_id", model.sourceId);
        bundle.putString("user_name", model.userName);
        bundle.putInt("fromType", model.fromType);
        bundle.putLong("voice_id", model.voiceId);
        bundle.putString("voice_url", model.voiceUrl);
        bundle.putInt("voice_len", model.voiceLength);
        bundle.putInt("voice_play_count", model.voicePlayCount);
        bundle.putInt("voice_size", model.voiceSize);
        bundle.putInt("voice_sam_rate", model.voiceRate);
        bundle.putString("at_info", model.atInfo);
        // The raw map's key matches the field name mVoiceStatusCommentModel, and that match is how
        // the model is paired with the field.
        HashMap hashMap = new HashMap();
        hashMap.put("mVoiceStatusCommentModel", model);
        // Only a BaseActivity can push the fragment; for any other activity the call does nothing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).pushFragment(VoiceStatusCommentFragment.class, bundle, hashMap);
        }
    }

    // For a voice status the comment list and the status itself are requested in one batch.
    private void loadData() {
        // Any type that is not a voice status falls through to refreshData, which then requests
        // comments alone.
        if (this.isVoiceStatus) {
            INetRequest[] requestArray = this.requests;
            INetResponse commentsResponse = new INetResponse() {
                public final void response(INetRequest iNetRequest, final JsonValue jsonValue) {
                    // A reply that is not a JsonObject skips both UI branches and only clears
                    // mIsLoading below, so the progress bar and isRefreshing stay as they were.
                    if (jsonValue instanceof JsonObject) {
                        final JsonObject jsonObject = (JsonObject) jsonValue;
                        // A detached fragment is handled like an error reply, so a late reply goes
                        // down the failure path and does not fill the comment list.
                        if (isDetached() || !Methods.noError(iNetRequest, jsonObject)) {
                            VoiceStatusCommentFragment.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    onLoadFailed();
                                    long errorCode = jsonObject.getNum("error_code");
                                    // Codes -99 and -97 share the network-error display and the
                                    // network toast. Code 20001 sets isDeleted and shows the
                                    // deleted empty text with its footer. Any other code gets only
                                    // the common cleanup below.
                                    if (errorCode == -99 || errorCode == -97) {
                                        stopLoading();
                                        VoiceStatusCommentFragment.this.emptyErrorView.showNetError();
                                        VoiceStatusCommentFragment.this.listView.setFooterText(null);
                                        setHasMore(false);
                                        Methods.showNetworkError();
                                    } else if (errorCode == 20001) {
                                        stopLoading();
                                        VoiceStatusCommentFragment.this.emptyErrorView.showEmptyText(2130838154, 2131362671);
                                        VoiceStatusCommentFragment.this.isDeleted = true;
                                        VoiceStatusCommentFragment.this.listView.setFooterText(RenrenApplication.getContext().getResources().getString(2131361815));
                                        setHasMore(false);
                                    }
                                    // This cleanup runs for every error code: dismiss the progress
                                    // bar and end the refresh.
                                    if (useProgressBar()) {
                                        dismissProgressBar();
                                    }
                                    onRefreshFinished();
                                }
                            });
                        } else {
                            VoiceStatusCommentFragment.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    onLoadSuccess();
                                    stopLoading();
                                    int i = 0;
                                    // The count is taken from the reply, not from the length of
                                    // this page. It drives the label, the publisher's count and
                                    // the has-more test.
                                    mCommentCount = (int) jsonObject.getNum("count");
                                    getMiniPublisher().setCommentCount(mCommentCount);
                                    VoiceStatusCommentFragment.this.commentCountView.setText(getCommentCountText());
                                    VoiceStatusCommentFragment.this.commentCountLayout.setVisibility(View.VISIBLE);
                                    // A count of zero shows the empty prompt, and tapping it opens
                                    // the comment editor. comment_list is not read in that case.
                                    if (mCommentCount == 0) {
                                        VoiceStatusCommentFragment.this.emptyErrorView.showEmpty(2130838154, "还没有评论，赶紧抢沙发吧");
                                        VoiceStatusCommentFragment.this.emptyErrorView.setOnEmptyClick(new View.OnClickListener() {
                                            public void onClick(View view) {
                                                VoiceStatusCommentFragment.this.getMiniPublisher().showCommentEditor();
                                            }
                                        });
                                    } else {
                                        VoiceStatusCommentFragment.this.emptyErrorView.hide();
                                        // Decides whether another page can load, e.g. page 2 with
                                        // a count of 35 gives 40 >= 35, so no more; a count of 45
                                        // would allow page 3.
                                        if (mPage * 20 >= mCommentCount) {
                                            setHasMore(false);
                                        } else {
                                            setHasMore(true);
                                        }
                                        // A missing comment_list leaves the adapter untouched. An
                                        // empty one still refreshes the adapter with the items
                                        // already collected.
                                        JsonArray jsonArray = jsonObject.getJsonArray("comment_list");
                                        if (jsonArray != null) {
                                            int size = jsonArray.size();
                                            if (size > 0) {
                                                JsonObject[] jsonObjectArr = new JsonObject[size];
                                                jsonArray.copyInto(jsonObjectArr);
                                                // Turns each entry into a CommentItem and appends it
                                                // to the shared list. A non-empty voice object
                                                // attaches an AudioModel with play count 0, the
                                                // comment's id and a final flag of true, whereas the
                                                // header's model uses false.
                                                while (i < size) {
                                                    CommentItem commentItem = new CommentItem();
                                                    commentItem.setUid(jsonObjectArr[i].getNum("user_id"));
                                                    commentItem.setId(jsonObjectArr[i].getNum("id"));
                                                    commentItem.setName(jsonObjectArr[i].getString("user_name"));
                                                    commentItem.setText(jsonObjectArr[i].getString("content"));
                                                    commentItem.setTime(jsonObjectArr[i].getNum("time"));
                                                    commentItem.setHeadUrl(jsonObjectArr[i].getString("head_url"));
                                                    JsonObject voice = jsonObjectArr[i].getJsonObject("voice");
                                                    if (voice != null && voice.size() > 0) {
                                                        commentItem.setAudio(new AudioModel(mSourceId, voice.getString("voice_url"), voice.getNum("voice_id"), (int) voice.getNum("voice_length"), (int) voice.getNum("voice_size"), (int) voice.getNum("voice_rate"), 0, commentItem.getId(), true));
                                                    }
                                                    StringBuffer stringBuffer = new StringBuffer();
                                                    stringBuffer.append("<font color=\"#388FC3\">").append(commentItem.getName()).append("</font> ");
                                                    stringBuffer.append("<font color='black'>").append(commentItem.getText()).append("</font>");
                                                    VoiceStatusCommentFragment.this.addComment(commentItem);
                                                    i++;
                                                }
                                            }
                                            VoiceStatusCommentFragment.this.updateCommentAdapter(getCommentItems());
                                        }
                                    }
                                    // If the comments reply carries a non-empty status, the time
                                    // is refreshed and the header is rebound from it.
                                    JsonObject status = jsonObject.getJsonObject("status");
                                    if (status != null && status.size() > 0) {
                                        timeText = DateFormat.formatTime(status.getNum("time"));
                                        VoiceStatusCommentFragment.this.bindVoiceStatus();
                                    }
                                    // Only during a refresh, any sound that is playing, suspended
                                    // or loading is stopped.
                                    if (isRefreshing) {
                                        VoiceStatusCommentFragment.stopSoundPlayer();
                                    }
                                    if (VoiceStatusCommentFragment.this.listView != null) {
                                        VoiceStatusCommentFragment.this.listView.onRefreshComplete();
                                    }
                                    if (useProgressBar()) {
                                        dismissProgressBar();
                                    }
                                    // Clears isRefreshing, so later refreshData calls fetch
                                    // comments alone.
                                    onRefreshFinished();
                                }
                            });
                        }
                    }
                    // Runs after the runnable is posted, for every reply, including one that is
                    // not an object.
                    mIsLoading = false;
                }
            };
            // Marked before the batch starts. Only the comments handler clears it; the status
            // handler does not touch it.
            this.mIsLoading = true;
            // Uses the same page and page size as createRequest, but with this file's handler and
            // a final flag of true.
            requestArray[0] = ServiceProvider.getVoiceComments(this.mUserId, this.mVoiceId, this.mPage, 20, 0, commentsResponse, true);
            requestArray = this.requests;
            // The status reply goes to createStatusResponse, which replaces the voice fields and
            // rebinds the header.
            requestArray[1] = ServiceProvider.getVoiceStatus(this.mUserId, this.mVoiceId, createStatusResponse(), true);
            ServiceProvider.batchRun(this.requests);
            return;
        }
        refreshData();
    }

    // The status reply fills the header: name, at-info, time and the voice itself.
    private INetResponse createStatusResponse() {
        return new INetResponse() {
            public final void response(final INetRequest iNetRequest, JsonValue jsonValue) {
                final JsonValue jsonValue2 = jsonValue;
                // The whole handler, type check included, runs on the UI thread because it ends by
                // rebinding views.
                VoiceStatusCommentFragment.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (jsonValue2 instanceof JsonObject) {
                            JsonObject jsonObject = (JsonObject) jsonValue2;
                            // An error reply changes no field or view here. Comment errors are
                            // handled only by the comments handlers.
                            if (Methods.noError(iNetRequest, jsonObject)) {
                                // The user name, at-info and time are replaced on every successful
                                // reply. A missing "content" sets atInfo to whatever getString
                                // returns, and bindVoiceStatus hides the row when that is null or
                                // empty.
                                setUserName(jsonObject.getString("user_name"));
                                atInfo = jsonObject.getString("content");
                                timeText = DateFormat.formatTime(jsonObject.getNum("time"));
                                JsonObject voice = jsonObject.getJsonObject("voice");
                                // The voice fields are replaced only when the reply holds a
                                // non-empty voice object. Without one, the launch values stay. The
                                // play count here is read from "voice_count".
                                if (voice != null && voice.size() > 0) {
                                    mVoiceId = voice.getNum("voice_id");
                                    mVoicePlayCount = (int) voice.getNum("voice_count");
                                    mVoiceUrl = voice.getString("voice_url");
                                    mVoiceLen = (int) voice.getNum("voice_length");
                                    mVoiceSize = (int) voice.getNum("voice_size");
                                    mVoiceRate = (int) voice.getNum("voice_rate");
                                }
                                // The model's time is updated before rebinding, because
                                // bindVoiceStatus passes the model's content and timestamp on.
                                VoiceStatusCommentFragment.this.updateStatusModel(jsonObject, VoiceStatusCommentFragment.this.mVoiceStatusCommentModel);
                                VoiceStatusCommentFragment.this.bindVoiceStatus();
                            }
                        }
                    }
                });
            }
        };
    }

    private static void stopSoundPlayer() {
        // Acts on the shared SoundPlayer instance, so it stops whatever sound that player holds,
        // not only this screen's voice. The other states are left alone.
        SoundPlayer$State state = SoundPlayer.getInstance().getState();
        if (state == SoundPlayer$State.PLAYING || state == SoundPlayer$State.SUSPENDED || state == SoundPlayer$State.LOADING) {
            SoundPlayer.getInstance().stop();
        }
    }

    @Override
    public final int getPageType() {
        // Always 3. It is also logged as the statistics type for each send.
        return 3;
    }

    protected final ViewGroup createView() {
        // Called once, from initCommentViews. The layout must contain every id looked up below.
        this.rootView = (ViewGroup) this.mActivity.getLayoutInflater().inflate(R.layout.voice_status_comment, null);
        this.rootView.setVisibility(View.INVISIBLE);
        this.mHeadController = new CommentHeadController(getBaseActivity(), this.rootView, this);
        this.headImageView = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.iv_head);
        this.headImageView.setVisibility(View.VISIBLE);
        bindUserClick(this.headImageView);
        // Only FLAG_TEXT and FLAG_VIDEO load the model's head url, and that branch dereferences
        // mVoiceStatusCommentModel. Every other type shows the default head.
        if (this.headImageView != null && (this.fromType == VoiceStatusCommentModel.FLAG_TEXT || this.fromType == VoiceStatusCommentModel.FLAG_VIDEO)) {
            loadHeadImage(this.headImageView, this.mVoiceStatusCommentModel.headUrl);
        } else {
            loadDefaultHeadImage(this.headImageView);
        }
        this.nameView = (TextView) this.rootView.findViewById(R.id.tv_name);
        this.nameView.setText(this.mUserName);
        this.nameView.setVisibility(View.VISIBLE);
        bindUserClick(this.nameView);
        this.badgeView = (ImageView) this.rootView.findViewById(R.id.iv_badge);
        this.badgeView.setVisibility(View.GONE);
        this.contentView = (TextView) this.rootView.findViewById(R.id.voice_status_content);
        this.contentView.setVisibility(View.VISIBLE);
        this.contentImageView = (ImageView) this.rootView.findViewById(R.id.vsc_pic);
        this.commentCountLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_comment_count_1);
        this.commentCountLayout.setVisibility(View.VISIBLE);
        this.commentCountView = (TextView) this.rootView.findViewById(R.id.comment_count_1);
        this.voiceLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_voice_root);
        this.atInfoView = (TextView) this.rootView.findViewById(R.id.tv_voice_at_info);
        this.audioView = (AudioComponentView) this.rootView.findViewById(R.id.voice_component);
        this.audioView.setLayoutParams(new LinearLayout.LayoutParams(Variables.voiceViewWidth, Variables.voiceViewHeight));
        // Created here because it needs rootView. It receives listView as it stands at this
        // moment.
        this.emptyErrorView = new EmptyErrorView(this.mActivity, this.rootView, this.listView, false);
        // The first bind uses only the launch arguments. Status replies bind again with the data
        // from the server.
        bindVoiceStatus();
        return this.rootView;
    }

    final void bindVoiceStatus() {
        // Called from createView and after status data arrives, so each call must fully reset the
        // voice row and the mention row.
        if ("".equals(this.mVoiceUrl)) {
            this.voiceLayout.setVisibility(View.GONE);
            this.audioView.setVisibility(View.GONE);
        } else {
            this.voiceLayout.setVisibility(View.VISIBLE);
            // A new model is made on every call. Its play count comes from mVoicePlayCount, its
            // comment id is 0 and its final flag is false. Its hashCode becomes the view's tag.
            AudioModel audioModel = new AudioModel(this.mSourceId, this.mVoiceUrl, this.mVoiceId, this.mVoiceLen, this.mVoiceSize, this.mVoiceRate, this.mVoicePlayCount, 0L, false);
            this.audioView.setTagId(audioModel.hashCode());
            audioModel.setAudioView(this.audioView);
            // The static reset runs before binding. The playing flag set on the view is then read
            // from the new model.
            AudioModel.resetPlayingState();
            AudioItemFacade.bindAudioView(this.audioView, audioModel);
            // Registers this fragment, so onPlayStart counts plays of the header voice.
            audioModel.setStatisticsListener(this);
            boolean playing = audioModel.isPlaying();
            this.audioView.setAudioStatusFlag(playing);
            this.audioView.setVisibility(View.VISIBLE);
        }
        // The context-menu listener is registered even when the voice row is hidden.
        this.voiceLayout.setOnCreateContextMenuListener(this);
        // The model's content takes priority and gets clickable links. Only when there is no
        // content does timeText fill the line, and an empty timeText leaves the line unchanged.
        if (!(this.mVoiceStatusCommentModel == null || this.mVoiceStatusCommentModel.content == null)) {
            setStatusContent(this.mVoiceStatusCommentModel.content, this.mVoiceStatusCommentModel.timestamp, this.contentImageView, this.contentView);
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!TextUtils.isEmpty(this.timeText)) {
            this.contentView.setText(this.timeText);
        }
        // A null or empty atInfo hides the mention row. Otherwise links and emotions are parsed
        // into spans, and a long-press menu is built over the raw text.
        if (this.atInfo == null || "".equals(this.atInfo)) {
            this.atInfoView.setVisibility(View.GONE);
        } else {
            this.atInfoView.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(VarComponent.getRootActivity(), this.atInfo);
            this.atInfoView.setText(builder, TextView.BufferType.SPANNABLE);
            this.atInfoView.setMovementMethod(CustomLinkMovementMethod.getInstance());
            this.atInfoView.setOnLongClickListener(new LongClickMenuListener(this.mActivity, this.atInfo));
        }
        // A voice status header never shows a picture.
        this.mHeadController.bindPictureType(false, NewsFeedAssembler$PictureType.NONE_PICTURE_EVENT);
    }

    @Override
    protected final void readArguments(Bundle bundle) {
        // A null bundle changes nothing, so every field keeps its default.
        if (bundle != null) {
            this.mUserId = bundle.getLong("uid", 0L);
            this.mSourceId = bundle.getLong("source_id", 0L);
            setUserName(bundle.getString("user_name"));
            this.timeText = bundle.getString("time");
            this.fromType = bundle.getInt("fromType", -1);
            // FLAG_IMAGE, or a missing type (-1), counts as a voice status. For example, FLAG_TEXT
            // instead takes the comments-only refreshData path.
            if (this.fromType == VoiceStatusCommentModel.FLAG_IMAGE || this.fromType == -1) {
                this.isVoiceStatus = true;
            } else {
                this.isVoiceStatus = false;
            }
            this.mTitle = RenrenApplication.getContext().getResources().getString(2131362684);
            // Missing numeric keys read as 0 and missing strings as null, the defaults of Bundle.
            this.mVoiceId = bundle.getLong("voice_id");
            this.mVoiceUrl = bundle.getString("voice_url");
            this.mVoiceLen = bundle.getInt("voice_len");
            this.mVoicePlayCount = bundle.getInt("voice_play_count");
            this.mVoiceSize = bundle.getInt("voice_size");
            this.mVoiceRate = bundle.getInt("voice_sam_rate");
            this.atInfo = bundle.getString("at_info");
            // Only when no model is set yet is a placeholder built. It has the user name and ids,
            // FLAG_IMAGE, the source id twice, null content and zero counts.
            if (this.mVoiceStatusCommentModel == null) {
                this.mVoiceStatusCommentModel = new VoiceStatusCommentModel(null, this.mUserName, 0, false, null, 0L, 0, 0, 0, this.mUserId, this.mSourceId, VoiceStatusCommentModel.FLAG_IMAGE, this.mSourceId, null, 0, 0, 0, 0, null, 0);
            }
        }
    }

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        // Loading waits until the enter animation ends, and the progress bar is shown first.
        // The base class requests the comments (createRequest) with the likes; a voice status also
        // needs the status itself for the header.
        super.onEnterAnimationEnd(animation);
        // Only shows the bar; the handlers dismiss it.
        if (useProgressBar()) {
            showProgressBar();
        }
        if (this.isVoiceStatus) {
            // This standalone status request passes false where the batched one passes true. Its
            // reply goes through the same createStatusResponse.
            ServiceProvider.getVoiceStatus(this.mUserId, this.mVoiceId, createStatusResponse(), false);
        }
    }

    protected final void openPublisher(String str, long j, long j2, boolean z) {
        // Callers pass j and j2 to form the draft key, and j2 is also sent as the third argument
        // of addVoiceComment. openInputPublisher passes the user id and the source id.
        showMiniPublisher(createPublisherMode(str, j, j2, z));
    }

    // The base class builds the publisher through the three-argument form; this screen's mode
    // sends voice comments.
    @Override
    protected final MiniPublisherMode createPublisherMode(String str, long j, long j2) {
        // The base-class form always passes false as the fourth flag.
        return createPublisherMode(str, j, j2, false);
    }

    // The player reports only the start of playback (onPlayStart) and the download start, which
    // this screen does not count.
    @Override
    public final void onEvent(int type) {
    }

    @Override
    public final void onPlayStart() {
        // The local count that is raised here is what onSaveInstanceState writes out and what the
        // next header bind shows. One play is sent to the server, with no response handler.
        this.mVoicePlayCount++;
        int playCount = this.mVoicePlayCount;
        ServiceProvider.addVoicePlayCount(this.mUserId, this.mVoiceId, 1, null);
    }

    protected final MiniPublisherMode createPublisherMode(String str, final long j, final long j2, boolean z) {
        // The two branches differ only in the first flag, which is true when the viewed user is
        // the current user.
        MiniPublisherMode miniPublisherMode = Methods.isSelf(this.mUserId) ? new MiniPublisherMode(true, 101, false, true, str, z, -1, -1) : new MiniPublisherMode(false, 101, false, true, str, z, -1, -1);
        MiniPublisherDraftDAO miniPublisherDraftDAO = new MiniPublisherDraftDAO();
        // Drafts are keyed by the decimal strings of j and j2 joined together, e.g. j 12 and j2
        // 345 give "12345". The save listener writes under the same key.
        miniPublisherMode.setDraft(miniPublisherDraftDAO.getDraftByKey(this.mActivity, String.valueOf(j) + String.valueOf(j2)));
        miniPublisherMode.setOnCancelReplyListener(new MiniPublisherMode.onCancelReplyListener() {
        });
        miniPublisherMode.setSaveModeListener(new MiniPublisherMode.onSaveModeListener() {
            public final void onSaveMode(String str) {
                new MiniPublisherDraftDAO().insertDraft(mActivity, String.valueOf(j) + String.valueOf(j2), str);
            }
        });
        // Each text send logs event "260", posts the comment and hides the keyboard at once. The
        // reply is handled on the activity's UI thread.
        miniPublisherMode.setSendTextListener(new MiniPublisherMode.onSendTextListener() {
            public final void onSendText(final MiniPublisherMode miniPublisherMode) {
                StatisticsManager.log(1, 1, "260", String.valueOf(getStatsSource()), String.valueOf(getStatsType()));
                INetResponse commentResponse = new INetResponse() {
                    public final void response(final INetRequest iNetRequest, final JsonValue jsonValue) {
                        VoiceStatusCommentFragment.this.mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                // Tells the input publisher to finish itself for every reply,
                                // before the reply is checked.
                                InputPublisherFragment.markFinishMySelf();
                                if (jsonValue != null && (jsonValue instanceof JsonObject)) {
                                    JsonObject jsonObject = (JsonObject) jsonValue;
                                    int errorCode = (int) jsonObject.getNum("error_code");
                                    // -99 and -97 show the network toast. Any other code goes
                                    // through noError: a nonzero comment_id shows the success
                                    // toast and reloads the list without a progress bar, and a
                                    // zero id shows the other toast.
                                    if (errorCode != -99 && errorCode != -97) {
                                        if (Methods.noError(iNetRequest, jsonObject)) {
                                            if (jsonObject.getNum("comment_id") != 0) {
                                                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131361850), false);
                                                VoiceStatusCommentFragment.this.reload(false);
                                            } else {
                                                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131361851), false);
                                            }
                                        }
                                    } else {
                                        Methods.showToast(VoiceStatusCommentFragment.this.mActivity.getResources().getString(2131362563), false);
                                    }
                                }
                            }
                        });
                    }
                };
                // A non-empty reply prefix is put in front of the text, e.g. prefix "Re A: " with
                // text "hi" sends "Re A: hi".
                String content = (miniPublisherMode.getReplyPrefix() == null || miniPublisherMode.getReplyPrefix().equals("")) ? miniPublisherMode.getContent() : miniPublisherMode.getReplyPrefix() + miniPublisherMode.getContent();
                // The mention ids are parsed from the full content, including the prefix.
                ServiceProvider.addVoiceComment(VoiceStatusCommentFragment.this.mVoiceId, VoiceStatusCommentFragment.this.mUserId, j2, content, commentResponse, false, Methods.getExtraParams(VoiceStatusCommentFragment.this.mActivity, 0, false, 0), VoiceStatusCommentFragment.this.parseAtInfo(content));
                onCommentSent();
            }
        });
        miniPublisherMode.setOnSendVoiceListener(new MiniPublisherMode.onSendVoiceListener() {
            public final void onVoiceCancel() {
                // Cancelling a voice recording also hides the keyboard.
                onCommentSent();
            }


            public final void onSendVoice(MiniPublisherMode miniPublisherMode) {
                StatisticsManager.log(1, 1, "260", String.valueOf(getStatsSource()), String.valueOf(getStatsType()));
                // An empty prefix is sent as null. A non-empty one is passed to the upload
                // unchanged.
                String replyPrefix = (miniPublisherMode.getReplyPrefix() == null || miniPublisherMode.getReplyPrefix().equals("")) ? null : miniPublisherMode.getReplyPrefix();
                // A false return shows a failure toast at once. A true return does not reload the
                // list here.
                if (!UploadSoundDataTools.uploadVoiceComment(VoiceStatusCommentFragment.this.mActivity, miniPublisherMode.getVoiceData(), VoiceStatusCommentFragment.this.mUserId, replyPrefix, VoiceStatusCommentFragment.this.mSourceId, j2, true)) {
                    Methods.showToast(VoiceStatusCommentFragment.this.getResources().getString(2131361834), false);
                }
                onCommentSent();
            }
        });
        miniPublisherMode.setSendCoolEmotionListener(new MiniPublisherMode.onSendCoolEmotionListener() {
            public final void onSendCoolEmotion(final MiniPublisherMode miniPublisherMode) {
                // Logs and sends the same way as the text listener, but through its own response
                // object.
                StatisticsManager.log(1, 1, "260", String.valueOf(getStatsSource()), String.valueOf(getStatsType()));
                INetResponse commentResponse = new INetResponse() {
                    public final void response(final INetRequest iNetRequest, final JsonValue jsonValue) {
                        VoiceStatusCommentFragment.this.mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                InputPublisherFragment.markFinishMySelf();
                                if (jsonValue != null && (jsonValue instanceof JsonObject)) {
                                    JsonObject jsonObject = (JsonObject) jsonValue;
                                    int errorCode = (int) jsonObject.getNum("error_code");
                                    if (errorCode != -99 && errorCode != -97) {
                                        if (Methods.noError(iNetRequest, jsonObject)) {
                                            if (jsonObject.getNum("comment_id") != 0) {
                                                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131361850), false);
                                                VoiceStatusCommentFragment.this.reload(false);
                                            } else {
                                                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131361851), false);
                                            }
                                        }
                                    } else {
                                        Methods.showToast(VoiceStatusCommentFragment.this.mActivity.getResources().getString(2131362563), false);
                                    }
                                }
                            }
                        });
                    }
                };
                String content = (miniPublisherMode.getReplyPrefix() == null || miniPublisherMode.getReplyPrefix().equals("")) ? miniPublisherMode.getContent() : miniPublisherMode.getReplyPrefix() + miniPublisherMode.getContent();
                // Builds the same content and sends the same parameters as the text path,
                // including the parsed mention ids.
                ServiceProvider.addVoiceComment(VoiceStatusCommentFragment.this.mVoiceId, VoiceStatusCommentFragment.this.mUserId, j2, content, commentResponse, false, Methods.getExtraParams(VoiceStatusCommentFragment.this.mActivity, 0, false, 0), VoiceStatusCommentFragment.this.parseAtInfo(content));
                onCommentSent();
            }
        });
        // The publisher's @-mention picker is turned off, but the sent text is still scanned for
        // mentions.
        miniPublisherMode.setAtEnabled(false);
        // Copies the comment count and like data once, at build time. After that, the count
        // reaches the publisher through setCommentCount in the reply handlers.
        bindPublisherMode(miniPublisherMode, this.mVoiceStatusCommentModel);
        return miniPublisherMode;
    }

    public final void openInputPublisher(String str) {
        // The draft key becomes the user id followed by the source id.
        openPublisher(str, this.mUserId, this.mSourceId, false);
    }

    public final void reportStat() {
        // Logs the fixed statistics id "10911".
        Methods.logStatistics("10911");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        // Stops the shared player before detaching, so a voice from this screen does not keep
        // playing after the screen is gone.
        stopSoundPlayer();
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Uses the same keys as show(), with the current play count and any voice fields replaced
        // by a status reply. The model, timeText and comment state are not written.
        bundle.putLong("uid", this.mUserId);
        bundle.putLong("source_id", this.mSourceId);
        bundle.putString("user_name", this.mUserName);
        bundle.putInt("fromType", this.fromType);
        bundle.putLong("voice_id", this.mVoiceId);
        bundle.putString("voice_url", this.mVoiceUrl);
        bundle.putInt("voice_len", this.mVoiceLen);
        bundle.putInt("voice_play_count", this.mVoicePlayCount);
        bundle.putInt("voice_size", this.mVoiceSize);
        bundle.putInt("voice_sam_rate", this.mVoiceRate);
        bundle.putString("at_info", this.atInfo);
    }

    @Override
    protected final XiangModel getXiangModel() {
        // No such model backs this screen, so callers always get null.
        return null;
    }

    @Override
    public final void refreshData() {
        // For a voice status during a refresh, this hands off to the batched loadData. Every other
        // case requests comments alone.
        if (!this.isVoiceStatus || !isRefreshing) {
            INetResponse commentsResponse = new INetResponse() {
                public final void response(INetRequest iNetRequest, final JsonValue jsonValue) {
                    if (jsonValue instanceof JsonObject) {
                        final JsonObject jsonObject = (JsonObject) jsonValue;
                        // As in loadData, a detached fragment or an error reply takes the failure
                        // branch.
                        if (isDetached() || !Methods.noError(iNetRequest, jsonObject)) {
                            VoiceStatusCommentFragment.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    onLoadFailed();
                                    long errorCode = jsonObject.getNum("error_code");
                                    // -99 and -97 show the network error, and 20001 sets
                                    // isDeleted. Other codes get only the cleanup below.
                                    if (errorCode == -99 || errorCode == -97) {
                                        stopLoading();
                                        VoiceStatusCommentFragment.this.emptyErrorView.showNetError();
                                        VoiceStatusCommentFragment.this.listView.setFooterText(null);
                                        setHasMore(false);
                                        Methods.showNetworkError();
                                    } else if (errorCode == 20001) {
                                        stopLoading();
                                        VoiceStatusCommentFragment.this.emptyErrorView.showEmptyText(2130838154, 2131362671);
                                        VoiceStatusCommentFragment.this.isDeleted = true;
                                        VoiceStatusCommentFragment.this.listView.setFooterText(RenrenApplication.getContext().getResources().getString(2131361815));
                                        setHasMore(false);
                                    }
                                    if (useProgressBar()) {
                                        dismissProgressBar();
                                    }
                                    onRefreshFinished();
                                }
                            });
                        } else {
                            VoiceStatusCommentFragment.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    onLoadSuccess();
                                    stopLoading();
                                    int i = 0;
                                    // The count from the reply updates the label, the publisher
                                    // and the has-more test on page mPage.
                                    mCommentCount = (int) jsonObject.getNum("count");
                                    getMiniPublisher().setCommentCount(mCommentCount);
                                    VoiceStatusCommentFragment.this.commentCountView.setText(getCommentCountText());
                                    VoiceStatusCommentFragment.this.commentCountLayout.setVisibility(View.VISIBLE);
                                    if (mCommentCount == 0) {
                                        VoiceStatusCommentFragment.this.emptyErrorView.showEmpty(2130838154, "还没有评论，赶紧抢沙发吧");
                                        VoiceStatusCommentFragment.this.emptyErrorView.setOnEmptyClick(new View.OnClickListener() {
                                            public void onClick(View view) {
                                                VoiceStatusCommentFragment.this.getMiniPublisher().showCommentEditor();
                                            }
                                        });
                                    } else {
                                        VoiceStatusCommentFragment.this.emptyErrorView.hide();
                                        // Has-more test: page 1 with a count of 20 gives 20 >= 20,
                                        // so no more pages; a count of 21 allows page 2.
                                        if (mPage * 20 >= mCommentCount) {
                                            setHasMore(false);
                                        } else {
                                            setHasMore(true);
                                        }
                                        JsonArray jsonArray = jsonObject.getJsonArray("comment_list");
                                        if (jsonArray != null) {
                                            int size = jsonArray.size();
                                            if (size > 0) {
                                                JsonObject[] jsonObjectArr = new JsonObject[size];
                                                jsonArray.copyInto(jsonObjectArr);
                                                // Builds each CommentItem the same way as loadData,
                                                // including the voice AudioModel with a final flag
                                                // of true.
                                                while (i < size) {
                                                    CommentItem commentItem = new CommentItem();
                                                    commentItem.setUid(jsonObjectArr[i].getNum("user_id"));
                                                    commentItem.setId(jsonObjectArr[i].getNum("id"));
                                                    commentItem.setName(jsonObjectArr[i].getString("user_name"));
                                                    commentItem.setText(jsonObjectArr[i].getString("content"));
                                                    commentItem.setTime(jsonObjectArr[i].getNum("time"));
                                                    commentItem.setHeadUrl(jsonObjectArr[i].getString("head_url"));
                                                    JsonObject voice = jsonObjectArr[i].getJsonObject("voice");
                                                    if (voice != null && voice.size() > 0) {
                                                        commentItem.setAudio(new AudioModel(mSourceId, voice.getString("voice_url"), voice.getNum("voice_id"), (int) voice.getNum("voice_length"), (int) voice.getNum("voice_size"), (int) voice.getNum("voice_rate"), 0, commentItem.getId(), true));
                                                    }
                                                    StringBuffer stringBuffer = new StringBuffer();
                                                    stringBuffer.append("<font color=\"#388FC3\">").append(commentItem.getName()).append("</font> ");
                                                    stringBuffer.append("<font color='black'>").append(commentItem.getText()).append("</font>");
                                                    VoiceStatusCommentFragment.this.addComment(commentItem);
                                                    i++;
                                                }
                                            }
                                            VoiceStatusCommentFragment.this.updateCommentAdapter(getCommentItems());
                                        }
                                    }
                                    // A non-empty status refreshes timeText and rebinds the
                                    // header.
                                    JsonObject status = jsonObject.getJsonObject("status");
                                    if (status != null && status.size() > 0) {
                                        timeText = DateFormat.formatTime(status.getNum("time"));
                                        VoiceStatusCommentFragment.this.bindVoiceStatus();
                                    }
                                    VoiceStatusCommentFragment.this.listView.onRefreshComplete();
                                    // During a refresh, the shared sound player is stopped.
                                    if (isRefreshing) {
                                        VoiceStatusCommentFragment.stopSoundPlayer();
                                    }
                                    if (useProgressBar()) {
                                        dismissProgressBar();
                                    }
                                    onRefreshFinished();
                                }
                            });
                        }
                    }
                    mIsLoading = false;
                }
            };
            // This standalone comments request passes false where the batched one passes true.
            // mIsLoading is set after the call, and the handler clears it.
            ServiceProvider.getVoiceComments(this.mUserId, this.mVoiceId, this.mPage, 20, 0, commentsResponse, false);
            this.mIsLoading = true;
        } else {
            // Reached only for a voice status while isRefreshing is set.
            loadData();
        }
    }
}
