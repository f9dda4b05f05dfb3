/*
 * Holds seven free-text interest fields of a profile, each starting as an empty string.
 * loadFromJson overwrites fields from a JSON string, and toString writes all seven back under the
 * same keys. isEmpty, countFilledFields and getFirstNonEmpty report which fields hold text.
 */
package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.io.Serializable;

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
     * Parameters come in the order interest, book, movie, music, sport, game, comic, which differs
     * from the field declaration order; values are stored as given, null included.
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
     * TextUtils.isEmpty treats null and the empty string alike, so this is true only when none of
     * the seven fields holds text.
     */
    public final boolean isEmpty() {
        return TextUtils.isEmpty(this.movie) && TextUtils.isEmpty(this.music) && TextUtils.isEmpty(this.sport) && TextUtils.isEmpty(this.game) && TextUtils.isEmpty(this.comic) && TextUtils.isEmpty(this.interest) && TextUtils.isEmpty(this.book);
    }

    /**
     * Counts the fields holding text, from 0 to 7; with interest and music set and the rest empty,
     * it returns 2.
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
     * Checks the fields in a fixed priority (interest, book, movie, game, comic, music, sport) and
     * returns the first holding text. With interest and book empty and movie set, movie is
     * returned, and all-empty gives an empty string.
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
     * Applies the same rule as loadFromJson to an already parsed object: only a non-null value
     * from getString overwrites a field, and a null object changes nothing.
     */
    private void parseInterests(JsonObject jsonObject) {
        if (jsonObject != null) {
            String movieText = jsonObject.getString("movie");
            if (movieText != null) {
                this.movie = movieText;
            }
            String bookText = jsonObject.getString("book");
            if (bookText != null) {
                this.book = bookText;
            }
            String musicText = jsonObject.getString("music");
            if (musicText != null) {
                this.music = musicText;
            }
            String sportText = jsonObject.getString("sport");
            if (sportText != null) {
                this.sport = sportText;
            }
            String gameText = jsonObject.getString("game");
            if (gameText != null) {
                this.game = gameText;
            }
            String comicText = jsonObject.getString("comic");
            if (comicText != null) {
                this.comic = comicText;
            }
            String interestText = jsonObject.getString("interest");
            if (interestText != null) {
                this.interest = interestText;
            }
        }
    }

    public final void loadFromJson(String json) {
        JsonObject jsonObject;
        // An empty string, or a null parse result, returns without change; a non-null result that
        // is not a JsonObject fails at the cast.
        if (TextUtils.isEmpty(json) || (jsonObject = (JsonObject) JsonParser.parseString(json)) == null) {
            return;
        }
        // Fields are replaced only by non-null values, so a key for which getString returns null
        // keeps whatever the object already held, such as earlier loaded text or the empty
        // default.
        String movieText = jsonObject.getString("movie");
        if (movieText != null) {
            this.movie = movieText;
        }
        String bookText = jsonObject.getString("book");
        if (bookText != null) {
            this.book = bookText;
        }
        String musicText = jsonObject.getString("music");
        if (musicText != null) {
            this.music = musicText;
        }
        String sportText = jsonObject.getString("sport");
        if (sportText != null) {
            this.sport = sportText;
        }
        String gameText = jsonObject.getString("game");
        if (gameText != null) {
            this.game = gameText;
        }
        String comicText = jsonObject.getString("comic");
        if (comicText != null) {
            this.comic = comicText;
        }
        String interestText = jsonObject.getString("interest");
        if (interestText != null) {
            this.interest = interestText;
        }
    }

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
