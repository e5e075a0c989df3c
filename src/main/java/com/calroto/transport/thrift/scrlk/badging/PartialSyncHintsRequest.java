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
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdka.b;
import lsdkb.lsdka.lsdka.lsdka.f;
import lsdkb.lsdka.lsdka.lsdkb.o;
import lsdkb.lsdka.lsdka.lsdkb.p;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * Five numbered fields. Ids 1 to 5 must agree across the FIELD_DESC constants, the switch in
 * StandardScheme.read, the bit positions in TupleScheme and PartialSyncHintsRequest$_Fields.
 * Changing one without the others misreads data written by the other side.
 */
public class PartialSyncHintsRequest implements Serializable, Cloneable, Comparable, c {
    static final lsdkb.lsdka.lsdka.lsdkb.q STRUCT_DESC = new lsdkb.lsdka.lsdka.lsdkb.q("PartialSyncHintsRequest");
    static final lsdkb.lsdka.lsdka.lsdkb.d APP_ID_FIELD_DESC = new lsdkb.lsdka.lsdka.lsdkb.d("app_id", (byte) 11, (short) 1);
    static final lsdkb.lsdka.lsdka.lsdkb.d USER_ID_FIELD_DESC = new lsdkb.lsdka.lsdka.lsdkb.d("user_id", (byte) 11, (short) 2);
    static final lsdkb.lsdka.lsdka.lsdkb.d PROVIDER_USER_ID_FIELD_DESC = new lsdkb.lsdka.lsdka.lsdkb.d("provider_user_id", (byte) 11, (short) 3);
    static final lsdkb.lsdka.lsdka.lsdkb.d MESSAGING_VERSION_FIELD_DESC = new lsdkb.lsdka.lsdka.lsdkb.d("messaging_version", (byte) 8, (short) 4);
    static final lsdkb.lsdka.lsdka.lsdkb.d CONVERSATION_IDS_FIELD_DESC = new lsdkb.lsdka.lsdka.lsdkb.d("conversation_ids", (byte) 14, (short) 5);
    /**
     * Keyed by scheme class. Methods a and b look up their scheme here, so only the two classes
     * put into this map in the static block below can be used.
     */
    private static final Map<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b> SCHEME_FACTORIES = new HashMap<Class<? extends lsdkb.lsdka.lsdka.a.a_2>, lsdkb.lsdka.lsdka.a.b>();
    public ByteBuffer appId;
    public ByteBuffer userId;
    public String providerUserId;
    /**
     * This is a primitive, so it can't be null. Whether it was set is kept in bit
     * __MESSAGINGVERSION_ISSET_ID of __isset_bitfield, and assigning this field directly leaves
     * that bit unchanged.
     */
    public int messagingVersion;
    /**
     * A HashSet of ByteBuffer hashes and compares each buffer by its remaining bytes. Moving a
     * buffer's position or limit after it is added can hide it from contains and equals.
     */
    public Set<ByteBuffer> conversationIds;

    static {
        SCHEME_FACTORIES.put(lsdkb.lsdka.lsdka.a.c.class, new StandardSchemeFactory());
        SCHEME_FACTORIES.put(lsdkb.lsdka.lsdka.a.d.class, new TupleSchemeFactory());
    }

    public static final Map<PartialSyncHintsRequest$_Fields, b> metaDataMap;
    private static final int __MESSAGINGVERSION_ISSET_ID = 0;
    /**
     * Only bit 0 is used. readObject resets it to 0 before reading.
     */
    private byte __isset_bitfield = 0;
    private PartialSyncHintsRequest$_Fields optionalFields[] = new PartialSyncHintsRequest$_Fields[] {PartialSyncHintsRequest$_Fields.CONVERSATION_IDS};

    static {
        // EnumMap keeps entries in the enum's declaration order. The map is wrapped as
        // unmodifiable before it is published.
        Map<PartialSyncHintsRequest$_Fields, b> tmpMap = new EnumMap<>(PartialSyncHintsRequest$_Fields.class);

        tmpMap.put(PartialSyncHintsRequest$_Fields.APP_ID, new b("app_id", (byte) 3,
            new lsdkb.lsdka.lsdka.lsdka.c((byte) 11, "UUID")));
        tmpMap.put(PartialSyncHintsRequest$_Fields.USER_ID, new b("user_id", (byte) 3,
            new lsdkb.lsdka.lsdka.lsdka.c((byte) 11, "UUID")));
        tmpMap.put(PartialSyncHintsRequest$_Fields.PROVIDER_USER_ID,
            new b("provider_user_id", (byte) 3, new lsdkb.lsdka.lsdka.lsdka.c((byte) 11)));
        tmpMap.put(PartialSyncHintsRequest$_Fields.MESSAGING_VERSION,
            new b("messaging_version", (byte) 3, new lsdkb.lsdka.lsdka.lsdka.c((byte) 8)));
        tmpMap.put(PartialSyncHintsRequest$_Fields.CONVERSATION_IDS,
            new b("conversation_ids", (byte) 2,
                new f((byte) 14, new lsdkb.lsdka.lsdka.lsdka.c((byte) 11, "UUID"))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        b.a(PartialSyncHintsRequest.class, metaDataMap);
    }

    /**
     * It has no checks, so read and write accept a struct with any field unset, including all of
     * them.
     */
    public void validate() throws lsdkb.lsdka.lsdka.g {

    }

    @Override
    public boolean equals(Object that) {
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
        // The same for every instance, so it stays consistent with equals whatever the field
        // values.
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException when other is not a PartialSyncHintsRequest.
        return compareFields((PartialSyncHintsRequest) other);
    }

    public boolean isSetAppId() {
        return this.appId != null;
    }

    /**
     * Passing true changes nothing, because for object fields being set just means the reference
     * is non-null. Passing false clears the value.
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
        return lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __MESSAGINGVERSION_ISSET_ID);
    }

    public void setMessagingVersionIsSet(boolean set) {
        // Only flips the flag. messagingVersion keeps its value when the flag is cleared.
        __isset_bitfield = lsdkb.lsdka.lsdka.a_2.a(__isset_bitfield, __MESSAGINGVERSION_ISSET_ID, set);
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
     * An unset object field equals only an unset one. ByteBuffer equality looks at the remaining
     * bytes, not at position or capacity.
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

        // Both flags are fixed to true, so messaging_version is compared by value whatever the
        // isset bit says. An unset field holding 0 equals a set one holding 0.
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
            if (!this.conversationIds.equals(other.conversationIds)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Fields compare in id order. For each one, an unset field sorts before a set one (false
     * before true), and values are compared only when both are set. messaging_version is ordered
     * by its isset bit first, then by value.
     */
    public int compareFields(PartialSyncHintsRequest other) {
        // Instances of different classes are ordered by class name
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = java.lang.Boolean.valueOf(isSetAppId())
                .compareTo(other.isSetAppId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAppId()) {
            lastComparison = lsdkb.lsdka.lsdka.d
                    .a(this.appId, other.appId);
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
            lastComparison = lsdkb.lsdka.lsdka.d
                    .a(this.userId, other.userId);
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
            lastComparison = lsdkb.lsdka.lsdka.d.a(this.providerUserId, other.providerUserId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = java.lang.Boolean.valueOf(isSetMessagingVersion())
                .compareTo(other.isSetMessagingVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMessagingVersion()) {
            lastComparison = lsdkb.lsdka.lsdka.d
                    .a(this.messagingVersion, other.messagingVersion);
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
            lastComparison = lsdkb.lsdka.lsdka.d
                    .a(this.conversationIds, other.conversationIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void a(lsdkb.lsdka.lsdka.lsdkb.n iprot) throws lsdkb.lsdka.lsdka.g {
        // The map key comes from iprot.B(). A key not registered in the static block gives null
        // here, and the call throws NullPointerException.
        SCHEME_FACTORIES.get(iprot.B()).b().b(iprot, this);
    }

    @Override
    public void b(lsdkb.lsdka.lsdka.lsdkb.n oprot) throws lsdkb.lsdka.lsdka.g {
        SCHEME_FACTORIES.get(oprot.B()).b().a(oprot, this);
    }

    @Override
    public String toString() {
        // ByteBuffer fields print through ByteBuffer.toString, which shows position, limit and
        // capacity rather than the bytes.
        StringBuilder sb = new StringBuilder("PartialSyncHintsRequest(");
        sb.append("app_id:");
        if (this.appId == null) {
            sb.append("null");
        } else {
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
        // Printed even when the isset bit is clear, showing whatever value the field holds.
        sb.append(this.messagingVersion);
        // conversation_ids is left out entirely when it is null.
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
            // Serializes through the struct's own write path. Any g it throws surfaces as an
            // IOException, the only checked exception writeObject may throw here.
            b(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(out)));
        } catch (g te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
            __isset_bitfield = 0;
            a(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(in)));
        } catch (g te) {
            throw new java.io.IOException(te);
        }
    }

    static class StandardSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public lsdkb.lsdka.lsdka.a.a_2 b() {
            return new PartialSyncHintsRequest.StandardScheme();
        }
    }

    static class StandardScheme extends lsdkb.lsdka.lsdka.a.c {

        // Writes the struct
        @Override
        public void a(lsdkb.lsdka.lsdka.lsdkb.n prot, lsdkb.lsdka.lsdka.c struct)
                throws lsdkb.lsdka.lsdka.g {
            write(prot, (PartialSyncHintsRequest) struct);
        }

        // Reads the struct
        @Override
        public void b(lsdkb.lsdka.lsdka.lsdkb.n prot, lsdkb.lsdka.lsdka.c struct)
                throws lsdkb.lsdka.lsdka.g {
            read(prot, (PartialSyncHintsRequest) struct);
        }

        /**
         * Fields may arrive in any order and may repeat. A later occurrence overwrites the earlier
         * value.
         */
        public void read(lsdkb.lsdka.lsdka.lsdkb.n iprot, PartialSyncHintsRequest struct)
                throws lsdkb.lsdka.lsdka.g {
            lsdkb.lsdka.lsdka.lsdkb.d schemeField;
            iprot.g();
            while (true) {
                schemeField = iprot.i();
                // Type code 0 ends the struct.
                if (schemeField.b == 0) { // stop field
                    break;
                }
                switch (schemeField.c) {
                    case 1: { // APP_ID
                        // A type code other than the one in APP_ID_FIELD_DESC sends the field to
                        // o.a instead of storing it, so appId keeps its previous value. The other
                        // cases follow the same rule.
                        if (schemeField.b == 11) {
                            struct.appId = iprot.x();
                            struct.setAppIdIsSet(true);
                        } else {
                            o.a(iprot, schemeField.b);
                        }
                        break;
                    }
                    case 2: { // USER_ID
                        if (schemeField.b == 11) {
                            struct.userId = iprot.x();
                            struct.setUserIdIsSet(true);
                        } else {
                            o.a(iprot, schemeField.b);
                        }
                        break;
                    }
                    case 3: { // PROVIDER_USER_ID
                        if (schemeField.b == 11) {
                            struct.providerUserId = iprot.w();
                            struct.setProviderUserIdIsSet(true);
                        } else {
                            o.a(iprot, schemeField.b);
                        }
                        break;
                    }
                    case 4: { // MESSAGING_VERSION
                        if (schemeField.b == 8) {
                            struct.messagingVersion = iprot.t();
                            struct.setMessagingVersionIsSet(true);
                        } else {
                            o.a(iprot, schemeField.b);
                        }
                        break;
                    }
                    case 5: { // CONVERSATION_IDS
                        if (schemeField.b == 14) {
                            {
                                p setHeader = iprot.o();
                                // Capacity is twice the header count, so 3 ids give 6. A count
                                // above 2^30 doubles past Integer.MAX_VALUE into a negative
                                // capacity, and the HashSet constructor throws
                                // IllegalArgumentException.
                                struct.conversationIds = new HashSet<ByteBuffer>(2 * setHeader.b);
                                for (int i = 0; i < setHeader.b; ++i) {
                                    {
                                        ByteBuffer element;
                                        element = iprot.x();
                                        // Duplicate ids collapse, so the set can hold fewer
                                        // entries than the header count.
                                        struct.conversationIds.add(element);
                                    }
                                }
                                iprot.p();
                            }
                            struct.setConversationIdsIsSet(true);
                        } else {
                            o.a(iprot, schemeField.b);
                        }
                        break;
                    }
                    default:
                        o.a(iprot, schemeField.b);
                }
                // Runs after every field, including ones passed to o.a.
                iprot.j();
            }
            iprot.h();
            // Runs only once all fields are in place. It has no checks.
            struct.validate();
        }

        public void write(lsdkb.lsdka.lsdka.lsdkb.n oprot, PartialSyncHintsRequest struct)
                throws lsdkb.lsdka.lsdka.g {
            struct.validate();

            oprot.a(STRUCT_DESC);
            // Null object fields are left out of the output.
            if (struct.appId != null) {
                oprot.a(APP_ID_FIELD_DESC);
                oprot.a(struct.appId);
                oprot.b();
            }
            if (struct.userId != null) {
                oprot.a(USER_ID_FIELD_DESC);
                oprot.a(struct.userId);
                oprot.b();
            }
            if (struct.providerUserId != null) {
                oprot.a(PROVIDER_USER_ID_FIELD_DESC);
                oprot.a(struct.providerUserId);
                oprot.b();
            }
            // Written with no isset check, so a reader always receives it and ends up with its
            // isset bit set.
            oprot.a(MESSAGING_VERSION_FIELD_DESC);
            oprot.a(struct.messagingVersion);
            oprot.b();
            if (struct.conversationIds != null) {
                if (struct.isSetConversationIds()) {
                    oprot.a(CONVERSATION_IDS_FIELD_DESC);
                    {
                        // Element type code 11 matches the element type declared for
                        // conversation_ids in metaDataMap.
                        oprot.a(new p((byte) 11, struct.conversationIds
                                .size()));
                        for (ByteBuffer conversationId : struct.conversationIds) {
                            oprot.a(conversationId);
                        }
                        oprot.f();
                    }
                    oprot.b();
                }
            }
            oprot.c();
            oprot.a();
        }

    }

    static class TupleSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
        @Override
        public lsdkb.lsdka.lsdka.a.a_2 b() {
            return new TupleScheme();
        }
    }

    /**
     * Writer and reader both use 5 bits, with bit i standing for field id i+1. Only the set fields
     * follow, in id order. For example, with only appId and messagingVersion set, bits 0 and 3 are
     * on, then appId, then messagingVersion. No field descriptors are written, so both sides must
     * share this exact layout.
     */
    static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<PartialSyncHintsRequest> {

        // Writes the struct
        @Override
        public void a(lsdkb.lsdka.lsdka.lsdkb.n prot, PartialSyncHintsRequest struct)
                throws lsdkb.lsdka.lsdka.g {
            r oprot = (r) prot;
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
            // Unlike StandardScheme.write, messaging_version is sent only when its isset bit is
            // set. Otherwise the reader leaves messagingVersion at its prior value.
            if (struct.isSetMessagingVersion()) {
                optionals.set(3);
            }
            if (struct.isSetConversationIds()) {
                optionals.set(4);
            }
            oprot.a(optionals, 5);
            if (struct.isSetAppId()) {
                oprot.a(struct.appId);
            }
            if (struct.isSetUserId()) {
                oprot.a(struct.userId);
            }
            if (struct.isSetProviderUserId()) {
                oprot.a(struct.providerUserId);
            }
            if (struct.isSetMessagingVersion()) {
                oprot.a(struct.messagingVersion);
            }
            if (struct.isSetConversationIds()) {
                {
                    // Only the count precedes the elements. The reader rebuilds the header with a
                    // fixed element type code 11.
                    oprot.a(struct.conversationIds.size());
                    for (ByteBuffer conversationId : struct.conversationIds) {
                        oprot.a(conversationId);
                    }
                }
            }
        }

        // Reads the struct
        @Override
        public void b(lsdkb.lsdka.lsdka.lsdkb.n prot, PartialSyncHintsRequest struct)
                throws lsdkb.lsdka.lsdka.g {
            r iprot = (r) prot;
            // The width must match the 5 passed by the writer. Fields whose bit is clear keep
            // whatever value struct already had.
            BitSet incoming = iprot.b(5);
            if (incoming.get(0)) {
                struct.appId = iprot.x();
                struct.setAppIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.userId = iprot.x();
                struct.setUserIdIsSet(true);
            }
            if (incoming.get(2)) {
                struct.providerUserId = iprot.w();
                struct.setProviderUserIdIsSet(true);
            }
            if (incoming.get(3)) {
                struct.messagingVersion = iprot.t();
                struct.setMessagingVersionIsSet(true);
            }
            if (incoming.get(4)) {
                {
                    p setHeader = new p((byte) 11, iprot.t());
                    // Same capacity rule and overflow limit as in StandardScheme.read.
                    struct.conversationIds = new HashSet<ByteBuffer>(2 * setHeader.b);
                    for (int i = 0; i < setHeader.b; ++i) {
                        {
                            ByteBuffer element;
                            element = iprot.x();
                            struct.conversationIds.add(element);
                        }
                    }
                }
                struct.setConversationIdsIsSet(true);
            }
        }

    }

}
