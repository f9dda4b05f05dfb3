/*
 * Turns shared app-message content into what a share dialog displays. parseFromBundle reads
 * app-message XML from a Bundle, saves an inline thumbnail to the image cache, splits a flagged
 * high-resolution URL, and fills in a default title, app name and description. The createFor
 * methods pass an APPMSG history through buildModel, which copies those nodes into display fields,
 * and then add the destination: a room, a session, or one or more contacts. Any other message
 * type, or an app message without a share type, yields null.
 */
package com.meltavex.mini.android.chat;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class CommonShareDialogDataModel {
    /**
     * Set by the createFor methods. It stays null when several contacts are chosen.
     */
    public MessageSource sourceType;
    public CommonShareDialogType shareType;
    public String title;
    public boolean selectable;
    public String description;
    public String thumbUrl;
    public String localImagePath;
    // 高清
    public String highUrl;
    public String localHighImagePath;
    public Room room;
    public ArrayList<Contact> contacts;
    private Session session;
    /**
     * The room id, session sid, or single contact's userId parsed to long. It stays 0 when
     * multiple is true.
     */
    public long targetId;
    public String sourceName;
    /**
     * True only when createForContacts receives more than one contact.
     */
    public boolean multiple;
    public String shortAppName;
    /**
     * Cap used for shortAppName. Names longer than 8 characters are cut to 8 and followed by
     * "...".
     */
    private static int maxTitleLength = 8;
    /**
     * Set true by buildModel; a model built any other way keeps false.
     */
    public boolean valid;


    /**
     * Only an APPMSG history produces a model. room.roomId must parse as a long.
     */
    public static CommonShareDialogDataModel createForRoom(MessageHistory history, Room room) {
        CommonShareDialogDataModel model = null;
        // Every non-APPMSG type leaves model null, and the method returns null.
        switch (history.type) {
            case APPMSG:
                model = buildModel(history);
                break;
        }

        if (model == null) {
            return null;
        } else {
            model.room = room;
            model.targetId = Long.parseLong(model.room.roomId);
            model.sourceName = model.room.roomName;
            model.sourceType = MessageSource.GROUP;
            model.multiple = false;
            return model;
        }
    }

    /**
     * Unlike the room case, sourceType is taken from the session itself, so it may be GROUP or
     * SINGLE. session.sid must parse as a long.
     */
    public static CommonShareDialogDataModel createForSession(MessageHistory history, Session session) {
        CommonShareDialogDataModel model = null;
        switch (history.type) {
            case APPMSG:
                model = buildModel(history);
                break;
        }
        if (model == null) {
            return null;
        } else {
            model.targetId = Long.parseLong(session.sid);
            model.sourceName = session.name;
            model.sourceType = session.source;
            model.multiple = false;
            return model;
        }
    }

    /**
     * contacts must hold at least one entry, since get(0) is read when there is exactly one. The
     * list is copied into a new ArrayList.
     */
    public static CommonShareDialogDataModel createForContacts(MessageHistory history, ArrayList<Contact> contacts) {
        CommonShareDialogDataModel model = null;
        switch (history.type) {
            case APPMSG:
                model = buildModel(history);
                break;
        }
        if (model == null) {
            return null;
        } else {
            model.contacts = new ArrayList<Contact>();
            model.contacts.addAll(contacts);
            // With two or more contacts, only multiple is set; targetId, sourceName and sourceType
            // keep their defaults.
            if (model.contacts.size() > 1) {
                model.multiple = true;
            } else {
                model.targetId = Long.parseLong(model.contacts.get(0).userId);
                model.sourceName = model.contacts.get(0).userName;
                model.sourceType = MessageSource.SINGLE;
                model.multiple = false;
            }
            return model;
        }
    }

    /**
     * Parses the bundle's "xml" string and fills in defaults. Returns null for a null bundle,
     * empty xml, a parse failure, a missing appMsg or a missing share type node. Afterwards data1 holds a local thumbnail
     * path or null, and data2 holds a high-resolution URL or null.
     */
    public static MessageHistory parseFromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String xml = bundle.getString("xml");
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        MessageHistory history = null;
        try {
            // Any exception thrown while parsing, not only malformed XML, prints its trace and
            // makes the method return null.
            history = MessageHistory.fromAppMsgXml(xml);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (history.appMsg == null) {
            return null;
        }
        if (history.appMsg.shareType == null) {
            return null;
        }
        // A missing node is created so later readers find one, and its value is cleared either
        // way.
        if (history.appMsg.resLowUrl == null || TextUtils.isEmpty(history.appMsg.resLowUrl.getValue())) {
            if (history.appMsg.resLowUrl == null) {
                history.appMsg.resLowUrl = new XMPPNode("reslowurl");
            }
            history.appMsg.resLowUrl.setValue(null);
            history.data1 = null;
        } else {
            // When the value is exactly "0", the thumbnail bytes come from "thumbData" and are
            // written to a timestamped file in the image cache. The remote URL is cleared so data1
            // alone points at the picture. If there are no bytes or the write fails, both stay
            // null.
            if (history.appMsg.resLowUrl.getValue().equals("0")) {
                byte[] data = bundle.getByteArray("thumbData");
                String imagePath = MultiImageManager.getImageCacheDir() + "effect_" + System.currentTimeMillis() + ".jpg";
                if (data == null || !saveImage(data, imagePath)) {
                    history.appMsg.resLowUrl.setValue(null);
                    history.data1 = null;
                } else {
                    history.appMsg.resLowUrl.setValue(null);
                    history.data1 = imagePath;
                }
            } else {
                // Any other non-empty value is kept as the remote thumbnail URL, and no local path
                // is set.
                history.data1 = null;
            }
        }
        // 高清url以一个标识位开头
        if (history.appMsg.resHighUrl == null || TextUtils.isEmpty(history.appMsg.resHighUrl.getValue())) {
            if (history.appMsg.resHighUrl == null) {
                history.appMsg.resHighUrl = new XMPPNode("reshighurl");
            }
            history.appMsg.resHighUrl.setValue(null);
            history.data2 = null;
        } else {
          // The first character is a flag that is always stripped. For example, "1abc" moves "abc"
          // into data2 and clears the node, while "0abc" keeps "abc" in the node and leaves data2
          // null.
          if(history.appMsg.resHighUrl.getValue().charAt(0) == '1') {
            {
                history.data2 = history.appMsg.resHighUrl.getValue().substring(1);
                history.appMsg.resHighUrl.setValue(null);
            }}
          else{
            {

                history.appMsg.resHighUrl.setValue(history.appMsg.resHighUrl.getValue().substring(1));
                history.data2 = null;
            }}
        }
        // title有默认值
        if (TextUtils.isEmpty(Utils.getNodeText(history.appMsg.title))) {
            String title = null;
            if (TextUtils.isEmpty(Variables.user_name)) {
                // With no user name, a name-free title is used; otherwise the share type picks a
                // title containing the user name.
                title = RenrenApplication.getContext().getString(R.string.app_common_share_default_title_no_name);
            } else {
                // The share type must be decimal text. Integer.parseInt throws
                // NumberFormatException here, and this is outside the earlier try block.
                int type = Integer.parseInt(history.appMsg.shareType.getValue());
                switch (CommonShareDialogType.getShareDialogType(type)) {
                    case ONLY_PHOTO:
                        title = RenrenApplication.getContext().getString(R.string.app_common_share_default_title_photo, Variables.user_name);
                        break;
                    case VIDEO:
                        title = RenrenApplication.getContext().getString(R.string.app_common_share_default_title_video, Variables.user_name);
                        break;
                    case VOICE:
                        title = RenrenApplication.getContext().getString(R.string.app_common_share_default_title_voice, Variables.user_name);
                        break;
                    case ONLY_TEXT:
                    case PHOTO_TEXT:
                        title = RenrenApplication.getContext().getString(R.string.app_common_share_default_title_text, Variables.user_name);
                        break;
                    default:
                        title = RenrenApplication.getContext().getString(R.string.app_common_share_default_title, Variables.user_name);
                }
            }
            // A freshly created node already holds the default, so the empty check that follows
            // leaves it alone.
            if (history.appMsg.title == null) {
                history.appMsg.title = new XMPPNode("title");
                history.appMsg.title.setValue(title);
            }
            if (TextUtils.isEmpty(history.appMsg.title.getValue())) {
                history.appMsg.title.setValue(title);
            }
        }
        // 应用名字有默认值
        String appName = null;
        // appName is also used below for the default description, so it ends up holding either the
        // parsed name or the default string.
        if (history.appMsg.appInfo != null) {
            appName = Utils.getNodeText(history.appMsg.appInfo.appName);
        }
        if (TextUtils.isEmpty(appName)) {
            appName = RenrenApplication.getContext().getString(R.string.app_common_share_default_app_name);
            if (history.appMsg.appInfo == null) {
                history.appMsg.appInfo = new AppInfo();
            }
            if (history.appMsg.appInfo.appName == null) {
                history.appMsg.appInfo.appName = new XMPPNode("appname");
                history.appMsg.appInfo.appName.setValue(appName);
            }
            if (TextUtils.isEmpty(history.appMsg.appInfo.appName.getValue())) {
                history.appMsg.appInfo.appName.setValue(appName);
            }
        }
        // description有默认值(视屏的默认描述为空)
        if ((TextUtils.isEmpty(Utils.getNodeText(history.appMsg.description)))
                && (CommonShareDialogType.getShareDialogType(Integer.parseInt(history.appMsg.shareType.getValue())) != CommonShareDialogType.VIDEO)) {
            // Reached only for an empty description on a non-video share. The text embeds the
            // appName settled above.
            String des = RenrenApplication.getContext().getString(R.string.app_common_share_default_des, appName);
            if (history.appMsg.description == null) {
                history.appMsg.description = new XMPPNode("des");
                history.appMsg.description.setValue(des);
            }
            if (TextUtils.isEmpty(history.appMsg.description.getValue())) {
                history.appMsg.description.setValue(des);
            }
        }
        // The returned history has title, appName and, except for video, description nodes present
        // and non-empty.
        return history;
    }

    /**
     * Copies display text from the appMsg nodes and returns null if appMsg or shareType is
     * missing. It fills defaults only on the model, leaving the history's nodes unchanged.
     */
    private static CommonShareDialogDataModel buildModel(MessageHistory history) {
        CommonShareDialogDataModel model = new CommonShareDialogDataModel();
        if (history.appMsg != null) {
            if (history.appMsg.shareType == null) {
                return null;
            }
            model.shareType = CommonShareDialogType.getShareDialogType(Integer.parseInt(history.appMsg.shareType.getValue()));
            model.title = Utils.getNodeText(history.appMsg.title);
            if (TextUtils.isEmpty(model.title)) {
                model.title = RenrenApplication.getContext().getString(R.string.app_common_share_default_title, Variables.user_name);
            }
            model.selectable = false;
            model.description = Utils.getNodeText(history.appMsg.description);
            model.thumbUrl = Utils.getNodeText(history.appMsg.resLowUrl);
            // data1 and data2 hold the local thumbnail path and the flag-1 high-resolution URL set
            // by parseFromBundle, or null.
            model.localImagePath = history.data1;
            model.highUrl = Utils.getNodeText(history.appMsg.resHighUrl);
            model.localHighImagePath = history.data2;
            String appName = null;
            if (history.appMsg.appInfo != null) {
                appName = Utils.getNodeText(history.appMsg.appInfo.appName);
            }
            if (TextUtils.isEmpty(appName)) {
                appName = RenrenApplication.getContext().getString(R.string.app_common_share_default_app_name);
            }
            // Video shares keep an empty description, matching parseFromBundle.
            if ((TextUtils.isEmpty(model.description))
                    && (CommonShareDialogType.getShareDialogType(Integer.parseInt(history.appMsg.shareType.getValue())) != CommonShareDialogType.VIDEO)) {
                model.description = RenrenApplication.getContext().getString(R.string.app_common_share_default_des, appName);
            }
            // For example, an 11-character name becomes its first 8 characters plus "...", while
            // an 8-character name is kept whole.
            model.shortAppName = (appName != null && appName.length() > maxTitleLength) ? appName.substring(0, maxTitleLength) + "..." : appName;
            model.valid = true;
            return model;
        } else {
            return null;
        }
    }

    /**
     * Writes the bytes to a file URI through the content resolver. It returns true only after both
     * the write and the close succeed, and false for null data or an IOException.
     */
    private static boolean saveImage(byte[] data, String filename) {
        if (data == null) {
            return false;
        }
        Uri pictureUri = Uri.parse("file://" + filename);
        if (pictureUri != null) {
            OutputStream os = null;
            try {
                os = VarComponent.getContentResolver().openOutputStream(pictureUri);
                os.write(data);
                os.close();
                // Setting os to null after a successful close means the finally block only closes
                // the stream again when the write or that close threw.
                os = null;
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return false;
    }

}
