package com.calroto.transport.thrift.scrlk.badging;

import java.util.BitSet;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * Compact form: a 10-bit presence set, then only the present values, with no ids or type bytes.
 * Writer and reader must keep the same field order and bit numbering.
 */
class BadgeRequestTupleScheme extends d<BadgeRequest> {

  @Override
  public void a(n prot, BadgeRequest struct) throws g {
    // Any protocol that is not an r fails here with ClassCastException.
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
    if (struct.isSetConversationId()) {
      optionals.set(3);
    }
    if (struct.isSetStreamId()) {
      optionals.set(4);
    }
    if (struct.isSetContentType()) {
      optionals.set(5);
    }
    if (struct.isSetEventBytes()) {
      optionals.set(6);
    }
    if (struct.isSetMinimumMessagingVersion()) {
      optionals.set(7);
    }
    if (struct.isSetStreamType()) {
      optionals.set(8);
    }
    if (struct.isSetIncludeAnnouncements()) {
      optionals.set(9);
    }
    // 10 is the field count; bit i stands for field id i + 1, so stream_type (id 9) is bit 8.
    oprot.a(optionals, 10);
    // Values must follow the same order as the bits, since the reader has only the bits to go by.
    if (struct.isSetAppId()) {
      oprot.a(struct.appId);
    }
    if (struct.isSetUserId()) {
      oprot.a(struct.userId);
    }
    if (struct.isSetProviderUserId()) {
      oprot.a(struct.providerUserId);
    }
    if (struct.isSetConversationId()) {
      oprot.a(struct.conversationId);
    }
    if (struct.isSetStreamId()) {
      oprot.a(struct.streamId);
    }
    if (struct.isSetContentType()) {
      oprot.a(struct.contentType);
    }
    if (struct.isSetEventBytes()) {
      oprot.a(struct.eventBytes);
    }
    if (struct.isSetMinimumMessagingVersion()) {
      oprot.a(struct.minimumMessagingVersion);
    }
    if (struct.isSetStreamType()) {
      oprot.a(struct.streamType.getValue());
    }
    if (struct.isSetIncludeAnnouncements()) {
      oprot.a(struct.includeAnnouncements);
    }
  }

  @Override
  public void b(n prot, BadgeRequest struct) throws g {
    r iprot = (r) prot;
    // The count must equal the writer's 10, or the bits and values fall out of step.
    BitSet incoming = iprot.b(10);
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
      struct.conversationId = iprot.x();
      struct.setConversationIdIsSet(true);
    }
    if (incoming.get(4)) {
      struct.streamId = iprot.x();
      struct.setStreamIdIsSet(true);
    }
    if (incoming.get(5)) {
      struct.contentType = iprot.w();
      struct.setContentTypeIsSet(true);
    }
    if (incoming.get(6)) {
      struct.eventBytes = iprot.x();
      struct.setEventBytesIsSet(true);
    }
    if (incoming.get(7)) {
      struct.minimumMessagingVersion = iprot.t();
      struct.setMinimumMessagingVersionIsSet(true);
    }
    if (incoming.get(8)) {
      // A null from findByValue leaves stream_type unset, even though bit 8 was sent.
      struct.streamType = StreamType.findByValue(iprot.t());
      struct.setStreamTypeIsSet(true);
    }
    if (incoming.get(9)) {
      struct.includeAnnouncements = iprot.q();
      struct.setIncludeAnnouncementsIsSet(true);
    }
  }
}
