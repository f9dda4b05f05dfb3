/*
 * Filters, orders and highlights BaseSearchItem lists by matching a query against each item's
 * normalized, start-trimmed name and its per-position candidate characters (charGrid) or syllables
 * (tokens). Matching writes per-position flags onto the items through markMatched, and
 * clearMatches resets them. The filters clear the previous result list's flags first, and
 * highlightNameWithColor later reads the same flags, so a filter call must come before
 * highlighting for the flags to reflect the current query. Matched items are ordered by their
 * first flagged position, while compareByPinyin gives an order by searchText and then name.
 */
package com.meltavex.mini.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.BaseSearchItem;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Comparator;
import java.util.Collections;
import java.util.List;

public class PinyinSearch {

    private static String lastQuery;

    private static int maxResults = 20;

    /**
     * A missing item, name or searchText makes the pair compare as equal; otherwise searchText
     * decides and name breaks ties.
     */
    public static <E extends BaseSearchItem> int compareByPinyin(E b1,
            E b2) {

		if (b1 == null || b1.name == null || b2 == null || b2.name == null
				|| b1.searchText == null || b2.searchText == null)
			return 0;

        int ret = b1.searchText.compareTo(b2.searchText);
        if (ret == 0) {
            return b1.name.compareTo(b2.name);
        }
        return ret;
    }

    public static SpannableStringBuilder highlightName(BaseSearchItem item){
    	// default highlight color resource
    	return highlightNameWithColor(item, 2131099731);
    }
    
    public static SpannableStringBuilder highlightNameWithColor(BaseSearchItem item, int highColor){
    	
        // Returns null for a missing item or an empty name; an item with no flags, or with
        // anyMatched false, comes back as plain text.
        if (item == null || TextUtils.isEmpty(item.name)) {
            return null;
        }
        
        SpannableStringBuilder builder = new SpannableStringBuilder(item.name);

        String acc = PinyinUtils.trimStart(PinyinUtils.normalize(item.name));
        ForegroundColorSpan span;
        
        boolean isMatched = item.matched != null;
        if(isMatched && item.anyMatched){
        	// offset of the characters removed from the start of the name
        	int l = PinyinUtils.normalize(item.name).length() - acc.length();
        	int m = 0,n = l;
        	
        	// n walks name characters from offset l, and m walks matched flags with it: the flags
        	// are indexed by position in the trimmed name, spaces included, and spaces are never
        	// highlighted.
        	while(n < item.name.length() && m < item.matched.length - l){
        		if(item.name.charAt(n) != ' ' && item.name.charAt(n) != '\u3000'){
        			if(item.matched[m]){
        				// Each flagged character that is not a space gets its own one-character
        				// span, and the color is resolved from the application's resources each
        				// time.
        				span = new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(highColor));
        				builder.setSpan(span, n, n + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        			}else{
        				builder.delete(n, n);
        			}
        		}
        		m++;
        		n++;
        	}
        }
        
        return builder;
    }
    
	private static <E extends BaseSearchItem> ArrayList<E> filterByPinyin(
			String query, ArrayList<E> old, ArrayList<E> highlightList) {
		// A null source returns highlightList unchanged; otherwise the last result's flags are
		// cleared before new ones are written.
		if (old == null)
			return highlightList;
		if (highlightList != null && highlightList.size() != 0) {
			clearHighlights(highlightList);
		}

		// Iterating over a copy leaves old unchanged; with an empty query, old itself is returned
		// rather than a copy.
		ArrayList<E> all = new ArrayList<E>(old);

		ArrayList<E> list = old;

		if (!query.equals("")) {
			
			String input = PinyinUtils.toSearchKey(PinyinUtils.normalize(query.toLowerCase()));
			
            Methods.logDebugMessage("pinyinsearch", "friend", input);

			ArrayList<E> matchedFriend = new ArrayList<E>();
			
			for (E f : all) {
				
				if (f.name == null)
					continue;

				// charGrid needs a row for each index of this trimmed string, since zimu[k] is
				// read for every k the window reaches.
				String pinyin = PinyinUtils.trimStart(PinyinUtils.normalize(f.name));
				char[][] zimu = f.charGrid;
				boolean found = false;

				if (zimu == null)
					continue;
				int idx = 0;
				// Slides a window start idx along the name; each query char j must equal a
				// candidate in charGrid[k] or the name's own char k. For example, a two-position
				// name with rows 'z' and 's' matches "zs" at idx 0 and flags 0 and 1.
				while (idx + input.length() <= pinyin.length()) {

					if (found) {
						break;
					}
					// An empty search key never sets found, so every item is dropped and the
					// result is empty.
					int len = input.length();
					
					int k = idx;
					for (int j = 0; j < len; j++) {
						
						boolean match = false;
						for (char ch : zimu[k]) {
							if (input.charAt(j) == ch) {
								match = true;
								f.markMatched(k, true);
								break;
							}
						}
						
						if (input.charAt(j) == pinyin.charAt(k)) {
							match = true;
							f.markMatched(k, true);
						}

						if (match) {
							if (j == input.length() - 1) {
								found = true;
								matchedFriend.add(f);
								break;	
							}
							k++;
						} else {
							// A miss clears every flag on the item, including flags left by
							// earlier windows, so only the winning window's flags remain.
							if (f.anyMatched)
								f.clearMatches();
							break;
						}
					}
					idx++;
				}
			}

			list = new ArrayList<E>();

			// order results by the position of their first matched character
			for (int i = 0; matchedFriend.size() != 0; i++) {
				Iterator<E> itr = matchedFriend.iterator();
				while (itr.hasNext()) {
					E temp = itr.next();

					if (i < temp.matched.length && temp.matched[i]) {
						list.add(temp);
						itr.remove();
					}
				}
			}
		}

		return list;
	}


    public static <E extends BaseSearchItem> void clearHighlights(ArrayList<E> list) {
        if (list == null) {
            return;
        }
        
        // Locks on the list object itself, so other code that synchronizes on the same list is
        // held off while flags are cleared.
        synchronized (list) {
			if (list.size() != 0) {
				Iterator<E> itr = list.iterator();
				while (itr.hasNext()) {
					BaseSearchItem temp = itr.next();
					if (temp.anyMatched)
						temp.clearMatches();
				}
			}
		}
    }
    
	public static <E extends BaseSearchItem> ArrayList<E> filterByPinyinAll(
			String query, ArrayList<E> old, ArrayList<E> highlightList) {

		if (old == null)
			return highlightList;
		if (highlightList != null && highlightList.size() != 0) {
			clearHighlights(highlightList);
		}

		// query must not be null, because it is lowercased before the empty check.
		String input = PinyinUtils.toSearchKey(PinyinUtils.normalize(query.toLowerCase()));

		ArrayList<BaseSearchItem> matches = new ArrayList<BaseSearchItem>();

		ArrayList<E> list = old;

		if (!query.equals("")) {

            Methods.logDebugMessage("pinyinsearch", "friend", input);

			ArrayList<E> all = new ArrayList<E>(old);

			int n = input.length();
			
			// A key that normalizes to nothing returns old unfiltered.
			if (n == 0) {
				return old;
			}

			for (E friend : all) {

				if (friend.name == null)
					continue;

				String pinyin = PinyinUtils
						.trimStart(PinyinUtils.normalize(friend.name));
				String zimus[][] = friend.tokens;

				boolean finished = false;

				if (zimus == null)
					continue;

				// j is the single query cursor across all positions; a position that matches
				// neither way is skipped rather than failing the item, so the query may match
				// positions that are not adjacent.
				int j = 0;
				
				for (int i = 0; i < pinyin.length(); i++) {

					boolean isThisWordMatched = false;

					if (input.charAt(j) == pinyin.charAt(i)) {
						friend.markMatched(i, true);

						isThisWordMatched = true;
					}

					if (!isThisWordMatched) {

						// Stops at the end of the token rows even if pinyin is longer.
						if (i >= zimus.length)
							break;

						for (String z : zimus[i]) {

							if (isThisWordMatched)
								break;

							if (z == null || z.length() <= 0)
								continue;

							if (input.charAt(j) == z.charAt(0)) {
								isThisWordMatched = true;

								friend.markMatched(i, true);

								// consume as much of the input as this syllable matches
								for (int k = 0; k < z.length(); k++) {
									// Example: token "zhang" with query "zs" consumes 'z', then
									// stops because 's' differs from 'h', leaving j on 's' for the
									// next position; with "zhangs" it consumes five letters and
									// leaves j on 's'.
									if (j == input.length() - 1) {
										finished = true;
										break;
									}

									j++;

									if (k < z.length() - 1) {
										if (input.charAt(j) != z.charAt(k + 1))
											break;
									}

								}
							}
						}

					} else {
						if (j == input.length() - 1) {
							finished = true;
							break;
						}
						j++;

					}

					if (finished == true) {
						break;
					}

				}

				// Only an item whose last query char was consumed is kept; any other item loses
				// its partial flags.
				if (finished) {
					matches.add(friend);
				} else {
					if (friend.anyMatched) {
						friend.clearMatches();
					}
				}

			}

			list = new ArrayList<E>();
			
			// order results by the position of their first matched character
			for (int i = 0; matches.size() != 0; i++) {
				Iterator<BaseSearchItem> itr = matches.iterator();
				while (itr.hasNext()) {
					BaseSearchItem temp = itr.next();

					if (i < temp.matched.length && temp.matched[i]) {
						// The cast holds because matches only receives items taken from all, which
						// are E.
						list.add((E) temp);
						itr.remove();
					}
				}
			}

		}

		return list;
	}
	
	
	/**
	 * Flags matches using the same sliding window as filterByPinyin, but it neither clears earlier
	 * flags first nor collects or orders items; a null list or empty query leaves everything
	 * untouched.
	 */
	private static <E extends BaseSearchItem> void markPinyinMatches(
			List<E> arrayList, String query) {

		if (arrayList == null)
			return;

		if (TextUtils.isEmpty(query))
			return;

		String input = PinyinUtils
				.toSearchKey(PinyinUtils.normalize(query.toLowerCase()));

		for (E f : arrayList) {
			if (f.name == null)
				continue;

			String pinyin = PinyinUtils.trimStart(PinyinUtils
					.normalize(f.name));
			char[][] zimu = f.charGrid;
			boolean found = false;

			if (zimu == null)
				continue;

			int idx = 0;

			while (idx + input.length() <= pinyin.length()) {
				if (found) {
					break;
				}

				int len = input.length();
				int k = idx;

				for (int j = 0; j < len; j++) {
					
					boolean match = false;
					for (char ch : zimu[k]) {
						if (input.charAt(j) == ch) {
							match = true;
							f.markMatched(k, true);
							break;
						}
					}

					if (input.charAt(j) == pinyin.charAt(k)) {
						match = true;
						f.markMatched(k, true);
					}

					if (match) {
						if (j == input.length() - 1) {
							found = true;
							break;
						}
						k++;
					} else {
						if (f.anyMatched)
							f.clearMatches();
						break;
					}
				}
				idx++;
			}
		}

	}

    /*
     * Other names the callers use.
     */
    public static SpannableStringBuilder getHighlightName(BaseSearchItem item) {
        return highlightName(item);
    }

    public static SpannableStringBuilder getHighlightedName(BaseSearchItem item) {
        return highlightName(item);
    }

    public static SpannableStringBuilder getDisplayName(BaseSearchItem item) {
        return highlightName(item);
    }

    public static SpannableStringBuilder formatName(BaseSearchItem item) {
        return highlightName(item);
    }

    public static <E extends BaseSearchItem> ArrayList<E> search(String query, ArrayList<E> old,
            ArrayList<E> highlightList) {
        // search goes to the syllable-aware filterByPinyinAll, not to the window-based
        // filterByPinyin.
        return filterByPinyinAll(query, old, highlightList);
    }

    public static <E extends BaseSearchItem> int compare(E b1, E b2) {
        return compareByPinyin(b1, b2);
    }

    public static <E extends BaseSearchItem> int compareFriends(E b1, E b2) {
        return compareByPinyin(b1, b2);
    }

    public static <E extends BaseSearchItem> void clearResult(ArrayList<E> list) {
        clearHighlights(list);
    }

    public static <E extends BaseSearchItem> void reset(ArrayList<E> list) {
        clearHighlights(list);
    }

    public static <E extends BaseSearchItem> void sort(ArrayList<E> list) {
        // Sorts the given list in place.
        Collections.sort(list, new Comparator<E>() {
            @Override
            public int compare(E b1, E b2) {
                return compareByPinyin(b1, b2);
            }
        });
    }
}
