/*
 * Stores a chat background path per session id, where the id "-1" holds the background for all
 * sessions. querySessionBackgroundPath reads both candidate rows in one query, prefers the
 * session's own row, falls back to the shared one and otherwise returns an empty string.
 */
package com.meltavex.mini.android.network.talk.db.module;

import com.meltavex.mini.android.network.talk.db.orm.Model;
import com.meltavex.mini.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mini.android.network.talk.db.orm.annotation.Table;
import com.meltavex.mini.android.network.talk.db.orm.query.Select;

import java.util.List;

@Table("chat_background")
public class ChatBackground extends Model{
    
    @Column(value = "session_id", unique = true, notNull = true)
    public String sessionId;
    
    @Column("background_path")
    public String backgroundPath;
    
    /**
     * Because session_id is unique, at most one all-sessions row can exist.
     */
    public static final String ALL_SESSION_BACKGROUND_ID = "-1";
    
    public static String querySessionBackgroundPath(long sessionId){
        String desString = "";
        //先取用户指定的背景
        ChatBackground userSessionBacground = null;
        //再取全部聊天背景的背景
        ChatBackground allSessionBacground = null;
        // Fetches this session's row and the shared row together; with session_id unique, at most
        // two rows come back.
        List<ChatBackground> res = new Select().from(ChatBackground.class).where("session_id = ? or session_id = ?", sessionId, ALL_SESSION_BACKGROUND_ID).execute();
        if(res != null){
            for(ChatBackground bg : res){
                // Compared as text because session_id is stored as a string; for sessionId 42 a
                // "42" row wins over a "-1" row.
                if(String.valueOf(sessionId).equals(bg.sessionId)){
                    userSessionBacground = bg;
                }else if(ALL_SESSION_BACKGROUND_ID.equals(bg.sessionId)){
                    allSessionBacground = bg;
                }
            }
        }
        // The session's own row wins even if its path is null, and with neither row the result
        // stays "".
        if(userSessionBacground != null){
            desString = userSessionBacground.backgroundPath;
        }else if(allSessionBacground != null){
            desString = allSessionBacground.backgroundPath;
        }
        return desString;
    }
    
    @Override
    public ChatBackground clone() {
        ChatBackground res = null;
        try {
            // If the superclass clone throws CloneNotSupportedException, the trace is printed and
            // null is returned.
            res = (ChatBackground)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public String toString() {
        return "ChatBackground{" +
                "session_id='" + sessionId + '\'' +
                ", background_path=" + backgroundPath +
                '}';
    }
}
