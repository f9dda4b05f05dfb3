/*
 * Holds the at-tags and comment tags of a photo, and turns the at-tags into one line of display
 * text.
 */
package com.meltavex.mini.android.newsfeed.model;

import com.meltavex.mini.android.photo.tag.AtTag;
import com.meltavex.mini.android.photo.tag.CommentTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class PhotoTagItem implements Serializable {

    public boolean hasTags = false;
    public int tagCount;
    public ArrayList<AtTag> atTags;
    public ArrayList<CommentTag> commentTags;

    /**
     * Prefixes each targetName with a space and then drops the first character. Names A and B
     * build " A B", which gives "A B". A null or empty list gives an empty string, and a null name
     * appears as the text null.
     */
    public final String getAtTagNames() {
        String str = "";
        if (this.atTags == null) {
            return str;
        }
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = this.atTags.iterator();
        while (it.hasNext()) {
            AtTag item = (AtTag) it.next();
            stringBuilder.append(" " + item.targetName);
        }

        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(0);
        }
        return stringBuilder.toString();
    }
}
