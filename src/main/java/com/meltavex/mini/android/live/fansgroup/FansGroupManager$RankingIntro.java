/*
 * Holds a title and a list of message strings, filled from a JSON object by parseFrom. Each parse
 * replaces the messages left by the previous one.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonString;

import java.util.ArrayList;

class FansGroupManager$RankingIntro
{
    public String title;
    public ArrayList<String> messages;
    private FansGroupManager fansGroupManager;
    
    private FansGroupManager$RankingIntro(final FansGroupManager fansGroupManager) {
        this.messages = new ArrayList<String>();
    }
    
    /**
     * Delegates to the private constructor. The byte argument is not used.
     */
    FansGroupManager$RankingIntro(final FansGroupManager fansGroupManager, final byte b) {
        this(fansGroupManager);
    }
    
    public final void parseFrom(final JsonObject jsonObject) {
        this.title = jsonObject.getString("title");
        final JsonArray msgList = jsonObject.getJsonArray("msgList");
        // Clearing first means that a missing or empty msgList leaves no messages.
        this.messages.clear();
        if (msgList != null && msgList.size() > 0) {
            for (int i = 0; i < msgList.size(); ++i) {
                // Each element is cast to JsonString, so a non-string entry throws
                // ClassCastException.
                this.messages.add(((JsonString)msgList.get(i)).toString());
            }
        }
    }
}
