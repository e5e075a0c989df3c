/*
 * Bundles four optional parts, an error code, a nested IdentityUpdatesResponse, one Presence and a
 * list of Presence values, and moves them to and from Thrift protocols. Each part is set exactly
 * when its field is non-null; validate checks nothing, so no part is required and several may be
 * set together. Reading and writing go through a and b, which dispatch on the protocol's scheme
 * class to a standard or tuple scheme. Nested structs are read and written through their own a and
 * b on the same protocol, so one scheme governs the whole tree. Java serialization reuses this
 * path with the compact protocol.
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
 * The identity service's answer: an error, or identity updates and presences.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Response implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final TStruct STRUCT_DESC = new TStruct("Response");
    static final TField ERROR_FIELD_DESC = new TField("error", (byte) 8, (short) 1);
    static final TField IDENTITY_UPDATES_FIELD_DESC = new TField("identity_updates", (byte) 12, (short) 2);
    static final TField PRESENCE_FIELD_DESC = new TField("presence", (byte) 12, (short) 3);
    // Id 4 is a list whose elements are written as structs, each a full Presence with its own
    // required user id.
    static final TField PRESENCES_FIELD_DESC = new TField("presences", (byte) 15, (short) 4);

    // Each of the four fields below counts as set exactly when it is non-null; unlike Presence,
    // this class keeps no flag bits.
    public ErrorCode error; // optional
    public IdentityUpdatesResponse identityUpdates; // optional
    public Presence presence; // optional
    public List<Presence> presences; // optional

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        ERROR((short) 1, "error"), IDENTITY_UPDATES((short) 2, "identity_updates"), PRESENCE((short) 3, "presence"), PRESENCES((short) 4, "presences");

        private final short thriftId;
        private final String fieldName;

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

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

    public static final Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> metaDataMap;
    static {
        Map<_Fields, lsdkb.lsdka.lsdka.lsdka.b> tmpMap = new EnumMap<_Fields, lsdkb.lsdka.lsdka.lsdka.b>(_Fields.class);
        tmpMap.put(_Fields.ERROR, new lsdkb.lsdka.lsdka.lsdka.b("error", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.a_2((byte) 16, ErrorCode.class)));
        tmpMap.put(_Fields.IDENTITY_UPDATES, new lsdkb.lsdka.lsdka.lsdka.b("identity_updates", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, IdentityUpdatesResponse.class)));
        tmpMap.put(_Fields.PRESENCE, new lsdkb.lsdka.lsdka.lsdka.b("presence", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, Presence.class)));
        tmpMap.put(_Fields.PRESENCES, new lsdkb.lsdka.lsdka.lsdka.b("presences", (byte) 2, new org.apache.thrift.meta_data.ListMetaData((byte) 15, new lsdkb.lsdka.lsdka.lsdka.g((byte) 12, Presence.class))));
        // Wrapped read-only once built, so the published map can't be changed after class
        // initialisation.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Response.class, metaDataMap);
    }

    public Response() {
    }

    public boolean isSetError() {
        return this.error != null;
    }

    // Only false has an effect; true is a no-op because set-ness follows from the field being
    // non-null.
    public void setErrorIsSet(boolean value) {
        if (!value) {
            this.error = null;
        }
    }

    public boolean isSetIdentityUpdates() {
        return this.identityUpdates != null;
    }

    public void setIdentityUpdatesIsSet(boolean value) {
        if (!value) {
            this.identityUpdates = null;
        }
    }

    public IdentityUpdatesResponse getIdentityUpdates() {
        return this.identityUpdates;
    }

    // A null argument both clears and unsets identityUpdates; returning this lets calls be
    // chained.
    public Response setIdentityUpdates(IdentityUpdatesResponse identityUpdates) {
        this.identityUpdates = identityUpdates;
        setIdentityUpdatesIsSet(identityUpdates != null);
        return this;
    }

    public boolean isSetPresence() {
        return this.presence != null;
    }

    public void setPresenceIsSet(boolean value) {
        if (!value) {
            this.presence = null;
        }
    }

    public boolean isSetPresences() {
        return this.presences != null;
    }

    public void setPresencesIsSet(boolean value) {
        if (!value) {
            this.presences = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Response && isEqualTo((Response) that);
    }

    public boolean isEqualTo(Response that) {
        if (that == null) return false;
        // Fields are checked in id order, each by set state before value, so unset fields are
        // never dereferenced; nested values use their own equals, which for Presence and
        // IdentityUpdatesResponse compare only set fields.
        if (this.isSetError() != that.isSetError()) return false;
        if (this.isSetError() && !this.error.equals(that.error)) return false;
        if (this.isSetIdentityUpdates() != that.isSetIdentityUpdates()) return false;
        if (this.isSetIdentityUpdates() && !this.identityUpdates.equals(that.identityUpdates)) return false;
        if (this.isSetPresence() != that.isSetPresence()) return false;
        if (this.isSetPresence() && !this.presence.equals(that.presence)) return false;
        if (this.isSetPresences() != that.isSetPresences()) return false;
        if (this.isSetPresences() && !this.presences.equals(that.presences)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Unset fields contribute null, matching isEqualTo, so equal responses hash alike.
        return Objects.hash(isSetError() ? error : null, isSetIdentityUpdates() ? identityUpdates : null, isSetPresence() ? presence : null, isSetPresences() ? presences : null);
    }

    @Override
    public int compareTo(Object o) {
        Response other = (Response) o;
        int lastComparison;
        // Ordering follows field ids with unset first at each field; for example a response with
        // only presence set sorts before one with only identityUpdates set, since field 2 is
        // decided before field 3.
        lastComparison = Boolean.valueOf(isSetError()).compareTo(other.isSetError());
        if (lastComparison != 0) return lastComparison;
        if (isSetError()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.error, other.error);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetIdentityUpdates()).compareTo(other.isSetIdentityUpdates());
        if (lastComparison != 0) return lastComparison;
        if (isSetIdentityUpdates()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.identityUpdates, other.identityUpdates);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetPresence()).compareTo(other.isSetPresence());
        if (lastComparison != 0) return lastComparison;
        if (isSetPresence()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.presence, other.presence);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetPresences()).compareTo(other.isSetPresences());
        if (lastComparison != 0) return lastComparison;
        if (isSetPresences()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.presences, other.presences);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        // Reads into this instance; with the standard scheme, parts absent from the input keep
        // whatever values the instance already held.
        schemes.get(iprot.getScheme()).b().b(iprot, this);
    }

    @Override
    public void b(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Response(");
        boolean first = true;
        // Only set parts are printed, comma-separated; with nothing set the result is Response().
        if (isSetError()) {
            if (!first) sb.append(", ");
            sb.append("error:");
            sb.append(this.error);
            first = false;
        }
        if (isSetIdentityUpdates()) {
            if (!first) sb.append(", ");
            sb.append("identity_updates:");
            sb.append(this.identityUpdates);
            first = false;
        }
        if (isSetPresence()) {
            if (!first) sb.append(", ");
            sb.append("presence:");
            sb.append(this.presence);
            first = false;
        }
        if (isSetPresences()) {
            if (!first) sb.append(", ");
            sb.append("presences:");
            sb.append(this.presences);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    // No required fields, so this never throws and an empty Response can be read and written.
    public void validate() throws TException {
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // The Serializable form is the Thrift compact encoding; a TException from the writer
            // is rethrown as an IOException with it as the cause.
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
            Response struct = (Response) s;
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // A type of 0 is the stop marker that ends the field list.
                if (field.type == 0) break;
                switch (field.id) {
                case 1: // ERROR
                    if (field.type == 8) {
                        // setErrorIsSet(true) has no effect, so the field counts as set only if
                        // ErrorCode.findByValue returned a non-null value.
                        struct.error = ErrorCode.findByValue(iprot.readI32());
                        struct.setErrorIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // IDENTITY_UPDATES
                    if (field.type == 12) {
                        // A fresh nested instance is filled through its own reader on the same
                        // protocol, which also runs that struct's validate.
                        struct.identityUpdates = new IdentityUpdatesResponse();
                        struct.identityUpdates.a(iprot);
                        struct.setIdentityUpdatesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3: // PRESENCE
                    if (field.type == 12) {
                        struct.presence = new Presence();
                        // Presence's reader validates, so a nested presence without a user id
                        // aborts the whole Response read with a TProtocolException.
                        struct.presence.a(iprot);
                        struct.setPresenceIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4: // PRESENCES
                    // A wrong wire type for id 4 skips the value, leaving presences null.
                    if (field.type == 15) {
                        org.apache.thrift.protocol.TList _h65 = iprot.readListBegin();
                        // Capacity comes from the list header, and each element is read as a full
                        // Presence before being appended in wire order.
                        struct.presences = new ArrayList<Presence>(_h65.size);
                        for (int _i66 = 0; _i66 < _h65.size; ++_i66) {
                            Presence _e67 = new Presence();
                            _e67.a(iprot);
                            struct.presences.add(_e67);
                        }
                        iprot.readListEnd();
                        struct.setPresencesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Unknown ids are skipped so extra fields in the input don't break the read.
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
            Response struct = (Response) s;
            // validate checks nothing here; nested Presence values are validated when their own
            // writers run.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            // Unset parts write no field at all, so a fully empty Response is just the struct
            // header and stop marker.
            if (struct.isSetError()) {
                oprot.writeFieldBegin(ERROR_FIELD_DESC);
                oprot.writeI32(struct.error.getValue());
                oprot.writeFieldEnd();
            }
            if (struct.isSetIdentityUpdates()) {
                oprot.writeFieldBegin(IDENTITY_UPDATES_FIELD_DESC);
                struct.identityUpdates.b(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.isSetPresence()) {
                oprot.writeFieldBegin(PRESENCE_FIELD_DESC);
                struct.presence.b(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.isSetPresences()) {
                oprot.writeFieldBegin(PRESENCES_FIELD_DESC);
                oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, struct.presences.size()));
                for (Presence _e68 : struct.presences) {
                    _e68.b(oprot);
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

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Response> {
        @Override
        public void a(TProtocol prot, Response struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetError()) optionals.set(0);
            if (struct.isSetIdentityUpdates()) optionals.set(1);
            if (struct.isSetPresence()) optionals.set(2);
            if (struct.isSetPresences()) optionals.set(3);
            // Four presence bits in field order, bit 0 error through bit 3 presences; for example
            // only error and presences set writes bits 0 and 3, then the error integer, then the
            // list count and each Presence.
            oprot.writeBitSet(optionals, 4);
            if (struct.isSetError()) {
                oprot.writeI32(struct.error.getValue());
            }
            if (struct.isSetIdentityUpdates()) {
                struct.identityUpdates.b(oprot);
            }
            if (struct.isSetPresence()) {
                struct.presence.b(oprot);
            }
            if (struct.isSetPresences()) {
                // The list is prefixed by its size as a 32-bit integer instead of a list header,
                // since the tuple form carries no element types.
                oprot.writeI32(struct.presences.size());
                for (Presence _e69 : struct.presences) {
                    _e69.b(oprot);
                }
            }
        }

        @Override
        public void b(TProtocol prot, Response struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same four bits and then the values in the same order the writer used;
            // nothing on the wire marks where one part ends.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.error = ErrorCode.findByValue(iprot.readI32());
                struct.setErrorIsSet(true);
            }
            if (incoming.get(1)) {
                struct.identityUpdates = new IdentityUpdatesResponse();
                // The nested update response is decoded by its tuple reader too, because its a
                // dispatches on this same protocol.
                struct.identityUpdates.a(iprot);
                struct.setIdentityUpdatesIsSet(true);
            }
            if (incoming.get(2)) {
                struct.presence = new Presence();
                struct.presence.a(iprot);
                struct.setPresenceIsSet(true);
            }
            if (incoming.get(3)) {
                // The count read here sizes the list and bounds the loop; each Presence is read by
                // its own tuple reader, user id first.
                int _h70 = iprot.readI32();
                struct.presences = new ArrayList<Presence>(_h70);
                for (int _i71 = 0; _i71 < _h70; ++_i71) {
                    Presence _e72 = new Presence();
                    _e72.a(iprot);
                    struct.presences.add(_e72);
                }
                // A no-op; the new non-null list assigned above is what marks presences set.
                struct.setPresencesIsSet(true);
            }
        }
    }

    // Two factories are registered below, one per Thrift scheme class, and the lookups in a and b
    // choose between them.
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }
}
