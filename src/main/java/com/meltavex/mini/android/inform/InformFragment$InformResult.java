/*
 * Holds a report reply's message and success flag, which default to empty and false, for the
 * result toast.
 */
package com.meltavex.mini.android.inform;

public class InformFragment$InformResult {
    
    private InformFragment fragment;
    
    public String message = "";
    
    private static String REPEAT_REPORT_MESSAGE = "repeat report";
    
    public boolean success = false;

    public InformFragment$InformResult(InformFragment fragment) {
    }
}
