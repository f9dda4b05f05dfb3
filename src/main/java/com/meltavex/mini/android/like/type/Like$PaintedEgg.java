/*
 * Describes one painted egg of a like: a number num, a remote url and a downloaded localPath.
 * Equality and hashing use num and url only, so setting localPath doesn't change an egg's
 * identity, while ordering uses num alone.
 */
package com.meltavex.mini.android.like.type;

public class Like$PaintedEgg implements Comparable<Like$PaintedEgg> {
    public int num;
    public String url;
    public String localPath;

    @Override
    public int compareTo(Like$PaintedEgg that) {
        return this.compareByNum(that);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Like$PaintedEgg)) {
            return false;
        }
        if (this.num == ((Like$PaintedEgg) object).num) {
            if (this.url == null) {
                return ((Like$PaintedEgg) object).url == null;
            } else {
                return this.url.equals(((Like$PaintedEgg) object).url);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines num and url the same way equals compares them, so equal eggs hash alike; a null
        // url contributes 0.
        int result = 17;
        int urlHashCode = (this.url == null) ? 0 : this.url.hashCode();
        result = 31 * result + this.num;
        result = 31 * result + urlHashCode;
        return result;
    }

    private int compareByNum(Like$PaintedEgg that) {
        if (this.num < that.num) {
            return -1;
        } else if (this.num == that.num) {
            return 0;
        } else {
            return 1;
        }
    }
}
