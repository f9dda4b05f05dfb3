/*
 * Holds one like package: its server metadata, its likes, a download progress value and the
 * observers told when that progress moves. It is passed between components as a Parcelable, so the
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * updateProgress recomputes progress from the likes' load status and notifies observers only when
 * the percentage changes. Equality and hashing use only id, online state and the likes list.
 */
package com.meltavex.mini.android.like.type;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LikePkg implements Parcelable {
    /**
     * Parcel uses this to rebuild packages and arrays of packages on the receiving side.
     */
    public static final Parcelable.Creator<LikePkg> CREATOR = new Parcelable.Creator<LikePkg>() {

        public final LikePkg createFromParcel(Parcel in) {
            return new LikePkg(in);
        }

        public final LikePkg[] newArray(int size) {
            return new LikePkg[size];
        }
    };
    private static int STATE_POSITIVE = 1;
    private static int STATE_NEGATIVE = -1;
    private static int STATE_ERROR = -2;
    private int progress = 0;
    public int id;
    public String name;
    public String thumbUrl;
    public String bannerUrl;
    public String author;
    public String description;
    public int ratio;
    public boolean showInBanner;
    public boolean online;
    public boolean vipOnly;
    public int vipLevel;
    public boolean limited;
    public int limitCountTotal;
    public int limitCountLeft;
    public boolean inUse;
    /**
     * Lowest client version (Variables.loadedVersion) that can use a limited package. 0, the value
     * when the reply names none, lets every version use it. Not parceled.
     */
    public int minClientVersion;
    /**
     * Copy-on-write lists let updateProgress and notifyObservers iterate a snapshot, so adds or
     * removes during iteration do not throw ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Like> likes = new CopyOnWriteArrayList<Like>();
    /**
     * Observers are not parceled, so a copy rebuilt from a Parcel starts with none.
     */
    private CopyOnWriteArrayList<LikePkgObserver> observers = new CopyOnWriteArrayList<LikePkgObserver>();

    public LikePkg() {
    }

    /**
     * This will be used to create objects from parcel.
     *
     * @param in
     *            The parcel source to construct from.
     */
    protected LikePkg(Parcel in) {
        // Read order must match writeToParcel field for field; booleans travel as 1 for true and
        // anything else reads as false.
        id = in.readInt();
        online = in.readInt() == 1;
        limited = in.readInt() == 1;
        limitCountTotal = in.readInt();
        limitCountLeft = in.readInt();
        ratio = in.readInt();
        vipOnly = in.readInt() == 1;
        vipLevel = in.readInt();
        progress = in.readInt();
        inUse = in.readInt() == 1;

        name = in.readString();
        thumbUrl = in.readString();
        bannerUrl = in.readString();
        author = in.readString();
        description = in.readString();
        showInBanner = in.readInt() == 1;

        // Fills the likes list created by the field initializer, using Like.CREATOR for each
        // element.
        in.readTypedList(likes, Like.CREATOR);
    }

    /**
     * This will notify observers that this object has changed.
     */
    private void notifyObservers(LikePkg pkg) {
        // Called from the synchronized updateProgress, so observers run while this package's lock
        // is held.
        for (LikePkgObserver ob : observers) {
            ob.onChanged(pkg);
        }
    }

    /**
     * Returns a list which contains the registered observers.
     */
    private List<LikePkgObserver> getObservers() {
        return observers;
    }

    /**
     * Unregisters an observer if exists.
     *
     * @param observer
     *            The observer to be removed.
     * @return true if observer is removed, false otherwise.
     */
    private boolean removeObserver(LikePkgObserver observer) {
        return observers.remove(observer);
    }

    public final synchronized int getProgress() {
        return progress;
    }

    public final synchronized void setProgress(int prog) {
        progress = prog;
    }

    public final synchronized void updateProgress() {
        /** update progress from Like */
        int size = likes.size();
        int sucNum = 0;
        for (Like like : likes) {
            if (like.loadStatus == LoadStatus.LOADED) {
                sucNum++;
            }
        }
        // The percentage is truncated: 2 of 3 loaded gives 66. With no likes, 0f/0 is NaN and the
        // int cast gives 0.
        int newProgress = (int) (sucNum * 1.0f / size * 100);
        // Observers hear only real changes, so repeated calls with the same load state notify
        // nobody.
        if (this.progress != newProgress) {
            this.progress = newProgress;
            notifyObservers(this);
        }
    }

    /**
     * Registers an observer.
     * <p>
     * Observer parameter should not be <code>null</code>. If system detects
     * duplicate additions of observers, all of them will be called.
     *
     * @param observer
     *            The observer instance that will be registered.
     */
    public final void addObserver(LikePkgObserver observer) {
        observers.add(observer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LikePkg)) {
            return false;
        }

        // id、在线状态和表情都相同时，认为是同一个表情包
        LikePkg package1 = (LikePkg) o;
        // Likes are compared as lists, element by element in order, so the same likes in a
        // different order make the packages unequal.
        if (this.id == package1.id && this.online == package1.online) {
            if (this.likes == null) {
                if (package1.likes == null) {
                    return true;
                }
            }
            else
                if (this.likes.equals(package1.likes)) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 17;
        // Uses the same fields as equals, so packages that compare equal share a hash code.
        result = prime * result + id;
        result = prime * result + (online ? 1 : 0);
        result = prime * result + ((likes == null) ? 0 : likes.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("hash:").append(this.hashCode())

                .append("|id:").append(this.id)

                .append("|onLine:").append(this.online)

                .append("|limitCount:").append(this.limited)

                .append("|limitCountTotal:").append(this.limitCountTotal)

                .append("|limitCountLeft:").append(this.limitCountLeft)

                .append("|ration:").append(this.ratio)

                .append("|vipOnly:").append(this.vipOnly)

                .append("|vipLevel:").append(this.vipLevel)

                .append("|inUse:").append(this.inUse)

                .append("|likes:").append(this.likes)

        ;
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract the Parcel constructor reads back; minClientVersion and
        // observers are left out.
        dest.writeInt(id);
        dest.writeInt(online ? 1 : 0);
        dest.writeInt(limited ? 1 : 0);
        dest.writeInt(limitCountTotal);
        dest.writeInt(limitCountLeft);
        dest.writeInt(ratio);
        dest.writeInt(vipOnly ? 1 : 0);
        dest.writeInt(vipLevel);
        dest.writeInt(progress);
        dest.writeInt(inUse ? 1 : 0);
        dest.writeString(name);
        dest.writeString(thumbUrl);
        dest.writeString(bannerUrl);
        dest.writeString(author);
        dest.writeString(description);
        dest.writeInt(showInBanner ? 1 : 0);
        dest.writeTypedList(likes);
    }

}
