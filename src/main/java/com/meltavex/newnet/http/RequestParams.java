package com.meltavex.newnet.http;

import com.meltavex.newnet.HttpRequestWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of one request: name/value pairs, plus the path of the file a download saves to
 * (path param) or an upload sends (query param).
 */
public class RequestParams {
   private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
   private String pathParam;
   private String queryParam;
   private HttpRequestWrapper requestWrapper;

   public final void put(String key, String value) {
      if (key != null && value != null) {
         this.params.put(key, value);
      }
   }

   public final Map<String, String> getParams() {
      return this.params;
   }

   public final void setRequestWrapper(HttpRequestWrapper requestWrapper) {
      this.requestWrapper = requestWrapper;
   }

   public final HttpRequestWrapper getRequestWrapper() {
      return this.requestWrapper;
   }

   public final void setPathParam(String value) {
      this.pathParam = value;
   }

   public final void setQueryParam(String value) {
      this.queryParam = value;
   }

   /**
    * The file a download writes to.
    */
   public final String getSavePath() {
      return this.pathParam;
   }

   /**
    * The file an upload sends.
    */
   public final String getUploadPath() {
      return this.queryParam;
   }
}
