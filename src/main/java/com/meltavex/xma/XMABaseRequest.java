package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Request of an incremental friend-list sync: who asks (session key, secret, user id), from which
 * version of the list, and whether the whole list is wanted. Fields 1-5; an unset string is left
 * out on the wire.
 */
public class XMABaseRequest implements TBase<XMABaseRequest, XMABaseRequest._Fields> {
  private static final long serialVersionUID = 1L;
  private static final TStruct STRUCT_DESC = new TStruct("XMABaseRequest");
  private static final TField SESSION_KEY_FIELD_DESC = new TField("sessionKey", TType.STRING, (short)1);
  private static final TField SECRET_KEY_FIELD_DESC = new TField("secretKey", TType.STRING, (short)2);
  private static final TField UID_FIELD_DESC = new TField("uid", TType.I64, (short)3);
  private static final TField VERSION_FIELD_DESC = new TField("version", TType.I64, (short)4);
  private static final TField FULL_SYNC_FIELD_DESC = new TField("fullSync", TType.BOOL, (short)5);

  public String sessionKey;
  public String secretKey;
  public long uid;
  public long version;
  public boolean fullSync;

  public enum _Fields implements TFieldIdEnum {
    SESSION_KEY((short)1, "sessionKey"),
    SECRET_KEY((short)2, "secretKey"),
    UID((short)3, "uid"),
    VERSION((short)4, "version"),
    FULL_SYNC((short)5, "fullSync");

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

  public XMABaseRequest() {
  }

  public XMABaseRequest(XMABaseRequest other) {
    this.sessionKey = other.sessionKey;
    this.secretKey = other.secretKey;
    this.uid = other.uid;
    this.version = other.version;
    this.fullSync = other.fullSync;
  }

  @Override
  public XMABaseRequest deepCopy() {
    return new XMABaseRequest(this);
  }

  @Override
  public void clear() {
    sessionKey = null;
    secretKey = null;
    uid = 0;
    version = 0;
    fullSync = false;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean isSet(_Fields field) {
    switch (field) {
      case SESSION_KEY:
        return sessionKey != null;
      case SECRET_KEY:
        return secretKey != null;
      default:
        return true;
    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case SESSION_KEY:
        return sessionKey;
      case SECRET_KEY:
        return secretKey;
      case UID:
        return uid;
      case VERSION:
        return version;
      default:
        return fullSync;
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case SESSION_KEY:
        sessionKey = (String) value;
        break;
      case SECRET_KEY:
        secretKey = (String) value;
        break;
      case UID:
        uid = value == null ? 0 : (Long) value;
        break;
      case VERSION:
        version = value == null ? 0 : (Long) value;
        break;
      default:
        fullSync = value != null && (Boolean) value;
    }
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
      if (field.id == 1 && field.type == TType.STRING) {
        sessionKey = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        secretKey = iprot.readString();
      } else if (field.id == 3 && field.type == TType.I64) {
        uid = iprot.readI64();
      } else if (field.id == 4 && field.type == TType.I64) {
        version = iprot.readI64();
      } else if (field.id == 5 && field.type == TType.BOOL) {
        fullSync = iprot.readBool();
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
    if (sessionKey != null) {
      oprot.writeFieldBegin(SESSION_KEY_FIELD_DESC);
      oprot.writeString(sessionKey);
      oprot.writeFieldEnd();
    }
    if (secretKey != null) {
      oprot.writeFieldBegin(SECRET_KEY_FIELD_DESC);
      oprot.writeString(secretKey);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(UID_FIELD_DESC);
    oprot.writeI64(uid);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(VERSION_FIELD_DESC);
    oprot.writeI64(version);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(FULL_SYNC_FIELD_DESC);
    oprot.writeBool(fullSync);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void validate() {
  }

  @Override
  public int compareTo(XMABaseRequest o) {
    int c = String.valueOf(sessionKey).compareTo(String.valueOf(o.sessionKey));
    if (c == 0) c = String.valueOf(secretKey).compareTo(String.valueOf(o.secretKey));
    if (c == 0) c = Long.compare(uid, o.uid);
    if (c == 0) c = Long.compare(version, o.version);
    if (c == 0) c = Boolean.compare(fullSync, o.fullSync);
    return c;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof XMABaseRequest && compareTo((XMABaseRequest) o) == 0;
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  @Override
  public String toString() {
    return "XMABaseRequest(sessionKey:" + sessionKey + ", uid:" + uid + ", version:" + version
        + ", fullSync:" + fullSync + ")";
  }
}
