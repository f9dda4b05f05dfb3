/*
 * Describes one downloadable big emotion package: the fields it adds to DIYEmotionPackage, parsing
 * of a server JSON list into packages, and Parcel writing and reading. parseList builds instances
 * from a JsonObject. writeToParcel and the Parcel constructor, which is reached through CREATOR,
 * must keep the same field order. Equality and hash depend on packageId alone, so two packages
 * with the same id but different names count as equal in sets and maps.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BigEmotionPkg extends DIYEmotionPackage implements Parcelable {
    public static final Parcelable.Creator<BigEmotionPkg> CREATOR = new BigEmotionPkgCreator();
    public String author;
    public String description;
    /**
     * When set, the download response handler calls it with mProgress and then mStatus on each
     * progress report, on success and on failure.
     */
    public BigEmotionPkg$OnProgressChangeListener listener;
    public boolean showInBanner;
    public String tinyThumbUrl;
    public boolean vipOnly;

    public BigEmotionPkg() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing the order in only one
     * place swaps values. mProgress and mStatus are not parceled, so a rebuilt package keeps what
     * the implicit DIYEmotionPackage constructor gives: progress 0 and status 2.
     */
    public BigEmotionPkg(Parcel in) {
        this.author = in.readString();
        this.bigThumbUrl = in.readString();
        this.description = in.readString();
        this.downloadUrl = in.readString();
        this.packageId = in.readInt();
        this.mPackageName = in.readString();
        // Booleans travel as ints: 1 means true and any other value means false.
        this.showInBanner = in.readInt() == 1;
        this.tinyThumbUrl = in.readString();
        this.vipOnly = in.readInt() == 1;
    }

    /**
     * Returns null when obj is null, has no "list" key, or its list is null; an empty array gives
     * an empty list. Each element must be a JsonObject, or the cast throws. A missing key leaves
     * that field at its default, so a package without "id" keeps packageId 0.
     */
    public static List<BigEmotionPkg> parseList(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        if (obj.containsKey("list")) {
            JsonArray array = obj.getJsonArray("list");
            List<BigEmotionPkg> list;
            if (array != null) {
                list = new ArrayList<BigEmotionPkg>();
                for (int i = 0; i < array.size(); i++) {
                    JsonObject json = (JsonObject) array.get(i);
                    BigEmotionPkg pkg = new BigEmotionPkg();
                    if (json.containsKey("author")) {
                        pkg.author = json.getString("author");
                    }
                    if (json.containsKey("bigThumb")) {
                        pkg.bigThumbUrl = json.getString("bigThumb");
                    }
                    if (json.containsKey("describe")) {
                        pkg.description = json.getString("describe");
                    }
                    if (json.containsKey("downloadUrl")) {
                        pkg.downloadUrl = json.getString("downloadUrl");
                    }
                    if (json.containsKey("id")) {
                        pkg.packageId = (int) json.getNum("id");
                    }
                    if (json.containsKey("name")) {
                        pkg.mPackageName = json.getString("name");
                    }
                    if (json.containsKey("showInBanner")) {
                        pkg.showInBanner = json.getBool("showInBanner");
                    }
                    if (json.containsKey("tinyThumb")) {
                        pkg.tinyThumbUrl = json.getString("tinyThumb");
                    }
                    if (json.containsKey("vipOnly")) {
                        pkg.vipOnly = json.getBool("vipOnly");
                    }
                    list.add(pkg);
                }
                return list;
            }
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (!(o instanceof BigEmotionPkg)) {
            return false;
        }
        return ((BigEmotionPkg) o).packageId == this.packageId;
    }

    public int hashCode() {
        // Uses packageId only, like equals. For example, packageId 1 gives (1 + 629) * 37 = 23310.
        return ((this.packageId + 629) * 37);
    }

    /**
     * Shows only the download status and progress, for example "mStatus: 2, mProgress: 0" for a
     * new package.
     */
    public String toString() {
        return "mStatus: " + this.mStatus + ", mProgress: " + this.mProgress;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.author);
        dest.writeString(this.bigThumbUrl);
        dest.writeString(this.description);
        dest.writeString(this.downloadUrl);
        dest.writeInt(this.packageId);
        dest.writeString(this.mPackageName);
        dest.writeInt(this.showInBanner ? 1 : 0);
        dest.writeString(this.tinyThumbUrl);
        dest.writeInt(this.vipOnly ? 1 : 0);
    }
}
