/*
 * Writes fields into the nested "log_info" object of a caller-supplied JSON root. The factory
 * wraps the root, the constructor looks up or creates "log_info", and the chained setters write
 * into it.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.utils.json.JsonObject;

public class McsLogBuilder {
    private static String logInfoKey = "log_info";
    private static String sourceKey = "source";
    private static String actionKey = "action";
    private static String clickValue = "click";

    private JsonObject root;
    private JsonObject logInfo = null;

    /**
     * An existing log_info is reused so its earlier fields are kept; otherwise an empty one is
     * attached to the root before any setter can write to it.
     */
    private McsLogBuilder(JsonObject jsonObject) {
        this.root = jsonObject;
        if (this.root.containsKey("log_info")) {
            logInfo = this.root.getJsonObject(logInfoKey);
        } else {
            logInfo = new JsonObject();
            this.root.putJsonObject(logInfoKey, logInfo);
        }
    }

    private void initLogInfo() {
        if (root.containsKey("log_info")) {
            logInfo = root.getJsonObject(logInfoKey);
        } else {
            logInfo = new JsonObject();
            root.putJsonObject(logInfoKey, logInfo);
        }
    }

    private McsLogBuilder markClick() {
        logInfo.put(actionKey, clickValue);
        return this;
    }

    static McsLogBuilder create(JsonObject jsonObject) {
        return new McsLogBuilder(jsonObject);
    }

    /**
     * Replaces any earlier source value and returns this builder for chaining.
     */
    final McsLogBuilder setSource(String str) {
        logInfo.put(sourceKey, str);
        return this;
    }

    private McsLogBuilder setAction(String str) {
        logInfo.put(actionKey, str);
        return this;
    }
}
