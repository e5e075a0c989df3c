/*
 * Converts a BadgeRequest to and from Thrift's field-tagged form. Each present field is sent as a
 * header carrying its id and type byte, followed by its value, and a stop header ends the struct.
 * Because the reader dispatches on ids, fields may arrive in any order and unknown ids are passed
 * over. b and a adapt the generic scheme calls to readStruct and writeStruct by casting, so a
 * struct of any other class throws ClassCastException.
 */
package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.c;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

class BadgeRequestStandardScheme extends c {

  @Override
  public void b(TProtocol iprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    readStruct(iprot, (BadgeRequest) struct);
  }

  @Override
  public void a(TProtocol oprot, lsdkb.lsdka.lsdka.c struct) throws TException {
    writeStruct(oprot, (BadgeRequest) struct);
  }

/**
 * Writes ids 1 to 10 in ascending order. Reference fields go out when non-null, and the two
 * primitive fields only when their isset bit is set. For example, a request with only appId and a
 * flagged version of 3 produces two field headers followed by the stop marker.
 */
public void writeStruct(TProtocol oprot, BadgeRequest struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(BadgeRequest.STRUCT_DESC);
      if (struct.appId != null) {
    oprot.writeFieldBegin(BadgeRequest.APP_ID_FIELD_DESC);
    oprot.writeBinary(struct.appId);
    oprot.writeFieldEnd();
  }
      if (struct.userId != null) {
    oprot.writeFieldBegin(BadgeRequest.USER_ID_FIELD_DESC);
    oprot.writeBinary(struct.userId);
    oprot.writeFieldEnd();
  }
      if (struct.providerUserId != null) {
    oprot.writeFieldBegin(BadgeRequest.PROVIDER_USER_ID_FIELD_DESC);
    oprot.writeString(struct.providerUserId);
    oprot.writeFieldEnd();
  }
      if (struct.conversationId != null) {
    oprot.writeFieldBegin(BadgeRequest.CONVERSATION_ID_FIELD_DESC);
    oprot.writeBinary(struct.conversationId);
    oprot.writeFieldEnd();
  }
      if (struct.streamId != null) {
    oprot.writeFieldBegin(BadgeRequest.STREAM_ID_FIELD_DESC);
    oprot.writeBinary(struct.streamId);
    oprot.writeFieldEnd();
  }
      if (struct.contentType != null) {
    oprot.writeFieldBegin(BadgeRequest.CONTENT_TYPE_FIELD_DESC);
    oprot.writeString(struct.contentType);
    oprot.writeFieldEnd();
  }
      if (struct.eventBytes != null) {
    oprot.writeFieldBegin(BadgeRequest.EVENT_BYTES_FIELD_DESC);
    oprot.writeBinary(struct.eventBytes);
    oprot.writeFieldEnd();
  }
      if (struct.isSetMinimumMessagingVersion()) {
    oprot.writeFieldBegin(BadgeRequest.MINIMUM_MESSAGING_VERSION_FIELD_DESC);
    oprot.writeI32(struct.minimumMessagingVersion);
    oprot.writeFieldEnd();
  }
      if (struct.streamType != null) {
      if (struct.isSetStreamType()) {
    oprot.writeFieldBegin(BadgeRequest.STREAM_TYPE_FIELD_DESC);
    // Sends the integer from getValue(), which the reader turns back into a StreamType with
    // findByValue.
    oprot.writeI32(struct.streamType.getValue());
    oprot.writeFieldEnd();
  }
      }
      if (struct.isSetIncludeAnnouncements()) {
    oprot.writeFieldBegin(BadgeRequest.INCLUDE_ANNOUNCEMENTS_FIELD_DESC);
    oprot.writeBool(struct.includeAnnouncements);
    oprot.writeFieldEnd();
  }
      // This stop header ends the reader's loop; without it a reader would keep consuming whatever
      // bytes follow as further field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    /**
     * Loops until a field header with type byte 0 arrives. An unknown id, or a known id whose type
     * byte differs from the expected one, goes to TProtocolUtil.skip, and the struct is left unchanged for that
     * field.
     */
    public void readStruct(TProtocol iprot, BadgeRequest struct) throws TException {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1: // APP_ID
            if (schemeField.type == 11) {
              // Setting the flag after the assignment has no effect for reference fields, since
              // their presence follows from the value being non-null.
              struct.appId = iprot.readBinary();
              struct.setAppIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // USER_ID
            if (schemeField.type == 11) {
              struct.userId = iprot.readBinary();
              struct.setUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PROVIDER_USER_ID
            if (schemeField.type == 11) {
              struct.providerUserId = iprot.readString();
              struct.setProviderUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CONVERSATION_ID
            if (schemeField.type == 11) {
              struct.conversationId = iprot.readBinary();
              struct.setConversationIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // STREAM_ID
            if (schemeField.type == 11) {
              struct.streamId = iprot.readBinary();
              struct.setStreamIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CONTENT_TYPE
            if (schemeField.type == 11) {
              struct.contentType = iprot.readString();
              struct.setContentTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // EVENT_BYTES
            if (schemeField.type == 11) {
              struct.eventBytes = iprot.readBinary();
              struct.setEventBytesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // MINIMUM_MESSAGING_VERSION
            if (schemeField.type == 8) {
              struct.minimumMessagingVersion = iprot.readI32();
              struct.setMinimumMessagingVersionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // STREAM_TYPE
            if (schemeField.type == 8) {
              // If findByValue returns null for the number read, isSetStreamType reports false
              // despite the setStreamTypeIsSet(true) call, because presence for this field is the
              // non-null check.
              struct.streamType = StreamType.findByValue(iprot.readI32());
              struct.setStreamTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // INCLUDE_ANNOUNCEMENTS
            if (schemeField.type == 2) {
              // When id 10 is missing from the input, the value is left untouched, so a freshly
              // constructed target keeps true with its bit clear.
              struct.includeAnnouncements = iprot.readBool();
              struct.setIncludeAnnouncementsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd is called after every field, including skipped ones, so the protocol stays
        // aligned for the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs once the whole struct has been consumed; it raises nothing for missing fields.
      struct.validate();
    }

}
