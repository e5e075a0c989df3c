/*
 * Converts a BadgeRequest to and from the tuple form: a ten-bit presence mask first, then only the
 * present values in id order, with no field ids or type bytes. Writer and reader must agree
 * exactly on bit positions and value order, since the reader learns which field a value belongs to
 * only from its position.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.util.BitSet;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class BadgeRequestTupleScheme extends d<BadgeRequest> {

  @Override
  public void a(TProtocol prot, BadgeRequest struct) throws TException {
    // Any protocol that is not a TTupleProtocol fails here with ClassCastException.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // Bit i stands for field id i + 1. For example, a request with only userId and a flagged
    // includeAnnouncements sets bits 1 and 9.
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
    // Exactly ten bits are written, matching readBitSet(10) on the reading side.
    oprot.writeBitSet(optionals, 10);
    // The values follow in the same order as the bits. Presence is checked again rather than read
    // from the mask, which gives the same answer as long as the struct does not change in between.
    if (struct.isSetAppId()) {
      oprot.writeBinary(struct.appId);
    }
    if (struct.isSetUserId()) {
      oprot.writeBinary(struct.userId);
    }
    if (struct.isSetProviderUserId()) {
      oprot.writeString(struct.providerUserId);
    }
    if (struct.isSetConversationId()) {
      oprot.writeBinary(struct.conversationId);
    }
    if (struct.isSetStreamId()) {
      oprot.writeBinary(struct.streamId);
    }
    if (struct.isSetContentType()) {
      oprot.writeString(struct.contentType);
    }
    if (struct.isSetEventBytes()) {
      oprot.writeBinary(struct.eventBytes);
    }
    if (struct.isSetMinimumMessagingVersion()) {
      oprot.writeI32(struct.minimumMessagingVersion);
    }
    if (struct.isSetStreamType()) {
      oprot.writeI32(struct.streamType.getValue());
    }
    if (struct.isSetIncludeAnnouncements()) {
      oprot.writeBool(struct.includeAnnouncements);
    }
  }

  @Override
  public void b(TProtocol prot, BadgeRequest struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // Fields whose bit is clear are not touched, so their existing values and flags remain.
    BitSet incoming = iprot.readBitSet(10);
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
      struct.conversationId = iprot.readBinary();
      struct.setConversationIdIsSet(true);
    }
    if (incoming.get(4)) {
      struct.streamId = iprot.readBinary();
      struct.setStreamIdIsSet(true);
    }
    if (incoming.get(5)) {
      struct.contentType = iprot.readString();
      struct.setContentTypeIsSet(true);
    }
    if (incoming.get(6)) {
      struct.eventBytes = iprot.readBinary();
      struct.setEventBytesIsSet(true);
    }
    if (incoming.get(7)) {
      struct.minimumMessagingVersion = iprot.readI32();
      struct.setMinimumMessagingVersionIsSet(true);
    }
    if (incoming.get(8)) {
      // A null result from findByValue leaves streamType absent as far as isSetStreamType is
      // concerned.
      struct.streamType = StreamType.findByValue(iprot.readI32());
      struct.setStreamTypeIsSet(true);
    }
    if (incoming.get(9)) {
      struct.includeAnnouncements = iprot.readBool();
      struct.setIncludeAnnouncementsIsSet(true);
    }
  }
}
