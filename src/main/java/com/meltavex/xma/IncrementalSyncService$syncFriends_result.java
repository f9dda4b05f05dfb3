/*
 * Models the reply struct of the syncFriends call. Its single field, success at id 0, holds the
 * SyncFriendsResponse and counts as set exactly when it is non-null. recv_syncFriends reads one
 * through receiveBase and returns success, or throws MISSING_RESULT when it is absent. Codecs are
 * chosen from a static map by the protocol's scheme class, and Java serialization reuses them over
 * a compact protocol. Copying, equality and ordering treat null as absent.
 */
package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class IncrementalSyncService$syncFriends_result implements TBase, Serializable, Cloneable, Comparable {
  static final TStruct STRUCT_DESC = new TStruct("syncFriends_result");

  /**
   * Field header for the return value. Its id 0 and STRUCT type must match the readers' case 0 and
   * the SUCCESS enum constant.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

  /**
   * Scheme class to codec factory. A protocol that reports any other class makes the lookup in
   * read or write yield null, which then throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new IncrementalSyncService$syncFriends_result$syncFriends_resultStandardSchemeFactory((byte) 0));
    schemes.put(TupleScheme.class, new IncrementalSyncService$syncFriends_result$syncFriends_resultTupleSchemeFactory((byte) 0));
  }

  /**
   * Public because both codecs assign it directly while decoding; null means the server sent no
   * result.
   */
  public SyncFriendsResponse success;

  private static Map<IncrementalSyncService$syncFriends_result$_Fields, FieldMetaData> metaDataMap;
  static {
    Map<IncrementalSyncService$syncFriends_result$_Fields, FieldMetaData> tmpMap = new EnumMap<IncrementalSyncService$syncFriends_result$_Fields, FieldMetaData>(IncrementalSyncService$syncFriends_result$_Fields.class);
    // Records SUCCESS as a default-requirement struct field of type SyncFriendsResponse. The map
    // is then frozen and registered for this class at class initialization.
    tmpMap.put(IncrementalSyncService$syncFriends_result$_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, SyncFriendsResponse.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IncrementalSyncService$syncFriends_result.class, metaDataMap);
  }

  public IncrementalSyncService$syncFriends_result() {
  }

  private IncrementalSyncService$syncFriends_result(
    SyncFriendsResponse success)
  {
    this();
    this.success = success;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  private IncrementalSyncService$syncFriends_result(IncrementalSyncService$syncFriends_result other) {
    // Builds a new response through SyncFriendsResponse's copy constructor, so the copy does not
    // hold the source's response object. An absent success stays null.
    if (other.isSetSuccess()) {
      this.success = new SyncFriendsResponse(other.success);
    }
  }

  private IncrementalSyncService$syncFriends_result copy() {
    return new IncrementalSyncService$syncFriends_result(this);
  }

  @Override
  public final TBase deepCopy() {
    return new IncrementalSyncService$syncFriends_result(this);
  }

  @Override
  public final void clear() {
    // Returns the reply to the absent-result state that recv_syncFriends rejects.
    this.success = null;
  }

  private SyncFriendsResponse getSuccess() {
    return this.success;
  }

  /**
   * Returns this for chaining; a null argument leaves the result unset.
   */
  private IncrementalSyncService$syncFriends_result setSuccess(SyncFriendsResponse success) {
    this.success = success;
    return this;
  }

  private void unsetSuccess() {
    this.success = null;
  }

  /** Returns true if field success is set (has been assigned a value) and false otherwise */
  public final boolean isSetSuccess() {
    // The only record of presence is the field being non-null, which is what recv_syncFriends
    // checks.
    return this.success != null;
  }

  /**
   * Does nothing, because presence has no state apart from the field itself.
   */
  public final void setSuccessIsSet(boolean value) {
  }

  private void setFieldValue(IncrementalSyncService$syncFriends_result$_Fields field, Object value) {
    switch (field) {
    case SUCCESS:
      // A null value clears success instead of storing it, so both paths agree on what unset
      // means.
      if (value == null) {
        unsetSuccess();
      } else {
        setSuccess((SyncFriendsResponse)value);
      }
      break;

    }
  }

  @Override
  public final void setFieldValue(TFieldIdEnum field, Object value) {
    setFieldValue((IncrementalSyncService$syncFriends_result$_Fields) field, value);
  }

  private Object getFieldValue(IncrementalSyncService$syncFriends_result$_Fields field) {
    switch (field) {
    case SUCCESS:
      return getSuccess();

    }
    // Reached only if the enum gains a constant with no case here; null fails earlier, at the
    // switch, with NullPointerException.
    throw new IllegalStateException();
  }

  @Override
  public final Object getFieldValue(TFieldIdEnum field) {
    return getFieldValue((IncrementalSyncService$syncFriends_result$_Fields) field);
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  private boolean isSet(IncrementalSyncService$syncFriends_result$_Fields field) {
    // Null gets IllegalArgumentException before the switch can run.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SUCCESS:
      return isSetSuccess();
    }
    throw new IllegalStateException();
  }

  @Override
  public final boolean isSet(TFieldIdEnum field) {
    return isSet((IncrementalSyncService$syncFriends_result$_Fields) field);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Other types and null give false; a matching instance is compared field by field in the
    // overload.
    if (that instanceof IncrementalSyncService$syncFriends_result)
      return this.equals((IncrementalSyncService$syncFriends_result)that);
    return false;
  }

  private boolean equals(IncrementalSyncService$syncFriends_result that) {
    if (that == null)
      return false;

    // Two absent results are equal, one absent result makes them unequal, and two present ones
    // defer to SyncFriendsResponse.equals.
    boolean this_present_success = true && this.isSetSuccess();
    boolean that_present_success = true && that.isSetSuccess();
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      if (!this.success.equals(that.success))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Returns the same 0 for every reply, so replies that are equal also hash alike.
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    // Non-matching types throw ClassCastException at the cast; null throws NullPointerException at
    // getClass in the overload.
    return compareTo((IncrementalSyncService$syncFriends_result) other);
  }

  private int compareTo(IncrementalSyncService$syncFriends_result other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison;
    IncrementalSyncService$syncFriends_result typedOther = other;

    // Absent sorts first. For example, this reply without success against one with success gives
    // false compared with true, which is -1.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(typedOther.isSetSuccess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      // When both replies carry a response, TBaseHelper.compareTo decides their order.
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  private static IncrementalSyncService$syncFriends_result$_Fields findFieldById(int fieldId) {
    return IncrementalSyncService$syncFriends_result$_Fields.findByThriftId(fieldId);
  }

  @Override
  public final TFieldIdEnum fieldForId(int fieldId) {
    // Id 0 maps to SUCCESS; any other id yields null.
    return IncrementalSyncService$syncFriends_result$_Fields.findByThriftId(fieldId);
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // For example, a binary protocol reports StandardScheme, so the field-tagged codec fills
    // success from field 0.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("syncFriends_result(");

    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    } else {
      sb.append(this.success);
    }
    sb.append(")");
    return sb.toString();
  }

  public final void validate() throws TProtocolException {
    // check for sub-struct validity
    if (success != null) {
      // An absent success passes, and a present one must pass its own validation.
      success.validate();
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization stores the compact Thrift encoding. TException is wrapped so the hook
      // can throw only IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Rebuilds success from the compact encoding; it stays null if the stream held none.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

}
