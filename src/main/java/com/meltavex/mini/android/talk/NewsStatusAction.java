/*
 * Processes incoming Body nodes whose type is "newsstatus" and acknowledges each one with an Ack
 * that carries the body's msgKey, sent as a DIRECT NodeMessage. handle reads each NewsStatus
 * entry's key text and status, then sends one Ack for the whole body. The private helpers take a
 * list of news id strings and either delete those rows or mark them read in one of three stores:
 * notify, friend news or regular news. After each change they send a newspush broadcast whose type
 * extra tells the receiver which notification to cancel. The static lastDeleteNewsId is the only
 * state kept between calls.
 */
package com.meltavex.mini.android.talk;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.dao.NewsFriendDAO;
import com.meltavex.mini.android.dao.NotifyDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.news.NewsConstant;
import com.meltavex.mini.android.news.NewsFriendItem;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.eventhandler.EventType;
import com.meltavex.mobile.android.network.talk.eventhandler.NodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Ack;
import com.meltavex.mobile.android.network.talk.xmpp.node.Body;
import com.meltavex.mobile.android.network.talk.xmpp.node.MsgKeys;
import com.meltavex.mobile.android.network.talk.xmpp.node.NewsStatus;

public class NewsStatusAction extends Action {
    /**
     * Written only by processNewsIds on the delete path, before the DAO call, so it keeps the last
     * id asked for deletion even when no row was removed; being static, it is shared by every
     * instance.
     */
    public static long lastDeleteNewsId;

    public NewsStatusAction() {
        // handle and matches cast the incoming node to Body, so this class argument has to agree
        // with those casts.
        super(Body.class);
    }

    // The key nodes are read but never affect the result.
    private static int getKeyIndex(MsgKeys msgKeys) {
        XMPPNode detailNode = msgKeys != null ? msgKeys.detailNode : null;
        XMPPNode detailForPhoneNode = msgKeys != null ? msgKeys.detailForPhoneNode : null;
        // -1 is the value handleNewsIds treats as no type, in which case it processes none of the
        // ids.
        return -1;
    }

    /**
     * Performs the same per-status reads and the same single acknowledgement as handle.
     */
    private void acknowledgeStatuses(Body body) {
        for (NewsStatus newsStatus : body.newsStatuses) {
            MsgKeys msgKeys = newsStatus.msgKeys;
            String value = msgKeys != null ? msgKeys.textNode.getValue() : null;
            XMPPNode detailNode = msgKeys != null ? msgKeys.detailNode : null;
            XMPPNode detailForPhoneNode = msgKeys != null ? msgKeys.detailForPhoneNode : null;
            String[] split = value != null ? value.split(",") : new String[0];
            String status = newsStatus.status;
        }
        Ack ack = new Ack();
        ack.msgKey = body.msgKey;
        new NodeMessage<>(ack, EventType.DIRECT).send();
    }

    private void handleNewsIds(String[] newsIds, int type, String status) {
        boolean changed;
        if (type != -1) {
            // Status "2" selects deletion; any other value, including null, selects mark-as-read,
            // since "2".equals(null) is false.
            boolean isDelete = "2".equals(status);
            // The type picks the store: feed types use the static NotifyDAO methods, special-case
            // types go to processNewsFriendIds, and every other type goes to processNewsIds.
            if (NewsConstant.isFeedNewsType(type)) {
                try {
                    // If this lookup throws NotFoundDAOException, the outer catch ends the method
                    // before any id is handled.
                    DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NOTIFY_NEWS);
                    int length = newsIds.length;
                    changed = false;
                    for (int index = 0; index < length; index++) {
                        // The inner try wraps each id separately, so an unparseable id such as
                        // "abc" is logged and skipped while later ids still run.
                        try {
                            String newsId = newsIds[index];
                            if (!TextUtils.isEmpty(newsId)) {
                                long parseLong = Long.parseLong(newsId);
                                if (isDelete) {
                                    // The empty-string concatenation turns the parsed number back
                                    // into text, so an id written "007" reaches deleteByIds as
                                    // "7".
                                    changed = NotifyDAO.deleteByIds(RenrenApplication.getContext(), "" + parseLong) > 0;
                                } else {
                                    changed = NotifyDAO.setHasReadByNewsId(RenrenApplication.getContext(), parseLong) > 0;
                                }
                                // changed is reassigned for each id, so a broadcast goes out only
                                // for ids whose own delete or update touched at least one row.
                                if (changed) {
                                    // true marks the notify store, which gives the broadcast type
                                    // 19.
                                    sendNewsPushBroadcast(parseLong, true);
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            } else if (NewsConstant.isSpecialCaseType(type)) {
                processNewsFriendIds(newsIds, isDelete);
            } else {
                processNewsIds(newsIds, isDelete);
            }
        }
    }

    /**
     * Repeats the feed-type branch of handleNewsIds for an already decided delete flag, with the
     * same per-id error handling and type-19 broadcast.
     */
    private void processNotifyIds(String[] newsIds, boolean isDelete) {
        try {
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NOTIFY_NEWS);
            int length = newsIds.length;
            boolean changed = false;
            for (int index = 0; index < length; index++) {
                try {
                    String newsId = newsIds[index];
                    if (!TextUtils.isEmpty(newsId)) {
                        long parseLong = Long.parseLong(newsId);
                        if (isDelete) {
                            changed = NotifyDAO.deleteByIds(RenrenApplication.getContext(), "" + parseLong) > 0;
                        } else {
                            changed = NotifyDAO.setHasReadByNewsId(RenrenApplication.getContext(), parseLong) > 0;
                        }
                        if (changed) {
                            sendNewsPushBroadcast(parseLong, true);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    private void processNewsFriendIds(String[] newsIds, boolean isDelete) {
        try {
            NewsFriendDAO newsFriendDAO = (NewsFriendDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_FRIEND);
            for (String newsId : newsIds) {
                try {
                    if (!TextUtils.isEmpty(newsId)) {
                        long parseLong = Long.parseLong(newsId);
                        if (isDelete) {
                            // The row is read before it is deleted because the cancel broadcast
                            // needs its user id, which cannot be read once the row is gone.
                            NewsFriendItem friendNewsByNewsId = newsFriendDAO.getFriendNewsByNewsId(RenrenApplication.getContext(), parseLong);
                            // Skips the broadcast when the delete removed no row or the row was
                            // not found beforehand.
                            if (newsFriendDAO.deleteNewsFriendByNewsIdForSync(RenrenApplication.getContext(), parseLong) <= 0
                                    || friendNewsByNewsId == null) {
                                continue;
                            }
                            // From here on parseLong holds the friend's user id, not the news id,
                            // so the cancel broadcast carries a user id for deletions and a news
                            // id for mark-as-read.
                            parseLong = friendNewsByNewsId.getUserId();
                        } else if (newsFriendDAO.setHasReadByNewsId(RenrenApplication.getContext(), parseLong) <= 0) {
                            continue;
                        }
                        // Sends type 17 rather than the 16 or 19 used by sendNewsPushBroadcast.
                        sendCancelBroadcast(parseLong);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    private static boolean isNewsStatus(Body body) {
        // Same comparison as matches; the match is exact and case-sensitive.
        return body.type.equals("newsstatus");
    }

    private void processNewsIds(String[] newsIds, boolean isDelete) {
        try {
            NewsDAO newsDAO = (NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS);
            int length = newsIds.length;
            boolean changed = false;
            for (int index = 0; index < length; index++) {
                try {
                    String newsId = newsIds[index];
                    if (!TextUtils.isEmpty(newsId)) {
                        long parseLong = Long.parseLong(newsId);
                        if (isDelete) {
                            // Recorded before the delete, so a delete that removes no row still
                            // updates the field.
                            lastDeleteNewsId = parseLong;
                            Methods.logInfo("ProcessUGCNewsHelper", "lastDeleteNewId =" + lastDeleteNewsId);
                            changed = newsDAO.deleteNewsByNewsId(RenrenApplication.getContext(), parseLong) > 0;
                        } else {
                            changed = newsDAO.setHasReadByNewsId(RenrenApplication.getContext(), parseLong) > 0;
                        }
                        if (changed) {
                            // false marks the regular news store, giving the broadcast type 16.
                            sendNewsPushBroadcast(parseLong, false);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares its action and "from" value with sendNewsPushBroadcast, so receivers can tell the two
     * apart only by the type extra, here 17.
     */
    private static void sendCancelBroadcast(long notificationId) {
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.android.desktop.newspush");
        intent.putExtra("from", "news_notification_cancel");
        intent.putExtra("cancel_notification_id", notificationId);
        intent.putExtra("type", 17);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    private static void sendNewsPushBroadcast(long notificationId, boolean isNotify) {
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.android.desktop.newspush");
        intent.putExtra("from", "news_notification_cancel");
        intent.putExtra("cancel_notification_id", notificationId);
        // Example: an id deleted from the notify store gives type 19; one marked read in the
        // regular news store gives type 16.
        intent.putExtra("type", isNotify ? 19 : 16);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    @Override
    public final void handle(XMPPNode node) {
        Body body = (Body) node;
        for (NewsStatus newsStatus : body.newsStatuses) {
            MsgKeys msgKeys = newsStatus.msgKeys;
            String value = msgKeys != null ? msgKeys.textNode.getValue() : null;
            XMPPNode detailNode = msgKeys != null ? msgKeys.detailNode : null;
            XMPPNode detailForPhoneNode = msgKeys != null ? msgKeys.detailForPhoneNode : null;
            // With no msgKeys the value is null and the ids fall back to an empty array. Example:
            // "11,12" splits to ["11","12"], while "11," gives just ["11"] because String.split
            // drops trailing empty strings.
            String[] split = value != null ? value.split(",") : new String[0];
            String status = newsStatus.status;
        }
        // The Ack echoes the body's msgKey to identify the acknowledged message and is sent once
        // after the loop, even when newsStatuses is empty.
        Ack ack = new Ack();
        ack.msgKey = body.msgKey;
        new NodeMessage<>(ack, EventType.DIRECT).send();
    }

    @Override
    public final boolean matches(XMPPNode node) {
        // Callers must pass a Body here; any other node type makes the cast throw
        // ClassCastException.
        return ((Body) node).type.equals("newsstatus");
    }
}
