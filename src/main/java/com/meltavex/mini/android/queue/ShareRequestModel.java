/*
 * Queue model for publishing a share of an existing item. It holds the share fields and builds the
 * publish request through ServiceProvider.buildSharePublishRequest. It persists itself and its
 * send status through the share DAO, keyed by group id, and supplies status text for the queue
 * list. As in the link model, buildRequests adds one fresh request. onResponse rebuilds one
 * request per entry of the saved JSON, taking only the priority from each. The status text depends
 * on both the send status and isAutoRetry, which chooses between two sets of string resources.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueShareDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareRequestModel extends BaseRequestModel<BaseRequest> {
   private Context mContext = RenrenApplication.getContext();
   private long mUid;
   private long mShareOwner;
   private String mMisc;
   private long mId;
   private int mSourceType;
   private String mUrl;
   private String mComment;
   private long mShareId;
   private JsonObject mStatistics;
   private int mType;
   private long mRequestId;
   private boolean mBatchRun;
   /**
    * Public and mutable, unlike the other fields. Its value at build time is what goes into each
    * request.
    */
   public int mPageId;

   public ShareRequestModel(long requestId, long id, long uid, int pageId, int sourceType, int type, String comment, String url, long shareOwner, long shareId, boolean batchRun, String misc, JsonObject statistics) {
      this.mRequestId = requestId;
      this.mId = id;
      this.mUid = uid;
      this.mPageId = pageId;
      this.mSourceType = sourceType;
      this.mType = type;
      this.mComment = comment;
      this.mUrl = url;
      this.mShareOwner = shareOwner;
      this.mShareId = shareId;
      this.mBatchRun = batchRun;
      this.mMisc = misc;
      this.mStatistics = statistics;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // head, tail and builder are all the same StringBuilder, so every append lands in one string
      // in order. mContext is printed through its own toString.
      StringBuilder head = builder.append("ShareRequestModel{mContext=").append(this.mContext).append(", mRequestId=").append(this.mRequestId).append(", mId=").append(this.mId).append(", mUid=").append(this.mUid).append(", mSourceType=").append(this.mSourceType).append(", mType=").append(this.mType).append(", mComment='");
      head.append(this.mComment).append('\'');
      head.append(", mUrl='").append(this.mUrl).append('\'');
      StringBuilder tail = builder.append(", mShareOwner=").append(this.mShareOwner).append(", mShareId=").append(this.mShareId).append(", mBatchRun=").append(this.mBatchRun).append(", mMisc='").append(this.mMisc).append('\'').append(", mStatistics=").append(this.mStatistics).append(", mPageId=");
      tail.append(this.mPageId).append('}');
      return tail.toString();
   }

   private void setId(long id) {
      this.mId = id;
   }

   private long getRequestId() {
      return this.mRequestId;
   }

   private String getMisc() {
      return this.mMisc;
   }

   private void setShareId(long shareId) {
      this.mShareId = shareId;
   }

   private void setShareOwner(long shareOwner) {
      this.mShareOwner = shareOwner;
   }

   private void setComment(String comment) {
      this.mComment = comment;
   }

   private void setRequestId(int requestId) {
      // Takes an int and widens it, so only ids within int range can be set this way.
      this.mRequestId = (long)requestId;
   }

   private void setUid(long uid) {
      this.mUid = uid;
   }

   private void setUrl(String url) {
      this.mUrl = url;
   }

   @Override
   public final void buildRequests() {
      // The response argument is null and mBatchRun is passed as stored. The net response and
      // group id are attached afterwards so QueueResponse can route the reply.
      BaseRequest request = ServiceProvider.buildSharePublishRequest(this.mRequestId, this.mId, this.mUid, this.mPageId, this.mSourceType, this.mType, this.mComment, this.mUrl, this.mShareOwner, this.mShareId, null, this.mBatchRun, this.mStatistics);
      request.setGroupId(this.getGroupId());
      request.setResponse(this.getNetResponse());
      this.list.add(request);
   }

   @Override
   public final void onResponse(QueueResponse response) {
      try {
         String savedJson = this.getSavedJson();
         JSONArray array = new JSONArray(savedJson);

         for(int i = 0; i < array.length(); ++i) {
            JSONObject item = (JSONObject)array.get(i);
            // Only the priority is taken from each saved entry. The payload comes from this
            // model's current fields.
            int priority = item.getInt("priority");
            // Rebuilt requests always pass false in the batch-run position, whatever mBatchRun
            // holds. They receive the QueueResponse both as an argument and through setResponse.
            BaseRequest request = ServiceProvider.buildSharePublishRequest(this.mRequestId, this.mId, this.mUid, this.mPageId, this.mSourceType, this.mType, this.mComment, this.mUrl, this.mShareOwner, this.mShareId, response, false, this.mStatistics);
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

   public final int getSourceType() {
      return this.mSourceType;
   }

   @Override
   public final String getStatusText() {
      int prefixResId;
      // isAutoRetry chooses the prefix here, and below it chooses between the two suffixes of most
      // statuses. The same status therefore reads differently in the two modes.
      if (this.isAutoRetry()) {
         prefixResId = 2131756793;
      } else {
         prefixResId = 2131756789;
      }

      String text = this.mContext.getString(prefixResId);
      // Each case returns directly. Any status outside 0 to 3 falls to default and yields an empty
      // string.
      switch(this.getSendStatus()) {
         case 0:
            // Status 0 uses one suffix in both modes; only the prefix changes.
            return text + this.mContext.getString(2131756813);
         case 1:
            if (this.isAutoRetry()) {
               text += this.mContext.getString(2131756809);
            } else {
               text += this.mContext.getString(2131756781);
            }
            return text;
         default:
            return "";
         case 2:
            // Status 2 chooses among four suffixes: resendable or not, crossed with auto-retry or
            // not.
            if (this.isResendable()) {
               if (this.isAutoRetry()) {
                  text += this.mContext.getString(2131756808);
               } else {
                  text += this.mContext.getString(2131756780);
               }
            } else if (this.isAutoRetry()) {
               text += this.mContext.getString(2131756807);
            } else {
               text += this.mContext.getString(2131756779);
            }

            return text;
         case 3:
            int statusResId;
            if (this.isAutoRetry()) {
               statusResId = 2131756810;
            } else {
               statusResId = 2131756782;
            }

            text += this.mContext.getString(statusResId);
            return text;
      }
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

      // Serializes each request with the inherited toJson and stores the array as the saved JSON
      // that onResponse parses.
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
         QueueShareDAO dao = (QueueShareDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_SHARE);
         Context context = this.mContext;
         dao.insertQueue(this, context);
      } catch (NotFoundDAOException e) {
         e.printStackTrace();
      }

   }

   @Override
   public final List<BaseRequest> getList() {
      return this.list;
   }

   public final long getShareId() {
      return this.mShareId;
   }

   public final long getShareOwner() {
      return this.mShareOwner;
   }

   public final String getComment() {
      return this.mComment;
   }

   @Override
   public final void deleteByGroupId(long groupId) {
      // Removes the stored row for the given group id, which need not be this model's own group
      // id.
      try {
         ((QueueShareDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_SHARE)).deleteModelByGroupId(this.mContext, groupId);
      } catch (NotFoundDAOException e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void updateResendEnable(boolean enabled) {
      try {
         QueueShareDAO dao = (QueueShareDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_SHARE);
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

   public final long getId() {
      return this.mId;
   }

   public final int getType() {
      return this.mType;
   }

   public final long getUid() {
      return this.mUid;
   }

   public final String getUrl() {
      return this.mUrl;
   }

   @Override
   public final void setMessage(String message) {
   }

   @Override
   public final void onSendStatusChanged(int sendStatus) {
      // Copies every status change into the stored row for this group id.
      try {
         QueueShareDAO dao = (QueueShareDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_SHARE);
         Context context = this.mContext;
         long groupId = this.getGroupId();
         dao.updateSendStatusByGroupId(context, groupId, sendStatus);
      } catch (NotFoundDAOException e) {
         e.printStackTrace();
      }

   }

   /**
    * These setters are public, so the source type and type can change after construction. Later
    * buildRequests or onResponse calls use the new values.
    */
   public final void setSourceType(int sourceType) {
      this.mSourceType = sourceType;
   }

   public final void setType(int type) {
      this.mType = type;
   }
}
