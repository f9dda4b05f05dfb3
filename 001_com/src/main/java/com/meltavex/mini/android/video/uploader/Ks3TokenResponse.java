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

    @Override
    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {

    }
}
