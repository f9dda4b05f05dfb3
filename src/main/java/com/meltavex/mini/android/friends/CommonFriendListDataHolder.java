/*
 * Turns a flat list of friend items into what a sectioned friend list shows: it sorts them, drops
 * nameless ones, inserts header items where the initial letter changes, and records each section's
 * list position, its label and the distinct first name characters inside it. setFriendsSorted
 * builds all of this itself, while updateFriends copies ready-made section data from
 * MyFriendsDataManager. parseFriends and buildContactItems turn JSON or contacts into items with
 * their pinyin fields filled. The search methods make getItems return either displayItems or
 * searchResults, chosen by isSearching, and checkedUidMap holds a selection flag per non-header
 * uid.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.contact.Contact;
import com.meltavex.mini.android.contact.Contact$Phone;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.Dict;
import com.meltavex.mini.utils.PinyinSearch;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CommonFriendListDataHolder {
    public ArrayList<FriendItem> displayItems = new ArrayList<>();
    public boolean isSearching = false;
    /**
     * Passed to PinyinSearch.search as the container to fill and then replaced by its return
     * value; null until the first non-empty search.
     */
    private ArrayList<FriendItem> searchResults;
    /**
     * Indices, as strings, of the header items in the displayed list after the headers are
     * inserted.
     */
    private List<String> groupPositions = new ArrayList<>();
    /**
     * When mType is 0 a leading " " entry comes first, so in the usual case label i + 1 belongs to
     * position i.
     */
    private List<String> groupLabels = new ArrayList<>();
    /**
     * Maps each header position to a map from item index to the first name character first seen at
     * that index within that section.
     */
    private Map<Integer, Map<Integer, String>> groupLetterMap = new TreeMap<>();
    /**
     * Working map for the section buildSections is currently filling.
     */
    private Map<Integer, String> currentLetterMap = new TreeMap<>();
    public Map<Long, Boolean> checkedUidMap = new HashMap<>();
    /**
     * Read only by buildSections, to decide whether the leading blank label is added.
     */
    private int mType = 0;

    /**
     * Replaces the section data with the lists held by MyFriendsDataManager, the same steps
     * updateFriends performs.
     */
    private void reloadFromManager() {
        this.groupPositions.clear();
        this.groupLabels.clear();
        this.groupLetterMap.clear();
        this.currentLetterMap.clear();
        this.groupPositions.addAll(MyFriendsDataManager.getInstance().getSectionPositions());
        this.groupLabels.addAll(MyFriendsDataManager.getInstance().getSectionLetters());
        this.groupLetterMap.putAll(MyFriendsDataManager.getInstance().getSectionIndex());
    }

    /**
     * Every non-header item's uid starts unchecked; a null list leaves the map empty, and
     * duplicate uids collapse into one entry.
     */
    private void initCheckedMap(List<FriendItem> items) {
        synchronized (this.checkedUidMap) {
            if (this.checkedUidMap == null) {
                this.checkedUidMap = new HashMap<>();
            }

            this.checkedUidMap.clear();
            if (items == null) {
                return;
            }

            for (FriendItem item : items) {
                // header items (listType 1) are not selectable
                if (item != null && item.listType != 1) {
                    this.checkedUidMap.put(item.uid, false);
                }
            }
        }
    }

    /**
     * Sorts in place with PinyinSearch.compare; an empty list returns at once.
     */
    private void sortItems(List<FriendItem> items) {
        if (items.size() == 0) {
            return;
        }

        Collections.sort(items, new Comparator<FriendItem>() {
            @Override
            public int compare(FriendItem item, FriendItem other) {
                return PinyinSearch.compare(item, other);
            }
        });
    }

    public static List<FriendItem> buildContactItems(Contact[] contacts, int type) {
        // One item is built per contact with at least one phone, using its first number. The
        // search text starts as the pinyin of the name's first character, or "ZZ" for a null or
        // empty name. After fillPinyin, an item whose first letter is not a letter gets initial
        // '#' and search text "~".
        int length = contacts.length;
        LinkedList<FriendItem> items = new LinkedList<>();
        int index = 0;
        for (int contactIndex = 0; contactIndex < length; contactIndex++) {
            ArrayList<Contact$Phone> phones = contacts[contactIndex].getPhones();
            if (phones != null && phones.size() > 0) {
                FriendItem item = new FriendItem();
                item.name = contacts[contactIndex].getName();
                item.webContactPhoneNum = phones.get(0).getNumber();
                item.type = 14;
                item.searchText = item.name != null && !item.name.equals("")
                        ? String.valueOf(Dict.toPinyin(item.name.charAt(0)))
                        : "ZZ";
                item.initial = PinyinUtils.getFirstLetter(item.searchText);
                items.add(item);
            }
        }

        int size = items.size();
        for (; index < size; index++) {
            FriendItem item = items.get(index);
            PinyinUtils.fillPinyin(item, item.searchText, item.namePinyin);
            item.initial = PinyinUtils.getFirstLetter(item.searchText);
            if (!PinyinUtils.isLetter(item.initial)) {
                item.initial = '#';
                item.searchText = "~";
            }
        }

        return items;
    }

    private static void removeNullNames(ArrayList<FriendItem> items) {
        // i is stepped back after each removal so the item shifted into slot i is checked too.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).name == null) {
                items.remove(i);
                i--;
            }
        }
    }

    private static String firstNameChar(FriendItem item) {
        // The name must not be null; setFriendsSorted calls removeNullNames before buildSections
        // runs. A blank name yields null.
        String name = item.name.trim();
        return name.length() == 0 ? null : String.valueOf(name.charAt(0));
    }

    /**
     * Inserts a header item before each initial-letter section and records the section
     * positions, labels and the distinct first name characters of each section.
     */
    private void buildSections(ArrayList<FriendItem> items) {
        this.groupPositions.clear();
        this.groupLabels.clear();
        this.groupLetterMap.clear();
        this.currentLetterMap.clear();
        // An empty list gets no header and leaves all section data empty.
        if (items.size() == 0) {
            return;
        }

        Methods.logInfo("", "--mFriendItems.size begin" + items.size());
        if (this.mType == 0) {
            this.groupLabels.add(" ");
        }

        int itemIndex;
        // Each branch that inserts a header sets itemIndex to the slot of the item pushed down by
        // that insertion, so the loop resumes just after it. Insertions only happen at or after
        // position, so indices already stored in currentLetterMap stay valid.
        for (int position = 0; position < items.size(); position = itemIndex + 1) {
            char headerLetter = '#';
            // The first item always gets a header, but its position and label are recorded only
            // when its search text is not "@".
            if (position == 0) {
                FriendItem header = new FriendItem();
                header.listType = 1;
                if ('a' <= items.get(position).initial && items.get(position).initial <= 'z') {
                    headerLetter = Character.toUpperCase(items.get(position).initial);
                }

                header.initial = headerLetter;
                header.initial = Character.toUpperCase(items.get(position).initial);
                if (!"@".equals(items.get(position).searchText)) {
                    this.groupPositions.add("" + position);
                    this.groupLabels.add(String.valueOf(Character.toUpperCase(header.initial)));
                }

                itemIndex = position + 1;
                items.add(position, header);
                if (!"@".equals(items.get(itemIndex).searchText)) {
                    String firstChar = firstNameChar(items.get(itemIndex));
                    if (firstChar != null && !this.currentLetterMap.containsValue(firstChar)) {
                        this.currentLetterMap.put(itemIndex, firstChar);
                    }
                }
            } else {
                // Example: initials a (Amy), a (Alan), b (Bob) give [H, Amy, Alan, Bob] after the
                // first header; at position 3 Bob's initial differs from Alan's, so {1:"A"} is
                // stored under key 0, a B header goes in at 3, and "B" is recorded at index 4.
                if ('a' <= items.get(position).initial && items.get(position).initial <= 'z') {
                    if (items.get(position).initial != items.get(position - 1).initial) {
                        FriendItem header = new FriendItem();
                        header.initial = Character.toUpperCase(items.get(position).initial);
                        header.listType = 1;
                        // The finished section's map is copied before the working map is cleared
                        // for the new section.
                        TreeMap<Integer, String> sectionMap = new TreeMap<>(this.currentLetterMap);
                        if (!this.groupPositions.isEmpty()) {
                            this.groupLetterMap.put(Integer.parseInt(this.groupPositions.get(this.groupPositions.size() - 1)), sectionMap);
                        }
                        this.currentLetterMap.clear();
                        this.groupPositions.add("" + position);
                        this.groupLabels.add(String.valueOf(header.initial));
                        itemIndex = position + 1;
                        items.add(position, header);
                        String firstChar = firstNameChar(items.get(itemIndex));
                        if (firstChar != null && !this.currentLetterMap.containsValue(firstChar)) {
                            this.currentLetterMap.put(itemIndex, firstChar);
                        }
                        continue;
                    }

                    // Same section: the first character is kept only if the section has not seen
                    // it yet, keyed by this item's index.
                    String firstChar = firstNameChar(items.get(position));
                    if (firstChar != null && !this.currentLetterMap.containsValue(firstChar)) {
                        this.currentLetterMap.put(position, firstChar);
                    }
                } else {
                    // A non-letter item gets a '#' header only when it follows a letter item. No
                    // first character is recorded for it here; the pass after the loop collects
                    // those of the last section.
                    int previous = position - 1;
                    if ('a' <= items.get(previous).initial && items.get(previous).initial <= 'z') {
                        FriendItem header = new FriendItem();
                        header.initial = '#';
                        header.listType = 1;
                        TreeMap<Integer, String> sectionMap = new TreeMap<>(this.currentLetterMap);
                        if (!this.groupPositions.isEmpty()) {
                            this.groupLetterMap.put(Integer.parseInt(this.groupPositions.get(this.groupPositions.size() - 1)), sectionMap);
                        }
                        this.currentLetterMap.clear();
                        this.groupPositions.add("" + position);
                        this.groupLabels.add(String.valueOf(Character.toUpperCase(header.initial)));
                        itemIndex = position + 1;
                        items.add(position, header);
                        continue;
                    }
                }

                // No header was inserted, so the next round moves on to position + 1.
                itemIndex = position;
            }
        }

        // Reached with no recorded position only when the first item's search text is "@" and no
        // later section started.
        if (this.groupPositions.isEmpty()) {
            return;
        }
        int lastGroupPosition = Integer.parseInt(this.groupPositions.get(this.groupPositions.size() - 1));
        // Rescans from the item after the last header to the end, so the final section's map
        // covers all its items, including non-letter ones.
        for (int position = lastGroupPosition + 1; position < items.size(); position++) {
            String firstChar = firstNameChar(items.get(position));
            if (firstChar != null && !this.currentLetterMap.containsValue(firstChar)) {
                this.currentLetterMap.put(position, firstChar);
            }
        }

        // The last section stores the working map itself rather than a copy.
        this.groupLetterMap.put(lastGroupPosition, this.currentLetterMap);
        Methods.logInfo("", "--mFriendItems.size end" + items.size());
    }

    public final Map<Integer, Map<Integer, String>> getGroupLetterMap() {
        // The live lists are returned, so callers see later rebuilds.
        synchronized (this) {
            return this.groupLetterMap;
        }
    }

    public final List<String> getGroupPositions() {
        synchronized (this) {
            return this.groupPositions;
        }
    }

    public final List<String> getGroupLabels() {
        synchronized (this) {
            return this.groupLabels;
        }
    }

    public final void resetSearchResults() {
        // Hands displayItems to PinyinSearch.reset while holding its lock.
        synchronized (this.displayItems) {
            PinyinSearch.reset(this.displayItems);
        }
    }

    public final boolean isSearching() {
        return this.isSearching;
    }

    public final ArrayList<FriendItem> getSearchResults() {
        return this.searchResults;
    }

    public final void setFriendsSorted(List<FriendItem> friends) {
        synchronized (this) {
            // The selection map is built from the incoming list, so nameless items removed below
            // still get an entry.
            this.initCheckedMap(friends);
            if (friends.size() != 0) {
                // Sorts the caller's list in place; headers are inserted only into the copy, which
                // then becomes displayItems.
                Collections.sort(friends, new Comparator<FriendItem>() {
                    @Override
                    public int compare(FriendItem item, FriendItem other) {
                        return PinyinSearch.compare(item, other);
                    }
                });
            }

            ArrayList<FriendItem> copy = new ArrayList<>(friends);
            CommonFriendListDataHolder.removeNullNames(copy);
            this.buildSections(copy);
            this.displayItems = new ArrayList<>(copy);
            copy.clear();
        }
    }

    /**
     * Same as setFriendsSorted without sorting or section building; the section data from before
     * is left as it was.
     */
    public final void setFriendsUnsorted(List<FriendItem> friends) {
        synchronized (this) {
            this.initCheckedMap(friends);
            ArrayList<FriendItem> copy = new ArrayList<>(friends);
            CommonFriendListDataHolder.removeNullNames(copy);
            this.displayItems = new ArrayList<>(copy);
            copy.clear();
        }
    }

    /**
     * Takes the list as given, with no sorting, null-name removal or header insertion, and takes
     * section data from MyFriendsDataManager, so that data must match this list's positions.
     */
    public final void updateFriends(List<FriendItem> friends) {
        synchronized (this) {
            this.initCheckedMap(friends);
            this.groupPositions.clear();
            this.groupLabels.clear();
            this.groupLetterMap.clear();
            this.currentLetterMap.clear();
            this.groupPositions.addAll(MyFriendsDataManager.getInstance().getSectionPositions());
            this.groupLabels.addAll(MyFriendsDataManager.getInstance().getSectionLetters());
            this.groupLetterMap.putAll(MyFriendsDataManager.getInstance().getSectionIndex());
            this.displayItems = new ArrayList<>(friends);
        }
    }

    public final synchronized void searchFriend(CharSequence keyword, ArrayList<FriendItem> source) {
        // A non-empty keyword with a null or empty source returns without changing isSearching or
        // the results; an empty keyword ends searching and resets displayItems.
        if (keyword.length() != 0) {
            if (source != null && source.size() > 0) {
                this.isSearching = true;
                if (this.searchResults == null) {
                    this.searchResults = new ArrayList<>();
                }

                this.searchResults = PinyinSearch.search(keyword.toString(), source, this.searchResults);
                new StringBuilder("CommonFriendListDataHolder.searchFriend resultSize = ").append(this.searchResults.size());
            }

            return;
        }

        this.isSearching = false;
        this.resetSearchResults();
    }

    public final List<FriendItem> parseFriends(JsonArray array, int type) {
        // A null array clears the holder through setFriendsSorted with an empty list and returns
        // that list.
        if (array == null) {
            ArrayList<FriendItem> empty = new ArrayList<>();
            this.setFriendsSorted(empty);
            return empty;
        }

        int size = array.size();
        ArrayList<FriendItem> items = new ArrayList<>();
        int index = 0;
        for (int jsonIndex = 0; jsonIndex < size; jsonIndex++) {
            // Each element is parsed by FriendFactory for the given type; the input array is
            // cleared afterwards, and the returned list is not stored in the holder.
            items.add(FriendFactory.parseFriendByType((JsonObject) array.get(jsonIndex), type));
        }

        array.clear();
        for (; index < size; index++) {
            FriendItem item = items.get(index);
            PinyinUtils.fillPinyin(item, item.searchText, item.namePinyin);
            item.initial = PinyinUtils.getFirstLetter(item.searchText);
            if (!PinyinUtils.isLetter(item.initial)) {
                item.initial = '#';
                item.searchText = "~";
            }
        }

        return items;
    }

    public final List<FriendItem> getItems() {
        // While searching, the search results are returned instead of the full display list.
        synchronized (this.displayItems) {
            if (!this.isSearching) {
                return this.displayItems;
            }

            return this.searchResults;
        }
    }

    public final int getType() {
        return this.mType;
    }

    public final synchronized void searchFriends(CharSequence keyword) {
        // Same as searchFriend, but it always searches displayItems.
        if (keyword.length() != 0) {
            this.isSearching = true;
            if (this.searchResults == null) {
                this.searchResults = new ArrayList<>();
            }

            this.searchResults = PinyinSearch.search(keyword.toString(), this.displayItems, this.searchResults);
            new StringBuilder("CommonFriendListDataHolder.searchFriend resultSize = ").append(this.searchResults.size());
            return;
        }

        this.isSearching = false;
        this.resetSearchResults();
    }

    public final void setType(int type) {
        // Takes effect only on the next buildSections run.
        this.mType = type;
    }
}
