/*
 * Width and height pair exposed through final getters; the public constructors leave type at 0,
 * and only code inside the class can reach the three-argument constructor or getType.
 */
package com.obvadex.donewssdk.entity;

public class SizeEntity {
    private int w;
    private int h;
    private int type;

    public SizeEntity() {
    }

    private SizeEntity(int width, int height, int type) {
        this.w = width;
        this.h = height;
        this.type = type;
    }

    /**
     * type keeps its default of 0 here.
     */
    public SizeEntity(int width, int height) {
        this.w = width;
        this.h = height;
    }

    private int getType() {
        return type;
    }

    public final int getWidth() {
        return w;
    }

    public final int getHeight() {
        return h;
    }
}
