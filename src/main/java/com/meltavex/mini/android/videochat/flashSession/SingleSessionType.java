/*
 * Fills the row views of a one-to-one chat session in the flash session list. bindHolder fixes
 * which views are shown, and resetHolder sizes the name view, then shows the avatar and name from
 * the Session's cached fields or, when they are missing, requests them from the server. Each
 * network callback writes the result into the Session object, posts the view change through
 * mHandler and stores the new values in the Session table with an Update keyed on sid. A profile
 * error with code 20006 removes the session instead and broadcasts update_chat_session_list.
 */
package com.meltavex.mini.android.videochat.flashSession;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.FlashChatUtil;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;

/**
 * 单聊
 *
 */
public class SingleSessionType extends SessionType {
    /**
     * Fetches the head url and the user name as two requests sent together by runBatch; each
     * callback updates one Session field, one view and one column on its own, so one can succeed
     * while the other fails.
     */
    private void loadSessionInfo(final FlashSessionHolder holder,final Session session) {
        INetRequest urequest = ServiceProvider.getUserGifHeadUrl(true,new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject data = (JsonObject) response;
                data.toString();
                if(Methods.noError(request, data, false) ){
                    // On success the same headUrl value feeds the in-memory session, the picture
                    // view and the large_url column, keeping all three in step.
                    final String url =  data.getString("headUrl");
                    session.largeHeadUrl = url;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FlashChatUtil.loadImageWithPlaceholder(holder.pictureView, url, -1, null);
                        }
                    });
                    // The database write runs in the callback itself, while the view change is
                    // only queued, so the row may be stored before the image is shown.
                    new Update(Session.class)
                            .set("large_url = ?", url)
                            .where("sid = ?", session.sid)
                            .execute();
                }else{
                    // On failure loadTaggedImage is called with null, and session.largeHeadUrl and
                    // the stored large_url keep their previous values.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FlashChatUtil.loadTaggedImage(holder.pictureView, null);
                        }
                    });
                }
            }
        });

        // Long.parseLong requires a numeric sid; a non-numeric sid throws NumberFormatException
        // before this request is built.
        INetRequest nrequest = ServiceProvider.getProfile(Long.parseLong(session.sid),0L, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject json = (JsonObject) response;
                if (Methods.noError(request, json, false)) {
                    session.name = json.getString("user_name");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.nameView.setText(session.name);
                        }
                    });
                    new Update(Session.class)
                            .set("name = ?", session.name)
                            .where("sid = ?", session.sid)
                            .execute();
                } else {
                    // Failure clears the name view but leaves session.name and the stored name
                    // unchanged.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.nameView.setText("");
                        }
                    });
                }
            }
        }, true, 1);
        // Both requests are handed to runBatch together; neither callback depends on the other's
        // result.
        ServiceProvider.runBatch(new INetRequest[]{urequest,nrequest});
    }

    /**
     * Loads name, large head url and notification switch through one profile request and writes
     * all three back in a single Update.
     */
    private void loadSessionProfile(final FlashSessionHolder holder,final Session session) {
        ServiceProvider.getProfile(Long.parseLong(session.sid),0L, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject json = (JsonObject) response;
                if (Methods.noError(request, json, false)) {
                    session.name = json.getString("user_name");
                    session.largeHeadUrl = json.getString("large_url");

                    // The notification switch is copied from the Contact whose userid equals the
                    // session sid; with no such contact it defaults to true.
                    Contact ret = Model.load(Contact.class, "userid = ?", session.sid);
                    if(ret !=null) {
                        session.notificationSwitch = ret.isSendNotification;
                    }else {
                        session.notificationSwitch = true;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FlashChatUtil.loadTaggedImage(holder.pictureView, session.largeHeadUrl);
                            holder.nameView.setText(session.name);
                        }
                    });
                    new Update(Session.class)
                            .set("large_url = ?, name = ?, notification_switch = ?"
                                    , session.largeHeadUrl, session.name, session.notificationSwitch)
                            .where("sid = ?", session.sid)
                            .execute();
                } else {
                    // For error code 20006 the session is deleted from FlashSessionDB and
                    // update_chat_session_list is broadcast; the holder views are not changed in
                    // this branch.
                    long errorCode = json.getNum("error_code");
                    if (errorCode == 20006) {
                        FlashSessionDB.deleteSession(session);
                        RenrenApplication.getContext().sendBroadcast(
                                new Intent("update_chat_session_list"));
                    } else {
                        // Any other error resets the row to the default head and an empty name.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                holder.pictureView.setImageResource(R.drawable.default_head);
                                holder.nameView.setText("");
                            }
                        });
                    }
                }
            }
        }, false, 1);
    }

    /**
     * Single sessions never show the group head, badge or time views; subtitle visibility is left
     * to resetHolder, which decides it per session.
     */
    @Override
    final void bindHolder(final FlashSessionHolder holder) {
        holder.groupHeadView.setVisibility(View.GONE);
        holder.badgeView.setVisibility(View.GONE);
        holder.timeView.setVisibility(View.GONE);
        holder.nameView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void resetHolder(final FlashSessionHolder holder, final Session session) {
        // The base reset runs first, so everything set below takes effect after it.
        super.resetHolder(holder, session);
        // The subtitle is hidden only when onlineStatus is exactly 1; any other value, including
        // 0, shows it.
        final int subtitleVisibility = session.onlineStatus == 1 ? View.GONE : View.VISIBLE;
        holder.subtitleView.setVisibility(subtitleVisibility);
        // The name view gets a third of the portrait screen width minus 72dp with a subtitle or
        // minus 37dp without. Example: width 1080 at 3 px per dp gives 360 - 216 = 144 px with a
        // subtitle and 360 - 111 = 249 px without.
        int nameViewWidth = subtitleVisibility == View.VISIBLE ?
                Variables.screenWidthForPortrait/3 - DisplayUtil.dipToPx(72) :
                Variables.screenWidthForPortrait/3 - DisplayUtil.dipToPx(37);
        holder.nameView.setWidth(nameViewWidth);
        // One fixed sid takes a separate path that gets its head url from getUserGifHeadUrl
        // instead of the profile's large_url; sid must be non-null for equals.
        if( session.sid.equals("916373334") ){
            // A fetch happens only when the head url or the name is empty; when both are cached
            // they are shown directly over the buddy placeholder.
            if(TextUtils.isEmpty(session.largeHeadUrl)
                    || TextUtils.isEmpty(session.name)) {
                // These two requests repeat loadSessionInfo: head url and name are fetched in one
                // batch and saved to large_url and name separately.
                INetRequest urequest = ServiceProvider.getUserGifHeadUrl(true,new INetResponse() {
                    @Override
                    public void onResponse(INetRequest request, JsonValue response) {
                        JsonObject data = (JsonObject) response;
                        data.toString();
                        if(Methods.noError(request, data, false) ){
                            final String url =  data.getString("headUrl");
                            session.largeHeadUrl = url;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    FlashChatUtil.loadImageWithPlaceholder(holder.pictureView, url, -1, null);
                                }
                            });
                            new Update(Session.class)
                                    .set("large_url = ?", url)
                                    .where("sid = ?", session.sid)
                                    .execute();
                        }else{
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    FlashChatUtil.loadTaggedImage(holder.pictureView, null);
                                }
                            });
                        }
                    }
                });

                INetRequest nrequest = ServiceProvider.getProfile(Long.parseLong(session.sid),0L, new INetResponse() {
                    @Override
                    public void onResponse(INetRequest request, JsonValue response) {
                        JsonObject json = (JsonObject) response;
                        if (Methods.noError(request, json, false)) {
                            session.name = json.getString("user_name");
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    holder.nameView.setText(session.name);
                                }
                            });
                            new Update(Session.class)
                                    .set("name = ?", session.name)
                                    .where("sid = ?", session.sid)
                                    .execute();
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    holder.nameView.setText("");
                                }
                            });
                        }
                    }
                }, true, 1);
                ServiceProvider.runBatch(new INetRequest[]{urequest, nrequest});
            }else {
                // The placeholder resource is passed here, whereas the fetch path above passes -1.
                FlashChatUtil.loadImageWithPlaceholder(holder.pictureView, session.largeHeadUrl, R.drawable.common_default_buddy_head, null);
                holder.nameView.setText(session.name);
            }

        }else {
            // For every other sid only largeHeadUrl decides whether to fetch; a cached url with an
            // empty name still shows that name as is.
            if (!TextUtils.isEmpty(session.largeHeadUrl)) {
                FlashChatUtil.loadTaggedImage(holder.pictureView, session.largeHeadUrl);
                holder.nameView.setText(session.name);
            } else {
                // Same flow as loadSessionProfile: the profile fills name, head url and
                // notification switch, or error 20006 deletes the session.
                ServiceProvider.getProfile(Long.parseLong(session.sid), 0L, new INetResponse() {
                    @Override
                    public void onResponse(INetRequest request, JsonValue response) {
                        JsonObject json = (JsonObject) response;
                        if (Methods.noError(request, json, false)) {
                            session.name = json.getString("user_name");
                            session.largeHeadUrl = json.getString("large_url");

                            Contact ret = Model.load(Contact.class, "userid = ?", session.sid);
                            if (ret != null) {
                                session.notificationSwitch = ret.isSendNotification;
                            } else {
                                session.notificationSwitch = true;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    FlashChatUtil.loadTaggedImage(holder.pictureView, session.largeHeadUrl);
                                    holder.nameView.setText(session.name);
                                }
                            });
                            new Update(Session.class)
                                    .set("large_url = ?, name = ?, notification_switch = ?"
                                            , session.largeHeadUrl, session.name, session.notificationSwitch)
                                    .where("sid = ?", session.sid)
                                    .execute();
                        } else {
                            long errorCode = json.getNum("error_code");
                            if (errorCode == 20006) {
                                FlashSessionDB.deleteSession(session);
                                RenrenApplication.getContext().sendBroadcast(
                                        new Intent("update_chat_session_list"));
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.pictureView.setImageResource(R.drawable.default_head);
                                        holder.nameView.setText("");
                                    }
                                });
                            }
                        }
                    }
                }, false, 1);
            }
        }
    }
}
