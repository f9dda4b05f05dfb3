/*
 * The first-level photo cache: an access-ordered LinkedHashMap that keeps at most 50 entries and
 * demotes the least recently used one into HeadPhotoUtil's soft-reference cache.
 */
package com.meltavex.mini.android.contact;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

  class HeadPhotoUtil$1 extends LinkedHashMap 
{
	    HeadPhotoUtil$1(HeadPhotoUtil photoUtil, int initialCapacity, float loadFactor,
				boolean accessOrder) {
			// The arguments are ignored; the fixed 25, 0.75f and true make iteration follow access
			// order, so the eldest entry is the least recently read or written.
			super(25, 0.75f, true);
		}

		@Override
		protected boolean removeEldestEntry(Map.Entry eldest) {
			// Putting the 51st entry pushes size to 51, so the eldest entry is wrapped in a
			// SoftReference, copied to softCache, and then removed here.
			if (size() > 50) {
				HeadPhotoUtil.softCache.put(eldest.getKey(),new SoftReference(eldest.getValue()));
				return true;
			} else {
				return false;
			}
		}
}
