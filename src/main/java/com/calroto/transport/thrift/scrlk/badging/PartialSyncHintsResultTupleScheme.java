package com.calroto.transport.thrift.scrlk.badging;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.m;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * Compact scheme: two presence bits, then success and ex in a fixed order without ids.
 */
class PartialSyncHintsResultTupleScheme extends d<Badging$get_partial_sync_hints_result> {

  @Override
  public void a(n prot, Badging$get_partial_sync_hints_result struct) throws g {
    r oprot = (r) prot;
    // a leading bitset records which fields follow
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct.isSetEx()) {
      optionals.set(1);
    }
    // Width 2 must match iprot.b(2) in the reader.
    oprot.a(optionals, 2);
    if (struct.isSetSuccess()) {
      {
        oprot.a(struct.success.size());
        for (Map.Entry<ByteBuffer, PartialSyncHints> entry : struct.success.entrySet())
        {
          oprot.a(entry.getKey());
          entry.getValue().b(oprot);
        }
      }
    }
    if (struct.isSetEx()) {
      struct.ex.b(oprot);
    }
  }

  @Override
  public void b(n prot, Badging$get_partial_sync_hints_result struct) throws g {
    r iprot = (r) prot;
    BitSet incoming = iprot.b(2);
    if (incoming.get(0)) {
      {
        // Only the entry count is on the wire. Key and value types are fixed here and must match
        // the writer.
        m mapHeader = new m((byte) 11, (byte) 12, iprot.t());
        struct.success = new HashMap<ByteBuffer,PartialSyncHints>(2*mapHeader.c);
        for (int i = 0; i < mapHeader.c; ++i)
        {
          ByteBuffer key = iprot.x();
          PartialSyncHints value = new PartialSyncHints();
          value.a(iprot);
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
