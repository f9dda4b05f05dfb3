package com.meltavex.xma;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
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

/**
 * Models the reply struct of the ping call, which carries no fields; recv_ping reads one to
 * confirm that the server answered. Reading and writing look up a codec by the protocol's scheme
 * class in a static map, and Java serialization reuses that path over a compact protocol. Because
 * there are no fields, every instance equals every other, and the field accessors have no constant
 * to match.
 */
public class IncrementalSyncService$ping_result implements TBase, Serializable, Cloneable, Comparable {
  static final TStruct STRUCT_DESC = new TStruct("ping_result");


  /**
   * Keyed by scheme class. A protocol whose getScheme result is neither StandardScheme nor
   * TupleScheme gets null here, and read or write then throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new IncrementalSyncService$ping_result$ping_resultStandardSchemeFactory((byte) 0));
    schemes.put(TupleScheme.class, new IncrementalSyncService$ping_result$ping_resultTupleSchemeFactory((byte) 0));
  }

  private static Map<IncrementalSyncService$ping_result$_Fields, FieldMetaData> metaDataMap;
  static {
    // Stays empty because the field enum has no constants. It is made unmodifiable and registered
    // with FieldMetaData during class initialization.
    Map<IncrementalSyncService$ping_result$_Fields, FieldMetaData> tmpMap = new EnumMap<IncrementalSyncService$ping_result$_Fields, FieldMetaData>(IncrementalSyncService$ping_result$_Fields.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IncrementalSyncService$ping_result.class, metaDataMap);
  }

  public IncrementalSyncService$ping_result() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  private IncrementalSyncService$ping_result(IncrementalSyncService$ping_result other) {
  }

  private IncrementalSyncService$ping_result copy() {
    return new IncrementalSyncService$ping_result(this);
  }

  @Override
  public final TBase deepCopy() {
    // With no state to copy, this simply yields a new empty reply.
    return new IncrementalSyncService$ping_result(this);
  }

  @Override
  public final void clear() {
  }

  private static Object getFieldValue(IncrementalSyncService$ping_result$_Fields field) {
    // No enum constant exists, so only null can be passed, and switching on null throws
    // NullPointerException.
    switch (field) {
    }
    throw new IllegalStateException();
  }

  @Override
  public final Object getFieldValue(TFieldIdEnum field) {
    return getFieldValue((IncrementalSyncService$ping_result$_Fields) field);
  }

  private static void setFieldValue(IncrementalSyncService$ping_result$_Fields field) {
    switch (field) {
    }
  }

  @Override
  public final void setFieldValue(TFieldIdEnum field, Object value) {
    // Ignores the value; a field id from another struct fails the cast with ClassCastException.
    setFieldValue((IncrementalSyncService$ping_result$_Fields) field);
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  private static boolean isSet(IncrementalSyncService$ping_result$_Fields field) {
    // Checked first, so null gives IllegalArgumentException rather than a failure inside the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    }
    throw new IllegalStateException();
  }

  @Override
  public final boolean isSet(TFieldIdEnum field) {
    return isSet((IncrementalSyncService$ping_result$_Fields) field);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // A subclass instance also passes this test and is treated as equal.
    if (that instanceof IncrementalSyncService$ping_result)
      return equals((IncrementalSyncService$ping_result)that);
    return false;
  }

  private static boolean equals(IncrementalSyncService$ping_result that) {
    if (that == null)
      return false;

    // No fields to compare, so any non-null reply is equal to this one.
    return true;
  }

  @Override
  public int hashCode() {
    // Returns the same value for all instances, which matches equals because they are all equal.
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    // The cast throws ClassCastException for other types; null fails at getClass in the overload.
    return compareTo((IncrementalSyncService$ping_result) other);
  }

  private int compareTo(IncrementalSyncService$ping_result other) {
    // Only a difference in runtime class orders two replies, by class name. Otherwise they compare
    // as 0.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    return 0;
  }

  private static IncrementalSyncService$ping_result$_Fields findFieldById(int fieldId) {
    return IncrementalSyncService$ping_result$_Fields.findByThriftId(fieldId);
  }

  @Override
  public final TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for any id, as findByThriftId has no cases.
    return IncrementalSyncService$ping_result$_Fields.findByThriftId(fieldId);
  }

  @Override
  public final void read(TProtocol iprot) throws TException {
    // Example: a compact protocol reports StandardScheme, so the standard codec reads and skips
    // any fields.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public final void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ping_result(");

    sb.append(")");
    return sb.toString();
  }

  /**
   * Has nothing to check; the standard scheme calls it on both read and write.
   */
  public static void validate() {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes the compact Thrift form. TException is rethrown as IOException
      // to fit the serialization hook's signature.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

}
