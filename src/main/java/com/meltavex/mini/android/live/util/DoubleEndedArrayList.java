/*
 * Two-ended list built from two ArrayLists. Front additions go onto frontList in arrival order,
 * and back additions go onto backList. Raw index 0 is the newest front element: the front part is
 * read backwards, and the back part follows in order. get translates each raw index into one of
 * the two lists. Mutating methods and get lock the instance, while size and backSize read without
 * the lock.
 */
package com.meltavex.mini.android.live.util;

import java.util.ArrayList;
import java.util.Collections;

public class DoubleEndedArrayList<T> {
    private String TAG = DoubleEndedArrayList.class.getName();
	private ArrayList<T> frontList;
	private ArrayList<T> backList;
	public DoubleEndedArrayList() {
		frontList = new ArrayList<T>();
		backList = new ArrayList<T>();
	}
	private static void runDemo() {
		DoubleEndedArrayList<Integer> list = new DoubleEndedArrayList<Integer>();

		ArrayList<Integer> aList = new ArrayList<Integer>();
		for (int i = 0; i < 5; i++) {
			aList.add(i+0);
		}
		printList(aList);
		
		list.appendAll(aList, false);
		System.out.println(list.size());
		list.printAll();
	}
	private static void reverseList(ArrayList aList) {
		Collections.reverse(aList);
	}
	private static void printList(ArrayList<Integer> aList) {
		for (int i = 0; i < aList.size(); i++) {
			System.out.print("【"+ i +" : " + aList.get(i) + "】");
		}
		System.out.println();
	}
	private int frontSize(){
		return frontList.size();
	}
	private void printAll() {
		for (int i = 0; i < size(); i++) {
			System.out.print("【"+ i +" : " + this.get(i) + "】");
		}
		System.out.println();
	}
	private int prependAll(ArrayList<T> aList, boolean mirror) {
		// Returns aList.size()-1, where the batch's first element lands: prepending [a,b,c] puts c
		// at raw 0 and a at raw 2. With mirror, the caller's list is reversed in place first, so
		// the batch reads a, b, c from raw 0.
		int position = aList.size()-1;
		if (mirror) {
			Collections.reverse(aList);
		}
		synchronized(this) {
			frontList.addAll(aList);		
		}
		return position;		
	}
	/**
	 * The newest front element sits at the end of frontList and is read back as raw index 0.
	 */
	public final void addFirst(T element) {
		synchronized(this) {
			frontList.add(element);		
		}
	}
	public final void addLast(T element) {
		synchronized(this) {
			backList.add(element);		
		}
	}
	public final int backSize(){
		return backList.size();
	}
	private int appendAll(ArrayList<T> aList, boolean mirror) {
		// Returns the raw index of the first appended element, which equals the size before the
		// append.
		int position = size();
		synchronized(this) {
			backList.addAll(aList);
		}
		return position;		
	}
	public final synchronized void clear() {
		frontList.clear();
		backList.clear();
	}

	/**
	 * The front is stored reversed, so a frontList position maps to a raw index by mirroring; with
	 * 3 front elements, 0 maps to 2. Out-of-range input gives -1.
	 */
	private synchronized int toFrontIndex(int logicalIndex) {
		if (logicalIndex<0 || logicalIndex>=frontList.size()) {
			return -1;
		}
		return frontList.size()-1-logicalIndex;
	}
	public final int size(){
		return frontList.size()+backList.size();
	}

	private synchronized void remove(int rawIndex) {
		if (rawIndex<0 || rawIndex>size()-1) {
			throw new IndexOutOfBoundsException(rawIndex+"越界");
		}
		// Front indices are mirrored here, as in get.
		if (rawIndex<frontList.size()) {
			frontList.remove(frontList.size()-1-rawIndex);
		}
		else{
			backList.remove(rawIndex-frontList.size());
		}
	}
	public final synchronized T get(final int rawIndex) {
		if (rawIndex<0 || rawIndex>size()-1) {
			throw new IndexOutOfBoundsException(rawIndex+">"+(size()-1));
		}
		// For example, after addFirst(a), addFirst(b) and addLast(c), frontList is [a,b] and
		// backList is [c]. Raw 0 is b, 1 is a, and 2 is c.
		if (rawIndex<frontList.size()) {
			return frontList.get(frontList.size()-1-rawIndex);
		}
		return backList.get(rawIndex-frontList.size());
	}
	/**
	 * Only raw indices in the back part map to a backList position; front or out-of-range indices
	 * give -1.
	 */
	public final synchronized int toBackIndex(int rawIndex) {
		if (rawIndex<0 || rawIndex>=size() || rawIndex<frontList.size() ) {
			return -1;
		}
		return rawIndex-frontList.size();
	}
	/**
	 * Counts logicalIndex from the start of the back part and returns
	 * frontList.size()+logicalIndex, so 2 front elements and logical 1 give raw 3. A negative
	 * index yields the raw index of the oldest front element. An empty list yields -1, and an
	 * index past size()-1 throws.
	 */
	public final synchronized int toRawIndex(int logicalIndex, boolean mirror) {
		
		int ret = -1;
		if (size()==0) {
			return ret;
		}
		if (logicalIndex>size()-1) {
			throw new IndexOutOfBoundsException(logicalIndex+">"+(size()-1));
		}
		
		if (logicalIndex<0) {
			return frontList.size()-1;
		}
		ret = frontList.size() + logicalIndex;
		return ret;
	}
}
