/*
 * List adapter that shows group system messages in two row layouts: join requests (message type 1)
 * and all other types. getView binds each row from msgList. Binding attaches listeners that open
 * profiles or group feeds, or that send accept and refuse calls. A successful reply persists the
 * new state through updateMsgStatus, whose database task reloads every message and posts the list
 * to handler; setData then sorts it, replaces msgList and redraws. The first time a row object is
 * shown, a removal of its news item is also sent to the server.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.chat.view.MessageHeadView;
import com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$EnterGroupProfile;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.List;

public class LBSGroupSysMsgAdapter extends BaseAdapter{
    private static final String TAG = "LBSGroupSysMsgAdapter";
    /**
     * A message of this type gets view type 0 and the JoinGroupViewHoler layout; every other type
     * uses ViewHolder.
     */
    private static final int TYPE_NEW_USER_APPLY = 1; // 新用户申请入群
    /**
     * Listeners read this field to start screens, and reply handlers cast it to Activity for
     * runOnUiThread. It stays null when the constructor gets a null context.
     */
    Context mContext = null;
    BaseFragment fragment = null;
    /**
     * The constructor sets this to an empty list. The shown code changes its contents only through
     * setData, clear and the status task's isAccepted updates.
     */
    List<LBSGroupSystemMessageDao> msgList = null;
    /**
     * The no-argument Handler constructor binds the handler to the looper of the thread that
     * builds the adapter, so setData runs on that thread when the status task posts a list.
     */
    Handler handler = new LBSGroupSysMsgAdapter$1(this);

    /**
     * A null context also leaves fragment null even when one is given, but msgList is created
     * either way.
     */
    public LBSGroupSysMsgAdapter(Context context, BaseFragment fragment) {
        if (context != null) {
            mContext = context;
            this.fragment = fragment;
        }
        msgList = new ArrayList<LBSGroupSystemMessageDao>();
    }

    private static void setHeadImage(MessageHeadView headView, String url) {
        if (headView == null) {
            return;
        }
        headView.setData(url, null, false);
    }
    
    /**
     * Fills a join-request row and chooses its buttons from isAccepted. State 0 shows only a
     * disabled refuse button with the refused text, and 1 shows the same disabled button with the
     * accepted text. Any other value shows both buttons, enabled and wired to $2 and $3. getView
     * later overwrites the contentText set here with link-parsed text.
     */
    private void bindJoinGroupHolder(LBSGroupSysMsgAdapter$JoinGroupViewHoler holder, LBSGroupSystemMessageDao msgModel) {
        if (msgModel == null) {
            return;
        }
        setHeadImage(holder.headView, msgModel.headUrl);
        holder.nameText.setText(msgModel.userName);
        holder.timeText.setText(formatTime(msgModel.msgTime));
        holder.contentText.setText(msgModel.groupMsgDescription);
        // A message that is not type 1 returns here with no button state set and no row listener
        // attached.
        if (msgModel.groupMsgType != TYPE_NEW_USER_APPLY) {
            return;
        }
        switch (msgModel.isAccepted) {
        case 0:// 已拒绝
            holder.agreeButton.setVisibility(View.GONE);
            holder.buttonContainer.setVisibility(View.VISIBLE);
            holder.refuseButton.setVisibility(View.VISIBLE);
            holder.refuseButton.setTextAppearance(mContext, 2131821033);
            holder.refuseButton.setText(2131756148);
            holder.refuseButton.setEnabled(false);
            break;
        case 1:// 已同意
            holder.agreeButton.setVisibility(View.GONE);
            holder.buttonContainer.setVisibility(View.VISIBLE);
            holder.refuseButton.setVisibility(View.VISIBLE);
            holder.refuseButton.setTextAppearance(mContext, 2131821033);
            holder.refuseButton.setText(2131756147);
            holder.refuseButton.setEnabled(false);
            break;
        default:
            // A recycled row may come from a decided message with agree hidden and refuse
            // disabled, so every visibility and enabled flag is reset here.
            holder.buttonContainer.setVisibility(View.VISIBLE);
            holder.agreeButton.setVisibility(View.VISIBLE);
            holder.refuseButton.setVisibility(View.VISIBLE);
            holder.agreeButton.setEnabled(true);
            holder.refuseButton.setEnabled(true);
            holder.agreeButton.setText(2131756145);
            holder.agreeButton.setTextAppearance(mContext, 2131821033);
            holder.agreeButton.setOnClickListener(new LBSGroupSysMsgAdapter$2(this, holder, msgModel));
            holder.refuseButton.setText(2131756149);
            holder.refuseButton.setTextAppearance(mContext, 2131821018);
            holder.refuseButton.setOnClickListener(new LBSGroupSysMsgAdapter$3(this, holder, msgModel));
            break;
        }
        // Row taps open the applicant's profile in every accept state.
        holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$4(this, msgModel));
    }

    /**
     * Sends the server removal for one news ID. The $18 reply marks it handled in storage only
     * when the server returns result 1.
     */
    private void removeNewsById(long newsId) {
        new StringBuilder("removeNewsByNewsId newsId = ").append(newsId);
        ServiceProvider.removeNewsById(new LBSGroupSysMsgAdapter$18(this, newsId), newsId);
    }
    
    /**
     * Queues the $17 database task, which writes acceptState to stored rows that match the group,
     * user and msgType and to matching in-memory rows, then refreshes the list through handler.
     * For example, accepting a join request passes (1, group, user, 1), and refusing a type-8 row
     * passes (8, group, user, 3).
     */
    void updateMsgStatus(final int msgType, final Long groupId, final Long userId, final int acceptState) {
        if (msgList != null) {
            DBEvent.post(new LBSGroupSysMsgAdapter$17(this, groupId, userId, msgType, acceptState));
        }
    }

    /**
     * Opens the group feed with the entry way set to SYSTEM_MSG_GROUP; a null context returns
     * without doing anything.
     */
    public static void gotoGroupFeed(Context context, long groupId) {
        if (context == null) {
            return;
        }
        LbsGroupFeedFragment$ParamsBuilder p = new LbsGroupFeedFragment$ParamsBuilder(groupId);
        p.setEnterWay(StatisticsEnum$EnterGroupProfile.SYSTEM_MSG_GROUP);
        LbsGroupFeedFragment.start(context, p);
    }
    
    /**
     * All three arguments are unboxed, so none may be null. The $19 reply saves the fetched group
     * into local storage.
     */
    public static void requestGroupInfo(Long groupId, Long latitude, Long longitude) {
        ServiceProvider.getNearbyRequest(new LBSGroupSysMsgAdapter$19(), groupId.longValue(), latitude.longValue(),
                longitude.longValue(), false);
    }

    /**
     * Needs a non-zero ID and a non-null name; otherwise it builds a diagnostic string and
     * returns. The profile opens through startProfileWithName with that ID and name.
     */
    static void gotoUserProfile(Context context, long userId, String userName) {
        if (userId == 0 || userName == null) {
            new StringBuilder("LBSGroupSysMsgAdapter - gotoUserProfilePage - 获取用户名及ID失败， userId = ")
                    .append(userId).append(", userName = ").append(userName);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uid", userId);
        bundle.putString("name", userName);
        UserFragment2.startProfileWithName(context, userId, userName);
    }
    
    /**
     * Parses timeStr as a long and formats it with formatSimpleTime. Null or empty input yields
     * null text. A non-numeric string makes parseLong throw a NumberFormatException, which is not
     * caught here.
     */
    private static String formatTime(String timeStr) {
        if (!TextUtils.isEmpty(timeStr)) {
            new StringBuilder("TIME = ").append(timeStr)
                    .append(", formatedTime = ")
                    .append(DateFormat.formatPostTime(Long.parseLong(timeStr)));
            return DateFormat.formatSimpleTime(Long.parseLong(timeStr));
        }
        new StringBuilder("LBSGroupSysMsgAdapter - 时间转换出错 - timeStr = ").append(timeStr);
        return null;
    }
    
    /**
     * Empties the list without calling notifyDataSetChanged, so the view keeps its old rows until
     * something notifies it.
     */
    public final void clear() {
        if (msgList != null) {
            msgList.clear();
        }
    }

    @Override
    public int getCount() {
        // A ListView asks for the count before any rows, so this reads msgList, which the
        // constructor never leaves null.
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the ID, so IDs shift whenever setData reorders or replaces the
        // list.
        return position;
    }
    
    /**
     * Returns 0 for type 1 and 1 for everything else. Both values must stay below
     * getViewTypeCount, as ListView requires.
     */
    @Override
    public int getItemViewType(int position) {
        LBSGroupSystemMessageDao msgModel = msgList.get(position);
        if (msgModel.groupMsgType == TYPE_NEW_USER_APPLY) {
            return 0;
        }
        return 1; // 系统通知类型的模板
    }
    
    @Override
    public int getViewTypeCount() {
        // Must match the two values that getItemViewType returns, or recycled views could be bound
        // to the wrong holder class.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        new StringBuilder("LBSGroupSysMsgAdapter - getView - position = ").append(position);
        View view = null;
        final LBSGroupSystemMessageDao msgModel = msgList.get(position);
        if (getItemViewType(position) == 0) {
            // obtainPairWithView receives convertView and returns the holder as first and the row
            // view as second.
            Pair pair = ViewMapUtil.obtainPairWithView(LBSGroupSysMsgAdapter$JoinGroupViewHoler.class, convertView);
            final LBSGroupSysMsgAdapter$JoinGroupViewHoler holder = (LBSGroupSysMsgAdapter$JoinGroupViewHoler) pair.first;
            view = (View) pair.second;
            bindJoinGroupHolder(holder, msgModel);
            // LinkMovementMethod makes links in the parsed text clickable. The parsed text
            // replaces the plain description set during binding.
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contentText.setText(RichTextParser.getInstance().parseLinksOnly(mContext, msgModel.groupMsgDescription));
            // hasHandled is set on the row object right after the removal is sent, so later
            // getView calls for the same object do not send it again.
            if (!msgModel.hasHandled) {
                removeNewsById(msgModel.msgId);
                msgModel.hasHandled = true;
            }
        } else {

            final Pair pair = ViewMapUtil.obtainPairWithView(LBSGroupSysMsgAdapter$ViewHolder.class, convertView);
            final LBSGroupSysMsgAdapter$ViewHolder holder = (LBSGroupSysMsgAdapter$ViewHolder) pair.first;
            view = (View) pair.second;
            // 所有系统通知的模板
            if (msgModel.groupMsgType == 7) {
                holder.actionArea.setBackgroundColor(mContext.getResources().getColor(2131099889));
            } else {
                holder.actionArea.setBackgroundResource(2131231678);
            }
            bindSysMsgHolder(holder, msgModel);
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contentText.setText(RichTextParser.getInstance().parseLinksOnly(mContext, msgModel.groupMsgDescription));
            if (!msgModel.hasHandled) {
                removeNewsById(msgModel.msgId);
                msgModel.hasHandled = true;
            }
        }
        return view ;
    }

    /**
     * Fills a non-join row and decides per type what a tap does. Types 2 through 6 and 11 through
     * 15 open the group feed, 9 and 10 open the sender's profile, and 7 turns clicks off. Type 8
     * also shows accept and refuse buttons driven by isAccepted: 2 means accepted, 3 refused,
     * anything else pending.
     */
    private void bindSysMsgHolder(final LBSGroupSysMsgAdapter$ViewHolder holder, final LBSGroupSystemMessageDao msgModel) {
        if (msgModel == null) {
            return;
        }
        setHeadImage(holder.headView, msgModel.headUrl);
        holder.nameText.setText(msgModel.userName);
        holder.timeText.setText(formatTime(msgModel.msgTime));
        holder.contentText.setText(msgModel.groupMsgDescription);

        switch (msgModel.groupMsgType) {
        case 2:
            holder.buttonContainer.setVisibility(View.GONE);
            holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$5(this, msgModel));
            break;
        case 3:
            holder.buttonContainer.setVisibility(View.GONE);
            holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$6(this, msgModel));
            break;
        case 4:
            holder.buttonContainer.setVisibility(View.GONE);
            holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$14(this, msgModel));
            break;
        case 5:
            holder.buttonContainer.setVisibility(View.GONE);
            holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$13(this, msgModel));
            break;
        case 6:
            holder.buttonContainer.setVisibility(View.GONE);
            holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$16(this, msgModel));
            break;
        case 7:
            holder.buttonContainer.setVisibility(View.GONE);
            // 不可点击
            holder.actionArea.setClickable(false);
            break;
        case 8:
            int state = msgModel.isAccepted;
            switch (state) {
            case 2: //已同意
                holder.agreeButton.setVisibility(View.GONE);
                holder.buttonContainer.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                holder.refuseButton.setTextAppearance(mContext, 2131821033);
                holder.refuseButton.setText(2131756147);
                holder.refuseButton.setEnabled(false);
                break;
            case 3: //已拒绝
                holder.agreeButton.setVisibility(View.GONE);
                holder.buttonContainer.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                holder.refuseButton.setTextAppearance(mContext, 2131821033);
                holder.refuseButton.setText(2131756148);
                holder.refuseButton.setEnabled(false);
                break;
            default:
                // Any state other than 2 or 3 resets both buttons to visible and enabled, because
                // the holder may come from a decided row. Agree sends through $7 and refuse
                // through $8.
                holder.buttonContainer.setVisibility(View.VISIBLE);
                holder.agreeButton.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                holder.agreeButton.setEnabled(true);
                holder.refuseButton.setEnabled(true);
                holder.agreeButton.setText(2131756145);
                holder.agreeButton.setTextAppearance(mContext, 2131821018);
                holder.agreeButton.setOnClickListener(new LBSGroupSysMsgAdapter$7(this, holder, msgModel));
                holder.refuseButton.setText(2131756149);
                holder.refuseButton.setTextAppearance(mContext, 2131821033);
                holder.refuseButton.setOnClickListener(new LBSGroupSysMsgAdapter$8(this, holder, msgModel));
                break;
            }
            // Whatever the button state, a tap on a type-8 row opens the group feed.
            holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$9(this, msgModel));
            break;
        case 9:
            holder.buttonContainer.setVisibility(View.GONE);
            holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$10(this, msgModel));
            break;
        case 10:
            holder.buttonContainer.setVisibility(View.GONE);
            holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$11(this, msgModel));
            break;
        case 11:
        case 12:
        case 13:
        case 14:
            holder.buttonContainer.setVisibility(View.GONE);
            holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$15(this, msgModel));
            break;
        case 15:
            holder.buttonContainer.setVisibility(View.GONE);
            holder.actionArea.setOnClickListener(new LBSGroupSysMsgAdapter$12(this, msgModel));
            break;
        // Unknown types build a log message, hide the buttons and drop the row click.
        default:
            new StringBuilder("LBSGroupSysMsgAdapter - 群消息类型不合法，msgModel.getGroupMsgType()")
                    .append(msgModel.groupMsgType);
            holder.buttonContainer.setVisibility(View.GONE);
            holder.actionArea.setOnClickListener(null);
            break;
        }
    }

    /**
     * A null list keeps the current rows and skips the redraw.
     */
    public final void setData(ArrayList<LBSGroupSystemMessageDao> list) {
        if (list == null) {
            return;
        }
        // Messages pass through sortByMsgTime before being copied, so the rows show its result.
        LBSGroupSysMsgContentFragment.sortByMsgTime(list);
        msgList.clear();
        msgList.addAll(list);
        // The call runs on handler's thread when the status task delivers a list, so views are
        // redrawn on the thread that created the adapter.
        this.notifyDataSetChanged();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
