/*
 * Handles a network response by reading page_name and head_url from the JSON object when the
 * request succeeded.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

 class CommentUtil$2 implements INetResponse {
   CommentUtil$2(CommentUtil util) {}

	   @Override
	   public final void onResponse(INetRequest request, JsonValue value)
	    {
	      // Any other JsonValue type, or an object that Methods.isSuccessResponse rejects, is
	      // ignored without reading fields.
	      if (((value instanceof JsonObject)) && (Methods.isSuccessResponse(request, (JsonObject)value))) {
	        ((JsonObject)value).getString("page_name");
	        ((JsonObject)value).getString("head_url");
	      }
	    }
}
