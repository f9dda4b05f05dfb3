/*
 * Turns the news_list of a server response into LBSGroupSystemMessageDao beans and saves them
 * through one DBEvent request. As that request stores each message, dispatchDbRequest posts one
 * more request chosen by the message's sub_type. Entry 0 also sets the stored group news id in
 * SettingManager.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;

public class ProcessLbsGroupNewsDataHelper {

    public static ProcessLbsGroupNewsDataHelper getInstance() {
        return ProcessLbsGroupNewsDataHelper$Singleton.instance;
    }

    public final void insertLbsGroupNews(JsonObject jsonObject) {
        // An empty object, a missing or null news_list, or an empty array returns before the news
        // id is stored or anything is posted.
        synchronized (this) {
            if (jsonObject.size() <= 0) {
                return;
            }
            if (!jsonObject.containsKey("news_list")) {
                return;
            }
            JsonArray newsListArray = jsonObject.getJsonArray("news_list");
            if (newsListArray == null || newsListArray.size() <= 0) {
                return;
            }
            int arraySize = newsListArray.size();
            final ArrayList<LBSGroupSystemMessageDao> tempAdd = new ArrayList<LBSGroupSystemMessageDao>();
            tempAdd.clear();
            // Entries are read from the last index to the first, so beans are added, and later
            // saved, in reverse response order.
            for (int loop = arraySize - 1; loop >= 0; --loop) {
                JsonObject jsonNewsObject = (JsonObject) newsListArray.get(loop);
                if (loop == 0) {
                    JsonArray jsonNewsId = jsonNewsObject.getJsonArray("id");
                    if (jsonNewsId != null && jsonNewsId.size() > 0) {
                        JsonNum jsonNum = (JsonNum) jsonNewsId.get(0);
                        SettingManager.getInstance().setLbsGroupNewsId(Long.parseLong(jsonNum.toString()));
                    }
                }
                new StringBuilder("收到的消息提醒：").append(jsonNewsObject.toJsonString());
                final LBSGroupSystemMessageDao bean = new LBSGroupSystemMessageDao();
                // Each field comes from the first element of a JSON array or from a number; a
                // missing array, or text that Long.parseLong can't read, throws out of the method,
                // and nothing from the batch is posted.
                bean.userId = Long.parseLong(String.valueOf(jsonNewsObject.getJsonArray("user_id").get(0)));
                bean.userName = String.valueOf(jsonNewsObject.getJsonArray("user_name").get(0));
                bean.groupId = Long.parseLong(String.valueOf(jsonNewsObject.getNum("source_id")));
                bean.msgId = Long.parseLong(String.valueOf(jsonNewsObject.getJsonArray("id").get(0)));
                bean.msgTime = String.valueOf(jsonNewsObject.getNum("time"));
                bean.groupMsgDescription = jsonNewsObject.getString("title");
                bean.headUrl = String.valueOf(jsonNewsObject.getJsonArray("head_url").get(0));
                // sub_type is narrowed to int and later picks the follow-up request in
                // dispatchDbRequest.
                bean.groupMsgType = (int) jsonNewsObject.getNum("sub_type");
                new StringBuilder("=== userId = ").append(bean.userId).append(", groupId = ").append(bean.groupId).append(", msgId = ").append(bean.msgId).append(", time = ")
                        .append(bean.msgTime).append(", text = ").append(bean.groupMsgDescription);
                tempAdd.add(bean);
            }
            if (!tempAdd.isEmpty()) {
                // The whole batch goes to the database in a single request.
                DBEvent.post(new ProcessLbsGroupNewsDataHelper$1(this, tempAdd));
            }
        }
    }

    // 按消息子类型投递对应的数据库请求
    void dispatchDbRequest(final LBSGroupSystemMessageDao msg) {
        // Called once per message from the batch request's dbOperation. Sub_types 2 and 6 both
        // post a group info request, 5 posts the Room owner update, and any other value posts
        // nothing.
        switch (msg.groupMsgType) {
            case 2:
                DBEvent.post(new ProcessLbsGroupNewsDataHelper$4(this, msg));
                break;
            case 5:
                DBEvent.post(new ProcessLbsGroupNewsDataHelper$2(this, msg));
                break;
            case 6:
                DBEvent.post(new ProcessLbsGroupNewsDataHelper$3(this, msg));
                break;
            default:
                break;
        }
    }
}
