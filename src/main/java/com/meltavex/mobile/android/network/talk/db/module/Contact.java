/*
 * Persists one contact row per user id: display name and avatar, notification switches, unread and
 * message-id counters, and profile badge fields. getOrCreate and getOrCreateWithProfile load the
 * row or build a new one, fill a missing name or avatar from the numeric user id, and send the
 * unknown-user broadcast when data is lacking. Every save runs onBeginSave, which retypes
 * public-account ids, and then onAfterSave. onAfterSave rebinds the matching single-chat Session
 * and may broadcast publicAccountAction when a contact in the public-account id range is first
 * inserted.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

/**
 * Contact：联系人对象，支持数据库orm;
 * 存储最基本的用户id、昵称、是否为星标用户 ...
 */
@Table("contact")
public final class Contact extends Model {

    /**
     * 用户唯一id
     */
    @Column(value = "userid", notNull = true, unique = true)
    public String userId;

    /**
     * Built once when the class is initialised, from the TalkManager context's package name, so
     * that context must be available before Contact is first used.
     */
    public static final String publicAccountAction = TalkManager.INSTANCE.getContext().getPackageName() + ".publicaccount";

    /**
     * 联系人的昵称
     */
    @Column(value = "username", notNull = true)
    public String userName;

    /**
     * 用户头像地址
     */
    @Column(value = "headurl", notNull = true)
    public String headUrl;

    /**
     * 接收消息是否需要通知，这个是客户端本地的设置
     */
    @Column("notification")
    public boolean isSendNotification = true;

    /**
     * 极速聊天相关界面生成的会话消息是否显示推送(通知使用)
     */
    @Column("flash_notification")
    private boolean isFlashChatSendNotification = true;

    /**
     * 联系人未读消息计数
     */
    @Column("unread_count")
    public Integer unreadCount = 0;

    /**
     * 会话中的最新消息ID
     */
    @Column("max_msgid")
    public Long maxMsgId = 0l;
    /**
     * 最后一次通知的消息ID
     */
    @Column("notify_msgid")
    public long lastNotifyMsgId = 0;

    /**
     * 发送者的最新消息ID
     */
    @Column(value = "pending_msg_id", notNull = true)
    public long pendingMaxMsgId = -1;
    /**
     * 未读数是否已由SN设置
     */
    @Column("sn_set_unread")
    public boolean setUnreadCountFromSN;
    /**
     * 是否关注对方
     */
    @Column("is_star")
    public Boolean isStar = false;
    /**
     * JID是否为主播
     */
    @Column("is_zhubo")
    public Boolean isZhubo = false;
    /**
     * 直播VIP状态
     */
    @Column("live_vip_state")
    public int liveVipState;
    /**
     * VIP图标地址
     */
    @Column("vip_icon_url")
    public String vipIconUrl;
    /**
     * 消费者等级图标地址
     */
    @Column("consume_img_url")
    public String consumeImgUrl;
    /**
     * 消费等级颜色
     */
    @Column("consume_level_color")
    public String consumeLevelColor;
    /**
     * 消费者等级
     */
    @Column("consume_level")
    public int consumeLevel;
    /**
     * 消费等级图标级别
     */
    @Column("consume_image_level")
    public int consumeImageLevel;
    /**
     * 财富值排名
     */
    @Column("wealth_rank")
    public int wealthRank;
    /**
     * 富豪等级
     */
    @Column("wealth_level")
    public int wealthLevel;
    /**
     * 富豪势力图标
     */
    @Column("wealth_url")
    public String wealthUrl;
    /**
     * 星球logo地址
     */
    @Column("planet_logo_url")
    public String planetLogoUrl;
    /**
     * 星球级别
     */
    @Column("planet_type")
    public int planetType;
    /**
     * 销售员图标地址
     */
    @Column("salesman_log_url")
    public String salesmanLogUrl;
    /**
     * 是否为销售员
     */
    @Column("salesman_type")
    public int salesmanType;
    /**
     * 是否为守护
     */
    @Column("is_my_guard")
    public int isMyGuard;
    /**
     * 学校
     */
    @Column("school")
    private String school;

    /**
     * 学院
     */
    @Column("department")
    private String department;

    /**
     * 性别
     */
    @Column("gender")
    private Integer gender;

    /**
     * 用户类型
     */
    @Column("owner")
    private Integer owner;

    /**
     * 入学年份
     */
    @Column("jointime")
    private String joinTime;

    /**
     * 带有用户身份信息的头像地址
     */
    @Column("flexheadurl")
    public String flexHeadUrl;


    /**
     * 联系人类型
     */
    @Column(value = "contacttype")
    public ContactType contactType = ContactType.COMMON_CONTACT;

    /**
     * 头像框地址
     */
    @Column(value = "head_frame_url")
    public String headFrameUrl;

    public Contact() {
        super();
        isStar = false;
    }

    /**
     * 根据用户Id，获取该用户的联系人记录；当数据库中没有相关记录的时候，生成之
     *
     * @param userId 用户id
     * @return 联系人对象
     */
    public static Contact getOrCreate(String userId, String userName, String headUrl) {
        // An existing row is updated in place; only a missing row goes through the fallbacks
        // below.
        Contact contact = Model.load(Contact.class, "userid=?", userId);

        if (contact == null) {
            contact = new Contact();
            contact.userId = userId;

            // The unknown-user broadcast is sent only while creating a row, when the name or
            // avatar is empty or the name equals the id.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(headUrl) || userId.equals(userName)) {
                TalkManager.sendUnknownUserBroadcase(contact.userId);
            }

            if (TextUtils.isEmpty(userName)) {
                // Without a name the id itself becomes userName, which keeps the notNull column
                // filled.
                contact.userName = userId;
            }

            // A new contact first gets an avatar URL built from the numeric id, so userId must
            // parse as a long or NumberFormatException propagates; a non-empty headUrl argument
            // replaces it below.
            contact.headUrl = Utils.buildHeadUrl(Long.parseLong(userId));
        }

        // Non-empty arguments overwrite stored values on new and existing rows alike, while empty
        // ones leave them; e.g. an existing contact called with an empty name keeps its old name.
        if (!TextUtils.isEmpty(userName)) {
            contact.userName = userName;
        }
        if (!TextUtils.isEmpty(headUrl)) {
            contact.headUrl = headUrl;
        }

        // Saved on every call, even when nothing changed, so the save hooks run each time.
        contact.save();
        return contact;
    }

    public static Contact getOrCreateWithProfile(String userId) {
        Contact contact = Model.load(Contact.class, "userid=?", userId);

        // Unlike getOrCreate, an existing row is returned unchanged, and an empty id with no
        // matching row yields null without saving anything.
        if (contact == null && !TextUtils.isEmpty(userId)) {
            contact = new Contact();
            contact.userId = userId;

            long uid = Long.parseLong(userId);
            String name;
            String headUrl;

            // A null result means the provider query threw; a query that found no row returns two
            // null slots instead.
            String[] nameAndHead = getNameAndHeadUrlByUid(TalkManager.INSTANCE.getContext(), uid);

            if (nameAndHead == null) {
                name = userId;

                contact.userName = name;

                TalkManager.sendUnknownUserBroadcase(userId);

                headUrl = Utils.buildHeadUrl(Long.parseLong(userId));
            } else {
                // Each part falls back on its own: an empty avatar uses the URL built from the uid
                // and an empty name uses the id string. When the provider found no row, both
                // fallbacks apply but no unknown-user broadcast is sent.
                headUrl = TextUtils.isEmpty(nameAndHead[1]) ? Utils.buildHeadUrl(uid) : nameAndHead[1];
                name = TextUtils.isEmpty(nameAndHead[0]) ? userId : nameAndHead[0];

                contact.userName = name;
            }

            contact.headUrl = headUrl;

            contact.save();
        }

        return contact;
    }


    /**
     * 从好友列表的ContentProvider中查询昵称和头像
     *
     * @return [0]为昵称，[1]为头像地址；查询出错时返回null
     */
    private static String[] getNameAndHeadUrlByUid(Context context, long uid) {
        // Both slots stay null when the cursor has no first row.
        String[] results = new String[2];
        String _uid = Long.toString(uid);
        Cursor c = null;

        try {
            c = context.getContentResolver().query(
                    Uri.parse("content://com.meltavex.mobile.base/friend"),
                    new String[]{"headurl", "name"}, "uid=?",
                    new String[]{_uid}, null);

            // A null cursor from the resolver makes this call throw; the catch turns that into a
            // null result like any other failure.
            if (c.moveToFirst()) {
                results[0] = c.getString(c.getColumnIndexOrThrow("name"));
                results[1] = c.getString(c.getColumnIndexOrThrow("headurl"));
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early return from the catch block, so an opened
            // cursor is always closed.
            if (c != null) {
                c.close();
            }
        }

        return results;
    }

    /**
     * 返回当前未读数是否大于等于40。
     *
     * @return 当前未读数大于等于40，则返回true。
     */
    private boolean isUnreadCountOverLimit() {
        // Unboxes the Integer count; e.g. 40 gives true and 39 gives false.
        return unreadCount >= 40;
    }
    /*
        更新自己的头像
     */
    private static void updateSelfHeadUrl(String headUrl) {
        Contact selfContact = Model.load(Contact.class, "userid = ?", TalkManager.INSTANCE.getUserId());
        if (selfContact == null) {
            //防止自己的头像查询不到 , 新建自己的联系人
            selfContact = new Contact();
            selfContact.userId = "" + TalkManager.INSTANCE.getUserId();
            selfContact.userName = TalkManager.INSTANCE.getUserName();
        }
        // An existing self row keeps its stored name; only the avatar URL is replaced before
        // saving.
        selfContact.headUrl = headUrl;
        selfContact.save();
    }

    @Override
    public final Object clone() {
        return cloneSelf();
    }

    /**
     * Shallow field copy through Object.clone; a CloneNotSupportedException is printed and null is
     * returned.
     */
    public final Contact cloneSelf() {
        Contact newContact = null;
        try {
            newContact = (Contact) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return newContact;
    }

    @Override
    public final void onAfterSave(boolean inserted) {
        super.onAfterSave(inserted);
        // After each save, the single-chat session for this user, if one exists, is given this
        // contact through bindContact and saved again.
        Session s = load(Session.class, "sid = ? and source = ?", userId, MessageSource.SINGLE);
        if (s != null) {
            s.bindContact(this);
            s.save();
        }
        try {
            // A non-numeric id throws here, and the catch below swallows it along with any
            // broadcast failure, so nothing in this try block escapes onAfterSave.
            long id = Long.parseLong(userId);

            // 新插入的公众号ID区间内的联系人，本地没有公众号记录时发送广播
            if (inserted && id >= 630000001 && id <= 639999999) {
                PublicAccount obj = load(PublicAccount.class,
                        "account_id = ?", userId);
                if (obj == null) {
                    TalkManager.INSTANCE.getContext().sendBroadcast(new Intent(
                            publicAccountAction));
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onBeginSave(boolean updated) {
        super.onBeginSave(updated);
        // Runs before every write, so a public-account id is re-marked PUBLIC_ACCOUNT even if the
        // field was changed; other ids keep whatever type they already had.
        if (Utils.isPublicAccount(userId)) {
            contactType = ContactType.PUBLIC_ACCOUNT;
        }
    }

    @Override
    public final String toString() {
        return "Contact{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", isSendNotification=" + isSendNotification +
                ", isFlashChatSendNotification=" + isFlashChatSendNotification +
                ", unreadCount=" + unreadCount +
                ", maxMsgId=" + maxMsgId +
                ", lastNotifyMsgId=" + lastNotifyMsgId +
                ", pendingMaxMsgId=" + pendingMaxMsgId +
                ", setUnreadCountFromSN=" + setUnreadCountFromSN +
                ", school='" + null + '\'' +
                ", department='" + null + '\'' +
                ", gender=" + null +
                ", owner=" + null +
                ", joinTime='" + null + '\'' +
                ", contactType=" + contactType +
                ", flexHeadUrl='" + null + '\'' +
                ", vipIconUrl='" + vipIconUrl + '\'' +
                ", isStar=" + isStar +
                ", isZhubo=" + isZhubo +
                ", liveVipState=" + liveVipState +
                ", consumeImgUrl='" + consumeImgUrl + '\'' +
                ", consumeImageLevel=" + consumeImageLevel +
                ", consumeLevelColor='" + consumeLevelColor + '\'' +
                ", consumeLevel=" + consumeLevel +
                ", wealthRank=" + wealthRank +
                ", wealthLevel=" + wealthLevel +
                ", wealthUrl='" + wealthUrl + '\'' +
                ", planetLogoUrl='" + planetLogoUrl + '\'' +
                ", planetType=" + planetType +
                ", salesmanLogUrl='" + salesmanLogUrl + '\'' +
                ", salesmanType=" + salesmanType +
                ", isMyGuard=" + isMyGuard +
                ", headFrameUrl='" + headFrameUrl + '\'' +
                '}';
    }
}
