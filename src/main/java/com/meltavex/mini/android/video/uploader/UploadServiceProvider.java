/*
 * Builds request bodies for three short-video server calls and passes them to the shared HTTP
 * wrapper, which reports results to the caller's INetResponse listener. Each public method starts
 * from the common base parameters from ServiceProvider.createBaseParams(false) and adds its own
 * fields. It then targets ConstantUrls.mobileApiAliasUrl joined with one of the path fields. The
 * token and upload-parameter fetches copy the caller's fields as strings, while video creation
 * sends a fixed set of fields. The token fetch goes through execute, and the other two go through
 * enqueue.
 */
package com.meltavex.mini.android.video.uploader;

import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Iterator;

import org.json.JSONObject;

public class UploadServiceProvider {

    /**
     * Relative paths that are appended to ConstantUrls.mobileApiAliasUrl when each request is
     * built.
     */
    private static String jsTokenPath = "/shortvideo/getJsToken";          // 获取Token
    private static String uploadParamsPath = "/shortvideo/getUploadParams";  //获取上传参数
    private static String createJsShortVideoPath = "/shortvideo/createJsShortVideo"; // 创建短视频


    /**
     * Joins ids with commas, so {"3","7"} gives "3,7", and null or empty input gives "". A comma
     * is added only when the builder already holds text, so an empty first id is dropped without a
     * separator: {"","5"} gives "5".
     */
    private static String joinWithComma(String[] tagsId) {
        StringBuilder stringBuilder = new StringBuilder("");
        if(tagsId != null && tagsId.length > 0) {
            for (String id : tagsId) {
                if(!TextUtils.isEmpty(stringBuilder.toString())){
                    stringBuilder.append(",");
                }
                stringBuilder.append(id);
            }
        }
        return stringBuilder.toString();
    }

    public static void createShortVideo(long id, long userId, int type, String coverUrl,
                                        int isDynamic, String[] tagIdList, String title, int isUpload,
                                        JsonObject place_data, int width, int height, long totalTime, long playerId,
                                        long roomId, int sourceType,
                                        INetResponse listener){
        JsonObject jsonObject = ServiceProvider.createBaseParams(false);
        jsonObject.put("id", id);
        jsonObject.put("userId", userId);
        jsonObject.put("type", type);
        jsonObject.put("coverUrl", coverUrl);
        jsonObject.put("isDynamic", isDynamic);

        // Same comma joining as joinWithComma, so the tag ids go to the server as one string
        // rather than a JSON array.
        StringBuilder idStringBuilder = new StringBuilder("");
        if(tagIdList != null && tagIdList.length > 0) {
            for (String id2 : tagIdList) {
                if(!TextUtils.isEmpty(idStringBuilder.toString())){
                    idStringBuilder.append(",");
                }
                idStringBuilder.append(id2);
            }
        }

        jsonObject.put("tagIdList", idStringBuilder.toString());
        jsonObject.put("title", title);
        jsonObject.put("isUpload", isUpload);
        // Place data is sent as its serialized JSON text, or as an empty string when absent, never
        // as a nested object.
        jsonObject.put("place_data", place_data == null ? "" : place_data.toJsonString());

        jsonObject.put("height", height);
        jsonObject.put("width", width);
        jsonObject.put("totalTime", totalTime);
        jsonObject.put("playerId", playerId);
        jsonObject.put("roomId", roomId);
        jsonObject.put("sourceType", sourceType);

        INetRequest request = ServiceProvider.buildRequest(
                ConstantUrls.mobileApiAliasUrl + createJsShortVideoPath, jsonObject, listener);
        HttpProviderWrapper.getInstance().enqueue(request, 1);
    }

    public static void fetchJsToken(JSONObject params, INetResponse listener) {
        JsonObject jsonObject = ServiceProvider.createBaseParams(false);
        // params must not be null, because length() is called on it. optString turns every value
        // into a string, so a number 42 is sent as "42".
        if (params.length() > 0) {
            Iterator iteratorKeys = params.keys();
            while (iteratorKeys.hasNext()) {
                String fieldKey = iteratorKeys.next().toString();
                Object fieldValue = params.optString(fieldKey);
                jsonObject.put(fieldKey, (String) fieldValue);
            }
        }

        INetRequest request = ServiceProvider.buildRequest(
                ConstantUrls.mobileApiAliasUrl + jsTokenPath, jsonObject, listener);
        // Unlike the other two calls, this request is passed to execute instead of enqueue.
        HttpProviderWrapper.getInstance().execute(request, true);
   }


   public static void fetchUploadParams(JSONObject params, INetResponse listener) {
       JsonObject jsonObject = ServiceProvider.createBaseParams(false);
       // Same copying as in fetchJsToken: params must not be null, and each of its fields is added
       // as a string.
       if (params.length() > 0) {
           Iterator iteratorKeys = params.keys();
           while (iteratorKeys.hasNext()) {
               String fieldKey = iteratorKeys.next().toString();
               Object fieldValue = params.optString(fieldKey);
               jsonObject.put(fieldKey, (String) fieldValue);
           }
       }

       INetRequest request = ServiceProvider.buildRequest(
               ConstantUrls.mobileApiAliasUrl + uploadParamsPath, jsonObject, listener);
        HttpProviderWrapper.getInstance().enqueue(request, 1);
   }

}
