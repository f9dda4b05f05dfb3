/*
 * Maps each element of a JsonArray to a typed item through a JsonArrayParser$IItemParser and
 * collects the results in an ArrayList.
 */
package com.meltavex.mini.utils.json;

import java.util.ArrayList;

public class JsonArrayParser
{
	private static <T> ArrayList<T> parseList(JsonArray jsonArray, final JsonArrayParser$IItemParser<T> itemParser)
	{
		final ArrayList<T> list = new ArrayList<T>();
	
		// A null array yields an empty list rather than null.
		if (jsonArray != null) {
			final int size = jsonArray.size();
			if (size > 0) {
				for (int n = 0; n < size; ++n) {
					final T parse = itemParser.parse(jsonArray.get(n));
					// Items that the parser maps to null are dropped, so the list can be shorter
					// than the array.
					if (parse != null) {
						list.add(parse);
					}
				}
			}
		}
		return list;
	}
}
