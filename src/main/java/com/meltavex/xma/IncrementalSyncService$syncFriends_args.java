/*
 * Models the argument struct of the syncFriends call: one request, field id 1, that counts as set
 * exactly when it is non-null. Both clients fill it through setRequest before writing. read and
 * write pick a standard or tuple codec from a static map by the protocol's scheme class, and Java
 * serialization reuses that path over a compact protocol. Copying, equality, ordering and the
 * generic field accessors all follow the same rule that null means absent.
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

public class IncrementalSyncService$syncFriends_args implements TBase, Serializable, Cloneable, Comparable {
  static final TStruct STRUCT_DESC = new TStruct("syncFriends_args");

  /**
   * Field header for the request. Its id 1 and STRUCT type must match the readers' case 1 and the
   * REQUEST enum constant.
   */
  static final TField REQUEST_FIELD_DESC = new TField("request", TType.STRUCT, (short)1);

  /**
   * Maps scheme class to codec factory. A protocol that reports neither registered class finds
   * null, and read or write throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new IncrementalSyncService$syncFriends_args$syncFriends_argsStandardSchemeFactory((byte) 0));
    schemes.put(TupleScheme.class, new IncrementalSyncService$syncFriends_args$syncFriends_argsTupleSchemeFactory((byte) 0));
  }

  /**
   * Public and directly assigned by both codecs during reads; null stands for an absent request.
   */
  public XMABaseRequest request;

  private static Map<IncrementalSyncService$syncFriends_args$_Fields, FieldMetaData> metaDataMap;
  static {
    Map<IncrementalSyncService$syncFriends_args$_Fields, FieldMetaData> tmpMap = new EnumMap<IncrementalSyncService$syncFriends_args$_Fields, FieldMetaData>(IncrementalSyncService$syncFriends_args$_Fields.class);
    // Registers REQUEST as a default-requirement struct field of type XMABaseRequest. The map is
    // then frozen and recorded under this class when the class initializes.
    tmpMap.put(IncrementalSyncService$syncFriends_args$_Fields.REQUEST, new FieldMetaData("request", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, XMABaseRequest.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IncrementalSyncService$syncFriends_args.class, metaDataMap);
  }

  public IncrementalSyncService$syncFriends_args() {
  }

  private IncrementalSyncService$syncFriends_args(
    XMABaseRequest request)
  {
    this();
    this.request = request;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  private IncrementalSyncService$syncFriends_args(IncrementalSyncService$syncFriends_args other) {
    // The request is rebuilt through XMABaseRequest's copy constructor, so the copy does not share
    // the source's request object. An unset request stays null.
    if (other.isSetRequest()) {
      this.request = new XMABaseRequest(other.request);
    }
  }

  private IncrementalSyncService$syncFriends_args copy() {
    return new IncrementalSyncService$syncFriends_args(this);
  }

  @Override
  public final TBase deepCopy() {
    return new IncrementalSyncService$syncFriends_args(this);
  }

  @Override
  public final void clear() {
    // Makes the request absent again; readers and writers then treat the struct as empty.
    this.request = null;
  }

  private XMABaseRequest getRequest() {
    return this.request;
  }

  /**
   * Returns this, so calls can be chained, as the send paths do. Passing null makes the field
   * unset.
   */
  public final IncrementalSyncService$syncFriends_args setRequest(XMABaseRequest request) {
    this.request = request;
    return this;
  }

  private void unsetRequest() {
    this.request = null;
  }

  /** Returns true if field request is set (has been assigned a value) and false otherwise */
  public final boolean isSetRequest() {
    // Setness is derived only from the field being non-null; no separate flag exists.
    return this.request != null;
  }

  /**
   * Has no effect, since there is no flag to change apart from the field itself.
   */
  public final void setRequestIsSet(boolean value) {
  }

  private void setFieldValue(IncrementalSyncService$syncFriends_args$_Fields field, Object value) {
    switch (field) {
    case REQUEST:
      // A null value clears the field, so setFieldValue(REQUEST, null) equals unsetRequest.
      if (value == null) {
        unsetRequest();
      } else {
        setRequest((XMABaseRequest)value);
      }
      break;

    }
  }

  @Override
  public final void setFieldValue(TFieldIdEnum field, Object value) {
    setFieldValue((IncrementalSyncService$syncFriends_args$_Fields) field, value);
  }

  private Object getFieldValue(IncrementalSyncService$syncFriends_args$_Fields field) {
    switch (field) {
    case REQUEST:
      return getRequest();

    }
    // Reached only if a new enum constant is added without a matching case; a null field throws
    // NullPointerException at the switch instead.
    throw new IllegalStateException();
  }

  @Override
  public final Object getFieldValue(TFieldIdEnum field) {
    return getFieldValue((IncrementalSyncService$syncFriends_args$_Fields) field);
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  private boolean isSet(IncrementalSyncService$syncFriends_args$_Fields field) {
    // Null is rejected with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case REQUEST:
      return isSetRequest();
    }
    throw new IllegalStateException();
  }

  @Override
  public final boolean isSet(TFieldIdEnum field) {
    return isSet((IncrementalSyncService$syncFriends_args$_Fields) field);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // A non-matching type or null gives false; a matching one is compared field by field in the
    // overload.
    if (that instanceof IncrementalSyncService$syncFriends_args)
      return this.equals((IncrementalSyncService$syncFriends_args)that);
    return false;
  }

  private boolean equals(IncrementalSyncService$syncFriends_args that) {
    if (that == null)
      return false;

    // Both absent means equal, one absent means unequal, and two present requests are compared
    // with XMABaseRequest.equals.
    boolean this_present_request = true && this.isSetRequest();
    boolean that_present_request = true && that.isSetRequest();
    if (this_present_request || that_present_request) {
      if (!(this_present_request && that_present_request))
        return false;
      if (!this.request.equals(that.request))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Returns 0 for every instance. Equal instances therefore always share a hash code.
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    // Other types fail the cast with ClassCastException; null fails at getClass in the overload.
    return compareTo((IncrementalSyncService$syncFriends_args) other);
  }

  private int compareTo(IncrementalSyncService$syncFriends_args other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison;
    IncrementalSyncService$syncFriends_args typedOther = other;

    // Unset sorts before set. For example, if this has a request and the other does not, Boolean
    // true compared with false gives 1, so this orders after.
    lastComparison = Boolean.valueOf(isSetRequest()).compareTo(typedOther.isSetRequest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequest()) {
      // Present on both sides, the requests' order is decided by TBaseHelper.compareTo.
      lastComparison = TBaseHelper.compareTo(this.request, typedOther.request);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  private static IncrementalSyncService$syncFriends_args$_Fields findFieldById(int fieldId) {
    return IncrementalSyncService$syncFriends_args$_Fields.findByThriftId(fieldId);
  }

  @Override
  public final TFieldIdEnum fieldForId(int fieldId) {
    // Maps id 1 to REQUEST and returns null for every other id.
    return IncrementalSyncService$syncFriends_args$_Fields.findByThriftId(fieldId);
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // For example, a TTupleProtocol reports TupleScheme and gets the bit-mask codec, while a
    // binary protocol reports StandardScheme and gets the field-tagged one.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("syncFriends_args(");

    sb.append("request:");
    if (this.request == null) {
      sb.append("null");
    } else {
      sb.append(this.request);
    }
    sb.append(")");
    return sb.toString();
  }

  public final void validate() throws TProtocolException {
    // check for sub-struct validity
    if (request != null) {
      // Only a present request is validated, so an absent one always passes.
      request.validate();
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes the compact Thrift encoding. TException is wrapped in
      // IOException as the serialization hook requires.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Restores the request from the compact encoding; it stays null if the stream carried none.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

}
