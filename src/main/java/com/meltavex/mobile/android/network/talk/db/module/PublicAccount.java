/*
 * Stores a public account in public_account, unique by accountId, and keeps related state in step
 * around each save. On insert, onBeginSave first merges with any stored row for the same accountId
 * and may send an activation request. After the write, onAfterSave records the account as a
 * PUBLIC_ACCOUNT Contact and in the static publicAccountIds set, which onCreate seeds from the
 * table. setFollow changes the follow flag of a stored account through the same save path.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.PublicAccountActivation;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;

import java.util.HashSet;
import java.util.List;

@Table(value = "public_account")
public class PublicAccount extends Model {

    //订阅号
    private static int TYPE_SUBSCRIPTION = 1;
    //服务号
    private static int TYPE_SERVICE = 2;
    //企业号
    private static int TYPE_ENTERPRISE = 3;

    /**
     * 已保存的公共账号的 accountId 的 set
     */
    public static final HashSet<String> publicAccountIds = new HashSet<String>();
    private static final long serialVersionUID = 1114115588639215460L;

    /**
     * Unique and indexed. onBeginSave and setFollow look rows up by it, and it is the value kept
     * in publicAccountIds and passed to Contact.getOrCreate.
     */
    @Column(value = "account_id", unique = true, index = true)
    public String accountId;

    @Column(value = "account_name", index = true)
    public String accountName;

    @Column(value = "headurl")
    public String headUrl;

    @Column(value = "mainurl")
    public String mainUrl;

    @Column(value = "desc")
    public String desc;

    /**
     * Defaults to 1, the value TYPE_SUBSCRIPTION holds.
     */
    @Column(value = "type")
    public int type = 1;

    @Column(value = "follow_count")
    public Long followCount = 0L;

    @Column(value = "command")
    public String command = "";

    @Column(value = "cover_url")
    public String coverUrl;

    /**
     * The value 3, which TYPE_ENTERPRISE also holds, makes onBeginSave activate the account on
     * insert.
     */
    @Column(value = "service_type")
    public int serviceType;

    @Column(value = "two_div_code_url")
    public String twoDivCodeUrl;

    @Column(value = "action")
    public String action = "";

    /**
     * Only onBeginSave sets it. On insert it is copied from the stored row, then set true before
     * the activation request, so a later insert of the same account skips the request.
     */
    @Column(value = "actived")
    private boolean actived = false;

    @Column(value = "is_follow")
    public boolean isFollow = true;

    @Column(value = "mini_app_switch")
    public boolean miniAppSwitch = false;

    @Column(value = "mini_app_pic")
    public String miniAppPic = "";

    @Column(value = "mini_app_url")
    public String miniAppUrl = "";
    /**
     * Does nothing when no row has this account_id. Otherwise only isFollow changes, and save runs
     * the usual hooks, so onAfterSave rewrites the Contact too. Save errors are printed and
     * swallowed.
     */
    public static void setFollow(String accountId,boolean isFollow){
        PublicAccount  a = PublicAccount.load(PublicAccount.class,"account_id = ?",accountId);
        if(a!=null){
            a.isFollow = isFollow;
            try {
                a.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * After every save, insert or update, the account is registered as a Contact of type
     * PUBLIC_ACCOUNT and its id is added to the static publicAccountIds set.
     */
    @Override
    public void onAfterSave(boolean insert) {
        super.onAfterSave(insert);
        // Runs on updates as well as inserts, so a changed name or head URL is passed to the
        // Contact on every save.
        Contact contact = Contact.getOrCreate(accountId, accountName, headUrl);
        contact.contactType = ContactType.PUBLIC_ACCOUNT;
        contact.save();
        publicAccountIds.add(accountId);
    }

    @Override
    public void onBeginSave(boolean insert) {
        super.onBeginSave(insert);

        if (insert) {
            // A freshly built object for an account already stored takes that row's id. The save
            // is then aimed at the existing row instead of a second one with the same unique
            // account_id.
            PublicAccount account = PublicAccount.load(PublicAccount.class, "account_id = ?", accountId);
            if (account != null) {
                setId(account.getId());
                actived = account.actived;

                // Incoming values win; the stored URL is kept only when the new one is null or
                // empty.
                if (TextUtils.isEmpty(twoDivCodeUrl)) twoDivCodeUrl = account.twoDivCodeUrl;
                if (TextUtils.isEmpty(coverUrl)) coverUrl = account.coverUrl;

            }
        }
        //如果是企业号, 并且未激活, 那么就同步激活状态
        if (!actived && insert && serviceType == 3) {
            // Set before sending, so the row written by this save already reads as activated
            // whatever the response is.
            actived = true;
            IqNodeMessage iq = new IqNodeMessage(PublicAccountActivation.newRequest(this), new PublicAccountActivation()) {
            };

            iq.send();
        }
    }

    /**
     * Fills publicAccountIds from every stored account when the model is created. onAfterSave keeps the
     * set current afterwards.
     */
    @Override
    protected void onCreate() {
        // Ids already present are ignored by the HashSet, so running this again adds no
        // duplicates; an empty table leaves the set unchanged.
        List<PublicAccount> accounts = PublicAccount.all(PublicAccount.class);
        for (PublicAccount a : accounts) {
            publicAccountIds.add(a.accountId);
        }
    }

    @Override
    public String toString() {
        return "PublicAccount{" +
            "accountId='" + accountId + '\'' +
            ", accountName='" + accountName + '\'' +
            ", headUrl='" + headUrl + '\'' +
            ", mainUrl='" + mainUrl + '\'' +
            ", desc='" + desc + '\'' +
            ", type=" + type +
            ", followCount=" + followCount +
            ", command='" + command + '\'' +
            ", coverUrl='" + coverUrl + '\'' +
            ", serviceType='" + serviceType + '\'' +
            ", twoDivCodeUrl='" + twoDivCodeUrl + '\'' +
            ", action='" + action + '\'' +
            ", hasActived='" + actived + '\'' +
            ", isFriend='" + isFollow + '\'' +
            '}';
    }

}
