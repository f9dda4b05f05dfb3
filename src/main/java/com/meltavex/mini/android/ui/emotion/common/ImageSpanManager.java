/*
 * Finds pattern matches in text and deletes emotion codes or at-mentions as whole units on
 * backspace. removeTrailingMatch looks only at the text before the cursor and uses findLastStart
 * and findLastEnd to decide whether it ends in a match. deleteMatch then removes that match from
 * the editable.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.text.Editable;
import android.widget.EditText;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageSpanManager {
	/**
	 * Matches a parenthesised run of CJK ideographs, lowercase letters or digits, such as (smile).
	 */
	private static String emotionPatternText = "\\([\u4e00-\u9fa5a-z0-9]+\\)";

	private static String atPatternText = "@{1}([^@]+?)\\(\\d+?\\)";

	public static final Pattern EMOTION_PATTERN = Pattern
			.compile(emotionPatternText);

	public static final Pattern AT_PATTERN = Pattern.compile(atPatternText);

	/**
	 * Returns the start of the last match, or 0 when there is none; for "a(ok)b(hi)" with
	 * EMOTION_PATTERN it returns 6.
	 */
	public static int findLastStart(String str, Pattern pattern) {
		Matcher matcher = pattern.matcher(str);
		int start = 0;
		while (matcher.find()) {
			start = matcher.start();
		}
		return start;
	}

	/**
	 * Same scan, but returns the last match's end: 10 for "a(ok)b(hi)", or 0 with no match.
	 */
	public static int findLastEnd(String str, Pattern pattern) {
		Matcher matcher = pattern.matcher(str);
		int start = 0;
		while (matcher.find()) {
			start = matcher.end();
		}
		return start;
	}

	private boolean endsWithAtTag(String string) {
		return findLastEnd(string, AT_PATTERN) == string.length() ? true
				: false;
	}

	public final void removeTrailingMatch(EditText editText, Pattern targetPattern,
            List<String> names ) {
        int editEnd = editText.getSelectionEnd();
        String editContent = editText.getText().toString();
        String newContent = editContent.substring(0, editEnd);
        if ("".equals(newContent)) {
            return;
        }
        
        if(newContent == null) {
            return;
        }
        Editable editable = editText.getEditableText();
        int newLength = newContent.length();
        if (newLength == findLastEnd(newContent, targetPattern )) {
            // An at-mention also ends in a bracketed number that EMOTION_PATTERN matches, so the
            // at-tag check comes first and removes the whole @name(123), not just (123).
            if(findLastEnd(newContent, AT_PATTERN) == newContent.length()) {
                deleteMatch(newContent, AT_PATTERN, editable);
                return ;
            } else {
            	// e keeps its parentheses, so "hi(smile)" loses "(smile)" only if names contains
            	// "(smile)"; a null names accepts any match.
            	String e = newContent.substring(findLastStart(newContent, targetPattern ));
            		            	
            	if(names == null || names.contains(e)) {
                    deleteMatch(newContent, targetPattern , editable);
                    return ;
                }
            }            
        } 
        // With no whole unit to remove, or an unknown code, only the character before the cursor
        // is deleted.
        editable.delete(newLength-1, newLength);
	}
	
	public final void deleteMatch(String content, Pattern pattern, Editable editable){
		int start = findLastStart(content, pattern);
		if(start>=0){
			// Here content is the text cut at the cursor, so its indexes line up with editable's.
			editable.delete(start, content.length());
		}
	}	
}
