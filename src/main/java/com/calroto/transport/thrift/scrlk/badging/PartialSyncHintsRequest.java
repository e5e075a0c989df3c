/*
 * Holds one request's five values and converts it to and from Thrift wire form, using one of two
 * encodings chosen by the protocol's scheme. Method a reads and b writes. Each looks up the
 * factory registered for the protocol's scheme class in SCHEME_FACTORIES, and a fresh scheme
 * object from that factory does the field-by-field work. The standard scheme tags each field it
 * writes with an id and a type and ends with a stop marker. The tuple scheme writes a five-bit
 * presence mask, followed by only the present values in fixed order. Presence is a non-null
 * reference for four fields and a bit in __isset_bitfield for the int messagingVersion; Java
 * serialization reuses the same read and write paths with the compact protocol.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lsdkb.lsdka.lsdka.c;
import org.apache.thrift.TException;
import lsdkb.lsdka.lsdka.lsdka.b;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * The fields are public and mutable, and the presence checks read them directly, so assigning null
 * to a reference field makes it count as unset.
 */
public class PartialSyncHintsRequest implements Serializable, Cloneable, Comparable, c {
    static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PartialSyncHintsRequest");
    /**
     * Each descriptor's id must match the field's thriftId in PartialSyncHintsRequest$_Fields and
     * the case label in StandardScheme.read, and its type code is the one read checks before it
     * accepts the field.
     */
    static final org.apache.thrift.protocol.TField APP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("app_id", (byte) 11, (short) 1);
    static final org.apache.thrift.protocol.TField USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("user_id", (byte) 11, (short) 2);
    static final org.apache.thrift.protocol.TField PROVIDER_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("provider_user_id", (byte) 11, (short) 3);
    static final org.apache.thrift.protocol.TField MESSAGING_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("messaging_version", (byte) 8, (short) 4);
    static final org.apache.thrift.protocol.TField CONVERSATION_IDS_FIELD_DESC = new org.apache.thrift.protocol.TField("conversation_ids", (byte) 14, (short) 5);
    /**
     * Keyed by scheme class and filled in the static block below; a scheme class with no entry
     * here cannot be read or written.
     */
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> SCHEME_FACTORIES = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b>();
    public ByteBuffer appId;
    public ByteBuffer userId;
    public String providerUserId;
    /**
     * A primitive has no null state, so its presence lives in bit 0 of __isset_bitfield; a value
     * of 0 can mean either an unset field or a real zero.
     */
    public int messagingVersion;
    public Set<ByteBuffer> conversationIds;

    static {
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

    public static final Map<PartialSyncHintsRequest$_Fields, b> metaDataMap;
    private static final int __MESSAGINGVERSION_ISSET_ID = 0;
    /**
     * Only bit __MESSAGINGVERSION_ISSET_ID is used, and a new instance starts with
     * messagingVersion unset.
     */
    private byte __isset_bitfield = 0;
    private PartialSyncHintsRequest$_Fields optionalFields[] = new PartialSyncHintsRequest$_Fields[] {PartialSyncHintsRequest$_Fields.CONVERSATION_IDS};

    static {
        // EnumMap keeps entries in the enum's declaration order, so iterating metaDataMap visits
        // the fields in id order, 1 to 5.
        Map<PartialSyncHintsRequest$_Fields, b> tmpMap = new EnumMap<>(PartialSyncHintsRequest$_Fields.class);

        tmpMap.put(PartialSyncHintsRequest$_Fields.APP_ID, new b("app_id", (byte) 3,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, "UUID")));
        tmpMap.put(PartialSyncHintsRequest$_Fields.USER_ID, new b("user_id", (byte) 3,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, "UUID")));
        tmpMap.put(PartialSyncHintsRequest$_Fields.PROVIDER_USER_ID,
            new b("provider_user_id", (byte) 3, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(PartialSyncHintsRequest$_Fields.MESSAGING_VERSION,
            new b("messaging_version", (byte) 3, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
        // conversation_ids is the only entry built with second argument 2 instead of 3, and the
        // only one whose value metadata describes a set of binary elements.
        tmpMap.put(PartialSyncHintsRequest$_Fields.CONVERSATION_IDS,
            new b("conversation_ids", (byte) 2,
                new SetMetaData((byte) 14, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, "UUID"))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        b.a(PartialSyncHintsRequest.class, metaDataMap);
    }

    public void validate() throws org.apache.thrift.TException {

    }

    @Override
    public boolean equals(Object that) {
        // Null and objects that are not a PartialSyncHintsRequest are unequal; a subclass instance
        // passes the instanceof test and is compared field by field.
        if (that == null) {
            return false;
        } else if (that instanceof PartialSyncHintsRequest) {
            return deepEquals((PartialSyncHintsRequest) that);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, so equal instances always share a hash code, and hash-based
        // collections fall back to equals on every lookup.
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // The cast is unchecked, so an argument of another type throws ClassCastException, and
        // null throws NullPointerException at other.getClass() in compareFields.
        return compareFields((PartialSyncHintsRequest) other);
    }

    public boolean isSetAppId() {
        return this.appId != null;
    }

    /**
     * For appId, presence is just non-null, so passing true changes nothing and only false has an
     * effect, by clearing the value; the other reference-field setters work the same way.
     */
    public void setAppIdIsSet(boolean set) {
        if (!set) {
            this.appId = null;
        }
    }

    public boolean isSetUserId() {
        return this.userId != null;
    }

    public void setUserIdIsSet(boolean set) {
        if (!set) {
            this.userId = null;
        }
    }

    public boolean isSetProviderUserId() {
        return this.providerUserId != null;
    }

    public void setProviderUserIdIsSet(boolean set) {
        if (!set) {
            this.providerUserId = null;
        }
    }

    public boolean isSetMessagingVersion() {
        // EncodingUtils.testBit reads bit 0 of __isset_bitfield; the stored int itself is never
        // consulted.
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __MESSAGINGVERSION_ISSET_ID);
    }

    public void setMessagingVersionIsSet(boolean set) {
        // Sets or clears only the bit, so clearing it leaves the old number in messagingVersion.
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __MESSAGINGVERSION_ISSET_ID, set);
    }

    public boolean isSetConversationIds() {
        return this.conversationIds != null;
    }

    public void setConversationIdsIsSet(boolean set) {
        if (!set) {
            this.conversationIds = null;
        }
    }

    /**
     * Fields are checked in id order. Present on one side only means unequal, present on both
     * means the values must match, and absent on both is skipped; the first mismatch returns
     * false.
     */
    public boolean deepEquals(PartialSyncHintsRequest other) {
        if (other == null) {
            return false;
        }

        boolean this_present_appId = true && this.isSetAppId();
        boolean that_present_appId = true && other.isSetAppId();
        if (this_present_appId || that_present_appId) {
            // If any one of these are missing, they are unequal
            if (!(this_present_appId && that_present_appId)) {
                return false;
            }
            // ByteBuffer.equals compares only the bytes between position and limit, so buffers
            // with the same content read to different positions can differ.
            if (!this.appId.equals(other.appId)) {
                return false;
            }
        }

        boolean this_present_userId = true && this.isSetUserId();
        boolean that_present_userId = true && other.isSetUserId();
        if (this_present_userId || that_present_userId) {
            // If any one of these are missing, they are unequal
            if (!(this_present_userId && that_present_userId)) {
                return false;
            }
            if (!this.userId.equals(other.userId)) {
                return false;
            }
        }

        boolean this_present_providerUserId = true && this.isSetProviderUserId();
        boolean that_present_providerUserId = true && other.isSetProviderUserId();
        if (this_present_providerUserId || that_present_providerUserId) {
            // If any one of these are missing, they are unequal
            if (!(this_present_providerUserId && that_present_providerUserId)) {
                return false;
            }
            if (!this.providerUserId.equals(other.providerUserId)) {
                return false;
            }
        }

        // Both flags are fixed at true, so the messagingVersion numbers are always compared, even
        // when neither side has its isset bit.
        boolean this_present_messagingVersion = true;
        boolean that_present_messagingVersion = true;
        if (this_present_messagingVersion || that_present_messagingVersion) {
            // If any one of these are missing, they are unequal
            if (!(this_present_messagingVersion && that_present_messagingVersion)) {
                return false;
            }
            if (this.messagingVersion != other.messagingVersion) {
                return false;
            }
        }

        boolean this_present_conversationIds = true && this.isSetConversationIds();
        boolean that_present_conversationIds = true && other.isSetConversationIds();
        if (this_present_conversationIds || that_present_conversationIds) {
            // If any one of these are missing, they are unequal
            if (!(this_present_conversationIds && that_present_conversationIds)) {
                return false;
            }
            // Set equality ignores order, so the same conversation ids received in a different
            // order still match.
            if (!this.conversationIds.equals(other.conversationIds)) {
                return false;
            }
        }

        return true;
    }

    /**
     * For each field in id order, presence is compared first and the values only when both sides
     * have the field; the first nonzero result is returned, and 0 means every field matched.
     */
    public int compareFields(PartialSyncHintsRequest other) {
        // Instances of different classes are ordered by class name
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true. If only this has appId the result is 1 and this
        // sorts after other; if only other has it, the result is -1.
        lastComparison = java.lang.Boolean.valueOf(isSetAppId())
                .compareTo(other.isSetAppId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Only this side is tested because the presence check above has already returned unless
        // both sides agree.
        if (isSetAppId()) {
            lastComparison = org.apache.thrift.TBaseHelper
                    .compareTo(this.appId, other.appId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = java.lang.Boolean.valueOf(isSetUserId())
                .compareTo(other.isSetUserId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserId()) {
            lastComparison = org.apache.thrift.TBaseHelper
                    .compareTo(this.userId, other.userId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = java.lang.Boolean.valueOf(isSetProviderUserId())
                .compareTo(other.isSetProviderUserId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProviderUserId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.providerUserId, other.providerUserId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Presence here is the isset bit, not the value, so instances that both lack the bit
        // compare as equal on this field whatever numbers they hold.
        lastComparison = java.lang.Boolean.valueOf(isSetMessagingVersion())
                .compareTo(other.isSetMessagingVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMessagingVersion()) {
            lastComparison = org.apache.thrift.TBaseHelper
                    .compareTo(this.messagingVersion, other.messagingVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = java.lang.Boolean.valueOf(isSetConversationIds())
                .compareTo(other.isSetConversationIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConversationIds()) {
            lastComparison = org.apache.thrift.TBaseHelper
                    .compareTo(this.conversationIds, other.conversationIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void a(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // The map key comes from iprot.getScheme(). A key not registered in the static block gives null
        // here, and the call throws NullPointerException.
        SCHEME_FACTORIES.get(iprot.getScheme()).b().b(iprot, this);
    }

    /**
     * Counterpart of a: it does the same scheme lookup but calls the scheme's a, which
     * StandardScheme and TupleScheme implement as write.
     */
    @Override
    public void b(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        // Reference fields print as null when absent, messaging_version always prints even if
        // unset, and conversation_ids appears only when present.
        StringBuilder sb = new StringBuilder("PartialSyncHintsRequest(");
        sb.append("app_id:");
        if (this.appId == null) {
            sb.append("null");
        } else {
            // ByteBuffer.toString describes the buffer's position, limit and capacity rather than
            // its bytes, so the ids are not readable in this output.
            sb.append(this.appId);
        }
        sb.append(", ");
        sb.append("user_id:");
        if (this.userId == null) {
            sb.append("null");
        } else {
            sb.append(this.userId);
        }
        sb.append(", ");
        sb.append("provider_user_id:");
        if (this.providerUserId == null) {
            sb.append("null");
        } else {
            sb.append(this.providerUserId);
        }
        sb.append(", ");
        sb.append("messaging_version:");
        sb.append(this.messagingVersion);
        if (isSetConversationIds()) {
            sb.append(", ");
            sb.append("conversation_ids:");
            if (this.conversationIds == null) {
                sb.append("null");
            } else {
                sb.append(this.conversationIds);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Serializes through the struct's own write path. Any TException it throws surfaces as an
            // IOException, the only checked exception writeObject may throw here.
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
            __isset_bitfield = 0;
            // Must use the same TCompactProtocol wrapping as writeObject, because the stream holds
            // exactly what that write produced.
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Each call returns a new StandardScheme, and the factory keeps no state.
     */
    static class StandardSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public lsdkb.lsdka.lsdka.a.a_2 b() {
            return new PartialSyncHintsRequest.StandardScheme();
        }
    }

    /**
     * Tagged encoding: read accepts fields in any order and stops at the stop field, while write
     * emits only the present reference fields plus messagingVersion.
     */
    static class StandardScheme extends lsdkb.lsdka.lsdka.a.c {

        // Writes the struct
        @Override
        public void a(org.apache.thrift.protocol.TProtocol prot, lsdkb.lsdka.lsdka.c struct)
                throws org.apache.thrift.TException {
            write(prot, (PartialSyncHintsRequest) struct);
        }

        // Reads the struct
        @Override
        public void b(org.apache.thrift.protocol.TProtocol prot, lsdkb.lsdka.lsdka.c struct)
                throws org.apache.thrift.TException {
            read(prot, (PartialSyncHintsRequest) struct);
        }

        /**
         * Fields missing from the stream keep whatever values struct held before the read, and
         * messagingVersion gets its isset bit only when field 4 arrives.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, PartialSyncHintsRequest struct)
                throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) { // stop field
                    break;
                }
                switch (schemeField.id) {
                    case 1: { // APP_ID
                        // A type code other than the one in APP_ID_FIELD_DESC sends the field to
                        // TProtocolUtil.skip instead of storing it, so appId keeps its previous value. The other
                        // cases follow the same rule.
                        if (schemeField.type == 11) {
                            struct.appId = iprot.readBinary();
                            struct.setAppIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    }
                    case 2: { // USER_ID
                        if (schemeField.type == 11) {
                            struct.userId = iprot.readBinary();
                            struct.setUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    }
                    case 3: { // PROVIDER_USER_ID
                        if (schemeField.type == 11) {
                            struct.providerUserId = iprot.readString();
                            struct.setProviderUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    }
                    case 4: { // MESSAGING_VERSION
                        if (schemeField.type == 8) {
                            struct.messagingVersion = iprot.readI32();
                            struct.setMessagingVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    }
                    case 5: { // CONVERSATION_IDS
                        if (schemeField.type == 14) {
                            {
                                // The set header supplies the element count, and the capacity is
                                // twice that: 3 ids give an initial capacity of 6.
                                TSet setHeader = iprot.readSetBegin();
                                // Replaces any earlier set rather than adding to it, and duplicate
                                // ids in the stream collapse into one entry.
                                struct.conversationIds = new HashSet<ByteBuffer>(2 * setHeader.size);
                                for (int i = 0; i < setHeader.size; ++i) {
                                    {
                                        ByteBuffer element;
                                        element = iprot.readBinary();
                                        struct.conversationIds.add(element);
                                    }
                                }
                                iprot.readSetEnd();
                            }
                            struct.setConversationIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    }
                    // Field ids other than 1 to 5 are skipped, so streams that carry extra fields
                    // still parse.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Runs after every field, including ones passed to TProtocolUtil.skip.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, PartialSyncHintsRequest struct)
                throws org.apache.thrift.TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // A null reference field is left out entirely, and a reader then keeps that field's
            // prior value.
            if (struct.appId != null) {
                oprot.writeFieldBegin(APP_ID_FIELD_DESC);
                oprot.writeBinary(struct.appId);
                oprot.writeFieldEnd();
            }
            if (struct.userId != null) {
                oprot.writeFieldBegin(USER_ID_FIELD_DESC);
                oprot.writeBinary(struct.userId);
                oprot.writeFieldEnd();
            }
            if (struct.providerUserId != null) {
                oprot.writeFieldBegin(PROVIDER_USER_ID_FIELD_DESC);
                oprot.writeString(struct.providerUserId);
                oprot.writeFieldEnd();
            }
            // Written even when the isset bit is clear, so an unset version goes out as whatever
            // number the field holds (0 on a new instance), and the reader marks it set.
            oprot.writeFieldBegin(MESSAGING_VERSION_FIELD_DESC);
            oprot.writeI32(struct.messagingVersion);
            oprot.writeFieldEnd();
            if (struct.conversationIds != null) {
                if (struct.isSetConversationIds()) {
                    oprot.writeFieldBegin(CONVERSATION_IDS_FIELD_DESC);
                    {
                        // The set header declares element type 11, the same binary type code as in
                        // CONVERSATION_IDS_FIELD_DESC's elements, along with the current size; the
                        // loop must write exactly that many elements.
                        oprot.writeSetBegin(new TSet((byte) 11, struct.conversationIds
                                .size()));
                        for (ByteBuffer conversationId : struct.conversationIds) {
                            oprot.writeBinary(conversationId);
                        }
                        oprot.writeSetEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // The stop field is what ends the reader's loop; without it, read would go on past
            // this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Like StandardSchemeFactory, it returns a new, stateless TupleScheme on each call.
     */
    static class TupleSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public lsdkb.lsdka.lsdka.a.a_2 b() {
            return new TupleScheme();
        }
    }

    /**
     * Positional encoding with no field ids or types, so writer and reader must agree on field
     * order and the five-bit mask; adding or reordering fields changes how existing data decodes.
     */
    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<PartialSyncHintsRequest> {

        // Writes the struct
        @Override
        public void a(org.apache.thrift.protocol.TProtocol prot, PartialSyncHintsRequest struct)
                throws org.apache.thrift.TException {
            // Any protocol that is not a TTupleProtocol fails here with ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i records whether the field at position i is present. For example, with only
            // appId and messagingVersion set, bits 0 and 3 are on, and only those two values
            // follow the mask.
            BitSet optionals = new BitSet();
            if (struct.isSetAppId()) {
                optionals.set(0);
            }
            if (struct.isSetUserId()) {
                optionals.set(1);
            }
            if (struct.isSetProviderUserId()) {
                optionals.set(2);
            }
            if (struct.isSetMessagingVersion()) {
                optionals.set(3);
            }
            if (struct.isSetConversationIds()) {
                optionals.set(4);
            }
            // The mask goes first and covers exactly 5 bits, matching readBitSet(5) in b.
            oprot.writeBitSet(optionals, 5);
            if (struct.isSetAppId()) {
                oprot.writeBinary(struct.appId);
            }
            if (struct.isSetUserId()) {
                oprot.writeBinary(struct.userId);
            }
            if (struct.isSetProviderUserId()) {
                oprot.writeString(struct.providerUserId);
            }
            // Unlike StandardScheme.write, this sends the version only when its isset bit is on.
            if (struct.isSetMessagingVersion()) {
                oprot.writeI32(struct.messagingVersion);
            }
            if (struct.isSetConversationIds()) {
                {
                    // A bare i32 count takes the place of a set header, and the reader rebuilds a
                    // header from this count with element type 11.
                    oprot.writeI32(struct.conversationIds.size());
                    for (ByteBuffer conversationId : struct.conversationIds) {
                        oprot.writeBinary(conversationId);
                    }
                }
            }
        }

        // Reads the struct
        @Override
        public void b(org.apache.thrift.protocol.TProtocol prot, PartialSyncHintsRequest struct)
                throws org.apache.thrift.TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Values must be read in the same order the writer appended them, starting with bit 0,
            // and fields whose bit is clear keep their prior values on struct.
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                struct.appId = iprot.readBinary();
                struct.setAppIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.userId = iprot.readBinary();
                struct.setUserIdIsSet(true);
            }
            if (incoming.get(2)) {
                struct.providerUserId = iprot.readString();
                struct.setProviderUserIdIsSet(true);
            }
            if (incoming.get(3)) {
                struct.messagingVersion = iprot.readI32();
                struct.setMessagingVersionIsSet(true);
            }
            if (incoming.get(4)) {
                {
                    // The TSet only carries the count here; a count of 0 gives an empty set that
                    // is still marked present.
                    TSet setHeader = new TSet((byte) 11, iprot.readI32());
                    struct.conversationIds = new HashSet<ByteBuffer>(2 * setHeader.size);
                    for (int i = 0; i < setHeader.size; ++i) {
                        {
                            ByteBuffer element;
                            element = iprot.readBinary();
                            struct.conversationIds.add(element);
                        }
                    }
                }
                struct.setConversationIdsIsSet(true);
            }
        }

    }

}
