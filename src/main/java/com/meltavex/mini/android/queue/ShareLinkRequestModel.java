/*
 * Queue model for publishing a link share. It holds the link fields and builds the network request
 * that publishes them. It persists itself and its send status through the share-link DAO and, when
 * mNotify is 1, reports prepare and finish to a caller app by broadcast. buildRequests adds one
 * fresh request. onResponse instead rebuilds one request per entry of the saved JSON, taking only
 * each entry's priority. getJsonData is what writes that saved JSON from the current request list,
 * by way of setSavedJson.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueShareLinkDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareLinkRequestModel extends BaseRequestModel<BaseRequest> {
   private static final String TAG = "ShareLinkRequestModel";
   /**
    * The application context is captured at construction and used for strings, drawables,
    * broadcasts and DAO calls, so no Activity is held.
    */
   private Context mContext = RenrenApplication.getContext();
   private String mAppIcon;
   private String mAppName;
   private int mAppId;
   private boolean mEnabled;
   private String mTitle;
   private String mUrl;
   private String mDescription;
   private String mImage;
   private int mFrom;
   private String mComment;
   private long mAssId;
   private String mMessageKey;
   private int mNotify;
   private long mRequestId;

   /**
    * Parameter order differs from field order. comment comes after image, and notify after
    * comment, so positional callers must follow this signature.
    */
   public ShareLinkRequestModel(long requestId, String title, String description, String url, int from, String image, String comment, int notify, int appId, String messageKey, String appName, String appIcon, long assId) {
      this.mRequestId = requestId;
      this.mTitle = title;
      this.mDescription = description;
      this.mUrl = url;
      this.mFrom = from;
      this.mImage = image;
      this.mNotify = notify;
      this.mAppId = appId;
      this.mComment = comment;
      this.mMessageKey = messageKey;
      this.mAppName = appName;
      this.mAppIcon = appIcon;
      this.mAssId = assId;
   }

   private long getRequestId() {
      return this.mRequestId;
   }

   private void setAssId(long assId) {
      this.mAssId = assId;
   }

   private void setRequestId(long requestId) {
      this.mRequestId = requestId;
   }

   private void setNotify(int notify) {
      this.mNotify = notify;
   }

   private void setAppName(String appName) {
      this.mAppName = appName;
   }

   private void setMessageKey(String messageKey) {
      this.mMessageKey = messageKey;
   }

   private void setAppIcon(String appIcon) {
      this.mAppIcon = appIcon;
   }

   private void setFromId(int from) {
      this.mFrom = from;
   }

   private void setAppId(int appId) {
      this.mAppId = appId;
   }

   private void setComment(String comment) {
      this.mComment = comment;
   }

   private void setDescription(String description) {
      this.mDescription = description;
   }

   private void setImage(String image) {
      this.mImage = image;
   }

   private void setTitle(String title) {
      this.mTitle = title;
   }

   private void setUrl(String url) {
      this.mUrl = url;
   }

   @Override
   public final void buildRequests() {
      // The response argument is null here. The base class's net response is attached afterwards,
      // and the group id lets QueueResponse match the reply to this model.
      BaseRequest request = ServiceProvider.publishLinkRequest(this.mRequestId, this.mTitle, this.mDescription, this.mUrl, this.mFrom, this.mImage, this.mComment, this.mNotify, this.mAppId, this.mAssId, null);
      request.setGroupId(this.getGroupId());
      request.setResponse(this.getNetResponse());
      this.list.add(request);
   }

   @Override
   public final void onResponse(QueueResponse response) {
      try {
         String savedJson = this.getSavedJson();
         // A missing or malformed saved string throws here and is caught below, leaving the list
         // as it was.
         JSONArray array = new JSONArray(savedJson);

         for(int i = 0; i < array.length(); ++i) {
            JSONObject item = (JSONObject)array.get(i);
            // Only the priority is read from each entry. Every other field comes from this model's
            // current values, so all rebuilt requests carry the same payload and differ only in
            // priority.
            int priority = item.getInt("priority");
            // Unlike buildRequests, the QueueResponse is passed in directly and is also set on the
            // request below.
            BaseRequest request = ServiceProvider.publishLinkRequest(this.mRequestId, this.mTitle, this.mDescription, this.mUrl, this.mFrom, this.mImage, this.mComment, this.mNotify, this.mAppId, this.mAssId, response);
            request.setGroupId(this.getGroupId());
            request.setPriority(priority);
            request.setRequestType(this.getRequestType());
            request.setResponse(response);
            this.list.add(request);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         Methods.logException(e);
      }

   }

   public final int getNotify() {
      return this.mNotify;
   }

   @Override
   public final void onPrepare() {
      super.onPrepare();
      Intent intent;
      // A broadcast goes out only when mNotify is 1. Its action is a fixed prefix followed by
      // mAppId in decimal, so app id 42 appends "42". At prepare time the code extra is "failed".
      if (this.mNotify == 1) {
         intent = new Intent("android.intent.action.RENRENMESSAGERECEIVER" + Integer.toString(this.mAppId));
         intent.putExtra("code", "failed");
         // TextUtils.isEmpty treats null as empty, so a null or empty key adds no extra.
         if (!TextUtils.isEmpty(this.mMessageKey)) {
            intent.putExtra("messageKey", this.mMessageKey);
         }

         RenrenApplication.getContext().sendBroadcast(intent);
      }

   }

   @Override
   public final void onFinish() {
      super.onFinish();
      Intent intent;
      // Uses the same action as onPrepare but with code "success". It also adds appname and
      // appicon, each only when non-empty.
      if (this.mNotify == 1) {
         intent = new Intent("android.intent.action.RENRENMESSAGERECEIVER" + Integer.toString(this.mAppId));
         intent.putExtra("code", "success");
         if (!TextUtils.isEmpty(this.mMessageKey)) {
            intent.putExtra("messageKey", this.mMessageKey);
         }

         if (!TextUtils.isEmpty(this.mAppName)) {
            intent.putExtra("appname", this.mAppName);
         }

         if (!TextUtils.isEmpty(this.mAppIcon)) {
            intent.putExtra("appicon", this.mAppIcon);
         }

         RenrenApplication.getContext().sendBroadcast(intent);
      }

   }

   @Override
   public final String getStatusText() {
      String message = "";
      String prefix = this.mContext.getString(2131756793);
      // Statuses 0 to 3 each append their own string to the same prefix. The default branch sits
      // between the cases but breaks, so any other status returns the empty string. For status 2,
      // the choice between two strings depends on isResendable.
      switch(this.getSendStatus()) {
         case 0:
            message = prefix + this.mContext.getString(2131756813);
            break;
         default:
            break;
         case 1:
            StringBuilder sendingBuilder = new StringBuilder();
            String sending = this.mContext.getString(2131756809);
            message = sendingBuilder.append(prefix).append(sending).toString();
            break;
         case 2:
            if (this.isResendable()) {
               StringBuilder resendBuilder = new StringBuilder();
               String resend = this.mContext.getString(2131756808);
               message = resendBuilder.append(prefix).append(resend).toString();
            } else {
               message = prefix + this.mContext.getString(2131756807);
            }
            break;
         case 3:
            message = prefix + this.mContext.getString(2131756810);
      }

      Methods.logInfo("ShareLinkRequestModel", "message : " + message);
      return message;
   }

   @Override
   public final Bitmap getIcon() {
      // The cast assumes the resource is a BitmapDrawable; any other drawable type throws
      // ClassCastException.
      return ((BitmapDrawable)this.mContext.getResources().getDrawable(2131234414)).getBitmap();
   }

   @Override
   public final String getJsonData() {
      JSONArray array = new JSONArray();

      // Each request is serialized by the inherited toJson. The resulting array is stored as the
      // saved JSON that onResponse later parses for priorities.
      for(int i = 0; i < this.list.size(); ++i) {
         JSONObject json = new JSONObject();
         json = this.toJson(this.list.get(i), json);
         array.put(json);
      }

      String jsonData = array.toString();
      this.setSavedJson(jsonData);
      return jsonData;
   }

   @Override
   public final void saveToQueue() {
      // If the DAO is not found, only a stack trace is printed and the model is not stored.
      try {
         ((QueueShareLinkDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_SHARE_LINK)).insertQueue(this, this.mContext);
      } catch (NotFoundDAOException e) {
         e.printStackTrace();
      }

   }

   public final long getAssId() {
      return this.mAssId;
   }

   @Override
   public final List<BaseRequest> getList() {
      return this.list;
   }

   @Override
   public final void setMessage(String message) {
   }

   @Override
   public final void onSendStatusChanged(int sendStatus) {
      // Copies every status change into the stored row for this group id, so the persisted queue
      // follows the in-memory state.
      try {
         ((QueueShareLinkDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_SHARE_LINK)).updateSendStatusByGroupId(this.mContext, this.getGroupId(), sendStatus);
      } catch (NotFoundDAOException e) {
         e.printStackTrace();
      }

   }

   public final String getImage() {
      return this.mImage;
   }

   public final String getAppName() {
      return this.mAppName;
   }

   public final String getAppIcon() {
      return this.mAppIcon;
   }

   public final String getMessageKey() {
      return this.mMessageKey;
   }

   @Override
   public final void deleteByGroupId(long groupId) {
      try {
         ((QueueShareLinkDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_SHARE_LINK)).deleteItemByGroupId(this.mContext, groupId);
      } catch (NotFoundDAOException e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void updateResendEnable(boolean enabled) {
      try {
         QueueShareLinkDAO dao = (QueueShareLinkDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_SHARE_LINK);
         Context context = this.mContext;
         long groupId = this.getGroupId();
         int enableValue;
         // The DAO stores the flag as 1 for enabled and 0 for disabled.
         if (enabled) {
            enableValue = 1;
         } else {
            enableValue = 0;
         }

         dao.updateResendEnableByGroupId(context, groupId, enableValue);
      } catch (NotFoundDAOException e) {
         e.printStackTrace();
      }

   }

   public final int getAppId() {
      return this.mAppId;
   }

   public final String getComment() {
      return this.mComment;
   }

   public final String getDescription() {
      return this.mDescription;
   }

   public final int getFromId() {
      return this.mFrom;
   }

   public final String getTitle() {
      return this.mTitle;
   }

   public final String getUrl() {
      return this.mUrl;
   }
}
