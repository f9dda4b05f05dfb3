package com.meltavex.mini.android.video.uploader;

import com.ksyun.ks3.services.AuthListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies signing credentials to Ks3Client. The request fields go into a JSON object passed to
 * fetchJsToken. The returned keys are then read from owner.tokenResponse, with surrounding
 * whitespace trimmed.
 */
class KSUploaderHelper$1 implements AuthListener {

   private KSUploaderHelper owner;

KSUploaderHelper$1(KSUploaderHelper uploaderHelper){
    owner = uploaderHelper;
}

    @Override
    public String[] onCalculateAuth(final String s, final String s2,
            final String s3, final String s4, final String s5, final String s6) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("httpMethod", (Object) s.toString());
            jsonObject.put("contentType", (Object) s2);
            jsonObject.put("date", (Object) s3);
            jsonObject.put("contentMD5", (Object) s4);
            jsonObject.put("resource", (Object) s5);
            jsonObject.put("headers", (Object) s6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UploadServiceProvider.fetchJsToken(jsonObject, owner.tokenResponse);
        return new String[] { owner.tokenResponse.token.trim(),
                owner.tokenResponse.secretKey.trim() };
    }
}
