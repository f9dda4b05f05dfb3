/*
 * A LinkedList that keeps its elements in order by inserting each one at its binary-search
 * position; with no comparator, as from the public constructor, elements must be Comparable.
 */
package com.meltavex.mini.android.shortvideo.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class SortedList<T> extends LinkedList<T> {

  private static final long serialVersionUID = 1L;

  private Comparator<? super T> comparator = null;

  private SortedList(Comparator<? super T> comparator) {
    super();
    this.comparator = comparator;
  }

  public SortedList() {
    super();
  }

  private boolean containsSorted(T objectToSearch) {
    return Collections.binarySearch(this, objectToSearch, this.comparator) >= 0;
  }

  private T getMiddle(T default_) {
    return this.size() > 0 ? this.get(this.size() / 2) : default_;
  }
  
  /**
   * The index is size / 4 rounded down, so size 10 gives index 2.
   */
  public final T getQuarter(T default_) {
    return this.size() > 0 ? this.get(this.size() * 1 / 4) : default_;
  }

  @Override
  public boolean add(T object) {
    // A miss returns -(insertion point) - 1, so -3 maps to index 2; an equal element goes in at
    // the matched index, just before that match.
    int insertIndex = Collections.binarySearch(this, object, this.comparator);
    super.add((insertIndex >= 0 ? insertIndex : -insertIndex - 1), object);
    return true; // Must always return true if the element has been added
  }

  @Override
  public boolean addAll(Collection<? extends T> collection) {
    // More than four elements are appended and the whole list is re-sorted; four or fewer are
    // added one at a time, so an empty collection returns false.
    if (collection.size() > 4) {
      boolean ok = super.addAll(collection);
      Collections.sort(this, this.comparator);
      return ok;
    }
    boolean allAdded = false;
    for (T val : collection) {
      allAdded |= this.add(val);
    }
    return allAdded;
  }
}
