/*
 * Builds FriendItem lists from several sources: rooms in the local database, an XMPP query reply,
 * JSON arrays and public accounts. It also keeps the ordered set of ExpandableFriendGroupModel
 * groups that an expandable friends list shows. Callers get items from the builder and parser
 * methods, then hand them to the updateGroupN method for a type, which replaces that type's group
 * and inserts it in its slot. Group 2 gets letter headers in one of two ways: updateSortedGroup2
 * sorts the list and buildSectionIndex inserts headers, while updateGroup2 copies section data
 * already prepared by MyFriendsDataManager. Group and section state is guarded by this object's
 * monitor, while the per-room member cache is guarded by its own map lock.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.CommonGroupFlag;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExpandableFriendsDataHolder
{
    private static final String TAG = "ExpandableFriendsDataHolder";
    private Context mContext;
    private String mUserName;
    /**
     * Groups are identified by getType() values 0 to 3. The update methods insert them so that,
     * when present, type 1 comes first, then type 0, then type 3, with type 2 last.
     */
    private ArrayList<ExpandableFriendGroupModel> friendGroups = new ArrayList();
    /**
     * Per-room member summaries keyed by roomId. This map is locked on itself rather than on the
     * holder, so the unsynchronized room list builders can fill it.
     */
    private Map<String, ExpandableFriendsDataHolder$DisGroupMemberItem> disGroupMembers = new HashMap();
    /**
     * Header positions in the group 2 item list, stored as decimal strings and parsed back with
     * Integer.parseInt. It runs parallel to sectionTitles, with one entry per section.
     */
    private List<String> sectionPositions = new ArrayList();
    private List<String> sectionTitles = new ArrayList();
    /**
     * Maps each section's header position to a map from item position to each distinct first name
     * character found in that section.
     */
    private Map<Integer, Map<Integer, String>> sectionIndexMap = new TreeMap();
    /**
     * Working map for the section buildSectionIndex is currently filling. It is copied into
     * sectionIndexMap when that section closes.
     */
    private Map<Integer, String> currentSectionLetters = new TreeMap();

    public ExpandableFriendsDataHolder(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the live map rather than a copy, as do the other section getters. Later calls to
     * reloadData or buildSectionIndex clear and refill exactly what callers are holding.
     */
    public final synchronized Map<Integer, Map<Integer, String>> getSectionIndexMap() {
        return this.sectionIndexMap;
    }

    public final synchronized List<String> getSectionPositions() {
        return this.sectionPositions;
    }

    public final synchronized List<String> getSectionTitles() {
        return this.sectionTitles;
    }

    /**
     * Returns the internal group list itself, so the update methods' inserts and removals show
     * through it.
     */
    public final synchronized List<ExpandableFriendGroupModel> getFriendGroups() {
        return this.friendGroups;
    }

    public final synchronized int getGroupCount() {
        return this.friendGroups.size();
    }

    /**
     * Swaps all section data for the values precomputed by MyFriendsDataManager.
     * currentSectionLetters is left empty because no section is built here.
     */
    private void reloadData() {
        this.sectionPositions.clear();
        this.sectionTitles.clear();
        this.sectionIndexMap.clear();
        this.currentSectionLetters.clear();
        this.sectionPositions.addAll(MyFriendsDataManager.getInstance().getSectionPositions());
        this.sectionTitles.addAll(MyFriendsDataManager.getInstance().getSectionLetters());
        this.sectionIndexMap.putAll(MyFriendsDataManager.getInstance().getSectionIndex());
    }

    /**
     * Builds one checkable item per common group room from GroupDao, with the room attached as
     * chatRoom. As a side effect it caches each room's member avatars. With no rooms, the result
     * is an empty list and the cache is left untouched.
     */
    public final List<FriendItem> getDisGroupItems() {
        List rooms = GroupDao.getCommonGroups();
        ArrayList items = new ArrayList();
        if (!rooms.isEmpty()) {
            Iterator iterator = rooms.iterator();
            while (iterator.hasNext()) {
                Room room = (Room)iterator.next();
                FriendItem item = new FriendItem();
                item.type = 0;
                item.name = room.roomName;
                item.checkable = true;
                item.chatRoom = room;
                if (!TextUtils.isEmpty(item.name)) {
                    PinyinUtils.setPinyin(item, null, null);
                }
                items.add(item);
                loadDisGroupMembers(room);
            }
        }
        return items;
    }

    /**
     * Reads the LBS rooms for the current user id and marks each one as a group with its head URL
     * and room. Unlike the other room builders, it does not touch the member cache.
     */
    public static List<FriendItem> getLbsGroupItems() {
        ArrayList items = new ArrayList();
        List rooms = LbsGroupDao.getFreshManRooms(String.valueOf(Variables.user_id));
        new StringBuilder(" - initLBSGroup - list = ").append(rooms);
        new StringBuilder(" - initLBSGroup 从数据库读取LBS群组列表 - list.size = ").append(rooms.size());
        if (!rooms.isEmpty()) {
            Iterator iterator = rooms.iterator();
            while (iterator.hasNext()) {
                Room room = (Room)iterator.next();
                FriendItem item = new FriendItem();
                item.type = 0;
                item.name = room.roomName;
                item.headUrl = room.groupHeadUrl;
                item.isGroup = true;
                item.room = room;
                if (!TextUtils.isEmpty(item.name)) {
                    PinyinUtils.setPinyin(item, null, null);
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Loads every Room whose lbsgroup_has_joined column is true. roomId must be numeric, because
     * Long.parseLong throws NumberFormatException otherwise.
     */
    public final List<FriendItem> getJoinedLbsGroupItems() {
        ArrayList items = new ArrayList();
        List rooms = new Select().from(Room.class).where("lbsgroup_has_joined=?", true).execute();
        if ((rooms != null) && (!rooms.isEmpty())) {
            Iterator roomIterator = rooms.iterator();
            while (roomIterator.hasNext()) {
                Room room = (Room)roomIterator.next();
                FriendItem item = new FriendItem();
                item.type = 0;
                item.uid = Long.parseLong(room.roomId);
                item.name = room.roomName;
                // A discussion group becomes checkable and collects in tags the head URLs of up to
                // four members other than the current user. Any other room type is shown as a
                // group with its own head URL.
                if (room.roomType == RoomType.DISCUESSION_GROUP) {
                    item.checkable = true;
                    Iterator memberIterator = room.getMembers().iterator();
                    while (memberIterator.hasNext()) {
                        Contact contact = (Contact)memberIterator.next();
                        if (!contact.userId.equals(String.valueOf(Variables.user_id))) {
                            item.tags.add(contact.headUrl);
                            if (item.tags.size() >= 4) break;
                        }
                    }
                }
                else {
                    item.isGroup = true;
                    item.headUrl = room.groupHeadUrl;
                    item.room = room;
                }
                // chatRoom is set whichever branch ran, and the member cache is refreshed for
                // every joined room.
                item.chatRoom = room;
                if (!TextUtils.isEmpty(item.name)) {
                    PinyinUtils.setPinyin(item, null, null);
                }
                items.add(item);
                loadDisGroupMembers(room);
            }
        }
        return items;
    }

    // Stores the member count and up to four avatar URLs (own avatar included) for the room.
    private void loadDisGroupMembers(final Room room)
    {
        // The database read and the cache write both happen under the map's lock, so concurrent
        // loads for different rooms run one after another.
        synchronized (this.disGroupMembers) {
            List members = GroupDao.getRoomMembers(room);
            // A room with no members stores nothing, so any earlier entry for that roomId stays in
            // place.
            if (members.size() > 0) {
                ExpandableFriendsDataHolder$DisGroupMemberItem memberItem = new ExpandableFriendsDataHolder$DisGroupMemberItem();
                memberItem.contactCount = members.size();
                boolean hasSelf = false;
                Iterator iterator = members.iterator();
                while (iterator.hasNext()) {
                    Contact contact = (Contact)iterator.next();
                    // The current user's URL is always added. Before it is seen, other members may
                    // fill only three slots, keeping one free; after it, up to four. Example:
                    // members A, B, C, D, self give A, B and C, then D is skipped at size 3, then
                    // self is added and the loop stops at four. Without the current user among the
                    // members, at most three URLs are kept.
                    if (contact.userId.equals(String.valueOf(TalkManager.INSTANCE.getUserId()))) {
                        memberItem.avatarUrls.add(contact.headUrl);
                        hasSelf = true;
                    } else if (hasSelf)
                    {
                        if (memberItem.avatarUrls.size() <= 3)
                            memberItem.avatarUrls.add(contact.headUrl);
                    }
                    else {
                        if (memberItem.avatarUrls.size() <= 2)
                            memberItem.avatarUrls.add(contact.headUrl);
                    }
                    if (memberItem.avatarUrls.size() >= 4)
                        break;
                }
                this.disGroupMembers.put(room.roomId, memberItem);
            }
            return;
        }
    }

    /**
     * Replaces group 0 with the given list. A null or empty list removes the group unless
     * skipUpdate is set. With skipUpdate set, nothing changes.
     */
    public final synchronized void updateGroup0(List<FriendItem> list, boolean skipUpdate)
    {
        if ((skipUpdate) || (list == null) || (list.size() <= 0)) {
            if ((!skipUpdate) && (hasGroup(0))) {
                removeGroup(0);
            }
        } else {
            removeGroup(0);
            ExpandableFriendGroupModel model = new ExpandableFriendGroupModel(0);
            model.setCount(list.size());
            model.setFriends(list);
            // Group 0 goes directly after a leading type 1 group, and otherwise to the front.
            if ((this.friendGroups.size() > 0) && (1 == getGroup(0).getType())) {
                this.friendGroups.add(1, model);
                return;
            }
            this.friendGroups.add(0, model);
            return;
        }
    }

    /**
     * Uses the same replace and remove rules as updateGroup0, but the new type 1 group always goes
     * to the front.
     */
    public final synchronized void updateGroup1(List<FriendItem> list, boolean skipUpdate)
    {
        if ((skipUpdate) || (list == null) || (list.size() <= 0)) {
            if ((!skipUpdate) && (hasGroup(1))) {
                removeGroup(1);
            }
        } else {
            removeGroup(1);
            ExpandableFriendGroupModel model = new ExpandableFriendGroupModel(1);
            model.setCount(list.size());
            model.setFriends(list);
            this.friendGroups.add(0, model);
        }
    }

    /**
     * With skipUpdate set or a null list, this only makes sure an empty type 2 placeholder exists.
     * An empty list, unlike in the other update methods, still replaces the group with one that
     * has count 0 and no sections.
     */
    public final synchronized void updateSortedGroup2(List<FriendItem> list, boolean skipUpdate)
    {
        if ((skipUpdate) || (list == null)) {
            if (!hasGroup(2)) {
                ExpandableFriendGroupModel emptyModel = new ExpandableFriendGroupModel(2);
                this.friendGroups.add(emptyModel);
            }
        } else {
            // The caller's list itself is sorted in place.
            sortItems(list);
            // Working on a copy keeps both the null-name removals and the inserted header items
            // out of the caller's list.
            ArrayList items = new ArrayList(list);
            removeNullNameItems(items);
            removeGroup(2);
            ExpandableFriendGroupModel model = new ExpandableFriendGroupModel(2);
            // The count is taken before buildSectionIndex inserts header items, so it counts
            // friends only.
            model.setCount(items.size());
            buildSectionIndex(items);
            model.setFriends(items);
            this.friendGroups.add(model);
            items.clear();
        }
    }

    /**
     * Shows a list whose headers and section data were prepared by MyFriendsDataManager.
     * skipUpdate is ignored, and the count is the manager's friend count rather than list.size().
     */
    public final synchronized void updateGroup2(List<FriendItem> list, boolean skipUpdate)
    {
        if (list == null) {
            if (!hasGroup(2)) {
                ExpandableFriendGroupModel emptyModel = new ExpandableFriendGroupModel(2);
                this.friendGroups.add(emptyModel);
            }
        } else {
            reloadData();
            removeGroup(2);
            ExpandableFriendGroupModel model = new ExpandableFriendGroupModel(2);
            model.setCount(MyFriendsDataManager.getInstance().getFriendCount());
            model.setFriends(list);
            this.friendGroups.add(model);
        }
    }

    /**
     * Sorts the list in place and replaces group 3. A null or empty list removes the group. With
     * skipUpdate set, an existing type 3 group is also removed, and nothing happens if there is
     * none.
     */
    public final synchronized void updateGroup3(List<FriendItem> list, boolean skipUpdate)
    {
        if ((skipUpdate) || (list == null) || (list.size() <= 0)) {
            if ((skipUpdate) && (!hasGroup(3)))
                return;
            removeGroup(3);
        } else {
            sortItems(list);
            removeGroup(3);
            ExpandableFriendGroupModel model = new ExpandableFriendGroupModel(3);
            model.setCount(list.size());
            model.setFriends(list);
            // A trailing type 2 group is kept last by inserting just before it. Without one, group
            // 3 is appended.
            if ((this.friendGroups.size() > 0) && (2 == getGroup(this.friendGroups.size() - 1).getType())) {
                this.friendGroups.add(this.friendGroups.size() - 1, model);
                return;
            }
            this.friendGroups.add(model);
        }
    }

    /**
     * Scans every group and returns true if any has the given type.
     */
    private boolean hasGroup(int type) {
        boolean found = false;
        if ((this.friendGroups != null) && (this.friendGroups.size() > 0)) {
            Iterator iterator = this.friendGroups.iterator();
            while (iterator.hasNext()) {
                if (type == ((ExpandableFriendGroupModel)iterator.next()).getType())
                    found = true;
            }
        }
        return found;
    }

    /**
     * Finds the position of the last group with the type and removes only that one, so each call
     * removes at most one group. Returns whether anything was removed.
     */
    private boolean removeGroup(int type)
    {
        boolean removed = false;
        if ((this.friendGroups != null) && (this.friendGroups.size() > 0)) {
            int i = -1;
            Iterator iterator = this.friendGroups.iterator();
            while (iterator.hasNext()) {
                ExpandableFriendGroupModel model = (ExpandableFriendGroupModel)iterator.next();
                if (type == model.getType())
                    i = this.friendGroups.indexOf(model);
            }
            if (i >= 0) {
                this.friendGroups.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Returns the first character of the trimmed name, or null for a blank name. name must not be
     * null; updateSortedGroup2 guarantees this by dropping null names first.
     */
    private static String firstNameChar(FriendItem item) {
        String name = item.name.trim();
        return name.length() == 0 ? null : String.valueOf(name.charAt(0));
    }

    // Inserts letter header items into the sorted list and records section positions,
    // section titles and the first characters of the names in each section.
    private void buildSectionIndex(ArrayList<FriendItem> items) {
        this.sectionPositions.clear();
        this.sectionTitles.clear();
        this.sectionIndexMap.clear();
        this.currentSectionLetters.clear();
        // All section data is cleared before this check, so an empty list leaves an empty index.
        if (items.size() == 0)
            return;
        Methods.logInfo("", "--mFriendItems.size begin" + items.size());
        int j = 0, i = 0;
        String firstChar;
        while (i < items.size()) {
            // The first item always opens a section. A header is inserted at position 0 and titled
            // with the upper-case initial, or with a string resource when the item's searchText is
            // "@".
            if (i == 0) {
                FriendItem header = new FriendItem();
                header.listType = 1;
                char letter = 35;
                if (('a' <= items.get(i).initial) && (items.get(i).initial <= 'z'))
                    letter = Character.toUpperCase(items.get(i).initial);
                header.initial = letter;
                header.initial = Character.toUpperCase(items.get(i).initial);
                if ("@".equals(items.get(i).searchText)) {
                    header.initial = 64;
                    this.sectionPositions.add(i + "");
                    this.sectionTitles.add(this.mContext.getResources().getString(2131755827));
                } else {
                    this.sectionPositions.add(i + "");
                    this.sectionTitles.add(String.valueOf(Character.toUpperCase(header.initial)));
                }
                // Inserting the header shifts every item right by one. i is therefore advanced
                // once to reach the first friend, whose character is recorded unless it is the "@"
                // item, and once more to move past it.
                items.add(i, header);
                i++;
                if (!"@".equals(items.get(i).searchText)) {
                    firstChar = firstNameChar(items.get(i));
                    if (firstChar != null && !this.currentSectionLetters.containsValue(firstChar))
                        this.currentSectionLetters.put(i, firstChar);
                }
                i++;
            } else {
                // Lower-case initials from a to z drive sectioning. When an item's initial differs
                // from the previous item's, the finished section is stored, a header is inserted
                // at i, and the friend after it is recorded. Trace for initials a, a, b: the list
                // becomes header, a, a, header, b, giving positions "0" and "3" and titles "A" and
                // "B".
                if (('a' <= items.get(i).initial) && (items.get(i).initial <= 'z')) {
                    if (items.get(i).initial != items.get(i - 1).initial) {
                        FriendItem header = new FriendItem();
                        header.initial = Character.toUpperCase(items.get(i).initial);
                        header.listType = 1;
                        // The copy lets currentSectionLetters be cleared for the next section
                        // without emptying the map just stored under the previous header position.
                        TreeMap sectionLetters = new TreeMap();
                        sectionLetters.putAll(this.currentSectionLetters);
                        this.sectionIndexMap.put(Integer.parseInt(this.sectionPositions.get(this.sectionPositions.size() - 1)), sectionLetters);
                        this.currentSectionLetters.clear();
                        this.sectionPositions.add(i + "");
                        this.sectionTitles.add(String.valueOf(header.initial));
                        items.add(i, header);
                        i++;
                        String nextFirstChar = firstNameChar(items.get(i));
                        if (nextFirstChar != null && !this.currentSectionLetters.containsValue(nextFirstChar))
                            this.currentSectionLetters.put(i, nextFirstChar);
                        i++;
                        continue;
                    }
                    // Within the same section, a character is recorded only if it is not yet
                    // present. Each distinct character is therefore stored once, at the position
                    // where it first occurs.
                    firstChar = firstNameChar(items.get(i));
                    if (firstChar != null && !this.currentSectionLetters.containsValue(firstChar))
                        this.currentSectionLetters.put(i, firstChar);
                } else if (('a' <= items.get(i - 1).initial) && (items.get(i - 1).initial <= 'z')) {
                    FriendItem header = new FriendItem();
                    header.initial = 35;
                    header.listType = 1;
                    TreeMap sectionLetters = new TreeMap();
                    sectionLetters.putAll(this.currentSectionLetters);
                    this.sectionIndexMap.put(Integer.parseInt(this.sectionPositions.get(this.sectionPositions.size() - 1)), sectionLetters);
                    this.currentSectionLetters.clear();
                    this.sectionPositions.add(i + "");
                    this.sectionTitles.add(String.valueOf(Character.toUpperCase(header.initial)));
                    items.add(i, header);
                    i++;
                }
                i++;
            }
        }
        // The last section is never closed inside the loop. Its characters are gathered here from
        // just after its header to the end of the list, and the working map itself is stored under
        // its position.
        j = Integer.parseInt(this.sectionPositions.get(this.sectionPositions.size() - 1));
        for (int k = j + 1; k < items.size(); k++) {
            String itemFirstChar = firstNameChar(items.get(k));
            if (itemFirstChar != null && !this.currentSectionLetters.containsValue(itemFirstChar))
                this.currentSectionLetters.put(k, itemFirstChar);
        }
        this.sectionIndexMap.put(j, this.currentSectionLetters);
        Methods.logInfo("", "--mFriendItems.size end" + items.size());
    }

    private void sortItems(List<FriendItem> list)
    {
        if (list.size() == 0)
            return;
        // Sorts in place with the PinyinSearch comparator; an empty list is left alone.
        Collections.sort(list, new ExpandableFriendsDataHolder$1(this));
    }

    /**
     * i steps back after each removal so the element that shifts into slot i is checked as well.
     * For names x, null, null, y, both nulls are removed and x and y remain.
     */
    private static void removeNullNameItems(ArrayList<FriendItem> items) {
        int i = 0;
        while (i < items.size()) {
            if (items.get(i).name == null) {
                items.remove(i);
                i--;
            }
            i++;
        }
    }

    /**
     * Returns null when no summary was stored for the roomId, for example for a room that was
     * loaded with no members.
     */
    public final ExpandableFriendsDataHolder$DisGroupMemberItem getDisGroupMember(String roomId)
    {
        synchronized (this.disGroupMembers) {
            return this.disGroupMembers.get(roomId);
        }
    }

    public final synchronized ExpandableFriendGroupModel getGroup(int position) {
        return this.friendGroups.get(position);
    }

    /**
     * Returns true only when position is below the group count and the group there has type 2. The
     * nested getGroupCount and getGroup calls re-enter the same monitor.
     */
    public final boolean isTypeTwoGroup(int position) {
        synchronized (this) {
            boolean result = false;
            if (position < getGroupCount()) {
                result = getGroup(position).getType() == 2;
            }
            return result;
        }
    }

    public final void setUserName(String userName) {
        this.mUserName = userName;
    }

    /**
     * Rebuilds a room's summary from the given contacts using the same avatar rule as
     * loadDisGroupMembers. Unlike that method, it stores an entry even for an empty contact list,
     * with count 0 and no URLs.
     */
    public final void updateDisGroupMembers(Room room, ArrayList<Contact> contacts) {
        synchronized (this.disGroupMembers) {
            if (this.disGroupMembers.get(room.roomId) != null) {
                this.disGroupMembers.remove(room.roomId);
            }
            ExpandableFriendsDataHolder$DisGroupMemberItem memberItem = new ExpandableFriendsDataHolder$DisGroupMemberItem();
            memberItem.contactCount = contacts.size();
            boolean hasSelf = false;
            Iterator iterator = contacts.iterator();
            while (iterator.hasNext()) {
                Contact contact = (Contact)iterator.next();
                if (contact.userId.equals(String.valueOf(TalkManager.INSTANCE.getUserId()))) {
                    memberItem.avatarUrls.add(contact.headUrl);
                    hasSelf = true;
                } else if (hasSelf)
                {
                    if (memberItem.avatarUrls.size() <= 3)
                        memberItem.avatarUrls.add(contact.headUrl);
                }
                else {
                    if (memberItem.avatarUrls.size() <= 2)
                        memberItem.avatarUrls.add(contact.headUrl);
                }
                if (memberItem.avatarUrls.size() >= 4)
                    break;
            }
            new StringBuilder("parseDisGroupContactNode count = ").append(memberItem.contactCount).append(" urls = ").append(memberItem.avatarUrls.size());
            this.disGroupMembers.put(room.roomId, memberItem);
            return;
        }
    }

    public final String getUserName()
    {
        // Falls back to a string resource when no user name was set or the name is empty.
        if (TextUtils.isEmpty(this.mUserName)) {
            return this.mContext.getResources().getString(2131755768);
        }
        return this.mUserName;
    }

    /**
     * Turns each item of the query reply into a Room wrapped in a checkable item. The id serves as
     * the name when the name is empty, and a commonGroup value of "1" maps to COMMON while
     * anything else maps to UNCOMMON.
     */
    public static List<FriendItem> parseDisGroupNode(Iq iq)
    {
        String roomName = null;
        ArrayList items = new ArrayList();
        Iterator iterator = iq.query.items.iterator();
        while (iterator.hasNext()) {
            Item node = (Item)iterator.next();
            String id = node.id;
            String name = node.name;
            Room room = new Room();
            room.roomId = id;
            if (!TextUtils.isEmpty(name)) {
                room.roomName = name;
            } else {
                room.roomName = id;
            }
            String commonValue = "1";
            room.commonGroup = (commonValue.equals(node.commonGroup) ? CommonGroupFlag.COMMON : CommonGroupFlag.UNCOMMON);
            room.valid = true;
            new StringBuilder("parseDisGroupNode room = ").append(id.toString());
            FriendItem item = new FriendItem();
            item.type = 0;
            item.name = room.roomName;
            item.checkable = true;
            item.chatRoom = room;
            if (!TextUtils.isEmpty(item.name)) {
                PinyinUtils.setPinyin(item, null, null);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * A null array yields an empty list. Otherwise each object is parsed as a type 0 friend, and
     * the caller's jsonArray is emptied afterwards.
     */
    public static List<FriendItem> parseFriendItems(JsonArray jsonArray) {
        if (jsonArray == null)
            return new ArrayList();
        int i = jsonArray.size();
        LinkedList friends = new LinkedList();
        for (int j = 0; j < i; j++) {
            FriendItem parsedItem = FriendFactory.parseFriendByType((JsonObject)jsonArray.get(j), 0);
            friends.add(parsedItem);
        }
        jsonArray.clear();
        for (int k = 0; k < i; k++) {
            FriendItem item = (FriendItem)friends.get(k);
            // Pinyin comes from each item's own searchText and namePinyin. An item whose first
            // character is not a letter gets initial '#' and searchText "~".
            PinyinUtils.setPinyin(item, item.searchText, item.namePinyin);
            item.initial = PinyinUtils.getFirstLetter(item.searchText);
            if (!PinyinUtils.isLetter(item.initial)) {
                item.initial = '#';
                item.searchText = "~";
            }
        }
        return new ArrayList(friends);
    }

    /**
     * Parses every object as a group item through FriendFactory.parseGroupItem with true.
     * jsonArray must not be null, because its size is read first.
     */
    public static List<FriendItem> parseFriendItemsFromJson(JsonArray jsonArray) {
        ArrayList items = new ArrayList();
        JsonObject[] jsonObjects = new JsonObject[jsonArray.size()];
        jsonArray.copyTo(jsonObjects);
        JsonObject[] objects = jsonObjects;
        int i = objects.length;
        for (int j = 0; j < i; j++) {
            JsonObject jsonObject = objects[j];
            items.add(FriendFactory.parseGroupItem(jsonObject, true));
        }
        return items;
    }

    /**
     * Converts each account into a hidden item whose uid is the numeric accountId. Unlike
     * getPublicAccountItems, it does not filter on isFollow.
     */
    public static List<FriendItem> convertPublicAccounts(List<PublicAccount> accounts) {
        ArrayList items = new ArrayList();
        if (!accounts.isEmpty()) {
            Iterator iterator = accounts.iterator();
            while (iterator.hasNext()) {
                PublicAccount account = (PublicAccount)iterator.next();
                FriendItem item = new FriendItem();
                item.uid = Long.parseLong(account.accountId);
                item.type = 0;
                item.name = account.accountName;
                item.headUrl = account.headUrl;
                item.desc = account.desc;
                item.hidden = true;
                if (!TextUtils.isEmpty(item.name)) {
                    PinyinUtils.setPinyin(item, null, null);
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Reads every stored PublicAccount row and keeps only followed ones, building items the same
     * way as convertPublicAccounts.
     */
    public static List<FriendItem> getPublicAccountItems() {
        ArrayList items = new ArrayList();
        List accounts = Model.all(PublicAccount.class);
        if (!accounts.isEmpty()) {
            Iterator iterator = accounts.iterator();
            while (iterator.hasNext()) {
                PublicAccount account = (PublicAccount)iterator.next();
                if (account.isFollow) {
                    FriendItem item = new FriendItem();
                    item.uid = Long.parseLong(account.accountId);
                    item.type = 0;
                    item.name = account.accountName;
                    item.headUrl = account.headUrl;
                    item.desc = account.desc;
                    item.hidden = true;
                    if (!TextUtils.isEmpty(item.name)) {
                        PinyinUtils.setPinyin(item, null, null);
                    }
                    items.add(item);
                }
            }
        }
        return items;
    }
}
