/*
 * Holds the shared StampJsonModel for the stamp_json table, created when this class initializes.
 */
package com.meltavex.mini.android.model;

public class StampJsonModel$SingleInstance {
    public static StampJsonModel instance = new StampJsonModel("stamp_json", (byte) 0);
}
