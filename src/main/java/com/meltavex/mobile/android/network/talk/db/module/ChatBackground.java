/*
 * Stores one background image path per chat session, keyed by a unique session id; the row with id
 * "-1" serves as the fallback for every session. getBackgroundPathForSession fetches the session's
 * row and the fallback row in a single query and prefers the session's own path.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

import java.util.List;

/**
 * 聊天界面会话的背景图信息
 */
@Table("chat_background")
public class ChatBackground extends Model {

    /*
       默认背景图会话ID , 值：-1
    * */
    private static String defaultSessionId = "-1";
    /**
     * 会话ID
     */
    @Column(value = "session_id", notNull = true, unique = true)
    public String sessionId;
    /*
       背景图路径
    * */
    @Column("background_path")
    public String backgroundPath;

    /*
        返回当前会话的背景图路径，没有单独设置时使用默认背景图
     */
    public static String getBackgroundPathForSession(long sessionId) {
        //同时查询当前会话与默认的背景图
        List<ChatBackground> list = new Select().from(ChatBackground.class)
                .where("session_id = ? or session_id = ?", sessionId, defaultSessionId)
                .execute();
        // Both rows may come back in any order, so each is recognised by its id rather than by its
        // position in the list.
        ChatBackground defaultBackground = null;
        ChatBackground threadBackground = null;
        if(list != null){
            for(ChatBackground background : list){
                // Session ids are stored as text, so the long argument is compared through
                // String.valueOf; e.g. session 42 matches a stored "42".
                if(String.valueOf(sessionId).equals(background.sessionId)){
                    threadBackground = background;
                }else if(defaultSessionId.equals(background.sessionId)){
                    defaultBackground = background;
                }
            }
        }
        // With neither row found the result is an empty string; a found row whose path is null
        // still makes the method return null.
        String result = "";
        if(threadBackground != null){
            result = threadBackground.backgroundPath;
        }else if(defaultBackground != null){
            result = defaultBackground.backgroundPath;
        }
        return result;
    }

    @Override
    public String toString() {
        return "ChatBackground{" + "session_id='" + sessionId + '\'' +
                ", background_path=" + backgroundPath +
                '}';
    }

    /**
     * Shallow copy through Object.clone; if cloning fails the stack trace is printed and null is
     * returned.
     */
    private ChatBackground cloneSelf() {
        ChatBackground object = null;
        try {
            object = (ChatBackground) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public Object clone() {
        return cloneSelf();
    }
}
