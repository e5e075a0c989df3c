package com.calroto.transport.thrift.sync;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;
import lsdkb.lsdka.lsdka.lsdkb.q;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * A sync event of a stream. client_id is the creating client's UUID as 16 bytes (SyncEvent reads it as a
 * UUID); seq is its position in the stream.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Event implements java.io.Serializable, Cloneable, Comparable, lsdkb.lsdka.lsdka.c {
    static final q STRUCT_DESC = new q("Event");
    static final d CLIENT_ID_FIELD_DESC = new d("client_id", (byte) 11, (short) 1);
    static final d SEQ_FIELD_DESC = new d("seq", (byte) 8, (short) 2);
    static final d TYPE_FIELD_DESC = new d("type", (byte) 8, (short) 3);
    static final d CREATOR_ID_FIELD_DESC = new d("creator_id", (byte) 11, (short) 4);
    static final d TIMESTAMP_FIELD_DESC = new d("timestamp", (byte) 10, (short) 5);
    static final d MEMBER_ID_FIELD_DESC = new d("member_id", (byte) 11, (short) 6);
    static final d BODY_FIELD_DESC = new d("body", (byte) 11, (short) 7);

    public ByteBuffer clientId; // optional
    public int seq; // optional
    public EventType type; // optional
    public String creatorId; // optional
    public long timestamp; // optional
    public String memberId; // optional
    public String body; // optional
    private static final int __SEQ_ISSET_ID = 0;
    private static final int __TIMESTAMP_ISSET_ID = 1;
    private byte __isset_bitfield = 0;

    /** The fields of this struct, with their thrift ids. */
    public enum _Fields {
        CLIENT_ID((short) 1, "client_id"), SEQ((short) 2, "seq"), TYPE((short) 3, "type"),
        CREATOR_ID((short) 4, "creator_id"), TIMESTAMP((short) 5, "timestamp"), MEMBER_ID((short) 6, "member_id"),
        BODY((short) 7, "body");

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
        tmpMap.put(_Fields.CLIENT_ID, new lsdkb.lsdka.lsdka.lsdka.b("client_id", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.c((byte) 11, true)));
        tmpMap.put(_Fields.SEQ, new lsdkb.lsdka.lsdka.lsdka.b("seq", (byte) 2, new lsdkb.lsdka.lsdka.lsdka.c((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        lsdkb.lsdka.lsdka.lsdka.b.a(Event.class, metaDataMap);
    }

    public Event() {
    }

    /** Performs a deep copy on other. */
    public Event(Event other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.clientId != null) {
            this.clientId = org.apache.thrift.TBaseHelper.copyBinary(other.clientId);
        }
        this.seq = other.seq;
        this.type = other.type;
        this.creatorId = other.creatorId;
        this.timestamp = other.timestamp;
        this.memberId = other.memberId;
        this.body = other.body;
    }

    public boolean isSetTimestamp() {
        return lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __TIMESTAMP_ISSET_ID);
    }

    public void setTimestampIsSet(boolean value) {
        __isset_bitfield = lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public Event setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        setTimestampIsSet(true);
        return this;
    }

    public boolean isSetClientId() {
        return this.clientId != null;
    }

    public void setClientIdIsSet(boolean value) {
        if (!value) {
            this.clientId = null;
        }
    }

    public boolean isSetSeq() {
        return lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __SEQ_ISSET_ID);
    }

    public void setSeqIsSet(boolean value) {
        __isset_bitfield = lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __SEQ_ISSET_ID, value);
    }

    public int getSeq() {
        return this.seq;
    }

    public Event setSeq(int seq) {
        this.seq = seq;
        setSeqIsSet(true);
        return this;
    }

    public byte[] getClientIdBytes() {
        return clientId == null ? null : org.apache.thrift.TBaseHelper.byteBufferToByteArray(clientId);
    }

    public Event setClientIdBytes(byte[] clientId) {
        this.clientId = clientId == null ? null : ByteBuffer.wrap(clientId.clone());
        return this;
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Event && isEqualTo((Event) that);
    }

    public boolean isEqualTo(Event that) {
        if (that == null) return false;
        if (this.isSetClientId() != that.isSetClientId()) return false;
        if (this.isSetClientId() && !this.clientId.equals(that.clientId)) return false;
        if (this.isSetSeq() != that.isSetSeq()) return false;
        if (this.isSetSeq() && this.seq != that.seq) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isSetClientId() ? clientId : null, isSetSeq() ? seq : null);
    }

    @Override
    public int compareTo(Object o) {
        Event other = (Event) o;
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetClientId()).compareTo(other.isSetClientId());
        if (lastComparison != 0) return lastComparison;
        if (isSetClientId()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.clientId, other.clientId);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetSeq()).compareTo(other.isSetSeq());
        if (lastComparison != 0) return lastComparison;
        if (isSetSeq()) {
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.seq, other.seq);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public void a(n iprot) throws g {
        schemes.get(iprot.B()).b().b(iprot, this);
    }

    @Override
    public void b(n oprot) throws g {
        schemes.get(oprot.B()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Event(");
        boolean first = true;
        if (isSetClientId()) {
            if (!first) sb.append(", ");
            sb.append("client_id:");
            if (this.clientId == null) sb.append("null"); else lsdkb.lsdka.lsdka.d.a(this.clientId, sb);
            first = false;
        }
        if (isSetSeq()) {
            if (!first) sb.append(", ");
            sb.append("seq:");
            sb.append(this.seq);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws g {
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            b(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(out)));
        } catch (g te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            a(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(in)));
        } catch (g te) {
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
        public void b(n iprot, lsdkb.lsdka.lsdka.c s) throws g {
            Event struct = (Event) s;
            iprot.g();
            while (true) {
                d field = iprot.i();
                if (field.b == 0) break;
                switch (field.c) {
                case 1: // CLIENT_ID
                    if (field.b == 11) {
                        struct.clientId = iprot.x();
                        struct.setClientIdIsSet(true);
                    } else {
                        o.a(iprot, field.b);
                    }
                    break;
                case 2: // SEQ
                    if (field.b == 8) {
                        struct.seq = iprot.t();
                        struct.setSeqIsSet(true);
                    } else {
                        o.a(iprot, field.b);
                    }
                    break;
                case 3: // TYPE
                    if (field.b == 8) struct.type = EventType.findByValue(iprot.t()); else o.a(iprot, field.b);
                    break;
                case 4: // CREATOR_ID
                    if (field.b == 11) struct.creatorId = iprot.w(); else o.a(iprot, field.b);
                    break;
                case 5: // TIMESTAMP
                    if (field.b == 10) struct.setTimestamp(iprot.u()); else o.a(iprot, field.b);
                    break;
                case 6: // MEMBER_ID
                    if (field.b == 11) struct.memberId = iprot.w(); else o.a(iprot, field.b);
                    break;
                case 7: // BODY
                    if (field.b == 11) struct.body = iprot.w(); else o.a(iprot, field.b);
                    break;
                default:
                    o.a(iprot, field.b);
                }
                iprot.j();
            }
            iprot.h();
            struct.validate();
        }

        @Override
        public void a(n oprot, lsdkb.lsdka.lsdka.c s) throws g {
            Event struct = (Event) s;
            struct.validate();
            oprot.a(STRUCT_DESC);
            if (struct.isSetClientId()) {
                oprot.a(CLIENT_ID_FIELD_DESC);
                oprot.a(struct.clientId);
                oprot.b();
            }
            if (struct.isSetSeq()) {
                oprot.a(SEQ_FIELD_DESC);
                oprot.a(struct.seq);
                oprot.b();
            }
            if (struct.type != null) {
                oprot.a(TYPE_FIELD_DESC);
                oprot.a(struct.type.getValue());
                oprot.b();
            }
            if (struct.creatorId != null) {
                oprot.a(CREATOR_ID_FIELD_DESC);
                oprot.a(struct.creatorId);
                oprot.b();
            }
            if (struct.isSetTimestamp()) {
                oprot.a(TIMESTAMP_FIELD_DESC);
                oprot.a(struct.timestamp);
                oprot.b();
            }
            if (struct.memberId != null) {
                oprot.a(MEMBER_ID_FIELD_DESC);
                oprot.a(struct.memberId);
                oprot.b();
            }
            if (struct.body != null) {
                oprot.a(BODY_FIELD_DESC);
                oprot.a(struct.body);
                oprot.b();
            }
            oprot.c();
            oprot.a();
        }
    }

    static class TupleSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public TupleScheme b() {
            return new TupleScheme();
        }
    }

    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Event> {
        @Override
        public void a(n prot, Event struct) throws g {
            r oprot = (r) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetClientId()) optionals.set(0);
            if (struct.isSetSeq()) optionals.set(1);
            if (struct.type != null) optionals.set(2);
            if (struct.creatorId != null) optionals.set(3);
            if (struct.isSetTimestamp()) optionals.set(4);
            if (struct.memberId != null) optionals.set(5);
            if (struct.body != null) optionals.set(6);
            oprot.a(optionals, 7);
            if (struct.isSetClientId()) {
                oprot.a(struct.clientId);
            }
            if (struct.isSetSeq()) {
                oprot.a(struct.seq);
            }
            if (struct.type != null) oprot.a(struct.type.getValue());
            if (struct.creatorId != null) oprot.a(struct.creatorId);
            if (struct.isSetTimestamp()) oprot.a(struct.timestamp);
            if (struct.memberId != null) oprot.a(struct.memberId);
            if (struct.body != null) oprot.a(struct.body);
        }

        @Override
        public void b(n prot, Event struct) throws g {
            r iprot = (r) prot;
            BitSet incoming = iprot.b(7);
            if (incoming.get(0)) {
                struct.clientId = iprot.x();
                struct.setClientIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.seq = iprot.t();
                struct.setSeqIsSet(true);
            }
            if (incoming.get(2)) struct.type = EventType.findByValue(iprot.t());
            if (incoming.get(3)) struct.creatorId = iprot.w();
            if (incoming.get(4)) struct.setTimestamp(iprot.u());
            if (incoming.get(5)) struct.memberId = iprot.w();
            if (incoming.get(6)) struct.body = iprot.w();
        }
    }

    private static final Map<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b>();
    static {
        schemes.put(lsdkb.lsdka.lsdka.a.c.class, new StandardSchemeFactory());
        schemes.put(lsdkb.lsdka.lsdka.a.d.class, new TupleSchemeFactory());
    }
}
