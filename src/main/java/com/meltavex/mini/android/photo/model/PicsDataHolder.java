package com.meltavex.mini.android.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.android.like.LikeData;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of an album as the album grid (PhotosNew) and the full screen viewer
 * (RenrenPhotoActivity) share them: the album's owner, name and settings, which pages of it are
 * loaded, and one parallel list entry per loaded photo (id, urls, size, caption, counts, voice,
 * like, place, privacy). It travels between the screens as the "pics_data_holder" extra.
 */
public class PicsDataHolder implements Parcelable {

    public long ownerId;
    public String mUserName;
    public String userHeadUrl = "";
    public long albumId;
    public String mAlbumName;
    public String albumKey;
    public int albumCount;
    public int albumType;
    public int albumPrivacy;
    public String password;
    public int passwordProtected;
    public int visible;
    public int privacyLevel;
    public int photosCount;
    public long currentPhotoId;
    public int selectedIndex;
    public int from;
    public int fromSecond;
    public int photosFromType;
    public int launchMode;
    public int changeState;
    public int entryType;
    public long photoSetId;
    public long sourceId;
    public long sourceAlbumId;
    public long sourcePhotoId;
    /** The first and last loaded pages (15 photos each), and the pages to load next either way. */
    public int firstPage;
    public int lastPage;
    public int previousPage;
    public int nextPage;

    /** Null until photos are handed in or loaded (PhotosNew loads them when it is null). */
    public List<Long> photoIds;
    public List<String> headUrls = new ArrayList<String>();
    public List<String> largeUrls = new ArrayList<String>();
    public List<Integer> largeWidths = new ArrayList<Integer>();
    public List<Integer> largeHeights = new ArrayList<Integer>();
    public List<String> descriptions = new ArrayList<String>();
    public List<Integer> commentCounts = new ArrayList<Integer>();
    public List<Integer> shareCounts = new ArrayList<Integer>();
    public List<Integer> viewCounts = new ArrayList<Integer>();
    public List<Long> voiceIds = new ArrayList<Long>();
    public List<Integer> voicePlayCounts = new ArrayList<Integer>();
    public List<String> voiceUrls = new ArrayList<String>();
    public List<Integer> voiceLengths = new ArrayList<Integer>();
    public List<Integer> voiceSizes = new ArrayList<Integer>();
    public List<Integer> voiceRates = new ArrayList<Integer>();
    public List<LikeData> likeDatas = new ArrayList<LikeData>();
    public List<Integer> privacyLevels = new ArrayList<Integer>();
    public List<Integer> sourceControls = new ArrayList<Integer>();
    public List<Integer> visibilities = new ArrayList<Integer>();
    public List<Integer> permissions = new ArrayList<Integer>();
    public List<String> poiNames = new ArrayList<String>();
    public List<String> poiIds = new ArrayList<String>();
    public List<Long> lbsIds = new ArrayList<Long>();
    public List<String> addresses = new ArrayList<String>();
    public List<Long> longitudes = new ArrayList<Long>();
    public List<Long> latitudes = new ArrayList<Long>();
    public List<Long> sourceIds = new ArrayList<Long>();
    /** Extra data of each photo for sharing; null when none came. */
    public List<String> photoExtras;
    /** The items the album is shared with (their text, type and whether enabled). */
    public List<PhotoItem> photoItems = new ArrayList<PhotoItem>();

    public PicsDataHolder() {
    }

    /** An album opened with photos handed in by the caller (arrays may be null). */
    public PicsDataHolder(long ownerId, String userName, long albumId, String albumName, long currentPhotoId,
                          long[] photoIds, String[] headUrls, String[] largeUrls, String[] descriptions,
                          int[] commentCounts, int[] shareCounts, String password, int from,
                          String[] poiNames, String[] poiIds, long[] lbsIds, String[] addresses,
                          long[] longitudes, long[] latitudes, int[] viewCounts, int photosCount, int visible,
                          long[] voiceIds, int[] voicePlayCounts, String[] voiceUrls, int[] voiceLengths,
                          int[] voiceSizes, int[] voiceRates, LikeData[] likeDatas, int[] privacyLevels,
                          int launchMode) {
        this.ownerId = ownerId;
        this.mUserName = userName;
        this.albumId = albumId;
        this.mAlbumName = albumName;
        this.currentPhotoId = currentPhotoId;
        this.password = password;
        this.from = from;
        this.photosCount = photosCount;
        this.visible = visible;
        this.launchMode = launchMode;
        int count = photoIds != null ? photoIds.length : 0;
        if (photoIds != null) {
            this.photoIds = new ArrayList<Long>();
        }
        for (int i = 0; i < count; i++) {
            this.photoIds.add(photoIds[i]);
            this.headUrls.add(at(headUrls, i, ""));
            this.largeUrls.add(at(largeUrls, i, ""));
            this.descriptions.add(at(descriptions, i, ""));
            this.commentCounts.add(commentCounts != null && i < commentCounts.length ? commentCounts[i] : 0);
            this.shareCounts.add(shareCounts != null && i < shareCounts.length ? shareCounts[i] : 0);
            this.viewCounts.add(viewCounts != null && i < viewCounts.length ? viewCounts[i] : 0);
            this.poiNames.add(at(poiNames, i, ""));
            this.poiIds.add(at(poiIds, i, ""));
            this.lbsIds.add(lbsIds != null && i < lbsIds.length ? lbsIds[i] : 0L);
            this.addresses.add(at(addresses, i, ""));
            this.longitudes.add(longitudes != null && i < longitudes.length ? longitudes[i] : 0L);
            this.latitudes.add(latitudes != null && i < latitudes.length ? latitudes[i] : 0L);
            this.voiceIds.add(voiceIds != null && i < voiceIds.length ? voiceIds[i] : 0L);
            this.voicePlayCounts.add(voicePlayCounts != null && i < voicePlayCounts.length ? voicePlayCounts[i] : 0);
            this.voiceUrls.add(at(voiceUrls, i, ""));
            this.voiceLengths.add(voiceLengths != null && i < voiceLengths.length ? voiceLengths[i] : 0);
            this.voiceSizes.add(voiceSizes != null && i < voiceSizes.length ? voiceSizes[i] : 0);
            this.voiceRates.add(voiceRates != null && i < voiceRates.length ? voiceRates[i] : 0);
            this.likeDatas.add(likeDatas != null && i < likeDatas.length ? likeDatas[i] : null);
            this.privacyLevels.add(privacyLevels != null && i < privacyLevels.length ? privacyLevels[i] : 0);
            this.sourceControls.add(0);
            this.visibilities.add(visible);
            this.permissions.add(0);
            this.largeWidths.add(0);
            this.largeHeights.add(0);
        }
    }

    private static String at(String[] values, int i, String fallback) {
        return values != null && i < values.length && values[i] != null ? values[i] : fallback;
    }

    /**
     * Adds a page of photos: direction 1 appends it (the next page), 0 puts it before the loaded
     * ones (the previous page), -1 replaces them (the first load). All lists are parallel.
     */
    public final synchronized void addPhotos(List<Long> photoIds, List<Long> voiceIds, List<Integer> voicePlayCounts,
                                             List<String> voiceUrls, List<Integer> voiceLengths, List<Integer> voiceSizes,
                                             List<Integer> voiceRates, List<? extends LikeData> likeDatas, List<String> headUrls,
                                             List<String> largeUrls, List<Integer> viewCounts, List<String> descriptions,
                                             List<Integer> commentCounts, List<Integer> shareCounts, List<String> poiNames,
                                             List<String> poiIds, List<Long> lbsIds, List<String> addresses,
                                             List<Long> longitudes, List<Long> latitudes, List<Integer> widths,
                                             List<Integer> heights, List<Integer> privacyLevels,
                                             List<Integer> sourceControls, int direction) {
        if (this.photoIds == null) {
            this.photoIds = new ArrayList<Long>();
        }
        if (direction == -1) {
            clearData();
        }
        boolean prepend = direction == 0;
        merge(this.photoIds, photoIds, prepend);
        merge(this.voiceIds, voiceIds, prepend);
        merge(this.voicePlayCounts, voicePlayCounts, prepend);
        merge(this.voiceUrls, voiceUrls, prepend);
        merge(this.voiceLengths, voiceLengths, prepend);
        merge(this.voiceSizes, voiceSizes, prepend);
        merge(this.voiceRates, voiceRates, prepend);
        merge(this.likeDatas, likeDatas, prepend);
        merge(this.headUrls, headUrls, prepend);
        merge(this.largeUrls, largeUrls, prepend);
        merge(this.viewCounts, viewCounts, prepend);
        merge(this.descriptions, descriptions, prepend);
        merge(this.commentCounts, commentCounts, prepend);
        merge(this.shareCounts, shareCounts, prepend);
        merge(this.poiNames, poiNames, prepend);
        merge(this.poiIds, poiIds, prepend);
        merge(this.lbsIds, lbsIds, prepend);
        merge(this.addresses, addresses, prepend);
        merge(this.longitudes, longitudes, prepend);
        merge(this.latitudes, latitudes, prepend);
        merge(this.largeWidths, widths, prepend);
        merge(this.largeHeights, heights, prepend);
        merge(this.privacyLevels, privacyLevels, prepend);
        merge(this.sourceControls, sourceControls, prepend);
        int added = photoIds != null ? photoIds.size() : 0;
        ArrayList<Integer> defaults = new ArrayList<Integer>();
        for (int i = 0; i < added; i++) {
            defaults.add(this.visible);
        }
        merge(this.visibilities, defaults, prepend);
        defaults.clear();
        for (int i = 0; i < added; i++) {
            defaults.add(0);
        }
        merge(this.permissions, defaults, prepend);
    }

    @SuppressWarnings("unchecked")
    private static <T> void merge(List<T> target, List<? extends T> page, boolean prepend) {
        if (page == null) {
            return;
        }
        if (prepend) {
            target.addAll(0, page);
        } else {
            target.addAll(page);
        }
    }

    /** Drops every loaded photo; the album's own data stays. */
    public final synchronized void clearData() {
        photoIds.clear();
        headUrls.clear();
        largeUrls.clear();
        largeWidths.clear();
        largeHeights.clear();
        descriptions.clear();
        commentCounts.clear();
        shareCounts.clear();
        viewCounts.clear();
        voiceIds.clear();
        voicePlayCounts.clear();
        voiceUrls.clear();
        voiceLengths.clear();
        voiceSizes.clear();
        voiceRates.clear();
        likeDatas.clear();
        privacyLevels.clear();
        sourceControls.clear();
        visibilities.clear();
        permissions.clear();
        poiNames.clear();
        poiIds.clear();
        lbsIds.clear();
        addresses.clear();
        longitudes.clear();
        latitudes.clear();
    }

    @SuppressWarnings("unchecked")
    protected PicsDataHolder(Parcel in) {
        ClassLoader loader = getClass().getClassLoader();
        ownerId = in.readLong();
        mUserName = in.readString();
        userHeadUrl = in.readString();
        albumId = in.readLong();
        mAlbumName = in.readString();
        albumKey = in.readString();
        int[] ints = in.createIntArray();
        albumCount = ints[0];
        albumType = ints[1];
        albumPrivacy = ints[2];
        passwordProtected = ints[3];
        visible = ints[4];
        privacyLevel = ints[5];
        photosCount = ints[6];
        selectedIndex = ints[7];
        from = ints[8];
        fromSecond = ints[9];
        photosFromType = ints[10];
        launchMode = ints[11];
        changeState = ints[12];
        entryType = ints[13];
        firstPage = ints[14];
        lastPage = ints[15];
        previousPage = ints[16];
        nextPage = ints[17];
        password = in.readString();
        currentPhotoId = in.readLong();
        photoSetId = in.readLong();
        sourceId = in.readLong();
        sourceAlbumId = in.readLong();
        sourcePhotoId = in.readLong();
        photoIds = in.readArrayList(loader);
        for (List list : allLists()) {
            in.readList(list, loader);
        }
        if (in.readInt() == 1) {
            photoExtras = new ArrayList<String>();
            in.readStringList(photoExtras);
        }
    }

    private List[] allLists() {
        return new List[]{headUrls, largeUrls, largeWidths, largeHeights, descriptions, commentCounts,
                shareCounts, viewCounts, voiceIds, voicePlayCounts, voiceUrls, voiceLengths, voiceSizes, voiceRates,
                likeDatas, privacyLevels, sourceControls, visibilities, permissions, poiNames, poiIds, lbsIds,
                addresses, longitudes, latitudes, sourceIds};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ownerId);
        dest.writeString(mUserName);
        dest.writeString(userHeadUrl);
        dest.writeLong(albumId);
        dest.writeString(mAlbumName);
        dest.writeString(albumKey);
        dest.writeIntArray(new int[]{albumCount, albumType, albumPrivacy, passwordProtected, visible, privacyLevel,
                photosCount, selectedIndex, from, fromSecond, photosFromType, launchMode, changeState, entryType,
                firstPage, lastPage, previousPage, nextPage});
        dest.writeString(password);
        dest.writeLong(currentPhotoId);
        dest.writeLong(photoSetId);
        dest.writeLong(sourceId);
        dest.writeLong(sourceAlbumId);
        dest.writeLong(sourcePhotoId);
        dest.writeList(photoIds);
        for (List list : allLists()) {
            dest.writeList(list);
        }
        dest.writeInt(photoExtras != null ? 1 : 0);
        if (photoExtras != null) {
            dest.writeStringList(photoExtras);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PicsDataHolder> CREATOR = new Creator<PicsDataHolder>() {
        @Override
        public PicsDataHolder createFromParcel(Parcel in) {
            return new PicsDataHolder(in);
        }

        @Override
        public PicsDataHolder[] newArray(int size) {
            return new PicsDataHolder[size];
        }
    };

    /** One item the album is shared with. */
    public static class PhotoItem {
        private final String text;
        private final int type;
        private final boolean enabled;

        public PhotoItem(String text, int type, boolean enabled) {
            this.text = text;
            this.type = type;
            this.enabled = enabled;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
