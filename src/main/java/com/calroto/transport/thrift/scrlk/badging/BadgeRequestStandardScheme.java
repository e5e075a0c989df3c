package com.calroto.transport.thrift.scrlk.badging;

import lsdkb.lsdka.lsdka.a.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;

/**
 * Field-by-field form: every value goes out behind its FIELD_DESC header. readStruct matches each
 * value by id and type byte, so wire order does not matter to it.
 */
class BadgeRequestStandardScheme extends c {

  @Override
  public void b(n iprot, lsdkb.lsdka.lsdka.c struct) throws g {
    readStruct(iprot, (BadgeRequest) struct);
  }

  @Override
  public void a(n oprot, lsdkb.lsdka.lsdka.c struct) throws g {
    writeStruct(oprot, (BadgeRequest) struct);
  }

public void writeStruct(n oprot, BadgeRequest struct) throws g {
      struct.validate();
      oprot.a(BadgeRequest.STRUCT_DESC);
      // Null reference fields and unflagged primitives are left out entirely. Present fields are
      // written in id order.
      if (struct.appId != null) {
    oprot.a(BadgeRequest.APP_ID_FIELD_DESC);
    oprot.a(struct.appId);
    oprot.b();
  }
      if (struct.userId != null) {
    oprot.a(BadgeRequest.USER_ID_FIELD_DESC);
    oprot.a(struct.userId);
    oprot.b();
  }
      if (struct.providerUserId != null) {
    oprot.a(BadgeRequest.PROVIDER_USER_ID_FIELD_DESC);
    oprot.a(struct.providerUserId);
    oprot.b();
  }
      if (struct.conversationId != null) {
    oprot.a(BadgeRequest.CONVERSATION_ID_FIELD_DESC);
    oprot.a(struct.conversationId);
    oprot.b();
  }
      if (struct.streamId != null) {
    oprot.a(BadgeRequest.STREAM_ID_FIELD_DESC);
    oprot.a(struct.streamId);
    oprot.b();
  }
      if (struct.contentType != null) {
    oprot.a(BadgeRequest.CONTENT_TYPE_FIELD_DESC);
    oprot.a(struct.contentType);
    oprot.b();
  }
      if (struct.eventBytes != null) {
    oprot.a(BadgeRequest.EVENT_BYTES_FIELD_DESC);
    oprot.a(struct.eventBytes);
    oprot.b();
  }
      if (struct.isSetMinimumMessagingVersion()) {
    oprot.a(BadgeRequest.MINIMUM_MESSAGING_VERSION_FIELD_DESC);
    oprot.a(struct.minimumMessagingVersion);
    oprot.b();
  }
      if (struct.streamType != null) {
      if (struct.isSetStreamType()) {
    oprot.a(BadgeRequest.STREAM_TYPE_FIELD_DESC);
    oprot.a(struct.streamType.getValue());
    oprot.b();
  }
      }
      // Not written for a default-constructed request, because its flag starts clear.
      if (struct.isSetIncludeAnnouncements()) {
    oprot.a(BadgeRequest.INCLUDE_ANNOUNCEMENTS_FIELD_DESC);
    oprot.a(struct.includeAnnouncements);
    oprot.b();
  }
      oprot.c();
      oprot.a();
    }

    /**
     * Loops until a field header with type byte 0 arrives. An unknown id, or a known id whose type
     * byte differs from the expected one, goes to o.a, and the struct is left unchanged for that
     * field.
     */
    public void readStruct(n iprot, BadgeRequest struct) throws g {
      iprot.g();
      while (true)
      {
        d schemeField = iprot.i();
        if (schemeField.b == 0) {
          break;
        }
        switch (schemeField.c) {
          case 1: // APP_ID
            if (schemeField.b == 11) {
              struct.appId = iprot.x();
              // This call has no effect. The assignment above is what makes the field present.
              struct.setAppIdIsSet(true);
            } else { 
              o.a(iprot, schemeField.b);
            }
            break;
          case 2: // USER_ID
            if (schemeField.b == 11) {
              struct.userId = iprot.x();
              struct.setUserIdIsSet(true);
            } else { 
              o.a(iprot, schemeField.b);
            }
            break;
          case 3: // PROVIDER_USER_ID
            if (schemeField.b == 11) {
              struct.providerUserId = iprot.w();
              struct.setProviderUserIdIsSet(true);
            } else { 
              o.a(iprot, schemeField.b);
            }
            break;
          case 4: // CONVERSATION_ID
            if (schemeField.b == 11) {
              struct.conversationId = iprot.x();
              struct.setConversationIdIsSet(true);
            } else { 
              o.a(iprot, schemeField.b);
            }
            break;
          case 5: // STREAM_ID
            if (schemeField.b == 11) {
              struct.streamId = iprot.x();
              struct.setStreamIdIsSet(true);
            } else { 
              o.a(iprot, schemeField.b);
            }
            break;
          case 6: // CONTENT_TYPE
            if (schemeField.b == 11) {
              struct.contentType = iprot.w();
              struct.setContentTypeIsSet(true);
            } else { 
              o.a(iprot, schemeField.b);
            }
            break;
          case 7: // EVENT_BYTES
            if (schemeField.b == 11) {
              struct.eventBytes = iprot.x();
              struct.setEventBytesIsSet(true);
            } else { 
              o.a(iprot, schemeField.b);
            }
            break;
          case 8: // MINIMUM_MESSAGING_VERSION
            if (schemeField.b == 8) {
              struct.minimumMessagingVersion = iprot.t();
              struct.setMinimumMessagingVersionIsSet(true);
            } else { 
              o.a(iprot, schemeField.b);
            }
            break;
          case 9: // STREAM_TYPE
            if (schemeField.b == 8) {
              // Presence follows whatever findByValue returns; a null result leaves stream_type
              // unset.
              struct.streamType = StreamType.findByValue(iprot.t());
              struct.setStreamTypeIsSet(true);
            } else { 
              o.a(iprot, schemeField.b);
            }
            break;
          case 10: // INCLUDE_ANNOUNCEMENTS
            if (schemeField.b == 2) {
              struct.includeAnnouncements = iprot.q();
              struct.setIncludeAnnouncementsIsSet(true);
            } else { 
              o.a(iprot, schemeField.b);
            }
            break;
          default:
            o.a(iprot, schemeField.b);
        }
        iprot.j();
      }
      iprot.h();

      struct.validate();
    }

}
