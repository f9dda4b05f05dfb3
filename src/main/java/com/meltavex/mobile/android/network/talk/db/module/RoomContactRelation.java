/*
 * Maps one row of the room_contact join table, linking a Room and a Contact; Room.getMembers and
 * Room.getMemberUserIds read this table. clone returns a copy whose room comes from Room.copyRoom
 * and whose contact comes from Contact.cloneSelf, or null if Model's clone throws.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;

/**
 * room 与 contact 之间的中转表。
 */
@Table(value = "room_contact")
public final class RoomContactRelation extends Model {

    public RoomContactRelation() {
        // do nothing
    }

    @Column(value = "room", index = true)
    public Room room;

    @Column(value = "contact", index = true)
    public Contact contact;

    private RoomContactRelation copyRelation() {
        RoomContactRelation ptr = null;
        try {
            ptr = (RoomContactRelation) super.clone();
            // room and contact must be set before copying.
            ptr.room = room.copyRoom();
            ptr.contact = contact.cloneSelf();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return ptr;
    }

    @Override
    public final Object clone() {
        return copyRelation();
    }
}
