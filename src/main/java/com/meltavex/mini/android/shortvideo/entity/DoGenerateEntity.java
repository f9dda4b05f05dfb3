/*
 * Pairs an input path with an output path in two private fields.
 */
package com.meltavex.mini.android.shortvideo.entity;

public class DoGenerateEntity {
    private String generateInputPath;
    private String generateOutputPath;
}
