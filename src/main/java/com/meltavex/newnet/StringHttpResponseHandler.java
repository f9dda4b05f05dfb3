/*
 * Turns the response entity into a String for subclasses. parseResponse is final, so every
 * subclass gets text decoded here, and null both when there is no body and when reading fails.
 */
package com.meltavex.newnet;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * 接收string类型应答的handler
 */
public abstract class StringHttpResponseHandler extends HttpResponseHandler {

    @Override
    protected final Object parseResponse(int statusCode, HttpEntity entity) {
        return readString(entity);
    }

    /**
     * 将httpEntity转化成string类型返回
     */
    private static String readString(HttpEntity entity) {
        if (entity != null) {
            try {
                // Reads the whole body into memory before decoding it. EntityUtils.toString uses
                // UTF-8 only when the entity's Content-Type names no charset.
                BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
                return EntityUtils.toString(bufferedEntity, "UTF-8");

            } catch (IOException e) {
                // The IOException is not rethrown, so callers see null exactly as for a missing
                // entity.
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }
}
