package com.meltavex.mini.android.video.uploader;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * KS3 上传签名信息
 */
public class Ks3TokenResponse implements INetResponse {

    /**
     * Both start non-null; the signing callback trims them before returning.
     */
    public String token = "";
    public String secretKey = "";
    /** Date the token was issued for, sent with the upload that the token signs. */
    public String ts = "";

    @Override
    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {

    }
}
