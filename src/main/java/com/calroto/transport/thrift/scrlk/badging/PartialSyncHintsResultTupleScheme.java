/*
 * Tuple encoding of Badging$get_partial_sync_hints_result. A two-bit mask (bit 0 for success, bit
 * 1 for ex) is followed by the fields that are set, in that order, with no ids or type tags. a()
 * writes and b() reads, and both must walk the same bits in the same order. The map goes out as a
 * count and then, for each entry, a binary key followed by its value struct.
 */
package com.calroto.transport.thrift.scrlk.badging;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.d;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;

class PartialSyncHintsResultTupleScheme extends d<Badging$get_partial_sync_hints_result> {

  @Override
  public void a(TProtocol prot, Badging$get_partial_sync_hints_result struct) throws TException {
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
        // For a map of two entries this writes 2, then key one, value one, key two, value two in
        // iteration order.
        oprot.writeI32(struct.success.size());
        for (Map.Entry<ByteBuffer, PartialSyncHints> entry : struct.success.entrySet())
        {
          oprot.writeBinary(entry.getKey());
          entry.getValue().b(oprot);
        }
      }
    }
    if (struct.isSetEx()) {
      struct.ex.b(oprot);
    }
  }

  @Override
  public void b(TProtocol prot, Badging$get_partial_sync_hints_result struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      {
        // The wire carries only the count, so the reader rebuilds the header with key type 11 and
        // value type 12.
        TMap mapHeader = new TMap((byte) 11, (byte) 12, iprot.readI32());
        struct.success = new HashMap<ByteBuffer,PartialSyncHints>(2*mapHeader.size);
        for (int i = 0; i < mapHeader.size; ++i)
        {
          ByteBuffer key = iprot.readBinary();
          PartialSyncHints value = new PartialSyncHints();
          value.a(iprot);
          // A key with the same bytes as an earlier one overwrites that entry.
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
