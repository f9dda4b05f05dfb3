/*
 * Turns a server response holding a news_list array into a list of CamNewsItem objects, walking
 * the array from its last element to its first. While parsing, it raises the shared
 * Variables.lastCampusNewsTime to the newest time seen and stores the id of element 0 through
 * SettingManager. Items whose type is above 300000 are kept only when NewsConstant recognises the
 * type.
 */
package com.meltavex.mini.android.message;

import com.meltavex.mini.android.news.NewsConstant;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class CamNewsParser {

    private static CamNewsParser instance;

    /**
     * Lazily created shared parser, obtained by CampusMessageManager for each response.
     */
    public static CamNewsParser getInstance() {
        if (instance == null) {
            instance = new CamNewsParser();
        }
        return instance;
    }

    /**
     * Returns null when the object is empty or news_list is missing or empty. Otherwise it returns
     * a list in reverse array order: for three elements the result holds elements 2, 1, 0, and the
     * list can be empty if every item is filtered out. Synchronizing on the parser makes
     * concurrent calls update lastCampusNewsTime and the saved id one response at a time. Each
     * element must be a JsonObject whose id is an array.
     */
    public final ArrayList parseNews(JsonObject result) {
        synchronized (CamNewsParser.this) {
            ArrayList nearNewsLoaded = null;
            if (result.size() > 0) {
                JsonArray json = result.getJsonArray("news_list");
                if (json != null && json.size() > 0) {
                    Methods.logInfo("CamNewsParser", "-----------newsList :  " + json.toJsonString());
                    int n = json.size();
                    nearNewsLoaded = new ArrayList();
                    for (int i = n - 1; i >= 0; --i) {
                        JsonObject jsonItem = (JsonObject) json.get(i);
                        // The first id element is parsed through its string form. An id that is
                        // not an array, or an empty array, throws here before fromJson is reached.
                        long newsId = Long.parseLong(String.valueOf(((JsonObject) json.get(i)).getJsonArray("id")
                                .get(0)));
                        int type = (int) (jsonItem).getNum("type");
                        long time = (jsonItem).getNum("time");
                        // Keeps the largest time across all calls because the value is static. For
                        // example, times 50, 80 and 60 leave it at 80 if it started lower.
                        // requestNews sends this value with the next request.
                        if (Variables.lastCampusNewsTime < time) {
                            Variables.lastCampusNewsTime = time;
                        }
                        // 记录列表中第一条消息的 id
                        if (i == 0) {
                            // Because the loop runs backwards, element 0 is handled last, so this
                            // id is saved after every other item has been parsed.
                            JsonArray nLastNewsIdJson = jsonItem.getJsonArray("id");
                            if (nLastNewsIdJson != null && nLastNewsIdJson.size() > 0) {
                                JsonNum lastRawJson = (JsonNum) nLastNewsIdJson.get(0);
                                long lastRaw = Long.parseLong(lastRawJson.getValue());
                                SettingManager.getInstance().setLastCampusNewsId(lastRaw);
                            }
                        }
                        CamNewsItem news = CamNewsItem.fromJson(jsonItem);
                        // Types at or below 300000 are always kept. Above that threshold, only
                        // types accepted by NewsConstant.isKnownNewsType are added.
                        if (news.type > 300000 ) {
                            if (NewsConstant.isKnownNewsType(news.type)) {
                                nearNewsLoaded.add(news);
                            }
                        } else {
                            nearNewsLoaded.add(news);
                        }
                    }
                } else {
                    Methods.logInfo("CamNewsParser", "-----------newsList :  {}");
                }
            }
            return nearNewsLoaded;
        }
    }
}
