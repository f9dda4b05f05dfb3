package com.meltavex.mini.android.post;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a comment page of a campus post (its comment_list) into a list of Comment.
 */
public class CommentParser {

    /**
     * Reads comment_list; an absent list gives an empty one. In an anonymous module (isFlagged)
     * each comment is marked anonymous.
     */
    public static List parseCommentList(JsonObject jsonObject, boolean isFlagged) {
        List list = new ArrayList();
        if (jsonObject == null || !jsonObject.containsKey("comment_list")) {
            return list;
        }
        JsonArray array = jsonObject.getJsonArray("comment_list");
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            if (!(array.getJsonValue(i) instanceof JsonObject)) {
                continue;
            }
            JsonObject object = (JsonObject) array.getJsonValue(i);
            Comment comment = new Comment();
            comment.setId(object.getNum("id"));
            comment.setUserId(object.getNum("user_id"));
            comment.setUserName(object.getString("user_name"));
            comment.setHeadUrl(object.getString("head_url"));
            comment.setContent(object.getString("content"));
            comment.setTime(object.getNum("time"));
            comment.setFloor((int) object.getNum("floor"));
            comment.setAnonymous(isFlagged);
            list.add(comment);
        }
        return list;
    }
}
