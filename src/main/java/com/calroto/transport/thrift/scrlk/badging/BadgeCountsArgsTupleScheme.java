/*
 * Encodes Badging$get_badge_counts_args compactly for TTupleProtocol: a three-bit presence mask
 * comes first, then only the fields that are set, with no ids or type tags. Writer a() and reader
 * b() must agree on bit positions and field order, because nothing on the wire names a value. The
 * cast to TTupleProtocol throws ClassCastException for any other protocol.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.util.BitSet;
import java.util.HashSet;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TTupleProtocol;

class BadgeCountsArgsTupleScheme extends d<Badging$get_badge_counts_args> {

  @Override
  public void a(TProtocol prot, Badging$get_badge_counts_args struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // a leading bitset records which fields follow
    BitSet optionals = new BitSet();
    if (struct.isSetRequest()) {
      optionals.set(0);
    }
    if (struct.isSetMessaging_versions()) {
      optionals.set(1);
    }
    if (struct.isSetBadge_mode()) {
      optionals.set(2);
    }
    // Width 3 must match iprot.readBitSet(3) in the reader. Bit 0 is request, bit 1 is messaging_versions
    // and bit 2 is badge_mode.
    oprot.writeBitSet(optionals, 3);
    // Fields follow in bit order. For example, with request unset, versions {4, 7} and a mode set,
    // bits 1 and 2 are written, then count 2, values 4 and 7, then the mode's value.
    if (struct.isSetRequest()) {
      struct.request.b(oprot);
    }
    if (struct.isSetMessaging_versions()) {
      {
        // Only the count comes before the elements. The reader supplies element type 8 itself.
        oprot.writeI32(struct.messaging_versions.size());
        for (Integer element : struct.messaging_versions)
        {
          oprot.writeI32(element.intValue());
        }
      }
    }
    if (struct.isSetBadge_mode()) {
      oprot.writeI32(struct.badge_mode.getValue());
    }
  }

  @Override
  public void b(TProtocol prot, Badging$get_badge_counts_args struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(3);
    if (incoming.get(0)) {
      struct.request = new BadgeRequest();
      struct.request.a(iprot);
      struct.setRequestIsSet(true);
    }
    if (incoming.get(1)) {
      {
        TSet setHeader = new TSet((byte) 8, iprot.readI32());
        // A negative count read from the stream makes the HashSet constructor throw
        // IllegalArgumentException.
        struct.messaging_versions = new HashSet<Integer>(2*setHeader.size);
        for (int i = 0; i < setHeader.size; ++i)
        {
          int element = iprot.readI32();
          // Duplicates collapse, as in the standard reader.
          struct.messaging_versions.add(element);
        }
      }
      struct.setMessaging_versionsIsSet(true);
    }
    if (incoming.get(2)) {
      struct.badge_mode = BadgeMode.findByValue(iprot.readI32());
      struct.setBadge_modeIsSet(true);
    }
  }
}
