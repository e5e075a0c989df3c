package com.calroto.transport.thrift.scrlk.badging;

import java.util.BitSet;

import lsdkb.lsdka.lsdka.a.d;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * Compact scheme: one presence bit, then request if it is set.
 */
class PartialSyncHintsArgsTupleScheme extends d<Badging$get_partial_sync_hints_args> {

  @Override
  public void a(n prot, Badging$get_partial_sync_hints_args struct) throws g {
    r oprot = (r) prot;
    // a leading bitset records which fields follow
    BitSet optionals = new BitSet();
    if (struct.isSetRequest()) {
      optionals.set(0);
    }
    oprot.a(optionals, 1);
    if (struct.isSetRequest()) {
      struct.request.b(oprot);
    }
  }

  @Override
  public void b(n prot, Badging$get_partial_sync_hints_args struct) throws g {
    r iprot = (r) prot;
    // Width 1 must match the writer's oprot.a(optionals, 1).
    if (iprot.b(1).get(0)) {
      struct.request = new PartialSyncHintsRequest();
      struct.request.a(iprot);
      struct.setRequestIsSet(true);
    }
  }
}
