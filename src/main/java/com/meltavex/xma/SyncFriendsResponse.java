package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a friend-list sync: the list's new version and the ids of the friends added and
 * removed since the version asked for (with fullSync, added holds the whole list).
 */
public class SyncFriendsResponse implements TBase<SyncFriendsResponse, SyncFriendsResponse._Fields> {
  private static final long serialVersionUID = 1L;
  private static final TStruct STRUCT_DESC = new TStruct("SyncFriendsResponse");
  private static final TField VERSION_FIELD_DESC = new TField("version", TType.I64, (short)1);
  private static final TField ADDED_FIELD_DESC = new TField("added", TType.LIST, (short)2);
  private static final TField REMOVED_FIELD_DESC = new TField("removed", TType.LIST, (short)3);

  public long version;
  public List<Long> added = new ArrayList<Long>();
  public List<Long> removed = new ArrayList<Long>();

  public enum _Fields implements TFieldIdEnum {
    VERSION((short)1, "version"),
    ADDED((short)2, "added"),
    REMOVED((short)3, "removed");

    private final short id;
    private final String name;

    _Fields(short id, String name) {
      this.id = id;
      this.name = name;
    }

    public static _Fields findByThriftId(int id) {
      for (_Fields f : values()) {
        if (f.id == id) {
          return f;
        }
      }
      return null;
    }

    @Override
    public short getThriftFieldId() {
      return id;
    }

    @Override
    public String getFieldName() {
      return name;
    }
  }

  public SyncFriendsResponse() {
  }

  public SyncFriendsResponse(SyncFriendsResponse other) {
    this.version = other.version;
    this.added = new ArrayList<Long>(other.added);
    this.removed = new ArrayList<Long>(other.removed);
  }

  @Override
  public SyncFriendsResponse deepCopy() {
    return new SyncFriendsResponse(this);
  }

  @Override
  public void clear() {
    version = 0;
    added = new ArrayList<Long>();
    removed = new ArrayList<Long>();
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean isSet(_Fields field) {
    return true;
  }

  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case VERSION:
        return version;
      case ADDED:
        return added;
      default:
        return removed;
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case VERSION:
        version = value == null ? 0 : (Long) value;
        break;
      case ADDED:
        added = value == null ? new ArrayList<Long>() : (List<Long>) value;
        break;
      default:
        removed = value == null ? new ArrayList<Long>() : (List<Long>) value;
    }
  }

  private static List<Long> readIds(TProtocol iprot) throws TException {
    TList list = iprot.readListBegin();
    List<Long> ids = new ArrayList<Long>(list.size);
    for (int i = 0; i < list.size; i++) {
      ids.add(iprot.readI64());
    }
    iprot.readListEnd();
    return ids;
  }

  private static void writeIds(TProtocol oprot, List<Long> ids) throws TException {
    oprot.writeListBegin(new TList(TType.I64, ids.size()));
    for (long id : ids) {
      oprot.writeI64(id);
    }
    oprot.writeListEnd();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    clear();
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.I64) {
        version = iprot.readI64();
      } else if (field.id == 2 && field.type == TType.LIST) {
        added = readIds(iprot);
      } else if (field.id == 3 && field.type == TType.LIST) {
        removed = readIds(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(VERSION_FIELD_DESC);
    oprot.writeI64(version);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(ADDED_FIELD_DESC);
    writeIds(oprot, added);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(REMOVED_FIELD_DESC);
    writeIds(oprot, removed);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() {
  }

  @Override
  public int compareTo(SyncFriendsResponse o) {
    int c = Long.compare(version, o.version);
    if (c == 0) c = Integer.compare(added.size(), o.added.size());
    if (c == 0) c = Integer.compare(removed.size(), o.removed.size());
    return c;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof SyncFriendsResponse)) {
      return false;
    }
    SyncFriendsResponse r = (SyncFriendsResponse) o;
    return version == r.version && added.equals(r.added) && removed.equals(r.removed);
  }

  @Override
  public int hashCode() {
    return (int) version * 31 + added.hashCode() * 17 + removed.hashCode();
  }

  @Override
  public String toString() {
    return "SyncFriendsResponse(version:" + version + ", added:" + added + ", removed:" + removed + ")";
  }
}
