/*
 * Holds a reference queue and a hash map, both created in the constructor, and has no methods.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public class SoftRefHashMap {

    private final ReferenceQueue queue;
    private  HashMap hash;
    
	public SoftRefHashMap() {
		 queue =  new ReferenceQueue();
		 hash = new HashMap();
	}
}
