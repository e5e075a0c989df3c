/*
 * Tuple encoding of Badging$get_badge_counts_result. A two-bit mask (bit 0 for success, bit 1 for
 * ex) is followed by the fields that are set, in that order, with no ids or type tags. a() writes
 * and b() reads, and both must walk the same bits in the same order. The map goes out as a count
 * followed by alternating i32 keys and values.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class BadgeCountsResultTupleScheme extends d<Badging$get_badge_counts_result> {

  @Override
  public void a(TProtocol prot, Badging$get_badge_counts_result struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // a leading bitset records which fields follow
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct.isSetEx()) {
      optionals.set(1);
    }
    // Width 2 must match iprot.readBitSet(2) in the reader.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetSuccess()) {
      {
        // For {5=2, 9=0} this writes 2, then 5, 2, 9, 0 in iteration order.
        oprot.writeI32(struct.success.size());
        for (Map.Entry<Integer, Integer> entry : struct.success.entrySet())
        {
          oprot.writeI32(entry.getKey().intValue());
          oprot.writeI32(entry.getValue().intValue());
        }
      }
    }
    if (struct.isSetEx()) {
      struct.ex.b(oprot);
    }
  }

  @Override
  public void b(TProtocol prot, Badging$get_badge_counts_result struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      {
        // The wire carries only the count, so the reader rebuilds the header with key and value
        // type 8.
        TMap mapHeader = new TMap((byte) 8, (byte) 8, iprot.readI32());
        struct.success = new HashMap<Integer,Integer>(2*mapHeader.size);
        for (int i = 0; i < mapHeader.size; ++i)
        {
          int key = iprot.readI32();
          int value = iprot.readI32();
          // A repeated key overwrites the earlier value.
          struct.success.put(key, value);
        }
      }
      struct.setSuccessIsSet(true);
    }
    if (incoming.get(1)) {
      struct.ex = new BadgingException();
      struct.ex.a(iprot);
      struct.setExIsSet(true);
    }
  }
}
