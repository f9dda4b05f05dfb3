/*
 * Holds a profile signature's text and voice clip metadata, reads them from a JSON string, and
 * writes them back as JSON.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureInfo {

    public String voiceUrl = "";
    public int voiceLength = 0;
    public int voiceRate = 0;
    public int voiceSize = 0;
    public String content = "";
    private String KEY;
    /**
     * content and voice_url are optional, and voice_length, voice_size and voice_rate are
     * required. A missing required key throws and ends parsing there, so a string with content and
     * voice_length but no voice_size keeps the new content and length but the old size, rate and
     * url.
     */
    public final void parseJson(String jsonString) {
        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);
            content = json.has("content")?json.getString("content"):"";
            voiceLength = json.getInt("voice_length");
            voiceSize = json.getInt("voice_size");
            voiceRate = json.getInt("voice_rate");
            if (json.has("voice_url")) {
                voiceUrl = json.getString("voice_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {

        // Writes the same keys parseJson reads, so the result parses back; a null content is
        // written as an empty string.
        JsonObject signatureJsonObject = new JsonObject();
        signatureJsonObject.put("voice_url", voiceUrl);
        signatureJsonObject.put("voice_length", voiceLength);
        signatureJsonObject.put("voice_size", voiceSize);
        signatureJsonObject.put("voice_rate", voiceRate);
        signatureJsonObject.put("content", content == null ? "" : content);
        return signatureJsonObject.toJsonString();
    }

}
