/*
 * Holds an optional list of IdentityChangedBatch values and moves it to and from Thrift protocols.
 * Reading and writing go through a and b, which look up a factory in the static schemes map by the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker, while
 * the tuple scheme writes a one-bit presence set followed by a count and the elements. An unset
 * list is a null field, so equality, hashing, ordering and toString all key on isSetBatches. Java
 * serialization reuses the same path through the compact protocol.
 */
package com.calroto.transport.thrift.identity;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * The identity changes the service reports, one batch per app.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class IdentityUpdatesResponse implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final TStruct STRUCT_DESC = new TStruct("IdentityUpdatesResponse");
    // Field id 1 is what the standard reader matches in its switch, and the type byte is the one
    // it checks before calling readListBegin.
    static final TField BATCHES_FIELD_DESC = new TField("batches", (byte) 15, (short) 1);

    public List<IdentityChangedBatch> batches; // optional

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        BATCHES((short) 1, "batches");

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Linear scan over the constants; an id with no constant, such as 2, returns null rather
         * than throwing.
         */
        public static _Fields findByThriftId(int fieldId) {
            for (_Fields field : values()) {
                if (field.thriftId == fieldId) return field;
            }
            return null;
        }

        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    // Built once in the static block as an EnumMap and then wrapped read-only, so entries can't be
    // added or replaced after class initialisation.
    public static final Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> metaDataMap;
    static {
        Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> tmpMap = new EnumMap<_Fields, lsdkb.lsdka.lsdka.lsdka.b>(_Fields.class);
        tmpMap.put(_Fields.BATCHES, new lsdkb.lsdka.lsdka.lsdka.b("batches", (byte) 2, new org.apache.thrift.meta_data.ListMetaData((byte) 15, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, IdentityChangedBatch.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(IdentityUpdatesResponse.class, metaDataMap);
    }

    public IdentityUpdatesResponse() {
    }

    /** Performs a deep copy on other. */
    public IdentityUpdatesResponse(IdentityUpdatesResponse other) {
        // A null source list stays null, so an unset field is copied as unset; each element is
        // replaced by a new IdentityChangedBatch built from it, so the two lists hold distinct
        // element objects.
        if (other.batches != null) {
            this.batches = new ArrayList<IdentityChangedBatch>(other.batches.size());
            for (IdentityChangedBatch batch : other.batches) {
                this.batches.add(new IdentityChangedBatch(batch));
            }
        }
    }

    public boolean isSetBatches() {
        return this.batches != null;
    }

    // Passing true changes nothing, because being set is the same as batches being non-null; only
    // false has an effect, clearing the list.
    public void setBatchesIsSet(boolean value) {
        if (!value) {
            this.batches = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof IdentityUpdatesResponse && isEqualTo((IdentityUpdatesResponse) that);
    }

    public boolean isEqualTo(IdentityUpdatesResponse that) {
        if (that == null) return false;
        // Set state is compared first so a null list never reaches equals; two instances with both
        // lists unset are equal.
        if (this.isSetBatches() != that.isSetBatches()) return false;
        if (this.isSetBatches() && !this.batches.equals(that.batches)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Unset maps to null so the hash agrees with isEqualTo: two responses with no list both
        // hash as Objects.hash(null).
        return Objects.hash(isSetBatches() ? batches : null);
    }

    @Override
    public int compareTo(Object o) {
        IdentityUpdatesResponse other = (IdentityUpdatesResponse) o;
        int lastComparison;
        // Boolean order puts false before true, so a response without batches sorts before one
        // with batches; lists are compared only when both are set.
        lastComparison = Boolean.valueOf(isSetBatches()).compareTo(other.isSetBatches());
        if (lastComparison != 0) return lastComparison;
        if (isSetBatches()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.batches, other.batches);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        // Reads into this instance with the scheme the protocol names; write in b is the same
        // lookup with the scheme's other method.
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override
    public void b(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IdentityUpdatesResponse(");
        boolean first = true;
        if (isSetBatches()) {
            if (!first) sb.append(", ");
            sb.append("batches:");
            sb.append(this.batches);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Java serialization writes the Thrift compact encoding into the object stream, and
            // any TException surfaces as an IOException with the original as its cause.
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    static class StandardSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public StandardScheme b() {
            return new StandardScheme();
        }
    }

    static class StandardScheme extends lsdkb.lsdka.lsdka.a.c {
        @Override
        public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c s) throws TException {
            IdentityUpdatesResponse struct = (IdentityUpdatesResponse) s;
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // Type 0 is the stop marker written after the last field, ending the loop.
                if (field.type == 0) break;
                switch (field.id) {
                case 1: // BATCHES
                    // A field with id 1 but another wire type is skipped, leaving batches unset
                    // rather than failing the read.
                    if (field.type == 15) {
                        org.apache.thrift.protocol.TList _h57 = iprot.readListBegin();
                        // The element count from the list header sizes the list up front, and
                        // exactly that many structs are read in order.
                        struct.batches = new ArrayList<IdentityChangedBatch>(_h57.size);
                        for (int _i58 = 0; _i58 < _h57.size; ++_i58) {
                            IdentityChangedBatch _e59 = new IdentityChangedBatch();
                            _e59.a(iprot);
                            struct.batches.add(_e59);
                        }
                        iprot.readListEnd();
                        struct.setBatchesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Unknown field ids are skipped, so input carrying extra fields still reads.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        @Override
        public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c s) throws TException {
            IdentityUpdatesResponse struct = (IdentityUpdatesResponse) s;
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            // An unset list writes no field at all, so the reader sees only the stop marker and
            // leaves batches null.
            if (struct.isSetBatches()) {
                oprot.writeFieldBegin(BATCHES_FIELD_DESC);
                oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, struct.batches.size()));
                for (IdentityChangedBatch _e60 : struct.batches) {
                    _e60.b(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    static class TupleSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public TupleScheme b() {
            return new TupleScheme();
        }
    }

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<IdentityUpdatesResponse> {
        @Override
        public void a(TProtocol prot, IdentityUpdatesResponse struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetBatches()) optionals.set(0);
            // Written with width 1 to match readBitSet(1) on the read side; bit 0 set means a
            // count and that many batches follow.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetBatches()) {
                oprot.writeI32(struct.batches.size());
                for (IdentityChangedBatch _e61 : struct.batches) {
                    _e61.b(oprot);
                }
            }
        }

        @Override
        public void b(TProtocol prot, IdentityUpdatesResponse struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Order and widths must mirror the writer above, since the tuple form carries no field
            // ids or types to recover from a mismatch.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                int _h62 = iprot.readI32();
                struct.batches = new ArrayList<IdentityChangedBatch>(_h62);
                for (int _i63 = 0; _i63 < _h62; ++_i63) {
                    IdentityChangedBatch _e64 = new IdentityChangedBatch();
                    _e64.a(iprot);
                    struct.batches.add(_e64);
                }
                // The call with true is a no-op; the freshly assigned non-null list is what marks
                // the field set.
                struct.setBatchesIsSet(true);
            }
        }
    }

    // Keyed by Thrift scheme class; the two entries added in the static block below are the only
    // ones a and b can find.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
