/*
 * Plain holder that pairs a text with either a per-position char grid or a String[][] word table;
 * getPinyin and getPinyinWords return the same pinyinWords array.
 */
package com.meltavex.mini.utils;

/**
 * 拼音参数对象
 */
public class Pinyin{

    public String text;

    /**
     * Set only through the private constructor or by direct field access.
     */
    public char[][] pinyinChars;
    
    private String[][] pinyinWords;

    public Pinyin() {
    }

    
    private Pinyin(String text, char[][] pinyinChars){
        this.text = text;
        this.pinyinChars = pinyinChars;
    }
    
    public Pinyin(String text, String[][] pinyinWords){
    	this.text = text;
    	this.pinyinWords = pinyinWords; 
    }
    
    public final void setPinyinWords(String[][] pinyinWords) {
    	this.pinyinWords = pinyinWords;
    }
    
    public final String[][] getPinyinWords() {
    	return this.pinyinWords;
    }

    public final String[][] getPinyin() {
    	return this.pinyinWords;
    }
}
