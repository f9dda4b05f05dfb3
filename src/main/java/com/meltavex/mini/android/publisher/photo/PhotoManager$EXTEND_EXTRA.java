/*
 * Holds four private static mode values, one through four, that no member exposes.
 */
package com.meltavex.mini.android.publisher.photo;

// 扩展模式
public class PhotoManager$EXTEND_EXTRA {
	
    private static int extendModeOne = 1;

    private static int extendModeTwo = 2;
    
    private static int extendModeThree = 3;
    
    private static int extendModeFour = 4;
}
