/*
 * Holds the ten fields of a badge request as public members and moves them through Thrift
 * protocols. The seven reference fields count as present when non-null. The int and boolean fields
 * keep their presence in bits of __isset_bitfield, so assigning them does not mark them present.
 * a(TProtocol) reads and b(TProtocol) writes by looking up the protocol's scheme class in
 * SCHEME_FACTORIES and handing this object to a fresh standard or tuple scheme. isEqualTo and
 * compareToRequest walk the fields in id order, checking presence before value, and Java
 * serialization reuses b and a over TCompactProtocol.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.c;
import org.apache.thrift.TException;
import lsdkb.lsdka.lsdka.lsdka.a_2;
import lsdkb.lsdka.lsdka.lsdka.b;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

/** The badge request model. */
public class BadgeRequest implements c, Cloneable, Comparable, Serializable {
    /**
     * STRUCT_DESC is the struct header passed to writeStructBegin. appId, like userId,
     * conversationId, streamId and eventBytes, is a ByteBuffer that both schemes write with
     * writeBinary, and it counts as present whenever it is non-null.
     */
    static final TStruct STRUCT_DESC = new TStruct("BadgeRequest"); public ByteBuffer appId;

    static final TField APP_ID_FIELD_DESC = new TField("app_id", (byte) 11, (short)1); public ByteBuffer userId;

    /**
     * providerUserId is a String whose descriptor shares type byte 11 with the ByteBuffer fields.
     * Both schemes still write it with writeString and read it with readString, choosing the call
     * by field id rather than by type byte.
     */
    static final TField USER_ID_FIELD_DESC = new TField("user_id", (byte) 11, (short)2); public String providerUserId;

    static final TField PROVIDER_USER_ID_FIELD_DESC = new TField("provider_user_id", (byte) 11, (short)3); public ByteBuffer conversationId;

    static final TField CONVERSATION_ID_FIELD_DESC = new TField("conversation_id", (byte) 11, (short)4); public ByteBuffer streamId;

    static final TField STREAM_ID_FIELD_DESC = new TField("stream_id", (byte) 11, (short)5); public String contentType;

    static final TField CONTENT_TYPE_FIELD_DESC = new TField("content_type", (byte) 11, (short)6); public ByteBuffer eventBytes;

    /**
     * minimumMessagingVersion is a primitive int, so its default 0 cannot mark absence. Its
     * presence lives in bit 0 of __isset_bitfield, which must be set separately after assigning a
     * value, or neither scheme will write it.
     */
    static final TField EVENT_BYTES_FIELD_DESC = new TField("event_bytes", (byte) 11, (short)7); public int minimumMessagingVersion;

    /**
     * minimum_messaging_version and stream_type share type byte 8 because both are read with
     * iprot.readI32(); stream_type travels as StreamType.getValue() and comes back through findByValue.
     */
    static final TField MINIMUM_MESSAGING_VERSION_FIELD_DESC = new TField("minimum_messaging_version", (byte)8, (short)8); public StreamType streamType;

    /**
     * includeAnnouncements is a primitive boolean tracked by bit 1 of __isset_bitfield. The
     * constructor gives it true without setting that bit.
     */
    static final TField STREAM_TYPE_FIELD_DESC = new TField("stream_type", (byte)8, (short)9); public boolean includeAnnouncements;

    /**
     * Type byte 2 is the one readStruct expects before calling readBool for id 10; a header with
     * any other type for this id is skipped.
     */
    static final TField INCLUDE_ANNOUNCEMENTS_FIELD_DESC = new TField("include_announcements", (byte) 2, (short)10);



/**
 * a() and b() look up the key returned by getScheme() on the protocol. A key with no entry here yields
 * null, and the call then fails with a NullPointerException.
 */
private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, lsdkb.lsdka.lsdka.a.b> SCHEME_FACTORIES = new HashMap();
    static {
        // Each a() or b() call asks the factory for a scheme through b(), and both factories
        // construct a new scheme every time, so no scheme object is shared between calls.
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class, new com.calroto.transport.thrift.scrlk.badging.BadgeRequestStandardSchemeFactory());
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class, new BadgeRequestTupleSchemeFactory());
    }

    /**
     * Presence flags for the two primitive fields, one bit each at the indices below. Reference
     * fields need no bit because null already means absent.
     */
    private byte __isset_bitfield = 0;
        private BadgeRequest$_Fields optionalFields[] = new BadgeRequest$_Fields[]{
            BadgeRequest$_Fields.MINIMUM_MESSAGING_VERSION, BadgeRequest$_Fields.STREAM_TYPE, BadgeRequest$_Fields.INCLUDE_ANNOUNCEMENTS        };
    /**
     * EncodingUtils.setBit and testBit address bits by these indices, so with both flags set the
     * byte holds 1 + 2 = 3.
     */
    private static final int __MINIMUM_MESSAGING_VERSION_ISSET_ID = 0;

private static final int __INCLUDE_ANNOUNCEMENTS_ISSET_ID = 1;

 public static final Map<BadgeRequest$_Fields, b> META_DATA_MAP;
    static {
        // An EnumMap keeps its entries in BadgeRequest$_Fields declaration order, which matches
        // thrift ids 1 through 10.
        Map<BadgeRequest$_Fields, b> tmpMap = new EnumMap<>(BadgeRequest$_Fields.class);
        // The "UUID" string is a typedef name attached only to app_id, user_id, conversation_id
        // and stream_id; provider_user_id and content_type carry none.
        tmpMap.put(BadgeRequest$_Fields.APP_ID, new b("app_id", (byte)3,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, "UUID")));
        tmpMap.put(BadgeRequest$_Fields.USER_ID, new b("user_id", (byte)3,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, "UUID")));
        tmpMap.put(BadgeRequest$_Fields.PROVIDER_USER_ID, new b("provider_user_id", (byte)3,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(BadgeRequest$_Fields.CONVERSATION_ID, new b("conversation_id", (byte)3,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, "UUID")));
        tmpMap.put(BadgeRequest$_Fields.STREAM_ID, new b("stream_id", (byte)3,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, "UUID")));
        tmpMap.put(BadgeRequest$_Fields.CONTENT_TYPE, new b("content_type", (byte)3,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        // The true argument marks event_bytes as binary in the metadata, unlike content_type
        // above, which is read and written as a string.
        tmpMap.put(BadgeRequest$_Fields.EVENT_BYTES, new b("event_bytes", (byte)3,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, true)));
        tmpMap.put(BadgeRequest$_Fields.MINIMUM_MESSAGING_VERSION, new b("minimum_messaging_version", (byte)2,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));
        tmpMap.put(BadgeRequest$_Fields.STREAM_TYPE, new b("stream_type", (byte)2,
            new a_2((byte) 16, com.calroto.transport.thrift.scrlk.badging.StreamType.class)));
        tmpMap.put(BadgeRequest$_Fields.INCLUDE_ANNOUNCEMENTS, new b("include_announcements", (byte)2,
            new org.apache.thrift.meta_data.FieldValueMetaData((byte) 2)));
        // The map is wrapped unmodifiable so holders of META_DATA_MAP cannot add, replace or
        // remove entries after class initialisation.
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        b.a(BadgeRequest.class, META_DATA_MAP);
    }
/** Default constructor. */
    public BadgeRequest() {
    // The default is true, but the isset bit stays clear. Until setIncludeAnnouncementsIsSet(true)
    // is called, a new request does not write include_announcements, omits it from toString and
    // has it ignored by isEqualTo.
    this.includeAnnouncements = true;
    }

  @Override
  public int compareTo(Object other) {
       // The cast throws ClassCastException for an argument that is not a BadgeRequest. A null
       // argument passes the cast and fails in compareToRequest on obj.getClass().
       return compareToRequest((BadgeRequest)other);
    }

    public boolean isSetAppId() {
        return this.appId != null;
    }

    /**
     * For reference fields, true has no effect because presence is derived from the value being
     * non-null; only false acts, by nulling the value. Every set...IsSet method below follows this
     * rule except the two bit-based ones.
     */
    public void setAppIdIsSet(boolean value) {
        if (!value) {
            this.appId = null;
        }
    }

    public boolean isSetUserId() {
        return this.userId != null;
    }

    public void setUserIdIsSet(boolean value) {
        if (!value) {
            this.userId = null;
        }
    }

    public boolean isSetProviderUserId() {
        return this.providerUserId != null;
    }

    public void setProviderUserIdIsSet(boolean value) {
        if (!value) {
            this.providerUserId = null;
        }
    }

    public boolean isSetConversationId() {
        return this.conversationId != null;
    }

    public void setConversationIdIsSet(boolean value) {
        if (!value) {
            this.conversationId = null;
        }
    }

    public boolean isSetStreamId() {
        return this.streamId != null;
    }

    public void setStreamIdIsSet(boolean value) {
        if (!value) {
            this.streamId = null;
        }
    }

    public boolean isSetContentType() {
        return this.contentType != null;
    }

    public void setContentTypeIsSet(boolean value) {
        if (!value) {
            this.contentType = null;
        }
    }

    public boolean isSetEventBytes() {
        return this.eventBytes != null;
    }

    public void setEventBytesIsSet(boolean value) {
        if (!value) {
            this.eventBytes = null;
        }
    }

   public boolean isSetMinimumMessagingVersion() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __MINIMUM_MESSAGING_VERSION_ISSET_ID);
    }

    /**
     * This flips bit 0 only. Clearing it leaves minimumMessagingVersion holding its old number,
     * which the schemes, toString, isEqualTo and compareToRequest then ignore.
     */
    public void setMinimumMessagingVersionIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __MINIMUM_MESSAGING_VERSION_ISSET_ID, value);
    }

    public boolean isSetStreamType() {
        return this.streamType != null;
    }

    public void setStreamTypeIsSet(boolean value) {
        if (!value) {
            this.streamType = null;
        }
    }

    public boolean isSetIncludeAnnouncements() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __INCLUDE_ANNOUNCEMENTS_ISSET_ID);
    }

@Override
public int hashCode() {
 return 0;
}    public void setIncludeAnnouncementsIsSet(boolean value) {
        // The same rule applies at bit 1: clearing the flag keeps the boolean value but hides it
        // from writers and comparisons.
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __INCLUDE_ANNOUNCEMENTS_ISSET_ID, value);
    }

    /**
     * The instanceof test lets subclasses through to isEqualTo; null and any other type give
     * false.
     */
    @Override
    public boolean equals(Object obj) {
       if (obj == null) {
          return false;
       }
       if (obj instanceof BadgeRequest) {
          return isEqualTo((BadgeRequest)obj);
       }
       return false;
    }

      /**
       * Each field is checked in id order. If neither side has it, it is skipped; if only one side
       * has it, the result is false; otherwise the values must match. ByteBuffer.equals compares
       * only the remaining bytes, so two buffers holding the same bytes from their current
       * positions are equal even if the positions differ.
       */
      public boolean isEqualTo(BadgeRequest obj) {
          if (obj == null) {
             return false;
          }
          boolean isTrue = true;
          boolean bAppId = isSetAppId();
          boolean presentAppId = obj.isSetAppId();
          if (bAppId || presentAppId) {
             if (!bAppId || !presentAppId) {
                return false;
             }
             if (!this.appId.equals(obj.appId)) {
                return false;
             }
          }
          boolean bUserId = isSetUserId();
          boolean presentUserId = obj.isSetUserId();
          if (bUserId || presentUserId) {
             if (!bUserId || !presentUserId) {
                return false;
             }
             if (!this.userId.equals(obj.userId)) {
                return false;
             }
          }
          boolean bProviderUserId = isSetProviderUserId();
          boolean presentProviderUserId = obj.isSetProviderUserId();
          if (bProviderUserId || presentProviderUserId) {
             if (!bProviderUserId || !presentProviderUserId) {
                return false;
             }
             if (!this.providerUserId.equals(obj.providerUserId)) {
                return false;
             }
          }
          boolean bConversationId = isSetConversationId();
          boolean presentConversationId = obj.isSetConversationId();
          if (bConversationId || presentConversationId) {
             if (!bConversationId || !presentConversationId) {
                return false;
             }
             if (!this.conversationId.equals(obj.conversationId)) {
                return false;
             }
          }
          boolean bStreamId = isSetStreamId();
          boolean presentStreamId = obj.isSetStreamId();
          if (bStreamId || presentStreamId) {
             if (!bStreamId || !presentStreamId) {
                return false;
             }
             if (!this.streamId.equals(obj.streamId)) {
                return false;
             }
          }
          boolean bContentType = isSetContentType();
          boolean presentContentType = obj.isSetContentType();
          if (bContentType || presentContentType) {
             if (!bContentType || !presentContentType) {
                return false;
             }
             if (!this.contentType.equals(obj.contentType)) {
                return false;
             }
          }
          boolean bEventBytes = isSetEventBytes();
          boolean presentEventBytes = obj.isSetEventBytes();
          if (bEventBytes || presentEventBytes) {
             if (!bEventBytes || !presentEventBytes) {
                return false;
             }
             if (!this.eventBytes.equals(obj.eventBytes)) {
                return false;
             }
          }
          boolean bMinimumMessagingVersion = isSetMinimumMessagingVersion();
          boolean presentMinimumMessagingVersion = obj.isSetMinimumMessagingVersion();
          if (bMinimumMessagingVersion || presentMinimumMessagingVersion) {
             if (!bMinimumMessagingVersion || !presentMinimumMessagingVersion) {
                return false;
             }
             if (this.minimumMessagingVersion != obj.minimumMessagingVersion) {
                return false;
             }
          }
          boolean bStreamType = isSetStreamType();
          boolean presentStreamType = obj.isSetStreamType();
          if (bStreamType || presentStreamType) {
             if (!bStreamType || !presentStreamType) {
                return false;
             }
             if (!this.streamType.equals(obj.streamType)) {
                return false;
             }
          }
          // The values are compared only when both bits are set. A new request and one whose
          // includeAnnouncements was changed to false without setting the bit therefore compare
          // equal.
          boolean bIncludeAnnouncements = isSetIncludeAnnouncements();
          boolean presentIncludeAnnouncements = obj.isSetIncludeAnnouncements();
          if (bIncludeAnnouncements || presentIncludeAnnouncements) {
             if (!bIncludeAnnouncements || !presentIncludeAnnouncements) {
                return false;
             }
             if (this.includeAnnouncements != obj.includeAnnouncements) {
                return false;
             }
          }
          return isTrue;
       }

    /**
     * Requests of different classes are ordered by class name. Otherwise the fields are compared
     * in id order and the first nonzero result wins. For each field, an absent value sorts before
     * a present one, since Boolean false compares below true; for example, a request with appId
     * set returns 1 at the first step against one without it. Only when both sides have a field
     * are the values compared through TBaseHelper.compareTo.
     */
    public int compareToRequest(BadgeRequest obj) {
        if (!getClass().equals(obj.getClass())) {
            return getClass().getName().compareTo(obj.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetAppId()).compareTo(Boolean.valueOf(obj.isSetAppId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAppId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appId, obj.appId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(Boolean.valueOf(obj.isSetUserId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userId, obj.userId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetProviderUserId()).compareTo(Boolean.valueOf(obj.isSetProviderUserId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProviderUserId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.providerUserId, obj.providerUserId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetConversationId()).compareTo(Boolean.valueOf(obj.isSetConversationId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConversationId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.conversationId, obj.conversationId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStreamId()).compareTo(Boolean.valueOf(obj.isSetStreamId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStreamId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.streamId, obj.streamId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetContentType()).compareTo(Boolean.valueOf(obj.isSetContentType()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetContentType()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.contentType, obj.contentType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEventBytes()).compareTo(Boolean.valueOf(obj.isSetEventBytes()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEventBytes()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.eventBytes, obj.eventBytes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMinimumMessagingVersion()).compareTo(Boolean.valueOf(obj.isSetMinimumMessagingVersion()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMinimumMessagingVersion()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.minimumMessagingVersion, obj.minimumMessagingVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStreamType()).compareTo(Boolean.valueOf(obj.isSetStreamType()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStreamType()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.streamType, obj.streamType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIncludeAnnouncements()).compareTo(Boolean.valueOf(obj.isSetIncludeAnnouncements()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIncludeAnnouncements()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.includeAnnouncements, obj.includeAnnouncements);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void a(TProtocol iprot) throws TException {
        (SCHEME_FACTORIES.get(iprot.getScheme())).b().b(iprot, this);
    }

    /**
     * Serializes through the scheme's a(oprot, this); for the standard scheme that call is
     * writeStruct.
     */
    @Override
    public void b(TProtocol oprot) throws TException {
        (SCHEME_FACTORIES.get(oprot.getScheme())).b().a(oprot, this);
    }

    /**
     * The seven reference fields always appear, shown as null when absent, while the last three
     * appear only when present. A fresh request prints BadgeRequest(app_id:null, user_id:null,
     * provider_user_id:null, conversation_id:null, stream_id:null, content_type:null,
     * event_bytes:null). ByteBuffer fields other than event_bytes go through ByteBuffer.toString,
     * which reports position, limit and capacity rather than the bytes.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BadgeRequest(");
        boolean first = true;
        sb.append("app_id:");
        if (this.appId == null) {
            sb.append("null");
        } else {
            sb.append(this.appId);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("user_id:");
        if (this.userId == null) {
            sb.append("null");
        } else {
            sb.append(this.userId);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("provider_user_id:");
        if (this.providerUserId == null) {
            sb.append("null");
        } else {
            sb.append(this.providerUserId);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("conversation_id:");
        if (this.conversationId == null) {
            sb.append("null");
        } else {
            sb.append(this.conversationId);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("stream_id:");
        if (this.streamId == null) {
            sb.append("null");
        } else {
            sb.append(this.streamId);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("content_type:");
        if (this.contentType == null) {
            sb.append("null");
        } else {
            sb.append(this.contentType);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("event_bytes:");
        if (this.eventBytes == null) {
            sb.append("null");
        } else {
            org.apache.thrift.TBaseHelper.toString(this.eventBytes, sb);
        }
        first = false;
        if (isSetMinimumMessagingVersion()) {
            if (!first) sb.append(", ");
            sb.append("minimum_messaging_version:");
            sb.append(this.minimumMessagingVersion);
            first = false;
        }
        if (isSetStreamType()) {
            if (!first) sb.append(", ");
            sb.append("stream_type:");
            if (this.streamType == null) {
                sb.append("null");
            } else {
                sb.append(this.streamType);
            }
            first = false;
        }
        if (isSetIncludeAnnouncements()) {
            if (!first) sb.append(", ");
            sb.append("include_announcements:");
            sb.append(this.includeAnnouncements);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, so both schemes accept any combination of present and absent fields.
     * writeStruct calls it before writing and readStruct after reading.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization stores the wire form produced by b(). A TException thrown by the protocol is
     * rethrown as an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Java deserialization does not run this class's constructor or field initialisers.
     * includeAnnouncements therefore starts false and optionalFields starts null rather than at
     * their declared values, and only what a() reads from the stream is restored.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Clears any presence bits before reading so that only the flags carried in the stream
            // end up set.
            this.__isset_bitfield = 0;
            a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }
}
