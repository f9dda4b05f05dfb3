/*
 * Plain data holder for one skin entry with seven string properties, each read and written through
 * a final getter and setter with no checks or conversion.
 */
package com.meltavex.mini.android.webview;

public class SkinFeature {
    private String name;
    private String id;
    private String imageUrl;
    private String desc;
    private String url;
    private String category;
    private String author;

    /**
     * Every getter returns null until its setter has been called, since no field has a default
     * value.
     */
    public final String getCategory() {
        return category;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * setDesc stores the value as given; like the other setters it accepts null.
     */
    public final void setDesc(String description) {
        this.desc = description;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }
}
