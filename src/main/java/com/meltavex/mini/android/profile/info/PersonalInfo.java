package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.io.Serializable;

/**
 * Free-text interest fields. Each starts as "" rather than null.
 */
public class PersonalInfo implements Serializable {
    private static final long serialVersionUID = 1;
    public String book = "";
    public String movie = "";
    public String music = "";
    public String sport = "";
    public String game = "";
    public String comic = "";
    public String interest = "";

    public PersonalInfo() {
    }

    /**
     * The parameter order differs from the field order: interest comes first and book second.
     */
    PersonalInfo(String interest, String book, String movie, String music, String sport, String game, String comic) {
        this.interest = interest;
        this.movie = movie;
        this.music = music;
        this.sport = sport;
        this.game = game;
        this.comic = comic;
        this.book = book;
    }

    /**
     * True only when all seven fields are null or empty.
     */
    public final boolean isEmpty() {
        return TextUtils.isEmpty(this.movie) && TextUtils.isEmpty(this.music) && TextUtils.isEmpty(this.sport) && TextUtils.isEmpty(this.game) && TextUtils.isEmpty(this.comic) && TextUtils.isEmpty(this.interest) && TextUtils.isEmpty(this.book);
    }

    /**
     * Counts the non-empty fields, giving a value from 0 to 7.
     */
    private int countFilledFields() {
        int i = TextUtils.isEmpty(this.interest) ? 0 : 1;
        if (!TextUtils.isEmpty(this.book)) {
            i++;
        }
        if (!TextUtils.isEmpty(this.movie)) {
            i++;
        }
        if (!TextUtils.isEmpty(this.game)) {
            i++;
        }
        if (!TextUtils.isEmpty(this.comic)) {
            i++;
        }
        if (!TextUtils.isEmpty(this.music)) {
            i++;
        }
        return !TextUtils.isEmpty(this.sport) ? i + 1 : i;
    }

    /**
     * Checks the fields in the order interest, book, movie, game, comic, music, sport and returns
     * the first non-empty one, or "" when all are empty.
     */
    private String getFirstNonEmpty() {
        if (!TextUtils.isEmpty(this.interest)) {
            return this.interest;
        }
        if (!TextUtils.isEmpty(this.book)) {
            return this.book;
        }
        if (!TextUtils.isEmpty(this.movie)) {
            return this.movie;
        }
        if (!TextUtils.isEmpty(this.game)) {
            return this.game;
        }
        if (!TextUtils.isEmpty(this.comic)) {
            return this.comic;
        }
        if (!TextUtils.isEmpty(this.music)) {
            return this.music;
        }
        return !TextUtils.isEmpty(this.sport) ? this.sport : "";
    }

    /**
     * Same per-key rule as loadFromJson, applied to an object that is already parsed. A null
     * object changes nothing.
     */
    private void parseInterests(JsonObject jsonObject) {
        if (jsonObject != null) {
            String string = jsonObject.getString("movie");
            if (string != null) {
                this.movie = string;
            }
            String string2 = jsonObject.getString("book");
            if (string2 != null) {
                this.book = string2;
            }
            String string3 = jsonObject.getString("music");
            if (string3 != null) {
                this.music = string3;
            }
            String string4 = jsonObject.getString("sport");
            if (string4 != null) {
                this.sport = string4;
            }
            String string5 = jsonObject.getString("game");
            if (string5 != null) {
                this.game = string5;
            }
            String string6 = jsonObject.getString("comic");
            if (string6 != null) {
                this.comic = string6;
            }
            String string7 = jsonObject.getString("interest");
            if (string7 != null) {
                this.interest = string7;
            }
        }
    }

    /**
     * Empty input or a null parse result leaves every field unchanged. A key that reads back as
     * null keeps the field's previous value, so partial JSON updates only the fields it carries.
     */
    public final void loadFromJson(String str) {
        JsonObject jsonObject;
        if (TextUtils.isEmpty(str) || (jsonObject = (JsonObject) JsonParser.parseString(str)) == null) {
            return;
        }
        String string = jsonObject.getString("movie");
        if (string != null) {
            this.movie = string;
        }
        String string2 = jsonObject.getString("book");
        if (string2 != null) {
            this.book = string2;
        }
        String string3 = jsonObject.getString("music");
        if (string3 != null) {
            this.music = string3;
        }
        String string4 = jsonObject.getString("sport");
        if (string4 != null) {
            this.sport = string4;
        }
        String string5 = jsonObject.getString("game");
        if (string5 != null) {
            this.game = string5;
        }
        String string6 = jsonObject.getString("comic");
        if (string6 != null) {
            this.comic = string6;
        }
        String string7 = jsonObject.getString("interest");
        if (string7 != null) {
            this.interest = string7;
        }
    }

    /**
     * Writes the same seven keys that loadFromJson reads, so the output can be loaded back.
     */
    @Override // java.lang.Object
    public String toString() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("book", this.book);
        jsonObject.put("music", this.music);
        jsonObject.put("sport", this.sport);
        jsonObject.put("comic", this.comic);
        jsonObject.put("movie", this.movie);
        jsonObject.put("game", this.game);
        jsonObject.put("interest", this.interest);
        return jsonObject.toJsonString();
    }
}
